/*
 * Builds dialogs on a given Activity; the update dialog sends the user to the app's store page.
 */
package com.ralvodex.production.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralvodex.production.R;

/**
 * Pop-ups shared by the screens.
 */
public final class PopupUtils {
    private PopupUtils() {
    }

    /** The release notes of the newer version, with a button to its store page. */
    public static void showAppUpdatePopup(final Activity activity, String releaseNote) {
        // A null or empty release note falls back to the stock update message.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.str_update_title)
                .setMessage(TextUtils.isEmpty(releaseNote) ? activity.getString(R.string.str_update_message) : releaseNote)
                .setPositiveButton(R.string.str_update, (d, w) -> {
                    // The market scheme with this package's id opens the store listing of this
                    // very app.
                    Uri store = Uri.parse("market://details?id=" + activity.getPackageName());
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, store));
                    } catch (ActivityNotFoundException e) {
                        Utils.showToast_Short(activity, activity.getString(R.string.str_update_message));
                    }
                })
                .setNegativeButton(R.string.str_later, (d, w) -> d.dismiss())
                .show();
    }
}
