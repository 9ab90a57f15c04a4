/*
 * Tests the employee's message list. Two messages load, and the newest one shows the unread mark.
 * Opening its detail adds its id to the user's read list in the store, and a pause and resume
 * refreshes the mark. The operation button marks all messages read and reloads the list.
 */
package icl.com.xmmg.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** MessageActivity is started by nothing in the app; it is opened here as the screen itself. */
public class MessageActivityTest extends AppTest {
    /**
     * Login mobile of the employee user, also used to read that user's record from the store.
     */
    private static final String EMPLOYEE = "13800000002";

    /**
     * Measures and lays out the list with fixed bounds so its rows exist as children; it is called
     * again before each read so new data is laid out.
     */
    private static RecyclerView list(MessageActivity a) {
        RecyclerView list = a.findViewById(R.id.lv_data);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /**
     * The article ids the store has recorded as read for the employee.
     */
    private static JsonArray read() {
        return store().user(EMPLOYEE).getAsJsonArray("readArticles");
    }

    @Test
    public void openingAMessageShowsItAndMarksItReadThenAllAreMarkedRead() {
        logIn(EMPLOYEE);
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity box = controller.get();
        waitUntil("the messages", () -> list(box).getAdapter().getItemCount() == 2);
        View newest = list(box).getChildAt(0);
        assertEquals("熊猫秒钢活动开启", text(newest, R.id.tv_title));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.iv_read).getVisibility());
        newest.findViewById(R.id.ll_lookdetail).performClick();
        MsgDetail detail = Robolectric.buildActivity(MsgDetail.class, shadowOf(box).getNextStartedActivity()).setup().get();
        waitUntil("the message read", () -> read().contains(new JsonPrimitive(7002)));
        assertEquals("熊猫秒钢活动开启", ((TextView) detail.findViewById(R.id.tv_titles)).getText().toString());
        // Pausing and resuming makes the screen reload the list, which picks up the new read
        // state.
        controller.pause().resume();
        waitUntil("the read mark", () -> list(box).getChildAt(0).findViewById(R.id.iv_read).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list(box).getChildAt(1).findViewById(R.id.iv_read).getVisibility());
        tap(box, R.id.base_operation);
        waitUntil("all read", () -> read().contains(new JsonPrimitive(7001)));
        waitUntil("the list reloaded", () -> list(box).getChildAt(1).findViewById(R.id.iv_read).getVisibility() == View.GONE);
    }

    /**
     * Reads a view inside a row view, unlike the inherited helper, which takes an activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
