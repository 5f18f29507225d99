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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MineRoutes {

    static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static MineRoutes current;

    private final Backend backend;
    private final JSONObject seed;
    private final long loadedAt = System.currentTimeMillis();
    /** Each driver's listening settings, as last saved. */
    private final Map<String, JSONObject> listenerSettings = new HashMap<>();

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
            case "/driver/wallet":
                return wallet(backend.driverOf(token));
            case "/driver/bills":
                return bills(backend.driverOf(token), form);
            case "/driver/withdrawRule":
                backend.driverOf(token);
                return seed.getJSONArray("withdrawRules");
            case "/driver/bankList":
                backend.driverOf(token);
                JSONArray banks = new JSONArray();
                for (Object name : seed.getJSONArray("banks")) {
                    banks.add(new JSONObject().fluentPut("bankName", name));
                }
                return banks;
            case "/driver/cities":
                backend.driverOf(token);
                return seed.getJSONArray("cities");
            case "/driver/withdrawalInfo":
                return withdrawalInfo(backend.driverOf(token));
            case "/driver/withdrawal":
                return withdraw(backend.driverOf(token), form);
            case "/driver/problems":
                backend.driverOf(token);
                JSONArray problems = new JSONArray();
                for (Object o : seed.getJSONArray("problems")) {
                    problems.add(new JSONObject().fluentPut("title", ((JSONObject) o).getString("title")).fluentPut("linkUrl",
                            "http://" + Backend.HOST + ":" + Backend.HTTP_PORT + "/h5/" + ((JSONObject) o).getString("page")));
                }
                return problems;
            case "/driver/feedbacks":
                return feedbacks(backend.driverOf(token), form);
            case "/driver/addFeedback":
                return addFeedback(backend.driverOf(token), form.get("content"));
            case "/offline/openCities":
                backend.driverOf(token);
                JSONArray cities = new JSONArray();
                for (Object name : seed.getJSONArray("openCities")) {
                    cities.add(new JSONObject().fluentPut("cityName", name));
                }
                return cities;
            case "/driver/listenerSetting":
                return saveListenerSetting(backend.driverOf(token), form);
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

    /** The form's page (from 1) of the items, pageSize a page. */
    private List<JSONObject> pageOf(List<JSONObject> items, Map<String, String> form) {
        int size = seed.getIntValue("pageSize");
        int page = Math.max(1, Integer.parseInt(form.getOrDefault("page", "1")));
        int start = Math.min(items.size(), (page - 1) * size);
        return items.subList(start, Math.min(items.size(), start + size));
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

    // ---- Wallet ----------------------------------------------------------------------------

    /** The balance is the sum of all the driver's bills (the order routes' too). */
    synchronized double balanceOf(JSONObject driver) {
        double balance = 0;
        for (Object bill : itemsOf("bills", driver)) {
            balance += ((JSONObject) bill).getDoubleValue("money");
        }
        return round(balance, 2);
    }

    /** A paid order's bills: its fare in and its commission out; a dependent driver has no wallet. */
    synchronized void addOrderBills(JSONObject order) {
        JSONObject driver = backend.driver(order.getString("driverUuid"));
        if (driver.getIntValue("isDepend") != 1) {
            itemsOf("bills", driver).add(new JSONObject().fluentPut("type", 1).fluentPut("money", order.getDoubleValue("drvTotalFare"))
                    .fluentPut("remark", "订单收入").fluentPut("createTime", order.getLongValue("payTime")));
            itemsOf("bills", driver).add(new JSONObject().fluentPut("type", 5).fluentPut("money", -order.getDoubleValue("pumpinFare"))
                    .fluentPut("remark", "").fluentPut("createTime", order.getLongValue("payTime")));
        }
    }

    private JSONObject wallet(JSONObject driver) {
        return new JSONObject().fluentPut("uuid", driver.getString("uuid")).fluentPut("balance", balanceOf(driver));
    }

    /**
     * One page of the driver's bills, newest first, with the total of all bills that match: the
     * period is a month (period 1, startDate yyyy-MM) or the days from startDate to endDate
     * (period 2, yyyy-MM-dd); billType 1 is income, 2 spending, anything else both.
     */
    private JSONObject bills(JSONObject driver, Map<String, String> form) throws Backend.Refused {
        long from, to;
        try {
            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            if ("2".equals(form.get("period"))) {
                from = day.parse(form.get("startDate")).getTime();
                to = day.parse(form.get("endDate")).getTime() + DAY_MILLIS;
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(month.parse(form.get("startDate")));
                from = calendar.getTimeInMillis();
                calendar.add(Calendar.MONTH, 1);
                to = calendar.getTimeInMillis();
            }
        } catch (ParseException | NullPointerException e) {
            throw new Backend.Refused(Backend.FAILED, "查询时间不正确");
        }
        String type = form.get("billType");
        List<JSONObject> matching = new ArrayList<>();
        double total = 0;
        for (Object o : itemsOf("bills", driver)) {
            JSONObject bill = (JSONObject) o;
            long time = timeOf(bill);
            double money = bill.getDoubleValue("money");
            if (time < from || time >= to || "1".equals(type) && money < 0 || "2".equals(type) && money > 0) {
                continue;
            }
            total += money;
            matching.add(new JSONObject().fluentPut("createTime", time).fluentPut("type", bill.getIntValue("type"))
                    .fluentPut("money", money).fluentPut("remark", bill.getString("remark")));
        }
        matching.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return new JSONObject().fluentPut("totalMoney", String.valueOf(round(total, 2)))
                .fluentPut("driverAccountBeanList", pageOf(matching, form));
    }

    /** The driver's name, the card of the last withdrawal to a bank card and the balance. */
    private JSONObject withdrawalInfo(JSONObject driver) {
        String account = null;
        long last = 0;
        for (Object o : itemsOf("bills", driver)) {
            JSONObject bill = (JSONObject) o;
            if (bill.getIntValue("type") == 4 && bill.getIntValue("payType") == 1 && timeOf(bill) >= last) {
                last = timeOf(bill);
                account = bill.getString("account");
            }
        }
        return new JSONObject().fluentPut("driverName", driver.getString("name")).fluentPut("bankcard", account)
                .fluentPut("canCashAmount", balanceOf(driver));
    }

    /**
     * A withdrawal needs the login password and an amount from minAmount up to the balance, at
     * most perDay a day; it becomes a withdrawal bill (type 4) of the whole amount.
     */
    private String withdraw(JSONObject driver, Map<String, String> form) throws Backend.Refused {
        JSONObject rules = seed.getJSONObject("withdrawal");
        if (!driver.getString("password").equals(form.get("password"))) {
            throw new Backend.Refused(Backend.FAILED, "登录密码错误");
        }
        double amount;
        try {
            amount = Double.parseDouble(form.get("amount"));
        } catch (NumberFormatException | NullPointerException e) {
            throw new Backend.Refused(Backend.FAILED, "请输入提现金额");
        }
        if (amount < rules.getDoubleValue("minAmount")) {
            throw new Backend.Refused(Backend.FAILED, "单笔提现不低于" + rules.getIntValue("minAmount") + "元");
        }
        if (amount > balanceOf(driver)) {
            throw new Backend.Refused(Backend.FAILED, "提现金额超过可提现金额");
        }
        long startOfDay = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int today = 0;
        for (Object o : itemsOf("bills", driver)) {
            if (((JSONObject) o).getIntValue("type") == 4 && timeOf((JSONObject) o) >= startOfDay) {
                today++;
            }
        }
        if (today >= rules.getIntValue("perDay")) {
            throw new Backend.Refused(Backend.FAILED, "每天可提现" + rules.getIntValue("perDay") + "次，请明天再试");
        }
        String[] to = {"", "银行卡", "微信", "支付宝"};
        int payType = Integer.parseInt(form.getOrDefault("payType", "1"));
        itemsOf("bills", driver).add(new JSONObject().fluentPut("type", 4).fluentPut("money", -amount)
                .fluentPut("remark", "提现到" + to[payType >= 1 && payType <= 3 ? payType : 1])
                .fluentPut("account", form.get("account")).fluentPut("payType", payType).fluentPut("createTime", System.currentTimeMillis()));
        return "ok";
    }

    // ---- Feedback --------------------------------------------------------------------------

    /** One page of the driver's feedback, newest first, with the platform's replies. */
    private List<JSONObject> feedbacks(JSONObject driver, Map<String, String> form) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : itemsOf("feedbacks", driver)) {
            JSONObject feedback = (JSONObject) o;
            all.add(new JSONObject().fluentPut("createTime", timeOf(feedback)).fluentPut("content", feedback.getString("content"))
                    .fluentPut("replyContent", feedback.getString("replyContent")));
        }
        all.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return pageOf(all, form);
    }

    /** Kept for the driver: some text, at most feedbackMaxLength characters. */
    private String addFeedback(JSONObject driver, String content) throws Backend.Refused {
        String text = content == null ? "" : content.trim();
        if (text.isEmpty()) {
            throw new Backend.Refused(Backend.FAILED, "请输入反馈内容");
        }
        int max = seed.getIntValue("feedbackMaxLength");
        if (text.length() > max) {
            throw new Backend.Refused(Backend.FAILED, "反馈内容不能超过" + max + "字");
        }
        itemsOf("feedbacks", driver).add(new JSONObject().fluentPut("content", text).fluentPut("createTime", System.currentTimeMillis()));
        return "ok";
    }

    // ---- Listening settings ----------------------------------------------------------------

    /**
     * Which orders the driver hears (0 all, 1 realtime, 2 appointments) and the window of the
     * appointments (milliseconds, either end open): a window ends after it starts, not before now.
     */
    private String saveListenerSetting(JSONObject driver, Map<String, String> form) throws Backend.Refused {
        String type = form.getOrDefault("remindType", "");
        if (!type.matches("[012]")) {
            throw new Backend.Refused(Backend.FAILED, "听单类型不正确");
        }
        Long start = millis(form.get("appointTimeStart"));
        Long end = millis(form.get("appointTimeEnd"));
        if (end != null && end < System.currentTimeMillis()) {
            throw new Backend.Refused(Backend.FAILED, "预约结束时间已过");
        }
        if (start != null && end != null && end <= start) {
            throw new Backend.Refused(Backend.FAILED, "结束时间须晚于开始时间");
        }
        listenerSettings.put(driver.getString("uuid"), new JSONObject().fluentPut("remindType", Integer.parseInt(type))
                .fluentPut("appointTimeStart", start).fluentPut("appointTimeEnd", end));
        return "ok";
    }

    /**
     * Whether the driver hears this order (none saved: all): a realtime one unless he hears only
     * appointments, an appointment unless he hears only realtime ones, and within his window.
     */
    synchronized boolean hears(String driver, JSONObject order) {
        JSONObject setting = listenerSettings.get(driver);
        if (setting == null) {
            return true;
        }
        int type = setting.getIntValue("remindType");
        if (order.getIntValue("typeTime") != 2) {
            return type != 2;
        }
        long depart = order.getLongValue("departTime");
        Long start = setting.getLong("appointTimeStart");
        Long end = setting.getLong("appointTimeEnd");
        return type != 1 && (start == null || depart >= start) && (end == null || depart <= end);
    }

    private static Long millis(String text) throws Backend.Refused {
        try {
            return text == null || text.isEmpty() ? null : Long.valueOf(text);
        } catch (NumberFormatException e) {
            throw new Backend.Refused(Backend.FAILED, "预约时间不正确");
        }
    }

    // ---- Ratings ---------------------------------------------------------------------------

    /**
     * The driver's ratings summed up: the average of all and of the last recentDays days, the
     * count per star, each tag with its count (most given first) and the comments with text,
     * newest first. Finished orders are the driver's paid orders.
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
        answer.put("successOrderCnt", backend.orders.finished(driver.getString("uuid")));
        answer.put("driverScoreCntBean", starCounts);
        answer.put("tagBeans", tagBeans);
        answer.put("orderRateContentBeans", comments);
        return answer;
    }
}
