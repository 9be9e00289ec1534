/*
 * Runs one level of a timed word-matching game. Up to 16 English tiles are shown, and at any time
 * two Chinese meanings that the player matches by tapping the right tiles in order. Word data
 * comes from an HTTP endpoint when a network is present, otherwise from a local table, and is
 * loaded on a background thread that reports back through a what code to the main-thread handler.
 * The success code shuffles the words into the tiles, picks the first pair and starts the
 * countdown, which runs on a single-thread executor and stops whenever flag_pb_thread is cleared.
 * Clearing every pair shows the victory panel and stores the best score, stars and victory flag
 * per level in the "config" preferences.
 */
package com.rd.matchworld.activity;

import android.app.AlertDialog;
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
import com.umeng.socialize.utils.Log;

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

/**
 * 游戏界面类之中层匹配界面
 */
@ContentView(R.layout.activity_gamecenter_gene_1)
public class GameCenterGenerateOneActivity extends BaseActivity implements
		OnClickListener, OnLongClickListener {
	/**
	 * What codes posted by the loader threads and the timer loop. NETWORK_ERROR is 0, which is
	 * also the what of a freshly obtained Message that no code was written to.
	 */
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 3;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 4;
	protected static final int JSON_ERROR = 2;
	protected static final int NETWORK_ERROR = 0;
	protected static final int PB_END = 5;
	protected static final int URL_ERROR = 1;
	private ExecutorService es;
	/**
	 * Seconds elapsed in the current run. The timer draws maxPro minus this, so the bar falls from
	 * 120 toward 0; each runProgressBar call first subtracts one, so it is -1 right after a fresh
	 * start.
	 */
	protected int howManySeconds;
	/**
	 * Built with the no-argument constructor while the activity is created on the main thread, so
	 * every message is handled there, and only after onCreate has returned and all fields are set.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case NETWORK_ERROR:// 网络异常捕获
				// Each failure code shows a toast and then finishes the screen after 5000 ms
				// through this same handler.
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
			case GET_DATA_ALA_ENCAP_SUCCESS:// 在这里获取到数据，进行页面的初始化
				if (wordList_gv == null) {
					wordList_gv = new ArrayList<WordBean>();
				}
				// Builds a random order of all indices: random ints in [0, size) are added until
				// the set holds size distinct values, and LinkedHashSet keeps insertion order. For
				// 4 words the set might end as [2, 0, 3, 1], so wordList_gv becomes words 2, 0, 3,
				// 1.
				while (lhs_gv.size()<wordList.size()) {
					lhs_gv.add(r.nextInt(wordList.size()));
				}
				// Only the tile copy is shuffled; wordList keeps its pair order, so index_i and
				// index_j chosen in fillData2Left still address a pair shown together.
				wordList_gv.clear();
				for (int i = 0; i < lhs_gv.size(); i++) {
					wordList_gv.add(wordList.get((Integer) lhs_gv.toArray()[i]));
				}
				System.out.println("复制的wordList_gv" + wordList_gv);
				// With an empty wordList nothing is filled, f2 stays visible and no countdown
				// starts.
				if (wordList != null && wordList.size() != 0
						&& wordList_gv != null && wordList_gv.size() != 0) {

					fillData2GridView();// 为GridView填充数据
					fillData2Left();// 为左侧内容填充数据
					System.out.println("\t//数据填充完毕，进度条开始工作+++++++++++++++++");
					f2.setVisibility(View.GONE);
					// The countdown starts only once the tiles and the first pair are on screen.
					runProgressBar();// 进度条工作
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
			// Posted by the timer loop on the pass where its counter drops below zero.
			case PB_END:
				showFailedDialog();

			default:
				break;
			}
		}

		
	};
	private AlertDialog dialog_failed;
	private AlertDialog dialog_pause;
	private AlertDialog dialog_vic;
	private boolean isGameMusicOpen;
	private SharedPreferences sp;
	private Editor editor;
	/**
	 * Score of the current run: plus 20 per matched pair, minus 10 per hint (floored at 0), reset
	 * by playAgain.
	 */
	private int instanceScore;
	private TextView tv_instanceScore;
    private TextView tv_victory_level;
	private MyDialogView my_dialog_view;
	private TextView tv_vic_back;
	private TextView tv_vic_play_again;
	private TextView tv_vic_next;
	@ViewInject(R.id.f_victory)
	private RelativeLayout f_victory;
	private Animation shake;
	private TextView tv_failed_level;
	private MyDialogView my_dialog_view2;
	private TextView tv_failed_back;
	private TextView tv_failed_play_again;
	@ViewInject(R.id.f_failed)
	private RelativeLayout f_failed;
	/**
	 * Best score for this level, loaded from "GeneOne_maxScore_<level>" in onCreate and raised by
	 * saveMaxScore.
	 */
	private int maxScore;
	@ViewInject(R.id.f_pause)
	private RelativeLayout f_pause;
	@ViewInject(R.id.f_clue)
	private RelativeLayout f_clue;
	private TextView tv_pause_back;
	private TextView tv_pause_play_again;
	private TextView tv_pause_goon;
	private Intent intent_bgMusic;
	private boolean isBgMute;
	private boolean isMute;
	private TextView tv_clue_cancel;
	private TextView tv_clue_goon;
	private TextView tv_showLevelTitle;
	private boolean isShortOpen;
	private long exitTime;

	/**
	 * Sets state up in the order later steps need: prefs before the isHomePressed write, views
	 * before the score and title text, the "level" extra (default 1) before the max-score key is
	 * built, and the shuffle set, caches and Random before loading starts, since the success
	 * message uses them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("onCreate方法执行了");
		// One worker thread, so a countdown loop queued by runProgressBar starts only after any
		// earlier loop has left its while.
		es = Executors
		.newSingleThreadExecutor();
		shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
		intent_bgMusic = new Intent(getContext(), BgMusicService.class);
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		editor = sp.edit();

		instanceScore = 0;
		howManySeconds = 0;
		// Countdown length in seconds, also used as the progress bar's max.
		maxPro = 120;
		editor.putBoolean("isHomePressed", false).commit();

		initView();
		tv_instanceScore.setText("得分：" + instanceScore);
		currentLevel = getIntent().getIntExtra("level", 1);
		tv_showLevelTitle.setText("第"+currentLevel+"关");
		
		// 布局填充完毕，开始填充数据
		maxScore = sp.getInt("GeneOne_maxScore_"+currentLevel, 0);
		lhs_gv = new LinkedHashSet<Integer>();
		list_left = new ArrayList<Object>();
		viewCache = new ArrayList<TextView>();
		r = new Random();
		flag_pb_thread = true;// 让进度条工作的的标志为true
		getDataAndFillData();
		voice = (ImageView) findView(R.id.voice);
		mWordPlayer = new WordPlayer(voice, GameCenterGenerateOneActivity.this);
	}
	/**
	 * Category 8 is fixed; the level is sent as word_diff to the server and appended to the local
	 * table name.
	 */
	private void getDataAndFillData() {
		if (NetUtil.checkNet(getContext())) {
			getData(8, currentLevel);
			
		} else {
			System.out.println("无网络连接");
			getDataFromLocal(8,currentLevel);// 无网络时，从本地数据库读取
		}
	}

	/**
	 * Reads the stored JSON for "table_<category><level>" (level 1 gives "table_81"). In the
	 * parsed list, entries 2k and 2k+1 form pair k, and up to eight randomly chosen whole pairs
	 * are copied into wordList. With 30 entries, range is 15 and eight distinct pair numbers are
	 * drawn, giving 16 words; with 10 entries, all five pairs are taken in random order.
	 */
	private void getDataFromLocal(final int catogary,final int level) {
		new Thread() {
			@Override
			public void run() {
				WordDao dao = new WordDao(getContext());
				String result = dao.findJsonResult("table_"+catogary + level);
				System.out.println("没网的数据库的json数据：" + result);
				try {
					List<WordBean> list_temp = parseJsonFromLocal(result);
					System.out.println("没网的数据库的json解析后的集合：" + list_temp);

					int range = list_temp.size() / 2;
					System.out.println("范围" + range);
					Random r = new Random();
					LinkedHashSet<Integer> lhs = new LinkedHashSet<Integer>();
					// Math.min keeps the loop finite when fewer than eight pairs exist. With range
					// 0 it never runs and wordList ends empty, which the success handler then
					// ignores. An odd last entry is never picked.
					while (lhs.size() < Math.min(8, range)) {
						lhs.add(r.nextInt(range));
					}
					System.out.println("不重复的八个随机数" + lhs);
					wordList.clear();
					for (int i = 0; i < lhs.size(); i++) {
						int pick = (Integer) lhs.toArray()[i];
						// Both members of a pair are added together, so wordList always has an
						// even size on this path.
						wordList.add(list_temp.get(pick * 2));
						wordList.add(list_temp.get(pick * 2 + 1));
					}
					System.out.println("数据源：" + wordList);
					System.out.println("数据源的长度：" + wordList.size());
					msg = Message.obtain();
					msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
				} catch (Exception e) {
					msg = Message.obtain();
					msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
					e.printStackTrace();
				} finally {
					// The finally block sends whichever message was built. Any exception is
					// mapped to the failure code.
					handler.sendMessage(msg);
				}

			}

		}.start();
	}

	/**
	 * Maps each item of the "data" array to a WordBean from word_chname and word_enname. A missing
	 * key or array throws JSONException, which the caller turns into the failure code.
	 */
	private List<WordBean> parseJsonFromLocal(String result)
			throws JSONException {
		JSONObject obj = new JSONObject(result);
		JSONArray wordArray = obj.getJSONArray("data");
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
	 * Each call queues one countdown loop on the executor from a short helper thread. The loop
	 * runs until flag_pb_thread is false. Each pass draws maxPro - howManySeconds, counts
	 * currentPro down, publishes it as currentProgressValue, sleeps one second and adds one to
	 * howManySeconds. A second call while a loop is still running queues a run that starts when
	 * the first one exits.
	 */
	private void runProgressBar() {// 中层匹配界面的进度条由秒控制
		pb_typicalTime.setMax(maxPro);
		t_pb = new Thread() {
			int currentPro = (maxPro-howManySeconds);
			 
			@Override
			public void run() {
				howManySeconds--;
				pb_typicalTime.setMax(maxPro);
				// Built only on the first call and reused after that, so its currentPro field
				// belongs to the first t_pb instance.
				if (runable == null) {// 保证runable不进行重复地创建
					System.out.println("new了新的runable对象");
				runable = new Runnable() {
					@Override
					public void run() {
						// Reset at every start, so a resumed run counts down from the seconds
						// still left rather than from a stale value.
						currentPro=maxPro-howManySeconds;
						System.out.println("进度条线程执行run方法");
						while (flag_pb_thread) {
							pb_typicalTime.setProgress(maxPro - howManySeconds);
							System.out.println(currentPro);
							// currentPro is the seconds left. From a fresh start it is 121,
							// reaches 0 after 121 passes, and on the next pass becomes -1; then
							// the flag is cleared and PB_END is sent once.
							if (currentPro > 0) {
								currentPro--;
							} else {
								currentPro = -1;
								flag_pb_thread = false;// 使进度条的标志变为false
								Message msg = Message.obtain();
								msg.what = GameCenterGenerateOneActivity.PB_END;
								handler.sendMessage(msg);// 通知主线程显示失败对话框
							}
							// Read by the star rating and by fillData2Left; -1 means the time ran
							// out.
							currentProgressValue=currentPro;
							SystemClock.sleep(1000);
							// The increment comes after the sleep, so a stopped loop still adds
							// one second before it exits; the next runProgressBar call takes one
							// back.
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
	 * 获取单词信息的List集合
	 */

	private List<WordBean> getData(final int cat_id, final int currentLevel) {
		// Clears wordList on the calling thread, then fetches and parses on a new thread. It
		// returns the same list object at once, before the thread has filled it, and the caller
		// ignores the result.
		wordList.clear();
		new Thread() {
			@Override
			public void run() {
				// msg is a shared field: it must exist before parseJson writes its what, and the
				// finally block sends it in every case. A non-200 status leaves what at 0, which
				// the handler treats as NETWORK_ERROR.
				msg = Message.obtain();
				HttpClient client = new DefaultHttpClient();
				try {
					String path = "http://api.lexicon-data.example/index.php/admin/word/getwordlist?cat_id="
							+ cat_id + "&word_diff=" + currentLevel;
					HttpGet request = new HttpGet(path);
					HttpResponse response = client.execute(request);
					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient请求回来的状态码：" + code);
					if (code == 200) {
						// 证明可以获取到网络数据
						InputStream inputStream = response.getEntity()
								.getContent();
						String result = StreamTools
								.readFromStream(inputStream);
						System.out.println("httpClient请求回来的数据：" + result);
						// 解析
						parseJson(result);
					}

				} catch (MalformedURLException e) {
					// 这个异常是url格式不正确抛出的异常
					e.printStackTrace();
					msg.what = URL_ERROR;// url错误

				} catch (IOException e) {
					e.printStackTrace();
					// 连不上服务器
					msg.what = NETWORK_ERROR;
				} catch (JSONException e) {
					e.printStackTrace();
					msg.what = JSON_ERROR;// 返回数据解析错误
				} finally {
					handler.sendMessage(msg);
					// The connection manager is shut down after the message is queued, on every
					// path through the try.
					client.getConnectionManager().shutdown();

				}

			}
		}.start();
		return wordList;
	}

	/**
	 * Words still to be matched, in pair order: entries 2k and 2k+1 are shown together as the
	 * Chinese prompts. match removes each matched pair, and fillData2Left picks the next one from
	 * what remains.
	 */
	private ArrayList<WordBean> wordList = new ArrayList<WordBean>();

	/**
	 * Unlike the local path, every item of "data" is appended to wordList with no pair selection.
	 * The count the server returns is used as is by the tile grid and by the size cases in
	 * fillData2Left.
	 */
	private List<WordBean> parseJson(String result) throws JSONException {
		JSONObject obj = new JSONObject(result);
		JSONArray wordArray = obj.getJSONArray("data");
		
	List<WordBean> list_temp = new ArrayList<WordBean>();
		
		// 自己解析json数据
		for (int i = 0; i < wordArray.length(); i++) {
			WordBean word = new WordBean();
			JSONObject itemObj = wordArray.getJSONObject(i);
			word.setCh_mean(itemObj.getString("word_chname"));
			word.setEn_mean(itemObj.getString("word_enname"));
			wordList.add(word);
			list_temp.add(word);
			
		}
	
		// Only sets msg.what; getData's finally block sends it. A "data" array with no items
		// yields the failure code.
		if (wordList != null & wordList.size() > 0) {// 请求网络回来的数据不为空且其长度大于零，证明数据是有的
			msg.what = GET_DATA_ALA_ENCAP_SUCCESS; // 发送信息，让主线程知道获取到数据，可以开始填充TextView了
		} else {
			msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;// 发送信息，让主线程知道并未获取到数据
		}
		return list_temp;
	}

	/**
	 * Read by the timer loop at each pass on the executor thread; clearing it stops the loop after
	 * its current one-second sleep.
	 */
	private boolean flag_pb_thread = true;// 进度条线程由本标志控制
	/**
	 * Set when every pair is cleared with time left, and saved as
	 * "GeneOne_flag_isVictory_<level>".
	 */
	private boolean flag_isVictory = false;// 是否胜利
	private WordView tv_ch1;
	private WordView tv_ch2;
	private MyMatchView match_en1;
	private MyMatchView match_en2;
	private TextView tv_equal;
	private TextView tv_plus;
	private Message msg;
	@ViewInject(R.id.iv_arrow)
	private ImageView iv_arrow;
	@ViewInject(R.id.tv_search_count)
	private TextView tv_search_count;
	/**
	 * Hints used this run; onClick refuses more at 5, and playAgain resets it.
	 */
	private int clue_times = 0;// 发出提示的次数
	/**
	 * Consecutive wrong taps; reset by a correct tap and by playAgain.
	 */
	private int wrong_count=0;
	@ViewInject(R.id.tv_show_answer)
	private TextView tv_show_answer;

	/**
	 * 初始化控件
	 */
	private void initView() {
		// btn_bg_music, btn_sound_control and iv_arrow are @ViewInject fields used further down,
		// so they must already be injected when onCreate calls initView.
		tv_victory_level=(TextView) findViewById(R.id.tv_victory_level);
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
		// Tiles are found by resource name, "tv_word0" to "tv_word15" in package
		// com.rd.matchworld. Each id is kept in id_words at the same index as its view, so onClick
		// and onLongClick can map a tapped view back to its tile.
		for (int i = 0; i < 16; i++) {// 给每个TextView初始化，设置监听
			id_words[i] = getResources().getIdentifier("tv_word" + i, "id",
					"com.rd.matchworld");
			tv_words[i] = (TextView) findView(id_words[i]);
			tv_words[i].setOnClickListener(this);
			tv_words[i].setOnLongClickListener(this);
		}
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_clue_gameCenter = (ImageView) findViewById(R.id.iv_clue_gameCenter);
		iv_pause_gameCenter = (ImageView) findViewById(R.id.iv_pause_gameCenter);

		pb_typicalTime = (ProgressBar) findViewById(R.id.pb_typicalTime);
		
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

	private ImageView iv_back;

	private ImageView iv_clue_gameCenter;
	private ImageView iv_pause_gameCenter;

	private LinearLayout f2;


	private Runnable runable;
	private Thread t_pb;
	private ProgressBar pb_typicalTime;
	int maxPro;

	/**
	 * Hides all 16 tiles, then shows the first n with the English of the shuffled wordList_gv;
	 * with 10 words, tiles 10 to 15 stay invisible. viewCache is only scratch here and is left
	 * empty, because match uses it to collect the two tiles of the current pair.
	 */
	private void fillData2GridView() {
		viewCache.clear();
		for (int i = 0; i < 16; i++) {// 初始化把全部显示的TextView放进缓存列表中
			viewCache.add(tv_words[i]);
			viewCache.get(i).setVisibility(View.INVISIBLE);// 先把缓存TextView设置不可见
		}
		viewCache.clear();
		for (int i = 0; i < wordList_gv.size(); i++) {// 把缓存TextView设置可见，这个时候看到的才是只有该填充的空格
			viewCache.add(tv_words[i]);
			viewCache.get(i).setVisibility(View.VISIBLE);
			tv_words[i].setText(wordList_gv.get(i).getEn_mean()); // 由于list中是装WordBean对象的实例，所以取出来也是WordBean类型，加上方法就对了
		}

		viewCache.clear();

	}

	private int r_row;
	private Random r;
	private LinkedHashSet<Integer> lhs_gv;
	private ArrayList<?> list_left;
	private int index_i;
	private int index_j;
	private int index_k;
	private ArrayList<TextView> viewCache;
	private int[] id_words = new int[16];// 用于存储Teview的id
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
	/**
	 * Holds nulls at construction, because the tv_wordN fields are still null when this
	 * initializer runs; initView overwrites each slot with the real view.
	 */
	private TextView[] tv_words = { tv_word0, tv_word1, tv_word2, tv_word3,
			tv_word4, tv_word5, tv_word6, tv_word7, tv_word8, tv_word9,
			tv_word10, tv_word11, tv_word12, tv_word13, tv_word14, tv_word15 };
	private ArrayList<WordBean> wordList_gv;

	/**
	 * 为中层匹配模块填充单词数据
	 */
	private void fillData2Left() {
		// Picks the next pair from the size of wordList. For an even size n from 2 to 16 it draws
		// one of n/2 pairs, setting index_i to its even start and index_j to index_i + 1; with 6
		// words, r.nextInt(3) = 2 gives indices 4 and 5. An empty list ends the level, and any
		// other size keeps the previous indices.
		list_left.clear();
		match_en1.setText("");
		match_en2.setText("");

		switch (wordList.size()) { // 通过判断单词数目而规定左侧中文单词数目
		case 0:// 单词用完了,得让上面的进度条停止
			System.out.println("单词消完了");
			// index_j is never 0 for a real pair, so index_i == index_j == 0 below marks this
			// empty case and clears the prompts.
			index_i = 0;
			index_j = 0;
			// 让进度条停止
			if (currentProgressValue >= 0) {
				flag_pb_thread=false;
				saveMaxScore();
				saveStarNum();
				showVictoryDialog();// 显示获胜的对话框
				
				flag_isVictory = true;
				editor.putBoolean("GeneOne_flag_isVictory_"+currentLevel, flag_isVictory).commit();
			}else{
				showFailedDialog();
			}
			
			break;
		case 2:
			index_i = 0;// 0,1
			index_j = index_i + 1;
			break;
		case 4:
			switch (r.nextInt(2)) {
			case 0:
				index_i = 0;// 0,1
				index_j = index_i + 1;
				break;
			case 1:
				index_i = 2;// 2,3
				index_j = index_i + 1;
				break;
			}
			break;

		case 6:
			switch (r.nextInt(3)) {
			case 0:
				index_i = 0; // 0,1
				index_j = index_i + 1;
				break;
			case 1:
				index_i = 2;
				index_j = index_i + 1;
				break;
			case 2:
				index_i = 4; // 4,5
				index_j = index_i + 1;
				break;

			}
			break;
		case 8:
			switch (r.nextInt(4)) {
			case 0:
				index_i = 0; // 0,1
				index_j = index_i + 1;
				break;
			case 1:
				index_i = 2;
				index_j = index_i + 1;
				break;
			case 2:
				index_i = 4; // 4,5
				index_j = index_i + 1;
				break;
			case 3:
				index_i = 6; // 6,7
				index_j = index_i + 1;
				break;

			}
			break;
		case 10:
			switch (r.nextInt(5)) {
			case 0:
				index_i = 0; // 0,1
				index_j = index_i + 1;
				break;
			case 1:
				index_i = 2;
				index_j = index_i + 1;
				break;
			case 2:
				index_i = 4; // 4,5
				index_j = index_i + 1;
				break;
			case 3:
				index_i = 6; // 6,7
				index_j = index_i + 1;
				break;
			case 4:
				index_i = 8; // 8,9
				index_j = index_i + 1;
				break;

			}
			break;
		case 12:
			switch (r.nextInt(6)) {
			case 0:
				index_i = 0; // 0,1
				index_j = index_i + 1;
				break;
			case 1:
				index_i = 2;
				index_j = index_i + 1;
				break;
			case 2:
				index_i = 4; // 4,5
				index_j = index_i + 1;
				break;
			case 3:
				index_i = 6; // 6,7
				index_j = index_i + 1;
				break;
			case 4:
				index_i = 8; // 8,9
				index_j = index_i + 1;
				break;
			case 5:
				index_i = 10; // 10,11
				index_j = index_i + 1;
				break;

			}
			break;
		case 14:
			switch (r.nextInt(7)) {
			case 0:
				index_i = 0; // 0,1
				index_j = index_i + 1;
				break;
			case 1:
				index_i = 2;
				index_j = index_i + 1;
				break;
			case 2:
				index_i = 4; // 4,5
				index_j = index_i + 1;
				break;
			case 3:
				index_i = 6; // 6,7
				index_j = index_i + 1;
				break;
			case 4:
				index_i = 8; // 8,9
				index_j = index_i + 1;
				break;
			case 5:
				index_i = 10; // 10,11
				index_j = index_i + 1;
				break;
			case 6:
				index_i = 12; // 12,13
				index_j = index_i + 1;
				break;

			}
			break;
		case 16:
			switch (r.nextInt(8)) {
			case 0:
				index_i = 0; // 0,1
				index_j = index_i + 1;
				break;
			case 1:
				index_i = 2;
				index_j = index_i + 1;
				break;
			case 2:
				index_i = 4; // 4,5
				index_j = index_i + 1;
				break;
			case 3:
				index_i = 6; // 6,7
				index_j = index_i + 1;
				break;
			case 4:
				index_i = 8; // 8,9
				index_j = index_i + 1;
				break;
			case 5:
				index_i = 10; // 10,11
				index_j = index_i + 1;
				break;
			case 6:
				index_i = 12; // 12,13
				index_j = index_i + 1;
				break;
			case 7:
				index_i = 14; // 14,15
				index_j = index_i + 1;
				break;

			}
			break;
		default:
			break;
		}

		System.out.println("当消完后的lhs中的三个索引值：" + index_i + ":" + index_j + ":" + index_k);
		if (index_i == 0 && index_j == 0) {
			tv_ch1.setText("");
			tv_ch2.setText("");
		} else {
			tv_ch1.setText(wordList.get(index_i).getCh_mean()); // 取出单词对应下标的中文单词
			match_en1.setChText(wordList.get(index_i).getCh_mean());
			tv_ch2.setText(wordList.get(index_j).getCh_mean());
			match_en2.setChText(wordList.get(index_j).getCh_mean());
		}

	}

	/**
	 * Shows the failed panel over the game and binds its buttons again each time it opens. Back
	 * saves score and stars, with stars written only when currentProgressValue is not negative,
	 * and finishes; play again reloads the level.
	 */
	private void showFailedDialog() {
		failSoundPlay();
		System.out.println("弹出失败对话框");
		f_failed.setVisibility(View.VISIBLE);
		f_failed.setClickable(true);// 让游戏界面不能再有其他事件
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

	}

	@ViewInject(R.id.window_success_instance_score)
	private TextView window_success_instance_score;
	@ViewInject(R.id.window_success_max_score)
	private TextView window_success_max_score;
	@ViewInject(R.id.window_fail_max_score)
	private TextView window_fail_max_score;
	@ViewInject(R.id.window_fail_instance_score)
	private TextView window_fail_instance_score;

	/**
	 * Saves nothing itself; the caller already did. Back and next save once more before leaving:
	 * back finishes after 1000 ms, and next relaunches this activity for the following level after
	 * 100 ms.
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
						// Levels up to 16 advance. Past 16 a toast shows and the screen finishes
						// after 3 s. Otherwise the same activity is relaunched with the new level
						// and this one finishes.
						currentLevel++;
						if (currentLevel>16) {
							showToast("没有下一关啦");
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									myFinish();
								}
							},3000);
							return;
						}
						Intent intent_bt_next = new Intent();
						intent_bt_next.setClass(
								GameCenterGenerateOneActivity.this,
								GameCenterGenerateOneActivity.class);
						intent_bt_next.putExtra("level", currentLevel);
						startActivity(intent_bt_next);
						System.out.println("进入下一关:"+currentLevel);
						finish();
						overridePendingTransition(R.anim.tran_in,
								R.anim.tran_out);
					}
				}, 100);
				
			}
		});
	}

	@ViewInject(R.id.start1)
	private ImageView start1;
	@ViewInject(R.id.start2)
	private ImageView start2;
	@ViewInject(R.id.start3)
	private ImageView start3;

	/**
	 * The seconds left in currentProgressValue pick the stars shown: 95 gives three, 70 gives two,
	 * and 30 or a timed-out -1 gives one.
	 */
	private void setStarNum() {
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
	private int currentLevel;
	private int currentProgressValue;
	/**
	 * Writes the star count under "GeneOne_starNum_<level>" without lowering an earlier best for
	 * one or two stars. With 3 already stored, a finish with 70 seconds left keeps 3. Three stars
	 * are written outright, and a negative value writes nothing.
	 */
	protected void saveStarNum() {
		// 保存星星总个数，以获取进度信息
		int best = sp.getInt("GeneOne_starNum_"+currentLevel, 0);
		if (currentProgressValue >= 80 && currentProgressValue < 120) {
			editor.putInt("GeneOne_starNum_"+currentLevel, 3).commit();
		} else if (currentProgressValue >= 60 && currentProgressValue < 80) {
			editor.putInt("GeneOne_starNum_"+currentLevel, Math.max(2, best)).commit();
		} else if (currentProgressValue >= 0) {
			editor.putInt("GeneOne_starNum_"+currentLevel, Math.max(1, best)).commit();
		}
	}

	/**
	 * Keeps the higher of this run's score and the stored best, and updates the field too, so the
	 * panels show the new best.
	 */
	protected void saveMaxScore() {
		maxScore=instanceScore>maxScore?instanceScore:maxScore;
		editor.putInt("GeneOne_maxScore_"+currentLevel, maxScore).commit();
		System.out.println(currentLevel+"关最大分数："+maxScore);
	}

	protected void showToast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();

	}

	/**
	 * Hints are refused while the score label reads "得分：0" (the label text, not instanceScore, is
	 * checked) and once five hints are used. Tile taps fall to default, which finds the tile's
	 * index by id and passes that tile to match.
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
			if (tv_instanceScore.getText().toString().trim().equals("得分：0")) {
				showToastShort("您的得分为0,无法提示");
			}else if (clue_times>=5) {
				showToast("本次提示机会超过5次啦");
			}	else {
				showClueDailog();// 显示提示对话框
			}
			break;
		case R.id.iv_pause_gameCenter:
			commonSoundPlay();
			// Only the pause panel's continue button restarts the timer.
			flag_pb_thread = false;// 暂停游戏
			showPauseDailog();
			break;
		case R.id.btn_bg_music:
			setBgMusic(btn_bg_music);
			break;
		case R.id.btn_sound_control:
			setSound(btn_sound_control);
			break;
		default:
			for (int i = 0; i < 16; i++) {
				if (v.getId() == id_words[i]) {
					match(tv_words[i]);
				}
			}
			break;
		}
	}

	/**
	 * Stops the timer while the hint panel is open and binds its two buttons again on every open.
	 * Cancel restarts the timer. Continue shows both words of the current pair and uses one hint;
	 * 1.5 s later it closes the panel, restarts the timer and takes 10 points off, never below 0:
	 * 15 becomes 5, and 5 becomes 0.
	 */
	private void showClueDailog() {
		flag_pb_thread = false;// 停止进度条线程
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
				flag_pb_thread = true;// 恢复进度条线程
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
				// index_i <= size - 2 keeps index_j = index_i + 1 inside the list; once the last
				// pair is gone the size is 0 and the toast shows instead.
				if (wordList != null && wordList.size() != 0
						&& index_i <= wordList.size() - 2) {
					String firstClue = wordList.get(index_i).getCh_mean()+":"+wordList.get(index_i).getEn_mean();
					String secondClue = wordList.get(index_j).getCh_mean()+":"+wordList.get(index_j).getEn_mean();
					String clue=firstClue+"\n"+secondClue;
					if (!TextUtils.isEmpty(firstClue)&&!TextUtils.isEmpty(secondClue)) {
						tv_show_answer.setText(clue);
						clue_times++;// 提示机会次数加1
						tv_search_count.setText(5-clue_times+"");// 更新剩余提示机会
						
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								f_clue.setVisibility(View.GONE);
								flag_pb_thread = true;
								runProgressBar();
								instanceScore = instanceScore - 10;// 提示之后，原有的积分会减掉10分
								if (instanceScore >= 0) {
									tv_instanceScore.setText("得分：" + instanceScore);// 提示后重新给当前分数进行赋值

								} else {
									instanceScore = 0;
									tv_instanceScore.setText("得分：" + instanceScore);// 提示后重新给当前分数进行赋值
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

	private ImageView iv_music_gameCenter;
	private ImageView iv_mute_gameCenter;
	@ViewInject(R.id.btn_sound_control)
	private Button btn_sound_control;
	@ViewInject(R.id.btn_bg_music)
	private Button btn_bg_music;
	private ImageView voice;
	private WordPlayer mWordPlayer;


	/**
	 * The caller has already stopped the timer. Back saves only the best score, not stars, and
	 * continue restarts the timer only while words remain.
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
				if (wordList != null && wordList.size() > 0) {
					flag_pb_thread = true;
					runProgressBar();

				}
			}
		});
	}

	/**
	 * 进行指定单词的匹配
	 * 
	 * @param view
	 */
	private void match(TextView view) {

		// The two slots fill in order. With both empty, the tap must match the English of index_i;
		// with only the first filled, it must match index_j. While both are filled, during the
		// second before the next pair is shown, taps do nothing. Comparison ignores case and
		// surrounding spaces.
		if (wordList != null && wordList.size() > 0) {
			if (iaAllEmp()) {// 两个栏都为空时，匹配第一个栏
				String firstWordEnMean = wordList.get(index_i).getEn_mean();
				String firstWordChMean = wordList.get(index_i).getCh_mean();
				if (firstWordEnMean.equalsIgnoreCase(view.getText().toString()
						.trim())) {// 验证用户的点击是否和持有的数据相符
					wrong_count = 0;
					match_en1.setText(firstWordEnMean);

					rightSoundPlay();

					viewCache.add(view);// 把相应的TextView放入集合中以便匹配完成后隐藏

					view.setBackgroundResource(R.drawable.word_bg_pressed);

				} else {// 对于第一个栏的错误匹配
					Log.e("match", "正确的英语为" + wordList.get(index_i).getEn_mean());
					wrong_count++;
					// The test is == 3, so the word goes to mWrongWordDao only on the third
					// consecutive miss, not on later ones.
					if (wrong_count==3) {
						mWrongWordDao.add(firstWordEnMean,firstWordChMean);
					}
					showWrongHint(wrong_count);
					errorSoundPlay();
				}

			} else if (isSecEmp()) {// 对于第二个匹配框的匹配
				String secondWordEnMean = wordList.get(index_j).getEn_mean();
				String secondWordChMean = wordList.get(index_j).getCh_mean();
				if (secondWordEnMean.equalsIgnoreCase(view.getText().toString()
						.trim())) {
					wrong_count = 0;
					match_en2.setText(secondWordEnMean);
					viewCache.add(view);
					view.setBackgroundResource(R.drawable.word_bg_pressed);
					System.out.println("一组三个单词匹配完成，消除单词");
					System.out
							.println("缓存的一组单词" + viewCache.toString());

					// The larger index is removed first because ArrayList.remove(int) shifts later
					// items down; removing the smaller one first would move the other word to a
					// new index. With pair 4, 5, removing 5 and then 4 leaves the rest in order.
					int[] arr = { index_i, index_j };
					ArrayTools.selectSort(arr);// 进行数组排序以便从大到小的顺序删除指定索引的单词数据
					System.out.println("数组最大值：" + arr[1]);
					System.out.println("数组最小值：" + arr[0]);
					wordList.remove(arr[1]);
					wordList.remove(arr[0]);
					System.out.println("单词列表的现有长度：" + wordList.size());

					String tv_zh = tv_ch1.getText().toString().trim();
					String tv_zh2 = tv_ch2.getText().toString().trim();
					String tv_equal_zh = tv_zh + "加上" + tv_zh2;
					instanceScore += 20;// 当前数据匹配正确后，得分增加
					tv_instanceScore.setText("得分：" + instanceScore);

					trans(tv_ch1, tv_ch2, match_en1, match_en2);// 为正确匹配的视图进行动画加工
					clearSoundPlay();
					// wordList has already shrunk, but both slots stay filled during this delay.
					// That blocks further matching until fillData2Left clears them and shows the
					// next pair or ends the level.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							hideWord(viewCache);
							viewCache.clear();
							System.out.println("安卓自带的延时加载");
							fillData2Left();
						}
					}, 1000);

				} else {// 对于第二个匹配框的错误匹配
					Log.e("match", "正确的英语为" + wordList.get(index_j).getEn_mean());
					errorSoundPlay();
					wrong_count++;
					if (wrong_count==3) {
						mWrongWordDao.add(secondWordEnMean,secondWordChMean);
					}
					showWrongHint(wrong_count);
				}
			}
		}
	}

	/**
	 * 正确匹配后的动画
	 */
	private void trans(View v1, View v2, View v3, View v4) {
		Animation ta = AnimationUtils.loadAnimation(this, R.anim.shake1);
		System.out.println("动画执行");
		v1.startAnimation(ta);
		v2.startAnimation(ta);
		v3.startAnimation(ta);
		v4.startAnimation(ta);
	}

	// 隐藏指定的view控件
	private void hideWord(ArrayList<TextView> list) {
		for (TextView tv : list) {
			tv.setText("");
			tv.setVisibility(View.INVISIBLE);

		}
	}

	/**
	 * Resets the run's counters, shows f2 again and reloads the level's data; the success message
	 * then reshuffles and restarts the timer. If lhs_gv kept its old indices, the shuffle loop
	 * would add none and reuse the old order.
	 */
	public void playAgain() {
		wrong_count = 0;
		f2.setVisibility(View.VISIBLE);
		clue_times = 0;
		tv_search_count.setText(5-clue_times+"");// 更新剩余提示机会
		flag_pb_thread = true;
		howManySeconds = 0;// 使进度条再次从零开始
		match_en1.setText("");
		match_en2.setText("");
		if (lhs_gv != null) {
			lhs_gv.clear();// 要把以前的数据清除，让以前列表随机出来的数据不被重复添加随机值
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
	 * 判断是否两框都是空
	 * 
	 * @return
	 */
	public boolean iaAllEmp() {
		// Used by match to decide that the first slot is the one to fill next.
		return TextUtils.isEmpty(match_en1.getText().toString().trim())
				&& TextUtils.isEmpty(match_en2.getText().toString().trim());
	}

	/**
	 * 判断第二框是否空
	 * 
	 * @return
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
		bgMusicResume(btn_bg_music);
		soundResume(btn_sound_control);
		flag_pb_thread = true;
		// The timer restarts here only when isHomePressed is true. onCreate and onDestroy reset
		// the flag to false, so the first resume after creation starts no countdown; the
		// data-success message starts it. It does not restart while a panel is shown.
		if (sp.getBoolean("isHomePressed", false) && !isPanelShown()) {
			runProgressBar();
			System.out.println("onResume使得进度条执行");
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
		// The running loop exits within a second of this, and the stored mark lets the next
		// onResume queue a new one.
		flag_pb_thread = false;
		editor.putBoolean("isHomePressed", true).commit();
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
		flag_pb_thread = false;
		editor.putBoolean("isHomePressed", false).commit();
		super.onDestroy();
	}

	public Context getContext() {
		return this;
	}

	/**
	 * Finishes with the backward transition, unlike the forward one used when moving to the next
	 * level.
	 */
	private void myFinish() {
		GameCenterGenerateOneActivity.this.finish();
		GameCenterGenerateOneActivity.this.overridePendingTransition(
				R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

	public void clearAnim() {
		for (int i = 0; i < 16; i++) {// 清除所有单词的动画
			tv_words[i].clearAnimation();

		}
	}

	/**
	 * Stops the timer and leaves without saving score or stars.
	 */
	@Override
	public void onBackPressed() {
		flag_pb_thread = false;
		myFinish();
	}
	
	/**
	 * Plays the English on a held tile. Returning true consumes the long press, so the tap handler
	 * does not also run match.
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
