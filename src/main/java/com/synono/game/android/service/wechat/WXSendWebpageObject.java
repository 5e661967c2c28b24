/*
 * Service "wx.SendWebpageObject" shares a web page link with optional extInfo, both read from
 * "media". Absent keys keep the object's defaults, and title, description and thumbnail are filled
 * by WXSendMessageService.
 */
package com.synono.game.android.service.wechat;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import org.json.JSONObject;

public class WXSendWebpageObject extends WXSendMessageService {
    public WXSendWebpageObject() {
        super("SendWebpageObject");
    }

    @Override
    protected WXMediaMessage.IMediaObject createMediaObject(JSONObject mediaConfig) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.extInfo = mediaConfig.optString("extInfo", wxWebpageObject.extInfo);
        wxWebpageObject.webpageUrl = mediaConfig.optString("webpageUrl", wxWebpageObject.webpageUrl);
        return wxWebpageObject;
    }
}
