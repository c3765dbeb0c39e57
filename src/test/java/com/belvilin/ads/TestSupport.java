/*
 * Test helper: a new WLSDKManager and no stand-in settings for each test, the main looper run
 * dry, and the log as text.
 */
package com.belvilin.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class TestSupport {
    public static void reset() throws Exception {
        Constructor<WLSDKManager> constructor = WLSDKManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field manager = WLSDKManager.class.getDeclaredField("sManager");
        manager.setAccessible(true);
        manager.set(null, constructor.newInstance());
        for (String setting : new String[]{"stub.mimo.nofill", "stub.mimo.noicon", "stub.mi.account", "stub.hn.user", "stub.hn.customData"}) {
            System.clearProperty(setting);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String log() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            text.append(item.tag).append(": ").append(item.msg).append('\n');
        }
        return text.toString();
    }

    /** How often text stands in the log. */
    public static int count(String text) {
        return log().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}
