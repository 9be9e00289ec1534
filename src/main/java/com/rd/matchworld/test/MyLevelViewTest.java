/*
 * Bare activity whose view setup method has an empty body, so it shows no content.
 */
package com.rd.matchworld.test;

import android.app.Activity;
import android.os.Bundle;

public class MyLevelViewTest extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initView();
		super.onCreate(savedInstanceState);
	}

	private void initView() {
	}
	
}
