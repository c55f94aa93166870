/*
 * Fragment base that forwards its lifecycle, configuration, hidden and visible-hint callbacks to
 * an ImmersionBar SimpleImmersionProxy, which uses this owner to apply the status bar styling.
 * Subclasses supply initImmersionBar, and each override here calls super first and then the proxy.
 */
package tv.aniu.dzlc.common.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;

public abstract class MySimpleImmersionFragment extends Fragment implements SimpleImmersionOwner {
    // 沉浸式状态栏代理
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public boolean immersionBarEnabled() {
        // Returning true keeps the proxy applying immersion for every subclass, unless a subclass
        // overrides this.
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Required by SimpleImmersionOwner; each subclass sets up its own bar here.
     */
    @Override
    public abstract void initImmersionBar();
}
