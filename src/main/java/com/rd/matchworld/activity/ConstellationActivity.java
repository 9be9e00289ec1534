/*
 * Lets the user pick one of twelve constellations from two six-item pages, prosix and nextsix,
 * switched by the probt and nextbt buttons. Every click, and every resume, ends in setBtnEnable,
 * which disables the button for the page already shown and sets the page label. Choosing a sign
 * opens LibraActivity through AnimationUtil.showNext with the sign's index.
 */
package com.rd.matchworld.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.matchworld.R;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.sharepreferences.UserSPF;
import com.rd.matchworld.utils.AnimationUtil;
import com.umeng.socialize.utils.Log;

/**
 * 星座介绍选择页面
 */
public class ConstellationActivity extends BaseActivity {

	private TextView tv_level;
	private LinearLayout prosix, nextsix;
	private int isNext = 0;
	
	private ImageView mPreImgBtn;
	private ImageView mNextImgBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set and views are looked up before super.onCreate runs.
		setContentView(R.layout.activity_constellation);
		initView();
		super.onCreate(savedInstanceState);
	}

	private void initView() {
		tv_level = (TextView) findView(R.id.tv_level);

		mPreImgBtn = (ImageView) findView(R.id.probt);
		mNextImgBtn = (ImageView) findView(R.id.nextbt);

		prosix = (LinearLayout) findView(R.id.prosix);
		nextsix = (LinearLayout) findView(R.id.nextsix);

		setBtnEnable();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setBtnEnable();
		// Logs the sound and music settings from UserSPF under the tag "debug" on each resume.
		Log.e("debug", "ConstellationActivity_RESUME:Soung:" + UserSPF.getInstance().isSoundOn());
		Log.e("debug", "ConstellationActivity_RESUME:music:" + UserSPF.getInstance().isMusicOn());
	}

	/**
	 * Checks the visibility of both pages. If both are visible, the second block wins and the
	 * label becomes "2-2"; if neither is, nothing changes.
	 */
	public void setBtnEnable() {

		if (prosix.getVisibility() == View.VISIBLE) {
			mPreImgBtn.setEnabled(false);
			mNextImgBtn.setEnabled(true);
			tv_level.setText("2-1");
		}

		if (nextsix.getVisibility() == View.VISIBLE) {
			mPreImgBtn.setEnabled(true);
			mNextImgBtn.setEnabled(false);
			tv_level.setText("2-2");
		}

	}

	@Override
	public void onClick(View v) {

		// BaseActivity's onClick runs first, before the page switch or navigation.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			myFinish();
			break;
		case R.id.probt:
			prosix.setVisibility(View.VISIBLE);
			nextsix.setVisibility(View.GONE);
			break;
		case R.id.aries:
			// Signs are numbered 1 to 12 in zodiac order from aries to pisces; that number is the
			// only thing that tells LibraActivity which sign to show.
			AnimationUtil.showNext(this, LibraActivity.class, 1);
			break;
		case R.id.taurus:
			AnimationUtil.showNext(this, LibraActivity.class, 2);
			break;
		case R.id.gemini:
			AnimationUtil.showNext(this, LibraActivity.class, 3);
			break;
		case R.id.cancer:
			AnimationUtil.showNext(this, LibraActivity.class, 4);
			break;
		case R.id.leo:
			AnimationUtil.showNext(this, LibraActivity.class, 5);
			break;
		case R.id.virgo:
			AnimationUtil.showNext(this, LibraActivity.class, 6);
			break;
		case R.id.libra:
			AnimationUtil.showNext(this, LibraActivity.class, 7);
			break;
		case R.id.scorpio:
			AnimationUtil.showNext(this, LibraActivity.class, 8);
			break;
		case R.id.sagittarius:
			AnimationUtil.showNext(this, LibraActivity.class, 9);
			break;
		case R.id.capricorn:
			AnimationUtil.showNext(this, LibraActivity.class, 10);
			break;
		case R.id.aquarius:
			AnimationUtil.showNext(this, LibraActivity.class, 11);
			break;
		case R.id.pisces:
			AnimationUtil.showNext(this, LibraActivity.class, 12);
			break;
		case R.id.nextbt:
			prosix.setVisibility(View.GONE);
			nextsix.setVisibility(View.VISIBLE);
			break;

		}
		// Runs after every click, so the button states follow the page that was just made visible.
		setBtnEnable();
	}

	@Override
	public void onBackPressed() {
		myFinish();
	}

	/**
	 * Finishes with the tran_pre pair of exit animations, used for both the back button and the
	 * system back key.
	 */
	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}
}
