/*
 * Two-page picker of twelve icons. The arrow buttons swap which group of six is visible and which
 * page image is shown, and each icon opens LibraActivity through AnimationUtil.showNext with its
 * index from 1 to 12. onClick plays the common sound, then dispatches the click only while a
 * static lock flag is clear; a Runnable posted on the handler clears the flag 500 ms after every
 * click. The back icon and the system back key both finish with a reverse transition.
 */
package com.rd.matchworld;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rd.matchworld.utils.AnimationUtil;

public class ConstellationActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout prosix;
    private LinearLayout nextsix;
    private ImageView probt;
    private ImageView nextbt;
    private ImageView iv_level;
    /**
     * Created on the main thread during construction, so the posted reset runs on the UI thread
     * alongside onClick.
     */
    private Handler handler = new Handler();
    /**
     * Static, so one lock is shared by every instance of this screen. True means a click was just
     * handled and further clicks are ignored.
     */
    private static boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_constellation);
        initView();
        // super.onCreate runs after initView, so the sound players and preferences from
        // BaseActivity cannot be used in initView; onClick is the first code to use them.
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        ImageView s1 = (ImageView) findViewById(R.id.s1);
        ImageView s2 = (ImageView) findViewById(R.id.s2);
        ImageView s3 = (ImageView) findViewById(R.id.s3);
        ImageView s4 = (ImageView) findViewById(R.id.s4);
        ImageView s5 = (ImageView) findViewById(R.id.s5);
        ImageView s6 = (ImageView) findViewById(R.id.s6);
        ImageView s7 = (ImageView) findViewById(R.id.s7);
        ImageView s8 = (ImageView) findViewById(R.id.s8);
        ImageView s9 = (ImageView) findViewById(R.id.s9);
        ImageView s10 = (ImageView) findViewById(R.id.s10);
        ImageView s11 = (ImageView) findViewById(R.id.s11);
        ImageView s12 = (ImageView) findViewById(R.id.s12);

        iv_level = (ImageView) findViewById(R.id.iv_level);
        // Starts on the first page's image, matching the first group of six.
        iv_level.setImageResource(R.drawable.leve2_1);

        probt = (ImageView) findViewById(R.id.probt);
        nextbt = (ImageView) findViewById(R.id.nextbt);
        prosix = (LinearLayout) findViewById(R.id.prosix);
        nextsix = (LinearLayout) findViewById(R.id.nextsix);
        ImageView iv_backe = (ImageView)findViewById(R.id.back);

        s1.setOnClickListener(this);
        s2.setOnClickListener(this);
        s3.setOnClickListener(this);
        s4.setOnClickListener(this);
        s5.setOnClickListener(this);
        s6.setOnClickListener(this);
        s7.setOnClickListener(this);
        s8.setOnClickListener(this);
        s9.setOnClickListener(this);
        s10.setOnClickListener(this);
        s11.setOnClickListener(this);
        s12.setOnClickListener(this);
        probt.setOnClickListener(this);
        nextbt.setOnClickListener(this);
        iv_backe.setOnClickListener(this);
    }

    /**
     * The sound plays on every click, even those the lock below ignores.
     */
    @Override public void onClick(View v) {
        // 检查音效是否打开
        if (sp.getBoolean("isShortOpen", true)) {
            player_comm.start();
        }
        System.out.println("isClick：" + isClick);
        // 500毫秒内只处理一次点击
        if (!isClick) {
            // Only the first click after the flag clears is dispatched.
            isClick = true;
            switch (v.getId()) {
                case R.id.back:
                    // 添加销毁动画并销毁activity
                    myFinish();
                    break;
                case R.id.probt:
                    // Shows the first group and highlights the left arrow, the mirror of the
                    // nextbt case.
                    prosix.setVisibility(View.VISIBLE);
                    nextsix.setVisibility(View.GONE);
                    iv_level.setImageResource(R.drawable.leve2_1);
                    probt.setImageResource(R.drawable.left_arrow_selected);
                    nextbt.setImageResource(R.drawable.right_arrow);
                    break;
                case R.id.s1:
                    // Every icon opens the same LibraActivity, told apart only by the number
                    // passed to showNext.
                    AnimationUtil.showNext(this, LibraActivity.class, 1);
                    break;
                case R.id.s2:
                    AnimationUtil.showNext(this, LibraActivity.class, 2);
                    break;
                case R.id.s3:
                    AnimationUtil.showNext(this, LibraActivity.class, 3);
                    break;
                case R.id.s4:
                    AnimationUtil.showNext(this, LibraActivity.class, 4);
                    break;
                case R.id.s5:
                    AnimationUtil.showNext(this, LibraActivity.class, 5);
                    break;
                case R.id.s6:
                    AnimationUtil.showNext(this, LibraActivity.class, 6);
                    break;
                case R.id.s7:
                    AnimationUtil.showNext(this, LibraActivity.class, 7);
                    break;
                case R.id.s8:
                    AnimationUtil.showNext(this, LibraActivity.class, 8);
                    break;
                case R.id.s9:
                    AnimationUtil.showNext(this, LibraActivity.class, 9);
                    break;
                case R.id.s10:
                    AnimationUtil.showNext(this, LibraActivity.class, 10);
                    break;
                case R.id.s11:
                    AnimationUtil.showNext(this, LibraActivity.class, 11);
                    break;
                case R.id.s12:
                    AnimationUtil.showNext(this, LibraActivity.class, 12);
                    break;
                case R.id.nextbt:
                    prosix.setVisibility(View.GONE);
                    nextsix.setVisibility(View.VISIBLE);
                    iv_level.setImageResource(R.drawable.leve2_2);
                    nextbt.setImageResource(R.drawable.right_arrow_selected);
                    probt.setImageResource(R.drawable.left_arrow);
                    break;
            }
        }
        // A reset is scheduled after every click, including ignored ones. Example: a click at 0 ms
        // locks and schedules a reset at 500; a click at 300 is ignored but adds a reset at 800; a
        // click at 600 is handled because the first reset already ran.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isClick = false;
            }
        }, 500);
    }

    /**
     * The back key closes with the same reverse transition as the back icon.
     */
    @Override public void onBackPressed() {
        myFinish();
    }

    private void myFinish() {
        finish();
        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    }
}
