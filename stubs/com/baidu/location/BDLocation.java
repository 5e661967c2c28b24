/* Stand-in for the Baidu location SDK's position (not the SDK): see LocationClient. */
package com.baidu.location;

public class BDLocation {
	/**
	 * These constants and the constructor are package-private here, while the SDK's BDLocation
	 * makes its type constants public.
	 */
	static final int TypeGpsLocation = 61;
	static final int TypeCriteriaException = 62;
	static final int TypeNetWorkLocation = 161;

	private final int locType;
	private final double latitude;
	private final double longitude;

	BDLocation(int locType, double latitude, double longitude) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
