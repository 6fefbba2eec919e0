/*
 * Runs the first step of a fixed-deposit workflow: the screen to enter an amount, pick an interest
 * payout and a tenure, and choose maturity and tax options. setData reads the payout, tenure and
 * tax options from the static startWorkFlowResponse held by FDStepsActivity, then starts a rate
 * fetch and fills the tax list. Picking a payout and then a tenure sets the chosen rate and asks a
 * remote service for the maturity amount. The buy-now tap validates the input, writes the choices
 * into the shared form, strips the request down and passes it to fdInterface as JSON with explicit
 * nulls.
 */
package com.ralvodex.production.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralvodex.production.R;
import com.ralvodex.production.activity.FDStepsActivity;
import com.ralvodex.production.adapter.RecyclerViewDropDownAdapter;
import com.ralvodex.production.adapter.RecyclerViewDropDownAdapter2;
import com.ralvodex.production.adapter.RecyclerViewDropDownAdapter3;
import com.ralvodex.production.adapter.RecyclerViewDropDownAdapter4;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.interfaces.FDInterface;
import com.ralvodex.production.interfaces.Onclicklistner;
import com.ralvodex.production.interfaces.Onclicklistner2Values;
import com.ralvodex.production.model.EditProfileManager;
import com.ralvodex.production.model.ShriramFDModel.GetNextFormRequest;
import com.ralvodex.production.model.ShriramFDModel.Option;
import com.ralvodex.production.model.ShriramFDModel.ROIResponse;
import com.ralvodex.production.util.Common;
import com.ralvodex.production.util.EnglishNumberToWords;
import com.ralvodex.production.util.Utility;
import com.ralvodex.production.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static com.ralvodex.production.activity.FDStepsActivity.startWorkFlowResponse;

/**
 * Most state lives in package-private fields, because the listeners set in onActivityCreated, the
 * two pickers, validated() and the submit handler all read and write the same fields.
 */
public class StepOneFDFragment extends BaseFragment {
    /**
     * Set only through getInstance, since setApi is private, so a fragment made with the empty
     * constructor has no callback and the buy-now tap cannot pass its request on.
     */
    private FDInterface fdInterface;
    View view;
    ImageView img_logo;
    LinearLayout ll_main;
    RecyclerView rv_tds;
    CardView card_lyt_buy_now;
    TextView txt_rating, txt_scheme_name_fd, txt_tax_deduction, min_amount, min_amount_in_words,
            txt_interest_payment, txt_cumulative_roi, txt_inv_amount, txt_maturity_amount, cumulative_text;
    RadioGroup groupMaturity;
    /**
     * Each selection string is empty until the user picks something, and validated() treats empty
     * as not chosen; selectedFreq and selectedTenure hold the option text as picked, while
     * calculatedROI is the rate as shown and sent to the maturity calculation.
     */
    String groupMaturityText = "", groupTDSText = "", selectedFreq = "", selectedTenure = "", selectedROI = "", calculatedROI = "";
    public EditText edit_deposit_amount;
    TextView txt_interest_payout, txt_interest_tenure, txt_maturityInstruction;
    /**
     * Stays null until the rate fetch started by setData succeeds; until then the tenure picker
     * opens with an empty list.
     */
    ROIResponse roiResponse;
    /**
     * Lower bound checked in validated() against the amount with commas removed, so "4,999"
     * becomes 4999 and is rejected while "5,000" passes.
     */
    double minAmt = 5000;
    /**
     * Always two decimal places and no grouping, so 7.5 prints as "7.50" and 0.5 as "0.50".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    /**
     * Filled by setData with addAll, so every further call to setData appends the same options
     * again.
     */
    List<Option> frequency = new ArrayList<>();
    List<Option> tenure = new ArrayList<>();
    String depAmount;
    List<Option> tds_list = new ArrayList<>();

    public StepOneFDFragment() {
        //Empty Constructor
    }

    /**
     * Factory that creates the fragment and stores the callback that later receives the step's
     * JSON request.
     */
    public static StepOneFDFragment getInstance(FDInterface fdInterface) {
        StepOneFDFragment f = new StepOneFDFragment();
        f.setApi(fdInterface);
        return f;
    }

    // Stores the callback that receives the next-form request of this step
    private void setApi(FDInterface fdInterface) {
        this.fdInterface = fdInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in a field because onActivityCreated looks up all child views
        // through it rather than through getView().
        view = inflater.inflate(R.layout.step_one_fd_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Every binding and listener below depends on the view inflated in onCreateView; if it is
        // null the screen stays unbound and setData would fail on its text views.
        if (view != null) {
            ll_main = view.findViewById(R.id.ll_main);
            card_lyt_buy_now = view.findViewById(R.id.card_lyt_buy_now);
            txt_scheme_name_fd = view.findViewById(R.id.txt_scheme_name_fd);
            txt_rating = view.findViewById(R.id.txt_rating);
            edit_deposit_amount = view.findViewById(R.id.edit_deposit_amount);
            txt_interest_payout = view.findViewById(R.id.txt_interest_payout);
            txt_interest_tenure = view.findViewById(R.id.txt_interest_tenure);
            txt_cumulative_roi = view.findViewById(R.id.txt_cumulative_roi);
            txt_interest_payment = view.findViewById(R.id.txt_interest_payment);
            txt_maturity_amount = view.findViewById(R.id.txt_maturity_amount);
            rv_tds = view.findViewById(R.id.rv_tds);
            rv_tds.setNestedScrollingEnabled(false);
            groupMaturity = view.findViewById(R.id.groupMaturity);
            min_amount = view.findViewById(R.id.min_amount);
            // The 5000 shown here is the same figure as minAmt, which validated() enforces.
            min_amount.setText(getString(R.string.min_amount_fd) + "5000");
            img_logo = view.findViewById(R.id.img_logo);
            txt_tax_deduction = view.findViewById(R.id.txt_tax_deduction);
            min_amount_in_words = view.findViewById(R.id.min_amount_in_words);
            txt_maturityInstruction = view.findViewById(R.id.txt_maturityInstruction);
            txt_inv_amount = view.findViewById(R.id.txt_inv_amount);
            cumulative_text = view.findViewById(R.id.cumulative_text);

            // Reformats the amount while the user types and shows it in words underneath; the
            // words line is hidden again when the field is cleared.
            edit_deposit_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        // setText below would fire this watcher again and loop forever, so the
                        // watcher detaches itself first and reattaches once the text has been
                        // rewritten.
                        edit_deposit_amount.removeTextChangedListener(this);
                        String value = edit_deposit_amount.getText().toString();

                        if (value != null && !value.equals("")) {
                            // Commas are stripped so that text already formatted by an earlier
                            // pass converts cleanly; typing a digit after "50,000" gives "500000",
                            // which is then converted to words and formatted again.
                            String initialText = edit_deposit_amount.getText().toString().replaceAll(",", "");
                            min_amount_in_words.setVisibility(View.VISIBLE);
                            min_amount_in_words.setText("Rs. " + EnglishNumberToWords.convertToIndianCurrency(initialText));
                            edit_deposit_amount.setText(Utility.getDecimalFormattedString(initialText));
                            // Replacing the text moves the cursor to the start, so it is put back
                            // at the end to let the user keep typing.
                            edit_deposit_amount.setSelection(edit_deposit_amount.getText().toString().length());
                        } else {
                            min_amount_in_words.setVisibility(View.GONE);
                            min_amount_in_words.setText("");
                        }
                        edit_deposit_amount.addTextChangedListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The watcher is reattached on failure too; without this one bad value
                        // would leave the field unformatted for the rest of the session.
                        edit_deposit_amount.addTextChangedListener(this);
                    }
                }
            });

            txt_interest_payout.setOnClickListener(view -> {
                // The payout picker opens only once setData has loaded the options from the form
                // field with ID 20292.
                if (frequency != null && frequency.size() > 0) {
                    bottomSheetDialogFrequency(mActivity, txt_interest_payout, frequency);
                }
            });

            txt_interest_tenure.setOnClickListener(view -> {
                // The tenure picker needs a payout first, because the rate list it shows depends
                // on whether selectedFreq is "Cumulative".
                if (txt_interest_payout.getText().toString().trim().length() > 0) {
                    if (tenure != null && tenure.size() > 0) {
                        bottomSheetDialogTenure(mActivity, txt_interest_tenure, tenure);
                    }
                }
            });

            // Starts with the auto-credit label so that a user who never touches the radio group
            // still submits a maturity choice.
            groupMaturityText = getString(R.string.auto_credit);
            groupMaturity.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                RadioButton radioButton = radioGroup.findViewById(checkedId);
                groupMaturityText = radioButton.getText().toString();
            });

            // Submits the step: nothing is sent if validation fails or the network is down, and
            // any exception thrown while the request is built is caught below, so nothing is sent
            // then either.
            card_lyt_buy_now.setOnClickListener(view -> {
                try {
                    if (validated()) {
                        if (Common.isNetworkAvailable(mActivity)) {

                            // Writes the user's choices into the form held by FDStepsActivity;
                            // values are set on that shared object directly, so they stay there
                            // after this tap.
                            for (int x = 0; x < startWorkFlowResponse.getForm().getFormFieldModel().size(); x++) {
                                if (startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFormFieldID() == 20291) {
                                    depAmount = edit_deposit_amount.getText().toString();
                                    // The amount field has its label and name cleared and gets the
                                    // text as shown in the box, grouping commas included.
                                    startWorkFlowResponse.getForm().getFormFieldModel().get(x).setFieldLable(null);
                                    startWorkFlowResponse.getForm().getFormFieldModel().get(x).setFieldValue(edit_deposit_amount.getText().toString());
                                    startWorkFlowResponse.getForm().getFormFieldModel().get(x).setName(null);
                                }
                                if (startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFormFieldID() == 20292) {
                                    startWorkFlowResponse.getForm().getFormFieldModel().get(x).setFieldValue(selectedFreq);
                                }
                                if (startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFormFieldID() == 20293) {
                                    startWorkFlowResponse.getForm().getFormFieldModel().get(x).setFieldValue(selectedTenure);
                                }
                                if (startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFormFieldID() == 20294) {
                                    startWorkFlowResponse.getForm().getFormFieldModel().get(x).setFieldValue(selectedROI);
                                }
                                if (startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFormFieldID() == 20295) {
                                    // Only a label starting with "Automatically credit" maps to
                                    // "Auto Refund"; any other radio label, including an
                                    // unexpected one, maps to "Auto Renewal".
                                    if (groupMaturityText.startsWith("Automatically credit")) {
                                        startWorkFlowResponse.getForm().getFormFieldModel().get(x).setFieldValue("Auto Refund");
                                    } else {
                                        startWorkFlowResponse.getForm().getFormFieldModel().get(x).setFieldValue("Auto Renewal");
                                    }
                                }
                                if (startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFormFieldID() == 20296) {
                                    startWorkFlowResponse.getForm().getFormFieldModel().get(x).setFieldValue(groupTDSText);
                                }
                                if (startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFormFieldID() == 20297) {
                                    // Field 20297 gets the fixed text "NA" on every submit,
                                    // whatever the user picked.
                                    startWorkFlowResponse.getForm().getFormFieldModel().get(x).setFieldValue("NA");
                                }
                                if (startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFormFieldID() == 50291) {
                                    startWorkFlowResponse.getForm().getFormFieldModel().remove(startWorkFlowResponse.getForm().getFormFieldModel().get(x));
                                    // the next field has moved into this index, so it is looked at again
                                    x--;
                                }

                            }
                            // The request reuses the workflow id, instance and form of the start
                            // response, then blanks many fields before it is serialized.
                            GetNextFormRequest nextFormRequest = new GetNextFormRequest();
                            nextFormRequest.setWorkflowId(startWorkFlowResponse.getWorkflowId());
                            nextFormRequest.setWorkflowInstanceModel(startWorkFlowResponse.getWorkflowInstanceModel());
                            // The cast requires the host activity to be FDStepsActivity; with any
                            // other host it throws a ClassCastException, which the catch below
                            // swallows, and nothing is sent.
                            nextFormRequest.getWorkflowInstanceModel().setCreatedRole(String.valueOf(((FDStepsActivity) mActivity).LoginRole));
                            nextFormRequest.setForm(startWorkFlowResponse.getForm());
                            nextFormRequest.setCustomMessage(null);
                            nextFormRequest.setWorkflowId(startWorkFlowResponse.getWorkflowId());
                            // Form-level display data is cleared so that only field IDs and values
                            // remain.
                            nextFormRequest.getForm().setActionMethod(null);
                            nextFormRequest.getForm().setActionMethodParameters(null);
                            nextFormRequest.getForm().setDescription(null);
                            nextFormRequest.getForm().setImageLink(null);
                            nextFormRequest.getForm().setName(null);
                            // Fields with ID 30329 or 50291 are removed, stepping back one index
                            // after each removal as in the first loop, and every remaining field
                            // has its layout and option data cleared.
                            for (int y = 0; y < nextFormRequest.getForm().getFormFieldModel().size(); y++) {
                                if (nextFormRequest.getForm().getFormFieldModel().get(y).getFormFieldID() == 30329 || nextFormRequest.getForm().getFormFieldModel().get(y).getFormFieldID() == 50291) {
                                    nextFormRequest.getForm().getFormFieldModel().remove(nextFormRequest.getForm().getFormFieldModel().get(y));
                                    y--;
                                } else {
                                    nextFormRequest.getForm().getFormFieldModel().get(y).setAlignment(null);
                                    nextFormRequest.getForm().getFormFieldModel().get(y).setDefaultValue(null);
                                    nextFormRequest.getForm().getFormFieldModel().get(y).setFieldType(null);
                                    nextFormRequest.getForm().getFormFieldModel().get(y).setFormFieldOptionsModel(null);
                                    nextFormRequest.getForm().getFormFieldModel().get(y).setFormID(0);
                                    nextFormRequest.getForm().getFormFieldModel().get(y).setImageLink(null);
                                    nextFormRequest.getForm().getFormFieldModel().get(y).setMandotoryField(false);
                                    nextFormRequest.getForm().getFormFieldModel().get(y).setLength(null);
                                    nextFormRequest.getForm().getFormFieldModel().get(y).setListQuery(null);
                                    nextFormRequest.getForm().getFormFieldModel().get(y).setMaxValue(null);
                                    nextFormRequest.getForm().getFormFieldModel().get(y).setMinValue(null);
                                    nextFormRequest.getForm().getFormFieldModel().get(y).setPlaceHolder(null);
                                    nextFormRequest.getForm().getFormFieldModel().get(y).setPreviousFormFiledID(null);
                                    nextFormRequest.getForm().getFormFieldModel().get(y).setRowID(null);
                                    nextFormRequest.getForm().getFormFieldModel().get(y).setStyleName(null);
                                    nextFormRequest.getForm().getFormFieldModel().get(y).setValidationMessage(null);

                                    if (nextFormRequest.getForm().getFormFieldModel().get(y).getFieldValue() == null) {
                                        nextFormRequest.getForm().getFormFieldModel().get(y).setFieldValue(null);
                                    }
                                }
                            }

                            // Rate, offer and loan-style values from the start response are nulled
                            // at both request and instance level, so the server receives them as
                            // explicit nulls.
                            nextFormRequest.setInterestPayout(null);
                            nextFormRequest.setInvestedAmount(null);
                            nextFormRequest.setOffers(null);
                            nextFormRequest.setRateofInterest(null);
                            nextFormRequest.setRedirectURL(null);
                            nextFormRequest.setrOIRates(null);
                            nextFormRequest.getWorkflowInstanceModel().setEmi(null);
                            nextFormRequest.getWorkflowInstanceModel().setGst(null);
                            nextFormRequest.getWorkflowInstanceModel().setInterestRate(null);
                            nextFormRequest.getWorkflowInstanceModel().setLoanAmount(null);
                            nextFormRequest.getWorkflowInstanceModel().setNetdisbursal(null);
                            nextFormRequest.getWorkflowInstanceModel().setProcessingFee(null);
                            nextFormRequest.getWorkflowInstanceModel().setStampDuty(null);
                            nextFormRequest.getWorkflowInstanceModel().setTenure(null);
                            nextFormRequest.getWorkflowInstanceModel().setROIRates(null);
                            nextFormRequest.getWorkflowInstanceModel().setCreatedBy(((FDStepsActivity) mActivity).CreatedBy);
                            // Session values come from shared preferences and from the host
                            // activity's LoginRole and CreatedBy fields.
                            nextFormRequest.setSessionTokenId(SharedPrefrenceDataMethods.getToken(mActivity));
                            nextFormRequest.setSessionRoleId(String.valueOf(((FDStepsActivity) mActivity).LoginRole));
                            nextFormRequest.setSessionUserId(((FDStepsActivity) mActivity).CreatedBy);
                            nextFormRequest.setSessionPartnerLogPath("");
                            nextFormRequest.setUid(SharedPrefrenceDataMethods.getUserUid("Get User Uid Code", mActivity));
                            // The user name comes from the stored client profile and is trimmed; a
                            // missing profile throws here, which the outer catch swallows, so
                            // nothing is sent.
                            nextFormRequest.setUserName(EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTAPPNAME1().trim());
                            nextFormRequest.setValidateTransactionRequest(null);

                            // serializeNulls makes every field nulled above appear as an explicit
                            // null in the JSON; without it Gson would leave those keys out.
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            String requuestJSON = gson.toJson(nextFormRequest);
                            Utils.showLog("nextFormRequest", "-->" + requuestJSON);
                            // The request leaves this fragment only as a JSON string; sending it
                            // and moving on to the next step are left to the FDInterface
                            // implementation.
                            fdInterface.stepOneApi(requuestJSON);
                        }
                    }
                } catch (Exception ex) {
                    // Any failure while the request is built is only printed, so the tap then does
                    // nothing visible.
                    ex.printStackTrace();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reports this screen to the tracking helper each time it resumes; a tracking error is
            // printed and does not stop the screen.
            Utils.screenTrackingFragment(StepOneFDFragment.class.getSimpleName(), mActivity);
        } catch (Exception backException) {
            backException.printStackTrace();
        }
    }

    /**
     * Expects the views bound in onActivityCreated and a filled startWorkFlowResponse; it reads
     * scheme name, rating and logo, loads the option lists from the form fields, then starts the
     * rate fetch and builds the tax list.
     */
    public void setData() {
        if (FDStepsActivity.schemeName != null && !TextUtils.isEmpty(FDStepsActivity.schemeName)) {
            txt_scheme_name_fd.setText(FDStepsActivity.schemeName);
        }

        if (FDStepsActivity.rating != null && !TextUtils.isEmpty(FDStepsActivity.rating)) {
            txt_rating.setText(FDStepsActivity.rating);
        }

        // The logo loads through Glide with a placeholder and an error image, so a bad link shows
        // the error drawable instead of an empty view.
        if (startWorkFlowResponse.getWorkflow().getImageLink() != null && !TextUtils.isEmpty(startWorkFlowResponse.getWorkflow().getImageLink())) {
            Glide.with(mActivity).load(startWorkFlowResponse.getWorkflow().getImageLink())
                    .apply(new RequestOptions().placeholder(Utility.GlideIcon()).error(R.drawable.ic_image_error)).into(img_logo);
        }

        // One pass over the form fields collects options and labels by field ID; for fields 20291
        // and 20296 the image-link value is shown as text.
        for (int x = 0; x < startWorkFlowResponse.getForm().getFormFieldModel().size(); x++) {
            if (startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFormFieldID() == 20291) {
                if (startWorkFlowResponse.getForm().getFormFieldModel().get(x).getImageLink() != null && !TextUtils.isEmpty(startWorkFlowResponse.getForm().getFormFieldModel().get(x).getImageLink())) {
                    txt_inv_amount.setText(startWorkFlowResponse.getForm().getFormFieldModel().get(x).getImageLink());
                }
            }

            if (startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFormFieldID() == 20292) {
                // Option lists are taken straight from the field's options model, which must be
                // present for fields 20292, 20293 and 20296.
                frequency.addAll(startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFormFieldOptionsModel().getOptions());
            }

            if (startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFormFieldID() == 20293) {
                tenure.addAll(startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFormFieldOptionsModel().getOptions());
            }

            if (startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFormFieldID() == 20295) {
                if (startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFieldLable() != null && !TextUtils.isEmpty(startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFieldLable())) {
                    txt_maturityInstruction.setText(startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFieldLable());
                }
            }

            if (startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFormFieldID() == 20296) {
                tds_list.addAll(startWorkFlowResponse.getForm().getFormFieldModel().get(x).getFormFieldOptionsModel().getOptions());
                // The first tax option becomes the default choice, so the TDS field expects at
                // least one option; an empty list makes get(0) throw here.
                groupTDSText = tds_list.get(0).getText();
                if (startWorkFlowResponse.getForm().getFormFieldModel().get(x).getImageLink() != null && !TextUtils.isEmpty(startWorkFlowResponse.getForm().getFormFieldModel().get(x).getImageLink())) {
                    // The tax-deduction note is shown only when the selected option's text
                    // contains "15G-H"; the TDS list tap repeats this same check.
                    if (groupTDSText.contains("15G-H"))
                        txt_tax_deduction.setVisibility(View.VISIBLE);
                    else
                        txt_tax_deduction.setVisibility(View.GONE);

                    txt_tax_deduction.setText(startWorkFlowResponse.getForm().getFormFieldModel().get(x).getImageLink());
                }
            }
        }

        // The rate fetch runs asynchronously, so roiResponse may still be null when the user first
        // opens the tenure picker.
        getROI();
        setRecyclerView();
    }

    /**
     * Shows the payout options as a bottom-anchored dialog; a tap stores the choice, sets the rate
     * label to cumulative or non-cumulative and closes the dialog.
     */
    private void bottomSheetDialogFrequency(Activity activity, TextView textView, final List<Option> frequency) {
        try {
            final Dialog dialog_webview = new Dialog(activity);
            dialog_webview.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_webview.setContentView(R.layout.row_bottom_sheet);
            dialog_webview.setCancelable(true);
            dialog_webview.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog_webview.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams wmlp = dialog_webview.getWindow().getAttributes();
            wmlp.gravity = Gravity.BOTTOM;
            // The OR adds dimming behind the sheet and keeps the other window flags.
            wmlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog_webview.getWindow().setAttributes(wmlp);
            TextView label = dialog_webview.findViewById(R.id.label);
            label.setText(getString(R.string.interest_payout));
            RecyclerView rv_dropdown = dialog_webview.findViewById(R.id.rv_dropdown);

            RecyclerViewDropDownAdapter adapter = new RecyclerViewDropDownAdapter(activity, frequency, new Onclicklistner() {
                @Override
                public void onclickCategory(int pos) {
                    if (frequency != null && frequency.size() > 0) {
                        // A different payout lists other rates, so a tenure and rate picked for
                        // the previous one are dropped and must be picked again.
                        if (!frequency.get(pos).getText().equalsIgnoreCase(selectedFreq)) {
                            selectedTenure = "";
                            selectedROI = "";
                            calculatedROI = "";
                            txt_interest_tenure.setText("");
                            txt_cumulative_roi.setText("");
                            txt_maturity_amount.setText("");
                        }
                        // Stored as picked; getMaturityAmountApi may later rewrite "Annual" to
                        // "Yearly" in this same field.
                        selectedFreq = frequency.get(pos).getText();
                        // The match ignores case, and the same test in the tenure picker decides
                        // which rate list is shown.
                        if (selectedFreq.equalsIgnoreCase("Cumulative")) {
                            cumulative_text.setText(getString(R.string.cumulative_roi));
                        } else {
                            cumulative_text.setText(getString(R.string.non_cumulative_roi));
                        }
                        textView.setText(frequency.get(pos).getText());
                        txt_interest_payment.setText(frequency.get(pos).getText());
                        dialog_webview.dismiss();
                    }
                }
            });

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
            rv_dropdown.setLayoutManager(mLayoutManager);
            rv_dropdown.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
            rv_dropdown.setItemAnimator(new DefaultItemAnimator());
            rv_dropdown.setAdapter(adapter);

            dialog_webview.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the rates for the chosen payout as a horizontal list; a tap stores the tenure and rate
     * and asks for the maturity amount, and the continue button only closes the dialog.
     */
    private void bottomSheetDialogTenure(Activity activity, TextView textView, final List<Option> tenure) {
        try {
            final Dialog dialog_webview = new Dialog(activity);
            dialog_webview.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_webview.setContentView(R.layout.row_bottom_sheet2);
            dialog_webview.setCancelable(true);
            dialog_webview.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog_webview.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams wmlp = dialog_webview.getWindow().getAttributes();
            wmlp.gravity = Gravity.BOTTOM;
            wmlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog_webview.getWindow().setAttributes(wmlp);
            TextView label = dialog_webview.findViewById(R.id.label);
            TextView label2 = dialog_webview.findViewById(R.id.label2);
            label.setText(getString(R.string.interest_tenure));
            label2.setText(getString(R.string.bond_text));
            RecyclerView rv_dropdown = dialog_webview.findViewById(R.id.rv_dropdown);
            Button btn_continue = dialog_webview.findViewById(R.id.btn_continue);
            // Choices are stored on each tap in the list, so closing the dialog needs no further
            // work.
            btn_continue.setOnClickListener(view -> {
                dialog_webview.dismiss();
            });

            // When roiResponse is null or holds no result the dialog still opens, but with no
            // adapter, so nothing can be picked.
            if (roiResponse != null) {
                if (roiResponse.getFetchSchemeRatesResult() != null && roiResponse.getFetchSchemeRatesResult().size() > 0) {

                    // A cumulative payout takes the SchemeFetchSDR list of the first result, and
                    // any other payout takes SchemeFetchFDR.
                    if (selectedFreq.equalsIgnoreCase("Cumulative")) {
                        // Sorts the list in place by getPerdmonth in descending order, so the
                        // order in roiResponse stays changed for later openings.
                        Collections.sort(roiResponse.getFetchSchemeRatesResult().get(0).getSchemeFetchSDR(), (o1, o2) ->
                                o2.getPerdmonth().compareTo(o1.getPerdmonth()));

                        RecyclerViewDropDownAdapter3 adapter = new RecyclerViewDropDownAdapter3(activity, selectedFreq, roiResponse.getFetchSchemeRatesResult().get(0).getSchemeFetchSDR(), new Onclicklistner2Values() {
                            @Override
                            public void onclickCategory(String pos, String roi) {
                                try {
                                    if (tenure != null && tenure.size() > 0) {
                                        textView.setText(pos);
                                        selectedTenure = pos;
                                        selectedROI = roi;
                                        // For a senior citizen the rate is reformatted to two
                                        // decimals, "7.5" giving "7.50"; otherwise it is kept as
                                        // the text came in, and a rate that does not parse throws
                                        // and is caught below.
                                        if (((FDStepsActivity) mActivity).isSeniorCitizen) {
                                            txt_cumulative_roi.setText(df.format(Double.parseDouble(roi)) + " %");
                                            calculatedROI = df.format(Double.parseDouble(roi));
                                        } else {
                                            txt_cumulative_roi.setText(roi + " %");
                                            calculatedROI = roi;
                                        }
                                        // The maturity amount is recalculated only here, when a
                                        // tenure is picked, using whatever amount is in the box at
                                        // that moment.
                                        getMaturityAmountApi();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // With reverse layout set, item 0, the largest after the sort, is laid out
                        // at the far end of the row.
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true);
                        rv_dropdown.setLayoutManager(mLayoutManager);
                        rv_dropdown.setItemAnimator(new DefaultItemAnimator());
                        rv_dropdown.setAdapter(adapter);
                    } else {
                        Collections.sort(roiResponse.getFetchSchemeRatesResult().get(0).getSchemeFetchFDR(), (o1, o2) ->
                                o2.getPerdmonth().compareTo(o1.getPerdmonth()));

                        RecyclerViewDropDownAdapter2 adapter = new RecyclerViewDropDownAdapter2(activity, selectedFreq, roiResponse.getFetchSchemeRatesResult().get(0).getSchemeFetchFDR(), new Onclicklistner2Values() {
                            @Override
                            public void onclickCategory(String pos, String roi) {
                                try {
                                    if (tenure != null && tenure.size() > 0) {
                                        textView.setText(pos);
                                        selectedTenure = pos;
                                        selectedROI = roi;
                                        if (((FDStepsActivity) mActivity).isSeniorCitizen) {
                                            txt_cumulative_roi.setText(df.format(Double.parseDouble(roi)) + " %");
                                            calculatedROI = df.format(Double.parseDouble(roi));
                                        } else {
                                            txt_cumulative_roi.setText(roi + " %");
                                            calculatedROI = roi;
                                        }

                                        getMaturityAmountApi();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Same layout as the cumulative branch, so both rate lists appear in the
                        // same order.
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true);
                        rv_dropdown.setLayoutManager(mLayoutManager);
                        rv_dropdown.setItemAnimator(new DefaultItemAnimator());
                        rv_dropdown.setAdapter(adapter);
                    }
                }
            }

            dialog_webview.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the tax-option list from tds_list; a tap replaces groupTDSText and shows or hides the
     * tax-deduction note.
     */
    private void setRecyclerView() {
        RecyclerViewDropDownAdapter4 adapter = new RecyclerViewDropDownAdapter4(mActivity, tds_list, new Onclicklistner() {
            @Override
            public void onclickCategory(int pos) {
                if (tds_list != null && tds_list.size() > 0) {
                    groupTDSText = tds_list.get(pos).getText();

                    if (groupTDSText.contains("15G-H"))
                        txt_tax_deduction.setVisibility(View.VISIBLE);
                    else
                        txt_tax_deduction.setVisibility(View.GONE);

                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rv_tds.setLayoutManager(layoutManager);
        rv_tds.setItemAnimator(new DefaultItemAnimator());
        rv_tds.setAdapter(adapter);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one message at a
     * time: amount present, amount at least minAmt, payout, tenure, then tax option.
     */
    private boolean validated() {
        if (TextUtils.isEmpty(edit_deposit_amount.getText().toString())) {
            edit_deposit_amount.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.valid_enter_amount));
            return false;
        } else if (!TextUtils.isEmpty(edit_deposit_amount.getText().toString().trim()) && Double.parseDouble(edit_deposit_amount.getText().toString().replace(",", "").trim()) < minAmt) {
            edit_deposit_amount.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.fd_amount));
            return false;
        } else if (TextUtils.isEmpty(selectedFreq)) {
            txt_interest_payout.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.valid_interest_payout));
            return false;
        } else if (TextUtils.isEmpty(selectedTenure)) {
            txt_interest_tenure.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.valid_interest_tenure));
            return false;
        } else if (TextUtils.isEmpty(groupTDSText)) {
            Utility.showDialogValidation(mActivity, getString(R.string.select_tax));
            return false;
        }

        return true;
    }

    /**
     * Fetches the scheme rates with the stored token as a header and keeps the parsed result in
     * roiResponse for the tenure picker; nothing is fetched without a network connection.
     */
    private void getROI() {
        try {
            if (Common.isNetworkAvailable(mActivity)) {
                AndroidNetworking.get("https://api.fdservice.example/api/GetRoiDetails")
                        .addHeaders("token", SharedPrefrenceDataMethods.getToken(mActivity))
                        .setOkHttpClient(Utility.getOkHttpClient())
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .getAsString(new StringRequestListener() {

                            @Override
                            public void onError(ANError anError) {
                                // Errors with no message are dropped without a log line.
                                if (anError == null || anError.getMessage() == null) {
                                    return;
                                }
                                // Only a certificate-pinning failure shows a dialog; any other
                                // error is just logged.
                                if (anError.getMessage().contains("javax.net.ssl.SSLPeerUnverifiedException")) {
                                    Utility.showDialogValidation(mActivity, mActivity.getString(R.string.error_network));
                                }
                                Utils.showLog("Raw_Response_Error ", anError.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                // The first and last characters are dropped and every backslash
                                // removed, so a body of {\"A\":1} wrapped in quotes becomes
                                // {"A":1}; a parse failure leaves roiResponse as it was.
                                try {
                                    // The body arrives as a quoted, escaped JSON string
                                    roiResponse = new Gson().fromJson(response.substring(1, response.length() - 1).replace("\\", ""), ROIResponse.class);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the amount, payout, rate and tenure in years to the calculation service and shows the
     * returned maturity amount; without a network connection nothing is requested.
     */
    private void getMaturityAmountApi() {
        try {
            int tenure = 0;
            // Tenure text is turned into years: "12" gives 1, "24" gives 2, up to "60" giving 5;
            // any other value is sent as 0.
            if (selectedTenure.equalsIgnoreCase("12")) {
                tenure = 1;
            } else if (selectedTenure.equalsIgnoreCase("24")) {
                tenure = 2;
            } else if (selectedTenure.equalsIgnoreCase("36")) {
                tenure = 3;
            } else if (selectedTenure.equalsIgnoreCase("48")) {
                tenure = 4;
            } else if (selectedTenure.equalsIgnoreCase("60")) {
                tenure = 5;
            }

            // This rewrites the shared selectedFreq itself, so after the first calculation field
            // 20292 is submitted as "Yearly".
            if (selectedFreq.equalsIgnoreCase("Annual")) {
                selectedFreq = "Yearly";
            }

            if (Common.isNetworkAvailable(mActivity)) {
                JSONObject reqObj = new JSONObject();
                // The amount goes out exactly as shown in the box, including any commas the
                // watcher added.
                reqObj.put("Amount", edit_deposit_amount.getText().toString());
                reqObj.put("IntrestPayout", selectedFreq);
                reqObj.put("ROI", calculatedROI);
                reqObj.put("Tenure", tenure);

                Utils.showLog("GetMaturityAmount", "Request-->" + reqObj);

                AndroidNetworking.post("https://api.fdservice.example/api/CalculateMaturityamount")
                        .addJSONObjectBody(reqObj)
                        .addHeaders("token", SharedPrefrenceDataMethods.getToken(mActivity))
                        .setOkHttpClient(Utility.getOkHttpClient())
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    Utils.showLog("MaturityAmount", "Response-->" + response);
                                    // A missing or empty MaturityAmount leaves the previous figure
                                    // on screen.
                                    if (response.has("MaturityAmount") && !TextUtils.isEmpty(response.getString("MaturityAmount"))) {
                                        // The value is shown with two decimals, so 56123.4 appears
                                        // as "Rs. 56123.40".
                                        txt_maturity_amount.setText("Rs. " + df.format(Double.parseDouble(response.getString("MaturityAmount"))));
                                    }
                                } catch (JSONException jsonException) {
                                    jsonException.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                // Same handling as the rate fetch: only a certificate-pinning
                                // failure shows a dialog, and other errors are logged.
                                if (anError == null || anError.getMessage() == null) {
                                    return;
                                }
                                if (anError.getMessage().contains("javax.net.ssl.SSLPeerUnverifiedException")) {
                                    Utility.showDialogValidation(mActivity, mActivity.getString(R.string.error_network));
                                }
                                Utils.showLog("Raw_Response_Error ", anError.getMessage());
                            }
                        });
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
