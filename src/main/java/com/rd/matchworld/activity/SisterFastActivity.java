/*
 * Shows the level-selection screen for the sister word set's fast mode and launches
 * GameCenterSisterFastActivity for the level the user taps. Unlock state comes from the "config"
 * SharedPreferences: onResume reloads the fast-mode victory flags, then initView rebuilds the
 * grid, swapping each locked RelativeLayout placeholder for its MyLevelView once the previous
 * level's flag is true. Taps on either kind of view go to onClick, which shows a toast for a
 * locked level. For an unlocked level it starts the game, or first shows the introduction overlay
 * until "isRead_sister_FastMode" has been stored. One shared intent carries the chosen level as
 * its "level" extra.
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

/**
 * 描述：单词有手足极速模式-姐妹篇关卡选择
 */
public class SisterFastActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Normal-mode victory flags for levels 1 to 3, loaded once in onCreate from the keys
     * "sister_flag_isVictory_1" to "sister_flag_isVictory_3".
     */
    private boolean sister_level_1_satus;
    private boolean sister_level_2_satus;
    private boolean sister_level_3_satus;
    /**
     * Locked placeholders. Each is set GONE when its level unlocks, and a tap on one only shows a
     * toast.
     */
    private RelativeLayout rl_level_1;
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
     * Built once in onCreate and reused for every launch; each level tap overwrites its "level"
     * extra, so it always carries the most recently tapped level, which is also the level the
     * introduction's start button launches.
     */
    private Intent intent;
    /**
     * Holds the "isRead_sister_FastMode" value, re-read from preferences on each level tap just
     * before it is tested.
     */
    private boolean isRead;
    private LinearLayout ll_f2;
    private TextView tv_start_now;
    private ImageView iv_back;
    private MyLevelView myLevelView;
    /**
     * Fast-mode victory flags, reloaded on every onResume; flag N being true unlocks level N+1 in
     * initView, so flag 3 true makes my_level_4 visible.
     */
    private boolean sister_level_1_satusFastMode;
    private boolean sister_level_2_satusFastMode;
    private boolean sister_level_3_satusFastMode;
    private boolean sister_level_4_satusFastMode;
    private boolean sister_level_5_satusFastMode;
    private boolean sister_level_6_satusFastMode;
    private boolean sister_level_7_satusFastMode;
    private boolean sister_level_8_satusFastMode;
    private boolean sister_level_9_satusFastMode;
    private boolean sister_level_10_satusFastMode;

    /**
     * sp and editor must be assigned before getLevelStatusFromTypicalMode reads from sp. The level
     * grid is not built here; onResume, which follows onCreate, builds it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_brother);
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = sp.edit();
        getLevelStatusFromTypicalMode();
        intent = new Intent(this, GameCenterSisterFastActivity.class);
        super.onCreate(savedInstanceState);
    }

    /**
     * Reloading the flags before initView on each resume means a level cleared in the game screen
     * appears unlocked as soon as the user comes back, without recreating this activity. initView
     * also re-finds the views and reinstalls all click listeners, including the start button's
     * default one.
     */
    @Override
    protected void onResume() {
        getLevelStatusFromFastMode();
        initView();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 获取姐妹篇极速模式关卡通关状态
     */
    private void getLevelStatusFromFastMode() {
        sister_level_1_satusFastMode = sp.getBoolean("sister_flag_isVictory1_FastMode", false);
        sister_level_2_satusFastMode = sp.getBoolean("sister_flag_isVictory2_FastMode", false);
        sister_level_3_satusFastMode = sp.getBoolean("sister_flag_isVictory3_FastMode", false);
        sister_level_4_satusFastMode = sp.getBoolean("sister_flag_isVictory4_FastMode", false);
        sister_level_5_satusFastMode = sp.getBoolean("sister_flag_isVictory5_FastMode", false);
        sister_level_6_satusFastMode = sp.getBoolean("sister_flag_isVictory6_FastMode", false);
        sister_level_7_satusFastMode = sp.getBoolean("sister_flag_isVictory7_FastMode", false);
        sister_level_8_satusFastMode = sp.getBoolean("sister_flag_isVictory8_FastMode", false);
        sister_level_9_satusFastMode = sp.getBoolean("sister_flag_isVictory9_FastMode", false);
        sister_level_10_satusFastMode = sp.getBoolean("sister_flag_isVictory10_FastMode", false);
    }

    /**
     * 获取姐妹篇普通模式关卡通关状态
     */
    private void getLevelStatusFromTypicalMode() {
        sister_level_1_satus = sp.getBoolean("sister_flag_isVictory_1", false);
        sister_level_2_satus = sp.getBoolean("sister_flag_isVictory_2", false);
        sister_level_3_satus = sp.getBoolean("sister_flag_isVictory_3", false);
    }

    /**
     * Maps a stored star count onto the view; only 1, 2 and 3 change it, so the default 0 from a
     * missing key, or any other value, leaves the view's stars unchanged.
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
     * Builds the grid for levels 1 to 8 from the fast-mode flags and preference star counts, then
     * installs the start button's default listener.
     */
    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("单词有手足(姐妹篇)");
        ((TextView) findViewById(R.id.tv_intro)).setText("　正是“slit(撕裂)”辅音演变创造了“slice(薄片)”，这就好像“徐熙媛”影响了“徐熙娣”一样，于是单词诞生，成为单词手足纪，姐妹篇。");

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


        // Must run after the findViewById calls above, because it registers listeners on all
        // sixteen view fields; before they are assigned they are null.
        letF1Clickable();

        // Level 1 is always unlocked: its placeholder is hidden and its level view shown whatever
        // the flags say.
        rl_level_1.setVisibility(View.GONE);
        my_level_1.setVisibility(View.VISIBLE);

        // This local shadows the isRead field. Level 1 gets its stars and label only after the
        // introduction has been read once.
        boolean isRead = sp.getBoolean("isRead_sister_FastMode", false);
        if (isRead) {
            setStarNum(my_level_1, sp.getInt("sister_starNum_1_FastMode", 0));
            my_level_1.setLevel("1");
        }

        // Each block below unlocks one level from the previous level's flag, checked
        // independently; with flags 1 and 2 true and flag 3 false, levels 1 to 3 are shown and
        // levels 4 to 8 stay placeholders.
        if (sister_level_1_satusFastMode) {
            rl_level_2.setVisibility(View.GONE);
            my_level_2.setVisibility(View.VISIBLE);
            setStarNum(my_level_2, sp.getInt("sister_starNum_2_FastMode", 0));
            my_level_2.setLevel("2");
        }

        if (sister_level_2_satusFastMode) {
            rl_level_3.setVisibility(View.GONE);
            my_level_3.setVisibility(View.VISIBLE);
            setStarNum(my_level_3, sp.getInt("sister_starNum_3_FastMode", 0));
            my_level_3.setLevel("3");
        }

        if (sister_level_3_satusFastMode) {
            rl_level_4.setVisibility(View.GONE);
            my_level_4.setVisibility(View.VISIBLE);
            setStarNum(my_level_4, sp.getInt("sister_starNum_4_FastMode", 0));
            my_level_4.setLevel("4");
        }

        if (sister_level_4_satusFastMode) {
            rl_level_5.setVisibility(View.GONE);
            my_level_5.setVisibility(View.VISIBLE);
            setStarNum(my_level_5, sp.getInt("sister_starNum_5_FastMode", 0));
            my_level_5.setLevel("5");
        }

        if (sister_level_5_satusFastMode) {
            rl_level_6.setVisibility(View.GONE);
            my_level_6.setVisibility(View.VISIBLE);
            setStarNum(my_level_6, sp.getInt("sister_starNum_6_FastMode", 0));
            my_level_6.setLevel("6");
        }


        if (sister_level_6_satusFastMode) {
            rl_level_7.setVisibility(View.GONE);
            my_level_7.setVisibility(View.VISIBLE);
            setStarNum(my_level_7, sp.getInt("sister_starNum_7_FastMode", 0));
            my_level_7.setLevel("7");
        }

        if (sister_level_7_satusFastMode) {
            rl_level_8.setVisibility(View.GONE);
            my_level_8.setVisibility(View.VISIBLE);
            setStarNum(my_level_8, sp.getInt("sister_starNum_8_FastMode", 0));
            my_level_8.setLevel("8");
        }
        // ll_f2 is the introduction overlay and tv_start_now is its start button.
        ll_f2 = (LinearLayout) findViewById(R.id.f2);
        tv_start_now = (TextView) findViewById(R.id.tv_start_now);
        // Default listener, installed on every initView call. After 500 ms it hides the overlay
        // and re-registers the level listeners. showIntroduction later replaces it with a listener
        // that launches the game.
        tv_start_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A Handler built without arguments uses the calling thread's looper, here the
                // main thread, so the delayed run executes on the UI thread where views may be
                // changed.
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
     * Routes taps on all eight placeholders and all eight level views to this activity's onClick;
     * calling it again only sets the same listener once more.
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

    protected void showToast(String messgae) {

        Toast.makeText(this, messgae, Toast.LENGTH_SHORT).show();

    }

    /**
     * commonSoundPlay runs for every tap before the switch, so locked levels and back also trigger
     * it; ids not listed here do nothing further.
     */
    @Override
    public void onClick(View v) {
        commonSoundPlay();
        switch (v.getId()) {
            // initView always sets this placeholder GONE, and a GONE view receives no taps, so
            // this toast is reached only if that view is visible again.
            case R.id.rl_level_1:
                showToast("该模式暂未开启，请完成词海无边前三个然后开启本模式^_^");
                break;

            // Unlocked-level pattern, repeated for levels 1 to 8: store the level in the shared
            // intent, re-read the read flag, then either start the game or show the introduction.
            // overridePendingTransition must follow startActivity directly to replace the default
            // animation.
            case R.id.my_level_1:
                intent.putExtra("level", 1);
                isRead = sp.getBoolean("isRead_sister_FastMode", false);
                if (isRead) {
                    startActivity(intent);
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
                isRead = sp.getBoolean("isRead_sister_FastMode", false);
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
                isRead = sp.getBoolean("isRead_sister_FastMode", false);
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
                isRead = sp.getBoolean("isRead_sister_FastMode", false);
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
                isRead = sp.getBoolean("isRead_sister_FastMode", false);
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
                isRead = sp.getBoolean("isRead_sister_FastMode", false);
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
                isRead = sp.getBoolean("isRead_sister_FastMode", false);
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
                isRead = sp.getBoolean("isRead_sister_FastMode", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }

                break;

            // Same exit path as the system back button.
            case R.id.back:
                myFinish();
                break;
        }

    }

    /**
     * setClickable(true) makes the overlay consume taps, so touches on it do not fall through to
     * the level views beneath it.
     */
    private void showIntroduction() {
        ll_f2.setVisibility(View.VISIBLE);
        ll_f2.setClickable(true);
        // Replaces the default start listener; the intent already holds the tapped level because
        // onClick set its extra before calling this method.
        tv_start_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the listener first means a second tap during the delay below cannot
                // start the game twice. The button then has no listener until the next initView
                // installs the default one again.
                tv_start_now.setOnClickListener(null);
                commonSoundPlay();
                startActivity(intent);
                overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                // commit writes synchronously, so the next level tap reads true and skips the
                // overlay.
                editor.putBoolean("isRead_sister_FastMode", true).commit();
                // The overlay is hidden 1500 ms after the game activity has been started.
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
     * Returns this activity itself.
     */
    public Activity getContext() {
        return this;
    }

    /**
     * Uses the same exit path as the back view, so both get the reverse transition.
     */
    @Override
    public void onBackPressed() {
        myFinish();
    }

    /**
     * overridePendingTransition must come right after finish() to replace the default exit
     * animation with tran_pre_in and tran_pre_out.
     */
    private void myFinish() {
        finish();
        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    }
}
