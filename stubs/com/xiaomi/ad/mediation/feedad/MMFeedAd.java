/*
 * Stand-in for the mediation ad SDK's feed (native) ad, not the SDK: its texts and image
 * addresses are made from its tag id, and the caller renders it. registerView reports it shown;
 * a tap on a click view reports a click.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MMFeedAd extends StandInAd {
    public static final int PATTERN_IMAGE = 1;

    MMFeedAd(String tagId) {
        super(tagId);
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    public String getTitle() {
        return "Title of " + tagId;
    }

    public String getDescription() {
        return "Description of " + tagId;
    }

    public String getCTAText() {
        return "Open " + tagId;
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(new MMAdImage("ad://" + tagId + "/image"));
    }

    /** None for a tag id listed in the system property stub.mimo.noicon (separated by commas). */
    public MMAdImage getIcon() {
        if (Arrays.asList(System.getProperty("stub.mimo.noicon", "").split(",")).contains(tagId)) {
            return null;
        }
        return new MMAdImage("ad://" + tagId + "/icon");
    }

    public int getPatternType() {
        return PATTERN_IMAGE;
    }

    public void registerView(Context context, ViewGroup adView, View contentView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams adLogoParams,
                             final FeedAdInteractionListener listener, View dislikeView) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    log("clicked");
                    listener.onAdClicked(MMFeedAd.this);
                }
            });
        }
        log("shown");
        listener.onAdShown(this);
    }
}
