/*
 * Part of the stand-in for the mediation ad SDK, not the SDK: what every stand-in loader shares.
 * A load answers on the main looper, with an ad unless the tag id is empty or is listed in the
 * system property stub.mimo.nofill (tag ids separated by commas).
 */
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

public abstract class StandInLoader {
    protected static final String TAG = "MMAd";
    protected final String tagId;

    protected StandInLoader(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
        Log.d(TAG, getClass().getSimpleName() + " onCreate " + tagId);
    }

    public interface Answer {
        void loaded();

        void failed(MMAdError error);
    }

    /** Answers a load on the main looper, as the SDK does. */
    protected void answer(final Answer answer) {
        final boolean fills = !TextUtils.isEmpty(tagId)
                && !Arrays.asList(System.getProperty("stub.mimo.nofill", "").split(",")).contains(tagId);
        Log.d(TAG, getClass().getSimpleName() + " load " + tagId + (fills ? "" : ": no fill"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fills) {
                    answer.loaded();
                } else {
                    answer.failed(new MMAdError(MMAdError.NO_FILL));
                }
            }
        });
    }
}
