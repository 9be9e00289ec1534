/*
 * Robolectric tests for the wrong-word notebook and for word pronunciation. Each test opens a
 * Libra game level and reads its 16 tiles, telling English tiles from Chinese ones by the server's
 * word table. The first test makes wrong matches so the game records them, opens the notebook from
 * Home, and checks the sorted rows, the pronounce action and the delete action. The second test
 * long-presses tiles to check the sound request and the voice animation, then the refusals for a
 * Chinese tile, sound switched off and no network. `game` and `meanings` are filled by startGame,
 * which each test calls first.
 */
package com.rd.matchworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rd.matchworld.activity.GameCenterLibraActivity;
import com.rd.matchworld.activity.HomeActivity;
import com.rd.matchworld.activity.WrongWordActivity;
import com.rd.matchworld.stubserver.GameServer;
import com.rd.matchworld.wordplayer.WordPlayer;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The wrong-word notebook (the games write it, Home's 记错本 lists it) and pronunciation. */
@RunWith(RobolectricTestRunner.class)
public class NotebookTest {

    private Activity game;
    /**
     * Maps each English word of table_2_1 to its meaning, both trimmed; a tile counts as English
     * only when its text is a key here.
     */
    private final Map<String, String> meanings = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        TestHost.up();
    }

    @Test
    public void wrongTapsGoToTheNotebookWhichListsSortedPronouncesAndDeletes() throws Exception {
        startGame();
        List<String> en = englishTiles();
        // Takes the alphabetically greater of the first two English tiles, so with "cat" and
        // "apple" later is "cat" and earlier is "apple"; it needs at least two English tiles or
        // get(1) throws.
        String later = en.get(0).compareTo(en.get(1)) > 0 ? en.get(0) : en.get(1);
        String earlier = later.equals(en.get(0)) ? en.get(1) : en.get(0);
        // Recording the greater word first while expecting it second in the list shows that the
        // notebook sorts its rows rather than keeping the order they were written.
        for (String word : new String[] { later, earlier }) { // written in reverse order
            for (int i = 0; i < 3; i++) {
                tile(word).performClick();
                // A wrong pair is a tap on the English tile followed by a tap on a Chinese tile
                // whose meaning differs from it.
                tile(wrongMeaning(word)).performClick();
            }
        }
        game.finish();

        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.jicuoben).performClick();
        Activity notebook = TestHost.next(home);
        assertTrue(notebook instanceof WrongWordActivity);
        ListView list = (ListView) notebook.findViewById(R.id.lv_wrongword);
        // rows() joins each row as "en cn; ", so the earlier word's row must come first.
        assertEquals(row(earlier) + row(later), rows(list));

        // Position 1 is the later word, because the list is sorted.
        longPress(list, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发音", dialog.getListView().getAdapter().getItem(0));
        assertEquals("删除", dialog.getListView().getAdapter().getItem(1));
        shadowOf(dialog).clickOnItem(0);
        // The MediaPlayer is reached through the activity's private mWordPlayer field and that
        // object's wordPlayer field.
        MediaPlayer player = ((WordPlayer) ReflectionHelpers.getField(notebook, "mWordPlayer")).wordPlayer;
        // Playback starts asynchronously, so the test polls instead of asserting right away.
        TestHost.waitUntil(() -> player.isPlaying());
        assertEquals(DataSource.toDataSource(soundUrl(later)), shadowOf(player).getDataSource());

        longPress(list, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(later + "已从记错本移除", ShadowToast.getTextOfLatestToast());
        // Idles for 100 ms so the list redraws after the removal before its rows are read again.
        TestHost.idleFor(100);
        assertEquals(row(earlier), rows(list));
    }

    @Test
    public void longPressOnATilePlaysTheDictionarySoundWithTheVoiceAnimationOrRefuses() throws Exception {
        startGame();
        String word = englishTiles().get(0);
        MediaPlayer player = ((WordPlayer) ReflectionHelpers.getField(game, "mWordPlayer")).wordPlayer;
        ImageView voice = (ImageView) game.findViewById(R.id.voice);

        tile(word).performLongClick();
        TestHost.waitUntil(() -> player.isPlaying());
        assertEquals(DataSource.toDataSource(soundUrl(word)), shadowOf(player).getDataSource());
        assertEquals(View.VISIBLE, voice.getVisibility());
        assertTrue(((AnimationDrawable) voice.getDrawable()).isRunning());
        // After a second of idle time playback has ended and the voice icon shows the yuyin1
        // drawable again instead of the running animation.
        TestHost.idleFor(1000);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.yuyin1, shadowOf(voice.getDrawable()).getCreatedFromResId());

        // A Chinese tile is refused with a toast instead of being played.
        tile(meanings.get(word)).performLongClick();
        assertEquals("请选择英文单词发音", ShadowToast.getTextOfLatestToast());
        View sound = game.findViewById(R.id.bt_sound_control);
        // The first click turns sound off; the click before the network is cut turns it back on,
        // so the last refusal can only come from the network check.
        sound.performClick();
        tile(word).performLongClick();
        assertEquals("打开音效才能发音哦", ShadowToast.getTextOfLatestToast());
        sound.performClick();
        // Setting no active network info makes the device look offline.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        tile(word).performLongClick();
        assertEquals("无法发音，请检查您的网络", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the first Libra level and waits for its 16 tiles. */
    private void startGame() throws Exception {
        game = TestHost.open(new Intent(RuntimeEnvironment.getApplication(), GameCenterLibraActivity.class));
        // The first tile gets text only once the level's words have arrived, so this wait marks
        // the board as loaded.
        TestHost.waitUntil(() -> tile(0).getText().length() > 0);
        // Each table row holds the English word at index 0 and its meaning at index 1.
        for (String[] w : GameServer.tableWords("table_2_1")) {
            meanings.put(w[0].trim(), w[1].trim());
        }
    }

    /**
     * Tiles are looked up by the resource names tv_word0 to tv_word15.
     */
    private TextView tile(int i) {
        return (TextView) game.findViewById(
                game.getResources().getIdentifier("tv_word" + i, "id", game.getPackageName()));
    }

    private TextView tile(String text) {
        // Returns the first of the 16 tiles whose text equals the argument, and throws
        // AssertionError when none does.
        for (int i = 0; i < 16; i++) {
            if (tile(i).getText().toString().equals(text)) {
                return tile(i);
            }
        }
        throw new AssertionError("no tile " + text);
    }

    private List<String> englishTiles() {
        List<String> en = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            if (meanings.containsKey(tile(i).getText().toString())) {
                en.add(tile(i).getText().toString());
            }
        }
        return en;
    }

    /** A Chinese tile that is not the word's meaning. */
    private String wrongMeaning(String word) {
        // Returns the meaning of the first English tile whose meaning differs from the word's own.
        // Comparing meanings rather than words also skips another word that shares the same
        // meaning. It throws if every English tile on the board shares one meaning.
        for (String en : englishTiles()) {
            if (!meanings.get(en).equals(meanings.get(word))) {
                return meanings.get(en);
            }
        }
        throw new AssertionError();
    }

    private static String soundUrl(String word) {
        return "http://dict-co.iciba.com/sound/" + word + ".wav";
    }

    private String row(String en) {
        return en + " " + meanings.get(en) + "; ";
    }

    /** The rows the notebook shows, as "en cn; " each. */
    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        // Only child views that are laid out are read, so rows that are not drawn are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_wrong_word_en_mean)).getText()).append(' ')
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.tv_wrong_word_cn_mean)).getText()).append("; ");
        }
        return out.toString();
    }

    private static void longPress(ListView list, int position) {
        // Calls the long-click listener directly, passing the position as both position and id,
        // with no real touch events.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
    }
}
