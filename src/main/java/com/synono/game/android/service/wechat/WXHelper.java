/*
 * Holds the one WeChat SDK handle for the app and routes what WeChat sends back. init parses a
 * JSON config, then creates and registers the IWXAPI against the current Unity activity; it must
 * run before getAPI or handleIntent, which fail otherwise. Request services store a callback keyed
 * by transaction through doOnResp. onResp removes that entry and hands it the response, so each
 * callback fires at most once. Incoming show-message requests open the URI carried in the
 * extension object's extInfo.
 */
package com.synono.game.android.service.wechat;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONObject;

public class WXHelper implements IWXAPIEventHandler {
    private static final String TAG = WXHelper.class.getSimpleName();
    private static WXHelper instance;

    public static WXHelper getInstance() {
        if (instance == null) {
            instance = new WXHelper();
        }
        return instance;
    }

    private IWXAPI api;
    private boolean showDebugMessage = true;
    /**
     * Keyed by transaction, which is the bridge callId. Every read and write locks the map itself.
     */
    private HashMap<String, WXRespCallback> respCallbacks = new HashMap<String, WXRespCallback>();
    private String apiKey;
    private String appId;

    public String getApiKey() {
        return apiKey;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * appId is required, since getString throws JSONException when it is absent. apiKey defaults
     * to an empty string and showDebugMessage to true. Calling init again replaces api with a new
     * instance.
     */
    public void init(String config) throws Exception {
        JSONObject configJson = new JSONObject(config);
        String appId = configJson.getString("appId");
        String apiKey = configJson.optString("apiKey");
        showDebugMessage = configJson.optBoolean("showDebugMessage", true);
        Log.d(TAG, "initWeixinSDK,appId=" + appId);
        this.appId = appId;
        this.apiKey = apiKey;
        api = WXAPIFactory.createWXAPI(UnityPlayer.currentActivity, appId, true);
        api.registerApp(appId);
    }


    /**
     * Passes this as the event handler, so a parsed WeChat intent ends in onReq or onResp. Throws
     * NullPointerException if init has not run.
     */
    public void handleIntent(Intent intent) {
        api.handleIntent(intent, this);
    }

    public boolean isShowDebugMessage() {
        return showDebugMessage;
    }

    public IWXAPI getAPI() {
        if (api == null) {
            throw new RuntimeException("微信API未初始化");
        }
        return api;
    }

    /**
     * A later registration for the same transaction replaces the earlier one.
     */
    void doOnResp(String transaction, WXRespCallback callback) {
        synchronized (respCallbacks) {
            respCallbacks.put(transaction, callback);
        }
    }

    static void processResp(BaseResp resp) {
    }

    @Override
    public void onReq(BaseReq req) {
        // Only types 3 and 4 are routed; every other request type is dropped without logging.
        switch (req.getType()) {
            case 3: // COMMAND_GETMESSAGE_FROM_WX
                processGetMessageFromWX(req);
                break;
            case 4: // COMMAND_SHOWMESSAGE_FROM_WX
                processShowMessageFromWX(req);
                break;
            default:
                break;
        }
    }

    private void processGetMessageFromWX(BaseReq req) {
        Log.w(TAG, "COMMAND_GETMESSAGE_FROM_WX " + " not process wx req:" + req);
    }

    private void processShowMessageFromWX(BaseReq req) {
        if (req instanceof ShowMessageFromWX.Req) {
            processShowMessageFromWXReq((ShowMessageFromWX.Req) req);
        } else {
            Log.w(TAG, "COMMAND_SHOWMESSAGE_FROM_WX " + " not process wx req:" + req);
        }
    }

    private void processShowMessageFromWXReq(ShowMessageFromWX.Req req) {
        // The cast assumes the message carries a WXAppExtendObject; any other media type throws
        // ClassCastException here.
        WXAppExtendObject wx = (WXAppExtendObject) req.message.mediaObject;
        String uriStr = wx.extInfo;
        if (uriStr == null || uriStr.isEmpty()) {
            Log.w(TAG, "WXAppExtendObject file not process:" + wx);
        } else {
            Uri uri = Uri.parse(uriStr);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            UnityPlayer.currentActivity.startActivity(intent);
        }

    }

    /**
     * Pay results arrive through the same intent path, so this only delegates.
     */
    public void handlePayIntent(Intent intent) {
        handleIntent(intent);
    }

    @Override
    public void onResp(BaseResp resp) {
        // The response's transaction is the callId that WXReqService stamped on the request, which
        // is how it finds its waiting caller.
        String transaction = resp.transaction;
        WXRespCallback wxRespCallback;
        synchronized (respCallbacks) {
            wxRespCallback = respCallbacks.remove(transaction);
        }
        // With no match, for example when needResp was false or the entry was already removed, the
        // response is only logged with its error code and text.
        if (wxRespCallback == null) {
            Log.w(TAG, "no WXRespCallback found for [" + transaction + "],class=" + resp.getClass().getName());
            Log.w(TAG, resp.errCode + ":" + resp.errStr);
        } else {
            wxRespCallback.processResp(resp);
        }
    }

}
