// Stand-in for the ad SDK's feed ad: a native placeholder ad.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(AdSlot slot, int index) {
        super(slot, index);
    }
}
