/*
 * Starts the Mobile Ads SDK once, when the app process creates its Application object.
 */
package com.cylanex.somacall;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
    }
}
