/*
 * Tile showing one level: it inflates my_gamelevle_view, holds three star images and a background
 * container, and keeps the context for resource lookups. Each star setter sets all three
 * visibilities, so a tile can move between ratings in either direction. setLevel builds the
 * drawable name by prefixing ib_level_ to the given string, so level "3" looks up ib_level_3.
 * getIdentifier returns 0 when no drawable has that name.
 */
package com.rd.matchworld.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rd.matchworld.R;

/***
 * 自定义的展示分关的控件
 * 
 */
@SuppressLint("NewApi")
public class MyLevelView extends LinearLayout {

	private ImageView star_1;
	private ImageView star_2;
	private ImageView star_3;
	private LinearLayout ll_background;
	private Context context;
	

	public MyLevelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}

	public MyLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView(context);
	}

	public MyLevelView(Context context) {
		super(context);
		this.context=context;
		initView(context);
	}

	private void initView(Context context) {
		View.inflate(context, R.layout.my_gamelevle_view, this);
		star_1 = (ImageView) findViewById(R.id.star_1);
		star_2 = (ImageView) findViewById(R.id.star_2);
		star_3 = (ImageView) findViewById(R.id.star_3);
		ll_background = (LinearLayout) findViewById(R.id.ll_background);
	}

	public void setOneStar()
	{
		star_1.setVisibility(VISIBLE);
		star_2.setVisibility(INVISIBLE);
		star_3.setVisibility(INVISIBLE);
	}
	public void setTwoStar()
	{
		star_1.setVisibility(VISIBLE);
		star_2.setVisibility(VISIBLE);
		star_3.setVisibility(INVISIBLE);
	}
	public void setThreeStar()
	{
		star_1.setVisibility(VISIBLE);
		star_2.setVisibility(VISIBLE);
		star_3.setVisibility(VISIBLE);
	}
	/**
	 * 设置分关等级
	 * @param level
	 */
	public void setLevel(String level) {
		//找到需要的drawable的id
		int resid=context.getResources()
		.getIdentifier("ib_level_"+level,"drawable",context.getPackageName() );
		//设置背景
		ll_background.setBackgroundResource(resid);
		
	}
}
