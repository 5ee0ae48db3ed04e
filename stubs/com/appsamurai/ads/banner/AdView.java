// Stand-in for the AppSamurai banner (an ad service, not rebuilt here): a plain solid block that
// answers each load later on the main looper with a blank loaded ad.
package com.appsamurai.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.appsamurai.ads.common.AdListener;
import com.appsamurai.ads.common.AdRequest;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF90CAF9);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdLoaded();
        });
    }
}
