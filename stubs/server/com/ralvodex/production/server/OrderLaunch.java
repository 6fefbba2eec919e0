/*
 * Launch helper (not app code): opens the order forms the way their callers (the holdings screens, outside this part
 * of the app) would, for the seed client CL1001's holding in folio 1012345/67.
 */
package com.ralvodex.production.server;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.ralvodex.production.activity.ABCActivityInvestment;
import com.ralvodex.production.activity.SellInvestmentActivity;
import com.ralvodex.production.model.EditProfileManager;
import com.ralvodex.production.model.GetClientDetail.ClientCreationBean;
import com.ralvodex.production.model.InvestmentSummaryV4.InvestmentSummarylist;
import com.ralvodex.production.model.Scheme;
import com.ralvodex.production.model.SchemeListManager;
import com.ralvodex.production.model.quickSearch.SchemeList;

import org.json.JSONObject;
import org.robolectric.Robolectric;

final class OrderLaunch {
    private OrderLaunch() {
    }

    /** "stp": transfer from the holding into Axis Liquid Fund; "sell": redeem the holding. */
    static Activity open(String screen, Context app) throws Exception {
        Gson gson = new Gson();
        EditProfileManager.clientCreationBean = gson.fromJson(OrderRoutes.clientProfile("CL1001").toString(), ClientCreationBean.class);
        InvestmentSummarylist holding = gson.fromJson(OrderRoutes.holding("1012345/67").toString(), InvestmentSummarylist.class);
        JSONObject schemes = BackendServer.seed("order.json").getJSONObject("schemes");
        if (screen.equals("stp")) {
            JSONObject target = schemes.getJSONObject("AXLQGP");
            return Robolectric.buildActivity(ABCActivityInvestment.class, new Intent(app, ABCActivityInvestment.class)
                    .putExtra("InvestmentData", holding)
                    .putExtra("schemeList", new SchemeList("AXLQGP", target.getString("SchemeName"), target.getString("ISIN"))))
                    .setup().get();
        }
        SchemeListManager.getSelectedSchemeList().clear();
        SchemeListManager.getSelectedSchemeList().add(gson.fromJson(
                OrderRoutes.schemeJson("AXBCGP", schemes.getJSONObject("AXBCGP")).toString(), Scheme.class));
        return Robolectric.buildActivity(SellInvestmentActivity.class, new Intent(app, SellInvestmentActivity.class)
                .putExtra("data", holding).putExtra("sell", true).putExtra("swp", false)).setup().get();
    }
}
