/*
 * Service "wx.SendTextObject" shares plain text from the required "text" key of "media"; a missing
 * key throws JSONException.
 */
package com.synono.game.android.service.wechat;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;

import org.json.JSONObject;

public class WXSendTextObject extends WXSendMessageService {
    public WXSendTextObject() {
        super("SendTextObject");
    }

    @Override
    protected WXMediaMessage.IMediaObject createMediaObject(JSONObject mediaConfig) throws Exception {
        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = mediaConfig.getString("text");
        return wxTextObject;
    }
}
