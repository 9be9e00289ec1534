/*
 * Runs one timed level of a word-pairing game. The player taps the grid cell that completes each
 * pair shown on the left before a countdown of maxPro one-second ticks runs out. Words come from
 * an HTTP endpoint when the network is up, or otherwise from a locally stored JSON string. A
 * loader thread fills wordList and posts a message to the main-thread handler, which shuffles the
 * words into the 16-cell grid, picks the first pair and starts the countdown. The countdown loop
 * runs on a single-thread executor and shares howManySeconds, currentProgressValue, flag_pb_thread
 * and pbRound with the UI code, which stops it on pause, background, back or win and restarts it
 * through runProgressBar or playAgain. Clearing all pairs before the countdown reaches -1 shows
 * the victory panel and stores best score, stars and a cleared flag in the "config" preferences; a
 * timeout shows the failure panel.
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
 * 游戏中心快速模式（限时）的关卡Activity
 */

public class GameCenterGenerateOneFastActivity extends BaseActivity implements OnClickListener {
	/**
	 * Message codes the loader threads send to handler. NETWORK_ERROR is 0, which is also the what
	 * of a freshly obtained Message, so a message whose what is never set arrives as a network
	 * error.
	 */
	protected static final int JSON_ERROR = 2;
	protected static final int URL_ERROR = 1;
	protected static final int NETWORK_ERROR = 0;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 4;
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 3;
	protected static final int PB_END = 5;
	// ////////////面板及位置
	private LinearLayout f_victory, f_failed, f_pause, f_clue;
	private TextView tv_ch1, tv_ch2, tv_vic_back, tv_failed_back, tv_pause_back, tv_vic_next, tv_clue_cancel,
			tv_vic_play_again, tv_failed_play_again, tv_pause_play_again, tv_clue_goon, tv_pause_goon, tv_plus,
			tv_equal, tv_show_answer;
	private TextView tv_word0, tv_word1, tv_word2, tv_word3, tv_word4, tv_word5, tv_word6, tv_word7, tv_word8,
			tv_word9, tv_word10, tv_word11, tv_word12, tv_word13, tv_word14, tv_word15;
	private TextView tv_failed_level, tv_victory_level, tv_showLevelTitle, tv_instanceScore, tv_maxScore;
	private LinearLayout f2;
	/**
	 * Time of the last back press that showed the exit hint; onBackPressed compares it against a
	 * 2000 ms window.
	 */
	private long exitTime;// 按两次返回键退出游戏
	private MyDialogView my_dialog_view;
	private MyDialogView my_dialog_view2;
	private ImageView iv_pause_gameCenter, iv_short_control, iv_bg_music, iv_clue_gameCenter;
	private AlertDialog dialog_vic, dialog_failed, dialog_pause;
	// //////////游戏涉及到的变量
	private ArrayList<WordBean> wordList = new ArrayList<WordBean>();
	private ArrayList<?> list_left;
	/**
	 * Distinct random indices into wordList, kept in insertion order. Once it holds
	 * wordList.size() of them, it is a shuffle of every index. It must be emptied before a reload
	 * (playAgain does this), or the fill loop in the handler adds nothing new.
	 */
	private LinkedHashSet<Integer> lhs_gv;
	/**
	 * Shuffled copy of wordList shown in the grid; position n is drawn in tv_wordN, and match()
	 * relies on that mapping to find a word's cell. It is not shrunk on matches, so positions stay
	 * stable for the whole round.
	 */
	private ArrayList<WordBean> wordList_gv;
	/**
	 * Two uses: scratch list inside fillData2GridView, and in match() the grid cells of the pair
	 * being completed, which are hidden and cleared one second later.
	 */
	private ArrayList<TextView> viewCache;
	/**
	 * index_i and index_j are the wordList positions of the pair currently on the left; index_j is
	 * index_i + 1 for every picked pair, and both 0 marks an empty list.
	 */
	private int index_i, index_j, index_k;
	private int currentLevel;// 当前关卡
	private int r_row;
	private Random r;
	private boolean flag_isVictory = false;
	/**
	 * The countdown loop exits at its next check once this is false. Pause, onPause, back,
	 * onDestroy, a win and a timeout set it false; every restart sets it true first.
	 */
	private boolean flag_pb_thread = true;
	/**
	 * Generation number of the countdown. Each loop captures it when it starts and quits when it
	 * changes. playAgain bumps it, so an old countdown cannot keep ticking into the new round.
	 * Because es has one thread, the new loop waits in the queue until the old one notices, within
	 * about a second.
	 */
	private int pbRound;
	/**
	 * Rises by 30 per matched pair and is reset by playAgain; clearing 8 pairs gives 240.
	 */
	private int instanceScore;// 即时得分
	/**
	 * Best score for this level, read from "GeneOne_maxScore_FastMode" + level; 0 means none has
	 * been stored yet.
	 */
	private int maxScore;// 最大得分
	private boolean isGameMusicOpen;// 游戏场景中的音乐开关
	private Intent intent_bgMusic;// 启动背景音乐服务的intent
	/**
	 * True means music is off; the stored default is false.
	 */
	private boolean isBgMute;// 背景音乐是否静音
	private boolean isShortOpen;// 短音效是否开启
	private boolean isMute;
	private SharedPreferences sp;
	private MediaPlayer player_game;
	private ProgressBar pb_typicalTime;
	private int clue_times = 0;
	private MyMatchView match_en1;
	private MyMatchView match_en2;
	private Animation shake;
	private SharedPreferences.Editor editor;
	private boolean isBackPressed;

	/**
	 * Created on the main thread, so every branch here may touch views; the loader threads and the
	 * countdown reach the UI only through this handler. Each of the four error codes toasts and
	 * then closes the activity after 5000 ms.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) { // 在消息发送后，消息队列二次包装，收到消息，回调到这里，用handlemessage处理
			switch (msg.what) {
			case NETWORK_ERROR:
				showToast("网络错误，请稍后后再试");
				handler.postDelayed(new Runnable() {

					public void run() {
						myFinish();
					}
				}, 5000);

				break;
			case URL_ERROR:
				showToast("URL错误");
				handler.postDelayed(new Runnable() {

					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case JSON_ERROR:
				showToast("数据解析错误");
				handler.postDelayed(new Runnable() {

					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case GET_DATA_ALA_ENCAP_UNSUCCESS:
				showToast("数据获取解析封装失败");
				handler.postDelayed(new Runnable() {

					public void run() {
						myFinish();
					}
				}, 5000);
				break;
			case GET_DATA_ALA_ENCAP_SUCCESS:
				// 打乱wordList的顺序后填充到单词网格中
				if (wordList_gv == null) {
					wordList_gv = new ArrayList<WordBean>();
				}
				// Draws random indices until every position 0..size-1 is present. With 4 words,
				// lhs_gv might end as {2,0,3,1}, giving wordList_gv = [w2, w0, w3, w1]. For an
				// empty wordList the loop does not run.
				while (lhs_gv.size() < wordList.size()) {
					lhs_gv.add(r.nextInt(wordList.size()));
				}
				// 复制lhs所有的random到wordList_gv中
				wordList_gv.clear();
				// Copies the words in set order, which turns the index shuffle into a shuffled
				// word list.
				for (int i = 0; i < lhs_gv.size(); i++) {
					wordList_gv.add(wordList.get((int) lhs_gv.toArray()[i]));
				}
				System.out.println("复制的wordList_gv" + wordList_gv);

				// 判断wordList集合以及wordList_gv是否有数据
				if ((wordList != null && wordList.size() != 0) & (wordList_gv != null && wordList_gv.size() != 0)) {
					// 先填充单词网格
					fillData2GridView();

					// 再填充左侧
					fillData2Left();

					System.out.println("	//数据填充完毕，进度条开始工作+++++++++++++++++");

					// The grid and left side are filled, so the cover layout f2 is hidden. If the
					// check above fails because no words were loaded, f2 stays up and no countdown
					// starts.
					f2.setVisibility(View.GONE);
					// 准备进度条用的数据，新开一条子线程来进行此工作
					runProgressBar();

				}
				break;
			case PB_END:// 进度条结束msg
				// Sent by the countdown after its counter passes 0, so running out of time ends
				// the round as a failure.
				showFailedDialog();

				break;

			default:
				break;
			}
		}
	};
	/**
	 * Elapsed seconds counted by the countdown loop; the bar draws maxPro - howManySeconds.
	 * playAgain resets it, while a pause keeps it so that a restart resumes where it stopped.
	 */
	protected int howManySeconds;
	/**
	 * Short-lived thread whose only job is to hand the countdown runnable to es.
	 */
	private Thread t_pb;

	/**
	 * Created on the first runProgressBar call and reused by every later call. It recomputes its
	 * counter from the fields each time it starts, so a restart resumes from howManySeconds rather
	 * than from full time.
	 */
	private Runnable runable;

	/**
	 * Single-thread executor, so at most one countdown loop runs at a time and later ones queue.
	 * onDestroy shuts it down, after which runProgressBar submits nothing.
	 */
	private ExecutorService es;

	/**
	 * Length of the countdown in ticks and the bar's maximum; onCreate sets it to 120. saveStarNum
	 * derives its bands from it, while setStarNum uses the literals 80, 60 and 120.
	 */
	int maxPro;

	/**
	 * Sets the layout and creates the executor, animation, music intent and preferences, then
	 * zeroes score and elapsed time. It reads the "level" extra (default 1) and the stored best,
	 * then starts loading words. The countdown starts later, from the handler, once the words are
	 * on screen.
	 */
	@SuppressWarnings("deprecation")
	protected void onCreate(android.os.Bundle savedInstanceState) {
		System.out.println("onCreate方法执行了");
		setContentView(R.layout.activity_lianggede_fast);
		// 初始化线程
		es = Executors.newSingleThreadExecutor();
		// 左侧文字动画的效果加载
		shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
		// 初始化背景音乐Servie
		intent_bgMusic = new Intent(getContext(), BgMusicService.class);
		// Mode 0 is Context.MODE_PRIVATE; sound, music, score, star and cleared-level state all
		// live in this "config" file.
		sp = getSharedPreferences("config", 0);
		editor = sp.edit();
		// 归零游戏得分
		instanceScore = 0;
		howManySeconds = 0;
		maxPro = 120;
		// Cleared so the first onResume does not start the countdown before any words have
		// arrived.
		editor.putBoolean("isHomePressed", false).commit();

		initView();
		tv_instanceScore.setText(instanceScore + "");

		currentLevel = getIntent().getIntExtra("level", 1);
		tv_showLevelTitle.setText("第" + currentLevel + "关");
		// For level 3 the key is "GeneOne_maxScore_FastMode3"; the same key is written by
		// saveMaxScore.
		maxScore = sp.getInt("GeneOne_maxScore_FastMode" + currentLevel, 0);

		if (maxScore == 0) {
			tv_maxScore.setText("   暂无");
		} else {
			tv_maxScore.setText(maxScore + "");// 将保存的每关最高分拿出来放在画面上
		}

		// 随机不重复数的集合
		lhs_gv = new LinkedHashSet<Integer>();

		// 强制初始化
		list_left = new ArrayList<Object>();

		// 实例化存储view的集合
		viewCache = new ArrayList<TextView>();

		// 随机对象
		r = new Random();

		// 初始化完成后，把进度条的执行权置为true
		flag_pb_thread = true;
		// 实际工作中在子线程中去完成数据加载
		getDataAndFillData();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Picks the network loader when NetUtil reports a connection and the local table otherwise,
	 * always asking for category 8. Each loader ends by posting a result message to handler, which
	 * carries the flow on.
	 */
	private void getDataAndFillData() {
		if (NetUtil.checkNet(getContext())) { // 先用有网的模式
			getData(8, currentLevel);
		} else {
			System.out.println("无网络连接");
			getDataFromLocal(8, currentLevel);
		}
	}

	// 没网络的数据库解析
	private void getDataFromLocal(final int catogary, final int level) {

		// Reads the stored JSON under "table_" + category + level; category 8 and level 3 give
		// "table_83".
		new Thread() {
			public void run() {
				WordDao dao = new WordDao(GameCenterGenerateOneFastActivity.this.getContext());
				String result = dao.findJsonResult("table_" + catogary + level);
				System.out.println("没网的数据库的json数据：" + result);
				try {
					List<WordBean> list_temp = parseJsonFromLocal(result);
					System.out.println("没网的数据库的json解析后的集合：" + list_temp);
					// Number of pairs stored. An odd count drops its last entry: 21 entries give
					// range 10, so the highest index used is 19.
					int range = (list_temp.size()) / 2;
					System.out.println("范围" + range);
					// 在向wordList添加数据之前，完成数据的封装和判断
					Random r = new Random();
					LinkedHashSet<Integer> lhs = new LinkedHashSet<Integer>();
					// Picks 8 distinct groups, giving 16 words, one per grid cell, or every group
					// when the stored list holds fewer than 16 entries.
					while (lhs.size() < Math.min(8, range)) {
						// Random pair number in 0..range-1; the set discards repeats, so the loop
						// runs until enough distinct pairs are drawn.
						lhs.add(r.nextInt(range));
					}
					System.out.println("不重复的八个随机数" + lhs);

					// 将wordList集合中的数据剔除掉，将符合random顺序的单词重新填充到wordList中
					wordList.clear();
					// Each chosen pair a adds list_temp[2a] and list_temp[2a+1] next to each
					// other, keeping the even/odd pairing that fillData2Left relies on. With lhs
					// {3,0} the entries taken are 6, 7, 0, 1.
					for (int i = 0; i < lhs.size(); i++) {
						int a = (int) lhs.toArray()[i];
						wordList.add(list_temp.get(2 * a));
						wordList.add(list_temp.get(2 * a + 1));
					}
					System.out.println("数据源：" + wordList.toString());
					System.out.println("数据源的长度：" + wordList.size());

					// msg is a shared field, also used by getData; it is set here and posted from
					// the finally block.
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

	// 解析离线的json数据
	private List<WordBean> parseJsonFromLocal(String result) throws JSONException {
		// Expects a top-level object with a "data" array whose items carry word_chname and
		// word_enname. A missing key throws JSONException, which the caller turns into
		// GET_DATA_ALA_ENCAP_UNSUCCESS. Item order is preserved, so stored pairs stay adjacent.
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
	 * 制造进度条数据
	 */

	private void runProgressBar() {
		// Three callers use this: the handler after the words load, the pause panel's continue
		// button, and onResume after a home press. Each second the loop draws maxPro -
		// howManySeconds on the bar, and it sends PB_END once its counter passes 0.
		pb_typicalTime.setMax(maxPro);

		t_pb = new Thread() {
			int currentPro = maxPro - howManySeconds;

			public void run() {
				// Stepped back one here and forward again after the loop's first sleep. Traced
				// from 30: it becomes 29, the first tick draws 91, then it returns to 30 and the
				// next tick draws 90.
				howManySeconds--;
				pb_typicalTime.setMax(maxPro);
				if (runable == null) {
					System.out.println("new了新的runable对象");
					runable = new Runnable() {

						@Override
						public void run() {
							// The counter restarts from the fields. With maxPro 120 and
							// howManySeconds just lowered to 29, it becomes 91. Each tick lowers
							// it by one, and on the tick after it reaches 0 it becomes -1 and
							// PB_END is sent.
							currentPro = maxPro - howManySeconds;
							// Captured once per run; comparing it with pbRound tells this loop
							// whether playAgain has replaced it.
							final int round = pbRound;
							System.out.println("进度条线程执行run方法");
							while (true) {
								// Top-of-loop exit for a pause, background, win or timeout (flag
								// false) or a newer round (pbRound changed).
								if (!flag_pb_thread || round != pbRound) {
									break;
								}
								pb_typicalTime.setProgress(maxPro - howManySeconds);
								System.out.println(currentPro);
								if ((currentPro) > 0) {
									currentPro--;
								} else {
									// -1 marks a timeout; fillData2Left and saveStarNum read a
									// negative value as failure.
									currentPro = -1;
									flag_pb_thread = false;
									Message msg = Message.obtain();
									msg.what = PB_END;
									handler.sendMessage(msg);
								}
								// Publishes the remaining ticks for the win check and the star
								// rating; a fresh start publishes 120, then 119, and so on.
								currentProgressValue = currentPro;
								SystemClock.sleep(1000);
								// Checked again after the sleep so that a replaced loop does not
								// add its second to the howManySeconds that playAgain just reset
								// to 0.
								if (round != pbRound) {
									break;
								}
								howManySeconds++;
							}
						}
					};
				}
				// After onDestroy the executor is shut down and would reject new work with
				// RejectedExecutionException, so nothing is submitted.
				if (!es.isShutdown()) {
					es.execute(runable);
				}
			};
		};
		t_pb.start();
	}

	// 当前进度条数值
	private int currentProgressValue;

	/**
	 * Result message shared by both loader threads; each assigns it and posts it from a finally
	 * block.
	 */
	private Message msg;

	/**
	 * 从网络获取并解析单词数据
	 * 
	 * @param cat_id
	 *            词库
	 * @param currentLevel
	 *            级别
	 */
	private List<WordBean> getData(int cat_id, int currentLevel) {
		// Cleared on the main thread before the thread starts, so the downloaded words replace the
		// previous round's list instead of adding to it.
		wordList.clear();

		new Thread() {
			public void run() {
				msg = Message.obtain();
				HttpClient client = new DefaultHttpClient();
				try {
					// Builds a GET whose cat_id and word_diff query parameters come from the
					// method's arguments.
					String path = "http://words.example/index.php/admin/word/getwordlist?cat_id=" + cat_id
							+ "&word_diff=" + currentLevel;
					HttpGet request = new HttpGet(path);
					HttpResponse response = client.execute(request);
					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient请求回来的状态码：" + code);
					// For any status other than 200, what is never set and stays 0, so the handler
					// reports it as NETWORK_ERROR.
					if (code == 200) {
						InputStream is = response.getEntity().getContent();
						String result = StreamTools.readFromStream(is);// 将流中的数据读出转化为json格式的字符串
						System.out.println("httpClient请求回来的数据：" + result);
						// Unlike the local path, every returned word is added, with no pair
						// selection and no cap; fillData2GridView has cases only for even sizes
						// from 2 to 16.
						JSONArray wordArray = new JSONObject(result).getJSONArray("data");
						for (int i = 0; i < wordArray.length(); i++) {
							WordBean word = new WordBean();// 封装到Bean中
							JSONObject itemObj = wordArray.getJSONObject(i);
							word.setCh_mean(itemObj.getString("word_chname"));
							word.setEn_mean(itemObj.getString("word_enname"));
							wordList.add(word);
						}
						if ((wordList != null) & (wordList.size() > 0)) {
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
					// Releases the client's connections before posting the result, on success and
					// on every caught exception alike.
					client.getConnectionManager().shutdown();
					handler.sendMessage(msg);
				}
			};
		}.start();

		// Returns the shared list right away, while the thread is still filling it;
		// getDataAndFillData ignores the value, and the handler message is the real completion
		// signal.
		return wordList;
	}

	/**
	 * Binds the views and routes taps on the 16 cells and the four icons to onClick. Panel buttons
	 * get their listeners later, when each panel is shown. tv_ch1 and tv_ch2 start invisible.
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
		// A clickable view consumes touches, so while f2 is shown, taps do not reach the grid
		// beneath it.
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

		tv_ch1 = (TextView) findViewById(R.id.ch_1);
		tv_ch1.setVisibility(View.INVISIBLE);
		tv_ch2 = (TextView) findViewById(R.id.ch_2);
		tv_ch2.setVisibility(View.INVISIBLE);
		match_en1 = (MyMatchView) findViewById(R.id.english_1);
		match_en2 = (MyMatchView) findViewById(R.id.english_2);
		tv_plus = (TextView) findViewById(R.id.tv_plus);
		tv_equal = (TextView) findViewById(R.id.tv_equal);
	}

	/**
	 * 填充数据到gridView中
	 */

	private void fillData2GridView() {
		// The first pass hides all 16 cells, so cells left over from a larger earlier grid do not
		// stay visible.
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
		// For an even size N from 2 to 16, shows cells 0..N-1 with wordList_gv[n] in tv_wordN. Any
		// other size leaves the whole grid hidden.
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
		// Emptied so that match() starts collecting matched cells from nothing.
		viewCache.clear();
	}

	/**
	 * 随机选出左侧待匹配的一组单词并填充
	 */

	private void fillData2Left() {
		// Blanking both slots also re-enables taps in match() after a completed pair, since match
		// only acts when the second slot is empty.
		list_left.clear();
		match_en1.setText("");
		match_en2.setText("");
		// For size 2k, draws r.nextInt(k) and takes that pair's even index. With size 10 and a
		// draw of 3, index_i is 6 and index_j is 7.
		switch (wordList.size()) {
		case 0:
			System.out.println("单词消完了");
			// 游戏胜利
			index_i = 0;
			index_j = 0;

			// A non-negative value means the countdown has not timed out. If the last pair lands
			// after -1 was published, the round counts as failed.
			if (currentProgressValue >= 0) {
				// Stops the countdown so that no PB_END follows the victory panel.
				flag_pb_thread = false;
				// 保存当前游戏得分
				saveMaxScore();

				// 保存当前游戏的星数
				saveStarNum();

				// 显示成功对话框：

				showVictoryDialog();
				flag_isVictory = true;// 通关，成功关卡变量置为true
				// Marks this level cleared under a per-level key; for level 3 the key is
				// "GeneOne_flag_isVictory_FastMode3".
				editor.putBoolean("GeneOne_flag_isVictory_FastMode" + currentLevel, true).commit();

			} else {
				showFailedDialog();
			}
			break;
		case 2:
			index_i = 0;
			index_j = (index_i + 1);
			break;
		case 4:
			switch (r.nextInt(2)) {
			case 0:
				index_i = 0;
				index_j = (index_i + 1);
				break;
			case 1:
				index_i = 2;
				index_j = (index_i + 1);
				break;

			default:
				break;
			}
			break;
		case 6:
			switch (r.nextInt(3)) {
			case 0:
				index_i = 0;
				index_j = (index_i + 1);
				break;
			case 1:
				index_i = 2;
				index_j = (index_i + 1);
				break;
			case 2:
				index_i = 4;
				index_j = (index_i + 1);
				break;

			default:
				break;
			}
			break;
		case 8:
			switch (r.nextInt(4)) {
			case 0:
				index_i = 0;
				index_j = (index_i + 1);
				break;
			case 1:
				index_i = 2;
				index_j = (index_i + 1);
				break;
			case 2:
				index_i = 4;
				index_j = (index_i + 1);
				break;
			case 3:
				index_i = 6;
				index_j = (index_i + 1);
				break;

			default:
				break;
			}
			break;
		case 10:
			switch (r.nextInt(5)) {
			case 0:
				index_i = 0;
				index_j = (index_i + 1);
				break;
			case 1:
				index_i = 2;
				index_j = (index_i + 1);
				break;
			case 2:
				index_i = 4;
				index_j = (index_i + 1);
				break;
			case 3:
				index_i = 6;
				index_j = (index_i + 1);
				break;
			case 4:
				index_i = 8;
				index_j = (index_i + 1);
				break;

			default:
				break;
			}
			break;
		case 12:
			switch (r.nextInt(6)) {
			case 0:
				index_i = 0;
				index_j = (index_i + 1);
				break;
			case 1:
				index_i = 2;
				index_j = (index_i + 1);
				break;
			case 2:
				index_i = 4;
				index_j = (index_i + 1);
				break;
			case 3:
				index_i = 6;
				index_j = (index_i + 1);
				break;
			case 4:
				index_i = 8;
				index_j = (index_i + 1);
				break;
			case 5:
				index_i = 10;
				index_j = (index_i + 1);
				break;

			default:
				break;
			}
			break;
		case 14:
			switch (r.nextInt(7)) {
			case 0:
				index_i = 0;
				index_j = (index_i + 1);
				break;
			case 1:
				index_i = 2;
				index_j = (index_i + 1);
				break;
			case 2:
				index_i = 4;
				index_j = (index_i + 1);
				break;
			case 3:
				index_i = 6;
				index_j = (index_i + 1);
				break;
			case 4:
				index_i = 8;
				index_j = (index_i + 1);
				break;
			case 5:
				index_i = 10;
				index_j = (index_i + 1);
				break;
			case 6:
				index_i = 12;
				index_j = (index_i + 1);
				break;

			default:
				break;
			}
			break;
		case 16:
			switch (r.nextInt(8)) {
			case 0:
				index_i = 0;
				index_j = (index_i + 1);
				break;
			case 1:
				index_i = 2;
				index_j = (index_i + 1);
				break;
			case 2:
				index_i = 4;
				index_j = (index_i + 1);
				break;
			case 3:
				index_i = 6;
				index_j = (index_i + 1);
				break;
			case 4:
				index_i = 8;
				index_j = (index_i + 1);
				break;
			case 5:
				index_i = 10;
				index_j = (index_i + 1);
				break;
			case 6:
				index_i = 12;
				index_j = (index_i + 1);
				break;
			case 7:
				index_i = 14;
				index_j = (index_i + 1);
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}

		System.out.println("当消完后的lhs中的三个索引值：" + index_i + ":" + index_j + ":" + index_k);

		// 单词消完时清空左侧，否则显示当前要匹配的单词
		if ((index_i == 0) && (index_j == 0)) {
			tv_ch1.setText("");
			tv_ch2.setText("");
		} else {
			// Shows the pair's Chinese meaning and puts the first word into match_en1. With
			// match_en1 filled, the next tap in match() is checked against the word at index_j.
			tv_ch1.setText((wordList.get(index_i)).getCh_mean());
			match_en1.setChText(wordList.get(index_i).getCh_mean());
			match_en1.setText(wordList.get(index_i).getEn_mean());
		}
	}

	/**
	 * Reached from PB_END and from clearing the last pair after a timeout. The buttons' listeners
	 * are set again on each showing, replacing the earlier ones. Back saves score and stars and
	 * closes; play again reloads the level.
	 */
	private void showFailedDialog() {// 失败还是不必要用dialog，用一个布局即可
		failSoundPlay();
		System.out.println("弹出失败对话框");
		f_failed.setVisibility(View.VISIBLE);
		f_failed.setClickable(true);
		tv_failed_level.setText("第" + currentLevel + "关");
		// 设置积分
		if (my_dialog_view2 != null) {
			my_dialog_view2.setInstanceScore("当前积分：" + instanceScore);
			my_dialog_view2.setMaxScore("最大积分：" + maxScore);
			my_dialog_view2.setUnsuccess();
		}

		// 返回按钮
		tv_failed_back.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				commonSoundPlay();

				f_failed.setVisibility(View.GONE);
				// 保存失败对话框中的数字
				saveMaxScore();
				// 再次保存每关的星数,以防万一，按失败退出的情况下
				saveStarNum();
				myFinish();
			}
		});
		tv_failed_play_again.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				commonSoundPlay();

				f_failed.setVisibility(View.GONE);// 布局消失
				playAgain();
			}
		});
	}

	/**
	 * The stars shown come from the remaining time. Back saves and closes after 100 ms so the
	 * panel can disappear first. Play again reloads; next saves and moves on.
	 */
	private void showVictoryDialog() {
		successSoundPlay();

		f_victory.setVisibility(View.VISIBLE);
		f_victory.setClickable(true);
		tv_victory_level.setText("第" + currentLevel + "关");
		// 设置积分或星数
		if (my_dialog_view != null) {
			setStarNum(my_dialog_view);
			my_dialog_view.setInstanceScore("当前积分：" + instanceScore);
			my_dialog_view.setMaxScore("最大积分：" + maxScore);
		}

		tv_vic_back.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				commonSoundPlay();
				f_victory.setVisibility(View.GONE);
				saveMaxScore();

				saveStarNum();
				// 等待布局消失后，结束当前Activity
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						myFinish();
					}
				}, 100);
			}
		});
		tv_vic_play_again.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				commonSoundPlay();
				f_victory.setVisibility(View.GONE);
				playAgain();
			}
		});
		tv_vic_next.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				commonSoundPlay();
				saveMaxScore();
				saveStarNum();
				f_victory.setVisibility(View.GONE);
				// 通关后开启下一关
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// From level 8, the level becomes 9, so the player sees a toast and the
						// activity closes after 3 s. Lower levels start a fresh instance of this
						// activity with the new "level" extra and finish this one.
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
							intent_bt_next.setClass(GameCenterGenerateOneFastActivity.this, GameCenterGenerateOneFastActivity.class);
							// 传入下一关的关卡
							intent_bt_next.putExtra("level", currentLevel);
							startActivity(intent_bt_next);
							System.out.println("进入下一关:" + currentLevel);
							// 进入下一关后，结束掉当前的Activity
							finish();
							overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
						}
					}
				}, 100);

			}
		});

	}

	/**
	 * 根据当前的进度条剩余的时间设置星数
	 */

	private void setStarNum(MyDialogView v) {

		// Remaining ticks map to stars: 95 gives three, 70 gives two, 30 gives one.
		if (currentProgressValue >= 80 && currentProgressValue < 120) {

			v.setThreeStar();
		} else if (currentProgressValue >= 60 && currentProgressValue < 80) {

			v.setTwoStar();
		} else {
			v.setOneStar();
		}

	}

	protected void saveStarNum() {

		// Uses the same bands as setStarNum, written relative to maxPro; with maxPro at 120 that
		// is 80 and 60. A time-out (-1) stores no star.
		int best = sp.getInt("GeneOne_starNum_" + currentLevel + "_FastMode", 0);
		// Three is written outright because it is the top rating. The lower bands keep a better
		// stored result: a stored 3 and a finish at 70 remaining write max(2, 3) = 3.
		if (currentProgressValue >= (maxPro - 40) && currentProgressValue < maxPro) {
			editor.putInt("GeneOne_starNum_" + currentLevel + "_FastMode", 3).commit();
		} else if (currentProgressValue >= (maxPro - 60) && currentProgressValue < (maxPro - 40)) {
			editor.putInt("GeneOne_starNum_" + currentLevel + "_FastMode", Math.max(2, best)).commit();
		} else if (currentProgressValue >= 0) {
			editor.putInt("GeneOne_starNum_" + currentLevel + "_FastMode", Math.max(1, best)).commit();
		}

	}

	protected void saveMaxScore() {
		// Keeps the higher value: a stored 210 and a round of 180 leave 210. The value is written
		// on every call, changed or not.
		maxScore = instanceScore > maxScore ? instanceScore : maxScore;
		editor.putInt("GeneOne_maxScore_FastMode" + currentLevel, maxScore).commit();
		System.out.println(currentLevel + "关最大分数：" + maxScore);
	}

	protected void showToast(String str) {
		Toast.makeText(GameCenterGenerateOneFastActivity.this, str, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		// Grid cells go to match(). Pause stops the countdown and opens the pause panel. The hint
		// icon only toasts. The two sound icons flip their stored settings.
		switch (v.getId()) {
		case R.id.iv_clue_gameCenter: // 本模式不提供提示
			showToast("本关卡无提示项");
			break;
		case R.id.iv_pause_gameCenter:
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
			// Stored default is true (on); each tap flips the stored value and swaps the icon to
			// match.
			isShortOpen = sp.getBoolean("isShortOpen", true);
			
			if (isShortOpen) { // 点击前为开启状态时关闭
									
				editor.putBoolean("isShortOpen", false).commit();
				iv_short_control.setImageResource(R.drawable.short_close);
				System.out.println("销毁音静音的状态");
			} else {
				editor.putBoolean("isShortOpen", true).commit();
				iv_short_control.setImageResource(R.drawable.short_open);
				System.out.println("销毁音打开的状态");
			}
			break;
		case R.id.iv_bg_music: // 背景音乐的开关逻辑
			// Turning music on starts BgMusicService only if it is not already running, and
			// turning it off stops the service only if it is running. The preference and icon are
			// updated in every case.
			isBgMute = sp.getBoolean("isBgMute", false);

			if (isBgMute) { // 标志位true,说明状态处于关闭点击后状态打开

				//检测当前是否服务已经开启，如果没开启就开启
				if (!ServiceStatusUtils.isServiceRunning(getContext(), "com.rd.matchworld.service.BgMusicService")) {
					startService(intent_bgMusic);
					iv_bg_music.setImageResource(R.drawable.bgmusic_open);
					editor.putBoolean("isBgMute", false).commit();
				} else {
					iv_bg_music.setImageResource(R.drawable.bgmusic_open);
					editor.putBoolean("isBgMute", false).commit();
				}

			} else {// 当点击之前处于打开状态的时候，点击后状态关闭
				if (ServiceStatusUtils.isServiceRunning(getContext(), "com.rd.matchworld.service.BgMusicService")) { // 检测当前服务已打开进行关闭动作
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
	 * Back saves the score (not the stars) and closes. Play again reloads. Continue restarts the
	 * countdown only while words remain.
	 */
	private void showPauseDailog() {

		f_pause.setVisibility(View.VISIBLE);
		f_pause.setClickable(true);

		tv_pause_back.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);
				// 保存当前分数并退出
				saveMaxScore();
				myFinish();
			}
		});
		tv_pause_play_again.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);
				playAgain();
			}
		});

		tv_pause_goon.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				commonSoundPlay();
				f_pause.setVisibility(View.GONE);
				// 有数据才能让进度条开始
				if ((wordList != null) && (wordList.size() > 0)) {
					flag_pb_thread = true;
					runProgressBar();
				}
			}
		});

	}

	/**
	 * While the second slot is empty, a tap is checked against the word at index_j. Once both
	 * slots are filled, during the one-second clear delay, taps fall through to the final return
	 * and are ignored.
	 */
	private void match(TextView view) {
		if ((wordList != null) && (wordList.size() > 0)) {
			if (iaAllEmp()) {
				// Trimmed and case-insensitive, so a cell reading "Apple " matches "apple".
				if (((wordList.get(index_i)).getEn_mean()).equalsIgnoreCase(view.getText().toString().trim())) { // 首个空
					match_en1.setText(((wordList.get(index_i)).getEn_mean()));
					rightSoundPlay();
					viewCache.add(view);
				} else {
					errorSoundPlay();
				}

			} else if (isSecEmp()) {
				if (((wordList.get(index_j)).getEn_mean()).equalsIgnoreCase(view.getText().toString().trim())) {

					match_en2.setText(((wordList.get(index_j)).getEn_mean()));
					rightSoundPlay();
					viewCache.add(view);

					// 找到gridView中第一个单词对应的控件
					for (WordBean iterable_element : wordList_gv) {
						if (((wordList.get(index_i)).getEn_mean()).equalsIgnoreCase((iterable_element.getEn_mean()))) {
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
					if (((wordList.get(index_j)).getEn_mean()).equalsIgnoreCase(view.getText().toString().trim())) {
						match_en2.setText(((wordList.get(index_j)).getEn_mean()));
						tv_ch2.setText(((wordList.get(index_j)).getCh_mean()));
						viewCache.add(view);
					} else {
						errorSoundPlay();
					}
					System.out.println("一组2个单词匹配完成，消除单词");
					System.out.println("缓存的一组单词" + viewCache.toString());
					// The higher index is removed first so the lower one stays valid. For i=4 and
					// j=5, 5 is removed and then 4; removing 4 first would shift the word at 5
					// down, and remove(5) would then take a word from the next pair.
					int[] arr = { index_i, index_j };
					ArrayTools.selectSort(arr);// 进行自然排序,小，大
					System.out.println("数组最大值：" + arr[1]);
					System.out.println("数组最小值：" + arr[0]);
					wordList.remove(arr[1]);
					wordList.remove(arr[0]);
					System.out.println("单词列表的现有长度：" + wordList.size());
					System.out.println("单词列表的现有顺序：" + wordList.toString());
					// 每成功匹配一组数据，就增加得分30分
					instanceScore += 30;
					tv_instanceScore.setText(instanceScore + "");
					trans(tv_ch1, tv_ch2, match_en1, match_en2);

					isShortOpen = sp.getBoolean("isShortOpen", true);
					clearSoundPlay();

					// 延时消除已匹配的单词并刷新左侧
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
					errorSoundPlay();
					return;
				}
			} else {
				return;
			}
		}
	}

	/**
	 * 左侧匹配单词的动画
	 */

	private void trans(View view1, View view2, View view3, View view4) {
		// Loads shake1 and runs it on the two English slots only; view1 and view2 are accepted but
		// not animated.
		Animation ta = AnimationUtils.loadAnimation(this, R.anim.shake1);
		System.out.println("动画执行");
		view3.startAnimation(ta);
		view4.startAnimation(ta);

	}

	/**
	 * 将GridView上的数据进行消除
	 */

	private void hideWord(ArrayList<TextView> list) {
		// INVISIBLE keeps each blanked cell's space in the layout, so the remaining words do not
		// shift position.
		for (TextView tv : list) {
			tv.setText("");
			tv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 游戏重玩，重新赋值
	 */
	public void playAgain() {
		// Covers the grid with f2, bumps pbRound to retire any running countdown, and zeroes
		// elapsed time, score and both shuffle lists before reloading. The countdown restarts from
		// the handler once the new words are filled.
		f2.setVisibility(View.VISIBLE);

		clue_times = 0;

		flag_pb_thread = true;
		pbRound++;
		howManySeconds = 0;
		match_en1.setText("");
		match_en2.setText("");
		if (lhs_gv != null) {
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
	 * 判断是否都没有数据
	 */
	public boolean iaAllEmp() {
		// True when both slots are blank after trimming.
		if (TextUtils.isEmpty(match_en1.getText().toString().trim()) && TextUtils.isEmpty(match_en2.getText().toString().trim())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否只有第一个有数据、第二个没有数据
	 */
	public boolean isSecEmp() {
		// True when the first slot has text and the second is blank, which is the state in which
		// match() checks a tap against index_j.
		if ((!TextUtils.isEmpty(match_en1.getText().toString().trim())) && TextUtils.isEmpty(match_en2.getText().toString().trim())) {
			return true;
		} else {
			return false;
		}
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
	 * 界面恢复时继续进度条并同步声音开关的状态
	 */
	@Override
	protected void onResume() {
		System.out.println("onResume方法执行了");
		// 恢复线程执行，直接开启进度条线程，不需要重新加入数据
		flag_pb_thread = true;
		if (sp.getBoolean("isHomePressed", false) && !isPanelShown()) {
			runProgressBar();
			System.out.println("onResume使得进度条执行");
		}
		// Reset so that a later onPause caused by leaving the app again counts as a home press.
		isBackPressed = false;
		isBgMute = sp.getBoolean("isBgMute", false);// 获取到打开的状态
		// Brings the icon in line with the stored setting and starts the music service when music
		// is on but the service is not running.
		if (isBgMute) { // 当为true的时候是状态关的状态
			if (!ServiceStatusUtils.isServiceRunning(getContext(), "com.rd.matchworld.service.BgMusicService")) {

				iv_bg_music.setImageResource(R.drawable.bgmusic_close);
				editor.putBoolean("isBgMute", true).commit();
			} else {

				iv_bg_music.setImageResource(R.drawable.bgmusic_close);
				editor.putBoolean("isBgMute", true).commit();
			}
		} else {
			if (!ServiceStatusUtils.isServiceRunning(getContext(), "com.rd.matchworld.service.BgMusicService")) {
				startService(intent_bgMusic);
				iv_bg_music.setImageResource(R.drawable.bgmusic_open);
				editor.putBoolean("isBgMute", false).commit();
			} else {
				iv_bg_music.setImageResource(R.drawable.bgmusic_open);
				editor.putBoolean("isBgMute", false).commit();
			}
		}

		isShortOpen = sp.getBoolean("isShortOpen", true);
		if (isShortOpen) {
			System.out.println("上一次开");
			iv_short_control.setImageResource(R.drawable.short_open);

		} else {
			System.out.println("上一次关");
			iv_short_control.setImageResource(R.drawable.short_close);
		}
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		System.out.println("onSaveInstanceState方法执行了");
		super.onSaveInstanceState(outState);
	}

	/*
	 * 进入后台时暂停进度条；不是按返回键离开时记录为按了home键，恢复时重启进度条
	 */
	@Override
	protected void onPause() {
		System.out.println("onPause方法执行了");
		// Stops the countdown but keeps howManySeconds, so onResume continues from the same point.
		flag_pb_thread = false;
		// Leaving by any route other than the double back press records isHomePressed, which makes
		// onResume restart the countdown. onBackPressed sets isBackPressed before finishing, so it
		// records nothing.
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

		flag_pb_thread = false;

		// Cleared so a stale home-press mark is not left behind for the next screen.
		editor.putBoolean("isHomePressed", false).commit();
		// Shutdown does not interrupt a loop that is already running; that loop exits at its next
		// check because flag_pb_thread is now false.
		es.shutdown();

		super.onDestroy();
	}

	/**
	 * 返回持有此activity的对象
	 * 
	 * @return 持有对象
	 */
	public Context getContext() {
		return this;
	}

	/**
	 * Finishes with the backward transition animation; this is the exit path everywhere except the
	 * next-level launch, which uses tran_in/tran_out.
	 */
	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

	/**
	 * 清除网格单词上的动画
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
	}

	/**
	 * 当自带的返回键被按下时，显示退出程序，此方法中包括了一个双击时间判断，第一次按下时执行此方法，第二次按下判断
	 */
	public void onBackPressed() {
		System.out.println("按了手机带的返回键");

		// The first press toasts and records the time. A second press within 2000 ms exits: a
		// press at t+1500 leaves, while one at t+2500 only toasts again.
		if (System.currentTimeMillis() - exitTime > 2000) {
			Toast.makeText(getContext(), "再按一次，退出游戏", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			// 将当前游戏的状态全部停住
			flag_pb_thread = false;// 暂停
			// Set before finishing so that the onPause that follows does not record a home press.
			isBackPressed = true;
			myFinish();
		}
	}
}
