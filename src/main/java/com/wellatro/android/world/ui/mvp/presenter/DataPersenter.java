package com.wellatro.android.world.ui.mvp.presenter;

import com.wellatro.android.world.base.MyObserver;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.UpdateBean;
import com.wellatro.android.world.tool.eneity.UploadBean;
import com.wellatro.android.world.tool.eneity.UserInfoBean;
import com.wellatro.android.world.tool.eneity.UsersBean;
import com.wellatro.android.world.tool.network.RetrofitUtils;
import com.wellatro.android.world.ui.mvp.conteract.DataConteract;

import d.c.a.e_2;

import e.a.l.a.a_2;
import e.a.r.b_2;

import g.e0;
import g.f0;
import g.w;
import g.x;

import h.i_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Presenter for the profile data screen: user info, file upload, update check, log-off and user
 * lookup.
 */
public class DataPersenter implements DataConteract.Presenter {

    public DataConteract.View mView;


    @Override
    public void dechth() {
        mView = null;
    }

    @Override
    public void attach(DataConteract.View mView) {
        this.mView = mView;
    }

    /**
     * The map is turned into a string and sent as a JSON body.
     */
    @Override
    public void getUserInfo(Map<Object, Object> map) {
        String str = new e_2().a(map);
        f0 body = f0.a(w.b("application/json;charset=utf-8"), str);
        RetrofitUtils.getInstance().getHomeService().getUserInfo(body)
                .b(b_2.a())
                .a(a_2.a())
                .a(new MyObserver<UserInfoBean>() {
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

    /**
     * Uploads one file plus a sign string as a two-part form, file first. A null file throws
     * NullPointerException before any request is made.
     */
    @Override
    public void getUpload(File file, String str) {
        // Multipart form parts: the file first, then the "sign" field.
        String boundary = UUID.randomUUID().toString();
        w formType = x.e;
        List<x.b_2> parts = new ArrayList<>();
        // A new random boundary is made on every call, so two uploads never share one.
        i_2 boundaryBytes = i_2.c(boundary);
        w fileType = w.b("multipart/form-data");
        // Checked before the part is built, so the failure names the missing content rather than a
        // later error.
        if (file == null) {
            throw new NullPointerException("content == null");
        }
        e0 fileBody = new e0(fileType, file);
        x.b_2 filePart = x.b_2.a("file", file.getName(), fileBody);
        if (filePart == null) {
            throw new NullPointerException("part == null");
        }
        parts.add(filePart);
        // The sign field carries only the string, with no filename and no content type.
        x.b_2 signPart = x.b_2.a("sign", null, f0.a(null, str));
        if (signPart == null) {
            throw new NullPointerException("part == null");
        }
        parts.add(signPart);
        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        // Only the part list from the built multipart object is passed on. The boundary and form
        // type built above go no further than this object.
        List<x.b_2> bodyParts = new x(boundaryBytes, formType, parts).c;
        RetrofitUtils.getInstance().getHomeService().getupload(bodyParts)
                .b(b_2.a())
                .a(a_2.a())
                .a(new MyObserver<UploadBean>() {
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
        RetrofitUtils.getInstance().getHomeService().getUpdate(system, currentVersion)
                .b(b_2.a())
                .a(a_2.a())
                .a(new MyObserver<UpdateBean>() {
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
        RetrofitUtils.getInstance().getHomeService().getLogOff(str)
                .b(b_2.a())
                .a(a_2.a())
                .a(new MyObserver<CurrencyBean>() {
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
                .b(b_2.a())
                .a(a_2.a())
                .a(new MyObserver<UsersBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.error(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(UsersBean status) {
                        if (mView != null) {
                            // Any exception the view throws while showing the user is printed and
                            // goes no further, so a bad response field cannot break out of this
                            // callback.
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
