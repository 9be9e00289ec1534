package com.rd.matchworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.stubserver.GameServer;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of a run: the server stand-in, media info, mounted storage, and ways to follow
 * the program from screen to screen.
 */
public final class TestHost {

    private TestHost() {
    }

    /** Starts the server stand-in, registers media info and mounts external storage. */
    public static void up() throws Exception {
        GameServer.start();
        GameServer.reset();
        // BaseActivity keeps one Toast for the process; one made in an earlier test's application
        // would not be seen by this test's ShadowToast.
        Field toast = BaseActivity.class.getDeclaredField("mToast");
        toast.setAccessible(true);
        toast.set(null, null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Runs the main looper until the condition holds, letting worker threads finish. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** Lets posted delays of up to the given time run. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Waits for the activity to start another one, letting posted delays run meanwhile, then
     * creates and shows that one.
     */
    public static Activity next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            started[0] = shadowOf(from).getNextStartedActivity();
            if (started[0] == null) {
                idleFor(100);
            }
            return started[0] != null;
        });
        return open(started[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class
                .forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the visible text views of a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The text a screen's text view shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a view whose xUtils @Event drops a click less than 300 ms (wall clock) after the last. */
    public static void clickEvent(View view) throws InterruptedException {
        Thread.sleep(350);
        view.performClick();
    }

    /** Prints what a screen shows. */
    public static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(activity));
    }
}
