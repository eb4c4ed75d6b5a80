/*
 * Sends four requests through the shared home service for the attached view. Two take an
 * AcceptJsonVO, one takes a string, and one sends a map as a JSON body. getWeChat and getMobile
 * both parse their replies as WeChat but deliver them to different view methods, WeChat and
 * Mobile. Each request runs on the IO scheduler, is observed on the Android main thread, and
 * reaches the view only if a view is still attached. Any failure goes to the view's error method
 * as the throwable's message.
 */
package com.wellatro.android.world.ui.mvp.presenter;

import com.wellatro.android.world.base.MyObserver;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.GetStateBean;
import com.wellatro.android.world.tool.eneity.WeChat;
import com.wellatro.android.world.tool.network.RetrofitUtils;
import com.wellatro.android.world.ui.mvp.conteract.SignConteract;
import com.wellatro.android.world.utils.Secret.AcceptJsonVO;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.Map;

public class SignPresenter implements SignConteract.Presenter {

    public SignConteract.View mView;

    @Override
    public void detach() {
        // Only the reference is cleared; requests already sent still finish, and their replies are
        // then ignored.
        mView = null;
    }

    @Override
    public void attach(SignConteract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getWeChat(AcceptJsonVO vo) {
        // The value object is passed to the service without conversion.
        RetrofitUtils.getInstance().getHomeService().getWeChat(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<WeChat>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(WeChat status) {
                        if (mView != null) {
                            mView.WeChat(status);
                        }
                    }
                });

    }

    @Override
    public void getMobile(Map<String, String> map) {

        // A map of strings becomes a JSON object of strings: {"k": "v"} is sent as {"k":"v"}, and
        // an empty map is sent as {}.
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), str);

        RetrofitUtils.getInstance().getHomeService().getMobile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<WeChat>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(WeChat status) {
                        if (mView != null) {
                            // Same reply type as getWeChat, but routed to Mobile, which keeps the
                            // two replies apart in the view.
                            mView.Mobile(status);
                        }
                    }
                });
    }

    @Override
    public void getInit(String str) {
        // The string goes to the service unchanged, and the CurrencyBean reply reaches getInit.
        RetrofitUtils.getInstance().getHomeService().getInit(str)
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
                            mView.getInit(status);
                        }
                    }
                });
    }

    @Override
    public void getGetState(AcceptJsonVO vo) {
        // Sent like getWeChat, but the reply is parsed as GetStateBean and delivered to GetState.
        RetrofitUtils.getInstance().getHomeService().getGetState(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<GetStateBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GetStateBean status) {
                        if (mView != null) {
                            mView.GetState(status);
                        }
                    }
                });
    }
}
