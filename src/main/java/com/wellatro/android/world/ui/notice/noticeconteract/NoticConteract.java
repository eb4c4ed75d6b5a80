/*
 * Declares the contract between the two sides: Presenter has four fetch methods, each taking a URL
 * string, and View has four callbacks, each taking one result bean. NoticPresenter answers
 * getPageMsgBean through pageMsg, getType through typeId, getUserMag through userMsg and getUsers
 * through users.
 */
package com.wellatro.android.world.ui.notice.noticeconteract;

import com.wellatro.android.world.base.BasePresenter;
import com.wellatro.android.world.base.BaseView;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.PageMsgBean;
import com.wellatro.android.world.tool.eneity.UserMsgBean;
import com.wellatro.android.world.tool.eneity.UserMsgsBean;

/**
 * 此类用途：MVP接口
 */

public interface NoticConteract {
    interface View extends BaseView {
        void pageMsg(PageMsgBean pageMsgBean);
        void typeId(CurrencyBean currencyBean);
        void userMsg(UserMsgBean userMsgBean);
        void users(UserMsgsBean userMsgsBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getPageMsgBean(String url);
        void getType(String url);
        void getUserMag(String url);
        void getUsers(String url);
    }
}
