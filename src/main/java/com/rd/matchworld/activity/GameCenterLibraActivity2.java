/*
 * Runs one timed round of a word-matching game. Word beans, each with an English and a Chinese
 * meaning, come from a web service, or from a local database when there is no network, and are
 * loaded on a background thread. The worker fills wordList and posts the shared msg to the
 * handler, which splits the beans into sixteen strings, shuffles them into the WordView grid and
 * starts the countdown. The countdown is one cached Runnable on a single-thread executor, started
 * through runProgressBar and stopped through flag_pb_thread, which the pause, clue, lifecycle and
 * dialog code all toggle. Best scores, star counts and victory flags are stored per level in the
 * "config" SharedPreferences.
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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.matchworld.R;
import com.rd.matchworld.Upgrade.Constans;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.bean.WordBean;
import com.rd.matchworld.db.dao.WordDao;
import com.rd.matchworld.service.BgMusicService;
import com.rd.matchworld.sharepreferences.UserSPF;
import com.rd.matchworld.ui.MyDialogView;
import com.rd.matchworld.ui.MyMatchView;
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

public class GameCenterLibraActivity2 extends BaseActivity implements
		OnClickListener, OnLongClickListener {
	private WordPlayer mWordPlayer;
	private String ConsCName;
	private ImageView cback;
	/**
	 * 网络连接错误
	 */
	protected static final int NETWORK_ERROR = 0;
	/**
	 * JSON解析错误
	 */
	protected static final int JSON_ERROR = 2;
	/**
	 * URL错误
	 */
	protected static final int URL_ERROR = 1;
	/**
	 * Codes 3 to 5 join the error codes above as msg.what values for the handler; because
	 * Message.obtain() yields a message whose what is 0, a fetch that sets no code is handled as
	 * NETWORK_ERROR.
	 */
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 3;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 4;
	protected static final int PB_END = 5;
	/**
	 * The timer loop adds one per tick, each runProgressBar call takes one off, and playAgain
	 * resets it to 0; the bar shows maxPro minus this value.
	 */
	protected int howManySeconds;// 进度条执行一共用了多少秒
	private Intent intent_bgMusic;
	private RelativeLayout f_pause;
	private TextView tv_pause_back;
	private TextView tv_pause_play_again;
	private TextView tv_pause_goon;
	private ImageView iv_clue_gameCenter;
	private ImageView iv_refresh_gameCenter;
	private TextView tv_pause_gameCenter;
	private ImageView iv_sound_control;
	private ImageView iv_bg_music;
	private ImageView voice;
	private TextView mSearchCountTv;
	private TextView mRefreshCountTv;
	private MyDialogView my_dialog_view;
	private ExecutorService es;
	private RelativeLayout f_victory;
	private TextView tv_vic_back;
	private TextView tv_vic_play_again;
	private TextView tv_vic_next;
	private TextView window_success_instance_score;
	private TextView window_success_max_score;
	private RelativeLayout f_failed;
	private TextView tv_failed_back;
	private TextView tv_failed_play_again;
	private TextView tv_failed_next;
	private TextView window_fail_instance_score;
	private TextView window_fail_max_score;
	private ImageView window_success_start1;
	private ImageView window_success_start2;
	private ImageView window_success_start3;
	private RelativeLayout f2;
	private MyMatchView match_en1;
	private MyMatchView match_en2;
	private TextView tv_equal;
	private TextView tv_plus;
	private TextView tv_ch2;
	private TextView tv_ch1;
	/**
	 * IsContain compares it trimmed and ignoring case, and the clue dialog goes ahead only while
	 * it is non-empty.
	 */
	private String StrTag = "";// 做标记用，判断是哪个单词被按了两次，用于取消匹配
	private TextView tv_instanceScore;
	private TextView tv_showLevelTitle;
	private TextView TagView;
	/**
	 * Shared by both loaders: each obtains a fresh Message into this field, sets its what, and
	 * posts it from its finally block.
	 */
	private Message msg;
	private boolean isGameMusicOpen;
	private WordView tv_word0;
	private WordView tv_word1;
	private WordView tv_word2;
	private WordView tv_word3;
	private WordView tv_word4;
	private WordView tv_word5;
	private WordView tv_word6;
	private WordView tv_word7;
	private WordView tv_word8;
	private WordView tv_word9;
	private WordView tv_word10;
	private WordView tv_word11;
	private WordView tv_word12;
	private WordView tv_word13;
	private WordView tv_word14;
	private WordView tv_word15;
	/**
	 * Resource ids of the sixteen grid cells, resolved by name in initView; onClick and
	 * onLongClick find a cell's index by scanning this array.
	 */
	private int[] id_words = new int[16];
	/**
	 * The initializer copies the still-null tv_wordN fields, so every slot starts null until
	 * initView stores each found view into the array slot itself.
	 */
	private WordView[] tv_words = { tv_word0, tv_word1, tv_word2, tv_word3,
			tv_word4, tv_word5, tv_word6, tv_word7, tv_word8, tv_word9,
			tv_word10, tv_word11, tv_word12, tv_word13, tv_word14, tv_word15 };

	private boolean isShortOpen;// 标记声音开关情况
	/**
	 * The timer loop runs only while this is true; pause, clue, onPause, onDestroy, the
	 * double-back exit, a granted refresh, victory and the loop's own expiry clear it, and it is
	 * set again before each runProgressBar call.
	 */
	private boolean flag_pb_thread = true;
	private boolean flag_isVictory = false;// 游戏胜负标志

	private ProgressBar pb_typicalTime;// 进度条
	/**
	 * Seconds left, as last written by the timer loop, or -1 once time ran out; setStarNum,
	 * saveStarNum and isFinishWord read it.
	 */
	private int currentProgressValue;// 当前剩余进度条的值
	private TextView tv_show_answer;// 提示框
	private int clue_times = 0;// 记录提示按钮点击次数
	private int refsh_times = 0;// 记录刷新按钮点击次数
	private TextView tv_clue_cancel;
	private TextView tv_clue_goon;
	private RelativeLayout f_clue;
	/**
	 * Beans for the current round, written by the loader threads and read on the UI thread after
	 * the handler gets GET_DATA_ALA_ENCAP_SUCCESS.
	 */
	private ArrayList<WordBean> wordList = new ArrayList<WordBean>();
	private ArrayList<WordBean> wordList_gv;
	private ArrayList<String> wordList_ggv;// 复制一份list，用作添加和删除数据
	private ArrayList<String> wordListStr;// 在gridview上显示用的数据集合
	private LinkedHashSet<Integer> lhs_gv;// 不重复随机数的容器
	private int index_i, index_j, index_k;// 点标记前，标记中，标记后词的位置
	private ArrayList<?> list_left;// 存放id,方便作对比判断
	private ArrayList<TextView> viewCache;// 用于缓存将要删除的空textview
	private Random r;
	private int r_row;// 用与存放随机数
	private int sameWordWrongCount;
	/**
	 * Time of the last back press that only showed the exit toast.
	 */
	private long exitTime; // 记录按了两次back退出游 戏用的时长
	/**
	 * Set by the double-back exit; onPause reads it and onResume reads it and then resets it.
	 */
	private boolean isBackPressed;
	private int currentLevel;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private int maxScore;
	private  int instanceScore;//当前积分
	/**
	 * Created during field initialization on the UI thread, so its messages and posted Runnables
	 * run there; every outcome of the loaders and the timer ends up in this switch.
	 */
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case NETWORK_ERROR:// 网络连接错误

				// Each failure case shows its toast and then leaves the screen through myFinish
				// after a 5000 ms delay.
				showToastShort("网络错误，请稍后后再试");
				// 返回上一个activity界面
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;

			case URL_ERROR:// URL错误
				showToastShort("URL错误");
				// 返回上一个activity界面
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;

			case JSON_ERROR:// JSON解析错误
				showToastShort("数据解析错误");
				// 返回上一个activity界面
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;

			case GET_DATA_ALA_ENCAP_SUCCESS:

				// 如果传递过来的参数为空，新建
				if (wordList_ggv == null) {
					wordList_ggv = new ArrayList<String>();
				}

				if (wordListStr == null) {
					wordListStr = new ArrayList<String>();
				}

				// Cleared before the split so strings from an earlier round do not pile up when
				// the list is reused.
				wordList_ggv.clear();

				System.out.println("wordList.size():" + wordList.size());
				// 把拿到的集合拆分为单个“词”,加入到wordList_ggv里去
				for (int i = 0; i < wordList.size(); i++) {

					// Each bean yields two strings, English first, so eight beans give sixteen.
					wordList_ggv.add(wordList.get(i).getEn_mean());
					wordList_ggv.add(wordList.get(i).getCh_mean());
				}

				wordListStr.clear();
				// /*----------------随机取词拼接集合----------------*/

				System.out.println("wordList_ggv.size:" + wordList_ggv.size());
				// 往lhs所指向的容器中添加不重复的随机数
				while (lhs_gv.size() < wordList_ggv.size()) {
					// Drawing until the set is as large as the string list builds a random
					// permutation in insertion order; with 16 strings it ends holding 0 to 15 once
					// each, for example 7, 2, 15 and so on. lhs_gv is cleared only in playAgain,
					// so a set that is already full keeps its earlier order.
					int random = r.nextInt(wordList_ggv.size());
					lhs_gv.add(random);
					System.out.println("random" + random);
				}

				for (int i = 0; i < wordList_ggv.size(); i++) {
					// Grid position i takes the string at the i-th drawn index.
					wordListStr.add(wordList_ggv.get((int) lhs_gv.toArray()[i]));
				}

				System.out.println("wordListStr" + wordListStr.size()
						+ wordListStr.toString());
				// /*----------------随机取词拼接集合----------------*/
				System.out.println("复制的wordList_gv" + wordListStr + "");
				// An empty bean or string list leaves the grid and the loading overlay as they are
				// and starts no timer.
				if ((wordList == null || wordList.size() == 0)
						|| (wordListStr == null || wordListStr.size() 
								== 0)) {
				} else {
					fillData2GridView();
					System.out.println("	//数据填充完毕，进度条开始工作+++++++++++++++++");
					// playAgain shows f2 again while data reloads; it is hidden here once the grid
					// is filled.
					f2.setVisibility(View.GONE);
					runProgressBar();
				}

				break;
			case GET_DATA_ALA_ENCAP_UNSUCCESS:

				showToastShort("数据获取解析封装失败");
				// 返回上一个activity界面
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;

			case PB_END:

				// Posted by the timer loop once its count is spent.
				showFailedDialog();
				break;

			default:
				break;
			}
		}
	};
	private Runnable runable;
	private Thread t_pb;
	private boolean isBgMute;
	int maxPro;
	private int CurrentMode, CurrentCons;

	/**
	 * initView must run before the score label is set and before loading starts, because the
	 * handler writes into the views it looks up; lhs_gv and r are created before
	 * getDataAndFillData so they exist when the success message arrives.
	 */
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		System.out.println("onCreate方法执行了");
		setContentView(R.layout.activity_gamecenter_gene_11);

		// A single worker thread runs countdown loops one at a time; a loop submitted while
		// another is still running waits until that one sees flag_pb_thread false.
		es = Executors.newSingleThreadExecutor();

		// 初始化动画
		shake = AnimationUtils.loadAnimation(this, R.anim.shake);

		// 初始化 跨页面传递音乐开关的信息
		intent_bgMusic = new Intent(getContext(), BgMusicService.class);

		// 初始化配置文件
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);// 木有的时候建一个xml，有的时候拿出来用
		editor = sp.edit();

		// 获取当前游戏关卡号、最大分数、等
		instanceScore = 0;

		howManySeconds = 0;
		// 120 is both the bar's maximum and the count the timer starts from, so a round lasts
		// about two minutes.
		maxPro = 120;

		// 当进入游戏时，默认home键没有被点击
		UserSPF.getInstance().setHomePressed(false);

		initView();

		tv_instanceScore.setText("积分:" + instanceScore);

		Intent intent = getIntent();
		// "level" picks the word set and the preference keys, "constell" is the stage number shown
		// in the title and checked against 9 when moving on, and "CurrentCons" picks the title
		// name; each defaults to 1.
		currentLevel = intent.getIntExtra("level", 1);
		CurrentMode = intent.getIntExtra("constell", 1);
		CurrentCons = intent.getIntExtra("CurrentCons", 1);
		ConsCName = Constans.getCConstellationById(CurrentCons);
		tv_showLevelTitle.setText(ConsCName + ": 第" + CurrentMode + "关");

		// The best score is keyed per level: level 3 reads "Libra_maxScore_3", with 0 when nothing
		// is stored.
		maxScore = sp.getInt("Libra_maxScore_" + currentLevel, 0);

		lhs_gv = new LinkedHashSet<Integer>();

		list_left = new ArrayList<Integer>();

		viewCache = new ArrayList<TextView>();

		r = new Random();

		flag_pb_thread = true;

		// Loading is asynchronous; onResume, which follows onCreate, also starts the timer before
		// any words arrive.
		getDataAndFillData();
		StrTag = "";

		// 音效初始化
		voice = (ImageView) findView(R.id.voice);
		mWordPlayer = new WordPlayer(voice, this);
		Log.e("debug",
				"GameCenterLibraActivityonCreate:"
						+ UserSPF.getInstance().isSoundOn());
	}

	/**
	 * The network check decides which loader runs; both receive category 2 and the current level.
	 */
	private void getDataAndFillData() {
		if (NetUtil.checkNet(getContext())) {

			getData(2, currentLevel);
		} else {
			System.out.println("无网络连接");
			getDataFromLocal(2, currentLevel);
		}
	}

	/**
	 * Reads the JSON stored for table "table_<catogary>_<level>" through WordDao on a new thread,
	 * parses it and picks random adjacent pairs of entries; a JSONException is reported as
	 * GET_DATA_ALA_ENCAP_UNSUCCESS, and either way the message is posted in finally.
	 */
	private void getDataFromLocal(final int catogary, final int level) {
		new Thread() {
			@Override
			public void run() {

				WordDao dao = new WordDao(getContext());// 初始化dao
				String result = dao.findJsonResult("table_" + catogary + "_"
						+ level);// 从数据库里拿出json格式数据

				System.out.println("没网的数据库的json数据：" + result);

				try {
					List<WordBean> list_temp = parseJsonFromLocal(result);
					System.out.println("没网的数据库的json解析后的集合：" + list_temp);

					// Entries are taken two at a time, so range counts pairs: 20 entries give
					// range 10 and indices 0 to 9.
					int range = list_temp.size() / 2;
					System.out.println("范围" + range);
					Random r = new Random();
					LinkedHashSet<Integer> lhs = new LinkedHashSet<Integer>();
					// 在范围内不重复读取六个随机数
					while (lhs.size() < 6) {
						// The loop ends only once six distinct values below range have been drawn,
						// so the table needs at least twelve entries.
						lhs.add(r.nextInt(range));
					}
					System.out.println("不重复的八个随机数" + lhs);

					// 把拿到的数据源添加到wordList里，用于后面拆分
					wordList.clear();
					int index;

					// Drawn index i maps to entries 2i and 2i+1; for example, index 3 adds entries
					// 6 and 7. After four indices the size test ends the loop, and the other two
					// drawn indices go unused.
					for (int i = 0; i < lhs.size() && wordList.size() < id_words.length / 2; i++) {

						// lhs keeps insertion order, so indices are used in the order they were
						// drawn.
						index = (Integer) lhs.toArray()[i];// 拿到位置i上的随机数
						// Pairs are added until wordList holds 8 beans, which split into the 16
						// strings the grid shows.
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
					handler.sendMessage(msg);// 把封装后的数据发回去, 每发送一次msg.what就相当与标记
				}
			}

		}.start();
	}

	/**
	 * Expects an object with a "data" array whose items carry "word_chname" and "word_enname";
	 * malformed text or a missing key throws JSONException to the caller, and every entry is
	 * returned in array order.
	 */
	private List<WordBean> parseJsonFromLocal(String result)
			throws JSONException {
		JSONObject jsonObj = new JSONObject(result);
		JSONArray wordArray = jsonObj.getJSONArray("data");
		List<WordBean> list_temp = new ArrayList<WordBean>();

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
	 * Each call starts a short-lived thread that takes one second off howManySeconds, builds the
	 * countdown Runnable on first use only, and hands it to the executor unless onDestroy shut it
	 * down. The Runnable ticks once a second while flag_pb_thread holds: it sets the bar to maxPro
	 * - howManySeconds, counts currentPro down, publishes it in currentProgressValue and, when the
	 * count is spent, clears the flag and posts PB_END.
	 */
	private void runProgressBar() {
		pb_typicalTime.setMax(maxPro);
		t_pb = new Thread() {
			// The cached Runnable keeps working on the currentPro of the thread object that first
			// created it, reloading it from howManySeconds at each start.
			int currentPro = maxPro - howManySeconds;

			public void run() {
				howManySeconds--;
				pb_typicalTime.setMax(maxPro);
				// 子线程中不能new Handler()和它的子类，否则会报错
				if (runable == null) {
					System.out.println("new了新的runable对象");
					runable = new Runnable() {

						@Override
						public void run() {
							// Reloading from howManySeconds lets a resumed countdown continue from
							// the time already elapsed. In a fresh round howManySeconds is 0 and
							// the thread's decrement makes it -1, so currentPro starts at 121;
							// after 121 ticks it reaches 0, and the next tick posts PB_END.
							currentPro = maxPro - howManySeconds;
							System.out.println("进度条线程执行run方法");
							// 剩余值大于0时减1，否则停止进度条线程并通知失败
							while (flag_pb_thread) {
								pb_typicalTime.setProgress(maxPro
										- howManySeconds);

								if (currentPro > 0) {
									currentPro--;
								} else {
									// -1 marks expiry: isFinishWord treats a negative value as a
									// loss, and saveStarNum stores nothing for it.
									currentPro = -1;
									flag_pb_thread = false;

									Message msg = Message.obtain();
									msg.what = PB_END;
									handler.sendMessage(msg);
								}
								currentProgressValue = currentPro;
								// The flag is checked only after this one-second sleep, so a stop
								// takes effect within about a second.
								SystemClock.sleep(1000);
								howManySeconds++;
							}
						}
					};
				}
				// After shutdown, execute would throw RejectedExecutionException, so the
				// submission is skipped.
				if (!es.isShutdown()) {
					es.execute(runable);
				}
			};
		};
		t_pb.start();
	}

	/**
	 * 发送网络请求 来获取单词 集合
	 * 
	 * @param cat_id
	 *            分类
	 * @param currentLevel
	 *            当前关卡
	 * @return wordList 返回获取的单词集合
	 */
	private List<WordBean> getData(final int cat_id, final int currentLevel) {
		// Clears wordList on the caller's thread and returns that same list at once; the worker
		// fills it later, so callers must wait for the handler's success message.
		wordList.clear();
		new Thread() {
			@Override
			public void run() {
				// what starts at 0, so a non-200 status, which sets no code, reaches the handler
				// as NETWORK_ERROR.
				msg = Message.obtain();
				HttpClient client = new DefaultHttpClient();
				try {

					String path = "http://words.example/index.php/admin/word/getmatchingwordByQty?level="
							+ currentLevel + "&cat_id=1&qty=8";
					HttpGet request = new HttpGet(path);
					HttpResponse response = client.execute(request);

					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient请求回来的状态码：" + code);
					// Only a 200 reply is read and parsed; parseJson sets the success or failure
					// code on msg.
					if (code == 200) {
						InputStream is = response.getEntity().getContent();
						String result = StreamTools.readFromStream(is);
						System.out.println("httpClient请求回来的数据：" + result);

						// 初始化解析JSON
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
					// Posting in finally delivers msg on every path, including the caught
					// exceptions, before the client's connections are closed.
					handler.sendMessage(msg);// 把封装后的数据发回去, 每发送一次msg.what就相当与标记
					client.getConnectionManager().shutdown();
				}
			}
		}.start();
		return wordList;
	}

	/**
	 * 解析JSON
	 * 
	 * @param result
	 * @throws JSONException
	 */
	private void parseJson(String result) throws JSONException {

		// Replaces wordList with every entry of the "data" array in order; with more than eight
		// beans only sixteen of the shuffled strings reach the grid, and fewer than eight leave
		// fillData2GridView short of its sixteen reads.
		JSONObject jsonObj = new JSONObject(result);
		JSONArray wordArray = jsonObj.getJSONArray("data");
		wordList.clear();
		for (int i = 0; i < wordArray.length(); i++) {
			WordBean word = new WordBean();
			JSONObject itemObj = wordArray.getJSONObject(i);
			word.setCh_mean(itemObj.getString("word_chname"));
			word.setEn_mean(itemObj.getString("word_enname"));
			wordList.add(word);
		}
		if (wordList != null & wordList.size() > 0) {

			// 保存json数据
			editor.putString("1" + currentLevel, result).commit();

			msg.what = GET_DATA_ALA_ENCAP_SUCCESS;

		} else {
			msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
		}

	}

	/**
	 * Looks up every panel and control, wires the grid cells and toolbar buttons to this
	 * activity's onClick and onLongClick, and sets the refresh label; in onCreate refsh_times is
	 * still 0, so the label reads "1".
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
			// Cells are found by the names "tv_word0" to "tv_word15" in the app package;
			// getIdentifier returns 0 for a name the layout lacks.
			id_words[i] = getResources().getIdentifier("tv_word" + i, "id",
					"com.rd.matchworld");
			tv_words[i] = (WordView) findView(id_words[i]);
			tv_words[i].setOnClickListener(this);// 在这里直接设置点击事件

			tv_words[i].setOnLongClickListener(this);
		}

		iv_sound_control = (ImageView) findView(R.id.iv_sound_control);
		iv_bg_music = (ImageView) findView(R.id.iv_bg_music);
		iv_clue_gameCenter = (ImageView) findView(R.id.iv_clue_gameCenter);
		iv_refresh_gameCenter = (ImageView) findView(R.id.iv_refresh_gameCenter);
		tv_pause_gameCenter = (TextView) findView(R.id.tv_pause_gameCenter);
		mSearchCountTv = (TextView) findView(R.id.tv_search_count);
		mRefreshCountTv = (TextView) findView(R.id.tv_refresh_count);
		pb_typicalTime = (ProgressBar) findView(R.id.pb_typicalTime);

		tv_pause_gameCenter.setOnClickListener(this);
		iv_sound_control.setOnClickListener(this);
		iv_bg_music.setOnClickListener(this);
		iv_clue_gameCenter.setOnClickListener(this);
		if (refsh_times > 0) {
			mRefreshCountTv.setText("0");
		} else {
			mRefreshCountTv.setText("1");
		}
		iv_refresh_gameCenter.setOnClickListener(this);
		// 添加游戏主界面点击退回事件
		cback.setOnClickListener(this);
	}

	/**
	 * Reads exactly sixteen entries, one per cell, so wordListStr must hold at least sixteen; an
	 * empty string hides its cell instead of setting text.
	 */
	private void fillData2GridView() {

		for (int i = 0; i < id_words.length; i++) {
			if (TextUtils.isEmpty(wordListStr.get(i))) {
				tv_words[i].setVisibility(View.INVISIBLE);
			} else {
				tv_words[i].setText(wordListStr.get(i));
			}
		}
	}

	/**
	 * Shows the victory panel with stars and scores, installing fresh button listeners on each
	 * call. Back and next save the best score and stars before leaving; play again saves nothing
	 * itself.
	 */
	private void showVictoryDialog() {
		successSoundPlay();
		f_victory.setVisibility(View.VISIBLE);
		f_victory.setClickable(true);
		setStarNum();
		window_success_instance_score.setText("当前积分："+instanceScore);
		window_success_max_score.setText("最大积分："+maxScore);
		
		

		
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
						// Level and stage both advance by one. A stage of 9 or more has no
						// successor, so after stage 8 a toast shows and the screen closes three
						// seconds later; otherwise a new instance of this activity starts for the
						// next stage and this one finishes.
						currentLevel += 1;
						CurrentMode += 1;
						if (CurrentMode >= 9) {
							showToastShort("没有下一关啦");
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									myFinish();
								}
							}, 3000);
						} else {
							Intent intent_bt_next = new Intent();
							intent_bt_next.setClass(
									GameCenterLibraActivity2.this,
									GameCenterLibraActivity2.class);
							intent_bt_next.putExtra("level", currentLevel);
							intent_bt_next.putExtra("CurrentCons", CurrentCons);
							intent_bt_next.putExtra("constell", CurrentMode);
							// The new instance reads these three extras in its onCreate and starts
							// its own data load and timer.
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
	 * Shows the failed panel with the current and best score; back saves and leaves, while both
	 * play again and next replay the same level through playAgain.
	 */
	private void showFailedDialog() {
		failSoundPlay();
		System.out.println("弹出失败对话框");
		f_failed.setVisibility(View.VISIBLE);
		f_failed.setClickable(true);
		window_fail_instance_score.setText("当前积分："+instanceScore);
		window_fail_max_score.setText("最大积分："+maxScore);
		
		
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
		tv_failed_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_failed.setVisibility(View.GONE);
				playAgain();
			}
		});
	}

	/**
	 * Stars follow the seconds left: 80 to 119 shows three, 60 to 79 shows two, and anything else,
	 * including -1 after expiry, shows one. Winning after about 30 seconds leaves about 90, which
	 * gives three stars.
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
	 * Uses the same bands as setStarNum but never lowers a stored result: a two-star round over a
	 * stored 3 keeps 3, a three-star round writes 3 directly, and a negative value writes nothing.
	 */
	protected void saveStarNum() {
		int best = sp.getInt("Libra_starNum_" + currentLevel, 0);
		if (currentProgressValue >= 80 && currentProgressValue < 120) {
			editor.putInt("Libra_starNum_" + currentLevel, 3).commit();
		} else if (currentProgressValue >= 60 && currentProgressValue < 80) {
			editor.putInt("Libra_starNum_" + currentLevel, Math.max(2, best)).commit();
		} else if (currentProgressValue >= 0) {
			editor.putInt("Libra_starNum_" + currentLevel, Math.max(1, best)).commit();
		}

	}

	/**
	 * Keeps the larger of this round's score and the stored best, writing it under the level's key
	 * on each call.
	 */
	protected void saveMaxScore() {
		maxScore = (instanceScore > maxScore) ? instanceScore : maxScore;
		editor.putInt("Libra_maxScore_" + currentLevel, maxScore)
		.commit();
		System.out.println(currentLevel + "关最大分数：" + maxScore);
	}

	@Override
	public void onClick(View v) {
		// BaseActivity's handling runs first; then toolbar ids are dispatched, and any other id is
		// matched against the sixteen grid cells.
		super.onClick(v);
		switch (v.getId()) {

		case R.id.iv_clue_gameCenter:// 点了提示

			// Three clues per round; playAgain resets the count.
			if (clue_times >= 3) {
				Toast.makeText(getContext(), "本次提示机会超过3次啦", Toast.LENGTH_LONG)
						.show();
			} else {
				showClueDailog();
			}
			break;

		// 游戏主界面点击退回
		case R.id.cback:
			myFinish();
			break;
		case R.id.tv_pause_gameCenter:// 点了停止键
			// Stopped before the panel opens; it restarts through the panel's continue or replay
			// buttons.
			flag_pb_thread = false;
			showPauseDailog();
			break;
		case R.id.iv_refresh_gameCenter:// 点了刷新

			// The countdown stops only when the refresh is granted.

			if (refsh_times >= 1) {
				Toast.makeText(getContext(), "本次刷新机会超过1次啦", Toast.LENGTH_LONG)
						.show();
				// A refusal after pause -> 再来 lets the stopped countdown go on.
				if (!flag_pb_thread) {
					flag_pb_thread = true;
					runProgressBar();
				}
			} else {
				// 刷新次数置0
				Log.e("debug", "刷新次数置0");
				// The running loop is stopped here; the playAgain call below raises refsh_times,
				// which sends later refreshes to the branch above.
				flag_pb_thread = false;
				mRefreshCountTv.setText("0");
				playAgain();
			}

			break;

		case R.id.iv_bg_music:

			setBgMusic(iv_bg_music);
			break;

		case R.id.iv_sound_control:
			setSound(iv_sound_control);
			Log.e("debug",
					"iv_sound_control:" + UserSPF.getInstance().isSoundOn());


			break;
		default:
			// 遍历id 数组，判断用户点击的是那么一个textview
			for (int i = 0; i < id_words.length; i++) {
				// A tap on a cell reaches match with that cell's WordView.
				if (v.getId() == id_words[i]) {
					match(tv_words[i]);
				}
			}
			break;
		}
	}

	/**
	 * Listeners are reinstalled on each call. Back saves only the best score; replay goes through
	 * the refresh button, so its once-per-round limit applies; continue restarts the timer from
	 * the elapsed seconds, but only when a word list exists.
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
				iv_refresh_gameCenter.performClick();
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
	 * Stops the timer while the clue panel is open, and cancel resumes it. Continue needs a loaded
	 * list and a non-empty StrTag; it then shows the matching bean as Chinese and English joined
	 * by a colon, uses up one clue, and 1.5 s later closes the panel, resumes the timer and takes
	 * 10 points off.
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
				if (!(wordList == null || wordList.size() == 0)
						&& StrTag.length() > 0) {
					tv_show_answer.setBackgroundResource(R.drawable.bg_clue_null);
					tv_clue_cancel.setVisibility(View.GONE);
					tv_clue_goon.setVisibility(View.GONE);

					WordBean word = GetObjByStr(StrTag);
					String str1 = word.getCh_mean() + ":" + word.getEn_mean();

					if (!TextUtils.isEmpty(str1)) {
						tv_show_answer.setText(str1);

						clue_times++;// 提示次数+1
						mSearchCountTv.setText((3 - clue_times) + "");// 搜索次数-1
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								f_clue.setVisibility(View.GONE);
								flag_pb_thread = true;

								runProgressBar();
								// The deduction is floored at zero: a score of 5 becomes -5 and is
								// reset to 0.
								instanceScore -= 10;
								if (instanceScore >= 0) {
									tv_instanceScore
											.setText(instanceScore + "");
								} else {
									instanceScore = 0;
									tv_instanceScore
											.setText(instanceScore + "");
								}
							}
						}, 1500);
					}

				} else {
					Toast.makeText(getContext(), "还没选择要查询的词咧O(∩_∩)O~~",
							Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/**
	 * Acts only when wordList is empty. With time left (currentProgressValue not negative) it
	 * stops the timer, saves, shows the victory panel and stores a per-level victory flag; after
	 * expiry it shows the failed panel instead.
	 */
	private void isFinishWord() {
		list_left.clear();
		switch (wordList.size()) {
		case 0:
			System.out.println("单词消完了");
			if (currentProgressValue >= 0) {
				flag_pb_thread = false;
				saveMaxScore();
				saveStarNum();
				showVictoryDialog();
				flag_isVictory = true;

				// 游戏胜利，保存flag_isVictory的值
				editor.putBoolean("Constellation_flag_isVictory_" + currentLevel,
						true).commit();
				System.out.println("Constellation_flag_isVictory_"
						+ currentLevel + "存入值了亲，看看吧");

			} else {
				showFailedDialog();
			}

			break;

		}
	}

	/**
	 * The cell most recently marked by match.
	 */
	private WordView mTempWordView = null;

	/**
	 * Acts only when the WordView reports an odd click count, recording that view in mTempWordView
	 * and updating its background.
	 */
	private void match(final WordView view) {
		if (view.getClickCount() % 2 == 1) {
			mTempWordView = view;
			view.setBackgroundResource(R.drawable.word_bg_pressed);
			if (mTempWordView.getId() == view.getId()) {
				// 取消选中状态
				view.setBackgroundResource(R.drawable.word_bg);
			}
		}
	}

	/**
	 * 判断textview上的文字是否在目标集合中
	 */
	private boolean IsContain(String str) {
		// Looks str up among the current beans and reports whether either meaning of that bean
		// equals StrTag, trimmed and ignoring case; the catch turns a failed lookup, where
		// GetObjByStr returns null, into false.
		WordBean word;
		boolean istrue = false;
		try {
			word = GetObjByStr(str);
			Log.e("debug", "IsContain：：" + "WordBean" + word.toString());
			if (word.getEn_mean().equalsIgnoreCase(StrTag.trim())
					|| word.getCh_mean().equalsIgnoreCase(StrTag.trim())) {
				istrue = true;
			}
		} catch (Exception e) {
			istrue = false;

		}

		return istrue;
	}

	/**
	 * Scans every bean and returns the last one whose English or Chinese meaning equals str after
	 * trimming, ignoring case; null entries are skipped, and null is returned when nothing
	 * matches.
	 */
	private WordBean GetObjByStr(String str) {

		WordBean word = null;
		for (WordBean x : wordList) {
			if (x != null) {
				if (x.getEn_mean().equalsIgnoreCase(str.trim())
						|| x.getCh_mean().equalsIgnoreCase(str.trim())) {
					word = x;
				}
			}
		}

		return word;
	}

	/**
	 * 隐藏textview上的文字
	 */
	private void hideWord(ArrayList<TextView> whichWordList) {
		// Each cell loses its text and is hidden with INVISIBLE, so it keeps its space in the
		// layout.
		for (TextView tv : whichWordList) {
			tv.setText("");
			tv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Resets the round state (clue count, timer seconds, random order and score), shows the
	 * loading overlay f2 and reloads words; the success message then refills the grid and restarts
	 * the timer.
	 */
	public void playAgain() {
		f2.setVisibility(View.VISIBLE);

		clue_times = 0;
		refsh_times++;
		flag_pb_thread = true;
		howManySeconds = 0;

		// Clearing lhs_gv makes the handler draw a new permutation instead of reusing the previous
		// order.
		if (lhs_gv != null) {
			lhs_gv.clear();
		}
		if (wordList_gv != null) {
			wordList_gv.clear();
		}

		instanceScore = 0;
		tv_instanceScore.setText(instanceScore + "");
		System.out.println("重玩，重新加载数据");
		// 开启刷新数据子线程
		getDataAndFillData();
	}

	/**
	 * 判断前两个textview都没有可显示的文字
	 */
	public boolean iaAllEmp() {
		return TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim());
	}

	/**
	 * 判断只有前一个textview有可显示的文字
	 */
	public boolean isSecEmp() {
		return !TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim());
	}

	protected void onStart() {
		System.out.println("onStart方法执行了");
		super.onStart();
	}

	protected void onRestart() {
		System.out.println("onRestart方法执行了");
		super.onRestart();
	}

	protected void onResume() {
		super.onResume();
		// Music and sound settings are reapplied to their icons on every resume, before the timer
		// decision below.
		bgMusicResume(iv_bg_music);
		soundResume(iv_sound_control);

		// A back-press exit or an open pause, victory or failed dialog skips restarting the
		// timer. The flag is reset so the next resume starts it again.
		if (!isBackPressed && !isPanelShown()) {
			flag_pb_thread = true;
			Log.e("onResume", "isBackPressed" + isBackPressed);
			runProgressBar();
			System.out.println("onResume使得进度条执行");
		}
		isBackPressed = false;

		// 记录一些基本数据，Activity的onResume调用
		MobclickAgent.onResume(this);

		Log.e("debug",
				"GameCenteronResume:" + UserSPF.getInstance().isSoundOn());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		System.out.println("onSaveInstanceState方法执行了");
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		System.out.println("onPause方法执行了");
		// A pause that is not the double-back exit is recorded as a home press in UserSPF.
		flag_pb_thread = false;
		if (!isBackPressed) {
			System.out.println("捕获到home键");
			UserSPF.getInstance().setHomePressed(true);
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
		flag_pb_thread = false;// 停止进度条线程
		UserSPF.getInstance().setHomePressed(false);
		// After shutdown, runProgressBar skips submitting, and a loop already running ends at its
		// next flag check.
		es.shutdown();

		super.onDestroy();
	}

	/**
	 * Returns the activity itself, used as the Context for toasts, intents, the network check and
	 * WordDao.
	 */
	public Context getContext() {
		return this;
	}

	private Animation shake;

	/**
	 * Every exit except the switch to the next stage goes through here, so the same
	 * back-transition animation plays.
	 */
	private void myFinish() {
		finish();
		this.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

	/**
	 * Cancels any running animation on all sixteen cells.
	 */
	public void clearAnim() {
		for (int i = 0; i < id_words.length; i++) {
			tv_words[i].clearAnimation();
		}
	}

	/**
	 * Loads shake1 once per call and starts that one animation on all four views.
	 */
	private void trans(View v1, View v2, View v3, View v4) {
		Animation ta = AnimationUtils.loadAnimation(this, R.anim.shake1);
		System.out.println("动画执行");
		v1.startAnimation(ta);
		v2.startAnimation(ta);
		v3.startAnimation(ta);
		v4.startAnimation(ta);

	}

	@Override
	public void onBackPressed() {
		System.out.println("按了手机带的返回键");
		// Two presses within 2000 ms exit: a press at 0 ms shows the toast, another at 1500 ms
		// leaves, and one at 2500 ms only shows the toast again. Setting isBackPressed stops
		// onPause from recording a home press.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getContext(), "再按一次，退出游戏", 0).show();
			exitTime = System.currentTimeMillis();
		} else {
			flag_pb_thread = false;
			isBackPressed = true;
			myFinish();
		}

	}

	public int wrong_count = 0;
	private String preWrongWord = "initwithanyword";

	@Override
	public boolean onLongClick(View v) {
		// With sound on, plays the long-pressed cell's trimmed text through WordPlayer; true is
		// returned in every case, which consumes the long press so no click follows it.
		if (UserSPF.getInstance().isSoundOn()) {
			for (int i = 0; i < id_words.length; i++) {
				if (v.getId() == id_words[i]) {
					String word = tv_words[i].getText().toString().trim();
					mWordPlayer.playWordFromNet(word);
					
				}
			}
			return true;
		}
		return true;
	}
}
