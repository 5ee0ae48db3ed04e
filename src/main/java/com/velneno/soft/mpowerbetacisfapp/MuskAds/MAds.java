/*
 * Shows Audience Network banner and interstitial ads while capping the ad clicks recorded per
 * calendar day. The two-argument constructor reads the cap from resources and clears the stored
 * click counts when the stored day key differs from today's. It then sets showAudienceAds from the
 * stored count. The load and show methods check that flag, and each click listener increments the
 * stored count through the shared settings and editor fields, ending the process once the count
 * passes the cap.
 */
package com.velneno.soft.mpowerbetacisfapp.MuskAds;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.velneno.soft.mpowerbetacisfapp.R;

import java.util.Calendar;

public class MAds {

    private Context context;
    private InterstitialAd audienceNetworkIntersitialView;
    LinearLayout audienceNetworkContainer;
    public AdView audienceNetworkView;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Daily click cap read from the MAXADS integer resource; counts up to and including this value
     * still allow ads.
     */
    int MaxAds;


    boolean showAdmobAds = true;
    boolean showAudienceAds = true;


    /**
     * Builds a key for the current calendar day from year, zero-based month and day of month; only
     * equality with the stored key matters, not its format.
     */
    String getDayKey() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);

        int month = c.get(Calendar.MONTH);

        int day = c.get(Calendar.DAY_OF_MONTH);
        return year + "_" + month + "_" + day + "now";
    }



    void resetClicksOnNewDay() {
        settings = context.getSharedPreferences("DATTIMEMM", Context.MODE_PRIVATE);
        editor = settings.edit();
        // The default never matches a generated key, because generated keys end in "now", so a
        // first run always triggers a reset.
        String storedDayKey = settings.getString("DATEX", "xyz");
        if (!storedDayKey.equals(getDayKey())) {
            editor.putString("DATEX", getDayKey());
            // commit writes synchronously, so the new day key is stored before the counts are
            // cleared.
            editor.commit();
          resetDataCode();
        }
    }

    /**
     * Zeroes three stored click counters, although only Clicked_audience is read in this class.
     */
    void resetDataCode() {
        SharedPreferences settings = context.getSharedPreferences("ADSClickedPRef", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("Clicked", 0);
        editor.putInt("Clicked_admob", 0);

        editor.putInt("Clicked_audience", 0);
        editor.commit();

    }

    public MAds() {
        initializeAudienceNetwork();
    }

    public MAds(Context context, LinearLayout linearLayout) {
        this.context = context;
        audienceNetworkContainer = linearLayout;
        MaxAds = context.getResources().getInteger(R.integer.MAXADS);
        resetClicksOnNewDay();

        // Runs after resetClicksOnNewDay so a new day's reset is seen before deciding whether ads
        // show.
        SavedDataLocal();
    }

    /**
     * Also points the shared settings and editor fields at the click-count store. The click
     * listeners write through these fields, so this must run before any ad is loaded.
     */
    public void SavedDataLocal() {
        settings = context.getSharedPreferences("ADSClickedPRef", Context.MODE_PRIVATE);
        editor = settings.edit();



        // With a cap of 3, stored counts from 0 to 3 show ads, and a count of 4 hides them for the
        // rest of the day.
        if (settings.getInt("Clicked_audience", 0) <= MaxAds) {
            showAudienceAds = true;
        } else {
            showAudienceAds = false;
        }


    }

    public void initializeAudienceNetwork() {
        AudienceNetworkInitializeHelper.initialize(context);
        AudienceNetworkAds.initialize(context);


    }

    public void LoadAudienceNetworkBanner() {
        initializeAudienceNetwork();

        if (showAudienceAds) {
            audienceNetworkView = new AdView(context, context.getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            // onAdLoaded makes the container visible, and the else branch hides it when ads are
            // capped.
            audienceNetworkContainer.addView(audienceNetworkView);
            audienceNetworkView.loadAd();


            audienceNetworkView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    audienceNetworkContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Reads the stored count, adds one and commits synchronously, so the re-read
                    // just below sees the new value.
                    editor.putInt("Clicked_audience", settings.getInt("Clicked_audience", 0) + 1);
                    editor.commit();
                    if (settings.getInt("Clicked_audience", 0) > MaxAds) {
                        // Passing the cap ends the whole process. With a cap of 3, the fourth
                        // click of the day exits, and the stored count of 4 keeps ads hidden on
                        // the next launch until the day changes.
                        System.exit(0);
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

        } else {
            audienceNetworkContainer.setVisibility(View.GONE);
        }

    }

    public void LoadAudienceNetWorkIntersitial() {
        if (showAudienceAds) {

            audienceNetworkIntersitialView = new InterstitialAd(context, context.getResources().getString(R.string.fb_intersitial));
            audienceNetworkIntersitialView.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {
                    editor.putInt("Clicked_audience", settings.getInt("Clicked_audience", 0) + 1);
                    editor.commit();

                    if (settings.getInt("Clicked_audience", 0) > MaxAds) {
                        System.exit(0);
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Starts loading the next interstitial once this one records an impression, so
                    // a later show call can find a loaded ad.
                    audienceNetworkIntersitialView.loadAd();

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }
            });
            // Loading is asynchronous, and the ad appears only through a later
            // ShowAudienceNetworkIntersitial call.
            audienceNetworkIntersitialView.loadAd();
        }
    }


    /**
     * Shows the interstitial only if one has finished loading; otherwise it starts a load and
     * shows nothing, so the caller must call this again later.
     */
    public void ShowAudienceNetworkIntersitial() {
        if (showAudienceAds) {
            if (audienceNetworkIntersitialView != null) {
                if (audienceNetworkIntersitialView.isAdLoaded()) {
                    audienceNetworkIntersitialView.show();
                } else {
                    LoadAudienceNetWorkIntersitial();
                }

            } else {
                LoadAudienceNetWorkIntersitial();
            }
        }
    }
}
