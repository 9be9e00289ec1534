/*
 * Static helpers for switching activities with custom slide transitions and for fading a view out.
 * The navigation methods start the target activity and then override the pending transition, using
 * separate enter and exit animations for backward and forward moves.
 */
package com.rd.matchworld.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.rd.matchworld.R;

public class AnimationUtil {

	private static AlphaAnimation alphaAnim;

	/**
	 * 跳到指定页面，并且有动画
	 * 
	 * @param activity
	 * @param targetClass
	 *            Class
	 */
	public static void showPre(Activity activity, Class targetClass) {
		System.out.println("动画上一个");
		activity.startActivity(new Intent(activity, targetClass));
		// overridePendingTransition has to follow startActivity directly to apply to that launch.
		activity.overridePendingTransition(R.anim.tran_pre_in,
				R.anim.tran_pre_out);
	}

	/**
	 * 跳到指定页面，并且有动画
	 * 
	 * @param activity
	 * @param targetClass
	 *            Class
	 */
	public static void showNext(Activity activity, Class targetClass) {
		System.out.println("动画下一个");
		activity.startActivity(new Intent(activity, targetClass));
		activity.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
	}

	/**
	 * 跳到指定页面，并且有动画
	 * 
	 * @param activity
	 * @param targetClass
	 *            Class
	 * @param currentCons
	 */
	public static void showNext(Activity activity, Class targetClass,
			int currentCons) {
		System.out.println("动画下一个");
		Intent intent = new Intent(activity, targetClass);
		// The extra is stored under the key CurrentCons for the target activity to read.
		intent.putExtra("CurrentCons", currentCons);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
	}

	/**
	 * 开始view的动画
	 * 
	 * @param view
	 * @param animDuration
	 */
	public static void startAnimation(View view, long animDuration) {
		alphaAnim = new AlphaAnimation(1, 0);
		// The fade runs from 1 to 0 without fill-after, so the view returns to full opacity when
		// the animation ends.
		alphaAnim.setFillAfter(false);
		alphaAnim.setDuration(animDuration);
		view.startAnimation(alphaAnim);
	}

}
