// Stand-in for the app's server, message centre part (userMsg/*): the messages of data.json, newest
// first, in pages of five, with each user's read flags kept in memory for the run.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MessageCalls implements ApiServer.Calls {
    static final int PAGE_SIZE = 5;

    final ApiServer server;
    /** The ids of the messages each user has opened. */
    final Map<ApiServer.User, Set<Long>> read = new HashMap<>();

    MessageCalls(ApiServer server) {
        this.server = server;
    }

    @Override
    public Object route(String call, String body, Map<String, String> query, ApiServer.User user) {
        if (!call.startsWith("GET /v1/userMsg/")) {
            return null;
        }
        if (user == null) {
            return server.denied();
        }
        Set<Long> seen = read.computeIfAbsent(user, u -> new HashSet<>());
        List<Map<String, Object>> messages = messages(seen);
        String[] path = call.substring("GET /v1/userMsg/".length()).split("/");
        if (path.length == 1 && path[0].equals("index")) {
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("unreadMsg", messages.size() - seen.size());
            index.put("msgWithState", page(messages, 1));
            return server.answer(200, "success", index);
        }
        if (path.length == 2 && path[0].equals("pageMsg")) {
            List<Map<String, Object>> page = page(messages, Integer.parseInt(path[1]));
            return server.answer(200, "success", page.isEmpty() ? null : page);
        }
        if (path.length == 2 && path[0].equals("2")) {
            long id = Long.parseLong(path[1]);
            for (Map<String, Object> message : messages) {
                if (message.get("id").equals(id)) {
                    seen.add(id);
                    return server.answer(200, "success", null);
                }
            }
            return server.answer(400, "消息不存在", null);
        }
        return null;
    }

    /** Every message, newest first, with the user's read flag. */
    List<Map<String, Object>> messages(Set<Long> seen) {
        List<Map<String, Object>> messages = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("messages")) {
            JsonObject stored = element.getAsJsonObject();
            Map<String, Object> message = new LinkedHashMap<>();
            long id = stored.get("id").getAsLong();
            message.put("id", id);
            message.put("gmtCreat", stored.get("gmtCreat").getAsLong());
            message.put("alreadyRead", seen.contains(id));
            message.put("text", stored.get("text").getAsString());
            message.put("subject", stored.get("subject").getAsString());
            messages.add(message);
        }
        messages.sort((a, b) -> Long.compare((long) b.get("gmtCreat"), (long) a.get("gmtCreat")));
        return messages;
    }

    /** Page n (from 1) of the messages; empty past the last. */
    List<Map<String, Object>> page(List<Map<String, Object>> messages, int n) {
        int from = Math.min((n - 1) * PAGE_SIZE, messages.size());
        return new ArrayList<>(messages.subList(from, Math.min(from + PAGE_SIZE, messages.size())));
    }
}
