/*
 * Hosts the game's web page in a WebView and bridges it to native code. initView configures the
 * WebView and loads the main page, keeping URLs under PAGES in the WebView and sending others to
 * an external app. It then sends a signed login request through the presenter. Page script calls
 * JsInterface, registered as WorldWebView, to toggle the banner container, read device and stored
 * values, open native screens, sign JSON, start an update download or request a rewarded video.
 * link carries the update path across the settings or permission round trip, and the video
 * callback names wait for the ad result.
 */
package com.wellatro.android.world.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.wellatro.android.world.R;
import com.wellatro.android.world.app.App;
import com.wellatro.android.world.base.BaseDKBanner;
import com.wellatro.android.world.base.BaseFragment;
import com.wellatro.android.world.base.BaseLog;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.H5Bean;
import com.wellatro.android.world.ui.mvp.conteract.FlashCoteract;
import com.wellatro.android.world.ui.mvp.presenter.FlashPresonter;
import com.wellatro.android.world.ui.personal.AdvertisementActivity;
import com.wellatro.android.world.ui.personal.PlayActivity;
import com.wellatro.android.world.ui.personal.PrivacyActivity;
import com.wellatro.android.world.ui.personal.RankingActivity;
import com.wellatro.android.world.ui.personal.ShareActivity;
import com.wellatro.android.world.ui.sign.SignActivity;
import com.wellatro.android.world.ui.tour.MapActivity;
import com.wellatro.android.world.utils.JudgeUtils;
import com.wellatro.android.world.utils.NetStatusUtil;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.utils.Secret.AcceptJsonVO;
import com.wellatro.android.world.utils.Secret.Secrets;
import com.wellatro.android.world.utils.SystemUtil;
import com.wellatro.android.world.utils.TostUtils;
import com.wellatro.android.world.utils.Version;
import com.wellatro.android.world.utils.Video.GGUtils;
import com.wellatro.android.world.utils.update.AppUpdateService;

import ui.dialog.BaseDialog;

import java.io.File;
import java.util.HashMap;

/**
 * Implements the presenter's view callbacks and the GGUtils video listener, so ad outcomes come
 * back here and are forwarded to the page.
 */
public class TourFragment extends BaseFragment<FlashPresonter> implements FlashCoteract.View, GGUtils.OnConfirmClickListener {
    /**
     * Assigned by TourFragment_ViewBinding in initView and set back to null by unbind in
     * onDestroyView.
     */
    @BindView(R.id.web)
    public WebView web;
    /**
     * Set in initView and released in onDestroyView.
     */
    public Unbinder unbinder;
    public BaseDialog dialog;
    /**
     * Request code matched in onRequestPermissionsResult to resume a pending update download.
     */
    public static final int REQUEST_CODE_WRITE_STORAGE = 1002;
    /**
     * Request code for the per-app unknown-sources settings screen; onActivityResult uses it to
     * retry the download.
     */
    public static final int REQUEST_CODE_UNKNOWN_APP = 2001;
    /** 本应用的页面：只有这些在带 WorldWebView 的 WebView 里打开，其余交给浏览器 */
    public static final String PAGES = "https://h5.example/";
    /**
     * Target path for the downloaded APK in the app's private files directory, set in initView.
     */
    public String mSavePath;
    /**
     * JavaScript function names passed to showVideo; each is called with no arguments when the
     * rewarded video closes or fails to load.
     */
    public String videoDoneCallback;
    public String videoErrorCallback;

    /**
     * On Android 8.0 and later the app must be allowed to install packages before the update
     * service runs. If it is not, the user is sent to the settings screen, and onActivityResult
     * calls this again with the stored link. Older versions start the service directly.
     */
    private void downloadAPK(String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// 8.0+ 系统需要先申请安装权限
            if (getActivity().getPackageManager().canRequestPackageInstalls()) {
                AppUpdateService.start(getActivity(),mSavePath,url);
            } else {
                // 跳转到设置页面
                Uri packageUri = Uri.parse("package:" + getActivity().getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivityForResult(intent, REQUEST_CODE_UNKNOWN_APP);
            }
        } else {
            AppUpdateService.start(getActivity(),mSavePath,url);
        }
    }

    @Override
    public void updateUI() {
        // Asks the page to refresh its map only when H5Bean reports a change; the page must define
        // refMapByAndroid.
        if (H5Bean.get().getChange()) {
            web.loadUrl("javascript:refMapByAndroid()");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tour;
    }

    /**
     * Update path from the page without its scheme, kept so downloadAPK can be retried after the
     * settings screen or a permission result.
     */
    public String link;
    /**
     * Looks up the platform's status_bar_height dimension by name and returns its size in pixels;
     * the page reads it through showHeight.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    @Override
    public void loadData() {

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Binding comes first because every later step uses web or frameLas.
        unbinder = ButterKnife.bind(this, view);
        mSavePath = new File(getActivity().getFilesDir(), "freshyima.apk").getPath();

        // The banner goes into frameLas, whose visibility the page controls through showBanner and
        // shutBanner.
        BaseDKBanner.initBanner(frameLas,getActivity());
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        web.loadData("", "text/html", "UTF-8");
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The cache mode is chosen once, when the view is created; later changes in connectivity
        // do not update it.
        if (NetStatusUtil.isConnected(getActivity())) {
            //根据cache-control决定是否从网络上取数据。
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则从本地获取，即离线加载
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Registered before the loadUrl below, so the main page can reach it as
        // window.WorldWebView.
        web.addJavascriptInterface(new JsInterface(getActivity()), "WorldWebView");
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        web.setHorizontalScrollBarEnabled(false);
        web.clearCache(false);
        //滚动条
        web.setVerticalScrollbarOverlay(true);
        web.setVerticalScrollBarEnabled(false);
        web.setHovered(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks HTTP subresources on HTTPS pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        web.loadUrl(PAGES + "main-game/index.html");
        // File downloads started by the page are handed to a browsable app instead of being
        // fetched here.
        web.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                downloadByBrowser(url)
        );
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Lowercased only for the prefix test; the original url is what gets loaded or
                // opened. For example, PAGES + "main-game/x.html" stays in this WebView, and any
                // URL with another prefix goes to an ACTION_VIEW intent.
                String lowerUrl = url.toLowerCase();
                if (!lowerUrl.startsWith(PAGES)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    view.loadUrl(url);
                }
                // Returning true in both branches stops the WebView from navigating by itself, so
                // this method performs every load.
                return true;
            }
        });
        // Prepares the rewarded video helper and registers this fragment, so onVideoAdClosed and
        // onVideoAdLoadError receive its results.
        GGUtils.get(getActivity()).initView();
        GGUtils.get(getActivity()).setOnConfirmClickListener(this);
        // Login body: versionCode plus code, with null turned into empty by JudgeUtils. It is
        // serialized to JSON, signed by Secrets.sign and sent through the presenter.
        map.put("versionCode", Version.getVersionCode(getActivity()).toString());
        map.put("code", JudgeUtils.nullToEmpty(SystemUtil.getCode(getActivity())));
        mPresenter.getLogIn(Secrets.sign(gson.toJson(map)));

    }

    /**
     * Request parameters for login; each initView overwrites the same two keys.
     */
    public HashMap<String, String> map = new HashMap<>();

    /**
     * Opens the URL in any app in the browsable category.
     */
    private void downloadByBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * WebView calls these methods on its own JavaScript thread, not the main thread. That is why
     * view changes are posted to the main looper or run through runOnUiThread.
     */
    public class JsInterface {
        public Context mContext;
        public JsInterface(Context act) {
            mContext = act;
        }

        @JavascriptInterface
        public void showBanner(){
            //强制主线程刷新
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    frameLas.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void shutBanner(){
            //强制主线程刷新
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    frameLas.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void showToast(String name) {
            TostUtils.showToastBottom(getActivity(), name);
        }

        @JavascriptInterface
        public String getImei() {
            return SystemUtil.getIMEI(getActivity());
        }

        @JavascriptInterface
        public String getOaid() {
            return App.getOaid();
        }

        @JavascriptInterface
        public String showCodeJs() {
            return String.valueOf(SystemUtil.getAppVersionCode(getActivity()));
        }

        @JavascriptInterface
        public String showNew() {
            // Reads the stored boolean "new" and returns it as the string "true" or "false".
            BaseLog.i("是否是新用户", SPUtil.getBoolean("new")+"");
            return SPUtil.getBoolean("new") + "";
        }

        @JavascriptInterface
        public String getChannel() {
            return "false";
        }


        @JavascriptInterface
        public String showTokenJs() {
            // Returns the stored login token, which is empty after showOut clears it.
            return SPUtil.getString("token");
        }

        @JavascriptInterface
        public int showHeight() {

            // Height in pixels, from getStatusBarHeight.
            return getStatusBarHeight(getActivity());
        }

        @JavascriptInterface
        public void showClose(){
            // Ends the whole app process at once, without running any lifecycle callbacks.
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        @JavascriptInterface
        public void showRefresh() {
            // reload must run on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    web.reload();
                }
            });
        }

        @JavascriptInterface
        public void showRanking() {
            startActivity(new Intent(getActivity(), RankingActivity.class));
        }

        @JavascriptInterface
        public void showShare() {
            startActivity(new Intent(getActivity(), ShareActivity.class));
        }

        @JavascriptInterface
        public void showPlay() {
            startActivity(new Intent(getActivity(), PlayActivity.class));
        }

        @JavascriptInterface
        public void showChart() {
            Intent intent = new Intent(getActivity(), PrivacyActivity.class);
            intent.putExtra("jiao", "4");
            startActivity(intent);
        }

        @JavascriptInterface
        public void showOut() {
            // Clears the token before opening SignActivity, then finishes the host activity so
            // Back does not return here.
            SPUtil.saveString("token", "");
            Intent intent = new Intent(getActivity(), SignActivity.class);
            intent.putExtra("ints", "2");
            startActivity(intent);
            getActivity().finish();
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @JavascriptInterface
        public String showDensesJs(String json) {
            // Signs the page's JSON with the same Secrets.sign used for login and returns the
            // result as JSON text.
            AcceptJsonVO sign = Secrets.sign(json);
            return gson.toJson(sign);
        }

        @JavascriptInterface
        public void showBrowser(String url, String text) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }

        @JavascriptInterface
        public void showIntent(String url, String text) {
        }

        @JavascriptInterface
        public void showUpdate(String url) {
            link = url;
            downloadAPK("https://"+url);
        }

        @JavascriptInterface
        public void showAdvertisement() {
            startActivity(new Intent(getActivity(), AdvertisementActivity.class));
        }
        @JavascriptInterface
        public void showLink(String url){
            // Applies the same PAGES rule as shouldOverrideUrlLoading, on the UI thread because
            // loadUrl must be called there.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (url.toLowerCase().startsWith(PAGES)) {
                        web.loadUrl(url);
                    } else {
                        showBrowser(url, null);
                    }
                }
            });
        }

        @JavascriptInterface
        public void showMap(){
            startActivity(new Intent(getActivity(), MapActivity.class));
        }

        @JavascriptInterface
        public void showVideo(String complete,String pangolin) {
            // complete and pangolin are names of functions the page defines; onVideoAdClosed and
            // onVideoAdLoadError read them later.
            GGUtils.get(getActivity()).getVideos();
            videoDoneCallback = complete;
            videoErrorCallback = pangolin;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the unknown-sources request is handled. The download resumes when a link is pending
        // and installs are now allowed.
        switch (requestCode){
            case REQUEST_CODE_UNKNOWN_APP:
                if (link != null && getActivity().getPackageManager().canRequestPackageInstalls()) {
                    downloadAPK("https://" + link);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // web can already be null here, since onDestroyView runs first and unbind clears the
        // field. clearCache(true) also deletes disk files.
        if (web != null) {
            web.setWebChromeClient(null);
            web.setWebViewClient(null);
            web.getSettings().setJavaScriptEnabled(false);
            web.clearCache(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the WebView before unbind nulls the field.
        web.destroy();
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read; a denial shows a toast pointing to the app's
        // settings.
        if (requestCode == REQUEST_CODE_WRITE_STORAGE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (link != null) {
                    downloadAPK("https://" + link);
                }
            } else {
                TostUtils.showToastBottom(getActivity(), "请到设置-应用管理中打开应用的读写权限");
            }
        }
    }

    @Override
    public void getLogIn(CurrencyBean currencyBean) {

    }

    @Override
    public void error(String error) {
        // Presenter errors are only logged.
        BaseLog.i(TAG, error.toString());
    }

    @Override
    public void getSystem(CurrencyBean currencyBean) {
    }


    public Gson gson = new Gson();
    public String TAG = "TourFragment";

    @Override
    public void onVideoAdClosed() {
        // Builds, for example, "javascript:done()" when videoDoneCallback is "done".
        web.loadUrl("javascript:" + videoDoneCallback + "()");
    }

    @Override
    public void onVideoAdLoadError() {
        web.loadUrl("javascript:" + videoErrorCallback + "()");
    }

    /**
     * Container for the banner, shown or hidden by the page.
     */
    @BindView(R.id.frameLa)
    public FrameLayout frameLas;

}
