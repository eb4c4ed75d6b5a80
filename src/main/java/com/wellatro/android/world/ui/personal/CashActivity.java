/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more, asking the
 * presenter for 10 records per page. initView requests page 1, the refresh listener resets to page
 * 1, and the load-more listener asks for the next page. Each request reuses map with "current" and
 * "size". Results come back through carryRecord, which replaces the list for page 1, appends later
 * pages and switches between the list container and the empty image. carryRecord and error step
 * page back after an empty or failed later page, and the other callbacks are empty here.
 */
package com.wellatro.android.world.ui.personal;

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
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.tool.eneity.CarryBean;
import com.wellatro.android.world.tool.eneity.CarryInfoBean;
import com.wellatro.android.world.tool.eneity.CarryRecordBean;
import com.wellatro.android.world.tool.eneity.CarryWalle;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.ui.adapter.CashAdapter;
import com.wellatro.android.world.ui.mvp.conteract.CarryConteract;
import com.wellatro.android.world.ui.mvp.presenter.CarryPresenter;
import com.wellatro.android.world.utils.TostUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 提现明细
 */
public class CashActivity extends BaseActivity<CarryPresenter> implements CarryConteract.View {



    public TextView titles;
    public RecyclerView rev;
    public SmartRefreshLayout smartRefreshLayout2;
    /**
     * Image shown in place of the list when the first page has no records.
     */
    public ImageView beiz;
    /**
     * Container of the list, hidden when the first page is empty.
     */
    public ConstraintLayout constraintLayout16;
    public ImageView button_backward;
    /**
     * Page number for the record request, 1-based. Refresh resets it, load-more raises it, and
     * carryRecord and error lower it again on an empty or failed later page.
     */
    public int page = 1;
    /**
     * Request parameters sent on every record call. Both keys are rewritten before each request.
     */
    public HashMap<String, Integer> map = new HashMap<>();

    /**
     * Backing list shared with the adapter, which carryRecord clears or extends.
     */
    public ArrayList<CarryRecordBean.DataBean> list = null;
    public CashAdapter adapter;

    @Override
    public int getViewId() {
        return R.layout.activity_cash;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

             ButterKnife.bind(this);

                 titles.setText("提现明细");

                 map.put("current", page);
                 map.put("size", 10);
                 presenter.getCarryRecord(map);

                 rev.setLayoutManager(new LinearLayoutManager(CashActivity.this, RecyclerView.VERTICAL, false));
                 list = new ArrayList<>();
                 adapter = new CashAdapter(CashActivity.this, list);
                 rev.setAdapter(adapter);

                 smartRefreshLayout2.setOnRefreshListener(new OnRefreshListener() {
                     @Override
                     public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                         // The refresh indicator closes after a fixed 2000 ms delay, not when the
                         // response arrives.
                         refreshLayout.finishRefresh(2000);
                         // Resetting page before the call makes carryRecord clear the list instead
                         // of appending to it.
                         page = 1;
                         map.put("current", page);
                         map.put("size", 10);
                         presenter.getCarryRecord(map);
                     }
                 });
                 smartRefreshLayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
                     @Override
                     public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                         refreshLayout.finishLoadMore(2000);
                         // The page is advanced before the request, and carryRecord or error undoes
                         // this if the page comes back empty or fails.
                         page++;
                         map.put("current", page);
                         map.put("size", 10);
                         presenter.getCarryRecord(map);
                     }
                 });

                 // The back button is handled here directly, not through a click from the view
                 // binding.
                 button_backward.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {

                         finish();

                     }
                 });

    }


    @Override
    public void carryRecord(CarryRecordBean carryRecordBean) {

                if (carryRecordBean.getStatusCode() == 200) {
                    if (carryRecordBean.getData() != null && carryRecordBean.getData().size() >0) {
                        constraintLayout16.setVisibility(View.VISIBLE);
                        beiz.setVisibility(View.GONE);
                        // Page 1 replaces the list and later pages add to it. For example, a
                        // second page of 10 after a first page of 10 leaves 20 records.
                        if (page == 1) {
                            list.clear();
                            list.addAll(carryRecordBean.getData());
                        } else {
                            list.addAll(carryRecordBean.getData());
                        }
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty first page switches to the empty image, while an empty later
                        // page keeps the records already shown.
                        if (page == 1) {
                            constraintLayout16.setVisibility(View.GONE);
                            beiz.setVisibility(View.VISIBLE);
                            TostUtils.showToastBottom(CashActivity.this, "暂无数据 ");
                        } else {
                            TostUtils.showToastBottom(CashActivity.this, "已加载全部内容了！亲");
                            // Steps back so the next load-more asks for the same page again. For
                            // example, an empty page 3 sets page to 2, and the next pull requests
                            // 3.
                            page--;
                        }
                    }
                } else {
                    // As with an empty page, a failed later page steps page back here and in
                    // error(), so the next load-more asks for it again.
                    TostUtils.showToastBottom(CashActivity.this, carryRecordBean.getMessage());
                    if (page > 1) {
                        page--;
                    }
                }

    }

    @Override
    public void error(String message) {
        TostUtils.showToastBottom(CashActivity.this, "服务器开小差了，请稍后再试！");
        // The guard keeps page at 1 or above when the first page fails.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void carry(CarryBean carryBean) {

    }

    @Override
    public void carryInfo(CarryInfoBean carryInfoBean) {

    }

    @Override
    public void carryWalle(CarryWalle carryWalle) {

    }

    @Override
    public void transfer(CurrencyBean currencyBean) {

    }

}
