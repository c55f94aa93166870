/*
 * Tabs come from setTitles instead of a pager. Choosing one, by tap or from code, goes through
 * setCurrentItem, which asks the FragmentProvider for that position's fragment, then hides the
 * current one and shows or adds the new one in one transaction. setContentLayout must be called
 * first because the transaction needs its container id and FragmentManager. The shown fragment is
 * remembered in mCurrent.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Title tabs that switch fragments in a container instead of pages of a ViewPager: the selected
 * tab's fragment is shown, the others are hidden.
 */
public class FragmentTabStrip extends PagerSlidingTabStrip {

    public interface FragmentProvider {
        Fragment getFragment(int position);
    }

    private int mContentId;
    private FragmentManager mFragmentManager;
    private FragmentProvider mProvider;
    private Fragment mCurrent;

    public FragmentTabStrip(Context context) {
        super(context);
    }

    public FragmentTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentLayout(int contentId, FragmentManager fragmentManager) {
        mContentId = contentId;
        mFragmentManager = fragmentManager;
    }

    public void setTitles(String[] titles, int position, FragmentProvider provider) {
        mProvider = provider;
        setTabs(titles);
        setCurrentItem(position);
    }

    @Override
    public void setCurrentItem(int position) {
        Fragment fragment = mProvider.getFragment(position);
        if (fragment != mCurrent) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (mCurrent != null) {
                transaction.hide(mCurrent);
            }
            // A fragment that is already added is only shown again, so a provider that returns the
            // same instance for a position keeps that fragment's state between switches.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(mContentId, fragment);
            }
            // Commits even after the host has saved its state instead of throwing, at the cost
            // that this switch may not be restored.
            transaction.commitAllowingStateLoss();
            mCurrent = fragment;
        }
        selectTab(position);
        // No ViewPager drives this strip, so the inherited listener gets onPageSelected from here.
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }
}
