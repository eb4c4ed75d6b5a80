/*
 * Hosts the app's three bottom tabs as fragments in one container. Each fragment is created the
 * first time its tab is chosen and is then shown or hidden. initView picks the first tab on a
 * fresh start, requests the update check, packer data and announcement list, and subscribes to
 * H5Bean. The presenter answers through packer, notice, notices and update. notice caches
 * announcements and fetches the detail for a new one, which notices shows in a popup. update shows
 * an update popup, and its button drives the download. On Android O and later the download may go
 * through the unknown-sources settings screen and continue in onActivityResult. The selected tab
 * survives recreation through the saved state and can be forced by the "mainGoto" preference.
 */
package com.wellatro.android.world.ui.start;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellatro.android.world.R;
import com.wellatro.android.world.app.App;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.base.BaseFragment;
import com.wellatro.android.world.base.BaseLog;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.H5Bean;
import com.wellatro.android.world.tool.eneity.NoticeBean;
import com.wellatro.android.world.tool.eneity.NoticesBean;
import com.wellatro.android.world.tool.eneity.UpdateBean;
import com.wellatro.android.world.ui.home.PersonalFragment;
import com.wellatro.android.world.ui.home.TourFragment;
import com.wellatro.android.world.ui.home.TravelFragment;
import com.wellatro.android.world.ui.mvp.conteract.MianConteract;
import com.wellatro.android.world.ui.mvp.presenter.MainPresenter;
import com.wellatro.android.world.utils.ACache;
import com.wellatro.android.world.utils.JudgeUtils;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.utils.Secret.Secrets;
import com.wellatro.android.world.utils.SystemUtil;
import com.wellatro.android.world.utils.TostUtils;
import com.wellatro.android.world.utils.update.AppUpdateService;

import java.io.File;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/** 首页 */
public class MainActivity extends BaseActivity<MainPresenter> implements MianConteract.View, View.OnClickListener, Observer {

    /** 首页 */
    public TextView mTextTour;
    /** 旅行 */
    public TextView mTextTrave;
    /** 个人 */
    public TextView mTextPersonal;
    /**
     * Null until the tab is first selected. After recreation these are re-found by tag in
     * onRestoreInstanceState.
     */
    public Fragment mTourFragment;
    public Fragment mTravelFragment;
    public Fragment mPersonalFragment;
    /**
     * Last selected tab: 0 tour, 1 travel, 2 personal. Saved under "fragment_id".
     */
    public int fragmentId = 0;

    /**
     * Time of the last back press in milliseconds, used for double-press exit.
     */
    public long exitTime;
    public String link;
    public TextView name;
    public TextView text;
    /**
     * These views belong to whichever popup was inflated last and stay null until a popup is
     * built.
     */
    public TextView noticeText;
    public TextView versionText;
    public TextView introduceText;
    /**
     * Matched in onActivityResult after the unknown-sources settings screen returns.
     */
    public static final int REQUEST_CODE_UNKNOWN_APP = 2001;
    @Override
    public int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {

    }
    /**
     * File in the app's internal files directory that AppUpdateService is given as its save path.
     */
    public String mSavePath;

    /**
     * Matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_WRITE_STORAGE = 1002;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before setFragment, which recolors the tab views.
        init();
        mSavePath = new File(getFilesDir(), "freshyima.apk").getPath();
        // Only on a fresh start; on recreation onRestoreInstanceState re-finds and selects the
        // fragments, so adding here would add a second copy.
        if (savedInstanceState == null) {
            setFragment(0);
        }
        long appVersionCode = SystemUtil.getAppVersionCode(MainActivity.this);
        // The long version code is passed through String to parseInt. A code beyond int range
        // would throw NumberFormatException.
        presenter.getUpdate("android", Integer.parseInt(String.valueOf(appVersionCode)));

        // Paired with deleteObserver in onDestroy.
        H5Bean.get().addObserver(this);

        // The answer arrives in packer().
        presenter.getPackerBean(Secrets.sign(""));
        // The answer arrives in notice().
        presenter.getNoti("announcement");

    }

    @Override
    public void error(String msg) { }

    @Override
    public void packer(CurrencyBean currencyBean) {
        // Stores the returned data under "ma" for other screens to read.
        SPUtil.saveString("ma", currencyBean.getData());
        BaseLog.i("yaoqingma", currencyBean.getStatusCode() + ";''''" + currencyBean.getMessage() + "las" + currencyBean.getData());
    }
    /**
     * 初始化控件
     */
    private void init() {
        mTextTour = findViewById(R.id.text_tour);
        mTextTrave = findViewById(R.id.text_trave);
        mTextPersonal = findViewById(R.id.text_personal);

        mTextTour.setOnClickListener(this);
        mTextTrave.setOnClickListener(this);
        mTextPersonal.setOnClickListener(this);
    }

    /**
     * Fragment的切换
     *
     * @param index
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    private void setFragment(int index) {
        // Recorded first so that onSaveInstanceState saves the tab actually chosen.
        fragmentId = index;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hides every existing fragment and resets all tabs to the unselected color and icon. The
        // chosen tab is then highlighted and its fragment shown or added.
        hideFragments(transaction);
        switch (index) {
            case 0:/** 首页 */
                mTextTour.setTextColor(getResources().getColor(R.color.text_2D9EFF));
                mTextTour.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.main_tours, 0, 0);

                if (mTourFragment == null) {
                    mTourFragment = new TourFragment();
                    // The tags are crossed: tour uses "trave_fragment" and travel uses
                    // "tour_fragment". onRestoreInstanceState looks them up the same way, so both
                    // places must change together.
                    transaction.add(R.id.container, mTourFragment, "trave_fragment");
                } else {
                    transaction.show(mTourFragment);
                }
                break;
            case 1: /** 跟团 */
                mTextTrave.setTextColor(getResources().getColor(R.color.text_2D9EFF));
                mTextTrave.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.main_traves, 0, 0);

                if (mTravelFragment == null) {
                    mTravelFragment = new TravelFragment();
                    transaction.add(R.id.container, mTravelFragment, "tour_fragment");
                } else {
                    transaction.show(mTravelFragment);
                }
                break;
            case 2: /** 个人 */
                mTextPersonal.setTextColor(getResources().getColor(R.color.text_2D9EFF));
                mTextPersonal.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.main_personals, 0, 0);

                if (mPersonalFragment == null) {
                    mPersonalFragment = new PersonalFragment();
                    transaction.add(R.id.container, mPersonalFragment, "personal_fragment");
                } else {
                    transaction.show(mPersonalFragment);
                }
                break;
        }
        // There is no default case. An index outside 0 to 2 leaves every fragment hidden and no
        // tab highlighted.
        transaction.commit();
    }

    /**
     * 隐藏Fragment
     *
     * @param transaction
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    private void hideFragments(FragmentTransaction transaction) {
        if (null != mTourFragment) {
            transaction.hide(mTourFragment);
            mTextTour.setTextColor(getResources().getColor(R.color.text_333333));
            mTextTour.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.main_tour, 0, 0);
        }
        if (null != mTravelFragment) {
            transaction.hide(mTravelFragment);
            mTextTrave.setTextColor(getResources().getColor(R.color.text_333333));
            mTextTrave.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.main_trave, 0, 0);
        }
        if (null != mPersonalFragment) {
            transaction.hide(mPersonalFragment);
            mTextPersonal.setTextColor(getResources().getColor(R.color.text_333333));
            mTextPersonal.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.main_personal, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Any other id, including text_tour, falls to the default and selects tab 0.
        switch (v.getId()) {
            case R.id.text_personal:
                setFragment(2);
                break;
            case R.id.text_trave:
                setFragment(1);
                break;
            default:
                setFragment(0);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: with exitTime 0, a press at 10000 ms shows the toast and stores 10000. A
            // press at 11500 ms is 1500 ms later, so the app finishes and the process exits. Both
            // presses are consumed by returning true.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                TostUtils.showToastBottom(getApplicationContext(), "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        FragmentManager fragmentManager = getSupportFragmentManager();
        mTourFragment = fragmentManager.findFragmentByTag("trave_fragment");
        mTravelFragment = fragmentManager.findFragmentByTag("tour_fragment");
        mPersonalFragment = fragmentManager.findFragmentByTag("personal_fragment");
        // getInt gives 0 when the key is absent, which falls back to the first tab.
        setFragment(savedInstanceState.getInt("fragment_id"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 其他页面要求跳转到指定的Fragment
        if (SPUtil.getFloat("mainGoto", -1f) >= 0f) {
            setFragment((int) SPUtil.getFloat("mainGoto", -1f));
            SPUtil.saveFloat("mainGoto", -1f);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        outState.putInt("fragment_id", fragmentId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void notice(NoticeBean noticeBean) {
        int code = noticeBean.getStatusCode();
        List<NoticeBean.DataBean> data = noticeBean.getData();
        // A 200 code with a non-empty list caches it. The first time stores the whole bean; later
        // calls prepend the new entries to the cached list, so repeated entries are added again.
        if (code == 200) {
            if (data != null && data.size() != 0) {
                if (ACache.get(App.context, "noticestBean").getAsObject("keys") == null) {
                    ACache.get(App.context, "noticestBean").put("keys", noticeBean);//第一次存入缓存中
                } else {
                    NoticeBean aCacheBean = (NoticeBean) ACache.get(App.context, "noticestBean").getAsObject("keys");//再次从缓存中获取
                    List<NoticeBean.DataBean> data1 = aCacheBean.getData();
                    data1.addAll(0, data);//把最新的数据存入第一行
                    aCacheBean.setData(data1);//同样存入List中
                    ACache.get(App.context, "noticestBean").put("keys", aCacheBean);//再次存缓存中
                }
                // The detail is fetched only when the newest id differs from the stored "ID". Each
                // announcement therefore pops up once.
                String id = data.get(0).getId();
                if (!SPUtil.getString("ID").equals(id)) {
                    SPUtil.saveString("ID", id);
                    presenter.getNotices("announcement/" + id);
                }
            }
        } else {
            // Any non-200 code shows the server message instead.
            TostUtils.showToastBottom(MainActivity.this, noticeBean.getMessage());
        }
    }

    @Override
    public void notices(NoticesBean noticesBean) {
        int code = noticesBean.getStatusCode();
        if (code == 200 && noticesBean.getData() != null) {
            NoticesBean.DataBean notices = noticesBean.getData();
            // Must come first, because it assigns name, text and noticeText.
            showNoticePopup();
            name.setText(JudgeUtils.nullToEmpty(notices.getSubject()));
            text.setText(JudgeUtils.nullToEmpty(notices.getSecondSubject()));
            noticeText.setText(JudgeUtils.nullToEmpty(notices.getText()));
        }
    }

    public PopupWindow popupWindow;
    public PopupWindow popupWindows;

    private void showNoticePopup() {
        // 利用layoutInflater获得View
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.popupwindow_notice, null);
        // The popup is focusable and has a background drawable, and the window is dimmed to 0.4.
        // The dismiss listener restores full opacity however the popup closes.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        name = view.findViewById(R.id.name);
        text = view.findViewById(R.id.text);
        noticeText = view.findViewById(R.id.nameText);
        noticeText.setTextIsSelectable(true);
        View ok = view.findViewById(R.id.popw_ok);
        View ons = view.findViewById(R.id.popw_ons);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.4f);//背景变暗
    }

    /**
     * Reuses the notice layout, but the popup is not focusable and ignores outside touches. The
     * key listener on its root swallows Back, so only the buttons close it.
     */
    private void showUpdatePopup(String versionName, String url) {
        // 利用layoutInflater获得View
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.popupwindow_notice, null);

        popupWindows = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindows.setFocusable(false);
        //popwindow以外的地方不消失
        popupWindows.setOutsideTouchable(false);
        popupWindows.setTouchable(true); //设置PopupWindow可触
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        popupWindows.setOnDismissListener(new poponDismissListener());

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // 拦截返回键，弹窗不消失
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }

        });
        // Showing is posted to the container's queue, so it waits until the activity window is
        // attached.
        findViewById(R.id.container).post(new Runnable() {
            @Override
            public void run() {
                popupWindows.showAtLocation(mTextTour, Gravity.CENTER, 0, 0);//固定弹窗
            }
        });

        // Assigned synchronously even though showing is posted, so update() can fill these views
        // right after this call.
        versionText = view.findViewById(R.id.text);
        introduceText = view.findViewById(R.id.nameText);
        View ok = view.findViewById(R.id.popw_ok);
        View ons = view.findViewById(R.id.popw_ons);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (apk == 1) {/*文件需要下载*/
                    SPUtil.saveBoolean("GENGXIN", true);
                    downloadAPK("https://" + url);
                    popupWindows.dismiss();
                } else {
                    SPUtil.saveBoolean("GENGXIN", true);
                    downloadAPK("https://" + url);
                    popupWindows.dismiss();
                }
            }
        });
        ons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a forced update (apk 1), cancelling kills the app process; otherwise the
                // popup just closes.
                if (apk == 1) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    popupWindows.dismiss();
                    backgroundAlpha(1f);
                }

            }
        });
        backgroundAlpha(0.4f);//背景变暗
    }

    // popwindow关闭事件
    public class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // popupwindow关闭时背景恢复不透明
            backgroundAlpha(1);
        }

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float b) {
        WindowManager.LayoutParams layoutParams = MainActivity.this.getWindow().getAttributes();
        // Sets the alpha of the whole activity window: 0.4 dims it behind a popup, 1 restores it.
        layoutParams.alpha = b;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 0 before any update response, 1 for a forced update, 2 for an optional one.
     */
    public int apk = 0;

    @Override
    public void update(UpdateBean updateBean) {
        int code = updateBean.getStatusCode();
        if (code == 200) {
            if (updateBean.getData() != null) {
                // Both branches store the link and show the popup; only apk differs, and it
                // changes what the cancel button does.
                boolean forceUpdate = updateBean.getData().isForceUpdate();
                if (forceUpdate) {
                    apk = 1;//强退
                    UpdateBean.DataBean data = updateBean.getData();
                    link = data.getLink();//文件下载
                    String versionName = data.getVersionName();
                    String url = data.getLink();
                    String introduce = data.getVersionIntroduce();
                    showUpdatePopup(versionName, url);
                    // Set after showUpdatePopup, which creates versionText and introduceText.
                    versionText.setText(versionName);
                    introduceText.setText(introduce);
                } else {
                    apk = 2;
                    UpdateBean.DataBean data = updateBean.getData();
                    link = data.getLink();//文件下载
                    String versionName = data.getVersionName();
                    String url = data.getLink();
                    String introduce = data.getVersionIntroduce();
                    showUpdatePopup(versionName, url);
                    versionText.setText(versionName);
                    introduceText.setText(introduce);

                }
            }
        } else {
            TostUtils.showToastBottom(MainActivity.this, "x，请稍后再试");
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_UNKNOWN_APP:

                // Runs after returning from the settings screen. The download is retried only if a
                // link is known and the permission is now granted; resultCode is not checked.
                if (link != null && getPackageManager().canRequestPackageInstalls()) {
                    downloadAPK("https://" + link);
                }
        }
    }
    //开始下载app。
    private void downloadAPK(String link) {
        // On Android O and later, installing a downloaded APK needs the unknown-sources grant.
        // Without it, the settings screen for this package opens, and the flow continues in
        // onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                AppUpdateService.start(this, mSavePath, link);
            } else {
                //申请安装未知来源的权限
                Uri uri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                startActivityForResult(intent, REQUEST_CODE_UNKNOWN_APP);
            }
        } else {
            AppUpdateService.start(this, mSavePath, link);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_WRITE_STORAGE) {
            // A denial shows a toast and stops. A grant retries the download if a link is known.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                TostUtils.showToastBottom(MainActivity.this, "请到设置-应用管理中打开应用的读写权限");
                return;
            }
            if (link != null) {
                downloadAPK("https://" + link);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        H5Bean.get().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        // Acts only when isForound is true. The Thread object is used purely as a Runnable:
        // runOnUiThread runs it on the main thread and the thread itself is never started. Any
        // exception from updateUI or the BaseFragment cast is caught and printed.
        if (isForound) {
            MainActivity.this.runOnUiThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mTourFragment != null) {
                            ((BaseFragment) mTourFragment).updateUI();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }));
        }
    }
}
