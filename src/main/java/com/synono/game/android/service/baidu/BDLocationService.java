/*
 * Answers a bridge call with one position: invoke starts a new LocationClient on Unity's current
 * activity, and the first location its listener receives is posted back through
 * ServiceBridge.postServiceResp under the call's callId, as JSON holding locType, latitude and
 * longitude. The answer comes later, from the callback, not from invoke itself.
 */
package com.synono.game.android.service.baidu;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.synono.game.android.service.ServiceBridge;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class BDLocationService extends BDService {
	private static BDLocationService instance = null;

	public static BDLocationService getInstance() {
		if (instance == null) {
			instance = new BDLocationService();
		}
		return instance;
	}

	public BDLocationService() {
		super("Location");
	}

	@Override
	public void invoke(final String callId, String data) throws Exception {
		// One client a call: the first position answers the call, then the client stops.
		final LocationClient client = new LocationClient(UnityPlayer.currentActivity);
		client.registerLocationListener(new BDAbstractLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				client.stop();
				try {
					JSONObject respJson = new JSONObject();
					respJson.put("locType", location.getLocType());
					respJson.put("latitude", location.getLatitude());
					respJson.put("longitude", location.getLongitude());
					ServiceBridge.getInstance().postServiceResp(callId, respJson.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		client.start();
	}
}
