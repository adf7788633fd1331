/*
 * Builds a simple prompt dialog in code: an optional fixed title, a content text and up to two
 * equal-width buttons. The private constructor means dialogs come only from Builder. Builder keeps
 * the last dialog it built, so build can close it before making a new one, dismiss can close it,
 * and release drops it along with the context. Settings stay in the builder between builds.
 */
package com.obdera.dlplayer.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.dlplayer.R;
import com.obdera.dlplayer.util.ActivityHelper;

/**
 * 通用提示弹框：标题、内容和两个按钮
 */
public class CommonDialog extends Dialog {

    private CommonDialog(Context context) {
        super(context);
    }

    /**
     * Obtained through newInstance; every setter returns the builder for chaining.
     */
    public static class Builder {

        private Context context;
        private CommonDialog dialog;
        private String content;
        /**
         * By default the title is shown and the dialog can be cancelled.
         */
        private boolean showTitle = true;
        private boolean cancelable = true;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        /**
         * 0 means no color was set, so createButton keeps the Button's default text color.
         */
        private int positiveTextColor;
        private int negativeTextColor;

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveTextColor(int color) {
            this.positiveTextColor = color;
            return this;
        }

        public Builder setNegativeTextColor(int color) {
            this.negativeTextColor = color;
            return this;
        }

        /**
         * Each call builds a new dialog from the current settings and dismisses the previous one.
         */
        public CommonDialog build() {
            // Closes the previously built dialog if it is still showing, so repeated builds don't
            // stack dialogs; a dialog that isn't showing is simply replaced.
            dismiss();
            dialog = new CommonDialog(context);
            // One 16 dp value pads the root on all sides and the content above and below.
            int padding = ActivityHelper.dpToPx(context, 16F);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            root.setBackgroundResource(R.color.dlplayer_color_white);
            // The title text is a fixed string resource; setShowTitle(false) only leaves it out.
            if (showTitle) {
                TextView titleView = new TextView(context);
                titleView.setText(R.string.dlplayer_dialog_title);
                titleView.setTextColor(context.getResources().getColor(R.color.dlplayer_font_color_222222));
                titleView.setTextSize(17F);
                titleView.setGravity(Gravity.CENTER);
                root.addView(titleView);
            }
            TextView contentView = new TextView(context);
            // A null content leaves the content view blank, but it keeps its padding.
            contentView.setText(content);
            contentView.setTextColor(context.getResources().getColor(R.color.dlplayer_font_color_222222));
            contentView.setTextSize(15F);
            contentView.setPadding(0, padding, 0, padding);
            root.addView(contentView);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // A button appears only when its text was set, and the negative button sits before the
            // positive one. Width 0 with weight 1 gives each button an equal share of the row, so
            // a single button spans the whole row.
            if (negativeText != null) {
                buttons.addView(createButton(negativeText, negativeTextColor, negativeListener),
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
            }
            if (positiveText != null) {
                buttons.addView(createButton(positiveText, positiveTextColor, positiveListener),
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
            }
            root.addView(buttons);
            dialog.setContentView(root);
            // When false, neither the back key nor a touch outside closes the dialog.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        private Button createButton(String text, int color, View.OnClickListener listener) {
            Button button = new Button(context);
            button.setText(text);
            // A color of 0 keeps the Button's theme text color.
            if (color != 0) {
                button.setTextColor(color);
            }
            // A click only runs the listener, which may be null. Closing the dialog is up to the
            // listener, for example by calling the builder's dismiss.
            button.setOnClickListener(listener);
            return button;
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        /**
         * Call this last: with the context cleared, a later build has no context to create views
         * from.
         */
        public void release() {
            dismiss();
            dialog = null;
            context = null;
        }
    }
}
