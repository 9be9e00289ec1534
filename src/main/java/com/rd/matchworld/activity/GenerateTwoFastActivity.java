/*
 * Shows the level picker for the fast mode of the two-parent word set and starts
 * GameCenterGenerateTwoFastActivity for the chosen level. onCreate sets up the shared "config"
 * preferences and one reusable Intent. Each onResume rereads the fast-mode victory flags and
 * rebuilds the grid, so a level won in the game screen unlocks the next one on return. Every level
 * has two views: a locked RelativeLayout that only shows a toast, and a MyLevelView that launches
 * the game. Until "isRead" is stored as true, a level tap opens an intro panel whose button starts
 * the game and sets that flag.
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
 * 双亲篇选择关卡界面(快速模式)
 * 
 */
public class GenerateTwoFastActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Locked placeholders, one per level; initView hides one and shows the matching MyLevelView
	 * once the level is unlocked. Only levels 1 to 8 are looked up, so the fields for 9 and 10
	 * stay null.
	 */
	private RelativeLayout rl_level_1, rl_level_2, rl_level_3, rl_level_4,
			rl_level_5, rl_level_6, rl_level_7, rl_level_8, rl_level_9,
			rl_level_10;
	/**
	 * Unlocked level views that show the level number and star rating; tapping one launches the
	 * game for that level.
	 */
	private MyLevelView my_level_1, my_level_2, my_level_3, my_level_4,
			my_level_5, my_level_6, my_level_7, my_level_8, my_level_9,
			my_level_10;
	private MyLevelView myLevelView;
	/** 是否已经玩过经典模式第一关 */
	private boolean level_1_satus;
	/** 是否已经玩过经典模式第二关 */
	private boolean level_2_satus;
	/** 是否已经玩过经典模式第三关 */
	private boolean level_3_satus;
	/** 快速模式第一关是否已经玩过的状态 */
	private boolean level_1_satusFastMode;
	/** 快速模式第二关是否已经玩过的状态 */
	private boolean level_2_satusFastMode;
	/** 快速模式第三关是否已经玩过的状态 */
	private boolean level_3_satusFastMode;
	/** 快速模式第四关是否已经玩过的状态 */
	private boolean level_4_satusFastMode;
	/** 快速模式第五关是否已经玩过的状态 */
	private boolean level_5_satusFastMode;
	/** 快速模式第六关是否已经玩过的状态 */
	private boolean level_6_satusFastMode;
	/** 快速模式第七关是否已经玩过的状态 */
	private boolean level_7_satusFastMode;
	/** 快速模式第八关是否已经玩过的状态 */
	private boolean level_8_satusFastMode;
	/** 快速模式第九关是否已经玩过的状态 */
	private boolean level_9_satusFastMode;
	/** 快速模式第十关是否已经玩过的状态 */
	private boolean level_10_satusFastMode;
	/**
	 * Built once in onCreate and reused for every launch. Each level click overwrites the
	 * "level_FastMode" extra before starting, so the value sent is always the level tapped last.
	 * The intro button path sends the same value.
	 */
	private Intent intent;
	private ImageView iv_back;
	/**
	 * Reread from preferences on every level tap before it is tested, because the intro button can
	 * change the stored value in between.
	 */
	private boolean isRead;
	/**
	 * Intro overlay panel (R.id.f2). showIntroduction makes it visible, and it is hidden again
	 * after its start button is pressed.
	 */
	private LinearLayout ll_f2;
	private TextView tv_start_now;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.activity_brother);

		// sp and editor are inherited fields. They must be assigned here, before onResume, because
		// getLevelStatusFromFastMode and initView both read sp.
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		editor = sp.edit();

		// 获取经典模式前三关的通关状态
		getLevelStatusFromTypicalMode();

		// 初始化intent对象
		intent = new Intent(this, GameCenterGenerateTwoFastActivity.class);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// 获取快速模式下各关卡的通关状态
		getLevelStatusFromFastMode();

		// Runs on every return to this screen, so unlock state and star ratings always reflect
		// whatever the game screen last wrote to preferences.
		initView();
		super.onResume();
		// Reports the resume to Umeng analytics.
		MobclickAgent.onResume(this);
	}

	/**
	 * 获取经典模式前三关的通关状态
	 */
	private void getLevelStatusFromTypicalMode() {
		// With the false default, a fresh install counts as having cleared none of the first three
		// classic levels.
		level_1_satus = sp.getBoolean("flag_isVictory_1", false);
		level_2_satus = sp.getBoolean("flag_isVictory_2", false);
		level_3_satus = sp.getBoolean("flag_isVictory_3", false);
	}

	/**
	 * 根据星星数量，把对应的星星等级显示在界面上
	 * 
	 * @param myLevelView
	 * @param starNum
	 */
	private void setStarNum(MyLevelView myLevelView, int starNum) {
		// Only 1, 2 or 3 change the stars. Any other value, including the default 0 for a level
		// with no stored rating, leaves the view as it is.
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
	 * 初始化视图
	 */
	private void initView() {

		// 给标题赋值
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		// Title and intro text are set in code rather than in the shared activity_brother layout.
		tv_title.setText("单词有爹妈(双亲篇)");

		// 给简介赋值
		TextView tv_intro = (TextView) findViewById(R.id.tv_intro);
		tv_intro.setText("　正是“breakfast(早餐)”加“lunch(午餐)”创造了“brunch(早午餐)”，这就好像“爸爸”和“妈妈”有性繁殖了“孩子”一样，于是单词诞生，成为单词有爹妈，双亲篇。");

		// Only levels 1 to 8 are wired on this screen.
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

		// 让控件可以点击
		letF1Clickable();
		/**
		 * 快速模式的第一关始终显示为可以点击的状态
		 */
		rl_level_1.setVisibility(View.GONE);
		// Level 1 has no precondition: its MyLevelView is always shown, so level 1 is always
		// playable. Unlike the other levels, it gets no setLevel call or stars here.
		my_level_1.setVisibility(View.VISIBLE);

		/**
		 *  快速模式的第二关，如果快速模式的第一关玩过，则显示第二关
		 */
		boolean isRead = sp.getBoolean("isRead", false);
		// Unlocking is chained: level n+1 is shown when the fast-mode victory flag of level n is
		// set, and its stars come from "starNum_(n+1)_FastMode". For example, with
		// flag_isVictory_FastMode1 true and starNum_2_FastMode equal to 2, level 2 appears with
		// two stars. Views are only ever switched to the unlocked state here, never back.
		if (level_1_satusFastMode) {
			rl_level_2.setVisibility(View.GONE);
			my_level_2.setVisibility(View.VISIBLE);

			// 获取快速模式第二关的获取星级，并显示在界面上
			int starNum_2_FastMode = sp.getInt("starNum_2_FastMode", 0);
			setStarNum(my_level_2, starNum_2_FastMode);
			// The level label is passed as a string.
			my_level_2.setLevel("2");
		}

		/**
		 *  快速模式的第三关，如果快速模式的第二关玩过，则显示第三关
		 */
		if (level_2_satusFastMode) {
			rl_level_3.setVisibility(View.GONE);
			my_level_3.setVisibility(View.VISIBLE);

			// 获取快速模式第三关的获取星级，并显示在界面上
			int starNum_3_FastMode = sp.getInt("starNum_3_FastMode", 0);
			setStarNum(my_level_3, starNum_3_FastMode);
			my_level_3.setLevel("3");
		}

		/**
		 *  快速模式的第四关，如果快速模式的第三关玩过，则显示第四关
		 */
		if (level_3_satusFastMode) {
			rl_level_4.setVisibility(View.GONE);
			my_level_4.setVisibility(View.VISIBLE);

			// 获取快速模式第四关的获取星级，并显示在界面上
			int starNum_4_FastMode = sp.getInt("starNum_4_FastMode", 0);
			setStarNum(my_level_4, starNum_4_FastMode);
			my_level_4.setLevel("4");
		}

		/**
		 *  快速模式的第五关，如果快速模式的第四关玩过，则显示第五关
		 */
		if (level_4_satusFastMode) {
			rl_level_5.setVisibility(View.GONE);
			my_level_5.setVisibility(View.VISIBLE);

			// 获取快速模式第五关的获取星级，并显示在界面上
			int starNum_5_FastMode = sp.getInt("starNum_5_FastMode", 0);
			setStarNum(my_level_5, starNum_5_FastMode);
			my_level_5.setLevel("5");
		}

		/**
		 *  快速模式的第六关，如果快速模式的第五关玩过，则显示第六关
		 */
		if (level_5_satusFastMode) {
			rl_level_6.setVisibility(View.GONE);
			my_level_6.setVisibility(View.VISIBLE);

			// 获取快速模式第六关的获取星级，并显示在界面上
			int starNum_6_FastMode = sp.getInt("starNum_6_FastMode", 0);
			setStarNum(my_level_6, starNum_6_FastMode);
			my_level_6.setLevel("6");
		}

		/**
		 * 快速模式的第七关，如果快速模式的第六关玩过，则显示第七关
		 */
		if (level_6_satusFastMode) {
			rl_level_7.setVisibility(View.GONE);
			my_level_7.setVisibility(View.VISIBLE);

			// 获取快速模式第七关的获取星级，并显示在界面上
			int starNum_7_FastMode = sp.getInt("starNum_7_FastMode", 0);
			setStarNum(my_level_7, starNum_7_FastMode);
			my_level_7.setLevel("7");
		}

		/**
		 * 快速模式的第八关，如果快速模式的第七关玩过，则显示第八关
		 */
		if (level_7_satusFastMode) {
			rl_level_8.setVisibility(View.GONE);
			my_level_8.setVisibility(View.VISIBLE);

			// 获取快速模式第八关的获取星级，并显示在界面上
			int starNum_8_FastMode = sp.getInt("starNum_8_FastMode", 0);
			setStarNum(my_level_8, starNum_8_FastMode);
			my_level_8.setLevel("8");
		}

		// These views are looked up here, so showIntroduction depends on initView having already
		// run in onResume.
		ll_f2 = (LinearLayout) findViewById(R.id.f2);
		tv_start_now = (TextView) findViewById(R.id.tv_start_now);
		// Default listener for the intro button: it hides the panel after 500 ms and rewires the
		// level clicks without starting a game. showIntroduction replaces this listener with one
		// that launches the chosen level, and the next initView installs this one again.
		tv_start_now.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A Handler created here is bound to the main thread, so the delayed Runnable can
				// touch views safely.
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
	 * 让f1里面的控件有点击效果
	 */
	private void letF1Clickable() {
		// 让控件可以点击
		rl_level_1.setOnClickListener(this);
		// Each locked and unlocked view shares this activity as its listener. onClick tells them
		// apart by view id.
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
	 * 根据内容显示Toast
	 * 
	 * @param str
	 */
	protected void showToast(String str) {
		// Short toast for the locked-level and locked-mode messages.
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 获取快速模式下各关卡的通关状态
	 */
	private void getLevelStatusFromFastMode() {
		// The keys follow "flag_isVictory_FastMode" plus the level number and default to false for
		// levels never won. Level n's flag unlocks level n+1 in initView.
		level_1_satusFastMode = sp
				.getBoolean("flag_isVictory_FastMode1", false);
		level_2_satusFastMode = sp
				.getBoolean("flag_isVictory_FastMode2", false);
		level_3_satusFastMode = sp
				.getBoolean("flag_isVictory_FastMode3", false);
		level_4_satusFastMode = sp
				.getBoolean("flag_isVictory_FastMode4", false);
		level_5_satusFastMode = sp
				.getBoolean("flag_isVictory_FastMode5", false);
		level_6_satusFastMode = sp
				.getBoolean("flag_isVictory_FastMode6", false);
		level_7_satusFastMode = sp
				.getBoolean("flag_isVictory_FastMode7", false);
		level_8_satusFastMode = sp
				.getBoolean("flag_isVictory_FastMode8", false);
		level_9_satusFastMode = sp
				.getBoolean("flag_isVictory_FastMode9", false);
		level_10_satusFastMode = sp.getBoolean("flag_isVictory_FastMode10",
				false);
	}

	@Override
	public void onClick(View v) {
		// Inherited click sound. It plays before every handled click, including back.
		commonSoundPlay();

		// Each rl_level_n id only shows a toast. Each my_level_n id puts n into "level_FastMode",
		// then starts the game or opens the intro panel. Any other id just plays the sound.
		switch (v.getId()) {
		case R.id.rl_level_1:
			// 模式未开启弹出吐司
			showToast("该模式暂未开启，请完成词海无边前三个然后开启本模式^_^");
			break;
		case R.id.my_level_1:
			// 跳转到快速模式游戏中心界面
			intent.putExtra("level_FastMode", 1);

			// 判断是否阅读了引导页
			isRead = sp.getBoolean("isRead", false);
			if (isRead) {
				startActivity(intent);
				// overridePendingTransition must follow startActivity directly for the slide-in
				// animation to apply.
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out); // 进入动画
			} else {
				// The intent already carries this level, so the intro button later launches this
				// same level.
				showIntroduction(); // 弹出介绍页面
			}
			break;
		case R.id.rl_level_2:
			// 关卡未开启弹出吐司
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;

		case R.id.my_level_2:
			// 跳转到快速模式游戏中心界面
			intent.putExtra("level_FastMode", 2);
			// 判断是否阅读了引导页
			isRead = sp.getBoolean("isRead", false);
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			} else {
				showIntroduction(); // 弹出介绍页面
			}
			break;

		case R.id.rl_level_3:
			// 关卡未开启弹出吐司
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_3:
			// 跳转到快速模式游戏中心界面
			intent.putExtra("level_FastMode", 3);

			// 判断是否阅读了引导页
			isRead = sp.getBoolean("isRead", false);
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out); // 进入动画
			} else {
				showIntroduction(); // 弹出介绍页面
			}
			break;
		case R.id.rl_level_4:
			// 关卡未开启弹出吐司
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_4:
			// 跳转到快速模式游戏中心界面
			intent.putExtra("level_FastMode", 4);

			// 判断是否阅读了引导页
			isRead = sp.getBoolean("isRead", false);
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out); // 进入动画
			} else {
				showIntroduction(); // 弹出介绍页面
			}
			break;
		case R.id.rl_level_5:
			// 关卡未开启弹出吐司
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_5:
			// 跳转到快速模式游戏中心界面
			intent.putExtra("level_FastMode", 5);

			// 判断是否阅读了引导页
			isRead = sp.getBoolean("isRead", false);
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out); // 进入动画
			} else {
				showIntroduction(); // 弹出介绍页面
			}
			break;
		case R.id.rl_level_6:
			// 关卡未开启弹出吐司
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_6:
			// 跳转到快速模式游戏中心界面
			intent.putExtra("level_FastMode", 6);

			// 判断是否阅读了引导页
			isRead = sp.getBoolean("isRead", false);
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out); // 进入动画
			} else {
				showIntroduction(); // 弹出介绍页面
			}
			break;
		case R.id.rl_level_7:
			// 关卡未开启弹出吐司
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_7:
			// 跳转到快速模式游戏中心界面
			intent.putExtra("level_FastMode", 7);

			// 判断是否阅读了引导页
			isRead = sp.getBoolean("isRead", false);
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out); // 进入动画
			} else {
				showIntroduction(); // 弹出介绍页面
			}
			break;
		case R.id.rl_level_8:
			// 关卡未开启弹出吐司
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_8:
			// 跳转到快速模式游戏中心界面
			intent.putExtra("level_FastMode", 8);
			// 判断是否阅读了引导页
			isRead = sp.getBoolean("isRead", false);
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out); // 进入动画
			} else {
				showIntroduction(); // 弹出介绍页面
			}
			break;
		// Closes the screen with the reverse animation, the same as the system back key.
		case R.id.back:
			myFinish();
			break;
		}
	}

	/**
	 * 弹出关卡介绍页面
	 */
	private void showIntroduction() {
		// setClickable(true) makes the panel consume taps on itself instead of passing them to
		// views underneath.
		ll_f2.setVisibility(View.VISIBLE);
		ll_f2.setClickable(true);
		tv_start_now.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the listener first makes the button one-shot, so a double tap cannot
				// start the game twice.
				tv_start_now.setOnClickListener(null);
				commonSoundPlay();

				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out); // 进入动画
				// commit() writes synchronously, so "isRead" is already true when the next level
				// tap reads it.
				editor.putBoolean("isRead", true).commit(); // 标记阅读过
				Handler handler = new Handler();
				// The panel is hidden 1500 ms after the game is started.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						ll_f2.setVisibility(View.GONE);
					}
				}, 1500); // 延迟一段时间移除引导页

			}
		});
	}

	public Activity getContext() {
		return this;
	}

	@Override
	public void onBackPressed() {
		// Routes the system back key through myFinish so the reverse transition plays.
		myFinish();
	}

	/**
	 * 关闭本界面并播放返回动画
	 */
	private void myFinish() {
		finish();
		// Must directly follow finish() for the back animation to replace the default one.
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

}
