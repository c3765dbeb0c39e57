/*
 * Stand-in for the HN union SDK's splash activity, not the SDK: a plain activity that shows a
 * plain view and gives itself to HNSplashMgr to show the splash on.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class HNSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(Color.rgb(0xFF, 0xC1, 0x07));
        setContentView(splash);
        HNSplashMgr.getInstance().activity = this;
    }
}
