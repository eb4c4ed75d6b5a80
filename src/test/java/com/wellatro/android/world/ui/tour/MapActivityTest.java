/*
 * Robolectric tests of the travel map screen: loading a stretch and its six reward stages,
 * claiming stages in order, arriving at the next city, and filling and claiming the bonus cat. The
 * last three tests check how server data maps to stage slots, city states and adapter row types.
 * End-to-end tests sign in and open MapActivity through openMap, then tap rows and read the
 * resulting toasts through toastAfter and claim. As the assertions show, a slot state of 0 means
 * claimed, 1 claimable and 2 not yet reached. The mapping tests feed parsed JSON straight into
 * getMap and getSimpleMap, with no server involved.
 */
package com.wellatro.android.world.ui.tour;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.wellatro.android.world.R;
import com.wellatro.android.world.TestServer;
import com.wellatro.android.world.tool.eneity.H5Bean;
import com.wellatro.android.world.tool.eneity.JLBean;
import com.wellatro.android.world.tool.eneity.MapBean;
import com.wellatro.android.world.tool.eneity.SimpleMapBean;
import com.wellatro.android.world.ui.personal.ShareActivity;
import com.wellatro.android.world.utils.PopwUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    /** ButterKnife's bound clicks stay off until a main-looper post runs: let it run before the looper is reset. */
    @After
    public void letBoundClicksOnAgain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MapActivity openMap(String phone) throws Exception {
        TestServer.signIn(phone, "abc12345");
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Each part of the condition is loaded in the background. A non-null row 5 means all six
        // rows are laid out, so later row lookups find their views.
        assertTrue(TestServer.await(() -> map.list.size() == 6 && map.cityName != null
                && map.personalPercentage.getText().length() > 0 && row(map, 5) != null));
        return map;
    }

    static View row(MapActivity map, int position) {
        RecyclerView.ViewHolder holder = map.rev.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and
        // this passes that null on.
        return holder == null ? null : holder.itemView;
    }

    static List<Integer> slots(MapActivity map) {
        List<Integer> slots = new ArrayList<>();
        // Collects each stage's getIsreward in list order; these are the lists the tests compare.
        for (JLBean bean : map.list) {
            slots.add(bean.getIsreward());
        }
        return slots;
    }

    static String toastAfter(Runnable tap) throws Exception {
        // Resetting first keeps an earlier toast from being read as this tap's. The await result
        // is ignored, so null comes back if no toast appears.
        ShadowToast.reset();
        tap.run();
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps slot i (claimable) and waits until the reload shows it claimed. */
    static String claim(MapActivity map, int i) throws Exception {
        String toast = toastAfter(() -> row(map, i).performClick());
        // A claimed row shows its reward in the mome view, so finding that view marks the rebind
        // after the reload.
        assertTrue(TestServer.await(() -> map.list.get(i).getIsreward() == 0 && row(map, i).findViewById(R.id.mome) != null));
        return toast;
    }

    @Test
    public void mapShowsTheStretchAndTheCitiesAndClaimsStagesInOrder() throws Exception {
        MapActivity map = openMap("13600000001");
        // The server's stretch is 1230 km and already fully travelled, while the bonus cat stands
        // at 12.5%.
        assertEquals("1230km", map.mapKilometre.getText().toString());
        assertEquals("北京", map.mapCurrent.getText().toString());
        assertEquals("哈尔滨", map.mapLower.getText().toString());
        assertEquals("已完成100%", map.mapText.getText().toString());
        assertEquals("已完成12.5%", map.personalPercentage.getText().toString());
        assertEquals(map.dataList, map.cityMap.cityList);
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 1), slots(map));

        // Row 3 cannot be claimed while row 0 is unclaimed, because stages are claimed in order.
        assertEquals("请先领取前方奖励", toastAfter(() -> row(map, 3).performClick()));
        // Claiming stage 0 adds 5%, which takes 12.5% to the 17.5% awaited below.
        assertEquals("你以成功旅行了一段路程，必得分红猫进度增加5%", claim(map, 0));
        assertEquals(Arrays.asList(0, 1, 1, 1, 1, 1), slots(map));
        assertEquals("+5%", ((TextView) row(map, 0).findViewById(R.id.mome)).getText().toString());
        // On a row already claimed, the button only shows a toast.
        assertEquals("已领取过奖励", toastAfter(() -> row(map, 0).findViewById(R.id.button).performClick()));
        assertTrue(TestServer.await(() -> map.personalPercentage.getText().toString().equals("已完成17.5%")));
    }

    @Test
    public void theLastStageArrivesInTheNextCityAndAFullCatIsClaimed() throws Exception {
        // The flag lives in a shared singleton; resetting it lets the later assert show that
        // arriving set it.
        H5Bean.get().setChange(false);
        MapActivity map = openMap("13600000002");
        for (int i = 0; i < 5; i++) {
            claim(map, i);
        }
        // The sixth claim completes the stretch: the user moves on to the next city, the city
        // popup opens and the list reloads.
        row(map, 5).performClick();
        assertTrue(TestServer.await(() -> PopwUtil.popupWindow != null && PopwUtil.popupWindow.isShowing()
                && map.mapCurrent.getText().toString().equals("哈尔滨") && row(map, 5) != null));
        View city = PopwUtil.popupWindow.getContentView();
        assertEquals("恭喜到达哈尔滨", ((TextView) city.findViewById(R.id.popw_city_name)).getText().toString());
        assertEquals("必得分红猫进度增加30%", ((TextView) city.findViewById(R.id.popw_city_reward)).getText().toString());
        assertTrue(H5Bean.get().getChange());
        city.findViewById(R.id.popw_city_ok).performClick();
        assertEquals(ShareActivity.class.getName(), TestServer.nextScreen(map).getComponent().getClassName());

        // The next stretch: 25 minutes of its hour travelled, two stages reached.
        assertEquals("包头", map.mapLower.getText().toString());
        // Stages 0 and 1 are reached and claimable; stages 2 to 5 are not yet reached.
        assertEquals(Arrays.asList(1, 1, 2, 2, 2, 2), slots(map));
        assertEquals("未达到领取阶段", toastAfter(() -> row(map, 5).findViewById(R.id.comels).performClick()));
        // The city just left is marked finished (1).
        assertEquals(1, map.cityMap.cityList.get(1).getHasFinish());

        // 12.5% + 90% fills the bonus cat.
        assertEquals("已完成100.0%", map.personalPercentage.getText().toString());
        assertEquals(View.VISIBLE, map.buttCat.getVisibility());
        // Clearing the static popup lets the await tell the cat popup apart from the city popup
        // left in it.
        PopwUtil.popupWindow = null;
        map.buttCat.performClick();
        // Claiming the cat hides its button and resets the percentage to 0.0%.
        assertTrue(TestServer.await(() -> PopwUtil.popupWindow != null && map.buttCat.getVisibility() == View.GONE));
        assertEquals("已完成0.0%", map.personalPercentage.getText().toString());
        PopwUtil.popupWindow.getContentView().findViewById(R.id.popw_cat_ok).performClick();
        assertEquals(ShareActivity.class.getName(), TestServer.nextScreen(map).getComponent().getClassName());
    }

    @Test
    public void stageSlotsComeFromTheTimeTravelledAndTheClaimedStages() throws Exception {
        // Built without signing in; getMap is called directly below.
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        Gson gson = new Gson();
        // The total time stays at 600; the claimed-stage list and currentTime change from call to
        // call.
        String detail = "{statusCode:200,data:{totalTime:'600',totalDistance:300,cityName:'a',stageReward:%s,currentTime:%d}}";
        map.getMap(gson.fromJson(String.format(detail, "[{stage:0,value:5000000}]", 250), MapBean.class));
        // Each stage takes a sixth of totalTime. 250 of 600 gives 250·6/600 = 2.5, so stages 0 and
        // 1 are reached, and stage 0 is claimed with its value copied into the slot. 250/600 =
        // 0.41666… shows as 41.66%, cut off rather than rounded.
        assertEquals(Arrays.asList(0, 1, 2, 2, 2, 2), slots(map));
        assertEquals(5000000, map.list.get(0).getValue());
        assertEquals("已完成41.66%", map.mapText.getText().toString());
        map.getMap(gson.fromJson(String.format(detail, "[]", 99), MapBean.class));
        // 99·6/600 = 0.99 reaches no stage.
        assertEquals(Arrays.asList(2, 2, 2, 2, 2, 2), slots(map));
        map.getMap(gson.fromJson(String.format(detail, "[{stage:4,value:1}]", 600), MapBean.class));
        // 600 reaches all six stages. Only stage 4 is claimed, so claims in the data need not
        // follow the order.
        assertEquals(Arrays.asList(1, 1, 1, 1, 0, 1), slots(map));
    }

    @Test
    public void cityStatesComeFromTheIndex() throws Exception {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        Gson gson = new Gson();
        map.getSimpleMap(gson.fromJson("{statusCode:200,data:{index:3}}", SimpleMapBean.class));
        List<Integer> states = new ArrayList<>();
        for (CityInfo city : map.cityMap.cityList) {
            states.add(city.getHasFinish());
        }
        // Index 3 marks cities 0 to 2 finished (1), city 3 current (2) and the rest 0, and takes
        // the name and icon from city 3.
        assertEquals(Arrays.asList(1, 1, 1, 2, 0, 0), states.subList(0, 6));
        assertEquals("济南", map.cityName);
        assertEquals(R.mipmap.map_jn, map.cityIcon);
        // Index 20 marks city 19 finished and leaves cityName as it was.
        map.getSimpleMap(gson.fromJson("{statusCode:200,data:{index:20}}", SimpleMapBean.class));
        assertEquals(1, map.dataList.get(19).getHasFinish());
        assertEquals("济南", map.cityName);
    }

    @Test
    public void rowTypesFollowTheSlotState() {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        ArrayList<JLBean> list = new ArrayList<>(Arrays.asList(new JLBean(0, 1234567), new JLBean(1, 0), new JLBean(2, 0)));
        JLAdapter adapter = new JLAdapter(list, map);
        // A plain FrameLayout serves as parent, so holders can be built and bound without a
        // RecyclerView.
        FrameLayout parent = new FrameLayout(map);
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(clicked::add);
        RecyclerView.ViewHolder[] holders = new RecyclerView.ViewHolder[3];
        for (int i = 0; i < 3; i++) {
            holders[i] = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holders[i], i);
        }
        // 1234567 out of 100000000 is 1.234567%, shown with two decimals.
        assertEquals("+1.23%", ((JLAdapter.ViewHolder) holders[0]).mome.getText().toString());
        assertTrue(holders[1] instanceof JLAdapter.ViewHolder1);
        assertTrue(holders[2] instanceof JLAdapter.ViewHolder2);
        // Tapping the claimable row reports its position, 1.
        holders[1].itemView.performClick();
        assertEquals(Arrays.asList(1), clicked);
    }
}
