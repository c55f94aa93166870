/*
 * Base fragment that inflates a subclass layout and builds normal, error, empty and login states
 * on attach. It delegates the loading dialog to its host when that host is a BaseActivity. A
 * visible flag is kept in step with four signals: hidden changes, pause, resume and the user
 * visible hint. onVisibilityChanged is called only when the flag flips, except on pause.
 * onVisibilityChanged then forwards the change to child BaseFragments, so nested pages follow
 * their parent.
 */
package tv.aniu.dzlc.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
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

public abstract class BaseFragment extends MySimpleImmersionFragment implements View.OnClickListener {
    public Context mContext;
    public Activity activity;
    public EmptyViewState mEmptyState;
    public StateLayout mStateLayout;
    public ViewState mErrorState;
    public ViewState mNormalState;
    public LoginViewState mLoginState;
    private ViewState mCurrentState;

    /**
     * Set in onViewCreated; until then onVisibilityChanged returns without doing anything.
     */
    public boolean isCreateView;
    /**
     * Last visibility reported through onVisibilityChanged; a parent's propagation also writes
     * this flag on its children.
     */
    public boolean visible;

    public boolean checkParentFragmentVisible() {
        // Walks up through every ancestor and returns false at the first one that is hidden or has
        // its user visible hint off. A top-level fragment returns true.
        Fragment parentFragment = getParentFragment();
        while (parentFragment != null) {
            if (!parentFragment.isVisible() || !parentFragment.getUserVisibleHint()) {
                return false;
            }
            parentFragment = parentFragment.getParentFragment();
        }
        return true;
    }

    public boolean checkSdcardPermission() {
        int storagePermission = mContext.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, mContext.getPackageName());
        // True means write access to storage is still missing, which only applies from API 23; on
        // older versions it returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (storagePermission != PackageManager.PERMISSION_GRANTED);
        } else {
            return false;
        }
    }

    public void closeLoadingDialog() {
        // Skipped when the fragment is detached or its host is gone or finishing. A host that is
        // not a BaseActivity is ignored as well.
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
            // Without a context, a fixed fallback colour is returned instead of resolving the
            // resource.
            return 0xFF333333;
        }
    }

    public abstract int getContentViewResourceId();

    public boolean isHostFinishOrSelfDetach() {
        // True if any of these holds: no context, no host, host finishing, fragment detached, or
        // fragment not added. Both loading dialog methods use it as a guard.
        return getContext() == null || getActivity() == null
                || getActivity().isFinishing() || this.isDetached() || !this.isAdded();
    }

    @Override
    public void initImmersionBar() {

    }

    public void loadingDialog() {
        loadingDialog(null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        activity = getActivity();
        // States are built on attach, before onCreateView, so they already exist when initView
        // runs.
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
        // Refresh returns to the normal state and calls reload. Login hands this fragment's
        // context to the app's user listener.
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
        // Inflated without a parent. state_layout is looked up before initView, so subclasses can
        // switch states from it.
        View parent = inflater.inflate(getContentViewResourceId(), null);
        mStateLayout = parent.findViewById(R.id.state_layout);
        initView(parent);
        return parent;
    }



    public abstract void initView(View view);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reacts only when the flag disagrees with the new hidden value. Visible true with hidden
        // true sets it false and reports hidden; visible false with hidden false reports shown.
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
        // On resume, the fragment counts as visible only if it is shown, its user hint is on and
        // every ancestor passes checkParentFragmentVisible. The XOR fires the callback only when
        // this differs from the stored flag, for example false after onPause and true now.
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
        // Before the view exists, or while the fragment is not added, nothing is forwarded.
        if (!isCreateView) return;
        if (!isAdded()) return;
        // Any exception while walking the children is printed and swallowed, so the calling
        // lifecycle callback continues.
        try {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    // Showing reaches only children that are themselves shown with their hint on,
                    // and recursion carries it on to grandchildren. Hiding is forced onto every
                    // BaseFragment child.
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
        // A missing state layout or a null state is ignored, so fragments without state_layout can
        // call this freely.
        if (mStateLayout == null || currentState == null) return;
        mCurrentState = currentState;
        mCurrentState.show(mStateLayout);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change from the stored flag notifies, so the same hint delivered twice is
        // reported once.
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
        // The dialog lives in the host BaseActivity, so all fragments of that activity share its
        // single loading dialog.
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
