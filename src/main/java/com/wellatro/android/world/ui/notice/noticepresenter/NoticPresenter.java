/*
 * Turns each fetch call into one request on the service returned by
 * RetrofitUtils.getInstance().getHomeService() and hands the parsed result, or the failure
 * message, to whatever view is attached. attach stores the view and detach clears it. All four
 * fetch methods follow one pattern: send the request on an IO thread, deliver on the Android main
 * thread, then forward onNext to the matching View callback and onError to error. The view is read
 * when the response arrives, not when the request starts, so a view attached after a request
 * begins still gets its answer.
 */
package com.wellatro.android.world.ui.notice.noticepresenter;

import com.wellatro.android.world.base.MyObserver;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.PageMsgBean;
import com.wellatro.android.world.tool.eneity.UserMsgBean;
import com.wellatro.android.world.tool.eneity.UserMsgsBean;
import com.wellatro.android.world.tool.network.RetrofitUtils;
import com.wellatro.android.world.ui.notice.noticeconteract.NoticConteract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 此类用途：presenter
 */

public class NoticPresenter implements NoticConteract.Presenter {
    /**
     * Set by attach and cleared by detach. Every callback checks it for null, so a response that
     * arrives after detach is dropped instead of reaching a detached view.
     */
    public NoticConteract.View mView;
    /**
     * Replaces any view attached earlier; responses still in flight go to this new view, because
     * each callback reads mView only when it fires.
     */
    @Override
    public void attach(NoticConteract.View view) {
        mView=view;
    }

    /**
     * Only clears mView; this method does nothing to requests that have already started.
     */
    @Override
    public void detach() {
      mView=null;
    }

    @Override
    public void getPageMsgBean(String url) {
        // subscribeOn runs the request on an RxJava IO thread, and observeOn moves onError and
        // onNext to the Android main thread, which is where Android requires view changes to
        // happen.
        RetrofitUtils.getInstance().getHomeService().getPageMag(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<PageMsgBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // getMessage returns null for an exception built without a message, so
                            // error can receive null.
                            mView.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(PageMsgBean bean) {
                        if (mView != null) {
                            // The bean is forwarded as received, and no status code is checked
                            // here, so any status handling is left to the view.
                            mView.pageMsg(bean);
                        }
                    }
                });
    }

    @Override
    public void getType(String url) {
        // A successful response goes to typeId; a failure goes to error, as in getPageMsgBean.
        RetrofitUtils.getInstance().getHomeService().getTypeId(url)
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
                    public void onNext(CurrencyBean bean) {
                        if (mView != null) {
                            mView.typeId(bean);
                        }
                    }
                });
    }

    @Override
    public void getUserMag(String url) {
        // A successful response goes to userMsg; a failure goes to error.
        RetrofitUtils.getInstance().getHomeService().getUserMag(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<UserMsgBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(UserMsgBean bean) {
                        if (mView != null) {
                            mView.userMsg(bean);
                        }
                    }
                });
    }

    @Override
    public void getUsers(String url) {
        // A successful response goes to users; a failure goes to error. Each call starts its own
        // request, so repeated calls can answer out of order.
        RetrofitUtils.getInstance().getHomeService().getUsers(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<UserMsgsBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(UserMsgsBean bean) {
                        if (mView != null) {
                            mView.users(bean);
                        }
                    }
                });
    }
}
