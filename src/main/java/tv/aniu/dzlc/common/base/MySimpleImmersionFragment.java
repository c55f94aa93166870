package tv.aniu.dzlc.common.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import f.f.a.u.a;
import f.f.a.u.b;

public abstract class MySimpleImmersionFragment extends Fragment implements a {
    // 沉浸式状态栏代理
    private b mSimpleImmersionProxy = new b(this);

    /**
     * Each lifecycle callback below calls super first, then passes the same argument on to the
     * proxy.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.a(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.b(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.c();
    }

    @Override
    public boolean immersionBarEnabled() {
        // Always true here; subclasses may override it.
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.d(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mSimpleImmersionProxy.f(isVisibleToUser);
    }

    /**
     * Redeclared abstract so every subclass must supply its own implementation.
     */
    @Override
    public abstract void initImmersionBar();
}
