/* Stand-in for Fast Android Networking's UploadProgressListener (not served here). */
package com.androidnetworking.interfaces;

public interface UploadProgressListener {
    void onProgress(long bytesUploaded, long totalBytes);
}
