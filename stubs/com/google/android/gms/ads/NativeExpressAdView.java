/*
 * isLoading stays true after any loadAd, since nothing ever completes.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's native ad view (ad services are not rebuilt): an empty view that takes
 * the load request, shows no ad and makes no network call, so the request stays pending.
 */
public class NativeExpressAdView extends FrameLayout {

    private AdRequest request;

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public boolean isLoading() {
        return request != null;
    }
}
