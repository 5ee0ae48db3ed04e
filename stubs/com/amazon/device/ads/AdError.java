// Stand-in for the Amazon mobile ads SDK (an ad service, not rebuilt here).
package com.amazon.device.ads;

public class AdError {
}
