/*
 * Gathers the app's screen changes into static helpers, so callers don't build intents themselves.
 * The three login paths share toLoginTask, which replaces the whole back stack with the login
 * screen. The order paths all go through OrderActivity.start. The message paths open the wallet,
 * bills, rules or ratings.
 */
package anda.travel.driver.util;

import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.mine.evaluation.EvaluationActivity;
import anda.travel.driver.module.main.mine.wallet.MyWalletActivity;
import anda.travel.driver.module.main.mine.wallet.bill.BillActivity;
import anda.travel.driver.module.main.mine.wallet.rules.RulesActivity;
import anda.travel.driver.module.order.OrderActivity;
import anda.travel.driver.module.vo.OrderVO;

import android.content.Context;
import android.content.Intent;

/**
 * Screen changes asked for from outside the screens themselves.
 */
public class Navigate {

    /**
     * The session expired: the login screen opens on a new task.
     */
    public static void openLogin(Context context) {
        toLoginTask(context);
    }

    /**
     * Back to log in again (after a first login).
     */
    public static void toLogin(Context context) {
        toLoginTask(context);
    }

    /**
     * The server logged the driver out.
     */
    public static void afterLogout(Context context) {
        toLoginTask(context);
    }

    /**
     * The order's screen; with refresh, the order is loaded again from the server.
     */
    public static void openOrder(Context context, String orderUuid, OrderVO order, boolean refresh) {
        OrderActivity.start(context, orderUuid, order, refresh);
    }

    /**
     * Same as the four-argument form with refresh false.
     */
    public static void openOrder(Context context, String orderUuid, OrderVO order) {
        OrderActivity.start(context, orderUuid, order, false);
    }

    /**
     * Back to the trip from the fare screen, with the price the driver saw there.
     */
    public static void openOrderWithPrice(Context context, String orderUuid, OrderVO order) {
        OrderActivity.start(context, orderUuid, order, false);
    }

    /**
     * NEW_TASK lets a context that isn't an activity start the screen; CLEAR_TASK finishes the
     * task's existing activities, so back from login doesn't return to a screen of the old
     * session.
     */
    private static void toLoginTask(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * What can be withdrawn and why: the withdrawal rules.
     */
    public static void openWithdrawalAmountInfo(Context context) {
        context.startActivity(new Intent(context, RulesActivity.class));
    }

    /**
     * A withdrawal was sent: the bills, where it now stands.
     */
    public static void openWithdrawalResult(Context context) {
        context.startActivity(new Intent(context, BillActivity.class));
    }

    /**
     * An order a message names, as the server now has it.
     */
    public static void openOrder(Context context, OrderVO order) {
        // Takes the uuid from the order itself, so order must not be null.
        openOrder(context, order.uuid, order, false);
    }

    /**
     * A message of the driver's account (type 2): the wallet.
     */
    public static void openWallet(Context context) {
        MyWalletActivity.start(context);
    }

    /**
     * A message about the driver's ratings (type 5): the ratings, loaded by pulling down.
     */
    public static void openEvaluation(Context context) {
        // Passes null as the second argument of start.
        EvaluationActivity.start(context, null);
    }
}
