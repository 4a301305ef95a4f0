package com.dralafen.files.clean.guard.ad.refresh;

import com.dralafen.files.clean.guard.ad.pool.AdHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads placed in one list (news rows): one taken holder per ad row.
 */
public final class AdListHolder {
    public final List<AdHolder> items = new ArrayList<>();

    /** Releases every placed ad; the rows stay in items until the caller clears them. */
    public void reset() {
        for (AdHolder holder : items) {
            holder.reset();
        }
    }
}
