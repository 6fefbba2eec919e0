/* Stand-in for canhub's CropImageView (the cropper is not served here): only Guidelines and CropResult. */
package com.canhub.cropper;

import android.content.Context;
import android.net.Uri;

public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /** The outcome of a crop: the written file, or the error. */
    public static class CropResult {
        private final Uri uriContent;
        private final String filePath;
        private final Exception error;

        public CropResult(Uri uriContent, String filePath, Exception error) {
            this.uriContent = uriContent;
            this.filePath = filePath;
            this.error = error;
        }

        public boolean isSuccessful() {
            return error == null && uriContent != null;
        }

        public Uri getUriContent() {
            return uriContent;
        }

        /** The cropped file's path (the stand-in always writes a new, uniquely named file). */
        public String getUriFilePath(Context context, boolean uniqueName) {
            return filePath;
        }

        public Exception getError() {
            return error;
        }
    }
}
