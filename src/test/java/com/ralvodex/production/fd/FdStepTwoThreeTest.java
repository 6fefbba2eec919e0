/*
 * Drives the fixed-deposit flow from step two through payment for a client whose KYC is not on
 * file, which the activity builds as four pager pages. Each test first calls toStepTwo, which
 * opens the flow and buys a deposit on page 0, so that page 1 holds the prefilled details.
 * fillStepTwo then completes page 1 through the country, state and city cursor suggestions, the
 * IFSC suggestion list and the bank lookup. The tests share the flow field, and close uses it
 * after each test to let pending replies settle and leave the activity. Uploads on page 2 go
 * through the "Add Photo!" chooser, a camera or gallery result and the crop screen, before the
 * confirmation sheet, the web payment page and the result on page 3.
 */
package com.ralvodex.production.fd;

import com.ralvodex.production.Gallery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.production.R;
import com.ralvodex.production.server.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.canhub.cropper.CropImageActivity;

import java.io.File;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Step two (prefill, checks, IFSC suggestions, bank lookup) and step three on a 4-step workflow. */
@RunWith(RobolectricTestRunner.class)
public class FdStepTwoThreeTest {
    /**
     * Set by toStepTwo and read by every helper; it stays null when a test fails before the flow
     * opens, which close checks.
     */
    private FdFlow flow;

    @After
    public void close() {
        // Lets pending replies settle before the activity closes, so no late reply reaches the
        // next test.
        Wait.answered();
        // Leaves the activity through its own back handling only when it is not already finishing;
        // the null check covers a test that failed before toStepTwo.
        if (flow != null && !flow.activity.isFinishing()) flow.activity.backActivity();
    }

    /** Opens the flow for the client without KYC on file (4 steps) and buys a deposit on step one. */
    private void toStepTwo() throws Exception {
        // The next assertion checks that this client gets the four-page flow, which the page
        // indices 0 to 3 used below rely on.
        flow = FdFlow.open("CL1002", "JO");
        assertEquals(4, flow.activity.fragments.length);
        FdFlowPaymentTest.chooseDeposit(flow, "50000", 0, "36");
        // Buy Now is tapped only after the maturity text shows the chosen amount, so the tap never
        // acts on a half-filled page 0.
        Wait.until(() -> flow.text(0, R.id.txt_maturity_amount).equals("Rs. 50000.00"));
        flow.click(0, R.id.card_lyt_buy_now);
        // Page 1 counts as ready only once it is current and its first name is prefilled, since
        // the prefill arrives after the page is shown.
        Wait.until(() -> flow.activity.view_pager.getCurrentItem() == 1 && flow.text(1, R.id.edt_first_name).equals("Vikram"));
    }

    /**
     * Finds the suggestion whose CursorAdapter string equals name and fires the field's item-click
     * listener at that position, as a tap would. The view arguments are null, so the listener has
     * only the position to go on. An empty list or no matching row ends in an AssertionError.
     */
    private void pick(AutoCompleteTextView field, String name) {
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            android.database.Cursor c = (android.database.Cursor) field.getAdapter().getItem(i);
            if (field.getAdapter() instanceof android.widget.CursorAdapter
                    && ((android.widget.CursorAdapter) field.getAdapter()).convertToString(c).toString().equals(name)) {
                // The position is passed as both the position and the id.
                field.getOnItemClickListener().onItemClick(null, null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not suggested");
    }

    /** Fills what the client's record lacks: email, address (from the suggestions), nominee and bank. */
    private void fillStepTwo() {
        // The joint holder name is filled here too, so a joint title picked later passes the step.
        flow.type(1, R.id.edt_joint_holder_name, "Meera Nair");
        flow.type(1, R.id.edt_address_line1, "4 Park Street");
        flow.type(1, R.id.edt_area, "Bandra");
        // Country, state and city are chosen from their suggestion lists, in this order, rather
        // than typed.
        pick(flow.page(1).findViewById(R.id.edt_country), "India");
        pick(flow.page(1).findViewById(R.id.edt_state), "Maharashtra");
        pick(flow.page(1).findViewById(R.id.edt_city), "Mumbai");
        flow.type(1, R.id.edt_pinCode, "400050");
        flow.type(1, R.id.edt_account_number, "000401234567");
        TextView ifsc = flow.page(1).findViewById(R.id.edt_ifsc_number);
        // A synthetic ACTION_DOWN at (0,0) stands for the user touching the field before typing,
        // as the unknown-prefix case in the first test does too.
        ifsc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        flow.type(1, R.id.edt_ifsc_number, "HDFC0000");
        RecyclerView suggestions = flow.page(1).findViewById(R.id.filter_list_0);
        // Waits for the panel to be visible with exactly two rows; the row at index 1 is the one
        // checked and tapped below.
        Wait.until(() -> flow.page(1).findViewById(R.id.filter_list_layout_0).getVisibility() == View.VISIBLE
                && suggestions.getAdapter().getItemCount() == 2);
        assertEquals("HDFC0000124", ((TextView) FdFlow.row(suggestions, 1)).getText().toString());
        // Choosing the row must copy its full 11-character code into the field and hide the panel
        // again.
        FdFlow.tap(suggestions, 1, 0);
        assertEquals("HDFC0000124", flow.text(1, R.id.edt_ifsc_number));
        assertEquals(View.GONE, flow.page(1).findViewById(R.id.filter_list_layout_0).getVisibility());
        // Branch and bank names come from a lookup of the chosen code, so the branch is waited
        // for; the bank name is then expected to be present already.
        Wait.until(() -> flow.text(1, R.id.edt_branch_name).equals("FORT, MUMBAI"));
        assertEquals("HDFC BANK", flow.text(1, R.id.edt_bank_name));
    }

    @Test
    public void stepTwoPrefillSuggestionsAndBankLookup() throws Exception {
        toStepTwo();
        // Prefilled from the form the replacement sent; what is on file is locked.
        assertEquals("Nair", flow.text(1, R.id.edt_last_name));
        assertEquals("03-09-1985", flow.text(1, R.id.edt_dob));
        assertEquals("BCDVN5678L", flow.text(1, R.id.edt_panCard));
        assertEquals("vikram.nair@mail.example", flow.text(1, R.id.edt_email_address));
        // Values on file are locked: the PAN field and the title picker are expected disabled,
        // with the title matching the checked male radio.
        assertFalse(flow.page(1).findViewById(R.id.edt_panCard).isEnabled());
        assertTrue(((android.widget.RadioButton) flow.page(1).findViewById(R.id.radia_male)).isChecked());
        assertEquals("Mr", flow.text(1, R.id.txt_title));
        assertFalse(flow.page(1).findViewById(R.id.txt_title).isEnabled());
        assertEquals("Personal Details", flow.text(1, R.id.txt_que));
        // A joint holding shows the joint rows, and the joint title picker opens.
        assertEquals(View.VISIBLE, flow.page(1).findViewById(R.id.rl_joint_name).getVisibility());
        flow.click(1, R.id.txt_joint_holder_title);
        // The joint title picker is a dialog whose rv_dropdown list must offer four titles before
        // one is picked from it.
        RecyclerView titles = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dropdown);
        assertEquals(4, titles.getAdapter().getItemCount());
        FdFlow.pickInSheet(1, 0);
        assertEquals("Mrs", flow.text(1, R.id.txt_joint_holder_title));

        // An IFSC prefix nobody has: a toast, no list.
        TextView ifsc = flow.page(1).findViewById(R.id.edt_ifsc_number);
        // The same touch comes before typing, so the lookup runs as it does for a real user.
        ifsc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        flow.type(1, R.id.edt_ifsc_number, "ZZZZ0001");
        // The constant is compared first, so a null toast text before any toast has shown just
        // keeps the wait going.
        Wait.until(() -> "No Data found, Try again..!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, flow.page(1).findViewById(R.id.filter_list_layout_0).getVisibility());
        // The page is filled normally only after the empty result, so the valid prefix replaces
        // the unknown one in the same field.
        fillStepTwo();

        // Back goes to step one; the values stay.
        flow.click(1, R.id.card_lyt_back);
        // Back moves the pager to page 0 at once, which the assertion checks without waiting.
        assertEquals(0, flow.activity.view_pager.getCurrentItem());
        // The test returns to page 1 by setting the pager directly; the address must still be
        // there, showing the page kept its views.
        flow.activity.view_pager.setCurrentItem(1);
        assertEquals("4 Park Street", flow.text(1, R.id.edt_address_line1));
    }

    @Test
    public void stepTwoChecks() throws Exception {
        toStepTwo();
        fillStepTwo();
        // Each row holds a field's id name, the value to type and the expected message. A field
        // may appear twice: once empty and once too short. For example, PAN BCDPD has 5 of 10
        // characters and pin 4000 has 4 of 6.
        String[][] checks = {
                {"edt_first_name", "", "Please enter the first name"}, {"edt_last_name", "", "Please enter the last name"},
                {"edt_dob", "", "Please select the date of birth"}, {"edt_panCard", "", "Please enter PAN number"},
                {"edt_panCard", "BCDPD", "Please enter a valid 10 character PAN"}, {"edt_mobile_number", "", "Please enter mobile number"},
                {"edt_mobile_number", "12345", "Please enter a valid mobile number"}, {"edt_email_address", "", "Please enter email address"},
                {"edt_email_address", "anita@", "Please enter a valid email address"},
                {"edt_address_line1", "", "Please enter address line 1"}, {"edt_area", "", "Please enter the area"},
                {"edt_city", "", "Please enter the city"}, {"edt_state", "", "Please enter the state"},
                {"edt_country", "", "Please enter the country"}, {"edt_pinCode", "", "Please enter the pin code"},
                {"edt_pinCode", "4000", "Please enter a 6 digit pin code"}, {"edt_ifsc_number", "", "Please enter the IFSC"},
                {"edt_ifsc_number", "HDFC00", "Please enter an 11 character IFSC"}, {"edt_account_number", "", "Please enter the account number"},
                {"edt_bank_name", "", "Please enter the bank name"}, {"edt_branch_name", "", "Please enter the branch name"}};
        for (String[] check : checks) {
            // The id is resolved from its name at run time so the table can hold plain strings; a
            // misspelt name resolves to 0.
            int id = flow.activity.getResources().getIdentifier(check[0], "id", flow.activity.getPackageName());
            // The valid value is kept and typed back after the check, so each row runs with every
            // other field valid and only its own field wrong.
            String kept = flow.text(1, id);
            flow.type(1, id, check[1]);
            flow.click(1, R.id.card_lyt_buy_now);
            // The message is read straight after the tap without a wait, so these checks show
            // synchronously; the field name labels the failure.
            assertEquals(check[0], check[2], FdFlow.message());
            flow.type(1, id, kept);
        }
        Wait.answered();
        // A step the replacement refuses shows its message and stays: a joint holder title without a name.
        flow.click(1, R.id.txt_joint_holder_title);
        FdFlow.pickInSheet(1, 0);
        flow.type(1, R.id.edt_joint_holder_name, "");
        flow.click(1, R.id.card_lyt_buy_now);
        Wait.until(FdFlow::messageShown);
        assertEquals("Please fill Joint Holder Name", FdFlow.message());
        assertEquals(1, flow.activity.view_pager.getCurrentItem());
        flow.type(1, R.id.edt_joint_holder_name, "Meera Nair");
        // With a name typed, the same tap moves to page 2, and FdFlow.message must be null there.
        flow.click(1, R.id.card_lyt_buy_now);
        Wait.until(() -> flow.activity.view_pager.getCurrentItem() == 2);
        assertNull(FdFlow.message());
    }

    /**
     * Writes a 640x400 solid-colour JPEG at quality 90 and closes the stream, so callers pass a
     * fresh stream and never close it themselves.
     */
    private static void writeJpeg(java.io.OutputStream out) throws Exception {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(640, 400, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(android.graphics.Color.rgb(30, 120, 200));
        b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** Runs the crop screen the page started and hands its result back. */
    private void crop() {
        ShadowActivity host = shadowOf(flow.activity);
        // The crop screen may start some time after the camera or gallery result, so it is awaited
        // with peek, which leaves it queued for the get on the next line.
        Wait.until(() -> host.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = host.getNextStartedActivityForResult();
        // The started Intent is replayed into a real CropImageActivity. Clicking
        // android.R.id.button1 on it finishes it with a result code and Intent, which the host
        // then receives under the original request.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        cropper.findViewById(android.R.id.button1).performClick();
        host.receiveResult(started.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /**
     * Taps an upload slot and answers "Add Photo!": the camera writes its photo into the app's FileProvider file, or the
     * gallery hands a picture; either is cropped.
     */
    private void upload(int slot, boolean camera) throws Exception {
        // slot is the view id of an upload link on page 2.
        flow.click(2, slot);
        androidx.appcompat.app.AlertDialog choose = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 of the chooser takes a photo and position 1 opens the gallery.
        choose.getListView().performItemClick(null, camera ? 0 : 1, camera ? 0 : 1);
        ShadowActivity host = shadowOf(flow.activity);
        ShadowActivity.IntentForResult started = host.getNextStartedActivityForResult();
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
            // The camera is told to write to a content Uri of the app's FileProvider. The test
            // writes its JPEG to the matching file, named by the Uri's last segment, under
            // Pictures/InvestApp in the app's external files.
            android.net.Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.ralvodex.production.provider", out.getAuthority());
            assertTrue(out.getLastPathSegment().endsWith(".jpg"));
            File dir = new File(flow.activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "InvestApp");
            writeJpeg(new java.io.FileOutputStream(new File(dir, out.getLastPathSegment())));
            // RESULT_OK comes with no data, since the photo was already written to the
            // EXTRA_OUTPUT target.
            host.receiveResult(started.intent, Activity.RESULT_OK, null);
            crop();
            return;
        }
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        File picked = new File(flow.activity.getCacheDir(), "picked.jpg");
        writeJpeg(new java.io.FileOutputStream(picked));
        // Gallery.path is set before the result is delivered, so the provider the test registered
        // can serve this file for the returned Uri.
        Gallery.path = picked.getAbsolutePath();
        host.receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        crop();
    }

    @Test
    public void stepThreeUploadsChecksAndPayment() throws Exception {
        toStepTwo();
        fillStepTwo();
        flow.click(1, R.id.card_lyt_buy_now);
        Wait.until(() -> flow.activity.view_pager.getCurrentItem() == 2);
        Wait.until(() -> flow.text(2, R.id.txt_scheme_name_fd).equals("Shriram Transport Fixed Deposit"));
        // The form has 50299 before other fields: the PAN slot shows.
        assertEquals(View.VISIBLE, flow.page(2).findViewById(R.id.ll_pan_ui).getVisibility());
        // Buy Now with no document type chosen fails at once with a message, without any wait.
        flow.click(2, R.id.card_lyt_buy_now);
        assertEquals("Please select the document type", FdFlow.message());

        Application app = RuntimeEnvironment.getApplication();
        // only the camera is granted: storage is asked for up to API 28 alone, so the chooser opens at once
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Registers the Gallery provider under MediaStore's authority, so the gallery Uri handed
        // back in upload resolves to a test file.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // A resolvable capture activity is registered, so the page finds a camera app for
        // ACTION_IMAGE_CAPTURE.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(capture, camera);

        // Voter Id with no image: the screen asks for it before sending anything; the step stays.
        flow.click(2, R.id.txt_address_proof_type);
        FdFlow.pickInSheet(2, 0);
        // Only the PAN slot gets an image here, so the Voter Id check below still fails.
        upload(R.id.txt_upload_pan, true);
        Wait.until(() -> flow.page(2).findViewById(R.id.img_pan).getVisibility() == View.VISIBLE);
        flow.click(2, R.id.card_lyt_buy_now);
        assertEquals("Please upload the Voter Id", FdFlow.message());
        assertEquals(2, flow.activity.view_pager.getCurrentItem());

        flow.click(2, R.id.txt_address_proof_type);
        // Picking again with other arguments switches the proof to Aadhaar, which relabels the
        // front slot and shows a back slot.
        FdFlow.pickInSheet(0, 0);
        assertEquals("Aadhar Card", flow.text(2, R.id.txt_address_proof_type));
        assertEquals("Aadhaar Front", flow.text(2, R.id.txtx_name27));
        assertEquals(View.VISIBLE, flow.page(2).findViewById(R.id.ll_aadhaar_back).getVisibility());
        // Each Buy Now names the first missing image, in the order front, back, then PAN. The PAN
        // image uploaded under Voter Id is asked for again after the switch.
        flow.click(2, R.id.card_lyt_buy_now);
        assertEquals("Please upload the front image of the Aadhaar card", FdFlow.message());

        // The front comes from the gallery and the back from the camera, so both upload paths are
        // exercised.
        upload(R.id.txt_upload_aadhaar_front, false);
        Wait.until(() -> flow.page(2).findViewById(R.id.img_Aadhaar_front).getVisibility() == View.VISIBLE);
        flow.click(2, R.id.card_lyt_buy_now);
        assertEquals("Please upload the back image of the Aadhaar card", FdFlow.message());
        upload(R.id.txt_upload_aadhaar_back, true);
        Wait.until(() -> flow.page(2).findViewById(R.id.img_Aadhaar_back).getVisibility() == View.VISIBLE);
        flow.click(2, R.id.card_lyt_buy_now);
        assertEquals("Please upload the PAN proof", FdFlow.message());
        // The PAN image is required and sent in 60295: the replacement refuses the step without it.
        upload(R.id.txt_upload_pan, true);
        Wait.until(() -> flow.page(2).findViewById(R.id.img_pan).getVisibility() == View.VISIBLE);
        flow.click(2, R.id.card_lyt_buy_now);

        // Confirm and pay: the sheet with the step-three figures, the payment page, the result page.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lyt_confirm) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // 50,000 is the step-one amount of 50000, shown with a thousands separator.
        assertEquals("50,000", ((TextView) sheet.findViewById(R.id.txt_invested_amount)).getText().toString());
        assertEquals("Monthly", ((TextView) sheet.findViewById(R.id.txt_interest_payout)).getText().toString());
        // Two seconds of main-looper time pass before confirm is tapped, so any delayed work the
        // sheet posted has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        sheet.findViewById(R.id.lyt_confirm).performClick();
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.webView_need_help);
        // Fetches the page the WebView loaded and follows its pay link. That URL is then reported
        // to the WebView's client as a page start, as if the page had navigated there, which the
        // wait below shows moves the flow to page 3.
        String pay = FdFlow.link(FdFlow.get(shadowOf(web).getLastLoadedUrl()), "pay");
        FdFlow.get(pay);
        shadowOf(web).getWebViewClient().onPageStarted(web, pay, null);
        // A non-empty reference shows the result page has been filled, not just made current.
        Wait.until(() -> flow.activity.view_pager.getCurrentItem() == 3 && !flow.text(3, R.id.txt_reference).isEmpty());
        assertEquals("Payment successful", flow.text(3, R.id.txt_status_title));
        // The tenure of 36 months is the one chosen on step one.
        assertEquals("36 months", flow.text(3, R.id.txt_tenure));
        assertEquals("7.80 %", flow.text(3, R.id.txt_rate));
    }
}
