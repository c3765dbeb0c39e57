/*
 * Robolectric tests of the HN version's splash and MainActivity against the HN union SDK classes
 * under stubs. The properties stub.hn.customData and stub.hn.user choose what custom data and
 * sign-in return. Each test checks the outcome in the log text, in the ads WLSDKManager holds, or
 * in what the activity starts or finishes.
 */
package com.dormetix.MafiaSniper;

import static com.belvilin.ads.TestSupport.count;
import static com.belvilin.ads.TestSupport.idle;
import static com.belvilin.ads.TestSupport.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.belvilin.ads.TestSupport;
import com.belvilin.ads.WLSDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void splashShowsThenOpensMainActivity() {
        // The whole splash runs inside setup(): it is dismissed at once, starts MainActivity and
        // finishes itself.
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        assertTrue(log().contains("splash onAdDismissed"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void knownCustomEventsReachTheGame() {
        // The path is read relative to the working directory, so the test has to run from the
        // project root.
        System.setProperty("stub.hn.customData", "src/test/resources/custom-data.json");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Events from the custom data reach the game with their values. The test expects no
        // message for cooltime_cp and none for an unknown event.
        assertTrue(log().contains("PolyProxy.gametime_gzsnccc(120)"));
        assertTrue(log().contains("PolyProxy.cooltime_gzsnccc(30)"));
        assertFalse(log().contains("PolyProxy.cooltime_cp"));
        assertTrue(log().contains("PolyProxy.Cumulativetime_cp(600)"));
        assertFalse(log().contains("PolyProxy.unknown_event"));
    }

    @Test
    public void customDataFailureIsLogged() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no custom data set, the failure text is logged and no message at all goes to the
        // game.
        assertTrue(log().contains("失败了：no custom data"));
        assertEquals(0, count("UnitySendMessage"));
    }

    @Test
    public void startInitsAdsAndSignsIn() {
        System.setProperty("stub.hn.user", "u1");
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertTrue(log().contains("UserInfo{userId=u1, userName=u1}"));
        assertNotNull(WLSDKManager.instance().interstitialAd);
        assertNotNull(WLSDKManager.instance().fullVideoAd);
        assertNotNull(WLSDKManager.instance().rewardVideoAd);
    }

    @Test
    public void signInFailureIsLogged() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(log().contains("login onFailure errMsg=not signed in"));
    }

    @Test
    public void backAsksToQuitAndOnlyQuitFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back is consumed and opens the quit dialog; Cancel must leave the activity running.
        assertTrue(activity.dispatchKeyEvent(back));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SecurityManager none = System.getSecurityManager();
        // Quitting calls System.exit(0) from a task run by idle(). This manager turns that call
        // into a SecurityException so the test JVM keeps running. The empty checkPermission allows
        // every other check, including the restore at 535.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            idle();
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(none);
        }
        // The activity must be finishing whether or not the exit was reached.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returnFromBackgroundShowsOneInterstitial() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // The process list still shows the app in the foreground, so coming back must not show an
        // interstitial.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals("still in the foreground", 0, count("MMFullScreenInterstitialAd shown"));

        ActivityManager am = (ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE);
        // A process entry with cached importance makes the app look backgrounded. After the next
        // return, and the pause and resume after it, exactly one interstitial must have shown.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                controller.get().getApplicationInfo().processName, 1, null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(background));
        controller.pause().stop().restart().start().resume();
        idle();
        controller.pause().resume();
        idle();
        assertEquals(1, count("MMFullScreenInterstitialAd shown"));
    }

    @Test
    public void lifecycleReachesTheUnionSdkAndEachAd() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        FrameLayout container = new FrameLayout(activity);
        // The placeholder child keeps the banner and feed views from being the container's first
        // child.
        container.addView(new FrameLayout(activity));
        WLSDKManager.instance().showBanner(activity, container, "b");
        WLSDKManager.instance().loadFeedAd(activity, container, false, 1, false);
        idle();
        controller.pause();
        assertTrue(log().contains("HNCUnionSDK: onPause MainActivity"));
        for (String ad : new String[]{"MMBannerAd", "MMRewardVideoAd", "MMFeedAd"}) {
            assertEquals(ad, 1, count(ad + " onPause"));
        }
        // The interstitial and the full-screen video are both MMFullScreenInterstitialAd objects,
        // so each logs its own pause and the count is 2.
        assertEquals("interstitial and full-screen video", 2, count("MMFullScreenInterstitialAd onPause"));
    }
}
