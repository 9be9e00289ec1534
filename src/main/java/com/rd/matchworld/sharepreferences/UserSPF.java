/*
 * Keeps the game's persisted settings as booleans in a private preferences file named setting:
 * guide shown, background music, sound effects and home key pressed. Callers share one instance
 * from getInstance. init must run with a context before any getter or setter, because both
 * preference fields stay null until then. Each setter commits at once and returns the shared
 * instance, so calls can be chained.
 */
package com.rd.matchworld.sharepreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class UserSPF {

    private SharedPreferences mSPF;
    private SharedPreferences.Editor mEditor;

    // 只声明一个变量，用来标记是否创建了实例
    private static UserSPF mLjpSpf;

    /**
     * 获取本类实例的方法
     */
    public static UserSPF getInstance() {
        if (mLjpSpf == null) {
            mLjpSpf = new UserSPF();
        }
        return mLjpSpf;
    }


    /**
     * 此方法代替构造方法,生成SharedPreferences实例
     */
    public void init(Context context) {
        mSPF = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        mEditor = mSPF.edit();
    }

    /**
     * 设置是否引导
     */
    public UserSPF setGuided(Boolean isGuided) {
        // commit writes synchronously, so the value is stored by the time the setter returns.
        mEditor.putBoolean("is_guided", isGuided).commit();
        return mLjpSpf;
    }

    /**
     * 是否已设置引导
     */
    public boolean isGuided() {
    	return mSPF.getBoolean("is_guided", false);
    }
    
    /**
     * 设置背景音乐是否开启
     */
    public UserSPF setMusic(Boolean isMusicOn) {
        mEditor.putBoolean("is_bg_music_play", isMusicOn).commit();
        return mLjpSpf;
    }
    
    /**
     * 背景音乐是否开启
     */
    public boolean isMusicOn() {
    	// Defaults to true, so music counts as on until it is explicitly turned off.
    	return mSPF.getBoolean("is_bg_music_play", true);
    }
    /**
     * 设置音效是否开启
     */
    public UserSPF setSound(Boolean isSoundOn) {
    	mEditor.putBoolean("is_sound_play", isSoundOn).commit();
    	return mLjpSpf;
    }
    
    /**
     * 音效是否开启
     */
    public boolean isSoundOn() {
    	return mSPF.getBoolean("is_sound_play", true);
    }
    /**
     * 设置是否按下了Home键
     */
    public UserSPF setHomePressed(Boolean isHomePressed) {
    	mEditor.putBoolean("is_home_pressed", isHomePressed).commit();
    	return mLjpSpf;
    }
    /**
     * 是否按下了Home键
     */
    public boolean isHomePressed() {
    	return mSPF.getBoolean("is_home_pressed", false);
    }
}
