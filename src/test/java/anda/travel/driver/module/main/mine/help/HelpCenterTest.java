/*
 * Checks the help center for a driver whose backend data holds one earlier, answered feedback.
 * JUnit starts the backend once for the whole class, and each test signs in and opens the help
 * center before running. The socket service is stopped after each test. send drives the feedback
 * screen from the help center: it fills the text, presses submit and hands back the feedback
 * activity for the asserts.
 */
package anda.travel.driver.module.main.mine.help;

import static anda.travel.driver.module.main.mine.SignedIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anda.travel.driver.R;
import anda.travel.driver.module.main.mine.SignedIn;
import anda.travel.driver.module.main.mine.help.feedback.FeedbackActivity;
import anda.travel.driver.module.web.WebActivity;

import android.widget.EditText;
import android.widget.ListView;

import backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import start.AppRunner;

/**
 * Help center and feedback of 13800000001, who gave one feedback before, answered.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {

    /**
     * Set anew by openHelpCenter before each test and read by stop after it.
     */
    private AppRunner runner;

    /**
     * Runs once before any test in the class, so both tests share one backend.
     */
    @BeforeClass
    public static void startBackend() throws IOException {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Before
    public void openHelpCenter() {
        runner = SignedIn.signIn("13800000001", "123456");
        tap(runner, R.id.tv_help);
        runner.await(HelpCenterActivity.class, 5000);
        runner.run(500);
    }

    @After
    public void stop() {
        SignedIn.stop(runner);
    }

    /**
     * The help center must be the current screen, since tv_feedback is tapped on it. The feedback
     * activity is returned whether or not the server accepts the text, so callers check the toast.
     */
    private FeedbackActivity send(String feedback) {
        tap(runner, R.id.tv_feedback);
        FeedbackActivity activity = runner.await(FeedbackActivity.class, 5000);
        runner.run(500);
        ((EditText) activity.findViewById(R.id.et_content)).setText(feedback);
        tap(runner, R.id.btn_push);
        return activity;
    }

    @Test
    public void aQuestionOpensItsPageAndFeedbackIsSentAndListed() {
        ListView questions = runner.current().findViewById(R.id.list_view);
        // Opens the first question by position alone; no child view or row id is passed.
        questions.performItemClick(null, 0, 0);
        // Closes the question page at once, which returns to the help center so send can tap its
        // feedback entry.
        runner.await(WebActivity.class, 5000).finish();
        runner.run(500);

        FeedbackActivity feedback = send("导航语音音量偏小");
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        List<String> texts = AppRunner.texts(feedback);
        // The new feedback must come before the older seeded one, so the list shows the newest
        // first; the whole list text goes into the failure message.
        assertTrue(texts.toString(), texts.indexOf("导航语音音量偏小") < texts.indexOf("希望听单时能显示乘客的目的地"));
        assertTrue(texts.contains("感谢建议，我们会在后续版本中优化。"));
        // The input box must be empty again after a successful send.
        assertEquals("", ((EditText) feedback.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void feedbackLongerThanTheLimitIsRefused() {
        StringBuilder text = new StringBuilder();
        // Builds 101 characters, one over the 100-character limit named in the toast.
        for (int i = 0; i < 101; i++) {
            text.append('好');
        }
        send(text.toString());
        assertEquals("反馈内容不能超过100字", ShadowToast.getTextOfLatestToast());
    }
}
