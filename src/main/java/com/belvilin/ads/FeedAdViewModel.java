/*
 * Loads one feed ad through the mediation SDK and passes the result to observers through LiveData.
 * The constructor creates the loader for placement index 0, setActivity supplies the activity that
 * requestAd puts into the load config, and requestAd then publishes either the first returned ad
 * or an error.
 */
package com.belvilin.ads;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.Arrays;
import java.util.List;

public class FeedAdViewModel extends AndroidViewModel {

    /**
     * Read by initAdFeed, where only index 0 or 1 is valid; any other index throws
     * IndexOutOfBoundsException.
     */
    private List<String> feedIdList = Arrays.asList(Constants.AD_BANNER_TAG_ID, Constants.AD_BANNER_TAG_ID);

    //feed广告
    private MMAdFeed mmAdFeed;

    //加载到的feed广告
    private MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    //广告加载错误
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();


    private Activity mActivity;


    //构造函数传递Application
    public FeedAdViewModel(Application application) {
        super(application);
        initAdFeed(0);
    }

    public MutableLiveData<MMFeedAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }


    /**
     * Replaces the current loader, so later requestAd calls use the placement at this index.
     */
    public void initAdFeed(int index) {
        mmAdFeed = new MMAdFeed(getApplication(), feedIdList.get(index));
        mmAdFeed.onCreate();
    }


    public void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;
        // mActivity is read when the request is made, so without an earlier setActivity call the
        // config gets null.
        adConfig.setFeedActivity(mActivity);
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> mFeeds) {
                //此回调方法在主线程中
                if (mFeeds == null || mFeeds.size() == 0) {
                    //免广告展示兜底
                    mAdError.setValue(new MMAdError(-100));
                } else {
                    mAd.setValue(mFeeds.get(0));
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError error) {
                //此回调方法在主线程中
                mAdError.setValue(error);
            }
        });
    }


    public void setActivity(Activity activity) {
        mActivity = activity;
    }
}
