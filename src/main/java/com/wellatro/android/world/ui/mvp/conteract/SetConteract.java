package com.wellatro.android.world.ui.mvp.conteract;

import com.wellatro.android.world.base.BasePresenter;
import com.wellatro.android.world.base.BaseView;
import com.wellatro.android.world.tool.eneity.FakBean;
import com.wellatro.android.world.tool.eneity.FaqKindBean;

/**
 * getFak answers through fak and getFaqkind through faqkind, each taking one string; getFaqkind's
 * group goes back with its answer.
 */
public interface SetConteract {

    // V层的接口
    interface View extends BaseView {
        void fak(FakBean fakBean);
       void faqkind(FaqKindBean faqKindBean, int groupPosition);
    }

    // P层的接口
    interface Presenter extends BasePresenter<View> {
        void getFak(String accept);
        void getFaqkind(String accept, int groupPosition);
    }

}
