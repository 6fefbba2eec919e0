package com.ralvodex.production.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvodex.production.R;

/**
 * Target only (its own work lies outside this part of the app): the switch screen; it receives the holding as "data". A plain registered screen
 * that shows its title.
 */
public class SwitchInvestment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_switch_investment);
    }
}
