/* Stand-in for canhub's CropImageContract (the cropper is not served here): opens CropImageActivity, reads its result. */
package com.canhub.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

public class CropImageContract extends ActivityResultContract<CropImageContractOptions, CropImageView.CropResult> {

    @Override
    public Intent createIntent(Context context, CropImageContractOptions input) {
        return new Intent(context, CropImageActivity.class)
                .putExtra(CropImageActivity.EXTRA_SOURCE, input.uri)
                .putExtra(CropImageActivity.EXTRA_OPTIONS, input.options);
    }

    /**
     * Unlike the library's result, this one keeps only the URI and its path: no original image,
     * crop rectangle or rotation.
     */
    @Override
    public CropImageView.CropResult parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null || intent.getData() == null) {
            String why = intent == null ? null : intent.getStringExtra(CropImageActivity.EXTRA_ERROR);
            return new CropImageView.CropResult(null, null, new Exception(why != null ? why : "cropping cancelled"));
        }
        Uri uri = intent.getData();
        return new CropImageView.CropResult(uri, uri.getPath(), null);
    }
}
