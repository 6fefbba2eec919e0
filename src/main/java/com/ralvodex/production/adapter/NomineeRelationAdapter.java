/*
 * Feeds a spinner one text line per nominee relation, taken straight from the list passed in.
 * Positions are list indexes and also serve as item ids.
 */
package com.ralvodex.production.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvodex.production.model.NomineeRelation;

import java.util.List;

/**
 * Spinner adapter of the nominee form: one line per relation.
 */
public class NomineeRelationAdapter extends BaseAdapter {

    private final Activity mActivity;
    private final List<NomineeRelation> relations;

    public NomineeRelationAdapter(Activity mActivity, List<NomineeRelation> relations) {
        this.mActivity = mActivity;
        // The caller's list is kept, not copied, so the caller's changes show once the adapter is
        // told that its data changed.
        this.relations = relations;
    }

    @Override
    public int getCount() {
        return relations.size();
    }

    @Override
    public NomineeRelation getItem(int position) {
        return relations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is. The view is cast to TextView because the platform's
        // simple_list_item_1 layout is a single TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mActivity).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(relations.get(position).getRelation());
        return view;
    }
}
