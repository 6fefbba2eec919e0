package com.ralvodex.production.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The app's AutoCompleteTextView in its own style (the Roboto family is the platform's default font).
 */
public class CustomRobotoRegularAutoCompleteTextview extends AutoCompleteTextView {
    public CustomRobotoRegularAutoCompleteTextview(Context context) {
        super(context);
        init();
    }

    public CustomRobotoRegularAutoCompleteTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRobotoRegularAutoCompleteTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }
}
