/*
 * Start of the mi version: builds the launcher activity through its whole start under Robolectric
 * and prints the log, the game's messages among it. Run: mvn -q test -Dtest=MiStart
 */
package com.dormetix.warofrafts;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MiStart {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
