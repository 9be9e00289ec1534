/*
 * Runs one timed level of a word-matching game: it loads fifteen word entries, five groups of
 * three, from a server or a local table on a background thread, and reports the outcome to the
 * main thread through a Handler. The handler shuffles the entries into fifteen English tiles and
 * shows one group's three Chinese meanings on the left. The player taps tiles to fill the three
 * match slots in order, and each finished group is removed from the list until it is empty. A
 * countdown loop on a single-thread executor is stopped by clearing flag_pb_thread and restarted
 * by setting it and calling runProgressBar again; when it runs out it posts PB_END. Scores, stars
 * and a victory flag are stored per level in the "config" preferences.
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
import com.rd.matchworld.sharepreferences.UserSPF;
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

@ContentView(R.layout.activity_gamecenter_gene_2)
public class GameCenterGenerateTwoActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Overlay panels for victory, failure, pause and clue, shown by changing visibility; the code
	 * sets them clickable so that taps on the game underneath are absorbed while they are up.
	 */
	private RelativeLayout f_victory,f_failed,f_pause,f_clue;
	private TextView tv_vic_back, tv_vic_play_again, tv_vic_next;
	@ViewInject(R.id.window_fail_instance_score)
	private TextView window_fail_instance_score;
	@ViewInject(R.id.window_fail_max_score)
	private TextView window_fail_max_score;
	@ViewInject(R.id.window_success_instance_score)
	private TextView window_success_instance_score;
	@ViewInject(R.id.window_success_max_score)
	private TextView window_success_max_score;
	private TextView tv_failed_back, tv_failed_play_again;
	private TextView tv_pause_back, tv_pause_play_again, tv_pause_goon;
	private TextView tv_clue_cancel, tv_clue_goon, tv_show_answer;
	private LinearLayout f2;
	private ImageView iv_back;
	private Button btn_bg_music, btn_sound_control;
	private TextView tv_showLevelTitle;
	private TextView tv_instanceScore;
	private ProgressBar pb_typicalTime;
	@ViewInject(R.id.tv_search_count)
	private TextView tv_search_count;//剩余提示次数
	private ImageView iv_clue_gameCenter;
	private ImageView iv_pause_gameCenter;
	// 左侧三个汉语
	private WordView tv_ch1, tv_ch2, tv_ch3;
	private TextView tv_plus, tv_equal;
	// 3个待填英文
	private MyMatchView match_en1, match_en2, match_en3;
	/**
	 * Positions in wordList of the three entries being matched; every non-empty case in
	 * fillData2Left sets them to a consecutive triple starting at a multiple of three, and the
	 * empty case sets them all to 0.
	 */
	private int index_i, index_j, index_k;
	private int r_row;
		/**
		 * Source list in groups of three consecutive entries that belong together; it shrinks by
		 * three per solved group, is refilled by the loader threads and is read on the main
		 * thread.
		 */
		private ArrayList<WordBean> wordList= new ArrayList<>();

	// 即时得分
	private int instanceScore;
	// 当前进度条进度
	private int currentProgressValue;
	//进度条进度
	private int currentPro;
	//累计进度
	private int howManySeconds;
	/**
	 * Loop condition for the countdown: clearing it stops the timer after its current one-second
	 * sleep, and setting it before runProgressBar lets the loop run again.
	 */
	private boolean flag_pb_thread;
	/**
	 * A single worker thread, so countdown submissions run one after another and two loops never
	 * run at the same time.
	 */
	private ExecutorService es;
	/**
	 * Distinct random indices into wordList; the insertion order of the set is the shuffled order
	 * used for the grid.
	 */
	private LinkedHashSet<Integer> lhs_gv;
	private ArrayList<?> list_left;
	/**
	 * Shuffled copy of wordList shown in the grid, where tile i displays entry i.
	 */
	private ArrayList<WordBean> wordList_gv;
	/**
	 * Scratch list in fillData2GridView; afterwards it holds the tiles tapped correctly for the
	 * current group, which are hidden once the group is solved.
	 */
	private ArrayList<TextView> viewCache;
	private WordPlayer mWordPlayer;
	// gridView中15个单词
	private TextView tv_word0, tv_word1, tv_word2, tv_word3, tv_word4,
			tv_word5, tv_word6, tv_word7, tv_word8, tv_word9, tv_word10,
			tv_word11, tv_word12, tv_word13, tv_word14;
	/**
	 * Resource ids of the fifteen tiles, resolved by name in initView and compared against in
	 * onClick and onLongClick.
	 */
	private int[] id_words = new int[15];
	/**
	 * initView overwrites every slot of this array with the looked-up tile view.
	 */
	private TextView[] tv_words = new TextView[] { tv_word0, tv_word1,
			tv_word2, tv_word3, tv_word4, tv_word5, tv_word6, tv_word7,
			tv_word8, tv_word9, tv_word10, tv_word11, tv_word12, tv_word13,
			tv_word14 };
	private Random r;
	/**
	 * Keys used in this class are isHomePressed, maxScore_<level>, starNum_<level> and
	 * flag_isVictory_<level>.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Read from the "level" intent extra with default 1, and used in the data request, the
	 * preference keys and the next-level check.
	 */
	private int currentLevel;
	private Intent intent_bgMusic;
	private Animation shake;
	private boolean isBackPressed;
	// 关卡进度条最大值
	private int maxPro;
	// 最大分数
	private int maxScore;
	/**
	 * Built once in runProgressBar and reused on every restart; it reads the fields each time it
	 * runs, so a reused instance picks up the current elapsed count.
	 */
	private Runnable runable;
	/**
	 * What codes for the handler: 0 to 2 are network-path errors, 3 and 4 are the loader's outcome
	 * and 5 means the countdown reached zero.
	 */
	protected static final int NETWORK_ERROR = 0;
	protected static final int URL_ERROR = 1;
	protected static final int JSON_ERROR = 2;
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS=3;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS=4;
	protected static final int PB_END =5;
	
	/**
	 * Shared by the loader threads, which obtain it, set its code and send it to the handler.
	 */
	private Message msg;
	private Thread t_pb;
	//星星
	@ViewInject(R.id.start1)
	private ImageView start1;
	@ViewInject(R.id.start2)
	private ImageView start2;
	@ViewInject(R.id.start3)
	private ImageView start3;
	/**
	 * Set true on a win and stored under flag_isVictory_<level>.
	 */
	private boolean flag_isVictory=false;
	// 已使用的提示次数
	private int clue_times = 0;
	// 连续答错次数
	private int wrong_count = 0;
	private ImageView voice;
	/**
	 * Executor, animation, music intent and preferences are prepared first. lhs_gv and r have to
	 * exist before getDataAndFillData, because the handler's success case uses both once the data
	 * arrive.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("第"+currentLevel+"关的onCreate方法执行了");
		es = Executors.newSingleThreadExecutor();
		shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		intent_bgMusic = new Intent(getContext(), BgMusicService.class);

		// 获取关卡数,赋初值
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		editor = sp.edit();
		
		instanceScore = 0;
		howManySeconds=0;
		maxPro = 120;
		// Clears a flag that an earlier instance may have left set, so onResume does not start the
		// countdown before any words are loaded.
		editor.putBoolean("isHomePressed", false).commit();
		// 初始化控件
		initView();
		tv_instanceScore.setText("得分：" + instanceScore);
		currentLevel = getIntent().getIntExtra("level", 1);
		tv_showLevelTitle.setText("第" + currentLevel + "关");
		//更新maxScore
		maxScore = sp.getInt("maxScore_"+currentLevel, 0);
		//初始化集合
		lhs_gv = new LinkedHashSet<>();
		list_left = new ArrayList<>();
		viewCache = new ArrayList<>();
		r = new Random();
		flag_pb_thread = true;
		//填充数据
		getDataAndFillData();
		voice=(ImageView) findView(R.id.voice);
		mWordPlayer=new WordPlayer(voice,this);
	}

	/**
	 * On the first resume after onCreate the flag is false, so the countdown is started by the
	 * handler after loading instead; music and sound buttons are re-applied from the stored
	 * settings on every resume.
	 */
	@Override
	protected void onResume() {
		System.out.println("第"+currentLevel+"关的onResume方法执行了");
		// isHomePressed is set by onPause when the timer was running. When the screen comes back
		// from the background, the timer resumes here.
		if(sp.getBoolean("isHomePressed", false)){
			editor.putBoolean("isHomePressed", false).commit();
			flag_pb_thread=true;
			runProgressBar();	
			System.out.println("onResume使得进度条执行");
		}
		//重置返回键标志
		isBackPressed=false;
		bgMusicResume();
		soundResume();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * A flag that is still true here means the countdown was running, so the level is marked for
	 * resuming. When a pause, clue or back action stopped the timer, the flag is already false and
	 * nothing is recorded, so the overlay stays in charge of restarting it.
	 */
	@Override
	protected void onPause() {
		System.out.println("第"+currentLevel+"关的onPause方法执行了");
		//停止线程
		if(!isBackPressed&&flag_pb_thread){
			System.out.println("捕获到home键");
			editor.putBoolean("isHomePressed", true).commit();
		}
		flag_pb_thread=false;
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Clears the loop flag again so that no countdown continues while the screen is stopped.
	 */
	@Override
	protected void onStop() {
		System.out.println("第"+currentLevel+"关的onStop方法执行了");
		//停止线程
				flag_pb_thread=false;
		super.onStop();
	}

	/**
	 * Stops the countdown and clears isHomePressed so that the next instance of this screen does
	 * not inherit it.
	 */
	@Override
	protected void onDestroy() {
		System.out.println("第"+currentLevel+"关的onDestroy方法执行了");
		//停止线程
		flag_pb_thread=false;
		editor.putBoolean("isHomePressed", false).commit();
		super.onDestroy();
	}
	/**
	 * Both sources run on a worker thread and report only through the handler; category 7 is
	 * passed in both cases.
	 */
	private void getDataAndFillData() {
		// 网络开启
		if (NetUtil.checkNet(getContext())) {
			getData(7, currentLevel);
		} else {
			// 网络没开
			System.out.println("无网络连接");
			getDataFromLocal(7, currentLevel);
		}
	}
	/**
	 * 从本地数据库读取单词数据
	 * @param catogary
	 *            单词分类
	 * @param level
	 *            关卡
	 */
	private void getDataFromLocal(final int catogary, final int level) {
		// Reads the stored JSON for key "table_" + category + level, parses it and keeps five
		// random groups of three. For example, 30 entries give range 10, and indices {4,1,7,0,9}
		// copy entries 12–14, 3–5, 21–23, 0–2 and 27–29 in that order.
		new Thread() {
			public void run() {
				msg = Message.obtain();
				WordDao dao = new WordDao(getContext());
				String result = dao.findJsonResult("table_" + catogary + level);
				System.out.println("没网的数据库的json数据：" + result);
				List<WordBean> list_temp;
				try {
					list_temp = parseJsonFromLocal(result);
					System.out.println("没网的数据库的json解析后的集合：" + list_temp);
					// 按照每组3个的规则截取三分之一的范围
					int range = (int) list_temp.size() / 3;
					System.out.println("范围" + range);
					Random r = new Random();
					LinkedHashSet<Integer> lhs = new LinkedHashSet<>();
					// Draws until five distinct group indices are held, and the set's insertion
					// order decides the order of the groups.
					while (lhs.size() < 5) {
						lhs.add(r.nextInt(range));
					}
					System.out.println("不重复的5个随机数" + lhs);
					// Cleared before filling so that a replay does not append to the previous
					// round's words.
					wordList.clear();
					for (int i = 0; i < lhs.size(); i++) {
						int randomIndex = (int) lhs.toArray()[i];
						wordList.add(list_temp.get(randomIndex * 3));
						wordList.add(list_temp.get(randomIndex * 3 + 1));
						wordList.add(list_temp.get(randomIndex * 3 + 2));
					}
					System.out.println("数据源：" + wordList);
					System.out.println("数据源的长度：" + wordList.size());
					// The local path reports success only when exactly fifteen entries were
					// copied, that is, five full groups.
					if (wordList != null && wordList.size() == 15) {
						msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
					} else {
						msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
					}
				} catch (JSONException e) {
					msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
					e.printStackTrace();
				} finally {
					// Sent from finally, so the handler gets a result message even when parsing
					// threw.
					handler.sendMessage(msg);
				}
			};
		}.start();
	}
	/**
	 * Expects an object whose "data" array holds objects with word_chname and word_enname; a
	 * missing key throws JSONException, which getDataFromLocal turns into
	 * GET_DATA_ALA_ENCAP_UNSUCCESS.
	 */
	private List<WordBean> parseJsonFromLocal(String result) throws JSONException {
		JSONObject json = new JSONObject(result);
		JSONArray wordArray = json.getJSONArray("data");
		ArrayList<WordBean> list_temp = new ArrayList<>();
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
	 * 1.在线程池中执行while循环，每秒更新一次进度条
	 * 2.使用循环标志来结束当前循环
	 * 3.再次调用时复用同一个runable对象
	 */
	private void runProgressBar() {
		// Shown progress is maxPro minus howManySeconds, and the loop adds one to howManySeconds
		// after each sleep. Subtracting one here makes the first pass after a restart repeat the
		// value stored before the pause. For example, with 10 elapsed the last stored value is
		// 110; this step makes it 9, currentPro starts at 111 and the first pass stores 110 again.
		howManySeconds--;
		pb_typicalTime.setMax(maxPro);
		if(runable==null){
			System.out.println("new了新的runable对象");
			runable=new Runnable() {
				@Override
				public void run() {
					// A fresh level starts with howManySeconds at -1, so currentPro is 121 and the
					// first pass stores 120; one is taken off per second until zero.
					currentPro=maxPro-howManySeconds;
					System.out.println("进度条线程执行run方法");
					while (flag_pb_thread) {
						pb_typicalTime.setProgress(maxPro-howManySeconds);
						System.out.println(currentPro);
						// Once the count reaches zero it is set to -1, the loop ends and PB_END is
						// posted so the failure dialog is shown on the main thread.
						if(currentPro>0){
							currentPro--;
						}else {
							currentPro=-1;
							flag_pb_thread = false;
							//通知UI线程显示失败对话框
							Message msg=Message.obtain();
							msg.what=PB_END;
							handler.sendMessage(msg);
						}
						// 保存当前进度值
						currentProgressValue = currentPro;
						// One tick per second; a cleared flag takes effect only after this sleep
						// and the increment below.
						SystemClock.sleep(1000);
						howManySeconds++;
					}
				}
			};
		}
		// If an earlier loop is still sleeping, this submission waits behind it on the single
		// worker thread.
		es.execute(runable);
	}
			

	/**
	 * 从服务器获取单词数据
	 * @param cat_id
	 *            单词分类
	 * @param currentLevel
	 *            关卡难度
	 * @return
	 */
	private List<WordBean> getData(final int cat_id,final int currentLevel) {
		// Cleared on the calling thread before the worker starts, so the parse loop below appends
		// to an empty list.
		wordList.clear();
		new Thread() {
			public void run() {
				// Message.obtain() starts with what 0, so a response other than 200 reaches the
				// handler as NETWORK_ERROR.
				msg = Message.obtain();
				HttpClient client = new DefaultHttpClient();
				try {
					String path = "http://words.example/index.php/admin/word/getwordlist?cat_id="
							+ cat_id + "&word_diff=" + currentLevel;
					HttpGet request = new HttpGet(path);
					// 获得请求后的响应
					HttpResponse response = client.execute(request);
					// 获得状态码
					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient请求回来的状态码：" + code);
					// Only a 200 response is parsed. The server path accepts any non-zero multiple
					// of three up to fifteen, which fillData2Left can handle for sizes 3, 6, 9, 12
					// and 15.
					if (code == 200) {
						InputStream is = response.getEntity().getContent();
						String result = StreamTools.readFromStream(is);
						System.out.println("httpClient请求回来的数据：" + result);
						JSONObject json = new JSONObject(result);
						JSONArray wordArray = json.getJSONArray("data");
						for (int i = 0; i < wordArray.length(); i++) {
							WordBean word = new WordBean();
							JSONObject itemObj = wordArray.getJSONObject(i);
							word.setCh_mean(itemObj.getString("word_chname"));
							word.setEn_mean(itemObj.getString("word_enname"));
							wordList.add(word);
						}
						
						// A non-zero count that is a multiple of three and at most 15 is accepted
						// here, whereas the local path requires exactly 15.
						if(wordList!=null&wordList.size()>0&&wordList.size()<=15&&wordList.size()%3==0){
							//填充数据
							msg.what=GET_DATA_ALA_ENCAP_SUCCESS;
							// Returning inside try still runs finally, so the message is sent and
							// the connection manager is shut down.
							return;
						}
						//没有获取到单词
							msg.what=GET_DATA_ALA_ENCAP_UNSUCCESS;
							return;
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
					msg.what=URL_ERROR;
				} catch (IOException e) {
					e.printStackTrace();
					msg.what=NETWORK_ERROR;
				} catch (JSONException e) {
					e.printStackTrace();
					msg.what=JSON_ERROR;
				}finally{
					handler.sendMessage(msg);
					client.getConnectionManager().shutdown();
				}
			};
		}.start();
		// Returns the shared list before the worker has filled it; getDataAndFillData does not use
		// the return value.
		return wordList;
	}
	/**
	 * Created during field initialization on the main thread, so every message is handled there
	 * and it is safe to touch views. Each failure code shows a toast and then closes the screen
	 * after 5 seconds.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case GET_DATA_ALA_ENCAP_SUCCESS:
					if(wordList_gv==null){
						wordList_gv=new ArrayList<>();
					}
					// Draws random indices until every index from 0 to size-1 has appeared, which
					// gives a random order of the whole list; with 15 entries the set ends up
					// holding 0–14 in shuffled order. The set must be empty on entry, which
					// playAgain ensures on a replay.
					while(lhs_gv.size()<wordList.size()){
						lhs_gv.add(r.nextInt(wordList.size()));
					}
					// 由lhs乱序集合得到随机好的ArrayList<WordBean> wordList_gv;
					wordList_gv.clear();
					for (int i = 0; i < lhs_gv.size(); i++) {
						wordList_gv.add(wordList.get((int) lhs_gv.toArray()[i]));
					}
					System.out.println("复制的wordList_gv" + wordList_gv);
					// Fills the grid and the left side, hides the loading overlay f2 and only then
					// starts the countdown, so time does not run while loading.
					if(wordList!=null&&wordList.size()!=0&&wordList_gv!=null&&wordList_gv.size()!=0){
						//填充数据
						fillData2GridView();
						fillData2Left();
						System.out.println("	//数据填充完毕，进度条开始工作++,旋转进度条消失");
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
			case NETWORK_ERROR:
				showToast("网络错误，请稍后再试");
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
				showToast("暂无法请求服务器数据");
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						myFinish();
					}
				}, 5000);
				break;
				// The countdown thread posts this when time runs out, so the failure dialog is
				// shown on the main thread.
				case PB_END:
					commonSoundPlay();
					showFailedDialog();
					break;
			}
		}
	};
	/**
	 * Plain findViewById lookups; f2 is made clickable so that the loading overlay absorbs taps.
	 */
	private void initView() {
		f_victory = (RelativeLayout) findViewById(R.id.f_victory);
		tv_vic_back = (TextView) findViewById(R.id.tv_vic_back);
		tv_vic_play_again = (TextView) findViewById(R.id.tv_vic_play_again);
		tv_vic_next = (TextView) findViewById(R.id.tv_vic_next);
		f_failed=(RelativeLayout) findViewById(R.id.f_failed);
		tv_failed_back=(TextView) findViewById(R.id.tv_failed_back);
		tv_failed_play_again=(TextView) findViewById(R.id.tv_failed_play_again);
		
		f_pause = (RelativeLayout) findViewById(R.id.f_pause);
		tv_pause_back = (TextView) findViewById(R.id.tv_pause_back);
		tv_pause_play_again = (TextView) findViewById(R.id.tv_pause_play_again);
		tv_pause_goon = (TextView) findViewById(R.id.tv_pause_goon);

		f_clue = (RelativeLayout) findViewById(R.id.f_clue);
		tv_clue_cancel = (TextView) findViewById(R.id.tv_clue_cancle);
		tv_clue_goon = (TextView) findViewById(R.id.tv_clue_goon);
		tv_show_answer = (TextView) findViewById(R.id.tv_show_answer);
		f2 = (LinearLayout) findViewById(R.id.f2);
		f2.setClickable(true);
		
		//关卡标题
		tv_showLevelTitle = (TextView) findViewById(R.id.tv_showLevelTitle);
		// 初始化分数
		tv_instanceScore = (TextView) findViewById(R.id.tv_instanceScore);

		// 初始化15个单词
		for (int i = 0; i < 15; i++) {
			// Tiles are found by the name "tv_word" + i, so the fifteen tiles need no separate
			// lookups; each gets both a click and a long-click listener.
			id_words[i] = getResources().getIdentifier("tv_word" + i, "id",
					"com.rd.matchworld");
			tv_words[i] = (TextView) findView(id_words[i]);
			tv_words[i].setOnClickListener(this);
			tv_words[i].setOnLongClickListener(this);
		}

		iv_clue_gameCenter = (ImageView) findViewById(R.id.iv_clue_gameCenter);
		iv_pause_gameCenter = (ImageView) findViewById(R.id.iv_pause_gameCenter);
		//返回按钮的监听
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);

		// 进度条
		pb_typicalTime = (ProgressBar) findViewById(R.id.pb_typicalTime);

		// 设置开关
		btn_bg_music = (Button) findView(R.id.btn_bg_music);
		btn_bg_music.setOnClickListener(this);
		btn_sound_control = (Button) findView(R.id.btn_sound_control);
		btn_sound_control.setOnClickListener(this);

		// 添加监听事件
		iv_clue_gameCenter.setOnClickListener(this);
		iv_pause_gameCenter.setOnClickListener(this);

		// 初始化左侧
		tv_ch1 = (WordView) findView(R.id.ch_1);
		tv_ch2 = (WordView) findView(R.id.ch_2);
		tv_ch3 = (WordView) findView(R.id.ch_3);

		match_en1 = (MyMatchView) findViewById(R.id.english_1);
		match_en2 = (MyMatchView) findViewById(R.id.english_2);
		match_en3 = (MyMatchView) findViewById(R.id.english_3);

		// +号等号
		tv_plus = (TextView) findViewById(R.id.tv_plus);
		tv_equal = (TextView) findViewById(R.id.tv_equal);

	}
	/**
	 * Hides all fifteen tiles, then shows the first wordList_gv.size() of them with shuffled
	 * words. Resetting the background clears the pressed look from an earlier round, and the cache
	 * is emptied at the end so that match starts with no cached tiles.
	 */
	private void fillData2GridView() {
		viewCache.clear();
		// 先隐藏全部15个单词
		for (int i = 0; i < 15; i++) {
			viewCache.add(tv_words[i]);
			viewCache.get(i).setVisibility(View.INVISIBLE);
		}
		viewCache.clear();
		// 显示并填充乱序后的单词
		for (int i = 0; i < wordList_gv.size(); i++) {
			viewCache.add(tv_words[i]);
			viewCache.get(i).setVisibility(View.VISIBLE);
			tv_words[i].setBackgroundResource(R.drawable.word_bg);
			tv_words[i].setText(wordList_gv.get(i).getEn_mean());
		}
		viewCache.clear();
	}

	/**
	 * 在原数据未发生改变的基础上，找到标志是否三个全部为0,改变进度条标志，显示胜利dialog
	 */
	private void fillData2Left() {
		// +等号
		tv_plus.setText("+");
		// Resets the left side and the three slots, then chooses a random group whose size depends
		// on how many entries remain. For example, with 9 left, r_row 2 gives indices 6, 7 and 8.
		// A size that is not a multiple of three up to fifteen matches no case and leaves the
		// previous indices.
		tv_equal.setText("=");

		list_left.clear();
		// 清空连接线的英文
		match_en1.setText("");
		match_en2.setText("");
		match_en3.setText("");
		// 取数据源的size来规划
		switch (wordList.size()) {
		case 0:
			System.out.println("单词消完了");
			index_i = 0;
			index_j = 0;
			index_k = 0;
			// The list is empty: it is a win only if the countdown has not run out (-1). The timer
			// is stopped and the score and stars are saved before the victory dialog is shown and
			// the per-level victory flag is stored.
			if (currentProgressValue >= 0) {
				//停止进度条线程
				flag_pb_thread=false;
				//更新最大分得分
				saveMaxScore();
				//保存星星数
				saveStarNum();
				showVictoryDialog();
				flag_isVictory=true;
				editor.putBoolean("flag_isVictory_"+currentLevel, flag_isVictory).commit();
				break;
			}
			showFailedDialog();
			break;
		// One group left, so no random choice is needed.
		case 3:
			index_i = 0;
			index_j = index_i + 1;
			index_k = index_i + 2;
			break;
		case 6:
			// 分配6个三分之一范围是：0~2：3~5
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
			}
			break;
		case 9:
			// 0~2：3~5：6~8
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
			}
			break;
		case 12:
			// 0~2：3~5：6~8：9~11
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
			}
			break;
		case 15:
			// 0~2：3~5：6~8：9~11：12~14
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
			}
			break;
		}
		System.out
				.println("当消完后的lhs中的三个索引值：" + index_i + ":" + index_j + ":" + index_k);
		// All-zero indices come only from the empty case, because every non-empty case sets
		// index_j to at least 1.
		if(index_i==0&&index_j==0&&index_k==0){
			//已经没有，置空
			tv_ch1.setText("");
			tv_ch2.setText("");
			tv_ch3.setText("");
		}else{
			// The match views also receive the Chinese meaning of their entry.
			tv_ch1.setText(wordList.get(index_i).getCh_mean());
			match_en1.setChText(wordList.get(index_i).getCh_mean());
			tv_ch2.setText(wordList.get(index_j).getCh_mean());
			match_en2.setChText(wordList.get(index_j).getCh_mean());
			tv_ch3.setText(wordList.get(index_k).getCh_mean());
			match_en3.setChText(wordList.get(index_k).getCh_mean());
		}
	}

	//弹出失败对话框
	private void showFailedDialog() {
		// The failure overlay shows the current and best scores, and its listeners are bound again
		// each time it is shown. Going back saves the score and stars before closing; with a value
		// of -1, saveStarNum writes nothing.
		failSoundPlay();
		System.out.println("弹出失败对话框");
		f_failed.setVisibility(View.VISIBLE);
		f_failed.setClickable(true);
		window_fail_instance_score.setText("当前积分："+instanceScore);
		window_fail_max_score.setText("最大积分："+maxScore);
		tv_failed_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_failed.setVisibility(View.GONE);
				saveMaxScore();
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
	}

	/**
	 * Stars are set from the countdown value before the buttons are bound. Going back and going to
	 * the next level both save again and then act after 100 ms. Saving twice does not change the
	 * result, because the score keeps the maximum and the stars use the same thresholds.
	 */
	private void showVictoryDialog() {
		successSoundPlay();
		f_victory.setVisibility(View.VISIBLE);
		f_victory.setClickable(true);
		//设置星星
		setStarNum();
		window_success_instance_score.setText("当前积分："+instanceScore);
		window_success_max_score.setText("最大积分："+maxScore);
		tv_vic_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				//保存积分，星星数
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
		tv_vic_play_again.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_victory.setVisibility(View.GONE);
				playAgain();
			}
		});
		tv_vic_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				//保存积分，星星数
				saveMaxScore();
				saveStarNum();
				f_victory.setVisibility(View.GONE);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						currentLevel += 1;
						// Levels run from 1 to 16. Going past 16 shows a toast and closes after 3
						// s instead of opening another level.
						if (currentLevel > 16) {
							showToast("没有下一关啦");
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									myFinish();
								}
							}, 3000);
						} else {
							// Opens a new instance of this screen with the next level and finishes
							// this one, so each level starts from onCreate.
							Intent intent_bt_next = new Intent();
							intent_bt_next.setClass(GameCenterGenerateTwoActivity.this,
									GameCenterGenerateTwoActivity.class);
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
	 * The caller has already stopped the countdown. Continuing restarts it only while words
	 * remain, and going back saves the score but not the stars.
	 */
	private void showPauseDailog() {
		f_pause.setVisibility(View.VISIBLE);
		f_pause.setClickable(true);
		tv_pause_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);
				saveMaxScore();
				myFinish();
			}
		});
		tv_pause_play_again.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				iv_pause_gameCenter.setSelected(false);
				f_pause.setVisibility(View.GONE);
				playAgain();
			}
		});
		tv_pause_goon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				iv_pause_gameCenter.setSelected(false);
				f_pause.setVisibility(View.GONE);
				if (wordList != null && wordList.size() > 0) {
					// 重新开始线程
					flag_pb_thread = true;
					runProgressBar();
				}
			}
		});
	}

	protected void saveStarNum() {
			// Thresholds on the stored countdown value: 80 to 119 writes 3; 60 to 79 writes the
			// larger of 2 and the stored count; 0 to 59 writes the larger of 1 and the stored
			// count. For example, a value of 70 with a stored 3 keeps 3.
			int best = sp.getInt("starNum_"+currentLevel, 0);
			if(currentProgressValue>=80&&currentProgressValue<120){
				editor.putInt("starNum_"+currentLevel, 3).commit();
			}else if(currentProgressValue>=60&&currentProgressValue<80){
				editor.putInt("starNum_"+currentLevel, Math.max(2, best)).commit();
			}else if(currentProgressValue>=0){ // -1: time ran out, no star
				editor.putInt("starNum_"+currentLevel, Math.max(1, best)).commit();
			}
	}

	/**
	 * 设置星星数
	 */
	private void setStarNum() {
		// Uses the same bands as saveStarNum for display only, and every value below 60, including
		// -1, shows one star.
		if(currentProgressValue>=80&&currentProgressValue<120){
		start1.setVisibility(View.VISIBLE);
		start2.setVisibility(View.VISIBLE);
		start3.setVisibility(View.VISIBLE);
		}else if(currentProgressValue>=60&&currentProgressValue<80){
			start1.setVisibility(View.VISIBLE);
			start2.setVisibility(View.VISIBLE);
			start3.setVisibility(View.INVISIBLE);
		}else {
			start1.setVisibility(View.VISIBLE);
			start2.setVisibility(View.INVISIBLE);
			start3.setVisibility(View.INVISIBLE);
		}
		
	}
	
	/**
	 * 比较历史和当前分数,保存到sp中
	 */
	protected void saveMaxScore() {
		// Keeps the larger of this round's score and the best, and writes it under the current
		// level's key.
		maxScore =instanceScore>maxScore?instanceScore:maxScore;
		editor.putInt("maxScore_"+currentLevel, maxScore).commit();
		System.out.println(currentLevel+"关最大分数："+maxScore);
	}
	
	protected void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Taps on tiles fall to the default branch and are matched by comparing against the resolved
	 * ids.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			commonSoundPlay();
			onBackPressed();
			break;
		case R.id.iv_clue_gameCenter:
			// A hint needs a non-zero score, checked through the label text, which this class
			// updates whenever the score changes, and fewer than 5 hints used in this round.
			commonSoundPlay();
			//判断得分
			if(tv_instanceScore.getText().toString().trim().equals("得分：0")){
				showToastShort("您的得分为0,无法提示");
				return;
			}
				//判断提示次数
				if(clue_times>=5){
					showToast("本次提示机会超过5次啦");
					return;
				}
				showClueDailog();
			break;
		case R.id.iv_pause_gameCenter:
			commonSoundPlay();
			// The countdown is stopped before the pause overlay appears, so onPause records
			// nothing while the overlay is up.
			iv_pause_gameCenter.setSelected(true);
			// 暂停进度条
			flag_pb_thread=false;
			showPauseDailog();
			break;
		case R.id.btn_bg_music:
			commonSoundPlay();
			setBgMusic();
			break;
		case R.id.btn_sound_control:
			commonSoundPlay();
			setSound();
			break;
		default:
			for (int i = 0; i < 15; i++) {
				if (v.getId() == id_words[i]) {
					match(tv_words[i]);
				}
			}
			break;
		}
	}

	/**
	 * Toggles the stored music setting and starts or stops the music service to match; the
	 * button's selected state shows the setting.
	 */
	public void setBgMusic() {
		if (UserSPF.getInstance().isMusicOn()) {
			btn_bg_music.setSelected(false);
			UserSPF.getInstance().setMusic(false);
			stopService(intent_bgMusic);
		} else {
			btn_bg_music.setSelected(true);
			UserSPF.getInstance().setMusic(true);
			startService(intent_bgMusic);
		}
	}

	/**
	 * 界面重新可见时,按照spf重新设置一遍音乐播放状态
	 */
	public void bgMusicResume() {
		// Re-applies the stored music setting whenever the screen becomes visible again.
		if (UserSPF.getInstance().isMusicOn()) {
			btn_bg_music.setSelected(true);
			startService(intent_bgMusic);
		} else {
			btn_bg_music.setSelected(false);
			stopService(intent_bgMusic);
		}
	}

	/**
	 * Toggles the stored sound setting and the button state.
	 */
	public void setSound() {
		if (UserSPF.getInstance().isSoundOn()) {
			UserSPF.getInstance().setSound(false);
			btn_sound_control.setSelected(false);
		} else {
			commonSoundPlay();
			UserSPF.getInstance().setSound(true);
			btn_sound_control.setSelected(true);
		}
	}

	public void soundResume() {
		if (UserSPF.getInstance().isSoundOn()) {
			btn_sound_control.setSelected(true);
		} else {
			btn_sound_control.setSelected(false);
		}
	}
	private void showClueDailog() {
		// The countdown is paused while the clue overlay is open, and the answer area is reset
		// because an earlier hint may have changed it.
		flag_pb_thread = false;
		f_clue.setVisibility(View.VISIBLE);
		f_clue.setClickable(true);
		tv_show_answer.setBackgroundResource(R.drawable.bg_hint);
		tv_show_answer.setText("");
		tv_clue_cancel.setVisibility(View.VISIBLE);
		tv_clue_goon.setVisibility(View.VISIBLE);
		// Cancelling closes the overlay and restarts the countdown without charging a hint.
		tv_clue_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f_clue.setVisibility(View.GONE);
				// 开启进度条
				flag_pb_thread = true;
				runProgressBar();
			}
		});
		tv_clue_goon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
					// index_i，index_j，index_k的位置始终在一定范围内
					if (wordList != null && wordList.size() != 0
							&& index_i <= wordList.size() - 2) {
							// Shows each of the three entries as Chinese:English on its own line
							// and hides both buttons so that the hint cannot be asked for twice.
							String str1 = wordList.get(index_i).getCh_mean()
									+ ":" + wordList.get(index_i).getEn_mean();
							String str2 = wordList.get(index_j).getCh_mean()
									+ ":" + wordList.get(index_j).getEn_mean();
							String str3 = wordList.get(index_k).getCh_mean()
									+ ":" + wordList.get(index_k).getEn_mean();
							String str = str1 + "\n" + str2 + "\n" + str3;
							tv_show_answer.setBackgroundResource(R.drawable.bg_clue_null);
							tv_clue_cancel.setVisibility(View.GONE);
							tv_clue_goon.setVisibility(View.GONE);
							if (!TextUtils.isEmpty(str1)
									&& !TextUtils.isEmpty(str2)
									&& !TextUtils.isEmpty(str3)) {
								tv_show_answer.setText(str);
								// 更新提示次数
								clue_times++;
								tv_search_count.setText(5 - clue_times + "");
								// 显示提示1.5秒后关闭并扣分
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									f_clue.setVisibility(View.GONE);
									// 开启进度条
									flag_pb_thread = true;
									runProgressBar();
									// Closes the hint after 1.5 s, restarts the countdown and
									// takes 10 points, with zero as the lowest score; for example,
									// 5 points become -5 and then 0.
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
					} else {
						Toast.makeText(getContext(), "暂无相关提示",
								Toast.LENGTH_LONG).show();
					}
				}
		});
	}

	private void match(TextView view) {
		// The slots are filled strictly in order, and which one is active is read from which match
		// views are still empty. A correct tap fills the slot, marks the tile and caches it. A
		// wrong tap plays the error sound and raises the run of misses; the entry is handed to the
		// wrong-word store when that run reaches exactly 3.
		if (wordList != null && wordList.size() > 0) {
			// 第一个空没有填入，填入第一个空
			if (iaAllEmp()) {
				Log.e("match", "第一个汉语是" + wordList.get(index_i).getCh_mean());
				String firstWordEnMean = wordList.get(index_i).getEn_mean();
				String firstWordChMean = wordList.get(index_i).getCh_mean();
				if (firstWordEnMean.equalsIgnoreCase(view.getText()
						.toString().trim())) {
					wrong_count=0;
					match_en1.setText(firstWordEnMean);
					rightSoundPlay();
					viewCache.add(view);	
					view.setBackgroundResource(R.drawable.word_bg_pressed);
				} else {
					Log.e("match", "1111");
					errorSoundPlay();
					wrong_count++;
					// 连续答错3次记入错词本
					if(wrong_count==3){
						mWrongWordDao.add(firstWordEnMean, firstWordChMean);
					}
					showWrongHint(wrong_count);
				}
			} else if (isSecAndThirdEmp()) {
				String secondWordEnMean = wordList.get(index_j).getEn_mean();
				String secondWordChMean = wordList.get(index_j).getCh_mean();
				if (secondWordEnMean.equalsIgnoreCase(view.getText()
						.toString().trim())) {
					wrong_count=0;
					match_en2.setText(secondWordEnMean);
					rightSoundPlay();
					viewCache.add(view);	
					view.setBackgroundResource(R.drawable.word_bg_pressed);
				} else {
					Log.e("match", "222");
					errorSoundPlay();
					wrong_count++;
					if(wrong_count==3){
						mWrongWordDao.add(secondWordEnMean, secondWordChMean);
					}
					showWrongHint(wrong_count);
				}
			} else if (isThirdEmp()) {
				String thirdWordEnMean = wordList.get(index_k).getEn_mean();
				String thirdWordChMean = wordList.get(index_k).getCh_mean();
				if (thirdWordEnMean.equalsIgnoreCase(view.getText()
						.toString().trim())) {
					match_en3.setText(thirdWordEnMean);
					wrong_count=0;
					viewCache.add(view);
					view.setBackgroundResource(R.drawable.word_bg_pressed);
					System.out.println("一组三个单词匹配完成，消除单词");
					System.out.println("缓存的一组单词"+viewCache.toString());
					// The third correct tap completes the group, which adds 20 points, animates
					// the left side and removes the three entries.
					int[] arr=new int[]{index_i,index_j,index_k};
					//排序
					ArrayTools.selectSort(arr);
					System.out.println("数组最大值："+arr[2]);
					System.out.println("数组次最大值："+arr[1]);
					System.out.println("数组最小值："+arr[0]);
					// Removes the highest index first so that the lower positions are still valid;
					// for example, indices 3, 4 and 5 are removed as 5, 4 and then 3.
					wordList.remove(arr[2]);
					wordList.remove(arr[1]);
					wordList.remove(arr[0]);
					System.out.println("单词列表的现有长度：" + wordList.size());
					String success = tv_ch1.getText().toString().trim()
							+ "+" + tv_ch2.getText().toString().trim() + "="
							+ tv_ch3.getText().toString().trim() + ",恭喜答对！";
					// +20分
					instanceScore += 20;
					tv_instanceScore.setText("得分：" + instanceScore);
					trans(tv_ch1, tv_ch2, tv_ch3,match_en1, match_en2, match_en3);
					clearSoundPlay();
					// After one second the tapped tiles are hidden, the cache is emptied and
					// fillData2Left picks the next group or ends the level when the list is empty.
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
					Log.e("match", "333");
					 errorSoundPlay();
					wrong_count++;
					if(wrong_count==3){
						mWrongWordDao.add(thirdWordEnMean, thirdWordChMean);
					}
					showWrongHint(wrong_count);
				}
			} else {
				System.out.println("匹配完成");
			}
		}
	}


	/**
	 * The same loaded animation is started on all six views.
	 */
	private void trans(View v1, View v2, View v3, View v4, View v5, View v6) {
		Animation ta = AnimationUtils.loadAnimation(this, R.anim.shake1);
		System.out.println("动画执行");
		v1.startAnimation(ta);
		v2.startAnimation(ta);
		v3.startAnimation(ta);
		v4.startAnimation(ta);
		v5.startAnimation(ta);
		v6.startAnimation(ta);
	}

	/**
	 * Clears the text and makes the tile invisible, so the grid keeps its layout positions.
	 */
	private void hideWord(ArrayList<TextView> list) {
		for (TextView tv : list) {
			tv.setText("");
			tv.setVisibility(View.INVISIBLE);
		}
	}


	public void playAgain() {
		// Resets the hint count, score and elapsed time and shows the loading overlay. lhs_gv has
		// to be emptied so that the handler shuffles the new words; the countdown itself restarts
		// only when the handler receives the data.
		wrong_count=0;
		// 显示加载中的旋转进度条
		f2.setVisibility(View.VISIBLE);
		// 初始化提示次数
		clue_times = 0;
		tv_search_count.setText(5 - clue_times + "");
		flag_pb_thread = true;
		howManySeconds=0;
		// 清空连接线的英文
		match_en1.setText("");
		match_en2.setText("");
		match_en3.setText("");
		// 清空随机的集合
		if (lhs_gv != null) {
			lhs_gv.clear();
		}
		if (wordList_gv != null) {
			wordList_gv.clear();
		}
		// 即时得分
		instanceScore = 0;
		tv_instanceScore.setText("得分：" + instanceScore);
		System.out.println("重玩，重新加载数据");
		//重新获取数据
		getDataAndFillData();
	}

	/**
	 * True when no slot is filled, so the first slot is the active one.
	 */
	public boolean iaAllEmp() {
		return TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim())
				&& TextUtils.isEmpty(match_en3.getText().toString().trim());
	}
	/**
	 * True when only the first slot is filled, so the second slot is the active one.
	 */
	public boolean isSecAndThirdEmp() {
		return !TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim())
				&& TextUtils.isEmpty(match_en3.getText().toString().trim());
	}
	/**
	 * True when the first two slots are filled and the third is empty.
	 */
	public boolean isThirdEmp() {
		return !TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& !TextUtils.isEmpty(match_en2.getText().toString().trim())
				&& TextUtils.isEmpty(match_en3.getText().toString().trim());
	}

	@Override
	public void onBackPressed() {
		//暂停线程
		flag_pb_thread=false;
			// Stops the countdown before leaving, so onPause sees a cleared flag and does not mark
			// the level for resuming.
			myFinish();
		}

	@Override
	protected void onStart() {
		System.out.println("第"+currentLevel+"关的onStart方法执行了");
		super.onStart();
	}



	@Override
	protected void onRestart() {
		System.out.println("第"+currentLevel+"关的onRestart方法执行了");
		super.onRestart();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		System.out.println("第"+currentLevel+"关的onSaveInstanceState方法执行了");
		super.onSaveInstanceState(outState);
	}

	public Context getContext() {
		return this;
	}

	public void clearAnim() {
		for (int i = 0; i < 15; i++) {
			tv_words[i].clearAnimation();
		}
	}

	/**
	 * Finishes the screen with the backward transition used by every close path in this class.
	 */
	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

	/**
	 * Long-pressing a tile plays the pronunciation of its word.
	 */
	@Override
	public boolean onLongClick(View v) {
		for (int i = 0; i < 15; i++) {
			if (v.getId() == id_words[i]) {
				//发音
				String word=tv_words[i].getText().toString().trim();
				mWordPlayer.playWordFromNet(word);
			}
		}
		// Returning true consumes the long press.
		return true;
	}
}
