// Stand-in for the app's server (the real one cannot be had here): the home screen's calls. The
// announcement list hands each user, whole, the announcements not yet sent to them, newest first; a user
// binds an inviter once by the inviter's invitation code; the update link serves a small APK file.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class HomeCalls implements ApiServer.Calls {
    final ApiServer server;

    HomeCalls(ApiServer server) {
        this.server = server;
    }

    @Override
    public Object route(String call, String body, Map<String, String> query, ApiServer.User user) {
        JsonObject update = server.data.getAsJsonObject("update");
        if (call.equals("GET /" + update.get("link").getAsString())) {
            return apk(update.get("versionName").getAsString());
        }
        if (!call.startsWith("GET /v1/announcement") && !call.equals("POST /v1/user/invitation")) {
            return null;
        }
        if (user == null) {
            return server.denied();
        }
        if (call.equals("POST /v1/user/invitation")) {
            return invite(user, server.gson.fromJson(body, JsonObject.class).get("invitation").getAsString());
        }
        if (call.equals("GET /v1/announcement")) {
            List<JsonElement> fresh = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("announcements")) {
                if (user.announcements.add(element.getAsJsonObject().get("id").getAsString())) {
                    fresh.add(0, element);
                }
            }
            return server.answer(200, "success", fresh);
        }
        for (JsonElement element : server.data.getAsJsonArray("announcements")) {
            if (call.equals("GET /v1/announcement/" + element.getAsJsonObject().get("id").getAsString())) {
                return server.answer(200, "success", element);
            }
        }
        return server.answer(404, "公告不存在", null);
    }

    Object invite(ApiServer.User user, String code) {
        if (user.invitedBy != null) {
            return server.answer(400, "您已绑定过邀请人", null);
        }
        for (ApiServer.User inviter : server.usersByPhone.values()) {
            if (inviter.invitationCode.equals(code) && inviter != user) {
                user.invitedBy = inviter;
                user.invitedAt = System.currentTimeMillis();
                user.inviter = inviter.userName;
                return server.answer(200, "success", null);
            }
        }
        return server.answer(400, "邀请码无效，请核对后重新输入", null);
    }

    /** The inviter card of the travel tab: the inviter's picture, how many they invited, their earnings. */
    static Map<String, Object> inviter(ApiServer server, ApiServer.User inviter) {
        int count = 0;
        for (ApiServer.User user : server.usersByPhone.values()) {
            if (user.invitedBy == inviter) {
                count++;
            }
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("userPic", inviter.portraitUri);
        card.put("count", String.valueOf(count));
        card.put("reward", String.valueOf(inviter.stageCount));
        return card;
    }

    /** The update package: a zip holding the manifest of the offered version. */
    static byte[] apk(String versionName) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.wellatro.android.world\" android:versionName=\"" + versionName + "\"/>")
                    .getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
