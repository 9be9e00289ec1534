/*
 * Lists the feedback entries stored through MyFeedbackDao and reloads them on every resume, so an
 * entry written in WriteFeedBackActivity shows up on return. An empty list hides the ListView and
 * shows a hint text. Otherwise a new adapter renders each entry's content and a relative age
 * computed from its stored millisecond time. Back and the system back key close the screen with
 * the reverse slide.
 */
package com.rd.matchworld;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rd.matchworld.bean.FeedBack;
import com.rd.matchworld.db.dao.MyFeedbackDao;
import com.rd.matchworld.utils.AnimationUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 我的反馈界面
 */
public class MyFeedBackActivity extends BaseActivity implements View.OnClickListener {

	
	private ListView lv_myfeedback;
	private TextView tv_no_feedback;
	private ArrayList<FeedBack> list_feedback;
	private MyFeedbackDao dao_feedback;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_feedback);
		// The DAO gets the application context, so it does not hold this activity.
		dao_feedback=new MyFeedbackDao(getContext().getApplicationContext());
		initView();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		
		// getData must run before fillData, which reads list_feedback.
		getData();
		fillData();
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	/**
	 * 填充反馈列表，并恰当展示不同的效果
	 */
	private void fillData(){
		if(list_feedback!=null&&list_feedback.size()==0){
			// 说明没有反馈，展示提示文字，并且隐藏反馈列表
			lv_myfeedback.setVisibility(View.GONE);
			tv_no_feedback.setVisibility(View.VISIBLE);
		}else{
			//说明有反馈，则隐藏tv_no_feedback，并展示反馈列表
			tv_no_feedback.setVisibility(View.GONE);
			lv_myfeedback.setVisibility(View.VISIBLE);
			// A fresh adapter is set each time, so the list shows the entries just loaded.
			FeedBackAdapter adapter=new FeedBackAdapter();
			lv_myfeedback.setAdapter(adapter);
		}
	}
	
	/**
	 * 获取我的反馈列表
	 */
	private void getData(){
		
		list_feedback=(ArrayList<FeedBack>)dao_feedback.findAll();
		
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		TextView tv_back=(TextView)findViewById(R.id.tv_back);
		TextView tv_write_feed=(TextView)findViewById(R.id.tv_write_feed);
		lv_myfeedback=(ListView)findViewById(R.id.lv_myfeedback);
		// In this layout the hint text uses the tv_bigText id.
		tv_no_feedback=(TextView)findViewById(R.id.tv_bigText);
		tv_back.setOnClickListener(this);
		tv_write_feed.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		if(sp.getBoolean("isShortOpen", true)){
			player_comm.start();
		}
		
		switch (v.getId()) {
			case R.id.tv_back:
				myFinish();
				break;
			case R.id.tv_write_feed:
				//写反馈
				AnimationUtil.showNext(MyFeedBackActivity.this, WriteFeedBackActivity.class);
				break;
			default:
				break;
		}
		
	}
	
	private void showPre(){
		AnimationUtil.showPre(MyFeedBackActivity.this,Help_FeedBackActivity.class);
	}

	
	@Override
	public void onBackPressed() {
		myFinish();
	}

	private void myFinish(){
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}
	
	
	/**
	 * Adapter over the outer list_feedback; getView picks entries by position, since getItem
	 * returns null and getItemId returns 0.
	 */
	class FeedBackAdapter extends BaseAdapter {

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
		public View getView(int position, View convertView,
				ViewGroup parent) {
			
			View view;
			// A recycled row is reused and only its texts are rewritten, so every field of the row
			// must be set below.
			if(convertView!=null){
				view=convertView;
			}else{
				view=View.inflate(getContext(), R.layout.itme_feedback_list, null);
			}
			TextView tv_feedback_content=(TextView)view.findViewById(R.id.tv_feedback_content);
			TextView tv_feedback_time=(TextView)view.findViewById(R.id.tv_feedback_time);
			
			FeedBack fb=list_feedback.get(position);
			tv_feedback_content.setText(""+fb.getContent());
			
			long current_time=System.currentTimeMillis();
			// The stored time is a string of epoch milliseconds; dividing the difference by 1000
			// gives whole seconds.
			long saved_time=Long.parseLong(fb.getTime());
			long time=(current_time-saved_time)/1000;
			
			// Bands: up to 60 s is "just now", then minutes up to one hour, hours up to one day,
			// days up to 30 days, months up to 360 days, and years beyond that.
			if(time<=60){
				
				tv_feedback_time.setText("刚刚");
				
			}else if(time>60&&time<=(60*60)){
				
				// Elapsed time is rounded up to whole minutes. 150 s gives 3.
				tv_feedback_time.setText(""+(long)Math.ceil(time/60.0)+"分钟前");
				
			}else if(time>(60*60)&&time<=(60*60*24)){
				
				// Rounded up like minutes: 5000 s is 1.39 hours, shown as 2.
				tv_feedback_time.setText(""+(long)Math.ceil(time/(60*60.0))+"小时前");
				
			}else if(time>(60*60*24)&&time<=(60*60*24*30)){
				
				// 90000 s is 1.04 days, shown as 2.
				tv_feedback_time.setText(""+(long)Math.ceil(time/(60*60*24.0))+"天前");
				
			}else if(time>(60*60*24*30)&&time<=(60*60*24*30*12)){
				
				// A month counts as 30 days, so 40 days (3456000 s) is 1.33 months, shown as 2.
				tv_feedback_time.setText(""+(long)Math.ceil(time/(60*60*24*30.0))+"个月前");
				
			}else{
				
				// A year counts as twelve 30-day months, 360 days in all; 400 days shows as 2.
				tv_feedback_time.setText(""+(long)Math.ceil(time/(60*60*24*30*12.0))+"年前");
				
			}
				
			return view;
		}
	}
	
	private Context getContext(){
		return MyFeedBackActivity.this;
	}
	
}
