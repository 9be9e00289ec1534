/*
 * Runs one timed level of a word-pairing game. A background thread loads word pairs, from the
 * server when the network check passes or else from a JSON string cached in the local database,
 * and posts the result to the main-thread handler. The handler shuffles the words into a grid of
 * up to 16 tiles and shows one word of a random pair on the left; tapping the tile holding its
 * partner removes the pair, adds 30 points and draws the next pair. A single-thread executor
 * counts seconds on the progress bar and posts PB_END when time runs out, which opens the failure
 * panel, while clearing every pair opens the victory panel and stores best score, stars and a
 * cleared flag in the "config" preferences. Pausing, the home key and the back key all stop the
 * counter through flag_pb_thread, and onResume restarts it when the home flag was stored.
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
 * Reads the int extra "level", default 1; the onClick below serves the sixteen tiles and the
 * top-bar icons.
 */
public class GameCenterSameFastActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Tiles tv_word0..tv_word15 are filled in order from wordList_gv, so tile n always shows
	 * wordList_gv entry n; match relies on that mapping to turn a list position back into a tile.
	 */
	private TextView tv_showLevelTitle, tv_instanceScore, tv_maxScore,

	tv_word0, tv_word1, tv_word2, tv_word3, tv_word4, tv_word5,
			tv_word6, tv_word7, tv_word8, tv_word9, tv_word10,
			tv_word11, tv_word12, tv_word13, tv_word14, tv_word15;

	private TextView tv_ch1, tv_ch2;// 左侧中文展示
	private MyMatchView match_en1, match_en2;// 左侧的英文展示+动画
	private TextView tv_plus, tv_equal;

	private ImageView iv_bg_music, iv_short_control,
			iv_clue_gameCenter, iv_pause_gameCenter,iv_music_gameCenter,iv_mute_gameCenter;

	/**
	 * Time of the last back press that showed the exit toast; it is 0 until then, so the first
	 * press always shows the toast.
	 */
	private long exitTime;
	private LinearLayout f_victory, f_failed, f_pause, f_clue, f2;
	private ProgressBar pb_typicalTime;// 进度条
	private Thread t_pb;// 进度条的线程+runable+线程池+进度值
	/**
	 * Elapsed seconds of the timer: the counter loop adds one after each one-second sleep,
	 * runProgressBar takes one off before the loop reads it, and playAgain resets it to 0. The bar
	 * shows maxPro minus this value.
	 */
	protected int howManySeconds;// 从开始时间算起总共耗费了几秒钟
	/**
	 * Random distinct positions into wordList, kept in insertion order so that order becomes the
	 * shuffled order of the grid; only playAgain clears it.
	 */
	private LinkedHashSet<Integer> lhs_gv;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private MediaPlayer player_game;// 游戏音效
	/**
	 * Grows by 30 per cleared pair; reset in onCreate and playAgain.
	 */
	private int instanceScore;// 当前积分
	/**
	 * Words still in play, each pair at adjacent positions 2k and 2k+1; match removes a pair and
	 * fillData2Left draws from what is left. The loader threads write it.
	 */
	private ArrayList<WordBean> wordList = new ArrayList<WordBean>();
	/**
	 * Shuffled copy of wordList taken when data arrives; matches never shorten it, so its
	 * positions keep matching the tile numbers.
	 */
	private ArrayList<WordBean> wordList_gv;
	private ArrayList<?> list_left;
	/**
	 * Read by the counter loop on the executor thread and written from the main thread; setting it
	 * false ends the loop after its current one-second sleep.
	 */
	private boolean flag_pb_thread = true;// 进度条循环标记
	private Intent intent_bgMusic;
	/**
	 * Set by the second back press so onPause skips storing the home flag; onResume sets it back
	 * to false.
	 */
	private boolean isBackPressed;// 是否通过返回键退出
	private boolean isBgMute;// 背景音乐状态标记
	private boolean isGameMusicOpen;// 游戏音乐状态标记
	private boolean isMute;// 游戏音乐静音
	private boolean isShortOpen;// 音效开关状态标记
	/**
	 * Last remaining-time value written by the counter, -1 after a time-out; it picks the star
	 * band and decides win or failure when the words run out.
	 */
	private int currentProgressValue;// 进度条的时间值，可以换算为用户的分数
	private boolean flag_isVictory = false;// 判断当前关卡是否已经通关
	private AlertDialog dialog_vic, dialog_failed, dialog_pause;
	private int currentLevel;// 当前关卡
	private int maxScore;// 某关最大分数
	/**
	 * index_i and index_j are the pair on show, an even position and the next one; both are 0 only
	 * after the last pair is gone, which fillData2Left treats as the empty marker. index_k is only
	 * printed.
	 */
	private int index_i, index_j, index_k;// 数组元素索引
	/**
	 * Tiles to hide after a match; fillData2GridView also uses it as scratch and clears it when
	 * done.
	 */
	private ArrayList<TextView> viewCache;// 展示和消除时的缓存数组
	/**
	 * Shared by both loader threads, each of which fills it before sending it to handler.
	 */
	private Message msg;
	/**
	 * Number of counter ticks in a level, also the bar maximum and the base of the star bands in
	 * saveStarNum.
	 */
	int maxPro;
	/**
	 * One thread, so each runProgressBar call queues its counter loop behind any loop still
	 * running; shut down in onDestroy.
	 */
	private ExecutorService es;
	private Random r;
	/**
	 * Created on the first runProgressBar call and reused by every later call.
	 */
	private Runnable runable;// 进度条线程
	private int r_row;// 随机行号
	private Animation shake;
	private MyDialogView my_dialog_view, my_dialog_view2;

	private TextView tv_vic_back, tv_vic_play_again, tv_vic_next,
			tv_failed_back, tv_failed_play_again, tv_show_answer,
			tv_pause_back, tv_pause_play_again, tv_pause_goon,
			tv_victory_level, tv_failed_level, tv_clue_cancel, tv_clue_goon;
	private int clue_times = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("onCreate方法执行了");
		setContentView(R.layout.activity_lianggede_fast);

		es = Executors.newSingleThreadExecutor();// 线程池生成
		shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
		intent_bgMusic = new Intent(getContext(), BgMusicService.class);
		// 获得editer，保存配置数据用
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		editor = sp.edit();
		instanceScore = 0;// 积分清零
		howManySeconds = 0;
		maxPro = 120;
		// Clears the home flag so the first onResume does not start the counter; it first starts
		// when data reaches the handler.
		editor.putBoolean("isHomePressed", false).commit();
		initView();
		tv_instanceScore.setText(instanceScore + "");
		currentLevel = getIntent().getIntExtra("level", 1); // 获得当前关卡
		tv_showLevelTitle.setText("第" + currentLevel + "关");
		// Best scores are stored per level, so level 3 reads the key "same_maxScore_3_FastMode"; a
		// stored 0 shows as no score yet.
		maxScore = sp.getInt("same_maxScore_" + currentLevel + "_FastMode", 0);// 某个关卡的最大分数设置默认值为零
		// 初始显示关卡最高分数
		if (maxScore == 0) {
			tv_maxScore.setText("   暂无");// 最高分数：
		} else {
			tv_maxScore.setText(maxScore + "");
		}
		lhs_gv = new LinkedHashSet<Integer>();
		list_left = new ArrayList<Integer>();
		viewCache = new ArrayList<TextView>();
		r = new Random();// 随机数生成器
		flag_pb_thread = true;
		// Loading runs on another thread; the grid, left panel and counter are only set up in the
		// GET_DATA_ALA_ENCAP_SUCCESS branch of handler.
		getDataAndFillData();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Chooses the source by NetUtil.checkNet, server when it passes and the local database copy
	 * otherwise; both run on a new thread and answer only through handler.
	 */
	private void getDataAndFillData() {
		// 判断网络-t-拿到网络数据
		if (NetUtil.checkNet(getContext())) {
			// Category 12 is fixed; the level from the intent selects the word set.
			getData(12, currentLevel);// 这种方式是子线程中发消息

		} else {
			System.out.println("无网络连接");
			getDataFromLocal(12, currentLevel);// 开启子线程
		}
	}

	// 根据cat和level参数从本地数据库取json，在子线程中解析，用msg返回结果
	private void getDataFromLocal(final int catogary, final int level) {
		// Category and level are joined into the lookup key, so 12 and 3 read "table_123". A parse
		// failure sends GET_DATA_ALA_ENCAP_UNSUCCESS; the finally block sends whichever message
		// was built.
		new Thread() {
			public void run() {
				WordDao dao = new WordDao(getContext());
				String result = dao.findJsonResult("table_" + catogary + level); // 用标识拿到数据库中关联的数据
				System.out.println("没网的数据库的json数据：" + result);
				try {
					List<WordBean> list_temp = parseJsonFromLocal(result);
					System.out.println("没网的数据库的json解析后的集合：" + list_temp);

					// The stored list keeps each pair at positions 2k and 2k+1, so range counts
					// pairs: 20 words give range 10. With range 0 the draw loop below does not
					// run, wordList stays empty and the handler fills nothing.
					int range = list_temp.size() / 2;
					System.out.println("范围" + range);
					Random r = new Random();
					LinkedHashSet<Integer> lhs = new LinkedHashSet<Integer>();
					// Picks 8 different pair numbers in 0..range-1, or all of them when the
					// stored list holds fewer than 8 pairs.
					while (lhs.size() < Math.min(8, range)) {
						int temp = r.nextInt(range);
						lhs.add(temp);
					}
					System.out.println("不重复的八个随机数" + lhs);
					// Emptied before refilling so a replay does not append to the last round's
					// words.
					wordList.clear();
					// Pair number 3 copies items 6 and 7, keeping the pair adjacent as
					// fillData2Left and match expect; 8 pairs give 16 words, one per tile.
					for (int i = 0; i < lhs.size(); i++) {
						int wordIndex = (Integer) lhs.toArray()[i];
						wordList.add(list_temp.get(wordIndex * 2));
						wordList.add(list_temp.get(wordIndex * 2 + 1));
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

	// 解析本地数据库中保存的json，"data"数组中每项为一个单词
	private List<WordBean> parseJsonFromLocal(String result) throws JSONException {
		// Expects an object with a "data" array whose items carry "word_chname" and "word_enname";
		// a missing key throws JSONException, which the caller reports as a failed load.
		JSONArray wordArray = new JSONObject(result).getJSONArray("data");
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
	 * Message codes for handler. NETWORK_ERROR is 0, which is also the what of a freshly obtained
	 * message, so a reply in getData that never sets what lands in that branch.
	 */
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 4;
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 3;
	protected static final int PB_END = 5;
	protected static final int NETWORK_ERROR = 0;
	protected static final int URL_ERROR = 1;
	protected static final int JSON_ERROR = 2;
	/**
	 * 主线程
	 */

	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case GET_DATA_ALA_ENCAP_SUCCESS: // 单词数据已经加载
				// Created on the first successful load and reused afterwards.
				if (wordList_gv == null) {
					wordList_gv = new ArrayList<WordBean>();
				}
				// Draws random positions until every position of wordList is in the set once;
				// repeats are ignored, so with 16 words the loop ends once all 16 distinct values
				// are in, giving a random permutation. With 0 words it does not run.
				while (lhs_gv.size() < wordList.size()) {
					lhs_gv.add(r.nextInt(wordList.size()));
				}
				wordList_gv.clear();// 清空缓存的加入前的旧数据
				// Copies in permutation order: if lhs_gv starts with 5, tile 0 shows wordList
				// entry 5.
				for (int i = 0; i < lhs_gv.size(); i++) {
					wordList_gv.add(wordList.get((Integer) lhs_gv.toArray()[i]));
				}
				System.out.println("复制的wordList_gv" + wordList_gv);
				// Only a non-empty load reaches the board; otherwise f2 stays visible and no
				// counter starts.
				if ((wordList != null && wordList.size() != 0)
						&& (wordList_gv != null && wordList_gv.size() != 0)) {
					fillData2GridView();
					fillData2Left();
					System.out.println("\t//数据填充完毕，进度条开始工作+++++++++++++++++");
					f2.setVisibility(View.GONE);
					runProgressBar();// t_pb,runable,es
				}
				break;

			case GET_DATA_ALA_ENCAP_UNSUCCESS:
				showToast("数据获取解析封装失败");
				// Each failure code shows its toast and closes the screen 5 seconds later.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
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
			// Posted by the counter loop when the remaining time drops below 0.
			case PB_END:// 进度条结束后的提示框单词没有消除完的事件
				showFailedDialog();
				break;
			default:
				break;
			}
		};
	};

	private void runProgressBar() {
		pb_typicalTime.setMax(maxPro);// 120
		// A new starter thread is made on each call, but it only hands runable to the executor,
		// where the counter actually runs, one loop at a time.
		t_pb = new Thread() {
			// Only the copy in the starter thread where runable was first built is used, because
			// runable captures it and is reused on later calls.
			int currentPro = maxPro - howManySeconds;

			@Override
			public void run() {
				// Lowered by one before the loop reads it: from 0 this gives currentPro = 120 -
				// (-1) = 121, and the first tick counts it down to 120.
				howManySeconds--;
				pb_typicalTime.setMax(maxPro);
				if (runable == null) {
					System.out.println("new了新的runable对象");

					runable = new Runnable() {

						@Override
						public void run() {
							// Recomputed from howManySeconds on each start, so after a pause the
							// count resumes from the seconds already spent rather than from
							// maxPro.
							currentPro = maxPro - howManySeconds;
							System.out.println("进度条线程执行run方法");
							// One pass per second, each lowering currentPro by one; the pass after
							// it reaches 0 sets -1, clears the flag and posts PB_END, so the loop
							// ends by itself.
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
								// Published for the main thread, which reads it on a win to choose
								// stars.
								currentProgressValue = currentPro;
								SystemClock.sleep(1000);
								howManySeconds++;// 记录当前进度条的时间值，可以换算为用户的分数
							}
						}
					};
				}
				// Once onDestroy has shut the executor down, no new loop is queued.
				if (!es.isShutdown()) {
					es.execute(runable);
				}
			}
		};
		t_pb.start();
	}

	public Context getContext() {
		return this;
	}

	protected void showToast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns wordList at once and fills it later on the new thread; getDataAndFillData ignores
	 * the return value and waits for the message. The clear runs on the calling thread.
	 */
	private List<WordBean> getData(final int cat_id, int currentLevel) {
		wordList.clear();
		new Thread() {
			public void run() {
				msg = Message.obtain();
				// 建立httpclient客户端对象，模拟浏览器
				HttpClient client = new DefaultHttpClient();
				try {
					// Category and level go into the query string as cat_id and word_diff.
					String path = "http://wordserver.example/index.php/admin/word/getwordlist?cat_id="
							+ cat_id + "&word_diff=" + currentLevel;

					HttpGet request = new HttpGet(path);

					HttpResponse response = client.execute(request);

					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient请求回来的状态码：" + code);

					// Any other status leaves msg.what at 0, which handler shows as a network
					// error.
					if (code == 200) {
						// 获取响应输入流
						InputStream is = response.getEntity().getContent();
						String result = StreamTools.readFromStream(is);// 字符流转化为字符串

						System.out.println("httpClient请求回来的数据：" + result);

						JSONObject json = new JSONObject(result);
						JSONArray jsonArray = json.getJSONArray("data");// 取出json数组
						// Unlike the local path, every word in "data" is kept in server order; the
						// grid only fills for even counts from 2 to 16.
						for (int i = 0; i < jsonArray.length(); i++) {
							WordBean word = new WordBean();
							JSONObject obj = jsonArray.getJSONObject(i);
							word.setCh_mean(obj.getString("word_chname"));
							word.setEn_mean(obj.getString("word_enname"));
							wordList.add(word);
						}

						// 双判断，如果javabean集合不为空且字段有值，说明获取了有效数据
						boolean b1 = wordList != null;
						boolean b2 = wordList.size() > 0;
						// Success needs at least one parsed word; an empty "data" array sends
						// GET_DATA_ALA_ENCAP_UNSUCCESS.
						if (b1 & b2) {
							// 网络连接成功，URL正确
							msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
						} else {
							// 服务器请求错误，数据问题
							msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
						}

					}
				} catch (MalformedURLException e) {
					// url错误
					e.printStackTrace();
					msg.what = URL_ERROR;
				} catch (IOException e) {
					e.printStackTrace();
					msg.what = NETWORK_ERROR;
				} catch (JSONException e) {
					e.printStackTrace();
					msg.what = JSON_ERROR;
				} finally {
					// Sent whatever happened above, then the client's connections are closed.
					handler.sendMessage(msg);
					client.getConnectionManager().shutdown();
				}
			};
		}.start();
		return wordList;
	}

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

		// Tiles and the four top icons all route to this activity's onClick.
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
		

		// 左侧模块带animation
		tv_ch1 = (TextView) findViewById(R.id.ch_1);
		// Both Chinese labels start hidden.
		tv_ch1.setVisibility(View.INVISIBLE);
		tv_ch2 = (TextView) findViewById(R.id.ch_2);
		tv_ch2.setVisibility(View.INVISIBLE);
		match_en1 = (MyMatchView) findViewById(R.id.english_1);
		match_en2 = (MyMatchView) findViewById(R.id.english_2);
		tv_plus = (TextView) findViewById(R.id.tv_plus);
		tv_equal = (TextView) findViewById(R.id.tv_equal);
	}

	private void fillData2GridView() {
		// All 16 tiles go into viewCache only to be hidden, then the cache is reused for the ones
		// to show.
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
		viewCache.clear();
		// Only even sizes from 2 to 16 show tiles, tile n getting the English of wordList_gv entry
		// n; any other size leaves all 16 hidden.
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

		default:
			break;
		}
		// 集合清空
		viewCache.clear();
	}

	private void fillData2Left() {
		// 填充数据到左侧
		// 集合清空
		list_left.clear();
		// 前提是wordList中应该没有空的单词
		match_en1.setText("");
		// Both answer slots are emptied first; the first word of the new pair is written back into
		// match_en1 below.
		match_en2.setText("");

		// Picks pair k uniformly among size/2 pairs and sets index_i = 2k: with 6 words,
		// r.nextInt(3) returning 2 gives index_i 4 and index_j 5. Size 0 means every pair has been
		// cleared.
		switch (wordList.size()) {
		case 0:
			System.out.println("单词消完了");
			index_i = 0;
			index_j = 0;
			// Clearing the last pair with time left is a win: the counter stops, best score and
			// stars are saved, the victory panel opens and "same_flag_isVictory<level>_FastMode"
			// is stored as true. A value below 0 means time ran out and leads to the failure
			// panel.
			if (currentProgressValue >= 0) {
				flag_pb_thread = false;
				saveMaxScore();
				saveStarNum();
				showVictoryDialog();// 胜利了积分存在手机
									// 本地星数存在手机本地，最大分数存在手机本地
				flag_isVictory = true;
				editor.putBoolean("same_flag_isVictory" + currentLevel + "_FastMode", flag_isVictory).commit();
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
		// Only size 0 leaves both indices at 0, since every pair case sets index_j to index_i + 1.
		if ((index_i == 0) && (index_j == 0)) {
			// 单词已消完，不再访问集合
			tv_ch1.setText("");
			tv_ch2.setText("");
		} else {
			// The left side shows the first word's Chinese and writes its English into match_en1,
			// so the next tap is checked against the partner at index_j in match.
			tv_ch1.setText(wordList.get(index_i).getCh_mean());
			match_en1.setChText(wordList.get(index_i).getCh_mean());
			match_en1.setText(wordList.get(index_i).getEn_mean());
		}
	}

	private void showFailedDialog() {
		failSoundPlay();
		System.out.println("弹出失败对话框");
		// Button listeners are set again on each call. After a time-out currentProgressValue is
		// -1, so the saveStarNum call on the back button stores no stars.
		f_failed.setVisibility(View.VISIBLE);
		f_failed.setClickable(true);
		// 当前关卡设置
		tv_failed_level.setText("第" + currentLevel + "关");
		// 获得当前积分，最大积分的值
		if (my_dialog_view2!=null){
			my_dialog_view2.setInstanceScore("当前积分：" + instanceScore);// 显示当前积分
			my_dialog_view2.setMaxScore("最大积分：" + maxScore);// 显示最高分数
			my_dialog_view2.setUnsuccess();// 初始设置星数0
		}
		// 将提示框中的两个Textview按钮设置监听事件
		tv_failed_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_failed.setVisibility(View.GONE);
				saveMaxScore();// 存最大分数
				saveStarNum();// 存星数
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

	private void showVictoryDialog() {
		successSoundPlay();
		f_victory.setVisibility(View.VISIBLE);
		f_victory.setClickable(true);
		// 当前关卡设置
		tv_victory_level.setText("第" + currentLevel + "关");
		// 获得当前积分，最大积分的值
		
		if (my_dialog_view!=null){
			// Stars come from setStarNum on the remaining time.
			setStarNum(my_dialog_view);// 设置对话框中的星数
			my_dialog_view.setInstanceScore("当前积分：" + instanceScore);// 显示当前积分
			my_dialog_view.setMaxScore("最大积分：" + maxScore);// 显示最高分数
		}
		
		
		// 将提示框中的三个Textview按钮设置监听事件
		tv_vic_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				saveMaxScore();// 存最大分数
				saveStarNum();// 存星数
				f_victory.setVisibility(View.GONE);
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						myFinish();
					}
				}, 100);
			}

		});
		// Replaying from here stores nothing; score and stars were already saved when the last
		// pair was cleared.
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
				// 直接进入下一关，相当于重新开启一个下一关所预期的activity，为了保证数据的刷新
				commonSoundPlay();
				saveMaxScore();// 存最大分数
				saveStarNum();// 存星数
				f_victory.setVisibility(View.GONE);
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// From level 8 the next value is 9, which shows a toast and closes after 3
						// seconds; lower levels start a new instance of this activity with the
						// next level and finish this one, so all state is rebuilt in onCreate.
						currentLevel++;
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
									GameCenterSameFastActivity.this, GameCenterSameFastActivity.class);
							// 把当前关卡传过去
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

	private void setStarNum(MyDialogView v) {
		// Bands on the remaining time: 95 shows three stars, 70 two, 30 or -1 one. This only sets
		// the panel; saveStarNum stores the result.
		if (currentProgressValue >= 80
				&& currentProgressValue < 120) {// 三颗星
			v.setThreeStar();
		} else if (currentProgressValue >= 60
				&& currentProgressValue < 80) {// 两颗星
			v.setTwoStar();// 两个星
		} else {// 一颗星
			v.setOneStar();
		}
	}

	/**
	 * Uses the same bands as setStarNum, but written against maxPro. With maxPro 120, 80..119
	 * stores 3, 60..79 stores 2, the rest from 0 store 1 and a time-out (-1) stores nothing. A lower
	 * count never replaces a higher one stored before.
	 * Changing maxPro moves these bands but not the ones in setStarNum.
	 */
	protected void saveStarNum() {
		int best = sp.getInt("same_starNum_" + currentLevel + "_FastMode", 0);
		if (currentProgressValue >= maxPro - 40
				&& currentProgressValue < maxPro) {// 三颗星
			editor.putInt("same_starNum_" + currentLevel + "_FastMode", 3).commit();
		} else if (currentProgressValue >= maxPro - 60
				&& currentProgressValue < maxPro - 40) {// 两颗星
			editor.putInt("same_starNum_" + currentLevel + "_FastMode", Math.max(2, best)).commit();// 两个星
		} else if (currentProgressValue >= 0) {
			editor.putInt("same_starNum_" + currentLevel + "_FastMode", Math.max(1, best)).commit();// 一颗星
		}
	}

	protected void saveMaxScore() {
		// Keeps the larger of this round's score and the stored best, so 90 against a stored 120
		// writes 120 back.
		maxScore = instanceScore > maxScore ? instanceScore : maxScore;
		editor.putInt("same_maxScore_" + currentLevel + "_FastMode", maxScore).commit();
		System.out.println(currentLevel + "关最大分数：" + maxScore);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_clue_gameCenter:
			showToast("本关卡无提示项");
			break;
		case R.id.iv_pause_gameCenter:
			// Stops the counter before the pause panel opens; tv_pause_goon restarts it.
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
		case R.id.iv_short_control:
			// 获取保存的音效状态，从sp寻找
			isShortOpen = sp.getBoolean("isShortOpen", true);
			if (isShortOpen) {
				// 关闭声音
				editor.putBoolean("isShortOpen", false).commit();
				iv_short_control.setImageResource(R.drawable.short_close);
				System.out.println("销毁音静音的状态");
			} else {// 如果已经关闭了
				editor.putBoolean("isShortOpen", true).commit();
				iv_short_control.setImageResource(R.drawable.short_open);
				System.out.println("销毁音打开的状态");
			}
			break;

		case R.id.iv_bg_music:
			// Defaults to false, meaning music on. Within each outer branch both inner cases give
			// the same icon and stored flag; only starting or stopping the service depends on
			// whether it is running.
			isBgMute = sp.getBoolean("isBgMute", false);
			if (isBgMute) {// 本来就是静音的，就是要把unmute的状态提现出来
				// 判断当前服务状态。
				if (!(ServiceStatusUtils.isServiceRunning(getContext(),
						"com.rd.matchworld.service.BgMusicService"))) {// 该服务没运行
					startService(intent_bgMusic);
					// 播放背景音乐
					iv_bg_music.setImageResource(R.drawable.bgmusic_open);
					editor.putBoolean("isBgMute", false).commit();
				} else {// 服务已经运行了
					// 把服务的状态提现出来
					iv_bg_music.setImageResource(R.drawable.bgmusic_open);
					editor.putBoolean("isBgMute", false).commit();
				}
			} else {// 当前未静音，切换为静音
					// 判断当前服务状态
				if (ServiceStatusUtils.isServiceRunning(getContext(),
						"com.rd.matchworld.service.BgMusicService")) {
					stopService(intent_bgMusic);
					// 不播放背景音乐
					iv_bg_music.setImageResource(R.drawable.bgmusic_close);
					editor.putBoolean("isBgMute", true).commit();
				} else {// 该服务没运行
					iv_bg_music.setImageResource(R.drawable.bgmusic_close);
					editor.putBoolean("isBgMute", true).commit();

				}
			}
			break;
		default:
			break;
		}

	}

	private void showPauseDailog() {
		f_pause.setVisibility(View.VISIBLE);
		f_pause.setClickable(true);
		tv_pause_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);
				// Leaving from the pause panel saves the best score but not the stars.
				saveMaxScore();// 存最大分数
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
				// The counter restarts only while words remain.
				if (wordList != null && wordList.size() > 0) {
					flag_pb_thread = true;
					runProgressBar();
				}
			}
		});
	}

	private void match(TextView view) {
		if (wordList != null && wordList.size() > 0) {
			// When both slots read empty, the tap is compared with the first word of the pair and,
			// if equal ignoring case, fills match_en1 and queues its tile; a wrong tap only plays
			// the error sound.
			if (iaAllEmp()) {
				if (wordList.get(index_i).getEn_mean()
						.equalsIgnoreCase(view.getText().toString().trim())) {
					// 第一个元素被匹配
					match_en1.setText(wordList.get(index_i).getEn_mean());
					rightSoundPlay();
					viewCache.add(view);
				} else {
					errorSoundPlay();// 匹配不对的声音
				}
			} else if (isSecEmp()) {// en1被赋值
				if (wordList.get(index_j).getEn_mean()
						.equalsIgnoreCase(view.getText().toString().trim())) {
					// 第二个元素被匹配
					match_en2.setText(wordList.get(index_j).getEn_mean());
					viewCache.add(view);
					// 找到第一个英文单词在右侧对应的格子，加入缓存
					for (WordBean iterable_element : wordList_gv) {
						if (wordList
								.get(index_i)
								.getEn_mean()
								.equalsIgnoreCase(
										iterable_element.getEn_mean())) {
							int index = wordList_gv
									.indexOf(iterable_element);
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
						errorSoundPlay();// 匹配不对的声音

					}
					System.out.println("一组2个单词匹配完成，消除单词");
					System.out.println("缓存的一组单词" + viewCache.toString());
					// 消除集合里面的两个单词数据然后调用hideview
					int arr[] = { index_i, index_j };
					ArrayTools.selectSort(arr);
					System.out.println("数组最大值：" + arr[1]);
					System.out.println("数组最小值：" + arr[0]);
					wordList.remove(arr[1]);
					wordList.remove(arr[0]);
					System.out.println("单词列表的现有长度：" + wordList.size());
					System.out.println("单词列表的现有顺序：" + wordList.toString());
					// 当前积分+30,刷新，
					instanceScore += 30;
					tv_instanceScore.setText(instanceScore + "");
					// 当前模拟中文与英文单词爆炸动画
					trans(tv_ch1, tv_ch2, match_en1, match_en2);
					// Read again from preferences just before the clear sound plays.
					isShortOpen = sp.getBoolean("isShortOpen", true);
					// 播放消除音效
					clearSoundPlay();

					// After 1000 ms the cached tiles are hidden and fillData2Left either draws the
					// next pair or ends the level.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							hideWord(viewCache);// 隐藏被消除的单词
							viewCache.clear();// 清除缓存的集合
							System.out.println("安卓自带的延时加载");
							fillData2Left();
						}
					}, 1000);
				} else {
					errorSoundPlay();// 匹配不对的声音
				}
			}
		}
	}

	private void trans(View v1, View v2, View v3, View v4) {
		// 只对左侧两个英文控件执行动画
		 Animation ta = AnimationUtils.loadAnimation(this,
		 R.anim.shake1);
		
		 System.out.println("动画执行");
		 // Only v3 and v4 animate, both with the same loaded Animation.
		 v3.startAnimation(ta);
		 v4.startAnimation(ta);

	}

	private void hideWord(ArrayList<TextView> list) {
		for (TextView tv : list) {
			// Text is cleared as well as the tile hidden.
			tv.setText("");
			tv.setVisibility(View.INVISIBLE);
		}
	}

	public void playAgain() {

		// f2 is shown again until the new data arrives.
		f2.setVisibility(View.VISIBLE);
		clue_times = 0;
		flag_pb_thread = true;
		howManySeconds = 0;
		match_en1.setText("");
		match_en2.setText("");
		// Clearing lhs_gv lets the next load draw a fresh permutation; the loader itself clears
		// wordList.
		if (lhs_gv!=null)lhs_gv.clear();
		if (wordList_gv!=null)wordList_gv.clear();
		instanceScore = 0;
		tv_instanceScore.setText(instanceScore + "");
		System.out.println("重玩，重新加载数据");
		getDataAndFillData();
	}

	/**
	 * A slot counts as empty when its trimmed text is empty, so whitespace-only text counts too.
	 */
	public boolean iaAllEmp() {
		// 是否en1 2都为空
		return (TextUtils.isEmpty((match_en1.getText().toString().trim())) && TextUtils
				.isEmpty(match_en2.getText().toString().trim()));

	}

	public boolean isSecEmp() {
		// en1已有内容且en2为空时返回true
		return (!(TextUtils.isEmpty((match_en1.getText().toString().trim()))) && TextUtils
				.isEmpty(match_en2.getText().toString().trim()));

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
		// 判断现在所执行的程序有没有被后台呼起
		boolean isHomePressed = sp.getBoolean("isHomePressed", false);
		// Restarts the counter only when onPause stored the home flag and isPanelShown returns
		// false.
		if (isHomePressed && !isPanelShown()) {
			flag_pb_thread = true;
			runProgressBar();
			System.out.println("onResume使得进度条执行");
		}
		// Reset so a later onPause counts as leaving without the back key.
		isBackPressed = false;// 不是退出状态，正常执行
		// 处理音乐开关按钮
		isBgMute = sp.getBoolean("isBgMute", false);
		// Within each branch both cases give the same icon and flag; the service is started only
		// when music is on and not already running.
		if (isBgMute) {
			if (!(ServiceStatusUtils.isServiceRunning(getContext(),
					"com.rd.matchworld.service.BgMusicService"))) {
				iv_bg_music.setImageResource(R.drawable.bgmusic_close);
				editor.putBoolean("isBgMute", true).commit();
			} else {
				iv_bg_music.setImageResource(R.drawable.bgmusic_close);
				editor.putBoolean("isBgMute", true).commit();
			}
		} else {
			if (!(ServiceStatusUtils.isServiceRunning(getContext(),
					"com.rd.matchworld.service.BgMusicService"))) {
				startService(intent_bgMusic);
				// 播放背景音乐
				iv_bg_music.setImageResource(R.drawable.bgmusic_open);
				editor.putBoolean("isBgMute", false).commit();
			} else {
				iv_bg_music.setImageResource(R.drawable.bgmusic_open);
				editor.putBoolean("isBgMute", false).commit();

			}
		}
		// The icon follows the stored sound setting, default on.
		isShortOpen = sp.getBoolean("isShortOpen", true);
		if (isShortOpen) {
			System.out.println("上一次开");
			iv_short_control.setImageResource(R.drawable.short_open);
		} else {
			System.out.println("上一次关");
			iv_short_control.setImageResource(R.drawable.short_close);
		}
		super.onResume();
		// Reports the resume to the analytics agent.
		MobclickAgent.onResume(this);// 调用友盟的资源，保存activity数据，统计时长等

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		System.out.println("onSaveInstanceState方法执行了");
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		System.out.println("onPause方法执行了");
		// Any pause stops the counter; unless the back key caused it, the home flag is stored so
		// onResume restarts it.
		flag_pb_thread = false;
		if (!isBackPressed) {// 不是退出状态
			System.out.println("捕获到home键");
			editor.putBoolean("isHomePressed", true).commit();// onpause要拿到home，在onresume判断
		}
		super.onPause();
		MobclickAgent.onPause(this);// 调用友盟的资源，保存activity数据，统计时长等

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
		// Cleared so a later launch does not inherit it; the executor is shut so no queued loop
		// starts.
		editor.putBoolean("isHomePressed", false).commit();
		es.shutdown();
		super.onDestroy();
	}

	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

	public void clearAnim() {
		// Stops any running animation on all 16 tiles.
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
		// A first press, or one more than 2000 ms after the last toast, only shows a toast and
		// records the time; a second press within 2000 ms stops the counter, sets isBackPressed so
		// onPause skips the home flag, and leaves.
		if (System.currentTimeMillis() - exitTime > 2000) {// 两次按下的间隔小于2秒则退出
			Toast.makeText(getContext(), "再按一次，退出游戏", Toast.LENGTH_SHORT)
					.show();
			exitTime = System.currentTimeMillis();// 记录系统当前时间
		} else {
			flag_pb_thread = false;// 停止进度条刷新
			isBackPressed = true; // 退出状态
			myFinish();
		}
	}

}
