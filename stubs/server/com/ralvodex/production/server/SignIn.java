/*
 * Sign-in stand-in (test and Launch helper, not app code): stores the session the absent sign-in screen would store,
 * for the demo partner of data/partner.json, with a token issued by the backend replacement.
 */
package com.ralvodex.production.server;

import android.content.Context;

import com.ralvodex.production.common.SharedPrefrenceDataMethods;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignIn {
    private SignIn() {
    }

    /** Stores role, partner code, name and contacts, RM, login details and a live token; answers the partner code. */
    public static String store(Context context) {
        try {
            return write(context);
        } catch (JSONException e) {
            throw new IllegalStateException("partner.json", e);
        }
    }

    private static String write(Context context) throws JSONException {
        JSONObject p = CoreRoutes.partner();
        JSONObject rm = CoreRoutes.data().getJSONObject("rm");
        String code = p.getString("Code");
        SharedPrefrenceDataMethods.setLoginRole(p.getInt("RoleId"), context, "LOGIN ROLE");
        put(context, "SubBrokerId", code);
        put(context, "LOGIN CODE", code);
        put(context, "SUBBROKER NAME", p.getString("Name"));
        put(context, "SUB_BROKER_EMAIL", p.getString("Email"));
        put(context, "SUB_BROKER_PHONE", p.getString("Phone"));
        SharedPrefrenceDataMethods.setSubBroker_isMasterBroker(p.getBoolean("IsMasterBroker"), context, "isMasterBroker");
        put(context, "ARNN Number.", p.getString("ARN"));
        put(context, "EUIN Number.", p.getString("EUIN"));
        put(context, " RM_CODE", rm.getString("Code"));
        put(context, "RM_NAME", rm.getString("Name"));
        put(context, "RM_EMAIL", rm.getString("Email"));
        put(context, "RM_PHONE", rm.getString("Phone"));
        put(context, "Get User Uid Code", p.getString("Uid"));
        put(context, "LOGINUSER_CODE", p.getString("Uid"));
        put(context, "LOGIN_EMAIL", p.getString("Email"));
        put(context, "KEY_LOGIN_SOCIALID", p.getString("SocialId"));
        put(context, "LOGIN_PASSWORD", p.getString("Password"));
        put(context, "LOGINTYPE", p.getString("LoginType"));
        SharedPrefrenceDataMethods.setToken(context, CoreRoutes.issueToken(code));
        return code;
    }

    private static void put(Context context, String key, String value) {
        SharedPrefrenceDataMethods.setString(key, value, context);
    }
}
