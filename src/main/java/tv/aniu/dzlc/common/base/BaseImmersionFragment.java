/*
 * Base fragment that inflates a subclass layout and creates view states on attach. Its subclasses
 * must supply their own status bar setup through the abstract initImmersionBar. A visible flag
 * follows hidden changes, pause, resume and the user visible hint. Changes are reported through
 * onVisibilityChanged, which forwards them only to child BaseImmersionFragments, so BaseFragment
 * children are not reached. Loading dialog calls go to the host when it is a BaseActivity.
 */
package tv.aniu.dzlc.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import androidx.core.content.ContextCompat;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.stateswitch.EmptyViewState;
import tv.aniu.dzlc.common.widget.stateswitch.ErrorViewState;
import tv.aniu.dzlc.common.widget.stateswitch.LoginViewState;
import tv.aniu.dzlc.common.widget.stateswitch.NormalViewState;
import tv.aniu.dzlc.common.widget.stateswitch.StateLayout;
import tv.aniu.dzlc.common.widget.stateswitch.ViewState;

public abstract class BaseImmersionFragment extends MySimpleImmersionFragment implements View.OnClickListener {
    public Context mContext;
    public EmptyViewState mEmptyState;
    public StateLayout mStateLayout;
    public ViewState mErrorState;
    public ViewState mNormalState;
    public LoginViewState mLoginState;
    private ViewState mCurrentState;

    /**
     * Becomes true in onViewCreated; before that, visibility changes are not forwarded.
     */
    public boolean isCreateView;
    /**
     * Last reported visibility; a parent's propagation also writes it on its children.
     */
    public boolean visible;

    public boolean checkParentFragmentVisible() {
        // Returns false at the first ancestor that is hidden or whose user visible hint is off,
        // and true once the chain ends.
        Fragment parentFragment = getParentFragment();
        while (parentFragment != null) {
            if (!parentFragment.isVisible() || !parentFragment.getUserVisibleHint()) {
                return false;
            }
            parentFragment = parentFragment.getParentFragment();
        }
        return true;
    }

    public void closeLoadingDialog() {
        // Returns early when the fragment or its host is no longer usable; non-BaseActivity hosts
        // are skipped.
        if (isHostFinishOrSelfDetach()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).closeLoadingDialog();
        }
    }

    public int getColor(int id) {
        if (getContext() != null) {
            return ContextCompat.getColor(getContext(), id);
        } else {
            // A fixed fallback colour is returned when there is no context to resolve the resource
            // id.
            return 0xFF333333;
        }
    }

    public abstract int getContentViewResourceId();

    public boolean isHostFinishOrSelfDetach() {
        // Combined guard: no context, no host, host finishing, detached, or not added.
        return getContext() == null || getActivity() == null
                || getActivity().isFinishing() || this.isDetached() || !this.isAdded();
    }

    /**
     * Redeclared abstract, so every subclass must provide its own status bar setup.
     */
    @Override
    public abstract void initImmersionBar();

    public void loadingDialog() {
        loadingDialog(null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The states are created on attach, so they exist before onCreateView calls initView.
        mNormalState = new NormalViewState();
        mErrorState = new ErrorViewState(this);
        mEmptyState = new EmptyViewState(this);
        mLoginState = new LoginViewState(this);
        mCurrentState = mNormalState;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        // Refresh shows the normal state and then reloads; login passes the stored context to the
        // app's user listener.
        if (id == R.id.refresh) {
            setCurrentState(mNormalState);
            reload();
        } else if (id == R.id.login) {
            BaseApp.Config.userListerner.login(mContext);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // state_layout is found before initView runs; a layout without it leaves mStateLayout
        // null.
        View parent = inflater.inflate(getContentViewResourceId(), null);
        mStateLayout = parent.findViewById(R.id.state_layout);
        initView(parent);
        return parent;
    }



    public abstract void initView(View view);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires only on disagreement: stored visible with hidden true reports false, and stored
        // hidden with hidden false reports true.
        if (visible && hidden || !visible && !hidden) {
            visible = !hidden;
            onVisibilityChanged(visible);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports hidden on every pause and clears the visible flag.
        visible = false;
        onVisibilityChanged(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility on resume needs the fragment shown, its hint on and all ancestors visible. A
        // change such as false after onPause to true now triggers the callback once.
        boolean visible = isVisible() && getUserVisibleHint() && checkParentFragmentVisible();
        if (visible ^ this.visible) {
            this.visible = visible;
            onVisibilityChanged(visible);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreateView = true;
    }

    /**
     * 父页面切换onVisibilityChanged切换时不会触发子页面切换，在此手动操作
     *
     * @param visible
     */
    public void onVisibilityChanged(boolean visible) {
        // Ignored until the view is created and while the fragment is not added.
        if (!isCreateView) return;
        if (!isAdded()) return;
        // Errors while iterating the child fragments are printed and swallowed.
        try {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                // Only BaseImmersionFragment children take part. Visible children with their hint
                // on receive true and recurse further, and every child receives false when hiding.
                if (fragment instanceof BaseImmersionFragment) {
                    BaseImmersionFragment baseFragment = (BaseImmersionFragment) fragment;
                    if (visible) {
                        if (baseFragment.isVisible() && baseFragment.getUserVisibleHint()) {
                            baseFragment.visible = baseFragment.isVisible();
                            baseFragment.onVisibilityChanged(baseFragment.visible);
                        }
                    } else {
                        baseFragment.visible = false;
                        baseFragment.onVisibilityChanged(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 设置要显示哪一种类型的视图（正常视图、错误视图、空视图）
     *
     * @param currentState
     */
    public void setCurrentState(ViewState currentState) {
        // A null state layout or null state makes this a no-op.
        if (mStateLayout == null || currentState == null) return;
        mCurrentState = currentState;
        mCurrentState.show(mStateLayout);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint equal to the stored flag does nothing, which prevents duplicate callbacks.
        if (visible ^ isVisibleToUser) {
            this.visible = isVisibleToUser;
            onVisibilityChanged(isVisibleToUser);
        }
    }

    public void toast(int srtId) {
        ToastUtil.showShortText(srtId);
    }

    public void reload() {

    }

    public void loadingDialog(String text) {
        // Delegates to the host BaseActivity's single loading dialog when the fragment is still
        // attached.
        if (isHostFinishOrSelfDetach()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).loadingDialog(text);
        }
    }

    public void toast(String string) {
        ToastUtil.showShortText(string);
    }
}
