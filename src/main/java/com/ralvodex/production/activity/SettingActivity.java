package com.ralvodex.production.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvodex.production.R;

/**
 * The partner's settings screen, opened by the dashboard on a first-time setting. Its own work lies outside this
 * part: a plain registered screen showing its title.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.str_settings);
        TextView title = new TextView(this);
        title.setText(R.string.str_settings);
        setContentView(title);
    }
}
