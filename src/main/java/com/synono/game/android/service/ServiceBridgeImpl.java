/*
 * Keeps a map from service id to Service, routes each call from Unity to the matching service, and
 * sends replies and notifications back to Unity as JSON strings. A reply carries the callId the
 * caller supplied, so the Unity side can match it to its request. Notifications carry a type
 * instead of a callId.
 */
package com.synono.game.android.service;

import android.util.Log;

import com.synono.game.android.service.baidu.BDService;
import com.synono.game.android.service.misc.MiscService;
import com.synono.game.android.service.wechat.WXService;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class ServiceBridgeImpl extends ServiceBridge{

	private static final String TAG = "ServiceBridge";
	
	/**
	 * Keyed by Service.getId(), e.g. "misc.APK", with one entry per id.
	 */
	private HashMap<String, Service> services;
	
	public ServiceBridgeImpl() {
		services = new HashMap<String, Service>();
	}
	
	@Override
	public void callService(String callId, String serviceId, String data)
			throws Exception {
		Service service = services.get(serviceId);
		// An unknown id throws before any service runs, so no reply is ever posted for it.
		if (service == null) {
			throw new RuntimeException("service not found");
		}
		service.invoke(callId, data);
	}

	@Override
	public void postServiceResp(String callId, String data) throws Exception {
		// data goes in as a string value and is not parsed, so the message nests a JSON string
		// inside JSON and Unity must parse data a second time.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("callId", callId);
		jsonObject.put("data", data);
		UnityPlayer.UnitySendMessage("ServiceBridge", "OnResp", jsonObject.toString());
	}

	/**
	 * Each registerAll shown here calls ServiceBridge.getInstance(), which returns this
	 * already-assigned instance rather than building another.
	 */
	@Override
	public synchronized void registerDefaults() {
		WXService.registerAll();
		MiscService.registerAll();
		BDService.registerAll();
	}

	@Override
	public boolean isServiceExist(String serviceId) {
		return services.containsKey(serviceId);
	}

	@Override
	public String newCallId() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 注册Service到ServiceBridge中
	 */
	@Override
	public void registerService(Service service) {
		String id = service.getId();
		// A second service with the same id replaces the first, and only a warning is logged.
		Service old = services.put(id, service);
		if (old != null) {
			Log.w(TAG, "service duplicate with same id[" + id + "]");
		}
	}

	@Override
	public void postNotification(String type, String data) throws Exception {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("type", type);
		jsonObject.put("data", data);
		UnityPlayer.UnitySendMessage("ServiceBridge", "OnNotification", jsonObject.toString());
	}
}
