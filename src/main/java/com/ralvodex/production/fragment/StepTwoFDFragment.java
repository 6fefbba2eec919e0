package com.ralvodex.production.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralvodex.production.R;
import com.ralvodex.production.activity.FDStepsActivity;
import com.ralvodex.production.adapter.BankDetailsListAdapter_Online;
import com.ralvodex.production.adapter.CityListAdapter;
import com.ralvodex.production.adapter.CountryListAdapter;
import com.ralvodex.production.adapter.RecyclerViewDropDownAdapter;
import com.ralvodex.production.adapter.StateListAdapter;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.customview.CustomRobotoRegularAutoCompleteTextview;
import com.ralvodex.production.database.DatabaseManager;
import com.ralvodex.production.interfaces.FDInterface;
import com.ralvodex.production.interfaces.Onclicklistner;
import com.ralvodex.production.model.EditProfileManager;
import com.ralvodex.production.model.IFSCListResponse;
import com.ralvodex.production.model.ShriramFDModel.FormFieldModel;
import com.ralvodex.production.model.ShriramFDModel.GetBankNamesResponse;
import com.ralvodex.production.model.ShriramFDModel.GetNextFormRequest;
import com.ralvodex.production.model.ShriramFDModel.Option;
import com.ralvodex.production.model.ShriramFDModel.ValidateTransactionRequest;
import com.ralvodex.production.util.Common;
import com.ralvodex.production.util.Utility;
import com.ralvodex.production.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Holds the widgets of one form page plus three values it keeps itself. titleText, genderText and
 * accTypeText are the only form values the request takes from fields rather than straight from
 * views. stepTwoData, the option picker and the two RadioGroup listeners all write them, so
 * whichever of these ran last decides what is sent.
 */
public class StepTwoFDFragment extends BaseFragment {
    View view;
    /**
     * Caption views, one per form field. stepTwoData passes each to labelSet with the server
     * caption for its field, for example txtx_name0 for 30291, txtx_name for 30292 and txtx_name25
     * for 30328.
     */
    TextView txtx_name0,txtx_name, txtx_name1, txtx_name2, txtx_name3, txtx_name011, txtx_name7, txtx_name8, txtx_name9, txtx_name010, txtx_name012, txtx_name10, txtx_name13, txtx_name12, txtx_name11,txtx_name4,txtx_name5;
    TextView txtx_name14, txtx_name15, txtx_name16, txtx_name17, txtx_name18, txtx_name19, txtx_name20, txtx_name21, txtx_name22, txtx_name23, txtx_name24, txtx_name25;

    /**
     * Set only through getInstance, and the buy-now handler passes the finished JSON to it, so the
     * fragment has to be created with getInstance for a submission to reach the host.
     */
    FDInterface fdInterface;

    /**
     * Becomes true on any touch of the IFSC box and false when a suggestion is picked. The prefix
     * watcher acts only while it is true, so text written by code rather than typed does not
     * reopen the suggestion list.
     */
    boolean isIfscEdit_0 = false;
    private long mLastClickTime = 0;

    TextView txt_nominee_title, txt_nominee_relation, txt_title, txt_que, txt_que1, txt_que2;
    EditText edt_first_name, edt_middle_name, edt_last_name, edt_panCard, edt_aadhaar_number, edt_mobile_number, edt_landline_number, edt_email_address, edt_joint_holder_name, edt_address_line1, edt_address_line2, edt_area, edt_pinCode;
    TextView edt_dob, txt_nominee_dob, txt_joint_holder_title;

    /**
     * Option lists for the three pickers. title feeds the applicant title sheet, title_nominee
     * feeds the joint-holder and nominee title sheets, and relation feeds the nominee relation
     * sheet. stepTwoData fills the first two from field 30302's options and the third from field
     * 30318's, and a sheet is built on each tap from the list as it then stands.
     */
    List<Option> title;
    List<Option> title_nominee;
    List<Option> relation;
    CardView card_lyt_buy_now, card_lyt_back;

    /**
     * Rebuilt from scratch on every buy-now tap that passes validation.
     */
    GetNextFormRequest getNextFormRequest;
    DatabaseManager databaseManager;


    private CityListAdapter cityListAdapter;
    private StateListAdapter stateListAdapter;
    BankDetailsListAdapter_Online bankDetailsListAdapter_online;
    CountryListAdapter countryListAdapter;

    ImageView img_arrow, img_arrow1, img_arrow2;
    LinearLayout show_personal_details, show_nominee_details, show_bank_details;
    ImageView img_logo;

    EditText edt_nominee_first_name, edt_nominee_middle_name, edt_nominee_last_name;
    EditText edt_ifsc_number, edt_account_number, edt_bank_name,edt_branch_name;


    ImageView iv_search_0;

    TextView txt_scheme_name_fd,txt_rating;
    RelativeLayout rl_joint_title, rl_joint_name, filter_list_layout_0;
    CustomRobotoRegularAutoCompleteTextview edt_country, edt_state, edt_city;
    RadioGroup groupGender, groupTitle, groupAccType;
    /**
     * Null until stepTwoData or a listener sets them. validated() rejects only an empty titleText,
     * so genderText and accTypeText reach the request as they stand.
     */
    String titleText, genderText, accTypeText;
    RadioButton radioButtonTitle, radioButtonGender, radioButtonAccType;
    RadioButton radia_male, radia_female;
    RadioButton radia_saving, radia_current;
    RecyclerView filter_list_0;

    /**
     * Builds the fragment and stores the host callback before it is attached; the submit path
     * depends on that callback being present.
     */
    public static StepTwoFDFragment getInstance(FDInterface fdi) {
        StepTwoFDFragment stepTwoFDFragment = new StepTwoFDFragment();
        stepTwoFDFragment.setApi(fdi);
        return stepTwoFDFragment;
    }

    private void setApi(FDInterface fdi) {
        this.fdInterface = fdi;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in view, and onActivityCreated binds widgets only when it is
        // non-null.
        view = inflater.inflate(R.layout.step_two_fd_fragment, container, false);
        return view;
    }

    /**
     * Binds every widget, applies input limits and attaches all listeners, but fills in no values;
     * those arrive later through stepTwoData.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (view != null) {

            // Used by manualEntryCountryStateCity and the two reset methods, which read country,
            // state and city cursors from it.
            databaseManager = DatabaseManager.getInstance(mActivity);

            // Created empty here so each picker has a list even before stepTwoData loads options.
            // An empty list opens a sheet with no rows, and taps on it are ignored.
            title = new ArrayList<Option>();
            title_nominee = new ArrayList<Option>();
            relation = new ArrayList<Option>();

            filter_list_0 = view.findViewById(R.id.filter_list_0);

            filter_list_layout_0 = view.findViewById(R.id.filter_list_layout_0);
            iv_search_0 = view.findViewById(R.id.iv_search_0);


            card_lyt_buy_now = view.findViewById(R.id.card_lyt_buy_now);
            card_lyt_back = view.findViewById(R.id.card_lyt_back);

            show_personal_details = view.findViewById(R.id.show_personal_details);
            txt_que = view.findViewById(R.id.txt_que);
            img_arrow = view.findViewById(R.id.img_arrow);

            show_nominee_details = view.findViewById(R.id.show_nominee_details);
            txt_que1 = view.findViewById(R.id.txt_que1);
            img_arrow1 = view.findViewById(R.id.img_arrow1);

            show_bank_details = view.findViewById(R.id.show_bank_details);
            txt_que2 = view.findViewById(R.id.txt_que2);
            img_arrow2 = view.findViewById(R.id.img_arrow2);

            //Labels
            txtx_name0 = view.findViewById(R.id.txtx_name0);
            txtx_name = view.findViewById(R.id.txtx_name);
            txtx_name1 = view.findViewById(R.id.txtx_name1);

            txtx_name2 = view.findViewById(R.id.txtx_name2);
            txtx_name3 = view.findViewById(R.id.txtx_name3);
            txtx_name011 = view.findViewById(R.id.txtx_name011);
            txtx_name4 = view.findViewById(R.id.txtx_name4);

            txtx_name5 = view.findViewById(R.id.txtx_name5);
            txtx_name7 = view.findViewById(R.id.txtx_name7);
            txtx_name8 = view.findViewById(R.id.txtx_name8);
            txtx_name9 = view.findViewById(R.id.txtx_name9);
            txtx_name010 = view.findViewById(R.id.txtx_name010);
            txtx_name012 = view.findViewById(R.id.txtx_name012);
            txtx_name10 = view.findViewById(R.id.txtx_name10);
            txtx_name13 = view.findViewById(R.id.txtx_name13);
            txtx_name12 = view.findViewById(R.id.txtx_name12);
            txtx_name11 = view.findViewById(R.id.txtx_name11);

            txtx_name14 = view.findViewById(R.id.txtx_name14);
            txtx_name15 = view.findViewById(R.id.txtx_name15);
            txtx_name16 = view.findViewById(R.id.txtx_name16);
            txtx_name17 = view.findViewById(R.id.txtx_name17);

            txtx_name18 = view.findViewById(R.id.txtx_name18);
            txtx_name19 = view.findViewById(R.id.txtx_name19);
            txtx_name20 = view.findViewById(R.id.txtx_name20);
            txtx_name21 = view.findViewById(R.id.txtx_name21);

            txtx_name22 = view.findViewById(R.id.txtx_name22);
            txtx_name23 = view.findViewById(R.id.txtx_name23);
            txtx_name24 = view.findViewById(R.id.txtx_name24);
            txtx_name25 = view.findViewById(R.id.txtx_name25);
            //Labels

            txt_scheme_name_fd = view.findViewById(R.id.txt_scheme_name_fd);
            txt_rating = view.findViewById(R.id.txt_rating);
            txt_title = view.findViewById(R.id.txt_title);
            edt_first_name = view.findViewById(R.id.edt_first_name);
            edt_middle_name = view.findViewById(R.id.edt_middle_name);
            edt_last_name = view.findViewById(R.id.edt_last_name);
            edt_dob = view.findViewById(R.id.edt_dob);

            img_logo = view.findViewById(R.id.img_logo);

            groupGender = view.findViewById(R.id.groupGender);
            radia_male = view.findViewById(R.id.radia_male);
            radia_female = view.findViewById(R.id.radia_female);


            rl_joint_title = view.findViewById(R.id.rl_joint_title);
            rl_joint_name = view.findViewById(R.id.rl_joint_name);

            edt_panCard = view.findViewById(R.id.edt_panCard);
            edt_aadhaar_number = view.findViewById(R.id.edt_aadhaar_number);
            edt_mobile_number = view.findViewById(R.id.edt_mobile_number);
            edt_landline_number = view.findViewById(R.id.edt_landline_number);
            edt_email_address = view.findViewById(R.id.edt_email_address);
            txt_joint_holder_title = view.findViewById(R.id.txt_joint_holder_title);
            edt_joint_holder_name = view.findViewById(R.id.edt_joint_holder_name);
            edt_address_line1 = view.findViewById(R.id.edt_address_line1);
            edt_address_line2 = view.findViewById(R.id.edt_address_line2);
            edt_area = view.findViewById(R.id.edt_area);
            edt_city = view.findViewById(R.id.edt_city);
            edt_state = view.findViewById(R.id.edt_state);
            edt_country = view.findViewById(R.id.edt_country);
            edt_pinCode = view.findViewById(R.id.edt_pinCode);


            // The filters cap typing at 10, 10 and 6 characters. validated() then requires exactly
            // 10 for PAN and 6 for PIN after trimming, so with the cap in place, a trimmed length
            // equal to the cap means the raw text has no surrounding spaces either.
            edt_mobile_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            edt_panCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            edt_pinCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

            edt_panCard.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // The fragment must be hosted by FDStepsActivity, and the submit and back handlers
            // repeat this cast. Any holding type other than JO (compared without case) hides both
            // joint-holder rows and their inputs; unless stepTwoData prefills them, the hidden
            // inputs stay empty and are sent as null.
            if (!((FDStepsActivity) mActivity).clientHoldingType.equalsIgnoreCase("JO")) {
                rl_joint_title.setVisibility(View.GONE);
                rl_joint_name.setVisibility(View.GONE);
                txt_joint_holder_title.setVisibility(View.GONE);
                edt_joint_holder_name.setVisibility(View.GONE);
            }
            // Uses title_nominee, which keeps the full title options even when stepTwoData has
            // removed one from the applicant's list.
            txt_joint_holder_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialogFrequency(mActivity, txt_joint_holder_title, title_nominee, getString(R.string.joint_holder_title), 30302);
                }
            });


            // Opens the shared date picker for edt_dob. A prefilled date of birth disables this
            // view through TextSet, so the picker can't be opened for it.
            edt_dob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDob(edt_dob);
                }
            });

            // Each heading tap switches its section between GONE and VISIBLE. The arrow turns 90
            // degrees when the section is shown and back to 0 when it is hidden, and the nominee
            // and bank headings follow the same pattern.
            txt_que.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (show_personal_details.getVisibility() == View.GONE) {
                        show_personal_details.setVisibility(View.VISIBLE);
                        arrowShowAnimation(img_arrow);
                    } else {
                        show_personal_details.setVisibility(View.GONE);
                        arrowHideAnimation(img_arrow);
                    }
                }
            });
            // Passes 0, the one ID for which a pick also updates titleText. When stepTwoData has
            // disabled txt_title for a male applicant with no server title, this sheet can't be
            // reached.
            txt_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialogFrequency(mActivity, txt_title, title, getString(R.string.title), 0);
                }
            });

            // When the checked button changes, including through setChecked in stepTwoData,
            // genderText is replaced by that button's visible text, and field 30296 then sends
            // that text.
            groupGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    radioButtonGender = group.findViewById(checkedId);
                    genderText = radioButtonGender.getText().toString();
                    Utils.showLog("GenderText", "-->" + radioButtonGender.getText());

                }
            });

            txt_nominee_title = view.findViewById(R.id.txt_nominee_title);
            edt_nominee_first_name = view.findViewById(R.id.edt_nominee_first_name);
            edt_nominee_middle_name = view.findViewById(R.id.edt_nominee_middle_name);
            edt_nominee_last_name = view.findViewById(R.id.edt_nominee_last_name);
            txt_nominee_dob = view.findViewById(R.id.txt_nominee_dob);
            txt_nominee_relation = view.findViewById(R.id.txt_nominee_relation);

            // Uses title_nominee with ID 30314, so a pick only rewrites txt_nominee_title, which
            // is read back when the request is built.
            txt_nominee_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialogFrequency(mActivity, txt_nominee_title, title_nominee, getString(R.string.nominee_relation), 30314);
                }
            });

            // Shares getDob, and with it the last picked date, with the applicant's date of birth.
            txt_nominee_dob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDob(txt_nominee_dob);
                }
            });

            txt_que1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (show_nominee_details.getVisibility() == View.GONE) {
                        show_nominee_details.setVisibility(View.VISIBLE);
                        arrowShowAnimation(img_arrow1);
                    } else {
                        show_nominee_details.setVisibility(View.GONE);
                        arrowHideAnimation(img_arrow1);
                    }
                }
            });

            // Lists the options stepTwoData copied from field 30318; the choice is read back from
            // this TextView at submit.
            txt_nominee_relation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialogFrequency(mActivity, txt_nominee_relation, relation, getString(R.string.nominee_relation), 30318);

                }
            });

            groupAccType = view.findViewById(R.id.groupAccType);
            radia_saving = view.findViewById(R.id.radia_saving);
            radia_current = view.findViewById(R.id.radia_current);

            edt_ifsc_number = view.findViewById(R.id.edt_ifsc_number);
            edt_account_number = view.findViewById(R.id.edt_account_number);
            edt_bank_name = view.findViewById(R.id.edt_bank_name);
            edt_branch_name = view.findViewById(R.id.edt_branch_name);

            //IFSC CODE
            filter_list_0.setLayoutManager(new LinearLayoutManager(mActivity));
            // An empty adapter is installed up front so the suggestion list has a layout manager
            // and an adapter before any lookup returns. With an empty list, setAdapter installs a
            // click handler that does nothing and leaves visibility alone.
            setAdapter(new ArrayList<String>());


            if (edt_ifsc_number != null) {
                // Eleven characters with an upper-case keyboard. Because of the cap, the second
                // watcher's length-11 test fires on the keystroke that fills the box.
                edt_ifsc_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                edt_ifsc_number.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                // Prefix-suggestion watcher. It acts only after the user has touched the box, so a
                // picked suggestion never starts a prefix lookup, and neither does a prefill made
                // before the first touch.
                edt_ifsc_number.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // From 8 characters on, every change sends a fresh prefix lookup whose
                        // result replaces the list through parseIFSCList, and below 8 an open list
                        // is hidden. For example, typing the 8th character sends the first lookup,
                        // and deleting back to 7 hides the list.
                        if (s.toString().length() > 0) {
                            if (isIfscEdit_0) {
                                if (s.length() >= 8) {
                                    // The watcher is detached only while getBankIFSCList is called
                                    // and then reattached. That call only queues an asynchronous
                                    // request, so the list changes later, in parseIFSCList.
                                    edt_ifsc_number.removeTextChangedListener(this);
                                    getBankIFSCList(edt_ifsc_number.getText().toString());
                                    edt_ifsc_number.addTextChangedListener(this);
                                } else {
                                    if (filter_list_layout_0 != null && filter_list_layout_0.getVisibility() == View.VISIBLE) {
                                        filter_list_layout_0.setVisibility(View.GONE);
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                });

                // The keyboard's search action applies the same 8-character rule without a touch
                // first, and it opens the list at once rather than waiting for results. Only the
                // search action is consumed; other actions return false and keep their default
                // handling.
                edt_ifsc_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean handled = false;
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            try {
                                if (edt_ifsc_number.getText().toString().length() >= 8) {
                                    if (filter_list_layout_0 != null) {
                                        filter_list_layout_0.setVisibility(View.VISIBLE);

                                    }
                                    getBankIFSCList(edt_ifsc_number.getText().toString());

                                } else {
                                    if (filter_list_layout_0 != null) {
                                        filter_list_layout_0.setVisibility(View.GONE);
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            handled = true;
                        }
                        return handled;
                    }
                });


                // Any touch, not just a tap that focuses, marks the box as edited by the user.
                // Returning false leaves the touch to the EditText itself, so focus and cursor
                // placement still work.
                edt_ifsc_number.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        isIfscEdit_0 = true;
                        return false;
                    }
                });
            }

            // The search icon does the same as the keyboard search action: at 8 or more characters
            // it opens the list and sends a lookup, and below 8 it hides the list.
            if (iv_search_0 != null) {
                iv_search_0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (edt_ifsc_number.getText().toString().length() >= 8) {
                                if (filter_list_layout_0 != null) {
                                    filter_list_layout_0.setVisibility(View.VISIBLE);
                                }
                                getBankIFSCList(edt_ifsc_number.getText().toString());

                            } else {
                                if (filter_list_layout_0 != null) {
                                    filter_list_layout_0.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }




            // Works like the gender listener: a change of checked button, whether from the user or
            // from setChecked in stepTwoData, makes accTypeText that button's visible text, which
            // field 30324 sends.
            groupAccType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    radioButtonAccType = group.findViewById(checkedId);
                    accTypeText = radioButtonAccType.getText().toString();
                    Utils.showLog("AccTypeText", "-->" + radioButtonAccType.getText());

                }
            });

            //IFSC CODE
            edt_ifsc_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            // A second watcher on the same box that ignores isIfscEdit_0: a trimmed length of
            // exactly 11 requests the bank and branch names with lockFields false. It also fires
            // when a suggestion is picked, so picking a code fills bank and branch as well. A
            // touched box that reaches 11 characters therefore sends a prefix lookup and a bank
            // lookup together.
            edt_ifsc_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int len = s.toString().trim().length();
                    if (len > 0) {
                        if (s.toString().trim().length() == 11) {
                            getBankNamesApi(s.toString(), false);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            txt_que2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (show_bank_details.getVisibility() == View.GONE) {
                        show_bank_details.setVisibility(View.VISIBLE);
                        arrowShowAnimation(img_arrow2);
                    } else {
                        show_bank_details.setVisibility(View.GONE);
                        arrowHideAnimation(img_arrow2);
                    }
                }
            });


            // Buy-now handler. Nothing is built unless validated() passes. Any exception while
            // building, such as a missing form in FDStepsActivity.getNextFormResponse or missing
            // profile data, is printed and ends the tap without a request.
            card_lyt_buy_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {


                        if (validated()) {

                            // The request starts from the activity's current form and workflow
                            // objects. Only the form's field list, description, action method with
                            // its parameters, name and image link are reset before sending.
                            getNextFormRequest = new GetNextFormRequest();
                            getNextFormRequest.setForm(FDStepsActivity.getNextFormResponse.getForm());
                            getNextFormRequest.setCustomMessage(null);

                            // The field list is emptied and then refilled in ID order, so the
                            // request carries exactly the 38 entries below, whatever the server
                            // sent. A second tap starts again from an empty list rather than
                            // adding duplicates.
                            getNextFormRequest.getForm().getFormFieldModel().clear();

                            getNextFormRequest.getForm().setDescription(null);
                            getNextFormRequest.getForm().setActionMethod(null);
                            getNextFormRequest.getForm().setActionMethodParameters(null);

                            // In each entry the first argument is the form field ID, the same one
                            // stepTwoData matches, and the second is the value. Entries backed by
                            // an option list or a fixed key, like this one, also pass a lower-case
                            // key and a caption, and the rest leave those null.
                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30291, titleText, 0, null, "title", null, null, null, null, null, null, null, null, null, null, null, "Title", false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30292, edt_first_name.getText().toString(), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30293, (!TextUtils.isEmpty(edt_middle_name.getText().toString())) ? edt_middle_name.getText().toString() : null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30294, edt_last_name.getText().toString(), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            // Sent in the dd-MM-yyyy form that getDob writes, or as the server's
                            // own text when it was prefilled.
                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30295, edt_dob.getText().toString(), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            // genderText comes from the prefill or from the radio listener,
                            // whichever set it last.
                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30296, genderText, 0, null, "gender", null, null, null, null, null, null, null, null, null, null, null, "Gender", false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30297, edt_panCard.getText().toString(), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30298, null, 0, null, "aadharid", null, null, null, null, null, null, null, null, null, null, null, "Aadhar Number", false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30299, edt_mobile_number.getText().toString(), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            // Lower-cased with the default locale before sending. validated()
                            // checked the text as typed, so only letter case changes between the
                            // check and the request.
                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30300, edt_email_address.getText().toString().toLowerCase(), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30301, null, 0, null, "phoneno", null, null, null, null, null, null, null, null, null, null, null, "Landline Number", false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30302, (!TextUtils.isEmpty(txt_joint_holder_title.getText().toString())) ? txt_joint_holder_title.getText().toString() : null, 0, null, "fjointtitle", null, null, null, null, null, null, null, null, null, null, null, "Joint Holder Title", false, null, null, false));

                            // The joint holder name goes back in 30303, the field it was
                            // prefilled from; 30305 (the second joint holder) stays null.
                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30303, (!TextUtils.isEmpty(edt_joint_holder_name.getText().toString())) ? edt_joint_holder_name.getText().toString() : null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30304, null, 0, null, "SjointTitle", null, null, null, null, null, null, null, null, null, null, null, "SjointTitle", false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30305, null, 0, null, "SjointName", null, null, null, null, null, null, null, null, null, null, null, "SjointName", false, null, null, false));

                            // A fixed literal value that does not come from any view.
                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30306, "DEBMUM119", 0, null, "bbuniqueid", null, null, null, null, null, null, null, null, null, null, null, "BBuniqueID", false, null, null, false));


                            // Address values are sent as typed, without trimming. City, state and
                            // country are whatever the autocomplete boxes show, whether typed or
                            // picked from a suggestion.
                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30307, edt_address_line1.getText().toString(), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30308, (!TextUtils.isEmpty(edt_address_line2.getText().toString())) ? edt_address_line2.getText().toString() : null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30309, edt_area.getText().toString(), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30310, edt_city.getText().toString(), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30311, edt_state.getText().toString(), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30312, edt_country.getText().toString(), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30313, edt_pinCode.getText().toString(), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));


                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30314, (!TextUtils.isEmpty(txt_nominee_title.getText().toString())) ? txt_nominee_title.getText().toString() : null, 0, null, "nomtitle", null, null, null, null, null, null, null, null, null, null, null, "Nominee Title", false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30315, (!TextUtils.isEmpty(edt_nominee_first_name.getText().toString())) ? edt_nominee_first_name.getText().toString() : null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30316, (!TextUtils.isEmpty(edt_nominee_middle_name.getText().toString())) ? edt_nominee_middle_name.getText().toString() : null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30317, (!TextUtils.isEmpty(edt_nominee_last_name.getText().toString())) ? edt_nominee_last_name.getText().toString() : null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30318, (!TextUtils.isEmpty(txt_nominee_relation.getText().toString())) ? txt_nominee_relation.getText().toString() : null, 0, null, "relation", null, null, null, null, null, null, null, null, null, null, null, "Nominee Relation", false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30319, (!TextUtils.isEmpty(txt_nominee_dob.getText().toString())) ? txt_nominee_dob.getText().toString() : null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));


                            // 30320 always carries the fixed title literal, and 30321 to 30323
                            // carry no value; none of them has an input on this page.
                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30320, "Mr", 0, null, "nomgtitle", null, null, null, null, null, null, null, null, null, null, null, "Nominee Guardian Title", false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30321, null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30322, null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30323, null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            // accTypeText is either the checked radio button's text or the
                            // prefilled value.
                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30324, accTypeText, 0, null, "acctype", null, null, null, null, null, null, null, null, null, null, null, "Account Type", false, null, null, false));

                            // Sent untrimmed. validated() already required a trimmed length of 11,
                            // and with the 11-character cap that leaves no spaces to trim.
                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30325, edt_ifsc_number.getText().toString(), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30326, edt_account_number.getText().toString(), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            // Bank and branch may have been filled by getBankNamesApi rather than
                            // typed; either way, both are read back here from the boxes.
                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30327, edt_bank_name.getText().toString(), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));

                            getNextFormRequest.getForm().getFormFieldModel().add(new FormFieldModel(
                                    30328, edt_branch_name.getText().toString(), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false));


                            getNextFormRequest.getForm().setName(null);
                            getNextFormRequest.getForm().setImageLink(null);
                            // The workflow id and instance model come from the activity's last
                            // response. The instance model then has its rate list cleared and its
                            // creator set to the host's CreatedBy.
                            getNextFormRequest.setWorkflowId(FDStepsActivity.getNextFormResponse.getWorkflowId());

                            getNextFormRequest.setWorkflowInstanceModel(FDStepsActivity.getNextFormResponse.getWorkflowInstanceModel());

                            getNextFormRequest.getWorkflowInstanceModel().setROIRates(null);

                            getNextFormRequest.getWorkflowInstanceModel().setCreatedBy(((FDStepsActivity) mActivity).CreatedBy);
                            // Pricing and redirect fields are blanked. sessionPartnerLogPath is
                            // set to null here and to an empty string a few lines below, and the
                            // later call wins. The Gson built below does not enable
                            // serializeNulls, so properties left null are omitted from the JSON
                            // rather than written as null.
                            getNextFormRequest.setInterestPayout(null);
                            getNextFormRequest.setInvestedAmount(null);
                            getNextFormRequest.setOffers(null);
                            getNextFormRequest.setRateofInterest(null);
                            getNextFormRequest.setRedirectURL(null);
                            getNextFormRequest.setrOIRates(null);
                            getNextFormRequest.setSessionPartnerLogPath(null);
                            getNextFormRequest.setTenure(null);

                            // Session values: the stored token, the login role as a string, and
                            // CreatedBy as the user id, the same value given to the instance
                            // model's creator above.
                            getNextFormRequest.setSessionTokenId(SharedPrefrenceDataMethods.getToken(mActivity));
                            getNextFormRequest.setSessionRoleId(String.valueOf(((FDStepsActivity) mActivity).LoginRole));
                            getNextFormRequest.setSessionUserId(((FDStepsActivity) mActivity).CreatedBy);
                            getNextFormRequest.setSessionPartnerLogPath("");

                            // setUid must run before the transaction block reads getUid below. The
                            // user name is the trimmed client name from EditProfileManager, and if
                            // any link in that chain is null the catch ends the tap.
                            getNextFormRequest.setUid(SharedPrefrenceDataMethods.getUserUid("Get User Uid Code", mActivity));
                            getNextFormRequest.setUserName(EditProfileManager.getClientCreationBean().getClientMasterMFD().getCLIENTAPPNAME1().trim());

                            // Transaction block sent with the form: a fresh buy on the App
                            // platform under a fixed scheme code, with role, flavour source and
                            // sub-broker code taken from the host. createdBy stays null here,
                            // unlike the instance model's creator.
                            ValidateTransactionRequest validateTransactionRequest = new ValidateTransactionRequest();

                            validateTransactionRequest.setAllRedeem(null);
                            validateTransactionRequest.setBuySell("B");
                            validateTransactionRequest.setBuySellType("FRESH");
                            validateTransactionRequest.setCreatedBy(null);
                            validateTransactionRequest.setiPAddress("");
                            validateTransactionRequest.setPlatform("App");
                            validateTransactionRequest.setRoleType(((FDStepsActivity) mActivity).LoginRole);
                            validateTransactionRequest.setSchemeCode("SHRIRM_FIXED_DEPOSIT");
                            validateTransactionRequest.setSource(Utility.getFlavor());
                            validateTransactionRequest.setSubbrokerCode(((FDStepsActivity) mActivity).sub_broker_code);
                            validateTransactionRequest.setUserId(getNextFormRequest.getUid());

                            getNextFormRequest.setValidateTransactionRequest(validateTransactionRequest);
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            String netNextFormRequest = gson.toJson(getNextFormRequest);
                            // The JSON string is all this fragment hands on; the call that sends
                            // it and any handling of its reply live outside this class.
                            fdInterface.stepTwoApi(netNextFormRequest);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Back returns the host pager to page 0 and clears nothing entered here.
            card_lyt_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FDStepsActivity) mActivity).view_pager.setCurrentItem(0);
                }
            });

        }
    }

    /**
     * Reports this screen by class name for tracking on each resume; a tracking failure is printed
     * and ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Utils.screenTrackingFragment(StepTwoFDFragment.class.getSimpleName(), mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a new suggestion adapter for the IFSC list. A non-empty list gets a working click
     * handler and makes the list visible; an empty one gets a handler that does nothing and leaves
     * visibility as it is. parseIFSCList calls this only with a non-empty list, so the empty
     * branch is reached from onActivityCreated.
     */
    private void setAdapter(List<String> iFSCCodes) {
        if (iFSCCodes.size() > 0) {
            bankDetailsListAdapter_online = new BankDetailsListAdapter_Online(mActivity
                    , new BankDetailsListAdapter_Online.OnSectorClickListener() {
                @Override
                public void onSectorClick(String sectorClick) {
                    try {
                        // A picked code first clears isIfscEdit_0 and hides the list, so the
                        // setText that follows doesn't start another prefix lookup. That setText
                        // still triggers the length-11 watcher, which fetches bank and branch for
                        // an 11-character code, and the cursor is then moved to the end of the
                        // code.
                        if (!TextUtils.isEmpty(sectorClick)) {
                            isIfscEdit_0 = false;
                            if (filter_list_layout_0 != null && filter_list_layout_0.getVisibility() == View.VISIBLE) {
                                filter_list_layout_0.setVisibility(View.GONE);
                            }
                            edt_ifsc_number.setText(sectorClick);
                            edt_ifsc_number.setSelection(sectorClick.length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, iFSCCodes);
            filter_list_0.setAdapter(bankDetailsListAdapter_online);

            if (filter_list_layout_0 != null && filter_list_layout_0.getVisibility() == View.GONE) {
                filter_list_layout_0.setVisibility(View.VISIBLE);
            }
        } else {
            bankDetailsListAdapter_online = new BankDetailsListAdapter_Online(mActivity
                    , new BankDetailsListAdapter_Online.OnSectorClickListener() {
                @Override
                public void onSectorClick(String sectorClick) {

                }
            }, iFSCCodes);
            filter_list_0.setAdapter(bankDetailsListAdapter_online);
        }
        filter_list_0.setNestedScrollingEnabled(false);
    }

    /**
     * Shows one option list for one TextView as a bottom-anchored dialog that is built anew on
     * each call; formFieldId only decides whether a pick also updates titleText. The mActivity
     * parameter shadows the field of the same name, and every caller passes that field.
     */
    private void bottomSheetDialogFrequency(Activity mActivity, TextView edt_date_i, List<Option> frequency, String label, int formFieldId) {

        try {
            final Dialog dialogWebView = new Dialog(mActivity);

            dialogWebView.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogWebView.setContentView(R.layout.row_bottom_sheet);
            // Cancelable, so the back key closes the dialog and leaves the target text unchanged.
            dialogWebView.setCancelable(true);

            // A transparent window background lets the row_bottom_sheet layout draw its own shape.
            // Full width, bottom gravity and FLAG_DIM_BEHIND make the dialog sit at the bottom
            // edge over a dimmed page.
            dialogWebView.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWebView.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams wlp = dialogWebView.getWindow().getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialogWebView.getWindow().setAttributes(wlp);

            TextView label_dia = dialogWebView.findViewById(R.id.label);
            label_dia.setText(label);
            final RecyclerView rv_dropdown = dialogWebView.findViewById(R.id.rv_dropdown);


            RecyclerViewDropDownAdapter recyclerViewCategoryAdapter = new RecyclerViewDropDownAdapter(mActivity, frequency, new Onclicklistner() {
                @Override
                public void onclickCategory(int position) {
                    // Taps do nothing when the list is null or empty. Otherwise the chosen
                    // option's text replaces the target's text and the dialog closes.
                    if (frequency != null) {
                        if (frequency.size() > 0) {
                            edt_date_i.setText(frequency.get(position).getText());
                            // formFieldId is the form field ID of the target. Only 0, used by the main
                            // title picker, updates titleText, which validated() checks and the
                            // request sends. The other pickers only change their TextView, and
                            // that text is read again at submit time.
                            if (formFieldId == 0) {
                                titleText = frequency.get(position).getText();
                            }
                            dialogWebView.dismiss();
                        }
                    }
                }
            });
            rv_dropdown.setLayoutManager(new LinearLayoutManager(mActivity));

            rv_dropdown.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));

            rv_dropdown.setItemAnimator(new DefaultItemAnimator());
            rv_dropdown.setAdapter(recyclerViewCategoryAdapter);


            dialogWebView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the page from the activity's static responses by walking the form field list once and
     * running the block whose ID matches each entry; IDs without a block are skipped. Blocks
     * depend on earlier ones: the 30302 block reads genderText and titleText, so fields 30291 and
     * 30296 must come before 30302 in the server's list. Any exception, such as a null options
     * model, stops the walk and leaves later fields unfilled.
     */
    public void stepTwoData() {
        try {

            // Header: scheme name and rating are shown only when non-empty, and the workflow's
            // image link, when present, is loaded into the logo with a placeholder and an error
            // image.
            if (FDStepsActivity.schemeName != null && !TextUtils.isEmpty(FDStepsActivity.schemeName)) {
                txt_scheme_name_fd.setText(FDStepsActivity.schemeName);
            }
            if (FDStepsActivity.rating != null && !TextUtils.isEmpty(FDStepsActivity.rating)) {
                txt_rating.setText(FDStepsActivity.rating);
            }
            if (FDStepsActivity.startWorkFlowResponse.getWorkflow().getImageLink() != null && !TextUtils.isEmpty(FDStepsActivity.startWorkFlowResponse.getWorkflow().getImageLink())) {
                Glide.with(mActivity).load(FDStepsActivity.startWorkFlowResponse.getWorkflow().getImageLink()).apply(new RequestOptions().placeholder(Utility.GlideIcon()).error(R.drawable.ic_image_error)).into(img_logo);
            }


            for (int i = 0; i < FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().size(); i++) {
                // Title: a server value is both shown and kept in titleText. Without one,
                // titleText takes whatever txt_title shows, usually empty on first load, which
                // lets the 30302 block choose a default. This field's image-link string becomes
                // the personal section's heading text, as it does for 30314 and 30324 in the
                // nominee and bank sections.
                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30291) {
                    if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue() != null && !TextUtils.isEmpty(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue())) {
                        titleText = FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue();
                        txt_title.setText(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                    } else {
                        titleText = txt_title.getText().toString().trim();
                    }

                    if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getImageLink() != null && !TextUtils.isEmpty(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getImageLink())) {
                        txt_que.setText(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getImageLink());
                    }

                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name0);

                }

                // Prefilled names lock their boxes through editTextSet; empty ones stay editable.
                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30292) {
                    editTextSet(edt_first_name, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name);
                }

                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30293) {
                    editTextSet(edt_middle_name, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name1);
                }

                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30294) {
                    editTextSet(edt_last_name, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name2);
                }

                // TextSet also makes the date view unclickable, so a prefilled date of birth can't
                // be changed through the picker.
                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30295) {
                    TextSet(edt_dob, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name3);
                }

                // Gender: a value equal to Male in any case checks the male button, any other
                // non-empty value checks female, and either way both buttons are locked. For
                // example, FEMALE and Other both check female and lock the pair. An empty value
                // defaults to Male and leaves the buttons enabled.
                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30296) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name011);
                    if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue() != null && !TextUtils.isEmpty(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue())) {
                        genderText = FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue();
                        if ("Male".equalsIgnoreCase(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue())) {
                            radia_male.setChecked(true);

                            radia_male.setEnabled(false);
                            radia_male.setClickable(false);
                            radia_female.setEnabled(false);
                            radia_female.setClickable(false);
                        } else {
                            radia_female.setChecked(true);

                            radia_female.setEnabled(false);
                            radia_female.setClickable(false);
                            radia_male.setEnabled(false);
                            radia_male.setClickable(false);
                        }
                    } else {
                        genderText = "Male";
                        radia_male.setChecked(true);
                    }


                }

                // PAN: a server value is shown and locked; otherwise the box is enabled for
                // typing.
                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30297) {
                    if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue() != null && !TextUtils.isEmpty(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue())) {
                        edt_panCard.setText(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                        edt_panCard.setEnabled(false);
                    } else {
                        edt_panCard.setEnabled(true);
                    }
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name4);
                }

                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30299) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name5);
                    editTextSet(edt_mobile_number, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                }

                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30300) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name7);
                    editTextSet(edt_email_address, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                }

                // Field 30302 supplies the options for every title sheet. With no applicant title
                // yet, genderText picks one: Male gets Mr and the title view is disabled, while
                // anything else gets Mrs and loses the first Mr option from the applicant's list
                // only. Example: options Mr, Mrs and Ms for a female applicant with no server
                // title give titleText Mrs and an applicant list of Mrs and Ms, and the
                // joint-holder and nominee sheets keep all three.
                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30302) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name8);
                    if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldOptionsModel().getOptions() != null) {
                        title.clear();
                        title_nominee.clear();

                        title.addAll(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldOptionsModel().getOptions());
                        title_nominee.addAll(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldOptionsModel().getOptions());
                        if (genderText.equalsIgnoreCase("Male")) {
                            Utils.showLog("titleText", " --> " + titleText);
                            if (titleText.isEmpty()) {
                                titleText = "Mr";
                                txt_title.setText("Mr");
                                txt_title.setEnabled(false);
                            }
                        } else {
                            Utils.showLog("titleText", " --> " + titleText);
                            if (titleText.isEmpty()) {
                                titleText = "Mrs";
                                txt_title.setText("Mrs");
                                // The loop stops right after the first removal, so the index shift
                                // caused by remove never affects a later step.
                                for (int j = 0; j < title.size(); j++) {
                                    if (title.get(j).getText().equalsIgnoreCase("Mr")) {
                                        title.remove(title.get(j));
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // A server joint-holder title is shown and locked; otherwise the view keeps
                    // its text and stays clickable.
                    if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue() != null && !TextUtils.isEmpty(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue())) {
                        TextSet(txt_joint_holder_title, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                    }
                }

                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30303) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name9);
                    editTextSet(edt_joint_holder_name, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                }

                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30307) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name010);
                    editTextSet(edt_address_line1, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                }

                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30308) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name012);
                    editTextSet(edt_address_line2, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                }

                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30309) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name10);
                    editTextSet(edt_area, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                }

                // City and state use TextSet, which also clears clickability, so a prefilled value
                // locks the autocomplete box completely.
                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30310) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name11);
                    TextSet(edt_city, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                }

                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30311) {
                    TextSet(edt_state, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name12);
                }


                // A server country is shown and locked. Only an empty country makes
                // manualEntryCountryStateCity attach database suggestions, and it does so for
                // country, state and city together, so state and city get suggestions only on this
                // branch.
                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30312) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name13);

                    if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue() != null && !TextUtils.isEmpty(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue())) {
                        TextSet(edt_country, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                    } else {
                        manualEntryCountryStateCity();
                    }
                }

                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30313) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name14);
                    editTextSet(edt_pinCode, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                }

                // The field's image-link string becomes the nominee section heading. Nominee
                // title, relation and date use TextSetEditable, which disables a prefilled view
                // but leaves its clickable flag alone.
                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30314) {

                    if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getImageLink() != null && !TextUtils.isEmpty(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getImageLink())) {
                        txt_que1.setText(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getImageLink());
                    }
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name15);
                    TextSetEditable(txt_nominee_title, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());


                }

                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30315) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name16);
                    editTextSetEditable(edt_nominee_first_name, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                }
                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30316) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name17);
                    editTextSetEditable(edt_nominee_middle_name, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                }
                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30317) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name18);
                    editTextSetEditable(edt_nominee_last_name, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                }

                // Relation options are replaced only when the server sends a list, and a non-empty
                // value is shown and locked.
                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30318) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name20);

                    if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldOptionsModel().getOptions() != null) {
                        relation.clear();
                        relation.addAll(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldOptionsModel().getOptions());
                    }

                    if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue() != null && !TextUtils.isEmpty(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue())) {
                        TextSetEditable(txt_nominee_relation, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                    }

                }

                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30319) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name19);
                    TextSetEditable(txt_nominee_dob, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                }



                // Account type: a value equal to Saving Bank in any case checks the saving button,
                // any other non-empty value checks current, and both buttons are then locked. An
                // empty value defaults to Saving Bank and leaves them enabled.
                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30324) {

                    if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getImageLink() != null && !TextUtils.isEmpty(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getImageLink())) {
                        txt_que2.setText(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getImageLink());
                    }

                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name21);
                    if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue() != null && !TextUtils.isEmpty(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue())) {
                        accTypeText = FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue();
                        if ("Saving Bank".equalsIgnoreCase(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue())) {
                            radia_saving.setChecked(true);

                            radia_saving.setEnabled(false);
                            radia_saving.setClickable(false);
                            radia_current.setEnabled(false);
                            radia_current.setClickable(false);
                        } else {
                            radia_current.setChecked(true);

                            radia_current.setEnabled(false);
                            radia_current.setClickable(false);
                            radia_saving.setEnabled(false);
                            radia_saving.setClickable(false);
                        }
                    } else {
                        accTypeText = "Saving Bank";
                        radia_saving.setChecked(true);
                    }
                }

                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30325) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name22);
                    editTextSetEditable(edt_ifsc_number, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                    // editTextSetEditable calls setText, which also fires the length-11 watcher. A
                    // prefilled 11-character code therefore starts a lookup with lockFields false from
                    // there as well. This explicit call, with lockFields true, is the one that locks the
                    // bank and branch fields once its response arrives.
                    getBankNamesApi(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue(), true);
                }

                // Account number, bank and branch lock when prefilled and stay editable when the
                // server sends nothing.
                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30326) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name23);
                    editTextSetEditable(edt_account_number, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                }
                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30327) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name24);
                    editTextSetEditable(edt_bank_name, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                }
                if (FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFormFieldID() == 30328) {
                    labelSet(FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldLable(), txtx_name25);
                    editTextSetEditable(edt_branch_name, FDStepsActivity.getNextFormResponse.getForm().getFormFieldModel().get(i).getFieldValue());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a non-empty value and makes the view both disabled and unclickable, so its picker or
     * sheet can't open. A null or empty value re-enables the view and keeps its current text, so
     * an earlier value is not cleared.
     */
    private void TextSet(TextView editText, String dataValue) {
        if (dataValue != null && !TextUtils.isEmpty(dataValue)) {
            editText.setText(dataValue);
            editText.setClickable(false);
            editText.setEnabled(false);
        } else {
            editText.setClickable(true);
            editText.setEnabled(true);
        }
    }

    /**
     * Works like TextSet but changes only the enabled flag. A disabled view still doesn't deliver
     * clicks, so its sheet or picker is blocked just the same.
     */
    private void TextSetEditable(TextView editText, String dataValue) {
        if (dataValue != null && !TextUtils.isEmpty(dataValue)) {
            editText.setText(dataValue);
            editText.setEnabled(false);
        } else {
            editText.setEnabled(true);
        }
    }


    /**
     * Replaces the layout caption with the server caption when there is one and marks the label
     * disabled; a missing caption leaves the layout text and re-enables the label.
     */
    private void labelSet(String Label, TextView textView) {
        if (Label != null && !TextUtils.isEmpty(Label)) {
            textView.setText(Label);
            textView.setEnabled(false);
        } else {
            textView.setEnabled(true);
        }
    }

    /**
     * Tests emptiness on the trimmed value, so a whitespace-only value counts as empty: the box
     * keeps its text and stays enabled. editTextSetEditable below tests the raw value instead, so
     * a value of two spaces would be written in and lock the box there.
     */
    private void editTextSet(EditText editText, String Label) {
        if (Label != null && !TextUtils.isEmpty(Label.trim())) {
            editText.setText(Label);
            editText.setEnabled(false);
        } else {
            editText.setEnabled(true);
        }
    }


    /**
     * Same as editTextSet except that it does not trim before the empty test; it serves the
     * nominee and bank fields.
     */
    private void editTextSetEditable(EditText editText, String Label) {
        if (Label != null && !TextUtils.isEmpty(Label)) {
            editText.setText(Label);
            editText.setEnabled(false);
        } else {
            editText.setEnabled(true);
        }
    }


    /**
     * Rotates from 0 to 0 degrees with zero duration, and fillAfter keeps that result, which puts
     * the arrow back in its unrotated pose whatever an earlier animation left.
     */
    private void arrowHideAnimation(ImageView img) {
        final RotateAnimation anim = new RotateAnimation(0.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(0);
        anim.setFillAfter(true);
        img.startAnimation(anim);
    }

    /**
     * Turns the arrow 90 degrees about its centre at once, and fillAfter keeps it turned until
     * arrowHideAnimation replaces the animation.
     */
    private void arrowShowAnimation(ImageView img) {
        final RotateAnimation anim = new RotateAnimation(0.0f, 90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(0);
        anim.setFillAfter(true);
        img.startAnimation(anim);
    }

    /**
     * Opens a date picker that writes dd-MM-yyyy into the given view. The keyboard is hidden using
     * the window token of edt_dob, looked up through the activity, whichever view is the target.
     */
    private void getDob(TextView edt_date_i) {
        try {

            calendar = Calendar.getInstance();

            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mActivity.findViewById(R.id.edt_dob).getWindowToken(), 0);
            }

            // selectable range: from 100 years ago up to today
            MonthAdapter.CalendarDay bookingStart = new MonthAdapter.CalendarDay(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            MonthAdapter.CalendarDay bookingEnd = new MonthAdapter.CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                    .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                        @Override
                        public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int month, int day) {
                            // The picker's month is 0-based. For year 1990, month 4 and day 7, the
                            // view gets 07-05-1990 and setMonth stores 4 again, so the next
                            // opening preselects that date; a day or month below 10 gets a leading
                            // zero.
                            month = month + 1;
                            String dayString = String.valueOf(day);
                            String monthString = String.valueOf(month);
                            if (day < 10) {
                                dayString = "0" + day;
                            }
                            if (month < 10) {
                                monthString = "0" + month;
                            }
                            setYear = year;
                            setMonth = month - 1;
                            setDay = day;
                            edt_date_i.setText(dayString + "-" + monthString + "-" + year);
                        }
                    })
                    .setPreselectedDate(setYear, setMonth, setDay)
                    .setDateRange(bookingStart, bookingEnd)
                    .setDoneText("Okay")
                    .setCancelText("Cancel");
            cdp.show(mActivity.getSupportFragmentManager(), "datepicker");
            cdp.setThemeCustom(R.style.MyCustomBetterPickerTheme);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Last picked date, shared by both date views, so opening either picker preselects the date
     * most recently chosen in either one. All three are 0 before any pick.
     */
    private int setYear = 0, setMonth = 0, setDay = 0;
    /**
     * Replaced with the current time at each getDob call; it only supplies today's date for the
     * picker's range.
     */
    Calendar calendar;

    private boolean validated() {
        if (TextUtils.isEmpty(titleText)) {
            Utility.showDialogValidation(mActivity, getString(R.string.select_title));
            return false;
        } else if (TextUtils.isEmpty(edt_first_name.getText().toString())) {
            edt_first_name.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.valid_first_name));
            return false;
        } else if (TextUtils.isEmpty(edt_last_name.getText().toString())) {
            edt_last_name.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.valid_last_name));
            return false;
        } else if (TextUtils.isEmpty(edt_dob.getText().toString())) {
            edt_dob.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.please_select_birth_date));
            return false;
        } else if (TextUtils.isEmpty(edt_panCard.getText().toString())) {
            edt_panCard.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.pan_number));
            return false;
        } else if (!TextUtils.isEmpty(edt_panCard.getText().toString()) && edt_panCard.getText().toString().trim().length() != 10) {
            edt_panCard.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.enter_correct_pin));
            return false;
        } else if (TextUtils.isEmpty(edt_mobile_number.getText().toString())) {
            edt_mobile_number.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.mobile));
            return false;
        } else if (!TextUtils.isEmpty(edt_mobile_number.getText().toString()) && !Utility.isValidMobileNo(edt_mobile_number.getText().toString())) {
            edt_mobile_number.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.valid_mobile));
            return false;
        } else if (TextUtils.isEmpty(edt_email_address.getText().toString())) {
            edt_email_address.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.email));
            return false;
        } else if (!TextUtils.isEmpty(edt_email_address.getText().toString()) && !Utility.isValidEmail(edt_email_address.getText().toString(), mActivity)) {
            edt_email_address.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.inValid_email));
            return false;
        } else if (TextUtils.isEmpty(edt_address_line1.getText().toString())) {
            edt_address_line1.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.please_enter_address_line1));
            return false;
        } else if (TextUtils.isEmpty(edt_area.getText().toString())) {
            edt_area.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.valid_area));
            return false;
        } else if (TextUtils.isEmpty(edt_city.getText().toString())) {
            edt_city.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.please_enter_city));
            return false;
        } else if (TextUtils.isEmpty(edt_state.getText().toString())) {
            edt_state.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.please_enter_state));
            return false;
        } else if (TextUtils.isEmpty(edt_country.getText().toString())) {
            edt_country.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.please_enter_country));
            return false;
        } else if (TextUtils.isEmpty(edt_pinCode.getText().toString())) {
            edt_pinCode.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.please_enter_pincode));
            return false;
        } else if (!TextUtils.isEmpty(edt_pinCode.getText().toString()) && edt_pinCode.getText().toString().trim().length() != 6) {
            edt_pinCode.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.pincode));
            return false;
        } else if (TextUtils.isEmpty(edt_ifsc_number.getText().toString())) {
            edt_ifsc_number.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.account_ifsc));
            return false;
        } else if (!TextUtils.isEmpty(edt_ifsc_number.getText().toString()) && edt_ifsc_number.getText().toString().trim().length() != 11) {
            edt_ifsc_number.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.valid_ifsc));
            return false;
        } else if (TextUtils.isEmpty(edt_account_number.getText().toString())) {
            edt_account_number.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.account_no));
            return false;
        } else if (TextUtils.isEmpty(edt_bank_name.getText().toString())) {
            edt_bank_name.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.valid_bank_name));
            return false;
        } else if (TextUtils.isEmpty(edt_branch_name.getText().toString())) {
            edt_branch_name.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.valid_branch_name));
            return false;
        }
        return true;
    }








    /**
     * Requests IFSC codes that start with the given prefix, which fills the {prefix} placeholder
     * of the query. Unlike getBankNamesApi, it sends no token header and does not check
     * connectivity first. A success goes to parseIFSCList. On failure, a peer-verification SSL
     * error shows the network dialog, every error message is logged, and the list stays as it was.
     */
    private void getBankIFSCList( String prefix) {
        try {
            AndroidNetworking.get("https://api.fdservice.example/api/GetIFSC_Autofill?prefix={prefix}")
                    .addPathParameter("prefix", prefix)
                    .setOkHttpClient(Utility.getOkHttpClient())
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            parseIFSCList(response);
                        }

                        @Override
                        public void onError(ANError error) {
                            if (error != null) {
                                if (error.getMessage() != null) {
                                    if (error.getMessage().contains("javax.net.ssl.SSLPeerUnverifiedException")) {
                                        Utility.showDialogValidation(mActivity, mActivity.getString(R.string.error_network));
                                    }
                                    Utils.showLog("Raw_Response_Error ", error.getMessage());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows suggestions only for status 200 with a non-empty code list. Any other status, or a
     * missing response block, shows a toast and hides the list. Status 200 with a null or empty
     * list changes nothing, so an earlier list stays on screen.
     */
    private void parseIFSCList(JSONObject response) {
        try {
            IFSCListResponse iFSCListResponse = new Gson().fromJson(response.toString(), IFSCListResponse.class);

            if (iFSCListResponse != null && iFSCListResponse.getResponse() != null && iFSCListResponse.getResponse().getStatusCode() == 200) {
                if (iFSCListResponse.getiFSCCodes() != null) {
                    if (iFSCListResponse.getiFSCCodes().size() > 0) {
                        setAdapter(iFSCListResponse.getiFSCCodes());
                    }
                }
            } else {
                Utils.showToast_Short(mActivity, "No Data found, Try again..!!");
                filter_list_layout_0.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks up the bank and branch for an IFSC code, sent as the {bankname} placeholder value with
     * the stored token header. Nothing is sent, and no message shown, when
     * Common.isNetworkAvailable reports no network, and errors are handled as in getBankIFSCList.
     */
    private void getBankNamesApi(String bankname, boolean lockFields) {
        try {
            if (Common.isNetworkAvailable(mActivity)) {
                AndroidNetworking.get("https://api.fdservice.example/api/GetbankNames?bankname={bankname}")
                        .addPathParameter("bankname", bankname)
                        .addHeaders("token", SharedPrefrenceDataMethods.getToken(mActivity))
                        .setOkHttpClient(Utility.getOkHttpClient())
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    Utils.showLog("response", "-->" + response);

                                    // the response is a quoted, escaped JSON string; strip it down to plain JSON
                                    String input = response.substring(1, response.length() - 1).replace("\\r\\n", "").trim().replace("  ", "").replace("\\", "");
                                    Utils.showLog("input", "-->" + input);

                                    GetBankNamesResponse getBankNamesResponse = new Gson().fromJson(input, GetBankNamesResponse.class);
                                    // Only the first result is used; an empty or missing result
                                    // leaves both boxes as they were.
                                    if (getBankNamesResponse != null && getBankNamesResponse.getiFSCCODEServiceResult() != null && getBankNamesResponse.getiFSCCODEServiceResult().size() > 0) {

                                        edt_bank_name.setText(getBankNamesResponse.getiFSCCODEServiceResult().get(0).getBnkDescr());
                                        edt_branch_name.setText(getBankNamesResponse.getiFSCCODEServiceResult().get(0).getBankBranch());

                                        // lockFields is true only on the prefill path in stepTwoData, so a
                                        // looked-up bank and branch are locked there. When the
                                        // user types a code, lockFields is false and the two fields stay
                                        // editable.
                                        if (lockFields) {
                                            edt_bank_name.setEnabled(false);
                                            edt_branch_name.setEnabled(false);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(ANError error) {
                                if (error != null) {
                                    if (error.getMessage() != null) {
                                        if (error.getMessage().contains("javax.net.ssl.SSLPeerUnverifiedException")) {
                                            Utility.showDialogValidation(mActivity, mActivity.getString(R.string.error_network));
                                        }
                                        Utils.showLog("Raw_Response_Error ", error.getMessage());
                                    }
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Attaches database-backed suggestions to the country, state and city boxes, starting
     * unfiltered with a null filter and id 0. Picking a country records its Country_Id and reloads
     * the state suggestions for it. Picking a state reloads the city suggestions for the recorded
     * country id, not for the state, and picking a city only sets the text and moves the cursor to
     * the end.
     */
    private void manualEntryCountryStateCity() {
        try {

            Cursor cursorCountry = databaseManager.readCountryfromDb(null);
            countryListAdapter = new CountryListAdapter(mActivity, cursorCountry);
            edt_country.setAdapter(countryListAdapter);

            if (edt_country.getText() != null) {
                // Takes the text from the Country column and the id from Country_Id of the cursor
                // row behind the picked item.
                edt_country.setOnItemClickListener((parent, view, position, id) -> {
                    Cursor cursor = (Cursor) countryListAdapter.getItem(position);
                    edt_country.setText(cursor.getString(cursor.getColumnIndex("Country")));
                    edt_country.setSelection(edt_country.getText().toString().length());
                    countryId = cursor.getInt(cursor.getColumnIndex("Country_Id"));
                    resetValueAddressState(cursor.getInt(cursor.getColumnIndex("Country_Id")));
                });
            }

            Cursor cursorState = databaseManager.readStatefromDb(null, 0);
            stateListAdapter = new StateListAdapter(mActivity, cursorState, 0);
            edt_state.setAdapter(stateListAdapter);

            if (edt_state.getText() != null) {
                edt_state.setOnItemClickListener((parent, view, position, id) -> {
                    Cursor cursor = (Cursor) stateListAdapter.getItem(position);
                    edt_state.setText(cursor.getString(cursor.getColumnIndex("State_Name")));
                    edt_state.setSelection(edt_state.getText().toString().length());
                    resetValuesBirthCity(countryId);
                });
            }


            Cursor cursorCity = databaseManager.readCityfromDb(null, 0);
            cityListAdapter = new CityListAdapter(mActivity, cursorCity, 0);
            edt_city.setAdapter(cityListAdapter);

            if (edt_city.getText() != null) {
                edt_city.setOnItemClickListener((parent, view, position, id) -> {
                    Cursor cursor = (Cursor) cityListAdapter.getItem(position);
                    edt_city.setText(cursor.getString(cursor.getColumnIndex("city_name")));
                    edt_city.setSelection(Objects.requireNonNull(edt_city.getText()).toString().length());
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Country id from the last country pick. It is 0 before any pick, the same value the first
     * state and city queries use.
     */
    private int countryId;

    /**
     * Replaces the state suggestions with a new cursor for the given country; the new query runs
     * before the old adapter lets go of its cursor.
     */
    private void resetValueAddressState(int country) {

        Cursor cursorState = databaseManager.readStatefromDb(null, country);
        // The previous suggestions' cursor is closed before its adapter is replaced.
        stateListAdapter.changeCursor(null);
        stateListAdapter = new StateListAdapter(mActivity, cursorState, country);
        if (edt_state != null) {
            edt_state.setAdapter(stateListAdapter);
        }
    }

    /**
     * Performs the same swap for city suggestions; the state pick calls it with the stored
     * countryId.
     */
    private void resetValuesBirthCity(int country) {
        Cursor cursorCity = databaseManager.readCityfromDb(null, country);
        cityListAdapter.changeCursor(null);
        cityListAdapter = new CityListAdapter(mActivity, cursorCity, country);
        if (edt_city != null) {
            edt_city.setAdapter(cityListAdapter);
        }
    }
}
