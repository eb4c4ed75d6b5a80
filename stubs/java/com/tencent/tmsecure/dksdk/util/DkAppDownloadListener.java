// Stand-in for the Tencent TMS/DK ad SDK (not served here): the listener of a video ad load.
package com.tencent.tmsecure.dksdk.util;

import com.tmsdk.module.ad.StyleAdEntity;

public interface DkAppDownloadListener {
    void onShow(String adIdType, String userParam);

    void onClosed(String adIdType, boolean flag, String msg, String userParam);

    void onAdClick(String pkgName, String adIdType);

    void onPlayed(String adIdType);

    void onInstalled(String pkgName, String adIdType);

    void onDownloadFinished(String pkgName, String adIdType);

    void onLoadFail(String adIdType, String msg);

    void onAwakened(StyleAdEntity styleAdEntity, int i);
}
