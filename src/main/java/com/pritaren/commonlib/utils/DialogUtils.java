/*
 * Builds a preset MaterialDialog.Builder for progress dialogs; the caller builds and shows it.
 */
package com.pritaren.commonlib.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pritaren.commonlib.R;

/**
 * 对话框工具类
 */
public class DialogUtils {
    /**
     * 创建进度对话框
     *
     * @param activity                上下文
     * @param content                 对话框显示的文字
     * @param isShowProgressIndeterminate 不确定进度条的样式
     */
    public static MaterialDialog.Builder createProgressDialog(Context activity, String content,
                                                              boolean isShowProgressIndeterminate) {
        // progress(true, 0) asks for an indeterminate bar with no maximum, the flag is handed to
        // progressIndeterminateStyle, and touching outside does not cancel the dialog.
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity)
                .title(content)
                .progress(true, 0)
                .progressIndeterminateStyle(isShowProgressIndeterminate)
                .canceledOnTouchOutside(false)
                .backgroundColorRes(R.color.white)
                .keyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                       event.getAction();
                        // Returning false leaves every key event unconsumed, so keys keep their
                        // default handling.
                        return false;
                    }
                });
        return dialogBuilder;
    }

}
