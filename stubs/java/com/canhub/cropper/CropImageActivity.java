/*
 * Stand-in for canhub's crop screen (the cropper is not served here): shows the picked image; "Crop" cuts the
 * largest centred area of the requested aspect, scales it to the requested size, writes a JPEG file and returns it.
 */
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    private Bitmap source;
    private CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getParcelableExtra(EXTRA_SOURCE);
        options = (CropImageOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        if (options == null) options = new CropImageOptions();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            source = null;
        }
        if (source == null) {
            // Failures come back as RESULT_CANCELED with an error text extra, whereas canhub
            // reports them with its own error result code.
            setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_ERROR, "cannot read " + uri));
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setAdjustViewBounds(true);
        preview.setImageBitmap(source);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button crop = new Button(this);
        crop.setId(android.R.id.button1);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        bar.addView(cancel);
        bar.addView(crop);
        root.addView(bar);
        setContentView(root);
    }

    /** Crops, writes the file and finishes with its Uri. */
    void crop() {
        try {
            // Unlike canhub, where the user moves and sizes the crop window, this always cuts the
            // largest centred area of the output aspect; for a 1000x800 source with 300x300
            // requested, it cuts 800x800 starting at x=100 and scales that down to 300x300.
            int w = options.outputRequestWidth > 0 ? options.outputRequestWidth : source.getWidth();
            int h = options.outputRequestHeight > 0 ? options.outputRequestHeight : source.getHeight();
            int sw = source.getWidth(), sh = source.getHeight();
            int cw = sw, ch = (int) ((long) sw * h / w);
            if (ch > sh) {
                ch = sh;
                cw = (int) ((long) sh * w / h);
            }
            Bitmap part = Bitmap.createBitmap(source, (sw - cw) / 2, (sh - ch) / 2, Math.max(1, cw), Math.max(1, ch));
            Bitmap out = Bitmap.createScaledBitmap(part, w, h, true);
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(file)) {
                out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            // The file's Uri is returned as the intent's data, whereas canhub returns it inside a
            // result object in an extra.
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (Exception e) {
            setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_ERROR, String.valueOf(e)));
        }
        finish();
    }
}
