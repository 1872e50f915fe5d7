/*
 * Activity that only sets its video layout and inherits the spinner, alert and interstitial
 * helpers from SuperActivity.
 */
package com.cylanex.somacall.activites;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cylanex.somacall.R;

public class VideoAdsActivity extends SuperActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity);
    }
}
