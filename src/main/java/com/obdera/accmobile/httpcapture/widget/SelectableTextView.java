/*
 * A text view whose text can be long-pressed, selected and copied; both constructors end in the
 * one that turns selection on.
 */
package com.obdera.accmobile.httpcapture.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * desc   :可长按选择复制的文本
 */
public class SelectableTextView extends AppCompatTextView {

    public SelectableTextView(Context context) {
        this(context, null);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(true);
    }
}
