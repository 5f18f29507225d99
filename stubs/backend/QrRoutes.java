/*
 * Part of the stand-in for the driver app's backend (see Backend.java): street hails by QR code,
 * seeded from qr.json. A passenger scans the QR code the driver's app shows (scan: the driver's
 * uuid after driverQrcodeUrl, or the session token in tokenQrcodeUrl) and types a destination:
 * the driver hears push 20403, then 20404 with the passenger and the destination. The app loads
 * the businesses it may take street hails for, asks a valuation of the trip (keyed by vehicle
 * level: the meter's fare for the planned kilometres and minutes; isDenominated 2 is a fixed
 * fare, 1 the meter) and creates the order, which joins the order routes' state as the driver's
 * order to pick up (20100, source 5) and is served like any other, a fixed fare's at the fare
 * quoted for its planned trip. One ongoing order at a time (1002).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class QrRoutes {

    private static QrRoutes current;

    private final Backend backend;
    private final JSONObject seed;
    private int scans;

    private QrRoutes(Backend backend) {
        this.backend = backend;
        try (InputStream in = QrRoutes.class.getResourceAsStream("/backend/qr.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The routes of a running backend; a restarted backend starts again from the seed. */
    public static synchronized QrRoutes of(Backend backend) {
        if (current == null || current.backend != backend) {
            current = new QrRoutes(backend);
        }
        return current;
    }

    /** The answer to one of these endpoints, or null for a path that is not one of them. */
    synchronized Object answer(String path, Map<String, String> form, String token) throws Backend.Refused {
        switch (path) {
            case "/driver/busiList":
                backend.driverOf(token);
                JSONArray list = new JSONArray();
                for (Object business : seed.getJSONArray("businesses")) {
                    list.add(new JSONObject().fluentPut("uuid", ((JSONObject) business).getString("uuid"))
                            .fluentPut("label", ((JSONObject) business).getString("label")));
                }
                return list;
            case "/order/valuation":
                backend.driverOf(token);
                return valuation(business(form.get("busiUuid")), form);
            case "/order/create":
                return create(backend.driverOf(token).getString("uuid"), business(form.get("busiUuid")), form);
            default:
                return null;
        }
    }

    /**
     * The passenger's side: a passenger scans this text (the driver's QR code) and types the
     * seed's next destination.
     */
    public synchronized void scan(String qrcode) {
        JSONObject config = backend.data.getJSONObject("sysConfig");
        String driver = null;
        String[] tokenUrlParts = config.getString("tokenQrcodeUrl").split("XXXX", -1);
        if (qrcode.startsWith(config.getString("driverQrcodeUrl"))) {
            driver = qrcode.substring(config.getString("driverQrcodeUrl").length());
        } else if (qrcode.startsWith(tokenUrlParts[0]) && qrcode.endsWith(tokenUrlParts[1])) {
            driver = backend.sessions.get(qrcode.substring(tokenUrlParts[0].length(), qrcode.length() - tokenUrlParts[1].length()));
        }
        if (driver == null) {
            throw new IllegalArgumentException("not a driver's QR code: " + qrcode);
        }
        JSONArray destinations = seed.getJSONArray("scans");
        backend.push(driver, 20403, "{}");
        backend.push(driver, 20404, destinations.getJSONObject(scans++ % destinations.size()).toJSONString());
    }

    private JSONObject business(String uuid) throws Backend.Refused {
        for (Object business : seed.getJSONArray("businesses")) {
            if (((JSONObject) business).getString("uuid").equals(uuid)) {
                return (JSONObject) business;
            }
        }
        throw new Backend.Refused(Backend.FAILED, "该业务不支持扫码下单");
    }

    /** The fare of each vehicle level of the business, as JSON text. */
    private String valuation(JSONObject business, Map<String, String> form) {
        double fare = backend.orders.estimate(Double.parseDouble(form.get("planTrip")),
                Long.parseLong(form.get("planTime")) / 60000);
        JSONObject fares = new JSONObject();
        for (Object level : business.getJSONArray("levels")) {
            fares.put((String) level, new JSONObject().fluentPut("totalFare", fare)
                    .fluentPut("isDenominated", business.getIntValue("isDenominated")).fluentPut("isValuation", 1));
        }
        return fares.toJSONString();
    }

    private JSONObject create(String me, JSONObject business, Map<String, String> form) throws Backend.Refused {
        JSONObject param = JSON.parseObject(form.get("order"));
        JSONObject order = new JSONObject();
        order.put("busiUuid", business.getString("uuid"));
        order.put("originAddress", param.getString("originTitle"));
        order.put("originLat", param.getJSONObject("originLatlng").getDouble("latitude"));
        order.put("originLng", param.getJSONObject("originLatlng").getDouble("longitude"));
        order.put("destAddress", param.getString("destTitle"));
        order.put("destLat", param.getJSONObject("destLatlng").getDouble("latitude"));
        order.put("destLng", param.getJSONObject("destLatlng").getDouble("longitude"));
        order.put("planTrip", param.getDoubleValue("planTrip"));
        order.put("planFare", param.getDoubleValue("planFare"));
        if (business.getIntValue("isDenominated") == 2) {
            order.put("fixedFare", backend.orders.estimate(param.getDoubleValue("planTrip"), param.getLongValue("planTime") / 60000));
        }
        order.put("report", "扫码订单，从" + order.getString("originAddress") + "到" + order.getString("destAddress"));
        return backend.orders.hail(me, form.get("passengerUuid"), order);
    }
}
