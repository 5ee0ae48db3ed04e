// Stand-in for the AppSamurai ads SDK (an ad service, not rebuilt here).
package com.appsamurai.ads.common;

public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();
}
