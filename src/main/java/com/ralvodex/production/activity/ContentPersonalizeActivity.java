/*
 * Shows one content item and lets the user share it. The item is either an image loaded from a URL
 * or a video opened through a play button. The launch intent decides the route. A notification
 * "payLoad" and the "SIGNATURE" type both call getContentSignatured, and
 * parseContentPersonalizedJson turns that response into an image URL for setImage_Text; the
 * "NORMAL" type builds the URL straight from static Constants fields. setImage_Text stores the
 * loaded bitmap in the static field that share taps save to the media store and send through a
 * chooser. Request inputs and parsed results travel through static fields in Constants and
 * UtilsJson, so the broker id and name must be read before getBundle runs.
 */
package com.ralvodex.production.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodex.production.R;
import com.ralvodex.production.common.CommonKeyUtility;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.model.DeviceInfo;
import com.ralvodex.production.util.Constants;
import com.ralvodex.production.util.Utility;
import com.ralvodex.production.util.Utils;
import com.ralvodex.production.util.UtilsJson;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import e.c.a.ZoomTouchListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is split between instance fields and static Constants and UtilsJson fields, which
 * any earlier screen or visit may already have set.
 */
public class ContentPersonalizeActivity extends BaseActivity {
    Context mContext;
    String strImgPath;
    /**
     * Cached launch intent; onBackPressed reads it again to tell whether the screen was opened
     * from a notification.
     */
    Intent intent;
    /**
     * Launch extras, which may be null; every branch of getBundle reads its keys from here.
     */
    Bundle mBundle;

    /**
     * Shared by both share-tap listeners, so the one-second debounce holds whichever listener is
     * installed; at 0, elapsed time since boot makes the first tap pass.
     */
    private long mLastClickTime = 0;

    /**
     * The image loaded on this screen, which share taps read. Static, and cleared when the screen
     * opens, so an earlier visit's image is never shared for this content.
     */
    public static Bitmap bitmap = null;

    /**
     * Set only in the SIGNATURE branch, where it can become null when the key is absent; the play
     * button passes it on unchanged as "url".
     */
    String videoPath = "";

    @BindView(R.id.tv_toolbar_contentpersonalize)
    TextView tv_toolbar_contentpersonalize;

    @BindView(R.id.pb_content_detail)
    ProgressBar pb_content_detail;

    @BindView(R.id.rl_back_contentpersonalize)
    RelativeLayout rl_back_contentpersonalize;

    @BindView(R.id.iv_contentfull)
    ImageView iv_contentfull;

    @BindView(R.id.iv_share_personalized)
    ImageView iv_share_personalized;

    @BindView(R.id.sv_content_detail)
    ScrollView sv_content_detail;

    @BindView(R.id.cv_content_personalize)
    CardView cv_content_personalize;

    @BindView(R.id.tv_content_title)
    TextView tv_content_title;

    @BindView(R.id.tv_content_description)
    TextView tv_content_description;

    @BindView(R.id.btnPlay)
    ImageView btnPlay;

    Handler handler;

    /**
     * Order matters: the layout must exist before ButterKnife binds views, and networking must be
     * initialised before getBundle can start a request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contentpersonalize_activity);
        mContext = this;
        strImgPath = "";
        bitmap = null;
        // Binds the annotated views, which initContentShare then uses at once.
        ButterKnife.bind(this);
        AndroidNetworking.initialize(this.getApplicationContext());
        Utils.showLog("Open_ContentPersonalizeActivity ", "OK");
        initContentShare();
    }

    /**
     * Reads broker data, shows the progress bar, routes on the launch extras, then wires back and
     * play.
     */
    private void initContentShare() {

        // Built with no checks enabled, so this policy replaces any VM policy set earlier and no
        // VM-policy violations are reported from here on.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        intent = getIntent();
        mBundle = getIntent().getExtras();

        // Must run before getBundle, because getContentSignatured reads GETSUBBROKERID and
        // GETBROKERNAME as request parameters.
        Constants.GETSUBBROKERID = SharedPrefrenceDataMethods.getSubBrokerID("SubBrokerId", mContext);
        Utils.showLog("GETSUBBROKERID ", Constants.GETSUBBROKERID);


        Constants.GETBROKERNAME = SharedPrefrenceDataMethods.getSubBrokerName("SUBBROKER NAME", mContext);
        Utils.showLog("GETBROKERNAME ", Constants.GETBROKERNAME);

        // Stays visible until an image loads or fails, a video path is found, or the request
        // errors; branches that reach none of these leave it showing.
        pb_content_detail.setVisibility(View.VISIBLE);


        getBundle();


        // Routed through onBackPressed so that a notification launch ends on the dashboard.
        rl_back_contentpersonalize.setOnClickListener(v -> onBackPressed());

        tv_toolbar_contentpersonalize.setText("PERSONALIZE");


        // Reads the static title and description at tap time; on the notification route videoPath
        // is still "", so an empty url is passed.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ContentPersonalizeActivity.this, VideoPlayerActivity.class);
                intent.putExtra("url", videoPath);
                intent.putExtra("Title", Constants.GETTITLE);
                intent.putExtra("Desc", Constants.GETDESCRIPTION);
                startActivity(intent);


            }
        });
    }

    /**
     * Chooses the route by whether a "payLoad" extra exists. The outer catch only prints
     * exceptions, so a null mBundle on the adapter route or a missing KEY_TYPE value ends
     * processing with the progress bar still visible.
     */
    private void getBundle() {
        try {
            if (intent.hasExtra("payLoad")) {

                Utils.showLog("CONTENTdata_fromNotification ", "OK");

                DeviceInfo deviceInfo = Utility.getDeviceInfo(this);

                if (mBundle != null) {
                    // The payload must be present and must not be the literal text "null" before
                    // it is parsed.
                    if (mBundle.getString("payLoad") != null) {

                        if (!mBundle.getString("payLoad").equals("null")) {

                            try {
                                // Malformed JSON is caught by the inner catch below, and then
                                // nothing is fetched.
                                JSONObject jobj_KEY_PAYLOAD = new JSONObject(Objects.requireNonNull(mBundle.getString("payLoad")));

                                // Payloads without NotificationId are ignored entirely: no event,
                                // no read call, no fetch.
                                if (jobj_KEY_PAYLOAD.has("NotificationId")) {

                                    try {
                                        // optInt gives 0 when NotificationId is missing or not a
                                        // number, so "0" is sent; a failure here is caught so that
                                        // the read call below still runs.
                                        Utils.notificationClickedEvent(jobj_KEY_PAYLOAD.optString("ActionType"), String.valueOf(jobj_KEY_PAYLOAD.optInt("NotificationId")), jobj_KEY_PAYLOAD.optString("Title"), deviceInfo.getDeviceId(), ContentPersonalizeActivity.class.getSimpleName());

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    CommonKeyUtility.readNotificationCall("ContentActivity", deviceInfo.getDeviceId(), "READ", jobj_KEY_PAYLOAD);


                                    // Without CustomNumber, GETCONTENTID keeps whatever value the
                                    // static field already held, and that value is requested.
                                    if (jobj_KEY_PAYLOAD.has("CustomNumber")) {
                                        Constants.GETCONTENTID = jobj_KEY_PAYLOAD.optString("CustomNumber");
                                        Utils.showLog("GETCONTENTID ", Constants.GETCONTENTID);
                                    }

                                    if (jobj_KEY_PAYLOAD.has("Title")) {
                                        Constants.GETTITLE = jobj_KEY_PAYLOAD.optString("Title");
                                        Utils.showLog("GET_TITLE ", Constants.GETTITLE);
                                        tv_content_title.setText(Constants.GETTITLE);

                                    }

                                    if (jobj_KEY_PAYLOAD.has("Body")) {
                                        Constants.GETDESCRIPTION = jobj_KEY_PAYLOAD.optString("Body");
                                        Utils.showLog("GET_Body ", Constants.GETDESCRIPTION, "", "");

                                        tv_content_description.setText(Constants.GETDESCRIPTION);


                                    }


                                    // Runs after the title and description are set, so the request
                                    // uses this payload's content id.
                                    getContentSignatured();


                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            } else {

                Utils.showLog("CONTENTdata_from_ContentActivity_adapter ", "OK", "", "");

                if (mBundle.containsKey("KEY_TYPE")) {


                    // Compared case-insensitively, so "normal" also matches; a null value makes
                    // requireNonNull throw into the outer catch.
                    if (Objects.requireNonNull(mBundle.getString("KEY_TYPE")).equalsIgnoreCase("NORMAL")) {

                        Utils.showLog("CONTENTdata ", "mBundle.getString_KEY_TYPE -> NORMAL");

                        // GETFILEPATH is not set on this route; the URL uses whatever value that
                        // static field already holds.
                        Constants.GETCONTENTPATH = getIntent().getStringExtra("KEY_CONTENTPATH");

                        Utils.showLog("GETCONTENTPATH ", Constants.GETCONTENTPATH + Constants.GETFILEPATH);


                        setImage_Text(Constants.GETCONTENTPATH + Constants.GETFILEPATH);


                        // Installed before the image arrives; taps do nothing until
                        // onResourceReady has set bitmap.
                        iv_share_personalized.setOnClickListener(v -> {

                            // Ignore repeated taps within one second
                            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                                Utils.showLog("Print", "Prevent");
                            } else {
                                Utils.showLog("Print", "Click");
                                mLastClickTime = SystemClock.elapsedRealtime();

                                if (bitmap != null) {

                                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                    // Writes the bitmap into the shared image store and returns a
                                    // content URI string, or null on failure; the current time in
                                    // the title keeps repeated shares apart.
                                    String path = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, "Title_" + Calendar.getInstance().getTime(), null);
                                    // If the insert fails, the tap ends silently with no error
                                    // shown.
                                    if (path != null && !TextUtils.isEmpty(path)) {
                                        Uri uri = Uri.parse(path);
                                        if (uri != null) {

                                            Utils.showLog("getShareText", " --> " + Utility.getShareText(Constants.GETTITLE, mActivity));

                                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                            // NEW_TASK lets the chooser start as its own task, and
                                            // the read grant lets the receiving app open the
                                            // inserted image's URI.
                                            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            // The share text is built from the current static
                                            // title.
                                            sendIntent.putExtra(Intent.EXTRA_TEXT, Utility.getShareText(Constants.GETTITLE, mActivity));
                                            sendIntent.setType("image/*");
                                            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                            startActivity(Intent.createChooser(sendIntent, "Share Image"));


                                        }
                                    }

                                }


                            }
                        });
                    } else if (Objects.requireNonNull(mBundle.getString("KEY_TYPE")).equalsIgnoreCase("SIGNATURE")) {
                        // The SIGNATURE route overwrites the static content fields below;
                        // getContentSignatured and the play button read them later.
                        Utils.showLog("CONTENTdata ", "mBundle.getString_KEY_TYPE -> SIGNATURE");


                        Constants.GETCONTENTID = mBundle.getString("KEY_CONTENTID");
                        Utils.showLog("GETCONTENTID ", Constants.GETCONTENTID);

                        Constants.GETFILEPATH = mBundle.getString("KEY_FILEPATH");
                        Utils.showLog("GETFILEPATH ", Constants.GETFILEPATH);

                        Constants.GETTITLE = mBundle.getString("KEY_TITLE");
                        Utils.showLog("GETTITLE ", Constants.GETTITLE);

                        Constants.GETDESCRIPTION = mBundle.getString("KEY_DESCRIPTION");
                        Utils.showLog("GETDESCRIPTION ", Constants.GETDESCRIPTION);

                        tv_content_title.setText(Constants.GETTITLE);
                        tv_content_description.setText(Constants.GETDESCRIPTION);


                        // When a video path is present, the title, description and play button
                        // are shown and no signed image is requested. The fetch happens only when
                        // there is no video.
                        videoPath = mBundle.getString("KEY_VIDEO_PATH");

                        // Null or empty counts as no video, which leads to the signed-image fetch.
                        if (videoPath != null && !videoPath.isEmpty()) {

                            btnPlay.setVisibility(View.VISIBLE);
                            pb_content_detail.setVisibility(View.GONE);
                            sv_content_detail.setVisibility(View.VISIBLE);


                        } else {

                            btnPlay.setVisibility(View.GONE);
                            getContentSignatured();
                        }


                    } else {
                        // Any other KEY_TYPE is only logged, and the progress bar stays visible.
                        Utils.showLog("CONTENTdata_from_ContentActivity ", "Bundle_NULL");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the primary external app-files directory when external storage is mounted, otherwise
     * the internal files directory.
     */
    public static String getRootDirPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = ContextCompat.getExternalFilesDirs(context.getApplicationContext(), null)[0];

            Utils.showLog("Root_file ", "ok");
            return file.getAbsolutePath();
        } else {

            Utils.showLog("Root_context ", "ok");
            return context.getApplicationContext().getFilesDir().getAbsolutePath();
        }
    }


    /**
     * Memory and disk caching are both off, so each call downloads the URL again. Both listener
     * methods return false, so Glide still puts the result or placeholder into iv_contentfull. The
     * lint suppression covers the touch listener added on success.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setImage_Text(String url) {
        try {

            Utils.showLog("setImage_Text ", "url -> " + url);

            Glide.with(mContext)
                    .load(url).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Utils.showLog("Content_detail", "onLoadFailed ");
                            // On failure the share icon is hidden, so no share of this content is
                            // offered; the scroll view is not made visible here.
                            pb_content_detail.setVisibility(View.GONE);
                            iv_share_personalized.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Utils.showLog("Content_detail", "onResourceReady ");

                            // Keeps the decoded bitmap in the static field that both share
                            // listeners read.
                            bitmap = ((BitmapDrawable) drawable).getBitmap();


                            pb_content_detail.setVisibility(View.GONE);
                            sv_content_detail.setVisibility(View.VISIBLE);
                            iv_share_personalized.setVisibility(View.VISIBLE);
                            // Zooming is attached only after a successful load, so it never acts
                            // on the placeholder.
                            iv_contentfull.setOnTouchListener(new ZoomTouchListener(iv_contentfull.getContext()));
                            return false;
                        }
                    })
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .placeholder(R.mipmap.ralvodex_app_icon)).into(iv_contentfull);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The JSON body is never sent; it is used only for logs and error capture. The request is a
     * GET whose {contentId}, {brokerCode} and {userName} placeholders are filled by
     * addPathParameter. Success goes to parseContentPersonalizedJson; errors hide progress and are
     * recorded.
     */
    private void getContentSignatured() {
        Utils.showLog("getContentSignatured ", "OK  contentId-> " + Constants.GETCONTENTID + ", brokerCode-> " + Constants.GETSUBBROKERID + ", userName-> " + Constants.GETBROKERNAME);

        JSONObject jsonObjectRequestBody = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null static field is simply
            // missing from the captured body.
            jsonObjectRequestBody.put("contentId", Constants.GETCONTENTID);
            jsonObjectRequestBody.put("brokerCode", Constants.GETSUBBROKERID);
            jsonObjectRequestBody.put("userName", Constants.GETBROKERNAME);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String url = "https://api.broker-portal.example/api/GenerateImageWithSignatureStamping?contentId={contentId}&brokerCode={brokerCode}&userName={userName}";

        AndroidNetworking.get(url)
                .addPathParameter("contentId", Constants.GETCONTENTID)
                .addPathParameter("brokerCode", Constants.GETSUBBROKERID)
                .addPathParameter("userName", Constants.GETBROKERNAME)
                .setPriority(Priority.MEDIUM)
                .setOkHttpClient(Utility.getOkHttpClient())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.showLog("Raw_Response_SignaturedImg ", response.toString());
                        parseContentPersonalizedJson(response.toString(), jsonObjectRequestBody, "getContentSignatured", url);

                    }

                    @Override
                    public void onError(ANError error) {
                        // Both the dialog and the inline progress bar are hidden, so a failed
                        // request leaves no spinner.
                        hideProgressDialog();
                        pb_content_detail.setVisibility(View.GONE);
                        if (error != null) {
                            if (error.getMessage() != null) {
                                // Only a peer-verification SSL failure shows the network dialog;
                                // other errors are only logged and captured.
                                if (error.getMessage().contains("javax.net.ssl.SSLPeerUnverifiedException")) {
                                    Utility.showDialogValidation(mActivity, mActivity.getString(R.string.error_network));
                                }
                                Utils.showLog("Raw_Response_Error ", error.getMessage());

                                Utils.captureErrorResponse(ContentPersonalizeActivity.class.getSimpleName(), jsonObjectRequestBody.toString(),
                                        error.getMessage(), "getContentSignatured", url);
                            }
                        }

                    }
                });


    }

    /**
     * Expects "Response" with status_code and status, and at top level "PathInfo" with path
     * fields, plus "FileName" and an optional "VideoPath". Results go into static UtilsJson
     * fields. Success then installs the share listener and loads signature path plus file name.
     */
    private void parseContentPersonalizedJson(String response, JSONObject jObj_Request, String methodName,
                                              String url) {

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("Response")) {

                // Keeps the raw "Response" text; optJSONObject below gives null when it is not an
                // object, and the next line's NPE then goes to the outer catch.
                UtilsJson.strJson_Response = jsonObject.optString("Response");
                JSONObject obj_Response = jsonObject.optJSONObject("Response");
                Utils.showLog("obj_Response ", obj_Response.toString());

                // If status_code or status is absent, the static field keeps the previous
                // response's value, and that value is checked below.
                if (obj_Response.has("status_code")) {
                    UtilsJson.strJson_Res_status_code = obj_Response.optString("status_code");
                    Utils.showLog("Res_status_code ", UtilsJson.strJson_Res_status_code);
                }

                if (obj_Response.has("status")) {
                    UtilsJson.strJson_Res_status = obj_Response.optString("status");
                    Utils.showLog("Res_status ", UtilsJson.strJson_Res_status);
                }

                // Both must match case-insensitively: "200" and "Success" pass, while "201" takes
                // the else branch, which captures the error, hides progress and shows a toast.
                if ((UtilsJson.strJson_Res_status_code.equalsIgnoreCase("200")) && (UtilsJson.strJson_Res_status.equalsIgnoreCase("success"))) {

                    if ((UtilsJson.strJson_Res_status_code.equalsIgnoreCase("200")) && (UtilsJson.strJson_Res_status.equalsIgnoreCase("success"))) {

                        // If PathInfo or FileName is missing, nothing further happens and the
                        // progress bar stays visible.
                        if (jsonObject.has("PathInfo")) {
                            JSONObject jobj_PathInfo = jsonObject.optJSONObject("PathInfo");
                            Utils.showLog("jobj_PathInfo ", jobj_PathInfo.toString());

                            if (jobj_PathInfo.has("ContentPath")) {
                                UtilsJson.strJson_PathInfo_ContentPath = jobj_PathInfo.optString("ContentPath");
                                Utils.showLog("PathInfo_ContentPath ", UtilsJson.strJson_PathInfo_ContentPath);
                            }

                            if (jobj_PathInfo.has("ContentThumbnailPath")) {
                                UtilsJson.strJson_PathInfo_ContentThumbnailPath = jobj_PathInfo.optString("ContentThumbnailPath");
                                Utils.showLog("PathInfo_ContentThumbnailPath ", UtilsJson.strJson_PathInfo_ContentThumbnailPath);
                            }
                            if (jobj_PathInfo.has("ContentSignaturePath")) {
                                UtilsJson.strJson_PathInfo_ContentSignaturePath = jobj_PathInfo.optString("ContentSignaturePath");
                                Utils.showLog("PathInfo_ContentSignaturePath ", UtilsJson.strJson_PathInfo_ContentSignaturePath);
                            }

                            // FileName is required both for installing the share listener and for
                            // building the image URL.
                            if (jsonObject.has("FileName")) {
                                UtilsJson.strJson_FileName = jsonObject.optString("FileName");
                                Utils.showLog("FileName ", UtilsJson.strJson_FileName);


                                // Replaces any earlier share listener. It saves the image the same
                                // way as the NORMAL route, but adds the response's VideoPath to
                                // the text.
                                iv_share_personalized.setOnClickListener(v -> {

                                    // Ignore repeated taps within one second
                                    if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                                        Utils.showLog("Print", "Prevent");
                                    } else {
                                        Utils.showLog("Print", "Click");
                                        mLastClickTime = SystemClock.elapsedRealtime();

                                        if (bitmap != null) {

                                            String path = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, "Title_" + Calendar.getInstance().getTime(), null);
                                            if (path != null && !TextUtils.isEmpty(path)) {
                                                Uri uri = Uri.parse(path);
                                                if (uri != null) {

                                                    String shareLink = Utility.getShareText(Constants.GETTITLE, mActivity);

                                                    Utils.showLog("getShareText", " --> " + Utility.getShareText(Constants.GETTITLE, mActivity));
                                                    // optString returns "" for a missing key, so
                                                    // emptiness alone decides whether the link is added.
                                                    if (jsonObject.optString("VideoPath") != null && !jsonObject.optString("VideoPath").isEmpty()) {

                                                        // For example, text "Title link" and VideoPath
                                                        // "v.mp4" give "Title link\nv.mp4".
                                                        shareLink = shareLink + "\n" + jsonObject.optString("VideoPath");

                                                    }


                                                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
                                                    sendIntent.setType("image/*");
                                                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                                    startActivity(Intent.createChooser(sendIntent, "Share Image"));


                                                }
                                            }

                                        }


                                    }
                                });


                                setImage_Text(UtilsJson.strJson_PathInfo_ContentSignaturePath + UtilsJson.strJson_FileName);


                            }
                        }


                    } else {
                        Utils.captureErrorResponse(ContentPersonalizeActivity.class.getSimpleName(), jObj_Request.toString(),
                                jsonObject.toString(), methodName, url);
                    }

                } else {

                    // A non-success status is recorded with the full response, and the user is
                    // asked to try again.
                    Utils.captureErrorResponse(ContentPersonalizeActivity.class.getSimpleName(), jObj_Request.toString(),
                            jsonObject.toString(), methodName, url);
                    pb_content_detail.setVisibility(View.GONE);
                    Toast.makeText(mContext, "Please try again", Toast.LENGTH_SHORT).show();

                }
            }

        } catch (Exception e) {

            // Parse failures and null PathInfo or Response objects end here and are captured with
            // the exception message; the progress bar is not hidden on this path.
            e.printStackTrace();
            Utils.captureErrorResponse(ContentPersonalizeActivity.class.getSimpleName(), jObj_Request.toString(),
                    e.getMessage(), methodName, url);

        }
    }

    /**
     * The normal back action runs first; a notification launch then also opens the dashboard and
     * closes this task's stack.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        if (intent.hasExtra("payLoad")) {
            Intent intent = new Intent(mContext, DashBoardActivity.class);
            startActivity(intent);
            // finishAffinity closes this activity and the ones beneath it in its task, so going
            // back does not return to what lay under the notification-opened screen.
            finishAffinity();
        }
    }
}
