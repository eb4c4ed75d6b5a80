/*
 * Shows one paged team list in a RecyclerView under a pull-to-refresh layout, using list 3 of the
 * "cat/teamList" path. count holds the page last requested. Refresh resets count to 1 and
 * load-more raises it, and each builds "cat/teamList/3/<count>" for the presenter. getTeam
 * replaces the shared list on page 1, appends on later pages, and lowers count when a later page
 * is empty or fails; error also lowers it. The other TraveConteract callbacks are empty.
 */
package com.wellatro.android.world.ui.personal.team;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class HairFragment extends BaseFragment<TravePresenter> implements TraveConteract.View {
    public static final String TAG ="HairFragment" ;
    public RecyclerView rankingRev;
    public SmartRefreshLayout rankingSmart;
    public ImageView beiz;
    public TextView textView3;
    public ConstraintLayout rankingCol;
    /**
     * The page of the latest request; getTeam and error read it to decide between replacing the
     * list, appending to it, or stepping back.
     */
    public int count=1;
    /**
     * The same list object is given to the adapter, so changes appear after notifyDataSetChanged.
     */
    public ArrayList<TeamBean.DataBean> list=null;
    public TeamAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hair;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Page 1 is requested here; getTeam later writes into list and adapter, which are created
        // just below.
        mPresenter.getTaemBean("cat/teamList/3/1");
        list =new ArrayList<>();
        rankingRev.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new TeamAdapter(getActivity(), list);
        rankingRev.setAdapter(adapter);

        rankingSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // The spinner closes after 1500 ms whether or not a response has come back.
                refreshLayout.finishRefresh(1500);
                // Resetting count to 1 makes getTeam clear the list instead of appending.
                count=1;
                mPresenter.getTaemBean(StringUtil.newBuilder("cat/teamList/3/").append(count).toString());
            }
        });
        //加载更多
        rankingSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                refreshLayout.finishLoadMore(1500);

                // Example: with pages 1 and 2 loaded, count becomes 3 and the path is
                // "cat/teamList/3/3".
                count++;
                mPresenter.getTaemBean(StringUtil.newBuilder("cat/teamList/3/").append(count).toString());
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
        // A status other than 200 shows the server message and steps count back, as error() does,
        // so the next load-more asks for the failed page again; list and visibility stay as they
        // were.
        if (bean.getStatusCode() == 200) {
            if (bean.getData() != null && bean.getData().size() > 0) {
                rankingCol.setVisibility(View.VISIBLE);
                beiz.setVisibility(View.GONE);
                // Page 1 replaces every row, so a refresh leaves no old rows behind.
                if (count==1){
                    list.clear();
                    list.addAll(bean.getData());
                }else{
                    list.addAll(bean.getData());
                }
                adapter.setList(list);
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page hides the list area and shows the beiz image in its place.
                if (count==1){
                    rankingCol.setVisibility(View.GONE);
                    beiz.setVisibility(View.VISIBLE);
                }else{
                    TostUtils.showToastBottom(getActivity(), "已加载全部内容了");
                    // Example: page 4 comes back empty, count returns to 3, and the next load-more
                    // asks for page 4 again.
                    count--;
                }
            }
        } else {

            TostUtils.showToastBottom(getActivity(), "" + bean.getMessage());
            if (count > 1) {
                count--;
            }
        }
        // Logs the message and the status code joined with no separator, for every response.
        BaseLog.i(TAG, ""+bean.getMessage()+bean.getStatusCode());
    }

    @Override
    public void error(String message) {
        // Failures are only logged; nothing is shown on screen. A failed later page steps count
        // back.
        BaseLog.i(TAG, message.toString());
        if (count > 1) {
            count--;
        }
    }

}
