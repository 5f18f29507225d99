/*
 * Checks that tapping a canned sentence sends it into the chat. TimChatUtil sets a chat partner,
 * MoreInputFragment is hosted alone, and a ChatLayout made on the same activity is set up as the
 * chat. The main looper is drained after setup and after the tap, so queued work runs before the
 * checks.
 */
package anda.travel.driver.module.order.ongoing.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.driver.FragmentHost;
import anda.travel.driver.R;
import anda.travel.driver.util.TimChatUtil;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat's panel of canned sentences, opened on its own beside the chat with a passenger.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreInputFragmentTest {

    @Test
    public void aTappedSentenceReachesTheChat() {
        TimChatUtil.chatWith("p0001", "乘客");
        Activity activity = FragmentHost.open(new MoreInputFragment());
        ChatLayout chat = new ChatLayout(activity);
        TimChatUtil.initChatLayout(activity, chat);
        shadowOf(Looper.getMainLooper()).idle();

        ListView sentences = activity.findViewById(R.id.lv_usual_sentences);
        // Clicks the second sentence, at position 1; the chat must then hold exactly one child
        // showing that sentence.
        sentences.performItemClick(sentences.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chat.getChildCount());
        assertEquals("我正在赶来，请稍等", ((TextView) chat.getChildAt(0)).getText().toString());
    }
}
