/*
 * Stand-in for the game centre's sign-in callback: MiCommplatform.LOGIN_SUCCESS with the account,
 * or a failure code with none.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginListener {
    void onLogin(int code, MiAccountInfo account);
}
