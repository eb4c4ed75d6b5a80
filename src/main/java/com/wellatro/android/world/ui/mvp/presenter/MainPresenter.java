/*
 * Runs four requests through the shared home service for the attached view. One takes an
 * AcceptJsonVO, one is a version check taking a system string and an int, and two take a single
 * string and return different notice bean types. Each call subscribes on the IO scheduler,
 * observes on the Android main thread, and checks mView before calling the view, so nothing is
 * delivered after detach. Any failure goes to the view's error method as the throwable's message.
 */
package com.wellatro.android.world.ui.mvp.presenter;

import com.wellatro.android.world.base.MyObserver;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.NoticeBean;
import com.wellatro.android.world.tool.eneity.NoticesBean;
import com.wellatro.android.world.tool.eneity.UpdateBean;
import com.wellatro.android.world.tool.network.RetrofitUtils;
import com.wellatro.android.world.ui.mvp.conteract.MianConteract;
import com.wellatro.android.world.utils.Secret.AcceptJsonVO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter implements MianConteract.Presenter {
    /**
     * Null until attach and again after detach. Each callback below reads it only when its reply
     * arrives.
     */
    public MianConteract.View mView;

    @Override
    public void attach(MianConteract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detach() {
        // Requests already in flight are not cancelled; the null checks drop their replies.
        mView = null;
    }

    @Override
    public void getPackerBean(AcceptJsonVO vo) {
        // The value object goes to the service unchanged, and the generic CurrencyBean reply goes
        // to packer.
        RetrofitUtils.getInstance().getHomeService().getPacker(vo)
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
                            mView.packer(status);
                        }
                    }
                });

    }

    @Override
    public void getUpdate(String system, int currentVersion) {
        // system and currentVersion go straight to the service, and the UpdateBean reply reaches
        // the view through update.
        RetrofitUtils.getInstance().getHomeService().getUpdate(system, currentVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<UpdateBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(UpdateBean status) {

                        if (mView != null) {
                            mView.update(status);
                        }
                    }
                });
    }

    @Override
    public void getNotices(String str) {
        // Calls the service's lower-case getnotices and delivers its NoticesBean reply to notices.
        RetrofitUtils.getInstance().getHomeService().getnotices(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<NoticesBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(NoticesBean status) {
                        if (mView != null) {
                            mView.notices(status);
                        }
                    }
                });
    }

    /**
     * The result goes to notice on the view, not notices; the two responses use different bean
     * types.
     */
    @Override
    public void getNoti(String str) {
        RetrofitUtils.getInstance().getHomeService().getNoti(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<NoticeBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Both notice requests report failures through the same error method, so
                        // the view cannot tell from the message alone which one failed.
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(NoticeBean status) {
                        if (mView != null) {
                            mView.notice(status);
                        }
                    }
                });
    }

}
