/*
 * Parses sample replies with a plain Gson into the status, save, form and scheme-rate models, then
 * checks that nested lists and objects reach the right getters. A change to any model's serialized
 * names would show up here as a null or a wrong value. The form is also written back out, which
 * checks the names in the other direction.
 */
package com.ralvodex.production.build;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.ralvodex.production.model.GetStatusResponse;
import com.ralvodex.production.model.SaveOfflineTransactionsResponse;
import com.ralvodex.production.model.ShriramFDModel.FetchSchemeRatesResult;
import com.ralvodex.production.model.ShriramFDModel.Form;
import com.ralvodex.production.model.StatusDataObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Replies read by the models whose JSON names came under renamed annotations. */
@RunWith(RobolectricTestRunner.class)
public class ModelJsonTest {
    private final Gson gson = new Gson();

    @Test
    public void repliesParseIntoTheirFields() {
        // The outer response key is lowercase while Message and DataObject are capitalised; the
        // test reads the second of the two status entries, the one with id 4.
        GetStatusResponse status = gson.fromJson("{\"response\":{\"status_code\":200,\"message\":\"ok\"},\"Message\":\"2 found\","
                + "\"DataObject\":[{\"OffTransId\":3,\"OffTransStatus\":\"Pending\"},{\"OffTransId\":4,\"OffTransStatus\":\"Rejected\"}]}",
                GetStatusResponse.class);
        StatusDataObject second = status.getDataObject().get(1);
        assertEquals(Integer.valueOf(4), second.getOffTransId());
        assertEquals("Rejected", second.getOffTransStatus());

        // Only status_code is given inside response, and the message sits at the top level.
        SaveOfflineTransactionsResponse saved = gson.fromJson("{\"response\":{\"status_code\":200},\"Message\":\"Saved as 17\"}",
                SaveOfflineTransactionsResponse.class);
        assertEquals(200, saved.getResponse().getStatusCode());
        assertEquals("Saved as 17", saved.getMessage());

        // The form nests three levels deep: the FormFieldModel list, then a FormFieldOptionsModel
        // object, then its Options list.
        Form form = gson.fromJson("{\"FormID\":2,\"NextFormId\":3,\"Name\":\"Deposit\",\"Description\":\"Choose the deposit\","
                + "\"ActionMethod\":\"Next\",\"ActionMethodParameters\":\"p\",\"ImageLink\":\"logo.png\",\"FormFieldModel\":["
                + "{\"FormFieldID\":20292,\"FieldLable\":\"Interest payout\",\"FormFieldOptionsModel\":{\"Options\":[{\"Text\":\"Monthly\"},{\"Text\":\"Cumulative\"}]}}]}",
                Form.class);
        assertEquals(Integer.valueOf(2), form.getFormID());
        assertEquals(Integer.valueOf(3), form.getNextFormId());
        assertEquals("Deposit", form.getName());
        assertEquals("Choose the deposit", form.getDescription());
        assertEquals("Next", form.getActionMethod());
        assertEquals("p", form.getActionMethodParameters());
        assertEquals("logo.png", form.getImageLink());
        assertEquals(Integer.valueOf(20292), form.getFormFieldModel().get(0).getFormFieldID());
        assertEquals("Cumulative", form.getFormFieldModel().get(0).getFormFieldOptionsModel().getOptions().get(1).getText());
        // and back out under the same names
        assertTrue(gson.toJson(form).contains("\"FormFieldModel\":[{\"FormFieldID\":20292"));

        // Rates stay strings, so "7.0" comes back as the text 7.0 and not as a number.
        FetchSchemeRatesResult rates = gson.fromJson("{\"SchemeFetchFDR\":[{\"Perdmonth\":\"12\",\"Monthly\":\"7.0\"}],"
                + "\"SchemeFetchSDR\":[{\"Perdmonth\":\"24\",\"Rate\":\"7.5\"}]}", FetchSchemeRatesResult.class);
        assertEquals("7.0", rates.getSchemeFetchFDR().get(0).getMonthly());
        assertEquals("7.5", rates.getSchemeFetchSDR().get(0).getRate());
    }
}
