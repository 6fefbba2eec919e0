/*
 * Mutable static fields with no locking: one screen sets a value and a later screen reads it. The
 * strings start empty and GETLOGINROLE starts at 0.
 */
package com.ralvodex.production.util;

/**
 * Values shared between screens while the app runs.
 */
public final class Constants {
    public static int GETLOGINROLE;
    public static String GETSUBBROKERID = "";
    public static String GETBROKERNAME = "";
    public static String GETCONTENTID = "";
    public static String GETTITLE = "";
    public static String GETDESCRIPTION = "";
    public static String GETCONTENTPATH = "";
    public static String GETFILEPATH = "";

    private Constants() {
    }
}
