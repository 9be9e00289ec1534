/*
 * Shows the sixteen-level picker for the relative-word matching game and starts the game screen
 * for the chosen level. Each onResume rereads the per-level victory flags from the private
 * "config" preferences file and then rebuilds the grid. Level 1 is always open, and level N+1
 * opens only when level N's victory flag is set; each open level's view also shows its stored star
 * count. One shared Intent to GameCenterSameActivity carries the chosen level number. The first
 * launch goes through an introduction panel that stores a read flag, later launches go straight to
 * the game, and every click passes through a 500 ms debounce flag.
 */
package com.rd.matchworld.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.matchworld.R;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.ui.MyLevelView;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.ContentView;

/**
 * xUtils' ContentView annotation names the layout this activity shows, and every findViewById
 * lookup in initView resolves against it.
 */
@ContentView(R.layout.activity_brother)
public class RelativeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Locked-level overlays, one per level. While an overlay is visible it catches taps for a
     * level that is not yet open, and onClick answers those taps with a toast; initView hides the
     * overlay once the level unlocks.
     */
    private RelativeLayout rl_level_10;
    private RelativeLayout rl_level_11;
    private RelativeLayout rl_level_12;
    private RelativeLayout rl_level_13;
    private RelativeLayout rl_level_14;
    private RelativeLayout rl_level_15;
    private RelativeLayout rl_level_16;
    private RelativeLayout rl_level_9;
    private RelativeLayout rl_level_8;
    private RelativeLayout rl_level_7;
    private RelativeLayout rl_level_6;
    private RelativeLayout rl_level_5;
    private RelativeLayout rl_level_4;
    private RelativeLayout rl_level_3;
    private RelativeLayout rl_level_2;
    private RelativeLayout rl_level_1;
    private ImageView iv_back;
    /**
     * Victory flags copied from preferences by getLevelStatus. In initView, flag N decides only
     * whether level N+1 is shown as open.
     */
    private boolean level_1_satus;
    private boolean level_2_satus;
    private boolean level_3_satus;
    private boolean level_4_satus;
    private boolean level_5_satus;
    private boolean level_6_satus;
    private boolean level_7_satus;
    private boolean level_8_satus;
    private boolean level_9_satus;
    private boolean level_10_satus;
    private boolean level_11_satus;
    private boolean level_12_satus;
    private boolean level_13_satus;
    private boolean level_14_satus;
    private boolean level_15_satus;
    private boolean level_16_satus;

    //点击之后短时间内不响应再次点击
    private boolean isClick = false;
    private MyLevelView myLevelView;
    /**
     * One Intent reused for every level launch. Each level click overwrites its "level" extra, and
     * the introduction's start button launches whichever level was stored last.
     */
    private Intent intent;
    //记录是否显示过说明
    private boolean isRead;
    /**
     * Created with the no-argument constructor during activity construction, so it is bound to
     * that thread's looper and runs the debounce reset there.
     */
    private Handler handler = new Handler();
    /**
     * Introduction panel and its start button, looked up at the end of initView; showIntroduction
     * relies on initView having already run in onResume.
     */
    private LinearLayout ll_f2;
    private TextView tv_start_now;
    /**
     * Unlocked level views. Each shows its level's stars and receives the click that starts the
     * game.
     */
    private MyLevelView my_level_2;
    private MyLevelView my_level_1;
    private MyLevelView my_level_3;
    private MyLevelView my_level_4;
    private MyLevelView my_level_5;
    private MyLevelView my_level_6;
    private MyLevelView my_level_7;
    private MyLevelView my_level_8;
    private MyLevelView my_level_9;
    private MyLevelView my_level_10;
    private MyLevelView my_level_11;
    private MyLevelView my_level_12;
    private MyLevelView my_level_13;
    private MyLevelView my_level_14;
    private MyLevelView my_level_15;
    private MyLevelView my_level_16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sp and editor are not declared in this class. They are assigned here to the private
        // "config" file, the store that every same_* and isRead_same key in this class is read
        // from or written to.
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = sp.edit();
        intent = new Intent(this, GameCenterSameActivity.class);
    }

    @Override
    protected void onResume() {
        System.out.println("选择游戏关卡界面的onresume方法执行了");
        // The flags must be loaded before initView, because initView reads them to decide which
        // levels open.
        getLevelStatus();
        initView();
        super.onResume();
        // Umeng analytics page tracking, paired with the MobclickAgent.onPause call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Rereads the victory flags on the way out. initView does not run here, so nothing on
        // screen changes.
        getLevelStatus();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Maps a stored star count to a MyLevelView call. A count of 1, 2 or 3 calls the matching
     * setter; any other value, including the default 0 for a level never won, leaves the view as
     * it was. For example, a stored same_starNum_4 of 2 calls setTwoStar on level 4's view.
     */
    private void setStarNum(MyLevelView my_level_1, int starNum_1) {
        switch (starNum_1) {
            case 1:
                my_level_1.setOneStar();
                break;
            case 2:
                my_level_1.setTwoStar();
                break;
            case 3:
                my_level_1.setThreeStar();
                break;
        }
    }

    /**
     * 初始化所有元素
     */
    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("单词有配偶(相对篇)");
        ((TextView) findViewById(R.id.tv_intro)).setText("　英语单词有以含义相对词为影像模仿造词的规律，比如，模仿“mather(妈妈)”创造“father(爸爸)”，模仿“immerge(沉浸水中)”创造“indulge(沉浸欲望中)”，这样的单词对称记忆，朗朗上口，效率高，速度快，理解深。");
        // initView runs on every onResume, so lookups, listeners and visibility are reapplied each
        // time. It only hides overlays and shows level views, never the reverse.
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        //未解锁状态的页面
        rl_level_1 = (RelativeLayout) findViewById(R.id.rl_level_1);
        rl_level_2 = (RelativeLayout) findViewById(R.id.rl_level_2);
        rl_level_3 = (RelativeLayout) findViewById(R.id.rl_level_3);
        rl_level_4 = (RelativeLayout) findViewById(R.id.rl_level_4);
        rl_level_5 = (RelativeLayout) findViewById(R.id.rl_level_5);
        rl_level_6 = (RelativeLayout) findViewById(R.id.rl_level_6);
        rl_level_7 = (RelativeLayout) findViewById(R.id.rl_level_7);
        rl_level_8 = (RelativeLayout) findViewById(R.id.rl_level_8);
        rl_level_9= (RelativeLayout) findViewById(R.id.rl_level_9);
        rl_level_10 =  (RelativeLayout) findViewById(R.id.rl_level_10);
        rl_level_11 =  (RelativeLayout) findViewById(R.id.rl_level_11);
        rl_level_12 =  (RelativeLayout) findViewById(R.id.rl_level_12);
        rl_level_13 =  (RelativeLayout) findViewById(R.id.rl_level_13);
        rl_level_14 =  (RelativeLayout) findViewById(R.id.rl_level_14);
        rl_level_15 =  (RelativeLayout) findViewById(R.id.rl_level_15);
        rl_level_16 =  (RelativeLayout) findViewById(R.id.rl_level_16);
        // Level views are looked up separately from the overlays. letF1Clickable below needs all
        // 32 view fields assigned, so every lookup must come before it.
        my_level_1 = (MyLevelView) findViewById(R.id.my_level_1);
         my_level_2 =  (MyLevelView) findViewById(R.id.my_level_2);
         my_level_3 = (MyLevelView) findViewById(R.id.my_level_3);
         my_level_4 =  (MyLevelView) findViewById(R.id.my_level_4);
         my_level_5 =  (MyLevelView) findViewById(R.id.my_level_5);
         my_level_6 =  (MyLevelView) findViewById(R.id.my_level_6);
         my_level_7 =  (MyLevelView) findViewById(R.id.my_level_7);
         my_level_8 =  (MyLevelView) findViewById(R.id.my_level_8);
        my_level_9 =  (MyLevelView) findViewById(R.id.my_level_9);
        my_level_10 =  (MyLevelView) findViewById(R.id.my_level_10);
         my_level_11 =  (MyLevelView) findViewById(R.id.my_level_11);
         my_level_12 =  (MyLevelView) findViewById(R.id.my_level_12);
        my_level_13 =  (MyLevelView) findViewById(R.id.my_level_13);
         my_level_14 =  (MyLevelView) findViewById(R.id.my_level_14);
        my_level_15 =  (MyLevelView) findViewById(R.id.my_level_15);
         my_level_16 =  (MyLevelView) findViewById(R.id.my_level_16);
        //初始化关卡点击属性
        letF1Clickable();
        //设置关卡的基本功能
        //设置第一关的功能
        rl_level_1.setVisibility(View.GONE);
        // Level 1 needs no victory flag. Its overlay is hidden and its view shown unconditionally,
        // with stars taken from same_starNum_1.
        my_level_1.setVisibility(View.VISIBLE);
        setStarNum(my_level_1, sp.getInt("same_starNum_1", 0));
        //设置第二关的功能
        if (level_1_satus) {
            // Each block checks only the previous level's flag, not the whole chain. For example,
            // with same_flag_isVictory_1 true and every other flag false, only levels 1 and 2 are
            // opened, and the level 3 to 16 blocks are skipped, leaving those views as the layout
            // sets them.
            rl_level_2.setVisibility(View.GONE);
            my_level_2.setVisibility(View.VISIBLE);
            setStarNum(my_level_2, sp.getInt("same_starNum_2", 0));
            //初始化关卡
            my_level_2.setLevel("2");
        }
        //设置第三关的功能
        if (level_2_satus) {
            rl_level_3.setVisibility(View.GONE);
            my_level_3.setVisibility(View.VISIBLE);
            setStarNum(my_level_3, sp.getInt("same_starNum_3", 0));
            my_level_3.setLevel("3");
        }
        //设置第四关的功能
        if (level_3_satus) {
            rl_level_4.setVisibility(View.GONE);
            my_level_4.setVisibility(View.VISIBLE);
            setStarNum(my_level_4, sp.getInt("same_starNum_4", 0));
            my_level_4.setLevel("4");
        }
        //设置第五关的功能
        if (level_4_satus) {
            rl_level_5.setVisibility(View.GONE);
            my_level_5.setVisibility(View.VISIBLE);
            setStarNum(my_level_5, sp.getInt("same_starNum_5", 0));
            my_level_5.setLevel("5");
        }
        //设置第六关的功能
        if (level_5_satus) {
            rl_level_6.setVisibility(View.GONE);
            my_level_6.setVisibility(View.VISIBLE);
            setStarNum(my_level_6, sp.getInt("same_starNum_6", 0));
            my_level_6.setLevel("6");
        }
        //设置第七关的功能
        if (level_6_satus) {
            rl_level_7.setVisibility(View.GONE);
            my_level_7.setVisibility(View.VISIBLE);
            setStarNum(my_level_7, sp.getInt("same_starNum_7", 0));
            my_level_7.setLevel("7");
        }
        //设置第八关的功能
        if (level_7_satus) {
            rl_level_8.setVisibility(View.GONE);
            my_level_8.setVisibility(View.VISIBLE);
            setStarNum(my_level_8, sp.getInt("same_starNum_8", 0));
            my_level_8.setLevel("8");
        }
        //设置第9关的功能
        if (level_8_satus) {
            rl_level_9.setVisibility(View.GONE);
            my_level_9.setVisibility(View.VISIBLE);
            setStarNum(my_level_9, sp.getInt("same_starNum_9", 0));
            my_level_9.setLevel("9");
        }
        //设置第10关的功能
        if (level_9_satus) {
            // Two-digit levels follow the same pattern. Keys are literal strings, so adding a
            // level needs its own same_flag_isVictory and same_starNum keys, fields, views and a
            // block here.
            rl_level_10.setVisibility(View.GONE);
            my_level_10.setVisibility(View.VISIBLE);
            setStarNum(my_level_10, sp.getInt("same_starNum_10", 0));
            my_level_10.setLevel("10");
        }
        //设置第11关的功能
        if (level_10_satus) {
            rl_level_11.setVisibility(View.GONE);
            my_level_11.setVisibility(View.VISIBLE);
            setStarNum(my_level_11, sp.getInt("same_starNum_11", 0));
            my_level_11.setLevel("11"); }
        //设置第12关的功能
        if (level_11_satus) {
            rl_level_12.setVisibility(View.GONE);
            my_level_12.setVisibility(View.VISIBLE);
            setStarNum(my_level_12, sp.getInt("same_starNum_12", 0));
            my_level_12.setLevel("12");
        }
        //设置第13关的功能
        if (level_12_satus) {
            rl_level_13.setVisibility(View.GONE);
            my_level_13.setVisibility(View.VISIBLE);
            setStarNum(my_level_13, sp.getInt("same_starNum_13", 0));
            my_level_13.setLevel("13");
        }
        //设置第14关的功能
        if (level_13_satus) {
            rl_level_14.setVisibility(View.GONE);
            my_level_14.setVisibility(View.VISIBLE);
            setStarNum(my_level_14, sp.getInt("same_starNum_14", 0));
            my_level_14.setLevel("14");
        }
        //设置第15
        if (level_14_satus) {
            rl_level_15.setVisibility(View.GONE);
           my_level_15.setVisibility(View.VISIBLE);
            setStarNum(my_level_15, sp.getInt("same_starNum_15", 0));
            my_level_15.setLevel("15");
        }
        //设置第16
        if (level_15_satus) {
            // Level 16 is the last view in the grid and opens once level 15 is won.
            rl_level_16.setVisibility(View.GONE);
            my_level_16.setVisibility(View.VISIBLE);
            setStarNum(my_level_16, sp.getInt("same_starNum_16", 0));
            my_level_16.setLevel("16");
        }
        //说明页面
         ll_f2 = (LinearLayout) findViewById(R.id.f2);
        // The panel is only looked up here; it is shown solely by showIntroduction and hidden by
        // that method's delayed runnable.
        tv_start_now = (TextView) findViewById(R.id.tv_start_now);
    }

    //为所有关卡设置点击监听
    private void letF1Clickable() {
        // Both the overlay and the level view of every level get this activity as listener,
        // whether or not the level is open. Visibility alone decides which of the two receives a
        // tap, since a GONE view takes no touches.
        rl_level_1.setOnClickListener(this);
        rl_level_2.setOnClickListener(this);
        rl_level_3.setOnClickListener(this);
        rl_level_4.setOnClickListener(this);
        rl_level_5.setOnClickListener(this);
        rl_level_6.setOnClickListener(this);
        rl_level_7.setOnClickListener(this);
        rl_level_8.setOnClickListener(this);
        rl_level_9.setOnClickListener(this);
        rl_level_10.setOnClickListener(this);
        rl_level_11.setOnClickListener(this);
        rl_level_12.setOnClickListener(this);
        rl_level_13.setOnClickListener(this);
        rl_level_14.setOnClickListener(this);
        rl_level_15.setOnClickListener(this);
        rl_level_16.setOnClickListener(this);

        my_level_1.setOnClickListener(this);
        my_level_2.setOnClickListener(this);
        my_level_3.setOnClickListener(this);
        my_level_4.setOnClickListener(this);
        my_level_5.setOnClickListener(this);
        my_level_6.setOnClickListener(this);
        my_level_7.setOnClickListener(this);
        my_level_8.setOnClickListener(this);
        my_level_9.setOnClickListener(this);
        my_level_10.setOnClickListener(this);
        my_level_11.setOnClickListener(this);
        my_level_12.setOnClickListener(this);
        my_level_13.setOnClickListener(this);
        my_level_14.setOnClickListener(this);
        my_level_15.setOnClickListener(this);
        my_level_16.setOnClickListener(this);
    }

    //显示提示信息
    protected void showToast(String str) {
        // Short toast, used here for the locked-level message.
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    //获取通关信息
    private void getLevelStatus() {
        // Every flag defaults to false, so with no stored victories every flag is false and
        // initView opens only level 1.
        level_1_satus = sp.getBoolean("same_flag_isVictory_1", false);
        level_2_satus = sp.getBoolean("same_flag_isVictory_2", false);
        level_3_satus = sp.getBoolean("same_flag_isVictory_3", false);
        level_4_satus = sp.getBoolean("same_flag_isVictory_4", false);
        level_5_satus = sp.getBoolean("same_flag_isVictory_5", false);
        level_6_satus = sp.getBoolean("same_flag_isVictory_6", false);
        level_7_satus = sp.getBoolean("same_flag_isVictory_7", false);
        level_8_satus = sp.getBoolean("same_flag_isVictory_8", false);
        level_9_satus = sp.getBoolean("same_flag_isVictory_9", false);
        level_10_satus = sp.getBoolean("same_flag_isVictory_10", false);
        level_11_satus = sp.getBoolean("same_flag_isVictory_11", false);
        level_12_satus = sp.getBoolean("same_flag_isVictory_12", false);
        level_13_satus = sp.getBoolean("same_flag_isVictory_13", false);
        level_14_satus = sp.getBoolean("same_flag_isVictory_14", false);
        level_15_satus = sp.getBoolean("same_flag_isVictory_15", false);
        level_16_satus = sp.getBoolean("same_flag_isVictory_16", false);



    }

    @Override
    public void onClick(View v) {
        // The base class's onClick runs on every click, before the debounce check, so isClick does
        // not filter it.
        super.onClick(v);
        // Only the first click in a 500 ms window is handled. Later clicks skip the switch but
        // still schedule a reset below.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                //返回主页面
                case R.id.iv_back:
                    // The back arrow leaves through myFinish, so its exit uses the reverse
                    // transition.
                    myFinish();
                    break;
                //没有解锁的关卡
                case R.id.rl_level_1:
                case R.id.rl_level_2:
                case R.id.rl_level_3:
                case R.id.rl_level_4:
                case R.id.rl_level_5:
                case R.id.rl_level_6:
                case R.id.rl_level_7:
                case R.id.rl_level_8:
                case R.id.rl_level_9:
                case R.id.rl_level_10:
                case R.id.rl_level_11:
                case R.id.rl_level_12:
                case R.id.rl_level_13:
                case R.id.rl_level_14:
                case R.id.rl_level_15:
                case R.id.rl_level_16:
                    // All sixteen overlay ids share this branch: a tap on a still-visible overlay
                    // only shows the toast and starts nothing.
                    showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
                    break;
                //不同关卡的解锁处理
                //第一关
                case R.id.my_level_1:
                    //添加第一关参数
                    intent.putExtra("level", 1);
                    // The flag is reread here so a click made after the introduction was finished
                    // skips the panel. When it is false, the level extra has already been stored,
                    // and the panel's start button later launches this level.
                    isRead = sp.getBoolean("isRead_same", false);
                    if (isRead) {//如果显示过了来着
                        startActivity(intent);
                        overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                    } else {//如果没有显示过说明
                        showIntroduction();
                    }
                    break;
                //第2关
                case R.id.my_level_2:
                    //添加第二关参数
                    intent.putExtra("level", 2);
                    // Same flow as level 1 with the number 2. Every level case differs only in the
                    // number put into the shared Intent.
                    isRead = sp.getBoolean("isRead_same", false);
                    if (isRead) {//如果显示过了来着
                        startActivity(intent);
                        overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                    } else {//如果没有显示过说明
                        showIntroduction();
                    }
                    break;
                //第3关
                case R.id.my_level_3:
                    //添加第三关参数
                    intent.putExtra("level", 3);
                    isRead = sp.getBoolean("isRead_same", false);
                    if (isRead) {//如果显示过了来着
                        startActivity(intent);
                        overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                    } else {//如果没有显示过说明
                        showIntroduction();
                    }
                    break;
                //第4关
                case R.id.my_level_4:
                    //添加第四关参数
                    intent.putExtra("level", 4);
                    isRead = sp.getBoolean("isRead_same", false);
                    if (isRead) {//如果显示过了来着
                        startActivity(intent);
                        overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                    } else {//如果没有显示过说明
                        showIntroduction();
                    }
                    break;
                //第5关
                case R.id.my_level_5:
                    //添加第5关参数
                    intent.putExtra("level", 5);
                    isRead = sp.getBoolean("isRead_same", false);
                    if (isRead) {//如果显示过了来着
                        startActivity(intent);
                        overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                    } else {//如果没有显示过说明
                        showIntroduction();
                    }
                    break;
                //第6关
                case R.id.my_level_6:
                    //添加第6关参数
                    intent.putExtra("level", 6);
                    isRead = sp.getBoolean("isRead_same", false);
                    if (isRead) {//如果显示过了来着
                        startActivity(intent);
                        overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                    } else {//如果没有显示过说明
                        showIntroduction();
                    }
                    break;
                //第七关
                case R.id.my_level_7:
                    //添加第7关参数
                    intent.putExtra("level", 7);
                    isRead = sp.getBoolean("isRead_same", false);
                    if (isRead) {//如果显示过了来着
                        startActivity(intent);
                        overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                    } else {//如果没有显示过说明
                        showIntroduction();
                    }
                    break;
                //第八关
                case R.id.my_level_8:
                    //添加第8关参数
                    intent.putExtra("level", 8);
                    isRead = sp.getBoolean("isRead_same", false);
                    if (isRead) {//如果显示过了来着
                        startActivity(intent);
                        overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                    } else {//如果没有显示过说明
                        showIntroduction();
                    }
                    break;
                //第9关
                case R.id.my_level_9:
                    //添加第9关参数
                    intent.putExtra("level", 9);
                    isRead = sp.getBoolean("isRead_same", false);
                    if (isRead) {//如果显示过了来着
                        startActivity(intent);
                        overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                    } else {//如果没有显示过说明
                        showIntroduction();
                    }
                    break;
                //第10关
                case R.id.my_level_10:
                    //添加第10关参数
                    intent.putExtra("level", 10);
                    isRead = sp.getBoolean("isRead_same", false);
                    if (isRead) {//如果显示过了来着
                        startActivity(intent);
                        overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                    } else {//如果没有显示过说明
                        showIntroduction();
                    }
                    break;
                //第11关
                case R.id.my_level_11:
                    //添加第11关参数
                    intent.putExtra("level", 11);
                    isRead = sp.getBoolean("isRead_same", false);
                    if (isRead) {//如果显示过了来着
                        startActivity(intent);
                        overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                    } else {//如果没有显示过说明
                        showIntroduction();
                    }
                    break;
                //第12关
                case R.id.my_level_12:
                    //添加第12关参数
                    intent.putExtra("level", 12);
                    // Same flow with the number 12; only the indentation of this branch differs
                    // from the earlier cases.
                    isRead = sp.getBoolean("isRead_same", false);
                    if (isRead) {//如果显示过了来着
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {//如果没有显示过说明
                    showIntroduction();
                }
                    break;
                //第13关
                case R.id.my_level_13:
                    //添加第13关参数
                    intent.putExtra("level", 13);
                    isRead = sp.getBoolean("isRead_same", false);
                    if (isRead) {//如果显示过了来着
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {//如果没有显示过说明
                    showIntroduction();
                }
                    break;
                //第14关
                case R.id.my_level_14:
                    //添加第14关参数
                    intent.putExtra("level", 14);
                    isRead = sp.getBoolean("isRead_same", false);
                    if (isRead) {//如果显示过了来着
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {//如果没有显示过说明
                    showIntroduction();
                }
                    break;
                //第15关
                case R.id.my_level_15:
                    //添加第15关参数
                    intent.putExtra("level", 15);
                    isRead = sp.getBoolean("isRead_same", false);
                    if (isRead) {//如果显示过了来着
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {//如果没有显示过说明
                    showIntroduction();
                }
                    break;
                //第16关
                case R.id.my_level_16:
                    //添加第16关参数
                    intent.putExtra("level", 16);
                    isRead = sp.getBoolean("isRead_same", false);
                    if (isRead) {//如果显示过了来着
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {//如果没有显示过说明
                    showIntroduction();
                }
                    break;
                // A view with the id back also exits, with the same transition as the back arrow.
                case R.id.back:
                    myFinish();
                    break;
                // Ids not listed above do nothing here, but they still hold isClick for 500 ms.
                default:
                    break;
            }
        }
        //500毫秒后恢复可点击，防止重复点击
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every onClick call schedules its own reset. For example, a click at 0 ms is
                // handled and sets the flag; a second click at 200 ms is ignored; the first reset
                // clears the flag at 500 ms, and the second reset at 700 ms finds it already
                // false.
                isClick = false;
            }
        }, 500);
    }

    //显示说明书
    private void showIntroduction() {
        // Shows the panel and arms its start button. The listener runs later, so the Intent it
        // starts carries whichever level was put into it most recently.
        ll_f2.setVisibility(View.VISIBLE);
        //显示后可以点击
        ll_f2.setClickable(true);
        // Setting a new listener replaces any earlier one, so repeated calls never stack handlers
        // on the button.
        tv_start_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the listener first makes the button one-shot, so a second tap cannot
                // start the game twice; the next showIntroduction call arms it again.
                tv_start_now.setOnClickListener(null);
                //开始按钮的音效
                commonSoundPlay();
                startActivity(intent);
                overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                // commit writes synchronously, so the read flag is stored before the panel is
                // hidden. From then on, level clicks go straight to the game while the preference
                // keeps that value.
                editor.putBoolean("isRead_same", true).commit();
                // The panel is hidden 1000 ms later on a fresh main-thread Handler rather than at
                // once, so the game screen's transition has already begun when the panel
                // disappears.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_f2.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Returns this activity itself as the Context.
     */
    public Context getContext() {
        return RelativeActivity.this;
    }

    /**
     * Hardware back does not call super.onBackPressed. It goes through myFinish, so the exit uses
     * the same reverse transition as the back arrow.
     */
    @Override
    public void onBackPressed() {
        //点击物理按键只是返回上一个Activity
        myFinish();
    }

    //退出处理
    private void myFinish() {
        // overridePendingTransition is called right after finish so that the pre-in and pre-out
        // animations apply to this exit rather than the defaults.
        finish();
        //添加界面切换动画
        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    }

    //让所有关卡都不可点击
    private void clearAllClickable() {
        // Marks the overlays and level views of levels 1 to 8 as not clickable and leaves levels 9
        // to 16 unchanged. setOnClickListener makes a view clickable again, so a later
        // letF1Clickable call undoes this.
        rl_level_1.setClickable(false);
        rl_level_2.setClickable(false);
        rl_level_3.setClickable(false);
        rl_level_4.setClickable(false);
        rl_level_5.setClickable(false);
        rl_level_6.setClickable(false);
        rl_level_7.setClickable(false);
        rl_level_8.setClickable(false);


        my_level_1.setClickable(false);
        my_level_2.setClickable(false);
        my_level_3.setClickable(false);
        my_level_4.setClickable(false);
        my_level_5.setClickable(false);
        my_level_6.setClickable(false);
        my_level_7.setClickable(false);
        my_level_8.setClickable(false);

    }
}
