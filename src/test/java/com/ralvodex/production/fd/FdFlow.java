package com.ralvodex.production.fd;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralvodex.production.R;
import com.ralvodex.production.activity.FDStepsActivity;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.model.EditProfileManager;
import com.ralvodex.production.model.GetClientDetail.ClientCreationBean;
import com.ralvodex.production.server.BackendServer;
import com.ralvodex.production.server.CoreRoutes;
import com.ralvodex.production.server.SignIn;
import com.ralvodex.production.server.Wait;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Test helper: opens the Shriram FD flow for a seed client and drives its pages and sheets. */
final class FdFlow {
    final FDStepsActivity activity;

    private FdFlow(FDStepsActivity activity) {
        this.activity = activity;
    }

    /**
     * Signs in as the partner, opens the client's profile, opens the flow as its caller would and waits for step one
     * and its rates: the tenure sheet lists the rates that have come when it opens.
     */
    static FdFlow open(String client, String holding) throws Exception {
        return open(client, holding, null);
    }

    /** As above, with the birth date the caller sends (null: the client's own). */
    static FdFlow open(String client, String holding, String dob) throws Exception {
        BackendServer.startForApp();
        Context app = RuntimeEnvironment.getApplication();
        SignIn.store(app);
        JSONObject record = CoreRoutes.client(client);
        SharedPrefrenceDataMethods.setString("Client Code", client, app);
        EditProfileManager.setClientCreationBean(new Gson().fromJson(new JSONObject().put("ClientMasterMFD", new JSONObject()
                .put("CLIENTCODE", client).put("CLIENTAPPNAME1", record.getString("Name") + " ").put("CLIENTHOLDING", holding))
                .toString(), ClientCreationBean.class));
        Intent intent = new Intent(app, FDStepsActivity.class)
                .putExtra("dob", dob != null ? dob : record.getString("DOB")).putExtra("clientHoldingType", holding);
        FdFlow flow = new FdFlow(Robolectric.buildActivity(FDStepsActivity.class, intent).setup().get());
        Wait.until(() -> flow.activity.fragments != null && flow.activity.view_pager.getAdapter() != null);
        Wait.answered();
        return flow;
    }

    View page(int index) {
        return activity.fragments[index].getView();
    }

    String text(int page, int id) {
        return ((TextView) page(page).findViewById(id)).getText().toString();
    }

    void type(int page, int id, String value) {
        ((TextView) page(page).findViewById(id)).setText(value);
    }

    void click(int page, int id) {
        page(page).findViewById(id).performClick();
    }

    /** Lays a list out (as a frame would) and answers the row at a position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row of a list and lays the list out again, so the adapter binds the pick. */
    static void tap(RecyclerView list, int position, int id) {
        View row = row(list, position);
        (id == 0 ? row : row.findViewById(id)).performClick();
        row(list, position);
    }

    /** Picks a row in the sheet that opened last. */
    static void pickInSheet(int position, int id) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.rv_dropdown), position, id);
    }

    /** Whether a message dialog, not a request's progress dialog, shows last. */
    static boolean messageShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof android.app.AlertDialog && !(d instanceof android.app.ProgressDialog) && d.isShowing();
    }

    /** The message of the validation dialog shown last, and closes it. */
    static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView m = d.findViewById(android.R.id.message);
        d.dismiss();
        return m == null ? null : m.getText().toString();
    }

    static String get(String url) throws IOException {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
    }

    /** The link of the payment page's button with that id. */
    static String link(String html, String id) {
        Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(html);
        return m.find() ? m.group(1).replace("&amp;", "&") : null;
    }
}
