package com.obdera.g12emobile.researchplatform.binding;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.researchplatform.coustom.ExpandableTextView;
import com.obdera.g12emobile.researchplatform.entities.TaskFragmentEntity;

/**
 * Binding adapters of the research task and theme screens.
 */
public class ResearchBindingAdapter {

    /** A theme's plan; "暂无" when it has none. */
    public static void setPlanText(ExpandableTextView view, String plan) {
        view.setText(TextUtils.isEmpty(plan) ? "暂无" : plan);
    }

    /** A task's description; "暂无" when it has none. */
    public static void setDescription(ExpandableTextView view, String description) {
        view.setText(TextUtils.isEmpty(description) ? "暂无" : description);
    }

    /** The list stays hidden while its first page loads. */
    public static void setInitialLoading(RecyclerView view, boolean loading) {
        view.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * A live session's button (rows without a material): 0 not started, 3 enter the live room,
     * 4 watch the recording, anything else ended. Material rows have none.
     */
    public static void setCountStyle(AppCompatTextView view, int materialType, int status) {
        if (materialType != 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        switch (status) {
            case 0:
                view.setText("未开始");
                break;
            case 3:
                view.setText("进入直播");
                break;
            case 4:
                view.setText("观看回放");
                break;
            default:
                view.setText("已结束");
                break;
        }
    }

    /** The like button: 取消 once liked, 赞 before. */
    public static void setLikeCount(AppCompatTextView view, int likeState) {
        view.setText(likeState == 1 ? "取消" : "赞");
    }

    /** Who liked the row, separated by commas. */
    public static void setLikeNames(AppCompatTextView view, ObservableArrayList<TaskFragmentEntity.LikeName> likeNames) {
        StringBuilder names = new StringBuilder();
        if (likeNames != null) {
            for (TaskFragmentEntity.LikeName like : likeNames) {
                if (names.length() > 0) {
                    names.append("，");
                }
                names.append(like.getRealName());
            }
        }
        view.setText(names.toString());
    }

    /** The material's kind: a video, a document or an image. */
    public static void setMaterialIcon(AppCompatImageView view, int materialType) {
        switch (materialType) {
            case 1:
            case 6:
            case 7:
                view.setImageResource(R.drawable.research_ic_video);
                break;
            case 4:
                view.setImageResource(R.drawable.research_ic_image);
                break;
            default:
                view.setImageResource(R.drawable.research_ic_document);
                break;
        }
    }

    /** The row's title. */
    public static void setTitleInfo(AppCompatTextView view, TaskFragmentEntity task) {
        view.setText(task == null ? "" : task.getLiveTitle());
    }
}
