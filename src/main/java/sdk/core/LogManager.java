/*
 * Sets the log directory from the chosen LogType, starts either the background report service or
 * the local log helper, and then sends the startup "open" event through LogReporter. LogConfig
 * carries the shared settings: init writes logDir, debug and background, and release reads
 * background to decide what to free. While started is false, each init call collects app info,
 * scans existing log files and sends "open", in that order.
 */
package sdk.core;

import android.annotation.SuppressLint;
import android.content.Context;

import sdk.info.AppInfoCollector;
import sdk.log.LogConfig;
import sdk.log.LogService;
import sdk.log.local.LogHelper;
import sdk.util.FileUtils;
import sdk.report.LogReporter;

import java.util.concurrent.CopyOnWriteArrayList;

public class LogManager {

	/**
	 * init reads this before sending "open", and LogReporter.report returns early while it is
	 * true.
	 */
	public static boolean started = false;

	static {
		// 读取日志配置，使其先完成初始化
		String logDir = LogConfig.logDir;
	}

	public static CopyOnWriteArrayList<String> tags = new CopyOnWriteArrayList<String>();

	public static boolean isStarted() {
		return started;
	}

	public static Context appContext = null;

	public static boolean enabled = false;

	public static LogManager getInstance() {
		return LogManagerHolder.INSTANCE;
	}

	public static class LogManagerHolder {
	
		@SuppressLint("StaticFieldLeak")
		public static LogManager INSTANCE = new LogManager();
	}

	public LogManager() {

	}

	/**
	 * The directory is written before LogService.start or LogHelper.init runs; for example, LIVE
	 * gives storageDir + "/bokecc/log/live", while DEFAULT or a null type falls to the last branch
	 * and gives storageDir + "/bokecc/log".
	 */
	public final void init(Context context, boolean debug, boolean background, LogType type) {
		appContext = context;

		// 1.只采集直播日志
		if (type == LogType.LIVE) {
			LogConfig.logDir = FileUtils.getStorageDir(context) + "/bokecc/log/live";
		} else if (type == LogType.VOD){// 2.只采集点播日志
			LogConfig.logDir = FileUtils.getStorageDir(context) + "/bokecc/log/vod";
		} else if (type == LogType.CLASS){// 3.只采集云课堂日志
			LogConfig.logDir = FileUtils.getStorageDir(context) + "/bokecc/log/class";
		} else {// 4.默认全部采集
			LogConfig.logDir = FileUtils.getStorageDir(context) + "/bokecc/log";
		}

		LogConfig.debug = debug;
		LogConfig.background = background;
		
		
		// The branch taken here must match the one in release, since both read
		// LogConfig.background.
		if (LogConfig.background) {
			// 后台上报服务模式
			LogService.start();
		} else {
			// 本地模式
			LogHelper.init();
		}
		// 发送open
		if (!started) {
			// Info is collected before the scan and the "open" event, and scanLogFiles does its
			// work only once per process because of its own flag.
			synchronized (this) {
				
				// 开始收集信息
				AppInfoCollector.collect();

				LogReporter.getInstance().scanLogFiles();

				LogReporter.getInstance().sendOpen();
			}
		}

	}

	
	public void initDefault(Context context, boolean debug, boolean background) {
		init(context,debug,background,LogType.DEFAULT);
		
	}


	/**
	 * 释放日志模块所持有的资源
	 */
	public void release() {
		// Frees whichever mode the most recent init selected.
		if (LogConfig.background) {
			// 释放日志服务持有的资源
			LogService.release();
		} else {
			// 释放日志模块所持有的资源
			LogHelper.release();
		}
	}

}
