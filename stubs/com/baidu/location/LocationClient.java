/*
 * Stand-in for the Baidu location SDK and its positioning service (not the SDK): start() takes the
 * device's last known position from Android's LocationManager, GPS first, else the network, and hands
 * it to the listeners on the main thread, typed as the SDK types it (61 GPS, 161 network); with no
 * position, the type is 62 (no fix) at 0, 0. Nothing is handed on after stop().
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDAbstractLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Unlike the SDK's client, which locates the device anew, this only reads cached
		// positions, so a device with none answers 62 at once.
		Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		int type = BDLocation.TypeGpsLocation;
		if (last == null) {
			last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			type = BDLocation.TypeNetWorkLocation;
		}
		final BDLocation location = last == null ? new BDLocation(BDLocation.TypeCriteriaException, 0, 0)
				: new BDLocation(type, last.getLatitude(), last.getLongitude());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (BDAbstractLocationListener listener : new ArrayList<BDAbstractLocationListener>(listeners)) {
					if (started) {
						listener.onReceiveLocation(location);
					}
				}
			}
		});
	}

	public void stop() {
		started = false;
	}
}
