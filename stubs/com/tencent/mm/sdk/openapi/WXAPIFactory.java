/*
 * Stand-in for the WeChat SDK and the WeChat app (not the SDK; nothing is sent, signed in, shared or
 * paid). registerApp, isWXAppInstalled, isWXAppSupportAPI and sendReq are true only when the package
 * com.tencent.mm is installed; sendReq sends nothing.
 *
 * WeChat answers by starting an entry activity; handleIntent reads that intent's extras (the
 * stand-in's own names and numbers) and hands the request or answer to the handler:
 *   wx_type          1 sign-in answer, 2 share answer, 4 show-message request, 5 pay answer
 *   wx_transaction   the request's transaction (the callId); wx_open_id
 *   wx_err_code (int), wx_err_str                       every answer
 *   wx_code, wx_state, wx_lang, wx_country, wx_url      sign-in answer
 *   wx_return_key                                       pay answer
 *   wx_ext_info      show-message request: the app message's extInfo
 * An intent with no known wx_type gives false.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * This stub ignores appId and checkSignature; in the SDK, checkSignature decides whether
     * WeChat's signature is verified.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private boolean installed() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean registerApp(String appId) {
                return installed();
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed();
            }

            @Override
            public boolean isWXAppSupportAPI() {
                // This stub only checks that WeChat is installed, while the SDK also checks that
                // the installed WeChat version supports the API.
                return installed();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return installed();
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int type = intent.getIntExtra("wx_type", 0);
                if (type == 4) {
                    WXAppExtendObject object = new WXAppExtendObject();
                    object.extInfo = intent.getStringExtra("wx_ext_info");
                    ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
                    req.message = new WXMediaMessage(object);
                    req.transaction = intent.getStringExtra("wx_transaction");
                    req.openId = intent.getStringExtra("wx_open_id");
                    handler.onReq(req);
                    return true;
                }
                BaseResp resp;
                if (type == 1) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("wx_code");
                    auth.state = intent.getStringExtra("wx_state");
                    auth.lang = intent.getStringExtra("wx_lang");
                    auth.country = intent.getStringExtra("wx_country");
                    auth.url = intent.getStringExtra("wx_url");
                    resp = auth;
                } else if (type == 2) {
                    resp = new SendMessageToWX.Resp();
                } else if (type == 5) {
                    PayResp pay = new PayResp();
                    pay.returnKey = intent.getStringExtra("wx_return_key");
                    resp = pay;
                } else {
                    return false;
                }
                resp.errCode = intent.getIntExtra("wx_err_code", 0);
                resp.errStr = intent.getStringExtra("wx_err_str");
                resp.transaction = intent.getStringExtra("wx_transaction");
                resp.openId = intent.getStringExtra("wx_open_id");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
