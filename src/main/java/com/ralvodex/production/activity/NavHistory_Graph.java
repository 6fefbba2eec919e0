package com.ralvodex.production.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvodex.production.R;

/**
 * Target only (its own work lies outside this part of the app): the NAV history screen; it receives SCHEME_NAME and SCHEME_CODE. A plain registered screen
 * that shows its title.
 */
public class NavHistory_Graph extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_nav_history);
    }
}
