// Stand-in for the Audience Network SDK (an ad service, not rebuilt here).
package com.facebook.ads;

public class AdError {
}
