/*
 * Lists the redemption reasons as radio buttons and remembers which row was tapped. Only a tap
 * changes the choice, which stays -1 until then.
 */
package com.ralvodex.production.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.ralvodex.production.R;
import com.ralvodex.production.model.QuestionList;

import java.util.ArrayList;

/**
 * The redemption reasons as a single-choice list; getResult() is the chosen row, -1 for none.
 */
public class SellQueAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<QuestionList> questions;
    /**
     * Index into questions of the chosen row; it stays -1 until the first tap.
     */
    private int result = -1;

    public SellQueAdapter(Activity activity, ArrayList<QuestionList> questions) {
        this.activity = activity;
        this.questions = questions;
    }

    public int getResult() {
        return result;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public QuestionList getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view only when it is a RadioButton. Otherwise it inflates the row
        // layout and casts the layout's root to RadioButton.
        RadioButton row = convertView instanceof RadioButton ? (RadioButton) convertView
                : (RadioButton) LayoutInflater.from(activity).inflate(R.layout.row_sell_question, parent, false);
        // The text is the question text held inside each QuestionList entry.
        row.setText(questions.get(position).getQuestion().getQuestion());
        // The checked state comes from result, not from the recycled view, so a reused button
        // never keeps an old check.
        row.setChecked(position == result);
        // A tap records the position and redraws every row, which unchecks the previous choice.
        // Tapping row 2 after row 0 leaves only row 2 checked.
        row.setOnClickListener(v -> {
            result = position;
            notifyDataSetChanged();
        });
        return row;
    }
}
