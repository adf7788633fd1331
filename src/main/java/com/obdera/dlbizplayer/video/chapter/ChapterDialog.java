/*
 * Dialog that lists chapter groups in a vertical RecyclerView and closes when its content view is
 * tapped. showChapters builds the adapter and refreshChapters redraws it.
 */
package com.obdera.dlbizplayer.video.chapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlplayer.R;
import com.obdera.dlplayer.base.video.dialog.BaseVideoDialog;

import java.util.List;

/**
 * 视频章节选择dialog
 */

public class ChapterDialog<S extends ChapterItem,T extends ChapterGroup<S>> extends BaseVideoDialog {

    private View contentView;
    private ChapterSelectListener listener;
    private RecyclerView recyclerView;
    /**
     * Created by showChapters and null until then, so refreshChapters does nothing before the
     * first call.
     */
    private VideoChapterAdapter adapter;

    public ChapterDialog(Context context) {
        super(context);
    }

    public void setListener(ChapterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dlplayer_video_chapter_layout, null, false);
        recyclerView = contentView.findViewById(R.id.dlplayer_video_chapter_recycle);
        setContentView(contentView);
        // A tap on the content view itself closes the dialog.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showChapters(List<T> itemList) {
        // Without a context nothing is rebuilt, and any earlier adapter stays in place.
        if (context == null)
            return;
        // Each call builds a new adapter that captures the current listener, so setListener must
        // come before showChapters to reach it.
        adapter = new VideoChapterAdapter(context, itemList, listener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void refreshChapters() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
