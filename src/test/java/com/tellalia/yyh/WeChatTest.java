/*
 * Checks the WeChat services through the bridge. initSdk installs a WeChat package and expects
 * InitSDK to report it installed and supported. WeChat's replies are played by creating the entry
 * activities with extras naming the answer type, the callId and the answer's fields. Sign-in, the
 * four share kinds and pay must each answer their own call, bad arguments answer -9999 or throw,
 * and a message from WeChat opens its URL.
 */
package com.tellalia.yyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Base64;

import com.synono.game.android.service.ServiceBridge;
import com.tellalia.weicai.wxapi.WXEntryActivity;
import com.tellalia.weicai.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** WeChat is played by starting its entry activities with the stand-in's extras (stubs' WXAPIFactory). */
public class WeChatTest extends UnityHarness {
	@Before
	public void initSdk() throws Exception {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(wechat);
		JSONObject init = answer(call("wx.InitSDK", "{\"appId\":\"wx0123456789abcdef\"}"));
		assertTrue(init.getBoolean("isWXAppInstalled"));
		assertTrue(init.getBoolean("isWXAppSupportApi"));
	}

	/**
	 * type picks the kind of answer, the same numbers the requests' getType gives (1 sign-in, 2
	 * share, 4 message from WeChat, 5 pay), and wx_transaction carries the callId so the answer
	 * finds its call.
	 */
	private void wechatAnswers(Class<? extends android.app.Activity> entry, int type, String callId, Intent extras) {
		Intent intent = new Intent(activity, entry).putExtras(extras).putExtra("wx_type", type).putExtra("wx_transaction", callId);
		// create alone suffices, since the entry activity handles its intent in onCreate and
		// finishes.
		Robolectric.buildActivity(entry, intent).create();
	}

	@Test
	public void initWithoutWeChatAnswersNotInstalledAndRegistersServices() throws Exception {
		// Removing the package installed in initSdk makes this second InitSDK report WeChat
		// missing, yet every wx service must still be registered.
		shadowOf(activity.getPackageManager()).deletePackage("com.tencent.mm");
		JSONObject init = answer(call("wx.InitSDK", "{\"appId\":\"wx0123456789abcdef\"}"));
		assertFalse(init.getBoolean("isWXAppInstalled"));
		assertFalse(init.getBoolean("isWXAppSupportApi"));
		for (String id : new String[] {"wx.SendAuth", "wx.SendTextObject", "wx.SendImageObject",
				"wx.SendWebpageObject", "wx.SendAppExtendObject", "wx.Pay"}) {
			assertTrue(id, ServiceBridge.getInstance().isServiceExist(id));
		}
	}

	@Test
	public void loginAnswersWeChatsCode() throws Exception {
		String callId = call("wx.SendAuth", "{\"state\":\"login-7\"}");
		// Nothing is answered until WeChat's reply arrives through the entry activity.
		assertNull(answer(callId));
		wechatAnswers(WXEntryActivity.class, 1, callId, new Intent().putExtra("wx_code", "code-1").putExtra("wx_state", "login-7"));
		JSONObject resp = answer(callId);
		assertEquals(0, resp.getInt("errCode"));
		assertEquals("code-1", resp.getString("code"));
		assertEquals("login-7", resp.getString("state"));
		assertEquals(callId, resp.getString("transaction"));
	}

	@Test
	public void shareAnswersEachKindAndRefusesBadArguments() throws Exception {
		String image = Base64.encodeToString(new byte[] {9, 9}, Base64.NO_WRAP);
		String[][] shares = {
				{"wx.SendTextObject", "{\"media\":{\"text\":\"hello\"}}"},
				{"wx.SendImageObject", "{\"media\":{\"imageData\":\"" + image + "\"}}"},
				{"wx.SendWebpageObject", "{\"media\":{\"webpageUrl\":\"https://example.com\"},\"title\":\"t\"}"},
				{"wx.SendAppExtendObject", "{\"media\":{\"extInfo\":\"weicai://room/3\"}}"}};
		for (String[] share : shares) {
			String callId = call(share[0], share[1]);
			wechatAnswers(WXEntryActivity.class, 2, callId, new Intent().putExtra("wx_err_code", -2));
			// WeChat's errCode -2 is passed through unchanged for each share kind.
			assertEquals(share[0], -2, answer(callId).getInt("errCode"));
		}

		// A webpage share with an empty media object answers -9999 at once, without any reply from
		// WeChat.
		assertEquals(-9999, answer(call("wx.SendWebpageObject", "{\"media\":{}}")).getInt("errCode"));

		// 32 KB is 32768 zero bytes; thumbData of that size makes the call throw instead of
		// answering.
		String thumb = Base64.encodeToString(new byte[32 * 1024], Base64.NO_WRAP);
		try {
			call("wx.SendTextObject", "{\"media\":{\"text\":\"hello\"},\"thumbData\":\"" + thumb + "\"}");
			fail("thumbData of 32 KB must throw");
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void payAnswersThroughThePayEntryAndNeedsASign() throws Exception {
		String order = "\"partnerid\":\"1900000109\",\"prepayid\":\"wx201410272009395522657a690389285100\",\"package\":\"Sign=WXPay\"";
		String callId = call("wx.Pay", "{" + order + ",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}");
		// Pay answers arrive through the pay entry with type 5, and returnKey is taken from
		// wx_return_key.
		wechatAnswers(WXPayEntryActivity.class, 5, callId, new Intent().putExtra("wx_return_key", "key-5"));
		JSONObject resp = answer(callId);
		assertEquals(0, resp.getInt("errCode"));
		assertEquals("key-5", resp.getString("returnKey"));

		// The same order without sign answers -9999 at once.
		assertEquals(-9999, answer(call("wx.Pay", "{" + order + "}")).getInt("errCode"));
	}

	@Test
	public void appMessageFromWeChatOpensItsUrl() {
		// A request started from WeChat carries no callId; its ext info is opened as a VIEW
		// intent.
		wechatAnswers(WXEntryActivity.class, 4, null, new Intent().putExtra("wx_ext_info", "weicai://room/9"));
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("weicai://room/9", opened.getDataString());
	}
}
