package com.wellatro.android.world;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellatro.android.world.utils.SPUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** The server stand-in for the tests: one per test class, where the app's base-URL setting points. */
public final class TestServer {

    private static ApiServer server;

    public static synchronized ApiServer get() throws IOException {
        for (int tries = 0; server == null; tries++) {
            ApiServer starting = new ApiServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
            try {
                starting.start();
                server = starting;
                // The phone trusts the stand-in's certificate, as it trusts the real server's.
                HttpsURLConnection.setDefaultSSLSocketFactory(ApiServer.tls().getSocketFactory());
            } catch (BindException e) {
                // another run on this machine holds the port: wait for it
                if (tries > 600) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException interrupted) {
                    throw new IOException(interrupted);
                }
            }
        }
        return server;
    }

    /** Call from @AfterClass. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Signs in (or up) on the stand-in and stores token and signPub as SignActivity does. */
    public static void signIn(String phone, String password) throws IOException {
        get();
        String form = "{\"machineCode\":\"test\",\"password\":\"" + password + "\",\"phoneNumber\":\"" + phone + "\"}";
        Request request = new Request.Builder()
                .url(RuntimeEnvironment.getApplication().getString(R.string.base_url) + "v1/user/mobileLogin")
                .post(RequestBody.create(MediaType.parse("application/json"), form)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            SPUtil.saveString("token", data.get("jwt").getAsString());
            SPUtil.saveString("PUT", data.get("signPub").getAsString());
        }
    }

    /** The next screen the activity started, passing over requests that open no screen of an app (permissions). */
    public static Intent nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Runs the main looper, letting the network answer, until the condition holds (or 10 s pass). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
