/*
 * Looks up a word's dictionary JSON over HTTP on a worker thread, hands the text to a Handler,
 * parses it with Gson and streams the first symbol's American pronunciation MP3 through one shared
 * MediaPlayer. Playback begins only in onPrepared after asynchronous preparation, which also shows
 * and animates the ImageView; onCompletion stops that animation and hides the icon. stop()
 * releases the player and nulls it, and playUrl and onPrepared rebuild it when null.
 */
package com.rd.matchworld.wordplayer;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.rd.matchworld.R;
import com.rd.matchworld.bean.wordplay.SymbolsEntity;
import com.rd.matchworld.bean.wordplay.WordEntity;
import com.rd.matchworld.sharepreferences.UserSPF;
import com.rd.matchworld.utils.CharUtil;
import com.rd.matchworld.utils.NetUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class WordPlayer implements
		MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener {
	private boolean isWordPlay = true;
	private AnimationDrawable mAnimationDrawable;
	private ImageView mImageView;
	private Context mContext;

	public WordPlayer(ImageView v, Context context) {
		this.mImageView = v;
		this.mContext = context;
		initWordPlayer();
	}

	/**
	 * Registers this object for the buffering, prepared and completion callbacks that drive start
	 * and the icon; any exception here is only logged.
	 */
	private void initWordPlayer() {
		try {
			wordPlayer = new MediaPlayer();
			wordPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			wordPlayer.setOnBufferingUpdateListener(this);
			wordPlayer.setOnPreparedListener(this);
			wordPlayer.setOnCompletionListener(this);
		} catch (Exception e) {
			Log.e("mediaPlayer", "error", e);
		}

	}

	/**
	 * 开始播放
	 */
	private void play() {
		wordPlayer.start();
	}

	/**
	 * Message code that links the worker thread's result to the case in mHandler.
	 */
	private static final int NET_SUCCESS = 0;
	public MediaPlayer wordPlayer;

	/**
	 * Returns early with a toast when the word fails CharUtil.isEnglish, sound is off in UserSPF,
	 * or there is no network; otherwise it only starts a thread, so it returns before any audio
	 * plays.
	 */
	public void playWordFromNet(final String word) {
		if (!CharUtil.isEnglish(word)) {
			Toast.makeText(mContext, "请选择英文单词发音", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// 使用预加载的方法，准备好声音资源之后再播放
		// 1.使用wordPlayer.setOnPreparedListener(this);
		// 2.实现OnPreparedListener的onPrepared()方法
		// 3.在onPrepared()方法中让Mediaplayer开始播放，start（）
		if (!UserSPF.getInstance().isSoundOn()) {
			Toast.makeText(mContext, "打开音效才能发音哦", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!NetUtil.checkNet(mContext)) {
			Toast.makeText(mContext, "无法发音，请检查您的网络", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		Thread thread = new Thread() {
			@Override
			public void run() {
				BufferedReader reader = null;
				HttpURLConnection connection = null;
				try {
					String url = "http://dict-co.iciba.com/"
							+ "api/dictionary.php?w=" + word
							+ "&type=json&key=YOUR_ICIBA_API_KEY";
					URL address = new URL(url);
					connection = (HttpURLConnection) address.openConnection();
					connection.setRequestMethod("GET");
					connection.setReadTimeout(5000);
					InputStream in = connection.getInputStream();
					reader = new BufferedReader(new InputStreamReader(in));
					StringBuilder result = new StringBuilder();
					String line;
					// readLine strips line breaks, so the lines are joined directly into one JSON
					// string.
					while ((line = reader.readLine()) != null) {
						result.append(line);
					}
					// The result is posted to mHandler so parsing and MediaPlayer calls run on the
					// handler's thread; on any exception nothing is sent and nothing plays.
					Message message = mHandler.obtainMessage(NET_SUCCESS);
					message.obj = result;
					message.sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs on both success and failure, closing the connection and the reader.
					if (connection != null) {
						connection.disconnect();
					}
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		};
		thread.start();
	}

	/**
	 * Built without a Looper argument, so it handles messages on the looper of the thread that
	 * constructs WordPlayer.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NET_SUCCESS:
				// msg.obj is the StringBuilder from the worker; concatenating with an empty string
				// turns it into the JSON text.
				String result = msg.obj + "";
				Log.e("result", result.toString());
				Gson mGson = new Gson();
				WordEntity wordEntity = mGson.fromJson(result,
						WordEntity.class);
				// 美式发音
				if (wordEntity.getSymbols() != null) {
					String url_am_audio = ((SymbolsEntity) wordEntity
							.getSymbols().get(0)).getPh_am_mp3();
					// 播放美式发音
					playUrl(url_am_audio);
				}

				break;
			}
		};
	};

	private void playUrl(String videoUrl) {
		try {
			if (wordPlayer == null)
				initWordPlayer();
			// trying get from net, so use reset due to status idle.
			wordPlayer.reset();
			wordPlayer.setDataSource(videoUrl);
			// Returns at once; the player starts later in onPrepared.
			wordPlayer.prepareAsync();// 准备
			/**
			 * 添加OnPreparedListener，在onPrepared方法里播放音频
			 */
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 暂停
	public void pause() {
		wordPlayer.pause();
	}

	// 释放
	public void stop() {
		// After this wordPlayer is null until playUrl or onPrepared recreates it.
		if (wordPlayer != null) {
			wordPlayer.stop();
			wordPlayer.release();
			wordPlayer = null;
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer arg0, int bufferingProgress) {

	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		Log.e("mediaPlayer", "onCompletion");
		// Resets the icon to its static image and hides it once playback ends.
		if (mImageView != null) {

			mAnimationDrawable.stop();
			mImageView.setImageResource(R.drawable.yuyin1);
			mImageView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Starts mp, the player that finished preparing, then swaps the icon to the voice
		// animation and starts it, keeping the drawable for onCompletion to stop.
		if (wordPlayer == null)
			initWordPlayer();
		mp.start();
		if (mImageView != null) {
			mImageView.setImageResource(R.drawable.animation_voice);
			mImageView.setVisibility(View.VISIBLE);
			mAnimationDrawable = (AnimationDrawable) mImageView.getDrawable();
			mAnimationDrawable.start();
		}
	}
}
