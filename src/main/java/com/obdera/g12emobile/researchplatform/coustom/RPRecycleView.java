package com.obdera.g12emobile.researchplatform.coustom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A task row's comment list, laid out top to bottom inside the row.
 */
public class RPRecycleView extends RecyclerView {

    public RPRecycleView(Context context) {
        this(context, null);
    }

    public RPRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setNestedScrollingEnabled(false);
    }
}
