/*
 * Template for services that send one request to WeChat and answer the bridge caller later. invoke
 * parses the JSON and has the subclass build the request, then stamps openId and sets callId as
 * the transaction. It then validates the request, sends it and registers a callback with WXHelper.
 * If validation or sending fails, an error JSON is returned at once and nothing is registered. A
 * later response is turned into JSON by fillRespToJson, which subclasses extend.
 */
package com.synono.game.android.service.wechat;

import com.synono.game.android.service.ServiceBridge;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.json.JSONObject;

public abstract class WXReqService extends WXService {

    /**
     * When false, no callback is registered, so WeChat's answer to this call reaches no caller.
     */
    private boolean needResp = true;

    public WXReqService(String subid) {
        super(subid);
    }

    public void setNeedResp(boolean needResp) {
        this.needResp = needResp;
    }

    public boolean isNeedResp() {
        return needResp;
    }

    @Override
    public final void invoke(final String callId, String data) throws Exception {
        JSONObject config = new JSONObject(data);
        BaseReq req = createReq(callId, config);
        // Runs after createReq, so a caller-supplied openId overrides any value the subclass set.
        // An absent key keeps the existing value.
        req.openId = config.optString("openId", req.openId);
        // WXHelper.onResp uses this transaction to find this call's callback again.
        req.transaction = callId;
        if (!req.checkArgs()) {
            JSONObject jsonObject = new JSONObject();
            // -9999 marks a failed local argument check and sits apart from the SDK's own error
            // codes.
            jsonObject.put("errCode", -9999);
            jsonObject.put("errStr", "参数校验错误");
            ServiceBridge.getInstance().postServiceResp(callId, jsonObject.toString());
            return;
        }
        if (!WXHelper.getInstance().getAPI().sendReq(req)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errCode", BaseResp.ErrCode.ERR_SENT_FAILED);
            jsonObject.put("errStr", "发送失败");
            ServiceBridge.getInstance().postServiceResp(callId, jsonObject.toString());
            return;
        }
        // The callback is registered only after sendReq has returned true.
        if (needResp) {
            WXHelper.getInstance().doOnResp(callId, new WXRespCallback() {
                @Override
                public void processResp(BaseResp resp) {
                    try {
                        handleResp(callId, resp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    protected void handleResp(String callId, BaseResp resp) throws Exception {
        JSONObject jsonObject = new JSONObject();
        fillRespToJson(resp, jsonObject);
        ServiceBridge.getInstance().postServiceResp(callId, jsonObject.toString());
    }

    /**
     * Base fields that every response carries. Subclasses call super first and then add their own.
     */
    protected void fillRespToJson(BaseResp resp, JSONObject jsonObject) throws Exception {
        jsonObject.put("errCode", resp.errCode);
        jsonObject.put("errStr", resp.errStr);
        jsonObject.put("openId", resp.openId);
        jsonObject.put("transaction", resp.transaction);
    }

    protected abstract BaseReq createReq(String callId, JSONObject config) throws Exception;
}
