/*
 * Chooses at launch between a one-second splash image and a five-page guide, based on a stored
 * first-enter flag that defaults to true. On the guide path it also shows the protocol popup if
 * the user has not agreed yet, and the guide ends either through the enter button on the last page
 * or a long left swipe there. Both routes go through finishGuide, which clears the flag so later
 * launches take the splash path. Every way on to MainActivity goes through jumpTo, which starts
 * the target and closes this activity.
 */
package com.pf.palmplanet.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.PreferenceUtils;

import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.util.helper.UniMpLauncher;

/**
 * Launch screen; on first launch shows the swipeable guide pages instead of the splash image.
 */
public class SplashActivity extends BaseActivity {

    @Bind(R.id.rl_splash)
    View rlSplash;
    @Bind(R.id.guide_vp)
    ViewPager viewPager;
    @Bind(R.id.rl_enter_main)
    RelativeLayout rlEnterMain;

    /**
     * Index of the selected guide page; the page listener writes it, and the touch listener reads
     * it to know when the last page is showing.
     */
    private int currentPage;

    /**
     * Five entries, so the pages are 0 to 4, and index 4 is the last page that the touch listener
     * tests for.
     */
    private int[] guideImages = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3, R.drawable.guide4, R.drawable.guide5};

    /**
     * Reads the same KEY_GREE_PROTOCOL flag that checkAndShowProtocol reads and the popup's
     * onAgree writes; it stays false until the user agrees.
     */
    public static boolean isAgreeProtocol(Context context) {
        return PreferenceUtils.getBooleanDefault(context, "KEY_GREE_PROTOCOL", false);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override protected void initViews() {
    }

    @Override public String getTitleText() {
        return null;
    }

    @Override public String getRightText() {
        return null;
    }

    @Override protected BaseActivity getSelf() {
        return this;
    }

    @Override protected boolean isTranslucentStatus() {
        return true;
    }

    private void scheduleAutoEnter() {
        // The Handler posts on the looper of the thread that runs initData; after 1000 ms it moves
        // on to MainActivity.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                jumpTo(MainActivity.class);
            }
        }, 1000);
    }

    private void initLaunchFlow() {
        // The enter button starts hidden on both paths; on the guide path only onPageSelected
        // shows it, once the last page is selected.
        rlEnterMain.setVisibility(View.GONE);
        if (isFirstEnter()) {
            // The popup goes up over the guide and its answer is not awaited, so the pager is set
            // up at once.
            checkAndShowProtocol();
            rlSplash.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            initGuidePages();
        } else {
            rlSplash.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            scheduleAutoEnter();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initGuidePages() {
        PagerAdapter adapter = new PagerAdapter() {
            @Override public int getCount() {
                return guideImages.length;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // Each page gets a new ImageView decoded from its drawable and added to the container;
            // that view is itself the key object, which is why isViewFromObject compares by
            // identity and destroyItem removes it directly.
            @Override public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(getSelf());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setImageBitmap(ImageLoader.decodeResource(SplashActivity.this, guideImages[position]));
                container.addView(iv);
                return iv;
            }

            @Override public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewPager.setAdapter((adapter));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Reaching the last page shows the enter button and sets its click listener again
                // on each visit; any other page hides it.
                if (position == guideImages.length - 1) {
                    rlEnterMain.setVisibility(View.VISIBLE);
                    rlEnterMain.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            finishGuide();
                        }
                    });
                } else {
                    rlEnterMain.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });
        //手动滑动
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            float downX;
            float upX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        int screenWidth = ScreenUtils.getScreenWidth(SplashActivity.this.getApplicationContext());
                        if (currentPage == 4 && downX - upX >= screenWidth / 5) {
                            finishGuide();
                        }
                        break;
                }
                return false;
            }
        });
    }

    private boolean isFirstEnter() {
        // Kept in the sp_first_enter preferences; the default true gives a fresh install the
        // guide, and only finishGuide writes false.
        return PreferenceUtils.getBoolean(getSelf(), "sp_first_enter",
                "is_first_enter", true);
    }

    @Override public void initData() {
        initLaunchFlow();
    }

    private void jumpTo(Class target) {
        // Starts the target, then closes through both finishTopActivity and finish.
        jumpToActivity(target);
        finishTopActivity();
        finish();
    }

    /**
     * 检查并且展示协议
     */
    private boolean checkAndShowProtocol() {
        boolean result = PreferenceUtils.getBooleanDefault(getSelf(), "KEY_GREE_PROTOCOL", false);
        if (!result) {
            // onAgree stores the agreed flag and calls UniMpLauncher.initUniMp with an empty
            // callback; cancel closes the splash activity.
            PopupHelper.showProtocolPopup(getSelf(), new PopupHelper.ProtocolCallback() {
                @Override
                public void onAgree() {
                    PreferenceUtils.putDefault(getSelf(), "KEY_GREE_PROTOCOL", Boolean.TRUE);
                    UniMpLauncher.initUniMp(getSelf(), () -> {});
                }

                @Override
                public void cancel() {
                    finishTopActivity();
                    finish();
                }
            });
        }
        return result;
    }

    private void finishGuide() {
        // The flag is cleared before jumpTo, so the next launch takes the splash path.
        PreferenceUtils.put(getSelf(), "sp_first_enter",
                "is_first_enter", Boolean.FALSE);
        jumpTo(MainActivity.class);
    }

    /**
     * Back closes the splash through finishTopActivity and returns false without calling super.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishTopActivity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
