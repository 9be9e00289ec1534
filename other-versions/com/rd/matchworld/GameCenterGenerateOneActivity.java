/*
 * Runs one level of a word-matching game. Words for the level are loaded on a background thread:
 * from an HTTP request when a network is available, otherwise from a JSON string in a local table.
 * The thread posts a status code to the handler. On success the handler shuffles the English words
 * into up to sixteen grid views, shows the Chinese meanings of one pair and starts a 120-step
 * countdown on a single-thread executor. Taps must match the pair in order. Clearing every pair or
 * running out of time opens a result panel, whose buttons save the best score and stars to
 * preferences and then leave, replay or go to the next level.
 */
package com.rd.matchworld;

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
 * 游戏中心，对接网络数据生成一
 */
public class GameCenterGenerateOneActivity extends BaseActivity implements OnClickListener {

    /**
     * Status codes carried in Message.what from the loader threads to the handler. NETWORK_ERROR
     * is 0, which is also the what of a freshly obtained Message. So a request that never sets
     * what, such as a non-200 reply in getData, is reported as a network error.
     */
    protected static final int NETWORK_ERROR = 0;
    protected static final int URL_ERROR = 1;
    protected static final int JSON_ERROR = 2;
    protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 4;
    protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 3;
    /**
     * Posted by the countdown loop once the remaining count has passed zero. The handler answers
     * it by opening the failure panel.
     */
    protected static final int PB_END = 5;
    private MyMatchView match_en1;
    private Intent intent_bgMusic;
    private LinearLayout f_pause;
    private AlertDialog dialog_pause;
    /**
     * Copy of wordList in random order, used only to lay out the grid. The two words of a pair
     * therefore need not sit next to each other in the grid.
     */
    private ArrayList<WordBean> wordList_gv;
    /**
     * Insertion-ordered set of distinct indices into wordList. Filling it until its size equals
     * wordList.size() yields a random permutation. playAgain clears it so a reload starts from an
     * empty set.
     */
    private LinkedHashSet<Integer> lhs_gv;// 为随机数生成的保存区域
    private LinearLayout f2;
    private int r_row;
    private Random r;
    private MyMatchView match_en2;
    /**
     * Runs the countdown loop. With one worker thread, a second submitted loop waits until the
     * first one exits. The executor is shut down in onDestroy.
     */
    private ExecutorService es;// 线程池
    private ArrayList<?> list_left;
    private LinearLayout f_victory;
    private LinearLayout f_failed;
    private AlertDialog dialog_vic;
    private AlertDialog dialog_failed;
    private TextView tv_vic_back;
    private TextView tv_vic_play_again;
    private TextView tv_vic_next;
    private TextView tv_failed_level;
    private TextView tv_failed_back;
    private TextView tv_failed_play_again;

    private TextView tv_victory_level;
    private MyDialogView my_dialog_view;

    private ImageView iv_back;
    // 接下来是各种控件的定义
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

    private ImageView iv_short_control;
    private ImageView iv_bg_music;
    private ImageView iv_clue_gameCenter;
    private ImageView iv_pause_gameCenter;
    private ImageView iv_music_gameCenter;
    private ImageView iv_mute_gameCenter;
    private ProgressBar pb_typicalTime;
    /**
     * Serves two jobs. fillData2GridView uses it to toggle visibility and then empties it. After
     * that, match collects the grid views tapped for the current pair so they can be hidden once
     * the pair is cleared.
     */
    private ArrayList<TextView> viewCache;// 用于存储单词的缓存区域

    private TextView tv_ch1;
    private TextView tv_ch2;
    private TextView tv_plus;
    private TextView tv_equal;

    private TextView tv_instanceScore;
    private TextView tv_maxScore;

    /**
     * Message shared between a loader thread and handleMessage. The loader sets what on this field
     * and sends it in a finally block, so each outcome, including a failure, is posted to the
     * handler.
     */
    private Message msg;

    private TextView tv_showLevelTitle;

    private TextView tv_pause_goon;
    private TextView tv_pause_back;
    private TextView tv_pause_play_again;
    private int currentLevel;

    private Thread t_pb;
    /**
     * Loop condition of the countdown. Pause, clue, back, onPause, onDestroy and victory set it
     * false, which stops the loop at its next check, within about one second of sleep. It is set
     * true before runProgressBar to resume.
     */
    private boolean flag_pb_thread = true;

    /**
     * Countdown loop, created on the first runProgressBar call and resubmitted on every later
     * call. Each time it starts it recomputes its start value from howManySeconds.
     */
    private Runnable runable;
    /**
     * Remaining count published by the countdown after each tick, or -1 after a timeout. The
     * empty-list case in fillData2Left reads it to choose victory or failure, and the star methods
     * read it to pick the number of stars.
     */
    private int currentProgressValue;

    /**
     * Length of the countdown in ticks of about one second, also used as the progress bar maximum.
     * onCreate resets it to 120.
     */
    int maxPro;
    private int maxScore;
    private int instanceScore;
    /**
     * Elapsed ticks. The countdown loop increments it after each sleep, and playAgain resets it to
     * 0. Remaining time is maxPro - howManySeconds, so stopping and restarting the loop carries
     * the elapsed time over.
     */
    protected int howManySeconds;
    private Animation shake;
    private TextView tv_show_answer;
    private TextView tv_clue_goon;
    private TextView tv_clue_cancel;
    private LinearLayout f_clue;
    private boolean flag_isVictory = false;
    /**
     * Clues used in this play. The clue button caps it at five, and playAgain resets it.
     */
    private int clue_times = 0;

    /** 对handler传过来的各种状态码进行处理 **/
    Handler handler = new Handler() {
        // Runs on the main thread, so the grid, labels and panels built here are touched from the
        // UI thread. Each error code shows a toast and closes the activity five seconds later.
        public void handleMessage(android.os.Message msg) {// 覆写了handleMessage方法
            switch (msg.what) {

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
            case GET_DATA_ALA_ENCAP_UNSUCCESS:
                showToast("数据获取解析封装失败");
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        myFinish();
                    }
                }, 5000);
                break;
            case GET_DATA_ALA_ENCAP_SUCCESS:
                // wordList_gv is created on the first success and reused afterwards. Clearing it
                // below replaces the previous layout.
                if (wordList_gv == null) {// 定义复制感兴趣词汇的集合对象
                    wordList_gv = new ArrayList<WordBean>();
                }
                // 随机算法开始
                while (lhs_gv.size() < wordList.size()) {// 因为总测试词数和数据源的size相同，所以用wordList.size作为range
                    // Random indices in 0..size-1 are added until the set holds each one once. For
                    // 4 words the set might end as [2, 0, 3, 1], so wordList_gv becomes words 2,
                    // 0, 3 and 1.
                    lhs_gv.add(r.nextInt(wordList.size()));
                }
                // 随机算法结束
                wordList_gv.clear();
                // toArray builds a new array on every pass, but its order follows the set's
                // insertion order. Element i is therefore the i-th random pick.
                for (int i = 0; i < lhs_gv.size(); i++) {
                    wordList_gv.add(wordList.get((int) lhs_gv.toArray()[i]));// 这样就把wordList的值全部赋值到wordList_gv中
                }
                System.out.println("复制的wordList_gv" + wordList_gv);
                // The grid, the first pair and the timer start only when there is data. With an
                // empty list the loading mask f2 stays shown.
                if (wordList != null && wordList.size() != 0 && wordList_gv != null && wordList_gv.size() != 0) {
                    fillData2GridView();
                    fillData2Left();
                    System.out.println("\t//数据填充完毕，进度条开始工作+++++++++++++++++");
                    // Hiding the clickable mask f2 is what lets taps reach the grid. playAgain
                    // shows the mask again while words reload.
                    f2.setVisibility(View.GONE);
                    runProgressBar();
                }
                break;
            // On a timeout showFailedDialog runs with currentProgressValue already at -1, so a
            // later saveStarNum stores no star.
            case PB_END:
                showFailedDialog();
            default:
                break;
            }
        };
    };
    /**
     * Words of the level in pair order: entries 2k and 2k+1 form one pair, and their Chinese
     * meanings are shown together. match removes cleared pairs from this list. Its size drives the
     * pair choice and the victory test.
     */
    private ArrayList<WordBean> wordList = new ArrayList<WordBean>();
    private SharedPreferences sp;
    private Editor editor;
    /**
     * Time of the last back press that showed the exit toast; 0 until the first press.
     */
    private long exitTime;
    private boolean isShortOpen;
    private boolean isBgMute;
    /**
     * Set when a double back press closes the activity, so onPause does not record that exit as a
     * home press.
     */
    private boolean isBackPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.out.println("onCreate方法执行了");
        setContentView(R.layout.activity_gamecenter_gene_1);
        // One worker thread means countdown loops run one after another rather than side by side.
        es = Executors.newSingleThreadExecutor();// 单线程池
        shake = AnimationUtils.loadAnimation(GameCenterGenerateOneActivity.this.getContext(), R.anim.shake);
        intent_bgMusic = new Intent(getContext(), BgMusicService.class);
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = sp.edit();
        instanceScore = 0;// 重新打开，分数清零
        howManySeconds = 0;
        maxPro = 120;// 重新打开，进度条最大值重置
        // Clearing isHomePressed keeps the first onResume from starting the countdown. The timer
        // starts instead once the words have loaded.
        editor.putBoolean("isHomePressed", false).commit();
        initView();
        tv_instanceScore.setText("当前积分：" + instanceScore);
        // 以上是初始化的工作
        currentLevel = getIntent().getIntExtra("level", 1);
        // The level comes from the launching intent and defaults to 1. The next-level button
        // restarts this activity with level + 1.
        tv_showLevelTitle.setText("第" + currentLevel + "关");// 显示这是第几关
        // The best score is stored per level; level 3, for example, uses the key
        // GeneOne_maxScore_3. A value of 0 is shown as no score yet.
        maxScore = sp.getInt("GeneOne_maxScore_" + currentLevel, 0);// 获取历史最大分数
        if (maxScore == 0) {
            tv_maxScore.setText(" 最大积分： 暂无");
        } else {
            tv_maxScore.setText("最大积分：" + maxScore);
        }
        // The handler's success branch and match use these holders, so they are created before
        // loading starts.
        lhs_gv = new LinkedHashSet<Integer>();
        list_left = new ArrayList<String>();
        viewCache = new ArrayList<TextView>();
        r = new Random();
        flag_pb_thread = true;
        getDataAndFillData();
        super.onCreate(savedInstanceState);

    }

    /**
     * 获取网络数据并填充
     */
    private void getDataAndFillData() {
        // 如果有网络，读取网络的数据
        if (NetUtil.checkNet(getContext())) {
            // Category 8 is fixed for this screen; only the level varies.
            getData(8, currentLevel);
        } else {// 如果没网络，读取数据库的数据
            System.out.println("无网络连接");
            // Offline, the same category and level form a local table name by string
            // concatenation: level 3 gives table_83, and level 12 gives table_812.
            getDataFromLocal(8, currentLevel);
        }
    }

    /**
     * 从本地数据库读取缓存的单词数据
     * 
     * @param catogary
     *            分类名称
     * @param level
     *            级别
     */
    private void getDataFromLocal(final int catogary, final int level) {

        // Reads and parses off the main thread. The result reaches the UI only through handler.
        new Thread() {

            @Override
            public void run() {
                // 获取数据
                WordDao dao = new WordDao(getContext());
                String result = dao.findJsonResult("table_" + catogary + level);
                System.out.println("没网的数据库的json数据：" + result);
                // 解析数据并赋值到数据源
                try {
                    List<WordBean> list_temp = parseJsonFromLocal(result);
                    System.out.println("没网的数据库的json解析后的集合：" + list_temp);
                    // 数据截取算法，从全部词组里随机截取八组
                    int range = list_temp.size() / 2;// 总共的单词组数
                    System.out.println("范围" + range);
                    Random r = new Random();
                    LinkedHashSet<Integer> lhs = new LinkedHashSet<Integer>();
                    // Draws eight distinct pair numbers, so the loop ends only when the stored
                    // list holds at least eight pairs. For example, 20 words give range 10, and
                    // eight of the ten pair numbers are kept.
                    while (lhs.size() < 8) {// 循环后会获取到准备含有数据的lhs
                        lhs.add(r.nextInt(range));
                    }
                    System.out.println("不重复的八个随机数" + lhs);
                    // 将八组单词进行填充，要按照顺序进行
                    wordList.clear();// 重置数据源
                    // Each chosen pair k copies words 2k and 2k+1 side by side, keeping the
                    // even/odd pairing that fillData2Left expects. Pair 5, for example, adds
                    // entries 10 and 11. Eight pairs give 16 words, which fills the whole grid.
                    for (int i = 0; i < lhs.size(); i++) {
                        int index = (int) lhs.toArray()[i];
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
                    handler.sendMessage(msg);
                }

            }

        }.start();
    }

    /**
     * Parses the stored JSON object. Its data array holds objects whose word_chname and
     * word_enname strings become the Chinese and English meanings, in array order. A missing key
     * or malformed text throws JSONException to the caller.
     */
    private List<WordBean> parseJsonFromLocal(String result) throws JSONException {
        // 加载json字符串到jobj对象
        JSONObject jobj = new JSONObject(result);
        // 根据jobj对象找到data的tag对应的jobj后的集合
        JSONArray wordArray = jobj.getJSONArray("data");
        // 实例化对象并赋值到数据列表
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

    /** 进度条工作的方法 **/

    private void runProgressBar() {
        // Sets the bar maximum, then starts a short-lived thread whose only work is to queue the
        // countdown loop on the executor.
        pb_typicalTime.setMax(maxPro);
        t_pb = new Thread() {// 分出线程来处理进度条问题

            // Remaining-tick counter read and written by the loop. It belongs to the thread
            // instance that first created runable, and the loop resets it from howManySeconds on
            // each start.
            int currentPro = maxPro - howManySeconds;

            @Override
            public void run() {
                // One elapsed tick is taken back before queuing, so the loop starts one higher.
                // From a fresh start howManySeconds goes from 0 to -1, the loop begins with
                // currentPro 121 and publishes 120 after its first pass.
                howManySeconds--;
                pb_typicalTime.setMax(maxPro);
                // Created only once, so every later call resubmits the same loop object.
                if (runable == null) {
                    System.out.println("new了新的runable对象");
                    runable = new Runnable() {

                        @Override
                        public void run() {
                            currentPro = maxPro - howManySeconds;

                            System.out.println("进度条线程执行run方法");
                            // Each pass shows the remaining ticks on the bar, counts down,
                            // publishes the value, sleeps about a second and then counts one
                            // elapsed tick. Stopping is cooperative: clearing flag_pb_thread ends
                            // the loop at its next check.
                            while (flag_pb_thread) {
                                pb_typicalTime.setProgress(maxPro - howManySeconds);
                                System.out.println(currentPro);
                                if (currentPro > 0)
                                    currentPro--;
                                else {
                                    // After currentPro has reached 0, the next pass marks the
                                    // timeout with -1, stops the loop and posts PB_END to the main
                                    // thread. From a fresh start that happens on the 122nd pass,
                                    // after about 121 seconds.
                                    currentPro = -1;
                                    flag_pb_thread = false;
                                    Message msg = Message.obtain();
                                    msg.what = PB_END;
                                    handler.sendMessage(msg);
                                }
                                currentProgressValue = currentPro;
                                SystemClock.sleep(1000);// 每秒执行一次
                                howManySeconds++;
                            }

                        }
                    };

                }
                // Submitting to a shut-down executor throws RejectedExecutionException, so a start
                // requested after onDestroy is skipped.
                if (!es.isShutdown())
                    es.execute(runable);// 开始线程
            }

        };
        t_pb.start();
    }

    /**
     * 获取单词数据
     */
    private List<WordBean> getData(final int cat_id, final int currentLevel) {
        // Cleared on the calling thread before the worker starts, so parseJson appends to an empty
        // list.
        wordList.clear();
        // 分离出线程来，专门加载数据
        new Thread() {
            public void run() {
                // A new message for each request. Its what stays 0, the NETWORK_ERROR code, unless
                // a later step sets it.
                msg = Message.obtain();
                // 需要使用httpclient来处理数据的请求
                // 创建一个httpclient的对象
                HttpClient client = new DefaultHttpClient();
                try {
                    // The request sends the fixed category as cat_id and the level as word_diff.
                    String path = "http://words.example/index.php/admin/word/getwordlist?" + "cat_id=" + cat_id + "&word_diff=" + currentLevel;
                    // 创建请求方式
                    HttpGet request = new HttpGet(path);
                    // client执行请求，获取响应对象
                    HttpResponse response = client.execute(request);
                    // 获取状态码
                    int code = response.getStatusLine().getStatusCode();
                    System.out.println("httpClient请求回来的状态码：" + code);
                    // Only a 200 reply is parsed. Any other status leaves what at 0, which the
                    // handler reports as a network error.
                    if (code == 200) {
                        // 从返回的实体对象中获取字节流
                        InputStream is = response.getEntity().getContent();
                        // 调用工具类的方法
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
                } finally {
                    // Runs whether the request succeeded or failed, releasing the client's
                    // connections before the status is posted.
                    client.getConnectionManager().shutdown();
                    handler.sendMessage(msg);// 最后才发handler，此时msg中会封装好各个标识
                }

            }
        }.start();
        // Returns the shared list at once, before the worker has filled it. The words are usable
        // only after GET_DATA_ALA_ENCAP_SUCCESS arrives.
        return wordList;

    }

    /**
     * 解析JSON
     */
    private List<WordBean> parseJson(String result) throws JSONException {
        // 加载json字符串到jobj对象
        JSONObject jobj = new JSONObject(result);
        // 根据jobj对象找到data的tag对应的jobj后的集合
        JSONArray wordArray = jobj.getJSONArray("data");
        // 实例化对象并赋值到数据列表
        ArrayList<WordBean> list_temp = new ArrayList<WordBean>();
        // Each entry goes to both the shared wordList and the returned list, in server order with
        // no pair selection. The pairing in fillData2Left therefore relies on the reply listing
        // each pair as two consecutive entries.
        for (int i = 0; i < wordArray.length(); i++) {
            WordBean word = new WordBean();
            JSONObject itemObj = wordArray.getJSONObject(i);
            word.setCh_mean(itemObj.getString("word_chname"));
            word.setEn_mean(itemObj.getString("word_enname"));
            wordList.add(word);
            list_temp.add(word);
        }
        // An empty data array gives the UNSUCCESS code, which closes the screen five seconds after
        // a toast.
        if ((wordList != null) & (wordList.size() > 0)) {
            msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
        } else {
            msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
        }
        return list_temp;
    }

    /** 初始化界面组件的方法 **/
    private void initView() {
        // Binds the result, pause and clue panels, the sixteen grid views and the toolbar icons
        // from activity_gamecenter_gene_1. Most later code uses these fields directly, so each
        // view it touches must be bound here first.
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

        // 初始化时加上可见的遮罩层
        f2 = (LinearLayout) findViewById(R.id.f2);
        // Making the mask clickable lets it absorb taps, so the grid underneath cannot be played
        // while words load.
        f2.setClickable(true);
        tv_showLevelTitle = (TextView) findViewById(R.id.tv_showLevelTitle);

        tv_instanceScore = (TextView) findViewById(R.id.tv_instanceScore);
        tv_maxScore = (TextView) findViewById(R.id.tv_maxScore);

        // 接下来是各种控件的定义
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
        // The grid views and toolbar icons share this activity as their listener, and onClick
        // dispatches on the view id. Panel buttons get their own listeners each time a panel
        // opens.
        iv_back.setOnClickListener(this);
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
        tv_ch2 = (TextView) findViewById(R.id.ch_2);
        match_en1 = (MyMatchView) findViewById(R.id.english_1);
        match_en2 = (MyMatchView) findViewById(R.id.english_2);
        tv_plus = (TextView) findViewById(R.id.tv_plus);
        tv_equal = (TextView) findViewById(R.id.tv_equal);

    }

    /**
     * 数据填充带GridView的方法
     */
    private void fillData2GridView() {
        // 隐藏界面左侧的单词文本框
        viewCache.clear();
        // Every grid view is hidden first, so views left over from a longer list do not keep
        // showing old words.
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
            tv.setVisibility(View.INVISIBLE);
        }

        viewCache.clear();// 最后注意清空viewCache
        // For an even size n from 2 to 16, shows the first n views and puts the English of
        // wordList_gv[i] in view i; any other size leaves the whole grid hidden. For a 6-word
        // list, tv_word0 to tv_word5 become visible and tv_word6 to tv_word15 stay hidden.
        switch (wordList_gv.size()) {// 根据测试词汇集合的大小分不同组遍历
        case 2:
            viewCache.add(tv_word0);
            viewCache.add(tv_word1);
            // 单独把能显示的文本框全部放到一个集合中
            for (TextView tv : viewCache) {
                tv.setVisibility(View.VISIBLE);
            }
            // 填充数据（分配得到的）
            tv_word0.setText(wordList_gv.get(0).getEn_mean());
            tv_word1.setText(wordList_gv.get(1).getEn_mean());
            break;
        case 4:
            viewCache.add(tv_word0);
            viewCache.add(tv_word1);
            viewCache.add(tv_word2);
            viewCache.add(tv_word3);
            // 单独把能显示的文本框全部放到一个集合中
            for (TextView tv : viewCache) {
                tv.setVisibility(View.VISIBLE);
            }
            // 填充数据（分配得到的）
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
            // 单独把能显示的文本框全部放到一个集合中
            for (TextView tv : viewCache) {
                tv.setVisibility(View.VISIBLE);
            }
            // 填充数据（分配得到的）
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
            // 单独把能显示的文本框全部放到一个集合中
            for (TextView tv : viewCache) {
                tv.setVisibility(View.VISIBLE);
            }
            // 填充数据（分配得到的）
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
            // 单独把能显示的文本框全部放到一个集合中
            for (TextView tv : viewCache) {
                tv.setVisibility(View.VISIBLE);
            }
            // 填充数据（分配得到的）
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
            // 单独把能显示的文本框全部放到一个集合中
            for (TextView tv : viewCache) {
                tv.setVisibility(View.VISIBLE);
            }
            // 填充数据（分配得到的）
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
            // 单独把能显示的文本框全部放到一个集合中
            for (TextView tv : viewCache) {
                tv.setVisibility(View.VISIBLE);
            }
            // 填充数据（分配得到的）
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
            // 单独把能显示的文本框全部放到一个集合中
            for (TextView tv : viewCache) {
                tv.setVisibility(View.VISIBLE);
            }
            // 填充数据（分配得到的）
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
        // Emptied again so match can use viewCache to collect the views tapped for the current
        // pair.
        viewCache.clear();
    }

    /**
     * Positions in wordList of the current pair: index_i is even and index_j is index_i + 1,
     * except after the last pair, when both are 0. match, the clue panel and fillData2Left all
     * read them.
     */
    private int index_i;
    private int index_j;
    private int index_k;

    /**
     * 数据填充带左侧的方法
     */
    private void fillData2Left() {
        /** 数据列表中的数据填充 **/
        list_left.clear();
        // Blanking both answer boxes resets match so it expects the first word of the new pair.
        match_en1.setText("");// 英语提示框每当填充来新的数据就要重置为“”
        match_en2.setText("");

        // Picks a random pair among those left. With n words, even and from 2 to 16, there are n/2
        // pairs, and pair number r maps to index_i = 2r. For example, 10 words with nextInt(5)
        // returning 3 give index_i 6 and index_j 7. An odd size, or one above 16, matches no case
        // and keeps the previous indices.
        switch (wordList.size()) {// 根据剩余单词数随机选出一组

        case 16:// 第一组词
            switch (r.nextInt(8)) {// 随机选单词单数
            case 0:// 第一个单词单数
                index_i = 0;
                break;
            case 1:// 第二个单词单数
                index_i = 2;
                break;
            case 2:// 第三个单词单数
                index_i = 4;
                break;
            case 3:// 第四个单词单数
                index_i = 6;
                break;
            case 4:// 第五个单词单数
                index_i = 8;
                break;
            case 5:// 第六个单词单数
                index_i = 10;
                break;
            case 6:// 第七个单词单数
                index_i = 12;
                break;
            case 7:// 第八个单词单数
                index_i = 14;
                break;

            }
            index_j = index_i + 1;
            break;
        case 14:// 第一组词
            switch (r.nextInt(7)) {// 随机选单词单数,index表示和单词的对应关系，比如number=0，就对应到wordList的0位置
            case 0:// 第一个单词单数
                index_i = 0;
                break;
            case 1:// 第二个单词单数
                index_i = 2;
                break;
            case 2:// 第三个单词单数
                index_i = 4;
                break;
            case 3:// 第四个单词单数
                index_i = 6;
                break;
            case 4:// 第五个单词单数
                index_i = 8;
                break;
            case 5:// 第六个单词单数
                index_i = 10;
                break;
            case 6:// 第七个单词单数
                index_i = 12;
                break;
            }
            index_j = index_i + 1;
            break;
        case 12:// 第一组词
            switch (r.nextInt(6)) {// 随机选单词单数,index表示和单词的对应关系，比如number=0，就对应到wordList的0位置
            case 0:// 第一个单词单数
                index_i = 0;
                break;
            case 1:// 第二个单词单数
                index_i = 2;
                break;
            case 2:// 第三个单词单数
                index_i = 4;
                break;
            case 3:// 第四个单词单数
                index_i = 6;
                break;
            case 4:// 第五个单词单数
                index_i = 8;
                break;
            case 5:// 第六个单词单数
                index_i = 10;
                break;
            }
            index_j = index_i + 1;
            break;
        case 10:// 第一组词
            switch (r.nextInt(5)) {// 随机选单词单数,index表示和单词的对应关系，比如number=0，就对应到wordList的0位置
            case 0:// 第一个单词单数
                index_i = 0;
                break;
            case 1:// 第二个单词单数
                index_i = 2;
                break;
            case 2:// 第三个单词单数
                index_i = 4;
                break;
            case 3:// 第四个单词单数
                index_i = 6;
                break;
            case 4:// 第五个单词单数
                index_i = 8;
                break;
            }
            index_j = index_i + 1;
            break;
        case 8:// 第一组词
            switch (r.nextInt(4)) {// 随机选单词单数,index表示和单词的对应关系，比如number=0，就对应到wordList的0位置
            case 0:// 第一个单词单数
                index_i = 0;
                break;
            case 1:// 第二个单词单数
                index_i = 2;
                break;
            case 2:// 第三个单词单数
                index_i = 4;
                break;
            case 3:// 第四个单词单数
                index_i = 6;
                break;
            }
            index_j = index_i + 1;
            break;

        case 6:// 第一组词
            switch (r.nextInt(3)) {// 随机选单词单数,index表示和单词的对应关系，比如number=0，就对应到wordList的0位置
            case 0:// 第一个单词单数
                index_i = 0;
                break;
            case 1:// 第二个单词单数
                index_i = 2;
                break;
            case 2:// 第三个单词单数
                index_i = 4;
                break;
            }
            index_j = index_i + 1;
            break;
        case 4:// 第一组词
            switch (r.nextInt(2)) {// 随机选单词单数
            case 0:// 第一个单词单数
                index_i = 0;
                break;
            case 1:// 第二个单词单数
                index_i = 2;
                break;
            }

            index_j = index_i + 1;
            break;
        case 2:// 第一组词
            index_i = 0;
            index_j = index_i + 1;
            break;
        // With no words left, the level is won if time had not run out, meaning
        // currentProgressValue is 0 or more. A win stops the timer, saves score and stars, opens
        // the victory panel and marks the level won; otherwise the failure panel opens.
        case 0:
            System.out.println("单词消完了");
            index_i = 0;
            index_j = 0;
            if (currentProgressValue >= 0) {
                flag_pb_thread = false;
                saveMaxScore();
                saveStarNum();
                showVictoryDialog();
                flag_isVictory = true;
                // The per-level victory flag is stored under a key such as
                // GeneOne_flag_isVictory_4 for level 4.
                editor.putBoolean("GeneOne_flag_isVictory_" + currentLevel, true).commit();
            } else {
                showFailedDialog();
            }
            break;
        }

        System.out.println("当消完后的lhs中的三个索引值：" + index_i + ":" + index_j + ":" + index_k);

        // Both indices are 0 only in the empty case, since index_j is otherwise index_i + 1. In
        // that case the Chinese labels are blanked instead of read from an empty list.
        if (index_i == 0 && index_j == 0) {
            tv_ch1.setText("");
            tv_ch2.setText("");
        } else {
            // Each Chinese meaning goes both to its visible label and to the matching answer view.
            tv_ch1.setText(wordList.get(index_i).getCh_mean());
            match_en1.setChText(wordList.get(index_i).getCh_mean());
            tv_ch2.setText(wordList.get(index_j).getCh_mean());
            match_en2.setChText(wordList.get(index_j).getCh_mean());
        }
    }

    private void showFailedDialog() {
        // The failure sound plays only when sound effects are enabled, which is the default, and
        // the activity is not already closing.
        if (sp.getBoolean("isShortOpen", true) && !isFinishing()) {
            player_failed.start();
        }
        System.out.println("弹出失败对话框");
        // A clickable panel covers the game, so grid taps are blocked while it is shown.
        f_failed.setVisibility(View.VISIBLE);
        f_failed.setClickable(true);
        tv_failed_level.setText("第" + currentLevel + "关");
        // Guarded against a missing dialog view. Without it, only the panel and the level title
        // are shown.
        if (my_dialog_view2 != null) {

            my_dialog_view2.setInstanceScore("当前积分：" + instanceScore);
            my_dialog_view2.setMaxScore("最大积分：" + maxScore);
            my_dialog_view2.setUnsuccess();
        }
        tv_failed_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                f_failed.setVisibility(View.GONE);
                saveMaxScore();
                // Leaving from the failure panel still stores the best score. After a timeout
                // currentProgressValue is -1, so saveStarNum stores no star.
                saveStarNum();
                myFinish();
            }
        });
        // Replay hides the panel and reloads the words; playAgain resets the score, the timer and
        // the clue count.
        tv_failed_play_again.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                f_failed.setVisibility(View.GONE);
                playAgain();
            }
        });
    }

    /**
     * Shows the victory panel with stars chosen from the remaining time and with the current and
     * best score. Its three buttons leave, replay, or move to the next level.
     */
    private void showVictoryDialog() {
        if (sp.getBoolean("isShortOpen", true) && !isFinishing()) {
            player_success.start();
        }
        f_victory.setVisibility(View.VISIBLE);
        f_victory.setClickable(true);
        tv_victory_level.setText("第" + currentLevel + "关");
        if (my_dialog_view != null) {
            // Stars come from currentProgressValue, which the stopped countdown left at its last
            // published value.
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
                // Leaving saves again, as the win already did. Both saves depend only on
                // instanceScore and currentProgressValue, so repeating them with the same values
                // changes nothing.
                saveMaxScore();
                saveStarNum();
                f_victory.setVisibility(View.GONE);
                // Closing waits one second after the click.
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
                f_victory.setVisibility(View.GONE);
                handler.postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                        // Level 16 and above has no next level: a toast shows and the screen
                        // closes after three seconds, so winning level 15 ends the chain.
                        // Otherwise a new instance of this activity starts with the incremented
                        // level, and this one finishes, so its onDestroy shuts down the executor.
                        currentLevel = currentLevel + 1;
                        if (currentLevel >= 16) {
                            showToast("没有下一关啦");
                            handler.postDelayed(new Runnable() {
                                
                                @Override
                                public void run() {
                                    myFinish();                                    
                                }
                            }, 3000);
                        } else {
                            Intent intent_bt_next = new Intent();
                            intent_bt_next.setClass(GameCenterGenerateOneActivity.this, GameCenterGenerateOneActivity.class);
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
     * Three stars for 80 to 119 ticks left, two for 60 to 79, and one otherwise. From a fresh
     * start, clearing the grid after 45 ticks leaves 76, which gives two stars.
     */
    private void setStarNum(MyDialogView v) {
        if (currentProgressValue >= 80 && currentProgressValue < 120) {
            v.setThreeStar();
        } else if (currentProgressValue >= 60 && currentProgressValue < 80) {
            v.setTwoStar();
        } else {
            v.setOneStar();
        }
    }

    /**
     * Stores the star count per level under GeneOne_starNum_ plus the level. The two- and one-star
     * bands never lower a better stored count: a stored 3 stays 3 after a finish with 70 ticks
     * left. The three-star band writes 3 directly, and a negative value writes nothing.
     */
    protected void saveStarNum() {
        int best = sp.getInt("GeneOne_starNum_" + currentLevel, 0);
        if (currentProgressValue >= 80 && currentProgressValue < 120) {
            editor.putInt("GeneOne_starNum_" + currentLevel, 3).commit();
        } else if (currentProgressValue >= 60 && currentProgressValue < 80) {
            editor.putInt("GeneOne_starNum_" + currentLevel, Math.max(2, best)).commit();
        } else if (currentProgressValue >= 0) {
            editor.putInt("GeneOne_starNum_" + currentLevel, Math.max(1, best)).commit();
        }

    }

    protected void saveMaxScore() {
        // Keeps the larger of this play's score and the best so far, and writes it per level, for
        // example under GeneOne_maxScore_2.
        maxScore = instanceScore > maxScore ? instanceScore : maxScore;
        editor.putInt("GeneOne_maxScore_" + currentLevel, maxScore).commit();
        System.out.println(currentLevel + "关最大分数：" + maxScore);
    }

    protected void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    private MyDialogView my_dialog_view2;

    @Override
    public void onClick(View v) {
        // Handles taps from the grid and the toolbar icons.
        switch (v.getId()) {
        case R.id.iv_back:
            myFinish();
            break;
        case R.id.iv_short_control:
            // The sound-effect setting is read from preferences on every tap, not from a field.
            // The sound checks throughout this class read the same isShortOpen key, so the toggle
            // takes effect at once.
            isShortOpen = sp.getBoolean("isShortOpen", true);
            if (isShortOpen) {// 如果音效现在是开的
                editor.putBoolean("isShortOpen", false).commit();
                iv_short_control.setImageResource(R.drawable.short_close);
                System.out.println("销毁音静音的状态");
            } else {// 如果现在是关的
                // 就改写为开
                editor.putBoolean("isShortOpen", true).commit();
                iv_short_control.setImageResource(R.drawable.short_open);
                System.out.println("销毁音打开的状态");
            }
            break;
        case R.id.iv_bg_music:
            // Toggles between stopping and starting the music service. The service is started only
            // if it is not already running and stopped only if it is running, while the icon and
            // the isBgMute preference are updated in every branch.
            isBgMute = sp.getBoolean("isBgMute", false);
            if (isBgMute) {// 如果背景音现在是静音的
                // 就打开背景音乐，换成开启图标
                if (!ServiceStatusUtils.isServiceRunning(getContext(), "com.rd.matchworld.service.BgMusicService")) {
                    startService(intent_bgMusic);
                    iv_bg_music.setImageResource(R.drawable.bgmusic_open);
                    editor.putBoolean("isBgMute", false).commit();
                } else {
                    iv_bg_music.setImageResource(R.drawable.bgmusic_open);
                    editor.putBoolean("isBgMute", false).commit();
                }
            } else {
                // 否则就关闭背景音乐，换成静音图标
                if (ServiceStatusUtils.isServiceRunning(getContext(), "com.rd.matchworld.service.BgMusicService")) {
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
            // At most five clues per play; clue_times resets only in playAgain.
            if (clue_times < 5) {
                showClueDailog();
            } else {
                Toast.makeText(getContext(), "本次提示机会超过5次啦", Toast.LENGTH_LONG).show();
            }
            break;
        case R.id.iv_pause_gameCenter:// 暂停
            if (sp.getBoolean("isShortOpen", true)) {
                player_comm.start();
            }
            // Stops the countdown before the pause panel opens; the panel's continue button
            // restarts it.
            flag_pb_thread = false;
            showPauseDailog();

            break;
        // Each word view passes itself to match, which compares its text with the expected English
        // word.
        case R.id.tv_word0:// 单词0
            match(tv_word0);
            break;
        case R.id.tv_word1:// 单词1
            match(tv_word1);
            break;
        case R.id.tv_word2:// 单词2

            match(tv_word2);
            break;
        case R.id.tv_word3:// 单词3

            match(tv_word3);
            break;
        case R.id.tv_word4:// 单词4
            match(tv_word4);

            break;
        case R.id.tv_word5:// 单词5

            match(tv_word5);
            break;
        case R.id.tv_word6:// 单词6

            match(tv_word6);
            break;
        case R.id.tv_word7:// 单词7
            match(tv_word7);

            break;
        case R.id.tv_word8:// 单词8
            match(tv_word8);

            break;
        case R.id.tv_word9:// 单词9
            match(tv_word9);
            break;
        case R.id.tv_word10:// 单词10
            match(tv_word10);

            break;
        case R.id.tv_word11:// 单词11
            match(tv_word11);

            break;
        case R.id.tv_word12:// 单词12
            match(tv_word12);

            break;
        case R.id.tv_word13:// 单词13
            match(tv_word13);

            break;
        case R.id.tv_word14:// 单词14
            match(tv_word14);

            break;
        case R.id.tv_word15:// 单词15
            match(tv_word15);

            break;
        }
    }

    private void showClueDailog() {
        // Opening the clue panel stops the countdown. Cancel restarts it at once, and continue
        // restarts it after the answer has been shown for 1.5 seconds.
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
                // No hint is given when no words remain or when index_i has no partner at index_i
                // + 1. With 4 words left, for example, index_i may be at most 2.
                if (wordList == null || wordList.size() == 0 || index_i > (wordList.size() - 2)) {
                    Toast.makeText(getContext(), "暂无相关提示", Toast.LENGTH_LONG).show();
                } else {

                    String str1 = wordList.get(index_i).getCh_mean() + ":" + wordList.get(index_i).getEn_mean();
                    String str2 = wordList.get(index_j).getCh_mean() + ":" + wordList.get(index_j).getEn_mean();
                    String str = str1 + "\n" + str2;
                    if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
                        tv_show_answer.setText(str);
                        // Removing the listener makes further taps during the 1.5-second delay do
                        // nothing, so one clue costs one use and ten points. The listener is set
                        // again the next time the panel opens.
                        tv_clue_goon.setOnClickListener(null);
                        clue_times++;
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                f_clue.setVisibility(View.GONE);
                                flag_pb_thread = true;
                                runProgressBar();
                                // Ten points are deducted, clamped at zero: a score of 30 becomes
                                // 20, and a score of 0 stays 0.
                                instanceScore -= 10;
                                if (instanceScore >= 0) {
                                    tv_instanceScore.setText(instanceScore + "");
                                } else {
                                    instanceScore = 0;
                                    tv_instanceScore.setText(instanceScore + "");
                                }
                            }
                        }, 1500);
                    }
                }
            }
        });
    }

    private void showPauseDailog() {
        // The clickable pause panel blocks the grid while the timer is stopped.
        f_pause.setVisibility(View.VISIBLE);
        f_pause.setClickable(true);
        tv_pause_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sp.getBoolean("isShortOpen", true)) {
                    player_comm.start();
                }
                f_pause.setVisibility(View.GONE);
                // Leaving from pause saves the best score but not stars, since the level is
                // unfinished.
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
                // The countdown resumes only while words remain; with an empty list the outcome
                // has already been decided.
                if (wordList != null && wordList.size() > 0) {
                    flag_pb_thread = true;
                    runProgressBar();
                }

            }
        });
    }

    private boolean isGameMusicOpen;

    private boolean isMute;

    /**
     * 此方法用来判定当前用户匹配的数据是否存在于数据列表中
     * 
     * @param view
     *            被点击的单词文本框
     */
    private void match(TextView view) {
        // Ignores taps until words are loaded.
        if (wordList != null && wordList.size() > 0) {// 保证数据和视图已经加载出来
            // The two answer boxes act as a small state machine. Both empty means the first word
            // is expected; first filled and second empty means the second word is expected. Both
            // filled, as during the one-second clear delay, makes taps do nothing.
            if (iaAllEmp()) {// 如果都是空
                // The comparison ignores case and the spaces around the view text. A miss only
                // plays the error sound and costs no points. A hit fills the first answer box, and
                // the tapped view is remembered so it can be hidden when the pair clears.
                if (wordList.get(index_i).getEn_mean().equalsIgnoreCase(view.getText().toString().trim())) {
                    match_en1.setText(wordList.get(index_i).getEn_mean());
                    if (sp.getBoolean("isShortOpen", true)) {
                        player_right.start();
                    }
                    // 将已经点击的单词添加到集合中
                    viewCache.add(view);
                } else {
                    if (sp.getBoolean("isShortOpen", true)) {
                        player_error.start();// 播放错误音乐
                    }

                }
            } else if (isSecEmp()) {// 如果第二个文本框是空
                if (wordList.get(index_j).getEn_mean().equalsIgnoreCase(view.getText().toString().trim())) {
                    match_en2.setText(wordList.get(index_j).getEn_mean());
                    viewCache.add(view);
                    System.out.println("一组三个单词匹配完成，消除单词");
                    System.out.println("缓存的一组单词" + viewCache.toString());
                    // The larger index is removed first, so the smaller one still points at the
                    // right word. For indices 6 and 7, removing 7 and then 6 takes out both;
                    // removing 6 first would shift the partner down to index 6.
                    int[] arr = { index_i, index_j, };
                    ArrayTools.selectSort(arr);// 排序
                    System.out.println("数组最大值：" + arr[arr.length - 1]);
                    System.out.println("数组最小值：" + arr[0]);
                    wordList.remove(arr[arr.length - 1]);// 从wordList中移除
                    wordList.remove(arr[0]);// 从wordList中移除

                    System.out.println("单词列表的现有长度：" + wordList.size());
                    String ensum = tv_ch1.getText().toString().trim() + "加上" + tv_ch2.getText().toString().trim();
                    // Each cleared pair adds 20 points.
                    instanceScore += 10 * 2;
                    tv_instanceScore.setText(instanceScore + "");
                    trans(tv_ch1, tv_ch2, match_en1, match_en2);
                    isShortOpen = sp.getBoolean("isShortOpen", true);
                    if (isShortOpen) {
                        player_clear.start();
                    }
                    // After one second the tapped views are blanked and hidden, and fillData2Left
                    // picks the next pair or, with no words left, decides the level.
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
                    if (sp.getBoolean("isShortOpen", true)) {
                        player_error.start();// 播放错误音乐
                    }

                }
            }
        }
    }

    private void trans(View v1, View v2, View v3, View v4) {
        // Plays the shake1 animation on the two Chinese labels and the two answer views, sharing
        // one Animation object among all four.
        Animation ta = AnimationUtils.loadAnimation(this, R.anim.shake1);
        System.out.println("动画执行");
        v1.startAnimation(ta);
        v2.startAnimation(ta);
        v3.startAnimation(ta);
        v4.startAnimation(ta);
    }

    private void hideWord(ArrayList<TextView> list) {
        // INVISIBLE keeps each view's place in the layout, so the remaining words do not shift
        // position.
        for (TextView tv : list) {
            tv.setText("");
            tv.setVisibility(View.INVISIBLE);
        }
    }

    public void playAgain() {
        // Shows the loading mask first, so taps are blocked until the reloaded words arrive. It
        // then resets clues, timer, answer boxes, the shuffle set and the score. Setting
        // flag_pb_thread true lets the next countdown run once the success message starts it.
        // currentLevel is kept, so the same level reloads.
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
        instanceScore = 0;
        tv_instanceScore.setText(instanceScore + "");
        System.out.println("重玩，重新加载数据");
        getDataAndFillData();
    }

    /**
     * 判断两个输入框是否都为空
     * 
     * @return 都为空返回true，否则返回false
     */
    public boolean iaAllEmp() {
        // True when neither answer box has text after trimming, meaning the first word of the pair
        // is expected next.
        return TextUtils.isEmpty(match_en1.getText().toString().trim()) && TextUtils.isEmpty(match_en2.getText().toString().trim());
    }

    /**
     * 判断第二个英语文本框是否为空
     */
    public boolean isSecEmp() {
        // True when only the first answer box has text, meaning the second word of the pair is
        // expected next.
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
        System.out.println("onResume方法执行了");
        // An open pause, clue, victory or failure panel means the countdown must stay stopped, so
        // the loop flag is set only when no panel is showing.
        boolean panelShown = f_pause.getVisibility() == View.VISIBLE || f_clue.getVisibility() == View.VISIBLE
                || f_victory.getVisibility() == View.VISIBLE || f_failed.getVisibility() == View.VISIBLE;
        if (!panelShown) {
            flag_pb_thread = true;
        }
        // 如果之前按过home键，那就重新开始runProgressBar
        if (sp.getBoolean("isHomePressed", false) && !panelShown) {
            // A restart needs both the stored home flag and no open panel; onPause sets that flag,
            // and onCreate and onDestroy clear it.
            runProgressBar();
            System.out.println("onResume使得进度条执行");
        }
        // Reset here, so a later leave counts as a home press unless onBackPressed marks it
        // otherwise.
        isBackPressed = false;
        // 判断进入时的背景音乐状态
        isBgMute = sp.getBoolean("isBgMute", false);
        // The music service is started when the stored setting is not muted and the service is not
        // running. The icon and the stored flag are brought in line with the setting in every
        // branch.
        if (isBgMute) {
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
        // 判断进入时的音效状态
        isShortOpen = sp.getBoolean("isShortOpen", true);
        if (isShortOpen) {
            System.out.println("上一次开");
            iv_short_control.setImageResource(R.drawable.short_open);
        } else {
            System.out.println("上一次关");
            iv_short_control.setImageResource(R.drawable.short_close);
        }

        super.onResume();
        // The analytics session calls are paired here and in onPause.
        MobclickAgent.onResume(this);
    }

    // 保存实例
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        System.out.println("onSaveInstanceState方法执行了");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        System.out.println("onPause方法执行了");
        // Leaving the screen always stops the countdown. Unless a double back press closed it, the
        // leave is stored as a home press so that onResume restarts the timer.
        flag_pb_thread = false;
        if (!isBackPressed) {
            System.out.println("捕获到home键");
            editor.putBoolean("isHomePressed", true).commit();// 捕获到home键才将其修改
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
        // Clearing the home flag means a later onResume does not read a stale value. Shutting down
        // the executor makes runProgressBar skip any later submission.
        editor.putBoolean("isHomePressed", false).commit();// 无论如何将其修改为没有捕获到
        es.shutdown();
        super.onDestroy();
    }

    public Context getContext() {
        return GameCenterGenerateOneActivity.this;
    }

    private void myFinish() {
        // Closes with the tran_pre_in/tran_pre_out transition. The next-level path calls finish
        // itself with a different transition.
        finish();
        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    }

    // 清空动画，避免闪动
    public void clearAnim() {
        // Stops any running animation on each of the sixteen grid views.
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
     * 监听安卓自带返回键,连续2次点击退出本Activity界面
     */
    @Override
    public void onBackPressed() {
        System.out.println("按了手机带的返回键");
        // A press more than two seconds after the last toasted press only shows the toast and
        // records its time; because exitTime starts at 0, the first press always takes this
        // branch. A second press within two seconds stops the timer, marks the back exit and
        // closes the screen.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getContext(), "再按一次，退出游戏", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            flag_pb_thread = false;
            isBackPressed = true;
            myFinish();
        }
    }
}
