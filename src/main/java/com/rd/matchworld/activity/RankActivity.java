/*
 * Shows the score ranking screen, swapping today, history and personal score fragments into
 * R.id.ll_container from the title buttons, and substituting NoNetFragment when NetUtil reports no
 * network. "我要参赛" opens an in-layout overlay (f2) offering to submit the current total from
 * CaculateTotalScore. A registered user's total is stored in MyScoreDao and posted to the server
 * at once. Otherwise SubmitRankingActivity is started, and the post happens in onActivityResult on
 * RESULT_OK. A failed post deletes the newest local score row, so the same total can be submitted
 * again.
 */
package com.rd.matchworld.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.matchworld.R;
import com.rd.matchworld.db.dao.MyScoreDao;
import com.rd.matchworld.fragment.HistoryScoreFragment;
import com.rd.matchworld.fragment.MyScoreFragment;
import com.rd.matchworld.fragment.NoNetFragment;
import com.rd.matchworld.fragment.TodayScoreFragment;
import com.rd.matchworld.http.AsyncHttpClient;
import com.rd.matchworld.http.AsyncHttpResponseHandler;
import com.rd.matchworld.http.RequestParams;
import com.rd.matchworld.logic.CaculateTotalScore;
import com.rd.matchworld.sharepreferences.UserSPF;
import com.rd.matchworld.utils.NetUtil;
import com.rd.matchworld.utils.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class RankActivity extends FragmentActivity {

	private LinearLayout f2;
	private TextView tv_bigText;
	private TextView tv_cancel_for_next_time;
	private TextView tv_submit;
	private SharedPreferences sp;
	private LinearLayout ll_title;
	private TodayScoreFragment today_score_fragment;
	private HistoryScoreFragment history_score_fragment;
	private MyScoreFragment my_score_fragment;
	private CaculateTotalScore mCaculateTotalScore;
	private int totalScore;
	private NoNetFragment no_net_fragment;
	
	 /**
	  * Holds the sound ID returned by SoundPool.load, not a fixed constant. It is static, so every
	  * instance shares the value that the latest onCreate loaded.
	  */
	 public static int COMMON_SOUND = 1;//点击音乐
	 public SoundPool soundPool;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank);
		// xUtils injection wires the @Event click handler below, so it must run after
		// setContentView has created the views.
		x.view().inject(this);
		sp = this.getSharedPreferences("config", MODE_PRIVATE);
		initView();
			
		//初始化音效
		soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
		COMMON_SOUND = soundPool.load(this, R.raw.comm, 1);
		
		//初始化积分模块
		mCaculateTotalScore = new CaculateTotalScore(this);
	}

	@Override
	protected void onResume() {
		System.out.println("RankActivity的onresume执行了");
		// The fragments are recreated on every resume, and the click handler replaces the
		// container with these same instances. They therefore exist before any title button can be
		// tapped.
		initFragment();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void initFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ll_title.setBackgroundResource(R.drawable.title1);
		
		today_score_fragment = new TodayScoreFragment();
		history_score_fragment  = new HistoryScoreFragment();
		my_score_fragment = new MyScoreFragment();
		no_net_fragment = new NoNetFragment();
		
		// Only the network-backed tabs check connectivity; the personal score tab is shown even
		// when offline.
		if(NetUtil.checkNet(getContext())){
			ft.replace(R.id.ll_container,today_score_fragment).commit();
		}else{
			System.out.println("没有网络");
			ft.replace(R.id.ll_container, no_net_fragment).commit();
		}
	}


	private void showToast(final String str2) {
		Toast.makeText(getContext(), str2, Toast.LENGTH_SHORT).show();
	}

	
	private void initView() {
		f2 = (LinearLayout) findViewById(R.id.f2);
		tv_bigText = (TextView) findViewById(R.id.tv_bigText);
		tv_cancel_for_next_time = (TextView) findViewById(R.id.tv_cancel_for_next_time);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		ll_title = (LinearLayout) findViewById(R.id.ll_title);
		ll_title.setBackgroundResource(R.drawable.title1);
	}
	
	Handler handler = new Handler();

	private AlertDialog dialog1;

	private Context getContext() {
		return this;
	}

	/**
	 * 标题栏按钮点击：切换排行fragment、返回、我要参赛
	 *
	 * @param view
	 */
	@Event(value = {R.id.tv_today_score, R.id.tv_history_score, R.id.tv_myscore, R.id.tv_back, R.id.tv_myRank})
	private void onTextViewClick(View view) {
		commonSoundPlay();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		switch (view.getId()) {
			case R.id.tv_today_score:
				//换标题
				ll_title.setBackgroundResource(R.drawable.title1);
				//切换界面
				if(NetUtil.checkNet(getContext())){
					ft.replace(R.id.ll_container,today_score_fragment).commit();
				}else{
					System.out.println("今日积分没有网络");
					ft.replace(R.id.ll_container, no_net_fragment).commit();
				}
				
				break;
			case R.id.tv_history_score:
				//换标题
				ll_title.setBackgroundResource(R.drawable.title2);
				if(NetUtil.checkNet(getContext())){
					ft.replace(R.id.ll_container,history_score_fragment).commit();
				}else{
					System.out.println("历史积分没有网络");
					ft.replace(R.id.ll_container, no_net_fragment).commit();
				}
				break;
			case R.id.tv_myscore:
				//换标题
				ll_title.setBackgroundResource(R.drawable.title3);
				ft.replace(R.id.ll_container,my_score_fragment).commit();
				break;
				
			case R.id.tv_back:
				myFinish();
				break;
			case R.id.tv_myRank://我要参赛
				if(NetUtil.checkNet(getContext())){
					// The total is cached in a field because the overlay text and uploadData's
					// jf_value both read this field rather than calling getTotal again.
					totalScore = mCaculateTotalScore.getTotal();
					if (totalScore == 0) {
						showToast("您的积分暂为0，请先进行游戏获取积分后再竞榜");
					} else {
						showRankingDailog();
					}
				}else{
					showToast("暂时无网络，无法提交数据");
				}
				break;
		}
	}

	private void commonSoundPlay() {
		if (UserSPF.getInstance().isSoundOn()) {
			soundPool.play(COMMON_SOUND, 1, 1, 0, 0, 1);
		}
	}

	/**
	 * 显示对话框，点击我要参赛之后
	 */
	private void showRankingDailog() {
		f2.setVisibility(View.VISIBLE);
		// Making the overlay clickable lets it consume touches so they do not reach the views
		// underneath while it is shown.
		f2.setClickable(true);
		tv_bigText.setText("您当前最高积分为" + totalScore + "，如想提交今日积分排行获得奖励，请填写您的联系方式，方便我们联系您并进行颁奖哦");
		tv_cancel_for_next_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				f2.setVisibility(View.GONE);
			}
		});

		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonSoundPlay();
				// Registration state comes from the "config" preferences opened in onCreate.
				boolean isRegist = sp.getBoolean("isRegist", false);
				// 如果已经注册了，就提交数据，没有注册就去登录页面
				if (isRegist) {
					try {
						// The overlay is hidden after 1.5 s. The hide is scheduled before the
						// database work, so it still happens if that work throws and is caught
						// below.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								f2.setVisibility(View.GONE);
							}
						}, 1500);

						MyScoreDao dao = new MyScoreDao(getContext());
						//找出最新的id
						int maxPid = dao.findMaxPid();
						//对比判断本次的积分数据和上次的积分数据是否相同
						int old_total = dao.findScoreById(new StringBuilder().append(maxPid).toString());
						// The newest stored total is compared with the current one. If they are
						// equal, nothing is stored or uploaded.
						if (old_total == mCaculateTotalScore.getTotal()) {
							showToast("本次数据和上次相同");
						} else {
							long count = dao.getCount();
							//数据库开始存储
							String time = TimeUtils.currentTime2Str();
							// Below 10 rows the new score is simply added. At 10 or more,
							// delete4Ten is called with the newest pid before the insert; for
							// example, with a count of 10 the table is trimmed first, then one row
							// is added.
							if(count < 10){
								System.out.println("数据不大于十，不删");
							}else if(count >= 10){
								dao.delete4Ten(String.valueOf(maxPid));
								System.out.println("删得只剩9条数据");
							}
							// dao.add stores a fresh getTotal(), while uploadData sends the
							// totalScore value cached when the overlay was opened.
							dao.add(time, mCaculateTotalScore.getTotal());
							uploadData();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					// Unregistered users go to the submit screen with the current total as
					// "total_score". Request code 0 is not checked in onActivityResult; only
					// RESULT_OK matters there.
					Intent intent = new Intent(RankActivity.this, SubmitRankingActivity.class);
					intent.putExtra("total_score", mCaculateTotalScore.getTotal());
					startActivityForResult(intent, 0);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							f2.setVisibility(View.GONE);
						}
					}, 1500);
				}
			}
		});
	}

	/**
	 * 尝试上传数据
	 */
	protected void uploadData() {
		// 上传的路径
		String url = "http://api.example/index.php/admin/jf/insertuser";
		String username = sp.getString("username", "");
		String telenum = sp.getString("telenum", "");
		// The URL is a literal, so this empty check guards only against that literal being
		// changed.
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(this, "上传路径不能为空", Toast.LENGTH_SHORT).show();
		} else {
			// 创建网络访问用的对象
			AsyncHttpClient client = new AsyncHttpClient();
			// 封装访问网络需要上传的数据
			RequestParams params = new RequestParams();
			// The name and phone are read from the same "config" preferences that hold isRegist;
			// missing keys are sent as empty strings.
			params.put("user_name", username);
			params.put("user_phone", telenum);// phone
			params.put("jf_value", new StringBuilder().append(totalScore).toString());// points
			// 请求服务器
			client.post(url, params, new AsyncHttpResponseHandler() {
				// 网络请求成功
				@Override
				public void onSuccess(String content) {
					Toast.makeText(getApplicationContext(), "积分上传成功", Toast.LENGTH_SHORT).show();
					super.onSuccess(content);
				}

				// 网络请求失败
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					error.printStackTrace();
					// 上传失败，删掉刚存入本地的这条，同样的积分还能再提交
					MyScoreDao dao = new MyScoreDao(getContext());
					// The newest pid is the row that was just added, so removing it makes the
					// equality check compare against the previous score on the next attempt.
					dao.delete(String.valueOf(dao.findMaxPid()));
					Toast.makeText(getApplicationContext(), "积分上传失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		System.out.println("调用destroy了");
		// Releasing the pool ends all sound playback for this activity, and commonSoundPlay must
		// not run after this.
		soundPool.release();
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning with RESULT_OK uploads the cached totalScore. Any other result leaves nothing
		// submitted.
		if (resultCode == RESULT_OK) {
			uploadData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// The back key goes through myFinish so it gets the same reverse transition as tv_back.
		myFinish();
	}
	
	private void myFinish() {
		this.finish();
		this.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

}
