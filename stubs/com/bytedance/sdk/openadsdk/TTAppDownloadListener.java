// Stand-in for the ad SDK's download progress listener: placeholder ads download nothing, so nothing calls it.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
