// Stand-in for SmartRefreshLayout's classic load-more footer (library name kept as the app calls it): a text line.
package com.scwang.smartrefresh.layout.u2c3f;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class u2cac_2 extends TextView {

    public u2cac_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    /** Returns the footer as it is: this stand-in has a single style. */
    public u2cac_2 Ⲭ() {
        return this;
    }
}
