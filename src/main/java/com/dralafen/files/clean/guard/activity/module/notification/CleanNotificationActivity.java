/*
 * Shares items, cleaning and resultPending across its handlers. onCreate hides the shrink, success
 * and result views, and onResume (re)loads the list. onClickClean cancels every notification,
 * shrinks their icons and calls showCleanSuccess 2500 ms later. That either shows the result at
 * once or shows an interstitial and sets resultPending. The result then opens from
 * onInterstitialAdClose or onResume, whichever runs first.
 */
package com.dralafen.files.clean.guard.activity.module.notification;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.adapter.NotificationAdapter;
import com.dralafen.files.clean.guard.event.AdCloseEvent;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.manager.StatsReporter;
import com.dralafen.files.clean.guard.permission.NotificationPermissionChecker;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Notification cleaner. With notification access it lists the other apps' notifications, cancels
 * one on a row tap or all on clean, shrinks their icons and shows the result (type 6). Without
 * access it guides to the setting; with extra from_guide it opens the setting at once.
 */
public class CleanNotificationActivity extends BaseActivity implements NotificationAdapter.OnItemClickListener {
    @BindView(R.id.gradient_animation_view)
    GradientAnimationView mGradientAnimationView;
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.notification_guide)
    View guideView;
    @BindView(R.id.notification_content)
    View contentView;
    @BindView(R.id.notification_count)
    TextView tvCount;
    @BindView(R.id.notification_empty)
    TextView tvEmpty;
    @BindView(R.id.notification_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.notification_clean)
    Button btnClean;
    @BindView(R.id.circle_shrink)
    CircleShrinkView circleShrinkView;
    @BindView(R.id.clean_success_view)
    CleanSuccessView mCleanSuccessView;
    @BindView(R.id.result_view)
    CleanResultView mResultView;

    /**
     * The adapter holds the same list object that onItemClick edits in place and that
     * loadNotifications replaces.
     */
    NotificationAdapter adapter;
    List<NotificationItem> items = new ArrayList<>();
    /**
     * Set once clean starts, so a resume no longer reloads the list.
     */
    private boolean cleaning = false;
    /**
     * Set when a finish ad shows first; the result opens on the ad's close or on resume.
     */
    boolean resultPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_notification);
        ButterKnife.bind(this);
        mResultView.setType(6);
        mNavigationView.setNavigationListener(this::onBackPressed);
        // These three views appear only during the clean flow.
        circleShrinkView.setVisibility(View.INVISIBLE);
        mCleanSuccessView.setVisibility(View.INVISIBLE);
        mResultView.setVisibility(View.INVISIBLE);
        adapter = new NotificationAdapter(this);
        adapter.listener = this;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Called at creation, well before showWithAd runs in showResultView.
        CleanResultView.preloadAd();
        // The settings open only while access is still off. If it is already on, the list simply
        // loads in onResume.
        if (getIntent().getBooleanExtra("from_guide", false) && !NotificationPermissionChecker.isEnabled(this)) {
            NotificationPermissionChecker.openListenerSettings(this);
        }
        // Paired with unregister in onDestroy; without it, onInterstitialAdClose never fires.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Access may have been granted in the settings meanwhile.
        if (!cleaning) {
            // After a clean, items is empty and contentView is hidden. A reload would bring the
            // list back over the shrink or result views.
            loadNotifications();
        }
        // Handles coming back from an interstitial that did not send a close event first.
        showPendingResult();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mResultView != null) {
            mResultView.releaseAd();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(AdCloseEvent event) {
        // Only type 1 events count. If no result is pending, the call does nothing.
        if (event.type == 1) {
            showPendingResult();
        }
    }

    final void loadNotifications() {
        // Exactly one of the guide or the content is visible. Without access, items keeps its
        // previous contents.
        boolean enabled = NotificationPermissionChecker.isEnabled(this);
        guideView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        contentView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled) {
            items = NotificationCleanService.getItems(this);
            adapter.setData(items);
            updateCount();
        }
    }

    private void updateCount() {
        // For example, 0 items shows the empty text and disables the clean button, while 3 items
        // formats the count string with 3.
        tvCount.setText(getString(R.string.notification_clean_count, items.size()));
        tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        btnClean.setEnabled(!items.isEmpty());
    }

    @OnClick(R.id.notification_guide_open)
    public void onClickGuide() {
        NotificationPermissionChecker.openListenerSettings(this);
    }

    @Override
    public void onItemClick(int position) {
        // remove returns the removed item, which is then cancelled. The position must lie within
        // items, or remove throws IndexOutOfBoundsException.
        NotificationCleanService.cancel(items.remove(position));
        adapter.setData(items);
        updateCount();
    }

    @OnClick(R.id.notification_clean)
    public void onClickClean() {
        // Set first, so a resume during the animation leaves the list alone.
        cleaning = true;
        // The copy outlives the clear below: it supplies the icons and, in the delayed lambda, the
        // count.
        List<NotificationItem> cleaned = new ArrayList<>(items);
        for (NotificationItem item : cleaned) {
            NotificationCleanService.cancel(item);
        }
        items.clear();
        contentView.setVisibility(View.GONE);
        circleShrinkView.setVisibility(View.VISIBLE);
        circleShrinkView.setShrinkIconNotification(cleaned);
        circleShrinkView.startShrinking();
        // The icons fly in for 2.5 s before the success title.
        circleShrinkView.postDelayed(() -> showCleanSuccess(cleaned.size()), 2500);
    }

    private void showCleanSuccess(int count) {
        circleShrinkView.stopped = true;
        circleShrinkView.setVisibility(View.INVISIBLE);
        // The count is cleaned.size(), taken at tap time. For example, cleaning 4 notifications
        // formats the title with 4.
        mCleanSuccessView.setTitle(getString(R.string.notification_clean_done, count));
        mCleanSuccessView.setVisibility(View.VISIBLE);
        mCleanSuccessView.show(() -> {
            // The interstitial path needs both the random hit and a true return from
            // showInterstitial. report records which branch ran.
            if (RandomUtil.isHit(AppConfig.getInstance().config.showFinishAdRate)
                    && AdManager.getInstance().showInterstitial(this)) {
                resultPending = true;
                StatsReporter.AdStatsReporter.report(2, true);
            } else {
                mCleanSuccessView.hide(this::showResultView);
                StatsReporter.AdStatsReporter.report(2, false);
            }
        });
    }

    private void showPendingResult() {
        if (resultPending) {
            // Cleared before hide, so a close event followed by onResume opens the result only
            // once.
            resultPending = false;
            mCleanSuccessView.hide(this::showResultView);
        }
    }

    final void showResultView() {
        mGradientAnimationView.animateProgress(500);
        mResultView.showWithAd();
        // The view slides up from one height below its laid-out position. For example, y 200 and
        // height 800 give a start of 1000 and an end of 200 after 500 ms.
        float toY = mResultView.getY();
        float fromY = toY + mResultView.getHeight();
        mResultView.setY(fromY);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mResultView, "y", fromY, toY);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }
}
