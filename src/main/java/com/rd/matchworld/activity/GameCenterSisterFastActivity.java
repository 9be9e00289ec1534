/*
 * Runs one timed level of a word-pairing game and keeps its score and star rating. Word pairs for
 * the chosen level come from a web service or, when there is no network, from a local table. A
 * worker thread loads them and posts a message to handler. On success handler shuffles the words
 * into up to sixteen tiles, fills the left side and starts the countdown. The player taps a pair's
 * two English words in order; each cleared pair adds 30 points and removes two words from wordList
 * until it is empty. The countdown runs once per second on a single-thread executor, is switched
 * by flag_pb_thread and posts PB_END when time runs out. Scores and stars are saved per level in
 * the "config" preferences, and the victory panel can open the next level as a new instance of
 * this activity.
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
 * 游戏中心，两个的句子的对决
 * 
 *
 */
public class GameCenterSisterFastActivity extends BaseActivity implements OnClickListener {
	/**
	 * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
	 * finishes the activity.
	 */
	private long exitTime;
	//ＵＩ控件
	private LinearLayout f2;
	private TextView tv_plus;
	private TextView tv_equal;

	/**
	 * Tile k shows the English text of wordList_gv.get(k), so a tile's position is how match finds
	 * the view that belongs to a word.
	 */
	private TextView tv_word0;// 没匹配之前的单词
	private TextView tv_word1;// 同上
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

	// 匹配界面的中文和英文
	private MyMatchView match_en1;// 英文1
	private TextView tv_ch1;// 中文1
	private MyMatchView match_en2;// 英文2
	private TextView tv_ch2;// 中文2

	//匹配完毕，闪烁
	private Animation shake; 
	// service开启音乐和关闭音乐的UI控件
	private ImageView iv_short_control;
	private ImageView iv_bg_music;

	//分数
	private int maxScore;
	/**
	 * Grows by 30 for each cleared pair; playAgain resets it to 0. Eight pairs give 240.
	 */
	private int instanceScore;
	private TextView tv_maxScore;
	private TextView tv_instanceScore;
	//页面的标题
	private TextView tv_showLevelTitle;
	private ImageView iv_clue_gameCenter;
	private ImageView iv_pause_gameCenter;
	//对话框
	private AlertDialog dialog_vic;//胜利的对话框
	private MyDialogView my_dialog_view;
	private TextView tv_vic_back;
	private TextView tv_vic_play_again;
	private TextView tv_vic_next;
	private AlertDialog dialog_failed;//失败的对话框
	private MyDialogView my_dialog_view2;
	private TextView tv_failed_back;
	private TextView tv_failed_play_again;
	private AlertDialog dialog_pause;//暂停的对话框
	private TextView tv_pause_back;
	private TextView tv_pause_play_again;
	private TextView tv_pause_goon;
	private TextView tv_clue_cancel;
	private TextView tv_clue_goon;
	private TextView tv_show_answer;

	//存储信息
	private ArrayList<TextView> viewCache;// 储存textView的容器
	/**
	 * Entries 2k and 2k+1 form one pair. Each cleared pair is removed, so the size falls by two
	 * each time, and size 0 means the level is finished.
	 */
	private ArrayList<WordBean> wordList = new ArrayList<WordBean>();// 词实体类的列表
	/**
	 * Shuffled indices into wordList. Insertion order is kept, so the order of the set is the
	 * order of the tiles.
	 */
	private LinkedHashSet<Integer> lhs_gv;//随机数的集合对象

	/**
	 * Short-lived starter thread; its only lasting work is to queue runable on es.
	 */
	private Thread t_pb;
	/**
	 * Keeps the countdown loop running. Setting it to false ends the loop after its current
	 * one-second sleep; pause, onPause, onDestroy, back-exit and timeout all clear it.
	 */
	private boolean flag_pb_thread = true;
	private boolean flag_isVictory = false;

	private ArrayList<?> list_left;// 左边的集合
	/**
	 * Same words as wordList in shuffled order. It is not shrunk when pairs are cleared, so tile
	 * positions stay fixed for the whole round.
	 */
	private ArrayList<WordBean> wordList_gv;// 右边显示的单词集合
	/**
	 * A single thread, so a countdown loop queued by a later runProgressBar call waits until any
	 * earlier loop has returned.
	 */
	private ExecutorService es;//线程池对象
	/**
	 * Created on the first runProgressBar call and reused afterwards; each run recomputes its
	 * remaining time from howManySeconds.
	 */
	private Runnable runable;
	
	private MediaPlayer player_game;
	private boolean isShortOpen;
	private boolean isBgMute;
	private Intent intent_bgMusic;
	/**
	 * Set only by the second back press, so onPause can tell a back-exit apart from any other
	 * pause.
	 */
	private boolean isBackPressed;
	
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	
	/**
	 * Seconds already used. It survives pauses, so a resumed countdown continues from maxPro -
	 * howManySeconds.
	 */
	protected int howManySeconds;//已经过去的秒数
	/**
	 * Last remaining-time value from the countdown; -1 means time ran out. Victory, the star count
	 * and saved stars are all decided from it.
	 */
	private int currentProgressValue;//当前进度值，即每秒时间

	/**
	 * Message codes that the loading threads send to handler. NETWORK_ERROR is 0, which is also
	 * the what value of a freshly obtained Message.
	 */
	protected static final int JSON_ERROR = 2;
	protected static final int URL_ERROR = 1;
	protected static final int NETWORK_ERROR = 0;
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 3;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 4;//解析封装数据失败
	protected static final int PB_END = 5;

	private Random r;//随机数对象
	private int r_row;//随机数：随机行

	/**
	 * Shared by both loaders; each worker obtains it and sets what, and its finally block sends
	 * it.
	 */
	private Message msg;//消息对象
	private ProgressBar pb_typicalTime;
	/**
	 * Length of the round in seconds: 2 * 60 = 120, set in onCreate.
	 */
	int maxPro;//最大值 即两分钟的总秒数

	/**
	 * Level passed in by the "level" extra, defaulting to 1. It forms part of every preference key
	 * and of the local table name.
	 */
	private int currentLevel;//当前的关卡，即从上个界面传过来的int
	/**
	 * Runs on the main thread. It turns loader results into UI work, and the three error codes and
	 * the failure code all toast and then close the activity after 5000 ms.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// getData also ends up here when the HTTP status is not 200, because its message keeps
			// the default what of 0.
			case NETWORK_ERROR:
				showToast("网络错误，请稍后后再试");
				//５秒后让activity finish
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case URL_ERROR:
				showToast("URL错误");
				//５秒后让activity finish
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case JSON_ERROR:
				showToast("数据解析错误");
				//５秒后让activity finish
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case GET_DATA_ALA_ENCAP_SUCCESS:
				// Created lazily on the first successful load and cleared and refilled on every
				// later one.
				if (wordList_gv == null) {
					wordList_gv = new ArrayList<WordBean>();
				}
				
				// Random draws fill the set until it holds each index once. With 4 words, draws 2,
				// 2, 0, 3, 1 give {2, 0, 3, 1}, and the tiles become w2, w0, w3, w1.
				while(lhs_gv.size() < wordList.size()){
					lhs_gv.add(r.nextInt(wordList.size()));
				}
				wordList_gv.clear();
				for (int i = 0; i < lhs_gv.size(); i++) {
					wordList_gv.add(wordList.get((int)(lhs_gv.toArray()[i])));
				}
				System.out.println("复制的wordList_gv" + wordList_gv);
				// An empty load fills nothing and leaves the loading cover and timer untouched.
				if ((wordList != null && wordList.size() != 0)
						&& (wordList_gv != null && wordList_gv.size() != 0)) {
					//填充数据到右边的单词格子
					fillData2GridView();
					// 取一组词语填充到左边
					fillData2Left();
					System.out.println("\t//数据填充完毕，进度条开始工作+++++++++++++++++");
					// The grid must be filled before the cover is hidden, and the timer starts
					// only after both sides hold data.
					f2.setVisibility(View.GONE);// 填充完后隐藏
					//进度条开始工作
					runProgressBar();
				}
				break;
			case GET_DATA_ALA_ENCAP_UNSUCCESS:
				showToast("数据获取解析封装失败");
				//５秒后让activity finish
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			// Sent by the countdown loop when the remaining time passes zero.
			case PB_END:
				showFailedDialog();
				break;
			default:
				break;
			}
		}

	};
	/**
	 * index_i and index_j point into wordList at the current pair's first and second word, always
	 * 2k and 2k + 1. index_k is only printed.
	 */
	private int index_i;
	private int index_k;
	private int index_j;
	private int clue_times = 0;

	/**
	 * Sets up the level: loads the layout and views, reads the best score for this level, creates
	 * the shared collections and then starts loading words. Loading has to come last, because the
	 * loader threads and handler use those collections.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("onCreate方法执行了");
		setContentView(R.layout.activity_lianggede_fast);
		// 创建线程池对象
		es = Executors.newSingleThreadExecutor();
		shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
		intent_bgMusic = new Intent(getContext(), BgMusicService.class);// 背景音乐
		
		//获取sharedPreference对象并且创建一个编辑器对象
		sp = getSharedPreferences("config", MODE_PRIVATE);
		editor = sp.edit();
		
		instanceScore = 0;
		howManySeconds = 0;
		maxPro = 2 * 60;
		// Cleared so that onResume does not start a second countdown on first launch; the load
		// handler starts the first one.
		editor.putBoolean("isHomePressed", false).commit();
		
		// 初始化UI
		initView();
		//设置初始积分为０
		tv_instanceScore.setText(instanceScore+"");
		
		//获取从上个界面传过来的关卡
		currentLevel = getIntent().getIntExtra("level", 1);
		tv_showLevelTitle.setText("第"+currentLevel+"关");
		// Scores are kept per level under "sister_maxScore_" + level + "_FastMode". A stored 0
		// shows the "暂无" placeholder.
		maxScore = sp.getInt("sister_maxScore_"+currentLevel+"_FastMode", 0);
		if (maxScore == 0) {
			tv_maxScore.setText("   暂无");
		}else{
			tv_maxScore.setText(maxScore+"");
		}
		
		lhs_gv = new LinkedHashSet<Integer>();
		list_left = new ArrayList<WordBean>();// 存储左边的集合
		viewCache = new ArrayList<TextView>();
		r = new Random();

		flag_pb_thread = true;
		// 填充数据到textView集合,联网从服务器取数据
		getDataAndFillData();
		
		super.onCreate(savedInstanceState);
	}

	private void getDataAndFillData() {
		//先检测网络是否连接上
		if(NetUtil.checkNet(getContext())){
			getData(10, currentLevel);
		}else{
			System.out.println("无网络连接");
			//从本地数据库取数据
			getDataFromLocal(10,currentLevel);
		}
		
	}

	/**
	 * Reads the stored JSON for this category and level on a new thread and picks up to eight
	 * random pairs from it. It reports success or a JSON failure through handler.
	 */
	private void getDataFromLocal(final int catogary,final int level) {
		new Thread(){
			public void run() {
				WordDao dao = new WordDao(getContext());
				// Category 10 and level 3 give the table name "table_103".
				String json_result = dao.findJsonResult("table_"+catogary+level);
				System.out.println("没网的数据库的json数据："+json_result);
				try {
					List<WordBean> list_temp = parseJsonFromLocal(json_result);
					System.out.println("没网的数据库的json解析后的集合："+list_temp);
					//产生单词组数范围内的随机数
					int range = (int)(list_temp.size()/2);
					System.out.println("范围"+range);
					Random r = new Random();
					LinkedHashSet<Integer> lhs = new LinkedHashSet<Integer>();
					//当容量达到８个的时候停止
					while(lhs.size() < Math.min(8, range)){
						lhs.add(r.nextInt(range)); 
					}
					System.out.println("不重复的八个随机数"+lhs);
					wordList.clear();
					for (int i = 0; i < lhs.size(); i++) {
						int a = (Integer) lhs.toArray()[i];
						// Pair number a adds entries 2a and 2a + 1, so the adjacent-pair layout of
						// wordList is kept.
						wordList.add(list_temp.get(a * 2));
						wordList.add(list_temp.get(a * 2 + 1));
					}
					System.out.println("数据源："+wordList.toString());
					System.out.println("数据源的长度："+wordList.size());
					msg = Message.obtain();
					msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
				} catch (JSONException e) {
					msg = Message.obtain();
					msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
					// 数据获取解析封装失败
					e.printStackTrace();
				}finally{
					// Sends the success or failure message set in the try or catch above.
					handler.sendMessage(msg);
				}
			};
		}.start();
	}

	/**
	 * 解析从数据库中获取到的中英文的json
	 * @param json_result
	 * @throws JSONException
	 */
	private List<WordBean> parseJsonFromLocal(String json_result) throws JSONException {
		// Expects an object whose "data" array holds items with "word_chname" and "word_enname". A
		// missing key throws JSONException, which the caller reports as a failed parse.
		JSONObject jso = new JSONObject(json_result);
		JSONArray wordArray = jso.getJSONArray("data");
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
	 * 运行进度条，模拟进度
	 */
	private void runProgressBar() {

		// Starts or resumes the countdown. A new starter thread queues runable on es, and the loop
		// in runable updates the bar once per second until flag_pb_thread is cleared or time runs
		// out.
		pb_typicalTime.setMax(maxPro);// 总共的秒数
		t_pb = new Thread() {
			// Field of the first starter thread. runable reads and writes it through that
			// instance, and it is reset at the start of each run.
			int currentPro = maxPro - howManySeconds;// 进度条剩余的秒数
			@Override
			public void run() {
				// Takes one second off the elapsed count before each start. On a fresh start (0
				// becomes -1) the first tick computes 120 - (-1) = 121.
				howManySeconds--;
				pb_typicalTime.setMax(maxPro);
				// Only the first call creates the loop; later calls queue the same Runnable again.
				if(runable == null){
					System.out.println("new了新的runable对象");
					runable = new Runnable() {
						@Override
						public void run() {
							currentPro = maxPro - howManySeconds;
							System.out.println("进度条线程执行run方法");
							// One pass per second: show the remaining seconds, count down, record
							// the value, sleep, then add one elapsed second.
							while (flag_pb_thread) {
								pb_typicalTime.setProgress(maxPro
										- howManySeconds);
								System.out.println(currentPro);
								// When the count is already 0 at the top of a pass, it becomes -1.
								// The loop then stops and PB_END is posted, and the -1 later marks
								// the round as failed.
								if (currentPro > 0) {
									currentPro--;
								} else {
									//说明游戏结束
									currentPro = -1;
									//停止计时
									flag_pb_thread = false;
									Message msg = Message.obtain();
									msg.what = PB_END;
									handler.sendMessage(msg);
								}
								// Published for fillData2Left, setStarNum and saveStarNum on the
								// main thread.
								currentProgressValue = currentPro;//获取此时的进度值
								SystemClock.sleep(1000);
								// 为当前秒数加一秒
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
	 * Fetches the word list for a category and difficulty over HTTP on a new thread, fills
	 * wordList from the "data" array and reports the result through handler. The list is returned
	 * right away, before the thread fills it, and the caller does not use the return value.
	 */
	private List<WordBean> getData(final int cat_id,final int currentLevel) {
		wordList.clear();

		new Thread() {
			public void run() {
				// Obtained with what = 0, so any path that sets no code is reported as
				// NETWORK_ERROR.
				msg = Message.obtain();

				// httpClient的方式　get请求
				// 封装url地址
				HttpClient client = new DefaultHttpClient();
				try {
					String path = "http://words.example/index.php/admin/word/getwordlist?cat_id="+cat_id+"&word_diff="+currentLevel;
					HttpGet request = new HttpGet(path);
					HttpResponse response = client.execute(request);
					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient请求回来的状态码："+code);
					// Only status 200 is parsed. Any other status falls through to finally with
					// the default code.
					if(code == 200){
						InputStream is = response.getEntity().getContent();
						String result = StreamTools.readFromStream(is);
						System.out.println("httpClient请求回来的数据："+result);
						//json解析
						JSONObject jso = new JSONObject(result);
						//拿到data对应的jsonArray的数据
						JSONArray wordArray = jso.getJSONArray("data");
						//拿到里面小的jso对象
						for (int i = 0; i < wordArray.length(); i++) {
							WordBean word = new WordBean();
							JSONObject itemObj = wordArray.getJSONObject(i);
							word.setCh_mean(itemObj.getString("word_chname"));
							word.setEn_mean(itemObj.getString("word_enname"));
							wordList.add(word);
						}
						// A 200 reply with an empty "data" array counts as a failed load.
						if (wordList != null && (wordList.size()>0)) {
							msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
							return;
						}else{
							msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
							return;
						}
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
				}finally{
					// Runs after each return above, so exactly one message is sent and the client
					// is shut down on every path.
					handler.sendMessage(msg);
					client.getConnectionManager().shutdown();
				}

			};
		}.start();

		return wordList;
	}

	/**
	 * 初始化UI
	 */
	private void initView() {
		// Binds the result, pause and hint panels, the score and title labels, the sixteen tiles
		// and the match boxes. It makes this activity the click listener for the tiles and the
		// four image buttons.
		f_victory = (LinearLayout) findViewById(R.id.f_victory);
		tv_victory_level = (TextView) findViewById(R.id.tv_victory_level);
		my_dialog_view  = (MyDialogView)findViewById(R.id.my_dialog_view);
		tv_vic_back = (TextView) findViewById(R.id.tv_vic_back);
		tv_vic_play_again = (TextView) findViewById(R.id.tv_vic_play_again);
		tv_vic_next = (TextView) findViewById(R.id.tv_vic_next);
		
		f_failed = (LinearLayout) findViewById(R.id.f_failed);
		tv_failed_level = (TextView) findViewById(R.id.tv_failed_level);
		my_dialog_view2  = (MyDialogView)findViewById(R.id.my_dialog_view2);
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
		// A clickable cover takes the touches itself, so the tiles under it cannot be tapped while
		// data is loading.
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
		iv_pause_gameCenter = (ImageView)findViewById(R.id.iv_pause_gameCenter);
		pb_typicalTime = (ProgressBar) findViewById(R.id.pb_typicalTime);

		//单词设置点击事件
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
		// 为图片按钮设置单击事件
		iv_short_control.setOnClickListener(this);// 控制音效开关
		iv_bg_music.setOnClickListener(this);// 控制背景音乐开关
		iv_clue_gameCenter.setOnClickListener(this);
		iv_pause_gameCenter.setOnClickListener(this);

		// 匹配左边
		tv_ch1 = (TextView) findViewById(R.id.ch_1);
		// Both meaning labels start hidden. fillData2Left writes into tv_ch1 without making it
		// visible.
		tv_ch1.setVisibility(View.INVISIBLE);
		tv_ch2 = (TextView) findViewById(R.id.ch_2);
		tv_ch2.setVisibility(View.INVISIBLE);
		
		
		match_en1 = (MyMatchView) findViewById(R.id.english_1);
		match_en2 = (MyMatchView) findViewById(R.id.english_2);
		tv_plus = (TextView) findViewById(R.id.tv_plus);
		tv_equal = (TextView) findViewById(R.id.tv_equal);
	
	}

	/**
	 * 显示集合中所有单词
	 */
	private void fillData2GridView() {
		// 提前隐藏
		viewCache.clear();
		// Hides all sixteen tiles first, so tiles left over from a larger earlier round do not
		// stay visible.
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
		
		// 按单词个数显示对应数量的控件
		switch (wordList_gv.size()) {
		
		// Shows and fills the first n tiles for an even n from 2 to 16. Tile k gets the English
		// text of wordList_gv.get(k).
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

		// Any other size, such as an odd count or more than 16, leaves every tile hidden.
		default:
			break;
		}
		// 清空缓存
		viewCache.clear();
	}

	/**
	 * 随机取出一组词语并且设置到左边的控件上面
	 */
	private void fillData2Left() {// 左面文字填充之前清空控件
		// Empties both match boxes and picks the next pair at random. An empty wordList instead
		// ends the round as a victory or a failure.
		list_left.clear();
		match_en1.setText("");
		match_en2.setText("");
		switch (wordList.size()) {
		// All pairs are cleared. A remaining time of at least 0 stops the timer, saves the score
		// and stars, and records "sister_flag_isVictory" + level + "_FastMode". A value of -1
		// shows failure.
		case 0:
			System.out.println("单词消完了");
			index_i = 0;
			index_j = 0;

			// 进度值不小于0说明在时间内消完了单词，显示胜利对话框，否则显示失败对话框
			if (currentProgressValue >= 0) {
				flag_pb_thread = false;
				saveMaxScore();
				saveStarNum();
				//显示胜利界面
				showVictoryDialog();
				flag_isVictory = true;
				editor.putBoolean("sister_flag_isVictory"+currentLevel+"_FastMode", true).commit();
			}else{
				showFailedDialog();
			}

			break;
		// With one pair left the choice is fixed: indices 0 and 1.
		case 2:// 下标是0和1
			index_i = 0;
			index_j = index_i+1;
			break;

		case 4:// 下标0，1和2，3
			// Each larger case draws a pair number k below size / 2 and uses indices 2k and 2k +
			// 1. For size 6, a draw of 2 gives 4 and 5.
			switch (r.nextInt(2)) {
			case 0:
				index_i = 0;
				index_j = index_i+1;
				break;
			case 1:
				index_i = 2;
				index_j = index_i+1;
				break;
			default:
				break;
			}
			break;
		case 6:
			switch (r.nextInt(3)) {
			case 0:
				index_i = 0;
				index_j = index_i+1;
				break;
			case 1:
				index_i = 2;
				index_j = index_i+1;
				break;
			case 2:
				index_i = 4;
				index_j = index_i+1;
				break;
			default:
				break;
			}
			break;
		case 8:
			switch (r.nextInt(4)) {
			case 0:
				index_i = 0;
				index_j = index_i+1;
				break;
			case 1:
				index_i = 2;
				index_j = index_i+1;
				break;
			case 2:
				index_i = 4;
				index_j = index_i+1;
				break;
			case 3:
				index_i = 6;
				index_j = index_i+1;
				break;
			default:
				break;
			}
			break;
		case 10:
			switch (r.nextInt(5)) {
			case 0:
				index_i = 0;
				index_j = index_i+1;
				break;
			case 1:
				index_i = 2;
				index_j = index_i+1;
				break;
			case 2:
				index_i = 4;
				index_j = index_i+1;
				break;
			case 3:
				index_i = 6;
				index_j = index_i+1;
				break;
			case 4:
				index_i = 8;
				index_j = index_i+1;
				break;
			default:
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
			default:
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
			default:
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
				index_j = index_i+1;
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

		System.out.println("当消完后的lhs中的三个索引值："+index_i+":"+index_j+":"+index_k);
		// Only the empty case sets both indices to 0; every other pick has index_j at least 1. So
		// this clears the labels instead of reading from an empty list.
		if (index_i == 0 && index_j == 0) {
			tv_ch1.setText("");
			tv_ch2.setText("");
		} else {
			// The left side shows only the first word's meaning. The second match box is filled by
			// taps in match.
			tv_ch1.setText(wordList.get(index_i).getCh_mean());//不用设置为隐藏
			match_en1.setChText(wordList.get(index_i).getCh_mean());
			match_en1.setText(wordList.get(index_i).getEn_mean());
		}
	}
	
	/**
	 * 显示失败对话框
	 */
	private void showFailedDialog() {
		// Plays the failure sound and shows the failure panel with the level, score and best
		// score. Back saves and closes; replay restarts the round.
		failSoundPlay();
		System.out.println("弹出失败对话框");
		f_failed.setVisibility(View.VISIBLE);
		f_failed.setClickable(true);
	
		tv_failed_level.setText("第"+currentLevel+"关");
		if (my_dialog_view2 != null) {
            my_dialog_view2.setInstanceScore("当前积分："+instanceScore);
            my_dialog_view2.setMaxScore("最大积分："+maxScore);
            my_dialog_view2.setUnsuccess();
		}
		// The listeners are set again each time the panel is shown, replacing the earlier ones.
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
	 * 显示胜利对话框
	 */
	 private void showVictoryDialog() {
		 // Shows the victory panel with stars from the remaining time. Back and next save the
		 // score and stars; replay restarts the round.
		 successSoundPlay();
	        	f_victory.setVisibility(View.VISIBLE);
	        	f_victory.setClickable(true);
				tv_victory_level.setText("第"+currentLevel+"关");
				//根据进度设置三颗星星的状态
				if (my_dialog_view != null) {
					setStarNum(my_dialog_view);
                    my_dialog_view.setInstanceScore("当前积分："+instanceScore);
                    my_dialog_view.setMaxScore("最大积分："+maxScore);
				}
			tv_vic_back.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					commonSoundPlay();
					saveMaxScore();
					saveStarNum();
					f_victory.setVisibility(View.GONE);
					// The 100 ms delay lets the panel hide before the activity finishes.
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
							// Next from level 8 reaches 9 and ends with a toast and a close after
							// 3 s. Lower levels start a fresh instance with the new level and
							// finish this one.
							currentLevel ++;
							if (currentLevel >= 9) {
								showToast("没有下一关啦");
								handler.postDelayed(new Runnable() {
									
									@Override
									public void run() {
										myFinish();
									}
								}, 3000);
							}else{
								Intent intent_bt_next = new Intent();
								intent_bt_next.setClass(GameCenterSisterFastActivity.this, GameCenterSisterFastActivity.class);
								intent_bt_next.putExtra("level", currentLevel);
								
								startActivity(intent_bt_next);
								System.out.println("进入下一关:"+currentLevel);
								finish();
								overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
							}
							
						}
					}, 100);
				
				
				}
			});
		}

	 /**
	  * 根据进度条的进度值来设置对应的星星个数
	  * @param v 星星控件
	  */
		private void setStarNum(MyDialogView v) {
			// Stars on the panel: 80 to 119 seconds left give three, 60 to 79 give two, and any
			// other value gives one.
			if (currentProgressValue >= 80 && currentProgressValue < 120) {
				//这个进度比较多
				v.setThreeStar();;
			}else if(currentProgressValue >= 60 && currentProgressValue < 80){
				v.setTwoStar();
			}else{
				v.setOneStar();
			}
		}
		/**
		 * Saves the star count for this level. A timeout value of -1 writes nothing, and a
		 * remaining time of 70 with a stored 3 writes max(2, 3) = 3.
		 */
		protected void saveStarNum() {
			// These are the same bands as setStarNum, written relative to maxPro. With maxPro =
			// 120 they are 80 to 119 and 60 to 79, so the shown and saved stars agree, except that a
			// lower count never replaces a higher one stored before.
			int best = sp.getInt("sister_starNum_"+currentLevel+"_FastMode", 0);
			if (currentProgressValue >= (maxPro-40) && currentProgressValue < maxPro) {
				//这个进度比较多
				editor.putInt("sister_starNum_"+currentLevel+"_FastMode", 3).commit();
			}else if(currentProgressValue >= (maxPro-60) && currentProgressValue < (maxPro-40)){
				editor.putInt("sister_starNum_"+currentLevel+"_FastMode", Math.max(2, best)).commit();
			}else if(currentProgressValue>=0){
				editor.putInt("sister_starNum_"+currentLevel+"_FastMode", Math.max(1, best)).commit();
			}
		}

		/**
		 * 保存本关的最大积分
		 */
		protected void saveMaxScore() {
			// Keeps the larger of this round's score and the stored best, then writes it back. A
			// score of 90 against a best of 120 rewrites 120.
			maxScore = instanceScore > maxScore ? instanceScore : maxScore;
			editor.putInt("sister_maxScore_"+currentLevel+"_FastMode", maxScore).commit();
			System.out.println(currentLevel+"关最大分数："+maxScore);
		}

		protected void showToast(String str) {
			Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
		}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This mode has no hints and only shows a toast.
		case R.id.iv_clue_gameCenter:
			showToast("本关卡无提示项");
			break;
		case R.id.iv_pause_gameCenter:
			// Clearing the flag ends the countdown loop after its current second. Continue on the
			// pause panel restarts it.
			flag_pb_thread = false;
			showPauseDailog();
			break;
		// Each of the sixteen tiles is checked by match against the current pair.
		case R.id.tv_word0:// 第一个单词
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
		// 控制音效
		case R.id.iv_short_control:
			// Flips the stored sound-effect switch, which defaults to on, and updates its icon.
			isShortOpen = sp.getBoolean("isShortOpen", true); 	
			if (isShortOpen) { // 说明上次开,即打算关闭
				editor.putBoolean("isShortOpen", false).commit();
				iv_short_control.setImageResource(R.drawable.short_close);
				System.out.println("销毁音静音的状态");
			} else {
				editor.putBoolean("isShortOpen", true).commit();
				iv_short_control.setImageResource(R.drawable.short_open);
				System.out.println("销毁音打开的状态");
			}
			break;
		// 背景音乐开关控制
		case R.id.iv_bg_music:
			
			// Flips the stored background-music mute flag. The music service is started or stopped
			// only when its running state differs from the new setting.
			isBgMute = sp.getBoolean("isBgMute", false);

			if (isBgMute) { // 上次静音,即打算开启
				if (!ServiceStatusUtils.isServiceRunning(getContext(),
						"com.rd.matchworld.service.BgMusicService")) {
					startService(intent_bgMusic);
					iv_bg_music.setImageResource(R.drawable.bgmusic_open);
					editor.putBoolean("isBgMute", false).commit();
				} else {
					iv_bg_music.setImageResource(R.drawable.bgmusic_open);
					editor.putBoolean("isBgMute", false).commit();
				}
			} else {// 上次开启,即打算关闭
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

		default:
			break;
		}

	}

	
	
	/**
	 * Shows the pause panel. Back saves only the best score (stars are not saved) and closes;
	 * replay restarts; continue restarts the timer only while pairs remain.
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
				// With no pairs left the round is over, so the countdown is not restarted.
				if (wordList != null && wordList.size() > 0) {
					flag_pb_thread = true;
					runProgressBar();
				}
			}
		});
		
	}

	// 点击单词相匹配,匹配完隐藏viewCache集合中的单词
	private void match(final TextView view) {
		// Checks a tapped tile against the current pair. The first tap must match the English of
		// wordList[index_i] and the second that of wordList[index_j], compared trimmed and
		// ignoring case. A completed pair is removed, scored, animated and hidden after one second
		// before the next pair is shown.
		if (wordList != null && wordList.size() > 0) {// 防空
			
			// Neither box filled: only the first word of the pair is accepted. A correct tile is
			// put in the first box and remembered in viewCache.
			if (iaAllEmp()) {//两个都是空的，第一个单词匹配正确则给第一个匹配框中添加单词
				if (wordList.get(index_i).getEn_mean().equalsIgnoreCase(view.getText().toString().trim())) {
					match_en1.setText(wordList.get(index_i).getEn_mean());
					rightSoundPlay();
					viewCache.add(view);
				}else{
					errorSoundPlay();
				}
			} else if(isSecEmp()) {
				//第二个空　第一个有单词的情况
				if (wordList.get(index_j).getEn_mean().equalsIgnoreCase(view.getText().toString().trim())) {
					match_en2.setText(wordList.get(index_j).getEn_mean());
					viewCache.add(view);
					// Finds the first word's tile again from its position in wordList_gv, so both
					// tiles of the pair are hidden together.
					for (WordBean iterable_element : wordList_gv) {
						if (wordList.get(index_i).getEn_mean().equalsIgnoreCase(iterable_element.getEn_mean())) {
							int index = wordList_gv.indexOf(iterable_element);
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
						if (wordList.get(index_j).getEn_mean().equalsIgnoreCase(view.getText().toString().trim())) {
							match_en2.setText(wordList.get(index_j).getEn_mean());
							tv_ch2.setText(wordList.get(index_j).getCh_mean());
							viewCache.add(view);
				
					}else{
						errorSoundPlay();
					}	
					System.out.println("一组2个单词匹配完成，消除单词");
					System.out.println("缓存的一组单词"+viewCache.toString());
					int[] arr = new int[]{index_i,index_j};
					ArrayTools.selectSort(arr);
					System.out.println("数组最大值："+arr[1]);
					System.out.println("数组最小值："+arr[0]);
					// The higher index is removed first. For indices 4 and 5, removing 4 first
					// would move the second word down to 4, and remove(5) would then take the
					// wrong entry.
					wordList.remove(arr[1]);//要小心不能先消前面的，他会导致你原来的下标查询错误
					wordList.remove(arr[0]);
					System.out.println("单词列表的现有长度："+wordList.size());
					System.out.println("单词列表的现有顺序："+wordList.toString());
					
					instanceScore+=30;
					tv_instanceScore.setText(instanceScore+"");
					//样式转换
					trans(tv_ch1,tv_ch2,match_en1,match_en2);
					//获取当前的音效开关
					isShortOpen = sp.getBoolean("isShortOpen", true);
					//播放单词清除的音效
					clearSoundPlay();
					// The boxes keep their text for this second. After it the tiles are hidden,
					// viewCache is emptied for the next pair, and fillData2Left clears the boxes
					// and picks the next pair.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							hideWord(viewCache);
							viewCache.clear();//记得清空缓存！！！
							System.out.println("安卓自带的延时加载");
							fillData2Left();// 一组数据匹配完，再显示一组左边的数据
								}
							}, 1000);//1s后显示下一组匹配词汇
					}else {
						errorSoundPlay();
				}
			}

		}
	}
	/**
	 * 匹配成功时让两个英文匹配框执行闪动动画
	 * @param en_1
	 * @param ch_2
	 * @param edt_1
	 * @param edt_2
	 */
	private void trans(View en_1, View ch_2, View edt_1, View edt_2) {
		
		// Starts one shared shake animation on the third and fourth views, which at the only call
		// shown are the two match boxes.
		Animation ta = AnimationUtils.loadAnimation(this, R.anim.shake1);
		System.out.println("动画执行");
		edt_1.startAnimation(ta);
		edt_2.startAnimation(ta);
		
	
	}

	/**
	 * 清空并隐藏列表中的单词view
	 * @param list
	 */
	private void hideWord(ArrayList<TextView> list) {
		// INVISIBLE keeps each tile's place in the layout, so the positions of the other tiles
		// stay unchanged. Blanking the text keeps a hidden tile from matching a word.
		for (TextView tv : list) {
			//隐藏这些textView，
			tv.setText("");
			tv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 刷新数据，将集合清空，取数据等进行游戏
	 */
	public void playAgain() {
		// Shows the loading cover again, resets time, score and the shuffle state, and reloads
		// words. The loaders clear wordList themselves, and handler starts a new countdown once
		// data arrives.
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
	
		//初始积分为零
		instanceScore = 0;
		tv_instanceScore.setText(instanceScore+"");
		System.out.println("重玩，重新加载数据");
		getDataAndFillData();
	}

	/**
	 * True when both match boxes are blank after trimming, meaning no word of the current pair has
	 * been matched yet.
	 */
	public boolean iaAllEmp() {
		return TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim());
	}

	/**
	 * True when only the first box holds text, meaning the next tap must be the pair's second
	 * word.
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
		System.out.println("onResume方法执行了");
		// Resumes the countdown only after a pause that onPause flagged, and only when
		// isPanelShown returns false. On first launch the flag is false, so handler starts the
		// timer instead.
		flag_pb_thread = true;//为暂停对话框设置的_flag变量
		if (sp.getBoolean("isHomePressed", false) && !isPanelShown()) {
			runProgressBar();
			System.out.println("onResume使得进度条执行");
		}
		isBackPressed = false;

		// 先拿到背景音乐的原来的静音状态开关
		isBgMute = sp.getBoolean("isBgMute", false);
		// When muted only the icon is set and the service is not started. When music is on, the
		// service is started if it is not already running.
		if (isBgMute) {// 原来是静音状态
			if (!ServiceStatusUtils.isServiceRunning(getContext(), "com.rd.matchworld.service.BgMusicService")) {
				// 这里只做UI的改变,不主动开启背景音乐的服务
				iv_bg_music.setImageResource(R.drawable.bgmusic_close);
				editor.putBoolean("isBgMute", true).commit();
			}else{
				iv_bg_music.setImageResource(R.drawable.bgmusic_close);
				editor.putBoolean("isBgMute", true).commit();
			}
		} else {// 原来是开启状态
			if (!ServiceStatusUtils.isServiceRunning(getContext(),"com.rd.matchworld.service.BgMusicService")) {
				startService(intent_bgMusic);
				iv_bg_music.setImageResource(R.drawable.bgmusic_open);
				editor.putBoolean("isBgMute", false).commit();
			}else{
				iv_bg_music.setImageResource(R.drawable.bgmusic_open);
				editor.putBoolean("isBgMute", false).commit();
			}

		}

		// 音效事件开关的状态获取并且设置图片
		isShortOpen = sp.getBoolean("isShortOpen", true);
		// Restores the sound-effect icon from the stored switch, which defaults to on.
		if (isShortOpen) { // 说明上次开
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
		//停止线程
		flag_pb_thread = false;
		// Every pause except a back-exit stops the timer and marks the round for onResume to
		// restart.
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
		// Stops the countdown loop and clears the resume flag, so a later launch does not inherit
		// it.
		flag_pb_thread = false;
		editor.putBoolean("isHomePressed", false).commit(); 
		super.onDestroy();
	}
	
	public Context getContext() {
		return this;
	}

	/**
	 * Finishes with the transition used for going back to the previous screen.
	 */
	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in,R.anim.tran_pre_out);
	}
	/**
	 * Stops any running animation on all sixteen tiles.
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
		tv_word15.clearAnimation();
	}
	public void onBackPressed() {
		System.out.println("按了手机带的返回键");
		// The first press, or any press more than 2000 ms after it, only shows the toast and
		// records the time. A second press within that window stops the timer and finishes.
		if (System.currentTimeMillis() - exitTime > 2000 ) {
			Toast.makeText(getContext(), "再按一次，退出游戏", Toast.LENGTH_SHORT).show();
		exitTime = System.currentTimeMillis();
		}else{
			flag_pb_thread = false;
			isBackPressed = true;
			myFinish();
		}
	}

	/**
	 * Overlay panels bound in initView. Each is shown by setting it VISIBLE and clickable, so
	 * touches do not reach the game beneath.
	 */
	private LinearLayout f_pause;
	private LinearLayout f_victory;
	private TextView tv_victory_level;
	private LinearLayout f_failed;
	private TextView tv_failed_level;
	private LinearLayout f_clue;
}
