/*
 * Plays one video and overlays stored comments as barrage items timed to playback. start packs the
 * path, two ids and a comment list into one bundle. initViews unpacks it, feeds the comments to
 * the view model, starts playback and groups comment texts by getZongTime into commentMap. A
 * watcher on the player's time label turns each new parsed value into a map lookup and adds each
 * non-empty text it finds. The view model's comments event regroups the map, and a popup opened
 * after a permission check submits new text stamped with the playback second.
 */
package com.obdera.g12emobile.researchplatform.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.dlplayer.domain.PlayerViewItem;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.lifecycle.ActivityTracker;
import com.obdera.g12emobile.app.ui.activity.CommActivity;
import com.obdera.g12emobile.databinding.ActivityVideoDanmuBinding;
import com.obdera.g12emobile.researchplatform.barrage.BarrageItem;
import com.obdera.g12emobile.researchplatform.helpers.CommentPopup;
import com.obdera.g12emobile.researchplatform.helpers.TimeUtils;
import com.obdera.g12emobile.researchplatform.entities.TaskFragmentEntity;
import com.obdera.g12emobile.researchplatform.viewmodel.VideoDanmuViewModel;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDanmuActivity extends CommActivity<ActivityVideoDanmuBinding, VideoDanmuViewModel> {

    private BizVideoPlayerView videoPlayer;
    private LinearLayout commentLayout;
    /**
     * Comments from the launch bundle; when null, neither the view model nor the map is fed from
     * it.
     */
    private ArrayList<TaskFragmentEntity.Comment> commentList;
    /**
     * Raw map from a comment's getZongTime value to the list of its content strings; stays null
     * until a non-empty list is grouped, and showBarragesAt treats null as nothing to show.
     */
    private Map commentMap;

    /**
     * Wraps every extra in one bundle stored under "data", and initViews reads the same four keys
     * back, so a key changed here must change there too; the tracked current activity serves as
     * both context and launcher.
     */
    public static void start(String videoPath,int itemId,int themeId, ArrayList<TaskFragmentEntity.Comment> commentList) {
        Bundle bundle=new Bundle();
        bundle.putString("video_path",videoPath);
        bundle.putInt("item_id",itemId);
        bundle.putInt("them_id",themeId);
        bundle.putParcelableArrayList("comment_list",commentList);
        Intent intent=new Intent(ActivityTracker.currentActivity,VideoDanmuActivity.class);
        intent.putExtra("data",bundle);
        ActivityTracker.currentActivity.startActivity(intent);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_video_danmu;
    }

    @Override
    public int getVariableId() {
        return 44;
    }

    @Override
    public void initViews() {
        super.initViews();
        setImmersionBar(true);
        videoPlayer = binding.playerView;
        videoPlayer.getCoverImageView().setImageDrawable(null);
        videoPlayer.setShowWaterMarkView(true);

        // The activity must be launched through start, since every extra is read from the bundle
        // it stores under "data".
        commentList=getIntent().getBundleExtra("data").getParcelableArrayList("comment_list");

        if(commentList!=null){
            viewModel.addComments(commentList);
        }

        loadVideo(getIntent().getBundleExtra("data").getString("video_path"));

        viewModel.getVideoId().set(getIntent().getBundleExtra("data").getInt("item_id"));
        viewModel.getThemeId().set(getIntent().getBundleExtra("data").getInt("them_id"));

        // Assigned before the listeners are wired, because the list toggles and onBackPressed all
        // read it.
        commentLayout = binding.commentLayout;
        registerNavigationObserver();

        buildCommentMap(commentList);

        viewModel.getCommentsEvent().observe(this, new Observer<List<TaskFragmentEntity.Comment>>() {
            @Override
            public void onChanged(List<TaskFragmentEntity.Comment> comments) {
                handleComments(comments);
            }

            /**
             * 处理评论
             * @param comments
             */
            public void handleComments(List<TaskFragmentEntity.Comment> comments) {
                // The cast requires the emitted list to be an ArrayList; a null or empty emission
                // leaves the previous map, and so the previous barrages, in place.
                buildCommentMap((ArrayList<TaskFragmentEntity.Comment>) comments);
            }
        });
    }

    private void loadVideo(String videoUrl) {
        PlayerItem item = new PlayerItem(videoUrl);
        videoPlayer.playItem(item, 2);
        videoPlayer.setSpeed(1);
        videoPlayer.setVideoRotation(0);
        videoPlayer.setTinyGesture(true);
        PlayerViewItem playerItem = new PlayerViewItem();
        playerItem.setShowShare(false);
        videoPlayer.setPlayerViewItem(playerItem);
    }

    /**
     * The frame tap hides the comment list, the list label shows it, and the comment label runs
     * the permission check before the input popup.
     */
    private void registerNavigationObserver() {
        findViewById(R.id.v_frame).setOnClickListener(v -> checkTranslucentOrFloating());

        findViewById(R.id.tv_comment_list).setOnClickListener(v -> showCommentList());

        findViewById(R.id.tv_to_comment).setOnClickListener(v -> clearFixedOrientation());

        TextView position = videoPlayer.findViewById(R.id.dlplayer_video_time);
        position.addTextChangedListener(new TextWatcher() {

            // Last value handled, starting at -1 so that a first value of 0 still fires; repeated
            // text updates that parse to the same value are ignored.
            private int lastSecond = -1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the part before the slash is parsed, e.g. "00:12/03:00" yields "00:12"; the
                // comparison below unboxes the result, so parseDuration must not return null here.
                Integer second = TimeUtils.parseDuration(s.toString().split("/")[0]);
                if (lastSecond == second) return;
                lastSecond = second;
                showBarragesAt(second);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Groups content strings by getZongTime, keeping list order: comments (5,"a"), (5,"b"),
     * (9,"c") give {5: ["a","b"], 9: ["c"]}. Null or empty input returns without touching an
     * existing map, and a reused map is cleared first.
     */
    private void buildCommentMap(ArrayList<TaskFragmentEntity.Comment> comments) {
        if (comments != null && comments.size() > 0) {
            if (commentMap == null) {
                commentMap = new HashMap<Integer, List>();
            } else {
                commentMap.clear();
            }
            for (int i = 0; i < comments.size(); i++) {
                TaskFragmentEntity.Comment comment = comments.get(i);
                Integer key = comment.getZongTime();
                if (commentMap.containsKey(key)) {
                    List list= (List) commentMap.get(key);
                    list.add(comment.getEvaluateContent());
                }else{
                    List list = new ArrayList<String>(1);
                    list.add(comment.getEvaluateContent());
                    commentMap.put(key,list);
                }
            }
        }
    }

    /**
     * A value with no key yields nothing; null or empty texts in a bucket are skipped, and the
     * rest are added in grouping order.
     */
    private void showBarragesAt(Integer second) {
        if (commentMap!=null&&commentMap.size()>0) {
            List list= (List) commentMap.get(second);
            if (list!=null&&list.size()>0){
                for (int i = 0; i <list.size(); i++) {
                    String content= (String) list.get(i);
                    if (!TextUtils.isEmpty(content)){
                        addBarrage(content);
                    }
                }
            }
        }
    }

    /**
     * 检查权限后弹出评论输入框
     */
    private void clearFixedOrientation() {
        // The popup opens only after the view model reports completion for the "live:discuss"
        // check.
        viewModel.checkPermission("live:discuss", new VideoDanmuViewModel.CompleteListener() {
            @Override
            public void onComplete() {
                CommentPopup.show("", new CommentPopup.CommentCallback() {
                    @Override
                    public void onCommentSubmitted(String comment) {
                        // The position is divided by 1000 with integer division before formatting,
                        // so 12750 becomes 12.
                        viewModel.submitComment(comment, TimeUtils.formatDuration(videoPlayer.getPosition() / 1000));
                    }
                });
            }
        });
    }

    /**
     * 隐藏评论列表
     */
    private void checkTranslucentOrFloating() {
        if (commentLayout.getVisibility() == View.VISIBLE) {
            commentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示评论列表
     */
    private void showCommentList() {
        if (commentLayout.getVisibility() == View.GONE) {
            commentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void addBarrage(String data){
        binding.barrage.addItem(new BarrageItem(data, R.color.appColorPrimary, 0xFFFF0000));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment list and leaves the screen only when the list is
        // already hidden.
        if (commentLayout.getVisibility() == View.VISIBLE) {
            checkTranslucentOrFloating();
        } else {
            super.onBackPressed();
        }
    }

    private void setImmersionBar(boolean fitsSystemWindows) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.black)
                .fitsSystemWindows(fitsSystemWindows)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.pausePlayback();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayer != null) videoPlayer.pausePlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is destroyed, released and then nulled, so the null checks make any later
        // pause call skip it.
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
            videoPlayer.release();
            videoPlayer = null;
        }
    }
}
