/*
 * Checks connectivity and keeps at most one blocking progress dialog, held in a static field
 * shared by all screens.
 */
package com.ralvodex.production.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state and the shared progress dialog.
 */
public final class Common {
    private static ProgressDialog progressDialog;

    private Common() {
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context, or a device with no connectivity service, counts as offline.
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void progressDialog(Context context, String message) {
        // Closes any dialog already open, so a second call replaces it rather than stacking a new
        // one on top.
        dismisDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // The user cannot dismiss it, so each show needs a matching dismisDialog call.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismisDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        } catch (Exception ignored) {
            // its window is already gone
        }
        progressDialog = null;
    }
}
