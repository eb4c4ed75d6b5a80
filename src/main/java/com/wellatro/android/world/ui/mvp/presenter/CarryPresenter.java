/*
 * Sends five requests through the shared home service and hands each parsed reply to the attached
 * view. Each method builds its arguments, runs the call on the RxJava IO scheduler, and observes
 * on the Android main thread, so view methods are called on the UI thread. Three methods turn a
 * map into a JSON request body; the other two pass a single string straight to the service. Any
 * failure reaches the view's error method as the throwable's message only. A reply is shown only
 * if a view is attached when it arrives.
 */
package com.wellatro.android.world.ui.mvp.presenter;

import com.wellatro.android.world.base.MyObserver;
import com.wellatro.android.world.tool.eneity.CarryBean;
import com.wellatro.android.world.tool.eneity.CarryInfoBean;
import com.wellatro.android.world.tool.eneity.CarryRecordBean;
import com.wellatro.android.world.tool.eneity.CarryWalle;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.network.RetrofitUtils;
import com.wellatro.android.world.ui.mvp.conteract.CarryConteract;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.Map;

public class CarryPresenter implements CarryConteract.Presenter {

    /**
     * Set by attach and cleared by detach. Every callback reads it when the response arrives, so a
     * result goes to whichever view is attached then, or nowhere.
     */
    public CarryConteract.View mView;


    @Override
    public void detach() {
        // Only the reference is cleared. Requests already sent keep running to completion, and
        // their replies are dropped by the null checks in the callbacks.
        mView = null;
    }

    @Override
    public void attach(CarryConteract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getTransferBean(Map<String, String> map) {
        // Gson writes a Map<String, String> as a flat JSON object with quoted values, so {"a":
        // "1"} is sent as {"a":"1"}.
        String str = new Gson().toJson(map);
        // The media type names UTF-8, so RequestBody.create encodes the JSON string in UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), str);
        // subscribeOn moves the network call off the caller's thread. observeOn brings both onNext
        // and onError back to the main thread before the view is touched.
        RetrofitUtils.getInstance().getHomeService().getTransfer(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<CurrencyBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // The view may be cleared by detach before the response arrives, so it is
                        // checked on every delivery.
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CurrencyBean status) {
                        if (mView != null) {
                            // The generic CurrencyBean reply goes to transfer.
                            mView.transfer(status);
                        }
                    }
                });
    }

    @Override
    public void getCarryInfoBean(String str) {
        // The string goes to the service unchanged, with no JSON wrapping.
        RetrofitUtils.getInstance().getHomeService().getCarryInfo(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<CarryInfoBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CarryInfoBean status) {
                        if (mView != null) {
                            mView.carryInfo(status);
                        }
                    }
                });
    }

    @Override
    public void getCarryBena(String str) {
        // Takes a string like getCarryInfoBean but calls a different service method, and the reply
        // goes to carry rather than carryInfo.
        RetrofitUtils.getInstance().getHomeService().getCarry(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<CarryBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CarryBean status) {
                        if (mView != null) {
                            mView.carry(status);
                        }
                    }
                });
    }

    @Override
    public void getCarryRecord(Map<String, Integer> map) {
        // With Integer values Gson writes plain numbers, so {"page": 2} is sent as {"page":2} and
        // not as a quoted string.
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), str);
        RetrofitUtils.getInstance().getHomeService().getCarryRecord(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<CarryRecordBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CarryRecordBean status) {
                        if (mView != null) {
                            mView.carryRecord(status);
                        }
                    }
                });
    }

    @Override
    public void getCarryWalle(Map<String, Integer> map) {
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), str);
        // Built the same way as getCarryRecord, but the reply is parsed as CarryWalle and
        // delivered to carryWalle.
        RetrofitUtils.getInstance().getHomeService().getCarryWalle(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<CarryWalle>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CarryWalle status) {
                        if (mView != null) {
                            mView.carryWalle(status);
                        }
                    }
                });
    }
}
