/*
 * Groups small helpers that write to Logcat, show toasts and dialogs, send Firebase Analytics
 * events and download a file for sharing. JsonRequest reports failed calls through
 * captureErrorResponse, and the PDF dialog hands downloads to CommonKeyUtility. DownloadingTask
 * fetches on a background thread with the app's shared OkHttp client, then shares the file from
 * the main thread.
 */
package com.ralvodex.production.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralvodex.production.R;
import com.ralvodex.production.activity.DashBoardActivity;
import com.ralvodex.production.common.CommonKeyUtility;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Logging, toasts, analytics events and small dialogs shared by the screens.
 */
public final class Utils {
    private Utils() {
    }

    public static void showLog(String tag, String message) {
        // String.valueOf turns a null tag or message into the text "null" before it reaches Log.
        Log.d(String.valueOf(tag), String.valueOf(message));
    }

    public static void showLog(String tag, String message, String key, String value) {
        Log.d(String.valueOf(tag), message + " " + key + " " + value);
    }

    /** Keeps a failed request's details in the log. */
    public static void captureErrorResponse(String screen, String request, String response, String method, String url) {
        // Logs at error level under one fixed tag, so all failed calls can be filtered together;
        // screen and method name the caller.
        Log.e("ErrorResponse", screen + "." + method + " " + url + "\nrequest: " + request + "\nresponse: " + response);
    }

    public static void showToast_Short(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast_Long(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** The message with OK, which goes back to the dashboard. */
    public static void showDialogNavigateToDashboard(String message, final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    d.dismiss();
                    Intent intent = new Intent(activity, DashBoardActivity.class);
                    // NEW_TASK with CLEAR_TASK drops every activity of the task, so the dashboard
                    // becomes the only screen and Back cannot return to the finished flow.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                })
                .show();
    }

    /** A PDF offered to open in a viewer or to download. */
    public static void showPdfDialogWithDownloadOption(final Activity activity, final String url, final String title) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(R.string.str_pdf_choice)
                .setPositiveButton(R.string.str_view, (d, w) -> {
                    try {
                        // Asks for a PDF viewer first. When none can take the typed intent, the
                        // plain URL is opened by whatever app handles it, such as a browser.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "application/pdf"));
                    } catch (Exception e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton(R.string.str_download, (d, w) -> {
                    // The file name is the URL's last path segment, or "document.pdf" when the URL
                    // has none.
                    String name = Uri.parse(url).getLastPathSegment();
                    CommonKeyUtility.downloadPdf(activity, url, name == null ? "document.pdf" : name, title);
                    showToast_Short(activity, activity.getString(R.string.str_download_started));
                })
                .show();
    }

    public static double getFileSizeInMB(long bytes) {
        // Binary megabytes: 5242880 bytes gives 5.0.
        return bytes / (1024.0 * 1024.0);
    }

    /** True when the birth date (month from 0) is sixty years or more ago. */
    public static boolean SeniorCitizenCheck(int year, int month, int day) {
        Calendar sixty = Calendar.getInstance();
        // clear zeroes the time fields, so the sixtieth birthday is compared at midnight and
        // counts from the start of that day.
        sixty.clear();
        sixty.set(year + 60, month, day);
        // Birth year 1960, month 2, day 1 (1 March) sets 1 March 2020. From that midnight on the
        // check is true; before it, false.
        return !sixty.after(Calendar.getInstance());
    }

    /** Logs how fast a reply arrived. */
    public static void bandwidth(Activity activity, long startMs, ByteArrayInputStream stream, String url) {
        // At least 1 ms, so the rate below never divides by zero.
        long ms = Math.max(1, System.currentTimeMillis() - startMs);
        // available on this stream is the count of bytes not yet read from it.
        int bytes = stream == null ? 0 : stream.available();
        // Bits per millisecond equal kilobits per second: 125000 bytes in 1000 ms gives 1000000 /
        // 1000 = 1000 kbit/s.
        showLog("bandwidth", url + " " + bytes + " bytes in " + ms + " ms (" + (bytes * 8L / ms) + " kbit/s)");
    }

    public static void screenTrackingFragment(String screen, Activity activity) {
        Bundle b = new Bundle();
        b.putString("screen_name", screen);
        // Sends the standard screen_view event with the screen name as its screen_name parameter.
        FirebaseAnalytics.getInstance(activity).logEvent("screen_view", b);
    }

    public static void notificationClickedEvent(String actionType, String notificationId, String title, String deviceId, String screen) {
        Bundle b = new Bundle();
        b.putString("action_type", actionType);
        b.putString("notification_id", notificationId);
        b.putString("title", title);
        b.putString("device_id", deviceId);
        b.putString("screen", screen);
        FirebaseAnalytics.getInstance(null).logEvent("notification_clicked", b);
    }

    /** An order request, recorded as an analytics event. */
    public static void buySellRequestEvent(String amount, String units, String folio, String schemeName, String partnerCode,
                                           String isin, String clientCode, String time, String rmCode, int loginRole,
                                           int isSip, String url, String screen, String type, String p1, String p2,
                                           String p3, String p4, String p5) {
        Bundle b = new Bundle();
        b.putString("amount", amount);
        b.putString("units", units);
        b.putString("folio", folio);
        b.putString("scheme", schemeName);
        b.putString("partner_code", partnerCode);
        b.putString("isin", isin);
        b.putString("client_code", clientCode);
        b.putString("time", time);
        b.putString("rm_code", rmCode);
        b.putInt("login_role", loginRole);
        b.putInt("is_sip", isSip);
        b.putString("url", url);
        b.putString("screen", screen);
        b.putString("type", type);
        // The five free parameters share one "extra" value joined by "|", and a null part shows as
        // "null".
        b.putString("extra", p1 + "|" + p2 + "|" + p3 + "|" + p4 + "|" + p5);
        FirebaseAnalytics.getInstance(null).logEvent("buy_sell_request", b);
    }

    /** Downloads a file into the app's Downloads folder and opens the share chooser with it. */
    public static class DownloadingTask extends AsyncTask<Void, Void, File> {
        private final Activity activity;
        private final String url, fileName;

        public DownloadingTask(Activity activity, String url, String fileName) {
            this.activity = activity;
            this.url = url;
            this.fileName = fileName;
        }

        @Override
        protected File doInBackground(Void... voids) {
            // Runs on AsyncTask's background thread; the try block closes the response on every
            // path.
            try (Response response = Utility.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx status or a missing body yields null, which onPostExecute reports as a
                // failed download.
                if (!response.isSuccessful() || response.body() == null) return null;
                File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // When external storage is not available, getExternalFilesDir returns null and a
                // Downloads folder under the internal files is used instead.
                if (dir == null) dir = new File(activity.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
                dir.mkdirs();
                File file = new File(dir, fileName);
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    // Copies in 8 KB chunks until read signals the end of the stream.
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                return file;
            } catch (Exception e) {
                showLog("DownloadingTask", String.valueOf(e));
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // Runs on the main thread, so toasts and the chooser can be shown directly.
            if (file == null) {
                showToast_Short(activity, activity.getString(R.string.str_download_failed));
            } else {
                showToast_Short(activity, activity.getString(R.string.str_downloaded, file.getName()));
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
                // The authority must match a FileProvider declared for this package with the
                // .provider suffix. The read grant lets the chosen app open the content URI.
                Intent share = new Intent(Intent.ACTION_SEND).setType(type == null ? "*/*" : type)
                        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(share, file.getName()));
            }
        }
    }
}
