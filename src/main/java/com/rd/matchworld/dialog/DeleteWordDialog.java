/*
 * A dialog anchored to the bottom of the screen at full width, built from the dialog_delete_word
 * layout. Its pronounce button only writes a log line. All content and window setup happens in the
 * constructor that takes a theme.
 */
package com.rd.matchworld.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.rd.matchworld.R;

/**
 * 删除单词弹框
 */
public class DeleteWordDialog extends Dialog {

	private Button voice_bt;
	private Button delete_bt;

	/**
	 * Passes straight to Dialog without inflating a layout or calling init, so the window keeps
	 * its default settings and both button fields stay null.
	 */
	public DeleteWordDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * Delegates with myDialogTheme so the content and window setup below run.
	 */
	public DeleteWordDialog(Context context) {
		this(context, R.style.myDialogTheme);
	}

	public DeleteWordDialog(Context context, int themeResId) {
		super(context, themeResId);

		// The platform requires window features to be requested before setContentView, so this
		// call must come first.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		View view = View.inflate(context, R.layout.dialog_delete_word, null);
		setContentView(view);
		
		voice_bt = (Button) view.findViewById(R.id.voice_bt);
		voice_bt.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Log.e("debug", "发音");
			}
		});
		
		delete_bt = (Button) view.findViewById(R.id.delete_bt);
		
		init();
	}

	private void init() {
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		getWindow().setBackgroundDrawableResource(R.color.half_alph_white);
		getWindow().setWindowAnimations(R.style.dialog_animation);
	}

	public void show() {
		super.show();

	}

}
