// Stand-in for SmartRefreshLayout 1.x (not served here): a footer is a view the layout shows below its child.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
