package com.ralvodex.production.fragment;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ralvodex.production.R;
import com.ralvodex.production.activity.BaseActivity;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.model.ErrorResponse;
import com.ralvodex.production.util.JsonRequest;

import org.json.JSONObject;

/**
 * Base of the app's fragments: mActivity (set when attached), the progress dialog, and the JSON requests whose replies
 * come to onSuccessResponse / onErrorResponse.
 */
public class BaseFragment extends Fragment {
    protected AppCompatActivity mActivity;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) mActivity = (AppCompatActivity) context;
    }

    /** POSTs (method 1) the body as JSON; the reply goes to onSuccessResponse, a failure to onErrorResponse. */
    public void executeJsonObjectRequest_Encrypt(int method, String url, String body, String screen, String tag) {
        JsonRequest.send(method, url, body, SharedPrefrenceDataMethods.getToken(mActivity), screen, tag, new JsonRequest.Listener() {
            @Override
            public void onSuccess(JSONObject reply) {
                if (isAdded()) onSuccessResponse(reply);
            }

            @Override
            public void onError(ErrorResponse error) {
                if (isAdded()) onErrorResponse(error);
            }
        });
    }

    /** The reply of executeJsonObjectRequest_Encrypt. */
    public void onSuccessResponse(JSONObject response) {
    }

    /** A failed executeJsonObjectRequest_Encrypt: no reply, an error status or a reply that is not JSON. */
    public void onErrorResponse(ErrorResponse errorResponse) {
        hideProgressDialog();
    }

    public void showProgressDialog() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showProgressDialog();
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setMessage(mActivity.getString(R.string.str_please_wait));
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void hideProgressDialog() {
        if (mActivity instanceof BaseActivity) ((BaseActivity) mActivity).hideProgressDialog();
        try {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        } catch (Exception ignored) {
            // its window is already gone
        }
    }

    @Override
    public void onDestroyView() {
        hideProgressDialog();
        super.onDestroyView();
    }
}
