// Stand-in for the Google Mobile Ads SDK, an ad service that no registry serves: the callbacks
// of an ad load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
