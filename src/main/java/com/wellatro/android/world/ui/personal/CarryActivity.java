/*
 * Shows the withdrawal screen: it binds the views, asks the presenter for the balance info and the
 * list of withdrawal options, and shows the options in a three-column grid. The presenter answers
 * through the CarryConteract.View callbacks: carry fills the grid, carryInfo fills the balance and
 * tips text, transfer reports the result of a withdrawal, and error shows a fixed toast. Tapping a
 * grid item makes it the only selected one and stores its id in selectedId. The confirm button
 * sends that id to the presenter, and the cash view opens CashActivity.
 */
package com.wellatro.android.world.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.wellatro.android.world.R;
import com.wellatro.android.world.app.App;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.base.BaseDKBanner;
import com.wellatro.android.world.base.BaseLog;
import com.wellatro.android.world.tool.eneity.CarryBean;
import com.wellatro.android.world.tool.eneity.CarryInfoBean;
import com.wellatro.android.world.tool.eneity.CarryRecordBean;
import com.wellatro.android.world.tool.eneity.CarryWalle;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.ui.adapter.MallAdapter;
import com.wellatro.android.world.ui.mvp.conteract.CarryConteract;
import com.wellatro.android.world.ui.mvp.presenter.CarryPresenter;
import com.wellatro.android.world.utils.JudgeUtils;
import com.wellatro.android.world.utils.TostUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提现
 */
public class CarryActivity extends BaseActivity<CarryPresenter> implements CarryConteract.View {


    public static final String TAG = App.class.getSimpleName();
    public TextView titles;
    public TextView balance;
    public TextView cash;
    public RecyclerView rev;
    public Button confirm;
    public TextView tips;
    public FrameLayout mBannerContainer;
    /**
     * Backing list shared with the adapter: initView creates it, carry appends server items to it,
     * and onItemClick flips their selected flags.
     */
    public ArrayList<CarryBean.DataBean.ListBean> list = null;
    public MallAdapter adapter;
    /**
     * Request parameters for the transfer call, reused across confirms, so the "value" key is
     * overwritten each time.
     */
    public HashMap<String, String> map = new HashMap<>();

    public Gson gson = new Gson();

    /**
     * Id of the grid item last tapped. It stays null until a tap, and the confirm branch of
     * onViewClicked checks it before sending.
     */
    public String selectedId;
    /**
     * Value from the server's first field, handed to the adapter. It starts as "0" and carry
     * replaces it.
     */
    public String first = "0";

    @Override
    public int getViewId() {
        return R.layout.activity_carry;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binding must come first, because it fills titles, rev, tips and the other view fields,
        // which are null until then.
        ButterKnife.bind(this);
        titles.setText("提现");
        BaseDKBanner.initBanner(mBannerContainer, this);
        // Both requests go out before the grid is set up, and their answers arrive through
        // carryInfo and carry.
        presenter.getCarryInfoBean("transfer/info");
        presenter.getCarryBena("transfer/Commodity");
        rev.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        list = new ArrayList<>();
        adapter = new MallAdapter(this, list, first);
        rev.setAdapter(adapter);
        adapter.setOnItemClickListener(new MallAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, String id, String name, String gold) {
                // Clears every other item's flag and sets the tapped one, so at most one item is
                // selected. For example, tapping position 2 of five items leaves only item 2 set
                // to true.
                for (int i = 0; i < list.size(); i++) {
                    if (i != position) {
                        list.get(i).setSinfas(false);
                    } else {
                        list.get(position).setSinfas(true);
                    }
                }
                selectedId = id;
                adapter.setList(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void carry(CarryBean carryBean) {

                if (carryBean.getStatusCode() == 200) {
                    if (carryBean.getData() != null) {
                        // Items are appended to the existing list rather than replacing it, so a
                        // repeated call adds to what the grid shows.
                        first = carryBean.getData().getFirst();
                        List<CarryBean.DataBean.ListBean> listBeans = carryBean.getData().getList();
                        list.addAll(listBeans);
                        adapter.setFirsts(first);
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-200 status leaves the grid untouched and only shows the server
                    // message.
                    TostUtils.showToastBottom(CarryActivity.this, carryBean.getMessage().toString());
                }
                BaseLog.i(TAG, carryBean.getStatusCode() + "");
    }


    @Override
    public void carryInfo(CarryInfoBean carryInfoBean) {

                // On any other status the balance and tips stay as they are, and no message is
                // shown.
                if (carryInfoBean.getStatusCode() == 200) {
                    // The balance value goes through JudgeUtils.fenToYuan before it is shown with
                    // the currency suffix.
                    balance.setText(new StringBuilder()
                            .append("当前余额：")
                            .append(JudgeUtils.fenToYuan(carryInfoBean.getData().getBalance()))
                            .append("元")
                            .toString());
                    // The service charge from the same response is placed in the second tip line
                    // as a percentage.
                    tips.setText(new StringBuilder()
                            .append("温馨提示：\n ")
                            .append("1.账户余额满足对应提现金额可申请提现 \n")
                            .append("2.每个用户每天仅可提现一次，1元以上需要收取")
                            .append(carryInfoBean.getData().getServiceCharge())
                            .append("%手续费\n ")
                            .append("3.提现金额将在审核通过后3-5个工作日内到账")
                            .toString());
                }

    }

    /**
     * Click handler that the view binding wires to the cash, confirm and back views. It branches
     * on the clicked view's id.
     */
    public void onViewClicked(View view) {

                switch (view.getId()) {
                    case R.id.cash:
                        Intent intent = new Intent(this, CashActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.confirm:
                        // Without a selected item nothing is sent, and a prompt to choose an
                        // amount is shown instead.
                        if (!TextUtils.isEmpty(selectedId)) {
                            map.put("value", selectedId);
                            presenter.getTransferBean(map);
                        } else {
                            TostUtils.showToastBottom(CarryActivity.this, "请选择提现金额");
                        }
                        break;
                    case R.id.button_backward:
                        finish();
                        break;
                }

    }

    @Override
    public void carryRecord(CarryRecordBean carryRecordBean) {

    }

    @Override
    public void carryWalle(CarryWalle carryWalle) {

    }


    @Override
    public void transfer(CurrencyBean currencyBean) {
        if (currencyBean.getStatusCode() == 200) {
            TostUtils.showToastBottom(CarryActivity.this, "提现成功，预计3-5个工作日到账");
            // Only the balance and tips are reloaded. The item list and selectedId keep their current
            // state.
            presenter.getCarryInfoBean("transfer/info");
        } else {
            TostUtils.showToastBottom(CarryActivity.this, currencyBean.getMessage());
        }

    }

    @Override
    public void error(String message) {
        // The message argument is not shown, so every failure gets the same fixed toast.
        TostUtils.showToastBottom(CarryActivity.this, "服务器开小差了，请稍后再试！");
    }


}
