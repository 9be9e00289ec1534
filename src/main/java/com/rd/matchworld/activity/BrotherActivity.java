/*
 * Runs the level-selection screen for the sixteen levels of the "brother" word-game section, with
 * progress kept in the "config" SharedPreferences. On every resume, getLevelStatus caches each
 * level's victory flag and initView then rebinds the views: level 1 is always shown, and level n+1
 * swaps its locked placeholder for a MyLevelView (with its star count) only when level n's flag is
 * set. One shared click handler ignores taps that come too soon after the last one. A locked
 * placeholder shows a toast. An unlocked level starts GameCenterBrotherActivity with a "level"
 * extra, or first shows an intro panel while "isRead_brother" is unset. The intro's start button
 * sets that key, so later taps skip the panel.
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

/**
 * Acts as the single click listener for the back controls and for all thirty-two level views, and
 * onClick tells them apart by view id.
 */
public class BrotherActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Start button inside the intro panel; its listener is installed only by showIntroduction, not
	 * by initView.
	 */
	private TextView tv_start_now;
	/**
	 * Placeholders for locked levels; initView hides each one (GONE) when its level becomes
	 * available, but leaves its click listener attached.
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
	private RelativeLayout rl_level_11;
	private RelativeLayout rl_level_12;
	private RelativeLayout rl_level_13;
	private RelativeLayout rl_level_14;
	private RelativeLayout rl_level_15;
	private RelativeLayout rl_level_16;
	/**
	 * Playable level views; each is shown only when unlocked and gets its stars from
	 * "brother_starNum_n".
	 */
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
	private MyLevelView my_level_11;
	private MyLevelView my_level_12;
	private MyLevelView my_level_13;
	private MyLevelView my_level_14;
	private MyLevelView my_level_15;
	private MyLevelView my_level_16;
	private MyLevelView myLevelView;
	/**
	 * Cached copies of "brother_flag_isVictory_n"; level n's flag decides whether level n+1 is
	 * revealed, and getLevelStatus refreshes them.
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
	/**
	 * One Intent reused for every launch; each tap calls putExtra on "level" again, so the extra
	 * always holds the most recently tapped level.
	 */
	private Intent intent;
	private LinearLayout ll_f2;
	private ImageView iv_back;
	/**
	 * Re-read from "isRead_brother" on every level tap, because showIntroduction can flip the
	 * stored value between taps.
	 */
	private boolean isRead;
	/**
	 * Debounce flag: while true, onClick skips its switch; a delayed task resets it 500 ms after
	 * each click.
	 */
	private boolean isClick = false;
	/**
	 * Created during construction, so it posts to the main thread's looper, and the reset of
	 * isClick runs on the UI thread.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the layout, preferences and launch Intent are set up here; the views are looked up
		// in initView, which runs from onResume.
		setContentView(R.layout.activity_brother);
		// sp and editor are assigned before the base onCreate runs, and all later reads and writes
		// on this screen go through them.
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		editor = sp.edit();
		intent = new Intent(this, GameCenterBrotherActivity.class);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		System.out.println("选择游戏关卡界面的onresume方法执行了");
		// Must run before initView, which reads the cached flags; doing both on every resume means
		// coming back from a game shows newly won levels and updated stars.
		getLevelStatus();
		initView();
		super.onResume();
		// Umeng analytics session tracking, paired with the MobclickAgent.onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		// Refreshes the cached flags from preferences; these fields are only read again by the
		// next initView.
		getLevelStatus();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Maps a stored star count of 1 to 3 onto the matching MyLevelView setter; 0 (the default when
	 * no key exists) and any other value leave the view unchanged. Example: brother_starNum_4 = 2
	 * gives setTwoStar on my_level_4.
	 */
	private void setStarNum(MyLevelView myLevelView, int starNum) {
		switch (starNum) {
		case 1:
			myLevelView.setOneStar();
			break;
		case 2:
			myLevelView.setTwoStar();
			break;
		case 3:
			myLevelView.setThreeStar();
			break;
		default:
			break;
		}
	}

	/**
	 * Looks up all views, wires the click listeners, then reveals levels from the cached victory
	 * flags; it runs on every onResume.
	 */
	private void initView() {
		((TextView) findViewById(R.id.tv_title)).setText("单词有手足(兄弟篇)");
		((TextView) findViewById(R.id.tv_intro))
				.setText("　正是“drive(驱赶)”元音降级创造了“drove(畜群)”，这就好像“李大双”影响了“李小双”一样，于是单词诞生，成为单词手足纪，兄弟篇。");
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		rl_level_1 = (RelativeLayout) findViewById(R.id.rl_level_1);
		rl_level_2 = (RelativeLayout) findViewById(R.id.rl_level_2);
		rl_level_3 = (RelativeLayout) findViewById(R.id.rl_level_3);
		rl_level_4 = (RelativeLayout) findViewById(R.id.rl_level_4);
		rl_level_5 = (RelativeLayout) findViewById(R.id.rl_level_5);
		rl_level_6 = (RelativeLayout) findViewById(R.id.rl_level_6);
		rl_level_7 = (RelativeLayout) findViewById(R.id.rl_level_7);
		rl_level_8 = (RelativeLayout) findViewById(R.id.rl_level_8);
		rl_level_9 = (RelativeLayout) findViewById(R.id.rl_level_9);
		rl_level_10 = (RelativeLayout) findViewById(R.id.rl_level_10);
		rl_level_11 = (RelativeLayout) findViewById(R.id.rl_level_11);
		rl_level_12 = (RelativeLayout) findViewById(R.id.rl_level_12);
		rl_level_13 = (RelativeLayout) findViewById(R.id.rl_level_13);
		rl_level_14 = (RelativeLayout) findViewById(R.id.rl_level_14);
		rl_level_15 = (RelativeLayout) findViewById(R.id.rl_level_15);
		rl_level_16 = (RelativeLayout) findViewById(R.id.rl_level_16);
		my_level_1 = (MyLevelView) findViewById(R.id.my_level_1);
		my_level_2 = (MyLevelView) findViewById(R.id.my_level_2);
		my_level_3 = (MyLevelView) findViewById(R.id.my_level_3);
		my_level_4 = (MyLevelView) findViewById(R.id.my_level_4);
		my_level_5 = (MyLevelView) findViewById(R.id.my_level_5);
		my_level_6 = (MyLevelView) findViewById(R.id.my_level_6);
		my_level_7 = (MyLevelView) findViewById(R.id.my_level_7);
		my_level_8 = (MyLevelView) findViewById(R.id.my_level_8);
		my_level_9 = (MyLevelView) findViewById(R.id.my_level_9);
		my_level_10 = (MyLevelView) findViewById(R.id.my_level_10);
		my_level_11 = (MyLevelView) findViewById(R.id.my_level_11);
		my_level_12 = (MyLevelView) findViewById(R.id.my_level_12);
		my_level_13 = (MyLevelView) findViewById(R.id.my_level_13);
		my_level_14 = (MyLevelView) findViewById(R.id.my_level_14);
		my_level_15 = (MyLevelView) findViewById(R.id.my_level_15);
		my_level_16 = (MyLevelView) findViewById(R.id.my_level_16);

		// Listeners go on both the placeholder and the level view of every slot, so whichever one
		// is visible handles the tap.
		letF1Clickable();

		// Level 1 is always playable, and unlike the other levels it gets no setLevel call here.
		rl_level_1.setVisibility(View.GONE);
		my_level_1.setVisibility(View.VISIBLE);
		setStarNum(my_level_1, sp.getInt("brother_starNum_1", 0));
		// Each check depends only on the previous level's flag. Example: flags 1 and 2 true and 3
		// false show levels 1 to 3 and leave placeholders for 4 to 16. If flag 5 alone were true,
		// level 6 would also be shown.
		if (level_1_satus) {
			rl_level_2.setVisibility(View.GONE);
			my_level_2.setVisibility(View.VISIBLE);
			setStarNum(my_level_2, sp.getInt("brother_starNum_2", 0));
			// Sets the label as a string, so my_level_2 shows "2".
			my_level_2.setLevel("2");
		}
		if (level_2_satus) {
			rl_level_3.setVisibility(View.GONE);
			my_level_3.setVisibility(View.VISIBLE);
			setStarNum(my_level_3, sp.getInt("brother_starNum_3", 0));
			my_level_3.setLevel("3");
		}
		if (level_3_satus) {
			rl_level_4.setVisibility(View.GONE);
			my_level_4.setVisibility(View.VISIBLE);
			setStarNum(my_level_4, sp.getInt("brother_starNum_4", 0));
			my_level_4.setLevel("4");
		}
		if (level_4_satus) {
			rl_level_5.setVisibility(View.GONE);
			my_level_5.setVisibility(View.VISIBLE);
			setStarNum(my_level_5, sp.getInt("brother_starNum_5", 0));
			my_level_5.setLevel("5");
		}
		if (level_5_satus) {
			rl_level_6.setVisibility(View.GONE);
			my_level_6.setVisibility(View.VISIBLE);
			setStarNum(my_level_6, sp.getInt("brother_starNum_6", 0));
			my_level_6.setLevel("6");
		}
		if (level_6_satus) {
			rl_level_7.setVisibility(View.GONE);
			my_level_7.setVisibility(View.VISIBLE);
			setStarNum(my_level_7, sp.getInt("brother_starNum_7", 0));
			my_level_7.setLevel("7");
		}
		if (level_7_satus) {
			rl_level_8.setVisibility(View.GONE);
			my_level_8.setVisibility(View.VISIBLE);
			setStarNum(my_level_8, sp.getInt("brother_starNum_8", 0));
			my_level_8.setLevel("8");
		}
		if (level_8_satus) {
			rl_level_9.setVisibility(View.GONE);
			my_level_9.setVisibility(View.VISIBLE);
			setStarNum(my_level_9, sp.getInt("brother_starNum_9", 0));
			my_level_9.setLevel("9");
		}
		if (level_9_satus) {
			rl_level_10.setVisibility(View.GONE);
			my_level_10.setVisibility(View.VISIBLE);
			setStarNum(my_level_10, sp.getInt("brother_starNum_10", 0));
			my_level_10.setLevel("10");
		}
		if (level_10_satus) {
			rl_level_11.setVisibility(View.GONE);
			my_level_11.setVisibility(View.VISIBLE);
			setStarNum(my_level_11, sp.getInt("brother_starNum_11", 0));
			my_level_11.setLevel("11");
		}
		if (level_11_satus) {
			rl_level_12.setVisibility(View.GONE);
			my_level_12.setVisibility(View.VISIBLE);
			setStarNum(my_level_12, sp.getInt("brother_starNum_12", 0));
			my_level_12.setLevel("12");
		}
		if (level_12_satus) {
			rl_level_13.setVisibility(View.GONE);
			my_level_13.setVisibility(View.VISIBLE);
			setStarNum(my_level_13, sp.getInt("brother_starNum_13", 0));
			my_level_13.setLevel("13");
		}
		if (level_13_satus) {
			rl_level_14.setVisibility(View.GONE);
			my_level_14.setVisibility(View.VISIBLE);
			setStarNum(my_level_14, sp.getInt("brother_starNum_14", 0));
			my_level_14.setLevel("14");
		}
		if (level_14_satus) {
			rl_level_15.setVisibility(View.GONE);
			my_level_15.setVisibility(View.VISIBLE);
			setStarNum(my_level_15, sp.getInt("brother_starNum_15", 0));
			my_level_15.setLevel("15");
		}
		if (level_15_satus) {
			rl_level_16.setVisibility(View.GONE);
			my_level_16.setVisibility(View.VISIBLE);
			setStarNum(my_level_16, sp.getInt("brother_starNum_16", 0));
			my_level_16.setLevel("16");
		}
		
		// Bound after the reveal chain; showIntroduction uses both views and is reached only
		// through a click, after initView has run.
		ll_f2 = (LinearLayout) findViewById(R.id.f2);
		tv_start_now = (TextView) findViewById(R.id.tv_start_now);
	}

	private void letF1Clickable() {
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

	/**
	 * Short toast on this activity, used for the locked-level message.
	 */
	protected void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Key pattern is "brother_flag_isVictory_" plus the level number, default false, so with no
	 * saved progress only level 1 is open.
	 */
	private void getLevelStatus() {
		level_1_satus = sp.getBoolean("brother_flag_isVictory_1", false);
		level_2_satus = sp.getBoolean("brother_flag_isVictory_2", false);
		level_3_satus = sp.getBoolean("brother_flag_isVictory_3", false);
		level_4_satus = sp.getBoolean("brother_flag_isVictory_4", false);
		level_5_satus = sp.getBoolean("brother_flag_isVictory_5", false);
		level_6_satus = sp.getBoolean("brother_flag_isVictory_6", false);
		level_7_satus = sp.getBoolean("brother_flag_isVictory_7", false);
		level_8_satus = sp.getBoolean("brother_flag_isVictory_8", false);
		level_9_satus = sp.getBoolean("brother_flag_isVictory_9", false);
		level_10_satus = sp.getBoolean("brother_flag_isVictory_10", false);
		level_11_satus = sp.getBoolean("brother_flag_isVictory_11", false);
		level_12_satus = sp.getBoolean("brother_flag_isVictory_12", false);
		level_13_satus = sp.getBoolean("brother_flag_isVictory_13", false);
		level_14_satus = sp.getBoolean("brother_flag_isVictory_14", false);
		level_15_satus = sp.getBoolean("brother_flag_isVictory_15", false);
		level_16_satus = sp.getBoolean("brother_flag_isVictory_16", false);
	}

	@Override
	public void onClick(View v) {
		// Lets BaseActivity handle the click first, then applies this screen's own handling.
		super.onClick(v);
		// The first tap inside the window sets isClick and is handled; later taps skip the switch
		// until the delayed reset clears the flag.
		if (!isClick) {
			isClick = true;
			switch (v.getId()) {
			case R.id.iv_back:
				myFinish();
				break;
			// A locked placeholder only shows the "level not yet unlocked" toast and starts
			// nothing.
			case R.id.rl_level_1:
				showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
				break;
			case R.id.my_level_1:
				// The level number is set before the intro check, so if the panel is shown its
				// start button still launches the level that was tapped.
				intent.putExtra("level", 1);
				// Defaults to false, so the intro panel appears until its start button has been
				// pressed once.
				isRead = sp.getBoolean("isRead_brother", false);
				if (isRead) {
					startActivity(intent);
					// Custom enter and exit animations for the game screen; they must be called
					// right after startActivity.
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else {
					// Only shows the panel; the game starts later, from the panel's start button.
					showIntroduction();
				}
				break;
			case R.id.rl_level_2:
				showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
				break;
			case R.id.my_level_2:
				intent.putExtra("level", 2);
				isRead = sp.getBoolean("isRead_brother", false);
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
				isRead = sp.getBoolean("isRead_brother", false);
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
				isRead = sp.getBoolean("isRead_brother", false);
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
				isRead = sp.getBoolean("isRead_brother", false);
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
				isRead = sp.getBoolean("isRead_brother", false);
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
				isRead = sp.getBoolean("isRead_brother", false);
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
				isRead = sp.getBoolean("isRead_brother", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else {
					showIntroduction();
				}
				break;

			case R.id.rl_level_9:
				showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
				break;
			case R.id.my_level_9:
				intent.putExtra("level", 9);
				isRead = sp.getBoolean("isRead_brother", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else {
					showIntroduction();
				}
				break;
			case R.id.rl_level_10:
				showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
				break;
			case R.id.my_level_10:
				intent.putExtra("level", 10);
				isRead = sp.getBoolean("isRead_brother", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else {
					showIntroduction();
				}
				break;

			case R.id.rl_level_11:
				showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
				break;
			case R.id.my_level_11:
				intent.putExtra("level", 11);
				isRead = sp.getBoolean("isRead_brother", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else {
					showIntroduction();
				}
				break;
			case R.id.rl_level_12:
				showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
				break;
			case R.id.my_level_12:
				intent.putExtra("level", 12);
				isRead = sp.getBoolean("isRead_brother", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else {
					showIntroduction();
				}
				break;

			case R.id.rl_level_13:
				showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
				break;
			case R.id.my_level_13:
				intent.putExtra("level", 13);
				isRead = sp.getBoolean("isRead_brother", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else {
					showIntroduction();
				}
				break;
			case R.id.rl_level_14:
				showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
				break;
			case R.id.my_level_14:
				intent.putExtra("level", 14);
				isRead = sp.getBoolean("isRead_brother", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else {
					showIntroduction();
				}
				break;

			case R.id.rl_level_15:
				showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
				break;
			case R.id.my_level_15:
				intent.putExtra("level", 15);
				isRead = sp.getBoolean("isRead_brother", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else {
					showIntroduction();
				}
				break;
			case R.id.rl_level_16:
				showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
				break;
			case R.id.my_level_16:
				intent.putExtra("level", 16);
				isRead = sp.getBoolean("isRead_brother", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else {
					showIntroduction();
				}
				break;
			// A second back control that also leaves through myFinish.
			case R.id.back:
				myFinish();
				break;
			}

		}
		// A reset is scheduled after every click, ignored ones included. Example: a tap at 0 ms
		// sets isClick, a tap at 200 ms is ignored, and the reset at 500 ms clears the flag; the
		// reset scheduled for 700 ms then just clears it again.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				isClick = false;
			}
		}, 500);
	}

	/**
	 * 显示单词简介，选择是否继续
	 */

	private void showIntroduction() {
		// Shows the intro overlay; making it clickable lets it take taps itself instead of passing
		// them to the level views underneath.
		ll_f2.setVisibility(View.VISIBLE);
		ll_f2.setClickable(true);
		// A new listener is installed on each call, so it always launches with the current
		// contents of the shared intent.
		tv_start_now.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes itself first, so a second fast tap on the start button can't start the
				// game twice.
				tv_start_now.setOnClickListener(null);
				// commonSoundPlay comes from BaseActivity and plays the shared tap sound before
				// the launch.
				commonSoundPlay();
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				// commit writes synchronously, so the next level tap reads true and goes straight
				// to the game.
				editor.putBoolean("isRead_brother", true).commit();
				// The overlay stays visible for one second while the game screen opens, then is
				// hidden so it is gone when the user returns.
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
	 * Returns the activity itself as its Context.
	 */
	public Context getContext() {
		return this;
	}

	// 物理返回键
	@Override
	public void onBackPressed() {
		// The hardware back key uses the same exit animation as the on-screen back controls.
		myFinish();
	}

	/**
	 * Turns off clicks for the placeholders and level views of levels 1 to 8; levels 9 to 16 are
	 * not changed here.
	 */
	private void clearAllClickable() {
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

	/**
	 * overridePendingTransition called right after finish applies the backward animation pair,
	 * which differs from the pair used when opening a level.
	 */
	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

}
