/*
 * Shows a paged ranking list in a RecyclerView with pull-to-refresh and load-more. Both gestures
 * call presenter.getRanking with a path built from the shared page counter, and the presenter
 * answers through getRanking or error. getRanking either replaces the list (page 1) or appends to
 * it (later pages), while empty, non-200 or failed replies move page back one step.
 * ButterKnife.bind in initView must run before the views are used, and it also routes the back and
 * share buttons to onViewClicked.
 */
package com.wellatro.android.world.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.base.BaseLog;
import com.wellatro.android.world.tool.eneity.AdvertisementBean;
import com.wellatro.android.world.tool.eneity.BonusCatBean;
import com.wellatro.android.world.tool.eneity.CatBean;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.MapBean;
import com.wellatro.android.world.tool.eneity.RankingBean;
import com.wellatro.android.world.tool.eneity.SimpleMapBean;
import com.wellatro.android.world.tool.eneity.StageBean;
import com.wellatro.android.world.ui.adapter.RankingAdapter;
import com.wellatro.android.world.ui.mvp.conteract.AdvertisementConteract;
import com.wellatro.android.world.ui.mvp.presenter.AdvertisementPresenter;
import com.wellatro.android.world.utils.TostUtils;

import util.text.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class RankingActivity extends BaseActivity<AdvertisementPresenter> implements AdvertisementConteract.View {


    /**
     * Filled by RankingActivity_ViewBinding when ButterKnife.bind runs in initView.
     */
    public RecyclerView rankingRev;
    public SmartRefreshLayout rankingSmart;
    public RankingAdapter adapter;
    /**
     * Last page requested: refresh sets it to 1, load-more raises it before asking, and getRanking
     * or error lower it again when a page beyond 1 brings nothing, so it only stays raised after
     * rows arrive.
     */
    public int page = 1;  //列表页数


    /**
     * Rows shown on screen; the same object is given to the adapter, and getRanking clears it on
     * page 1 and appends to it on later pages.
     */
    public ArrayList<RankingBean.DataBean> list=null;
    public  static final String TAG = "RankingActivity";


    @Override
    public int getViewId() {
        return R.layout.activity_ranking;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must come first: it fills rankingRev and rankingSmart, which are used just below, and
        // hooks the back and share buttons to onViewClicked.
        ButterKnife.bind(this);
        // Page 1 is written out literally. It matches what refresh builds when page is 1.
        presenter.getRanking("cat/rank/1");  //网络请求


        rankingRev.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list=new ArrayList<>();
        //创建适配器，将数据传入到适配器
        adapter = new RankingAdapter(this, list);
        //将适配器设置到RecyclerView上
        rankingRev.setAdapter(adapter);
        //下拉刷新
        rankingSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The header closes after 1500 ms whatever the reply does; the rows themselves are
                // only replaced when getRanking sees page 1.
                refreshlayout.finishRefresh(1500);
                page = 1;
                // With page reset to 1 the path is "cat/rank/1", the same path initView requests.
                presenter.getRanking(StringUtil.newBuilder("cat/rank/").append(page).toString());



            }
        });

        //上拉加载
        rankingSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1500);
                // page is raised before the request, so from page 2 the call asks for
                // "cat/rank/3"; if that comes back empty or fails, getRanking or error bring page
                // back to 2.
                page++;
                presenter.getRanking(StringUtil.newBuilder("cat/rank/").append(page).toString());

            }
        });

    }


    @Override
    public void getAdvertisement(AdvertisementBean advertisementBean) {

    }

    @Override
    public void getRanking(RankingBean rankingBean) {
        // On a non-200 status, the server message is shown and page steps back, as in error(). A
        // 200 with null or empty data is treated as no more rows.
        if(rankingBean.getStatusCode()==200){
        if (rankingBean.getData() != null&&rankingBean.getData().size()>0) {
            //当列表页数 为1时，说明属于下拉刷新，就清空列表并放入新数据；
            //若不是1，就说明属于上拉加载，新数据就插入到列表末尾；
            if (page==1) {
                list.clear();
                list.addAll(rankingBean.getData());
            } else {
                list.addAll(rankingBean.getData());
            }
            // The adapter gets the same list object back, then notifyDataSetChanged redraws every
            // row instead of only the appended ones.
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        } else {
            //没有数据时提示，上拉加载的列表页数 -1

                if (page == 1) {
                    Toast.makeText(this, "暂无数据 ", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "已加载全部内容了！亲", Toast.LENGTH_SHORT).show();
                    // Steps the page back so the next load-more asks again for the same number.
                    // For example, if page 3 comes back empty, page returns to 2 and the next
                    // request is page 3 again.
                    page--;
                }
        }}else{
            TostUtils.showToastBottom(this,rankingBean.getMessage().toString());
            if (page > 1) {
                page--;
            }
        }
        // Runs for every reply, including the non-200 branch, logging message followed by status
        // code.
        BaseLog.i(TAG,""+rankingBean.getMessage()+rankingBean.getStatusCode());
    }

    @Override
    public void getSimpleMap(SimpleMapBean simpleMapBean) {

    }

    @Override
    public void getMap(MapBean mapBean) {

    }

    @Override
    public void getCat(CatBean catBean) {

    }

    @Override
    public void getStageBean(StageBean stageBean) {

    }

    @Override
    public void getBonusCat(BonusCatBean bonusCatBean) {

    }

    @Override
    public void getBest(CurrencyBean currencyBean) {

    }

    @Override
    public void error(String e) {
        // A failed load-more steps page back, so the next one asks for the same page again.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Reached through the debouncing listeners set in RankingActivity_ViewBinding; the back button
     * closes this screen and the ranking button opens ShareActivity on top of it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ranking_back:
                finish();
                break;
            case R.id.ranking_button:
                Intent intent=new Intent(RankingActivity.this,ShareActivity.class);
                startActivity(intent);
                break;
        }
    }

}
