// Stand-in for the Tencent TMS/DK ad SDK (not served here): the listener of a splash or banner load.
package com.tencent.tmsecure.dksdk.listener;

import android.view.View;

import com.tmsdk.module.ad.StyleAdEntity;

public interface SplashInteractionListener {
    void onLoadFail(String errorMsg);

    void onLoadEmpty();

    void onLoadSuccess(StyleAdEntity entity, View view);

    void onAdShow();

    void onAdClicked();

    void onAdClose();

    void onAdSkip();

    void onAdTimeOver();
}
