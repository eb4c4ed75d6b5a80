/*
 * Runs eight home-service requests for the View in AdvertisementConteract, all in one pattern.
 * Each call is built from RetrofitUtils' shared home service, executed on an RxJava io thread, and
 * its result is delivered on the Android main thread. A MyObserver forwards the parsed bean to the
 * View method for that request, or forwards the throwable's message to BaseView's error. The only
 * shared state is mView, which attach and detach write and every callback reads, so attach must
 * run before any request whose answer is wanted.
 */
package com.wellatro.android.world.ui.mvp.presenter;

import com.wellatro.android.world.base.MyObserver;
import com.wellatro.android.world.tool.eneity.AdvertisementBean;
import com.wellatro.android.world.tool.eneity.BonusCatBean;
import com.wellatro.android.world.tool.eneity.CatBean;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.MapBean;
import com.wellatro.android.world.tool.eneity.RankingBean;
import com.wellatro.android.world.tool.eneity.SimpleMapBean;
import com.wellatro.android.world.tool.eneity.StageBean;
import com.wellatro.android.world.tool.network.RetrofitUtils;
import com.wellatro.android.world.ui.mvp.conteract.AdvertisementConteract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AdvertisementPresenter implements AdvertisementConteract.Presenter {
    /**
     * Set by attach and cleared by detach. Every callback below reads it again at delivery time.
     */
    public AdvertisementConteract.View mView;
    /**
     * subscribeOn(Schedulers.io()) moves the network call off the caller's thread, and
     * observeOn(AndroidSchedulers.mainThread()) brings onNext and onError back to the main thread,
     * so the View can update widgets directly. The seven methods below repeat this chain with a
     * different service call and bean type.
     */
    @Override
    public void getAdvertisement(String accept) {
        // The subscription is not kept, so detach cannot cancel this call. The null checks in the
        // callbacks are what keep a late answer away from a detached View.
        RetrofitUtils.getInstance().getHomeService()
                .getAdvertisement(accept)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<AdvertisementBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // A null mView means detach ran before the failure arrived, and the error
                        // is then dropped rather than kept for a later attach.
                        if (mView != null) {
                            // getMessage() may return null for a throwable built without a
                            // message, so error can receive null.
                            mView.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(AdvertisementBean s) {
                        // The bean is passed on as parsed, with no check of its contents here, so
                        // the View must handle whatever the server sent.
                        if (mView != null) {
                            mView.getAdvertisement(s);
                        }
                    }
                });


    }

    /**
     * Sends the accept string to getBest and answers through View.getBest with a CurrencyBean, a
     * bean type that several contracts share.
     */
    @Override
    public void getBest(String accept) {
        RetrofitUtils.getInstance().getHomeService()
                .getBest(accept)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<CurrencyBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CurrencyBean s) {
                        if (mView != null) {
                            mView.getBest(s);
                        }

                    }
                });

    }

    /**
     * Uses the same chain for the bonus-cat endpoint and delivers the BonusCatBean to
     * View.getBonusCat.
     */
    @Override
    public void getBonusCat(String accept) {
        RetrofitUtils.getInstance().getHomeService()
                .getBonusCat(accept)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BonusCatBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BonusCatBean s) {
                        if (mView != null) {
                            mView.getBonusCat(s);
                        }
                    }
                });

    }

    /**
     * The service method and the View callback are both named getCat, not getCatBean, so a search
     * for getCatBean finds only this entry point.
     */
    @Override
    public void getCatBean(String accept) {

        RetrofitUtils.getInstance().getHomeService()
                .getCat(accept)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<CatBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CatBean s) {
                        if (mView != null) {
                            mView.getCat(s);
                        }
                    }
                });

    }

    /**
     * Delivers the result as a MapBean to View.getMap; getSimpleMap below calls a separate
     * endpoint with its own bean type.
     */
    @Override
    public void getMap(String accept) {

        RetrofitUtils.getInstance().getHomeService()
                .getMap(accept)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<MapBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(MapBean t) {
                        if (mView != null) {
                            mView.getMap(t);
                        }
                    }
                });

    }

    /**
     * On failure the View gets only the message text, not the throwable itself.
     */
    @Override
    public void getRanking(String accept) {


        RetrofitUtils.getInstance().getHomeService()
                .getRanking(accept)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<RankingBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(RankingBean s) {
                        if (mView != null) {
                            mView.getRanking(s);
                        }
                    }
                });

    }

    /**
     * The service method and the View callback share the getStageBean name, unlike getCatBean
     * above.
     */
    @Override
    public void getStageBean(String accept) {

        RetrofitUtils.getInstance().getHomeService()
                .getStageBean(accept)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<StageBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(StageBean s) {
                        if (mView != null) {
                            mView.getStageBean(s);
                        }
                    }
                });

    }

    @Override
    public void getSimpleMap(String accept) {

        RetrofitUtils.getInstance().getHomeService()
                .getSimpleMap(accept)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<SimpleMapBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(SimpleMapBean s) {
                        if (mView != null) {
                            mView.getSimpleMap(s);
                        }
                    }
                });

    }


    /**
     * Keeps the View for later callbacks. The callbacks read mView when they fire, so calling
     * attach again redirects answers from in-flight requests to the new View. A request that
     * finishes while mView is still null delivers nothing.
     */
    @Override
    public void attach(AdvertisementConteract.View mView) {
        this.mView = mView;
    }

    /**
     * Only clears the reference, so this presenter no longer holds the View. Requests still
     * running complete, and the null checks drop their answers.
     */
    @Override
    public void detach() {
        this.mView = null;
    }
}
