/*
 * Wraps an AdEngine as the public ad API. onCreate builds the engine and init prepares it.
 * getMultiPositionAd checks each AdRequest against the loaded config registry, then asks the
 * engine for ads across positions. The report methods pass display, click, download, install and
 * activation events straight to the engine. Each call logs its entry and its elapsed wall-clock
 * time. This class creates the engine only in onCreate, so onCreate must run before init or any
 * other call.
 */
package ad.manager;

import app.device.AdConfigLoader;
import core.AdLog;
import app.device.AdConfigRegistry;
import core.AdEngine;
import app.device.AdPositionConfig;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tmsdk.module.ad.StyleAdEntity;

import lib.module.AdManagerBase;
import util.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdManager extends AdManagerBase {

    /**
     * Built in onCreate; every API method below delegates to it.
     */
    public AdEngine engine;

    @Override
    public int getAdType() {
        return 1;
    }

    /**
     * @param context 传递不仅保持在内部， 所以依赖context的操作， 不要存储在内部， 在使用的时候再返回一个context即可
     */
    @Override
    public void onCreate(final Context context) {
        AdLog.log(Log.DEBUG, "AdManager", "onCreate, context:[" + context + "]");
        engine = new AdEngine();
    }

    /**
     * 初始化数据
     */
    public void init() {
        AdLog.log(Log.DEBUG, "AdManager", "[API]init");
        engine.init();
    }

    /**
     * @param adConfigList 可以批量传递
     * @param maxTime      申请全部广告允许的最长阻塞时间
     * @return 返回结果
     */
    public HashMap<AdRequest, List<StyleAdEntity>> getMultiPositionAd(List<AdRequest> adConfigList, long maxTime) {

        // Any invalid request aborts the whole batch with an exception before the engine is
        // called, so no partial result is returned.
        AdLog.log(Log.DEBUG, "AdManager", "[API]getMultPositionAd, mAdConfig:[" + adConfigList + "]"
                + "mTimeoutMillis:[" + maxTime + "]");
        final List<AdPositionConfig> configs = new ArrayList<>();
        // A null or empty list skips the loop and all of its checks, so the engine receives an
        // empty config list.
        if (adConfigList != null && adConfigList.size() > 0) {
            for (AdRequest adConfig : adConfigList) {
                //判断当前线程为主线程时，抛出异常
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new IllegalStateException("calling on main thread may lead to deadlock"
                            + " and/or ANRs");
                }

                // Only a negative maxTime is rejected: -1 throws, while 0 reaches the engine.
                if (maxTime < 0) {
                    throw new IllegalArgumentException("TimeoutMillis less than zero");
                }
                AdPositionConfig config = new AdPositionConfig(adConfig);
                boolean isAdConfig = false;
                // A request counts as configured only if its config object is non-null, its
                // position id is non-empty and equal to the registry key, and the registry
                // contains it; every other case leaves isAdConfig false and throws below.
                if (config.config != null && !TextUtils.isEmpty(config.positionId)) {
                    // Runs before each registry lookup, so it runs once per request.
                    AdConfigLoader.load();
                    if (AdConfigRegistry.registryKey.equals(config.positionId)) {
                        isAdConfig = AdConfigRegistry.registry.containsKey(config);
                    }
                }
                if (isAdConfig == false) {
                    throw new IllegalArgumentException("[AdConfig ：" + adConfig + "] Ad Not Config ");
                }
                configs.add(config);
            }
        }
        // Timing covers only the engine call, not the validation above.
        long startTime = System.currentTimeMillis();
        HashMap<AdRequest, List<StyleAdEntity>> map = engine.getMultiPositionAd(configs,
                maxTime);
        long endTime = System.currentTimeMillis();

        // Logs the number of requests in the result map, not the total number of ads.
        AdLog.log(Log.INFO, "AdManager", StringUtil.newBuilder("[API]getMultPositionAd result : ")
                .append("" + map.size())
                .append(" exec time : ").append(endTime - startTime)
                .append(" end...").toString());

        return map;
    }


    /**
     * 上报展示
     *
     * @param entity
     */
    public void onAdDisplay(final AdEntity entity) {
        AdLog.log(Log.DEBUG, "AdManager", "[API]onAdDisplay, adEntity:[" + entity + "]");
        // Display and click reports are not synchronized, so they may run at the same time as each
        // other and as the synchronized reports below.
        long time1 = System.currentTimeMillis();
        engine.onAdDisplay(entity);
        long time2 = System.currentTimeMillis();
        AdLog.log(Log.INFO, "AdManager", "[API]onAdDisplay exec time : " + (time2 - time1) + " end...");
    }

    /**
     * 上报点击
     *
     * @param entity
     */
    public void onAdClick(final AdEntity entity) {
        AdLog.log(Log.DEBUG, "AdManager", "[API]onAdClick, adEntity:[" + entity + "]");
        long time1 = System.currentTimeMillis();
        engine.onAdClick(entity);
        long time2 = System.currentTimeMillis();
        AdLog.log(Log.INFO, "AdManager", "[API]onAdClick exec time : " + (time2 - time1) + " end...");
    }

    /**
     * 上报下载开始
     *
     * @param entity
     */
    public synchronized AdResult onAdAppDownloadStart(final AdEntity entity) {
        // This report and the other download, install and activation reports are synchronized on
        // the manager, so at most one of them runs at a time per instance; each returns the
        // engine's AdResult as is.
        AdLog.log(Log.DEBUG, "AdManager", "[API]onAdAppDownloadStart, adEntity:[" + entity + "]");
        long time1 = System.currentTimeMillis();
        AdResult result = engine.onAdAppDownloadStart(entity);
        long time2 = System.currentTimeMillis();
        AdLog.log(Log.INFO, "AdManager", "[API]onAdAppDownloadStart exec time : " + (time2 - time1) + " end...");
        return result;
    }

    /**
     * 上报下载完成
     *
     * @param entity
     * @param path   广告下载的apk的保存路径
     */
    public synchronized AdResult onAdAppDownloadSucceed(final AdEntity entity, final String path) {
        AdLog.log(Log.DEBUG, "AdManager", "[API]onAdAppDownloadSucceed, adEntity:[" + entity + "]"
                + "appPath:[" + path + "]");
        long time1 = System.currentTimeMillis();
        AdResult result = engine.onAdAppDownloadSucceed(entity, path);
        long time2 = System.currentTimeMillis();
        AdLog.log(Log.INFO, "AdManager", "[API]onAdAppDownloadSucceed exec time : " + (time2 - time1) + " end...");
        return result;
    }

    /**
     * 上报安装完成
     *
     * @param entity
     */
    public synchronized AdResult onAdAppInstall(final AdEntity entity) {
        AdLog.log(Log.DEBUG, "AdManager", "[API]onAdAppInstall, adEntity:[" + entity + "]");
        long time1 = System.currentTimeMillis();
        AdResult result = engine.onAdAppInstall(entity);
        long time2 = System.currentTimeMillis();
        AdLog.log(Log.INFO, "AdManager", "[API]onAdAppInstall exec time : " + (time2 - time1) + " end...");
        return result;
    }

    /**
     * 上报第一次激活
     *
     * @param entity
     */
    public synchronized AdResult onAdAppActive(final AdEntity entity) {
        AdLog.log(Log.DEBUG, "AdManager", "[API]onAdAppActive, adEntity:[" + entity + "]");
        long time1 = System.currentTimeMillis();
        AdResult result = engine.onAdAppActive(entity);
        long time2 = System.currentTimeMillis();
        AdLog.log(Log.INFO, "AdManager", "[API]onAdAppActive exec time : " + (time2 - time1) + " end...");
        return result;
    }
}
