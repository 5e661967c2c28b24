/* Stand-in for the WeChat SDK's pay answer (not the SDK): see WXAPIFactory. */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * The SDK's PayResp also has prepayId and extData; this stub keeps only returnKey.
 */
public class PayResp extends BaseResp {
    public String returnKey;
}
