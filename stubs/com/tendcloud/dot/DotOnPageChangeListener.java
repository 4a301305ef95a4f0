// Stand-in for TalkingData dot page tracking: hands the wrapped listener back unchanged.
package com.tendcloud.dot;

import android.support.v4.view.ViewPager;

public class DotOnPageChangeListener {
    public static ViewPager.OnPageChangeListener getDotOnPageChangeListener(ViewPager viewPager, ViewPager.OnPageChangeListener listener) {
        return listener;
    }
}
