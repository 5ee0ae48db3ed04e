// Stand-in for the Audience Network banner (an ad service, not rebuilt here): a plain solid block
// that answers each load later on the main looper with a blank loaded ad and reports its clicks.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setBackgroundColor(0xFFFFCC80);
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
        setOnClickListener(v -> {
            if (adListener != null) adListener.onAdClicked(this);
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdLoaded(this);
        });
    }
}
