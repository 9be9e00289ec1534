/*
 * Runs one level of a word pairing game with sixteen English tiles in a grid, the Chinese meanings
 * of one pair on the left, and a countdown bar. onCreate loads word pairs on a background thread,
 * by HTTP GET or, without a network, from JSON kept in WordDao, and the result is posted to
 * handler. handler shuffles the words onto the tiles, picks a pair for the left side and starts
 * the countdown. Taps reach match through onClick; match checks the first and then the second word
 * of the pair, removes a finished pair from wordList and calls fillData2Left for the next one
 * until the list is empty. The countdown runs on a single-thread executor and stops when
 * flag_pb_thread is cleared, a flag shared by the pause, hint, lifecycle and end-of-game code.
 * Best scores, stars and a victory flag are kept per level in the "config" SharedPreferences.
 */
package com.rd.matchworld.activity;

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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.rd.matchworld.utils.StreamTools;
import com.rd.matchworld.view.WordView;
import com.rd.matchworld.wordplayer.WordPlayer;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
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
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 
 * @说明 :相同配对Activity
 */
@ContentView(R.layout.activity_gamecenter_gene_1)
public class GameCenterSameActivity extends BaseActivity implements
		OnClickListener, OnLongClickListener {

	/**
	 * Values for Message.what that the loader threads and the countdown send to handler.
	 * NETWORK_ERROR is 0, the same value a freshly obtained Message carries, so a message sent
	 * without what being set is handled as a network error.
	 */
	protected static final int NETWORK_ERROR = 0;
	protected static final int URL_ERROR = 1;
	protected static final int JSON_ERROR = 2;
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 3;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 4;
	protected static final int PB_END = 5;

	// 公共对话框
	private MyDialogView my_dialog_view;
	private TextView tv_vic_back;
	private TextView tv_vic_play_again;
	private TextView tv_vic_next;
	@ViewInject(R.id.window_success_instance_score)
	private TextView window_success_instance_score;
	@ViewInject(R.id.window_success_max_score)
	private TextView window_success_max_score;
	@ViewInject(R.id.start1)
	private ImageView start1;
	@ViewInject(R.id.start2)
	private ImageView start2;
	@ViewInject(R.id.start3)
	private ImageView start3;

	private MyDialogView my_dialog_view2;
	private TextView tv_failed_back;
	private TextView tv_failed_play_again;
	private TextView tv_failed_level;
	@ViewInject(R.id.window_fail_instance_score)
	private TextView window_fail_instance_score;
	@ViewInject(R.id.window_fail_max_score)
	private TextView window_fail_max_score;

	@ViewInject(R.id.tv_show_answer)
	private TextView tv_show_answer;
	@ViewInject(R.id.tv_search_count)
	private TextView tv_search_count;
	private TextView tv_clue_cancel;
	private TextView tv_clue_goon;

	private TextView tv_pause_back;
	private TextView tv_pause_play_again;
	private TextView tv_pause_goon;

	private TextView tv_showLevelTitle;
	private TextView tv_instanceScore;
	@ViewInject(R.id.btn_bg_music)
	private Button btn_bg_music;
	@ViewInject(R.id.btn_sound_control)
	private Button btn_sound_control;
	private TextView tv_maxScore;

	private ImageView iv_clue_gameCenter;
	private ImageView iv_pause_gameCenter;
	private ArrayList<WordBean> wordList = new ArrayList<WordBean>();

	@ViewInject(R.id.iv_arrow)
	private ImageView iv_arrow;
	private ArrayList<?> list_left;
	private ArrayList<TextView> viewCache;
	private MyMatchView match_en1;
	private MyMatchView match_en2;
	private WordView tv_ch1;
	private WordView tv_ch2;
	private TextView tv_equal;
	private TextView tv_plus;

	private ProgressBar pb_typicalTime;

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

	/**
	 * Resource ids of the sixteen grid tiles, looked up by the names tv_word0 to tv_word15 in
	 * initView. Index i here matches tv_words[i], and onClick and onLongClick find the tapped tile
	 * by scanning this array.
	 */
	private int[] id_words = new int[16];
	/**
	 * Built while the tv_word fields are still null, so the array starts as sixteen null slots.
	 * initView puts each inflated tile into its slot, and all tile code goes through this array
	 * rather than the named fields.
	 */
	private TextView[] tv_words = new TextView[] { tv_word0, tv_word1, tv_word2,
			tv_word3, tv_word4, tv_word5, tv_word6, tv_word7, tv_word8,
			tv_word9, tv_word10, tv_word11, tv_word12, tv_word13, tv_word14,
			tv_word15 };
	/**
	 * Elapsed-time counter for the countdown. The loop adds one per second and draws maxPro minus
	 * this value, playAgain resets it to 0, and each runProgressBar call first takes one off.
	 */
	protected int howManySeconds;
	/**
	 * Length of the countdown in seconds, set to 120 in onCreate; it is also the bar's maximum.
	 */
	int maxPro;
	/**
	 * Short-lived thread that runProgressBar starts only to hand the shared countdown runnable to
	 * es.
	 */
	private Thread t_pb;
	private boolean flag_pb_thread = true;// 控制线程终止的标志
	/**
	 * Seconds left, as last written by the countdown loop; it becomes -1 when time runs out. The
	 * win check in fillData2Left and the star rules read it, e.g. finishing with 95 left gives
	 * three stars, 70 gives two and 30 gives one.
	 */
	private int currentProgressValue;
	private boolean flag_isVictory = false;

	private int instanceScore;// 本局得分，每消除一组得20分

	private int maxScore;
	private int currentLevel;
	private Random r;
	/**
	 * Shared by the loader threads and handler; each loader obtains a fresh Message into it before
	 * sending.
	 */
	private Message msg;
	private int clue_times = 0;// 每关提示次数，最多5次
	private long exitTime;
	/**
	 * Set by onBackPressed so that onPause can tell a back-key exit from leaving the screen any
	 * other way.
	 */
	private boolean isBackPressed;// 后退键
	/**
	 * Holds the best score, star count and victory flag for each level under keys ending in the
	 * level number, plus the isHomePressed flag that onResume reads.
	 */
	private SharedPreferences sp;
	private android.content.SharedPreferences.Editor editor;// 编辑器
	private WordPlayer mWordPlayer;//单词朗读器
	/**
	 * Runs the countdown loop. It has one worker, so a new countdown run waits until the earlier
	 * loop has seen flag_pb_thread as false and returned.
	 */
	private ExecutorService es;//线程池

	private MediaPlayer player_game;//游戏声音播放器

	private LinkedHashSet<Integer> lhs_gv;//随机不重复的索引，用于打乱单词顺序
	private ArrayList<WordBean> wordList_gv;//打乱顺序后的单词列表，用于填充gridview

	private int wrong_count = 0;// 当前组合错误的次数
	/**
	 * Positions in wordList of the pair shown on the left. fillData2Left always sets index_i to an
	 * even number and index_j to index_i + 1, because wordList stores each pair as two
	 * neighbouring entries.
	 */
	private int index_i;// 左侧两个待消除单词的索引值
	private int index_j;
	private int index_k;
	/**
	 * Countdown loop, created on the first runProgressBar call and reused by every later call.
	 */
	private Runnable runable;
	private int r_row;

	private ImageView iv_back;
	@ViewInject(R.id.f_clue)
	private RelativeLayout f_clue;
	@ViewInject(R.id.f_pause)
	private RelativeLayout f_pause;
	@ViewInject(R.id.f_victory)
	private RelativeLayout f_victory;
	@ViewInject(R.id.f_failed)
	private RelativeLayout f_failed;
	/**
	 * Loading overlay. It is made clickable in initView, hidden once the grid is filled, and shown
	 * again by playAgain.
	 */
	private LinearLayout f2;
	private Animation shake;

	private ImageView voice;

	/* 数据获取及解析 封装以及界面处理的handler */
	Handler handler = new Handler() {
		// Runs on the main thread for every message from the loader threads and the countdown. A
		// load error shows a toast and closes the screen 5 seconds later; success lays out the
		// board and starts the clock; PB_END means time ran out.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NETWORK_ERROR:
				showToast("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u540e\u518d\u8bd5");
				// The delay keeps the toast on screen before the screen closes.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;

			case URL_ERROR:
				showToast("URL\u9519\u8bef");
				handler.postDelayed(new Runnable() {
					public void run() {
						myFinish();
					}
				}, 5000);
				break;

			case JSON_ERROR:
				showToast("\u6570\u636e\u89e3\u6790\u9519\u8bef");
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;

			case GET_DATA_ALA_ENCAP_SUCCESS:
				// Created on the first successful load and reused after that.
				if (wordList_gv == null) {
					wordList_gv = new ArrayList<WordBean>();
				}

				// Draws random indices until the set has as many entries as wordList.
				// LinkedHashSet drops repeats and keeps the draw order, so starting from the empty
				// set left by onCreate or playAgain it becomes a shuffled 0..n-1, e.g. 7, 2, 15, …
				// for 16 words. An empty wordList skips the loop, which matters because nextInt(0)
				// would throw.
				while (lhs_gv.size() < wordList.size()) {
					lhs_gv.add(r.nextInt(wordList.size()));//随机

				}
				// The tiles show wordList_gv, the shuffled copy, while wordList keeps the pair
				// order that matching relies on.
				wordList_gv.clear();//先清空之前缓存的
				for (int i = 0; i < lhs_gv.size(); i++) {
					wordList_gv.add(wordList.get((Integer) lhs_gv.toArray()[i]));//将lhs转为数组
				}
				System.out.println("\u590d\u5236\u7684wordList_gv" + wordList_gv);

				// Only a non-empty load lays out the board; otherwise the loading overlay stays
				// up.
				if (wordList != null && wordList.size() != 0
						&& wordList_gv != null && wordList_gv.size() != 0) {

					fillData2GridView();
					fillData2Left();
					System.out
							.println("\t//\u6570\u636e\u586b\u5145\u5b8c\u6bd5\uff0c\u8fdb\u5ea6\u6761\u5f00\u59cb\u5de5\u4f5c+++++++++++++++++");
					// The loading overlay is removed before the countdown starts.
					f2.setVisibility(View.GONE);
					runProgressBar();
				}

				break;

			case GET_DATA_ALA_ENCAP_UNSUCCESS:
				showToast("\u6570\u636e\u83b7\u53d6\u89e3\u6790\u5c01\u88c5\u5931\u8d25");
				handler.postDelayed(new Runnable() {
					public void run() {
						myFinish();
					}
				}, 5000);
				break;

			case PB_END:
				// Time ran out. The countdown loop has already cleared flag_pb_thread before
				// sending this message.
				showFailedDialog();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("onCreate\u65b9\u6cd5\u6267\u884c\u4e86");
		// Created before the countdown first runs; runProgressBar submits to it and onDestroy
		// shuts it down.
		es = Executors.newSingleThreadExecutor();
		shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
		intent_bgMusic = new Intent(getContext(), BgMusicService.class);
		// 软件配置文件
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		editor = sp.edit();

		instanceScore = 0;

		howManySeconds = 0;
		maxPro = 120;
		// Cleared here so that onResume, which runs right after onCreate, does not start a second
		// countdown; only onPause sets it to true.
		editor.putBoolean("isHomePressed", false).commit();

		// initView has to run before the score and title labels below are written, because it is
		// what looks them up.
		initView();

		tv_instanceScore.setText("\u5f97\u5206\uff1a" + instanceScore);
		// The level comes from the launching intent and defaults to 1; the next-level button
		// restarts this class with the level plus one.
		currentLevel = getIntent().getIntExtra("level", 1);

		tv_showLevelTitle.setText("\u7b2c" + currentLevel + "\u5173");
		// 获取最大分数
		maxScore = sp.getInt("same_maxScore_" + currentLevel, 0);
		lhs_gv = new LinkedHashSet<Integer>();

		list_left = new ArrayList<TextView>();
		viewCache = new ArrayList<TextView>();
		r = new Random();
		flag_pb_thread = true;
		// Starts loading; the board appears only when handler receives the result.
		getDataAndFillData();
		voice = (ImageView) findView(R.id.voice);
		mWordPlayer = new WordPlayer(voice, this);

	}

	private void getDataAndFillData() {
		// Both branches use category 12 and the current level, report back to handler through a
		// message, and do their work off the main thread.
		if (NetUtil.checkNet(getContext())) {
			// 有网络连接的话，直接获取json封装数据至wordList集合,在handler中取得wordList填充数据
			getData(12, currentLevel);
		} else {
			// 没网络连接的话，获取本地数据库，封装至wordList，在handler中取得wordList填充数据
			System.out.println("\u65e0\u7f51\u7edc\u8fde\u63a5");
			getDataFromLocal(12, currentLevel);
		}
	}

	private void getDataFromLocal(final int catogary, final int level) {
		// Reads the stored JSON for this category and level from WordDao and keeps up to eight
		// random pairs. The table name is plain concatenation, e.g. category 12 and level 3 give
		// table_123.
		new Thread() {
			WordDao dao;

			@Override
			public void run() {
				dao = new WordDao(getContext());
				String result = dao.findJsonResult("table_" + catogary + level);
				System.out.println("\u6ca1\u7f51\u7684\u6570\u636e\u5e93\u7684json\u6570\u636e\uff1a" + result);
				try {
					List<WordBean> list_temp = parseJsonFromLocal(result);
					System.out.println("\u6ca1\u7f51\u7684\u6570\u636e\u5e93\u7684json\u89e3\u6790\u540e\u7684\u96c6\u5408\uff1a" + list_temp);

					// The stored list holds each pair as neighbouring entries, so range counts
					// pairs, e.g. 30 entries give 15. An odd entry left over at the end is never
					// chosen.
					int range = list_temp.size() / 2;
					System.out.println("\u8303\u56f4" + range);
					Random r = new Random();
					LinkedHashSet<Integer> lhs = new LinkedHashSet<Integer>();
					// 添加生成了8个不重复的int型随机数
					while (lhs.size() < Math.min(8, range)) {
						lhs.add(r.nextInt(range));
					}
					System.out.println("\u4e0d\u91cd\u590d\u7684\u516b\u4e2a\u968f\u673a\u6570" + lhs);

					wordList.clear();
					for (int i = 0; i < lhs.size(); i++) {
						// a is a pair number, so its words sit at 2a and 2a+1, e.g. a = 5 picks
						// entries 10 and 11. They are copied side by side, so wordList keeps the
						// same pair layout.
						int a = (int) lhs.toArray()[i];//随机数倍数
						wordList.add(list_temp.get(a * 2));
						wordList.add(list_temp.get(a * 2 + 1));
					}
					System.out.println("\u6570\u636e\u6e90\uff1a" + wordList.toString());
					System.out.println("\u6570\u636e\u6e90\u7684\u957f\u5ea6\uff1a" + wordList.size());

					// Success is reported even when wordList is empty; handler then leaves the
					// board unfilled.
					msg = Message.obtain();
					msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
				} catch (JSONException e) {
					msg = Message.obtain();
					msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
					e.printStackTrace();
				} finally {
					// Posts whichever message the try block or the catch block prepared.
					handler.sendMessage(msg);
				}
			}
		}.start();

	}

	/**
	 * 没网情况，解析json
	 * 
	 * @param result
	 * @return
	 * @throws JSONException
	 */
	private List<WordBean> parseJsonFromLocal(String result)
			throws JSONException {
		// Expects an object with a data array whose items carry word_chname and word_enname, and
		// keeps the array's order. A missing key throws JSONException, which the caller turns into
		// GET_DATA_ALA_ENCAP_UNSUCCESS.
		JSONObject object = new JSONObject(result);
		JSONArray wordArray = object.getJSONArray("data");
		ArrayList<WordBean> list_temp = new ArrayList<WordBean>();
		WordBean word;
		for (int i = 0; i < wordArray.length(); i++) {
			word = new WordBean();
			JSONObject itemObj = wordArray.getJSONObject(i);
			word.setCh_mean(itemObj.getString("word_chname"));
			word.setEn_mean(itemObj.getString("word_enname"));
			list_temp.add(word);
		}
		return list_temp;
	}

	private void runProgressBar() {
		// Starts or resumes the countdown. Callers set flag_pb_thread to true first. The loop ends
		// as soon as it sees false, so a pause clears the flag and a resume calls this method
		// again.
		pb_typicalTime.setMax(maxPro);
		t_pb = new Thread() {
			// The reused runnable reads and writes this field of the first helper thread, and it
			// resets the field from howManySeconds each time it starts.
			int currentPro = (int) (maxPro - howManySeconds);

			@Override
			public void run() {
				// Takes one second off the elapsed count before the time left is worked out. On a
				// fresh start 0 becomes -1, so the loop begins with currentPro = 121, and the
				// first bar value of 121 is held at the maximum of 120.
				howManySeconds--;
				pb_typicalTime.setMax(maxPro);
				if (runable == null) {
					System.out.println("new\u4e86\u65b0\u7684runable\u5bf9\u8c61");
					runable = new Runnable() {

						@Override
						public void run() {
							// Working out the time left from howManySeconds at each start is what
							// lets a resumed run carry on where the stopped one left off.
							currentPro = (int) (maxPro - howManySeconds);
							System.out.println("\u8fdb\u5ea6\u6761\u7ebf\u7a0b\u6267\u884crun\u65b9\u6cd5");
							// Each pass is one second: draw the bar, count currentPro down,
							// publish it, sleep, then add the elapsed second.
							while (flag_pb_thread) {
								pb_typicalTime.setProgress((int) (maxPro - howManySeconds));
								System.out.println(currentPro);
								// When currentPro is already 0, time is up. It is set to -1 so
								// that currentProgressValue reads negative, the loop stops and
								// PB_END is posted. That negative value makes fillData2Left treat
								// an emptied board as lost and makes saveStarNum write nothing.
								if (currentPro > 0) {
									currentPro--;
								} else {
									currentPro = -1;
									flag_pb_thread = false;
									Message msg = Message.obtain();
									msg.what = PB_END;
									handler.sendMessage(msg);
								}
								// Written on the executor thread and read on the main thread by
								// the win check and the star code.
								currentProgressValue = currentPro;
								SystemClock.sleep(1000);
								howManySeconds++;
							}
						}

					};
				}

				// After onDestroy has shut es down, execute would throw
				// RejectedExecutionException, so nothing is submitted then.
				if (!es.isShutdown()) {
					es.execute(runable);
				}

			}
		};
		t_pb.start();

	}

	private List<WordBean> getData(final int cat_id, final int currentLevel) {
		// Cleared on the caller's thread before the fetch starts, so a replay does not add to the
		// previous round's words.
		wordList.clear();
		new Thread() {
			public void run() {
				// A fresh Message has what 0, which equals NETWORK_ERROR, so a reply with any
				// status other than 200 goes straight to finally and is reported as a network
				// error.
				msg = Message.obtain();
				// 创建客户端
				HttpClient client = new DefaultHttpClient();
				try {
					// url地址
					String path = "http://api.wordmatch.example/index.php/admin/word/getwordlist?cat_id="
							+ cat_id + "&word_diff=" + currentLevel;
					// 创建请求对象
					HttpGet request = new HttpGet(path);

					// The HTTP request runs on this new thread and keeps at most 16 entries, one
					// per tile, in server order so that neighbouring entries form pairs. The
					// method returns wordList itself, still empty at that point; the words arrive
					// later through handler.
					HttpResponse response = client.execute(request);

					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient\u8bf7\u6c42\u56de\u6765\u7684\u72b6\u6001\u7801\uff1a" + code);
					if (code == HttpURLConnection.HTTP_OK) {
						// 获取输入流
						InputStream is = response.getEntity().getContent();
						String result = StreamTools.readFromStream(is);
						System.out.println("httpClient\u8bf7\u6c42\u56de\u6765\u7684\u6570\u636e\uff1a" + result);
						JSONObject object = new JSONObject(result);

						JSONArray wordArray = object.getJSONArray("data");

						WordBean word;
						// Stops at tv_words.length, which is 16, so any further entries in the
						// reply are ignored.
						for (int i = 0; i < wordArray.length()
								&& wordList.size() < tv_words.length; i++) {
							word = new WordBean();
							JSONObject itemObj = wordArray.getJSONObject(i);
							word.setCh_mean(itemObj.getString("word_chname"));
							word.setEn_mean(itemObj.getString("word_enname"));
							wordList.add(word);
						}

						// An empty data array is reported as a failure, not a success.
						if ((wordList != null) & (wordList.size() > 0)) {

							msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
						} else {
							msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
						}

					}
				} catch (MalformedURLException e) {
					// URL错误
					e.printStackTrace();
					msg.what = URL_ERROR;
				} catch (IOException e) {
					// 网络错误
					e.printStackTrace();
					msg.what = NETWORK_ERROR;
				} catch (JSONException e) {
					// json数据解析失败
					e.printStackTrace();
					msg.what = JSON_ERROR;
				} finally {
					// Exactly one message is sent per fetch, whatever happened, and the client's
					// connections are then released.
					handler.sendMessage(msg);// 发送消息
					client.getConnectionManager().shutdown();
				}
			};
		}.start();
		return wordList;
	}

	private void initView() {
		// Looks up the views that the annotations do not inject and registers this activity as the
		// listener for the tiles, buttons and icons.
		my_dialog_view = (MyDialogView) findViewById(R.id.my_dialog_view);
		tv_vic_back = (TextView) findViewById(R.id.tv_vic_back);
		tv_vic_play_again = (TextView) findViewById(R.id.tv_vic_play_again);
		tv_vic_next = (TextView) findViewById(R.id.tv_vic_next);
		tv_failed_level = (TextView) findViewById(R.id.tv_failed_level);

		my_dialog_view2 = (MyDialogView) findViewById(R.id.my_dialog_view2);
		tv_failed_back = (TextView) findViewById(R.id.tv_failed_back);
		tv_failed_play_again = (TextView) findViewById(R.id.tv_failed_play_again);

		tv_pause_back = (TextView) findViewById(R.id.tv_pause_back);
		tv_pause_play_again = (TextView) findViewById(R.id.tv_pause_play_again);
		tv_pause_goon = (TextView) findViewById(R.id.tv_pause_goon);

		tv_clue_cancel = (TextView) findViewById(R.id.tv_clue_cancle);
		tv_clue_goon = (TextView) findViewById(R.id.tv_clue_goon);

		f2 = (LinearLayout) findViewById(R.id.f2);
		f2.setClickable(true);

		tv_showLevelTitle = (TextView) findViewById(R.id.tv_showLevelTitle);
		tv_instanceScore = (TextView) findViewById(R.id.tv_instanceScore);
		tv_maxScore = (TextView) findViewById(R.id.tv_maxScore);

		iv_clue_gameCenter = (ImageView) findViewById(R.id.iv_clue_gameCenter);
		iv_pause_gameCenter = (ImageView) findViewById(R.id.iv_pause_gameCenter);

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);

		pb_typicalTime = (ProgressBar) findViewById(R.id.pb_typicalTime);

		// Each tile id is looked up by name, tv_word0 to tv_word15, in the app's package, so the
		// layout has to define all sixteen names for id_words and tv_words to be filled.
		for (int i = 0; i < id_words.length; i++) {
			id_words[i] = getResources().getIdentifier("tv_word" + i, "id",
					"com.rd.matchworld");
			tv_words[i] = (TextView) findView(id_words[i]);
			tv_words[i].setOnClickListener(this);
			tv_words[i].setOnLongClickListener(this);
		}
		btn_bg_music.setOnClickListener(this);
		btn_sound_control.setOnClickListener(this);
		iv_clue_gameCenter.setOnClickListener(this);
		iv_pause_gameCenter.setOnClickListener(this);

		tv_ch1 = (WordView) findView(R.id.ch_1);
		tv_ch2 = (WordView) findView(R.id.ch_2);
		match_en1 = (MyMatchView) findViewById(R.id.english_1);
		match_en2 = (MyMatchView) findViewById(R.id.english_2);
		tv_equal = (TextView) findViewById(R.id.tv_equal);

		iv_arrow.setImageResource(R.drawable.arrow_up_down);

	}

	/**
	 * 填充数据到gridview
	 */
	private void fillData2GridView() {
		// The first pass hides all sixteen tiles. The second pass shows and labels only the first
		// wordList_gv.size() of them, so with 12 words tiles 12 to 15 stay hidden. viewCache is
		// borrowed for each pass and left empty at the end, because match uses it to collect the
		// tiles of the pair in progress.
		viewCache.clear();
		for (int i = 0; i < id_words.length; i++) {
			viewCache.add(tv_words[i]);// 存储查找到的tv
			viewCache.get(i).setVisibility(View.INVISIBLE);// 填充数据之前，把他们都隐藏起来
		}
		viewCache.clear();
		for (int i = 0; i < wordList_gv.size(); i++) {
			viewCache.add(tv_words[i]);
			viewCache.get(i).setVisibility(View.VISIBLE);
			// Resets tiles that the previous round left showing the pressed background.
			tv_words[i].setBackgroundResource(R.drawable.word_bg);
			tv_words[i].setText(wordList_gv.get(i).getEn_mean());
		}
		viewCache.clear();
	}

	/**
	 * 填充数据到左侧两个textview，当wordList的长度为2时，索引为0和1
	 */
	private void fillData2Left() {
		// Clearing both match slots is what lets match start checking the next pair, which is
		// picked below.
		list_left.clear();
		match_en1.setText("");
		match_en2.setText("");
		// For each even size n from 2 to 16, one of n/2 pairs is drawn and index_i is set to twice
		// the draw, e.g. size 10 with draw 3 gives index_i 6 and index_j 7. A size not listed
		// leaves the previous indices in place.
		switch (wordList.size()) {
		case 16:
			int ran_16 = r.nextInt(8);
			// 上一组配对完毕后，从gridview上剩余的单词中随机抽取一组（2个）
			switch (ran_16) {
			case 0:
				index_i = 0;
				index_j = index_i + 1;
				break;
			case 1:
				index_i = 2;
				index_j = index_i + 1;
				break;
			case 2:
				index_i = 4;
				index_j = index_i + 1;
				break;
			case 3:
				index_i = 6;
				index_j = index_i + 1;
				break;
			case 4:
				index_i = 8;
				index_j = index_i + 1;
				break;
			case 5:
				index_i = 10;
				index_j = index_i + 1;
				break;
			case 6:
				index_i = 12;
				index_j = index_i + 1;
				break;
			case 7:
				index_i = 14;
				index_j = index_i + 1;
				break;
			default:
				break;
			}
			break;
		case 14:
			int ran_14 = r.nextInt(7);
			switch (ran_14) {
			case 0:
				index_i = 0;
				index_j = index_i + 1;
				break;
			case 1:
				index_i = 2;
				index_j = index_i + 1;
				break;
			case 2:
				index_i = 4;
				index_j = index_i + 1;
				break;
			case 3:
				index_i = 6;
				index_j = index_i + 1;
				break;
			case 4:
				index_i = 8;
				index_j = index_i + 1;
				break;
			case 5:
				index_i = 10;
				index_j = index_i + 1;
				break;
			case 6:
				index_i = 12;
				index_j = index_i + 1;
				break;
			default:
				break;
			}
			break;
		case 12:
			int ran_12 = r.nextInt(6);
			// 上一组配对完毕后，从gridview上剩余的单词中随机抽取一组（2个）
			switch (ran_12) {
			case 0:
				index_i = 0;
				index_j = index_i + 1;
				break;
			case 1:
				index_i = 2;
				index_j = index_i + 1;
				break;
			case 2:
				index_i = 4;
				index_j = index_i + 1;
				break;
			case 3:
				index_i = 6;
				index_j = index_i + 1;
				break;
			case 4:
				index_i = 8;
				index_j = index_i + 1;
				break;
			case 5:
				index_i = 10;
				index_j = index_i + 1;
				break;
			default:
				break;
			}
			break;
		case 10:
			int ran_10 = r.nextInt(5);
			switch (ran_10) {
			case 0:
				index_i = 0;
				index_j = index_i + 1;
				break;
			case 1:
				index_i = 2;
				index_j = index_i + 1;
				break;
			case 2:
				index_i = 4;
				index_j = index_i + 1;
				break;
			case 3:
				index_i = 6;
				index_j = index_i + 1;
				break;
			case 4:
				index_i = 8;
				index_j = index_i + 1;
				break;
			default:
				break;
			}
			break;
		case 8:
			int ran_8 = r.nextInt(4);
			// 上一组配对完毕后，从gridview上剩余的单词中随机抽取一组（2个）
			switch (ran_8) {
			case 0:
				index_i = 0;
				index_j = index_i + 1;
				break;
			case 1:
				index_i = 2;
				index_j = index_i + 1;
				break;
			case 2:
				index_i = 4;
				index_j = index_i + 1;
				break;
			case 3:
				index_i = 6;
				index_j = index_i + 1;
				break;
			default:
				break;
			}
			break;
		case 6:
			int ran_6 = r.nextInt(3);
			// 上一组配对完毕后，从gridview上剩余的单词中随机抽取一组（2个）
			switch (ran_6) {
			case 0:
				index_i = 0;
				index_j = index_i + 1;
				break;
			case 1:
				index_i = 2;
				index_j = index_i + 1;
				break;
			case 2:
				index_i = 4;
				index_j = index_i + 1;
				break;
			default:
				break;
			}
			break;
		case 4:
			int ran_4 = r.nextInt(2);
			// 上一组配对完毕后，从gridview上剩余的单词中随机抽取一组（2个）
			switch (ran_4) {
			case 0:
				index_i = 0;
				index_j = index_i + 1;
				break;
			case 1:
				index_i = 2;
				index_j = index_i + 1;
				break;
			default:
				break;
			}
			break;
		case 2:
			index_i = 0;
			index_j = index_i + 1;
			break;
		// No words are left. The round is won only if the countdown had not yet run out
		// (currentProgressValue not negative); the clock is then stopped, the best score and stars
		// are saved, and the level is marked as won.
		case 0:
			index_i = 0;
			index_j = 0;
			System.out.println("\u5355\u8bcd\u6d88\u5b8c\u4e86");
			if (currentProgressValue >= 0) {
				flag_pb_thread = false;
				saveMaxScore();
				saveStarNum();
				showVictoryDialog();
				flag_isVictory = true;
				// 设置布尔值为true
				editor.putBoolean("same_flag_isVictory_" + currentLevel, true)
						.commit();
			} else {
				showFailedDialog();
			}
			break;
		default:
			break;
		}
		System.out.println("\u5f53\u6d88\u5b8c\u540e\u7684lhs\u4e2d\u7684\u4e09\u4e2a\u7d22\u5f15\u503c\uff1a" + index_i + ":" + index_j + ":"
				+ index_k);
		// Both indices are 0 only in the empty case, since every other case sets index_j to
		// index_i + 1; the left labels are then blanked.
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

	private void showFailedDialog() {
		// Shows the failure panel with this round's score and the best score, and wires its
		// buttons each time it opens. Back saves score and stars before closing; play again
		// reloads words for the same level.
		failSoundPlay();
		System.out.println("\u5f39\u51fa\u5931\u8d25\u5bf9\u8bdd\u6846");
		f_failed.setVisibility(View.VISIBLE);
		f_failed.setClickable(true);

		window_fail_instance_score.setText("\u5f53\u524d\u79ef\u5206\uff1a" + instanceScore);
		window_fail_max_score.setText("\u6700\u5927\u79ef\u5206\uff1a" + maxScore);

		tv_failed_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_failed.setVisibility(View.GONE);
				saveMaxScore();
				saveStarNum();
				myFinish();
			}
		});

		tv_failed_play_again.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_failed.setVisibility(View.GONE);
				playAgain();
			}
		});

	}

	/**
	 * 弹出胜利对话框
	 */
	private void showVictoryDialog() {
		// Stars are set from currentProgressValue before the panel's buttons are wired. The back
		// and next buttons save score and stars first and then act after 100 ms.
		successSoundPlay();
		f_victory.setVisibility(View.VISIBLE);
		f_victory.setClickable(true);
		setStarNum();
		window_success_instance_score.setText("\u5f53\u524d\u79ef\u5206\uff1a" + instanceScore);
		window_success_max_score.setText("\u6700\u5927\u79ef\u5206\uff1a" + maxScore);
		tv_vic_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				saveMaxScore();
				saveStarNum();
				f_victory.setVisibility(View.GONE);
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
						currentLevel++;
						// Past level 16 there is no successor. The screen closes after the
						// toast has had 3 seconds.
						if (currentLevel > 16) {
							showToast("\u6ca1\u6709\u4e0b\u4e00\u5173\u5566");
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									myFinish();
								}
							}, 3000);
						} else {
							// The next level uses a new instance of this class, whose onCreate
							// reads the level extra. The current screen is finished, so the two do
							// not stay stacked.
							Intent intent_bt_next = new Intent();
							intent_bt_next
									.setClass(GameCenterSameActivity.this,
											GameCenterSameActivity.class);
							intent_bt_next.putExtra("level", currentLevel);
							startActivity(intent_bt_next);
							System.out.println("\u8fdb\u5165\u4e0b\u4e00\u5173:" + currentLevel);
							finish();
							overridePendingTransition(R.anim.tran_in,
									R.anim.tran_out);
						}
					}
				}, 100);
			}
		});
	}

	private void setStarNum() {
		// Stars by seconds left: 80 to 119 shows three, 60 to 79 shows two, and every other value
		// shows one, including 120 and negative values.
		if (currentProgressValue >= 80 && currentProgressValue < 120) {// 119秒--80秒
																		// 3颗星星
			start1.setVisibility(View.VISIBLE);
			start2.setVisibility(View.VISIBLE);
			start3.setVisibility(View.VISIBLE);
		} else if (currentProgressValue >= 60 && currentProgressValue < 80) {// 79秒---
																				// 60秒
			// 2颗星星
			start1.setVisibility(View.VISIBLE);
			start2.setVisibility(View.VISIBLE);
			start3.setVisibility(View.INVISIBLE);

		} else {
			// 其余情况1颗星星
			start1.setVisibility(View.VISIBLE);
			start2.setVisibility(View.INVISIBLE);
			start3.setVisibility(View.INVISIBLE);
		}
	}

	protected void saveStarNum() {
		// Reads the stored count so that the two- and one-star cases never lower a better earlier
		// result, e.g. a stored 3 stays 3 when this round earns 2. The three-star case writes 3
		// directly, and a negative currentProgressValue writes nothing.
		int best = sp.getInt("same_starNum_" + currentLevel, 0);
		if (currentProgressValue >= 80 && currentProgressValue < 120) {// 119秒--80秒
			// 3颗星星
			editor.putInt("same_starNum_" + currentLevel, 3).commit();
		} else if (currentProgressValue >= 60 && currentProgressValue < 80) {// 79秒---
			// 60秒
			// 2颗星星
			editor.putInt("same_starNum_" + currentLevel, Math.max(2, best)).commit();
		} else if (currentProgressValue >= 0) {
			// 其余情况1颗星星
			editor.putInt("same_starNum_" + currentLevel, Math.max(1, best)).commit();
		}
	}

	protected void saveMaxScore() {
		// Keeps the higher of this round's score and the stored best and writes it back, so saving
		// a lower score leaves the stored value as it was.
		maxScore = instanceScore > maxScore ? instanceScore : maxScore;
		editor.putInt("same_maxScore_" + currentLevel, maxScore).commit();
		System.out.println(currentLevel + "\u5173\u6700\u5927\u5206\u6570\uff1a" + maxScore);
	}

	protected void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 公共点击事件处理
	 */
	@Override
	public void onClick(View v) {
		// Fixed controls are matched by id. Any other view is looked up among the sixteen tile ids
		// and passed to match.
		switch (v.getId()) {
		case R.id.iv_back:
			myFinish();
			break;

		case R.id.iv_clue_gameCenter:
			commonSoundPlay(); 
			// A hint needs a score above zero, tested by comparing the score label with the text
			// it shows for a score of 0, and no more than five hints are allowed per round.
			if (tv_instanceScore.getText().toString().trim().equals("\u5f97\u5206\uff1a0")) {
				showToastShort("\u60a8\u7684\u5f97\u5206\u4e3a0,\u65e0\u6cd5\u63d0\u793a");
			} else if (clue_times >= 5) {
				showToast("\u672c\u6b21\u63d0\u793a\u673a\u4f1a\u8d85\u8fc75\u6b21\u5566");
			} else {
				showClueDailog();
			}
			break;

		case R.id.iv_pause_gameCenter:
			commonSoundPlay(); 
			// Clearing the flag ends the countdown loop after its current second; resuming goes
			// through runProgressBar.
			flag_pb_thread = false;
			showPauseDailog();
			break;

		case R.id.btn_bg_music:
			setBgMusic(btn_bg_music);
			break;

		case R.id.btn_sound_control:
			setSound(btn_sound_control);
			break;

		default:
			// 单词tv点击事件，传入match方法比对
			for (int i = 0; i < id_words.length; i++) {
				if (v.getId() == id_words[i]) {
					match(tv_words[i]);
				}
			}
			break;
		}
	}

	/**
	 * 点击提示按钮,弹出提示对话框
	 */
	private void showClueDailog() {
		// The countdown stops while the hint panel is open; cancel and the delayed close after a
		// hint both restart it with runProgressBar.
		flag_pb_thread = false;
		f_clue.setVisibility(View.VISIBLE);
		f_clue.setClickable(true);

		tv_show_answer.setBackgroundResource(R.drawable.bg_hint);
		tv_show_answer.setText("");
		tv_clue_cancel.setVisibility(View.VISIBLE);
		tv_clue_goon.setVisibility(View.VISIBLE);

		tv_clue_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_clue.setVisibility(View.GONE);
				flag_pb_thread = true;
				runProgressBar();
			}
		});

		tv_clue_goon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				tv_show_answer.setBackgroundResource(R.drawable.bg_clue_null);
				tv_clue_cancel.setVisibility(View.GONE);
				tv_clue_goon.setVisibility(View.GONE);

				// index_i > size - 2 means the pair would run past the end of the list; an empty
				// list gives 0 > -2, so no hint is shown.
				if (wordList == null || wordList.size() == 0
						|| index_i > wordList.size() - 2) {

					Toast.makeText(getContext(), "\u6682\u65e0\u76f8\u5173\u63d0\u793a", Toast.LENGTH_LONG)
							.show();
				} else {
					String str1 = wordList.get(index_i).getCh_mean() + ":"
							+ wordList.get(index_i).getEn_mean();
					String str2 = wordList.get(index_j).getCh_mean() + ":"
							+ wordList.get(index_j).getEn_mean();

					String str = str1 + "\n" + str2;
					if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
						tv_show_answer.setText(str);
						clue_times++;// 提示过一次之后就加一
						tv_search_count.setText((5 - clue_times) + "");
						// After 1.5 seconds the panel closes, the clock resumes and 10 points are
						// taken off, with a floor of 0; e.g. a score of 20 becomes 10 and a score
						// of 5 becomes 0.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								f_clue.setVisibility(View.GONE);
								flag_pb_thread = true;
								runProgressBar();
								instanceScore -= 10;// 提示后扣10分
								if (instanceScore >= 0) {
									tv_instanceScore.setText("\u5f97\u5206\uff1a"
											+ instanceScore);
								} else {
									instanceScore = 0;
									tv_instanceScore.setText("\u5f97\u5206\uff1a"
											+ instanceScore);
								}

							}
						}, 1500);
					}
				}
			}
		});
	}

	/**
	 * 暂停功能
	 */
	private void showPauseDailog() {
		// Callers clear flag_pb_thread first. Back saves only the best score, not the stars,
		// before closing; go on restarts the clock only while words remain.
		f_pause.setVisibility(View.VISIBLE);
		f_pause.setClickable(true);

		tv_pause_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);
				saveMaxScore();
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
				if (wordList != null && wordList.size() > 0) {
					flag_pb_thread = true;
					runProgressBar();
				}

			}
		});

	}

	/**
	 * 用左侧待消除的两个单词依次比对点击的gridview上的tv
	 * 
	 * @param view
	 *            要跟左侧单词比对的gridview上的tv
	 */
	private void match(TextView view) {
		// Two-step check of a tapped tile: while both slots are empty it must equal the pair's
		// first word, and while only the second slot is empty it must equal the second word. The
		// comparison ignores case and surrounding spaces, so any tile with the same English text
		// counts. While both slots are filled, during the one-second clear, taps do nothing.
		if (wordList != null && wordList.size() > 0) {
			if (iaAllEmp()) {// 左侧两个都为空，比对第一个单词
				String firstWordEnMean = wordList.get(index_i).getEn_mean();
				String firstWordChMean = wordList.get(index_i).getCh_mean();
				if (firstWordEnMean
						.equalsIgnoreCase(view.getText().toString().trim())) {
					// A correct tap resets the miss counter, so misses are counted for each word
					// being sought.
					wrong_count = 0;
					match_en1.setText(firstWordEnMean);

					rightSoundPlay();

					viewCache.add(view);
					view.setBackgroundResource(R.drawable.word_bg_pressed);
				} else {
					wrong_count++;
					// Only the third miss stores the word in the wrong-word store, so it is stored
					// once however many misses follow.
					if (wrong_count == 3) {
						mWrongWordDao.add(firstWordEnMean, firstWordChMean);
					}
					showWrongHint(wrong_count);
					errorSoundPlay();
				}

			} else if (isSecEmp()) {// 第一个已匹配、第二个为空，比对第二个单词
				String secondWordEnMean = wordList.get(index_j).getEn_mean();
				String secondWordChMean = wordList.get(index_j).getCh_mean();
				if (secondWordEnMean
						.equalsIgnoreCase(view.getText().toString().trim())) {
					wrong_count = 0;
					match_en2.setText(secondWordEnMean);
					viewCache.add(view);
					view.setBackgroundResource(R.drawable.word_bg_pressed);

					System.out.println("\u4e00\u7ec4\u4e09\u4e2a\u5355\u8bcd\u5339\u914d\u5b8c\u6210\uff0c\u6d88\u9664\u5355\u8bcd");
					System.out.println("\u7f13\u5b58\u7684\u4e00\u7ec4\u5355\u8bcd" + viewCache.toString());
					int[] arr = { index_i, index_j };
					ArrayTools.selectSort(arr);
					System.out.println("\u6570\u7ec4\u6700\u5927\u503c\uff1a" + arr[1]);
					System.out.println("\u6570\u7ec4\u6700\u5c0f\u503c\uff1a" + arr[0]);
					// The larger index is removed first so that the smaller one still points at
					// its word. With pair 4 and 5, removing 4 first would shift its partner to 4,
					// and remove(5) would then take a word from the next pair. After both removals
					// the remaining words still sit in neighbouring pairs at even positions.
					wordList.remove(arr[1]);
					wordList.remove(arr[0]);
					System.out.println("\u5355\u8bcd\u5217\u8868\u7684\u73b0\u6709\u957f\u5ea6\uff1a"+wordList.size());
					System.out.println("\u5355\u8bcd\u5217\u8868\u7684\u73b0\u6709\u987a\u5e8f\uff1a"+wordList.toString());
					String str = tv_ch1.getText().toString().trim() + "\u52a0\u4e0a"
							+ tv_ch2.getText().toString().trim();
					// 消除一组以后,得分增加
					instanceScore += 20;
					tv_instanceScore.setText("\u5f97\u5206\uff1a" + instanceScore);
					trans(tv_ch1, tv_ch2, match_en1, match_en2);
					clearSoundPlay();
					// After one second the two matched tiles are blanked and hidden and a new pair
					// is chosen; fillData2Left also ends the round when the list is now empty.
					handler.postDelayed(new Runnable() {//处理消除动画，模拟线程睡眠

						@Override
						public void run() {
							hideWord(viewCache);
							viewCache.clear();
							System.out.println("\u5b89\u5353\u81ea\u5e26\u7684\u5ef6\u65f6\u52a0\u8f7d");
							fillData2Left();
						}
					}, 1000);

				} else {
					wrong_count++;
					if (wrong_count == 3) {
						mWrongWordDao.add(secondWordEnMean, secondWordChMean);
					}
					showWrongHint(wrong_count);
					errorSoundPlay();
				}
			}

		}
	}
	private void trans(View v1, View v2, View v3, View v4) {
		// The same loaded animation plays on the two labels and the two match slots.
		Animation ta = AnimationUtils.loadAnimation(this, R.anim.shake1);
		System.out.println("\u52a8\u753b\u6267\u884c");
		v1.startAnimation(ta);
		v2.startAnimation(ta);
		v3.startAnimation(ta);
		v4.startAnimation(ta);
	}
	/**
	 * 隐藏一组单词
	 */
	private void hideWord(ArrayList<TextView> list) {
		for (TextView tv : list) {
			tv.setText("");
			tv.setVisibility(View.INVISIBLE);
		}
	}

	public void playAgain() {
		// Resets the round's counters, the hint allowance, the match slots and the shuffle state,
		// shows the loading overlay, and reloads words for the same level. The board and the
		// countdown restart only when handler receives the new words.
		wrong_count = 0;
		f2.setVisibility(View.VISIBLE);
		clue_times = 0;
		tv_search_count.setText((5 - clue_times) + "");// 新的一局的话，需要把5次提示机会再给予玩家
		flag_pb_thread = true;
		// The next runProgressBar call takes this to -1, which gives a full countdown.
		howManySeconds = 0;
		match_en1.setText("");
		match_en2.setText("");
		// lhs_gv has to be cleared because handler only adds indices until the set reaches the new
		// word count, so old entries would be used again.
		if (lhs_gv != null) {
			
			lhs_gv.clear();
		}
		if (wordList_gv != null) {

			wordList_gv.clear();

		}
		instanceScore = 0;
		tv_instanceScore.setText("\u5f97\u5206\uff1a" + instanceScore);
		System.out.println("\u91cd\u73a9\uff0c\u91cd\u65b0\u52a0\u8f7d\u6570\u636e");
		getDataAndFillData();
	}

	public boolean iaAllEmp() {
		// True while neither word of the current pair has been matched.
		return TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim());
	}

	public boolean isSecEmp() {
		// True after the first word has been matched and before the second.
		return !TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim());
	}
	@Override
	protected void onStart() {
		System.out.println("onStart\u65b9\u6cd5\u6267\u884c\u4e86");
		super.onStart();
	}

	@Override
	protected void onRestart() {
		System.out.println("onRestart\u65b9\u6cd5\u6267\u884c\u4e86");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		System.out.println("onResume\u65b9\u6cd5\u6267\u884c\u4e86");
		// Restarts the countdown only when onPause recorded a non-back exit and isPanelShown
		// returns false.
		if (sp.getBoolean("isHomePressed", false) && !isPanelShown()) {
			flag_pb_thread = true;
			runProgressBar();
			System.out.println("onResume\u4f7f\u5f97\u8fdb\u5ea6\u6761\u6267\u884c");
		}
		// Reset so that the next onPause counts as a non-back exit again.
		isBackPressed = false;
		bgMusicResume(btn_bg_music);
		soundResume(btn_sound_control);
		
		super.onResume();
		MobclickAgent.onResume(this);
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		System.out.println("onSaveInstanceState\u65b9\u6cd5\u6267\u884c\u4e86");
		
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onPause() {
		System.out.println("onPause\u65b9\u6cd5\u6267\u884c\u4e86");

		// Every pause stops the countdown loop; onResume decides whether to restart it.
		flag_pb_thread = false;
		if (!isBackPressed) {
			System.out.println("\u6355\u83b7\u5230home\u952e");
			// Stored in preferences so that onResume knows to restart the clock.
			editor.putBoolean("isHomePressed", true).commit();
		}
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onStop() {
		System.out.println("onStop\u65b9\u6cd5\u6267\u884c\u4e86");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		System.out.println("onDestroy\u65b9\u6cd5\u6267\u884c\u4e86");
		flag_pb_thread = false;
		// Once es is shut down, runProgressBar no longer submits; the running loop ends through
		// the flag cleared above.
		es.shutdown();
		editor.putBoolean("isHomePressed", false).commit();// 销毁之后变为false
		super.onDestroy();
	}

	public Context getContext() {
		return this;
	}

	/**
	 * 优雅地finish自己
	 */
	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

	public void clearAnim() {
		for (int i = 0; i < id_words.length; i++) {
			tv_words[i].clearAnimation();
		}
	}

	/**
	 * 公共后退事件处理
	 */
	@Override
	public void onBackPressed() {
		flag_pb_thread = false;// 挂起之前进度条停止工作
		isBackPressed = true;// 后退键被按下
		myFinish();
	}

	/**
	 * 公共的长按事件处理，用于朗读一个单词
	 */
	@Override
	public boolean onLongClick(View v) {
		// Finds the pressed tile and passes its text to WordPlayer. Returning true consumes the
		// long press, so the tile's click, and with it match, does not fire as well.
		for (int i = 0; i < id_words.length; i++) {
			if (v.getId() == id_words[i]) {
				// 获取tv内容
				String word = tv_words[i].getText().toString().trim();
				// 去网络查询单词的声音资源并播放
				mWordPlayer.playWordFromNet(word);
			}
		}
		return true;
	}
}
