/*
 * Compound view for a result dialog. It inflates dialog_view into itself and keeps handles to
 * three star images, the current and best score texts, and a result picture. Callers light stars
 * by switching their backgrounds to the yellow drawable, fill in both scores as strings, and pick
 * the success or failure picture. The star setters only add yellow backgrounds and never reset
 * any, so a view reused for a lower rating keeps the stars from an earlier call.
 */
package com.rd.matchworld.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.matchworld.R;

@SuppressLint("NewApi")
public class MyDialogView extends LinearLayout {

	private ImageView star_1;
	private ImageView star_2;
	private ImageView star_3;
	private TextView tv_instance_score;
	private TextView tv_max_score;
	private TextView tv_pic;

	public MyDialogView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MyDialogView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this as root attaches the layout's children to this view, so the
		// findViewById lookups below search them.
		View.inflate(context, R.layout.dialog_view, this);
		star_1 = (ImageView) findViewById(R.id.star_1);
		star_2 = (ImageView) findViewById(R.id.star_2);
		star_3 = (ImageView) findViewById(R.id.star_3);
		tv_instance_score = (TextView) findViewById(R.id.tv_instance_score);
		tv_max_score = (TextView) findViewById(R.id.tv_max_score);
		tv_pic = (TextView) findViewById(R.id.tv_pic);
	}

	public void setOneStar() {
		star_1.setBackgroundResource(R.drawable.star_yellow);
	}

	public void setTwoStar() {
		star_1.setBackgroundResource(R.drawable.star_yellow);
		star_2.setBackgroundResource(R.drawable.star_yellow);
	}

	public void setThreeStar() {
		star_1.setBackgroundResource(R.drawable.star_yellow);
		star_2.setBackgroundResource(R.drawable.star_yellow);
		star_3.setBackgroundResource(R.drawable.star_yellow);
	}
	/**
	 * 设置本次的分数
	 * @param score String 
	 */
	public void setInstanceScore(String score) {
		tv_instance_score.setText(score);
	}
	/**
	 * 设置最高分
	 * @param score String 
	 */
	public void setMaxScore(String score) {
		tv_max_score.setText(score);
	}
	public void setSuccess(){
		
		tv_pic.setBackgroundResource(R.drawable.success);
		
	}
	public void setUnsuccess(){
		
		tv_pic.setBackgroundResource(R.drawable.unsuccess);
		
	}
}
