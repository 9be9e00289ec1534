/*
 * Loads the historic score ranking over HTTP on a worker thread into UserInfo beans and lists them
 * under a header row. The worker fills the shared userList and posts one result code to the
 * handler. Success binds the adapter; every other code shows the no-history text and hides the
 * progress bar 600 ms later. When offline it shows a toast and sends NETWORK_ERROR, so it reaches
 * that same failure path without any request.
 */
package com.rd.matchworld.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.matchworld.R;
import com.rd.matchworld.bean.UserInfo;
import com.rd.matchworld.utils.NetUtil;
import com.rd.matchworld.utils.StreamTools;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryScoreFragment extends Fragment {
	
	private View view_fragment;
	private LinearLayout f2;
	private TextView tv_no_his_data;
	private ProgressBar pb_waiting;
	private ListView lv_history_score;
	
	private ArrayList<UserInfo> userList;
	
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 0;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS  = 1;
	protected static final int URL_ERROR = 2;
	protected static final int NETWORK_ERROR = 3;
	protected static final int JSON_ERROR = 4;
	
	private HistoryScoreAdapter adapter;
	
	/**
	 * All four failure codes run the same delayed update. Only GET_DATA_ALA_ENCAP_SUCCESS binds
	 * the list.
	 */
	private Handler handler  = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_DATA_ALA_ENCAP_SUCCESS:
				fillData();
				break;
			case GET_DATA_ALA_ENCAP_UNSUCCESS:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						tv_no_his_data.setText("历史积分暂无数据");
						pb_waiting.setVisibility(View.GONE);
					}
				}, 600);
				break;
			case URL_ERROR:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						tv_no_his_data.setText("历史积分暂无数据");
						pb_waiting.setVisibility(View.GONE);
					}
				}, 600);
				break;
			case NETWORK_ERROR:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						tv_no_his_data.setText("历史积分暂无数据");
						pb_waiting.setVisibility(View.GONE);
					}
				}, 600);
				break;
			case JSON_ERROR:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						tv_no_his_data.setText("历史积分暂无数据");
						pb_waiting.setVisibility(View.GONE);
					}
				}, 600);
				break;
			}
		}
	};
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view_fragment = inflater.inflate(R.layout.fragment_history_score, null);
		initView(view_fragment);
		
		userList = new ArrayList<UserInfo>();
		
		// When offline, a toast is shown, no request starts, and the handler is told of a network
		// error so the progress bar is hidden.
		if (NetUtil.checkNet(getContext())) {
			getData();
		}else{
			showToast("网络无法连接，暂时无法载入数据！");
			handler.sendEmptyMessage(NETWORK_ERROR);
		}
		
		return view_fragment;
	}
	
	private void initView(View view) {
		tv_no_his_data = (TextView) view.findViewById(R.id.tv_no_his_data);
		pb_waiting = (ProgressBar) view.findViewById(R.id.pb_waiting);
		lv_history_score = (ListView) view.findViewById(R.id.lv_history_score);
	}
	
	

	private void getData() {
		userList.clear();
		new Thread() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				// This is the default result. It is kept when the status is not 200, so such a
				// reply is shown as no data.
				msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
				HttpClient httpClient = new DefaultHttpClient();
				try {
					String path = "http://t7.score-host.example/index.php/admin/jf/gethisjf";
					HttpGet httpGet = new HttpGet(path);
					HttpResponse httpResponse = httpClient.execute(httpGet);
					int httpResponsecode = httpResponse.getStatusLine().getStatusCode();
					System.out.println("httpClient"+"请求回来的状态码："+ httpResponsecode);
					if (httpResponsecode == 200) {
						InputStream is = httpResponse.getEntity().getContent();
						String json = StreamTools.readFromStream(is);
						System.out.println("httpClient"+"请求回来的数据：" + json);
						
						// The body must be a bare JSON array whose objects carry user_name and
						// jf_value. A body that is not an array, or a missing key, gives
						// JSON_ERROR, and any entries parsed before the failure stay in userList.
						JSONArray wordArray = new JSONArray(json);
						for(int i=0;i<wordArray.length();i++){
							UserInfo userInfo = new UserInfo();
							JSONObject itemObj = wordArray.getJSONObject(i);
							userInfo.setUsername(itemObj.getString("user_name"));
							userInfo.setScore(itemObj.getInt("jf_value"));
							userList.add(userInfo);
						}

						
						// userList is not null here, so the outcome depends on size alone. An
						// empty array gives GET_DATA_ALA_ENCAP_UNSUCCESS.
						boolean is_wordList_m = (userList != null);
						boolean is_wordList_g0 = (userList.size() > 0);
						if(is_wordList_m & is_wordList_g0){
							msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
						}else{
							msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
						}

					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
					msg.what = URL_ERROR;
				} catch (IOException e) {
					e.printStackTrace();
					msg.what = NETWORK_ERROR;
				} catch (JSONException e) {
					e.printStackTrace();
					msg.what = JSON_ERROR;
				} finally {
					// The finally block sends one message per fetch on every handled path, then
					// shuts down this request's connection manager.
					handler.sendMessage(msg);
					httpClient.getConnectionManager().shutdown();
				}
			}
		}.start();
	}
	
	/**
	 * Runs only for the success code, so the adapter is attached only when at least one user was
	 * parsed.
	 */
	private void fillData(){
		if (adapter == null) {
			adapter = new HistoryScoreAdapter();
		} 
		lv_history_score.setAdapter(adapter);
		pb_waiting.setVisibility(View.GONE);
		
	}
	
	private void showToast(String string) {
		Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();
	}
	
	private Context getContext() {
		return getActivity();
	}
	
	/**
	 * Position 0 is a header row. getCount is therefore one more than userList.size(), and data
	 * rows read userList at position - 1.
	 */
	class HistoryScoreAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return userList.size() + 1;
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
		public View getView(int position, View contentView, ViewGroup parent) {
			View view;
			if(contentView != null){
				view = contentView;
			}else{
				view = View.inflate(getContext(), R.layout.item_today_history_myscore_list, null);
			}
			TextView tv_rank =(TextView) view.findViewById(R.id.tv_rank);
			TextView tv_username =(TextView) view.findViewById(R.id.tv_username);
			TextView tv_score =(TextView) view.findViewById(R.id.tv_score);
			// With two users, for example, positions 1 and 2 show ranks 1 and 2 for userList
			// entries 0 and 1.
			if(position == 0){
				tv_rank.setText("排名");
				tv_username.setText("用户名");
				tv_score.setText("积分");
			}else{
				tv_rank.setText(position+"");
				tv_username.setText(userList.get(position-1).username+"");
				tv_score.setText(userList.get(position-1).score+"");
			}

			return view;
		}
		
		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			// Every row, including the header, is disabled, so none of them can be clicked.
			return false;
		}
	}
}
