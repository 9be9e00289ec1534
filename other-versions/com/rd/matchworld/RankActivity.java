/*
 * Shows a ranking screen whose three tabs (today, history, my score) swap fragments into one
 * container, and lets the player submit a total score. The total is the sum of 98 per-level best
 * scores read from the "config" preferences. Submitting opens an in-layout overlay. A registered
 * user's score is checked against the newest MyScoreDao row and then POSTed. An unregistered user
 * is sent to SubmitRankingActivity with the total. Every click plays a short sound unless the
 * "isShortOpen" preference is false, and a successful upload records the score locally.
 */
package com.rd.matchworld;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.matchworld.db.dao.MyScoreDao;
import com.rd.matchworld.fragment.HistoryScoreFragment;
import com.rd.matchworld.fragment.MyScoreFragment;
import com.rd.matchworld.fragment.NoNetFragment;
import com.rd.matchworld.fragment.TodayScoreFragment;
import com.rd.matchworld.http.AsyncHttpClient;
import com.rd.matchworld.http.AsyncHttpResponseHandler;
import com.rd.matchworld.http.RequestParams;
import com.rd.matchworld.utils.NetUtil;
import com.rd.matchworld.utils.TimeUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * A single onClick serves the five views registered in initView. The overlay's two buttons get
 * their own anonymous listeners in showRankingDailog.
 */
public class RankActivity extends FragmentActivity implements OnClickListener {

	/**
	 * The overlay that showRankingDailog reveals and its buttons hide. It is set clickable when
	 * shown, so it consumes touches rather than passing them to the tabs underneath.
	 */
	private LinearLayout f2;
	private TextView tv_bigText;
	private TextView tv_cancel_for_next_time;
	private TextView tv_submit;
	private LinearLayout ll_title;
	private TextView tv_today_score, tv_history_score, tv_myscore, tv_back,
			tv_myRank;

	/**
	 * A new instance of each fragment is made on every onResume by initFragment, so tab clicks
	 * replace the container with the instances from the latest resume.
	 */
	private TodayScoreFragment today_score_fragment;
	private HistoryScoreFragment history_score_fragment;
	private MyScoreFragment my_score_fragment;
	private NoNetFragment no_net_fragment;

	private AlertDialog dialog;
	private AlertDialog dialog1;
	/**
	 * Created on the main thread with the activity, so the delayed runnables posted to it run on
	 * the UI thread and may touch views.
	 */
	Handler handler = new Handler();
	/**
	 * Set only by the "my rank" click; read later by the overlay text and by uploadData's jf_value
	 * parameter.
	 */
	private int totalScore;
	private SharedPreferences sp;
	/**
	 * Shared click sound for the tabs and the overlay buttons; released and nulled in onDestroy.
	 */
	private MediaPlayer player_comm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// sp and player_comm must be ready before initView registers listeners, because every
		// click reads both.
		setContentView(R.layout.activity_rank);
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		player_comm = MediaPlayer.create(this, R.raw.comm);
		player_comm.setVolume(1.0f, 1.0f);
		initView();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		System.out.println("RankActivity的onresume执行了");
		// Runs on every resume, so returning from SubmitRankingActivity or the background resets
		// the screen to the today tab and its title background.
		initFragment();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void initFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		today_score_fragment = new TodayScoreFragment();
		history_score_fragment = new HistoryScoreFragment();
		my_score_fragment = new MyScoreFragment();
		no_net_fragment = new NoNetFragment();
		ll_title.setBackgroundResource(R.drawable.title1);
		// With no network, the no-network fragment takes the container in place of today's
		// ranking.
		if (NetUtil.checkNet(getContext())) {
			ft.replace(R.id.ll_container, today_score_fragment).commit();
		} else {
			System.out.println("没有网络");
			ft.replace(R.id.ll_container, no_net_fragment).commit();
		}
	}

	private void showToast(String text) {
		Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
	}

	/** 初始化布局- */
	private void initView() {
		f2 = (LinearLayout) findViewById(R.id.f2);
		tv_bigText = (TextView) findViewById(R.id.tv_bigText);
		tv_cancel_for_next_time = (TextView) findViewById(R.id.tv_cancel_for_next_time);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		ll_title = (LinearLayout) findViewById(R.id.ll_title);
		tv_today_score = (TextView) findViewById(R.id.tv_today_score);
		tv_history_score = (TextView) findViewById(R.id.tv_history_score);
		tv_myscore = (TextView) findViewById(R.id.tv_myscore);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_myRank = (TextView) findViewById(R.id.tv_myRank);

		ll_title.setBackgroundResource(R.drawable.title1);

		tv_today_score.setOnClickListener(this);
		tv_history_score.setOnClickListener(this);
		tv_myscore.setOnClickListener(this);
		tv_back.setOnClickListener(this);
		tv_myRank.setOnClickListener(this);
	}

	/**
	 * Returns the activity itself, which serves as the Context for toasts, NetUtil checks and the
	 * DAO.
	 */
	private Context getContext() {
		return this;
	}

	@Override
	public void onClick(View v) {
		// The sound plays when "isShortOpen" is true or has never been written, since the default
		// is true.
		if (sp.getBoolean("isShortOpen", true)) {
			player_comm.start();
		}
		// A transaction is begun on every click, but only the three tab cases commit it; the back
		// and rank cases leave it unused.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		switch (v.getId()) {
		case R.id.tv_back:
			myFinish();
			break;
		case R.id.tv_today_score:
			ll_title.setBackgroundResource(R.drawable.title1);
			if (NetUtil.checkNet(getContext())) {
				ft.replace(R.id.ll_container, today_score_fragment).commit();
			} else {
				System.out.println("今日积分没有网络");
				ft.replace(R.id.ll_container, no_net_fragment).commit();
			}

			break;
		// Same pattern as the today tab, but with the second title background and the history
		// fragment.
		case R.id.tv_history_score:
			ll_title.setBackgroundResource(R.drawable.title2);

			if (NetUtil.checkNet(getContext())) {
				ft.replace(R.id.ll_container, history_score_fragment).commit();
			} else {
				System.out.println("历史积分没有网络");
				ft.replace(R.id.ll_container, no_net_fragment).commit();
			}

			break;
		// The my-score tab skips the network check, so it is shown even offline.
		case R.id.tv_myscore:
			ll_title.setBackgroundResource(R.drawable.title3);

			ft.replace(R.id.ll_container, my_score_fragment).commit();
			break;
		case R.id.tv_myRank:
			if (NetUtil.checkNet(getContext())) {
				// The total is recomputed from preferences at the moment of the click. A total of
				// 0 only shows a toast asking the player to earn points first, and no overlay
				// appears.
				totalScore = getTotalScore();

				if (totalScore == 0) {
					showToast("您的积分暂为0，请先进行游戏获取积分后再竞榜");
				} else {
					showRankingDailog();
				}
			} else {
				showToast("暂时无网络，无法提交数据");
			}

			break;
		}
	}

	/*** 显示对话框 */
	private void showRankingDailog() {
		// The text is built from the cached totalScore. The buttons' listeners are reassigned on
		// each call, which replaces those set by earlier calls.
		f2.setVisibility(View.VISIBLE);
		f2.setClickable(true);
		tv_bigText
				.setText("您当前最高积分为"
						+ totalScore
						+ "，如想提交今日积分排行获得奖励，请填写您的联系方式，方便我们联系您并进行颁奖哦");

		tv_cancel_for_next_time.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				// Cancelling hides the overlay at once, with no delay and no upload.
				f2.setVisibility(View.GONE);
			}
		});
		tv_submit.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (sp.getBoolean("isShortOpen", true)) {
					player_comm.start();
				}
				// An unset "isRegist" counts as not registered and takes the SubmitRankingActivity
				// path.
				boolean isRegist = sp.getBoolean("isRegist", false);
				if (isRegist) {
					try {
						// The hide is scheduled before any DAO work, so the overlay still
						// disappears after 1.5 s even if the code below throws.
						handler.postDelayed(new Runnable() {
							public void run() {
								f2.setVisibility(View.GONE);
							}
						}, 1500);
						MyScoreDao dao = new MyScoreDao(getContext());
						// The newest row is taken to be the one with the largest pid. Its score is
						// compared with a freshly computed total. For example, a stored 120
						// against a current 120 shows the "same as last time" toast and uploads
						// nothing, while 130 proceeds.
						int maxPid = dao.findMaxPid();
						int maxScore = dao
								.findScoreById(String.valueOf(maxPid));
						if (maxScore == getTotalScore()) {
							showToast("本次数据和上次相同");
						} else {
							// Once ten or more rows exist, delete4Ten is called with maxPid before
							// uploading. A successful upload then adds one more row.
							long count = dao.getCount();
							if (count < 10) {
								System.out.println("数据不大于十，不删");
							} else if (count >= 10) {
								dao.delete4Ten(String.valueOf(maxPid));
								System.out.println("删得只剩9条数据");
							}
							uploadData();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					// Unregistered users hand off to SubmitRankingActivity. The "total_score"
					// extra is a fresh sum, not the cached field.
					Intent intent = new Intent(RankActivity.this,
							SubmitRankingActivity.class);
					intent.putExtra("total_score", getTotalScore());
					startActivity(intent);
					handler.postDelayed(new Runnable() {
						public void run() {
							f2.setVisibility(View.GONE);
						}
					}, 1500);
				}

			}
		});
	}

	/**
	 * @return 获取所有模式的积分总数
	 */
	private int getTotalScore() {
		// Twelve groups totalling 98 preference keys are added together. A key that was never
		// written reads as 0. For example, maxScore_1 = 50 and brother_maxScore_2 = 30 with
		// nothing else stored gives 80.
		return getTypicalScoreGeneTwo() + getFastModeScoreGeneTwo()
				+ getTypicalScoreGeneOne() + getFastModeScoreGeneOne()
				+ getBrother() + getBrotherFM() + getSister() + getSisterFM()
				+ getReverse() + getReverseFM() + getSame() + getSameFM();
	}

	/** 第二代模式 */
	private int getTypicalScoreGeneTwo() {

		// This group alone has ten keys, maxScore_1 to maxScore_10, with no prefix. Every other
		// group has eight.
		int maxScore_1 = sp.getInt("maxScore_1", 0);
		int maxScore_2 = sp.getInt("maxScore_2", 0);
		int maxScore_3 = sp.getInt("maxScore_3", 0);
		int maxScore_4 = sp.getInt("maxScore_4", 0);
		int maxScore_5 = sp.getInt("maxScore_5", 0);
		int maxScore_6 = sp.getInt("maxScore_6", 0);
		int maxScore_7 = sp.getInt("maxScore_7", 0);
		int maxScore_8 = sp.getInt("maxScore_8", 0);
		int maxScore_9 = sp.getInt("maxScore_9", 0);
		int maxScore_10 = sp.getInt("maxScore_10", 0);

		return maxScore_1 + maxScore_2 + maxScore_3 + maxScore_4 + maxScore_5
				+ maxScore_6 + maxScore_7 + maxScore_8 + maxScore_9
				+ maxScore_10;
	}

	private int getFastModeScoreGeneTwo() {
		// These keys put the index after "FastMode" with no underscore. The other fast-mode groups
		// append "_FastMode" after the index, and each key must match its writer's spelling
		// exactly.
		int maxScore_FastMode1 = sp.getInt("maxScore_FastMode1", 0);
		int maxScore_FastMode2 = sp.getInt("maxScore_FastMode2", 0);
		int maxScore_FastMode3 = sp.getInt("maxScore_FastMode3", 0);
		int maxScore_FastMode4 = sp.getInt("maxScore_FastMode4", 0);
		int maxScore_FastMode5 = sp.getInt("maxScore_FastMode5", 0);
		int maxScore_FastMode6 = sp.getInt("maxScore_FastMode6", 0);
		int maxScore_FastMode7 = sp.getInt("maxScore_FastMode7", 0);
		int maxScore_FastMode8 = sp.getInt("maxScore_FastMode8", 0);
		return maxScore_FastMode1 + maxScore_FastMode2 + maxScore_FastMode3
				+ maxScore_FastMode4 + maxScore_FastMode5 + maxScore_FastMode6
				+ maxScore_FastMode7 + maxScore_FastMode8;
	}

	/**
	 * @return 标准模式的积分
	 */
	private int getTypicalScoreGeneOne() {
		// Same eight-level pattern with a "GeneOne_" prefix; its fast-mode twin below appends
		// "_FastMode".
		int maxScore_1 = sp.getInt("GeneOne_maxScore_1", 0);
		int maxScore_2 = sp.getInt("GeneOne_maxScore_2", 0);
		int maxScore_3 = sp.getInt("GeneOne_maxScore_3", 0);
		int maxScore_4 = sp.getInt("GeneOne_maxScore_4", 0);
		int maxScore_5 = sp.getInt("GeneOne_maxScore_5", 0);
		int maxScore_6 = sp.getInt("GeneOne_maxScore_6", 0);
		int maxScore_7 = sp.getInt("GeneOne_maxScore_7", 0);
		int maxScore_8 = sp.getInt("GeneOne_maxScore_8", 0);
		return maxScore_1 + maxScore_2 + maxScore_3 + maxScore_4 + maxScore_5
				+ maxScore_6 + maxScore_7 + maxScore_8;
	}

	/** 标准模式快攻模式的积分 */
	private int getFastModeScoreGeneOne() {
		int maxScore_1 = sp.getInt("GeneOne_maxScore_1_FastMode", 0);
		int maxScore_2 = sp.getInt("GeneOne_maxScore_2_FastMode", 0);
		int maxScore_3 = sp.getInt("GeneOne_maxScore_3_FastMode", 0);
		int maxScore_4 = sp.getInt("GeneOne_maxScore_4_FastMode", 0);
		int maxScore_5 = sp.getInt("GeneOne_maxScore_5_FastMode", 0);
		int maxScore_6 = sp.getInt("GeneOne_maxScore_6_FastMode", 0);
		int maxScore_7 = sp.getInt("GeneOne_maxScore_7_FastMode", 0);
		int maxScore_8 = sp.getInt("GeneOne_maxScore_8_FastMode", 0);
		return maxScore_1 + maxScore_2 + maxScore_3 + maxScore_4 + maxScore_5
				+ maxScore_6 + maxScore_7 + maxScore_8;
	}

	/** 兄弟标准模式的积分 */
	private int getBrother() {
		// The brother, sister, reverse and same groups all follow the prefix_maxScore_N layout for
		// N = 1 to 8.
		int maxScore_1 = sp.getInt("brother_maxScore_1", 0);
		int maxScore_2 = sp.getInt("brother_maxScore_2", 0);
		int maxScore_3 = sp.getInt("brother_maxScore_3", 0);
		int maxScore_4 = sp.getInt("brother_maxScore_4", 0);
		int maxScore_5 = sp.getInt("brother_maxScore_5", 0);
		int maxScore_6 = sp.getInt("brother_maxScore_6", 0);
		int maxScore_7 = sp.getInt("brother_maxScore_7", 0);
		int maxScore_8 = sp.getInt("brother_maxScore_8", 0);
		return maxScore_1 + maxScore_2 + maxScore_3 + maxScore_4 + maxScore_5
				+ maxScore_6 + maxScore_7 + maxScore_8;
	}

	/** 兄弟快攻模式的积分 */
	private int getBrotherFM() {
		// The fast-mode counterpart keys add a "_FastMode" suffix to the matching standard-mode
		// keys.
		int maxScore_1 = sp.getInt("brother_maxScore_1_FastMode", 0);
		int maxScore_2 = sp.getInt("brother_maxScore_2_FastMode", 0);
		int maxScore_3 = sp.getInt("brother_maxScore_3_FastMode", 0);
		int maxScore_4 = sp.getInt("brother_maxScore_4_FastMode", 0);
		int maxScore_5 = sp.getInt("brother_maxScore_5_FastMode", 0);
		int maxScore_6 = sp.getInt("brother_maxScore_6_FastMode", 0);
		int maxScore_7 = sp.getInt("brother_maxScore_7_FastMode", 0);
		int maxScore_8 = sp.getInt("brother_maxScore_8_FastMode", 0);
		return maxScore_1 + maxScore_2 + maxScore_3 + maxScore_4 + maxScore_5
				+ maxScore_6 + maxScore_7 + maxScore_8;
	}

	/** 姐妹标准模式的积分 */
	private int getSister() {
		int maxScore_1 = sp.getInt("sister_maxScore_1", 0);
		int maxScore_2 = sp.getInt("sister_maxScore_2", 0);
		int maxScore_3 = sp.getInt("sister_maxScore_3", 0);
		int maxScore_4 = sp.getInt("sister_maxScore_4", 0);
		int maxScore_5 = sp.getInt("sister_maxScore_5", 0);
		int maxScore_6 = sp.getInt("sister_maxScore_6", 0);
		int maxScore_7 = sp.getInt("sister_maxScore_7", 0);
		int maxScore_8 = sp.getInt("sister_maxScore_8", 0);
		return maxScore_1 + maxScore_2 + maxScore_3 + maxScore_4 + maxScore_5
				+ maxScore_6 + maxScore_7 + maxScore_8;
	}

	/** 姐妹快攻模式的积分 */
	private int getSisterFM() {
		int maxScore_1 = sp.getInt("sister_maxScore_1_FastMode", 0);
		int maxScore_2 = sp.getInt("sister_maxScore_2_FastMode", 0);
		int maxScore_3 = sp.getInt("sister_maxScore_3_FastMode", 0);
		int maxScore_4 = sp.getInt("sister_maxScore_4_FastMode", 0);
		int maxScore_5 = sp.getInt("sister_maxScore_5_FastMode", 0);
		int maxScore_6 = sp.getInt("sister_maxScore_6_FastMode", 0);
		int maxScore_7 = sp.getInt("sister_maxScore_7_FastMode", 0);
		int maxScore_8 = sp.getInt("sister_maxScore_8_FastMode", 0);
		return maxScore_1 + maxScore_2 + maxScore_3 + maxScore_4 + maxScore_5
				+ maxScore_6 + maxScore_7 + maxScore_8;
	}

	/** 逆转标准模式的积分 */
	private int getReverse() {
		int maxScore_1 = sp.getInt("reverse_maxScore_1", 0);
		int maxScore_2 = sp.getInt("reverse_maxScore_2", 0);
		int maxScore_3 = sp.getInt("reverse_maxScore_3", 0);
		int maxScore_4 = sp.getInt("reverse_maxScore_4", 0);
		int maxScore_5 = sp.getInt("reverse_maxScore_5", 0);
		int maxScore_6 = sp.getInt("reverse_maxScore_6", 0);
		int maxScore_7 = sp.getInt("reverse_maxScore_7", 0);
		int maxScore_8 = sp.getInt("reverse_maxScore_8", 0);
		return maxScore_1 + maxScore_2 + maxScore_3 + maxScore_4 + maxScore_5
				+ maxScore_6 + maxScore_7 + maxScore_8;
	}

	/** 逆转快攻模式的积分 */
	private int getReverseFM() {
		int maxScore_1 = sp.getInt("reverse_maxScore_1_FastMode", 0);
		int maxScore_2 = sp.getInt("reverse_maxScore_2_FastMode", 0);
		int maxScore_3 = sp.getInt("reverse_maxScore_3_FastMode", 0);
		int maxScore_4 = sp.getInt("reverse_maxScore_4_FastMode", 0);
		int maxScore_5 = sp.getInt("reverse_maxScore_5_FastMode", 0);
		int maxScore_6 = sp.getInt("reverse_maxScore_6_FastMode", 0);
		int maxScore_7 = sp.getInt("reverse_maxScore_7_FastMode", 0);
		int maxScore_8 = sp.getInt("reverse_maxScore_8_FastMode", 0);
		return maxScore_1 + maxScore_2 + maxScore_3 + maxScore_4 + maxScore_5
				+ maxScore_6 + maxScore_7 + maxScore_8;
	}

	/** 同词标准模式的积分 */
	private int getSame() {
		// The last standard-mode group; its keys use the "same_" prefix.
		int maxScore_1 = sp.getInt("same_maxScore_1", 0);
		int maxScore_2 = sp.getInt("same_maxScore_2", 0);
		int maxScore_3 = sp.getInt("same_maxScore_3", 0);
		int maxScore_4 = sp.getInt("same_maxScore_4", 0);
		int maxScore_5 = sp.getInt("same_maxScore_5", 0);
		int maxScore_6 = sp.getInt("same_maxScore_6", 0);
		int maxScore_7 = sp.getInt("same_maxScore_7", 0);
		int maxScore_8 = sp.getInt("same_maxScore_8", 0);
		return maxScore_1 + maxScore_2 + maxScore_3 + maxScore_4 + maxScore_5
				+ maxScore_6 + maxScore_7 + maxScore_8;
	}

	/** 同词快攻模式的积分 */
	private int getSameFM() {
		// The final group added into getTotalScore.
		int maxScore_1 = sp.getInt("same_maxScore_1_FastMode", 0);
		int maxScore_2 = sp.getInt("same_maxScore_2_FastMode", 0);
		int maxScore_3 = sp.getInt("same_maxScore_3_FastMode", 0);
		int maxScore_4 = sp.getInt("same_maxScore_4_FastMode", 0);
		int maxScore_5 = sp.getInt("same_maxScore_5_FastMode", 0);
		int maxScore_6 = sp.getInt("same_maxScore_6_FastMode", 0);
		int maxScore_7 = sp.getInt("same_maxScore_7_FastMode", 0);
		int maxScore_8 = sp.getInt("same_maxScore_8_FastMode", 0);
		return maxScore_1 + maxScore_2 + maxScore_3 + maxScore_4 + maxScore_5
				+ maxScore_6 + maxScore_7 + maxScore_8;
	}

	/** 上传数据 */
	protected void uploadData() {

		// The request is a form POST to this endpoint; the server's reply body is not read.
		String url = "http://scores.example/index.php/admin/jf/insertuser";

		// Name and phone come from preferences and fall back to empty strings, which are sent as
		// they are.
		String username = sp.getString("username", "");
		String telenum = sp.getString("telenum", "");

		if (TextUtils.isEmpty(url)) {
			Toast.makeText(this, "上传路径不能为空", Toast.LENGTH_SHORT).show();
		} else {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("user_name", username);
			params.put("user_phone", telenum);

			// The score is sent as the decimal string of the cached totalScore from the most
			// recent rank click.
			params.put("jf_value", totalScore + "");
			// The callbacks run asynchronously after the click handler has returned, while the
			// overlay may still be fading out.
			client.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(String content) {
					try {
						new MyScoreDao(RankActivity.this).add(
								TimeUtils.currentTime2Str(), totalScore);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Toast.makeText(getApplicationContext(), "积分上传成功", Toast.LENGTH_SHORT).show();
					super.onSuccess(content);
				}

				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					Toast.makeText(getApplicationContext(), "积分上传失败", Toast.LENGTH_SHORT).show();
					error.printStackTrace();
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		System.out.println("调用destroy了");
		// Nulling after release keeps a second destroy pass from releasing the player twice.
		if (player_comm != null) {
			player_comm.release();
			player_comm = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The back key goes through myFinish so it uses the same exit animation as the on-screen
		// back button.
		myFinish();
	};

	private void myFinish() {
		finish();
		// Called right after finish() so the activity's exit uses these transition animations
		// instead of the default one.
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}
}
