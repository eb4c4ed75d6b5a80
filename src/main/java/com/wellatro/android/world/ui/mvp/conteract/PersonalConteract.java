/*
 * Declares four View callbacks, for cat, update, invitation and user beans, and four Presenter
 * requests. Three requests take a single string, and getInvitationBean takes an Object-keyed map.
 * The invitation callback receives a CurrencyBean.
 */
package com.wellatro.android.world.ui.mvp.conteract;

import com.wellatro.android.world.base.BasePresenter;
import com.wellatro.android.world.base.BaseView;
import com.wellatro.android.world.tool.eneity.CatBean;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.UpdateBean;
import com.wellatro.android.world.tool.eneity.UsersBean;

import java.util.Map;

public interface PersonalConteract {

    // V层的接口
    interface View extends BaseView {
        void getCat(CatBean catBean);
        void update(UpdateBean updateBean);
        void invitation(CurrencyBean currencyBean);
        void user(UsersBean usersBean);
    }

    // P层的接口
    interface Presenter extends BasePresenter<View> {
        void getCatBean(String string);
        void getUpdate(String system, int currentVersion);

        void getUser(String s);

        void getInvitationBean(Map<Object, Object> map);
    }

}
