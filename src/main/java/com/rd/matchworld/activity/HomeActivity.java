/*
 * Main menu: two game-mode entries that show this week's score, plus word book, ranking, gifts, a
 * settings panel with music and sound toggles, sharing and help. The layout and views are bound
 * through xUtils @ContentView and @ViewInject annotations instead of setContentView and
 * findViewById. onCreate starts an update check and builds the score calculator; onResume restores
 * the music and sound button states and reloads both weekly scores each time the screen comes
 * back. Leaving takes two back presses within 1.5 seconds, and the second stops the background
 * music service if it is running and ends the process.
 */
package com.rd.matchworld.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.matchworld.R;
import com.rd.matchworld.Upgrade.AsyncUpdateRunner;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.logic.CaculateTotalScore;
import com.rd.matchworld.utils.ServiceStatusUtils;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_home)
public class HomeActivity extends BaseActivity {

	@ViewInject(R.id.sound_home_btn)
	private Button mSoundHomeBtn;
	@ViewInject(R.id.music_home_btn)
	private Button mMusicHomeBtn;

	@ViewInject(R.id.ll_setting)
	private LinearLayout mSettingLl;
	private ListView left_drawer;
	private String[] drawerItems = { "考研", "四级", "六级", "高考", "BEC", "中考",
			"GRE", "SAT", "TOEIC", "IELTS" };
	@ViewInject(R.id.cihaiwubian)
	private TextView cihaiwubian;
	@ViewInject(R.id.huitoushian)
	private TextView huitoushian;
	private CaculateTotalScore mCaculateTotalScore;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AsyncUpdateRunner.update(this);
		sp = getSharedPreferences("config", MODE_PRIVATE);
		// Fills the inherited editor field from the same "config" preferences file that the level
		// screens read.
		editor = sp.edit();
		mCaculateTotalScore = new CaculateTotalScore(this);
	}

	@Override
	public void onClick(View v) {
		// Click sound plays for every click, including ids that no case handles.
		commonSoundPlay();
		switch (v.getId()) {

		case R.id.cihaiwubian:
			showNextActivity(ConstellationActivity.class);
			break;
		case R.id.huitoushian:
			showNextActivity(TypecalActivity.class);
			break;
		case R.id.jicuoben:
			showNextActivity(WrongWordActivity.class);
			break;
		case R.id.rank:
			showNextActivity(RankActivity.class);
			break;
		case R.id.gift:
			showNextActivity(GiftActivity.class);
			break;
		case R.id.setting:
			// Only GONE counts as hidden here, so a panel left INVISIBLE would be treated as shown
			// and the next tap would set it to GONE.
			if (mSettingLl.getVisibility() == View.GONE) {
				mSettingLl.setVisibility(View.VISIBLE);
			} else {
				mSettingLl.setVisibility(View.GONE);
			}
			break;
		case R.id.music_home_btn:
			setBgMusic(mMusicHomeBtn);
			break;
		case R.id.sound_home_btn:
			setSound(mSoundHomeBtn);
			break;
		case R.id.share_home_btn:
			UMengShareUtils mUmengshareUtils = new UMengShareUtils(this);
			mUmengshareUtils.showShareBoard();
			break;
		case R.id.help_home_btn:
			showNextActivity(HelpAndFeedbackActivity.class);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Button states are restored on each return, so changes made on other screens show up
		// here.
		bgMusicResume(mMusicHomeBtn);
		soundResume(mSoundHomeBtn);
		MobclickAgent.onResume(this); // 统计时长
		// Scores are read in onResume rather than onCreate so points earned in a game show as soon
		// as the user returns.
		cihaiwubian.setText("本周成绩：" + mCaculateTotalScore.getWordEndlessScore());
		huitoushian.setText("本周成绩：" + mCaculateTotalScore.getBackInTheByScore());
	}

	@Override
	protected void onDestroy() {
		System.out.println("onDestroy方法执行了");

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Rows come straight from drawerItems; getItem returns null and getItemId returns 0 for every
	 * row, so item data can only be read from the array.
	 */
	public class drawerAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return drawerItems.length;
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
			// A recycled row is reused as is and only its text is replaced, which keeps scrolling
			// from inflating a new view for each row.
			if (convertView != null) {
				view = convertView;
			} else {
				view = View.inflate(HomeActivity.this,
						R.layout.item_home_list, null);
			}
			TextView tv_home_item = (TextView) view
					.findViewById(R.id.tv_home_item);
			tv_home_item.setText(drawerItems[position].toString());
			return view;
		}

	}

	/**
	 * Time of the last back press that showed the hint; starting at 0 makes the first press always
	 * show it, since the current time minus 0 exceeds 1500.
	 */
	private long exitTime = 0;

	// A second back press within 1.5s stops the music service and kills the process
	@Override
	public void onBackPressed() {
		// Example: a press at 10000 ms stores exitTime; a press at 11000 ms (1000 ms later) exits,
		// while one at 12000 ms (2000 ms later) only shows the hint again and restarts the window.
		if ((System.currentTimeMillis() - exitTime) > 1500) {
			Toast.makeText(HomeActivity.this, "再按一次，返回桌面",
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			// The service is matched by its class name as a string, so renaming BgMusicService
			// means changing this string too; intent_bgMusic is an inherited field.
			if (ServiceStatusUtils.isServiceRunning(this,
					"com.rd.matchworld.service.BgMusicService")) {
				System.out.println("将服务关闭");
				this.stopService(intent_bgMusic);
			}
			finish();
			android.os.Process.killProcess(android.os.Process.myPid()); // 结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
		}
	}
}
