/*
 * Keeps the running Application in a static field, which is null until its onCreate runs.
 */
package com.browser.videodownloader;

import android.app.Application;

public class VDApp extends Application {
    public static VDApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
