/*
 * Runs the screen for setting up an STP from an existing holding into a target scheme, then hands
 * the filled request to ABCConfirmInvestment. onCreate reads the holding and the target scheme
 * from the intent. init binds the views and starts the folio bank-details call and the encrypted
 * authentication call. onPostCreate holds the encrypted scheme-details call back until the
 * authentication reply arrives, because both replies are steered by the shared stp field. The
 * scheme-details reply goes through DatabaseManager and back into selectedSchemeList, which feeds
 * the frequency, date, minimum-amount and installment data that the spinners, labels and
 * validators read.
 */
package com.ralvodex.production.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.ralvodex.production.R;
import com.ralvodex.production.adapter.FolioNumberAdapter;
import com.ralvodex.production.adapter.SellRecurringDateAdapter;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.customview.CustomRobotoRegularTextView;
import com.ralvodex.production.database.DatabaseManager;
import com.ralvodex.production.interfaces.ApiCallback;
import com.ralvodex.production.model.AuthTransactionResponse;
import com.ralvodex.production.model.EditProfileManager;
import com.ralvodex.production.model.ErrorResponse;
import com.ralvodex.production.model.GetInitialBankDetailsAsPerFolioModel;
import com.ralvodex.production.model.InvestmentSummaryV4.InvestmentSummarylist;
import com.ralvodex.production.model.SIPFREQUENCY;
import com.ralvodex.production.model.Scheme;
import com.ralvodex.production.model.SellMinMaxInstallmentBean;
import com.ralvodex.production.model.SipSchemeDetails;
import com.ralvodex.production.model.SipSchemeDetailsList;
import com.ralvodex.production.model.TransactionFolioNo;
import com.ralvodex.production.model.TransferToRequestBean;
import com.ralvodex.production.model.UserRequest;
import com.ralvodex.production.model.buyMoreInvestment.BuyMoreInvestmentResponse;
import com.ralvodex.production.model.getBuyMoreSchemeDetailsForSTP;
import com.ralvodex.production.model.quickSearch.SchemeList;
import com.ralvodex.production.util.Common;
import com.ralvodex.production.util.Constants;
import com.ralvodex.production.util.Utility;
import com.ralvodex.production.util.Utils;
import com.ralvodex.production.util.retrofitClient.ApiClient;
import com.rey.material.widget.Spinner;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import retrofit2.Response;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

// STP - Systematic Transfer Plan
public class ABCActivityInvestment extends BaseActivity implements ApiCallback {
    /**
     * Selects how onSuccessResponse parses the next reply. Both encrypted requests share this
     * field, so only one of them is in flight at a time: init() sends AuthenticateTransaction,
     * and the scheme details request of onPostCreate waits (schemeDetailsWaiting) until that
     * reply has been handled.
     */
    public Type stp;
    /**
     * Set only by onPostCreate and cleared by sendWaitingSchemeDetails, so a held-back
     * scheme-details request is sent at most once per wait.
     */
    private boolean schemeDetailsWaiting = false;
    private LinearLayout layout_cancel_btn, btn_search;
    private CustomRobotoRegularTextView tvFreeUnits, tvFreeValue;
    private Spinner spinner_mutual_fund, spinner_scheme, spinner_transfer_duration, spinner_installment_date;
    private TextView txt_module_name, tv_name, tv_equity_type, tv_units_val, tv_currentvalue_val, tv_bought_at_val, transfer_scheme, percentage, tv_units, txt_min_amount_one_time, txt_min_installment;
    private AutoCompleteTextView edit_folio_number;
    private EditText edt_transfer_amount, edit_number_of_installment;
    private LinearLayout layout_back, llFreeUnits, layout_view_detail;
    private TextView internet_bar, txt_msg;
    private TextView bank_msg,txt_account_no, txt_bank_name, txt_branch, txt_title, txt_mob_no, txt_email;
    private LinearLayout layout_bank_details;
    CheckBox checkbox_stp_first_order;

    /**
     * frequency holds the frequency keys of the loaded scheme, or one placeholder entry. date
     * holds the start dates for the selected frequency and is the list the date adapter was built
     * on, so it is changed in place rather than replaced.
     */
    public ArrayList<String> frequency, date, mutualFunds, scheme, otherSchemes, durationOtherSchemes;
    private SellRecurringDateAdapter frequencyAdapter, dateAdapter;
    /**
     * Units and percentages are shown with exactly two decimals; for example 12.3456 is shown as
     * "12.35".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Rupee amounts are grouped with the en-IN locale, for example 12345 is shown as "12,345".
     */
    private Format numberFormat = NumberFormat.getNumberInstance(new Locale("en", "in"));
    private InvestmentSummarylist investments;
    private SchemeList schemeList;
    private List<Scheme> selectedSchemeList;
    /**
     * An empty selectedDate means no usable start date, and the validators reject it. An empty
     * maxMount means the scheme sent no maximum, so the maximum-amount check is skipped.
     */
    private String selectedDate = "", maxMount = "";
    /**
     * Long-lived holder for the typed amount and for the target scheme code that responseMethod
     * stores. STPMethod reads only the scheme code from it and builds a fresh bean for everything
     * else.
     */
    private TransferToRequestBean transferToRequestBean;
    /**
     * Filled by responseMethod in the same order as the scheme's detail lists, so index i matches
     * frequency.get(i). onFrequencySelection relies on this to pick the maximum amount.
     */
    private ArrayList<SellMinMaxInstallmentBean> sellMinMaxInstallmentBeen;
    /**
     * Maps each frequency key to its minimum number of installments, kept as the string the server
     * sent; the validators parse it as a double.
     */
    private Map<String,String> installmentMap = new HashMap<>();
    private String TAG = getClass().getName();

    /**
     * True when the holding reports both free units and their value. It switches the proceed
     * button to getValidationForELSS, which caps the amount by the free value.
     */
    private boolean isELSS = false;
    /**
     * Mirrors the first-order checkbox. It decides which date set (first-order or not) is copied
     * into the date lists and whether FirstOrderToday is "Y".
     */
    boolean isFirstOrder = false;
    private String selectedFreq;
    /**
     * Folio number from the last successful scheme-details reply. When the typed folio equals it,
     * ignoring case, the order is treated as an additional purchase.
     */
    String folioNo=null;

    int LoginRole;
    ArrayList<TransactionFolioNo> transactionFolioNo;

    ActivityResultLauncher<Intent> activityResultLaunch = null;
    /**
     * Switched to ACCOUNT_UPDATION just before the account screen is opened from the bank mismatch
     * message.
     */
    public AccountCreationActivity.AccountActionType actionType = AccountCreationActivity.AccountActionType.ACCOUNT_CREATION;

    /**
     * The two kinds of encrypted reply that onSuccessResponse can receive; the value held in stp
     * picks the parser.
     */
    public enum Type {
        BUYMORE_STP,
        AuthTransaction
    }

    @Override
    public void OnInternetListener(Intent intent) {
        // The bar is shown whenever the broadcast lacks a true "network" extra, since a missing
        // extra reads as false.
        super.OnInternetListener(intent);
        if (intent.getBooleanExtra("network", false)) {
            internet_bar.setVisibility(View.GONE);
        } else {
            internet_bar.setVisibility(View.VISIBLE);
        }
    }

    /*==============================Method to Initialize Views===============================*/

    public void init() {



        internet_bar = findViewById(R.id.network_tv);

        // Sets the bar from the current state so that it is correct before the first network
        // broadcast arrives.
        if (Common.isNetworkAvailable(mActivity)) {
            internet_bar.setVisibility(View.GONE);
        } else {
            internet_bar.setVisibility(View.VISIBLE);
        }

        /******************************Frequency Spinner*********************************************/
        frequency = new ArrayList<>();
        // Placeholder entry so the frequency spinner is never empty. getValidation rejects the
        // form while the first entry contains "Frequency".
        frequency.add(getString(R.string.no_Freq_available));
        /**************************date*************************************************/
        date = new ArrayList<>();
        // Same text that showDateAdapter inserts when a frequency has no dates, so the date
        // spinner always has something to show.
        date.add("No Date Available");

        sellMinMaxInstallmentBeen=new ArrayList<>();

        /**************************Mutual Funds*************************************************/
        mutualFunds = new ArrayList<>();
        mutualFunds.add("Select Mutual Fund");

        /*****************************Schemes**************************************************/
        scheme = new ArrayList<>();
        scheme.add("Select Scheme");

        /*****************************Other Schemes**************************************************/
        otherSchemes = new ArrayList<>();
        otherSchemes.add("Schemes");

        /*****************************Spinner Duration**************************************************/
        durationOtherSchemes = new ArrayList<>();
        durationOtherSchemes.add("Weekly");
        durationOtherSchemes.add("Monthly");
        durationOtherSchemes.add("Yearly");


        /*******************************Spinner**************************************************/
        spinner_mutual_fund = findViewById(R.id.spinner_mutual_fund);
        spinner_scheme = findViewById(R.id.spinner_scheme);
        transfer_scheme = findViewById(R.id.transfer_scheme);
        // The target scheme comes from the "schemeList" intent extra, so onCreate must have read
        // it before init runs.
        transfer_scheme.setText(schemeList.getSchemeName());
        spinner_transfer_duration = findViewById(R.id.spinner_transfer_duration);
        transferToRequestBean = new TransferToRequestBean();
        spinner_installment_date = findViewById(R.id.spinner_installment_date);

        tv_name = findViewById(R.id.tv_name);
        tv_equity_type = findViewById(R.id.tv_equity_type);
        tv_units_val = findViewById(R.id.tv_units_val);
        tv_currentvalue_val = findViewById(R.id.tv_currentvalue_val);
        tv_bought_at_val = findViewById(R.id.tv_bought_at_val);
        btn_search = findViewById(R.id.btn_search);
        percentage = findViewById(R.id.percentage);
        tv_units = findViewById(R.id.tv_units);

        txt_min_amount_one_time = findViewById(R.id.txt_min_amount_one_time);
        txt_min_installment = findViewById(R.id.txt_min_installment);

        checkbox_stp_first_order = findViewById(R.id.checkbox_stp_first_order);
        // Runs before onClickListener attaches the checkbox listener, so this first tick does not
        // trigger a date rebuild.
        checkBoxTrueFalse(true);
        edit_number_of_installment = findViewById(R.id.edit_number_of_installment);

        edt_transfer_amount = findViewById(R.id.edt_transfer_amount);
        edit_folio_number = findViewById(R.id.edit_folio_number);
        // Folio numbers are cut at 20 characters. A threshold of 0 lets the suggestion dropdown
        // open with an empty field, which setData relies on.
        edit_folio_number.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});
        edit_folio_number.setThreshold(0);

        ArrayAdapter<String> mutualFundAdapter = new ArrayAdapter<>(this, R.layout.spinner_drop_down_row, mutualFunds);

        spinner_mutual_fund.setAdapter(mutualFundAdapter);
        ArrayAdapter<String> schemeDataAdapter = new ArrayAdapter<>(this, R.layout.spinner_drop_down_row, scheme);

        spinner_scheme.setAdapter(schemeDataAdapter);

        //Recurring date
        frequencyAdapter = new SellRecurringDateAdapter(frequency, this);
        spinner_transfer_duration.setAdapter(frequencyAdapter);

        dateAdapter = new SellRecurringDateAdapter(date, this);
        spinner_installment_date.setAdapter(dateAdapter);

        layout_cancel_btn = findViewById(R.id.layout_cancel_btn);
        layout_cancel_btn.setVisibility(LinearLayout.INVISIBLE);

        txt_module_name = findViewById(R.id.txt_module_name);
        layout_back = findViewById(R.id.layout_back);
        txt_module_name.setText(getString(R.string.txt_heading_stp).toUpperCase());

        layout_back.setOnClickListener(v -> {
                onBackPressed();
        });

        layout_view_detail = findViewById(R.id.layout_view_detail);
        // Opens the detail screen for the target scheme (schemeList), not for the holding being
        // transferred from.
        layout_view_detail.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, ViewDetailsActivity.class);
            intent.putExtra("ISIN", schemeList.getISIN());
            intent.putExtra("SchemeCode", schemeList.getSchemeCode());
            startActivity(intent);
        });

        llFreeUnits = findViewById(R.id.ll_free_units);
        tvFreeUnits = findViewById(R.id.tv_free_units);
        tvFreeValue = findViewById(R.id.tv_free_units_val);

        // Only when both free-unit fields are present does the screen switch into the free-unit
        // mode used by validation.
        if (investments.getFreeUnits() != null && investments.getFreeUnitsValue() != null) {
            isELSS = true;
            llFreeUnits.setVisibility(View.VISIBLE);
            tvFreeUnits.setText(df.format(investments.getFreeUnits()));
            // For example, 150.5 free units worth 23456.7 show as "150.50" and "Rs. 23,456.7".
            tvFreeValue.setText("Rs. " + numberFormat.format(investments.getFreeUnitsValue()));
        } else {
            isELSS = false;
            llFreeUnits.setVisibility(View.GONE);
        }
        txt_msg = findViewById(R.id.txt_msg);
        // Tapping the mobile/email mismatch message sends a call log request through
        // saveCallLogApi instead of opening another screen.
        txt_msg.setOnClickListener(v -> {
            saveCallLogApi();
        });
        txt_branch = findViewById(R.id.txt_branch);
        txt_account_no = findViewById(R.id.txt_account_no);
        txt_title = findViewById(R.id.txt_title);
        txt_bank_name = findViewById(R.id.txt_bank_name);
        layout_bank_details = findViewById(R.id.layout_bank_details);
        // Stays hidden until a successful bank-details reply fills it in
        // getInitialBankDetailsAsPerFolioResponse.
        layout_bank_details.setVisibility(View.GONE);
        txt_mob_no = findViewById(R.id.txt_mob_no);
        txt_email = findViewById(R.id.txt_email);
        bank_msg = findViewById(R.id.bank_msg);
        // Reads activityResultLaunch when tapped. The launcher is registered further down in init,
        // so it is set long before any tap can happen.
        bank_msg.setOnClickListener(v -> {
            actionType = AccountCreationActivity.AccountActionType.ACCOUNT_UPDATION;
            Intent intent = new Intent(mActivity, AccountCreationActivity.class);
            intent.putExtra("ums_id", EditProfileManager.getClientCreationBean());
            intent.putExtra("sell", "true");
            activityResultLaunch.launch(intent);
        });

        // After the account update screen returns OK, reload the bank details and re-check authentication
        activityResultLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            try {
                Utils.showLog("result.getResultCode()", "->" + result.getResultCode());
                // The follow-up calls are posted to the main looper so that they run, and touch
                // views, on the UI thread after the result callback has returned.
                Handler mainHandler = new Handler(Looper.getMainLooper());

                mainHandler.post(() -> {
                    if (result.getResultCode() == RESULT_OK) {
                        try {
                            Utils.showLog("Sell Investment", "");
                            apiForGetInitialBankDetailsAsPerFolio();
                            // Sets stp to AuthTransaction again, so the next encrypted reply is
                            // parsed as authentication. No scheme-details request is waiting at
                            // this point, so sendWaitingSchemeDetails does nothing afterwards.
                            AuthenticateTransactionApi();

                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.showLog("Exception", "-> " + e.getCause());
                        }
                    }
                });
            } catch (Exception e) {
                Utils.showLog("Exception", "->" + e.getCause());
                e.printStackTrace();
            }
        });
        // Both requests start when the screen opens. The authentication request sets stp before it
        // is sent, and onPostCreate holds the scheme details request back until its reply.
        apiForGetInitialBankDetailsAsPerFolio();
        // If building the request throws before stp is set, stp stays null and onPostCreate sends
        // the scheme-details request straight away.
        AuthenticateTransactionApi();

        // Needs investments and the folio view to be in place, which is why it comes last in init.
        setData();
    }
    /**
     * Sends the holding's RTA scheme code, folio, AMC code and client code as an encrypted
     * request. Its reply comes back in onSuccessResponse under Type.AuthTransaction.
     */
    private void AuthenticateTransactionApi() {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("SchemeCode", investments.getRTASchemeCode());
            requestObject.put("FolioNo", investments.getFolioNo());
            requestObject.put("AMCCode", investments.getaMCCode());
            requestObject.put("clientcode", EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE());
            // stp must be set before the send so that the reply is parsed as authentication and
            // not as scheme details.
            stp = Type.AuthTransaction;
            executeJsonObjectRequest_Encrypt(1, "https://api.fundapp.example/api/AuthenticateTransaction", requestObject.toString(), SellInvestmentActivity.class.getSimpleName(), "AuthenticateTransaction");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs only when there is a network and the holding has a non-empty folio; otherwise the bank
     * section simply stays hidden.
     */
    private void apiForGetInitialBankDetailsAsPerFolio() {
        if (Common.isNetworkAvailable(this)) {
            try {
                if (investments.getFolioNo() != null && !investments.getFolioNo().isEmpty()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Foliono", investments.getFolioNo());
                        jsonObject.put("token", SharedPrefrenceDataMethods.getToken(this));
                        // The reply comes back to onResponse with api code 10042, which routes it
                        // to getInitialBankDetailsAsPerFolioResponse.
                        new ApiClient().apiRequest(ApiClient.getClient().GetInitialBankDetailsAsPerFolio(investments.getFolioNo(), SharedPrefrenceDataMethods.getToken(this)), this, 10042, mActivity, SellInvestmentActivity.class.getSimpleName(), jsonObject, "init()");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Keeps the checked state, the selected state and isFirstOrder in step, so the date lists and
     * STPMethod see the same value as the box.
     */
    private void checkBoxTrueFalse(boolean booleanValue) {
        checkbox_stp_first_order.setChecked(booleanValue);
        checkbox_stp_first_order.setSelected(booleanValue);
        isFirstOrder = booleanValue;
    }

    /*==============================Method to Initialize Button Click===============================*/
    private void onClickListener() {
        edt_transfer_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the typed amount into transferToRequestBean on every keystroke; an empty
                // field stores "".
                String amount = edt_transfer_amount.getText().toString();

                if (amount.length() == 0) {
                    transferToRequestBean.setInstallmentAmount("");
                } else {
                    transferToRequestBean.setInstallmentAmount(amount);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        checkbox_stp_first_order.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Routes both states through checkBoxTrueFalse so that isFirstOrder is updated before
            // the dates are rebuilt.
            if (isChecked) {
                checkBoxTrueFalse(true);
            } else {
                checkBoxTrueFalse(false);
            }

            // Dates are rebuilt only once scheme details have loaded. checkFirstOrder refills the
            // date list for selectedFreq and showDateAdapter shows it and picks its first entry.
            if (null != selectedSchemeList && selectedSchemeList.size() > 0) {
                checkFirstOrder(selectedSchemeList.get(0), date);
                showDateAdapter(date);
            }
        });

        // Spinner positions index straight into the frequency and date lists, so those lists must
        // match what the adapters show.
        spinner_transfer_duration.setOnItemSelectedListener((view, itemView, itemPosition, itemId) -> onFrequencySelection(itemPosition));

        spinner_installment_date.setOnItemSelectedListener((view, itemView, itemPosition, itemId) -> ondateSelection(itemPosition));


        btn_search.setOnClickListener(v -> {
            // Free-unit holdings go through the validator that caps the amount by the free value;
            // others are capped by the current total value.
            if (!isELSS) {
                if (getValidation()) {
                    STPMethod();
                }
            } else {
                if (getValidationForELSS()) {
                    STPMethod();
                }
            }

        });
    }

    /**
     * Uses the chosen frequency to refresh the dates, the minimum-amount label, the
     * minimum-installments hint and the maximum amount.
     */
    private void onFrequencySelection(int position) {
        if (null != frequency && frequency.size() > 0) {
            selectedFreq = frequency.get(position);
            // Each new frequency resets first-order to checked. If the box was unchecked,
            // setChecked fires its listener, which rebuilds the dates for the new selectedFreq
            // before commonCodeToSetDate runs.
            checkBoxTrueFalse(true);
            commonCodeToSetDate(date, frequencyAdapter.getItem(position));
            methodForMinAdditionalValueHandling(selectedFreq);
            // installmentMap is keyed by frequency, so the hint shows the minimum number of
            // installments for the chosen frequency.
            String installment = getString(R.string.txt_hint_installment) + installmentMap.get(selectedFreq);
            txt_min_installment.setText(installment);
            // Depends on sellMinMaxInstallmentBeen being in the same order as frequency, which
            // responseMethod builds from the same detail lists.
            maxMount=sellMinMaxInstallmentBeen.get(position).getSIPMAXIMUMINSTALLMENTAMOUNT();
        }

    }

    private void ondateSelection(int position) {
        if (null != date && date.size() > 0) {
            // Stores the text of the chosen date, which STPMethod sends as the start date.
            selectedDate = date.get(position);
        } else {
            selectedDate = "";
        }
    }

    /**
     * One single-entry map per scheme detail list, mapping a frequency key to its start dates. It
     * is read from the first scheme's parsed data in responseMethod.
     */
    List<Map<String, List<String>>> frequencyMapsList;

    /**
     * Refills datelist in place with the dates of the first map that has freqType as a key, then
     * shows them. With no match or no maps, the list ends up holding only the placeholder.
     */
    private void commonCodeToSetDate(ArrayList<String> datelist, String freqType) {
        datelist.clear();
        if (null != frequencyMapsList && frequencyMapsList.size() > 0) {
            for (int count = 0; count < frequencyMapsList.size(); count++) {
                if (frequencyMapsList.get(count).containsKey(freqType)) {
                    List<String> dateList = frequencyMapsList.get(count).get(freqType);
                    // requireNonNull fails fast if a key is present but mapped to null.
                    datelist.addAll(Objects.requireNonNull(dateList));
                    break;
                }
            }

        }
        showDateAdapter(datelist);
    }

    private void showDateAdapter(ArrayList<String> listDate) {
        // A non-empty list makes its first date the default selection, so the user need not touch
        // the date spinner.
        if (listDate.size() > 0) {
            dateAdapter.refresh(listDate);
            selectedDate = listDate.get(0);
        } else {
            // An empty list gets the placeholder for display, while selectedDate is cleared so
            // that validation still rejects the form.
            listDate.add("No Date Available");
            dateAdapter.refresh(listDate);
            selectedDate = "";
        }
    }

    //***new code for STP
    private boolean getValidation() {
        // The checks run in a fixed order and stop at the first failure, each showing its own
        // dialog. The earlier emptiness checks make sure the later parseDouble calls get text.
        if (frequency.size() > 0 && !frequency.get(0).contains("Frequency")) {
            if (TextUtils.isEmpty(edt_transfer_amount.getText().toString())) {
                Utility.showDialogValidation(this, getResources().getString(R.string.validation_enter_amount));
                return false;
            } else if (selectedDate.isEmpty()) {
                Utility.showDialogValidation(this, getResources().getString(R.string.valid_stp_date));
                return false;
            } else if (TextUtils.isEmpty(edit_number_of_installment.getText().toString())) {
                Utility.showDialogValidation(this, getResources().getString(R.string.validation_no_of_installment));
                return false;
            } else if (TextUtils.isEmpty(edit_folio_number.getText().toString())) {
                Utility.showDialogValidation(this, getResources().getString(R.string.validation_enter_folio_number));
                return false;
            } else if (investments.getCurrentTotalValue() != null && Double.parseDouble(edt_transfer_amount.getText().toString()) > investments.getCurrentTotalValue()) {
                Utility.showDialogValidation(this, getString(R.string.valid_stp_amount));
                return false;
            } else if (Double.parseDouble(edt_transfer_amount.getText().toString())<Double.parseDouble(minimumAmount())) {
                Utility.showDialogValidation(this, "Minimum investment amount in "+selectedSchemeList.get(0).getSchemeName()+" is Rs. " + numberFormat.format(new BigDecimal(minimumAmount())));

                return false;
            } else if (Double.parseDouble(edit_number_of_installment.getText().toString())<Double.parseDouble(installmentMap.get(selectedFreq))){
                Utility.showDialogValidation(this,getString(R.string.valid_min_installment_recurring) + installmentMap.get(selectedFreq));
                return false;
            } else if (!TextUtils.isEmpty(maxMount)) {
                if (Double.parseDouble(edt_transfer_amount.getText().toString()) > Double.parseDouble(maxMount)) {
                    Utility.showDialogValidation(this, String.format(getString(R.string.valid_stp_amount_max), numberFormat.format(new BigDecimal(maxMount))));
                    return false;
                }
                return true;
            } else {
                return true;
            }
        } else {
            Utility.showDialogValidation(this, getString(R.string.valid_stp_frequency_date));
            return false;
        }
    }

    private boolean getValidationForELSS() {
        // Same checks in the same order as getValidation, except that the amount is capped by the
        // free-units value instead of the current total value.
        if (frequency.size() > 0 && !frequency.get(0).contains("Frequency")) {
            if (TextUtils.isEmpty(edt_transfer_amount.getText().toString())) {
                Utility.showDialogValidation(this, getResources().getString(R.string.validation_enter_amount));
                return false;
            } else if (selectedDate.isEmpty()) {
                Utility.showDialogValidation(this, getResources().getString(R.string.valid_stp_date));
                return false;
            } else if (TextUtils.isEmpty(edit_number_of_installment.getText().toString())) {
                Utility.showDialogValidation(this, getResources().getString(R.string.validation_no_of_installment));
                return false;
            } else if (TextUtils.isEmpty(edit_folio_number.getText().toString())) {
                Utility.showDialogValidation(this, getResources().getString(R.string.validation_enter_folio_number));
                return false;
            } else if (Double.parseDouble(edt_transfer_amount.getText().toString()) > investments.getFreeUnitsValue()) {
                Utility.showDialogValidation(mActivity, String.format(mActivity.getString(R.string.elss_reedeem_amounts_validation), String.valueOf(investments.getFreeUnitsValue())));
                return false;
            } else if (Double.parseDouble(edt_transfer_amount.getText().toString())<Double.parseDouble(minimumAmount())) {
                Utility.showDialogValidation(this, "Minimum investment amount in "+selectedSchemeList.get(0).getSchemeName()+" is Rs. " + numberFormat.format(new BigDecimal(minimumAmount())));
                return false;
            } else if (Double.parseDouble(edit_number_of_installment.getText().toString())<Double.parseDouble(installmentMap.get(selectedFreq))){
                Utility.showDialogValidation(this,getString(R.string.valid_min_installment_recurring) + installmentMap.get(selectedFreq));
                return false;
            } else if (!TextUtils.isEmpty(maxMount)) {
                if (Double.parseDouble(edt_transfer_amount.getText().toString()) > Double.parseDouble(maxMount)) {
                    Utility.showDialogValidation(this, String.format(getString(R.string.valid_stp_amount_max), numberFormat.format(new BigDecimal(maxMount))));
                    return false;
                }
                return true;
            } else {
                return true;
            }
        } else {
            Utility.showDialogValidation(this, getString(R.string.valid_stp_frequency_date));
            return false;
        }
    }


    private void STPMethod() {
        // Builds a new request bean from the current inputs and passes it, together with the
        // holding and the target scheme, to the confirmation screen. It must run only after
        // validation, because it parses the installment count.
        TransferToRequestBean bean = new TransferToRequestBean();

        // Same test as methodForMinAdditionalValueHandling: the typed folio must equal, ignoring
        // case, the folio from the scheme-details reply for the order to be "Additional".
        if(folioNo != null && !TextUtils.isEmpty(folioNo) && edit_folio_number.getText().toString().equalsIgnoreCase(folioNo)){
            bean.setBuySellType("Additional");
        }else{
            bean.setBuySellType("Fresh");
        }


        bean.setClientCode(EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE());

        // A stored EUIN number means the declaration is "Y" and the number is sent; otherwise "N"
        // with an empty number.
        if (SharedPrefrenceDataMethods.getEUINumber("EUIN Number.", mActivity).length() > 0) {
            bean.setEUINDecleration("Y");
            bean.setEUINNumber(SharedPrefrenceDataMethods.getEUINumber("EUIN Number.", mActivity));
        } else {
            bean.setEUINDecleration("N");
            bean.setEUINNumber("");
        }
        if (isFirstOrder) {
            bean.setFirstOrderToday("Y");
        } else {
            bean.setFirstOrderToday("N");
        }
        bean.setFolioNumber(TextUtils.isEmpty(edit_folio_number.getText().toString()) ? "" : edit_folio_number.getText().toString());
        bean.setFrequencyType(selectedFreq);
        bean.setFromBseSchemeCode(investments.getRTASchemeCode());
        bean.setInstallmentAmount(edt_transfer_amount.getText().toString());
        bean.setInternalRefNumber("");
        // Integer parse of the installment field; for example "12" gives 12 transfers.
        bean.setNoOfTransfers(Integer.parseInt(edit_number_of_installment.getText().toString()));
        bean.setRemarks("");

        bean.setSettelmentDate("");
        bean.setStartDate(selectedDate);

        bean.setSubBrokerArn(SharedPrefrenceDataMethods.getARNNumber("ARNN Number.", mActivity));
        bean.setSubBrokerCode(SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mActivity));

        bean.setTumsId(EditProfileManager.getClientCreationBean().getClientMasterMFD().getUmsId());
        bean.setTransactionMode("p");

        // The target scheme code comes from the first detail list of the scheme-details reply, as
        // stored by responseMethod; it stays unset until that reply succeeds.
        bean.setToBseSchemeCode(transferToRequestBean.getToBseSchemeCode());
        Intent intent = new Intent(this, ABCConfirmInvestment.class);
        // ABCConfirmInvestment receives the bean as "data", the holding as "main" and the target
        // scheme as "schemeList".
        intent.putExtra("data", bean);
        intent.putExtra("main", investments);
        intent.putExtra("schemeList", schemeList);
        startActivity(intent);
    }

    /**
     * Handles the scheme-details reply. It saves the reply through DatabaseManager, reads the
     * schemes back, and from the first scheme builds the frequency list, installment limits, dates
     * and minimum amount that the screen shows.
     */
    private void responseMethod(JSONObject jsonObject) {
        Gson gson = new Gson();

        // The one-time SIP data is cleared before parsing, whatever the reply status turns out to
        // be.
        DatabaseManager.getInstance(mActivity).clearSipOneTimeData();
        BuyMoreInvestmentResponse response = gson.fromJson(jsonObject.toString(), BuyMoreInvestmentResponse.class);

        if (response != null && response.getResponse().getStatusCode() == 200) {
            selectedSchemeList.clear();
            // selectedSchemeList is refilled from the database after saving the reply, so it holds
            // what the database returns, not the raw JSON.
            DatabaseManager.getInstance(mActivity).saveStpData(jsonObject);
            selectedSchemeList.addAll(DatabaseManager.getInstance(mActivity).getSchemeList());
            folioNo = response.getFolioNo();
            if (null != selectedSchemeList && selectedSchemeList.size() > 0) {

                for (int count = 0; count < selectedSchemeList.size(); count++) {
                    // Each scheme's one-time order gets its own scheme code, and its folio
                    // suggestions are looked up by AMC code and client code.
                    selectedSchemeList.get(count).getXsipOneTimeOrderTransaction().setSchemeCd(selectedSchemeList.get(count).getSchemeCode());
                    selectedSchemeList.get(count).setTransactionFolioNo(DatabaseManager.getInstance(mActivity).getTransactionFolioNo(selectedSchemeList.get(count).getAMCCode(),EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE()));
                        if (null != selectedSchemeList.get(count).getSipSchemeDetailsLists() && selectedSchemeList.get(count).getSipSchemeDetailsLists().size() > 0) {

                        // The SIP transaction takes the scheme code of the first detail list, when
                        // there is one.
                        selectedSchemeList.get(count).getXsipTransaction().setSchemeCd(selectedSchemeList.get(count).getSipSchemeDetailsLists().get(0).getSipSchemeDetails().getSchemeCode());
                    }
                }
                if (null != selectedSchemeList.get(0).getSipSchemeDetailsLists() && selectedSchemeList.get(0).getSipSchemeDetailsLists().size() > 0) {
                    transferToRequestBean.setToBseSchemeCode(selectedSchemeList.get(0).getSipSchemeDetailsLists().get(0).getSipSchemeDetails().getSchemeCode());
                }
                // Must run before frequencyMapsList is read, since it fills the parsed frequency
                // data that is read below.
                parseSchemeAndUpdateMap(selectedSchemeList);
                sellMinMaxInstallmentBeen.clear();
                // The condition is checked again on each pass and stops at once if the first
                // scheme has no detail lists. Row count is the index into
                // sellMinMaxInstallmentBeen.
                for (int count = 0;null!=selectedSchemeList&&null!=selectedSchemeList.get(0).getSipSchemeDetailsLists()&&count<selectedSchemeList.get(0).getSipSchemeDetailsLists().size();count++){
                    // A repeated frequency key overwrites the earlier minimum in installmentMap,
                    // while a bean is still added for every row.
                    installmentMap.put(selectedSchemeList.get(0).getSipSchemeDetailsLists().get(count).getSipSchemeDetails().getSIPFREQUENCY(),selectedSchemeList.get(0).getSipSchemeDetailsLists().get(count).getSipSchemeDetails().getSIPMINIMUMINSTALLMENTNUMBERS());
                    SellMinMaxInstallmentBean sellMinMaxInstallmentBean= new SellMinMaxInstallmentBean();
                    sellMinMaxInstallmentBean.setSIPMAXIMUMINSTALLMENTAMOUNT(selectedSchemeList.get(0).getSipSchemeDetailsLists().get(count).getSipSchemeDetails().getSIPMAXIMUMINSTALLMENTAMOUNT());
                    sellMinMaxInstallmentBean.setSIPMINIMUMINSTALLMENTAMOUNT(selectedSchemeList.get(0).getSipSchemeDetailsLists().get(count).getSipSchemeDetails().getSIPMINIMUMINSTALLMENTAMOUNT());
                    sellMinMaxInstallmentBean.setSIPMAXIMUMINSTALLMENTNUMBERS(selectedSchemeList.get(0).getSipSchemeDetailsLists().get(count).getSipSchemeDetails().getSIPMAXIMUMINSTALLMENTNUMBERS());
                    sellMinMaxInstallmentBean.setSIPMINIMUMINSTALLMENTNUMBERS(selectedSchemeList.get(0).getSipSchemeDetailsLists().get(count).getSipSchemeDetails().getSIPMINIMUMINSTALLMENTNUMBERS());
                    sellMinMaxInstallmentBeen.add(sellMinMaxInstallmentBean);
                }

                frequency.clear();
                // Each map holds one frequency key, so frequency gets one key per detail list in
                // the same order as sellMinMaxInstallmentBeen.
                frequencyMapsList = selectedSchemeList.get(0).getSipParsedSchemeData().getSchemeFrequencyByType();

                for (Map<String, List<String>> hashMap : frequencyMapsList) {
                    frequency.addAll(hashMap.keySet());
                }
                // The first frequency becomes the default, and its maximum amount and
                // minimum-installment hint are shown without any spinner event.
                if (frequency.size() > 0) {
                    selectedFreq = frequency.get(0);
                    maxMount = sellMinMaxInstallmentBeen.get(0).getSIPMAXIMUMINSTALLMENTAMOUNT();
                    String installment = getString(R.string.txt_hint_installment) + installmentMap.get(frequency.get(0));
                    txt_min_installment.setText(installment);
                } else {
                    // With no frequencies the placeholder goes back in, so getValidation blocks
                    // the proceed button.
                    frequency.add(getString(R.string.no_Freq_available));
                }


                frequencyAdapter.refresh(frequency);
                // Fills the date spinner for the default frequency; selectedFreq can be null here
                // only when no frequency arrived.
                commonCodeToSetDate(date, selectedFreq);
                methodForMinAdditionalValueHandling(selectedFreq);
            }
        }
    }

    /**
     * The minimum the checks enforce: the same one the screen shows, worked out again for the
     * folio as typed now (AdditionalPurchaseAmountMultiple for an "Additional" folio, else the
     * frequency's minimum).
     */
    private String minimumAmount() {
        // Called first so that the label and the scheme's MinSipAmount match the value returned
        // below.
        methodForMinAdditionalValueHandling(selectedFreq);
        if (folioNo != null && !TextUtils.isEmpty(folioNo) && edit_folio_number.getText().toString().equalsIgnoreCase(folioNo)) {
            return String.valueOf(selectedSchemeList.get(0).getAdditionalPurchaseAmountMultiple());
        }
        return selectedSchemeList.get(0).getFrequencyMap().get(selectedFreq);
    }

    private void methodForMinAdditionalValueHandling(String frequencyType) {
        String minAmountValueAdditional;
        // Same folio test as STPMethod. An additional purchase shows the scheme's
        // AdditionalPurchaseAmountMultiple as the minimum. A fresh one shows the minimum for this
        // frequency, blank when the scheme has none. Either way the value is also stored as the
        // scheme's MinSipAmount.
        if (folioNo != null && !TextUtils.isEmpty(folioNo) && edit_folio_number.getText().toString().equalsIgnoreCase(folioNo)) {
            minAmountValueAdditional = getString(R.string.txt_min_amount) + NumberFormat.getNumberInstance().format((selectedSchemeList.get(0).getAdditionalPurchaseAmountMultiple()));
            selectedSchemeList.get(0).setMinSipAmount(String.valueOf(selectedSchemeList.get(0).getAdditionalPurchaseAmountMultiple()));
        } else {
            // A frequency missing from the scheme's frequency map shows only the label prefix
            // instead of failing on the number format.
            minAmountValueAdditional = getString(R.string.txt_min_amount) + (selectedSchemeList.get(0).getFrequencyMap().get(frequencyType) != null ? NumberFormat.getNumberInstance().format(new BigDecimal(selectedSchemeList.get(0).getFrequencyMap().get(frequencyType))) : "");
            selectedSchemeList.get(0).setMinSipAmount(selectedSchemeList.get(0).getFrequencyMap().get(frequencyType));
        }
        txt_min_amount_one_time.setText(minAmountValueAdditional);
    }

    //For Buy more Scheme Details
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // init has normally set stp to AuthTransaction by now, so the scheme-details request waits
        // for the authentication reply. Otherwise it is sent at once.
        if (stp == Type.AuthTransaction) {
            schemeDetailsWaiting = true;
        } else {
            getSchemeDetailsForStp();
        }
    }

    /**
     * Sends the scheme details request held back by onPostCreate, once the authentication reply
     * (or its error) has come.
     */
    private void sendWaitingSchemeDetails() {
        // The flag is cleared before sending, so a second reply or error cannot send the request
        // twice.
        if (schemeDetailsWaiting) {
            schemeDetailsWaiting = false;
            getSchemeDetailsForStp();
        }
    }

    @Override
    public void onErrorResponse(ErrorResponse errorResponse) {
        super.onErrorResponse(errorResponse);
        // Errors also release the wait, so the scheme details still load when authentication
        // fails.
        sendWaitingSchemeDetails();
    }

    private void getSchemeDetailsForStp() {
        // Switches stp before sending, so the next encrypted reply is parsed by responseMethod.
        stp = Type.BUYMORE_STP;
        getBuyMoreSchemeDetailsForSTP schemeDetailsForStp = new getBuyMoreSchemeDetailsForSTP();

        schemeDetailsForStp.setSchemeCode(schemeList.getSchemeCode());
        schemeDetailsForStp.setClientCode(EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE());

        UserRequest userRequest = new UserRequest();

        // The request carries the stored user id, the login role read in onCreate, "App", the
        // build flavor and the device info; the IP address is sent empty.
        userRequest.setUid(SharedPrefrenceDataMethods.getUserUid("Get User Uid Code", mActivity));
        userRequest.setIPAddress("");
        userRequest.setLoggedInRoleId(LoginRole);
        userRequest.setAppOrWeb("App");
        userRequest.setSource(Utility.getFlavor());
        userRequest.setDeviceInfo(Utility.getDeviceInfo(mActivity));

        schemeDetailsForStp.setUserRequest(userRequest);

        executeJsonObjectRequest_Encrypt(
                1,
                "https://api.fundapp.example/api/getBuyMoreSchemeDetailsForSTP_V1",
                new GsonBuilder().serializeNulls().create().toJson(schemeDetailsForStp),
                ABCActivityInvestment.class.getSimpleName(),
                "GETBUYMORESCHEMEDETAILSFORSTP"
        );
    }

    /*=====================================Set Data======================================*/

    public void setData() {
        // Fills the holding summary and sets up folio suggestions. It reads investments fields
        // directly and needs the views bound by init.
        tv_name.setText(investments.getSchemeName());
        tv_equity_type.setText(investments.getSchemeCategoryType());
        // A null or zero NAV shows as empty text instead of "Rs.0".
        tv_units_val.setText((investments.getNAV() != null && investments.getNAV() != 0) ? "Rs." + numberFormat.format(investments.getNAV()) : "");
        tv_units.setText(investments.getUnits() != null ? df.format(investments.getUnits()) : "");
        // intValue drops the paise before formatting; for example 12345.67 is shown as "Rs.
        // 12,345".
        tv_currentvalue_val.setText((investments.getCurrentTotalValue() != null && investments.getCurrentTotalValue() != 0) ? "Rs. " + numberFormat.format(investments.getCurrentTotalValue().intValue()) : "");
        tv_bought_at_val.setText((investments.getTotalInvestment() != null && investments.getTotalInvestment() != 0) ? "Rs. " + numberFormat.format(investments.getTotalInvestment().intValue()) : "");
        // The direction text is compared ignoring case. Any value other than "Down" or "UP" hides
        // the percentage view.
        if (investments.getArrowDirection().equalsIgnoreCase("Down")) {
            // The minus sign is stripped because the down arrow and the colour already show the
            // direction; for example -3.456 is shown as "3.46%".
            percentage.setText((investments.getChangePercentage() != null) ? df.format(investments.getChangePercentage()).replaceAll("-","") + "%" : "");
            percentage.setTextColor(Color.parseColor("#C7080F"));
            percentage.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.orange_arrow), null);
        } else if (investments.getArrowDirection().equalsIgnoreCase("UP")) {
            percentage.setText((investments.getChangePercentage() != null) ? df.format(investments.getChangePercentage()) + "%" : "");
            percentage.setTextColor(Color.parseColor("#0C9A21"));
            percentage.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.green_arrow), null, null, null);
        } else {
            percentage.setVisibility(View.INVISIBLE);
        }


        // Folio suggestions are the stored transaction folios for the holding's AMC and the
        // logged-in client.
        transactionFolioNo = DatabaseManager.getInstance(mActivity).getTransactionFolioNo(investments.getaMCCode(), EditProfileManager.clientCreationBean.getClientMasterMFD().getCLIENTCODE());
        FolioNumberAdapter folioNumberAdapter =  new FolioNumberAdapter(this, transactionFolioNo);
        edit_folio_number.setAdapter(folioNumberAdapter);
        // Set before the watcher below is attached, so filling in the holding's folio does not
        // open the dropdown.
        edit_folio_number.setText(investments.getFolioNo());
        edit_folio_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field opens the full suggestion list, which works because the
                // threshold was set to 0.
                if(s.toString().length()<= 0)
                    edit_folio_number.showDropDown();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edit_folio_number.setOnFocusChangeListener((view, hasFocus) -> {
            // Focusing an empty field also opens the dropdown.
            if((hasFocus && edit_folio_number.getText().length() <= 0))
                edit_folio_number.showDropDown();
        });
    }

    /**
     * Fills and shows the bank section only for a 200 status with a non-null ObjectResponse. Any
     * parse or read failure is caught and leaves the section hidden.
     */
    private void getInitialBankDetailsAsPerFolioResponse(Response<ResponseBody> response) {
        try {
            String responseData = response.body().string();
            JSONObject jsonObject = new JSONObject(responseData);
            Gson gson = new Gson();
            GetInitialBankDetailsAsPerFolioModel getInitialBankDetailsAsPerFolioModel = gson.fromJson(jsonObject.toString(), GetInitialBankDetailsAsPerFolioModel.class);
            if (null != getInitialBankDetailsAsPerFolioModel && getInitialBankDetailsAsPerFolioModel.getResponse() != null && getInitialBankDetailsAsPerFolioModel.getResponse().getStatusCode() == 200 && getInitialBankDetailsAsPerFolioModel.getObjectResponse() != null) {
                // Show the bank details of the folio
                layout_bank_details.setVisibility(View.VISIBLE);
                txt_title.setText(getInitialBankDetailsAsPerFolioModel.getObjectResponse().getContent());
                // Each value gets a ": " prefix so it lines up with its label.
                txt_bank_name.setText(": " + getInitialBankDetailsAsPerFolioModel.getObjectResponse().getBank_Name());
                txt_account_no.setText(": " + getInitialBankDetailsAsPerFolioModel.getObjectResponse().getBankAccountNo());
                txt_branch.setText(": " + getInitialBankDetailsAsPerFolioModel.getObjectResponse().getBank_Branch());
                txt_mob_no.setText(": " + getInitialBankDetailsAsPerFolioModel.getObjectResponse().getMobile());
                txt_email.setText(": " + getInitialBankDetailsAsPerFolioModel.getObjectResponse().getEmail());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.abc_investment_layout);
        Utils.showLog("Open_ABCActivityInvestment", "OK");

        setStatusBarColor(R.color.color_790023);

        LoginRole = SharedPrefrenceDataMethods.getLoginRole("LOGIN ROLE", mActivity);

        // Both extras must be present, because init and setData read them without null checks.
        investments = getIntent().getParcelableExtra("InvestmentData");
        schemeList = getIntent().getParcelableExtra("schemeList");
        new SchemeList().setSchemeName("Please select Scheme");
        // Created before init so that the checkbox listener and the validators can test it safely
        // before the scheme details arrive.
        selectedSchemeList = new ArrayList<>();
        init();
        // The listeners are attached after init, so the setup done in init does not fire them.
        onClickListener();
    }

    @Override
    public void onError(Response<ResponseBody> response, int apiCode, Activity activity) {
        // Retrofit-side errors only dismiss the progress dialog; they do not release a waiting
        // scheme-details request.
        Common.dismisDialog();
    }

    @Override
    public void onFailure(Throwable t, int apiCode, Activity activity) {
        Common.dismisDialog();
        if (t != null) {
            t.printStackTrace();
        }
    }

    @Override
    public void onResponse(Response<ResponseBody> response, int apiCode, Activity activity) {
        // Only replies for this activity are handled, and only api code 10042 has a handler.
        // Replies for another activity just dismiss the dialog.
        if (activity == mActivity) {
            switch (apiCode) {
                case 10042:
                    Common.dismisDialog();
                    getInitialBankDetailsAsPerFolioResponse(response);
                    break;
                default:
                    break;

            }
        } else {
            Common.dismisDialog();
        }
    }

    @Override
    public void onSuccessResponse(JSONObject jsonObject) {
        super.onSuccessResponse(jsonObject);
        // The same callback serves both encrypted requests, so the value of stp at reply time
        // decides how the JSON is read.
        if (stp == Type.BUYMORE_STP) {
            responseMethod(jsonObject);
        } else if (stp == Type.AuthTransaction) {
            try {
                Gson gson = new Gson();
                AuthTransactionResponse response = gson.fromJson(jsonObject.toString(), AuthTransactionResponse.class);
                // Nothing changes on screen unless the reply has status 200 and an ObjectResponse.
                if (null != response && response.getResponse() != null && response.getResponse().getStatusCode() == 200 && response.getObjectResponse() != null) {
                    // A failed bank check hides the proceed button even when there is no message
                    // to show.
                    if (!response.getObjectResponse().getBankAuthenticated()) {
                        // Bank not matched: show the message as html and hide the proceed button
                        if (response.getObjectResponse().getBankNotMatchedMessage() != null && !TextUtils.isEmpty(response.getObjectResponse().getBankNotMatchedMessage())) {
                            bank_msg.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                bank_msg.setText(Html.fromHtml(response.getObjectResponse().getBankNotMatchedMessage(), Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                bank_msg.setText(Html.fromHtml(response.getObjectResponse().getBankNotMatchedMessage()));
                            }
                        }
                        btn_search.setVisibility(View.GONE);
                    }

                    // Only when neither mobile nor email is verified is the proceed button hidden
                    // for this reason. If only one is verified, the message is shown but the
                    // button stays visible.
                    if (!response.getObjectResponse().getMobileAuthenticated() && !response.getObjectResponse().getEmailAuthenticated()) {
                        // Neither mobile nor email matched: hide the proceed button and show the message
                        btn_search.setVisibility(View.GONE);
                        if (response.getObjectResponse().getEmailOrMobileNotMatchedMessage() != null && !TextUtils.isEmpty(response.getObjectResponse().getEmailOrMobileNotMatchedMessage())) {
                            txt_msg.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                txt_msg.setText(Html.fromHtml(response.getObjectResponse().getEmailOrMobileNotMatchedMessage(), Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                txt_msg.setText(Html.fromHtml(response.getObjectResponse().getEmailOrMobileNotMatchedMessage()));
                            }
                        }
                    } else if (response.getObjectResponse().getMobileAuthenticated() && response.getObjectResponse().getEmailAuthenticated()) {
                        // Both mobile and email matched: clear the message
                        txt_msg.setVisibility(View.GONE);
                        txt_msg.setText("");
                    } else {
                        // Only one of mobile or email matched: show the message
                        if (response.getObjectResponse().getEmailOrMobileNotMatchedMessage() != null && !TextUtils.isEmpty(response.getObjectResponse().getEmailOrMobileNotMatchedMessage())) {
                            txt_msg.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                txt_msg.setText(Html.fromHtml(response.getObjectResponse().getEmailOrMobileNotMatchedMessage(), Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                txt_msg.setText(Html.fromHtml(response.getObjectResponse().getEmailOrMobileNotMatchedMessage()));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the authentication reply whatever its content, and even if parsing threw,
            // so the scheme details always follow it.
            sendWaitingSchemeDetails();
        }
    }


    /**
     * For each scheme, builds one frequency-to-dates map per detail list, choosing the first-order
     * or other date set by isFirstOrder, and stores the results in the scheme's parsed data.
     */
    private void parseSchemeAndUpdateMap(List<Scheme> selectedSchemeList) {
        Map<String, ArrayList<Map<String, ArrayList<String>>>> schemeDetailsMap = new HashMap<String, ArrayList<Map<String, ArrayList<String>>>>();
        Map<String, List<SipSchemeDetails>> schemeDetailsObjectMap = new HashMap<>();

        for(Scheme scheme : selectedSchemeList){
            List<Map<String, ArrayList<String>>> frequencyMapsList = new ArrayList<>();
            List<SipSchemeDetails> sipSchemeDetailsList = new ArrayList<>();
            for(SipSchemeDetailsList detailsList : scheme.getSipSchemeDetailsLists() != null ? scheme.getSipSchemeDetailsLists() : new ArrayList<SipSchemeDetailsList>()){
                ArrayList<String> dateList = new ArrayList<>();
                Map<String, ArrayList<String>> frequencyMap = new HashMap<>();

                if (isFirstOrder) {
                    // Only the first SIPFREQUENCY entry of each detail list supplies the dates
                    // here; checkFirstOrder instead looks for the entry matching selectedFreq.
                    dateList.addAll(detailsList.getSIPFREQUENCY().get(0).getFirstOrderSIPDATES());
                } else {
                    dateList.addAll(detailsList.getSIPFREQUENCY().get(0).getWithoutFirstOrderSIPDates());
                }

                frequencyMap.put(detailsList.getSipSchemeDetails().getSIPFREQUENCY(), dateList);

                frequencyMapsList.add(frequencyMap);

                SipSchemeDetails sipSchemeDetails = detailsList.getSipSchemeDetails();
                sipSchemeDetailsList.add(sipSchemeDetails);
            }
            // schemeDetailsMap builds up across the loop, so each scheme gets a copy holding its
            // own entry and those of the schemes before it. schemeDetailsObjectMap is one object
            // shared by every scheme.
            schemeDetailsMap.put(scheme.getSchemeCode(), new ArrayList<Map<String, ArrayList<String>>>(frequencyMapsList));
            schemeDetailsObjectMap.put(scheme.getSchemeCode(),sipSchemeDetailsList);
            scheme.getSipParsedSchemeData().setSchemeDetailsMap(new HashMap<String, ArrayList<Map<String, ArrayList<String>>>>(schemeDetailsMap));
            scheme.getSipParsedSchemeData().setSchemeFrequencyByType(new ArrayList<Map<String, ArrayList<String>>>(frequencyMapsList));
            scheme.getSipParsedSchemeData().setSchemeDetailsObjectMap(schemeDetailsObjectMap);

        }
    }

    /**
     * Rebuilds the scheme's parsed frequency data for the current first-order setting, and refills
     * date with the dates of selectedFreq only. When called with the field list, it updates the
     * list behind the date adapter.
     */
    private void checkFirstOrder(Scheme scheme, ArrayList<String> date) {
        if (date != null) {
            date.clear();
        }else{
            date=new ArrayList<>();
        }

        Map<String, ArrayList<Map<String, ArrayList<String>>>> schemeDetailsMap = new HashMap<String, ArrayList<Map<String, ArrayList<String>>>>();
        Map<String, List<SipSchemeDetails>> schemeDetailsObjectMap = new HashMap<>();

        List<Map<String, ArrayList<String>>> frequencyMapsList = new ArrayList<>();
        List<SipSchemeDetails> sipSchemeDetailsList = new ArrayList<>();

        for(SipSchemeDetailsList detailsList : scheme.getSipSchemeDetailsLists() != null ? scheme.getSipSchemeDetailsLists() : new ArrayList<SipSchemeDetailsList>()){
            Map<String, ArrayList<String>> frequencyMap = new HashMap<String, ArrayList<String>>();

            // Takes the first SIPFREQUENCY entry whose name matches selectedFreq, ignoring case,
            // and copies the date set that matches isFirstOrder.
            for(SIPFREQUENCY sipFrequency: detailsList.getSIPFREQUENCY()){
                if (selectedFreq.equalsIgnoreCase(sipFrequency.getSIPFREQUENCY())) {
                    if(isFirstOrder){
                        date.addAll(sipFrequency.getFirstOrderSIPDATES());
                    }
                    else {
                        date.addAll(sipFrequency.getWithoutFirstOrderSIPDates());
                    }
                    break;
                }
            }
            // Every frequency key is mapped to this same date list, so after the loop each key
            // points to the dates of selectedFreq.
            frequencyMap.put(detailsList.getSipSchemeDetails().getSIPFREQUENCY(), date);

            frequencyMapsList.add(frequencyMap);

            SipSchemeDetails sipSchemeDetails = detailsList.getSipSchemeDetails();
            sipSchemeDetailsList.add(sipSchemeDetails);
        }
        schemeDetailsMap.put(scheme.getSchemeCode(), new ArrayList<Map<String, ArrayList<String>>>(frequencyMapsList));
        schemeDetailsObjectMap.put(scheme.getSchemeCode(),sipSchemeDetailsList);
        scheme.getSipParsedSchemeData().setSchemeDetailsMap(new HashMap<String, ArrayList<Map<String, ArrayList<String>>>>(schemeDetailsMap));
        scheme.getSipParsedSchemeData().setSchemeFrequencyByType(new ArrayList<Map<String, ArrayList<String>>>(frequencyMapsList));
        scheme.getSipParsedSchemeData().setSchemeDetailsObjectMap(schemeDetailsObjectMap);

    }

    /**
     * Posts a call log for the holding's scheme and folio when the mobile/email mismatch message
     * is tapped; the server's result is shown in a dialog that leads back to the dashboard.
     */
    private void saveCallLogApi() {
        try {
            String createdByandupdatedBy;
            String code;
            // Writes the role into a static field, so other code reading Constants.GETLOGINROLE
            // sees this screen's role.
            Constants.GETLOGINROLE = LoginRole;


            // Roles 2, 3 and 4 log as the stored sub-broker, using the profile's client code. Role
            // 5 uses the stored client code for both. Any other role sends empty values.
            if (Constants.GETLOGINROLE == 3 || Constants.GETLOGINROLE == 4 || Constants.GETLOGINROLE == 2) {
                createdByandupdatedBy = SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mActivity);
                code = EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE();
            } else if (Constants.GETLOGINROLE == 5) {

                createdByandupdatedBy = SharedPrefrenceDataMethods.getClientcode("Client Code", mActivity);
                code = SharedPrefrenceDataMethods.getClientcode("Client Code", mActivity);
            } else {
                createdByandupdatedBy = "";
                code = "";

            }


            // Scheme name and folio are joined to the message with "~".
            final String description = "Redemption order cant be placed due to Mobile/Email number is not matching with RTA Folio." + "~" + investments.getSchemeName() + "~" + investments.getFolioNo();

            Utils.showLog("description", "--> " + description);

            JSONObject rawJobj = new JSONObject();
            rawJobj.put("Type", "Client");
            rawJobj.put("Code", code);
            rawJobj.put("ModeId", "5");
            rawJobj.put("SubTypeId", "257");
            rawJobj.put("AssignedToRole", "3");
            rawJobj.put("CallTypeId", "45");
            rawJobj.put("LogTypeId", "1");
            rawJobj.put("Status", "1");
            rawJobj.put("Description", description);
            rawJobj.put("CreatedBy", createdByandupdatedBy);
            rawJobj.put("ModifiedBy", createdByandupdatedBy);

            Utils.showLog("InvestmentFragment", "Sell Que-> " + rawJobj);

            // Sent as plain JSON through the shared OkHttp client, not through the encrypted
            // request path used for authentication and scheme details.
            AndroidNetworking.post("https://api.fundapp.example/api/SaveCallLog_V2").addJSONObjectBody(rawJobj).setPriority(Priority.MEDIUM).setOkHttpClient(Utility.getOkHttpClient()).build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {

                                Utils.showLog("jsonObject", " que-->" + jsonObject);

                                // Both "response" and "ObjectResponse" arrive as JSON text and are
                                // parsed a second time. A missing key throws a JSONException,
                                // which is logged as a captured error.
                                String response = jsonObject.getString("response");
                                String ObjectResponse = jsonObject.getString("ObjectResponse");
                                JSONObject objectResponseJson = new JSONObject(ObjectResponse);


                                JSONObject jobj = new JSONObject(response);
                                int statusCode = jobj.getInt("status_code");

                                // Only status 200 shows the result dialog; any other status is
                                // recorded by captureErrorResponse.
                                if (statusCode == 200) {
                                    Utils.showDialogNavigateToDashboard(objectResponseJson.getString("Result"), mActivity);
                                } else {
                                    Utils.captureErrorResponse(SellInvestmentActivity.class.getSimpleName(), rawJobj.toString(), jsonObject.toString(), "callLogRequest", "https://api.fundapp.example/api/SaveCallLog_V2");
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                Utils.captureErrorResponse(SellInvestmentActivity.class.getSimpleName(), rawJobj.toString(), e.getMessage(), "callLogRequest", "https://api.fundapp.example/api/SaveCallLog_V2");
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            if (anError != null && anError.getMessage() != null) {
                                // A certificate-pinning failure also shows the network error
                                // dialog. Every error that has a message is recorded, whatever its
                                // kind.
                                if (anError.getMessage().contains("javax.net.ssl.SSLPeerUnverifiedException")) {
                                    Utility.showDialogValidation(mActivity, mActivity.getString(R.string.error_network));
                                }
                                Utils.captureErrorResponse(SellInvestmentActivity.class.getSimpleName(), rawJobj.toString(), anError.getMessage(), "callLogRequest", "https://api.fundapp.example/api/SaveCallLog_V2");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
