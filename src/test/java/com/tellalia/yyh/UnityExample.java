/*
 * Sets up the app as the player would find it. Then, for each non-blank line of the calls file, it
 * sends the service id and the rest of the line, or {} when there is none, through the bridge with
 * a fresh callId. After each call the main looper is drained so posted answers land before the
 * next line, and only Unity log messages not yet printed are echoed.
 */
package com.tellalia.yyh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.synono.game.android.service.ServiceBridge;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity engine: starts MainActivity (opened with -Durl= if given), grants the manifest's
 * permissions as the player does, calls the bridge for each line "serviceId json" of the file in
 * -Dcalls=, and prints every message Unity gets.
 * mvn test -Dtest=UnityExample -Dcalls=example/calls.txt [-Durl=weicai://...]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
	/**
	 * Count of Unity log messages already printed; it only grows, so each message is printed once.
	 */
	private int printed;

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		// a phone always has an ANDROID_ID; Robolectric's device has none, and it has no SIM card
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		String url = System.getProperty("url");
		Intent intent = new Intent(Intent.ACTION_VIEW, url == null ? null : Uri.parse(url));
		Robolectric.buildActivity(MainActivity.class, intent).setup();
		printMessages();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			if (line.isBlank()) {
				continue;
			}
			// The limit 2 splits at the first whitespace run only, so the JSON may hold spaces:
			// misc.Clipboard {"isRead": "1"} gives the id misc.Clipboard and the JSON {"isRead":
			// "1"}.
			String[] call = line.trim().split("\\s+", 2);
			System.out.println("> " + line.trim());
			try {
				ServiceBridge bridge = ServiceBridge.getInstance();
				bridge.callService(bridge.newCallId(), call[0], call.length > 1 ? call[1] : "{}");
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
			shadowOf(Looper.getMainLooper()).idle();
			printMessages();
		}
	}

	private void printMessages() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
		for (; printed < logs.size(); printed++) {
			System.out.println("Unity " + logs.get(printed).msg);
		}
	}
}
