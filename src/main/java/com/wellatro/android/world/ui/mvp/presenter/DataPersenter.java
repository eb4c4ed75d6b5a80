/*
 * Issues five requests through the shared home service and forwards each parsed reply to the
 * matching method of the attached view. One sends a JSON body built from a map, one uploads a file
 * as multipart parts, one sends a system string with a version number, and two send a single
 * string. Each call runs on the RxJava IO scheduler and is observed on the Android main thread.
 * Each callback checks mView when the reply arrives, so replies that come after detach are
 * dropped. Failures reach the view's error method as the throwable's message only.
 */
package com.wellatro.android.world.ui.mvp.presenter;

import com.wellatro.android.world.base.MyObserver;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.UpdateBean;
import com.wellatro.android.world.tool.eneity.UploadBean;
import com.wellatro.android.world.tool.eneity.UserInfoBean;
import com.wellatro.android.world.tool.eneity.UsersBean;
import com.wellatro.android.world.tool.network.RetrofitUtils;
import com.wellatro.android.world.ui.mvp.conteract.DataConteract;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DataPersenter implements DataConteract.Presenter {

    public DataConteract.View mView;


    @Override
    public void detach() {
        // Clearing the view does not cancel requests in flight. Their callbacks find null and
        // return without calling the view.
        mView = null;
    }

    @Override
    public void attach(DataConteract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getUserInfo(Map<Object, Object> map) {
        // Gson writes Map<Object, Object> keys through their string form and values by runtime
        // type, so key 1 with value "x" becomes {"1":"x"}.
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), str);
        RetrofitUtils.getInstance().getHomeService().getUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<UserInfoBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(UserInfoBean status) {
                        if (mView != null) {
                            mView.uesrInfo(status);
                        }
                    }
                });
    }

    @Override
    public void getUpload(File file, String sign) {
        // Multipart form parts: the file first, then the "sign" field.
        String boundary = UUID.randomUUID().toString();
        MediaType fileType = MediaType.parse("multipart/form-data");
        // The check runs before any body is built, so a null file fails at the call with this
        // exception and no request is sent.
        if (file == null) {
            throw new NullPointerException("content == null");
        }
        // OkHttp reads the file's contents when the request body is written out, not at this
        // point.
        RequestBody fileBody = RequestBody.create(fileType, file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        // sign is sent as a plain form field with no filename and no media type, so this part
        // carries no Content-Type header.
        MultipartBody.Part signPart = MultipartBody.Part.createFormData("sign", null, RequestBody.create(null, sign));
        // Only the part list from the built multipart object is passed on. The boundary and form
        // type go no further than this object.
        List<MultipartBody.Part> bodyParts = new MultipartBody.Builder(boundary).setType(MultipartBody.FORM).addPart(filePart).addPart(signPart).build().parts();
        RetrofitUtils.getInstance().getHomeService().getupload(bodyParts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<UploadBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(UploadBean status) {
                        if (mView != null) {
                            mView.upload(status);
                        }
                    }
                });

    }

    @Override
    public void getUpdate(String system, int currentVersion) {
        // Both arguments go to the service unchanged, and the UpdateBean reply is delivered to
        // update.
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
    public void getLogOffBean(String str) {
        // The string is the only argument, and the generic CurrencyBean reply goes to logOff.
        RetrofitUtils.getInstance().getHomeService().getLogOff(str)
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
                            mView.logOff(status);
                        }
                    }
                });

    }

    @Override
    public void getUser(String str) {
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
                            // An exception thrown by the view's user handler is caught and printed
                            // here, so it goes no further than this callback, and error is not
                            // called for it.
                            try {
                                mView.user(status);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
