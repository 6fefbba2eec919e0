/*
 * Drives the sell and SWP form under Robolectric, opening it the way the holdings screen does.
 * Each open puts the scheme into SchemeListManager's selected list and passes the holding and mode
 * flags in the intent. It then waits until the bank details, the capital gain and the
 * authentication check have all come back. Tests then tap and type into the form and read the
 * outcome: a dialog message from confirm(), or the next started screen with the bean it hands on.
 * Questionnaire tests step through the dialog's two screens and read the answers and call logs
 * recorded by OrderRoutes.
 */
package com.ralvodex.production.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvodex.production.R;
import com.ralvodex.production.activity.AccountCreationActivity;
import com.ralvodex.production.activity.NavHistory_Graph;
import com.ralvodex.production.activity.SellInvestmentActivity;
import com.ralvodex.production.activity.SellInvestmentConfirmActivity;
import com.ralvodex.production.activity.SwitchInvestment;
import com.ralvodex.production.model.InvestmentSummaryV4.InvestmentSummarylist;
import com.ralvodex.production.model.RecurringClassBean;
import com.ralvodex.production.model.RecurringResponseBean;
import com.ralvodex.production.model.Response;
import com.ralvodex.production.model.Scheme;
import com.ralvodex.production.model.SchemeListManager;
import com.ralvodex.production.model.SellInvestmentBean;
import com.ralvodex.production.model.XSipOneTimeTransactionResponse;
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
import org.robolectric.shadows.ShadowToast;

import static com.ralvodex.production.order.OrderFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The sell / SWP form: its jobs, its checks and the questionnaire's actions. */
@RunWith(RobolectricTestRunner.class)
public class SellOrderTest {
    /**
     * The form currently under test; open() replaces it, and every view helper reads from it.
     */
    SellInvestmentActivity a;

    /** No reply to this test's screens is left to arrive during the next test. */
    @After
    public void answered() {
        Wait.answered();
    }

    /**
     * OrderFixture.start resets the backend, the session, the client profile and the recorded
     * answers and call logs; the selected schemes are cleared so open() adds the test's own
     * scheme.
     */
    @Before
    public void setUp() throws Exception {
        start(RuntimeEnvironment.getApplication());
        SchemeListManager.getSelectedSchemeList().clear();
    }

    /** Opens the form as the holdings screen does: the holding, its scheme in SchemeListManager, the mode flags. */
    SellInvestmentActivity open(String folio, Scheme scheme, Intent flags) throws Exception {
        // Looks up the holding for the folio on the backend before opening.
        return open(holding(folio), scheme, flags);
    }

    SellInvestmentActivity open(InvestmentSummarylist holding, Scheme scheme, Intent flags) throws Exception {
        // The scheme is added only when the list is empty, so a scheme a test put in beforehand is
        // kept.
        if (SchemeListManager.getSelectedSchemeList().isEmpty()) SchemeListManager.getSelectedSchemeList().add(scheme);
        // new Intent(flags) copies the mode extras such as "sell", "swp" or "isModify"; the
        // holding travels as "data".
        Intent i = new Intent(flags).setClass(RuntimeEnvironment.getApplication(), SellInvestmentActivity.class)
                .putExtra("data", holding);
        a = Robolectric.buildActivity(SellInvestmentActivity.class, i).setup().get();
        // the bank details, the capital gain and the authentication check (its progress dialog) have come back
        Wait.until(() -> a.findViewById(R.id.layout_bank_details).getVisibility() == View.VISIBLE && text(R.id.tvLongTermText).length() > 0
                && !busy());
        // Progress dialogs stop showing only when every request has answered, so checks after this
        // see settled views.
        return a;
    }

    SellInvestmentActivity sell() throws Exception {
        return open(GOOD_FOLIO, scheme("AXBCGP"), new Intent().putExtra("sell", true));
    }

    SellInvestmentActivity swp() throws Exception {
        return open(GOOD_FOLIO, scheme("AXBCGP"), new Intent().putExtra("swp", true));
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    void tap(int id) {
        a.findViewById(id).performClick();
    }

    void type(int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    Spinner spinner(int id) {
        return a.findViewById(id);
    }

    String confirm() {
        tap(R.id.layout_confirm);
        // Returns the message of the dialog shown, or null when confirm passed its checks and
        // started the next screen.
        return message();
    }

    /**
     * Sets the number of instalments through its own dialog: the entry view opens it, and continue
     * applies the typed count.
     */
    void count(String n) {
        tap(R.id.layout_installment_dialog);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edt_installmentrs)).setText(n);
        d.findViewById(R.id.card_lyt_continue).performClick();
    }

    Intent started(Class<?> c) {
        // Removes the next started intent from the queue, so each call reads a different one.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void oneTimeSaleHandsTheBeanOn() throws Exception {
        sell();
        assertEquals(View.GONE, a.findViewById(R.id.swp_layout).getVisibility());
        assertEquals("Minimum redemption: Rs. 1,000", text(R.id.txt_min_amount_one_time));
        tap(R.id.layout_amount_total);
        type(R.id.edt_sip_one_time_amount, "5000");
        // No message means every check passed.
        assertNull(confirm());
        Intent i = started(SellInvestmentConfirmActivity.class);
        SellInvestmentBean bean = (SellInvestmentBean) i.getSerializableExtra("data");
        assertEquals("5000", bean.getAMOUNT());
        // In amount mode the units field is left as an empty string, and AllRedeem is "N".
        assertEquals("", bean.getQty());
        assertEquals("N", bean.getAllRedeem());
        assertTrue(i.getBooleanExtra("isOneTime", false));
        assertNull(i.getSerializableExtra("recurring"));
        tap(R.id.layout_unit_total);
        type(R.id.edt_sip_one_time_amount, "40");
        confirm();
        // In units mode the typed value travels as the quantity instead of the amount.
        assertEquals("40", ((SellInvestmentBean) started(SellInvestmentConfirmActivity.class).getSerializableExtra("data")).getQty());
        tap(R.id.ll_nav_history);
        // The NAV history screen receives the scheme code of the holding's scheme.
        assertEquals("AXBCGP", started(NavHistory_Graph.class).getStringExtra("SCHEME_CODE"));
    }

    @Test
    public void sellChecks() throws Exception {
        sell();
        assertEquals("Please choose all units, units or amount", confirm());
        tap(R.id.layout_amount_total);
        assertEquals("Please enter the amount", confirm());
        type(R.id.edt_sip_one_time_amount, "500");
        // 500 is below the scheme's 1,000 minimum redemption.
        assertEquals("The minimum redemption amount is Rs. 1,000", confirm());
        type(R.id.edt_sip_one_time_amount, "95000");
        // 95,000 is above the value of the free units, 89,296.38, which caps an amount sale.
        assertEquals("Only the value of the free units (Rs. 89296.38) can be redeemed", confirm());
        tap(R.id.layout_unit_total);
        assertEquals("Please enter the units", confirm());
        type(R.id.edt_sip_one_time_amount, "10");
        // Ten units are worth less than the 1,000 minimum.
        assertEquals("The minimum redemption value of the units is Rs. 1,000", confirm());
        type(R.id.edt_sip_one_time_amount, "2000");
        // 2,000 units exceed the 1,520.456 free units.
        assertEquals("Only the free units (1520.456) can be redeemed", confirm());
        // No check failure started the confirm screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aSchemeWithoutARedemptionMinimumSellsAnyAmount() throws Exception {
        JSONObject json = OrderRoutes.schemeJson("AXBCGP", schemeSeed("AXBCGP"));
        // With no minimum, even 500 must pass.
        json.remove("RedemptionAmountMinimum");
        JSONObject notElss = new JSONObject(OrderRoutes.holding(GOOD_FOLIO).toString());
        // The holding without free-unit fields is run first, then the seeded holding with them.
        notElss.remove("FreeUnits");
        notElss.remove("FreeUnitsValue");
        for (InvestmentSummarylist holding : new InvestmentSummarylist[]{holding(notElss), holding(GOOD_FOLIO)}) {
            // Clearing the list lets open() add the scheme without a minimum on each pass.
            SchemeListManager.getSelectedSchemeList().clear();
            open(holding, new Gson().fromJson(json.toString(), Scheme.class), new Intent().putExtra("sell", true));
            tap(R.id.layout_amount_total);
            type(R.id.edt_sip_one_time_amount, "500");
            assertNull(confirm());
            assertEquals("500", ((SellInvestmentBean) started(SellInvestmentConfirmActivity.class).getSerializableExtra("data")).getAMOUNT());
        }
    }

    @Test
    public void theCapitalGainReplyClosesItsProgressDialog() throws Exception {
        // a holding without a folio: no bank details request, whose reply would close it too
        JSONObject noFolio = new JSONObject(OrderRoutes.holding(GOOD_FOLIO).toString());
        // Without a folio, only the capital gain request can close the progress dialog.
        noFolio.remove("FolioNo");
        SchemeListManager.getSelectedSchemeList().add(scheme("AXBCGP"));
        a = Robolectric.buildActivity(SellInvestmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), SellInvestmentActivity.class)
                .putExtra("data", holding(noFolio)).putExtra("sell", true)).setup().get();
        // The bank-details wait in open() cannot hold here, so the test waits for all replies
        // instead.
        Wait.answered();
        assertFalse(busy());
    }

    @Test
    public void swpHandsTheRecurringBeanOn() throws Exception {
        swp();
        assertEquals(View.GONE, a.findViewById(R.id.onetime_layout).getVisibility());
        // The date is picked first and the frequency second, so the form must swap in the new
        // frequency's date list.
        spinner(R.id.spinner_sip_installment_date).setSelection(2);
        spinner(R.id.spinner_sip_year).setSelection(1);
        // the new frequency's first date replaces the one picked before
        String date = spinner(R.id.spinner_sip_installment_date).getSelectedItem().toString();
        // The new first date must fall on day 1, 8, 15 or 22 of a month.
        assertTrue(date, date.matches("(1|8|15|22)/\\d\\d/\\d{4}"));
        tap(R.id.layout_amount_recurring);
        type(R.id.edit_recurring_amount, "2000");
        count("20");
        assertNull(confirm());
        Intent i = started(SellInvestmentConfirmActivity.class);
        RecurringClassBean bean = (RecurringClassBean) i.getSerializableExtra("recurring");
        // Item 1 of the frequency spinner is WEEKLY.
        assertEquals("WEEKLY", bean.getFrequencyType());
        assertEquals(date, bean.getStartDate());
        assertEquals(20, bean.getNumberOfWithdrawls());
        assertEquals("2000", bean.getInstallmentAmount());
        // "Start today" was not ticked, so the first order is not placed today.
        assertEquals("N", bean.getFirstOrderToday());
        assertTrue(i.getBooleanExtra("isRecurring", false));
        // An SWP hands on only the recurring bean; the one-time "data" extra stays empty.
        assertNull(i.getSerializableExtra("data"));
    }

    @Test
    public void swpChecks() throws Exception {
        swp();
        // The SWP checks run in order: mode, value, instalment count, then minimum value.
        assertEquals("Please choose amount or units for the withdrawal", confirm());
        tap(R.id.layout_unit_recurring);
        assertEquals("Please enter the withdrawal units", confirm());
        tap(R.id.layout_amount_recurring);
        assertEquals("Please enter the withdrawal amount", confirm());
        type(R.id.edit_recurring_amount, "100");
        // An empty count, then 2 (below 6) and 500 (above 60), each stop at the count check; 12 is
        // inside the bounds.
        count("");
        assertEquals("Please enter the number of installments", confirm());
        count("2");
        assertEquals("Minimum number of installments is 6", confirm());
        count("500");
        assertEquals("Maximum number of installments is 60", confirm());
        count("12");
        // 100 per withdrawal is below the 1,000 minimum.
        assertEquals("The minimum withdrawal amount is Rs. 1,000", confirm());
        tap(R.id.layout_unit_recurring);
        type(R.id.edit_recurring_amount, "5");
        // Five units per withdrawal are worth less than 1,000.
        assertEquals("The minimum withdrawal value of the units is Rs. 1,000", confirm());
    }

    Dialog questionnaire(String amount) throws Exception {
        sell();
        tap(R.id.txt_check_one_time);
        tap(R.id.layout_amount_total);
        type(R.id.edt_sip_one_time_amount, amount);
        tap(R.id.layout_confirm);
        // Large sales open a questionnaire; the test waits until the dialog whose first screen
        // exists is the latest one.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_sell_scr1) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Picks a reason on screen one and submits it; answers screen two's list. */
    ListView reason(Dialog d, int row) {
        ListView reasons = d.findViewById(R.id.rview_installment);
        // Builds the row's view from the adapter and clicks it, which picks the reason through the
        // row's own listener.
        reasons.getAdapter().getView(row, null, reasons).performClick();
        d.findViewById(R.id.btn_que_submit).performClick();
        // Submitting a reason switches the dialog to screen two, whose list is returned.
        return d.findViewById(R.id.rview_installment_screen2);
    }

    void solution(ListView solutions, int row) {
        solutions.performItemClick(solutions.getAdapter().getView(row, null, solutions), row, row);
        // Advances the main looper by 2.6 seconds so the actions posted after a pick have run.
        later(2600);
    }

    @Test
    public void questionnaireAboveTheLimitThenSell() throws Exception {
        Dialog d = questionnaire("25000");
        // Screen one offers three reasons.
        assertEquals(3, ((ListView) d.findViewById(R.id.rview_installment)).getAdapter().getCount());
        d.findViewById(R.id.btn_que_submit).performClick();
        // Submitting with no reason picked shows a toast and stays on screen one.
        assertEquals("Please choose a reason", ShadowToast.getTextOfLatestToast());
        ListView solutions = reason(d, 1);
        assertEquals(View.GONE, d.findViewById(R.id.ll_sell_scr1).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_sell_scr2).getVisibility());
        // Lets layout run so the list's children exist.
        later(100);
        // the list is expanded: all three solutions are laid out, not just the first row
        assertEquals(3, solutions.getChildCount());
        assertTrue(((TextView) d.findViewById(R.id.tvSelectClient)).getText().toString().startsWith("A liquid fund keeps"));
        d.findViewById(R.id.btn_que_submit).performClick();
        // Submitting on screen two without a pick keeps all three solutions listed.
        assertEquals(3, solutions.getAdapter().getCount());
        solution(solutions, 1);
        // Picking the sell solution closes the dialog and goes on to the confirm screen with the
        // typed amount.
        assertFalse(d.isShowing());
        assertEquals("25000", ((SellInvestmentBean) started(SellInvestmentConfirmActivity.class).getSerializableExtra("data")).getAMOUNT());
        // The answer is posted in the background, so the test waits until exactly one is recorded.
        Wait.until(() -> OrderRoutes.ANSWERS.size() == 1);
        JSONObject answer = OrderRoutes.ANSWERS.get(0);
        assertEquals("2", answer.getString("GoalId"));
        assertEquals("22", answer.getString("SolutionId"));
        assertEquals("Sell", answer.getString("Action"));
        // the signed-in sub-broker (role 4) and the open client
        assertEquals(CLIENT, answer.getString("ClientCode"));
        assertEquals("10001", answer.getString("LoggedinUserId"));
    }

    @Test
    public void questionnaireSwitchAndCallBack() throws Exception {
        Dialog d = questionnaire("30000");
        // Reason 1 with solution 0 takes the switch route instead of the sale.
        solution(reason(d, 1), 0);
        Intent sw = started(SwitchInvestment.class);
        // The switch screen opens in liquid mode with byPass false, and the selected schemes are
        // emptied.
        assertTrue(sw.getBooleanExtra("isLiquid", false));
        assertFalse(sw.getBooleanExtra("byPass", true));
        assertTrue(SchemeListManager.getSelectedSchemeList().isEmpty());
        Wait.until(() -> OrderRoutes.ANSWERS.size() == 1 && OrderRoutes.ANSWERS.get(0).optString("Action").equals("Switch"));
        a.finish();
        // The switch emptied the list, so the scheme is put back before the form reopens.
        SchemeListManager.getSelectedSchemeList().add(scheme("AXBCGP"));
        d = questionnaire("30000");
        // Reason 0 with solution 1 asks for a call back, which is logged as a request and
        // confirmed by message.
        solution(reason(d, 0), 1);
        Wait.until(() -> "Your request 5001 is logged for client CL1001.".equals(message()));
        JSONObject log = OrderRoutes.CALL_LOGS.get(0);
        assertEquals("168", log.getString("SubTypeId"));
        assertEquals("2", log.getString("CallTypeId"));
        // The call log description ends with the reason's text.
        assertTrue(log.getString("Description").endsWith("I need the money for an emergency"));
    }

    @Test
    public void belowTheServersThresholdNoQuestions() throws Exception {
        sell();
        tap(R.id.txt_check_one_time);
        tap(R.id.layout_amount_total);
        // 19,999.995 is below the server's threshold, so no questionnaire opens.
        type(R.id.edt_sip_one_time_amount, "19999.995");
        tap(R.id.layout_confirm);
        // peekNextStartedActivity leaves the intent in the queue for started() to take.
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("19999.995", ((SellInvestmentBean) started(SellInvestmentConfirmActivity.class).getSerializableExtra("data")).getAMOUNT());
    }

    @Test
    public void mismatchBlocksConfirmLogsACallAndFixesTheBank() throws Exception {
        // The bad folio and the ICBAGP scheme give a bank mismatch.
        open(BAD_FOLIO, scheme("ICBAGP"), new Intent().putExtra("sell", true));
        Wait.until(() -> a.findViewById(R.id.txt_msg).getVisibility() == View.VISIBLE);
        // On a mismatch, the confirm button is hidden and the bank message is shown instead.
        assertEquals(View.GONE, a.findViewById(R.id.layout_confirm).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bank_msg).getVisibility());
        assertEquals(": Punjab National Bank", text(R.id.txt_bank_name));
        tap(R.id.txt_msg);
        Wait.until(() -> OrderRoutes.CALL_LOGS.size() == 1 && message() != null && message().startsWith("Your request 5001"));
        // The mismatch call is logged with sub-type 255, unlike the questionnaire's 168.
        assertEquals("255", OrderRoutes.CALL_LOGS.get(0).getString("SubTypeId"));
        tap(R.id.bank_msg);
        Intent account = started(AccountCreationActivity.class);
        // The layout is hidden by hand, so the wait below proves that the result reloaded the bank
        // details.
        a.findViewById(R.id.layout_bank_details).setVisibility(View.GONE);
        shadowOf(a).receiveResult(account, Activity.RESULT_OK, null);
        Wait.until(() -> a.findViewById(R.id.layout_bank_details).getVisibility() == View.VISIBLE);
    }

    @Test
    public void capitalGainPopups() throws Exception {
        sell();
        assertEquals("Long Term Gain", text(R.id.tvLongTerm));
        // The long-term gain is shown in rupees with thousands separators.
        assertEquals("Rs. 12,318", text(R.id.tvLongTermText));
        assertTrue(text(R.id.tvShortTermText).startsWith("Rs. "));
        // Popup texts are compared with the backend's seed data.
        JSONObject texts = com.ralvodex.production.server.BackendServer.seed("order.json").getJSONObject("capitalGainTexts");
        tap(R.id.ivShortTerm);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(texts.getString("short"), ((TextView) d.findViewById(R.id.tvNote)).getText().toString());
        assertEquals(texts.getString("disclaimer"), ((TextView) d.findViewById(R.id.tvDisclaimer)).getText().toString());
        // OK closes the popup.
        d.findViewById(R.id.btnOk).performClick();
        assertFalse(d.isShowing());
        tap(R.id.ivLongTermInfo);
        assertEquals(texts.getString("long"), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvNote)).getText().toString());
    }

    @Test
    public void modifyRestoresTheFailedOrder() throws Exception {
        swp();
        spinner(R.id.spinner_sip_year).setSelection(1);
        // Item 1 of the WEEKLY date list is taken, so the restored date is one the form offers.
        String stored = spinner(R.id.spinner_sip_installment_date).getAdapter().getItem(1).toString();
        a.finish();
        Scheme scheme = scheme("AXBCGP");
        RecurringClassBean old = new RecurringClassBean();
        old.setFrequencyType("WEEKLY");
        old.setStartDate(stored);
        old.setInstallmentAmount("2500");
        old.setFirstOrderToday("Y");
        // The stored order has values that differ from the form's defaults: 2,500, start today,
        // and 30 withdrawals.
        old.setNumberOfWithdrawls(30);
        scheme.setRecurringClassBean(old);
        RecurringResponseBean failed = new RecurringResponseBean();
        failed.setResponse(new Response());
        // Status 500 on both responses marks them as failed orders for the modify path.
        failed.getResponse().setStatusCode(500);
        scheme.setRecurringResponseBean(failed);
        SellInvestmentBean oneTime = new SellInvestmentBean();
        oneTime.setAllRedeem("N");
        oneTime.setQty("40");
        scheme.setSellInvestmentBean(oneTime);
        XSipOneTimeTransactionResponse failedToo = new XSipOneTimeTransactionResponse();
        failedToo.setResponse(failed.getResponse());
        scheme.setxSipOneTimeTransactionResponse(failedToo);
        SchemeListManager.getSelectedSchemeList().clear();
        open(GOOD_FOLIO, scheme, new Intent().putExtra("swp", true).putExtra("isModify", true).putExtra("isRecurring", true));
        assertEquals("WEEKLY", spinner(R.id.spinner_sip_year).getSelectedItem());
        assertEquals(stored, spinner(R.id.spinner_sip_installment_date).getSelectedItem());
        assertEquals("2500", text(R.id.edit_recurring_amount));
        // The start-today tick is restored from FirstOrderToday "Y".
        assertTrue(a.findViewById(R.id.txt_check_recurring_start_today).isSelected());
        confirm();
        RecurringClassBean bean = (RecurringClassBean) started(SellInvestmentConfirmActivity.class).getSerializableExtra("recurring");
        assertEquals(stored, bean.getStartDate());
        assertEquals(30, bean.getNumberOfWithdrawls());
        tap(R.id.layout_back);
        // Back on a modified order asks to discard it.
        assertEquals("Do you want to discard this order?", message());
        a.finish();
        // Opening the same scheme as a one-time modify restores units mode with the 40 stored
        // units editable.
        open(GOOD_FOLIO, scheme, new Intent().putExtra("sell", true).putExtra("isModify", true).putExtra("isOneTime", true));
        assertTrue(a.findViewById(R.id.txt_unit_total).isSelected());
        assertTrue(a.findViewById(R.id.edt_sip_one_time_amount).isEnabled());
        assertEquals("40", text(R.id.edt_sip_one_time_amount));
        confirm();
        assertEquals("40", ((SellInvestmentBean) started(SellInvestmentConfirmActivity.class).getSerializableExtra("data")).getQty());
    }
}
