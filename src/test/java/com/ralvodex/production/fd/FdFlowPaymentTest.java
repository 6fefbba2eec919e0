/*
 * Robolectric tests for the fixed-deposit steps screen, opened through FdFlow for a seeded client
 * and holding type. chooseDeposit fills step one through its bottom sheets, and the screen answers
 * with a rate and a maturity figure. Buy now moves the pager to step two, and step two's submit
 * opens the pay sheet. Confirm loads the payment page into a WebView; the test follows its pay
 * link over HTTP, then hands that URL to the WebView client, which drives the pager to the result
 * page.
 */
package com.ralvodex.production.fd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.production.R;
import com.ralvodex.production.activity.FDStepsActivity;
import com.ralvodex.production.fragment.StepFourFDFragment;
import com.ralvodex.production.server.Wait;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Opening the flow, step one with its checks, payment through the RedirectURL, the result page. */
@RunWith(RobolectricTestRunner.class)
public class FdFlowPaymentTest {
    /**
     * JUnit makes a new instance for each test, so this is null in a test that never opens a flow.
     */
    private FdFlow flow;

    @After
    public void close() {
        // Replies are awaited first, so none arrives on a screen that is closing or during the
        // next test.
        Wait.answered();
        // Skips a screen that is already finishing, as after the Done tap.
        if (flow != null && !flow.activity.isFinishing()) flow.activity.backActivity();
    }

    /** Step one: amount, payout, tenure (picked in the sheets) and the maturity figure the replacement computed. */
    static void chooseDeposit(FdFlow flow, String amount, int payoutRow, String tenureMonths) {
        flow.type(0, R.id.edit_deposit_amount, amount);
        flow.click(0, R.id.txt_interest_payout);
        // Position 0 as the view id means the row itself is tapped, not a child view.
        FdFlow.pickInSheet(payoutRow, 0);
        // The TDS list getting its adapter is taken as the sign that the payout pick was applied.
        Wait.until(() -> ((RecyclerView) flow.page(0).findViewById(R.id.rv_tds)).getAdapter() != null);
        flow.click(0, R.id.txt_interest_tenure);
        RecyclerView periods = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dropdown);
        // The tenure sheet must list five periods before a row is picked, so the loop below sees
        // every rate.
        Wait.until(() -> periods.getAdapter() != null && periods.getAdapter().getItemCount() == 5);
        for (int i = 0; i < 5; i++) {
            // Matches by whole years: 36 months gives 36 / 12 = 3, so the first row whose year
            // text starts with 3 is tapped, and 12 gives 1. If no row matches, nothing is picked
            // and Continue is still pressed.
            if (((android.widget.TextView) FdFlow.row(periods, i).findViewById(R.id.txt_year)).getText().toString().startsWith(String.valueOf(Integer.parseInt(tenureMonths) / 12))) {
                FdFlow.tap(periods, i, R.id.rlParent);
                break;
            }
        }
        // Continue closes the tenure sheet and carries the picked tenure to the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
    }

    @Test
    public void opensTheFlowForTheClient() throws Exception {
        // The seeded client opens as a senior citizen. The flow has three pages, so the step-four
        // label is hidden.
        flow = FdFlow.open("CL1001", "SI");
        FDStepsActivity a = flow.activity;
        assertEquals("SHRIRAM FD", a.txt_module_name.getText().toString());
        assertTrue(a.isSeniorCitizen);
        assertEquals("SI", a.clientHoldingType);
        assertEquals(3, a.fragments.length);
        assertEquals(View.GONE, a.text_Step4.getVisibility());
        assertEquals("Shriram Transport Fixed Deposit", flow.text(0, R.id.txt_scheme_name_fd));
        assertEquals("CRISIL AA+ | ICRA AA+ (Stable)", flow.text(0, R.id.txt_rating));
        assertEquals("Minimum amount Rs. 5000", flow.text(0, R.id.min_amount));
        assertEquals("Investment Amount", flow.text(0, R.id.txt_inv_amount));
    }

    /** A birth date whose year part is empty opens the flow, the year read as 0. */
    @Test
    public void opensForABirthDateWithoutItsYear() throws Exception {
        flow = FdFlow.open("CL1001", "SI", "15/08/");
        assertEquals(3, flow.activity.fragments.length);
        assertTrue(flow.activity.isSeniorCitizen);
    }

    @Test
    public void startRefusedForAClientNotOnFileShowsTheMessage() throws Exception {
        // With no client bean and a client code the server does not know, the start is refused:
        // the message shows and no pages are built.
        com.ralvodex.production.server.BackendServer.startForApp();
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        com.ralvodex.production.server.SignIn.store(app);
        // The manager holds the bean statically, so it is cleared here to leave no bean from an
        // earlier test.
        com.ralvodex.production.model.EditProfileManager.setClientCreationBean(null);
        com.ralvodex.production.common.SharedPrefrenceDataMethods.setString("Client Code", "CL9999", app);
        FDStepsActivity a = org.robolectric.Robolectric.buildActivity(FDStepsActivity.class).setup().get();
        // Polls for an alert that is not a ProgressDialog, since a progress dialog shows while the
        // start request runs.
        Wait.until(FdFlow::messageShown);
        assertEquals("Please select a client before buying a fixed deposit", FdFlow.message());
        assertEquals(null, a.fragments);
        a.backActivity();
    }

    @Test
    public void stepOneChecksAndMaturity() throws Exception {
        flow = FdFlow.open("CL1001", "SI");
        // Buy now is refused in this order: no amount, an amount under 5000, no payout, and later
        // no tenure after a payout change clears it.
        flow.click(0, R.id.card_lyt_buy_now);
        assertEquals("Please enter the amount", FdFlow.message());
        flow.type(0, R.id.edit_deposit_amount, "4000");
        flow.click(0, R.id.card_lyt_buy_now);
        assertEquals("The minimum deposit is Rs. 5000", FdFlow.message());
        flow.type(0, R.id.edit_deposit_amount, "100000");
        // The field may show the amount with grouping commas, so they are removed before the
        // comparison.
        assertEquals("100000", flow.text(0, R.id.edit_deposit_amount).replace(",", ""));
        assertEquals("Rs. One Lakh Only", flow.text(0, R.id.min_amount_in_words));
        flow.click(0, R.id.card_lyt_buy_now);
        assertEquals("Please select the interest payout", FdFlow.message());

        // Cumulative, 36 months: the rate of the SDR table, compounded quarterly by the replacement.
        chooseDeposit(flow, "100000", 4, "36");
        assertEquals("Cumulative Rate of Interest", flow.text(0, R.id.cumulative_text));
        assertEquals("8.00 %", flow.text(0, R.id.txt_cumulative_roi));
        // 100000 × 1.02^12 = 126824.18: 8.00 % a year compounded quarterly is 2 % a quarter over
        // the twelve quarters in 36 months.
        Wait.until(() -> flow.text(0, R.id.txt_maturity_amount).equals("Rs. 126824.18"));

        // Another payout drops the tenure and rate picked for the first one.
        flow.click(0, R.id.txt_interest_payout);
        // Position 1 of the payout sheet is Quarterly.
        FdFlow.pickInSheet(1, 0);
        assertEquals("Quarterly", flow.text(0, R.id.txt_interest_payment));
        assertEquals("", flow.text(0, R.id.txt_interest_tenure));
        assertEquals("", flow.text(0, R.id.txt_maturity_amount));
        flow.click(0, R.id.card_lyt_buy_now);
        assertEquals("Please enter tenure", FdFlow.message());

        // Quarterly payout: the principal comes back at maturity.
        chooseDeposit(flow, "100000", 1, "24");
        assertEquals("7.45 %", flow.text(0, R.id.txt_cumulative_roi));
        // A payout every quarter leaves only the principal at maturity, so the figure equals the
        // 100000 deposited.
        Wait.until(() -> flow.text(0, R.id.txt_maturity_amount).equals("Rs. 100000.00"));
        flow.click(0, R.id.card_lyt_buy_now);
        // With every field set, Buy now moves the pager to step two.
        Wait.until(() -> flow.activity.view_pager.getCurrentItem() == 1);
        // Every step-one field was kept, 20297 after the dropped 50291 too, so step two came back prefilled.
        Wait.until(() -> flow.text(1, R.id.edt_first_name).equals("Priya"));
    }

    @Test
    public void paysThroughTheRedirectUrlAndShowsTheResult() throws Exception {
        flow = FdFlow.open("CL1001", "JO");
        // Payout row 2 is the half-yearly payout the pay sheet shows later, and 12 months picks
        // the row whose year text starts with 1.
        chooseDeposit(flow, "25000", 2, "12");
        // Interest paid out half-yearly leaves the 25000 principal as the maturity figure.
        Wait.until(() -> flow.text(0, R.id.txt_maturity_amount).equals("Rs. 25000.00"));
        flow.click(0, R.id.card_lyt_buy_now);
        Wait.until(() -> flow.text(1, R.id.edt_email_address).equals("priya.sharma@mail.example"));
        // A joint holding: the joint holder prefilled from 30303 goes back as 30303, which the replacement needs.
        assertEquals("Arun Sharma", flow.text(1, R.id.edt_joint_holder_name));
        Wait.until(() -> flow.text(1, R.id.edt_bank_name).equals("HDFC BANK"));
        flow.click(1, R.id.card_lyt_buy_now);

        // Step two was the last data step: the pay sheet shows the deposit.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lyt_confirm) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("25,000", ((android.widget.TextView) sheet.findViewById(R.id.txt_invested_amount)).getText().toString());
        assertEquals("12", ((android.widget.TextView) sheet.findViewById(R.id.txt_tenure)).getText().toString());
        assertEquals("HalfYearly", ((android.widget.TextView) sheet.findViewById(R.id.txt_interest_payout)).getText().toString());
        assertEquals("7.25", ((android.widget.TextView) sheet.findViewById(R.id.txt_rate_of_interest)).getText().toString());
        // Advances the main looper two seconds and runs what falls due before the Confirm tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        sheet.findViewById(R.id.lyt_confirm).performClick();

        // The payment page: the user pays, and the gateway returns to CustomerPaymentResponse.
        Dialog payment = ShadowDialog.getLatestDialog();
        WebView web = payment.findViewById(R.id.webView_need_help);
        String page = shadowOf(web).getLastLoadedUrl();
        // The Qvalue parameter in the loaded URL is the test's sign that the step-two redirect
        // page was loaded.
        assertTrue(page, page.contains("Qvalue="));
        // link() takes the href of the anchor with id pay from the page's HTML and turns &amp;
        // back into &, so the query string stays intact.
        String pay = FdFlow.link(FdFlow.get(page), "pay");
        assertNotNull(pay);
        // The pay link is requested over HTTP, because the Robolectric WebView only records URLs
        // and does not fetch them.
        FdFlow.get(pay);
        // Hands the pay URL to the screen's WebViewClient as if the WebView had started loading
        // it, which moves the flow on to the result page.
        shadowOf(web).getWebViewClient().onPageStarted(web, pay, null);

        // The result page counts as ready only when the pager is on page 2 and a reference has
        // been written.
        Wait.until(() -> flow.activity.view_pager.getCurrentItem() == 2 && !flow.text(2, R.id.txt_reference).isEmpty());
        assertEquals("Payment successful", flow.text(2, R.id.txt_status_title));
        assertEquals("Your fixed deposit is booked", flow.text(2, R.id.txt_message));
        assertTrue(flow.text(2, R.id.txt_reference).startsWith("SFD"));
        assertEquals("Rs. 25,000", flow.text(2, R.id.txt_amount));
        assertEquals("12 months", flow.text(2, R.id.txt_tenure));
        assertEquals("7.25 %", flow.text(2, R.id.txt_rate));
        // The purchase event carries the amount of the step-two reply this payment came from.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(l -> l.msg.contains("Buy Shriram FD") && l.msg.contains("amount=25,000")));

        // Done finishes the activity and leaves the static startWorkFlowResponse null, so a later
        // flow does not start with it.
        flow.click(2, R.id.card_lyt_done);
        assertTrue(flow.activity.isFinishing());
        assertEquals(null, FDStepsActivity.startWorkFlowResponse);
    }

    /** A three-step flow has no step three: a step-two reply without a redirect URL opens the pay sheet on step two. */
    @Test
    public void threeStepFlowStepTwoWithoutRedirectOpensThePaySheet() throws Exception {
        flow = FdFlow.open("CL1001", "SI");
        // StepsApi is a nested enum of FDStepsActivity. It is found by name and set through
        // reflection, so onSuccessResponse handles the reply as the step-two reply.
        Class kind = Class.forName(FDStepsActivity.class.getName() + "$StepsApi");
        org.robolectric.util.ReflectionHelpers.setField(flow.activity, "stepsApi", Enum.valueOf(kind, "GetNextForm2"));
        // The reply carries status 200 and an amount but no redirect URL.
        flow.activity.onSuccessResponse(new org.json.JSONObject("{\"Response\":{\"StatusCode\":200},\"InvestedAmount\":\"25,000\"}"));
        // The pager does not move; only the pay sheet opens over the current page.
        assertEquals(0, flow.activity.view_pager.getCurrentItem());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("25,000", ((android.widget.TextView) sheet.findViewById(R.id.txt_invested_amount)).getText().toString());
        // Dismissed so that the sheet is not still showing when close() runs.
        sheet.dismiss();
    }

    @Test
    public void resultPageShowsTheMessageOfAnUnpaidOrUnreadableReply() throws Exception {
        flow = FdFlow.open("CL1001", "SI");
        // A status asked for a payment the replacement never named: the host moves to the result page with its message.
        flow.activity.resultApi("{\"FDCustomerId\":\"Q0none\",\"CustomerReferenceId\":\"CL1001\"}");
        Wait.until(() -> flow.activity.view_pager.getCurrentItem() == 2 && !flow.text(2, R.id.txt_message).isEmpty());
        assertEquals("Payment not completed", flow.text(2, R.id.txt_status_title));
        assertEquals("No deposit was found for this payment", flow.text(2, R.id.txt_message));
        // The detail block stays hidden when no deposit is found for the payment.
        assertEquals(View.GONE, flow.page(2).findViewById(R.id.ll_details).getVisibility());
        ((StepFourFDFragment) flow.activity.fragments[2]).resultResponse(new org.json.JSONObject("{}"));
        assertEquals("The payment status could not be read", flow.text(2, R.id.txt_message));
    }
}
