// Stand-in for the ad SDK's image reference: placeholder ads carry no image, so it is never valid.
package com.bytedance.sdk.openadsdk;

public final class TTImage {
    public boolean isValid() {
        return false;
    }

    public String getImageUrl() {
        return null;
    }
}
