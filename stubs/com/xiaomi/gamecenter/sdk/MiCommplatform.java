/*
 * Stand-in for the game centre, not the service: the exit dialog, and a sign-in that answers with
 * the account id in the system property stub.mi.account, or fails when it is not set.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiCommplatform {
    public static final int EXIT_CONFIRMED = 10001;
    public static final int EXIT_CANCELLED = 10002;
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_FAILED = -1;

    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(EXIT_CONFIRMED);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(EXIT_CANCELLED);
                    }
                })
                .show();
    }

    public void login(Activity activity, OnLoginListener listener) {
        String account = System.getProperty("stub.mi.account");
        if (TextUtils.isEmpty(account)) {
            listener.onLogin(LOGIN_FAILED, null);
        } else {
            listener.onLogin(LOGIN_SUCCESS, new MiAccountInfo(account));
        }
    }
}
