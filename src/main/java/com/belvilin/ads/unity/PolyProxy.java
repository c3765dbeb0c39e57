/*
 * Bridge between the ad layer and the Unity game. The game reaches the ads through it, and ad
 * results reach the game through callbackUnity, which sends them to one game object. container1
 * is laid over the Unity activity's content when this class first loads, so it is there before
 * the banner reload or an interstitial needs it.
 */
package com.belvilin.ads.unity;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvilin.ads.WLSDKManager;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class PolyProxy {
    private static final String TAG = "PolyProxy";
    /** The game object that receives every callbackUnity message. */
    private static final String UNITY_OBJECT = "PolyProxy";

    public static ViewGroup container1 = newContainer(UnityPlayer.currentActivity);

    private static final PolyProxy sInstance = new PolyProxy();

    public static PolyProxy instance() {
        return sInstance;
    }

    private static ViewGroup newContainer(final Activity activity) {
        final FrameLayout container = new FrameLayout(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.addContentView(container, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
        return container;
    }

    public void ReloadInterstitialAd(Activity activity) {
        WLSDKManager.instance().reloadInterstitialAd(activity);
    }

    public void RefullRewardAd(Activity activity) {
        WLSDKManager.instance().reloadFullRewardAd(activity);
    }

    public void ReshowRewardAd(Activity activity) {
        WLSDKManager.instance().ReloaddRewardAd("", activity);
    }

    /** Game-centre sign-in on the Unity activity; the outcome is only logged. */
    public static void Login() {
        MiCommplatform.getInstance().login(UnityPlayer.currentActivity, new OnLoginListener() {
            @Override
            public void onLogin(int code, MiAccountInfo account) {
                if (code == MiCommplatform.LOGIN_SUCCESS) {
                    Log.i(TAG, "login success uid=" + account.getUid());
                } else {
                    Log.i(TAG, "login failed code=" + code);
                }
            }
        });
    }

    public static void GameEvent(String event) {
        Log.d(TAG, "GameEvent " + event);
    }

    public static void GameEvent(String event, Activity activity) {
        Log.d(TAG, "GameEvent " + event + " on " + activity.getClass().getSimpleName());
    }

    /** Sends method(arg) to the game object; the third value is not passed on. */
    public static void callbackUnity(String method, String arg, String extra) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, method, arg);
    }

    public static int GetDPI() {
        return UnityPlayer.currentActivity.getResources().getDisplayMetrics().densityDpi;
    }

    public static void showInterstitialAd(String position) {
        WLSDKManager.instance().showInterstitialAd(UnityPlayer.currentActivity, container1, position, 0);
    }
}
