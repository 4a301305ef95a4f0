package com.dralafen.files.clean.guard.common.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type of GlideRequestManager: plain RequestOptions under the app's own type.
 */
public final class GlideRequestWrapper extends RequestOptions {
}
