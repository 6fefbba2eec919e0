/*
 * Builds a non-cancelable message dialog whose setters only store values and return the dialog for
 * chaining. onCreate, which runs when the dialog is first shown, copies those values into the
 * layout's views, so the setters have to be called before show. Confirm runs the listener or, when
 * none is set, dismisses the dialog; the cancel button calls cancel().
 */
package com.ralvodex.production.util.sweet_alert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralvodex.production.R;

/**
 * A message dialog: a title, a text, a confirm button and an optional cancel button.
 */
public class SweetAlertDialog extends Dialog {

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private String titleText, contentText, confirmText;
    private boolean showTitle = true, showCancel = true;
    private OnSweetClickListener confirmClickListener;

    public SweetAlertDialog(Context context) {
        super(context);
        // Back presses and taps outside do not close it, so only the buttons do.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is requested before setContentView, because window features have to be asked for
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sweet_alert_dialog);
        TextView title = findViewById(R.id.title_text);
        title.setText(titleText);
        // The title is hidden both when show is false and when the text is null or empty.
        title.setVisibility(showTitle && !TextUtils.isEmpty(titleText) ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.content_text)).setText(contentText);
        TextView confirm = findViewById(R.id.confirm_button);
        // Without confirm text, the button keeps the label set in the layout.
        if (confirmText != null) confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            // A listener takes over closing: it receives the dialog and must dismiss it itself,
            // since only the no-listener path calls dismiss.
            if (confirmClickListener != null) {
                confirmClickListener.onClick(this);
            } else {
                dismiss();
            }
        });
        TextView cancel = findViewById(R.id.cancel_button);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
        cancel.setOnClickListener(v -> cancel());
    }

    /** The title, shown only when show is true. */
    public SweetAlertDialog setTitleText1(String text, boolean show) {
        titleText = text;
        showTitle = show;
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }
}
