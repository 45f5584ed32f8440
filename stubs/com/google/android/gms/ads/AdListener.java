// Stand-in for the ad service, which is not rebuilt here: the listener of an interstitial.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
