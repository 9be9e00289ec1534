/*
 * Level-select screen for fast mode. It reads per-level victory flags and star counts from the
 * "config" preferences, shows level n+1 only once level n is won, and sends each level tap either
 * to the game screen or, before the introduction has been read, to an introduction panel. onCreate
 * loads preferences and builds one reusable Intent. onResume re-reads the fast-mode flags and
 * rebuilds the views each time the screen returns. The stored "isRead_brother_FastMode" flag
 * decides whether a tap launches directly, and the intent's "level" extra carries the last tapped
 * level to whichever path launches it.
 */
package com.rd.matchworld;

import android.app.Activity;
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

import com.rd.matchworld.ui.MyLevelView;
import com.umeng.analytics.MobclickAgent;

public class BrotherFastActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_level_1;
    private MyLevelView my_level_1;
    private ImageView iv_back;
    private RelativeLayout rl_level_10;
    private MyLevelView my_level_10;
    private RelativeLayout rl_level_2;
    private RelativeLayout rl_level_3;
    private RelativeLayout rl_level_4;
    private RelativeLayout rl_level_5;
    private RelativeLayout rl_level_6;
    private RelativeLayout rl_level_7;
    private RelativeLayout rl_level_8;
    private RelativeLayout rl_level_9;
    private MyLevelView my_level_2;
    private MyLevelView my_level_3;
    private MyLevelView my_level_4;
    private MyLevelView my_level_5;
    private MyLevelView my_level_6;
    private MyLevelView my_level_7;
    private MyLevelView my_level_8;
    private MyLevelView my_level_9;
    private LinearLayout ll_f2;
    private TextView tv_start_now;
    /**
     * Cache of the read-introduction flag, refreshed from preferences on each level tap before it
     * is tested.
     */
    private boolean isRead;

    @Override protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_brother); // 加载视图文件

        // 加载SharedPreference
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = sp.edit();
        // Preferences are opened here, before super.onCreate, because the typical-mode read below
        // needs sp. BaseActivity only assigns sp, again, inside its own onCreate at the end of
        // this method.
        getLevelStatusFromTypicalMode(); // 获取典型模式过关情况
        // One intent is reused for every level; taps only overwrite its "level" extra.
        intent = new Intent(this, GameCenterBrotherFastActivity.class);
        // Called last, so the BaseActivity sound players exist only after the layout and the
        // preference reads above.
        super.onCreate(savedInstanceState);
    }

    @Override protected void onPause() {
        super.onPause();
        // Analytics pause and resume calls are paired with the lifecycle so each visit to this
        // screen is counted as one session.
        MobclickAgent.onPause(this);
    }

    @Override protected void onResume() {
        // Re-read on every resume so that a level won in the game screen unlocks the next one when
        // the player comes back.
        getLevelStatusFromFastMode(); // 获取快速模式过关情况
        initView();
        // initView has just reset the start button to a plain hide action. If the intro panel is
        // still showing with a chosen level, showIntroduction rebinds the button to launch that
        // level.
        if (ll_f2.getVisibility() == View.VISIBLE && intent.hasExtra("level")) {
            showIntroduction();
        }
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 获取快速模式的通关状态
     */
    private void getLevelStatusFromFastMode() {
        // Key n holds whether level n has been won in fast mode; a missing key counts as not won.
        brother_level_1_satusFastMode = sp.getBoolean("brother_flag_isVictory1_FastMode", false);
        brother_level_2_satusFastMode = sp.getBoolean("brother_flag_isVictory2_FastMode", false);
        brother_level_3_satusFastMode = sp.getBoolean("brother_flag_isVictory3_FastMode", false);
        brother_level_4_satusFastMode = sp.getBoolean("brother_flag_isVictory4_FastMode", false);
        brother_level_5_satusFastMode = sp.getBoolean("brother_flag_isVictory5_FastMode", false);
        brother_level_6_satusFastMode = sp.getBoolean("brother_flag_isVictory6_FastMode", false);
        brother_level_7_satusFastMode = sp.getBoolean("brother_flag_isVictory7_FastMode", false);
        brother_level_8_satusFastMode = sp.getBoolean("brother_flag_isVictory8_FastMode", false);
        brother_level_9_satusFastMode = sp.getBoolean("brother_flag_isVictory9_FastMode", false);
        brother_level_10_satusFastMode = sp.getBoolean("brother_flag_isVictory10_FastMode", false);
    }

    /**
     * Typical-mode victory flags for the first three levels, loaded once in onCreate.
     */
    private boolean brother_level_1_satus;
    private boolean brother_level_2_satus;
    private boolean brother_level_3_satus;
    /**
     * Fast-mode victory flags; in initView, flag n unlocks level n+1.
     */
    private boolean brother_level_1_satusFastMode;
    private boolean brother_level_2_satusFastMode;
    private boolean brother_level_3_satusFastMode;
    private boolean brother_level_4_satusFastMode;
    private boolean brother_level_5_satusFastMode;
    private boolean brother_level_6_satusFastMode;
    private boolean brother_level_7_satusFastMode;
    private boolean brother_level_8_satusFastMode;
    private boolean brother_level_9_satusFastMode;
    private boolean brother_level_10_satusFastMode;
    private Intent intent;

    /**
     * 获取典型模式的通关状态
     */
    private void getLevelStatusFromTypicalMode() {
        brother_level_1_satus = sp.getBoolean("brother_flag_isVictory_1", false);
        brother_level_2_satus = sp.getBoolean("brother_flag_isVictory_2", false);
        brother_level_3_satus = sp.getBoolean("brother_flag_isVictory_3", false);
    }

    /**
     * 此方法用于设置星级评定
     *
     * @param my_level 视图文件
     * @param starNum  星级数
     */
    private void setStarNum(MyLevelView my_level, int starNum) {
        // Only 1 to 3 change the view. The value 0, which is the default when no count is stored,
        // and any other value leave the stars as they are.
        switch (starNum) {
            case 1:
                my_level.setOneStar();
                break;
            case 2:
                my_level.setTwoStar();
                break;
            case 3:
                my_level.setThreeStar();
                break;
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Every view is looked up again on each resume, so the fields refer to the current layout.
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText("单词有手足(兄弟篇)");
        TextView tv_intro = (TextView)findViewById(R.id.tv_intro);
        tv_intro.setText("正是\"drive(驱赶)\"元音降级创造了\"drove(畜群)\",这就好像\"李大双\"影响了\"李小双\"一样,于是单词诞生," +
                "成为单词手足纪,兄弟篇.");
        rl_level_1 = (RelativeLayout)findViewById(R.id.rl_level_1);
        rl_level_2 = (RelativeLayout)findViewById(R.id.rl_level_2);
        rl_level_3 = (RelativeLayout)findViewById(R.id.rl_level_3);
        rl_level_4 = (RelativeLayout)findViewById(R.id.rl_level_4);
        rl_level_5 = (RelativeLayout)findViewById(R.id.rl_level_5);
        rl_level_6 = (RelativeLayout)findViewById(R.id.rl_level_6);
        rl_level_7 = (RelativeLayout)findViewById(R.id.rl_level_7);
        rl_level_8 = (RelativeLayout)findViewById(R.id.rl_level_8);
        my_level_1 = (MyLevelView)findViewById(R.id.my_level_1);
        my_level_2 = (MyLevelView)findViewById(R.id.my_level_2);
        my_level_3 = (MyLevelView)findViewById(R.id.my_level_3);
        my_level_4 = (MyLevelView)findViewById(R.id.my_level_4);
        my_level_5 = (MyLevelView)findViewById(R.id.my_level_5);
        my_level_6 = (MyLevelView)findViewById(R.id.my_level_6);
        my_level_7 = (MyLevelView)findViewById(R.id.my_level_7);
        my_level_8 = (MyLevelView)findViewById(R.id.my_level_8);
        // Attaches this activity as listener to both the locked placeholder and the level view of
        // levels 1 to 8, so onClick decides by view id whether to show a toast or launch.
        letF1Clickable();
        // Level 1 is always unlocked: its placeholder is hidden and its level view is shown. Its
        // stars and label are filled in only once the intro has been read.
        rl_level_1.setVisibility(View.GONE);
        my_level_1.setVisibility(View.VISIBLE);
        // 第一次进此界面提示
        boolean isRead = sp.getBoolean("isRead_brother_FastMode", false);
        if (isRead) {
            setStarNum(my_level_1, sp.getInt("brother_starNum_1_FastMode", 0));
            my_level_1.setLevel("1");
        }
        // Each block unlocks the next level from the previous level's fast-mode win. Example: with
        // levels 1 and 2 won, levels 2 and 3 show with their stored stars, while levels 4 to 8
        // stay as locked placeholders.
        if (brother_level_1_satusFastMode) {
            rl_level_2.setVisibility(View.GONE);
            my_level_2.setVisibility(View.VISIBLE);
            setStarNum(my_level_2, sp.getInt("brother_starNum_2_FastMode", 0));
            my_level_2.setLevel("2");
        }
        if (brother_level_2_satusFastMode) {
            rl_level_3.setVisibility(View.GONE);
            my_level_3.setVisibility(View.VISIBLE);
            setStarNum(my_level_3, sp.getInt("brother_starNum_3_FastMode", 0));
            my_level_3.setLevel("3");
        }
        if (brother_level_3_satusFastMode) {
            rl_level_4.setVisibility(View.GONE);
            my_level_4.setVisibility(View.VISIBLE);
            setStarNum(my_level_4, sp.getInt("brother_starNum_4_FastMode", 0));
            my_level_4.setLevel("4");
        }
        if (brother_level_4_satusFastMode) {
            rl_level_5.setVisibility(View.GONE);
            my_level_5.setVisibility(View.VISIBLE);
            setStarNum(my_level_5, sp.getInt("brother_starNum_5_FastMode", 0));
            my_level_5.setLevel("5");
        }
        if (brother_level_5_satusFastMode) {
            rl_level_6.setVisibility(View.GONE);
            my_level_6.setVisibility(View.VISIBLE);
            setStarNum(my_level_6, sp.getInt("brother_starNum_6_FastMode", 0));
            my_level_6.setLevel("6");
        }
        if (brother_level_6_satusFastMode) {
            rl_level_7.setVisibility(View.GONE);
            my_level_7.setVisibility(View.VISIBLE);
            setStarNum(my_level_7, sp.getInt("brother_starNum_7_FastMode", 0));
            my_level_7.setLevel("7");
        }
        if (brother_level_7_satusFastMode) {
            rl_level_8.setVisibility(View.GONE);
            my_level_8.setVisibility(View.VISIBLE);
            setStarNum(my_level_8, sp.getInt("brother_starNum_8_FastMode", 0));
            my_level_8.setLevel("8");
        }

        // Default start-button action: hide the intro panel after 500 ms and reattach the level
        // listeners. showIntroduction replaces it with a listener that launches the level.
        ll_f2 = (LinearLayout)findViewById(R.id.f2);
        tv_start_now = (TextView)findViewById(R.id.tv_start_now);
        tv_start_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_f2.setVisibility(View.GONE);
                        letF1Clickable();
                    }
                }, 500);
            }
        });
    }

    /**
     * Routes clicks from all sixteen level views of levels 1 to 8 to onClick. Calling it again
     * only sets the same listener once more.
     */
    private void letF1Clickable() {
        rl_level_1.setOnClickListener(this);
        rl_level_2.setOnClickListener(this);
        rl_level_3.setOnClickListener(this);
        rl_level_4.setOnClickListener(this);
        rl_level_5.setOnClickListener(this);
        rl_level_6.setOnClickListener(this);
        rl_level_7.setOnClickListener(this);
        rl_level_8.setOnClickListener(this);
        my_level_1.setOnClickListener(this);
        my_level_2.setOnClickListener(this);
        my_level_3.setOnClickListener(this);
        my_level_4.setOnClickListener(this);
        my_level_5.setOnClickListener(this);
        my_level_6.setOnClickListener(this);
        my_level_7.setOnClickListener(this);
        my_level_8.setOnClickListener(this);
    }

    /**
     * 弹土司
     */
    protected void showToast(String text) {
        // Short toast helper used for the locked-level messages.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The common click sound plays unless "isShortOpen" is stored as false; a missing key means
     * sound is on.
     */
    @Override public void onClick(View v) {
        // 检查音效是否打开
        if (sp.getBoolean("isShortOpen", true)) {
            player_comm.start();
        }
        switch (v.getId()) {
            // Placeholder ids mean the level is still locked, so only a toast is shown. Level 1's
            // placeholder message points the player to the first three stages of another mode.
            case R.id.rl_level_1:
                showToast("该模式暂未开启，请完成词海无边前三个然后开启本模式^_^");
                break;
            // A level tap records the level in the shared intent, then launches at once if the
            // intro was read, and otherwise shows the intro. Example: a first tap on level 3 sets
            // level to 3 and opens the panel; pressing start launches level 3 and stores the read
            // flag, so later taps launch directly.
            case R.id.my_level_1:
                intent.putExtra("level", 1);
                isRead = sp.getBoolean("isRead_brother_FastMode", false);
                if (isRead) {
                    startActivity(intent);
                    // 添加界面过渡动画
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.rl_level_2:
                showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
                break;
            case R.id.my_level_2:
                intent.putExtra("level", 2);
                isRead = sp.getBoolean("isRead_brother_FastMode", false);
                if (isRead) {
                    startActivity(intent);
                    // 添加界面过渡动画
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.rl_level_3:
                showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
                break;
            case R.id.my_level_3:
                intent.putExtra("level", 3);
                isRead = sp.getBoolean("isRead_brother_FastMode", false);
                if (isRead) {
                    startActivity(intent);
                    // 添加界面过渡动画
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.rl_level_4:
                // ：1.若该关还未过，则调取土司提示。
                showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
                break;
            case R.id.my_level_4:
                intent.putExtra("level", 4);
                isRead = sp.getBoolean("isRead_brother_FastMode", false);
                if (isRead) {
                    startActivity(intent);
                    // 添加界面过渡动画
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.rl_level_5:
                showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
                break;
            case R.id.my_level_5:
                // ：1.弹出关卡介绍.若已阅读则直接进入
                intent.putExtra("level", 5);
                isRead = sp.getBoolean("isRead_brother_FastMode", false);
                if (isRead) {
                    startActivity(intent);
                    // 添加界面过渡动画
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.rl_level_6:
                showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
                break;
            case R.id.my_level_6:
                intent.putExtra("level", 6);
                isRead = sp.getBoolean("isRead_brother_FastMode", false);
                if (isRead) {
                    startActivity(intent);
                    // 添加界面过渡动画
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.rl_level_7:
                showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
                break;
            case R.id.my_level_7:
                intent.putExtra("level", 7);
                isRead = sp.getBoolean("isRead_brother_FastMode", false);
                if (isRead) {
                    startActivity(intent);
                    // 添加界面过渡动画
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.rl_level_8:
                showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
                break;
            case R.id.my_level_8:
                intent.putExtra("level", 8);
                isRead = sp.getBoolean("isRead_brother_FastMode", false);
                if (isRead) {
                    startActivity(intent);
                    // 添加界面过渡动画
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            // The back id closes the screen with the reverse transition, the same as the system
            // back key.
            case R.id.back:
                // 添加销毁动画并销毁activity
                myFinish();
                break;

        }
    }

    /**
     * 此方法弹出关卡介绍界面
     */
    private void showIntroduction() {
        // Making the panel clickable lets it consume taps on itself.
        ll_f2.setVisibility(View.VISIBLE);
        ll_f2.setClickable(true);

        // Replaces the default hide-only action, so the start button launches the level last
        // stored in the intent.
        tv_start_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sp.getBoolean("isShortOpen", true)) {
                    player_comm.start();
                }
                // The game screen starts before the read flag is committed. commit writes
                // synchronously, so the flag is stored before this handler returns.
                startActivity(intent);
                // 添加界面过渡动画
                overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                // 进入后此页面被阅读
                editor.putBoolean("isRead_brother_FastMode", true).commit();
                // The panel is hidden 1.5 seconds later, after the launch transition has begun,
                // rather than at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_f2.setVisibility(View.GONE);
                    }
                }, 1500);
            }
        });
    }

    /**
     * Returns this activity for callers that need it as a context.
     */
    public Activity getContext() {
        return this;
    }

    /**
     * Replaces the default back handling so that leaving this screen always uses the reverse
     * transition.
     */
    @Override public void onBackPressed() {
        myFinish();
    }

    private void myFinish() {
        // overridePendingTransition is called right after finish so the exit animation applies to
        // this close.
        finish();
        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    }
}
