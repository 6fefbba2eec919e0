package com.ralvodex.production.offline;

import com.ralvodex.production.Gallery;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.canhub.cropper.CropImageActivity;
import com.ralvodex.production.R;
import com.ralvodex.production.activity.OfflineReportActivity;
import com.ralvodex.production.activity.OfflineTransactionActivity;
import com.ralvodex.production.server.BackendServer;
import com.ralvodex.production.server.SignIn;
import com.ralvodex.production.server.Wait;
import com.rey.material.widget.Spinner;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: drives the offline transaction form and its dialogs as a user would. */
final class OfflineScreens {
    /** The phone's shared storage, one for the run (FileProvider keeps the roots it first saw). */
    private static final java.io.File STORAGE = new java.io.File(System.getProperty("java.io.tmpdir"), "offline-sdcard-" + System.nanoTime());

    private OfflineScreens() {
    }

    /** Starts the backend replacement and signs the demo partner in; answers the partner code. */
    static String signIn() throws Exception {
        BackendServer.startForApp();
        return SignIn.store(RuntimeEnvironment.getApplication());
    }

    /** Opens the form and waits for its lists: brokers, clients, products and statuses. */
    static OfflineTransactionActivity openForm() {
        OfflineTransactionActivity a = Robolectric.buildActivity(OfflineTransactionActivity.class).setup().get();
        Wait.until(() -> count(a, R.id.sp_status) > 1 && count(a, R.id.sp_product) > 1
                && ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter() != null);
        return a;
    }

    static int count(Activity a, int spinner) {
        SpinnerAdapter adapter = ((Spinner) a.findViewById(spinner)).getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The texts a spinner offers. */
    static String items(Activity a, int spinner) {
        Spinner s = a.findViewById(spinner);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            sb.append(i == 0 ? "" : "|").append(((TextView) s.getAdapter().getView(i, null, s).findViewById(R.id.row_spn_tv)).getText());
        }
        return sb.toString();
    }

    /** Picks the spinner row showing that text. */
    static void pick(Activity a, int spinner, String text) {
        Spinner s = a.findViewById(spinner);
        String[] all = items(a, spinner).split("\\|");
        for (int i = 0; i < all.length; i++) {
            if (all[i].equals(text)) {
                s.setSelection(i);
                return;
            }
        }
        throw new AssertionError(text + " not in " + items(a, spinner));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return text(a.findViewById(android.R.id.content), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into the client search and taps the first row shown, then waits for the prefill. */
    static void pickClient(OfflineTransactionActivity a, String search) {
        type(a, R.id.edt_client_name, search);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, rv.getVisibility());
        layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Wait.answered();
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1));
    }

    /** The message of the newest validation dialog. */
    static String lastMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    /** Submits and answers the validation message it shows. */
    static String submit(Activity a) {
        ShadowAlertDialog.reset();
        a.findViewById(R.id.card_lyt_buy_now).performClick();
        Wait.answered();
        return lastMessage();
    }

    /** The colour at the centre of a placeholder image (kyc_correct green, kyc_incorrect red, ic_right_tick green). */
    static int colour(Drawable d) {
        if (d == null) return 0;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static int colour(Activity a, int drawable) {
        return colour(a.getDrawable(drawable));
    }

    /** The PAN field's check icon colour, 0 while it has none. */
    static int panIcon(Activity a) {
        return colour(((EditText) a.findViewById(R.id.edt_pan_number)).getCompoundDrawables()[2]);
    }

    /** Fills the whole form for the demo partner's first client; the date as given. */
    static void fillForm(OfflineTransactionActivity a, String date, String status) {
        pickClient(a, "priya");
        Wait.until(() -> panIcon(a) != 0);
        pick(a, R.id.sp_product, "Mutual Fund");
        Wait.until(() -> count(a, R.id.sp_company) > 1);
        pick(a, R.id.sp_company, "HDFC Mutual Fund");
        type(a, R.id.edt_tenure, "12");
        type(a, R.id.edt_amount, "25000");
        type(a, R.id.edt_percents, "1.5");
        ((TextView) a.findViewById(R.id.txt_dob)).setText(date);
        pick(a, R.id.sp_status, status);
        type(a, R.id.edt_remark, "Signed form collected");
    }

    /** Lets the camera be asked for and granted, as on a phone with a camera app. */
    static void allowCamera() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA);
        // one shared storage, as on a phone: public Pictures lie under the external storage root
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE.toPath());
        // FileProvider keeps the roots it has read for the JVM's life; drop them, as the storage root moved
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.camera.demo";
        info.activityInfo.name = "com.camera.demo.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), info);
    }

    /**
     * Taps an upload link and takes a photo; the crop screen is asked for that photo at the form's size and answers
     * with a cropped JPEG, as the cropper does (its own screen reads content Uris, which this JVM's module rules block).
     */
    static void photoAndCrop(OfflineTransactionActivity a, int uploadLink) throws Exception {
        a.findViewById(uploadLink).performClick();
        Wait.answered();
        chooseItem("Take Photo");
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        while (camera != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction())) {
            camera = shadowOf(a).getNextStartedActivityForResult();
        }
        android.net.Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        // the identity photo goes to the app's own pictures folder, not the shared one
        java.io.File photoFile = new java.io.File(a.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "AppImages/" + out.getLastPathSegment());
        assertEquals(out, androidx.core.content.FileProvider.getUriForFile(a, a.getPackageName() + ".provider", photoFile));
        try (OutputStream os = new java.io.FileOutputStream(photoFile)) {
            jpeg(1200, 800, os);
        }
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        answerCrop(a, out);
    }

    /** Taps an upload link and picks a picture from the gallery, then the crop screen answers. */
    static void galleryAndCrop(OfflineTransactionActivity a, int uploadLink) throws Exception {
        a.findViewById(uploadLink).performClick();
        Wait.answered();
        chooseItem("Choose from Gallery");
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        java.io.File picture = new java.io.File(STORAGE, "DCIM/receipt.jpg");
        picture.getParentFile().mkdirs();
        try (OutputStream os = new java.io.FileOutputStream(picture)) {
            jpeg(900, 1200, os);
        }
        Gallery.path = picture.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        answerCrop(a, android.net.Uri.fromFile(picture));
    }

    /** The crop screen, asked for the source at the form's size, answers with a cropped JPEG. */
    private static void answerCrop(OfflineTransactionActivity a, android.net.Uri source) throws Exception {
        Wait.answered();
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(source, crop.intent.getParcelableExtra("CROP_IMAGE_EXTRA_SOURCE"));
        java.io.File cropped = new java.io.File(a.getCacheDir(), "cropped_" + System.nanoTime() + ".jpg");
        try (OutputStream os = new java.io.FileOutputStream(cropped)) {
            jpeg(1080, 325, os);
        }
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(cropped)));
    }


    private static void jpeg(int w, int h, OutputStream os) {
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366AA);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
    }

    /** Taps a row of the newest list dialog ("Add Photo!"). */
    static void chooseItem(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = ((androidx.appcompat.app.AlertDialog) d).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                Wait.answered();
                return;
            }
        }
        throw new AssertionError(label);
    }

    /** Submits the filled form and waits for the server's message. */
    static void save(OfflineTransactionActivity a) {
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.card_lyt_buy_now).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof com.ralvodex.production.util.sweet_alert.SweetAlertDialog);
    }

    /** Asks the report for a date range from the form's report dialog; answers the report screen's Intent. */
    static Intent report(OfflineTransactionActivity a, String from, String to) {
        a.findViewById(R.id.txt_edit).performClick();
        View root = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((TextView) root.findViewById(R.id.edt_fromdate)).setText(from);
        ((TextView) root.findViewById(R.id.edt_todate)).setText(to);
        root.findViewById(R.id.tvGenerateReport).performClick();
        return reportStarted(a);
    }

    /** Waits for the report screen's Intent, passing over the camera and crop screens started before it. */
    static Intent reportStarted(Activity a) {
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null && next[0].getComponent() != null
                && OfflineReportActivity.class.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** Sets the date of the newest date-picker fragment with that tag and confirms it. */
    static void chooseDate(FragmentActivity a, String tag, int year, int month0, int day) {
        Wait.answered();
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, f != null && f.getDialog() instanceof DatePickerDialog);
        DatePickerDialog d = (DatePickerDialog) f.getDialog();
        d.updateDate(year, month0, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.answered();
    }
}
