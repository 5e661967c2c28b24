/* Stand-in for the WeChat SDK's message (not the SDK). */
package com.tencent.mm.sdk.modelmsg;

/**
 * Unlike the SDK's class, this one has no checkArgs of its own.
 */
public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public String mediaTagName;
    public String messageAction;
    public String messageExt;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public interface IMediaObject {
        /** Whether the object's own content is there. */
        boolean checkArgs();
    }
}
