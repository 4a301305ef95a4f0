package com.dralafen.files.clean.guard.ad.oceanengine.http;

import com.bytedance.sdk.adnet.face.IHttpStack;

/**
 * HTTP stack handed to the ad SDK at init (TTAdManager.init). The SDK performs its own requests,
 * so the app adds nothing to it.
 */
public final class TTHttpStack implements IHttpStack {
}
