// Stand-in for the app's server, travel-game part (the real one cannot be had here): the map with its
// six stage rewards per stretch, the bonus cat (progress on a 100 000 000 scale), the activity radar,
// the bonus-cat share and the ranking of the accounts by their earnings. Kept per user on ApiServer.User,
// seeded from data.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user travels from city to city of data.json's "cities" (the distance is that of the stretch to
 * the next one). Travel time runs from the first look at the map: a newcomer has "startTravel"
 * seconds behind him. Each stretch takes "stretchTime" seconds and has six stages; a stage reached
 * can be claimed, in order, for its "cityStageRewards" share of the bonus cat. Claiming the sixth
 * arrives in the next city. A full bonus cat is claimed with cat/best/.
 */
class GameCalls implements ApiServer.Calls {

    static final int FULL = 100000000;
    static final int PAGE = 10;
    static final List<String> CALLS = Arrays.asList("GET /v1/cat/cityDetail", "GET /v1/cat/simpleMap",
            "GET /v1/cat/city/stage", "GET /v1/cat/best/", "GET /v1/cat/userActive", "GET /v1/cat/rewardDetail");

    final ApiServer server;
    /** Bonus cats claimed on this server, by all users. */
    int catsClaimed;

    GameCalls(ApiServer server) {
        this.server = server;
    }

    @Override
    public Object route(String call, String body, Map<String, String> query, ApiServer.User user) {
        if (!call.startsWith("GET /v1/cat/rank/") && !CALLS.contains(call)) {
            return null;
        }
        if (user == null) {
            return server.denied();
        }
        if (call.startsWith("GET /v1/cat/rank/")) {
            return server.answer(200, "success", rank(Integer.parseInt(call.substring("GET /v1/cat/rank/".length()))));
        }
        switch (call) {
            case "GET /v1/cat/cityDetail":
                return server.answer(200, "success", cityDetail(user));
            case "GET /v1/cat/simpleMap":
                // The city travelled to: those before it are visited.
                Map<String, Object> simple = new LinkedHashMap<>();
                simple.put("index", user.cityIndex + 1);
                return server.answer(200, "success", simple);
            case "GET /v1/cat/city/stage":
                return claimStage(user);
            case "GET /v1/cat/best/":
                if (user.catProgress < FULL) {
                    return server.answer(400, "分红猫进度未满，暂不能领取", null);
                }
                user.catProgress = 0;
                user.bonusCats++;
                catsClaimed++;
                return server.answer(200, "领取成功", null);
            case "GET /v1/cat/userActive":
                return server.answer(200, "success", activity(user));
            case "GET /v1/cat/rewardDetail":
                return server.answer(200, "success", rewardDetail(user));
            default:
                return null;
        }
    }

    JsonArray cities() {
        return server.data.getAsJsonArray("cities");
    }

    int stretchTime() {
        return server.data.getAsJsonObject("map").get("stretchTime").getAsInt();
    }

    /** Seconds travelled on the current stretch, at most the whole stretch. */
    int currentTime(ApiServer.User user) {
        if (user.travelStart == 0) {
            user.travelStart = System.currentTimeMillis() - server.data.getAsJsonObject("map").get("startTravel").getAsLong() * 1000;
        }
        long travelled = (System.currentTimeMillis() - user.travelStart) / 1000 - (long) user.cityIndex * stretchTime();
        return (int) Math.max(0, Math.min(stretchTime(), travelled));
    }

    int reward(int stage) {
        return server.data.getAsJsonArray("cityStageRewards").get(stage).getAsInt();
    }

    Map<String, Object> cityDetail(ApiServer.User user) {
        JsonArray cities = cities();
        List<Map<String, Object>> claimed = new ArrayList<>();
        for (int stage = 0; stage < user.stagesClaimed; stage++) {
            Map<String, Object> reward = new LinkedHashMap<>();
            reward.put("stage", stage);
            reward.put("value", reward(stage));
            claimed.add(reward);
        }
        JsonObject city = cities.get(user.cityIndex).getAsJsonObject();
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("currentTime", currentTime(user));
        detail.put("totalTime", String.valueOf(stretchTime()));
        detail.put("stageReward", claimed);
        detail.put("totalDistance", city.get("distance").getAsInt());
        detail.put("cityName", city.get("name").getAsString());
        detail.put("nextCityName", user.cityIndex + 1 < cities.size()
                ? cities.get(user.cityIndex + 1).getAsJsonObject().get("name").getAsString() : null);
        return detail;
    }

    /** Claims the next stage of the stretch when it is reached; the sixth arrives in the next city. */
    Object claimStage(ApiServer.User user) {
        int reached = currentTime(user) / (stretchTime() / 6);
        if (user.stagesClaimed >= reached) {
            return server.answer(400, "未达到领取阶段", null);
        }
        int reward = reward(user.stagesClaimed);
        user.stagesClaimed++;
        user.stagesClaimedTotal++;
        user.catProgress = Math.min(FULL, user.catProgress + reward);
        String type = "routine";
        if (user.stagesClaimed == 6 && user.cityIndex + 1 < cities().size()) {
            user.cityIndex++;
            user.stagesClaimed = 0;
            type = "city";
        }
        Map<String, Object> stage = new LinkedHashMap<>();
        stage.put("type", type);
        stage.put("reward", reward);
        stage.put("newX", reward);
        return server.answer(200, "领取成功", stage);
    }

    /** The five activity figures of the radar chart against their maxima. */
    List<Map<String, Object>> activity(ApiServer.User user) {
        int invited = server.team(user, 1).size();
        int team = invited + server.team(user, 2).size() + server.team(user, 3).size();
        int[] now = {user.cityIndex + 1, user.stagesClaimedTotal, invited, team, user.bonusCats};
        List<Map<String, Object>> activity = new ArrayList<>();
        JsonArray axes = server.data.getAsJsonArray("activity");
        for (int i = 0; i < axes.size(); i++) {
            Map<String, Object> axis = new LinkedHashMap<>();
            axis.put("name", axes.get(i).getAsJsonObject().get("name").getAsString());
            axis.put("now", now[i]);
            axis.put("max", axes.get(i).getAsJsonObject().get("max").getAsInt());
            activity.add(axis);
        }
        return activity;
    }

    /** Today's pool is shared among the cats given out; money in fen, all figures as strings. */
    Map<String, Object> rewardDetail(ApiServer.User user) {
        JsonObject bonusCat = server.data.getAsJsonObject("bonusCat");
        int currentCount = bonusCat.get("currentCount").getAsInt() + catsClaimed;
        long pool = bonusCat.get("pool").getAsLong();
        long share = pool / currentCount * user.bonusCats;
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("catReward", String.valueOf(share));
        detail.put("totalCount", bonusCat.get("totalCount").getAsString());
        detail.put("userCatCount", String.valueOf(user.bonusCats));
        detail.put("currentCount", String.valueOf(currentCount));
        detail.put("bonusCatPool", String.valueOf(pool));
        detail.put("totalCatReward", String.valueOf(share));
        detail.put("catRate", String.valueOf(user.catProgress));
        return detail;
    }

    /** One page of the accounts held, ranked by their earnings in fen, highest first. */
    List<Map<String, Object>> rank(int page) {
        List<ApiServer.User> ranking = server.accounts();
        Map<ApiServer.User, Long> earnings = new HashMap<>();
        for (ApiServer.User account : ranking) {
            earnings.put(account, server.money.earnings(account));
        }
        ranking.sort(Comparator.comparingLong((ApiServer.User account) -> earnings.get(account)).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ApiServer.User account : MoneyCalls.page(ranking, page, PAGE)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userPic", account.portraitUri);
            row.put("userName", account.userName);
            row.put("other", String.valueOf(earnings.get(account)));
            rows.add(row);
        }
        return rows;
    }
}
