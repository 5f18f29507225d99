/*
 * Runs the Dinggong app as a scripted session rather than a check. The test starts a local MQTT
 * Broker, sets up the device, starts the app and plays the "calls" property one token at a time.
 * tokens splits the script; the loop pairs each call with a following {...} token as its JSON and
 * dispatches it to a tap, the broker, the runner or the MiniProgramActivity on top. After each
 * call it runs the app for a second and prints the entries added to MiniProgramActivity.SENT. The
 * printed field remembers how many entries are already out, so each entry is printed once.
 */
package com.belbevo.dinggong;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mpaas.nebula.adapter.api.MiniProgramActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Broker;
import start.AppRunner;

/**
 * Starts the Dinggong app under Robolectric and prints its screens. The system property "calls"
 * lists what the user and the mini-program do, in order: "agree" taps the privacy screen's agree
 * button; "embed:TYPE {render}" shows the mini-program's custom view of that type;
 * "message:TYPE:NAME {data}" posts a message to it; "wait:MS" lets the app run; any other word
 * is a JS-API action, followed by its JSON parameters ('{...}', optional). What the native side
 * sends back to the mini-program is printed with "<-". The app's MQTT server runs on
 * MQTT_PORT (the login status's mqttUrl names it): "publish:TOPIC {message}" publishes a message
 * as the server would, "home" sends the app to the background; what the app does on the server
 * is printed with "-- broker:". "tap:TEXT" taps the button of that text on the dialog or screen.
 * Run: mvn -q -o -pl dinggong test -Dtest=DinggongStart -Dtest.redirect=false -Dcalls="agree embed:home_window tinyToNativeLoginInfo {driverUuid:'d1',type:1}"
 */
@RunWith(RobolectricTestRunner.class)
public class DinggongStart {
    public static final int MQTT_PORT = 18831;
    /**
     * Index into MiniProgramActivity.SENT of the first entry not yet printed; it only grows.
     */
    private int printed;

    @Test
    public void start() throws Exception {
        // The broker is stopped in finally, so it stops even when the script throws.
        Broker broker = new Broker("127.0.0.1", MQTT_PORT, true);
        try {
            start(broker);
        } finally {
            broker.stop();
        }
    }

    private void start(Broker broker) {
        // The device as the driver holds it: location granted, a position fix, the network state.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, "android.permission.ACCESS_BACKGROUND_LOCATION");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // Sticky, so a receiver that registers later, such as the home window's, still gets this
        // connectivity state.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRunner runner = AppRunner.start();
        runner.run(1000);
        // With no property there are no calls, and only the last second of running and printing
        // happens.
        List<String> tokens = tokens(System.getProperty("calls", ""));
        for (int i = 0; i < tokens.size(); i++) {
            String call = tokens.get(i);
            JSONObject json = null;
            // A token starting with { belongs to the call before it; ++i consumes it so it is not
            // run as a call. For example "embed:home_window {}" gives the call embed:home_window
            // with an empty object.
            if (i + 1 < tokens.size() && tokens.get(i + 1).startsWith("{")) {
                json = JSON.parseObject(tokens.get(++i));
            }
            Activity top = runner.current();
            // The loop stops once no activity is on top, as after the app has closed.
            if (top == null) {
                break;
            }
            System.out.println("-> " + call + (json == null ? "" : " " + json));
            // parts[1] is the type, topic, milliseconds or text, and a call without a colon leaves
            // only parts[0]. publish must be followed by a JSON token, because it sends
            // json.toJSONString().
            String[] parts = call.split(":");
            // With no agree button on screen, "agree" goes on down the chain. Off the mini-program
            // it prints that the privacy screen is not showing; on it, it reaches call like any
            // JS-API name.
            if (call.equals("agree") && top.findViewById(R.id.agree) != null) {
                top.findViewById(R.id.agree).performClick();
            } else if (parts[0].equals("wait")) {
                runner.run(Long.parseLong(parts[1]));
            } else if (parts[0].equals("publish")) {
                broker.publish(parts[1], json.toJSONString());
            } else if (call.equals("home")) {
                runner.home();
            } else if (parts[0].equals("tap")) {
                tap(top, parts[1]);
            } else if (!(top instanceof MiniProgramActivity)) {
                System.out.println("-- not on " + (call.equals("agree") ? "the privacy screen" : "the mini-program screen"));
            } else if (parts[0].equals("embed")) {
                ((MiniProgramActivity) top).embed(parts[1], json);
            } else if (parts[0].equals("message")) {
                ((MiniProgramActivity) top).message(parts[1], parts[2], json);
            } else {
                // Any other word is sent as a JS-API call with its JSON, or an empty object, and
                // whether it was handled is printed.
                System.out.println("-- handled: " + ((MiniProgramActivity) top).call(call, json == null ? new JSONObject() : json));
            }
            // A second after each call lets replies and broker traffic happen before SENT is
            // printed.
            runner.run(1000);
            printSent();
        }
        // One more second after the last call catches replies that arrive late.
        runner.run(1000);
        printSent();
    }

    /** Taps the button of that text on the dialog showing, else on the screen. */
    private static void tap(Activity top, String text) {
        // The latest dialog is searched only while it is showing; otherwise the screen's window is
        // searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        (dialog != null && dialog.isShowing() ? dialog.getWindow() : top.getWindow()).getDecorView()
                .findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches case-insensitively on containment, so only views whose whole
        // text equals the word are kept, and the first of them is clicked. The cast expects every
        // match to be a TextView.
        found.removeIf(view -> !((TextView) view).getText().toString().equals(text));
        if (found.isEmpty()) {
            System.out.println("-- nothing shows " + text);
        } else {
            found.get(0).performClick();
        }
    }

    private void printSent() {
        List<String> sent = MiniProgramActivity.SENT;
        for (; printed < sent.size(); printed++) {
            System.out.println("<- " + sent.get(printed));
        }
    }

    /** Words split at spaces, except inside {...} or '...'. */
    private static List<String> tokens(String calls) {
        // Single quotes toggle quoting only outside braces and are dropped; inside braces, quotes
        // and spaces are kept for the JSON parser. Brace depth keeps nested objects in one token,
        // and runs of whitespace yield no empty tokens. For example, x {a:'1 2'} 'p q' gives three
        // tokens: x, then {a:'1 2'}, then p q.
        List<String> out = new ArrayList<>();
        StringBuilder token = new StringBuilder();
        int depth = 0;
        boolean quoted = false;
        for (char c : calls.toCharArray()) {
            if (depth == 0 && c == '\'') {
                quoted = !quoted;
            } else if (depth == 0 && !quoted && Character.isWhitespace(c)) {
                if (token.length() > 0) out.add(token.toString());
                token.setLength(0);
            } else {
                if (c == '{') depth++;
                if (c == '}') depth--;
                token.append(c);
            }
        }
        if (token.length() > 0) out.add(token.toString());
        return out;
    }
}
