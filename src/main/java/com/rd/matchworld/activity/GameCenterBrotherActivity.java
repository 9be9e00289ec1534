/*
 * Runs one level of a word-matching game. It loads word pairs, shows their English words shuffled
 * on a 16-tile grid and the Chinese meanings of one pair at a time on the left, and the player
 * taps the two matching tiles in order. Words come from an HTTP request when the network is up,
 * otherwise from a local database table, on a background thread that reports back through handler
 * message codes. The success message builds the grid, picks a pair, drops the loading mask and
 * starts a countdown loop on a single-thread executor, which shares howManySeconds and
 * flag_pb_thread with the UI thread. Clearing every pair in time shows the victory panel and
 * stores score and stars in preferences, running out shows the failure panel, and pause, hint,
 * home and back stop the countdown through flag_pb_thread.
 */
package com.rd.matchworld.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
public class GameCenterBrotherActivity extends BaseActivity implements OnClickListener, OnLongClickListener {

	/**
	 * Message codes sent to handler by the loader threads and the countdown. NETWORK_ERROR is 0,
	 * the value Message.obtain() leaves in what, so a loader message whose what is never set is
	 * handled as a network error.
	 */
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 3;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 4;
	protected static final int JSON_ERROR = 2;
	protected static final int NETWORK_ERROR = 0;
	protected static final int PB_END = 5;
	protected static final int URL_ERROR = 1;

	// 背景音乐服务的Intent
	private Intent intent_bgMusic;
	// 使用线程池
	private ExecutorService es;
	/**
	 * The "config" preferences hold isHomePressed plus the per-level best score, star count and
	 * victory flag, under keys ending in the level number.
	 */
	private SharedPreferences sp;
	private Editor editor;

	private TextView tv_victory_level;
	private TextView tv_vic_back, tv_vic_play_again, tv_vic_next;

	// 单词播放器
	private WordPlayer mWordPlayer;
	private ImageView voice;

	/**
	 * Hints used in this play-through; onClick refuses more once it reaches 5, and playAgain
	 * resets it.
	 */
	private int clue_times = 0;

	// 当前关数
	private int currentLevel;
	// 初始化显示当前积分初始值
	private int instanceScore;
	private int currentProgressValue;
	// 本关最高分数
	private int maxScore;
	// 获取消息的msg
	private Message msg;
	// 声明handler
	Handler handler = new Handler() {  
		
		// Runs on the thread that created the activity, so every branch may touch views; the
		// loader threads and the countdown only post codes here.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Each error branch shows a toast and closes the activity 5 seconds later through
			// myFinish, leaving the toast time to be read.
			case NETWORK_ERROR: // 网络错误
				showToast("网络错误，请稍后后再试");
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						myFinish();
					}
				}, 5000);

				break;
			case URL_ERROR: // URL错误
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
				if (wordList_gv == null) {
					wordList_gv = new ArrayList<WordBean>();
				}
				// lhs为打乱顺序后的乱序号
				while (lhs_gv.size() < wordList.size()) {
					// Adding random indices to a LinkedHashSet until it is as large as wordList
					// keeps insertion order and drops repeats, giving a random permutation: with 4
					// words the set may end as {2, 0, 3, 1}, so wordList_gv holds words 2, 0, 3,
					// 1. playAgain empties lhs_gv, so each replay shuffles anew.
					lhs_gv.add(r.nextInt(wordList.size()));
				}
				wordList_gv.clear();
				for (int i = 0; i < lhs_gv.size(); i++) {
					wordList_gv.add(wordList.get((Integer) lhs_gv.toArray()[i]));
				}
				 System.out.println("复制的wordList_gv"+String.valueOf(wordList_gv));

				// The grid, left panel, mask removal and countdown only happen when words arrived;
				// with an empty list the mask f2 stays up.
				if (wordList != null && wordList.size() != 0) {
					if (wordList_gv != null && wordList_gv.size() != 0) {
						fillData2GridView(); // 填充grid
						fillData2Left();
						System.out.println("	//数据填充完毕，进度条开始工作+++++++++++++++++");
						// 隐藏遮罩层
						f2.setVisibility(View.GONE);
						// 打开线程操作进度条
						runProgressBar();
					}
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
			// Sent by the countdown loop when the remaining time reaches zero.
			case PB_END:
				showFailedDialog();
				break;

			default:
				break;
			}
		};
	};
	
	@ViewInject(R.id.tv_search_count)
	private TextView tv_search_count;

	/**
	 * Both sources are asked for category 9 at currentLevel; either way the words arrive later
	 * through a handler message, not from this call.
	 */
	private void getDataAndFillData() {
		// 开始运行，填充数据
		if (NetUtil.checkNet(GameCenterBrotherActivity.this)) {
			// 网络环境下，从网络获取
			getData(9, currentLevel);
		} else {
			System.out.println("无网络连接");
			getDataFromLocal(9, currentLevel);
		}
		
	}

	/**
	 * 在子线程中从本地数据库获取json数据并解析和封装。
	 */
	private void getDataFromLocal(final int catogary, final int level) {

		new Thread(){
			@Override
			public void run() {
			WordDao dao = new WordDao(getContext());

			// The table key joins category and level: category 9 at level 3 gives table_93.
			String key = "table_" + catogary + level;
			String result = dao.findJsonResult(key);
			System.out.println("没网的数据库的json数据："+result);
			List<WordBean> list_temp = null;
			try {
				// A JSONException from parsing sends GET_DATA_ALA_ENCAP_UNSUCCESS; the finally
				// block sends whichever message was set.
				list_temp = parseJsonFromLocal(result);
				System.out.println("没网的数据库的json解析后的集合："+String.valueOf(list_temp));

				/**
				 * 临时抽取8组单词
				 */

				// 可随机的范围：总size的一半
				int range = list_temp.size()/2;
				// Entries are stored as pairs at indices 2k and 2k+1, so range counts pairs: a
				// table of 30 entries gives 15 pairs numbered 0 to 14.
				System.out.println("范围"+range);
				Random r = new Random();
				
				LinkedHashSet<Integer> lhs = new LinkedHashSet<Integer>();
				// The set keeps only distinct pair numbers: 8 of them, or every pair when the table
				// holds fewer than 8.
				while (lhs.size() < Math.min(8, range)) {
					lhs.add(r.nextInt(range));
				}
				System.out.println("不重复的八个随机数"+lhs);
				// wordList is rebuilt from the chosen pairs with each pair kept adjacent: picking
				// pair 3 adds entries 6 and 7. Eight pairs give 16 words, one per grid tile.
				wordList.clear();
				for (int i = 0; i < lhs.size(); i++) {
					int a = (Integer)lhs.toArray()[i];
					wordList.add(list_temp.get(a * 2));
					wordList.add(list_temp.get(a * 2 + 1));
				}
				
				System.out.println("数据源："+String.valueOf(wordList));
				System.out.println("数据源的长度："+wordList.size());

				// Success is reported even when range is 0 and wordList ends empty; the handler
				// then fills nothing.
				msg = Message.obtain();
				msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
			} catch (JSONException e) {
				msg = Message.obtain();
				msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
				e.printStackTrace();
			} finally {
				handler.sendMessage(msg);
			}
			}
		}.start();


	}

	/**
	 * 解析本地数据库json数据并返回一个解析后的集合。
	 * 
	 * @param result
	 * @return
	 * @throws JSONException
	 */
	private List<WordBean> parseJsonFromLocal(String result) throws JSONException {
		// Expects an object with a "data" array whose items carry word_chname and word_enname; a
		// missing key throws JSONException to the caller.
		JSONObject jsonObject = new JSONObject(result);
		JSONArray wordArray = jsonObject.getJSONArray("data");
		ArrayList<WordBean> list_temp = new ArrayList<WordBean>();
		for (int i = 0; i < wordArray.length(); i++) {
			WordBean word = new WordBean();
			JSONObject itemObj = wordArray.getJSONObject(i);
			// 获取每个对象的数据
			word.setCh_mean(itemObj.getString("word_chname"));
			word.setEn_mean(itemObj.getString("word_enname"));
			list_temp.add(word);

		}
		return list_temp;
	}

	/**
	 * Countdown length in seconds, set to 120 in onCreate and used as the progress bar maximum.
	 */
	int maxPro;
	private Runnable runable;
	/**
	 * Seconds elapsed, shared between the UI thread and the countdown loop; its increments and
	 * decrements lock on the activity.
	 */
	protected volatile int howManySeconds;
	/**
	 * Cleared to stop the countdown loop at its next check, up to about one second later, and set
	 * again before each restart.
	 */
	private volatile boolean flag_pb_thread = true;

	/**
	 * 运行进度条
	 */
	private void runProgressBar() {

		pb_typicalTime.setMax(maxPro);
		
		// The starter thread only adjusts howManySeconds and hands the loop to es; because es has
		// one thread, a new run waits until a loop still sleeping has ended.
		t_pb = new Thread() {

			int currentPro = maxPro - howManySeconds;

			@Override
			public void run() {
				synchronized (GameCenterBrotherActivity.this) {
					// Undoes the tick the previous loop added after its last sleep, so a restarted
					// countdown first shows the value it last showed instead of skipping a second.
					howManySeconds--; // 进度条开始立刻减1
				}
				pb_typicalTime.setMax(maxPro);
				// 只创建一次runable对象
				if (runable == null) {
						System.out.println("new了新的runable对象");
					// The loop Runnable is built once and reused by every later call; its
					// currentPro is the field of the first starter thread.
					runable = new Runnable() {
						@Override
						public void run() {

							currentPro = maxPro - howManySeconds;
								System.out.println("进度条线程执行run方法");
							// Trace from a fresh start: howManySeconds is -1 on entry, so the
							// first pass computes 121 and stores 120 in currentProgressValue; each
							// pass then stores one less, and the pass that computes 0 stores -1
							// and posts PB_END, about 121 seconds in.
							while (flag_pb_thread) {
								currentPro = maxPro - howManySeconds;
								// The bar shows remaining seconds; the first value, 121, is above
								// the maximum of 120 and is drawn as full.
								pb_typicalTime.setProgress(maxPro - howManySeconds);
								System.out.println(currentPro);
								// 当前的进度秒数，如果当前进度大于0则减少。
								if (currentPro > 0) { 
									currentPro--;							

								} else { // 否则进度条停止，游戏失败。
									// -1 marks that time ran out; once stored in
									// currentProgressValue it makes fillData2Left show failure and
									// saveStarNum save nothing.
									currentPro = -1;
									flag_pb_thread = false;
									Message msg = Message.obtain();
									msg.what = PB_END;
									handler.sendMessage(msg);
								}
								// 为了方便之后设置星星数量，记录当前进度值。
								currentProgressValue = currentPro;
								
								SystemClock.sleep(1000);
								// The tick is counted after the sleep, so a loop stopped during
								// its sleep still adds this second.
								synchronized (GameCenterBrotherActivity.this) {
									howManySeconds++;
								}
							}
						}
						
					};

				}
				es.execute(runable); // 线程池调用对象执行run。
			}
		};
		t_pb.start();
	}
	private Thread t_pb;

	/**
	 * Returns wordList at once, before the request thread has filled it; the outcome reaches the
	 * activity only through the handler message.
	 */
	private List<WordBean> getData(final int cat_id, final int currentLevel) {
		
		wordList.clear();
		new Thread() {
			@Override
			public void run() {
				// what starts at 0, which is NETWORK_ERROR, so a reply with a status other than
				// 200 is reported as a network error.
				msg = Message.obtain();
				// 通过地址创建httpClient对象
				HttpClient client = new DefaultHttpClient();
				try {
					String path = "http://wordserver.example/index.php/admin/word/getwordlist" + "?cat_id=" + cat_id
							+ "&word_diff=" + currentLevel;

					// 通过地址创建request对象
					HttpGet request = new HttpGet(path);
					// 调用client发送请求，得到response
					HttpResponse response = client.execute(request);
					// 从response中获取请求回来的网络状态码
					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient请求回来的状态码：" + code);
					if (code == 200) {
						InputStream is = response.getEntity().getContent();
						String result = StreamTools.readFromStream(is);
						System.out.println("httpClient请求回来的数据：" + result);

						// parseJson sets msg.what to success or failure, and a JSONException it
						// throws is mapped to JSON_ERROR below.
						parseJson(result);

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
					// Runs after every path, including the returns in the catch blocks, so each
					// request shuts its client down and sends exactly one message.
					client.getConnectionManager().shutdown();
					handler.sendMessage(msg);
				}

			}
		}.start();
		
		return this.wordList;

	}

	/**
	 * Unlike the local path this keeps every entry of the reply in server order, and stores the
	 * raw reply in preferences under "9" plus the level, for example key 93 at level 3.
	 */
	private void parseJson(String result) throws JSONException {
		JSONObject jsonObject = new JSONObject(result);
		JSONArray wordArray = jsonObject.getJSONArray("data");
		wordList.clear();
		for (int i = 0; i < wordArray.length(); i++) {
			WordBean word = new WordBean();
			JSONObject itemObj = wordArray.getJSONObject(i);
			// 获取每个对象的数据
			word.setCh_mean(itemObj.getString("word_chname"));
			word.setEn_mean(itemObj.getString("word_enname"));

			wordList.add(word);
		}

		// An empty data array counts as failure here, while the local path reports success for an
		// empty list.
		if ((wordList != null) & (wordList.size() > 0)) {
			editor.putString("9" + currentLevel, result).commit();
			msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
		} else {
			msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
		}
	}

	private int r_row;
	private Animation shake;
	// 原始数据存储
	private ArrayList<WordBean> wordList = new ArrayList<WordBean>();
	private TextView tv_ch1, tv_ch2;

	private MyMatchView match_en1, match_en2;
	private TextView tv_equal, tv_plus;

	// 系统gv部分--------------------------------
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

	private ArrayList<TextView> viewCache;

	private ArrayList<WordBean> wordList_gv; // 打乱顺序后用于填充网格的单词
	/**
	 * Resource ids of tiles tv_word0 to tv_word15, found by name in initView; onClick and
	 * onLongClick map a tapped view back to its tile through this array.
	 */
	private int[] id_words = new int[16];

	/**
	 * The initializer copies fields that are still null, so every slot stays null until initView
	 * stores the looked-up view.
	 */
	private TextView[] tv_words = { tv_word0, tv_word1, tv_word2, tv_word3, tv_word4, tv_word5, tv_word6, tv_word7,
			tv_word8, tv_word9, tv_word10, tv_word11, tv_word12, tv_word13, tv_word14, tv_word15 };

	/**
	 * Loading mask, made clickable so it swallows touches on the game while data load; the success
	 * message hides it and playAgain shows it again.
	 */
	private LinearLayout f2;
	// view对象获取
	@ViewInject(R.id.iv_arrow)
	private ImageView iv_arrow;
	@ViewInject(R.id.start1)
	private ImageView start1;
	@ViewInject(R.id.start2)
	private ImageView start2;
	@ViewInject(R.id.start3)
	private ImageView start3;
	@ViewInject(R.id.btn_bg_music)
	private Button btn_bg_music;
	private boolean isBgMute; // 是否静音
	@ViewInject(R.id.btn_sound_control)
	private Button btn_sound_control;

	private ImageView iv_back;
	private ImageView iv_pause_gameCenter, iv_clue_gameCenter;

	private ProgressBar pb_typicalTime;

	private RelativeLayout f_victory, // 经典模式成功窗口
			f_failed, // 经典模式失败窗口
			f_pause,f_clue; // 经典模式暂停窗口和提示窗口

	private MyDialogView my_dialog_view; // 结束窗口的图片
	private MyDialogView my_dialog_view2; // 失败窗口的图片
	// 暂停和失败窗口的按钮
	private TextView tv_pause_back, tv_pause_play_again, tv_pause_goon;
	private TextView tv_failed_back, tv_failed_play_again;

	@ViewInject(R.id.window_success_instance_score)
	private TextView window_success_instance_score;
	@ViewInject(R.id.window_success_max_score)
	private TextView window_success_max_score;
	@ViewInject(R.id.window_fail_instance_score)
	private TextView window_fail_instance_score;
	@ViewInject(R.id.window_fail_max_score)
	private TextView window_fail_max_score;

	// 关数窗口的文本框
	private TextView tv_failed_level;

	// 显示节点或关数
	private TextView tv_showLevelTitle;
	// 显示实时积分
	private TextView tv_instanceScore;
	// 显示最高积分
	private TextView tv_maxScore;
	private boolean isShortOpen;
	private boolean isGameMusicOpen;
	private ImageView iv_short_control, iv_bg_music;
	/**
	 * Set by onBackPressed so onPause can tell a back exit from leaving by home or to another
	 * screen.
	 */
	private boolean isBackPressed;
	private TextView tv_clue_cancel;
	private TextView tv_clue_goon;
	private TextView tv_show_answer;
	/**
	 * Shuffled order of wordList indices used to fill the grid.
	 */
	private LinkedHashSet<Integer> lhs_gv;
	private boolean flag_isVictory = false;

	/**
	 * Preferences and the editor must exist before initView and the loaders, and isHomePressed is
	 * reset so the first onResume does not start the countdown; it starts only when the data
	 * message arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("onCreate方法执行了");
		// A single thread, so countdown runs never overlap in time.
		es = Executors.newSingleThreadExecutor();
		// 加载动画
		shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
		// 背景音乐服务的Intent
		intent_bgMusic = new Intent(getContext(), BgMusicService.class);
		// 创建sp对象
		sp = getSharedPreferences("config", MODE_PRIVATE);
		// 获取编辑对象
		editor = sp.edit();

		// 初始化显示当前积分初始值
		instanceScore = 0;
		// 当前进度秒数初始为0
		howManySeconds = 0;
		maxPro = 120;
		// 标记是否按下了home键
		editor.putBoolean("isHomePressed", false).commit();
		// 初始化控件
		initView();

		tv_instanceScore.setText("得分：" + instanceScore);

		// 当前关数
		currentLevel = getIntent().getIntExtra("level", 1);
		tv_showLevelTitle.setText("第" + currentLevel + "关");
		// 本关最高分数
		maxScore = sp.getInt("brother_maxScore_" + currentLevel, 0);

		// These must exist before getDataAndFillData, because the handler uses lhs_gv, r and
		// viewCache.
		lhs_gv = new LinkedHashSet<Integer>();
		list_left = new ArrayList<Integer>();
		// 创建viewcache对象
		viewCache = new ArrayList<TextView>();
		r = new Random();
		flag_pb_thread = true; // 允许进度条线程运行

		getDataAndFillData();

		// 单词播放器
		voice = (ImageView) findView(R.id.voice);
		mWordPlayer = new WordPlayer(voice, this);
	}

	/**
	 * 初始化view
	 */
	private void initView() {

		// Fields marked ViewInject, such as btn_bg_music and iv_arrow, are used below without
		// being assigned here, so they must already be injected by this point.
		f_victory = (RelativeLayout) findViewById(R.id.f_victory);
		tv_victory_level = (TextView) findViewById(R.id.tv_victory_level);
		my_dialog_view = (MyDialogView) findViewById(R.id.my_dialog_view);
		tv_vic_back = (TextView) findViewById(R.id.tv_vic_back);
		tv_vic_play_again = (TextView) findViewById(R.id.tv_vic_play_again);
		tv_vic_next = (TextView) findViewById(R.id.tv_vic_next);
		f_failed = (RelativeLayout) findViewById(R.id.f_failed);
		tv_failed_level = (TextView) findViewById(R.id.tv_failed_level);
		my_dialog_view2 = (MyDialogView) findViewById(R.id.my_dialog_view2);
		tv_failed_back = (TextView) findViewById(R.id.tv_failed_back);
		tv_failed_play_again = (TextView) findViewById(R.id.tv_failed_play_again);
		f_pause = (RelativeLayout) findViewById(R.id.f_pause);
		tv_pause_back = (TextView) findViewById(R.id.tv_pause_back);
		tv_pause_play_again = (TextView) findViewById(R.id.tv_pause_play_again);
		tv_pause_goon = (TextView) findViewById(R.id.tv_pause_goon);
		f_clue = (RelativeLayout) findViewById(R.id.f_clue);
		tv_clue_cancel = (TextView) findViewById(R.id.tv_clue_cancle);
		tv_clue_goon = (TextView) findViewById(R.id.tv_clue_goon);
		tv_show_answer = (TextView) findViewById(R.id.tv_show_answer);
		f2 = (LinearLayout) findViewById(R.id.f2);
		// 设置其为可点击元素，屏蔽其余不想干元素的触摸事件
		f2.setClickable(true);
		tv_showLevelTitle = (TextView) findViewById(R.id.tv_showLevelTitle);
		tv_instanceScore = (TextView) findViewById(R.id.tv_instanceScore);
		tv_maxScore = (TextView) findViewById(R.id.tv_maxScore);

		// 系统gv部分--------------------------------
		// 遍历它们的id，填入其tv_word
		for (int i = 0; i < id_words.length; i++) {
			// 按名称获取系统gv部分的子元素textview的id
			id_words[i] = getResources().getIdentifier("tv_word" + i, "id", "com.rd.matchworld");
			// 创建系统gv部分的子元素textview的数组
			tv_words[i] = (TextView) findView(id_words[i]);
			// 设置监听
			tv_words[i].setOnClickListener(this);
			tv_words[i].setOnLongClickListener(this);
		}

		iv_short_control = (ImageView) findViewById(R.id.iv_short_control);
		iv_bg_music = (ImageView) findViewById(R.id.iv_bg_music);

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);

		iv_clue_gameCenter = (ImageView) findViewById(R.id.iv_clue_gameCenter);

		iv_pause_gameCenter = (ImageView) findViewById(R.id.iv_pause_gameCenter);

		pb_typicalTime = (ProgressBar) findViewById(R.id.pb_typicalTime);
		// 设置监听
		btn_bg_music.setOnClickListener(this);
		btn_sound_control.setOnClickListener(this);
		iv_clue_gameCenter.setOnClickListener(this);

		iv_pause_gameCenter.setOnClickListener(this);

		// ch_1 and ch_2 are WordView instances held through TextView fields; only setText and
		// getText are used on them.
		tv_ch1 = (WordView) findView(R.id.ch_1);
		tv_ch2 = (WordView) findView(R.id.ch_2);
		match_en1 = (MyMatchView) findViewById(R.id.english_1);
		match_en2 = (MyMatchView) findViewById(R.id.english_2);
		tv_equal = (TextView) findViewById(R.id.tv_equal);
		// 向下的箭头
		iv_arrow.setImageResource(R.drawable.arrow_down);

	}

	/**
	 * 将打乱顺序后的单词填入网格
	 */
	private void fillData2GridView() {
		// 清除并重用缓存集合
		viewCache.clear();
		// 先隐
		for (int i = 0; i < id_words.length; i++) {
			// All 16 tiles are first hidden and reset to the normal background, then only the
			// first wordList_gv.size() tiles are shown: with 10 words, tiles 10 to 15 stay hidden.
			viewCache.add(tv_words[i]);
			viewCache.get(i).setVisibility(View.INVISIBLE);
			tv_words[i].setBackgroundResource(R.drawable.word_bg);
		}
		// 再显
		viewCache.clear();
		for (int i = 0; i < wordList_gv.size(); i++) {
			viewCache.add(tv_words[i]);
			viewCache.get(i).setVisibility(View.VISIBLE);
			tv_words[i].setText(wordList_gv.get(i).getEn_mean());
		}	
		// Left empty so match can reuse viewCache to collect the tiles matched for the current
		// pair.
		viewCache.clear();
	}

	private ArrayList<Integer> list_left;
	private int index_i;
	private int index_j;
	private int index_k;
	private Random r;

	/**
	 * 随机选取一组单词，将其中文信息填入左侧
	 */
	private void fillData2Left() {
		// Every even size from 2 to 16 does the same thing: index_i = 2 * r.nextInt(size / 2) and
		// index_j = index_i + 1, choosing one whole pair; with 6 words index_i is 0, 2 or 4. Other
		// sizes leave both indices as they were.
		list_left.clear();

		match_en1.setText("");
		match_en2.setText("");
		switch (wordList.size()) {
		// Size 0 means every pair is cleared; a currentProgressValue of 0 or more means time had
		// not run out.
		case 0:
			System.out.println("单词消完了");
			index_i = 0;
			index_j = 0;
			if (currentProgressValue >= 0) {
				// Stopping the flag makes the countdown end at its next check instead of running
				// on to PB_END behind the victory panel.
				flag_pb_thread = false;

				// 在时间内消完单词，保存成绩并显示成功对话框
				saveMaxScore();
				saveStarNum();

				showVictoryDialog();
				// 将胜利标志符置为true
				 flag_isVictory = true;
				editor.putBoolean("brother_flag_isVictory_" + currentLevel, true).commit();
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
			 case 0:
			 index_i = 0;
			 index_j = index_i + 1;
			 break;
			 case 1:
			 index_i = 2;
			 index_j = index_i + 1;
			 break;
			 }

			break;
		case 6:
			switch (r.nextInt(3)) {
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
			}
			break;
		case 8:
			switch (r.nextInt(4)) {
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
			}
			break;
		case 10:

			switch (r.nextInt(5)) {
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
			}
			break;
		case 12:

			switch (r.nextInt(6)) {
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
			}
			break;
		case 14:
			switch (r.nextInt(7)) {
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
			}
			break;
		case 16:
			switch (r.nextInt(8)) {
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
			}
			break;
		}

		System.out.println("当消完后的lhs中的三个索引值：" + index_i + ":" + index_j + ":" + index_k);
		// 左侧信息使用选中的索引值
		if (index_i == 0 && index_j == 0) {
			// Both indices are 0 only in the size-0 case, since every other case sets index_j to
			// index_i + 1; then the left side is blanked.
			tv_ch1.setText("");
			tv_ch2.setText("");

		} else {
			// Both the Chinese labels and the two match slots receive the meanings of the chosen
			// pair.
			tv_ch1.setText(wordList.get(index_i).getCh_mean());
			match_en1.setChText(wordList.get(index_i).getCh_mean());
			tv_ch2.setText(wordList.get(index_j).getCh_mean());
			match_en2.setChText(wordList.get(index_j).getCh_mean());
		}
	}

	/**
	 * 显示失败对话框
	 */
	private void showFailedDialog() {
		// Listeners are set anew each time the panel opens; back saves best score and stars before
		// leaving, and play again resets through playAgain.
		failSoundPlay();
		System.out.println("弹出失败对话框");
		f_failed.setVisibility(View.VISIBLE);
		f_failed.setClickable(true);

		window_fail_instance_score.setText("当前积分：" + instanceScore);
		window_fail_max_score.setText("最大积分：" + maxScore);
		// 按钮监听
		tv_failed_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_failed.setVisibility(View.GONE);
				// 如果有最大值则写进sp
				saveMaxScore();
				// After a timeout currentProgressValue is -1, so this stores no stars.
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
	 * 经典模式过关成功
	 */
	private void showVictoryDialog() {
		successSoundPlay();

		f_victory.setVisibility(View.VISIBLE);
		f_victory.setClickable(true);
		// Stars come from the last value the countdown stored.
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
				}, 1000);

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

		// 下一关
		tv_vic_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				// 记录最大值
				saveMaxScore();
				saveStarNum();
				f_victory.setVisibility(View.GONE);
				// The next level opens as a fresh instance of this activity with the new level in
				// the "level" extra and this one finishes, so only preferences carry over.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						currentLevel += 1;

						// Levels go up to 16. From level 16 there is no next level, and the
						// activity closes 3 seconds after the toast.
						if (currentLevel > 16) {
							showToast("没有下一关啦");
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									myFinish();
								}
							}, 3000);

						} else {
							Intent intent_bt_next = new Intent();
							intent_bt_next.setClass(GameCenterBrotherActivity.this,
									GameCenterBrotherActivity.class);
							intent_bt_next.putExtra("level",currentLevel);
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
	 * 设置合适的星星数
	 */
	private void setStarNum() {
		// Remaining seconds pick the stars: 80 to 119 gives three, 60 to 79 two, anything else
		// one, so finishing with 95 seconds left shows three.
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
	 * 保存星星数
	 */
	protected void saveStarNum() {
		// Three stars overwrite; lower counts never replace a better stored count, so a stored 3
		// with 65 seconds left now stays 3.
		int best = sp.getInt("brother_starNum_" + currentLevel, 0);
		if (currentProgressValue >= 80 && currentProgressValue < 120) {
			editor.putInt("brother_starNum_" + currentLevel, 3).commit();
		} else if (currentProgressValue >= 60 && currentProgressValue < 80) {
			editor.putInt("brother_starNum_" + currentLevel, Math.max(2, best)).commit();
		} else if (currentProgressValue >= 0) { // -1: time ran out, no star
			editor.putInt("brother_starNum_" + currentLevel, Math.max(1, best)).commit();
		}
	}

	protected void saveMaxScore() {
		// Keeps the higher of the current and stored best score and writes it even when unchanged.
		maxScore = instanceScore > maxScore?instanceScore:maxScore;
		editor.putInt("brother_maxScore_" + currentLevel, maxScore).commit();
		System.out.println(currentLevel + "关最大分数：" + maxScore);
	}

	protected void showToast(String string) {
		// A duration of 0 is Toast.LENGTH_SHORT.
		Toast.makeText(this, string, 0).show();

	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.iv_back:
			commonSoundPlay();
			myFinish();
			break;
		case R.id.iv_clue_gameCenter:
			commonSoundPlay();
			// 如果当前得分为0，则无法使用提示
			if (tv_instanceScore.getText().toString().trim().equals("得分：0")) {
				
				showToastShort("您的得分为0,无法提示");
				break;
			}
			if(clue_times >= 5){
				showToast("本次提示机会超过5次啦");
				break;
			}
			showClueDailog();
			break;
		case R.id.iv_pause_gameCenter:
			commonSoundPlay();
			// Clearing the flag lets the loop end at its next check; the pause panel's continue
			// button restarts it.
			flag_pb_thread = false;
			// 计时暂停，用户可以选择游戏操作。
			showPauseDailog();
			break;

		case R.id.btn_bg_music:
			setBgMusic(btn_bg_music);
			break;

		case R.id.btn_sound_control:
			setSound(btn_sound_control);
			break;

		default:
			// 匹配单词的id
			for (int i = 0; i < id_words.length; i++) {
				// Any other id is looked up among the 16 tiles, and the tapped tile is passed to
				// match.
				if (v.getId() == id_words[i]) {
					match(tv_words[i]);
				}
			}
			break;
		}

	}

	/**
	 * 点击提示图标弹出的提示对话框
	 */

	private void showClueDailog() {
		// 点击此图标，进度条则停止
		flag_pb_thread = false;
		
		// Both buttons are shown and the answer area reset each time, since a previous hint hid
		// them.
		f_clue.setVisibility(View.VISIBLE);
		f_clue.setClickable(true);
		// 按钮默认可见
		tv_show_answer.setBackgroundResource(R.drawable.bg_hint);
		tv_show_answer.setText("");
		tv_clue_cancel.setVisibility(View.VISIBLE);
		tv_clue_goon.setVisibility(View.VISIBLE);
		
		tv_clue_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_clue.setVisibility(View.GONE);
				//取消提示
				flag_pb_thread = true;	
				// 继续游戏
				runProgressBar();
			}
		});
		tv_clue_goon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				//无背景
				tv_show_answer.setBackgroundResource(R.drawable.bg_clue_null);
				tv_clue_cancel.setVisibility(View.GONE);
				tv_clue_goon.setVisibility(View.GONE);
				// 当前索引存在时，显示提示文本
				if (wordList == null || wordList.size() == 0 || index_i > wordList.size()-2) {
					Toast.makeText(getContext(), "暂无相关提示", Toast.LENGTH_LONG).show();
				}else {
					// The hint lists both words of the current pair as Chinese:English on two
					// lines.
					String hint1 = wordList.get(index_i).getCh_mean()+":"+wordList.get(index_i).getEn_mean();
					String hint2 = wordList.get(index_j).getCh_mean()+":"+wordList.get(index_j).getEn_mean();
					String hint = hint1+"\n"+hint2;
					if(TextUtils.isEmpty(hint1) || TextUtils.isEmpty(hint2)){
					}else{
					tv_show_answer.setText(hint);
					// Each shown hint uses one of 5 and the counter label shows how many are left:
					// after 2 hints it reads 3.
					clue_times++;
					tv_search_count.setText(String.valueOf(5-clue_times));
					
					// After 1.5 seconds the panel closes, the countdown restarts and the hint
					// costs 10 points, floored at 0: 20 becomes 10, and 5 becomes 0.
					handler.postDelayed(new Runnable() {
						public void run() {
							//显示后自动关闭提示窗口
							f_clue.setVisibility(View.GONE);
							
							flag_pb_thread = true;	
							runProgressBar();
							instanceScore -= 10;
							if (instanceScore >= 0) {
								tv_instanceScore.setText("得分：" + instanceScore);
							} else {
								instanceScore = 0;
								tv_instanceScore.setText("得分：" + instanceScore);
							}
						}
					}, 1500);
					}
					
				}
				
			}
		});
	}

	private void showPauseDailog() {
		// The back button saves only the best score, not stars; continue restarts the countdown
		// only while words remain.
		f_pause.setVisibility(View.VISIBLE);
		f_pause.setClickable(true);

		tv_pause_back.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);

				saveMaxScore();
				myFinish();
			}
		});
		tv_pause_play_again.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);
				// 重来
				playAgain();
			}
		});
		tv_pause_goon.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);
				// 数据有残留说明可以继续
				if (wordList != null && wordList.size() > 0) {
					flag_pb_thread = true;
					runProgressBar();
				}
				
				
			}
		});

	}

	/**
	 * Counts consecutive wrong taps and is reset by a correct tap or playAgain, so only the third
	 * wrong tap in a row adds the expected word to the wrong-word store.
	 */
	private int wrong_count = 0; // 错误次数计数

	/**
	 * 封装对比方法
	 * 
	 * @param view
	 */
	private void match(TextView view) {
		// Taps are ignored once wordList is empty.
		if (wordList != null && wordList.size() > 0) {

			// 判断左侧是否为空，若为空则与第一个单词对比，否则与第二个单词对比
			if (iaAllEmp()) {
				// 取出一组数据中的第一个数据
				String firstWordEnMean = wordList.get(index_i).getEn_mean();
				String firstWordChMean = wordList.get(index_i).getCh_mean();

				// The comparison ignores letter case and spaces around the tile text.
				if (firstWordEnMean.equalsIgnoreCase(view.getText().toString().trim())) {
					wrong_count = 0; // 匹配正确时计数置为0
					match_en1.setText(firstWordEnMean);
					rightSoundPlay();
					// 记录已匹配的单词，之后将其隐藏
					viewCache.add(view);
					// Matched tiles are collected in viewCache and hidden together once the pair
					// is complete.
					view.setBackgroundResource(R.drawable.word_bg_pressed);
				} else {
					wrong_count++;
					// 单词错误3次则被增加到错题集
					if (wrong_count == 3) {
						mWrongWordDao.add(firstWordEnMean, firstWordChMean);

					}
					showWrongHint(wrong_count);
					errorSoundPlay();
				}
			} else if (isSecEmp()) {
				// 取出一组数据中的第二个数据
				String secondWordEnMean = wordList.get(index_j).getEn_mean();
				String secondWordChMean = wordList.get(index_j).getCh_mean();

				if (secondWordEnMean.equalsIgnoreCase(view.getText().toString().trim())) {
					wrong_count = 0;
					match_en2.setText(secondWordEnMean);
					// 记录已匹配的单词，之后将其隐藏
					viewCache.add(view);
					// 之后背景图片更换
					view.setBackgroundResource(R.drawable.word_bg_pressed);
					System.out.println("一组三个单词匹配完成，消除单词");
					System.out.println("缓存的一组单词" + viewCache.toString());
					// 先删除较大的索引，再删除较小的索引
					int[] arr = { index_i, index_j };
					// Removing the larger index first keeps the smaller one valid: for pair 4 and
					// 5, removing 4 first would shift entry 5 down to 4, and the second remove
					// would take the wrong word or run past the end.
					ArrayTools.selectSort(arr);
					System.out.println("数组最大值：" + arr[1]);
					System.out.println("数组最小值：" + arr[0]);

					wordList.remove(arr[1]);
					wordList.remove(arr[0]);
					System.out.println("单词列表的现有长度：" + wordList.size());
					System.out.println("单词列表的现有顺序：" + wordList.toString());
					String ch = tv_ch1.getText().toString().trim();
					String ch2 = tv_ch2.getText().toString().trim();
					String title = ch + "加上" + ch2;
					// A completed pair is worth 20 points.
					instanceScore += 20;
					tv_instanceScore.setText("得分：" + instanceScore);
					trans(tv_ch1, tv_ch2, match_en1, match_en2);
					clearSoundPlay();
					// For this second both slots are filled, so neither branch of match runs and
					// taps are ignored until fillData2Left clears the slots, or ends the level
					// when wordList is empty.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							hideWord(viewCache);
							// 当消失后清除视图缓存数据
							viewCache.clear();
							System.out.println("安卓自带的延时加载");
							// 在填充之后，list的数量会改变，其中index_i会更新。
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

	/**
	 * 每消除一组后，将已匹配的单词隐藏
	 * 
	 * @param views
	 */
	private void hideWord(ArrayList<TextView> views) {

		// Clears the text and hides each tile; the tiles stay invisible until the next
		// fillData2GridView.
		for (int i = 0; i < views.size(); i++) {
			views.get(i).setText("");
			views.get(i).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 重新开始本关
	 */
	public void playAgain() {

		// Resets counters, shows the loading mask and reloads; lhs_gv is emptied so the grid is
		// reshuffled, and with howManySeconds back at 0 the countdown restarts from 120 when the
		// success message arrives.
		wrong_count = 0; // 错误计数置零
		// 重新显示遮罩层
		 f2.setVisibility(View.VISIBLE);
		 clue_times = 0;
		 tv_search_count.setText(String.valueOf(5-clue_times));
		// 重新允许进度条运行
		 flag_pb_thread = true;
		// 进度条进度归零
		 howManySeconds = 0;
		// 清空左侧
		match_en1.setText("");
		match_en2.setText("");
		// 清空状态列表，以便重新输入原始数据
		if (lhs_gv != null) {
			lhs_gv.clear();
		}
		if (wordList_gv != null) {
			wordList_gv.clear();
		}
		instanceScore = 0;
		tv_instanceScore.setText("得分："+instanceScore);

		System.out.println("重玩，重新加载数据");
		getDataAndFillData();
	}

	/**
	 * 左侧为空判断
	 * 
	 * @return
	 */
	public boolean iaAllEmp() {
		// True when neither slot holds a word, meaning the first word of the pair is expected
		// next.
		return TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim());
	}

	/**
	 * 左侧第一个非空、第二个为空判断
	 * 
	 * @return
	 */
	public boolean isSecEmp() {
		// True when only the first slot is filled, meaning the second word is expected next.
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
		// onPause sets isHomePressed on any exit not made by back, and onCreate and onDestroy
		// clear it; the countdown restarts here only in that case and only while no panel shows,
		// so a pause or hint panel keeps the time stopped.
		System.out.println("onResume方法执行了");
		// 重启进度条任务
		flag_pb_thread = true;
		// 从home键返回时继续运行进度条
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

	@Override
	protected void onPause() {
		System.out.println("onPause方法执行了");
		// The countdown stops whenever the screen leaves; unless back was pressed, the preference
		// tells onResume to restart it.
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
		// Stops the loop and clears the home flag so the next instance starts from a clean state.
		flag_pb_thread = false;
		editor.putBoolean("isHomePressed", false).commit();
		super.onDestroy();
	}

	public Context getContext() {
		return this;
	}

	// 过渡动画
	private void myFinish() {
		// Exits through here use the return transition; the next-level path uses its own
		// transition instead.
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}


	public void clearAnim() {
		// 清除动画
		for (int i = 0; i < id_words.length; i++) {
			tv_words[i].clearAnimation();
		}

	}

	private void trans(View v1, View v2, View v3, View v4) {
		// One Animation instance is started on all four views so they move together.
		Animation ta = AnimationUtils.loadAnimation(this, R.anim.shake1);
		
		System.out.println("动画执行");
		v1.startAnimation(ta);
		v2.startAnimation(ta);
		v3.startAnimation(ta);
		v4.startAnimation(ta);
	}

	@Override
	public void onBackPressed() {
		// 设定标志符为暂停状态
		flag_pb_thread = false;
		// 如果是返回键，则直接退出就行。
		isBackPressed = true;
		// isBackPressed is set before finishing so onPause does not record this as a home press.
		myFinish();
	}

	/**
	 * long click事件，播放单词读音
	 */
	@Override
	public boolean onLongClick(View v) {
		// 匹配单词的id
		for (int i = 0; i < id_words.length; i++) {
			// Plays the tile's current text; returning true consumes the long press, so the tap
			// handler does not also run and no match is attempted.
			if (v.getId() == id_words[i]) {
				String word = tv_words[i].getText().toString().trim();
				mWordPlayer.playWordFromNet(word);
			}
		}
		
		return true;
	}



}
