/*
 * Calls show() on an interstitial ad that the caller passes in.
 */
package com.solviza.fingercricket.utils;

import com.google.android.gms.ads.InterstitialAd;

public class Utils {

    public static void showInterstitialAd(InterstitialAd interstitialAd) {
        interstitialAd.show();
    }
}
