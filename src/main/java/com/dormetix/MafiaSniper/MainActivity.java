/*
 * Hosts the Unity game and ties it to two SDKs: HNCUnionSDK for login, quit, remote custom data
 * and activity callbacks, and WLSDKManager for ads. onCreate starts everything. It asks for custom
 * data, whose known events are passed to Unity through PolyProxy, then initialises ads and logs
 * in. Each lifecycle override forwards the event to HNCUnionSDK and then to whichever WLSDKManager
 * ad objects exist. onStop and onResume share one flag, so coming back from the background shows
 * an interstitial once.
 */
package com.dormetix.MafiaSniper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;
import com.belvilin.ads.WLSDKManager;
import com.belvilin.ads.unity.PolyProxy;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class MainActivity extends UnityPlayerActivity {
    private static final String TAG = MainActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate and before the custom-data request and login below,
        // which also go through HNCUnionSDK.
        HNCUnionSDK.onMainActivityCreate(this);
        // The reply comes back only through this listener. onSuccess expects an object with a
        // "customEvents" array, and each entry of that array holds "eventId", "eventSwitch" and
        // "eventValue".
        requestCustomData(this, new IHNCustomListener() {
            @Override
            public void onSuccess(String customDataJsonStr) {
                Log.d(TAG, "custom data str : " + customDataJsonStr);
                try {
                    JSONObject customEventsObj = new JSONObject(customDataJsonStr);
                    JSONArray customEvents = customEventsObj.getJSONArray("customEvents");
                    // A missing or wrongly typed field throws JSONException, which ends the loop
                    // at that entry. Events already forwarded stay forwarded, and later ones are
                    // skipped. An element that is not an object fails the cast with
                    // ClassCastException, which this catch does not handle.
                    for (int i = 0; i < customEvents.length(); i++) {
                        JSONObject customEventObj = (JSONObject) customEvents.get(i);
                        final String eventId = customEventObj.getString("eventId");
                        // An event whose eventSwitch is off is logged but not forwarded.
                        final boolean eventSwitch = customEventObj.getBoolean("eventSwitch");
                        final String eventValue = customEventObj.getString("eventValue");
                        Log.d(TAG, "onSuccess custom data str json :eventId:" + eventId + "eventSwitch:" + eventSwitch + "eventValue:eventValue:" + eventValue);
                        if (!eventSwitch) continue;
                        // 将已知的自定义事件值转发给 Unity
                        switch (eventId) {

                            // Each of the four recognised ids sends its raw eventValue string to
                            // Unity, with the id as the callback name and an empty third argument.
                            // Any other id matches no case and is ignored.
                            case "gametime_gzsnccc":
                                PolyProxy.callbackUnity(eventId, eventValue, "");
                                break;

                            case "cooltime_gzsnccc":
                                PolyProxy.callbackUnity(eventId, eventValue, "");
                                break;

                            case "cooltime_cp":
                                PolyProxy.callbackUnity(eventId, eventValue, "");
                                break;

                            case "Cumulativetime_cp":
                                PolyProxy.callbackUnity(eventId, eventValue, "");
                                break;

                        }
                    }

                    Log.d(TAG, "onSuccess: 数组长度：" + customEvents.length());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // On failure only a log line is written, and no event is forwarded to Unity.
            @Override
            public void onFail(String errorMsg) {
                Log.d(TAG, "失败了：" + errorMsg);
            }
        });
        // 初始化广告SDK
        WLSDKManager.instance().initAd(this);
        // 登录
        login();
    }

    /**
     * Starts true, so the first onResume after launch shows no interstitial. onStop overwrites it,
     * and onResume resets it to true after showing one, so the ad appears at most once per return
     * from the background.
     */
    private boolean _isCurRunningForeground = true;

    /**
     * 当前应用是否在前台运行
     */
    private boolean isRunningForeground() {
        // Returns true only when some running process has this app's process name and
        // IMPORTANCE_FOREGROUND; if none matches, the result is false. For instance, if the
        // process is no longer foreground when onStop runs, the answer is false and the next
        // onResume shows the ad.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : procInfos) {
            //前台应用进程的 importance 值会是 100
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && info.processName.equals(getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 请求自定义数据
     *
     * @param activity           上下文
     * @param hnCustomListener   自定义数据监听器
     */
    public static void requestCustomData(Activity activity, IHNCustomListener hnCustomListener) {
        // Passes straight through to HNCUnionSDK. The outcome is reported only through the
        // listener's onSuccess or onFail.
        HNCUnionSDK.requestCustomData(activity, hnCustomListener);
    }

    /**
     * 登录
     */
    public void login() {
        // Both outcomes only log. A null UserInfo on success is tolerated and simply skips the
        // field reads.
        HNCUnionSDK.login(MainActivity.this, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    String userId = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userId = userInfo.getUserId();
                    }

                    String userName = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userName = userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * 按下返回键时调用退出接口
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is intercepted, and returning true consumes it, so neither
        // Unity nor the default handling sees it. The matching key-up and all other keys go to
        // super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.i(TAG, "调用退出接口---->");
            // The SDK decides whether to quit. onCancel does nothing, so the game simply
            // continues.
            HNCUnionSDK.quit(MainActivity.this, new IHNQuitResultListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onQuit() {
                    // killProcess ends the process right after finish, so the onPause, onStop and
                    // onDestroy handling below may not get to run.
                    MainActivity.this.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            });
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onStart() {
        // Each lifecycle override calls super first, then HNCUnionSDK, then each ad object. Any of
        // the five ad fields may be null and is then skipped, so only ad objects that exist
        // receive the event.
        super.onStart();
        HNCUnionSDK.onStart(this);
        if (null != WLSDKManager.instance().bannerAd) {
            WLSDKManager.instance().bannerAd.onStart();
        }
        if (null != WLSDKManager.instance().interstitialAd) {
            WLSDKManager.instance().interstitialAd.onStart();
        }
        if (null != WLSDKManager.instance().rewardVideoAd) {
            WLSDKManager.instance().rewardVideoAd.onStart();
        }
        if (null != WLSDKManager.instance().fullVideoAd) {
            WLSDKManager.instance().fullVideoAd.onStart();
        }
        if (null != WLSDKManager.instance().feedAd) {
            WLSDKManager.instance().feedAd.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HNCUnionSDK.onRestart(this);
        if (null != WLSDKManager.instance().bannerAd) {
            WLSDKManager.instance().bannerAd.onRestart();
        }
        if (null != WLSDKManager.instance().interstitialAd) {
            WLSDKManager.instance().interstitialAd.onRestart();
        }
        if (null != WLSDKManager.instance().rewardVideoAd) {
            WLSDKManager.instance().rewardVideoAd.onRestart();
        }
        if (null != WLSDKManager.instance().fullVideoAd) {
            WLSDKManager.instance().fullVideoAd.onRestart();
        }
        if (null != WLSDKManager.instance().feedAd) {
            WLSDKManager.instance().feedAd.onRestart();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // When onStop found the app had left the foreground, this resume is a return from the
        // background. The flag is reset first, so a second onResume without another onStop will
        // not show the ad again.
        if (!_isCurRunningForeground) {
            // 从后台切回前台，显示插屏广告
            _isCurRunningForeground = true;

            PolyProxy.showInterstitialAd("1000003356");
        }
        HNCUnionSDK.onResume(this);
        if (null != WLSDKManager.instance().bannerAd) {
            WLSDKManager.instance().bannerAd.onResume();
        }
        if (null != WLSDKManager.instance().interstitialAd) {
            WLSDKManager.instance().interstitialAd.onResume();
        }
        if (null != WLSDKManager.instance().rewardVideoAd) {
            WLSDKManager.instance().rewardVideoAd.onResume();
        }
        if (null != WLSDKManager.instance().fullVideoAd) {
            WLSDKManager.instance().fullVideoAd.onResume();
        }
        if (null != WLSDKManager.instance().feedAd) {
            WLSDKManager.instance().feedAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        HNCUnionSDK.onPause(this);
        if (null != WLSDKManager.instance().bannerAd) {
            WLSDKManager.instance().bannerAd.onPause();
        }
        if (null != WLSDKManager.instance().interstitialAd) {
            WLSDKManager.instance().interstitialAd.onPause();
        }
        if (null != WLSDKManager.instance().rewardVideoAd) {
            WLSDKManager.instance().rewardVideoAd.onPause();
        }
        if (null != WLSDKManager.instance().fullVideoAd) {
            WLSDKManager.instance().fullVideoAd.onPause();
        }
        if (null != WLSDKManager.instance().feedAd) {
            WLSDKManager.instance().feedAd.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sampled after super.onStop. If another activity of this same process is in front, the
        // process still counts as foreground, the check returns true and no interstitial follows.
        _isCurRunningForeground = isRunningForeground();
        HNCUnionSDK.onStop(this);
        if (null != WLSDKManager.instance().bannerAd) {
            WLSDKManager.instance().bannerAd.onStop();
        }
        if (null != WLSDKManager.instance().interstitialAd) {
            WLSDKManager.instance().interstitialAd.onStop();
        }
        if (null != WLSDKManager.instance().rewardVideoAd) {
            WLSDKManager.instance().rewardVideoAd.onStop();
        }
        if (null != WLSDKManager.instance().fullVideoAd) {
            WLSDKManager.instance().fullVideoAd.onStop();
        }
        if (null != WLSDKManager.instance().feedAd) {
            WLSDKManager.instance().feedAd.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Unlike the other overrides, this one tears the SDKs down before super.onDestroy, while
        // the activity is still alive.
        HNCUnionSDK.onDestroy(this);
        if (null != WLSDKManager.instance().bannerAd) {
            WLSDKManager.instance().bannerAd.onDestroy();
        }
        if (null != WLSDKManager.instance().interstitialAd) {
            WLSDKManager.instance().interstitialAd.onDestroy();
        }
        if (null != WLSDKManager.instance().rewardVideoAd) {
            WLSDKManager.instance().rewardVideoAd.onDestroy();
        }
        if (null != WLSDKManager.instance().fullVideoAd) {
            WLSDKManager.instance().fullVideoAd.onDestroy();
        }
        if (null != WLSDKManager.instance().feedAd) {
            WLSDKManager.instance().feedAd.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is passed unchanged to HNCUnionSDK and to every non-null ad object. The
        // activity's stored intent is not replaced here.
        super.onNewIntent(intent);
        HNCUnionSDK.onNewIntent(this, intent);
        if (null != WLSDKManager.instance().bannerAd) {
            WLSDKManager.instance().bannerAd.onNewIntent(intent);
        }
        if (null != WLSDKManager.instance().interstitialAd) {
            WLSDKManager.instance().interstitialAd.onNewIntent(intent);
        }
        if (null != WLSDKManager.instance().rewardVideoAd) {
            WLSDKManager.instance().rewardVideoAd.onNewIntent(intent);
        }
        if (null != WLSDKManager.instance().fullVideoAd) {
            WLSDKManager.instance().fullVideoAd.onNewIntent(intent);
        }
        if (null != WLSDKManager.instance().feedAd) {
            WLSDKManager.instance().feedAd.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != WLSDKManager.instance().bannerAd) {
            WLSDKManager.instance().bannerAd.onSaveInstanceState(outState);
        }
        if (null != WLSDKManager.instance().interstitialAd) {
            WLSDKManager.instance().interstitialAd.onSaveInstanceState(outState);
        }
        if (null != WLSDKManager.instance().rewardVideoAd) {
            WLSDKManager.instance().rewardVideoAd.onSaveInstanceState(outState);
        }
        if (null != WLSDKManager.instance().fullVideoAd) {
            WLSDKManager.instance().fullVideoAd.onSaveInstanceState(outState);
        }
        if (null != WLSDKManager.instance().feedAd) {
            WLSDKManager.instance().feedAd.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onConfigurationChanged(this, newConfig);
        if (null != WLSDKManager.instance().bannerAd) {
            WLSDKManager.instance().bannerAd.onConfigurationChanged(newConfig);
        }
        if (null != WLSDKManager.instance().interstitialAd) {
            WLSDKManager.instance().interstitialAd.onConfigurationChanged(newConfig);
        }
        if (null != WLSDKManager.instance().rewardVideoAd) {
            WLSDKManager.instance().rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (null != WLSDKManager.instance().fullVideoAd) {
            WLSDKManager.instance().fullVideoAd.onConfigurationChanged(newConfig);
        }
        if (null != WLSDKManager.instance().feedAd) {
            WLSDKManager.instance().feedAd.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results and permission results go only to HNCUnionSDK; the ad objects never
        // receive them.
        super.onActivityResult(requestCode, resultCode, data);
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
