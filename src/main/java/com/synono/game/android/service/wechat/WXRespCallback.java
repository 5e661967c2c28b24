/*
 * One-method hook that WXHelper calls once, with the response whose transaction matches.
 */
package com.synono.game.android.service.wechat;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface WXRespCallback {
    void processResp(BaseResp resp);
}
