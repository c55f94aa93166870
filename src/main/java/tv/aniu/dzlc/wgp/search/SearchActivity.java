/*
 * Runs a keyword search and shows the results in three tabs (comprehensive, stock, plate), which
 * initViewPagerAdapter creates. getData sends the typed keyword, plus the user id when logged in,
 * to the search API. It stores the reply in mRespose and passes it only to the fragment of the
 * currently selected tab. When there is no network, every fragment is told the request failed
 * instead.
 */
package tv.aniu.dzlc.wgp.search;

import android.view.View;

import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.FragmentViewPagerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wintrader.SearchData;
import tv.aniu.dzlc.wintrader.search.BaseSearchActivity;
import tv.aniu.dzlc.wintrader.search.SearchFragment;

public class SearchActivity extends BaseSearchActivity {
    @Override
    public void getData() {
        // With an empty keyword, no request is sent. The history (list or its empty state) is
        // shown again and onTextEmpty takes over.
        if (searchEdit == null || searchEdit.length() == 0) {
            mStateLayout.setVisibility(View.VISIBLE);
            onTextEmpty();
            return;
        }
        mStateLayout.setVisibility(View.GONE);
        // The network check comes before any request. When offline, the else branch notifies all
        // three fragments, not only the visible one.
        if (NetworkUtil.isNetworkAvailable(true)) {
            TreeMap<String, String> params = new TreeMap<>();
            // Guests search without aniuUid, and only logged-in users send their id.
            if (UserManager.getInstance().isLogined()) {
                params.put("aniuUid", UserManager.getInstance().getAniuUid());
            }
            params.put("keyword", searchEdit.getEditableText().toString());
            RetrofitHelper.getInstance().getApi(AnztApi.class).aniuSearch(params).execute(new Callback4Data<SearchData>() {
                @Override
                public void onResponse(SearchData response) {
                    // Replies that arrive after the activity starts finishing, and null replies,
                    // are ignored and leave the previous mRespose in place.
                    if (isFinishing()) {
                        return;
                    }
                    if (response == null) {
                        return;
                    }
                    mRespose = response;
                    // Only the fragment of the current tab is updated here. The keyword passed to
                    // it is read again from the edit box when the reply arrives.
                    SearchFragment fragment = fragmentList.get(mTabStrip.getCurrentItem());
                    fragment.handleRespose(searchEdit.getText().toString(), mRespose);
                }
            });
        } else {
            for (SearchFragment fragment : fragmentList) {
                fragment.handleOnRequestError();
            }
        }
    }

    @Override
    public FragmentViewPagerAdapter<SearchFragment> initViewPagerAdapter() {
        String[] tabs = getResources().getStringArray(R.array.tab_search);
        List<String> tabStrings = Arrays.asList(tabs);
        // The list is cleared first, so calling this again does not append a second set of three
        // fragments.
        fragmentList.clear();
        // The fragment order must match the tab_search array, since titles and fragments are
        // paired by index.
        fragmentList.add(SearchFragment.newInstance(SearchFragment.TYPE_COMPREHENSIVE, this));
        fragmentList.add(SearchFragment.newInstance(SearchFragment.TYPE_STOCK, this));
        fragmentList.add(SearchFragment.newInstance(SearchFragment.TYPE_PLATE, this));
        return new FragmentViewPagerAdapter<>(
                getSupportFragmentManager(),
                tabStrings,
                fragmentList
        );
    }

}
