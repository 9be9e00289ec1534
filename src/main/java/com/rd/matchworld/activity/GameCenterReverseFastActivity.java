/*
 * Runs one timed level of a word-matching game. A worker thread loads the level's words, from a
 * JSON web service when the device is online or from JSON cached in the local word table
 * otherwise, and reports the outcome to the main-thread handler as a message code. On success the
 * handler shuffles the words into up to 16 grid cells, picks a random adjacent pair (indices 2r
 * and 2r+1) for the left panel, and starts a countdown loop on a single-thread executor; the loop
 * shares howManySeconds, currentProgressValue and flag_pb_thread with the UI thread. The player
 * taps the grid cell holding the pair's second English word, and each matched pair is removed from
 * wordList and scores 30. The round ends in victory when the list empties, or in failure when the
 * countdown ends first. Pause, victory and failure overlays and the lifecycle hooks stop and
 * restart the countdown, and best score, stars and sound settings are saved in the "config"
 * preferences.
 */
package com.rd.matchworld.activity;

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
 * Words live in two lists. wordList keeps pairs in adjacent slots and shrinks as pairs are
 * cleared. wordList_gv is a shuffled copy that keeps its size, so its index i always names grid
 * cell tv_word i.
 */
public class GameCenterReverseFastActivity extends BaseActivity implements OnClickListener {

	/**
	 * 显示标题的TextView
	 */
	private TextView tv_showLevelTitle;

	/**
	 * The 16 grid cells; onClick routes each one to match(), and cell i shows the English word at
	 * wordList_gv index i.
	 */
	private TextView tv_word0, tv_word1, tv_word2, tv_word3, tv_word4, tv_word5,
			tv_word6, tv_word7, tv_word8, tv_word9, tv_word10, tv_word11,
			tv_word12, tv_word13, tv_word14, tv_word15;

	/**
	 * Level number from the launching intent's "level" extra (default 1); it selects the data set
	 * and forms the preference keys, e.g. level 3 gives "reverse_maxScore_3_FastMode".
	 */
	private int currentLevel;
	/**
	 * 从服务器端或本地数据库获取到的所有单词
	 */
	private ArrayList<WordBean> wordList = new ArrayList<WordBean>();

	/**
	 * Index in wordList of the pair word that is pre-filled in the first answer slot; every value
	 * fillData2Left assigns is even (2r).
	 */
	private int index_i;

	/**
	 * Index of the word the player must tap, always index_i + 1 when a pair is chosen; both
	 * indices are 0 after the last pair, which fillData2Left reads as nothing to show.
	 */
	private int index_j;
	private int index_k;

	/**
	 * Holds the Chinese meaning of the pre-filled word; tv_ch2 receives the tapped word's meaning
	 * once the pair is matched.
	 */
	private TextView tv_ch1;

	private TextView tv_ch2;

	private TextView tv_equal;

	private TextView tv_plus;

	/**
	 * Answer slots: match_en1 gets the pre-filled English word and match_en2 the tapped one; which
	 * of them is empty (iaAllEmp, isSecEmp) is the state match() branches on.
	 */
	private MyMatchView match_en1;
	private MyMatchView match_en2;

	/**
	 * Message codes sent by the loader threads and the countdown loop to handler; 0 is also the
	 * what of a freshly obtained Message, so a non-200 HTTP reply arrives as NETWORK_ERROR.
	 */
	protected static final int NETWORK_ERROR = 0;
	protected static final int URL_ERROR = 1;
	protected static final int JSON_ERROR = 2;
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 3;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 4;
	protected static final int PB_END = 5;
	private TextView tv_maxScore;
	private TextView tv_instanceScore;

	private ImageView iv_clue_gameCenter;
	private ImageView iv_pause_gameCenter;
	private ImageView iv_music_gameCenter;
	private ImageView iv_mute_gameCenter;
	
	private ImageView iv_short_control;
	private ImageView iv_bg_music;

	/**
	 * 当前分数
	 */
	private int instanceScore;

	private int maxScore;

	/**
	 * 一个随机数对象，用作获取操作的key
	 */
	private Random r;

	private ProgressBar pb_typicalTime;

	/**
	 * Last countdown value written by the timer loop: it starts near maxPro, drops by one per
	 * second and is -1 once time has run out; the victory, star and save decisions all read it.
	 */
	private int currentProgressValue;

	private SharedPreferences sp;

	private SharedPreferences.Editor editor;

	private boolean isShortOpen;

	private MediaPlayer player_game;

	/**
	 * 后台音乐服务的Intent对象
	 */
	private Intent intent_bgMusic;

	private boolean isGameMusicOpen;

	private boolean isMute;

	private boolean isBgMute;

	/**
	 * Shuffled order of wordList indices, built by adding random indices until every index is
	 * present; LinkedHashSet drops repeats and keeps insertion order. It must be emptied before a
	 * new load (playAgain does this), or the loop that fills it adds nothing.
	 */
	private LinkedHashSet<Integer> lhs_gv;

	/**
	 * The words in grid order; it keeps its size for the whole round, so positions stay aligned
	 * with tv_word0..tv_word15.
	 */
	private ArrayList<WordBean> wordList_gv;

	/**
	 * 在填充左侧数据时需要临时使用的一个集合
	 */
	private ArrayList<?> list_left;

	private TextView tv_victory_level;

	private LinearLayout f_pause;

	private TextView tv_pause_play_again;

	private TextView tv_pause_back;

	private TextView tv_pause_goon;

	private TextView tv_failed_level;

	private TextView tv_vic_back;

	private TextView tv_vic_play_again;

	private TextView tv_vic_next;

	private MyDialogView my_dialog_view;

	private MyDialogView my_dialog_view2;
	private LinearLayout f_victory;
	private LinearLayout f_failed;
	private TextView tv_failed_play_again;
	private TextView tv_failed_back;
	/**
	 * 安卓多线程的进度条的线程
	 */
	private Thread t_pb;
	/**
	 * Countdown body, built on first use and then resubmitted to es on every restart.
	 */
	private Runnable runable;

	/**
	 * Countdown length in one-second ticks (120); also the progress-bar maximum and the basis of
	 * the star bands in saveStarNum.
	 */
	int maxPro;
	/**
	 * Ticks elapsed; the progress shown is maxPro - howManySeconds. It is reset to 0 on create and
	 * on replay.
	 */
	protected int howManySeconds;

	private LinearLayout f2;

	private LinearLayout f_clue;

	private TextView tv_clue_goon;

	private TextView tv_clue_cancel;

	private TextView tv_show_answer;

	/**
	 * Keeps the countdown loop running. Setting it false (pause, onPause, victory, back, destroy)
	 * ends the loop after its current one-second sleep, and it is set true again before any
	 * restart.
	 */
	private boolean flag_pb_thread = true;

	/**
	 * Shared by both loader threads: each obtains a Message, sets its code and hands it to handler
	 * in a finally block.
	 */
	private Message msg;
	/**
	 * 游戏是否已完成
	 */
	private boolean flag_isVictory = false;

	/**
	 * Scratch list of cells. fillData2GridView uses it to toggle visibility and then empties it;
	 * match() collects the cells of a solved pair in it, and the delayed task hides them and
	 * clears it.
	 */
	private ArrayList<TextView> viewCache;
	private int r_row;

	private Animation shake;
	private int clue_times = 0;
	/**
	 * 要避免线程创建过多，导致内存溢出
	 */
	private ExecutorService es;
	private AlertDialog dialog_vic;
	private AlertDialog dialog_failed;
	private AlertDialog dialog_pause;
	/**
	 * True when the activity is leaving through the back key, so onPause does not record the pause
	 * as a Home press.
	 */
	private boolean isBackPressed;

	/**
	 * Time of the last back-key press that showed the exit hint; a second press within 2000 ms
	 * leaves.
	 */
	private long exitTime;


	/**
	 * Order matters here. initView must run before the score and title texts are set, and the
	 * collections and Random must exist before getDataAndFillData, whose result reaches handler
	 * later. Resetting isHomePressed stops onResume from starting the countdown before any data
	 * has loaded.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("onCreate方法执行了");
		setContentView(R.layout.activity_lianggede_fast);
		es = Executors.newSingleThreadExecutor();// 这里executor只允许有一个线程活着
		shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
		intent_bgMusic = new Intent(getContext(), BgMusicService.class);
		// Best scores, stars, victory flags, sound settings and the Home-press flag are all kept
		// in the "config" preferences.
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		editor = sp.edit();
		instanceScore = 0;
		howManySeconds = 0;
		maxPro = 120;
		editor.putBoolean("isHomePressed", false).commit();
		initView();
		tv_instanceScore.setText("得分:" + instanceScore);
		currentLevel = getIntent().getIntExtra("level", 1);
		tv_showLevelTitle.setText("第" + currentLevel + "关");
		// A stored 0 means there is no best score yet, which is shown as a placeholder text.
		maxScore = sp.getInt("reverse_maxScore_"+currentLevel+"_FastMode", 0);
		if (maxScore == 0) {
			tv_maxScore.setText("   暂无");
		} else {
			tv_maxScore.setText(maxScore + "");
		}
		lhs_gv = new LinkedHashSet<Integer>();
		list_left = new ArrayList<Object>();
		viewCache = new ArrayList<TextView>();
		r = new Random();
		flag_pb_thread = true;
		getDataAndFillData();
		super.onCreate(savedInstanceState);

	}

	/**
	 * Picks the source. When online, the web service is queried with category 11; offline, the
	 * cached JSON for the same category and level is read. Both paths report back only through
	 * handler.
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
	 * 从本地database表拿数据
	 * 
	 * @param catogary
	 * @param level
	 */
	private void getDataFromLocal(final int catogary, final int level) {
		// Reads and parses off the main thread; the stored JSON is expected to hold the words as
		// consecutive pairs, with entries 2p and 2p+1 forming pair p.
		new Thread() {
			public void run() {

				WordDao dao = new WordDao(getContext());
				// The table name is the category and level run together, e.g. category 11 and
				// level 3 give "table_113".
				String result = dao.findJsonResult("table_" + catogary
						+ level);
				System.out.println("没网的数据库的json数据：" + result);
				try {
					List<WordBean> list_temp = parseJsonFromLocal(result);
					System.out.println("没网的数据库的json解析后的集合：" + list_temp);
					// Number of whole pairs; with 21 entries range is 10 and the last entry is
					// never used.
					int range = list_temp.size() / 2;
					System.out.println("范围" + range);
					Random r = new Random();
					LinkedHashSet<Integer> lhs = new LinkedHashSet<Integer>();
					// Takes 8 stored pairs (16 words), which fill the whole grid, or every pair
					// when fewer are stored.
					while (lhs.size() < Math.min(8, range)) {
						lhs.add(r.nextInt(range));

					}
					System.out.println("不重复的八个随机数" + lhs);
					wordList.clear();
					// Copies each chosen pair in set order, e.g. positions {5, 1} yield entries
					// 10, 11, 2, 3. With no stored pairs wordList stays empty, SUCCESS is still
					// sent, and handler then fills nothing.
					for (int i = 0; i < lhs.size(); i++) {
						int position = (Integer) lhs.toArray()[i];
						wordList.add(list_temp.get(position * 2));
						wordList.add(list_temp.get(position * 2 + 1));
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
					// Runs on both the success and the parse-error path, so the UI receives one
					// message either way.
					handler.sendMessage(msg);
				}
			}

		}.start();
	}

	/**
	 * Maps each entry of the "data" array to a WordBean with its Chinese and English text, keeping
	 * array order; a missing field makes getString throw JSONException.
	 */
	private List<WordBean> parseJsonFromLocal(String result)
			throws JSONException {
		JSONObject rootObject = new JSONObject(result);
		JSONArray wordArray = rootObject.getJSONArray("data");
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
	 * 数据获取及解析和封装成wordList集合
	 * 
	 * @param cat_id
	 *            ：单词分类，目前先总是传进去11
	 * @param currentLevel
	 * @return 
	 */
	private List<WordBean> getData(final int cat_id, final int currentLevel) {
		// Cleared on the calling thread before the request starts. The list returned below is this
		// same field, still empty at that moment; it fills only as the worker thread parses the
		// reply.
		wordList.clear();
		new Thread() {

			public void run() {
				// Obtained before the request so every path has a message to send. A non-200
				// status sets no code, so it keeps what = 0, i.e. NETWORK_ERROR.
				msg = Message.obtain();
				HttpClient httpClient = new DefaultHttpClient();
				try {

					// 1.确定url
					String word_diff = currentLevel + "";
					String path = "http://api.example/index.php/admin/word/getwordlist?cat_id="
							+ cat_id + "&word_diff=" + word_diff;
					// 2.目前先选用开源框架HttpClient请求数据
					// 3.根据指定的url与参数建立请求，并获取响应
					HttpGet request = new HttpGet(path);
					HttpResponse response = httpClient.execute(request);
					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient请求回来的状态码：" + code);
					if (code == 200) {
						InputStream is = response.getEntity().getContent();
						String result = StreamTools.readFromStream(is);
						System.out.println("httpClient请求回来的数据：" + result);
						// 4.先把json数据的最外层的包装拆开再往下一层拆
						JSONObject rootObject = new JSONObject(result);
						JSONArray wordArray = rootObject.getJSONArray("data");
						// Every word of the reply is added, not a sample of 8 pairs as on the
						// local path; fillData2GridView shows words only for an even count from 2
						// to 16.
						for (int i = 0; i < wordArray.length(); i++) {
							WordBean word = new WordBean();
							JSONObject itemObj = wordArray.getJSONObject(i);
							word.setCh_mean(itemObj.getString("word_chname"));
							word.setEn_mean(itemObj.getString("word_enname"));
							wordList.add(word);
						}
						// Success needs at least one parsed word; an empty "data" array reports
						// GET_DATA_ALA_ENCAP_UNSUCCESS.
						boolean flag_data = wordList != null;
						boolean flag_list = wordList.size() > 0;
						boolean flag = flag_data & flag_list;
						if (flag) {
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
					// The message is sent before the connection manager shuts down; the parsed
					// words are already in wordList by then.
					handler.sendMessage(msg);
					httpClient.getConnectionManager().shutdown();
				}
			};
		}.start();
		return wordList;

	}

	/**
	 * Starts the countdown. A short-lived thread steps howManySeconds back by one and submits the
	 * shared runnable to the single-thread executor, which runs the one-second loop. Traced from
	 * howManySeconds 0: it becomes -1 and currentPro starts at 121. The first tick sets the bar to
	 * 121, clamped to the maximum of 120, lowers currentPro to 120, and brings howManySeconds back
	 * to 0. On the tick after currentPro reaches 0, it becomes -1, the flag is cleared and PB_END
	 * is posted, about 121 seconds after start.
	 */
	private void runProgressBar() {
		pb_typicalTime.setMax(maxPro);
		t_pb = new Thread() {
			// Replaced as soon as the runnable starts.
			int currentPro = maxPro - howManySeconds;

			public void run() {
				howManySeconds--;
				pb_typicalTime.setMax(maxPro);
				// Built only once, so later restarts reuse it; the currentPro it updates belongs
				// to the first thread that built it.
				if (runable == null) {
					System.out.println("new了新的runable对象");
					runable = new Runnable() {

						public void run() {
							// Recomputed from the shared tick count, so a restart continues from
							// the time already used rather than from maxPro.
							currentPro = maxPro - howManySeconds;
							System.out.println("进度条线程执行run方法");
							// Checked once per second; clearing the flag ends the loop only after
							// the current sleep and increment.
							while (flag_pb_thread) {
								pb_typicalTime.setProgress(maxPro
										- howManySeconds);
								System.out.println(currentPro);
								if (currentPro > 0) {
									currentPro--;
								} else {
									currentPro = -1;
									flag_pb_thread = false;
									Message msg = Message.obtain();
									msg.what = PB_END;
									handler.sendMessage(msg);
								}
								// Published for the UI thread, where the victory, star and save
								// decisions read it.
								currentProgressValue = currentPro;
								SystemClock.sleep(1000);
								++howManySeconds;
							}
						}
					};
				}
				// es has a single thread, so if an earlier run of the loop has not yet returned,
				// this submission waits behind it.
				es.execute(runable);
			}
		};
		t_pb.start();

	}

	/**
	 * Runs on the main thread and is the only route by which loader and countdown results reach
	 * the UI. Every error code shows a toast and closes the level 5 seconds later.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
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
			case GET_DATA_ALA_ENCAP_UNSUCCESS:
				showToast("数据获取解析封装失败");
				handler.postDelayed(new Runnable() {
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case GET_DATA_ALA_ENCAP_SUCCESS:

				// Shuffle: random indices 0..n-1 are added to lhs_gv until all n are present. For
				// example, with n = 4 the draws 2, 2, 0, 3, 1 give the order [2, 0, 3, 1].
				// wordList_gv then holds the same WordBean objects in that order.
				if (wordList_gv == null) {
					wordList_gv = new ArrayList<WordBean>();
				}

				while (lhs_gv.size() < wordList.size()) {
					lhs_gv.add(r.nextInt(wordList.size()));
				}
				wordList_gv.clear();
				for (int i = 0; i < lhs_gv.size(); i++) {
					wordList_gv.add(wordList.get((Integer) lhs_gv.toArray()[i]));
				}
				System.out.println("复制的wordList_gv" + wordList_gv);
				// Only a non-empty list fills the board, hides the start layer f2 and starts the
				// countdown; with no words the start layer stays up.
				if (wordList != null && wordList.size() != 0
						&& wordList_gv != null && wordList_gv.size() != 0) {
					fillData2GridView();
					fillData2Left();
					System.out.println("\t//数据填充完毕，进度条开始工作+++++++++++++++++");
					f2.setVisibility(View.GONE);
					runProgressBar();
				}

				break;
			// The countdown expired before the word list was emptied.
			case PB_END:
				showFailedDialog();
				break;

			default:
				break;
			}
		}

	};

	/**
	 * 初始化控件
	 */
	private void initView() {
		/**
		 * 过关对话框
		 */
		f_victory = (LinearLayout) findViewById(R.id.f_victory);
		tv_victory_level = (TextView) findViewById(R.id.tv_victory_level);
		my_dialog_view = (MyDialogView) findViewById(R.id.my_dialog_view);
		tv_vic_back = (TextView) findViewById(R.id.tv_vic_back);
		tv_vic_play_again = (TextView) findViewById(R.id.tv_vic_play_again);
		tv_vic_next = (TextView) findViewById(R.id.tv_vic_next);
		/**
		 * 失败对话框
		 */
		f_failed = (LinearLayout) findViewById(R.id.f_failed);
		tv_failed_level = (TextView) findViewById(R.id.tv_failed_level);
		my_dialog_view2 = (MyDialogView) findViewById(R.id.my_dialog_view2);
		tv_failed_back = (TextView) findViewById(R.id.tv_failed_back);
		tv_failed_play_again = (TextView) findViewById(R.id.tv_failed_play_again);
		/**
		 * 暂停对话框
		 */
		f_pause = (LinearLayout) findViewById(R.id.f_pause);
		tv_pause_back = (TextView) findViewById(R.id.tv_pause_back);
		tv_pause_play_again = (TextView) findViewById(R.id.tv_pause_play_again);
		tv_pause_goon = (TextView) findViewById(R.id.tv_pause_goon);
		/**
		 * 提示dialog
		 */
		f_clue = (LinearLayout) findViewById(R.id.f_clue);
		tv_clue_cancel = (TextView) findViewById(R.id.tv_clue_cancle);
		tv_clue_goon = (TextView) findViewById(R.id.tv_clue_goon);
		tv_show_answer = (TextView) findViewById(R.id.tv_show_answer);

		/**
		 * 开始时的布局
		 */
		f2 = (LinearLayout) findViewById(R.id.f2);
		// Made clickable so that taps on the start layer are consumed by it instead of reaching
		// views behind it while data loads.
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
		/**
		 * 两个按钮：提示、暂停
		 */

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
	 * Hides all 16 cells, then shows the first n and writes the English word at wordList_gv index
	 * i into tv_word i, for n = 2, 4, ..., 16. Any other count (odd, or above 16) leaves every
	 * cell hidden. It runs once per load; after that, cells are only hidden pair by pair through
	 * match().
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

		for (TextView textView : viewCache) {
			textView.setVisibility(View.INVISIBLE);
		}
		viewCache.clear();

		switch (wordList_gv.size()) {
		case 2:
			viewCache.add(tv_word0);
			viewCache.add(tv_word1);
			for (TextView textView : viewCache) {
				textView.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordList_gv.get(0).getEn_mean());
			tv_word1.setText(wordList_gv.get(1).getEn_mean());
			break;
		case 4:
			viewCache.add(tv_word0);
			viewCache.add(tv_word1);
			viewCache.add(tv_word2);
			viewCache.add(tv_word3);
			for (TextView textView : viewCache) {
				textView.setVisibility(View.VISIBLE);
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
			for (TextView textView : viewCache) {
				textView.setVisibility(View.VISIBLE);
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
			for (TextView textView : viewCache) {
				textView.setVisibility(View.VISIBLE);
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
			for (TextView textView : viewCache) {
				textView.setVisibility(View.VISIBLE);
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
			for (TextView textView : viewCache) {
				textView.setVisibility(View.VISIBLE);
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
			for (TextView textView : viewCache) {
				textView.setVisibility(View.VISIBLE);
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
			for (TextView textView : viewCache) {
				textView.setVisibility(View.VISIBLE);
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

		// Emptied so that match() starts collecting solved cells in an empty list.
		viewCache.clear();

	}

	/**
	 * Shows the next pair, or ends the round when wordList is empty. The pair is row r, drawn
	 * uniformly from 0..n/2-1, with index_i = 2r and index_j = 2r + 1; e.g. 6 words and r = 2 give
	 * indices 4 and 5. The first word is pre-filled, its Chinese text into tv_ch1 and its English
	 * into match_en1, so the player has to find the second word.
	 */
	private void fillData2Left() {

		list_left.clear();
		// Both slots are emptied first; the pre-fill below sets match_en1 again, so match() sees
		// the state "first filled, second empty".
		match_en1.setText("");
		match_en2.setText("");
		switch (wordList.size()) {

		// Round over. A value of 0 or more means the countdown had not expired: the timer is
		// stopped, score and stars are saved, the victory overlay is shown and the per-level
		// victory flag is stored. A value of -1 means time was already up, so the failure overlay
		// is shown.
		case 0:
			System.out.println("单词消完了");
			index_i = 0;
			index_j = 0;
			if (currentProgressValue>=0) {
				flag_pb_thread = false;
				saveMaxScore();
				saveStarNum();
				showVictoryDialog();
				flag_isVictory = true;
				editor.putBoolean("reverse_flag_isVictory" + currentLevel+"_FastMode", true)
						.commit();
			} else {
				showFailedDialog();

			}

			break;
		// Only one pair is left, so no random choice is needed.
		case 2:
			index_i = 0;
			index_j = index_i + 1;
			break;
		case 4:
			int row_4 = r.nextInt(2);
			switch (row_4) {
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
		case 6:
			int row_6 = r.nextInt(3);
			switch (row_6) {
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
		case 8:
			int row_8 = r.nextInt(4);
			switch (row_8) {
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
		case 10:
			int row_10 = r.nextInt(5);
			switch (row_10) {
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
		case 12:
			int row_12 = r.nextInt(6);
			switch (row_12) {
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
		case 14:
			int row_14 = r.nextInt(7);
			switch (row_14) {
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
		case 16:
			int row_16 = r.nextInt(8);
			switch (row_16) {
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

		// Odd counts and counts above 16 keep the previous index_i and index_j.
		default:
			break;
		}
		System.out.println("当消完后的lhs中的三个索引值：" + index_i + ":" + index_j + ":"
				+ index_k);
		// Both indices are 0 only after the empty-list case, since any chosen pair has index_j of
		// at least 1; this branch just blanks the meaning texts.
		if ((index_i == 0 && index_j == 0)) {
			tv_ch1.setText("");
			tv_ch2.setText("");
		} else {
			tv_ch1.setText(wordList.get(index_i).getCh_mean());
			match_en1.setChText(wordList.get(index_i).getCh_mean());
			match_en1.setText(wordList.get(index_i).getEn_mean());
		}

	}

	/**
	 * Shows the failure overlay with this run's score and the stored best, and binds its two
	 * buttons again each time it opens. The back button saves score and stars before finishing;
	 * saveStarNum writes nothing when the countdown value is -1.
	 */
	private void showFailedDialog() {
		failSoundPlay();
		System.out.println("弹出失败对话框");
		f_failed.setVisibility(View.VISIBLE);
		// Clickable so that taps on the overlay are consumed by it and do not reach the grid
		// behind.
		f_failed.setClickable(true);
		tv_failed_level.setText("第" + currentLevel + "关");
		if (my_dialog_view2 != null) {
			my_dialog_view2.setInstanceScore("当前积分：" + instanceScore);
			my_dialog_view2.setMaxScore("最大积分：" + maxScore);
			my_dialog_view2.setUnsuccess();
		}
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
	 * Shows the victory overlay; the stars shown come from setStarNum and the stars saved from
	 * saveStarNum, both reading currentProgressValue.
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
			public void onClick(View v) {
				commonSoundPlay();
				saveMaxScore();
				saveStarNum();
				f_victory.setVisibility(View.GONE);
				// Finishes 100 ms after the overlay is hidden.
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
						// Levels stop at 8. From level 8 the next value, 9, shows a toast and
						// closes the level after 3 seconds; otherwise the same activity is started
						// with the new "level" extra and this one finishes.
						if (currentLevel >= 9) {
							showToast("没有下一关啦");

							handler.postDelayed(new Runnable() {

								public void run() {
									myFinish();
								}
							}, 3000);
						} else {
							Intent intent_bt_next = new Intent();
							intent_bt_next.setClass(
									GameCenterReverseFastActivity.this,
									GameCenterReverseFastActivity.class);
							intent_bt_next.putExtra("level", currentLevel);
							startActivity(intent_bt_next);
							System.out.println("进入下一关:"
									+ currentLevel);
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
	 * 根据剩余时间设置对话框的星级
	 * 
	 * @param v
	 */
	private void setStarNum(MyDialogView v) {
		// Remaining ticks of 80 to 119 give three stars, 60 to 79 give two, and anything else
		// (including -1 and 120) gives one; e.g. finishing with 85 ticks left shows three.
		if (currentProgressValue >= 80 && currentProgressValue < 120) {
			v.setThreeStar();
		} else if (currentProgressValue >= 60 && currentProgressValue < 80) {
			v.setTwoStar();
		} else {
			v.setOneStar();
		}

	}

	/**
	 * Uses the same bands as setStarNum, written relative to maxPro: with 120 they are 80 to 119,
	 * 60 to 79, and any other value of 0 or more, including 120. Three stars always overwrite the
	 * stored count. The lower bands keep a better stored count via Math.max, e.g. a stored 3 and a
	 * two-star run still leave 3. A negative value (time expired) writes nothing.
	 */
	protected void saveStarNum() {
		int best = sp.getInt("reverse_starNum_" + currentLevel+"_FastMode", 0);
		if (currentProgressValue >= maxPro - 40
				&& currentProgressValue < maxPro) {
			editor.putInt("reverse_starNum_" + currentLevel+"_FastMode", 3).commit();
		} else if (currentProgressValue >= maxPro - 60
				&& currentProgressValue < maxPro - 40) {
			editor.putInt("reverse_starNum_" + currentLevel+"_FastMode", Math.max(2, best)).commit();
		} else if (currentProgressValue >= 0) {
			editor.putInt("reverse_starNum_" + currentLevel+"_FastMode", Math.max(1, best)).commit();
		}

	}

	// 保存最大积分
	protected void saveMaxScore() {
		// Keeps the larger of this run's score and the stored best, and writes it back even when
		// it is unchanged.
		maxScore = instanceScore > maxScore ? instanceScore : maxScore;
		editor.putInt("reverse_maxScore_"+currentLevel+"_FastMode", maxScore).commit();
		System.out.println(currentLevel + "关最大分数：" + maxScore);
	}

	protected void showToast(String message) {

		// A duration of 0 is Toast.LENGTH_SHORT.
		Toast.makeText(GameCenterReverseFastActivity.this, message,
				0).show();

	}

	/**
	 * A single handler for the grid cells and toolbar icons; each grid cell goes to match() with
	 * its own view.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_clue_gameCenter:
			showToast("本关卡无提示项");
			break;
		case R.id.iv_pause_gameCenter:
			// Stops the countdown loop before the pause overlay appears; the overlay's continue
			// button restarts it.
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

		/**
		 * 开关音效
		 */
		case R.id.iv_short_control:
			// Sound-effect toggle: flips the stored isShortOpen (default on) and swaps the icon.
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
			// Background-music toggle. The stored isBgMute decides the direction, and the service
			// is started or stopped only when its running state differs; the preference and icon
			// are updated in both cases.
			isBgMute = sp.getBoolean("isBgMute", false);
			if (isBgMute) {
				boolean isServiceRunning = ServiceStatusUtils.isServiceRunning(
						getContext(),
						"com.rd.matchworld.service.BgMusicService");
				if (!isServiceRunning) {
					startService(intent_bgMusic);
					iv_bg_music.setImageResource(R.drawable.bgmusic_open);
					editor.putBoolean("isBgMute", false).commit();
				} else {
					iv_bg_music.setImageResource(R.drawable.bgmusic_open);
					editor.putBoolean("isBgMute", false).commit();
				}
			} else {
				boolean isServiceRunning = ServiceStatusUtils.isServiceRunning(
						getContext(),
						"com.rd.matchworld.service.BgMusicService");
				if (isServiceRunning) {
					stopService(intent_bgMusic);
					iv_bg_music.setImageResource(R.drawable.bgmusic_close);
					editor.putBoolean("isBgMute", true).commit();
				} else {
					iv_bg_music.setImageResource(R.drawable.bgmusic_close);
					editor.putBoolean("isBgMute", true).commit();
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Shows the pause overlay and binds its three buttons again each time it opens.
	 */
	private void showPauseDailog() {
		f_pause.setVisibility(View.VISIBLE);
		f_pause.setClickable(true);
		tv_pause_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);
				// Leaving from the pause overlay saves only the score, not the stars.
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
				// Restarts the countdown only while pairs remain; the tick count continues from
				// where it stopped.
				if (wordList != null && wordList.size() > 0) {
					flag_pb_thread = true;
					runProgressBar();
				}

			}
		});

	}

	/**
	 * 点击每一个单词作出的反应
	 * 
	 * @param view
	 */
	private void match(TextView view) {
		// Ignored when no words are loaded or all pairs have been cleared.
		if (wordList == null || wordList.size() <= 0) {
			return;
		}
		boolean flag;
		// Both slots empty: the tap is checked against the first word. Because fillData2Left
		// pre-fills match_en1, play normally takes the next branch instead. When both slots are
		// filled, during the one-second delay after a match, neither branch runs and the tap is
		// ignored.
		if (iaAllEmp()) {
			flag = wordList.get(index_i).getEn_mean()
					.equalsIgnoreCase(view.getText().toString().trim());
			if (flag) {
				match_en1.setText(wordList.get(index_i).getEn_mean());
				rightSoundPlay();
				viewCache.add(view);
			} else {
				errorSoundPlay();
			}

		} else if (isSecEmp()) {
			// The comparison ignores case and trims the cell text; a wrong tap only plays the
			// error sound and leaves all state unchanged.
			flag = wordList.get(index_j).getEn_mean()
					.equalsIgnoreCase(view.getText().toString().trim());
			if (flag) {
				match_en2.setText(wordList.get(index_j).getEn_mean());
				viewCache.add(view);

				// Finds the grid cell of the pre-filled word by its English text, so that cell is
				// hidden together with the tapped one. Since wordList_gv never shrinks, list index
				// i is cell tv_word i. Each entry with that English text is added.
				for (WordBean wordBean : wordList_gv) {
					if (wordList.get(index_i).getEn_mean()
							.equalsIgnoreCase(wordBean.getEn_mean())) {
						int index = wordList_gv.indexOf(wordBean);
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

				// The same test as above, which holds on this path; it also writes the Chinese
				// meaning into tv_ch2 and caches the tapped cell a second time, and hideWord
				// simply repeats the hide for it.
				flag = wordList.get(index_j).getEn_mean()
						.equalsIgnoreCase(view.getText().toString().trim());
				if (flag) {
					match_en2.setText(wordList.get(index_j).getEn_mean());
					tv_ch2.setText(wordList.get(index_j).getCh_mean());
					viewCache.add(view);

				} else {
					errorSoundPlay();
				}
				System.out.println("一组2个单词匹配完成，消除单词");
				System.out.println("缓存的一组单词" + viewCache.toString());
				// Removes the higher index first so the lower one still points at its word. With
				// indices 4 and 5, removing 5 and then 4 deletes both words, whereas removing 4
				// first would shift the partner down to 4 and delete the wrong word. The log lines
				// treat arr[1] as the larger value after selectSort.
				int[] arr = { index_i, index_j };
				ArrayTools.selectSort(arr);
				System.out.println("数组最大值：" + arr[1]);
				System.out.println("数组最小值：" + arr[0]);
				wordList.remove(arr[1]);
				wordList.remove(arr[0]);
				System.out.println("单词列表的现有长度：" + wordList.size());
				System.out.println("单词列表的现有顺序：" + wordList.toString());
				/**
				 * 当一组的2个都正确匹配，消除单词，加分，1秒后隐藏已匹配的单词并重新填充左侧
				 */
				instanceScore += 3 * 10;
				// The score rises by 30 per pair, e.g. 8 pairs give 240.
				tv_instanceScore.setText(instanceScore + "");
				trans(tv_ch1, tv_ch2, match_en1, match_en2);
				isShortOpen = sp.getBoolean("isShortOpen", true);
				clearSoundPlay();

				// After one second the solved cells are blanked and hidden and the next pair is
				// shown; if the list is now empty, fillData2Left ends the round.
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
				errorSoundPlay();
			}
		}

	}

	/**
	 * Plays the shake1 animation on the third and fourth views, which are the two answer slots at
	 * the call site; the first two parameters are not animated.
	 */
	private void trans(View view1, View view2, View view3, View view4) {
		Animation transAnim = AnimationUtils.loadAnimation(
				GameCenterReverseFastActivity.this, R.anim.shake1);
		System.out.println("动画执行");
		view3.startAnimation(transAnim);
		view4.startAnimation(transAnim);

	}

	/**
	 * 隐藏掉单词
	 * 
	 * @param list
	 */
	private void hideWord(ArrayList<TextView> list) {
		// The text is blanked as well as hidden, so a tap that reaches a hidden cell compares an
		// empty string.
		for (TextView tv : list) {
			tv.setText("");
			tv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Resets the round state and reloads words, choosing the source the same way as at start.
	 * lhs_gv must be emptied here because handler's shuffle loop only adds until its size reaches
	 * the word count. The start layer f2 stays visible until new data arrives, and howManySeconds
	 * returns to 0 so the countdown starts full.
	 */
	public void playAgain() {
		f2.setVisibility(View.VISIBLE);
		clue_times = 0;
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
		instanceScore = 0;
		tv_instanceScore.setText(instanceScore + "");
		System.out.println("重玩，重新加载数据");
		getDataAndFillData();

	}

	/**
	 * True when both answer slots are empty after trimming.
	 */
	public boolean iaAllEmp() {
		return TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim());
	}

	/**
	 * True when only the first slot is filled, the state fillData2Left leaves, in which a tap is
	 * checked against index_j.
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

	/**
	 * Sets the loop flag, then restarts the countdown only when onPause recorded a Home-style
	 * pause and isPanelShown() returns false. On first launch onCreate has reset isHomePressed, so
	 * the loader starts the countdown instead. Afterwards the music service and both icons are
	 * synced with the stored settings.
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
		// When muted, only the icon and preference are set and the service is left as it is; when
		// not muted, the service is started if it is not running.
		isBgMute = sp.getBoolean("isBgMute", false);
		if (isBgMute) {
			boolean isServiceRunning = ServiceStatusUtils.isServiceRunning(
					getContext(), "com.rd.matchworld.service.BgMusicService");
			if (!isServiceRunning) {
				iv_bg_music.setImageResource(R.drawable.bgmusic_close);
				editor.putBoolean("isBgMute", true).commit();
			} else {
				iv_bg_music.setImageResource(R.drawable.bgmusic_close);
				editor.putBoolean("isBgMute", true).commit();
			}
		} else {
			boolean isServiceRunning = ServiceStatusUtils.isServiceRunning(
					getContext(), "com.rd.matchworld.service.BgMusicService");
			if (!isServiceRunning) {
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

		/**
		 * 友盟统计
		 */
		MobclickAgent.onResume(GameCenterReverseFastActivity.this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		System.out.println("onSaveInstanceState方法执行了");
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		// 进度条被标为false
		System.out.println("onPause方法执行了");
		flag_pb_thread = false;

		// A back-key exit sets isBackPressed first, so only the other kinds of pause mark
		// isHomePressed for onResume.
		if (!isBackPressed) {
			System.out.println("捕获到home键");
			// 退出到后台，且没有按手机的回退键，重新进入前台时恢复进度条
			editor.putBoolean("isHomePressed", true).commit();
		}

		super.onPause();
		/**
		 * 友盟统计停止
		 */
		MobclickAgent.onPause(GameCenterReverseFastActivity.this);
	}

	@Override
	protected void onStop() {
		System.out.println("onStop方法执行了");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		System.out.println("onDestroy方法执行了");
		flag_pb_thread = false;
		// Cleared so that a later launch of a level does not see a stale Home-press flag and start
		// the countdown early.
		editor.putBoolean("isHomePressed", false).commit();
		super.onDestroy();
	}

	public Context getContext() {

		return GameCenterReverseFastActivity.this;
	}

	/**
	 * Finishes with the tran_pre_in/tran_pre_out transition; used by the back, error and overlay
	 * exit paths.
	 */
	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in,
				R.anim.tran_pre_out);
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
		tv_word15.clearAnimation();
	}
	@Override
	public void onBackPressed() {
		System.out.println("按了手机带的返回键");
		// Double-press exit. The first press, or one more than 2000 ms after the last, shows a
		// hint and records the time; e.g. presses at 0 ms and 1500 ms exit, while presses at 0 ms
		// and 2500 ms show the hint twice. Exiting stops the countdown and sets isBackPressed
		// before finishing.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getContext(), "再按一次，退出游戏",
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			flag_pb_thread = false;
			isBackPressed = true;
			myFinish();
		}
	}


}
