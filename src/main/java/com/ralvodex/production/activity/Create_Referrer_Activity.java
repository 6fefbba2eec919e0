/*
 * Runs a five-page form that creates an Advisor or Referrer record and then uploads its documents.
 * onCreate reads the type and code from the intent, and a dropdown request loads the lists; the
 * pages are attached to the pager only after those lists arrive. Next, Back and Submit ask the
 * shown page to report through its action interface. The page answers through dataOne to dataFive,
 * which set the step flags and fill createReferrerSendModel, while dataFive_DocumentsUpload
 * records the chosen files. Submit posts the model, takes the new ID from the reply and uploads
 * the files: one after another for Advisor, all at once otherwise.
 */
package com.ralvodex.production.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodex.production.R;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.fragment.Create_Referrer_Five;
import com.ralvodex.production.fragment.Create_Referrer_Four;
import com.ralvodex.production.fragment.Create_Referrer_One;
import com.ralvodex.production.fragment.Create_Referrer_Three;
import com.ralvodex.production.fragment.Create_Referrer_Two;
import com.ralvodex.production.interfaces.CreateReferrer_FiveAction;
import com.ralvodex.production.interfaces.CreateReferrer_FiveData;
import com.ralvodex.production.interfaces.CreateReferrer_FiveData_Documents;
import com.ralvodex.production.interfaces.CreateReferrer_FourAction;
import com.ralvodex.production.interfaces.CreateReferrer_FourData;
import com.ralvodex.production.interfaces.CreateReferrer_OneAction;
import com.ralvodex.production.interfaces.CreateReferrer_OneData;
import com.ralvodex.production.interfaces.CreateReferrer_ThreeAction;
import com.ralvodex.production.interfaces.CreateReferrer_ThreeData;
import com.ralvodex.production.interfaces.CreateReferrer_TwoAction;
import com.ralvodex.production.interfaces.CreateReferrer_TwoData;
import com.ralvodex.production.model.createReferrer.CreateReferrerSendModel;
import com.ralvodex.production.util.Utility;
import com.ralvodex.production.util.Utils;
import com.ralvodex.production.util.Utils_Functions;
import com.ralvodex.production.util.disabledViewPager.DisableSwipeViewPager;
import com.ralvodex.production.util.stepIndicatorview.StepIndicator;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the six callback interfaces through which the pages send their data back. Several
 * pieces of state are shared by the button handlers, the page listener, the data callbacks and the
 * upload methods: currentPOS, swipePos, isSwipe, the step and document flags, the file fields and
 * strCreateReferrerID. A change to any one of these paths has to keep the others' reading of that
 * state intact.
 */
public class Create_Referrer_Activity extends BaseActivity implements CreateReferrer_OneData, CreateReferrer_TwoData, CreateReferrer_ThreeData
        , CreateReferrer_FourData, CreateReferrer_FiveData, CreateReferrer_FiveData_Documents {

    /**
     * Page count returned by getCount. The Next, Back and setButtunVisibility switches handle
     * positions 0 to 4 by hand, so a different count needs matching cases there as well.
     */
    private static final int NUM_PAGES = 5;
    /**
     * Every document upload posts here as a multipart form with SubbrokerCode, Document_ID and an
     * image file, whether it is a link of the Advisor chain or one of the independent Referrer
     * uploads.
     */
    private static final String URL_UPLOAD_FILE = "https://api.partner-portal.example/api/UploadFile";
    /**
     * Set to this activity in onCreate. Used for the short and long toasts and for the intent that
     * opens the tab screen.
     */
    Context mContext;
    @BindView(R.id.rl_back_create_referrer)
    RelativeLayout rl_back_create_referrer;
    @BindView(R.id.tv_toolbar_sipdetail)
    TextView tv_toolbar_sipdetail;
    @BindView(R.id.rl_create_referrer_root)
    RelativeLayout rl_create_referrer_root;
    @BindView(R.id.vp_create_referrer)
    DisableSwipeViewPager vp_create_referrer;
    /**
     * Created in onCreate but attached to the pager only in parseSubBokerDropDownData, after the
     * lists are stored, because page four is built from the branch and category lists.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    @BindView(R.id.tv_section_label)
    TextView tv_section_label;
    /**
     * Set up with the pager once the pages exist. After that it is moved by hand to currentPOS at
     * the end of each Next or Back handling.
     */
    @BindView(R.id.stepIndicator)
    StepIndicator stepIndicator;
    @BindView(R.id.iv_create_referrer_back)
    ImageView iv_create_referrer_back;
    @BindView(R.id.iv_create_referrer_next)
    ImageView iv_create_referrer_next;
    /**
     * Shown only on page 4, where it takes the place of Next. A tap only asks page five to report;
     * the checks run in dataFive.
     */
    @BindView(R.id.tv_create_referrer_submit)
    TextView tv_create_referrer_submit;
    /**
     * currentPOS is the page the buttons and indicator treat as shown, and swipePos is the page a
     * move is heading to. Both start at 0. At the end of every Next or Back handling they are
     * equal again, so when the pager lands on swipePos, onPageSelected sees a matching position
     * and replays nothing.
     */
    private int currentPOS = 0, swipePos = 0;
    /**
     * True only while onPageSelected replays a Next or Back click. It tells those handlers that
     * swipePos already holds the swiped-to page and must not be stepped again.
     */
    private boolean isSwipe = false;
    /**
     * The step flags are written by dataOne to dataFour and read by Next and by the submit checks.
     * Each document flag turns true when dataFive_DocumentsUpload receives that file, and nothing
     * in this class sets it back to false.
     */
    boolean isStepOneComplete = false, isStepTwoComplete = false, isStepThreeComplete = false, isStepFourComplete = false, isStepFiveComplete = false,
            isPanCard = false, isAddressProof = false, isCancelledCheque = false, isARNCard = false, isAgreement = false, isViewPagerScrolled = false, isProfile = false;

    /**
     * Collects the fields of every step and is what submitPrimaryJsonData posts. It is created in
     * initCreateReferrerActivity, so the data callbacks rely on that having run before any page
     * reports.
     */
    CreateReferrerSendModel createReferrerSendModel;
    /**
     * Rebuilt with serializeNulls in each data callback and in submitPrimaryJsonData. Model fields
     * that no step has set therefore appear in the output as JSON null instead of being dropped.
     */
    Gson gsonSendCreateReferrerModel;
    JSONObject jObjSendCreateReferrer;
    /**
     * Filled by parseSubBokerDropDownData, each only when its key is in the reply. Only the branch
     * and category lists are handed on, to page four.
     */
    JSONArray jarrayStateList, jarrayBranchList, jarrayDocumentList, jarrayCategoryList, jarrayRmList;
    /**
     * Each stays null until dataFive_DocumentsUpload gets a file with the matching ID. The switch
     * there pairs 1 with the PAN card, 2 address proof, 3 agreement, 4 ARN card, 5 cancelled
     * cheque and 6 profile, and the uploads send the same IDs.
     */
    File file_PanCard = null, file_AddressProof = null, file_CancelledCheque = null, file_AgreementFile = null, file_ARNCardFile = null, file_Profile = null;
    /**
     * strCreateReferrerID stays empty until a creation reply carries an ID. Once it is set, a
     * later submit skips the creation request and reruns only the upload chain. strType and
     * strCode come from the intent in onCreate.
     */
    String strCreateReferrerID = "", strType = "", strCode = "";
    /**
     * 3 for Advisor and 4 for Referrer, as set in onCreate. It stays 0 when the intent carries
     * neither type, and is sent with the model as TypeId.
     */
    int TypeID = 0;
    @BindView(R.id.pb_create_referrer_global)
    ProgressBar pb_create_referrer_global;
    /**
     * The overlay container and its label are shared by the list request, the creation request and
     * every upload. Whichever reply comes back first hides them.
     */
    @BindView(R.id.ll_container_pb_create_referrer_global)
    LinearLayout ll_container_pb_create_referrer_global;
    @BindView(R.id.tv_pb_create_referrer_global)
    TextView tv_pb_create_referrer_global;

    //Interface -> One
    public CreateReferrer_OneAction referrer_oneAction;


    //Interface -> Two
    public CreateReferrer_TwoAction referrer_twoAction;

    //Interface -> Three
    public CreateReferrer_ThreeAction referrer_threeAction;

    //Interface -> Four
    public CreateReferrer_FourAction referrer_fourAction;

    //Interface -> Five
    public CreateReferrer_FiveAction referrer_fiveAction;


    /**
     * Fetches the dropdown lists with a GET and shows the overlay without text. Both outcomes hide
     * it. Success goes to parseSubBokerDropDownData, which is the only place the pages are
     * attached, so if this request fails the pager has no pages and the form cannot be used.
     */
    private void getSubBokerDropDownData() {
        String url = "https://api.partner-portal.example/api/GetSubBrokerDropDownData";
        Utils.showLog("Create_Referrer_Activity ", "getSubBokerDropDownData_API-> " + url, "", "");
        showProgressWithText("");

        AndroidNetworking.get(url).setPriority(Priority.MEDIUM).setOkHttpClient(Utility.getOkHttpClient()).build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject object) {
                        hideProgressWithText();
                        Utils.showLog("Raw_Response_All", object.toString(), "", "");
                        // The url travels along only so that parse failures can be reported
                        // against this request.
                        parseSubBokerDropDownData(object, url);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideProgressWithText();
                        // Nothing is shown or reported when the error or its message is null.
                        if (anError != null && anError.getMessage() != null) {
                            // The network dialog appears only when the message mentions a peer
                            // verification failure. Every other error is logged and reported, and
                            // the pager stays without pages.
                            if (anError.getMessage().contains("javax.net.ssl.SSLPeerUnverifiedException")) {
                                Utility.showDialogValidation(mActivity, mActivity.getString(R.string.error_network));
                            }
                            Utils.showLog("Raw_Response_Error ", anError.getMessage(), "", "");
                            Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), "null", anError.getMessage(), "getSubBokerDropDownData", url);
                        }
                    }
                });
    }

    /**
     * Hides the overlay and clears its label, which undoes either form of showProgressWithText.
     */
    private void hideProgressWithText() {
        ll_container_pb_create_referrer_global.setVisibility(View.GONE);
        tv_pb_create_referrer_global.setVisibility(View.GONE);
        tv_pb_create_referrer_global.setText("");
    }

    /**
     * Starts the list request, creates the model the data callbacks fill, and wires the four
     * clickable views. It touches bound views, so it has to run after ButterKnife.bind, as
     * onCreate arranges.
     */
    private void initCreateReferrerActivity() {
        getSubBokerDropDownData();
        createReferrerSendModel = new CreateReferrerSendModel();
        // Handles a tapped Next as well as a Next that onPageSelected replays after a forward
        // swipe. It asks the shown page to report, reads the step flag that report leaves, and
        // then either moves the pager to swipePos or resets swipePos to the shown page. Page 4 has
        // no case because Next is hidden there.
        iv_create_referrer_next.setOnClickListener(view -> {

            Utils.showLog("viewPager_Next", "currentPOS->" + currentPOS, "SwipePos", "->" + swipePos);
            // A tap moves the target page forward in advance. If the current step turns out
            // incomplete, the matching case below takes it back. During a replayed swipe, swipePos
            // is already on the page that was swiped to, so it is left as it is here, and taken
            // back below in the same way.
            if (!isSwipe) {
                swipePos++;
            }
            // The flag is read right after performAction returns. It reflects this tap only when
            // the page reports through its data callback within that call; otherwise the flag from
            // the page's previous report decides.
            switch (currentPOS) {
                case 0:
                    Utils.showLog("viewPager_Next", "Pos0->" + currentPOS, "", "");
                    if (referrer_oneAction != null) {
                        referrer_oneAction.performActionOne();
                    }
                    // Also with no step page registered yet (the lists still loading), the early
                    // increment is undone here, so a later Next does not skip a page.
                    if (!isStepOneComplete) {
                        // Step one is incomplete, so the move is undone and the pager stays on, or
                        // a replayed swipe takes it back to, the shown page. Example: on page 0
                        // with invalid input, swipePos goes 0, then 1, then back to 0. Posted, so
                        // the pager's other listeners (the indicator) see the swipe before it.
                        swipePos = currentPOS;
                        vp_create_referrer.post(() -> setViewPager(swipePos));
                    } else {
                        // A complete step moves to swipePos. The pager then fires onPageSelected
                        // with a position equal to swipePos, so no click is replayed. dataOne also
                        // moves to swipePos, and a second move to the page already shown changes
                        // nothing.
                        setViewPager(swipePos);
                    }

                    break;
                // Steps two to four follow step one's rule, each with its own flag and page
                // action. On these pages currentPOS is above 0, so the indicator update below
                // always runs; after an incomplete step it simply redraws the same page.
                case 1:
                    Utils.showLog("viewPager_Next", "Pos1->" + currentPOS, "", "");
                    if (referrer_twoAction != null) {
                        referrer_twoAction.performActionTwo();
                    }
                    if (!isStepTwoComplete) {
                        swipePos = currentPOS;
                        vp_create_referrer.post(() -> setViewPager(swipePos));
                    } else {
                        setViewPager(swipePos);
                    }
                    break;

                case 2:
                    Utils.showLog("viewPager_Next", "Pos2->" + currentPOS, "", "");
                    if (referrer_threeAction != null) {
                        referrer_threeAction.performActionThree();
                    }
                    if (!isStepThreeComplete) {
                        swipePos = currentPOS;
                        vp_create_referrer.post(() -> setViewPager(swipePos));
                    } else {
                        setViewPager(swipePos);
                    }
                    break;
                case 3:
                    Utils.showLog("viewPager_Next", "Pos3->" + currentPOS, "", "");
                    if (referrer_fourAction != null) {
                        referrer_fourAction.performActionFour();
                    }
                    if (!isStepFourComplete) {
                        swipePos = currentPOS;
                        vp_create_referrer.post(() -> setViewPager(swipePos));
                    } else {
                        setViewPager(swipePos);
                    }

                    break;

            }
            // At page 0 with step one incomplete and no swipe, the indicator and buttons are left
            // alone; swipePos is already back at 0. In every other case currentPOS takes swipePos.
            // Example: Next on page 2 with step three complete gives swipePos 3 and currentPOS 3,
            // shows the step-four title, and keeps Back and Next visible.
            if (currentPOS > 0 || isStepOneComplete || isSwipe) {
                Utils.showLog("viewPager_Next", "isMoving-> Yes", "", "");
                currentPOS = swipePos;
                stepIndicator.setCurrentStepPosition(currentPOS);
                setButtunVisibility(currentPOS);
            } else {
                Utils.showLog("viewPager_Next", "isMoving-> No", "", "");
            }

        });
        // Moves back one page for a tap, or to the page already in swipePos during a replayed
        // backward swipe. The page being left is asked to report first, so its entries reach the
        // model. Going back never waits on that report's outcome.
        iv_create_referrer_back.setOnClickListener(view -> {
            if (!isSwipe) {
                swipePos--;
            }
            Utils.showLog("viewPager_Back", "Pos->" + currentPOS, "swipePos", "-> " + swipePos);
            // Page 0 has no case because Back is hidden there, and a backward swipe can only start
            // from page 1 or later.
            switch (currentPOS) {
                case 1:
                    if (referrer_twoAction != null) {
                        referrer_twoAction.performActionTwo();
                    }
                    break;
                case 2:
                    if (referrer_threeAction != null) {
                        referrer_threeAction.performActionThree();
                    }
                    break;
                case 3:
                    if (referrer_fourAction != null) {
                        referrer_fourAction.performActionFour();
                    }
                    break;
                case 4:
                    if (referrer_fiveAction != null) {
                        referrer_fiveAction.performActionFive();
                    }
                    break;
            }

            // Unlike Next, Back always commits. Example: a tap on page 3 gives swipePos 2 and
            // currentPOS 2, shows the step-three title and moves the pager to page 2. The
            // onPageSelected that follows matches swipePos, so nothing is replayed.
            currentPOS = swipePos;
            stepIndicator.setCurrentStepPosition(currentPOS);
            setButtunVisibility(currentPOS);
            setViewPager(currentPOS);

        });

        // Submit only triggers page five's report. Validation, creation and uploads all start from
        // dataFive when that page answers with position 4.
        tv_create_referrer_submit.setOnClickListener(view -> {
            Utils.showLog("viewPager_Submit", "Pos4->" + 4, "", "");
            if (referrer_fiveAction != null) {
                referrer_fiveAction.performActionFive();
            }
        });
        // The toolbar back control goes through the same onBackPressed as the system Back key,
        // which ends this activity.
        rl_back_create_referrer.setOnClickListener(view -> {
            Utils.showLog("viewPager_Submit", "Pos4->" + 4, "", "");
            onBackPressed();
        });

    }


    /**
     * Handles the creation reply. On status 200 it takes the new ID from the message and starts
     * the uploads. For Advisor, the upload chain itself leaves the form after the last file.
     * Otherwise each flagged file is sent on its own and the form is left at once, without waiting
     * for those replies. Any other status shows the server message and reports the request
     * together with the reply.
     */
    private void parseCreationData(JSONObject object, JSONObject jObj, String methodName, String url) {
        try {
            // A reply without status_code fails this test and is handled as an error, the same as
            // any code other than 200.
            if (object.has("status_code") && object.optInt("status_code") == 200) {
                Utils.showLog("Raw_Response ", object.toString(), "", "");
                if (object.has("message")) {
                    String value = object.optString("message");
                    // The ID is the second comma-separated part of the message, so "Created,12345"
                    // gives "12345". A message with no comma carries no ID: no upload starts, and
                    // strCreateReferrerID keeps its earlier value.
                    ArrayList<String> list = new ArrayList<>(Arrays.asList(value.split(",")));
                    // With fewer than two parts no toast is shown and the form stays open on page
                    // 4, with the overlay already hidden by the caller.
                    if (list.size() > 1) {
                        // The part is kept as it is, spaces included. For example, "Created,
                        // 12345" would give " 12345".
                        strCreateReferrerID = list.get(1);
                        Utils.showLog("Raw_Json_Message ", "list-> " + list + ",  Value-> " + Arrays.toString(value.split(",")) + ",        strCreateReferrerID-> " + strCreateReferrerID);
                        if (!String.valueOf(list).equalsIgnoreCase("")) {
                            // An Advisor starts the chain at the PAN card without looking at the
                            // document flags here. On the Advisor submit path, uploadDOCManadatory
                            // checks them before creation.
                            if (strType.equalsIgnoreCase("Advisor")) {
                                uploadStepFive_Documents_PANCARD(strCreateReferrerID);
                            } else {
                                // Each flagged file starts its own request right away, in this
                                // order, without waiting for the one before. A file that was never
                                // chosen is skipped, and its failure would not stop the others.
                                if (isPanCard) {
                                    upload_Referrer_PANCARD(strCreateReferrerID);
                                }
                                if (isAddressProof) {
                                    upload_Referrer_AddressProof(strCreateReferrerID);
                                }
                                if (isAgreement) {
                                    upload_Referrer_AgreementFile(strCreateReferrerID);
                                }
                                if (isARNCard) {
                                    upload_Referrer_ARNCardFile(strCreateReferrerID);
                                }
                                if (isCancelledCheque) {
                                    upload_Referrer_CancelledCheque(strCreateReferrerID);
                                }
                                if (isProfile) {
                                    upload_Referrer_Profile(strCreateReferrerID);
                                }
                                // The tab screen is opened on TAB_POS 1 and this activity finished
                                // straight after the uploads are started, so their replies can
                                // arrive after finish.
                                Intent intent = new Intent(mContext, ClientRefferal_TABActivity.class);
                                intent.putExtra("TAB_POS", "1");
                                startActivity(intent);
                                finish();
                            }
                        }

                    }
                }
            } else {
                if (object.has("message")) {
                    String errorMessage = object.optString("message");
                    Utils.showLog("Create_Referrer_Activity", "Error_parseCreationData-> " + errorMessage);
                    Utils.showToast_Short(mContext, errorMessage);

                }
                // The request body is reported together with the reply, so a failed creation can
                // be matched to what was sent.
                Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), object.toString(), methodName, url);

            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), e.getMessage(), methodName, url);
        }
    }


    /**
     * Reads the lists when the reply holds a Response object whose status_code is 200. The lists
     * themselves are read from the top level of the reply, beside Response, not from inside it. A
     * list that is absent keeps its previous value, which is null on first load. The pages are
     * attached only after this, because page four takes two of the lists when it is built.
     */
    private void parseSubBokerDropDownData(JSONObject object, String url) {
        try {
            if (object.has("Response")) {
                JSONObject jobjResponse = object.optJSONObject("Response");
                // If Response is not an object, optJSONObject gives null and the has call throws.
                // The catch below then reports it, and the pager stays without pages.
                if (jobjResponse.has("status_code") && jobjResponse.optInt("status_code") == 200) {
                    Utils.showLog("Raw_Response ", jobjResponse.toString(), "", "");
                    if (object.has("stateList")) {
                        jarrayStateList = object.optJSONArray("stateList");
                        Utils.showLog("Raw_Response_stateList ", "Lenght-> " + jarrayStateList.length() + ",      " + jarrayStateList.toString(), "", "");
                    }
                    if (object.has("branchList")) {
                        jarrayBranchList = object.optJSONArray("branchList");
                        Utils.showLog("Raw_Response_branchList", "Lenght-> " + jarrayBranchList.length() + ",      " + jarrayBranchList.toString(), "", "");
                    }

                    if (object.has("documentList")) {
                        jarrayDocumentList = object.optJSONArray("documentList");
                        Utils.showLog("Raw_Response_documentList", "Lenght-> " + jarrayDocumentList.length() + ",      " + jarrayDocumentList.toString(), "", "");
                    }

                    if (object.has("rmList")) {
                        jarrayRmList = object.optJSONArray("rmList");
                        Utils.showLog("Raw_Response_rmList", "Lenght-> " + jarrayRmList.length() + ",      " + jarrayRmList.toString(), "", "");
                    }
                    if (object.has("partnercategoryList")) {
                        jarrayCategoryList = object.optJSONArray("partnercategoryList");
                        Utils.showLog("Raw_Response_partnercategoryList", "Lenght-> " + jarrayCategoryList.length() + ",      " + jarrayCategoryList.toString(), "", "");
                    }
                    vp_create_referrer.setAdapter(mSectionsPagerAdapter);
                    // A limit of 4 with five pages keeps every other page alive from any position.
                    // From page 0, for example, pages 1 to 4 are all kept.
                    vp_create_referrer.setOffscreenPageLimit(4);
                    // This runs after setAdapter, so the indicator is set up with a pager that
                    // already has its five pages.
                    stepIndicator.setupWithViewPager(vp_create_referrer);


                } else {
                    Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), "null", object.toString(),
                            "getSubBokerDropDownData", url);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), "null", e.getMessage(),
                    "getSubBokerDropDownData", url);

        }
    }


    /**
     * Sets the section title and which of Back, Next and Submit are shown for a page. Page 0 hides
     * Back, pages 1 to 3 show Back and Next, and page 4 shows Back and swaps Next for Submit. Any
     * other value only resets the title to step one and leaves the buttons as they were.
     */
    private void setButtunVisibility(int currentPOS) {
        switch (currentPOS) {
            case 0:
                tv_section_label.setText(getResources().getString(R.string.step_one_title));
                iv_create_referrer_back.setVisibility(View.GONE);
                iv_create_referrer_next.setVisibility(View.VISIBLE);
                tv_create_referrer_submit.setVisibility(View.GONE);
                break;
            case 1:
                tv_section_label.setText(getResources().getString(R.string.step_two_title));
                iv_create_referrer_back.setVisibility(View.VISIBLE);
                iv_create_referrer_next.setVisibility(View.VISIBLE);
                tv_create_referrer_submit.setVisibility(View.GONE);
                break;

            case 2:
                tv_section_label.setText(getResources().getString(R.string.step_three_title));
                iv_create_referrer_back.setVisibility(View.VISIBLE);
                iv_create_referrer_next.setVisibility(View.VISIBLE);
                tv_create_referrer_submit.setVisibility(View.GONE);
                break;
            case 3:
                tv_section_label.setText(getResources().getString(R.string.step_four_title));
                iv_create_referrer_back.setVisibility(View.VISIBLE);
                iv_create_referrer_next.setVisibility(View.VISIBLE);
                tv_create_referrer_submit.setVisibility(View.GONE);
                break;
            case 4:
                tv_section_label.setText(getResources().getString(R.string.step_five_alldocmandatery));
                iv_create_referrer_back.setVisibility(View.VISIBLE);
                iv_create_referrer_next.setVisibility(View.GONE);
                tv_create_referrer_submit.setVisibility(View.VISIBLE);
                break;

            default:
                tv_section_label.setText(getResources().getString(R.string.step_one_title));
                break;
        }
    }

    /**
     * Every page move in this class goes through here. The move fires onPageSelected, which
     * compares the new page with swipePos, so each caller has swipePos on the target page before
     * calling. Otherwise the listener would take the move for a swipe and replay a click.
     */
    private void setViewPager(int position) {
        vp_create_referrer.setCurrentItem(position);
    }

    /**
     * Shows the overlay. An empty text hides the label, so the list request shows only the
     * spinner, while creation and each upload show a message.
     */
    private void showProgressWithText(String text) {
        ll_container_pb_create_referrer_global.setVisibility(View.VISIBLE);
        if (!text.equalsIgnoreCase("")) {
            tv_pb_create_referrer_global.setVisibility(View.VISIBLE);
            tv_pb_create_referrer_global.setText(text);

        } else {
            tv_pb_create_referrer_global.setVisibility(View.GONE);
            tv_pb_create_referrer_global.setText("");
        }

    }


    /**
     * Posts the collected model to the creation endpoint. Code, Type and TypeId are copied from
     * the intent values just before serializing, so they are sent even though no page sets them.
     * The Gson output is parsed back into a JSONObject for the body, and the reply goes to
     * parseCreationData.
     */
    private void submitPrimaryJsonData() {
        JSONObject jObj_CreateReferrer = new JSONObject();
        String url = "https://api.partner-portal.example/api/SubBrokerCreation";
        Utils.showLog("Create_Referrer_Activity", "submitPrimaryJsonData_Url-> " + url + ",       Code-> " + strCode + ",     Type-> " + strType + ",     TypeId-> " + TypeID + ",        submitPrimaryJsonData-> " + gsonSendCreateReferrerModel.toJson(createReferrerSendModel));
        showProgressWithText("Please wait... Submit your request!!");


        // serializeNulls keeps unset model fields in the body as null entries rather than leaving
        // them out.
        gsonSendCreateReferrerModel = new GsonBuilder().serializeNulls().create();
        try {
            createReferrerSendModel.setCode(strCode);
            createReferrerSendModel.setType(strType);
            createReferrerSendModel.setTypeId(TypeID);

            // The model is turned into Gson text and then into an org.json object, because the
            // request body is added as a JSONObject.
            jObj_CreateReferrer = new JSONObject(gsonSendCreateReferrerModel.toJson(createReferrerSendModel));
            Utils.showLog("Create_Referrer_Activity", "Url-> " + url + ",     submitPrimaryJsonData-> " + gsonSendCreateReferrerModel.toJson(createReferrerSendModel));
            // A final copy for the listener below, which cannot capture the reassigned local. It
            // is also what the error reports carry.
            JSONObject finalJObj_CreateReferrer = jObj_CreateReferrer;
            // The request is tagged createReferrer. The upload-progress and analytics listeners
            // below only write to the log.
            AndroidNetworking.post(url).addJSONObjectBody(jObj_CreateReferrer).setTag("createReferrer")
                    .setPriority(Priority.MEDIUM)
                    .setOkHttpClient(Utility.getOkHttpClient())
                    .build()
                    .setUploadProgressListener((bytesUploaded, totalBytes) -> Utils.showLog("Create_Referrer_Activity", "onProgress_setUploadProgressListener-> totalBytes :" + totalBytes + ",  bytesUploaded : " + bytesUploaded))
                    .setAnalyticsListener((timeTakenInMillis, bytesSent, bytesReceived, isFromCache) -> Utils.showLog("Create_Referrer_Activity", "onReceived_setAnalyticsListener->  timeTakenInMillis : " + timeTakenInMillis + ", bytesSent : " + bytesSent + ", bytesReceived : " + bytesReceived + ", isFromCache : " + isFromCache))

                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onError(ANError anError) {
                            hideProgressWithText();
                            if (anError != null && anError.getMessage() != null) {
                                // As with the list request, the dialog appears only for a peer
                                // verification failure. Otherwise the overlay is hidden and the
                                // error reported, and Submit can be tapped again because nothing
                                // else changes.
                                if (anError.getMessage().contains("javax.net.ssl.SSLPeerUnverifiedException")) {
                                    Utility.showDialogValidation(mActivity, mActivity.getString(R.string.error_network));
                                }
                                Utils.showLog("Create_Referrer_Activity", "submitPrimaryJsonData_ErrorDetail -> " + anError.getErrorDetail() + ",        ErrorCode-> " + anError.getErrorCode() + ",       ErrorResponse -> " + anError.getResponse() + ",       ErrorBody-> " + anError.getErrorBody() + "" + ",       ErrrorDetail-> " + anError.getErrorDetail());
                                Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), finalJObj_CreateReferrer.toString(), anError.getMessage(), "submitPrimaryJsonData", url);
                            }
                        }

                        @Override
                        public void onResponse(JSONObject response) {
                            Utils.showLog("Create_Referrer_Activity", "onResponse-> " + response.toString(), "", "");
                            hideProgressWithText();
                            parseCreationData(response, finalJObj_CreateReferrer, "submitPrimaryJsonData", url);
                        }

                    });
        } catch (Exception ex) {
            // A failure while building the body hides the overlay; nothing is sent and nothing is
            // reported.
            hideProgressWithText();
            ex.printStackTrace();
        }
    }

    /**
     * Page one's report, handled only when positionCallback is 0. An error clears the step flag
     * and leaves the model as it was. Success copies the six fields and moves the pager to
     * swipePos, which Next has already advanced; optString stores an empty string for a missing
     * key.
     */
    @Override
    public void dataOne(boolean hasError, int positionCallback, JSONObject jsonObject) {
        Utils.showLog("Create_Referrer_Activity_Create_Referrer_dataOne", "isError-> " + hasError + ",     pos-> " + positionCallback + ",   Data-> " + jsonObject.toString(), "", "");
        if (positionCallback == 0) {
            if (hasError) {
                isStepOneComplete = false;
            } else {
                isStepOneComplete = true;
                // The Gson built here serves the log line below. submitPrimaryJsonData builds its
                // own again before it serializes the body.
                gsonSendCreateReferrerModel = new GsonBuilder().serializeNulls().create();
                createReferrerSendModel.setName(jsonObject.optString("Name"));
                createReferrerSendModel.setEmailId(jsonObject.optString("Email_Id"));
                createReferrerSendModel.setMobileNo(jsonObject.optString("Mobile_No"));
                createReferrerSendModel.setDateOfBirthIncorporationDate(jsonObject.optString("DateOfBirth_IncorporationDate"));
                createReferrerSendModel.setEducationalQualification(jsonObject.optString("Educational_Qualification"));
                createReferrerSendModel.setGender(jsonObject.optString("Gender"));
                Utils.showLog("createReferrerSendModel_JSONOBJECT", "OK -> " + gsonSendCreateReferrerModel.toJson(createReferrerSendModel), "", "");
                setViewPager(swipePos);
            }
        }

    }

    /**
     * Page two's report, handled only when positionCallback is 1. Success also moves to swipePos.
     * After a Back tap that is the page before, so this call and the Back handler send the pager
     * to the same page.
     */
    @Override
    public void dataTwo(boolean hasError, int positionCallback, JSONObject jsonObject) {
        Utils.showLog("Create_Referrer_Activity_Create_Referrer_dataTwo", "isError-> " + hasError + ",     pos-> " + positionCallback + ",   Data-> " + jsonObject.toString(), "", "");

        if (positionCallback == 1) {
            if (hasError) {
                isStepTwoComplete = false;
            } else {
                isStepTwoComplete = true;
                gsonSendCreateReferrerModel = new GsonBuilder().serializeNulls().create();
                createReferrerSendModel.setAddressDetails(jsonObject.optString("Address_Details"));
                createReferrerSendModel.setAddress2(jsonObject.optString("Address2"));
                createReferrerSendModel.setPin(jsonObject.optString("Pin"));
                // State and City are read with optInt, so a missing or non-numeric value is stored
                // as 0.
                createReferrerSendModel.setStateId(jsonObject.optInt("State"));
                createReferrerSendModel.setCityId(jsonObject.optInt("City"));
                createReferrerSendModel.setContactNoResidence(jsonObject.optString("ContactNo_Residence"));
                createReferrerSendModel.setContactNoOffice(jsonObject.optString("ContactNo_Office"));
                Utils.showLog("createReferrerSendModel_JSONOBJECT", "OK -> " + gsonSendCreateReferrerModel.toJson(createReferrerSendModel), "", "");

                setViewPager(swipePos);
            }
        }
    }

    /**
     * Page three's report. It acts on every call whatever positionCallback holds. An error only
     * clears the flag, and bank details stored by an earlier report stay in the model.
     */
    @Override
    public void dataThree(boolean hasError, int positionCallback, JSONObject jsonObject) {
        Utils.showLog("Create_Referrer_Activity_Create_Referrer_dataThree", "isError-> " + hasError + ",     pos-> " + positionCallback + ",   Data-> " + jsonObject.toString(), "", "");

        if (hasError) {
            isStepThreeComplete = false;
        } else {
            isStepThreeComplete = true;
            gsonSendCreateReferrerModel = new GsonBuilder().serializeNulls().create();
            createReferrerSendModel.setAccountNo(jsonObject.optString("Account_No"));
            createReferrerSendModel.setIFSCNo(jsonObject.optString("IFSC_No"));
            createReferrerSendModel.setBankName(jsonObject.optString("BankName"));
            createReferrerSendModel.setBankAddress(jsonObject.optString("BankAddress"));
            createReferrerSendModel.setStatusSubBroker(jsonObject.optString("Status_SubBroker"));
            createReferrerSendModel.setModeOFPayment(jsonObject.optString("Mode_OF_Payment"));
            Utils.showLog("createReferrerSendModel_JSONOBJECT", "OK -> " + gsonSendCreateReferrerModel.toJson(createReferrerSendModel), "", "");
            setViewPager(swipePos);
        }
    }

    /**
     * Page four's report, handled only for position 3. Success stores the ten fields and moves to
     * swipePos. With optInt and optBoolean, a missing CategoryId becomes 0 and a missing
     * IsMFBusiness becomes false.
     */
    @Override
    public void dataFour(boolean hasError, int positionCallback, JSONObject jsonObject) {
        Utils.showLog("Create_Referrer_Activity_Create_Referrer_dataFour", "isError-> " + hasError + ",     pos-> " + positionCallback + ",   Data-> " + jsonObject, "", "");

        if (positionCallback == 3) {
            if (hasError) {
                isStepFourComplete = false;
            } else {
                isStepFourComplete = true;
                gsonSendCreateReferrerModel = new GsonBuilder().serializeNulls().create();
                createReferrerSendModel.setARNNo(jsonObject.optString("ARN_No"));
                createReferrerSendModel.setEUINNo(jsonObject.optString("EUIN_No"));
                createReferrerSendModel.setPassingAMFICertificate(jsonObject.optString("Passing_AMFI_Certificate"));
                createReferrerSendModel.setExpiryAMFICertificate(jsonObject.optString("Expiry_AMFI_Certificate"));
                createReferrerSendModel.setBranchId(jsonObject.optString("BranchId"));
                createReferrerSendModel.setCategoryId(jsonObject.optInt("CategoryId"));
                createReferrerSendModel.setIsMFBusiness(jsonObject.optBoolean("IsMFBusiness"));
                createReferrerSendModel.setMFStartYear(jsonObject.optString("MFStartYear"));
                createReferrerSendModel.setOtherMFBusinessAUM(jsonObject.optDouble("OtherMFBusinessAUM"));
                createReferrerSendModel.setOtherBusiness(jsonObject.optString("OtherBusiness"));
                Utils.showLog("createReferrerSendModel_JSONOBJECT", "OK -> " + gsonSendCreateReferrerModel.toJson(createReferrerSendModel), "", "");

                setViewPager(swipePos);
            }
        }
    }

    /**
     * Page five's answer to Submit. documents is only logged. A false isChecked shows the checkbox
     * warning and nothing else. A true one leads, by type, to the full Advisor check or to the
     * shorter check used for every other type.
     */
    @Override
    public void dataFive(boolean isChecked, int postion, String documents) {
        Utils.showLog("Create_Referrer_Activity_Create_Referrer_dataFive", "isError-> " + isChecked + ",     pos-> " + postion + ",   Data-> " + documents, "", "");

        // Ignored unless the report is for page 4 and swipePos is also on page 4, so a page-five
        // report while another page is current does nothing.
        if (postion == 4 && postion == swipePos) {

            if (isChecked) {
                // An Advisor goes through uploadDOCManadatory, which checks five documents and all
                // four steps before anything is sent.
                if (strType.equalsIgnoreCase("Advisor")) {
                    uploadDOCManadatory();
                } else {
                    // Other types are checked only for step one. A non-empty strCreateReferrerID
                    // means an earlier creation in this activity already returned an ID, so only
                    // the upload chain runs; otherwise the record is created first.
                    if (isStepOneComplete) {
                        if (!strCreateReferrerID.equalsIgnoreCase("")) {
                            Utils.showLog("Create_Referrer_Activity", "SubmitRequest-> Upload_DocumentsOnly");
                            uploadStepFive_Documents_PANCARD(strCreateReferrerID);
                        } else {
                            Utils.showLog("Create_Referrer_Activity", "SubmitRequest-> Upload_Fresh");
                            submitPrimaryJsonData();
                        }
                    } else {
                        // Four Back clicks from page 4 land on page 0, where step one is edited.
                        // Each click also makes the page it leaves report its data.
                        iv_create_referrer_back.performClick();
                        iv_create_referrer_back.performClick();
                        iv_create_referrer_back.performClick();
                        iv_create_referrer_back.performClick();
                        Toast.makeText(getApplicationContext(), "Please fill all * fields", Toast.LENGTH_SHORT).show();
                    }

                }

            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.step_five_warning_checkbox), Toast.LENGTH_SHORT).show();
            }


        }

    }

    /**
     * finish is called after the default back handling in every case.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Binds the views, initialises the networking library, reads the intent, and sets up the
     * page-one look and the page listener. Only then does it call initCreateReferrerActivity,
     * whose list request ends by attaching the pages. The adapter is created before that call, so
     * it exists by the time the list reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_referrer);
        ButterKnife.bind(this);
        AndroidNetworking.initialize(getApplicationContext());
        Utils.showLog("Create_Referrer_Activity", "OK", "LoginCode ", "-> " + SharedPrefrenceDataMethods.getLoginCode("LOGIN CODE", this));

        mContext = this;
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        Intent intent = getIntent();
        // SB3 gives Advisor with TypeID 3, and SB4 gives Referrer with TypeID 4. Any other value
        // leaves strType empty, TypeID at 0 and the toolbar title unchanged. strType is read again
        // when the pages are built and when the submit path is chosen.
        if (intent.hasExtra("PARENT_TYPE")) {
            if (getIntent().getExtras().getString("PARENT_TYPE").equalsIgnoreCase("SB3")) {
                strType = "Advisor";
                TypeID = 3;
                tv_toolbar_sipdetail.setText(getResources().getString(R.string.create_advisor));
            } else if (getIntent().getExtras().getString("PARENT_TYPE").equalsIgnoreCase("SB4")) {
                tv_toolbar_sipdetail.setText(getResources().getString(R.string.create_referrer_));
                strType = "Referrer";
                TypeID = 4;
            }


        }
        // An empty CODE is ignored, so strCode keeps its initial empty value.
        if (intent.hasExtra("CODE")) {
            if (!getIntent().getExtras().getString("CODE").equalsIgnoreCase("")) {
                strCode = getIntent().getExtras().getString("CODE");
            }
        }


        // This starting state matches setButtunVisibility(0), except that Next keeps whatever
        // visibility the layout gives it.
        stepIndicator.setClickable(true);
        tv_section_label.setText(getResources().getString(R.string.step_one_title));
        iv_create_referrer_back.setVisibility(View.GONE);
        tv_create_referrer_submit.setVisibility(View.GONE);
        vp_create_referrer.disableScroll(false);
        // Turns a swipe into a replayed button click, so a swipe passes the same step checks and
        // reports as a tap.
        vp_create_referrer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                Utils.showLog("viewPager_onPageScrollStateChanged", "state->" + state, "", "");
                isViewPagerScrolled = false;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                isViewPagerScrolled = true;
            }

            // Called for swipes and for the moves this class makes itself. Only a position
            // different from swipePos counts as a swipe.
            @Override
            public void onPageSelected(int position) {

                Utils.showLog("viewPager_onPageSelected", "Pos->" + position, "", "");

                isViewPagerScrolled = false;
                // performClick runs the handler at once, so the replayed handler sees isSwipe as
                // true and leaves swipePos as set here.
                isSwipe = true;
                Utils.showLog("viewPager_onPageSelected", "Before_SwipePos-> " + swipePos + ",    Position= " + position + ",      currentPOS= " + currentPOS);
                // Example: a swipe from page 1 to 2 with step two incomplete sets swipePos to 2
                // and replays Next. Case 1 resets swipePos to 1 and posts a move back to page 1.
                // That later move matches swipePos and is ignored. A swipe from 3 to 2 sets
                // swipePos to 2 and replays Back, which has page three report and then commits
                // page 2.
                if (swipePos != position) {
                    Utils.showLog("viewPager_onPageSelected", "IF-> " + swipePos + "!=" + position);
                    if (swipePos < position) {
                        swipePos = position;
                        iv_create_referrer_next.performClick();
                    } else {
                        swipePos = position;
                        iv_create_referrer_back.performClick();
                    }
                    Utils.showLog("viewPager_onPageSelected", "After_SwipePos-> " + swipePos + ",    Position= " + position + ",      currentPOS= " + currentPOS);
                } else {
                    Utils.showLog("viewPager_onPageSelected", "ELSE-> " + swipePos + "=" + position, "", "");


                }
                // Cleared after the replay, so the next tap again steps swipePos by itself.
                isSwipe = false;
            }
        });
        jObjSendCreateReferrer = new JSONObject();
        initCreateReferrerActivity();

    }

    /**
     * The Advisor submit check. Five documents are required: PAN card, address proof, ARN card,
     * cancelled cheque and profile; the agreement is not. Steps one to four are then checked in
     * order, and the first incomplete one is reopened with Back clicks from page 4: four clicks
     * reach page 0, three reach page 1, two page 2 and one page 3. When all checks pass it creates
     * the record, or reruns only the uploads if an ID is already known.
     */
    private void uploadDOCManadatory() {
        if (isPanCard && isAddressProof && isARNCard && isCancelledCheque && isProfile) {
            if (isStepOneComplete) {
                if (isStepTwoComplete) {
                    if (isStepThreeComplete) {
                        if (isStepFourComplete) {
                            if (!strCreateReferrerID.equalsIgnoreCase("")) {
                                Utils.showLog("Create_Referrer_Activity", "SubmitRequest-> Upload_DocumentsOnly");
                                uploadStepFive_Documents_PANCARD(strCreateReferrerID);
                            } else {
                                Utils.showLog("Create_Referrer_Activity", "SubmitRequest-> Upload_Fresh");
                                submitPrimaryJsonData();
                            }
                        } else {
                            iv_create_referrer_back.performClick();
                            Toast.makeText(getApplicationContext(), "Please fill all * fields", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        iv_create_referrer_back.performClick();
                        iv_create_referrer_back.performClick();
                        Toast.makeText(getApplicationContext(), "Please fill all * fields", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    iv_create_referrer_back.performClick();
                    iv_create_referrer_back.performClick();
                    iv_create_referrer_back.performClick();
                    Toast.makeText(getApplicationContext(), "Please fill all * fields", Toast.LENGTH_SHORT).show();
                }
            } else {
                iv_create_referrer_back.performClick();
                iv_create_referrer_back.performClick();
                iv_create_referrer_back.performClick();
                iv_create_referrer_back.performClick();
                Toast.makeText(getApplicationContext(), "Please fill all * fields", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Missing documents are reported before any step is checked, so the pager stays on
            // page 4.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.warning_alldocmandatery), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Records a chosen file under its ID. IDs outside 1 to 6 are ignored, and a second file for
     * the same ID replaces the first. pos is only logged. Nothing is uploaded here; the files wait
     * until submit.
     */
    @Override
    public void dataFive_DocumentsUpload(int pos, String str_FileID, File file) {
        Utils.showLog("Create_Referrer_Activity_", "dataFive_DocumentsUpload_pos-> " + pos + ",   str_FileID -> " + str_FileID, "dataFive_DocumentsUpload_PATH", "-> " + file.getAbsolutePath());
        switch (str_FileID) {
            case "1":
                isPanCard = true;
                file_PanCard = file;
                break;
            case "2":
                isAddressProof = true;
                file_AddressProof = file;
                break;
            case "3":
                isAgreement = true;
                file_AgreementFile = file;
                break;
            case "4":
                isARNCard = true;
                file_ARNCardFile = file;
                break;
            case "5":
                isCancelledCheque = true;
                file_CancelledCheque = file;
                break;
            case "6":
                isProfile = true;
                file_Profile = file;
                break;
        }

    }

    /**
     * Builds the five pages. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page
     * reaches the resumed state, and the others stop at started. getItem runs only for a position
     * whose fragment does not exist yet, so strType and the lists are captured at that moment.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {

            // Page four is the only page given the branch and category lists, which is why
            // attaching the adapter waits for the list reply. Any position outside 0 to 4 gets
            // page one.
            switch (position) {
                case 0:
                    return Create_Referrer_One.newInstance("FirstFragment, Instance 1", strType);
                case 1:
                    return Create_Referrer_Two.newInstance("SecondFragment, Instance 2", strType);
                case 2:
                    return Create_Referrer_Three.newInstance("ThirdFragment, Instance 3", strType);
                case 3:
                    return Create_Referrer_Four.newInstance("FourthFragment, Instance 4", jarrayBranchList, jarrayCategoryList, strType);
                case 4:
                    return Create_Referrer_Five.newInstance("FifthFragment, Instance 5", strType);
                default:
                    return Create_Referrer_One.newInstance("FirstFragment, Instance 1", strType);
            }

        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

    /**
     * The ARN card link of the Advisor chain, reached from the agreement or, when there is no
     * agreement, from the address proof. On status 200 it moves on to the cancelled cheque. A
     * transport error or any other status stops the chain at this file.
     */
    private void uploadStepFive_Documents_ARNCardFile(String strCreateReferrerId) {
        Utils.showLog("uploadStepFive_Documents_ARNCardFile ", "ID-> " + strCreateReferrerId);
        // The overlay shown here and the root layout call with false are both undone in each
        // callback below, whatever the outcome.
        showProgressWithText("Please wait... ARN Card uploaded!!");
        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, false);
        // This JSON copy is never sent; it only goes into the error reports. The request itself is
        // the multipart form built below.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("SubbrokerCode", strCreateReferrerId);
            jObj.put("Document_ID", "4");
            jObj.put("image", file_ARNCardFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AndroidNetworking.upload(URL_UPLOAD_FILE)
                .addMultipartParameter("SubbrokerCode", strCreateReferrerId)
                .addMultipartParameter("Document_ID", "4")
                .addMultipartFile("image", file_ARNCardFile)
                .setTag("documents").setPriority(Priority.MEDIUM).build()

                .setUploadProgressListener((bytesUploaded, totalBytes) -> Utils.showLog("DocumentARNCard_onProgress", "totalBytes-> " + totalBytes + ",    bytesUploaded-> " + bytesUploaded, "", ""))
                .getAsJSONObject(new JSONObjectRequestListener() {
                    // A transport error also stops the chain. The overlay is hidden, the layout
                    // call is undone with true, the error is reported with the JSON copy, and a
                    // generic toast is shown.
                    @Override
                    public void onError(ANError anError) {
                        hideProgressWithText();
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), anError.getMessage(), "uploadStepFive_Documents_ARNCardFile", URL_UPLOAD_FILE);

                        Toast.makeText(getApplicationContext(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                        Utils.showLog("PDF_error", "error-> " + anError.getMessage() + ", Error_Response-> " + anError.getResponse() + ",   Error_code-> " + anError.getErrorCode(), "", "");

                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        hideProgressWithText();
                        Utils.showLog("DocumentARN_Card_onResponse", "onResponse-> " + response, "", "");
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        // Only status 200 continues to the next file. Otherwise the server message
                        // is shown when present and the reply reported. Because the ID is kept, a
                        // later submit starts the whole chain again from the PAN card.
                        if (response.has("status_code") && response.optInt("status_code") == 200) {
                            Utils.showLog("Raw_Response ", response.toString(), "", "");
                            Utils.showToast_Short(mContext, "ARN Card uploaded");
                            uploadStepFive_Documents_CancelledCheque(strCreateReferrerID);

                        } else {
                            if (response.has("message")) {
                                String errorMessage = response.optString("message");
                                Utils.showLog("Create_Referrer_Activity", "Error_uploadStepFive_Documents_ARNCardFile-> " + errorMessage);
                                Utils.showToast_Short(mContext, errorMessage);

                            }

                            Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), response.toString(), "uploadStepFive_Documents_ARNCardFile", URL_UPLOAD_FILE);

                        }


                    }

                });

    }

    /**
     * The address proof link, after the PAN card. It sends Document_ID 2 and on success chooses
     * between the optional agreement and the ARN card.
     */
    private void uploadStepFive_Documents_AddressProof(String strCreateReferrerId) {
        Utils.showLog("uploadStepFive_Documents_AddressProof ", "ID-> " + strCreateReferrerId);
        showProgressWithText("Please wait... AddressProof uploaded!!");
        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, false);
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("SubbrokerCode", strCreateReferrerId);
            jObj.put("Document_ID", "2");
            jObj.put("image", file_AddressProof);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AndroidNetworking.upload(URL_UPLOAD_FILE)
                .addMultipartParameter("SubbrokerCode", strCreateReferrerId)
                .addMultipartParameter("Document_ID", "2")
                .addMultipartFile("image", file_AddressProof)
                .setTag("documents").setPriority(Priority.MEDIUM).build()

                .setUploadProgressListener((bytesUploaded, totalBytes) -> Utils.showLog("DocumentAddressProof_onProgress", "totalBytes-> " + totalBytes + ",    bytesUploaded-> " + bytesUploaded, "", ""))
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError anError) {
                        hideProgressWithText();
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), anError.getMessage(), "uploadStepFive_Documents_AddressProof", URL_UPLOAD_FILE);
                        Toast.makeText(getApplicationContext(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                        Utils.showLog("PDF_error", "error-> " + anError.getMessage() + ", Error_Response-> " + anError.getResponse() + ",   Error_code-> " + anError.getErrorCode(), "", "");

                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        hideProgressWithText();
                        Utils.showLog("DocumentAddressProof_onResponse", "onResponse-> " + response, "", "");
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        if (response.has("status_code") && response.optInt("status_code") == 200) {
                            Utils.showLog("Raw_Response ", response.toString(), "", "");
                            Utils.showToast_Short(mContext, "AddressProof uploaded");
                            // The agreement upload is chosen only when its flag is set and a file
                            // is held. Otherwise the chain skips straight to the ARN card, which
                            // makes the agreement the one optional link.
                            if (isAgreement && file_AgreementFile != null) {
                                uploadStepFive_Documents_AgreementFile(strCreateReferrerID);
                            } else {
                                uploadStepFive_Documents_ARNCardFile(strCreateReferrerID);
                            }

                        } else {
                            if (response.has("message")) {
                                String errorMessage = response.optString("message");
                                Utils.showLog("Create_Referrer_Activity", "Error_uploadStepFive_Documents_AddressProof-> " + errorMessage);
                                Utils.showToast_Short(mContext, errorMessage);

                            }

                            Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), response.toString(), "uploadStepFive_Documents_AddressProof", URL_UPLOAD_FILE);

                        }

                    }

                });

    }

    /**
     * The optional agreement link, reached only from the address proof when an agreement file was
     * chosen. It sends Document_ID 3, and on success the chain goes on to the ARN card.
     */
    private void uploadStepFive_Documents_AgreementFile(String strCreateReferrerId) {
        Utils.showLog("uploadStepFive_Documents_AgreementFile ", "ID-> " + strCreateReferrerId);
        showProgressWithText("Please wait... Agreement uploaded!!");
        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, false);
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("SubbrokerCode", strCreateReferrerId);
            jObj.put("Document_ID", "3");
            jObj.put("image", file_AgreementFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AndroidNetworking.upload(URL_UPLOAD_FILE)
                .addMultipartParameter("SubbrokerCode", strCreateReferrerId)
                .addMultipartParameter("Document_ID", "3")
                .addMultipartFile("image", file_AgreementFile)
                .setTag("documents").setPriority(Priority.MEDIUM).build()

                .setUploadProgressListener((bytesUploaded, totalBytes) -> Utils.showLog("DocumentAgreement_onProgress", "totalBytes-> " + totalBytes + ",    bytesUploaded-> " + bytesUploaded, "", ""))
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError anError) {
                        hideProgressWithText();
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), anError.getMessage(), "uploadStepFive_Documents_AgreementFile", URL_UPLOAD_FILE);

                        Toast.makeText(getApplicationContext(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                        Utils.showLog("PDF_error", "error-> " + anError.getMessage() + ", Error_Response-> " + anError.getResponse() + ",   Error_code-> " + anError.getErrorCode(), "", "");

                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        hideProgressWithText();
                        Utils.showLog("DocumentAgreement_onResponse", "onResponse-> " + response, "", "");
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        if (response.has("status_code") && response.optInt("status_code") == 200) {
                            Utils.showLog("Raw_Response ", response.toString(), "", "");
                            Utils.showToast_Short(mContext, "Agreement uploaded");
                            uploadStepFive_Documents_ARNCardFile(strCreateReferrerID);

                        } else {
                            if (response.has("message")) {
                                String errorMessage = response.optString("message");
                                Utils.showLog("Create_Referrer_Activity", "Error_uploadStepFive_Documents_AgreementFile-> " + errorMessage);
                                Utils.showToast_Short(mContext, errorMessage);

                            }

                            Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), response.toString(), "uploadStepFive_Documents_AgreementFile", URL_UPLOAD_FILE);

                        }

                    }

                });

    }

    /**
     * The cancelled cheque link, after the ARN card. It sends Document_ID 5 and, on success, moves
     * straight to the profile without a success toast of its own.
     */
    private void uploadStepFive_Documents_CancelledCheque(String strCreateReferrerId) {
        Utils.showLog("uploadStepFive_Documents_CancelledCheque ", "ID-> " + strCreateReferrerId);
        showProgressWithText("Please wait... CancelledCheque uploaded!!");
        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, false);
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("SubbrokerCode", strCreateReferrerId);
            jObj.put("Document_ID", "5");
            jObj.put("image", file_CancelledCheque);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AndroidNetworking.upload(URL_UPLOAD_FILE)
                .addMultipartParameter("SubbrokerCode", strCreateReferrerId)
                .addMultipartParameter("Document_ID", "5")
                .addMultipartFile("image", file_CancelledCheque)
                .setTag("documents").setPriority(Priority.MEDIUM).build()

                .setUploadProgressListener((bytesUploaded, totalBytes) -> Utils.showLog("DocumentCancelledCheque_onProgress", "totalBytes-> " + totalBytes + ",    bytesUploaded-> " + bytesUploaded, "", ""))
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError anError) {
                        hideProgressWithText();
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), anError.getMessage(), "uploadStepFive_Documents_CancelledCheque", URL_UPLOAD_FILE);

                        Toast.makeText(getApplicationContext(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                        Utils.showLog("PDF_error", "error-> " + anError.getMessage() + ", Error_Response-> " + anError.getResponse() + ",   Error_code-> " + anError.getErrorCode(), "", "");

                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        hideProgressWithText();
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        Utils.showLog("DocumentCancelledCheque_onResponse", "onResponse-> " + response, "", "");
                        if (response.has("status_code") && response.optInt("status_code") == 200) {
                            Utils.showLog("Raw_Response ", response.toString(), "", "");
                            // It passes its own parameter on, while the other links pass the
                            // field. Within one chain both hold the same ID that parseCreationData
                            // stored.
                            uploadStepFive_Documents_Profile(strCreateReferrerId);
                        } else {
                            if (response.has("message")) {
                                String errorMessage = response.optString("message");
                                Utils.showLog("Create_Referrer_Activity", "Error_uploadStepFive_Documents_CancelledCheque-> " + errorMessage);
                                Utils.showToast_Short(mContext, errorMessage);

                            }

                            Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), response.toString(), "uploadStepFive_Documents_CancelledCheque", URL_UPLOAD_FILE);

                        }

                    }

                });


    }

    /**
     * First link of the Advisor chain. It is started by parseCreationData after creation, or by
     * submit when an ID is already known. It sends Document_ID 1, and on status 200 the address
     * proof follows.
     */
    private void uploadStepFive_Documents_PANCARD(String strCreateReferrerId) {
        Utils.showLog("uploadStepFive_Documents_PANCARD ", "ID-> " + strCreateReferrerId);
        showProgressWithText("Please wait... PanCard uploaded!!");
        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, false);
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("SubbrokerCode", strCreateReferrerId);
            jObj.put("Document_ID", "1");
            jObj.put("image", file_PanCard);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AndroidNetworking.upload(URL_UPLOAD_FILE)
                .addMultipartParameter("SubbrokerCode", strCreateReferrerId)
                .addMultipartParameter("Document_ID", "1")
                .addMultipartFile("image", file_PanCard)
                .setTag("documents").setPriority(Priority.MEDIUM).build()
                .setUploadProgressListener((bytesUploaded, totalBytes) -> {
                    long conversion_KB = 1024L;
                    long conversion_MB = 1024L * 1024L;

                    // Progress is only logged. totalBytes / conversion_KB is long division, so the
                    // remainder is dropped before rounding. For example, 1536 bytes gives 1, then
                    // 10, then 1.0 KB.
                    double totalBytes_KB = (Math.round(totalBytes / conversion_KB * 10L)) / 10.0f;
                    double totalBytes_MB = (Math.round(totalBytes / conversion_MB * 10L)) / 10.0f;

                    // TO Find the percent
                    double percent = Double.parseDouble((String.valueOf(totalBytes))) / 100;
                    // percent holds one hundredth of totalBytes, so the quotient is the share
                    // sent, in percent. For example, 500 of 2000 bytes gives 500 / 20 = 25.0.
                    double percent_totalbytes = bytesUploaded / percent;
                    Utils.showLog("DocumentPANCARD_onProgress", "totalUpload_KB-> " + totalBytes_KB + ", totalUpload_MB-> " + totalBytes_MB + ",     totalBytes-> " + totalBytes + ",    bytesUploaded-> " + bytesUploaded, "@@@ % @@@", "-> " + percent_totalbytes);
                })
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError anError) {
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        hideProgressWithText();
                        Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), anError.getMessage(), "uploadStepFive_Documents_PANCARD", URL_UPLOAD_FILE);
                        Toast.makeText(getApplicationContext(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                        Utils.showLog("PDF_error", "error-> " + anError.getMessage() + ", Error_Response-> " + anError.getResponse() + ",   Error_code-> " + anError.getErrorCode(), "", "");

                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        hideProgressWithText();
                        Utils.showLog("DocumentPANCARD_onResponse", "onResponse-> " + response, "", "");
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        // A reply without status_code, or with any other code, stops the chain at
                        // the first file.
                        if (response.has("status_code") && response.optInt("status_code") == 200) {
                            Utils.showLog("Raw_Response ", response.toString(), "", "");
                            Utils.showToast_Short(mContext, "PanCard uploaded");
                            uploadStepFive_Documents_AddressProof(strCreateReferrerID);

                        } else {
                            if (response.has("message")) {
                                String errorMessage = response.optString("message");
                                Utils.showLog("Create_Referrer_Activity", "Error_uploadStepFive_Documents_PANCARD-> " + errorMessage);
                                Utils.showToast_Short(mContext, errorMessage);

                            }
                            Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), response.toString(), "uploadStepFive_Documents_PANCARD", URL_UPLOAD_FILE);

                        }

                    }

                });

    }

    /**
     * Last link of the Advisor chain, and the only one whose success leaves the form: it opens the
     * tab screen on TAB_POS 1 and finishes. A failure here keeps the form open with the ID set, so
     * the next submit reruns every upload from the PAN card without creating the record again.
     */
    private void uploadStepFive_Documents_Profile(String strCreateReferrerId) {
        Utils.showLog("uploadStepFive_Documents_Profile ", "ID-> " + strCreateReferrerId);
        showProgressWithText("Please wait... Profile uploaded!!");
        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, false);
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("SubbrokerCode", strCreateReferrerId);
            jObj.put("Document_ID", "6");
            jObj.put("image", file_Profile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AndroidNetworking.upload(URL_UPLOAD_FILE)
                .addMultipartParameter("SubbrokerCode", strCreateReferrerId)
                .addMultipartParameter("Document_ID", "6")
                .addMultipartFile("image", file_Profile)
                .setTag("documents").setPriority(Priority.MEDIUM).build()
                .setUploadProgressListener((bytesUploaded, totalBytes) -> Utils.showLog("DocumentProfile_onProgress", "totalBytes-> " + totalBytes + ",    bytesUploaded-> " + bytesUploaded, "", ""))
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError anError) {
                        hideProgressWithText();
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), anError.getMessage(), "uploadStepFive_Documents_Profile", URL_UPLOAD_FILE);
                        Toast.makeText(getApplicationContext(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                        Utils.showLog("PDF_error", "error-> " + anError.getMessage() + ", Error_Response-> " + anError.getResponse() + ",   Error_code-> " + anError.getErrorCode(), "", "");

                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        hideProgressWithText();
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        Utils.showLog("DocumentProfile_onResponse", "onResponse-> " + response, "", "");
                        if (response.has("status_code") && response.optInt("status_code") == 200) {
                            Utils.showLog("Raw_Response ", response.toString(), "", "");
                            Utils.showToast_Short(mContext, "Profile uploaded");
                            Intent intent = new Intent(mContext, ClientRefferal_TABActivity.class);
                            intent.putExtra("TAB_POS", "1");
                            startActivity(intent);
                            finish();
                        } else {
                            if (response.has("message")) {
                                String errorMessage = response.optString("message");
                                Utils.showLog("Create_Referrer_Activity", "Error_uploadStepFive_Documents_Profile-> " + errorMessage);
                                Utils.showToast_Short(mContext, errorMessage);

                            }

                            Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), response.toString(), "uploadStepFive_Documents_Profile", URL_UPLOAD_FILE);

                        }

                    }

                });

    }


    /**
     * One of the independent uploads that parseCreationData starts together for types other than
     * Advisor. It sends Document_ID 4. Success only shows a long toast and starts nothing else.
     */
    private void upload_Referrer_ARNCardFile(String strCreateReferrerId) {
        Utils.showLog("uploadStepFive_Documents_ARNCardFile ", "ID-> " + strCreateReferrerId);
        showProgressWithText("Please wait... ARN Card uploaded!!");
        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, false);
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("SubbrokerCode", strCreateReferrerId);
            jObj.put("Document_ID", "4");
            jObj.put("image", file_ARNCardFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AndroidNetworking.upload(URL_UPLOAD_FILE)
                .addMultipartParameter("SubbrokerCode", strCreateReferrerId)
                .addMultipartParameter("Document_ID", "4")
                .addMultipartFile("image", file_ARNCardFile)
                .setTag("documents").setPriority(Priority.MEDIUM).build()

                .setUploadProgressListener((bytesUploaded, totalBytes) -> Utils.showLog("DocumentARNCard_onProgress", "totalBytes-> " + totalBytes + ",    bytesUploaded-> " + bytesUploaded, "", ""))
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError anError) {
                        hideProgressWithText();
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), anError.getMessage(), "upload_Referrer_ARNCardFile", URL_UPLOAD_FILE);

                        Toast.makeText(getApplicationContext(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                        Utils.showLog("PDF_error", "error-> " + anError.getMessage() + ", Error_Response-> " + anError.getResponse() + ",   Error_code-> " + anError.getErrorCode(), "", "");

                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        hideProgressWithText();
                        Utils.showLog("DocumentARN_Card_onResponse", "onResponse-> " + response, "", "");
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        if (response.has("status_code") && response.optInt("status_code") == 200) {
                            Utils.showLog("Raw_Response ", response.toString(), "", "");
                            Utils.showToast_Long(mContext, "ARN Card uploaded");

                        } else {
                            if (response.has("message")) {
                                String errorMessage = response.optString("message");
                                Utils.showLog("Create_Referrer_Activity", "Error_upload_Referrer_ARNCardFile-> " + errorMessage);
                                Utils.showToast_Short(mContext, errorMessage);

                            }

                            Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), response.toString(), "upload_Referrer_ARNCardFile", URL_UPLOAD_FILE);

                        }


                    }

                });

    }

    /**
     * Sends Document_ID 2 alongside the other independent uploads. Their replies can come back in
     * any order, and each one hides the shared overlay and calls the root layout with true, even
     * while other uploads are still running.
     */
    private void upload_Referrer_AddressProof(String strCreateReferrerId) {
        Utils.showLog("uploadStepFive_Documents_AddressProof ", "ID-> " + strCreateReferrerId);
        showProgressWithText("Please wait... AddressProof uploaded!!");
        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, false);
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("SubbrokerCode", strCreateReferrerId);
            jObj.put("Document_ID", "2");
            jObj.put("image", file_AddressProof);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AndroidNetworking.upload(URL_UPLOAD_FILE)
                .addMultipartParameter("SubbrokerCode", strCreateReferrerId)
                .addMultipartParameter("Document_ID", "2")
                .addMultipartFile("image", file_AddressProof)
                .setTag("documents").setPriority(Priority.MEDIUM).build()

                .setUploadProgressListener((bytesUploaded, totalBytes) -> Utils.showLog("DocumentAddressProof_onProgress", "totalBytes-> " + totalBytes + ",    bytesUploaded-> " + bytesUploaded, "", ""))
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError anError) {
                        hideProgressWithText();
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), anError.getMessage(), "upload_Referrer_AddressProof", URL_UPLOAD_FILE);
                        Toast.makeText(getApplicationContext(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                        Utils.showLog("PDF_error", "error-> " + anError.getMessage() + ", Error_Response-> " + anError.getResponse() + ",   Error_code-> " + anError.getErrorCode(), "", "");

                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        hideProgressWithText();
                        Utils.showLog("DocumentAddressProof_onResponse", "onResponse-> " + response, "", "");
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        if (response.has("status_code") && response.optInt("status_code") == 200) {
                            Utils.showLog("Raw_Response ", response.toString(), "", "");
                            Utils.showToast_Long(mContext, "AddressProof uploaded");

                        } else {
                            if (response.has("message")) {
                                String errorMessage = response.optString("message");
                                Utils.showLog("Create_Referrer_Activity", "Error_upload_Referrer_AddressProof-> " + errorMessage);
                                Utils.showToast_Short(mContext, errorMessage);

                            }

                            Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), response.toString(), "upload_Referrer_AddressProof", URL_UPLOAD_FILE);

                        }

                    }

                });

    }

    /**
     * Sends Document_ID 3, started only when the agreement flag is set. The captured reports name
     * upload_Referrer_AgreementFile, which keeps them apart from the chained agreement upload.
     */
    private void upload_Referrer_AgreementFile(String strCreateReferrerId) {
        Utils.showLog("uploadStepFive_Documents_AgreementFile ", "ID-> " + strCreateReferrerId);
        showProgressWithText("Please wait... Agreement uploaded!!");
        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, false);
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("SubbrokerCode", strCreateReferrerId);
            jObj.put("Document_ID", "3");
            jObj.put("image", file_AgreementFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AndroidNetworking.upload(URL_UPLOAD_FILE)
                .addMultipartParameter("SubbrokerCode", strCreateReferrerId)
                .addMultipartParameter("Document_ID", "3")
                .addMultipartFile("image", file_AgreementFile)
                .setTag("documents").setPriority(Priority.MEDIUM).build()

                .setUploadProgressListener((bytesUploaded, totalBytes) -> Utils.showLog("DocumentAgreement_onProgress", "totalBytes-> " + totalBytes + ",    bytesUploaded-> " + bytesUploaded, "", ""))
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError anError) {
                        hideProgressWithText();
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), anError.getMessage(), "upload_Referrer_AgreementFile", URL_UPLOAD_FILE);

                        Toast.makeText(getApplicationContext(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                        Utils.showLog("PDF_error", "error-> " + anError.getMessage() + ", Error_Response-> " + anError.getResponse() + ",   Error_code-> " + anError.getErrorCode(), "", "");

                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        hideProgressWithText();
                        Utils.showLog("DocumentAgreement_onResponse", "onResponse-> " + response, "", "");
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        if (response.has("status_code") && response.optInt("status_code") == 200) {
                            Utils.showLog("Raw_Response ", response.toString(), "", "");
                            Utils.showToast_Long(mContext, "Agreement uploaded");


                        } else {
                            if (response.has("message")) {
                                String errorMessage = response.optString("message");
                                Utils.showLog("Create_Referrer_Activity", "Error_upload_Referrer_AgreementFile-> " + errorMessage);
                                Utils.showToast_Short(mContext, errorMessage);

                            }

                            Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), response.toString(), "upload_Referrer_AgreementFile", URL_UPLOAD_FILE);

                        }

                    }

                });

    }

    /**
     * Sends Document_ID 5, started only when the cancelled cheque flag is set. Success shows a
     * long toast and starts nothing else.
     */
    private void upload_Referrer_CancelledCheque(String strCreateReferrerId) {
        Utils.showLog("uploadStepFive_Documents_CancelledCheque ", "ID-> " + strCreateReferrerId);
        showProgressWithText("Please wait... CancelledCheque uploaded!!");
        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, false);
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("SubbrokerCode", strCreateReferrerId);
            jObj.put("Document_ID", "5");
            jObj.put("image", file_CancelledCheque);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AndroidNetworking.upload(URL_UPLOAD_FILE)
                .addMultipartParameter("SubbrokerCode", strCreateReferrerId)
                .addMultipartParameter("Document_ID", "5")
                .addMultipartFile("image", file_CancelledCheque)
                .setTag("documents").setPriority(Priority.MEDIUM).build()

                .setUploadProgressListener((bytesUploaded, totalBytes) -> Utils.showLog("DocumentCancelledCheque_onProgress", "totalBytes-> " + totalBytes + ",    bytesUploaded-> " + bytesUploaded, "", ""))
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError anError) {
                        hideProgressWithText();
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), anError.getMessage(), "upload_Referrer_CancelledCheque", URL_UPLOAD_FILE);

                        Toast.makeText(getApplicationContext(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                        Utils.showLog("PDF_error", "error-> " + anError.getMessage() + ", Error_Response-> " + anError.getResponse() + ",   Error_code-> " + anError.getErrorCode(), "", "");

                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        hideProgressWithText();
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        Utils.showLog("DocumentCancelledCheque_onResponse", "onResponse-> " + response, "", "");
                        if (response.has("status_code") && response.optInt("status_code") == 200) {
                            Utils.showLog("Raw_Response ", response.toString(), "", "");
                            Utils.showToast_Long(mContext, "CancelledCheque uploaded");


                        } else {
                            if (response.has("message")) {
                                String errorMessage = response.optString("message");
                                Utils.showLog("Create_Referrer_Activity", "Error_upload_Referrer_ARNCardFile-> " + errorMessage);
                                Utils.showToast_Short(mContext, errorMessage);

                            }

                            Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), response.toString(), "upload_Referrer_CancelledCheque", URL_UPLOAD_FILE);

                        }

                    }

                });


    }

    /**
     * Sends Document_ID 1 as one of the independent uploads. It logs progress with the same KB, MB
     * and percent figures as the first link of the Advisor chain.
     */
    private void upload_Referrer_PANCARD(String strCreateReferrerId) {
        Utils.showLog("uploadStepFive_Documents_PANCARD ", "ID-> " + strCreateReferrerId);
        showProgressWithText("Please wait... PanCard uploaded!!");
        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, false);
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("SubbrokerCode", strCreateReferrerId);
            jObj.put("Document_ID", "1");
            jObj.put("image", file_PanCard);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AndroidNetworking.upload(URL_UPLOAD_FILE)
                .addMultipartParameter("SubbrokerCode", strCreateReferrerId)
                .addMultipartParameter("Document_ID", "1")
                .addMultipartFile("image", file_PanCard)
                .setTag("documents").setPriority(Priority.MEDIUM).build()
                .setUploadProgressListener((bytesUploaded, totalBytes) -> {
                    long conversion_KB = 1024L;
                    long conversion_MB = 1024L * 1024L;

                    double totalBytes_KB = (Math.round(totalBytes / conversion_KB * 10L)) / 10.0f;
                    double totalBytes_MB = (Math.round(totalBytes / conversion_MB * 10L)) / 10.0f;

                    // TO Find the percent
                    double percent = Double.parseDouble((String.valueOf(totalBytes))) / 100;
                    double percent_totalbytes = bytesUploaded / percent;
                    Utils.showLog("DocumentPANCARD_onProgress", "totalUpload_KB-> " + totalBytes_KB + ", totalUpload_MB-> " + totalBytes_MB + ",     totalBytes-> " + totalBytes + ",    bytesUploaded-> " + bytesUploaded, "@@@ % @@@", "-> " + percent_totalbytes);
                })
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError anError) {
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        hideProgressWithText();
                        Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), anError.getMessage(), "upload_Referrer_PANCARD", URL_UPLOAD_FILE);
                        Toast.makeText(getApplicationContext(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                        Utils.showLog("PDF_error", "error-> " + anError.getMessage() + ", Error_Response-> " + anError.getResponse() + ",   Error_code-> " + anError.getErrorCode(), "", "");

                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        hideProgressWithText();
                        Utils.showLog("DocumentPANCARD_onResponse", "onResponse-> " + response, "", "");
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        if (response.has("status_code") && response.optInt("status_code") == 200) {
                            Utils.showLog("Raw_Response ", response.toString(), "", "");
                            Utils.showToast_Long(mContext, "PanCard uploaded");

                        } else {
                            if (response.has("message")) {
                                String errorMessage = response.optString("message");
                                Utils.showLog("Create_Referrer_Activity", "Error_upload_Referrer_PANCARD-> " + errorMessage);
                                Utils.showToast_Short(mContext, errorMessage);

                            }
                            Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), response.toString(), "upload_Referrer_PANCARD", URL_UPLOAD_FILE);

                        }


                    }

                });

    }

    /**
     * Sends Document_ID 6, the last of the independent uploads that parseCreationData starts. No
     * reply here opens or closes any screen, because parseCreationData has already finished the
     * activity by the time it arrives.
     */
    private void upload_Referrer_Profile(String strCreateReferrerId) {
        Utils.showLog("uploadStepFive_Documents_Profile ", "ID-> " + strCreateReferrerId);
        showProgressWithText("Please wait... Profile uploaded!!");
        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, false);
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("SubbrokerCode", strCreateReferrerId);
            jObj.put("Document_ID", "6");
            jObj.put("image", file_Profile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AndroidNetworking.upload(URL_UPLOAD_FILE)
                .addMultipartParameter("SubbrokerCode", strCreateReferrerId)
                .addMultipartParameter("Document_ID", "6")
                .addMultipartFile("image", file_Profile)
                .setTag("documents").setPriority(Priority.MEDIUM).build()
                .setUploadProgressListener((bytesUploaded, totalBytes) -> Utils.showLog("DocumentCancelledCheque_onProgress", "totalBytes-> " + totalBytes + ",    bytesUploaded-> " + bytesUploaded, "", ""))
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError anError) {
                        hideProgressWithText();
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), anError.getMessage(), "upload_Referrer_Profile", URL_UPLOAD_FILE);
                        Toast.makeText(getApplicationContext(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                        Utils.showLog("PDF_error", "error-> " + anError.getMessage() + ", Error_Response-> " + anError.getResponse() + ",   Error_code-> " + anError.getErrorCode(), "", "");

                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        hideProgressWithText();
                        Utils_Functions.enableDisableViewGroup(rl_create_referrer_root, true);
                        Utils.showLog("DocumentProfile_onResponse", "onResponse-> " + response, "", "");
                        if (response.has("status_code") && response.optInt("status_code") == 200) {
                            Utils.showLog("Raw_Response ", response.toString(), "", "");
                            Utils.showToast_Long(mContext, "Profile uploaded");
                        } else {
                            if (response.has("message")) {
                                String errorMessage = response.optString("message");
                                Utils.showLog("Create_Referrer_Activity", "Error_upload_Referrer_Profile-> " + errorMessage);
                                Utils.showToast_Short(mContext, errorMessage);

                            }

                            Utils.captureErrorResponse(Create_Referrer_Activity.class.getSimpleName(), jObj.toString(), response.toString(), "upload_Referrer_Profile", URL_UPLOAD_FILE);

                        }

                    }

                });

    }

}
