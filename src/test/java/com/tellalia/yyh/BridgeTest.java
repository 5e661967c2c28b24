/*
 * Checks the bridge through UnityHarness. A call reaches its service and its answer appears among
 * Unity's OnResp messages, while an unknown service id throws without sending Unity anything.
 * MainActivity starts as Unity's current activity with its splash image and app name. URLs from
 * the launch intent and a later one are popped first in, first out, with an empty answer once none
 * are left.
 */
package com.tellalia.yyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BridgeTest extends UnityHarness {
	@Test
	public void callReachesItsServiceAndUnknownIdAnswersNothing() throws Exception {
		String callId = call("misc.OpenURLHandler", "{\"op\":\"push\",\"request\":\"weicai://echo\"}");
		assertEquals("weicai://echo", answer(callId).getString("request"));

		// Counting all Unity messages, with an empty prefix, shows that the failing call sent
		// nothing at all.
		int before = unityMessages("").size();
		try {
			call("misc.Nothing", "{}");
			fail("an unknown service id must throw");
		} catch (RuntimeException expected) {
		}
		assertEquals(before, unityMessages("").size());
	}

	@Test
	public void startShowsMainActivityWithItsResources() {
		assertSame(activity, UnityPlayer.currentActivity);
		assertSame(activity, MainActivity.getInstance());
		ImageView splash = activity.findViewById(R.id.splash_image);
		assertNotNull(splash.getDrawable());
		assertEquals("Weicai", activity.getString(R.string.app_name));
	}

	@Test
	public void openedUrlsArePoppedInOrder() throws Exception {
		Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("weicai://room/1")))
				.setup().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("weicai://room/2")));
		// Queuing a URL also notifies Unity with HandleUrl before anything is popped.
		assertTrue(unityMessages("ServiceBridge.OnNotification ").get(0).contains("\"HandleUrl\""));

		assertEquals("weicai://room/1", answer(call("misc.OpenURLHandler", "{\"op\":\"pop\"}")).getString("request"));
		assertEquals("weicai://room/2", answer(call("misc.OpenURLHandler", "{\"op\":\"pop\"}")).getString("request"));
		assertEquals(0, answer(call("misc.OpenURLHandler", "{\"op\":\"pop\"}")).length());
	}
}
