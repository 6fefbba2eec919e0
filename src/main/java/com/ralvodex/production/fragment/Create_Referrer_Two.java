/*
 * Collects the address and phone page of a multi-page referrer form and returns it to the hosting
 * activity when asked. onCreateView binds the views and fills both spinners with only their
 * placeholder. It then registers this fragment as the activity's page-two action handler and
 * starts one fetch of the state list. A good reply replaces jarrayStateList and refills the state
 * spinner, and picking a state swaps jarrayCityList for that state's cityList. performActionTwo
 * reads both lists at the selected position minus one, so each list must stay in step with its
 * spinner's items.
 */
package com.ralvodex.production.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.ralvodex.production.R;
import com.ralvodex.production.activity.Create_Referrer_Activity;
import com.ralvodex.production.interfaces.CreateReferrer_TwoAction;
import com.ralvodex.production.interfaces.CreateReferrer_TwoData;
import com.ralvodex.production.util.Utility;
import com.ralvodex.production.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Step two of the create advisor / referrer wizard (page 1): address, PIN, state and city, residence and office
 * phones. The states, each with its cities, come from the drop-down reply (stateList); the answer carries their
 * ids. On performActionTwo every field must be filled; the first empty one is named in a toast.
 */
public class Create_Referrer_Two extends Fragment implements CreateReferrer_TwoAction {
    private static final String URL_DROPDOWN = "https://api.partner-portal.example/api/GetSubBrokerDropDownData";
    /**
     * Page index handed to dataTwo so the activity can tell which page answered.
     */
    private static final int POSITION = 1;
    EditText et_referrer_address, et_referrer_address2, et_referrer_pin, et_referrer_phone_residence, et_referrer_phone_office;
    Spinner sp_referrer_state, sp_referrer_city;
    /** The states as the reply lists them; the spinners show "Select ..." first, so item i is entry i - 1. */
    JSONArray jarrayStateList = new JSONArray(), jarrayCityList = new JSONArray();

    /** The page reads neither the label nor the type its caller passes. */
    public static Fragment newInstance(String label, String type) {
        return new Create_Referrer_Two();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_referrer_two, container, false);
        et_referrer_address = view.findViewById(R.id.et_referrer_address);
        et_referrer_address2 = view.findViewById(R.id.et_referrer_address2);
        et_referrer_pin = view.findViewById(R.id.et_referrer_pin);
        et_referrer_phone_residence = view.findViewById(R.id.et_referrer_phone_residence);
        et_referrer_phone_office = view.findViewById(R.id.et_referrer_phone_office);
        sp_referrer_state = view.findViewById(R.id.sp_referrer_state);
        sp_referrer_city = view.findViewById(R.id.sp_referrer_city);
        // Both lists are still empty here, so each spinner holds just its placeholder until the
        // reply arrives.
        setItems(sp_referrer_state, "Select State", jarrayStateList, "StateName");
        setItems(sp_referrer_city, "Select City", jarrayCityList, "CityName");
        sp_referrer_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 is the placeholder, and optJSONObject(-1) returns null, so picking it
                // leaves no state. Position 3 reads state entry 2.
                JSONObject state = jarrayStateList.optJSONObject(position - 1);
                JSONArray cities = state == null ? null : state.optJSONArray("cityList");
                // A state without a cityList gets an empty array, so setItems and the later lookup
                // always have a list.
                jarrayCityList = cities == null ? new JSONArray() : cities;
                // A new adapter starts at its first item, the placeholder, so no city stays picked
                // from the previous state.
                setItems(sp_referrer_city, "Select City", jarrayCityList, "CityName");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ((Create_Referrer_Activity) requireActivity()).referrer_twoAction = this;
        // Runs after the listener is set; the reply is handled asynchronously, possibly after the
        // view is gone.
        getStateList();
        return view;
    }

    private void getStateList() {
        AndroidNetworking.get(URL_DROPDOWN).setPriority(Priority.MEDIUM).setOkHttpClient(Utility.getOkHttpClient()).build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject object) {
                        // The status sits under "Response", while the states are a separate
                        // top-level array.
                        JSONObject response = object.optJSONObject("Response");
                        JSONArray states = object.optJSONArray("stateList");
                        // A reply that lands after the fragment is detached, or before the spinner
                        // is bound, is dropped.
                        if (!isAdded() || sp_referrer_state == null) {
                            return;
                        }
                        // Only status_code 200 together with a stateList replaces the list.
                        // Otherwise the raw reply is logged, and the state spinner keeps only its
                        // placeholder.
                        if (response != null && response.optInt("status_code") == 200 && states != null) {
                            jarrayStateList = states;
                            setItems(sp_referrer_state, "Select State", jarrayStateList, "StateName");
                        } else {
                            Utils.captureErrorResponse(Create_Referrer_Two.class.getSimpleName(), "null", object.toString(), "getStateList", URL_DROPDOWN);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed request is only logged; the user still sees just the
                        // placeholder.
                        Utils.captureErrorResponse(Create_Referrer_Two.class.getSimpleName(), "null", anError.getMessage(), "getStateList", URL_DROPDOWN);
                    }
                });
    }

    /** Fills a spinner with a "Select ..." item, then the names of the list's entries (pages two and four). */
    static void setItems(Spinner spinner, String first, JSONArray list, String nameKey) {
        // Item i + 1 holds entry i's name; optString gives "" when an entry lacks nameKey.
        List<String> items = new ArrayList<>();
        items.add(first);
        for (int i = 0; i < list.length(); i++) {
            items.add(list.optJSONObject(i).optString(nameKey));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    @Override
    public void performActionTwo() {
        JSONObject data = new JSONObject();
        // Stays null while every check passes; a non-null value marks the page as failed.
        String message = null;
        try {
            // With the placeholder selected the index is -1, giving null, which the checks below
            // treat as "not selected".
            JSONObject state = jarrayStateList.optJSONObject(sp_referrer_state.getSelectedItemPosition() - 1);
            JSONObject city = jarrayCityList.optJSONObject(sp_referrer_city.getSelectedItemPosition() - 1);
            data.put("Address_Details", et_referrer_address.getText().toString().trim());
            data.put("Address2", et_referrer_address2.getText().toString().trim());
            data.put("Pin", et_referrer_pin.getText().toString().trim());
            // An unpicked state or city is sent as 0, but the checks below still flag it.
            data.put("State", state == null ? 0 : state.optInt("StateId"));
            data.put("City", city == null ? 0 : city.optInt("CityId"));
            data.put("ContactNo_Residence", et_referrer_phone_residence.getText().toString().trim());
            data.put("ContactNo_Office", et_referrer_phone_office.getText().toString().trim());
            // The checks run in on-screen order, and only the first failure is kept. With an empty
            // PIN and no state picked, the toast says "Please enter PIN".
            if (data.getString("Address_Details").isEmpty()) {
                message = "Please enter Address";
            } else if (data.getString("Address2").isEmpty()) {
                message = "Please enter Address Line 2";
            } else if (data.getString("Pin").isEmpty()) {
                message = "Please enter PIN";
            } else if (state == null) {
                message = "Please select State";
            } else if (city == null) {
                message = "Please select City";
            } else if (data.getString("ContactNo_Residence").isEmpty()) {
                message = "Please enter Contact No (Residence)";
            } else if (data.getString("ContactNo_Office").isEmpty()) {
                message = "Please enter Contact No (Office)";
            }
        } catch (Exception e) {
            // Any exception raised while building the data becomes the toast text and marks the
            // page as failed.
            message = e.getMessage();
        }
        // The activity is told in every case, with hasError set from message; it gets the
        // collected data even when a check failed.
        if (message != null) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        }
        ((CreateReferrer_TwoData) requireActivity()).dataTwo(message != null, POSITION, data);
    }
}
