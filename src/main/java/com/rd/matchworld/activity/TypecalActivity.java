/*
 * Menu screen whose layout is bound by xUtils' @ContentView. Six buttons each open a different
 * practice screen with the shared transition from AnimationUtil, and the back button acts like the
 * system back key.
 */
package com.rd.matchworld.activity;

import android.view.View;

import com.rd.matchworld.R;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.utils.AnimationUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_typecal)
public class TypecalActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * xUtils binds this private method to the seven listed view ids. Each click plays the shared
	 * sound, then routes by id.
	 */
	@Event({ R.id.generate_two, R.id.brother, R.id.reverse, R.id.generate_one,
			R.id.sister, R.id.same, R.id.back })
	private void onBtnClick(View v) {
		// 播放点击音效
		commonSoundPlay();

		// 跳转到对应界面
		switch (v.getId()) {
		case R.id.generate_two:
			AnimationUtil.showNext(this, GenerateTwoActivity.class);
			break;
		case R.id.brother:
			AnimationUtil.showNext(this, BrotherActivity.class);
			break;
		case R.id.reverse:
			AnimationUtil.showNext(this, ReverseActivity.class);
			break;
		case R.id.generate_one:
			AnimationUtil.showNext(this, GenerateOneActivity.class);
			break;
		case R.id.sister:
			AnimationUtil.showNext(this, SisterActivity.class);
			break;
		case R.id.same:
			AnimationUtil.showNext(this, RelativeActivity.class);
			break;
			// 返回按钮
		case R.id.back:
			onBackPressed();
			break;
		default:
			break;
		}

	}
}
