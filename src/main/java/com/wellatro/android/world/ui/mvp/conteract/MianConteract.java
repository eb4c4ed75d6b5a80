/*
 * Declares four Presenter requests and four View callbacks. The requests take an accept string,
 * except getUpdate, which takes a system name and an integer version, and getPackerBean, which
 * takes an AcceptJsonVO. The update callback receives an UpdateBean, and packer receives the
 * shared CurrencyBean.
 */
package com.wellatro.android.world.ui.mvp.conteract;

import com.wellatro.android.world.base.BasePresenter;
import com.wellatro.android.world.base.BaseView;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.NoticeBean;
import com.wellatro.android.world.tool.eneity.NoticesBean;
import com.wellatro.android.world.tool.eneity.UpdateBean;
import com.wellatro.android.world.utils.Secret.AcceptJsonVO;

/**
 * getNoti answers through notice, getPackerBean through packer, and getNotices through notices.
 */
public interface MianConteract {

    // V层的接口
    interface View extends BaseView {

        void notice(NoticeBean noticeBean);

        void update(UpdateBean updateBean);

        void packer(CurrencyBean packerBean);

        void notices(NoticesBean noticesBean);
    }

    // P层的接口
    interface Presenter extends BasePresenter<View> {

        void getNoti(String accept);

        void getUpdate(String system, int currentVersion);

        void getPackerBean(AcceptJsonVO acceptJsonVO);

        void getNotices(String accept);
    }

}
