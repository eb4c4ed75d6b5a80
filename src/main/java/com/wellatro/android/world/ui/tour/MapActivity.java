/*
 * Shows a travel-map screen. It asks the presenter for city detail, cat progress and simple-map
 * data, and each response callback fills the matching views. getMap rebuilds a six-cell stage grid
 * shown by JLAdapter, and getSimpleMap marks the twenty cities from addCities as before, at or
 * after the current index, then hands them to CityMap. Tapping the first grid cell whose isreward
 * is 1 requests stage data. getStageBean then re-requests map, cat and simple-map data so all
 * views refresh, showing a popup with the city name and icon that getSimpleMap stored earlier.
 */
package com.wellatro.android.world.ui.tour;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.base.BaseLog;
import com.wellatro.android.world.tool.eneity.AdvertisementBean;
import com.wellatro.android.world.tool.eneity.BonusCatBean;
import com.wellatro.android.world.tool.eneity.CatBean;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.H5Bean;
import com.wellatro.android.world.tool.eneity.JLBean;
import com.wellatro.android.world.tool.eneity.MapBean;
import com.wellatro.android.world.tool.eneity.RankingBean;
import com.wellatro.android.world.tool.eneity.SimpleMapBean;
import com.wellatro.android.world.tool.eneity.StageBean;
import com.wellatro.android.world.ui.mvp.conteract.AdvertisementConteract;
import com.wellatro.android.world.ui.mvp.presenter.AdvertisementPresenter;
import com.wellatro.android.world.ui.personal.ShareActivity;
import com.wellatro.android.world.utils.JudgeUtils;
import com.wellatro.android.world.utils.NumberFormatUtils;
import com.wellatro.android.world.utils.PopwUtil;
import com.wellatro.android.world.utils.TostUtils;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity<AdvertisementPresenter> implements AdvertisementConteract.View {
    public static final String TAG = "MapActivity";
    public TextView personalPercentage;
    public ProgressBar personalPercentages;
    public TextView mapKilometre;
    public ProgressBar mapPersonal;
    public TextView mapCurrent;
    public TextView mapLower;
    public TextView mapText;
    public RecyclerView rev;
    public ImageView imageView15;
    public ImageView buttCat;
    public JLAdapter adapter;
    /**
     * Six stage cells for the grid. The adapter is given this same list, so getMap clears and
     * refills it in place instead of replacing it.
     */
    public ArrayList<JLBean> list;
    public HorizontalScrollView scroll;
    /**
     * Holds the formatted result of JudgeUtils.wholePercent from getCat. It is parsed back to an
     * int, so the formatter has to produce plain digits here.
     */
    public String speeds;
    public int size;
    /**
     * cityIcon and cityName are set by getSimpleMap to the city at the current index and read by
     * getStageBean for its popup. They keep their previous values if the index matches no city.
     */
    public int cityIcon;
    public String cityName;

    @Override
    public void initData() {

    }

    /**
     * Looks up the platform's status_bar_height dimension by name in the android package and
     * returns its size in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen",
                "android");
        statusBarHeight = res.getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    public CityMap cityMap;
    /**
     * Cities in map order. A city's position in this list is what the simple-map index is compared
     * against.
     */
    public ArrayList<CityInfo> dataList = new ArrayList<>();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Binding has to come first, because fields used below, such as rev, are set by it.
        ButterKnife.bind(this);
        presenter.getMap("cat/cityDetail");
        presenter.getCatBean("cat/bastGoods");
        int statusBarHeight = getStatusBarHeight(this);
        View statusBarSpacer = findViewById(R.id.view);
        ViewGroup.LayoutParams layoutParams = statusBarSpacer.getLayoutParams();
        // Sizes the spacer view to the status bar height plus 5 pixels, so the content below
        // starts under the bar.
        layoutParams.height = statusBarHeight + 5;
        statusBarSpacer.setLayoutParams(layoutParams);
        list = new ArrayList<>();
        // Uses six columns, so the six stage cells built by getMap fill exactly one row.
        rev.setLayoutManager(new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false));
        adapter = new JLAdapter(list, this);
        rev.setAdapter(adapter);
        //滚动
        scroll = findViewById(R.id.HorizontalScrollView);
        cityMap = findViewById(R.id.citymap);
        // Fills dataList before the simple-map request, so its response has cities to mark.
        addCities();
        presenter.getSimpleMap("cat/simpleMap");

        // Only the first cell whose isreward is 1 can be claimed. Tapping that cell requests stage
        // data, tapping any other position shows a toast, and if no cell has isreward 1 the tap
        // does nothing. For example, with flags 0,1,1 and a tap on position 2, the loop stops at
        // index 1 and shows the toast.
        adapter.setOnItemClickListener(position -> {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIsreward() == 1) {
                    if (i == position) {
                        presenter.getStageBean("cat/city/stage");
                    } else {
                        Toast.makeText(MapActivity.this, "请先领取前方奖励", Toast.LENGTH_SHORT).show();
                    }
                    return;//跳出for循环
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted to the view's queue so the jump to the fixed x offset of 1665 pixels runs after
        // the pending layout pass.
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.scrollTo(1665, 0);
            }
        });
    }


    /**
     * Click handler that MapActivity_ViewBinding attaches to the back and butt_cat views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.butt_cat:
                // The cat button is visible only after getCat saw a value of at least 100. The
                // response to this request is handled in getBest.
                presenter.getBest("cat/best/");
                break;
        }
    }

    /**
     * Each entry has a name, a finish state starting at 0, two fractional coordinates and an icon.
     * The order of entries fixes the index used by getSimpleMap.
     */
    private void addCities() {
        dataList.add(new CityInfo("北京", 0, (float) 0.73, (float) 0.384, R.mipmap.map_bj));
        dataList.add(new CityInfo("哈尔滨", 0, (float) 0.87, (float) 0.24, R.mipmap.map_heb));
        dataList.add(new CityInfo("包头", 0, (float) 0.6224, (float) 0.354, R.mipmap.map_bt));
        dataList.add(new CityInfo("济南", 0, (float) 0.758, (float) 0.46, R.mipmap.map_jn));
        dataList.add(new CityInfo("南京", 0, (float) 0.776, (float) 0.59, R.mipmap.map_nj));
        dataList.add(new CityInfo("上海", 0, (float) 0.835, (float) 0.599, R.mipmap.map_sh));
        dataList.add(new CityInfo("杭州", 0, (float) 0.809, (float) 0.69, R.mipmap.map_hz));
        dataList.add(new CityInfo("苏州", 0, (float) 0.76, (float) 0.7, R.mipmap.map_sz));
        dataList.add(new CityInfo("台湾", 0, (float) 0.839, (float) 0.830, R.mipmap.map_tw));
        dataList.add(new CityInfo("香港", 0, (float) 0.74, (float) 0.848, R.mipmap.map_xg));
        dataList.add(new CityInfo("广州", 0, (float) 0.66, (float) 0.83, R.mipmap.map_gz));
        dataList.add(new CityInfo("长沙", 0, (float) 0.65, (float) 0.71, R.mipmap.map_cs));
        dataList.add(new CityInfo("武汉", 0, (float) 0.70, (float) 0.64, R.mipmap.map_wh));
        dataList.add(new CityInfo("开封", 0, (float) 0.664, (float) 0.520, R.mipmap.map_kf));
        dataList.add(new CityInfo("西安", 0, (float) 0.58, (float) 0.50, R.mipmap.map_xa));
        dataList.add(new CityInfo("成都", 0, (float) 0.47, (float) 0.64, R.mipmap.map_cd));
        dataList.add(new CityInfo("桂林", 0, (float) 0.582, (float) 0.84, R.mipmap.map_gl));
        dataList.add(new CityInfo("三亚", 0, (float) 0.6168, (float) 0.940, R.mipmap.map_sy));
        dataList.add(new CityInfo("西双版纳", 0, (float) 0.453, (float) 0.83, R.mipmap.map_xs));
        dataList.add(new CityInfo("拉萨", 0, (float) 0.283, (float) 0.63, R.mipmap.map_ls));
    }

    @Override
    public void getCat(CatBean bean) {
        if (bean.getStatusCode() == 200) {
            // Progress is measured against a fixed maximum of 100000000, so a value of 50000000
            // fills half the bar.
            personalPercentages.setMax(100000000);
            personalPercentages.setProgress(bean.getData());
            speeds = NumberFormatUtils.formatNumber(JudgeUtils.wholePercent(bean.getData(), 100000000));
            personalPercentage.setText("已完成" + JudgeUtils.percent(bean.getData(), 100000000) + "%");
            // The formatted text is parsed back to an int. A result of 100 or more reveals
            // buttCat; anything lower removes it from the layout.
            int percent = Integer.parseInt(speeds);
            if (percent >= 100) {
                buttCat.setVisibility(View.VISIBLE);
            } else {
                buttCat.setVisibility(View.GONE);
            }
        } else {
            TostUtils.showToastBottom(this, bean.getMessage().toString());
        }
    }

    @Override
    public void getMap(MapBean mapBean) {
        if (mapBean.getStatusCode() == 200) {
            MapBean.DataBean data = mapBean.getData();
            list.clear();
            // Stage length is the total time divided by six, using integer division. For a
            // totalTime of "600" and a currentTime of 250, each stage is 100, and 250 / 100 gives
            // 2 completed stages: cells 0 and 1 get type 1, and cells 2 to 5 get type 2.
            int stagesDone = data.getCurrentTime() / (Integer.parseInt(data.getTotalTime()) / 6);
            for (int i = 0; i < 6; i++) {
                if (i < stagesDone) {
                    list.add(new JLBean(1, 0));
                } else {
                    list.add(new JLBean(2, 0));
                }
            }
            List<MapBean.DataBean.StageRewardBean> stageReward = data.getStageReward();
            size = stageReward.size();
            // Each reward's stage is used as an index into the six cells, so it must lie between 0
            // and 5. The matching cell gets isreward 0 and the reward value.
            for (int i = 0; i < stageReward.size(); i++) {
                list.get(stageReward.get(i).getStage()).setIsreward(0);
                list.get(stageReward.get(i).getStage()).setValue(stageReward.get(i).getValue());
            }
            // setList receives the same list instance, and notifyDataSetChanged then redraws all
            // six cells.
            adapter.setList(list);
            adapter.notifyDataSetChanged();

            mapKilometre.setText(data.getTotalDistance() + "km");
            mapCurrent.setText(data.getCityName());
            mapLower.setText(JudgeUtils.nullToEmpty(data.getNextCityName()));

            // The bar uses the raw total time as its maximum, and mapText shows the same ratio as
            // a formatted percentage.
            mapPersonal.setMax(Integer.parseInt(data.getTotalTime()));
            mapPersonal.setProgress(data.getCurrentTime());
            mapText.setText("已完成" + NumberFormatUtils.formatNumber(JudgeUtils.percent(data.getCurrentTime(), Integer.parseInt(data.getTotalTime()))) + "%");
        } else {
            TostUtils.showToastBottom(this, mapBean.getMessage().toString());
        }

    }

    @Override
    public void getSimpleMap(SimpleMapBean simpleMapBean) {
        if (simpleMapBean.getStatusCode() == 200) {
            // Cities before the index get finish state 1, the city at the index gets 2, and later
            // cities get 0. With index 3, entries 0 to 2 become 1, entry 3 becomes 2, and entries
            // 4 to 19 become 0.
            int index = simpleMapBean.getData().getIndex();
            for (int i = 0; i < dataList.size(); i++) {
                if (i < index) {
                    dataList.get(i).setHasFinish(1);
                } else if (i > index) {
                    dataList.get(i).setHasFinish(0);
                } else {
                    dataList.get(i).setHasFinish(2);
                    cityName = dataList.get(i).getCityName();
                    cityIcon = dataList.get(i).getCityIcon();
                }
            }
            // CityMap receives the whole list only after every state has been set.
            cityMap.setCityList(dataList);
        } else {
            TostUtils.showToastBottom(this, simpleMapBean.getMessage().toString());
        }
    }

    @Override
    public void getAdvertisement(AdvertisementBean advertisementBean) {

    }

    @Override
    public void getRanking(RankingBean rankingBean) {

    }

    @Override
    public void getBonusCat(BonusCatBean bonusCatBean) {

    }

    @Override
    public void getBest(CurrencyBean bestGoodsBeans) {
        if (bestGoodsBeans.getStatusCode() == 200) {
            // Reloads cat progress so that getCat can update the bar and show or hide buttCat
            // again.
            presenter.getCatBean("cat/bastGoods");
            PopwUtil.showCatPopup(this);
            // The popup's OK action opens ShareActivity.
            PopwUtil.setOnOkListener(new PopwUtil.OnOkListener() {
                @Override
                public void ok() {
                    startActivity(new Intent(MapActivity.this, ShareActivity.class));
                }
            });
        } else {
            TostUtils.showToastBottom(this, bestGoodsBeans.getMessage());
        }
    }

    @Override
    public void getStageBean(StageBean stageBean) {
        if (stageBean.getStatusCode() == 200) {
            // A "routine" stage reports its reward as a percentage of 100000000 and refreshes
            // every view. Any other type shows the city popup first.
            if (stageBean.getData().getType().equals("routine")) {
                TostUtils.showToastBottom(this, "你以成功旅行了一段路程，必得分红猫进度增加" + NumberFormatUtils.formatNumber(JudgeUtils.percent(stageBean.getData().getReward(), 100000000)) + "%");
                presenter.getMap("cat/cityDetail");
                presenter.getCatBean("cat/bastGoods");
                presenter.getSimpleMap("cat/simpleMap");
            } else {
                // cityName and cityIcon come from the last simple-map response, so the popup shows
                // the city that was current before the refresh requested below.
                PopwUtil.showCityPopup(this, cityName, stageBean.getData().getNewX(), cityIcon);
                PopwUtil.setOnOkListener(new PopwUtil.OnOkListener() {
                    @Override
                    public void ok() {
                        startActivity(new Intent(MapActivity.this, ShareActivity.class));
                    }
                });
                // Sets the change flag on the shared H5Bean instance, then reloads cat, map and
                // simple-map data.
                H5Bean.get().setChange(true);
                presenter.getCatBean("cat/bastGoods");
                presenter.getMap("cat/cityDetail");
                presenter.getSimpleMap("cat/simpleMap");
            }
        } else {
            TostUtils.showToastBottom(this, stageBean.getMessage().toString());
        }
    }

    @Override
    public void error(String error) {
        BaseLog.i(TAG, error.toString());
    }

    @Override
    public int getViewId() {
        return R.layout.activity_map;
    }
}
