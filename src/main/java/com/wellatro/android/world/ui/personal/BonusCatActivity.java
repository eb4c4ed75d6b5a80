/*
 * Shows a progress bar and a percentage from a CatBean, and a five-axis radar chart from a
 * BonusCatBean. initView binds the views, sets the title and requests both endpoints; their
 * answers are handled by getCat and getBonusCat. getCat makes the buttoncat image visible once the
 * whole percentage reaches 100. Tapping that image requests "cat/best/", and a successful getBest
 * shows a popup whose OK opens ShareActivity, then requests the progress again. Of the
 * AdvertisementConteract.View callbacks, only getCat, getBonusCat and getBest act.
 */
package com.wellatro.android.world.ui.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseActivity;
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
import com.wellatro.android.world.ui.start.RadarView;
import com.wellatro.android.world.ui.tour.MapActivity;
import com.wellatro.android.world.utils.JudgeUtils;
import com.wellatro.android.world.utils.NumberFormatUtils;
import com.wellatro.android.world.utils.PopwUtil;
import com.wellatro.android.world.utils.TostUtils;
import com.wellatro.android.world.utils.heartbeat.ForegroundCallbacks;

import java.util.ArrayList;
import java.util.List;

public class BonusCatActivity extends BaseActivity<AdvertisementPresenter> implements AdvertisementConteract.View {

  public TextView titles;
  public ImageView buttonBackward;
  public ImageView buttoncat;
  public TextView personalPercentage;
  public ProgressBar personalPercentages;
  /**
   * Formatted whole-percent text from the latest getCat; it is parsed back to an int to decide
   * whether buttoncat is visible.
   */
  public String speeds;
  public RadarView mChart;

  @Override
  public int getViewId() {
    return R.layout.activity_bonus_cat;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // Must run first: the view fields, titles included, stay null until it binds them through
    // BonusCatActivity_ViewBinding.
    ButterKnife.bind(this);
    titles.setText("必得全国分红猫");
    // Each callback updates only its own views, so the order in which the two answers arrive does
    // not matter.
    presenter.getCatBean("cat/bastGoods");//必得全国分红猫百分比
    presenter.getBonusCat("cat/userActive");//活跃度
  }

  @Override
  public void getCat(CatBean catBean) {
    if (catBean.getStatusCode() == 200) {
      // Progress uses a scale of 100000000, the same scale passed to JudgeUtils for the text and
      // the whole percent: a value of 50000000 fills half the bar.
      personalPercentages.setMax(Integer.parseInt("100000000"));
      personalPercentages.setProgress(catBean.getData());//设置进度
      speeds = NumberFormatUtils.formatNumber(JudgeUtils.wholePercent(catBean.getData(), 100000000));
      personalPercentage.setText(new StringBuilder("已完成")
              .append(JudgeUtils.percent(catBean.getData(), 100000000))
              .append("%").toString());
      // Shown at 100 or more and hidden otherwise; GONE also removes the image's space from the
      // layout, and a later getCat, such as the one requested after getBest, can show it again.
      if (Integer.parseInt(speeds) >= 100) {
        buttoncat.setVisibility(View.VISIBLE);
      } else {
        buttoncat.setVisibility(View.GONE);
      }

    } else {
      // Only the toast is shown; the bar, the text and buttoncat keep their previous state.
      TostUtils.showToastBottom(this, catBean.getMessage().toString());
    }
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
    if (bonusCatBean.getStatusCode()== 200) {
      // Made visible only on success, so a failed response leaves the chart as it was.
      mChart.setVisibility(View.VISIBLE);
      List<BonusCatBean.DataBean> data = bonusCatBean.getData();
      // Reads only entries 0 to 4: the list must hold at least five, and any further entries are
      // ignored.
      String [] titleNams={data.get(0).getName(),data.get(1).getName(),data.get(2).getName(),data.get(3).getName(),data.get(4).getName()};
      mChart.setTitles(titleNams);
      ArrayList<Float> values = new ArrayList<>();
      // Each axis value is capped at its max: now 12 with max 10 plots 10, while now 3 with max 10
      // plots 3.
      if (data.get(0).getNow()>=data.get(0).getMax()){
        values.add(data.get(0).getMax());
      }else {
        values.add(data.get(0).getNow());
      }
      if (data.get(1).getNow()>=data.get(1).getMax()){
        values.add(data.get(1).getMax());
      }else {
        values.add(data.get(1).getNow());
      }
      if (data.get(2).getNow()>=data.get(2).getMax()){
        values.add(data.get(2).getMax());
      }else {
        values.add(data.get(2).getNow());
      }
      if (data.get(3).getNow()>=data.get(3).getMax()){
        values.add(data.get(3).getMax());
      }else {
        values.add(data.get(3).getNow());
      }
      if (data.get(4).getNow()>=data.get(4).getMax()){
        values.add(data.get(4).getMax());
      }else {
        values.add(data.get(4).getNow());
      }
      mChart.setData(values);
      // The maxima follow the same order as the titles and values, one for each of the five
      // entries.
      mChart.setMaxValue(new Float[]{data.get(0).getMax(),data.get(1).getMax(),data.get(2).getMax(),data.get(3).getMax(),data.get(4).getMax()});
      // 画笔设置
      mChart.setValuePaintColor(getResources().getColor(R.color.text_2D9EFF));
      mChart.setStrokeWidth(3f);
      mChart.setMainPaintColor(Color.WHITE);
      mChart.setCircleRadius(3);
      mChart.setTextPaintTextSize(28);
      mChart.setInnerAlpha(166);
//      node count 等分
      mChart.setLableCount(5);
      mChart.setDrawLabels(false);
      mChart.setShowValueText(false);
      // Requests a redraw so the new data, colours and sizes appear.
      mChart.invalidate();
    } else {
      TostUtils.showToastBottom(this, bonusCatBean.getMessage().toString());
    }
  }

  @Override
  public void getBest(CurrencyBean currencyBean) {
    if (currencyBean.getStatusCode()== 200) {
      // The popup and its OK listener are set only after a successful getBest; OK opens
      // ShareActivity from this activity.
      PopwUtil.showCatPopup(this);
      PopwUtil.setOnOkListener(new PopwUtil.OnOkListener() {
        @Override
        public void ok() {
          startActivity(new Intent(BonusCatActivity.this, ShareActivity.class));
        }
      });
      // Requests the progress again so that getCat re-evaluates the bar, the text and buttoncat
      // after this success.
      presenter.getCatBean("cat/bastGoods");//必得全国分红猫百分比
    } else {
      TostUtils.showToastBottom(this, currencyBean.getMessage());
    }
  }

  @Override
  public void getAdvertisement(AdvertisementBean advertisementBean) {

  }

  @Override
  public void getMap(MapBean mapBean) {

  }

  @Override
  public void getSimpleMap(SimpleMapBean mapBean) {

  }


  /**
   * Called by the listeners in BonusCatActivity_ViewBinding; share and city open their screens
   * directly, while buttoncat only starts a request and the popup comes later from getBest.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.button_backward:
        finish();
        break;
      case R.id.share:
      {
        startActivity(new Intent(this, ShareActivity.class));
      }
      break;
      case R.id.city:
      {
        startActivity(new Intent(this, MapActivity.class));
      }
      break;
      case R.id.buttoncat:
      {
        presenter.getBest("cat/best/");

      }
      break;
      case R.id.video:
      {
        ForegroundCallbacks.get(this).gotoMain(0);
      }
      break;
    }
  }

}
