/*
 * Shows a rewarded video ad: it first loads one through WindRewardedVideoAd and falls back to a
 * DkAdManage ad when that load or its playback fails. Callers get the instance through
 * get(Activity), call initView() and setOnConfirmClickListener(), then call getVideos(). This
 * object is the WindRewardedVideoAd listener, so the SDK callbacks drive the flow: load success
 * closes the loading dialog and shows the ad, a fully played ad notifies the caller, and errors go
 * to loadDkVideo(). The callbacks call onConfirmClickListener without a null check, so it must be
 * set before any ad is requested.
 */
package com.wellatro.android.world.utils.Video;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.wellatro.android.world.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.tencent.tmsecure.dksdk.ad.DkAdManage;
import com.tencent.tmsecure.dksdk.util.DkAppDownloadListener;
import com.tmsdk.module.ad.StyleAdEntity;
import com.wellatro.android.world.app.App;
import com.wellatro.android.world.base.BaseLog;

import ui.dialog.BaseDialog;

public class GGUtils implements WindRewardedVideoAdListener {
    /**
     * The one cached instance; get() replaces it whenever it is asked for a different Activity.
     */
    public static GGUtils ggUtils;
    public BaseDialog dialog;
    public DkAdManage adManage;
    public OnConfirmClickListener onConfirmClickListener;
    /**
     * Used to create the DkAdManage, inflate the dialog, show toasts and alerts, and show the Wind
     * ad; get() compares it by identity.
     */
    public Activity context;
    /**
     * Set by loadSigmobVideo(); onVideoAdLoadSuccess reads this and request, so it relies on that
     * method having run first.
     */
    public WindRewardedVideoAd windRewardedVideoAd;//激励视频广告类
    public WindRewardAdRequest request;//激励视频广告请求类
    public GGUtils(Activity context) {
        this.context = context;
    }
    /**
     * Keeps one instance for the Activity passed in; a different Activity gets a new instance, so
     * a destroyed one is not kept for the next screen.
     */
    public static GGUtils get(Activity context) {
        if(ggUtils==null || ggUtils.context!=context){
            ggUtils = new GGUtils(context);
        }
        return ggUtils;
    }

    /**
     *  加载激励视频广告
     */
    public void loadSigmobVideo(){
        //获取激励视频类实例
        windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        // 初始化激励视频广告请求类
        request = new WindRewardAdRequest("e75ab4c74bd", null, null);
        //加载激励视频广告
        windRewardedVideoAd.loadAd(request);
        // With this object as listener, a load success shows the ad at once, and a load error goes
        // to loadDkVideo().
        windRewardedVideoAd.setWindRewardedVideoAdListener(this);
    }

    /**
     * Fallback path, reached from onVideoAdLoadError and onVideoAdPlayError. If initView() was
     * never called, adManage is null and only a toast appears.
     */
    public void loadDkVideo(){
        //点客
        if(adManage!=null){
            // Only onClosed calls onVideoAdClosed, so one ad notifies the listener once.
            adManage.loadTmAdById("qimaolx", 104, new DkAppDownloadListener() {
                @Override
                public void onShow(String adIdType, String userParam) {
                    Log.e("点客视频", "onPlayed  adType =" + adIdType);
                }

                @Override
                public void onClosed(String adIdType, boolean flag, String msg, String userParam) {
                    onConfirmClickListener.onVideoAdClosed();
                    Log.e("点客视频", "onClosed  adType =" + adIdType+" isSucess ="+flag+" msg ="+msg+" taskType ="+userParam);
                }

                @Override
                public void onAdClick(String pkgName, String adIdType) {
                    Log.e("点客视频", "onAdClick  adType =" + adIdType+" pkgName="+pkgName);
                }

                @Override
                public void onPlayed(String adIdType) {
                    Log.e("点客视频", "onPlayed  adType =" + adIdType);
                }

                @Override
                public void onInstalled(String pkgName, String adIdType) {
                    Log.e("点客视频", "onInstalled  adType =" + adIdType+" pkgName="+pkgName);
                }

                @Override
                public void onDownloadFinished(String pkgName, String adIdType) {
                    Log.e("点客视频", "onDownloadFinished  adType =" + adIdType+" pkgName="+pkgName);
                }

                @Override
                public void onLoadFail(String adIdType, String msg) {
                    // This is the only place that reports a load error to the caller, so a failed
                    // Wind load alone is not reported; it only triggers this fallback.
                    onConfirmClickListener.onVideoAdLoadError();
                    Log.e("点客视频", "onLoadFail  msg =" + adIdType);
                }

                @Override
                public void onAwakened(StyleAdEntity styleAdEntity, int i) {
                    Log.e("点客视频", "onLoadFail  msg =" + styleAdEntity+i);
                }
            });
        }else{
            Toast.makeText(context, "\u00a0视频回调失败，请检查网络后重试",Toast.LENGTH_SHORT).show();
        }
        // This check runs after either branch above, so a failed SDK init shows this alert in
        // addition to the load attempt or the toast.
        if (!App.dkSdkInitialized) {
            new AlertDialog.Builder(context)
                    .setTitle("dksdk提示")
                    .setMessage("dksdk初始化失败")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }

    }
    /**
     * Entry point for requesting an ad; the ad is shown later from onVideoAdLoadSuccess, not here.
     */
    public void getVideos(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
        loadSigmobVideo();
    }

    /**
     * Must run before loadDkVideo() and getVideos(). It creates adManage and the loading dialog; without
     * it loadDkVideo() only shows the toast and onVideoAdLoadSuccess has no dialog to close.
     */
    public void initView() {
        // Created here, and loadDkVideo() checks it for null to decide whether the fallback ad can
        // load.
        adManage = new DkAdManage(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);
        // 加载自定义的布局文件
        BaseDialog loadingDialog = new BaseDialog(context, R.style.MyDialogStyle);
        TextView msgText = v.findViewById(R.id.tipTextView);
        msgText.setText("加载中...");
        loadingDialog.setContentView(v);
        // The user can dismiss the loading dialog with back or an outside touch; nothing in this
        // class cancels the pending load when that happens.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        dialog = loadingDialog;

    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onVideoAdClosed(WindRewardInfo info, String placementId) {
        // Only a complete play notifies the caller; an ad closed early ends with no callback at
        // all.
        if (info.isComplete()) {//完整的播放
            onConfirmClickListener.onVideoAdClosed();
        }
    }

    @Override
    public void onVideoAdPreLoadSuccess(String placementId) {

    }

    @Override
    public void onVideoAdPreLoadFail(String placementId) {

    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        // Checked again with the same placement the request used; if it is not ready, nothing
        // happens and the loading dialog stays open.
        if (windRewardedVideoAd.isReady(request.getPlacementId()))//再次检测广告是否准备好
        {
            dialog.hide();
            dialog.dismiss();
            windRewardedVideoAd.show(context, request);//展示广告
        }
    }

    @Override
    public void onVideoAdLoadError(WindAdError windAdError, String placementId) {
        // Any Wind load error switches to the DkAdManage ad instead of reporting failure.
        loadDkVideo();
    }

    @Override
    public void onVideoAdPlayStart(String placementId) {

    }

    @Override
    public void onVideoAdPlayEnd(String placementId) {

    }

    @Override
    public void onVideoAdPlayError(WindAdError windAdError, String placementId) {
        BaseLog.i("激励视频广告错误",windAdError.getMessage()+"**"+placementId.toString());
        // A playback failure also falls back to the DkAdManage ad after logging, so the user may
        // get a second ad.
        loadDkVideo();
    }

    @Override
    public void onVideoAdClicked(String placementId) {

    }

    /**
     * 设置确认回调监听
     */
    public void setOnConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        this.onConfirmClickListener = confirmClickListener;
    }

    /**
     * onVideoAdClosed comes after a completed Wind play or any close of the fallback ad;
     * onVideoAdLoadError comes only from a failed fallback load.
     */
    public interface OnConfirmClickListener {
        void onVideoAdClosed();
        void onVideoAdLoadError();
    }

}
