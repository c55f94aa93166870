/*
 * No-op implementation of all three ViewPager page-change callbacks, so a subclass overrides only
 * the ones it needs.
 */
package tv.aniu.dzlc.common.listener;

import androidx.viewpager.widget.ViewPager;

public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
