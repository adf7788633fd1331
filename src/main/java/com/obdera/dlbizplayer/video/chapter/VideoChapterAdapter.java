/*
 * Adapter for chapter groups: each row shows a group title and holds a nested list of that group's
 * chapters. The selection listener is passed down to the nested adapter.
 */
package com.obdera.dlbizplayer.video.chapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlbizplayer.video.BaseChapterListAdapter;
import com.obdera.dlbizplayer.video.BaseViewHolder;
import com.obdera.dlplayer.R;

import java.util.List;

public class VideoChapterAdapter extends BaseChapterListAdapter {

    /**
     * Not used here except to hand to each nested item adapter.
     */
    private ChapterSelectListener listener;

    public VideoChapterAdapter(Context context, List items, ChapterSelectListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlplayer_video_chapter_title;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Rows whose item is not a ChapterGroup are left unbound.
        if (items != null && items.size() >= position&&items.get(position) instanceof ChapterGroup) {
            ChapterGroup group = (ChapterGroup) items.get(position);
            final String title = group.getTitle();
            final List chapters = group.getChapters();
            holder.findTextView(R.id.dlplayer_video_chapter_title).setText(title);
            // A fresh item adapter and layout manager are built on every bind, so the nested list
            // shows the group's chapters as they are at bind time.
            VideoChapterItemAdapter itemAdapter =  new VideoChapterItemAdapter(mContext, chapters, listener);
            holder.findView(R.id.dlplayer_video_chapter_item_recycle).setFocusableInTouchMode(false);
            ((RecyclerView)holder.findView(R.id.dlplayer_video_chapter_item_recycle)).setLayoutManager(new LinearLayoutManager(mContext));
            ((RecyclerView)holder.findView(R.id.dlplayer_video_chapter_item_recycle)).setAdapter(itemAdapter);
        }
    }
}
