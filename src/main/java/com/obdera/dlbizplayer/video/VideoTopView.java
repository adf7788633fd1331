/*
 * Top toolbar of the video player that adds buy, chapter and teacher-hint buttons to the base
 * toolbar and forwards their clicks to a VideoTopListener. Clicks go through onClick, which routes
 * by view id and then passes every click on to the base class. showFullScreen and showNormalScreen
 * set the fullscreen flag and restyle the back button and layout. They then call updateVisibility,
 * which sets each button from that flag, the controller's switches and PlayerSettings.
 */
package com.obdera.dlbizplayer.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.dlbizplayer.R;
import com.obdera.dlplayer.PlayerSettings;
import com.obdera.dlplayer.base.video.BaseVideoTopView;
import com.obdera.dlplayer.util.ActivityHelper;

/**
 * 视频顶部工具栏
 */

public class VideoTopView extends BaseVideoTopView {

    private TextView buyView;
    private RelativeLayout topLayout;
    private TextView chapterView;
    /**
     * Receiver for toolbar actions; it may stay null, so every callback checks it first.
     */
    private VideoTopListener listener;
    private TextView teacherHintView;

    public VideoTopView(Context context, View view) {
        super(context,view);
    }

    public void setListener(VideoTopListener listener) {
        this.listener = listener;
    }

    @Override
    public void initViews(Context context, View view) {
        super.initViews(context, view);
        chapterView = view.findViewById(R.id.dlplayer_video_top_chapter);
        buyView = view.findViewById(R.id.dlplayer_video_top_buy);
        teacherHintView = view.findViewById(R.id.tv_hint_teacher);
        buyView.setOnClickListener(this);
        chapterView.setOnClickListener(this);
        teacherHintView.setOnClickListener(this);
        topLayout = view.findViewById(R.id.dlplayer_video_top_layout);
        // When the temporary setting is on, the teacher button starts on the show-teacher text;
        // otherwise its inflated text is kept.
        if (PlayerSettings.getInstance().isTmpHintTeacher())
            teacherHintView.setText(context.getString(R.string.dlplayer_show_teacher));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dlplayer_video_top_more) {
            if (moreListener != null)
                moreListener.onMoreClick();
        } else if (id == R.id.dlplayer_video_top_evaluate) {
            if (listener != null)
                listener.onEvaluateClick();
        } else if (id == R.id.dlplayer_video_top_buy) {
            if (listener != null)
                listener.onBuyClick(playerItem);
        } else if (id == R.id.dlplayer_video_top_chapter) {
            // The chapter button passes the hint view held by the base class to the listener.
            if (listener != null)
                listener.bindHintView(hintView);
        } else if (id == R.id.dlplayer_video_top_share) {
            if (listener != null)
                listener.onShareClick(playerItem);
        } else if (id == R.id.tv_hint_teacher) {
            // Toggles only when the listener, context and button exist and the button shows text,
            // because isTeacherHint compares that text with a string resource.
            if (listener != null && context != null && teacherHintView != null && !TextUtils.isEmpty(teacherHintView.getText().toString())) {
                toggleTeacher();
            }
        }
        // Runs for every id, so the base class also sees each click, including those handled
        // above.
        super.onClick(v);
    }

    private void toggleTeacher() {
        if (listener != null) {
            // Example: when the button reads the hint-teacher string, onTeacherToggle(true) is
            // called.
            listener.onTeacherToggle(isTeacherHint());
        }
    }

    /**
     * True only when the text equals the hint-teacher string; any other text, including the
     * show-teacher string, gives false.
     */
    private boolean isTeacherHint() {
        return teacherHintView.getText().toString().equals(context.getString(R.string.dlplayer_hint_teacher));
    }

    /**
     * The text names the opposite action: true shows the show-teacher string and false shows the
     * hint-teacher string. So after setTeacherText(false), a click calls onTeacherToggle(true).
     */
    public void setTeacherText(boolean isHint) {
        if (teacherHintView == null || context == null) return;
        teacherHintView.setText(isHint
                ? context.getString(R.string.dlplayer_show_teacher)
                : context.getString(R.string.dlplayer_hint_teacher));
    }

    @Override
    public void showFullScreen() {
        // Set before updateVisibility, which reads it for every button.
        fullscreen = true;
        topLayout.setBackgroundResource(0);
        backView.setImageResource(R.drawable.dlplayer_video_top_portrait_back);
        if (context != null) {
            // Fullscreen puts 7dp of padding around the back icon, against 10dp in normal screen;
            // this is skipped without a context.
            int padding = ActivityHelper.dpToPx(context, 7.0F);
            backView.setPadding(padding, padding, padding, padding);
        }
        updateVisibility();
    }

    @Override
    public void showNormalScreen() {
        fullscreen = false;
        backView.setImageResource(R.drawable.dlplayer_video_full_back_selector);
        topLayout.setBackgroundResource(R.drawable.dlplayer_video_top_bg);
        if (context != null) {
            int padding = ActivityHelper.dpToPx(context, 10.0F);
            backView.setPadding(padding, padding, padding, padding);
        }
        updateVisibility();
    }

    @Override
    public void updateVisibility() {
        // Applies adaptViews to all eight views before the per-view rules below.
        adaptViews(buyView, chapterView, changeAudioView,evaluateView, moreView, shareView, teacherHintView,bottomView);
        // The bottom view is switched before the controller check, so it follows the screen mode
        // even when no controller is set.
        if (bottomView != null) {
            if (fullscreen)
                bottomView.setVisibility(View.GONE);
            else bottomView.setVisibility(View.VISIBLE);
        }
        // Without a controller, the views below keep whatever visibility they had.
        if (controller == null)
            return;
        if (hintView != null) {
            if (fullscreen)
                hintView.setVisibility(View.GONE);
            else hintView.setVisibility(View.VISIBLE);
        }
        // The more, chapter, audio-switch and buy buttons appear only in normal screen, and only
        // when the controller enables them.
        if (moreView != null) {
            if (controller.isShowMoreSettings() && !fullscreen)
                moreView.setVisibility(View.VISIBLE);
            else
                moreView.setVisibility(View.GONE);
        }
        if (chapterView != null) {
            if (controller.isShowChapter() && !fullscreen)
                chapterView.setVisibility(View.VISIBLE);
            else
                chapterView.setVisibility(View.GONE);
        }
        if(changeAudioView != null){
            if (controller.isShowChangeAudio() && !fullscreen)
                changeAudioView.setVisibility(View.VISIBLE);
            else
                changeAudioView.setVisibility(View.GONE);
        }
        if (buyView != null) {
            if (controller.isShowBuy() && !fullscreen)
                buyView.setVisibility(View.VISIBLE);
            else
                buyView.setVisibility(View.GONE);
        }
        // Evaluate and share are updated only in fullscreen; in normal screen their visibility is
        // left as it was.
        if (evaluateView != null && fullscreen) {
            if (controller.isShowEvaluate())
                evaluateView.setVisibility(View.VISIBLE);
            else
                evaluateView.setVisibility(View.GONE);
        }
        if (shareView != null && fullscreen) {
            if (controller.isShowShare())
                shareView.setVisibility(View.VISIBLE);
            else
                shareView.setVisibility(View.GONE);
        }
        if (teacherHintView != null) {
            // The teacher button shows only in normal screen, when the buy button is disabled and
            // the settings allow it, so buy and teacher are never both made visible here.
            if (!fullscreen && !controller.isShowBuy() && PlayerSettings.getInstance().isButtonShowTeacher())
                teacherHintView.setVisibility(View.VISIBLE);
            else
                teacherHintView.setVisibility(View.GONE);
        }
    }

}
