/* Stand-in for the WeChat SDK's show-message request (not the SDK): see WXAPIFactory. */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class ShowMessageFromWX {
    public static class Req extends BaseReq {
        public WXMediaMessage message;

        @Override
        public int getType() {
            return 4;
        }

        @Override
        public boolean checkArgs() {
            return message != null;
        }
    }
}
