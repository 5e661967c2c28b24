/* Stand-in for the WeChat SDK's answer base (not the SDK): see WXAPIFactory. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    /**
     * Only ERR_SENT_FAILED is kept; the SDK lists more codes.
     */
    public interface ErrCode {
        int ERR_SENT_FAILED = -3;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;
}
