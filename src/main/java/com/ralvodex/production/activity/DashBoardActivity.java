package com.ralvodex.production.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ralvodex.production.R;
import com.ralvodex.production.common.CommonKeyUtility;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.fragment.BaseDecorationFragment;
import com.ralvodex.production.fragment.DashboardFragment;

import org.json.JSONObject;

/**
 * The partner's home: an action bar titled "Dashboard" over the fragment container (id container) that holds the
 * dashboard. It asks the signed-in partner's count of alerts and reminders and hands it to the fragments'
 * onAlertListener (String extra "count").
 */
public class DashBoardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        setTitle(R.string.str_DASHBOARD);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new DashboardFragment()).commit();
        }
        executeJsonObjectRequest_Encrypt(false, 0, CommonKeyUtility.ALERTCOUNT + "=" + SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", this),
                null, DashBoardActivity.class.getSimpleName(), "GET_ALERT_COUNT");
    }

    @Override
    public void onSuccessResponse(JSONObject response) {
        Intent intent = new Intent().putExtra("count", response.optString("ObjectResponse"));
        for (BaseDecorationFragment f : shownFragments()) f.onAlertListener(intent);
    }
}
