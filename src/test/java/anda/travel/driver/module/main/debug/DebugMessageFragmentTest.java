/*
 * Hosts the message-store debug page and drives its add, read and delete buttons. It watches the
 * counts of the all and unread lists. Each count is checked only after FragmentHost.runUntil has
 * seen the expected value, rather than straight after the click.
 */
package anda.travel.driver.module.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anda.travel.driver.FragmentHost;
import anda.travel.driver.R;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppRunner;

/**
 * The debug page of the message store, opened on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugMessageFragmentTest {

    @Test
    public void anAddedMessageIsListedUnreadUntilReadAndDeletingEmptiesTheList() {
        Activity activity = FragmentHost.open(DebugMessageFragment.newInstance());
        RecyclerView all = activity.findViewById(R.id.recAll);
        activity.findViewById(R.id.btnAdd).performClick();
        // Waits until the added message appears in the all list.
        FragmentHost.runUntil(() -> all.getAdapter().getItemCount() > 0);
        assertEquals(1, all.getAdapter().getItemCount());
        // The listed message's text begins with "content".
        assertTrue(AppRunner.texts(activity).stream().anyMatch(text -> text.startsWith("content")));
        RecyclerView unread = activity.findViewById(R.id.recUnread);
        FragmentHost.runUntil(() -> unread.getAdapter().getItemCount() > 0);
        assertEquals(1, unread.getAdapter().getItemCount());
        // Marking read empties the unread list; the message itself stays in the all list until
        // deleted.
        activity.findViewById(R.id.btnRead).performClick();
        FragmentHost.runUntil(() -> unread.getAdapter().getItemCount() == 0);
        assertEquals(0, unread.getAdapter().getItemCount());

        activity.findViewById(R.id.btnDelete).performClick();
        // Deleting removes the message from the all list as well.
        FragmentHost.runUntil(() -> all.getAdapter().getItemCount() == 0);
        assertEquals(0, all.getAdapter().getItemCount());
    }
}
