/*
 * Constructor and loadAd ignore their arguments.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad (ad services are not rebuilt): it takes the load
 * request and never loads, so nothing is ever shown and no network call is made.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }
}
