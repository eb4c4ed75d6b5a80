/*
 * Fetches two kinds of results by string through the shared home service and passes them to the
 * attached view. Each request runs on the IO scheduler and its reply is delivered on the Android
 * main thread. The second request also carries a group position that is never sent to the service
 * but is handed back with the reply. A failure in either request goes to the view's error method
 * as its message. Nothing is delivered once detach has cleared the view.
 */
package com.wellatro.android.world.ui.mvp.presenter;

import com.wellatro.android.world.base.MyObserver;
import com.wellatro.android.world.tool.eneity.FakBean;
import com.wellatro.android.world.tool.eneity.FaqKindBean;
import com.wellatro.android.world.tool.network.RetrofitUtils;
import com.wellatro.android.world.ui.mvp.conteract.SetConteract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SetPresenter implements SetConteract.Presenter {

    public SetConteract.View mView;

    @Override
    public void detach() {
        // In-flight requests are not cancelled; their callbacks see null and skip the view.
        mView = null;
    }

    @Override
    public void attach(SetConteract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getFak(String str) {
        RetrofitUtils.getInstance().getHomeService().getFak(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<FakBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(FakBean status) {
                        if (mView != null) {
                            mView.fak(status);
                        }
                    }
                });
    }

    @Override
    public void getFaqkind(String str, int groupPosition) {
        RetrofitUtils.getInstance().getHomeService().getFaqkind(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<FaqKindBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(FaqKindBean status) {
                        if (mView != null) {
                            // groupPosition is captured when the request starts. Two requests for
                            // groups 0 and 3 each get back their own value, even if the replies
                            // arrive out of order.
                            mView.faqkind(status, groupPosition);
                        }
                    }
                });
    }

}
