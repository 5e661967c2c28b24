/*
 * Reads or writes the system clipboard for Unity under id "misc.Clipboard" and replies to the
 * callId when done.
 */
package com.synono.game.android.service.misc;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.synono.game.android.service.ServiceBridge;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class MiscClipboardService extends MiscService {
	private static MiscClipboardService instance = null;
	
	public static MiscClipboardService getInstance() {
		if (instance == null) {
			instance = new MiscClipboardService();
		}
		return instance;
	}
	
	public MiscClipboardService() {
		super("Clipboard");
	}

	@SuppressLint("NewApi")
	@Override
	public void invoke(String callId, String data) throws Exception {
		JSONObject jsonObject = new JSONObject(data);
		// Both keys must be present even for a read, since getString throws on a missing key and
		// no reply is then sent.
		String isRead = jsonObject.getString("isRead");
		String content = jsonObject.getString("content");

		ClipboardManager clipboard = (ClipboardManager) UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		JSONObject respJson = new JSONObject();
		// Only the exact string "1" reads; any other isRead value, such as "0", writes content.
		if (isRead != null && isRead.equals("1")) {
			ClipData clip = clipboard.getPrimaryClip();
			if (clip != null && clip.getItemAt(0).getText() != null) {
				// Only the first clip item's text is returned. An empty clipboard, or a first item
				// with no text such as a URI, replies {}.
				respJson.put("content", clip.getItemAt(0).getText().toString());
			}
		}else {
			// Writes content as plain text labelled "data", and the reply is {}.
			clipboard.setPrimaryClip(ClipData.newPlainText("data", content));
		} 
		ServiceBridge.getInstance().postServiceResp(callId, respJson.toString());
	}
}
