package com.synono.game.android.service;

public abstract class ServiceBridge {
	private static ServiceBridgeImpl instance = null;

	/**
	 * Creates the single bridge on first use. The instance is assigned before registerDefaults
	 * runs, so the nested getInstance calls made during registration get this same object.
	 */
	public static ServiceBridge getInstance() {
		if (instance == null) {
			instance = new ServiceBridgeImpl();
			instance.registerDefaults();
		}
		return instance;
	}

	/**
	 * 调用功能
	 * @param callId 回包的ID
	 * @param serviceId 功能的ID
	 * @param data 输入数据，JSONString
	 */
	public abstract void callService(String callId, String serviceId, String data) throws Exception;

	/**
	 * 回包
	 * @param data 数据，JSONString
	 */
	public abstract void postServiceResp(String callId, String data) throws Exception;

	/**
	 * 注册Service到ServiceBridge中
	 */
	public abstract void registerService(Service service);

	/**
	 * 注册默认功能类
	 */
	public abstract void registerDefaults();

	/**
	 * 查询功能以已注册
	 * @param serviceId 功能ID
	 */
	public abstract boolean isServiceExist(String serviceId);

	/**
	 * 生成callId
	 */
	public abstract String newCallId();

	public abstract void postNotification(String type, String data) throws Exception;

	/**
	 * Type of the notification sent when a URL request is queued.
	 */
	public static final String Notification_HandleUrl = "HandleUrl";
}
