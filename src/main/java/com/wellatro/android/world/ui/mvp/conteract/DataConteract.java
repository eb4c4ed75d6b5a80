/*
 * Declares five View callbacks and five Presenter requests with mixed arguments. The arguments are
 * accept strings, a file with its signature, a system name with an integer version, and an
 * Object-keyed map. logOff receives the shared CurrencyBean rather than a bean of its own.
 */
package com.wellatro.android.world.ui.mvp.conteract;

import com.wellatro.android.world.base.BasePresenter;
import com.wellatro.android.world.base.BaseView;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.UpdateBean;
import com.wellatro.android.world.tool.eneity.UploadBean;
import com.wellatro.android.world.tool.eneity.UserInfoBean;
import com.wellatro.android.world.tool.eneity.UsersBean;

import java.io.File;
import java.util.Map;

public interface DataConteract {

    // V层的接口
    interface View extends BaseView {
        void user(UsersBean usersBean);
        void upload(UploadBean uploadBean);
        void update(UpdateBean updateBean);
        void logOff(CurrencyBean currencyBean);
        void uesrInfo(UserInfoBean uesrInfo);
    }

    // P层的接口
    interface Presenter extends BasePresenter<View> {
        void getUser(String accept);
        /**
         * Unlike the other requests, takes the file and the signed body as separate arguments.
         */
        void getUpload(File file, String sign);
        /**
         * Has the same signature as getUpdate in MianConteract and PersonalConteract, whose Views
         * also receive an UpdateBean.
         */
        void getUpdate(String system, int currentVersion);
        void getLogOffBean(String accept);
        void getUserInfo(Map<Object, Object> map);
    }

}
