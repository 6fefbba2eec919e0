package com.ralvodex.production.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

import com.ralvodex.production.database.DatabaseManager;

/**
 * State suggestions of one country (id 0: every state) from DatabaseManager's state table;
 * typing filters by the start of the name. Items are Cursors with "State_Name".
 */
public class StateListAdapter extends SimpleCursorAdapter {

    public StateListAdapter(Activity activity, Cursor cursor, int countryId) {
        super(activity, android.R.layout.simple_dropdown_item_1line, cursor,
                new String[]{"State_Name"}, new int[]{android.R.id.text1}, 0);
        setCursorToStringConverter(c -> c.getString(c.getColumnIndex("State_Name")));
        setFilterQueryProvider(constraint -> DatabaseManager.getInstance(activity)
                .readStatefromDb(constraint == null ? null : constraint.toString(), countryId));
    }

    /** The row at the position as a cursor of its own (see CountryListAdapter.row). */
    @Override
    public Object getItem(int position) {
        return CountryListAdapter.row((Cursor) super.getItem(position));
    }
}
