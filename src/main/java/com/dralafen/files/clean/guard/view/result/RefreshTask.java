package com.dralafen.files.clean.guard.view.result;

/**
 * Posted by buildItems 300 ms after a rebuild. It rebinds the rows once the list has been laid
 * out, so rows that depend on their final size show correctly.
 */
final class RefreshTask implements Runnable {

    private final CleanResultView resultView;

    RefreshTask(CleanResultView view) {
        this.resultView = view;
    }

    @Override
    public final void run() {
        resultView.mRecyclerView.getAdapter().notifyDataSetChanged();
    }
}
