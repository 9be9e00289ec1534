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

@ContentView(R.layout.activity_gamecenter_gene_1)
public class GameCenterSisterActivity extends BaseActivity implements OnClickListener, OnLongClickListener{
	@ViewInject(R.id.iv_arrow)
	private ImageView iv_arrow;
	private LinearLayout f2;
	private ImageView iv_back;
	private Random r;
	private Intent intent_bgMusic;
	/**
	 * Level number from the launching intent, 1 when absent; it keys the per-level preference
	 * entries and the word query, and the next button raises it by one.
	 */
	private int currentLevel;
	@ViewInject(R.id.tv_search_count)
	private TextView tv_search_count;
	@ViewInject(R.id.f_clue)
	private RelativeLayout f_clue;
	private ImageView iv_clue_gameCenter;
	@ViewInject(R.id.tv_show_answer)
	private TextView tv_show_answer;
	private WordView tv_ch1, tv_ch2;
	private TextView tv_instanceScore, tv_maxScore,
			tv_showLevelTitle;
	private MyMatchView match_en1, match_en2;
	private ImageView iv_pause_gameCenter, iv_music_gameCenter,
			iv_mute_gameCenter, iv_short_control, iv_bg_music;
	private ArrayList<?> list_left;
	private Message msg;
	private MediaPlayer player_game;
	private TextView tv_pause_back, tv_pause_play_again, tv_pause_goon;
	private MyDialogView my_dialog_view, my_dialog_view2;
	private TextView tv_vic_back, tv_vic_play_again, tv_vic_next,
			tv_failed_level;
	/**
	 * Positions in wordList of the pair now on the left: index_i is even and index_j is index_i +
	 * 1, except after the list empties, when both are 0. index_k is never assigned here and is
	 * only printed.
	 */
	private int index_i,index_j,index_k;
	@ViewInject(R.id.window_fail_instance_score)
	private TextView window_fail_instance_score;
	@ViewInject(R.id.window_fail_max_score)
	private TextView window_fail_max_score;
	@ViewInject(R.id.window_success_max_score)
	private TextView window_success_max_score;
	private boolean isBgMute;
	@ViewInject(R.id.btn_bg_music)
	private Button btn_bg_music;
	@ViewInject(R.id.btn_sound_control)
	private Button btn_sound_control;
	@ViewInject(R.id.start1)
	private ImageView start1;
	@ViewInject(R.id.start2)
	private ImageView start2;
	@ViewInject(R.id.start3)
	private ImageView start3;
	private ImageView voice;
	private boolean isMute;
	private AlertDialog dialog_pause, dialog_vic, dialog_failed;
	private SharedPreferences sp;
	private Editor editor;
	@ViewInject(R.id.f_pause)
	private RelativeLayout f_pause;
	@ViewInject(R.id.window_success_instance_score)
	private TextView window_success_instance_score;
	@ViewInject(R.id.f_victory)
	private RelativeLayout f_victory;
	@ViewInject(R.id.f_failed)
	private RelativeLayout f_failed;
	private TextView tv_failed_back, tv_failed_play_again;
	private TextView tv_clue_cancel, tv_clue_goon;
	/**
	 * Countdown bar; its maximum is maxPro and the executor thread sets its progress each second
	 * to maxPro - howManySeconds.
	 */
	private ProgressBar pb_typicalTime;
	private int instanceScore;
	private int maxScore;
	private boolean isGameMusicOpen;
	private boolean isShortOpen;
	/**
	 * Length of a level in seconds, 120, used both as the bar maximum and as the start of the
	 * countdown.
	 */
	int maxPro;
	/**
	 * Seconds counted so far: the countdown loop raises it after each one-second sleep,
	 * runProgressBar lowers it by one before each start, and playAgain sets it back to 0.
	 */
	protected int howManySeconds;
	/**
	 * Values of Message.what posted to handler by the loaders and the countdown; NETWORK_ERROR is
	 * 0, which is also what a message from Message.obtain carries before what is set.
	 */
	protected static final int NETWORK_ERROR = 0;
	protected static final int URL_ERROR = 1;
	protected static final int JSON_ERROR = 2;
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 3;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 4;
	protected static final int PB_END = 5;
	private long exitTime;
	/**
	 * Set only by onBackPressed, so onPause can tell a back exit from any other way of leaving the
	 * screen and records isHomePressed only in the latter case.
	 */
	private boolean isBackPressed;
	/**
	 * Countdown loop body, built on the first runProgressBar call and reused by all later ones. It
	 * reads and writes currentPro of the thread that built it, but sets currentPro afresh at the
	 * start of each run, so reuse carries no count over.
	 */
	private Runnable runable;
	/**
	 * Seconds left after the countdown loop's latest tick, ending at -1 once time ran out;
	 * fillData2Left uses it to choose win or loss, and the star methods read it.
	 */
	private int currentProgressValue;
	/**
	 * Single-thread executor, so countdown runs submitted by repeated runProgressBar calls execute
	 * one after another and never side by side.
	 */
	private ExecutorService es;
	private Animation shake;
	/**
	 * Receives the loaders' and the countdown's messages on the main thread, where views may be
	 * changed. Every error case shows a toast and closes the screen five seconds later.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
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
				// wordList_gv is the grid's copy of wordList in an order drawn at random, so tiles
				// are not laid out in pair order.
				if (wordList_gv == null) {
					wordList_gv = new ArrayList<WordBean>();
				}
				// Draws random indices until lhs_gv holds each index of wordList once; a
				// LinkedHashSet drops repeats and keeps insertion order, so the result is a random
				// permutation. For 4 words it might end as [2, 0, 3, 1], giving tiles word 2, word
				// 0, word 3, word 1. The loop adds nothing if lhs_gv is already full, so playAgain
				// must clear it first.
				while (lhs_gv.size() < wordList.size()) {
					lhs_gv.add(r.nextInt(wordList.size()));
				}
				wordList_gv.clear();
				for (int i = 0; i < lhs_gv.size(); i++) {
					wordList_gv.add(wordList.get((Integer) lhs_gv.toArray()[i]));
				}
				System.out.println("复制的wordList_gv" + wordList_gv);
				// With an empty word list, for example a local table holding fewer than two words,
				// nothing is filled and the countdown never starts.
				if (wordList != null && wordList.size() != 0
						&& wordList_gv != null && wordList_gv.size() != 0) {
					fillData2GridView();
					fillData2Left();
					System.out.println("	//数据填充完毕，进度条开始工作+++++++++++++++++");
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
			// Time ran out; the countdown loop has already cleared flag_pb_thread before sending
			// this.
			case PB_END:
				showFailedDialog();
				break;
			}
		};
	};
	/**
	 * Words of the level, stored so that entries 2n and 2n+1 make one pair; match removes matched
	 * pairs, and an empty list ends the level. The loader threads write it and the main thread
	 * reads it after their message arrives.
	 */
	private ArrayList<WordBean> wordList = new ArrayList<WordBean>();
	/**
	 * Resource ids of the 16 tiles tv_word0 to tv_word15, looked up by name in initView; onClick
	 * and onLongClick find the tapped tile's index by searching this array.
	 */
	private int[] id_words = new int[16];
	private TextView tv_word0, tv_word1, tv_word2, tv_word3, tv_word4,
			tv_word5, tv_word6, tv_word7, tv_word8, tv_word9, tv_word10,
			tv_word11, tv_word12, tv_word13, tv_word14, tv_word15;
	/**
	 * Built from the tv_wordN fields while they are still null, so it starts as 16 nulls; initView
	 * fills each slot by id, and the tv_wordN fields themselves stay null.
	 */
	private TextView[] tv_words = { tv_word0, tv_word1, tv_word2, tv_word3,
			tv_word4, tv_word5, tv_word6, tv_word7, tv_word8, tv_word9,
			tv_word10, tv_word11, tv_word12, tv_word13, tv_word14, tv_word15 };
	/**
	 * Scratch list of tiles: fillData2GridView uses it and leaves it empty, then match collects
	 * the two tiles of the current pair in it until they are hidden.
	 */
	private ArrayList<TextView> viewCache;
	private WordPlayer mWordPlayer;
	/**
	 * Run flag of the countdown loop; clearing it stops the loop after its current one-second
	 * sleep, and it must be set true again before runProgressBar, or the new run ends at once
	 * without posting PB_END.
	 */
	private boolean flag_pb_thread = true;
	private Thread t_pb;
	private boolean flag_isVictory = false;
	/**
	 * Clues used in this round, at most 5; each costs 10 points.
	 */
	private int clue_times = 0;
	/**
	 * Wrong taps since the last right one, counted across both words of a pair.
	 */
	private int wrong_count = 0;
	private ArrayList<WordBean> wordList_gv;
	private LinkedHashSet<Integer> lhs_gv;
	private int r_row;
	private TextView tv_equal;
	private TextView tv_plus;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("onCreate方法执行了");
		es = Executors.newSingleThreadExecutor();
		shake = AnimationUtils.loadAnimation(this.getContext(), R.anim.shake);
		intent_bgMusic = new Intent(getContext(), BgMusicService.class);
		// Per-level entries in this file are sister_maxScore_N, sister_starNum_N and
		// sister_flag_isVictory_N, with N the level; isHomePressed is shared with the lifecycle
		// callbacks.
		sp = getSharedPreferences("config", MODE_PRIVATE);
		editor = sp.edit();
		instanceScore = 0;
		howManySeconds = 0;
		maxPro = 120;
		// Clears a stale isHomePressed so the onResume that follows onCreate does not start the
		// countdown; on a fresh start it waits for the word data, and the handler starts it.
		editor.putBoolean("isHomePressed", false).commit();
		initView();
		tv_instanceScore.setText("得分：" + instanceScore);
		currentLevel = getIntent().getIntExtra("level", 1);
		tv_showLevelTitle.setText("第" + currentLevel + "关");
		// Shown as the best score in the end panels and raised by saveMaxScore.
		maxScore = sp.getInt("sister_maxScore_" + currentLevel, 0);
		lhs_gv = new LinkedHashSet<Integer>();
		list_left = new ArrayList<Object>();
		viewCache = new ArrayList<TextView>();
		r = new Random();
		flag_pb_thread = true;
		// Loading is asynchronous: the result arrives later as a handler message, so nothing after
		// this call may rely on wordList.
		getDataAndFillData();
		// 初始化发音组件

		voice = (ImageView) findView(R.id.voice);
		mWordPlayer = new WordPlayer(voice, this);

	}

	/**
	 * Picks the word source by connectivity; both sources use category 10 and the current level,
	 * and both answer through handler.
	 */
	private void getDataAndFillData() {
		if (NetUtil.checkNet(this.getContext())) {
			getData(10, currentLevel);
		} else {
			System.out.println("无网络连接");
			getDataFromLocal(10, currentLevel);
		}
	}

	/**
	 * Loads a level's JSON from WordDao on a new thread and keeps up to 8 random pairs, so
	 * wordList gets at most 16 words with each pair on adjacent indices.
	 */
	private void getDataFromLocal(final int catogary, final int level) {
		new Thread() {

			@Override
			public void run() {
				WordDao dao = new WordDao(getContext());
				// 格式为 table_catoLevel
				String result = dao.findJsonResult("table_" + catogary + level);
				System.out.println("没网的数据库的json数据：" + result);
				try {
					List<WordBean> list_temp = parseJsonFromLocal(result);
					System.out.println("没网的数据库的json解析后的集合：" + list_temp);
					// The stored list is read as pairs of adjacent entries; range counts whole
					// pairs, so an odd last entry is never picked. With 20 stored words range is
					// 10 and 8 distinct pair numbers are drawn; pair 3 brings entries 6 and 7.
					int range = list_temp.size() / 2;
					System.out.println("范围" + range);
					Random r = new Random();
					LinkedHashSet<Integer> lhs = new LinkedHashSet<>();
					// Math.min keeps the loop from spinning forever when fewer than 8 pairs exist;
					// with range 0 the list stays empty.
					while (lhs.size() < Math.min(8, range)) {
						lhs.add(r.nextInt(range));
					}
					System.out.println("不重复的八个随机数" + lhs);
					wordList.clear();
					int index;
					for (int i = 0; i < lhs.size(); i++) {
						index = (Integer) lhs.toArray()[i];
						wordList.add(list_temp.get(index * 2));
						wordList.add(list_temp.get(index * 2 + 1));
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
					// Sent in finally so the main thread hears back on success and on
					// JSONException alike; msg is the shared field, not a local.
					handler.sendMessage(msg);
				}
			}

		}.start();

	}

	/**
	 * Turns the stored JSON into WordBeans in the order of its data array, taking word_chname as
	 * the Chinese and word_enname as the English meaning; a missing key or malformed text throws
	 * JSONException.
	 */
	private List<WordBean> parseJsonFromLocal(String result)
			throws JSONException {
		JSONObject json = new JSONObject(result);
		JSONArray wordArray = json.getJSONArray("data");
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
	 * Starts or resumes the countdown: a short-lived thread lowers howManySeconds by one and hands
	 * the shared runable to es, and the loop then ticks once a second while flag_pb_thread stays
	 * true.
	 */
	private void runProgressBar() {
		pb_typicalTime.setMax(maxPro);
		t_pb = new Thread() {
			int currentPro = maxPro - howManySeconds;

			public void run() {
				// From a fresh start howManySeconds goes from 0 to -1, so the first tick counts
				// from 121; after a pause the loop has already added one for its last sleep, and
				// this takes that one back.
				howManySeconds--;
				pb_typicalTime.setMax(maxPro);
				if (runable == null) {
					System.out.println("new了新的runable对象");
					runable = new Runnable() {
						@Override
						public void run() {
							// Seconds left, recomputed from howManySeconds on every run so a
							// resumed countdown continues where it stopped.
							currentPro = maxPro - howManySeconds;
							System.out.println("进度条线程执行run方法");
							// Each pass shows the remaining time, lowers currentPro by one, sleeps
							// one second and counts it in howManySeconds. From a fresh start
							// currentPro goes 121 to 120 on the first pass and reaches 0 on pass
							// 121; pass 122 sets it to -1, clears the flag and posts PB_END, about
							// 121 seconds in.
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
								// Published for fillData2Left, setStarNum and saveStarNum; -1
								// marks a level whose time ran out.
								currentProgressValue = currentPro;
								SystemClock.sleep(1000);
								howManySeconds++;
							}
						};
					};
				}
				// Runs are queued on es, so a new one starts only after any earlier loop has
				// returned.
				es.execute(runable);
			}
		};
		t_pb.start();
	}

	
	/**
	 * Fetches up to 16 words for a category and level from the word service on a new thread and
	 * answers with a handler message. The returned reference is wordList itself, which the thread
	 * fills later, so it may be read only after GET_DATA_ALA_ENCAP_SUCCESS; the caller here
	 * ignores it.
	 */
	private List<WordBean> getData(final int cat_id, final int currentLevel) {
		wordList.clear();

		new Thread() {
			public void run() {
				// what stays 0 unless set below, so a reply with a status other than 200 reaches
				// the handler as NETWORK_ERROR.
				msg = Message.obtain();
				// 2、创建httpClient对象
				HttpClient client = new DefaultHttpClient();
				try {
					String path = "http://api.example/index.php/admin/word/getwordlist?cat_id="
							+ cat_id + "&word_diff=" + currentLevel;

					// 3、创建请求对象
					HttpGet request = new HttpGet(path);
					// 4、执行请求，获取服务器发还的相应对象
					HttpResponse response = client.execute(request);
					// 5、检查是否请求成功(从状态行中获取状态码，相应状态码为200代表请求成功)
					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient请求回来的状态码：" + code);
					if (code == 200) {
						// 6、从相应对象当中取出数据，放到InputStream当中
						InputStream is = response.getEntity().getContent();
						String result = StreamTools.readFromStream(is);
						System.out.println("httpClient请求回来的数据："
								+ result);
						JSONObject json = new JSONObject(result);
						JSONArray wordArray = json.getJSONArray("data");
						// Stops at id_words.length, 16, so there is never more text than tiles;
						// words are kept in server order and paired by adjacent position.
						for (int i = 0; i < wordArray.length() && i < id_words.length; i++) {
							WordBean word = new WordBean();
							JSONObject itemObj = wordArray.getJSONObject(i);
							word.setCh_mean(itemObj.getString("word_chname"));
							word.setEn_mean(itemObj.getString("word_enname"));
							wordList.add(word);
						}
						// An empty data array gives GET_DATA_ALA_ENCAP_UNSUCCESS rather than
						// success.
						if (wordList != null & wordList.size() > 0) {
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
					// Sent whatever happened, then the client's connections are closed;
					// MalformedURLException is caught before IOException because it is a subclass
					// of it.
					handler.sendMessage(msg);
					client.getConnectionManager().shutdown();
				}
			}
		}.start();
		return wordList;
	}

	/**
	 * Looks up the views that are not injected and makes this activity the click listener of the
	 * toolbar controls and the click and long-click listener of the tiles.
	 */
	private void initView() {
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

		// Tile ids are resolved by name in the app's package, so the layout must define tv_word0
		// to tv_word15, since each resolved view gets listeners at once.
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
		iv_arrow.setImageResource(R.drawable.arrow_down);
	}

	/**
	 * Hides all 16 tiles, then shows one tile per entry of wordList_gv with its English text and
	 * normal background; for 10 words tiles 0 to 9 show and 10 to 15 stay hidden. wordList_gv may
	 * hold at most 16 entries, which both loaders keep to.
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
			tv_words[i].setBackgroundResource(R.drawable.word_bg);
			tv_words[i].setText(wordList_gv.get(i).getEn_mean());
		}
		// Left empty so match starts collecting the first tapped tile of a pair from a clean list.
		viewCache.clear();
	}

	/**
	 * Chooses the next pair at random among those left and shows its Chinese sides, or ends the
	 * level when no words remain. Clearing both English slots first returns match to waiting for
	 * the first word.
	 */
	private void fillData2Left() {
		list_left.clear();
		match_en1.setText("");
		match_en2.setText("");
		int size = wordList.size();
		int step;
		switch (size) {
		// Level finished: the result depends on time left, so a pair cleared after the countdown
		// reached -1 leads to the failure panel.
		case 0:
			System.out.println("单词消完了");
			// 消完之后，1、若进度条还有力气，就胜利，2、及时收到结束了，结束游戏-Failed
			index_i = 0;
			index_j = 0;
			// A win stops the countdown and saves best score and stars before the victory panel
			// reads them, then stores sister_flag_isVictory_N as true.
			if (currentProgressValue >= 0) {
				flag_pb_thread = false;
				saveMaxScore();
				saveStarNum();
				showVictoryDialog();
				flag_isVictory = true;
				editor.putBoolean("sister_flag_isVictory_" + currentLevel, true)
						.commit();
			} else {
				showFailedDialog();
			}
			break;
		// For a list of 2k words, k from 1 to 8, step is drawn from 0 to k-1 and picks entries
		// 2·step and 2·step+1; with 6 words and step 2 that is entries 4 and 5. Each case spells
		// out this rule for one size.
		case 2:
			index_i = 0;
			index_j = index_i + 1;
			break;
		case 4:
			step = r.nextInt(2);
			switch (step) {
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
			step = r.nextInt(3);
			switch (step) {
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
			step = r.nextInt(4);
			switch (step) {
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
			step = r.nextInt(5);
			switch (step) {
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
			step = r.nextInt(6);
			switch (step) {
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
			step = r.nextInt(7);
			switch (step) {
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
			step = r.nextInt(8);
			switch (step) {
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
		// An odd size or one above 16 leaves index_i and index_j unchanged.
		default:
			break;
		}
		System.out.println("当消完后的lhs中的三个索引值：" + index_i + ":" + index_j + ":"
				+ index_k);
		// Both indices are 0 only after the empty case, since every other case sets index_j to
		// index_i + 1.
		if (index_i == 0 && index_j == 0) {
			// 关卡完成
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
	 * Shows the failure overlay with both scores and binds its buttons: back saves best score and
	 * stars (none are saved while the time left is -1) before closing, and play again reloads the
	 * level.
	 */
	private void showFailedDialog() {
		failSoundPlay();
		System.out.println("弹出失败对话框");
		f_failed.setVisibility(View.VISIBLE);
		f_failed.setClickable(true);
		window_fail_instance_score.setText("当前积分：" + instanceScore);
		window_fail_max_score.setText("最大积分：" + maxScore);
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
	 * Shows the victory overlay with stars from the time left and binds its three buttons; back
	 * and next save again and act after a 100 ms delay, while play again restarts without saving.
	 */
	private void showVictoryDialog() {
		successSoundPlay();
		f_victory.setVisibility(View.VISIBLE);
		f_victory.setClickable(true);
		setStarNum();
		window_success_instance_score.setText("当前积分：" + instanceScore);
		window_success_max_score.setText("最大积分：" + maxScore);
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
						// Levels run from 1 to 9. Passing level 9 shows a toast and closes the
						// screen instead of starting a level 10.
						if (currentLevel > 9) {
							showToast("没有下一关啦");
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									myFinish();
								}
							}, 3000);
						} else {
							// The next level opens a fresh instance of this activity with the
							// raised level and finishes this one, so every field starts over in
							// onCreate.
							Intent intent_bt_next = new Intent();
							intent_bt_next.setClass(
									GameCenterSisterActivity.this,
									GameCenterSisterActivity.class);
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

	// 设置星星个数
	private void setStarNum() {
		// Stars from seconds left: 80 to 119 gives three, 60 to 79 gives two, and anything else
		// gives one, including 120 or more.
		if (currentProgressValue >= 8 * 10 && currentProgressValue < 12 * 10) {
			start1.setVisibility(View.VISIBLE);
			start2.setVisibility(View.VISIBLE);
			start3.setVisibility(View.VISIBLE);
		} else if (currentProgressValue >= 6 * 10 && currentProgressValue < 8 * 10) {
			start1.setVisibility(View.VISIBLE);
			start2.setVisibility(View.VISIBLE);
			start3.setVisibility(View.INVISIBLE);
		} else {
			start1.setVisibility(View.VISIBLE);
			start2.setVisibility(View.INVISIBLE);
			start3.setVisibility(View.INVISIBLE);
		}
	}

	// 保存获胜的星星个数
	protected void saveStarNum() {
		// Keeps the best star count per level: three always overwrites, two and one only raise a
		// lower stored value, and a negative time left saves nothing. Finishing with 70 seconds
		// left after an earlier three-star run keeps 3.
		int best = sp.getInt("sister_starNum_" + currentLevel, 0);
		if (currentProgressValue >= 8 * 10 && currentProgressValue < 12 * 10) {
			editor.putInt("sister_starNum_" + currentLevel, 3).commit();
		} else if (currentProgressValue >= 6 * 10 && currentProgressValue < 8 * 10) {
			editor.putInt("sister_starNum_" + currentLevel, Math.max(2, best)).commit();
		} else if (currentProgressValue >= 0) {
			editor.putInt("sister_starNum_" + currentLevel, Math.max(1, best)).commit();
		}
	}

	// 保存最大分数
	protected void saveMaxScore() {
		// The in-memory maxScore is raised first, so end panels shown afterward display the new
		// best.
		maxScore = (instanceScore > maxScore ? instanceScore : maxScore);
		editor.putInt("sister_maxScore_" + currentLevel, maxScore).commit();
		System.out.println(currentLevel + "关" + "最大分数：" + maxScore);
	}

	protected void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Handles the toolbar controls by id and sends any other click, which here can only come from
	 * a tile, to match through that tile's index in id_words.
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
			// The zero-score check reads the score label's text rather than instanceScore; a clue
			// is refused at zero points and after 5 clues in this round.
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
			// Stops the countdown before the pause overlay opens.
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
			// Tile ids are distinct, so at most one index matches.
			for (int i = 0; i < id_words.length; i++) {
				if (v.getId() == id_words[i]) {
					match(tv_words[i]);
				}
			}
			break;
		}
	}

	/**
	 * Stops the countdown and opens the clue overlay. Cancel restarts the countdown; continue
	 * shows both words of the current pair, spends a clue and, 1.5 seconds later, closes the
	 * overlay, restarts the countdown and takes 10 points off.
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
				// index_i above size - 2 leaves no room for index_j in the list, so no clue is
				// shown.
				if (wordList == null || wordList.size() == 0
						|| index_i > wordList.size() - 2) {
					Toast.makeText(getContext(), "暂无相关提示", Toast.LENGTH_LONG)
							.show();
					return;
				}
				String str1 = wordList.get(index_i).getCh_mean() + ":"
						+ wordList.get(index_i).getEn_mean();
				String str2 = wordList.get(index_j).getCh_mean() + ":"
						+ wordList.get(index_j).getEn_mean();
				String str = str1 + "\n" + str2;
				if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
					return;
				} else {
					tv_show_answer.setText(str);
					clue_times++;
					// Remaining clues, 5 minus those used; after the first clue it shows 4.
					tv_search_count.setText(5 - clue_times + "");
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							f_clue.setVisibility(View.GONE);
							flag_pb_thread = true;
							runProgressBar();
							// The cost is taken when the overlay closes, not when the clue
							// appears, and a result below zero is set to 0; a score of 10 becomes
							// 0.
							instanceScore -= 10;
							if (instanceScore >= 0) {
								tv_instanceScore.setText("得分：" + instanceScore
										+ "");
							} else {
								instanceScore = 0;
								tv_instanceScore.setText("得分：" + instanceScore
										+ "");
							}
						}
					}, 1500);
				}
			}// onclick方法结尾
		});
	}// 方法结尾

	/**
	 * Opens the pause overlay while the caller has already stopped the countdown; back saves only
	 * the best score, not stars, before closing.
	 */
	private void showPauseDailog() {
		f_pause.setVisibility(View.VISIBLE);
		f_pause.setClickable(true);
		tv_pause_back.setOnClickListener(new OnClickListener() {//返回主界面

					@Override
					public void onClick(View v) {
						commonSoundPlay();
						f_pause.setVisibility(View.GONE);
						saveMaxScore();
						myFinish();

					}
				});
		tv_pause_play_again.setOnClickListener(new OnClickListener() {//重新玩

					@Override
					public void onClick(View v) {
						commonSoundPlay();
						f_pause.setVisibility(View.GONE);
						playAgain();
					}
				});
		tv_pause_goon.setOnClickListener(new OnClickListener() {//继续

					@Override
					public void onClick(View v) {
						commonSoundPlay();
						f_pause.setVisibility(View.GONE);
						// Continue restarts the countdown only while words remain; with an empty
						// list the level has already ended.
						if (wordList == null || wordList.size() <= 0) {
						} else {
							flag_pb_thread = true;
							runProgressBar();
						}
					}
				});
	}

	/**
	 * Two-step matching for the pair on the left: with both English slots empty the tap must show
	 * the first word's English, and with only the first filled it must show the second's.
	 * Comparison trims the tile text and ignores case. A right tap fills the slot and marks the
	 * tile; a wrong tap raises wrong_count and plays the error sound.
	 */
	private void match(TextView view) {
		if (wordList != null && wordList.size() > 0) {
			if (iaAllEmp()) {
				String firstWordEnMean = wordList.get(index_i).getEn_mean();
				String firstWordChMean = wordList.get(index_i).getCh_mean();
				if (firstWordEnMean.equalsIgnoreCase(view.getText().toString()
						.trim())) {
					wrong_count = 0;
					match_en1.setText(firstWordEnMean);
					rightSoundPlay();
					// 将点击单词所在的位置，存入缓存池
					viewCache.add(view);
					view.setBackgroundResource(R.drawable.word_bg_pressed);
				} else {
					//只有match_en2为空时候记录错误次数,否则都没有效果
					wrong_count++;
					// Only the third wrong tap in a row logs the word through mWrongWordDao; the
					// fourth and later taps do not log it again.
					if (wrong_count == 3) {
						mWrongWordDao.add(firstWordEnMean, firstWordChMean);
					}
					showWrongHint(wrong_count);
					errorSoundPlay();
				}
			} else if (isSecEmp()) {
				String secondWordEnMean = wordList.get(index_j).getEn_mean();
				String secondWordChMean = wordList.get(index_j).getCh_mean();
				if (secondWordEnMean.equalsIgnoreCase(view.getText().toString()
						.trim())) {
					wrong_count = 0;
					match_en2.setText(secondWordEnMean);
					viewCache.add(view);
					view.setBackgroundResource(R.drawable.word_bg_pressed);
					// 消单词
					System.out.println("一组三个单词匹配完成，消除单词");
					System.out.println("缓存的一组单词" + viewCache.toString());
					// Removes the higher index first so the lower one still points at its word:
					// for pair 4 and 5, removing 5 then 4 works, while removing 4 first would
					// shift the second word to 4 and drop the wrong entry.
					int[] arr = { index_i, index_j};
					ArrayTools.selectSort(arr);
					System.out.println("数组最大值：" + arr[1]);
					System.out.println("数组最小值：" + arr[0]);
					wordList.remove(arr[1]);
					wordList.remove(arr[0]);
					System.out.println("单词列表的现有长度：" + wordList.size());
					System.out.println("单词列表的现有顺序：" + wordList.toString());
					// 消左面
					String temp = tv_ch1.getText().toString().trim()
							+ "加上" + tv_ch2.getText().toString().trim();
					// Each completed pair adds 20 points.
					instanceScore += 20;
					tv_instanceScore.setText("得分：" + instanceScore);
					trans(tv_ch1, tv_ch2, match_en1, match_en2);
					clearSoundPlay();
						handler.postDelayed(new Runnable() {//注意这里为了动画过渡，在消除单词和添加新单词的时候加了延时
									@Override
									public void run() {
										// The two cached tiles are hidden and the cache emptied
										// before fillData2Left clears the English slots and shows
										// the next pair.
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

	}// method match;

	/**
	 * Plays one shake1 animation on the two Chinese labels and the two English slots of the
	 * finished pair.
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
	 * Blanks and hides each given tile, so it no longer takes taps or long presses.
	 */
	private void hideWord(ArrayList<TextView> list) {
		for (TextView view : list) {
			view.setText("");
			view.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Resets counters, score and clue count, shows f2 again and reloads the words; the new data
	 * message then rebuilds the grid and restarts the countdown, which flag_pb_thread set true
	 * here lets run.
	 */
	public void playAgain() {
		wrong_count = 0;
		f2.setVisibility(View.VISIBLE);
		clue_times = 0;
		tv_search_count.setText(5 - clue_times + "");
		flag_pb_thread = true;
		howManySeconds = 0;
		match_en1.setText("");
		match_en2.setText("");
		// lhs_gv must be empty before the next GET_DATA_ALA_ENCAP_SUCCESS, whose loop only adds
		// indices until the set reaches the word count.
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
	 * True while waiting for the first word of a pair: both English slots are empty after
	 * trimming.
	 */
	public boolean iaAllEmp() {
		return TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim());
	}

	/**
	 * True while waiting for the second word: the first slot is filled and the second is empty.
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
	 * Re-arms the flag and restarts the countdown only when onPause recorded a leave other than
	 * back and isPanelShown returns false; after onCreate the stored value is false, so the first
	 * start comes from the data handler instead.
	 */
	@Override
	protected void onResume() {
		System.out.println("onResume方法执行了");
		flag_pb_thread = true;
		if (sp.getBoolean("isHomePressed", false) && !isPanelShown()) {
			runProgressBar();
		}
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
	 * Stops the countdown whenever the screen leaves the foreground; unless back was pressed it
	 * stores isHomePressed so onResume restarts the countdown.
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
	 * Stops the countdown and clears isHomePressed in the shared preferences.
	 */
	@Override
	protected void onDestroy() {
		System.out.println("onDestroy方法执行了");
		flag_pb_thread=false;
		editor.putBoolean("isHomePressed", false).commit();
		super.onDestroy();
	}

	public Context getContext() {
		return this;
	}

	/**
	 * Closes this screen with the tran_pre_in and tran_pre_out transition; every exit here uses it
	 * except moving on to a next level.
	 */
	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

	/**
	 * Cancels any running animation on all 16 tiles.
	 */
	public void clearAnim() {
		for (int i = 0; i < id_words.length; i++) {
			tv_words[i].clearAnimation();
		}
	}
	

	/**
	 * Stops the countdown and sets isBackPressed before finishing, so the onPause that follows
	 * does not record the exit as a home press.
	 */
	@Override
	public void onBackPressed() {
		System.out.println("按了手机带的返回键");
		flag_pb_thread = false;
		isBackPressed=true;
		myFinish();
	}

	/**
	 * A long press on a tile plays its English word through mWordPlayer; returning true consumes
	 * the press, so the tile's click, and with it match, does not also fire.
	 */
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
