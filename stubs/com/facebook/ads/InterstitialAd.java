// Stand-in for the Audience Network interstitial (an ad service, not rebuilt here): a load answers
// later on the main looper with a blank ad; showing one reports it displayed and its impression.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;
    private boolean adLoaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        adLoaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            adLoaded = true;
            if (adListener != null) adListener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void show() {
        if (!adLoaded) return;
        adLoaded = false;
        if (adListener != null) {
            adListener.onInterstitialDisplayed(this);
            adListener.onLoggingImpression(this);
        }
    }
}
