/*
 * Draws the view's content description as centred white bold text over its image. It also measures
 * itself to be at least large enough to fit that text with a margin.
 */
package com.ralvodex.production.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An icon button that shows its content description as a word, in white over its image; the image fills the view.
 */
public class CustomWordImageView extends ImageView {
    /**
     * Paint shared by measuring and drawing, so the size reserved for the word matches the size
     * that is drawn.
     */
    private final Paint word = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomWordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
        word.setColor(Color.WHITE);
        word.setFakeBoldText(true);
        word.setTextAlign(Paint.Align.CENTER);
        // scaledDensity converts 13 scaled pixels to pixels, so the text follows the user's font
        // size setting; at a scale of 2 this gives 26px.
        word.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float margin = 8 * getResources().getDisplayMetrics().density;
        // A 60px word at density 2 needs 60 plus twice 16, which is 92px, plus horizontal padding.
        int w = (int) (word.measureText(word()) + 2 * margin) + getPaddingLeft() + getPaddingRight();
        int h = (int) (word.getFontSpacing() + margin) + getPaddingTop() + getPaddingBottom();
        // Taking the larger value keeps the image's own size when it is bigger, and resolveSize
        // still honours the parent's limits.
        setMeasuredDimension(resolveSize(Math.max(getMeasuredWidth(), w), widthMeasureSpec),
                resolveSize(Math.max(getMeasuredHeight(), h), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The baseline (height - ascent - descent) / 2 centres the glyphs vertically, because
        // ascent is negative. With height 40, ascent -12 and descent 3 it gives 24.5.
        canvas.drawText(word(), getWidth() / 2f, (getHeight() - word.ascent() - word.descent()) / 2f, word);
    }

    private String word() {
        // Without a description an empty string is drawn, so the view shows only its image.
        return getContentDescription() == null ? "" : getContentDescription().toString();
    }
}
