/*
 * Stand-in for the Google Mobile Ads SDK's NativeExpressAdView (not part of this project): an
 * empty view that takes ad requests and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
