/*
 * Shows the stage table: on start it binds the views, sets the title and asks the TravePresenter
 * for "cat/stage", and the presenter answers through getExplain, which rebuilds the TableViews
 * with one row per stage. The activity implements the TraveConteract.View contract, which
 * ProfitActivity also implements, so it receives team, travel and profit callbacks too but acts
 * only on the explain result. The back button, wired by the view binding, finishes the activity.
 */
package com.wellatro.android.world.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.base.BaseLog;
import com.wellatro.android.world.tool.eneity.ExplainBean;
import com.wellatro.android.world.tool.eneity.ProfitBean;
import com.wellatro.android.world.tool.eneity.TeamBean;
import com.wellatro.android.world.tool.eneity.TravelBean;
import com.wellatro.android.world.ui.mvp.conteract.TraveConteract;
import com.wellatro.android.world.ui.mvp.presenter.TravePresenter;
import com.wellatro.android.world.utils.JudgeUtils;
import com.wellatro.android.world.utils.NumberFormatUtils;
import com.wellatro.android.world.utils.TableViews;
import com.wellatro.android.world.utils.TostUtils;

import java.util.List;

/***
 * 玩法说明
 */

public class ExplainActivity extends BaseActivity<TravePresenter> implements TraveConteract.View {


    public TextView titles;
    public ImageView buttonBackward;
    public TableViews table;
    public static final String TAG = "ExplainActivity";

    @Override
    public int getViewId() {
        return R.layout.activity_explain;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before titles or table are touched; it fills those fields from the layout and
        // routes clicks to onViewClicked.
        ButterKnife.bind(this);
        titles.setText("玩法说明");
        presenter.getExplain("cat/stage");
    }


    /**
     * Clicks on the title also arrive here through the binding and fall to the default branch, so
     * only the back button does anything.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_backward:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Failures are only logged, so whatever the table showed before stays on screen.
     */
    @Override
    public void error(String s) {
        //错误日志
        BaseLog.i(TAG, s.toString());
    }

    @Override
    public void getExplain(ExplainBean bean) {
        // Any status other than 200 shows the server message as a toast and leaves the previous
        // table untouched.
        if (bean.getStatusCode() == 200) {
            // Clearing first keeps a repeated response from piling up duplicate rows; refreshTable
            // after the loop draws the result.
            table.clearTableContents().setHeader("目标阶段", "目标收益", "倍率");
            List<ExplainBean.DataBean> data = bean.getData();
            for (int i = 0; i < data.size(); i++) {
                ExplainBean.DataBean databean = data.get(i);
                // Columns are the stage label built from the level, the maximum coin passed
                // through fenToYuan with a yuan suffix, and the formatted rate wrapped in
                // nullToEmpty before its suffix is appended.
                table.addContent("第" + databean.getLevel() + "阶段", JudgeUtils.fenToYuan(databean.getMaxCoin()) + "元", JudgeUtils.nullToEmpty(NumberFormatUtils.formatNumber(databean.getRate())) + "倍率");
            }
            table.refreshTable();
        } else {
            TostUtils.showToastBottom(ExplainActivity.this, bean.getMessage().toString());
        }
    }

    @Override
    public void getTeam(TeamBean bean) {

    }

    @Override
    public void getTravel(TravelBean bean) {

    }

    @Override
    public void getProfit(ProfitBean bean) {

    }
}
