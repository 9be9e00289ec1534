/*
 * Fetches a gift ranking over HTTP on a background thread, parses it into Gift beans and shows
 * them in a list. The worker thread fills the shared giftList and posts exactly one result code to
 * the handler. Success binds the adapter, and each of the four failure codes shows the same
 * no-data text and hides the progress bar 600 ms later. The request starts only when NetUtil
 * reports a connection.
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
import com.rd.matchworld.bean.Gift;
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

public class GiftFragment extends Fragment {

	private View view_fragment;
	private LinearLayout f2;
	private TextView tv_error_clue;
	private ProgressBar pb_waiting;
	private ListView lv_gift;
	
	/**
	 * Written by the worker thread and read by the adapter on the handler's thread. It is cleared
	 * before each fetch.
	 */
	private ArrayList<Gift> giftList;
	
	/**
	 * Result codes that getData sends to the handler as Message.what.
	 */
	protected static final int GET_DATA_ALA_ENCAP_SUCCESS = 0;
	protected static final int GET_DATA_ALA_ENCAP_UNSUCCESS  = 1;
	protected static final int URL_ERROR = 2;
	protected static final int NETWORK_ERROR = 3;
	protected static final int JSON_ERROR = 4;
	
	private GiftAdapter adapter;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment, so
	 * handleMessage runs there. The four failure branches are identical, so the user sees the same
	 * text for a bad URL, a network error or bad JSON.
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
						tv_error_clue.setText("暂无数据");
						pb_waiting.setVisibility(View.GONE);
					}
				}, 600);
				break;
			case URL_ERROR:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						tv_error_clue.setText("暂无数据");
						pb_waiting.setVisibility(View.GONE);
					}
				}, 600);
				break;
			case NETWORK_ERROR:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						tv_error_clue.setText("暂无数据");
						pb_waiting.setVisibility(View.GONE);
					}
				}, 600);
				break;
			case JSON_ERROR:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						tv_error_clue.setText("暂无数据");
						pb_waiting.setVisibility(View.GONE);
					}
				}, 600);
				break;
			}

		}
	};

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view_fragment = inflater.inflate(R.layout.fragment_gift, null);
		initView();
		
		giftList = new ArrayList<Gift>();
		
		// When offline, no request starts and no message is sent, so nothing here hides the
		// progress bar or sets the error text.
		if (NetUtil.checkNet(getContext())) {
			getData();
		}
		
		return view_fragment;
	}
	
	

	private void getData() {
		giftList.clear();
		new Thread() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				// This is the default result. It is kept when the status is not 200, so any
				// non-200 reply ends up on the network-error path.
				msg.what = NETWORK_ERROR;
				HttpClient httpClient = new DefaultHttpClient();
				try {
					String path = "http://t7.score-host.example/index.php/admin/jf/getjfph";
					HttpGet httpGet = new HttpGet(path);
					HttpResponse httpResponse = httpClient.execute(httpGet);
					int httpResponsecode = httpResponse.getStatusLine()
							.getStatusCode();
					System.out.println("httpClient请求回来的状态码："
							+ httpResponsecode);
					if (httpResponsecode == 200) {
						InputStream is = httpResponse.getEntity().getContent();
						String json = StreamTools.readFromStream(is);
						System.out.println("httpClient请求回来的数据：" + json);
						
						// Expects an object whose data array holds items with jf_time, jf_value
						// and prize_name. A missing key throws JSONException and yields
						// JSON_ERROR, and any items parsed before the failure stay in giftList.
						JSONObject jsonObj = new JSONObject(json);
						JSONArray wordArray = jsonObj.getJSONArray("data");
						for(int i=0;i<wordArray.length();i++){
							Gift gift = new Gift();
							JSONObject itemObj = wordArray.getJSONObject(i);
							gift.setDate(itemObj.getString("jf_time"));
							// The integer score is stored as text, so 120 becomes "120".
							gift.setScore(itemObj.getInt("jf_value")+"");
							gift.setPrize(itemObj.getString("prize_name"));
							
							giftList.add(gift);
						}

						
						// giftList was created in onCreateView and is not null here, so the
						// outcome depends on size alone. An empty data array gives
						// GET_DATA_ALA_ENCAP_UNSUCCESS.
						boolean is_giftList_m = (giftList != null);
						boolean is_giftList_g0 = (giftList.size() > 0);
						if(is_giftList_m & is_giftList_g0){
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
					// The finally block sends one message per fetch whatever the outcome, then
					// shuts down this request's connection manager.
					handler.sendMessage(msg);
					httpClient.getConnectionManager().shutdown();
				}
			}
		}.start();
	}


	private void initView() {
		f2 = (LinearLayout) view_fragment.findViewById(R.id.f2);
		tv_error_clue = (TextView) view_fragment.findViewById(R.id.tv_erroe_clue);
		pb_waiting = (ProgressBar) view_fragment.findViewById(R.id.pb_waiting);
		lv_gift = (ListView) view_fragment.findViewById(R.id.lv_gift);
	}
	
	/**
	 * Keeps a single adapter across calls. Setting it on the list again makes the list read
	 * getCount from giftList afresh.
	 */
	private void fillData(){
		if (adapter == null) {
			adapter = new GiftAdapter();
		}
		lv_gift.setAdapter(adapter);
		pb_waiting.setVisibility(View.GONE);
	}
	
	private void showToast(String string) {
		Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the host activity, which is null while the fragment is detached.
	 */
	private Context getContext() {
		return getActivity();
	}
	
	/**
	 * Rows are display-only. getItem returns null, every id is 0, and isEnabled returns false, so
	 * no row responds to clicks.
	 */
	class GiftAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return giftList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses contentView when it is supplied. The rank is the 1-based position, so row 0 shows
		 * rank 1 with the first gift.
		 */
		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			View view;
			if(contentView != null){
				view = contentView;
			}else{
				view = View.inflate(getContext(), R.layout.item_gift_list, null);
			}
			TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
			TextView tv_rank = (TextView) view.findViewById(R.id.tv_rank);
			TextView tv_score = (TextView) view.findViewById(R.id.tv_score);
			TextView tv_prize = (TextView) view.findViewById(R.id.tv_prize);
			
			tv_date.setText(giftList.get(position).getDate());
			tv_rank.setText((position+1)+"");
			tv_score.setText(giftList.get(position).getScore()+"");
			tv_prize.setText(giftList.get(position).getPrize());
			
			return view;
		}
		
		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}
	}
}
