/*
 * Invite-friends screen that shares an invitation through QQ or through WXShare. On start it asks
 * the presenter for user details only when no name is stored, and user saves the returned name.
 * onViewClicked sends the qq button to qqShare and the weixin and peng buttons to WXShare, both
 * using the stored "ma" value. qqShare builds a share bundle whose summary starts with the stored
 * name and whose link carries "ma" as its code, then hands it to App.tencent.shareToQQ, which
 * reports the result to a ShareUiListener.
 */
package com.wellatro.android.world.ui.personal;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.ButterKnife;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.wellatro.android.world.R;
import com.wellatro.android.world.app.App;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.tool.eneity.CatBean;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.UpdateBean;
import com.wellatro.android.world.tool.eneity.UsersBean;
import com.wellatro.android.world.ui.mvp.conteract.PersonalConteract;
import com.wellatro.android.world.ui.mvp.presenter.PersonalPresonter;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.utils.TostUtils;
import com.wellatro.android.world.wxapi.WXShare;

import java.util.UUID;

public class ShareActivity extends BaseActivity<PersonalPresonter> implements PersonalConteract.View {


    public TextView textTitle;
    public ImageView buttonBackward;

    @Override
    public int getViewId() {
        return R.layout.activity_share;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Fills textTitle and buttonBackward and attaches the four click listeners through
        // ShareActivity_ViewBinding.
        ButterKnife.bind(this);
        textTitle.setText("邀请好友");
       // The name is fetched only when the stored value equals the empty string; once user has
       // saved it, later visits skip the request.
       if(SPUtil.getString("name").equals("")){
        presenter.getUser("user/detail");}

    }

    @Override
    public void invitation(CurrencyBean currencyBean) {

    }

    @Override
    public void user(UsersBean usersBean) {
        if(usersBean.getStatusCode()==200){
            // The saved name becomes the opening words of the QQ share summary built in qqShare.
            SPUtil.saveString("name",usersBean.getData().getUserName());
        }

    }

    @Override
    public void update(UpdateBean updateBean) {

    }

    @Override
    public void getCat(CatBean catBean) {

    }

    @Override
    public void error(String e) {

    }

    /**
     * Reached through the debouncing listeners set in ShareActivity_ViewBinding on the back, qq,
     * weixin and peng views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.qq:
                qqShare();
                break;
            case R.id.weixin:
                // weixin and peng differ only in WXShare's second argument, 0 here and 1 below;
                // both pass the same stored "ma" value.
                new WXShare(this,0,SPUtil.getString("ma")).share2WX();
                break;
            case R.id.peng:
                new WXShare(this,1,SPUtil.getString("ma")).share2WX();

                break;
        }
    }

    /**
     * Receives the result of shareToQQ: success shows a toast at the bottom, an error shows its
     * code and message in a toast, and cancel does nothing.
     */
    public class ShareUiListener implements IUiListener {
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void onComplete(Object o) {
            TostUtils.showToastBottom(ShareActivity.this,"分享成功");

       }

        @Override
        public void onError(UiError uiError) {

            Toast.makeText(ShareActivity.this, uiError.errorCode+"fasfasf"+uiError.errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {

        }
    }
    public void qqShare(){
        Bundle params = new Bundle();
        // The default share type, which uses the title, summary, target link and image set below.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,  QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "奇喵旅行");// 标题
        // 摘要
        String uuid=UUID.randomUUID().toString().replace("-","");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, SPUtil.getString("name") + "送你一只小奶猫，遛猫就能赚钱，你也来试试？！");
        // The stored "ma" value becomes the link's code parameter, the same value passed to
        // WXShare.
        String url = "http://cdn.example/travel_h5/project/index.html#/Share?code=" + SPUtil.getString("ma");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);// 内容地址
        String imageUrl = "http://cdn.example/pic/log/108-108.png";
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);// 图片地址
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "奇喵旅行");// 应用名称

        // Each share gets its own listener instance, an inner class tied to this activity.
        App.tencent.shareToQQ(ShareActivity.this, params, new ShareUiListener());

        }
       }
