/*
 * Shows the level-picker screen for the fast mode of the reverse word-pair game, built on
 * BaseActivity, and reads progress from the private "config" SharedPreferences. onCreate binds the
 * preferences, and each onResume re-reads the fast-mode victory flags and calls initView. initView
 * shows an unlocked tile with stars for level 1 and for each level whose predecessor has a victory
 * flag. Tapping an unlocked tile starts GameCenterReverseFastActivity with a "level" extra. Until
 * the "isRead_reverse_FastMode" flag is set, the tap opens an intro overlay instead, and its start
 * button writes that flag and launches the game.
 */
package com.rd.matchworld.activity;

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

import com.rd.matchworld.R;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.ui.MyLevelView;
import com.umeng.analytics.MobclickAgent;

public class ReverseFastActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One Intent is reused for every launch; each tile tap overwrites its "level" extra, so the
     * last tapped level is the one started.
     */
    private Intent intent;

    /**
     * Typical-mode flags are read once in onCreate and not refreshed on resume.
     */
    private boolean reverse_level_1_satus;
    private boolean reverse_level_2_satus;
    private boolean reverse_level_3_satus;

    /**
     * The flag for level N unlocks tile N+1. These are re-read on every onResume, so a win
     * recorded by the game screen shows when the user returns here.
     */
    private boolean reverse_level_1_satusFastMode;
    private boolean reverse_level_2_satusFastMode;
    private boolean reverse_level_3_satusFastMode;
    private boolean reverse_level_4_satusFastMode;
    private boolean reverse_level_5_satusFastMode;
    private boolean reverse_level_6_satusFastMode;
    private boolean reverse_level_7_satusFastMode;
    private boolean reverse_level_8_satusFastMode;
    private boolean reverse_level_9_satusFastMode;
    private boolean reverse_level_10_satusFastMode;

    /**
     * Overwritten from preferences on each unlocked-tile tap; initView declares a local of the
     * same name instead.
     */
    private boolean isRead;
    private ImageView iv_back;
    /**
     * Each rl_level_N is the locked placeholder for level N and pairs with my_level_N, the
     * unlocked tile. Unlocking hides the placeholder and shows the tile.
     */
    private RelativeLayout rl_level_1;
    private MyLevelView myLevelView;
    private RelativeLayout rl_level_2;
    private RelativeLayout rl_level_3;
    private RelativeLayout rl_level_4;
    private RelativeLayout rl_level_5;
    private RelativeLayout rl_level_6;
    private RelativeLayout rl_level_7;
    private RelativeLayout rl_level_8;
    private RelativeLayout rl_level_9;
    private RelativeLayout rl_level_10;
    private MyLevelView my_level_1;
    private MyLevelView my_level_2;
    private MyLevelView my_level_3;
    private MyLevelView my_level_4;
    private MyLevelView my_level_5;
    private MyLevelView my_level_6;
    private MyLevelView my_level_7;
    private MyLevelView my_level_8;
    private MyLevelView my_level_9;
    private MyLevelView my_level_10;
    /**
     * Intro overlay, shown by showIntroduction and hidden by the start-button callbacks.
     */
    private LinearLayout ll_f2;
    private TextView tv_start_now;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_brother);
        // sp and editor must be assigned before getLevelStatusFromTypicalMode and before onResume,
        // which both read through sp.
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = sp.edit();
        getLevelStatusFromTypicalMode();
        intent = new Intent(this, GameCenterReverseFastActivity.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Flags are loaded before initView because initView branches on them to decide which tiles
        // to reveal.
        getLevelStatusFromFastMode();
        initView();
        super.onResume();
        // Reports the resume to the Umeng analytics SDK.
        MobclickAgent.onResume(this);
    }

    private void getLevelStatusFromFastMode() {
        // A missing key reads as false, so on a fresh install none of these flags are set. Keys
        // follow the pattern "reverse_flag_isVictoryN_FastMode".
        reverse_level_1_satusFastMode = sp.getBoolean("reverse_flag_isVictory1_FastMode", false);
        reverse_level_2_satusFastMode = sp.getBoolean("reverse_flag_isVictory2_FastMode", false);
        reverse_level_3_satusFastMode = sp.getBoolean("reverse_flag_isVictory3_FastMode", false);
        reverse_level_4_satusFastMode = sp.getBoolean("reverse_flag_isVictory4_FastMode", false);
        reverse_level_5_satusFastMode = sp.getBoolean("reverse_flag_isVictory5_FastMode", false);
        reverse_level_6_satusFastMode = sp.getBoolean("reverse_flag_isVictory6_FastMode", false);
        reverse_level_7_satusFastMode = sp.getBoolean("reverse_flag_isVictory7_FastMode", false);
        reverse_level_8_satusFastMode = sp.getBoolean("reverse_flag_isVictory8_FastMode", false);
        reverse_level_9_satusFastMode = sp.getBoolean("reverse_flag_isVictory9_FastMode", false);
        reverse_level_10_satusFastMode = sp.getBoolean("reverse_flag_isVictory10_FastMode", false);
    }

    private void getLevelStatusFromTypicalMode() {
        // Typical-mode keys use a different pattern, "reverse_flag_isVictory_N", with an
        // underscore before the number and no mode suffix.
        reverse_level_1_satus = sp.getBoolean("reverse_flag_isVictory_1", false);
        reverse_level_2_satus = sp.getBoolean("reverse_flag_isVictory_2", false);
        reverse_level_3_satus = sp.getBoolean("reverse_flag_isVictory_3", false);
    }

    /**
     * Maps a stored star count to the tile's star display. Values outside 1–3 match no case and
     * leave the view unchanged, for example the default 0 when no star count has been saved.
     */
    private void setStarNum(MyLevelView v, int num) {
        switch (num) {
            case 1:
                v.setOneStar();
                break;
            case 2:
                v.setTwoStar();
                break;
            case 3:
                v.setThreeStar();
                break;
        }
    }

    /**
     * Runs on every resume and looks up the views again. It only reveals tiles and never hides one
     * again, so within one instance the unlocked set can only grow.
     */
    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("单词有配偶(相反篇)");
        ((TextView) findViewById(R.id.tv_intro)).setText("　英语单词有以反义词为影像模仿造词的规律，比如，模仿“she(她)”创造“he(他)”，模仿“juice(果汁)”创造“sauce(酱汁)”，这样的单词对称记忆，朗朗上口，效率高，速度快，理解深。");
        rl_level_1 = (RelativeLayout) findViewById(R.id.rl_level_1);
        rl_level_2 = (RelativeLayout) findViewById(R.id.rl_level_2);
        rl_level_3 = (RelativeLayout) findViewById(R.id.rl_level_3);
        rl_level_4 = (RelativeLayout) findViewById(R.id.rl_level_4);
        rl_level_5 = (RelativeLayout) findViewById(R.id.rl_level_5);
        rl_level_6 = (RelativeLayout) findViewById(R.id.rl_level_6);
        rl_level_7 = (RelativeLayout) findViewById(R.id.rl_level_7);
        rl_level_8 = (RelativeLayout) findViewById(R.id.rl_level_8);
        my_level_1 = (MyLevelView) findViewById(R.id.my_level_1);
        my_level_2 = (MyLevelView) findViewById(R.id.my_level_2);
        my_level_3 = (MyLevelView) findViewById(R.id.my_level_3);
        my_level_4 = (MyLevelView) findViewById(R.id.my_level_4);
        my_level_5 = (MyLevelView) findViewById(R.id.my_level_5);
        my_level_6 = (MyLevelView) findViewById(R.id.my_level_6);
        my_level_7 = (MyLevelView) findViewById(R.id.my_level_7);
        my_level_8 = (MyLevelView) findViewById(R.id.my_level_8);

        // Both the placeholder and the tile of each level get this activity as listener. Which one
        // the user can hit depends only on which one is visible.
        letF1Clickable();
        // Level 1 is unlocked unconditionally. Its stars and label are filled in only after the
        // intro has been read.
        rl_level_1.setVisibility(View.GONE);
        my_level_1.setVisibility(View.VISIBLE);
        boolean isRead = sp.getBoolean("isRead_reverse_FastMode", false);
        if (isRead) {
            setStarNum(my_level_1, sp.getInt("reverse_starNum_1_FastMode", 0));
            my_level_1.setLevel("1");
        }

        // Each check is independent. For example, if flags 1 and 2 are true, tiles 1–3 are shown
        // and tiles 4–8 stay as locked placeholders. Flag 3 alone would unlock tile 4 without tile
        // 2 or 3.
        if (reverse_level_1_satusFastMode) {
            rl_level_2.setVisibility(View.GONE);
            my_level_2.setVisibility(View.VISIBLE);
            setStarNum(my_level_2, sp.getInt("reverse_starNum_2_FastMode", 0));
            my_level_2.setLevel("2");
        }

        if (reverse_level_2_satusFastMode) {
            rl_level_3.setVisibility(View.GONE);
            my_level_3.setVisibility(View.VISIBLE);
            setStarNum(my_level_3, sp.getInt("reverse_starNum_3_FastMode", 0));
            my_level_3.setLevel("3");
        }

        if (reverse_level_3_satusFastMode) {
            rl_level_4.setVisibility(View.GONE);
            my_level_4.setVisibility(View.VISIBLE);
            setStarNum(my_level_4, sp.getInt("reverse_starNum_4_FastMode", 0));
            my_level_4.setLevel("4");
        }

        if (reverse_level_4_satusFastMode) {
            rl_level_5.setVisibility(View.GONE);
            my_level_5.setVisibility(View.VISIBLE);
            setStarNum(my_level_5, sp.getInt("reverse_starNum_5_FastMode", 0));
            my_level_5.setLevel("5");
        }

        if (reverse_level_5_satusFastMode) {
            rl_level_6.setVisibility(View.GONE);
            my_level_6.setVisibility(View.VISIBLE);
            setStarNum(my_level_6, sp.getInt("reverse_starNum_6_FastMode", 0));
            my_level_6.setLevel("6");
        }

        if (reverse_level_6_satusFastMode) {
            rl_level_7.setVisibility(View.GONE);
            my_level_7.setVisibility(View.VISIBLE);
            setStarNum(my_level_7, sp.getInt("reverse_starNum_7_FastMode", 0));
            my_level_7.setLevel("7");
        }

        if (reverse_level_7_satusFastMode) {
            rl_level_8.setVisibility(View.GONE);
            my_level_8.setVisibility(View.VISIBLE);
            setStarNum(my_level_8, sp.getInt("reverse_starNum_8_FastMode", 0));
            my_level_8.setLevel("8");
        }

        ll_f2 = (LinearLayout) findViewById(R.id.f2);
        tv_start_now = (TextView) findViewById(R.id.tv_start_now);
        // Default start-button behaviour: after 500 ms it hides the overlay and re-registers the
        // tile listeners. showIntroduction replaces this listener with one that launches the game.
        tv_start_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handler() binds to the looper of the calling thread, here the UI thread, so the
                // delayed Runnable can touch views.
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
     * Registers this activity as click listener on all sixteen level views. Calling it again just
     * replaces each existing listener with the same one.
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

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // The click sound plays for every tap, including taps on locked placeholders and back.
        commonSoundPlay();
        switch (v.getId()) {
            case R.id.rl_level_1:
                showToast("该模式暂未开启，请完成词海无边前三个然后开启本模式^_^");
                break;
            case R.id.my_level_1:
                // The extra is set before the branch, so a launch from the intro overlay starts
                // the same level.
                intent.putExtra("level", 1);
                // Re-read from preferences on each tap so a flag written by the intro button
                // earlier in this session is seen.
                isRead = sp.getBoolean("isRead_reverse_FastMode", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.rl_level_2:
                // Placeholders for levels 2–8 show the same unlock hint, telling the user to clear
                // the previous level first.
                showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
                break;
            case R.id.my_level_2:
                intent.putExtra("level", 2);
                isRead = sp.getBoolean("isRead_reverse_FastMode", false);
                if (isRead) {
                    startActivity(intent);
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
                isRead = sp.getBoolean("isRead_reverse_FastMode", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.rl_level_4:
                showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
                break;
            case R.id.my_level_4:
                intent.putExtra("level", 4);
                isRead = sp.getBoolean("isRead_reverse_FastMode", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.rl_level_5:
                showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
                break;
            case R.id.my_level_5:
                intent.putExtra("level", 5);
                isRead = sp.getBoolean("isRead_reverse_FastMode", false);
                if (isRead) {
                    startActivity(intent);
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
                isRead = sp.getBoolean("isRead_reverse_FastMode", false);
                if (isRead) {
                    startActivity(intent);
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
                isRead = sp.getBoolean("isRead_reverse_FastMode", false);
                if (isRead) {
                    startActivity(intent);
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
                isRead = sp.getBoolean("isRead_reverse_FastMode", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            // Back control shares the exit path with the system back button.
            case R.id.back:
                myFinish();
                break;
        }
    }

    /**
     * Shows the overlay and marks it clickable so it takes touches within its bounds. It then
     * swaps the start button's listener for a one-shot launcher.
     */
    private void showIntroduction() {
        ll_f2.setVisibility(View.VISIBLE);
        ll_f2.setClickable(true);
        tv_start_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the listener first means a second tap during the 1.5 s delay cannot
                // start the game twice.
                tv_start_now.setOnClickListener(null);
                commonSoundPlay();
                // Starts the game with the intent that already carries the tapped level.
                startActivity(intent);
                overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                // commit writes synchronously, so the flag is stored before any later tile tap
                // re-reads it. From then on, taps launch directly without the intro.
                editor.putBoolean("isRead_reverse_FastMode", true).commit();
                new Handler().postDelayed(new Runnable() {     //延时1.5秒
                    @Override
                    public void run() {
                        // Hides the overlay after the game screen has opened. The start button has
                        // no listener until the next initView installs the default one on resume.
                        ll_f2.setVisibility(View.GONE);
                    }
                }, 1500);
            }
        });
    }

    /**
     * Returns this activity, for callers that need it as an Activity.
     */
    public Activity getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Routes system back through myFinish so it gets the same exit animation as the back
        // control.
        myFinish();
    }

    private void myFinish() {
        finish();
        // Called right after finish so the reverse transition animation applies to this exit.
        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    }
}
