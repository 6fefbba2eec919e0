package com.ralvodex.production.adapter;

import android.content.Context;

import android.widget.ArrayAdapter;

import com.ralvodex.production.R;
import com.ralvodex.production.model.TransactionFolioNo;

import java.util.ArrayList;

/**
 * The client's folios with an AMC for the folio field; rows and the filter use the folio number.
 */
public class FolioNumberAdapter extends ArrayAdapter<TransactionFolioNo> {
    public FolioNumberAdapter(Context context, ArrayList<TransactionFolioNo> folios) {
        super(context, R.layout.spinner_drop_down_row, folios == null ? new ArrayList<>() : folios);
    }
}
