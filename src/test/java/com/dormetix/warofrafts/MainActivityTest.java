/*
 * Robolectric tests of the mi version's MainActivity: mediation init, game-centre sign-in through
 * the stub.mi.account property, the three startup preloads, and the exit dialog on back. Each test
 * starts from TestSupport.reset.
 */
package com.dormetix.warofrafts;

import static com.belvilin.ads.TestSupport.idle;
import static com.belvilin.ads.TestSupport.log;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Process;
import android.view.KeyEvent;

import com.belvilin.ads.TestSupport;
import com.belvilin.ads.WLSDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void startInitsSignsInAndPreloads() {
        // Sign-in is expected to succeed with this value as the uid, as the check at 614 shows.
        System.setProperty("stub.mi.account", "7");
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertTrue(log().contains("mediation config init success"));
        assertTrue(log().contains("login success uid=7"));
        assertNotNull(WLSDKManager.instance().interstitialAd);
        assertNotNull(WLSDKManager.instance().fullVideoAd);
        assertNotNull(WLSDKManager.instance().rewardVideoAd);
    }

    @Test
    public void signInFailureIsLogged() {
        // Without stub.mi.account the sign-in is expected to fail and log it.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(log().contains("login failed"));
    }

    @Test
    public void backAsksToExitAndOnlyConfirmEndsTheProcess() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // onKeyDown is called directly. It must return true and open the exit dialog.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // ShadowProcess only records a kill; the JVM keeps running. Cancel must record none, and
        // confirming at 635 must record one for this pid.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
