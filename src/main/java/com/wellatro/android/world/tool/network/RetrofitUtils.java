/*
 * Builds one shared OkHttp client and hands out Retrofit proxies for HomeService on three
 * versioned base paths. getInstance creates the single instance lazily. Its constructor loads a
 * certificate asset into OkhttpManager, adds an interceptor that copies the stored token into an
 * Authorization header, and sets timeouts. Each getHomeService variant builds a new Retrofit over
 * that same client. App.context must be set before the first getInstance call.
 */
package com.wellatro.android.world.tool.network;

import com.wellatro.android.world.R;
import com.wellatro.android.world.app.App;
import com.wellatro.android.world.tool.biz.HomeService;
import com.wellatro.android.world.utils.SPUtil;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {


    /**
     * volatile guarantees that other threads see the instance only after its constructor has
     * finished. The unlocked first null check in getInstance relies on this.
     */
    public static volatile RetrofitUtils retrofitUtils;
    /**
     * Overwritten by every getHomeService call, so it holds whichever Retrofit was built last.
     */
    public Retrofit retrofit;
    public OkHttpClient okHttpClient;

    public RetrofitUtils() {
        try {
            // If the asset cannot be opened, the IOException is only printed and the client is
            // still built.
            OkhttpManager.getInstance().setTrustedCertificates(App.context.getAssets().open("server.cet"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        OkHttpClient.Builder builder = OkhttpManager.getInstance().newBuilder();
        // Adds the stored token as the Authorization header
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request.Builder newBuilder = chain.request().newBuilder();
                // Read on every request, so a token saved or cleared later takes effect without
                // rebuilding the client.
                String token = SPUtil.getString("token");
                // A null or empty token sends the request with no Authorization header rather than
                // an empty one.
                if (token != null && !token.equals("")) {
                    newBuilder.addHeader("Authorization", token);
                }
                Request request = newBuilder.build();
                return chain.proceed(request);
            }
        };
        builder.addInterceptor(interceptor);
        Interceptor interceptor2 = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request().newBuilder().build();
                return chain.proceed(request);
            }
        };
        // interceptors().add appends to the same list that addInterceptor uses, so the token
        // interceptor runs first.
        builder.interceptors().add(interceptor2);
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.writeTimeout(20L, TimeUnit.SECONDS);
        okHttpClient = builder.build();
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating one.
     */
    public static RetrofitUtils getInstance() {

        if (retrofitUtils == null) {
            synchronized (RetrofitUtils.class) {
                if (retrofitUtils == null) {
                    retrofitUtils = new RetrofitUtils();
                }
            }
        }
        return retrofitUtils;
    }

    public HomeService getHomeService() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires a base URL ending in "/". The suffix supplies that, but base_url must
        // also end in "/", or "v1/" joins the last segment ("api" becomes "apiv1/").
        retrofitBuilder.baseUrl(App.context.getString(R.string.base_url) + "v1/");
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = retrofitBuilder.build();
        return retrofit.create(HomeService.class);
    }


    public HomeService getHomeServicev2() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(App.context.getString(R.string.base_url) + "v2/");
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = retrofitBuilder.build();
        return retrofit.create(HomeService.class);
    }

    public HomeService getHomeServicev3() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(App.context.getString(R.string.base_url) + "v3/");
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = retrofitBuilder.build();
        return retrofit.create(HomeService.class);
    }

}
