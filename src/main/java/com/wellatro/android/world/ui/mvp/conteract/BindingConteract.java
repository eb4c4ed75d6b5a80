/*
 * Declares five requests that each take an AcceptJsonVO, and five View callbacks that receive the
 * parsed beans. BindingPresenter pairs getKey with KeyBean, getPjone with Phone, getRese with
 * Rese, getSms with Sms, and getResetPassword with ResetPassword.
 */
package com.wellatro.android.world.ui.mvp.conteract;

import com.wellatro.android.world.base.BasePresenter;
import com.wellatro.android.world.base.BaseView;
import com.wellatro.android.world.tool.eneity.KeyBean;
import com.wellatro.android.world.tool.eneity.PhoneBean;
import com.wellatro.android.world.tool.eneity.ReseBean;
import com.wellatro.android.world.tool.eneity.SmsBean;
import com.wellatro.android.world.tool.eneity.WeChat;
import com.wellatro.android.world.utils.Secret.AcceptJsonVO;

public interface BindingConteract {

    // V层的接口
    interface View extends BaseView {
        void KeyBean(KeyBean keyBean);
        void Phone(PhoneBean phoneBean);
        void Rese(ReseBean reseBean);
        void Sms(SmsBean smsBean);
        /**
         * Receives a WeChat bean, the same type that SignConteract's WeChat and Mobile callbacks
         * receive.
         */
        void ResetPassword(WeChat weChat);
    }

    // P层的接口
    interface Presenter extends BasePresenter<View> {
        void getKey(AcceptJsonVO acceptJsonVO);
        void getPjone(AcceptJsonVO acceptJsonVO);
        void getRese(AcceptJsonVO acceptJsonVO);
        void getSms(AcceptJsonVO acceptJsonVO);
        void getResetPassword(AcceptJsonVO acceptJsonVO);
    }

}
