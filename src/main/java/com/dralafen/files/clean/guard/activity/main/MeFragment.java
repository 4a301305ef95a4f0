/*
 * Runs the "me" tab: it inflates its layout once and reuses it, sends four buttons to the
 * settings, privacy, terms and contact screens, and shows a short-card ad. The ad comes from an
 * AdRefreshTimer that loadAd creates lazily. onResume and becoming visible start a load, while
 * onPause and becoming hidden pause it. onDestroy stops the timer and discards it. The ad view
 * stays hidden until a loaded, available holder arrives.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BasePlainFragment;
import com.dralafen.files.clean.guard.activity.setting.SettingActivity;
import com.dralafen.files.clean.guard.activity.setting.WebActivity;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot;
import com.dralafen.files.clean.guard.ad.refresh.AdRefreshTimer;
import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.AdListenerAdapter;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.util.PackageUtil;
import com.dralafen.files.clean.guard.util.ContactUsLauncher;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.util.ScreenUtil;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;

import java.util.HashMap;
import java.util.Map;

public class MeFragment extends BasePlainFragment {

    @BindView(R.id.me_top_space)
    Space mTopSpace;
    @BindView(R.id.btn_setting)
    View mBtnSetting;
    @BindView(R.id.btn_privacy)
    View mBtnPrivacy;
    @BindView(R.id.btn_terms)
    View mBtnTerms;
    @BindView(R.id.btn_contact)
    View mBtnContact;

    @BindView(R.id.ad_view)
    CommonShortCardAdView adView;

    /**
     * Cached across createContentView calls, so the inflated views and their bindings survive the
     * view being recreated.
     */
    private View rootView;
    Context context;
    private AdRefreshTimer adLoader;
    /**
     * Set when an ad is shown; both show and click reporting read it later, and they skip
     * reporting while it is null.
     */
    AdData adModel;

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Only the first call inflates, binds and sizes the top spacer; later calls return the
        // same root.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_me, container, false);
            ButterKnife.bind(this, rootView);
            // On KitKat and later the top spacer's height is set to the status bar height in
            // pixels, truncated to int.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mTopSpace.getLayoutParams();
                lp.height = (int) ScreenUtil.getStatusBarHeight(CleanApp.getInstance());
                mTopSpace.requestLayout();
            }
            context = getActivity();
            // Falls back to the container's context when the fragment is not yet attached to an
            // activity.
            if(context == null){
                context = container.getContext();
            }
            // Hidden at first; onAdLoaded makes it visible only when a usable ad arrives.
            adView.setVisibility(View.GONE);
        }
        // The cached root view may still be attached to a previous container
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @OnClick({R.id.btn_setting, R.id.btn_privacy, R.id.btn_terms, R.id.btn_contact})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.btn_setting:
                EventReporter.report(context, "home_click_setting");
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.btn_privacy:
                WebActivity.openPrivacy(context, "setting");
                break;
            case R.id.btn_terms:
                WebActivity.openTerms(context, "setting");
                break;
            case R.id.btn_contact:
                ContactUsLauncher.launch(getContext());
                break;
        }
    }

    private void loadAd(){
        if(adView == null){
            return;
        }
        // Stops loads while the fragment is hidden in a pager; onResume calls this too, so the
        // hint check is what keeps an offscreen page from loading.
        if (!getUserVisibleHint()) {
            return;
        }
        String channel = PackageUtil.getChannel(CleanApp.getInstance());
        // The constant goes first, so a null channel simply fails the match; ads are skipped only
        // when that channel matches and the config also reports ads as blocked.
        if ("huawei".equals(channel) && AppConfig.getInstance().isAdBlocked()) {
            return;
        }
        // The timer and its listener are created once; later calls reuse them and only call load
        // again.
        if(adLoader == null) {
            adLoader = new AdRefreshTimer(AdPositionSlot.AdPosition.APP_COMMON_SHORT);
            adLoader.listener = new AdRefreshTimer.AdListener() {
                @Override
                public final void onAdLoaded(AdHolder ad) {
                    // A null or unavailable holder is ignored, leaving the ad view in its current
                    // state.
                    if (adView == null || ad == null || !ad.isAvailable()) {
                        return;
                    }
                    adModel = ad.adModel;
                    adView.setVisibility(View.VISIBLE);
                    if(adLoader != null) {
                        // The displayed holder is passed back to the timer that loaded it.
                        adLoader.setAdHolder(ad);
                    }
                    adView.showAd(adModel, new AdListenerAdapter() {
                        @Override
                        public final void onAdShow() {
                            if (adModel == null) {
                                return;
                            }
                            Map<String, String> param = new HashMap<>();
                            // The ad type is sent as its decimal string, for example type 3
                            // becomes "3".
                            param.put("ad_type", String.valueOf(adModel.type));
                            EventReporter.report(context,"ad_me_fragment_show", param);
                        }

                        @Override
                        public final void onAdClick() {
                            if (adModel == null) {
                                return;
                            }
                            Map<String, String> param = new HashMap<>();
                            param.put("ad_type", String.valueOf(adModel.type));
                            EventReporter.report(context,"ad_me_fragment_click", param);
                        }
                    });
                }

                @Override
                public final void onAdShow() {
                    if (adModel == null) {
                        return;
                    }
                    Map<String, String> param = new HashMap<>();
                    param.put("ad_type", String.valueOf(adModel.type));
                    EventReporter.report(context,"ad_me_fragment_show", param);
                }

                @Override
                public final void onAdClick() {
                    if (adModel == null) {
                        return;
                    }
                    Map<String, String> param = new HashMap<>();
                    param.put("ad_type", String.valueOf(adModel.type));
                    EventReporter.report(context,"ad_me_fragment_click", param);
                }
            };
        }
        adLoader.load();
    }

    private void pauseAd(){
        if(adLoader != null) {
            adLoader.pause();
        }
    }

    @Override
    public void onDestroy() {
        if(adLoader != null) {
            adLoader.stop();
            // Nulling the timer means a later loadAd would build a new timer instead of reusing a
            // stopped one.
            adLoader = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAd();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists; loadAd's null check on adView covers that
        // case.
        if(isVisibleToUser){
            loadAd();
        } else {
            pauseAd();
        }
    }
}
