/*
 * Service "wx.SendImageObject" shares an image read from the "media" object, given as a file path,
 * base64 image data, or both.
 */
package com.synono.game.android.service.wechat;

import android.util.Base64;

import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import org.json.JSONObject;

public class WXSendImageObject extends WXSendMessageService {
    public WXSendImageObject() {
        super("SendImageObject");
    }

    @Override
    protected WXMediaMessage.IMediaObject createMediaObject(JSONObject mediaConfig) {
        WXImageObject wxImageObject = new WXImageObject();
        // A missing imagePath keeps the object's default instead of storing an empty string.
        wxImageObject.imagePath = mediaConfig.optString("imagePath",wxImageObject.imagePath);
        String imageDataBase64 = mediaConfig.optString("imageData");
        if (imageDataBase64 != null) {
            wxImageObject.imageData = Base64.decode(imageDataBase64, Base64.DEFAULT);
        }
        return wxImageObject;
    }
}
