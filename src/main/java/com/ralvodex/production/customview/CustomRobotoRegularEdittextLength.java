package com.ralvodex.production.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's EditText in its own style (the Roboto family is the platform's default font).
 */
public class CustomRobotoRegularEdittextLength extends EditText {
    public CustomRobotoRegularEdittextLength(Context context) {
        super(context);
        init();
    }

    public CustomRobotoRegularEdittextLength(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRobotoRegularEdittextLength(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }
}
