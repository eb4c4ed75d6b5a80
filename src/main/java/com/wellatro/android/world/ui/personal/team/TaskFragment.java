/*
 * Shows team list 1 in a scrolling list with pull-to-refresh and load-more. count is the current
 * page: refresh sets it to 1 and load-more raises it. Each request path is
 * "cat/teamList/1/<count>". getTeam clears and refills the shared list for page 1 and appends for
 * later pages. It lowers count again when a later page is empty or the status is not 200, and
 * error does the same for failed later pages.
 */
package com.wellatro.android.world.ui.personal.team;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseFragment;
import com.wellatro.android.world.base.BaseLog;
import com.wellatro.android.world.tool.eneity.ExplainBean;
import com.wellatro.android.world.tool.eneity.ProfitBean;
import com.wellatro.android.world.tool.eneity.TeamBean;
import com.wellatro.android.world.tool.eneity.TravelBean;
import com.wellatro.android.world.ui.mvp.conteract.TraveConteract;
import com.wellatro.android.world.ui.mvp.presenter.TravePresenter;
import com.wellatro.android.world.utils.TostUtils;

import util.text.StringUtil;

import java.util.ArrayList;

public class TaskFragment extends BaseFragment<TravePresenter> implements TraveConteract.View {
    public static final String TAG = "TaskFragment";
    public RecyclerView rankingRev;
    public SmartRefreshLayout rankingSmart;
    public ImageView beiz;
    public ConstraintLayout rankingCol;

    /**
     * The page most recently requested; getTeam reads it to decide whether to replace or append.
     */
    public int count = 1;
    /**
     * The same instance the adapter holds, so edits here show after notifyDataSetChanged.
     */
    public ArrayList<TeamBean.DataBean> list=null;
    public TeamAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // The initial page-1 request; getTeam needs the list and adapter created on the next
        // lines.
        mPresenter.getTaemBean("cat/teamList/1/1");
        list =new ArrayList<>();
        rankingRev.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new TeamAdapter(getActivity(), list);
        rankingRev.setAdapter(adapter);

        rankingSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Ends the refresh animation after 1500 ms, whether or not the data has arrived.
                refreshLayout.finishRefresh(1500);
                // Back to page 1, so the next getTeam replaces the list contents.
                count=1;
                mPresenter.getTaemBean(StringUtil.newBuilder("cat/teamList/1/").append(count).toString());
            }
        });
        //加载更多
        rankingSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                refreshLayout.finishLoadMore(1500);

                // Example: after page 1 only, count becomes 2 and the path is "cat/teamList/1/2".
                count++;
                mPresenter.getTaemBean(StringUtil.newBuilder("cat/teamList/1/").append(count).toString());
            }
        });

    }

    @Override
    public void loadData() {

    }

    @Override
    public void getTravel(TravelBean bean) {

    }

    @Override
    public void getExplain(ExplainBean bean) {

    }

    @Override
    public void getProfit(ProfitBean bean) {

    }

    @Override
    public void getTeam(TeamBean bean) {
        // A non-200 status shows the server message and steps count back, as error() does, so the
        // next load-more asks for the failed page again; the list stays unchanged.
        if (bean.getStatusCode() == 200) {
            if (bean.getData() != null && bean.getData().size() > 0) {
                rankingCol.setVisibility(View.VISIBLE);
                beiz.setVisibility(View.GONE);
                // A first page replaces existing rows, and later pages are added to the end.
                if (count==1){
                    list.clear();
                    list.addAll(bean.getData());
                }else{
                    list.addAll(bean.getData());
                }
                adapter.setList(list);
                adapter.notifyDataSetChanged();
            } else {
                // No rows on page 1 means an empty state: the list area is hidden and beiz is
                // shown.
                if (count==1){
                    rankingCol.setVisibility(View.GONE);
                    beiz.setVisibility(View.VISIBLE);
                }else{
                    TostUtils.showToastBottom(getActivity(), "已加载全部内容了");
                    // Example: count 2 returns empty, count drops to 1, and load-more then asks
                    // for page 2 again.
                    count--;
                }
            }
        } else {

            TostUtils.showToastBottom(getActivity(), "" + bean.getMessage());
            if (count > 1) {
                count--;
            }
        }
        // Logs message and status code run together, whatever the outcome.
        BaseLog.i(TAG, ""+bean.getMessage()+bean.getStatusCode());
    }

    /**
     * Nothing is shown or logged; a failed later page steps count back so that load-more asks for
     * it again.
     */
    @Override
    public void error(String message) {
        if (count > 1) {
            count--;
        }
    }
}
