// Stand-in for the app's server, sign-in and account part: SMS codes, password reset and change,
// binding a phone, WeChat sign-in and deleting the account. No phone and no WeChat exist here: an
// SMS code is kept for the run to read back (codeSentTo), and a WeChat auth code stands for the
// WeChat account it came from.
package server;

import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AccountCalls implements ApiServer.Calls {

    final ApiServer server;
    final SecureRandom random = new SecureRandom();
    /** Phone number → the last code sent for a password reset ("RS") or for binding ("B"). */
    final Map<String, String> resetCodes = new HashMap<>();
    final Map<String, String> bindCodes = new HashMap<>();
    /** Phone number → the key a checked reset code was exchanged for. */
    final Map<String, String> resetKeys = new HashMap<>();
    /** State strings handed out for WeChat sign-ins, each good once. */
    final Set<String> states = new HashSet<>();

    AccountCalls(ApiServer server) {
        this.server = server;
    }

    /** The last SMS code the stand-in "sent" to this phone, or null. */
    public static String codeSentTo(ApiServer server, String phone) {
        for (ApiServer.Calls calls : server.areas) {
            if (calls instanceof AccountCalls) {
                AccountCalls account = (AccountCalls) calls;
                return account.bindCodes.getOrDefault(phone, account.resetCodes.get(phone));
            }
        }
        return null;
    }

    @Override
    public Object route(String call, String body, Map<String, String> query, ApiServer.User user) throws GeneralSecurityException {
        switch (call) {
            case "POST /v1/sms/send":
                return sendSms(body, user);
            case "POST /v1/sms/check": {
                JsonObject form = read(server.readBody(body));
                String mobile = form.get("mobile").getAsString();
                if (!form.get("checkCode").getAsString().equals(resetCodes.get(mobile))) {
                    return server.answer(400, "验证码错误", null);
                }
                resetCodes.remove(mobile);
                String key = UUID.randomUUID().toString().replace("-", "");
                resetKeys.put(mobile, key);
                return server.answer(200, "success", key);
            }
            case "POST /v1/user/resetPassword": {
                JsonObject form = read(server.readBody(body));
                String mobile = form.get("mobile").getAsString();
                if (!form.get("checkCode").getAsString().equals(resetKeys.remove(mobile))) {
                    return server.answer(400, "验证已失效，请重新获取验证码", null);
                }
                server.usersByPhone.get(mobile).password = form.get("passWord").getAsString();
                return server.answer(200, "密码重置成功", null);
            }
            case "POST /v1/user/bindPhone": {
                if (user == null) {
                    return server.denied();
                }
                JsonObject form = read(server.readSigned(body, user));
                String mobile = form.get("mobile").getAsString();
                if (!form.get("checkCode").getAsString().equals(bindCodes.get(mobile))) {
                    return server.answer(400, "验证码错误", null);
                }
                if (server.usersByPhone.containsKey(mobile)) {
                    return server.answer(400, "该手机号已被绑定", null);
                }
                bindCodes.remove(mobile);
                user.phone = mobile;
                user.password = form.get("passWord").getAsString();
                server.usersByPhone.put(mobile, user);
                return server.answer(200, "绑定成功", null);
            }
            case "POST /v2/user/changePassword": {
                if (user == null) {
                    return server.denied();
                }
                JsonObject form = read(server.readSigned(body, user));
                if (!form.get("old").getAsString().equals(user.password)) {
                    return server.answer(400, "原密码错误", null);
                }
                user.password = form.get("passWord").getAsString();
                return server.answer(200, "修改成功", server.signIn(user));
            }
            case "POST /v1/wechat/state": {
                server.readBody(body);
                String state = UUID.randomUUID().toString().replace("-", "");
                states.add(state);
                return server.answer(200, "success", state);
            }
            case "POST /v1/wechat/login":
                return weChatLogin(read(server.readBody(body)));
            case "GET /v1/user/logOff":
                if (user == null) {
                    return server.denied();
                }
                // The account stays on record, closed: its phone and WeChat no longer sign in.
                server.usersByToken.remove(user.token);
                user.loggedOff = true;
                return server.answer(200, "注销成功", null);
            default:
                return null;
        }
    }

    Object sendSms(String body, ApiServer.User user) throws GeneralSecurityException {
        JsonObject form = read(server.readBody(body));
        String type = form.get("type").getAsString();
        String mobile = form.get("mobileNumber").getAsString();
        String code = String.format("%06d", random.nextInt(1000000));
        if (type.equals("B")) {
            // Binding is sent signed with the user's key (Secrets.sign).
            if (user == null) {
                return server.denied();
            }
            server.readSigned(body, user);
            if (server.usersByPhone.containsKey(mobile)) {
                return server.answer(400, "该手机号已被绑定", null);
            }
            bindCodes.put(mobile, code);
        } else {
            if (!server.usersByPhone.containsKey(mobile)) {
                return server.answer(400, "该手机号未注册", null);
            }
            resetCodes.put(mobile, code);
        }
        return server.answer(200, "验证码已发送", null);
    }

    Object weChatLogin(JsonObject form) {
        if (!states.remove(form.get("state").getAsString())) {
            return server.answer(400, "授权已过期，请重新授权", null);
        }
        String account = "wx:" + form.get("code").getAsString();
        ApiServer.User user = server.usersByPhone.get(account);
        String message = "login";
        if (user == null) {
            // A WeChat account has no phone until one is bound; it is kept under its WeChat key.
            user = server.newUser(account, null);
            user.phone = null;
            user.wechatNickName = "微信用户";
            message = "注册成功";
        } else if (user.loggedOff) {
            return server.answer(400, "该账号已注销", null);
        }
        return server.answer(200, message, server.signIn(user));
    }

    JsonObject read(String json) {
        return server.gson.fromJson(json, JsonObject.class);
    }
}
