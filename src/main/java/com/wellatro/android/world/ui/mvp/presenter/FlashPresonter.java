/*
 * Sends two requests, each taking an AcceptJsonVO and returning a CurrencyBean, and passes each
 * reply to the attached view's method of the same name. Both run on the IO scheduler and report
 * back on the Android main thread. A failure reaches the view's error method as its message, and
 * replies that arrive after detach are dropped.
 */
package com.wellatro.android.world.ui.mvp.presenter;

import com.wellatro.android.world.base.MyObserver;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.network.RetrofitUtils;
import com.wellatro.android.world.ui.mvp.conteract.FlashCoteract;
import com.wellatro.android.world.utils.Secret.AcceptJsonVO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FlashPresonter implements FlashCoteract.Presenter {

    /**
     * Read when each response arrives; null after detach.
     */
    public FlashCoteract.View mView;

    @Override
    public void detach() {
        // Requests in flight are not cancelled. Their callbacks see null and skip the view.
        mView = null;
    }

    @Override
    public void attach(FlashCoteract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getSystem(AcceptJsonVO vo) {
        // The value object is handed to the service as it is, and this presenter does no encoding
        // of its own.
        RetrofitUtils.getInstance().getHomeService().getSystem(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<CurrencyBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CurrencyBean status) {
                        if (mView != null) {
                            mView.getSystem(status);
                        }
                    }
                });
    }

    @Override
    public void getLogIn(AcceptJsonVO vo) {
        // Same flow as getSystem; only the service method and the view callback differ.
        RetrofitUtils.getInstance().getHomeService().getLogIn(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<CurrencyBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CurrencyBean status) {
                        if (mView != null) {
                            mView.getLogIn(status);
                        }
                    }
                });
    }
}
