/*
 * Stand-in for the HN union SDK, not the service. Lifecycle calls are logged. Custom data is the
 * text of the JSON file named by the system property stub.hn.customData; sign-in answers with the
 * user id in stub.hn.user, or fails when it is not set; quit asks in a dialog.
 */
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class HNCUnionSDK {
    private static final String TAG = "HNCUnionSDK";

    private static void log(Activity activity, String event) {
        Log.d(TAG, event + " " + activity.getClass().getSimpleName());
    }

    public static void onMainActivityCreate(Activity activity) {
        log(activity, "onMainActivityCreate");
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        String file = System.getProperty("stub.hn.customData");
        if (TextUtils.isEmpty(file)) {
            listener.onFail("no custom data");
            return;
        }
        try {
            listener.onSuccess(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            listener.onFail("custom data unreadable: " + e);
        }
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        String user = System.getProperty("stub.hn.user");
        if (TextUtils.isEmpty(user)) {
            listener.onFailure("not signed in");
        } else {
            listener.onSuccess(new UserInfo(user, user));
        }
    }

    public static void quit(Activity activity, final IHNQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onQuit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    public static void onStart(Activity activity) {
        log(activity, "onStart");
    }

    public static void onRestart(Activity activity) {
        log(activity, "onRestart");
    }

    public static void onResume(Activity activity) {
        log(activity, "onResume");
    }

    public static void onPause(Activity activity) {
        log(activity, "onPause");
    }

    public static void onStop(Activity activity) {
        log(activity, "onStop");
    }

    public static void onDestroy(Activity activity) {
        log(activity, "onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log(activity, "onNewIntent");
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log(activity, "onConfigurationChanged");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log(activity, "onActivityResult " + requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log(activity, "onRequestPermissionsResult " + requestCode);
    }
}
