/*
 * Runs one level of a word-matching game: it loads word pairs from a web service, or from JSON
 * cached in a local table when there is no network, then shows the English words shuffled across a
 * sixteen-cell grid while two Chinese meanings wait on the left. Loading runs on a background
 * thread that reports through the handler. On success the handler shuffles the words, fills both
 * sides and starts the countdown. Each tap goes through match, which expects the English for the
 * first meaning and then for the second. A finished pair is removed from wordList and scores 20
 * points; after one second fillData2Left picks the next pair or ends the level. The countdown runs
 * on a single-thread executor and is stopped and resumed through the shared flag_pb_thread, while
 * best score and stars per level are kept in the config preferences.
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
 * Activity that handles its own view clicks and long clicks; fields marked ViewInject come from
 * the annotated layout, and initView looks up the rest.
 */
@ContentView(R.layout.activity_gamecenter_gene_1)
public class GameCenterReverseActivity extends BaseActivity implements
		OnClickListener, OnLongClickListener {
	/**
	 * Codes the loader threads and the countdown send to the handler; NETWORK_ERROR is 0, which is
	 * also the what of a freshly obtained Message.
	 */
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 3;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 4;
	protected static final int JSON_ERROR = 2;
	protected static final int NETWORK_ERROR = 0;
	protected static final int PB_END = 5;
	protected static final int URL_ERROR = 1;
	private ImageView iv_back;
	@ViewInject(R.id.btn_bg_music)
	private Button btn_bg_music;// 背景音乐
	private SharedPreferences sp;
	private boolean isGameMusicOpen;
	private MediaPlayer player_game;
	private Intent intent_bgMusic;
	@ViewInject(R.id.btn_sound_control)
	private Button btn_sound_control;// 声音控制
	private ExecutorService es;
	private Random r;
	private int r_row;
	private int currentLevel;
	private long exitTime;
	private LinearLayout f2;
	private ImageView iv_clue_gameCenter;
	private ImageView iv_pause_gameCenter;
	private TextView tv_showLevelTitle;// 自定义头布局
	private TextView tv_instanceScore;
	private TextView tv_maxScore;
	/**
	 * Points in the current round: plus 20 per cleared pair, minus 10 per clue with a floor of 0,
	 * and reset to 0 by playAgain.
	 */
	private int instanceScore;
	/**
	 * Best score for this level, read from reverse_maxScore_<level> and raised by saveMaxScore.
	 */
	private int maxScore;
	@ViewInject(R.id.iv_arrow)
	private ImageView iv_arrow;
	// 存储英文单词文本
	private TextView tv_word0, tv_word1, tv_word2, tv_word3, tv_word4,
			tv_word5, tv_word6, tv_word7, tv_word8, tv_word9, tv_word10,
			tv_word11, tv_word12, tv_word13, tv_word14, tv_word15;
	// 英文放在界面显示的数组
	private int[] id_words = new int[16];
	/**
	 * Built while every tv_wordN field is still null, so the array starts as sixteen nulls;
	 * initView fills each slot, and the tv_word0..tv_word15 fields themselves stay null.
	 */
	private TextView[] tv_words = { tv_word0, tv_word1, tv_word2, tv_word3, tv_word4,
			tv_word5, tv_word6, tv_word7, tv_word8, tv_word9, tv_word10,
			tv_word11, tv_word12, tv_word13, tv_word14, tv_word15 };
	/**
	 * Shows remaining time: its max is maxPro and its progress is maxPro minus howManySeconds.
	 */
	private ProgressBar pb_typicalTime;
	// 中文消失的动画
	private Animation shake;
	private WordView tv_ch1, tv_ch2;
	private MyMatchView match_en1, match_en2;
	private TextView tv_equal;
	/**
	 * Short-lived thread whose only job is to hand runable to es.
	 */
	private Thread t_pb;
	/**
	 * Keeps the countdown loop running; pause, clue, back, onPause, onDestroy, a win and a timeout
	 * clear it. It is set again before runProgressBar restarts the loop, and the loop only sees a
	 * change on its next pass, up to a second later.
	 */
	private boolean flag_pb_thread = true;
	/**
	 * Countdown body, created once and reused by every later runProgressBar call.
	 */
	private Runnable runable;
	/**
	 * Elapsed seconds of the round; rises by one per loop pass and is reset to 0 by playAgain.
	 */
	protected int howManySeconds;
	/**
	 * Round length in seconds, set to 120 in onCreate.
	 */
	int maxPro;
	private boolean flag_isVictory = false;
	private SharedPreferences.Editor editor;
	@ViewInject(R.id.start1)
	private ImageView start1;
	@ViewInject(R.id.start2)
	private ImageView start2;
	@ViewInject(R.id.start3)
	private ImageView start3;
	// 游戏通关对话框
	private MyDialogView my_dialog_view;
	private TextView tv_vic_back;
	private TextView tv_vic_play_again;
	private TextView tv_vic_next;
	private TextView tv_failed_level;
	private TextView tv_failed_back;
	// 游戏失败对话框
	private MyDialogView my_dialog_view2;
	private TextView tv_failed_play_again;
	// 暂停、提示、失败、通关的弹出布局
	@ViewInject(R.id.f_pause)
	private RelativeLayout f_pause;
	@ViewInject(R.id.f_clue)
	private RelativeLayout f_clue;
	@ViewInject(R.id.f_failed)
	private RelativeLayout f_failed;
	@ViewInject(R.id.f_victory)
	private RelativeLayout f_victory;

	private TextView tv_pause_back;
	private TextView tv_pause_play_again;
	private TextView tv_pause_goon;

	private ArrayList<?> list_left;
	private TextView tv_plus;
	/**
	 * Words still to match, stored as consecutive pairs where entries 2k and 2k+1 form one pair;
	 * filled by the loader threads and shrunk by two per match.
	 */
	private ArrayList<WordBean> wordList = new ArrayList<>();
	/**
	 * Random order of indices into wordList: the LinkedHashSet keeps insertion order for the
	 * shuffle and rejects repeated indices.
	 */
	private LinkedHashSet<Integer> lhs_gv;
	/**
	 * The same WordBean objects as wordList in shuffled order, shown in the grid so a cell's
	 * position does not reveal its pair.
	 */
	private ArrayList<WordBean> wordList_gv;
	// 线程通信
	Handler handler = new Handler() {
		// Runs on the thread that created the handler, here the main thread, so it may touch
		// views; each error code shows a toast and closes the activity five seconds later.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NETWORK_ERROR:
				showToast("网络错误，请稍后后再试");
				handler.postDelayed(new Runnable() {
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
				showToast("数据解析错误");
				handler.postDelayed(new Runnable() {
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case GET_DATA_ALA_ENCAP_SUCCESS:
				// 界面的右半部分
				if (wordList_gv == null) {
					wordList_gv = new ArrayList<WordBean>();
				}
				// Draws random indices until every position of wordList is present once; for
				// example, 6 words may end as 3,0,5,1,4,2. playAgain empties lhs_gv, so a replay
				// gets a new shuffle.
				while (lhs_gv.size() < wordList.size()) {
					lhs_gv.add(r.nextInt(wordList.size()));
				}

				wordList_gv.clear();
				// The element at position i of lhs_gv is the wordList index shown in grid cell i.
				for (int i = 0; i < lhs_gv.size(); i++) {
					wordList_gv.add(wordList.get((int) lhs_gv.toArray()[i]));
				}
				System.out.println("复制的wordList_gv" + wordList_gv);
				// With an empty wordList nothing is filled, f2 keeps its current visibility and
				// the countdown does not start.
				if (wordList != null && wordList.size() != 0
						&& wordList_gv != null && wordList_gv.size() != 0) {
					fillData2GridView();
					fillData2Left();
					System.out.println("	//数据填充完毕，进度条开始工作+++++++++++++++++");
					// f2 is hidden only after both sides are filled, and the countdown starts
					// right after.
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
			// Sent by the countdown when time runs out.
			case PB_END:
				showFailedDialog();
				break;

			default:
				break;
			}
		};
	};

	/**
	 * Sets up shared state before loading: the countdown executor, preferences, score, and the
	 * isHomePressed flag. The flag is cleared so a stale value cannot restart the timer in
	 * onResume. initView must run before the score and title texts are set. lhs_gv, viewCache and
	 * r must exist before getDataAndFillData, because the handler uses them once data arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("onCreate方法执行了");
		es = Executors.newSingleThreadExecutor();
		shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
		intent_bgMusic = new Intent(getContext(), BgMusicService.class);
		sp = getSharedPreferences("config", MODE_PRIVATE);
		editor = sp.edit();
		instanceScore = 0;
		howManySeconds = 0;

		maxPro = 120;
		editor.putBoolean("isHomePressed", false).commit();
		initView();
		tv_instanceScore.setText("得分：" + instanceScore);
		// 接收传过来的关卡
		currentLevel = getIntent().getIntExtra("level", 1);
		tv_showLevelTitle.setText("第" + currentLevel + "关");
		// 存放最大积分
		maxScore = sp.getInt("reverse_maxScore_" + currentLevel, 0);
		lhs_gv = new LinkedHashSet<Integer>();
		list_left = new ArrayList<>();
		viewCache = new ArrayList<>();
		r = new Random();
		flag_pb_thread = true;
		getDataAndFillData();
		voice = (ImageView) findView(R.id.voice);
		mWordPlayer = new WordPlayer(voice, this);
	}

	private WordPlayer mWordPlayer;// 播放器
	private ImageView voice;

	private ArrayList<TextView> viewCache;

	private int currentProgressValue;

	private Message msg;

	/**
	 * Picks the source: the web service when NetUtil reports a connection, otherwise the cached
	 * table table_<category><level>; both paths use category 11 and report through the handler.
	 */
	private void getDataAndFillData() {
		if (NetUtil.checkNet(getContext())) {
			getData(11, currentLevel);
		} else {
			System.out.println("无网络连接");
			getDataFromLocal(11, currentLevel);
		}
	}

	/**
	 * Reads the cached JSON for this category and level on a new thread, keeps up to eight random
	 * whole pairs and sends the outcome to the handler.
	 */
	private void getDataFromLocal(final int catogary, final int level) {
		new Thread() {
			public void run() {
				// 从本地数据库中拿json
				WordDao wordDao = new WordDao(getContext());

				// 传入表名，拿到该表中存在的json
				String json = wordDao.findJsonResult("table_" + catogary + level);
				System.out.println("没网的数据库的json数据：" + json);
				try {
					// 调用解析json数据
					List<WordBean> list_temp = parseJsonFromLocal(json);
					System.out.println("没网的数据库的json解析后的集合：" + list_temp);
					// range counts whole pairs. With 20 entries it is 10, so eight distinct pair
					// numbers are drawn from 0..9; with 6 entries all three pairs are kept. An odd
					// trailing entry is never used.
					int range = list_temp.size() / 2;
					System.out.println("范围" + range);
					Random r = new Random();
					LinkedHashSet<Integer> lhs = new LinkedHashSet<>();
					// Math.min keeps the loop finite when fewer than eight pairs exist; with zero
					// pairs nothing is drawn and an empty wordList is reported as success.
					while (lhs.size() < Math.min(8, range)) {
						lhs.add(r.nextInt(range));
					}
					System.out.println("不重复的八个随机数" + lhs);
					// 清空list
					wordList.clear();
					// Pair number p copies entries 2p and 2p+1, keeping the pair adjacent in
					// wordList as fillData2Left expects.
					for (int i = 0; i < lhs.size(); i++) {
						int pairIndex = (int) lhs.toArray()[i];
						wordList.add(list_temp.get(pairIndex * 2));
						wordList.add(list_temp.get(pairIndex * 2 + 1));
					}
					System.out.println("数据源：" + wordList);
					System.out.println("数据源的长度：" + wordList.size());
					msg = Message.obtain();
					msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
				} catch (JSONException e) {
					msg = Message.obtain();
					msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
					e.printStackTrace();
				} finally {
					// Sent from finally so both the success and the JSON error outcome reach the
					// handler.
					handler.sendMessage(msg);
				}
			}

		}.start();

	}

	/**
	 * Turns the data array of the cached JSON into WordBean objects in array order from
	 * word_chname and word_enname; a missing key or array throws JSONException.
	 */
	private List<WordBean> parseJsonFromLocal(String json)
			throws JSONException {
		JSONObject jo = new JSONObject(json);
		JSONArray array = jo.getJSONArray("data");
		ArrayList<WordBean> list_temp = new ArrayList<WordBean>();
		WordBean word = null;
		for (int i = 0; i < array.length(); i++) {
			word = new WordBean();
			JSONObject item = array.getJSONObject(i);
			String chName = item.getString("word_chname");
			String enName = item.getString("word_enname");
			word.setCh_mean(chName);
			word.setEn_mean(enName);
			list_temp.add(word);
		}
		return list_temp;
	}

	/**
	 * Starts or resumes the countdown. A helper thread submits the shared runable to the
	 * single-thread executor, so a restart waits behind any loop still running instead of running
	 * beside it.
	 */
	private void runProgressBar() {
		pb_typicalTime.setMax(maxPro);
		t_pb = new Thread() {
			// Remaining ticks; runable lives inside the first of these threads, so every reuse of
			// it reads and writes that first thread's field.
			int currentPro = maxPro - howManySeconds;

			// Each start first takes one second off howManySeconds, which offsets the increment a
			// stopped loop still makes after its final sleep. On the first start it goes from 0 to
			// -1, so the first count begins at 121.
			@Override
			public void run() {
				// 注意：每重新加载一次，都会优先走一次--
				--howManySeconds;
				pb_typicalTime.setMax(maxPro);
				// Built only once; later starts reuse it, and it reads howManySeconds afresh each
				// time it runs.
				if (runable == null) {
					System.out.println("new了新的runable对象");
					runable = new Runnable() {
						public void run() {
							// Resumes from the time already used: after 30 elapsed seconds
							// currentPro restarts at 90.
							currentPro = maxPro - howManySeconds;
							System.out.println("进度条线程执行run方法");

							// Each pass shows the remaining time and counts one tick down. At 0 it
							// stops and sends PB_END. It stores currentPro for the star and win
							// checks, then sleeps a second and counts it. Starting at 120, 120
							// passes reach 0 and the 121st sends PB_END, leaving -1 in
							// currentProgressValue.
							while (flag_pb_thread) {
								pb_typicalTime
										.setProgress(maxPro - howManySeconds);
								System.out.println(currentPro);
								if (currentPro > 0) {
									--currentPro;

								} else {
									currentPro = -1;
									flag_pb_thread = false;
									// 用户失败
									Message msg = Message.obtain();
									msg.what = PB_END;
									handler.sendMessage(msg);
								}
								currentProgressValue = currentPro;
								// 注意这里要保存currentPro此时刻的值
								SystemClock.sleep(1000);
								++howManySeconds;
							}
						}
					};
				}
				// After onDestroy shuts es down, execute would throw RejectedExecutionException,
				// so a late start is simply dropped.
				if (!es.isShutdown()) {
					es.execute(runable);
				}
			}
		};
		t_pb.start();
	}

	/**
	 * 根据大类和级别从服务器获取单词
	 */
	private List<WordBean> getData(final int cat_id, final int currentLevel) {
		// wordList is cleared on the calling thread; the same list is returned at once and filled
		// later by the background thread.
		wordList.clear();
		new Thread() {
			public void run() {
				// 生命消息
				msg = Message.obtain();
				// msg starts with what 0, equal to NETWORK_ERROR, so a status other than 200 is
				// reported as a network error.
				String path;
				HttpClient client = new DefaultHttpClient();
				try {
					path = "http://api.example/index.php/admin/word/getwordlist?cat_id="
							+ cat_id + "&word_diff=" + currentLevel;
					// 1确定URL路径网址
					HttpGet request = new HttpGet(path);
					// 2用浏览器的方式访问服务器
					HttpResponse response = client.execute(request);
					// 3获取响应状态码
					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient请求回来的状态码：" + code);
					// Only a 200 response is parsed; the body must hold a data array of objects
					// with word_chname and word_enname.
					if (code == 200) {
						InputStream is = response.getEntity().getContent();
						// 调用工具类读取流中数据
						String result = StreamTools.readFromStream(is);
						System.out.println("httpClient请求回来的数据：" + result);
						JSONObject jo = new JSONObject(result);
						JSONArray array = jo.getJSONArray("data");
						WordBean word = null;
						// Stops at sixteen words, the number of grid cells; server order is kept,
						// so fillData2Left pairs the entries as 0-1, 2-3 and so on.
						for (int i = 0; i < array.length() && i < id_words.length; ++i) {
							word = new WordBean();
							JSONObject item = (JSONObject) array
									.getJSONObject(i);
							String chName = item.getString("word_chname");
							String enName = item.getString("word_enname");
							word.setCh_mean(chName);
							word.setEn_mean(enName);
							wordList.add(word);
						}
						// 判断
						boolean isWordList = wordList != null;
						boolean isDataNotZeo = wordList.size() > 0;
						// Any non-empty list counts as success; an empty data array gives
						// GET_DATA_ALA_ENCAP_UNSUCCESS.
						if (isWordList & isDataNotZeo) {
							msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
						} else {
							msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
						}
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
					msg.what = URL_ERROR;
				} catch (IOException e) {
					e.printStackTrace();
					msg.what = NETWORK_ERROR;
				} catch (JSONException e) {
					e.printStackTrace();
					msg.what = JSON_ERROR;
				} finally {
					// Always reports to the handler, then releases the client's connections.
					handler.sendMessage(msg);
					client.getConnectionManager().shutdown();
				}
				// 然后发送消息指定下一步操作
			}

		}.start();
		return wordList;
	}

	/**
	 * Looks up the views not bound by annotation and wires listeners; it must run before the
	 * dialogs, grid or progress bar are used.
	 */
	private void initView() {
		btn_bg_music.setOnClickListener(this);
		btn_sound_control.setOnClickListener(this);
		// 两个弹出对话框
		my_dialog_view = (MyDialogView) findViewById(R.id.my_dialog_view);
		tv_vic_back = (TextView) findViewById(R.id.tv_vic_back);
		tv_vic_play_again = (TextView) findViewById(R.id.tv_vic_play_again);
		tv_vic_next = (TextView) findViewById(R.id.tv_vic_next);
		tv_failed_level = (TextView) findViewById(R.id.tv_failed_level);
		my_dialog_view2 = (MyDialogView) findViewById(R.id.my_dialog_view2);
		tv_failed_back = (TextView) findViewById(R.id.tv_failed_back);
		tv_failed_play_again = (TextView) findViewById(R.id.tv_failed_play_again);
		// 游戏暂停对话框
		tv_pause_back = (TextView) findViewById(R.id.tv_pause_back);
		tv_pause_play_again = (TextView) findViewById(R.id.tv_pause_play_again);
		tv_pause_goon = (TextView) findViewById(R.id.tv_pause_goon);
		// 游戏提示对话框
		tv_clue_cancel = (TextView) findViewById(R.id.tv_clue_cancle);
		tv_clue_goon = (TextView) findViewById(R.id.tv_clue_goon);
		tv_show_answer = (TextView) findViewById(R.id.tv_show_answer);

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
		// 英文
		for (int i = 0; i < id_words.length; i++) {
			// Resolves tv_word0..tv_word15 by name in the app package; id_words keeps the ids so
			// onClick and onLongClick can map a view back to its cell.
			id_words[i] = getResources().getIdentifier("tv_word" + i, "id",
					"com.rd.matchworld");
			tv_words[i] = (TextView) findView(id_words[i]);
			tv_words[i].setOnClickListener(this);
			// 每个单词添加长按事件
			tv_words[i].setOnLongClickListener(this);
		}
		iv_clue_gameCenter.setOnClickListener(this);
		iv_pause_gameCenter.setOnClickListener(this);
		// 中文
		tv_ch1 = (WordView) findView(R.id.ch_1);
		tv_ch2 = (WordView) findView(R.id.ch_2);
		// 上面的英文
		match_en1 = (MyMatchView) findViewById(R.id.english_1);
		match_en2 = (MyMatchView) findViewById(R.id.english_2);
		tv_equal = (TextView) findViewById(R.id.tv_equal);
		iv_arrow.setImageResource(R.drawable.arrow_up_down);
	}

	/**
	 * Hides all sixteen cells, then shows and labels the first wordList_gv.size() cells with the
	 * shuffled words; with 10 words, cells 10 to 15 stay invisible. viewCache is only scratch here
	 * and is emptied at the end, so match starts collecting taps in an empty list.
	 */
	private void fillData2GridView() {
		viewCache.clear();
		for (int i = 0; i < id_words.length; i++) {
			viewCache.add(tv_words[i]);
			viewCache.get(i).setVisibility(View.INVISIBLE);
		}
		viewCache.clear();
		for (int i = 0; i < wordList_gv.size(); i++) {
			viewCache.add(tv_words[i]);
			viewCache.get(i).setVisibility(View.VISIBLE);
			// Resets the pressed background that match sets on a correct tap.
			tv_words[i].setBackgroundResource(R.drawable.word_bg);
			tv_words[i].setText(wordList_gv.get(i).getEn_mean());
		}
		viewCache.clear();
	}

	/**
	 * 当前待匹配的两个单词在wordList中的索引
	 */
	private int index_i, index_j;
	private int index_k;
	private TextView tv_clue_goon;
	private TextView tv_clue_cancel;
	@ViewInject(R.id.tv_show_answer)
	private TextView tv_show_answer;
	@ViewInject(R.id.window_fail_instance_score)
	private TextView window_fail_instance_score;
	@ViewInject(R.id.window_success_max_score)
	private TextView window_success_max_score;
	@ViewInject(R.id.window_success_instance_score)
	private TextView window_success_instance_score;
	@ViewInject(R.id.window_fail_max_score)
	private TextView window_fail_max_score;
	@ViewInject(R.id.tv_search_count)
	private TextView tv_search_count;
	/**
	 * Clues used this round; onClick refuses more once it reaches five.
	 */
	private int clue_times = 0;
	/**
	 * Consecutive wrong taps, reset by a correct tap or by playAgain.
	 */
	private int wrong_count = 0;

	/**
	 * Clears both match boxes and picks the next pair to ask for: with 2k words left it sets
	 * index_i and index_j to 2m and 2m+1 for a random m below k. For example, with 8 words and m =
	 * 2 they become 4 and 5. The pair's Chinese meanings then go to tv_ch1, tv_ch2 and the match
	 * views.
	 */
	private void fillData2Left() {
		list_left.clear();
		match_en1.setText("");
		match_en2.setText("");
		// 按剩余单词数随机选出一对相邻的单词
		switch (wordList.size()) {
		// No words left ends the round: it is a win if the countdown had not yet reached -1,
		// otherwise the failure dialog opens.
		case 0:
			System.out.println("单词消完了");
			index_i = 0;
			index_j = 0;
			// On a win the countdown stops, then score and stars are saved before the dialog
			// displays them, and the win is stored under reverse_flag_isVictory_<level>.
			if (currentProgressValue >= 0) {
				// 获胜
				flag_pb_thread = false;
				saveMaxScore();// 保存最大分数
				saveStarNum();// 保存星星数量
				showVictoryDialog();
				flag_isVictory = true;
				editor.putBoolean("reverse_flag_isVictory_" + currentLevel,
						true).commit();
			} else {
				showFailedDialog();
				// 游戏失败弹出窗口
			}
			break;
		case 2:
			index_i = 0;
			index_j = 1;
			break;
		case 4:
			switch (r.nextInt(2)) {
			case 0:
				index_i = 0;
				index_j = 1;
				break;
			case 1:
				index_i = 2;
				index_j = 3;
				break;
			}
			break;
		case 6:
			switch (r.nextInt(3)) {
			case 0:
				index_i = 0;
				index_j = 1;
				break;
			case 1:
				index_i = 2;
				index_j = 3;
				break;
			case 2:
				index_i = 4;
				index_j = 5;
				break;
			}
			break;
		case 8:
			switch (r.nextInt(4)) {
			case 0:
				index_i = 0;
				index_j = 1;
				break;
			case 1:
				index_i = 2;
				index_j = 3;
				break;
			case 2:
				index_i = 4;
				index_j = 5;
				break;
			case 3:
				index_i = 6;
				index_j = 7;
				break;
			}
			break;
		case 10:
			switch (r.nextInt(5)) {
			case 0:
				index_i = 0;
				index_j = 1;
				break;
			case 1:
				index_i = 2;
				index_j = 3;
				break;
			case 2:
				index_i = 4;
				index_j = 5;
				break;
			case 3:
				index_i = 6;
				index_j = 7;
				break;
			case 4:
				index_i = 8;
				index_j = 9;
				break;
			}
			break;
		case 12:
			switch (r.nextInt(6)) {
			case 0:
				index_i = 0;
				index_j = 1;
				break;
			case 1:
				index_i = 2;
				index_j = 3;
				break;
			case 2:
				index_i = 4;
				index_j = 5;
				break;
			case 3:
				index_i = 6;
				index_j = 7;
				break;
			case 4:
				index_i = 8;
				index_j = 9;
				break;
			case 5:
				index_i = 10;
				index_j = 11;
				break;
			}
			break;
		case 14:
			switch (r.nextInt(7)) {
			case 0:
				index_i = 0;
				index_j = 1;
				break;
			case 1:
				index_i = 2;
				index_j = 3;
				break;
			case 2:
				index_i = 4;
				index_j = 5;
				break;
			case 3:
				index_i = 6;
				index_j = 7;
				break;
			case 4:
				index_i = 8;
				index_j = 9;
				break;
			case 5:
				index_i = 10;
				index_j = 11;
				break;
			case 6:
				index_i = 12;
				index_j = 13;
				break;
			}
			break;
		case 16:
			switch (r.nextInt(8)) {
			case 0:
				index_i = 0;
				index_j = 1;
				break;
			case 1:
				index_i = 2;
				index_j = 3;
				break;
			case 2:
				index_i = 4;
				index_j = 5;
				break;
			case 3:
				index_i = 6;
				index_j = 7;
				break;
			case 4:
				index_i = 8;
				index_j = 9;
				break;
			case 5:
				index_i = 10;
				index_j = 11;
				break;
			case 6:
				index_i = 12;
				index_j = 13;
				break;
			case 7:
				index_i = 14;
				index_j = 15;
				break;
			}
			break;
		// An odd count matches no case and leaves the previous indices in place.
		default:
			break;
		}
		System.out.println("当消完后的lhs中的三个索引值：" + index_i + ":" + index_j + ":" + index_k);
		// 初始填充
		if (index_i == 0 && index_j == 0) {
			tv_ch1.setText("");
			tv_ch2.setText("");
		} else {
			tv_ch1.setText(wordList.get(index_i).getCh_mean());
			// 匹配框对应的中文
			match_en1.setChText(wordList.get(index_i).getCh_mean());
			tv_ch2.setText(wordList.get(index_j).getCh_mean());
			// 匹配框对应的中文
			match_en2.setChText(wordList.get(index_j).getCh_mean());
		}
	}

	/**
	 * Shows the failure panel with current and best score and wires its buttons each time it
	 * opens. It is reached by timeout through PB_END or from fillData2Left.
	 */
	private void showFailedDialog() {
		failSoundPlay();

		System.out.println("弹出失败对话框");
		f_failed.setVisibility(View.VISIBLE);
		f_failed.setClickable(true);
		window_fail_instance_score.setText("当前积分：" + instanceScore);
		window_fail_max_score.setText("最大积分：" + maxScore);
		// 游戏失败对话框功能界面设置

		tv_failed_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_failed.setVisibility(View.GONE);
				// After a timeout currentProgressValue is -1, so this writes no stars.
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
			}
		});

	}

	/**
	 * Shows the win panel with stars for the time left and wires back, replay and next; back and
	 * next save score and stars again and leave after 100 ms.
	 */
	private void showVictoryDialog() {
		successSoundPlay();
		f_victory.setVisibility(View.VISIBLE);
		f_victory.setClickable(true);
		setStarNum();
		window_success_instance_score.setText("当前积分：" + instanceScore);
		window_success_max_score.setText("最大积分：" + maxScore);
		// 游戏通关对话框
		tv_vic_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				commonSoundPlay();
				saveMaxScore();// 点击对话框上 的按钮-保存最大分数
				saveStarNum();// 点击过后 保存星星数量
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
			public void onClick(View arg0) {

				commonSoundPlay();
				f_victory.setVisibility(View.GONE);
				playAgain();
			}
		});
		tv_vic_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				commonSoundPlay();
				saveMaxScore();// 点击对话框上 的按钮-保存最大分数
				saveStarNum();// 点击过后 保存星星数量
				f_victory.setVisibility(View.GONE);
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						currentLevel += 1;
						// Levels stop at 9. currentLevel is raised before the check, and a valid
						// next level reopens this activity with the new "level" extra.
						if (currentLevel > 9) {
							showToast("没有下一关啦");
							handler.postDelayed(new Runnable() {
								public void run() {
									myFinish();
								}
							}, 3000);
						} else {
							Intent intent_bt_next = new Intent();
							intent_bt_next.setClass(
									GameCenterReverseActivity.this,
									GameCenterReverseActivity.class);
							intent_bt_next.putExtra("level", currentLevel);
							startActivity(intent_bt_next);
							System.out.println("进入下一关:" + currentLevel);
							// Finishing this instance leaves only the new level on the back stack.
							finish();
							overridePendingTransition(R.anim.tran_in,
									R.anim.tran_out);
						}
					}
				}, 100);
			}
		});

	}

	/**
	 * Maps remaining seconds to stars: 80 to 119 gives three, 60 to 79 gives two, anything else
	 * one. For example, 95 seconds left shows three stars.
	 */
	private void setStarNum() {
		if (currentProgressValue >= 80 && currentProgressValue < 120) {
			start1.setVisibility(View.VISIBLE);
			start2.setVisibility(View.VISIBLE);
			start3.setVisibility(View.VISIBLE);
		} else if (currentProgressValue >= 60 && currentProgressValue < 80) {
			start1.setVisibility(View.VISIBLE);
			start2.setVisibility(View.VISIBLE);
			start3.setVisibility(View.INVISIBLE);
		} else {
			start1.setVisibility(View.VISIBLE);
			start2.setVisibility(View.INVISIBLE);
			start3.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Stores stars per level without lowering an earlier best: three is always written, while two
	 * and one are combined with the stored value by max. With 70 seconds left and a stored 3 the
	 * value stays 3; a negative value writes nothing.
	 */
	protected void saveStarNum() {
		int best = sp.getInt("reverse_starNum_" + currentLevel, 0);
		if (currentProgressValue >= 80 && currentProgressValue < 120) {
			editor.putInt("reverse_starNum_" + currentLevel, 3).commit();
		} else if (currentProgressValue >= 60 && currentProgressValue < 80) {
			editor.putInt("reverse_starNum_" + currentLevel, Math.max(2, best)).commit();
		} else if (currentProgressValue >= 0) {
			editor.putInt("reverse_starNum_" + currentLevel, Math.max(1, best)).commit();
		}
	}

	/**
	 * Keeps the higher of this round's and the stored score and writes it back; a lower round
	 * score rewrites the same value.
	 */
	protected void saveMaxScore() {
		maxScore = instanceScore > maxScore ? instanceScore : maxScore;
		editor.putInt("reverse_maxScore_" + currentLevel, maxScore).commit();
		System.out.println(currentLevel + "关最大分数：" + maxScore);
	}

	protected void showToast(String st) {
		Toast.makeText(this, st, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Fixed buttons are handled by id; any other id is looked up in id_words and the matching grid
	 * cell goes to match.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			commonSoundPlay();
			myFinish();
			break;
		case R.id.iv_clue_gameCenter:
			commonSoundPlay();
			// The clue check reads the displayed score text, so a score of 0 blocks clues.
			if (tv_instanceScore.getText().toString().trim().equals("得分：0")) {
				showToastShort("您的得分为0,无法提示");
			} else if (clue_times >= 5) {
				showToast("本次提示机会超过5次啦");
			} else {
				showClueDailog();
			}
			break;
		case R.id.iv_pause_gameCenter:
			commonSoundPlay();
			// Stops the countdown before the pause panel opens; tv_pause_goon restarts it.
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
			for (int i = 0; i < id_words.length; i++) {
				if (v.getId() == id_words[i]) {
					match(tv_words[i]);
				}
			}
			break;
		}

	}

	/**
	 * Pauses the countdown and opens the clue panel. Cancel resumes at no cost; continue shows
	 * both words of the current pair and then costs ten points. Listeners are set again on each
	 * opening.
	 */
	private void showClueDailog() {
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
				// While a pair is current, index_i is an even index no higher than size-2; with 8
				// words it is at most 6.
				if (wordList != null && wordList.size() != 0
						&& index_i <= wordList.size() - 2) {
					String firstHint = new StringBuilder().append(
							wordList.get(index_i).getCh_mean())
							.append(":")
							.append(wordList.get(index_i).getEn_mean())
							.toString();
					String secondHint = new StringBuilder().append(
							wordList.get(index_j).getCh_mean())
							.append(":")
							.append(wordList.get(index_j).getEn_mean())
							.toString();
					String hint = new StringBuilder(firstHint).append("\n")
							.append(secondHint).toString();
					if (TextUtils.isEmpty(firstHint)
							|| TextUtils.isEmpty(secondHint))
						return;
					tv_show_answer.setText(hint);
					// Counts the clue and shows how many of the five remain.
					clue_times++;
					tv_search_count.setText(new StringBuilder()
							.append(5 - clue_times).toString());

					// After 1.5 s the panel closes, the countdown resumes and ten points are taken
					// off, never going below 0: 15 becomes 5 and 5 becomes 0.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							f_clue.setVisibility(View.GONE);
							flag_pb_thread = true;
							runProgressBar();
							// 扣除10分
							instanceScore -= 10;
							if (instanceScore >= 0) {
								tv_instanceScore.setText("得分：" + instanceScore);
							} else {
								instanceScore = 0;
								tv_instanceScore.setText("得分：" + instanceScore);
							}
						}
					}, 1500);
				} else {
					Toast.makeText(getContext(), "暂无相关提示", Toast.LENGTH_LONG)
							.show();
				}
			}
		});

	}

	/**
	 * Opens the pause panel: back saves only the best score before closing, play again restarts,
	 * and continue restarts the countdown only while words remain.
	 */
	private void showPauseDailog() {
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
	 * Checks a tapped cell against the pair in order, comparing trimmed text and ignoring case.
	 * Empty boxes mean the English of wordList[index_i] is expected; a filled first box means
	 * wordList[index_j]. A correct tap fills the box, marks the cell pressed and keeps it in
	 * viewCache. With both boxes filled neither branch runs, so taps during the one-second
	 * clearing delay are ignored.
	 */
	private void match(TextView view) {
		if (!(wordList != null && wordList.size() > 0))
			return;

		if (iaAllEmp()) {
			// 点击第一个词
			String firstWordEnMean = wordList.get(index_i).getEn_mean();
			String firstWordChMean = wordList.get(index_i).getCh_mean();
			boolean isRight = firstWordEnMean.equalsIgnoreCase(view.getText()
					.toString().trim());
			if (isRight) {
				wrong_count = 0;// 重置
				match_en1.setText(firstWordEnMean);
				rightSoundPlay();
				viewCache.add(view);
				view.setBackgroundResource(R.drawable.word_bg_pressed);
			} else {
				wrong_count++;
				// Stores the word only when the count hits exactly three, so later misses do not
				// add it again before a correct tap resets the count.
				if (wrong_count == 3) {
					mWrongWordDao.add(firstWordEnMean, firstWordChMean);
				}
				showWrongHint(wrong_count);
				errorSoundPlay();
			}

		} else if (isSecEmp()) {
			// 点击第二个词
			String secondWordEnMean = wordList.get(index_j).getEn_mean();
			String secondWordChMean = wordList.get(index_j).getCh_mean();
			if (secondWordEnMean.equalsIgnoreCase(view
					.getText().toString().trim())) {
				// 填充,动画
				wrong_count = 0;// 重置
				match_en2.setText(secondWordEnMean);
				viewCache.add(view);
				view.setBackgroundResource(R.drawable.word_bg_pressed);

				// 消除
				System.out.println("一组三个单词匹配完成，消除单词");
				System.out.println("缓存的一组单词" + viewCache.toString());
				int[] arr = new int[] { index_i, index_j };
				ArrayTools.selectSort(arr);
				System.out.println("数组最大值：" + arr[1]);
				System.out.println("数组最小值：" + arr[0]);
				// The larger index is removed first so the smaller still points at the right word;
				// for 4 and 5, removing 5 and then 4 drops both.
				wordList.remove(arr[1]);
				wordList.remove(arr[0]);
				System.out.println("单词列表的现有长度：" + wordList.size());
				System.out.println("单词列表的现有顺序：" + wordList.toString());
				String message = new StringBuilder()
						.append(tv_ch1.getText().toString().trim()).append("加上")
						.append(tv_ch2.getText().toString().trim()).toString();
				instanceScore += 20;
				tv_instanceScore.setText("得分：" + instanceScore);
				trans(tv_ch1, tv_ch2, match_en1, match_en2);
				clearSoundPlay();
				// After one second the two tapped cells are blanked and hidden, and fillData2Left
				// clears the boxes and asks for the next pair or ends the round.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						hideWord(viewCache);
						viewCache.clear();
						System.out.println("安卓自带的延时加载");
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

	/**
	 * Plays shake1 on the four views, using one Animation instance for all of them.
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
	 * INVISIBLE keeps each cell's place in the layout, so the remaining words do not move.
	 */
	private void hideWord(ArrayList<TextView> list) {

		for (TextView tv : list) {
			tv.setText("");
			tv.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Resets round state and reloads words; emptying lhs_gv and wordList_gv makes the handler
	 * build a new shuffle, and f2 shows until the data arrives, when the handler restarts the
	 * countdown.
	 */
	public void playAgain() {
		wrong_count = 0;// 重置
		f2.setVisibility(View.VISIBLE);
		clue_times = 0;
		tv_search_count.setText(new StringBuilder().append(5 - clue_times)
				.toString());
		flag_pb_thread = true;
		howManySeconds = 0;
		match_en1.setText("");
		match_en2.setText("");
		if (lhs_gv != null) {
			lhs_gv.clear();
		}
		if (wordList_gv != null) {
			wordList_gv.clear();
		}
		// 通关或失败所获得积分归零
		instanceScore = 0;// 当前积分
		tv_instanceScore.setText("得分：" + instanceScore);
		System.out.println("重玩，重新加载数据");
		getDataAndFillData();
	}

	/**
	 * True while neither match box has text, so the first word of the pair is awaited.
	 */
	public boolean iaAllEmp() {
		return TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim());
	}

	/**
	 * True when only the first box is filled, so the second word is awaited.
	 */
	public boolean isSecEmp() {
		return !(TextUtils.isEmpty(match_en1.getText().toString().trim()))
				&& (TextUtils.isEmpty(match_en2.getText().toString().trim()));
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

	/**
	 * Restarts the countdown only when the app was left without back and isPanelShown reports no
	 * panel, so an open pause or clue panel stays paused.
	 */
	@Override
	protected void onResume() {
		System.out.println("onResume方法执行了");
		flag_pb_thread = true;
		if (sp.getBoolean("isHomePressed", false) && !isPanelShown()) {
			runProgressBar();
			System.out.println("onResume使得进度条执行");
		}
		isBackPressed = false;
		bgMusicResume(btn_bg_music);
		soundResume(btn_sound_control);
		super.onResume();
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		System.out.println("onSaveInstanceState方法执行了");
		super.onSaveInstanceState(outState);
	}

	/**
	 * Stops the countdown; unless back began the exit, it records isHomePressed so onResume knows
	 * to restart it.
	 */
	@Override
	protected void onPause() {
		System.out.println("onPause方法执行了");
		flag_pb_thread = false;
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

	/**
	 * Stops the loop and the executor and clears isHomePressed for the next start.
	 */
	@Override
	protected void onDestroy() {
		System.out.println("onDestroy方法执行了");
		flag_pb_thread = false;
		es.shutdown();
		editor.putBoolean("isHomePressed", false).commit();
		super.onDestroy();
	}

	public Context getContext() {
		return this;
	}

	/**
	 * Closes the activity with the backward transition animations.
	 */
	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

	// 清除所有单词的动画
	public void clearAnim() {
		// Stops any running animation on every grid cell.
		for (int i = 0; i < id_words.length; i++) {
			tv_words[i].clearAnimation();
		}
	}

	/**
	 * isBackPressed is set before finishing so that onPause does not record a home press.
	 */
	@Override
	public void onBackPressed() {
		flag_pb_thread = false;
		isBackPressed = true;
		myFinish();
	}

	private boolean isBackPressed;

	/**
	 * Plays the pronunciation of the long-pressed cell's word; returning true consumes the long
	 * press, so the touch does not also reach match as a tap.
	 */
	@Override
	public boolean onLongClick(View v) {
		for (int i = 0; i < id_words.length; i++) {
			if (v.getId() == id_words[i]) {
				String word = tv_words[i].getText().toString().trim();
				mWordPlayer.playWordFromNet(word);// 播放单词发音
			}
		}
		return true;
	}

}
