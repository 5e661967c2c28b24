/*
 * Checks the location call: with no cached position it answers locType 62, and once Robolectric's
 * LocationManager holds a GPS fix at 31.23, 121.47 it answers locType 61 with those coordinates.
 */
package com.tellalia.yyh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONObject;
import org.junit.Test;

public class LocationTest extends UnityHarness {
	@Test
	public void locationAnswersTheDevicesPositionOrNoFix() throws Exception {
		assertEquals(62, answer(call("baidu.Location", "{}")).getInt("locType"));

		Location gps = new Location(LocationManager.GPS_PROVIDER);
		gps.setLatitude(31.23);
		gps.setLongitude(121.47);
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider gets a fix, so LocationClient never falls back to the network and
		// its type 161.
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
		JSONObject position = answer(call("baidu.Location", "{}"));
		assertEquals(61, position.getInt("locType"));
		assertEquals(31.23, position.getDouble("latitude"), 1e-9);
		assertEquals(121.47, position.getDouble("longitude"), 1e-9);
	}
}
