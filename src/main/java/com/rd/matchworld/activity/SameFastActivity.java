/*
 * Shows the fast-mode level-select screen for the word-pairing game. On each resume it reads
 * per-level victory flags from the "config" shared preferences. For levels 1 to 8 it swaps a
 * locked placeholder for a level view with stars, where level n+1 opens once level n's fast-mode
 * flag is set. Tapping an open level stores its number in one shared Intent for
 * GameCenterSameFastActivity. On the first tap an introduction overlay appears instead, and its
 * start button launches the game and records that the introduction was read.
 */
package com.rd.matchworld.activity;

import android.app.Activity;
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
 * Every level tile and the overlay's start button report clicks here. Placeholders and level views
 * go to onClick, which is installed by letF1Clickable.
 */
public class SameFastActivity extends BaseActivity implements OnClickListener{
	/**
	 * rl_level_n is the locked placeholder for level n. Only levels 1 to 8 are looked up and
	 * wired.
	 */
	private RelativeLayout rl_level_1,rl_level_2,rl_level_3,rl_level_4,rl_level_5,rl_level_6,rl_level_7,rl_level_8,rl_level_9,rl_level_10;
	private boolean same_level_1_satus,same_level_2_satus,same_level_3_satus;
	/**
	 * Fast-mode victory flags. Flag n being true is what opens level n+1 in initView.
	 */
	private boolean same_level_1_satusFastMode, same_level_2_satusFastMode,same_level_3_satusFastMode, same_level_4_satusFastMode, same_level_5_satusFastMode,
			same_level_6_satusFastMode,same_level_7_satusFastMode, same_level_8_satusFastMode, same_level_9_satusFastMode, same_level_10_satusFastMode;
	private ImageView iv_back;
	/**
	 * my_level_n is the unlocked view for level n. It is shown in place of rl_level_n.
	 */
	private MyLevelView myLevelView,my_level_1,my_level_2, my_level_3,my_level_4, my_level_5, 
	   my_level_6, my_level_7, my_level_8, my_level_9, my_level_10;
	private LinearLayout ll_f2;
	/**
	 * One Intent is reused for every launch. Each tap overwrites its "level" extra before the game
	 * is started.
	 */
	private Intent intent;
	/**
	 * Whether the fast-mode introduction has been read. It is refreshed from preferences on every
	 * level tap, so a tap after the overlay's start button sees the stored true.
	 */
	private boolean isRead;
	private TextView tv_start_now;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout, preferences and reused Intent are all set up before super.onCreate is
		// called.
		setContentView(R.layout.activity_brother);
		// Mode-private "config" preferences hold both the victory flags and the star counts read
		// below.
		sp = this.getSharedPreferences("config", this.MODE_PRIVATE);
		editor = sp.edit();
		getLevelStatusFromTypicalMode();
		intent = new Intent(this,GameCenterSameFastActivity.class);
		super.onCreate(savedInstanceState);
	
	}
	@Override
	protected void onResume() {
		getLevelStatusFromFastMode();
		initView();
		super.onResume();
		MobclickAgent.onResume(this);
	}
	//从本地快速模式中获取关卡的通关状态哟
	private void getLevelStatusFromFastMode(){
		same_level_1_satusFastMode = sp.getBoolean("same_flag_isVictory1_FastMode", false);
		same_level_2_satusFastMode = sp.getBoolean("same_flag_isVictory2_FastMode", false);
		same_level_3_satusFastMode = sp.getBoolean("same_flag_isVictory3_FastMode", false);
		same_level_4_satusFastMode = sp.getBoolean("same_flag_isVictory4_FastMode", false);
		same_level_5_satusFastMode = sp.getBoolean("same_flag_isVictory5_FastMode", false);
		same_level_6_satusFastMode = sp.getBoolean("same_flag_isVictory6_FastMode", false);
		same_level_7_satusFastMode = sp.getBoolean("same_flag_isVictory7_FastMode", false);
		same_level_8_satusFastMode = sp.getBoolean("same_flag_isVictory8_FastMode", false);
		same_level_9_satusFastMode = sp.getBoolean("same_flag_isVictory9_FastMode", false);
		same_level_10_satusFastMode = sp.getBoolean("same_flag_isVictory10_FastMode", false);
	}
	//获取典型模式通关状态
	private void getLevelStatusFromTypicalMode(){
		same_level_1_satus = sp.getBoolean("same_flag_isVictory_1", false);
		same_level_2_satus = sp.getBoolean("same_flag_isVictory_2", false);
		same_level_3_satus = sp.getBoolean("same_flag_isVictory_3", false);
	}
	
	/**
	 * Only 1, 2 or 3 change the view. A missing star count reads as 0 and leaves the view as it
	 * is, as would any value above 3.
	 */
	private void setStarNum(MyLevelView v,int num){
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
	 * Rebuilds the whole level grid from the fields and preferences. It needs the flags loaded by
	 * getLevelStatusFromFastMode first.
	 */
	private void initView() {
		((TextView) findViewById(R.id.tv_title)).setText("单词有配偶(相对篇)");
		((TextView) findViewById(R.id.tv_intro)).setText("　英语单词有以含义相对词为影像模仿造词的规律，比如，模仿“mather(妈妈)”创造“father(爸爸)”，模仿“immerge(沉浸水中)”创造“indulge(沉浸欲望中)”，这样的单词对称记忆，朗朗上口，效率高，速度快，理解深。");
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
		
		// Listeners are attached before the visibility changes, so both placeholders and level
		// views respond whichever one ends up visible.
		letF1Clickable();

		// Level 1 is always open, whatever its victory flag says.
		rl_level_1.setVisibility(View.GONE);
		my_level_1.setVisibility(View.VISIBLE);
		// This local shadows the isRead field. Level 1's stars and label are set only after the
		// introduction has been read.
		boolean isRead = sp.getBoolean("isRead_same_FastMode", false);
		if (isRead) {
			setStarNum(my_level_1, sp.getInt("same_starNum_1_FastMode",0));
			my_level_1.setLevel("1");
		}
		// Example: if only flags 1 and 2 are true, levels 1 to 3 show as open and 4 to 8 keep
		// their placeholders.
		if (same_level_1_satusFastMode) {
			rl_level_2.setVisibility(View.GONE);
			my_level_2.setVisibility(View.VISIBLE);
			setStarNum(my_level_2, sp.getInt("same_starNum_2_FastMode",0));
			my_level_2.setLevel("2");
		}

		if (same_level_2_satusFastMode) {
			rl_level_3.setVisibility(View.GONE);
			my_level_3.setVisibility(View.VISIBLE);
			setStarNum(my_level_3, sp.getInt("same_starNum_3_FastMode",0));
			my_level_3.setLevel("3");
		}
		if (same_level_3_satusFastMode) {
			rl_level_4.setVisibility(View.GONE);
			my_level_4.setVisibility(View.VISIBLE);
			setStarNum(my_level_4, sp.getInt("same_starNum_4_FastMode",0));
			my_level_4.setLevel("4");
		}
		if (same_level_4_satusFastMode) {
			rl_level_5.setVisibility(View.GONE);
			my_level_5.setVisibility(View.VISIBLE);
			setStarNum(my_level_5, sp.getInt("same_starNum_5_FastMode",0));
			my_level_5.setLevel("5");
		}

		if (same_level_5_satusFastMode) {
			rl_level_6.setVisibility(View.GONE);
			my_level_6.setVisibility(View.VISIBLE);
			setStarNum(my_level_6, sp.getInt("same_starNum_6_FastMode",0));
			my_level_6.setLevel("6");
		}
		if (same_level_6_satusFastMode) {
			rl_level_7.setVisibility(View.GONE);
			my_level_7.setVisibility(View.VISIBLE);
			setStarNum(my_level_7, sp.getInt("same_starNum_7_FastMode",0));
			my_level_7.setLevel("7");
		}
		if (same_level_7_satusFastMode) {
			rl_level_8.setVisibility(View.GONE);
			my_level_8.setVisibility(View.VISIBLE);
			setStarNum(my_level_8, sp.getInt("same_starNum_8_FastMode",0));
			my_level_8.setLevel("8");
		}
		ll_f2 = (LinearLayout) findViewById(R.id.f2);
		tv_start_now = (TextView) findViewById(R.id.tv_start_now);
		// This default start-button handler hides the overlay without launching anything.
		// showIntroduction swaps it for a handler that does launch.
		tv_start_now.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//延时隐藏浮层并恢复关卡点击
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						ll_f2.setVisibility(View.GONE);
						// Reattaches the level listeners after the overlay has closed.
						letF1Clickable();
					}
				}, 500);
			}
		});
	}
	
	/**
	 * Attaching the same listener again simply replaces it, so this method can be called more than
	 * once.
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
	
	protected void showToast(String str){
		// The 0 here is Toast.LENGTH_SHORT.
		Toast.makeText(this, str, 0).show();
	}
	@Override
	public void onClick(View v) {
		// The click sound plays for every view, even ones that match no case below.
		commonSoundPlay();//点击声
		switch (v.getId()) {
		// Level 1's placeholder is hidden in initView. If it is reached anyway, it asks the player
		// to finish the first three levels of the other mode.
		case R.id.rl_level_1:
			showToast("该模式暂未开启，请完成词海无边前三个然后开启本模式^_^");
			break;
		// Every level case follows the same pattern. It sets the level extra, then either starts
		// the game with a slide transition or, if the introduction is still unread, shows the
		// overlay. The extra is set first, so the overlay's start button launches the level that
		// was tapped.
		case R.id.my_level_1:
			intent.putExtra("level", 1);
			isRead = sp.getBoolean("isRead_same_FastMode", false);
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in,R.anim.tran_out);
			}else{
				showIntroduction();
			}
			break;
		// A locked level only shows a toast asking the player to clear the previous level first.
		case R.id.rl_level_2:
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_2:
			intent.putExtra("level", 2);
			isRead = sp.getBoolean("isRead_same_FastMode", false);
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in,R.anim.tran_out);
			}else{
				showIntroduction();
			}
			break;
		case R.id.rl_level_3:
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_3:
			intent.putExtra("level", 3);
			isRead = sp.getBoolean("isRead_same_FastMode", false);
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in,R.anim.tran_out);
			}else{
				showIntroduction();
			}
			break;
		case R.id.rl_level_4:
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_4:
			intent.putExtra("level", 4);
			isRead = sp.getBoolean("isRead_same_FastMode", false);
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in,R.anim.tran_out);
			}else{
				showIntroduction();
			}
			break;
		case R.id.rl_level_5:
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_5:
			intent.putExtra("level", 5);
			isRead = sp.getBoolean("isRead_same_FastMode", false);
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in,R.anim.tran_out);
			}else{
				showIntroduction();
			}
			break;
		case R.id.rl_level_6:
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_6:
			intent.putExtra("level", 6);
			isRead = sp.getBoolean("isRead_same_FastMode", false);
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in,R.anim.tran_out);
			}else{
				showIntroduction();
			}
			break;
		case R.id.rl_level_7:
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_7:
			intent.putExtra("level", 7);
			isRead = sp.getBoolean("isRead_same_FastMode", false);
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in,R.anim.tran_out);
			}else{
				showIntroduction();
			}
			break;
		case R.id.rl_level_8:
			showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
			break;
		case R.id.my_level_8:
			intent.putExtra("level", 8);
			isRead = sp.getBoolean("isRead_same_FastMode", false);
			if (isRead) {
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in,R.anim.tran_out);
			}else{
				showIntroduction();
			}
			break;
			
		/************************其他*****************************/
		case R.id.back:
			myFinish();
			break;
		}
	}
	
	/**
	 * Shows the overlay and makes it clickable so it takes the touches meant for the tiles
	 * underneath.
	 */
	private void showIntroduction(){
		 	ll_f2.setVisibility(View.VISIBLE);
			ll_f2.setClickable(true);
			tv_start_now.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The handler removes itself first, so a second tap during the 1.5-second
					// delay cannot start the game twice.
					tv_start_now.setOnClickListener(null);
					commonSoundPlay();
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in,R.anim.tran_out);
					// commit writes synchronously. The flag is therefore already stored when this
					// screen resumes, and the next level tap skips the overlay.
					editor.putBoolean("isRead_same_FastMode", true).commit();//进入后就将标志改为已读
					// The overlay stays visible for 1.5 seconds while the game screen slides in,
					// then it is hidden.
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
	 * Returns this Activity itself as the context.
	 */
	public Activity getContext() {
		return this;
	}

	@Override
	public void onBackPressed() {
		myFinish();
	}
	private void myFinish() {
		finish();
		// Must follow finish() so the closing transition replaces the default one.
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}
}
