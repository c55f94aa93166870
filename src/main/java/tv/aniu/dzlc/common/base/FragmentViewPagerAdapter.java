package tv.aniu.dzlc.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with optional titles. Both lists are kept by reference, so adding to them and
 * calling notifyDataSetChanged shows the new pages.
 */
public class FragmentViewPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<T> fragments;

    @SuppressWarnings("deprecation")
    public FragmentViewPagerAdapter(FragmentManager fm, List<String> titles, List<T> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
