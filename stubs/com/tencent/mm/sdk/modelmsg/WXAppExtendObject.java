/* Stand-in for the WeChat SDK's app-extend object (not the SDK). */
package com.tencent.mm.sdk.modelmsg;

import android.text.TextUtils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
    public String filePath;
    public byte[] fileData;

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(extInfo) || !TextUtils.isEmpty(filePath)
                || (fileData != null && fileData.length > 0);
    }
}
