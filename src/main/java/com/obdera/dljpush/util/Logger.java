/*
 * Writes debug-level logcat lines only while the static switch, on by default, stays on.
 */
package com.obdera.dljpush.util;

import android.util.Log;

/** 推送日志 */
public class Logger {
	private static boolean debug = true;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void log(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}
}
