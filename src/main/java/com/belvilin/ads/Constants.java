/*
 * Holds fixed configuration for the ad and analytics setup: the app name, channel names, SDK app
 * IDs and keys, and the placement IDs used by the ad loaders. FeedAdViewModel, for example, builds
 * its feed placement list from AD_BANNER_TAG_ID.
 */
package com.belvilin.ads;

public class Constants {
    public static final String APP_NAME = "王牌神枪手";

    public static final String APP_TD_CHANNEL = "xiaomi";
    public static final String APP_TD_APPID = "YOUR_TD_APP_ID";

    //小米SDK
    public static final String SDK_AD_APPKEY = "YOUR_SDK_AD_APP_KEY"; //小米广告key
    public static final String SDK_APPKEY ="YOUR_SDK_APP_KEY"; //小米SDK
    public static final String SDK_APPID = "YOUR_SDK_APP_ID";

    //友盟上报
    public static final String APP_YM_APPKEY = "YOUR_YM_APP_KEY";
    public static final String APP_YM_CHANNEL = "xiaomi"; //渠道
    public static final String APP_YM_PUSHSECRET = "";//推送密码

    public static final String APP_RY_APPKEY = "YOUR_RY_APP_KEY";
    public static final String APP_RY_CHANNEL = "320110";

    //横幅
    public static final String AD_BANNER_TAG_ID = "YOUR_BANNER_TAG_ID";
    //插屏
    public static final String INTERSTITIAL_POS_ID2 = "YOUR_INTERSTITIAL_POS_ID";
    //信息流
    public static final String AD_FEED_TAG_ID = "YOUR_FEED_TAG_ID";
    //激励调用
    public static String AD_REWARD_VIDEO_TAG_ID = "YOUR_REWARD_VIDEO_TAG_ID";
    /**
     * Unlike every other field here, this and the reward ID above are not final. Code can
     * therefore reassign them at runtime, and each read sees the current value rather than a
     * constant inlined at compile time.
     */
    public static String AD_REWARD_VIDEO_HORIZONTAL_TAG_ID = "YOUR_REWARD_VIDEO_TAG_ID";


    public static final String FullRewardAd_VIDEO_ID = "YOUR_FULL_REWARD_VIDEO_ID";
    //模版id
    public static final String Ad_Template_TAG_ID = "YOUR_TEMPLATE_TAG_ID";
    public static final String Ad_Template_TAG_ID2 = "YOUR_TEMPLATE_TAG_ID2";

}
