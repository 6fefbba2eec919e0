/*
 * Drives the offline transaction form under Robolectric against the test backend. Each test signs
 * a partner in, opens the form, fills or taps its views, and checks the messages, icons, dialogs
 * and started screens that come back. Server replies arrive asynchronously, so checks that depend
 * on them wait on a condition instead of asserting at once. Each test also waits out any
 * outstanding replies before the next one starts. The partner code from sign-in is kept so the
 * broker and report tests can restore it or compare against it.
 */
package com.ralvodex.production.offline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ralvodex.production.R;
import com.ralvodex.production.activity.OfflineReportActivity;
import com.ralvodex.production.activity.OfflineTransactionActivity;
import com.ralvodex.production.common.SharedPrefrenceDataMethods;
import com.ralvodex.production.server.BackendServer;
import com.ralvodex.production.server.Wait;
import com.ralvodex.production.util.sweet_alert.SweetAlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static com.ralvodex.production.offline.OfflineScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineTransactionTest {
    /**
     * Sub-broker code returned by signIn(); the report test expects it back as the report's
     * subBrokerCode extra.
     */
    private String partner;

    /** No reply to this test's screens is left to arrive during the next test. */
    @After
    public void answered() {
        // Runs after every test, so a late reply cannot change the dialogs or views that the next
        // test reads.
        Wait.answered();
    }

    @Before
    public void setUp() throws Exception {
        // Every test starts signed in, and the field is set again for each test method.
        partner = signIn();
    }

    /**
     * Reads strings from the app's resources, so expected messages follow the resource text
     * instead of copies in the test.
     */
    private String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The filled form is saved; the server's message shows and OK reopens an empty form. */
    @Test
    public void submitSavesAndReopensTheForm() {
        OfflineTransactionActivity a = openForm();
        assertEquals(s(R.string.txt_add_new_trans), text(a, R.id.txt_module_name));
        // The spinner's items come back joined by "|"; dropping the "Select Product|" prompt
        // leaves only the three products to compare in order.
        assertEquals("Mutual Fund|Fixed Deposit|Bonds", items(a, R.id.sp_product).replace("Select Product|", ""));
        // The later message shows that this fill picks the client Priya Sharma (CL1001).
        fillForm(a, "02/03/2026", "Submitted");
        a.findViewById(R.id.card_lyt_buy_now).performClick();
        // Saving is a server round trip, so the test waits for the success dialog to become the
        // latest dialog before reading it.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        String message = text(d.findViewById(android.R.id.content), R.id.content_text);
        // The transaction number is generated, so only its shape is fixed: "OT" plus exactly five
        // digits, with the literal parentheses escaped.
        assertTrue(message, message.matches("Transaction OT\\d{5} saved for Priya Sharma \\( CL1001 \\)"));
        d.findViewById(R.id.confirm_button).performClick();
        // Confirming finishes the current form and starts a new OfflineTransactionActivity, which
        // is the "reopens an empty form" in the test name.
        assertTrue(a.isFinishing());
        assertEquals(OfflineTransactionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The dashboard's "Offline Transactions" row opens the form. */
    @Test
    public void dashboardRowOpensTheForm() {
        com.ralvodex.production.activity.DashBoardActivity d = org.robolectric.Robolectric.buildActivity(com.ralvodex.production.activity.DashBoardActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = d.findViewById(R.id.recycler_view_decoration);
        // The dashboard fills its list asynchronously; the list is laid out only after the adapter
        // exists, so its child rows can be found.
        Wait.until(() -> list.getAdapter() != null);
        layout(list);
        android.view.View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Scans every laid-out row for the label; if no row carries it, row stays null and the
            // click below throws.
            if (s(R.string.offline_transactions).equals(text(list.getChildAt(i), R.id.tv_dashboard_label))) row = list.getChildAt(i);
        }
        // getNextStartedActivity removes one intent from the queue each call, so this drains what
        // the dashboard started on its own, and the row's intent is the next one read.
        while (shadowOf(d).getNextStartedActivity() != null) {
            // screens the dashboard opened by itself
        }
        row.performClick();
        assertEquals(OfflineTransactionActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each check of validated() in turn shows its message, until the form goes. */
    @Test
    public void everyCheckShowsItsMessage() {
        OfflineTransactionActivity a = openForm();
        // The checks run in a fixed order: with an empty form, the first failure is the client
        // check. Each step below satisfies one check so the next message appears.
        assertEquals(s(R.string.pls_select_client), submit(a));
        type(a, R.id.edt_client_name, "Walk-in investor");
        assertEquals(s(R.string.pan_number), submit(a));
        // Seven characters are too short for a PAN, so the PAN format message shows rather than
        // the empty-PAN one.
        type(a, R.id.edt_pan_number, "ABCPS12");
        assertEquals(s(R.string.enter_correct_pin), submit(a));
        type(a, R.id.edt_pan_number, "ABCPS1234K");
        assertEquals(s(R.string.mobile), submit(a));
        // Five digits fail the mobile length check.
        type(a, R.id.edt_mobile_number, "12345");
        assertEquals(s(R.string.valid_mobile), submit(a));
        type(a, R.id.edt_mobile_number, "9811100011");
        assertEquals(s(R.string.email), submit(a));
        // An address with nothing after "@" fails the email format check.
        type(a, R.id.edt_email, "walkin@");
        assertEquals(s(R.string.inValid_email), submit(a));
        type(a, R.id.edt_email, "walkin@mail.example");
        assertEquals(s(R.string.valid_product), submit(a));
        pick(a, R.id.sp_product, "Fixed Deposit");
        // The company list loads from the server only after a product is picked, so the test waits
        // until it holds more than the prompt.
        Wait.until(() -> count(a, R.id.sp_company) > 1);
        assertEquals("Select Company|Shriram Finance|Bajaj Finance", items(a, R.id.sp_company));
        assertEquals(s(R.string.valid_company), submit(a));
        pick(a, R.id.sp_company, "Bajaj Finance");
        assertEquals(s(R.string.valid_interest_tenure), submit(a));
        type(a, R.id.edt_tenure, "24");
        assertEquals(s(R.string.valid_mandate), submit(a));
        type(a, R.id.edt_amount, "100000");
        String today = text(a, R.id.txt_dob);
        // The submission date defaults to today, written as dd/MM/yyyy.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()), today);
        ((TextView) a.findViewById(R.id.txt_dob)).setText("");
        assertEquals(s(R.string.select_submission_date), submit(a));
        ((TextView) a.findViewById(R.id.txt_dob)).setText(today);
        assertEquals(s(R.string.valid_status), submit(a));
        pick(a, R.id.sp_status, "Courier");
        // Choosing "Courier" shows the courier-number row, which adds one more required field.
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.ll_14).getVisibility());
        assertEquals(s(R.string.valid_currier), submit(a));
        type(a, R.id.edt_currier, "BD123456789IN");
        a.findViewById(R.id.card_lyt_buy_now).performClick();
        // With every field valid, submitting reaches the server and shows the success dialog.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
    }

    /** No broker when the partner's list cannot load; the server's refusal shown as it says. */
    @Test
    public void brokerCheckAndServerRefusal() {
        // This code is stored as the sub-broker; with it, the broker list does not load and the
        // broker spinner stays empty.
        SharedPrefrenceDataMethods.setString("SubBrokerId", "SB7777", RuntimeEnvironment.getApplication());
        OfflineTransactionActivity lost = org.robolectric.Robolectric.buildActivity(OfflineTransactionActivity.class).setup().get();
        // A filled status spinner shows that the form's lists have come back, so the empty broker
        // spinner is final rather than still loading.
        Wait.until(() -> count(lost, R.id.sp_status) > 1);
        assertEquals(0, count(lost, R.id.sp_subBroker_code));
        assertEquals(s(R.string.valid_broker), submit(lost));

        // The signed-in partner is restored before the second form opens, so its broker list loads
        // normally.
        SharedPrefrenceDataMethods.setString("SubBrokerId", partner, RuntimeEnvironment.getApplication());
        OfflineTransactionActivity a = openForm();
        fillForm(a, "03/03/2026", "Submitted");
        ((EditText) a.findViewById(R.id.edt_pan_number)).setEnabled(true);
        type(a, R.id.edt_pan_number, "ABCPS12345");
        Wait.until(() -> panIcon(a) != 0);
        a.findViewById(R.id.card_lyt_buy_now).performClick();
        // The server's refusal text is shown exactly as sent, not swapped for a resource string.
        Wait.until(() -> "Invalid PAN".equals(lastMessage()));
    }

    /** The search lists matching clients; a pick fills and locks its details, a second pick replaces them. */
    @Test
    public void clientSearchPrefillsAndRepicksClean() {
        OfflineTransactionActivity a = openForm();
        // The lowercase "priya" still finds the client, and the later pick finds one by client
        // code.
        pickClient(a, "priya");
        assertEquals("Priya Sharma ( CL1001 )", text(a, R.id.edt_client_name));
        // The PAN arrives after the name, once the client's details are fetched, so the test waits
        // for it.
        Wait.until(() -> "ABCPS1234K".equals(text(a, R.id.edt_pan_number)));
        assertEquals("9876543210", text(a, R.id.edt_mobile_number));
        assertEquals("priya.sharma@mail.example", text(a, R.id.edt_email));
        assertFalse(a.findViewById(R.id.edt_email).isEnabled());
        // Picking a client hides the search results list.
        assertEquals(android.view.View.GONE, a.findViewById(R.id.recyclerView).getVisibility());
        pickClient(a, "CL1090");
        Wait.until(() -> "9988001122".equals(text(a, R.id.edt_mobile_number)));
        assertEquals("Anil Gupta ( CL1090 )", text(a, R.id.edt_client_name));
        // The second client has no email or PAN on record; the fields come back empty and editable
        // instead of keeping the first client's locked values.
        assertEquals("", text(a, R.id.edt_email));
        assertTrue(a.findViewById(R.id.edt_email).isEnabled());
        assertEquals("", text(a, R.id.edt_pan_number));
        assertTrue(a.findViewById(R.id.edt_pan_number).isEnabled());
    }

    /** The PAN icon is green for a new or own client's PAN, red for another partner's or a malformed one. */
    @Test
    public void panCheckIcon() {
        OfflineTransactionActivity a = openForm();
        // Icons are compared by colour taken from the two reference drawables, not by drawable
        // identity.
        int green = colour(a, R.drawable.kyc_correct), red = colour(a, R.drawable.kyc_incorrect);
        // Each pair is a PAN and the expected icon, "g" for green and "r" for red; the third fails
        // the format because it ends in a digit.
        String[][] cases = {{"BCDVN5678L", "g"}, {"AKVPR7788Q", "r"}, {"ABCDE12345", "r"}, {"CXYPK4455J", "g"}};
        for (String[] c : cases) {
            type(a, R.id.edt_pan_number, c[0].substring(0, 9));
            // With nine characters the PAN is incomplete, no check runs, and no icon is set.
            assertEquals(0, panIcon(a));
            type(a, R.id.edt_pan_number, c[0]);
            Wait.until(() -> panIcon(a) != 0);
            // The PAN itself is the assertion message, so a failure names the case.
            assertEquals(c[0], c[1].equals("g") ? green : red, panIcon(a));
        }
    }

    /** A PAN completed while the product list is still on its way: each reply is read as its own request. */
    @Test
    public void panCheckWhileProductsLoad() {
        // The activity is only created here; the PAN is typed before it starts, so the PAN check
        // goes out while the product and status lists are still loading.
        org.robolectric.android.controller.ActivityController<OfflineTransactionActivity> c = org.robolectric.Robolectric.buildActivity(OfflineTransactionActivity.class).create();
        OfflineTransactionActivity a = c.get();
        ((EditText) a.findViewById(R.id.edt_pan_number)).setText("BCDVN5678L");
        c.start().postCreate(null).resume().visible();
        // All three replies must be in before the icon is read, to show that none of them was
        // handled as another's answer.
        Wait.until(() -> count(a, R.id.sp_status) > 1 && count(a, R.id.sp_product) > 1 && panIcon(a) != 0);
        assertEquals(colour(a, R.drawable.kyc_correct), panIcon(a));
    }

    /** Storage is asked for up to API 28 (later versions have none to ask); camera or gallery, crop and upload; the server keeps them. */
    @Test
    public void documentsUploaded() throws Exception {
        OfflineTransactionActivity a = openForm();
        a.findViewById(R.id.txt_upload_aadhaar_front).performClick();
        // Without a PAN, the upload click stops at the PAN message before any permission is asked.
        assertEquals(s(R.string.pan_number), lastMessage());
        // Clears the dialogs recorded so far, so the later null check sees only what the next
        // click shows.
        ShadowAlertDialog.reset();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to API 28 for this one click so the storage permission path runs; the
        // finally block restores it even if the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            a.findViewById(R.id.txt_upload_aadhaar_front).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // While the permission request is pending, no message is shown.
        assertEquals(null, lastMessage());
        allowCamera();
        // A result of 0 equals PackageManager.PERMISSION_GRANTED; after the grant the flow resumes
        // and stops again at the PAN check.
        a.onRequestPermissionsResult(0, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(s(R.string.pan_number), lastMessage());
        pickClient(a, "priya");
        Wait.until(() -> panIcon(a) != 0);
        pick(a, R.id.sp_product, "Mutual Fund");
        Wait.until(() -> count(a, R.id.sp_company) > 1);
        pick(a, R.id.sp_company, "SBI Mutual Fund");
        // The front side goes through the camera and the back side through the gallery, so both
        // sources are covered.
        photoAndCrop(a, R.id.txt_upload_aadhaar_front);
        int tick = colour(a, R.drawable.ic_right_tick);
        // A green tick on each side means the upload reply has come back.
        Wait.until(() -> colour(((ImageView) a.findViewById(R.id.img_Aadhaar_front)).getDrawable()) == tick);
        galleryAndCrop(a, R.id.txt_upload_aadhaar_back);
        Wait.until(() -> colour(((ImageView) a.findViewById(R.id.img_Aadhaar_back)).getDrawable()) == tick);
        // The server stores the two sides under different names that carry the client's PAN; the
        // back file must have content.
        assertNotNull(BackendServer.file("application_input_ABCPS1234K_1_SBIMF.jpg"));
        assertTrue(BackendServer.file("receiving_input_ABCPS1234K_1_SBIMF.jpg").length > 0);
    }

    /** A cropped image of 5 MB or more is refused with its message and not sent; a crop with no file is dropped. */
    @Test
    public void fiveMegabyteLimit() throws Exception {
        OfflineTransactionActivity a = openForm();
        allowCamera();
        pickClient(a, "priya");
        pick(a, R.id.sp_product, "Bonds");
        Wait.until(() -> count(a, R.id.sp_company) > 1);
        pick(a, R.id.sp_company, "REC Limited");
        a.findViewById(R.id.txt_upload_aadhaar_back).performClick();
        chooseItem("Take Photo");
        // The camera result carries no data; the form goes on to start the crop screen, which is
        // read next.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Wait.answered();
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        File big = new File(a.getCacheDir(), "big.jpg");
        try (FileOutputStream out = new FileOutputStream(big)) {
            // Writes 5 * 1024 * 1024 + 10 = 5,242,890 bytes, just past the 5 MB limit.
            out.write(new byte[5 * 1024 * 1024 + 10]);
        }
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));
        Wait.until(() -> s(R.string.tv_5mb_img_limit).equals(lastMessage()));
        assertEquals(colour(a, R.drawable.kyc_incorrect), colour(((ImageView) a.findViewById(R.id.img_Aadhaar_back)).getDrawable()));
        // The oversized image is never stored on the server.
        assertEquals(null, BackendServer.file("receiving_input_ABCPS1234K_4_RECBOND.jpg"));

        // a crop answered with no file path (an opaque Uri) is dropped, as on the front side, instead of crashing
        a.findViewById(R.id.txt_upload_aadhaar_back).performClick();
        chooseItem("Take Photo");
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Wait.answered();
        // "content:cropped" is an opaque Uri with no file path.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content:cropped")));
        Wait.answered();
        // The back side keeps its red mark from the refused upload.
        assertEquals(colour(a, R.drawable.kyc_incorrect), colour(((ImageView) a.findViewById(R.id.img_Aadhaar_back)).getDrawable()));
    }

    /** Once the session has ended, an upload is refused (red mark, the server's message) and no report opens. */
    @Test
    public void refusedWhenTheSessionEnds() throws Exception {
        OfflineTransactionActivity a = openForm();
        allowCamera();
        fillForm(a, "04/03/2026", "Submitted");
        // Ends all issued tokens on the server, so the next authenticated request is refused.
        com.ralvodex.production.server.CoreRoutes.expireTokens();
        photoAndCrop(a, R.id.txt_upload_aadhaar_front);
        // The refusal arrives as a toast carrying the server's own text.
        Wait.until(() -> "Session expired".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(colour(a, R.drawable.kyc_incorrect), colour(((ImageView) a.findViewById(R.id.img_Aadhaar_front)).getDrawable()));
        // Drains the started-activity queue so the final check sees only what the report request
        // starts.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // the camera and crop screens started before
        }
        a.findViewById(R.id.txt_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvGenerateReport).performClick();
        Wait.answered();
        // The report request is refused as well, so no report screen is started.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    /** The submission date picker opens on the shown date and writes the picked one as dd/MM/yyyy. */
    @Test
    public void submissionDate() {
        OfflineTransactionActivity a = openForm();
        ((TextView) a.findViewById(R.id.txt_dob)).setText("15/08/2025");
        a.findViewById(R.id.txt_dob).performClick();
        Wait.answered();
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) ((androidx.fragment.app.DialogFragment)
                a.getSupportFragmentManager().findFragmentByTag("datepicker")).getDialog();
        assertEquals(2025, d.getDatePicker().getYear());
        // DatePicker months count from 0, so 7 is August.
        assertEquals(7, d.getDatePicker().getMonth());
        assertEquals(15, d.getDatePicker().getDayOfMonth());
        chooseDate(a, "datepicker", 2026, 0, 5);
        // Month 0 (January) and day 5 are written as "05/01/2026", with leading zeros.
        assertEquals("05/01/2026", text(a, R.id.txt_dob));
    }

    /** The report dialog's range (three months to today) is sent; a saved transaction comes back for its dates only. */
    @Test
    public void reportForTheDateRange() throws Exception {
        OfflineTransactionActivity a = openForm();
        // The saved transaction is dated 10/02/2026, which falls inside the February range asked
        // for below.
        fillForm(a, "10/02/2026", "Processed");
        a.findViewById(R.id.card_lyt_buy_now).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);

        a.findViewById(R.id.txt_edit).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        android.view.View root = range.findViewById(android.R.id.content);
        assertEquals(s(R.string.transaction_report), text(root, R.id.tvTitle));
        Calendar from = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        assertEquals(f.format(from.getTime()), text(root, R.id.edt_todate));
        // Calendar normalises a negative month: in February, month 1 - 3 = -2 becomes December of
        // the previous year.
        from.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH) - 3, from.get(Calendar.DAY_OF_MONTH));
        assertEquals(f.format(from.getTime()), text(root, R.id.edt_fromdate));

        root.findViewById(R.id.edt_fromdate).performClick();
        // Month 1 is February, so the range becomes 01/02/2026 to 28/02/2026.
        chooseDate(a, "Date Picker", 2026, 1, 1);
        root.findViewById(R.id.edt_todate).performClick();
        chooseDate(a, "Date Picker", 2026, 1, 28);
        assertEquals("01/02/2026", text(root, R.id.edt_fromdate));
        assertEquals("28/02/2026", text(root, R.id.edt_todate));
        root.findViewById(R.id.tvGenerateReport).performClick();
        Intent report = reportStarted(a);
        // The partner's sub-broker code travels to the report screen as an extra, together with
        // the server's JSON reply.
        assertEquals(partner, report.getStringExtra("subBrokerCode"));
        JSONArray rows = new JSONObject(report.getStringExtra("JsonObject")).getJSONArray("DataObject");
        boolean found = false;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            // Every row that comes back must fall in February 2026, the range that was sent.
            assertTrue(r.getString("SubmissionDate").endsWith("/02/2026"));
            // Matches the saved transaction by date, status, company and amount, so it can be told
            // apart from any other February rows.
            found |= r.getString("SubmissionDate").equals("10/02/2026") && r.getString("status").equals("Processed")
                    && r.getString("CompanyName").equals("HDFC Mutual Fund") && r.getInt("Amount") == 25000;
        }
        assertTrue(rows.toString(), found);

        a.findViewById(R.id.txt_edit).performClick();
        android.view.View other = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((TextView) other.findViewById(R.id.edt_fromdate)).setText("11/02/2026");
        other.findViewById(R.id.tvGenerateReport).performClick();
        JSONArray later = new JSONObject(reportStarted(a).getStringExtra("JsonObject")).getJSONArray("DataObject");
        assertFalse(later.toString().contains("10/02/2026"));
    }
}
