/*
 * Drives four requests for the attached view through the shared home service. Two take a string
 * and return UsersBean and CatBean, one is a version check, and one sends a JSON body built from a
 * map. Each call subscribes on the IO scheduler and observes on the Android main thread, then
 * calls the view only if one is still attached. Every failure goes to the view's error method as
 * the throwable's message. The user callback also catches exceptions thrown by the view, so they
 * stay inside that callback.
 */
package com.wellatro.android.world.ui.mvp.presenter;

import com.wellatro.android.world.base.MyObserver;
import com.wellatro.android.world.tool.eneity.CatBean;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.UpdateBean;
import com.wellatro.android.world.tool.eneity.UsersBean;
import com.wellatro.android.world.tool.network.RetrofitUtils;
import com.wellatro.android.world.ui.mvp.conteract.PersonalConteract;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.Map;

public class PersonalPresonter implements PersonalConteract.Presenter {

    /**
     * Set by attach and cleared by detach; each callback reads it again when its response arrives.
     */
    public PersonalConteract.View mView;

    @Override
    public void detach() {
        // Outstanding requests still complete; only their delivery to the view is skipped.
        mView = null;
    }

    @Override
    public void attach(PersonalConteract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getUser(String str) {
        // The string is passed straight to the service, and no request body is built.
        RetrofitUtils.getInstance().getHomeService().getUser(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<UsersBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(UsersBean status) {
                        if (mView != null) {
                            try {
                                // An exception from user is printed and swallowed, and the view's
                                // error method is not called for it.
                                mView.user(status);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * system and currentVersion are passed to the service unchanged.
     */
    @Override
    public void getUpdate(String system, int currentVersion) {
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
    public void getInvitationBean(Map<Object, Object> map) {
        // Gson writes keys through their string form and values by runtime type, so a map of 5 to
        // true is sent as {"5":true}.
        String str = new Gson().toJson(map);
        // The media type names UTF-8, so RequestBody.create encodes the JSON string in UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), str);
        RetrofitUtils.getInstance().getHomeService().getInvitation(body)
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
                            mView.invitation(status);
                        }
                    }
                });
    }

    @Override
    public void getCatBean(String str) {
        // Like getUser, the string goes to the service unchanged. Unlike getUser, an exception
        // thrown by the view's getCat is not caught here.
        RetrofitUtils.getInstance().getHomeService().getCat(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<CatBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            // All four requests in this presenter share this one error method, so
                            // the message is the only clue to which request failed.
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CatBean status) {
                        if (mView != null) {
                            mView.getCat(status);
                        }
                    }
                });
    }
}
