/*
 * Drives the STP transfer form under Robolectric and checks what it shows and what it hands on.
 * Each test opens ABCActivityInvestment with a holding and a target scheme in the intent, then
 * waits for the form's asynchronous loads. It then types into fields, taps the proceed button and
 * reads the message the form shows. The field a is set by open and read by every helper, so open
 * must run before any of them. A passing order is judged by the intent started for
 * ABCConfirmInvestment and the TransferToRequestBean it carries.
 */
package com.ralvodex.production.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvodex.production.R;
import com.ralvodex.production.activity.ABCActivityInvestment;
import com.ralvodex.production.activity.ABCConfirmInvestment;
import com.ralvodex.production.activity.AccountCreationActivity;
import com.ralvodex.production.activity.DashBoardActivity;
import com.ralvodex.production.activity.ViewDetailsActivity;
import com.ralvodex.production.model.InvestmentSummaryV4.InvestmentSummarylist;
import com.ralvodex.production.model.TransferToRequestBean;
import com.ralvodex.production.model.quickSearch.SchemeList;
import com.ralvodex.production.server.CoreRoutes;
import com.ralvodex.production.server.OrderRoutes;
import com.ralvodex.production.server.Wait;
import com.rey.material.widget.Spinner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.ralvodex.production.order.OrderFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The STP form: its jobs, its checks and the open-time calls. */
@RunWith(RobolectricTestRunner.class)
public class StpOrderTest {
    /**
     * The activity under test: each open replaces it, and spinner, text, type, proceed and loaded
     * all read from it.
     */
    ABCActivityInvestment a;

    /** No reply to this test's screens is left to arrive during the next test. */
    @After
    public void answered() {
        Wait.answered();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so the fixture's start has been applied to the application
        // before any form opens.
        start(RuntimeEnvironment.getApplication());
    }

    /** Opens the form as the holdings screen does: the source holding and the target scheme. */
    ABCActivityInvestment open(String folio, String target) throws Exception {
        // Turns the folio into a holding through the fixture's holding, so a test can name either
        // a folio or an edited holding.
        return open(holding(folio), target);
    }

    ABCActivityInvestment open(InvestmentSummarylist holding, String target) throws Exception {
        // The name and ISIN always come from the AXLQGP seed, whatever target code is passed, so
        // tests with "UNKNOWN", "SBONGP" or "SBLQGP" differ from the default only in the scheme
        // code.
        JSONObject s = schemeSeed("AXLQGP");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ABCActivityInvestment.class)
                .putExtra("InvestmentData", holding)
                .putExtra("schemeList", new SchemeList(target, s.getString("SchemeName"), s.getString("ISIN")));
        // setup() takes the activity through create, start and resume, so the form is showing when
        // open returns, but what it loads may still be on its way.
        a = Robolectric.buildActivity(ABCActivityInvestment.class, i).setup().get();
        return a;
    }

    Spinner spinner(int id) {
        return a.findViewById(id);
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    void loaded() {
        // Both conditions must hold: the frequency spinner has left its placeholder text
        // containing "Frequency", and the bank details are visible.
        Wait.until(() -> !spinner(R.id.spinner_transfer_duration).getSelectedItem().toString().contains("Frequency")
                && a.findViewById(R.id.layout_bank_details).getVisibility() == View.VISIBLE);
    }

    void type(int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Returns the fixture's message() after the click, and null means the form stopped nothing and
     * showed no message, as checked after a good order.
     */
    String proceed() {
        a.findViewById(R.id.btn_search).performClick();
        return message();
    }

    @Test
    public void formHandsTheEnteredOrderToConfirm() throws Exception {
        open(GOOD_FOLIO, "AXLQGP");
        loaded();
        assertEquals("Axis Bluechip Fund - Growth", text(R.id.tv_name));
        assertEquals("Axis Liquid Fund - Growth", text(R.id.transfer_scheme));
        assertEquals("Rs. 89,296", text(R.id.tv_currentvalue_val));
        assertEquals(": HDFC Bank", text(R.id.txt_bank_name));
        assertEquals(GOOD_FOLIO, text(R.id.edit_folio_number));
        assertEquals("Minimum amount: Rs. 500", text(R.id.txt_min_amount_one_time));
        // Position 1 is QUARTERLY, and choosing it changes the minimum installments label to 4.
        spinner(R.id.spinner_transfer_duration).setSelection(1);
        assertEquals("QUARTERLY", spinner(R.id.spinner_transfer_duration).getSelectedItem());
        assertEquals("Minimum installments: 4", text(R.id.txt_min_installment));
        CheckBox first = a.findViewById(R.id.checkbox_stp_first_order);
        assertTrue(first.isChecked());
        // Records the first date offered while first order today is ticked, so it can be compared
        // once the box is cleared.
        Object firstOrderDate = spinner(R.id.spinner_installment_date).getAdapter().getItem(0);
        first.setChecked(false);
        // without a first order today the dates start sooner
        assertNotEquals(firstOrderDate, spinner(R.id.spinner_installment_date).getAdapter().getItem(0));
        spinner(R.id.spinner_installment_date).setSelection(1);
        String date = spinner(R.id.spinner_installment_date).getSelectedItem().toString();
        type(R.id.edit_number_of_installment, "8");
        type(R.id.edt_transfer_amount, "95000");
        // 95000 is more than the free units' value of 89296.38, shown rounded as Rs. 89,296, so
        // the free-units check refuses it before any other check.
        assertEquals("Only the value of the free units (Rs. 89296.38) can be redeemed", proceed());
        type(R.id.edt_transfer_amount, "3000");
        // The refusal leaves a dialog open, and it is dismissed so the next proceed is judged on
        // its own.
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(proceed());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ABCConfirmInvestment.class.getName(), next.getComponent().getClassName());
        TransferToRequestBean bean = (TransferToRequestBean) next.getSerializableExtra("data");
        // The held folio GOOD_FOLIO gives "Additional", while a folio not held gives "Fresh" in
        // the next test.
        assertEquals("Additional", bean.getBuySellType());
        assertEquals("QUARTERLY", bean.getFrequencyType());
        assertEquals(date, bean.getStartDate());
        // "N" because the first-order box was cleared above.
        assertEquals("N", bean.getFirstOrderToday());
        assertEquals("3000", bean.getInstallmentAmount());
        assertEquals(8, bean.getNoOfTransfers());
        assertEquals(GOOD_FOLIO, bean.getFolioNumber());
        assertEquals("AXBCGP", bean.getFromBseSchemeCode());
        assertEquals("AXLQGP", bean.getToBseSchemeCode());
        assertEquals(CLIENT, bean.getClientCode());
        assertEquals("UMS5001", bean.getTumsId());
        assertEquals("Y", bean.getEUINDecleration());
    }

    @Test
    public void everyCheckStopsWithItsMessage() throws Exception {
        // Copies the route's holding through its string form, so removing the free-units fields
        // leaves the route's own holding as it was; without them the amount is measured against
        // the current value instead.
        JSONObject notElss = new JSONObject(OrderRoutes.holding(GOOD_FOLIO).toString());
        notElss.remove("FreeUnits");
        notElss.remove("FreeUnitsValue");
        open(holding(notElss), "AXLQGP");
        loaded();
        // The checks run in a fixed order: amount, installments, folio, current value, minimum
        // amount, minimum installments. Each step fixes only the field the last message named.
        assertEquals("Please enter the amount", proceed());
        type(R.id.edt_transfer_amount, "100");
        assertEquals("Please enter the number of installments", proceed());
        type(R.id.edit_number_of_installment, "2");
        type(R.id.edit_folio_number, "");
        assertEquals("Please enter the folio number", proceed());
        type(R.id.edit_folio_number, GOOD_FOLIO);
        type(R.id.edt_transfer_amount, "90000");
        // 90000 is above the current value of 89,296.
        assertEquals("The amount cannot exceed the current value of the holding", proceed());
        // an "Additional" folio: the minimum shown is the one enforced
        type(R.id.edt_transfer_amount, "400");
        assertEquals("Minimum investment amount in Axis Liquid Fund - Growth is Rs. 500", proceed());
        type(R.id.edt_transfer_amount, "600");
        // 600 clears the minimum of 500, but 2 installments is below 6.
        assertEquals("Minimum number of installments is 6", proceed());
        // a fresh folio: the frequency's minimum
        type(R.id.edit_folio_number, "AX/NEW");
        assertEquals("Minimum investment amount in Axis Liquid Fund - Growth is Rs. 1,000", proceed());
        assertEquals("Minimum amount: Rs. 1,000", text(R.id.txt_min_amount_one_time));
        type(R.id.edit_number_of_installment, "12");
        type(R.id.edt_transfer_amount, "60000");
        // With 12 installments, 60000 clears the minimum but is above the cap of 50,000.
        assertEquals("The maximum amount is Rs. 50,000", proceed());
        type(R.id.edt_transfer_amount, "1500");
        // 1500 passes every check; the first-order box was never cleared, so the bean says "Y".
        proceed();
        TransferToRequestBean bean = (TransferToRequestBean) shadowOf(a).getNextStartedActivity().getSerializableExtra("data");
        assertEquals("Fresh", bean.getBuySellType());
        assertEquals("Y", bean.getFirstOrderToday());
    }

    @Test
    public void noSchemeDetailsMeansNoFrequency() throws Exception {
        open(GOOD_FOLIO, "UNKNOWN");
        // Scheme details never arrive for this code, so only the bank details are awaited, and the
        // frequency stays unselected.
        Wait.until(() -> a.findViewById(R.id.layout_bank_details).getVisibility() == View.VISIBLE);
        Wait.answered();
        type(R.id.edt_transfer_amount, "3000");
        // With no frequency, proceed stops, and no screen is started.
        assertEquals("Please select a frequency and a date", proceed());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aSchemeWithoutSipFrequenciesOpensWithNone() throws Exception {
        // SBONGP's details list no SIP frequency, SBLQGP's carry no list at all
        for (String target : new String[]{"SBONGP", "SBLQGP"}) {
            // Each pass replaces a with a new form for that target.
            open(GOOD_FOLIO, target);
            Wait.until(() -> a.findViewById(R.id.layout_bank_details).getVisibility() == View.VISIBLE);
            Wait.answered();
            assertEquals(a.getString(R.string.no_Freq_available), spinner(R.id.spinner_transfer_duration).getSelectedItem());
            ((CheckBox) a.findViewById(R.id.checkbox_stp_first_order)).setChecked(false);
            type(R.id.edt_transfer_amount, "3000");
            assertEquals("Please select a frequency and a date", proceed());
        }
    }

    @Test
    public void anExpiredSessionGetsNoDetailsAndNoChecks() throws Exception {
        // With expired tokens the open-time requests get no details, so nothing becomes visible to
        // wait for; Wait.answered is used instead of Wait.until.
        CoreRoutes.expireTokens();
        open(BAD_FOLIO, "AXLQGP");
        Wait.answered();
        assertEquals(View.GONE, a.findViewById(R.id.layout_bank_details).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bank_msg).getVisibility());
        type(R.id.edt_transfer_amount, "3000");
        // With no scheme details loaded, the frequency check is still the one that stops the
        // order.
        assertEquals("Please select a frequency and a date", proceed());
    }

    @Test
    public void contactAndBankChecksRunOnOpen() throws Exception {
        // BAD_FOLIO's bank and contact details do not match the client, so both warnings appear
        // and the proceed button is hidden.
        open(BAD_FOLIO, "AXLQGP");
        loaded();
        Wait.until(() -> a.findViewById(R.id.bank_msg).getVisibility() == View.VISIBLE);
        assertTrue(text(R.id.bank_msg).contains("is not among the client's banks"));
        assertTrue(text(R.id.txt_msg).startsWith("The mobile and email of folio 7788990"));
        assertEquals(View.GONE, a.findViewById(R.id.btn_search).getVisibility());
        // the scheme details still arrive after the check
        assertEquals("MONTHLY", spinner(R.id.spinner_transfer_duration).getSelectedItem());
        // the mismatch is logged as a call
        a.findViewById(R.id.txt_msg).performClick();
        // Tapping the contact message logs a call, and the test waits until the reply's message
        // with the request number shows.
        Wait.until(() -> message() != null && message().startsWith("Your request 5001"));
        // The first call logged; its SubTypeId, client code, creator and description show what the
        // mismatch sends.
        JSONObject log = OrderRoutes.CALL_LOGS.get(0);
        assertEquals("257", log.getString("SubTypeId"));
        assertEquals(CLIENT, log.getString("Code"));
        assertEquals("10001", log.getString("CreatedBy"));
        assertTrue(log.getString("Description").endsWith("~ICICI Prudential Balanced Advantage Fund - Growth~7788990"));
        // button1 is the dialog's positive button, and pressing it leads to the dashboard.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Wait.answered();
        assertEquals(DashBoardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fixBankOpensAccountScreenAndRefreshesOnOk() throws Exception {
        open(BAD_FOLIO, "AXLQGP");
        loaded();
        Wait.until(() -> a.findViewById(R.id.bank_msg).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.bank_msg).performClick();
        Intent account = shadowOf(a).getNextStartedActivity();
        assertEquals(AccountCreationActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("true", account.getStringExtra("sell"));
        assertNotNull(account.getSerializableExtra("ums_id"));
        // Hides both views by hand, so the wait below can pass only if the OK result loads them
        // again.
        a.findViewById(R.id.layout_bank_details).setVisibility(View.GONE);
        a.findViewById(R.id.bank_msg).setVisibility(View.GONE);
        shadowOf(a).receiveResult(account, Activity.RESULT_OK, null);
        Wait.until(() -> a.findViewById(R.id.layout_bank_details).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.bank_msg).getVisibility() == View.VISIBLE);
    }

    @Test
    public void viewDetailsOpensTheTargetScheme() throws Exception {
        // No loaded() is needed, because the scheme code and ISIN come from the intent extras.
        open(GOOD_FOLIO, "AXLQGP");
        a.findViewById(R.id.layout_view_detail).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("AXLQGP", i.getStringExtra("SchemeCode"));
        assertEquals("INF846K01CH7", i.getStringExtra("ISIN"));
    }
}
