/*
 * Lists the eight fast-mode levels of the "brother" word set, unlocking each one from win flags
 * stored in the "config" SharedPreferences. onCreate reads the normal-mode flags once and builds a
 * single Intent to GameCenterBrotherFastActivity. onResume reloads the fast-mode flags and calls
 * initView, which swaps locked placeholders for unlocked level tiles. onClick then shows a toast
 * for a locked tile, or sets the "level" extra and either starts the game directly or first shows
 * the introduction overlay. The preference "isRead_brother_FastMode" decides which, and
 * showIntroduction sets it once its start button is pressed.
 */
package com.rd.matchworld.activity;

import android.app.Activity;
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
 * 单词有手足(兄弟篇)
 *
 */
public class BrotherFastActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Built once in onCreate and reused for every launch; each tile click overwrites the "level"
	 * extra, so the introduction's start button launches whichever level was tapped last.
	 */
	private Intent intent;

	/**
	 * Locked placeholder tiles. initView hides the one for a level once it is unlocked and shows
	 * the matching MyLevelView instead; only levels 1 to 8 are looked up and wired.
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
	private ImageView iv_back;
	private LinearLayout ll_f2;
	private TextView tv_start_now;
	/**
	 * Unlocked level tiles that show a star count and a level label; these are the tiles that
	 * start a game.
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

	/**
	 * Fast-mode win flags, reloaded on every resume. Flag n being true unlocks level n+1 in
	 * initView.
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
	private MyLevelView myLevelView;
	
	/**
	 * Normal-mode win flags, read once in onCreate from the "brother_flag_isVictory_n" keys.
	 */
	private boolean brother_level_1_satus;
	private boolean brother_level_2_satus;
	private boolean brother_level_3_satus;
	/**
	 * Holds the introduction flag as last read in onClick.
	 */
	private boolean isRead;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set and sp and editor are assigned before getLevelStatusFromTypicalMode,
		// which reads sp; all of this happens before super.onCreate runs.
		setContentView(R.layout.activity_brother);
		sp = getSharedPreferences("config", MODE_PRIVATE);
		editor = sp.edit();
		
		getLevelStatusFromTypicalMode();//从普通模式里获得各个关卡状态
		intent = new Intent(this, GameCenterBrotherFastActivity.class);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Flags must be loaded before initView reads them. Reloading on each resume lets a level
		// won in the game screen appear unlocked on return.
		getLevelStatusFromFastMode();//从快速模式里获得各个关卡状态
		// initView runs on every resume, so the tile state and the default start-button listener
		// are rebuilt each time.
		initView();
		super.onResume();
		MobclickAgent.onResume(this);
	}
	/**
	 * A key that was never written reads as false, which leaves the next level locked.
	 */
	private void getLevelStatusFromFastMode(){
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
	
	private void getLevelStatusFromTypicalMode(){
		brother_level_1_satus = sp.getBoolean("brother_flag_isVictory_1", false);
		brother_level_2_satus = sp.getBoolean("brother_flag_isVictory_2", false);
		brother_level_3_satus = sp.getBoolean("brother_flag_isVictory_3", false);
	}
	
	/**
	 * Only 1, 2 and 3 change the view; 0 (the default when no stars are stored) or any other value
	 * leaves the stars as they were.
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

	private void initView() {
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("单词有手足(兄弟篇)");
		TextView introduction = (TextView) findViewById(R.id.tv_intro);
		introduction.setText("　正是“drive(驱赶)”元音降级创造了“drove(畜群)”，这就好像“李大双”影响了“李小双”一样，于是单词诞生，成为单词手足纪，兄弟篇。");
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

		// Listeners are registered before any visibility change; registration does not depend on
		// which tile of a pair is visible.
		letF1Clickable();
		// Level 1 is always unlocked, whatever the flags say.
		rl_level_1.setVisibility(View.GONE);
		my_level_1.setVisibility(View.VISIBLE);
		// This local shadows the field. Level 1 gets its stars and its "1" label only after the
		// introduction has been read once.
		boolean isRead = sp.getBoolean("isRead_brother_FastMode", false);
		if (isRead) {
			setStarNum(my_level_1, sp.getInt("brother_starNum_1_FastMode", 0));
			my_level_1.setLevel("1");
		}
		// Each check stands alone and does not require the earlier levels. For example, if flag 2
		// is true and brother_starNum_3_FastMode is 2, level 3 shows two stars and the label "3",
		// even when flag 1 is false.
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

		ll_f2 = (LinearLayout) findViewById(R.id.f2);
		tv_start_now = (TextView) findViewById(R.id.tv_start_now);
		// Default start-button action: hide the overlay after 500 ms and re-register the tile
		// listeners. showIntroduction replaces this listener, and the next initView puts it back.
		tv_start_now.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {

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
	 * Points all sixteen tiles (eight placeholders, eight level views) at this activity. Calling
	 * it again simply replaces the same listener.
	 */
	private void letF1Clickable(){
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

	protected void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		// Plays the click sound for every handled view, including locked tiles and back.
		commonSoundPlay();
		switch (v.getId()) {
		case R.id.rl_level_1:
			// Level 1's placeholder is hidden by initView, so this message only shows while it is
			// still visible.
			showToast("该模式暂未开启，请完成词海无边前三个然后开启本模式^_^");
			break;
		case R.id.my_level_1:
			intent.putExtra("level", 1);
			// Re-read from preferences on each click because showIntroduction's button commits it.
			// The first tap on any level shows the introduction; later taps start the game
			// directly.
			isRead = sp.getBoolean("isRead_brother_FastMode", false);
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			} else {
				showIntroduction();
			}
			break;
		case R.id.rl_level_2:
			// Placeholders 2 to 8 only explain that the previous level must be cleared first.
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_2:
			intent.putExtra("level", 2);
			isRead = sp.getBoolean("isRead_brother_FastMode", false);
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
			isRead = sp.getBoolean("isRead_brother_FastMode", false);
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
			isRead = sp.getBoolean("isRead_brother_FastMode", false);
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
			isRead = sp.getBoolean("isRead_brother_FastMode", false);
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
			isRead = sp.getBoolean("isRead_brother_FastMode", false);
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
			isRead = sp.getBoolean("isRead_brother_FastMode", false);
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
			isRead = sp.getBoolean("isRead_brother_FastMode", false);
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			} else {
				showIntroduction();
			}
			break;
		// Closes the screen with the reverse transition, the same as the system back key.
		case R.id.back:
			myFinish();
			break;
		}
	}

	/**
	 * Shows the introduction overlay and arms its start button to launch the level already stored
	 * in intent.
	 */
	private void showIntroduction() {
		ll_f2.setVisibility(View.VISIBLE);
		ll_f2.setClickable(true);
		tv_start_now.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener removes itself first, so repeated taps during the delay cannot
				// launch the game twice.
				tv_start_now.setOnClickListener(null);
				commonSoundPlay();
				// After the launch, the introduction flag is committed as true, so later clicks
				// skip the overlay and initView shows level 1's stars.
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				// 设置显示一次为true
				editor.putBoolean("isRead_brother_FastMode", true).commit();

				Handler handler = new Handler();
				// The overlay is hidden 1500 ms later, after the game screen has been started, so
				// it stays in place during the transition.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						ll_f2.setVisibility(View.GONE);
					}
				}, 1500);
			}
		});
	}

	/**
	 * Returns this activity instance.
	 */
	public Activity getContext() {
		return BrotherFastActivity.this;
	}

	@Override
	public void onBackPressed() {
		myFinish();
	}

	/**
	 * Finishes and plays the tran_pre pair, which runs in the opposite direction to the
	 * tran_in/tran_out pair used when starting a game.
	 */
	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}
}
