/*
 * Shared base for the game's screens. onCreate builds six sound-effect players, sets each to full
 * volume on both channels, and opens the private "config" preferences with one editor, then calls
 * the framework's onCreate. Subclasses play sounds and read or write settings through these public
 * fields, so the players exist only once the subclass's super.onCreate call has run. onDestroy
 * releases each player before the framework teardown.
 */
package com.rd.matchworld;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;

public class BaseActivity extends Activity {
    public MediaPlayer player_success; // 成功音效
    public SharedPreferences sp;
    public SharedPreferences.Editor editor;
    public MediaPlayer player_clear; // 清屏音效
    public MediaPlayer player_error; // 不成功音效
    public MediaPlayer player_right; // 正确音效
    public MediaPlayer player_failed; // 失败音效
    public MediaPlayer player_comm; // 其他音效

    @Override protected void onCreate(Bundle savedInstanceState) {
        player_clear = MediaPlayer.create(this, R.raw.sound_clear);
        player_clear.setVolume(1.0f, 1.0f);// 双声道设置音量

        player_error = MediaPlayer.create(this, R.raw.error);
        player_error.setVolume(1.0f, 1.0f);// 双声道设置音量

        player_right = MediaPlayer.create(this, R.raw.right);
        player_right.setVolume(1.0f, 1.0f);// 双声道设置音量

        player_success = MediaPlayer.create(this, R.raw.success);
        player_success.setVolume(1.0f, 1.0f);// 双声道设置音量

        player_failed = MediaPlayer.create(this, R.raw.failed);
        player_failed.setVolume(1.0f, 1.0f);// 双声道设置音量

        player_comm = MediaPlayer.create(this, R.raw.comm);
        player_comm.setVolume(1.0f, 1.0f);// 双声道设置音量

        // The same "config" file holds the flags subclasses read, such as whether sound is on. The
        // editor is created once and reused for every write.
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = sp.edit();
        super.onCreate(savedInstanceState);
    }

    @Override protected void onDestroy() {
        releasePlayer(player_clear);
        releasePlayer(player_error);
        releasePlayer(player_right);
        releasePlayer(player_success);
        releasePlayer(player_failed);
        releasePlayer(player_comm);
        super.onDestroy();
    }

    /**
     * The null check lets teardown go on for any player field that holds no object.
     */
    private static void releasePlayer(MediaPlayer player) {
        if (player != null) {
            player.release();
        }
    }
}
