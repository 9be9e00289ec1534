/*
 * Runs one timed level of a word-pairing game: the player taps the grid word that completes the
 * pair whose first word is shown on the left. onCreate reads the level and best score from shared
 * preferences, then loads the level's words on a background thread. Online, they are fetched as
 * JSON from a server; offline, up to eight random pairs come from locally stored JSON. The loader
 * posts a message to `handler`, which shuffles the words into a grid of up to sixteen views, picks
 * a pair and starts a one-second countdown on a single-thread executor. Each correct pair removes
 * two words and adds 30 points. An empty list before time runs out wins and stores score and
 * stars; a timeout shows the failure panel.
 */
package com.rd.matchworld.activity;

import android.annotation.SuppressLint;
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
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the one click listener for the sixteen grid words and the hint, pause, sound-effect
 * and background-music icons; onClick routes each tap by view id.
 */
public class GameCenterBrotherFastActivity extends BaseActivity implements
		OnClickListener {
	private TextView tv_equal;
	private TextView tv_plus;

	private TextView tv_ch1;

	private TextView tv_ch2;
	private LinearLayout f2;// 开始等待的时间界面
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
	private ImageView iv_pause_gameCenter;// 暂停按钮
	private ImageView iv_music_gameCenter;
	private ImageView iv_mute_gameCenter;
	private MyMatchView match_en1;
	private MyMatchView match_en2;

	private AlertDialog dialog_failed;
	private AlertDialog dialog_pause;
	private AlertDialog dialog_vic;

	private LinearLayout f_pause;// 暂停界面
	private TextView tv_pause_back;
	private TextView tv_pause_play_again;
	private TextView tv_pause_goon;

	private LinearLayout f_failed;
	private TextView tv_failed_back;
	private TextView tv_failed_play_again;
	private TextView tv_failed_level;

	private MyDialogView my_dialog_view2;// 失败时的自定义视图

	private LinearLayout f_victory;
	private TextView tv_vic_back;
	private TextView tv_vic_play_again;
	private TextView tv_vic_next;
	private MyDialogView my_dialog_view;

	private TextView tv_victory_level;

	private TextView tv_showLevelTitle;// 中央的关卡提示

	private TextView tv_instanceScore;// 获得的分数，根据选中的数量来定

	private TextView tv_maxScore;// 最大分数

	private ProgressBar pb_typicalTime;

	private SharedPreferences sp;
	private Editor editor;

	private boolean isGameMusicOpen;

	private int instanceScore;

	private int maxScore;
	/**
	 * Seconds counted by the countdown loop. The bar shows maxPro minus this value, so the bar
	 * drains as it grows. runProgressBar lowers it by one before each start, and playAgain zeroes
	 * it.
	 */
	protected int howManySeconds;
	/**
	 * Full value of the bar, set to 120 in onCreate; the star bounds in setStarNum and saveStarNum
	 * are written against it.
	 */
	int maxPro;// 进度条的满值

	private int currentLevel;

	private ExecutorService es;// 单线程池

	private Runnable runable;// 让进度条执行的任务
	private LinearLayout f_clue;// 提示对话框
	private TextView tv_clue_cancel;// 提示对话框取消
	private TextView tv_clue_goon;// 提示对话框继续
	private TextView tv_show_answer;// 提示对话框解答
	private ImageView iv_clue_gameCenter;
	private Animation shake;

	/**
	 * Words of the level in adjacent pairs: entries 2k and 2k+1 form one group for fillData2Left.
	 * match removes one pair at a time, so the size drops by two per hit, and reaching zero ends
	 * the level.
	 */
	private ArrayList<WordBean> wordList = new ArrayList<WordBean>();

	/**
	 * The same words in shuffled order. Position n here is shown by tv_wordN, and match relies on
	 * this to find the grid view of a word.
	 */
	private ArrayList<WordBean> wordList_gv;// 展示的词汇

	private ArrayList<?> list_left;// 左边的词汇

	/**
	 * Insertion-ordered set of distinct indices into wordList; once full it is a random
	 * permutation. It must be empty before new data arrives, because the handler only adds until
	 * its size equals the size of wordList.
	 */
	private LinkedHashSet<Integer> lhs_gv; // 显示在白色底板上的词汇随机数组
	private Random r;// 随机数
	private int r_row;

	private boolean isShortOpen;// 判断是不是静音

	/**
	 * Used two ways: as scratch in fillData2GridView (cleared at its end), then by match to
	 * collect the grid views to hide after a hit.
	 */
	private ArrayList<TextView> viewCache;// 缓存要消失的单词

	/**
	 * Loop condition of the countdown. Setting it false stops the loop at its next check, which
	 * can be up to one 1 s sleep later. Pause, onPause, back, onDestroy, victory and timeout clear
	 * it; continue, replay and onResume set it.
	 */
	private boolean flag_pb_thread = true;

	/**
	 * Message codes the loaders and the countdown send to handler: 0, 1, 2 and 4 end in a toast
	 * and closing, 3 builds the board, 5 is a timeout.
	 */
	protected static final int JSON_ERROR = 2;
	protected static final int URL_ERROR = 1;
	protected static final int NETWORK_ERROR = 0;
	/**
	 * Written by whichever loader thread runs; each thread obtains a fresh Message before it
	 * sends.
	 */
	private Message msg;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 4;

	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 3;

	protected static final int PB_END = 5;

	private Intent intent_bgMusic;

	/**
	 * Time of the last back press that showed the exit toast; onBackPressed compares against it.
	 */
	private long exitTime;// 再按一次退出

	/**
	 * Tells onPause whether the activity is being left through the back key; isHomePressed is
	 * written only when it is false.
	 */
	private boolean isBackPressed;// 是否按了手机的返回键

	private MediaPlayer player_game;

	private boolean isBgMute;// 是否背景音静音

	private boolean isMute;
	private boolean flag_isVictory = false;

	private int clue_times = 0;

	private Thread t_pb;// 进度条工作线程

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case GET_DATA_ALA_ENCAP_SUCCESS:
				if (wordList_gv == null) {
					wordList_gv = new ArrayList<WordBean>();
				}

				// Draws random indices until the set holds each index of wordList once; repeats
				// are ignored by the set. For 4 words, draws 2,2,0,3,1 give {2,0,3,1}, so
				// wordList_gv becomes [w2,w0,w3,w1].
				while (lhs_gv.size() < wordList.size()) {
					lhs_gv.add(r.nextInt(wordList.size()));
				}

				wordList_gv.clear();
				for (int i = 0; i < lhs_gv.size(); i++) {
					wordList_gv.add(wordList.get(((Integer) lhs_gv.toArray()[i])));
				}

				System.out.println("复制的wordList_gv"
						+ String.valueOf(wordList_gv));

				// The board is built only for a non-empty list. An offline table with fewer than
				// two words arrives as success with an empty list, which leaves the loading panel
				// f2 showing and starts no countdown.
				if (wordList != null && wordList.size() != 0
						&& wordList_gv != null && wordList_gv.size() != 0) {
					fillData2GridView();
					fillData2Left();
					System.out.println("	//数据填充完毕，进度条开始工作+++++++++++++++++");
					// f2 is hidden only after the grid and the left side are filled, and the
					// countdown starts after that, so loading time is not counted.
					f2.setVisibility(View.GONE);
					runProgressBar();
				}
				break;
			case GET_DATA_ALA_ENCAP_UNSUCCESS:
				showToast("数据获取解析封装失败");
				// Each failure shows its toast and closes the activity 5000 ms later.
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
			case NETWORK_ERROR:

				showToast("网络错误，请稍后后再试");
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
			// Sent by the countdown loop when time runs out.
			case PB_END:
				showFailedDialog();
				break;
			}

		};

	};

	@SuppressLint("CommitPrefEdits")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("onCreate方法执行了");
		setContentView(R.layout.activity_lianggede_fast);

		es = Executors.newSingleThreadExecutor();

		shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);

		intent_bgMusic = new Intent(getContext(), BgMusicService.class);

		sp = getSharedPreferences("config", MODE_PRIVATE);
		editor = sp.edit();

		instanceScore = 0;
		howManySeconds = 0;
		maxPro = 120;
		// Clearing isHomePressed keeps the onResume that follows a fresh start from starting a
		// countdown; here the countdown starts from the handler once the words arrive.
		editor.putBoolean("isHomePressed", false).commit();

		initView();

		tv_instanceScore.setText(instanceScore + "");

		// Level comes from the "level" extra and defaults to 1; the next-level button passes level
		// + 1. The best score is read from a per-level key, and 0 shows a placeholder.
		currentLevel = getIntent().getIntExtra("level", 1);
		tv_showLevelTitle.setText("第" + currentLevel + "关");
		maxScore = sp.getInt("brother_maxScore_" + currentLevel + "_FastMode", 0);
		if (maxScore == 0) {
			tv_maxScore.setText("   暂无");
		} else {
			tv_maxScore.setText(maxScore + "");
		}

		lhs_gv = new LinkedHashSet<Integer>();
		list_left = new ArrayList<Integer>();
		viewCache = new ArrayList<TextView>();
		r = new Random();
		flag_pb_thread = true;
		getDataAndFillData();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Category 9 is fixed. With a connection the words come from the server, otherwise from the
	 * local store. Both paths are asynchronous and report to handler.
	 */
	private void getDataAndFillData() {
		if (NetUtil.checkNet(getContext())) {
			getData(9, currentLevel);
		} else {
			System.out.println("无网络连接");
			getDataFromLocal(9, currentLevel);
		}
	}

	/**
	 * Reads stored JSON for the table named "table_" + category + level, for example "table_93"
	 * for level 3. With 22 stored words, range is 11, so 8 distinct pair indices from 0..10 give
	 * 16 words. With 5 words, range is 2, so both pairs are used and the fifth word is left out.
	 */
	private void getDataFromLocal(final int catogary, final int level) {
		new Thread() {
			@Override
			public void run() {
				WordDao dao = new WordDao(getContext());
				String result = dao.findJsonResult("table_" + catogary + level);
				System.out.println("没网的数据库的json数据：" + result);
				List<WordBean> list_temp;
				try {
					list_temp = parseJsonFromLocal(result);
					System.out.println("没网的数据库的json解析后的集合：" + list_temp);
					int range = list_temp.size() / 2;
					System.out.println("范围" + range);
					Random r = new Random();
					LinkedHashSet<Integer> lhs = new LinkedHashSet<Integer>();
					// Math.min caps the draw at the number of pairs available, so the loop ends
					// when fewer than eight exist; with zero pairs nothing is drawn.
					while (lhs.size() < Math.min(8, range)) {
						lhs.add(r.nextInt(range));
					}
					System.out.println("不重复的八个随机数" + lhs);
					wordList.clear();
					for (int i = 0; i < lhs.size(); i++) {
						// a is a pair index; taking a*2 and a*2+1 keeps each pair adjacent in
						// wordList, as fillData2Left expects.
						int a = (Integer) lhs.toArray()[i];
						wordList.add(list_temp.get(a * 2));
						wordList.add(list_temp.get(a * 2 + 1));
					}

					System.out.println("数据源：" + String.valueOf(wordList));
					System.out.println("数据源的长度：" + wordList.size());

					msg = Message.obtain();
					msg.what = GET_DATA_ALA_ENCAP_SUCCESS;

				} catch (JSONException e) {
					msg = Message.obtain();
					msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
					e.printStackTrace();
				} finally {
					// Sends whichever message was set: success after the pairs are copied, or
					// failure on a JSONException.
					handler.sendMessage(msg);
				}
			}

		}.start();
	}

	/**
	 * Expects an object with a "data" array whose items carry "word_chname" and "word_enname"; a
	 * missing key throws JSONException. Source order is kept, so pairs stay adjacent.
	 */
	private List<WordBean> parseJsonFromLocal(String result)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(result);
		JSONArray wordArray = jsonObject.getJSONArray("data");
		ArrayList<WordBean> list_temp = new ArrayList<WordBean>();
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
	 * Starts or resumes the countdown. A short-lived thread submits one shared Runnable to the
	 * single-thread executor, so at most one countdown loop runs at a time and a new submission
	 * waits behind a running one. Each tick sets the bar, lowers currentPro by one, copies it into
	 * currentProgressValue, sleeps 1 s and raises howManySeconds.
	 */
	private void runProgressBar() {
		pb_typicalTime.setMax(maxPro);

		t_pb = new Thread() {
			private int currentPro;
			{
				currentPro = maxPro - howManySeconds;
			}

			@Override
			public void run() {
				// On a fresh start howManySeconds goes from 0 to -1, so the loop begins with
				// currentPro 121 and the bar at 121, which ProgressBar clamps to its max of 120.
				// After the first tick currentPro is 120 and howManySeconds is 0. PB_END goes out
				// on the tick that finds currentPro already at 0, about 121 s after the start.
				howManySeconds--;
				pb_typicalTime.setMax(maxPro);
				// The Runnable is built once and reused. Its currentPro is recomputed from
				// howManySeconds at the start of each run, so a resume continues from the elapsed
				// time: paused at 30, the decrement gives 29 and currentPro 91.
				if (runable == null) {
					System.out.println("new了新的runable对象");
					runable = new Runnable() {

						@Override
						public void run() {
							int i = maxPro - howManySeconds;
							currentPro = i;
							System.out.println("进度条线程执行run方法");
							while (flag_pb_thread) {
								pb_typicalTime
										.setProgress(maxPro - howManySeconds);
								System.out.println(currentPro);
								// The -1 marks a timeout. The victory check in fillData2Left needs
								// currentProgressValue of 0 or more, so a final match after this
								// counts as a failure. The flag is cleared first so the loop stops
								// after this tick.
								if (currentPro > 0) {
									currentPro--;
								} else {
									currentPro = -1;
									flag_pb_thread = false;
									Message msg = Message.obtain();
									msg.what = PB_END;
									handler.sendMessage(msg);
								}
								currentProgressValue = currentPro;
								SystemClock.sleep(1000);
								howManySeconds++;
							}
						}
					};
				}
				// After onDestroy has shut the executor down, no loop is submitted; execute on a
				// shut-down executor would throw RejectedExecutionException.
				if (!es.isShutdown()) {
					es.execute(runable);
				}

			}
		};
		t_pb.start();

	}

	/**
	 * Requests the word list for cat_id and word_diff, appending the whole "data" array in server
	 * order with no random pick, so the server must send pairs adjacently. wordList is cleared on
	 * the calling thread before the request thread starts.
	 */
	private List<WordBean> getData(final int cat_id, final int currentLevel) {
		wordList.clear();
		new Thread() {
			public void run() {
				// Obtained before the request so the finally block always has a message to send.
				msg = Message.obtain();
				HttpClient client = new DefaultHttpClient();

				try {
					String path = "http://wordserver.example/index.php/admin/word/getwordlist?cat_id="
							+ cat_id + "&word_diff=" + currentLevel;
					HttpGet request = new HttpGet(path);
					HttpResponse response = client.execute(request);
					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient请求回来的状态码：" + code);
					// On any other status no code is set, and the obtained message keeps what 0,
					// which the handler treats as NETWORK_ERROR.
					if (code == HttpStatus.SC_OK) {
						InputStream is = response.getEntity().getContent();

						String result = StreamTools.readFromStream(is);
						System.out.println("httpClient请求回来的数据：" + result);

						JSONObject jsonObject = new JSONObject(result);
						JSONArray wordArray = jsonObject.getJSONArray("data");

						for (int i = 0; i < wordArray.length(); i++) {
							WordBean word = new WordBean();

							JSONObject itemObj = wordArray.getJSONObject(i);
							word.setCh_mean(itemObj.getString("word_chname"));
							word.setEn_mean(itemObj.getString("word_enname"));

							wordList.add(word);
						}

						// Success needs at least one parsed word; an empty "data" array is
						// reported as failure.
						boolean flag_2 = (wordList != null) ? true : false;
						boolean flag_3 = (wordList.size() > 0) ? true : false;
						if (flag_2 & flag_3) {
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
					// The connection manager is shut down on every path before the result is
					// posted.
					client.getConnectionManager().shutdown();
					handler.sendMessage(msg);

				}
			};
		}.start();
		return wordList;
	}

	/**
	 * Binds views by id and registers this activity as the listener for the sixteen words and four
	 * icons. Listeners for the panel buttons are set when each panel is shown. The two Chinese
	 * labels start invisible.
	 */
	private void initView() {
		f_victory = (LinearLayout) findViewById(R.id.f_victory);// 胜利时的对话框
		tv_victory_level = (TextView) findViewById(R.id.tv_victory_level);// 胜利时的关卡显示
		my_dialog_view = (MyDialogView) findViewById(R.id.my_dialog_view);// 胜利时的自定义视图
		tv_vic_back = (TextView) findViewById(R.id.tv_vic_back);
		tv_vic_play_again = (TextView) findViewById(R.id.tv_vic_play_again);
		tv_vic_next = (TextView) findViewById(R.id.tv_vic_next);// 胜利时的进入下一关按钮

		f_failed = (LinearLayout) findViewById(R.id.f_failed);// 失败时的对话框
		tv_failed_level = (TextView) findViewById(R.id.tv_failed_level);// 失败时的关卡显示
		my_dialog_view2 = (MyDialogView) findViewById(R.id.my_dialog_view2);// 失败时的自定义视图
		tv_failed_back = (TextView) findViewById(R.id.tv_failed_back);
		tv_failed_play_again = (TextView) findViewById(R.id.tv_failed_play_again);

		f_pause = (LinearLayout) findViewById(R.id.f_pause);// 暂停对话框
		tv_pause_back = (TextView) findViewById(R.id.tv_pause_back);// 暂停对话框返回
		tv_pause_play_again = (TextView) findViewById(R.id.tv_pause_play_again);
		tv_pause_goon = (TextView) findViewById(R.id.tv_pause_goon);// 暂停对话框继续

		f_clue = (LinearLayout) findViewById(R.id.f_clue);// 线索对话框
		tv_clue_cancel = (TextView) findViewById(R.id.tv_clue_cancle);
		tv_clue_goon = (TextView) findViewById(R.id.tv_clue_goon);
		tv_show_answer = (TextView) findViewById(R.id.tv_show_answer);

		f2 = (LinearLayout) findViewById(R.id.f2);
		// Clickable so the loading panel consumes taps that reach it rather than passing them to
		// views behind it.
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
		tv_ch1.setVisibility(View.INVISIBLE);
		tv_ch2 = (TextView) findViewById(R.id.ch_2);
		tv_ch2.setVisibility(View.INVISIBLE);

		match_en1 = (MyMatchView) findViewById(R.id.english_1);
		match_en2 = (MyMatchView) findViewById(R.id.english_2);

		tv_plus = (TextView) findViewById(R.id.tv_plus);
		tv_equal = (TextView) findViewById(R.id.tv_equal);

	}

	/**
	 * Hides all sixteen word views, then for an even size from 2 to 16 shows the first N and puts
	 * the English of wordList_gv[n] on tv_wordn. Any other size leaves every view hidden.
	 */
	private void fillData2GridView() {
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

		// 所有的隐藏
		for (TextView element : viewCache) {
			element.setVisibility(View.INVISIBLE);
		}
		// Cleared here and at the end because match later uses the same list to collect views to
		// hide.
		viewCache.clear();

		switch (wordList_gv.size()) {
		case 2:
			viewCache.add(tv_word0);
			viewCache.add(tv_word1);
			for (TextView element : viewCache) {
				element.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordList_gv.get(0).getEn_mean());
			tv_word1.setText(wordList_gv.get(1).getEn_mean());
			break;
		case 4:

			viewCache.add(tv_word0);
			viewCache.add(tv_word1);
			viewCache.add(tv_word2);
			viewCache.add(tv_word3);
			for (TextView element : viewCache) {
				element.setVisibility(View.VISIBLE);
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
			for (TextView element : viewCache) {
				element.setVisibility(View.VISIBLE);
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
			for (TextView element : viewCache) {
				element.setVisibility(View.VISIBLE);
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
			for (TextView element : viewCache) {
				element.setVisibility(View.VISIBLE);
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
			for (TextView element : viewCache) {
				element.setVisibility(View.VISIBLE);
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

			for (TextView element : viewCache) {
				element.setVisibility(View.VISIBLE);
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

			for (TextView element : viewCache) {
				element.setVisibility(View.VISIBLE);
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
		default:
			break;
		}
		viewCache.clear();

	}

	/**
	 * Last value of currentPro from the countdown: about the seconds left, or -1 after a timeout.
	 * It decides victory or failure and the star count.
	 */
	private int currentProgressValue;
	/**
	 * Positions in wordList of the current pair; the cases in fillData2Left always give index_j =
	 * index_i + 1, and both 0 means no pair remains.
	 */
	private int index_i;
	private int index_j;
	private int index_k;
	private ImageView iv_short_control;

	private ImageView iv_bg_music;

	/**
	 * 随机选出左边要匹配的一组单词（index_i、index_j），单词消完时结束本关
	 */
	private void fillData2Left() {
		// For a size of 2k, r.nextInt(k) picks pair p, with indices 2p and 2p+1; for size 6 a draw
		// of 2 gives 4 and 5. Sizes outside the even values 0 to 16 leave the previous indices in
		// place.
		list_left.clear();
		match_en1.setText("");
		match_en2.setText("");
		switch (wordList.size()) {
		case 0:

			System.out.println("单词消完了");
			index_i = 0;
			index_j = 0;
			// Wins only if time had not run out: it stores best score, stars and the per-level
			// victory flag, then shows the victory panel; a -1 leads to the failure panel instead.
			if (currentProgressValue >= 0) {
				flag_pb_thread = false;
				saveMaxScore();
				saveStarNum();
				showVictoryDialog();
				flag_isVictory = true;
				editor.putBoolean("brother_flag_isVictory" + currentLevel
						+ "_FastMode", true).commit();
			} else {
				showFailedDialog();// 失败重来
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
			default:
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
			default:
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
			default:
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
			default:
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
			default:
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
			default:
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
			default:
				break;
			}

			break;
		default:
			break;
		}
		System.out.println("当消完后的lhs中的三个索引值：" + index_i + ":" + index_j + ":"
				+ index_k);

		// 0 and 0 means the list is empty, so the labels are cleared. Otherwise tv_ch1 gets the
		// Chinese of the first word and match_en1 its English, which makes isSecEmp true, so the
		// next tap is checked against the word at index_j.
		if (index_i == 0 && index_j == 0) {
			tv_ch1.setText("");
			tv_ch2.setText("");
		} else {
			tv_ch1.setText(wordList.get(index_i).getCh_mean());
			match_en1.setChText(wordList.get(index_i).getCh_mean());
			match_en1.setText(wordList.get(index_i).getEn_mean());
		}
	}

	/**
	 * Plays the failure sound and fills the panel with the current and best score. Button
	 * listeners are replaced each time it is shown: back saves the best score and closes, replay
	 * reloads the level. Stars are not stored on this path.
	 */
	private void showFailedDialog() {
		failSoundPlay();
		System.out.println("弹出失败对话框");
		f_failed.setVisibility(View.VISIBLE);
		f_failed.setClickable(true);
		tv_failed_level.setText("第" + currentLevel + "关");

		if (my_dialog_view2 != null) {
			my_dialog_view2.setInstanceScore("当前积分：" + instanceScore);
			my_dialog_view2.setMaxScore("最大积分：" + maxScore);
			my_dialog_view2.setUnsuccess();
		}
		tv_failed_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				commonSoundPlay();
				f_failed.setVisibility(View.GONE);
				saveMaxScore();
				myFinish();
			}
		});
		tv_failed_play_again.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				commonSoundPlay();
				f_failed.setVisibility(View.GONE);
				playAgain();
			}
		});
	}

	/**
	 * Shows the stars for currentProgressValue along with the scores. Back and next save score and
	 * stars again, which rewrites the values already stored by fillData2Left, then act after 100
	 * ms.
	 */
	private void showVictoryDialog() {
		successSoundPlay();

		f_victory.setVisibility(View.VISIBLE);
		f_victory.setClickable(true);
		tv_victory_level.setText("第" + currentLevel + "关");

		if (my_dialog_view != null) {
			setStarNum(my_dialog_view);
			my_dialog_view.setInstanceScore("当前积分：" + instanceScore);
			my_dialog_view.setMaxScore("最大积分：" + maxScore);
		}
		tv_vic_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				commonSoundPlay();
				saveMaxScore();
				saveStarNum();
				f_victory.setVisibility(View.GONE);
				handler.postDelayed(new Runnable() {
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
				saveMaxScore();
				saveStarNum();
				f_victory.setVisibility(View.GONE);
				handler.postDelayed(new Runnable() {
					public void run() {
						// Reaching 9 or more ends play, so level 8 has no next level. Otherwise,
						// from level 5 for example, a new instance starts with level 6 and this
						// one is finished so it does not stay on the back stack.
						currentLevel = currentLevel + 1;
						if (currentLevel >= 9) {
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
									GameCenterBrotherFastActivity.this,
									GameCenterBrotherFastActivity.class);

							intent_bt_next.putExtra("level", currentLevel);
							startActivity(intent_bt_next);
							System.out.println("进入下一关:" + currentLevel);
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
	 * Finishing with about 90 s left gives three stars, about 70 gives two, about 50 gives one. A
	 * value of 120 is outside the top range and also falls to one star.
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
	 * Stars are stored under "brother_starNum_<level>_FastMode"; three stars is written directly,
	 * since no stored value can be higher.
	 */
	protected void saveStarNum() {
		// With maxPro 120 these bounds are 80, 60 and 120, the same as in setStarNum, so the
		// stored stars match the ones shown. A lower count never replaces a higher one stored before.
		int best = sp.getInt("brother_starNum_" + currentLevel + "_FastMode", 0);
		if (currentProgressValue >= maxPro - 40
				&& currentProgressValue < maxPro) {
			editor.putInt("brother_starNum_" + currentLevel + "_FastMode", 3)
					.commit();
		} else if (currentProgressValue >= maxPro - 60
				&& currentProgressValue < maxPro - 40) {
			editor.putInt("brother_starNum_" + currentLevel + "_FastMode", Math.max(2, best))
					.commit();
		} else {
			editor.putInt("brother_starNum_" + currentLevel + "_FastMode", Math.max(1, best))
					.commit();
		}
	}

	/**
	 * Keeps the larger of the current and stored best score: with 180 stored and 150 now, 180 is
	 * written back under the per-level key.
	 */
	protected void saveMaxScore() {
		maxScore = (instanceScore > maxScore) ? instanceScore : maxScore;
		editor.putInt("brother_maxScore_" + currentLevel + "_FastMode",
				maxScore).commit();
		System.out.println(currentLevel + "关最大分数：" + maxScore);
	}

	protected void showToast(String str) {
		Toast.makeText(GameCenterBrotherFastActivity.this, str,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_clue_gameCenter:

			commonSoundPlay();
			showToast("本关卡无提示项");

			break;

		// Clearing the flag ends the countdown at its next check; Continue on the pause panel
		// starts it again from the elapsed seconds.
		case R.id.iv_pause_gameCenter:
			commonSoundPlay();
			flag_pb_thread = false;// 让时间栓同步阻塞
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
		// Toggles the sound-effect setting "isShortOpen" (default true) and its icon; match reads
		// it before playing the clear sound.
		case R.id.iv_short_control:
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
		// Toggles "isBgMute" (default false). The music service is started only if it is not
		// running and stopped only if it is running; the icon and the preference are updated
		// either way.
		case R.id.iv_bg_music:
			isBgMute = sp.getBoolean("isBgMute", false);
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
	 * Continue restarts the countdown only while words remain; back saves the best score and
	 * closes; replay reloads the level.
	 */
	private void showPauseDailog() {
		f_pause.setVisibility(View.VISIBLE);
		f_pause.setClickable(true);
		tv_pause_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);
				saveMaxScore();
				myFinish();
			}
		});
		tv_pause_play_again.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);
				playAgain();
			}
		});
		tv_pause_goon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);
				if (wordList != null && wordList.size() > 0) {
					flag_pb_thread = true;// 让时间栓异步
					runProgressBar();
				}
			}
		});
	}

	/**
	 * 匹配
	 * 
	 * @param view
	 *            点击的textview
	 */
	private void match(TextView view) {
		// Taps are ignored until words are loaded. Comparisons ignore case and surrounding spaces.
		// When both boxes are empty, the tap is checked against index_i. Once match_en1 is filled,
		// a tap equal to index_j's English completes the pair; any other tap plays the error
		// sound.
		if (wordList != null && wordList.size() > 0) {
			if (iaAllEmp()) {
				if (wordList.get(index_i).getEn_mean()
						.equalsIgnoreCase(view.getText().toString().trim())) {
					match_en1.setText(wordList.get(index_i).getEn_mean());
					rightSoundPlay();
					viewCache.add(view);
				} else {
					errorSoundPlay();
				}

			} else if (isSecEmp()) {
				if (wordList.get(index_j).getEn_mean()
						.equalsIgnoreCase(view.getText().toString().trim())) {
					match_en2.setText(wordList.get(index_j).getEn_mean());
					viewCache.add(view);
					// Finds the grid position of index_i's English in wordList_gv; position n maps
					// to tv_wordn, and each equal entry queues its view for hiding alongside the
					// tapped one.
					for (WordBean element : wordList_gv) {
						if (wordList.get(index_i).getEn_mean()
								.equalsIgnoreCase(element.getEn_mean())) {
							int index = wordList_gv.indexOf(element);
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
							case 15:
								viewCache.add(tv_word15);
								break;
							default:
								break;
							}
						}
					}
					if (wordList.get(index_j).getEn_mean()
							.equalsIgnoreCase(view.getText().toString().trim())) {
						match_en2.setText(wordList.get(index_j).getEn_mean());
						tv_ch2.setText(wordList.get(index_j).getCh_mean());
						viewCache.add(view);
					} else {
						errorSoundPlay();
					}
					System.out.println("一组2个单词匹配完成，消除单词");

					System.out.println("缓存的一组单词" + viewCache.toString());

					// The higher index is removed first so the lower one still points at its word:
					// with 4 and 5, remove(5) then remove(4) drops both. The other order would
					// shift the word at 5 down to 4 and remove it twice over.
					int[] arr = { index_i, index_j };
					ArrayTools.selectSort(arr);
					System.out.println("数组最大值：" + arr[1]);
					System.out.println("数组最小值：" + arr[0]);
					wordList.remove(arr[1]);
					wordList.remove(arr[0]);
					System.out.println("单词列表的现有长度：" + wordList.size());
					System.out.println("单词列表的现有顺序："
							+ wordList.toString());
					// 30 points per pair, so a full level of eight pairs scores 240.
					instanceScore += 30;
					tv_instanceScore.setText(instanceScore + "");
					trans(tv_ch1, tv_ch2, match_en1, match_en2);

					isShortOpen = sp.getBoolean("isShortOpen", true);
					if (isShortOpen) {
						clearSoundPlay();
					}
					// After 1000 ms, once the shake animation and sounds have started, the queued
					// views are hidden, the cache is emptied and the next pair is chosen; an empty
					// list leads to victory there.
					handler.postDelayed(new Runnable() {
						public void run() {
							hideWord(viewCache);
							viewCache.clear();
							System.out.println("安卓自带的延时加载");
							fillData2Left();
						}
					}, 1000);
				} else {
					errorSoundPlay();
				}
			}
		}
	}

	/**
	 * One loaded animation is started on the third and fourth arguments only; the first two are
	 * not animated.
	 */
	private void trans(View v1, View v2, View v3, View v4) {
		Animation ta = AnimationUtils.loadAnimation(this, R.anim.shake1);
		System.out.println("动画执行");
		v3.startAnimation(ta);
		v4.startAnimation(ta);
	}

	/**
	 * Clears the text as well as hiding, so a hidden view no longer holds a word that could be
	 * compared.
	 */
	private void hideWord(ArrayList<TextView> list) {
		for (TextView tv : list) {
			tv.setText("");
			tv.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * <b>重玩，重新加载数据</b>
	 */
	public void playAgain() {
		// Shows the loading panel until the handler hides it, and resets the counters and score.
		// lhs_gv must be emptied so the handler draws a fresh permutation for the new word list.
		// The countdown starts again from the handler.
		f2.setVisibility(View.VISIBLE);
		clue_times = 0;
		flag_pb_thread = true;// 让时间栓异步
		howManySeconds = 0;// 让进度条的秒数清零

		match_en1.setText("");
		match_en2.setText("");
		if (lhs_gv != null) {
			lhs_gv.clear();
		}

		if (wordList_gv != null) {
			wordList_gv.clear();
		}

		instanceScore = 0;
		tv_instanceScore.setText(instanceScore + "");

		System.out.println("重玩，重新加载数据");
		getDataAndFillData();

	}

	/**
	 * True before the first word of a pair is placed, that is when both boxes are blank after
	 * trimming.
	 */
	public boolean iaAllEmp() {
		return TextUtils.isEmpty(match_en1.getText().toString().trim())// 英文匹配框1是空
				&& TextUtils.isEmpty(match_en2.getText().toString().trim());// 并且英文匹配框2是空
	}

	/**
	 * True between the two steps of a pair: the first box is filled and the second is blank.
	 */
	public boolean isSecEmp() {
		return (!(TextUtils.isEmpty(match_en1.getText().toString().trim())))// 英文匹配框1不是空
				&& TextUtils.isEmpty(match_en2.getText().toString().trim());// 并且英文匹配框2是空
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
		// The countdown restarts only when no panel is open, the activity was left by some route
		// other than back, and words are loaded.
		if (!isPanelShown()) {
			flag_pb_thread = true;// 让时间栓异步
			if (sp.getBoolean("isHomePressed", false) && wordList != null && wordList.size() > 0) {
				runProgressBar();
				System.out.println("onResume使得进度条执行");
			}
		}

		isBackPressed = false;
		isBgMute = sp.getBoolean("isBgMute", false);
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
			// Not muted and the service is not running, so music is started again on return.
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

		// Stops the countdown. Leaving by any route other than back sets isHomePressed, so
		// onResume restarts the timer.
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

	@Override
	protected void onDestroy() {
		System.out.println("onDestroy方法执行了");
		// Clears isHomePressed for the next instance and shuts the executor down, so later
		// runProgressBar calls submit nothing.
		flag_pb_thread = false;
		editor.putBoolean("isHomePressed", false).commit();
		es.shutdown();
		super.onDestroy();
	}

	public Context getContext() {
		return GameCenterBrotherFastActivity.this;

	}

	/**
	 * Finishes with the backward transition animations.
	 */
	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

	/**
	 * Stops any running animation on all sixteen word views.
	 */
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
		tv_word15.clearAnimation();
	}

	@Override
	public void onBackPressed() {
		System.out.println("按了手机带的返回键");
		// A first press at time t shows the toast and records t; a second press at t+1500 is
		// within 2000 ms, so the countdown stops and the activity closes. A press after t+2000
		// only shows the toast again.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getContext(), "再按一次，退出游戏", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			flag_pb_thread = false;
			isBackPressed = true;
			myFinish();

		}

	}

}
