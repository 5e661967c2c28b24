/*
 * Base for services whose ids carry the "misc." prefix, e.g. subid "APK" gives "misc.APK".
 * registerAll puts the five misc singletons into the bridge, each under its own id, so none
 * replaces another.
 */
package com.synono.game.android.service.misc;

import com.synono.game.android.service.Service;
import com.synono.game.android.service.ServiceBridge;

public abstract class MiscService implements Service {
	
	private String id;
	
	public MiscService(String subid) {
		this.id = "misc." + subid;
	}
	
	@Override
	public String getId() {
		return id;
	}

	public static void registerAll() {
		ServiceBridge.getInstance().registerService(MiscOpenURLHandler.getInstance());
		ServiceBridge.getInstance().registerService(MiscTelephonyService.getInstance());
		ServiceBridge.getInstance().registerService(MiscAPKService.getInstance());
		ServiceBridge.getInstance().registerService(MiscClipboardService.getInstance());
		ServiceBridge.getInstance().registerService(MiscPhotoService.getInstance());
	}
}
