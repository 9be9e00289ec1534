/*
 * Runs one level of a word-pairing game. Sixteen grid cells show English words, two Chinese
 * meanings appear on the left, and the player taps the two matching English words in order to
 * clear them against a countdown. onCreate loads the level's words on a background thread, from an
 * HTTP word list when the network is up or from a locally stored JSON table otherwise, and reports
 * to handler; handler shuffles a copy into the grid, picks the first pair and starts the timer.
 * The elapsed-seconds counter howManySeconds and the flag flag_pb_thread are shared between the UI
 * thread and one timer loop run on a single-thread executor; pause, the hint panel and lifecycle
 * callbacks stop the loop by clearing the flag and restart it through runProgressBar. Clearing
 * every pair while the time value is still 0 or more saves the best score and a star count in
 * shared preferences under keys suffixed with the level, then shows the victory panel; running out
 * of time shows the failure panel.
 */
package com.rd.matchworld;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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

public class GameCenterSameActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Message codes sent to handler. NETWORK_ERROR equals 0, which is also the what of a freshly
	 * obtained Message, so a request that ends without setting a code is handled as a network
	 * error.
	 */
	protected static final int NETWORK_ERROR = 0;
	protected static final int URL_ERROR = 1;
	protected static final int JSON_ERROR = 2;
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 3;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 4;
	/**
	 * Sent by the timer loop when its countdown passes zero; handler answers by showing the
	 * failure panel.
	 */
	protected static final int PB_END = 5;
	/**
	 * Scratch list of grid cells. fillData2GridView uses it while toggling visibility and leaves
	 * it empty; match then collects the two tapped cells of a pair into it, so the delayed step
	 * can hide them.
	 */
	private ArrayList<TextView> viewCache;
	/**
	 * Message built by whichever loading thread ran last and sent to handler from that thread's
	 * finally block.
	 */
	private Message msg;
	private ImageView iv_back;
	private TextView tv_word0;
	private TextView tv_word1;
	private TextView tv_word2;
	private TextView tv_word3;
	private TextView tv_word4;
	private TextView tv_word5;
	private TextView tv_word6;
	private TextView tv_word7;
	private TextView tv_word8;
	private TextView tv_word9;
	private TextView tv_word10;
	private TextView tv_word11;
	private TextView tv_word12;
	private TextView tv_word13;
	private TextView tv_word14;
	private TextView tv_word15;
	private ExecutorService es;
	private Animation shake;
	/**
	 * Cached copy of the "isShortOpen" preference, which gates the short sound effects; most call
	 * sites read the preference directly instead.
	 */
	private boolean isShortOpen;
	private MediaPlayer player_game;
	private ProgressBar pb_typicalTime;
	private boolean isMute;
	private boolean isGameMusicOpen;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private ImageView iv_short_control;
	private ImageView iv_music_gameCenter;
	private ImageView iv_mute_gameCenter;
	private ImageView iv_bg_music;
	/**
	 * Set only by the confirmed double back press, so that onPause does not record that exit as a
	 * home press.
	 */
	private boolean isBackPressed;
	private TextView tv_showLevelTitle;
	private TextView tv_instanceScore;
	private TextView tv_maxScore;
	/**
	 * Score of the current run: +20 per cleared pair and -10 per shown hint, floored at 0, and
	 * reset by playAgain.
	 */
	private int instanceScore;
	/**
	 * Best score for this level, loaded from "same_maxScore_<level>" and raised by saveMaxScore.
	 */
	private int maxScore;
	private int currentLevel;
	/**
	 * Elapsed seconds of the countdown, shared by the UI thread and the timer loop; remaining time
	 * is maxPro minus this value. The timer changes it inside blocks synchronized on the activity,
	 * while playAgain sets it to 0 directly.
	 */
	protected volatile int howManySeconds;
	private ImageView iv_pause_gameCenter;
	private LinearLayout f_pause;
	private Random r;
	private int r_row;
	/**
	 * Insertion-ordered set of distinct indices into wordList. Once it holds every index, its
	 * order is a random permutation used to shuffle the grid.
	 */
	private LinkedHashSet<Integer> lhs_gv;
	/**
	 * Shuffled copy of wordList shown in the grid. Cleared pairs are not removed from it; their
	 * cells are hidden instead.
	 */
	private ArrayList<WordBean> wordList_gv;
	private TextView tv_pause_back;
	private TextView tv_pause_play_again;
	private TextView tv_pause_goon;
	private ImageView iv_clue_gameCenter;
	private LinearLayout f_clue;
	private TextView tv_clue_goon;
	private TextView tv_clue_cancel;
	private TextView tv_show_answer;
	private AlertDialog dialog_pause;
	/**
	 * Timer loop built on the first runProgressBar call and reused by every later call, so it
	 * keeps no per-run state beyond what it reads from fields.
	 */
	private Runnable runable;
	private Thread t_pb;
	/**
	 * Last countdown value written by the timer loop: 120 down to 0, or -1 once time has run out.
	 * It is read by the win test and the star rules.
	 */
	private int currentProgressValue;
	private LinearLayout f_victory;
	private LinearLayout f_failed;
	private TextView tv_victory_level;
	private MyDialogView my_dialog_view;
	private MyDialogView my_dialog_view2;
	private TextView tv_vic_back;
	private TextView tv_vic_play_again;
	private TextView tv_vic_next;
	private TextView tv_failed_level;
	private TextView tv_failed_back;
	private TextView tv_failed_play_again;
	private AlertDialog dialog_vic;
	private AlertDialog dialog_failed;
	private TextView tv_ch1;
	private TextView tv_ch2;
	private MyMatchView match_en1;
	private MyMatchView match_en2;
	private TextView tv_plus;
	private TextView tv_equal;
	/**
	 * Positions in wordList of the pair currently asked for. index_i is even and index_j is
	 * index_i + 1; both are 0 when no words remain.
	 */
	private int index_i;
	private int index_j;
	private int index_k;

	/**
	 * 处理数据加载结果和进度条结束的消息
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Each failure code shows a toast, then closes the activity after five seconds.
			case NETWORK_ERROR:
				showToast("网络错误，请稍后后再试");
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case URL_ERROR:
				showToast("URL错误");
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case JSON_ERROR:
				showToast("数据解析错误");
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case GET_DATA_ALA_ENCAP_SUCCESS:
				// Created on the first successful load and reused by later reloads.
				if (wordList_gv == null) {
					wordList_gv = new ArrayList<WordBean>();
				}
				// 生成不重复的随机索引，打乱网格中单词的顺序
				while (lhs_gv.size() < wordList.size()) {
					// Draws random indices until the set covers every value 0..size-1. The set
					// drops duplicates, so with 16 words the loop runs until each of the 16 values
					// has come up. This step only adds, so it relies on playAgain having emptied
					// lhs_gv before a reload.
					lhs_gv.add(r.nextInt(wordList.size()));
				}
				wordList_gv.clear();
				for (int i = 0; i < lhs_gv.size(); i++) {
					// lhs_gv.toArray() is rebuilt on each pass, and its entry i is the wordList
					// index placed in cell i. Example: an order starting {5, 0, 3} puts word 5 in
					// cell 0 and word 0 in cell 1.
					wordList_gv.add(wordList.get((Integer) lhs_gv.toArray()[i]));
				}
				System.out.println("复制的wordList_gv" + wordList_gv);
				// The grid is filled, the first pair picked and the overlay f2 hidden before the
				// timer starts, so the countdown begins only once the words are visible. With an
				// empty wordList nothing is filled, the overlay stays up and no timer starts.
				if (wordList != null && wordList.size() != 0 && wordList_gv != null && wordList_gv.size() != 0) {
					fillData2GridView();
					fillData2Left();
					System.out.println("\t//数据填充完毕，进度条开始工作+++++++++++++++++");
					f2.setVisibility(View.GONE);
					runProgressBar();
				}
				break;
			case GET_DATA_ALA_ENCAP_UNSUCCESS:
				showToast("数据获取解析封装失败");
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case PB_END:
				showFailedDialog();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Words of the level in pair order: entries 2k and 2k+1 are the two words asked together. Each
	 * cleared pair removes two entries, so the size reaches 0 when the board is cleared. The list
	 * is filled on background threads and read on the UI thread after the success message.
	 */
	private ArrayList<WordBean> wordList = new ArrayList<WordBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("onCreate方法执行了");
		setContentView(R.layout.activity_gamecenter_gene_1);
		es = Executors.newSingleThreadExecutor();
		shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
		intent_bgMusic = new Intent(getContext(), BgMusicService.class);
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		editor = sp.edit();
		instanceScore = 0;
		howManySeconds = 0;
		maxPro = 120;
		// Clears the home-press marker so that the first onResume does not start a timer; the
		// first run of the timer comes from the success message instead.
		editor.putBoolean("isHomePressed", false).commit();

		// 在布局中查找资源
		initView();
		tv_instanceScore.setText("当前积分：" + instanceScore);
		currentLevel = getIntent().getIntExtra("level", 1);// 获取从主页传过来的关卡数

		tv_showLevelTitle.setText("第" + (currentLevel) + "关");
		maxScore = sp.getInt("same_maxScore_" + currentLevel, 0);// 从数据库中获得该关的最大积分，如果没有则显示零
		if (maxScore == 0) {
			tv_maxScore.setText("积分:" + 0);
		} else {
			tv_maxScore.setText("积分:" + maxScore);
		}
		lhs_gv = new LinkedHashSet<Integer>();
		list_left = new ArrayList<Object>();
		viewCache = new ArrayList<TextView>();
		r = new Random();
		// Lets the timer loop run once handler starts it after the words have loaded.
		flag_pb_thread = true;

		// 从网络或者数据库读取分类ID为12的单词并且填充网格
		getDataAndFillData();

		super.onCreate(savedInstanceState);
	}

	/**
	 * 获取数据并且填充
	 */
	private void getDataAndFillData() {
		// Category 12 is fixed. The level sets word difficulty on the network path and the
		// table-name suffix locally; for example, level 3 reads "table_123".
		if (NetUtil.checkNet(getContext())) {
			getData(12, currentLevel);
		} else {
			// 网络不可用
			System.out.println("无网络连接");
			getDataFromLocal(12, currentLevel);
		}
	}

	/**
	 * 从数据库读取数据并且填充
	 * 
	 * @param catogary
	 * @param level
	 */
	private void getDataFromLocal(final int catogary, final int level) {
		// Reading and parsing happen on a worker thread; only the resulting message is handed to
		// the UI thread.
		new Thread() {

			public void run() {
				WordDao dao = new WordDao(getContext());
				String json = dao.findJsonResult("table_" + catogary + level);
				System.out.println("没网的数据库的json数据：" + json);
				try {
					List<WordBean> list_temp = parseJsonFromLocal(json);
					System.out.println("没网的数据库的json解析后的集合：" + list_temp);
					// The table is read as consecutive pairs, so range is the pair count; with 22
					// words, range is 11.
					int range = list_temp.size() / 2;
					System.out.println("范围" + range);
					Random r = new Random();
					LinkedHashSet<Integer> lhs = new LinkedHashSet<Integer>();
					// Picks eight distinct pairs, 16 words, enough to fill every grid cell, or every
					// pair when the table holds fewer than eight.
					while (lhs.size() < Math.min(8, range)) {
						lhs.add(r.nextInt(range));
					}
					System.out.println("不重复的八个随机数" + lhs);
					wordList.clear();
					for (int i = 0; i < lhs.size(); i++) {
						// Pick k takes entries 2k and 2k+1, which keeps each pair adjacent in
						// wordList as fillData2Left expects. Example: k = 3 adds entries 6 and 7.
						int i2 = (Integer) lhs.toArray()[i];
						wordList.add(list_temp.get(i2 * 2));
						wordList.add(list_temp.get(i2 * 2 + 1));
					}
					System.out.println("数据源：" + wordList.toString());
					System.out.println("数据源的长度：" + wordList.size());
					msg = Message.obtain();
					msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
				} catch (JSONException e) {
					msg = Message.obtain();
					msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
					e.printStackTrace();
				} finally {
					handler.sendMessage(msg);
				}
			};
		}.start();

	}

	/**
	 * 解析从数据库读取的json字符串
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	private List<WordBean> parseJsonFromLocal(String json) throws JSONException {
		// Expects an object whose "data" array holds objects with "word_chname" and "word_enname";
		// a missing key throws JSONException and fails the whole load. The array order is kept,
		// and the pairing depends on that order.
		JSONObject object = new JSONObject(json);
		JSONArray wordArray = object.getJSONArray("data");// 获取单词的数组
		List<WordBean> list_temp = new ArrayList<WordBean>();
		for (int i = 0; i < wordArray.length(); i++) {// 遍历所有json对象，封装成集合
			WordBean word = new WordBean();
			JSONObject itemObj = wordArray.getJSONObject(i);
			word.setCh_mean(itemObj.getString("word_chname"));
			word.setEn_mean(itemObj.getString("word_enname"));
			list_temp.add(word);
		}
		return list_temp;

	}

	/**
	 * Countdown length in seconds and the progress bar maximum. The star thresholds of 60, 80 and
	 * 120 are measured against this value.
	 */
	int maxPro;

	/**
	 * Resumes the countdown from howManySeconds. A short-lived thread first moves the counter back
	 * by one, then submits the shared loop to the single-thread executor. Example: on the first
	 * start the counter goes from 0 to -1, the loop's first value is 121, and it writes 120 as
	 * currentProgressValue after its first step. With one executor thread, a loop submitted while
	 * an earlier one is still in its last sleep waits for that one to exit.
	 */
	private void runProgressBar() {
		pb_typicalTime.setMax(maxPro);
		t_pb = new Thread() {
			int currentPro = maxPro - howManySeconds;
			public void run() {
				synchronized (GameCenterSameActivity.this) {
					howManySeconds--;
				}
				pb_typicalTime.setMax(maxPro);
				if (runable == null) {
					System.out.println("new了新的runable对象");
					runable = new Runnable() {
						public void run() {
							// Recomputed from the shared counter on every run, so after a pause
							// the countdown continues from the seconds already used instead of
							// restarting at maxPro.
							int currentPro = maxPro - howManySeconds;
							System.out.println("进度条线程执行run方法");
							// The loop ends when flag_pb_thread is cleared by pause, the hint
							// panel, onPause, back, a win or the time-out. If the flag is cleared
							// during the sleep, that pass still adds its second before the loop
							// exits.
							while (flag_pb_thread) {
								// The bar shows remaining time, so it shrinks as howManySeconds
								// grows.
								pb_typicalTime.setProgress(maxPro - howManySeconds);
								System.out.println(currentPro);
								// Example: starting at 121, currentPro counts 120, 119 and so on
								// down to 0, one step per second. The pass after 0 sets it to -1,
								// stops the loop and posts PB_END.
								if (currentPro > 0) {
									currentPro--;
								} else {
									// -1 is the time-out marker. fillData2Left counts a cleared
									// board as a win only while currentProgressValue is 0 or more,
									// and the star rules store no star for -1. Any replacement value
									// must stay negative.
									currentPro = -1;// 千万别改
									flag_pb_thread = false;
									Message msg = Message.obtain();
									msg.what = PB_END;
									handler.sendMessage(msg);
								}
								// Published on every pass, including the -1 of a time-out, for
								// fillData2Left and the star rules on the UI thread.
								currentProgressValue = currentPro;
								SystemClock.sleep(1000);
								synchronized (GameCenterSameActivity.this) {
									howManySeconds++;
								}
							}
						}
					};
				}
				if (!es.isShutdown()) {
					es.execute(runable);
				}
			};
		};
		t_pb.start();
	}

	/**
	 * 从给定的分类ID获取单词数据的方法
	 * 
	 * @param cat_id
	 * @param currentLevel
	 */
	private List<WordBean> getData(final int cat_id, final int currentLevel) {
		// 先清空存数据（单词）的集合，防止累加
		wordList.clear();

		// 联网获取数据
		new Thread() {
			@Override
			public void run() {
				// Obtained on the worker thread; every exit path below passes through the finally
				// block, which sends it.
				msg = Message.obtain();
				// 生成httpClient实例
				HttpClient client = new DefaultHttpClient();
				try {
					// Category and level are passed as query parameters.
					String path = "http://words.example/index.php/admin/word/getwordlist?cat_id=" + cat_id + "&word_diff=" + currentLevel;
					// 用实例添加请求
					HttpGet request = new HttpGet(path);
					// 让httpClient执行请求，获取响应结果
					HttpResponse response = client.execute(request);
					// 得到状态码
					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient请求回来的状态码：" + code);
					// Any status other than 200 skips parsing and leaves msg.what at 0, the value
					// of a fresh Message, which handler treats as NETWORK_ERROR.
					if (code == 200) {
						// 获取服务器响应返回的数据
						InputStream is = response.getEntity().getContent();
						// 将流转换为字符串
						String result = StreamTools.readFromStream(is);
						System.out.println("httpClient请求回来的数据：" + result);
						JSONObject object = new JSONObject(result);
						JSONArray wordArray = object.getJSONArray("data");
						// Keeps at most the first 16 entries, one per grid cell, in server order;
						// adjacent entries are then asked as pairs.
						for (int i = 0; i < wordArray.length() && wordList.size() < 16; i++) {
							WordBean word = new WordBean();
							JSONObject itemObj = wordArray.getJSONObject(i);
							word.setCh_mean(itemObj.getString("word_chname"));
							word.setEn_mean(itemObj.getString("word_enname"));
							wordList.add(word);
						}
						// The non-short-circuit & evaluates both sides; the check passes when at
						// least one word was read.
						boolean isNetOK = (wordList != null) & (wordList.size() > 0);
						if (isNetOK) {
							msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
							// Returning here still runs the finally block, so the message is sent
							// and the connection manager shut down on every path.
							return;
						} else {
							msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
							return;
						}
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
					msg.what = URL_ERROR;
					return;
				} catch (IOException e) {
					e.printStackTrace();
					msg.what = NETWORK_ERROR;
					return;
				} catch (JSONException e) {
					e.printStackTrace();
					msg.what = JSON_ERROR;
					return;
				} finally {
					// 主动发消息，主handler中执行消息
					handler.sendMessage(msg);
					client.getConnectionManager().shutdown();
				}
			}
		}.start();
		// Returns the shared list at once; the worker thread fills it later.
		return wordList;

	}

	/**
	 * 查找资源
	 */
	private void initView() {
		// Looks up the victory, failure, pause and hint panels, the loading overlay f2, the
		// header, the sixteen grid cells and the left-hand pair views. Only the grid cells and the
		// header icons use this activity as their click listener; each panel's buttons get
		// listeners when that panel opens.
		f_victory = (LinearLayout) findViewById(R.id.f_victory);
		tv_victory_level = (TextView) findViewById(R.id.tv_victory_level);
		my_dialog_view = (MyDialogView) findViewById(R.id.my_dialog_view);
		tv_vic_back = (TextView) findViewById(R.id.tv_vic_back);
		tv_vic_play_again = (TextView) findViewById(R.id.tv_vic_play_again);
		tv_vic_next = (TextView) findViewById(R.id.tv_vic_next);

		f_failed = (LinearLayout) findViewById(R.id.f_failed);
		tv_failed_level = (TextView) findViewById(R.id.tv_failed_level);
		my_dialog_view2 = (MyDialogView) findViewById(R.id.my_dialog_view2);
		tv_failed_back = (TextView) findViewById(R.id.tv_failed_back);
		tv_failed_play_again = (TextView) findViewById(R.id.tv_failed_play_again);

		f_pause = (LinearLayout) findViewById(R.id.f_pause);
		tv_pause_back = (TextView) findViewById(R.id.tv_pause_back);
		tv_pause_play_again = (TextView) findViewById(R.id.tv_pause_play_again);
		tv_pause_goon = (TextView) findViewById(R.id.tv_pause_goon);
		f_clue = (LinearLayout) findViewById(R.id.f_clue);
		tv_clue_cancel = (TextView) findViewById(R.id.tv_clue_cancle);
		tv_clue_goon = (TextView) findViewById(R.id.tv_clue_goon);
		tv_show_answer = (TextView) findViewById(R.id.tv_show_answer);
		f2 = (LinearLayout) findViewById(R.id.f2);
		// Makes the overlay clickable so it takes taps while it is shown during loading.
		f2.setClickable(true);
		tv_showLevelTitle = (TextView) findViewById(R.id.tv_showLevelTitle);
		tv_instanceScore = (TextView) findViewById(R.id.tv_instanceScore);
		tv_maxScore = (TextView) findViewById(R.id.tv_maxScore);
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
		tv_word15 = (TextView) findViewById(R.id.tv_word15);
		iv_short_control = (ImageView) findViewById(R.id.iv_short_control);
		iv_bg_music = (ImageView) findViewById(R.id.iv_bg_music);
		iv_clue_gameCenter = (ImageView) findViewById(R.id.iv_clue_gameCenter);
		iv_pause_gameCenter = (ImageView) findViewById(R.id.iv_pause_gameCenter);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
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
		tv_word15.setOnClickListener(this);
		iv_short_control.setOnClickListener(this);
		iv_bg_music.setOnClickListener(this);
		iv_clue_gameCenter.setOnClickListener(this);
		iv_pause_gameCenter.setOnClickListener(this);

		tv_ch1 = (TextView) findViewById(R.id.ch_1);
		tv_ch2 = (TextView) findViewById(R.id.ch_2);
		match_en1 = (MyMatchView) findViewById(R.id.english_1);
		match_en2 = (MyMatchView) findViewById(R.id.english_2);
		tv_plus = (TextView) findViewById(R.id.tv_plus);
		tv_equal = (TextView) findViewById(R.id.tv_equal);
	}

	/**
	 * 准备数据填充网格
	 */
	private void fillData2GridView() {
		// Hides all sixteen cells first, so that cells from a larger earlier board do not stay
		// visible.
		viewCache.clear();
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
		viewCache.add(tv_word15);

		for (TextView iterable_element : viewCache) {
			iterable_element.setVisibility(View.INVISIBLE);
		}
		// 清空缓存中的item
		viewCache.clear();

		// Only even counts from 2 to 16 have a case, and cell k gets the English word of
		// wordList_gv entry k; any other count leaves every cell hidden. Example: 6 words show
		// cells 0 to 5.
		switch (wordList_gv.size()) {
		case 2:
			viewCache.add(tv_word0);
			viewCache.add(tv_word1);
			for (TextView iterable_element : viewCache) {
				iterable_element.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordList_gv.get(0).getEn_mean());
			tv_word1.setText(wordList_gv.get(1).getEn_mean());
			break;
		case 4:
			viewCache.add(tv_word0);
			viewCache.add(tv_word1);
			viewCache.add(tv_word2);
			viewCache.add(tv_word3);
			for (TextView iterable_element : viewCache) {
				iterable_element.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordList_gv.get(0).getEn_mean());
			tv_word1.setText(wordList_gv.get(1).getEn_mean());
			tv_word2.setText(wordList_gv.get(2).getEn_mean());
			tv_word3.setText(wordList_gv.get(3).getEn_mean());
			break;
		case 6:
			viewCache.add(tv_word0);
			viewCache.add(tv_word1);
			viewCache.add(tv_word2);
			viewCache.add(tv_word3);
			viewCache.add(tv_word4);
			viewCache.add(tv_word5);
			for (TextView iterable_element : viewCache) {
				iterable_element.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordList_gv.get(0).getEn_mean());
			tv_word1.setText(wordList_gv.get(1).getEn_mean());
			tv_word2.setText(wordList_gv.get(2).getEn_mean());
			tv_word3.setText(wordList_gv.get(3).getEn_mean());
			tv_word4.setText(wordList_gv.get(4).getEn_mean());
			tv_word5.setText(wordList_gv.get(5).getEn_mean());
			break;
		case 8:
			viewCache.add(tv_word0);
			viewCache.add(tv_word1);
			viewCache.add(tv_word2);
			viewCache.add(tv_word3);
			viewCache.add(tv_word4);
			viewCache.add(tv_word5);
			viewCache.add(tv_word6);
			viewCache.add(tv_word7);
			for (TextView iterable_element : viewCache) {
				iterable_element.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordList_gv.get(0).getEn_mean());
			tv_word1.setText(wordList_gv.get(1).getEn_mean());
			tv_word2.setText(wordList_gv.get(2).getEn_mean());
			tv_word3.setText(wordList_gv.get(3).getEn_mean());
			tv_word4.setText(wordList_gv.get(4).getEn_mean());
			tv_word5.setText(wordList_gv.get(5).getEn_mean());
			tv_word6.setText(wordList_gv.get(6).getEn_mean());
			tv_word7.setText(wordList_gv.get(7).getEn_mean());
			break;
		case 10:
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
			for (TextView iterable_element : viewCache) {
				iterable_element.setVisibility(View.VISIBLE);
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
			for (TextView iterable_element : viewCache) {
				iterable_element.setVisibility(View.VISIBLE);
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
		case 14:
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
			for (TextView iterable_element : viewCache) {
				iterable_element.setVisibility(View.VISIBLE);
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
			break;
		case 16:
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
			viewCache.add(tv_word15);
			for (TextView iterable_element : viewCache) {
				iterable_element.setVisibility(View.VISIBLE);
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
			tv_word15.setText(wordList_gv.get(15).getEn_mean());
			break;

		}
		// Leaves the cache empty so that match starts collecting a fresh pair.
		viewCache.clear();
	}

	private ArrayList<?> list_left;

	/**
	 * 填充左边指定/随机单词
	 */
	private void fillData2Left() {
		// Empties both answer slots, which re-enables match for the next pair.
		list_left.clear();
		match_en1.setText("");
		match_en2.setText("");
		// Switches on the remaining word count. A count of 0 ends the round; each even count picks
		// one of size/2 pairs at random, with index_i = 2 × pick and index_j = index_i + 1.
		// Example: with 10 words left and nextInt(5) returning 3, entries 6 and 7 are asked.
		switch (wordList.size()) {
		case 0:
			System.out.println("单词消完了");
			index_i = 0;
			index_j = 0;
			// A cleared board is a win only while the last timer value is 0 or more. On a win the
			// best score and stars are saved, then the level is marked cleared under
			// "same_flag_isVictory_<level>".
			if (currentProgressValue >= 0) {
				// Stops the timer so that no time-out message can arrive after the win.
				flag_pb_thread = false;
				saveMaxScore();
				saveStarNum();
				showVictoryDialog();
				flag_isVictory = true;
				editor.putBoolean("same_flag_isVictory_" + currentLevel, flag_isVictory).commit();
			} else {
				showFailedDialog();
			}
			break;
		case 2:
			index_i = 0;
			index_j = index_i + 1;
			break;
		case 4:
			switch (r.nextInt(2)) {
			case 0: {
				index_i = 0;
				index_j = index_i + 1;
				break;
			}
			case 1: {
				index_i = 2;
				index_j = index_i + 1;
				break;
			}
			}
			break;
		case 6:
			switch (r.nextInt(3)) {
			case 0: {
				index_i = 0;
				index_j = index_i + 1;
				break;
			}
			case 1: {
				index_i = 2;
				index_j = index_i + 1;
				break;
			}
			case 2: {
				index_i = 4;
				index_j = index_i + 1;
				break;
			}
			}
			break;
		case 8:
			switch (r.nextInt(4)) {
			case 0: {
				index_i = 0;
				index_j = index_i + 1;
				break;
			}
			case 1: {
				index_i = 2;
				index_j = index_i + 1;
				break;
			}
			case 2: {
				index_i = 4;
				index_j = index_i + 1;
				break;
			}
			case 3: {
				index_i = 6;
				index_j = index_i + 1;
				break;
			}
			}
			break;
		case 10:
			switch (r.nextInt(5)) {
			case 0: {
				index_i = 0;
				index_j = index_i + 1;
				break;
			}
			case 1: {
				index_i = 2;
				index_j = index_i + 1;
				break;
			}
			case 2: {
				index_i = 4;
				index_j = index_i + 1;
				break;
			}
			case 3: {
				index_i = 6;
				index_j = index_i + 1;
				break;
			}
			case 4: {
				index_i = 8;
				index_j = index_i + 1;
				break;
			}
			}
			break;
		case 12:
			switch (r.nextInt(6)) {
			case 0: {
				index_i = 0;
				index_j = index_i + 1;
				break;
			}
			case 1: {
				index_i = 2;
				index_j = index_i + 1;
				break;
			}
			case 2: {
				index_i = 4;
				index_j = index_i + 1;
				break;
			}
			case 3: {
				index_i = 6;
				index_j = index_i + 1;
				break;
			}
			case 4: {
				index_i = 8;
				index_j = index_i + 1;
				break;
			}
			case 5: {
				index_i = 10;
				index_j = index_i + 1;
				break;
			}
			}
			break;
		case 14:
			switch (r.nextInt(7)) {
			case 0: {
				index_i = 0;
				index_j = index_i + 1;
				break;
			}
			case 1: {
				index_i = 2;
				index_j = index_i + 1;
				break;
			}
			case 2: {
				index_i = 4;
				index_j = index_i + 1;
				break;
			}
			case 3: {
				index_i = 6;
				index_j = index_i + 1;
				break;
			}
			case 4: {
				index_i = 8;
				index_j = index_i + 1;
				break;
			}
			case 5: {
				index_i = 10;
				index_j = index_i + 1;
				break;
			}
			case 6: {
				index_i = 12;
				index_j = index_i + 1;
				break;
			}
			}
			break;
		case 16:
			switch (r.nextInt(8)) {
			case 0: {
				index_i = 0;
				index_j = index_i + 1;
				break;
			}
			case 1: {
				index_i = 2;
				index_j = index_i + 1;
				break;
			}
			case 2: {
				index_i = 4;
				index_j = index_i + 1;
				break;
			}
			case 3: {
				index_i = 6;
				index_j = index_i + 1;
				break;
			}
			case 4: {
				index_i = 8;
				index_j = index_i + 1;
				break;
			}
			case 5: {
				index_i = 10;
				index_j = index_i + 1;
				break;
			}
			case 6: {
				index_i = 12;
				index_j = index_i + 1;
				break;
			}
			case 7: {
				index_i = 14;
				index_j = index_i + 1;
				break;
			}
			}
			break;

		}
		System.out.println("当消完后的lhs中的三个索引值：" + index_i + ":" + index_j + ":" + index_k);
		// Both indices are 0 only on an empty list, because any pair has index_j = index_i + 1; in
		// that case the left side is blanked. Otherwise the Chinese meanings are shown and also
		// handed to the match views.
		if (index_i == 0 && index_j == 0) {
			tv_ch1.setText("");
			tv_ch2.setText("");
		} else {
			tv_ch1.setText(wordList.get(index_i).getCh_mean());
			match_en1.setChText(wordList.get(index_i).getCh_mean());
			tv_ch2.setText(wordList.get(index_j).getCh_mean());
			match_en2.setChText(wordList.get(index_j).getCh_mean());
		}

	}

	/**
	 * 游戏失败对话框
	 */
	private void showFailedDialog() {
		// Plays the failure sound only while sounds are on and the activity is not already
		// finishing.
		if (sp.getBoolean("isShortOpen", true) && !isFinishing()) {
			player_failed.start();
		}
		System.out.println("弹出失败对话框");

		f_failed.setVisibility(View.VISIBLE);
		f_failed.setClickable(true);
		tv_failed_level.setText("第" + currentLevel + "关");
		if (my_dialog_view2 != null) {
			my_dialog_view2.setInstanceScore("当前积分：" + instanceScore);
			my_dialog_view2.setMaxScore("最大积分：" + maxScore);
			my_dialog_view2.setUnsuccess();
		}
		// Listeners are set each time the panel opens, replacing earlier ones. Going back stores
		// the best score; saveStarNum stores nothing when the timer value is negative, as it is
		// after a time-out.
		tv_failed_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				f_failed.setVisibility(View.GONE);
				saveMaxScore();
				saveStarNum();
				myFinish();
			}
		});
		tv_failed_play_again.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				f_failed.setVisibility(View.GONE);
				playAgain();
			}
		});
	}

	/**
	 * 过关对话框
	 */
	private void showVictoryDialog() {
		if (sp.getBoolean("isShortOpen", true) && !isFinishing()) {
			player_success.start();
		}
		f_victory.setVisibility(View.VISIBLE);
		f_victory.setClickable(true);
		tv_victory_level.setText("第" + currentLevel + "关");
		if (my_dialog_view != null) {
			// Rates this run with the same currentProgressValue thresholds that saveStarNum uses.
			setStarNum(my_dialog_view);
			my_dialog_view.setInstanceScore("当前积分：" + instanceScore);
			my_dialog_view.setMaxScore("最大积分：" + maxScore);
		}
		tv_vic_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				saveMaxScore();
				saveStarNum();
				f_victory.setVisibility(View.GONE);
				// Closes 100 ms after the tap.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						myFinish();
					}
				}, 100);
			}
		});
		tv_vic_play_again.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_victory.setVisibility(View.GONE);
				playAgain();
			}
		});
		tv_vic_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				saveMaxScore();
				saveStarNum();
				f_victory.setVisibility(View.GONE);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Levels run up to 15: from level 15 the increment reaches 16, which shows
						// a toast and closes after three seconds instead of opening another level.
						currentLevel++;
						if (currentLevel >= 16) {
							showToast("没有下一关啦");
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									myFinish();
								}
							}, 3000);

						} else {
							// Opens a new instance for the next level and finishes this one, so
							// the new instance loads its own words and starts its own timer.
							Intent intent_bt_next = new Intent();
							intent_bt_next.setClass(getContext(), GameCenterSameActivity.class);
							intent_bt_next.putExtra("level", currentLevel);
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
	 * Three stars for 80 to 119 seconds left, two for 60 to 79, and one otherwise, including 120
	 * and negative values. Example: 85 gives three stars, 70 gives two and 30 gives one.
	 */
	private void setStarNum(MyDialogView v) {
		if (currentProgressValue >= 80 && currentProgressValue < 120) {
			v.setThreeStar();
		} else if (currentProgressValue >= 60 && currentProgressValue < 80) {
			v.setTwoStar();
		} else {
			v.setOneStar();
		}
	}

	/**
	 * Keeps the best rating stored under "same_starNum_<level>". Three stars overwrite the stored
	 * value; two or one keep any higher stored count; a negative timer value writes nothing.
	 * Example: with 3 stored and a run value of 70, max(2, 3) keeps 3.
	 */
	protected void saveStarNum() {
		int best = sp.getInt("same_starNum_" + currentLevel, 0);
		if (currentProgressValue >= 80 && currentProgressValue < 120) {
			editor.putInt("same_starNum_" + currentLevel, 3).commit();
		} else if (currentProgressValue >= 60 && currentProgressValue < 80) {
			editor.putInt("same_starNum_" + currentLevel, Math.max(2, best)).commit();
		} else if (currentProgressValue >= 0) {
			editor.putInt("same_starNum_" + currentLevel, Math.max(1, best)).commit();
		}
	}

	/**
	 * 存储关卡的最大分数
	 */
	protected void saveMaxScore() {
		// Keeps the higher of this run and the stored best, then writes it back even when it has
		// not changed. Example: with a best of 60 and a run score of 40, 60 is kept.
		maxScore = instanceScore > maxScore ? instanceScore : maxScore;
		editor.putInt("same_maxScore_" + currentLevel, maxScore).commit();
		System.out.println(currentLevel + "关最大分数：" + maxScore);
	}

	/**
	 * 吐司的显示
	 * 
	 * @param text
	 */
	protected void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Routes taps on the header icons and the grid; each grid cell passes itself to match.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			myFinish();
			break;
		case R.id.iv_short_control:
			// Flips the stored sound-effect switch and its icon; other code reads the preference
			// before each sound.
			isShortOpen = sp.getBoolean("isShortOpen", true);
			if (isShortOpen) {
				editor.putBoolean("isShortOpen", false).commit();
				iv_short_control.setImageResource(R.drawable.short_close);
				System.out.println("销毁音静音的状态");
			} else {
				editor.putBoolean("isShortOpen", true).commit();
				iv_short_control.setImageResource(R.drawable.short_open);
				System.out.println("销毁音打开的状态");
			}
			break;
		case R.id.iv_bg_music:
			// Flips the stored background-music mute and brings BgMusicService in line with it,
			// starting the service only when it is not running and stopping it only when it is.
			isBgMute = sp.getBoolean("isBgMute", false);
			if (isBgMute) {// 如果为true
				if (!ServiceStatusUtils.isServiceRunning(getContext(), "com.rd.matchworld.service.BgMusicService")) {
					startService(intent_bgMusic);
					iv_bg_music.setImageResource(R.drawable.bgmusic_open);
					editor.putBoolean("isBgMute", false).commit();
				} else {
					iv_bg_music.setImageResource(R.drawable.bgmusic_open);
					editor.putBoolean("isBgMute", false).commit();
				}

			} else {// 如果为假
				if (!ServiceStatusUtils.isServiceRunning(getContext(), "com.rd.matchworld.service.BgMusicService")) {
					iv_bg_music.setImageResource(R.drawable.bgmusic_close);
					editor.putBoolean("isBgMute", true).commit();
				} else {
					stopService(intent_bgMusic);
					iv_bg_music.setImageResource(R.drawable.bgmusic_close);
					editor.putBoolean("isBgMute", true).commit();
				}

			}
			break;

		case R.id.iv_clue_gameCenter:
			if (sp.getBoolean("isShortOpen", true)) {
				player_comm.start();
			}

			// At most five hints per run; clue_times is reset in playAgain.
			if (clue_times < 5) {
				showClueDailog();
			} else {
				Toast.makeText(getContext(), "本次提示机会超过5次啦", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.iv_pause_gameCenter:
			if (sp.getBoolean("isShortOpen", true)) {
				player_comm.start();
			}
			// Stops the timer loop before the pause panel appears; the Go-on button restarts it.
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
		case R.id.tv_word15:
			match(tv_word15);

			break;
		default:
			break;
		}
	}

	/**
	 * Number of hints shown in this run; it is counted only when a hint text is actually
	 * displayed.
	 */
	private int clue_times = 0;
	private boolean isBgMute;
	/**
	 * Declared volatile so that the timer thread sees changes made on the UI thread; while it is
	 * true, the loop keeps counting.
	 */
	private volatile boolean flag_pb_thread = true;
	/**
	 * Set on a win and stored per level.
	 */
	private boolean flag_isVictory = false;

	/**
	 * 点击灯泡显示提示的线索
	 */
	private void showClueDailog() {
		// Pauses the timer while the hint panel is open. Cancel restarts it at once, and a shown
		// hint restarts it 1.5 s later; the no-hint toast leaves the panel open and the timer
		// stopped.
		flag_pb_thread = false;

		f_clue.setVisibility(View.VISIBLE);
		f_clue.setClickable(true);
		tv_show_answer.setText("提示一次将从积分中扣除十分");
		tv_clue_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_clue.setVisibility(View.GONE);
				flag_pb_thread = true;
				runProgressBar();
			}
		});

		tv_clue_goon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				// An index_i above size - 2 would put index_j = index_i + 1 past the end of the
				// list; with 4 words, for example, index_i may be at most 2.
				if (wordList == null || wordList.size() == 0 || index_i > wordList.size() - 2) {
					Toast.makeText(getContext(), "暂无相关提示", Toast.LENGTH_LONG).show();
				} else {
					String word1_ch = wordList.get(index_i).getCh_mean() + ":" + wordList.get(index_i).getEn_mean();
					String word2_ch = wordList.get(index_j).getCh_mean() + ":" + wordList.get(index_j).getEn_mean();
					String des = word1_ch + "\n" + word2_ch;
					if (!TextUtils.isEmpty(word1_ch) && !TextUtils.isEmpty(word2_ch)) {
						tv_show_answer.setText(des);
						clue_times++;
						// Keeps the hint on screen for 1.5 s, then hides the panel, resumes the
						// timer and deducts 10 points, floored at 0. Example: a score of 5 becomes
						// -5 and is reset to 0.
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								f_clue.setVisibility(View.GONE);
								// 继续转动进度条
								flag_pb_thread = true;
								runProgressBar();
								instanceScore -= 10;
								if (instanceScore >= 0) {
									tv_instanceScore.setText("当前积分：" + instanceScore);
								} else {
									instanceScore = 0;
									tv_instanceScore.setText("当前积分：" + instanceScore);
								}

							}
						}, 1500);
					}
				}
			}
		});
	}

	/**
	 * 展示中途退出的对话框
	 */
	private void showPauseDailog() {
		// Back saves the best score but not the stars, then closes. Play-again reloads the level.
		// Go-on resumes the timer only while words remain, so a cleared board does not start a new
		// countdown.
		f_pause.setVisibility(View.VISIBLE);
		f_pause.setClickable(true);
		tv_pause_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_pause.setVisibility(View.GONE);
				saveMaxScore();
				myFinish();
			}
		});
		tv_pause_play_again.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_pause.setVisibility(View.GONE);
				playAgain();
			}
		});
		tv_pause_goon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_pause.setVisibility(View.GONE);
				if (wordList != null && wordList.size() > 0) {
					flag_pb_thread = true;
					runProgressBar();
				}
			}
		});
	}

	/**
	 * 单词的匹配过程
	 * 
	 * @param view
	 */
	private void match(TextView view) {
		// Ignores taps once the board is cleared.
		if (wordList != null && wordList.size() > 0) {

			// First slot empty: the tapped cell must match the English of index_i, compared
			// trimmed and ignoring case. A wrong tap only plays the error sound; no points are
			// lost.
			if (iaAllEmp()) {
				if (wordList.get(index_i).getEn_mean().equalsIgnoreCase(view.getText().toString().trim())) {
					match_en1.setText(wordList.get(index_i).getEn_mean());

					if (sp.getBoolean("isShortOpen", true)) {
						player_right.start();
					}
					// Remembers the cell so that it can be hidden once the pair is complete.
					viewCache.add(view);
				} else {
					if (sp.getBoolean("isShortOpen", true)) {
						player_error.start();
					}
				}
			}// 第一个已匹配，检测第二个
			else if (isSecEmp()) {
				// Second slot empty: the tapped cell must match the English of index_j. While both
				// slots are filled, during the one-second delay below, neither branch runs and
				// taps are ignored.
				if (wordList.get(index_j).getEn_mean().equalsIgnoreCase(view.getText().toString().trim())) {
					match_en2.setText(wordList.get(index_j).getEn_mean());
					viewCache.add(view);
					System.out.println("一组三个单词匹配完成，消除单词");
					System.out.println("缓存的一组单词" + viewCache.toString());
					int[] arr = new int[] { index_i, index_j };
					ArrayTools.selectSort(arr);
					System.out.println("数组最大值：" + arr[1]);
					System.out.println("数组最小值：" + arr[0]);

					// Removing the larger index first keeps the smaller one pointing at the right
					// entry. Example: for the pair 4 and 5, entry 5 is removed, then entry 4; in
					// the other order, the second removal would take what had been entry 6.
					wordList.remove(arr[1]);
					wordList.remove(arr[0]);
					System.out.println("单词列表的现有长度：" + wordList.size());
					System.out.println("单词列表的现有顺序：" + wordList.toString());
					String word_plus = tv_ch1.getText().toString().trim() + "加上" + tv_ch2.getText().toString().trim();
					// Adds 20 points per cleared pair.
					instanceScore += 20;
					tv_instanceScore.setText("当前积分：" + instanceScore);

					trans(tv_ch1, tv_ch2, match_en1, match_en2);

					isShortOpen = sp.getBoolean("isShortOpen", true);
					if (isShortOpen) {
						player_clear.start();
					}
					// 采用安卓自带的延时加载
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// After one second, hides both matched cells and picks the next pair.
							// fillData2Left also empties the slots and ends the round when the
							// list is empty.
							hideWord(viewCache);
							viewCache.clear();
							System.out.println("安卓自带的延时加载");
							fillData2Left();
						}
					}, 1000);

				} else {
					if (sp.getBoolean("isShortOpen", true)) {
						player_error.start();
					}
				}
			}
		}
	}

	/**
	 * Plays the shake1 animation on both Chinese meanings and both answer slots at once, sharing
	 * one Animation instance.
	 */
	private void trans(View v1, View v2, View v3, View v4) {
		Animation ta = AnimationUtils.loadAnimation(this, R.anim.shake1);
		System.out.println("动画执行");
		v1.startAnimation(ta);
		v2.startAnimation(ta);
		v3.startAnimation(ta);
		v4.startAnimation(ta);
	}

	/**
	 * 隐藏网格中的单词
	 * 
	 * @param list
	 */
	private void hideWord(ArrayList<TextView> list) {
		// Blanks and hides each cell but keeps its space in the layout, so the remaining cells do
		// not move.
		for (TextView tv : list) {
			tv.setText("");
			tv.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * 重新玩一次
	 */
	public void playAgain() {
		// Shows the loading overlay again and resets the hint count, timer counter, answer slots,
		// shuffle state and score. It then reloads the words, and their success message starts a
		// fresh timer. Called from the pause, victory and failure panels.
		f2.setVisibility(View.VISIBLE);
		clue_times = 0;
		// 重置进度条的线程为true，重置进度条
		flag_pb_thread = true;
		howManySeconds = 0;
		match_en1.setText("");
		match_en2.setText("");
		// 重置网格数据
		if (lhs_gv != null) {
			// Must be emptied before the reload, because handler only adds indices to this set.
			lhs_gv.clear();
		}
		if (wordList_gv != null) {
			wordList_gv.clear();
		}

		// 重置积分
		instanceScore = 0;
		tv_instanceScore.setText("当前积分：" + instanceScore);

		System.out.println("重玩，重新加载数据");
		getDataAndFillData();
	}

	/**
	 * True when both answer slots are empty, meaning the first word of the pair is expected next.
	 */
	public boolean iaAllEmp() {
		return TextUtils.isEmpty(match_en1.getText().toString().trim()) && TextUtils.isEmpty(match_en2.getText().toString().trim());
	}

	/**
	 * True when only the first slot is filled, meaning the second word is expected next.
	 */
	public boolean isSecEmp() {
		return !TextUtils.isEmpty(match_en1.getText().toString().trim()) && TextUtils.isEmpty(match_en2.getText().toString().trim());
	}

	@Override
	protected void onStart() {
		System.out.println("onStart方法执行了");
		super.onStart();
	}

	@Override
	protected void onRestart() {
		System.out.println("onRestart方法执行了");
		super.onRestart();
	}

	@Override
	protected void onResume() {

		System.out.println("onResume方法执行了");
		flag_pb_thread = true;
		// Restarts the countdown only after a home press recorded in onPause, and only when no
		// panel is open; those panels stop the timer themselves and restart it through their own
		// buttons.
		if (sp.getBoolean("isHomePressed", false) && f_victory.getVisibility() != View.VISIBLE && f_failed.getVisibility() != View.VISIBLE
				&& f_pause.getVisibility() != View.VISIBLE && f_clue.getVisibility() != View.VISIBLE) {
			runProgressBar();
			System.out.println("onResume使得进度条执行");
		}

		isBackPressed = false;
		// Brings the music icon and the service in line with the stored mute setting; an unmuted
		// setting starts BgMusicService if it is not already running.
		isBgMute = sp.getBoolean("isBgMute", false);
		if (isBgMute) {
			if (!ServiceStatusUtils.isServiceRunning(getContext(), "com.rd.matchworld.service.BgMusicService")) {
				iv_bg_music.setImageResource(R.drawable.bgmusic_close);
				editor.putBoolean("isBgMute", true).commit();
			} else {
				iv_bg_music.setImageResource(R.drawable.bgmusic_close);
				editor.putBoolean("isBgMute", true).commit();
			}
		} else {
			if (!ServiceStatusUtils.isServiceRunning(getContext(), "com.rd.matchworld.service.BgMusicService")) {
				startService(intent_bgMusic);
				iv_bg_music.setImageResource(R.drawable.bgmusic_open);
				editor.putBoolean("isBgMute", false).commit();
			} else {
				iv_bg_music.setImageResource(R.drawable.bgmusic_open);
				editor.putBoolean("isBgMute", false).commit();
			}
		}

		// Shows the sound-effect icon that matches the stored switch.
		isShortOpen = sp.getBoolean("isShortOpen", true);
		if (isShortOpen) {
			System.out.println("上一次开");
			iv_short_control.setImageResource(R.drawable.short_open);
		} else {
			System.out.println("上一次关");
			iv_short_control.setImageResource(R.drawable.short_close);
		}

		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		System.out.println("onSaveInstanceState方法执行了");
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		System.out.println("onPause方法执行了");
		// Stops the timer whenever the activity leaves the foreground.
		flag_pb_thread = false;

		// Any pause not caused by the confirmed back press is stored as a home press, which
		// onResume uses to restart the timer.
		if (!isBackPressed) {
			System.out.println("捕获到home键");
			editor.putBoolean("isHomePressed", true).commit();

		}
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		System.out.println("onStop方法执行了");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		System.out.println("onDestroy方法执行了");
		// 停掉进度条线程
		flag_pb_thread = false;
		// Shutting down the executor makes later runProgressBar calls submit nothing; clearing the
		// home-press marker leaves a clean state for the next instance.
		es.shutdown();
		editor.putBoolean("isHomePressed", false).commit();
		super.onDestroy();
	}

	public Context getContext() {
		return this;
	}

	/**
	 * finish当前页面的时候同时实现动画
	 */
	private void myFinish() {
		// Finishes with the backward slide transition; every exit here uses it except the
		// next-level path.
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

	/**
	 * 清除动画
	 */
	public void clearAnim() {
		// Cancels any running animation on the sixteen grid cells.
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
		tv_word15.clearAnimation();
	}

	/**
	 * Time of the last back press that showed the exit toast. It is 0 until then, so the first
	 * press always shows the toast.
	 */
	private long exitTime;// 退出的时间
	private Intent intent_bgMusic;
	private LinearLayout f2;

	/**
	 * 监听手机返回键，记录点击事件，如果点击时间间隔小于2000毫秒，退出游戏，否则提示再次点击一次退出游戏
	 */
	@Override
	public void onBackPressed() {
		System.out.println("按了手机带的返回键");
		// Example: a press at time t shows the toast and stores t. A second press at t + 1500 ms
		// closes the game, while one at t + 2500 ms shows the toast again.
		if (System.currentTimeMillis() - exitTime > 2000) {
			Toast.makeText(getContext(), "再按一次，退出游戏", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			// Stops the timer and sets isBackPressed before finishing, so that onPause does not
			// record a home press.
			flag_pb_thread = false;
			isBackPressed = true;
			myFinish();
		}
	}
}
