/*
 * onCreateView binds four text fields and two spinners and registers the page as the activity's
 * referrer_threeAction. performActionThree then reads them into a JSONObject, using selected to
 * turn a spinner still on its first item into "". It checks the fields in screen order and passes
 * the object to dataThree with a flag that is true when a check failed.
 */
package com.ralvodex.production.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralvodex.production.R;
import com.ralvodex.production.activity.Create_Referrer_Activity;
import com.ralvodex.production.interfaces.CreateReferrer_ThreeAction;
import com.ralvodex.production.interfaces.CreateReferrer_ThreeData;

import org.json.JSONObject;

/**
 * Step three of the create advisor / referrer wizard (page 2): account number, IFSC, bank name and address, the
 * sub-broker's status and the mode of payment. On performActionThree every field must be filled (the spinners
 * past their "Select ..." item); the first empty one is named in a toast.
 */
public class Create_Referrer_Three extends Fragment implements CreateReferrer_ThreeAction {
    /**
     * Page index passed with dataThree.
     */
    private static final int POSITION = 2;
    EditText et_referrer_account_no, et_referrer_ifsc, et_referrer_bank_name, et_referrer_bank_address;
    Spinner sp_referrer_status, sp_referrer_payment_mode;

    /** The page reads neither the label nor the type its caller passes. */
    public static Fragment newInstance(String label, String type) {
        return new Create_Referrer_Three();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_referrer_three, container, false);
        et_referrer_account_no = view.findViewById(R.id.et_referrer_account_no);
        et_referrer_ifsc = view.findViewById(R.id.et_referrer_ifsc);
        et_referrer_bank_name = view.findViewById(R.id.et_referrer_bank_name);
        et_referrer_bank_address = view.findViewById(R.id.et_referrer_bank_address);
        sp_referrer_status = view.findViewById(R.id.sp_referrer_status);
        sp_referrer_payment_mode = view.findViewById(R.id.sp_referrer_payment_mode);
        ((Create_Referrer_Activity) requireActivity()).referrer_threeAction = this;
        return view;
    }

    /** The chosen item's text, or "" while the spinner still shows its "Select ..." item. */
    private static String selected(Spinner spinner) {
        // Position 0 is the "Select ..." item and -1 means nothing is selected; both give "".
        // Position 2 gives the text of item 2.
        return spinner.getSelectedItemPosition() > 0 ? String.valueOf(spinner.getSelectedItem()) : "";
    }

    @Override
    public void performActionThree() {
        // A new object is made on each call, so nothing from an earlier attempt is kept.
        JSONObject data = new JSONObject();
        String message = null;
        try {
            // Texts are trimmed, so input of only spaces fails its check.
            data.put("Account_No", et_referrer_account_no.getText().toString().trim());
            data.put("IFSC_No", et_referrer_ifsc.getText().toString().trim());
            data.put("BankName", et_referrer_bank_name.getText().toString().trim());
            data.put("BankAddress", et_referrer_bank_address.getText().toString().trim());
            // The item's text is sent, not its position, so the values follow the spinner's
            // entries.
            data.put("Status_SubBroker", selected(sp_referrer_status));
            data.put("Mode_OF_Payment", selected(sp_referrer_payment_mode));
            // Checks stop at the first gap: a missing account number hides every later check until
            // it is filled.
            if (data.getString("Account_No").isEmpty()) {
                message = "Please enter Account No";
            } else if (data.getString("IFSC_No").isEmpty()) {
                message = "Please enter IFSC";
            } else if (data.getString("BankName").isEmpty()) {
                message = "Please enter Bank Name";
            } else if (data.getString("BankAddress").isEmpty()) {
                message = "Please enter Bank Address";
            } else if (data.getString("Status_SubBroker").isEmpty()) {
                message = "Please select Status";
            } else if (data.getString("Mode_OF_Payment").isEmpty()) {
                message = "Please select Mode of Payment";
            }
        } catch (Exception e) {
            // A JSON exception becomes the toast text and marks the page as failed.
            message = e.getMessage();
        }
        // dataThree is called on every outcome, with the data gathered so far even when a check
        // failed.
        if (message != null) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        }
        ((CreateReferrer_ThreeData) requireActivity()).dataThree(message != null, POSITION, data);
    }
}
