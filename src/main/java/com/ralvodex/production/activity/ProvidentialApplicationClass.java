package com.ralvodex.production.activity;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;
import com.ralvodex.production.util.Utility;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * The Application: networking libraries on the app's one OkHttp client, and the folder where downloaded documents
 * are kept (storagePath, ending in a separator).
 */
public class ProvidentialApplicationClass extends Application {
    private static ProvidentialApplicationClass instance;
    public String storagePath = "";

    public static ProvidentialApplicationClass getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        File dir = getExternalFilesDir(null);
        if (dir == null) dir = getFilesDir();
        storagePath = dir.getAbsolutePath() + File.separator;
        AndroidNetworking.initialize(this, Utility.getOkHttpClient());
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this)
                    .downloader(new OkHttp3Downloader(Utility.getOkHttpClient())).build());
        } catch (IllegalStateException alreadySet) {
            // Picasso keeps one instance per process; it is already on this client
        }
    }
}
