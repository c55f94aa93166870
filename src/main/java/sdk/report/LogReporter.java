/*
 * Singleton that records the current business and its values, and emits LogEvent records named
 * "open", "firstExecute" and "execute". scanLogFiles wraps each file in LogConfig.logFileDir in a
 * LogFile, once per process. report takes the business from extras when present, sends
 * "firstExecute" once per business and "execute" on every call.
 */
package sdk.report;

import android.text.TextUtils;

import sdk.log.LogConfig;
import sdk.core.LogManager;

import java.io.File;
import java.util.HashMap;

public class LogReporter {

	public String business;

	public String getBusiness() {
		return business;
	}

	public HashMap<Object, Object> getExtras() {
		return extras;
	}

	public String businessValue;

	public String getBusinessValue() {
		return businessValue;
	}

	public String classValue;

	public String getClassValue() {
		return classValue;
	}

	public String liveValue;

	public String getLiveValue() {
		return liveValue;
	}

	public String vodValue;

	public String getVodValue() {
		return vodValue;
	}

	/**
	 * Per-business once-only markers for "firstExecute", held in memory only.
	 */
	public boolean classStarted;

	public boolean liveStarted;

	public boolean vodStarted;

	public final void sendFirstExecute() {
		new LogEvent("firstExecute");
	}

	public final void sendExecute() {
		new LogEvent("execute");
	}

	public HashMap<Object, Object> extras = null;

	/**
	 * The first non-null map is kept as passed. Later non-empty maps are merged into it, with
	 * their keys overwriting existing ones, and null or empty maps are ignored.
	 */
	public void setExtras(HashMap<Object, Object> extras) {
		if (this.extras == null) {
			this.extras = extras;
		} else {
			if (extras != null && !extras.isEmpty()) {
				this.extras.putAll(extras);
			}
		}
	}

	/**
	 * Example: setBusiness("2001", "x") sets liveValue to "x"; any other code updates only
	 * business and businessValue.
	 */
	public void setBusiness(String business, String businessValue) {
		this.business = business;
		this.businessValue = businessValue;
		if (TextUtils.equals(business, "1001")) {
			vodValue = businessValue;
		} else if (TextUtils.equals(business, "2001")) {
			liveValue = businessValue;
		} else if (TextUtils.equals(business, "3001")) {
			classValue = businessValue;
		}
	}

	public static LogReporter getInstance() {
		return LogReporterHolder.get();
	}

	public LogReporter() {

	}

	public static class LogReporterHolder {

		public static final LogReporter INSTANCE = new LogReporter();

		public static LogReporter get() {
			return INSTANCE;
		}
	}

	/**
	 * Set before scanning, so a scan that finds no directory or no files is not retried.
	 */
	public static volatile boolean fileScanned = false;

	public synchronized void scanLogFiles() {

		if (fileScanned) {
			return;
		}
		fileScanned = true;

		synchronized (new Object()) {

			// Reads logFileDir, which is not the logDir field that LogManager.init sets.
			File dir = new File(LogConfig.logFileDir);

			if (!dir.exists()) {
				return;
			}
			File[] logFiles = dir.listFiles();
			if (logFiles == null || logFiles.length == 0) {
				return;
			}
			for (File file : logFiles) {

				new LogFile(file);
			}
		}
	}

	/**
	 * Example: with extras {"business":"1001"}, the first call sends "firstExecute" and then
	 * "execute"; later calls send only "execute". A non-String business value in extras throws
	 * ClassCastException.
	 */
	public void report() {
		if (LogManager.isStarted()) {
			return;
		}
		
		if(extras != null && extras.get("business") != null){
			business = (String) extras.get("business");
		}

		if (TextUtils.equals(business, "1001")) {
			if (vodStarted == false) {
				sendFirstExecute();
				vodStarted = true;
			}
		} else if (TextUtils.equals(business, "2001")) {
			if (liveStarted == false) {
				sendFirstExecute();
				liveStarted = true;
			}
		} else if (TextUtils.equals(business, "3001")) {
			if (classStarted == false) {
				sendFirstExecute();
				classStarted = true;
			}
		}
		sendExecute();
	}

	public void sendOpen() {
		new LogEvent("open");
	}

}
