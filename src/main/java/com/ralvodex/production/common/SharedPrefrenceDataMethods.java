/*
 * Reads and writes the signed-in session in one private SharedPreferences file, using static
 * methods only. Every string getter goes through get, so a key that was never written reads as an
 * empty string rather than null. Booleans default to false and the login role defaults to 0. Every
 * setter commits with apply, so a read right afterwards in this process sees the new value while
 * the disk write finishes in the background.
 */
package com.ralvodex.production.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in session in SharedPreferences. Each getter reads the key its caller names (spelled as the callers spell
 * it, e.g. " RM_CODE" with its leading space); the sign-in writes them with setString / setLoginRole.
 */
public final class SharedPrefrenceDataMethods {
    /**
     * Name of the preferences file. Every method opens this one file, so changing the name would
     * leave values already stored under the old name unread.
     */
    public static final String PREF_NAME = "ralvodex_session";
    public static final String KEY_TOKEN = "TOKEN";
    public static final String KEY_QUE_ID = "Que Id";

    /**
     * Private so the class is used only through its static methods.
     */
    private SharedPrefrenceDataMethods() {
    }

    private static SharedPreferences prefs(Context context) {
        // The application context lets any activity or service call these methods without the
        // preferences holding on to that caller.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key, Context context) {
        // Missing keys read as "", so callers test for emptiness instead of null.
        return prefs(context).getString(key, "");
    }

    public static void setString(String key, String value, Context context) {
        // apply makes the value visible to later reads at once and writes it to disk in the
        // background.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setLoginRole(int role, Context context, String key) {
        prefs(context).edit().putInt(key, role).apply();
    }

    /**
     * Returns 0 when no role was stored, for example before sign-in.
     */
    public static int getLoginRole(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static String getToken(Context context) {
        return get(KEY_TOKEN, context);
    }

    /**
     * Stored under KEY_TOKEN, the same key that getToken reads.
     */
    public static void setToken(Context context, String token) {
        setString(KEY_TOKEN, token, context);
    }

    /**
     * Like the other string getters, this reads whatever key the caller passes; the method name
     * does not choose the key.
     */
    public static String getUserUid(String key, Context context) {
        return get(key, context);
    }

    public static String getSubBrokerID(String key, Context context) {
        return get(key, context);
    }

    public static String getSubBrokerName(String key, Context context) {
        return get(key, context);
    }

    public static String getSubBrokerEmail(String key, Context context) {
        return get(key, context);
    }

    public static String getSubBrokerPhone(String key, Context context) {
        return get(key, context);
    }

    /**
     * Reads false when the key was never set.
     */
    public static boolean getSubBroker_isMasterBroker(String key, Context context) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setSubBroker_isMasterBroker(boolean value, Context context, String key) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getRMcode(String key, Context context) {
        return get(key, context);
    }

    public static String getRMName(String key, Context context) {
        return get(key, context);
    }

    public static String getRMEmail(String key, Context context) {
        return get(key, context);
    }

    public static String getRMPhone(String key, Context context) {
        return get(key, context);
    }

    public static String getClientcode(String key, Context context) {
        return get(key, context);
    }

    public static String getClientName(String key, Context context) {
        return get(key, context);
    }

    public static String getClientEmail(String key, Context context) {
        return get(key, context);
    }

    public static String getClientPhoneNo(String key, Context context) {
        return get(key, context);
    }

    public static String getEUINumber(String key, Context context) {
        return get(key, context);
    }

    public static String getARNNumber(String key, Context context) {
        return get(key, context);
    }

    public static String getLoginCode(String key, Context context) {
        return get(key, context);
    }

    public static String getLoginEmail(String key, Context context) {
        return get(key, context);
    }

    public static String getLoginUser_Code(String key, Context context) {
        return get(key, context);
    }

    public static String getLogin_SOCIALID(String key, Context context) {
        return get(key, context);
    }

    public static String getLoginPassword(String key, Context context) {
        return get(key, context);
    }

    public static String getLogin_Type(String key, Context context) {
        return get(key, context);
    }

    public static boolean getFlagForOtherTransaction(String key, Context context) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setFlagForOtherTransaction(boolean value, Context context, String key) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setQueAllowed(boolean value, Context context, String key) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setQueId(Context context, String queId) {
        setString(KEY_QUE_ID, queId, context);
    }

    /**
     * The key is chosen by the caller, like the other boolean setters here.
     */
    public static void setTwoFactorAuth(boolean value, Context context, String key) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
