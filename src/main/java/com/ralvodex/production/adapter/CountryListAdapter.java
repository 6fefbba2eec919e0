package com.ralvodex.production.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

import com.ralvodex.production.database.DatabaseManager;

/**
 * Country suggestions for an AutoCompleteTextView, from DatabaseManager's country table; typing
 * filters by the start of the name. Items are Cursors with "Country" and "Country_Id".
 */
public class CountryListAdapter extends SimpleCursorAdapter {

    public CountryListAdapter(Activity activity, Cursor cursor) {
        super(activity, android.R.layout.simple_dropdown_item_1line, cursor,
                new String[]{"Country"}, new int[]{android.R.id.text1}, 0);
        setCursorToStringConverter(c -> c.getString(c.getColumnIndex("Country")));
        setFilterQueryProvider(constraint -> DatabaseManager.getInstance(activity)
                .readCountryfromDb(constraint == null ? null : constraint.toString()));
    }
}
