/*
 * RecyclerView decoration that reserves gaps around grid items and paints a divider drawable into
 * them. getItemOffsets sizes each item's gaps from its index and its column (index % spanCount).
 * lineType chooses gaps between rows, between columns or both, and drawInside chooses whether the
 * outer edges get gaps too. onDraw then calls drawVertical, which paints a full-width strip per
 * child, and drawHorizontal, which paints a full-height strip at each child's right edge. Both use
 * the drawable's own size rather than dividerSize. spanCount must be non-zero, since it divides
 * the index.
 */
package com.pritaren.commonlib.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CommonDividerDecoration extends RecyclerView.ItemDecoration{

    private int spanCount;
    private int dividerSize;
    /**
     * True reserves outer gaps as well and draws lines below rows; false reserves only inner gaps
     * and draws lines above every row but the first.
     */
    private boolean drawInside;

    private LineType lineType;
    private Drawable divider;
    private final Rect bounds = new Rect();
    /**
     * -1 turns resizing off; any other value makes getItemOffsets force each item to width by
     * width / aspectRatio.
     */
    private float aspectRatio = -1;
    private int width;
    private boolean showLast;

    public enum LineType {
        LINE_VERTAL,
        LINE_HORIZONTAL,
        LINE_VERTAL_OR_HORIZONTAL
    }

    public CommonDividerDecoration(int spanCount, int dividerSize, boolean drawInside, LineType lineType, Drawable divider) {
        this.spanCount = spanCount;
        this.dividerSize = dividerSize;
        this.drawInside = drawInside;
        this.lineType = lineType;
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (aspectRatio != -1) {
            layoutParams.width = width;
            // For example, width 300 and aspectRatio 1.5 give 300 by 200; the cast truncates any
            // fraction.
            layoutParams.height = (int) (width / aspectRatio);
            view.setLayoutParams(layoutParams);
        }

        int viewIndex = parent.getChildAdapterPosition(view);
        if (viewIndex == RecyclerView.NO_POSITION) {
            // Falls back to the layout position when the adapter position is not known for this
            // child.
            viewIndex = parent.getChildLayoutPosition(view);
        }
        int columnIndex = viewIndex % spanCount;
        if (drawInside) {
            switch (lineType) {            // 内部添加横线
                case LINE_VERTAL:
                    // Only the first row gets a top gap while every row gets a bottom gap, so gaps
                    // sit above, between and below all rows.
                    if (viewIndex < spanCount) {
                        outRect.top = dividerSize;
                    }
                    outRect.bottom = dividerSize;
                    break;
                case LINE_HORIZONTAL:
                    // With spanCount 3 and dividerSize 30, the columns get left/right 30/10, 20/20
                    // and 10/30: both outer edges get 30, each inner gap sums to 30, and every
                    // item loses the same 40 pixels.
                    outRect.left = dividerSize - columnIndex * dividerSize / spanCount;
                    outRect.right = (columnIndex + 1) * dividerSize / spanCount;
                    break;
                case LINE_VERTAL_OR_HORIZONTAL: // 水平和竖向同时存在要注意坐标计算
                    outRect.left = dividerSize - columnIndex * dividerSize / spanCount;
                    outRect.right = (columnIndex + 1) * dividerSize / spanCount;
                    if (viewIndex < spanCount) {
                        outRect.top = dividerSize;
                    }
                    outRect.bottom = dividerSize;
                    break;
            }
        } else {
            // 内部不添加
            switch (lineType) {         // 外部添加分割线
                case LINE_VERTAL:
                    if (viewIndex >= spanCount) {
                        outRect.top = dividerSize;
                    }
                    break;
                case LINE_HORIZONTAL:
                    // With spanCount 3 and dividerSize 30, the columns get 0/20, 10/10 and 20/0:
                    // outer edges get nothing, each inner gap is 30, and every item loses 20
                    // pixels.
                    outRect.left = dividerSize * columnIndex / spanCount;
                    outRect.right = dividerSize - (columnIndex + 1) * dividerSize / spanCount;
                    break;
                case LINE_VERTAL_OR_HORIZONTAL: // 水平和竖向同时存在要注意坐标计算
                    outRect.left = dividerSize * columnIndex / spanCount;
                    outRect.right = dividerSize - (columnIndex + 1) * dividerSize / spanCount;
                    if (viewIndex >= spanCount) {
                        outRect.top = dividerSize;
                    }
                    break;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        switch (lineType) {
            case LINE_VERTAL:
                drawVertical(c, parent);
                break;
            case LINE_HORIZONTAL:
                drawHorizontal(c, parent);
                break;
            case LINE_VERTAL_OR_HORIZONTAL:
                drawHorizontal(c, parent); // 水平一排矩形
                drawVertical(c, parent);   // 垂直一排矩形
                break;
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            // Clipping to padding narrows the strip to the padded width; restore at the end undoes
            // the clip.
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        // Uses the adapter's total item count, not the attached child count, so isLastRow judges
        // the final row of the whole list.
        final int itemCount = parent.getLayoutManager().getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // 获得child的布局信息
            parent.getDecoratedBoundsWithMargins(child, bounds);
            final int translationY = Math.round(child.getTranslationY());
            // With edges on, the line sits inside the bottom of the decorated bounds; with edges
            // off, it sits inside the top gap. Its height comes from the drawable, not dividerSize.
            final int bottom = drawInside ? bounds.bottom + translationY
                    : bounds.top + translationY + divider.getIntrinsicHeight();
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            // The index passed is the child's layout position, compared against the item count.
            final int position = parent.getChildLayoutPosition(child);
            // In drawInside mode the line under the final row is skipped unless showLast is set;
            // otherwise a line is drawn only over children with a top gap, which getItemOffsets
            // gives to every row but the first.
            if (drawInside ? (!isLastRow(parent, position, spanCount, itemCount) || showLast)   // 不绘制最后一行下面的横线
                    : parent.getLayoutManager().getTopDecorationHeight(child) > 0) {
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            final int right = bounds.right + Math.round(child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            // Unlike drawVertical, a line is drawn after every child, the last column included.
            divider.draw(canvas);
        }
        canvas.restore();
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // 总行数与当前所在行比较
            int rowCount = childCount / spanCount;
            if (childCount % spanCount != 0) {
                rowCount = rowCount + 1;
            }
            // For example, 7 items and spanCount 3 give 2 rows plus 1 for the remainder; position
            // 6 is in row 6/3 + 1 = 3, the last, and position 5 is in row 2. Other layout managers
            // never report a last row.
            return rowCount == pos / spanCount + 1;
        }
        return false;
    }
}
