/*
 * Lists the user's saved feedback entries, read from MyFeedbackDao, with each entry's age shown as
 * a relative time label. Data is reloaded from the database on every onResume, so entries written
 * in WriteFeedBackActivity show up on return. The inner adapter reads the activity's list_feedback
 * field directly, so that field must be filled before fillData sets the adapter. The back key and
 * the back button both leave through myFinish, which plays the reverse slide animation.
 */
package com.rd.matchworld.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rd.matchworld.R;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.bean.FeedBack;
import com.rd.matchworld.db.dao.MyFeedbackDao;
import com.rd.matchworld.utils.AnimationUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MyFeedBackActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView	tv_no_feedback;
	private ListView	lv_myfeedback;
	private MyFeedbackDao dao_feedback;
	private ArrayList<FeedBack> list_feedback;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_feedback);
		// The DAO gets the application context instead of the activity itself.
		dao_feedback = new MyFeedbackDao(this.getContext().getApplicationContext());
		initView();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		// Loading before filling matters: fillData and the adapter both read the list that getData
		// replaces.
		getData();
		fillData();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void fillData() {
		// An empty result hides the list and shows the placeholder text instead.
		if (list_feedback != null && list_feedback.size() == 0) {
			lv_myfeedback.setVisibility(View.GONE);
			tv_no_feedback.setVisibility(View.VISIBLE);
		} else {
			tv_no_feedback.setVisibility(View.GONE);
			lv_myfeedback.setVisibility(View.VISIBLE);
			// A new adapter is set on each resume, so the list reflects the freshly loaded rows.
			FeedBackAdapter adapter = new FeedBackAdapter();
			lv_myfeedback.setAdapter(adapter);
		}
	}

	private void getData() {
		//得到数据表中所有的
		list_feedback = (ArrayList<FeedBack>) dao_feedback.findAll();
	}

	private void initView() {
		TextView tv_back = (TextView) this.findViewById(R.id.tv_back);
		TextView tv_write_feed = (TextView) this.findViewById(R.id.tv_write_feed);
		lv_myfeedback = (ListView) this.findViewById(R.id.lv_myfeedback);
		tv_no_feedback = (TextView) this.findViewById(R.id.tv_bigText);
		
		tv_back.setOnClickListener(this);
		tv_write_feed.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		this.commonSoundPlay();
		switch (v.getId()) {
		case R.id.tv_back:
			myFinish();
			break;
		case R.id.tv_write_feed:
			
			// Opens the writing screen; when the user returns here, onResume reloads the list.
			AnimationUtil.showNext(this, WriteFeedBackActivity.class);
			break;

		default:
			break;
		}
	}
	

	
	private void showPre() {
		AnimationUtil.showPre(this, HelpAndFeedbackActivity.class);
	}

	@Override
	public void onBackPressed() {
		myFinish();
	}
	
	/**
	 * The back button and the back key both finish through here, so they play the same reverse
	 * transition.
	 */
	private void myFinish() {
		this.finish();
		this.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}
	
	private Context getContext() {
		return this;
	}
	
	class FeedBackAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			System.out.println("反馈的长度"+list_feedback.size());
			return list_feedback.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}


		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View view = null;
			if (convertView != null) {
				view= convertView;
			} else {
				// A recycled row view is reused when the ListView supplies one; a new row is
				// inflated only when it does not.
				view = View.inflate(MyFeedBackActivity.this.getContext(), R.layout.itme_feedback_list, null);
			}
			TextView tv_feedback_content = (TextView) view.findViewById(R.id.tv_feedback_content);
			TextView tv_feedback_time = (TextView) view.findViewById(R.id.tv_feedback_time);
			FeedBack fb = (FeedBack) list_feedback.get(position);
			tv_feedback_content.setText(new StringBuilder().append(fb.getContent()));
			long current_time = System.currentTimeMillis();//ms
			// The stored time is a string of epoch milliseconds, and Long.parseLong throws
			// NumberFormatException if it is not numeric. Dividing the difference by 1000 gives
			// the age in seconds.
			long  saved_time = Long.parseLong(fb.getTime());
			long time = (current_time - saved_time)/1000;
			int hour;
			
			// Each bucket divides the age by its unit and rounds up. For example, 150 s is above
			// 60, so ceil(150/60) = ceil(2.5) = 3, which gives "3分钟前". Ages of 60 s or less show
			// "刚刚".
			if (time <=60) {
				tv_feedback_time.setText("刚刚");
			}else if(time >60 && time <=3600){
				hour = 60;
				tv_feedback_time.setText(new StringBuilder().append((int)Math.ceil((double)time/hour)).append("分钟前"));
			}else if (time > 3600 && time <=86400) {
				hour = 3600;
				tv_feedback_time.setText(new StringBuilder().append((int)Math.ceil((double)time/hour)).append("小时前"));
			}else if (time >86400 && time<=2592000) {
				hour = 86400;
				tv_feedback_time.setText(new StringBuilder().append((int)Math.ceil((double)time/hour)).append("天前"));
			}else if (time > 2592000 && time <=31104000) {
				// The month unit is 30 days (86400 × 30), and the year unit below is 12 of those
				// months, or 360 days.
				hour = 2592000;
				tv_feedback_time.setText(new StringBuilder().append((int)Math.ceil((double)time/hour)).append("个月前"));
			}else {
				hour = 31104000;
				tv_feedback_time.setText(new StringBuilder().append((int)Math.ceil((double)time/hour)).append("年前"));
			}
			return view;
		}
		
	}
}
