/*
 * Shows a bottom-anchored comment input popup over the current activity and opens the soft
 * keyboard on its text field. When the confirm button is pressed, it hands the trimmed text to a
 * callback. show wires everything in one pass: it inflates the layout, schedules the keyboard and
 * prefill, builds and displays the PopupWindow, then attaches the listeners that close it. The
 * dismiss listener hides the keyboard, so closing the popup by any route also hides it.
 */
package com.obdera.g12emobile.researchplatform.helpers;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ModelApplication;
import com.obdera.g12emobile.app.lifecycle.ActivityTracker;
import com.pritaren.commonlib.utils.ToastUtils;

public class CommentPopup {
    public static void show(final String text, final CommentCallback callback) {

        final PopupWindow popupWindow;
        // Inflated with the activity held in ActivityTracker.currentActivity, so show must be
        // called while an activity is current; the input method service comes from the application
        // instead.
        View view = LayoutInflater.from(ActivityTracker.currentActivity).inflate(R.layout.comment_popupwindow, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_discuss);
        final Button button = (Button) view.findViewById(R.id.btn_confirm);
        RelativeLayout rlOutside = (RelativeLayout) view.findViewById(R.id.rl_input_container);
        final InputMethodManager inputMethodManager = (InputMethodManager) ModelApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Posted with a 200 ms delay, so focus and the keyboard are requested after show has
        // returned and the popup is up. The prefill happens only for non-empty text and is
        // trimmed, so "  hi " becomes "hi" and "  " leaves the field empty.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                if (!TextUtils.isEmpty(text)) {
                    editText.setText(text.trim());
                }
            }
        }, 200);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(true);
        // Making the window focusable lets the EditText take key input and receive the soft
        // keyboard.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        //弹窗类型  这一句关系到能否适配键盘
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        // Registered after the popup is shown. Any later dismiss, whether from an outside touch, a
        // tap on the container or the confirm button, hides the keyboard here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });

        // A tap on the rl_input_container layout hides the keyboard and closes the popup.
        rlOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                popupWindow.dismiss();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = editText.getText().toString().trim();
                // Whitespace-only input trims to an empty string, so "   " shows the toast and
                // returns with the popup still open.
                if (comment == null || "".equals(comment)) {
                    ToastUtils.show("请输入内容");
                    return;
                }
                // The callback is optional, and with null the popup simply closes. It runs before
                // dismiss, so the popup is still showing while it executes.
                if (callback != null) {
                    callback.onCommentSubmitted(comment);
                }
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Subclass and implement onCommentSubmitted to receive the trimmed, non-empty comment text.
     */
    public static abstract class CommentCallback {
        public abstract void onCommentSubmitted(String comment);
    }
}
