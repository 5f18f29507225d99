/*
 * Covers the profile on the main screen and the ratings page opened from it, against a backend
 * shared by the class. Each test signs in through SignedIn, and stop cleans up with SignedIn.stop.
 * Both tests assign runner, which stop needs.
 */
package anda.travel.driver.module.main.mine;

import static anda.travel.driver.module.main.mine.SignedIn.tap;
import static anda.travel.driver.module.main.mine.SignedIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anda.travel.driver.R;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.main.mine.evaluation.EvaluationActivity;

import android.support.v7.widget.RecyclerView;

import backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import start.AppRunner;

/**
 * My profile on the main screen, and my ratings from it.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Assigned by each test; SignedIn.stop needs it after the test.
     */
    private AppRunner runner;

    @BeforeClass
    public static void startBackend() throws IOException {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @After
    public void stop() {
        SignedIn.stop(runner);
    }

    @Test
    public void theProfileShowsTheDriverAndCustomerService() {
        runner = SignedIn.signIn("13800000001", "123456");
        MainActivity main = (MainActivity) runner.current();
        assertEquals("王建国", text(main, R.id.tv_name));
        assertEquals("浙A12345 白色大众 朗逸", text(main, R.id.tv_car));
        // The customer-service tap only shows a toast here.
        tap(runner, R.id.tv_service);
        assertEquals("正在跳转在线客服，请稍候", ShadowToast.getTextOfLatestToast());
    }

    /** Seeded: 5, 5, 4, 3 within the last 30 days and a 5 before; five order-income bills. */
    @Test
    public void ratingsAreAveragedOverAllAndTheRecentOnes() {
        runner = SignedIn.signIn("13800000001", "123456");
        tap(runner, R.id.tv_evaluation);
        EvaluationActivity ratings = runner.await(EvaluationActivity.class, 5000);
        runner.run(500);
        // Recent average: (5+5+4+3)/4 = 4.25, shown as 4.3, so a half rounds up.
        assertEquals("4.3", text(ratings, R.id.tv_average_score));
        // All ratings: (5+5+4+3+5)/5 = 22/5 = 4.4, over the 5 orders checked next.
        assertEquals("4.4", text(ratings, R.id.tv_cumulative_score));
        assertEquals("5", text(ratings, R.id.tv_cumulative_order));
        // Five-star count: the two recent 5s plus the older one make 3; no rating is a 1.
        assertEquals("3单", text(ratings, R.id.tv_start_level_5_order_number));
        assertEquals("0单", text(ratings, R.id.tv_start_level_1_order_number));
        List<String> texts = AppRunner.texts(ratings);
        // The tag counted twice is listed before the tag counted once.
        assertTrue(texts.toString(), texts.indexOf("车内整洁 2") < texts.indexOf("热情服务 1"));
        RecyclerView list = ratings.findViewById(R.id.recycler_view);
        // RecyclerView binds only items in view, so the list is scrolled to its last item before
        // that item's text is looked for.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        runner.run(100);
        assertTrue(AppRunner.texts(ratings).contains("绕了一点路"));
    }
}
