/*
 * Draws a horizontal row of numbered circles joined by line segments, filling the circles up to
 * and including the current step, and the segments before it, in the done colour. setStepsCount
 * and setCurrentStepPosition clamp their values and then invalidate, so onDraw always sees
 * stepsCount of at least 1 and current within 0..stepsCount-1. setupWithViewPager reads the
 * adapter's count only once, when it is called, and after that moves the current step on each page
 * selection.
 */
package com.ralvodex.production.util.stepIndicatorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of numbered steps joined by a line; the steps up to the current one are filled. It can follow a ViewPager.
 */
public class StepIndicator extends View {
    private static final int DONE = Color.parseColor("#1F4E8C"), TODO = Color.parseColor("#C5CAD3");
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int stepsCount = 1;
    private int current;

    public StepIndicator(Context context) {
        this(context, null);
    }

    public StepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        line.setStrokeWidth(2 * d);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(12 * d);
        text.setColor(Color.WHITE);
    }

    public void setStepsCount(int count) {
        stepsCount = Math.max(1, count);
        // Shrinking the count pulls the current step back inside it: with current 4,
        // setStepsCount(3) leaves current at 2.
        current = Math.min(current, stepsCount - 1);
        invalidate();
    }

    public void setCurrentStepPosition(int position) {
        // Clamps to 0..stepsCount-1: with 4 steps, position 7 becomes 3 and -1 becomes 0.
        current = Math.max(0, Math.min(position, stepsCount - 1));
        invalidate();
    }

    /** Takes the pager's page count and follows its page. */
    public void setupWithViewPager(ViewPager pager) {
        // With no adapter the count stays as it was.
        if (pager.getAdapter() != null) setStepsCount(pager.getAdapter().getCount());
        setCurrentStepPosition(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentStepPosition(position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is 36dp plus vertical padding; resolveSize lets an exact parent spec,
        // or a smaller at-most spec, win over it.
        int h = (int) (36 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius is 12dp but never more than cy, which keeps the circles from spilling past
        // the top in a short view.
        float r = Math.min(12 * getResources().getDisplayMetrics().density, cy);
        // The centres span the padded width minus one radius at each end: 300px wide with r 30 and
        // 4 steps gives gap (300-60)/3 = 80, so the centres sit 30, 110, 190 and 270 from the left
        // padding.
        float gap = stepsCount > 1 ? (w - 2 * r) / (stepsCount - 1) : 0;
        float x0 = getPaddingLeft() + r;
        for (int i = 0; i < stepsCount - 1; i++) {
            // Segment i joins step i to step i+1 and is filled only when both ends are at or
            // before current, hence i < current rather than <=.
            line.setColor(i < current ? DONE : TODO);
            canvas.drawLine(x0 + i * gap, cy, x0 + (i + 1) * gap, cy, line);
        }
        for (int i = 0; i < stepsCount; i++) {
            // A single step has gap 0, so it is centred across the padded width instead of sitting
            // at the left.
            float cx = stepsCount > 1 ? x0 + i * gap : getPaddingLeft() + w / 2f;
            circle.setColor(i <= current ? DONE : TODO);
            canvas.drawCircle(cx, cy, r, circle);
            // Subtracting half of descent plus ascent puts the text's vertical centre on cy,
            // because ascent is negative.
            canvas.drawText(String.valueOf(i + 1), cx, cy - (text.descent() + text.ascent()) / 2, text);
        }
    }
}
