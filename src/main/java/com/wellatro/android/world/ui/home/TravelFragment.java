/*
 * Shows the user's current travel stage, its unlock progress, friend reward totals and an inviter
 * card, all filled from a TravelBean that the presenter delivers to getTravel. initView binds the
 * layout views into the public fields and asks the presenter for "cat/travelTeam" data. The
 * buttom_banner tap repeats that request to refresh the screen. onClick either opens other screens
 * or builds a centred explanation popup, which dims the host window while open and restores it on
 * dismiss. onDestroyView releases the bindings, so the view fields must not be used after it.
 */
package com.wellatro.android.world.ui.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseFragment;
import com.wellatro.android.world.base.BaseLog;
import com.wellatro.android.world.tool.eneity.ExplainBean;
import com.wellatro.android.world.tool.eneity.ProfitBean;
import com.wellatro.android.world.tool.eneity.ReleAdapterBase;
import com.wellatro.android.world.tool.eneity.TeamBean;
import com.wellatro.android.world.tool.eneity.TravelBean;
import com.wellatro.android.world.ui.mvp.conteract.TraveConteract;
import com.wellatro.android.world.ui.mvp.presenter.TravePresenter;
import com.wellatro.android.world.ui.personal.ExplainActivity;
import com.wellatro.android.world.ui.personal.ProfitActivity;
import com.wellatro.android.world.ui.personal.ShareActivity;
import com.wellatro.android.world.ui.personal.TeamActivity;
import com.wellatro.android.world.ui.sign.SignActivity;
import com.wellatro.android.world.utils.DetailsAdapter;
import com.wellatro.android.world.utils.JudgeUtils;
import com.wellatro.android.world.utils.NumberFormatUtils;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.utils.TostUtils;
import com.wellatro.android.world.utils.Util;

import java.util.ArrayList;

/**
 * Only getTravel and error do work among the contract callbacks; the profit, team and explain
 * callbacks are empty, so any such result reaching this screen is ignored.
 */
public class TravelFragment extends BaseFragment<TravePresenter> implements TraveConteract.View, View.OnClickListener {


    /**
     * These public fields are filled by TravelFragment_ViewBinding from layout IDs; they are null
     * before initView binds them and null again after onDestroyView unbinds.
     */
    public View imagee;
    public TextView traveNumber;
    public RecyclerView traveNumbera;
    public ImageView traveNumbes;
    public Button traveButon;
    public TextView traveRule;
    public TextView traveIncome;
    public TextView traveIncomea;
    public ProgressBar myuserExpprogas;
    public TextView traveIncoms;
    public TextView traveFriend;
    public TextView traveFrienda;
    public TextView traveFriendb;
    public TextView traveFriendc;
    public ConstraintLayout traveConts;
    public ImageView traveImage;
    public TextView traveText;
    public TextView traveIncomeb;
    public ConstraintLayout user;
    public Unbinder unbinder;
    /**
     * Holds the most recently built popup; each explanation tap replaces it, and the OK handler
     * dismisses whichever popup this field points to at that moment.
     */
    public PopupWindow popupWindow;

    /**
     * 高亮金额格式
     */
    public String highlightAmountFormat = "<font color='#FF5C6F'><big><big><big>%s</big></big></big></font>元";
    /**
     * 灰色金额格式
     */
    public String greyAmountFormat = "<font color='#333333'><big><big><big>%s</big></big></big></font>元";
    /**
     * 好友头像列表数据
     */
    public ArrayList<ReleAdapterBase> releAdapterBases = null;
    /**
     * 日志
     */
    public static final String TAG = "TravelFragment";

    //弹窗
    public TextView mText, popupTitle;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        // Binding must come before this request so the fields exist when getTravel writes to them;
        // getTravel also clears releAdapterBases, so the result must arrive after the list below
        // is created.
        mPresenter.getTravelBean("cat/travelTeam");
        releAdapterBases = new ArrayList<>();
    }

    @Override
    public void loadData() {

    }

    /**
     * 旅行
     *
     * @param travelBean 旅行方案
     */
    @Override
    public void getTravel(TravelBean travelBean) {
        //200成功，403
        if (travelBean.getStatusCode() == 200) {
            //获取到data
            TravelBean.DataBean data = travelBean.getData();
            //重要信息加粗
            Util.boldText(traveIncome);
            Util.boldText(traveIncomea);
            Util.boldText(traveFrienda);
            Util.boldText(traveFriendb);
            Util.boldText(traveFriendc);
            // Builds the stage label from the stage number and rate; for example, stage 2 with
            // rate 1.5 gives 第2阶段*1.5倍加速.
            traveIncomeb.setText(new StringBuilder("第").append(data.getCurrentStage()).append("阶段*").append(data.getStageRate()).append("倍加速").toString());
            //当前阶段目标
            traveIncomea.setText(Html.fromHtml(String.format(greyAmountFormat, JudgeUtils.fenToYuan(data.getStageMax()))));
            //当前阶段
            traveIncome.setText(Html.fromHtml(String.format(highlightAmountFormat, JudgeUtils.fenToYuan(data.getStageCount()))));
            //解锁进度
            traveIncoms.setText(new StringBuilder("已解锁").append(NumberFormatUtils.formatNumber(JudgeUtils.percent(Integer.parseInt(data.getStageCount()), Integer.parseInt(data.getStageMax())))).append("%，解锁后").append(JudgeUtils.fenToYuan(data.getStageMax())).append("元现金将自动存入钱包").toString());
            //进度条
            myuserExpprogas.setMax(Integer.parseInt(data.getStageMax()));
            // Both count and max must parse as whole numbers, or Integer.parseInt throws
            // NumberFormatException; with count "250" and max "1000" the bar is a quarter full.
            myuserExpprogas.setProgress(Integer.parseInt(data.getStageCount()));
            //几倍加速中
            traveFriend.setText(data.getStageRate() + "倍加速中");
            //清空发小数据
            releAdapterBases.clear();
            //获取好友个数，不等于0表示存在好友
            if (!data.getUserCount().equals("0")) {
                // Each picture string in userPic becomes one ReleAdapterBase entry, so the strip
                // shows one avatar per picture, in list order.
                ArrayList<String> userPic = data.getUserPic();
                for (int i = 0; i < userPic.size(); i++) {
                    releAdapterBases.add(new ReleAdapterBase(userPic.get(i)));

                }
                // A fresh horizontal layout manager and adapter are attached on every successful
                // result; the list was cleared just before, so repeated refreshes do not duplicate
                // avatars.
                traveNumbera.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

                //发小适配器
                DetailsAdapter travelAdapter = new DetailsAdapter(getActivity(), releAdapterBases);
                traveNumbera.setAdapter(travelAdapter);

                // The highlighted line shows the sum of both reward fields; friend reward "30"
                // plus spread reward "20" passes "50" to fenToYuan. The sum is done in int, so
                // both fields must be numeric strings. With a friend count of "0" the else branch
                // prints 0 in every format, because %s turns the int 0 into "0".
                traveFrienda.setText(Html.fromHtml(String.format(highlightAmountFormat, JudgeUtils.fenToYuan("" + (Integer.parseInt(data.getSpreadFriendReward()) + Integer.parseInt(data.getFriendReward()))))));
                //二级
                traveFriendb.setText(Html.fromHtml(String.format(greyAmountFormat, JudgeUtils.fenToYuan(data.getFriendReward()))));
                //三级
                traveFriendc.setText(Html.fromHtml(String.format(greyAmountFormat, JudgeUtils.fenToYuan(data.getSpreadFriendReward()))));


            } else {
                //0个好友
                traveFrienda.setText(Html.fromHtml(String.format(highlightAmountFormat, 0)));
                //二级
                traveFriendb.setText(Html.fromHtml(String.format(greyAmountFormat, 0)));
                //三级
                traveFriendc.setText(Html.fromHtml(String.format(greyAmountFormat, 0)));

            }

            // The friend count is shown exactly as received, zero included.
            traveNumber.setText(new StringBuilder("好友人数：").append(data.getUserCount()).toString());

            // The inviter card appears only when the result names an inviter; otherwise the whole
            // user layout is hidden, so an inviter from an earlier refresh does not stay on
            // screen.
            if (data.getInviter() != null) {
                traveText.setText(new StringBuilder("Ta邀请了").append(data.getInviter().getCount()).append("人，累计收益").append(JudgeUtils.nullToEmpty(JudgeUtils.fenToYuan(data.getInviter().getReward()))).append("元").toString());
                Glide
                        .with(this)
                        .load(new StringBuilder("http://").append(data.getInviter().getUserPic()).toString())
                        //加载圆形
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(traveImage);
                user.setVisibility(View.VISIBLE);
            } else {
                user.setVisibility(View.GONE);
            }
        } else if (travelBean.getStatusCode() == 403) {
            //跳转登录界面

            SPUtil.saveString("token", "");
            // A 403 clears the saved token, then opens SignActivity with extra ints set to "2" and
            // finishes the host activity, so back does not return here.
            Intent intent = new Intent(getActivity(), SignActivity.class);
            intent.putExtra("ints", "2");
            startActivity(intent);
            getActivity().finish();
        } else {
            // Any other status shows the message as a toast; prefixing "" turns a null message
            // into the text "null" instead of failing.
            TostUtils.showToastBottom(getActivity(), "" + travelBean.getMessage());
        }

        // Every result is logged with its status code and message, whichever branch ran.
        BaseLog.i(TAG, "" + travelBean.getStatusCode() + "message" + travelBean.getMessage());

    }



    //提示弹窗
    private void setPopupWindowLand() {
        // Because null is passed as the parent, the layout's root params are ignored, and the
        // PopupWindow sizes it to full width and content height instead.
        View popLayout = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_tishiwen, null);
        //MATCH_PARENT
        popupWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as back. The background drawable lets
        // touches outside close it, which also fires the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(popLayout, Gravity.CENTER, 0, 0);
        // The OK button is wired here because the binder does not see popup views. mText and popupTitle
        // are reassigned on every call, and callers fill them after this returns.
        popLayout.findViewById(R.id.popupwindowname_ok).setOnClickListener(this);
        mText = popLayout.findViewById(R.id.popopwindow_name);
        popupTitle = popLayout.findViewById(R.id.textase);
        // Dims the host window to 0.4 opacity; both poponDismissListener and the OK handler set it
        // back to 1.
        backgroundAlpha(0.4f);
    }

    @Override
    public void getProfit(ProfitBean profitBean) {

    }

    @Override
    public void getTeam(TeamBean teamBean) {

    }

    @Override
    public void getExplain(ExplainBean explainBean) {

    }

    @Override
    public void error(String t) {
        // Errors are only logged, so a failed request leaves the previous values on screen.
        BaseLog.i(TAG, t.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound fields and click listeners and throws if called twice, so it
        // must run once for each bind made in initView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // IDs arrive through the click listeners that TravelFragment_ViewBinding attaches.
        switch (view.getId()) {
            case R.id.popupwindowname_ok:
                // Dismissing also fires poponDismissListener, which sets the same alpha again.
                popupWindow.dismiss();
                backgroundAlpha(1);
                break;
            case R.id.button_asd:
                // The popup must be built first, because popupTitle and mText are only assigned inside
                // it.
                setPopupWindowLand();
                popupTitle.setText("当前阶段总收益说明");
                mText.setText(getActivity().getString(R.string.trave_incomes));
                break;
            case R.id.button_ad:
                setPopupWindowLand();
                popupTitle.setText("阶段目标说明");
                mText.setText(getActivity().getString(R.string.trave_incomeb));
                break;
            // Re-sends the same request, so getTravel redraws every section.
            case R.id.buttom_banner:
                mPresenter.getTravelBean("cat/travelTeam");
                break;
            //邀请好友二级
            case R.id.advertisement_noe:
            case R.id.advertisement_two:
            case R.id.advertisement_three:
            // The two stage amount views share the ProfitActivity target with the friend reward
            // lines above.
            case R.id.trave_income:
            case R.id.trave_incomea:
                startActivity(new Intent(getActivity(), ProfitActivity.class));
                break;
            //我的团队
            case R.id.trave_team:
                startActivity(new Intent(getActivity(), TeamActivity.class));
                break;
            case R.id.trave_rule:
                startActivity(new Intent(getActivity(), ExplainActivity.class));
                break;
            case R.id.trave_buton:
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
        }
    }

    /**
     * 设置窗口背景透明度
     */
    private void backgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window, so everything behind the popup fades;
        // the fragment must be attached to an activity when this runs.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Restores full window opacity whenever the popup closes, including closes not made through
     * the OK button.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


}
