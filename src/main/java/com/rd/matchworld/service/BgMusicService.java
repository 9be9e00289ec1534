/*
 * Plays one looping background track from a raw resource while the service is started. Each start
 * command creates the player on first use and starts it only if it is not already playing.
 * Destruction stops and releases it.
 */
package com.rd.matchworld.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.rd.matchworld.R;

/**
 * 后台播放背景音乐的服务
 */
public class BgMusicService extends Service {

	private MediaPlayer player_bgmucis;
	
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported, so the service is driven only through start commands.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		//程序在第一次启动的时候，为空
        if(player_bgmucis==null){
        	player_bgmucis=MediaPlayer.create(this, R.raw.csfb);
        	System.out.println("播放器创建");
        	player_bgmucis.setVolume(1.0f, 1.0f);
        	player_bgmucis.setLooping(true);
        }
        try {
			if(!player_bgmucis.isPlaying()){
				System.out.println("播放器启动");
				player_bgmucis.start();
			}else{
				System.out.println("播放器正在播放，不再次开启");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

       // The start mode returned is the superclass default.
       return super.onStartCommand(intent, flags, startId);  
      
	}

	@Override
	public void onDestroy() {
		//Service被关闭，音乐停止，并且释放掉
        if(player_bgmucis!=null){
     	   player_bgmucis.stop();
     	   player_bgmucis.release();
     	   System.out.println("播放器 销毁");
        }
		super.onDestroy();
	}
}
