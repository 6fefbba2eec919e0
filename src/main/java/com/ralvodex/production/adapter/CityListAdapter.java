package com.ralvodex.production.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

import com.ralvodex.production.database.DatabaseManager;

/**
 * City suggestions of one country (id 0: every city) from DatabaseManager's city table; typing
 * filters by the start of the name. Items are Cursors with "city_name".
 */
public class CityListAdapter extends SimpleCursorAdapter {

    public CityListAdapter(Activity activity, Cursor cursor, int countryId) {
        super(activity, android.R.layout.simple_dropdown_item_1line, cursor,
                new String[]{"city_name"}, new int[]{android.R.id.text1}, 0);
        setCursorToStringConverter(c -> c.getString(c.getColumnIndex("city_name")));
        setFilterQueryProvider(constraint -> DatabaseManager.getInstance(activity)
                .readCityfromDb(constraint == null ? null : constraint.toString(), countryId));
    }

    /** The row at the position as a cursor of its own (see CountryListAdapter.row). */
    @Override
    public Object getItem(int position) {
        return CountryListAdapter.row((Cursor) super.getItem(position));
    }
}
