/*
 * Level-select screen for one constellation. The launching intent's CurrentCons picks the title
 * name and an offset into a global level numbering of eight levels per constellation. On each
 * resume it rereads victory flags from the config preferences, shows unlocked icons for levels 6
 * to 8 and wires the tiles. A tap opens GameCenterLibraActivity with the global level number;
 * levels 6 to 8 open only once the level before is won. Clicks are debounced by a flag that a
 * Handler clears 500 ms later.
 */
package com.rd.matchworld;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.matchworld.Upgrade.Constans;
import com.rd.matchworld.ui.MyLevelView;
import com.umeng.analytics.MobclickAgent;

/**
 * 天秤座对应的关卡选择界面
 */
public class LibraActivity extends BaseActivity implements View.OnClickListener {
	
	
	private ImageView cback;
	
	private RelativeLayout rl_level_1;
	private RelativeLayout rl_level_2;
	private RelativeLayout rl_level_3;
	private RelativeLayout rl_level_4;
	private RelativeLayout rl_level_5;
	private RelativeLayout rl_level_6;
	private RelativeLayout rl_level_7;
	private RelativeLayout rl_level_8;
	private RelativeLayout rl_level_9;
	private RelativeLayout rl_level_10;
	
	private LinearLayout ll_f2;
	
	private ImageView iv_back;
	private TextView tv_start_now;
	
	/**
	 * Victory flags for the ten global levels after cLevel, refreshed by getLevelStatus; the level
	 * 5 to 7 flags unlock and reskin the next level.
	 */
	private boolean level_1_satus;
	private boolean level_2_satus;
	private boolean level_3_satus;
	private boolean level_4_satus;
	private boolean level_5_satus;
	private boolean level_6_satus;
	private boolean level_7_satus;
	private boolean level_8_satus;
	private boolean level_9_satus;
	private boolean level_10_satus;
	
	/**
	 * Icons of the three gated levels; each keeps its layout image until the previous level's flag
	 * is true.
	 */
	private ImageView ib_level_6;
	private ImageView ib_level_7;
	private ImageView ib_level_8;
	
	/**
	 * Constellation id from the launching intent; 1 when the extra is absent.
	 */
	private int CurrentCons=1;
	/**
	 * Offset of this constellation in the global level numbering, set in onCreate as
	 * (CurrentCons-1)*8.
	 */
	private int cLevel=1;
	private String ConsEName="Libra";
	private Intent rIntent;
	/**
	 * One Intent reused for every launch, so extras from an earlier tap stay on it unless the same
	 * key is written again.
	 */
	private Intent intent;
	private boolean isRead;
	private String ConsCName="天秤座";
	private Handler handler=new Handler();
	/**
	 * True from an accepted click until the delayed reset runs; clicks that arrive while it is
	 * true are ignored.
	 */
	private boolean isClick=false;
	private MyLevelView myLevelView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_libra);
		// sp and editor are BaseActivity fields, pointed at the private config file here so that
		// getLevelStatus can read them in onResume.
		sp = getSharedPreferences("config",  MODE_PRIVATE);
		editor = sp.edit();	
		rIntent=getIntent();
		intent=new Intent(this,GameCenterLibraActivity.class);
		CurrentCons= rIntent.getIntExtra("CurrentCons", 1);
		// The defaults Libra and 天秤座 are replaced by the names Constans gives for this id.
		ConsEName=Constans.getEConstellationById(CurrentCons);
		ConsCName=Constans.getCConstellationById(CurrentCons);
		// Eight levels per constellation: CurrentCons 3 gives cLevel 16, so tiles 1 to 8 map to
		// global levels 17 to 24 and to flags Constellation_flag_isVictory_17 to _24.
		cLevel=(CurrentCons-1)*8;
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected void onResume() {
		
		System.out.println("选择游戏关卡界面的onresume方法执行了");
		
		///  检验每个关卡的完成情况并显示
		getLevelStatus();
		// initView runs after the flags are read because letF1Clickable picks the level 6 to 8
		// icons from them; the views are looked up again on each resume.
		initView();
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	
	@Override
	protected void onPause() {
		getLevelStatus();
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
	
	private void initView() {
		
		TextView tv_title=(TextView)findViewById(R.id.tv_title);
		ib_level_6=(ImageView)findViewById(R.id.ib_level_6);
		ib_level_7=(ImageView)findViewById(R.id.ib_level_7);
		ib_level_8=(ImageView)findViewById(R.id.ib_level_8);
		cback=(ImageView)findViewById(R.id.cback);
		//设置标题
		tv_title.setText(ConsCName);
		
		rl_level_1=(RelativeLayout)findViewById(R.id.rl_level_1);
		rl_level_2=(RelativeLayout)findViewById(R.id.rl_level_2);
		rl_level_3=(RelativeLayout)findViewById(R.id.rl_level_3);
		rl_level_4=(RelativeLayout)findViewById(R.id.rl_level_4);
		rl_level_5=(RelativeLayout)findViewById(R.id.rl_level_5);
		rl_level_6=(RelativeLayout)findViewById(R.id.rl_level_6);
		rl_level_7=(RelativeLayout)findViewById(R.id.rl_level_7);
		rl_level_8=(RelativeLayout)findViewById(R.id.rl_level_8);
		
		letF1Clickable();	
		ll_f2=(LinearLayout)findViewById(R.id.f2);
		
	}

	//设置关卡的点击监听，并根据通关状态更换关卡图标
	private void letF1Clickable(){
		  	rl_level_1.setOnClickListener(this);
			rl_level_2.setOnClickListener(this);
			rl_level_3.setOnClickListener(this);
			rl_level_4.setOnClickListener(this);
			rl_level_5.setOnClickListener(this);
			rl_level_6.setOnClickListener(this);
			rl_level_7.setOnClickListener(this);
			rl_level_8.setOnClickListener(this);
			// cback is the only exit wired here; levels 1 to 5 need no icon change because onClick
			// opens them without a check.
			cback.setOnClickListener(this);
			
			//判断关卡5是否通关，如果通关则更换关卡6的图标
			if(level_5_satus){
				ib_level_6.setBackgroundResource(R.drawable.c6);
			}
			//判断关卡6是否通关，如果通关则更换关卡7的图标
			if(level_6_satus){
				ib_level_7.setBackgroundResource(R.drawable.c7);
			}
			//判断关卡7是否通关，如果通关则更换关卡8的图标
			if(level_7_satus){
				ib_level_8.setBackgroundResource(R.drawable.c8);
			}
			
	}
				
	private void clearAllClickable(){
		rl_level_1.setClickable(false);
		rl_level_2.setClickable(false);
		rl_level_3.setClickable(false);
		rl_level_4.setClickable(false);
		rl_level_5.setClickable(false);
		rl_level_6.setClickable(false);
		rl_level_7.setClickable(false);
		rl_level_8.setClickable(false);
	}
	
	protected void showToast(String string){
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}
	
	private void getLevelStatus(){
		// Keys are Constellation_flag_isVictory_ plus the global level. With cLevel 0 the ten
		// reads cover levels 1 to 10, so the last two fall on levels 1 and 2 of the next
		// constellation.
		String flagKey="Constellation_flag_isVictory_"+(cLevel+5);
		//获取关卡的通关状态，从sharedpreferences获取
		level_1_satus=sp.getBoolean("Constellation_flag_isVictory_" +(cLevel+1), false);
		level_2_satus=sp.getBoolean("Constellation_flag_isVictory_" +(cLevel+2), false);
		level_3_satus=sp.getBoolean("Constellation_flag_isVictory_" +(cLevel+3), false);
		level_4_satus=sp.getBoolean("Constellation_flag_isVictory_" +(cLevel+4), false);
		level_5_satus=sp.getBoolean("Constellation_flag_isVictory_" +(cLevel+5), false);
		level_6_satus=sp.getBoolean("Constellation_flag_isVictory_" +(cLevel+6), false);
		level_7_satus=sp.getBoolean("Constellation_flag_isVictory_" +(cLevel+7), false);
		level_8_satus=sp.getBoolean("Constellation_flag_isVictory_" +(cLevel+8), false);
		level_9_satus=sp.getBoolean("Constellation_flag_isVictory_" +(cLevel+9), false);
		level_10_satus=sp.getBoolean("Constellation_flag_isVictory_" +(cLevel+10), false);
	}
	
	@Override
	public void onClick(View v) {
		// The click sound plays even for clicks that the debounce below then ignores.
		if(sp.getBoolean("isShortOpen", true)){
			player_comm.start();
		}
		
		// 防止重复点击，500毫秒后才响应下一次点击
		if (!isClick){
					isClick=true;
					switch (v.getId()) {
						case R.id.back:
							myFinish();
							break;
						case R.id.cback:
							myFinish();
							break;
						case R.id.rl_level_1:
						case R.id.my_level_1:
									// level carries the global number, for example cLevel 0 plus 1
									// gives 1; CurrentCons passes the constellation on to the game
									// screen.
									intent.putExtra("level", cLevel+1);
									intent.putExtra("CurrentCons", CurrentCons);
									// Only level 1 writes llevel; levels 2 to 8 write constell
									// with their tile number instead.
									intent.putExtra("llevel", 1);
						            startActivity(intent);
						            // Called right after startActivity so the forward slide
						            // replaces the default animation for this launch.
						            overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
							break;
						case R.id.rl_level_2:
						case R.id.my_level_2:
									intent.putExtra("level", cLevel+2);
									intent.putExtra("CurrentCons", CurrentCons);
			        				intent.putExtra("constell",2);
						            startActivity(intent);
						            overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
							break;
						case R.id.rl_level_3:
						case R.id.my_level_3:
									intent.putExtra("level", cLevel+3);
									intent.putExtra("CurrentCons", CurrentCons);
			        				intent.putExtra("constell",3);
						            startActivity(intent);
						            overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
							break;
						case R.id.rl_level_4:
						case R.id.my_level_4:
									intent.putExtra("level", cLevel+4);
									intent.putExtra("CurrentCons", CurrentCons);
			        				intent.putExtra("constell",4);
						            startActivity(intent);
						            overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
							break;
						case R.id.rl_level_5:
						case R.id.my_level_5:
									intent.putExtra("level", cLevel+5);
									intent.putExtra("CurrentCons", CurrentCons);
			        				intent.putExtra("constell",5);
						            startActivity(intent);
						            overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
							break;
				case R.id.rl_level_6:
				case R.id.my_level_6:
							//前一关通过,解锁该关卡
							if(level_5_satus){
									intent.putExtra("level", cLevel+6);
									intent.putExtra("CurrentCons", CurrentCons);
			        				intent.putExtra("constell",6);
						            startActivity(intent);
						            overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
							}
							else{
								// A locked tap only shows a toast; isClick is still set, so the
								// next tap waits for the reset.
								showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
								
							}
							break;
						case R.id.rl_level_7:
						case R.id.my_level_7:
							// Level 7 needs the flag of level 6, global level cLevel+6.
							if(level_6_satus){
									intent.putExtra("level", cLevel+7);
									intent.putExtra("CurrentCons", CurrentCons);
			        				intent.putExtra("constell",7);
						            startActivity(intent);
						            overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
							}
							else{
								showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
								
							}
							break;
					case R.id.rl_level_8:
					case R.id.my_level_8:
							if(level_7_satus){
									intent.putExtra("level", cLevel+8);
									intent.putExtra("CurrentCons", CurrentCons);
			        				intent.putExtra("constell",8);
						            startActivity(intent);
						            overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
							}
							else{
								showToast("该关卡还未打开，请先通关前一关进行解锁^_^");
							}
							break;

						default:
							break;
					}
			}			
			// The reset is posted for every click, accepted or ignored, and runs on the main
			// thread, so isClick needs no locking.
			handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						isClick=false;
					}
				}, 500);
			
		
		
	}
	
	/**
	 * 进入关卡描述界面
	 * 
	 */
	
	private void showIntroduction() {
        // Shows the f2 overlay and makes it clickable so that taps do not reach the tiles beneath
        // it.
        ll_f2.setVisibility(View.VISIBLE);
        ll_f2.setClickable(true);
		tv_start_now.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(sp.getBoolean("isShortOpen", true)){
					player_comm.start();
				}
				// Starts the game with whatever extras the shared intent holds, stores
				// isRead_brother with a synchronous commit, and hides the overlay one second
				// later.
				startActivity(intent);
				overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				editor.putBoolean("isRead_brother", true).commit();
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						ll_f2.setVisibility(View.GONE);
					}
				}, 1000);
			}
		});
	}
	public Context getContext(){
		return this;
	}
	
	@Override
	public void onBackPressed() {
		myFinish();
	}

	/**
	 * The cback tile and the system back key both close the screen with the reverse slide.
	 */
	private void myFinish(){
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}
	

}
