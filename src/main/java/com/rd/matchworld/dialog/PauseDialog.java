/*
 * A full-screen dialog centred on the window, built from the dialog_pause layout with a custom
 * window animation. Its click handler reads the sound setting and then switches on the view id,
 * which has no case besides default.
 */
package com.rd.matchworld.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.rd.matchworld.R;
import com.rd.matchworld.base.BaseDialog;
import com.rd.matchworld.sharepreferences.UserSPF;

public class PauseDialog extends BaseDialog {

	public PauseDialog(Context context, int theme) {
		super(context, theme);

		View view = View.inflate(context, R.layout.dialog_pause, null);
		setContentView(view);
		
		init();
	}

	private void init() {
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		getWindow().setWindowAnimations(R.style.dialog_animation);
	}
	
	public void show() {
		super.show();
	}
	
	public void onClick(View v) {
		UserSPF.getInstance().isSoundOn();
		switch(v.getId()) {
		default:
			break;
		}
	}

}
