/*
 * Posted by CleanResultView.showWithAd with a 300 ms delay, this task focuses the result list and
 * jumps it to its first item, which buildItems always makes the header.
 */
package com.dralafen.files.clean.guard.view.result;

final class ScrollToTopTask implements Runnable {

    private final CleanResultView resultView;

    @Override
    public final void run() {
        resultView.mRecyclerView.requestFocus();
        resultView.mRecyclerView.scrollToPosition(0);
    }

    ScrollToTopTask(CleanResultView view) {
        this.resultView = view;
    }
}
