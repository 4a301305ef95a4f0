package com.dralafen.files.clean.guard.view.dialog;

import android.view.View;

import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot;
import com.dralafen.files.clean.guard.common.ad.AdListenerAdapter;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.manager.StatsReporter.AdStatsReporter;
import com.dralafen.files.clean.guard.util.EventReporter;

import java.util.HashMap;
import java.util.Map;

//加载广告完成后
final class PopupAdListener implements RequestCallback {
    private final PopupContainerView container;

    PopupAdListener(PopupContainerView container) {
        this.container = container;
    }

    @Override
    public final void onComplete() {
        boolean isReady = false;
        if (container.adRequested) {
            container.adRequested = false;

            AdData adData = null;
            AdHolder holder;

            //如果返回广告可用
            if (AdPositionSlot.get(AdPositionSlot.AdPosition.POPUP).isReady()) {
                //获取广告信息
                holder = AdPositionSlot.get(AdPositionSlot.AdPosition.POPUP).takeHolder();

                //判断广告不可用，直接发送失败报告
                if (holder == null || (adData = holder.adModel) == null) {
                    isReady = false;
                } else {
                    //更新传进来的值
                    container.loadedAd = holder;
                    container.adModel = adData;

                    //设置广告监听
                    container.loadedAd.setListener(new AdHolder.AdHolderListener() {
                        @Override
                        public final void onAdShow() {
                            if (container.adModel != null) {
                                Map<String, String> map = new HashMap<>();
                                map.put("ad_type", String.valueOf(container.adModel.type));
                                EventReporter.report(container.context, "ad_popup_show", map);
                            }
                        }

                        @Override
                        public final void onAdClick() {
                            if (container.adModel != null) {
                                Map<String, String> map = new HashMap<>();
                                map.put("ad_type", String.valueOf(container.adModel.type));
                                EventReporter.report(container.context, "ad_popup_click", map);
                            }
                        }

                        @Override
                        public final void onAdClose() {
                        }
                    });

                    //显示广告内容
                    container.mAdViewContainer.setVisibility(View.VISIBLE);
                    //设置广告显示的数据内容
                    container.mAdView.showAd(adData, new AdListenerAdapter() {
                        @Override
                        public final void onAdClick() {
                            if (container.adModel != null) {
                                Map<String, String> map = new HashMap<>();
                                map.put("ad_type", String.valueOf(container.adModel.type));
                                EventReporter.report(container.context, "ad_popup_click", map);
                            }
                        }

                        @Override
                        public final void onAdShow() {
                            if (container.adModel != null) {
                                Map<String, String> map = new HashMap<>();
                                map.put("ad_type", String.valueOf(container.adModel.type));
                                EventReporter.report(container.context, "ad_popup_show", map);
                            }
                        }
                    });
                    isReady = true;
                }
            }

            if (isReady) {
                AdStatsReporter.report(7, true);
            } else {
                AdStatsReporter.report(7, false);
            }
        }

    }
}
