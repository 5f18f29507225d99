/*
 * Stand-in for the driver app's backend server and its MQTT broker, which can't be had: a small
 * working replacement. In-memory state seeded from data.json (driver accounts, system parameters,
 * remote config, the latest app version) answers the endpoints of anda.travel.driver.api.* over
 * HTTP, and an embedded Moquette broker (Broker) carries the pushes the app reads in MqttClient and
 * NettyClientUtil. Request signatures are not checked.
 *
 * Settings the app uses (src/main/res/values/strings.xml):
 *   host        http://127.0.0.1:18080/   (R.string.host, R.string.host_debug)
 *   mqtt_broker tcp://127.0.0.1:18830     (any client id, user name and password are accepted)
 *   mqtt_topic  Dingo_City_Mqtt/driver    (TOPIC: every driver subscribes to it; a message names
 *               its driver by uuid in header.clientId)
 *
 * Answers are {"returnCode":10000,"msg":..,"data":..}; a refused request carries another return
 * code and the message the app shows: 10001 (wrong account, password, no newer version) and
 * 91002 (no valid session: the app logs out). A new login ends the driver's previous session.
 *
 * A forgotten password is reset by the driver's phone, ID card and an SMS code. The SMS gateway is a
 * device: a code is printed to this log and read through smsCode(mobile). The terms and privacy
 * pages (/h5/*.html) are served from data.json's "pages". The upgrade's package (/apk/driver.apk)
 * is a placeholder, driver.apk: not the app's signed package.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    public static final String HOST = "127.0.0.1";
    public static final int HTTP_PORT = 18080;
    public static final int MQTT_PORT = 18830;
    public static final String TOPIC = "Dingo_City_Mqtt/driver";

    static final int OK = 10000;
    static final int FAILED = 10001;
    static final int SESSION_INVALID = 91002;
    /** How long an SMS code stays good. */
    static final long CODE_MILLIS = 5 * 60 * 1000;
    /** The app's rule for a password: 6 to 16 letters or digits. */
    static final String PASSWORD_RULE = "^[0-9a-zA-Z]{6,16}$";

    private static Backend instance;

    final JSONObject data;
    private final Map<String, JSONObject> driversByMobile = new HashMap<>();
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> dutyLogs = new ConcurrentHashMap<>();
    /** The last SMS code sent to each mobile: code and expiry (millis). */
    private final Map<String, JSONObject> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ExecutorService httpThreads;
    private Broker broker;
    /** The driver's working day: duty, orders, fares and payments. */
    public final OrderRoutes orders;

    private Backend(JSONObject data) throws IOException {
        this.data = data;
        for (Object driver : data.getJSONArray("drivers")) {
            driversByMobile.put(((JSONObject) driver).getString("mobile"), (JSONObject) driver);
        }
        this.orders = new OrderRoutes(this);
    }

    /** Starts the HTTP server and the broker once; later calls return the running instance. */
    public static synchronized Backend start() throws IOException {
        if (instance == null) {
            try (InputStream in = Backend.class.getResourceAsStream("/backend/data.json")) {
                Backend backend = new Backend(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                try {
                    backend.open();
                } catch (IOException | RuntimeException e) {
                    backend.close();
                    throw e;
                }
                instance = backend;
            }
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    private void close() {
        orders.close();
        if (http != null) {
            http.stop(0);
            httpThreads.shutdown();
        }
        if (broker != null) {
            broker.stop();
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend: http://" + HOST + ":" + HTTP_PORT + "/, broker tcp://" + HOST + ":" + MQTT_PORT
                + ", topic " + TOPIC);
    }

    private void open() throws IOException {
        http = HttpServer.create(new InetSocketAddress(HOST, HTTP_PORT), 0);
        httpThreads = Executors.newCachedThreadPool();
        http.setExecutor(httpThreads);
        http.createContext("/", this::handle);
        http.start();
        broker = new Broker(HOST, MQTT_PORT, false);
    }

    // ---- MQTT -----------------------------------------------------------------------------

    /** Publishes a message of the given type (300 push, 401 location answer, 600 offline) to a driver. */
    public void send(String driverUuid, int messageType, String body) {
        JSONObject header = new JSONObject();
        header.put("messageType", messageType);
        header.put("messageId", UUID.randomUUID().toString());
        header.put("clientId", driverUuid);
        JSONObject message = new JSONObject();
        message.put("header", header);
        message.put("body", body);
        broker.publish(TOPIC, message.toJSONString());
    }

    /** A type 300 push: its operate code and its data (JSON text). */
    public void push(String driverUuid, int operateCode, String data) {
        JSONObject push = new JSONObject();
        push.put("operateCode", operateCode);
        push.put("data", data);
        send(driverUuid, 300, push.toJSONString());
    }

    // ---- HTTP -----------------------------------------------------------------------------

    /** A refused request: its return code and the message the app shows. */
    static final class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = form(exchange);
            String token = exchange.getRequestHeaders().getFirst("token");
            Object answer;
            try {
                switch (path) {
                    case "/config/driver":
                        reply(exchange, 200, data.getJSONObject("remoteConfig").toJSONString());
                        return;
                    case "/driver/login":
                        answer = login(form.get("mobile"), form.get("password"));
                        break;
                    case "/driver/info":
                        answer = driverInfo(driverOf(token));
                        break;
                    case "/driver/sysConfig":
                        answer = data.getJSONObject("sysConfig");
                        break;
                    case "/driver/upgrade":
                        answer = upgrade(form.get("versionCode"));
                        break;
                    case "/apk/driver.apk":
                        try (InputStream apk = Backend.class.getResourceAsStream("/backend/driver.apk")) {
                            reply(exchange, 200, "application/vnd.android.package-archive",
                                    new String(apk.readAllBytes(), StandardCharsets.UTF_8));
                        }
                        return;
                    case "/driver/dutyLog":
                        answer = dutyLog(driverOf(token), form);
                        break;
                    case "/driver/validate":
                        validate(form.get("mobile"), form.get("idcard"));
                        answer = "ok";
                        break;
                    case "/driver/sendCode":
                        answer = sendCode(form.get("mobile"));
                        break;
                    case "/driver/verifyCode":
                        checkCode(form.get("mobile"), form.get("identifyCode"));
                        answer = "ok";
                        break;
                    case "/driver/checkAndLogin":
                        JSONObject driver = validate(form.get("mobile"), form.get("idcard"));
                        checkCode(form.get("mobile"), form.get("identifyCode"));
                        answer = driverInfo(driver);
                        break;
                    case "/driver/resetPwByCode":
                        answer = resetPwByCode(form);
                        break;
                    default:
                        synchronized (orders) { // the wallets hold the orders' bills: the order routes' lock first
                            answer = MineRoutes.of(this).answer(path, form, token);
                        }
                        if (answer != null) break;
                        if ((answer = QrRoutes.of(this).answer(path, form, token)) != null) break;
                        if (orders.serves(path)) {
                            answer = orders.answer(path, driverOf(token), form);
                            break;
                        }
                        String page = path.startsWith("/h5/") ? data.getJSONObject("pages").getString(path.substring(4)) : null;
                        reply(exchange, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? "" : page);
                        return;
                }
                reply(exchange, 200, envelope(OK, "成功", answer));
            } catch (Refused refused) {
                reply(exchange, 200, envelope(refused.code, refused.getMessage(), null));
            }
        } finally {
            exchange.close();
        }
    }

    private static String envelope(int code, String msg, Object answer) {
        JSONObject body = new JSONObject();
        body.put("returnCode", code);
        body.put("msg", msg);
        body.put("data", answer);
        return body.toJSONString();
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        reply(exchange, status, "application/json; charset=utf-8", body);
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The form fields of the body and the query string. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : (body + "&" + (query == null ? "" : query)).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    // ---- Rules ----------------------------------------------------------------------------

    /** The driver whose session the token names. */
    JSONObject driverOf(String token) throws Refused {
        JSONObject driver = token == null ? null : driver(sessions.get(token));
        if (driver == null) {
            throw new Refused(SESSION_INVALID, "登录已失效，请重新登录");
        }
        return driver;
    }

    /** The driver of this uuid, or null. */
    JSONObject driver(String uuid) {
        for (JSONObject driver : driversByMobile.values()) {
            if (driver.getString("uuid").equals(uuid)) {
                return driver;
            }
        }
        return null;
    }

    /** Checks the password and opens a new session, which ends the driver's previous one. */
    private synchronized JSONObject login(String mobile, String password) throws Refused {
        JSONObject driver = mobile == null ? null : driversByMobile.get(mobile);
        if (driver == null) {
            throw new Refused(FAILED, "该手机号未注册");
        }
        if (!driver.getString("password").equals(password)) {
            throw new Refused(FAILED, "密码错误，请重新输入");
        }
        String uuid = driver.getString("uuid");
        sessions.values().removeIf(uuid::equals);
        String token = UUID.randomUUID().toString();
        sessions.put(token, uuid);
        JSONObject answer = driverInfo(driver);
        answer.put("token", token);
        return answer;
    }

    private static JSONObject driverInfo(JSONObject driver) {
        JSONObject answer = (JSONObject) driver.clone();
        answer.remove("password");
        answer.remove("idCard");
        return answer;
    }

    /** The latest version when it is newer than the app's version code. */
    private JSONObject upgrade(String versionCode) throws Refused {
        JSONObject latest = data.getJSONObject("upgrade");
        int current;
        try {
            current = Integer.parseInt(versionCode);
        } catch (NumberFormatException e) {
            current = 0;
        }
        if (latest.getIntValue("versionCode") <= current) {
            throw new Refused(FAILED, "当前已是最新版本");
        }
        return latest;
    }

    /** Appends the app's state (1 background, 2 foreground, 3 screen off) to the driver's duty log. */
    private synchronized String dutyLog(JSONObject driver, Map<String, String> form) {
        JSONObject entry = new JSONObject();
        entry.put("time", System.currentTimeMillis());
        entry.put("appState", form.get("appState"));
        entry.put("logout", Boolean.parseBoolean(form.get("logout")));
        dutyLogs.computeIfAbsent(driver.getString("uuid"), uuid -> new ArrayList<>()).add(entry);
        return "ok";
    }

    /** The driver whose mobile this is, if the ID card is the one on the account (X in either case). */
    private JSONObject validate(String mobile, String idCard) throws Refused {
        JSONObject driver = mobile == null ? null : driversByMobile.get(mobile);
        if (driver == null) {
            throw new Refused(FAILED, "该手机号未注册");
        }
        if (!driver.getString("idCard").equalsIgnoreCase(idCard)) {
            throw new Refused(FAILED, "身份证号与手机号不匹配");
        }
        return driver;
    }

    /** A new random six-digit code for a registered mobile; it replaces the one sent before. */
    private String sendCode(String mobile) throws Refused {
        if (mobile == null || !driversByMobile.containsKey(mobile)) {
            throw new Refused(FAILED, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        JSONObject sent = new JSONObject();
        sent.put("code", code);
        sent.put("expires", System.currentTimeMillis() + CODE_MILLIS);
        smsCodes.put(mobile, sent);
        System.out.println("backend: SMS to " + mobile + ": 验证码 " + code);
        return "ok";
    }

    /** The last code sent to the mobile, or null: what the driver's phone received. */
    public String smsCode(String mobile) {
        JSONObject sent = smsCodes.get(mobile);
        return sent == null ? null : sent.getString("code");
    }

    private void checkCode(String mobile, String code) throws Refused {
        JSONObject sent = mobile == null ? null : smsCodes.get(mobile);
        if (sent == null || sent.getLongValue("expires") < System.currentTimeMillis()) {
            throw new Refused(FAILED, "验证码已失效，请重新获取");
        }
        if (!sent.getString("code").equals(code)) {
            throw new Refused(FAILED, "验证码错误");
        }
    }

    /**
     * Replaces the password of the driver that phone, ID card and code name; the code is used up,
     * and a first login is over.
     */
    private synchronized String resetPwByCode(Map<String, String> form) throws Refused {
        String mobile = form.get("mobile");
        JSONObject driver = validate(mobile, form.get("idcard"));
        checkCode(mobile, form.get("identifyCode"));
        String password = form.get("password");
        if (password == null || !password.matches(PASSWORD_RULE)) {
            throw new Refused(FAILED, "密码须为6-16位字母或数字");
        }
        driver.put("password", password);
        driver.put("isFirst", 0);
        smsCodes.remove(mobile);
        return "ok";
    }
}
