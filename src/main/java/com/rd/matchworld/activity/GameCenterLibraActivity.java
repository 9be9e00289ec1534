/*
 * Runs one timed word-matching round. It loads up to eight word beans, each an English word with
 * its Chinese meaning, from an HTTP endpoint, or from a local JSON table through WordDao when
 * there is no network, and shuffles their sixteen strings onto a grid of WordView tiles. The
 * player taps one English tile and one Chinese tile to clear a pair. Loader threads report through
 * the shared msg field to the handler, whose success case fills the grid and starts a one-second
 * countdown on a single-thread executor that the volatile flag_pb_thread switches off. Clearing
 * every pair while time remains shows the victory panel and saves best score and stars to the
 * "config" SharedPreferences; running out of time shows the failure panel.
 */
package com.rd.matchworld.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.matchworld.R;
import com.rd.matchworld.Upgrade.Constans;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.bean.WordBean;
import com.rd.matchworld.db.dao.WordDao;
import com.rd.matchworld.service.BgMusicService;
import com.rd.matchworld.sharepreferences.UserSPF;
import com.rd.matchworld.ui.MyDialogView;
import com.rd.matchworld.ui.MyMatchView;
import com.rd.matchworld.utils.AnimationUtil;
import com.rd.matchworld.utils.CharUtil;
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

/**
 * Implements both click listeners itself: onClick routes the toolbar buttons and the sixteen
 * tiles, and onLongClick plays a tile's pronunciation.
 */
public class GameCenterLibraActivity extends BaseActivity implements
		View.OnClickListener, View.OnLongClickListener {

	/**
	 * Display name of the topic, looked up from Constans for mCurrentCons and shown in the title.
	 */
	private String ConsCName;
	/**
	 * Topic id taken from the "CurrentCons" extra; it is part of every preference key for score,
	 * stars and victory.
	 */
	private int mCurrentCons;
	/**
	 * Runs the countdown Runnable one loop at a time. onDestroy shuts it down, and from then on
	 * runProgressBar no longer submits work.
	 */
	private ExecutorService es;
	private Intent intent_bgMusic;
	private boolean isGameMusicOpen;
	private SharedPreferences.Editor editor;
	private SharedPreferences sp;
	private Button bt_sound_control, bt_bg_music;
	private Animation shake;
	private boolean isShortOpen;
	/**
	 * Created on the first runProgressBar call and then reused, so every restart of the countdown
	 * submits this same object.
	 */
	private Runnable runable;
	private boolean isBgMute;
	/**
	 * Short-lived thread whose only job is to set the bar maximum and hand runable to es.
	 */
	private Thread t_pb;
	private RelativeLayout f2;
	private int index_i, index_j, index_k;
	private WordPlayer mWordPlayer;
	private ImageView voice;
	private ArrayList<?> list_left;
	// 记录当前关number值
	private int currentLevel;
	/**
	 * Level number from the "constell" extra. It is shown in the title, used in preference keys,
	 * and compared against 9 to decide whether a next level exists.
	 */
	private int CurrentMode;
	/**
	 * Gains 20 per matched pair and loses 10 per hint, with a floor of 0; playAgain resets it to
	 * 0.
	 */
	private int instanceScore;
	private int maxScore;// 最大分数
	private long exitTime;
	/**
	 * Shared between a loader thread, which fills in what, and the handler, which receives it;
	 * each load replaces it with a fresh Message.
	 */
	private Message msg;
	private boolean isBackPressed;
	/**
	 * The pairs still on the board: a matched bean is removed, and an empty list means the round
	 * is cleared.
	 */
	private ArrayList<WordBean> wordList = new ArrayList<WordBean>();
	private ArrayList<WordBean> wordList_gv;
	/**
	 * Tile texts in shuffled order; index i goes to tile i.
	 */
	private ArrayList<String> wordListStr;
	/**
	 * Unshuffled tile texts, English then Chinese for each bean, e.g. [en0, ch0, en1, ch1, ...].
	 */
	private ArrayList<String> wordList_ggv;
	/**
	 * Holds a random permutation of indices into wordList_ggv; insertion order defines the
	 * shuffle, so it must be empty before each deal, which playAgain ensures.
	 */
	private LinkedHashSet<Integer> lhs_gv;
	private Random r;
	private int r_row;
	/**
	 * Resource ids of tv_word0 to tv_word15, resolved by name in initView and compared in the
	 * click handlers.
	 */
	private int id_words[] = new int[16];

	private WordView tv_word0, tv_word1, tv_word2, tv_word3, tv_word4,
			tv_word5, tv_word6, tv_word7, tv_word8, tv_word9, tv_word10,
			tv_word11, tv_word12, tv_word13, tv_word14, tv_word15;

	/**
	 * The tv_wordN fields are still null when this array is built, so every slot starts null until
	 * initView assigns the found views.
	 */
	private WordView[] tv_words = { tv_word0, tv_word1, tv_word2, tv_word3,
			tv_word4, tv_word5, tv_word6, tv_word7, tv_word8, tv_word9,
			tv_word10, tv_word11, tv_word12, tv_word13, tv_word14, tv_word15 };

	/**
	 * Message codes for the handler. A fresh Message has what 0, so any message left unset is
	 * handled as NETWORK_ERROR.
	 */
	protected static final int NETWORK_ERROR = 0;
	protected static final int URL_ERROR = 1;
	protected static final int JSON_ERROR = 2;
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 3;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 4;
	protected static final int PB_END = 5;
	private ProgressBar pb_typicalTime;

	/**
	 * Written on the UI thread and read by the countdown loop on the executor; false makes the
	 * loop end after its current one-second sleep.
	 */
	private volatile boolean flag_pb_thread = true;

	private boolean flag_isVictory = false;
	/**
	 * Seconds left as last computed by the countdown loop, or -1 after time ran out. Victory and
	 * the star count read it.
	 */
	private int currentProgressValue;

	private TextView tv_showLevelTitle, tv_instanceScore;
	private TextView tv_pause_gameCenter, mSearchCountTv, mRefreshCountTv;
	private Button iv_clue_gameCenter, iv_refresh_gameCenter;

	private RelativeLayout f_victory;
	private TextView tv_vic_back, tv_vic_play_again, tv_vic_next,
			tv_victory_level, window_success_instance_score,
			window_success_max_score;
	private ImageView window_success_start1, window_success_start2,
			window_success_start3;

	private RelativeLayout f_failed, f_pause, f_clue;
	private TextView tv_failed_back, tv_failed_play_again, tv_failed_next;
	private TextView window_fail_instance_score, window_fail_max_score;
	private ImageView cback;
	private TextView tv_pause_back, tv_pause_play_again, tv_pause_goon,
			tv_clue_cancel, tv_clue_goon, tv_show_answer;

	private MyMatchView match_en1;
	private MyMatchView match_en2;
	private MyDialogView my_dialog_view;

	private TextView tv_plus, tv_ch1, tv_ch2, tv_equal;
	/**
	 * Counts repeated wrong attempts that start from the same first-selected word; see match.
	 */
	private int sameWordWrongCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before the score label is set and before the first load, because the
		// handler writes into the views it finds.
		super.onCreate(savedInstanceState);
		System.out.println("onCreate方法执行了");
		setContentView(R.layout.activity_gamecenter_gene_11);

		this.es = Executors.newSingleThreadExecutor();
		shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
		intent_bgMusic = new Intent(getContext(), BgMusicService.class);
		sp = getSharedPreferences("config", MODE_PRIVATE);
		editor = sp.edit();

		// 初始化积分,和已用时间
		instanceScore = 0;
		// A round lasts maxPro = 120 seconds, and howManySeconds counts the elapsed ones.
		howManySeconds = 0;
		maxPro = 120;
		// 初始化控件
		initView();
		// 显示当前分数
		tv_instanceScore.setText("得分：" + instanceScore);
		// 获取传递过来的关卡值，默认为1
		Intent intent = getIntent();
		currentLevel = intent.getIntExtra("level", 1);
		CurrentMode = intent.getIntExtra("constell", 1);
		// 获取当前专题值
		mCurrentCons = intent.getIntExtra("CurrentCons", 1);
		// 当前专题名字
		ConsCName = Constans.getCConstellationById(mCurrentCons);
		// 显示当前关卡
		tv_showLevelTitle.setText(ConsCName + ": " + "第" + CurrentMode + "关");
		// 获得sp保存的当前关的最大积分值
		maxScore = sp.getInt("Libra_maxScore_" + mCurrentCons + "_"
				+ CurrentMode, 0);
		Log.e("max", "Libra_maxScore_" + mCurrentCons + "_" + CurrentMode + "最大积分"
				+ maxScore);
		// These collections must exist before getDataAndFillData, since the handler's success case
		// uses lhs_gv and fillData2GridView uses viewCache.
		lhs_gv = new LinkedHashSet<Integer>();
		list_left = new ArrayList<Object>();
		viewCache = new ArrayList<TextView>();
		r = new Random();
		flag_pb_thread = true;
		// 加载数据并填充数据
		getDataAndFillData();
		StrTag = "";
		// 发音控件
		voice = (ImageView) findView(R.id.voice);
		mWordPlayer = new WordPlayer(voice, this);
		Log.e("debug", "GameCenterLibraActivityonCreate:"
				+ UserSPF.getInstance().isSoundOn());
	}

	/**
	 * 获取数据并且填充数据
	 */
	private void getDataAndFillData() {
		// Online loads use category 1 and offline loads use category 2, each with currentLevel.
		if (NetUtil.checkNet(getContext())) {
			getData(1, currentLevel);
			Log.e("debug", "当前关数" + currentLevel);
			System.out.println("从网络获取数据");
		} else {
			System.out.println("无网络连接，从本地获取数据");
			// 网络连接不好 使用本地数据库加载数据
			getDataFromLocal(2, currentLevel);
		}
	}

	/**
	 * 从本地获取当前关数的数据
	 * 
	 * @param catogary
	 * @param level
	 */
	private void getDataFromLocal(final int catogary, final int level) {
		// Reads the database off the UI thread; the result reaches the UI only through
		// handler.sendMessage.
		new Thread() {
			public void run() {
				WordDao dao = new WordDao(getContext());
				// Table name for level 5 is "table_2_5".
				String result = dao.findJsonResult("table_" + catogary + "_"
						+ level);
				System.out.println("没网的数据库的json数据：" + result);
				try {
					List<WordBean> list_temp = parseJsonFromLocal(result);
					System.out.println("没网的数据库的json解析后的集合：" + list_temp);
					// The list is treated as groups of two consecutive beans. For example, 20
					// beans give range 10, and an odd trailing bean is never picked. When range is
					// 0 the loop below adds nothing, and a success message is sent with an empty
					// wordList.
					int range = list_temp.size() / 2;
					System.out.println("范围" + range);
					Random r = new Random();
					LinkedHashSet<Integer> lhs = new LinkedHashSet<Integer>();
					// Picks 4 distinct pair indices, giving 8 words, or every pair when range is
					// below 4.
					while (lhs.size() < Math.min(4, range)) {
						lhs.add(r.nextInt(range));
					}
					System.out.println("不重复的八个随机数" + lhs);
					wordList.clear();
					for (int i = 0; i < lhs.size(); i++) {
						// Group index n contributes beans 2n and 2n+1; with n = 3 that is beans 6
						// and 7.
						int index = (Integer) (lhs.toArray()[i]);
						wordList.add(list_temp.get((index) * 2));
						wordList.add(list_temp.get((index) * 2 + 1));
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
					// Sent from finally, so the UI hears back whether parsing succeeded or threw
					// JSONException.
					handler.sendMessage(msg);// 发送获得单词的消息
				}
			}

		}.start();
	}

	/**
	 * 本地json数据解析
	 * 
	 * @param result
	 * @return
	 * @throws JSONException
	 */
	private List<WordBean> parseJsonFromLocal(String result)
			throws JSONException {
		// 从结果字符串中解析出来整个json对象
		JSONObject jo = new JSONObject(result);
		// 从json对象中解析出数据jsonarray
		JSONArray wordArray = jo.getJSONArray("data");
		// 用临时集合装载解析出来的单词
		ArrayList<WordBean> list_temp = new ArrayList<WordBean>();
		// 循环集合，解析每个单词对象，组装成bean对象
		for (int i = 0; i < wordArray.length(); i++) {
			// 创建单词bean对象
			WordBean word = new WordBean();
			// 获取数组中每个元素
			JSONObject itemObj = wordArray.getJSONObject(i);
			word.setCh_mean(itemObj.getString("word_chname"));
			word.setEn_mean(itemObj.getString("word_enname"));
			// 添加到集合中去
			list_temp.add(word);
		}
		return list_temp;
	}

	/**
	 * Round length in seconds and the progress bar maximum; set to 120 in onCreate.
	 */
	int maxPro;
	/**
	 * Elapsed seconds, advanced by the countdown loop and reset to 0 by playAgain, so the time
	 * left is maxPro minus this value.
	 */
	protected int howManySeconds;

	/**
	 * runProgressBar
	 */
	private void runProgressBar() {
		pb_typicalTime.setMax(maxPro);// 根据时间设置
		t_pb = new Thread() {
			// Lives on the first t_pb thread; because runable is built only once, every later loop
			// reads and writes this same field.
			int currentPro = maxPro - howManySeconds;

			@Override
			public void run() {
				pb_typicalTime.setMax(maxPro);// 根据时间设置
				if (runable == null) {
					System.out.println("new了新的runable对象");
					runable = new Runnable() {

						public void run() {
							System.out.println("进度条线程执行run方法");
							while (flag_pb_thread) {
								currentPro = maxPro - howManySeconds;
								// With 30 seconds elapsed the bar shows 120 - 30 = 90.
								pb_typicalTime.setProgress(maxPro
										- howManySeconds);// 随行时间增长消减
								// currentPro is the time left, read from howManySeconds at each
								// pass (so a refresh's reset counts) and counted down by one; when
								// it is already 0 it becomes -1, the loop ends and PB_END shows
								// the failure dialog. currentProgressValue copies it so the
								// victory check (needs >= 0) and the star rating can read the time
								// left.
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
								// One tick per second; a flag change takes effect only after this
								// sleep ends.
								SystemClock.sleep(1000);
								if (flag_pb_thread) { // a loop that is leaving counts no second
									howManySeconds++;
								}
							}
						}
					};
				}
				// Once onDestroy has shut es down, no new loop is submitted.
				if (!es.isShutdown()) {
					es.execute(runable);
				}
			}
		};
		t_pb.start();
	}

	/**
	 * Starts the network load and returns wordList at once. The list has just been cleared and is
	 * filled later on the worker thread, so callers must wait for the handler message instead of
	 * reading the return value.
	 */
	private List<WordBean> getData(final int cat_id, int currentLevel) {
		wordList.clear();
		new Thread() {
			public void run() {
				// If the status is not 200, nothing sets what, and it stays 0 (NETWORK_ERROR).
				msg = Message.obtain();
				HttpClient client = new DefaultHttpClient();
				try {
					// Query carries the level, cat_id and qty=8; level 3 with category 1 asks for
					// eight words of level 3 in category 1.
					String path = "http://api.wordgame.example/index.php/admin/word/getmatchingwordByQty?level="
							+ currentLevel + "&cat_id=" + cat_id + "&qty=8";

					HttpGet request = new HttpGet(path);
					HttpResponse response = client.execute(request);
					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient请求回来的状态码：" + code);
					if (code == 200) {
						InputStream is = response.getEntity().getContent();
						String result = StreamTools.readFromStream(is);
						System.out.println("httpClient请求回来的数据：" + result);
						parseJson(result);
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
					// Runs after success or any caught exception, so exactly one message reaches
					// the handler per load before the client is shut down.
					handler.sendMessage(msg);
					client.getConnectionManager().shutdown();
				}
			}

		}.start();

		return wordList;// 清空之后，转录成功需要时间

	}

	/**
	 * 解析json以及后序处理
	 * 
	 * @param result
	 * @throws JSONException
	 */
	private void parseJson(String result) throws JSONException {
		// Fills wordList with trimmed strings and reports success only when at least one bean was
		// read.
		JSONObject jo = new JSONObject(result);
		JSONArray wordArray = jo.getJSONArray("data");
		wordList.clear();
		for (int i = 0; i < wordArray.length(); i++) {
			// 创建单词bean对象
			WordBean word = new WordBean();
			JSONObject itemObj = wordArray.getJSONObject(i);
			word.setCh_mean(itemObj.getString("word_chname").trim());
			word.setEn_mean(itemObj.getString("word_enname").trim());
			wordList.add(word);
		}
		if (wordList != null & wordList.size() > 0) {// 说明数据填充完毕
			// Caches the raw JSON under "1" followed by the level, e.g. level 3 gives key "13".
			editor.putString(1 + "" + currentLevel, result).commit();
			msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
		} else {
			msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
		}

	}

	// Handler
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Time ran out in the countdown loop.
			case PB_END:
				showFailedDialog();

				break;
			// Each load error shows a toast, then closes the screen after 5 seconds.
			case NETWORK_ERROR: {
				showToastShort("网络错误，请稍后后再试");
				handler.postDelayed(new Runnable() {
					public void run() {
						myFinish();
					}
				}, 5000);

			}

			break;
			case URL_ERROR: {
				showToastShort("URL错误");
				handler.postDelayed(new Runnable() {
					public void run() {
						myFinish();
					}
				}, 5000);

			}

			break;
			case JSON_ERROR: {
				showToastShort("数据解析错误");
				handler.postDelayed(new Runnable() {
					public void run() {
						myFinish();
					}
				}, 5000);

			}

			break;
			// Builds the shuffled tile texts from wordList, fills the grid, hides the loading
			// panel f2 and starts the countdown.
			case GET_DATA_ALA_ENCAP_SUCCESS: {
				if (wordList_ggv == null)
					wordList_ggv = new ArrayList<String>();
				if (wordListStr == null)
					wordListStr = new ArrayList<String>();
				wordList_ggv.clear();
				System.out.println("wordList.size():" + wordList.size());

				for (int i = 0; i < wordList.size(); i++) {

					wordList_ggv.add(wordList.get(i).getEn_mean().trim());
					wordList_ggv.add(wordList.get(i).getCh_mean().trim());
				}
				wordListStr.clear();
				System.out.println("wordList_ggv.size:" + wordList_ggv.size());
				// Draws random indices until all are present. For 16 strings it ends with 0 to 15
				// in random order, such as [7, 2, ...], and then wordListStr[0] is
				// wordList_ggv[7].
				while (lhs_gv.size() < wordList_ggv.size()) {
					// 存入到有存储能力的集合中
					int random = r.nextInt(wordList_ggv.size());
					lhs_gv.add(random);
					System.out.println("random" + random);
				}
				for (int i = 0; i < wordList_ggv.size(); i++) {

					wordListStr
							.add(wordList_ggv.get(((Integer) (lhs_gv
									.toArray())[i])));
				}
				System.out.println("wordListStr" + wordListStr.size()
						+ wordListStr.toString());
				System.out.println("复制的wordList_gv"
						+ String.valueOf(wordListStr));
				// With no words loaded the grid stays as it was, f2 stays visible and the
				// countdown does not start.
				if (wordList != null && wordList.size() != 0) {

					if (wordListStr != null && wordListStr.size() != 0) {
						fillData2GridView();
						System.out.println("\t//数据填充完毕，进度条开始工作+++++++++++++++++");
						// f2 is the loading panel; onResume checks its visibility to decide
						// whether to restart the countdown.
						f2.setVisibility(View.GONE);

						runProgressBar();
					}

				}

			}

				break;
			case GET_DATA_ALA_ENCAP_UNSUCCESS: {
				showToastShort("数据获取解析封装失败");
				handler.postDelayed(new Runnable() {
					public void run() {
						myFinish();
					}
				}, 5000);
			}

				break;

			default:
				break;
			}

		}

	};
	/**
	 * Text of the first tile from the previous wrong attempt; it starts as a fixed string so the
	 * first wrong attempt has something to compare against.
	 */
	private String preWrongWord = "initwithanyword";

	/**
	 * Wrong attempts since the last correct match, passed to showWrongHint.
	 */
	public int wrong_count = 0;
	/**
	 * Scratch list reused by fillData2GridView and match and cleared after each use.
	 */
	private ArrayList<TextView> viewCache;

	/**
	 * Finds all views and wires the listeners. Tile ids are looked up by the name "tv_word" + i in
	 * the app package, so the layout must define tv_word0 to tv_word15.
	 */
	private void initView() {
		cback = (ImageView) findView(R.id.cback);
		f_victory = (RelativeLayout) findView(R.id.f_victory);
		tv_vic_back = (TextView) findView(R.id.tv_vic_back);
		tv_vic_play_again = (TextView) findView(R.id.tv_vic_play_again);
		tv_vic_next = (TextView) findView(R.id.tv_vic_next);
		window_success_instance_score = (TextView) findView(R.id.window_success_instance_score);
		window_success_max_score = (TextView) findView(R.id.window_success_max_score);
		window_success_start1 = (ImageView) findView(R.id.start1);
		window_success_start2 = (ImageView) findView(R.id.start2);
		window_success_start3 = (ImageView) findView(R.id.start3);

		f_failed = (RelativeLayout) findView(R.id.f_failed);

		tv_failed_back = (TextView) findView(R.id.tv_failed_back);
		tv_failed_play_again = (TextView) findView(R.id.tv_failed_play_again);
		tv_failed_next = (TextView) findView(R.id.tv_failed_next);

		window_fail_instance_score = (TextView) findView(R.id.window_fail_instance_score);
		window_fail_max_score = (TextView) findView(R.id.window_fail_max_score);
		f2 = (RelativeLayout) findView(R.id.f2);

		f_pause = (RelativeLayout) findView(R.id.f_pause);
		tv_pause_back = (TextView) findView(R.id.tv_pause_back);
		tv_pause_play_again = (TextView) findView(R.id.tv_pause_play_again);
		tv_pause_goon = (TextView) findView(R.id.tv_pause_goon);

		f_clue = (RelativeLayout) findView(R.id.f_clue);
		tv_clue_cancel = (TextView) findView(R.id.tv_clue_cancle);
		tv_clue_goon = (TextView) findView(R.id.tv_clue_goon);
		tv_show_answer = (TextView) findView(R.id.tv_show_answer);

		tv_showLevelTitle = (TextView) findView(R.id.tv_showLevelTitle);
		tv_instanceScore = (TextView) findView(R.id.tv_instanceScore);
		for (int i = 0; i < id_words.length; i++) {

			id_words[i] = getResources().getIdentifier("tv_word" + i, "id",
					"com.rd.matchworld");
			tv_words[i] = (WordView) findView(id_words[i]);

			tv_words[i].setOnClickListener(this);
			tv_words[i].setOnLongClickListener(this);
		}
		bt_sound_control = (Button) findView(R.id.bt_sound_control);
		bt_bg_music = (Button) findView(R.id.bt_bg_music);
		iv_clue_gameCenter = (Button) findView(R.id.iv_clue_gameCenter);
		iv_refresh_gameCenter = (Button) findView(R.id.iv_refresh_gameCenter);
		tv_pause_gameCenter = (TextView) findView(R.id.tv_pause_gameCenter);
		mSearchCountTv = (TextView) findView(R.id.tv_search_count);
		mRefreshCountTv = (TextView) findView(R.id.tv_refresh_count);
		pb_typicalTime = (ProgressBar) findView(R.id.pb_typicalTime);

		tv_pause_gameCenter.setOnClickListener(this);
		bt_sound_control.setOnClickListener(this);
		bt_bg_music.setOnClickListener(this);
		iv_clue_gameCenter.setOnClickListener(this);
		// A new activity has refsh_times 0 here, so the label shows 1 refresh remaining.
		if (refsh_times > 0) {
			mRefreshCountTv.setText("0");
		} else {
			mRefreshCountTv.setText("1");
		}

		iv_refresh_gameCenter.setOnClickListener(this);
		cback.setOnClickListener(this);

	}

	/**
	 * 依据数组存放的编号把wordListStr中的数据依次填充到视图中去
	 */
	private void fillData2GridView() {
		viewCache.clear();
		for (int i = 0; i < id_words.length; i++) {
			viewCache.add(tv_words[i]);
			viewCache.get(i).setVisibility(View.INVISIBLE);
			viewCache.get(i).setBackgroundResource(R.drawable.word_bg);
		}
		viewCache.clear();
		for (int i = 0; i < wordListStr.size(); i++) {
			viewCache.add(tv_words[i]);
			viewCache.get(i).setVisibility(View.VISIBLE);
			tv_words[i].setText(wordListStr.get(i));
		}
		viewCache.clear();
	}

	/**
	 * Listeners are reattached each time the panel opens. The back and next buttons save score and
	 * stars again before leaving.
	 */
	private void showVictoryDialog() {
		// 播放胜利提示音
		successSoundPlay();
		f_victory.setVisibility(View.VISIBLE);
		f_victory.setClickable(true);
		// 设置是否显示星星
		setStarNum();

		window_success_instance_score.setText("当前积分：" + instanceScore);
		// Also stores the new best score before it is displayed.
		window_success_max_score.setText("最大积分：" + saveAndGetMaxScore());
		tv_vic_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				saveAndGetMaxScore();
				saveStarNum();
				f_victory.setVisibility(View.GONE);
				handler.postDelayed(new Runnable() {
					public void run() {
						myFinish();
					}
				}, 100);

			}

		});
		tv_vic_play_again.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_victory.setVisibility(View.GONE);
				playAgain();
			}
		});
		// Moves to the following level by starting a fresh instance of this activity with the
		// incremented extras and finishing this one.
		tv_vic_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				saveAndGetMaxScore();
				saveStarNum();
				f_victory.setVisibility(View.GONE);
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// 记录当前关卡数值
						currentLevel++;
						CurrentMode++;

						// CurrentMode 8 becomes 9 here, which shows the no-next-level toast and
						// closes the screen after 0.5 seconds.
						if (CurrentMode >= 9) {
							showToastShort("没有下一关啦");
							handler.postDelayed(new Runnable() {
								public void run() {
									myFinish();
								}
							}, 500);
						} else {

							Intent intent_bt_next = new Intent();
							intent_bt_next
									.setClass(
											GameCenterLibraActivity.this,
											com.rd.matchworld.activity.GameCenterLibraActivity.class);
							intent_bt_next.putExtra("level", currentLevel);
							intent_bt_next.putExtra("CurrentCons",
									mCurrentCons);
							intent_bt_next.putExtra("constell", CurrentMode);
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
	 * 失败对话框
	 */
	private void showFailedDialog() {
		// 播放失败提示音
		failSoundPlay();
		System.out.println("弹出失败对话框");
		f_failed.setVisibility(View.VISIBLE);
		f_failed.setClickable(true);
		window_fail_instance_score.setText("当前积分：" + instanceScore);
		window_fail_max_score.setText("最大积分：" + saveAndGetMaxScore());

		tv_failed_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_failed.setVisibility(View.GONE);
				// 积分保存
				saveAndGetMaxScore();
				saveStarNum();

				myFinish();

			}
		});
		tv_failed_play_again.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_failed.setVisibility(View.GONE);
				playAgain();

			}
		});
		tv_failed_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_failed.setVisibility(View.GONE);
				playAgain();

			}

		});
	}

	/**
	 * Star display by seconds left: 80 to 119 seconds show three stars, 60 to 79 show two, and
	 * anything else shows one. Clearing with 95 seconds left shows three.
	 */
	private void setStarNum() {
		if (currentProgressValue >= 80 && currentProgressValue < 120) {
			window_success_start1.setVisibility(View.VISIBLE);
			window_success_start2.setVisibility(View.VISIBLE);
			window_success_start3.setVisibility(View.VISIBLE);

		} else if (currentProgressValue >= 60 && currentProgressValue < 80) {
			window_success_start1.setVisibility(View.VISIBLE);
			window_success_start2.setVisibility(View.VISIBLE);
			window_success_start3.setVisibility(View.INVISIBLE);
		} else {
			window_success_start1.setVisibility(View.VISIBLE);
			window_success_start2.setVisibility(View.INVISIBLE);
			window_success_start3.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Must use the same thresholds as setStarNum so the saved count equals the stars shown, unless
	 * an earlier round saved more: a lower count never replaces a higher one.
	 */
	protected void saveStarNum() {
		// best is the stored count, or 0 when none is stored; a timeout value of -1 matches no
		// branch below, so nothing is written.
		int best = sp.getInt("Libra_starNum_" + mCurrentCons + "_" + CurrentMode, 0);
		if (currentProgressValue >= 80 && currentProgressValue < 120) {
			editor.putInt("Libra_starNum_" + mCurrentCons + "_" + CurrentMode,
					3).commit();
		} else if (currentProgressValue >= 60 && currentProgressValue < 80) {
			editor.putInt("Libra_starNum_" + mCurrentCons + "_" + CurrentMode,
					Math.max(2, best)).commit();
		} else if (currentProgressValue >= 0) {
			editor.putInt("Libra_starNum_" + mCurrentCons + "_" + CurrentMode,
					Math.max(1, best)).commit();
		}
	}

	/**
	 * 存储并获取当前关的最大积分
	 * 
	 * @return
	 */
	protected int saveAndGetMaxScore() {
		maxScore = instanceScore > maxScore ? instanceScore : maxScore;
		editor.putInt("Libra_maxScore_" + mCurrentCons + "_" + CurrentMode,
				maxScore).commit();
		System.out.println(currentLevel + "关最大分数：" + maxScore);
		return maxScore;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_clue_gameCenter:// 点击提示
			commonSoundPlay();
			// Reads the score label instead of instanceScore, so a hint is refused while the label
			// shows a score of 0.
			if (tv_instanceScore.getText().toString().trim().equals("得分：0")) {
				showToastShort("您的得分为0,无法提示");
				break;

			}
			// Up to three hints per round; playAgain resets the counter.
			if (clue_times >= 3) {
				showToastShort("本次提示机会超过3次啦");
				break;
			}

			if (wordList != null && wordList.size() != 0) {
				// A hint needs a first tile to be selected, because the answer is looked up from
				// StrTag.
				if (StrTag.length() == 0) {
					showToastShort("还没选择要查询的词吧O(∩_∩)O~~");
					break;
				}

			}
			showClueDailog();
			break;
		case R.id.cback:
			commonSoundPlay();
			myFinish();
			break;
		case R.id.tv_pause_gameCenter:// 暂停游戏
			commonSoundPlay();
			// Stops the countdown after its current sleep; the pause panel's continue button
			// restarts it.
			flag_pb_thread = false;
			showPauseDailog();
			break;
		case R.id.bt_sound_control:
			commonSoundPlay();
			setSound(bt_sound_control);
			Log.e("debug", "点击bt_sound_control:"
					+ UserSPF.getInstance().isSoundOn());
			break;
		case R.id.bt_bg_music:
			commonSoundPlay();
			setBgMusic(bt_bg_music);
			Log.e("debug",
					"点击bt_bg_music:" + UserSPF.getInstance().isMusicOn());
			break;

		case R.id.iv_refresh_gameCenter:
			commonSoundPlay();
			// refsh_times rises on every playAgain, including replays from the result panels, so
			// after any replay the refresh is refused.
			if (refsh_times >= 1) {
				showToastShort("本次刷新机会超过1次啦");
				// Reached from the pause panel's play again button, which runs while the countdown
				// is stopped; restarting it keeps the round from freezing.
				if (!flag_pb_thread) { // 暂停后点重玩被拒绝：继续倒计时
					flag_pb_thread = true;
					runProgressBar();
				}
				break;
			}
			flag_pb_thread = false;
			Log.e("debug", "刷新次数置0");

			playAgain();
			break;

		default:
			// A tile click, found by comparing the view id with the resolved tile ids.
			for (int i = 0; i < id_words.length; i++) {
				if (v.getId() == id_words[i]) {
					match(tv_words[i]);
				}
			}
		}
	}

	/**
	 * 显示暂停对话框
	 */
	private void showPauseDailog() {
		f_pause.setVisibility(View.VISIBLE);
		f_pause.setClickable(true);

		tv_pause_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);
				saveAndGetMaxScore();
				myFinish();

			}

		});
		tv_pause_play_again.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);
				// Goes through the refresh button so the one-refresh limit applies here too.
				iv_refresh_gameCenter.performClick();

			}
		});
		tv_pause_goon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);
				if (wordList != null) {
					if (wordList.size() > 0) {
						flag_pb_thread = true;
						runProgressBar();
					}
				}

			}

		});
	}

	/**
	 * 显示提示对话框
	 */
	private void showClueDailog() {
		flag_pb_thread = false;
		f_clue.setVisibility(View.VISIBLE);
		f_clue.requestFocus();
		f_clue.setClickable(true);
		tv_show_answer.setBackgroundResource(R.drawable.bg_hint);
		tv_show_answer.setText("");
		tv_clue_cancel.setVisibility(View.VISIBLE);
		tv_clue_goon.setVisibility(View.VISIBLE);
		tv_clue_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_clue.setVisibility(View.GONE);
				flag_pb_thread = true;
				runProgressBar();

			}

		});
		tv_clue_goon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				// 判断当前是否有单词，和选中的单词

				if (wordList != null && wordList.size() != 0
						&& StrTag.length() > 0) {
					tv_show_answer.setBackgroundResource(R.drawable.bg_clue_null);// 把背景
					tv_clue_cancel.setVisibility(View.GONE);
					tv_clue_goon.setVisibility(View.GONE);

					WordBean word = GetObjByStr(StrTag);
					String str1 = word.getCh_mean() + ":" + word.getEn_mean();

					if (!TextUtils.isEmpty(str1)) {
						tv_show_answer.setText(str1);
						++clue_times;
						// Remaining hints, e.g. after the first hint 3 - 1 = 2.
						mSearchCountTv.setText(new StringBuilder().append(3 - clue_times).toString());
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								f_clue.setVisibility(View.GONE);
								flag_pb_thread = true;
								runProgressBar();
								// 点击提示则积分减少10
								instanceScore -= 10;
								if (instanceScore >= 0) {

									tv_instanceScore.setText("得分："
											+ instanceScore);
								} else {

									instanceScore = 0;
									tv_instanceScore.setText("得分："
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
	 * 检查所有的单词个数是否为空，进行下一关或者结束游戏的判断
	 */
	private void isFinishWord() {
		list_left.clear();
		switch (wordList.size()) {
		case 0:
			System.out.println("单词消完了");
			if (currentProgressValue >= 0) {
				flag_pb_thread = false;
				saveAndGetMaxScore();
				saveStarNum();
				showVictoryDialog();
				flag_isVictory = true;
				// Records that this topic and level has been won, e.g. key
				// "Constellation_flag_isVictory_2_3".
				editor.putBoolean(
						"Constellation_flag_isVictory_" + mCurrentCons + "_"
								+ CurrentMode, true).commit();
			} else {
				showFailedDialog();
			}

			break;

		}
	}

	/**
	 * The first-selected tile and its text; an empty StrTag means nothing is selected yet.
	 */
	private TextView TagView;
	private String StrTag = "";
	/**
	 * Hints and refreshes used in this round; both are checked against limits in onClick.
	 */
	private int clue_times = 0;
	private int refsh_times = 0;

	/**
	 * 将选择的单词进行匹配赋予背景动画
	 * 
	 * @param view
	 */
	private void match(WordView view) {
		if (!(wordList != null && wordList.size() > 0)) {
			return;
		}
		String ThisStr = view.getText().toString().trim();

		view.setWord(ThisStr);
		if (StrTag.length() <= 0) {
			StrTag = ThisStr;
			TagView = view;
			System.out.println("这是第一次点，初始化参数值" + StrTag);
			view.setBackgroundResource(R.drawable.word_bg_pressed);
			System.out.println("这是第一次点初始化word_smallbg_pressed");

		} else if (ThisStr != StrTag && ThisStr.length() > 0) {
			System.out.println("上次点的值是" + StrTag + "   " + "这次的值是" + ThisStr);
			Log.e("debug", view.getText().toString().trim());
			Log.e("debug", "IsContain" + IsContain(view.getText().toString().trim()));
			// In the two same-language cases StrTag is kept, so the first tile stays selected.
			if (CharUtil.isChinese(ThisStr) && CharUtil.isChinese(StrTag)) {
				showToastShort("中文和中文不能匹配哦");
			} else if (CharUtil.isEnglish(ThisStr) && CharUtil.isEnglish(StrTag)) {
				showToastShort("英文和英文不能匹配哦");
			} else if (IsContain(view.getText().toString().trim())) {
				StrTag = "";
				viewCache.clear();
				viewCache.add(view);
				viewCache.add(TagView);
				AnimationUtil.startAnimation(view, 100);
				AnimationUtil.startAnimation(TagView, 100);
				view.setBackgroundResource(R.drawable.word_bg);
				// 匹配对错误的次数在每次匹配成功后收零
				wrong_count = 0;

				System.out.println("走到这里，说明匹配完成");
				System.out.println("缓存的一组单词" + String.valueOf(viewCache));
				WordBean word = GetObjByStr(view.getText().toString().trim());
				wordList.remove(word);

				System.out.println("单词列表的现有长度：" + wordList.size());
				System.out.println("单词列表的现有顺序：" + wordList.toString());
				instanceScore += 20;
				tv_instanceScore.setText("得分：" + instanceScore);

				clearSoundPlay();

				hideWord(viewCache);

				// 清空这组数据
				viewCache.clear();
				System.out.println("安卓自带的延时加载");
				isFinishWord();
			} else {
				Log.e("match", "这一次匹配错误的第一个选中的单词：" + StrTag);
				Log.e("match", "上一次匹配错误的第一个选中的单词：" + preWrongWord);
				// Starting each attempt from "apple": the first wrong try only records it, the
				// second makes the count 1, and the third makes it 2, which adds the word to the
				// wrong-word store. The count is reset only at 2, so a mismatch on a different
				// word does not clear it.
				if (preWrongWord != null) {
					if (preWrongWord.equals(StrTag)) {
						sameWordWrongCount++;
						Log.e("match", sameWordWrongCount + "同一个单词选错的连续选错的次数");
						if (sameWordWrongCount == 2) {
							WordBean wordBean = GetObjByStr(preWrongWord);
							Log.e("null", "mWrongWordDao"+mWrongWordDao.toString()+"----------wordBena"+wordBean);
							boolean isSuccess = mWrongWordDao.add(wordBean.getEn_mean(),
									wordBean.getCh_mean());
							if (isSuccess) {
								Log.e("match", preWrongWord + "错误三次并且添加到措词本");
							}
							sameWordWrongCount = 0;
						}
					}
				}
				preWrongWord = StrTag;// 每次错的都要赋值以便下次再进入else时能通过比较获得到局部变量
				wrong_count++;

				showWrongHint(wrong_count);
				// After a wrong attempt the selection is dropped and the first tile's highlight
				// removed.
				StrTag = "";
				TagView.setBackgroundResource(R.drawable.word_bg);
				errorSoundPlay();
			}
		}else {
			// Reached, for example, when the tapped tile's text is empty; the selection is
			// cleared.
			StrTag = "";
			view.setBackgroundResource(R.drawable.word_bg);
		}

	}

	/**
	 * 判段选择的两个单词是否匹配
	 * 
	 * @param str
	 * @return
	 */
	private boolean IsContain(String str) {
		boolean isOk = false;
		try {
			WordBean word = GetObjByStr(str);
			Log.e("debug","IsContain：：WordBean"+word.toString());
			if (word.getEn_mean().equalsIgnoreCase(StrTag.trim())
					|| word.getCh_mean().equalsIgnoreCase(StrTag.trim())) {
				isOk = true;
			}

		} catch (Exception e) {

		}
		return isOk;
	}

	/**
	 * 在单词集合中查找与字符串对应的单词对象，找不到返回null
	 * 
	 * @param str
	 * @return
	 */
	private WordBean GetObjByStr(String str) {
		WordBean word = null;
		for (WordBean x : wordList) {
			if (x != null && (x.getEn_mean().equalsIgnoreCase(str.trim()) || x.getCh_mean().equalsIgnoreCase(str.trim()))) {
				word = x;
			}
		}
		return word;
	}

	/**
	 * 隐藏视图
	 * 
	 * @param list
	 */
	private void hideWord(ArrayList<TextView> list) {
		for (TextView tv : list) {
			tv.setVisibility(View.INVISIBLE);
			tv.setText("");
		}
	}

	/**
	 * 重玩方法
	 */
	public void playAgain() {
		wrong_count = 0;
		// Labels show 0 refreshes and 3 hints left, matching the counters below.
		mRefreshCountTv.setText("0");
		mSearchCountTv.setText("3");
		f2.setVisibility(View.VISIBLE);
		clue_times = 0;
		refsh_times++;
		flag_pb_thread = true;
		howManySeconds = 0;
		StrTag = "";
		if (lhs_gv != null) {
			lhs_gv.clear();
		}
		if (wordList_gv != null) {
			wordList_gv.clear();
		}
		instanceScore = 0;
		tv_instanceScore.setText("得分：" + instanceScore);
		System.out.println("重玩，重新加载数据");
		getDataAndFillData();

	}

	/**
	 * True when both match fields are blank after trimming.
	 */
	public boolean iaAllEmp() {
		return TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim());
	}

	/**
	 * True when only the first match field holds text.
	 */
	public boolean isSecEmp() {
		return !TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim());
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
		super.onResume();
		// Runs every time the screen comes back, including the first launch, and resubmits the
		// countdown loop unless a dialog is showing or the words are still loading.
		if (!isPanelShown()) {
			flag_pb_thread = true;
			// While the words load, the data handler starts the countdown.
			if (f2.getVisibility() != View.VISIBLE) {
				runProgressBar();
			}
		}
		//友盟统计页面停留时间
		MobclickAgent.onResume(this);
		Log.e("debug", "GameCenteronResumeSound:"
				+ UserSPF.getInstance().isSoundOn());
		Log.e("debug", "GameCenteronResumeMusic:"
				+ UserSPF.getInstance().isMusicOn());
		// Button selected states follow the current sound and music settings in UserSPF.
		bt_bg_music.setSelected(UserSPF.getInstance().isMusicOn());
		bt_sound_control.setSelected(UserSPF.getInstance().isSoundOn());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		System.out.println("onSaveInstanceState方法执行了");
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		System.out.println("onPause方法执行了");
		// Stops the countdown while the screen is hidden; onResume sets the flag again and
		// restarts it unless a dialog is showing or the words are still loading.
		flag_pb_thread = false;
		super.onPause();
		//友盟统计不在此页面时间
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
		// Stops the countdown loop, then shuts down the executor so no new loop is queued.
		flag_pb_thread = false;
		es.shutdown();
		super.onDestroy();
	}

	public Context getContext() {
		return this;
	}

	/**
	 * 回退方法
	 */
	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

	/**
	 * Clears any running animation on all sixteen tiles.
	 */
	public void clearAnim() {
		for (int i = 0; i < id_words.length; i++) {
			tv_words[i].clearAnimation();

		}
	}

	/**
	 * 给四个视图执行抖动动画
	 * 
	 * @param view1
	 * @param view2
	 * @param view3
	 * @param view4
	 */
	private void trans(View view1, View view2, View view3, View view4) {

		Animation ta = AnimationUtils.loadAnimation(this, R.anim.shake1);
		System.out.println("动画执行");

		view1.startAnimation(ta);
		view2.startAnimation(ta);
		view3.startAnimation(ta);
		view4.startAnimation(ta);

	}

	@Override
	public void onBackPressed() {
		System.out.println("按了手机带的返回键");
		flag_pb_thread = false;
		isBackPressed = true;
		myFinish();
	}

	@Override
	public boolean onLongClick(View v) {
		for (int i = 0; i < id_words.length; i++) {
			if (v.getId() == id_words[i]) {
				String word = tv_words[i].getText().toString().trim();
				mWordPlayer.playWordFromNet(word);
			}
		}
		return true;
	}
}
