/*
 * Runs the shared rules of three chapter games, GenerateTwo, Brother and Reverse. Each game is
 * described once by a Game record, and most tests loop over all three. Helpers walk Home → 回头是岸 →
 * chapter → picker → intro → game. They read the Chinese in ch_1..ch_3, look up its English in
 * GameServer's table_<category><level>, and click the matching tv_word tiles. Level flags and best
 * scores are written or checked in the "config" SharedPreferences under each game's key prefix.
 */
package com.rd.matchworld;

import static com.rd.matchworld.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.rd.matchworld.activity.BrotherActivity;
import com.rd.matchworld.activity.GameCenterBrotherActivity;
import com.rd.matchworld.activity.GameCenterGenerateTwoActivity;
import com.rd.matchworld.activity.GameCenterReverseActivity;
import com.rd.matchworld.activity.GenerateTwoActivity;
import com.rd.matchworld.activity.HomeActivity;
import com.rd.matchworld.activity.ReverseActivity;
import com.rd.matchworld.activity.TypecalActivity;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.bean.WrongWord;
import com.rd.matchworld.db.dao.WrongWordDao;
import com.rd.matchworld.stubserver.GameServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * 回头是岸, the half with 双亲篇, 兄弟篇 and 相反篇: from Home through the chapter list and the level
 * pickers into the games, and the rules the three games share.
 */
@RunWith(RobolectricTestRunner.class)
public class BackToShoreTest {

    /** One game: its chapter button, picker, game screen, word category, group size and key prefix. */
    private static final class Game {
        final int chapter;
        final Class<? extends Activity> picker, screen;
        /**
         * category plus level names the word table, so 7 and 1 give table_71. size is the number
         * of words per group, and levels is how many level tiles the picker shows.
         */
        final int category, size, levels;
        /**
         * Starts each preferences key; brother_ gives keys such as brother_maxScore_1 and
         * brother_flag_isVictory_9.
         */
        final String prefix;

        Game(int chapter, Class<? extends Activity> picker, Class<? extends Activity> screen, int category,
                int size, int levels, String prefix) {
            this.chapter = chapter;
            this.picker = picker;
            this.screen = screen;
            this.category = category;
            this.size = size;
            this.levels = levels;
            this.prefix = prefix;
        }
    }

    /**
     * GenerateTwo groups three words. Brother and Reverse group two, and Reverse shows only 9
     * levels.
     */
    private static final Game TWO = new Game(R.id.generate_two, GenerateTwoActivity.class,
            GameCenterGenerateTwoActivity.class, 7, 3, 16, "");
    private static final Game BROTHER = new Game(R.id.brother, BrotherActivity.class,
            GameCenterBrotherActivity.class, 9, 2, 16, "brother_");
    private static final Game REVERSE = new Game(R.id.reverse, ReverseActivity.class,
            GameCenterReverseActivity.class, 11, 2, 9, "reverse_");
    private static final Game[] GAMES = { TWO, BROTHER, REVERSE };
    /**
     * CH and SLOT are indexed by a word's position in its group. CH holds the Chinese shown on the
     * left; SLOT holds the English filled in as tiles are tapped.
     */
    private static final int[] CH = { R.id.ch_1, R.id.ch_2, R.id.ch_3 };
    private static final int[] SLOT = { R.id.english_1, R.id.english_2, R.id.english_3 };

    @Before
    public void setUp() throws Exception {
        TestHost.up();
    }

    @Test
    public void generateTwoFromHome() throws Exception {
        playFirstGroupFromHome(TWO);
    }

    @Test
    public void brotherFromHome() throws Exception {
        playFirstGroupFromHome(BROTHER);
    }

    @Test
    public void reverseFromHome() throws Exception {
        playFirstGroupFromHome(REVERSE);
    }

    /** Wrong order and wrong words: error sound, the hint toast from the third, the notebook. */
    @Test
    public void wrongTapsInEveryGame() throws Exception {
        for (Game g : GAMES) {
            // Cleared for each game, so the zero-toast check below counts only this game's toasts.
            ShadowToast.reset();
            Activity game = start(picker(g), 1);
            String[] en = group(game, g, 1);
            BaseActivity base = (BaseActivity) game;
            tap(game, en[1]); // the group's second word first
            // soundPool belongs to BaseActivity, and its shadow records which raw resources were
            // played.
            assertTrue(shadowOf(base.soundPool).wasResourcePlayed(R.raw.error));
            // A wrong first tap fills no slot.
            assertEquals("", text(game, R.id.english_1));
            tap(game, en[1]);
            // Two wrong taps give no toast; the third shows the hint toast.
            assertEquals(0, ShadowToast.shownToastCount());
            tap(game, en[1]);
            assertEquals("猪^(*￣(oo)￣)^", ShadowToast.getTextOfLatestToast());
            // The group's first word must now be in the wrong-word notebook, found by its English
            // meaning.
            boolean noted = false;
            for (WrongWord w : new WrongWordDao(game).findAllWrods()) {
                noted |= w.getEn_mean().equals(en[0]);
            }
            assertTrue(g.screen.getSimpleName() + " notes " + en[0], noted);
            // The right word still works after the errors and fills slot 1.
            tap(game, en[0]);
            assertEquals(en[0], text(game, R.id.english_1));
        }
    }

    /** A hint costs 10 points, is refused at score 0 and after five uses. */
    @Test
    public void hintLimitsInEveryGame() throws Exception {
        for (Game g : GAMES) {
            Activity game = start(picker(g), 1);
            game.findViewById(R.id.iv_clue_gameCenter).performClick();
            // At score 0 the hint is refused with a toast, and f_clue stays hidden.
            assertEquals("您的得分为0,无法提示", ShadowToast.getTextOfLatestToast());
            assertTrue(gone(game, R.id.f_clue));
            // Three groups at 20 each give 60, enough for five hints at 10.
            for (int i = 0; i < 3; i++) {
                playGroup(game, g, 1);
            }
            assertEquals("得分：60", text(game, R.id.tv_instanceScore));
            // Each hint shows the first word's English, counts tv_search_count down from 4 to 0
            // and takes 10 points, so after hint 3 the score is 60 − 30 = 30.
            for (int used = 1; used <= 5; used++) {
                String[] en = group(game, g, 1);
                game.findViewById(R.id.iv_clue_gameCenter).performClick();
                game.findViewById(R.id.tv_clue_goon).performClick();
                assertTrue(text(game, R.id.tv_show_answer).contains(":" + en[0]));
                assertEquals(String.valueOf(5 - used), text(game, R.id.tv_search_count));
                // After 1.5 s of idle time the clue overlay is gone again.
                TestHost.idleFor(1500);
                assertTrue(gone(game, R.id.f_clue));
                assertEquals("得分：" + (60 - 10 * used), text(game, R.id.tv_instanceScore));
            }
            game.findViewById(R.id.iv_clue_gameCenter).performClick();
            // The sixth hint is refused by the five-use cap, although 10 points remain.
            assertEquals("本次提示机会超过5次啦", ShadowToast.getTextOfLatestToast());
            assertTrue(gone(game, R.id.f_clue));
        }
    }

    /**
     * Winning a level: stars and the best score on the victory overlay, the next level started, and
     * the picker showing that level open and the stars of the won one. 兄弟篇 plays its level 10.
     */
    @Test
    public void victoryUnlocksTheNextLevelInEveryGame() throws Exception {
        for (Game g : GAMES) {
            // Brother starts at level 10, so brother_flag_isVictory_9 is written first to open it.
            // The others start at level 1 with nothing written.
            int level = g == BROTHER ? 10 : 1;
            if (level > 1) {
                prefs().edit().putBoolean(g.prefix + "flag_isVictory_" + (level - 1), true).commit();
            }
            Activity game = startPaused(g, picker(g), level);
            int groups = 0;
            // Plays groups until the victory overlay appears; each group adds 20 to the expected
            // score.
            while (gone(game, R.id.f_victory)) {
                playGroup(game, g, level);
                groups++;
            }
            // Five groups would give 100, for example. The best score asserted is the same number
            // because no higher score is stored for the level.
            String score = String.valueOf(20 * groups);
            assertEquals("当前积分：" + score, text(game, R.id.window_success_instance_score));
            assertEquals("最大积分：" + score, text(game, R.id.window_success_max_score));
            // One star shown and the second not, matching star_1 visible and star_2 invisible on
            // the picker below.
            assertEquals(View.VISIBLE, game.findViewById(R.id.start1).getVisibility());
            assertEquals(View.INVISIBLE, game.findViewById(R.id.start2).getVisibility());
            assertTrue(shadowOf(((BaseActivity) game).soundPool).wasResourcePlayed(R.raw.success));
            assertEquals(20 * groups, prefs().getInt(g.prefix + "maxScore_" + level, 0));

            // The next button must start the same game screen at level + 1 and finish this one.
            game.findViewById(R.id.tv_vic_next).performClick();
            TestHost.idleFor(100);
            Intent next = shadowOf(game).getNextStartedActivity();
            assertEquals(g.screen.getName(), next.getComponent().getClassName());
            assertEquals(level + 1, next.getIntExtra("level", 0));
            assertTrue(game.isFinishing());

            // A fresh picker reads the stored state: the next level's lock is hidden, and the won
            // level shows one star.
            Activity again = Robolectric.buildActivity(g.picker).setup().get();
            assertTrue(gone(again, lockView(level + 1)));
            View won = again.findViewById(levelView(level));
            assertEquals(g.picker.getSimpleName(), View.VISIBLE, won.findViewById(R.id.star_1).getVisibility());
            assertEquals(View.INVISIBLE, won.findViewById(R.id.star_2).getVisibility());
            // read once, the introduction is not shown again
            TestHost.clickEvent(again.findViewById(levelView(level + 1)));
            assertEquals(level + 1, shadowOf(again).getNextStartedActivity().getIntExtra("level", 0));
            assertTrue(gone(again, R.id.f2));
        }
    }

    /** Pause holds the time, again starts over, continue lets the time run out (the fail overlay), back. */
    @Test
    public void pauseAgainContinueTimeOutAndBackInEveryGame() throws Exception {
        for (Game g : GAMES) {
            Activity game = startPaused(g, picker(g), 1);
            playGroup(game, g, 1);
            // The game was started paused, so the test clock has not produced f_failed.
            assertTrue("paused, the time does not run out", gone(game, R.id.f_failed));

            // Play again hides the pause overlay, shows the intro f2 and resets the score to 0.
            // Pause is pressed again before the words arrive.
            game.findViewById(R.id.tv_pause_play_again).performClick();
            assertTrue(gone(game, R.id.f_pause));
            assertFalse(gone(game, R.id.f2));
            assertEquals("得分：0", text(game, R.id.tv_instanceScore));
            game.findViewById(R.id.iv_pause_gameCenter).performClick();
            TestHost.waitUntil(() -> gone(game, R.id.f2));
            playGroup(game, g, 1);

            // Continue lets the countdown run out, so f_failed shows the 20 points of the one
            // group played since the restart.
            game.findViewById(R.id.tv_pause_goon).performClick();
            assertTrue(gone(game, R.id.f_pause));
            TestHost.waitUntil(() -> !gone(game, R.id.f_failed));
            assertEquals("当前积分：20", text(game, R.id.window_fail_instance_score));
            assertTrue(shadowOf(((BaseActivity) game).soundPool).wasResourcePlayed(R.raw.failed));

            // Back from the pause overlay finishes the screen and keeps 20 as maxScore_1 under the
            // game's prefix.
            game.findViewById(R.id.iv_pause_gameCenter).performClick();
            game.findViewById(R.id.tv_pause_back).performClick();
            assertTrue(game.isFinishing());
            assertEquals(20, prefs().getInt(g.prefix + "maxScore_1", 0));
        }
    }

    /** Home -> 回头是岸 -> chapter -> picker -> intro -> level 1, one group played right online. */
    private void playFirstGroupFromHome(Game g) throws Exception {
        Activity picker = picker(g);
        for (int level = 1; level <= 16; level++) {
            // Levels up to g.levels are shown, with level 1 open (my_level) and the rest locked
            // (rl_level); levels past g.levels show neither view.
            boolean shown = level <= g.levels;
            assertEquals(level == 1 && shown, !gone(picker, levelView(level)));
            assertEquals(level > 1 && shown, !gone(picker, lockView(level)));
        }
        // Tapping the locked level 2 gives the unlock toast.
        TestHost.clickEvent(picker.findViewById(R.id.rl_level_2));
        assertEquals("该关卡还未打开，请先通关前一关进行解锁^_^", ShadowToast.getTextOfLatestToast());
        TestHost.idleFor(500);
        TestHost.clickEvent(picker.findViewById(R.id.my_level_1));
        assertFalse(gone(picker, R.id.f2));
        // The first click on level 1 opens the intro overlay and starts no activity.
        assertNull(shadowOf(picker).getNextStartedActivity());
        picker.findViewById(R.id.tv_start_now).performClick();
        Activity game = TestHost.next(picker);
        assertEquals(g.screen, game.getClass());
        assertEquals("第1关", text(game, R.id.tv_showLevelTitle));
        TestHost.waitUntil(() -> gone(game, R.id.f2));
        // GenerateTwo is served 15 words, five groups of three; the pair games get 16, eight
        // groups of two.
        assertEquals(g.size == 3 ? 15 : 16, GameServer.getLastWords().size());
        for (String served : GameServer.getLastWords()) {
            // tile() throws if a served word has no visible tile, so every served word must be on
            // the board.
            tile(game, served);
        }

        String[] en = group(game, g, 1);
        String shown = text(game, R.id.ch_1);
        View[] tiles = new View[g.size];
        // Taps the group in order. After tap i, slot i holds that word and every later slot is
        // still empty.
        for (int i = 0; i < g.size; i++) {
            tiles[i] = tile(game, en[i]);
            tiles[i].performClick();
            assertEquals(en[i], text(game, SLOT[i]));
            for (int j = i + 1; j < g.size; j++) {
                assertEquals("", text(game, SLOT[j]));
            }
        }
        assertEquals("得分：20", text(game, R.id.tv_instanceScore));
        TestHost.idleFor(1000);
        // After a second of idle time the tapped tiles are hidden, the first slot is cleared, and
        // ch_1 shows a different, non-empty meaning.
        for (View tile : tiles) {
            assertEquals(View.INVISIBLE, tile.getVisibility());
        }
        assertEquals("", text(game, R.id.english_1));
        assertFalse(text(game, R.id.ch_1).isEmpty() || text(game, R.id.ch_1).equals(shown));
    }

    /** Home -> 回头是岸 -> the game's chapter: its level picker. */
    private static Activity picker(Game g) throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestHost.clickEvent(home.findViewById(R.id.huitoushian));
        Activity typecal = TestHost.next(home);
        assertTrue(typecal instanceof TypecalActivity);
        TestHost.clickEvent(typecal.findViewById(g.chapter));
        Activity picker = TestHost.next(typecal);
        assertEquals(g.picker, picker.getClass());
        return picker;
    }

    /** Taps the level, then the introduction's start, and opens the game with its words. */
    private static Activity start(Activity picker, int level) throws Exception {
        TestHost.clickEvent(picker.findViewById(levelView(level)));
        picker.findViewById(R.id.tv_start_now).performClick();
        Activity game = TestHost.next(picker);
        // Returns once the intro overlay f2 is gone.
        TestHost.waitUntil(() -> gone(game, R.id.f2));
        return game;
    }

    /**
     * Opens the level through the introduction with the game paused before its words arrive. Here
     * the countdown runs out at once (SystemClock.sleep does not block); started paused it does not
     * run until continue.
     */
    private static Activity startPaused(Game g, Activity picker, int level) throws Exception {
        assertEquals(View.VISIBLE, picker.findViewById(levelView(level)).getVisibility());
        TestHost.clickEvent(picker.findViewById(levelView(level)));
        picker.findViewById(R.id.tv_start_now).performClick();
        // Builds the game from the intent the picker started, stopping after resume, so pause is
        // pressed before visible() is called.
        ActivityController<? extends Activity> c = Robolectric
                .buildActivity(g.screen, shadowOf(picker).getNextStartedActivity()).create().start().resume();
        Activity game = c.get();
        game.findViewById(R.id.iv_pause_gameCenter).performClick();
        assertFalse(gone(game, R.id.f_pause));
        c.visible();
        TestHost.waitUntil(() -> gone(game, R.id.f2));
        return game;
    }

    /** The English words of the group whose Chinese the game shows on the left, in order. */
    private static String[] group(Activity game, Game g, int level) throws Exception {
        // Maps Chinese to English over the level's table, table_71 for GenerateTwo level 1. A
        // meaning that appears twice keeps its last English.
        Map<String, String> english = new HashMap<>();
        for (String[] w : GameServer.tableWords("table_" + g.category + level)) {
            english.put(w[1], w[0]);
        }
        String[] en = new String[g.size];
        for (int i = 0; i < g.size; i++) {
            en[i] = english.get(text(game, CH[i]));
            // A meaning missing from the table fails, with that meaning as the message.
            assertNotNull(text(game, CH[i]), en[i]);
        }
        return en;
    }

    /** Taps the shown group's words in order and lets the next group come. */
    private static void playGroup(Activity game, Game g, int level) throws Exception {
        for (String en : group(game, g, level)) {
            tap(game, en);
        }
        // One second of idle time so the next group is shown before the following call reads
        // ch_1..ch_3.
        TestHost.idleFor(1000);
    }


    private static void tap(Activity game, String en) {
        tile(game, en).performClick();
    }

    private static View tile(Activity game, String en) {
        // Looks up tv_word0..tv_word15 by name. A null view or a tile that is not visible is
        // skipped, so only words still on the board match.
        for (int i = 0; i < 16; i++) {
            TextView tv = (TextView) game.findViewById(
                    game.getResources().getIdentifier("tv_word" + i, "id", game.getPackageName()));
            if (tv != null && tv.getVisibility() == View.VISIBLE && tv.getText().toString().equals(en)) {
                return tv;
            }
        }
        throw new AssertionError("no tile " + en);
    }


    private static boolean gone(Activity a, int id) {
        // Anything not VISIBLE counts, so both INVISIBLE and GONE are treated as gone.
        return a.findViewById(id).getVisibility() != View.VISIBLE;
    }

    private static int levelView(int level) {
        return id("my_level_" + level);
    }

    private static int lockView(int level) {
        return id("rl_level_" + level);
    }

    private static int id(String name) {
        // The package name is written out instead of being taken from the context.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", "com.rd.matchworld");
    }

    private static SharedPreferences prefs() {
        // The "config" file where the tests write victory flags and check best scores under each
        // game's prefix.
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }
}
