/*
 * Drives the five-page wizard for creating an advisor or a referrer under Robolectric, against a
 * BackendServer started before each test. open stores a sign-in, then starts
 * Create_Referrer_Activity with PARENT_TYPE SB3 (advisor) or SB4 (referrer) and the returned code.
 * Helpers fill each page, press Next or Back and answer the document pickers with temporary files.
 * They idle the main looper after each action, so pager moves and toasts can be checked at once.
 * Outcomes are read from toasts, the pager's current item, started intents and the records
 * ReferrerRoutes holds.
 */
package com.ralvodex.production.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvodex.production.R;
import com.ralvodex.production.activity.ClientRefferal_TABActivity;
import com.ralvodex.production.activity.Create_Referrer_Activity;
import com.ralvodex.production.activity.DashBoardActivity;
import com.ralvodex.production.server.BackendServer;
import com.ralvodex.production.server.CoreRoutes;
import com.ralvodex.production.server.ReferrerRoutes;
import com.ralvodex.production.server.SignIn;
import com.ralvodex.production.server.Wait;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The create advisor / referrer wizard against the backend replacement: its jobs, then the checks they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CreateReferrerTest {
    /**
     * Static, so it keeps counting across tests in the same run. fillOne takes and then increments
     * it, so every filled form gets a new mobile; the server refuses a second advisor with a
     * mobile it has already seen.
     */
    private static long mobile = 9820011000L;
    private Create_Referrer_Activity a;
    /**
     * The code SignIn.store returns: it is expected in the dashboard's CODE extra and in the
     * created record's Code.
     */
    private String code;

    /** No reply to this test's screens is left to arrive during the next test. */
    @After
    public void answered() {
        Wait.answered();
    }

    @Before
    public void server() throws Exception {
        BackendServer.startForApp();
    }

    // ---- the dashboard's rows open the wizard as an advisor (SB3) or a referrer (SB4), with the partner's code
    @Test
    public void dashboardRowsOpenTheWizard() throws Exception {
        code = SignIn.store(RuntimeEnvironment.getApplication());
        DashBoardActivity d = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        RecyclerView list = d.findViewById(R.id.recycler_view_decoration);
        Wait.until(() -> list.getAdapter() != null);
        // A RecyclerView builds no child rows until it has been measured and laid out. Without
        // these two calls, getChildCount is 0 and no row would be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Pairs each row label with the PARENT_TYPE its click must send.
        for (String[] row : new String[][]{{"Create Advisor", "SB3"}, {"Create Referrer", "SB4"}}) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (row[0].equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_dashboard_label)).getText().toString())) {
                    list.getChildAt(i).performClick();
                }
            }
            // Each clicked row starts one activity, which is taken here before the next row is
            // clicked.
            Intent started = shadowOf(d).getNextStartedActivity();
            assertEquals(Create_Referrer_Activity.class.getName(), started.getComponent().getClassName());
            assertEquals(row[1], started.getStringExtra("PARENT_TYPE"));
            assertEquals(code, started.getStringExtra("CODE"));
        }
    }

    // ---- the lists load, the pager gets its five pages
    @Test
    public void listsLoadAndPagerIsSet() {
        open("SB3");
        ViewPager pager = a.findViewById(R.id.vp_create_referrer);
        assertEquals(5, pager.getAdapter().getCount());
        // An offscreen limit of 4 keeps all five pages alive. That is why helpers can find any
        // page's fields from the activity while another page is showing.
        assertEquals(4, pager.getOffscreenPageLimit());
        assertEquals("Create Advisor", text(R.id.tv_toolbar_sipdetail));
        assertEquals("Personal Details", text(R.id.tv_section_label));
        assertEquals(View.GONE, a.findViewById(R.id.iv_create_referrer_back).getVisibility());
        Spinner branch = a.findViewById(R.id.sp_referrer_branch), category = a.findViewById(R.id.sp_referrer_category);
        // Count 4 includes position 0, the empty choice; checkEach selects it to blank a spinner.
        assertEquals(4, branch.getCount());
        assertEquals("Mumbai Central", branch.getItemAtPosition(1));
        assertEquals("Silver", category.getItemAtPosition(3));
        Spinner state = a.findViewById(R.id.sp_referrer_state);
        // The state list comes in separately, so the test waits for its four entries.
        Wait.until(() -> state.getCount() == 4);
        assertEquals("Gujarat", state.getItemAtPosition(2));
    }

    // ---- Next moves only past a complete page; Back always moves; page 4 shows Submit
    @Test
    public void stepsThroughThePages() {
        open("SB3");
        next();
        assertEquals("Please enter Name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page());
        // a Next while no page answers (as before the lists arrive) must not make the next good Next skip a page
        Object one = a.referrer_oneAction;
        a.referrer_oneAction = null;
        next();
        a.referrer_oneAction = (com.ralvodex.production.interfaces.CreateReferrer_OneAction) one;
        fillOne();
        next();
        assertEquals(1, page());
        assertEquals("Address Details", text(R.id.tv_section_label));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_create_referrer_back).getVisibility());
        fillTwo();
        next();
        assertEquals(2, page());
        fillThree();
        next();
        assertEquals(3, page());
        fillFour();
        next();
        assertEquals(4, page());
        assertEquals(View.GONE, a.findViewById(R.id.iv_create_referrer_next).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_create_referrer_submit).getVisibility());
        click(R.id.iv_create_referrer_back);
        assertEquals(3, page());
        assertEquals("Business Details", text(R.id.tv_section_label));
        // Page 3 is still filled after Back, so Next returns straight to page 4.
        next();
        assertEquals(4, page());
    }

    // ---- picked documents are copied and shown; an advisor needs PAN, address proof, ARN card, cheque, profile
    @Test
    public void picksDocuments() throws Exception {
        open("SB3");
        fillAllAndGoToFive();
        pick(1, "pan.jpg", 300);
        assertTrue(text(R.id.tv_referrer_doc1).endsWith("pan.jpg"));
        // A picked document is copied under the cache as document_N with its extension, and it
        // keeps its byte count: 300 here.
        File copy = new File(a.getCacheDir(), "referrer_documents/document_1.jpg");
        assertEquals(300, copy.length());
        pick(2, "address.jpg", 200);
        pick(4, "arn.jpg", 200);
        // Document 3 is left out: it is not among the advisor's mandatory documents, so only the
        // missing profile (6) stops submit.
        pick(5, "cheque.jpg", 200);
        ((CheckBox) a.findViewById(R.id.cb_referrer_declaration)).setChecked(true);
        click(R.id.tv_create_referrer_submit);
        assertEquals("Please upload all mandatory (*) documents", ShadowToast.getTextOfLatestToast());
        pick(6, "profile.jpg", 200);
        click(R.id.tv_create_referrer_submit);
        Wait.until(a::isFinishing);
    }

    // ---- advisor: the record is created, then PAN, address, agreement, ARN, cheque, profile in a chain
    @Test
    public void advisorSubmitCreatesTheRecordAndUploadsInAChain() throws Exception {
        open("SB3");
        String mobile = fillAllAndGoToFive();
        // Sizes 101 to 106 let each upload be matched to its document by length.
        for (int d = 1; d <= 6; d++) pick(d, "doc" + d + ".png", 100 + d);
        ((CheckBox) a.findViewById(R.id.cb_referrer_declaration)).setChecked(true);
        click(R.id.tv_create_referrer_submit);
        Wait.until(a::isFinishing);
        // Uses started, because the pickers' intents are queued ahead of the tab screen's.
        Intent tabs = started(ClientRefferal_TABActivity.class);
        assertEquals("1", tabs.getStringExtra("TAB_POS"));
        JSONObject r = ReferrerRoutes.record(ReferrerRoutes.lastId());
        assertEquals(mobile, r.getString("Mobile_No"));
        assertEquals("Advisor", r.getString("Type"));
        assertEquals(3, r.getInt("TypeId"));
        assertEquals(code, r.getString("Code"));
        // State and City are the ids behind the positions 1 and 2 chosen in fillTwo; BranchId and
        // CategoryId come the same way from fillFour.
        assertEquals(21, r.getInt("State"));
        assertEquals(2102, r.getInt("City"));
        assertEquals("Sole Proprietorship", r.getString("Status_SubBroker"));
        assertEquals("BR02", r.getString("BranchId"));
        assertEquals(2, r.getInt("CategoryId"));
        assertEquals(1250000.5, r.getDouble("OtherMFBusinessAUM"), 0.001);
        JSONObject docs = r.getJSONObject("Documents");
        assertEquals(6, docs.length());
        for (int d = 1; d <= 6; d++) {
            String url = docs.getJSONObject(String.valueOf(d)).getString("Url");
            // The part of the url after "/files/" (7 characters) names the stored file, and its
            // length must equal 100 + d.
            assertEquals(100 + d, BackendServer.file(url.substring(url.indexOf("/files/") + 7)).length);
        }
    }

    // ---- referrer: only step one is needed; the picked documents go up side by side, the tab screen opens at once
    @Test
    public void referrerSubmitUploadsThePickedDocuments() throws Exception {
        open("SB4");
        assertEquals("Create Referrer", text(R.id.tv_toolbar_sipdetail));
        String mobile = fillOne();
        ((ViewPager) a.findViewById(R.id.vp_create_referrer)).setCurrentItem(4);
        idle();
        assertEquals(4, page());
        pick(1, "pan.jpg", 120);
        pick(6, "me.jpg", 90);
        ((CheckBox) a.findViewById(R.id.cb_referrer_declaration)).setChecked(true);
        click(R.id.tv_create_referrer_submit);
        Wait.until(a::isFinishing);
        assertEquals("1", started(ClientRefferal_TABActivity.class).getStringExtra("TAB_POS"));
        String id = ReferrerRoutes.lastId();
        // The tab screen opens before the uploads finish, so the test waits for both documents on
        // the record.
        Wait.until(() -> ReferrerRoutes.record(id).optJSONObject("Documents").length() == 2);
        JSONObject r = ReferrerRoutes.record(id);
        assertEquals(mobile, r.getString("Mobile_No"));
        assertEquals(4, r.getInt("TypeId"));
        // 0 because page two was never filled.
        assertEquals(0, r.getInt("State"));
        assertEquals(90, r.getJSONObject("Documents").getJSONObject("6").getInt("Size"));
    }

    // ---- each page names its first empty field and keeps the pager where it is
    @Test
    public void eachPageChecksItsFields() {
        open("SB3");
        // Each checkEach call ends by moving one page on, so the four calls walk pages 0 to 3 and
        // finish on page 4.
        checkEach(new int[]{R.id.et_referrer_name, R.id.et_referrer_email, R.id.et_referrer_mobile, R.id.et_referrer_dob,
                        R.id.et_referrer_qualification, R.id.rg_referrer_gender},
                "Name", "Email Id", "Mobile No", "Date of Birth / Incorporation", "Educational Qualification", "Gender");
        checkEach(new int[]{R.id.et_referrer_address, R.id.et_referrer_address2, R.id.et_referrer_pin, R.id.sp_referrer_state,
                        R.id.et_referrer_phone_residence, R.id.et_referrer_phone_office},
                "Address", "Address Line 2", "PIN", "State", "Contact No (Residence)", "Contact No (Office)");
        checkEach(new int[]{R.id.et_referrer_account_no, R.id.et_referrer_ifsc, R.id.et_referrer_bank_name, R.id.et_referrer_bank_address,
                        R.id.sp_referrer_status, R.id.sp_referrer_payment_mode},
                "Account No", "IFSC", "Bank Name", "Bank Address", "Status", "Mode of Payment");
        checkEach(new int[]{R.id.et_referrer_arn, R.id.et_referrer_euin, R.id.et_referrer_amfi_passing, R.id.et_referrer_amfi_expiry,
                        R.id.sp_referrer_branch, R.id.sp_referrer_category, R.id.et_referrer_mf_start_year, R.id.et_referrer_other_aum,
                        R.id.et_referrer_other_business},
                "ARN No", "EUIN No", "AMFI Certificate Passing Date", "AMFI Certificate Expiry Date", "Branch", "Category",
                "MF Business Start Year", "Other MF Business AUM", "Other Business");
        assertEquals(4, page());
    }

    // ---- submit: the declaration, an advisor's incomplete step; a swipe past a referrer's incomplete step one is taken back
    @Test
    public void submitChecks() throws Exception {
        open("SB3");
        fillOne();
        ((ViewPager) a.findViewById(R.id.vp_create_referrer)).setCurrentItem(4);
        idle();
        for (int d : new int[]{1, 2, 4, 5, 6}) pick(d, "d" + d + ".jpg", 50);
        click(R.id.tv_create_referrer_submit);
        // The declaration is checked before the steps, so it is refused first even though pages
        // two to four are empty.
        assertEquals("Please accept the declaration", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.cb_referrer_declaration)).setChecked(true);
        click(R.id.tv_create_referrer_submit);
        assertEquals("Please fill all * fields", ShadowToast.getTextOfLatestToast());
        // Submit sends an advisor back to the first incomplete page, page 1.
        assertEquals(1, page());
        assertFalse(a.isFinishing());

        // Opening again replaces a. As a referrer with page one empty, swiping to page 4 is taken
        // back to page 0 with the Name toast, and Submit stays hidden.
        open("SB4");
        ((ViewPager) a.findViewById(R.id.vp_create_referrer)).setCurrentItem(4);
        idle();
        assertEquals("Please enter Name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page());
        assertEquals(View.GONE, a.findViewById(R.id.tv_create_referrer_submit).getVisibility());
    }

    // ---- the server's refusals: a second advisor with the same mobile; an empty document stops the chain, a resubmit sends only documents
    @Test
    public void serverRefusalsAndResubmit() throws Exception {
        open("SB3");
        String mobile = fillAllAndGoToFive();
        // Document 4 is 0 bytes, which stops the upload chain at the ARN card.
        for (int d = 1; d <= 6; d++) pick(d, "doc" + d + ".jpg", d == 4 ? 0 : 64);
        ((CheckBox) a.findViewById(R.id.cb_referrer_declaration)).setChecked(true);
        String id = String.valueOf(ReferrerRoutes.lastId());
        click(R.id.tv_create_referrer_submit);
        Wait.until(() -> "Please choose the ARN Card".equals(ShadowToast.getTextOfLatestToast()));
        String created = ReferrerRoutes.lastId();
        assertFalse(created.equals(id));
        // The record exists with the three documents sent before the empty one.
        assertEquals(3, ReferrerRoutes.record(created).getJSONObject("Documents").length());
        assertFalse(a.isFinishing());
        pick(4, "arn.jpg", 77);
        click(R.id.tv_create_referrer_submit);
        Wait.until(a::isFinishing);
        // The same lastId shows that the resubmit created no new record and sent only documents.
        assertEquals(created, ReferrerRoutes.lastId());
        assertEquals(77, ReferrerRoutes.record(created).getJSONObject("Documents").getJSONObject("4").getInt("Size"));

        open("SB3");
        // Reuses the first advisor's mobile, so the server refuses it.
        fillAllAndGoToFive(mobile);
        for (int d : new int[]{1, 2, 4, 5, 6}) pick(d, "d" + d + ".jpg", 50);
        ((CheckBox) a.findViewById(R.id.cb_referrer_declaration)).setChecked(true);
        click(R.id.tv_create_referrer_submit);
        Wait.until(() -> ("An advisor with mobile number " + mobile + " already exists").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(created, ReferrerRoutes.lastId());
        assertFalse(a.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private void open(String parentType) {
        code = SignIn.store(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Create_Referrer_Activity.class)
                .putExtra("PARENT_TYPE", parentType).putExtra("CODE", code);
        a = Robolectric.buildActivity(Create_Referrer_Activity.class, intent).setup().get();
        // Waits for the fifth page's callback and for the state list to hold more than the empty
        // choice; until then pages and spinners are not ready.
        Wait.until(() -> a.referrer_fiveAction != null && ((Spinner) a.findViewById(R.id.sp_referrer_state)).getCount() > 1);
    }

    private void idle() {
        // Runs everything posted to the main looper, so pager moves, toasts and picker results
        // take effect before the next assert.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private void next() {
        click(R.id.iv_create_referrer_next);
    }

    private int page() {
        return ((ViewPager) a.findViewById(R.id.vp_create_referrer)).getCurrentItem();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void set(int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private void select(int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
        idle();
    }

    private String fillOne() {
        // Takes the current number, then increments it for the next fill.
        String m = String.valueOf(mobile++);
        set(R.id.et_referrer_name, "Asha Verma");
        set(R.id.et_referrer_email, "asha@example.com");
        set(R.id.et_referrer_mobile, m);
        set(R.id.et_referrer_dob, "12/04/1986");
        set(R.id.et_referrer_qualification, "B.Com");
        ((RadioButton) a.findViewById(R.id.rb_referrer_female)).setChecked(true);
        return m;
    }

    private void fillTwo() {
        set(R.id.et_referrer_address, "14 Marine Drive");
        set(R.id.et_referrer_address2, "Churchgate");
        set(R.id.et_referrer_pin, "400020");
        select(R.id.sp_referrer_state, 1);
        select(R.id.sp_referrer_city, 2);
        set(R.id.et_referrer_phone_residence, "02222040000");
        set(R.id.et_referrer_phone_office, "02222041111");
    }

    private void fillThree() {
        set(R.id.et_referrer_account_no, "001234567890");
        set(R.id.et_referrer_ifsc, "HDFC0000060");
        set(R.id.et_referrer_bank_name, "HDFC Bank");
        set(R.id.et_referrer_bank_address, "Fort, Mumbai");
        select(R.id.sp_referrer_status, 2);
        select(R.id.sp_referrer_payment_mode, 2);
    }

    private void fillFour() {
        set(R.id.et_referrer_arn, "ARN-104455");
        set(R.id.et_referrer_euin, "E123456");
        set(R.id.et_referrer_amfi_passing, "01/06/2015");
        set(R.id.et_referrer_amfi_expiry, "31/05/2027");
        select(R.id.sp_referrer_branch, 2);
        select(R.id.sp_referrer_category, 2);
        ((CheckBox) a.findViewById(R.id.cb_referrer_mf_business)).setChecked(true);
        set(R.id.et_referrer_mf_start_year, "2015");
        set(R.id.et_referrer_other_aum, "1250000.5");
        set(R.id.et_referrer_other_business, "Insurance");
    }

    private String fillAllAndGoToFive() {
        return fillAllAndGoToFive(null);
    }

    private String fillAllAndGoToFive(String mobileNo) {
        String m = fillOne();
        // Overrides the mobile after fillOne, which still uses up a number from the counter.
        if (mobileNo != null) set(R.id.et_referrer_mobile, m = mobileNo);
        next();
        fillTwo();
        next();
        fillThree();
        next();
        fillFour();
        next();
        assertEquals(4, page());
        return m;
    }

    /** Taps the document's Choose button and answers the picker with a new file of that many bytes. */
    private void pick(int document, String name, int size) throws Exception {
        // A new temporary directory for each pick, so repeated names such as pan.jpg never clash.
        File f = new File(Files.createTempDirectory("pick").toFile(), name);
        Files.write(f.toPath(), new byte[size]);
        // Finds btn_referrer_docN by name at run time, so one helper serves all six documents.
        click(a.getResources().getIdentifier("btn_referrer_doc" + document, "id", a.getPackageName()));
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // Answers the GET_CONTENT request with the file's Uri, as a chosen file would come back.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        idle();
    }

    /** The started activity of that class, passing over the pickers started before it. */
    private Intent started(Class<?> screen) {
        // Takes started intents one by one until one matches the class, and fails if none does.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /** Fills the current page, then empties each field in turn: Next must name it and stay; refilled, Next moves on. */
    private void checkEach(int[] ids, String... names) {
        int p = page();
        // Chooses the filler for the current page; page 3 and any later page use fillFour.
        Runnable fill = p == 0 ? this::fillOne : p == 1 ? this::fillTwo : p == 2 ? this::fillThree : this::fillFour;
        for (int i = 0; i < ids.length; i++) {
            fill.run();
            View v = a.findViewById(ids[i]);
            // Blanks the field by its type: text set to "", spinner set to position 0, and
            // anything else treated as a RadioGroup and cleared.
            if (v instanceof EditText) ((EditText) v).setText("");
            else if (v instanceof Spinner) select(ids[i], 0);
            else ((android.widget.RadioGroup) v).clearCheck();
            next();
            // Spinners and the gender group expect "Please select", and text fields "Please
            // enter"; for example "Gender" gives "Please select Gender".
            assertEquals((names[i].equals("Gender") || names[i].equals("State") || names[i].equals("Status")
                    || names[i].equals("Mode of Payment") || names[i].equals("Branch") || names[i].equals("Category")
                    ? "Please select " : "Please enter ") + names[i], ShadowToast.getTextOfLatestToast());
            assertEquals(p, page());
        }
        // Fills the page again, so the last blanked field is restored before the final Next.
        fill.run();
        next();
        assertEquals(p + 1, page());
    }
}
