/*
 * Runs one timed level of a word-matching game: the player completes groups of three words against
 * a countdown. A background thread loads the level's words, from a server over HTTP when the
 * network is up or else from a JSON string in the local database, and reports back through
 * handler. On success the words are shuffled into up to fifteen grid cells, fillData2Left puts the
 * first word of a random group into the first answer slot, and runProgressBar starts a one-second
 * countdown on a single-thread executor. Each tap is checked by match; a finished group adds 30
 * points, is removed from wordList and the next group is drawn. An empty list before the countdown
 * ends brings the victory panel, and PB_END from the timer brings the failed panel. Sound, music
 * and per-level scores, stars and the pause state are kept in the "config" SharedPreferences.
 */
package com.rd.matchworld.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.matchworld.R;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.bean.WordBean;
import com.rd.matchworld.db.dao.WordDao;
import com.rd.matchworld.service.BgMusicService;
import com.rd.matchworld.ui.MyDialogView;
import com.rd.matchworld.ui.MyMatchView;
import com.rd.matchworld.utils.ArrayTools;
import com.rd.matchworld.utils.NetUtil;
import com.rd.matchworld.utils.ServiceStatusUtils;
import com.rd.matchworld.utils.StreamTools;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for all fifteen word cells and the toolbar icons, so onClick below
 * dispatches them by view id.
 */
public class GameCenterGenerateTwoFastActivity extends BaseActivity implements OnClickListener{
	// 一些页面控件的获取
	private TextView tv_word0, tv_word1, tv_word2, tv_word3, tv_word4,
			tv_word5, tv_word6, tv_word7, tv_word8, tv_word9, tv_word10,
			tv_word11, tv_word12, tv_word13, tv_word14, tv_ch1, tv_ch2, tv_ch3,tv_show_answer;
	/**
	 * The three answer slots of the current group. Whether each slot's text is empty is the only
	 * state match reads: fillData2Left fills the first slot, each correct tap fills the next one,
	 * and three filled slots mean the group is done.
	 */
	private MyMatchView match_en1;
	private MyMatchView match_en2;
	private MyMatchView match_en3;
	// 线性布局
	private LinearLayout f2,f_victory,f_failed;
	// 管理数据的集合
	private Message msg;
	/**
	 * Shuffled copy of wordList. Position i is the word shown in cell tv_word<i>, and match maps a
	 * word back to its cell through indexOf on this list.
	 */
	private ArrayList<WordBean> wordList_gv;
	private ArrayList<?> list_left;
	/**
	 * Reused for two jobs: fillData2GridView uses it as scratch and empties it, then during play
	 * it collects the cells of the current group so hideWord can blank them once the group is
	 * cleared.
	 */
	private ArrayList<TextView> viewCache;
	
	// 标示：保存单词位置的索引，保存消掉那一行的索引
	private int index_i, index_j, index_k,instanceScore,maxScore_FastMode,maxScore;
	/**
	 * Row number picked at random by fillData2Left; the group starts at wordList position 3 *
	 * r_row.
	 */
	private int r_row, currentLevel;
	// ExecutorService对象
	private ExecutorService es;
	// 进度条的控件
	private ProgressBar pb_typicalTime, pb_waiting;
	// 伴音
	private MediaPlayer player_game, player_bgmucis;
	// 获取振动器
	private Vibrator vibrator;

	// 数据源，用于加载数据
	private ArrayList<WordBean> wordList = new ArrayList<WordBean>();
	/**
	 * Values of Message.what sent to handler by the loading threads and by the countdown task.
	 */
	protected static final int NETWORK_ERROR = 0;
	protected static final int URL_ERROR = 1;
	protected static final int JSON_ERROR = 2;
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS=3;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS=4;
	protected static final int PB_END = 5;
	private Random r;
	/**
	 * Loop condition of the countdown task. Pause, onPause, onStop, onDestroy, the back key and
	 * victory clear it, so the running loop exits after its current one-second sleep.
	 */
	private boolean flag_pb_thread, flag_isVictory_FastMode = false;
	/**
	 * Distinct random indices into wordList. A LinkedHashSet keeps insertion order, so iterating
	 * it yields a random permutation.
	 */
	private LinkedHashSet<Integer> lhs_gv;
	private Intent intent_bgMusic;
	private MyDialogView my_dialog_view,my_dialog_view2,my_dialog_view3;
	private LinearLayout f_pause;
	private TextView tv_victory_level,tv_pause_back,tv_pause_play_again,tv_pause_goon,tv_instanceScore,tv_maxScore
	,tv_clue_cancel,tv_clue_goon,tv_vic_back,tv_vic_play_again,tv_vic_next,tv_showLevelTitle,tv_failed_level,tv_failed_back,tv_failed_play_again;
	private LinearLayout f_clue;
	private ImageView iv_music_gameCenter, iv_short_control,
			iv_mute_gameCenter, iv_pause_gameCenter, iv_clue_gameCenter,iv_bg_music;
	private Animation shake;
	/**
	 * maxPro is the countdown length in ticks. howManySeconds counts elapsed ticks, and
	 * currentProgressValue is the remaining count copied out of the timer task for the star and
	 * victory checks; it becomes -1 once time runs out.
	 */
	private int currentPro,maxPro,currentProgressValue,howManySeconds;
	private int clue_times = 0;
	private Thread t_pb;
	/**
	 * isBackPressed is set only by a confirmed back press, so onPause can tell that exit apart
	 * from leaving the screen some other way.
	 */
	private boolean isGameMusicOpen,isBgMute,isShortOpen,isBackPressed,isMute;
	/**
	 * Time of the last back press that showed the exit toast. onBackPressed compares against it to
	 * detect a second press within 2000 ms.
	 */
	private long exitTime;
	private AlertDialog dialog_vic, dialog_failed, dialog_pause;
	private SharedPreferences sp;
	private Editor editor;
	
	/**
	 * Created on the main thread, so every case here runs on the UI thread even though the
	 * messages come from worker threads.
	 */
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case NETWORK_ERROR:
				showToast("网络错误，请联网后再试");
				// Each error case shows its toast and then closes the screen 5000 ms later, which
				// leaves the message readable before the activity finishes.
				handler.postDelayed(new Runnable() {//请求失败，延时一段时间之后再退出到主界面
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case URL_ERROR:
				showToast("URL错误");
				handler.postDelayed(new Runnable() {
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case JSON_ERROR:
				showToast("暂无法请求服务器数据");
				handler.postDelayed(new Runnable() {
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case GET_DATA_ALA_ENCAP_SUCCESS:
				// Created lazily the first time data arrives; playAgain only empties it.
				if (wordList_gv == null) {
					wordList_gv = new ArrayList<WordBean>();
				}
				// Keeps drawing random indices until every index from 0 to size-1 is present. For
				// 15 words it stops once all 15 distinct values have been added, in the random
				// order they first appeared. playAgain clears lhs_gv, so a replay reshuffles.
				while (lhs_gv.size() < wordList.size()) {// 确保随机加载过程中，同样的单词只会被随机加载一次
					lhs_gv.add(r.nextInt(wordList.size()));
				}
				// toArray is rebuilt on each pass, but the order stays the set's insertion order,
				// so wordList_gv ends up as wordList in shuffled order.
				wordList_gv.clear();
				for (int i = 0; i < lhs_gv.size(); i++) {
					wordList_gv.add(wordList.get((Integer) lhs_gv.toArray()[i]));
				}
				System.out.println("复制的wordList_gv" + wordList_gv);
				// The grid, the slots and the timer start only when both lists hold words. After
				// that the loading overlay f2 is hidden so the cells accept taps.
				if(wordList!=null&&wordList.size()!=0&&wordList_gv!=null&&wordList_gv.size()!=0){
					fillData2GridView();// 不需要去获取网络的数据了，只需要从全局变量wordList里加载数据
					fillData2Left();
					System.out.println("	//数据填充完毕，进度条开始工作++,旋转进度条消失");
					f2.setVisibility(View.GONE);
					runProgressBar();
				}
				break;
			case GET_DATA_ALA_ENCAP_UNSUCCESS:
				showToast("数据获取解析封装失败");
				handler.postDelayed(new Runnable() {
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case PB_END:
					// The countdown reached zero before the last group was cleared.
					showFailedDialog();
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// currentLevel still holds its default of 0 here, because it is read from the intent
		// further down.
		System.out.println("第"+currentLevel+"关的onCreate方法执行了");
		setContentView(R.layout.activity_gamecenter_gene_2_fast);
		// 新建一个完成单个任务的线程池对象
		es = Executors.newSingleThreadExecutor();
		// 加载动画摇晃
		shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		// 加载音乐服务的Intent
		intent_bgMusic = new Intent(getContext(), BgMusicService.class);
		// 加载音频
		player_game = MediaPlayer.create(getApplicationContext(),
				R.raw.sound_clear);
		// Full volume on both channels for the clear sound.
		player_game.setVolume(1f, 1f);// 游戏音效
		sp = getSharedPreferences("config", 0);
		editor=sp.edit();
		instanceScore = 0;
		howManySeconds = 0;
		// With one tick per second, a level lasts about 120 seconds, and the star thresholds in
		// saveStarNum are measured from this value.
		maxPro = 120;
		// Reset so that the first onResume does not start a second countdown. For a fresh screen
		// the timer is started by the data-loaded message instead.
		editor.putBoolean("isHomePressed", false).commit();
		initView();
		tv_instanceScore.setText(instanceScore+"");
		// 拿到关卡的值
		currentLevel = getIntent().getIntExtra("level_FastMode", 1);
		tv_showLevelTitle.setText("第" + currentLevel + "关");
		// Best score is stored per level under "maxScore_FastMode" plus the level number. A stored
		// 0 is treated as no record yet and shows "暂无".
		maxScore_FastMode = sp.getInt("maxScore_FastMode" + currentLevel, 0);
		if(maxScore_FastMode==0){
			tv_maxScore.setText("   暂无");
		}else{
			tv_maxScore.setText(maxScore_FastMode + "");
		}
		// lhs_gv and r must exist before getDataAndFillData, because the success message reads
		// them on the main thread.
		lhs_gv = new LinkedHashSet<Integer>();
		list_left = new ArrayList<Object>();
		viewCache = new ArrayList<TextView>();
		r = new Random();
		flag_pb_thread = true;
		getDataAndFillData();//把所有加载数据的方式，封装到一个方法中，里面实现判断，加载方式一目了然
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		System.out.println("第"+currentLevel+"关的onResume方法执行了");
		flag_pb_thread = true;
		// Restarts the countdown only after the screen was left without a confirmed back press
		// (onPause set the flag) and isPanelShown() returns false. The very first resume skips
		// this because onCreate cleared the flag.
		if(sp.getBoolean("isHomePressed", false)&&!isPanelShown()){
			runProgressBar();
			System.out.println("onResume使得进度条执行");
		}
		isBackPressed = false;
		// 针对背景音乐
		isBgMute = sp.getBoolean("isBgMute", false);
		// When the music preference is muted, both branches just show the closed icon and keep the
		// preference true; the service is not started.
		if (isBgMute) {
			if (!ServiceStatusUtils.isServiceRunning(getContext(),
					"com.rd.matchworld.service.BgMusicService")) {
				iv_bg_music.setImageResource(R.drawable.bgmusic_close);
				editor.putBoolean("isBgMute", true).commit();
			} else {
				iv_bg_music.setImageResource(R.drawable.bgmusic_close);
				editor.putBoolean("isBgMute", true).commit();
			}
		} else {
			// When music is on and the service is not running, it is started here, so returning to
			// the screen resumes the music.
			if (!ServiceStatusUtils.isServiceRunning(getContext(),
					"com.rd.matchworld.service.BgMusicService")) {
				startService(intent_bgMusic);
				iv_bg_music.setImageResource(R.drawable.bgmusic_open);
				editor.putBoolean("isBgMute", false).commit();
			} else {
				iv_bg_music.setImageResource(R.drawable.bgmusic_open);
				editor.putBoolean("isBgMute", false).commit();
			}
		}
		// 销毁音
		isShortOpen=sp.getBoolean("isShortOpen", true);
		if(isShortOpen){
			System.out.println("上一次开");
			iv_short_control.setImageResource(R.drawable.short_open);
		}else{
			System.out.println("上一次关");
			iv_short_control.setImageResource(R.drawable.short_close);
		}
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		System.out.println("第"+currentLevel+"关的onPause方法执行了");
		flag_pb_thread = false;
		// Any pause that is not the confirmed back press marks isHomePressed, which onResume uses
		// to restart the countdown.
		if(!isBackPressed){
			//只有在按了home键的情况下，回到主界面的时候，进入该方法
			System.out.println("捕获到home键");
			editor.putBoolean("isHomePressed", true).commit();
		}
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onStop() {
		System.out.println("第"+currentLevel+"关的onStop方法执行了");
		flag_pb_thread = false;
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		System.out.println("第"+currentLevel+"关的onDestroy方法执行了");
		flag_pb_thread = false;
		// Cleared so that the next instance of this screen does not see a stale pause mark.
		editor.putBoolean("isHomePressed", false).commit();
		// After shutdown, runProgressBar returns at once instead of submitting work to a dead
		// executor.
		es.shutdown();
		player_game.release();
		super.onDestroy();
	}
	
	/**
	 *@description:有网络时从服务器加载数据，否则从本地数据库加载
	 */
	private void getDataAndFillData(){
		// Category 7 is fixed for this mode; only the level varies.
		if(NetUtil.checkNet(getContext())){
			//判断有无网络连接
			getData(7, currentLevel);
		}else{//无网络连接，从本地加载
			System.out.println("无网络连接");
			getDataFromLocal(7,currentLevel);
		}
	}
	
	/**
	 *@description:从本地数据库获取json数据
	 */
	private void getDataFromLocal(final int catogary, final int level){
		new Thread(){
			public void run() {
				msg = Message.obtain();
				WordDao dao = new WordDao(getContext());
				// Table name is "table_" followed by the category and the level, for example
				// "table_71" for level 1.
				String result = dao.findJsonResult("table_"+catogary+level);
				System.out.println("没网的数据库的json数据："+result);
				try {
					List<WordBean> list_temp=parseJsonFromLocal(result);
					System.out.println("没网的数据库的json解析后的集合："+list_temp);
					//从list_temp中随机选取5组（每组3个）单词放入wordList集合
					int range=list_temp.size()/3;
					System.out.println("范围"+range);
					Random r=new Random();
					LinkedHashSet<Integer> lhs=new LinkedHashSet<Integer>();
					while (lhs.size()<5) {
						lhs.add(r.nextInt(range));
					}
					System.out.println("不重复的5个随机数"+lhs);
					wordList.clear();
					for (int i = 0; i < lhs.size(); i++) {
						int index=(Integer)lhs.toArray()[i];
						wordList.add(list_temp.get(0+index*3));
						wordList.add(list_temp.get(1+index*3));
						wordList.add(list_temp.get(2+index*3));
					}
					System.out.println("数据源："+wordList);
					System.out.println("数据源的长度："+wordList.size());
					// Only exactly five groups, that is 15 words, count as success. A
					// JSONException also counts as failure, and finally posts the message in every
					// case.
					if(wordList!=null&&wordList.size()==15){
						msg.what=GET_DATA_ALA_ENCAP_SUCCESS;
					}else{
						msg.what=GET_DATA_ALA_ENCAP_UNSUCCESS;
					}
				} catch (JSONException e) {
					msg.what=GET_DATA_ALA_ENCAP_UNSUCCESS;
					e.printStackTrace();
				}finally{
					handler.sendMessage(msg);//统一的出口
				}
			}
		}.start();
	}
	
	
	/**
	 *@description:解析离线在本地数据库获取的json数据
	 *@param resultJson
	 *@return
	 */
	private List<WordBean> parseJsonFromLocal(String resultJson) throws JSONException {
		// Expects an object whose "data" array holds items with "word_chname" and "word_enname".
		// Array order is kept, so the triples stay adjacent in the returned list.
		JSONArray wordArray = new JSONObject(resultJson).getJSONArray("data");
		ArrayList<WordBean> list_temp=new ArrayList<WordBean>();
		for (int i = 0; i < wordArray.length(); i++) {
			WordBean word = new WordBean();
			JSONObject itemObj = wordArray.getJSONObject(i);
			word.setCh_mean(itemObj.getString("word_chname"));
			word.setEn_mean(itemObj.getString("word_enname"));
			list_temp.add(word);
		}
		return list_temp;
	}
	
	/**
	 * 功能：进度条移动
	 */
	private void runProgressBar() {
		// Once onDestroy has shut the executor down, no new countdown is submitted.
		if (es.isShutdown()) {
			return;
		}
		// The pre-decrement offsets the increment at the end of the first pass, so a resumed
		// countdown does not lose a tick. Example: paused at howManySeconds 20, remaining 100.
		// Resume makes it 19, so currentPro starts at 101. The first pass shows 101, records 100
		// and restores howManySeconds to 20.
		howManySeconds--;
		pb_typicalTime.setMax(maxPro);
		// The executor has a single thread, so a countdown submitted while an older loop is still
		// sleeping waits until that loop sees the flag cleared and exits; two loops never run
		// together.
		es.execute(new Runnable() {
				public void run() {
					currentPro = maxPro - howManySeconds;
					System.out.println("进度条线程执行run方法");
					// One pass per second: from a fresh start currentProgressValue goes 120, 119,
					// and so on down to 0. The pass after 0 sets -1, ends the loop and posts
					// PB_END to the handler.
					while (flag_pb_thread) {
						pb_typicalTime.setProgress(maxPro - howManySeconds);
						System.out.println(currentPro);
						if (currentPro > 0) {
							currentPro--;
						} else {
							currentPro = -1;
							flag_pb_thread = false;
							Message msg=Message.obtain();//进度条结束
							msg.what=PB_END;
							handler.sendMessage(msg);
						}
						currentProgressValue=currentPro;
						SystemClock.sleep(1000);
						howManySeconds++;
					}
				}
			});
	}
	/**
	 * @description:在子线程中获取网络的json数据
	 * @param cat_id
	 * @param currentLevel
	 * @return wordList
	 */
	private List<WordBean> getData(final int cat_id,final int currentLevel) {
		// wordList is cleared on the calling thread and filled by the worker. The returned
		// reference is the same list, still empty at return; completion is signalled only by the
		// handler message.
		wordList.clear();
		new Thread() {
			public void run() {
				// A message from Message.obtain starts with what equal to 0, which is
				// NETWORK_ERROR, so a response code other than 200 is reported as a network error.
				msg=Message.obtain();
				HttpClient client=new DefaultHttpClient();
				try {
					String path = "http://words.example/index.php/admin/word/getwordlist?cat_id="
							+ cat_id + "&word_diff=" + currentLevel;
					HttpGet request=new HttpGet(path);
					HttpResponse response=client.execute(request);
					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient请求回来的状态码："+code);
					if (code == 200) {
						InputStream is=response.getEntity().getContent();
						String result = StreamTools.readFromStream(is);
						System.out.println("httpClient请求回来的数据："+result);
						JSONArray wordArray = new JSONObject(result)
						.getJSONArray("data");
						// Every word the server returns is kept, without the triple sampling used
						// for local data, and any non-empty list counts as success.
						for (int i = 0; i < wordArray.length(); i++) {
							WordBean word = new WordBean();
							JSONObject itemObj = wordArray.getJSONObject(i);
							word.setCh_mean(itemObj.getString("word_chname"));
							word.setEn_mean(itemObj.getString("word_enname"));
							wordList.add(word);
						}
						boolean b1=wordList!=null;
						boolean b2=wordList.size()>0;
						boolean b3=b1&b2;
						if(b3){
							msg.what=GET_DATA_ALA_ENCAP_SUCCESS;
						}else{
							msg.what=GET_DATA_ALA_ENCAP_UNSUCCESS;
						}
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
					msg.what=URL_ERROR;
				} catch (IOException e) {
					e.printStackTrace();
					msg.what=NETWORK_ERROR;
				} catch (JSONException e) {
					e.printStackTrace();
					msg.what=JSON_ERROR;
				}finally{
					// The connection manager is shut down and the message is sent whether the
					// request succeeded or threw.
					client.getConnectionManager().shutdown();
					handler.sendMessage(msg);
				}
			};
		}.start();
		return wordList;
	}

	private void initView() {
		f_victory = (LinearLayout) findViewById(R.id.f_victory);
		// 通过victory对话框关
		tv_victory_level = (TextView) findViewById(R.id.tv_victory_level);
		my_dialog_view = (MyDialogView) findViewById(R.id.my_dialog_view);
		tv_vic_back = (TextView) findViewById(R.id.tv_vic_back);
		tv_vic_play_again = (TextView) findViewById(R.id.tv_vic_play_again);
		tv_vic_next = (TextView) findViewById(R.id.tv_vic_next);
		//通过failed对话框关
		f_failed=(LinearLayout) findViewById(R.id.f_failed);
		tv_failed_level=(TextView) findViewById(R.id.tv_failed_level);
		my_dialog_view2 = (MyDialogView) findViewById(R.id.my_dialog_view2);
		tv_failed_back = (TextView) findViewById(R.id.tv_failed_back);
		tv_failed_play_again = (TextView) findViewById(R.id.tv_failed_play_again);
		// 把所有相关的控件都封装到f_pause里
		f_pause = (LinearLayout) findViewById(R.id.f_pause);
		// 返回 重玩 继续
		tv_pause_back = (TextView) findViewById(R.id.tv_pause_back);
		tv_pause_play_again = (TextView) findViewById(R.id.tv_pause_play_again);
		tv_pause_goon = (TextView) findViewById(R.id.tv_pause_goon);
		f_clue=(LinearLayout) findViewById(R.id.f_clue);
		tv_clue_cancel=(TextView) findViewById(R.id.tv_clue_cancle);
		tv_clue_goon=(TextView) findViewById(R.id.tv_clue_goon);
		tv_show_answer=(TextView) findViewById(R.id.tv_show_answer);
		f2 = (LinearLayout) findViewById(R.id.f2);//旋转进度条时界面被锁定
		// While visible, the clickable overlay consumes taps, so nothing underneath can be pressed
		// during loading.
		f2.setClickable(true);
		tv_showLevelTitle = (TextView) findViewById(R.id.tv_showLevelTitle);
		tv_instanceScore = (TextView) findViewById(R.id.tv_instanceScore);
		tv_maxScore=(TextView) findViewById(R.id.tv_maxScore);
		tv_word0 = (TextView) findViewById(R.id.tv_word0);
		tv_word1 = (TextView) findViewById(R.id.tv_word1);
		tv_word2 = (TextView) findViewById(R.id.tv_word2);
		tv_word3 = (TextView) findViewById(R.id.tv_word3);
		tv_word4 = (TextView) findViewById(R.id.tv_word4);
		tv_word5 = (TextView) findViewById(R.id.tv_word5);
		tv_word6 = (TextView) findViewById(R.id.tv_word6);
		tv_word7 = (TextView) findViewById(R.id.tv_word7);
		tv_word8 = (TextView) findViewById(R.id.tv_word8);
		tv_word9 = (TextView) findViewById(R.id.tv_word9);
		tv_word10 = (TextView) findViewById(R.id.tv_word10);
		tv_word11 = (TextView) findViewById(R.id.tv_word11);
		tv_word12 = (TextView) findViewById(R.id.tv_word12);
		tv_word13 = (TextView) findViewById(R.id.tv_word13);
		tv_word14 = (TextView) findViewById(R.id.tv_word14);
		
		//销毁音
		iv_short_control=(ImageView) findViewById(R.id.iv_short_control);
		//背景音
		iv_bg_music=(ImageView) findViewById(R.id.iv_bg_music);
		iv_clue_gameCenter=(ImageView) findViewById(R.id.iv_clue_gameCenter);
		iv_pause_gameCenter=(ImageView) findViewById(R.id.iv_pause_gameCenter);
		
		pb_typicalTime = (ProgressBar) findViewById(R.id.pb_typicalTime);
		
		tv_word0.setOnClickListener(this);
		tv_word1.setOnClickListener(this);
		tv_word2.setOnClickListener(this);
		tv_word3.setOnClickListener(this);
		tv_word4.setOnClickListener(this);
		tv_word5.setOnClickListener(this);
		tv_word6.setOnClickListener(this);
		tv_word7.setOnClickListener(this);
		tv_word8.setOnClickListener(this);
		tv_word9.setOnClickListener(this);
		tv_word10.setOnClickListener(this);
		tv_word11.setOnClickListener(this);
		tv_word12.setOnClickListener(this);
		tv_word13.setOnClickListener(this);
		tv_word14.setOnClickListener(this);
		iv_short_control.setOnClickListener(this);
		iv_bg_music.setOnClickListener(this);
		iv_clue_gameCenter.setOnClickListener(this);
		iv_pause_gameCenter.setOnClickListener(this);
		
		tv_ch1 = (TextView) findViewById(R.id.ch_1);
		tv_ch2 = (TextView) findViewById(R.id.ch_2);
		tv_ch3 = (TextView) findViewById(R.id.ch_3);
		match_en1 = (MyMatchView) findViewById(R.id.english_1);
		match_en2 = (MyMatchView) findViewById(R.id.english_2);
		match_en3 = (MyMatchView) findViewById(R.id.english_3);
		// The Chinese labels stay hidden; fillData2Left and match still set their text.
		tv_ch1.setVisibility(View.INVISIBLE);
		tv_ch2.setVisibility(View.INVISIBLE);
		tv_ch3.setVisibility(View.INVISIBLE);
	}

	private void fillData2GridView() {
		// All fifteen cells are hidden first, so cells beyond the current word count stay empty.
		viewCache.clear();
		// 首先，清屏
		viewCache.add(tv_word0);
		viewCache.add(tv_word1);
		viewCache.add(tv_word2);
		viewCache.add(tv_word3);
		viewCache.add(tv_word4);
		viewCache.add(tv_word5);
		viewCache.add(tv_word6);
		viewCache.add(tv_word7);
		viewCache.add(tv_word8);
		viewCache.add(tv_word9);
		viewCache.add(tv_word10);
		viewCache.add(tv_word11);
		viewCache.add(tv_word12);
		viewCache.add(tv_word13);
		viewCache.add(tv_word14);
		for (TextView view : viewCache) {
			view.setVisibility(View.INVISIBLE);
		}
		viewCache.clear();
		// Only sizes 3, 6, 9, 12 and 15 show cells, and the first n cells are shown in shuffled
		// order. Any other size leaves the whole grid hidden.
		switch (wordList_gv.size()) {
		case 3:
			viewCache.add(tv_word0);
			viewCache.add(tv_word1);
			viewCache.add(tv_word2);
			for (TextView view : viewCache) {
				view.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordList_gv.get(0).getEn_mean());
			tv_word1.setText(wordList_gv.get(1).getEn_mean());
			tv_word2.setText(wordList_gv.get(2).getEn_mean());
			break;
		case 6:
			viewCache.add(tv_word0);
			viewCache.add(tv_word1);
			viewCache.add(tv_word2);
			viewCache.add(tv_word3);
			viewCache.add(tv_word4);
			viewCache.add(tv_word5);
			for (TextView view : viewCache) {
				view.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordList_gv.get(0).getEn_mean());
			tv_word1.setText(wordList_gv.get(1).getEn_mean());
			tv_word2.setText(wordList_gv.get(2).getEn_mean());
			tv_word3.setText(wordList_gv.get(3).getEn_mean());
			tv_word4.setText(wordList_gv.get(4).getEn_mean());
			tv_word5.setText(wordList_gv.get(5).getEn_mean());
			break;
		case 9:
			viewCache.add(tv_word0);
			viewCache.add(tv_word1);
			viewCache.add(tv_word2);
			viewCache.add(tv_word3);
			viewCache.add(tv_word4);
			viewCache.add(tv_word5);
			viewCache.add(tv_word6);
			viewCache.add(tv_word7);
			viewCache.add(tv_word8);
			for (TextView view : viewCache) {
				view.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordList_gv.get(0).getEn_mean());
			tv_word1.setText(wordList_gv.get(1).getEn_mean());
			tv_word2.setText(wordList_gv.get(2).getEn_mean());
			tv_word3.setText(wordList_gv.get(3).getEn_mean());
			tv_word4.setText(wordList_gv.get(4).getEn_mean());
			tv_word5.setText(wordList_gv.get(5).getEn_mean());
			tv_word6.setText(wordList_gv.get(6).getEn_mean());
			tv_word7.setText(wordList_gv.get(7).getEn_mean());
			tv_word8.setText(wordList_gv.get(8).getEn_mean());
			break;
		case 12:
			viewCache.add(tv_word0);
			viewCache.add(tv_word1);
			viewCache.add(tv_word2);
			viewCache.add(tv_word3);
			viewCache.add(tv_word4);
			viewCache.add(tv_word5);
			viewCache.add(tv_word6);
			viewCache.add(tv_word7);
			viewCache.add(tv_word8);
			viewCache.add(tv_word9);
			viewCache.add(tv_word10);
			viewCache.add(tv_word11);
			for (TextView view : viewCache) {
				view.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordList_gv.get(0).getEn_mean());
			tv_word1.setText(wordList_gv.get(1).getEn_mean());
			tv_word2.setText(wordList_gv.get(2).getEn_mean());
			tv_word3.setText(wordList_gv.get(3).getEn_mean());
			tv_word4.setText(wordList_gv.get(4).getEn_mean());
			tv_word5.setText(wordList_gv.get(5).getEn_mean());
			tv_word6.setText(wordList_gv.get(6).getEn_mean());
			tv_word7.setText(wordList_gv.get(7).getEn_mean());
			tv_word8.setText(wordList_gv.get(8).getEn_mean());
			tv_word9.setText(wordList_gv.get(9).getEn_mean());
			tv_word10.setText(wordList_gv.get(10).getEn_mean());
			tv_word11.setText(wordList_gv.get(11).getEn_mean());
			break;
		case 15:
			viewCache.add(tv_word0);
			viewCache.add(tv_word1);
			viewCache.add(tv_word2);
			viewCache.add(tv_word3);
			viewCache.add(tv_word4);
			viewCache.add(tv_word5);
			viewCache.add(tv_word6);
			viewCache.add(tv_word7);
			viewCache.add(tv_word8);
			viewCache.add(tv_word9);
			viewCache.add(tv_word10);
			viewCache.add(tv_word11);
			viewCache.add(tv_word12);
			viewCache.add(tv_word13);
			viewCache.add(tv_word14);
			for (TextView view : viewCache) {
				view.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordList_gv.get(0).getEn_mean());
			tv_word1.setText(wordList_gv.get(1).getEn_mean());
			tv_word2.setText(wordList_gv.get(2).getEn_mean());
			tv_word3.setText(wordList_gv.get(3).getEn_mean());
			tv_word4.setText(wordList_gv.get(4).getEn_mean());
			tv_word5.setText(wordList_gv.get(5).getEn_mean());
			tv_word6.setText(wordList_gv.get(6).getEn_mean());
			tv_word7.setText(wordList_gv.get(7).getEn_mean());
			tv_word8.setText(wordList_gv.get(8).getEn_mean());
			tv_word9.setText(wordList_gv.get(9).getEn_mean());
			tv_word10.setText(wordList_gv.get(10).getEn_mean());
			tv_word11.setText(wordList_gv.get(11).getEn_mean());
			tv_word12.setText(wordList_gv.get(12).getEn_mean());
			tv_word13.setText(wordList_gv.get(13).getEn_mean());
			tv_word14.setText(wordList_gv.get(14).getEn_mean());
			break;
		}
		// Emptied so that match starts a group with no cells collected.
		viewCache.clear();
	}

	private void fillData2Left() {
		list_left.clear();
		match_en1.setText("");
		match_en2.setText("");
		match_en3.setText("");
		// Picks the next group from the words left in wordList, which stays a run of complete
		// triples. Example: with 9 words and r_row 2, the group is positions 6, 7 and 8.
		switch (wordList.size()) {
		case 0:
			System.out.println("单词消完了");
			index_i = index_j = index_k = 0;
			// An empty list while the countdown has not expired is a win: the timer is stopped,
			// score and stars are saved, and a per-level victory flag is stored. If time had
			// already run out, the failed panel is shown instead.
			if(currentProgressValue>=0){
				//1.停止线程标记
				flag_pb_thread = false;
				//2.保存分数和星数
				saveMaxScore();
				saveStarNum();
				//2.弹出胜利对话框
				showVictoryDialog();
				flag_isVictory_FastMode=true;
				//3.并且把通关的标记存入SP中
				editor.putBoolean("flag_isVictory_FastMode" + currentLevel,
						flag_isVictory_FastMode).commit();
			}else{
				showFailedDialog();
			}
			break;
		case 3:
			index_i = 0;
			index_j = index_i + 1;
			index_k = index_i + 2;
			break;
		case 6:
			r_row = r.nextInt(2);
			System.out.println("r6的值：" + r_row);
			switch (r_row) {
			case 0:
				index_i = 0;
				index_j = index_i + 1;
				index_k = index_i + 2;
				break;
			case 1:
				index_i = 3;
				index_j = index_i + 1;
				index_k = index_i + 2;
				break;
			}
			break;
		case 9:
			r_row = r.nextInt(3);
			System.out.println("r9的值：" + r_row);
			switch (r_row) {
			case 0:
				index_i = 0;
				index_j = index_i + 1;
				index_k = index_i + 2;
				break;
			case 1:
				index_i = 3;
				index_j = index_i + 1;
				index_k = index_i + 2;
				break;
			case 2:
				index_i = 6;
				index_j = index_i + 1;
				index_k = index_i + 2;
				break;
			}
			break;
		case 12:
			r_row = r.nextInt(4);
			System.out.println("r12的值：" + r_row);
			switch (r_row) {
			case 0:
				index_i = 0;
				index_j = index_i + 1;
				index_k = index_i + 2;
				break;
			case 1:
				index_i = 3;
				index_j = index_i + 1;
				index_k = index_i + 2;
				break;
			case 2:
				index_i = 6;
				index_j = index_i + 1;
				index_k = index_i + 2;
				break;
			case 3:
				index_i = 9;
				index_j = index_i + 1;
				index_k = index_i + 2;
				break;
			}
			break;
		case 15:
			r_row = r.nextInt(5);
			System.out.println("r15的值：" + r_row);
			switch (r_row) {
			case 0:
				index_i = 0;
				index_j = index_i + 1;
				index_k = index_i + 2;
				break;
			case 1:
				index_i = 3;
				index_j = index_i + 1;
				index_k = index_i + 2;
				break;
			case 2:
				index_i = 6;
				index_j = index_i + 1;
				index_k = index_i + 2;
				break;
			case 3:
				index_i = 9;
				index_j = index_i + 1;
				index_k = index_i + 2;
				break;
			case 4:
				index_i = 12;
				index_j = index_i + 1;
				index_k = index_i + 2;
				break;
			}
			break;
		}
		System.out.println("当消完后的lhs中的三个索引值：" + index_i + ":" + index_j + ":"
				+ index_k);
		// All-zero indices occur only in the empty-list case, where there is no group to show.
		// Position 0 with 1 and 2 is a normal group.
		if (index_i == 0 && index_j == 0 && index_k == 0) {
			tv_ch1.setText("");
			tv_ch2.setText("");
			tv_ch3.setText("");
		} else {
			// The group's first word is put into slot one, so match starts in the second-slot
			// state and the player picks the second and third words.
			tv_ch1.setText(wordList.get(index_i).getCh_mean());
			match_en1.setChText(wordList.get(index_i).getCh_mean());
			match_en1.setText(wordList.get(index_i).getEn_mean());
		}
	}

	private void showFailedDialog() {
		failSoundPlay();
		System.out.println("弹出失败对话框");
		// The clickable panel blocks taps on the grid behind it while it is shown.
		f_failed.setVisibility(View.VISIBLE);
		f_failed.setClickable(true);
		tv_failed_level.setText("第"+currentLevel+"关");
		if(my_dialog_view2!=null){
			my_dialog_view2.setInstanceScore("当前积分：" + instanceScore);
			my_dialog_view2.setMaxScore("最大积分：" + maxScore_FastMode);
			my_dialog_view2.setUnsuccess();
		}
		tv_failed_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_failed.setVisibility(View.GONE);
				// On a timeout currentProgressValue is -1, so saveStarNum writes no stars; the
				// score is still saved.
				saveStarNum();
				saveMaxScore();
				myFinish();
			}
		});
		
		tv_failed_play_again.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_failed.setVisibility(View.GONE);
				playAgain();
			}});
		
	}

	private void showVictoryDialog() {
		successSoundPlay();
		f_victory.setVisibility(View.VISIBLE);
		f_victory.setClickable(true);
		tv_victory_level.setText("第"+currentLevel+"关");
		if(my_dialog_view!=null){
			// The stars shown come from currentProgressValue at the moment the last group was
			// cleared.
			setStarNum(my_dialog_view);
			
			my_dialog_view.setInstanceScore("当前积分：" + instanceScore);
			my_dialog_view.setMaxScore("最大积分：" + maxScore_FastMode);
		}
		tv_vic_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				saveMaxScore();	
				saveStarNum();
				f_victory.setVisibility(View.GONE);
				// The 100 ms delay lets the panel disappear before the screen finishes.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						myFinish();
					}
				}, 100);
			}
		});
		tv_vic_play_again.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					commonSoundPlay();
					f_victory.setVisibility(View.GONE);
					playAgain();
				}
		});
		tv_vic_next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				saveMaxScore();
				saveStarNum();
				f_victory.setVisibility(View.GONE);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Levels below 9 open a new instance of this screen with the next level
						// number and finish this one. From level 8, "next" reaches 9, shows
						// "没有下一关啦" and closes 3000 ms later.
						currentLevel++;
						if (currentLevel >=9) {
							showToast("没有下一关啦");
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									myFinish();
								}
							}, 3000);
						} else {
							Intent intent_bt_next = new Intent();
							intent_bt_next.setClass(
									GameCenterGenerateTwoFastActivity.this,
									GameCenterGenerateTwoFastActivity.class);
							intent_bt_next.putExtra("level_FastMode",
									currentLevel);
							startActivity(intent_bt_next);
							System.out.println("进入下一关:" + currentLevel);
							finish();
							overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
						}
					}
				}, 100);
				
			}
		});
	}

	/**
	 * Shows the pause panel and binds its buttons each time it opens. The countdown itself was
	 * stopped by the caller clearing flag_pb_thread.
	 */
	private void showPauseDailog() {
		f_pause.setVisibility(View.VISIBLE);
		f_pause.setClickable(true);
		tv_pause_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				saveMaxScore();
				f_pause.setVisibility(View.GONE);
				myFinish();
			}
		});
		tv_pause_play_again.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);
				playAgain();
			}
		});
		tv_pause_goon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);
				// The countdown resumes only if words remain; runProgressBar restarts it from
				// howManySeconds, so the remaining time is kept.
				if (wordList != null && wordList.size() > 0) {
					flag_pb_thread = true;
					runProgressBar();
				}
			}
		});
	}
	/**
	 * Stores stars per level under "starNum_<level>_FastMode". The lower grades go through
	 * Math.max with the stored value, so a slower replay never lowers a saved count.
	 */
	protected void saveStarNum() {
		// With maxPro at 120, a value of 80-119 gives three stars and 60-79 gives two. Any other
		// value from 0, including exactly 120, gives one; the timeout value -1 gives none.
		int best = sp.getInt("starNum_"+currentLevel+"_FastMode", 0);
		if(currentProgressValue>=maxPro-40&&currentProgressValue<maxPro){
			//三星
			editor.putInt("starNum_"+currentLevel+"_FastMode",3).commit();
		}else if(currentProgressValue>=maxPro-60&&currentProgressValue<maxPro-40){
			//两星
			editor.putInt("starNum_"+currentLevel+"_FastMode",Math.max(2, best)).commit();
		}else if(currentProgressValue>=0){
			//一星
			editor.putInt("starNum_"+currentLevel+"_FastMode",Math.max(1, best)).commit();
		}
	}
	
	/**
	 * Uses 80 and 60 directly, which match the saveStarNum thresholds only while maxPro is 120.
	 * Anything outside those ranges gets one star, so both -1 and 120 show one star here.
	 */
	private void setStarNum(MyDialogView v) {
		if(currentProgressValue>=80&&currentProgressValue<maxPro){
			//三星
			v.setThreeStar();
		}else if(currentProgressValue>=60&&currentProgressValue<80){
			//两星
			v.setTwoStar();
		}else{
			//一星
			v.setOneStar();
		}
	}
	
	/**
	 * Keeps the higher of this round's score and the stored best, and writes it on every call.
	 * Example: stored 90, round 60 keeps 90.
	 */
	protected void saveMaxScore() {
		maxScore_FastMode=instanceScore>maxScore_FastMode?instanceScore:maxScore_FastMode;
		editor.putInt("maxScore_FastMode"+currentLevel, maxScore_FastMode).commit();
		System.out.println(currentLevel+"关最大分数："+maxScore_FastMode);
		
	}

	protected void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_clue_gameCenter:
			showToast("本模式无提示项");
			break;
		case R.id.iv_pause_gameCenter:
			// Stopping the flag ends the timer loop after its current sleep; "continue" on the
			// pause panel restarts it.
			flag_pb_thread = false;
			showPauseDailog();
			break;
		case R.id.tv_word0:
			match(tv_word0);
			break;
		case R.id.tv_word1:
			match(tv_word1);
			break;
		case R.id.tv_word2:
			match(tv_word2);
			break;
		case R.id.tv_word3:
			match(tv_word3);
			break;
		case R.id.tv_word4:
			match(tv_word4);
			break;
		case R.id.tv_word5:
			match(tv_word5);
			break;
		case R.id.tv_word6:
			match(tv_word6);
			break;
		case R.id.tv_word7:
			match(tv_word7);
			break;
		case R.id.tv_word8:
			match(tv_word8);
			break;
		case R.id.tv_word9:
			match(tv_word9);
			break;
		case R.id.tv_word10:
			match(tv_word10);
			break;
		case R.id.tv_word11:
			match(tv_word11);
			break;
		case R.id.tv_word12:
			match(tv_word12);
			break;
		case R.id.tv_word13:
			match(tv_word13);
			break;
		case R.id.tv_word14:
			match(tv_word14);
			break;
		case R.id.iv_short_control:
			// Toggles the clear-sound preference that the sound helpers read; the icon follows the
			// new value.
			isShortOpen=sp.getBoolean("isShortOpen", true);
			if(isShortOpen){
				editor.putBoolean("isShortOpen", false).commit();
				iv_short_control.setImageResource(R.drawable.short_close);
				System.out.println("销毁音静音的状态");
			}else{
				editor.putBoolean("isShortOpen", true).commit();
				iv_short_control.setImageResource(R.drawable.short_open);
				System.out.println("销毁音打开的状态");
			}
			break;
		case R.id.iv_bg_music:
			isBgMute = sp.getBoolean("isBgMute", false);
			// Toggles background music. The service is started or stopped only when its running
			// state differs from the target, but the icon and the "isBgMute" preference are
			// updated either way.
			if (isBgMute) {
				if (!ServiceStatusUtils.isServiceRunning(getContext(),
						"com.rd.matchworld.service.BgMusicService")) {
					startService(intent_bgMusic);
					iv_bg_music.setImageResource(R.drawable.bgmusic_open);
					editor.putBoolean("isBgMute", false).commit();
				} else {
					iv_bg_music.setImageResource(R.drawable.bgmusic_open);
					editor.putBoolean("isBgMute", false).commit();
				}
			} else {
				if (ServiceStatusUtils.isServiceRunning(getContext(),
						"com.rd.matchworld.service.BgMusicService")) {
					stopService(intent_bgMusic);
					iv_bg_music.setImageResource(R.drawable.bgmusic_close);
					editor.putBoolean("isBgMute", true).commit();
				} else {
					iv_bg_music.setImageResource(R.drawable.bgmusic_close);
					editor.putBoolean("isBgMute", true).commit();
				}
			}
			break;
		}
	}
	
	/**
	 * Advances the current group by one slot per correct tap. The state comes from which slots are
	 * filled, and a tap is correct when the cell text, trimmed and compared without case, equals
	 * the English word expected at index_i, index_j or index_k.
	 */
	private void match(TextView view) {
		if(wordList!=null&&wordList.size()>0){
			if (iaAllEmp()) {
				if (wordList.get(index_i).getEn_mean()
						.equalsIgnoreCase(view.getText().toString().trim())) {
					match_en1.setText(wordList.get(index_i).getEn_mean());
					rightSoundPlay();//播放答对音效
					viewCache.add(view);
				} else {
					errorSoundPlay();//播放答错音效
				}
			} else if(isSecAndThirdEmp()){
				// 把第一个单词所在的控件加入缓存
				for (WordBean candidate : wordList_gv) {
					if (wordList.get(index_i).getEn_mean()
							.equalsIgnoreCase(candidate.getEn_mean())) {
						int index = wordList_gv.indexOf(candidate);
						switch (index) {
						case 0:
							viewCache.add(tv_word0);
							break;
						case 1:
							viewCache.add(tv_word1);
							break;
						case 2:
							viewCache.add(tv_word2);
							break;
						case 3:
							viewCache.add(tv_word3);
							break;
						case 4:
							viewCache.add(tv_word4);
							break;
						case 5:
							viewCache.add(tv_word5);
							break;
						case 6:
							viewCache.add(tv_word6);
							break;
						case 7:
							viewCache.add(tv_word7);
							break;
						case 8:
							viewCache.add(tv_word8);
							break;
						case 9:
							viewCache.add(tv_word9);
							break;
						case 10:
							viewCache.add(tv_word10);
							break;
						case 11:
							viewCache.add(tv_word11);
							break;
						case 12:
							viewCache.add(tv_word12);
							break;
						case 13:
							viewCache.add(tv_word13);
							break;
						case 14:
							viewCache.add(tv_word14);
							break;
						}
					}
				}
				if (wordList.get(index_j).getEn_mean()
						.equalsIgnoreCase(view.getText().toString().trim())) {
					match_en2.setText(wordList.get(index_j).getEn_mean());
					tv_ch2.setText(wordList.get(index_j).getCh_mean());
					rightSoundPlay();//播放答对音效
					viewCache.add(view);
				} else {
					errorSoundPlay();//播放答错音效
				}
			} else if(isThirdEmp()){
				if(wordList.get(index_k).getEn_mean().equalsIgnoreCase(view.getText().toString().trim())){
					match_en3.setText(wordList.get(index_k).getEn_mean());
					viewCache.add(view);
					System.out.println("一组三个单词匹配完成，消除单词");
					System.out.println("缓存的一组单词" + viewCache.toString());
					// Removal goes from the highest position down, so earlier removals do not
					// shift the lower positions. Example: group 3, 4, 5 removes 5, then 4, then 3,
					// and the remaining words stay in aligned triples.
					int[] arr = { index_i, index_j, index_k };
					ArrayTools.selectSort(arr);
					System.out.println("数组最大值：" + arr[2]);
					System.out.println("数组次最大值：" + arr[1]);
					System.out.println("数组最小值：" + arr[0]);
					// 清空单词
					wordList.remove(arr[2]);
					wordList.remove(arr[1]);
					wordList.remove(arr[0]);
					System.out.println("单词列表的现有长度：" + wordList.size());
					System.out.println("单词列表的现有顺序：" + wordList.toString());
					String tip = tv_ch1.getText().toString().trim() + "+"
							+ tv_ch2.getText().toString().trim() + "="
							+ tv_ch3.getText().toString().trim() + ","
							+ "恭喜答对！";
					// 答对一个完整的组，加30分
					instanceScore=instanceScore+30;
					tv_instanceScore.setText(instanceScore+"");
					trans(match_en1, match_en2, match_en3);
					isShortOpen=sp.getBoolean("isShortOpen", true);
					clearSoundPlay();
					// The one-second delay lets the shake animation and sound play first.
					// Meanwhile all three slots are filled, so further taps reach the final branch
					// and change nothing until fillData2Left clears the slots.
					handler.postDelayed(new Runnable() {
						public void run() {
							hideWord(viewCache);//然后再填充左侧英文
							viewCache.clear();
							System.out.println("安卓自带的延时加载");
							fillData2Left();
						};
					}, 1000);
				}else{
					errorSoundPlay();//播放答错音效
				}
			} else {
				System.out.println("匹配完成");
			}
		}
	}
	//播放三个英文框的动画
	private void trans(MyMatchView match_en1, MyMatchView match_en2,
			MyMatchView match_en3) {
		Animation ta = AnimationUtils.loadAnimation(this, R.anim.shake1);
		System.out.println("动画执行");
		match_en1.startAnimation(ta);
		match_en2.startAnimation(ta);
		match_en3.startAnimation(ta);
	}
	
	//把数据夹缓存中的数据恢复到未填充
	private void hideWord(ArrayList<TextView> list) {
		for (TextView tv : list) {
			tv.setText("");
			tv.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Shows the loading overlay, resets the score, elapsed ticks and shuffle state, and reloads
	 * the words. The countdown restarts from the full length when the data-loaded message arrives.
	 */
	public void playAgain() {
		f2.setVisibility(View.VISIBLE);//播放时候，展示进度条线程
		clue_times=0;
		flag_pb_thread=true;
		howManySeconds=0;
		match_en1.setText("");
		match_en2.setText("");
		match_en3.setText("");
		if(lhs_gv!=null){
			lhs_gv.clear();
		}
		if(wordList_gv!=null){
			wordList_gv.clear();
		}
		instanceScore = 0;
		tv_instanceScore.setText(instanceScore+"");
		System.out.println("重玩，重新加载数据");
		getDataAndFillData();
	};
	
	//判断三个单词截拦器都为空吗
	public boolean iaAllEmp() {
		return TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim())
				&& TextUtils.isEmpty(match_en3.getText().toString().trim());
	}
	//第一个单词截拦器不为空，第二和第三个为空
	public boolean isSecAndThirdEmp() {
		return !TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim())
				&& TextUtils.isEmpty(match_en3.getText().toString().trim());
	}
	//第一和第二个单词截拦器不为空，第三个为空
	public boolean isThirdEmp() {
		return !TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& !TextUtils.isEmpty(match_en2.getText().toString().trim())
				&& TextUtils.isEmpty(match_en3.getText().toString().trim());
	}
	
	@Override
	public void onBackPressed() {
		System.out.println("按了手机带的返回键");
		// A first press, or any press more than 2000 ms after the last one, only warns and records
		// the time. A second press inside the window stops the timer and leaves.
		if (System.currentTimeMillis() - exitTime > 2000) {
			Toast.makeText(getContext(), "再按一次，退出游戏", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			flag_pb_thread=false;
			// Set before finishing so that onPause does not mark the screen as paused.
			isBackPressed=true;//解决重复设置状态的问题
			myFinish();
		}
	}
	
	@Override
	protected void onStart() {
		System.out.println("第"+currentLevel+"关的onStart方法执行了");
		super.onStart();
	}
	
	@Override
	protected void onRestart() {
		System.out.println("第"+currentLevel+"关的onRestart方法执行了");
		super.onRestart();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		System.out.println("第"+currentLevel+"关的onSaveInstanceState方法执行了");
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Returns this activity as the Context used by the loaders and the service checks.
	 */
	public Context getContext() {
		return this;
	}
	public void clearAnim() {
		tv_word0.clearAnimation();
		tv_word1.clearAnimation();
		tv_word2.clearAnimation();
		tv_word3.clearAnimation();
		tv_word4.clearAnimation();
		tv_word5.clearAnimation();
		tv_word6.clearAnimation();
		tv_word7.clearAnimation();
		tv_word8.clearAnimation();
		tv_word9.clearAnimation();
		tv_word10.clearAnimation();
		tv_word11.clearAnimation();
		tv_word12.clearAnimation();
		tv_word13.clearAnimation();
		tv_word14.clearAnimation();
	}
	/**
	 * Finishes with the screen's own transition animation; every exit path except the next-level
	 * switch uses it.
	 */
	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}
}
