/*
 * Shows the kaoyan_activity layout and nothing else, setting the content view before calling
 * super.onCreate.
 */
package com.rd.matchworld.activity;

import android.app.Activity;
import android.os.Bundle;

import com.rd.matchworld.R;

public class KaoyanActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.kaoyan_activity);
		super.onCreate(savedInstanceState);
	}

}
