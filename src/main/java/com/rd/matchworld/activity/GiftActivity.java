/*
 * Shows the gift list screen, choosing the fragment by network state, with a back button and a
 * link to the gift rules screen. Each onResume creates a new GiftFragment or NoGiftFragment and
 * replaces whatever is in ll_container, so a connection gained or lost while away shows up on
 * return. A MediaPlayer click sound is created in onCreate, played on each button tap when UserSPF
 * reports sound on, and released in onDestroy.
 */
package com.rd.matchworld.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.rd.matchworld.R;
import com.rd.matchworld.fragment.GiftFragment;
import com.rd.matchworld.fragment.NoGiftFragment;
import com.rd.matchworld.sharepreferences.UserSPF;
import com.rd.matchworld.utils.AnimationUtil;
import com.rd.matchworld.utils.NetUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 礼品列表界面
 * 
 */
public class GiftActivity extends FragmentActivity implements View.OnClickListener {

	private SharedPreferences sp;
	/**
	 * Owned by this activity from onCreate until onDestroy, which releases it and sets it to null.
	 */
	private MediaPlayer player_comm;
	private GiftFragment gfit_fragment;
	private NoGiftFragment no_gift_fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_gift);

		sp = getSharedPreferences("config", Context.MODE_PRIVATE);

		player_comm = MediaPlayer.create(this, R.raw.comm);
		player_comm.setVolume(1, 1);

		// 初始化界面
		initView();
		super.onCreate(savedInstanceState);
	}

	// 在界面重新显示的时候，重新加载Fragment
	@Override
	protected void onResume() {
		System.out.println("Gift的resume执行了");
		// 初始化Fragment
		initFragment();

		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The null check and the reset to null keep release from running twice on the same player.
		if (player_comm != null) {
			player_comm.release();
			player_comm = null;
		}
		super.onDestroy();
	}

	private Context getContext() {
		return this;
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		TextView tv_back = (TextView) findViewById(R.id.tv_back);
		TextView tv_rule = (TextView) findViewById(R.id.tv_rule);

		tv_back.setOnClickListener(this);
		tv_rule.setOnClickListener(this);
	}

	/**
	 * 初始化Fragment，判断是否有网络，如果有网络显示有礼品的界面，如果没有网络显示无礼品的界面
	 */
	private void initFragment() {
		// 创建两个Fragment
		gfit_fragment = new GiftFragment();
		no_gift_fragment = new NoGiftFragment();

		// Uses replace rather than add, so the fragment from the previous resume is removed
		// instead of stacked.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// 判断有没有网络
		if (NetUtil.checkNet(getContext())) {
			ft.replace(R.id.ll_container, gfit_fragment).commit();
		} else {
			System.out.println("没有网络");
			ft.replace(R.id.ll_container, no_gift_fragment).commit();
		}
	}

	@Override
	public void onClick(View v) {

		// The sound plays before the action, so it starts even when the tap closes the screen.
		if (UserSPF.getInstance().isSoundOn()) {
			player_comm.start();
		}

		switch (v.getId()) {
		case R.id.tv_back:
			onBackPressed();
			break;
		case R.id.tv_rule:
			// 跳转到礼品规则界面
			AnimationUtil.showNext(GiftActivity.this, GiftRuleActivity.class);
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		// Applies the reverse slide animation to this activity's exit.
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}
}
