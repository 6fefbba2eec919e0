package com.ralvodex.production.order;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvodex.production.model.EditProfileManager;
import com.ralvodex.production.model.GetClientDetail.ClientCreationBean;
import com.ralvodex.production.model.InvestmentSummaryV4.InvestmentSummarylist;
import com.ralvodex.production.model.Scheme;
import com.ralvodex.production.server.BackendServer;
import com.ralvodex.production.server.OrderRoutes;
import com.ralvodex.production.server.SignIn;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The order forms' callers as the tests play them: session, client, holdings, schemes; and dialog reading. */
final class OrderFixture {
    static final String CLIENT = "CL1001", GOOD_FOLIO = "1012345/67", BAD_FOLIO = "7788990";

    private OrderFixture() {
    }

    /** The backend, the partner's session and the open client's profile. */
    static void start(Context c) throws Exception {
        BackendServer.startForApp();
        SignIn.store(c);
        EditProfileManager.clientCreationBean = new Gson().fromJson(OrderRoutes.clientProfile(CLIENT).toString(), ClientCreationBean.class);
        OrderRoutes.CALL_LOGS.clear();
        OrderRoutes.ANSWERS.clear();
    }

    /** The client's holding in the folio, as the holdings list hands it on. */
    static InvestmentSummarylist holding(JSONObject json) {
        return new Gson().fromJson(json.toString(), InvestmentSummarylist.class);
    }

    static InvestmentSummarylist holding(String folio) throws Exception {
        return holding(OrderRoutes.holding(folio));
    }

    static JSONObject schemeSeed(String code) throws Exception {
        return BackendServer.seed("order.json").getJSONObject("schemes").getJSONObject(code);
    }

    /** A scheme as the order flow keeps it (SchemeListManager), from the backend's scheme data. */
    static Scheme scheme(String code) throws Exception {
        return new Gson().fromJson(OrderRoutes.schemeJson(code, schemeSeed(code)).toString(), Scheme.class);
    }

    /** The message of the last dialog shown that has one, passing over a request's progress dialog. */
    static String message() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView m = shown.get(i).findViewById(android.R.id.message);
            if (m != null && shown.get(i).isShowing() && !(shown.get(i) instanceof ProgressDialog)) return m.getText().toString();
        }
        return null;
    }

    /** Whether a progress dialog shows: a request is still out. */
    static boolean busy() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return true;
        return false;
    }

    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
