/*
 * Declares four requests and four View callbacks. getWeChat and getGetState take an AcceptJsonVO,
 * getMobile takes a string map, and getInit takes an accept string. The WeChat and Mobile
 * callbacks both receive a WeChat bean.
 */
package com.wellatro.android.world.ui.mvp.conteract;

import com.wellatro.android.world.base.BasePresenter;
import com.wellatro.android.world.base.BaseView;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.GetStateBean;
import com.wellatro.android.world.tool.eneity.WeChat;
import com.wellatro.android.world.utils.Secret.AcceptJsonVO;

import java.util.Map;

public interface SignConteract {

    interface View extends BaseView {
        void WeChat(WeChat weChat);
        void Mobile(WeChat weChat);
        void GetState(GetStateBean getStateBean);
        void getInit(CurrencyBean currencyBean);

    }

    interface Presenter extends BasePresenter<View> {
        void getWeChat(AcceptJsonVO acceptJsonVO);
        void getMobile(Map<String,String> map);
        void getGetState(AcceptJsonVO acceptJsonVO);
        void getInit(String accept);

    }

}
