/*
 * Serves a ViewPager from a list of FragmentTab entries: the count and titles are read straight
 * from the list. getItem builds a new fragment from the tab's class name and arguments.
 * FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet.
 */
package com.dralafen.files.clean.guard.util;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per tab: the tab's fragment class built with its arguments, titled for the tab strip.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final List<FragmentTab> tabs;

    public static class FragmentTab {
        public final Class<? extends Fragment> fragmentClass;
        public final Bundle args;
        public final String title;

        public FragmentTab(Class<? extends Fragment> fragmentClass, Bundle args, String title) {
            this.fragmentClass = fragmentClass;
            this.args = args;
            this.title = title;
        }
    }

    public TabPagerAdapter(Context context, FragmentManager fm, List<FragmentTab> tabs) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        FragmentTab tab = tabs.get(position);
        // Fragment.instantiate creates the class by name through its public no-argument
        // constructor, so every tab class needs one. args may be null.
        return Fragment.instantiate(context, tab.fragmentClass.getName(), tab.args);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
