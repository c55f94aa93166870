/*
 * Hosts one fragment, chosen by the class name in its intent, as a full page. initView creates
 * that class by reflection and adds it to the frame. The back key works with a hosted live
 * fragment through a full-screen flag, which that fragment sets via setFullScreen.
 */
package tv.aniu.dzlc.tophome;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.main.live.DzcjLivingFragment;

public class TopHomeActivity extends BaseActivity {
    /**
     * Intent extra key for the fully qualified fragment class name.
     */
    public static final String CLASS_NAME = "name";
    /**
     * Set from outside through setFullScreen. It is read on the back key to decide between leaving
     * full screen and the default back handling.
     */
    private boolean fullScreen = false;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_top_home;
    }

    @Override
    public void initView() {
        // With no extras there is no class name to load, so the activity closes.
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }

        setTitleText(getIntent().getStringExtra("title"));
        String className = getIntent().getStringExtra(CLASS_NAME);
        try {
            Class<?> clz = Class.forName(className);
            // Before a live fragment is created, a "closed" event is posted on the default
            // EventBus.
            if (className.contains("DzcjLivingFragment")) {
                BaseEventBusBean emiter = new BaseEventBusBean();
                emiter.tag = "closed";
                EventBus.getDefault().post(emiter);
            }
            // The class needs a public no-argument constructor. A class that is not a BaseFragment
            // closes the activity, while the caught reflection failures leave it open with an
            // empty frame.
            Object fragmentObj = clz.newInstance();
            if (!(fragmentObj instanceof BaseFragment)) {
                finish();
                return;
            }
            BaseFragment fragment = (BaseFragment) fragmentObj;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.top_home_frame, fragment);
            fragmentTransaction.commit();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 处理直播间全屏返回逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only the first fragment in the manager is checked, which is the one added in
            // initView when it is the only fragment.
            Fragment fragment = getSupportFragmentManager().getFragments().isEmpty()
                    ? null : getSupportFragmentManager().getFragments().get(0);
            // Back while in full screen only exits full screen and is consumed. In every other
            // case the default back handling runs.
            if (fullScreen && fragment instanceof DzcjLivingFragment) {
                DzcjLivingFragment livingFragment = (DzcjLivingFragment) fragment;
                livingFragment.quitFullScreen();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
