/*
 * A content provider for tests that answers every query with one row holding the static path in
 * the MediaStore DATA column, whatever the uri, projection or selection. Tests set path before the
 * code under test resolves a picked image. getType always reports JPEG, and insert, delete and
 * update change nothing.
 */
package com.ralvodex.production;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

/** Test helper: the phone's picture gallery, answering the file path (DATA column) of the picked image. */
public class Gallery extends ContentProvider {
    public static String path;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        // A null path still yields one row, with a null DATA value.
        c.addRow(new Object[]{path});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
