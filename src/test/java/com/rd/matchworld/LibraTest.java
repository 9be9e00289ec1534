/*
 * Tests the sign picker, the level picker and the timed word-matching game, with the game's
 * countdown stepped one second at a time by the test. GameClock shadows SystemClock so that each
 * sleep called from the game activity's classes first passes a shared Gate. The test hands out
 * seconds with allow and waits on waitsAgain or stopped to know the countdown has used them.
 * waitForWords loads the level's word pairs from the stub server's table into meaning in both
 * directions. The tile helpers find visible word tiles by their text, so each test can click
 * matching or mismatching pairs.
 */
package com.rd.matchworld;

import static com.rd.matchworld.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rd.matchworld.activity.ConstellationActivity;
import com.rd.matchworld.activity.GameCenterLibraActivity;
import com.rd.matchworld.activity.HomeActivity;
import com.rd.matchworld.activity.LibraActivity;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.bean.WrongWord;
import com.rd.matchworld.stubserver.GameServer;
import com.rd.matchworld.utils.CharUtil;
import com.rd.matchworld.view.StarView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;

/** 词海无边: the sign picker, the level picker and the matching game. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LibraTest.GameClock.class)
public class LibraTest {

    /**
     * The clock as Robolectric keeps it, except that a sleep of the game's countdown waits until
     * the test lets that second pass.
     */
    @Implements(value = SystemClock.class, isInAndroidSdk = false)
    public static class GameClock extends ShadowPausedSystemClock {
        /**
         * Both are set in setUp before any game starts, and sleep reads them on the countdown's
         * own thread.
         */
        static Gate gate;
        /**
         * Only sleeps called from a class whose name starts with this class's name, which takes in
         * its inner and anonymous classes, go through the gate.
         */
        static Class<?> game;

        @Implementation
        protected static void sleep(long millis) {
            // Walks the current stack to tell the game's sleeps apart from other callers, which go
            // straight to the regular clock.
            for (StackTraceElement e : new Throwable().getStackTrace()) {
                if (e.getClassName().startsWith(game.getName())) {
                    gate.pass();
                    break;
                }
            }
            // Once the gate lets the game through, the regular paused-clock sleep still runs for
            // the full millis.
            ShadowPausedSystemClock.sleep(millis);
        }
    }

    /** The seconds the test let pass and the ones the countdown slept. */
    static final class Gate {
        /**
         * allowed counts the seconds handed out by the test and passed counts the sleeps let
         * through. Because pass blocks at the limit, passed never goes above allowed.
         */
        private int allowed, passed;
        /**
         * True from entering pass until the sleep is counted, whether or not the thread is
         * blocked.
         */
        private boolean waiting;
        /**
         * The thread that last called pass, which stopped inspects to see whether it is parked.
         */
        private Thread worker;

        /**
         * Blocks the countdown until it has used fewer seconds than allowed. For example, after
         * allow(2) two sleeps go through and the third blocks until the next allow.
         */
        synchronized void pass() {
            worker = Thread.currentThread();
            waiting = true;
            while (passed >= allowed) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // keeps waiting: only the test lets time pass
                }
            }
            passed++;
            waiting = false;
        }

        /**
         * Adds to the budget and wakes the blocked countdown. Seconds from separate calls add up.
         */
        synchronized void allow(int seconds) {
            allowed += seconds;
            notifyAll();
        }

        /** The countdown used every second it got and waits for the next. */
        synchronized boolean waitsAgain() {
            // True when every allowed second has been used and the countdown is blocked in pass
            // waiting for more.
            return passed == allowed && waiting;
        }

        /** The countdown used every second it got and left its loop (its thread waits for work). */
        synchronized boolean stopped() {
            // True when the budget is spent, the thread is not in pass, and it is parked in
            // WAITING, which the test reads as the countdown having left its loop. It needs pass
            // to have run once, because worker is unset before that.
            return passed == allowed && !waiting && worker.getState() == Thread.State.WAITING;
        }
    }

    /**
     * Maps each word of the current level to its partner in the other language, both ways, as
     * filled by waitForWords.
     */
    private Map<String, String> meaning = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        TestHost.up();
        // A fresh gate for each test, so seconds allowed in one test do not carry into the next.
        GameClock.gate = new Gate();
        GameClock.game = GameCenterLibraActivity.class;
    }

    @Test
    public void homeOpensASignItsLevelAndAPairIsMatchedOnline() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.cihaiwubian).performClick();
        Activity signs = TestHost.next(home);
        assertTrue(signs instanceof ConstellationActivity);
        signs.findViewById(R.id.aries).performClick();
        Activity levels = TestHost.next(signs);
        assertEquals("白羊座", text(levels, R.id.tv_title));
        levels.findViewById(R.id.rl_level_1).performClick();
        Activity game = started(levels);
        assertEquals("白羊座: 第1关", text(game, R.id.tv_showLevelTitle));
        // 16 tiles show 8 pairs, matching the 8 words the stub server handed out.
        assertEquals(16, tiles(game).size());
        assertEquals(8, GameServer.getLastWords().size());
        String en = GameServer.getLastWords().get(0);
        // An English tile and then its meaning score 20 and hide both tiles, leaving 14.
        TextView a = tile(game, en), b = tile(game, meaning.get(en));
        a.performClick();
        b.performClick();
        assertEquals("得分：20", text(game, R.id.tv_instanceScore));
        assertEquals(View.INVISIBLE, a.getVisibility());
        assertEquals(View.INVISIBLE, b.getVisibility());
        assertEquals(14, tiles(game).size());
    }

    @Test
    public void signsPageBetweenTwoHalvesWithTheArrowsOffAtTheEnds() throws Exception {
        Activity signs = Robolectric.buildActivity(ConstellationActivity.class).setup().get();
        View pre = signs.findViewById(R.id.probt), next = signs.findViewById(R.id.nextbt);
        // The page label reads 2-1 on the first page and 2-2 on the second. The previous arrow is
        // off on the first page and the next arrow is off on the last.
        assertEquals("2-1", text(signs, R.id.tv_level));
        assertFalse(pre.isEnabled());
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals("2-2", text(signs, R.id.tv_level));
        assertEquals(View.GONE, signs.findViewById(R.id.prosix).getVisibility());
        assertEquals(View.VISIBLE, signs.findViewById(R.id.nextsix).getVisibility());
        assertTrue(pre.isEnabled());
        assertFalse(next.isEnabled());
        // This sign is shown only after paging forward, and its level picker gets its title.
        signs.findViewById(R.id.pisces).performClick();
        assertEquals("双鱼座", text(TestHost.next(signs), R.id.tv_title));
        pre.performClick();
        assertEquals("2-1", text(signs, R.id.tv_level));
        assertEquals(View.VISIBLE, signs.findViewById(R.id.prosix).getVisibility());
    }

    @Test
    public void pairsMatchAcrossLanguagesAndTheThirdMissOfAWordGoesToTheNotebook() throws Exception {
        Activity game = play(1, R.id.rl_level_1);
        List<String> en = english(game);
        // A refused same-language click keeps the first tile selected. So after en 0 and en 1,
        // clicking en 0's meaning still matches and scores 20. The same holds for the two Chinese
        // tiles and then en 1.
        tile(game, en.get(0)).performClick();
        tile(game, en.get(1)).performClick();
        assertEquals("英文和英文不能匹配哦", ShadowToast.getTextOfLatestToast());
        tile(game, meaning.get(en.get(0))).performClick();
        assertEquals("得分：20", text(game, R.id.tv_instanceScore));
        tile(game, meaning.get(en.get(1))).performClick();
        tile(game, meaning.get(en.get(2))).performClick();
        assertEquals("中文和中文不能匹配哦", ShadowToast.getTextOfLatestToast());
        tile(game, en.get(1)).performClick();
        assertEquals("得分：40", text(game, R.id.tv_instanceScore));

        int toasts = ShadowToast.shownToastCount();
        // Each round clicks en 3 and then the meaning of en 4, a miss on the same English word.
        // The notebook stays empty before each miss.
        for (int miss = 1; miss <= 3; miss++) {
            assertEquals(0, notebook(game, en.get(3)));
            tile(game, en.get(3)).performClick();
            tile(game, meaning.get(en.get(4))).performClick();
        }
        // Exactly one new toast comes from the three misses, on the third one. It puts the word in
        // the notebook once and plays the error sound. The score stays 40, and 12 tiles remain, 16
        // less the two matched pairs, so missed tiles stay visible.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("猪^(*￣(oo)￣)^", ShadowToast.getTextOfLatestToast());
        assertEquals(1, notebook(game, en.get(3)));
        assertTrue(shadowOf(((BaseActivity) game).soundPool).wasResourcePlayed(R.raw.error));
        assertEquals("得分：40", text(game, R.id.tv_instanceScore));
        assertEquals(12, tiles(game).size());
    }

    @Test
    public void hintCostsTenShowsTheAnswerAtMostThreeTimesAndNotAtZero() throws Exception {
        Activity game = play(1, R.id.rl_level_1);
        List<String> en = english(game);
        View hint = game.findViewById(R.id.iv_clue_gameCenter);
        tile(game, en.get(0)).performClick();
        hint.performClick();
        // With a score of 0 the hint is refused, even though a word is selected.
        assertEquals("您的得分为0,无法提示", ShadowToast.getTextOfLatestToast());
        tile(game, meaning.get(en.get(0))).performClick();
        match(game, en.get(1));
        // After a match nothing is selected, so the hint asks for a word first. The score is now
        // 40.
        hint.performClick();
        assertEquals("还没选择要查询的词吧O(∩_∩)O~~", ShadowToast.getTextOfLatestToast());
        tile(game, en.get(2)).performClick();
        // Starting from 40, each hint costs 10, so the score reads 30, 20 and 10 while the count
        // left goes 2, 1 and 0. The answer panel closes within 1.5 s of idle time.
        for (int left = 2; left >= 0; left--) {
            hint.performClick();
            assertEquals(View.VISIBLE, game.findViewById(R.id.f_clue).getVisibility());
            game.findViewById(R.id.tv_clue_goon).performClick();
            assertEquals(meaning.get(en.get(2)) + ":" + en.get(2), text(game, R.id.tv_show_answer));
            assertEquals(String.valueOf(left), text(game, R.id.tv_search_count));
            TestHost.idleFor(1500);
            assertEquals(View.GONE, game.findViewById(R.id.f_clue).getVisibility());
            assertEquals("得分：" + (10 + 10 * left), text(game, R.id.tv_instanceScore));
        }
        // A fourth hint is refused by the limit of three per round, not by the score, which is
        // still 10.
        hint.performClick();
        assertEquals("本次提示机会超过3次啦", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, game.findViewById(R.id.f_clue).getVisibility());
    }

    @Test
    public void pauseAgainRefreshesOnceAndARefusedRefreshLeavesTheCountdownRunning() throws Exception {
        Activity game = play(1, R.id.rl_level_1);
        match(game, english(game).get(0));
        List<String> before = GameServer.getLastWords();
        game.findViewById(R.id.tv_pause_gameCenter).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.f_pause).getVisibility());
        // Play again from the pause panel shows the loading panel, fetches new words and resets
        // the score and the refresh count to 0.
        game.findViewById(R.id.tv_pause_play_again).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.f_pause).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.f2).getVisibility());
        waitForWords(game);
        // assertNotSame requires a different list object from the stub, which means the server was
        // asked again.
        assertNotSame(before, GameServer.getLastWords());
        assertEquals(16, tiles(game).size());
        assertEquals("得分：0", text(game, R.id.tv_instanceScore));
        assertEquals("0", text(game, R.id.tv_refresh_count));

        // The one refresh is used up, so the button is refused. The countdown goes on: two more
        // seconds lower the progress bar and the tiles stay.
        game.findViewById(R.id.iv_refresh_gameCenter).performClick();
        assertEquals("本次刷新机会超过1次啦", ShadowToast.getTextOfLatestToast());
        int progress = ((ProgressBar) game.findViewById(R.id.pb_typicalTime)).getProgress();
        tick(2);
        assertTrue(((ProgressBar) game.findViewById(R.id.pb_typicalTime)).getProgress() < progress);
        assertEquals(16, tiles(game).size());

        game.findViewById(R.id.tv_pause_gameCenter).performClick();
        // One more second after the pause lets the countdown finish its sleep and leave its loop,
        // which stopped confirms.
        GameClock.gate.allow(1);
        TestHost.waitUntil(GameClock.gate::stopped);
        game.findViewById(R.id.tv_pause_play_again).performClick();
        // With no refresh left, play again is refused, and the next two seconds still lower the
        // bar, so the countdown runs again.
        assertEquals("本次刷新机会超过1次啦", ShadowToast.getTextOfLatestToast());
        progress = ((ProgressBar) game.findViewById(R.id.pb_typicalTime)).getProgress();
        tick(2);
        assertTrue(((ProgressBar) game.findViewById(R.id.pb_typicalTime)).getProgress() < progress);
    }

    @Test
    public void theRoundARefreshStartsGetsTheFullTime() throws Exception {
        Activity game = play(1, R.id.rl_level_1);
        // Had the 61 seconds used here carried over, the 110 allowed next would end the round. The
        // test expects time left after 110 and a failure only after 20 more, so the new round gets
        // its full time.
        tick(61);
        game.findViewById(R.id.iv_refresh_gameCenter).performClick();
        waitForWords(game);
        View failed = game.findViewById(R.id.f_failed);
        GameClock.gate.allow(110);
        // Waits for either outcome, so an early failure shows up as an assertion rather than a
        // hang.
        TestHost.waitUntil(() -> GameClock.gate.waitsAgain() || failed.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.getVisibility());
        assertTrue(((ProgressBar) game.findViewById(R.id.pb_typicalTime)).getProgress() > 0);
        GameClock.gate.allow(20);
        TestHost.waitUntil(() -> failed.getVisibility() == View.VISIBLE);
    }

    @Test
    public void pauseStopsTheCountdownContinueGoesOnAndRunningOutShowsTheFailure() throws Exception {
        Activity game = play(1, R.id.rl_level_1);
        match(game, english(game).get(0));
        game.findViewById(R.id.tv_pause_gameCenter).performClick();
        GameClock.gate.allow(1);
        TestHost.waitUntil(GameClock.gate::stopped);
        // After continue, the 1000 seconds allowed below end the round and show the failure panel,
        // which needs the countdown to have started again.
        game.findViewById(R.id.tv_pause_goon).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.f_pause).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.f_failed).getVisibility());
        GameClock.gate.allow(1000);
        TestHost.waitUntil(() -> game.findViewById(R.id.f_failed).getVisibility() == View.VISIBLE);
        // One match scored 20, and on this fresh level the best score equals it.
        assertEquals("当前积分：20", text(game, R.id.window_fail_instance_score));
        assertEquals("最大积分：20", text(game, R.id.window_fail_max_score));
        assertEquals(View.GONE, game.findViewById(R.id.f_victory).getVisibility());
    }

    @Test
    public void victoryStarsFollowTimeLeftKeepTheBestAndNextOpensTheUnlockedLevel() throws Exception {
        Activity levels = levels(1);
        // On a fresh sign, clicking level 6, 7 or 8 only shows a toast and starts nothing, while
        // level 5 opens.
        for (int id : new int[] { R.id.rl_level_6, R.id.rl_level_7, R.id.rl_level_8 }) {
            levels.findViewById(id).performClick();
            assertEquals("该关卡还未打开，请先通关前一关进行解锁^_^", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(levels).getNextStartedActivity());
        }
        levels.findViewById(R.id.rl_level_5).performClick();
        Activity game = started(levels);
        // With one second used, clearing all eight pairs at 20 each gives 160 and three stars.
        tick(1);
        clearAll(game);
        assertEquals(View.VISIBLE, game.findViewById(R.id.f_victory).getVisibility());
        assertEquals(3, shownStars(game));
        assertEquals("当前积分：160", text(game, R.id.window_success_instance_score));
        assertEquals("最大积分：160", text(game, R.id.window_success_max_score));

        game.findViewById(R.id.tv_vic_play_again).performClick();
        waitForWords(game);
        // After 50 seconds and a 10-point hint, the round ends at 8 × 20 − 10 = 150 with two
        // stars, while the best score stays 160.
        tick(50);
        match(game, english(game).get(0));
        String asked = english(game).get(0);
        tile(game, asked).performClick();
        game.findViewById(R.id.iv_clue_gameCenter).performClick();
        game.findViewById(R.id.tv_clue_goon).performClick();
        TestHost.idleFor(1500);
        tile(game, meaning.get(asked)).performClick();
        clearAll(game);
        assertEquals(2, shownStars(game));
        assertEquals("当前积分：150", text(game, R.id.window_success_instance_score));
        assertEquals("最大积分：160", text(game, R.id.window_success_max_score));

        game.findViewById(R.id.tv_vic_next).performClick();
        // Next finishes this game and starts level 6 of the same sign. The idle lets that start
        // run.
        TestHost.idleFor(100);
        Activity next = TestHost.next(game);
        assertTrue(game.isFinishing());
        assertEquals("白羊座: 第6关", text(next, R.id.tv_showLevelTitle));

        Activity back = levels(1);
        // The picker keeps the best three stars on level 5 and shows level 6 unlocked with its own
        // drawable. The started intent carries 6 in its constell extra, and level 7 is still
        // locked.
        assertEquals(3, litStars((StarView) back.findViewById(R.id.star_level_5)));
        assertEquals(R.drawable.c6, shadowOf(back.findViewById(R.id.ib_level_6).getBackground()).getCreatedFromResId());
        back.findViewById(R.id.rl_level_6).performClick();
        assertEquals(6, shadowOf(back).getNextStartedActivity().getIntExtra("constell", 0));
        back.findViewById(R.id.rl_level_7).performClick();
        assertNull(shadowOf(back).getNextStartedActivity());
    }

    @Test
    public void offlineTheLevelComesFromWordDb() throws Exception {
        File db = new File(RuntimeEnvironment.getApplication().getFilesDir(), "word.db");
        // Copies the bundled word database into the app's files directory and drops the network,
        // so the level must come from that file, and the stub hands out no words.
        Files.copy(new File("src/main/assets/word.db").toPath(), db.toPath());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity game = play(2, R.id.rl_level_1);
        assertEquals("金牛座: 第1关", text(game, R.id.tv_showLevelTitle));
        assertTrue(GameServer.getLastWords().isEmpty());
        List<TextView> tiles = tiles(game);
        assertEquals(16, tiles.size());
        for (TextView t : tiles) {
            // Each offline tile must be a word of the stub table that waitForWords loaded for this
            // game's level extra.
            assertTrue(t.getText() + " is no word of table_2_9", meaning.containsKey(t.getText().toString()));
        }
        match(game, english(game).get(0));
        assertEquals("得分：20", text(game, R.id.tv_instanceScore));
    }

    // helpers

    private static Activity levels(int cons) {
        // The sign is passed as the CurrentCons extra. Sign 1 is the one titled 白羊座 in the first
        // test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibraActivity.class)
                .putExtra("CurrentCons", cons);
        return Robolectric.buildActivity(LibraActivity.class, intent).setup().get();
    }

    /** Opens a level of a sign and waits for its words. */
    private Activity play(int cons, int level) throws Exception {
        Activity levels = levels(cons);
        levels.findViewById(level).performClick();
        return started(levels);
    }

    /** Lets seconds of the countdown pass. */
    private static void tick(int seconds) throws Exception {
        // Hands out the seconds and returns only once the countdown has used all of them and is
        // blocked again.
        GameClock.gate.allow(seconds);
        TestHost.waitUntil(GameClock.gate::waitsAgain);
    }


    /** Opens the game the level picker started and waits for its words and its countdown. */
    private Activity started(Activity levels) throws Exception {
        Activity game = TestHost.next(levels);
        waitForWords(game);
        return game;
    }

    /**
     * Reads the game intent's level extra, defaulting to 1, to pick table_2_<level> from the stub.
     * It then waits until the loading panel f2 is gone and the countdown is blocked on the gate.
     */
    private void waitForWords(Activity game) throws Exception {
        Intent intent = game.getIntent();
        for (String[] w : GameServer.tableWords("table_2_" + intent.getIntExtra("level", 1))) {
            meaning.put(w[0], w[1]);
            meaning.put(w[1], w[0]);
        }
        TestHost.waitUntil(() -> game.findViewById(R.id.f2).getVisibility() == View.GONE
                && GameClock.gate.waitsAgain());
    }

    /**
     * Keeps the visible tiles whose text CharUtil.isEnglish accepts, in tile order from 0 to 15.
     */
    private static List<String> english(Activity game) {
        List<String> out = new ArrayList<>();
        for (TextView t : tiles(game)) {
            if (CharUtil.isEnglish(t.getText().toString())) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /**
     * Selects the English tile and then its partner. tile throws if either one is no longer
     * visible.
     */
    private void match(Activity game, String en) {
        tile(game, en).performClick();
        tile(game, meaning.get(en)).performClick();
    }

    /**
     * The English list is read once, before any match, and matching its last pair clears the
     * board.
     */
    private void clearAll(Activity game) {
        for (String en : english(game)) {
            match(game, en);
        }
    }

    /**
     * Counts the notebook entries for the word through the game's own wrong-word DAO, so a
     * duplicate entry would count as 2.
     */
    private static int notebook(Activity game, String en) {
        int n = 0;
        for (WrongWord w : ((BaseActivity) game).mWrongWordDao.findAllWrods()) {
            n += w.getEn_mean().equals(en) ? 1 : 0;
        }
        return n;
    }

    /**
     * Counts the victory panel's star views that are visible.
     */
    private static int shownStars(Activity game) {
        int n = 0;
        for (int id : new int[] { R.id.start1, R.id.start2, R.id.start3 }) {
            n += game.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    /**
     * A star counts as lit when its drawable was created from star_yellow.
     */
    private static int litStars(StarView stars) {
        int n = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            ImageView star = (ImageView) stars.getChildAt(i);
            n += shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.star_yellow ? 1 : 0;
        }
        return n;
    }


    /**
     * Looks up tv_word0 to tv_word15 by name and keeps the visible ones, so matched tiles, which
     * become INVISIBLE, drop out.
     */
    private static List<TextView> tiles(Activity game) {
        List<TextView> out = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            TextView t = game.findViewById(game.getResources().getIdentifier("tv_word" + i, "id",
                    "com.rd.matchworld"));
            if (t.getVisibility() == View.VISIBLE) {
                out.add(t);
            }
        }
        return out;
    }

    /**
     * Returns the first visible tile whose text equals the word exactly, and fails the test if
     * there is none.
     */
    private static TextView tile(Activity game, String word) {
        for (TextView t : tiles(game)) {
            if (t.getText().toString().equals(word)) {
                return t;
            }
        }
        throw new AssertionError("no tile " + word);
    }
}
