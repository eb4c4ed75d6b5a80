// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (not served here): a plain spinner that
// SmartRefreshLayout shows in the space a pull opens below its child, and while it loads more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends ProgressBar implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    /** Scale is the only style; the layout opens the footer as far as it is pulled. */
    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }
}
