/*
 * Part of the stand-in for the driver app's backend (see Backend.java): the endpoints of the
 * driver's own pages (profile ratings, password, wallet, messages, help and feedback), answered
 * from state seeded from mine.json and computed per request. Every endpoint needs a session.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MineRoutes {

    static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static MineRoutes current;

    private final Backend backend;
    private final JSONObject seed;
    private final long loadedAt = System.currentTimeMillis();

    private MineRoutes(Backend backend) {
        this.backend = backend;
        try (InputStream in = MineRoutes.class.getResourceAsStream("/backend/mine.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The routes of a running backend; a restarted backend starts again from the seed. */
    static synchronized MineRoutes of(Backend backend) {
        if (current == null || current.backend != backend) {
            current = new MineRoutes(backend);
        }
        return current;
    }

    /** The answer to one of these endpoints, or null for a path that is not one of them. */
    synchronized Object answer(String path, Map<String, String> form, String token) throws Backend.Refused {
        switch (path) {
            case "/driver/evaluates":
                return evaluates(backend.driverOf(token));
            case "/driver/checkPwd":
                checkPassword(backend.driverOf(token), form.get("password"));
                return "ok";
            case "/driver/resetPw":
                return resetPassword(backend.driverOf(token), form.get("oldPassword"), form.get("password"));
            case "/driver/logout":
                backend.driverOf(token);
                backend.sessions.remove(token);
                return "ok";
            default:
                return null;
        }
    }

    /** The seeded items of a driver under a key of mine.json (an empty list when none). */
    private JSONArray itemsOf(String key, JSONObject driver) {
        JSONArray items = seed.getJSONObject(key).getJSONArray(driver.getString("uuid"));
        if (items == null) {
            items = new JSONArray();
            seed.getJSONObject(key).put(driver.getString("uuid"), items);
        }
        return items;
    }

    /** The time of a seeded item: daysAgo days before the backend started. */
    private long timeOf(JSONObject item) {
        return item.containsKey("createTime") ? item.getLongValue("createTime")
                : loadedAt - item.getIntValue("daysAgo") * DAY_MILLIS;
    }

    private static double round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    // ---- Password ---------------------------------------------------------------------------

    private static void checkPassword(JSONObject driver, String password) throws Backend.Refused {
        if (!driver.getString("password").equals(password)) {
            throw new Backend.Refused(Backend.FAILED, "原密码错误");
        }
    }

    /** The old password again, then the app's rule for the new one; the session stays. */
    private static String resetPassword(JSONObject driver, String oldPassword, String password) throws Backend.Refused {
        checkPassword(driver, oldPassword);
        if (password == null || !password.matches(Backend.PASSWORD_RULE)) {
            throw new Backend.Refused(Backend.FAILED, "密码须为6-16位字母或数字");
        }
        if (password.equals(oldPassword)) {
            throw new Backend.Refused(Backend.FAILED, "新密码不能与原密码相同");
        }
        driver.put("password", password);
        return "ok";
    }

    // ---- Ratings ---------------------------------------------------------------------------

    /**
     * The driver's ratings summed up: the average of all and of the last recentDays days, the
     * count per star, each tag with its count (most given first) and the comments with text,
     * newest first. Finished orders are the driver's order-income bills.
     */
    private JSONObject evaluates(JSONObject driver) {
        JSONArray ratings = itemsOf("evaluations", driver);
        int[] stars = new int[6];
        double sum = 0, recentSum = 0;
        int recent = 0;
        Map<String, Integer> tags = new LinkedHashMap<>();
        List<JSONObject> comments = new ArrayList<>();
        for (Object o : ratings) {
            JSONObject rating = (JSONObject) o;
            int score = rating.getIntValue("score");
            stars[score]++;
            sum += score;
            long time = timeOf(rating);
            if (loadedAt - time <= seed.getIntValue("recentDays") * DAY_MILLIS) {
                recentSum += score;
                recent++;
            }
            for (Object tag : rating.getJSONArray("tags")) {
                tags.merge((String) tag, 1, Integer::sum);
            }
            if (!rating.getString("content").isEmpty()) {
                JSONObject comment = new JSONObject();
                comment.put("score", score);
                comment.put("content", rating.getString("content"));
                comment.put("createTime", time);
                comments.add(comment);
            }
        }
        comments.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        JSONArray tagBeans = new JSONArray();
        tags.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(tag -> {
            JSONObject bean = new JSONObject();
            bean.put("title", tag.getKey() + " " + tag.getValue());
            tagBeans.add(bean);
        });
        JSONObject starCounts = new JSONObject();
        for (int score = 1; score <= 5; score++) {
            starCounts.put("score" + score, stars[score]);
        }
        JSONObject answer = new JSONObject();
        answer.put("allAvgScore", ratings.isEmpty() ? 0 : round(sum / ratings.size(), 1));
        answer.put("recentAvgScore", recent == 0 ? 0 : round(recentSum / recent, 1));
        answer.put("successOrderCnt", finishedOrders(driver));
        answer.put("driverScoreCntBean", starCounts);
        answer.put("tagBeans", tagBeans);
        answer.put("orderRateContentBeans", comments);
        return answer;
    }

    /** Order income (type 1) is one bill per finished order. */
    private int finishedOrders(JSONObject driver) {
        int count = 0;
        for (Object bill : itemsOf("bills", driver)) {
            if (((JSONObject) bill).getIntValue("type") == 1) {
                count++;
            }
        }
        return count;
    }
}
