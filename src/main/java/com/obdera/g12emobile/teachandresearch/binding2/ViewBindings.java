/*
 * Static helpers that set view state from plain values: whether a refresh layout allows load-more,
 * which arrow image to show for an expanded or collapsed state, and which group-leader label to
 * show for a string flag.
 */
package com.obdera.g12emobile.teachandresearch.binding2;

import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.g12emobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 视图属性设置
 */

public class ViewBindings {
    /**
     * A null layout is ignored; otherwise the flag is passed straight to the layout's
     * setEnableLoadMore.
     */
    public static void setRefreshEnabled(SmartRefreshLayout refreshLayout,
                                         boolean enabled) {
        if (refreshLayout == null)
            return;
        refreshLayout.setEnableLoadMore(enabled);
    }

    public static void setArrowImage(ImageView imageView,
                                     boolean isExpand) {
        // True selects the shangla image and false selects the xiala image, so this helper holds
        // no state of its own.
        if (isExpand) {
            imageView.setImageResource(R.mipmap.shangla);
        } else {
            imageView.setImageResource(R.mipmap.xiala);
        }
    }

    public static void setLeaderText(TextView textView,String isLeader) {
        // Only the exact string "0" gives 设置组长; null, an empty string or any other value gives
        // 取消设置.
        if ("0".equals(isLeader)) {
            textView.setText("设置组长");
        } else {
            textView.setText("取消设置");
        }
    }

}
