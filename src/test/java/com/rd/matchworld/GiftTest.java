/*
 * Checks the gift screen opened from Home: the winners list it fills from the stub server's daily
 * scores, the rules page it links to, and its empty and offline states. openGift clicks the gift
 * button on a fresh Home and builds GiftActivity from the intent Home started. It keeps the
 * controller so a test can pause and resume the screen later.
 */
package com.rd.matchworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.rd.matchworld.activity.GiftActivity;
import com.rd.matchworld.activity.GiftRuleActivity;
import com.rd.matchworld.activity.HomeActivity;
import com.rd.matchworld.stubserver.GameServer;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Gifts: the winners list from the server, the no-network page, the rules. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    /**
     * Both are set by openGift and read by the test afterwards.
     */
    private Activity gift;
    private ActivityController<GiftActivity> giftController;

    @Before
    public void setUp() throws Exception {
        TestHost.up();
    }

    @Test
    public void winnersOfTheLatestPastDayAndTheRules() throws Exception {
        // Only yesterday's scores are expected. The entries from two days ago and today's are left
        // out, even those that score higher. The rows run from the highest score down, 450 then
        // 300, and each one pairs its rank with the prize at that index of PRIZES.
        String day = LocalDate.now().minusDays(1).toString();
        GameServer.addScore(LocalDate.now().minusDays(1), "a", "13800000001", 300);
        GameServer.addScore(LocalDate.now().minusDays(1), "b", "13800000002", 450);
        for (int value : new int[] { 910, 880, 640, 10 }) {
            GameServer.addScore(LocalDate.now().minusDays(2), "c" + value, "13800000003", value);
        }
        GameServer.addScore(LocalDate.now(), "e", "13800000005", 900);
        openGift();
        assertEquals(Arrays.asList(day + " 1 450 " + GameServer.PRIZES[0], day + " 2 300 " + GameServer.PRIZES[1]),
                RankTest.rows(gift, R.id.lv_gift));

        gift.findViewById(R.id.tv_rule).performClick();
        Activity rule = TestHost.next(gift);
        assertTrue(rule instanceof GiftRuleActivity);
        // The rules page is checked only for a sentence it must contain, not for its whole text.
        assertTrue(((TextView) rule.findViewById(R.id.tv_big_text)).getText().toString()
                .contains("当您某天的积分进入当天的“今日排行榜”前十，即有机会获得蓝帆学堂为您提供的精美礼品一份"));
        rule.findViewById(R.id.tv_back).performClick();
        assertTrue(rule.isFinishing());
        gift.findViewById(R.id.tv_back).performClick();
        assertTrue(gift.isFinishing());
    }

    @Test
    public void noWinnersThenOfflineShowsTheNoNetworkPage() throws Exception {
        openGift();
        // The poll waits until the empty text is among the screen's texts, stepping simulated time
        // on each try.
        TestHost.waitUntil(() -> {
            TestHost.idleFor(100); // "暂无数据" shows 600 ms after the answer
            return TestHost.texts(gift).contains("暂无数据");
        });
        ConnectivityManager cm = (ConnectivityManager) gift.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and then pausing and resuming makes the screen load again.
        // It then replaces the empty text with the no-network text.
        shadowOf(cm).setActiveNetworkInfo(null);
        giftController.pause().resume();
        TestHost.waitUntil(() -> TestHost.texts(gift).contains("暂无网络，无法获取礼品信息"));
        assertTrue(!TestHost.texts(gift).contains("暂无数据"));
    }

    private void openGift() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.gift).performClick();
        // The intent Home started is handed to buildActivity, so the gift screen gets whatever
        // Home put into it.
        giftController = Robolectric.buildActivity(GiftActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        gift = giftController.get();
    }
}
