package com.ralvodex.production.util;

/**
 * The last personalised-content reply's values, as read from its "Response", "PathInfo" and "FileName" keys.
 */
public final class UtilsJson {
    public static String strJson_Response = "";
    public static String strJson_Res_status_code = "";
    public static String strJson_Res_status = "";
    public static String strJson_PathInfo_ContentPath = "";
    public static String strJson_PathInfo_ContentThumbnailPath = "";
    public static String strJson_PathInfo_ContentSignaturePath = "";
    public static String strJson_FileName = "";

    private UtilsJson() {
    }
}
