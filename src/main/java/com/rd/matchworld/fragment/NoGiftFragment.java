/*
 * Fragment that only inflates the static fragment_no_gift layout and returns it as its view,
 * holding no data or state.
 */
package com.rd.matchworld.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.matchworld.R;

public class NoGiftFragment extends Fragment {

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View no_net_fragment = inflater.inflate(R.layout.fragment_no_gift, null);
		return no_net_fragment;
	}

}
