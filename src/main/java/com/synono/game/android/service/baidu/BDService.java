/*
 * Base for services whose ids carry the "baidu." prefix, e.g. subid "Location" gives
 * "baidu.Location"; registerAll adds the BDLocationService singleton to the bridge.
 */
package com.synono.game.android.service.baidu;

import com.synono.game.android.service.Service;
import com.synono.game.android.service.ServiceBridge;

public abstract class BDService implements Service {
	
	private String id;
	
	public BDService(String subid) {
		this.id = "baidu." + subid;
	}
	
	@Override
	public String getId() {
		return id;
	}

	public static void registerAll() {
		ServiceBridge.getInstance().registerService(BDLocationService.getInstance());
	}
}
