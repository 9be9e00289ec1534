/*
 * Feedback form with a required message and an optional email, prefilled from the "config"
 * preferences key email. Send checks that the message is not empty and, when an email is given,
 * its format. It then sends both as parameters of a GET through the project's AsyncHttpClient, and
 * on success stores the message with the current time in MyFeedbackDao. The screen closes 2.5 s
 * after sending, whatever the response.
 */
package com.rd.matchworld.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.matchworld.R;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.db.dao.MyFeedbackDao;
import com.rd.matchworld.http.AsyncHttpClient;
import com.rd.matchworld.http.AsyncHttpResponseHandler;
import com.rd.matchworld.http.RequestParams;

//写反馈界面
public class WriteFeedBackActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_bigText;
	private EditText et_email;
	private ProgressBar pb_waiting;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_write_feedback);
		// sp and editor are fields inherited from BaseActivity and assigned here.
		sp = getSharedPreferences("config", MODE_PRIVATE);
		editor = sp.edit();
		initView();
		super.onCreate(savedInstanceState);
	}

	private void initView() {
		TextView tv_back = (TextView) findViewById(R.id.tv_back);
		TextView tv_send = (TextView) findViewById(R.id.tv_send);

		et_bigText = (EditText) findViewById(R.id.et_bigText);
		et_email = (EditText) findViewById(R.id.et_email);
		
		pb_waiting = (ProgressBar) findViewById(R.id.pb_waiting);
		pb_waiting.setVisibility(View.GONE);
		System.out.println(sp+"+++++++++++++++++++");
		// Shows "" when no email has been stored; this screen reads the key but never writes it.
		et_email.setText(sp.getString("email", ""));

		tv_back.setOnClickListener(WriteFeedBackActivity.this);
		tv_send.setOnClickListener(WriteFeedBackActivity.this);

	}

	@Override
	public void onClick(View v) {
		commonSoundPlay();

		switch (v.getId()) {
		case R.id.tv_back:
			myFinish();
			break;
		case R.id.tv_send: {
			// 判断反馈是否为空
			if (checkFeedBackIsEmp()) {
				Toast.makeText(getContext(), "反馈信息不能为空", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// 邮箱不为空时判断格式
			if (!checkEmailIsEmp()) {
				if (!checkEmailFormat()) {
					Toast.makeText(getContext(), "请输入正确的邮箱格式",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// 发起网络请求
			pb_waiting.setVisibility(View.VISIBLE);
			// A blank email is sent as an empty string, not left out.
			String e_mail;
			if (checkEmailIsEmp()) {
				e_mail = "";
			} else {
				e_mail = et_email.getText().toString().trim();
			}
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("fk_content", et_bigText.getText().toString().trim());
			params.put("fk_email", e_mail);
			
				client.get("http://api.wordgame.example/index.php/admin/fk/writefk", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, String content) {
							// 存入本地数据库
							MyFeedbackDao dao = new MyFeedbackDao(getApplicationContext());
							// Reads the text field again when the response arrives, stored with
							// System.currentTimeMillis() as a string.
							dao.add(et_bigText.getText().toString().trim(), System.currentTimeMillis()+"");
							System.out.println("反馈存储了哦");
							
							Toast.makeText(getContext(), "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
							pb_waiting.setVisibility(View.GONE);
							super.onSuccess(statusCode, content);
						}

						public void onFailure(Throwable error, String content) {
							Toast.makeText(getContext(), "提交没成功，依然感谢您的反馈", Toast.LENGTH_SHORT).show();
							pb_waiting.setVisibility(View.GONE); 
							super.onFailure(error, content);
						}
					});
			// Scheduled right after the request is started, not in a callback, so the screen
			// closes after 2500 ms even if the reply comes later.
			new Handler().postDelayed(new Runnable() {

				public void run() {
					myFinish();
				}
			}, 2500);
		}
			break;
		default:
			break;
		}

	}

	private void myFinish() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

	// 判断反馈信息是否为空
	private boolean checkFeedBackIsEmp() {
		return TextUtils.isEmpty(et_bigText.getText().toString().trim());
	}

	// 判断邮箱是否为空
	private boolean checkEmailIsEmp() {
		return TextUtils.isEmpty(et_email.getText().toString().trim());
	}

	// 判断邮箱是否为email
	private boolean checkEmailFormat() {
		String email = et_email.getText().toString().trim();
		String regex = "[0-9A-Za-z._%+-]+@[0-9A-Za-z-]+(\\.[0-9A-Za-z-]+)*\\.[A-Za-z]+";
		return email.matches(regex);
	}

	private Context getContext() {
		return this;
	}

	@Override
	public void onBackPressed() {
		myFinish();
	}

}
