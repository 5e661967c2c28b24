/* Stand-in for the WeChat SDK's request base (not the SDK): see WXAPIFactory. */
package com.tencent.mm.sdk.modelbase;

/**
 * The SDK's BaseReq also writes itself to and reads itself from a Bundle; this keeps only fields
 * and checks.
 */
public abstract class BaseReq {
    public String transaction;
    public String openId;

    /** The request's type number, as the stand-in's WXAPIFactory lists them. */
    public abstract int getType();

    /** Whether the fields this request cannot go without are there. */
    public abstract boolean checkArgs();
}
