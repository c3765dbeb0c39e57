/*
 * Runs a Unity game activity that, when created, starts the ad-mediation SDK and asks the ad proxy
 * to prepare interstitial and reward ads. The proxy login is triggered only after the mediation
 * config reports success. The back key is routed to the game-center exit dialog, which ends the
 * process once the user confirms.
 */
package com.dormetix.warofrafts;

import android.os.Bundle;
import android.view.KeyEvent;

import com.belvilin.ads.unity.PolyProxy;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MainActivity extends UnityPlayerActivity {

	public final static int MSG_LOGIN_SUCCESS = 30000;
	public final static int MSG_LOGIN_FAILED = 40000;
	public final static int MSG_DO_NOT_REPEAT_OPERATION = 70000;
	private static MiAccountInfo accountInfo;
	private String session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ad calls below are issued right after init starts, while login waits for the init
		// callback.
		InitXmSdk();
		PolyProxy.instance().ReloadInterstitialAd(this);
		PolyProxy.instance().RefullRewardAd(this);
		PolyProxy.instance().ReshowRewardAd(this);
	}


	public void InitXmSdk() {
		// Debug and staging both follow the build's DEBUG flag, which is false, so release,
		// non-staging settings are used.
		MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
				.setDebug(BuildConfig.DEBUG)
				.setStaging(BuildConfig.DEBUG)
				.build();

		//程序入口初始化mediation config
		MiMoNewSdk.init(MainActivity.this, "YOUR_MIMO_APP_ID", "王牌神枪手", config, new IMediationConfigInitListener() {
			@Override
			public void onSuccess() {
				MLog.d("MainActivity", "mediation config init success");
				PolyProxy.Login();
			}
			@Override
			public void onFailed(int i) {
				// A failed init is only logged, so login never runs in that case.
				MLog.d("MainActivity", "mediation config init failed");
			}
		});
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here by returning true, whatever the dialog result; other keys
		// fall through to the Unity activity's handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
				@Override
				public void onExit(int code) {
					// 10001: the user confirmed the exit
					if (code == 10001) {
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}
			});
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
