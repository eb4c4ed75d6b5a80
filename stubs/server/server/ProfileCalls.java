// Stand-in for the app's server (the real one cannot be had here): the calls of the profile and
// information screens. Profile edits and the uploaded portrait are kept for the run; FAQ and stages
// come from data.json, the team from the invitations bound on this server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ProfileCalls implements ApiServer.Calls {

    static final int PAGE_SIZE = 10;
    static final Pattern TEAM = Pattern.compile("GET /v1/cat/teamList/([123])/(\\d+)");
    static final Pattern FAQ = Pattern.compile("GET /v1/faq/(\\d+)/");
    static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    final ApiServer server;
    /** Uploaded pictures by their path under files/portrait/. */
    final Map<String, byte[]> portraits = new HashMap<>();

    ProfileCalls(ApiServer server) {
        this.server = server;
    }

    @Override
    public Object route(String call, String body, Map<String, String> query, ApiServer.User user) throws GeneralSecurityException {
        if (call.startsWith("GET /files/portrait/")) {
            return portraits.get(call.substring("GET /".length()));
        }
        Matcher team = TEAM.matcher(call);
        Matcher faq = FAQ.matcher(call);
        if (!call.equals("POST /v1/user/info") && !call.equals("POST /v1/user/upload") && !call.equals("GET /v1/faq/kind/")
                && !call.equals("GET /v1/cat/stage") && !team.matches() && !faq.matches()) {
            return null;
        }
        if (user == null) {
            return server.denied();
        }
        if (call.equals("POST /v1/user/info")) {
            JsonObject info = server.gson.fromJson(body, JsonObject.class);
            if (info.has("userName")) {
                user.userName = info.get("userName").getAsString();
            }
            if (info.has("gender")) {
                user.gender = info.get("gender").getAsString();
            }
            if (info.has("portraitUri")) {
                user.portraitUri = info.get("portraitUri").getAsString();
            }
            if (info.has("birthDay")) {
                JsonArray birthday = new JsonArray();
                for (String part : info.get("birthDay").getAsString().split("-")) {
                    birthday.add(Integer.parseInt(part));
                }
                user.birthday = birthday;
            }
            return server.answer(200, "修改成功", null);
        }
        if (call.equals("POST /v1/user/upload")) {
            Map<String, byte[]> parts = multipart(server.rawBody);
            if (!parts.containsKey("file") || !parts.containsKey("sign")) {
                return server.answer(400, "请选择图片", null);
            }
            server.readSigned(new String(parts.get("sign"), StandardCharsets.UTF_8), user);
            String path = "files/portrait/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
            portraits.put(path, parts.get("file"));
            return server.answer(200, "上传成功", Collections.singletonList(server.host() + path));
        }
        if (call.equals("GET /v1/faq/kind/")) {
            List<Map<String, Object>> kinds = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("faq")) {
                Map<String, Object> kind = new LinkedHashMap<>();
                kind.put("id", element.getAsJsonObject().get("id").getAsString());
                kind.put("title", element.getAsJsonObject().get("title").getAsString());
                kinds.add(kind);
            }
            return server.answer(200, "success", kinds);
        }
        if (faq.matches()) {
            for (JsonElement element : server.data.getAsJsonArray("faq")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(faq.group(1))) {
                    return server.answer(200, "success", element.getAsJsonObject().get("questions"));
                }
            }
            return server.answer(200, "success", new JsonArray());
        }
        if (call.equals("GET /v1/cat/stage")) {
            return server.answer(200, "success", server.data.get("stages"));
        }
        // One page of the team: type 1 the friends the user invited, 2 and 3 the levels below.
        int level = Integer.parseInt(team.group(1));
        List<Map<String, Object>> members = new ArrayList<>();
        for (ApiServer.User member : server.team(user, level)) {
            long contribution = server.contribution(member, level);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userPic", member.portraitUri);
            row.put("userName", member.userName);
            row.put("detail", String.format("贡献%d.%02d元", contribution / 100, contribution % 100));
            row.put("time", member.invitedAt);
            members.add(row);
        }
        return server.answer(200, "success", MoneyCalls.page(members, Integer.parseInt(team.group(2)), PAGE_SIZE));
    }

    /** The parts of a multipart/form-data body by their names. */
    static Map<String, byte[]> multipart(byte[] raw) {
        // ISO-8859-1 maps each byte to one char, so positions in the text are positions in the bytes.
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String boundary = text.substring(0, Math.max(0, text.indexOf("\r\n")));
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : text.split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part.substring(0, Math.max(0, headersEnd)));
            if (headersEnd >= 0 && name.find()) {
                parts.put(name.group(1), part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }
}
