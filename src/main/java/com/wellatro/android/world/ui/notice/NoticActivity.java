/*
 * Message-centre screen. It binds its views with ButterKnife, shows the shared unread count from
 * NoticBean, adds a PerFragment into notic_container and lists announcements read from the
 * "noticestBean" cache. The list is built once in initView from the NoticeBean stored under key
 * "keys", keeping only the first entry for each id, and is not refreshed afterwards. All
 * NoticConteract.View callbacks are empty here.
 */
package com.wellatro.android.world.ui.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.wellatro.android.world.R;
import com.wellatro.android.world.app.App;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.NoticeBean;
import com.wellatro.android.world.tool.eneity.PageMsgBean;
import com.wellatro.android.world.tool.eneity.UserMsgBean;
import com.wellatro.android.world.tool.eneity.UserMsgsBean;
import com.wellatro.android.world.ui.notice.noticeconteract.NoticConteract;
import com.wellatro.android.world.ui.notice.noticepresenter.NoticPresenter;
import com.wellatro.android.world.utils.ACache;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 消息中心: the announcements the home screen cached, and PerFragment, which reports the unread
 * count through setUnreadCount.
 */
public class NoticActivity extends BaseActivity<NoticPresenter> implements NoticConteract.View {
    public TextView titles;
    public ImageView buttonBackward;
    public TextView noticCount;
    public RecyclerView noticRv;
    public PerFragment perFragment;

    @Override
    public int getViewId() {
        return R.layout.activity_notic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binding must run before any field is used; titles, noticCount and noticRv are null until
        // it fills them.
        ButterKnife.bind(this);
        titles.setText("消息中心");
        // Shows whatever count NoticBean holds at this moment, 0 if nothing has set it yet.
        setUnreadCount(NoticBean.get().getUnreadMsg());
        perFragment = new PerFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.notic_container, perFragment).commit();
        //公告：MainActivity 把新的一批放在缓存最前面，同一条只列一次
        ArrayList<NoticeBean.DataBean> notices = new ArrayList<>();
        // getAsObject returns null when the file is missing or unreadable, so the list can stay
        // empty; the cast throws ClassCastException if another type was stored under this key.
        NoticeBean cached = (NoticeBean) ACache.get(App.context, "noticestBean").getAsObject("keys");
        if (cached != null) {
            HashSet<String> ids = new HashSet<>();
            for (NoticeBean.DataBean notice : cached.getData()) {
                // HashSet.add returns false for an id already seen, so later duplicates are
                // skipped and order is kept; ids "7", "5", "7" give two rows, 7 then 5.
                if (ids.add(notice.getId())) {
                    notices.add(notice);
                }
            }
        }
        noticRv.setLayoutManager(new LinearLayoutManager(this));
        noticRv.setAdapter(new NoticestAdapter(notices, this));
    }

    @Override
    public void initData() {

    }

    /** 未读消息数 */
    public void setUnreadCount(int unread) {
        noticCount.setText("未读消息：" + unread);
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
