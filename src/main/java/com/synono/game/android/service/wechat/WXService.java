/*
 * Base for all WeChat bridge services, giving each the id "wx." plus its sub id, such as "wx.Pay".
 * registerAll exposes only InitSDK; the other services are registered when InitSDK runs.
 */
package com.synono.game.android.service.wechat;

import com.synono.game.android.service.Service;
import com.synono.game.android.service.ServiceBridge;

public abstract class WXService implements Service {
    private String id;

    public WXService(String subid) {
        this.id = "wx." + subid;
    }

    @Override
    public String getId() {
        return id;
    }

    public static void registerAll(){
        ServiceBridge.getInstance().registerService(new WXInitSDK());
    }
}
