// Stand-in for SmartRefreshLayout: a small pull-to-refresh / pull-up-to-load-more layout around one content view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout {
    private View content;
    private TextView header;
    private TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise
    private int pullDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    /** Puts the given view above the content as the pull-down header. */
    public SmartRefreshLayout setRefreshHeader(ClassicsHeader view) {
        header = replace(header, view, Gravity.TOP);
        return this;
    }

    /** Puts the given view below the content as the pull-up footer. */
    public SmartRefreshLayout setRefreshFooter(ClassicsFooter view) {
        footer = replace(footer, view, Gravity.BOTTOM);
        return this;
    }

    /** The caller's listener, told when a pull down is released to refresh. */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** The caller's listener, told when a pull up is released to load the next page. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** The last page is in: pulling up loads nothing more. */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        showFooter("没有更多数据了", false);
        return this;
    }

    /** Shows the refreshing header without calling the listener. */
    public boolean autoRefreshAnimationOnly() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        noMoreData = false;
        showHeader("正在刷新...", true);
        return true;
    }

    /** Shows the refreshing header and calls the refresh listener. */
    public boolean autoRefresh() {
        if (!autoRefreshAnimationOnly()) {
            return false;
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
        return true;
    }

    /** The page asked for by a pull up is in: the footer goes back to its resting text. */
    public SmartRefreshLayout finishLoadMore() {
        if (loading) {
            loading = false;
            showFooter("上拉加载更多", false);
        }
        return this;
    }

    /** The refresh is over: the header goes back to its resting text. */
    public SmartRefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            showHeader("下拉可以刷新", false);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pullDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startPull(ev);
        }
        return pullDirection != 0;
    }

    // Pulling starts past the touch slop, down at the top of the content or up at its end.
    private void startPull(MotionEvent ev) {
        if (content == null || refreshing || loading) {
            return;
        }
        float dy = ev.getY() - downY;
        if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
            pullDirection = 1;
        } else if (dy < -touchSlop && loadMoreListener != null && !noMoreData && !content.canScrollVertically(1)) {
            pullDirection = -1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pullDirection = 0;
            return true;
        }
        if (pullDirection == 0) {
            startPull(ev);
            if (pullDirection == 0) {
                return true;
            }
        }
        // Content follows the finger at half its speed.
        float offset = (ev.getY() - downY) / 2;
        offset = pullDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
        boolean reached = Math.abs(offset) >= triggerDistance;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pullDirection > 0) {
                    showHeader(reached ? "释放立即刷新" : "下拉可以刷新", true);
                } else {
                    showFooter(reached ? "释放立即加载" : "上拉加载更多", true);
                }
                content.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = pullDirection;
                pullDirection = 0;
                content.setTranslationY(0);
                boolean release = reached && ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (direction > 0) {
                    if (release) {
                        autoRefresh();
                    } else {
                        showHeader("下拉可以刷新", false);
                    }
                } else if (release) {
                    loading = true;
                    showFooter("正在加载...", true);
                    loadMoreListener.onLoadMore();
                } else {
                    showFooter("上拉加载更多", false);
                }
                return true;
            default:
                return true;
        }
    }

    private TextView replace(TextView old, TextView view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    private void showHeader(String text, boolean visible) {
        if (header != null) {
            header.setText(text);
            header.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private void showFooter(String text, boolean visible) {
        if (footer != null) {
            footer.setText(text);
            footer.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
