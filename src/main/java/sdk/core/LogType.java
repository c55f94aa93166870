/*
 * Log categories; the LIVE, VOD and CLASS codes mirror LogReporter's business strings.
 */
package sdk.core;

/**
 * 日志类型
 * 
 */
public enum LogType {
	LIVE(2001),VOD(1001),CLASS(3001),DEFAULT(0);
	private LogType(int code){
		
	}
}
