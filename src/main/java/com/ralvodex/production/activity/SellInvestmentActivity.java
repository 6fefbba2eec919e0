/*
 * Lets the user redeem a fund holding, either as a one-time sale (all units, a number of units, or
 * an amount) or as a recurring withdrawal plan, then hands the order to a confirmation screen.
 * onCreate reads the holding and the shared scheme list, and init wires the views and starts the
 * bank-details, transaction-authentication and capital-gain requests. setData fills the holding
 * summary, and setModify refills the form from a failed order. Responses arrive through two
 * callbacks: onSuccessResponse, which branches on the shared api field, and onResponse, which
 * branches on request codes. On confirm, one-time redemptions valued above 19999.99 go through a
 * questionnaire dialog before an order bean is built.
 */
package com.ralvodex.production.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.ralvodex.production.R;
import com.ralvodex.production.adapter.SellQueAdapter;
import com.ralvodex.production.adapter.SellQueScreen2Adapter;
import com.ralvodex.production.adapter.SellRecurringDateAdapter;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.customview.CustomRobotoRegularEdittextLength;
import com.ralvodex.production.customview.CustomRobotoRegularTextView;
import com.ralvodex.production.customview.ExpandableHeightListView;
import com.ralvodex.production.interfaces.ApiCallback;
import com.ralvodex.production.model.AuthTransactionResponse;
import com.ralvodex.production.model.CapitalGainFirSsellModel;
import com.ralvodex.production.model.EditProfileManager;
import com.ralvodex.production.model.ErrorResponse;
import com.ralvodex.production.model.GetInitialBankDetailsAsPerFolioModel;
import com.ralvodex.production.model.InvestmentSummaryV4.InvestmentSummarylist;
import com.ralvodex.production.model.QuestionList;
import com.ralvodex.production.model.RecurringClassBean;
import com.ralvodex.production.model.RecurringResponseBean;
import com.ralvodex.production.model.Scheme;
import com.ralvodex.production.model.SchemeListManager;
import com.ralvodex.production.model.SellInvestmentBean;
import com.ralvodex.production.model.SellMinMaxInstallmentBean;
import com.ralvodex.production.model.SellQuePOJOResponse;
import com.ralvodex.production.model.SellSolutionList;
import com.ralvodex.production.model.XSipOneTimeTransactionResponse;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in view selection flags and a few fields. The investments and mSchemeList
 * fields must be set before init runs, because init, setData and every request builder read them.
 */
public class SellInvestmentActivity extends BaseActivity implements ApiCallback {

    /**
     * The selected state of several of these views holds the user's choices: the all-units, unit
     * and amount options and the three check views. SellMethod and both validators read that state
     * back, so a listener that changes a selection also changes what gets submitted.
     */
    private TextView name, equity, unit, boughtAt, tv_units, currentVal, percentage, txt_module_name, txt_heading,
            txt_all_units, txt_unit_total, txt_amount_total, txt_min_amount_one_time, txt_check_one_time, txt_check_recurring_amt,
            txt_check_recurring_start_today, txt_min_amount_recurring, txt_amount_recurring, txt_unit_recurring, msg;
    /**
     * onetime_layout and swp_layout wrap the one-time and recurring sections. init hides them
     * according to the swp and isSell intent flags and the holding's withdrawal flag.
     */
    private LinearLayout layout_back, layout_cancel_btn, layout_all_unit, layout_amount_recurring,
            layout_unit_recurring, layout_confirm, layout_unit_total, layout_amount_total, onetime_layout, swp_layout,
            ll_nav_history;
    private RelativeLayout layout_date, layout_year;
    /**
     * Fragment tag under which the installment start-date picker is shown.
     */
    public static final String DATEPICKER_TAG = "datepicker";
    Calendar calendar;
    private Spinner spinner_sip_installment_date, spinner_sip_year;
    private EditText txt_installment_date, edit_recurring_amount;
    private ImageView layout_installment_dialog;
    private EditText edt_sip_one_time_amount;
    /**
     * Frequency names, in the same order as the scheme's detail list. Index i here, in
     * sellMinMaxInstallmentBeen and in getSipSchemeDetailsLists all describe the same frequency,
     * because init fills the lists in one loop. Without scheme details it holds only the
     * placeholder "No Frequency", and the bean list stays empty.
     */
    private ArrayList<String> frequency;
    /**
     * Raw day-of-month strings for the currently selected frequency. getDatebyDay turns them into
     * full dates.
     */
    private ArrayList<String> date;
    /**
     * Full "day/MM/yyyy" strings that back the date spinner, so a spinner position indexes
     * straight into this list.
     */
    private ArrayList<String> formatedDate;
    /**
     * Minimum and maximum installment counts and amounts for each frequency. The recurring
     * validation reads it by frequency index.
     */
    private ArrayList<SellMinMaxInstallmentBean> sellMinMaxInstallmentBeen;
    /**
     * The holding being sold, taken from the "data" intent extra. Most methods dereference it
     * without a null check.
     */
    private InvestmentSummarylist investments;
    /**
     * Shared selected-scheme list from SchemeListManager. Only element 0 is ever read: its SIP
     * details, minimum redemption, NAV and the beans kept from an earlier attempt.
     */
    private List<Scheme> mSchemeList;
    /**
     * noOfInstallment is a string that defaults to the first frequency's maximum. GoalId and
     * SolutionId are set by the questionnaire dialog before saveAnswer runs. selectedDate always
     * holds one entry of formatedDate, or "" when that list is empty.
     */
    private String noOfInstallment, selectedFrequency, selectedDate, SolutionId, GoalId;
    private boolean orderCheck = false;
    /**
     * Read from preferences in onCreate and again in getCapitalGainForSell. The call-log and
     * answer builders copy it into Constants.GETLOGINROLE before they map it to identifiers.
     */
    int LoginRole;
    /**
     * Registered at the end of init. The bank-message click listener reaches it only after a user
     * tap, and by then registration has finished.
     */
    ActivityResultLauncher<Intent> activityResultLaunch = null;
    LinearLayout layout_bank_details;
    CustomRobotoRegularTextView txt_title, txt_bank_name, txt_account_no, txt_branch;
    public AccountCreationActivity.AccountActionType actionType = AccountCreationActivity.AccountActionType.ACCOUNT_CREATION;
    TextView bank_msg;
    /**
     * Holds the last encrypted request started (answer save, questionnaire fetch or
     * authentication), so onSuccessResponse reads each response as belonging to that request. The
     * bank-details, capital-gain and call-log requests go through other paths and leave this field
     * unchanged.
     */
    Api api;

    private TextView txt_email;
    private TextView txt_mob_no;
    /**
     * Two-decimal formatter for units and percentages, for example 3.1 -> "3.10" and 0.5 ->
     * "0.50".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    ImageView ivLongTermInfo, ivShortTerm;
    CustomRobotoRegularTextView tvShortTermText, tvShortTerm, tvLongTermText, tvLongTerm;
    private TextView internet_bar;
    private boolean isSell;
    private boolean swp;
    /**
     * Groups numbers by the en-IN locale's rules for rupee amounts shown on screen.
     */
    private Format numberFormat = NumberFormat.getNumberInstance(new Locale("en", "in"));

    /**
     * Notes and disclaimer stay empty until the capital-gain response fills them. Until then the
     * info dialogs show empty text.
     */
    private String shortTermNote = "", longTermNote = "", disclaimer = "";

    /**
     * Set in init when the holding carries both free units and a free-units value. It decides
     * which validator confirm uses and how the all-units amount is valued.
     */
    private boolean isELSS = false;
    private LinearLayout llFreeUnits;
    private CustomRobotoRegularTextView tvFreeUnits, tvFreeValue;

    /**
     * Tags for the three requests sent through executeJsonObjectRequest_Encrypt. They share one
     * success callback.
     */
    public enum Api {
        saveAnswer, sellTrans, AuthTransaction
    }

    /**
     * Turns day-of-month strings into "day/MM/yyyy" dates for the current month and the next three
     * months, in month order and then in input order. It skips days that are already past this
     * month or beyond a month's length. For example, on the 20th with days ["5","25"], the result
     * is 25/this month, then 5 and 25 for each of the next three months: seven entries. Days are
     * copied as given, so "5" stays unpadded.
     */
    public ArrayList<String> getDatebyDay(ArrayList<String> days) {
        ArrayList<String> futureDate = new ArrayList<>();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
        // Today's day of the month as a two-digit string, parsed back to an int below. Day strings
        // that are not numeric make parseInt throw.
        String currentDate = dateFormat.format(new Date());

        // Four passes: i = 0 is the current month and i = 1..3 are the following months.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < days.size(); j++) {
                if (i == 0) {
                    Calendar cal = Calendar.getInstance();
                    // The current month's length keeps, for example, day 31 out of a 30-day month.
                    int maxDayOfMonth = cal.getActualMaximum(Calendar.DATE);
                    // In the current month a day is kept only if it is today or later. Today's own
                    // day counts.
                    if (Integer.parseInt(currentDate) <= Integer.parseInt(days.get(j)) && Integer.parseInt(days.get(j)) <= maxDayOfMonth) {
                        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("MM/yyyy");
                        String month = df.format(new Date());
                        futureDate.add(days.get(j) + "/" + month);
                    }
                } else {
                    // A fresh calendar moved forward i months. Calendar clamps the day (31 Jan + 1
                    // month gives the end of February), so the month and its getActualMaximum stay
                    // correct.
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, i);
                    int day = Integer.parseInt(days.get(j));
                    // Days that the target month does not have are dropped, for example day 30 in
                    // February.
                    if (day <= calendar.getActualMaximum(Calendar.DATE)) {
                        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("MM/yyyy");
                        String month = (df.format(calendar.getTime()));
                        futureDate.add(days.get(j) + "/" + month);
                    }
                }
            }
        }
        return futureDate;
    }

    /**
     * Opens a full-screen dialog for the number of withdrawals. It shows the minimum for the
     * selected frequency and prefills noOfInstallment, or the first frequency's maximum when that
     * field is empty. Continue stores the typed text into noOfInstallment as it stands. The range
     * check happens later in getValidation.
     */
    public void getDialogOfInstallment() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.row_for_number_installation);
        // The layout params are copied and applied after show, so the dialog window is stretched
        // to match its parent once it exists.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(dialog.getWindow()).setAttributes(lp);
        CardView txt_deactivate = dialog.findViewById(R.id.card_lyt_cancel);
        CardView txt_activate = dialog.findViewById(R.id.card_lyt_continue);
        CustomRobotoRegularEdittextLength edt_installmentrs = dialog.findViewById(R.id.edt_installmentrs);
        TextView txt_min_installment = dialog.findViewById(R.id.txt_min_installment);
        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        // Finds the selected frequency's index. The same index picks its details, because
        // frequency and the scheme's detail list share one order.
        for (int i = 0; i < frequency.size(); i++) {
            if (selectedFrequency.equalsIgnoreCase(frequency.get(i))) {
                txt_min_installment.setText(getString(R.string.txt_hint_installment) + mSchemeList.get(0).getSipSchemeDetailsLists().get(i).getSipSchemeDetails().getSIPMINIMUMINSTALLMENTNUMBERS());
                break;
            }
        }
        // If noOfInstallment is empty, it is seeded with the first frequency's maximum (not the
        // selected frequency's) and stored immediately. Cancelling the dialog therefore still
        // leaves a value behind.
        if (TextUtils.isEmpty(noOfInstallment)) {
            edt_installmentrs.setText(mSchemeList.get(0).getSipSchemeDetailsLists().get(0).getSipSchemeDetails().getSIPMAXIMUMINSTALLMENTNUMBERS());
            noOfInstallment = edt_installmentrs.getText().toString();
        } else {
            edt_installmentrs.setText(noOfInstallment);
        }
        // Puts the cursor after the prefilled count.
        edt_installmentrs.setSelection(edt_installmentrs.getText().toString().length());
        // Both cancel controls close the dialog without touching noOfInstallment.
        txt_deactivate.setOnClickListener(view -> dialog.dismiss());
        // Continue keeps whatever text is in the field, including an empty string. getValidation
        // then rejects an empty value.
        txt_activate.setOnClickListener(view -> {
            noOfInstallment = edt_installmentrs.getText().toString();
            dialog.dismiss();
        });
        txt_cancel.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Binds every view, wires the selection toggles and the confirm button, and builds the
     * frequency and date spinners from the scheme's SIP details, or greyed placeholders when there
     * are none. It then starts the bank-details, authentication and capital-gain requests and
     * registers the result launcher for the account-update screen. onCreate calls it after
     * investments and mSchemeList are set.
     */
    public void init() {
        internet_bar = findViewById(R.id.network_tv);

        // Sets the connectivity banner's initial state. OnInternetListener updates it afterwards.
        if (Common.isNetworkAvailable(mActivity)) internet_bar.setVisibility(View.GONE);
        else internet_bar.setVisibility(View.VISIBLE);
        frequency = new ArrayList<>();
        date = new ArrayList<>();
        sellMinMaxInstallmentBeen = new ArrayList<>();
        txt_module_name = findViewById(R.id.txt_module_name);
        txt_module_name.setText(getString(R.string.str_sell_investment).toUpperCase());
        layout_back = findViewById(R.id.layout_back);
        ll_nav_history = findViewById(R.id.ll_nav_history);
        msg = findViewById(R.id.txt_msg);
        // The mismatch message view doubles as a button that files a call log through
        // saveCallLogApi.
        msg.setOnClickListener(view -> saveCallLogApi());
        txt_mob_no = findViewById(R.id.txt_mob_no);
        txt_email = findViewById(R.id.txt_email);
        bank_msg = findViewById(R.id.bank_msg);
        // Tapping the bank mismatch message opens the account update screen with the "sell"
        // marker. On RESULT_OK the launcher callback fetches the bank details and authentication
        // again.
        bank_msg.setOnClickListener(view -> {
            actionType = AccountCreationActivity.AccountActionType.ACCOUNT_UPDATION;
            Intent intent = new Intent(mActivity, AccountCreationActivity.class);
            intent.putExtra("ums_id", EditProfileManager.getClientCreationBean());
            intent.putExtra("sell", "true");
            activityResultLaunch.launch(intent);
        });
        layout_cancel_btn = findViewById(R.id.layout_cancel_btn);
        txt_check_one_time = findViewById(R.id.txt_check_one_time);
        layout_amount_total = findViewById(R.id.layout_amount_total);
        layout_all_unit = findViewById(R.id.layout_all_unit);
        txt_all_units = findViewById(R.id.txt_all_units);
        txt_amount_total = findViewById(R.id.txt_amount_total);
        txt_min_amount_one_time = findViewById(R.id.txt_min_amount_one_time);
        txt_min_amount_recurring = findViewById(R.id.txt_min_amount_recurring);
        name = findViewById(R.id.tv_name);
        equity = findViewById(R.id.tv_equity_type);
        unit = findViewById(R.id.tv_units_val);
        boughtAt = findViewById(R.id.tv_bought_at_val);
        txt_heading = findViewById(R.id.txt_heading);
        layout_year = findViewById(R.id.layout_year);
        layout_date = findViewById(R.id.layout_date);
        currentVal = findViewById(R.id.tv_currentvalue_val);
        percentage = findViewById(R.id.percentage);

        spinner_sip_year = findViewById(R.id.spinner_sip_year);
        swp_layout = findViewById(R.id.swp_layout);
        onetime_layout = findViewById(R.id.onetime_layout);
        txt_check_recurring_amt = findViewById(R.id.txt_check_recurring_amt);
        tv_units = findViewById(R.id.tv_units);
        txt_check_recurring_start_today = findViewById(R.id.txt_check_recurring_start_today);
        tvLongTerm = findViewById(R.id.tvLongTerm);
        tvLongTermText = findViewById(R.id.tvLongTermText);
        tvShortTerm = findViewById(R.id.tvShortTerm);
        tvShortTermText = findViewById(R.id.tvShortTermText);

        ivLongTermInfo = findViewById(R.id.ivLongTermInfo);
        ivShortTerm = findViewById(R.id.ivShortTerm);

        llFreeUnits = findViewById(R.id.ll_free_units);
        tvFreeUnits = findViewById(R.id.tv_free_units);
        tvFreeValue = findViewById(R.id.tv_free_units_val);

        // ELSS holdings show their free (unlocked) units and value. Here the all-units option is
        // offered only when the free units equal the total units at two decimals. For example,
        // free 10.004 and total 10.001 both format as "10.00", so the option shows.
        if (investments != null && investments.getFreeUnits() != null && investments.getFreeUnitsValue() != null) {
            isELSS = true;
            llFreeUnits.setVisibility(View.VISIBLE);
            tvFreeUnits.setText(df.format(investments.getFreeUnits()));
            tvFreeValue.setText("Rs. " + (numberFormat.format(investments.getFreeUnitsValue())));
            if (df.format(investments.getFreeUnits()).equals(df.format(investments.getUnits())))
                layout_all_unit.setVisibility(View.VISIBLE);
            else layout_all_unit.setVisibility(View.GONE);
        } else {
            isELSS = false;
            llFreeUnits.setVisibility(View.GONE);
            layout_all_unit.setVisibility(View.VISIBLE);
        }


        // Back and cancel act alike. In the modify flow they open the delete-investment dialog
        // instead of closing the screen.
        layout_back.setOnClickListener(view -> {
            if (getIntent().getBooleanExtra("isModify", false)) {
                Utility.showDialogForDeleteInvetment(mActivity, getResources().getString(R.string.delete_all_investment));
            } else {
                finish();
            }
        });

        layout_cancel_btn.setOnClickListener(view -> {
            if (getIntent().getBooleanExtra("isModify", false)) {
                Utility.showDialogForDeleteInvetment(mActivity, getResources().getString(R.string.delete_all_investment));
            } else {
                finish();
            }
        });

        txt_installment_date = findViewById(R.id.txt_installment_date);
        edt_sip_one_time_amount = findViewById(R.id.edt_sip_one_time_amount);
        // The one-time entry field stays disabled and empty until the units or amount option is
        // chosen.
        edt_sip_one_time_amount.setEnabled(false);
        edt_sip_one_time_amount.setText("");
        edit_recurring_amount = findViewById(R.id.edit_recurring_amount);
        layout_amount_recurring = findViewById(R.id.layout_amount_recurring);
        layout_unit_recurring = findViewById(R.id.layout_unit_recurring);
        txt_amount_recurring = findViewById(R.id.txt_amount_recurring);
        txt_unit_recurring = findViewById(R.id.txt_unit_recurring);
        spinner_sip_installment_date = findViewById(R.id.spinner_sip_installment_date);
        layout_confirm = findViewById(R.id.layout_confirm);
        layout_unit_total = findViewById(R.id.layout_unit_total);
        txt_unit_total = findViewById(R.id.txt_unit_total);
        layout_installment_dialog = findViewById(R.id.layout_installment_dialog);

        // The amount and unit views for a recurring withdrawal act as a pair. Tapping either side
        // flips both, so after the first tap exactly one is selected.
        layout_amount_recurring.setOnClickListener(v -> {
            if (txt_amount_recurring.isSelected()) {
                txt_amount_recurring.setSelected(false);
                txt_unit_recurring.setSelected(true);
            } else {
                txt_amount_recurring.setSelected(true);
                txt_unit_recurring.setSelected(false);
            }
        });

        layout_unit_recurring.setOnClickListener(v -> {
            if (txt_unit_recurring.isSelected()) {
                txt_amount_recurring.setSelected(true);
                txt_unit_recurring.setSelected(false);
            } else {
                txt_amount_recurring.setSelected(false);
                txt_unit_recurring.setSelected(true);
            }
        });

        // Plain on/off toggles. SellMethod reads the start-today flag, and the confirm handler
        // reads the recurring and one-time flags to choose its path.
        txt_check_recurring_amt.setOnClickListener(v -> {
            if (txt_check_recurring_amt.isSelected()) {
                txt_check_recurring_amt.setSelected(false);
            } else {
                txt_check_recurring_amt.setSelected(true);
            }
        });

        txt_check_recurring_start_today.setOnClickListener(v -> {
            if (txt_check_recurring_start_today.isSelected()) {
                txt_check_recurring_start_today.setSelected(false);
            } else {
                txt_check_recurring_start_today.setSelected(true);
            }
        });

        txt_check_one_time.setOnClickListener(v -> {
            if (txt_check_one_time.isSelected()) {
                txt_check_one_time.setSelected(false);
            } else {
                txt_check_one_time.setSelected(true);
            }
        });

        // Tapping the amount option while it is selected falls back to all units. Otherwise amount
        // becomes the only selection. Every switch clears the typed value, so a number entered as
        // units is never submitted as an amount, or the other way round.
        layout_amount_total.setOnClickListener(v -> {
            if (txt_amount_total.isSelected()) {
                txt_amount_total.setSelected(false);
                txt_all_units.setSelected(true);
                edt_sip_one_time_amount.setEnabled(false);
                edt_sip_one_time_amount.setText("");
                txt_unit_total.setSelected(false);
            } else {
                txt_amount_total.setSelected(true);
                txt_all_units.setSelected(false);
                edt_sip_one_time_amount.setEnabled(true);
                edt_sip_one_time_amount.setText("");
                txt_unit_total.setSelected(false);
            }
        });

        // Mirror of the amount handler. Deselecting all units switches to amount, and selecting it
        // disables the entry field because no quantity is needed.
        layout_all_unit.setOnClickListener(v -> {
            if (txt_all_units.isSelected()) {
                txt_amount_total.setSelected(true);
                txt_all_units.setSelected(false);
                txt_unit_total.setSelected(false);
                edt_sip_one_time_amount.setEnabled(true);
                edt_sip_one_time_amount.setText("");
            } else {
                txt_amount_total.setSelected(false);
                txt_all_units.setSelected(true);
                txt_unit_total.setSelected(false);
                edt_sip_one_time_amount.setEnabled(false);
                edt_sip_one_time_amount.setText("");
            }
        });

        // Unit entry. A second tap falls back to all units, the same way the amount option does.
        layout_unit_total.setOnClickListener(v -> {
            if (txt_unit_total.isSelected()) {
                txt_amount_total.setSelected(false);
                txt_all_units.setSelected(true);
                edt_sip_one_time_amount.setEnabled(false);
                edt_sip_one_time_amount.setText("");
                txt_unit_total.setSelected(false);
            } else {
                txt_amount_total.setSelected(false);
                txt_all_units.setSelected(false);
                edt_sip_one_time_amount.setEnabled(true);
                edt_sip_one_time_amount.setText("");
                txt_unit_total.setSelected(true);
            }
        });

        layout_installment_dialog.setOnClickListener(v -> getDialogOfInstallment());

        final ArrayAdapter<String> yearAdapter;
        SellRecurringDateAdapter dateAdapter;

        // Recurring withdrawal is enabled only when the first scheme has SIP details. Otherwise
        // the else branch installs placeholders and disables those controls.
        if (mSchemeList != null && mSchemeList.size() > 0 && mSchemeList.get(0).getSipSchemeDetailsLists() != null
                && mSchemeList.get(0).getSipSchemeDetailsLists().size() > 0) {
            layout_installment_dialog.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.installments));
            if (mSchemeList.get(0).getSipSchemeDetailsLists() != null && mSchemeList.get(0).getSipSchemeDetailsLists().size() > 0) {
                // The default installment count is the first frequency's maximum, matching the
                // spinner's initial position 0.
                noOfInstallment = mSchemeList.get(0).getSipSchemeDetailsLists().get(0).getSipSchemeDetails().getSIPMAXIMUMINSTALLMENTNUMBERS();
            }
            // Fills frequency and sellMinMaxInstallmentBeen in step, so index i in each refers to
            // detail entry i.
            for (int i = 0; mSchemeList.get(0).getSipSchemeDetailsLists() != null && i < mSchemeList.get(0).getSipSchemeDetailsLists().size(); i++) {
                frequency.add(mSchemeList.get(0).getSipSchemeDetailsLists().get(i).getSipSchemeDetails().getSIPFREQUENCY());
                SellMinMaxInstallmentBean minMaxInstallmentBean = new SellMinMaxInstallmentBean();
                minMaxInstallmentBean.setSIPMAXIMUMINSTALLMENTAMOUNT(mSchemeList.get(0).getSipSchemeDetailsLists().get(i).getSipSchemeDetails().getSIPMAXIMUMINSTALLMENTAMOUNT());
                minMaxInstallmentBean.setSIPMINIMUMINSTALLMENTAMOUNT(mSchemeList.get(0).getSipSchemeDetailsLists().get(i).getSipSchemeDetails().getSIPMINIMUMINSTALLMENTAMOUNT());
                minMaxInstallmentBean.setSIPMAXIMUMINSTALLMENTNUMBERS(mSchemeList.get(0).getSipSchemeDetailsLists().get(i).getSipSchemeDetails().getSIPMAXIMUMINSTALLMENTNUMBERS());
                minMaxInstallmentBean.setSIPMINIMUMINSTALLMENTNUMBERS(mSchemeList.get(0).getSipSchemeDetailsLists().get(i).getSipSchemeDetails().getSIPMINIMUMINSTALLMENTNUMBERS());
                sellMinMaxInstallmentBeen.add(minMaxInstallmentBean);
                // Runs on every pass but always picks index 0, so the first frequency ends up
                // selected, in line with the spinner.
                selectedFrequency = frequency.get(0);
            }

            // Fill the date list from the first frequency
            for (int i = 0; mSchemeList.get(0).getSipSchemeDetailsLists() != null && i < mSchemeList.get(0).getSipSchemeDetailsLists().get(0).getSIPFREQUENCY().size(); i++) {
                // Each SIPFREQUENCY entry contributes one allowed day of the month.
                date.add(mSchemeList.get(0).getSipSchemeDetailsLists().get(0).getSIPFREQUENCY().get(i).getSIPDATES());
            }
            // Requires the first frequency to produce at least one upcoming date, because get(0)
            // is read straight away.
            formatedDate = getDatebyDay(date);
            selectedDate = formatedDate.get(0);
            // The spinner lists frequency names, and its positions line up with the detail list
            // that the selection listener indexes.
            yearAdapter = new ArrayAdapter<>(this, R.layout.spinner_drop_down_row, frequency);
            yearAdapter.setDropDownViewResource(R.layout.spinner_drop_down_row);
            spinner_sip_year.setAdapter(yearAdapter);
            spinner_sip_year.setSelection(0);

            // One adapter instance is kept and refreshed in place when the frequency changes,
            // instead of being replaced.
            final SellRecurringDateAdapter dataAdapter = new SellRecurringDateAdapter(formatedDate, this);
            spinner_sip_installment_date.setAdapter(dataAdapter);
            // On a frequency change, the day list is rebuilt from the chosen detail entry and
            // expanded to dates again. Position is valid both in frequency and in the detail list.
            spinner_sip_year.setOnItemSelectedListener((parent, view, position, id) -> {
                selectedFrequency = frequency.get(position);
                // Clearing first keeps days from the previous frequency out of the new list.
                date.clear();
                for (int i = 0; mSchemeList.get(0).getSipSchemeDetailsLists() != null && i < mSchemeList.get(0).getSipSchemeDetailsLists().get(position).getSIPFREQUENCY().size(); i++) {
                    date.add(mSchemeList.get(0).getSipSchemeDetailsLists().get(position).getSIPFREQUENCY().get(i).getSIPDATES());
                }
                formatedDate = getDatebyDay(date);
                dataAdapter.refresh(formatedDate);
                // The new frequency's first date replaces the one picked for the previous frequency.
                selectedDate = formatedDate.size() > 0 ? formatedDate.get(0) : "";
                // Moves the date spinner back to its first row, to match the selectedDate reset
                // above.
                spinner_sip_installment_date.setSelection(0);
            });

            // The size guard keeps selectedDate unchanged when the list is empty.
            spinner_sip_installment_date.setOnItemSelectedListener((parent, view, position, id) -> {
                if (formatedDate.size() > 0)
                    selectedDate = formatedDate.get(position);
            });
        } else {
            // Without scheme details, the spinners get single placeholder rows with grey
            // backgrounds, and every recurring control is disabled. In this state getValidation's
            // frequency loop compares against "No Frequency" and sellMinMaxInstallmentBeen stays
            // empty.
            txt_heading.setTextColor(ContextCompat.getColor(this, R.color.color_C5C5C5));
            layout_installment_dialog.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.calender_gray));

            frequency.add("No Frequency");
            yearAdapter = new ArrayAdapter<>(this, R.layout.spinner_drop_down_row, frequency);
            yearAdapter.setDropDownViewResource(R.layout.spinner_drop_down_row);
            spinner_sip_year.setAdapter(yearAdapter);
            spinner_sip_year.setSelection(0);
            layout_year.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_corner_light_grey));

            formatedDate = new ArrayList<>();
            formatedDate.add("No Date");
            dateAdapter = new SellRecurringDateAdapter(formatedDate, this);
            spinner_sip_installment_date.setAdapter(dateAdapter);
            layout_date.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_corner_light_grey));

            txt_check_recurring_amt.setEnabled(false);
            layout_installment_dialog.setEnabled(false);
            layout_unit_recurring.setEnabled(false);
            layout_amount_recurring.setEnabled(false);
            txt_check_recurring_start_today.setEnabled(false);
            edit_recurring_amount.setEnabled(false);
        }

        if (mSchemeList != null && mSchemeList.size() > 0 && mSchemeList.get(0) != null) {

            // The scheme's minimum redemption is shown as a hint in both sections. The suffix is
            // empty when the server sends no minimum.
            txt_min_amount_one_time.setText(getString(R.string.txt_hint_one_time_min_amount) + (mSchemeList.get(0).getRedemptionAmountMinimum() != null ? numberFormat.format(new BigDecimal(mSchemeList.get(0).getRedemptionAmountMinimum())) : ""));
            txt_min_amount_recurring.setText(getString(R.string.txt_min_amount) + (mSchemeList.get(0).getRedemptionAmountMinimum() != null ? numberFormat.format(new BigDecimal(mSchemeList.get(0).getRedemptionAmountMinimum())) : ""));
        }

        // Date picker limited to today through the same date 100 years on. The chosen date is
        // written as zero-padded "dd/MM/yyyy". For example, 5 March gives monthOfYear 2, so the
        // text is "05/03/yyyy". The keyboard is hidden first so it does not cover the picker.
        txt_installment_date.setOnClickListener(v -> {
            calendar = Calendar.getInstance();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // The picker's CalendarDay takes Calendar's zero-based month, so no +1 is added here.
            // The +1 is needed only for the displayed text.
            MonthAdapter.CalendarDay minDate = new MonthAdapter.CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            MonthAdapter.CalendarDay maxDate = new MonthAdapter.CalendarDay(calendar.get(Calendar.YEAR) + 100, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            CalendarDatePickerDialogFragment calendarDatePickerDialogFragment = new CalendarDatePickerDialogFragment()
                    .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                        @Override
                        public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                            String date, month;
                            if (dayOfMonth < 10)
                                date = "0" + dayOfMonth;
                            else
                                date = "" + dayOfMonth;
                            if ((monthOfYear + 1) < 10)
                                month = "0" + (monthOfYear + 1);
                            else
                                month = "" + (monthOfYear + 1);
                            txt_installment_date.setText(date + "/" + month + "/" + year);
                        }
                    }).setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                    .setDateRange(minDate, maxDate)
                    .setDoneText("Okay")
                    .setCancelText("Cancel");

            // The theme is applied after show, once the fragment is attached to the fragment
            // manager.
            calendarDatePickerDialogFragment.show(fragmentManager, DATEPICKER_TAG);
            calendarDatePickerDialogFragment.setThemeCustom(R.style.MyCustomBetterPickerTheme);
        });

        // The listener's three callbacks are empty, so typing in the one-time field triggers no
        // handling.
        edt_sip_one_time_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Confirm picks a validator by isELSS. It goes straight to SellMethod when the one-time
        // box is unchecked or a recurring withdrawal is checked. Otherwise it values the one-time
        // redemption and passes it to validateApi. For example, 100 units at NAV 250 come to
        // 25000, which is above the threshold, so the questionnaire is fetched.
        layout_confirm.setOnClickListener(view -> {

            if (!isELSS) {
                if (getValidation()) {
                    // The questionnaire is used only for a pure one-time redemption. A recurring
                    // selection bypasses it.
                    if (!txt_check_one_time.isSelected() || txt_check_recurring_amt.isSelected()) {
                        SellMethod();
                    } else {
                        if (txt_all_units.isSelected()) {
                            // For non-ELSS holdings, "all units" is valued as total units × NAV.
                            validateApi((investments.getUnits() * investments.getNAV()));
                        } else if (txt_unit_total.isSelected()) {
                            validateApi(Double.parseDouble(edt_sip_one_time_amount.getText().toString()) * investments.getNAV());
                        } else {
                            validateApi(Double.parseDouble(edt_sip_one_time_amount.getText().toString()));
                        }
                    }
                }
            } else {
                if (getValidationForELSS()) {
                    if (!txt_check_one_time.isSelected() || txt_check_recurring_amt.isSelected()) {
                        SellMethod();
                    } else {
                        if (txt_all_units.isSelected()) {
                            // For ELSS holdings, "all units" is valued at the free-units value,
                            // because only those units can be redeemed.
                            validateApi((investments.getFreeUnitsValue()));
                        } else if (txt_unit_total.isSelected()) {
                            validateApi(Double.parseDouble(edt_sip_one_time_amount.getText().toString()) * investments.getNAV());
                        } else {
                            validateApi(Double.parseDouble(edt_sip_one_time_amount.getText().toString()));
                        }
                    }
                }
            }
        });

        // Show the SWP section only when the scheme allows it
        if (!TextUtils.isEmpty(investments.getsWPFlag()) && investments.getsWPFlag().equalsIgnoreCase("Y")) {
            swp_layout.setVisibility(View.VISIBLE);
        } else {
            // Without the withdrawal flag, the recurring section is hidden and one-time is forced
            // on and locked, so confirm always values the redemption for the questionnaire.
            swp_layout.setVisibility(View.GONE);
            txt_check_one_time.setSelected(true);
            txt_check_one_time.setEnabled(false);
        }
        // These intent flags override the visibility set above: swp hides the one-time section,
        // and isSell hides the recurring one.
        if (swp) {
            onetime_layout.setVisibility(View.GONE);
        }
        if (isSell) {
            swp_layout.setVisibility(View.GONE);
        }
        layout_bank_details = findViewById(R.id.layout_bank_details);
        layout_bank_details.setVisibility(View.GONE);
        txt_title = findViewById(R.id.txt_title);
        txt_bank_name = findViewById(R.id.txt_bank_name);
        txt_account_no = findViewById(R.id.txt_account_no);
        txt_branch = findViewById(R.id.txt_branch);
        // The three requests start in parallel. The bank-details and capital-gain calls use
        // request codes and onResponse, while authentication sets api to AuthTransaction for
        // onSuccessResponse.
        apiForGetInitialBankDetailsAsPerFolio();
        AuthenticateTransactionApi();
        getCapitalGainForSell();
        // The notes are read when the icon is tapped, so the dialog shows whatever the
        // capital-gain response has stored by then.
        ivShortTerm.setOnClickListener(v -> showInfoOfSellGain(shortTermNote, disclaimer));
        ivLongTermInfo.setOnClickListener(v -> showInfoOfSellGain(longTermNote, disclaimer));

        // Handles the account update screen's result. On RESULT_OK, bank details and
        // authentication are requested again so the mismatch messages and confirm visibility
        // reflect the updated account.
        activityResultLaunch = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    try {
                        Utils.showLog("result.getResultCode()", "->" + result.getResultCode());
                        // The refresh is posted to the main looper so that any view changes from
                        // the new requests start on the UI thread.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (result.getResultCode() == RESULT_OK) {
                                try {
                                    Utils.showLog("Sell Investment", "");
                                    apiForGetInitialBankDetailsAsPerFolio();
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

    }

    /**
     * Builds the order beans from the current selections and starts the confirmation screen. A
     * one-time SellInvestmentBean is built when isSell is set, and a RecurringClassBean when swp
     * is set. Each bean is null unless its flag is set, and both are built when both flags are
     * true. The flags and the holding go along as extras.
     */
    private void SellMethod() {
        boolean isRecurring = false, isOneTime;
        RecurringClassBean recurringClassBean = null;
        SellInvestmentBean sellInvestmentBean = null;

        // For a one-time redemption, the redeem mode decides which of AllRedeem, Qty and AMOUNT
        // carry values. The unused fields are sent as empty strings.
        if (isSell) {
            isOneTime = true;
            sellInvestmentBean = new SellInvestmentBean();
            sellInvestmentBean.setDPC("N");
            // Only one of the three branches applies. If no option is selected, the three fields
            // are left unset on the bean.
            if (txt_all_units.isSelected()) {
                sellInvestmentBean.setAllRedeem("Y");
                sellInvestmentBean.setQty("");
                sellInvestmentBean.setAMOUNT("");
            } else if (txt_unit_total.isSelected()) {
                sellInvestmentBean.setAllRedeem("N");
                sellInvestmentBean.setQty(edt_sip_one_time_amount.getText().toString());
                sellInvestmentBean.setAMOUNT("");
            } else if (txt_amount_total.isSelected()) {
                sellInvestmentBean.setAllRedeem("N");
                sellInvestmentBean.setQty("");
                sellInvestmentBean.setAMOUNT(edt_sip_one_time_amount.getText().toString());
            }
            // Fixed values mark a fresh redemption order. "R" is the buy/sell code used for
            // redemptions in this flow.
            sellInvestmentBean.setBuySell("R");
            sellInvestmentBean.setBuySellType("FRESH");
            sellInvestmentBean.setClientCode(EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE());
            sellInvestmentBean.setCreatedDate(Utility.getCurrentDateTime());
            sellInvestmentBean.setModifiedDate(Utility.getCurrentDateTime());
            // Client type "P" maps to "P". Otherwise a default depository of "CDSL" maps to "C",
            // and anything else maps to "N".
            sellInvestmentBean.setDPTxn(EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTTYPE().equals("P") ? "P" :
                    EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTDEFAULTDP().equals("CDSL") ? "C" : "N");
            // The EUIN flag is "Y" only when a non-empty EUIN is stored in preferences. In that
            // case the number is sent too.
            if (SharedPrefrenceDataMethods.getEUINumber("EUIN Number.", mActivity).length() > 0) {
                sellInvestmentBean.setEUIN(SharedPrefrenceDataMethods.getEUINumber("EUIN Number.", mActivity));
                sellInvestmentBean.setEUINFlag("Y");
            } else {
                sellInvestmentBean.setEUIN("");
                sellInvestmentBean.setEUINFlag("N");
            }
            sellInvestmentBean.setFolioNo(investments.getFolioNo());
            sellInvestmentBean.setIPAdd(Utility.networkDetect(this));
            sellInvestmentBean.setKYCStatus("Y");
            sellInvestmentBean.setMinRedeem("Y");
            sellInvestmentBean.setOrderId("");

            // The sub-broker identifiers come from preferences, not from the holding.
            sellInvestmentBean.setParam1SubBrokerARN(SharedPrefrenceDataMethods.getARNNumber("ARNN Number.", mActivity));
            sellInvestmentBean.setParam2ISIPMandateID("");
            sellInvestmentBean.setParam3("");

            sellInvestmentBean.setRefNo("");
            sellInvestmentBean.setRemarks("");
            sellInvestmentBean.setSchemeCd(investments.getRTASchemeCode());
            sellInvestmentBean.setTumsId("");
            sellInvestmentBean.setSUBBRCODE(SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mActivity));
            sellInvestmentBean.setTransactionCode("NEW");
        } else {
            isOneTime = false;
        }
        // The recurring bean takes the frequency name from the spinner, and the start date from
        // selectedDate, which keeps the "day/MM/yyyy" form built by getDatebyDay.
        if (swp) {
            isRecurring = true;
            recurringClassBean = new RecurringClassBean();
            recurringClassBean.setTumsId("");
            recurringClassBean.setBseSchemeCode(investments.getRTASchemeCode());
            recurringClassBean.setClientCode(EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE());

            if (SharedPrefrenceDataMethods.getEUINumber("EUIN Number.", mActivity).length() > 0) {
                recurringClassBean.setEUINDecleration("Y");
                recurringClassBean.setEUINNumber(SharedPrefrenceDataMethods.getEUINumber("EUIN Number.", mActivity));
            } else {
                recurringClassBean.setEUINDecleration("N");
                recurringClassBean.setEUINNumber("");
            }

            // "Y" asks for the first withdrawal today, following the start-today toggle.
            recurringClassBean.setFirstOrderToday(txt_check_recurring_start_today.isSelected() ? "Y" : "N");
            recurringClassBean.setFolioNumber(investments.getFolioNo());
            recurringClassBean.setFrequencyType(spinner_sip_year.getSelectedItem().toString());

            // Units and amount are alternatives, and the unused one is sent as an empty string.
            if (txt_unit_recurring.isSelected()) {
                recurringClassBean.setInstallmentUnits(edit_recurring_amount.getText().toString());
                recurringClassBean.setInstallmentAmount("");
            } else if (txt_amount_recurring.isSelected()) {
                recurringClassBean.setInstallmentAmount(edit_recurring_amount.getText().toString());
                recurringClassBean.setInstallmentUnits("");
            }

            recurringClassBean.setInternalRefNumber("");
            // noOfInstallment must be a whole-number string here, because Integer.parseInt throws
            // on anything else.
            recurringClassBean.setNumberOfWithdrawls(Integer.parseInt(noOfInstallment));
            recurringClassBean.setTransactionMode(EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTTYPE());
            recurringClassBean.setRemarks("");
            recurringClassBean.setStartDate(selectedDate);
            recurringClassBean.setSubBrokerArn(SharedPrefrenceDataMethods.getARNNumber("ARNN Number.", mActivity));
            recurringClassBean.setSubBrokerCode(SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mActivity));
        }

        // The confirmation screen receives both beans, possibly null, plus flags saying which of
        // them to use.
        Intent intent = new Intent(this, SellInvestmentConfirmActivity.class);
        intent.putExtra("swp", swp);
        intent.putExtra("data", sellInvestmentBean);
        intent.putExtra("recurring", recurringClassBean);
        intent.putExtra("isRecurring", isRecurring);
        intent.putExtra("isOneTime", isOneTime);
        intent.putExtra("scheme", investments);
        startActivity(intent);
    }

    /**
     * Opens the switch screen for the holding with isLiquid set. The shared selected-scheme list
     * is emptied first, so the switch flow does not start with leftover schemes.
     */
    private void SwitchMethodForLiquidFund(InvestmentSummarylist schemeList) {
        try {
            // The list is cleared only when it exists and has entries.
            if (SchemeListManager.getSelectedSchemeList() != null &&
                    SchemeListManager.getSelectedSchemeList().size() > 0)
                SchemeListManager.getSelectedSchemeList().clear();

            Intent intent = new Intent(this, SwitchInvestment.class);
            intent.putExtra("data", schemeList);
            intent.putExtra("isLiquid", true);
            intent.putExtra("byPass", false);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the folio's registered bank and contact details when online, using request code
     * 10042, which onResponse routes to getInitialBankDetailsAsPerFolioResponse. The same folio
     * and token go both into the call and into the JSON object used for logging.
     */
    private void apiForGetInitialBankDetailsAsPerFolio() {

        if (Common.isNetworkAvailable(this)) {
            try {
                // The request is sent only for a non-empty folio number.
                if (!investments.getFolioNo().isEmpty() && investments.getFolioNo() != null) {
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("Foliono", investments.getFolioNo());
                        jsonObj.put("token", SharedPrefrenceDataMethods.getToken(this));
                        new ApiClient().apiRequest(ApiClient.getClient().GetInitialBankDetailsAsPerFolio(investments.getFolioNo(), SharedPrefrenceDataMethods.getToken(this)),
                                this, 10042, mActivity, SellInvestmentActivity.class.getSimpleName(), jsonObj, "init()");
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
     * Parses the folio bank-details response. The bank card stays hidden, as init left it, unless
     * the status is 200 and an object is present. In that case each field is shown with a ": "
     * prefix. Parsing errors are only printed.
     */
    private void getInitialBankDetailsAsPerFolioResponse(Response<ResponseBody> response) {
        try {
            String jsonString = response.body().string();
            JSONObject jsonObject = new JSONObject(jsonString);
            GetInitialBankDetailsAsPerFolioModel initialBankDetailsAsPerFolio = new Gson().fromJson(jsonObject.toString(), GetInitialBankDetailsAsPerFolioModel.class);
            if (initialBankDetailsAsPerFolio != null && initialBankDetailsAsPerFolio.getResponse() != null && initialBankDetailsAsPerFolio.getResponse().getStatusCode() == 200 && initialBankDetailsAsPerFolio.getObjectResponse() != null) {
                layout_bank_details.setVisibility(View.VISIBLE);
                txt_title.setText(initialBankDetailsAsPerFolio.getObjectResponse().getContent());
                txt_bank_name.setText(": " + initialBankDetailsAsPerFolio.getObjectResponse().getBank_Name());
                txt_account_no.setText(": " + initialBankDetailsAsPerFolio.getObjectResponse().getBankAccountNo());
                txt_branch.setText(": " + initialBankDetailsAsPerFolio.getObjectResponse().getBank_Branch());
                txt_mob_no.setText(": " + initialBankDetailsAsPerFolio.getObjectResponse().getMobile());
                txt_email.setText(": " + initialBankDetailsAsPerFolio.getObjectResponse().getEmail());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-screen, non-cancelable questionnaire. Screen 1 lists questions. Submitting the choice
     * records GoalId and the reason text, then shows that question's solutions on screen 2.
     * Tapping a solution closes the dialog and, 2500 ms later, runs its action. "Sell" saves the
     * answer and builds the order, "Switch" saves the answer and opens the switch screen,
     * "SaveCallLog" files a call log. Other action strings do nothing.
     */
    private void dialogSellQuestionaire(InvestmentSummarylist schemeList, SellQuePOJOResponse sellQuePOJOResponse) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sell_questionaire_screen1);
        // Back presses and outside taps cannot close it. The cancel text is the only exit before
        // an action is chosen.
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout ll_sell_screen1 = dialog.findViewById(R.id.ll_sell_scr1);
        LinearLayout ll_sell_screen2 = dialog.findViewById(R.id.ll_sell_scr2);
        CustomRobotoRegularTextView tvSelectClient = dialog.findViewById(R.id.tvSelectClient);

        //Screen 1
        ExpandableHeightListView lv_question = dialog.findViewById(R.id.rview_installment);
        lv_question.setExpanded(true);

        // Cancelling stores false under the questionnaire flag, while a successful saveAnswer
        // stores true.
        TextView tvCancel = dialog.findViewById(R.id.tvcanel);
        tvCancel.setOnClickListener(v -> {
            SharedPrefrenceDataMethods.setQueAllowed(false, mActivity, "Set Que Flag");
            dialog.dismiss();
        });

        // A copy of the response's questions. Indexes from the adapter's result point into this
        // list.
        ArrayList<QuestionList> questionArrayList = new ArrayList<>(sellQuePOJOResponse.getQuestionList());
        SellQueAdapter sellQueAdapter = new SellQueAdapter(mActivity, questionArrayList);
        lv_question.setAdapter(sellQueAdapter);
        lv_question.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        //Screen 2
        ExpandableHeightListView lv_question_screen2 = dialog.findViewById(R.id.rview_installment_screen2);
        lv_question_screen2.setExpanded(true);

        final ArrayList<SellSolutionList> sellSolutionListArrayList = new ArrayList<>();
        final SellQueScreen2Adapter scr2Adapter = new SellQueScreen2Adapter(mActivity, sellSolutionListArrayList);
        lv_question_screen2.setAdapter(scr2Adapter);
        lv_question_screen2.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        lv_question_screen2.setItemsCanFocus(true);

        // The reason is held in an AtomicReference so the submit and item lambdas can share a
        // changing value. The call-log request reads it later.
        AtomicReference<String> savedReason = new AtomicReference<>("");

        //Screen Que. 1

        Button submit = dialog.findViewById(R.id.btn_que_submit);
        // Submit moves to screen 2 only once a question is chosen. It swaps the solution list in
        // place and notifies the adapter.
        submit.setOnClickListener(v -> {
            // -1 means no question is selected, which brings up a prompt instead.
            int result = sellQueAdapter.getResult();
            if (result != -1) {
                GoalId = questionArrayList.get(result).getQuestion().getQuestionId();
                ll_sell_screen1.setVisibility(View.GONE);
                ll_sell_screen2.setVisibility(View.VISIBLE);
                savedReason.set(questionArrayList.get(result).getQuestion().getQuestion());
                // The question's message is HTML and is rendered as styled text above the
                // solutions.
                tvSelectClient.setText(Html.fromHtml(questionArrayList.get(result).getQuestion().getMessage()));
                sellSolutionListArrayList.clear();
                sellSolutionListArrayList.addAll(questionArrayList.get(result).getSolutionLists());
                scr2Adapter.notifyDataSetChanged();
            } else Toast.makeText(mActivity, R.string.txt_sell_choose, Toast.LENGTH_SHORT).show();
        });

        //Screen Que. 2
        lv_question_screen2.setOnItemClickListener((parent, view, position, id) -> {
            Utils.showLog("Action", " --> " + sellSolutionListArrayList.get(position).getAction());
            dialog.dismiss();
            if (sellSolutionListArrayList.size() > 0) {
                Utils.showLog("Action", " --> " + sellSolutionListArrayList.get(position).getAction());
                SolutionId = String.valueOf(sellSolutionListArrayList.get(position).getId());
                // A Handler created on the click thread runs the action after 2500 ms, once the
                // dialog has closed.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    //Methods for Clicks
                    if (sellSolutionListArrayList.get(position).getAction().equalsIgnoreCase("Sell")) {
                        // The answer is saved before the order screen opens. Both use GoalId and
                        // SolutionId as set by this dialog.
                        saveAnswer(GoalId, SolutionId, sellSolutionListArrayList.get(position).getAction());
                        SellMethod();
                    } else if (sellSolutionListArrayList.get(position).getAction().equalsIgnoreCase("SaveCallLog")) {
                        // The dialog passed here is already dismissed. showDialog checks
                        // isShowing, so it does not dismiss it again.
                        callLogRequest(dialog, savedReason);
                    } else if (sellSolutionListArrayList.get(position).getAction().equalsIgnoreCase("Switch")) {
                        saveAnswer(GoalId, SolutionId, sellSolutionListArrayList.get(position).getAction());
                        SwitchMethodForLiquidFund(schemeList);
                    }
                }, 2500);
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Turns the questionnaire response into the next step. Status 200 with no message opens the
     * questionnaire. Status 200 with "Questions Not Required" goes straight to SellMethod. Any
     * other message or status leaves the screen as it is.
     */
    private void parseSIPJSON(JSONObject response, InvestmentSummarylist schemeList) {
        SellQuePOJOResponse sellQuePOJOResponse = new Gson().fromJson(response.toString(), SellQuePOJOResponse.class);
        Utils.showLog("SellQue", " Response --> " + response);
        if (sellQuePOJOResponse != null && sellQuePOJOResponse.getResponse().getStatusCode() == 200) {
            if (sellQuePOJOResponse.getMessage() == null) {
                dialogSellQuestionaire(schemeList, sellQuePOJOResponse);
            } else if (sellQuePOJOResponse.getMessage().equalsIgnoreCase("Questions Not Required")) {
                SellMethod();
            }
        }
    }

    /**
     * Roles 2, 3 and 4 send the sub-broker ID and the profile's client code. Role 5 sends its
     * stored client code in both fields. Every other role sends empty strings.
     * LoginRole is also copied into the global Constants.GETLOGINROLE.
     */
    private void saveAnswer(String goalId, String solutionId, String action) {
        // Sends the chosen goal and solution with fixed values: Id 0, Status false and an empty
        // order number. api is set first so that onSuccessResponse stores the returned Message as
        // the questionnaire id.
        try {

            String subBrokerId = "";
            String client_code = "";
            Constants.GETLOGINROLE = LoginRole;
            if (Constants.GETLOGINROLE == 3 || Constants.GETLOGINROLE == 4 || Constants.GETLOGINROLE == 2) {
                subBrokerId = SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mActivity);
                client_code = EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE();
            } else if (Constants.GETLOGINROLE == 5) {
                subBrokerId = SharedPrefrenceDataMethods.getClientcode("Client Code", mActivity);
                client_code = SharedPrefrenceDataMethods.getClientcode("Client Code", mActivity);
            }
            JSONObject rawJobj = new JSONObject();
            rawJobj.put("Id", 0);
            rawJobj.put("LoggedinUserId", subBrokerId);
            rawJobj.put("LoggedinRoleId", Constants.GETLOGINROLE);
            rawJobj.put("ClientCode", client_code);
            rawJobj.put("GoalId", goalId);
            rawJobj.put("SolutionId", solutionId);
            rawJobj.put("OrderNumberOrLogId", "");
            rawJobj.put("Status", false);
            rawJobj.put("Action", action);

            Utils.showLog("InvestmentFragment", "Sell Que-> " + rawJobj);
            // Assigning api before the request is needed. If this were skipped, the response would
            // be read as whichever request ran last.
            api = Api.saveAnswer;
            executeJsonObjectRequest_Encrypt(1, "https://api.broker.example/api/SaveSellQuestionaireGoal", rawJobj.toString(), SellInvestmentActivity.class.getSimpleName(),
                    "SaveSellQuestionaireGoalApi/saveAnswer");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same role mapping as saveAnswer.
     */
    private void callLogRequest(Dialog dialog, AtomicReference<String> savedReason) {
        // Files a call log for the "SaveCallLog" solution. On status 200 the server's Result text
        // is shown in an alert whose OK also closes the questionnaire. Any other status, a parse
        // failure or a transport error is passed to Utils.captureErrorResponse along with the
        // request body.
        try {
            String subBrokerId = "";
            String client_code = "";
            Constants.GETLOGINROLE = LoginRole;
            if (Constants.GETLOGINROLE == 3 || Constants.GETLOGINROLE == 4 || Constants.GETLOGINROLE == 2) {
                subBrokerId = SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mActivity);
                client_code = EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE();
            } else if (Constants.GETLOGINROLE == 5) {
                subBrokerId = SharedPrefrenceDataMethods.getClientcode("Client Code", mActivity);
                client_code = SharedPrefrenceDataMethods.getClientcode("Client Code", mActivity);
            }

            // Joins client code, scheme code, scheme name and the saved reason with nothing
            // between them. The AtomicReference's toString gives its held value. For example, "C1"
            // + "S9" + "Fund" + "reason" becomes "C1S9Fundreason".
            String description = EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE() +"" + investments.getRTASchemeCode()+ "" + investments.getSchemeName()+ "" + savedReason;
            Utils.showLog("description", "--> " + description);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Type", "Client");
            jsonObject.put("Code", client_code);
            jsonObject.put("ModeId", "5");
            jsonObject.put("SubTypeId", "168");
            jsonObject.put("AssignedToRole", "3");
            jsonObject.put("CallTypeId", "2");
            jsonObject.put("LogTypeId", "1");
            jsonObject.put("Status", "1");
            jsonObject.put("Description", description);
            jsonObject.put("CreatedBy", subBrokerId);
            jsonObject.put("ModifiedBy", subBrokerId);
            jsonObject.put("FileUpload", "");

            Utils.showLog("InvestmentFragment", "Sell Que-> " + jsonObject);

            // Sent through AndroidNetworking with its own listener, so it does not touch the api
            // field or the shared success callback.
            AndroidNetworking.post("https://api.broker.example/api/SaveCallLog_V2")
                    .addJSONObjectBody(jsonObject)
                    .setPriority(Priority.MEDIUM)
                    .setOkHttpClient(Utility.getOkHttpClient())
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Utils.showLog("jsonObject", " que-->" + response);
                                // The "response" and "ObjectResponse" values are read as strings
                                // and parsed again as JSON. getString on a nested object returns
                                // its JSON text.
                                String jsonStatus = response.getString("response");
                                String jsonObjectRespone = response.getString("ObjectResponse");
                                JSONObject objectResponseJson = new JSONObject(jsonObjectRespone);
                                JSONObject statusJson = new JSONObject(jsonStatus);
                                int statuscode = statusJson.getInt("status_code");
                                // Only status 200 leads to the Result dialog. Otherwise the raw
                                // response is captured and the user sees nothing.
                                if (statuscode == 200) {
                                    String result = objectResponseJson.getString("Result");
                                    showDialog(result, dialog);
                                } else {
                                    Utils.captureErrorResponse(SellInvestmentActivity.class.getSimpleName(),jsonObject.toString(), response.toString(), "callLogRequest"
                                            , "https://api.broker.example/api/SaveCallLog_V2");

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Utils.captureErrorResponse(SellInvestmentActivity.class.getSimpleName(), jsonObject.toString(), e.getMessage(),  "callLogRequest", "https://api.broker.example/api/SaveCallLog_V2");
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            // A message-dialog is shown only when the error text contains
                            // SSLPeerUnverifiedException. Every error with a message is captured.
                            if (anError != null && anError.getMessage() != null) {
                                if (anError.getMessage().contains("javax.net.ssl.SSLPeerUnverifiedException")) {
                                    Utility.showDialogValidation(mActivity, mActivity.getString(R.string.error_network));
                                }
                                Utils.captureErrorResponse(SellInvestmentActivity.class.getSimpleName(), jsonObject.toString(), anError.getMessage(),  "callLogRequest", "https://api.broker.example/api/SaveCallLog_V2");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a server message in a non-cancelable alert, and skips it if the activity is finishing.
     * OK closes the alert and the questionnaire dialog when it is still showing.
     */
    private void showDialog(String message, Dialog questionDialog) {
        try {
            if (mActivity != null && !mActivity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage(message);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.txt_OK, (dialogInterface, which) -> {
                    if (questionDialog != null && questionDialog.isShowing()) {
                        questionDialog.dismiss();
                    }
                    dialogInterface.dismiss();
                });
                builder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Files a call log when the folio's mobile and email do not match and the message view is
     * tapped. The description joins a fixed sentence, the scheme name and the folio number with
     * "~", for example "...RTA Folio.~Fund X~123". On status 200 the result is shown through
     * Utils.showDialogNavigateToDashboard.
     */
    private void saveCallLogApi() {
        try {
            String subBrokerId = "";
            String client_code = "";
            Constants.GETLOGINROLE = LoginRole;
            if (Constants.GETLOGINROLE == 3 || Constants.GETLOGINROLE == 4 || Constants.GETLOGINROLE == 2) {
                subBrokerId = SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mActivity);
                client_code = EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE();
            } else if (Constants.GETLOGINROLE == 5) {
                subBrokerId = SharedPrefrenceDataMethods.getClientcode("Client Code", mActivity);
                client_code = SharedPrefrenceDataMethods.getClientcode("Client Code", mActivity);
            }
            String description = "Redemption order cant be placed due to Mobile/Email number is not matching with RTA Folio." + "~" + investments.getSchemeName() + "~" + "" + investments.getFolioNo();
            Utils.showLog("description", "--> " + description);
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("Type", "Client");
            jsonObject.put("Code", client_code);
            jsonObject.put("ModeId", "5");
            // The SubTypeId sent depends on isSell: one value for sell, another for recurring
            // withdrawal.
            if (isSell) {
                jsonObject.put("SubTypeId", "255");
            } else {
                jsonObject.put("SubTypeId", "258");
            }

            jsonObject.put("AssignedToRole", "3");
            jsonObject.put("CallTypeId", "45");
            jsonObject.put("LogTypeId", "1");
            jsonObject.put("Status", "1");
            jsonObject.put("Description", description);
            jsonObject.put("CreatedBy", subBrokerId);
            jsonObject.put("ModifiedBy", subBrokerId);
            Utils.showLog("InvestmentFragment", "Sell Que-> " + jsonObject);
            AndroidNetworking.post("https://api.broker.example/api/SaveCallLog_V2")
                    .addJSONObjectBody(jsonObject)
                    .setPriority(Priority.MEDIUM)
                    .setOkHttpClient(Utility.getOkHttpClient())
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Utils.showLog("jsonObject", " que-->" + response);
                                String jsonStatus = response.getString("response");
                                String jsonObjectRespone = response.getString("ObjectResponse");
                                JSONObject objectResponseJson = new JSONObject(jsonObjectRespone);
                                JSONObject statusJson = new JSONObject(jsonStatus);
                                int statuscode = statusJson.getInt("status_code");
                                // A non-200 status is only captured, so the user sees no message.
                                if (statuscode == 200) {
                                    String result = objectResponseJson.getString("Result");
                                    Utils.showDialogNavigateToDashboard(result, mActivity);
                                } else {
                                    Utils.captureErrorResponse(SellInvestmentActivity.class.getSimpleName(), jsonObject.toString(), response.toString(),  "callLogRequest"
                                            , "https://api.broker.example/api/SaveCallLog_V2");

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Utils.captureErrorResponse(SellInvestmentActivity.class.getSimpleName(),jsonObject.toString(), e.getMessage(), "callLogRequest", "https://api.broker.example/api/SaveCallLog_V2");
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            if (anError != null && anError.getMessage() != null) {
                                if (anError.getMessage().contains("javax.net.ssl.SSLPeerUnverifiedException")) {
                                    Utility.showDialogValidation(mActivity, mActivity.getString(R.string.error_network));
                                }
                                Utils.captureErrorResponse(SellInvestmentActivity.class.getSimpleName(), jsonObject.toString(), anError.getMessage(),  "callLogRequest",  "https://api.broker.example/api/SaveCallLog_V2");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Amounts above 19999.99 need the questionnaire. For example, 20000 triggers it, while exactly
     * 19999.99 goes straight to SellMethod. When offline, an amount above the limit does nothing
     * at all.
     */
    private void validateApi(Double amount) {
        if (amount > 19999.99) {
            if (Common.isNetworkAvailable(mActivity))
                apiForQuestionaire(investments, amount.toString());
        } else {
            SellMethod();
        }
    }

    /**
     * Requests the questionnaire for the given holding and amount, tagged sellTrans, so the
     * response ends up in parseSIPJSON. The amount arrives as Double.toString text, for example
     * 25000.0 -> "25000.0".
     */
    private void apiForQuestionaire(InvestmentSummarylist schemeList, String amount) {
        // Callers pass the investments field itself, so this assignment keeps the same holding.
        investments = schemeList;
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("SchemeCode", investments.getRTASchemeCode());
            jsonObj.put("RedemptionAmount", amount);
            jsonObj.put("FolioNo", investments.getFolioNo());
            // The role id is read from preferences again and sent as a string.
            jsonObj.put("RoleId", String.valueOf(SharedPrefrenceDataMethods.getLoginRole("LOGIN ROLE", mActivity)));
            jsonObj.put("ClientCode", EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE());

            api = Api.sellTrans;

            executeJsonObjectRequest_Encrypt(1, "https://api.broker.example/api/GetReedemptionQuestionaire", jsonObj.toString(),
                    SellInvestmentActivity.class.getSimpleName(), "GET_ReedemptionQuestionaire/sellTrans");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom-sheet style dialog for a capital-gain note and the disclaimer. A null argument leaves
     * the layout's default text in place, while an empty string clears it.
     */
    private void showInfoOfSellGain(String note, String disclaimer) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationBottomToTop;
        dialog.setContentView(R.layout.capitalgainforsell_popup);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        CustomRobotoRegularTextView tvNote = dialog.findViewById(R.id.tvNote);
        CustomRobotoRegularTextView tvDisclaimer = dialog.findViewById(R.id.tvDisclaimer);
        Button btnOK = dialog.findViewById(R.id.btnOk);
        if (note != null) {
            tvNote.setText(note);
        }
        if (disclaimer != null) {
            tvDisclaimer.setText(disclaimer);
        }

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onErrorResponse(ErrorResponse errorResponse) {
        super.onErrorResponse(errorResponse);
    }

    @Override
    public void OnInternetListener(Intent intent) {
        super.OnInternetListener(intent);
        if (intent.getBooleanExtra("network", false))
            internet_bar.setVisibility(View.GONE);
        else internet_bar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep the soft keyboard hidden when the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.sell_investment_layout);
        setStatusBarColor(R.color.color_790023);
        Utils.showLog("Open_SellInvestmentActivity", "OK");
        // The holding is a parcelable extra. init and setData dereference it, so the caller must
        // supply "data".
        investments = getIntent().getParcelableExtra("data");
        mSchemeList = SchemeListManager.getSelectedSchemeList();
        swp = getIntent().getBooleanExtra("swp", false);
        // isSell changes only when the "sell" extra is present, and defaults to false.
        if (getIntent().hasExtra("sell")) {
            isSell = getIntent().getBooleanExtra("sell", false);
        }

        // The stored login role is needed before init, because the call-log builders and the
        // capital-gain request use it.
        LoginRole = SharedPrefrenceDataMethods.getLoginRole("LOGIN ROLE", mActivity);
        init();
        setData();
        if (getIntent().getBooleanExtra("isModify", false)) {
            Utils.showLog("SellInvestment_isModify", String.valueOf(getIntent().getBooleanExtra("isModify", false)), "", "");
            setModify();
        }
    }

    /**
     * Refills the form from a failed order kept on the first scheme. The recurring part is
     * restored only when its stored response has a non-200 status, and the one-time part likewise.
     * The isRecurring and isOneTime extras choose which parts to check.
     */
    private void setModify() {
        SellInvestmentBean sellInvestmentBean = mSchemeList.get(0).getSellInvestmentBean();
        RecurringClassBean recurringClassBean = mSchemeList.get(0).getRecurringClassBean();
        RecurringResponseBean recurringResponseBean = mSchemeList.get(0).getRecurringResponseBean();
        XSipOneTimeTransactionResponse xSipOneTimeTransactionResponse = mSchemeList.get(0).getxSipOneTimeTransactionResponse();
        boolean isRecurring = getIntent().getBooleanExtra("isRecurring", false), isOneTime = getIntent().getBooleanExtra("isOneTime", false);
        // Restore the recurring withdrawal values of a failed order
        if (isRecurring) {
            // A stored response with status 200 counts as succeeded, so nothing is restored for
            // it.
            if (recurringResponseBean != null && recurringResponseBean.getResponse() != null && recurringResponseBean.getResponse().getStatusCode() != 200) {
                txt_check_recurring_amt.setSelected(true);
                // A non-empty installment amount means the order was by amount. Otherwise its
                // units are restored.
                if (!TextUtils.isEmpty(recurringClassBean.getInstallmentAmount())) {
                    txt_amount_recurring.setSelected(true);
                    edit_recurring_amount.setText(recurringClassBean.getInstallmentAmount());
                } else {
                    txt_unit_recurring.setSelected(true);
                    edit_recurring_amount.setText(recurringClassBean.getInstallmentUnits());
                }

                // Selects the spinner row whose name matches the saved frequency, ignoring case.
                // With no match, the spinner stays where it was.
                for (int i = 0; i < frequency.size(); i++) {
                    if (frequency.get(i).equalsIgnoreCase(recurringClassBean.getFrequencyType())) {
                        spinner_sip_year.setSelection(i);
                        break;
                    }
                }

                // StartDate is one of the "day/MM/yyyy" strings of formatedDate, which backs the date
                // spinner.
                for (int i = 0; i < formatedDate.size(); i++) {
                    if (formatedDate.get(i).equalsIgnoreCase(recurringClassBean.getStartDate())) {
                        spinner_sip_installment_date.setSelection(i);
                        selectedDate = formatedDate.get(i);
                        break;
                    }
                }

                // "Y" turns the start-today toggle on, and any other value turns it off.
                if (recurringClassBean.getFirstOrderToday().equalsIgnoreCase("Y"))
                    txt_check_recurring_start_today.setSelected(true);
                else txt_check_recurring_start_today.setSelected(false);

                // A saved count of 0 keeps the default noOfInstallment.
                if (recurringClassBean.getNumberOfWithdrawls() != 0)
                    noOfInstallment = String.valueOf(recurringClassBean.getNumberOfWithdrawls());
            }
        }

        // Restore the one-time redemption values of a failed order
        if (isOneTime) {
            // One-time values are restored under the same non-200 rule, using the kept
            // SellInvestmentBean.
            if (xSipOneTimeTransactionResponse != null && xSipOneTimeTransactionResponse.getResponse() != null && xSipOneTimeTransactionResponse.getResponse().getStatusCode() != 200) {
                txt_check_one_time.setSelected(true);

                // All-redeem takes precedence, then a quantity, then an amount, matching the way
                // SellMethod fills the bean.
                if (!TextUtils.isEmpty(sellInvestmentBean.getAllRedeem()) && sellInvestmentBean.getAllRedeem().equalsIgnoreCase("Y")) {
                    txt_all_units.setSelected(true);
                    edt_sip_one_time_amount.setText("");
                } else if (!TextUtils.isEmpty(sellInvestmentBean.getQty())) {
                    txt_unit_total.setSelected(true);
                    edt_sip_one_time_amount.setEnabled(true);
                    edt_sip_one_time_amount.setText(sellInvestmentBean.getQty());
                } else {
                    txt_amount_total.setSelected(true);
                    edt_sip_one_time_amount.setEnabled(true);
                    edt_sip_one_time_amount.setText(sellInvestmentBean.getAMOUNT());
                }
            }
        }
    }

    /**
     * Validates the one-time form when isSell is set, otherwise the recurring form when swp is
     * set. When neither is set it returns false, so confirm does nothing. Each failure shows one
     * dialog and returns false. Minimum checks use the first scheme's redemption minimum and NAV.
     * Holding caps use the holding's units and value and are skipped when the other-transaction
     * flag in preferences is on.
     */
    private boolean getValidation() {
        // With isSell set, only the one-time fields are checked, even if swp is also set.
        if (isSell) {
            if (!txt_all_units.isSelected() && !txt_unit_total.isSelected() && !txt_amount_total.isSelected()) {
                Utility.showDialogValidation(this, getString(R.string.valid_amount_unit));
                return false;
            } else if ((txt_unit_total.isSelected() || txt_amount_total.isSelected()) && TextUtils.isEmpty(edt_sip_one_time_amount.getText().toString())) {
                if (txt_unit_total.isSelected()) Utility.showDialogValidation(this, getString(R.string.valid_enter_unit));
                else Utility.showDialogValidation(this, getString(R.string.valid_enter_amount));
                return false;
            } else {
                // For an amount: with a minimum of 500, typing 400 is rejected.
                if (txt_amount_total.isSelected())
                    if (mSchemeList != null && mSchemeList.size() > 0 && mSchemeList.get(0).getRedemptionAmountMinimum() != null && Double.parseDouble(edt_sip_one_time_amount.getText().toString()) < mSchemeList.get(0).getRedemptionAmountMinimum()) {
                        Utility.showDialogValidation(this,
                                getString(R.string.valid_enter_minimum_one_time_amount) + numberFormat.format(new BigDecimal(mSchemeList.get(0).getRedemptionAmountMinimum())));
                        return false;
                    }
                // For units, the check is on units × scheme NAV. For example, 3 units at NAV 100
                // make 300, which is rejected against a 500 minimum.
                if (txt_unit_total.isSelected()) if (mSchemeList != null && mSchemeList.size() > 0 && mSchemeList.get(0).getRedemptionAmountMinimum() != null && Double.parseDouble(edt_sip_one_time_amount.getText().toString()) * mSchemeList.get(0).getNAVValue() < mSchemeList.get(0).getRedemptionAmountMinimum()) {
                    Utility.showDialogValidation(this, getString(R.string.valid_enter_minimum_one_time_unit) + numberFormat.format(new BigDecimal(mSchemeList.get(0).getRedemptionAmountMinimum())));
                    return false;
                }
                // Entered units above the held units are rejected unless the other-transaction
                // flag is on. The amount cap below applies only when the current value is known.
                if (txt_unit_total.isSelected() && Double.parseDouble(edt_sip_one_time_amount.getText().toString()) > investments.getUnits()) {
                    if (!SharedPrefrenceDataMethods.getFlagForOtherTransaction("Set Flag", mActivity)) {
                        Utility.showDialogValidation(this, getString(R.string.valid_holding_recurring));
                        return false;
                    } else return true;
                } else if (txt_amount_total.isSelected() && investments.getCurrentTotalValue() != null && Double.parseDouble(edt_sip_one_time_amount.getText().toString()) > investments.getCurrentTotalValue() && !SharedPrefrenceDataMethods.getFlagForOtherTransaction("Set Flag", mActivity)) {
                    Utility.showDialogValidation(this, getString(R.string.valid_holding_recurring));
                    return false;
                } else return true;
            }
        } else if (swp) {
            // The recurring checks run in order: mode chosen, value entered, count entered, then
            // the per-frequency limits and minimums, and finally the holding caps.
            if (!txt_amount_recurring.isSelected() && !txt_unit_recurring.isSelected()) {
                Utility.showDialogValidation(this, getString(R.string.valid_select_unit_amount_recurring));
                return false;
            } else if (TextUtils.isEmpty(edit_recurring_amount.getText().toString())) {
                if (txt_amount_recurring.isSelected()) Utility.showDialogValidation(this, getString(R.string.valid_enter_amount_recurring));
                else Utility.showDialogValidation(this, getString(R.string.valid_enter_unit_recurring));
                return false;
            } else if (TextUtils.isEmpty(noOfInstallment)) {
                Utility.showDialogValidation(this, getString(R.string.valid_enter_installment_recurring));
                return false;
            } else if (!TextUtils.isEmpty(spinner_sip_year.getSelectedItem().toString())) {
                // The loop stops with break on the first failed check for the matching frequency.
                // If it runs to the end, i equals frequency.size(). For example, with a minimum of
                // 6 and noOfInstallment "4", it breaks at the match, so i < size.
                int i;
                for (i = 0; i < frequency.size(); i++) {
                    if (frequency.get(i).equalsIgnoreCase(spinner_sip_year.getSelectedItem().toString())) {
                        if (Double.parseDouble(noOfInstallment) < Double.parseDouble(sellMinMaxInstallmentBeen.get(i).getSIPMINIMUMINSTALLMENTNUMBERS())) {
                            Utility.showDialogValidation(this, getString(R.string.valid_min_installment_recurring) + sellMinMaxInstallmentBeen.get(i).getSIPMINIMUMINSTALLMENTNUMBERS());
                            break;
                        } else if (Double.parseDouble(noOfInstallment) > Double.parseDouble(sellMinMaxInstallmentBeen.get(i).getSIPMAXIMUMINSTALLMENTNUMBERS())) {
                            Utility.showDialogValidation(this, getString(R.string.valid_max_installment_recurring) + sellMinMaxInstallmentBeen.get(i).getSIPMAXIMUMINSTALLMENTNUMBERS());
                            break;
                        } else if (txt_amount_recurring.isSelected() && mSchemeList.get(0).getRedemptionAmountMinimum() != null && Double.parseDouble(edit_recurring_amount.getText().toString()) < mSchemeList.get(0).getRedemptionAmountMinimum()) {
                            Utility.showDialogValidation(this, getString(R.string.valid_min_amount_recurring) + numberFormat.format(new BigDecimal(mSchemeList.get(0).getRedemptionAmountMinimum())));
                            break;
                        } else if (txt_unit_recurring.isSelected() && mSchemeList.get(0).getRedemptionAmountMinimum() != null && Double.parseDouble(edit_recurring_amount.getText().toString()) * mSchemeList.get(0).getNAVValue() < mSchemeList.get(0).getRedemptionAmountMinimum()) {
                            Utility.showDialogValidation(this, getString(R.string.valid_min_unit_recurring) + numberFormat.format(new BigDecimal(mSchemeList.get(0).getRedemptionAmountMinimum())));
                            break;
                        }
                    }
                }
                // A break means a check failed. Only a loop that ran to the end goes on to the
                // holding caps.
                if (i < frequency.size()) return false;
                else if (txt_unit_recurring.isSelected() && Double.parseDouble(edit_recurring_amount.getText().toString()) > investments.getUnits()) {
                    if (!SharedPrefrenceDataMethods.getFlagForOtherTransaction("Set Flag", mActivity)) {
                        Utility.showDialogValidation(this, getString(R.string.valid_holding_recurring));
                        return false;
                    } else return true;
                } else if (txt_amount_recurring.isSelected() && investments.getCurrentTotalValue() != null && Double.parseDouble(edit_recurring_amount.getText().toString()) > investments.getCurrentTotalValue() && !SharedPrefrenceDataMethods.getFlagForOtherTransaction("Set Flag", mActivity)) {
                    // The recurring amount cap applies only when the current value is known and
                    // the other-transaction flag is off.
                    Utility.showDialogValidation(this, getString(R.string.valid_holding_recurring));
                    return false;
                } else return true;
            } else return false;
        } else return false;
    }

    // Same checks as getValidation, but limited to the free (unlocked) units of an ELSS holding
    private boolean getValidationForELSS() {
        // The one-time checks match getValidation, but the caps are the free units and the
        // free-units value rather than the whole holding.
        if (isSell) {
            if (!txt_all_units.isSelected() && !txt_unit_total.isSelected() && !txt_amount_total.isSelected()) {
                Utility.showDialogValidation(this, getString(R.string.valid_amount_unit));
                return false;
            } else if ((txt_unit_total.isSelected() || txt_amount_total.isSelected()) && TextUtils.isEmpty(edt_sip_one_time_amount.getText().toString())) {
                if (txt_unit_total.isSelected()) Utility.showDialogValidation(this, getString(R.string.valid_enter_unit));
                else Utility.showDialogValidation(this, getString(R.string.valid_enter_amount));
                return false;
            } else {
                if (txt_amount_total.isSelected() && mSchemeList.get(0).getRedemptionAmountMinimum() != null && Double.parseDouble(edt_sip_one_time_amount.getText().toString()) < mSchemeList.get(0).getRedemptionAmountMinimum()) {
                    Utility.showDialogValidation(this, getString(R.string.valid_enter_minimum_one_time_amount) + numberFormat.format(new BigDecimal(mSchemeList.get(0).getRedemptionAmountMinimum())));
                    return false;
                }
                if (txt_unit_total.isSelected() && mSchemeList.get(0).getRedemptionAmountMinimum() != null && Double.parseDouble(edt_sip_one_time_amount.getText().toString()) * mSchemeList.get(0).getNAVValue() < mSchemeList.get(0).getRedemptionAmountMinimum()) {
                    Utility.showDialogValidation(this, getString(R.string.valid_enter_minimum_one_time_unit) + numberFormat.format(new BigDecimal(mSchemeList.get(0).getRedemptionAmountMinimum())));
                    return false;
                }
                // The unit cap is the free units, and the message includes that figure, for
                // example "12.5".
                if (txt_unit_total.isSelected() && Double.parseDouble(edt_sip_one_time_amount.getText().toString()) > investments.getFreeUnits()) {
                    if (!SharedPrefrenceDataMethods.getFlagForOtherTransaction("Set Flag", mActivity)) {
                        Utility.showDialogValidation(mActivity, String.format(mActivity.getString(R.string.elss_reedeem_units_validation), String.valueOf(investments.getFreeUnits())));
                        return false;
                    } else return true;
                } else if (txt_amount_total.isSelected() && Double.parseDouble(edt_sip_one_time_amount.getText().toString()) > investments.getFreeUnitsValue() && !SharedPrefrenceDataMethods.getFlagForOtherTransaction("Set Flag", mActivity)) {
                    // The amount cap is the free-units value, and it is skipped when the
                    // other-transaction flag is on.
                    Utility.showDialogValidation(mActivity, String.format(mActivity.getString(R.string.elss_reedeem_amounts_validation), String.valueOf(investments.getFreeUnitsValue())));
                    return false;
                } else return true;
            }
        } else if (swp) {
            if (!txt_amount_recurring.isSelected() && !txt_unit_recurring.isSelected()) {
                Utility.showDialogValidation(this, getString(R.string.valid_select_unit_amount_recurring));
                return false;
            } else if (TextUtils.isEmpty(edit_recurring_amount.getText().toString())) {
                if (txt_amount_recurring.isSelected()) Utility.showDialogValidation(this, getString(R.string.valid_enter_amount_recurring));
                else Utility.showDialogValidation(this, getString(R.string.valid_enter_unit_recurring));
                return false;
            } else if (TextUtils.isEmpty(noOfInstallment)) {
                Utility.showDialogValidation(this, getString(R.string.valid_enter_installment_recurring));
                return false;
            } else if (!TextUtils.isEmpty(spinner_sip_year.getSelectedItem().toString())) {
                int i;
                for (i = 0; i < frequency.size(); i++) {
                    if (frequency.get(i).equalsIgnoreCase(spinner_sip_year.getSelectedItem().toString())) {
                        if (Double.parseDouble(noOfInstallment) < Double.parseDouble(sellMinMaxInstallmentBeen.get(i).getSIPMINIMUMINSTALLMENTNUMBERS())) {
                            Utility.showDialogValidation(this, getString(R.string.valid_min_installment_recurring) + sellMinMaxInstallmentBeen.get(i).getSIPMINIMUMINSTALLMENTNUMBERS());
                            break;
                        } else if (Double.parseDouble(noOfInstallment) > Double.parseDouble(sellMinMaxInstallmentBeen.get(i).getSIPMAXIMUMINSTALLMENTNUMBERS())) {
                            Utility.showDialogValidation(this, getString(R.string.valid_max_installment_recurring) + sellMinMaxInstallmentBeen.get(i).getSIPMAXIMUMINSTALLMENTNUMBERS());
                            break;
                        } else if (txt_amount_recurring.isSelected() && mSchemeList.get(0).getRedemptionAmountMinimum() != null && Double.parseDouble(edit_recurring_amount.getText().toString()) < mSchemeList.get(0).getRedemptionAmountMinimum()) {
                            Utility.showDialogValidation(this, getString(R.string.valid_min_amount_recurring) + numberFormat.format(new BigDecimal(mSchemeList.get(0).getRedemptionAmountMinimum())));
                            break;
                        } else if (txt_unit_recurring.isSelected() && mSchemeList.get(0).getRedemptionAmountMinimum() != null && Double.parseDouble(edit_recurring_amount.getText().toString()) * mSchemeList.get(0).getNAVValue() < mSchemeList.get(0).getRedemptionAmountMinimum()) {
                            Utility.showDialogValidation(this, getString(R.string.valid_min_unit_recurring) + numberFormat.format(new BigDecimal(mSchemeList.get(0).getRedemptionAmountMinimum())));
                            break;
                        }
                    }
                }
                // The same break rule as in getValidation. Only a loop that ran to the end reaches
                // the free-unit caps below.
                if (i < frequency.size()) return false;
                else if (txt_unit_recurring.isSelected() && Double.parseDouble(edit_recurring_amount.getText().toString()) > investments.getFreeUnits()) {
                    if (!SharedPrefrenceDataMethods.getFlagForOtherTransaction("Set Flag", mActivity)) {
                        Utility.showDialogValidation(mActivity, String.format(mActivity.getString(R.string.elss_reedeem_units_validation), String.valueOf(investments.getFreeUnits())));
                        return false;
                    } else return true;
                } else if (txt_amount_recurring.isSelected() && Double.parseDouble(edit_recurring_amount.getText().toString()) > investments.getFreeUnitsValue() && !SharedPrefrenceDataMethods.getFlagForOtherTransaction("Set Flag", mActivity)) {
                    Utility.showDialogValidation(mActivity, String.format(mActivity.getString(R.string.elss_reedeem_amounts_validation), String.valueOf(investments.getFreeUnitsValue())));
                    return false;
                } else return true;
            } else return false;
        } else return false;
    }

    /**
     * Asks the server whether the folio's bank, mobile and email are authenticated. api is set to
     * AuthTransaction so onSuccessResponse can hide confirm and show mismatch messages.
     */
    private void AuthenticateTransactionApi() {
        try {
            JSONObject rawJobj = new JSONObject();
            rawJobj.put("SchemeCode", investments.getRTASchemeCode());
            rawJobj.put("FolioNo", investments.getFolioNo());
            rawJobj.put("AMCCode", investments.getaMCCode());
            rawJobj.put("clientcode", EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE());

            // Set just before sending, because the shared success callback branches on this field.
            api = Api.AuthTransaction;

            executeJsonObjectRequest_Encrypt(1, "https://api.broker.example/api/AuthenticateTransaction", rawJobj.toString(),
                    SellInvestmentActivity.class.getSimpleName(), "AuthenticateTransaction");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests short- and long-term capital gain figures for this holding when online. Null
     * preference and profile values become empty strings. A progress dialog is shown first, and
     * onResponse, onError or onFailure dismisses it. Request code 10097 routes the result to the
     * parser in onResponse.
     */
    private void getCapitalGainForSell() {

        if (Common.isNetworkAvailable(mActivity)) {
            final JSONObject object = new JSONObject();
            String subBrokerId = "";
            String rmCode = "";
            String clientCode = "";
            // Reads the role again so the request carries the current stored value.
            LoginRole = SharedPrefrenceDataMethods.getLoginRole("LOGIN ROLE", mActivity);

            if (SharedPrefrenceDataMethods.getRMcode(" RM_CODE", mActivity) != null) {
                rmCode = SharedPrefrenceDataMethods.getRMcode(" RM_CODE", mActivity);
            }

            if (SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mActivity) != null)
                subBrokerId = SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mActivity);
            else
                subBrokerId = "";

            if (EditProfileManager.getClientCreationBean() != null && EditProfileManager.getClientCreationBean().getClientMasterMFD() != null && EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE() != null)
                clientCode = EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTCODE();
            else
                clientCode = "";

            try {
                object.put("SchemeCode", investments.getRTASchemeCode());
                object.put("ClientCode", clientCode);
                object.put("FolioNo", investments.getFolioNo());
                object.put("RoleID", LoginRole);
                object.put("APIName", "GetCapitalGainForSellV2");

                object.put("UID", SharedPrefrenceDataMethods.getUserUid("Get User Uid Code", mActivity));
                object.put("Subbroker_Code", subBrokerId);
                object.put("RMCode", rmCode);
                object.put("HOCode", "");
                String token = SharedPrefrenceDataMethods.getToken(mActivity);

                Utils.showLog("SellInvestment", "Data-> " + object.toString());
                // The JSON object is sent as a UTF-8 JSON body. The token goes separately to the
                // client call.
                RequestBody body =
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (object.toString()));

                // The progress dialog opens before the request, so every callback path for this
                // code dismisses it.
                Common.progressDialog(this, "Please wait ...");
                new ApiClient().apiRequest(ApiClient.getClient().getCapitalGainForSell(token, body),
                        this, 10097, mActivity, SellInvestmentActivity.class.getSimpleName(), object, "init()");

            } catch (JSONException e) {
                e.printStackTrace();
                hideProgressDialog();
            }
        }
    }

    @Override
    public void onSuccessResponse(JSONObject response) {
        super.onSuccessResponse(response);
        try {
            if (api == Api.sellTrans) {
                Utils.showLog("sell_questinaire", " --- > " + response);
                parseSIPJSON(response, investments);
            } else if (api == Api.saveAnswer) {
                try {
                    String jsonStatus = response.getString("response");
                    Utils.showLog("response", " que-->" + jsonStatus);
                    String Message = response.getString("Message");
                    JSONObject statusJson = new JSONObject(jsonStatus);
                    int statuscode = statusJson.getInt("status_code");
                    if (statuscode == 200) {
                        // The Message field is stored as the saved questionnaire id, and the
                        // questionnaire flag is set to true.
                        SharedPrefrenceDataMethods.setQueId(mActivity, Message);
                        SharedPrefrenceDataMethods.setQueAllowed(true, mActivity, "Set Que Flag");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (api == Api.AuthTransaction) {
                try {
                    AuthTransactionResponse authResponse = null;
                    try {
                        // The authentication response is mapped with Gson. Fields are used only
                        // for status 200 with an object present.
                        authResponse = new Gson().fromJson(response.toString(), AuthTransactionResponse.class);
                        if (authResponse != null && authResponse.getResponse() != null && authResponse.getResponse().getStatusCode() == 200 && authResponse.getObjectResponse() != null) {
                            // An unauthenticated bank always hides confirm. The message, rendered
                            // from HTML, shows only when the server sends one.
                            if (!authResponse.getObjectResponse().getBankAuthenticated()) {
                                if (authResponse.getObjectResponse().getBankNotMatchedMessage() != null && !TextUtils.isEmpty(authResponse.getObjectResponse().getBankNotMatchedMessage())) {


                                    bank_msg.setVisibility(View.VISIBLE);
                                    // API 24 and later use the fromHtml overload with a mode flag.
                                    // Older versions use the single-argument form.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        bank_msg.setText(Html.fromHtml(authResponse.getObjectResponse().getBankNotMatchedMessage(), Html.FROM_HTML_MODE_COMPACT));
                                    } else {
                                        bank_msg.setText(Html.fromHtml(authResponse.getObjectResponse().getBankNotMatchedMessage()));
                                    }
                                }

                                // Confirm is hidden even when no bank message came back.
                                layout_confirm.setVisibility(View.GONE);
                            } else {
                                bank_msg.setVisibility(View.GONE);
                            }

                            // Mobile and email both unauthenticated hide confirm and show the
                            // message. Both authenticated clear it. Exactly one authenticated
                            // shows the message but leaves confirm as it was.
                            if (!authResponse.getObjectResponse().getMobileAuthenticated() && !authResponse.getObjectResponse().getEmailAuthenticated()) {
                                layout_confirm.setVisibility(View.GONE);
                                if (authResponse.getObjectResponse().getEmailOrMobileNotMatchedMessage() != null && !TextUtils.isEmpty(authResponse.getObjectResponse().getEmailOrMobileNotMatchedMessage())) {
                                    msg.setVisibility(View.VISIBLE);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        msg.setText(Html.fromHtml(authResponse.getObjectResponse().getEmailOrMobileNotMatchedMessage(), Html.FROM_HTML_MODE_COMPACT));
                                    } else {
                                        msg.setText(Html.fromHtml(authResponse.getObjectResponse().getEmailOrMobileNotMatchedMessage()));
                                    }
                                }
                            } else if (authResponse.getObjectResponse().getMobileAuthenticated() && authResponse.getObjectResponse().getEmailAuthenticated()) {
                                // Both contacts match, so the message view is hidden and emptied.
                                msg.setVisibility(View.GONE);
                                msg.setText("");
                            } else {
                                // Only one of mobile or email matched. The message is shown, but
                                // the order can still go ahead.
                                if (authResponse.getObjectResponse().getEmailOrMobileNotMatchedMessage() != null && !TextUtils.isEmpty(authResponse.getObjectResponse().getEmailOrMobileNotMatchedMessage())) {
                                    msg.setVisibility(View.VISIBLE);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        msg.setText(Html.fromHtml(authResponse.getObjectResponse().getEmailOrMobileNotMatchedMessage(), Html.FROM_HTML_MODE_COMPACT));
                                    } else {
                                        msg.setText(Html.fromHtml(authResponse.getObjectResponse().getEmailOrMobileNotMatchedMessage()));
                                    }
                                }
                            }

                        } else {
                            // A non-200 status or an absent object clears the contact message.
                            // Confirm and the bank message keep their state.
                            msg.setVisibility(View.GONE);
                            msg.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the holding summary from investments. Null numbers become empty text. The percentage
     * is coloured by arrow direction, and the NAV history row opens a graph for this scheme.
     */
    public void setData() {
        name.setText(TextUtils.isEmpty(investments.getSchemeName()) ? "" : investments.getSchemeName());
        equity.setText(TextUtils.isEmpty(investments.getSchemeCategoryType()) ? "" : investments.getSchemeCategoryType());
        unit.setText(investments.getNAV() != null ? "Rs. " + numberFormat.format(investments.getNAV()) : "");
        // Invested and current values are truncated to whole rupees before formatting, for example
        // 1234.99 -> "Rs. 1,234".
        boughtAt.setText(investments.getTotalInvestment() != null ? "Rs. " + numberFormat.format(investments.getTotalInvestment().intValue()) : "");
        currentVal.setText(investments.getCurrentTotalValue() != null ? "Rs. " + numberFormat.format(investments.getCurrentTotalValue().intValue()) : "");
        tv_units.setText(investments.getUnits() != null ? (df.format(investments.getUnits())) : "");

        // "Down" strips the minus sign and uses the red arrow, for example -2.5 -> "2.50%". "UP"
        // uses the green arrow. Any other direction hides the percentage but keeps its space.
        if (investments.getArrowDirection().equalsIgnoreCase("Down")) {
            percentage.setText(investments.getChangePercentage() != null ? df.format(investments.getChangePercentage()).replaceAll("-", "") + "%" : "");
            percentage.setTextColor(Color.parseColor("#C7080F"));
            percentage.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.orange_arrow), null, null, null);
        } else if (investments.getArrowDirection().equalsIgnoreCase("UP")) {
            percentage.setText(investments.getChangePercentage() != null ? df.format(investments.getChangePercentage()) + "%" : "");
            percentage.setTextColor(Color.parseColor("#0C9A21"));
            percentage.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.green_arrow), null, null, null);
        } else {
            percentage.setVisibility(View.INVISIBLE);
        }

        // The history screen gets the scheme's name and code.
        ll_nav_history.setOnClickListener(view -> {
            Intent intent = new Intent(SellInvestmentActivity.this, NavHistory_Graph.class);
            intent.putExtra("SCHEME_NAME", investments.getSchemeName());
            intent.putExtra("SCHEME_CODE", investments.getRTASchemeCode());
            startActivity(intent);
        });
    }

    @Override
    public void onResponse(Response<ResponseBody> response, int intRequestCode, Activity activity) {
        // Only responses started by this screen's activity instance are handled.
        if (activity == mActivity) {
            if (intRequestCode == 10042) {
                Common.dismisDialog();
                getInitialBankDetailsAsPerFolioResponse(response);
            } else if (intRequestCode == 10097) {
                Common.dismisDialog();
                try {

                    String jsonString = response.body().string();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Gson gson = new Gson();
                    JSONObject statusJson = jsonObject.getJSONObject("response");
                    int statusCode = statusJson.getInt("status_code");
                    // With status 200, the capital-gain list is scanned. A label containing
                    // "Short" or "Long" fills that row's title, note and amount. An amount that is
                    // null, the text "null" or empty is shown as "0". For example, "12345.6" is
                    // shown through numberFormat.
                    if (statusCode == 200) {
                        CapitalGainFirSsellModel firSsellModel = gson.fromJson(jsonObject.getJSONObject("ObjectResponse").toString(), CapitalGainFirSsellModel.class);
                        // The disclaimer is stored for both info dialogs.
                        disclaimer = firSsellModel.getDisclaimer().getDisclaimer();
                        for (int i = 0; i < firSsellModel.getCapitalGainForSellInvestmentList().size(); i++) {
                            if (firSsellModel.getCapitalGainForSellInvestmentList().get(i).getLable() != null && firSsellModel.getCapitalGainForSellInvestmentList().get(i).getLable().contains("Short")) {
                                tvShortTerm.setText(firSsellModel.getCapitalGainForSellInvestmentList().get(i).getLable());
                                shortTermNote = firSsellModel.getCapitalGainForSellInvestmentList().get(i).getNote();
                                String shortTermText = firSsellModel.getCapitalGainForSellInvestmentList().get(i).getAmount();
                                // Anything other than a missing or blank amount is parsed as a
                                // BigDecimal, so non-numeric text throws, and the catch below
                                // handles it.
                                if (shortTermText != null && !shortTermText.equalsIgnoreCase("null") && !shortTermText.equals(""))
                                    tvShortTermText.setText(getResources().getString(R.string.rs) + " " + (numberFormat.format(new BigDecimal(shortTermText))));
                                else
                                    tvShortTermText.setText(getResources().getString(R.string.rs) + " 0");
                            } else if (firSsellModel.getCapitalGainForSellInvestmentList().get(i).getLable() != null && firSsellModel.getCapitalGainForSellInvestmentList().get(i).getLable().contains("Long")) {
                                tvLongTerm.setText(firSsellModel.getCapitalGainForSellInvestmentList().get(i).getLable());
                                longTermNote = firSsellModel.getCapitalGainForSellInvestmentList().get(i).getNote();
                                String longTermText = firSsellModel.getCapitalGainForSellInvestmentList().get(i).getAmount();
                                if (longTermText != null && !longTermText.equalsIgnoreCase("null") && !longTermText.equals(""))
                                    tvLongTermText.setText(getResources().getString(R.string.rs) + " " + (numberFormat.format(new BigDecimal(longTermText))));
                                else
                                    tvLongTermText.setText(getResources().getString(R.string.rs) + " 0");
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Common.dismisDialog();
                }

            }
        } else {
            Common.dismisDialog();
        }
    }

    @Override
    public void onError(Response<ResponseBody> response, int intRequestCode, Activity activity) {
        Common.dismisDialog();
    }

    @Override
    public void onFailure(Throwable t, int intRequestCode, Activity activity) {
        Common.dismisDialog();
        if (t != null) {
            t.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (SharedPrefrenceDataMethods.getFlagForOtherTransaction("Set Flag", mActivity)) {
            SharedPrefrenceDataMethods.setFlagForOtherTransaction(false, mActivity, "Set Flag");
        }
        if (getIntent().getBooleanExtra("isModify", false)) {
            Utility.showDialogForDeleteInvetment(mActivity, getResources().getString(R.string.delete_all_investment));
        } else finish();
    }
}
