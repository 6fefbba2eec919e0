/*
 * Runs the dashboard screen for a logged-in user. On activity creation it reads the login role and
 * the matching identity from shared preferences, requests the dashboard, and shows the reply in
 * the recycler view through DashBoardAdapter. For roles 2, 3 and 4 a 200 dashboard starts one
 * follow-up chain: the e-agreement dialog if a link exists, else the nominee relation list and
 * form, else the profile settings request. A settings reply that is not a first-time reply stores
 * the two-factor flag and fetches the latest content, which opens an animated dialog. Two fields
 * route the replies: the api field tells onSuccessResponse which request it is reading, and the
 * where code sent with each Retrofit request tells onResponse. A dashboard status of 650 refreshes
 * the token, and a 200 token reply requests the dashboard again.
 */
package com.ralvodex.production.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralvodex.production.R;
import com.ralvodex.production.activity.DashBoardActivity;
import com.ralvodex.production.activity.SettingActivity;
import com.ralvodex.production.activity.SplashActivity;
import com.ralvodex.production.adapter.DashBoardAdapter;
import com.ralvodex.production.adapter.NomineeRelationAdapter;
import com.ralvodex.production.common.EncryptionDecryption;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.customview.CustomRobotoBoldTextView;
import com.ralvodex.production.interfaces.ApiCallback;
import com.ralvodex.production.interfaces.RecommendedFundsClickListener;
import com.ralvodex.production.model.ErrorResponse;
import com.ralvodex.production.model.FactSheet;
import com.ralvodex.production.model.FactSheetModel;
import com.ralvodex.production.model.GetPartnerMasterResponse;
import com.ralvodex.production.model.NomineeRelation;
import com.ralvodex.production.model.NomineeSubmitResponse;
import com.ralvodex.production.model.RefreshTokenResponse;
import com.ralvodex.production.model.SettingData;
import com.ralvodex.production.model.SubBrokerDashboardRequest;
import com.ralvodex.production.model.UserRequest;
import com.ralvodex.production.model.subBrokerDashboard.SubBrokerDashboardBeam;
import com.ralvodex.production.util.Common;
import com.ralvodex.production.util.PopupUtils;
import com.ralvodex.production.util.Utility;
import com.ralvodex.production.util.Utils;
import com.ralvodex.production.util.Utils_Functions;
import com.ralvodex.production.util.retrofitClient.ApiClient;
import com.rey.material.widget.Spinner;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the ApiCallback for the Retrofit requests sent through ApiClient, whose replies come
 * back in onResponse, onError or onFailure with the code given to apiRequest. It also serves as
 * the RecommendedFundsClickListener handed to DashBoardAdapter. The base class supplies the
 * recycler view, the alert badge, the network bar and the update bar through the overridden set
 * hooks, and it provides the request method whose results this class reads in onSuccessResponse
 * according to api.
 */
public class DashboardFragment extends BaseDecorationFragment implements ApiCallback, RecommendedFundsClickListener {

    public static final String TAG = DashboardFragment.class.getSimpleName();
    /**
     * Action bar title, assigned only when the host is a DashBoardActivity.
     */
    private String Tittle;
    private DashBoardAdapter adapter;
    /**
     * Last dashboard reply that was parsed. The GetPartnerMasterApi branch reads its nominee
     * message, and that request is only sent after this field has been filled.
     */
    private SubBrokerDashboardBeam dashboardBeam;
    private TextView txt_no_record_found, tv_close, tv_close_dialog_commission, tv_content_title, tv_content_description, networkTv;
    private ImageView iv_share_personalized, iv_contentfull;
    private TextView txt_dash_alert_count;
    private RecyclerView recyclerView;
    private RelativeLayout ll_container_commission;
    /**
     * Shared by the e-agreement dialog and the latest-content dialog. Each builder overwrites it,
     * so every later dismiss acts on whichever dialog was created last.
     */
    private Dialog dialog_viewPayout = null;
    /**
     * Holds the nominee form dialog. The nominee submission reply dismisses it if it is still
     * showing.
     */
    Dialog dialogWebView;
    /**
     * Image URL of the latest content. It is only overwritten when the reply carries a non-empty
     * FilePath, so an empty path keeps the previous value, which starts as "".
     */
    private String FilePath = "";
    private LinearLayout rl_root_dialog_commission;
    /**
     * Content title, kept so the share button can build its share text after the dialog is set up.
     */
    private String title = "";
    private ProgressBar pb_content_detail;
    /**
     * The last accepted tap of the agreement cancel and the share button (1000 ms windows). The
     * "don't show" link keeps its own (5000 ms), so a share does not swallow it.
     */
    private long mLastClickTime = 0;
    private long mLastDontShowClickTime = 0;
    /**
     * Set when Glide delivers the content image and read by the share button. It stays null until
     * the first successful load.
     */
    private Bitmap bitmap = null;
    /**
     * Role from preferences. Roles 2, 3 and 4 get the partner flows, and any other value is
     * treated as a client when identity fields are chosen.
     */
    int LoginRole;
    /**
     * Set just before the dashboard or token request is sent; the response handlers use it to time
     * the transfer.
     */
    long startTime;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Filled by role in onActivityCreated. LoginCode is sent as the dashboard code, the nominee
     * PartnerCode and the latest-content code, and it is parsed as an int for the settings UserId.
     */
    String LoginCode = "", LoginName = "", LoginEmail = "", LoginPhone = "";
    /**
     * Kind of the request most recently started. onSuccessResponse dispatches on it, so starting
     * another request before a reply arrives changes how that reply is read.
     */
    private Api api;

    /**
     * Each value is assigned by the method that sends the matching request. Subbroker marks the
     * first dashboard load, and Subbroker_after marks the reload triggered from the agreement
     * dialog's cancel.
     */
    public enum Api {
        Subbroker,
        getSetting,
        Subbroker_after,
        RECOMMENDED_FUNDS,
        add_Nominee_Details,
        GetPartnerMasterApi
    }

    /*
     * Marks the content as not to be shown again and closes the content dialog
     * */
    private void UpdateContentStatus(String mContentId) {

        // Roles 3 and 4 send the sub-broker id and role 2 the RM code. Any other role sends an
        // empty code.
        String SoceId = "";
        if (LoginRole == 3 || LoginRole == 4)
            SoceId = SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mActivity);
        else if (LoginRole == 2)
            SoceId = SharedPrefrenceDataMethods.getRMcode(" RM_CODE", mActivity);

        // Sent as form body parameters through AndroidNetworking, which onActivityCreated
        // initializes, using the OkHttp client from Utility. The reply is a JSON object whose
        // nested response block decides whether the dialog closes.
        AndroidNetworking.post("https://api.partner-desk.example/api/UpdateLatestContentStatus")
                .addBodyParameter("ContentId", mContentId)
                .addBodyParameter("SubbrokerCode", SoceId)
                .setPriority(Priority.MEDIUM)
                .setOkHttpClient(Utility.getOkHttpClient())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Utils.showLog("Raw_Response_Pagination ", response.toString());

                        try {
                            // The dialog closes only when a nested "response" block reports
                            // status_code 200. Any other reply leaves it open, and the user can
                            // tap again once the 5000 ms window has passed.
                            if (response.has("response")) {
                                JSONObject jsonObject = response.getJSONObject("response");
                                if (jsonObject.getInt("status_code") == 200) {

                                    // With an activity present, the close plays the dialog_out
                                    // animation and dismisses when it ends. Without one, it
                                    // re-enables the views and dismisses at once.
                                    if (mActivity != null) {
                                        Animation slideUp = AnimationUtils.loadAnimation(mActivity, R.anim.dialog_out);
                                        slideUp.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                                Utils.showLog("main_container ", "up anim Start");
                                                // Views inside the dialog are disabled while it
                                                // slides out, so taps during the animation do
                                                // nothing. onAnimationEnd turns them back on.
                                                Utils_Functions.enableDisableViewGroup(rl_root_dialog_commission, false);
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                Utils.showLog("main_container ", "up anim End");
                                                Utils_Functions.enableDisableViewGroup(rl_root_dialog_commission, true);
                                                // Dismisses the dialog that dialog_viewPayout refers
                                                // to at the moment the animation ends.
                                                dialog_viewPayout.dismiss();
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });

                                        ll_container_commission.startAnimation(slideUp);
                                    } else {
                                        Utils_Functions.enableDisableViewGroup(rl_root_dialog_commission, true);
                                        dialog_viewPayout.dismiss();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {

                        if (error != null) {
                            if (error.getMessage() != null) {
                                // Only an SSL peer verification failure shows the network error
                                // dialog. Every other error message is just logged.
                                if (error.getMessage().contains("javax.net.ssl.SSLPeerUnverifiedException")) {
                                    Utility.showDialogValidation(mActivity, mActivity.getString(R.string.error_network));

                                }
                                Utils.showLog("Raw_Response_Error ", error.getMessage(), "", "");
                            }
                        }
                    }
                });

    }

    /*
     * Call Nominee Details
     * */
    private void apiCall(String strNomineeName, String strRelationShip) {

        // Without a network nothing is sent and no message appears, so the form stays open.
        if (Common.isNetworkAvailable(mActivity)) {
            try {
                // Set before sending so the reply is read as a nominee submission in
                // onSuccessResponse.
                api = Api.add_Nominee_Details;
                JSONObject main_object = new JSONObject();

                // The name arrives untrimmed from the form. The relation is the text of the chosen
                // spinner entry, and LoginCode identifies the partner.
                main_object.put("NomineeName", strNomineeName);
                main_object.put("PartnerCode", LoginCode);
                main_object.put("NomineeRelation", strRelationShip);

                // The JSON is passed as a string with the tag card_lyt_submit. The reply is
                // handled in the add_Nominee_Details branch.
                super.executeJsonObjectRequest_Encrypt(1,
                        "https://api.partner-desk.example/api/UpdatePartnerNomineeDetails", main_object.toString(),
                        DashboardFragment.class.getSimpleName(),
                        "card_lyt_submit");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /*
     * Get Relationship Details
     * */
    private void apiCallForRelationship() {
        if (Common.isNetworkAvailable(mActivity)) {
            // The request carries an empty body string. Its reply goes to the GetPartnerMasterApi
            // branch, which opens the nominee form when relations come back.
            api = Api.GetPartnerMasterApi;
            super.executeJsonObjectRequest_Encrypt(1,
                    "https://api.partner-desk.example/api/GetPartnerMaster", "",
                    DashboardFragment.class.getSimpleName(), "GetPartnerMaster");
        }
    }

    /**
     * call webService for Recommend funds
     */
    private void dialogWebPdfReport() {
        try {
            JSONObject main_object = new JSONObject();
            Calendar now = Calendar.getInstance();
            int month = now.get(Calendar.MONTH) + 1; // Note: zero based!
            int year = now.get(Calendar.YEAR);
            // Asks for the current month and year without zero padding. For example, Calendar
            // month index 2 becomes FormMonth "3".
            main_object.put("FormID", "9");
            main_object.put("AMCCode", "");
            main_object.put("FormYear", String.valueOf(year));
            main_object.put("FormMonth", String.valueOf(month));
            main_object.put("IsFactsheetRequired", false);
            main_object.put("RecordLimit", "0");

            Utils.showLog("mainobject", " --> " + main_object);
            // The progress dialog shown here is hidden at the end of the RECOMMENDED_FUNDS branch,
            // or by onError and onFailure.
            showProgressDialog();
            api = Api.RECOMMENDED_FUNDS;
            executeJsonObjectRequest_Encrypt(1, "https://api.partner-desk.example/api/DownloadForm_S", main_object.toString(), DashboardFragment.class.getSimpleName(), "GET_RECOMMENDED_FUNDS");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the update bar only when SplashActivity.buildVersion is non-empty and differs,
     * ignoring case, from the installed versionName. If the package lookup fails, versionName
     * stays "", so any non-empty build version shows the bar. A tap shows the client release notes
     * for role 5 and the broker notes for any other role.
     */
    @Override
    protected void setAppUpdateBarVisiblility(final CustomRobotoBoldTextView txt_updateapp_msg) {

        PackageManager manager = mActivity.getPackageManager();
        String versionName = "";
        try {
            PackageInfo info = manager.getPackageInfo(mActivity.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (SplashActivity.buildVersion != null && !TextUtils.isEmpty(SplashActivity.buildVersion)) {
            if (!SplashActivity.buildVersion.equalsIgnoreCase(versionName)) {
                if (txt_updateapp_msg != null)
                    txt_updateapp_msg.setVisibility(View.VISIBLE);
            } else {
                if (txt_updateapp_msg != null)
                    txt_updateapp_msg.setVisibility(View.GONE);

            }
        } else {
            if (txt_updateapp_msg != null)
                txt_updateapp_msg.setVisibility(View.GONE);
        }

        if (txt_updateapp_msg != null)
            txt_updateapp_msg.setOnClickListener(v -> {
                // Reads the role again from preferences at tap time instead of using the LoginRole
                // field.
                if (SharedPrefrenceDataMethods.getLoginRole("LOGIN ROLE", mActivity) == 5)
                    PopupUtils.showAppUpdatePopup(mActivity, SplashActivity.releaseNoteClient);
                else
                    PopupUtils.showAppUpdatePopup(mActivity, SplashActivity.releaseNoteBroker);
            });

    }

    @Override
    protected void setInternetBarVisiblility(TextView tvNetworkStatus) {
        // Stored so that OnInternetListener can toggle the same view later. That listener expects
        // this hook to have run first.
        networkTv = tvNetworkStatus;

        if (Common.isNetworkAvailable(mActivity))
            networkTv.setVisibility(View.GONE);
        else
            networkTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setAdapterAndDecor(final RecyclerView mRecylerView, final TextView txt_no_record_found_) {
        // Only stores the views. The adapter is attached later, when a 200 dashboard reply
        // arrives.
        this.txt_no_record_found = txt_no_record_found_;
        this.recyclerView = mRecylerView;
    }

    @Override
    protected void setAlertCount(TextView txt_dash_alert_count_) {
        this.txt_dash_alert_count = txt_dash_alert_count_;
        // The badge stays hidden until onAlertListener receives a positive count.
        this.txt_dash_alert_count.setVisibility(View.GONE);
    }

    /**
     * Depends on setAlertCount having stored the badge view, because it dereferences
     * txt_dash_alert_count directly.
     */
    public void resetAlertCount() {
        txt_dash_alert_count.setText("0");
        txt_dash_alert_count.setVisibility(View.GONE);
    }

    /**
     * Runs after the base class has supplied its views. recyclerView must already be set through
     * setAdapterAndDecor, because it is dereferenced before the first dashboard request.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mActivity instanceof DashBoardActivity) {
            this.Tittle = getString(R.string.str_DASHBOARD);
            if (mActivity.getSupportActionBar() != null) {
                mActivity.getSupportActionBar().setTitle(this.Tittle);
            }
            Utils.showLog("Open_DashboardFragment", "OK");
        }
        // Installs a VM policy built from an empty builder, so no VM-level StrictMode detections,
        // such as file URI exposure, are active for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // UpdateContentStatus posts through AndroidNetworking, which needs this initialization
        // first.
        AndroidNetworking.initialize(mActivity);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        LoginRole = SharedPrefrenceDataMethods.getLoginRole("LOGIN ROLE", mActivity);

        // Roles 3 and 4 read the sub-broker keys, role 2 reads the RM keys, and every other role
        // reads the client keys. The email and phone reads sit in a try, so a failed read leaves
        // them as "".
        if (LoginRole == 4 || LoginRole == 3) {
            LoginCode = SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mActivity);
            LoginName = SharedPrefrenceDataMethods.getSubBrokerName("SUBBROKER NAME", mActivity);
            try {
                LoginEmail = SharedPrefrenceDataMethods.getSubBrokerEmail("SUB_BROKER_EMAIL", mActivity);
                LoginPhone = SharedPrefrenceDataMethods.getSubBrokerPhone("SUB_BROKER_PHONE", mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (LoginRole == 2) {

            LoginCode = SharedPrefrenceDataMethods.getRMcode(" RM_CODE", mActivity);
            LoginName = SharedPrefrenceDataMethods.getRMName("RM_NAME", mActivity);
            try {
                LoginEmail = SharedPrefrenceDataMethods.getRMEmail("RM_EMAIL", mActivity);
                LoginPhone = SharedPrefrenceDataMethods.getRMPhone("RM_PHONE", mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            LoginCode = SharedPrefrenceDataMethods.getClientcode("Client Code", mActivity);
            LoginName = SharedPrefrenceDataMethods.getClientName("CLEINT NAME", mActivity);
            try {
                LoginEmail = SharedPrefrenceDataMethods.getClientEmail("CLEINT EMAIL", mActivity);
                LoginPhone = SharedPrefrenceDataMethods.getClientPhoneNo("CLIENT PHONE", mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        recyclerView.setHasFixedSize(true);

        // First dashboard load. Api.Subbroker lets the 11111 reply run the role-based follow-up
        // chain.
        getSubBroker_Encrypt(LoginCode, Api.Subbroker);
    }

    /**
     * Called when the dashboard reports status 650. It builds a token request from the stored
     * login data and sends it with code 11112. That reply stores the new token and, on status 200,
     * requests the dashboard again.
     */
    protected void FreshToken_Encrypt() {

        if (Common.isNetworkAvailable(mActivity)) {
            try {

                JSONObject main_object = new JSONObject();

                main_object.put("Email_Mob", SharedPrefrenceDataMethods.getLoginEmail("LOGIN_EMAIL", requireContext()));
                main_object.put("Uid", SharedPrefrenceDataMethods.getLoginUser_Code("LOGINUSER_CODE", requireContext()));
                main_object.put("Soc_Id", SharedPrefrenceDataMethods.getLogin_SOCIALID("KEY_LOGIN_SOCIALID", requireContext()));
                EncryptionDecryption encryp = new EncryptionDecryption();
                // The stored password is decrypted for hashing only. It is not put into the JSON
                // body.
                String en_pass = encryp.decrypt(SharedPrefrenceDataMethods.getLoginPassword("LOGIN_PASSWORD", requireContext()));
                String strTimeStamp = Utils_Functions.getCurrentDateStamp();

                Utils.showLog("BaseFragment_strTimeStamp", "-> " + strTimeStamp);

                String str2Hash = "";

                // For EMAIL logins the hash is convert_sha256 of the password, then
                // convert_sha256_2X of that hash with the timestamp appended. Any other login type
                // sends an empty hash string. The timestamp and the hash travel as separate
                // arguments of getRefreshToken.
                if (SharedPrefrenceDataMethods.getLogin_Type("LOGINTYPE", requireContext()).equalsIgnoreCase("EMAIL")) {

                    String convert_sha256 = Utility.convert_sha256(en_pass);
                    Utils.showLog("BaseFragment", "LoginEmail -> " + SharedPrefrenceDataMethods.getLoginEmail("LOGIN_EMAIL", requireContext()));
                    str2Hash = Utility.convert_sha256_2X(convert_sha256 + strTimeStamp);

                }

                String deviceId = "";
                // The device id is added to the body after the hash is computed, so it is not part
                // of the hash.
                deviceId = String.valueOf(Utility.getDeviceInfo(mActivity).getDeviceId());
                main_object.put("DeviceId", deviceId);
                Utils.showLog("getToken", "-> " + deviceId);

                // Set right before sending so that the bandwidth call in the 11112 branch measures
                // this transfer.
                startTime = System.currentTimeMillis();
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), main_object.toString());
                new ApiClient().apiRequest(ApiClient.getClient().getRefreshToken(requestBody, strTimeStamp, str2Hash), DashboardFragment.this, 11112, mActivity, DashboardFragment.class.getSimpleName(), main_object, "REFRESH_TOKEN");

            } catch (Exception e) {
                e.printStackTrace();
                Utility.saveExceptionLog(mActivity, TAG, String.valueOf((new Throwable().getStackTrace()[0].getLineNumber())), e);
            }
        }
    }

    /**
     * Opens a full-screen dialog that cannot be cancelled and shows the agreement link in a
     * WebView. The only way out is txt_cancel, which reloads the dashboard as Subbroker_after. The
     * dialog closes only when that reload reports no agreement link.
     */
    private void getEAgreement(String eAgreementLink) {

        dialog_viewPayout = new Dialog(mActivity);
        dialog_viewPayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_viewPayout.setContentView(R.layout.e_agreement_dialog);
        dialog_viewPayout.setCancelable(false);
        Objects.requireNonNull(dialog_viewPayout.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The window attributes are applied after show(). The copy keeps the existing settings and
        // only widens the width and height to match the parent.
        dialog_viewPayout.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog_viewPayout.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog_viewPayout.getWindow().setAttributes(lp);

        WebView e_agreement_pdf_view = dialog_viewPayout.findViewById(R.id.e_agreement);
        // MyWebViewClient keeps link navigation inside this WebView.
        e_agreement_pdf_view.setWebViewClient(new MyWebViewClient());
        e_agreement_pdf_view.getSettings().setJavaScriptEnabled(true);
        e_agreement_pdf_view.getSettings().setLoadWithOverviewMode(true);
        e_agreement_pdf_view.getSettings().setUseWideViewPort(true);
        e_agreement_pdf_view.getSettings().setDomStorageEnabled(true);
        e_agreement_pdf_view.loadUrl(eAgreementLink);

        final CustomRobotoBoldTextView txt_cancel_id = dialog_viewPayout.findViewById(R.id.txt_cancel);

        txt_cancel_id.setOnClickListener(v -> {
            // Taps within 1000 ms of the last accepted one are ignored. For example, taps at 0 and
            // 600 ms send one reload, and a tap at 1200 ms sends another. The window is shared
            // with the content share button.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            if (v.getId() == R.id.txt_cancel) {
                getSubBroker_Encrypt(LoginCode, Api.Subbroker_after);
            }
        });
    }

    /**
     * Loads each requested URL in the same WebView and returns true, so navigation stays in the
     * dialog. onPageFinished does nothing.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        public void onPageFinished(WebView view, String url) {
        }
    }

    /**
     * Passes the code and name as arguments of getLatestContent. The JSON copy is handed to
     * apiRequest with the tag, not used as a body here. The reply returns as code 10015 and opens
     * the content dialog.
     */
    private void getLatestContent() {

        try {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("brokerCode", LoginCode);
                jsonObject.put("userName", LoginName);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only reached from the settings reply that is not a first-time reply.
            new ApiClient().apiRequest(ApiClient.getClient().getLatestContent(LoginCode, LoginName), this, 10015, mActivity, DashboardFragment.class.getSimpleName(), jsonObject, "API_GET_LATEST_CONTENT");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the latest-content dialog from ObjectResponse: title, description and image, plus a
     * close button, a "don't show" link and a share button. It does nothing when the activity is
     * null or finishing.
     */
    private void getContentResponse(JSONObject jsonObject) {

        if (mActivity != null && !mActivity.isFinishing()) {

            // Reuses dialog_viewPayout, replacing any agreement dialog reference held there.
            dialog_viewPayout = new Dialog(mActivity);
            dialog_viewPayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_viewPayout.setContentView(R.layout.content_dialog);
            dialog_viewPayout.setCancelable(false);
            Objects.requireNonNull(dialog_viewPayout.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            rl_root_dialog_commission = dialog_viewPayout.findViewById(R.id.rl_root_dialog_commission);
            ll_container_commission = dialog_viewPayout.findViewById(R.id.ll_container_commission);
            tv_close_dialog_commission = dialog_viewPayout.findViewById(R.id.tv_close_dialog_commission);
            tv_close = dialog_viewPayout.findViewById(R.id.tv_close);
            iv_contentfull = dialog_viewPayout.findViewById(R.id.iv_contentfull);
            tv_content_title = dialog_viewPayout.findViewById(R.id.tv_content_title);
            tv_content_description = dialog_viewPayout.findViewById(R.id.tv_content_description);
            iv_share_personalized = dialog_viewPayout.findViewById(R.id.iv_share_personalized);
            pb_content_detail = dialog_viewPayout.findViewById(R.id.pb_content_detail);

            rl_root_dialog_commission.setVisibility(View.VISIBLE);

            dialog_viewPayout.show();
            Window window = dialog_viewPayout.getWindow();
            // The wrap-content size and centering are applied after show().
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            // The entry slide disables the dialog's views at its start and enables them at its
            // end.
            Animation slideUp = AnimationUtils.loadAnimation(this.mActivity, R.anim.dialog_in);
            slideUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Utils.showLog("main_container ", "up anim Start");
                    Utils_Functions.enableDisableViewGroup(rl_root_dialog_commission, false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Utils.showLog("main_container ", "up anim End");
                    Utils_Functions.enableDisableViewGroup(rl_root_dialog_commission, true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ll_container_commission.startAnimation(slideUp);

            try {

                // A missing Title or Description throws here. Image loading is then skipped, but
                // the dialog is already showing and the links below are still set up.
                title = jsonObject.getString("Title");
                String Description = jsonObject.getString("Description");
                // A non-empty path is trimmed and stored. An empty one keeps the previous
                // FilePath.
                if (jsonObject.getString("FilePath").length() > 0)
                    FilePath = jsonObject.getString("FilePath").trim();

                tv_content_title.setText(title);
                tv_content_description.setText(Description);

                // Loads the image at original size with no transformation and no memory or disk
                // caching. Success shows the share button and keeps the bitmap, and failure hides
                // the share button. Both callbacks return false, so Glide still sets the image or
                // the error drawable into iv_contentfull.
                Glide.with(mActivity).load(FilePath).apply(RequestOptions.noTransformation()).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException loadException, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Utils.showLog("Content_detail", "onLoadFailed ", "", "");
                        iv_share_personalized.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Utils.showLog("Content_detail", "onResourceReady ", "", "");
                        iv_share_personalized.setVisibility(View.VISIBLE);
                        bitmap = ((BitmapDrawable) resource).getBitmap();
                        return false;
                    }
                }).apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).placeholder(Utility.GlideIcon()).error(R.drawable.ic_image_error)).into(iv_contentfull);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The whole dont_show_me text is clickable, because a string's index within itself is
            // 0. The span therefore runs from 0 to its length. For a 12-character text, that is 0
            // to 12.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mActivity.getResources().getString(R.string.dont_show_me));
            spannableStringBuilder.setSpan(new ClickableSpan() {
                public void onClick(@NonNull View view) {
                    try {
                        // mis-clicking prevention, using threshold of 5000 ms
                        if (SystemClock.elapsedRealtime() - mLastDontShowClickTime < 5000) {
                            Utils.showLog("Print", "Prevent");
                            return;
                        } else {
                            Utils.showLog("Print", "Click");
                        }
                        mLastDontShowClickTime = SystemClock.elapsedRealtime();
                        // ContentId is read from the same JSON only at tap time. The 5000 ms
                        // window starts before the request, so a failed request still blocks
                        // another tap for five seconds.
                        UpdateContentStatus(jsonObject.getString("ContentId"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, getString(R.string.dont_show_me).indexOf(getString(R.string.dont_show_me)), getString(R.string.dont_show_me).indexOf(getString(R.string.dont_show_me)) + (getString(R.string.dont_show_me).length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.GRAY), 0, spannableStringBuilder.length(), 0);
            tv_close.setText(spannableStringBuilder);
            tv_close.setTextColor(mActivity.getResources().getColor(R.color.Ralvodex_BlueColor_Main));
            // The ClickableSpan only receives taps when LinkMovementMethod is set.
            tv_close.setMovementMethod(LinkMovementMethod.getInstance());

            // Closing this way plays the exit animation and dismisses without calling
            // UpdateContentStatus, so the content is not marked as seen.
            tv_close_dialog_commission.setOnClickListener(v -> {

                Animation slideUp1 = AnimationUtils.loadAnimation(mActivity, R.anim.dialog_out);
                slideUp1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        Utils.showLog("main_container ", "up anim Start");
                        Utils_Functions.enableDisableViewGroup(rl_root_dialog_commission, false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Utils.showLog("main_container ", "up anim End");
                        Utils_Functions.enableDisableViewGroup(rl_root_dialog_commission, true);
                        dialog_viewPayout.dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                ll_container_commission.startAnimation(slideUp1);
            });

            iv_share_personalized.setOnClickListener(v -> {
                // Shares the 1000 ms window and mLastClickTime with the agreement cancel button.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    Utils.showLog("Print", "Prevent");
                    return;
                } else {
                    Utils.showLog("Print", "Click");
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Nothing happens until an image has loaded into bitmap.
                if (bitmap != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    // insertImage writes the bitmap to the shared media store with a time-based
                    // title and returns a content URI string, or null. Only a non-empty path is
                    // shared, with the share text, a read-permission flag and a chooser.
                    String path = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, "Title - " + Calendar.getInstance().getTime(), null);

                    if (path != null && !path.equals("") && Uri.parse(path) != null) {

                        Utils.showLog("getShareText", " --> " + Utility.getShareText(title, mActivity));

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, Utility.getShareText(title, mActivity));
                        shareIntent.setType("image/*");
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                        startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    }
                }
            });
        }
    }

    /**
     * Requests the profile settings. If LoginCode is not numeric, for example "AB12", parseInt
     * throws, the catch runs, and no request is sent.
     */
    private void getSetting() {

        if (Common.isNetworkAvailable(mActivity)) {
            try {

                api = Api.getSetting;
                JSONObject main_object = new JSONObject();
                // UserId is sent as a number, not a string.
                main_object.put("UserId", Integer.parseInt(LoginCode));

                super.executeJsonObjectRequest_Encrypt(1, "https://api.partner-desk.example/api/GetPartnerProfileSetting", main_object.toString(), DashboardFragment.class.getSimpleName(), "GETSETTING_Encrypt");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replies are only handled when they belong to this fragment's activity; any other activity's
     * reply just hides the dialogs. The where value is the code given to apiRequest: 10015 for the
     * latest content, 11111 for the dashboard and 11112 for the token.
     */
    @Override
    public void onResponse(Response<ResponseBody> response, int where, Activity activity) {

        if (activity == mActivity) {
            if (where == 10015) {
                try {

                    // string() consumes the body, so it is read once and parsed from the copy. A
                    // null body throws and is caught.
                    String strResponse = response.body().string();
                    JSONObject jsonObject = new JSONObject(strResponse);

                    if (jsonObject.has("response")) {
                        JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
                        if (jsonObjectResponse.getInt("status_code") == 200) {

                            if (jsonObject.has("ObjectResponse")) {

                                // A JSON null ObjectResponse reads as the text "null", which this
                                // check skips, so no dialog opens.
                                if (!jsonObject.getString("ObjectResponse").equalsIgnoreCase("null")) {
                                    getContentResponse(jsonObject.getJSONObject("ObjectResponse"));
                                }
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (where == 11111) {

                try {

                    String strResponse = response.body().string();

                    ByteArrayInputStream stream = new ByteArrayInputStream(strResponse.getBytes());
                    // Measures the transfer from startTime using the body bytes.
                    Utils.bandwidth(mActivity, startTime, stream, "https://api.partner-desk.example/api/getSubBrokerDashBoard_S2");

                    dashboardBeam = null;

                    dashboardBeam = new Gson().fromJson(strResponse, SubBrokerDashboardBeam.class);
                    if (dashboardBeam != null && dashboardBeam.getResponse() != null) {
                        if (dashboardBeam.getResponse().getStatusCode() == 200) {
                            txt_no_record_found.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            Utils.showLog("before set", "data -> ");
                            adapter = new DashBoardAdapter(dashboardBeam, mActivity, this);
                            adapter.setHasStableIds(true);
                            recyclerView.setAdapter(adapter);
                            Utils.showLog("after set", "data -> ");

                            // The reload from the agreement dialog's cancel closes that dialog once
                            // the link is gone and goes on to settings; while a link remains it
                            // stays open. Otherwise only roles 2, 3 and 4 run the follow-up step.
                            // The agreement takes priority, then the nominee form, then settings.
                            if (api == Api.Subbroker_after) {
                                if (dashboardBeam.getEagreementDetails() == null || TextUtils.isEmpty(dashboardBeam.getEagreementDetails().getEagreementLink())) {
                                    dialog_viewPayout.dismiss();
                                    getSetting();
                                }
                            } else if (LoginRole == 3 || LoginRole == 4 || LoginRole == 2) {
                                if (dashboardBeam.getEagreementDetails() != null && dashboardBeam.getEagreementDetails().getEagreementLink() != null && !TextUtils.isEmpty(dashboardBeam.getEagreementDetails().getEagreementLink())) {
                                    getEAgreement(dashboardBeam.getEagreementDetails().getEagreementLink());
                                } else if (dashboardBeam.getNomineeMessage() != null && !TextUtils.isEmpty(dashboardBeam.getNomineeMessage()))
                                    apiCallForRelationship();
                                else
                                    getSetting();
                            }

                        } else if (dashboardBeam.getResponse().getStatusCode() == 650) {
                            // Status 650 hides the progress dialog and refreshes the token. The
                            // 11112 reply then reloads with Api.Subbroker, so an earlier
                            // Subbroker_after state is not carried over.
                            hideProgressDialog();
                            FreshToken_Encrypt();
                        }

                    } else {
                        // Runs when the body is empty or the response block is missing; a body
                        // Gson cannot read goes to the catch. A non-200, non-650 status changes
                        // neither view.
                        txt_no_record_found.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }


                    // Also runs after the 650 branch, which has already hidden the progress
                    // dialog.
                    hideProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }

            } else if (where == 11112) {

                try {
                    String strResponse = response.body().string();
                    ByteArrayInputStream stream = new ByteArrayInputStream(strResponse.getBytes());
                    Utils.bandwidth(mActivity, startTime, stream, "https://api.partner-desk.example/api/GetToken_V2");

                    // Parsing first sends a non-JSON body to the catch before any token is stored.
                    JSONObject jsonObject = new JSONObject(strResponse);
                    RefreshTokenResponse refreshTokenResponse = new Gson().fromJson(strResponse, RefreshTokenResponse.class);
                    if (refreshTokenResponse != null) {

                        // The token is stored whenever it is non-empty, even without status 200.
                        // The dashboard reload needs status 200.
                        if (refreshTokenResponse.getToken() != null && !TextUtils.isEmpty(refreshTokenResponse.getToken()))
                            SharedPrefrenceDataMethods.setToken(mActivity, refreshTokenResponse.getToken());

                        if (refreshTokenResponse.getResponse() != null && refreshTokenResponse.getResponse().getStatusCode() == 200) {
                            getSubBroker_Encrypt(LoginCode, Api.Subbroker);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else {
            // A reply for another activity only dismisses both kinds of progress dialog.
            Common.dismisDialog();
            hideProgressDialog();
        }

    }

    /**
     * Only hides the dialogs. Nothing is retried, and the views keep their current state.
     */
    @Override
    public void onError(Response<ResponseBody> response, int where, Activity activity) {
        Common.dismisDialog();
        hideProgressDialog();
    }

    @Override
    public void onFailure(Throwable t, int where, Activity activity) {
        // Same as onError, with the throwable printed when one is present.
        Common.dismisDialog();
        hideProgressDialog();
        if (t != null)
            t.printStackTrace();
    }

    /**
     * The response arrives in onResponse under code 11111, not in onSuccessResponse; api tells it
     * whether this is the reload from the agreement dialog.
     */
    private void getSubBroker_Encrypt(String SocId_, Api api) {

        try {
            // The field is set even when offline, so api changes although no request is sent.
            this.api = api;

            if (Common.isNetworkAvailable(mActivity)) {

                SubBrokerDashboardRequest subBrokerDashboardRequest = new SubBrokerDashboardRequest();
                subBrokerDashboardRequest.setSubBrokerCode(SocId_);
                subBrokerDashboardRequest.setAppOrWeb("App");

                UserRequest userRequest = new UserRequest();
                userRequest.setUid(SharedPrefrenceDataMethods.getUserUid("Get User Uid Code", mActivity));
                // An empty IP address is sent. The role, flavor and device info describe the
                // caller.
                userRequest.setIPAddress("");
                userRequest.setLoggedInRoleId(LoginRole);
                userRequest.setAppOrWeb("App");
                userRequest.setSource(Utility.getFlavor());
                userRequest.setDeviceInfo(Utility.getDeviceInfo(mActivity));
                subBrokerDashboardRequest.setUserRequest(userRequest);

                // serializeNulls writes unset fields as explicit nulls instead of leaving them
                // out.
                Gson gson = new GsonBuilder().serializeNulls().create();
                String json = gson.toJson(subBrokerDashboardRequest);

                // The JSONObject copy is for apiRequest. If parsing fails it stays null, and the
                // request still goes out.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.showLog(TAG, "API_GETRESPONSESUBBROKER_Encrypt -> " + json);
                startTime = System.currentTimeMillis();
                showProgressDialog();

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // The stored token travels with the request. The reply arrives in onResponse under
                // code 11111.
                new ApiClient().apiRequest(ApiClient.getClient().GetsubBrokerDashboard(requestBody, SharedPrefrenceDataMethods.getToken(mActivity)), this, 11111, mActivity, DashboardFragment.class.getSimpleName(), jsonObject, "SUBBROKER_dASHBOARD");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the base class first, then reads the reply according to api, which the sending method
     * set.
     */
    @Override
    public void onSuccessResponse(JSONObject response) {
        super.onSuccessResponse(response);

        Gson gson = new Gson();
        // Parses a dashboard reply, fills the list on status 200, and otherwise shows the
        // no-record text. This path has no 650 handling.
        if (api == Api.Subbroker) {

            Utils.showLog("Subbroker_response", "onSuccessResponse -> " + response);

            dashboardBeam = gson.fromJson(response.toString(), SubBrokerDashboardBeam.class);
            if (dashboardBeam != null && dashboardBeam.getResponse() != null && dashboardBeam.getResponse().getStatusCode() == 200) {
                txt_no_record_found.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                Utils.showLog("before set", "data -> ");
                adapter = new DashBoardAdapter(dashboardBeam, mActivity, this);
                adapter.setHasStableIds(true);
                recyclerView.setAdapter(adapter);
                Utils.showLog("after set", "data -> ");

                // The follow-up choice runs on a separate thread started here, in the same order
                // as the 11111 branch: agreement link, then nominee message, then settings.
                Thread thread = new Thread(() -> {
                    if (LoginRole == 3 || LoginRole == 4 || LoginRole == 2) {
                        if (dashboardBeam.getEagreementDetails() != null && dashboardBeam.getEagreementDetails().getEagreementLink() != null && !TextUtils.isEmpty(dashboardBeam.getEagreementDetails().getEagreementLink()))
                            getEAgreement(dashboardBeam.getEagreementDetails().getEagreementLink());
                        else if (dashboardBeam.getNomineeMessage() != null && !TextUtils.isEmpty(dashboardBeam.getNomineeMessage()))
                            apiCallForRelationship();
                        else
                            getSetting();
                    }

                });
                thread.start();
            } else {
                txt_no_record_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }


        } else if (api == Api.getSetting) {
            // A 200 reply whose message is "First Time", ignoring case, opens SettingActivity and
            // stops the chain. Otherwise the TwoFactor flag is read from the ObjectResponse
            // string, stored, and the latest content is requested.
            SettingData data = gson.fromJson(response.toString(), SettingData.class);
            if (data.getResponse().getStatusCode() == 200) {
                if (data.getMessage() != null && data.getMessage().equalsIgnoreCase("First Time")) {
                    Intent intent = new Intent(mActivity, SettingActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    try {
                        String strJson = response.getString("ObjectResponse");
                        JSONObject jsonObject = new JSONObject(strJson);

                        boolean isTwoFactor = jsonObject.getBoolean("TwoFactor");
                        SharedPrefrenceDataMethods.setTwoFactorAuth(isTwoFactor, mActivity, "Set TwoFactor Flag");

                        getLatestContent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } else if (api == Api.RECOMMENDED_FUNDS) {
            try {
                // This reply keeps its status under "Response", with a capital R.
                JSONObject jsonObject = new JSONObject(response.getString("Response"));

                if (jsonObject.getInt("status_code") == 200) {
                    FactSheet jfinder = new Gson().fromJson(response.toString(), FactSheet.class);
                    if (jfinder != null && jfinder.getFormList() != null && jfinder.getFormList().size() > 0) {
                        List<FactSheetModel> modelList = new ArrayList<>();
                        modelList = jfinder.getFormList();
                        // The loop runs once, with i = 0, so only the first form in the list is
                        // shown in the PDF dialog.
                        for (int i = 0; i < 1; i++) {
                            String url = modelList.get(i).getPath();
                            String title = modelList.get(i).getFactsheetMonthYear();
                            Utils.showPdfDialogWithDownloadOption(mActivity, url, title);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            hideProgressDialog();
        } else if (api == Api.Subbroker_after) {
            // Closes the agreement dialog and moves on to settings only when the link is null or
            // empty. Otherwise the dialog stays open.
            SubBrokerDashboardBeam subBrokerAfterBeam = gson.fromJson(response.toString(), SubBrokerDashboardBeam.class);
            if (subBrokerAfterBeam != null && subBrokerAfterBeam.getResponse() != null) {
                if (subBrokerAfterBeam.getResponse().getStatusCode() == 200) {
                    if (subBrokerAfterBeam.getEagreementDetails().getEagreementLink() == null || subBrokerAfterBeam.getEagreementDetails().getEagreementLink().isEmpty()) {
                        dialog_viewPayout.dismiss();
                        getSetting();
                    }
                }
            }
        } else if (api == Api.GetPartnerMasterApi) {
            GetPartnerMasterResponse data = new Gson().fromJson(response.toString(), GetPartnerMasterResponse.class);
            if (data != null && data.getResponse() != null) {
                if (data.getResponse().getStatusCode() == 200) {
                    // The nominee form opens only for a non-empty relation list and uses the
                    // dashboard's nominee message. A non-200 reply shows the server message
                    // instead.
                    if (data.getObjectResponse() != null && data.getObjectResponse().getNomineeRelationList() != null && data.getObjectResponse().getNomineeRelationList().size() > 0)
                        nomineeDetails(data.getObjectResponse().getNomineeRelationList(), dashboardBeam.getNomineeMessage());
                } else {
                    Utility.showDialogValidation(mActivity, data.getMessage());
                }
            }
        } else if (api == Api.add_Nominee_Details) {
            NomineeSubmitResponse response_nominee = new Gson().fromJson(response.toString(), NomineeSubmitResponse.class);
            // The form dialog is closed on any reply before the result message is shown.
            if (dialogWebView != null && dialogWebView.isShowing())
                dialogWebView.dismiss();

            if (response_nominee != null && response_nominee.getResponse() != null) {
                if (response_nominee.getResponse().getStatusCode() == 200) {
                    // On 200, shows the server message, or an empty string when there is none.
                    Utility.showDialogValidation(mActivity, response_nominee.getMessage() != null && !TextUtils.isEmpty(response_nominee.getMessage()) ? response_nominee.getMessage() : "");
                } else {
                    Utility.showDialogValidation(mActivity, response_nominee.getMessage());
                }
            }
        }
    }

    @Override
    public void OnInternetListener(Intent Network_Check_Intent) {
        super.OnInternetListener(Network_Check_Intent);

        // A missing "network" extra reads as false, which shows the offline bar.
        boolean isNetwork = Network_Check_Intent.getBooleanExtra("network", false);
        if (isNetwork) {
            networkTv.setVisibility(View.GONE);
        } else {
            networkTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAlertListener(Intent Network_Check_Intent) {
        super.onAlertListener(Network_Check_Intent);
        String alert_count = Network_Check_Intent.getStringExtra("count");

        // The badge is shown only for a count above zero. For example, "3" shows 3, while "0" or
        // an empty extra leaves the badge as it was rather than hiding it.
        if (!TextUtils.isEmpty(Network_Check_Intent.getStringExtra("count")) && Integer.parseInt(Network_Check_Intent.getStringExtra("count")) > 0) {


            txt_dash_alert_count.setVisibility(View.VISIBLE);
            txt_dash_alert_count.setText(alert_count);
        }
    }

    @Override
    public void onErrorResponse(ErrorResponse errorResponse) {
        super.onErrorResponse(errorResponse);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Reports the screen on every resume. A failure is only printed.
            Utils.screenTrackingFragment(DashboardFragment.class.getSimpleName(), mActivity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the dashboard adapter and opens the current month's form as a PDF dialog.
     */
    @Override
    public void onRecommendedFundsClick() {
        dialogWebPdfReport();
    }

    /**
     * Builds the nominee form dialog, which can be cancelled. Submission requires a trimmed
     * non-empty name and a chosen relation, then sends the name as typed. The card cancel button
     * and txt_cancel both just dismiss the dialog.
     */
    private void nomineeDetails(List<NomineeRelation> nomineeRelationList, String msg) {

        try {

            dialogWebView = new Dialog(mActivity);
            dialogWebView.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogWebView.setContentView(R.layout.dialog_nominee);
            dialogWebView.setCancelable(true);
            Objects.requireNonNull(dialogWebView.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Objects.requireNonNull(dialogWebView.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams lp = Objects.requireNonNull(dialogWebView.getWindow()).getAttributes();
            lp.gravity = Gravity.CENTER;
            // Dims the screen behind the centered form.
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialogWebView.getWindow().setAttributes(lp);

            // A "Select" placeholder is put at position 0, so real relations start at position 1
            // and the spinner opens with no relation chosen.
            List<NomineeRelation> tempNomineeRelation = new ArrayList<>();
            NomineeRelation nomineeRelation = new NomineeRelation();
            nomineeRelation.setRelation("Select");
            tempNomineeRelation.add(nomineeRelation);
            tempNomineeRelation.addAll(nomineeRelationList);

            TextView txt_msg = dialogWebView.findViewById(R.id.txt_msg);
            txt_msg.setText(msg);

            EditText edt_nominee_name = dialogWebView.findViewById(R.id.edt_nominee_name);
            Spinner edt_nominee_relationship = dialogWebView.findViewById(R.id.edt_nominee_relationship);

            TextView txt_cancel = dialogWebView.findViewById(R.id.txt_cancel);

            CardView card_lyt_cancel = dialogWebView.findViewById(R.id.card_lyt_cancel);
            card_lyt_cancel.setOnClickListener(v -> dialogWebView.dismiss());

            FrameLayout card_lyt_submit = dialogWebView.findViewById(R.id.card_lyt_submit);
            // A one-element array lets the lambdas update the chosen relation, which starts as ""
            // so submission is refused until a relation is picked.
            final String[] mNomineeRelation = {""};
            card_lyt_submit.setOnClickListener(v -> {

                if (edt_nominee_name.getText().toString().trim().length() == 0) {
                    Utility.showDialogValidation(mActivity, getString(R.string.please_enter_nominee_name));
                } else if (TextUtils.isEmpty(mNomineeRelation[0])) {
                    Utility.showDialogValidation(mActivity, getString(R.string.please_enter_nominee_relationship));
                } else {
                    apiCall(edt_nominee_name.getText().toString(), mNomineeRelation[0]);
                }

            });
            NomineeRelationAdapter nomineeListAdapter = new NomineeRelationAdapter(mActivity, tempNomineeRelation);
            edt_nominee_relationship.setAdapter(nomineeListAdapter);
            edt_nominee_relationship.setOnItemSelectedListener((parent, view, position, id) -> {
                Utils.showLog("nomineeRelation", "-->" + tempNomineeRelation.get(position).getRelation());
                // Choosing position 0 leaves the previous choice in place. For example, picking a
                // relation at position 2 and then "Select" still submits that relation.
                if (position != 0)
                    mNomineeRelation[0] = tempNomineeRelation.get(position).getRelation();
            });

            txt_cancel.setOnClickListener(v -> dialogWebView.dismiss());

            dialogWebView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
