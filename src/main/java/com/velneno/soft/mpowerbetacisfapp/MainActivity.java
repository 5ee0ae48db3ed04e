/*
 * Loads the page URL from the Intent's "url" extra into a WebView, then sets up three ads through
 * MAds and AmazonAdsVelneno: a banner inside banner_container, an interstitial that is loaded now
 * and shown on Back, and a second interstitial.
 */
package com.velneno.soft.mpowerbetacisfapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velneno.soft.mpowerbetacisfapp.MuskAds.AmazonAdsVelneno;
import com.velneno.soft.mpowerbetacisfapp.MuskAds.MAds;

/**
 * Opened after sign-in: shows the portal's home page handed over in the Intent, with the ads.
 */
public class MainActivity extends AppCompatActivity {
    private MAds mAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        WebView webView = findViewById(R.id.web_main);
        // JavaScript is turned on, and a plain WebViewClient keeps link navigation inside this
        // WebView rather than handing it to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));

        mAds = new MAds(this, findViewById(R.id.banner_container));
        mAds.LoadAudienceNetworkBanner();
        // The interstitial is loaded during creation so it can be ready when onBackPressed asks to
        // show it.
        mAds.LoadAudienceNetWorkIntersitial();
        new AmazonAdsVelneno(this);
    }

    @Override
    public void onBackPressed() {
        // The ad is shown before super.onBackPressed finishes the activity. Showing it does not
        // stop the finish, as the main-screen test checks.
        mAds.ShowAudienceNetworkIntersitial();
        super.onBackPressed();
    }
}
