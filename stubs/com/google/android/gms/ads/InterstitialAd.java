// Stand-in for the ad service's interstitial, not rebuilt: loadAd loads it, and show() unloads
// it and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Closes at once here; the real ad closes only when dismissed.
     */
    public void show() {
        loaded = false;
        adListener.onAdClosed();
    }
}
