/*
 * Part of the stand-in for the mediation ad SDK, not the SDK: what every stand-in ad shares. A
 * shown ad is a plain coloured view that names its tag id; a tap on it closes it. The activity's
 * lifecycle calls are logged.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class StandInAd {
    protected final String tagId;
    private View view;

    protected StandInAd(String tagId) {
        this.tagId = tagId;
    }

    protected static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** Puts this ad's view into parent; a tap on it removes it and then runs onClose. */
    protected void place(ViewGroup parent, int color, final Runnable onClose) {
        TextView ad = new TextView(parent.getContext());
        ad.setText("AD " + tagId);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(color);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
                onClose.run();
            }
        });
        view = ad;
        parent.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        log("shown");
    }

    protected void remove() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    protected void log(String event) {
        Log.d(StandInLoader.TAG, getClass().getSimpleName() + " " + event + " " + tagId);
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
        remove();
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent");
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged");
    }
}
