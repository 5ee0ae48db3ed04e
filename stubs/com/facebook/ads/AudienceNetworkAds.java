// Stand-in for the Audience Network SDK's start-up (an ad service, not rebuilt here): it marks the
// SDK initialised for the application and tells the listener so.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static Context initializedApp;

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        private final String message;

        InitResult(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class InitSettingsBuilder {
        private final Context context;
        private InitListener initListener;

        InitSettingsBuilder(Context context) {
            this.context = context;
        }

        public InitSettingsBuilder withInitListener(InitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public void initialize() {
            String message = isInitialized(context) ? "Already initialized" : "Initialized";
            initializedApp = context.getApplicationContext();
            // In this stub the listener is called at once, on the calling thread, before
            // initialize returns, whereas the Audience Network SDK reports the result only after
            // its start-up work finishes.
            if (initListener != null) initListener.onInitialized(new InitResult(message));
        }
    }

    public static boolean isInitialized(Context context) {
        return initializedApp == context.getApplicationContext();
    }

    public static void initialize(Context context) {
        buildInitSettings(context).initialize();
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder(context);
    }
}
