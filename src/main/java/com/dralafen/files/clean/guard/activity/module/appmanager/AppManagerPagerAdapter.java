/*
 * Serves pages from the list the caller passes in, keeping that same list object, so the count and
 * items follow its current contents.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the app manager, in tab order.
 */
public class AppManagerPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public AppManagerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException from ArrayList.get.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
