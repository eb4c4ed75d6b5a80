/*
 * Lists the user's rewards in a paged RecyclerView inside a SmartRefreshLayout. Each request goes
 * to the TravePresenter as "cat/myReward/" plus the page number. Pull-to-refresh resets the page
 * to 1, load-more advances it, and getProfit either replaces or extends the shared list that the
 * ProfitAdapter displays. When a page fails or comes back empty the counter is stepped back, so
 * the next load-more asks for the same page again. An empty first page hides the list and shows
 * the beiz image instead.
 */
package com.wellatro.android.world.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.base.BaseLog;
import com.wellatro.android.world.tool.eneity.ExplainBean;
import com.wellatro.android.world.tool.eneity.ProfitBean;
import com.wellatro.android.world.tool.eneity.TeamBean;
import com.wellatro.android.world.tool.eneity.TravelBean;
import com.wellatro.android.world.ui.adapter.ProfitAdapter;
import com.wellatro.android.world.ui.mvp.conteract.TraveConteract;
import com.wellatro.android.world.ui.mvp.presenter.TravePresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/***
 *   我的收益
 */

public class ProfitActivity extends BaseActivity<TravePresenter> implements TraveConteract.View {


    public TextView titles;
    public ImageView buttonBackward;
    public RecyclerView rankingRev;
    public SmartRefreshLayout smartRefreshLayout;
    public ImageView beiz;
    public static final String TAG = "ProfitActivity";
    public ProfitAdapter adapter;

    // 当前页码，首次加载的是第1页
    public int page=1;
    /**
     * The same instance is handed to the adapter below and changed in place by getProfit, so the
     * adapter and this field always share one list.
     */
    public ArrayList<ProfitBean.DataBean> list = null;

    @Override
    public int getViewId() {
        return R.layout.activity_profit;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titles.setText("我的收益");
        presenter.getProfit("cat/myReward/1");


        rankingRev.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        list = new ArrayList<>();
        adapter = new ProfitAdapter(this, list);
        rankingRev.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner stops after 1.5 seconds whether or not the response has arrived by
                // then.
                refreshLayout.finishRefresh(1500);
                page = 1;
                presenter.getProfit("cat/myReward/"+ page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()  {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1500);
                // The page is incremented before the request, and the error or empty-page handling
                // rolls it back; for example, on page 2 a load-more asks for page 3, and if that
                // page is empty the counter returns to 2.
                page++;
                presenter.getProfit("cat/myReward/"+page);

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
        BaseLog.i(TAG, s.toString());
        // Undoes the advance made by load-more; page 1 is never decremented.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void getExplain(ExplainBean bean) {

    }

    @Override
    public void getTeam(TeamBean bean) {

    }

    @Override
    public void getTravel(TravelBean bean) {

    }

    @Override
    public void getProfit(ProfitBean bean) {
        //我的收益

            if (bean.getStatusCode() == 200) {

                //判断数据是否为空
                if (bean.getData() != null && bean.getData().size()>0) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    beiz.setVisibility(View.GONE);
                    // Page 1 covers both the first load and pull-to-refresh, so it replaces the
                    // list; higher pages append to it.
                    if (page == 1) {
                        // 清空原有的数据
                        list.clear();
                        // 把新获取的数据添加进来
                        list.addAll(bean.getData());
                    } else {
                        // 如果不是第一页，就把更新获取数据添加到后面
                        // 添加新一页的数据进来
                        list.addAll(bean.getData());
                    }

                    // setList is given the same list the adapter already holds, and
                    // notifyDataSetChanged then redraws every row.
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();

                }else {    //数据为空
                    // An empty first page means there are no rewards, so the list is replaced by
                    // the beiz placeholder; an empty later page marks the end, and the page steps
                    // back so a further load-more asks for the same number again.
                    if (page == 1) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        beiz.setVisibility(View.VISIBLE);
                        //提示无数据
                        Toast.makeText(ProfitActivity.this, "暂无数据 ", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ProfitActivity.this, "已加载全部内容了！亲", Toast.LENGTH_SHORT).show();
                        page--;
                    }
                }

            } else {
                Toast.makeText(ProfitActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                // On a failed status the page advanced by load-more is rolled back, just as in
                // error.
                if (page > 1) {
                    page--;
                }
            }

            // Runs for every response, whatever its status.
            BaseLog.i(TAG, bean.getMessage() + bean.getStatusCode());
        }

}
