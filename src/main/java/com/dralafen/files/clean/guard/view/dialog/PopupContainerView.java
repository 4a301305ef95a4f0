package com.dralafen.files.clean.guard.view.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.util.Logger;
import com.dralafen.files.clean.guard.manager.StatsReporter.AdStatsReporter;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;

public class PopupContainerView extends LinearLayout {

    Context context;
    @BindView(R.id.popup_container_content)
    public PopupContentView mPopupContentView;
    @BindView(R.id.popup_container_ad_container)
    public View mAdViewContainer;
    @BindView(R.id.popup_container_ad_view)
    public CommonShortCardAdView mAdView;
    private Logger logger = Logger.getLogger(this.getClass());

    private boolean adLoading = false;
    AdHolder loadedAd;
    AdData adModel;
    boolean adRequested = false;

    private ValueAnimator.AnimatorUpdateListener animatorListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
        }
    };

    public final void loadAd() {
        adRequested = true;

        AdPositionSlot.get(AdPositionSlot.AdPosition.POPUP).load(CleanApp.getInstance(), new PopupAdListener(this));
    }

    public final void releaseAd() {
        if (loadedAd != null) {
            loadedAd.reset();
            loadedAd = null;
        }
        adModel = null;

        if (adRequested) {
            adRequested = false;
            AdStatsReporter.report(7, false);
        }

    }


    public PopupContainerView(Context context) {
        this(context, null);
    }

    public PopupContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_popup_container, this, true);
        ButterKnife.bind(this, this);
    }

    public void setOnActionListener(PopupContentView.ActionListener actionListener) {
        mPopupContentView.setOnActionListener(actionListener);
    }

    public void setViewTypeApp(AppInfo appInfo) {
        mPopupContentView.setViewTypeApp(appInfo);
    }

    public void setUninstallAppPackage(String pkg) {
        mPopupContentView.setUninstallAppPackage(pkg);
    }

    public void setViewType(int type) {
        mPopupContentView.setViewType(type);
    }
}
