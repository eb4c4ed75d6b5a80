/*
 * Sends the five account requests in BindingConteract, each with its payload wrapped in an
 * AcceptJsonVO. Each call runs on an RxJava io thread and its result is delivered on the Android
 * main thread. Four requests go to RetrofitUtils' home service, and getResetPassword goes to
 * getHomeServicev2. Answers reach the View only while mView is set between attach and detach, and
 * failures reach BaseView's error as the throwable's message.
 */
package com.wellatro.android.world.ui.mvp.presenter;

import com.wellatro.android.world.base.MyObserver;
import com.wellatro.android.world.tool.eneity.KeyBean;
import com.wellatro.android.world.tool.eneity.PhoneBean;
import com.wellatro.android.world.tool.eneity.ReseBean;
import com.wellatro.android.world.tool.eneity.SmsBean;
import com.wellatro.android.world.tool.eneity.WeChat;
import com.wellatro.android.world.tool.network.RetrofitUtils;
import com.wellatro.android.world.ui.mvp.conteract.BindingConteract;
import com.wellatro.android.world.utils.Secret.AcceptJsonVO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindingPresenter implements BindingConteract.Presenter {
    /**
     * Each callback reads this at delivery time, so a response that arrives after detach finds
     * null and is dropped. The subscriptions themselves are neither kept nor cancelled.
     */
    public BindingConteract.View mView;

    /**
     * Must run before a request if its answer should reach the View. A second call changes where
     * pending answers go.
     */
    @Override
    public void attach(BindingConteract.View mView) {
        this.mView = mView;
    }

    /**
     * Clears the View only; requests already in flight still finish.
     */
    @Override
    public void detach() {
        this.mView = null;
    }


    /**
     * Calls the service method getKeyBean and sends the KeyBean answer to the View callback named
     * KeyBean.
     */
    @Override
    public void getKey(AcceptJsonVO acceptJsonVO) {

        RetrofitUtils.getInstance().getHomeService().getKeyBean(acceptJsonVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<KeyBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(KeyBean keyBean) {
                        if (mView != null) {
                            mView.KeyBean(keyBean);
                        }
                    }
                });
    }

    /**
     * Calls the service's getphoneBean and answers through Phone; only this presenter method
     * carries the getPjone name.
     */
    @Override
    public void getPjone(AcceptJsonVO acceptJsonVO) {
        RetrofitUtils.getInstance().getHomeService().getphoneBean(acceptJsonVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<PhoneBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(PhoneBean phoneBean) {
                        if (mView != null) {
                            mView.Phone(phoneBean);
                        }
                    }
                });


    }

    @Override
    public void getRese(AcceptJsonVO acceptJsonVO) {

        RetrofitUtils.getInstance().getHomeService().getRese(acceptJsonVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<ReseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ReseBean reseBean) {
                        if (mView != null) {
                            mView.Rese(reseBean);
                        }
                    }
                });
    }

    /**
     * Sends the SMS result to View.Sms; on failure, a message, possibly null, goes to error
     * instead.
     */
    @Override
    public void getSms(AcceptJsonVO acceptJsonVO) {

        RetrofitUtils.getInstance().getHomeService().getSms(acceptJsonVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<SmsBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(SmsBean smsBean) {
                        if (mView != null) {
                            mView.Sms(smsBean);
                        }
                    }
                });
    }

    /**
     * The only request here built on getHomeServicev2 rather than getHomeService. Its answer is a
     * WeChat bean, delivered through ResetPassword.
     */
    @Override
    public void getResetPassword(AcceptJsonVO acceptJsonVO) {

        RetrofitUtils.getInstance().getHomeServicev2().getResetPassword(acceptJsonVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<WeChat>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(WeChat weChat) {
                        if (mView != null) {
                            mView.ResetPassword(weChat);
                        }
                    }
                });

    }
}
