/*
 * Shows a level-selection screen of sixteen levels for one word-game chapter, unlocking levels
 * from victory flags and star counts read from the preferences object sp. On every resume,
 * getLevelStatus reloads the victory flags, and initView then swaps locked placeholders for
 * playable tiles, so results saved while playing appear when the user returns. Tapping a locked
 * placeholder shows a toast. Tapping an unlocked tile writes its number as the "level" extra on
 * one reused Intent and starts GameCenterGenerateOneActivity, showing an introduction overlay
 * first if the isRead_1 flag is not set. Back presses and both back controls leave through
 * myFinish, which plays the return animation.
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

public class GenerateOneActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Locked placeholders, one per level. Each stays visible until its level is unlocked, and
	 * tapping it only shows the "not unlocked" toast.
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
	 * Playable tiles, one per level, that replace the matching placeholder once unlocked. A tap on
	 * one of these launches the game for that level.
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
	 * Copies of the GeneOne_flag_isVictory_N preferences. Flag N being true unlocks level N+1 in
	 * initView, so these must be loaded by getLevelStatus before initView runs.
	 */
	private boolean GeneOne_level_1_satus;
	private boolean GeneOne_level_2_satus;
	private boolean GeneOne_level_3_satus;
	private boolean GeneOne_level_4_satus;
	private boolean GeneOne_level_5_satus;
	private boolean GeneOne_level_6_satus;
	private boolean GeneOne_level_7_satus;
	private boolean GeneOne_level_8_satus;
	private boolean GeneOne_level_9_satus;
	private boolean GeneOne_level_10_satus;
	private boolean GeneOne_level_11_satus;
	private boolean GeneOne_level_12_satus;
	private boolean GeneOne_level_13_satus;
	private boolean GeneOne_level_14_satus;
	private boolean GeneOne_level_15_satus;
	private boolean GeneOne_level_16_satus;

	/**
	 * A single Intent built once in onCreate and reused for every level. Each tap overwrites its
	 * "level" extra before the Intent is started, so it always carries the level most recently
	 * tapped.
	 */
	private Intent intent;
	/**
	 * The introduction overlay that showIntroduction makes visible. It is hidden again one second
	 * after the user starts a level from it.
	 */
	private LinearLayout ll_f2;
	private ImageView iv_back;
	private TextView tv_start_now;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is inflated before super.onCreate is called, so its views already exist when
		// the base class's onCreate runs.
		setContentView(R.layout.activity_brother);

		intent = new Intent(this, GameCenterGenerateOneActivity.class);

		super.onCreate(savedInstanceState);
	}

	protected void onResume() {
		// The flags are reloaded before the views are rebuilt because initView reads them. Doing
		// both on every resume means a level won while playing is unlocked as soon as this screen
		// returns.
		getLevelStatus();
		initView();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Maps a saved star count to the tile's one-, two- or three-star display. Any other value,
	 * including the default 0 for a level never scored, leaves the tile as it is.
	 */
	private void setStarNum(MyLevelView my_level_1, int starNum) {
		switch (starNum) {
		case 1:
			my_level_1.setOneStar();
			break;
		case 2:
			my_level_1.setTwoStar();
			break;
		case 3:
			my_level_1.setThreeStar();
			break;
		default:
			break;
		}
	}

	private void initView() {
		// Looks up every view and sets the title and introduction text, then unlocks levels from
		// the flags loaded by getLevelStatus. It runs on every resume, so all lookups and listener
		// registrations are repeated each time.
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("单词有爹妈(单亲篇)");
		TextView tv_intro = (TextView) findViewById(R.id.tv_intro);
		
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		
		//设置简介
		tv_intro.setText("　正是“board(木板)”减法创造了“oar(船桨)”，这就好像“妈妈”无性生育了“孩子”一样，于是单词诞生，成为单词有爹妈，单亲篇。");
		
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
		// 让组1打开
		letF1Clickable();
		// Level 1 is always unlocked, whatever the stored flags say. Its stars come from
		// GeneOne_starNum_1, defaulting to 0 when never saved.
		rl_level_1.setVisibility(View.GONE);
		my_level_1.setVisibility(View.VISIBLE);
		int starNum = sp.getInt("GeneOne_starNum_1", 0); // 获取该关卡的星星情况
		setStarNum(my_level_1, starNum);
		// Level N+1 is unlocked when level N's victory flag is set, and each check looks only at
		// the level just before it. For example, if flags 1 and 2 are true and the rest false,
		// levels 1 to 3 show as tiles and levels 4 to 16 stay as placeholders.
		if (GeneOne_level_1_satus) {
			rl_level_2.setVisibility(View.GONE);
			my_level_2.setVisibility(View.VISIBLE);
			int starNum2 = sp.getInt("GeneOne_starNum_2", 0); // 获取该关卡的星星情况
			setStarNum(my_level_2, starNum2);
			my_level_2.setLevel("2");
		}
		if (GeneOne_level_2_satus) {
			rl_level_3.setVisibility(View.GONE);
			my_level_3.setVisibility(View.VISIBLE);
			int starNum3 = sp.getInt("GeneOne_starNum_3", 0); // 获取该关卡的星星情况
			setStarNum(my_level_3, starNum3);
			my_level_3.setLevel("3");
		}
		if (GeneOne_level_3_satus) {
			rl_level_4.setVisibility(View.GONE);
			my_level_4.setVisibility(View.VISIBLE);
			int starNum4 = sp.getInt("GeneOne_starNum_4", 0); // 获取该关卡的星星情况
			setStarNum(my_level_4, starNum4);
			my_level_4.setLevel("4");
		}
		if (GeneOne_level_4_satus) {
			rl_level_5.setVisibility(View.GONE);
			my_level_5.setVisibility(View.VISIBLE);
			int starNum5 = sp.getInt("GeneOne_starNum_5", 0); // 获取该关卡的星星情况
			setStarNum(my_level_5, starNum5);
			my_level_5.setLevel("5");
		}
		if (GeneOne_level_5_satus) {
			rl_level_6.setVisibility(View.GONE);
			my_level_6.setVisibility(View.VISIBLE);
			int starNum6 = sp.getInt("GeneOne_starNum_6", 0); // 获取该关卡的星星情况
			setStarNum(my_level_6, starNum6);
			my_level_6.setLevel("6");
		}
		if (GeneOne_level_6_satus) {
			rl_level_7.setVisibility(View.GONE);
			my_level_7.setVisibility(View.VISIBLE);
			int starNum7 = sp.getInt("GeneOne_starNum_7", 0); // 获取该关卡的星星情况
			setStarNum(my_level_7, starNum7);
			my_level_7.setLevel("7");
		}
		if (GeneOne_level_7_satus) {
			rl_level_8.setVisibility(View.GONE);
			my_level_8.setVisibility(View.VISIBLE);
			int starNum8 = sp.getInt("GeneOne_starNum_8", 0); // 获取该关卡的星星情况
			setStarNum(my_level_8, starNum8);
			my_level_8.setLevel("8");
		}
		if (GeneOne_level_8_satus) {
			rl_level_9.setVisibility(View.GONE);
			my_level_9.setVisibility(View.VISIBLE);
			int starNum9 = sp.getInt("GeneOne_starNum_9", 0); // 获取该关卡的星星情况
			setStarNum(my_level_9, starNum9);
			my_level_9.setLevel("9");
		}
		if (GeneOne_level_9_satus) {
			rl_level_10.setVisibility(View.GONE);
			my_level_10.setVisibility(View.VISIBLE);
			int starNum10 = sp.getInt("GeneOne_starNum_10", 0); // 获取该关卡的星星情况
			setStarNum(my_level_10, starNum10);
			my_level_10.setLevel("10");
		}
		if (GeneOne_level_10_satus) {
			rl_level_11.setVisibility(View.GONE);
			my_level_11.setVisibility(View.VISIBLE);
			int starNum11 = sp.getInt("GeneOne_starNum_11", 0); // 获取该关卡的星星情况
			setStarNum(my_level_11, starNum11);
			my_level_11.setLevel("11");
		}
		if (GeneOne_level_11_satus) {
			rl_level_12.setVisibility(View.GONE);
			my_level_12.setVisibility(View.VISIBLE);
			int starNum12 = sp.getInt("GeneOne_starNum_12", 0); // 获取该关卡的星星情况
			setStarNum(my_level_12, starNum12);
			my_level_12.setLevel("12");
		}
		if (GeneOne_level_12_satus) {
			rl_level_13.setVisibility(View.GONE);
			my_level_13.setVisibility(View.VISIBLE);
			int starNum13 = sp.getInt("GeneOne_starNum_13", 0); // 获取该关卡的星星情况
			setStarNum(my_level_13, starNum13);
			my_level_13.setLevel("13");
		}
		if (GeneOne_level_13_satus) {
			rl_level_14.setVisibility(View.GONE);
			my_level_14.setVisibility(View.VISIBLE);
			int starNum14 = sp.getInt("GeneOne_starNum_14", 0); // 获取该关卡的星星情况
			setStarNum(my_level_14, starNum14);
			my_level_14.setLevel("14");
		}
		if (GeneOne_level_14_satus) {
			rl_level_15.setVisibility(View.GONE);
			my_level_15.setVisibility(View.VISIBLE);
			int starNum15 = sp.getInt("GeneOne_starNum_15", 0); // 获取该关卡的星星情况
			setStarNum(my_level_15, starNum15);
			my_level_15.setLevel("15");
		}
		if (GeneOne_level_15_satus) {
			rl_level_16.setVisibility(View.GONE);
			my_level_16.setVisibility(View.VISIBLE);
			int starNum16 = sp.getInt("GeneOne_starNum_16", 0); // 获取该关卡的星星情况
			setStarNum(my_level_16, starNum16);
			my_level_16.setLevel("16");
		}

		// These two lookups are only used later by showIntroduction, which needs initView to have
		// run before any tile is tapped.
		ll_f2 = (LinearLayout) findViewById(R.id.f2);
		tv_start_now = (TextView) findViewById(R.id.tv_start_now);
	}

	/**
	 * Makes this activity the click handler for all 32 level views, so every tap is routed to
	 * onClick, which then dispatches on the view id.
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
	 * Shows a short toast. Here it is used for the message that a level is still locked.
	 */
	protected void showToast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reads each level's victory flag. A key that was never written reads as false, so on a fresh
	 * install only level 1 is unlocked.
	 */
	private void getLevelStatus() {
		GeneOne_level_1_satus = sp.getBoolean("GeneOne_flag_isVictory_1", false);
		GeneOne_level_2_satus = sp.getBoolean("GeneOne_flag_isVictory_2", false);
		GeneOne_level_3_satus = sp.getBoolean("GeneOne_flag_isVictory_3", false);
		GeneOne_level_4_satus = sp.getBoolean("GeneOne_flag_isVictory_4", false);
		GeneOne_level_5_satus = sp.getBoolean("GeneOne_flag_isVictory_5", false);
		GeneOne_level_6_satus = sp.getBoolean("GeneOne_flag_isVictory_6", false);
		GeneOne_level_7_satus = sp.getBoolean("GeneOne_flag_isVictory_7", false);
		GeneOne_level_8_satus = sp.getBoolean("GeneOne_flag_isVictory_8", false);
		GeneOne_level_9_satus = sp.getBoolean("GeneOne_flag_isVictory_9", false);
		GeneOne_level_10_satus = sp.getBoolean("GeneOne_flag_isVictory_10", false);
		GeneOne_level_11_satus = sp.getBoolean("GeneOne_flag_isVictory_11", false);
		GeneOne_level_12_satus = sp.getBoolean("GeneOne_flag_isVictory_12", false);
		GeneOne_level_13_satus = sp.getBoolean("GeneOne_flag_isVictory_13", false);
		GeneOne_level_14_satus = sp.getBoolean("GeneOne_flag_isVictory_14", false);
		GeneOne_level_15_satus = sp.getBoolean("GeneOne_flag_isVictory_15", false);
		GeneOne_level_16_satus = sp.getBoolean("GeneOne_flag_isVictory_16", false);
	}

	@Override
	public void onClick(View v) {
		// The base class gets the click first, and then the view id decides the action. The two
		// back controls finish the screen, placeholders show the locked toast, and tiles launch
		// their level.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			myFinish();
			break;
		case R.id.rl_level_1:
			// The toast says the level is not open yet and that the previous level must be cleared
			// to unlock it.
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_1:
			// The level number goes onto the shared Intent before the introduction check. This way
			// the later tap on the overlay's start button launches the same level.
			intent.putExtra("level", 1);
			
			// The flag is read fresh on every tap because showIntroduction can set it in the
			// meantime. Once it is true, the game starts at once with the shared entry animation.
			boolean isRead = sp.getBoolean("isRead_1", false); // 是否阅读过游戏介绍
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
			
			// The same isRead_1 key is checked for every level, so reading the introduction once
			// from any level skips it for all sixteen.
			isRead = sp.getBoolean("isRead_1", false); // 是否阅读过游戏介绍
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
			
			isRead = sp.getBoolean("isRead_1", false); // 是否阅读过游戏介绍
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
			
			isRead = sp.getBoolean("isRead_1", false); // 是否阅读过游戏介绍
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
			
			isRead = sp.getBoolean("isRead_1", false); // 是否阅读过游戏介绍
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
			
			isRead = sp.getBoolean("isRead_1", false); // 是否阅读过游戏介绍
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
			
			isRead = sp.getBoolean("isRead_1", false); // 是否阅读过游戏介绍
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
			
			isRead = sp.getBoolean("isRead_1", false); // 是否阅读过游戏介绍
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
			
			isRead = sp.getBoolean("isRead_1", false); // 是否阅读过游戏介绍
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
			
			isRead = sp.getBoolean("isRead_1", false); // 是否阅读过游戏介绍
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
			
			isRead = sp.getBoolean("isRead_1", false); // 是否阅读过游戏介绍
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
			
			isRead = sp.getBoolean("isRead_1", false); // 是否阅读过游戏介绍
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
			
			isRead = sp.getBoolean("isRead_1", false); // 是否阅读过游戏介绍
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
			
			isRead = sp.getBoolean("isRead_1", false); // 是否阅读过游戏介绍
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
			
			isRead = sp.getBoolean("isRead_1", false); // 是否阅读过游戏介绍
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
			
			isRead = sp.getBoolean("isRead_1", false); // 是否阅读过游戏介绍
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			} else {
				showIntroduction();
			}
			break;
		// A second back control that does the same as iv_back and the system back button.
		case R.id.back:
			myFinish();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the introduction overlay and waits for its start button. Setting the overlay clickable
	 * makes it consume taps, so the level views underneath cannot be tapped through it.
	 */
	private void showIntroduction() {
		ll_f2.setVisibility(View.VISIBLE);
		ll_f2.setClickable(true);
		// A new listener is attached each time the overlay is shown. It always starts the shared
		// Intent, so it launches whatever level was stored in it last.
		tv_start_now.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener removes itself first, so a quick second tap cannot start the game
				// activity twice.
				tv_start_now.setOnClickListener(null);
				commonSoundPlay();
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out); // 关卡都共同实现进入动画
				// commit() writes the flag synchronously. Later taps on any tile then skip the
				// overlay and start the game directly.
				editor.putBoolean("isRead_1", true).commit(); // 阅读过游戏介绍
				// The overlay is hidden one second after the game is launched rather than straight
				// away. It is therefore already gone when the user comes back to this screen.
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
	 * Returns this activity as its own Context.
	 */
	public Context getContext() {
		return this;
	}

	/**
	 * System back is sent through myFinish instead of the default handling, so it plays the same
	 * exit animation as the on-screen back controls.
	 */
	@Override
	public void onBackPressed() {
		myFinish();
	}

	private void myFinish() {
		finish();
		// overridePendingTransition has to be called right after finish() for the animation to
		// apply to this activity's exit.
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out); // 返回关卡选择界面共同实现动画
	}
}
