/*
 * Lets the user pick one grade (phase) and one or more subjects in two tag clouds, then saves the
 * choice to the server. onCreateView wires the views and tag-cloud callbacks and calls loadTags.
 * handleTags stores the response in phases and subjects and hands them to the clouds, which call
 * bindPhaseTag and bindSubjectTag for each tag; these seed phaseSelection and subjectSelection
 * from the server's selected flags. Tag taps change only those two maps and the tag views. The
 * confirm button runs submitSelection, which sends request code 1 with a comma-separated id string
 * and, on success, passes the StatusResponse to the listener through handleSaved and closes.
 */
package com.obdera.g12emobile.home.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableArrayMap;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.home.data.HomeTagModel;
import com.obdera.g12emobile.home.entities.TagsInfoEntity;
import com.obdera.g12emobile.view.EmptyTipView;
import com.obdera.g12emobile.view.TagCloudView;
import com.obdera.g12emobile.view.dialog.BaseFragmentDialog;
import com.pritaren.commonlib.base.ApiResponse;
import com.pritaren.commonlib.base.BaseDataSubscriber;
import com.pritaren.commonlib.base.BaseRequest;
import com.pritaren.commonlib.base.PresenterProvider;
import com.pritaren.commonlib.base.StatusResponse;
import com.pritaren.commonlib.utils.ErrorCode;
import com.pritaren.commonlib.utils.LogUtils;
import com.pritaren.commonlib.utils.ToastUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public class MyTabsDialog extends BaseFragmentDialog implements View.OnClickListener, PresenterProvider {

    /**
     * Created lazily by getDataRequest; loadTags and submitSelection use the field directly, so
     * the presenter must already exist when they run.
     */
    private HomeTagModel dataRequest = null;
    private TagCloudView subjectTagCloud;//科目选择
    private TagCloudView phaseTagCloud;//年级选择
    private ImageView closeView;
    private TextView confirmView;
    private LinearLayout contentLayout;
    private EmptyTipView emptyView;
    private RelativeLayout errorLayout;
    private ImageView closeErrorView;
    // 服务器返回的年级列表与科目列表
    private List<TagsInfoEntity.PhasesBean> phases = null;
    private List<TagsInfoEntity.SubjectsBean> subjects = null;
    private List<TagsInfoEntity.SubjectsBean> allSubjects = null;
    /**
     * Optional; handleSaved checks it for null before calling it.
     */
    private OnTabsSavedListener resultListener;
    //科目id与选中状态（1选中，0未选中）
    private ObservableArrayMap<Integer, Integer> subjectSelection = new ObservableArrayMap<>();
    // 要修改的年级，因为年级是单选，所以只需要用缓存之前最后一次点击的TagView即可
    private ObservableArrayMap<Integer, TextView> phaseSelection = new ObservableArrayMap<>();

    public interface OnTabsSavedListener {
        void onTabsSaved(StatusResponse response);
    }

    @Override
    public BaseRequest createPresenter() {
        return getDataRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees false during its own onCreate.
        fullScreen = false;
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MydialogAnimBottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_home_tags,
                container, false);
        phaseTagCloud = rootView.findViewById(R.id.tv_tags);
        confirmView = rootView.findViewById(R.id.tv_sure);
        // Enabled at start, disabled while a submit is running, and re-enabled in
        // handleSaved or when the submit fails.
        confirmView.setClickable(true);
        contentLayout = rootView.findViewById(R.id.ll_content);
        emptyView = rootView.findViewById(R.id.empty_view);
        errorLayout = rootView.findViewById(R.id.rl_error);
        closeErrorView = rootView.findViewById(R.id.iv_close_error);
        closeView = rootView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        closeErrorView.setOnClickListener(this);
        loadTags();
        emptyView.setOnEmptyViewClickListener(new EmptyTipView.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                loadTags();
            }
        });

        // 设置标签内容与点击回调
        phaseTagCloud.setOnSetTagContentListener((index, tagView) -> {
            bindPhaseTag(index, tagView);
        });
        phaseTagCloud.setOnTagCustomClickListener((index, view) -> {
            onPhaseTagClick(index, (TextView) view);
        });

        subjectTagCloud = rootView.findViewById(R.id.tv_tags_course);
        subjectTagCloud.setOnSetTagContentListener((index, tagView) -> {
            bindSubjectTag(index, tagView);
        });
        subjectTagCloud.setOnTagCustomClickListener((index, view) -> {
            onSubjectTagClick(index, (TextView) view);
        });

        ImageView ivDissmiss = rootView.findViewById(R.id.iv_close);
        ivDissmiss.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        return rootView;
    }

    /**
     * A phase with a nonzero selected flag is recorded together with its view, so that view can be
     * cleared later when another phase is tapped.
     */
    private void bindPhaseTag(int index, TextView tagView) {
        tagView.setTextColor(getResources().getColorStateList(R.color.bg_home_tag_text_color));
        final TagsInfoEntity.PhasesBean phase = phases.get(index);
        tagView.setText(phase.getPhaseName());
        int selected = phase.getSelected();
        if (selected == 0) {
            tagView.setSelected(false);
        } else {
            phaseSelection.put(phase.getPhaseId(), tagView);
            tagView.setSelected(true);
        }
    }

    /**
     * Keeps the grade single-choice. Tapping the recorded phase does nothing. Tapping another
     * phase clears the old view's highlight, empties the map and records the new phase. For
     * example, with phase 2 recorded, tapping phase 5 unselects tag 2 and leaves the map holding
     * only phase 5.
     */
    private void onPhaseTagClick(int index, TextView view) {
        final TagsInfoEntity.PhasesBean phase = phases.get(index);
        if (!phaseSelection.isEmpty()) {
            if (phaseSelection.containsKey(phase.getPhaseId())) {
                // 当前选中了之前已经选中的那个，直接忽略即可
                return;
            } else {
                // The map holds one entry here, so index 0 is the previously chosen tag.
                phaseSelection.valueAt(0).setSelected(false);
                phaseSelection.clear();
            }
        }
        view.setSelected(true);
        phaseSelection.put(phase.getPhaseId(), (TextView) view);
    }

    /**
     * Each bound subject gets an entry, 0 or 1, which onSubjectTagClick and submitSelection later
     * read by subject id.
     */
    private void bindSubjectTag(int index, TextView tagView) {
        tagView.setTextColor(getResources().getColorStateList(R.color.bg_home_tag_text_color));
        final TagsInfoEntity.SubjectsBean subject = subjects.get(index);
        tagView.setText(subject.getSubName());
        final int subjectId = subject.getSubjectId();
        int selected = subject.getSelected();
        if (selected == 0) {
            subjectSelection.put(subjectId, 0);
            tagView.setSelected(false);
        } else {
            tagView.setSelected(true);
            subjectSelection.put(subjectId, 1);
        }
    }

    private void onSubjectTagClick(int index, TextView view) {
        final TagsInfoEntity.SubjectsBean subject = subjects.get(index);
        final int subjectId = subject.getSubjectId();
        // Depends on bindSubjectTag having stored an entry for this id before the tag can be
        // tapped.
        Integer value = subjectSelection.get(subjectId);
        if (value == 0) {
            // 切换为选中状态, 把选中态改成 1
            view.setSelected(true);
            subjectSelection.put(subjectId, 1);
        } else {
            // 统计已选中的科目数量
            Collection<Integer> set = subjectSelection.values();
            // For example, with states {1:1, 2:0, 4:1}, tapping subject 4 counts 2 selected and
            // clears it; tapping subject 1 afterwards counts 1 and is ignored.
            Iterator<Integer> iterator = set.iterator();
            int selectedCount = 0;
            while (iterator.hasNext()) {
                Integer entry = iterator.next();
                if (entry == 1) {
                    ++selectedCount;
                }
            }
            // 至少保留一个选中的科目
            if (selectedCount == 1) {
                return;
            }

            view.setSelected(false);
            subjectSelection.put(subjectId, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Close icons dismiss the dialog, and the confirm text starts the save.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.iv_close_error:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_sure:
                submitSelection();
                break;
            default:
                break;
        }
    }

    private void submitSelection() {
        // Nothing is sent until handleTags has stored both lists.
        if (subjects == null || phases == null) {
            return;
        }

        // Empty when the server flagged no phase and the user has not tapped one.
        if (phaseSelection.isEmpty()) {
            ToastUtils.show("您没有选择年级");
            return;
        }
        // Empty only when no subject tag has been bound.
        if (subjectSelection.isEmpty()) {
            ToastUtils.show("您没有选择学科");
            return;
        }

        StringBuilder builder = new StringBuilder();
        // Walks subjects in list order, so the ids appear in that order. For example, subjects 1,
        // 2 and 4 with states 1, 0 and 1 give "1,4,".
        for (int i = 0; i < subjects.size(); i++) {
            final int subjectId = this.subjects.get(i).getSubjectId();
            int state = subjectSelection.get(subjectId);
            if (state == 1) {
                builder.append(subjectId).append(",");
            }
        }
        // Reached when every stored state is 0, meaning the server flagged no subject and none was
        // tapped.
        if (builder.length() == 0) {
            // 没有选中任何科目
            ToastUtils.show("您没有任何修改");
            return;
        }
        // 移除多余的分隔符","
        builder.replace(builder.length() - 1, builder.length(), "");
        LogUtils.e("MyTabsDialog>>>" + builder.toString());
        // 提交期间禁用确定按钮
        confirmView.setClickable(false);
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userNo", UserSession.getInstance().getUserNo());
        // The map holds a single phase, so key 0 is the chosen phase id.
        params.put("phaseId", phaseSelection.keyAt(0));
        params.put("subjectIds", builder.toString());
        dataRequest.setRequestParam(1, params, this,
                new BaseDataSubscriber() {
                    @Override
                    protected void onResponseSuccess(Object o) {
                        StatusResponse statusResponse = (StatusResponse) o;
                        handleSaved(statusResponse);
                    }

                    @Override
                    protected void onResponseError(ErrorCode error) {
                        // Re-enabled so the user can press confirm again after the error toast.
                        confirmView.setClickable(true);
                        ToastUtils.show(error.getErrorMsg());
                    }
                });
    }

    /**
     * Hands the raw response to the listener without inspecting it, then closes the dialog.
     */
    protected void handleSaved(StatusResponse response) {
        confirmView.setClickable(true);
        if (resultListener != null) {
            resultListener.onTabsSaved(response);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Request code 0 with only the user number. On failure the error view shows the server
     * message, and tapping it calls this method again.
     */
    private void loadTags() {
        emptyView.setLoading(true);
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userNo", UserSession.getInstance().getUserNo());
        dataRequest.setRequestParam(0, params, this,
                new BaseDataSubscriber() {
                    @Override
                    protected void onResponseSuccess(Object o) {
                        ApiResponse<TagsInfoEntity> response = (ApiResponse<TagsInfoEntity>) o;
                        handleTags(response);
                    }

                    @Override
                    protected void onResponseError(ErrorCode error) {
                        emptyView.setLoading(false);
                        setErrorVisible(true);
                        emptyView.setEmptyInfo(error.getErrorMsg());
                    }
                });
    }

    /**
     * A null response or result shows the no-data string. Otherwise each cloud is filled only when
     * its list is non-empty, so an empty list leaves that cloud as it was. allSubjects and
     * subjects end up referring to the same list.
     */
    protected void handleTags(ApiResponse<TagsInfoEntity> response) {
        emptyView.setLoading(false);
        boolean nonEmpty = response != null && response.getResult() != null;
        if (nonEmpty) {
            setErrorVisible(false);
            TagsInfoEntity entity = response.getResult();
            allSubjects = entity.getSubjects();
            subjects = entity.getSubjects();
            phases = entity.getPhases();
            nonEmpty = phases != null && phases.size() > 0;
            if (nonEmpty) {
                phaseTagCloud.setCustomTags(phases);
            }
            if (subjects != null && subjects.size() > 0) {
                subjectTagCloud.setCustomTags(subjects);
            }
        } else {
            setErrorVisible(true);
            emptyView.setEmptyInfo(getString(R.string.no_data));
        }
    }

    public HomeTagModel getDataRequest() {
        if (dataRequest == null) {
            dataRequest = new HomeTagModel();
        }
        return dataRequest;
    }

    /**
     * 切换错误视图与内容视图的显示
     *
     * @param visible 是否显示错误视图
     */
    public void setErrorVisible(boolean visible) {
        // errorLayout and contentLayout are always shown one at a time, and emptyView follows the
        // error state.
        if (visible) {
            errorLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public void setResultListener(OnTabsSavedListener resultListener) {
        this.resultListener = resultListener;
    }

}
