/*
 * Shows today's score ranking: when the view is created it checks connectivity, then fetches a
 * JSON array over HTTP on a worker thread, parses each element into a UserInfo in userList, and
 * posts a result code to handler. The handler runs those codes on the thread that created the
 * fragment. On success it binds TodayScoreAdapter, which draws a header row plus one ranked row
 * per user. On any failure it waits 600 ms, shows the no-data text and hides the progress bar.
 * userList is the shared state: the worker thread writes it and the adapter reads it.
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

//今日积分界面
public class TodayScoreFragment extends Fragment {
	/**
	 * Result codes the worker thread puts in Message.what; handleMessage switches on them.
	 */
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 0;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS = 1;
	protected static final int URL_ERROR = 2;
	protected static final int NETWORK_ERROR = 3;
	protected static final int JSON_ERROR = 4;
	private TodayScoreAdapter adapter;
	private ListView lv_today_score;
	private ProgressBar pb_waiting;
	private TextView tv_error_clue;
	/**
	 * One UserInfo per JSON element, kept in the order the server returned them; filled by the
	 * worker thread in getData and read by the adapter.
	 */
	private ArrayList<UserInfo> userList;
	private View view_fragment;
	private LinearLayout f2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view_fragment = inflater.inflate(R.layout.fragment_today_score, null);
		// Must run before any message can reach handler, because every handler branch uses the
		// views found here.
		initView();

		// Must exist before getData clears it and before the adapter reads its size.
		userList = new ArrayList<UserInfo>();
		if (NetUtil.checkNet(getContext())) {
			getData();
		} else {
			showToast("网络无法连接，暂时无法载入数据！");
			// Reuses the handler's delayed no-data path so the progress bar is hidden here too.
			handler.sendEmptyMessage(NETWORK_ERROR);
		}
		return view_fragment;
	}

	/**
	 * Returns at once; the result reaches the UI only through a message to handler.
	 */
	private void getData() {
		userList.clear();
		new Thread() {
			@Override
			public void run() {
				// Obtained before the try so the finally block can send it whichever branch ran.
				Message msg = Message.obtain();
				HttpClient httpClient = new DefaultHttpClient();
				try {
					String path = "http://scores.example/index.php/admin/jf/getjrjf";
					HttpGet httpGet = new HttpGet(path);
					HttpResponse response = httpClient.execute(httpGet);
					int code = response.getStatusLine().getStatusCode();
					System.out.println("httpClient请求回来的状态码：" + code);
					// Any status other than 200 is reported as UNSUCCESS without reading the body.
					if (code == 200) {
						InputStream inputStream = response.getEntity()
								.getContent();
						String result = StreamTools.readFromStream(inputStream);
						System.out.println("httpClient请求回来的数据：" + result);
						// 把json格式的文件解析
						JSONArray wordArray = new JSONArray(result);
						for (int i = 0; i < wordArray.length(); i++) {
							UserInfo userInfo = new UserInfo();
							JSONObject itemObj = wordArray.getJSONObject(i);
							// 把数据填充到集合中
							userInfo.setUsername(itemObj
									.getString("user_name"));
							userInfo.setScore(itemObj.getInt("jf_value"));
							userList.add(userInfo);
						}
						// An empty array gives UNSUCCESS, so the list is never shown with only its
						// header row.
						boolean hasList = userList != null;
						boolean hasItems = userList.size() > 0;
						if (hasList & hasItems) {
							msg.what = GET_DATA_ALA_ENCAP_SUCCESS;
						} else {
							msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
						}
					} else {
						msg.what = GET_DATA_ALA_ENCAP_UNSUCCESS;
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
					// Sent in finally so the UI hears back on every caught outcome; the connection
					// manager is shut down afterwards.
					handler.sendMessage(msg);
					httpClient.getConnectionManager().shutdown();
				}
			}
		}.start();
	}

	/**
	 * A no-argument Handler is bound to the looper of the thread that creates it, so these view
	 * updates happen there and not on the worker thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case GET_DATA_ALA_ENCAP_SUCCESS:
				fillData();
				break;
			case GET_DATA_ALA_ENCAP_UNSUCCESS:
				// All four failure codes do the same thing; a new code needs its own case, or it
				// falls to default and the progress bar stays visible.
				handler.postDelayed(new Runnable() {
					public void run() {
						tv_error_clue.setText("今日积分暂无数据");
						pb_waiting.setVisibility(View.GONE);
					}
				}, 600);
				break;
			case URL_ERROR:
				handler.postDelayed(new Runnable() {
					public void run() {
						tv_error_clue.setText("今日积分暂无数据");
						pb_waiting.setVisibility(View.GONE);
					}
				}, 600);
				break;
			case NETWORK_ERROR:
				handler.postDelayed(new Runnable() {
					public void run() {
						tv_error_clue.setText("今日积分暂无数据");
						pb_waiting.setVisibility(View.GONE);
					}
				}, 600);
				break;
			case JSON_ERROR:
				handler.postDelayed(new Runnable() {
					public void run() {
						tv_error_clue.setText("今日积分暂无数据");
						pb_waiting.setVisibility(View.GONE);
					}
				}, 600);
				break;
			default:
				break;
			}
		};
	};

	// 初始化控件
	private void initView() {
		f2 = (LinearLayout) view_fragment.findViewById(R.id.f2);
		tv_error_clue = (TextView) view_fragment.findViewById(R.id.tv_erroe_clue);
		pb_waiting = (ProgressBar) view_fragment.findViewById(R.id.pb_waiting);
		lv_today_score = (ListView) view_fragment.findViewById(R.id.lv_today_score);
	}

	// 填充数据
	private void fillData() {
		// The adapter is built once and reused; setAdapter is still called each time so the list
		// picks up the current userList.
		if (adapter == null) {
			adapter = new TodayScoreAdapter();
		}
		lv_today_score.setAdapter(adapter);
		pb_waiting.setVisibility(View.GONE);

	}

	// 今日积分适配器
	class TodayScoreAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One extra row for the header at position 0; with 3 users the count is 4.
			return userList.size()+1;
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
		public boolean areAllItemsEnabled() {
			// Every row is disabled, so no row reacts to clicks.
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// A recycled row is safe to reuse because both branches below overwrite all three
			// TextViews.
			if (convertView != null) {
				view = convertView;
			} else {
				view = View.inflate(getContext(),
						R.layout.item_today_history_myscore_list, null);

			}
			TextView tv_rank = (TextView) view.findViewById(R.id.tv_rank);
			TextView tv_username = (TextView) view
					.findViewById(R.id.tv_username);
			TextView tv_score = (TextView) view.findViewById(R.id.tv_score);
			// 第一行为表头
			if (position==0) {
				tv_rank.setText("排名");
				tv_username.setText("用户名");
				tv_score.setText("积分");
			} else {
				// The position doubles as the rank: position 1 shows rank 1 with userList.get(0),
				// so ranks follow the server's order.
				tv_rank.setText(position+"");
				tv_username.setText(userList.get(position-1).username + "");
				tv_score.setText(userList.get(position-1).score + "");
			}
			return view;
		}
	}

	private void showToast(String string) {
		Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();
	}

	/**
	 * getActivity returns null once the fragment is detached, so callers such as showToast and
	 * getView need an attached fragment.
	 */
	private Context getContext() {
		return getActivity();
	}

}
