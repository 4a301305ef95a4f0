/*
 * Glide RequestManager that makes sure the request options it stores are GlideRequestWrapper
 * instances and that builders it creates through as are GlideRequestBuilder instances.
 */
package com.dralafen.files.clean.guard.common.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected final void setRequestOptions(RequestOptions request) {
        // Options that are already a GlideRequestWrapper pass straight through, which also stops
        // them from being wrapped a second time.
        if (request instanceof GlideRequestWrapper) {
            super.setRequestOptions(request);
            return;
        }
        // Any other options are applied onto a new GlideRequestWrapper, and that wrapper is stored
        // in their place.
        super.setRequestOptions(new GlideRequestWrapper().apply(request));
    }

    @Override
    public final RequestBuilder as(Class cls) {
        // Passes the manager's own glide and context fields through, so the builder is tied to
        // this manager.
        return new GlideRequestBuilder<>(glide, this, cls, context);
    }

}
