package com.velneno.soft.mpowerbetacisfapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.appsamurai.ads.banner.AdView;
import com.appsamurai.ads.common.AdListener;
import com.appsamurai.ads.common.AdRequest;
import com.appsamurai.ads.common.MobileAds;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    int count = 0;
    AdView mAdView;
    String mainUrlHome = "http://203.0.113.10/empcorner/android_demo/homepage.php";
    String mainUrl = "http://203.0.113.10/empcorner/android_demo/login.php";
    private LinearLayout login_loading;
    private TextInputLayout user_id, user_password;
    private Button loginBtn;

    void AppSamuraiBanner() {

        // Get the Banner AdView defined in the xml layout
        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Toast.makeText(LoginActivity.this, "onAdLoaded", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Toast.makeText(LoginActivity.this, "onAdFailedToLoad", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdOpened() {
                Toast.makeText(LoginActivity.this, "onAdOpened", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLeftApplication() {
                Toast.makeText(LoginActivity.this, "onAdLeftApplication", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClosed() {
                Toast.makeText(LoginActivity.this, "onAdClosed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void AppSamurai() {

        // Initializes the AppSamurai SDK.
        MobileAds.initialize(getApplicationContext(), "YOUR_APP_ID");

        // Init Banner
        AppSamuraiBanner();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);

        // start Initialization the application
        initializeTheContent();
        AppSamurai();

    }


    public void initializeTheContent() {

        login_loading = findViewById(R.id.login_linear);
        user_id = findViewById(R.id.user_id);
        user_password = findViewById(R.id.user_password);
        loginBtn = findViewById(R.id.login_btn);

        // check if user have login previously and retrieve
        // the data USER NAME and PASSWORD from the shared preferences
        SharedPreferences sharedPreferences = getSharedPreferences("credits", Context.MODE_PRIVATE);
        String uid = sharedPreferences.getString("uid", null);
        String pass = sharedPreferences.getString("pass", null);

        //if uid and pass is not null return the last logged in data to the EditText
        if (uid != null && pass != null) {
            user_id.getEditText().setText(uid);
            user_password.getEditText().setText(pass);
        }

        // On login button clicked (on click listener)
        loginBtn.setOnClickListener(new View.OnClickListener() {
            // on Click
            @Override
            public void onClick(View v) {

                // get the input text from input text which is assigned to 'user_id' and 'user_password'
                String userid_in = user_id.getEditText().getText().toString();
                String userpass_in = user_password.getEditText().getText().toString();


                //check if the data of the user is empty
                if (userid_in.isEmpty() || userpass_in.isEmpty()) {

                    //display a toast (centered gravity) in the login screen when the data is empty
                    KToast.showToast(LoginActivity.this, "INPUT DATA", Gravity.CENTER);

                } else {

                    // when user name and password is not empty
                    try {

                        // send the user data to sign in
                        signIn(userid_in, userpass_in);

                        // hide the login button and show the loading view
                        loginBtn.setVisibility(View.GONE);
                        login_loading.setVisibility(View.VISIBLE);

                    } catch (Exception ex) {

                        // show the login button again and hide the loading view
                        loginBtn.setVisibility(View.VISIBLE);
                        login_loading.setVisibility(View.GONE);
                    }
                }
            }

        });
    }


    public void signIn(final String username, final String password) {

        final WebView webView = findViewById(R.id.web_login);
        webView.getSettings().setJavaScriptEnabled(true);
        final Handler handler = new Handler();
        webView.setWebViewClient(new WebViewClient() {
            boolean submitted;

            @Override
            public void onPageFinished(WebView view, String url) {
                // an error still pending from an earlier page is replaced by this page's result
                handler.removeCallbacksAndMessages(null);

                // fill in the login form and submit it, on the first page only; the values are
                // quoted as JS string literals
                if (!submitted) webView.loadUrl("javascript:  " +
                        "document.getElementById('userid').value = " + JSONObject.quote(username) + "; " +
                        "document.getElementById('pwd').value = " + JSONObject.quote(password) + ";" +
                        "document.querySelector('input[type=\"submit\"][value=\"Login\"]').click();");
                submitted = true;


                if (webView.getUrl().equals(mainUrlHome)) {
                    KToast.showToast(LoginActivity.this, "Login Success", Gravity.CENTER);
                    SharedPreferences sharedPreferences = getSharedPreferences("credits", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("uid", username);
                    edit.putString("pass", password);
                    edit.apply();

                    //INITIATE ACTIVITY IF LOGIN IS DONE
                    Intent main = new Intent(LoginActivity.this, MainActivity.class);
                    main.putExtra("url", mainUrlHome);
                    LoginActivity.this.startActivity(main);
                } else {

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // show the login button again and report the error
                            loginBtn.setVisibility(View.VISIBLE);
                            login_loading.setVisibility(View.GONE);
                            KToast.showToast(LoginActivity.this, "Login Error Check Details", Gravity.CENTER);
                        }
                    }, 2000);

                }
            }
        });
        webView.loadUrl(mainUrl);
    }
}
