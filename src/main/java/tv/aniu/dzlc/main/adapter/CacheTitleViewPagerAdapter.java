package tv.aniu.dzlc.main.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Titled pages that are never torn down once created: leaving a page keeps its fragment and view.
 */
public class CacheTitleViewPagerAdapter extends NormalViewPagerAdapter {

    public CacheTitleViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
