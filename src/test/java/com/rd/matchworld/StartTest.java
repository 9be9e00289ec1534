package com.rd.matchworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.rd.matchworld.activity.GuideActivity;
import com.rd.matchworld.activity.HomeActivity;
import com.rd.matchworld.activity.SplashAtivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The program's start: splash, the guide on a first launch, then Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestHost.up();
    }

    @Test
    public void firstLaunchShowsGuideThenHomeAndSecondGoesStraightHome() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashAtivity.class).setup().get();
        TestHost.show(splash);
        Activity guide = TestHost.next(splash);
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, guide.findViewById(R.id.btn_enterhome).getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.btn_enterhome).getVisibility());
        TestHost.show(guide);
        guide.findViewById(R.id.btn_enterhome).performClick();
        Activity home = TestHost.next(guide);
        assertTrue(home instanceof HomeActivity);
        TestHost.show(home);
        assertEquals("本周成绩：0", ((TextView) home.findViewById(R.id.cihaiwubian)).getText().toString());
        assertEquals("本周成绩：0", ((TextView) home.findViewById(R.id.huitoushian)).getText().toString());

        Activity again = Robolectric.buildActivity(SplashAtivity.class).setup().get();
        TestHost.show(again);
        Activity next = TestHost.next(again);
        assertTrue(next instanceof HomeActivity);
        TestHost.show(next);
    }
}
