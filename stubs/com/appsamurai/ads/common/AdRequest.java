// Stand-in for the AppSamurai ads SDK (an ad service, not rebuilt here).
package com.appsamurai.ads.common;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
