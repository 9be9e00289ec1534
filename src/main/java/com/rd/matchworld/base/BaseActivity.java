/*
 * Shared base for the game's activities. It loads six click and result sounds into one SoundPool,
 * injects views and handlers with xUtils, opens the local wrong-word database and listens for the
 * Home key. Subclasses must call super.onCreate before touching injected views, since injection
 * happens there. The sound methods and the music and sound toggles all read and write the flags
 * held by UserSPF, so a switch made on one screen is seen by every other. onDestroy releases the
 * SoundPool and unregisters the receiver that onCreate registered.
 */
package com.rd.matchworld.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.rd.matchworld.R;
import com.rd.matchworld.db.dao.WrongWordDao;
import com.rd.matchworld.service.BgMusicService;
import com.rd.matchworld.sharepreferences.UserSPF;
import com.rd.matchworld.utils.AnimationUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;

/**
 * @Description: 基类
 * 
 */
public class BaseActivity extends Activity {
    /** 音效 */
    public static final int    COMMON_SOUND    = 1;
    public static final int    CLEAR_SOUND     = 2;
    public static final int    SUCCESS_SOUND   = 3;
    public static final int    ERROR_SOUN      = 4;
    public static final int    RIGHT_SOUND     = 5;
    public static final int    FAIL_SOUND      = 6;

    public SharedPreferences   sp;
    public SharedPreferences.Editor editor;
    public static final boolean isAppExit      = false;
    public Intent              intent_bgMusic;
    public SoundPool           soundPool;
    public  MediaPlayer          player_sound_clear;
    /**
     * Maps the sound constants above to the IDs returned by SoundPool.load. It is filled in
     * onCreate, so the play methods must not be called before that.
     */
    private Map<Integer, Integer> soundMap;
    public WrongWordDao mWrongWordDao;               // 本地数据库

    /**
     * Static, so every activity shares one Toast, and a new message replaces the one showing
     * instead of queuing behind it.
     */
    private static Toast mToast = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // xUtils injection sets the subclass's @ContentView layout, fills its @ViewInject fields
        // and binds its @Event methods.
        x.view().inject(this);
        editor = sp.edit();
        intent_bgMusic = new Intent(this, BgMusicService.class);// 音乐
        // Up to six sounds may play at once on the music stream; 0 is the source-quality argument.
        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        soundMap = new HashMap<Integer, Integer>();
        // load returns at once and decodes in the background; the ID it returns is what play
        // needs.
        soundMap.put(COMMON_SOUND, soundPool.load(BaseActivity.this, R.raw.comm, 1));
        soundMap.put(ERROR_SOUN, soundPool.load(BaseActivity.this, R.raw.error, 1));
        soundMap.put(FAIL_SOUND,soundPool.load(BaseActivity.this, R.raw.failed, 1));
        soundMap.put(SUCCESS_SOUND,soundPool.load(BaseActivity.this, R.raw.success, 1));
        soundMap.put(RIGHT_SOUND,soundPool.load(BaseActivity.this, R.raw.right, 1));
        soundMap.put(CLEAR_SOUND, soundPool.load(BaseActivity.this, R.raw.sound_clear, 1));
        mWrongWordDao = new WrongWordDao(this.getApplicationContext());
        // Paired with the unregister in onDestroy.
        registerReceiver();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("onPause方法执行了");
    }

    /**
     * Default click handler: it only plays the click sound.
     */
    public void onClick(View view) {
        commonSoundPlay();
    }

    /***
     * 通用音效
     */
    public void commonSoundPlay() {
          if (UserSPF.getInstance().isSoundOn()) { // 音效
            // Arguments: left and right volume 1, priority 0, loop 0 (play once) and rate 1
            // (normal speed). The other play methods differ only in the soundMap key.
            soundPool.play(soundMap.get(COMMON_SOUND), 1, 1, 0, 0, 1);
          }
    }
    /***
     * 失败音效
     */
    public void failSoundPlay() {
        if (UserSPF.getInstance().isSoundOn()) { // 音效
          soundPool.play(soundMap.get(FAIL_SOUND), 1, 1, 0, 0, 1);
        }
    }
    
    /***
     * 成功音效
     */
    public void successSoundPlay() {
        if (UserSPF.getInstance().isSoundOn()) { // 音效
          soundPool.play(soundMap.get(SUCCESS_SOUND), 1, 1, 0, 0, 1);
        }
    }
    
    /***
     * 作对音效
     */
    public void rightSoundPlay() {
        if (UserSPF.getInstance().isSoundOn()) { // 音效
          soundPool.play(soundMap.get(RIGHT_SOUND), 1, 1, 0, 0, 1);
        }
    }
    
    /***
     * 作错音效
     */
    public void errorSoundPlay() {
        if (UserSPF.getInstance().isSoundOn()) { // 音效
          soundPool.play(soundMap.get(ERROR_SOUN), 1, 1, 0, 0, 1);
        }
    }
    
    /***
     * 清除通关音效
     */
    public void clearSoundPlay() {
        if (UserSPF.getInstance().isSoundOn()) { // 音效
          soundPool.play(soundMap.get(CLEAR_SOUND), 1, 1, 0, 0, 1);
        }
    }

    @Override
    public void onBackPressed() {
        // Only finishes this activity.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Whether a game's pause, hint, victory or failure panel is showing. Its countdown is not
     * restarted on return while one is: the panel's own buttons go on from there.
     */
    protected boolean isPanelShown() {
        // findViewById returns null for an id that is absent from the current layout, so screens
        // without these panels get false.
        for (int id : new int[] { R.id.f_pause, R.id.f_clue, R.id.f_victory, R.id.f_failed }) {
            View panel = findViewById(id);
            if (panel != null && panel.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    public void showNextActivity(Class activity) {
        // Opening the next screen is delegated to AnimationUtil.showNext, with this activity as
        // the source.
        AnimationUtil.showNext(this, activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // soundPool is null only if onCreate stopped before creating it.
        if (soundPool != null) {
            soundPool.release();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
            // Setting the field to null makes the check above skip any later unregister.
            receiver = null;
        }
    }

    /**
     * 切换音乐开关
     */
    public void setBgMusic(View v) {
        // Flips the stored music flag and makes the service match it: on to off stops
        // BgMusicService, and off to on starts it. The view's selected state shows the new
        // setting.
        if (UserSPF.getInstance().isMusicOn()) { // 关了
            v.setSelected(false);
            UserSPF.getInstance().setMusic(false);
            stopService(intent_bgMusic);
        } else {
            v.setSelected(true);
            UserSPF.getInstance().setMusic(true);
            startService(intent_bgMusic);
        }
    }

    /**
     * 恢复音乐开关
     */
    public void bgMusicResume(View v) {
        // Applies the stored music flag without changing it: on starts the service, off stops it,
        // and the view is marked to match.
        if (UserSPF.getInstance().isMusicOn()) { // 开着的
            v.setSelected(true);
            startService(intent_bgMusic);
        } else {
            v.setSelected(false);
            stopService(intent_bgMusic);
        }
    }

    /**
     * 切换音效开关
     */
    public void setSound(View v) {
        // Like setBgMusic, but only the flag and the view change; the play methods read the flag
        // on each call.
        if (UserSPF.getInstance().isSoundOn()) { // 关了
            UserSPF.getInstance().setSound(false);
            v.setSelected(false);
        } else {
            UserSPF.getInstance().setSound(true);
            v.setSelected(true);
        }
    }

    /**
     * 恢复音效开关
     */
    public void soundResume(View v) {
        // Syncs the view with the stored sound flag without changing it.
        if (UserSPF.getInstance().isSoundOn()) {
            v.setSelected(true);
        } else {
            v.setSelected(false);
        }
    }

    private void showSingleToast(String text,int duration) {
        // Created on first use with this activity as its context; later calls reset the text and
        // duration of the same Toast.
        if(mToast == null) {
            mToast = Toast.makeText(BaseActivity.this, text, duration);
        }else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }
    public void showToastLong(String text) {
        showSingleToast(text, Toast.LENGTH_LONG);
    }

    public void showToastShort(String text) {
        showSingleToast(text, Toast.LENGTH_SHORT);
    }

    public void showToastLong(int ResId) {
        showSingleToast(getResources().getString(ResId), Toast.LENGTH_LONG);
    }

    public void showToastShort(int ResId) {
        showSingleToast(getResources().getString(ResId), Toast.LENGTH_SHORT);
    }
    
    public void showWrongHint(int wrong_count) {
        // Counts below 3 show nothing. Counts 3, 4, 5 and 6 each get their own message, and any
        // count from 7 up gets the long one. For example, 2 gives no toast and 5 gives the third
        // message.
        if (wrong_count >= 3) {
            if (wrong_count == 3) {
                showToastShort("猪^(*￣(oo)￣)^");
            } else if (wrong_count == 4) {
                showToastShort("驴");
            } else if(wrong_count == 5){
                showToastShort("猪驴合体");
            }else if(wrong_count == 6){
                showToastShort("卧槽卧槽卧槽");
            }else {
                showToastShort("您的智商与本游戏难度有十个银河系的距离，我们全体游戏开发团队请您卸载本游戏，放过就是爱");
            }
        }
    }

    /**
     * An inner class, so it can reach intent_bgMusic. A short Home press stops the background
     * music service, while the recent-apps reason is only logged.
     */
    public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver { 
        static final String SYSTEM_REASON ="reason"; 
        static final String SYSTEM_HOME_KEY ="homekey";//home key 
        static final String SYSTEM_RECENT_APPS ="recentapps";//long home key 

        @Override 
        public void onReceive(Context context, Intent intent) { 
            Log.e("Home","onReceive");
            String action = intent.getAction(); 
            // The system sends ACTION_CLOSE_SYSTEM_DIALOGS with a reason extra naming what closed
            // the dialogs; other actions and a missing reason are ignored.
            if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){//android.intent.action.CLOSE_SYSTEM_DIALOGS 
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (reason != null) { 
                    if(reason.equals(SYSTEM_HOME_KEY)){//短按Home键 
                        Log.e("Home","广播捕获到Home短按");
                        stopService(intent_bgMusic);
                    }
                    else if(reason.equals(SYSTEM_RECENT_APPS)){ //长按Home键 或者 activity切换键 
                        Log.e("Home","广播捕获到Home长按");
                    }
                }
            }
        } 
    }

    private HomeKeyEventBroadCastReceiver receiver;
    /**
     * Runs for every BaseActivity instance, so each live screen has its own receiver, and each one
     * stops the service on Home.
     */
    private void registerReceiver(){
        receiver = new HomeKeyEventBroadCastReceiver(); 
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS); 
        registerReceiver(receiver, intentFilter); 
    } 

}
