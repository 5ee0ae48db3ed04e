// Stand-in for the Amazon interstitial (an ad service, not rebuilt here): a load answers later on
// the main looper, with a blank ad once an app key is set and with an AdError before; the blank ad
// has nothing to show, so showing it reports it dismissed.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DefaultAdListener listener = new DefaultAdListener();

    public InterstitialAd(Context context) {
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (AdRegistration.appKey == null) {
                listener.onAdFailedToLoad(this, new AdError());
            } else {
                listener.onAdLoaded(this, new AdProperties());
            }
        });
    }

    public void showAd() {
        handler.post(() -> listener.onAdDismissed(this));
    }
}
