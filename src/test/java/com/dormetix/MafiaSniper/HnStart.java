/*
 * Start of the HN union version: builds the splash launcher through its whole start under
 * Robolectric, follows the intent it starts into MainActivity and prints the log, the game's
 * messages among it. Run: mvn -q test -Dtest=HnStart
 */
package com.dormetix.MafiaSniper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HnStart {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Activity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
