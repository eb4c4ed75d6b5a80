package com.wellatro.android.world.ui.notice;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseFragment;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.PageMsgBean;
import com.wellatro.android.world.tool.eneity.UserMsgBean;
import com.wellatro.android.world.tool.eneity.UserMsgsBean;
import com.wellatro.android.world.ui.notice.noticeconteract.NoticConteract;
import com.wellatro.android.world.ui.notice.noticepresenter.NoticPresenter;
import com.wellatro.android.world.utils.TostUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Message list. The first batch comes from "userMsg/index" and later pages from
 * "userMsg/pageMsg/<n>". It also keeps the unread count shown by NoticActivity.
 */
public class PerFragment extends BaseFragment<NoticPresenter> implements NoticConteract.View {
    public RecyclerView perrv;
    public Unbinder unbinder;
    public SmartRefreshLayout smartrefresh;
    public ArrayList<PageMsgBean.DataBean> list;

    public PerAdapter perAdapter;
    public int unreadMsg;
    /**
     * Page 1 comes from the index request, so the first load-more asks for page 2.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_per;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        // Responses append to list, so they must arrive after the lines below create it.
        mPresenter.getUserMag("userMsg/index");
        list = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        perrv.setLayoutManager(linearLayoutManager);
        perAdapter = new PerAdapter(list, getActivity());
        perrv.setAdapter(perAdapter);
        smartrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ends the loading animation after 1000 ms, whatever the response.
                refreshLayout.finishLoadMore(1000);
                // Raised before the request; pageMsg and error step it back when that page
                // fails, so the next load-more asks for it again. Page 2 is followed by page 3.
                page = page + 1;
                mPresenter.getPageMsgBean("userMsg/pageMsg/" + page);
            }
        });
        //条项的点击事件
        perAdapter.setOnItemClickListener(new PerAdapter.ItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(int position) {
                //对标记的处理
                if (unreadMsg - 1 >= 0 && !list.get(position).isAlreadyRead()) {
                    unreadMsg = unreadMsg - 1;
                    NoticActivity noticActivity = (NoticActivity) getActivity();
                    noticActivity.setUnreadCount(unreadMsg);
                }
                //点击过的不在显示的
                NoticBean.get().setUnreadMsg(unreadMsg);

                PageMsgBean.DataBean dataBean = list.get(position);

                Intent intent = new Intent(getActivity(), PerActivity.class);
                intent.putExtra("GETREN", dataBean);
                startActivity(intent);
                // Set after launch, so the row shows as read the next time it is bound.
                dataBean.setAlreadyRead(true);
            }
        });
    }

    @Override
    public void users(UserMsgsBean items) {

    }

    @Override
    public void pageMsg(PageMsgBean items) {
        if (items.getStatusCode() == 200) {
            if (items.getData() != null) {
                // Appends to the shared list. A null data field means no further pages.
                list.addAll(items.getData());
                perAdapter.setList(list);
                perAdapter.notifyDataSetChanged();
            }else {
                TostUtils.showToastBottom(getActivity(),"暂无更多公告");
            }
        } else {
            // Any status other than 200 shows the server's message instead.
            TostUtils.showToastBottom(getContext(), items.getMessage());
            if (page > 1) {
                page--;
            }

        }

    }

    @Override
    public void typeId(CurrencyBean items) {

    }

    @Override
    public void userMsg(UserMsgBean update) {
        if (update.getStatusCode() == 200) {
            // The server count replaces the local count and the one in NoticBean.
            unreadMsg = update.getData().getUnreadMsg();
            NoticBean.get().setUnreadMsg(unreadMsg);
            ((NoticActivity) getActivity()).setUnreadCount(unreadMsg);
            List<UserMsgBean.DataBean.MsgWithStateBean> msgWithState = update.getData().getMsgWithState();
            for (int i = 0; i < msgWithState.size(); i++) {
                UserMsgBean.DataBean.MsgWithStateBean st = msgWithState.get(i);
                // Converted to PageMsgBean.DataBean so both sources fill one list type.
                PageMsgBean.DataBean dataBean = new PageMsgBean.DataBean(st.getId(), st.getGmtCreat(), st.isAlreadyRead(), st.getText(), st.getSubject());
                list.add(dataBean);
            }
            perAdapter.setList(list);
            perAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void error(String msg) {
        if (page > 1) {
            page--;
        }
    }
}
