/*
 * Robolectric tests for the ranking screens reached from Home: the today and history lists served
 * by the stub GameServer, the empty and offline pages, the overlay that offers to join the
 * ranking, the name and phone checks on the submit screen, score uploads, and the local MyScoreDao
 * history. Best scores are planted in the "config" preferences under the keys the games use, and
 * the registered user's name and phone are kept in the same file. setUp builds a fresh
 * HomeActivity, and each test opens the rank screen from Home's rank button. Results from the
 * submit screen reach the rank screen only through returnFrom.
 */
package com.rd.matchworld;

import static com.rd.matchworld.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rd.matchworld.activity.HomeActivity;
import com.rd.matchworld.activity.RankActivity;
import com.rd.matchworld.activity.SubmitRankingActivity;
import com.rd.matchworld.bean.Customer;
import com.rd.matchworld.db.dao.MyScoreDao;
import com.rd.matchworld.stubserver.GameServer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Rank: today / history / my score, 我要参赛 with its submit and upload, and Home's weekly totals. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    /**
     * The %d is filled with the total of all best scores, for example 350 in the weekly-totals
     * test.
     */
    private static final String OVERLAY = "您当前最高积分为%d，如想提交今日积分排行获得奖励，请填写您的联系方式，方便我们联系您并进行颁奖哦";

    /**
     * Kept so that tests can pause and resume Home, which makes it show the weekly totals again.
     */
    private ActivityController<HomeActivity> homeController;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestHost.up();
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeController.get();
    }

    @Test
    public void todayAndHistoryListsComeFromTheServer() throws Exception {
        GameServer.addScore(LocalDate.now(), "alice", "13800000001", 300);
        GameServer.addScore(LocalDate.now(), "bob", "13800000002", 500);
        // This entry is dated the day before, so it must show only in the history list.
        GameServer.addScore(LocalDate.now().minusDays(1), "alice", "13800000001", 700);
        Activity rank = openRank();
        // The header row comes first, then today's scores ranked from highest to lowest; the 700
        // from the day before is not included.
        assertEquals(Arrays.asList("排名 用户名 积分", "1 bob 500", "2 alice 300"), rows(rank, R.id.lv_today_score));
        tap(rank, R.id.tv_history_score);
        // History lists each user once, with the best score, so the 300 from today does not appear
        // next to the 700.
        assertEquals(Arrays.asList("排名 用户名 积分", "1 alice 700", "2 bob 500"), rows(rank, R.id.lv_history_score));
    }

    @Test
    public void emptyListsOfflinePagesAndTheRefusalsToJoin() throws Exception {
        Activity rank = openRank();
        // waitText is used because the empty messages appear some time after the server answers.
        assertEquals("今日积分暂无数据", waitText(rank, R.id.tv_erroe_clue));
        tap(rank, R.id.tv_history_score);
        assertEquals("历史积分暂无数据", waitText(rank, R.id.tv_no_his_data));
        tap(rank, R.id.tv_myscore);
        assertEquals("我的积分暂无数据", waitText(rank, R.id.tv_nodata));

        // With no score stored, joining is refused and the overlay f2 stays hidden.
        tap(rank, R.id.tv_myRank);
        assertEquals("您的积分暂为0，请先进行游戏获取积分后再竞榜", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, rank.findViewById(R.id.f2).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) rank.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info makes the device look offline, so the server-backed tabs show the
        // connection error.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(rank, R.id.tv_today_score);
        TestHost.waitUntil(() -> TestHost.texts(rank).contains("网络连接失败，请检查网络后重试"));
        tap(rank, R.id.tv_myscore);
        // Switching to the my-score tab removes the connection error even while offline.
        TestHost.waitUntil(() -> !TestHost.texts(rank).contains("网络连接失败，请检查网络后重试"));
        tap(rank, R.id.tv_history_score);
        TestHost.waitUntil(() -> TestHost.texts(rank).contains("网络连接失败，请检查网络后重试"));
        tap(rank, R.id.tv_myRank);
        // The score is still zero, yet the offline toast is shown, so the network check runs
        // before the score check.
        assertEquals("暂时无网络，无法提交数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weeklyTotalsOnHomeAndTheOverlaySumTheGamesBestScores() throws Exception {
        assertEquals("本周成绩：0", text(home, R.id.cihaiwubian));
        assertEquals("本周成绩：0", text(home, R.id.huitoushian));
        // as the games store a level's best score: 词海无边 (sign 3, level 2) and each 回头是岸 game
        config().edit().putInt("Libra_maxScore_3_2", 140).putInt("maxScore_1", 10).putInt("GeneOne_maxScore_2", 20)
                .putInt("brother_maxScore_3", 30).putInt("sister_maxScore_4", 40).putInt("same_maxScore_5", 50)
                .putInt("reverse_maxScore_6", 60).commit();
        Activity rank = openRank();
        tap(rank, R.id.tv_myRank);
        assertEquals(View.VISIBLE, rank.findViewById(R.id.f2).getVisibility());
        // 350 = 140 + 10 + 20 + 30 + 40 + 50 + 60: the overlay adds up every game's best score.
        assertEquals(String.format(OVERLAY, 350), text(rank, R.id.tv_bigText));
        rank.findViewById(R.id.tv_cancel_for_next_time).performClick();
        assertEquals(View.GONE, rank.findViewById(R.id.f2).getVisibility());
        tap(rank, R.id.tv_back);
        assertTrue(rank.isFinishing());
        // Pausing and resuming Home makes it read the totals again.
        homeController.pause().resume();
        assertEquals("本周成绩：140", text(home, R.id.cihaiwubian));
        // 210 = 10 + 20 + 30 + 40 + 50 + 60, the six keys other than Libra; the Libra score of 140
        // counts only toward the first total.
        assertEquals("本周成绩：210", text(home, R.id.huitoushian));
    }

    @Test
    public void notRegisteredSubmitSavesTheUserAndUploadsTheScoreOnReturn() throws Exception {
        // No isRegist flag is stored, so submitting from the overlay opens SubmitRankingActivity
        // instead of uploading.
        config().edit().putInt("maxScore_1", 120).commit();
        home.findViewById(R.id.rank).performClick();
        // Built from the started intent with a controller, so its lifecycle can later be driven
        // through stop, restart and resume.
        ActivityController<RankActivity> rankController = Robolectric
                .buildActivity(RankActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Activity rank = rankController.get();
        tap(rank, R.id.tv_myRank);
        rank.findViewById(R.id.tv_submit).performClick();
        Activity submit = TestHost.next(rank);
        assertTrue(submit instanceof SubmitRankingActivity);
        // Stops the rank screen, as it would be stopped behind the submit screen.
        rankController.pause().stop();
        ((EditText) submit.findViewById(R.id.et_username)).setText("小明_01");
        ((EditText) submit.findViewById(R.id.et_telenum)).setText("13812345678");
        submit.findViewById(R.id.tv_submit).performClick();
        assertEquals("个人信息提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(config().getBoolean("isRegist", false));
        assertEquals("小明_01", config().getString("username", ""));
        assertEquals("13812345678", config().getString("telenum", ""));
        // The submit screen records the score locally right away.
        assertEquals(Arrays.asList("120"), myScores());
        TestHost.idleFor(1500);
        assertTrue(submit.isFinishing());
        assertEquals(View.GONE, rank.findViewById(R.id.f2).getVisibility());
        // Nothing has been uploaded yet; the upload happens only after the result is handed back
        // and the rank screen restarts.
        assertTrue(GameServer.getScores().isEmpty());

        returnFrom(submit, rank);
        rankController.restart().resume();
        TestHost.waitUntil(() -> "积分上传成功".equals(ShadowToast.getTextOfLatestToast()));
        GameServer.Score sent = GameServer.getScores().get(0);
        assertEquals(Arrays.asList("小明_01", "13812345678", "120"), Arrays.asList(sent.name, sent.phone, "" + sent.value));
        // Resuming again refreshes today's list, which now includes the uploaded score.
        rankController.pause().resume();
        TestHost.waitUntil(() -> rows(rank, R.id.lv_today_score).contains("1 小明_01 120"));
    }

    @Test
    public void nameAndPhoneChecksRefuseWithTheirToasts() throws Exception {
        config().edit().putInt("maxScore_1", 120).commit();
        Activity rank = openRank();
        tap(rank, R.id.tv_myRank);
        rank.findViewById(R.id.tv_submit).performClick();
        Activity submit = TestHost.next(rank);
        String badName = "请输入有效用户名,汉字字母数字下划线组合的3到11位";
        // Each case holds a name, a phone and the expected toast: names of 2 or 12 characters or
        // with a hyphen fail, and so do an empty phone, a phone starting with 12, and phones of 10
        // or 12 digits.
        String[][] cases = { { "ab", "13812345678", badName }, { "abcdefghijkl", "13812345678", badName },
                { "a-bc", "13812345678", badName }, { "小明同学", "", "电话号码不能为空" },
                { "小明同学", "12812345678", "请输入正确的手机号码" }, { "小明同学", "1381234567", "请输入正确的手机号码" },
                { "小明同学", "138123456789", "请输入正确的手机号码" } };
        for (String[] c : cases) {
            ((EditText) submit.findViewById(R.id.et_username)).setText(c[0]);
            ((EditText) submit.findViewById(R.id.et_telenum)).setText(c[1]);
            submit.findViewById(R.id.tv_submit).performClick();
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected attempts registers the user or stores a score.
        assertFalse(config().getBoolean("isRegist", false));
        assertTrue(myScores().isEmpty());
        assertFalse(submit.isFinishing());
        // Going back returns RESULT_CANCELED, and nothing is uploaded after the result is handed
        // over.
        submit.onBackPressed();
        returnFrom(submit, rank);
        TestHost.idleFor(100);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(submit).getResultCode());
        assertTrue(GameServer.getScores().isEmpty());
    }

    @Test
    public void registeredSubmitUploadsAndStoresTheTotalOnceAndShowsItInMyScore() throws Exception {
        register();
        // A Libra best score under sign 1 and level 1; as the only score stored, it makes the
        // total 260.
        config().edit().putInt("Libra_maxScore_1_1", 260).commit();
        Activity rank = openRank();
        tap(rank, R.id.tv_myRank);
        rank.findViewById(R.id.tv_submit).performClick();
        TestHost.waitUntil(() -> "积分上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, GameServer.getScores().size());
        GameServer.Score sent = GameServer.getScores().get(0);
        // The uploaded score carries today's date along with the stored name and phone.
        assertEquals(Arrays.asList("小红", "13912345678", "260", LocalDate.now().toString()),
                Arrays.asList(sent.name, sent.phone, "" + sent.value, sent.day.toString()));
        assertEquals(Arrays.asList("260"), myScores());

        // Submitting the same total again is refused with a toast, and neither a second upload nor
        // a second record follows.
        rank.findViewById(R.id.tv_submit).performClick();
        assertEquals("本次数据和上次相同", ShadowToast.getTextOfLatestToast());
        TestHost.idleFor(1500);
        assertEquals(View.GONE, rank.findViewById(R.id.f2).getVisibility());
        assertEquals(1, GameServer.getScores().size());
        assertEquals(Arrays.asList("260"), myScores());

        tap(rank, R.id.tv_myscore);
        List<String> shown = rows(rank, R.id.lv_myscore);
        assertEquals(2, shown.size());
        assertEquals("排名 时间 积分", shown.get(0));
        // A my-score row reads rank, a yyyy-MM-dd HH:mm:ss timestamp, and the score.
        assertTrue(shown.get(1), shown.get(1).matches("1 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d 260"));
    }

    @Test
    public void aFailedUploadKeepsNoLocalRecordSoTheSameTotalCanBeSentAgain() throws Exception {
        register();
        config().edit().putInt("maxScore_3", 90).commit();
        Activity rank = openRank();
        // With the server stopped the upload fails, and the failure leaves no local record.
        GameServer.stop();
        tap(rank, R.id.tv_myRank);
        rank.findViewById(R.id.tv_submit).performClick();
        TestHost.waitUntil(() -> "积分上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(myScores().isEmpty());

        // Because no record was kept, the same 90 is not refused as a repeat and is sent and
        // recorded once the server is back.
        GameServer.start();
        rank.findViewById(R.id.tv_submit).performClick();
        TestHost.waitUntil(() -> "积分上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(90, GameServer.getScores().get(0).value);
        assertEquals(Arrays.asList("90"), myScores());
    }

    @Test
    public void myScoreKeepsTheTenLatestTotals() throws Exception {
        register();
        MyScoreDao dao = new MyScoreDao(home.getApplicationContext());
        // Ten stored totals, 10 through 100, fill the history before the new total arrives.
        for (int i = 1; i <= 10; i++) {
            dao.add("2026-01-01 10:00:00", i * 10);
        }
        config().edit().putInt("maxScore_2", 555).commit();
        Activity rank = openRank();
        tap(rank, R.id.tv_myRank);
        rank.findViewById(R.id.tv_submit).performClick();
        TestHost.waitUntil(() -> "积分上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // After 555 is added the list holds ten entries in reverse order of insertion, which here
        // is also descending score, and the first total of 10 is gone.
        assertEquals(Arrays.asList("555", "100", "90", "80", "70", "60", "50", "40", "30", "20"), myScores());
    }

    private Activity openRank() throws Exception {
        home.findViewById(R.id.rank).performClick();
        Activity rank = TestHost.next(home);
        assertTrue(rank instanceof RankActivity);
        return rank;
    }

    /** Clicks a title view of the rank screen (an xUtils @Event). */
    private static void tap(Activity rank, int id) throws InterruptedException {
        TestHost.clickEvent(rank.findViewById(id));
    }

    /** The host's part: hands the submit screen's result back to the rank screen. */
    private static void returnFrom(Activity submit, Activity rank) {
        // Takes the intent the rank screen started for a result and delivers the submit screen's
        // result code and intent to it.
        shadowOf(rank).receiveResult(shadowOf(rank).getNextStartedActivityForResult().intent,
                shadowOf(submit).getResultCode(), shadowOf(submit).getResultIntent());
    }

    private void register() {
        config().edit().putBoolean("isRegist", true).putString("username", "小红").putString("telenum", "13912345678")
                .commit();
    }

    private SharedPreferences config() {
        // Every test reads and writes the preferences file named "config" through Home.
        return home.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    private List<String> myScores() {
        List<String> out = new ArrayList<>();
        for (Customer c : new MyScoreDao(home.getApplicationContext()).findAll()) {
            out.add(c.score);
        }
        return out;
    }


    private static String waitText(Activity activity, int id) throws Exception {
        // The view can be null until its fragment is added, so the wait checks that it exists
        // before reading its text.
        TestHost.waitUntil(() -> {
            TestHost.idleFor(100); // the fragments show "…暂无数据" 600 ms after the answer
            return activity.findViewById(id) != null && text(activity, id).length() > 0;
        });
        return text(activity, id);
    }

    /** The rows a list shows, each as its texts joined by spaces, once its adapter is set. */
    static List<String> rows(Activity activity, int listId) throws Exception {
        // Waits for both the list and its adapter, since the fragments set them only after the
        // server answers.
        TestHost.waitUntil(() -> activity.findViewById(listId) != null
                && ((ListView) activity.findViewById(listId)).getAdapter() != null);
        ListView list = (ListView) activity.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built from the adapter with no view to reuse, so every row counts and
            // not only the drawn ones; position 0 is the header.
            out.add(String.join(" ", texts(adapter.getView(i, null, list))));
        }
        return out;
    }

    /**
     * Collects TextView texts depth-first in child order; views of any other kind add nothing.
     */
    private static List<String> texts(View row) {
        List<String> out = new ArrayList<>();
        if (row instanceof TextView) {
            out.add(((TextView) row).getText().toString());
        } else if (row instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) row;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
