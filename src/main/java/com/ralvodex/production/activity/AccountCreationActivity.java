package com.ralvodex.production.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvodex.production.R;

/**
 * Target only (its own work lies outside this part of the app): the account (bank) update screen; it receives "ums_id" and "sell", and the caller refreshes on
 * RESULT_OK. A plain registered screen
 * that shows its title.
 */
public class AccountCreationActivity extends AppCompatActivity {

    /** Whether the screen opens to create an account or to update the client's bank account. */
    public enum AccountActionType {
        ACCOUNT_CREATION,
        ACCOUNT_UPDATION
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_account_creation);
    }
}
