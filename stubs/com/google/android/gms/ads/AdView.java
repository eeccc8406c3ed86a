package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for Google Mobile Ads (an ad service that can't be had here): no ad ever loads by itself. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the library, requests nothing.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
