/*
 * Builds one TextView per title inside a LinearLayout added over the strip. Each tab has width 0
 * and weight 1, so the tabs share the width equally. With a ViewPager, titles are read from its
 * adapter in setViewPager, and page changes select the tab and are forwarded to the listener from
 * setOnPageChangeListener; without one, setCurrentItem selects the tab directly. selectTab is
 * where highlighting, mCurrentItem and the parent's selectItem are updated together.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of equal-width title tabs under the strip of TabStripView. Bound to a ViewPager, the tabs
 * come from the adapter's page titles, a tap selects the page and the selected page's tab is
 * highlighted.
 */
public class PagerSlidingTabStrip extends TabStripView {
    private final LinearLayout mTabs;
    private ViewPager mPager;
    /**
     * The last position passed to selectTab, returned by getCurrentItem.
     */
    private int mCurrentItem;
    /**
     * Protected so that FragmentTabStrip can report its own selections to it.
     */
    protected ViewPager.OnPageChangeListener mListener;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives zero tabs; titles added to the adapter later only
        // appear after setViewPager runs again.
        int count = adapter == null ? 0 : adapter.getCount();
        CharSequence[] titles = new CharSequence[count];
        for (int i = 0; i < count; i++) {
            titles[i] = adapter.getPageTitle(i);
        }
        setTabs(titles);
        // A new listener is added on each call, so binding the same pager twice makes it notify
        // two of these.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mListener != null) {
                    mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                if (mListener != null) {
                    mListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }
        });
        // The pager's current page is highlighted right away, because onPageSelected fires only on
        // a later change.
        selectTab(pager.getCurrentItem());
    }

    protected void setTabs(CharSequence[] titles) {
        mTabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles[i]);
            // Taps go through setCurrentItem, so a subclass override such as FragmentTabStrip's
            // decides what a tap does.
            tab.setOnClickListener(v -> setCurrentItem(position));
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        setTabCount(titles.length);
    }

    protected void selectTab(int position) {
        mCurrentItem = position;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setSelected(i == position);
            // The selected tab takes selectColor from the parent class, and the others take the
            // fixed colour 0xFF333333.
            tab.setTextColor(i == position ? selectColor : 0xFF333333);
        }
        selectItem(position);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public View getTab(int position) {
        return mTabs.getChildAt(position);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int position) {
        if (mPager != null) {
            // The tab is updated later through onPageSelected when the pager changes page; no
            // callback comes if position is already the current page.
            mPager.setCurrentItem(position);
        } else {
            selectTab(position);
        }
    }
}
