/*
 * Runs one level of a word-matching game in which the player taps English word tiles to fill three
 * answer slots for the three Chinese meanings shown on the left. Words for category 7 and the
 * current level come from an HTTP service when the network is up, or otherwise from a local
 * database table, and are parsed on a background thread. The result is posted to the main-thread
 * handler, which shuffles the words onto up to fifteen tiles, picks a random triple for the left
 * side and starts a countdown. The countdown runs on a single-thread executor and stops when the
 * volatile flag_pb_thread is cleared by pause, clue, lifecycle and end-of-game paths. Each
 * completed triple is removed from wordList, and an empty list with time left wins the level,
 * while a time-out shows the failure overlay. Scores, star counts, sound switches and a home-key
 * marker are kept in the "config" preferences, keyed by level where they are per level.
 */
package com.rd.matchworld;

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
 * 游戏界面，级别随机版
 */
public class GameCenterGenerateTwoActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Values for Message.what sent by the two loader threads and the countdown, each selecting one
	 * branch of handleMessage. Because a freshly obtained Message has what 0, a message whose code
	 * was never set is handled as NETWORK_ERROR.
	 */
	protected static final int NETWORK_ERROR = 0;
	protected static final int URL_ERROR = 1;
	protected static final int JSON_ERROR = 2;
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 3;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 4;
	protected static final int PB_END = 5;
	private MediaPlayer player_bgmucis;
	/**
	 * Holds the "isShortOpen" and "isBgMute" sound switches, "isHomePressed", and the per-level
	 * keys "maxScore_<level>", "starNum_<level>" and "flag_isVictory_<level>"; for level 3 the
	 * best score is stored under "maxScore_3".
	 */
	private SharedPreferences sp;
	private Editor editor;
	private ImageView iv_short_control;// 声音控制
	private ImageView iv_bg_music;
	/**
	 * Local copy of the "isShortOpen" preference; most sound calls re-read the preference itself
	 * rather than trusting this field.
	 */
	private boolean isShortOpen;
	private boolean isBgMute;
	private Animation shake;// 点击的晃动动画
	private MediaPlayer player_game;
	private TextView tv_showLevelTitle;// 顶部显示第几关的标题
	private ImageView iv_back;// 退出键
	private TextView tv_instanceScore;// 即时分数
	private TextView tv_maxScore;// 最大分数
	private ProgressBar pb_typicalTime;
	/**
	 * The fifteen word tiles; fillData2GridView fills them in shuffled order, and onClick routes a
	 * tap on any of them to match.
	 */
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
	private ImageView iv_clue_gameCenter;// 提示
	/**
	 * Best score for this level, loaded in onCreate and only ever raised by saveMaxScore.
	 */
	private int maxScore;
	private int currentLevel;// 此关卡的级别
	/**
	 * Score of the current round: plus 20 per completed triple and minus 10 per clue used, clamped
	 * at 0 in the clue path.
	 */
	private int instanceScore;
	/**
	 * Countdown length in seconds; it is both the progress bar maximum and the value that
	 * remaining time is counted down from.
	 */
	private int maxPro;// 此关卡进度条的满进度值
	private Vibrator vibrator;
	private TextView tv_ch1;
	private TextView tv_ch2;
	private TextView tv_ch3;
	/**
	 * The three answer slots; whether their text is empty is the only state that decides which
	 * word the next tap is checked against.
	 */
	private MyMatchView match_en1;
	private MyMatchView match_en2;
	private MyMatchView match_en3;
	private TextView tv_plus;
	private TextView tv_equal;
	/**
	 * Single-thread executor for the countdown loop, so a second execute call waits behind a loop
	 * that is still running instead of running beside it.
	 */
	private ExecutorService es;
	/**
	 * Row of the triple picked in fillData2Left, where row n covers wordList positions 3n to 3n+2.
	 */
	private int r_row;
	/**
	 * Countdown task, built on the first runProgressBar call and reused by every later call.
	 */
	private Runnable runable;
	private Random r;
	/**
	 * Shared scratch list: fillData2GridView uses it and empties it again, then match collects the
	 * tiles matched in the current triple until the delayed hideWord clears them.
	 */
	private ArrayList<TextView> viewCache;
	private ImageView iv_pause_gameCenter;// 暂停键
	private LinearLayout f_pause;// 暂停对话框的父布局
	private TextView tv_pause_back;// 暂停对话框的返回
	private TextView tv_pause_play_again;// 暂停对话框的重玩
	private TextView tv_pause_goon;// 暂停对话框的继续
	private LinearLayout f_failed;// 失败对话框
	private TextView tv_failed_back;
	private TextView tv_failed_play_again;
	private TextView tv_failed_level;
	/**
	 * Time of the last back press that showed the exit toast; a second press within 2000 ms leaves
	 * the game.
	 */
	private long exitTime;// 按两次退出键的时间
	/**
	 * Remaining seconds, counted down by the timer thread inside its loop.
	 */
	private int currentPro;
	private LinearLayout f_victory;// 胜利对话框
	private TextView tv_vic_back;
	private TextView tv_vic_play_again;
	private TextView tv_vic_next;
	private TextView tv_victory_level;
	private LinearLayout f2;// 数据还未填充完毕的进度条弹框
	/**
	 * Remaining seconds copied out of the timer loop after each tick, set to -1 after a time-out;
	 * fillData2Left uses it to choose win or loss, and the star methods use it for the star count.
	 */
	private int currentProgressValue;// 当前进度条值
	private AlertDialog dialog_vic;// 成功对话框
	private AlertDialog dialog_failed;
	private AlertDialog dialog_pause;// 暂停对话框
	private MyDialogView my_dialog_view;
	private MyDialogView my_dialog_view2;
	private boolean isGameMusicOpen;// 是否开启了游戏音乐
	private boolean isMute;
	/**
	 * Set only by a confirmed double back press, so onPause can tell that exit apart from leaving
	 * by other means.
	 */
	private boolean isBackPressed;// 是否按了手机的返回键
	/**
	 * Positions in wordList of the triple on the left side, always i, i+1 and i+2; all three are 0
	 * only when the list is empty.
	 */
	private int index_i;
	private int index_j;
	private int index_k;

	/**
	 * Distinct random indexes into wordList; insertion order fixes the tile order, so once it is
	 * full it is a permutation of the list positions.
	 */
	private LinkedHashSet<Integer> lhs_gv;// 填充GridView的不重复的索引集合
	private ArrayList<?> list_left;
	/**
	 * Run condition of the countdown loop, read on the timer thread and written on the main
	 * thread, hence volatile; the loop notices a change only on its next pass, up to about a
	 * second later.
	 */
	private volatile boolean flag_pb_thread;// 进度条线程是否执行
	/**
	 * Written to "flag_isVictory_<level>" on a win; the failure back button checks that key before
	 * saving stars.
	 */
	private boolean flag_isVictory;// 是否已经成功闯关
	private LinearLayout f_clue;
	private TextView tv_clue_cancel;
	private TextView tv_clue_goon;
	private TextView tv_show_answer;//显示答案的地方
	/**
	 * wordList in shuffled order, used only to label the tiles.
	 */
	private ArrayList<WordBean> wordList_gv;
	/**
	 * Clues shown in this round; onClick refuses a sixth, and playAgain sets it back to 0.
	 */
	private int clue_times = 0;// 提示指定的次数，每局指定5次
	private Thread t_pb;
	/**
	 * Message shared by both loader threads; each obtains a fresh one at the start and sends it in
	 * its finally block.
	 */
	private Message msg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("第" + currentLevel + "关的onCreate方法执行了");
		setContentView(R.layout.activity_gamecenter_gene_2);
		// Created once per instance and shut down in onDestroy, after which runProgressBar queues
		// nothing.
		es = Executors.newSingleThreadExecutor();
		shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		intent_bgMusic = new Intent(getContext(), BgMusicService.class);
		sp = this.getSharedPreferences("config", Context.MODE_PRIVATE);// 只有此app才能用
		editor = sp.edit();
		instanceScore = 0;
		// Zero elapsed seconds means the countdown starts from the full 120.
		howManySeconds = 0;
		maxPro = 120;// 每次都给两分钟时间
		editor.putBoolean("isHomePressed", false).commit();
		initView();
		tv_instanceScore.setText(instanceScore + "");
		Intent intent = this.getIntent();
		// Level comes from the launching intent and defaults to 1; the next-level button passes
		// the incremented value the same way.
		currentLevel = intent.getIntExtra("level", 1);
		tv_showLevelTitle.setText("第" + currentLevel + "关");// 显示当前关
		maxScore = sp.getInt("maxScore_" + currentLevel, 0);
		if (maxScore == 0) {
			tv_maxScore.setText("最大积分:0");
		} else {
			tv_maxScore.setText("最大积分:" + maxScore);
		}
		lhs_gv = new LinkedHashSet<Integer>();
		list_left = new ArrayList<>();
		viewCache = new ArrayList<TextView>();
		r = new Random();
		flag_pb_thread = true;
		// Starts loading asynchronously; play begins only when the handler gets
		// GET_DATA_ALA_ENCAP_SUCCESS.
		getDataAndFillData();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		System.out.println("第" + currentLevel + "关的onResume方法执行了");
		// A visible pause, clue, victory or failure overlay means the countdown is meant to stay
		// stopped, so the run flag is only set again when none is showing.
		boolean isDialogShown = f_pause.getVisibility() == View.VISIBLE
				|| f_clue.getVisibility() == View.VISIBLE
				|| f_victory.getVisibility() == View.VISIBLE
				|| f_failed.getVisibility() == View.VISIBLE;
		if (!isDialogShown) {
			flag_pb_thread = true;
		}
		// The timer restarts on resume only after a pause that did not come from the back key, as
		// recorded by onPause, and only while no dialog is shown.
		if (sp.getBoolean("isHomePressed", false) && !isDialogShown) {
			runProgressBar();
			System.out.println("onResume使得进度条执行");
		}
		// Clears the back-key marker so that a later pause from something else is recorded as such
		// again.
		isBackPressed = false;
		// Both branches of each check write back the same value they read. Only the unmuted case
		// with the service not running starts the music service; the muted case only updates the
		// icon.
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
		// Sound effects default to on when the preference has never been written.
		isShortOpen = sp.getBoolean("isShortOpen", true);// 默认开启
		if (isShortOpen) {
			System.out.println("上一次开");
			iv_short_control.setImageResource(R.drawable.short_open);
		} else {
			System.out.println("上一次关");
			iv_short_control.setImageResource(R.drawable.short_close);
		}
		super.onResume();
		// Lifecycle hook for the analytics agent, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		System.out.println("第" + currentLevel + "关的onPause方法执行了");
		// Stops the countdown at its next pass; onResume may start it again.
		flag_pb_thread = false;
		// Any pause not caused by the double back press is recorded, so onResume knows to restart
		// the timer.
		if (!isBackPressed) {
			System.out.println("捕获到home键");
			editor.putBoolean("isHomePressed", true).commit();
		}
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		System.out.println("第" + currentLevel + "关的onStop方法执行了");
		flag_pb_thread = false;
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		System.out.println("第" + currentLevel + "关的onDestroy方法执行了");
		flag_pb_thread = false;
		// Cleared so a new instance of this screen does not inherit the marker.
		editor.putBoolean("isHomePressed", false).commit();
		// After shutdown, new execute calls are rejected, which is why runProgressBar checks
		// isShutdown first.
		es.shutdown();
		super.onDestroy();
	}

	/**
	 * Category 7 is fixed. With a network the words come from the HTTP service; otherwise they
	 * come from table "table_7" plus the level, for example "table_73" for level 3. Both paths
	 * report to the handler.
	 */
	private void getDataAndFillData() {
		if (NetUtil.checkNet(getContext())) {// 有网络
			// 获取并解析填充数据
			getData(7,currentLevel);// 从互联网接口获取数据
		} else {// 无网络
			System.out.println("无网络连接");
			getDataFromLocal(7,currentLevel);
		}
	}

	/**
	 * Runs on a new thread. The table's JSON is read as consecutive triples, and five distinct
	 * triples are chosen at random. Example: 30 entries give range 10; picks {4,0,7,2,9} copy
	 * entries 12–14, 0–2, 21–23, 6–8 and 27–29, giving 15 words in that order.
	 */
	private void getDataFromLocal(final int catogary, final int level) {
		new Thread() {
			public void run() {
				msg = Message.obtain();
				WordDao dao = new WordDao(getContext());
				String result = dao.findJsonResult("table_" + catogary + level);
				System.out.println("没网的数据库的json数据：" + result);
				/**************************** 下面是已经获取到对应的json数据了 **********************************/
				try {
					List<WordBean> list_temp = parseJsonFromLocal(result);
					System.out.println("没网的数据库的json解析后的集合："
							+ list_temp);
					// Number of whole triples in the table; a trailing partial triple is never
					// picked.
					int range = list_temp.size() / 3;
					System.out.println("范围" + range);
					Random r = new Random();
					LinkedHashSet<Integer> lhs = new LinkedHashSet<Integer>();
					// The loop only ends once five distinct row numbers have been drawn, so the
					// table needs at least five triples.
					while (lhs.size() < 5) {
						lhs.add(r.nextInt(range));
					}
					System.out.println("不重复的5个随机数" + lhs);
					wordList.clear();
					// The LinkedHashSet keeps draw order, so the triples enter wordList in the
					// order they were drawn, and each stays contiguous at positions 3n to 3n+2.
					for (int i = 0; i < lhs.size(); i++) {// 同步到wordList
						int position = (int) lhs.toArray()[i];
						wordList.add(list_temp.get((position * 3)));
						wordList.add(list_temp.get((position * 3 + 1)));
						wordList.add(list_temp.get((position * 3 + 2)));
					}
					System.out.println("数据源："+wordList);
					System.out
							.println("数据源的长度：" + wordList.size());
					// The local path succeeds only with exactly 15 words, which matches the
					// largest tile layout.
					if (wordList != null && wordList.size() == 15) {
						msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
					} else {
						msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
					}
				} catch (JSONException e) {
					msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
					e.printStackTrace();
				} finally {
					handler.sendMessage(msg);
				}
			};
		}.start();
	}

	/**
	 * Expects an object whose "data" array holds objects with "word_chname" and "word_enname"; a
	 * missing key or a non-object item throws JSONException.
	 */
	private List<WordBean> parseJsonFromLocal(String result)
			throws JSONException {
		JSONObject jsonobj = new JSONObject(result);
		JSONArray wordArray = jsonobj.getJSONArray("data");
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
	 * Built on the main thread while the activity is constructed, so handleMessage runs on the
	 * main thread. It is the only place where loader and timer results reach the views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case GET_DATA_ALA_ENCAP_SUCCESS:
				if (wordList_gv == null) {
					wordList_gv = new ArrayList<WordBean>();
				}
				// Draws random indexes until there is one for every word, producing a random
				// permutation. With 15 words the loop ends once all of 0 to 14 have been drawn.
				while (lhs_gv.size() < wordList.size()) {
					lhs_gv.add(r.nextInt(wordList.size()));
				}
				// Rebuilt from scratch so the tiles show wordList in the permuted order.
				wordList_gv.clear();
				for (int i = 0; i < lhs_gv.size(); i++) {
					wordList_gv
							.add(wordList.get((int) lhs_gv.toArray()[i]));
				}
				System.out.println("复制的wordList_gv" + wordList_gv);
				// Only a non-empty list leads to filling the views; the loading overlay f2 is then
				// hidden and the countdown starts.
				if (wordList != null && wordList.size() != 0
						&& wordList_gv != null && wordList_gv.size() != 0) {
					fillData2GridView();
					fillData2Left();
					System.out.println("	//数据填充完毕，进度条开始工作++,旋转进度条消失");
					f2.setVisibility(View.GONE);
					runProgressBar();
				}
				break;
			case GET_DATA_ALA_ENCAP_UNSUCCESS:
				// Each failure branch shows its message and leaves the screen after 5 seconds,
				// keeping the loading overlay up until then.
				showToast("数据获取解析封装失败");
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case NETWORK_ERROR:
				showToast("网络错误，请稍后再试");
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case JSON_ERROR:
				showToast("暂无法请求服务器数据");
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
			// Posted by the countdown when time runs out; plays a sound if effects are on, then
			// shows the failure overlay.
			case PB_END:
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				showFailedDialog();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Explicit intent for the background music service, used both to start it and to stop it.
	 */
	private Intent intent_bgMusic;

	/**
	 * Elapsed seconds, incremented by the timer thread after each tick and changed under the
	 * activity's lock; remaining time is maxPro minus this value.
	 */
	private volatile int howManySeconds;// 计算进度条的执行次数

	/**
	 * 数据填充完毕后，进度条工作，获取进度条的线程，修改数据
	 */
	private void runProgressBar() {
		synchronized (this) {
			howManySeconds--;
		}
		pb_typicalTime.setMax(maxPro);// 无论分数多高，都会创建2分钟
		if (runable == null) {
			System.out.println("new了新的runable对象");
			runable = new Runnable() {

				@Override
				public void run() {
					// Remaining time is recomputed only when a run starts; inside the loop it is
					// lowered by one per pass.
					currentPro = maxPro - howManySeconds;
					System.out.println("进度条线程执行run方法");
					while (flag_pb_thread) {
						pb_typicalTime.setProgress(maxPro - howManySeconds);
						System.out.println(currentPro);
						// Zero still counts as a live tick: from 1 the pass lowers it to 0, and
						// only the following pass sets -1, stops the loop and posts PB_END.
						if (currentPro > 0) {
							currentPro -= 1;
						} else {
							currentPro = -1;
							flag_pb_thread = false;
							Message msg = Message.obtain();
							msg.what = PB_END;
							handler.sendMessage(msg);//外部跳出结果
						}
						// Published for main-thread code, which reads it to decide win or loss and
						// to count stars.
						currentProgressValue = currentPro;
						SystemClock.sleep(1000);
						synchronized (GameCenterGenerateTwoActivity.this) {
							howManySeconds++;
						}
					}
				}
			};
		}
		// Skipped after onDestroy has shut the executor down.
		if (!es.isShutdown()) {
			es.execute(runable);
		}
	}

	/**
	 * Words still to be matched. The network loader appends to it, the local loader clears and
	 * refills it, and match removes each completed triple; its size drives fillData2Left.
	 */
	private ArrayList<WordBean> wordList = new ArrayList<WordBean>();

	/**
	 * 获取单词列表的数据
	 */
	private List<WordBean> getData(final int cat_id,
			final int currentLevel) {
		// Cleared on the calling thread before the request starts, so old words do not survive a
		// replay.
		wordList.clear();// 直接清空单词列表
		new Thread() {
			public void run() {
				msg = Message.obtain();
				try {
					// Category and level are sent as the "cat_id" and "word_diff" query
					// parameters.
					String path = "http://words.example/index.php/admin/word/getwordlist?cat_id="
							+ cat_id + "&word_diff=" + currentLevel;
					HttpClient client = new DefaultHttpClient();
					// 定义get请求
					HttpGet request = new HttpGet(path);
					HttpResponse response = client.execute(request);
					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient请求回来的状态码：" + code);
					// A status other than 200 leaves what at 0, so the handler reports a network
					// error.
					if (code == 200) {// ok
						InputStream is = response.getEntity().getContent();
						String result = StreamTools.readFromStream(is);
						System.out.println("httpClient请求回来的数据：" + result);
						JSONObject jsonobj = new JSONObject(result);
						JSONArray wordArray = jsonobj.getJSONArray("data");
						for (int i = 0; i < wordArray.length(); i++) {
							WordBean word = new WordBean();
							JSONObject itemObj = wordArray.getJSONObject(i);
							word.setCh_mean(itemObj.getString("word_chname"));
							word.setEn_mean(itemObj.getString("word_enname"));
							wordList.add(word);
						}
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
					handler.sendMessage(msg);
				}
			};
		}.start();
		return wordList;
	}

	/**
	 * Must run after setContentView. Registers this activity as click listener for the back icon,
	 * all fifteen tiles, both sound toggles, the clue icon and the pause icon; overlay buttons get
	 * their listeners when each overlay is shown.
	 */
	private void initView() {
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
		f2.setClickable(true);// 防止点击穿透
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
		iv_short_control = (ImageView) findViewById(R.id.iv_short_control);
		iv_bg_music = (ImageView) findViewById(R.id.iv_bg_music);
		iv_clue_gameCenter = (ImageView) findViewById(R.id.iv_clue_gameCenter);
		iv_pause_gameCenter = (ImageView) findViewById(R.id.iv_pause_gameCenter);// 暂停
		iv_back = (ImageView) findViewById(R.id.iv_back);// 返回
		iv_back.setOnClickListener(this);
		pb_typicalTime = (ProgressBar) findViewById(R.id.pb_typicalTime);// 时间占比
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
		tv_plus = (TextView) findViewById(R.id.tv_plus);
		tv_equal = (TextView) findViewById(R.id.tv_equal);
	}

	/**
	 * 为整个GridView填充数据,数据集规定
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
		for (TextView item : viewCache) {
			item.setVisibility(View.INVISIBLE);// View.INVISIBLE表示不可见，仍占据面积
		}
		// Emptied so match can collect matched tiles in the same list.
		viewCache.clear();
		switch (wordList_gv.size()) {
		case 3:
			viewCache.add(tv_word0);
			viewCache.add(tv_word1);
			viewCache.add(tv_word2);
			for (TextView item : viewCache) {
				item.setVisibility(View.VISIBLE);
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
			for (TextView item : viewCache) {
				item.setVisibility(View.VISIBLE);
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
			for (TextView item : viewCache) {
				item.setVisibility(View.VISIBLE);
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
			for (TextView item : viewCache) {
				item.setVisibility(View.VISIBLE);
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
			for (TextView item : viewCache) {
				item.setVisibility(View.VISIBLE);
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
		default:
			break;
		}
		// Left empty on exit because match relies on it holding only the current triple's tiles.
		viewCache.clear();
	}

	/**
	 * 填充左边的主界面的汉语意思,随机挑选
	 */
	private void fillData2Left() {
		tv_plus.setText("+");
		tv_equal.setText("=");
		list_left.clear();
		match_en1.setText("");
		match_en2.setText("");
		match_en3.setText("");
		switch (wordList.size()) {
		// Every word is matched, so the round ends: a win if the last published remaining time is
		// 0 or more, otherwise the failure overlay.
		case 0:// 单词消消乐结束的条件
			System.out.println("单词消完了");
			index_i = 0;
			index_j = 0;
			index_k = 0;
			if(currentProgressValue>=0){// 时间未用完才判定胜利
				// Stops the countdown before the victory overlay so that PB_END cannot follow a
				// win.
				flag_pb_thread = false;
				saveMaxScore();
				saveStarNum();
				showVictoryDialog();// 弹出胜利对话框
				flag_isVictory = true;
				editor.putBoolean("flag_isVictory_" + currentLevel, flag_isVictory)
						.commit();
			}else{
				showFailedDialog();
			}
			break;
		// With one triple left the choice is fixed to positions 0, 1 and 2.
		case 3:// 单词只剩下最后一组，进行机动控制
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
			default:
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
			default:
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
			default:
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
			default:
				break;
			}
			break;
		default:
			break;
		}
		System.out.println("当消完后的lhs中的三个索引值：" + index_i + ":" + index_j + ":"
				+ index_k);
		// All indexes are 0 only in the empty case, since every non-empty size sets j to at least
		// 1.
		if (index_i == 0 && index_j == 0 && index_k == 0) {// 单词已消完，清空汉语显示
			tv_ch1.setText("");
			tv_ch2.setText("");
			tv_ch3.setText("");
		} else {
			// Each meaning is shown on the left and also handed to its answer slot.
			tv_ch1.setText(wordList.get(index_i).getCh_mean());
			match_en1.setChText(wordList.get(index_i).getCh_mean());
			tv_ch2.setText(wordList.get(index_j).getCh_mean());
			match_en2.setChText(wordList.get(index_j).getCh_mean());
			tv_ch3.setText(wordList.get(index_k).getCh_mean());
			match_en3.setChText(wordList.get(index_k).getCh_mean());
		}
	}

	/**
	 * 弹出游戏失败的对话框
	 */
	private void showFailedDialog() {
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
		tv_failed_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_failed.setVisibility(View.GONE);// 隐藏失败对话框
				saveMaxScore();
				// Stars are written here only if the level was never won. After a time-out the
				// remaining time is -1, and saveStarNum then writes nothing.
				if (!sp.getBoolean("flag_isVictory_" + currentLevel, false)) {
					saveStarNum();
				}
				myFinish();
			}
		});
		tv_failed_play_again.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_failed.setVisibility(View.GONE);// 点击再玩一次
				playAgain();
			}
		});
	}

	/**
	 * 弹出积极的成功对话框,注意背景不受外部影响
	 */
	private void showVictoryDialog() {
		if (sp.getBoolean("isShortOpen", true) && !isFinishing()) {
			player_success.start();
		}
		// 点击其他地方不消失，点击完成键选择
		f_victory.setVisibility(View.VISIBLE);
		f_victory.setClickable(true);// 防止穿透
		tv_victory_level.setText("第" + currentLevel + "关");
		if (my_dialog_view != null) {
			setStarNum(my_dialog_view);
			my_dialog_view.setInstanceScore("当前积分：" + instanceScore);
			my_dialog_view.setMaxScore("最大积分：" + maxScore);
		}
		tv_vic_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				saveMaxScore();
				saveStarNum();
				f_victory.setVisibility(View.GONE);// 退出便消失
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						myFinish();// 等上一个方法消失便退出
					}
				}, 100);
			}
		});
		tv_vic_play_again.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_victory.setVisibility(View.GONE);// 再玩一次便消失
				playAgain();
			}
		});
		tv_vic_next.setOnClickListener(new OnClickListener() {// 下一关，如果有的话
			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				saveMaxScore();
				saveStarNum();
				f_victory.setVisibility(View.GONE);// 直接下一关
				handler.postDelayed(new Runnable() {
					public void run() {
						// Levels run from 1 to 15: finishing level 15 makes this 16, which shows
						// the "no next level" toast and leaves after 3 seconds.
						currentLevel++;
						int max_levels_num = 15;// 共有多少关
						if (currentLevel >= max_levels_num + 1) {
							showToast("没有下一关啦");
							handler.postDelayed(new Runnable() {
								public void run() {
									myFinish();// 没有下一关，直接退出
								}
							}, 3000);
						} else {// 开始下一关
							// The next level is a new instance of this same activity carrying the
							// level extra, and this one finishes so the levels do not stack up.
							Intent intent_bt_next = new Intent();
							intent_bt_next.setClass(
									GameCenterGenerateTwoActivity.this,
									GameCenterGenerateTwoActivity.class);
							intent_bt_next.putExtra("level", currentLevel);// 携带关卡级别
							startActivity(intent_bt_next);
							System.out.println("进入下一关:" + currentLevel);
							finish();
							overridePendingTransition(R.anim.tran_in,
									R.anim.tran_out);
						}
					};
				}, 100);
			}
		});
	}

	/**
	 * 弹出暂停对话框
	 */
	private void showPauseDailog() {
		f_pause.setVisibility(View.VISIBLE);
		f_pause.setClickable(true);// 防止点击透过
		tv_pause_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_pause.setVisibility(View.GONE);// 退出便消失
				saveMaxScore();
				myFinish();
			}
		});
		tv_pause_play_again.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_pause.setVisibility(View.GONE);// 点击再玩一次
				playAgain();
			}
		});
		tv_pause_goon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_pause.setVisibility(View.GONE);
				if (wordList != null && wordList.size() > 0) {
					flag_pb_thread = true;// 继续进度条走
					runProgressBar();
				}
			}
		});
	}

	/**
	 * 将胜利后的星星数存入
	 */
	protected void saveStarNum() {// 根据剩余时间存入对应的星星数
		// Remaining time is converted to stars: 80 to 119 gives 3, 60 to 79 gives 2, anything else
		// from 0 gives 1 and a time-out (-1) none. For example, finishing with 95 left stores 3 stars under "starNum_" plus
		// the level.
		int best = sp.getInt("starNum_" + currentLevel, 0);
		if (currentProgressValue >= 80 && currentProgressValue < 120) {
			editor.putInt("starNum_" + currentLevel, 3).commit();
		} else if (currentProgressValue >= 60 && currentProgressValue < 80) {
			editor.putInt("starNum_" + currentLevel, Math.max(2, best)).commit();
		} else if (currentProgressValue >= 0) {
			editor.putInt("starNum_" + currentLevel, Math.max(1, best)).commit();
		}
	}

	/**
	 * 在对话框中显示星星数
	 */
	private void setStarNum(MyDialogView dialog) {// 根据剩余时间显示对应的星星数
		if (currentProgressValue >= 80 && currentProgressValue < 120) {
			dialog.setThreeStar();
		} else if (currentProgressValue >= 60 && currentProgressValue < 80) {
			dialog.setTwoStar();
		} else {
			dialog.setOneStar();
		}
	}

	/**
	 * 完成此关后，将当前积分与最大积分比较，大的作为最大积分
	 */
	protected void saveMaxScore() {
		maxScore = instanceScore > maxScore ? instanceScore : maxScore;
		editor.putInt("maxScore_" + currentLevel, maxScore).commit();
		System.out.println(currentLevel + "关最大分数：" + maxScore);
	}

	/**
	 * 显示土司
	 * 
	 * @param msg
	 */
	protected void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			myFinish();
			break;
		case R.id.iv_short_control:// 控制音效
			// Flips the stored sound-effect switch and its icon; playback calls read the
			// preference each time, so the change takes effect immediately.
			isShortOpen = sp.getBoolean("isShortOpen", true);
			if (isShortOpen) {// 控制关闭
				editor.putBoolean("isShortOpen", false).commit();
				iv_short_control.setImageResource(R.drawable.short_close);
				System.out.println("销毁音静音的状态");
			} else {// 控制打开
				editor.putBoolean("isShortOpen", true).commit();
				iv_short_control.setImageResource(R.drawable.short_open);
				System.out.println("销毁音打开的状态");
			}
			break;
		case R.id.iv_bg_music:// 控制背景音
			// Flips the background music state: unmuting starts the service if it is not already
			// running, and muting stops it if it is, with the preference and icon updated either
			// way.
			isBgMute = sp.getBoolean("isBgMute", false);
			if (isBgMute) {// 这次关，则打开
				if (!ServiceStatusUtils.isServiceRunning(getContext(),
						"com.rd.matchworld.service.BgMusicService")) {
					startService(intent_bgMusic);
					iv_bg_music.setImageResource(R.drawable.bgmusic_open);
					editor.putBoolean("isBgMute", false).commit();
				} else {
					iv_bg_music.setImageResource(R.drawable.bgmusic_open);
					editor.putBoolean("isBgMute", false).commit();
				}
			} else {// 这次开，则关闭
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
		case R.id.iv_clue_gameCenter:// 提示
			if (sp.getBoolean("isShortOpen", true)) {
				player_comm.start();
			}
			// A clue is refused once five have been shown in this round.
			if(clue_times >= 5){//每局仅有5次提示
				Toast.makeText(getContext(), "本次提示机会超过5次啦", Toast.LENGTH_LONG).show();
			}else
				showClueDailog();
			break;
		case R.id.iv_pause_gameCenter:// 暂停
			if (sp.getBoolean("isShortOpen", true)) {
				player_comm.start();
			}
			// Clearing the flag stops the countdown loop on its next pass; the remaining time is
			// kept in howManySeconds for the resume.
			flag_pb_thread = false;// 暂停进度条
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
		default:
			break;
		}
	}

	/**
	 * 显示提示的对话框
	 */
	private void showClueDailog() {
		flag_pb_thread = false;//暂停进度条
		f_clue.setVisibility(View.VISIBLE);//显示提示框
		f_clue.setClickable(true);// 防止点击透过
		tv_show_answer.setText("提示一次将从积分中扣除十分");
		tv_clue_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_clue.setVisibility(View.GONE);// 退出便消失
				flag_pb_thread = true;// 继续进度条
				runProgressBar();
			}
		});
		tv_clue_goon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				if (wordList != null && wordList.size() != 0 && index_i <= (wordList.size()-2)) {//如果第一次安卓自带的延时机制还没加载完数据，则无法显示提示
					String oneanswer = wordList.get(index_i).getCh_mean()+":"+wordList.get(index_i).getEn_mean();
					String twoanswer = wordList.get(index_j).getCh_mean()+":"+wordList.get(index_j).getEn_mean();
					String threeanswer = wordList.get(index_k).getCh_mean()+":"+wordList.get(index_k).getEn_mean();
					String tv_show_answer_text = oneanswer+"\n"+twoanswer+"\n"+threeanswer;
					if (!TextUtils.isEmpty(oneanswer) && !TextUtils.isEmpty(twoanswer) && !TextUtils.isEmpty(threeanswer)) {// 都不为空时，显示
						tv_show_answer.setText(tv_show_answer_text);
						// Only clues that are actually shown count towards the limit of five.
						clue_times++;//每局仅允许使用5次
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								f_clue.setVisibility(View.GONE);// 退出便消失
								flag_pb_thread = true;// 继续进度条
								runProgressBar();
								instanceScore = instanceScore - 10;// 每次提示扣10分
								if (instanceScore >= 0) {
									tv_instanceScore.setText("当前积分：" + instanceScore);
								} else {
									instanceScore = 0;
									tv_instanceScore.setText("当前积分：" + instanceScore);
								}
							}
						}, 1500);
					}
				}else{
					Toast.makeText(getContext(), "暂无相关提示", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * 按顺序匹配点击的单词
	 * @param view
	 */
	private void match(TextView view) {
		if (wordList == null || wordList.size() <= 0) {
			return;
		} else {
			if (iaAllEmp()) {// 第一个单词匹配
				if (wordList.get(index_i).getEn_mean()
						.equalsIgnoreCase(view.getText().toString().trim())) {
					match_en1.setText(wordList.get(index_i).getEn_mean());
					if (sp.getBoolean("isShortOpen", true)) {// 是否开启音效
						player_right.start();
					}
					viewCache.add(view);// 匹配成功的加入缓存
				} else {
					if (sp.getBoolean("isShortOpen", true)) {// 是否开启音效
						player_error.start();
					}
				}
			} else if (isSecAndThirdEmp()) {// 第二个单词匹配
				if (wordList.get(index_j).getEn_mean()
						.equalsIgnoreCase(view.getText().toString().trim())) {
					match_en2.setText(wordList.get(index_j).getEn_mean());
					if (sp.getBoolean("isShortOpen", true)) {// 是否开启音效
						player_right.start();
					}
					viewCache.add(view);// 匹配成功的加入缓存
				} else {
					if (sp.getBoolean("isShortOpen", true)) {// 是否开启音效
						player_error.start();
					}
				}
			} else if (isThirdEmp()) {// 第三个单词匹配
				if (wordList.get(index_k).getEn_mean()
						.equalsIgnoreCase(view.getText().toString().trim())) {
					match_en3.setText(wordList.get(index_k).getEn_mean());
					viewCache.add(view);
					System.out.println("一组三个单词匹配完成，消除单词");
					System.out.println("缓存的一组单词" + viewCache.toString());
					// Removal goes from the highest index down so that earlier removals do not
					// shift later positions. Example: indexes 3, 4 and 5 remove 5, then 4, then 3;
					// removing 3 first would move 4 into position 3.
					int[] arr = { index_i, index_j, index_k };
					ArrayTools.selectSort(arr);
					System.out.println("数组最大值：" + arr[2]);
					System.out.println("数组次最大值：" + arr[1]);
					System.out.println("数组最小值：" + arr[0]);
					wordList.remove(arr[2]);
					wordList.remove(arr[1]);
					wordList.remove(arr[0]);
					System.out.println("单词列表的现有长度：" + wordList.size());
					String sing = tv_ch1.getText().toString().trim() + "+"
							+ tv_ch2.getText().toString().trim() + "="
							+ tv_ch3.getText().toString().trim() + "," + "恭喜答对！";
					// A completed triple is worth 20 points.
					instanceScore = instanceScore + 20;
					tv_instanceScore.setText("当前积分：" + instanceScore);
					trans(tv_ch1,tv_ch2,tv_ch3,match_en1,match_en2,match_en3);
					isShortOpen = sp.getBoolean("isShortOpen", true);
					if(isShortOpen){
						player_clear.start();
					}
					// After one second the matched tiles are hidden and the next triple is picked,
					// which also ends the round once the list is empty.
					handler.postDelayed(new Runnable() {
						public void run() {
							hideWord(viewCache);
							viewCache.clear();
							System.out.println("安卓自带的延时加载");
							fillData2Left();
						};
					}, 1000);
				} else {
					if (sp.getBoolean("isShortOpen", true)) {// 是否开启音效
						player_error.start();
					}
				}
			} else {
				// All three slots are filled only during that one-second delay, so taps then are
				// ignored.
				System.out.println("匹配完成");
			}
		}
	}

	/**
	 * Plays one loaded animation on all six views, the three meanings and the three answer slots,
	 * as feedback for a completed triple.
	 */
	private void trans(View view1,View view2,View view3,View view4,View view5,View view6) {
		Animation ta = AnimationUtils.loadAnimation(this, R.anim.shake1);
		System.out.println("动画执行");
		view1.startAnimation(ta);
		view2.startAnimation(ta);
		view3.startAnimation(ta);
		view4.startAnimation(ta);
		view5.startAnimation(ta);
		view6.startAnimation(ta);
	}

	/**
	 * 隐藏当前的匹配的三个单词
	 */
	private void hideWord(ArrayList<TextView> list) {
		for (TextView tv : list) {
			tv.setText("");
			tv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 再玩一次
	 */
	public void playAgain() {
		f2.setVisibility(View.VISIBLE);
		clue_times = 0;//提示次数重置
		flag_pb_thread = true;
		howManySeconds = 0;// 时间也从0开始
		// 复位
		match_en1.setText("");
		match_en2.setText("");
		match_en3.setText("");
		if (lhs_gv != null)
			lhs_gv.clear();
		if (wordList_gv != null)
			wordList_gv.clear();
		instanceScore = 0;
		tv_instanceScore.setText("当前积分：" + instanceScore);// 重置积分
		System.out.println("重玩，重新加载数据");// 数据重新加载
		getDataAndFillData();
	}

	/**
	 * True when no slot is filled, so the tap targets the first word.
	 */
	public boolean iaAllEmp() {
		return TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim())
				&& TextUtils.isEmpty(match_en3.getText().toString().trim());
	}

	/**
	 * True when only the first slot is filled, so the tap targets the second word.
	 */
	public boolean isSecAndThirdEmp() {
		return !TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim())
				&& TextUtils.isEmpty(match_en3.getText().toString().trim());
	}

	/**
	 * True when the first two slots are filled, so the tap targets the third word.
	 */
	public boolean isThirdEmp() {
		return !TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& !TextUtils.isEmpty(match_en2.getText().toString().trim())
				&& TextUtils.isEmpty(match_en3.getText().toString().trim());
	}

	@Override
	public void onBackPressed() {
		System.out.println("按了手机带的返回键");
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			showToast("再按一次，退出游戏");
			exitTime = System.currentTimeMillis();
		} else {
			// Stops the countdown and marks the exit as a back press, so onPause does not record
			// "isHomePressed".
			flag_pb_thread = false;
			isBackPressed  = true;
			myFinish();
		}
	}

	@Override
	protected void onStart() {
		System.out.println("第" + currentLevel + "关的onStart方法执行了");
		super.onStart();
	}

	@Override
	protected void onRestart() {
		System.out.println("第" + currentLevel + "关的onRestart方法执行了");
		super.onRestart();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		System.out.println("第" + currentLevel + "关的onSaveInstanceState方法执行了");
		super.onSaveInstanceState(outState);
	}

	/**
	 * Returns the activity itself, for calls that need a Context from inside anonymous classes.
	 */
	public Context getContext() {
		return this;
	}
	
	/**
	 * Cancels any running animation on each of the fifteen tiles.
	 */
	public void clearAnim(){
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
	 * 自带的左出右入动画
	 */
	private void myFinish(){
		finish();
		overridePendingTransition(R.anim.tran_pre_in,R.anim.tran_pre_out);
	}
}
