/*
 * Stand-in for the Unity engine's player (not the engine): it holds the running activity and, where
 * the engine would call a C# method on a game object, writes the message to Android's log, tag "Unity".
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("Unity", gameObject + "." + methodName + " " + message);
	}
}
