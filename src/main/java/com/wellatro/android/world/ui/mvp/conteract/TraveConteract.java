/*
 * Declares four Presenter requests, each taking a single string, and four View callbacks that
 * receive travel, team, profit and explain beans. The View methods also start with get, but they
 * are the receiving side.
 */
package com.wellatro.android.world.ui.mvp.conteract;

import com.wellatro.android.world.base.BasePresenter;
import com.wellatro.android.world.base.BaseView;
import com.wellatro.android.world.tool.eneity.ExplainBean;
import com.wellatro.android.world.tool.eneity.ProfitBean;
import com.wellatro.android.world.tool.eneity.TeamBean;
import com.wellatro.android.world.tool.eneity.TravelBean;

public interface TraveConteract {

    interface View extends BaseView {
        void getTravel(TravelBean travelBean);
        void getTeam(TeamBean teamBean);
        void getProfit(ProfitBean profitBean);
        void getExplain(ExplainBean explainBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getTravelBean(String s);
        void getTaemBean(String s);
        void getProfit(String s);

        void getExplain(String s);
    }
}
