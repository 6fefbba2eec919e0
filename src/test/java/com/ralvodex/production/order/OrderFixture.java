package com.ralvodex.production.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.model.EditProfileManager;
import com.ralvodex.production.model.GetClientDetail.ClientCreationBean;
import com.ralvodex.production.model.InvestmentSummaryV4.InvestmentSummarylist;
import com.ralvodex.production.model.Scheme;
import com.ralvodex.production.server.BackendServer;
import com.ralvodex.production.server.OrderRoutes;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The order forms' callers as the tests play them: session, client, holdings, schemes; and dialog reading. */
final class OrderFixture {
    static final String CLIENT = "C1001", GOOD_FOLIO = "RLV/1029384", BAD_FOLIO = "RLV/5550001";

    private OrderFixture() {
    }

    static void start(Context c) throws Exception {
        BackendServer.startForApp();
        SharedPrefrenceDataMethods.setLoginRole(3, c, "LOGIN ROLE");
        SharedPrefrenceDataMethods.setToken(c, "test-token");
        SharedPrefrenceDataMethods.setString("SubBrokerId", "SB2001", c);
        SharedPrefrenceDataMethods.setString("EUIN Number.", "E123456", c);
        SharedPrefrenceDataMethods.setString("ARNN Number.", "ARN-7788", c);
        JSONObject client = client();
        EditProfileManager.clientCreationBean = new Gson().fromJson(new JSONObject().put("ClientMasterMFD", new JSONObject()
                .put("CLIENTCODE", client.getString("ClientCode")).put("CLIENTTYPE", client.getString("CLIENTTYPE"))
                .put("CLIENTDEFAULTDP", client.getString("CLIENTDEFAULTDP")).put("UmsId", client.getString("UmsId"))).toString(),
                ClientCreationBean.class);
        OrderRoutes.CALL_LOGS.clear();
        OrderRoutes.ANSWERS.clear();
    }

    static JSONObject client() throws Exception {
        return BackendServer.seed("partner.json").getJSONArray("clients").getJSONObject(0);
    }

    /** The client's holding in the folio, as the holdings list hands it on. */
    static InvestmentSummarylist holding(String folio) throws Exception {
        JSONArray holdings = client().getJSONArray("holdings");
        for (int i = 0; i < holdings.length(); i++) {
            if (holdings.getJSONObject(i).getString("FolioNo").equals(folio)) {
                return new Gson().fromJson(holdings.getJSONObject(i).toString(), InvestmentSummarylist.class);
            }
        }
        throw new AssertionError(folio);
    }

    static JSONObject schemeSeed(String code) throws Exception {
        return BackendServer.seed("order.json").getJSONObject("schemes").getJSONObject(code);
    }

    /** A scheme as the order flow keeps it (SchemeListManager), from the backend's scheme data. */
    static Scheme scheme(String code) throws Exception {
        return new Gson().fromJson(OrderRoutes.schemeJson(code, schemeSeed(code)).toString(), Scheme.class);
    }

    /** The message of the last dialog shown that has one. */
    static String message() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView m = shown.get(i).findViewById(android.R.id.message);
            if (m != null && shown.get(i).isShowing()) return m.getText().toString();
        }
        return null;
    }

    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
