// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (not served here): a plain spinner that
// SmartRefreshLayout shows in the space a pull opens above its child, and while it refreshes.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsHeader extends ProgressBar implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    /** Scale is the only style; the layout opens the header as far as it is pulled. */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        return this;
    }
}
