/*
 * Level picker shared by all constellations: the CurrentCons extra, 1 by default, selects the
 * constellation whose names, win flags and star counts are shown. onCreate reads that extra, looks
 * up both names through Constans, works out the global level offset and builds one Intent to
 * GameCenterLibraActivity that every level click refills. getLevelStatus runs in onResume and
 * onPause, reloading win flags, unlocked icons and star counts from the "config" preferences, so
 * results from a finished game show on return. Levels 1 to 5 always start; levels 6 to 8 need the
 * previous level's win flag and otherwise only show a toast.
 */
package com.rd.matchworld.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.matchworld.R;
import com.rd.matchworld.Upgrade.Constans;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.sharepreferences.UserSPF;
import com.rd.matchworld.ui.MyLevelView;
import com.rd.matchworld.view.StarView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;

import org.xutils.common.util.LogUtil;

public class LibraActivity extends BaseActivity implements View.OnClickListener {

	private ImageView cback;
	private MyLevelView myLevelView;

	/**
	 * Sized 9 so index i matches level number i; index 0 is never filled or read.
	 */
	private StarView[] starViews = new StarView[9];

	private int mCurrentCons = 1;

	/**
	 * Offset added to the local level number 1 to 8 to get the level number passed to the game
	 * screen.
	 */
	private int cLevel = 1;
	private Intent intent;

	/**
	 * Win flags per level of the current constellation; only flags 5, 6 and 7 are checked, to
	 * unlock levels 6, 7 and 8.
	 */
	private boolean level_1_satus, level_2_satus, level_3_satus, level_4_satus,
			level_5_satus, level_6_satus, level_7_satus, level_8_satus;
	private ImageView ib_level_6, ib_level_7, ib_level_8;

	private String ConsEName = "Libra";
	private String ConsCName = "天秤座";

	private TextView mTitle;

	private RelativeLayout rl_level_1, rl_level_2, rl_level_3, rl_level_4,
			rl_level_5, rl_level_6, rl_level_7, rl_level_8;

	private ImageView iv_back;

	private LinearLayout ll_f2;
	private Intent rIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_libra);
		sp = getSharedPreferences("config", MODE_PRIVATE);
		editor = sp.edit();
		rIntent = getIntent();
		mCurrentCons = rIntent.getIntExtra("CurrentCons", 1);
		LogUtil.e("LibraActivity当前星座"+mCurrentCons);
		ConsEName = Constans.getEConstellationById(mCurrentCons);
		ConsCName = Constans.getCConstellationById(mCurrentCons);
		// Each constellation has 8 levels
		cLevel = (mCurrentCons - 1) * 8;
		// One Intent is reused; every launching branch sets all three extras again, so values left
		// from an earlier click are always overwritten.
		intent = new Intent(LibraActivity.this, GameCenterLibraActivity.class);
		findViews();
	}

	private void findViews() {
		cback = (ImageView) findView(R.id.cback);

		mTitle = (TextView) findView(R.id.tv_title);

		rl_level_1 = (RelativeLayout) findView(R.id.rl_level_1);
		rl_level_2 = (RelativeLayout) findView(R.id.rl_level_2);
		rl_level_3 = (RelativeLayout) findView(R.id.rl_level_3);
		rl_level_4 = (RelativeLayout) findView(R.id.rl_level_4);
		rl_level_5 = (RelativeLayout) findView(R.id.rl_level_5);
		rl_level_6 = (RelativeLayout) findView(R.id.rl_level_6);
		rl_level_7 = (RelativeLayout) findView(R.id.rl_level_7);
		rl_level_8 = (RelativeLayout) findView(R.id.rl_level_8);

		ib_level_6 = (ImageView) findView(R.id.ib_level_6);
		ib_level_7 = (ImageView) findView(R.id.ib_level_7);
		ib_level_8 = (ImageView) findView(R.id.ib_level_8);

		ll_f2 = (LinearLayout) findViewById(R.id.f2);

		for (int i = 1; i < 9; i++) {
			// Ids are found by name at runtime ("star_level_1" to "star_level_8" in package
			// com.rd.matchworld), so renaming those ids or the package breaks this lookup.
			starViews[i] = (StarView) findView(getResources().getIdentifier(
					"star_level_" + i, "id", "com.rd.matchworld"));
		}

		rl_level_1.setOnClickListener(this);
		rl_level_2.setOnClickListener(this);
		rl_level_3.setOnClickListener(this);
		rl_level_4.setOnClickListener(this);
		rl_level_5.setOnClickListener(this);
		rl_level_6.setOnClickListener(this);
		rl_level_7.setOnClickListener(this);
		rl_level_8.setOnClickListener(this);
		cback.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		System.out.println("选择游戏关卡界面的onresume方法执行了");
		// Reloaded on each resume so a win just earned unlocks the next level and updates its
		// stars.
		getLevelStatus();
		initView();
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
		Log.e("debug",
				"LibraActivity" + "onResume:"
						+ UserSPF.getInstance().isSoundOn());
	}

	@Override
	protected void onPause() {
		getLevelStatus();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView() {
		mTitle.setText(ConsCName);
	}

	private void getLevelStatus() {
		// Key example: constellation 2, level 5 reads "Constellation_flag_isVictory_2_5"; a
		// missing key counts as not won.
		level_1_satus = sp.getBoolean("Constellation_flag_isVictory_"
				+ mCurrentCons + "_1", false);
		level_2_satus = sp.getBoolean("Constellation_flag_isVictory_"
				+ mCurrentCons + "_2", false);
		level_3_satus = sp.getBoolean("Constellation_flag_isVictory_"
				+ mCurrentCons + "_3", false);
		level_4_satus = sp.getBoolean("Constellation_flag_isVictory_"
				+ mCurrentCons + "_4", false);
		level_5_satus = sp.getBoolean("Constellation_flag_isVictory_"
				+ mCurrentCons + "_5", false);
		level_6_satus = sp.getBoolean("Constellation_flag_isVictory_"
				+ mCurrentCons + "_6", false);
		level_7_satus = sp.getBoolean("Constellation_flag_isVictory_"
				+ mCurrentCons + "_7", false);
		level_8_satus = sp.getBoolean("Constellation_flag_isVictory_"
				+ mCurrentCons + "_8", false);
		// Unlocked icons are set only when a flag is true; a false flag leaves whatever background
		// the view already has.
		if (level_5_satus) {
			ib_level_6.setBackgroundResource(R.drawable.c6);
		}
		if (level_6_satus) {
			ib_level_7.setBackgroundResource(R.drawable.c7);
		}
		if (level_7_satus) {
			ib_level_8.setBackgroundResource(R.drawable.c8);
		}
		for (int i = 1; i < 9; i++) {
			// Star key example: constellation 2, level 5 reads "Libra_starNum_2_5"; the prefix
			// stays "Libra" for every constellation and a missing key gives 0 stars.
			Log.e("star","几个星"+ sp.getInt("Libra_starNum_" + mCurrentCons + "_" + i, 0));
			starViews[i].setStarNum(sp.getInt("Libra_starNum_"
					+ mCurrentCons + "_" + i, 0));
		}
	}

	@Override
	public void onClick(View v) {
		commonSoundPlay();
		switch (v.getId()) {
		// Both ids lead to the same launch: "level" carries the offset level number, "constell"
		// the local number 1 to 8, and "CurrentCons" passes the constellation on.
		case R.id.rl_level_1:
		case R.id.my_level_1:
			intent.putExtra("level", 1+cLevel);
			intent.putExtra("CurrentCons", mCurrentCons);
			intent.putExtra("constell",1);
			startActivity(intent);
			overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			break;
		case R.id.rl_level_2:
		case R.id.my_level_2:
			intent.putExtra("level", 2+cLevel);
			intent.putExtra("CurrentCons", mCurrentCons);
			intent.putExtra("constell", 2);
			startActivity(intent);
			overridePendingTransition(R.anim.tran_in, R.anim.tran_out);

			break;
		case R.id.rl_level_3:
		case R.id.my_level_3:
			intent.putExtra("level", 3+cLevel);
			intent.putExtra("CurrentCons", mCurrentCons);
			intent.putExtra("constell", 3);
			startActivity(intent);
			overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			break;
		case R.id.rl_level_4:
		case R.id.my_level_4:
			intent.putExtra("level", 4+cLevel);
			intent.putExtra("CurrentCons", mCurrentCons);
			intent.putExtra("constell", 4);
			startActivity(intent);
			overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			break;
		case R.id.rl_level_5:
		case R.id.my_level_5:
			intent.putExtra("level", 5+cLevel);
			intent.putExtra("CurrentCons", mCurrentCons);
			intent.putExtra("constell", 5);
			startActivity(intent);
			overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			break;
		case R.id.rl_level_6:
		case R.id.my_level_6:
			// Level 6 needs level 5 won; levels 7 and 8 follow the same rule with the level before
			// them, while levels 1 to 5 have no check.
			if (level_5_satus) {
				intent.putExtra("level", 6+cLevel);
				intent.putExtra("CurrentCons", mCurrentCons);
				intent.putExtra("constell", 6);
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);

			} else {
				showToastShort("该关卡还未打开，请先通关前一关进行解锁^_^");
			}
			break;
		case R.id.rl_level_7:
		case R.id.my_level_7:
			if (level_6_satus) {
				intent.putExtra("level", 7+cLevel);
				intent.putExtra("CurrentCons", mCurrentCons);
				intent.putExtra("constell", 7);
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			} else {
				showToastShort("该关卡还未打开，请先通关前一关进行解锁^_^");
			}
			break;
		case R.id.rl_level_8:
		case R.id.my_level_8:
			if (level_7_satus) {
				intent.putExtra("level", 8+cLevel);
				intent.putExtra("CurrentCons", mCurrentCons);
				intent.putExtra("constell", 8);
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			} else {
				showToastShort("该关卡还未打开，请先通关前一关进行解锁^_^");
			}
			break;

		case R.id.cback:
			// The back image goes through onBackPressed, so it closes the screen the same way the
			// back key does.
			onBackPressed();
			break;
		}

	}

	public Context getContext() {
		return this;
	}

}
