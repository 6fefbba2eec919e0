package com.ralvodex.production.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;

import com.ralvodex.production.R;
import com.ralvodex.production.model.DeviceInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Helpers shared by every screen: dialogs, formatting, device details and the one OkHttp client every call uses.
 */
public final class Utility {
    private static OkHttpClient okHttpClient;

    private Utility() {
    }

    /**
     * The one OkHttp client of the app (Retrofit, AndroidNetworking and the base classes' requests). When the system
     * property api.server is set (e.g. http://127.0.0.1:8089), every request goes to that scheme, host and port,
     * keeping its path and query; unset, URLs go as written.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String server = System.getProperty("api.server");
                        HttpUrl target = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
                        if (target != null) {
                            HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host())
                                    .port(target.port()).build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return okHttpClient;
    }

    /** A message with an OK button. */
    public static void showDialogValidation(Context context, String message) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> d.dismiss())
                .show();
    }

    /** Asks before the order in progress is dropped; yes closes the screen. */
    public static void showDialogForDeleteInvetment(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.str_yes, (d, w) -> {
                    d.dismiss();
                    activity.finish();
                })
                .setNegativeButton(R.string.str_no, (d, w) -> d.dismiss())
                .show();
    }

    /** The channel the app reports as its Source. */
    public static String getFlavor() {
        return "Android";
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        info.setDeviceModel(Build.MANUFACTURER + " " + Build.MODEL);
        info.setOsVersion(Build.VERSION.RELEASE);
        try {
            PackageInfo p = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.setAppVersion(p.versionName);
        } catch (Exception e) {
            info.setAppVersion("");
        }
        return info;
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /** The device's IPv4 address ("" when it has none). */
    public static String networkDetect(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) return a.getHostAddress();
                }
            }
        } catch (Exception e) {
            logError("networkDetect", String.valueOf(e));
        }
        return "";
    }

    public static DisplayMetrics getDisplayMatrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void saveExceptionLog(Activity activity, String tag, String line, Exception e) {
        Log.e(tag, "line " + line, e);
    }

    /** Ten digits, the first 6 to 9. */
    public static boolean isValidMobileNo(String mobile) {
        return mobile != null && mobile.matches("[6-9][0-9]{9}");
    }

    public static boolean isValidEmail(String email, Context context) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** The extension of a file name, without the dot ("" when there is none). */
    public static String getFileExtension(String name) {
        if (name == null) return "";
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot < name.lastIndexOf('/') ? "" : name.substring(dot + 1);
    }

    /** The last segment of a path ("" for null). */
    public static String getImageName(String path) {
        if (path == null) return "";
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A plain number in Indian grouping, e.g. "1234567.5" becomes "12,34,567.5". */
    public static String getDecimalFormattedString(String value) {
        if (value == null) return "";
        String digits = value.replace(",", "");
        String fraction = "";
        int dot = digits.indexOf('.');
        if (dot >= 0) {
            fraction = digits.substring(dot);
            digits = digits.substring(0, dot);
        }
        StringBuilder out = new StringBuilder();
        int n = digits.length();
        for (int i = 0; i < n; i++) {
            out.append(digits.charAt(i));
            int left = n - 1 - i;
            if (left > 0 && (left == 3 || (left > 3 && (left - 3) % 2 == 0))) out.append(',');
        }
        return out + fraction;
    }

    /** "yyyy-MM-dd" becomes "dd/MM/yyyy"; other text is returned as it is. */
    public static String changeDate(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(d);
        } catch (Exception e) {
            return date;
        }
    }

    /** The text shared with a content image. */
    public static String getShareText(String title, Activity activity) {
        return (title == null ? "" : title + "\n\n") + activity.getString(R.string.str_share_footer,
                activity.getString(R.string.app_name));
    }

    /** Hex SHA-256 of the text. */
    public static String convert_sha256(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hash = md.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** SHA-256 applied twice (hex of hex). */
    public static String convert_sha256_2X(String text) {
        return convert_sha256(convert_sha256(text));
    }

    /** The placeholder shown while an image loads. */
    public static int GlideIcon() {
        return R.drawable.ic_image_placeholder;
    }
}
