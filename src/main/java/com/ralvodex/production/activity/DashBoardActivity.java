package com.ralvodex.production.activity;

import android.os.Bundle;

import com.ralvodex.production.R;

/**
 * The partner's home: an action bar titled "Dashboard" over the fragment container (id container) that holds the
 * dashboard.
 */
public class DashBoardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        setTitle(R.string.str_DASHBOARD);
    }
}
