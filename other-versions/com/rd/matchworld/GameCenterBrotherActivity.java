/*
 * Runs one level of a word-matching game. A worker thread loads Chinese–English word pairs, from a
 * web service when the network is up or from a local SQLite table otherwise, and posts the outcome
 * to the main-thread handler. The handler shuffles the words onto up to sixteen English cards and
 * shows the Chinese words of one random pair on the left. Each card tap goes through match, which
 * must hit the pair's first word and then its second; a full hit removes both words, adds 20
 * points and, a second later, hides the cards and picks the next pair. A 120-step, one-second
 * countdown runs on a single-thread executor, and the pause, clue and lifecycle methods stop and
 * restart it through the shared flag_pb_thread. Emptying the word list before time runs out wins
 * the level; otherwise the failure overlay appears, and scores, stars, the win flag and sound
 * switches persist in the "config" preferences.
 */
package com.rd.matchworld;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * 游戏界面
 */
public class GameCenterBrotherActivity extends BaseActivity implements OnClickListener {
	/**
	 * Message codes sent to handler by the loading threads and the countdown; NETWORK_ERROR is 0,
	 * the default what of a fresh Message.obtain(), so a request that ends without setting what
	 * reports a network error.
	 */
	protected static final int NETWORK_ERROR = 0;
	protected static final int URL_ERROR = 1;
	protected static final int JSON_ERROR = 2;
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 3;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 4;
	protected static final int PB_END = 5;

	private int currentLevel;                                               // 当前的关卡数
    /**
     * Its insertion order is the card order: the handler fills it with distinct random indices
     * until it holds one per word in wordList.
     */
    private LinkedHashSet<Integer> lhs_gv;                                    // 存放gridView的随机索引值
    private ArrayList<?> list_left;
	/**
	 * Entries 2k and 2k+1 form one pair shown on the left; match removes both when the pair is
	 * cleared, so its size is the number of words still on the board.
	 */
	private ArrayList<WordBean> wordList = new ArrayList<>();               // 中文加英文的单词集合
	/**
	 * Shuffled copy of wordList made once per load; only the grid reads it, so removing matched
	 * words from wordList does not shift card texts.
	 */
	private ArrayList<WordBean> wordList_gv;                                //gridView的单词
	private TextView tv_word0, tv_word1, tv_word2, tv_word3, tv_word4, tv_word5, tv_word6, tv_word7, tv_word8, tv_word9;
	private TextView tv_word10, tv_word11, tv_word12, tv_word13, tv_word14, tv_word15;
	private TextView tv_ch1, tv_ch2;                                        // 中文单词
	private TextView tv_equal, tv_plus;
	private MyMatchView match_en1, match_en2;
	private ImageView iv_short_control, iv_bg_music,iv_back,iv_clue_gameCenter,iv_pause_gameCenter;
	private TextView tv_instanceScore,tv_maxScore,tv_showLevelTitle;
	private SharedPreferences.Editor editor;                                // 设置音效开关的参数
	private Thread t_pb;
	private ProgressBar pb_typicalTime;
	/**
	 * Loop condition of the countdown runnable; setting it false stops the loop after the
	 * one-second sleep in progress, and runProgressBar must be called after setting it true again
	 * to resume.
	 */
	private boolean flag_pb_thread = true;
	private SharedPreferences sp;
	private Intent intent_bgMusic;
	private MyDialogView my_dialog_view;
	private TextView tv_vic_back,tv_vic_play_again,tv_vic_next;

	private MyDialogView my_dialog_view2;
	private TextView tv_failed_back,tv_failed_play_again;
	
	private TextView tv_pause_back,tv_pause_play_again,tv_pause_goon;
	private TextView tv_clue_cancel,tv_clue_goon;
	private TextView tv_show_answer;
	private LinearLayout f_pause,f_clue;
	private ExecutorService es;
	/**
	 * Created on the first runProgressBar call and reused afterwards; each restart submits this
	 * same runnable to es.
	 */
	private Runnable runable;
	
	private LinearLayout f_victory;
	private LinearLayout f_failed;
	private TextView tv_victory_level,tv_failed_level;
	private LinearLayout f2;
	private boolean flag_isVictory = false;
	private boolean isGameMusicOpen;
	private boolean isShortOpen;
	private boolean isBgMute;
	private Animation shake;
	
	private int maxScore;
	private int instanceScore;
	private Random r;
	/**
	 * Time of the last back press that showed the exit hint, read by onBackPressed.
	 */
	private long exitTime;
	/**
	 * Set when the back key ends the activity so onPause does not record the pause as a home
	 * press.
	 */
	private boolean isBackPressed;
	/**
	 * index_i and index_j point at the current pair in wordList, with index_j equal to index_i + 1
	 * when chosen by fillData2Left; both 0 mark that no pair is left.
	 */
	private int index_i,index_j,index_k;
	private int r_row;
	private ArrayList<TextView> viewCache;
	/**
	 * Seconds counted by the countdown; the remaining value is maxPro - howManySeconds.
	 */
	protected int howManySeconds;
	/**
	 * Last remaining countdown value, -1 once time ran out; it decides victory versus failure and
	 * the star count.
	 */
	private int currentProgressValue;
	/**
	 * Clues used in this round, capped at 5 by onClick and reset by playAgain.
	 */
	private int clue_times = 0;
	
	/**
	 * Countdown length in one-second steps, set to 120 in onCreate and used as the progress bar
	 * maximum.
	 */
	int maxPro;
	/**
	 * 处理数据加载结果和进度条结束的消息
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		// Runs on the main thread because the Handler is built while the activity is constructed,
		// so worker threads hand their results here before any view is touched.
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case NETWORK_ERROR:
					showToast("网络错误，请稍后后再试");
					// Each error case shows a toast and closes the activity five seconds later.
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
					// Created on the first load; later loads reuse and refill the same list.
					if (wordList_gv == null) {
						wordList_gv = new ArrayList<>();
					}
					// Draws random indices until the set holds every index of wordList once;
					// repeats are dropped by the set, so with 16 words this ends as a random order
					// of 0 to 15.
					while (lhs_gv.size() < wordList.size()) {
						lhs_gv.add(r.nextInt(wordList.size()));
					}
					wordList_gv.clear();
					// Copies words into the grid list in the drawn order; a drawn order of 3, 0,
					// 2, 1 puts word 3 on the first card.
					for (int i = 0; i < lhs_gv.size(); i++) {
						wordList_gv.add(wordList.get((int) lhs_gv.toArray()[i]));
					}
					System.out.println("复制的wordList_gv" + wordList_gv);
					// An empty load, such as a local table with fewer than two entries, leaves the
					// loading cover f2 shown and starts no countdown.
					if ((wordList == null || wordList.size() == 0) || (wordList_gv == null || wordList_gv.size() == 0)) {

					} else {
						fillData2GridView();
						fillData2Left();
						System.out.println("	//数据填充完毕，进度条开始工作+++++++++++++++++");
						// The loading cover is removed only after both areas are filled, then the
						// countdown starts.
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
				// Sent by the countdown runnable once the remaining value passes 0.
				case PB_END:
					showFailedDialog();
					break;
			}
		}
	};
	private Message msg;


	/**
	 * Prepares preferences, views and shared collections, reads the level from the launching
	 * intent (default 1), then starts loading; the result arrives later in handler.
	 */
	protected void onCreate(android.os.Bundle savedInstanceState) {
		System.out.println("onCreate方法执行了");
		setContentView(R.layout.activity_gamecenter_gene_1);
		// A single thread runs the countdown, so a restarted countdown waits until the previous
		// loop has exited.
		es = Executors.newSingleThreadExecutor();
		shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
		intent_bgMusic = new Intent(getContext(), BgMusicService.class);
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		editor = sp.edit();

		instanceScore = 0;
		howManySeconds = 0;
		maxPro = 120;
		// Clears the home-press mark so the first onResume does not start the countdown before
		// data is loaded.
		editor.putBoolean("isHomePressed", false).commit();
		initView();
		tv_instanceScore.setText("当前积分"+instanceScore);
		currentLevel = getIntent().getIntExtra("level", 1);
		tv_showLevelTitle.setText("第"+currentLevel+"关");
		// The best score is kept per level under brother_maxScore_ plus the level number; 0 means
		// none is recorded yet.
		maxScore = sp.getInt("brother_maxScore_"+currentLevel,0);
		if(maxScore == 0){
			tv_maxScore.setText("最大积分:暂无");
		}else{
			tv_maxScore.setText("最大积分:"+maxScore);
		}
		lhs_gv = new LinkedHashSet<>();
		list_left = new ArrayList<>();
		viewCache = new ArrayList<>();
		r = new Random();
		flag_pb_thread = true;
		// Loading is asynchronous; the collections, r and views set above must exist first because
		// the handler uses them.
		getDataAndFillData();
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * 先判断网络连接状况
	 *  如果网络状况好，
	 *  就走获取网络数据
	 *  如果网络状况不好
	 *  就走本地数据库中获取
	 */
	private void getDataAndFillData() {
		// Chooses the source once per load; both paths receive category 9.
		if (NetUtil.checkNet(getContext())) {
			getData(9, currentLevel);
		} else{// 从数据库中获取json数据后封装并加载数据
			System.out.println("无网络连接");
			getDataFromLocal(9, currentLevel);// 从本地获取数据
		}
	
	}

	/**
	 * 从本地数据库的表 "table_" + catogary + level 中读取json数据，
	 * 随机取出8组单词作为数据源
	 * 
	 * @param catogary  单词类别
	 * @param level 关卡编号
	 */
	private void getDataFromLocal(final int catogary, final int level) {
		// 开启新线程从数据库中获取json数据后封装并加载数据
		new Thread() {
			// Runs off the main thread because the database read and parsing can take time; the
			// outcome reaches the UI only through handler.
			public void run() {
				// 从数据库中查询json数据
				WordDao wordSqliteDao = new WordDao(getContext());
				// Category and level are joined without a separator, so category 9 and level 3
				// read table_93.
				String tableName = "table_"+catogary+level;
				String json = wordSqliteDao.findJsonResult(tableName);
				System.out.println("没网的数据库的json数据："+json);
				try {
					// 将json数据解析
					List<WordBean> list_temp = parseJsonFromLocal(json);
					System.out.println("没网的数据库的json解析后的集合："+list_temp);
					// Entries come in pairs 2k and 2k+1, so range counts whole pairs; 20 entries
					// give 10, and an odd last entry is dropped.
					int range = list_temp.size()/2;
					System.out.println("范围"+range);
					// 随机生成8组不重复的单词作为卡片上的单词
					Random r = new Random();
					LinkedHashSet<Integer> lhs = new LinkedHashSet<Integer>();
					// Takes 8 pairs, or every pair when the table holds fewer than 8.
					while (lhs.size() < Math.min(8, range)) {
						// Picks a pair number in 0..range-1; for range 10 the set could end as 7,
						// 2, 9, 0, 4, 1, 8, 5.
						lhs.add(r.nextInt(range));
					}
					System.out.println("不重复的八个随机数"+lhs);
					// Cleared only after parsing succeeds; a JSONException leaves the previous
					// words in place.
					wordList.clear();
					for (int i = 0; i < lhs.size(); i++) {
						// Each drawn pair number k copies entries 2k and 2k+1 next to each other,
						// keeping the pair layout that fillData2Left relies on.
						int index = (int) lhs.toArray()[i];
						wordList.add(list_temp.get(index*2));
						wordList.add(list_temp.get(index*2+1));
					}
					System.out.println("数据源："+ wordList);
					System.out.println("数据源的长度："+wordList.size());
					msg = Message.obtain();
					msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
				} catch (JSONException e) {
					// Any JSON parse failure becomes GET_DATA_ALA_ENCAP_UNSUCCESS, which closes
					// the activity after a toast.
					msg = Message.obtain();
					msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
					e.printStackTrace();
				} finally {
					// 发送消息
					handler.sendMessage(msg);
				}
			}
		}.start();
	}


	/**
	 * 从本地获取数据后将其解析
	 * @param json json数据(封装的单词信息)
	 * @return 封装的数据集合
	 * @throws JSONException
	 */
	private List<WordBean> parseJsonFromLocal(String json) throws JSONException {
		// Expects an object whose data array holds objects with word_chname and word_enname
		// strings; a missing key throws JSONException.
		JSONObject jo = new JSONObject(json);
		JSONArray wordArray = jo.getJSONArray("data");
		ArrayList<WordBean> list_temp = new ArrayList<>();
		for (int i = 0;i< wordArray.length() ;i++ ) {
			WordBean word = new WordBean();
			JSONObject item = wordArray.getJSONObject(i);
			word.setCh_mean(item.getString("word_chname"));
			word.setEn_mean(item.getString("word_enname"));
			list_temp.add(word);
		}
		return list_temp;
	}

	
	/**
	 * Starts or resumes the countdown: a short-lived thread hands the shared runnable to es, and
	 * the runnable ticks once a second until flag_pb_thread turns false or the count passes 0.
	 */
	private void runProgressBar() {
		pb_typicalTime.setMax(maxPro);
		t_pb = new Thread() {
			// Read and written by the runnable, which resets it from howManySeconds each time it
			// starts.
			int currentPro = maxPro - howManySeconds;

			public void run() {
				// Steps the counter back one, so the loop starts one above maxPro -
				// howManySeconds: from a fresh 0 it starts at 121, and after pausing at 30 seconds
				// it resumes at 91.
				howManySeconds--;
				pb_typicalTime.setMax(maxPro);
				// Built only once and reused, so every restart runs the same loop on the single
				// executor thread.
				if (runable == null) {
					System.out.println("new了新的runable对象");
					runable = new Runnable() {
						@Override
						public void run() {
							// Recomputes the remaining value from the counter, which may have
							// changed while paused.
							currentPro = maxPro - howManySeconds;
							System.out.println("进度条线程执行run方法");
							while (flag_pb_thread) {
								// The bar shows the remaining time, maxPro minus the counter,
								// shrinking as seconds pass; at 30 seconds it shows 90 of 120.
								pb_typicalTime.setProgress(maxPro- howManySeconds);
								System.out.println(currentPro);
								// Counts down one per pass; once it reaches 0 the next pass sets
								// -1, stops the loop and posts PB_END, which shows the failure
								// overlay.
								if (currentPro > 0) {
										--currentPro;
								} else {
									currentPro = -1;
									flag_pb_thread = false;
									Message msg = Message.obtain();
									msg.what = PB_END;
									handler.sendMessage(msg);
								}
								// Published for the victory check and the star rating.
								currentProgressValue = currentPro;
								SystemClock.sleep(1000);
								// Counted after the sleep, so a pause that clears the flag
								// mid-sleep still records that second.
								howManySeconds++;
							}
						}
					};
				}
				// After onDestroy shuts the executor down, a late restart submits nothing.
				if (!es.isShutdown()) {
					es.execute(runable);
				}
			}
		};
		t_pb.start();
	}

	/**
	 * 通过GET方式从服务器中获取json字符串后封装并加载数据
	 * 
	 * @param cat_id  单词类别
	 * @param currentLevel 关卡编号
	 */
	private List<WordBean> getData(final int cat_id,final int currentLevel) {
		// Emptied before the request so wordList holds no old words while the download runs; the
		// method returns this same list at once, before the thread fills it.
		wordList.clear();
		new Thread() {
			@Override
			public void run() {
				// A fresh Message keeps what at 0, NETWORK_ERROR, unless parsing or an exception
				// sets it, so a status other than 200 reports a network error.
				msg = Message.obtain();
				HttpClient client = null;
				try {
					// The category and the level go into the query string as cat_id and word_diff.
					String path = "http://words.example/index.php/admin/word/getwordlist?cat_id="
							+ cat_id + "&word_diff=" + currentLevel;
					// 1.创建HTTPClient 对象
					client = new DefaultHttpClient();
					// 2.创建Http的请求方式(get 和post)
					HttpGet request = new HttpGet(path);

					// 3.执行发送请求，并获取服务器请求回来的返回结果
					HttpResponse reponse = client.execute(request);
					int code = reponse.getStatusLine().getStatusCode();

					System.out.println("httpClient请求回来的状态码：" + code);
					if (code == 200) {
						InputStream is = reponse.getEntity().getContent();
						String result = StreamTools.readFromStream(is);
						System.out.println("httpClient请求回来的数据：" + result);
						// Json数据以及封装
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
					// Sent in every case, success or failure, and then the client's connections
					// are released.
					handler.sendMessage(msg);
					if (client != null) {
						client.getConnectionManager().shutdown();
					}
				}
			}
		}.start();
		return wordList;
	}


	/**
	 * 解析从网络中获取的json数据
	 * 
	 * @param result
	 *            json数据(封装的单词信息)
	 * @throws JSONException
	 */
	private void parseJson(String result) throws JSONException {
		// Unlike the local path, every entry in data is kept in response order, so the board size
		// follows the response; only even sizes from 2 to 16 fill the grid.
		JSONObject jo = new JSONObject(result);
		JSONArray wordArray = jo.getJSONArray("data");
		wordList.clear();
		for (int i = 0; i < wordArray.length(); i++) {
			WordBean word = new WordBean();
			JSONObject item = wordArray.getJSONObject(i);
			word.setCh_mean(item.getString("word_chname"));

			word.setEn_mean(item.getString("word_enname"));
			wordList.add(word);
		}
		boolean flag = (wordList != null) & (wordList.size() > 0);
		// An empty data array reports failure.
		if (flag) {
			// 将json字符串保存下来
			editor.putString("9" + (currentLevel), result).commit();
			msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
		} else {
			msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
		}
	}


	/**
	 * Binds every view and registers this activity as click listener for the cards and toolbar
	 * icons; overlay buttons get their listeners when each overlay is shown.
	 */
	private void initView() {
		this.f_victory = (LinearLayout) findViewById(R.id.f_victory);
		this.tv_victory_level = (TextView) findViewById(R.id.tv_victory_level);
		this.my_dialog_view = (MyDialogView) findViewById(R.id.my_dialog_view);
		tv_vic_back=(TextView) findViewById(R.id.tv_vic_back);
		tv_vic_play_again=(TextView) findViewById(R.id.tv_vic_play_again);
		tv_vic_next=(TextView) findViewById(R.id.tv_vic_next);
		
		this.f_failed = (LinearLayout) findViewById(R.id.f_failed);
		this.tv_failed_level = (TextView)findViewById(R.id.tv_failed_level);

		this.my_dialog_view2=(MyDialogView) findViewById(R.id.my_dialog_view2);
		tv_failed_back = (TextView)findViewById(R.id.tv_failed_back);
		tv_failed_play_again = (TextView)findViewById(R.id.tv_failed_play_again);
		

		f_pause = (LinearLayout) findViewById(R.id.f_pause);
		tv_pause_back=(TextView) findViewById(R.id.tv_pause_back);
		tv_pause_play_again=(TextView) findViewById(R.id.tv_pause_play_again);
		tv_pause_goon=(TextView) findViewById(R.id.tv_pause_goon);
		
		f_clue = (LinearLayout) findViewById(R.id.f_clue);
		tv_clue_cancel=(TextView) findViewById(R.id.tv_clue_cancle);
		tv_clue_goon=(TextView) findViewById(R.id.tv_clue_goon);
		tv_show_answer=(TextView) findViewById(R.id.tv_show_answer);
		
		this.f2 = (LinearLayout) findViewById(R.id.f2);
		// Clickable so taps on the loading cover are consumed instead of reaching the cards
		// beneath it.
		f2.setClickable(true);
		tv_showLevelTitle =(TextView) findViewById(R.id.tv_showLevelTitle);
		tv_instanceScore=(TextView) findViewById(R.id.tv_instanceScore);
		tv_maxScore=(TextView) findViewById(R.id.tv_maxScore);
				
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
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		
		iv_clue_gameCenter=(ImageView) findViewById(R.id.iv_clue_gameCenter);
		iv_pause_gameCenter=(ImageView) findViewById(R.id.iv_pause_gameCenter);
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

		this.tv_ch1 = (TextView) findViewById(R.id.ch_1);
		this.tv_ch2 = (TextView) findViewById(R.id.ch_2);

		this.match_en1 = (MyMatchView) findViewById(R.id.english_1);
		this.match_en2 = (MyMatchView) findViewById(R.id.english_2);

		this.tv_plus = (TextView) findViewById(R.id.tv_plus);
		this.tv_equal = (TextView) findViewById(R.id.tv_equal);
	}

	/**
	 * 将数据填充到卡片区
	 */
	private void fillData2GridView() {
        //先隐藏所有卡片，再根据具体的卡片数来显示需要的卡片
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

		// viewCache serves here only as a scratch list and is emptied at the end, so match starts
		// with an empty cache.
		viewCache.clear();
		// Shows the first N cards for N = 2, 4, ..., 16 words, each with the English word at the
		// same index of the shuffled list; any other size leaves every card hidden.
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
		viewCache.clear();

	}

	/**
	 * 将数据填充到左边的区域
	 */
	private void fillData2Left() {
		// Clearing both answer slots puts match back to expecting the first word of the new pair.
		list_left.clear();
		match_en1.setText("");
		match_en2.setText("");
		// Each branch draws a pair number k below size/2 and sets index_i = 2k and index_j = 2k+1;
		// with 10 words a draw of 3 picks entries 6 and 7.
		switch (wordList.size()) {
		case 16:
			switch (r.nextInt(8)) {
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
				case 5:
					index_i = 10;
					index_j = index_i+1;
					break;
				case 6:
					index_i = 12;
					index_j = index_i+1;
					break;
				case 7:
					index_i = 14;
					index_j = index_i+1;
					break;
				default:
					break;
			}
			break;
			
		case 14:
			switch (r.nextInt(7)) {
				case 0:
					index_i=0;
					index_j = index_i+1;
					break;
				case 1:
					index_i=2;
					index_j = index_i+1;
					break;
				case 2:
					index_i=4;
					index_j = index_i+1;
					break;
				case 3:
					index_i=6;
					index_j = index_i+1;
					break;
				case 4:
					index_i=8;
					index_j = index_i+1;
					break;
				case 5:
					index_i=10;
					index_j = index_i+1;
					break;
				case 6:
					index_i=12;
					index_j = index_i+1;
					break;
				default:
					break;
			}
			break;
			
		case 12:
			switch (r.nextInt(6)) {
			case 0:
				index_i=0;
				index_j = index_i+1;
				break;
			case 1:
				index_i=2;
				index_j = index_i+1;
				break;
			case 2:
				index_i=4;
				index_j = index_i+1;
				break;
			case 3:
				index_i=6;
				index_j = index_i+1;
				break;
			case 4:
				index_i=8;
				index_j = index_i+1;
				break;
			case 5:
				index_i=10;
				index_j = index_i+1;
				break;
			default:
				break;
			}
			break;
		case 10:
			switch (r.nextInt(5)) {
			case 0:
				index_i=0;
				index_j = index_i+1;
				break;
			case 1:
				index_i=2;
				index_j = index_i+1;
				break;
			case 2:
				index_i=4;
				index_j = index_i+1;
				break;
			case 3:
				index_i=6;
				index_j = index_i+1;
				break;
			case 4:
				index_i=8;
				index_j = index_i+1;
				break;
			default:
				break;
			}
			break;
		case 8:
			switch (r.nextInt(4)) {
			case 0:
				index_i=0;
				index_j = index_i+1;
				break;
			case 1:
				index_i=2;
				index_j = index_i+1;
				break;
			case 2:
				index_i=4;
				index_j = index_i+1;
				break;
			case 3:
				index_i=6;
				index_j = index_i+1;
				break;
			default:
				break;
			}
			break;
		case 6:
			switch (r.nextInt(3)) {
			case 0:
				index_i=0;
				index_j = index_i+1;
				break;
			case 1:
				index_i=2;
				index_j = index_i+1;
				break;
			case 2:
				index_i=4;
				index_j = index_i+1;
				break;
			default:
				break;
			}
			break;
		case 4:
			switch (r.nextInt(2)) {
			case 0:
				index_i=0;
				index_j = index_i+1;
				break;
			case 1:
				index_i=2;
				index_j = index_i+1;
				break;
			default:
				break;
			}
			break;
		// A single pair left needs no draw.
		case 2: 
			index_i=0;
			index_j = index_i+1;
			break;	
			
		// All words are cleared, so the round ends here.
		case 0:
			System.out.println("单词消完了");
			index_i=0;
			index_j=0;
			// 进度条未走完则胜利，否则失败
			if(currentProgressValue >= 0){
				// Stops the countdown first, so currentProgressValue no longer changes once the
				// current tick ends.
				flag_pb_thread = false;
				saveMaxScore();
				saveStarNum();
				showVictoryDialog();
				flag_isVictory = true;
				// Records per level that it has been won at least once.
				editor.putBoolean("brother_flag_isVictory_"+currentLevel,flag_isVictory).commit();
			}else{
				showFailedDialog();
			}
			break;
	   }
		System.out.println("当消完后的lhs中的三个索引值："+index_i+":"+index_j+":"+index_k);
		// Both are 0 only after the board is empty; pair 0 has index_j 1 and still shows.
		if(index_i != 0 || index_j != 0){
			tv_ch1.setText(wordList.get(index_i).getCh_mean());
			match_en1.setChText(wordList.get(index_i).getCh_mean());
			tv_ch2.setText(wordList.get(index_j).getCh_mean());
			match_en2.setChText(wordList.get(index_j).getCh_mean());
		}else {
			tv_ch1.setText("");
			tv_ch2.setText("");
		}
				
	}
	
	/**
	 * Shows the failure overlay, reached from PB_END or from a board emptied after time ran out;
	 * its buttons save and leave, or replay.
	 */
	private void showFailedDialog() {
		// Sound effects play only while the isShortOpen preference is on, which defaults to on;
		// every player start in this class makes the same check.
		if(sp.getBoolean("isShortOpen", true) && !isFinishing()){
			player_failed.start();
		}
		System.out.println("弹出失败对话框");
		f_failed.setVisibility(View.VISIBLE);
		f_failed.setClickable(true);
		
		tv_failed_level.setText("第"+currentLevel+"关");
		if(my_dialog_view2 != null){
			my_dialog_view2.setInstanceScore("当前积分："+instanceScore); 
			my_dialog_view2.setMaxScore("最大积分："+maxScore);
			my_dialog_view2.setUnsuccess();
		}
		tv_failed_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(sp.getBoolean("isShortOpen", true)){
					player_comm.start();
				}
				f_failed.setVisibility(View.GONE);
				// Saving stars writes nothing here when time ran out, since currentProgressValue
				// is then -1.
				saveMaxScore();
				saveStarNum();
				myFinish();
			}
		});
		tv_failed_play_again.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(sp.getBoolean("isShortOpen", true)){
					player_comm.start();
				}				
				f_failed.setVisibility(View.GONE);
				playAgain();
				
			}
		});
	}

	/**
	 * Shows the victory overlay with stars, current and best score, and wires its back, replay and
	 * next buttons.
	 */
	private void showVictoryDialog() {
		if(sp.getBoolean("isShortOpen", true) && !isFinishing()){
			player_success.start();
		}
		
		f_victory.setVisibility(View.VISIBLE);
		f_victory.setClickable(true);
		tv_victory_level.setText("第"+currentLevel+"关");
		if(my_dialog_view != null){
			setStarNum(my_dialog_view);
			my_dialog_view.setInstanceScore("当前积分："+instanceScore); 
			my_dialog_view.setMaxScore("最大积分："+maxScore);
		}
		tv_vic_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(sp.getBoolean("isShortOpen", true)){
					player_comm.start();
				}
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
			public void onClick(View arg0) {
				if(sp.getBoolean("isShortOpen", true)){
					player_comm.start();
				}
				f_victory.setVisibility(View.GONE);
				playAgain();
			}
		});
		
		tv_vic_next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(sp.getBoolean("isShortOpen", true)){
					player_comm.start();
				}
				saveMaxScore();
				saveStarNum();
				f_victory.setVisibility(View.GONE);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Levels continue up to 15; after 15 the count becomes 16 and the activity
						// closes three seconds after a toast.
						currentLevel+=1;
						if(currentLevel>=16){
							showToast("没有下一关啦");
							// 关闭当前界面
							handler.postDelayed(new Runnable() {
								public void run() {
									myFinish();
								}
							}, 3000);
						}else{
							// Starts a fresh instance for the next level and finishes this one, so
							// onCreate rebuilds all round state.
							Intent intent_bt_next = new Intent();
							intent_bt_next.setClass(GameCenterBrotherActivity.this, GameCenterBrotherActivity.class);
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
	 * 根据进度条最后的进度设置几颗星
	 * @param v
	 */
	private void setStarNum(MyDialogView v) {
		// Rating from the remaining countdown: 80 to 119 gives three stars, 60 to 79 gives two,
		// anything else one; 85 seconds left gives three.
		if (currentProgressValue >= 80 && currentProgressValue<120) {
			v.setThreeStar();
		}else if (currentProgressValue >= 60 && currentProgressValue< 80) {
			v.setTwoStar();
		}else{
			v.setOneStar();
		}
	}

	/**
	 * 保存获得的星数
	 */
	protected void saveStarNum() {
		// best is the stored star count for this level; the lower ratings never lower it.
		int best = sp.getInt("brother_starNum_"+currentLevel, 0);
		// Three stars always write 3; two and one star keep a better earlier result, so a stored 3
		// with a current 70 stays 3; a negative value writes nothing.
		if (currentProgressValue >= 80 && currentProgressValue<120) {
			editor.putInt("brother_starNum_"+currentLevel, 3).commit();
		}else if (currentProgressValue >= 60 && currentProgressValue< 80) {
			editor.putInt("brother_starNum_"+currentLevel, Math.max(2, best)).commit();
		}else if(currentProgressValue >= 0){
			editor.putInt("brother_starNum_"+currentLevel, Math.max(1, best)).commit();
		}
		
	}

	/**
	 * 保存最大积分
	 */
	protected void saveMaxScore() {
		// Keeps the larger of this round's score and the stored best, then writes it back for this
		// level.
		maxScore = (instanceScore>maxScore)?instanceScore:maxScore;
		editor.putInt("brother_maxScore_"+currentLevel,maxScore).commit();
		System.out.println(currentLevel+"关最大分数："+maxScore);
	}
	
	protected void showToast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		// Toolbar icons and the sixteen cards share this listener; every card click goes to match
		// with the tapped view.
		switch (v.getId()) {
		case R.id.iv_back:
			myFinish();
			break;
		case R.id.iv_short_control:
			// Flips the sound-effect preference and its icon; later sound checks read the new
			// value.
			isShortOpen = sp.getBoolean("isShortOpen", true);
			if(isShortOpen){
				editor.putBoolean("isShortOpen", false).commit();
				iv_short_control.setImageResource(R.drawable.short_close);
				System.out.println("销毁音静音的状态");
			}else{
				editor.putBoolean("isShortOpen", true).commit();
				iv_short_control.setImageResource(R.drawable.short_open);
				System.out.println("销毁音打开的状态");
			}
			break;
		case R.id.iv_bg_music:
			// Flips the music preference, starting or stopping the music service only when its
			// running state disagrees; the icon and preference change in either case.
			isBgMute = sp.getBoolean("isBgMute", false);
			if(isBgMute){
				// 运行开背景音乐
				if(!ServiceStatusUtils.isServiceRunning(getContext(), "com.rd.matchworld.service.BgMusicService")){
					startService(intent_bgMusic);
					iv_bg_music.setImageResource(R.drawable.bgmusic_open);
					editor.putBoolean("isBgMute", false).commit();
				}else{
					iv_bg_music.setImageResource(R.drawable.bgmusic_open);
					editor.putBoolean("isBgMute", false).commit();
				}
			}else{
				// 关闭背景音乐
				if(ServiceStatusUtils.isServiceRunning(getContext(), "com.rd.matchworld.service.BgMusicService")){
					stopService(intent_bgMusic);
					iv_bg_music.setImageResource(R.drawable.bgmusic_close);
					editor.putBoolean("isBgMute", true).commit();
				}else{
					iv_bg_music.setImageResource(R.drawable.bgmusic_close);
					editor.putBoolean("isBgMute", true).commit();
				}
			}
			break;
		case R.id.iv_clue_gameCenter:
			if(sp.getBoolean("isShortOpen", true)){
				player_comm.start();
			}
			// Allows five clues per round.
			if(clue_times < 5){
				showClueDailog();
			}else{
				Toast.makeText(GameCenterBrotherActivity.this.getContext(), "本次提示机会超过5次啦", 1).show();
			}
			break;
		case R.id.iv_pause_gameCenter:
			if(sp.getBoolean("isShortOpen", true)){
				player_comm.start();
			}			
			// Stops the countdown while the pause overlay is shown; its continue button restarts
			// it.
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
		default:
			break;
		}
	}

	private void showClueDailog() {
		// Time stops while the clue overlay is shown; both buttons restart it.
		flag_pb_thread = false;
		f_clue.setVisibility(View.VISIBLE);
		f_clue.setClickable(true);
		tv_show_answer.setText("提示一次将从积分中扣除十分");
		tv_clue_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(sp.getBoolean("isShortOpen", true)){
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
				if(sp.getBoolean("isShortOpen", true)){
					player_comm.start();
				}
				// index_i must leave room for index_j = index_i + 1 inside wordList.
				if (wordList != null && wordList.size() != 0
						&& index_i <= wordList.size() - 2) {
					String clue_1 = wordList.get(index_i).getCh_mean() + ":" + wordList.get(index_i).getEn_mean();
					String clue_2 = wordList.get(index_j).getCh_mean() + ":" + wordList.get(index_j).getEn_mean();
					String show_answer = clue_1 + 
							"\n" +
							clue_2;
					if(TextUtils.isEmpty(clue_1) || TextUtils.isEmpty(clue_2)){
						
					}else{
						tv_show_answer.setText(show_answer);
						// A clue counts only once an answer is shown.
						clue_times += 1;
						// The answer stays visible 1.5 seconds; then the overlay closes, time
						// resumes and 10 points are taken.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								f_clue.setVisibility(View.GONE);
								flag_pb_thread = true;
								runProgressBar();
								//扣除十分，积分不低于0
								instanceScore -= 10;
								// The score is floored at 0, so 5 points minus 10 becomes 0.
								if(instanceScore >= 0){
									tv_instanceScore.setText("当前积分:"+instanceScore);
								}else{
									instanceScore = 0;
									tv_instanceScore.setText("当前积分:"+instanceScore);
								}
							}
						},1500);
					}
					
				} else {
					Toast.makeText(getContext(), "暂无相关提示", 1).show();
				}
			}
		});
		
	}

	/**
	 * Shows the pause overlay; the caller has already stopped the countdown.
	 */
	private void showPauseDailog() {
		f_pause.setVisibility(View.VISIBLE);
		f_pause.setClickable(true);
		tv_pause_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(sp.getBoolean("isShortOpen", true)){
					player_comm.start();
				}
				f_pause.setVisibility(View.GONE);
				// Leaving from pause saves only the best score, not stars.
				saveMaxScore();
				myFinish();
			}
		});
		
		tv_pause_play_again.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(sp.getBoolean("isShortOpen", true)){
					player_comm.start();
				}
				f_pause.setVisibility(View.GONE);
				playAgain();
			}
		});
		tv_pause_goon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(sp.getBoolean("isShortOpen", true)){
					player_comm.start();
				}
				f_pause.setVisibility(View.GONE);
				// Resumes time only if words remain on the board.
				if (wordList != null && wordList.size() > 0) {
					flag_pb_thread = true;
					runProgressBar();
				}
			}
		});
	}

	/**
	 * 左边的两个单词和卡片进行匹配的方法
	 * 
	 * @param view
	 */
	private void match(TextView view) {
		// Ignores taps before data is loaded or after the board is empty.
		if (wordList == null || wordList.size() <= 0) {
			return;
		}

		// The word a tap is checked against depends only on the two answer slots: both empty means
		// the first word, only the first filled means the second, and both filled means taps are
		// ignored until fillData2Left clears them.
		if (iaAllEmp()) { // 匹配左侧第一个单词
			// Compares ignoring case and outer spaces; a wrong card only plays the error sound and
			// leaves the slots as they are.
			if (wordList.get(index_i).getEn_mean().equalsIgnoreCase(view.getText().toString().trim())) {
				match_en1.setText(wordList.get(index_i).getEn_mean());
				// 音效
				isShortOpen = sp.getBoolean("isShortOpen", true);
				if (isShortOpen) {
					player_right.start();
				}
				// Caches the hit card so it is hidden together with the second one.
				viewCache.add(view);
			} else {
				// 音效

				if (sp.getBoolean("isShortOpen", true)) {
					player_error.start();
				}
			}

		} else if (isSecEmp()) { // 匹配左侧第二个单词
			if (wordList.get(index_j).getEn_mean().equalsIgnoreCase(view.getText().toString().trim())) {
				match_en2.setText(wordList.get(index_j).getEn_mean());
				//匹配成功，将卡片缓存起来，稍后隐藏
				viewCache.add(view);
				
				System.out.println("一组三个单词匹配完成，消除单词");
				System.out.println("缓存的一组单词" + viewCache.toString());

				// Removes the higher index first so the lower one still points at the same word;
				// with 6 and 7, removing 7 then 6 leaves the list two shorter and in order.
				int[] arr = { index_i, index_j };
				ArrayTools.selectSort(arr);
				System.out.println("数组最大值：" + arr[1]);
				System.out.println("数组最小值：" + arr[0]);
				wordList.remove(arr[1]);
				wordList.remove(arr[0]);

				System.out.println("单词列表的现有长度：" + +wordList.size());
				System.out.println("单词列表的现有顺序：" + wordList.toString());
				//每组单词匹配成功加20积分
				String sbString = tv_ch1.getText().toString().trim() + "加上"+ tv_ch2.getText().toString().trim();
				// Each cleared pair adds 20 points.
				instanceScore += 20;
				tv_instanceScore.setText("当前积分："+instanceScore);
				trans(tv_ch1,tv_ch2,match_en1,match_en2);

				// 音效
				isShortOpen = sp.getBoolean("isShortOpen", true);
				if (isShortOpen) {
					player_clear.start();
				}
				// The next pair is chosen one second later, after the animation; until then both
				// slots stay filled and further taps are ignored.
				handler.postDelayed(new Runnable() {
					public void run() {
						hideWord(viewCache);
						viewCache.clear();
						System.out.println("安卓自带的延时加载");
						fillData2Left();
					}
				}, 1000);
				
			} else {
				// 音效

				if (sp.getBoolean("isShortOpen", true)) {
					player_error.start();
				}
			}
		}
    }
	/**
	 * 隐藏列表中的单词
	 * @param list
	 */
	private void hideWord(ArrayList<TextView> list) {
		for (TextView tv : list) {
			tv.setText("");
			tv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 重玩
	 */
	public void playAgain() {
		// Shows the loading cover again, resets round state and reloads words; the handler then
		// refills the board and restarts time from a full bar because howManySeconds is 0.
		f2.setVisibility(View.VISIBLE);
		clue_times = 0;
		flag_pb_thread = true;
		howManySeconds = 0;
		match_en1.setText("");
		match_en2.setText("");
		if(lhs_gv != null){
			lhs_gv.clear();
		}
		if(wordList_gv != null){
			wordList_gv.clear();
		}
		
		instanceScore = 0;
		tv_instanceScore.setText("当前积分："+instanceScore);
		
		System.out.println("重玩，重新加载数据");
		getDataAndFillData();	
	}

	/**
	 * 判断左侧两个单词是否都为空
	 * 
	 * @return
	 */
	public boolean iaAllEmp() {
		// True when neither answer slot holds text, so the first word of the pair is expected.
		return TextUtils.isEmpty(match_en1.getText().toString().trim()) && TextUtils.isEmpty(match_en2.getText().toString().trim());

	}

	/**
	 * 判断左侧两个单词是否第一个有值。第二个为空
	 * 
	 * @return true为第一个有值第二个为空
	 */
	public boolean isSecEmp() {
		return !(TextUtils.isEmpty(match_en1.getText().toString().trim())) && TextUtils.isEmpty(match_en2.getText().toString().trim());
	}

	
	protected void onStart() {
		System.out.println("onStart方法执行了");
		super.onStart();
	}

	
	protected void onRestart() {
		System.out.println("onRestart方法执行了");
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		System.out.println("onResume方法执行了");
		// Re-arms the loop flag; the countdown restarts here only after a home-key pause with no
		// overlay open, since the pause and clue overlays restart it from their buttons.
		flag_pb_thread = true;
		if(sp.getBoolean("isHomePressed", false) && f_pause.getVisibility() != View.VISIBLE
				&& f_victory.getVisibility() != View.VISIBLE && f_failed.getVisibility() != View.VISIBLE
				&& f_clue.getVisibility() != View.VISIBLE){
			runProgressBar();
			System.out.println("onResume使得进度条执行");
		}
		isBackPressed = false;		
		// Brings the music service in line with the stored isBgMute preference: starts it when
		// unmuted and not running, while a muted preference only sets the icon and preference.
		isBgMute = sp.getBoolean("isBgMute", false);
		if(isBgMute){
			// 背景音乐已静音
			if(!ServiceStatusUtils.isServiceRunning(getContext(), "com.rd.matchworld.service.BgMusicService")){
				iv_bg_music.setImageResource(R.drawable.bgmusic_close);
				editor.putBoolean("isBgMute", true).commit();	
			}else{
				iv_bg_music.setImageResource(R.drawable.bgmusic_close);
				editor.putBoolean("isBgMute", true).commit();
			}
		}else{
			// 开启背景音乐
			if(!ServiceStatusUtils.isServiceRunning(getContext(), "com.rd.matchworld.service.BgMusicService")){
				startService(intent_bgMusic);
				iv_bg_music.setImageResource(R.drawable.bgmusic_open);
				editor.putBoolean("isBgMute", false).commit();	
			}else{
				iv_bg_music.setImageResource(R.drawable.bgmusic_open);
				editor.putBoolean("isBgMute", false).commit();
			}
		}
		
		// Syncs the sound-effect icon with its preference.
		isShortOpen = sp.getBoolean("isShortOpen", true);
		if(isShortOpen){
			System.out.println("上一次开");
			iv_short_control.setImageResource(R.drawable.short_open);
		}else{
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
		// Stops the countdown after its current second.
		flag_pb_thread = false;
		// Any pause not caused by the back key counts as a home press, which lets onResume restart
		// the countdown.
		if(!isBackPressed){
			System.out.println("捕获到home键");
			editor.putBoolean("isHomePressed", true).commit();
		}
		// 要不暂停要不就退出游戏，将进度条标志设为fasle
		super.onPause();
		MobclickAgent.onPause(this);
	}

	
	protected void onStop() {
		System.out.println("onStop方法执行了");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		System.out.println("onDestroy方法执行了");
		// Stops the countdown loop, clears the home-press mark for the next instance and shuts the
		// executor so no later restart runs.
		flag_pb_thread = false;
		
		editor.putBoolean("isHomePressed", false).commit();
		es.shutdown();
		
		super.onDestroy();
	}

	/**
	 * 获取Context
	 */
	public Context getContext(){
		return GameCenterBrotherActivity.this;
	}
	
	/**
	 * Finishes with the backward transition; every exit path except moving to the next level goes
	 * through here.
	 */
	private void myFinish(){
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}
	
	/**
	 * Stops any running animation on all sixteen cards.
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
	
	/**
	 * Loads the shake1 animation once and starts the same instance on the two Chinese labels and
	 * the two answer slots.
	 */
	private void trans(View view_chch_1,View view_chch_2,View view_enen_1,View view_enen_2){
		Animation transAnim = AnimationUtils.loadAnimation(this,R.anim.shake1);
		System.out.println("动画执行");
		view_chch_1.startAnimation(transAnim);
		view_chch_2.startAnimation(transAnim);
		view_enen_1.startAnimation(transAnim);
		view_enen_2.startAnimation(transAnim);
		
	}
	
	@Override
	public void onBackPressed() {
		System.out.println("按了手机带的返回键");
		// A first press, or one more than two seconds after the last hint, only shows the hint;
		// exitTime starts at 0, so the first press always hints.
		if(System.currentTimeMillis()-exitTime>2000){
			Toast.makeText(getContext(), "再按一次，退出游戏", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		}else{
			// A second press within two seconds stops the countdown and marks the back press
			// before finishing, so onPause does not record it as a home press.
			flag_pb_thread = false;
			isBackPressed = true;
			this.myFinish();
		}
	}

}
