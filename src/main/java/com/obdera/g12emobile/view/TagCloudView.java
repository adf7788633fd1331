/*
 * Builds one TextView per list entry, lets the content listener fill it, and forwards its taps
 * with the entry's index. onMeasure and onLayout run the same left-to-right walk: a tag that would
 * cross the right edge starts a new row, with a gap of spacing between tags and between rows.
 * Measure computes the size that layout then fills.
 */
package com.obdera.g12emobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.g12emobile.R;

import java.util.List;

/**
 * Lays tags out in rows that wrap at the view's width. Each tag is a TextView that the content
 * listener fills for its index; a tap on it is reported with the same index.
 */
public class TagCloudView extends ViewGroup {

    public interface OnSetTagContentListener {
        void setTagContent(int index, TextView tagView);
    }

    public interface OnTagCustomClickListener {
        void onTagClick(int index, View view);
    }

    private OnSetTagContentListener contentListener;
    private OnTagCustomClickListener clickListener;
    private final int spacing;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap between tags and between rows, and also the unit of each tag's padding.
        spacing = getResources().getDimensionPixelSize(R.dimen.px_15);
    }

    public void setOnSetTagContentListener(OnSetTagContentListener listener) {
        this.contentListener = listener;
    }

    public void setOnTagCustomClickListener(OnTagCustomClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Replaces any previous tags, and only the list's size is read. The content listener must be
     * set before this call, while the click listener is read at tap time and may be set later.
     */
    public void setCustomTags(List<?> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int index = i;
            TextView tagView = new TextView(getContext());
            tagView.setGravity(Gravity.CENTER);
            tagView.setBackgroundResource(R.drawable.bg_home_tag);
            tagView.setPadding(spacing * 2, spacing, spacing * 2, spacing);
            if (contentListener != null) {
                contentListener.setTagContent(index, tagView);
            }
            tagView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onTagClick(index, v);
                }
            });
            addView(tagView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps a tag on its row when it is first, even if it is wider than the
            // view. With spacing 15 and width 300, tags of 100 and 120 leave x at 250; a 90-wide
            // tag gives 340 > 300 and wraps.
            if (bounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // x carries a trailing gap, but the wrap test adds only w, so the last tag in a row
            // may reach the edge exactly.
            x += w + spacing;
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // With an unspecified width nothing wraps, and the view is as wide as its single row.
        int width = bounded ? maxWidth : widest;
        setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
