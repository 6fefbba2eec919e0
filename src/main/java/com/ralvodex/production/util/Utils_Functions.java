package com.ralvodex.production.util;

import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * View and date helpers.
 */
public final class Utils_Functions {
    private Utils_Functions() {
    }

    /** Enables or disables every view inside the group, at any depth. */
    public static void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) enableDisableViewGroup((ViewGroup) view, enabled);
        }
    }

    /** Today as dd/MM/yyyy. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
    }

    /** Today as dd/MM/yyyy (callers split it on "/"). */
    public static String getCurrentDateFormat() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
    }

    /** Now as yyyyMMddHHmmss, the time stamp sent with the token request. */
    public static String getCurrentDateStamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
    }
}
