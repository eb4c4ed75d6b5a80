package com.wellatro.android.world.ui.notice;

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
import com.wellatro.android.world.utils.DateUtil;
import com.wellatro.android.world.utils.JudgeUtils;
import com.wellatro.android.world.utils.SPUtil;

/**
 * Detail screen for the one message passed in the "GETREN" extra. The notice view callbacks are
 * all left empty here.
 */
public class PerActivity extends BaseActivity<NoticPresenter> implements NoticConteract.View {
    public TextView titles;
    public ImageView buttonBackward;
    public TextView subject;
    public TextView shijian;
    public TextView text;

    @Override
    public int getViewId() {
        return R.layout.activity_per;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titles.setText("消息详情");
        // Sets the "NOTIC" flag on every open, whether or not the message was read.
        SPUtil.saveBoolean("NOTIC", true);
        // The extra is required. Without it, the next line throws a NullPointerException.
        PageMsgBean.DataBean message = (PageMsgBean.DataBean) getIntent().getSerializableExtra("GETREN");
        boolean alreadyRead = message.isAlreadyRead();
        // Only unread messages send the read request. For example, id 57 gives "userMsg/2/57". Its
        // result is not used, since typeId is empty.
        if (!alreadyRead){
            long id = message.getId();
            presenter.getType("userMsg/2/"+id);
        }
        //消息主题
        subject.setText(JudgeUtils.nullToEmpty(message.getSubject()));
        //时间,转换时间
        long gmtCreat = message.getGmtCreat();
        String data = DateUtil.longToDate(gmtCreat);
        // Keeps the first ten characters of the formatted date. A shorter string throws
        // StringIndexOutOfBoundsException.
        String substring = data.substring(0, 10);
        shijian.setText(substring);
        //推送内容
        text.setText(JudgeUtils.nullToEmpty(message.getText()));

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
     * Only the back button is wired by the binding, and any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_backward:
                finish();
                break;
        }
    }
}
