package com.ralvodex.production.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvodex.production.R;

/**
 * The launcher: shows the app's name briefly, then opens the dashboard. The newest version's number and release notes
 * (for clients and for brokers) are kept here for the dashboard's update bar; they stay empty while none is known.
 */
public class SplashActivity extends AppCompatActivity {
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
        handler.postDelayed(next, DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
