/*
 * Declares the contract between a View and a Presenter for eight home-service requests. The
 * Presenter sends an accept string. AdvertisementPresenter answers through the View method of the
 * matching name with the parsed bean, or through BaseView's error when the call fails.
 */
package com.wellatro.android.world.ui.mvp.conteract;

import com.wellatro.android.world.base.BasePresenter;
import com.wellatro.android.world.base.BaseView;
import com.wellatro.android.world.tool.eneity.AdvertisementBean;
import com.wellatro.android.world.tool.eneity.BonusCatBean;
import com.wellatro.android.world.tool.eneity.CatBean;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.MapBean;
import com.wellatro.android.world.tool.eneity.RankingBean;
import com.wellatro.android.world.tool.eneity.SimpleMapBean;
import com.wellatro.android.world.tool.eneity.StageBean;

public interface AdvertisementConteract {

    // V层的接口
    interface View extends BaseView {
        void getAdvertisement(AdvertisementBean advertisementBean);
        void getBest(CurrencyBean currencyBean);
        void getBonusCat(BonusCatBean bonusCatBean);
        void getCat(CatBean catBean);
        void getMap(MapBean mapBean);
        void getRanking(RankingBean rankingBean);
        void getStageBean(StageBean stageBean);
        void getSimpleMap(SimpleMapBean simpleMapBean);


    }

    // P层的接口
    interface Presenter extends BasePresenter<View> {
        void getAdvertisement(String accept);
        void getBest(String accept);
        void getBonusCat(String accept);
        /**
         * AdvertisementPresenter answers this request through View.getCat, not through a method
         * named getCatBean.
         */
        void getCatBean(String accept);
        void getMap(String accept);
        void getRanking(String accept);
        void getStageBean(String accept);
        void getSimpleMap(String accept);
    }
}
