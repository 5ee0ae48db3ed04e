/*
 * Drives the app's screens under Robolectric: LoginActivity, launched through the manifest's
 * launch intent, its sign-in WebView, and MainActivity. Sign-in is simulated by calling the
 * WebView client's onPageFinished directly with the URL a page load would report. The
 * PageUrlWebView shadow keeps getUrl pointing at the page rather than at the last script. Each
 * step is checked through toasts, started intents, SharedPreferences and the main looper's clock.
 */
package com.velneno.soft.mpowerbetacisfapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/**
 * Registers PageUrlWebView for every WebView built during these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreensTest.PageUrlWebView.class)
public class ScreensTest {

    // A real WebView runs a javascript: URL in the page it shows and keeps that page's URL.
    @Implements(WebView.class)
    public static class PageUrlWebView extends ShadowWebView {
        /**
         * The last non-script URL; it stays null until a page is loaded.
         */
        private String pageUrl;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Scripts still go to the base shadow, so getLastLoadedUrl reports them, but only page
            // loads move pageUrl.
            if (!url.startsWith("javascript:")) pageUrl = url;
            super.loadUrl(url);
        }

        @Implementation
        @Override
        protected String getUrl() {
            return pageUrl;
        }
    }

    // starts the launcher activity that the manifest names, as the launcher does
    private static LoginActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Launching through the package's launch intent also checks that the manifest names
        // LoginActivity as launcher; otherwise the cast fails.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (LoginActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextInputLayout) activity.findViewById(id)).getEditText().getText().toString();
    }

    // types the credentials, clicks Login and gives the sign-in WebView
    private static WebView logIn(Activity activity, String uid, String pass) {
        ((TextInputLayout) activity.findViewById(R.id.user_id)).getEditText().setText(uid);
        ((TextInputLayout) activity.findViewById(R.id.user_password)).getEditText().setText(pass);
        activity.findViewById(R.id.login_btn).performClick();
        return activity.findViewById(R.id.web_login);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginScreenOpens() throws Exception {
        LoginActivity activity = launch();
        assertEquals("", text(activity, R.id.user_id));
        assertEquals("", text(activity, R.id.user_password));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_btn).getVisibility());
        // login_linear starts hidden and is swapped in for the button once Login is clicked.
        assertEquals(View.GONE, activity.findViewById(R.id.login_linear).getVisibility());
        idle();
        // The login screen's ad reports onAdLoaded only after its posted load runs, hence idle
        // first.
        assertTrue(ShadowToast.showedToast("onAdLoaded"));
    }

    @Test
    public void rememberedCredentialsFillTheFields() throws Exception {
        // Credentials saved in the credits file fill both fields at launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("credits", Context.MODE_PRIVATE).edit()
                .putString("uid", "emp7").putString("pass", "secret").commit();
        LoginActivity activity = launch();
        assertEquals("emp7", text(activity, R.id.user_id));
        assertEquals("secret", text(activity, R.id.user_password));
    }

    @Test
    public void emptyFieldLoadsNothing() throws Exception {
        LoginActivity activity = launch();
        // An empty password alone is refused: a centered INPUT DATA toast appears, nothing is
        // loaded, and the button stays visible.
        WebView web = logIn(activity, "emp7", "");
        assertEquals("INPUT DATA", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_btn).getVisibility());
    }

    @Test
    public void signInOnHomePageSavesCredentialsAndOpensMainScreen() throws Exception {
        LoginActivity activity = launch();
        // Quote characters in both values check that the fill script writes them as JSON-quoted
        // string literals.
        WebView web = logIn(activity, "emp\"7", "pa'ss");
        assertEquals(activity.mainUrl, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.login_btn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_linear).getVisibility());

        // Finishing mainUrl makes the activity load a javascript: URL that sets both field values.
        shadowOf(web).getWebViewClient().onPageFinished(web, activity.mainUrl); // the login page

        String script = shadowOf(web).getLastLoadedUrl();
        assertTrue(script.contains("value = " + JSONObject.quote("emp\"7") + ";"));
        assertTrue(script.contains("value = " + JSONObject.quote("pa'ss") + ";"));
        web.loadUrl(activity.mainUrlHome); // the submitted form led to the home page
        // Finishing on mainUrlHome counts as success: a Login Success toast, both credentials
        // saved, and MainActivity started with mainUrlHome as its url extra.
        shadowOf(web).getWebViewClient().onPageFinished(web, activity.mainUrlHome);
        assertEquals("Login Success", ShadowToast.getTextOfLatestToast());
        SharedPreferences credits = activity.getSharedPreferences("credits", Context.MODE_PRIVATE);
        assertEquals("emp\"7", credits.getString("uid", null));
        assertEquals("pa'ss", credits.getString("pass", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.mainUrlHome, next.getStringExtra("url"));
        // Two seconds later the toast and the hidden button are unchanged, so success leaves no
        // error report pending from the earlier login-page finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // no error from the login page
        assertEquals("Login Success", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.login_btn).getVisibility());
    }

    @Test
    public void signInOnOtherPageReportsErrorAfterTwoSeconds() throws Exception {
        LoginActivity activity = launch();
        WebView web = logIn(activity, "emp7", "wrong");
        shadowOf(web).getWebViewClient().onPageFinished(web, activity.mainUrl); // filled and submitted
        web.loadUrl(activity.mainUrl); // the server answers with the login page again
        shadowOf(web).getWebViewClient().onPageFinished(web, activity.mainUrl);
        // The second finish on mainUrl does not inject the script again, so the last loaded URL is
        // still the page rather than a javascript: URL.
        assertEquals(activity.mainUrl, shadowOf(web).getLastLoadedUrl()); // not submitted again

        // At 1999 ms nothing has changed yet; the error appears exactly 2000 ms after the page
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(View.GONE, activity.findViewById(R.id.login_btn).getVisibility());
        // Toasts are cleared so the count below covers only the delayed error, which shows exactly
        // one toast.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.login_linear).getVisibility());
        assertEquals("Login Error Check Details", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // A failed sign-in starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void mainScreenShowsHomePageAndAds() {
        // The LoginActivity is created only to read mainUrlHome; its field initializers run
        // without any lifecycle.
        String home = new LoginActivity().mainUrlHome;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("url", home)).setup().get();
        assertEquals(home, shadowOf((WebView) activity.findViewById(R.id.web_main)).getLastLoadedUrl());
        // After idle, the banner has loaded and AmazonAdsVelneno's interstitial has been shown and
        // dismissed.
        idle();
        LinearLayout container = activity.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(ShadowToast.showedToast("on ad shown to the user"));
        assertTrue(ShadowToast.showedToast("Ad Dismissed"));
        // Back shows the interstitial and still finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
