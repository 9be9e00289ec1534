package com.rd.matchworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.rd.matchworld.activity.GameCenterBrotherActivity;
import com.rd.matchworld.activity.GameCenterGenerateTwoActivity;
import com.rd.matchworld.activity.HomeActivity;
import com.rd.matchworld.activity.SplashAtivity;
import com.rd.matchworld.db.dao.WordDao;
import com.rd.matchworld.sharepreferences.UserSPF;
import com.rd.matchworld.stubserver.GameServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Word data: the start's word-DB update, word lists from the server and from word.db. */
@RunWith(RobolectricTestRunner.class)
public class WordDataTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        TestHost.up();
        app = RuntimeEnvironment.getApplication();
        UserSPF.getInstance().setGuided(true);
    }

    @Test
    public void newWordDbVersionIsDownloadedAndReadThenSameVersionIsKept() throws Exception {
        GameServer.setWordDbVersion("2");
        File file = new File(Environment.getExternalStorageDirectory(), "2.db");
        Activity splash = Robolectric.buildActivity(SplashAtivity.class).setup().get();
        TestHost.waitUntil(() -> "2".equals(config().getString("word_version", null)));
        assertEquals(new File("src/main/assets/word.db").length(), file.length());
        assertEquals("正在更新离线包：100%", updateInfo(splash));
        assertTrue(home(splash) instanceof HomeActivity);

        // mark the downloaded copy: WordDao now reads it, not files/word.db
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.delete("table_91", null, null);
        db.close();
        assertEquals("", new WordDao(app).findJsonResult("table_91"));
        assertNotEquals("", new WordDao(app).findJsonResult("table_92"));

        // the same version with the file present: no download, the marked copy stays
        Activity again = Robolectric.buildActivity(SplashAtivity.class).setup().get();
        assertTrue(home(again) instanceof HomeActivity);
        assertFalse(updateInfo(again).startsWith("正在更新离线包"));
        assertEquals("", new WordDao(app).findJsonResult("table_91"));
    }

    @Test
    public void serverDownStillGoesHome() throws Exception {
        GameServer.stop();
        try {
            Activity splash = Robolectric.buildActivity(SplashAtivity.class).setup().get();
            assertTrue(home(splash) instanceof HomeActivity);
            assertFalse(config().contains("word_version"));
            assertEquals(0, Environment.getExternalStorageDirectory().list().length);
        } finally {
            GameServer.start();
        }
    }

    @Test
    public void serverWordListReachesTheTiles() throws Exception {
        Activity game = Robolectric.buildActivity(GameCenterBrotherActivity.class,
                new Intent().putExtra("level", 1)).setup().get();
        List<String> tiles = tiles(game);
        List<String> served = new ArrayList<>(GameServer.getLastWords());
        assertEquals(16, served.size());
        Collections.sort(tiles);
        Collections.sort(served);
        assertEquals(served, tiles);
    }

    @Test
    public void offlineGameReadsWordDb() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // the start copies word.db to the files directory
        assertTrue(home(Robolectric.buildActivity(SplashAtivity.class).setup().get()) instanceof HomeActivity);
        Activity game = Robolectric.buildActivity(GameCenterGenerateTwoActivity.class,
                new Intent().putExtra("level", 1)).setup().get();
        List<String> tiles = tiles(game);
        assertEquals(15, tiles.size());
        // whole groups of three of table_71, each of its word-word-compound groups kept together
        List<String[]> table = GameServer.tableWords("table_71");
        Map<Integer, Integer> groups = new HashMap<>();
        for (String tile : tiles) {
            int at = 0;
            while (!table.get(at)[0].equals(tile)) {
                at++;
            }
            groups.merge(at / 3, 1, Integer::sum);
        }
        assertEquals(5, groups.size());
        assertTrue(groups.values().stream().allMatch(n -> n == 3));
    }

    private SharedPreferences config() {
        return app.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    private static String updateInfo(Activity splash) {
        return ((TextView) splash.findViewById(R.id.tv_splash_updateinfo)).getText().toString();
    }

    /** Lets the splash's 1.5 s delay pass once its check has answered, then opens what it started. */
    private static Activity home(Activity splash) throws Exception {
        Intent[] started = new Intent[1];
        TestHost.waitUntil(() -> {
            TestHost.idleFor(100);
            return (started[0] = shadowOf(splash).getNextStartedActivity()) != null;
        });
        return TestHost.open(started[0]);
    }

    /** The texts of the visible tiles once the game has filled them. */
    private static List<String> tiles(Activity game) throws Exception {
        TestHost.waitUntil(() -> game.findViewById(R.id.f2).getVisibility() == View.GONE);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            TextView tile = (TextView) game.findViewById(
                    game.getResources().getIdentifier("tv_word" + i, "id", "com.rd.matchworld"));
            if (tile != null && tile.getVisibility() == View.VISIBLE) {
                out.add(tile.getText().toString());
            }
        }
        return out;
    }
}
