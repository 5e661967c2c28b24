/*
 * Service "wx.SendAppExtendObject" shares an app extension object built from the "media" JSON:
 * extInfo, filePath and base64 fileData. WXHelper reads extInfo from objects of the same type in
 * incoming show-message requests and opens it as a URI.
 */
package com.synono.game.android.service.wechat;

import android.util.Base64;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import org.json.JSONObject;

public class WXSendAppExtendObject extends WXSendMessageService {
    public WXSendAppExtendObject() {
        super("SendAppExtendObject");
    }

    @Override
    protected WXMediaMessage.IMediaObject createMediaObject(JSONObject config) {
        WXAppExtendObject wxAppExtendObject = new WXAppExtendObject();
        wxAppExtendObject.extInfo = config.optString("extInfo");
        wxAppExtendObject.filePath = config.optString("filePath");
        String fileDataBase64 = config.optString("fileData");
        if (fileDataBase64 != null) {
            // DEFAULT decoding accepts the standard alphabet with line breaks. Malformed base64
            // throws IllegalArgumentException out of invoke before anything is sent.
            wxAppExtendObject.fileData = Base64.decode(fileDataBase64, Base64.DEFAULT);
        }
        return wxAppExtendObject;
    }

    @Override
    protected void fillRespToJson(BaseResp resp, JSONObject jsonObject) throws Exception {
        super.fillRespToJson(resp, jsonObject);
    }
}
