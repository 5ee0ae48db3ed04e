/*
 * Tests MAds, AmazonAdsVelneno and AudienceNetworkInitializeHelper. The ad views used here answer
 * a load later, by posting to the main looper. idle runs those posts, so any check before idle
 * sees the state right after the load call. Click counts and their day are kept in
 * SharedPreferences files that persist between MAds instances, so each test seeds them before
 * building the one it checks.
 */
package com.velneno.soft.mpowerbetacisfapp.MuskAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MuskAdsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences clicks() {
        return context.getSharedPreferences("ADSClickedPRef", Context.MODE_PRIVATE);
    }

    private LinearLayout container() {
        LinearLayout container = new LinearLayout(context);
        // Containers start GONE so a test can see MAds make them VISIBLE once the banner loads.
        container.setVisibility(View.GONE);
        return container;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newDayResetsClickCounters() {
        // Seeds a day value under DATEX and nonzero counters. Building MAds with that stored day
        // must zero both counters and still add the banner.
        context.getSharedPreferences("DATTIMEMM", Context.MODE_PRIVATE).edit().putString("DATEX", "2020_0_1now").commit();
        clicks().edit().putInt("Clicked", 7).putInt("Clicked_audience", 9).commit();
        LinearLayout container = container();
        new MAds(context, container).LoadAudienceNetworkBanner();
        assertEquals(0, clicks().getInt("Clicked", -1));
        assertEquals(0, clicks().getInt("Clicked_audience", -1));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void bannerShowsOnceLoadedAndCountsClicksUpToTheCap() {
        // The throwaway MAds stores the current day, so the next MAds keeps the counter seeded
        // below instead of zeroing it.
        new MAds(context, container()); // today's counters
        clicks().edit().putInt("Clicked_audience", 2).commit();
        LinearLayout container = container();
        MAds ads = new MAds(context, container);
        ads.LoadAudienceNetworkBanner();
        // The banner is added as a child right away, but the container stays GONE until the posted
        // load callback runs.
        assertSame(ads.audienceNetworkView, container.getChildAt(0));
        assertEquals(View.GONE, container.getVisibility());
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        ads.audienceNetworkView.performClick(); // the third click is the last one allowed
        // Starting from 2, one click brings the count to 3.
        assertEquals(3, clicks().getInt("Clicked_audience", 0));
    }

    @Test
    public void pastTheCapAtStartTheContainerIsHidden() {
        new MAds(context, container());
        // A count equal to the cap, 3, still gets a banner.
        clicks().edit().putInt("Clicked_audience", 3).commit();
        LinearLayout atCap = container();
        new MAds(context, atCap).LoadAudienceNetworkBanner();
        assertEquals(1, atCap.getChildCount());

        // At 4, above the cap, neither load adds a child, and the container ends up GONE even
        // though it started VISIBLE.
        clicks().edit().putInt("Clicked_audience", 4).commit();
        LinearLayout pastCap = container();
        pastCap.setVisibility(View.VISIBLE);
        MAds ads = new MAds(context, pastCap);
        ads.LoadAudienceNetworkBanner();
        ads.LoadAudienceNetWorkIntersitial();
        assertEquals(View.GONE, pastCap.getVisibility());
        assertEquals(0, pastCap.getChildCount());
    }

    @Test
    public void interstitialLoadsShowsAndPreloadsTheNext() throws Exception {
        MAds ads = new MAds(context, container());
        // The interstitial field is private, so reflection reads it to tell which instance MAds
        // currently holds.
        Field field = MAds.class.getDeclaredField("audienceNetworkIntersitialView");
        field.setAccessible(true);
        ads.ShowAudienceNetworkIntersitial(); // nothing loaded yet: starts a load
        InterstitialAd first = (InterstitialAd) field.get(ads);
        idle();
        assertTrue(first.isAdLoaded());

        ads.ShowAudienceNetworkIntersitial(); // shows it; its impression preloads the next
        assertSame(first, field.get(ads));
        // Showing uses up the loaded ad. The impression then reloads the same instance, which
        // reads as loaded again after idle.
        assertFalse(first.isAdLoaded());
        idle();
        assertTrue(first.isAdLoaded());

        // An explicit load replaces the held instance instead of reloading it.
        ads.LoadAudienceNetWorkIntersitial();
        assertNotSame(first, field.get(ads));
    }

    @Test
    public void amazonInterstitialShowsAsSoonAsItLoads() {
        // The constructor only starts a load, so no toast shows yet. After idle, the loaded, shown
        // and dismissed toasts appear, so the ad is shown straight from its load callback.
        new AmazonAdsVelneno(context);
        assertEquals(0, ShadowToast.shownToastCount());
        idle();
        assertTrue(ShadowToast.showedToast("on ad loaded"));
        assertTrue(ShadowToast.showedToast("on ad shown to the user"));
        assertEquals("Ad Dismissed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audienceNetworkStartsOnce() {
        AudienceNetworkInitializeHelper.initialize(context);
        AudienceNetworkInitializeHelper.initialize(context);
        // Two calls leave one log entry under the tag, so the second call does no initialization.
        assertEquals(1, ShadowLog.getLogsForTag("FBAudienceNetwork").size());
    }
}
