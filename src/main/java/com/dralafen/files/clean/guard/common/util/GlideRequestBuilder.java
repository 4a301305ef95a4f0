/*
 * Glide request builder type that GlideRequestManager.as returns, so requests created through that
 * manager use this class. Its constructor is package-private, so outside code gets instances only
 * through the manager.
 */
package com.dralafen.files.clean.guard.common.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> clone() {
        // super.clone copies this object, so the runtime type is still GlideRequestBuilder and the
        // cast holds; the override only narrows the return type for chained calls.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
