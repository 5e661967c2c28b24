/*
 * Starts a photo capture or gallery pick for Unity under id "misc.PhotoCut" and answers later.
 * invoke posts no reply. pushImage sends the result to the callId remembered from the most recent
 * invoke.
 */
package com.synono.game.android.service.misc;

import android.annotation.SuppressLint;

import com.synono.game.android.service.ServiceBridge;
import com.tellalia.yyh.MainActivity;

import org.json.JSONObject;

public class MiscPhotoService extends MiscService {
	private static MiscPhotoService instance = null;
	private String tempCallid= null;

	public MiscPhotoService() {
		super("PhotoCut");
	}

	public static MiscPhotoService getInstance() {
		if (instance == null) {
			instance = new MiscPhotoService();
		}
		return instance;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void invoke(String callId, String data) throws Exception {
		// Only one callId is kept, so a second invoke before pushImage replaces it and the image
		// goes to the newer call.
		tempCallid = callId;
		JSONObject jsonObject = new JSONObject(data);
		String opentype = jsonObject.getString("openType");
		// isEdit is read even for takePhoto, so it must be present; an unknown openType does
		// nothing and gets no reply.
		String isEdit = jsonObject.getString("isEdit");

		if (opentype.equals("takePhoto")) {
			MainActivity.getInstance().TakePhoto();
		} else if (opentype.equals("takePick")) {
			if (isEdit.equals("1")) {
				MainActivity.getInstance().TakePickChoose(true);
			} else {
				MainActivity.getInstance().TakePickChoose(false);
			}
		}
	}
	
	/**
	 * If no invoke has run yet, the reply goes out with a null callId.
	 */
	public void pushImage(int reqCode,String data) throws Exception {
		JSONObject respJson = new JSONObject();
		respJson.put("reqCode", reqCode);
		respJson.put("imageData", data);
		ServiceBridge.getInstance().postServiceResp(tempCallid, respJson.toString());
	}
}
