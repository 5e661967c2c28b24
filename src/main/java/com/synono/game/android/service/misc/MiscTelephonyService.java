/*
 * Answers "misc.TelephonyInfo" calls with one JSON reply describing the device: SIM and device
 * identifiers, phone number, a UUID built from them, brand and model, and the Android release. The
 * input data is ignored.
 */
package com.synono.game.android.service.misc;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.synono.game.android.service.ServiceBridge;
import com.unity3d.player.UnityPlayer;

import java.util.UUID;

import org.json.JSONObject;

public class MiscTelephonyService extends MiscService {

	private static MiscTelephonyService instance = null;
	
	public static MiscTelephonyService getInstance() {
		if (instance == null) {
			instance = new MiscTelephonyService();
		}
		return instance;
	}
	
	public MiscTelephonyService() {
		super("TelephonyInfo");
	}

	@Override
	public void invoke(String callId, String data) throws Exception {
		TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);

		String imsi = tm.getSubscriberId();
		String imei = tm.getDeviceId();
		String phoneNo = tm.getLine1Number();
		String simSerialNumber = tm.getSimSerialNumber();
		JSONObject respJson = new JSONObject();
		respJson.put("IMSI", imsi);
		respJson.put("IMEI", imei);
		respJson.put("PhoneNo", phoneNo);
		respJson.put("UUID", genDeviceUUID(imsi, imei, simSerialNumber));
		// DeviceName is always sent as an empty string.
		respJson.put("DeviceName", "");
		respJson.put("DeviceModel", Build.BRAND + "/" + Build.MODEL);
		respJson.put("OS", "Android");
		respJson.put("OSVersion", Build.VERSION.RELEASE);
		ServiceBridge.getInstance().postServiceResp(callId, respJson.toString());
	}
	
	private String genDeviceUUID(String imsi, String imei, String simSerialNumber) {
		// Prefers the IMSI and falls back to the IMEI when the IMSI is null.
		String deviceId = imsi == null ? imei : imsi;
		String deviceUUID = "";
		// A null id or serial, as on a device with no SIM card, hashes as 0.
		try{
			Context ctx = UnityPlayer.currentActivity;
			String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
			// The high 64 bits come from the Android ID's hash. The low 64 bits put the device id
			// hash in the upper half and the SIM serial hash in the lower half, e.g. hashes 1 and
			// 2 give 0x0000000100000002.
			UUID deviceUuid = new UUID(androidId.hashCode(), ((long)(deviceId == null ? 0 : deviceId.hashCode()) << 32) | (simSerialNumber == null ? 0 : simSerialNumber.hashCode()));
			deviceUUID = deviceUuid.toString();
			
		}catch (Exception e) {
		}
		// Any exception, such as a null Android ID making hashCode throw, leaves the result as the
		// empty string.
		return deviceUUID;
	}
}
