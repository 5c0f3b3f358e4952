/*
 * Runs a five-slide introduction in a ViewPager with a row of bullet dots under it. onCreate sets
 * up the slide layouts, the dots and the adapter. The page change listener recolors the dots and,
 * on the last slide, swaps Next and Skip for Got it. Next moves one slide forward, while Skip or
 * Got it record that the first launch is over and open the settings screen in place of this one.
 */
package com.belsarex.thaikeyboard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.muddzdev.styleabletoast.StyleableToast;

public class Emoji_Themes_HelpActivity extends AppCompatActivity implements View.OnClickListener {


    private ViewPager viewPager;
    private LinearLayout dotsLayout;

    private TextView[] dots;
    private int[] layouts;

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Index of the previously selected page, so only the old dot and the new dot need
        // recoloring on each change.
        int prevPos = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            updateBottomDots(prevPos, position);
            // With five layouts the last page is index 4; moving back from it restores Next and
            // Skip and hides Got it.
            boolean lastPage = position == layouts.length - 1;
            showHideView(R.id.btn_next, lastPage ? View.GONE : View.VISIBLE);
            showHideView(R.id.btn_skip, lastPage ? View.GONE : View.VISIBLE);
            showHideView(R.id.btn_got_it, lastPage ? View.VISIBLE : View.GONE);
            prevPos = position;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, hence the version check; older devices keep
        // the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();

            // draw behind a transparent status bar
            if (w != null) {
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.setStatusBarColor(Color.TRANSPARENT);
            }

        }

        setContentView(R.layout.emoji_themes_activity_help);

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        setBtnClickListener(R.id.btn_got_it);
        setBtnClickListener(R.id.btn_next);
        setBtnClickListener(R.id.btn_skip);
        // The order here is the slide order. The dots, getCount and the last-page test all derive
        // from this array's length, so adding a layout adds both a dot and a page.
        layouts = new int[]{
                R.layout.emoji_themes_intro_slide1,
                R.layout.emoji_themes_intro_slide2,
                R.layout.emoji_themes_intro_slide3, R.layout.emoji_themes_intro_slide4, R.layout.emoji_themes_intro_slide5};

        // adding bottom dots
        addBottomDots();

        // Colors the first dot active before any page change; because both indices are 0, the
        // active color is the one that ends up applied.
        updateBottomDots(0, 0);
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

    }

    private void setBtnClickListener(int resId) {
        Button btn = findViewById(resId);
        if (btn != null) btn.setOnClickListener(this);
    }

    private void showHideView(int resId, int visibility) {
        View v = findViewById(resId);
        if (v != null) v.setVisibility(visibility);
    }

    private void launchSettingsScreen() {
        Emoji_Themes_Globals.saveFirstTimeLaunch(false);
        startActivity(new Intent(Emoji_Themes_HelpActivity.this, Emoji_Themes_SettingsActivity.class));
        finish();
    }

    private void addBottomDots() {
        if (dotsLayout != null && layouts != null) {
            int dotsCount = layouts.length;
            // Clearing first keeps a repeated call from doubling the dots.
            dotsLayout.removeAllViews();
            dots = new TextView[dotsCount];
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(this);
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35);
                dotsLayout.addView(dots[i]);
            }
        }
    }

    private void updateBottomDots(int unselectedIndex, int selectedIndex) {
        if (dots == null) return;
        int dotsCount = dots.length;
        // Out-of-range indices are ignored instead of throwing, for example index 5 with five
        // dots.
        if (dotsCount <= unselectedIndex || dotsCount <= selectedIndex) return;
        dots[unselectedIndex].setTextColor(getResources().getColor(R.color.dot_inactive));
        dots[selectedIndex].setTextColor(getResources().getColor(R.color.dot_active));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                showNextSlide();
                break;
            case R.id.btn_skip:
            case R.id.btn_got_it:
                launchSettingsScreen();
                finish();
                break;
        }
    }

    private void showNextSlide() {
        // Stops at the last slide: from index 4 of five, next_page is 5 and nothing changes.
        int next_page = viewPager.getCurrentItem() + 1;
        if (viewPager != null && next_page < layouts.length)
            viewPager.setCurrentItem(next_page);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only shows a hint toast; super is not called, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new StyleableToast.Builder(getApplicationContext()).text(getString(R.string.txt_nextbuttonpress_toast)).textColor(Color.WHITE).backgroundColor(Color.BLUE).show();
        }
        return false;
    }

    public class MyViewPagerAdapter extends PagerAdapter {
        /**
         * Obtained from the enclosing activity when the adapter is created.
         */
        private LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            // Zero pages if layouts has not been set yet.
            return layouts != null ? layouts.length : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
