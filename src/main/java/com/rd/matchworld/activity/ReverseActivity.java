/*
 * Shows the level-picker for the "opposites" word game and launches the game screen for the chosen
 * level. Levels 1–9 are live tiles. Each level's cover is swapped for a playable tile once the
 * previous level's victory flag is true in the "config" preferences, with stars read from the
 * matching count key. Because onResume re-reads the flags and rebuilds the views each time,
 * progress won in the game appears on return. A tap on an open tile puts the level number on one
 * reused intent and either starts the game or, until the intro has been dismissed once, shows an
 * intro panel first.
 */
package com.rd.matchworld.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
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
 * Acts as the single click listener for the back icon and for both the cover and the tile of every
 * live level, so all taps route through onClick.
 */
public class ReverseActivity extends BaseActivity implements OnClickListener {

	/**
	 * Built once in onCreate; each tile click overwrites its "level" extra before starting the
	 * game, so the last tapped level wins.
	 */
	private Intent intent;
	private ImageView iv_back;
	private MyLevelView my_level_1, my_level_2, my_level_3, my_level_4,my_level_5, 
						my_level_6, my_level_7,my_level_8, my_level_9, my_level_10,
						my_level_11,my_level_12, my_level_13, my_level_14, my_level_15,my_level_16;
	private RelativeLayout rl_level_1, rl_level_2, rl_level_3, rl_level_4,rl_level_5,
							rl_level_6, rl_level_7, rl_level_8,rl_level_9, rl_level_10,
							rl_level_11, rl_level_12, rl_level_13,rl_level_14, rl_level_15,rl_level_16;
	/**
	 * Each flag mirrors the stored victory key of the same number, and flag n decides whether
	 * level n+1 is shown as open.
	 */
	private boolean level_1_satus, level_2_satus, level_3_satus,level_4_satus, level_5_satus,
					level_6_satus, level_7_satus, level_8_satus,level_9_satus, level_10_satus;
	/**
	 * Refreshed from "isRead_reverse" on every tile click rather than cached, so it reflects a
	 * write made by the intro panel.
	 */
	private boolean isRead;
	/**
	 * Intro overlay that covers the level grid until its start button is pressed.
	 */
	private LinearLayout ll_f2;
	private TextView tv_start_now;
	/**
	 * Debounce flag: while true, onClick ignores taps; a delayed task on the handler clears it.
	 */
	private boolean isClick = false;
	/**
	 * No-arg Handler binds to the looper of the thread that builds the activity, so the reset task
	 * runs there.
	 */
	private Handler handler = new Handler();
	private MyLevelView myLevelView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// sp and editor are not declared here, so they come from BaseActivity; they are set before
		// super.onCreate runs.
		setContentView(R.layout.activity_brother);
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		editor = sp.edit();
		// Targets the game screen; the level extra is added later per click.
		intent = new Intent(this, GameCenterReverseActivity.class);

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		System.out.println("选择游戏关卡界面的onresume方法执行了");
		// Flags must be loaded before initView, because initView branches on them to decide which
		// tiles open.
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

	private void initView() {
		((TextView) findViewById(R.id.tv_title)).setText("单词有配偶(相反篇)");
		((TextView) findViewById(R.id.tv_intro)).setText("　英语单词有以反义词为影像模仿造词的规律，比如，模仿“she(她)”创造“he(他)”，模仿“juice(果汁)”创造“sauce(酱汁)”，这样的单词对称记忆，朗朗上口，效率高，速度快，理解深。");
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
		letF1Clickable();
		// Level 1 is always open: its cover is hidden and its tile shown whatever the stored flags
		// say.
		rl_level_1.setVisibility(View.GONE);
		my_level_1.setVisibility(View.VISIBLE);
		// Slots 10–12 use INVISIBLE so they keep their space in the layout, while 13–16 use GONE
		// and take no space at all.
		rl_level_10.setVisibility(View.INVISIBLE);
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
		// A missing key yields 0, which setStarNum ignores, so a never-played level shows no
		// stars.
		setStarNum(my_level_1, sp.getInt("reverse_starNum_1", 0));
		// Each check is independent and only ever opens a tile. For example, with flags 1 and 2
		// true, tiles 2 and 3 open and tile 4 keeps its cover. With flag 3 true but flag 2 false,
		// tile 4 opens while tile 3 stays covered.
		if (level_1_satus) {
			rl_level_2.setVisibility(View.GONE);
			my_level_2.setVisibility(View.VISIBLE);
			setStarNum(my_level_2, sp.getInt("reverse_starNum_2", 0));
			// The tile's label is passed as text; level 1 never gets a label from this method.
			my_level_2.setLevel("2");
		}
		if (level_2_satus) {
			rl_level_3.setVisibility(View.GONE);
			my_level_3.setVisibility(View.VISIBLE);
			setStarNum(my_level_3, sp.getInt("reverse_starNum_3", 0));
			my_level_3.setLevel("3");
		}
		if (level_3_satus) {
			rl_level_4.setVisibility(View.GONE);
			my_level_4.setVisibility(View.VISIBLE);
			setStarNum(my_level_4, sp.getInt("reverse_starNum_4", 0));
			my_level_4.setLevel("4");
		}
		if (level_4_satus) {
			rl_level_5.setVisibility(View.GONE);
			my_level_5.setVisibility(View.VISIBLE);
			setStarNum(my_level_5, sp.getInt("reverse_starNum_5", 0));
			my_level_5.setLevel("5");
		}
		if (level_5_satus) {
			rl_level_6.setVisibility(View.GONE);
			my_level_6.setVisibility(View.VISIBLE);
			setStarNum(my_level_6, sp.getInt("reverse_starNum_6", 0));
			my_level_6.setLevel("6");
		}
		if (level_6_satus) {
			rl_level_7.setVisibility(View.GONE);
			my_level_7.setVisibility(View.VISIBLE);
			setStarNum(my_level_7, sp.getInt("reverse_starNum_7", 0));
			my_level_7.setLevel("7");
		}
		if (level_7_satus) {
			rl_level_8.setVisibility(View.GONE);
			my_level_8.setVisibility(View.VISIBLE);
			setStarNum(my_level_8, sp.getInt("reverse_starNum_8", 0));
			my_level_8.setLevel("8");
		}
		if (level_8_satus) {
			rl_level_9.setVisibility(View.GONE);
			my_level_9.setVisibility(View.VISIBLE);
			setStarNum(my_level_9, sp.getInt("reverse_starNum_9", 0));
			my_level_9.setLevel("9");
		}
		// The intro panel and its button are looked up only here, so showIntroduction depends on
		// initView having run, which onResume ensures before any tap.
		ll_f2 = (LinearLayout) findViewById(R.id.f2);
		tv_start_now = (TextView) findViewById(R.id.tv_start_now);
	}

	/**
	 * Both the cover and the tile of levels 1–9 get listeners, so whichever of the pair is visible
	 * receives the tap. Slots 10–16 get none.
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
		Toast.makeText(ReverseActivity.this, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Keys are "reverse_flag_isVictory_" plus the level number, each defaulting to false when
	 * absent.
	 */
	private void getLevelStatus() {
		level_1_satus = sp.getBoolean("reverse_flag_isVictory_1", false);
		level_2_satus = sp.getBoolean("reverse_flag_isVictory_2", false);
		level_3_satus = sp.getBoolean("reverse_flag_isVictory_3", false);
		level_4_satus = sp.getBoolean("reverse_flag_isVictory_4", false);
		level_5_satus = sp.getBoolean("reverse_flag_isVictory_5", false);
		level_6_satus = sp.getBoolean("reverse_flag_isVictory_6", false);
		level_7_satus = sp.getBoolean("reverse_flag_isVictory_7", false);
		level_8_satus = sp.getBoolean("reverse_flag_isVictory_8", false);
		level_9_satus = sp.getBoolean("reverse_flag_isVictory_9", false);
		level_10_satus = sp.getBoolean("reverse_flag_isVictory_10", false);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The reset task is posted on every tap, even an ignored one. Trace: a tap at 0 ms is
		// handled; a tap at 300 ms is ignored; the reset at 500 ms clears the flag, so a tap at
		// 600 ms is handled. The lockout thus runs 500 ms from the last handled tap.
		if (!isClick) {
			isClick = true;
			switch (v.getId()) {
			case R.id.iv_back:
				myFinish();
				break;
			// A tap on a visible cover means the level is still locked, so only a hint is shown.
			case R.id.rl_level_1:
				showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
				break;
			case R.id.my_level_1:
				// The same branch repeats for levels 2–9, each differing only in the number stored
				// under "level".
				intent.putExtra("level", 1);
				isRead = sp.getBoolean("isRead_reverse", false);
				// Once the intro has been dismissed, the game starts at once with the forward
				// slide animation; otherwise the intro panel is shown and the game starts from its
				// button.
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
				isRead = sp.getBoolean("isRead_reverse", false);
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
				isRead = sp.getBoolean("isRead_reverse", false);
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
				isRead = sp.getBoolean("isRead_reverse", false);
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
				isRead = sp.getBoolean("isRead_reverse", false);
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
				isRead = sp.getBoolean("isRead_reverse", false);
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
				isRead = sp.getBoolean("isRead_reverse", false);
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
				isRead = sp.getBoolean("isRead_reverse", false);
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
				isRead = sp.getBoolean("isRead_reverse", false);
				if (isRead) {
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				} else {
					showIntroduction();
				}
				break;
			// A view with id back closes the screen the same way as the back icon.
			case R.id.back:
				myFinish();
				break;
			default:
				break;
			}
		}
		handler.postDelayed(new Runnable() {
			public void run() {
				isClick = false;
			}
		}, 500);

	}

	/**
	 * Making the overlay clickable lets it consume touches, so taps on it do not reach the tiles
	 * beneath.
	 */
	private void showIntroduction() {
		ll_f2.setVisibility(View.VISIBLE);
		ll_f2.setClickable(true);
		tv_start_now.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is cleared on the first tap, so a double tap cannot start the game
				// twice; the next showIntroduction call sets it again.
				tv_start_now.setOnClickListener(null);
				commonSoundPlay();
				// Uses the shared intent, which still carries the level set by the tile click that
				// opened the panel.
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				// commit writes synchronously, so the very next tile click already reads the flag
				// as true and skips the intro.
				editor.putBoolean("isRead_reverse", true).commit();
				// The overlay is hidden a second later, after the game screen has slid over it, so
				// the grid does not flash uncovered first.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						ll_f2.setVisibility(View.GONE);
					}
				}, 1000);
			}
		});
	}

	/**
	 * Returns the activity itself as the context.
	 */
	public Context getContext() {
		return ReverseActivity.this;
	}

	/**
	 * The back key goes through myFinish so closing uses the same reverse slide as the back icon.
	 */
	@Override
	public void onBackPressed() {
		myFinish();
	}

	/**
	 * overridePendingTransition is called right after finish so the closing animation applies to
	 * this exit.
	 */
	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

	@SuppressWarnings("unused")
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
	 * Only 1, 2 and 3 change the tile; 0 or any other value leaves it as it is. For example, a
	 * stored count of 2 calls setTwoStar.
	 */
	private void setStarNum(MyLevelView levelView, int num) {
		switch (num) {
		case 1:
			levelView.setOneStar();
			break;
		case 2:
			levelView.setTwoStar();
			break;
		case 3:
			levelView.setThreeStar();
			break;
		default:
			break;
		}
	}

}
