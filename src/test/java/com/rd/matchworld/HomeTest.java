/*
 * Exercises the Home screen under Robolectric: the music and sound switches and their stored
 * state, the background music service, the share dialog, the help page, the version check against
 * the stub server, and the double back press. Music start and stop are seen through the intents
 * recorded on the application shadow. Sound effects are seen through the shadow of the activity's
 * soundPool, and dialogs and toasts through their own shadows. Each Home is built fresh, so
 * settings kept in UserSPF carry over into a second Home within one test.
 */
package com.rd.matchworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.rd.matchworld.activity.HelpAndFeedbackActivity;
import com.rd.matchworld.activity.HomeActivity;
import com.rd.matchworld.http.AsyncHttpClient;
import com.rd.matchworld.service.BgMusicService;
import com.rd.matchworld.sharepreferences.UserSPF;
import com.rd.matchworld.stubserver.GameServer;

import java.io.File;
import java.util.Collections;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Home: settings panel, music and sound, share, help, the update check, back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestHost.up();
        app = RuntimeEnvironment.getApplication();
    }

    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Takes the next recorded start-service intent off the queue, so each start is seen only once.
     * The result is true only when that intent names BgMusicService.
     */
    private boolean musicStarted() {
        Intent i = shadowOf(app).getNextStartedService();
        return i != null && i.getComponent().getClassName().equals(BgMusicService.class.getName());
    }

    /**
     * Works like musicStarted, but on the queue of stopped-service intents.
     */
    private boolean musicStopped() {
        Intent i = shadowOf(app).getNextStoppedService();
        return i != null && i.getComponent().getClassName().equals(BgMusicService.class.getName());
    }

    /** Waits until Home's update check thread has ended. */
    private static void updateCheckDone() throws Exception {
        // Polls until no live thread has a class name starting with AsyncHttpClient's name, which
        // also covers its nested and anonymous classes.
        TestHost.waitUntil(() -> {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getClass().getName().startsWith(AsyncHttpClient.class.getName())) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void settingsSwitchMusicAndSoundAndKeepThemAfterRestart() throws Exception {
        HomeActivity home = home();
        View panel = home.findViewById(R.id.ll_setting);
        View music = home.findViewById(R.id.music_home_btn);
        View sound = home.findViewById(R.id.sound_home_btn);
        // Building Home has already asked for the music service, and both switches start selected.
        assertTrue(musicStarted());
        assertTrue(music.isSelected());
        assertTrue(sound.isSelected());

        // the started service plays the music until it is stopped
        ServiceController<BgMusicService> service = Robolectric.buildService(BgMusicService.class).create()
                .startCommand(0, 1);
        MediaPlayer player = ReflectionHelpers.getField(service.get(), "player_bgmucis");
        assertTrue(player.isPlaying());
        service.destroy();
        assertFalse(player.isPlaying());

        home.findViewById(R.id.setting).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // With the panel open, turning music off clears the stored setting and asks for the
        // service to stop.
        music.performClick();
        assertFalse(music.isSelected());
        assertFalse(UserSPF.getInstance().isMusicOn());
        assertTrue(musicStopped());

        sound.performClick();
        assertFalse(sound.isSelected());
        // Forgets the sounds played so far, so the check below sees only the closing click. With
        // sound off, that click plays nothing.
        shadowOf(home.soundPool).clearPlayed();
        home.findViewById(R.id.setting).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(shadowOf(home.soundPool).wasResourcePlayed(R.raw.comm));

        // A second Home reads both switches back as off and asks to stop the music again. Turning
        // sound on makes its settings click play the sound, and turning music on starts the
        // service.
        HomeActivity again = home();
        assertFalse(again.findViewById(R.id.music_home_btn).isSelected());
        assertFalse(again.findViewById(R.id.sound_home_btn).isSelected());
        assertTrue(musicStopped());
        again.findViewById(R.id.sound_home_btn).performClick();
        again.findViewById(R.id.setting).performClick();
        assertTrue(shadowOf(again.soundPool).wasResourcePlayed(R.raw.comm));
        again.findViewById(R.id.music_home_btn).performClick();
        assertTrue(again.findViewById(R.id.music_home_btn).isSelected());
        assertTrue(musicStarted());

        // the Home key stops the music
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // Runs the main looper so the broadcast reaches Home's receiver before the stop is
        // checked.
        TestHost.idleFor(0);
        assertTrue(musicStopped());
    }

    @Test
    public void shareBoardReportsTheChosenPlatformOrTheCancel() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.share_home_btn).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        // The share dialog lists the platforms as items. Item 1 is clicked, and the toast names
        // that platform.
        assertEquals("QZONE", shadowOf(board).getItems()[1].toString());
        shadowOf(board).clickOnItem(1);
        assertEquals("QZONE 分享成功啦", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.share_home_btn).performClick();
        // Cancelling the dialog gives a cancel toast, which names QQ rather than the item chosen
        // the time before.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        TestHost.idleFor(0);
        assertEquals("QQ 分享取消了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpShowsTheRulesAndBackReturns() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.setting).performClick();
        home.findViewById(R.id.help_home_btn).performClick();
        HelpAndFeedbackActivity help = (HelpAndFeedbackActivity) TestHost.next(home);
        String rules = ((TextView) help.findViewById(R.id.tv_bigText)).getText().toString();
        // The rules text begins with an ideographic space, so the expected prefix includes it.
        assertTrue(rules.startsWith("　　本游戏分为词海无边和回头是岸两种模式"));
        help.findViewById(R.id.tv_back).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void updateDialogOnlyForAHigherVersionAndUpdateStartsTheInstaller() throws Exception {
        home();
        // Waiting for the check thread to end first means the null below really shows that no
        // dialog came at the stub's default version.
        updateCheckDone();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raising the server's version to 2 makes the next Home offer the update.
        GameServer.setAppVersion(2);
        HomeActivity home = home();
        TestHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到新版本，立即更新吗？", shadowOf(notice).getMessage().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda hand back the intent it found.
        TestHost.waitUntil(() -> (install[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // Opens the downloaded file as a zip and requires a manifest entry, showing a real package
        // was saved before the installer started.
        ZipFile apk = new ZipFile(new File(install[0].getData().getPath()));
        assertTrue(apk.getEntry("META-INF/MANIFEST.MF") != null);
        apk.close();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void backTwiceWithinOneAndAHalfSecondsStopsMusicAndEnds() throws Exception {
        HomeActivity home = home();
        // Reports the music service as running, so the exit path finds a service to stop.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(home, BgMusicService.class);
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));

        home.onBackPressed();
        assertEquals("再按一次，返回桌面", ShadowToast.getTextOfLatestToast());
        // 1.6 s is past the 1.5 s window, so the second press counts as a first press again and
        // only shows another toast.
        Thread.sleep(1600); // the app reads the real clock
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        // This press comes at once, inside the window, so Home stops the music, finishes and kills
        // its process.
        home.onBackPressed();
        assertTrue(musicStopped());
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
