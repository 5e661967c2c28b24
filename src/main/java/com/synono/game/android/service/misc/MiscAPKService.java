/*
 * Handles the "misc.APK" service. Unity sends a JSON object whose op field picks one of three
 * actions: check whether a package is installed, open an APK file for install, or launch an
 * activity of another package. Each call that parses ends with one reply to its callId, whether or
 * not the op is known. Only checkInstalled puts a field in the reply; the others reply {}.
 */
package com.synono.game.android.service.misc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.synono.game.android.service.ServiceBridge;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MiscAPKService extends MiscService {
	private static MiscAPKService instance = null;
	
	public static MiscAPKService getInstance() {
		if (instance == null) {
			instance = new MiscAPKService();
		}
		return instance;
	}
	
	public MiscAPKService() {
		super("APK");
	}

	@Override
	public void invoke(String callId, String data) throws Exception {
		// A missing op, package, uri or activity field makes getString throw, so the exception
		// leaves invoke and no reply is posted.
		JSONObject jsonObject = new JSONObject(data);
		String op = jsonObject.getString("op");

		JSONObject respJson = new JSONObject();
		if ("checkInstalled".equals(op)) {
			String pkg = jsonObject.getString("package");
			respJson.put("isInstalled", checkInstalled(pkg));
		} else if ("install".equals(op)) {
			String uri = jsonObject.getString("uri");
			install(uri);
		} else if ("launch".equals(op)) {
			String pkg = jsonObject.getString("package");
			String activity = jsonObject.getString("activity");
			launch(pkg, activity);
		}
		ServiceBridge.getInstance().postServiceResp(callId, respJson.toString());
	}

	private boolean checkInstalledUnsafe(String pkg) {
		Context ctx = UnityPlayer.currentActivity;
		PackageManager pm = ctx.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(pkg,
					PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return installed;
	}

	/**
	 * Scans the name of every installed package instead of asking for one, so an absent package
	 * simply yields false.
	 */
	private boolean checkInstalled(String pkg) {
		Context ctx = UnityPlayer.currentActivity;
		List<PackageInfo> pinfo = ctx.getPackageManager().getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(pkg);// 判断所有已经安装程序的包名中是否包含要查找的包名
	}

	private void install(String uri) {
		Context ctx = UnityPlayer.currentActivity;
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + uri),
				"application/vnd.android.package-archive");
		ctx.startActivity(i);
	}

	private void launch(String pkg, String activity) {
		Context ctx = UnityPlayer.currentActivity;
		Intent intent = new Intent();
		// The explicit component targets the given activity in the other package, and NEW_TASK
		// starts it in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setComponent(new ComponentName(pkg, activity));
		intent.setAction(Intent.ACTION_VIEW);
		ctx.startActivity(intent);
	}
}
