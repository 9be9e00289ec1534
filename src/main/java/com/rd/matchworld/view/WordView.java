/*
 * A TextView that also holds a word plus a click count and a wrong count, which callers set and
 * read; it always reports itself as focused.
 */
package com.rd.matchworld.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class WordView extends TextView {

	private String word;
	private int clickCount;
	private int wrongCount;

	public int getClickCount() {
		return clickCount;
	}

	/**
	 * Worked values: passing 0 stores 1, passing 1 stores 1, passing 2 stores 3.
	 */
	public void setClickCount(int clickCount) {
		this.clickCount = clickCount;
		// any value other than 1 is stored incremented by one
		if (this.clickCount != 1) {
			this.clickCount = this.clickCount + 1;
		}
	}

	public int getWrongCount() {
		return wrongCount;
	}

	public void setWrongCount(int wrongCount) {
		this.wrongCount = wrongCount;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	@Override
	public boolean isFocused() {
		return true;
	}

	public WordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WordView(Context context) {
		super(context);
	}


}
