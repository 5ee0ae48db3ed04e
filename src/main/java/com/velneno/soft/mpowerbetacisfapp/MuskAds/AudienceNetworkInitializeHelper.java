/*
 * Starts Audience Network setup only when the SDK reports it is not yet initialized. The SDK later
 * reports the outcome through onInitialized, which logs the result message under a fixed tag.
 */
package com.velneno.soft.mpowerbetacisfapp.MuskAds;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceNetworkInitializeHelper implements AudienceNetworkAds.InitListener {
    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            try {
                AudienceNetworkAds
                        .buildInitSettings(context)
                        .withInitListener(new AudienceNetworkInitializeHelper())
                        .initialize();
            } catch (Exception e) {
                // A failure to start setup is only printed, so the caller carries on without it.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("FBAudienceNetwork", result.getMessage());
    }
}
