/*
 * Loads one banner ad through DkSplashAdManage and shows it inside the given FrameLayout. The
 * listener callbacks post their work to the activity's UI thread. A successful load replaces the
 * frame's contents with the ad view, and closing the ad empties the frame. The other callbacks
 * post runnables that do nothing.
 */
package com.wellatro.android.world.base;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.tmsecure.dksdk.ad.DkSplashAdManage;
import com.tencent.tmsecure.dksdk.listener.SplashInteractionListener;
import com.tmsdk.module.ad.StyleAdEntity;

public class BaseDKBanner {

public static void initBanner(FrameLayout banner, Activity context){

    // A new manager is made on every call, so each call starts a separate load for the given
    // activity.
    DkSplashAdManage splashAdManage =new DkSplashAdManage(context,"banner");
    splashAdManage.loadSplashAd("YOUR_CHANNEL_ID", 102, new SplashInteractionListener() {
        @Override
        public void onLoadFail(String errorMsg) {

            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

        @Override
        public void onLoadEmpty() {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

        @Override
        public void onLoadSuccess(StyleAdEntity entity, View view) {
            // View changes must happen on the main thread, so the swap is posted with
            // runOnUiThread. The frame's old children are removed first, so it holds only the new
            // ad.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    banner.removeAllViews();
                    banner.addView(view);
                }
            });

        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdClicked() {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

        @Override
        public void onAdClose() {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clears the frame so the closed ad no longer takes up space.
                    banner.removeAllViews();
                }
            });
        }

        @Override
        public void onAdSkip() {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onAdTimeOver() {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    });
}
}
