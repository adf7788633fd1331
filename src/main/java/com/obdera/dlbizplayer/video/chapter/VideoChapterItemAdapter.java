/*
 * Adapter for one group's chapters: each row shows a title and highlights the chapter loaded in
 * the current player. Taps are reported to the ChapterSelectListener, with title taps and row taps
 * kept apart.
 */
package com.obdera.dlbizplayer.video.chapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obdera.dlbizplayer.video.BaseChapterListAdapter;
import com.obdera.dlbizplayer.video.BaseViewHolder;
import com.obdera.dlbizplayer.video.BizVideoPlayerManager;
import com.obdera.dlplayer.R;
import com.obdera.dlplayer.domain.PlayerItem;

import java.util.List;

public class VideoChapterItemAdapter extends BaseChapterListAdapter {

    private ChapterSelectListener listener;

    public VideoChapterItemAdapter(Context context, List items, ChapterSelectListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlplayer_video_chapter_item;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Rows whose item is not a ChapterItem are left unbound.
        if (items != null && items.size() >= position&&items.get(position) instanceof  ChapterItem) {
            // Only the last row shows its top line; for example, with three chapters, position 2
            // shows it while 0 and 1 hide it.
            if (position == items.size() - 1)
                holder.findView(R.id.dlplayer_video_chapter_top_line).setVisibility(View.VISIBLE);
            else holder.findView(R.id.dlplayer_video_chapter_top_line).setVisibility(View.GONE);
            ChapterItem chapterItem = (ChapterItem) items.get(position);
            final String title = chapterItem.getTitle();
            holder.findTextView(R.id.dlplayer_video_chapter_content).setText(title);
            final PlayerItem item = chapterItem.getPlayerItem();
            // The highlight compares ids with the manager's current player item. When there is no
            // current player or no context, the text colour is not set here at all.
            if (BizVideoPlayerManager.getInstance().getCurrentPlayer() != null && mContext != null) {
                PlayerItem currentItem = BizVideoPlayerManager.getInstance().getCurrentPlayer().getPlayerItem();
                // The main colour marks the chapter matching the current item; every other
                // chapter, including one without an item, gets white.
                if (currentItem != null &&item!=null&& item.getId().equals(currentItem.getId())) {
                    holder.findTextView(R.id.dlplayer_video_chapter_content).setTextColor(ContextCompat.getColor(mContext, R.color.dlplayer_main_color));
                } else {
                    holder.findTextView(R.id.dlplayer_video_chapter_content).setTextColor(ContextCompat.getColor(mContext, R.color.dlplayer_color_white));
                }
            }
            // Tapping the title selects the player item captured when this row was bound.
            holder.findTextView(R.id.dlplayer_video_chapter_content).setOnClickListener(v -> {
                if (listener != null)
                    listener.onChapterSelected(item);
            });
            // Tapping elsewhere on the row reports a container click, not a selection.
            holder.getItemView().setOnClickListener(v -> {
                if (listener != null)
                    listener.onContainerClick();
            });
        }
    }
}
