/*
 * Base for the tests: before each test it grants phone-state and fine-location permissions and
 * sets up a fresh MainActivity. Its helpers make a bridge call, drain the main looper and read
 * back what reached Unity, which here shows up as Android log lines tagged Unity.
 */
package com.tellalia.yyh;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.synono.game.android.service.ServiceBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Plays the Unity engine for the tests: MainActivity launched, calls made and answers read as Unity gets them. */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityHarness {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void launch() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** Calls the service as Unity does, lets the main looper run, and gives the callId. */
	protected String call(String serviceId, String json) throws Exception {
		String callId = ServiceBridge.getInstance().newCallId();
		ServiceBridge.getInstance().callService(callId, serviceId, json);
		// Idling runs work posted to the main looper, such as a location answer, so such answers
		// are in place when call returns.
		shadowOf(Looper.getMainLooper()).idle();
		return callId;
	}

	/** The data of Unity's OnResp for callId, or null when none came. */
	protected JSONObject answer(String callId) throws Exception {
		// Each body left after the prefix is parsed as JSON whose data field is itself a JSON
		// string; the first callId match wins.
		for (String message : unityMessages("ServiceBridge.OnResp ")) {
			JSONObject resp = new JSONObject(message);
			if (resp.getString("callId").equals(callId)) {
				return new JSONObject(resp.getString("data"));
			}
		}
		return null;
	}

	protected List<String> unityMessages(String prefix) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			// An empty prefix matches every message, which BridgeTest uses to count them all.
			if (item.msg.startsWith(prefix)) {
				messages.add(item.msg.substring(prefix.length()));
			}
		}
		return messages;
	}
}
