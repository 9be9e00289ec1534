/*
 * Text view that carries an extra string, chText, alongside its displayed text; the extra value is
 * stored and returned as given and is never drawn.
 */
package com.rd.matchworld.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyMatchView extends TextView {

	private String chText;

	public MyMatchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyMatchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyMatchView(Context context) {
		super(context);
	}

	public String getChText() {
		return chText;
	}

	public void setChText(String chText) {
		this.chText = chText;
	}

}
