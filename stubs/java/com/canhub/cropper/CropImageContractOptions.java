/* Stand-in for canhub's CropImageContractOptions (the cropper is not served here): the picked image and the options. */
package com.canhub.cropper;

import android.net.Uri;

public class CropImageContractOptions {
    final Uri uri;
    final CropImageOptions options;

    public CropImageContractOptions(Uri uri, CropImageOptions options) {
        this.uri = uri;
        this.options = options;
    }

    public CropImageContractOptions setGuidelines(CropImageView.Guidelines guidelines) {
        options.guidelines = guidelines;
        return this;
    }

    public CropImageContractOptions setMultiTouchEnabled(boolean enabled) {
        options.multiTouchEnabled = enabled;
        return this;
    }

    public CropImageContractOptions setAllowRotation(boolean allow) {
        options.allowRotation = allow;
        return this;
    }

    public CropImageContractOptions setAllowFlipping(boolean allow) {
        options.allowFlipping = allow;
        return this;
    }

    public CropImageContractOptions setRequestedSize(int width, int height) {
        options.outputRequestWidth = width;
        options.outputRequestHeight = height;
        return this;
    }
}
