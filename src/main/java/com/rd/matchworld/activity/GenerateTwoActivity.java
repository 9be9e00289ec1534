/*
 * Shows a 16-slot level picker for one word-game chapter and opens the game screen for a chosen
 * level. On each resume it reads per-level victory flags and star counts from the inherited store
 * sp, then swaps each slot's locked placeholder for its playable tile once the previous level has
 * been won. Tapping a playable tile puts the level number into one shared Intent and launches it,
 * unless the "isRead" flag is still false. In that case an introduction overlay is shown first,
 * and its start button launches the game and records the flag. Click sounds, toasts, sp and editor
 * come from BaseActivity; Umeng analytics is told about every resume and pause.
 */
package com.rd.matchworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.matchworld.R;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.ui.MyLevelView;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_brother)
public class GenerateTwoActivity extends BaseActivity {

    private MyLevelView myLevelView;
    private TextView tv_start_now;

    private LinearLayout ll_f2;
    /**
     * A single Intent is shared by every level tile and by the introduction overlay. Each tap
     * overwrites its "level" extra, so whichever tile was tapped last decides the level that gets
     * launched.
     */
    private Intent intent;

    private boolean isClick = false;
    private boolean isRead;

    /**
     * Cache of sp's "flag_isVictory_N" for levels 1 to 16, refreshed by getLevelStatus. Flag N
     * being true is what unlocks slot N+1 in initView.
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

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    /**
     * The playable tiles. Each one shares a slot with the rl_level_N placeholder of the same
     * number, and initView switches between them with visibility.
     */
    @ViewInject(R.id.my_level_1)
    private MyLevelView my_level_1;
    @ViewInject(R.id.my_level_2)
    private MyLevelView my_level_2;
    @ViewInject(R.id.my_level_3)
    private MyLevelView my_level_3;
    @ViewInject(R.id.my_level_4)
    private MyLevelView my_level_4;
    @ViewInject(R.id.my_level_5)
    private MyLevelView my_level_5;
    @ViewInject(R.id.my_level_6)
    private MyLevelView my_level_6;
    @ViewInject(R.id.my_level_7)
    private MyLevelView my_level_7;
    @ViewInject(R.id.my_level_8)
    private MyLevelView my_level_8;
    @ViewInject(R.id.my_level_9)
    private MyLevelView my_level_9;
    @ViewInject(R.id.my_level_10)
    private MyLevelView my_level_10;
    @ViewInject(R.id.my_level_11)
    private MyLevelView my_level_11;
    @ViewInject(R.id.my_level_12)
    private MyLevelView my_level_12;
    @ViewInject(R.id.my_level_13)
    private MyLevelView my_level_13;
    @ViewInject(R.id.my_level_14)
    private MyLevelView my_level_14;
    @ViewInject(R.id.my_level_15)
    private MyLevelView my_level_15;
    @ViewInject(R.id.my_level_16)
    private MyLevelView my_level_16;

    /**
     * The locked placeholders. They stay visible until initView hides them, and tapping one only
     * shows a toast.
     */
    @ViewInject(R.id.rl_level_1)
    private RelativeLayout rl_level_1;
    @ViewInject(R.id.rl_level_2)
    private RelativeLayout rl_level_2;
    @ViewInject(R.id.rl_level_3)
    private RelativeLayout rl_level_3;
    @ViewInject(R.id.rl_level_4)
    private RelativeLayout rl_level_4;
    @ViewInject(R.id.rl_level_5)
    private RelativeLayout rl_level_5;
    @ViewInject(R.id.rl_level_6)
    private RelativeLayout rl_level_6;
    @ViewInject(R.id.rl_level_7)
    private RelativeLayout rl_level_7;
    @ViewInject(R.id.rl_level_8)
    private RelativeLayout rl_level_8;
    @ViewInject(R.id.rl_level_9)
    private RelativeLayout rl_level_9;
    @ViewInject(R.id.rl_level_10)
    private RelativeLayout rl_level_10;
    @ViewInject(R.id.rl_level_11)
    private RelativeLayout rl_level_11;
    @ViewInject(R.id.rl_level_12)
    private RelativeLayout rl_level_12;
    @ViewInject(R.id.rl_level_13)
    private RelativeLayout rl_level_13;
    @ViewInject(R.id.rl_level_14)
    private RelativeLayout rl_level_14;
    @ViewInject(R.id.rl_level_15)
    private RelativeLayout rl_level_15;
    @ViewInject(R.id.rl_level_16)
    private RelativeLayout rl_level_16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Intent is built once and reused for every launch, so the click handlers never need
        // to create one.
        intent = new Intent(GenerateTwoActivity.this, GameCenterGenerateTwoActivity.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        System.out.println("选择游戏关卡界面的onresume方法执行了");
        // The flags must be loaded before initView because initView branches on them. Running both
        // on every resume means a level won in the game screen is unlocked as soon as this screen
        // comes back.
        getLevelStatus();
        initView();
        super.onResume();
        // Umeng session tracking, paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Re-reads the victory flags when the screen is left; the next onResume reads them again
        // before anything is redrawn.
        getLevelStatus();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Reveals each slot whose predecessor is won and applies its saved star count. Example: if
     * flag_isVictory_1 and flag_isVictory_2 are true and flag 3 is false, slots 1–3 show playable
     * tiles and slots 4–16 keep their locked placeholders. The method only ever reveals tiles and
     * never re-hides a slot, so within one activity instance a slot once shown stays shown.
     */
    private void initView() {
        tv_title.setText("单词有爹妈(双亲篇)");
        TextView tv_intro = (TextView) findViewById(R.id.tv_intro);
        tv_intro.setText("　正是“breakfast(早餐)”加“lunch(午餐)”创造了“brunch(早午餐)”，这就好像“爸爸”和“妈妈”有性繁殖了“孩子”一样，于是单词诞生，成为单词有爹妈，双亲篇。");
        // Level 1 is unlocked unconditionally. Unlike the other slots it gets no setLevel call
        // here.
        rl_level_1.setVisibility(View.GONE);
        my_level_1.setVisibility(View.VISIBLE);
        // Star counts are stored under "starNum_N", with 0 when none is saved. setStarNum leaves
        // the tile untouched for 0.
        setStarNum(my_level_1, sp.getInt("starNum_1", 0));

        // Each block checks the flag of the previous level, so slot 2 depends on level 1, and so
        // on up to slot 16, which depends on level 15. level_16_satus is read but no block checks
        // it.
        if (level_1_satus) {
            rl_level_2.setVisibility(View.GONE);
            my_level_2.setVisibility(View.VISIBLE);
            setStarNum(my_level_2, sp.getInt("starNum_2", 0));
            my_level_2.setLevel("2");
        }
        if (level_2_satus) {
            rl_level_3.setVisibility(View.GONE);
            my_level_3.setVisibility(View.VISIBLE);
            setStarNum(my_level_3, sp.getInt("starNum_3", 0));
            my_level_3.setLevel("3");
        }
        if (level_3_satus) {
            rl_level_4.setVisibility(View.GONE);
            my_level_4.setVisibility(View.VISIBLE);
            setStarNum(my_level_4, sp.getInt("starNum_4", 0));
            my_level_4.setLevel("4");
        }
        if (level_4_satus) {
            rl_level_5.setVisibility(View.GONE);
            my_level_5.setVisibility(View.VISIBLE);
            setStarNum(my_level_5, sp.getInt("starNum_5", 0));
            my_level_5.setLevel("5");
        }
        if (level_5_satus) {
            rl_level_6.setVisibility(View.GONE);
            my_level_6.setVisibility(View.VISIBLE);
            setStarNum(my_level_6, sp.getInt("starNum_6", 0));
            my_level_6.setLevel("6");
        }
        if (level_6_satus) {
            rl_level_7.setVisibility(View.GONE);
            my_level_7.setVisibility(View.VISIBLE);
            setStarNum(my_level_7, sp.getInt("starNum_7", 0));
            my_level_7.setLevel("7");
        }
        if (level_7_satus) {
            rl_level_8.setVisibility(View.GONE);
            my_level_8.setVisibility(View.VISIBLE);
            setStarNum(my_level_8, sp.getInt("starNum_8", 0));
            my_level_8.setLevel("8");
        }
        if (level_8_satus) {
            rl_level_9.setVisibility(View.GONE);
            my_level_9.setVisibility(View.VISIBLE);
            setStarNum(my_level_9, sp.getInt("starNum_9", 0));
            my_level_9.setLevel("9");
        }
        if (level_9_satus) {
            rl_level_10.setVisibility(View.GONE);
            my_level_10.setVisibility(View.VISIBLE);
            setStarNum(my_level_10, sp.getInt("starNum_10", 0));
            my_level_10.setLevel("10");
        }
        if (level_10_satus) {
            rl_level_11.setVisibility(View.GONE);
            my_level_11.setVisibility(View.VISIBLE);
            setStarNum(my_level_11, sp.getInt("starNum_11", 0));
            my_level_11.setLevel("11");
        }
        if (level_11_satus) {
            rl_level_12.setVisibility(View.GONE);
            my_level_12.setVisibility(View.VISIBLE);
            setStarNum(my_level_12, sp.getInt("starNum_12", 0));
            my_level_12.setLevel("12");
        }
        if (level_12_satus) {
            rl_level_13.setVisibility(View.GONE);
            my_level_13.setVisibility(View.VISIBLE);
            setStarNum(my_level_13, sp.getInt("starNum_13", 0));
            my_level_13.setLevel("13");
        }
        if (level_13_satus) {
            rl_level_14.setVisibility(View.GONE);
            my_level_14.setVisibility(View.VISIBLE);
            setStarNum(my_level_14, sp.getInt("starNum_14", 0));
            my_level_14.setLevel("14");
        }
        if (level_14_satus) {
            rl_level_15.setVisibility(View.GONE);
            my_level_15.setVisibility(View.VISIBLE);
            setStarNum(my_level_15, sp.getInt("starNum_15", 0));
            my_level_15.setLevel("15");
        }
        if (level_15_satus) {
            rl_level_16.setVisibility(View.GONE);
            my_level_16.setVisibility(View.VISIBLE);
            setStarNum(my_level_16, sp.getInt("starNum_16", 0));
            my_level_16.setLevel("16");
        }

        // These two overlay views are looked up on every resume rather than injected.
        // showIntroduction depends on them, so they must be assigned before any level tile can be
        // tapped.
        ll_f2 = (LinearLayout) findViewById(R.id.f2);
        tv_start_now = (TextView) findViewById(R.id.tv_start_now);
    }

    /**
     * 设置星星个数
     *
     * @param v
     * @param num 星星个数
     */
    private void setStarNum(MyLevelView v, int num) {
        // Only 1, 2 and 3 change the view. Any other value, including the 0 default for a level
        // with no saved stars, falls through and leaves the tile as it is.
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
     * 获得关卡状态
     */
    private void getLevelStatus() {
        // Each missing key defaults to false, so on a fresh install every flag is false and only
        // level 1 is playable.
        level_1_satus = sp.getBoolean("flag_isVictory_1", false);
        level_2_satus = sp.getBoolean("flag_isVictory_2", false);
        level_3_satus = sp.getBoolean("flag_isVictory_3", false);
        level_4_satus = sp.getBoolean("flag_isVictory_4", false);
        level_5_satus = sp.getBoolean("flag_isVictory_5", false);
        level_6_satus = sp.getBoolean("flag_isVictory_6", false);
        level_7_satus = sp.getBoolean("flag_isVictory_7", false);
        level_8_satus = sp.getBoolean("flag_isVictory_8", false);
        level_9_satus = sp.getBoolean("flag_isVictory_9", false);
        level_10_satus = sp.getBoolean("flag_isVictory_10", false);
        level_11_satus = sp.getBoolean("flag_isVictory_11", false);
        level_12_satus = sp.getBoolean("flag_isVictory_12", false);
        level_13_satus = sp.getBoolean("flag_isVictory_13", false);
        level_14_satus = sp.getBoolean("flag_isVictory_14", false);
        level_15_satus = sp.getBoolean("flag_isVictory_15", false);
        level_16_satus = sp.getBoolean("flag_isVictory_16", false);

    }

    /**
     * xUtils binds this one handler to all 16 placeholders, all 16 playable tiles and the back
     * button. Any id added here also needs a case below, or a tap on it will only play the click
     * sound.
     */
    @Event({R.id.rl_level_1,
            R.id.rl_level_2,
            R.id.rl_level_3,
            R.id.rl_level_4,
            R.id.rl_level_5,
            R.id.rl_level_6,
            R.id.rl_level_7,
            R.id.rl_level_8,
            R.id.rl_level_9,
            R.id.rl_level_10,
            R.id.rl_level_11,
            R.id.rl_level_12,
            R.id.rl_level_13,
            R.id.rl_level_14,
            R.id.rl_level_15,
            R.id.rl_level_16,
            R.id.my_level_1,
            R.id.my_level_2,
            R.id.my_level_3,
            R.id.my_level_4,
            R.id.my_level_5,
            R.id.my_level_6,
            R.id.my_level_7,
            R.id.my_level_8,
            R.id.my_level_9,
            R.id.my_level_10,
            R.id.my_level_11,
            R.id.my_level_12,
            R.id.my_level_13,
            R.id.my_level_14,
            R.id.my_level_15,
            R.id.my_level_16,
            R.id.iv_back
    })
    private void onViewClick(View v) {
        // The click sound plays before dispatch, so it also plays for the back button and for
        // locked slots.
        commonSoundPlay();
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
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
                // A locked placeholder only shows a toast asking the player to clear the previous
                // level first; it never starts the game.
                showToastShort("该关卡还未打开，请先通关前一关进行解锁^_^");
                break;
            case R.id.my_level_1:
                // The level number is written into the shared Intent before the read check. That
                // way the overlay's start button, which uses the same Intent, launches this level
                // too.
                intent.putExtra("level", 1);
                // "isRead" is re-read from sp on every tap rather than cached, so once the
                // overlay's start button stores true, later taps skip the overlay. The 15 cases
                // after this one repeat the same steps with their own level number.
                isRead = sp.getBoolean("isRead", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    // On the first play the Intent is not started here. It waits for the player to
                    // tap the start button on the overlay.
                    showIntroduction();
                }
                break;
            case R.id.my_level_2:
                intent.putExtra("level", 2);
                isRead = sp.getBoolean("isRead", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.my_level_3:
                intent.putExtra("level", 3);
                isRead = sp.getBoolean("isRead", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.my_level_4:
                intent.putExtra("level", 4);
                isRead = sp.getBoolean("isRead", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.my_level_5:
                intent.putExtra("level", 5);
                isRead = sp.getBoolean("isRead", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.my_level_6:
                intent.putExtra("level", 6);
                isRead = sp.getBoolean("isRead", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.my_level_7:
                intent.putExtra("level", 7);
                isRead = sp.getBoolean("isRead", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.my_level_8:
                intent.putExtra("level", 8);
                isRead = sp.getBoolean("isRead", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.my_level_9:
                intent.putExtra("level", 9);
                isRead = sp.getBoolean("isRead", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.my_level_10:
                intent.putExtra("level", 10);
                isRead = sp.getBoolean("isRead", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.my_level_11:
                intent.putExtra("level", 11);
                isRead = sp.getBoolean("isRead", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.my_level_12:
                intent.putExtra("level", 12);
                isRead = sp.getBoolean("isRead", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.my_level_13:
                intent.putExtra("level", 13);
                isRead = sp.getBoolean("isRead", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.my_level_14:
                intent.putExtra("level", 14);
                isRead = sp.getBoolean("isRead", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.my_level_15:
                intent.putExtra("level", 15);
                isRead = sp.getBoolean("isRead", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
            case R.id.my_level_16:
                intent.putExtra("level", 16);
                isRead = sp.getBoolean("isRead", false);
                if (isRead) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                } else {
                    showIntroduction();
                }
                break;
        }
    }

    /**
     * 显示游戏介绍界面
     */
    private void showIntroduction() {
        // Making the overlay clickable lets it take taps within its bounds, so they do not reach
        // the level tiles behind it while it is showing.
        ll_f2.setVisibility(View.VISIBLE);
        ll_f2.setClickable(true);
        // Each call installs a fresh listener, replacing any earlier one. The listener reads the
        // intent field when it runs, so it launches whatever level was set last.
        tv_start_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the listener on the first tap stops a quick second tap from launching
                // the game screen twice.
                tv_start_now.setOnClickListener(null);
                startActivity(intent);
                overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                editor.putBoolean("isRead", true).commit();
                /**
                 * 延迟操作
                 */
                Handler handler = new Handler();
                // The overlay is hidden 1000 ms after the launch instead of at once, so it stays
                // in place while the transition animation runs. The Handler is created inside a
                // click callback, so the Runnable is posted to the main thread, where changing the
                // view is allowed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_f2.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        });
    }
}
