/*
 * Service "wx.Pay" builds a PayReq from order fields the caller supplies. When the result comes
 * back it adds returnKey to the base response JSON.
 */
package com.synono.game.android.service.wechat;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.json.JSONObject;

public class WXPay extends WXReqService {
    public WXPay() {
        super("Pay");
    }

    @Override
    protected BaseReq createReq(String callId, JSONObject config) throws Exception {
        PayReq payReq = new PayReq();
        payReq.appId = WXHelper.getInstance().getAppId();
        // partnerid, prepayid and package are required and throw JSONException when absent.
        // noncestr falls back to the millisecond clock joined to a random double by an underscore.
        // timestamp falls back to the millisecond clock as a string.
        payReq.partnerId = config.getString("partnerid");
        payReq.prepayId = config.getString("prepayid");
        payReq.nonceStr = config.optString("noncestr", System.currentTimeMillis() + "_" + Math.random());
        payReq.timeStamp = config.optString("timestamp", System.currentTimeMillis() + "");
        payReq.packageValue = config.getString("package");
        payReq.extData = config.optString("partnerId");
        payReq.sign = config.optString("sign");
        payReq.openId = config.optString("openId", payReq.openId);
        return payReq;
    }

    @Override
    protected void fillRespToJson(BaseResp resp, JSONObject jsonObject) throws Exception {
        super.fillRespToJson(resp, jsonObject);
        // Assumes the response for this transaction is a PayResp. Any other type throws
        // ClassCastException, which the callback in WXReqService catches and prints.
        PayResp payResp = (PayResp) resp;
        jsonObject.put("returnKey", payResp.returnKey);
    }
}
