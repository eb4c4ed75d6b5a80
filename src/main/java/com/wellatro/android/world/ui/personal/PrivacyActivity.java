/*
 * Hosts a WebView that shows one of four site pages, chosen by the "jiao" extra, with a back
 * button, a load progress bar and a JavaScript bridge. initView sets up the WebView, choosing the
 * cache mode from connectivity, and adds a download listener that hands files to a browser. It
 * then loads the chosen page and installs clients that keep the site's own https pages inside the
 * view and send every other link out of the app. Pages call the JsInterface methods under the name
 * WorldWebView to read the token, version, device and channel values, to get a signed payload, to
 * show toasts or to open other screens. The back key steps through web history before closing, and
 * onDestroy tears the WebView down.
 */
package com.wellatro.android.world.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.ButterKnife;

import com.wellatro.android.world.R;
import com.wellatro.android.world.app.App;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.ui.mvp.conteract.CurrencyConteract;
import com.wellatro.android.world.ui.mvp.presenter.CurrencyPresenter;
import com.wellatro.android.world.utils.JudgeUtils;
import com.wellatro.android.world.utils.NetStatusUtil;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.utils.Secret.AcceptJsonVO;
import com.wellatro.android.world.utils.Secret.Secrets;
import com.wellatro.android.world.utils.SystemUtil;
import com.wellatro.android.world.utils.TostUtils;
import com.wellatro.android.world.utils.WalleChannelReader;

import com.google.gson.Gson;

/***
 *    隐私协议
 */

public class  PrivacyActivity extends BaseActivity<CurrencyPresenter> implements CurrencyConteract.View {


    public TextView titles;
    public ImageView buttonBackward;
    public WebView web;
    public ProgressBar progressBar;
    /**
     * Used by the bridge to turn the signed result of showDensesJs into a JSON string.
     */
    public Gson gson = new Gson();

    @Override
    public int getViewId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // Expected values are "1" to "4"; any other value leaves the title from the layout and
        // loads no page.
        String stringExtra = getIntent().getStringExtra("jiao");

        //配置webview
        WebSettings setting = web.getSettings();

        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
         web.loadData("", "text/html", "UTF-8");
         setting.setDomStorageEnabled(true);
         setting.setSupportZoom(true);
         setting.setBuiltInZoomControls(false);
         setting.setUseWideViewPort(true);
         setting.setTextZoom(100);

         setting.setLoadWithOverviewMode(true);

        // When online, normal HTTP cache rules apply; when offline, cached copies are used even if
        // expired, and the network is tried only when nothing is cached.
        if (NetStatusUtil.isConnected(PrivacyActivity.this)) {   //如果有网络正常情况下不读取缓存加载网络数据
            setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }


        //支持js与java反射调用
        web.addJavascriptInterface(new JsInterface(this), "WorldWebView");

        // The WorldWebView bridge registered just above takes effect from the next page load,
        // which is why it comes before the loadUrl calls below.
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);
        setting.setAppCacheEnabled(false);
        //  允许JS弹窗
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setTextZoom(100);
        web.setHorizontalScrollBarEnabled(false);
        web.clearCache(false);
        web.setVerticalScrollbarOverlay(true);
        web.setVerticalScrollBarEnabled(false);
        web.setHovered(false);
        if (NetStatusUtil.isConnected(PrivacyActivity.this)) {   //如果有网络正常情况下不读取缓存加载网络数据
            setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // The version check guards a setting that exists only from Lollipop; blocking mixed
        // content stops an https page from loading http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Any download a page triggers is handed to a browser through downloadByBrowser instead of
        // being fetched inside the app.
        web.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> downloadByBrowser(url));


        // equals is called on the extra, so every caller must pass it; showChart below relaunches
        // this screen with "4".
        if (stringExtra.equals("1")){
            titles.setText("用户协议");
            web.loadUrl("https://static.example/travel_h5/TravelUserAgreement.html");
        }else if (stringExtra.equals("2")){
            titles.setText("隐私协议");
            web.loadUrl("https://static.example/travel_h5/TravelPrivacyPolicy.html");
        }else if (stringExtra.equals("3")){
            titles.setText("分红猫介绍");
            web.loadUrl("https://static.example/travel_h5/project/index.html#/bonusCatIntro");
        }else if (stringExtra.equals("4")){
            titles.setText("图鉴");
            web.loadUrl("https://static.example/travel_h5/project/index.html#/IllustratedHandbook");
        }

        /**
         * 本站 https 页面以外的链接交给系统打开（不在带 WorldWebView 接口的WebView中加载），
         * 本站页面在当前WebView中加载
         */
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Testing a lower-cased copy makes the prefix check case-insensitive, while the
                // original url is the one that gets loaded or opened.
                String lowerCaseUrl = url.toLowerCase();
                if (!lowerCaseUrl.startsWith("https://static.example/")) {
                    try {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both branches return true, so the WebView never navigates on its own: site
                    // pages are loaded explicitly, everything else is sent to another app, and a
                    // failure to start that app is only printed.
                    return true;
                }else {
                    view.loadUrl(url);

                    return true;
                }

            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value, including the start of a new navigation,
                // shows it again with the current percentage.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_backward:
                finish();
                break;

        }
    }

    @Override
    public void error(String s) {

    }
    /**
     * 调用系统浏览器下载
     */
    private void downloadByBrowser(String url) {
        // The BROWSABLE category limits handlers to apps that accept links from a browser;
        // startActivity throws if no app can handle the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
    @Override
    public void onDestroy() {
        // super runs first; then the WebView is detached from its clients, JavaScript is turned
        // off and its cache is cleared before destroy releases it.
        super.onDestroy();
        web.setWebChromeClient(null);
        web.setWebViewClient(null);
        web.getSettings().setJavaScriptEnabled(false);
        web.clearCache(true);
        web.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history first; only when there is no history left does the
        // activity finish, and it then returns false, leaving the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
            web.goBack();
            return true;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        return false;
    }

    public class JsInterface {
        public Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }


        @JavascriptInterface
        @RequiresApi(api = Build.VERSION_CODES.O)
        public String showDensesJs(String parameter) {
            // The annotation limits this method to API 26 and up; the page receives the
            // AcceptJsonVO that Secrets.sign returns, as a JSON string.
            AcceptJsonVO acceptJsonVO = Secrets.sign(parameter);
            return gson.toJson(acceptJsonVO);
        }

        @JavascriptInterface
        public String showTokenJs() {
            // Returns whatever SPUtil has stored under the "token" key.
            return SPUtil.getString("token");
        }

        @JavascriptInterface
        public String showCodeJs() {
            // The app's version code is returned as a decimal string.
            return String.valueOf(SystemUtil.getAppVersionCode(PrivacyActivity.this));
        }

        /**
         * 吐司 调用安卓
         */
        @JavascriptInterface
        public void showToast(String text){
            TostUtils.showToastBottom(PrivacyActivity.this,text);
        }
        /**
         * 跳转网页 调用安卓（本站 https 页面以外的交给系统浏览器）
         */
        @JavascriptInterface
        public void showLink(String text){
            // loadUrl has to run on the UI thread, while this method is called on the bridge
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses the same case-insensitive site prefix test as shouldOverrideUrlLoading,
                    // so links from the bridge and links clicked in the page follow one rule.
                    if (text.toLowerCase().startsWith("https://static.example/")) {
                        web.loadUrl(text);
                    } else {
                        downloadByBrowser(text);
                    }
                }
            });


        }

        /**
         * 跳转路由 调用安卓
         */
        @JavascriptInterface
        public void showIntent(String text,String text2){

        }

        /**
         * 跳到排行榜 调用安卓
         */
        @JavascriptInterface
        public void showRanking(){
            Intent i = new Intent(PrivacyActivity.this,RankingActivity.class);
            startActivity(i);
        }

        /**
         * 跳到玩法 调用安卓
         */
        @JavascriptInterface
        public void showPlay(){
            Intent i = new Intent(PrivacyActivity.this,PlayActivity.class);
            startActivity(i);
        }

        /**
         * 跳到广告 调用安卓
         */
        @JavascriptInterface
        public void showAdvertisement(){
            Intent i = new Intent(PrivacyActivity.this,AdvertisementActivity.class);
            startActivity(i);
        }

        /**
         * 跳到图鉴 调用安卓
         */
        @JavascriptInterface
        public void showChart(){
            // Starts a new instance of this activity on top of the current one, set to show the
            // handbook page.
            Intent i = new Intent(PrivacyActivity.this,PrivacyActivity.class);
            i.putExtra("jiao", "4");
            startActivity(i);
        }
        /**
         * 跳到浏览器 调用安卓
         */
        @JavascriptInterface
        public void showBrowser(String text,String text2){
            // Builds the same browsable ACTION_VIEW intent as downloadByBrowser, for the first
            // argument.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(text));
            startActivity(intent);
        }

        /**
         * OAID 调用安卓
         */
        @JavascriptInterface
        public String getOaid(){
            return App.getOaid();
        }

        /**
         * IMEI 调用安卓
         */
        @JavascriptInterface
        public String getImei(){
            return SystemUtil.getIMEI(PrivacyActivity.this);
        }
        /**
         * 渠道 调用安卓
         */
        @JavascriptInterface
        public String getChannel(){
            // Reads the "channel" value through WalleChannelReader, and nullToEmpty makes sure the
            // page receives a string.
            return JudgeUtils.nullToEmpty(WalleChannelReader.get(PrivacyActivity.this, "channel"));
        }
        /**
         * 弹出BANNER 调用安卓
         */
        @JavascriptInterface
        public void showBanner(){
          new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                }
            });

        }
        /**
         * 关闭BANNER 调用安卓
         */
        @JavascriptInterface
        public void shutBanner(){
          new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                }
            });

        }
    }
}
