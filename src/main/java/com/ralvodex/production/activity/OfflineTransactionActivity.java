/*
 * Collects one offline transaction for a client and submits it, together with two optional
 * document images, to the back end. Init, run from onCreate, binds the form and starts two loads:
 * the sub-broker and client lists through the Retrofit ApiCallback path, and the product list
 * through the encrypted JSON path. Retrofit replies come back to onResponse and are routed by
 * request id (10111, 10113, 10114). Encrypted replies reach onSuccessResponse and are told apart
 * by the shared apiType field. The product reply chains the status load, choosing a product loads
 * its companies, and picking a client fetches its details to prefill and lock mobile, email and
 * PAN. Each document side goes from the gallery or camera through a crop launcher, an optional
 * re-encode and a 5 MB check to a multipart upload, whose file name is later sent with the
 * transaction, while the report link opens a date-range dialog that hands its result to
 * OfflineReportActivity.
 */
package com.ralvodex.production.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;
import com.ralvodex.production.R;
import com.ralvodex.production.adapter.ClientListOfflineAdapter;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.customview.CustomRobotoRegularTextView;
import com.ralvodex.production.fragment.CustomDatePicker;
import com.ralvodex.production.interfaces.ApiCallback;
import com.ralvodex.production.model.CompanyDataObject;
import com.ralvodex.production.model.ErrorResponse;
import com.ralvodex.production.model.GetClientDetail.ClientDetailFilledData;
import com.ralvodex.production.model.GetClientDetail.ClientDetailRequest;
import com.ralvodex.production.model.GetClientDetail.ClientDetails;
import com.ralvodex.production.model.GetCompanyResponse;
import com.ralvodex.production.model.GetStatusResponse;
import com.ralvodex.production.model.PanCheck;
import com.ralvodex.production.model.PanCompleteResponse;
import com.ralvodex.production.model.ProductCategoryMaster_List;
import com.ralvodex.production.model.Response;
import com.ralvodex.production.model.SaveOfflineTransactionsRequest;
import com.ralvodex.production.model.SaveOfflineTransactionsResponse;
import com.ralvodex.production.model.StatusDataObject;
import com.ralvodex.production.model.UserRequest;
import com.ralvodex.production.model.viewreportmodel.ClientListWeb;
import com.ralvodex.production.model.viewreportmodel.SubBrokerListWeb;
import com.ralvodex.production.model.viewreportmodel.SubbrokerListModel;
import com.ralvodex.production.util.Common;
import com.ralvodex.production.util.Utility;
import com.ralvodex.production.util.Utils;
import com.ralvodex.production.util.Utils_Functions;
import com.ralvodex.production.util.retrofitClient.ApiClient;
import com.ralvodex.production.util.sweet_alert.SweetAlertDialog;
import com.rey.material.widget.Spinner;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ApiCallback so the Retrofit requests made with this activity as listener report to
 * onResponse, onError and onFailure; the encrypted requests of the base class report to
 * onSuccessResponse and onErrorResponse instead.
 */
public class OfflineTransactionActivity extends BaseActivity implements ApiCallback {

    LinearLayout layout_back;
    TextView txt_module_name, txt_edit;
    /**
     * For product, status and company the backing lists start with a placeholder at index 0, so
     * their selection listeners treat position 0 as nothing chosen and reset the matching name and
     * code to empty.
     */
    Spinner sp_subBroker_code, sp_product, sp_status, sp_company;
    EditText edt_mobile_number, edt_client_name, edt_email, edt_pan_number, edt_amount, edt_remark, edt_percents, edt_tenure, edt_currier;
    RecyclerView recyclerView;
    TextView txt_dob, txt_upload_aadhaar_back, txt_upload_aadhaar_front;
    ImageView img_Aadhaar_front, img_Aadhaar_back;

    CardView card_lyt_back, card_lyt_buy_now;
    /**
     * Side markers used as FileType values and as the requestCode argument of the two-argument
     * startCropImageActivity and the three-argument setImage, to tell the front image from the
     * back one.
     */
    private static final int AADHAAR_FRONT = 101;
    private static final int AADHAAR_BACK = 102;
    /**
     * PICKED_IMAGE and MY_CAMERA_ACTIVITY_REQUEST_CODE are request codes handled in
     * onActivityResult; STORAGE and PER_CAMERA are permission request codes checked in
     * onRequestPermissionsResult.
     */
    private static final int PICKED_IMAGE = 2;
    private static final int STORAGE = 0;
    private static final int MY_CAMERA_ACTIVITY_REQUEST_CODE = 1;
    /**
     * Selects the branch in the one-argument setImage and the file prefix in resizeAndSave; while
     * it holds neither side, resizeAndSave returns null and that setImage changes nothing.
     */
    public AccountCaptureType actionType;
    Calendar calendar;

    /**
     * Labels of the photo source dialog; selectImage compares the tapped label by string equality,
     * so renaming an entry here needs the same change in its comparison there.
     */
    private final CharSequence[] check = {"Take Photo", "Choose from Gallery", "Cancel"};
    /**
     * Which side the current pick is for. The upload click listeners set it before any permission
     * prompt, and the permission callback, the gallery result and the camera launch read it later,
     * so it must still hold that side when those return.
     */
    private int FileType;
    private static final int PER_CAMERA = 10;

    /**
     * The current location of each side's image: the camera output URI before capture, then the
     * re-encoded file or the cropper's content URI once cropping succeeds. A gallery pick sets the
     * current side's field to null before cropping.
     */
    private Uri aadhaar_front_imageUri, aadhaar_back_imageUri;
    /**
     * Crop launchers for the front and back side, registered in Init; each result callback writes
     * only its own side's URI and file.
     */
    private ActivityResultLauncher<CropImageContractOptions> cropImage = null;
    private ActivityResultLauncher<CropImageContractOptions> cropImage_back = null;
    /**
     * Camera launchers, one per side; a RESULT_OK reply starts cropping of the URI that was handed
     * to the camera as EXTRA_OUTPUT.
     */
    ActivityResultLauncher<Intent> activityResultLaunch_aadhaar = null;
    ActivityResultLauncher<Intent> activityResultLaunch_aadhaar_back = null;
    /**
     * Files last accepted for each side; set to null when the size check or the upload fails, and
     * cleared by backMethod.
     */
    File aadhaar_front_file, aadhaar_back_file;

    /**
     * Client rows shown under the name field; index 0 is the synthetic "All Clients" row added in
     * subBrokerListResponse, and clientListOffline filters this list as the name is typed.
     */
    ArrayList<ClientListWeb> clientList;
    ClientListOfflineAdapter clientListOffline;
    /**
     * Every executeJsonObjectRequest_Encrypt call sets this just before sending, and
     * onSuccessResponse dispatches on it. replyContext keeps the value with its request and sets it
     * back when that reply arrives, so each response is parsed as the request it answers, even
     * after later requests.
     */
    private ApiType apiType;
    /**
     * Products for the product spinner, index-aligned with its positions: index 0 is the "Select
     * Product" placeholder, followed only by products whose IsBuyOptionPresent is true.
     */
    ArrayList<ProductCategoryMaster_List> productCategoryMaster_lists_master;
    ProductCustomAdapter productCustomAdapter;
    SubBrokerCustomAdapter subBrokerCustomAdapter;
    StatusCustomAdapter statusCustomAdapter;
    CompanyCustomAdapter companyCustomAdapter;
    RelativeLayout ll_1, ll_10, ll_14;
    /**
     * Sub-broker list as received; unlike the other dropdown lists it has no placeholder, so
     * position 0 of its spinner is a real sub-broker.
     */
    ArrayList<SubBrokerListWeb> subBrokerList;
    ArrayList<StatusDataObject> statusDataObjects;
    ArrayList<CompanyDataObject> companyDataObjects;
    /**
     * Selections copied from the spinners and the client picker; validated, selectImage, the
     * upload file names and the request built in ApiCall read these fields rather than the views.
     */
    String subBrokerCode, subBrokerName, productName, productCode;
    String CompanyName, CompanyCode, status, statusCode, clientCode, fileName, applicationFileName, receivingFileName;
    /**
     * Login role read from preferences in Init and again in callClientDetailsApi; sent with the
     * transaction as RoleId and with the client-detail request as LoggedInRoleId.
     */
    private int LoginRole;

    /**
     * Date used to preselect the submission date picker; getDob refills these from the dd/MM/yyyy
     * text in txt_dob each time it opens, so the text is the source of truth.
     */
    private int setYear = 0, setMonth = 0, setDay = 0;

    /**
     * Read once in Init. When false, the sub-broker and payout-percent rows are hidden and
     * validated skips the sub-broker check, so subBrokerCode keeps the value read from
     * preferences.
     */
    boolean isMasterBroker = false;

    /**
     * Tags the encrypted JSON requests so onSuccessResponse can pick the parser; the Retrofit
     * calls use numeric request ids instead.
     */
    private enum ApiType {
        categoryMaster, PAN, OfflineTransReq, ClientDetails
    }

    /**
     * Side values compared against actionType.
     */
    public enum AccountCaptureType {
        AADHAAR_FRONT, AADHAAR_BACK
    }

    /**
     * Binds every view, wires the listeners, registers the four result launchers and starts the
     * first loads. It runs from onCreate, which meets the rule that registerForActivityResult be
     * called before the activity is started; registering later throws IllegalStateException.
     */
    private void Init() {
        LoginRole = SharedPrefrenceDataMethods.getLoginRole("LOGIN ROLE", mActivity);
        isMasterBroker = SharedPrefrenceDataMethods.getSubBroker_isMasterBroker("isMasterBroker", mActivity);
        Utils.showLog("isMasterBroker", "-->" + isMasterBroker);
        layout_back = findViewById(R.id.layout_back);
        txt_module_name = findViewById(R.id.txt_module_name);
        txt_edit = findViewById(R.id.txt_edit);
        sp_subBroker_code = findViewById(R.id.sp_subBroker_code);
        edt_client_name = findViewById(R.id.edt_client_name);
        recyclerView = findViewById(R.id.recyclerView);
        sp_product = findViewById(R.id.sp_product);
        sp_company = findViewById(R.id.sp_company);
        edt_pan_number = findViewById(R.id.edt_pan_number);
        edt_mobile_number = findViewById(R.id.edt_mobile_number);
        edt_email = findViewById(R.id.edt_email);
        edt_tenure = findViewById(R.id.edt_tenure);
        edt_amount = findViewById(R.id.edt_amount);
        edt_percents = findViewById(R.id.edt_percents);
        txt_dob = findViewById(R.id.txt_dob);
        sp_status = findViewById(R.id.sp_status);
        edt_remark = findViewById(R.id.edt_remark);
        edt_currier = findViewById(R.id.edt_currier);
        ll_14 = findViewById(R.id.ll_14);

        ll_1 = findViewById(R.id.ll_1);
        ll_10 = findViewById(R.id.ll_10);
        card_lyt_back = findViewById(R.id.card_lyt_back);
        card_lyt_buy_now = findViewById(R.id.card_lyt_buy_now);
        txt_upload_aadhaar_front = findViewById(R.id.txt_upload_aadhaar_front);
        txt_upload_aadhaar_back = findViewById(R.id.txt_upload_aadhaar_back);
        img_Aadhaar_front = findViewById(R.id.img_Aadhaar_front);
        img_Aadhaar_back = findViewById(R.id.img_Aadhaar_back);

        card_lyt_back.setOnClickListener(view -> backMethod());

        layout_back.setOnClickListener(view -> backMethod());

        // Submitting goes through ApiCall, which runs validated first; nothing is sent while
        // offline or while any check fails.
        card_lyt_buy_now.setOnClickListener(view -> {
            ApiCall();
        });

        // The header's edit label is reused as the view-report link, which opens the date-range
        // dialog.
        txt_edit.setText(getString(R.string.txt_view_report));

        txt_edit.setOnClickListener(view -> {
            dateRangeDialog(getString(R.string.transaction_report));
        });

        txt_module_name.setText(getString(R.string.txt_add_new_trans));

        // Both fields are capped at 10 characters; the PAN watcher below relies on this and fires
        // its check once the text reaches exactly 10.
        edt_mobile_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        edt_pan_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        // Storage permission is checked first; if it is missing, requestStoragePermission asks for
        // it and the picker opens later from onRequestPermissionsResult, with FileType already set
        // here for that side.
        txt_upload_aadhaar_front.setOnClickListener(view -> {
            FileType = AADHAAR_FRONT;
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else {
                selectImage();
            }
        });

        txt_upload_aadhaar_back.setOnClickListener(view -> {
            FileType = AADHAAR_BACK;
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else {
                selectImage();
            }
        });

        // Camera result for the front side. The crop launch is posted to the main looper, so it
        // runs as a separate message after this callback returns; a cancelled capture leaves the
        // prepared output URI in place and starts nothing.
        activityResultLaunch_aadhaar = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    try {
                        Utils.showLog("result.getResultCode()", "->" + result.getResultCode());
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (result.getResultCode() == RESULT_OK) {
                                try {
                                    startCropImageActivity(aadhaar_front_imageUri, AADHAAR_FRONT);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    Utils.showLog("Exception", "-> " + ex.getCause());
                                }
                            }
                        });
                    } catch (Exception ex) {
                        Utils.showLog("Exception", "->" + ex.getCause());
                        ex.printStackTrace();
                    }
                });

        activityResultLaunch_aadhaar_back = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    try {
                        Utils.showLog("result.getResultCode()", "->" + result.getResultCode());
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (result.getResultCode() == RESULT_OK) {
                                try {
                                    Utils.showLog("Exception", "-> inside try");
                                    startCropImageActivity(aadhaar_back_imageUri, AADHAAR_BACK);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    Utils.showLog("Exception", "-> " + ex.getCause());
                                }
                            }
                        });
                    } catch (Exception ex) {
                        Utils.showLog("Exception", "->" + ex.getCause());
                        ex.printStackTrace();
                    }
                });

        // Front crop result. On success the target height is derived from the screen width and the
        // cropped file is re-encoded before its URI is stored.
        cropImage = registerForActivityResult(new CropImageContract(), result -> {
            try {
                if (result.isSuccessful()) {
                    DisplayMetrics displayMetrics = Utility.getDisplayMatrics(mActivity);
                    int outputX = displayMetrics.widthPixels;
                    // Output height scales with the screen width: 50px per 240px of width, plus 100px
                    float sWidth = outputX / 240.0F;
                    float givenHeight = 50.0F * sWidth + 100.0F;
                    // Worked example: a 1080 px wide screen gives sWidth 4.5 and givenHeight 50 ×
                    // 4.5 + 100 = 325, so outputY is 325; a 720 px screen gives 3.0 and 250.
                    int outputY = (int) givenHeight;
                    Utility.logError("_SCALING Width:", givenHeight + " scaleFactor: " + sWidth);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            // With a re-encoded file the one-argument setImage runs; when
                            // resizeAndSave returns null, the cropper's content URI and file path
                            // go to the three-argument setImage instead.
                            String resizedImagePath = resizeAndSave(Uri.fromFile(new File(Objects.requireNonNull(result.getUriFilePath(mActivity, true)))), outputX, outputY);
                            if (resizedImagePath != null) {
                                aadhaar_front_imageUri = Uri.fromFile(new File(resizedImagePath));
                                // The isFinishing check keeps the views from being touched once
                                // the activity has begun closing, since this runs in a later
                                // posted message.
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    setImage(aadhaar_front_imageUri);
                                }
                            } else if (result.getUriContent() != null) {
                                aadhaar_front_imageUri = result.getUriContent();
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    setImage(aadhaar_front_imageUri, result.getUriFilePath(mActivity, true), AADHAAR_FRONT);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    // A cancelled or failed crop only logs the cropper's error and leaves the
                    // side's URI as it was.
                    Utils.showLog("Failed", "-->" + result.getError());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Mirror of the front crop callback for the back side, writing aadhaar_back_imageUri and
        // passing AADHAAR_BACK.
        cropImage_back = registerForActivityResult(new CropImageContract(), result -> {
            try {
                if (result.isSuccessful()) {
                    DisplayMetrics displayMetrics = Utility.getDisplayMatrics(mActivity);
                    int outputX = displayMetrics.widthPixels;
                    float sWidth = outputX / 240.0F;
                    float givenHeight = 50.0F * sWidth + 100.0F;
                    int outputY = (int) givenHeight;
                    Utility.logError("_SCALING Width:", givenHeight + " scaleFactor: " + sWidth);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            // As for the front side: with no file path, the catch ends the handling.
                            String resizedImagePath = resizeAndSave(Uri.fromFile(new File(Objects.requireNonNull(result.getUriFilePath(mActivity, true)))), outputX, outputY);
                            if (resizedImagePath != null) {
                                aadhaar_back_imageUri = Uri.fromFile(new File(resizedImagePath));
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    setImage(aadhaar_back_imageUri);
                                }
                            } else if (result.getUriContent() != null) {
                                aadhaar_back_imageUri = result.getUriContent();
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    setImage(aadhaar_back_imageUri, result.getUriFilePath(mActivity, true), AADHAAR_BACK);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    Utils.showLog("Failed", "-->" + result.getError());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Starts with the logged-in user's own sub-broker id; a selection in the sub-broker
        // spinner may replace it later. The same id is the key of the sub-broker and client list
        // request.
        subBrokerCode = SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mActivity);
        getSubBrokerList(SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mActivity));
        // The product reply chains getStatus, so the status spinner fills only after the products
        // have been parsed.
        getProductCategoryList();

        // Every change of the client name filters the client list through search; the mobile
        // watcher below has empty bodies.
        edt_client_name.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                search();
            }
        });

        edt_mobile_number.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        edt_pan_number.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The check runs only while the field has no tag. Any length other than 10 sends
                // nothing; typing the tenth character fires one call, and deleting one and
                // retyping it fires another.
                if (edt_pan_number.getTag() == null) {
                    Objects.requireNonNull(edt_pan_number.getText());
                    String textPan = edt_pan_number.getText().toString();
                    if (textPan.length() == 10) {
                        callPanCardApi(textPan);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit removes the previous valid or invalid icon, so an old mark never sits
                // next to changed text.
                edt_pan_number.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        });

        // Position indexes productCategoryMaster_lists_master directly, which lines up because the
        // adapter was built from that same list. A real product reloads the company list; the
        // placeholder clears productName and productCode.
        sp_product.setOnItemSelectedListener((parent, view, position, id) -> {
            try {
                if (productCategoryMaster_lists_master != null && productCategoryMaster_lists_master.size() > 0) {
                    Utils.showLog("Product", "Name -->" + productCategoryMaster_lists_master.get(position).getProductName());
                    Utils.showLog("Product", "Code -->" + productCategoryMaster_lists_master.get(position).getID());
                    if (position > 0) {
                        productName = productCategoryMaster_lists_master.get(position).getProductName();
                        productCode = String.valueOf(productCategoryMaster_lists_master.get(position).getID());

                        getCompany();

                    } else {
                        productName = productCode = "";

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Every position, including 0, is stored, since this list has no placeholder row.
        sp_subBroker_code.setOnItemSelectedListener((parent, view, position, id) -> {
            try {
                if (subBrokerList != null && subBrokerList.size() > 0) {
                    Utils.showLog("SubBroker", " -->" + subBrokerList.get(position).getName());
                    subBrokerName = subBrokerList.get(position).getName();
                    subBrokerCode = subBrokerList.get(position).getSubBroker_Code();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        sp_status.setOnItemSelectedListener((parent, view, position, id) -> {
            try {
                if (statusDataObjects != null && statusDataObjects.size() > 0) {
                    Utils.showLog("status", "name -->" + statusDataObjects.get(position).getOffTransStatus());
                    Utils.showLog("status", "code -->" + statusDataObjects.get(position).getOffTransId());
                    if (position > 0) {
                        status = statusDataObjects.get(position).getOffTransStatus();
                        statusCode = String.valueOf(statusDataObjects.get(position).getOffTransId());

                        // Only a status named Courier, compared ignoring case, shows the courier
                        // number row; validated requires that number only while the field is
                        // visible.
                        if (status.equalsIgnoreCase("Courier")){
                            ll_14.setVisibility(View.VISIBLE);
                            edt_currier.setVisibility(View.VISIBLE);
                        }else {
                            ll_14.setVisibility(View.GONE);
                            edt_currier.setVisibility(View.GONE);
                        }

                    } else {
                        status = statusCode = "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        sp_company.setOnItemSelectedListener((parent, view, position, id) -> {
            try {
                if (companyDataObjects != null && companyDataObjects.size() > 0) {
                    Utils.showLog("company", "name -->" + companyDataObjects.get(position).getaMCName());
                    Utils.showLog("company", "code -->" + companyDataObjects.get(position).getaMCCode());
                    if (position > 0) {
                        CompanyName = companyDataObjects.get(position).getaMCName();
                        CompanyCode = companyDataObjects.get(position).getaMCCode();

                    } else {
                        CompanyName = CompanyCode = "";

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Prefilled with today's date as formatted by Utils_Functions; getDob later parses it by
        // splitting on "/", taking day, month and year in that order.
        txt_dob.setText(Utils_Functions.getCurrentDateFormat());
        txt_dob.setOnClickListener(view -> getDob());

        // Hidden views are still read by ApiCall, so a non-master broker sends the empty text of
        // edt_percents as the payout percent.
        if (!isMasterBroker) {
            ll_1.setVisibility(View.GONE);
            sp_subBroker_code.setVisibility(View.GONE);
            ll_10.setVisibility(View.GONE);
            edt_percents.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the PAN with client code "0", an empty mobile number and the current subBrokerCode.
     * apiType is set to PAN just before sending, so the PAN branch of onSuccessResponse shows the
     * valid or invalid icon; offline, nothing is sent and the field keeps no icon.
     */
    private void callPanCardApi(String textPan) {
        if (Common.isNetworkAvailable(mActivity)) {
            PanCheck panCheck = new PanCheck();
            panCheck.setClientCode("0");
            panCheck.setMobileNumber("");
            panCheck.setPanNumber(textPan.trim());
            panCheck.setSubBrokerCode(subBrokerCode);
            // serializeNulls keeps unset fields in the JSON as explicit nulls instead of dropping
            // them.
            String requestData = new GsonBuilder().serializeNulls().create().toJson(panCheck);
            Utility.logError("JSON", requestData);
            apiType = ApiType.PAN;
            String url = "https://api.invest-app.example/api/PanCheck_S";
            executeJsonObjectRequest_Encrypt(false, 1, url, requestData, OfflineTransactionActivity.class.getSimpleName(), "edt_pan_number");
        }
    }

    /**
     * Builds the transaction from the form and the stored selections and sends it encrypted; the
     * reply is handled in the OfflineTransReq branch of onSuccessResponse.
     */
    private void ApiCall() {
        try {
            if (Common.isNetworkAvailable(mActivity)) {
                if (validated()) {
                    apiType = ApiType.OfflineTransReq;
                    SaveOfflineTransactionsRequest offlineTransactionsRequest = new SaveOfflineTransactionsRequest();
                    offlineTransactionsRequest.setSubBrokerCode(subBrokerCode);
                    offlineTransactionsRequest.setClientCode(clientCode);
                    offlineTransactionsRequest.setPan(edt_pan_number.getText().toString());
                    offlineTransactionsRequest.setMobileNo(edt_mobile_number.getText().toString());
                    offlineTransactionsRequest.setEmail(edt_email.getText().toString());
                    offlineTransactionsRequest.setProduct(productCode);
                    offlineTransactionsRequest.setCompanyName(CompanyCode);
                    // validated only checks that tenure and amount are non-empty; text that
                    // Integer.valueOf or Double.valueOf cannot parse throws here, the outer catch
                    // logs it and nothing is sent.
                    offlineTransactionsRequest.setTenure(Integer.valueOf(edt_tenure.getText().toString()));
                    offlineTransactionsRequest.setAmount(Double.valueOf(edt_amount.getText().toString()));
                    offlineTransactionsRequest.setPayoutPercent(edt_percents.getText().toString());
                    offlineTransactionsRequest.setSubmissionDate(txt_dob.getText().toString());
                    offlineTransactionsRequest.setStatus(statusCode);
                    offlineTransactionsRequest.setRemarks(edt_remark.getText().toString());
                    // The document names are those last set by apiForImageUpload, or null if that
                    // side was never uploaded; serializeNulls then writes them as null.
                    offlineTransactionsRequest.setApplicationName(applicationFileName);
                    offlineTransactionsRequest.setReceivingDocName(receivingFileName);
                    offlineTransactionsRequest.setCourierNo(edt_currier.getText().toString());
                    offlineTransactionsRequest.setClientName(edt_client_name.getText().toString());
                    offlineTransactionsRequest.setSource(Utility.getFlavor());
                    offlineTransactionsRequest.setPlatform("Android");
                    offlineTransactionsRequest.setRoleId(String.valueOf(LoginRole));

                    String requestData = new GsonBuilder().serializeNulls().create().toJson(offlineTransactionsRequest);
                    Utils.showLog("saveOfflineReq", "--> " + requestData);
                    String url = "https://api.invest-app.example/api/SaveOfflineTransactions";
                    executeJsonObjectRequest_Encrypt(1, url, requestData, OfflineTransactionActivity.class.getSimpleName(), "card_lyt_buy_now");

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, focusing that field when it
     * is a text input and showing one validation dialog. Spinner choices are checked through the
     * stored names, which selecting a placeholder resets to empty.
     */
    private boolean validated() {
        if (isMasterBroker && TextUtils.isEmpty(subBrokerName)) {
            Utility.showDialogValidation(mActivity, getString(R.string.valid_broker));
            return false;
        } else if (TextUtils.isEmpty(edt_client_name.getText().toString())) {
            edt_client_name.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.pls_select_client));
            return false;
        } else if (TextUtils.isEmpty(edt_pan_number.getText().toString())) {
            edt_pan_number.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.pan_number));
            return false;
        } else if (!TextUtils.isEmpty(edt_pan_number.getText().toString()) && edt_pan_number.getText().toString().trim().length() != 10) {
            edt_pan_number.requestFocus();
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
        } else if (TextUtils.isEmpty(edt_email.getText().toString())) {
            edt_email.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.email));
            return false;
        } else if (!TextUtils.isEmpty(edt_email.getText().toString()) && !Utility.isValidEmail(edt_email.getText().toString(), mActivity)) {
            edt_email.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.inValid_email));
            return false;
        } else if (TextUtils.isEmpty(productName)) {
            Utility.showDialogValidation(mActivity, getString(R.string.valid_product));
            return false;
        } else if (TextUtils.isEmpty(CompanyName)) {
            Utility.showDialogValidation(mActivity, getString(R.string.valid_company));
            return false;
        } else if (TextUtils.isEmpty(edt_tenure.getText().toString())) {
            edt_tenure.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.valid_interest_tenure));
            return false;
        } else if (TextUtils.isEmpty(edt_amount.getText().toString())) {
            edt_amount.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.valid_mandate));
            return false;
        } else if (TextUtils.isEmpty(txt_dob.getText().toString())) {
            Utility.showDialogValidation(mActivity, getString(R.string.select_submission_date));
            return false;
        } else if (TextUtils.isEmpty(status)) {
            Utility.showDialogValidation(mActivity, getString(R.string.valid_status));
            return false;
        } else if (edt_currier != null && edt_currier.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(edt_currier.getText().toString())) {
            Utility.showDialogValidation(mActivity, getString(R.string.valid_currier));
            return false;
        }
        return true;
    }

    /**
     * Dropdown adapter for statuses; getView reuses a recycled row when given one and shows the
     * trimmed OffTransStatus, so each entry, including the placeholder, needs a non-null status
     * name or trim throws.
     */
    public class StatusCustomAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Activity activity;
        private ArrayList<StatusDataObject> statusDataObjects;

        @Override
        public long getItemId(int position) {
            return position;
        }

        public Object getItem(int position) {
            return position;
        }

        public int getCount() {
            return statusDataObjects.size();
        }

        private StatusCustomAdapter(Activity hostActivity, ArrayList<StatusDataObject> statusList) {
            activity = hostActivity;
            statusDataObjects = statusList;
            inflater=  (LayoutInflater) hostActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.spinner_drop_down_row, viewGroup, false);
            }
            if (statusDataObjects != null && statusDataObjects.size() > 0) {

                ((TextView) view.findViewById(R.id.row_spn_tv)).setText(statusDataObjects.get(position).getOffTransStatus().trim());
            }
            return view;
        }
    }

    /**
     * Requests the status dropdown with request id 10113; onResponse routes that id to
     * getStatusResponse.
     */
    private void getStatus(){
        if (Common.isNetworkAvailable(mActivity)){
            try {
                new ApiClient().apiRequest(ApiClient.getClient().GetOfflinetransStatusDropDownData(SharedPrefrenceDataMethods.getToken(mActivity)), OfflineTransactionActivity.this,
                        10113, mActivity, OfflineTransactionActivity.class.getSimpleName(), null,
                        "GetOfflinetransStatusDropDownData");

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The body is read once, as an OkHttp response body can only be consumed a single time. Only a
     * 200 status with a non-empty list replaces statusDataObjects and the adapter; any other reply
     * leaves the spinner as it was.
     */
    private void getStatusResponse(retrofit2.Response<ResponseBody> response) {
        try {
            if (response != null && response.body() != null) {
                String data = response.body().string();
                Utils.showLog("report_result", " " + data);

                GetStatusResponse getStatusResponse = new Gson().fromJson(data, GetStatusResponse.class);
                if (getStatusResponse != null && getStatusResponse.getResponse() != null && getStatusResponse.getResponse().getStatusCode() == 200) {
                    if (getStatusResponse.getDataObject() != null && getStatusResponse.getDataObject().size() > 0) {
                        statusDataObjects = new ArrayList<StatusDataObject>();
                        StatusDataObject statusPlaceholder = new StatusDataObject();
                        statusPlaceholder.setOffTransStatus("Select Status");
                        statusDataObjects.add(statusPlaceholder);
                        statusDataObjects.addAll(getStatusResponse.getDataObject());

                        statusCustomAdapter = new StatusCustomAdapter(mActivity, statusDataObjects);
                        sp_status.setAdapter(statusCustomAdapter);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the status adapter, showing the trimmed company name from getaMCName.
     */
    public class CompanyCustomAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Activity activity;
        private ArrayList<CompanyDataObject> companyDataObjects;

        @Override
        public long getItemId(int position) {
            return position;
        }

        public Object getItem(int position) {
            return position;
        }

        public int getCount() {
            return companyDataObjects.size();
        }

        private CompanyCustomAdapter(Activity hostActivity, ArrayList<CompanyDataObject> companyList) {
            activity = hostActivity;
            companyDataObjects = companyList;
            inflater=  (LayoutInflater) hostActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.spinner_drop_down_row, viewGroup, false);
            }
            if (companyDataObjects != null && companyDataObjects.size() > 0) {

                ((TextView) view.findViewById(R.id.row_spn_tv)).setText(companyDataObjects.get(position).getaMCName().trim());
            }
            return view;
        }
    }

    /**
     * Posts the current productCode as ProductId with request id 10114; the reply is parsed in
     * getCompanyResponse. It runs on each non-placeholder product choice, and each successful
     * reply replaces the company list.
     */
    private void getCompany() {
        if (Common.isNetworkAvailable(mActivity)) {
            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ProductId", productCode);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                new ApiClient().apiRequest(ApiClient.getClient().GetAMCMasterByProductId(requestBody, SharedPrefrenceDataMethods.getToken(mActivity)),
                        OfflineTransactionActivity.this, 10114, mActivity, OfflineTransactionActivity.class.getSimpleName(), jsonObject, "sp_product");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same checks as getStatusResponse; on success the company list becomes a "Select Company"
     * placeholder followed by the received companies under a new adapter, and an empty or failed
     * reply keeps the previous list.
     */
    private void getCompanyResponse(retrofit2.Response<ResponseBody> response) {
        try {
            if (response != null && response.body() != null) {
                String data = response.body().string();
                Utils.showLog("report_result", " " + data);

                GetCompanyResponse getCompanyResponse = new Gson().fromJson(data, GetCompanyResponse.class);
                if (getCompanyResponse != null && getCompanyResponse.getResponse() != null && getCompanyResponse.getResponse().getStatusCode() == 200) {
                    if (getCompanyResponse.getDataObject() != null && getCompanyResponse.getDataObject().size() > 0) {
                        companyDataObjects = new ArrayList<CompanyDataObject>();
                        CompanyDataObject companyPlaceholder = new CompanyDataObject();
                        companyPlaceholder.setaMCName("Select Company");
                        companyDataObjects.add(companyPlaceholder);
                        companyDataObjects.addAll(getCompanyResponse.getDataObject());
                        companyCustomAdapter = new CompanyCustomAdapter(mActivity, companyDataObjects);
                        sp_company.setAdapter(companyCustomAdapter);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for products; index 0 shows the "Select Product" placeholder built in
     * onSuccessResponse.
     */
    public class ProductCustomAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Activity activity;
        private ArrayList<ProductCategoryMaster_List> productCategoryList;

        @Override
        public long getItemId(int position) {
            return position;
        }

        public Object getItem(int position) {
            return position;
        }

        public int getCount() {
            return productCategoryList.size();
        }

        private ProductCustomAdapter(Activity hostActivity, ArrayList<ProductCategoryMaster_List> productList) {
            activity = hostActivity;
            productCategoryList = productList;
            inflater=  (LayoutInflater) hostActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.spinner_drop_down_row, viewGroup, false);
            }
            if (productCategoryList != null && productCategoryList.size() > 0) {

                ((TextView) view.findViewById(R.id.row_spn_tv)).setText(productCategoryList.get(position).getProductName().trim());
            }
            return view;
        }
    }

    /**
     * Same pattern for sub-brokers, showing the trimmed name; this list has no placeholder row.
     */
    public class SubBrokerCustomAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Activity activity;
        private ArrayList<SubBrokerListWeb> subBrokerList;

        @Override
        public long getItemId(int position) {
            return position;
        }

        public Object getItem(int position) {
            return position;
        }

        public int getCount() {
            return subBrokerList.size();
        }

        private SubBrokerCustomAdapter(Activity hostActivity, ArrayList<SubBrokerListWeb> brokerList) {
            activity = hostActivity;
            subBrokerList = brokerList;
            inflater=  (LayoutInflater) hostActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.spinner_drop_down_row, viewGroup, false);
            }
            if (subBrokerList != null && subBrokerList.size() > 0) {

                ((TextView) view.findViewById(R.id.row_spn_tv)).setText(subBrokerList.get(position).getName().trim());
            }
            return view;
        }
    }

    /**
     * Shows and filters the client list while the name field has text and hides it when the field
     * is empty; it does nothing until subBrokerListResponse has created the adapter and a
     * non-empty list.
     */
    private void search() {
        try {
            if (clientListOffline != null && clientList != null && clientList.size() > 0) {
                if (edt_client_name.getText().toString().length() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    clientListOffline.filter(edt_client_name.getText().toString());
                } else {
                    recyclerView.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the product master with LanguageId 1 and device "App" through the encrypted path,
     * tagged categoryMaster.
     */
    private void getProductCategoryList() {
        if (Common.isNetworkAvailable(mActivity)) {
            try {
                String url = "https://api.invest-app.example/api/GetProductMaster";
                apiType = ApiType.categoryMaster;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("LanguageId", 1);
                jsonObject.put("device", "App");
                executeJsonObjectRequest_Encrypt(1, url, String.valueOf(jsonObject), OfflineTransactionActivity.class.getSimpleName(),
                        "GET_CATEGORYDATA_MASTER/init()");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the progress dialog and requests sub-brokers and clients for brokerCode and the login
     * role with request id 10111. The dialog is hidden in onResponse after parsing, or by
     * Common.dismisDialog on error or failure.
     */
    private void getSubBrokerList(String brokerCode) {
        if (Common.isNetworkAvailable(mActivity)) {
            try {
                showProgressDialog();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", brokerCode);
                    jsonObject.put("RoleId", SharedPrefrenceDataMethods.getLoginRole("LOGIN ROLE", mActivity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new ApiClient().apiRequest(ApiClient.getClient().getSubbrokerList(brokerCode, SharedPrefrenceDataMethods
                                .getLoginRole("LOGIN ROLE", mActivity)),
                        OfflineTransactionActivity.this, 10111, mActivity, OfflineTransactionActivity.class.getSimpleName(),
                        jsonObject, "Init()");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses one response into two lists: sub-brokers for the spinner, and clients for the search
     * list after the synthetic "All Clients" row. A null or bodiless response leaves both lists as
     * they were.
     */
    private void subBrokerListResponse(retrofit2.Response<ResponseBody> response) {
        if (response != null && response.body() != null) {
            clientList = new ArrayList<>();
            ClientListWeb clientListWeb = new ClientListWeb();
            // Status -1 and an empty holding type distinguish the synthetic row from real clients.
            clientListWeb.setStatus(-1);
            clientListWeb.setHoldingType("");
            clientListWeb.setClient_name("All Clients");
            clientList.add(clientListWeb);

            try {
                String data = response.body().string();
                Utils.showLog("report_result", " " + data);
                JSONObject jsonObject = new JSONObject(data);
                SubbrokerListModel subbrokerListModel = new Gson().fromJson(jsonObject.toString(), SubbrokerListModel.class);
                subBrokerList = subbrokerListModel.getSubBrokerList_Web();

                clientList.addAll(subbrokerListModel.getClientList_Web());
                recyclerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                recyclerView.setLayoutManager(layoutManager);
                // Picking a client writes "name ( code )" into the name field, which fires the
                // name watcher and shows the list again; hiding the list is therefore the last
                // step, after resetting the old details and requesting the new client's.
                clientListOffline = new ClientListOfflineAdapter(mActivity, clientList, selectedClient -> {
                    edt_client_name.setText(selectedClient.getClient_name().trim() +
                            " ( " + selectedClient.getClient_code() + " )");
                    edt_client_name.setSelection(edt_client_name.getText().toString().length());
                    clientCode = selectedClient.getClient_code();
                    // The previous client's prefilled values are cleared and unlocked first.
                    clearClientDetails();
                    callClientDetailsApi(clientCode);
                    recyclerView.setVisibility(View.GONE);
                });
                recyclerView.setAdapter(clientListOffline);

                subBrokerCustomAdapter = new SubBrokerCustomAdapter(mActivity, subBrokerList);
                sp_subBroker_code.setAdapter(subBrokerCustomAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a bottom-animated, non-cancelable dialog with from and to date fields, defaulting to
     * three months back through today; it closes only through the close icon or a reply to the
     * report request.
     */
    private void dateRangeDialog(String title) {
        Dialog contactDialog = new Dialog(mActivity);
        contactDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(contactDialog.getWindow());
        contactDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = contactDialog.getWindow().getAttributes();
        lp.windowAnimations = R.style.DialogAnimationBottomToTop;
        contactDialog.setContentView(R.layout.custom_view_report_popup);
        contactDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contactDialog.setCancelable(false);
        TextView tvTitle = contactDialog.findViewById(R.id.tvTitle);
        CustomRobotoRegularTextView edt_fromdate = contactDialog.findViewById(R.id.edt_fromdate);
        CustomRobotoRegularTextView edt_todate = contactDialog.findViewById(R.id.edt_todate);
        TextView tvGenerateReport = contactDialog.findViewById(R.id.tvGenerateReport);
        TextView tvFromDateText = contactDialog.findViewById(R.id.tvFromDateText);
        TextView tvToDateText = contactDialog.findViewById(R.id.tvToDateText);
        LinearLayout llReportType = contactDialog.findViewById(R.id.llReportType);
        LinearLayout llFinancialYear = contactDialog.findViewById(R.id.llFinancialYear);
        ImageView ivClose = contactDialog.findViewById(R.id.ivClose);
        llFinancialYear.setVisibility(View.GONE);
        llReportType.setVisibility(View.GONE);
        tvTitle.setText(title);
        tvFromDateText.setText("DD/MM/YYYY");
        tvToDateText.setText("DD/MM/YYYY");

        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // One-element arrays let the click lambdas below update these values, since captured
        // locals must be effectively final.
        int[] fromYear = new int[1];
        int[] fromMonth = new int[1];
        int[] fromDay = new int[1];
        int[] toYear = new int[1];
        int[] toMonth = new int[1];
        int[] toDay = new int[1];

        // Default range: the last three months up to today
        Calendar fromCalendar = Calendar.getInstance();
        fromYear[0] = fromCalendar.get(Calendar.YEAR);
        fromMonth[0] = fromCalendar.get(Calendar.MONTH);
        fromDay[0] = fromCalendar.get(Calendar.DAY_OF_MONTH);
        // Calendar is lenient by default, so a negative month rolls into the previous year: in
        // February, month index 1 minus 3 is -2, giving November of the year before. A day the
        // target month lacks rolls forward: on 31 May the target is 31 February, which becomes 2
        // or 3 March.
        fromCalendar.set(fromYear[0], fromMonth[0] - 3, fromDay[0]);
        edt_fromdate.setText(dateFormatter.format(fromCalendar.getTime()));

        Calendar toCalendar = Calendar.getInstance();
        toYear[0] = toCalendar.get(Calendar.YEAR);
        toMonth[0] = toCalendar.get(Calendar.MONTH);
        toDay[0] = toCalendar.get(Calendar.DAY_OF_MONTH);
        // Setting the same year, month and day leaves toCalendar on today.
        toCalendar.set(toYear[0], toMonth[0], toDay[0]);
        edt_todate.setText(dateFormatter.format(toCalendar.getTime()));

        edt_fromdate.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            try {
                String date = edt_fromdate.getText().toString();
                String[] dates = date.split("/");
                // The shown text is parsed back as dd/MM/yyyy so the picker opens on it, with the
                // month made 0-based; text that does not split into three numbers falls back to
                // today. The current time from the fresh Calendar is passed as maxTimeStap.
                fromDay[0] = Integer.parseInt(dates[0]);
                fromMonth[0] = Integer.parseInt(dates[1]) - 1;
                fromYear[0] = Integer.parseInt(dates[2]);
            } catch (Exception ex) {
                fromYear[0] = calendar.get(Calendar.YEAR);
                fromMonth[0] = calendar.get(Calendar.MONTH);
                fromDay[0] = calendar.get(Calendar.DAY_OF_MONTH);
            }
            long maxTimeStap = calendar.getTimeInMillis();
            CustomDatePicker datePickerDialog = new CustomDatePicker(mActivity, fromYear[0], fromMonth[0], fromDay[0], -1, maxTimeStap, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months are 0-based, so one is added, then day and month are
                    // zero-padded: day 5 with month index 2 becomes "05/03/" followed by the year,
                    // the layout the parser above expects.
                    month = month + 1;
                    String dayStr = dayOfMonth + "";
                    if (dayStr.length() == 1) {
                        dayStr = "0" + dayStr;
                    }
                    String monthStr = month + "";
                    if (monthStr.length() == 1) {
                        monthStr = "0" + monthStr;
                    }
                    edt_fromdate.setText(dayStr + "/" + monthStr + "/" + year);
                }
            });
            datePickerDialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager(),
                    "Date Picker");
        });

        // Same parsing, fallback and formatting as the from field, kept in the to arrays.
        edt_todate.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            try {
                String date = edt_todate.getText().toString();
                String[] dates = date.split("/");
                toDay[0] = Integer.parseInt(dates[0]);
                toMonth[0] = Integer.parseInt(dates[1]) - 1;
                toYear[0] = Integer.parseInt(dates[2]);
            } catch (Exception ex) {
                toYear[0] = calendar.get(Calendar.YEAR);
                toMonth[0] = calendar.get(Calendar.MONTH);
                toDay[0] = calendar.get(Calendar.DAY_OF_MONTH);
            }
            long maxTimeStap = calendar.getTimeInMillis();
            CustomDatePicker datePickerDialog = new CustomDatePicker(mActivity, toYear[0], toMonth[0], toDay[0], -1, maxTimeStap, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    month = month + 1;
                    String dayStr = dayOfMonth + "";
                    if (dayStr.length() == 1) {
                        dayStr = "0" + dayStr;
                    }
                    String monthStr = month + "";
                    if (monthStr.length() == 1) {
                        monthStr = "0" + monthStr;
                    }
                    edt_todate.setText(dayStr + "/" + monthStr + "/" + year);
                }
            });
            datePickerDialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager(),
                    "Date Picker");
        });

        ivClose.setOnClickListener(v -> contactDialog.dismiss());
        // The dates are sent exactly as the fields show them, in dd/MM/yyyy.
        tvGenerateReport.setOnClickListener(view -> apiForReports(contactDialog, edt_fromdate.getText().toString(), edt_todate.getText().toString()));
        contactDialog.show();
    }

    /**
     * GETs the report for subBrokerCode and the two dates, filling the {SubBrokerCode}, {FromDate}
     * and {TODate} placeholders of the URL through path parameters, with the session token as a
     * header. Offline, nothing happens and the dialog stays open.
     */
    private void apiForReports(Dialog dialog, String fromDate, String toDate) {
        if (Common.isNetworkAvailable(mActivity)) {
            showProgressDialog();
            AndroidNetworking.get("https://api.invest-app.example/api/GetOfflineTransactionData?SubBrokerCode={SubBrokerCode}&FromDate={FromDate}&TODate={TODate}")
                    .addPathParameter("SubBrokerCode", subBrokerCode)
                    .addPathParameter("FromDate", fromDate)
                    .addPathParameter("TODate", toDate)
                    .addHeaders("token", SharedPrefrenceDataMethods.getToken(mActivity))
                    .setOkHttpClient(Utility.getOkHttpClient())
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject result) {
                            hideProgressDialog();
                            dialog.dismiss();
                            Utils.showLog("Raw_Response ", "" + result.toString());
                            try {
                                // The whole reply goes to OfflineReportActivity as a JSON string
                                // extra, together with the sub-broker code.
                                Intent i = new Intent(mActivity, OfflineReportActivity.class);
                                i.putExtra("subBrokerCode", subBrokerCode);
                                i.putExtra("JsonObject", result.toString());
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            hideProgressDialog();
                            dialog.dismiss();
                            if (anError != null) {
                                if (anError.getMessage() != null) {
                                    // Only a TLS peer-verification failure gets a user dialog;
                                    // other errors are only logged, after the dialog has been
                                    // closed.
                                    if (anError.getMessage().contains("javax.net.ssl.SSLPeerUnverifiedException")) {
                                        Utility.showDialogValidation(mActivity, getString(R.string.error_network));
                                    }
                                    Utils.showLog("Raw_Response_Error ", "" + anError.getMessage());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * An error reply for any request id only closes the progress dialog; spinners keep whatever
     * they held.
     */
    @Override
    public void onError(retrofit2.Response<ResponseBody> response, int requestId, Activity activity) {
        Common.dismisDialog();
    }

    @Override
    public void onFailure(Throwable throwable, int requestId, Activity activity) {
        Common.dismisDialog();
        if (throwable != null)
            throwable.printStackTrace();
    }

    /**
     * Routes Retrofit replies by request id; only the 10111 branch hides the progress dialog that
     * getSubBrokerList showed.
     */
    @Override
    public void onResponse(retrofit2.Response<ResponseBody> response, int requestId, Activity mActivity) {
        // The Activity parameter shadows the field; comparing it with this.mActivity limits
        // parsing to replies sent from this screen instance, and any other reply just closes the
        // dialog.
        if (mActivity == this.mActivity) {
            if (requestId == 10111) {
                subBrokerListResponse(response);
                hideProgressDialog();
            }else if (requestId == 10113) {
                getStatusResponse(response);
            }else if (requestId == 10114) {
                getCompanyResponse(response);
            }
        }else {
            Common.dismisDialog();
        }
    }

    /** Each reply is handled with the apiType its request was sent with. */
    @Override
    protected Runnable replyContext() {
        ApiType sentAs = apiType;
        return () -> apiType = sentAs;
    }

    /**
     * Calls super, then parses the reply by the apiType restored for it. Each branch catches its
     * own parsing errors, so a malformed reply leaves the affected views unchanged.
     */
    @Override
    public void onSuccessResponse(JSONObject object) {
        super.onSuccessResponse(object);
        if (apiType == ApiType.categoryMaster) {
            try {
                productCategoryMaster_lists_master = new ArrayList<>();
                ProductCategoryMaster_List model = new ProductCategoryMaster_List();
                model.setProductName("Select Product");

                productCategoryMaster_lists_master.add(model);

                // DataObject is read as a string and parsed again as an array; getBoolean, getInt
                // and getString throw on a missing key, which aborts the whole list, so no adapter
                // is set and getStatus is not called.
                String DataObject = object.getString("DataObject");
                Utils.showLog("DataObject", "--> " + DataObject);
                JSONArray productArray = new JSONArray(DataObject);
                for (int i = 0; i < productArray.length(); i++) {

                    JSONObject jObj = productArray.getJSONObject(i);
                    // Products without a buy option are skipped, so spinner positions count only
                    // the kept products plus the placeholder: five products with two buyable give
                    // three positions.
                    boolean isBuyOptionPresent = jObj.getBoolean("IsBuyOptionPresent");

                    if (isBuyOptionPresent) {
                        ProductCategoryMaster_List product = new ProductCategoryMaster_List();
                        product.setID(jObj.getInt("ID"));
                        product.setProductName(jObj.getString("ProductName"));
                        product.setImagePath(jObj.getString("ImagePath"));
                        product.setColor(jObj.getString("ProductColor"));
                        product.setIsBuyOptionPresent(1);

                        boolean isCategoryPresent = jObj.getBoolean("IsCategoryPresent");

                        if (isCategoryPresent) {
                            product.setCategoryPresent(1);
                        } else {
                            product.setCategoryPresent(0);
                        }

                        productCategoryMaster_lists_master.add(product);
                    }
                }

                productCustomAdapter = new ProductCustomAdapter(this, productCategoryMaster_lists_master);
                sp_product.setAdapter(productCustomAdapter);
                // Status loading is chained here so it starts only after the product list has been
                // parsed and shown.
                getStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (apiType == ApiType.PAN) {
            try {
                PanCompleteResponse panCompleteResponse = new Gson().fromJson(object.toString(), PanCompleteResponse.class);
                // A 200 status marks the PAN with the tick icon; any other code, or a reply
                // without a response object, shows the incorrect icon.
                if (panCompleteResponse.getResponse() != null && panCompleteResponse.getResponse().getStatusCode() == 200) {
                    edt_pan_number.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kyc_correct, 0);
                } else {
                    edt_pan_number.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kyc_incorrect, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if (apiType == ApiType.OfflineTransReq) {

            try {
                SaveOfflineTransactionsResponse offlineTransactionsResponse = new Gson().fromJson(object.toString(), SaveOfflineTransactionsResponse.class);
                if (offlineTransactionsResponse != null && offlineTransactionsResponse.getResponse() != null) {
                    // On 200 the server message appears in a one-button dialog; any other status
                    // shows the response message in a validation dialog and the form stays filled
                    // for another try.
                    if (offlineTransactionsResponse.getResponse().getStatusCode() == 200) {
                        new SweetAlertDialog(mActivity)
                                .setTitleText1("", false)
                                .setContentText(offlineTransactionsResponse.getMessage())
                                .setConfirmText("OK")
                                .showCancelButton(false)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Restart this screen with an empty form
                                        finish();
                                        // Transitions are disabled on both the finish and the new
                                        // start, so the restart shows no animation.
                                        overridePendingTransition(0, 0);
                                        startActivity(getIntent());
                                        overridePendingTransition(0, 0);
                                        sDialog.dismiss();
                                    }
                                })
                                .show();
                    }else {
                        Utility.showDialogValidation(mActivity, offlineTransactionsResponse.getResponse().getMessage());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (apiType == ApiType.ClientDetails) {
            try {
                // The client data sits under ObjectResponse and the status under response, each
                // parsed separately with Gson; prefilling happens only for status 200 with client
                // details present.
                JSONObject jobj = new JSONObject(object.toString());
                String data = jobj.getString("ObjectResponse");
                ClientDetailFilledData clientDetailFilledData = new Gson().fromJson(data, ClientDetailFilledData.class);

                String responseObject = object.getString("response");
                Response response = new Gson().fromJson(responseObject, Response.class);
                if (response.getStatusCode() == 200) {
                    if (clientDetailFilledData.getClientDetails() != null) {
                        ClientDetails clientDetails = clientDetailFilledData.getClientDetails();
                        // Prefilled fields are disabled. An empty or null value leaves the field
                        // empty and editable, as clearClientDetails left it at the pick.
                        if (clientDetails.getMobile() != null && !TextUtils.isEmpty(clientDetails.getMobile())) {
                            edt_mobile_number.setText(clientDetails.getMobile());
                            edt_mobile_number.setEnabled(false);
                        }

                        if (clientDetails.getEmail() != null && !TextUtils.isEmpty(clientDetails.getEmail())) {
                            edt_email.setText(clientDetails.getEmail());
                            edt_email.setEnabled(false);
                        }

                        if (clientDetails.getClientMasterMFD().getCLIENTPAN() != null && !TextUtils.isEmpty(clientDetails.getClientMasterMFD().getCLIENTPAN())) {
                            // Filling the PAN fires the PAN watcher. With exactly 10 characters it
                            // calls callPanCardApi, which sets apiType to PAN, so its response is
                            // handled by the PAN branch.
                            edt_pan_number.setText(clientDetails.getClientMasterMFD().getCLIENTPAN());
                            edt_pan_number.setEnabled(false);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onErrorResponse(ErrorResponse errorResponse) {
        super.onErrorResponse(errorResponse);
    }

    /**
     * Empties and re-enables the three fields a client pick may lock. Emptying the PAN fires its
     * watcher, but at length 0 it sends nothing.
     */
    private void clearClientDetails() {
        edt_mobile_number.setText("");
        edt_mobile_number.setEnabled(true);
        edt_email.setText("");
        edt_email.setEnabled(true);
        edt_pan_number.setText("");
        edt_pan_number.setEnabled(true);
    }

    /**
     * Builds the detail request for the picked client with an empty sub-broker code and a user
     * block carrying uid, an empty IP address, role, source and device info, then sends it
     * encrypted, tagged ClientDetails.
     */
    public void callClientDetailsApi(String selectedClientCode) {
        LoginRole = SharedPrefrenceDataMethods.getLoginRole("LOGIN ROLE", mActivity);
        Utils.showLog("DashBoardActivity", " --> setClientCode" + selectedClientCode);
        ClientDetailRequest clientDetailRequest = new ClientDetailRequest();
        clientDetailRequest.setSubBrokerCode("");
        clientDetailRequest.setClientCode(selectedClientCode);
        clientDetailRequest.setAppOrWeb("App");

        UserRequest userRequest = new UserRequest();
        userRequest.setUid(SharedPrefrenceDataMethods.getUserUid("Get User Uid Code", mActivity));
        userRequest.setIPAddress("");
        userRequest.setLoggedInRoleId(LoginRole);
        userRequest.setAppOrWeb("App");
        userRequest.setSource(Utility.getFlavor());
        userRequest.setDeviceInfo(Utility.getDeviceInfo(mActivity));
        clientDetailRequest.setUserRequest(userRequest);

        String requestData = new GsonBuilder().serializeNulls().create().toJson(clientDetailRequest);
        Utility.logError("JSON", requestData);
        Utils.showLog("DashBoardActivity", "API_GetClientDetail-> " + "https://api.invest-app.example/api/GetClientDetailV2_S" +
                "     Data-> " + requestData);
        apiType = ApiType.ClientDetails;
        executeJsonObjectRequest_Encrypt(true, 1, "https://api.invest-app.example/api/GetClientDetailV2_S", requestData, OfflineTransactionActivity.class.getSimpleName(), "GetClientDetail");
    }

    /**
     * A camera result with request code 1 crops the URI of the current side. A gallery pick
     * resolves the picked content URI to a file path and crops that file for FileType; a null
     * cursor or an empty path ends the pick without cropping.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Utils.showLog("onActivityResult", "onActivityResult_resultCode-> " + resultCode);
        switch (requestCode) {
            case MY_CAMERA_ACTIVITY_REQUEST_CODE:
                Utils.showLog("onActivityResult", "onActivityResult_MY_CAMERA_ACTIVITY_REQUEST_CODE_resultCode-> " + resultCode);
                if (resultCode == RESULT_OK) {
                    try {
                        Utils.showLog("Exception", "-> inside try");
                        if (FileType == AADHAAR_FRONT) {
                            startCropImageActivity(aadhaar_front_imageUri);
                        } else if (FileType == AADHAAR_BACK) {
                            startCropImageActivity(aadhaar_back_imageUri);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Utils.showLog("Exception", "-> " + ex.getCause());
                    }
                }
                break;
            case PICKED_IMAGE:
                Utils.showLog("onActivityResult", "onActivityResult_PICKED_IMAGE_resultCode-> " + resultCode);
                if (resultCode == RESULT_OK) {
                    Uri contentUri;
                    try {
                        if (FileType == AADHAAR_FRONT) {
                            aadhaar_front_imageUri = null;
                        } else if (FileType == AADHAAR_BACK) {
                            aadhaar_back_imageUri = null;
                        }
                        contentUri = data.getData();
                        if (contentUri != null) {
                            // The DATA column of MediaStore holds the file system path of the
                            // picked image, which is then wrapped as a file URI for the cropper.
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            Cursor cursor = mActivity.getContentResolver().query(contentUri, filePathColumn, null, null, null);
                            if (cursor != null) {
                                // On an empty cursor moveToFirst returns false and getString
                                // throws; the catch below then ends the pick without cropping.
                                cursor.moveToFirst();
                                String imageFilePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                                if (!cursor.isClosed()) {
                                    cursor.close();
                                }
                                if (!TextUtils.isEmpty(imageFilePath)) {
                                    startCropImageActivity(Uri.fromFile(new File(imageFilePath)), FileType);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The layout must be set before Init, whose findViewById calls would otherwise return null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_offline_transaction);
        Init();
    }

    /**
     * Opens the cropper on imageUri with guidelines and multi-touch on, rotation and flipping off,
     * and a requested output size from the same width formula as the crop callbacks.
     */
    private void startCropImageActivity(Uri imageUri) {
        try {
            DisplayMetrics displayMetrics = Utility.getDisplayMatrics(mActivity);
            int outputX = displayMetrics.widthPixels;
            float sWidth = displayMetrics.widthPixels / 240.0F;
            int outputY = (int) (sWidth * 50.0F + 100.0F);
            Utils.showLog("startCropImageActivity", "-->");
            CropImageContractOptions cropImageOption = new CropImageContractOptions(imageUri, new CropImageOptions());
            cropImageOption.setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).setAllowRotation(false).setAllowFlipping(false).setRequestedSize(outputX, outputY);
            cropImage.launch(cropImageOption);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showLog("startCropImageActivity", "-->" + e.getCause());
        }
    }

    /**
     * Same options, but picks the launcher by side so the result lands in that side's crop
     * callback; any other requestCode launches nothing.
     */
    private void startCropImageActivity(Uri imageUri, int requestCode) {
        DisplayMetrics displayMetrics = Utility.getDisplayMatrics(mActivity);
        int outputX = displayMetrics.widthPixels;
        float sWidth = displayMetrics.widthPixels / 240.0F;
        int outputY = (int) (sWidth * 50.0F + 100.0F);
        CropImageContractOptions cropImageOption = new CropImageContractOptions(imageUri, new CropImageOptions());
        cropImageOption.setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).setAllowRotation(false).setAllowFlipping(false).setRequestedSize(outputX, outputY);
        if (requestCode == AADHAAR_FRONT) {
            cropImage.launch(cropImageOption);
        } else if (requestCode == AADHAAR_BACK) {
            cropImage_back.launch(cropImageOption);
        }
    }

    /**
     * Drops lists, adapters, URIs and files, then opens the dashboard with NEW_TASK and
     * CLEAR_TASK, which clears the current task, this activity included, so back navigation cannot
     * return to the form.
     */
    private void backMethod() {
        productCategoryMaster_lists_master = null;
        subBrokerList = null;
        statusDataObjects = null;
        companyDataObjects = null;
        clientList = null;
        productCustomAdapter = null;
        subBrokerCustomAdapter = null;
        clientListOffline = null;
        companyCustomAdapter = null;
        statusCustomAdapter = null;
        aadhaar_front_imageUri = null;
        aadhaar_back_imageUri = null;
        aadhaar_front_file = null;
        aadhaar_back_file = null;
        Intent intent = new Intent(mActivity, DashBoardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void requestStoragePermission() {
        boolean shouldProvideRationaleStorage = ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Asked whether or not a rationale is due, where the permission exists (up to API 28); the picker then
        // opens from onRequestPermissionsResult. Later versions need none for the app's own pictures.
        if (shouldProvideRationaleStorage || Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE);
        } else {
            selectImage();
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only a single granted result continues, and the permission is checked again before
        // opening the picker or the camera; a denial ends the flow without any message. Other
        // request codes go to the superclass.
        if (requestCode == STORAGE) {
            Utils.showLog("toast", " Received response for STORAGE permission request.");
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    selectImage();
                }
            }
        } else if (requestCode == PER_CAMERA) {
            Utils.showLog("toast", " Received response for STORAGE permission request.");
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Asks for the camera permission with PER_CAMERA in either case; a grant continues in
     * onRequestPermissionsResult, which calls openCamera again.
     */
    private void requestPermissionCamera() {
        boolean shouldProvideRationaleCamera = ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CAMERA);
        if (shouldProvideRationaleCamera) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, PER_CAMERA);
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, PER_CAMERA);
        }
    }

    /**
     * Requires PAN, product and company before any image is taken, since apiForImageUpload builds
     * the upload file name from the PAN text, productCode and CompanyCode. The chooser shows only
     * when FileType holds one of the two sides.
     */
    private void selectImage() {
        if (TextUtils.isEmpty(edt_pan_number.getText().toString())) {
            edt_pan_number.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.pan_number));
        } else if (TextUtils.isEmpty(productCode)) {
            Utility.showDialogValidation(mActivity, getString(R.string.valid_product));
        } else if (TextUtils.isEmpty(CompanyCode)) {
            Utility.showDialogValidation(mActivity, getString(R.string.valid_company));
        } else if (FileType == AADHAAR_FRONT || FileType == AADHAAR_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("Add Photo!");
            builder.setItems(check, (dialog, item) -> {
                if (check[item].equals("Take Photo")) {
                    openCamera();
                    dialog.dismiss();
                } else if (check[item].equals("Choose from Gallery")) {
                    openGallery();
                } else if (check[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            });
            builder.show();

        }
    }

    /**
     * Uses the framework startActivityForResult with PICKED_IMAGE, so the pick returns through
     * onActivityResult rather than through a registered launcher.
     */
    private void openGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(pickIntent, PICKED_IMAGE);
    }

    /**
     * Without camera permission it only asks for it. With it, and when some app can handle the
     * capture intent, it creates a timestamped output file for the current side, hands its URI to
     * the camera as EXTRA_OUTPUT and launches that side's camera launcher.
     */
    private void openCamera() {
        try {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionCamera();
            } else {
                final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (captureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                    if (FileType == AADHAAR_FRONT) {
                        // Create the File where the photo should go
                        aadhaar_front_imageUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE, "Aadhaar_Front");
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, aadhaar_front_imageUri);
                        activityResultLaunch_aadhaar.launch(captureIntent);
                    } else if (FileType == AADHAAR_BACK) {
                        // Create the File where the photo should go
                        aadhaar_back_imageUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE, "Aadhaar_Back");
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, aadhaar_back_imageUri);
                        activityResultLaunch_aadhaar_back.launch(captureIntent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Uri getOutputMediaFileUri(int type, String file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getOutputMediaFileUri_API_30(type, file);
        } else {
            return Uri.fromFile(getOutputMediaFile(type, file));
        }
    }

    /**
     * Create a file Uri for saving an image or video
     */
    private Uri getOutputMediaFileUri_API_30(int type, String file) {
        // Create the File where the photo should go
        File photoFile = null;
        Uri photoUri = null;
        try {
            photoFile = getOutputMediaFile(type, file);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A file that could not be created gives a null URI. The authority, package name plus
        // ".provider", must match the FileProvider declared for this app, or getUriForFile throws
        // IllegalArgumentException.
        if (photoFile != null) {
            photoUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", photoFile);
        }
        return photoUri;
    }

    /**
     * Type selectors for getOutputMediaFile; any other value makes it return null.
     */
    private final static int MEDIA_TYPE_IMAGE = 1;
    private final static int MEDIA_TYPE_VIDEO = 3;

    /**
     * Create a File for saving an image or video
     */
    private File getOutputMediaFile(int type, String file) {
        // File(parent, child) joins these with a single separator, so the leading slash still
        // lands inside the app's own pictures directory, not the shared one.
        File mediaStorageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/AppImages");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // A directory that cannot be created makes the method return null, so no output file
            // exists for the camera.
            if (!mediaStorageDir.mkdirs()) {
                Utils.showLog("/AppImages", "Oops! Failed create /AppImages directory");
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            // The name is the given prefix, the time to the second in yyyyMMdd_HHmmss form and
            // .jpg; two captures within the same second map to the same file.
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + file + timeStamp + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }
        return mediaFile;
    }

    /**
     * Checks the file behind the URI path against the 5 MB limit for the side in actionType: under
     * it the side's icon becomes a tick, otherwise the file is dropped and a dialog explains the
     * limit. File.length() is 0 for a missing file, so such a path passes as 0 MB.
     */
    private void setImage(Uri mImageUri) {
        if (mImageUri != null && mImageUri.getPath() != null) {
            if (actionType == AccountCaptureType.AADHAAR_FRONT) {
                String filePath = mImageUri.getPath();
                aadhaar_front_file = new File(filePath);
                double file_size = Utils.getFileSizeInMB(aadhaar_front_file.length());
                img_Aadhaar_front.setVisibility(View.VISIBLE);
                if (file_size < 5.0) {
                    img_Aadhaar_front.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_right_tick));
                } else {
                    img_Aadhaar_front.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.kyc_incorrect));
                    aadhaar_front_file = null;
                    Utility.showDialogValidation(mActivity, getString(R.string.tv_5mb_img_limit));
                }
            } else if (actionType == AccountCaptureType.AADHAAR_BACK) {
                String filePath = mImageUri.getPath();
                aadhaar_back_file = new File(filePath);
                double file_size = Utils.getFileSizeInMB(aadhaar_back_file.length());
                img_Aadhaar_back.setVisibility(View.VISIBLE);
                if (file_size < 5.0) {
                    img_Aadhaar_back.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_right_tick));
                } else {
                    img_Aadhaar_back.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.kyc_incorrect));
                    aadhaar_back_file = null;
                    Utility.showDialogValidation(mActivity, getString(R.string.tv_5mb_img_limit));
                }
            }
        }
    }

    /**
     * Only this overload uploads. Front maps to upload type 0, the application document, and back
     * maps to 1, the receiving document. A null cropFilePath does nothing.
     */
    private void setImage(Uri mImageUri, String cropFilePath, int fileType) {
        if (cropFilePath != null) {
            if (fileType == AADHAAR_FRONT) {
                // The file comes from the URI's path, while the extension for the upload name
                // comes from cropFilePath.
                String filePath = mImageUri.getPath();
                aadhaar_front_file = new File(filePath);
                double file_size = Utils.getFileSizeInMB(aadhaar_front_file.length());
                img_Aadhaar_front.setVisibility(View.VISIBLE);
                // Under 5 MB the upload reply sets the final icon; until then the icon view is
                // visible with its earlier drawable.
                if (file_size < 5.0) {
                    apiForImageUpload(0, aadhaar_front_file, Utility.getFileExtension(cropFilePath));
                } else {
                    img_Aadhaar_front.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.kyc_incorrect));
                    aadhaar_front_file = null;
                    Utility.showDialogValidation(mActivity, getString(R.string.tv_5mb_img_limit));
                }
            } else if (fileType == AADHAAR_BACK) {
                String filePath = mImageUri.getPath();
                aadhaar_back_file = new File(filePath);
                double file_size = Utils.getFileSizeInMB(aadhaar_back_file.length());
                img_Aadhaar_back.setVisibility(View.VISIBLE);
                if (file_size < 5.0) {
                    apiForImageUpload(1, aadhaar_back_file, Utility.getFileExtension(cropFilePath));
                } else {
                    img_Aadhaar_back.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.kyc_incorrect));
                    aadhaar_back_file = null;
                    Utility.showDialogValidation(mActivity, getString(R.string.tv_5mb_img_limit));
                }
            }
        }
    }

    /*
     * Re-encodes the decoded image as a JPEG in the app's own pictures directory and returns its path,
     * or null if it could not be written.
     */
    private String resizeAndSave(Uri uri, int width, int height) {
        // width and height are only checked to be positive; the bitmap is written at its decoded
        // size. inScaled false turns off density scaling while decoding, and decodeFile gives null
        // for a file it cannot read, which makes the method return null.
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            bitmap = BitmapFactory.decodeFile(uri.getPath(), options);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        if (width <= 0 || height <= 0 || bitmap == null) {
            return null;
        }
        try {
            String imagePath = null;
            // The prefix follows actionType; with neither side set there is no path and the method
            // returns null.
            if (actionType == AccountCaptureType.AADHAAR_FRONT) {
                imagePath = generateImageUri("Aadhaar_Front");
            } else if (actionType == AccountCaptureType.AADHAAR_BACK) {
                imagePath = generateImageUri("Aadhaar_Back");
            }
            if (imagePath == null) {
                return null;
            }
            // generateImageUri returns an empty path when the directory cannot be written; opening
            // an empty path throws, and the catch returns null.
            FileOutputStream out = new FileOutputStream(new File(imagePath));
            // write the compressed bitmap at the destination specified by destination String.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return imagePath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds, without creating the file, a path of the form
     * AppImages/<prefix><yyyyMMdd_HHmmss>.jpg under the app's pictures directory, and returns an
     * empty string when that directory is not writable.
     */
    private String generateImageUri(String prefix) {
        String imgPath = "";
        try {
            File mediaStorageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/AppImages");
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Utils.showLog("/AppImages", "Oops! Failed create /AppImages directory");
                }
            }
            if (mediaStorageDir.canWrite()) {
                // Create a media file name
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                imgPath = mediaStorageDir + File.separator + prefix + timeStamp + ".jpg";
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        return imgPath;
    }

    /**
     * Hides the keyboard and opens the calendar picker on the date currently shown in txt_dob,
     * writing the chosen date back as dd/MM/yyyy.
     */
    private void getDob() {
        try {
            this.calendar = Calendar.getInstance();
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(mActivity.findViewById(R.id.txt_dob).getWindowToken(), 0);
            new MonthAdapter.CalendarDay(this.calendar.get(Calendar.YEAR) - 100, this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH));
            new MonthAdapter.CalendarDay(this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH));

            if (txt_dob.getText().toString() != null && !txt_dob.getText().toString().isEmpty()) {
                try {
                    String[] split = txt_dob.getText().toString().split("/");
                    setDay = Integer.parseInt(split[0]);
                    // The text holds a 1-based month; setPreselectedDate below subtracts one to
                    // get the picker's 0-based month, so "05/03/…" preselects month index 2.
                    setMonth = Integer.parseInt(split[1]);
                    setYear = Integer.parseInt(split[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            CalendarDatePickerDialogFragment calendarDatePickerDialogFragment = new CalendarDatePickerDialogFragment()
                    .setOnDateSetListener((dialog, year, monthOfYear, dayOfMonth) -> {
                        String sDay = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                        // The picker's month is 0-based; adding one before padding gives the month
                        // as shown, and setMonth keeps the 0-based value until the next open
                        // parses the text again.
                        monthOfYear = monthOfYear + 1;
                        String sMonth = monthOfYear < 10 ? "0" + monthOfYear : "" + monthOfYear;
                        setYear = year;
                        setMonth = monthOfYear - 1;
                        setDay = dayOfMonth;
                        txt_dob.setText(sDay + "/" + sMonth + "/" + year);
                    })
                    .setPreselectedDate(setYear, setMonth - 1, setDay)
                    .setDoneText("Okay").setCancelText("Cancel");
            calendarDatePickerDialogFragment.show(getSupportFragmentManager(), "datepicker");
            // The theme is applied after show has been called on the fragment.
            calendarDatePickerDialogFragment.setThemeCustom(R.style.MyCustomBetterPickerTheme);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads a document; fileType 0 is the application document, 1 the receiving document.
     */
    private void apiForImageUpload(int fileType, File file, String fileExtension) {
        // Names the upload after the side, PAN text, productCode, CompanyCode and extension: with
        // product 7, company C1 and extension jpg the front file becomes application_input_, the
        // PAN, then _7_C1.jpg. The name is stored before the network check, and ApiCall later
        // sends whichever names were last stored.
        if (fileType == 0) {
            applicationFileName = "application_input_" + edt_pan_number.getText().toString() + "_" + productCode + "_" + CompanyCode + "." + fileExtension;
            fileName = applicationFileName;
        } else {
            receivingFileName = "receiving_input_" + edt_pan_number.getText().toString() + "_" + productCode + "_" + CompanyCode + "." + fileExtension;
            fileName = receivingFileName;
        }
        Utils.showLog("fileName", "-->" + fileName);

        if (Common.isNetworkAvailable(mActivity)) {
            String mImagePublicHost = "https://api.invest-app.example/api/UploadOfflineTransFile";
            // Multipart POST with the file name, a fixed bucket name and the file under the part
            // named image, authenticated by the token header.
            AndroidNetworking.upload(mImagePublicHost)
                    .addMultipartParameter("FileName", fileName)
                    .addMultipartParameter("BucketName", "offline-documents")
                    .addMultipartFile("image", file)
                    .addHeaders("token", SharedPrefrenceDataMethods.getToken(mActivity))
                    .setTag("documents")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .setUploadProgressListener((bytesUploaded, totalBytes) -> Utils.showLog("DocumentProfile_onProgress",
                            "totalBytes-> " + totalBytes + ",    bytesUploaded-> " + bytesUploaded))
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            Utils.showLog("DocumentProfile_onResponse", "onResponse-> " + jsonObject);
                            // Success requires status_code 200 in the body; anything else marks
                            // the side incorrect, drops its file and shows the server message if
                            // there is one.
                            if (jsonObject.has("status_code") && jsonObject.optInt("status_code") == 200) {
                                Utils.showLog("Raw_Response ", jsonObject.toString());

                                if (fileType == 0) {
                                    img_Aadhaar_front.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_right_tick));
                                } else if (fileType == 1) {
                                    img_Aadhaar_back.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_right_tick));
                                }
                            } else {
                                if (fileType == 0) {
                                    img_Aadhaar_front.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.kyc_incorrect));
                                    aadhaar_front_file = null;
                                } else if (fileType == 1) {
                                    img_Aadhaar_back.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.kyc_incorrect));
                                    aadhaar_back_file = null;
                                }

                                if (jsonObject.has("message")) {
                                    String message = jsonObject.optString("message");
                                    Utils.showLog("Create_Referrer_Activity", "Error_uploadStepFive_Documents_Profile-> " + message);
                                    Utils.showToast_Short(mContext, message);
                                }
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            // A transport error is only logged; the side's icon, file and stored
                            // name stay as they were.
                            Utils.showLog("PDF_error", "error-> " + anError.getMessage() + ", Error_Response-> " + anError.getResponse() + ",   Error_code-> " + anError.getErrorCode());

                        }
                    });
        }
    }

}
