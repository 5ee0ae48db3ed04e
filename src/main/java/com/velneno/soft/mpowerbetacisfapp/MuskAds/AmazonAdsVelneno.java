package com.velneno.soft.mpowerbetacisfapp.MuskAds;

import android.content.Context;
import android.widget.Toast;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;

/**
 * Loads one interstitial as soon as it is constructed and shows it the moment it loads; each step
 * is announced with a Toast on the given context.
 */
public class AmazonAdsVelneno {
    private InterstitialAd interstitialAd;
    String AppKeyAmazon = "AMAZON_APP_KEY_PLACEHOLDER";
    Context context;

    public AmazonAdsVelneno(Context context) {
        this.context = context;
        // The app key is set before the first InterstitialAd is created, so that ad's load request
        // carries it.
        AdRegistration.setAppKey(AppKeyAmazon);

        AmazonIntersitialAd();

    }

    public void AmazonIntersitialAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setListener(new MyCustomAdListener());
        interstitialAd.loadAd();
    }

    class MyCustomAdListener extends DefaultAdListener {
        @Override
        public void onAdLoaded(Ad ad, AdProperties adProperties) {
            Toast.makeText(context, "on ad loaded", Toast.LENGTH_LONG).show();

            // When showAd() is called on an interstitial ad, the ad is displayed to the user.
            if (ad == interstitialAd) {
                // Only the ad this instance loaded is shown; callbacks for any other ad are
                // ignored.
                Toast.makeText(context, "on ad shown to the user", Toast.LENGTH_LONG).show();
                interstitialAd.showAd();
            }
        }

        @Override
        public void onAdFailedToLoad(Ad ad, AdError adError) {
            Toast.makeText(context, "on Ad Failed To load", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAdDismissed(Ad ad) {
            Toast.makeText(context, "Ad Dismissed", Toast.LENGTH_SHORT).show();
        }
    }

}
