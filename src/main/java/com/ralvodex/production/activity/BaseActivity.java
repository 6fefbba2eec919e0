package com.ralvodex.production.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralvodex.production.R;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.fragment.BaseDecorationFragment;
import com.ralvodex.production.model.ErrorResponse;
import com.ralvodex.production.util.Common;
import com.ralvodex.production.util.JsonRequest;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: mActivity, the progress dialog, the JSON requests whose replies come to
 * onSuccessResponse / onErrorResponse, network-change notices (OnInternetListener, with the boolean extra "network")
 * and permission results handed on to the fragments.
 */
public class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    protected Context mContext;
    protected FragmentManager fragmentManager;
    private ProgressDialog progressDialog;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            OnInternetListener(new Intent().putExtra("network", Common.isNetworkAvailable(context)));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mActivity = this;
        mContext = this;
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(networkReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }

    /** POSTs (method 1) the body as JSON with a progress dialog; the reply goes to onSuccessResponse. */
    public void executeJsonObjectRequest_Encrypt(int method, String url, String body, String screen, String tag) {
        executeJsonObjectRequest_Encrypt(true, method, url, body, screen, tag);
    }

    /** As above; showProgress says whether the progress dialog shows while the request runs. */
    public void executeJsonObjectRequest_Encrypt(boolean showProgress, int method, String url, String body, String screen, String tag) {
        if (showProgress) showProgressDialog();
        Runnable restore = replyContext();
        JsonRequest.send(method, url, body, SharedPrefrenceDataMethods.getToken(this), screen, tag, new JsonRequest.Listener() {
            @Override
            public void onSuccess(JSONObject reply) {
                if (showProgress) hideProgressDialog();
                restore.run();
                if (!isFinishing()) onSuccessResponse(reply);
            }

            @Override
            public void onError(ErrorResponse error) {
                if (showProgress) hideProgressDialog();
                if (!isFinishing()) onErrorResponse(error);
            }
        });
    }

    /**
     * Taken when a request is sent and run just before its reply is handed on: a screen that reads
     * its replies by a field set before sending gives that field back here.
     */
    protected Runnable replyContext() {
        return () -> { };
    }

    /** The reply of executeJsonObjectRequest_Encrypt. */
    public void onSuccessResponse(JSONObject response) {
    }

    /** A failed executeJsonObjectRequest_Encrypt: no reply, an error status or a reply that is not JSON. */
    public void onErrorResponse(ErrorResponse errorResponse) {
        hideProgressDialog();
    }

    /** The network came or went (boolean extra "network"); handed on to the fragments shown. */
    public void OnInternetListener(Intent intent) {
        for (BaseDecorationFragment f : shownFragments()) f.OnInternetListener(intent);
    }

    /** The fragments shown that take the activity's notices (network changes, alert counts). */
    protected List<BaseDecorationFragment> shownFragments() {
        List<BaseDecorationFragment> shown = new ArrayList<>();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseDecorationFragment && f.isAdded()) shown.add((BaseDecorationFragment) f);
        }
        return shown;
    }

    public void showProgressDialog() {
        if (isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.str_please_wait));
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        } catch (Exception ignored) {
            // its window is already gone
        }
    }

    public void setStatusBarColor(int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    /** Permission results asked for through the activity reach the fragments too. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f.isAdded()) f.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
