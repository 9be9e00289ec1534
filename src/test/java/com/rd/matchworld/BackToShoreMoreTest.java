/*
 * Robolectric tests that drive the GenerateOne, Sister and Relative chapters from Home through
 * their pickers into the game screens. Some tests first write victory flags and star counts into
 * the "config" SharedPreferences to set up level state. Games are played by reading the Chinese
 * pair on the left (ch_1, ch_2), finding the matching consecutive rows in GameServer's word table,
 * and clicking the tiles that hold their English. Helpers look up views by resource name, such as
 * tv_word0..15, my_level_N and rl_level_N, because the tests step through numbered ids.
 */
package com.rd.matchworld;

import static com.rd.matchworld.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.rd.matchworld.activity.GameCenterGenerateOneActivity;
import com.rd.matchworld.activity.GameCenterSameActivity;
import com.rd.matchworld.activity.GameCenterSisterActivity;
import com.rd.matchworld.activity.GenerateOneActivity;
import com.rd.matchworld.activity.HomeActivity;
import com.rd.matchworld.activity.RelativeActivity;
import com.rd.matchworld.activity.SisterActivity;
import com.rd.matchworld.stubserver.GameServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** 回头是岸: the GenerateOne, Sister and Relative pickers and their games. */
@RunWith(RobolectricTestRunner.class)
public class BackToShoreMoreTest {

    private Context app;
    /**
     * The same "config" file the tests write flags into before building pickers, so the picker
     * assertions depend on what is put here.
     */
    private SharedPreferences sp;

    @Before
    public void setUp() throws Exception {
        TestHost.up();
        app = RuntimeEnvironment.getApplication();
        sp = app.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @Test
    public void generateOneFromHomePlaysAGroupOnline() throws Exception {
        // Each chapter is checked by its title, the number of level tiles shown and the table its
        // level 1 plays. Here that is 16 levels and table_81, category 8 plus level 1.
        playFromHome(R.id.generate_one, "单词有爹妈(单亲篇)", 16, "table_81");
    }

    @Test
    public void sisterFromHomePlaysAGroupOnline() throws Exception {
        // Sister shows only 9 levels and plays table_101, category 10 at level 1.
        playFromHome(R.id.sister, "单词有手足(姐妹篇)", 9, "table_101");
    }

    @Test
    public void relativeFromHomePlaysAGroupOnline() throws Exception {
        // The Relative chapter opens from the R.id.same button and plays table_121.
        playFromHome(R.id.same, "单词有配偶(相对篇)", 16, "table_121");
    }

    @Test
    public void aWinOpensTheNextLevelAndShowsItsStars() throws Exception {
        // GenerateOne: level 9 open and its intro read at level 1; a real win of level 9
        sp.edit().putBoolean("GeneOne_flag_isVictory_8", true).putBoolean("isRead_1", true).commit();
        ActivityController<GenerateOneActivity> pickerController = Robolectric
                .buildActivity(GenerateOneActivity.class).setup();
        Activity picker = pickerController.get();
        // Level 10's open tile is hidden before the win; the assertions after the win expect it
        // shown.
        assertEquals(View.GONE, picker.findViewById(R.id.my_level_10).getVisibility());
        picker.findViewById(R.id.my_level_9).performClick();
        // Non-null only when the click started the game directly rather than showing the intro
        // overlay, which is the point of isRead_1.
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertNotNull("level 9 starts without the intro once it was read", started);
        assertEquals(9, started.getIntExtra("level", 0));
        // Built step by step from the captured intent instead of with setup(), so the pause click
        // below can come before the words arrive.
        ActivityController<GameCenterGenerateOneActivity> controller = Robolectric
                .buildActivity(GameCenterGenerateOneActivity.class, started).create().start().postCreate(null).resume();
        Activity game = controller.get();
        // Robolectric's clock runs the 120 s countdown out at once; a pause before the words arrive
        // keeps it from starting, so the round can be won.
        game.findViewById(R.id.iv_pause_gameCenter).performClick();
        TestHost.waitUntil(() -> game.findViewById(R.id.f2).getVisibility() == View.GONE);
        // Eight groups of two words: 8 × 2 = 16 tiles cleared and 8 × 20 = 160 points, the score
        // asserted below.
        for (int group = 0; group < 8; group++) {
            // table_89 is category 8 plus level 9, the same naming as group() in BackToShoreTest.
            playGroup(game, "table_89");
            // One second of idle time between groups so the next pair is on screen before ch_1 and
            // ch_2 are read.
            TestHost.idleFor(1000);
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.f_victory).getVisibility());
        assertEquals("当前积分：160", text(game, R.id.window_success_instance_score));
        // star1 visible and star2 invisible mean a one-star result, which stars(picker, 9) == 1
        // checks again on the picker.
        assertEquals(View.VISIBLE, game.findViewById(R.id.start1).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.start2).getVisibility());
        // home and back: no countdown restarts behind the victory panel
        controller.pause().resume();
        // A real 3 s sleep, then idling, gives a restarted countdown time to run out; f_failed
        // staying GONE shows none was started.
        Thread.sleep(3000);
        TestHost.idleFor(1000);
        assertEquals(View.GONE, game.findViewById(R.id.f_failed).getVisibility());
        // Pausing and resuming the picker lets the assertions see the state after the win: level
        // 10 open, its lock hidden.
        pickerController.pause().resume();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.my_level_10).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.rl_level_10).getVisibility());
        assertEquals(1, stars(picker, 9));

        // Relative: levels 8 and 9 won, level 9 with two stars
        sp.edit().putBoolean("same_flag_isVictory_8", true).putBoolean("same_flag_isVictory_9", true)
                .putInt("same_starNum_9", 2).commit();
        Activity relative = Robolectric.buildActivity(RelativeActivity.class).setup().get();
        assertEquals(View.VISIBLE, relative.findViewById(R.id.my_level_10).getVisibility());
        // stars() counts visible star views, so the two-star level 9 gives 2 and the unplayed
        // level 10 gives 0.
        assertEquals(2, stars(relative, 9));
        assertEquals(0, stars(relative, 10));

        // Sister: level 9 is its last; a win of 8 opens it, a win of 9 opens nothing more
        sp.edit().putBoolean("sister_flag_isVictory_8", true).putBoolean("sister_flag_isVictory_9", true)
                .putInt("sister_starNum_9", 3).commit();
        Activity sister = Robolectric.buildActivity(SisterActivity.class).setup().get();
        assertEquals(View.VISIBLE, sister.findViewById(R.id.my_level_9).getVisibility());
        assertEquals(3, stars(sister, 9));
        // shown() counts open or locked tiles; 9 means nothing past level 9 appears, even after
        // level 9 is won.
        assertEquals(9, shown(sister));
    }

    @Test
    public void levelFifteenLeadsOnToLevelSixteen() throws Exception {
        // Starts level 15 directly, without the picker, to check that the next button after its
        // last group leads to 16.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                GameCenterGenerateOneActivity.class).putExtra("level", 15);
        Activity game = Robolectric.buildActivity(GameCenterGenerateOneActivity.class, intent).create()
                .start().postCreate(null).resume().get();
        game.findViewById(R.id.iv_pause_gameCenter).performClick();
        TestHost.waitUntil(() -> game.findViewById(R.id.f2).getVisibility() == View.GONE);
        for (int group = 0; group < 8; group++) {
            // table_815 is category 8 plus level 15.
            playGroup(game, "table_815");
            TestHost.idleFor(1000);
        }
        game.findViewById(R.id.tv_vic_next).performClick();
        // TestHost.next gives the activity the game started, and its level extra must be 16.
        assertEquals(16, TestHost.next(game).getIntent().getIntExtra("level", 0));
    }

    @Test
    @Config(shadows = LibraTest.GameClock.class)
    public void countdownRunsAgainAfterAHomePress() throws Exception {
        for (Class<? extends Activity> type : Arrays.asList(GameCenterGenerateOneActivity.class,
                GameCenterSisterActivity.class)) {
            // A fresh Gate per screen type is put into the shadow's static field, so the two
            // passes of the loop do not share state.
            LibraTest.Gate gate = LibraTest.GameClock.gate = new LibraTest.Gate();
            // The shadow is told which screen class this pass plays.
            LibraTest.GameClock.game = type;
            ActivityController<? extends Activity> controller = Robolectric
                    .buildActivity(type, new Intent().putExtra("level", 1)).setup();
            Activity game = controller.get();
            // Waits until the words are on screen and gate.waitsAgain() holds, before the home
            // press.
            TestHost.waitUntil(() -> game.findViewById(R.id.f2).getVisibility() == View.GONE && gate.waitsAgain());
            controller.pause();
            // With the screen paused, one step is allowed, and the test waits for gate.stopped().
            gate.allow(1);
            TestHost.waitUntil(gate::stopped);
            // After the resume, a large allowance must let the time run out and show f_failed;
            // that proves the countdown ran again after the home press.
            controller.resume();
            gate.allow(1000);
            TestHost.waitUntil(() -> game.findViewById(R.id.f_failed).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void offlineGameTakesItsWordsFromWordDb() throws Exception {
        // the copy the splash makes at start
        try (InputStream in = app.getAssets().open("word.db")) {
            Files.copy(in, new File(app.getFilesDir(), "word.db").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Null active network info is what NetUtil.checkNet treats as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity game = Robolectric.buildActivity(GameCenterSameActivity.class,
                new Intent().putExtra("level", 2)).setup().get();
        TestHost.waitUntil(() -> game.findViewById(R.id.f2).getVisibility() == View.GONE);
        Set<String> table = new HashSet<>();
        // Collects only the English column (index 0) of table_122, category 12 at level 2, to
        // compare with the tiles.
        for (String[] word : GameServer.tableWords("table_122")) {
            table.add(word[0]);
        }
        // Sixteen visible tiles, all of them English words from that table.
        assertEquals(16, tiles(game).size());
        assertTrue(table.containsAll(tiles(game)));
        // An empty GameServer.getLastWords() shows the stub served no words here.
        assertTrue(GameServer.getLastWords().isEmpty());
        playGroup(game, "table_122");
        // One correct group scores 20, as in the online games.
        assertEquals("得分：20", text(game, R.id.tv_instanceScore));
    }

    /**
     * Home -> 回头是岸 -> the chapter -> its picker (levels shown, level 1 open) -> level 1 through
     * the intro -> one group played with the server's words; then level 1 again starts straight.
     */
    private void playFromHome(int chapter, String title, int levels, String table) throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.huitoushian).performClick();
        Activity typecal = TestHost.next(home);
        typecal.findViewById(chapter).performClick();
        Activity picker = TestHost.next(typecal);
        assertEquals(title, text(picker, R.id.tv_title));
        assertEquals(levels, shown(picker));
        // Only level 1's open tile is shown; my_level_2..16 stay hidden whatever the chapter's
        // level count.
        for (int level = 1; level <= 16; level++) {
            assertEquals(level == 1 ? View.VISIBLE : View.GONE,
                    picker.findViewById(id("my_level_" + level)).getVisibility());
        }
        picker.findViewById(R.id.my_level_1).performClick();
        // The first click shows the intro overlay f2 instead of starting the game; tv_start_now
        // starts it.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.f2).getVisibility());
        picker.findViewById(R.id.tv_start_now).performClick();
        Activity game = TestHost.next(picker);
        assertEquals("第1关", text(game, R.id.tv_showLevelTitle));
        TestHost.waitUntil(() -> game.findViewById(R.id.f2).getVisibility() == View.GONE);
        // The tiles must equal the words the stub server last served, compared as sets, so order
        // does not matter.
        assertEquals(new HashSet<>(GameServer.getLastWords()), tiles(game));
        TextView[] group = playGroup(game, table);
        assertEquals("得分：20", text(game, R.id.tv_instanceScore));
        TestHost.idleFor(1000);
        assertEquals(View.INVISIBLE, group[0].getVisibility());
        assertEquals(View.INVISIBLE, group[1].getVisibility());
        // Sixteen tiles minus the cleared pair leaves 14 visible.
        assertEquals(14, tiles(game).size());

        // Back on the picker f2 is hidden, and a second click on level 1 starts the game at once,
        // without the intro.
        assertEquals(View.GONE, picker.findViewById(R.id.f2).getVisibility());
        picker.findViewById(R.id.my_level_1).performClick();
        assertNotNull("the intro shows on the first start only", shadowOf(picker).getNextStartedActivity());
        assertEquals(View.GONE, picker.findViewById(R.id.f2).getVisibility());
    }

    /** Taps the English of the Chinese pair on the left, in order; returns the two tiles. */
    private TextView[] playGroup(Activity game, String table) throws Exception {
        String ch1 = text(game, R.id.ch_1);
        String ch2 = text(game, R.id.ch_2);
        List<String[]> words = GameServer.tableWords(table);
        // Rows pair up as k and k+1. A group matches only when both Chinese meanings equal ch_1
        // and ch_2 in that order; rows 2 and 3, for example, are the second pair.
        for (int k = 0; k + 1 < words.size(); k += 2) {
            if (words.get(k)[1].equals(ch1) && words.get(k + 1)[1].equals(ch2)) {
                TextView first = tile(game, words.get(k)[0]);
                TextView second = tile(game, words.get(k + 1)[0]);
                first.performClick();
                second.performClick();
                return new TextView[] { first, second };
            }
        }
        // Fails with both meanings named when the table has no pair matching what the screen
        // shows.
        throw new AssertionError("no group " + ch1 + " + " + ch2 + " in " + table);
    }

    private TextView tile(Activity game, String english) {
        // Tiles are tv_word0..tv_word15. Only visible ones are searched, so a cleared word is
        // never matched again.
        for (int i = 0; i < 16; i++) {
            TextView tile = (TextView) game.findViewById(id("tv_word" + i));
            if (tile.getVisibility() == View.VISIBLE && tile.getText().toString().equals(english)) {
                return tile;
            }
        }
        throw new AssertionError("no tile " + english);
    }

    /** The words on the visible tiles. */
    private Set<String> tiles(Activity game) {
        Set<String> words = new HashSet<>();
        for (int i = 0; i < 16; i++) {
            TextView tile = (TextView) game.findViewById(id("tv_word" + i));
            if (tile.getVisibility() == View.VISIBLE) {
                words.add(tile.getText().toString());
            }
        }
        return words;
    }

    /** How many levels a picker shows, locked or open. */
    private int shown(Activity picker) {
        int count = 0;
        for (int level = 1; level <= 16; level++) {
            // A level counts when either its lock view or its open view is visible.
            if (picker.findViewById(id("rl_level_" + level)).getVisibility() == View.VISIBLE
                    || picker.findViewById(id("my_level_" + level)).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts lit stars as the visible views among star_1..star_3 inside the level's tile, 0 to 3.
     */
    private int stars(Activity picker, int level) {
        View tile = picker.findViewById(id("my_level_" + level));
        int count = 0;
        for (int star : new int[] { R.id.star_1, R.id.star_2, R.id.star_3 }) {
            if (tile.findViewById(star).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    private int id(String name) {
        // getIdentifier returns 0 for a name that is not a resource.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

}
