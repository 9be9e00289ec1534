/*
 * Shows a three-page swipeable introduction and then moves on to the home screen once the user
 * presses the enter button. onCreate clears the guided flag in UserSPF, builds three ImageViews
 * into mImgLists and hands that same list to the inner pager adapter, so the adapter's page count
 * and the listener's last-page check both come from one list. The enter button is hidden on every
 * page except the last. onBtnClick sets the flag back to true, opens HomeActivity through
 * AnimationUtil and finishes this activity.
 */
package com.rd.matchworld.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.rd.matchworld.R;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.sharepreferences.UserSPF;
import com.rd.matchworld.utils.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

	private Button mBtnEnterHome;

	/**
	 * Shared by the adapter and the page-change listener, so adding or removing a page here
	 * changes both the page count and which page counts as last.
	 */
	private List<ImageView> mImgLists;
	private SharedPreferences.Editor mEditor;
	private boolean is_guided;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView; Android throws if a feature is
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guide);
		mBtnEnterHome = (Button) findView(R.id.btn_enterhome);
		// Reset on every visit, so leaving without pressing enter leaves the guide marked as not
		// seen; only onBtnClick sets it back to true.
		UserSPF.getInstance().setGuided(false);
		final ViewPager view_pager = (ViewPager) findViewById(R.id.view_pager);
		mImgLists = new ArrayList<ImageView>();
		ImageView iv1 = new ImageView(this);
		iv1.setBackgroundResource(R.drawable.guid1);
		ImageView iv2 = new ImageView(this);
		iv2.setBackgroundResource(R.drawable.guid2);
		ImageView iv3 = new ImageView(this);
		iv3.setBackgroundResource(R.drawable.guid3);

		mImgLists.add(iv1);
		mImgLists.add(iv2);
		mImgLists.add(iv3);

		ViewpageAdpater adapter = new ViewpageAdpater(mImgLists);
		view_pager.setAdapter(adapter);

		// The enter button is only shown on the last guide page
		view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				// With three pages the last index is 2, so pages 0 and 1 hide the button and page
				// 2 shows it.
				if (arg0 == mImgLists.size() - 1) {
					mBtnEnterHome.setVisibility(View.VISIBLE);
				} else {
					mBtnEnterHome.setVisibility(View.GONE);
				}
			}
		});

		super.onCreate(savedInstanceState);
	}

	/**
	 * Pager adapter over views built in advance: it never creates pages, it only attaches and
	 * detaches the ImageView stored at each index.
	 */
	public class ViewpageAdpater extends PagerAdapter {
		private List<ImageView> pages;

		public ViewpageAdpater(List<ImageView> lists) {
			pages = lists;
		}

		/**
		 * Only detaches the view from the pager; the instance stays in the list, so a later
		 * instantiateItem for the same position adds that same view again.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(pages.get(position));
		}

		/**
		 * The page view itself is returned as the key object, which is what lets isViewFromObject
		 * match by plain identity.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			((ViewPager) container).addView(pages.get(position), 0);

			return pages.get(position);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	public void onBtnClick(View view) {
		UserSPF.getInstance().setGuided(true);
		AnimationUtil.showNext(this, HomeActivity.class);
		// finish() takes the guide off the back stack, so pressing back on the home screen does
		// not bring it back.
		finish();
	}

}
