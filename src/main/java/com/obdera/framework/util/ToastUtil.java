/*
 * Shows toasts from text or a string resource, and every overload ends in showToastText. The short
 * forms use Toast.LENGTH_SHORT. Exceptions from creating or showing the toast are swallowed, but a
 * failing resource lookup in showToast is not.
 */
package com.obdera.framework.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static void showToast(Context ctx, int res, int duration) {
		showToastText(ctx, ctx.getResources().getText(res), duration);
	}

	public static void showToastText(Context ctx, CharSequence txt, int duration) {
		try {
			Toast.makeText(ctx, txt, duration).show();
		} catch (Exception e) {
		}
	}

	public static void show(Context ctx, CharSequence txt) {
		showToastText(ctx, txt, Toast.LENGTH_SHORT);
	}

	public static void show(Context ctx, int res) {
		showToast(ctx, res, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context ctx, CharSequence txt) {
		show(ctx, txt);
	}

	public static void showToast(Context ctx, int res) {
		show(ctx, res);
	}

	public static void showMessage(Context ctx, CharSequence txt) {
		show(ctx, txt);
	}
}
