/*
 * Base activity giving subclasses a shared loading spinner, a one-button alert, and an
 * interstitial-ad step before moving on. A subclass calls beginInterticialSetup to create and
 * request the ad, then later calls showInterticial. That shows the spinner, waits on the handler,
 * and then either shows the ad or calls nextScreen directly. Closing the ad also calls nextScreen.
 * onDestroy cancels pending handler work and dismisses the spinner.
 */
package com.cylanex.somacall.activites;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.cylanex.somacall.R;
import com.cylanex.somacall.interfaces.INextActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SuperActivity extends AppCompatActivity implements INextActivity {
    private static final String TAG = "SuperActivity";
    private static final int POST_DELAY = 3000;
    /**
     * Null until beginInterticialSetup runs, and showInterticialScreen dereferences it, so setup
     * must come before showInterticial.
     */
    private InterstitialAd interstitialAd;
    /**
     * Created lazily by the first showLoadingView call and reused after that.
     */
    private ProgressDialog progressDialog;
    /**
     * Bound to the thread that constructs the activity, so the delayed ad step runs there.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so the delayed ad step cannot fire after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    public void showLoadingView(final boolean show){
        // Posting to the UI thread lets callers on any thread toggle the spinner, since dialogs
        // must be touched on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built once, so later calls only show or dismiss the same dialog instance.
                if (progressDialog == null){
                    progressDialog = new ProgressDialog(SuperActivity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setTitle(getString(R.string.loading_label));
                    progressDialog.setMessage(getString(R.string.loading_message));
                    // The user cannot dismiss it with back; only showLoadingView(false) or
                    // onDestroy removes it.
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                }
                if (show)
                    progressDialog.show();
                else
                    progressDialog.dismiss();
            }
        });
    }

    public void showAlertDialog(final String title, final String message){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new dialog is built on each call, so repeated calls stack separate dialogs.
                AlertDialog.Builder builder = new AlertDialog.Builder(SuperActivity.this);

                // Set the alert dialog message and title
                builder.setMessage(message)
                        .setTitle(title);
                // The empty listener means the button does nothing beyond closing the dialog.
                builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.create().show();
            }
        });
    }

    // Called once the interstitial is closed; subclasses override to move on
    @Override
    public void nextScreen() {

    }

    /**
     * If the ad hasn't loaded yet, nothing is shown and nextScreen() is called at once.
     */
    private void showInterticialScreen() {
        // isLoaded is false both while the request is still pending and after it has failed.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            nextScreen();
        }
    }

    protected void beginInterticialSetup(Activity activityCalled) {
        interstitialAd = new InterstitialAd(activityCalled);
        interstitialAd.setAdUnitId(activityCalled.getResources().getString(R.string.id_admobe_interticiel));
        AdRequest adRequest = new AdRequest.Builder().build();
        // The test-device check only logs; it does not change the request.
        if (adRequest.isTestDevice(this)) {
            Log.d(TAG, "Test Ad Device");
        }
        interstitialAd.loadAd(adRequest);
        // onAdClosed is the only callback that advances the flow; the others just log or do
        // nothing.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Moving on happens when the user closes the ad.
                nextScreen();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
                Log.d(TAG, "onAdOpened");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // After a failed load isLoaded stays false, so when the delay ends
                // showInterticialScreen falls through to nextScreen.
                Log.d(TAG, "onAdFailedToLoad and error code = " + errorCode);
            }
        });
    }

    /**
     * Keeps the spinner up for POST_DELAY (3000 ms), then shows the ad only if it has loaded by
     * then, else moves on.
     */
    protected void showInterticial(Activity activityCalled) {
        // For example, a call at t=0 shows the spinner; at t=3000 ms the runnable dismisses it and
        // checks the ad.
        showLoadingView(true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoadingView(false);
                showInterticialScreen();
            }
        }, POST_DELAY);

    }
}
