/*
 * Runs the level-selection screen for the sister word-pair game. It reads per-level victory flags
 * and star counts from the "config" SharedPreferences and reveals tile N (levels 2–9) when level
 * N−1's victory flag is set. Choosing a tile starts GameCenterSisterActivity with that level
 * number. onResume re-reads the flags before rebuilding the view, so coming back from a game shows
 * newly unlocked tiles. Every click goes through onClick, which ignores further clicks for 500 ms;
 * until "isRead_sister" is stored, choosing a tile opens an introduction panel whose start button
 * launches the game and sets that flag.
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
 * 游戏选择界面
 */
public class SisterActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Introduction panel that showIntroduction makes visible; it is looked up at the end of
	 * initView, which runs before any click can reach it.
	 */
	private LinearLayout ll_f2;
	/**
	 * Start button inside the introduction panel; its listener is attached only when the panel is
	 * shown.
	 */
	private TextView tv_start_now;
	/**
	 * Locked placeholders for each level; clicking one of levels 1–9 only shows the "not unlocked"
	 * toast. Once the previous level is won, initView hides the placeholder and shows the matching
	 * my_level tile.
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
	private ImageView iv_back;
	private MyLevelView myLevelView;
	/**
	 * Playable level tiles; initView sets their visibility, level label and stars, and onClick
	 * starts the game for tiles 1–9.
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
	/**
	 * Re-read from preferences on every tile click, so it reflects a flag written by the
	 * introduction button.
	 */
	private boolean isRead;
	/**
	 * Debounce flag: set on the first accepted click and cleared by a callback posted 500 ms
	 * later.
	 */
	private boolean isClick = false;
	/**
	 * Created during construction on the main thread, so the reset runnable it posts also runs
	 * there and touches isClick on the UI thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Built once and reused; onClick overwrites the "level" extra before each launch, and the
	 * introduction button starts this same intent with the extra already set.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// sp and editor are inherited fields; they are assigned before super.onCreate runs. The
		// activity_brother layout is reused, with title and intro text replaced in initView.
		setContentView(R.layout.activity_brother);
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		editor = sp.edit();
		intent = new Intent(this, GameCenterSisterActivity.class);
		super.onCreate(savedInstanceState);

	}

	/**
	 * Cached copies of the sister_flag_isVictory_N preferences; initView uses flags 1–8 to unlock
	 * tiles 2–9.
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

	@Override
	protected void onResume() {
		System.out.println("选择游戏关卡界面的onresume方法执行了");
		// Must run before initView, because initView decides which tiles to reveal from these
		// freshly read flags.
		getLevelStatus();
		initView();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		getLevelStatus();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Maps a stored star count to one of the three star setters. Any other value, including the
	 * default 0 for a level with no saved score, leaves the tile unchanged; for example, a missing
	 * sister_starNum_2 gives 0 and no star call.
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

		default:
			break;
		}
	}

	/**
	 * Runs on every onResume. It looks up the views again, re-registers the listeners and applies
	 * the unlock rules. It only ever reveals tiles, so a tile unlocked earlier stays visible.
	 */
	private void initView() {
		((TextView) findViewById(R.id.tv_title)).setText("单词有手足(姐妹篇)");
		((TextView) findViewById(R.id.tv_intro))
				.setText("　正是“slit(撕裂)”辅音演变创造了“slice(薄片)”，这就好像“徐熙媛”影响了“徐熙娣”一样，于是单词诞生，成为单词手足纪，姐妹篇。");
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

		// Must come after the findViewById calls above; otherwise the listener targets would still
		// be null on the first resume.
		letF1Clickable();

		// 第一关，不根据游戏结果进行揭开，直接可以进行点击
		rl_level_1.setVisibility(View.GONE);
		// Level 1 is playable whatever its victory flag says.
		my_level_1.setVisibility(View.VISIBLE);

		// 10关以后的关卡不显示
		rl_level_10.setVisibility(View.INVISIBLE);
		// Levels 10–12 are set INVISIBLE so they keep their layout space, while 13–16 are GONE and
		// take no space.
		my_level_10.setVisibility(View.GONE);

		rl_level_11.setVisibility(View.INVISIBLE);
		my_level_11.setVisibility(View.GONE);

		rl_level_12.setVisibility(View.INVISIBLE);
		my_level_12.setVisibility(View.GONE);

		rl_level_13.setVisibility(View.GONE);
		my_level_13.setVisibility(View.GONE);

		rl_level_14.setVisibility(View.GONE);
		my_level_14.setVisibility(View.GONE);

		rl_level_15.setVisibility(View.GONE);
		my_level_15.setVisibility(View.GONE);

		rl_level_16.setVisibility(View.GONE);
		my_level_16.setVisibility(View.GONE);

		setStarNum(my_level_1, sp.getInt("sister_starNum_1", 0));

		// Each flag is checked on its own. For example, sister_flag_isVictory_3 true reveals tile
		// 4 with stars from sister_starNum_4 and label "4", whatever flags 1 and 2 hold.
		if (level_1_satus) {
			// 若第一关成功过，将第二关的动物隐藏，显示关卡图片
			rl_level_2.setVisibility(View.GONE);
			my_level_2.setVisibility(View.VISIBLE);
			setStarNum(my_level_2, sp.getInt("sister_starNum_2", 0));
			my_level_2.setLevel("2");
		}
		if (level_2_satus) {
			rl_level_3.setVisibility(View.GONE);
			my_level_3.setVisibility(View.VISIBLE);
			setStarNum(my_level_3, sp.getInt("sister_starNum_3", 0));
			my_level_3.setLevel("3");
		}
		if (level_3_satus) {
			rl_level_4.setVisibility(View.GONE);
			my_level_4.setVisibility(View.VISIBLE);
			setStarNum(my_level_4, sp.getInt("sister_starNum_4", 0));
			my_level_4.setLevel("4");
		}
		if (level_4_satus) {
			rl_level_5.setVisibility(View.GONE);
			my_level_5.setVisibility(View.VISIBLE);
			setStarNum(my_level_5, sp.getInt("sister_starNum_5", 0));
			my_level_5.setLevel("5");
		}
		if (level_5_satus) {
			rl_level_6.setVisibility(View.GONE);
			my_level_6.setVisibility(View.VISIBLE);
			setStarNum(my_level_6, sp.getInt("sister_starNum_6", 0));
			my_level_6.setLevel("6");
		}
		if (level_6_satus) {
			rl_level_7.setVisibility(View.GONE);
			my_level_7.setVisibility(View.VISIBLE);
			setStarNum(my_level_7, sp.getInt("sister_starNum_7", 0));
			my_level_7.setLevel("7");
		}
		if (level_7_satus) {
			rl_level_8.setVisibility(View.GONE);
			my_level_8.setVisibility(View.VISIBLE);
			setStarNum(my_level_8, sp.getInt("sister_starNum_8", 0));
			my_level_8.setLevel("8");
		}
		if (level_8_satus) {
			rl_level_9.setVisibility(View.GONE);
			my_level_9.setVisibility(View.VISIBLE);
			setStarNum(my_level_9, sp.getInt("sister_starNum_9", 0));
			my_level_9.setLevel("9");
		}
		ll_f2 = (LinearLayout) findViewById(R.id.f2);
		tv_start_now = (TextView) findViewById(R.id.tv_start_now);
	}

	/**
	 * Sends clicks from placeholders and tiles 1–9 to this activity's onClick; tiles 10–16 get no
	 * listener here.
	 */
	private void letF1Clickable() {
		// 将点击事件分开设置
		rl_level_1.setOnClickListener(this);
		rl_level_2.setOnClickListener(this);
		rl_level_3.setOnClickListener(this);
		rl_level_4.setOnClickListener(this);
		rl_level_5.setOnClickListener(this);
		rl_level_6.setOnClickListener(this);
		rl_level_7.setOnClickListener(this);
		rl_level_8.setOnClickListener(this);
		rl_level_9.setOnClickListener(this);

		my_level_1.setOnClickListener(this);
		my_level_2.setOnClickListener(this);
		my_level_3.setOnClickListener(this);
		my_level_4.setOnClickListener(this);
		my_level_5.setOnClickListener(this);
		my_level_6.setOnClickListener(this);
		my_level_7.setOnClickListener(this);
		my_level_8.setOnClickListener(this);
		my_level_9.setOnClickListener(this);
	}

	protected void showToast(String str) {
		Toast.makeText(SisterActivity.this, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A key that was never written reads as false, so on a fresh install only level 1 is playable.
	 */
	private void getLevelStatus() {
		level_1_satus = sp.getBoolean("sister_flag_isVictory_1", false);
		level_2_satus = sp.getBoolean("sister_flag_isVictory_2", false);
		level_3_satus = sp.getBoolean("sister_flag_isVictory_3", false);
		level_4_satus = sp.getBoolean("sister_flag_isVictory_4", false);
		level_5_satus = sp.getBoolean("sister_flag_isVictory_5", false);
		level_6_satus = sp.getBoolean("sister_flag_isVictory_6", false);
		level_7_satus = sp.getBoolean("sister_flag_isVictory_7", false);
		level_8_satus = sp.getBoolean("sister_flag_isVictory_8", false);
		level_9_satus = sp.getBoolean("sister_flag_isVictory_9", false);
		level_10_satus = sp.getBoolean("sister_flag_isVictory_10", false);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (!isClick) {
			isClick = true;
			switch (v.getId()) {
			case R.id.iv_back:
				myFinish();
				break;

			// All locked placeholders share one response: a toast and no navigation.
			case R.id.rl_level_1:
			case R.id.rl_level_2:
			case R.id.rl_level_3:
			case R.id.rl_level_4:
			case R.id.rl_level_5:
			case R.id.rl_level_6:
			case R.id.rl_level_7:
			case R.id.rl_level_8:
			case R.id.rl_level_9:
				showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
				break;
			// Each tile case sets the level extra first, then either launches at once or, on first
			// use, shows the introduction. Launching later from that panel still carries this
			// level.
			case R.id.my_level_1:
				intent.putExtra("level", 1);
				isRead = sp.getBoolean("isRead_sister", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else
					showIntroduction();
				break;

			case R.id.my_level_2:
				intent.putExtra("level", 2);
				isRead = sp.getBoolean("isRead_sister", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else
					showIntroduction();
				break;
			case R.id.my_level_3:
				intent.putExtra("level", 3);
				isRead = sp.getBoolean("isRead_sister", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else
					showIntroduction();
				break;
			case R.id.my_level_4:
				intent.putExtra("level", 4);
				isRead = sp.getBoolean("isRead_sister", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else
					showIntroduction();
				break;
			case R.id.my_level_5:
				intent.putExtra("level", 5);
				isRead = sp.getBoolean("isRead_sister", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else
					showIntroduction();
				break;
			case R.id.my_level_6:
				intent.putExtra("level", 6);
				isRead = sp.getBoolean("isRead_sister", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else
					showIntroduction();
				break;

			case R.id.my_level_7:
				intent.putExtra("level", 7);
				isRead = sp.getBoolean("isRead_sister", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else
					showIntroduction();
				break;
			case R.id.my_level_8:
				intent.putExtra("level", 8);
				isRead = sp.getBoolean("isRead_sister", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else
					showIntroduction();
				break;
			case R.id.my_level_9:
				intent.putExtra("level", 9);
				isRead = sp.getBoolean("isRead_sister", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else
					showIntroduction();
				break;
			case R.id.back:
				myFinish();
				break;

			default:
				break;
			}
		}

		// 500毫秒内只响应一次点击
		handler.postDelayed(new Runnable() {

			public void run() {
				isClick = false;
			}
		}, 500);
	}

	/**
	 * Makes the panel visible and clickable, so the panel consumes taps itself instead of passing
	 * them to views beneath it.
	 */
	private void showIntroduction() {
		ll_f2.setVisibility(View.VISIBLE);
		ll_f2.setClickable(true);

		tv_start_now.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The listener is removed first, so a second tap cannot start the game twice.
				tv_start_now.setOnClickListener(null);
				commonSoundPlay();
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				// commit writes synchronously, so the next tile click reads isRead_sister as true
				// and skips the panel.
				editor.putBoolean("isRead_sister", true).commit();
				// The panel is hidden a second later, while the transition to the game plays, so
				// it is gone when this screen is resumed.
				new Handler().postDelayed(new Runnable() {

					public void run() {
						ll_f2.setVisibility(View.GONE);
					}
				}, 1000);

			}
		});
	}

	public Context getContext() {
		return this;
	}

	@Override
	public void onBackPressed() {
		// Back goes through myFinish so it plays the same reverse transition as the back icon.
		myFinish();
	}

	private void myFinish() {
		// overridePendingTransition is called right after finish, so the closing uses the tran_pre
		// animations.
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	};

	// 取消所有关卡的点击
	private void clearAllClickable() {
		rl_level_1.setClickable(false);
		rl_level_2.setClickable(false);
		rl_level_3.setClickable(false);
		rl_level_4.setClickable(false);
		rl_level_5.setClickable(false);
		rl_level_6.setClickable(false);
		rl_level_7.setClickable(false);
		rl_level_8.setClickable(false);
		rl_level_9.setClickable(false);

		my_level_1.setClickable(false);
		my_level_2.setClickable(false);
		my_level_3.setClickable(false);
		my_level_4.setClickable(false);
		my_level_5.setClickable(false);
		my_level_6.setClickable(false);
		my_level_7.setClickable(false);
		my_level_8.setClickable(false);
		my_level_9.setClickable(false);

	}
}
