// Stand-in for the app's server (the real one cannot be had here): a small HTTP server on
// 127.0.0.1 that answers the HomeService calls from state kept in memory for the run, seeded
// from data.json beside it, and over HTTPS on a second port for the update package (certificate in
// tls.p12 beside it). Run by the tests and the start command.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import com.wellatro.android.world.utils.Secret.AesEncryption;

import data.codec.params.ParamSorter;

/**
 * Start with {@code new ApiServer(port).start()}, the port being the one of the app's
 * {@code base_url} setting. Every answer is {@code {"statusCode","message","data"}}; calls that need
 * a user answer 403 when the Authorization header holds no token handed out by a sign-in.
 */
public class ApiServer {

    /** One signed-in account. */
    static class User {
        String phone;
        String password;
        String token;
        KeyPair keys;
        String invitationCode;
        String userName;
        String gender;
        String portraitUri;
        JsonArray birthday;
        String inviter;
        int catProgress;
        int stage;
        int stageCount;
        boolean catInited;
        String wechatNickName;
        boolean loggedOff;
        long travelStart;
        int cityIndex;
        int stagesClaimed;
        int stagesClaimedTotal;
        int bonusCats;
        Set<String> announcements = new HashSet<>();
        User invitedBy;
        /** When this user bound the inviter's code. */
        long invitedAt;
    }

    final int port;
    final JsonObject data;
    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Map<String, User> usersByPhone = new HashMap<>();
    final Map<String, User> usersByToken = new HashMap<>();
    /** The calls of one part of the app, each in its own file; a call it does not know answers null. */
    interface Calls {
        Object route(String call, String body, Map<String, String> query, User user) throws GeneralSecurityException;
    }

    final List<Calls> areas = new ArrayList<>();
    final MoneyCalls money;
    HttpServer server;
    /** The update package's host: the same calls over TLS, on a port of its own. */
    HttpsServer files;
    volatile String lastBody;
    /** The bytes of the request being answered (multipart uploads carry binary parts). */
    byte[] rawBody;

    public ApiServer(int port) {
        this.port = port;
        InputStream in = ApiServer.class.getResourceAsStream("data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        money = new MoneyCalls(this);
        areas.add(money);
        areas.add(new MessageCalls(this));
        areas.add(new AccountCalls(this));
        areas.add(new GameCalls(this));
        areas.add(new ProfileCalls(this));
        areas.add(new HomeCalls(this));
        // The accounts held from the start (their earnings are in "wallet").
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            newUser(account.get("phone").getAsString(), account.get("password").getAsString()).userName = account.get("userName").getAsString();
        }
    }

    /** The answer to a call that needs a signed-in user when there is none. */
    Map<String, Object> denied() {
        return answer(403, "登录已失效，请重新登录", null);
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        files = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.setHttpsConfigurator(new HttpsConfigurator(tls()));
        files.createContext("/", this::handle);
        files.start();
    }

    public void stop() {
        server.stop(0);
        files.stop(0);
    }

    /** TLS with the stand-in's own certificate (tls.p12, for 127.0.0.1): the server's side, and what a client trusts. */
    public static SSLContext tls() throws IOException {
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(ApiServer.class.getResourceAsStream("tls.p12"), "standin".toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, "standin".toCharArray());
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(store);
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The JSON text of the last signed body this server decrypted. */
    public String getLastBody() {
        return lastBody;
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        rawBody = exchange.getRequestBody().readAllBytes();
        String body = new String(rawBody, StandardCharsets.UTF_8);
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        User user = usersByToken.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        Object answer;
        try {
            answer = route(exchange.getRequestMethod() + " " + path, body, query, user);
        } catch (GeneralSecurityException e) {
            answer = answer(400, "签名或数据无效", null);
        }
        int httpStatus = 200;
        if (answer == null) {
            httpStatus = 404;
            answer = answer(404, "no such call: " + path, null);
        }
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream" : "application/json;charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to one call, or null when there is no such call. */
    Object route(String call, String body, Map<String, String> query, User user) throws GeneralSecurityException {
        switch (call) {
            case "POST /v1/system":
                // Sent from the splash before sign-in (fabu.sign): read, nothing to keep.
                readBody(body);
                return answer(200, "success", null);
            case "POST /v1/user/mobileLogin":
                return mobileLogin(gson.fromJson(body, JsonObject.class));
            case "GET /v1/version/update":
                JsonObject update = data.getAsJsonObject("update");
                if (Integer.parseInt(query.get("version")) >= update.get("versionCode").getAsInt()) {
                    return answer(200, "已是最新版本", null);
                }
                Map<String, Object> latest = new LinkedHashMap<>();
                latest.put("forceUpdate", update.get("forceUpdate").getAsBoolean());
                latest.put("link", "127.0.0.1:" + files.getAddress().getPort() + "/" + update.get("link").getAsString());
                latest.put("versionName", update.get("versionName").getAsString());
                latest.put("versionIntroduce", update.get("versionIntroduce").getAsString());
                return answer(200, "success", latest);
            default:
                break;
        }
        for (Calls calls : areas) {
            Object answer = calls.route(call, body, query, user);
            if (answer != null) {
                return answer;
            }
        }
        // Every other call needs a signed-in user.
        if (user == null) {
            return denied();
        }
        switch (call) {
            case "POST /v1/user/logIn":
                readSigned(body, user);
                return answer(200, "success", null);
            case "POST /v1/user/packer":
                readSigned(body, user);
                return answer(200, "success", user.invitationCode);
            case "GET /v1/cat/init":
                user.catInited = true;
                return answer(200, "success", null);
            case "GET /v1/user/detail":
                return answer(200, "success", detail(user));
            case "GET /v1/cat/bastGoods":
                return answer(200, "success", user.catProgress);
            case "GET /v1/cat/travelTeam":
                return answer(200, "success", travel(user));
            default:
                return null;
        }
    }

    Object mobileLogin(JsonObject form) {
        String phone = form.get("phoneNumber").getAsString();
        String password = form.get("password").getAsString();
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = newUser(phone, password);
        } else if (user.loggedOff) {
            return answer(400, "该账号已注销", null);
        } else if (!user.password.equals(password)) {
            return answer(400, "手机号或密码错误", null);
        }
        return answer(200, "success", signIn(user));
    }

    /** Hands the user a new token, as a sign-in does, and answers with it and the user's signPub. */
    Map<String, Object> signIn(User user) {
        usersByToken.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        Map<String, Object> signIn = new LinkedHashMap<>();
        signIn.put("jwt", user.token);
        signIn.put("signPub", Base64.getEncoder().encodeToString(keys(user).getPublic().getEncoded()));
        return signIn;
    }

    User newUser(String phone, String password) {
        JsonObject start = data.getAsJsonObject("newUser");
        User user = new User();
        user.phone = phone;
        user.password = password;
        user.invitationCode = String.valueOf(100001 + usersByPhone.size());
        user.userName = start.get("userName").getAsString() + phone.substring(phone.length() - 4);
        user.gender = start.get("gender").getAsString();
        user.portraitUri = start.get("portraitUri").getAsString();
        user.birthday = start.getAsJsonArray("birthday");
        user.catProgress = start.get("catProgress").getAsInt();
        user.stage = start.get("stage").getAsInt();
        user.stageCount = start.get("stageCount").getAsInt();
        usersByPhone.put(phone, user);
        return user;
    }

    /** The key pair whose public half a sign-in hands out as signPub, made at the user's first sign-in. */
    KeyPair keys(User user) {
        if (user.keys == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                user.keys = generator.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return user.keys;
    }

    /** Every account held, each once (a WeChat account with a bound phone is kept under both), oldest first. */
    List<User> accounts() {
        List<User> accounts = new ArrayList<>(new HashSet<>(usersByPhone.values()));
        accounts.sort(Comparator.comparing((User account) -> account.invitationCode));
        return accounts;
    }

    /**
     * The user's team at one level, in the order they bound their codes: 1 the users who bound the
     * user's invitation code, 2 the users those invited, 3 the users invited by level 2.
     */
    List<User> team(User user, int level) {
        List<User> members = new ArrayList<>();
        for (User account : accounts()) {
            User above = account.invitedBy;
            for (int i = 1; i < level && above != null; i++) {
                above = above.invitedBy;
            }
            if (above == user) {
                members.add(account);
            }
        }
        members.sort(Comparator.comparingLong((User member) -> member.invitedAt));
        return members;
    }

    /** What a member at this level of the team brings in: data.json's "teamShare" percent of the member's earnings, in fen. */
    long contribution(User member, int level) {
        return money.earnings(member) * data.getAsJsonArray("teamShare").get(level - 1).getAsInt() / 100;
    }

    Map<String, Object> detail(User user) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("portraitUri", user.portraitUri);
        detail.put("userName", user.userName);
        detail.put("gender", user.gender);
        detail.put("mobileNum", user.phone == null ? "0" : user.phone);
        detail.put("wechatNickName", user.wechatNickName);
        detail.put("invitationCode", user.invitationCode);
        detail.put("inviter", user.inviter);
        detail.put("birthday", user.birthday);
        return detail;
    }

    /** The travel tab: the user's stage, and the user's team (level 1 = invited directly) with what it brings in. */
    Map<String, Object> travel(User user) {
        JsonObject stage = data.getAsJsonArray("stages").get(user.stage - 1).getAsJsonObject();
        long friendReward = 0;
        long spreadFriendReward = 0;
        int userCount = 0;
        List<String> pictures = new ArrayList<>();
        for (int level = 1; level <= 3; level++) {
            for (User member : team(user, level)) {
                userCount++;
                if (level == 1) {
                    friendReward += contribution(member, level);
                    pictures.add(member.portraitUri);
                } else {
                    spreadFriendReward += contribution(member, level);
                }
            }
        }
        Map<String, Object> travel = new LinkedHashMap<>();
        travel.put("spreadFriendReward", String.valueOf(spreadFriendReward));
        travel.put("friendReward", String.valueOf(friendReward));
        travel.put("userCount", String.valueOf(userCount));
        travel.put("stageRate", stage.get("rate").getAsDouble());
        travel.put("stageMax", stage.get("maxCoin").getAsString());
        travel.put("currentStage", String.valueOf(user.stage));
        travel.put("stageCount", String.valueOf(user.stageCount));
        travel.put("inviter", user.invitedBy == null ? null : HomeCalls.inviter(this, user.invitedBy));
        travel.put("userPic", pictures);
        return travel;
    }

    /** Decrypts the data of a signed body (fabu.sign or Secrets.sign) and keeps it as lastBody. */
    String readBody(String body) throws GeneralSecurityException {
        JsonObject vo = gson.fromJson(body, JsonObject.class);
        // The key the app derives from the machine code (AesEncryption.getAesPassword, first 8 chars).
        String password = AesEncryption.getAesPassword(vo.get("machineCode").getAsString());
        String key = password.length() > 8 ? password.substring(0, 8) : password;
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        lastBody = new String(des.doFinal(Base64.getDecoder().decode(vo.get("data").getAsString())), StandardCharsets.UTF_8);
        return lastBody;
    }

    /** A Secrets.sign body: checks sign with the private half of the user's signPub, then decrypts. */
    String readSigned(String body, User user) throws GeneralSecurityException {
        JsonObject vo = gson.fromJson(body, JsonObject.class);
        HashMap<String, String> signed = new HashMap<>();
        signed.put("data", vo.get("data").getAsString());
        signed.put("date", vo.get("date").getAsString());
        signed.put("nonce", vo.get("nonce").getAsString());
        byte[] sign = Base64.getDecoder().decode(vo.get("sign").getAsString());
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, user.keys.getPrivate());
        int size = ((RSAPrivateKey) user.keys.getPrivate()).getModulus().bitLength() / 8;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        for (int offset = 0; offset < sign.length; offset += size) {
            byte[] block = rsa.doFinal(sign, offset, Math.min(size, sign.length - offset));
            text.write(block, 0, block.length);
        }
        if (!new String(text.toByteArray(), StandardCharsets.UTF_8).equals(new ParamSorter().sort(signed))) {
            throw new GeneralSecurityException("sign does not match");
        }
        return readBody(body);
    }

    String host() {
        return "127.0.0.1:" + port + "/";
    }

    Map<String, Object> answer(int statusCode, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("statusCode", statusCode);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }
}
