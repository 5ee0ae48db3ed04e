// Stand-in for the Amazon mobile ads SDK (an ad service, not rebuilt here).
package com.amazon.device.ads;

public class DefaultAdListener {
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
    }

    public void onAdFailedToLoad(Ad ad, AdError adError) {
    }

    public void onAdDismissed(Ad ad) {
    }
}
