/*
 * Base for the video player's top bar. It is not a view itself; it is a click listener attached to
 * views found inside a given container. The constructor looks up the bar's views and registers on
 * those that exist. A back click goes to the listener set with setListener, and other clicks are
 * left to subclasses. Setting a PlayerViewItem triggers updateVisibility, and subclasses change
 * the layout in showFullScreen and showNormalScreen.
 */
package com.obdera.dlplayer.base.video;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.dlplayer.R;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.dlplayer.domain.PlayerViewItem;

/**
 * 视频顶部工具栏的基类：查找栏内的通用视图，返回键交给播放器视图
 */
public abstract class BaseVideoTopView implements View.OnClickListener {

    protected Context context;
    protected ImageView backView;
    public TextView noteText;
    protected TextView hintView;
    protected View moreView;
    protected View shareView;
    protected View evaluateView;
    protected View changeAudioView;
    protected View bottomView;
    protected PlayerViewItem controller;
    protected PlayerItem playerItem;
    protected boolean fullscreen;
    protected PlayerViewListener moreListener;

    public BaseVideoTopView(Context context, View view) {
        this.context = context;
        // Called from the constructor, so an override runs before the subclass's own fields are
        // initialized.
        initViews(context, view);
    }

    public void initViews(Context context, View view) {
        backView = view.findViewById(R.id.dlplayer_video_top_back);
        noteText = view.findViewById(R.id.dlplayer_video_top_title);
        hintView = view.findViewById(R.id.dlplayer_video_top_hint);
        moreView = view.findViewById(R.id.dlplayer_video_top_more);
        shareView = view.findViewById(R.id.dlplayer_video_top_share);
        evaluateView = view.findViewById(R.id.dlplayer_video_top_evaluate);
        changeAudioView = view.findViewById(R.id.dlplayer_video_top_change_audio);
        bottomView = view.findViewById(R.id.dlplayer_video_bottom_layout);
        // Any lookup returns null when the container lacks that id, so only the views that were
        // found get the click listener.
        for (View v : new View[]{backView, moreView, shareView, evaluateView, changeAudioView}) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    public void setListener(PlayerViewListener listener) {
        this.moreListener = listener;
    }

    public void setPlayerItem(PlayerViewItem options) {
        // updateVisibility runs after controller is stored, so the subclass sees the new options.
        this.controller = options;
        updateVisibility();
    }

    @Override
    public void onClick(View v) {
        // Clicks on more, share, evaluate and change-audio reach this method but do nothing unless
        // a subclass overrides onClick.
        if (v.getId() == R.id.dlplayer_video_top_back && moreListener != null) {
            moreListener.onBackClick();
        }
    }

    /**
     * Text buttons are drawn larger in fullscreen.
     */
    protected void adaptViews(TextView buyView, TextView chapterView, View changeAudioView, View evaluateView,
                              View moreView, View shareView, TextView teacherHintView, View bottomView) {
        // fullscreen is only read here, so a subclass must update it first to get 16 sp. Null text
        // views are skipped.
        float size = fullscreen ? 16F : 14F;
        for (TextView tv : new TextView[]{buyView, chapterView, teacherHintView}) {
            if (tv != null) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }

    public abstract void showFullScreen();

    public abstract void showNormalScreen();

    public abstract void updateVisibility();
}
