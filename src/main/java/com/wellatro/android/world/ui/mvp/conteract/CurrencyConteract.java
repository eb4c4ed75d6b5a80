/*
 * Declares a View and a Presenter that add nothing to BaseView and BasePresenter, so only the
 * inherited members apply.
 */
package com.wellatro.android.world.ui.mvp.conteract;

import com.wellatro.android.world.base.BasePresenter;
import com.wellatro.android.world.base.BaseView;

public interface CurrencyConteract {


    // V层的接口
    interface View extends BaseView {

    }

    // P层的接口
    interface Presenter extends BasePresenter<View> {

    }

}
