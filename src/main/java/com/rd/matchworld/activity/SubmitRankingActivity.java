/*
 * Form where the player enters a name and phone number to go with a finished game's score. On
 * submit the name is checked, then that the phone field is not empty, then the phone format. The
 * score from the "total_score" extra is then saved with the current time through MyScoreDao. The
 * "config" preferences get isRegist=true plus the trimmed name and number, RESULT_OK is set, and
 * the screen closes one second later. showConfirmDialog offers a dialog that saves the same
 * preferences but no score record.
 */
package com.rd.matchworld.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.matchworld.R;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.db.dao.MyScoreDao;
import com.rd.matchworld.utils.TimeUtils;

//提交个人信息及成绩
public class SubmitRankingActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_bigText;
	private EditText et_username;
	private EditText et_telenum;
	private TextView tv_back;
	private TextView tv_submit;
	/**
	 * Score from the launching intent; 0 if the extra is absent.
	 */
	private int total_score;
	/**
	 * Kept as a field so the dialog's cancel button can dismiss it.
	 */
	private AlertDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_submit_rank);
		total_score = getIntent().getIntExtra("total_score", 0);
		initView();
		super.onCreate(savedInstanceState);
	}

	private void initView() {
		tv_bigText = (TextView) findViewById(R.id.tv_bigText);
		et_username = (EditText) findViewById(R.id.et_username);
		et_telenum = (EditText) findViewById(R.id.et_telenum);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		

		tv_back.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
	}

	private Context getContext() {
		return this;
	}

	@Override
	public void onClick(View v) {
		commonSoundPlay();
		switch (v.getId()) {
		case R.id.tv_back:
			myFinish();
			break;
		case R.id.tv_submit:
			//判断用户名
			if(!checkUsername()){
				Toast.makeText(getContext(), "请输入有效用户名,汉字字母数字下划线组合的3到11位", Toast.LENGTH_SHORT).show();
				return;
			}
			//判断手机号码
			if(!checkTelenumIsEmp()){
				Toast.makeText(getContext(), "电话号码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(!checkTelenumIsNumber()){
				Toast.makeText(getContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			
			Toast.makeText(getContext(), "个人信息提交成功", Toast.LENGTH_SHORT).show();
			//存入本地的提交结果
			MyScoreDao dao = new MyScoreDao(getContext());
			String time = TimeUtils.currentTime2Str();
			// The score row is written before the preferences and before the screen closes.
			dao.add(time, total_score);
			
			// 将用户信息保存到sp中
			sp = getSharedPreferences("config", MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			// Each value is committed on its own, so they are written one by one rather than as a
			// batch.
			editor.putBoolean("isRegist", true).commit(); // 设定过用户信息后，修改为true，意味着以后不用再提交信息了
			editor.putString("username", et_username.getText().toString().trim()).commit();
			editor.putString("telenum", et_telenum.getText().toString().trim()).commit();
			setResult(RESULT_OK);
			
			// The screen stays for one second after the success toast, then closes through
			// myFinish.
			new Handler().postDelayed(new Runnable() {
			
				@Override
				public void run() {
					myFinish();
					
				}
			}, 1 * 1000);
			
			
			break;
		
		}
	}

	//判断用户名规范
		private boolean checkUsername() {
			String username = et_username.getText().toString().trim();
			// The trimmed name must be 3 to 11 characters, each a CJK ideograph in U+4E00–U+9FA5,
			// a letter, a digit or an underscore. "ab" fails; "张三_01" (5 chars) passes.
			return username.matches("[\\u4e00-\\u9fa5_a-zA-Z0-9_]{3,11}");
		}
		//判断电话号码是否为空
	private boolean checkTelenumIsEmp() {
		// Returns true when the field is NOT empty, so the caller rejects input on false.
		return TextUtils.isEmpty(et_telenum.getText().toString().trim())?false:true;
	}
	//判断是不是手机号码
	private boolean checkTelenumIsNumber() {
		String Telenum = et_telenum.getText().toString().trim();
		// matches needs the whole string to fit: 11 digits starting with 1 and then 3, 4, 5, 7 or
		// 8. "13812345678" passes, "16812345678" fails.
		String regex = "1[34578][0-9]{9}";
		return Telenum.matches(regex);
	}
	// 提交个人信息的dialog
	protected void showConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		View view = View.inflate(this, R.layout.dialog_update_info, null);
		Button bt_cancle = (Button) view.findViewById(R.id.bt_back);
		Button bt_ok = (Button) view.findViewById(R.id.bt_next_level);

		bt_cancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		bt_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(getContext(), "信息提交成功", Toast.LENGTH_SHORT).show();
				// 将用户信息保存到sp中
				sp = getSharedPreferences("config", MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("isRegist", true).commit(); // 设定过用户信息后，修改为true，意味着以后不用再提交信息了
				editor.putString("username", et_username.getText().toString().trim()).commit();
				editor.putString("telenum", et_telenum.getText().toString().trim()).commit();
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						myFinish();
						
					}
				}, 1 * 1000);
														
			}
		});

		dialog = builder.create();
		// Sets the custom view with zero padding on every side.
		dialog.setView(view, 0, 0, 0, 0); // 设置dialog居中
		dialog.show();

	}
	@Override
	public void onBackPressed() {
		myFinish();
	}

	/**
	 * Shared exit for the back button, the system back key and the delayed close, each using the
	 * reverse slide animation.
	 */
	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}
	

}
