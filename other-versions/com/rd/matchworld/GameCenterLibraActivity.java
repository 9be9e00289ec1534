/*
 * Runs one round of a word-matching game: English words and their Chinese meanings are shuffled
 * into up to 24 cells, and the player taps two cells that belong to the same word to clear them
 * before a countdown runs out. Word pairs are loaded on a background thread, from the server when
 * a network is present or from a local database table otherwise, and handed to the main-thread
 * handler. The handler shuffles them, fills the grid and starts the countdown. The countdown loop
 * runs on a one-thread executor and is steered by the shared fields flag_pb_thread, pbRound and
 * howManySeconds, which pause, clue, refresh, the dialogs and the lifecycle callbacks switch on
 * and off. Scores, star counts, cleared levels and sound settings are kept in the "config"
 * SharedPreferences, keyed by level.
 */
package com.rd.matchworld;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.matchworld.Upgrade.Constans;
import com.rd.matchworld.bean.WordBean;
import com.rd.matchworld.db.dao.WordDao;
import com.rd.matchworld.service.BgMusicService;
import com.rd.matchworld.ui.MyDialogView;
import com.rd.matchworld.ui.MyMatchView;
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
 * 星座配对游戏的核心界面
 */
public class GameCenterLibraActivity extends BaseActivity implements OnClickListener {

	//去服务器加载数据的相关状态参数
	protected static final int NETWORK_ERROR = 0;
	/**
	 * Message codes sent to handler by the loaders and the countdown. A freshly obtained Message
	 * has what 0, which is NETWORK_ERROR, so a loader that sets no code reports a network error.
	 */
	protected static final int URL_ERROR = 1;
	protected static final int JSON_ERROR = 2;
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 3;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 4;
	protected static final int PB_END = 5;
	/**
	 * Filled with random indices until it holds every index of wordList_ggv once, and its
	 * insertion order is the shuffle. It must be empty before each fill: onCreate creates it empty
	 * and playAgain clears it.
	 */
	private LinkedHashSet<Integer> lhs_gv; //用来装一组不重复的随机数
	/**
	 * Shared by both loader threads. Each loader assigns a new Message before sending it, and
	 * parseJson sets its code.
	 */
	private Message msg;
	/**
	 * Countdown loop body. It is created on the first runProgressBar call and reused for every
	 * later start, so it reads howManySeconds and pbRound afresh on each run.
	 */
	private Runnable runable;

	private ArrayList<WordBean> wordList_gv;
	/**
	 * Shuffled cell texts, in the order fillData2GridView assigns them to tv_word0 onward.
	 */
	private ArrayList<String> wordListStr;
	/**
	 * Unshuffled texts, the English and then the Chinese meaning of each word, so n words give 2n
	 * entries.
	 */
	private ArrayList<String> wordList_ggv;
	/**
	 * Scratch list of cells. fillData2GridView uses it to show or hide cells and match uses it to
	 * hold a matched pair; each user clears it before filling it.
	 */
	private ArrayList<TextView> viewCache;
	
	private LinearLayout f2;//做内部背景层装饰用的
	private ImageView iv_short_control, iv_bg_music, iv_clue_gameCenter;
	private ImageView iv_refresh_gameCenter, cback;
	private TextView tv_pause_gameCenter;

	private SharedPreferences sp;
	private Editor editor;

	private ProgressBar pb_typicalTime;
	/**
	 * The progress bar shows maxPro minus this value. runProgressBar lowers it by one on each
	 * start, and the loop raises it by one after each one-second sleep.
	 */
	protected int howManySeconds;//过程中已经过去的时间，单位为秒
	private Thread t_pb;

	/**
	 * Also the suffix of the preference keys for best score, stars and the cleared flag, the level
	 * sent to the server, and part of the local table name.
	 */
	private int currentLevel;// 从前一个界面传来的关卡数
	private TextView tv_showLevelTitle, tv_instanceScore, tv_maxScore, tv_victory_level,
			tv_failed_level;
	private TextView tv_word0, tv_word1, tv_word2, tv_word3, tv_word4, tv_word5, tv_word6,
			tv_word7, tv_word8, tv_word9, tv_word10, tv_word11, tv_word12, tv_word13, tv_word14,
			tv_word15, tv_word16, tv_word17, tv_word18, tv_word19, tv_word20, tv_word21, tv_word22,
			tv_word23;

	private int instanceScore, maxScore;// 当前关卡中的得分和最大得分

	private LinearLayout f_victory, f_failed, f_pause, f_clue;//对话框父容器
	private TextView tv_vic_next, tv_vic_play_again, tv_vic_back;
	private TextView tv_failed_play_again, tv_failed_back;
	private TextView tv_pause_play_again, tv_pause_goon, tv_pause_back, tv_clue_cancel,
			tv_clue_goon;
	private TextView tv_show_answer;

	private MyDialogView my_dialog_view;
	private MyDialogView my_dialog_view2;// 失败对话框的绘图控件

	private boolean isShortOpen, isBgMute;
	private Animation shake;//匹配成功时单词的抖动效果
	private boolean isBackPressed;
	
	//星座相关属性
	private int CurrentCons;
	/**
	 * Level number within the constellation, shown in the title. The next-level button stops once
	 * it reaches 9.
	 */
	private int CurrentMode;
	private String ConsCName;
	/**
	 * Intent for the background music service, used by the music toggle and by onResume.
	 */
	private Intent intent_bgMusic;
	private boolean isGameMusicOpen;
	private int index_i;
	private int index_j;
	private int index_k;
	
	/**
	 * Seconds left as last written by the countdown loop, and -1 once time has run out. Star
	 * ratings and the win check in isFinishWord read it.
	 */
	private int currentProgressValue;
	
	private ArrayList<?> list_left;
	private MyMatchView match_en1;
	private MyMatchView match_en2;
	private TextView tv_ch1;
	private TextView tv_ch2;
	private TextView tv_equal, tv_plus;

	private Random r;// 用来随机生成下标
	private int r_row;
	/**
	 * One-thread executor for the countdown loop. A queued execution starts only after the running
	 * loop has left its while loop.
	 */
	private ExecutorService es;
	/**
	 * Created on the main thread while the activity is constructed, so it handles messages there.
	 * The loader results and the time-up signal from background threads therefore act on views
	 * from the main thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NETWORK_ERROR:
				// Each error case shows a toast and then closes the screen five seconds later.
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
				// Both lists are created on the first successful load and reused on later rounds.
				if (wordList_ggv == null) {
					wordList_ggv = new ArrayList<String>();
				}
				if (wordListStr == null) {
					wordListStr = new ArrayList<String>();
				}
				wordList_ggv.clear();
				// Example: the words apple and cat, each with its Chinese meaning, give apple, its
				// meaning, cat, its meaning, in that order.
				for (int i = 0; i < wordList.size(); i++) {
					wordList_ggv.add(wordList.get(i).getEn_mean());
					wordList_ggv.add(wordList.get(i).getCh_mean());
				}
				wordListStr.clear();

				// Draws random indices until every index from 0 to size-1 is in the set. A
				// LinkedHashSet keeps first-insertion order, so that order is a random
				// permutation; for example, size 4 may give 2, 0, 3, 1.
				for(;lhs_gv.size() < wordList_ggv.size();) {
					lhs_gv.add(r.nextInt(wordList_ggv.size()));
				}				
				for(int i = 0; i < wordList_ggv.size(); i++) {
					// Entry i of the shuffled list is the text at the i-th drawn index. toArray
					// builds a new array on each pass.
					wordListStr.add(wordList_ggv.get((Integer)lhs_gv.toArray()[i]));
				}
				System.out.println("复制的wordList_gv" + wordListStr);
				// The grid is filled and the countdown started only when both lists hold data.
				// Otherwise f2 stays visible and no timer runs.
				if (wordList != null && wordList.size() != 0 && wordListStr != null && wordListStr.size() != 0) {
					fillData2GridView();// 填充到gridview中
					System.out.println("	//数据填充完毕，进度条开始工作+++++++++++++++++");
					// Hides the layer f2, which playAgain shows again before each reload.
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

			// Sent by the countdown loop when the seconds left drop below zero.
			case PB_END:
				showFailedDialog();
				break;
			}
		}

	};
	/**
	 * Words of the current round still unmatched. match removes each cleared word, and an empty
	 * list means the round is won. The loader threads write it and the main thread reads it.
	 */
	private ArrayList<WordBean> wordList = new ArrayList<WordBean>();// 单词列表
	/**
	 * The countdown loop keeps running only while this is true. Pause, clue, refresh, onPause, the
	 * back exit and a win set it false, and each resume sets it true before calling
	 * runProgressBar.
	 */
	private boolean flag_pb_thread = true;// 进度条线程工作标志位
	/**
	 * Round number. playAgain advances it so a timer loop from the previous round ends at its
	 * next check.
	 */
	private volatile int pbRound;
	/**
	 * Countdown length in seconds and the progress bar maximum. The star thresholds of 60 and 80
	 * seconds left are measured against it.
	 */
	int maxPro; // 设定进度条的最大进度
	/**
	 * Set when the round is won. The stored copy is the Constellation_flag_isVictory_ preference
	 * for the level.
	 */
	private boolean flag_isVictory = false;//判定是否已经过关成功
	/**
	 * Time of the last back press that showed the exit toast, in milliseconds.
	 */
	private long exitTime;
	/**
	 * Clues used this round. The clue button opens its dialog only while this is below 4, and
	 * playAgain resets it to 0.
	 */
	private int clue_times = 0;//提示的使用次数
	/**
	 * Replays made in this activity. Replay through the refresh button or the pause dialog is
	 * allowed only while it is 0. playAgain raises it and never resets it, and a new activity for
	 * the next level starts again at 0.
	 */
	private int refsh_times = 0;//刷新的使用次数
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("onCreate方法执行了");
		setContentView(R.layout.activity_gamecenter_gene_3);
		es = Executors.newSingleThreadExecutor();
		shake = AnimationUtils.loadAnimation(getContext(),R.anim.shake);
		
		this.intent_bgMusic = new Intent(getContext(), BgMusicService.class);// 后台音乐播放服务
		sp = getSharedPreferences("config", MODE_PRIVATE);
		editor = sp.edit();
		instanceScore = 0;
		howManySeconds = 0;
		maxPro = 120;//每关的最大秒数
		// Cleared so that the first onResume after this creation does not start a second
		// countdown; only onPause sets it true.
		editor.putBoolean("isHomePressed", false).commit();
		//初始化视图UI
		initView();
		tv_instanceScore.setText("积分:" + instanceScore);

		// 以下都从前一个Activity中获取数据
		Intent intent = getIntent();
		// Each extra defaults to 1 when the starting Intent omits it.
		currentLevel = intent.getIntExtra("level", 1);// 获取前一个界面Intent携带的关卡数
		CurrentMode = intent.getIntExtra("constell", 1);// 星座中的关卡序号
		CurrentCons = intent.getIntExtra("CurrentCons", 1);// 获取星座
		ConsCName = Constans.getCConstellationById(CurrentCons);// 获取汉字星座名
		tv_showLevelTitle.setText(ConsCName + ": 第" + CurrentMode + "关");

		// 0 is also the default when nothing is stored, so a stored best of 0 shows as no score
		// too.
		maxScore = sp.getInt("Libra_maxScore_" + currentLevel, 0);
		if (maxScore == 0) {
			tv_maxScore.setText("   暂无");
		} else {
			tv_maxScore.setText("得分:" + maxScore);
		}

		// Created before the load starts because the success handler fills lhs_gv.
		lhs_gv = new LinkedHashSet<Integer>();
		list_left = new ArrayList<Object>();
		viewCache = new ArrayList<TextView>();


		r = new Random();

		// 初始化完毕后，获取数据并加载
		flag_pb_thread = true;
		// Starts a background load. The grid and countdown are set up when its message reaches
		// handler.
		getDataAndFillData();
		StrTag = "";
		super.onCreate(savedInstanceState);

	}

	/**
	 * 如果有网络，就去加载服务器数据，没有，就从数据库加载数据
	 */
	private void getDataAndFillData() {
		// Category 2 is passed to both loaders. The network loader builds its request only from
		// the level, while the local loader uses both values in the table name.
		if (NetUtil.checkNet(getContext())) {
			getData(2, currentLevel);
		} else {
			System.out.println("无网络连接");
			getDataFromLocal(2, currentLevel);

		}
	}

	/**
	 * Reads the stored JSON for table_<category>_<level> through WordDao on a new thread, picks
	 * six random pairs of consecutive entries, and reports success or failure to handler.
	 */
	private void getDataFromLocal(final int catogary, final int level) {
		new Thread() {
			public void run() {
				WordDao dao = new WordDao(getContext());
				String result = dao.findJsonResult("table_"+catogary+"_"+level);
				System.out.println("没网的数据库的json数据：" + result);
				try {
					List<WordBean> list_temp = parseJsonFromLocal(result);
					System.out.println("没网的数据库的json解析后的集合：" + list_temp);
					// Number of consecutive entry pairs; for example, 30 entries give a range of
					// 15.
					int range = list_temp.size() / 2;
					System.out.println("范围" + range);
					Random r = new Random();
					LinkedHashSet<Integer> lhs = new LinkedHashSet<Integer>();
					// Loops until six distinct pair indices are drawn, so it ends only if range is
					// at least 6.
					for (; lhs.size() < 6;) {
						lhs.add(r.nextInt(range));
					}
					System.out.println("不重复的八个随机数" + lhs);
					wordList.clear();
					// Example: pair index 4 adds entries 8 and 9. Six pairs give 12 WordBeans,
					// which the handler turns into 24 cell texts, the full grid.
					for (int i = 0; i < lhs.size(); i++) {
						int wordIndex = (Integer) lhs.toArray()[i];
						wordList.add(list_temp.get(wordIndex*2));
						wordList.add(list_temp.get(wordIndex*2+1));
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
					handler.sendMessage(msg);
				}
				
				
			};
		}.start();
			
	}

	/**
	 * 解析本地数据库当中的json串
	 * @param result
	 * @return List<WordBean>
	 * @throws JSONException
	 */
	private List<WordBean> parseJsonFromLocal(String result)
			throws JSONException {
		// Expects an object whose data array holds items with word_chname and word_enname; a
		// missing key throws JSONException. Items keep their array order.
		JSONObject data_obj = new JSONObject(result);
		JSONArray wordArray = data_obj.getJSONArray("data");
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
	 * 进度条随时间不断减小，时间耗尽后弹出失败对话框
	 */
	private void runProgressBar() {
		// Starts the countdown. A short-lived thread adjusts howManySeconds, creates the shared
		// loop the first time, and queues it on es. Because es has one thread, a call made while a
		// loop is still running only queues another run behind it.
		pb_typicalTime.setMax(maxPro);
		t_pb = new Thread() {
			// Seconds left. It belongs to the first thread object only, because the shared loop is
			// created inside that object and every later call reuses the loop.
			int currentPro = maxPro - howManySeconds;

			@Override
			public void run() {
				// Each start lowers howManySeconds by one, so after a pause the count resumes one
				// below where the loop stopped. On a fresh round it goes from 0 to -1, so the
				// first tick computes 121 seconds left, shown against a maximum of 120.
				howManySeconds--;
				pb_typicalTime.setMax(maxPro);
				if (runable == null) {
					System.out.println("new了新的runable对象");
					runable = new Runnable() {
						@Override
						public void run() {
							// Recomputed on every run, so a restarted loop continues from the
							// seconds already used.
							currentPro = maxPro - howManySeconds;
							// Records the round at start. playAgain increments pbRound, so this
							// loop ends at its next check even if flag_pb_thread has been set true
							// again by then.
							int round = pbRound;
							System.out.println("进度条线程执行run方法");
							while(flag_pb_thread && round == pbRound) {
								// Called from the executor thread, and shows the seconds left.
								pb_typicalTime.setProgress(maxPro - howManySeconds);// 跟随有秒数变化实时变化
								// Example: with 3 seconds left the ticks write 2, 1 and 0, then -1
								// together with the time-up message, so failure arrives one tick
								// after 0 is reached.
								if (currentPro > 0) {
									currentPro--;
								} else {
									currentPro = -1;
									//时间耗尽，显示失败对话框
									flag_pb_thread = false;
									Message msg = Message.obtain();
									msg.what = PB_END;
									handler.sendMessage(msg);
								}
								// Published every tick for the star rating and the win check.
								currentProgressValue = currentPro;
		
								
								
								SystemClock.sleep(1000);// 代替线程睡眠
								
								// Counted after the sleep, so a loop that is stopped during its
								// sleep still adds this second.
								howManySeconds++;
	
							}
							
							
						}
					};
				}
				es.execute(runable);
			}
		};
		t_pb.start();

	}

	/**
	 * 联网获取本关数据
	 * @param cat_id
	 * @param currentLevel
	 * @return
	 */
	private List<WordBean> getData(final int cat_id, final int currentLevel) {
		// Runs an HTTP GET for the level on a new thread. The return value is the shared wordList,
		// returned before the thread has filled it. cat_id is not part of the request.
		wordList.clear();
		new Thread() {
			public void run() {
				// A new Message has what 0, which is NETWORK_ERROR, so a status other than 200
				// reports a network error without any code being set.
				msg = Message.obtain();
				try {
					String path = "http://words.example/index.php/admin/word/getmatchingwordlist?level="
							+ currentLevel;
					HttpClient client = new DefaultHttpClient();
					HttpGet request = new HttpGet(path);
					HttpResponse response = client.execute(request);
					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient请求回来的状态码：" + code);
					// Only a 200 response is read and parsed, and parseJson then sets the success
					// or failure code.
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
				}finally {
					// Sent whether or not an exception occurred, carrying the code set by the
					// matching catch.
					handler.sendMessage(msg);
				}
				
			};
		}.start();
		return wordList;
	}
	
	/**
	 * Replaces wordList with the response's data items. On a nonempty list it also stores the raw
	 * JSON in preferences under "1" followed by the level. It sets msg.what, which getData's
	 * finally block then sends.
	 */
	private void parseJson(String result) throws JSONException {
		JSONObject obj = new JSONObject(result);
		JSONArray wordArray = obj.getJSONArray("data");
		wordList.clear();
		for (int i = 0; i < wordArray.length(); i++) {
			WordBean word = new WordBean();
			JSONObject itemObj = wordArray.getJSONObject(i);
			word.setCh_mean(itemObj.getString("word_chname"));
			word.setEn_mean(itemObj.getString("word_enname"));
			wordList.add(word);
		}
		// An empty data array gives UNSUCCESS.
		Boolean isSuccess = wordList != null & wordList.size() > 0;
		if (isSuccess) {
			editor.putString("1" + currentLevel, result).commit();
			msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
		} else {
			msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
		}
	}

	
	/**
	 * Looks up every view once and routes the 24 cells and the control buttons to onClick. Dialog
	 * buttons get their listeners each time their dialog is shown.
	 */
	private void initView() {
		//胜利确认对话框
		f_victory = (LinearLayout) findViewById(R.id.f_victory);
		tv_victory_level = (TextView) findViewById(R.id.tv_victory_level);
		my_dialog_view = (MyDialogView) findViewById(R.id.my_dialog_view);
		tv_vic_back = (TextView) findViewById(R.id.tv_vic_back);
		cback = (ImageView) findViewById(R.id.cback);
		tv_vic_play_again = (TextView) findViewById(R.id.tv_vic_play_again);
		tv_vic_next = (TextView) findViewById(R.id.tv_vic_next);

		// 失败确认对话框
		f_failed = (LinearLayout) findViewById(R.id.f_failed);
		tv_failed_level = (TextView) findViewById(R.id.tv_failed_level);
		my_dialog_view2 = (MyDialogView) findViewById(R.id.my_dialog_view2);
		tv_failed_back = (TextView) findViewById(R.id.tv_failed_back);
		tv_failed_play_again = (TextView) findViewById(R.id.tv_failed_play_again);

		 // 暂停确认对话框
		f_pause = (LinearLayout) findViewById(R.id.f_pause);
		tv_pause_back = (TextView) findViewById(R.id.tv_pause_back);
		tv_pause_play_again = (TextView) findViewById(R.id.tv_pause_play_again);
		tv_pause_goon = (TextView) findViewById(R.id.tv_pause_goon);
		 // 提示确认对话框
		f_clue = (LinearLayout) findViewById(R.id.f_clue);
		tv_clue_cancel = (TextView) findViewById(R.id.tv_clue_cancle);
		tv_clue_goon = (TextView) findViewById(R.id.tv_clue_goon);
		tv_show_answer = (TextView) findViewById(R.id.tv_show_answer);
		
		f2 = (LinearLayout) findViewById(R.id.f2);//背景层装饰图
		// Clickable, so it consumes the taps that land on it.
		f2.setClickable(true);
		
		tv_showLevelTitle = (TextView) findViewById(R.id.tv_showLevelTitle);
		tv_instanceScore = (TextView) findViewById(R.id.tv_instanceScore);// 页面顶端实际得分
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
		tv_word16 = (TextView) findViewById(R.id.tv_word16);
		tv_word17 = (TextView) findViewById(R.id.tv_word17);
		tv_word18 = (TextView) findViewById(R.id.tv_word18);
		tv_word19 = (TextView) findViewById(R.id.tv_word19);

		tv_word20 = (TextView) findViewById(R.id.tv_word20);
		tv_word21 = (TextView) findViewById(R.id.tv_word21);
		tv_word22 = (TextView) findViewById(R.id.tv_word22);
		tv_word23 = (TextView) findViewById(R.id.tv_word23);

		iv_short_control = (ImageView) findViewById(R.id.iv_short_control);
		iv_bg_music = (ImageView) findViewById(R.id.iv_bg_music);
		iv_clue_gameCenter = (ImageView) findViewById(R.id.iv_clue_gameCenter);
		iv_clue_gameCenter.setImageResource(R.drawable.ntmsg);
		iv_refresh_gameCenter = (ImageView) findViewById(R.id.iv_refresh_gameCenter);
		
		tv_pause_gameCenter = (TextView) findViewById(R.id.tv_pause_gameCenter);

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
		tv_word16.setOnClickListener(this);
		tv_word17.setOnClickListener(this);
		tv_word18.setOnClickListener(this);
		tv_word19.setOnClickListener(this);
		tv_word20.setOnClickListener(this);
		tv_word21.setOnClickListener(this);
		tv_word22.setOnClickListener(this);
		tv_word23.setOnClickListener(this);
		
		tv_pause_gameCenter.setOnClickListener(this);
		iv_short_control.setOnClickListener(this);
		iv_bg_music.setOnClickListener(this);
		iv_clue_gameCenter.setOnClickListener(this);
		// At creation refsh_times is 0, so the icon starts as refresh_1. The refresh handler
		// switches it to the pressed image when a refresh is used.
		if (refsh_times > 0) {
			iv_refresh_gameCenter.setImageResource(R.drawable.refresh_0);
		} else {
			iv_refresh_gameCenter.setImageResource(R.drawable.refresh_1);
		}
		iv_refresh_gameCenter.setOnClickListener(this);
		cback.setOnClickListener(this);
	}
	
	/**
	 * 把打乱后的单词填充到格子中
	 */
	private void fillData2GridView() {
		
		// First resets all 24 cells to hidden with the normal background, then shows and fills the
		// first N cells for N texts. Only even counts from 2 to 24 have a case, so any other count
		// leaves every cell hidden.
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
		viewCache.add(tv_word16);
		viewCache.add(tv_word17);
		viewCache.add(tv_word18);
		viewCache.add(tv_word19);
		viewCache.add(tv_word20);
		viewCache.add(tv_word21);
		viewCache.add(tv_word22);
		viewCache.add(tv_word23);
		// Also clears the pressed background left on a cell that was selected in an earlier round.
		for (TextView tv : viewCache) {
			tv.setVisibility(View.INVISIBLE);
			tv.setBackgroundResource(R.drawable.word_bg);
		}
		// Emptied between the reset and the per-count lists because each case rebuilds it.
		viewCache.clear();
		
		// Example: 12 texts show tv_word0 to tv_word11 with texts 0 to 11, and tv_word12 onward
		// stay hidden.
		switch(wordListStr.size()) {
		case 2:
			viewCache.add(tv_word0);
			viewCache.add(tv_word1);
			for (TextView tv : viewCache) {
				tv.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordListStr.get(0));
			tv_word1.setText(wordListStr.get(1));
			break;
		case 4:
			viewCache.add(tv_word0);
			viewCache.add(tv_word1);
			viewCache.add(tv_word2);
			viewCache.add(tv_word3);
			for (TextView tv : viewCache) {
				tv.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordListStr.get(0));
			tv_word1.setText(wordListStr.get(1));
			tv_word2.setText(wordListStr.get(2));
			tv_word3.setText(wordListStr.get(3));
			break;
		case 6:
			viewCache.add(tv_word0);
			viewCache.add(tv_word1);
			viewCache.add(tv_word2);
			viewCache.add(tv_word3);
			viewCache.add(tv_word4);
			viewCache.add(tv_word5);
			for (TextView tv : viewCache) {
				tv.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordListStr.get(0));
			tv_word1.setText(wordListStr.get(1));
			tv_word2.setText(wordListStr.get(2));
			tv_word3.setText(wordListStr.get(3));
			tv_word4.setText(wordListStr.get(4));
			tv_word5.setText(wordListStr.get(5));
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
			for (TextView tv : viewCache) {
				tv.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordListStr.get(0));
			tv_word1.setText(wordListStr.get(1));
			tv_word2.setText(wordListStr.get(2));
			tv_word3.setText(wordListStr.get(3));
			tv_word4.setText(wordListStr.get(4));
			tv_word5.setText(wordListStr.get(5));
			tv_word6.setText(wordListStr.get(6));
			tv_word7.setText(wordListStr.get(7));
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
			for (TextView tv : viewCache) {
				tv.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordListStr.get(0));
			tv_word1.setText(wordListStr.get(1));
			tv_word2.setText(wordListStr.get(2));
			tv_word3.setText(wordListStr.get(3));
			tv_word4.setText(wordListStr.get(4));
			tv_word5.setText(wordListStr.get(5));
			tv_word6.setText(wordListStr.get(6));
			tv_word7.setText(wordListStr.get(7));
			tv_word8.setText(wordListStr.get(8));
			tv_word9.setText(wordListStr.get(9));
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
			for (TextView tv : viewCache) {
				tv.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordListStr.get(0));
			tv_word1.setText(wordListStr.get(1));
			tv_word2.setText(wordListStr.get(2));
			tv_word3.setText(wordListStr.get(3));
			tv_word4.setText(wordListStr.get(4));
			tv_word5.setText(wordListStr.get(5));
			tv_word6.setText(wordListStr.get(6));
			tv_word7.setText(wordListStr.get(7));
			tv_word8.setText(wordListStr.get(8));
			tv_word9.setText(wordListStr.get(9));
			tv_word10.setText(wordListStr.get(10));
			tv_word11.setText(wordListStr.get(11));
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
			for (TextView tv : viewCache) {
				tv.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordListStr.get(0));
			tv_word1.setText(wordListStr.get(1));
			tv_word2.setText(wordListStr.get(2));
			tv_word3.setText(wordListStr.get(3));
			tv_word4.setText(wordListStr.get(4));
			tv_word5.setText(wordListStr.get(5));
			tv_word6.setText(wordListStr.get(6));
			tv_word7.setText(wordListStr.get(7));
			tv_word8.setText(wordListStr.get(8));
			tv_word9.setText(wordListStr.get(9));
			tv_word10.setText(wordListStr.get(10));
			tv_word11.setText(wordListStr.get(11));
			tv_word12.setText(wordListStr.get(12));
			tv_word13.setText(wordListStr.get(13));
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
			for (TextView tv : viewCache) {
				tv.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordListStr.get(0));
			tv_word1.setText(wordListStr.get(1));
			tv_word2.setText(wordListStr.get(2));
			tv_word3.setText(wordListStr.get(3));
			tv_word4.setText(wordListStr.get(4));
			tv_word5.setText(wordListStr.get(5));
			tv_word6.setText(wordListStr.get(6));
			tv_word7.setText(wordListStr.get(7));
			tv_word8.setText(wordListStr.get(8));
			tv_word9.setText(wordListStr.get(9));
			tv_word10.setText(wordListStr.get(10));
			tv_word11.setText(wordListStr.get(11));
			tv_word12.setText(wordListStr.get(12));
			tv_word13.setText(wordListStr.get(13));
			tv_word14.setText(wordListStr.get(14));
			tv_word15.setText(wordListStr.get(15));
			break;
		case 18:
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
			viewCache.add(tv_word16);
			viewCache.add(tv_word17);
			for (TextView tv : viewCache) {
				tv.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordListStr.get(0));
			tv_word1.setText(wordListStr.get(1));
			tv_word2.setText(wordListStr.get(2));
			tv_word3.setText(wordListStr.get(3));
			tv_word4.setText(wordListStr.get(4));
			tv_word5.setText(wordListStr.get(5));
			tv_word6.setText(wordListStr.get(6));
			tv_word7.setText(wordListStr.get(7));
			tv_word8.setText(wordListStr.get(8));
			tv_word9.setText(wordListStr.get(9));
			tv_word10.setText(wordListStr.get(10));
			tv_word11.setText(wordListStr.get(11));
			tv_word12.setText(wordListStr.get(12));
			tv_word13.setText(wordListStr.get(13));
			tv_word14.setText(wordListStr.get(14));
			tv_word15.setText(wordListStr.get(15));
			tv_word16.setText(wordListStr.get(16));
			tv_word17.setText(wordListStr.get(17));
			break;
		case 20:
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
			viewCache.add(tv_word16);
			viewCache.add(tv_word17);
			viewCache.add(tv_word18);
			viewCache.add(tv_word19);
			for (TextView tv : viewCache) {
				tv.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordListStr.get(0));
			tv_word1.setText(wordListStr.get(1));
			tv_word2.setText(wordListStr.get(2));
			tv_word3.setText(wordListStr.get(3));
			tv_word4.setText(wordListStr.get(4));
			tv_word5.setText(wordListStr.get(5));
			tv_word6.setText(wordListStr.get(6));
			tv_word7.setText(wordListStr.get(7));
			tv_word8.setText(wordListStr.get(8));
			tv_word9.setText(wordListStr.get(9));
			tv_word10.setText(wordListStr.get(10));
			tv_word11.setText(wordListStr.get(11));
			tv_word12.setText(wordListStr.get(12));
			tv_word13.setText(wordListStr.get(13));
			tv_word14.setText(wordListStr.get(14));
			tv_word15.setText(wordListStr.get(15));
			tv_word16.setText(wordListStr.get(16));
			tv_word17.setText(wordListStr.get(17));
			tv_word18.setText(wordListStr.get(18));
			tv_word19.setText(wordListStr.get(19));
			break;
		case 22:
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
			viewCache.add(tv_word16);
			viewCache.add(tv_word17);
			viewCache.add(tv_word18);
			viewCache.add(tv_word19);
			viewCache.add(tv_word20);
			viewCache.add(tv_word21);
			for (TextView tv : viewCache) {
				tv.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordListStr.get(0));
			tv_word1.setText(wordListStr.get(1));
			tv_word2.setText(wordListStr.get(2));
			tv_word3.setText(wordListStr.get(3));
			tv_word4.setText(wordListStr.get(4));
			tv_word5.setText(wordListStr.get(5));
			tv_word6.setText(wordListStr.get(6));
			tv_word7.setText(wordListStr.get(7));
			tv_word8.setText(wordListStr.get(8));
			tv_word9.setText(wordListStr.get(9));
			tv_word10.setText(wordListStr.get(10));
			tv_word11.setText(wordListStr.get(11));
			tv_word12.setText(wordListStr.get(12));
			tv_word13.setText(wordListStr.get(13));
			tv_word14.setText(wordListStr.get(14));
			tv_word15.setText(wordListStr.get(15));
			tv_word16.setText(wordListStr.get(16));
			tv_word17.setText(wordListStr.get(17));
			tv_word18.setText(wordListStr.get(18));
			tv_word19.setText(wordListStr.get(19));
			tv_word20.setText(wordListStr.get(20));
			tv_word21.setText(wordListStr.get(21));
			break;
		case 24:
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
			viewCache.add(tv_word16);
			viewCache.add(tv_word17);
			viewCache.add(tv_word18);
			viewCache.add(tv_word19);
			viewCache.add(tv_word20);
			viewCache.add(tv_word21);
			viewCache.add(tv_word22);
			viewCache.add(tv_word23);
			for (TextView tv : viewCache) {
				tv.setVisibility(View.VISIBLE);
			}
			tv_word0.setText(wordListStr.get(0));
			tv_word1.setText(wordListStr.get(1));
			tv_word2.setText(wordListStr.get(2));
			tv_word3.setText(wordListStr.get(3));
			tv_word4.setText(wordListStr.get(4));
			tv_word5.setText(wordListStr.get(5));
			tv_word6.setText(wordListStr.get(6));
			tv_word7.setText(wordListStr.get(7));
			tv_word8.setText(wordListStr.get(8));
			tv_word9.setText(wordListStr.get(9));
			tv_word10.setText(wordListStr.get(10));
			tv_word11.setText(wordListStr.get(11));
			tv_word12.setText(wordListStr.get(12));
			tv_word13.setText(wordListStr.get(13));
			tv_word14.setText(wordListStr.get(14));
			tv_word15.setText(wordListStr.get(15));
			tv_word16.setText(wordListStr.get(16));
			tv_word17.setText(wordListStr.get(17));
			tv_word18.setText(wordListStr.get(18));
			tv_word19.setText(wordListStr.get(19));
			tv_word20.setText(wordListStr.get(20));
			tv_word21.setText(wordListStr.get(21));
			tv_word22.setText(wordListStr.get(22));
			tv_word23.setText(wordListStr.get(23));
			break;
		}
		// Left empty because match reuses this list for matched pairs.
		viewCache.clear();
	}

	/**
	 * 失败对话框的弹出
	 */
	private void showFailedDialog() {
		// Sounds play only when the isShortOpen setting, which defaults to on, is set, and not
		// while the activity is finishing.
		if (sp.getBoolean("isShortOpen", true) && !isFinishing()) {
			player_failed.start();
		}
		System.out.println("弹出失败对话框");
		// Clickable, so taps on the dialog area are consumed there.
		f_failed.setVisibility(View.VISIBLE);
		f_failed.setClickable(true);
		tv_failed_level.setText("第" + currentLevel + "关");
		if (my_dialog_view2 != null) {
			my_dialog_view2.setInstanceScore("当前积分：" + instanceScore);
			my_dialog_view2.setMaxScore("最大积分：" + maxScore);
			my_dialog_view2.setUnsuccess();
		}
		// Listeners are set again on each showing and replace the previous ones.
		tv_failed_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_failed.setVisibility(View.GONE);
				saveMaxScore();
				// After a timeout currentProgressValue is -1, so saveStarNum writes no stars.
				saveStarNum();
				myFinish();
			}
		});
		
		tv_failed_play_again.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_failed.setVisibility(View.GONE);
				playAgain();
			}
		});

	}

	/**
	 * 成功后的对话框弹出动作
	 */
	private void showVictoryDialog() {

		// Shows the stars earned for the time left, the score and the stored best, and wires the
		// back, replay and next buttons.
		if (sp.getBoolean("isShortOpen", true) && !isFinishing()) {
			player_success.start();
		}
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
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				// Repeats the saves isFinishWord already made. Both saves keep the higher value,
				// so saving again changes nothing unless the score changed.
				saveMaxScore();
				saveStarNum();
				f_victory.setVisibility(View.GONE);
				// Closes the screen 100 ms after the dialog has been hidden.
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
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_victory.setVisibility(View.GONE);
				playAgain();

			}
		});
		tv_vic_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				saveMaxScore();
				saveStarNum();
				f_victory.setVisibility(View.GONE);				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Example: CurrentMode 8 becomes 9, so there is no next level and the
						// screen closes after 3 seconds. Mode 5 becomes 6, and a new instance
						// starts with the raised level and mode.
						currentLevel++;
						CurrentMode++;
						if (CurrentMode >= 9) {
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
									GameCenterLibraActivity.this,
									GameCenterLibraActivity.class);
							intent_bt_next.putExtra("level", currentLevel);
							intent_bt_next.putExtra("constell", CurrentMode);
							intent_bt_next.putExtra("CurrentCons",
									CurrentCons);
							startActivity(intent_bt_next);
							System.out.println("进入下一关:" + currentLevel);
							// The replacement activity starts fresh, with its own score, clue
							// count and refresh count.
							finish();
							overridePendingTransition(R.anim.tran_in, R.anim.tran_out);

						}
					}
				}, 100);

			}
		});

	}
	
	private void setStarNum(MyDialogView v) {
		// Rates by seconds left: 80 to 119 gives three stars, 60 to 79 gives two, and anything
		// else, including 120 and -1, gives one. For example, winning with 95 seconds left gives
		// three stars.
		if (currentProgressValue >= 80 && currentProgressValue < 120) {
			v.setThreeStar();
		} else if (currentProgressValue >= 60 && currentProgressValue < 80){
			v.setTwoStar();
		} else {
			v.setOneStar();
		}
		
	}
	/**
	 * These thresholds must match setStarNum, so that the stars saved equal the stars shown, unless
	 * an earlier round saved more: a lower count never replaces a higher one.
	 */
	protected void saveStarNum() {
		// Example: a stored best of 3 with 70 seconds left now writes max(2, 3) = 3. A value of -1
		// matches no branch and writes nothing. Three stars are written directly because three is
		// the highest count.
		int best = sp.getInt("Libra_starNum_" + currentLevel, 0);
		if (currentProgressValue >= 80 && currentProgressValue < 120) {
			editor.putInt("Libra_starNum_" + currentLevel, 3).commit();
		} else if (currentProgressValue >= 60 && currentProgressValue < 80){
			editor.putInt("Libra_starNum_" + currentLevel, Math.max(2, best)).commit();
		} else if (currentProgressValue >= 0) {
			editor.putInt("Libra_starNum_" + currentLevel, Math.max(1, best)).commit();
		}
	}

	/**
	 * Updates the maxScore field and stores it under the key that onCreate reads.
	 */
	protected void saveMaxScore() {

		// 先保存最大积分的数据
		maxScore = instanceScore > maxScore ? instanceScore : maxScore;
		editor.putInt("Libra_maxScore_" + currentLevel, maxScore).commit();
		System.out.println(currentLevel + "关最大分数：" + maxScore);

	}
	
	/**
	 * 以下是吐司方法
	 * 
	 * @param str
	 */
	protected void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 各种控制按钮的点击监听，设置、退出、提示
	 */
	@Override
	public void onClick(View v) {
		// Dispatches by view id. The two toggles write their settings to preferences, the clue,
		// pause and refresh buttons stop or replace the countdown, and each word cell goes to
		// match.
		switch (v.getId()) {

		case R.id.iv_short_control:
			// Flips the stored sound-effect setting, which defaults to on and which every effect
			// checks before playing.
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
			// Flips the stored mute setting and starts or stops the music service to match it. The
			// service is started only when it is not running and stopped only when it is running.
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

		case R.id.iv_clue_gameCenter:
			if (sp.getBoolean("isShortOpen", true)) {
				player_comm.start();
			}
			// The limit is checked before the dialog opens. clue_times counts only the clues that
			// found a word.
			if (clue_times >= 4) {
				Toast.makeText(getContext(), "本次提示机会超过3次啦", Toast.LENGTH_LONG).show();
			} else {
				showClueDailog();
			}
			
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
		case R.id.cback:
			myFinish();
			break;

		case R.id.tv_pause_gameCenter:
			if (sp.getBoolean("isShortOpen", true)) {
				player_comm.start();
			}
			// Stops the countdown loop at its next check, and the pause dialog's buttons restart
			// it.
			flag_pb_thread = false;
			showPauseDailog();
			break;
		case R.id.tv_word16:
			match(tv_word16);
			break;
		case R.id.tv_word17:
			match(tv_word17);
			break;
		case R.id.tv_word18:
			match(tv_word18);
			break;
		case R.id.tv_word19:
			match(tv_word19);
			break;
		case R.id.tv_word20:
			match(tv_word20);
			break;
		case R.id.tv_word21:
			match(tv_word21);
			break;
		case R.id.tv_word22:
			match(tv_word22);
			break;
		case R.id.tv_word23:
			match(tv_word23);
			break;
		case R.id.iv_refresh_gameCenter:
			if (sp.getBoolean("isShortOpen", true)) {
				player_comm.start();
			}
			// The timer is stopped only when a refresh is made, so the toast branch leaves it running.
			// playAgain increments refsh_times, so after any replay, including from the victory or
			// failure dialogs, this button only shows the toast.
			if (refsh_times >= 1) {//刷新次数已用完时
				Toast.makeText(getContext(), "本次刷新机会超过1次啦", Toast.LENGTH_LONG).show();
			} else {
				flag_pb_thread = false;
				iv_refresh_gameCenter.setImageResource(R.drawable.refresh_0_pressed);
				playAgain();
			}
			
			break;
		}
	}

	private void showClueDailog() {
		// Stops the countdown while the clue dialog is open. Cancel restarts it, and a successful
		// clue restarts it 1.5 seconds after showing the answer.
		flag_pb_thread = false;
		f_clue.setVisibility(View.VISIBLE);
		f_clue.setClickable(true);
		tv_show_answer.setText("提示一次将从积分中扣除十分");
		
		tv_clue_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_clue.setVisibility(View.GONE);
				flag_pb_thread = true;
				runProgressBar();
			}
		});
		tv_clue_goon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				// A clue needs a selected cell; StrTag holds the text of the first cell tapped.
				if (wordList != null && wordList.size() != 0 &&  StrTag.length() > 0) {
				//寻找与此字符匹配的值，返回出来
					WordBean ber = GetObjByStr(StrTag);
					String str1 = ber == null ? "" : ber.getCh_mean()+ ":"+ber.getEn_mean();
					// When no word matches, nothing else happens: the dialog stays open and the
					// countdown stays stopped until cancel is pressed.
					if (!TextUtils.isEmpty(str1)) {
						tv_show_answer.setText(str1);
						clue_times ++;
						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								f_clue.setVisibility(View.GONE);
								flag_pb_thread = true;
								runProgressBar();
								// Each clue costs 10 points, floored at 0: a score of 15 becomes
								// 5, and a score of 5 becomes 0.
								instanceScore -= 10;
								if (instanceScore >= 0) {
									// The label shows the bare number here, without the prefix set
									// in onCreate.
									tv_instanceScore.setText(instanceScore+"");
								} else {
									instanceScore = 0;
									tv_instanceScore.setText(instanceScore+"");
								}
								
							}
						}, 1500);
					}
					
				}else {
					Toast.makeText(getContext(), "暂无相关提示", Toast.LENGTH_LONG).show();
				}
				
			}
		});
	}

	/**
	 * 包含判断胜利的时候胜利对话框的弹出
	 */
	private void isFinishWord() {
		// Runs after each matched pair is hidden. Once wordList is empty, a round with time left
		// (currentProgressValue 0 or more) is won: the countdown stops, score and stars are saved,
		// and the level is marked cleared in preferences. A round already past its time shows the
		// failure dialog instead.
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
				editor.putBoolean("Constellation_flag_isVictory_"+currentLevel, true).commit();
				System.out.println("Constellation_flag_isVictory_"+currentLevel+"存入值了亲，看看吧");
			} else {
				showFailedDialog();
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * 暂停对话框的弹出
	 */
	private void showPauseDailog() {
		// Offers back, replay and continue while the countdown is stopped.
		f_pause.setVisibility(View.VISIBLE);
		f_pause.setClickable(true);
		
		tv_pause_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_pause.setVisibility(View.GONE);
				// Back from the pause dialog saves only the best score, not the stars.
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
				f_pause.setVisibility(View.GONE);
				// Replay from the pause dialog is allowed only while refsh_times is 0; otherwise
				// the countdown simply resumes.
				if (refsh_times >= 1) {//刷新次数已用完时
					Toast.makeText(getContext(), "本次刷新机会超过1次啦", Toast.LENGTH_LONG).show();
					flag_pb_thread = true;
					runProgressBar();
				} else {
					playAgain();
				}
			}
		});
		tv_pause_goon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				f_pause.setVisibility(View.GONE);
				// Resumes only if words remain; with none left the countdown stays stopped.
				if (wordList != null && wordList.size() > 0) {
					flag_pb_thread = true;
					runProgressBar();
				}
				
			}
		});
		
		
	}

	/**
	 * Text of the first selected cell, empty when nothing is selected.
	 */
	private String StrTag = "";
	/**
	 * Cell holding the current selection. Its background is reset on a mismatch.
	 */
	private TextView TagView;
	/**
	 * Treats a tap on a word cell as the first or the second of a pair. A second tap on text from
	 * the same word as the first clears both cells: 20 points, a shake, removal from wordList,
	 * then hiding and a win check after one second. A second tap on another word only deselects
	 * the first, and tapping the selected cell again also deselects it.
	 */
	private void match(TextView view) {
		if (wordList != null && wordList.size() > 0) {
			String ThisStr = view.getText().toString().trim();
			//首次赋值，用于收容
			if (StrTag.length() <= 0) {
				StrTag = ThisStr;
				TagView = view;
				System.out.println("这是第一次点，初始化参数值" + StrTag);	
				view.setBackgroundResource(R.drawable.word_smallbg_pressed);
				System.out.println("这是第一次点初始化word_smallbg_pressed");
			}else{
				//相同的和空的不作数
				if (!ThisStr.equals(StrTag) && ThisStr.length() > 0) {
					System.out.println("上次点的值是" + StrTag + "   这次的值是" + ThisStr);
					// Example: after apple is tapped, a tap on its Chinese meaning finds the word
					// through that text, and the word's English equals StrTag, so the pair counts.
					// A tap on another word's text does not.
					if(IsContain(view.getText().toString().trim())){
						StrTag = "";
						viewCache.clear();
						// viewCache holds the two matched cells, and the delayed hide below works
						// on its own copy of them. fillData2GridView also uses and clears this list.
						viewCache.add(view);
						viewCache.add(TagView);
						// Copied because viewCache may be cleared or refilled before the delayed
						// hide runs.
						final ArrayList<TextView> matchedPair = new ArrayList<TextView>(viewCache);
						view.startAnimation(shake);
						TagView.startAnimation(shake);
						// Only the second cell's background is reset here; the first keeps the
						// pressed look until it is hidden.
						view.setBackgroundResource(R.drawable.word_bg);
						System.out.println("走到这里，说明匹配完成");
						System.out.println("缓存的一组单词" + viewCache.toString());
						// Removal is by object, so the word instance found here is the one
						// deleted.
						WordBean xx = GetObjByStr(view.getText().toString().trim());
						wordList.remove(xx);
						System.out.println("单词列表的现有长度：" + wordList.size());
						System.out.println("单词列表的现有顺序：" + wordList.toString());
						instanceScore += 20;
						tv_instanceScore.setText(instanceScore + "");
						isShortOpen = sp.getBoolean("isShortOpen", true);
						if (isShortOpen) {
							player_clear.start();
						}
						// The hide and the win check wait one second, so the last pair's shake
						// plays before any dialog appears.
						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								hideWord(matchedPair);
								viewCache.clear();
								System.out.println("安卓自带的延时加载");
								isFinishWord();
							}
						}, 1000);
					}else{
						StrTag = "";
						// On a mismatch the second cell was never highlighted, so only the first
						// is reset and no selection remains.
						TagView.setBackgroundResource(R.drawable.word_bg);
						if (sp.getBoolean("isShortOpen", true)) {
							player_error.start();
						}
					}
				}else {
					// Reached when the same text is tapped again or the tapped cell has no text.
					StrTag = "";
					view.setBackgroundResource(R.drawable.word_bg);
				}
			}
		}
	}
	/**
	 * True when the word found for str also has StrTag as its English or Chinese meaning, ignoring
	 * case. False when no remaining word has str.
	 */
	private boolean IsContain(String str){
		WordBean xx = GetObjByStr(str);
		if (xx != null && (xx.getEn_mean().equalsIgnoreCase(StrTag.trim())||xx.getCh_mean().equalsIgnoreCase(StrTag.trim()))) {
			return true;
		}else {
			return false;
		}
		
	}
	
	/**
	 * Scans wordList in order and compares both meanings with str, trimmed and ignoring case. When
	 * several words match, the last one in list order is returned, and null is returned when none
	 * match.
	 */
	private WordBean GetObjByStr(String str){
		WordBean xx = null;
		for (WordBean x : wordList) {
			if (x.getEn_mean().equalsIgnoreCase(str.trim())||x.getCh_mean().equalsIgnoreCase(str.trim())) {
				xx = x;
			}
		}
		return xx;
	}
	
	/**
	 * 匹配成功后隐藏配对的单词
	 */
	private void hideWord(ArrayList<TextView> list) {
		// Clears the text and hides each given cell; fillData2GridView makes them visible again on
		// the next round.
		for (TextView tv : list) {
			tv.setText("");
			tv.setVisibility(View.INVISIBLE);
		}		
	}

	/**
	 * Starts a new round of the same level. It bumps pbRound so the old loop exits, resets time,
	 * score and clue count, clears the shuffle set and reloads words, and the new countdown starts
	 * once the load reaches handler. The old loop may still add one to howManySeconds after its
	 * sleep before it sees the new round.
	 */
	public void playAgain() {
		// Shows f2 again while the new data loads.
		f2.setVisibility(View.VISIBLE);
		clue_times = 0;
		// Counts this replay. The refresh button and the pause-dialog replay allow a replay only
		// while this is 0.
		refsh_times++;
		pbRound++;
		flag_pb_thread = true;
		howManySeconds = 0;
		if (lhs_gv != null) {
			// Must be empty so that the next shuffle draws a fresh permutation.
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
	 * True when match_en1 and match_en2 both hold no text or only whitespace.
	 */
	public boolean iaAllEmp() {
		return TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim());
	}

	public boolean isSecEmp() {
		// True when match_en1 has text and match_en2 has none.
		return !TextUtils.isEmpty(match_en1.getText().toString().trim()) && TextUtils.isEmpty(match_en2.getText().toString().trim());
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
		// Lets the countdown run again and restarts it only after a home-style leave with no
		// dialog open. It also brings the music service and both toggle icons in line with the
		// stored settings.
		System.out.println("onResume方法执行了");
		// Set before the check, so a loop from before the pause that is still in its one-second
		// sleep keeps going past its next check.
		flag_pb_thread = true;
		// isHomePressed is set only by onPause, when leaving without the back key. On the first
		// resume after onCreate it is false, so the timer is started by the data load and not
		// here.
		// The timer is not restarted while the pause, victory or failure dialog is showing.
		if (sp.getBoolean("isHomePressed", false) && f_pause.getVisibility() != View.VISIBLE
				&& f_victory.getVisibility() != View.VISIBLE && f_failed.getVisibility() != View.VISIBLE
				&& f_clue.getVisibility() != View.VISIBLE) {
			runProgressBar();
			System.out.println("onResume使得进度条执行");
		}
		
		isBackPressed = false;

		// In both the muted and unmuted cases the stored value is rewritten unchanged. Only the
		// unmuted case starts the service, and only when it is not already running.
		isBgMute = sp.getBoolean("isBgMute", false);
		if (isBgMute) {
			//后台服务还运行的话，就恢复跟控制按钮状态匹配好（关闭）
			if (!ServiceStatusUtils.isServiceRunning(getContext(),"com.rd.matchworld.service.BgMusicService")) {
				iv_bg_music.setImageResource(R.drawable.bgmusic_close);
				editor.putBoolean("isBgMute", true).commit();
			} else {
				iv_bg_music.setImageResource(R.drawable.bgmusic_close);
				editor.putBoolean("isBgMute", true).commit();
			}
		} else {
			//如果后台播放音乐服务没有再运行的话，就再启动这个服务，并重新恢复按钮状态
			if (!ServiceStatusUtils.isServiceRunning(getContext(),"com.rd.matchworld.service.BgMusicService")) {
				startService(intent_bgMusic);
				iv_bg_music.setImageResource(R.drawable.bgmusic_open);
				editor.putBoolean("isBgMute", false).commit();
			} else {
				iv_bg_music.setImageResource(R.drawable.bgmusic_open);
				editor.putBoolean("isBgMute", false).commit();
			}
		}
		
		
		// 音效的恢复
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
		// Stops the countdown. Unless the exit came through the double back press, it records
		// isHomePressed so that the next onResume restarts the countdown.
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

	@Override
	protected void onDestroy() {
		// Stops the countdown and clears isHomePressed in the shared preferences.
		System.out.println("onDestroy方法执行了");
		flag_pb_thread = false;
		editor.putBoolean("isHomePressed", false).commit();
		super.onDestroy();
	}
	
	public Context getContext() {
		return this;
	}
	
	/**
	 * 带切换动画的finish方法
	 */
	private void myFinish() {
		// Closes with the backward transition; the next-level path uses finish with the forward
		// transition instead.
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}
	/**
	 * Stops any running shake on all 24 cells.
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
		tv_word16.clearAnimation();
		tv_word17.clearAnimation();
		tv_word18.clearAnimation();
		tv_word19.clearAnimation();
		tv_word20.clearAnimation();
		tv_word21.clearAnimation();
		tv_word22.clearAnimation();
		tv_word23.clearAnimation();
	}	
	/**
	 * Plays shake1 on the four views with one shared Animation instance, so they move in step.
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
		// Two presses within 2000 ms exit, and the first press shows the toast and records the
		// time. For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms
		// only show the toast twice.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getContext(), "再按一次，退出游戏", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			flag_pb_thread = false;
			// Marks the exit so that onPause does not set isHomePressed.
			isBackPressed = true;
			myFinish();
		}
	}
	

}
