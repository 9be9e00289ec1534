/*
 * Menu of the six fast-memory word sets. Each image routes through AnimationUtil.showNext to its
 * own fast-mode activity, and back (or the system back key) closes the screen with the reverse
 * transition.
 */
package com.rd.matchworld.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.rd.matchworld.R;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.utils.AnimationUtil;

/**
 * 快速记忆模式
 */
public class FastActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_fast);
		initView();
		super.onCreate(savedInstanceState);
	}

	/**
	 * The views are local because only their listeners are needed; the activity itself handles
	 * every click.
	 */
	private void initView() {

		ImageView iv_generate_two = (ImageView) findViewById(R.id.generate_two);
		ImageView iv_generate_one = (ImageView) findViewById(R.id.generate_one);
		ImageView iv_brother = (ImageView) findViewById(R.id.brother);
		ImageView iv_sister = (ImageView) findViewById(R.id.sister);
		ImageView iv_reverse = (ImageView) findViewById(R.id.reverse);
		ImageView iv_same = (ImageView) findViewById(R.id.same);
		ImageView iv_backe = (ImageView) findViewById(R.id.back);
		iv_generate_two.setOnClickListener(this);
		iv_generate_one.setOnClickListener(this);
		iv_brother.setOnClickListener(this);
		iv_sister.setOnClickListener(this);
		iv_reverse.setOnClickListener(this);
		iv_same.setOnClickListener(this);
		iv_backe.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Plays the click sound before routing, so back also plays it.
		commonSoundPlay();
		switch (v.getId()) {
		case R.id.generate_two:
			AnimationUtil.showNext(this, GenerateTwoFastActivity.class);
			break;
		case R.id.brother:
			AnimationUtil.showNext(this, BrotherFastActivity.class);
			break;
		case R.id.reverse:
			AnimationUtil.showNext(this, ReverseFastActivity.class);
			break;
		case R.id.generate_one:
			AnimationUtil.showNext(this, GenerateOneFastActivity.class);
			break;
		case R.id.sister:
			AnimationUtil.showNext(this, SisterFastActivity.class);
			break;
		case R.id.same:
			AnimationUtil.showNext(this, SameFastActivity.class);
			break;
		case R.id.back:
			myFinish();
			break;
		}
	}

	/**
	 * A duration of 0 is the value of Toast.LENGTH_SHORT.
	 */
	private void showTaost(String str) {
		Toast.makeText(this, str, 0).show();
	}

	@Override
	public void onBackPressed() {
		myFinish();
	}

	/**
	 * Finishes first, then overrides the transition with the tran_pre pair so the exit animates.
	 */
	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}
}
