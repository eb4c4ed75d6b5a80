/*
 * Boots the application process: it installs multidex and the device-ID library as soon as a base
 * context is attached, then in onCreate it starts the OAID lookup, the QQ SDK, the HTTP client and
 * two ad SDKs, and publishes the results in static fields. attachBaseContext runs before onCreate,
 * so that setup is in place before any of the onCreate steps. Other classes read the application
 * context, the OAID, the OAID-support flag, the uuid and the ad-SDK start result from the statics
 * here, so they get null or false until onCreate has set them.
 */
package com.wellatro.android.world.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import c.a.a.OkHttpFinal;

import com.bun.miitmdid.core.JLibrary;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.tencent.tauth.Tencent;
import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseLog;
import com.wellatro.android.world.utils.heartbeat.ForegroundCallbacks;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.util.UUID;

public class App extends  Application{
    public static final String TAG = App.class.getSimpleName();
    /**
     * Marked volatile so that the value written in onCreate is visible to readers on other
     * threads.
     */
    public static volatile boolean dkSdkInitialized = false;
    public static App sContext;
    public static Tencent tencent;
    public static  Context context;
    /**
     * Returns null if called before onCreate has assigned sContext.
     */
    public static Context getContext() {
        return sContext;
    }
    public static String uuid;

    static {

        // Runs once, when the class is loaded, which is before any App instance exists, and
        // registers the default pull-to-refresh header and footer factories.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {

            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.color_f5f5f5, R.color.color_FECC40);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Scale);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Scale));


    }

    /**
     * MiitHelper calls this from OnSupport when the identifier library delivers an OAID, and it
     * stores that value in the static oaid field.
     */
    public MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        // 获取OAID
        @Override
        public void OnIdsAvalid(@NonNull String oaid) {
            BaseLog.i(TAG,"MiitHelper.OnIdsAvalid=" + oaid);
            App.oaid = oaid;

        }
    };
    /**
     * Stays null until the OAID callback fires, and also stays null when the library reports no
     * supplier.
     */
    public static String  oaid = null;

    public static String getOaid() {
        return oaid;
    }

    public static boolean  isSupportOaid;

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean  isSupportOaid) {
        App.isSupportOaid = isSupportOaid;
    }
    static {
        // Static blocks run in textual order, so this block registers its header and footer
        // factories after the ones above.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {

            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.color_999);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Scale);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Scale));
    }
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext so the secondary dex files are loaded before onCreate touches
        // any class they contain.
        MultiDex.install(this);
        // A failure here is only printed, so the app still starts, just without this library's
        // initialization.
        try{
            JLibrary.InitEntry(this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that anything called later in onCreate can already use getContext().
        sContext = this;
        ForegroundCallbacks.init(App.this);
        context = getApplicationContext();
        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        // The OAID is not returned here; it comes later through the OnSupport callback into
        // appIdsUpdater.
        miitHelper.getDeviceIds(context);
        // A random 36-character UUID with its four hyphens removed, which leaves a 32-character
        // hex string that is new on each process start.
        uuid = UUID.randomUUID().toString().replace("-", "");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        c.a.a.OkHttpFinalConfiguration.Builder builder = new c.a.a.OkHttpFinalConfiguration.Builder();
        OkHttpFinal.getInstance().init(builder.build());
        WindAds ads = WindAds.sharedAds();
        WindAdOptions options = new WindAdOptions("YOUR_SIGMOB_APP_ID", "YOUR_SIGMOB_APP_KEY");
        ads.startWithOptions(context, options);
        d.e.AdSdk.setLogEnabled(true);

        // The start result is kept in dkSdkInitialized so other code can check whether this SDK is
        // usable; the anonymous options object supplies the server host the SDK should use.
        boolean aBoolean = d.e.AdSdk.start(App.this, new d.e.StartOptions() {
            @Override
            public String getServerAddress() {
                return "mazu.3g.qq.com";
            }
            });
        dkSdkInitialized = aBoolean;

    }
    }
