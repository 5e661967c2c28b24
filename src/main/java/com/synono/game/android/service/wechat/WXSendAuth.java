/*
 * Service "wx.SendAuth" sends a WeChat login authorisation request. The reply carries the auth
 * code, country, lang, the echoed state and url, on top of the base response fields.
 */
package com.synono.game.android.service.wechat;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.json.JSONObject;

public class WXSendAuth extends WXReqService {
    public WXSendAuth() {
        super("SendAuth");
    }

    @Override
    protected BaseReq createReq(String callId, JSONObject config) throws Exception {
        SendAuth.Req req = new SendAuth.Req();
        req.transaction = callId;
        // Defaults are scope "snsapi_userinfo" and state "dyd_login". The state returns in the
        // response, so a caller can match it against what it sent.
        req.scope = config.optString("scope", "snsapi_userinfo");
        req.state = config.optString("state", "dyd_login");
        return req;
    }

    @Override
    protected void fillRespToJson(BaseResp resp, JSONObject jsonObject) throws Exception {
        super.fillRespToJson(resp, jsonObject);
        // Assumes the response is a SendAuth.Resp. A ClassCastException here would be caught and
        // printed by the callback in WXReqService.
        SendAuth.Resp authResp = (SendAuth.Resp) resp;
        jsonObject.put("code", authResp.code);
        jsonObject.put("country", authResp.country);
        jsonObject.put("lang", authResp.lang);
        jsonObject.put("state", authResp.state);
        jsonObject.put("url", authResp.url);
    }
}
