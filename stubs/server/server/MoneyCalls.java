// Stand-in for the app's server, its money calls: the wallet (balance, withdrawal amounts, withdrawals and
// their records) and the daily earnings. Each account's wallet is kept in memory; it starts from data.json's
// "wallet": the balance every account starts with, and the past withdrawals and earnings of the accounts listed.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MoneyCalls implements ApiServer.Calls {

    /** One account's money: balance in fen, withdrawals and daily earnings, newest first. */
    static class Wallet {
        long balance;
        final List<JsonObject> records = new ArrayList<>();
        final List<JsonObject> rewards = new ArrayList<>();
    }

    static final int REWARD_PAGE = 10;

    final ApiServer server;
    final Map<ApiServer.User, Wallet> wallets = new HashMap<>();

    MoneyCalls(ApiServer server) {
        this.server = server;
    }

    @Override
    public Object route(String call, String body, Map<String, String> query, ApiServer.User user) {
        if (!call.startsWith("GET /v1/transfer/") && !call.startsWith("POST /v1/transfer/")
                && !call.startsWith("GET /v1/cat/myReward/")) {
            return null;
        }
        if (user == null) {
            return server.denied();
        }
        Wallet wallet = wallet(user);
        JsonObject withdraw = server.data.getAsJsonObject("withdraw");
        switch (call) {
            case "GET /v1/transfer/info":
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("balance", String.valueOf(wallet.balance));
                info.put("serviceCharge", withdraw.get("serviceCharge").getAsString());
                return server.answer(200, "success", info);
            case "GET /v1/transfer/Commodity":
                return server.answer(200, "success", withdraw);
            case "POST /v1/transfer/apply":
                String value = server.gson.fromJson(body, JsonObject.class).get("value").getAsString();
                for (JsonElement element : withdraw.getAsJsonArray("list")) {
                    JsonObject item = element.getAsJsonObject();
                    if (item.get("id").getAsString().equals(value)) {
                        return apply(wallet, item.get("price").getAsLong());
                    }
                }
                return server.answer(400, "提现金额不存在", null);
            case "POST /v1/transfer/record":
                JsonObject page = server.gson.fromJson(body, JsonObject.class);
                return server.answer(200, "success", page(wallet.records, page.get("current").getAsInt(), page.get("size").getAsInt()));
            default:
                if (call.startsWith("GET /v1/cat/myReward/")) {
                    int current = Integer.parseInt(call.substring("GET /v1/cat/myReward/".length()));
                    return server.answer(200, "success", page(wallet.rewards, current, REWARD_PAGE));
                }
                return null;
        }
    }

    Object apply(Wallet wallet, long price) {
        if (price > wallet.balance) {
            return server.answer(400, "余额不足，无法提现", null);
        }
        wallet.balance -= price;
        JsonObject record = new JsonObject();
        record.addProperty("price", price);
        record.addProperty("gmtCreat", System.currentTimeMillis());
        wallet.records.add(0, record);
        return server.answer(200, "success", null);
    }

    /** Page current (from 1) of size rows; empty past the end. */
    static <T> List<T> page(List<T> rows, int current, int size) {
        int from = Math.min(rows.size(), (current - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The account's earnings in fen: what the rows of its earnings screen add up to. */
    long earnings(ApiServer.User user) {
        long total = 0;
        for (JsonObject day : wallet(user).rewards) {
            total += day.get("total").getAsLong();
        }
        return total;
    }

    Wallet wallet(ApiServer.User user) {
        Wallet wallet = wallets.get(user);
        if (wallet == null) {
            JsonObject start = server.data.getAsJsonObject("wallet");
            JsonObject account = start.getAsJsonObject("accounts").getAsJsonObject(user.phone);
            wallet = new Wallet();
            wallet.balance = start.get("balance").getAsLong();
            if (account != null && account.has("records")) {
                for (JsonElement record : account.getAsJsonArray("records")) {
                    wallet.records.add(record.getAsJsonObject());
                }
            }
            if (account != null && account.has("earnings")) {
                for (JsonElement element : account.getAsJsonArray("earnings")) {
                    JsonObject day = element.getAsJsonObject().deepCopy();
                    day.addProperty("total", day.get("friendReward").getAsInt() + day.get("spreadReward").getAsInt());
                    wallet.rewards.add(day);
                }
            }
            wallets.put(user, wallet);
        }
        return wallet;
    }
}
