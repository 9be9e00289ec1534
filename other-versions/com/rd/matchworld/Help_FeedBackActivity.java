/*
 * Shows a fixed help text about the two game modes, level unlocking and the leaderboard. It reacts
 * to two taps: back closes the screen with the reverse slide, and my-feedback opens the feedback
 * list. Each tap first plays BaseActivity's player_comm click sound unless the isShortOpen
 * preference is false.
 */
package com.rd.matchworld;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rd.matchworld.utils.AnimationUtil;

/**
 * 帮助和反馈页面的activity
 */
public class Help_FeedBackActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_help_feedback);
		initView();
		super.onCreate(savedInstanceState);
	}

	
	private void initView() {
		TextView tv_bigText=(TextView)findViewById(R.id.tv_bigText);
		TextView tv_back=(TextView)findViewById(R.id.tv_back);
		TextView tv_my_feed=(TextView)findViewById(R.id.tv_my_feed);
		tv_bigText.setText("本游戏分为词海无边和回头是岸两种模式。两种模式在通关时间的设置上略有区别，回头是岸难度要高于词海无边。\n"
				+ "每种类型根据难易程度划分了关卡，第一关默认解锁，其他关卡通关后自动解锁。\n"
				+ "用户打开关卡后进入游戏，以词海无边的单词有手足（姐妹篇）为例，用户选择意思相同的两个单词，若选择正确，则单词消失，若选择错误，重新选择，直到所有单词消失进入下一关卡。\n"
				+ "如果玩家想参与排行榜竞榜获取礼物，则其可以在排行版页面提交自己的竞榜信息，则之后每日最高得分可自动参与排行榜排名，如果在今日积分排行榜中排名前十，则有机会获得晨光学堂提供的精美礼品一份。");
		tv_back.setOnClickListener(this);
		tv_my_feed.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		
		// A missing isShortOpen key counts as true, so the sound plays until the setting is stored
		// as off.
		if(sp.getBoolean("isShortOpen", true)){
			player_comm.start();
		}
		
		switch (v.getId()) {
			case R.id.tv_back:
				myFinish();
				break;
			case R.id.tv_my_feed:
				AnimationUtil.showNext(Help_FeedBackActivity.this, MyFeedBackActivity.class);
				break;
			default:
				break;
		}
		
	}
	
	private void showPre(){
		AnimationUtil.showPre(Help_FeedBackActivity.this,HomeActivity.class);
	}

	
	@Override
	public void onBackPressed() {
		myFinish();
	}

	/**
	 * The back tile and the system back key both end here, so both leave with the same tran_pre
	 * transition, set right after finish so it replaces the default one.
	 */
	private void myFinish(){
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}
	
	private Context getContext(){
		return Help_FeedBackActivity.this;
	}
}
