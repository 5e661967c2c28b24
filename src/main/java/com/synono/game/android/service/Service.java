package com.synono.game.android.service;

/**
 * Implementations answer by passing the same callId to ServiceBridge.postServiceResp, possibly
 * some time after invoke returns.
 */
public interface Service {
	/**
	 * 获取功能ID
	 */
	String getId();

	/**
	 * 调用功能
	 * @param callId 回包callId
	 * @param data 输入数据，JSON格式
	 */
	void invoke(String callId, String data) throws Exception;
}
