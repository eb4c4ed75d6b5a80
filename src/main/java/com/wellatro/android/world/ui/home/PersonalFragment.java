/*
 * Drives the user's personal page. Once views are bound, onResume asks the presenter for user
 * details and a progress figure, and the presenter calls back into user, getCat, update and
 * invitation to fill the screen. Clicks arrive through onViewClicked, which opens other screens,
 * copies the invitation code, clears the cache, asks for an update check or opens the inviter-code
 * popup. An update result with data stores its link and opens a popup whose confirm button calls
 * downloadAPK, which may detour through system settings and resume in onActivityResult. Both
 * popups dim the activity window, and a shared dismiss listener restores it.
 */
package com.wellatro.android.world.ui.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseFragment;
import com.wellatro.android.world.tool.eneity.CatBean;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.UpdateBean;
import com.wellatro.android.world.tool.eneity.UsersBean;
import com.wellatro.android.world.ui.mvp.conteract.PersonalConteract;
import com.wellatro.android.world.ui.mvp.presenter.PersonalPresonter;
import com.wellatro.android.world.ui.notice.NoticActivity;
import com.wellatro.android.world.ui.personal.BonusCatActivity;
import com.wellatro.android.world.ui.personal.CarryActivity;
import com.wellatro.android.world.ui.personal.DataActivity;
import com.wellatro.android.world.ui.personal.SetActivity;
import com.wellatro.android.world.ui.personal.ShareActivity;
import com.wellatro.android.world.ui.personal.WeActivity;
import com.wellatro.android.world.ui.sign.SignActivity;
import com.wellatro.android.world.utils.Copy;
import com.wellatro.android.world.utils.DataCleanManager;
import com.wellatro.android.world.utils.JudgeUtils;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.utils.TostUtils;
import com.wellatro.android.world.utils.Version;
import com.wellatro.android.world.utils.update.AppUpdateService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PersonalFragment extends BaseFragment<PersonalPresonter> implements PersonalConteract.View {

    /**
     * Set by ButterKnife in initView and released in onDestroyView; the bound view fields below
     * are only usable between those two calls.
     */
    public Unbinder unbinder;
    public TextView personalName;
    public ImageView personalImage;
    public TextView personalCode;
    public Button personalCodeButt;
    /**
     * Filled by user(); it stays null until the first successful user fetch, and the copy button
     * copies whatever it holds at click time.
     */
    public String invitationCode;
    /**
     * Non-null once the server reports an inviter; onViewClicked opens the inviter popup only
     * while this is still null.
     */
    public String inviter;
    /**
     * Recreated on each call to showUpdatePopup; popwtext and popwnameText point into its content
     * view.
     */
    public PopupWindow popupWindows;
    public PopupWindow popupWname;
    public TextView popwtext;
    public TextView popwnameText;
    public ProgressBar personalPercentages;
    public TextView personalPercentage;
    public TextView personalInviters;
    /**
     * Request body for the invitation call; the same map is reused, so each submission overwrites
     * its single invitation key.
     */
    public Map<Object, Object> mapname = new HashMap<>();
    public TextView personalCaches;
    public TextView personalUpdates;
    /**
     * 保存路径
     */
    public String mSavePath;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Binding must come first, because every bound view field is null until this call assigns
        // it.
        unbinder = ButterKnife.bind(this, view);
        // The downloaded package is written under the app's private files directory, and this path
        // is handed to AppUpdateService on each download.
        mSavePath = new File(getActivity().getFilesDir(), "freshyima.apk").getPath();
        try {
            // A failure while measuring the cache is only logged, leaving the cache label at its
            // layout text.
            personalCaches.setText(DataCleanManager.getTotalCacheSize(getActivity()).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        personalUpdates.setText(Version.getVersionNames(getActivity()));
    }

    @Override
    public void error(String s) {
    }

    @Override
    public void user(UsersBean bean) {
        // 200 fills the page, 403 sends the user back to sign-in, and any other code shows the
        // server's message.
        if (bean.getStatusCode() == 200) {
            if (bean.getData() != null) {
                UsersBean.DataBean data = bean.getData();
                Glide.with(this).load("http://" + data.getPortraitUri()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(personalImage);
                inviter = data.getInviter();
                SPUtil.saveString("name", data.getUserName());
                personalName.setText(data.getUserName());
                invitationCode = data.getInvitationCode();
                personalCode.setText("我的邀请码：" + invitationCode);
                inviter = data.getInviter();
                // The inviter label is written only when an inviter exists, so otherwise it keeps
                // its previous text.
                if (data.getInviter() != null) {
                    personalInviters.setText(data.getInviter());
                }
            }
        } else if (bean.getStatusCode() == 403) {
            // On 403 the saved token is blanked, the sign-in screen opens with an extra, and the
            // host activity finishes so Back does not return here.
            SPUtil.saveString("token", "");
            Intent intent = new Intent(getActivity(), SignActivity.class);
            intent.putExtra("ints", "2");
            startActivity(intent);
            getActivity().finish();
        } else {
            TostUtils.showToastBottom(getActivity(), bean.getMessage());
        }
    }

    @Override
    public void update(UpdateBean bean) {
        if (bean.getStatusCode() == 200) {
            // A successful reply with no data means no newer version exists, so only a toast is
            // shown.
            if (bean.getData() == null) {
                TostUtils.showToastCenter(getActivity(), "已是最新版本");
            } else {
                UpdateBean.DataBean data = bean.getData();
                // Kept so the permission and settings callbacks can restart the same download
                // later.
                link = data.getLink();
                showUpdatePopup(data.getVersionName(), data.getLink());
                // popwtext and popwnameText are assigned inside showUpdatePopup, so these calls
                // must come after it.
                popwtext.setText(data.getVersionName());
                popwnameText.setText(data.getVersionIntroduce());
            }
        } else {
            TostUtils.showToastBottom(getActivity(), bean.getMessage());
        }
    }

    @Override
    public void getCat(CatBean bean) {
        if (bean.getStatusCode() == 200) {
            // The bar's range is fixed at 100,000,000; a reply of 25,000,000 fills a quarter of
            // it.
            personalPercentages.setMax(100000000);
            personalPercentages.setProgress(bean.getData());
            personalPercentage.setText("已完成" + JudgeUtils.percent(bean.getData(), 100000000) + "%");
        } else {
            TostUtils.showToastBottom(getActivity(), bean.getMessage().toString());
        }
    }

    @Override
    public void invitation(CurrencyBean bean) {
        if (bean.getStatusCode() == 200) {
            TostUtils.showToastBottom(getActivity(), "绑定成功");
            // Reloading the user refreshes inviter, which stops the inviter popup from opening
            // again once binding succeeds.
            mPresenter.getUser("user/detail");
        } else {
            TostUtils.showToastBottom(getActivity(), bean.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any opened screen reloads the user and the
        // progress figure.
        mPresenter.getUser("user/detail");
        mPresenter.getCatBean("cat/bastGoods");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references and click listeners; views touched after this point are
        // null.
        unbinder.unbind();
    }

    /**
     * Sets the host activity window's alpha: 0.4 dims the page behind an open popup and 1 restores
     * it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Shared by both popups so that any way of dismissing them brings the window back to full
     * opacity.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    public String link;

    /**
     * Matched in onRequestPermissionsResult; a grant there restarts the download for link.
     */
    public static final int REQUEST_CODE_WRITE_STORAGE = 1002;
    /**
     * Used when opening the unknown-sources settings screen and matched in onActivityResult to
     * resume the download.
     */
    public static final int REQUEST_CODE_UNKNOWN_APP = 2001;

    /**
     * Builds the update popup centred on screen and dims the window; the confirm button downloads
     * from url and the cancel button only closes it.
     */
    private void showUpdatePopup(String versionName, String url) {
        View contentViews = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_notice, null);
        popupWindows = new PopupWindow(contentViews, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindows.setFocusable(true);
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        popupWindows.setOnDismissListener(new poponDismissListener());
        popupWindows.showAtLocation(contentViews, Gravity.CENTER, 0, 0);
        popwtext = contentViews.findViewById(R.id.text);
        popwnameText = contentViews.findViewById(R.id.nameText);
        contentViews.findViewById(R.id.popw_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadAPK("https://" + url);
                // Saves a boolean flag in preferences once the user confirms the update.
                SPUtil.saveBoolean("GENGXIN", true);
                popupWindows.dismiss();
            }
        });
        contentViews.findViewById(R.id.popw_ons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.4f);
    }

    /**
     * Builds the inviter-code popup; a non-empty entry is sent to the presenter, whose reply
     * arrives in invitation().
     */
    private void showInviterPopup() {
        View contentViews = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_name, null);
        popupWname = new PopupWindow(contentViews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWname.setFocusable(true);
        popupWname.setBackgroundDrawable(new BitmapDrawable());
        popupWname.setOnDismissListener(new poponDismissListener());
        popupWname.showAtLocation(contentViews, Gravity.CENTER, 0, 0);
        TextView codeInput = contentViews.findViewById(R.id.popopwindow_name);
        // Input is limited to digits and a decimal point, with no sign allowed.
        codeInput.setKeyListener(new DigitsKeyListener(false, true));
        TextView textase = contentViews.findViewById(R.id.textase);
        textase.setText("请输入对方邀请码");
        contentViews.findViewById(R.id.popupwindowname_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry shows a toast and keeps the popup open; any other entry is
                // trimmed, sent and the popup closed.
                if (codeInput.getText().toString() != null && codeInput.getText().length() > 0) {
                    String code = codeInput.getText().toString().trim();
                    mapname.put("invitation", code);
                    mPresenter.getInvitationBean(mapname);
                    popupWname.dismiss();
                } else {
                    TostUtils.showToastCenter(getActivity(), "邀请码不能为空");
                }
            }
        });
        contentViews.findViewById(R.id.popupwindowname_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWname.dismiss();
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.4f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the unknown-sources settings screen retries the download only if install
        // permission has now been granted and a link is stored.
        if (requestCode == REQUEST_CODE_UNKNOWN_APP) {
            if (link != null && getActivity().getPackageManager().canRequestPackageInstalls()) {
                downloadAPK("https://" + link);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_WRITE_STORAGE) {
            // Only the first grant result is checked; a denial shows a toast pointing the user to
            // the app's permission settings.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (link != null) {
                    downloadAPK("https://" + link);
                }
            } else {
                TostUtils.showToastBottom(getActivity(), "请到设置-应用管理中打开应用的读写权限");
            }
        }
    }

    private void downloadAPK(String url) {
        // From Android 8.0 the app needs permission to install packages; without it the user is
        // sent to that settings screen and the download waits for onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallsPermission = getActivity().getPackageManager().canRequestPackageInstalls();
            if (!hasInstallsPermission) {
                Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                // 此方法跳转到 manageunknownappsources,可以直接到调到当前app未知来源的设置界面,只针对8.0以上,注意业务逻辑书写在 回调处
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, REQUEST_CODE_UNKNOWN_APP);
                return;
            }
            // Both branches start the same service with the private save path and the full URL.
            AppUpdateService.start(getActivity(), mSavePath, url);
        } else {
            AppUpdateService.start(getActivity(), mSavePath, url);
        }
    }

    /**
     * Click handler for the views that PersonalFragment_ViewBinding wires up, dispatched by view
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_name:
                startActivity(new Intent(getActivity(), DataActivity.class));
                break;
            case R.id.personal_image:
                startActivity(new Intent(getActivity(), DataActivity.class));
                break;
            case R.id.personal_code_butt:
                Copy.copyToClipboard(getActivity(), invitationCode);
                TostUtils.showToastBottom(getActivity(), "复制成功");
                break;
            case R.id.personal_update:
                // The version code goes through its string form to become the int the presenter
                // expects; the reply arrives in update().
                mPresenter.getUpdate("android", Integer.parseInt(String.valueOf(Version.getVersionCode(getActivity()))));
                break;
            case R.id.personal_notice:
                startActivity(new Intent(getActivity(), NoticActivity.class));
                break;
            case R.id.personal_carry:
                startActivity(new Intent(getActivity(), CarryActivity.class));
                break;
            case R.id.personal_share:
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
            case R.id.personal_butt:
                startActivity(new Intent(getActivity(), BonusCatActivity.class));
                break;
            case R.id.personal_inviter:
                // Tapping the inviter row does nothing once an inviter is known.
                if (inviter == null) {
                    showInviterPopup();
                }
                break;
            case R.id.personal_data:
                startActivity(new Intent(getActivity(), DataActivity.class));
                break;
            case R.id.personal_problem:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.personal_cache:
                // Clears first, then measures again so the label shows the new size; the success
                // toast appears only if that measurement does not throw.
                DataCleanManager.clearAllCache(getActivity());
                try {
                    personalCaches.setText(DataCleanManager.getTotalCacheSize(getActivity()).toString());
                    TostUtils.showToastBottom(getActivity(), "清除缓存成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.personal_my:
                startActivity(new Intent(getActivity(), WeActivity.class));
                break;
            default:
        }
    }
}
