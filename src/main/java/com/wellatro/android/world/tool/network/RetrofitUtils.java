package com.wellatro.android.world.tool.network;

import com.wellatro.android.world.app.App;
import com.wellatro.android.world.tool.biz.HomeService;
import com.wellatro.android.world.utils.SPUtil;

import g.b0;
import g.g0;
import g.m0.c_2;
import g.m0.f.f_2;
import g.v;
import g.y;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import k.e_2;
import k.o;
import k.q;
import k.r.a.h_2;

/**
 * Lazily created singleton that owns one shared HTTP client. Every service getter reuses that
 * client, so headers and timeouts apply to all API versions alike.
 */
public class RetrofitUtils {


    public static RetrofitUtils retrofitUtils;
    public o retrofit;
    public g.y okHttpClient;

    public RetrofitUtils() {
        try {
            // If the certificate asset cannot be opened, the stack trace is printed and
            // construction goes on without it.
            OkhttpManager.getInstance().setTrustrCertificates(App.context.getAssets().open("server.cet"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        g.y.b_2 builder = OkhttpManager.getInstance().build();
        // Adds the stored token as the Authorization header
        v interceptor = new v() {
            @Override
            public g0 intercept(v.a_2 chain) {
                b0.a_2 newBuilder = ((f_2) chain).f.c();
                String token = SPUtil.getString("token");
                // The token is read on every request, so a token saved later takes effect without
                // rebuilding the client. When the stored token is null or empty, the header is
                // left off.
                if (token != null && !token.equals("")) {
                    newBuilder.c.a("Authorization", token);
                }
                g.b0 request = newBuilder.a();
                return ((f_2) chain).a(request);
            }
        };
        builder.a(interceptor);
        v interceptor2 = new v() {
            @Override
            public g0 intercept(v.a_2 chain) {
                g.b0 request = ((f_2) chain).f.c().a();
                return ((f_2) chain).a(request);
            }
        };
        builder.e.add(interceptor2);
        // All three durations (10, 20 and 20 seconds) go on the builder before the client is built
        // from it below.
        builder.x = c_2.a("timeout", 10L, TimeUnit.SECONDS);
        builder.y_2 = c_2.a("timeout", 20L, TimeUnit.SECONDS);
        builder.z = c_2.a("timeout", 20L, TimeUnit.SECONDS);
        okHttpClient = new g.y(builder);
    }

    /**
     * The first call builds the instance, and later calls return that same one.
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

    /**
     * Builds a new service on every call and overwrites retrofit, so that field holds whichever
     * version was built last.
     */
    public HomeService getHomeService() {
        o.b_2 retrofitBuilder = new o.b_2();
        retrofitBuilder.a("https://api.travel.example/v1/");
        retrofitBuilder.a(okHttpClient);
        k.s.a.a_2 converterFactory = k.s.a.a_2.b();
        List<e_2.a_2> converterFactories = retrofitBuilder.d_4;
        q.a(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        h_2 callAdapterFactory = h_2.a();
        List<k.c_2.a_2> callAdapterFactories = retrofitBuilder.e;
        q.a(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        retrofit = retrofitBuilder.a();
        HomeService service = retrofit.a(HomeService.class);
        return service;
    }


    /**
     * Same as getHomeService except for the v2 base path.
     */
    public HomeService getHomeServicev2() {
        o.b_2 retrofitBuilder = new o.b_2();
        retrofitBuilder.a("https://api.travel.example/v2/");
        retrofitBuilder.a(okHttpClient);
        k.s.a.a_2 converterFactory = k.s.a.a_2.b();
        List<e_2.a_2> converterFactories = retrofitBuilder.d_4;
        q.a(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        h_2 callAdapterFactory = h_2.a();
        List<k.c_2.a_2> callAdapterFactories = retrofitBuilder.e;
        q.a(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        retrofit = retrofitBuilder.a();
        HomeService service = retrofit.a(HomeService.class);
        return service;
    }

    /**
     * Same as getHomeService except for the v3 base path.
     */
    public HomeService getHomeServicev3() {
        o.b_2 retrofitBuilder = new o.b_2();
        retrofitBuilder.a("https://api.travel.example/v3/");
        retrofitBuilder.a(okHttpClient);
        k.s.a.a_2 converterFactory = k.s.a.a_2.b();
        List<e_2.a_2> converterFactories = retrofitBuilder.d_4;
        q.a(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        h_2 callAdapterFactory = h_2.a();
        List<k.c_2.a_2> callAdapterFactories = retrofitBuilder.e;
        q.a(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        retrofit = retrofitBuilder.a();
        HomeService service = retrofit.a(HomeService.class);
        return service;
    }

}
