/*
 * A horizontal row whose constructor adds three ImageViews and shows them all unlit. setStarNum
 * lights the first num stars, so any value above 3 lights all three and 0 or below lights none.
 */
package com.rd.matchworld.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rd.matchworld.R;

/**
 * 关卡星级：三颗星，点亮其中的0..3颗
 */
public class StarView extends LinearLayout {

	private ImageView[] stars = new ImageView[3];

	public StarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		for (int i = 0; i < stars.length; i++) {
			stars[i] = new ImageView(context);
			addView(stars[i]);
		}
		setStarNum(0);
	}

	public void setStarNum(int num) {
		for (int i = 0; i < stars.length; i++) {
			stars[i].setImageResource(i < num ? R.drawable.star_yellow : R.drawable.star);
		}
	}
}
