// Stand-in for the AppSamurai ads SDK (an ad service, not rebuilt here).
package com.appsamurai.ads.common;

import android.content.Context;

public class MobileAds {
    /** The stand-in serves blank ads and needs no set-up. */
    public static void initialize(Context context, String appId) {
    }
}
