// Stand-in for the ad SDK's HTTP stack interface: the stand-in SDK sends no requests, so it calls nothing on it.
package com.bytedance.sdk.adnet.face;

public interface IHttpStack {
}
