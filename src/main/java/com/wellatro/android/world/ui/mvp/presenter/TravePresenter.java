/*
 * Presenter that fetches four kinds of data over the network (travel, team, profit and
 * explanation), each keyed by the string argument passed unchanged to the home service. Every
 * request runs on the RxJava io scheduler and delivers on the Android main thread, so view
 * callbacks always happen on the UI thread. The view is held in mView between attach and detach,
 * and each callback checks it for null, so an answer arriving after detach reaches no view. Errors
 * from all four requests go to the same view.error with the throwable's message, which can be
 * null.
 */
package com.wellatro.android.world.ui.mvp.presenter;

import com.wellatro.android.world.base.MyObserver;
import com.wellatro.android.world.tool.eneity.ExplainBean;
import com.wellatro.android.world.tool.eneity.ProfitBean;
import com.wellatro.android.world.tool.eneity.TeamBean;
import com.wellatro.android.world.tool.eneity.TravelBean;
import com.wellatro.android.world.tool.network.RetrofitUtils;
import com.wellatro.android.world.ui.mvp.conteract.TraveConteract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the travel tab, the team lists, the earnings list and the stage explanation. Each
 * request takes a path and hands its answer to the view attached when it arrives.
 */
public class TravePresenter implements TraveConteract.Presenter {

    /**
     * Set by attach and cleared by detach; read by every result and error callback on the main
     * thread.
     */
    public TraveConteract.View mView;

    @Override
    public void attach(TraveConteract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detach() {
        mView = null;
    }

    @Override
    public void getTravelBean(String s) {
        // subscribeOn moves the network call to the io scheduler; observeOn brings the result back
        // to the main thread so the view can touch its widgets.
        RetrofitUtils.getInstance().getHomeService().getTravel(s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<TravelBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // A request may outlive the screen; after detach mView is null and the
                        // error is discarded.
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TravelBean status) {
                        // The same guard applies to results: a TravelBean that arrives after
                        // detach is not delivered.
                        if (mView != null) {
                            mView.getTravel(status);
                        }
                    }
                });
    }

    @Override
    public void getTaemBean(String s) {
        // Same pipeline as getTravelBean, but the TeamBean result goes to mView.getTeam.
        RetrofitUtils.getInstance().getHomeService().getTeam(s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<TeamBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TeamBean status) {
                        if (mView != null) {
                            mView.getTeam(status);
                        }
                    }
                });
    }

    @Override
    public void getProfit(String s) {
        // Same pipeline again; the ProfitBean result goes to mView.getProfit.
        RetrofitUtils.getInstance().getHomeService().getProfit(s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<ProfitBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ProfitBean status) {
                        if (mView != null) {
                            mView.getProfit(status);
                        }
                    }
                });
    }

    @Override
    public void getExplain(String s) {
        // Same pipeline again; the ExplainBean result goes to mView.getExplain.
        RetrofitUtils.getInstance().getHomeService().getExplain(s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<ExplainBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ExplainBean status) {
                        if (mView != null) {
                            mView.getExplain(status);
                        }
                    }
                });
    }
}
