/*
 * Reward-video listener for the WindAds SDK that reports load, play, error, click and close events
 * as short toasts. It builds each toast from App.context, which App.onCreate sets, so it must only
 * receive events after the application has started.
 */
package com.wellatro.android.world.base;

import android.widget.Toast;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.wellatro.android.world.app.App;

 public class BaseVide implements WindRewardedVideoAdListener {
     // 激励视频广告缓存成功
     @Override
     public void onVideoAdPreLoadSuccess(String placementId) {
     }

     // 激励视频广告缓存失败
     @Override
     public void onVideoAdPreLoadFail(String placementId) {
         Toast.makeText(App.context, "激励视频广告数据返回失败",
                 Toast.LENGTH_SHORT).show();
     }

     // 激励视频广告开始播放
     @Override
     public void onVideoAdPlayStart(String placementId) {
         Toast.makeText(App.context, "激励视频广告播放开始",
                 Toast.LENGTH_SHORT).show();
     }

     // 激励视频广告播放异常
     @Override
     public void onVideoAdPlayError(WindAdError error, String placementId) {
         Toast.makeText(App.context, "激励视频广告错误",
                 Toast.LENGTH_SHORT).show();
     }

     // 激励视频广告关闭
     @Override
     public void onVideoAdClosed(WindRewardInfo info, String placementId) {
         // isComplete tells a full viewing, which shows the reward message, apart from an early
         // close, which shows a plain closed message.
         if (info.isComplete()) {
             // 广告完整播放结束
             Toast.makeText(App.context, "激励视频广告完整播放，给予奖励", Toast.LENGTH_SHORT).show();
         } else {
             // 广告未完整播放结束
             Toast.makeText(App.context, "激励视频广告关闭", Toast.LENGTH_SHORT).show();
         }
     }

     // 激励视频广告缓存加载成功
     @Override
     public void onVideoAdLoadSuccess(String placementId) {
         Toast.makeText(App.context, "激励视频广告缓存加载成功",
                 Toast.LENGTH_SHORT).show();
     }

     // 激励视频广告缓存加载失败
     @Override
     public void onVideoAdLoadError(WindAdError error, String placementId) {
         Toast.makeText(App.context, "激励视频广告错误",
                 Toast.LENGTH_SHORT).show();
     }

     // 激励视频广告播放结束
     @Override
     public void onVideoAdPlayEnd(String placementId) {
     }

     // 激励视频广告被点击
     @Override
     public void onVideoAdClicked(String placementId) {
         Toast.makeText(App.context, "激励视频广告CTA点击事件监听",
                 Toast.LENGTH_SHORT).show();

     }

 }
