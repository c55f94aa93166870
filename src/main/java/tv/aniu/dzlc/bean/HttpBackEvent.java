/*
 * Carries the outcome of an HTTP request as a mutable holder: an int request code, the parameter
 * map sent with it, and a result held either as a list or as raw text. Each constructor fills a
 * different subset of these fields and leaves the rest null or 0, so a reader must know which
 * constructor the producer used before trusting a field.
 */
package tv.aniu.dzlc.bean;

import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.common.util.ParseUtil;

public class HttpBackEvent {
	// 请求返回码
	private int requestCode;
	// 保存的数据
	private Map<String, String> paramsMap;
	// 返回的实体类数据
	private List<?> dataList;
	/**
	 * Raw result text, set only by the three-argument String constructor or by setDataString;
	 * otherwise it is null.
	 */
	private String dataString;

	public HttpBackEvent() {
	}

	public List<?> getDataList() {
		return dataList;
	}

	public String getDataString() {
		return dataString;
	}

	public Map<String, String> getParamsMap() {
		return paramsMap;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setDataList(List<?> dataList) {
		this.dataList = dataList;
	}

	public void setDataString(String dataString) {
		this.dataString = dataString;
	}

	public void setParamsMap(Map<String, String> paramsMap) {
		this.paramsMap = paramsMap;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}
	public HttpBackEvent(int requestCode) {
		this.requestCode = requestCode;
	}
	public HttpBackEvent(Map<String, String> paramsMap) {
		this.paramsMap = paramsMap;
	}

	public HttpBackEvent(int requestCode, Map<String, String> paramsMap) {
		this.requestCode = requestCode;
		this.paramsMap = paramsMap;
	}

	/**
	 * If ParseUtil.parseInt throws NumberFormatException, the code falls back to 0 and the trace
	 * is printed. That result cannot be told apart from an event built with code 0.
	 */
	public HttpBackEvent(String requestCodeString, Map<String, String> paramsMap) {
		this.paramsMap = paramsMap;
		try {
			this.requestCode = ParseUtil.parseInt(requestCodeString);
		} catch (NumberFormatException e) {
			this.requestCode = 0;
			e.printStackTrace();
		}
	}

	public HttpBackEvent(int requestCode, Map<String, String> paramsMap, String dataString) {
		this.requestCode = requestCode;
		this.paramsMap = paramsMap;
		this.dataString = dataString;
	}

	public HttpBackEvent(int requestCode, Map<String, String> paramsMap, List<?> dataList) {
		this.requestCode = requestCode;
		this.paramsMap = paramsMap;
		this.dataList = dataList;
	}
}
