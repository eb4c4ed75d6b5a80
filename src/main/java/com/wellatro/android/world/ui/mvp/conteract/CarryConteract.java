/*
 * Declares a View with five callbacks for transfer, wallet, record and carry beans, and a
 * Presenter with five requests whose arguments differ in shape. getTransferBean takes string
 * values, getCarryWalle and getCarryRecord take integer values, and the other two take one accept
 * string. A caller must therefore build the matching map type.
 */
package com.wellatro.android.world.ui.mvp.conteract;

import com.wellatro.android.world.base.BasePresenter;
import com.wellatro.android.world.base.BaseView;
import com.wellatro.android.world.tool.eneity.CarryBean;
import com.wellatro.android.world.tool.eneity.CarryInfoBean;
import com.wellatro.android.world.tool.eneity.CarryRecordBean;
import com.wellatro.android.world.tool.eneity.CarryWalle;
import com.wellatro.android.world.tool.eneity.CurrencyBean;

import java.util.Map;

public interface CarryConteract {


    // V层的接口
    interface View extends BaseView {
        void transfer(CurrencyBean currencyBean);
        void carryWalle(CarryWalle carryWalle);
        void carryRecord(CarryRecordBean carryRecordBean);
        void carry(CarryBean carryBean);
        void carryInfo(CarryInfoBean carryInfoBean);
    }

    // P层的接口
    interface Presenter extends BasePresenter<View> {
        void getTransferBean(Map<String,String> map);
        void getCarryWalle(Map<String,Integer> map);
        void getCarryRecord(Map<String,Integer> map);
        void getCarryBena(String accept);
        void getCarryInfoBean(String accept);
    }

}
