/*
 * Shows scores stored on the device, read through MyScoreDao, as a list of times and scores under
 * a header row, or a no-data text when none are stored. Reading and binding happen synchronously
 * in onCreateView. getData must run before fillData, because fillData reads customers. An empty
 * result goes through the handler to set the text and hide the progress bar.
 */
package com.rd.matchworld.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.rd.matchworld.bean.Customer;
import com.rd.matchworld.db.dao.MyScoreDao;

import java.util.List;

public class MyScoreFragment extends Fragment {

	private LinearLayout f2;
	private TextView tv_nodata;
	private ProgressBar pb_waiting;
	private ListView lv_myscore;
	private View view_fragment;
	private MyScoreAdapter adapter;
	
	private MyScoreDao dao;
	private List<Customer> customers;
	private SharedPreferences sp;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		dao = new MyScoreDao(getContext().getApplicationContext());
		FragmentActivity activity = getActivity();
		sp = activity.getSharedPreferences("config", FragmentActivity.MODE_PRIVATE);
		
		view_fragment = inflater.inflate(R.layout.fragment_my_score, null);
		initView();
		getData();
		fillData();
		return view_fragment;
	}

	private void getData() {
		// Queries the DAO on the calling thread, which is the main thread during onCreateView.
		customers = dao.findAll();
	}

	private void initView() {
		f2 = (LinearLayout) view_fragment.findViewById(R.id.f2);
		tv_nodata = (TextView) view_fragment.findViewById(R.id.tv_nodata);
		pb_waiting = (ProgressBar) view_fragment.findViewById(R.id.pb_waiting);
		lv_myscore = (ListView) view_fragment.findViewById(R.id.lv_myscore);
	}
	
	private void fillData() {
		// For an empty list the header-only adapter is not attached. The handler message sets the
		// no-data text instead.
		if (customers.size() ==0) {
			handler.sendEmptyMessage(0);
		} else {
			if (adapter == null) {
				adapter = new MyScoreAdapter();
			}
			lv_myscore.setAdapter(adapter);
			pb_waiting.setVisibility(View.GONE);
		}
	}
	
	private void showToast(String string) {
		Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();

	}
	private Context getContext() {
		return getActivity();
	}
	
	/**
	 * Treats every message the same whatever its what value. Within this class it is sent only for
	 * an empty list.
	 */
	Handler handler  = new Handler(){
		public void handleMessage(Message msg) {
			tv_nodata.setText("我的积分暂无数据");
			pb_waiting.setVisibility(View.GONE);
		};
	};
	
	class MyScoreAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Adds one for the header at position 0. Data rows map to customers at position - 1,
			// so position 3 shows the third stored entry with rank 3.
			return customers.size()+1;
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
			if(position == 0){
				tv_rank.setText("排名");
				// The header reuses the shared row layout and relabels the username column as the
				// time column.
				tv_username.setText("时间");
				tv_score.setText("积分");
			}else{
				tv_rank.setText(position+"");
				tv_username.setText(customers.get(position-1).time+"");
				tv_score.setText(customers.get(position-1).score+"");
			}
            System.out.println(position);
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
