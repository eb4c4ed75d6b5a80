/*
 * Declares log-in and system requests that each take an AcceptJsonVO. Their View callbacks share
 * the request names, and both receive a CurrencyBean rather than a dedicated bean.
 */
package com.wellatro.android.world.ui.mvp.conteract;

import com.wellatro.android.world.base.BasePresenter;
import com.wellatro.android.world.base.BaseView;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.utils.Secret.AcceptJsonVO;

public interface FlashCoteract {

    // V层的接口
    interface View extends BaseView {
          void getLogIn(CurrencyBean currencyBean);
          void getSystem(CurrencyBean currencyBean);
    }

    // P层的接口
    interface Presenter extends BasePresenter<View> {

        void getLogIn(AcceptJsonVO acceptJsonVO);

        void getSystem(AcceptJsonVO acceptJsonVO);
    }

}
