/*
 * Builds a centered confirmation dialog whose content is a vertical panel drawn entirely in code.
 * The panel holds a title, a message, and a row with a confirm button and a cancel button,
 * separated by thin divider lines. onCreate creates the panel, sizes the window to four fifths of
 * the display width and makes the cancel button dismiss the dialog. The panel's views are created
 * in its initView and kept in public fields, which onCreate reads right after constructing the
 * panel.
 */
package com.obdera.g12emobile.researchplatform.coustom;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.framework.dialog.BaseDialog;
import com.obdera.g12emobile.R;
import com.obdera.startup.ui.BaseLinearLayout;

public class CourseDialog extends BaseDialog {

    /**
     * Created in onCreate and null until the dialog has been created.
     */
    private CourseView courseView;

    public CourseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseView = new CourseView(getContext());
        setContentView(courseView);
        // dialog宽度为窗口的4/5
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide display gives
        // 4320 / 5 = 864, and 1081 gives 4324 / 5 = 864 after truncation.
        int dialogWidth = width * 4 / 5;
        // 使对话框为居中
        applyWindowParams(dialogWidth, Gravity.CENTER);

        // Only the cancel button gets a listener here, and this line relies on initView having
        // already built cancelButton by the time the CourseView constructor returned.
        courseView.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Inner (non-static) class, so each instance holds a reference to its CourseDialog. The four
     * TextView fields stay null until initView assigns them.
     */
    public class CourseView extends BaseLinearLayout {

        public TextView titleView;
        public TextView messageView;
        public TextView confirmButton;
        public TextView cancelButton;

        public CourseView(Context context) {
            super(context);
        }

        @Override
        protected void initView(Context context) {
            super.initView(context);
            // The order of the add calls below sets the top-to-bottom order of the rows, with one
            // divider between title and message and another above the button row.
            setOrientation(LinearLayout.VERTICAL);
            // 添加背景
            setBackgroundResource(R.drawable.course_dialog_bg);
            // 添加标题面板
            addTitle(context);
            // 分隔线
            addDivider(context);
            addMessage(context);
            addDivider(context);
            addButtons(context);
        }

        private void addTitle(Context context) {
            titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(Color.BLACK);
            titleView.setText("提示");
            // Padding and side margins are given in dp and converted with dip2px, so spacing
            // scales with screen density; the title sits 25 dp in from each side.
            titleView.setPadding(0, dip2px(15), 0, dip2px(15));
            LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dip2px(25);
            lp.rightMargin = dip2px(25);
            titleView.setLayoutParams(lp);
            addView(titleView);
        }

        private void addMessage(Context context) {
            messageView = new TextView(context);
            messageView.setGravity(Gravity.CENTER);
            messageView.setTextColor(Color.BLACK);
            messageView.setText("请确认是否删除？");
            // The message gets 45 dp of padding above and below, against 15 dp for the title, so
            // it takes the most vertical room in the panel.
            messageView.setPadding(0, dip2px(45), 0, dip2px(45));
            LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dip2px(25);
            lp.rightMargin = dip2px(25);
            messageView.setLayoutParams(lp);
            addView(messageView);
        }

        private void addDivider(Context context) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#C8C8C8"));
            // The height is a raw 1, not passed through dip2px, so the line stays one physical
            // pixel thick at every density.
            divider.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            addView(divider);
        }

        protected void addButtons(Context context) {
            LinearLayout buttonPanel = new LinearLayout(context);
            buttonPanel.setOrientation(LinearLayout.HORIZONTAL);
            confirmButton = new TextView(context);
            confirmButton.setGravity(Gravity.CENTER);
            confirmButton.setTextColor(context.getResources().getColor(R.color.text_color_555555));
            confirmButton.setText("确认删除");
            confirmButton.setPadding(0, dip2px(12), 0, dip2px(12));

            // Both buttons have a width of MATCH_PARENT and a weight of 1, so the row is split
            // evenly between them around the 1-pixel vertical divider.
            LayoutParams confirmLparam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            confirmButton.setLayoutParams(confirmLparam);

            cancelButton = new TextView(context);
            cancelButton.setGravity(Gravity.CENTER);
            cancelButton.setTextColor(Color.parseColor("#000000"));
            cancelButton.setText("取消");
            cancelButton.setPadding(0, dip2px(12), 0, dip2px(12));

            LayoutParams cancelLparam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            cancelButton.setLayoutParams(cancelLparam);

            View verticalDivider = new View(context);
            verticalDivider.setBackgroundColor(Color.parseColor("#DEDEDE"));
            // One raw pixel wide like the horizontal dividers, and 50 dp tall regardless of the
            // buttons' own height.
            verticalDivider.setLayoutParams(new LayoutParams(1, dip2px(50)));

            // The add order puts confirm first, then the divider, then cancel.
            buttonPanel.addView(confirmButton);
            buttonPanel.addView(verticalDivider);
            buttonPanel.addView(cancelButton);

            addView(buttonPanel);
        }

    }
}
