package com.ralvodex.production.activity;

import android.os.Bundle;

import com.ralvodex.production.R;
import com.ralvodex.production.fragment.DashboardFragment;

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
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new DashboardFragment()).commit();
        }
    }
}
