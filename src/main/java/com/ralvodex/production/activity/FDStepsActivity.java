/*
 * Runs a multi-step fixed deposit purchase inside one activity. Init works out the client code and
 * creator from stored preferences by login role, reads a senior-citizen flag from the
 * date-of-birth extra, binds the views and sends StartWorkflow. Every request goes through the
 * base class's executeJsonObjectRequest_Encrypt, and the single stepsApi field records which call
 * was last sent so onSuccessResponse can parse the reply and move the pager to the matching
 * fragment. Replies are kept in static fields that outlive the instance and are cleared only by
 * backActivity. After the second form step, a redirect URL leads to a summary sheet and then a
 * WebView payment page, whose client fetches the payment status for the last page.
 */
package com.ralvodex.production.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralvodex.production.R;
import com.ralvodex.production.adapter.AccountCreationAdapter;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.fragment.StepFourFDFragment;
import com.ralvodex.production.fragment.StepOneFDFragment;
import com.ralvodex.production.fragment.StepThreeeFDFragment;
import com.ralvodex.production.fragment.StepTwoFDFragment;
import com.ralvodex.production.interfaces.FDInterface;
import com.ralvodex.production.model.EditProfileManager;
import com.ralvodex.production.model.GetWorkFlowStepsResponse;
import com.ralvodex.production.model.Response;
import com.ralvodex.production.model.ShriramFDModel.GetNextFormRequest;
import com.ralvodex.production.model.ShriramFDModel.GetNextFormResponse;
import com.ralvodex.production.model.ShriramFDModel.StartWorkFlowRequest;
import com.ralvodex.production.model.ShriramFDModel.StartWorkFlowResponse;
import com.ralvodex.production.util.Common;
import com.ralvodex.production.util.Utility;
import com.ralvodex.production.util.Utils;
import com.ralvodex.production.util.Utils_Functions;
import com.ralvodex.production.util.stepIndicatorview.StepIndicator;
import com.ralvodex.production.viewpager.CustomViewPager;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class FDStepsActivity extends BaseActivity implements FDInterface {
    /**
     * Built in ViewPager() once StartWorkflow succeeds, and stays null until then; later steps use
     * it to look up page fragments by index.
     */
    AccountCreationAdapter accountCreationAdapter;
    public CustomViewPager view_pager;
    public LinearLayout  ll_steps;
    public TextView text_Step1, text_Step2, text_Step3, text_Step4;
    public LinearLayout layout_back;
    public TextView txt_edit;
    public LinearLayout mainLayout;
    public TextView txt_module_name;
    public TextView networkTv;
    public String clientCode;
    public int language = 1;
    public long timerTime = 0;
    /**
     * Both are filled in Init by login role; for a role other than 2, 3, 4 or 5 they stay empty
     * strings.
     */
    public String CreatedBy = "", sub_broker_code = "";
    StepIndicator step_indicator;
    /**
     * True only when the dob extra parses and Utils.SeniorCitizenCheck accepts the day, month and
     * year; otherwise it stays false.
     */
    public boolean isSeniorCitizen = false;
    public String clientHoldingType = "";
    /**
     * Elapsed-realtime time of the last confirm tap accepted in the payment summary sheet;
     * starting at 0 lets the first tap through.
     */
    private long mLastClickTime = 0;
    /**
     * Holds three or four pages depending on stepCount, and stays null for any other count.
     */
    public Fragment[] fragments;
     GetWorkFlowStepsResponse getWorkFlowStepsResponse;

    /**
     * These static replies are written in onSuccessResponse and outlive this instance until
     * backActivity nulls them. getNextFormResponse2 also drives the summary sheet, the payment URL
     * and the amount in getResult.
     */
    public static StartWorkFlowResponse startWorkFlowResponse;
    /**
     * A fresh empty request is created in Init; nothing in this class fills it.
     */
    public static GetNextFormRequest getNextFormRequest;
    public static GetNextFormResponse getNextFormResponse;
    public static GetNextFormResponse getNextFormResponse2;
    public static GetNextFormResponse getNextFormResponse3;
    /**
     * Holds the payment WebView dialog, not the local summary sheet; MyWebViewClient checks
     * whether it is showing before it dismisses it.
     */
    Dialog dialog;
    /**
     * Copied from the workflow in ViewPager() only when non-null, so a value from an earlier run
     * can remain because the fields are static.
     */
    public static String rating, schemeName, imageLink;
    /**
     * Read from preferences in Init; it chooses the sources for client code and creator and is
     * passed on to the buy event in getResult.
     */
    public int LoginRole;

    /**
     * Tags the request that was sent last. Because there is only one field, a reply is parsed as
     * whatever kind of request was sent most recently.
     */
    private enum StepsApi {
        STARTwORKfLOW,
        GetNextForm,
        GetNextForm2,
        GetNextForm3,
        ResultApi
    }

    StepsApi stepsApi;
    /**
     * Starts at 1 and is replaced by the number of form progress entries when that list is
     * non-empty; only 3 and 4 get fragments.
     */
    int stepCount = 1;

    /**
     * Needs the content view to be set first, as onCreate does, because it looks up views before
     * it sends the first request.
     */
    private void Init() {

        getNextFormRequest = new GetNextFormRequest();

        LoginRole = SharedPrefrenceDataMethods.getLoginRole("LOGIN ROLE", mActivity);

        // For roles 3 and 4 the client code comes from the in-memory client creation bean when
        // that has one, and from stored preferences otherwise; creator and sub-broker code are
        // both the stored sub-broker id.
        if (LoginRole == 4 || LoginRole == 3) {

            if (EditProfileManager.getClientCreationBean() != null && EditProfileManager.getClientCreationBean().getClientMasterMFD() != null && EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE() != null)
                clientCode = EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE();
            else
                clientCode = SharedPrefrenceDataMethods.getClientcode("Client Code", mActivity);

            CreatedBy = SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mActivity);
            sub_broker_code = SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mActivity);

        } else if (LoginRole == 2) {

            // Role 2 uses the same client-code rule, but the creator is the stored RM code rather
            // than the sub-broker id.
            if (EditProfileManager.getClientCreationBean() != null && EditProfileManager.getClientCreationBean().getClientMasterMFD() != null && EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE() != null)
                clientCode = EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE();
            else
                clientCode = SharedPrefrenceDataMethods.getClientcode("Client Code", mActivity);

            CreatedBy = SharedPrefrenceDataMethods.getRMcode(" RM_CODE", mActivity);
            sub_broker_code = SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mActivity);

        } else if (LoginRole == 5) {

            // Role 5 uses the stored client code as both the client and the creator.
            clientCode = SharedPrefrenceDataMethods.getClientcode("Client Code", mActivity);
            CreatedBy = SharedPrefrenceDataMethods.getClientcode("Client Code", mActivity);
            sub_broker_code = SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mActivity);
        }

        if (getIntent() != null) {
            if (getIntent().hasExtra("dob")) {
                // The holding type is read only when a dob extra is present.
                clientHoldingType = getIntent().getStringExtra("clientHoldingType");
                String dob = getIntent().getStringExtra("dob");
                // Any part of the date that is empty leaves its value at 0.
                int SCDateInt = 0, SCMonthInt = 0, SCYearInt = 0;

                if (dob != null && !TextUtils.isEmpty(dob)) {
                    // dob is expected as day/month/year; the limit -1 keeps an empty trailing part
                    String[] SCDateArray = dob.split("/", -1);

                    if (!SCDateArray[0].equals(""))
                        SCDateInt = Integer.parseInt(SCDateArray[0]);

                    // The month is passed minus one, so "15/08/1958" gives day 15, month 7 and
                    // year 1958.
                    if (!SCDateArray[1].equals(""))
                        SCMonthInt = Integer.parseInt(SCDateArray[1]) - 1;

                    if (!SCDateArray[2].equals(""))
                        SCYearInt = Integer.parseInt(SCDateArray[2]);

                    isSeniorCitizen = Utils.SeniorCitizenCheck(SCYearInt, SCMonthInt, SCDateInt);
                }
            }
        }
        view_pager = findViewById(R.id.view_pager);
        layout_back = findViewById(R.id.layout_back);
        txt_edit = findViewById(R.id.txt_edit);
        // The edit action is hidden throughout this flow.
        txt_edit.setVisibility(View.GONE);
        mainLayout = findViewById(R.id.mainLayout);
        networkTv = findViewById(R.id.network_tv);
        txt_module_name = findViewById(R.id.txt_module_name);
        txt_module_name.setText("SHRIRAM FD");

        step_indicator = findViewById(R.id.step_indicator);
        ll_steps = findViewById(R.id.ll_steps);
        text_Step1 = findViewById(R.id.text_Step1);
        text_Step2 = findViewById(R.id.text_Step2);
        text_Step3 = findViewById(R.id.text_Step3);
        text_Step4 = findViewById(R.id.text_Step4);

        // The offline banner is set once here and is not updated if connectivity changes later.
        if (Common.isNetworkAvailable(FDStepsActivity.this)) {
            networkTv.setVisibility(View.GONE);
        } else {
            networkTv.setVisibility(View.VISIBLE);
        }

        layout_back.setOnClickListener(v -> {
            backActivity();
        });
        // Sent last, after every view is bound, because a successful reply builds the pager on
        // view_pager and step_indicator.
        apiForStartWorkFlow();
    }

    /**
     * Runs only after a 200 StartWorkflow reply. It copies the workflow details, sizes the steps,
     * builds the fragments and adapter and starts step one. Any exception, such as a null
     * workflow, is printed and no pager is set up.
     */
    private void ViewPager() {
        try {
            if (startWorkFlowResponse.getWorkflow().getName() != null) {
                FDStepsActivity.schemeName = startWorkFlowResponse.getWorkflow().getName();
            }
            if (startWorkFlowResponse.getWorkflow().getDescription() != null) {
                FDStepsActivity.rating = startWorkFlowResponse.getWorkflow().getDescription();
            }
            if (startWorkFlowResponse.getWorkflow().getImageLink() != null) {
                FDStepsActivity.imageLink = startWorkFlowResponse.getWorkflow().getImageLink();
            }

            // For example, four progress entries give stepCount 4.
            if (startWorkFlowResponse.getFormProgressDetails() != null && startWorkFlowResponse.getFormProgressDetails().size() > 0) {
                stepCount = startWorkFlowResponse.getFormProgressDetails().size();
            }

            setStepData(stepCount);

            // A three-step flow leaves out StepThree, so in both layouts the last index, stepCount
            // - 1, holds StepFour and index 1 holds StepTwo.
            if (stepCount == 3) {
                fragments = new Fragment[]{StepOneFDFragment.getInstance(this), StepTwoFDFragment.getInstance(this), StepFourFDFragment.getInstance(this)};
            } else if (stepCount == 4) {
                fragments = new Fragment[]{StepOneFDFragment.getInstance(this), StepTwoFDFragment.getInstance(this), StepThreeeFDFragment.getInstance(this), StepFourFDFragment.getInstance(this)};
            }
            // When stepCount is neither 3 nor 4, fragments is still null at this point.
            accountCreationAdapter = new AccountCreationAdapter(view_pager, getSupportFragmentManager(), stepCount, fragments);
            view_pager.setAdapter(accountCreationAdapter);
            // Swiping is turned off, so pages change only through the setCurrentItem calls in
            // onSuccessResponse.
            view_pager.setPagingEnabled(false);
            // Keeps every page alive at once, for example a limit of 3 for four steps, so pages
            // the flow jumps to later are already built.
            view_pager.setOffscreenPageLimit(stepCount - 1);
            step_indicator.setupWithViewPager(view_pager);
            step_indicator.setStepsCount(stepCount);
            step_indicator.setClickable(false);

            view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The indicator mirrors the pager's programmatic moves, since the user cannot
                    // click it or swipe.
                    step_indicator.setCurrentStepPosition(position);

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Starts the flow by asking page 0 to load its data.
            StepOneFDFragment stepOneFDFragment = (StepOneFDFragment) accountCreationAdapter.getRegisteredFragment(0);
            stepOneFDFragment.setData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends StartWorkflow with workflow id 5, the client code, the creator, an empty role, an
     * empty product list and an empty Response. When offline nothing is sent and no pager is
     * built, so the banner from Init is the only sign.
     */
    private void apiForStartWorkFlow() {
        try {
            if (Common.isNetworkAvailable(mActivity)) {
                // Set before sending, so the reply is parsed as a StartWorkFlowResponse.
                stepsApi = StepsApi.STARTwORKfLOW;
                StartWorkFlowRequest startWorkFlowRequest = new StartWorkFlowRequest();
                startWorkFlowRequest.setWorkFlowId(5);
                startWorkFlowRequest.setClientCode(clientCode);
                startWorkFlowRequest.setCreatedBy(CreatedBy);
                startWorkFlowRequest.setCreatedRole("");
                startWorkFlowRequest.setProductList(new ArrayList<>());
                startWorkFlowRequest.setResponse(new Response());
                String getRequestStr = new Gson().toJson(startWorkFlowRequest);
                Utils.showLog("STARTwORKfLOW", "Request -->" + getRequestStr);
                // The reply comes back in onSuccessResponse.
                executeJsonObjectRequest_Encrypt(1, "https://api.fdapp.example/api/StartWorkflow", getRequestStr, FDStepsActivity.class.getSimpleName(), "START_WORKFLOW/init()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the body exactly as given to GetNextForm; on success the pager moves to page 1 and
     * StepTwo's stepTwoData runs.
     */
    @Override
    public void stepOneApi(String data) {
        stepsApi = StepsApi.GetNextForm;
        executeJsonObjectRequest_Encrypt(1, "https://api.fdapp.example/api/GetNextForm", data, FDStepsActivity.class.getSimpleName(), "GetNextForm/stepOneApi");
    }

    /**
     * Uses the same endpoint as stepOneApi; only the GetNextForm2 tag makes the reply go to
     * getNextFormResponse2 and the payment or step-three branch.
     */
    @Override
    public void stepTwoApi(String data) {
        stepsApi = StepsApi.GetNextForm2;
        executeJsonObjectRequest_Encrypt(1, "https://api.fdapp.example/api/GetNextForm", data, FDStepsActivity.class.getSimpleName(), "GetNextForm/stepTwoApi");
    }

    /**
     * Posts to the payment status endpoint; the reply goes without checks to the last page's
     * resultResponse.
     */
    @Override
    public void resultApi(String data) {
        stepsApi = StepsApi.ResultApi;
        executeJsonObjectRequest_Encrypt(1, "https://api.fdapp.example/api/GetPaymentStatus", data, FDStepsActivity.class.getSimpleName(), "GetNextForm/resultApi");
    }

    /**
     * Uses the GetNextForm endpoint again; a 200 reply is stored in getNextFormResponse3 and
     * handed to StepThree's confirmResponse without changing the page.
     */
    @Override
    public void stepThreeApi(String data) {
        stepsApi = StepsApi.GetNextForm3;
        executeJsonObjectRequest_Encrypt(1, "https://api.fdapp.example/api/GetNextForm", data, FDStepsActivity.class.getSimpleName(), "GetNextForm/stepThreeApi");
    }

    /**
     * Shows a full-width, bottom-anchored, dimmed sheet with four summary values from
     * getNextFormResponse2. Confirm opens the payment page only when the redirect URL is
     * non-empty; otherwise the tap only updates mLastClickTime.
     */
    private void bottomSheetDialog() {
        try {
            Dialog dialog = new Dialog(mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.row_fd_pay);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(wlp);

            CardView lytConfirm = dialog.findViewById(R.id.lyt_confirm);
            TextView txtInvestedAmount = dialog.findViewById(R.id.txt_invested_amount);
            TextView txtTenure = dialog.findViewById(R.id.txt_tenure);
            TextView txtInterestPayout = dialog.findViewById(R.id.txt_interest_payout);
            TextView txtRateOfInterest = dialog.findViewById(R.id.txt_rate_of_interest);

            // Called only after a 200 GetNextForm2 reply, which is what sets getNextFormResponse2.
            txtInvestedAmount.setText(getNextFormResponse2.getInvestedAmount());
            txtTenure.setText(getNextFormResponse2.getTenure());
            txtInterestPayout.setText(getNextFormResponse2.getInterestPayout());
            txtRateOfInterest.setText(getNextFormResponse2.getRateofInterest());

            lytConfirm.setOnClickListener(view -> {
                // ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (getNextFormResponse2.getRedirectURL() != null && !TextUtils.isEmpty(getNextFormResponse2.getRedirectURL())) {
                    // The sheet is closed before the payment dialog opens, so only one of the two
                    // is on screen.
                    dialog.dismiss();
                    showCutOffDialog();

                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The base handler runs first, then the reply is parsed according to stepsApi. Any exception,
     * such as a registered fragment not found, is printed and the page stays as it was.
     */
    @Override
    public void onSuccessResponse(JSONObject object) {
        super.onSuccessResponse(object);
        try {
            if (stepsApi == StepsApi.STARTwORKfLOW) {
                startWorkFlowResponse = new Gson().fromJson(object.toString(), StartWorkFlowResponse.class);
                if (startWorkFlowResponse != null && startWorkFlowResponse.getResponse() != null) {
                    if (startWorkFlowResponse.getResponse().getStatusCode() == 200) {
                        ViewPager();

                    } else
                        Utility.showDialogValidation(mActivity, startWorkFlowResponse.getResponse().getMessage());
                }
            } else if (stepsApi == StepsApi.GetNextForm) {

                getNextFormResponse = new Gson().fromJson(object.toString(), GetNextFormResponse.class);
                if (getNextFormResponse != null && getNextFormResponse.getResponse() != null) {
                    // A non-200 status on the form steps shows the reply's message, as for
                    // StartWorkflow, and the pager stays where it is.
                    if (getNextFormResponse.getResponse().getStatusCode() == 200) {
                        // Index 1 is StepTwo in both the three-step and four-step layouts.
                        view_pager.setCurrentItem(1);
                        StepTwoFDFragment stepTwoFDFragment = (StepTwoFDFragment) accountCreationAdapter.getRegisteredFragment(1);
                        stepTwoFDFragment.stepTwoData();
                    } else
                        Utility.showDialogValidation(mActivity, getNextFormResponse.getResponse().getMessage());
                }

            } else if (stepsApi == StepsApi.GetNextForm2) {
                getNextFormResponse2 = new Gson().fromJson(object.toString(), GetNextFormResponse.class);
                if (getNextFormResponse2 != null && getNextFormResponse2.getResponse() != null) {
                    if (getNextFormResponse2.getResponse().getStatusCode() == 200) {
                        // A non-empty redirect URL means payment is due, and a three-step flow has
                        // no step three after this one, so the summary sheet opens and the pager
                        // stays on this page. Otherwise the flow moves on to page 2, step three.
                        if (stepCount == 3 || getNextFormResponse2.getRedirectURL() != null && !getNextFormResponse2.getRedirectURL().isEmpty()) {
                            bottomSheetDialog();
                        } else {
                            // This branch runs only for four steps, because stepCount 3 takes the
                            // sheet branch, so index 2 is StepThree here.
                            view_pager.setCurrentItem(2);
                            StepThreeeFDFragment stepThreeeFDFragment = (StepThreeeFDFragment) accountCreationAdapter.getRegisteredFragment(2);
                            stepThreeeFDFragment.stepThree();
                        }

                    } else
                        Utility.showDialogValidation(mActivity, getNextFormResponse2.getResponse().getMessage());
                }
            } else if (stepsApi == StepsApi.GetNextForm3) {
                getNextFormResponse3 = new Gson().fromJson(object.toString(), GetNextFormResponse.class);
                if (getNextFormResponse3 != null && getNextFormResponse3.getResponse() != null) {
                    if (getNextFormResponse3.getResponse().getStatusCode() == 200) {
                        StepThreeeFDFragment stepThreeeFDFragment = (StepThreeeFDFragment) accountCreationAdapter.getRegisteredFragment(2);
                        stepThreeeFDFragment.confirmResponse();
                    } else
                        Utility.showDialogValidation(mActivity, getNextFormResponse3.getResponse().getMessage());
                }
            } else if (stepsApi == StepsApi.ResultApi) {
                // The reply is not status-checked here. The last index is 3 for four steps and 2
                // for three, and holds StepFour in both cases.
                view_pager.setCurrentItem(stepCount - 1);
                StepFourFDFragment stepFourFDFragment = (StepFourFDFragment) accountCreationAdapter.getRegisteredFragment(stepCount - 1);
                stepFourFDFragment.resultResponse(object);

            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Sets the labels; for three steps it hides the fourth label and sets the weight sum to 3 so
     * the other three fill the row.
     */
    private void setStepData(int stepCount) {
        text_Step1.setText("Step 1");
        text_Step2.setText("Step 2");
        text_Step3.setText("Step 3");
        text_Step4.setText("Step 4");
        if (stepCount == 3) {
            ll_steps.setWeightSum(3.0f);
            text_Step4.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a full-screen WebView dialog on the redirect URL with JavaScript and DOM storage
     * enabled. The dialog is stored in the field so MyWebViewClient can dismiss it.
     */
    private void showCutOffDialog() {
        try {
            dialog = new Dialog(mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_payment);
            dialog.show();
            // The size is applied to a copy of the window attributes after show(), so the shown
            // window fills the screen.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(layoutParams);
            WebView webView = dialog.findViewById(R.id.webView_need_help);
            TextView txtEdit = dialog.findViewById(R.id.txt_edit);
            txtEdit.setVisibility(View.GONE);
            TextView txtModuleName = dialog.findViewById(R.id.txt_module_name);
            txtModuleName.setText("Payment");
            ImageView imgBack = dialog.findViewById(R.id.img_back);
            imgBack.setVisibility(View.GONE);

            Uri uri = Uri.parse(getNextFormResponse2.getRedirectURL());
            // Qvalue from the redirect URL is handed to the web client and sent later as
            // FDCustomerId; when the parameter is absent it is null.
            String qValue = uri.getQueryParameter("Qvalue");
            Utils.showLog("Qvalue", "--> " + qValue);
            webView.setWebViewClient(new MyWebViewClient(qValue));
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.loadUrl(getNextFormResponse2.getRedirectURL());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the static replies and instance references before finishing, so the next launch does
     * not start from a stale workflow or form reply.
     */
    public void backActivity() {
        view_pager=null;
        getNextFormRequest = null;
        getNextFormResponse = null;
        getNextFormResponse2 = null;
        getNextFormResponse3 = null;
        getWorkFlowStepsResponse=null;
        startWorkFlowResponse=null;
        accountCreationAdapter=null;
        fragments=null;
        finish();
    }

    /**
     * The two try blocks are separate, so a failure while logging the buy event does not stop the
     * payment status request. customerId is the Qvalue from the payment URL.
     */
    private void getResult(String clientCode_, String customerId) {
        try {
            // String.valueOf turns a null amount into the text "null".
            String amount = String.valueOf(getNextFormResponse2.getInvestedAmount());
            String subBrokerCode = ((FDStepsActivity) mActivity).sub_broker_code;
            String time = Utils_Functions.getCurrentDate();
            String rmCode = SharedPrefrenceDataMethods.getRMcode(" RM_CODE", mActivity);

            Utils.buySellRequestEvent(
                    amount, "", "", "SHRIRAM TRANSPORT FIXED DEPOSIT SCHEME",
                    subBrokerCode, "", clientCode_,
                    time, rmCode, ((FDStepsActivity) mActivity).LoginRole, 0,
                    "https://api.fdapp.example/api/GetPaymentStatus", mActivity.getLocalClassName(), "Buy Shriram FD",
                    "", "", "", "",""
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FDCustomerId", customerId);
            jsonObject.put("CustomerReferenceId", clientCode_);
            // Tagged ResultApi so the reply is shown on the last page, as with resultApi.
            stepsApi = StepsApi.ResultApi;
            executeJsonObjectRequest_Encrypt(1, "https://api.fdapp.example/api/GetPaymentStatus", jsonObject.toString(), FDStepsActivity.class.getSimpleName(), "GetPaymentStatus");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The layout is set before Init because Init looks up views by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shriram_fd);
        Utils.showLog("FDStepsActivity", "OK");
        Init();

    }

    // Watches the payment page and fetches the payment status once the gateway redirects back
    public class MyWebViewClient extends WebViewClient {
        /**
         * Captured when the payment dialog is built and passed to getResult as the customer id.
         */
        String qValue;

        public MyWebViewClient(String qValue) {
            this.qValue = qValue;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * When a URL containing "CustomerPaymentResponse" starts loading, the payment dialog is
         * closed and the status is fetched. The isShowing check limits this to once, since the
         * first match dismisses the dialog.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Utils.showLog("onPageStarted", "-->" + url);

            if (url != null) {
                if (url.contains("CustomerPaymentResponse")) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            getResult(((FDStepsActivity) mActivity).clientCode, this.qValue);
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards results to index 2, which is StepFour in a three-step flow and StepThree in a
     * four-step flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (fragments != null) {
            fragments[2].onActivityResult(requestCode, resultCode, data);
        }
    }
}
