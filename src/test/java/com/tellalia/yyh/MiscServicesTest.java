/*
 * Drives the misc services through the bridge against Robolectric's shadows. Telephony info is
 * read from a shadowed TelephonyManager and ANDROID_ID. APK calls are checked through
 * package-manager lookups and the intents they start. The clipboard must return what was written.
 * Photo calls are answered by feeding results to the activity requests MainActivity starts. Every
 * call goes through UnityHarness.call, which drains the main looper, so answers are read back from
 * Unity's OnResp messages.
 */
package com.tellalia.yyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;
import org.junit.Test;

public class MiscServicesTest extends UnityHarness {
	@Test
	public void telephonyInfoAnswersThePhonesData() throws Exception {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSubscriberId("460001234567890");
		shadowOf(tm).setDeviceId("861234567890123");
		shadowOf(tm).setLine1Number("13800000000");
		shadowOf(tm).setSimSerialNumber("8986001234567890");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		JSONObject info = answer(call("misc.TelephonyInfo", "{}"));
		assertEquals("460001234567890", info.getString("IMSI"));
		assertEquals("861234567890123", info.getString("IMEI"));
		assertEquals("13800000000", info.getString("PhoneNo"));
		// Only the UUID's length is checked: 36 characters, the length of the hyphenated
		// 8-4-4-4-12 form.
		assertEquals(36, info.getString("UUID").length());
		assertTrue(info.getString("DeviceModel").contains("/"));
		assertEquals("Android", info.getString("OS"));
		assertTrue(info.has("OSVersion"));

		// no SIM card: no IMSI and no SIM serial, the UUID still comes from ANDROID_ID and the IMEI
		shadowOf(tm).setSubscriberId(null);
		shadowOf(tm).setSimSerialNumber(null);
		assertEquals(36, answer(call("misc.TelephonyInfo", "{}")).getString("UUID").length());
	}

	@Test
	public void apkChecksInstallsAndLaunches() throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.other";
		shadowOf(activity.getPackageManager()).installPackage(info);
		// installPackage makes the package visible to the lookup; a name never installed answers
		// false.
		assertTrue(answer(call("misc.APK", "{\"op\":\"checkInstalled\",\"package\":\"com.example.other\"}")).getBoolean("isInstalled"));
		assertFalse(answer(call("misc.APK", "{\"op\":\"checkInstalled\",\"package\":\"com.example.none\"}")).getBoolean("isInstalled"));

		assertEquals(0, answer(call("misc.APK", "{\"op\":\"install\",\"uri\":\"/sdcard/game.apk\"}")).length());
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file:///sdcard/game.apk", install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());

		// No answer is awaited for launch; only its intent is checked, which must name the
		// activity's class and carry FLAG_ACTIVITY_NEW_TASK.
		call("misc.APK", "{\"op\":\"launch\",\"package\":\"com.example.other\",\"activity\":\"com.example.other.Main\"}");
		Intent launch = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.example.other.Main", launch.getComponent().getClassName());
		assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		assertEquals(0, answer(call("misc.APK", "{\"op\":\"uninstall\",\"package\":\"com.example.other\"}")).length());
	}

	@Test
	public void clipboardReadsWhatWasWrittenAndNeedsContent() throws Exception {
		// isRead is a string, "0" writes and "1" reads; a read must still send a content key, even
		// an empty one, or the call throws.
		call("misc.Clipboard", "{\"isRead\":\"0\",\"content\":\"room 42\"}");
		assertEquals("room 42", answer(call("misc.Clipboard", "{\"isRead\":\"1\",\"content\":\"\"}")).getString("content"));
		try {
			call("misc.Clipboard", "{\"isRead\":\"1\"}");
			fail("a missing content key must throw");
		} catch (Exception expected) {
		}
	}

	@Test
	public void photoAnswersThePickedCroppedOrTakenImage() throws Exception {
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The picked URI serves bytes 1, 2, 3, so the answer must be those raw bytes in Base64,
		// AQID, not a re-encoded image.
		shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[] {1, 2, 3}));
		String callId = call("misc.PhotoCut", "{\"openType\":\"takePick\",\"isEdit\":\"0\"}");
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(Base64.encodeToString(new byte[] {1, 2, 3}, Base64.NO_WRAP), answer(callId).getString("imageData"));

		// A 4 by 4 bitmap in the data extra is how the crop and the camera answer; only that the
		// resulting PNG data is non-empty is checked.
		Intent image = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		callId = call("misc.PhotoCut", "{\"openType\":\"takePick\",\"isEdit\":\"1\"}");
		// With isEdit "1" the pick result only starts the crop, and the answer waits for the
		// crop's result.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertTrue(crop.getBooleanExtra("return-data", false));
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, image);
		assertEquals(MainActivity.REQUEST_CROP, answer(callId).getInt("reqCode"));
		assertFalse(answer(callId).getString("imageData").isEmpty());

		callId = call("misc.PhotoCut", "{\"openType\":\"takePhoto\",\"isEdit\":\"0\"}");
		Intent photo = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.getAction());
		shadowOf(activity).receiveResult(photo, Activity.RESULT_OK, image);
		assertEquals(MainActivity.REQUEST_PHOTO, answer(callId).getInt("reqCode"));
		assertFalse(answer(callId).getString("imageData").isEmpty());
	}

	@Test
	public void cancelledPickAnswersEmptyImage() throws Exception {
		String callId = call("misc.PhotoCut", "{\"openType\":\"takePick\",\"isEdit\":\"1\"}");
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		assertEquals("", answer(callId).getString("imageData"));
	}
}
