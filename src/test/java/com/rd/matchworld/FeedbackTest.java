/*
 * Drives the help-and-feedback screens under Robolectric against the stub game server and the
 * local feedback store. Each test starts from TestHost.up(), then either seeds rows through
 * MyFeedbackDao or types into the write screen and clicks send. Results are read back from the
 * list adapter, from the latest toast and from the feedback records the stub server received. The
 * row helper has the adapter build each list row, so a row's text can be checked without laying
 * out or scrolling the ListView.
 */
package com.rd.matchworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.rd.matchworld.activity.HelpAndFeedbackActivity;
import com.rd.matchworld.activity.MyFeedBackActivity;
import com.rd.matchworld.activity.WriteFeedBackActivity;
import com.rd.matchworld.db.dao.MyFeedbackDao;
import com.rd.matchworld.stubserver.GameServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Help and feedback: the list of sent feedback, writing one, its checks and the time labels. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Writes into the same store the list screen reads, so tests can seed rows with chosen times,
     * given as strings of epoch milliseconds.
     */
    private MyFeedbackDao dao;

    @Before
    public void setUp() throws Exception {
        TestHost.up();
        dao = new MyFeedbackDao(RuntimeEnvironment.getApplication());
    }


    /** The content and time label of row i of the feedback list. */
    private static String row(Activity list, int i) {
        ListView lv = (ListView) list.findViewById(R.id.lv_myfeedback);
        // Asks the adapter for row i with no recycled view, which gives a freshly bound row
        // whether or not the ListView has laid it out. The result joins content and time label
        // with one space, for example "second 刚刚".
        View row = lv.getAdapter().getView(i, null, lv);
        return text(row, R.id.tv_feedback_content) + " " + text(row, R.id.tv_feedback_time);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Fills both fields and then clicks send, because checks and the upload start only from the
     * click. It returns the same activity so a call can feed straight into assertions.
     */
    private static WriteFeedBackActivity send(WriteFeedBackActivity write, String content, String email) {
        ((EditText) write.findViewById(R.id.et_bigText)).setText(content);
        ((EditText) write.findViewById(R.id.et_email)).setText(email);
        write.findViewById(R.id.tv_send).performClick();
        return write;
    }

    @Test
    public void feedbackListShowsTheEmptyTextOrTheNewestFirst() throws Exception {
        Activity help = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
        help.findViewById(R.id.tv_my_feed).performClick();
        Activity list = TestHost.next(help);
        assertTrue(list instanceof MyFeedBackActivity);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_bigText).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.lv_myfeedback).getVisibility());

        // Both rows get the current time, so both carry the just-now label. The one added second
        // is expected on top.
        dao.add("first", String.valueOf(System.currentTimeMillis()));
        dao.add("second", String.valueOf(System.currentTimeMillis()));
        // The list is opened again rather than resumed, so the new activity reads the two stored
        // rows when it is created.
        help.findViewById(R.id.tv_my_feed).performClick();
        list = TestHost.next(help);
        assertEquals(View.GONE, list.findViewById(R.id.tv_bigText).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.lv_myfeedback).getVisibility());
        assertEquals(2, ((ListView) list.findViewById(R.id.lv_myfeedback)).getAdapter().getCount());
        assertEquals("second 刚刚", row(list, 0));
        assertEquals("first 刚刚", row(list, 1));
    }

    @Test
    public void writtenFeedbackIsSentStoredAndListed() throws Exception {
        ActivityController<MyFeedBackActivity> list = Robolectric.buildActivity(MyFeedBackActivity.class).setup();
        list.get().findViewById(R.id.tv_write_feed).performClick();
        WriteFeedBackActivity write = send((WriteFeedBackActivity) TestHost.next(list.get()), "单词太少了", "tom@qq.com");
        // Checked right after the click, while the background send is still running and before the
        // progress bar is hidden again.
        assertEquals(View.VISIBLE, write.findViewById(R.id.pb_waiting).getVisibility());
        TestHost.waitUntil(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, write.findViewById(R.id.pb_waiting).getVisibility());
        List<GameServer.Feedback> sent = GameServer.getFeedbacks();
        assertEquals(1, sent.size());
        assertEquals("单词太少了", sent.get(0).content);
        assertEquals("tom@qq.com", sent.get(0).email);
        // Idles 2.5 s of simulated time, enough for the delayed close after a successful send to
        // run.
        TestHost.idleFor(2500);
        assertTrue(write.isFinishing());

        // Pausing and resuming makes the list read the store again, which now holds the row
        // written after the upload succeeded.
        list.pause().resume();
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.lv_myfeedback).getVisibility());
        assertEquals("单词太少了 刚刚", row(list.get(), 0));
    }

    @Test
    public void emptyTextOrBadEmailIsRefusedAndNothingSent() throws Exception {
        WriteFeedBackActivity write = Robolectric.buildActivity(WriteFeedBackActivity.class).setup().get();
        // Content of only spaces counts as empty. The next send has an address with no dot after
        // the at sign, and it is refused for its format.
        send(write, "  ", "tom@qq.com");
        assertEquals("反馈信息不能为空", ShadowToast.getTextOfLatestToast());
        send(write, "单词太少了", "tom@qq");
        assertEquals("请输入正确的邮箱格式", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, write.findViewById(R.id.pb_waiting).getVisibility());
        // Even after 2.5 s both refusals leave the screen open, and the stub server has received
        // nothing.
        TestHost.idleFor(2500);
        assertFalse(write.isFinishing());
        assertTrue(GameServer.getFeedbacks().isEmpty());
    }

    @Test
    public void serverDownGivesTheFailureToastAndStoresNothing() throws Exception {
        // With the stub server stopped the upload fails. The empty email passes the checks,
        // because the failure toast appears rather than the format toast.
        GameServer.stop();
        WriteFeedBackActivity write = send(Robolectric.buildActivity(WriteFeedBackActivity.class).setup().get(),
                "单词太少了", "");
        TestHost.waitUntil(() -> "提交没成功，依然感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, write.findViewById(R.id.pb_waiting).getVisibility());
        // A failed upload writes nothing to the local feedback store.
        assertTrue(dao.findAll().isEmpty());
    }

    @Test
    public void timeLabelsCountMinutesHoursDaysAndMonths() throws Exception {
        long now = System.currentTimeMillis();
        // Ages in seconds, oldest first: 65 days, 3 days plus 100 s, 2 hours plus 100 s, 90 s and
        // 60 s. Each row's content names its age, for example s7300.
        long[] agoSeconds = { 65L * 86400, 3 * 86400 + 100, 2 * 3600 + 100, 90, 60 };
        for (long ago : agoSeconds) {
            dao.add("s" + ago, String.valueOf(now - ago * 1000));
        }
        // The expected rows come newest first, and each age is rounded up to the next whole unit.
        // So 60 s is still just now, 90 s gives 2 minutes, 7300 s gives 3 hours, 259300 s gives 4
        // days and 65 days gives 3 months.
        Activity list = Robolectric.buildActivity(MyFeedBackActivity.class).setup().get();
        assertEquals("s60 刚刚", row(list, 0));
        assertEquals("s90 2分钟前", row(list, 1));
        assertEquals("s7300 3小时前", row(list, 2));
        assertEquals("s259300 4天前", row(list, 3));
        assertEquals("s5616000 3个月前", row(list, 4));
    }
}
