package com.ralvodex.production.build;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;

import java.lang.reflect.Type;
import java.util.List;

/** Test helper: an activity holding one RecyclerView, laid out again after each tap. */
class ListHost {
    final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    RecyclerView list;

    RecyclerView show(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        list = new RecyclerView(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout();
        return list;
    }

    void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The row view at an adapter position. */
    View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view of a row and lets the list rebind. */
    void tap(int position, int viewId) {
        View v = viewId == 0 ? row(position) : row(position).findViewById(viewId);
        v.performClick();
        layout();
    }

    static <T> List<T> parse(String json, Class<T> type) {
        Type t = TypeToken.getParameterized(List.class, type).getType();
        return new Gson().fromJson(json, t);
    }
}
