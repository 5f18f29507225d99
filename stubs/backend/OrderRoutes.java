/*
 * Stand-in for the order side of the driver app's backend (see Backend): the driver's working
 * day, from in-memory state seeded from orders.json (passengers, trips, fare rules, the drivers'
 * orders paid before).
 *
 * A passenger's order (createOrder, the passenger side) is offered to one driver who is on duty
 * and whose listening settings (MineRoutes) take it, pushed over MQTT as NettyClientUtil reads
 * it: 20201 to grab, 20202 dispatched to accept.
 * The driver grabs it (refused with 1001 taken, 1002 another order ongoing, 1003 off duty, 1004
 * closed; a won grab is confirmed by push 30202) or accepts it, then serves it step by step:
 * pickUp 20100 -> 20200, depart (at the pick-up point) -> 20300, geton -> 20400, arrive -> 20500,
 * then the fare: updateFare (the fare the driver enters plus tolls, bridge and parking fees) or
 * confirmFare (the trip's meter: start fare with its kilometres, then per kilometre and minute),
 * both with the waiting fee and the dispatch fee (a fixed-fare street hail's meter is its quoted
 * fare alone), -> 30 unpaid. A step out of order is refused with "订单状态错误". Cash received
 * (complete) -> 40 paid: the fare and the platform's commission become the driver's bills
 * (MineRoutes), whose sum is his balance; when the balance can't cover the commission, it is
 * paid online first (payByBalance; Alipay and WeChat answer with their payment requests, which
 * the pay stand-ins never complete). Home figures (today's online time from the duty log, paid
 * orders and income) and the order list are computed from this state.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class OrderRoutes {

    /** Refusals the order popup shows with a retry countdown. */
    static final int TAKEN = 1001;
    static final int BUSY = 1002;
    static final int OFF_DUTY = 1003;
    static final int CLOSED = 1004;
    static final String STATUS_ERROR = "订单状态错误";
    static final int PAGE_SIZE = 10;

    private final Backend backend;
    private final JSONObject seed;
    private final JSONObject fare;
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> dutyLogs = new HashMap<>();
    /** The device each driver's app last described (model, app version). */
    private final Map<String, Map<String, String>> devices = new HashMap<>();
    private final ScheduledExecutorService pushes = Executors.newSingleThreadScheduledExecutor();
    private int sequence;

    OrderRoutes(Backend backend) throws IOException {
        this.backend = backend;
        try (InputStream in = OrderRoutes.class.getResourceAsStream("/backend/orders.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        fare = seed.getJSONObject("fare");
        // The drivers' orders paid before, oldest first: their bills are where the wallets start.
        JSONArray history = seed.getJSONArray("history");
        JSONArray trips = seed.getJSONArray("trips");
        JSONArray passengers = seed.getJSONArray("passengers");
        for (int i = 0; i < history.size(); i++) {
            JSONObject past = history.getJSONObject(i);
            JSONObject order = (JSONObject) trips.getJSONObject(i % trips.size()).clone();
            order.put("passenger", passengers.getJSONObject(i % passengers.size()).clone());
            long time = System.currentTimeMillis() - past.getLongValue("daysAgo") * MineRoutes.DAY_MILLIS;
            order.fluentPut("uuid", String.format("h%05d", i + 1)).fluentPut("driverUuid", past.getString("driverUuid"))
                    .fluentPut("typeTime", 1).fluentPut("source", 1).fluentPut("createTime", time).fluentPut("departTime", time);
            settle(order, List.of(item("车费", past.getDoubleValue("fare"))));
            done(order, time);
            orders.put(order.getString("uuid"), order);
        }
    }

    void close() {
        pushes.shutdownNow();
    }

    boolean serves(String path) {
        return path.startsWith("/order/") || path.equals("/driver/workInfo") || path.equals("/driver/userSig")
                || path.equals("/driver/recording") || path.equals("/driver/logSwitch")
                || path.equals("/driver/onDuty") || path.equals("/driver/offDuty") || path.equals("/driver/payTypes");
    }

    synchronized Object answer(String path, JSONObject driver, Map<String, String> form) throws Backend.Refused {
        String me = driver.getString("uuid");
        switch (path) {
            case "/driver/workInfo":
                return workInfo(me);
            case "/driver/userSig":
                return sign(me, seed.getString("imKey"));
            case "/driver/recording":
                devices.put(me, new HashMap<>(form));
                return "ok";
            case "/driver/logSwitch":
                JSONObject toggle = new JSONObject();
                toggle.put("uploadLogStatus", seed.getIntValue("logSwitch"));
                return toggle;
            case "/driver/onDuty":
                setDuty(me, true);
                return "ok";
            case "/driver/offDuty":
                if (ongoing(me) != null) {
                    throw new Backend.Refused(Backend.FAILED, "您有进行中的订单，不能收车");
                }
                setDuty(me, false);
                return "ok";
            case "/driver/payTypes":
                JSONArray types = new JSONArray();
                for (Object name : seed.getJSONArray("payTypes")) {
                    if (driver.getIntValue("isDepend") == 1 && "余额支付".equals(name)) {
                        continue; // a dependent driver has no wallet
                    }
                    JSONObject type = new JSONObject();
                    type.put("name", name);
                    types.add(type);
                }
                return types;
            case "/order/homeStatus":
                return homeStatus(me);
            case "/order/list":
                return list(me, parseInt(form.get("nowPage"), 1));
            default:
                return orderAction(path, me, form);
        }
    }

    private Object orderAction(String path, String me, Map<String, String> form) throws Backend.Refused {
        JSONObject order = orders.get(form.get("orderUuid"));
        if (order == null || !(me.equals(order.getString("driverUuid")) || me.equals(order.getString("offeredTo")))) {
            throw new Backend.Refused(Backend.FAILED, "订单不存在");
        }
        switch (path) {
            case "/order/detail":
                return view(order);
            case "/order/grab":
                return take(order, me, "grab", true);
            case "/order/grabCheck":
                return grabCheck(order, me);
            case "/order/accept":
            case "/order/acceptRedistribute":
                return take(order, me, "dispatch", false);
            case "/order/pickUp":
                return step(order, me, 20100, 20200, "pickUpTime");
            case "/order/depart":
                return step(order, me, 20200, 20300, "waitStartTime");
            case "/order/geton":
                return step(order, me, 20300, 20400, "getonTime");
            case "/order/arrive":
                mine(order, me, 20400);
                order.put("distance", parseDouble(form.get("distance")));
                return step(order, me, 20400, 20500, "arriveTime");
            case "/order/continue":
                return step(order, me, 20500, 20400, "continueTime");
            case "/order/fareItems":
                return order.containsKey("cost") ? order.get("cost") : cost(extras(order));
            case "/order/realtimeFare":
                return cost(meter(order));
            case "/order/fare":
                if (!order.containsKey("cost")) {
                    throw new Backend.Refused(Backend.FAILED, "费用尚未确认");
                }
                return order.get("cost");
            case "/order/updateFare":
                return updateFare(order, me, form);
            case "/order/confirmFare":
                mine(order, me, 20500);
                return settle(order, meter(order));
            case "/order/complete":
                return complete(order, me);
            case "/order/hurryPay":
                return hurryPay(order, me);
            case "/order/cancel":
                return cancel(order, me, form.get("reason"));
            case "/order/complain":
                return complain(order, me, form.get("reason"));
            case "/order/payByBalance":
                return payByBalance(order, me);
            case "/order/payByAlipay":
                unpaidCommission(order, me);
                // Alipay's app-pay order string is signed, with sign, sign_type, charset,
                // timestamp and version, and carries out_trade_no and total_amount inside
                // biz_content; this one has no signature, puts the trade number and the commission
                // as top-level parameters, and never reaches Alipay.
                return "app_id=" + seed.getJSONObject("alipay").getString("appId") + "&method=alipay.trade.app.pay"
                        + "&out_trade_no=" + order.getString("uuid") + "&total_amount=" + order.getDouble("pumpinFare");
            case "/order/payByWechat":
                return wechatPay(order, me);
            default:
                throw new Backend.Refused(Backend.FAILED, "不支持的请求");
        }
    }

    // ---- The passenger side ------------------------------------------------------------------

    public synchronized String createOrder(String driverUuid, boolean dispatch) {
        return createOrder(driverUuid, dispatch, 0);
    }

    /**
     * A passenger's order from the seed's next trip, offered to the driver, who must be on duty:
     * pushed to grab (20201) or, dispatched, to accept (20202). It departs now, or as an
     * appointment (typeTime 2) at a later departTime. Returns the order's uuid, or null when the
     * driver's listening settings leave it out (nothing is created or pushed).
     */
    public synchronized String createOrder(String driverUuid, boolean dispatch, long departTime) {
        if (!isOnDuty(driverUuid)) {
            throw new IllegalStateException("driver " + driverUuid + " is not on duty");
        }
        long now = System.currentTimeMillis();
        JSONObject when = new JSONObject().fluentPut("typeTime", departTime > now ? 2 : 1).fluentPut("departTime", Math.max(now, departTime));
        if (!MineRoutes.of(backend).hears(driverUuid, when)) {
            return null;
        }
        JSONArray trips = seed.getJSONArray("trips");
        JSONArray passengers = seed.getJSONArray("passengers");
        JSONObject order = (JSONObject) trips.getJSONObject(sequence % trips.size()).clone();
        order.put("passenger", passengers.getJSONObject(sequence % passengers.size()).clone());
        sequence++;
        order.put("uuid", String.format("o%05d", sequence));
        order.put("mainStatus", 10);
        order.put("subStatus", 10100);
        order.putAll(when);
        order.put("source", 1);
        order.put("createTime", now);
        order.put("offeredTo", driverUuid);
        order.put("mode", dispatch ? "dispatch" : "grab");
        order.put("report", (departTime > now ? "预约订单" : "实时订单") + "，从" + order.getString("originAddress") + "到" + order.getString("destAddress"));
        orders.put(order.getString("uuid"), order);
        JSONObject data = new JSONObject();
        data.put("orderUuid", order.getString("uuid"));
        data.put("orderDetailBean", view(order));
        data.put("loops", 1);
        data.put("loopCnt", 1);
        backend.push(driverUuid, dispatch ? 20202 : 20201, data.toJSONString());
        return order.getString("uuid");
    }

    /**
     * A street hail the driver took by QR code (QrRoutes): the driver's order at once, to pick the
     * passenger up.
     */
    synchronized JSONObject hail(String me, String passengerUuid, JSONObject order) throws Backend.Refused {
        if (ongoing(me) != null) {
            throw new Backend.Refused(BUSY, "您有进行中的订单，完成后再接单");
        }
        for (Object passenger : seed.getJSONArray("passengers")) {
            if (((JSONObject) passenger).getString("uuid").equals(passengerUuid)) {
                order.put("passenger", ((JSONObject) passenger).clone());
            }
        }
        if (!order.containsKey("passenger")) {
            throw new Backend.Refused(Backend.FAILED, "乘客不存在");
        }
        sequence++;
        long now = System.currentTimeMillis();
        order.put("uuid", String.format("o%05d", sequence));
        order.put("driverUuid", me);
        order.put("mainStatus", 20);
        order.put("subStatus", 20100);
        order.put("typeTime", 1);
        order.put("source", 5);
        order.put("createTime", now);
        order.put("departTime", now);
        order.put("takeTime", now);
        orders.put(order.getString("uuid"), order);
        return view(order);
    }

    /** A trip's fare by the meter before it starts, for its planned kilometres and minutes. */
    double estimate(double km, long minutes) {
        return round(fare.getDoubleValue("startFare") + Math.max(0, km - fare.getDoubleValue("startKm"))
                * fare.getDoubleValue("perKm") + minutes * fare.getDoubleValue("perMinute"));
    }

    /** How many of the driver's orders are paid. */
    synchronized int finished(String driver) {
        int count = 0;
        for (JSONObject order : orders.values()) {
            if (driver.equals(order.getString("driverUuid")) && order.getIntValue("mainStatus") == 40) {
                count++;
            }
        }
        return count;
    }

    public synchronized JSONObject order(String uuid) {
        JSONObject order = orders.get(uuid);
        return order == null ? null : view(order);
    }

    /** The driver's duty log: {time, onDuty} at each change. */
    public synchronized List<JSONObject> dutyLog(String driverUuid) {
        return new ArrayList<>(dutyLogs.getOrDefault(driverUuid, new ArrayList<>()));
    }

    // ---- Rules --------------------------------------------------------------------------------

    private boolean isOnDuty(String driver) {
        List<JSONObject> log = dutyLogs.get(driver);
        return log != null && !log.isEmpty() && log.get(log.size() - 1).getBooleanValue("onDuty");
    }

    /** Only a change is logged: going on duty twice keeps the first start. */
    private void setDuty(String driver, boolean onDuty) {
        if (isOnDuty(driver) != onDuty) {
            JSONObject entry = new JSONObject();
            entry.put("time", System.currentTimeMillis());
            entry.put("onDuty", onDuty);
            dutyLogs.computeIfAbsent(driver, d -> new ArrayList<>()).add(entry);
        }
    }

    private JSONObject ongoing(String driver) {
        for (JSONObject order : orders.values()) {
            if (driver.equals(order.getString("driverUuid")) && order.getIntValue("mainStatus") == 20) {
                return order;
            }
        }
        return null;
    }

    /** Grab (the first driver wins) or accept a dispatched order of the same mode. */
    private JSONObject take(JSONObject order, String me, String mode, boolean grab) throws Backend.Refused {
        if (order.getIntValue("mainStatus") != 10) {
            throw new Backend.Refused(order.getIntValue("mainStatus") == 90 ? CLOSED : TAKEN,
                    order.getIntValue("mainStatus") == 90 ? "订单已取消" : "订单已被抢");
        }
        if (!mode.equals(order.getString("mode"))) {
            throw new Backend.Refused(Backend.FAILED, grab ? "派单订单请直接接单" : "该订单需要抢单");
        }
        if (!isOnDuty(me)) {
            throw new Backend.Refused(OFF_DUTY, "请先出车再接单");
        }
        if (ongoing(me) != null) {
            throw new Backend.Refused(BUSY, "您有进行中的订单，完成后再接单");
        }
        order.put("driverUuid", me);
        order.put("mainStatus", 20);
        order.put("subStatus", 20100);
        order.put("takeTime", System.currentTimeMillis());
        JSONObject answer = view(order);
        if (grab) {
            // The grab's result comes as a push, after the answer to the request.
            JSONObject data = new JSONObject();
            data.put("orderUuid", order.getString("uuid"));
            data.put("orderDetailBean", answer);
            pushes.schedule(() -> backend.push(me, 30202, data.toJSONString()), 300, TimeUnit.MILLISECONDS);
        }
        return answer;
    }

    private JSONObject grabCheck(JSONObject order, String me) {
        JSONObject check = new JSONObject();
        if (me.equals(order.getString("driverUuid"))) {
            check.put("result", 1);
            check.put("orderDetail", view(order));
        } else if (order.getIntValue("mainStatus") != 10) {
            check.put("result", 2);
            check.put("failMsg", "订单已被其他司机抢走");
        } else {
            check.put("result", 0);
        }
        return check;
    }

    /** The driver's own order at the given sub status, or "订单状态错误". */
    private void mine(JSONObject order, String me, int subStatus) throws Backend.Refused {
        if (!me.equals(order.getString("driverUuid")) || order.getIntValue("subStatus") != subStatus) {
            throw new Backend.Refused(Backend.FAILED, STATUS_ERROR);
        }
    }

    private JSONObject step(JSONObject order, String me, int from, int to, String timeKey) throws Backend.Refused {
        mine(order, me, from);
        order.put("subStatus", to);
        order.put(timeKey, System.currentTimeMillis());
        return view(order);
    }

    private JSONObject updateFare(JSONObject order, String me, Map<String, String> form) throws Backend.Refused {
        mine(order, me, 20500);
        double entered = parseDouble(form.get("fare"));
        if (entered <= 0) {
            throw new Backend.Refused(Backend.FAILED, "应收车费需大于0");
        }
        List<JSONObject> items = new ArrayList<>();
        items.add(item("车费", entered));
        String[][] fees = {{"highwayFare", "高速费"}, {"bridgeFare", "过桥费"}, {"parkingFare", "停车费"}};
        for (String[] fee : fees) {
            int value = parseInt(form.get(fee[0]), 0);
            if (value < 0) {
                throw new Backend.Refused(Backend.FAILED, fee[1] + "不能小于0");
            }
            if (value > 0) {
                items.add(item(fee[1], value));
            }
        }
        items.addAll(extras(order));
        return settle(order, items);
    }

    /** The fare is fixed: the order waits for the passenger's payment. */
    private JSONObject settle(JSONObject order, List<JSONObject> items) {
        JSONObject cost = cost(items);
        double total = cost.getDoubleValue("totalFare");
        double commission = round(total * fare.getDoubleValue("commissionRate"));
        order.put("cost", cost);
        order.put("totalFare", total);
        order.put("drvTotalFare", total);
        order.put("pumpinFare", commission);
        order.put("subsidyFare", 0.0);
        order.put("isPumping", balance(order.getString("driverUuid")) >= commission ? 2 : 1);
        order.put("mainStatus", 30);
        order.put("subStatus", 30100);
        order.put("payStatus", 200);
        order.put("fareTime", System.currentTimeMillis());
        return view(order);
    }

    private String complete(JSONObject order, String me) throws Backend.Refused {
        unpaid(order, me);
        if (order.getIntValue("isPumping") == 1) {
            throw new Backend.Refused(Backend.FAILED, "余额不足以扣除平台抽成，请先支付抽成");
        }
        return paid(order, me);
    }

    private String payByBalance(JSONObject order, String me) throws Backend.Refused {
        unpaidCommission(order, me);
        if (balance(me) < order.getDoubleValue("pumpinFare")) {
            throw new Backend.Refused(Backend.FAILED, "余额不足");
        }
        return paid(order, me);
    }

    /** Cash received and the commission taken from the balance: the order is done. */
    private String paid(JSONObject order, String me) {
        done(order, System.currentTimeMillis());
        JSONObject data = new JSONObject();
        data.put("orderUuid", order.getString("uuid"));
        backend.push(me, 20207, data.toJSONString());
        return "ok";
    }

    /** Paid at that time: the fare and the commission become the driver's bills. */
    private void done(JSONObject order, long time) {
        order.put("mainStatus", 40);
        order.put("subStatus", 40100);
        order.put("payStatus", 300);
        order.put("payTime", time);
        MineRoutes.of(backend).addOrderBills(order);
    }

    private void unpaid(JSONObject order, String me) throws Backend.Refused {
        if (!me.equals(order.getString("driverUuid")) || order.getIntValue("mainStatus") != 30) {
            throw new Backend.Refused(Backend.FAILED, STATUS_ERROR);
        }
    }

    private void unpaidCommission(JSONObject order, String me) throws Backend.Refused {
        unpaid(order, me);
        if (order.getIntValue("isPumping") != 1) {
            throw new Backend.Refused(Backend.FAILED, "该订单无需在线支付");
        }
    }

    private JSONObject wechatPay(JSONObject order, String me) throws Backend.Refused {
        unpaidCommission(order, me);
        JSONObject wechat = seed.getJSONObject("wechat");
        JSONObject info = new JSONObject();
        info.put("appid", wechat.getString("appId"));
        info.put("partnerid", wechat.getString("partnerId"));
        // The prepay id is a random value made here, not one issued by WeChat Pay. The sign below
        // is a Base64 HMAC-SHA256 over the prepay id and nonce alone. WeChat Pay's app-pay sign
        // instead covers every parameter, in sorted key=value form, so the WeChat client would
        // reject this request.
        info.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        info.put("package", "Sign=WXPay");
        info.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        info.put("sign", sign(info.getString("prepayid") + info.getString("noncestr"), wechat.getString("key")));
        return info;
    }

    private String hurryPay(JSONObject order, String me) throws Backend.Refused {
        unpaid(order, me);
        if (!canHurryPay(order)) {
            throw new Backend.Refused(Backend.FAILED, "超过" + fare.getIntValue("hurryAfterMinutes") + "分钟未支付，才能向乘客催款");
        }
        order.put("hurryCount", order.getIntValue("hurryCount") + 1);
        return "ok";
    }

    /** Before the passenger is on board; the driver's own order. */
    private String cancel(JSONObject order, String me, String reason) throws Backend.Refused {
        int sub = order.getIntValue("subStatus");
        if (!me.equals(order.getString("driverUuid")) || sub < 20100 || sub > 20300) {
            throw new Backend.Refused(Backend.FAILED, sub >= 20400 && sub < 30000 ? "乘客已上车，不能取消订单" : STATUS_ERROR);
        }
        order.put("mainStatus", 90);
        order.put("subStatus", 90201);
        order.put("cancelObject", 2);
        order.put("cancelReason", reason);
        return "ok";
    }

    /** Once per order, with what happened. */
    private String complain(JSONObject order, String me, String reason) throws Backend.Refused {
        if (!me.equals(order.getString("driverUuid"))) {
            throw new Backend.Refused(Backend.FAILED, "订单不存在");
        }
        if (reason == null || reason.trim().isEmpty()) {
            throw new Backend.Refused(Backend.FAILED, "请填写投诉内容");
        }
        if (order.containsKey("complaint")) {
            throw new Backend.Refused(Backend.FAILED, "该订单已投诉");
        }
        order.put("complaint", reason.trim());
        return "ok";
    }

    // ---- Fares -----------------------------------------------------------------------------

    /**
     * The trip's meter: the start fare covers its kilometres, then per kilometre and minute; a
     * fixed-fare street hail's fare is the one quoted.
     */
    private List<JSONObject> meter(JSONObject order) {
        List<JSONObject> items = new ArrayList<>();
        if (order.containsKey("fixedFare")) {
            items.add(item("一口价", order.getDoubleValue("fixedFare")));
            return items;
        }
        items.add(item("起步价", fare.getDoubleValue("startFare")));
        double km = Math.max(0, order.getDoubleValue("distance") - fare.getDoubleValue("startKm"));
        if (km > 0) {
            items.add(item("里程费", km * fare.getDoubleValue("perKm")));
        }
        long end = order.containsKey("arriveTime") ? order.getLongValue("arriveTime") : System.currentTimeMillis();
        long minutes = order.containsKey("getonTime") ? (end - order.getLongValue("getonTime")) / 60000 : 0;
        if (minutes > 0) {
            items.add(item("时长费", minutes * fare.getDoubleValue("perMinute")));
        }
        items.addAll(extras(order));
        return items;
    }

    /** What the trip adds to any fare: waiting past the free minutes, and the dispatch fee. */
    private List<JSONObject> extras(JSONObject order) {
        List<JSONObject> items = new ArrayList<>();
        if (order.containsKey("getonTime") && order.containsKey("waitStartTime")) {
            long wait = (order.getLongValue("getonTime") - order.getLongValue("waitStartTime")) / 60000;
            long paid = wait - fare.getLongValue("freeWaitMinutes");
            if (paid > 0) {
                items.add(item("等候费", paid * fare.getDoubleValue("waitPerMinute")));
            }
        }
        if (order.getDoubleValue("tip") > 0) {
            items.add(item("调度费", order.getDoubleValue("tip")));
        }
        return items;
    }

    private static JSONObject item(String name, double value) {
        JSONObject item = new JSONObject();
        item.put("name", name);
        item.put("fare", round(value));
        return item;
    }

    private static JSONObject cost(List<JSONObject> items) {
        double total = 0;
        for (JSONObject item : items) {
            total += item.getDoubleValue("fare");
        }
        JSONObject cost = new JSONObject();
        cost.put("totalFare", round(total));
        cost.put("costItemBean", items);
        return cost;
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    private double balance(String driver) {
        return MineRoutes.of(backend).balanceOf(backend.driver(driver));
    }

    private boolean canHurryPay(JSONObject order) {
        return order.getIntValue("mainStatus") == 30 && System.currentTimeMillis()
                - order.getLongValue("fareTime") >= fare.getLongValue("hurryAfterMinutes") * 60000;
    }

    // ---- What the app reads ----------------------------------------------------------------

    private JSONObject view(JSONObject order) {
        JSONObject view = (JSONObject) order.clone();
        view.remove("cost");
        view.put("canHurryPay", canHurryPay(order) ? 1 : 0);
        view.put("canPickUp", order.getIntValue("subStatus") == 20100 ? 1 : 0);
        return view;
    }

    /** 1 picking up, 3 waiting at the pick-up point, 2 driving the passenger. */
    private JSONObject homeStatus(String me) {
        JSONObject status = new JSONObject();
        JSONObject order = ongoing(me);
        if (order != null) {
            int sub = order.getIntValue("subStatus");
            status.put("orderUuid", order.getString("uuid"));
            status.put("status", sub <= 20200 ? 1 : sub == 20300 ? 3 : 2);
        }
        return status;
    }

    /** The driver's orders, newest first, a page at a time (pages from 1). */
    private JSONArray list(String me, int page) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject order : orders.values()) {
            if (me.equals(order.getString("driverUuid"))) {
                mine.add(0, order);
            }
        }
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            JSONObject order = mine.get(i);
            JSONObject row = new JSONObject();
            for (String key : new String[]{"uuid", "departTime", "originAddress", "destAddress", "mainStatus",
                    "subStatus", "payStatus", "totalFare"}) {
                row.put(key, order.get(key));
            }
            rows.add(row);
        }
        return rows;
    }

    /** Today's online time from the duty log, the orders paid today and their income. */
    private JSONObject workInfo(String me) {
        long now = System.currentTimeMillis();
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long online = 0;
        Long since = null;
        for (JSONObject entry : dutyLogs.getOrDefault(me, new ArrayList<>())) {
            long time = Math.max(midnight, entry.getLongValue("time"));
            if (entry.getBooleanValue("onDuty")) {
                since = time;
            } else if (since != null) {
                online += time - since;
                since = null;
            }
        }
        if (since != null) {
            online += now - since;
        }
        int count = 0;
        double income = 0;
        for (JSONObject order : orders.values()) {
            if (me.equals(order.getString("driverUuid")) && order.getIntValue("mainStatus") == 40
                    && order.getLongValue("payTime") >= midnight) {
                count++;
                income += order.getDoubleValue("totalFare");
            }
        }
        JSONObject home = new JSONObject();
        home.put("onWorkTime", online);
        home.put("countComplete", count);
        home.put("income", round(income));
        home.put("systemTime", now);
        JSONObject order = ongoing(me);
        home.put("orderDetailBean", order == null ? null : view(order));
        return home;
    }

    private static String sign(String value, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parseInt(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static double parseDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
