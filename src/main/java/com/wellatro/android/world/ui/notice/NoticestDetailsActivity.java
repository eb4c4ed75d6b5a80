/*
 * Detail screen for one announcement. After ButterKnife binds the views, initView copies the
 * launching intent's four string extras into subject, shijian, secondSubject and text. It holds no
 * state of its own and loads nothing more; every NoticConteract.View callback is empty and the
 * back button finishes it.
 */
package com.wellatro.android.world.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.PageMsgBean;
import com.wellatro.android.world.tool.eneity.UserMsgBean;
import com.wellatro.android.world.tool.eneity.UserMsgsBean;
import com.wellatro.android.world.ui.notice.noticeconteract.NoticConteract;
import com.wellatro.android.world.ui.notice.noticepresenter.NoticPresenter;

/**
 * 公告详情: shows the announcement its intent carries in the string extras "subject", "date",
 * "secondSubject" and "text".
 */
public class NoticestDetailsActivity extends BaseActivity<NoticPresenter> implements NoticConteract.View {
    public TextView titles;
    public ImageView buttonBackward;
    public TextView subject;
    public TextView shijian;
    public TextView secondSubject;
    public TextView text;

    @Override
    public int getViewId() {
        return R.layout.activity_noticest_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binding must come before setText, since the TextView fields are filled only by bind.
        ButterKnife.bind(this);
        titles.setText("公告详情");
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, and TextView shows null as empty text.
        subject.setText(intent.getStringExtra("subject"));
        shijian.setText(intent.getStringExtra("date"));
        secondSubject.setText(intent.getStringExtra("secondSubject"));
        text.setText(intent.getStringExtra("text"));
    }

    @Override
    public void initData() {

    }

    @Override
    public void users(UserMsgsBean items) {

    }

    @Override
    public void pageMsg(PageMsgBean items) {

    }

    @Override
    public void typeId(CurrencyBean items) {

    }

    @Override
    public void userMsg(UserMsgBean update) {

    }

    @Override
    public void error(String msg) {

    }

    /**
     * Only the back button id is handled; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_backward:
                finish();
                break;
        }
    }
}
