/*
 * The branch and category lists travel in the argument bundle as JSON text, so they survive
 * recreation. onCreateView parses them back, fills both spinners through
 * Create_Referrer_Two.setItems and registers the page as the activity's referrer_fourAction. When
 * the activity calls performActionFour, the spinner positions are mapped back to list entries and
 * the fields are gathered into one JSONObject, then checked in a fixed order. dataFour always
 * receives that object, with a flag that is true when a check failed.
 */
package com.ralvodex.production.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralvodex.production.R;
import com.ralvodex.production.activity.Create_Referrer_Activity;
import com.ralvodex.production.interfaces.CreateReferrer_FourAction;
import com.ralvodex.production.interfaces.CreateReferrer_FourData;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Step four of the create advisor / referrer wizard (page 3): ARN, EUIN, the AMFI certificate's passing and
 * expiry dates, branch and category (from the lists the activity hands over: BranchId / BranchName and
 * CategoryId / CategoryName), whether the partner does MF business, its start year, other MF AUM and other
 * business. On performActionFour every field must be filled; the first empty one is named in a toast.
 */
public class Create_Referrer_Four extends Fragment implements CreateReferrer_FourAction {
    private static final String ARG_BRANCHES = "branchList", ARG_CATEGORIES = "categoryList";
    /**
     * Page index passed with dataFour, one below the step's number.
     */
    private static final int POSITION = 3;
    EditText et_referrer_arn, et_referrer_euin, et_referrer_amfi_passing, et_referrer_amfi_expiry, et_referrer_mf_start_year, et_referrer_other_aum, et_referrer_other_business;
    Spinner sp_referrer_branch, sp_referrer_category;
    CheckBox cb_referrer_mf_business;
    /**
     * Spinner position p maps to entry p - 1 of these arrays. Position 0 gives -1, which
     * optJSONObject answers with null, and null is read as nothing chosen.
     */
    JSONArray jarrayBranchList, jarrayCategoryList;

    /** The page keeps the branch and category lists; it reads neither the label nor the type. */
    public static Fragment newInstance(String label, JSONArray branchList, JSONArray categoryList, String type) {
        Create_Referrer_Four fragment = new Create_Referrer_Four();
        Bundle args = new Bundle();
        // A null list is stored as "[]", which leaves the spinner with nothing to choose beyond
        // its prompt.
        args.putString(ARG_BRANCHES, branchList == null ? "[]" : branchList.toString());
        args.putString(ARG_CATEGORIES, categoryList == null ? "[]" : categoryList.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_referrer_four, container, false);
        et_referrer_arn = view.findViewById(R.id.et_referrer_arn);
        et_referrer_euin = view.findViewById(R.id.et_referrer_euin);
        et_referrer_amfi_passing = view.findViewById(R.id.et_referrer_amfi_passing);
        et_referrer_amfi_expiry = view.findViewById(R.id.et_referrer_amfi_expiry);
        et_referrer_mf_start_year = view.findViewById(R.id.et_referrer_mf_start_year);
        et_referrer_other_aum = view.findViewById(R.id.et_referrer_other_aum);
        et_referrer_other_business = view.findViewById(R.id.et_referrer_other_business);
        sp_referrer_branch = view.findViewById(R.id.sp_referrer_branch);
        sp_referrer_category = view.findViewById(R.id.sp_referrer_category);
        cb_referrer_mf_business = view.findViewById(R.id.cb_referrer_mf_business);
        // Arguments that cannot be parsed fall back to two empty lists instead of failing the
        // view.
        try {
            jarrayBranchList = new JSONArray(requireArguments().getString(ARG_BRANCHES, "[]"));
            jarrayCategoryList = new JSONArray(requireArguments().getString(ARG_CATEGORIES, "[]"));
        } catch (Exception e) {
            jarrayBranchList = new JSONArray();
            jarrayCategoryList = new JSONArray();
        }
        Create_Referrer_Two.setItems(sp_referrer_branch, "Select Branch", jarrayBranchList, "BranchName");
        // The category spinner shows CategoryName while CategoryId is what gets sent.
        Create_Referrer_Two.setItems(sp_referrer_category, "Select Category", jarrayCategoryList, "CategoryName");
        ((Create_Referrer_Activity) requireActivity()).referrer_fourAction = this;
        return view;
    }

    @Override
    public void performActionFour() {
        JSONObject data = new JSONObject();
        String message = null;
        try {
            // For example, position 3 reads entry 2; a position past the end of the list also
            // gives null.
            JSONObject branch = jarrayBranchList.optJSONObject(sp_referrer_branch.getSelectedItemPosition() - 1);
            JSONObject category = jarrayCategoryList.optJSONObject(sp_referrer_category.getSelectedItemPosition() - 1);
            // The AUM stays text until every check passes, so the empty check runs on the trimmed
            // input.
            String aum = et_referrer_other_aum.getText().toString().trim();
            data.put("ARN_No", et_referrer_arn.getText().toString().trim());
            data.put("EUIN_No", et_referrer_euin.getText().toString().trim());
            data.put("Passing_AMFI_Certificate", et_referrer_amfi_passing.getText().toString().trim());
            data.put("Expiry_AMFI_Certificate", et_referrer_amfi_expiry.getText().toString().trim());
            // BranchId goes as text and CategoryId as an int, 0 when no category is chosen.
            data.put("BranchId", branch == null ? "" : branch.optString("BranchId"));
            data.put("CategoryId", category == null ? 0 : category.optInt("CategoryId"));
            // The box is sent as it is and is never checked.
            data.put("IsMFBusiness", cb_referrer_mf_business.isChecked());
            data.put("MFStartYear", et_referrer_mf_start_year.getText().toString().trim());
            data.put("OtherMFBusinessAUM", aum);
            data.put("OtherBusiness", et_referrer_other_business.getText().toString().trim());
            // Checks run in screen order and stop at the first gap, so each try names only one
            // field.
            if (data.getString("ARN_No").isEmpty()) {
                message = "Please enter ARN No";
            } else if (data.getString("EUIN_No").isEmpty()) {
                message = "Please enter EUIN No";
            } else if (data.getString("Passing_AMFI_Certificate").isEmpty()) {
                message = "Please enter AMFI Certificate Passing Date";
            } else if (data.getString("Expiry_AMFI_Certificate").isEmpty()) {
                message = "Please enter AMFI Certificate Expiry Date";
            } else if (branch == null) {
                message = "Please select Branch";
            } else if (category == null) {
                message = "Please select Category";
            } else if (data.getString("MFStartYear").isEmpty()) {
                message = "Please enter MF Business Start Year";
            } else if (aum.isEmpty()) {
                message = "Please enter Other MF Business AUM";
            } else if (data.getString("OtherBusiness").isEmpty()) {
                message = "Please enter Other Business";
            } else {
                // Reached only when all checks pass: "12.5" is stored as 12.5, "12,5" throws
                // NumberFormatException, and "NaN" parses but JSONObject.put rejects it with a
                // JSONException.
                data.put("OtherMFBusinessAUM", Double.parseDouble(aum));
            }
        } catch (NumberFormatException e) {
            // data still holds the AUM as the typed text.
            message = "Please enter Other MF Business AUM as a number";
        } catch (Exception e) {
            // Any other exception, such as the JSONException for "NaN" or "Infinity", shows its
            // own message.
            message = e.getMessage();
        }
        // The toast is the only feedback here. dataFour is called either way, with the collected
        // data even when a check failed.
        if (message != null) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        }
        ((CreateReferrer_FourData) requireActivity()).dataFour(message != null, POSITION, data);
    }
}
