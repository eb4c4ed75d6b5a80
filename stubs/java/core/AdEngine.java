// Stand-in for the Tencent TMS/DK ad SDK (not served here): the engine behind AdManager. Once
// initialised it serves each configured request as many test ads as the configuration gives it, and
// keeps the reports: displays and clicks are recorded; an app ad goes through download start,
// download done (the apk file must exist), install (after a finished download) and activation
// (after an install), each step once.
package core;

import ad.manager.AdEntity;
import ad.manager.AdRequest;
import ad.manager.AdResult;
import app.device.AdConfigLoader;
import app.device.AdConfigRegistry;
import app.device.AdPositionConfig;

import com.tmsdk.module.ad.StyleAdEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdEngine {
    public boolean ready;
    public final List<AdEntity> displayed = new ArrayList<>();
    public final List<AdEntity> clicked = new ArrayList<>();
    public final HashMap<AdEntity, Integer> steps = new HashMap<>();

    public void init() {
        AdConfigLoader.load();
        ready = true;
    }

    public HashMap<AdRequest, List<StyleAdEntity>> getMultiPositionAd(List<AdPositionConfig> configs, long maxTime) {
        HashMap<AdRequest, List<StyleAdEntity>> map = new HashMap<>();
        for (AdPositionConfig config : configs) {
            Integer count = ready ? AdConfigRegistry.registry.get(config) : null;
            List<StyleAdEntity> ads = new ArrayList<>();
            for (int i = 0; count != null && i < count; i++) {
                ads.add(new StyleAdEntity(config.positionId, config.config.adId));
            }
            map.put(config.config, ads);
        }
        return map;
    }

    public void onAdDisplay(AdEntity entity) {
        displayed.add(entity);
    }

    public void onAdClick(AdEntity entity) {
        clicked.add(entity);
    }

    public AdResult onAdAppDownloadStart(AdEntity entity) {
        return step(entity, 1, true, null);
    }

    public AdResult onAdAppDownloadSucceed(AdEntity entity, String path) {
        return step(entity, 2, path != null && new File(path).exists(), AdResult.APP_FILE_NOT_EXIST);
    }

    public AdResult onAdAppInstall(AdEntity entity) {
        return step(entity, 3, stepOf(entity) >= 2, AdResult.APP_NOT_INSTALL);
    }

    public AdResult onAdAppActive(AdEntity entity) {
        return step(entity, 4, stepOf(entity) >= 3, AdResult.APP_NOT_ACTIVE);
    }

    private AdResult step(AdEntity entity, int step, boolean met, AdResult notMet) {
        if (stepOf(entity) >= step) {
            return AdResult.REPETITION_REPORT;
        }
        if (!met) {
            return notMet;
        }
        steps.put(entity, step);
        return AdResult.SUCCEED;
    }

    private int stepOf(AdEntity entity) {
        Integer step = steps.get(entity);
        return step == null ? 0 : step;
    }
}
