/*
 * Fragment base that delays subclass data loading until both the view exists and the user-visible
 * hint is true, tracked by two flags updated in onCreateView, setUserVisibleHint and
 * onDestroyView.
 */
package com.dralafen.files.clean.guard.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralafen.files.clean.guard.common.util.Logger;

import butterknife.ButterKnife;

/**
 * Lazy-loading fragment: createContentView builds the view, its @BindView fields are bound, onInit
 * sets it up, and onLoadData runs once, the first time the page is visible.
 */
public abstract class BaseFragment extends Fragment {
    protected Logger logger = Logger.getLogger(getClass());
    private boolean viewCreated;
    private boolean dataLoaded;

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    protected void onInit() {
    }

    protected void onLoadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, container);
        ButterKnife.bind(this, view);
        onInit();
        viewCreated = true;
        // Reset so that a view recreated after onDestroyView loads its data again the next time it
        // is visible.
        dataLoaded = false;
        loadIfVisible();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView; viewCreated then holds loading back until the
        // view exists.
        loadIfVisible();
    }

    private void loadIfVisible() {
        if (viewCreated && !dataLoaded && getUserVisibleHint()) {
            // Set before the callback so a visibility change raised from inside onLoadData cannot
            // start a second load.
            dataLoaded = true;
            onLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Blocks loading while there is no view; dataLoaded is reset when the next view is
        // created.
        viewCreated = false;
    }
}
