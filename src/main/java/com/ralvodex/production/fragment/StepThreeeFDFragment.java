/*
 * Drives one step of an FD purchase: the user picks an address-proof type, attaches document
 * photos, submits the form, confirms the order and pays in a WebView. A photo goes from an upload
 * tap, which sets FileType, through permission checks and the camera or gallery. It then passes
 * through a cropper launcher registered in onAttach and into resizeAndSave and setImage, which
 * fill the per-slot file, Base64 and extension fields. stepThree loads header data and document
 * types from FDStepsActivity's static responses, and needs the views bound in onActivityCreated.
 * On submit, validated gates getNextFormApi, which writes the slot values into form fields and
 * passes JSON to FDInterface. confirmResponse starts the confirm-and-pay dialogs that end in
 * getResult.
 */
package com.ralvodex.production.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.ralvodex.production.R;
import com.ralvodex.production.activity.FDStepsActivity;
import com.ralvodex.production.adapter.RecyclerViewDropDownAdapter;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.interfaces.FDInterface;
import com.ralvodex.production.model.ShriramFDModel.GetNextFormRequest;
import com.ralvodex.production.model.ShriramFDModel.Option;
import com.ralvodex.production.util.Common;
import com.ralvodex.production.util.Utility;
import com.ralvodex.production.util.Utils;
import com.ralvodex.production.util.Utils_Functions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Every cast of mActivity to FDStepsActivity assumes the fragment lives in that activity. Photo
 * state is kept per slot (front, back, PAN) in parallel fields, and each slot's URI, file, Base64
 * text and extension must be kept in step by whatever code changes one of them.
 */
public class StepThreeeFDFragment extends BaseFragment implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Receives the step-three form JSON and the payment result JSON; only getInstance sets it.
     */
    FDInterface fdInterface;
    public API api;
    CardView card_lyt_buy_now, card_lyt_back;
    LinearLayout ll_main;

    LinearLayout ll_pan_ui, show_doc, ll_aadhaar_back;
    TextView txt_scheme_name_fd, txt_rating, txtx_name27, txt_address_proof_type, txt_upload_aadhaar_front, txt_upload_aadhaar_back, txt_upload_pan;
    ImageView img_logo, img_Aadhaar_front, img_Aadhaar_back, img_pan;

    /**
     * Request codes that onRequestPermissionsResult uses to tell the storage reply (0) from the
     * camera reply (10).
     */
    private static final int STORAGE = 0, PER_CAMERA = 10;
    /**
     * Request code for the gallery picker started in openGallery and matched in onActivityResult.
     */
    private static final int PICKED_IMAGE = 2;
    /**
     * Slot identifiers kept in FileType and passed as fileSide; they choose the output URI field,
     * the camera launcher and the cropper launcher for a photo.
     */
    private static final int AADHAAR_FRONT = 101;
    private static final int AADHAAR_BACK = 102;
    private static final int PAN = 103;
    /**
     * Request code checked in onActivityResult; that branch crops the current slot's URI through
     * the single-argument startCropImageActivity.
     */
    private static final int MY_CAMERA_ACTIVITY_REQUEST_CODE = 1;

    View view;
    /**
     * Base64 text of the front, back and PAN images, set by the encoders and put into data URIs by
     * getNextFormApi; null until first encoded.
     */
    String back, front, pan;
    /**
     * Extensions used as the data URI media subtype; while one is empty, its value starts
     * data:image/;base64, with no subtype.
     */
    String AadhaarFrontExtension = "", AadhaarBackExtension = "", PanExtension = "", Other = "";

    /**
     * selectImage matches the tapped entry by these exact strings, so changing a label here needs
     * the same change there.
     */
    private final CharSequence[] check = {"Take Photo", "Choose from Gallery", "Cancel"};

    /**
     * The files that validated() checks; null means no accepted image, including one that setImage
     * rejected for size.
     */
    File aadhaar_front_file, aadhaar_back_file, pan_file;
    /**
     * The payment WebView dialog; MyWebViewClient dismisses it, and its isShowing state keeps
     * getResult to one call per dialog.
     */
    Dialog dialog;

    /**
     * Per-slot image URIs: first the camera output target set in openCamera, later replaced by the
     * URI of the saved or cropped image.
     */
    private Uri aadhaar_front_imageUri, aadhaar_back_imageUri, pan_imageUri;

    /**
     * Cropper launchers, one per slot, registered in onAttach; each callback writes only its own
     * slot's URI and file.
     */
    private ActivityResultLauncher<CropImageContractOptions> cropImage = null;
    private ActivityResultLauncher<CropImageContractOptions> cropImage_back = null;
    private ActivityResultLauncher<CropImageContractOptions> cropImage_pan = null;
    /**
     * Time of the last accepted confirm tap, from elapsedRealtime, for the 1000 ms debounce in
     * bottomSheetDialog.
     */
    private long mLastClickTime = 0;
    /**
     * Options for the address-proof picker, rebuilt by stepThree from the options of form field
     * 50298.
     */
    List<Option> docType;
    /**
     * Current slot, set by the upload taps and read after the permission and gallery callbacks
     * return. A gallery result is routed by the value this holds when the result arrives.
     */
    int FileType;
    /**
     * Camera launchers, one per slot, so each camera result knows its slot without reading
     * FileType.
     */
    ActivityResultLauncher<Intent> activityResultLaunch_aadhaar = null;
    ActivityResultLauncher<Intent> activityResultLaunch_aadhaar_back = null;
    ActivityResultLauncher<Intent> activityResultLaunch_pan = null;

    public StepThreeeFDFragment() {
    }

    /**
     * Only this factory sets fdInterface; an instance built with the empty constructor keeps it
     * null.
     */
    public static StepThreeeFDFragment getInstance(FDInterface fdInterface) {
        StepThreeeFDFragment fragment = new StepThreeeFDFragment();
        fragment.setApi(fdInterface);
        return fragment;
    }

    /**
     * Shows the bottom confirmation sheet with amount, tenure, payout and rate from
     * getNextFormResponse3. If that response is null, the first getter throws and the catch leaves
     * no sheet shown. The local dialog shadows the field dialog, which is kept for the payment
     * WebView.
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
            // The OR adds dimming behind the sheet and keeps the other window flags.
            wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(wlp);
            CardView lyt_confirm = dialog.findViewById(R.id.lyt_confirm);

            TextView txt_invested_amount = dialog.findViewById(R.id.txt_invested_amount);
            TextView txt_tenure = dialog.findViewById(R.id.txt_tenure);
            TextView txt_interest_payout = dialog.findViewById(R.id.txt_interest_payout);
            TextView txt_rate_of_interest = dialog.findViewById(R.id.txt_rate_of_interest);

            txt_invested_amount.setText(FDStepsActivity.getNextFormResponse3.getInvestedAmount());
            txt_tenure.setText(FDStepsActivity.getNextFormResponse3.getTenure());
            txt_interest_payout.setText(FDStepsActivity.getNextFormResponse3.getInterestPayout());
            txt_rate_of_interest.setText(FDStepsActivity.getNextFormResponse3.getRateofInterest());

            lyt_confirm.setOnClickListener(v -> {

                // Taps less than 1000 ms apart are ignored. With the last accepted tap at 5000 ms,
                // a tap at 5600 ms returns here and a tap at 6200 ms goes on.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Without a redirect URL the tap still counts for the debounce, but the sheet
                // stays open and nothing else happens.
                if (FDStepsActivity.getNextFormResponse3.getRedirectURL() != null && !TextUtils.isEmpty(FDStepsActivity.getNextFormResponse3.getRedirectURL())) {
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
     * Decodes the file behind a file URI and writes it again as a quality-100 JPEG under a slot
     * name taken from actionType. screenWidth and width are only checked to be positive. Returns
     * the new path, or null for a non-positive size, a null URI, an undecodable file, an unmatched
     * actionType or a write failure.
     */
    private String resizeAndSave(Uri imageuri, int screenWidth, int width) {
        if (width > 0 && screenWidth > 0 && imageuri != null) {
            Bitmap bitmap = null;
            String mImgPath = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inScaled false keeps density scaling from changing the decoded pixel size.
                options.inScaled = false;
                bitmap = BitmapFactory.decodeFile(imageuri.getPath(), options);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (bitmap != null) {
                try {
                    if (actionType == AccountCaptureType.AADHAAR_FRONT) {
                        mImgPath = generateImageUri("Aadhaar_Front");
                    } else if (actionType == AccountCaptureType.AADHAAR_BACK) {
                        mImgPath = generateImageUri("Aadhaar_Back");
                    } else if (actionType == AccountCaptureType.PAN) {
                        mImgPath = generateImageUri("Pan_Image");
                    }
                    // generateImageUri returns an empty string, not null, when the folder cannot
                    // be written. That empty path makes the stream constructor throw, so the catch
                    // below ends in a null return.
                    if (mImgPath == null) {
                        return null;
                    }
                    FileOutputStream fOut = new FileOutputStream(new File(mImgPath));

                    // Re-encodes as JPEG whatever the source format was, so the .jpg name matches
                    // the content.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();

                    return mImgPath;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Builds, without creating it, a path in a subfolder of the app's external Pictures directory:
     * type, then a yyyyMMdd_HHmmss timestamp, then .jpg. Two calls with the same type in one
     * second give the same path, so the later write replaces the earlier file.
     */
    private String generateImageUri(String type) {
        String uri = "";
        try {
            File path = new File(mActivity.getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES), "/InvestApp");
            if (!path.exists()) {

                // A failed mkdirs is only logged; canWrite below then fails and the empty string
                // is returned.
                if (!path.mkdirs()) {
                    Utils.showLog("/InvestApp", "Oops! Failed create /InvestApp directory");
                }
            }
            if (path.canWrite()) {
                String ts = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                uri = path + File.separator + type + ts + ".jpg";
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Builds the step-three request from getNextFormResponse2's form, workflow instance and
     * workflow ID, and fills each known field from the screen and the per-slot Base64 strings. It
     * then passes the Gson JSON to fdInterface.stepThreeApi. Without a network connection nothing
     * is sent and no message is shown; any exception, such as one from a null response, is only
     * printed.
     */
    private void getNextFormApi() {
        try {
            if (Common.isNetworkAvailable(mActivity)) {
                GetNextFormRequest getNextFormRequest = new GetNextFormRequest();
                getNextFormRequest.setForm(FDStepsActivity.getNextFormResponse2.getForm());
                getNextFormRequest.setWorkflowInstanceModel(FDStepsActivity.getNextFormResponse2.getWorkflowInstanceModel());
                getNextFormRequest.setCustomMessage(null);
                getNextFormRequest.setWorkflowId(FDStepsActivity.getNextFormResponse2.getWorkflowId());

                // Fields are matched by ID. Fields with other IDs keep their values but still go
                // through the clean-up at the end of this loop body.
                for (int i = 0; i < getNextFormRequest.getForm().getFormFieldModel().size(); i++) {
                    // Fields 50293 to 50296 all get the same name and fixed value, with their type
                    // cleared.
                    if (getNextFormRequest.getForm().getFormFieldModel().get(i).getFormFieldID() == 50293) {
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldType(null);
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setName("clientcode");
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldValue("17200");
                    }

                    if (getNextFormRequest.getForm().getFormFieldModel().get(i).getFormFieldID() == 50294) {
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldType(null);
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setName("clientcode");
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldValue("17200");
                    }

                    if (getNextFormRequest.getForm().getFormFieldModel().get(i).getFormFieldID() == 50295) {
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldType(null);
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldType(null);
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setName("clientcode");
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldValue("17200");
                    }

                    if (getNextFormRequest.getForm().getFormFieldModel().get(i).getFormFieldID() == 50296) {
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldType(null);
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setName("clientcode");
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldType(null);
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldValue("17200");
                    }

                    if (getNextFormRequest.getForm().getFormFieldModel().get(i).getFormFieldID() == 50298) {
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setName("addresstypes");
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldLable("Address Proof Type");
                        // Sends the picker's visible text as the address-proof type, exactly as
                        // shown, for example Aadhar Card.
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldValue(txt_address_proof_type.getText().toString());
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldType(null);
                    }

                    if (getNextFormRequest.getForm().getFormFieldModel().get(i).getFormFieldID() == 50299) {
                        // Driving Licence and Voter Id use the front slot, so their image goes
                        // into field 50299; for any other type 50299 is null. With extension jpg,
                        // the value begins data:image/jpg;base64, followed by front.
                        if (txt_address_proof_type.getText().toString().equalsIgnoreCase("Driving Licence") || txt_address_proof_type.getText().toString().equalsIgnoreCase("Voter Id")) {
                            getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldValue("data:image/" + AadhaarFrontExtension + ";base64," + front);
                        } else {
                            getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldValue(null);
                        }
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldLable(null);
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setName("addressProof");
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldType(null);
                    }

                    if (getNextFormRequest.getForm().getFormFieldModel().get(i).getFormFieldID() == 60293) {
                        // For Aadhar Card the front image goes to 60293 and the back image to
                        // 60294; any other type nulls both.
                        if (txt_address_proof_type.getText().toString().equalsIgnoreCase("Aadhar Card")) {
                            getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldValue("data:image/" + AadhaarFrontExtension + ";base64," + front);
                        } else {
                            getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldValue(null);
                        }
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldLable(null);
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setName("aadharFront");
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldType(null);
                    }

                    if (getNextFormRequest.getForm().getFormFieldModel().get(i).getFormFieldID() == 60294) {
                        if (txt_address_proof_type.getText().toString().equalsIgnoreCase("Aadhar Card")) {
                            getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldValue("data:image/" + AadhaarBackExtension + ";base64," + back);
                        } else {
                            getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldValue(null);
                        }
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldLable(null);
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setName("aadharBack");
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldType(null);
                    }

                    // The PAN image goes here when the PAN slot was shown and filled; otherwise
                    // the value is null.
                    if (getNextFormRequest.getForm().getFormFieldModel().get(i).getFormFieldID() == 60295) {
                        if (ll_pan_ui.getVisibility() == View.VISIBLE && pan_file != null) {
                            getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldValue("data:image/" + PanExtension + ";base64," + pan);
                        } else {
                            getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldValue(null);
                        }
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldLable("PAN");
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setName("idproof");
                        getNextFormRequest.getForm().getFormFieldModel().get(i).setFieldType(null);
                    }
                    // These request-level values do not depend on i and are set again on each
                    // pass. With an empty field list the loop body never runs and none of them is
                    // set.
                    getNextFormRequest.setFormProgressDetails(null);

                    getNextFormRequest.setSelectedClientId(null);
                    // sub_broker_code, LoginRole and CreatedBy are read from the host
                    // FDStepsActivity.
                    getNextFormRequest.setSelectedSBId(((FDStepsActivity) mActivity).sub_broker_code);
                    getNextFormRequest.setWorkflow(null);
                    getNextFormRequest.setDevId("");

                    getNextFormRequest.getWorkflowInstanceModel().setCreatedRole(String.valueOf(((FDStepsActivity) mActivity).LoginRole));
                    getNextFormRequest.getWorkflowInstanceModel().setTenure(null);
                    getNextFormRequest.getWorkflowInstanceModel().setCreatedBy(((FDStepsActivity) mActivity).CreatedBy);

                    // Every field, whatever its ID, loses its form ID, query, limits, defaults,
                    // styling, validation message and options, and is marked neither mandatory nor
                    // valid, before the request is serialized.
                    getNextFormRequest.getForm().getFormFieldModel().get(i).setFormID(0);
                    getNextFormRequest.getForm().setName(null);
                    getNextFormRequest.getForm().getFormFieldModel().get(i).setListQuery(null);
                    getNextFormRequest.getForm().getFormFieldModel().get(i).setMinValue(null);
                    getNextFormRequest.getForm().getFormFieldModel().get(i).setMaxValue(null);
                    getNextFormRequest.getForm().getFormFieldModel().get(i).setLength(null);
                    getNextFormRequest.getForm().getFormFieldModel().get(i).setDefaultValue(null);
                    getNextFormRequest.getForm().getFormFieldModel().get(i).setStyleName(null);
                    getNextFormRequest.getForm().getFormFieldModel().get(i).setRowID(null);
                    getNextFormRequest.getForm().getFormFieldModel().get(i).setAlignment(null);
                    getNextFormRequest.getForm().getFormFieldModel().get(i).setImageLink(null);
                    getNextFormRequest.getForm().getFormFieldModel().get(i).setValidationMessage(null);
                    getNextFormRequest.getForm().getFormFieldModel().get(i).setPreviousFormFiledID(null);
                    getNextFormRequest.getForm().getFormFieldModel().get(i).setMandotoryField(false);
                    getNextFormRequest.getForm().getFormFieldModel().get(i).setPlaceHolder(null);
                    getNextFormRequest.getForm().getFormFieldModel().get(i).setFormFieldValid(false);
                    getNextFormRequest.getForm().getFormFieldModel().get(i).setFormFieldOptionsModel(null);
                    // The session token and UID are read through SharedPrefrenceDataMethods on
                    // each pass, so they reflect the stored values at submit time.
                    getNextFormRequest.setSessionTokenId(SharedPrefrenceDataMethods.getToken(mActivity));
                    getNextFormRequest.setSessionRoleId(String.valueOf(((FDStepsActivity) mActivity).LoginRole));
                    getNextFormRequest.setSessionUserId(((FDStepsActivity) mActivity).CreatedBy);
                    getNextFormRequest.setSessionPartnerLogPath("");

                    getNextFormRequest.setUid(SharedPrefrenceDataMethods.getUserUid("Get User Uid Code", mActivity));
                    getNextFormRequest.setUserName(((FDStepsActivity) mActivity).CreatedBy);
                }

                String json = new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(getNextFormRequest);
                fdInterface.stepThreeApi(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file with loadFile and stores its Base64 text in front. Base64.DEFAULT wraps
     * lines every 76 characters, so newlines and any other whitespace are stripped to give one
     * unbroken string for the data URI. A failed read leaves front as the empty string, not null.
     */
    private void encodeFileToBase64Binary_Front(File fileName) {
        String encodedfile = "";
        try {
            byte[] byte_vo = loadFile(fileName);
            encodedfile = Base64.encodeToString(byte_vo, Base64.DEFAULT).trim().replaceAll("\n", "").replaceAll("\\s+", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        front = encodedfile;
    }

    /**
     * Back-image counterpart of the front encoder; it stores into back, and a failed read leaves
     * back empty.
     */
    private void encodeFileToBase64Binary_Back(File fileName) {
        String encodedfile = "";
        try {
            byte[] byte_vo = loadFile(fileName);
            encodedfile = Base64.encodeToString(byte_vo, Base64.DEFAULT).trim().replaceAll("\n", "").replaceAll("\\s+", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        back = encodedfile;
    }

    /**
     * Same as the front encoder, for the PAN image; a failed read leaves pan empty.
     */
    private void encodeFileToBase64Binary_Pan(File fileName) {
        String encodedfile = "";
        try {
            byte[] byte_vo = loadFile(fileName);
            encodedfile = Base64.encodeToString(byte_vo, Base64.DEFAULT).trim().replaceAll("\n", "").replaceAll("\\s+", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        pan = encodedfile;
    }

    /**
     * Returns a File for a timestamped name in the app's Pictures subfolder without creating it,
     * since the camera app writes it. Returns null when the folder cannot be made or type is
     * neither 1 nor 3. For example, base Pan_Image with type 1 gives Pan_Image, then the
     * timestamp, then .jpg.
     */
    private File getOutputMediaFile(int type, String base) {
        File mediaStorageDir = new File(mActivity.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES), "/InvestApp");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Utils.showLog("/InvestApp", "Oops! Failed create /InvestApp directory");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        // type 1 is an image, type 3 a video
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + base + timeStamp + ".jpg");
        } else if (type == 3) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }
        return mediaFile;
    }

    /**
     * From API 24 a file URI placed in an Intent can be rejected, so a FileProvider content URI is
     * used there; older versions get a plain file URI.
     */
    private Uri getOutputMediaFileUri(int type, String base) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getOutputMediaFileUri_API_30(type, base);
        } else {
            return Uri.fromFile(getOutputMediaFile(type, base));
        }
    }

    /**
     * The authority is the package name plus .provider, which has to match a FileProvider declared
     * in the manifest, or getUriForFile throws. Returns null when no file could be made.
     */
    private Uri getOutputMediaFileUri_API_30(int type, String base) {
        File mImageFile = null;
        Uri mImageUri = null;
        try {
            mImageFile = getOutputMediaFile(type, base);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mImageFile != null) {
            mImageUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", mImageFile);
            return mImageUri;
        } else {
            return mImageUri;
        }
    }

    /**
     * Reads the file fully into an array sized by file.length(). read may return fewer bytes than
     * asked, so the loop continues until offset reaches the length or read reports end of stream
     * with -1. For example, a 10000-byte file read as 4096, 4096 and 1808 bytes ends with offset
     * 10000; a file that ends early makes this throw IOException.
     */
    private static byte[] loadFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);

        long length = file.length();
        byte[] bytes = new byte[(int) length];

        int offset = 0;
        int numRead = 0;
        while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }

        is.close();
        return bytes;
    }

    /**
     * Binds the views and click handlers once the host activity exists, and does nothing when
     * onCreateView left no view. stepThree relies on docType and the views created here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (view != null) {
            // Installing an empty VM policy replaces the active VM checks, including the file-URI
            // exposure check that otherwise throws when a file URI leaves the app in an Intent on
            // API 24 and later.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            docType = new ArrayList<>();
            ll_main = view.findViewById(R.id.ll_main);
            card_lyt_buy_now = view.findViewById(R.id.card_lyt_buy_now);

            card_lyt_back = view.findViewById(R.id.card_lyt_back);

            ll_pan_ui = view.findViewById(R.id.ll_pan_ui);
            txt_scheme_name_fd = view.findViewById(R.id.txt_scheme_name_fd);
            txt_rating = view.findViewById(R.id.txt_rating);
            img_logo = view.findViewById(R.id.img_logo);
            show_doc = view.findViewById(R.id.show_doc);
            txtx_name27 = view.findViewById(R.id.txtx_name27);

            txt_address_proof_type = view.findViewById(R.id.txt_address_proof_type);
            // The picker opens only after stepThree has filled docType; before that a tap does
            // nothing.
            txt_address_proof_type.setOnClickListener(v -> {
                if (docType != null && docType.size() > 0) {
                    bottomSheetDialogFrequency(mActivity, txt_address_proof_type, docType, getString(R.string.address_proof_type_fd), 0);
                }
            });

            txt_upload_aadhaar_front = view.findViewById(R.id.txt_upload_aadhaar_front);
            img_Aadhaar_front = view.findViewById(R.id.img_Aadhaar_front);

            ll_aadhaar_back = view.findViewById(R.id.ll_aadhaar_back);
            txt_upload_aadhaar_back = view.findViewById(R.id.txt_upload_aadhaar_back);
            img_Aadhaar_back = view.findViewById(R.id.img_Aadhaar_back);
            txt_upload_pan = view.findViewById(R.id.txt_upload_pan);
            img_pan = view.findViewById(R.id.img_pan);

            // Each upload tap records its slot in FileType first, because selectImage, the
            // permission reply and the gallery result all read it later.
            txt_upload_aadhaar_front.setOnClickListener(v -> {
                FileType = AADHAAR_FRONT;
                // If storage permission is missing where it exists (up to API 28), the chooser is
                // opened from onRequestPermissionsResult once the permission is granted.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                } else {
                    selectImage();
                }
            });

            txt_upload_aadhaar_back.setOnClickListener(v -> {
                FileType = AADHAAR_BACK;
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                } else {
                    selectImage();
                }
            });

            txt_upload_pan.setOnClickListener(v -> {
                FileType = PAN;
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                } else {
                    selectImage();
                }
            });

            // Submission runs only after validated() passes; on failure, its dialogs say what is
            // missing.
            card_lyt_buy_now.setOnClickListener(v -> {
                        if (validated()) {
                            getNextFormApi();
                        }
                    }
            );

            // Back returns the host pager to page index 1.
            card_lyt_back.setOnClickListener(v -> ((FDStepsActivity) mActivity).view_pager.setCurrentItem(1));

        }
    }

    /**
     * Handles results started with startActivityForResult, keyed by request code. The camera code
     * leads to a crop of the current slot's output URI, and the gallery code to a crop of the
     * picked picture. Results other than RESULT_OK are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.showLog("onActivityResult", "onActivityResult_resultCode-> " + resultCode);
        if (requestCode == MY_CAMERA_ACTIVITY_REQUEST_CODE) {
            Utils.showLog("onActivityResult", "onActivityResult_MY_CAMERA_ACTIVITY_REQUEST_CODE_resultCode-> " + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Utils.showLog("Exception", "-> inside try");
                    // This branch crops through the single-argument startCropImageActivity, which
                    // launches cropImage for every slot.
                    if (FileType == AADHAAR_FRONT)
                        startCropImageActivity(aadhaar_front_imageUri);
                    else if (FileType == AADHAAR_BACK)
                        startCropImageActivity(aadhaar_back_imageUri);
                    else if (FileType == PAN)
                        startCropImageActivity(pan_imageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showLog("Exception", "-> " + e.getCause());
                }
            }
        } else if (requestCode == PICKED_IMAGE) {
            Utils.showLog("onActivityResult", "onActivityResult_PICKED_IMAGE_resultCode-> " + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                Cursor cursor = null;
                try {
                    // The slot's old URI is dropped first, so a pick that fails below leaves that
                    // slot without a URI.
                    if (FileType == AADHAAR_FRONT)
                        aadhaar_front_imageUri = null;
                    else if (FileType == AADHAAR_BACK)
                        aadhaar_back_imageUri = null;
                    else if (FileType == PAN)
                        pan_imageUri = null;

                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        // The picked content URI is turned into a filesystem path through the
                        // MediaStore DATA column, so the cropper gets a file URI; an empty path
                        // means nothing is cropped.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        cursor = mActivity.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String picturePath = cursor.getString(columnIndex);

                            if (!cursor.isClosed()) {
                                cursor.close();
                            }

                            if (!TextUtils.isEmpty(picturePath)) {
                                startCropImageActivity(Uri.fromFile(new File(picturePath)), FileType);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // also when a provider without DATA, or an empty cursor, made getString throw
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * All six launchers are registered here because registerForActivityResult has to be called
     * before the fragment is created, or the library throws IllegalStateException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activityResultLaunch_aadhaar = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    try {
                        Utils.showLog("result.getResultCode()", "->" + result.getResultCode());
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (result.getResultCode() == Activity.RESULT_OK) {
                                    try {
                                        startCropImageActivity(aadhaar_front_imageUri, AADHAAR_FRONT);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Utils.showLog("Exception", "-> " + e.getCause());
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        Utils.showLog("Exception", "->" + e.getCause());
                        e.printStackTrace();
                    }
                });

        activityResultLaunch_aadhaar_back = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    try {
                        Utils.showLog("result.getResultCode()", "->" + result.getResultCode());
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (result.getResultCode() == Activity.RESULT_OK) {
                                    try {
                                        Utils.showLog("Exception", "-> inside try");
                                        startCropImageActivity(aadhaar_back_imageUri, AADHAAR_BACK);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Utils.showLog("Exception", "-> " + e.getCause());
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        Utils.showLog("Exception", "->" + e.getCause());
                        e.printStackTrace();
                    }
                });

        activityResultLaunch_pan = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    try {
                        Utils.showLog("result.getResultCode()", "->" + result.getResultCode());
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (result.getResultCode() == Activity.RESULT_OK) {
                                    try {
                                        Utils.showLog("Exception", "-> inside try");
                                        startCropImageActivity(pan_imageUri, PAN);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Utils.showLog("Exception", "-> " + e.getCause());
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        Utils.showLog("Exception", "->" + e.getCause());
                        e.printStackTrace();
                    }
                });

        // On success the cropped file is saved again through resizeAndSave. If that returns null,
        // the cropper's own content URI is kept and the three-argument setImage encodes it.
        // Failures are only logged.
        cropImage = registerForActivityResult(new CropImageContract(), new ActivityResultCallback<CropImageView.CropResult>() {
            @Override
            public void onActivityResult(CropImageView.CropResult result) {
                try {
                    if (result.isSuccessful()) {
                        // With a 1080 px wide screen, scale = 1080 / 240 = 4.5 and expectedHeight
                        // = 50 * 2 + 4.5 * 50 = 325; at 720 px it is 250. resizeAndSave only needs
                        // the value to be positive.
                        int screenWidth = Utility.getDisplayMatrics(context).widthPixels;
                        int expectedAspectRatio_200wX50h = 240;
                        float scale = screenWidth / (float) expectedAspectRatio_200wX50h;
                        int height = 50;
                        float expected_IMPERIAL_ACH_HEIGHT_DEFAULT = height * 2 + scale * height;
                        int expectedHeight = (int) expected_IMPERIAL_ACH_HEIGHT_DEFAULT;

                        Utility.logError("_SCALING Width:", expected_IMPERIAL_ACH_HEIGHT_DEFAULT + " scaleFactor: " + scale);

                        // The file work runs as a later main-thread message, after this callback
                        // has returned.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // getUriFilePath gives a filesystem path to the cropped image;
                                    // requireNonNull turns a missing path into an exception that
                                    // the catch below logs.
                                    String path = result.getUriFilePath(mActivity, true);
                                    Objects.requireNonNull(path);
                                    String image = resizeAndSave(Uri.fromFile(new File(path)), screenWidth, expectedHeight);
                                    if (image != null) {
                                        // The slot URI now points at the saved JPEG. The
                                        // one-argument setImage files it by actionType and checks
                                        // its size, without updating front or
                                        // AadhaarFrontExtension.
                                        aadhaar_front_imageUri = Uri.fromFile(new File(image));

                                        // The views are skipped when the activity is finishing,
                                        // since this message can run after the screen has started
                                        // closing.
                                        if (mActivity != null && !mActivity.isFinishing()) {
                                            setImage(aadhaar_front_imageUri);
                                        }
                                    } else {
                                        // Fallback when saving again failed: setImage reads the
                                        // file from the content URI's path and takes the extension
                                        // from the cropper's file path.
                                        if (result.getUriContent() != null) {
                                            aadhaar_front_imageUri = result.getUriContent();
                                            if (mActivity != null && !mActivity.isFinishing()) {
                                                setImage(aadhaar_front_imageUri, result.getUriFilePath(mActivity, true), AADHAAR_FRONT);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Utils.showLog("Failed", "-->" + result.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Back-slot crop result; same steps as the front callback, writing aadhaar_back_imageUri
        // and the back file.
        cropImage_back = registerForActivityResult(new CropImageContract(), new ActivityResultCallback<CropImageView.CropResult>() {
            @Override
            public void onActivityResult(CropImageView.CropResult result) {
                try {
                    if (result.isSuccessful()) {
                        int screenWidth = Utility.getDisplayMatrics(context).widthPixels;
                        int expectedAspectRatio_200wX50h = 240;

                        float scaleFactor = screenWidth / (float) expectedAspectRatio_200wX50h;
                        int height = 50;
                        float expected_IMPERIAL_ACH_HEIGHT_DEFAULT = height * 2 + scaleFactor * height;
                        int expectedHeight = (int) expected_IMPERIAL_ACH_HEIGHT_DEFAULT;

                        Utility.logError("_SCALING Width:", expected_IMPERIAL_ACH_HEIGHT_DEFAULT + " scaleFactor: " + scaleFactor);

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                String path = result.getUriFilePath(mActivity, true);
                                Objects.requireNonNull(path);
                                String image = resizeAndSave(Uri.fromFile(new File(path)), screenWidth, expectedHeight);
                                if (image != null) {
                                    aadhaar_back_imageUri = Uri.fromFile(new File(image));
                                    if (mActivity != null && !mActivity.isFinishing()) {
                                        setImage(aadhaar_back_imageUri);
                                    }
                                } else {
                                    if (result.getUriContent() != null) {
                                        aadhaar_back_imageUri = result.getUriContent();
                                        if (mActivity != null && !mActivity.isFinishing()) {
                                            setImage(aadhaar_back_imageUri, result.getUriFilePath(mActivity, true), AADHAAR_BACK);
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        Utils.showLog("Failed", "-->" + result.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // PAN crop result; same steps as the front callback, writing pan_imageUri and the PAN
        // file.
        cropImage_pan = registerForActivityResult(new CropImageContract(), new ActivityResultCallback<CropImageView.CropResult>() {
            @Override
            public void onActivityResult(CropImageView.CropResult result) {
                try {
                    if (result.isSuccessful()) {
                        int screenWidth = Utility.getDisplayMatrics(context).widthPixels;

                        int expectedAspectRatio_200wX50h = 240;
                        float scaleFactor = screenWidth / (float) expectedAspectRatio_200wX50h;
                        int height = 50;

                        float expected_IMPERIAL_ACH_HEIGHT_DEFAULT = height * 2 + scaleFactor * height;
                        int expectedHeight = (int) expected_IMPERIAL_ACH_HEIGHT_DEFAULT;

                        Utility.logError("_SCALING Width:", expected_IMPERIAL_ACH_HEIGHT_DEFAULT + " scaleFactor: " + scaleFactor);

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                String path = result.getUriFilePath(mActivity, true);
                                Objects.requireNonNull(path);
                                String image = resizeAndSave(Uri.fromFile(new File(path)), screenWidth, expectedHeight);
                                if (image != null) {
                                    pan_imageUri = Uri.fromFile(new File(image));
                                    if (mActivity != null && !mActivity.isFinishing()) {
                                        setImage(pan_imageUri);
                                    }
                                } else {
                                    if (result.getUriContent() != null) {
                                        pan_imageUri = result.getUriContent();
                                        if (mActivity != null && !mActivity.isFinishing()) {
                                            setImage(pan_imageUri, result.getUriFilePath(mActivity, true), PAN);
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        Utils.showLog("Failed", "-->" + result.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Keeps the inflated view in view, which onActivityCreated checks before binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.step_threee_fd_fragment, container, false);
        return view;
    }

    /**
     * Public entry that opens the confirmation sheet. FDStepsActivity.getNextFormResponse3 has to
     * be set first, or the sheet is not shown.
     */
    public void confirmResponse() {
        bottomSheetDialog();
    }

    /**
     * Resumes the flow that a permission request interrupted: a STORAGE grant reopens the photo
     * chooser and a PER_CAMERA grant opens the camera. Exactly one result must come back granted,
     * and the permission is checked again before acting. A denial does nothing, so the user has to
     * tap again. Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == STORAGE) {
            Utils.showLog("toast", " Received response for STORAGE permission request.");
            if ((grantResults.length == 1) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    selectImage();
                }
            }
        } else if (requestCode == PER_CAMERA) {
            Utils.showLog("toast", " Received response for STORAGE permission request.");
            if ((grantResults.length == 1) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Reports the screen to tracking on every resume; a tracking failure is only printed.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            Utils.screenTrackingFragment(StepThreeeFDFragment.class.getSimpleName(), mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without the CAMERA permission it requests it and stops, and onRequestPermissionsResult opens
     * the camera on a grant. Otherwise it creates the slot's output URI and passes it as
     * EXTRA_OUTPUT so the camera app writes the full image there, then starts that slot's
     * launcher. If no app handles ACTION_IMAGE_CAPTURE, nothing happens.
     */
    private void openCamera() {
        try {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionCamera();
            } else {
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (i.resolveActivity(mActivity.getPackageManager()) != null) {

                    if (FileType == AADHAAR_FRONT) {
                        aadhaar_front_imageUri = getOutputMediaFileUri(1, "Aadhaar_Front");
                        i.putExtra(MediaStore.EXTRA_OUTPUT, aadhaar_front_imageUri);
                        activityResultLaunch_aadhaar.launch(i);
                    } else if (FileType == AADHAAR_BACK) {
                        aadhaar_back_imageUri = getOutputMediaFileUri(1, "Aadhaar_Back");
                        i.putExtra(MediaStore.EXTRA_OUTPUT, aadhaar_back_imageUri);
                        activityResultLaunch_aadhaar_back.launch(i);
                    } else if (FileType == PAN) {
                        pan_imageUri = getOutputMediaFileUri(1, "Pan_Image");
                        i.putExtra(MediaStore.EXTRA_OUTPUT, pan_imageUri);
                        activityResultLaunch_pan.launch(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the Take Photo / Choose from Gallery / Cancel chooser only when FileType names one of
     * the three slots; otherwise it does nothing.
     */
    private void selectImage() {
        if (FileType == AADHAAR_FRONT || FileType == AADHAAR_BACK || FileType == PAN) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("Add Photo!");
            builder.setItems(check, (dialog, item) -> {
                if (check[item].equals("Take Photo")) {
                    openCamera();
                    dialog.dismiss();
                } else if (check[item].equals("Choose from Gallery")) {
                    // Tapping an item in a list dialog closes it, so the gallery branch needs no
                    // dismiss.
                    openGallery();
                } else if (check[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Starts the system picker for images in external storage; the answer arrives in
     * onActivityResult under PICKED_IMAGE.
     */
    private void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, PICKED_IMAGE);
    }

    /**
     * Requests CAMERA under code PER_CAMERA whether or not a rationale would be shown.
     */
    private void requestPermissionCamera() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(mActivity, permissions, PER_CAMERA);
        } else {
            ActivityCompat.requestPermissions(mActivity, permissions, PER_CAMERA);
        }
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE under code STORAGE when a rationale applies or on API 28 and
     * below.
     */
    private void requestStoragePermission() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(mActivity, permissions, STORAGE);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            ActivityCompat.requestPermissions(mActivity, permissions, STORAGE);
        } else {
            // later versions have no such permission and need none for the app's own pictures
            selectImage();
        }
    }

    /**
     * Values of actionType, the slot selector read by resizeAndSave and the one-argument setImage;
     * elsewhere the int constants AADHAAR_FRONT, AADHAAR_BACK and PAN play that role.
     */
    public enum AccountCaptureType {
        AADHAAR_FRONT,
        AADHAAR_BACK,
        PAN
    }

    /**
     * While this is null, resizeAndSave returns null and the one-argument setImage does nothing.
     */
    public AccountCaptureType actionType;

    /**
     * Records the file behind uri for the slot named by actionType and checks its size. Below 5.0
     * MB it shows a tick; otherwise it shows a cross, drops the file and opens the size-limit
     * dialog. For example, 4.2 MB is kept but 5.0 MB is not, because the test is strictly less
     * than 5.0. A null URI or path returns at once.
     */
    private void setImage(Uri uri) {
        if (uri == null || uri.getPath() == null)
            return;

        if (actionType == AccountCaptureType.AADHAAR_FRONT) {
            aadhaar_front_file = new File(uri.getPath());
            double sizeInMb = Utils.getFileSizeInMB(aadhaar_front_file.length());
            img_Aadhaar_front.setVisibility(View.VISIBLE);
            if (sizeInMb < 5.0) {
                img_Aadhaar_front.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_right_tick));
            } else {
                img_Aadhaar_front.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.kyc_incorrect));
                aadhaar_front_file = null;
                Utility.showDialogValidation(mActivity, getString(R.string.tv_5mb_img_limit));
            }
        } else if (actionType == AccountCaptureType.AADHAAR_BACK) {
            aadhaar_back_file = new File(uri.getPath());
            double sizeInMb = Utils.getFileSizeInMB(aadhaar_back_file.length());
            img_Aadhaar_back.setVisibility(View.VISIBLE);
            if (sizeInMb < 5.0) {
                img_Aadhaar_back.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_right_tick));
            } else {
                img_Aadhaar_back.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.kyc_incorrect));
                aadhaar_back_file = null;
                Utility.showDialogValidation(mActivity, getString(R.string.tv_5mb_img_limit));
            }
        } else if (actionType == AccountCaptureType.PAN) {
            pan_file = new File(uri.getPath());
            double sizeInMb = Utils.getFileSizeInMB(pan_file.length());
            img_pan.setVisibility(View.VISIBLE);
            if (sizeInMb < 5.0) {
                img_pan.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_right_tick));
            } else {
                img_pan.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.kyc_incorrect));
                pan_file = null;
                Utility.showDialogValidation(mActivity, getString(R.string.tv_5mb_img_limit));
            }
        }
    }

    /**
     * The slot is chosen by fileSide. The file is also Base64-encoded here, and the extension is
     * taken from the file name in path.
     */
    private void setImage(Uri uri, String path, int fileSide) {
        if (uri == null || path == null)
            return;

        if (fileSide == AADHAAR_FRONT) {
            // The file is read from uri.getPath(), not from path; path only supplies the name for
            // the extension.
            aadhaar_front_file = new File(uri.getPath());
            // Encoding runs before the size check, so a rejected file still leaves its text in
            // front while aadhaar_front_file becomes null; validated() still blocks submission
            // because it checks the file.
            encodeFileToBase64Binary_Front(aadhaar_front_file);

            String AadhaaarFrontName = Utility.getImageName(path);
            // An empty name keeps the previous extension, which may belong to an earlier image.
            if (!AadhaaarFrontName.isEmpty())
                AadhaarFrontExtension = Utility.getFileExtension(AadhaaarFrontName);

            Utils.showLog("AadhaarFrontExtension", "-->" + AadhaarFrontExtension);

            double sizeInMb = Utils.getFileSizeInMB(aadhaar_front_file.length());
            img_Aadhaar_front.setVisibility(View.VISIBLE);
            if (sizeInMb < 5.0) {
                img_Aadhaar_front.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_right_tick));
            } else {
                img_Aadhaar_front.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.kyc_incorrect));
                aadhaar_front_file = null;
                Utility.showDialogValidation(mActivity, getString(R.string.tv_5mb_img_limit));
            }
        } else if (fileSide == AADHAAR_BACK) {
            aadhaar_back_file = new File(uri.getPath());
            encodeFileToBase64Binary_Back(aadhaar_back_file);

            String AadhaaarBackName = Utility.getImageName(path);
            if (!AadhaaarBackName.isEmpty())
                AadhaarBackExtension = Utility.getFileExtension(AadhaaarBackName);
            double sizeInMb = Utils.getFileSizeInMB(aadhaar_back_file.length());
            img_Aadhaar_back.setVisibility(View.VISIBLE);
            if (sizeInMb < 5.0) {
                img_Aadhaar_back.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_right_tick));
            } else {
                img_Aadhaar_back.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.kyc_incorrect));
                aadhaar_back_file = null;
                Utility.showDialogValidation(mActivity, getString(R.string.tv_5mb_img_limit));
            }
        } else if (fileSide == PAN) {
            pan_file = new File(uri.getPath());
            encodeFileToBase64Binary_Pan(pan_file);

            String PanName = Utility.getImageName(path);
            if (!PanName.isEmpty())
                PanExtension = Utility.getFileExtension(PanName);
            double sizeInMb = Utils.getFileSizeInMB(pan_file.length());
            img_pan.setVisibility(View.VISIBLE);
            if (sizeInMb < 5.0) {
                img_pan.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_right_tick));
            } else {
                img_pan.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.kyc_incorrect));
                pan_file = null;
                Utility.showDialogValidation(mActivity, getString(R.string.tv_5mb_img_limit));
            }
        }
    }

    /**
     * Opens the cropper with guidelines and multi-touch on, rotation and flipping off, and an
     * output of screen width by expectedHeight (325 for a 1080 px screen). It launches cropImage
     * for any URI, so its result lands in the front slot; exceptions are logged.
     */
    private void startCropImageActivity(Uri uri) {
        try {
            int screenWidth = Utility.getDisplayMatrics(mActivity).widthPixels;
            int expectedAspectRatio_200wX50h = 240;
            float scale = screenWidth / (float) expectedAspectRatio_200wX50h;
            int height = 50;
            float expected_IMPERIAL_ACH_HEIGHT_DEFAULT = height * 2 + scale * height;
            int expectedHeight = (int) expected_IMPERIAL_ACH_HEIGHT_DEFAULT;

            Utils.showLog("startCropImageActivity", "-->");
            CropImageOptions cropImageOptions = new CropImageOptions();
            CropImageContractOptions opt = new CropImageContractOptions(uri, cropImageOptions);
            opt.setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).setAllowRotation(false).setAllowFlipping(false).setRequestedSize(screenWidth, expectedHeight);
            cropImage.launch(opt);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showLog("startCropImageActivity", "-->" + e.getCause());
        }
    }

    /**
     * Same crop options as the one-argument form, but the launcher follows fileSide, so the result
     * lands in the matching slot. An unknown fileSide launches nothing, and exceptions reach the
     * caller.
     */
    private void startCropImageActivity(Uri uri, int fileSide) {
        int screenWidth = Utility.getDisplayMatrics(mActivity).widthPixels;

        int expectedAspectRatio_200wX50h = 240;
        float scale = screenWidth / (float) expectedAspectRatio_200wX50h;
        int height = 50;
        float expected_IMPERIAL_ACH_HEIGHT_DEFAULT = height * 2 + scale * height;
        int expectedHeight = (int) expected_IMPERIAL_ACH_HEIGHT_DEFAULT;

        CropImageOptions cropImageOptions = new CropImageOptions();
        CropImageContractOptions opt = new CropImageContractOptions(uri, cropImageOptions);
        opt.setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).setAllowRotation(false).setAllowFlipping(false).setRequestedSize(screenWidth, expectedHeight);

        if (fileSide == AADHAAR_FRONT) {
            cropImage.launch(opt);
        } else if (fileSide == AADHAAR_BACK) {
            cropImage_back.launch(opt);
        } else if (fileSide == PAN) {
            cropImage_pan.launch(opt);
        }
    }

    /**
     * Opens a full-screen dialog whose WebView loads getNextFormResponse3's redirect URL with
     * JavaScript and DOM storage on. The Qvalue query parameter is read from that URL beforehand
     * and kept by MyWebViewClient for the result call; if the parameter is absent, qValue is null.
     */
    private void showCutOffDialog() {
        try {
            dialog = new Dialog(mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_payment);
            dialog.show();

            // Width and height are applied after show(), starting from a copy of the current
            // attributes so the other window settings stay.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(layoutParams);

            WebView webView = dialog.findViewById(R.id.webView_need_help);
            TextView txt_edit = dialog.findViewById(R.id.txt_edit);
            txt_edit.setVisibility(View.GONE);
            TextView txt_module_name = dialog.findViewById(R.id.txt_module_name);
            txt_module_name.setText("Payment");
            ImageView img_back = dialog.findViewById(R.id.img_back);
            img_back.setVisibility(View.GONE);

            // Uri.parse throws on a null URL, which ends in the catch with the dialog already open
            // but empty.
            Uri currentUri = Uri.parse(FDStepsActivity.getNextFormResponse3.getRedirectURL());
            String Qvalue = currentUri.getQueryParameter("Qvalue");

            Utils.showLog("Qvalue", "--> " + Qvalue);
            webView.setWebViewClient(new MyWebViewClient(Qvalue));
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // The client is set before the load, so onPageStarted also sees the first page.
            webView.loadUrl(FDStepsActivity.getNextFormResponse3.getRedirectURL());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Watches page loads inside the payment dialog and takes the first page whose URL contains
     * CustomerPaymentResponse as the end of payment.
     */
    public class MyWebViewClient extends WebViewClient {
        String qValue;

        public MyWebViewClient(String qValue) {
            this.qValue = qValue;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Matching when a page starts acts before that page renders. The isShowing check makes the
         * dismiss and getResult happen once per dialog even if several matching pages start.
         * Nothing runs while the activity is finishing.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Utils.showLog("onPageStarted", "-->" + url);
            if (url != null && url.contains("CustomerPaymentResponse")) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        getResult(((FDStepsActivity) mActivity).clientCode, qValue);
                    }
                }
            }
        }
    }

    public enum API {ResultApi}

    /**
     * First logs a purchase event through Utils.buySellRequestEvent in its own try, so a failure
     * there does not stop the result call. It then sends JSON to fdInterface.resultApi, with
     * FDCustomerId set to the Qvalue and CustomerReferenceId set to the host's clientCode.
     * org.json's put removes a key whose value is null, so a missing Qvalue sends no FDCustomerId.
     */
    private void getResult(String CustomerReferenceId, String FDCustomerId) {
        try {
            try {
                String Amount = String.valueOf(FDStepsActivity.getNextFormResponse3.getInvestedAmount());
                String Sub_Broker_Code = ((FDStepsActivity) mActivity).sub_broker_code;
                // SchemeCode and DateTenure both hold the result of
                // Utils_Functions.getCurrentDate().
                String SchemeCode = Utils_Functions.getCurrentDate();
                String DateTenure = Utils_Functions.getCurrentDate();
                Utils.buySellRequestEvent(Amount, "", "", "SHRIRAM TRANSPORT FIXED DEPOSIT SCHEME",
                        Sub_Broker_Code, "", CustomerReferenceId, SchemeCode, DateTenure, ((FDStepsActivity) mActivity).LoginRole, 0,
                        "https://api.investapp.example/api/GetPaymentStatus", mActivity.getLocalClassName(), "Buy Shriram FD",
                        "", "", "", "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONObject paramObject = new JSONObject();
            paramObject.put("FDCustomerId", FDCustomerId);
            paramObject.put("CustomerReferenceId", CustomerReferenceId);
            fdInterface.resultApi(paramObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setApi(FDInterface api) {
        this.fdInterface = api;
    }

    /**
     * Fills the scheme name, rating and logo from FDStepsActivity's static data, then rebuilds the
     * address-proof options. It needs onActivityCreated to have run with a view; before that, the
     * first view access throws and the catch leaves the screen unfilled. Glide shows a placeholder
     * while loading and ic_image_error on failure.
     */
    public void stepThree() {
        try {
            if (FDStepsActivity.schemeName != null && !TextUtils.isEmpty(FDStepsActivity.schemeName)) {
                txt_scheme_name_fd.setText(FDStepsActivity.schemeName);
            }

            if (FDStepsActivity.rating != null && !TextUtils.isEmpty(FDStepsActivity.rating)) {
                txt_rating.setText(FDStepsActivity.rating);
            }

            if (FDStepsActivity.startWorkFlowResponse.getWorkflow().getImageLink() != null && !TextUtils.isEmpty(FDStepsActivity.startWorkFlowResponse.getWorkflow().getImageLink())) {
                Glide.with(mActivity).load(FDStepsActivity.startWorkFlowResponse.getWorkflow().getImageLink()).apply(new RequestOptions().placeholder(Utility.GlideIcon()).error(R.drawable.ic_image_error)).into(img_logo);
            }

            docType.clear();
            // The PAN slot shows when the form has field 50299 anywhere in its list.
            ll_pan_ui.setVisibility(View.GONE);
            for (int i = 0; i < FDStepsActivity.getNextFormResponse2.getForm().getFormFieldModel().size(); i++) {
                // docType is cleared above, so calling stepThree again does not duplicate options;
                // a field 50298 listed twice would still add its options twice.
                if (FDStepsActivity.getNextFormResponse2.getForm().getFormFieldModel().get(i).getFormFieldID() == 50298) {
                    docType.addAll(FDStepsActivity.getNextFormResponse2.getForm().getFormFieldModel().get(i).getFormFieldOptionsModel().getOptions());
                }

                if (FDStepsActivity.getNextFormResponse2.getForm().getFormFieldModel().get(i).getFormFieldID() == 50299) {
                    ll_pan_ui.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in this order and stop at the first failure, showing its message: a type is
     * picked; for "Aadhar Card", front and back files exist; for "Driving Licence" and "Voter Id",
     * whose image goes in 50299, the front file exists; then a PAN file exists when the PAN
     * section is visible. A file rejected for size counts as missing.
     */
    private boolean validated() {
        if (TextUtils.isEmpty(txt_address_proof_type.getText().toString())) {
            txt_address_proof_type.requestFocus();
            Utility.showDialogValidation(mActivity, getString(R.string.please_select_document_type));
            return false;
        }

        // The type text is compared case-insensitively with this exact spelling, so it has to
        // match the option text that comes from the form.
        if (txt_address_proof_type.getText().toString().equalsIgnoreCase("Aadhar Card") && aadhaar_front_file == null) {
            Utility.showDialogValidation(mActivity, getString(R.string.please_upload_front_image_of_aadhar));
            return false;
        }

        if (txt_address_proof_type.getText().toString().equalsIgnoreCase("Aadhar Card") && aadhaar_back_file == null) {
            Utility.showDialogValidation(mActivity, getString(R.string.please_upload_back_image_of_aadhar));
            return false;
        }

        if ((txt_address_proof_type.getText().toString().equalsIgnoreCase("Driving Licence") || txt_address_proof_type.getText().toString().equalsIgnoreCase("Voter Id")) && aadhaar_front_file == null) {
            Utility.showDialogValidation(mActivity, getString(R.string.please_upload_address_proof, txt_address_proof_type.getText().toString()));
            return false;
        }

        if (ll_pan_ui.getVisibility() == View.VISIBLE) {
            if (pan_file == null) {
                Utility.showDialogValidation(mActivity, getString(R.string.please_upload_pan_proof));
                return false;
            }
        }

        return true;
    }

    /**
     * Shows list_array in a bottom sheet titled Message. Picking an option makes it the
     * address-proof type and resets all three slots, so images chosen for the previous type have
     * to be attached again.
     */
    private void bottomSheetDialogFrequency(Activity mActivity, TextView text_view, List<Option> list_array, String Message, int i) {
        try {

            Dialog dialog = new Dialog(mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.row_bottom_sheet);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(wlp);

            TextView txt_label = dialog.findViewById(R.id.label);
            txt_label.setText(Message);

            RecyclerView recycler_view_list = dialog.findViewById(R.id.rv_dropdown);
            RecyclerViewDropDownAdapter drop_adapter = new RecyclerViewDropDownAdapter(mActivity, list_array, position -> {
                if (list_array != null && list_array.size() > 0) {
                    // Files and URIs are cleared and the tick icons hidden, so validated()
                    // requires fresh uploads for the new type.
                    aadhaar_front_file = null;
                    aadhaar_back_file = null;
                    pan_file = null;
                    pan_imageUri = null;
                    aadhaar_front_imageUri = null;
                    aadhaar_back_imageUri = null;
                    img_Aadhaar_front.setVisibility(View.GONE);
                    img_Aadhaar_back.setVisibility(View.GONE);
                    img_pan.setVisibility(View.GONE);
                    show_doc.setVisibility(View.VISIBLE);
                    text_view.setText(list_array.get(position).getText());
                    // For Aadhar Card the front slot is labelled Aadhaar Front and the back row is
                    // shown. Any other type reuses the front slot under its own name, with the
                    // back row hidden.
                    if (list_array.get(position).getText().equalsIgnoreCase("Aadhar Card")) {
                        txtx_name27.setText("Aadhaar Front");
                        ll_aadhaar_back.setVisibility(View.VISIBLE);
                    } else {
                        ll_aadhaar_back.setVisibility(View.GONE);
                        txtx_name27.setText(list_array.get(position).getText());
                    }
                    dialog.dismiss();
                }
            });

            recycler_view_list.setLayoutManager(new LinearLayoutManager(mActivity));
            recycler_view_list.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
            recycler_view_list.setItemAnimator(new DefaultItemAnimator());
            recycler_view_list.setAdapter(drop_adapter);

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
