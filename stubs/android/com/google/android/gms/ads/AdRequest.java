// Stand-in for the Google Mobile Ads SDK, an ad service that no registry serves: a request for
// an ad, which the stand-in never fills.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * The device id is ignored here; the SDK's Builder records it so that device is served
         * test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
