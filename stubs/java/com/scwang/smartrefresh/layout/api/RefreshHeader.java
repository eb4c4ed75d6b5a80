// Stand-in for SmartRefreshLayout 1.x (not served here): a header is a view the layout shows above its child.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
