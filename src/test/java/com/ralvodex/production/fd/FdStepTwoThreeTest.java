package com.ralvodex.production.fd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: step two (prefill, checks, IFSC suggestions, bank lookup) and step three on a 4-step workflow. */
@RunWith(RobolectricTestRunner.class)
public class FdStepTwoThreeTest {
    private FdFlow flow;

    @After
    public void close() {
        if (flow != null && !flow.activity.isFinishing()) flow.activity.backActivity();
    }

    /** Opens the flow for the client without KYC on file (4 steps) and buys a deposit on step one. */
    private void toStepTwo() throws Exception {
        flow = FdFlow.open("CL1002", "JO");
        assertEquals(4, flow.activity.fragments.length);
        FdFlowPaymentTest.chooseDeposit(flow, "50000", 0, "36");
        Wait.until(() -> flow.text(0, R.id.txt_maturity_amount).equals("Rs. 50000.00"));
        flow.click(0, R.id.card_lyt_buy_now);
        Wait.until(() -> flow.activity.view_pager.getCurrentItem() == 1 && flow.text(1, R.id.edt_first_name).equals("Vikram"));
    }

    private void pick(AutoCompleteTextView field, String name) {
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            android.database.Cursor c = (android.database.Cursor) field.getAdapter().getItem(i);
            if (field.getAdapter() instanceof android.widget.CursorAdapter
                    && ((android.widget.CursorAdapter) field.getAdapter()).convertToString(c).toString().equals(name)) {
                field.getOnItemClickListener().onItemClick(null, null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not suggested");
    }

    /** Fills what the client's record lacks: email, address (from the suggestions), nominee and bank. */
    private void fillStepTwo() {
        flow.type(1, R.id.edt_joint_holder_name, "Meera Nair");
        flow.type(1, R.id.edt_address_line1, "4 Park Street");
        flow.type(1, R.id.edt_area, "Bandra");
        pick(flow.page(1).findViewById(R.id.edt_country), "India");
        pick(flow.page(1).findViewById(R.id.edt_state), "Maharashtra");
        pick(flow.page(1).findViewById(R.id.edt_city), "Mumbai");
        flow.type(1, R.id.edt_pinCode, "400050");
        flow.type(1, R.id.edt_account_number, "000401234567");
        TextView ifsc = flow.page(1).findViewById(R.id.edt_ifsc_number);
        ifsc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        flow.type(1, R.id.edt_ifsc_number, "HDFC0000");
        RecyclerView suggestions = flow.page(1).findViewById(R.id.filter_list_0);
        Wait.until(() -> flow.page(1).findViewById(R.id.filter_list_layout_0).getVisibility() == View.VISIBLE
                && suggestions.getAdapter().getItemCount() == 2);
        assertEquals("HDFC0000124", ((TextView) FdFlow.row(suggestions, 1)).getText().toString());
        FdFlow.tap(suggestions, 1, 0);
        assertEquals("HDFC0000124", flow.text(1, R.id.edt_ifsc_number));
        assertEquals(View.GONE, flow.page(1).findViewById(R.id.filter_list_layout_0).getVisibility());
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
        assertFalse(flow.page(1).findViewById(R.id.edt_panCard).isEnabled());
        assertTrue(((android.widget.RadioButton) flow.page(1).findViewById(R.id.radia_male)).isChecked());
        assertEquals("Mr", flow.text(1, R.id.txt_title));
        assertFalse(flow.page(1).findViewById(R.id.txt_title).isEnabled());
        assertEquals("Personal Details", flow.text(1, R.id.txt_que));
        // A joint holding shows the joint rows, and the joint title picker opens (slip S2-1).
        assertEquals(View.VISIBLE, flow.page(1).findViewById(R.id.rl_joint_name).getVisibility());
        flow.click(1, R.id.txt_joint_holder_title);
        RecyclerView titles = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dropdown);
        assertEquals(4, titles.getAdapter().getItemCount());
        FdFlow.pickInSheet(1, 0);
        assertEquals("Mrs", flow.text(1, R.id.txt_joint_holder_title));

        // An IFSC prefix nobody has: a toast, no list.
        TextView ifsc = flow.page(1).findViewById(R.id.edt_ifsc_number);
        ifsc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        flow.type(1, R.id.edt_ifsc_number, "ZZZZ0001");
        Wait.until(() -> "No Data found, Try again..!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, flow.page(1).findViewById(R.id.filter_list_layout_0).getVisibility());
        fillStepTwo();

        // Back goes to step one; the values stay.
        flow.click(1, R.id.card_lyt_back);
        assertEquals(0, flow.activity.view_pager.getCurrentItem());
        flow.activity.view_pager.setCurrentItem(1);
        assertEquals("4 Park Street", flow.text(1, R.id.edt_address_line1));
    }

    @Test
    public void stepTwoChecks() throws Exception {
        toStepTwo();
        fillStepTwo();
        String[][] checks = {
                {"edt_first_name", "", "Please enter the first name"}, {"edt_last_name", "", "Please enter the last name"},
                {"edt_dob", "", "Please select the date of birth"}, {"edt_panCard", "", "Please enter the PAN"},
                {"edt_panCard", "BCDPD", "Please enter a correct PAN"}, {"edt_mobile_number", "", "Please enter the mobile number"},
                {"edt_mobile_number", "12345", "Please enter a valid mobile number"}, {"edt_email_address", "", "Please enter the email address"},
                {"edt_email_address", "anita@", "Please enter a valid email address"},
                {"edt_address_line1", "", "Please enter address line 1"}, {"edt_area", "", "Please enter the area"},
                {"edt_city", "", "Please enter the city"}, {"edt_state", "", "Please enter the state"},
                {"edt_country", "", "Please enter the country"}, {"edt_pinCode", "", "Please enter the pin code"},
                {"edt_pinCode", "4000", "Please enter a 6 digit pin code"}, {"edt_ifsc_number", "", "Please enter the IFSC"},
                {"edt_ifsc_number", "HDFC00", "Please enter an 11 character IFSC"}, {"edt_account_number", "", "Please enter the account number"},
                {"edt_bank_name", "", "Please enter the bank name"}, {"edt_branch_name", "", "Please enter the branch name"}};
        for (String[] check : checks) {
            int id = flow.activity.getResources().getIdentifier(check[0], "id", flow.activity.getPackageName());
            String kept = flow.text(1, id);
            flow.type(1, id, check[1]);
            flow.click(1, R.id.card_lyt_buy_now);
            assertEquals(check[0], check[2], FdFlow.message());
            flow.type(1, id, kept);
        }
        Wait.settle(300);
        flow.click(1, R.id.card_lyt_buy_now);
        Wait.until(() -> flow.activity.view_pager.getCurrentItem() == 2);
        assertNull(FdFlow.message());
    }
}
