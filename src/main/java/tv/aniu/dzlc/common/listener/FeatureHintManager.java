/*
 * Contract for feature hints that attach to a content view and report whether detaching happened.
 */
package tv.aniu.dzlc.common.listener;

import android.view.ViewGroup;

/**
 * 功能指示的统一接口
 */
public interface FeatureHintManager {

    void attach(ViewGroup contentView);

    boolean detach();

}
