/* Stand-in for canhub's CropImageOptions (the cropper is not served here): the options the app sets. */
package com.canhub.cropper;

import java.io.Serializable;

public class CropImageOptions implements Serializable {
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public boolean multiTouchEnabled;
    public boolean allowRotation = true;
    public boolean allowFlipping = true;
    public int outputRequestWidth;
    public int outputRequestHeight;
}
