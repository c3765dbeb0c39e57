/*
 * Stand-in for the Unity engine's game activity, not the engine: a plain activity that shows a
 * plain view where the game would draw, and makes itself UnityPlayer.currentActivity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        View game = new View(this);
        game.setBackgroundColor(Color.DKGRAY);
        setContentView(game);
    }
}
