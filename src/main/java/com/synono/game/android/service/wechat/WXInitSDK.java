/*
 * Service "wx.InitSDK" sets up WXHelper from the caller's JSON, then registers the other WeChat
 * services with the bridge, which makes them callable only after this has run. It answers callId
 * with whether the WeChat app is installed and whether it supports the API.
 */
package com.synono.game.android.service.wechat;

import com.synono.game.android.service.ServiceBridge;

import org.json.JSONObject;

public class WXInitSDK extends WXService {
    public WXInitSDK() {
        super("InitSDK");
    }

    @Override
    public void invoke(final String callId, final String data) throws Exception {
        WXHelper.getInstance().init(data);
        // Must follow init, because the registered services call WXHelper.getAPI when invoked.
        registerServices();

        boolean wxAppInstalled = WXHelper.getInstance().getAPI().isWXAppInstalled();
        boolean wxAppSupportAPI = WXHelper.getInstance().getAPI().isWXAppSupportAPI();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isWXAppInstalled", wxAppInstalled);
        jsonObject.put("isWXAppSupportApi", wxAppSupportAPI);
        // The reply looks like {"isWXAppInstalled":true,"isWXAppSupportApi":false}.
        ServiceBridge.getInstance().postServiceResp(callId, jsonObject.toString());
    }

    private void registerServices() {
        ServiceBridge.getInstance().registerService(new WXSendAppExtendObject());
        ServiceBridge.getInstance().registerService(new WXSendAuth());
        ServiceBridge.getInstance().registerService(new WXSendImageObject());
        ServiceBridge.getInstance().registerService(new WXSendTextObject());
        ServiceBridge.getInstance().registerService(new WXSendWebpageObject());
        ServiceBridge.getInstance().registerService(new WXPay());
    }
}
