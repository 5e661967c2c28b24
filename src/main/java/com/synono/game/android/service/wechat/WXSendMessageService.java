/*
 * Base for sharing services. It reads the "media" sub-object into the subclass's media object and
 * wraps that in a WXMediaMessage. Title, description, tags and thumbnail come from the top-level
 * JSON, and the message goes out as a SendMessageToWX.Req. Media fields therefore live under
 * "media", while message and scene fields sit beside it, as in
 * {"scene":0,"title":"Hi","media":{"text":"x"}}.
 */
package com.synono.game.android.service.wechat;

import android.util.Base64;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import org.json.JSONObject;

public abstract class WXSendMessageService extends WXReqService {
    public WXSendMessageService(String subid) {
        super(subid);
    }

    @Override
    protected BaseReq createReq(String callId, JSONObject config) throws Exception {
        // Required: a missing "media" key throws JSONException before anything is sent.
        JSONObject mediaConfig = config.getJSONObject("media");
        WXMediaMessage.IMediaObject mediaObject = createMediaObject(mediaConfig);
        WXMediaMessage message = new WXMediaMessage(mediaObject);
        configMessage(message, callId, config);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        // Without a "scene" key the request keeps its default scene.
        req.scene = config.optInt("scene", req.scene);
        return req;
    }

    protected void configMessage(WXMediaMessage message, String callId, JSONObject config) {
        // Each optString gets the current value as its fallback, so absent keys leave the message
        // defaults unchanged.
        message.title = config.optString("title", message.title);
        message.description = config.optString("description", message.description);
        message.mediaTagName = config.optString("mediaTagName", message.mediaTagName);
        message.messageAction = config.optString("messageAction", message.messageAction);
        message.messageExt = config.optString("messageExt", message.messageExt);
        String thumbDataBase64 = config.optString("thumbData");
        if (thumbDataBase64 != null) {
            byte[] decode = Base64.decode(thumbDataBase64, Base64.DEFAULT);
            // A decoded thumbnail must be under 32768 bytes. One of 40000 bytes throws here, which
            // leaves invoke before sendReq, so the caller gets no reply.
            if (decode.length >= 32 * 1024) {
                throw new RuntimeException("thumbData length " + decode.length + " >= " + 32*1024);
            }
            message.thumbData = decode;
        }
    }


    @Override
    protected void fillRespToJson(BaseResp resp, JSONObject jsonObject) throws Exception {
        super.fillRespToJson(resp, jsonObject);
    }


    protected abstract WXMediaMessage.IMediaObject createMediaObject(JSONObject mediaConfig) throws Exception;
}
