// Stand-in for the Audience Network SDK (an ad service, not rebuilt here).
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
