/*
 * Sets up process-wide services when the app starts: it configures the shared image loader and
 * registers the speech SDK with an app id read from resources. It also keeps one static XMPP
 * connection that activities such as AddFriendActivity read for searches, roster changes and
 * messages.
 */
package com.meldatra;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import org.jivesoftware.smack.XMPPConnection;

import tv.aniu.dzlc.R;

public class WeChatApplication extends Application {

	/**
	 * Nothing in this class assigns this field, so it stays null until other code sets it.
	 */
	public static XMPPConnection xmppConnection;

	/**
	 * Configures the singleton loader with thread priority 3 and one cached size per image in
	 * memory. Disk files are named by MD5 and capped at 60, and LIFO order loads the newest
	 * requests first.
	 */
	public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        builder.threadPriority(3);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        builder.diskCacheFileCount(60);
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoader.getInstance().init(builder.build());
    }

	@SuppressLint("MissingSuperCall")
	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
		// The speech SDK takes its app id as an "appid=" parameter string built from the app_id
		// resource.
		SpeechUtility.createUtility(this,"appid=" + getString(R.string.app_id));
		super.onCreate();
	}

}
