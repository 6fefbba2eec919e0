package com.ralvodex.production.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvodex.production.R;

/**
 * Target only (its own work lies outside this part of the app): the STP confirmation screen; it receives the order ("data" TransferToRequestBean, "main", "schemeList"). A plain registered screen
 * that shows its title.
 */
public class ABCConfirmInvestment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_abc_confirm);
    }
}
