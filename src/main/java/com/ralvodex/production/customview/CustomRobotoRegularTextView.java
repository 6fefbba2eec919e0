package com.ralvodex.production.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's TextView in its own style (the Roboto family is the platform's default font).
 */
public class CustomRobotoRegularTextView extends TextView {
    public CustomRobotoRegularTextView(Context context) {
        super(context);
        init();
    }

    public CustomRobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRobotoRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }
}
