/*
 * Starts the app's ad setup as soon as the process creates its Application.
 */
package com.quateren.cut;

import android.app.Application;

import app.ads.AdsManager;

public class CutApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // remote config, session counters and the ad sources
        AdsManager.start(this);
    }
}
