/*
 * onCreateView binds the five text fields and the gender group and registers the page as the
 * activity's referrer_oneAction. The activity later calls performActionOne, which reads every
 * field into a JSONObject and checks them in screen order. It toasts the first gap and calls
 * dataOne with that object and a flag that is true when a check failed.
 */
package com.ralvodex.production.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralvodex.production.R;
import com.ralvodex.production.activity.Create_Referrer_Activity;
import com.ralvodex.production.interfaces.CreateReferrer_OneAction;
import com.ralvodex.production.interfaces.CreateReferrer_OneData;

import org.json.JSONObject;

/**
 * Step one of the create advisor / referrer wizard (page 0): name, email, mobile, date of birth or incorporation,
 * qualification and gender. On performActionOne every field must be filled; the first empty one is named in a
 * toast. The answer goes to the activity's dataOne with the keys it reads.
 */
public class Create_Referrer_One extends Fragment implements CreateReferrer_OneAction {
    /**
     * Page index passed with dataOne.
     */
    private static final int POSITION = 0;
    EditText et_referrer_name, et_referrer_email, et_referrer_mobile, et_referrer_dob, et_referrer_qualification;
    RadioGroup rg_referrer_gender;

    /** The page reads neither the label nor the type its caller passes. */
    public static Fragment newInstance(String label, String type) {
        // No arguments are set; the page keeps no state beyond its views.
        return new Create_Referrer_One();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_referrer_one, container, false);
        et_referrer_name = view.findViewById(R.id.et_referrer_name);
        et_referrer_email = view.findViewById(R.id.et_referrer_email);
        et_referrer_mobile = view.findViewById(R.id.et_referrer_mobile);
        et_referrer_dob = view.findViewById(R.id.et_referrer_dob);
        et_referrer_qualification = view.findViewById(R.id.et_referrer_qualification);
        rg_referrer_gender = view.findViewById(R.id.rg_referrer_gender);
        ((Create_Referrer_Activity) requireActivity()).referrer_oneAction = this;
        return view;
    }

    @Override
    public void performActionOne() {
        // The object is built fresh on each call, so earlier answers are never merged in.
        JSONObject data = new JSONObject();
        String message = null;
        try {
            String gender = "";
            // NO_ID means no button is checked, which leaves gender empty so the last check fails.
            int checked = rg_referrer_gender.getCheckedRadioButtonId();
            if (checked != View.NO_ID) {
                // The value sent is the checked button's displayed text, so it follows the
                // layout's label rather than an id.
                gender = ((RadioButton) rg_referrer_gender.findViewById(checked)).getText().toString();
            }
            // Every text is trimmed, so input of only spaces counts as empty.
            data.put("Name", et_referrer_name.getText().toString().trim());
            data.put("Email_Id", et_referrer_email.getText().toString().trim());
            data.put("Mobile_No", et_referrer_mobile.getText().toString().trim());
            data.put("DateOfBirth_IncorporationDate", et_referrer_dob.getText().toString().trim());
            data.put("Educational_Qualification", et_referrer_qualification.getText().toString().trim());
            data.put("Gender", gender);
            // Only the first empty field sets message: with name and email both empty, only
            // "Please enter Name" shows.
            if (data.getString("Name").isEmpty()) {
                message = "Please enter Name";
            } else if (data.getString("Email_Id").isEmpty()) {
                message = "Please enter Email Id";
            } else if (data.getString("Mobile_No").isEmpty()) {
                message = "Please enter Mobile No";
            } else if (data.getString("DateOfBirth_IncorporationDate").isEmpty()) {
                message = "Please enter Date of Birth / Incorporation";
            } else if (data.getString("Educational_Qualification").isEmpty()) {
                message = "Please enter Educational Qualification";
            } else if (gender.isEmpty()) {
                message = "Please select Gender";
            }
        } catch (Exception e) {
            // An exception from the JSON calls turns into its own message, which also marks the
            // page as failed.
            message = e.getMessage();
        }
        // Whatever the outcome, dataOne is called next. Its flag is message != null, so true means
        // a check failed and the data may be partial.
        if (message != null) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        }
        ((CreateReferrer_OneData) requireActivity()).dataOne(message != null, POSITION, data);
    }
}
