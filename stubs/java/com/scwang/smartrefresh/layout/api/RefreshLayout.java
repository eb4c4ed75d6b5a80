// Stand-in for SmartRefreshLayout 1.x (not served here): what listeners and creators may ask of the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Resource ids of the header and footer colours: background first, then the spinner. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    /** Ends the refresh that is running, delayed ms from now. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load that is running, delayed ms from now. */
    RefreshLayout finishLoadMore(int delayed);
}
