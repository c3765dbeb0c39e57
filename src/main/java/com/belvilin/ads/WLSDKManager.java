/*
 * Singleton that loads and shows ads through the mediation SDK. It covers banners, two full-screen
 * interstitial slots, rewarded video, native feed ads and template ads. Most public entry points
 * switch to the UI thread with runOnUiThread before touching views. Each load builds a new SDK
 * loader and an MMAdConfig, and leaves the outcome to a listener that either shows the ad at once
 * or stores it in a field for a later show call. The fields are shared by every call, so callbacks
 * use whatever activity, view or ad the most recent call left behind. Results reach the game side
 * through PolyProxy.GameEvent and PolyProxy.callbackUnity.
 */
package com.belvilin.ads;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvilin.ads.unity.PolyProxy;
import com.dormetix.warofrafts.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

/**
 * Holds the state for every ad format in one object. Callers reach it only through instance(), so
 * the fields below persist across all calls for the life of the process.
 */
public class WLSDKManager {
    private static final String TAG = "wlsdk";
    /**
     * Root of the current banner layout. It is null until the first loadBannerAd.
     * closeBanner and showBanner(Activity) toggle its visibility, and the template ad's onAdShow
     * hides it.
     */
    View bannerView;
    private ViewGroup mAdViewContainer;
    private MMAdFeed mmAdFeed;
    /**
     * Last non-empty list from a feed load. Only its first element is rendered.
     */
    private List<MMFeedAd> mmAdFeeds;
    /**
     * First ad of the last non-empty feed load, the one rendered.
     */
    public MMFeedAd feedAd;
    private Activity mActivity;
    /**
     * Most recent feed load error. onAdError of a rendered feed ad logs it again next to the
     * render error.
     */
    private MMAdError feedError;
    /**
     * Feed ad view currently placed by renderAd. A new render removes the previous one, and
     * closeFeedAd removes this view.
     */
    private View mFeedView;
    /**
     * Layout params for the feed view, shared between renderAd and its click handler. When neither
     * the touch-miss branch nor case "1" or "2" assigns it, it keeps the value from an earlier
     * render, or stays null on the first one.
     */
    FrameLayout.LayoutParams lp;

    //Banner广告
    private ViewGroup mContainer;
    private MMAdBanner mAdBanner;
    public MMBannerAd bannerAd;
    /**
     * Latest load error written by the interstitial and reward listeners. -100 is stored when a
     * load reports success but hands back no ad.
     */
    private MMAdError mAdError;

    //插屏广告
    private MMInterstitialAd mMMInterstitialAd;

    //  全面屏插屏
    private MMAdFullScreenInterstitial mFullScreenInterstitialAd;
    /**
     * Preloaded full-screen interstitial, filled only by reloadInterstitialAd. When it is
     * non-null, showInterstitialAd(Activity, ...) shows it instead of loading on demand, and
     * clears it.
     */
    public MMFullScreenInterstitialAd interstitialAd;

    /**
     * Listener for the classic interstitial loader. A successful load takes element 0 and shows it
     * immediately, so it relies on a non-null list that holds at least one ad. A null list records
     * the synthetic -100 error instead.
     */
    private MMAdInterstitial.InsertAdListener mInsertAdListener = new MMAdInterstitial.InsertAdListener() {
        //插屏广告加载成功回调
        @Override
        public void onInsertAdLoaded(List<MMInterstitialAd> list) {
            if (list != null) {
                mMMInterstitialAd = list.get(0);
                showInterstitialAd();

            } else {
                mAdError = new MMAdError(-100);
            }
        }

        //插屏广告加载失败回调
        @Override
        public void onInsertAdLoadError(MMAdError mmAdError) {
            mAdError = mmAdError;
        }
    };
    private ViewGroup mAdContent;
    private TextView mCTAView;


    //全屏广告
    private MMAdFullScreenInterstitial MMInterstitialFullAd;
    public MMFullScreenInterstitialAd fullVideoAd;
    private MMAdFullScreenInterstitial mInterstitialFullAd;


    /**
     * One-shot 15 s countdown. Because the tick interval equals the duration, onTick (empty here)
     * adds nothing, and only onFinish does work.
     * Started when a banner fails to load, so the banner is loaded again 15 s later.
     */
    CountDownTimer timer = new CountDownTimer(15000, 15000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // Uses mActivity, which only the interstitial, reward and full-screen entry points
            // set. It must be non-null by the time the timer finishes.
            loadBannerAd(mActivity, PolyProxy.container1, "BANNER_TAG_ID_PLACEHOLDER");
        }
    };


    public MMRewardVideoAd rewardVideoAd;
    /**
     * True from a successful reward load until the ad reports onAdShown. Together with a non-null
     * rewardVideoAd, it lets showRewardAd(Activity, String) show right away without loading.
     */
    private boolean isLoad = false;
    //采用MMAdRewardVideo.RewardVideoAdListener接口，实现激励视频广告加载成功和失败回调
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        //激励视频广告加载成功回调
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            if (mmRewardVideoAd != null) {
                rewardVideoAd = mmRewardVideoAd;
                isLoad = true;
                showRewardAd();

            } else {
                mAdError = new MMAdError(-100);
            }
        }


        //激励视频广告加载失败回调
        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            mAdError = mmAdError;
            isLoad = false;
            Log.d(TAG, "onRewardVideoAdLoadError: " + mAdError.errorMessage + mAdError.errorCode);
        }
    };

    /**
     * Passed by ReloaddRewardAd, the preload after a video closes. On success the ad is stored and
     * flagged, but setPreloadedRewardAdListener only attaches a listener, so the ad waits for the next
     * showRewardAd(Activity, String) call.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoPreloadListener = new MMAdRewardVideo.RewardVideoAdListener() {
        //激励视频广告加载成功回调
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            if (mmRewardVideoAd != null) {
                rewardVideoAd = mmRewardVideoAd;
                isLoad = true;
                setPreloadedRewardAdListener();
            } else {
                mAdError = new MMAdError(-100);
            }
        }


        //激励视频广告加载失败回调
        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            mAdError = mmAdError;
            isLoad = false;
            Log.d(TAG, "onRewardVideoAdLoadError: " + mAdError.errorMessage + mAdError.errorCode);
        }
    };

    /**
     * Shows the classic interstitial held in mMMInterstitialAd, which must be non-null. On
     * dismissal it releases the ad with onDestroy. The other callbacks are left empty.
     */
    private void showInterstitialAd() {
        mMMInterstitialAd.show(new MMInterstitialAd.AdInsertActionListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismissed() {
                if (mMMInterstitialAd != null) {
                    mMMInterstitialAd.onDestroy();
                }
            }

            @Override
            public void onAdRenderFail(int i, String s) {

            }
        });
    }

    /**
     * True while a feed view has been added by renderAd and not yet removed by closeFeedAd.
     */
    boolean isFeedShown = false;

    /**
     * Private constructor. sManager is created eagerly when the class loads, and that one instance
     * is the only one handed out.
     */
    private WLSDKManager() {
    }

    private static WLSDKManager sManager = new WLSDKManager();

    public static WLSDKManager instance() {
        return sManager;
    }

    /**
     * Preloads the interstitial, the full-screen video and the reward video, so the first show
     * calls find them ready.
     */
    public void initAd(Activity activity) {
        reloadInterstitialAd(activity);
        reloadFullRewardAd(activity);
        ReloaddRewardAd("", activity);
    }

    /**
     * Wraps loadBannerAd in runOnUiThread because it inflates a layout and adds it to container.
     * This makes the method callable from any thread.
     */
    public void showBanner(final Activity activity, final ViewGroup container, final String posId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadBannerAd(activity, container, posId);
            }
        });
    }


    /**
     * Each call destroys the previous banner ad, replaces the previous banner layout with a fresh
     * one and appends it, hidden, to iViewGroup. `bannerView` then points at this layout. When the SDK
     * delivers a banner, it renders into mContainer inside that layout, but it stays invisible
     * until showBanner(Activity) makes it VISIBLE.
     */
    public void loadBannerAd(Activity activity, ViewGroup iViewGroup, String posId) {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = LayoutInflater.from(activity).inflate(R.layout.activity_banner, null);
        //获取ViewGroup
        mContainer = bannerView.findViewById(R.id.view_ad_container);
        //创建MMAdBanner实例
        mAdBanner = new MMAdBanner(activity, "BANNER_TAG_ID_PLACEHOLDER");
        mAdBanner.onCreate();
        //移除之前加载的广告
        mContainer.removeAllViews();
        iViewGroup.addView(bannerView);
        // Starts GONE so a load never makes the banner appear on its own. Visibility is controlled
        // only by showBanner(Activity) and closeBanner.
        bannerView.setVisibility(View.GONE);
        //创建广告配置实例并设置广告参数
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 640;
        mmAdConfig.imageHeight = 320;
        mmAdConfig.viewWidth = 360;
        mmAdConfig.viewHeight = 35;

        // The SDK draws the banner into this inner container, and the banner needs the activity as
        // well.
        mmAdConfig.setBannerContainer(mContainer);
        mmAdConfig.setBannerActivity(activity);

        mAdBanner.load(mmAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> mmBannerAds) {
                // A null or empty list shows nothing, yet the loaded event below is still
                // reported.
                if (mmBannerAds != null && mmBannerAds.size() > 0) {
                    bannerAd = mmBannerAds.get(0);
                    showBannerAd();
                }
                PolyProxy.GameEvent("ad_banner_default_loaded");
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                Log.d(TAG, "onBannerAdLoadError: " + mmAdError);
                timer.start();
                PolyProxy.GameEvent("ad_banner_default_loadfail");
            }
        });
    }

    /**
     * Only hides the newest banner layout. The SDK banner object is not destroyed, so a later
     * showBanner(Activity) can reveal it again.
     */
    public void closeBanner(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView == null) {
                    return;
                }
                bannerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reveals the newest banner layout, and does nothing before the first loadBannerAd. The shown
     * event is reported whether or not an SDK banner has rendered into it.
     */
    public void showBanner(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView == null) {
                    return;
                }
                bannerView.setVisibility(View.VISIBLE);
                PolyProxy.GameEvent("ad_banner_showed");
            }
        });
    }

    /**
     * Shows the loaded banner through the SDK. On dismissal it destroys the banner and sends
     * "RecallBanner" to the game side through callbackUnity. Render failures are only logged.
     */
    private void showBannerAd() {
        bannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                PolyProxy.GameEvent("ad_banner_showed");
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdDismissed() {
                if (bannerAd != null) {
                    bannerAd.destroy();
                }
                PolyProxy.callbackUnity("RecallBanner", "", "");
            }

            @Override
            public void onAdRenderFail(int i, String s) {
                Log.d("BANNER", s);
            }
        });
    }


    /**
     * If a preloaded ad exists, shows it. Otherwise loadInteractionAd loads one and shows it when
     * it arrives. Both paths then start a new preload through reloadInterstitialAd.
     * "ad_plaque_default_load" is reported twice per call when an ad was ready (here and in
     * reloadInterstitialAd), and four times otherwise.
     */
    public void showInterstitialAd(final Activity activity, final ViewGroup iViewGroup,
                                   final String position, int posType) {
        this.mActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null) {
                    interstitialAd.showAd(activity);
                    interstitialAd = null;
                    PolyProxy.GameEvent("ad_plaque_showed");
                } else {
                    loadInteractionAd(position, iViewGroup, activity);
                    PolyProxy.GameEvent("ad_plaque_default_load");
                }
                // Runs after loadInteractionAd, so mFullScreenInterstitialAd ends up holding the
                // preload loader. The on-demand loader is referenced only by its pending listener.
                reloadInterstitialAd(activity);
                PolyProxy.GameEvent("ad_plaque_default_load");
            }
        });
    }

    /**
     * Loads a full-screen interstitial with a 1080x1920 view config and shows it on the given
     * activity as soon as it loads. A failure is only logged, so the caller gets no signal and
     * nothing is shown.
     */
    public void loadInteractionAd(String position, final ViewGroup iViewGroup, final Activity activity) {
        this.mActivity = activity;
        mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(activity.getApplicationContext(), "INTERSTITIAL_TAG_ID_PLACEHOLDER");
        mFullScreenInterstitialAd.onCreate();
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.viewHeight = 1920;
        mFullScreenInterstitialAd.load(mmAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                ad.showAd(activity);
                PolyProxy.GameEvent("ad_plaque_showed");
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Log.d(TAG, "onFullScreenInterstitialAdLoadError: " + error.errorMessage + error.errorCode);
            }
        });
        PolyProxy.GameEvent("ad_plaque_default_load");
    }

    /**
     * Preloads the next full-screen interstitial into interstitialAd without showing it. If
     * reloads overlap, the last success callback to arrive decides which ad is kept.
     */
    public void reloadInterstitialAd(Activity activity) {
        mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(activity.getApplicationContext(), "INTERSTITIAL_TAG_ID_PLACEHOLDER");
        mFullScreenInterstitialAd.onCreate();
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.viewHeight = 1920;
        mFullScreenInterstitialAd.load(mmAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Log.d(TAG, "onFullScreenInterstitialAdLoadError: " +
                        error.errorMessage + error.errorCode);
            }
        });
        PolyProxy.GameEvent("ad_plaque_default_load", activity);
    }

    /**
     * Needs rewardVideoAd to be non-null. It attaches the full interaction listener and then
     * shows the ad on mActivity. onAdShown clears the stored ad and isLoad so the next request
     * loads fresh. The reward is sent when the video completes, and closing the ad starts a
     * preload.
     */
    private void showRewardAd() {

        rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                rewardVideoAd = null;
                isLoad = false;
                PolyProxy.GameEvent("ad_video_show", mActivity);
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                Log.d(TAG, "onAdError: " + mmAdError);
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                // The reward is granted on completion, not in onAdReward. A skipped video sends
                // nothing, because onAdVideoSkipped is empty.
                PolyProxy.callbackUnity("onReward", "", "");
                PolyProxy.GameEvent("ad_video_showed", mActivity);
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                // Preloads through mRewardVideoPreloadListener, so the next ad is kept for later
                // instead of popping up as soon as it loads.
                ReloaddRewardAd("", mActivity);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {

            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {

            }
        });
        rewardVideoAd.showAd(mActivity);

    }

    /**
     * Attaches a listener to the preloaded ad but never calls showAd. When showRewardAd(Activity,
     * String) later finds the ad ready, showRewardAd() replaces this listener with its own before
     * showing.
     */
    private void setPreloadedRewardAdListener() {
        rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                isLoad = false;
                rewardVideoAd = null;
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                Log.d(TAG, "onAdError: " + mmAdError);
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                PolyProxy.callbackUnity("onReward", "", "");
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                ReloaddRewardAd("", mActivity);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {

            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {

            }
        });
    }

    /**
     * Main rewarded-video entry point. For example, after a video closes and ReloaddRewardAd
     * succeeds, isLoad is true, so this call shows the stored ad at once. On the very first call
     * nothing is stored, so loadRewardAd fetches an ad whose listener shows it on arrival. The
     * click event is reported in both cases.
     */
    public void showRewardAd(final Activity activity, final String position) {
        this.mActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardVideoAd != null && isLoad) {
                    showRewardAd();
                } else {
                    loadRewardAd(position, activity);
                }
                PolyProxy.GameEvent("ad_video_click", mActivity);
            }
        });
    }

    /**
     * Portrait loader. Each load picks exactly one of this and the landscape loader below, based
     * on the current orientation.
     */
    private MMAdRewardVideo mAdRewardVideo;
    private MMAdRewardVideo mAdHorRewardVideo;

    /**
     * Recreates both loaders on every call and builds one config with 1080x1920 image and view
     * sizes, a reward count of 5 and a fixed user id. Only the loader for the current orientation
     * is used. For example, in landscape the load goes through AD_REWARD_VIDEO_HORIZONTAL_TAG_ID.
     */
    public void loadRewardAd(String reward, Activity activity) {
        mAdRewardVideo = new MMAdRewardVideo(activity.getApplication(), Constants.AD_REWARD_VIDEO_TAG_ID);
        mAdHorRewardVideo = new MMAdRewardVideo(activity.getApplication(), Constants.AD_REWARD_VIDEO_HORIZONTAL_TAG_ID);
        mAdRewardVideo.onCreate();
        mAdHorRewardVideo.onCreate();
        this.mActivity = activity;

        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.viewHeight = 1920;

        mmAdConfig.rewardCount = 5;
        mmAdConfig.rewardName = "金币";
        mmAdConfig.userId = "test1234";
        mmAdConfig.setRewardVideoActivity(activity);

        //调用加载激励视频广告函数并传入配置信息和监听器实例
        boolean isLandscape = activity.getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            mAdHorRewardVideo.load(mmAdConfig, mRewardVideoAdListener);
        } else {
            mAdRewardVideo.load(mmAdConfig, mRewardVideoAdListener);
        }
    }

    /**
     * Same setup as loadRewardAd, but it loads with mRewardVideoPreloadListener, so the fetched ad is
     * held for the next show request instead of being shown right away.
     */
    public void ReloaddRewardAd(String reward, Activity activity) {

        mAdRewardVideo = new MMAdRewardVideo(activity.getApplication(), Constants.AD_REWARD_VIDEO_TAG_ID);
        mAdHorRewardVideo = new MMAdRewardVideo(activity.getApplication(), Constants.AD_REWARD_VIDEO_HORIZONTAL_TAG_ID);
        mAdRewardVideo.onCreate();
        mAdHorRewardVideo.onCreate();
        this.mActivity = activity;

        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.viewHeight = 1920;

        mmAdConfig.rewardCount = 5;
        mmAdConfig.rewardName = "金币";
        mmAdConfig.userId = "test1234";
        mmAdConfig.setRewardVideoActivity(activity);

        //调用加载激励视频广告函数并传入配置信息和监听器实例
        boolean isLandscape = activity.getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            mAdHorRewardVideo.load(mmAdConfig, mRewardVideoPreloadListener);
        } else {
            mAdRewardVideo.load(mmAdConfig, mRewardVideoPreloadListener);
        }
    }


    /**
     * Same flow as the interstitial entry point, using its own tag id and field. It shows a
     * preloaded fullVideoAd if one exists and clears it, otherwise loads one and shows it on
     * arrival, then always starts a preload for next time. No analytics events are sent.
     */
    public void fullRewardAd(final Activity activity, final String reward) {
        this.mActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fullVideoAd != null) {
                    fullVideoAd.showAd(activity);
                    fullVideoAd = null;
                } else {
                    loadFullRewardAd(reward, activity);
                }
                reloadFullRewardAd(activity);
            }
        });

    }

    /**
     * Loads a full-screen ad on the fixed full-screen tag id and shows it on the captured activity
     * as soon as it loads. A failure is only logged.
     */
    private void loadFullRewardAd(String position, Activity activity) {
        this.mActivity = activity;
        mInterstitialFullAd = new MMAdFullScreenInterstitial(activity.getApplicationContext(), "FULLSCREEN_TAG_ID_PLACEHOLDER");
        mInterstitialFullAd.onCreate();
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.viewHeight = 1920;
        mInterstitialFullAd.load(mmAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                ad.showAd(activity);
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Log.d(TAG, "onFullScreenInterstitialAdLoadError: " + error.errorMessage + error.errorCode);
            }
        });
    }

    /**
     * Preloads into fullVideoAd. Each success overwrites the previous stored ad, and
     * failures are only logged.
     */
    public void reloadFullRewardAd(Activity activity) {
        this.mActivity = activity;
        mInterstitialFullAd = new MMAdFullScreenInterstitial(activity.getApplicationContext(), "FULLSCREEN_TAG_ID_PLACEHOLDER");
        mInterstitialFullAd.onCreate();
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.viewHeight = 1920;
        mInterstitialFullAd.load(mmAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                fullVideoAd = ad;
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Log.d(TAG, "onFullScreenInterstitialAdLoadError: " + error.errorMessage + error.errorCode);
            }
        });
    }

    /**
     * Requests a single feed ad (adCount 1, 300x250 image) and renders the first result into
     * container. The loaded event is reported even when the list is empty. A failure is kept in
     * feedError and logged.
     */
    public void loadFeedAd(final Activity activity, final ViewGroup container,
                           final boolean isShowMessage, int posType, final boolean isTouchMiss) {
        mmAdFeed = new MMAdFeed(activity.getApplication(), "FEED_TAG_ID_PLACEHOLDER");
        mmAdFeed.onCreate();
        //创建广告配置实例，并设置广告参数
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.imageWidth = 300;
        mmAdConfig.imageHeight = 250;
        mmAdConfig.adCount = 1;       //输入广告个数
        mmAdConfig.setFeedActivity(activity);
        mmAdFeed.load(mmAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                // A null or empty list renders nothing, so no view is added and no JSON is sent to
                // the game side.
                if (list != null && list.size() != 0) {
                    mmAdFeeds = list;
                    feedAd = mmAdFeeds.get(0);
                    renderAd(feedAd, activity, container, isShowMessage, posType, isTouchMiss);
                    Log.d(TAG, "onFeedAdLoaded: 广告加载了");
                }
                PolyProxy.GameEvent("ad_plaque_default_load");
            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                feedError = mmAdError;
                Log.d(TAG, "onFeedAdLoadError: " + mmAdError.errorMessage + mmAdError.errorCode);
            }
        });
    }

    String mImageUrl = "";

    /**
     * Inflates the feed layout, picks its size and placement, and inserts it into container at
     * index 1. It then registers the views with the SDK so it tracks impressions and clicks.
     * Finally it sends the ad's text and image URLs to the game as JSON. container must already
     * have at least one child, or addView at index 1 throws.
     */
    private void renderAd(final MMFeedAd feedAd, final Activity activity, final ViewGroup container,
                          boolean isShowMessage, int posType, boolean isTouchMiss) {
        //通过inflate方法实例化广告布局

        if (mFeedView != null && mFeedView.getParent() != null) {
            ((ViewGroup) mFeedView.getParent()).removeView(mFeedView);
        }
        mFeedView = LayoutInflater.from(activity).inflate(R.layout.view_ad_list_item, null);
        mAdContent = mFeedView.findViewById(R.id.view_ad_view);
        mAdViewContainer = mFeedView.findViewById(R.id.view_ad_container);
        mCTAView = mFeedView.findViewById(R.id.view_ad_cta);

        // Kept in a field because the click listener below needs the same position type after this
        // method returns.
        this.posTypeStr = String.valueOf(posType);
        Log.d(TAG, "renderAd: " + posTypeStr + isTouchMiss);
        if (isTouchMiss) {
            // Sizes are in dp and converted by screen density, so on a density of 3.0 this becomes
            // 1350x2400 px. topMargin is a raw pixel value and is not scaled.
            lp = new FrameLayout.LayoutParams(Math.round(activity.getResources().getDisplayMetrics().density * 450), Math.round(activity.getResources().getDisplayMetrics().density * 800));
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.topMargin = 200;
        } else {
            // "1" places a 300x200 dp ad at the bottom, and "2" a 300x250 dp ad centred
            // vertically. Any other value leaves lp as set by an earlier render.
            switch (posTypeStr) {
                case "1":
                    lp = new FrameLayout.LayoutParams(Math.round(activity.getResources().getDisplayMetrics().density * 300), Math.round(activity.getResources().getDisplayMetrics().density * 200));
                    lp.gravity = Gravity.BOTTOM;
                    break;
                case "2":
                    lp = new FrameLayout.LayoutParams(Math.round(activity.getResources().getDisplayMetrics().density * 300), Math.round(activity.getResources().getDisplayMetrics().density * 250));
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    lp.topMargin = 200;
                    break;
                default:
                    break;

            }
        }
        if (mFeedView == null) {
            return;
        }
        // Index 1 places the ad directly above the container's first child in drawing order.
        container.addView(mFeedView, 1, lp);
        // Marks the view as placed so closeFeedAd knows there is something to remove.
        isFeedShown = true;
        //完成广告绑定
        //mAdContent、mAdViewContainer、mCTAView为实际承载广告内容的实例
        List<View> clickViews = new ArrayList<View>();
        clickViews.add(mAdContent);
        List<View> creativeViews = new ArrayList<View>();
        creativeViews.add(mCTAView);
        // logoLayoutParams 广告推广信息的容器，大小设为 0

        FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(0, 0);
        // mAdViewContainer is the view the SDK treats as the ad. mAdContent is registered as
        // clickable and mCTAView as the creative view. The trailing argument is passed as null.
        feedAd.registerView(activity.getApplicationContext(), mAdViewContainer, mAdContent, clickViews, creativeViews, logoLayoutParams, new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdShown(MMFeedAd mmFeedAd) {
                PolyProxy.GameEvent("ad_plaque_show");
            }

            @Override
            public void onAdClicked(MMFeedAd mmFeedAd) {
                // 误触模式下，点击后按位置类型重新摆放广告
                if (isTouchMiss) {
                    // Switches from the large touch-miss layout to the normal size. For example,
                    // position "1" shrinks from 450x800 dp to 300x200 dp, centred with a 550 px
                    // top margin.
                    switch (posTypeStr) {
                        case "1":
                            lp = new FrameLayout.LayoutParams(Math.round(activity.getResources().getDisplayMetrics().density * 300), Math.round(activity.getResources().getDisplayMetrics().density * 200));
                            lp.gravity = Gravity.CENTER_VERTICAL;
                            lp.topMargin = 550;
                            break;
                        case "2":
                            lp = new FrameLayout.LayoutParams(Math.round(activity.getResources().getDisplayMetrics().density * 300), Math.round(activity.getResources().getDisplayMetrics().density * 250));
                            lp.gravity = Gravity.CENTER_VERTICAL;
                            lp.topMargin = 200;
                            break;
                        default:
                            break;

                    }
                    // The view is removed and added back at index 1 so the new params take effect.
                    // Any other position type leaves lp as it was, so the view is re-added with
                    // its previous params.
                    container.removeView(mFeedView);
                    container.addView(mFeedView, 1, lp);

                }
            }

            @Override
            public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                Log.d(TAG, "onAdError: " + mmAdError.errorCode + mmAdError.errorMessage);
                if (feedError != null) {
                    Log.d(TAG, "onAdError: " + feedError.errorMessage + feedError.errorCode);
                }
            }
        }, null);
        String adDes = feedAd.getDescription(); // 描述信息
        String title = feedAd.getTitle(); // 标题
        String cta = feedAd.getCTAText();
        String iconUrl;
        // With no usable first image, only the SDK binding above happens, and the game side
        // receives no ad details.
        if (feedAd.getImageList() == null || feedAd.getImageList().isEmpty()
                || feedAd.getImageList().get(0) == null) {
            // 没图片
        } else {
            mImageUrl = feedAd.getImageList().get(0).getUrl(); // 图像信息流图片url
            // An ad without an icon sends an empty icon URL.
            iconUrl = feedAd.getIcon() == null ? "" : feedAd.getIcon().getUrl();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("AdDes", adDes);
                jsonObject.put("AdTitle", title);
                jsonObject.put("CTAText", cta);
                jsonObject.put("mImageUrl", mImageUrl);
                jsonObject.put("Icon", iconUrl);

                Log.d(TAG, "renderAd: " + jsonObject.toString());

                // Sends the same JSON under one of two names: "Messads" when the caller asked for
                // the message to be shown, and "loadMessads" otherwise.
                if (isShowMessage) {
                    PolyProxy.callbackUnity("Messads", jsonObject.toString(), "");
                } else {
                    PolyProxy.callbackUnity("loadMessads", jsonObject.toString(), "");
                }


            } catch (Exception e) {

            }

            if (feedAd.getPatternType() == 2) {
                if (feedAd.getIcon() != null && !TextUtils.isEmpty(feedAd.getIcon().getUrl())) {
                    feedAd.getIcon().getUrl(); // 图片url
                } else if (feedAd.getImageList().size() > 0) {

                } else {
                    Log.d(TAG, "renderAd: 图片url为空");
                }
            }
        }
    }

    /**
     * String form of the last posType given to renderAd. Both the layout switch and the
     * click handler compare it against "1" and "2".
     */
    String posTypeStr = "";

    /**
     * Removes the last rendered feed view from iViewGroup and resets isFeedShown. If iViewGroup is not
     * the view's parent, ViewGroup.removeView does nothing, yet isFeedShown is still cleared.
     */
    public void closeFeedAd(final Activity activity, final ViewGroup iViewGroup) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFeedShown) {
                    if (mFeedView == null) {
                        return;
                    }
                    iViewGroup.removeView(mFeedView);
                    isFeedShown = false;
                }
            }
        });

    }


    /* Template Ad */
    private MMAdError mAdErrorTemplateAd;
    /**
     * Inner container of the current template layout, where the SDK renders the template ad.
     */
    private ViewGroup mTemplateContainer;
    private MMAdTemplate mTemplate;
    private MMTemplateAd mTemplateAd;
    private View templateView;

    /**
     * Drives the 2 s retry after a template load error. Any pending retry is cancelled before a
     * new one is scheduled.
     */
    private Timer templateTimer;
    private Timer templateReshowTimer;

    private int mTemplateAdSize = 10;

    /**
     * Ready means an ad is held, a loader exists and that loader does not report isLoading. While
     * a load is in flight this returns false.
     */
    private boolean isTemplateAdReady() {
        return (mTemplateAd != null && mTemplate != null && !mTemplate.isLoading);
    }

    /**
     * Returns at once while a template ad is ready, so repeated calls do not stack layouts.
     * Otherwise it removes the previous layout, inflates a new one, appends it to container and
     * starts a load on adId.
     * isOnlyLoad decides whether a pending show request is kept or cleared when the ad arrives.
     */
    public void loadTemplateAd(final Activity activity, final ViewGroup container, String adId, final boolean isOnlyLoad) {
        if (isTemplateAdReady())
            return;
        if (templateView != null && templateView.getParent() != null)
            ((ViewGroup) templateView.getParent()).removeView(templateView);
        templateView = LayoutInflater.from(activity).inflate(R.layout.fragment_template_ad, null);
        mTemplateContainer = templateView.findViewById(R.id.view_ad_container);
        mTemplate = new MMAdTemplate(activity, adId);
        mTemplate.onCreate();
        mTemplateContainer.removeAllViews();
        container.addView(templateView);
        MMAdConfig mmAdConfig = new MMAdConfig();
        // The config sets the image size to 1920 wide by 1080 high. The container gets 10 px of
        // bottom padding.
        mmAdConfig.imageHeight = 1080;
        mmAdConfig.imageWidth = 1920;
        mTemplateContainer.setPadding(0, 0, 0, 10);
        mmAdConfig.setTemplateContainer(mTemplateContainer);
        mTemplate.load(mmAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // The first ad is stored in every case. When a show was pending, or this was not a
                // load-only call, the pending flag is cleared and the ad is shown.
                if (list != null) {
                    mTemplateAd = list.get(0);
                    if (isOnlyLoad && !mTemplateWaitToShow) {


                    } else {
                        mTemplateWaitToShow = false;
                        showTemplateAd(activity, templatePosType, container);
                    }
                } else {
                    mAdErrorTemplateAd = new MMAdError(-100);
                    Log.d(TAG, "onTemplateAdLoaded: 无广告返回");
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                // Clears the stored ad and schedules a retry 2 s later on the same container with
                // the fixed template tag id and isOnlyLoad set. The retry is posted to the UI
                // thread because the Timer thread may not touch views.
                mAdErrorTemplateAd = mmAdError;
                mTemplateAd = null;
                if (templateTimer != null)
                    templateTimer.cancel();
                templateTimer = new Timer();
                // 加载失败后延时重试
                templateTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadTemplateAd(activity, container, "TEMPLATE_TAG_ID_PLACEHOLDER", true);
                            }
                        });
                    }
                }, 2 * 1000);
            }
        });
    }

    private int templatePosType;
    private boolean mTemplateWaitToShow = false;

    /**
     * If no template ad is ready, it records a pending show and returns, and a later successful
     * load clears that flag and shows the ad. Otherwise it saves the position type and shows the
     * ad with a listener that reports events and hides the banner once the ad appears.
     */
    public void showTemplateAd(final Activity activity, int templatePosType, final ViewGroup container) {
        Log.d(TAG, "showTemplateAd: ");
        if (!isTemplateAdReady()) {
            mTemplateWaitToShow = true;
            return;
        }

        this.templatePosType = templatePosType;
        PolyProxy.GetDPI();
        mTemplateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {

            @Override
            public void onAdLoaded() {
                PolyProxy.GameEvent("ad_msg_default_load");
                Log.d("TemplateAd", "onAdLoaded");
            }

            @Override
            public void onAdRenderFailed() {
                Log.d("TemplateAd", "onAdRenderFailed");
            }

            @Override
            public void onError(MMAdError errorInfo) {
                Log.d("TemplateAd", "code = " + errorInfo.errorCode + "msg = " + errorInfo.errorMessage);
            }

            @Override
            public void onAdShow() {
                Log.d("TemplateAd", "onAdShow");
                // Hides the banner layout while the template ad is on screen. Nothing in this
                // listener makes it visible again.
                if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
                    bannerView.setVisibility(View.GONE);
                }
                // While isTemplateAdReady still holds, this call returns at once. It only starts a
                // new load if mTemplateAd or mTemplate has been cleared first, for example by
                // removeTemplateAd.
                loadTemplateAd(activity, mTemplateContainer, "TEMPLATE_TAG_ID_PLACEHOLDER", true);
            }

            @Override
            public void onAdClicked() {
                PolyProxy.GameEvent("ad_msg_click");
                Log.e("TemplateAd", "onAdClicked");
            }

            @Override
            public void onAdDismissed() {
                Log.e("TemplateAd", "onAdDismissed");
            }
        });
    }

    /**
     * Cancels the reshow timer, destroys the held ad and drops the loader, so isTemplateAdReady
     * becomes false. It then starts a fresh load-only request, unless a show was pending, in which
     * case it just clears the pending flag and loads nothing.
     */
    public void removeTemplateAd(Activity activity, ViewGroup container) {
        if (templateReshowTimer != null) {
            templateReshowTimer.cancel();
            templateReshowTimer = null;
        }
        if (mTemplateAd != null) {
            mTemplateAd.destroy();
            mTemplateAd = null;
        }
        mTemplate = null;
        if(!mTemplateWaitToShow)
            loadTemplateAd(activity, container, "TEMPLATE_TAG_ID_PLACEHOLDER", true);
        else mTemplateWaitToShow = false;
    }

}
