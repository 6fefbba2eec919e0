/*
 * Robolectric test of the goal grid in a two-column GridLayoutManager. The buttons start in the
 * text colour; a clicked button reports its goal text and, after a fresh layout, shows white text
 * on a green ColorDrawable. Picking another goal returns the first one to its unpicked look, so
 * only one goal is drawn as picked at a time.
 */
package com.ralvodex.production.build;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ralvodex.production.R;
import com.ralvodex.production.adapter.GoalListGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The goal grid: the picked button turns green with white text and is reported. */
@RunWith(RobolectricTestRunner.class)
public class GoalListGridAdapterTest {
    private final ListHost host = new ListHost();

    private Button button(int position) {
        // Finds the button inside the bound row, so the row has to be laid out first.
        return host.row(position).findViewById(R.id.btnRiskProfile);
    }

    @Test
    public void pickedGoalIsColouredAndReported() {
        List<String> picked = new ArrayList<>();
        ArrayList<String> goals = new ArrayList<>(Arrays.asList("Retirement", "Child Education", "Home"));
        host.show(new GoalListGridAdapter(host.activity, goals, picked::add), new GridLayoutManager(host.activity, 2));
        assertEquals("Child Education", button(1).getText().toString());
        assertTrue(picked.isEmpty());
        int textColor = ContextCompat.getColor(host.activity, R.color.text_color);
        assertEquals(textColor, button(1).getCurrentTextColor());

        button(1).performClick();
        // The click goes to the button itself rather than through ListHost.tap, so the list is
        // laid out by hand to let the rows rebind.
        host.layout();
        assertEquals("Child Education", picked.get(picked.size() - 1));
        assertEquals(ContextCompat.getColor(host.activity, R.color.white), button(1).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(host.activity, R.color.Ralvodex_GreenColor_1), ((ColorDrawable) button(1).getBackground()).getColor());
        assertEquals(textColor, button(0).getCurrentTextColor());
        // An unpicked button's background is not a plain ColorDrawable, which tells it apart from
        // the picked green.
        assertFalse(button(0).getBackground() instanceof ColorDrawable);

        button(2).performClick();
        host.layout();
        assertEquals("Home", picked.get(picked.size() - 1));
        // Picking Home puts Child Education back to the text colour and drops its green
        // background.
        assertEquals(textColor, button(1).getCurrentTextColor());
        assertFalse(button(1).getBackground() instanceof ColorDrawable);
    }
}
