/*
 * Shows the fast-mode level map for the "single parent" word game and launches the game screen for
 * whichever unlocked level is tapped. Each level has two tiles in one slot: a locked placeholder
 * and an open tile. onResume reads the per-level victory flags from the "config" SharedPreferences
 * and rebuilds the map, so a level won in the game screen unlocks the next one on return. The
 * first tap on any open level shows an introduction overlay and stores an "isRead" flag. Once that
 * flag is set, later taps start the game directly, with the chosen level number sent as an Intent
 * extra.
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

public class GenerateOneFastActivity extends BaseActivity implements View.OnClickListener
{

	/**
	 * Open level tiles that display the level number and earned stars; a tile is made visible only
	 * when its level is unlocked.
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
	 * One Intent is shared by every level; each click overwrites its "level" extra just before
	 * starting the game, so the last tapped level is the one launched.
	 */
	private Intent intent;
	/**
	 * Locked placeholders that sit in the same slots as the open tiles; hiding one and showing the
	 * matching my_level tile is how a level is unlocked on screen.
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

	/**
	 * Victory flags for the first three levels of the typical mode, read once in onCreate from
	 * keys without the FastMode suffix.
	 */
	private boolean GeneOne_level_1_satus;
	private boolean GeneOne_level_2_satus;
	private boolean GeneOne_level_3_satus;
	private LinearLayout ll_f2;
	private TextView tv_start_now;
	/**
	 * Cached copy of the introduction-read flag, re-read from preferences on every level click
	 * rather than trusted from an earlier read.
	 */
	private boolean isRead;
	/**
	 * Fast-mode victory flags; flag n being true unlocks level n+1, and all of them are re-read in
	 * onResume.
	 */
	private boolean GeneOne_level_1_satusFastMode;
	private boolean GeneOne_level_2_satusFastMode;
	private boolean GeneOne_level_3_satusFastMode;
	private boolean GeneOne_level_4_satusFastMode;
	private boolean GeneOne_level_5_satusFastMode;
	private boolean GeneOne_level_6_satusFastMode;
	private boolean GeneOne_level_7_satusFastMode;
	private boolean GeneOne_level_8_satusFastMode;
	private boolean GeneOne_level_9_satusFastMode;
	private boolean GeneOne_level_10_satusFastMode;
	private MyLevelView myLevelView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout is set before super.onCreate and before any view lookup, and sp/editor are
		// assigned before the typical-mode flags are read from them.
		setContentView(R.layout.activity_brother);
		sp = getSharedPreferences("config", MODE_PRIVATE);
		editor = sp.edit();
		getLevelStatusFromTypicalMode();
		intent = new Intent(this, GameCenterGenerateOneFastActivity.class);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume()
	{
		// Flags are reloaded before initView on every resume, because returning from a won game
		// must show the newly unlocked level without recreating the activity.
		getLevelStatusFromFastMode();
		initView();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * 获取fastmode中各个关卡状态
	 */
	private void getLevelStatusFromFastMode()
	{
		GeneOne_level_1_satusFastMode = sp.getBoolean("GeneOne_flag_isVictory_FastMode1", false);
		GeneOne_level_2_satusFastMode = sp.getBoolean("GeneOne_flag_isVictory_FastMode2", false);
		GeneOne_level_3_satusFastMode = sp.getBoolean("GeneOne_flag_isVictory_FastMode3", false);
		GeneOne_level_4_satusFastMode = sp.getBoolean("GeneOne_flag_isVictory_FastMode4", false);
		GeneOne_level_5_satusFastMode = sp.getBoolean("GeneOne_flag_isVictory_FastMode5", false);
		GeneOne_level_6_satusFastMode = sp.getBoolean("GeneOne_flag_isVictory_FastMode6", false);
		GeneOne_level_7_satusFastMode = sp.getBoolean("GeneOne_flag_isVictory_FastMode7", false);
		GeneOne_level_8_satusFastMode = sp.getBoolean("GeneOne_flag_isVictory_FastMode8", false);
		GeneOne_level_9_satusFastMode = sp.getBoolean("GeneOne_flag_isVictory_FastMode9", false);
		GeneOne_level_10_satusFastMode = sp.getBoolean("GeneOne_flag_isVictory_FastMode10", false);
	}

	/** 从typicalMode获取各个关卡通关情况 */
	private void getLevelStatusFromTypicalMode()
	{
		GeneOne_level_1_satus = sp.getBoolean("GeneOne_flag_isVictory_1", false);
		GeneOne_level_2_satus = sp.getBoolean("GeneOne_flag_isVictory_2", false);
		GeneOne_level_3_satus = sp.getBoolean("GeneOne_flag_isVictory_3", false);
	}

	/**
	 * 根据不同的关卡显示获得的不同星数
	 */
	private void setStarNum(MyLevelView v, int num)
	{
		// Only 1, 2 and 3 change the tile; a stored count of 0, which is the default when no score
		// was saved, or any other value leaves the tile as it was. For example,
		// GeneOne_starNum_3_FastMode = 2 gives setTwoStar on my_level_3.
		switch (num)
		{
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

	private void initView()
	{
		// 标题
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("单词有爹妈(单亲篇)");
		TextView tv_intro = (TextView) findViewById(R.id.tv_intro);
		tv_intro.setText("　正是“board(木板)”减法创造了“oar(船桨)”，这就好像“妈妈”无性生育了“孩子”一样，于是单词诞生，成为单词有爹妈，单亲篇。");
		//关卡按钮
		rl_level_1 = (RelativeLayout) findViewById(R.id.rl_level_1);
		rl_level_2 = (RelativeLayout) findViewById(R.id.rl_level_2);
		rl_level_3 = (RelativeLayout) findViewById(R.id.rl_level_3);
		rl_level_4 = (RelativeLayout) findViewById(R.id.rl_level_4);
		rl_level_5 = (RelativeLayout) findViewById(R.id.rl_level_5);
		rl_level_6 = (RelativeLayout) findViewById(R.id.rl_level_6);
		rl_level_7 = (RelativeLayout) findViewById(R.id.rl_level_7);
		rl_level_8 = (RelativeLayout) findViewById(R.id.rl_level_8);
		// 关卡
		my_level_1 = (MyLevelView) findViewById(R.id.my_level_1);
		my_level_2 = (MyLevelView) findViewById(R.id.my_level_2);
		my_level_3 = (MyLevelView) findViewById(R.id.my_level_3);
		my_level_4 = (MyLevelView) findViewById(R.id.my_level_4);
		my_level_5 = (MyLevelView) findViewById(R.id.my_level_5);
		my_level_6 = (MyLevelView) findViewById(R.id.my_level_6);
		my_level_7 = (MyLevelView) findViewById(R.id.my_level_7);
		my_level_8 = (MyLevelView) findViewById(R.id.my_level_8);

		// Listeners are attached before the visibility changes below, so both the locked and the
		// open tile of each slot answer clicks, whichever one is shown.
		letF1Clickable();
		
		// 默认第一关打开
		rl_level_1.setVisibility(View.GONE);
		// Level 1 never needs a victory flag: its open tile is shown on every rebuild, and its
		// star count is shown only after the introduction has been read.
		my_level_1.setVisibility(View.VISIBLE);

		// 如果已读过介绍,显示第一关得到的星数
		boolean isRead = sp.getBoolean("isRead_GeneOne_FastMode", false);
		if (isRead)
		{
			setStarNum(my_level_1, sp.getInt("GeneOne_starNum_1_FastMode", 0));
			my_level_1.setLevel("1");
		}
		
		// 如果第一关通过
		if (GeneOne_level_1_satusFastMode)
		{
			// 藏锁定的关卡
			rl_level_2.setVisibility(View.GONE);
			// 显示打开关卡,并获取得到的星数
			my_level_2.setVisibility(View.VISIBLE);
			// Stars for level n+1 come from its own FastMode star key, so a level that was
			// unlocked but not yet played reads the default 0 and shows no stars.
			setStarNum(my_level_2, sp.getInt("GeneOne_starNum_2_FastMode", 0));
			my_level_2.setLevel("2");
		}
		// 如果第二关通过
		if (GeneOne_level_2_satusFastMode)
		{
			// 藏锁定的关卡
			rl_level_3.setVisibility(View.GONE);
			// 显示打开关卡,并获取得到的星数
			my_level_3.setVisibility(View.VISIBLE);
			setStarNum(my_level_3, sp.getInt("GeneOne_starNum_3_FastMode", 0));
			my_level_3.setLevel("3");
		}
		// 如果第三关通过
		if (GeneOne_level_3_satusFastMode)
		{
			// 藏锁定的关卡
			rl_level_4.setVisibility(View.GONE);
			// 显示打开关卡,并获取得到的星数
			my_level_4.setVisibility(View.VISIBLE);
			setStarNum(my_level_4, sp.getInt("GeneOne_starNum_4_FastMode", 0));
			my_level_4.setLevel("4");
		}
		// 如果第四关通过
		if (GeneOne_level_4_satusFastMode)
		{
			// 藏锁定的关卡
			rl_level_5.setVisibility(View.GONE);
			// 显示打开关卡,并获取得到的星数
			my_level_5.setVisibility(View.VISIBLE);
			setStarNum(my_level_5, sp.getInt("GeneOne_starNum_5_FastMode", 0));
			my_level_5.setLevel("5");
		}
		// 如果第五关通过
		if (GeneOne_level_5_satusFastMode)
		{
			// 藏锁定的关卡
			rl_level_6.setVisibility(View.GONE);
			// 显示打开关卡,并获取得到的星数
			my_level_6.setVisibility(View.VISIBLE);
			setStarNum(my_level_6, sp.getInt("GeneOne_starNum_6_FastMode", 0));
			my_level_6.setLevel("6");
		}
		// 如果第六关通过
		if (GeneOne_level_6_satusFastMode)
		{
			// 藏锁定的关卡
			rl_level_7.setVisibility(View.GONE);
			// 显示打开关卡,并获取得到的星数
			my_level_7.setVisibility(View.VISIBLE);
			setStarNum(my_level_7, sp.getInt("GeneOne_starNum_7_FastMode", 0));
			my_level_7.setLevel("7");
		}
		// 如果第七关通过
		if (GeneOne_level_7_satusFastMode)
		{
			// 藏锁定的关卡
			rl_level_8.setVisibility(View.GONE);
			// 显示打开关卡,并获取得到的星数
			my_level_8.setVisibility(View.VISIBLE);
			setStarNum(my_level_8, sp.getInt("GeneOne_starNum_8_FastMode", 0));
			my_level_8.setLevel("8");
		}
		
		
		ll_f2 = (LinearLayout) findViewById(R.id.f2);
		tv_start_now = (TextView) findViewById(R.id.tv_start_now);
		// This default listener hides the introduction overlay after half a second and re-attaches
		// the level listeners; showIntroduction replaces it whenever the overlay is opened for a
		// level.
		tv_start_now.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						ll_f2.setVisibility(View.GONE);
						letF1Clickable();
					}
				}, 500);
			}
		});
		
	}

	/** 监听所有的关卡 */
	private void letF1Clickable()
	{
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

	protected void showToast(String str)
	{
		// A duration of 0 equals Toast.LENGTH_SHORT.
		Toast.makeText(this, str, 0).show();
	}

	@Override
	public void onClick(View v)
	{
		// The click sound plays for every click, including clicks on locked tiles and the back id.
		commonSoundPlay();
		switch (v.getId())
		{
		case R.id.rl_level_1:
			showToast("该模式暂未开启，请完成词海无边前三个然后开启本模式^_^");
			break;
		// For open tiles the level extra is set before the read check, so the introduction path
		// starts the game with the right level too.
		case R.id.my_level_1:
			intent.putExtra("level", 1);
			isRead = sp.getBoolean("isRead_GeneOne_FastMode", false);
			if (isRead)
			{
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			} 
			else
			{
				// The game is not started here; the overlay's start button launches it using the
				// Intent that already carries the level.
				showIntroduction();
			}
			break;
		case R.id.rl_level_2:
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_2:
			intent.putExtra("level", 2);
			isRead = sp.getBoolean("isRead_GeneOne_FastMode", false);
			if (isRead)
			{
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			}
			else
			{
				showIntroduction();
			}
			break;
		case R.id.rl_level_3:
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_3:
			intent.putExtra("level", 3);
			isRead = sp.getBoolean("isRead_GeneOne_FastMode", false);
			if (isRead)
			{
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			} else
			{
				showIntroduction();
			}
			break;
		case R.id.rl_level_4:
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_4:
			intent.putExtra("level", 4);
			isRead = sp.getBoolean("isRead_GeneOne_FastMode", false);
			if (isRead)
			{
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			} 
			else
			{
				showIntroduction();
			}
			break;
		case R.id.rl_level_5:
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_5:
			intent.putExtra("level", 5);
			isRead = sp.getBoolean("isRead_GeneOne_FastMode", false);
			if (isRead)
			{
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			} else
			{
				showIntroduction();
			}
			break; 
		case R.id.rl_level_6:
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_6:
			intent.putExtra("level", 6);
			isRead = sp.getBoolean("isRead_GeneOne_FastMode", false);
			if (isRead)
			{
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			} else
			{
				showIntroduction();
			}
			break; 
		case R.id.rl_level_7:
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_7:
			intent.putExtra("level", 7);
			isRead = sp.getBoolean("isRead_GeneOne_FastMode", false);
			if (isRead)
			{
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			} else
			{
				showIntroduction();
			}
			break;
		case R.id.rl_level_8:
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_8:
			intent.putExtra("level", 8);
			isRead = sp.getBoolean("isRead_GeneOne_FastMode", false);
			if (isRead)
			{
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			} else
			{
				showIntroduction();
			}
			break;
		// Clicks on the back id take the same exit path as the hardware back key.
		case R.id.back:
			myFinish();
			break;
		
		}
	}
	
	private void showIntroduction()
	{
		ll_f2.setVisibility(View.VISIBLE);
			// Making the overlay clickable lets it consume touches, so taps on it do not reach the
			// level tiles underneath.
			ll_f2.setClickable(true);
			tv_start_now.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The listener is removed first so a second quick tap cannot start the game
					// twice while the transition is running.
					tv_start_now.setOnClickListener(null);
					commonSoundPlay();
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
					// 改变已读标记
					editor.putBoolean("isRead_GeneOne_FastMode", true).commit();
					// The overlay is hidden 1.5 seconds later, once the game screen has had time
					// to slide over it, so the map does not flash without the overlay during the
					// transition.
					new Handler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							ll_f2.setVisibility(View.GONE);
						}
					}, 1500);
				}
			});
	}

	public Activity getContext()
	{
		// Returns the activity itself for callers that need an Activity reference.
		return this;
	}

	@Override
	public void onBackPressed()
	{
		// Routed through myFinish so the back key uses the same reverse slide animation as the
		// back button.
		myFinish();
	}

	private void myFinish()
	{
		finish();
		// Called right after finish so that the exit uses the reverse transition instead of the
		// default one.
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}
}
