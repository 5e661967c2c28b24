/*
 * Queues URL requests handed in from the Android side and lets Unity drain them in FIFO order
 * under id "misc.OpenURLHandler". pushRequest queues a request and posts a HandleUrl notification.
 * Unity then calls the service with op "pop" to fetch the request.
 */
package com.synono.game.android.service.misc;

import com.synono.game.android.service.ServiceBridge;

import java.util.LinkedList;

import org.json.JSONObject;

public class MiscOpenURLHandler extends MiscService { 
	private static MiscOpenURLHandler instance;
	
	private LinkedList<String> requests;
	
	public MiscOpenURLHandler() {
		super("OpenURLHandler");
		requests = new LinkedList<String>();
	}
	
	public void pushRequest(String request) {
		// Both pushRequest and popRequest lock the list, so an add and an empty-check-then-remove
		// never interleave.
		synchronized (requests) {
			requests.addLast(request);
		}
		try {
			ServiceBridge.getInstance().postNotification(ServiceBridge.Notification_HandleUrl, "{}");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String popRequest() {
		synchronized (requests) {
			return requests.isEmpty() ? null : requests.removeFirst();
		}
	}

	@Override
	public void invoke(String callId, String data) throws Exception {
		JSONObject jsonObject = new JSONObject(data);
		String op = jsonObject.getString("op");
		
		JSONObject respJson = new JSONObject();
		if ("push".equals(op)) {
			String request = jsonObject.getString("request");
			// push only echoes the request field back in the reply and does not touch the queue.
			respJson.put("request", request);
		} else if ("pop".equals(op)) {
			String request = popRequest();
			// On an empty queue the value is null, and org.json's put removes the key for null, so
			// the reply is {}.
			respJson.put("request", request);
		}
		ServiceBridge.getInstance().postServiceResp(callId, respJson.toString());
	}
	
	public static MiscOpenURLHandler getInstance() {
		if (instance == null) {
			instance = new MiscOpenURLHandler();
		}
		return instance;
	}
}
