/*
 * Bare Activity that only shows its layout, without BaseActivity's preferences or click sound.
 */
package com.rd.matchworld;

import android.app.Activity;
import android.os.Bundle;

public class KaoyanActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.kaoyan_activity);
		super.onCreate(savedInstanceState);
	}

	
}
