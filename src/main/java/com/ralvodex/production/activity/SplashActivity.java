package com.ralvodex.production.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ralvodex.production.R;
import com.ralvodex.production.common.CommonKeyUtility;
import com.ralvodex.production.model.ErrorResponse;

import org.json.JSONObject;

/**
 * The launcher: shows the app's name while it asks GetAppVersionDetailsV3 for the newest version's number and release
 * notes (for clients and for brokers), kept here for the dashboard's update bar, then opens the dashboard. A failed
 * call leaves them empty.
 */
public class SplashActivity extends BaseActivity {
    public static final long DELAY_MS = 1000;
    public static String buildVersion;
    public static String releaseNoteClient;
    public static String releaseNoteBroker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = () -> {
        startActivity(new Intent(this, DashBoardActivity.class));
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        executeJsonObjectRequest_Encrypt(false, 0, CommonKeyUtility.GetAppVersionDetailsV3, null, SplashActivity.class.getSimpleName(), "GET_APP_VERSION");
    }

    @Override
    public void onSuccessResponse(JSONObject response) {
        JSONObject version = response.optJSONObject("ObjectResponse");
        if (version != null) {
            buildVersion = version.optString("BuildVersion");
            releaseNoteClient = version.optString("ReleaseNoteClient");
            releaseNoteBroker = version.optString("ReleaseNoteBroker");
        }
        handler.postDelayed(next, DELAY_MS);
    }

    @Override
    public void onErrorResponse(ErrorResponse errorResponse) {
        super.onErrorResponse(errorResponse);
        handler.postDelayed(next, DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
