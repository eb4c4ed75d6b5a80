/*
 * Displays the reward figures returned for "cat/rewardDetail" and leads on to related screens.
 * ButterKnife fills the view fields in initView, and onResume sends the request on every resume,
 * so the figures are fetched again each time the user comes back from PrivacyActivity or
 * BonusCatActivity. getAdvertisement, the callback that receives an AdvertisementBean, fills the
 * text views and the progress bar on status 200 and otherwise shows the server message as a toast;
 * the other AdvertisementConteract.View callbacks do nothing here. Clicks reach onViewClicked
 * through the listeners set in AdvertisementActivity_ViewBinding.
 */
package com.wellatro.android.world.ui.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.wellatro.android.world.ui.mvp.conteract.AdvertisementConteract;
import com.wellatro.android.world.ui.mvp.presenter.AdvertisementPresenter;
import com.wellatro.android.world.utils.JudgeUtils;
import com.wellatro.android.world.utils.NumberFormatUtils;
import com.wellatro.android.world.utils.TostUtils;
import com.wellatro.android.world.utils.Util;

/**
 * 广告分成页面
 */

public class AdvertisementActivity extends BaseActivity<AdvertisementPresenter> implements AdvertisementConteract.View {
    public static final String TAG = "AdvertisementActivity";
    public TextView advertisementMoney;
    public TextView advertisementNoly;
    public TextView advertisementNoe;
    public TextView advertisementTwo;
    public TextView advertisementThree;
    public TextView advertisementWhole;
    public TextView advertisementToday;
    public TextView advertisementCumulative;
    public ProgressBar advertisementProgress;
    public TextView advertisementText;
    /**
     * HTML template for the bonus pool: %s is replaced by the formatted amount, which
     * Html.fromHtml renders in colour #FF5C6F and three steps larger, followed by the plain 元
     * suffix.
     */
    public String poolFormat = "<font color='#FF5C6F'><big><big><big>%s</big></big></big></font>元";

    @Override
    public int getViewId() {
        return R.layout.activity_advertisement;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Fills the view fields through AdvertisementActivity_ViewBinding; every field stays null
        // until this call.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and again on every return to this screen, so the figures set in
        // getAdvertisement are fetched fresh each time.
        presenter.getAdvertisement("cat/rewardDetail");
    }

    @Override
    public void getCat(CatBean catBean) {

    }

    @Override
    public void error(String error) {

    }

    @Override
    public void getRanking(RankingBean rankingBean) {
    }

    @Override
    public void getStageBean(StageBean s) {

    }

    @Override
    public void getBonusCat(BonusCatBean bonusCatBean) {

    }

    @Override
    public void getBest(CurrencyBean currencyBean) {

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void getAdvertisement(AdvertisementBean advertisementBean) {
        // Any other status leaves every view unchanged and only shows the message as a toast.
        if (advertisementBean.getStatusCode() == 200) {
            AdvertisementBean.DataBean data = advertisementBean.getData();
            Util.boldText(advertisementMoney);
            Util.boldText(advertisementNoe);
            Util.boldText(advertisementTwo);
            Util.boldText(advertisementThree);
            advertisementToday.setText(JudgeUtils.fenToYuan(JudgeUtils.nullToEmpty(data.getCatReward())) + "元");//今日分成
            advertisementNoe.setText(JudgeUtils.emptyToZero(data.getTotalCount()));
            advertisementWhole.setText(JudgeUtils.emptyToZero(data.getUserCatCount()) + "只");
            advertisementTwo.setText(JudgeUtils.emptyToZero(data.getCurrentCount()));
            // Shows totalCount minus currentCount, with both parsed as ints: totalCount "10" and
            // currentCount "4" give "6".
            advertisementThree.setText((Integer.parseInt(data.getTotalCount()) - Integer.parseInt(data.getCurrentCount())) + "");
            // A missing pool amount is replaced by "0", so the pool is still rendered through the
            // same styled template.
            if (data.getBonusCatPool() == null) {
                advertisementMoney.setText(Html.fromHtml(String.format(poolFormat, NumberFormatUtils.formatNumber(JudgeUtils.fenToYuan("0")))));
            } else {
                advertisementMoney.setText(Html.fromHtml(String.format(poolFormat, NumberFormatUtils.formatNumber(JudgeUtils.fenToYuan(data.getBonusCatPool())))));
            }
            advertisementCumulative.setText(JudgeUtils.fenToYuan(JudgeUtils.nullToEmpty(data.getTotalCatReward())) + "元");//累计分成
            // The bar's maximum is 100000000 and catRate is placed on it as is: a catRate of
            // 25000000 fills a quarter of the bar.
            advertisementProgress.setMax(Integer.parseInt("100000000"));
            advertisementProgress.setProgress(Integer.parseInt(data.getCatRate()));//设置进度
            // The text uses the same 100000000 scale as the bar: it passes the rate and that scale
            // to JudgeUtils.percent, then formats the result and appends a % sign.
            advertisementText.setText(new StringBuilder("已完成")
                    .append(NumberFormatUtils.formatNumber(JudgeUtils.percent(Integer.parseInt(data.getCatRate()), 100000000)))
                    .append("%,由个人活跃和好友活跃两个维度总和计算。")
                    .toString()
            );
        } else {
            TostUtils.showToastBottom(this, advertisementBean.getMessage().toString());
        }
        // Logged for every response, whether or not it succeeded.
        BaseLog.i(TAG, advertisementBean.getStatusCode() + "Message=" + advertisementBean.getMessage());
    }

    @Override
    public void getMap(MapBean mapBean) {

    }

    @Override
    public void getSimpleMap(SimpleMapBean mapBean) {

    }

    /**
     * The lint check is suppressed because the switch uses R.id values as case labels; every click
     * listener in the binding class calls this method with the view that was clicked.
     */
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.advertisement_back:
                finish();
                break;
            // Both ids open PrivacyActivity with the same extra, so the two views behave
            // identically.
            case R.id.advertisement_cat:
            case R.id.advertisement_cats:
                Intent intent = new Intent(this, PrivacyActivity.class);
                intent.putExtra("jiao", "3");
                startActivity(intent);
                break;
            // Both bonus views open BonusCatActivity without extras.
            case R.id.advertisement_bonuscat:
            case R.id.advertisement_bonuscat_button:
                startActivity(new Intent(this, BonusCatActivity.class));
                break;
        }
    }
}
