/*
 * Dialog base class whose subclasses place their window through applyWindowParams, which also
 * fixes full opacity, a half-strength background dim and cancel on an outside touch.
 */
package com.obdera.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends Dialog {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected void applyWindowParams(int width, int gravity) {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = width;
		lp.gravity = gravity;
		lp.alpha = 1.0f;
		lp.dimAmount = 0.5f;
		// Writing the edited params back is what applies them to the window; changing lp alone has
		// no effect on screen.
		window.setAttributes(lp);
		setCanceledOnTouchOutside(true);
	}

	protected BaseDialog(Context context) {
		super(context);
	}
}
