// Stand-in for SmartRefreshLayout 1.x (not served here): how a header or footer shows while it is pulled in.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Scale
}
