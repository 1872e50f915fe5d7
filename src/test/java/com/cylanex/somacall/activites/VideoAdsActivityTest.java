/*
 * Checks VideoAdsActivity under Robolectric: the app's launch activity, the loading spinner, the
 * alert dialog and the interstitial flow, which must reach nextScreen whether the ad loads or
 * fails. A subclass counts nextScreen calls instead of moving on. The main looper is advanced by
 * hand, so delayed work runs only when a test idles. The field initializers build and set up a
 * fresh activity for each test.
 */
package com.cylanex.somacall.activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylanex.somacall.MainApplication;
import com.cylanex.somacall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoAdsActivityTest {

    /**
     * Public and static so Robolectric can create it; it counts nextScreen calls so the test stays
     * on this activity.
     */
    public static class NextScreenActivity extends VideoAdsActivity {
        int nextScreens;

        @Override
        public void nextScreen() {
            nextScreens++;
        }
    }

    /**
     * JUnit makes a new test object per test method, so each test gets its own activity, already
     * through setup().
     */
    private final ActivityController<NextScreenActivity> controller =
            Robolectric.buildActivity(NextScreenActivity.class).setup();
    private final NextScreenActivity activity = controller.get();

    /**
     * Searches every log captured since the run began or since the last ShadowLog.clear(), so
     * older messages also match.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(message));
    }

    /**
     * Delayed tasks posted to the main looper run only when the test advances its clock here.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void appStartsOnVideoAdsActivity() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        // MobileAds.initialize logs the id it is given, so this shows the application passed this
        // value during startup.
        assertTrue(logged("YOUR_ADMOB_APP_ID"));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(VideoAdsActivity.class.getName(), launch.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(VideoAdsActivity.class, launch).setup().get()
                .findViewById(android.R.id.content);
        // The activity is expected to have set exactly one root view as its content.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void loadingViewShowsOneSpinnerThatCannotBeCancelled() {
        activity.showLoadingView(true);
        ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.loading_label), shadowOf(spinner).getTitle());
        assertEquals(activity.getString(R.string.loading_message), shadowOf(spinner).getMessage());
        assertFalse(shadowOf(spinner).isCancelable());

        // Hiding and then showing again must reuse the same dialog rather than open a second
        // spinner.
        activity.showLoadingView(false);
        assertFalse(spinner.isShowing());
        activity.showLoadingView(true);
        assertSame(spinner, ShadowDialog.getLatestDialog());
        assertTrue(spinner.isShowing());
    }

    @Test
    public void alertDialogShowsTitleAndMessageAndOkClosesIt() {
        activity.showAlertDialog("Title", "Message");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.alertTitle)).getText());
        assertEquals("Message", ((TextView) dialog.findViewById(android.R.id.message)).getText());

        // idleFor(0) runs any dismissal work that the click posted to the looper.
        dialog.getButton(Dialog.BUTTON_NEUTRAL).performClick();
        idleFor(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void interstitialLeadsToNextScreenWhetherItLoadedOrNot() {
        activity.beginInterticialSetup(activity);
        activity.showInterticial(activity);
        Dialog spinner = ShadowDialog.getLatestDialog();
        // Checks the edge of the 3000 ms wait: the spinner is still up at 2999 ms and gone at 3000
        // ms.
        idleFor(2999);
        assertTrue(spinner.isShowing());
        idleFor(1);
        assertFalse(spinner.isShowing());
        assertTrue(logged("onAdOpened"));
        assertEquals(1, activity.nextScreens);

        ShadowLog.clear();
        // With no active network the next load fails with code 2, yet nextScreen must still run
        // once.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.beginInterticialSetup(activity);
        activity.showInterticial(activity);
        idleFor(3000);
        assertTrue(logged("error code = 2"));
        assertFalse(logged("onAdOpened"));
        assertEquals(2, activity.nextScreens);

        // Destroying the activity mid-wait must dismiss the spinner and stop the pending step, so
        // the count stays at 2.
        activity.showInterticial(activity);
        controller.destroy();
        assertFalse(spinner.isShowing());
        idleFor(3000);
        assertEquals(2, activity.nextScreens);
    }
}
