package com.ralvodex.production.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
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

    /**
     * The row at the position as a cursor of its own, so that it stays readable when typing swaps the list's
     * cursor (and closes the old one) while the pick is still being handled.
     */
    @Override
    public Object getItem(int position) {
        return row((Cursor) super.getItem(position));
    }

    static Cursor row(Cursor c) {
        if (c == null) return null;
        MatrixCursor copy = new MatrixCursor(c.getColumnNames(), 1);
        Object[] values = new Object[c.getColumnCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = c.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(i) : c.getString(i);
        }
        copy.addRow(values);
        copy.moveToFirst();
        return copy;
    }
}
