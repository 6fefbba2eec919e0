package com.ralvodex.production.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvodex.production.R;

/**
 * The client / referral tabs screen, which this part of the app only starts (after a create advisor / referrer
 * submit, with TAB_POS "1"): it shows its title and keeps the tab asked for. Its own work lies outside this part.
 */
public class ClientRefferal_TABActivity extends AppCompatActivity {
    /** The tab TAB_POS asks for (0 when absent or not a number). */
    int tabPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            tabPos = Integer.parseInt(getIntent().getStringExtra("TAB_POS"));
        } catch (NumberFormatException e) {
            tabPos = 0;
        }
        setTitle(R.string.client_referral);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(20);
        title.setText(R.string.client_referral);
        setContentView(title);
    }
}
