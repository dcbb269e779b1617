package com.prironex.mountainphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prironex.mountainphotoframes.bglist.ScreenBackgrounds;

/**
 * The launcher: starts the top-apps download and opens the frames grid with its default list.
 */
public class StartScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, TopAdsService.class));
        startActivity(new Intent(this, ScreenBackgrounds.class).putExtra("jsonLink", ""));
        finish();
    }
}
