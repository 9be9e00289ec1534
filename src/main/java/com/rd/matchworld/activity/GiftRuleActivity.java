/*
 * Shows the gift rules text with a back button that closes the screen.
 */
package com.rd.matchworld.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rd.matchworld.R;
import com.rd.matchworld.base.BaseActivity;

/**
 * 礼品规则界面
 * 
 */
public class GiftRuleActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_gift_rule);

		// 初始化视图
		initView();
		super.onCreate(savedInstanceState);
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		TextView tv_big_text = (TextView) findViewById(R.id.tv_big_text);
		TextView tv_back = (TextView) findViewById(R.id.tv_back);

		// The rules text is set in code, not in the layout.
		tv_big_text.setText("　如果您参与了竞榜信息的提交，则系统每日会将您的最高积分进行记录并进行全网积分排名，当您某天的积分进入当天的“今日排行榜”前十，即有机会获得蓝帆学堂为您提供的精美礼品一份，请您竞榜时一定要填写您的真实姓名和手机号码，以方便我们在第一时间通知您领奖事宜。");

		tv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class's click handling runs first. After that, only tv_back is handled here,
		// closing the screen through onBackPressed.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}
}
