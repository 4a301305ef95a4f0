/*
 * onScrollChanged forwards each change to the single listener given to setOnScrollListener,
 * passing only vertical offsets. A new listener replaces the old one, and null stops the reports.
 */
package com.dralafen.files.clean.guard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position change to its listener.
 */
public class ObservableScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so ScrollView finishes its own handling before the listener sees the
        // new position.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // The horizontal offsets are dropped. scrollY 240 with oldScrollY 200 means 40 px
            // further down.
            onScrollListener.onScroll(t, oldt);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY, int oldScrollY);
    }
}
