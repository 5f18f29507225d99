/*
 * Checks the message list. Before each test, a fresh backend starts and the driver signs in. Once
 * the socket service holds a driver uuid, the backend pushes one 40401 message to d0001, and the
 * test opens the messages screen from the driver's tab. After each test, both the socket service
 * and the backend stop.
 */
package anda.travel.driver.module.main.mine.message;

import static anda.travel.driver.module.main.mine.SignedIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anda.travel.driver.R;
import anda.travel.driver.module.main.mine.SignedIn;
import anda.travel.driver.module.main.mine.wallet.MyWalletActivity;
import anda.travel.driver.mqtt.utils.InfoUtils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import start.AppRunner;

/**
 * Messages: pushed over MQTT (op 40401), kept by the socket service, listed here.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Kept per test so the setup can push through it; it is stopped through the static
     * Backend.stop.
     */
    private Backend backend;
    private AppRunner runner;

    @Before
    public void signIn() throws IOException {
        backend = Backend.start();
        runner = SignedIn.signIn("13800000001", "123456");
        // Polls up to 100 times at 100 ms each, about 10 s, until InfoUtils has a uuid, and the
        // push waits for that. On timeout the loop ends silently, so the failure only shows later
        // as the message missing from the list.
        for (int i = 0; i < 100 && InfoUtils.getInstance().getUuid() == null; i++) {
            runner.run(100);
        }
        backend.push("d0001", 40401, "{\"title\":\"提现到账\",\"typeStr\":\"账户\",\"content\":\"您的提现已到账\",\"type\":2}");
        // Runs 1000 ms so the pushed message is received before the list screen opens.
        runner.run(1000);
        tap(runner, R.id.tv_messages);
        runner.await(MessageActivity.class, 5000);
        runner.run(500);
    }

    @After
    public void stop() {
        SignedIn.stop(runner);
        Backend.stop();
    }

    @Test
    public void aPushedMessageIsListedAndOpensItsPage() {
        assertTrue(AppRunner.texts(runner.current()).contains("提现到账"));
        assertTrue(AppRunner.texts(runner.current()).contains("您的提现已到账"));
        ViewGroup refresh = runner.current().findViewById(R.id.ex_refresh_view);
        // Searches the refresh view's children for the RecyclerView and clicks its first row. A
        // message pushed with type 2 is expected to open the wallet.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) refresh.getChildAt(i)).getChildAt(0).performClick();
            }
        }
        runner.await(MyWalletActivity.class, 5000);
    }

    @Test
    public void clearingEmptiesTheList() {
        // The clear action is the right-hand text of the head view. It asks first in a SweetAlert
        // dialog, which the next steps confirm.
        runner.current().findViewById(R.id.head_view).findViewById(R.id.tv_head_right).performClick();
        runner.run(100);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        runner.run(500);
        assertEquals("已清空", ShadowToast.getTextOfLatestToast());
        // After clearing, the empty-state view must be visible.
        assertEquals(View.VISIBLE, runner.current().findViewById(R.id.tv_empty).getVisibility());
    }
}
