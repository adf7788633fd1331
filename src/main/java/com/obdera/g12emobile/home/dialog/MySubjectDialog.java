/*
 * Shows a bottom dialog with a three-column grid of subject tags. It highlights the subject whose
 * id was passed in, and when a different subject is tapped it reports that subject to a registered
 * listener before closing. onCreateView reads the subject id, phase id and an optional subject
 * list from the fragment arguments, builds the grid, then calls loadSubjects. loadSubjects either
 * shows the passed list at once or requests one from the server. handleSubjects or the error
 * callback then switch between the grid and the error/empty view. The inner adapter reads
 * selectedSubjectId and subjectListener straight from the enclosing dialog.
 */
package com.obdera.g12emobile.home.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlconfig.common.util.ListUtil;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.home.data.HomeTagModel;
import com.obdera.g12emobile.home.entities.DoubleSubjectBean;
import com.obdera.g12emobile.view.EmptyTipView;
import com.obdera.g12emobile.view.dialog.BaseFragmentDialog;
import com.pritaren.commonlib.base.ApiResponse;
import com.pritaren.commonlib.base.BaseDataSubscriber;
import com.pritaren.commonlib.base.BaseRequest;
import com.pritaren.commonlib.base.PresenterProvider;
import com.pritaren.commonlib.utils.ErrorCode;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Serves as the click listener for both close icons and hands its HomeTagModel to the base class
 * through createPresenter.
 */
public class MySubjectDialog extends BaseFragmentDialog implements View.OnClickListener, PresenterProvider {

    private RecyclerView recyclerView;
    /**
     * Created lazily by getDataRequest. loadSubjects uses this field directly, so createPresenter
     * or getDataRequest must have run before a server request is made.
     */
    private HomeTagModel dataRequest = null;
    private MyAdapter adapter;
    private ImageView closeView;
    private LinearLayout contentLayout;
    private EmptyTipView emptyView;
    private RelativeLayout errorLayout;
    private ImageView closeErrorView;

    // 双师科目列表
    private List<DoubleSubjectBean> subjects = null;
    // 当前已选中的科目Id
    private int selectedSubjectId = -1;
    // 当前年级Id
    private int phaseId = -1;
    // 监听子科目切换
    private OnSubjectSelectedListener subjectListener;

    @Override
    public BaseRequest createPresenter() {
        return getDataRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag already holds false while the base class's
        // onCreate runs.
        fullScreen = false;
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if it is called before the dialog itself is created, which
        // for a DialogFragment happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.MydialogAnimBottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_double_teacher_subject_tags,
                container, false);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so without a "subjectId" argument this
            // field becomes 0 rather than staying -1; phaseId behaves the same way.
            selectedSubjectId = getArguments().getInt("subjectId");
            phaseId = getArguments().getInt("phaseId");
            subjects = getArguments().getParcelableArrayList("doubleSubjectBeans");
        }
        recyclerView = rootView.findViewById(R.id.rl_recyclerview);
        contentLayout = rootView.findViewById(R.id.ll_content);
        emptyView = rootView.findViewById(R.id.empty_view);
        errorLayout = rootView.findViewById(R.id.rl_error);
        closeErrorView = rootView.findViewById(R.id.iv_close_error);
        closeView = rootView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        closeErrorView.setOnClickListener(this);
        // 初始化适配器
        adapter = new MyAdapter(getContext());
        // Three subject tags per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Runs after every view is found and the adapter is attached, because both branches of
        // loadSubjects touch emptyView, errorLayout, contentLayout or the adapter.
        loadSubjects();
        // Tapping the empty/error view retries through the same path, so a non-empty list stored
        // earlier is shown without a new request.
        emptyView.setOnEmptyViewClickListener(new EmptyTipView.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                loadSubjects();
            }
        });

        ImageView ivClose = rootView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Both close icons only dismiss. dismissAllowingStateLoss does not throw if the fragment
        // state has already been saved.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.iv_close_error:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    public HomeTagModel getDataRequest() {
        if (dataRequest == null) {
            dataRequest = new HomeTagModel();
        }
        return dataRequest;
    }

    /**
     * 如果已传入科目列表则直接展示，否则向服务器请求
     */
    public void loadSubjects() {
        // A non-empty argument list skips the network. A null or empty list triggers request code
        // 6 with the user number and phase id.
        if (!ListUtil.isEmpty(subjects)) {
            setErrorVisible(false);
            adapter.setSubjects(subjects);
        } else {
            emptyView.setLoading(true);
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("uid", UserSession.getInstance().getUserNo());
            params.put("phaseId", phaseId);
            dataRequest.setRequestParam(6, params, this,
                    new BaseDataSubscriber() {
                        @Override
                        protected void onResponseSuccess(Object o) {
                            // The unchecked cast assumes that request code 6 delivers a list of
                            // DoubleSubjectBean.
                            ApiResponse<List<DoubleSubjectBean>> response = (ApiResponse<List<DoubleSubjectBean>>) o;
                            handleSubjects(response);
                        }

                        @Override
                        protected void onResponseError(ErrorCode error) {
                            emptyView.setLoading(false);
                            setErrorVisible(true);
                            emptyView.setEmptyInfo(error.getErrorMsg());
                        }
                    });
        }
    }

    /**
     * Keeps the server result in subjects, so a later loadSubjects call reuses it when it is
     * non-empty. A null or empty result shows the no-data string in the error view instead of the
     * grid.
     */
    protected void handleSubjects(ApiResponse<List<DoubleSubjectBean>> response) {
        emptyView.setLoading(false);
        subjects = response.getResult();
        boolean nonEmpty = subjects != null && subjects.size() > 0;
        if (nonEmpty) {
            setErrorVisible(false);
            adapter.setSubjects(subjects);
        } else {
            setErrorVisible(true);
            emptyView.setEmptyInfo(getString(R.string.no_data));
        }
    }

    // 设置科目切换回调
    public void setSubjectListener(OnSubjectSelectedListener mSubjectListener) {
        this.subjectListener = mSubjectListener;
    }

    public interface OnSubjectSelectedListener {
        void onSubjectSelected(DoubleSubjectBean subject);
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

    /**
     * 科目标签适配器
     */
    public class MyAdapter extends RecyclerView.Adapter {

        private Context context;

        /**
         * Holds the same list reference that was passed in; setSubjects does not copy it.
         */
        private List<DoubleSubjectBean> subjects;

        public void setSubjects(List<DoubleSubjectBean> subjects) {
            this.subjects = subjects;
            // Full refresh, because the whole list is replaced at once.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createTagHolder is the only source of holders for this
            // adapter.
            TagViewHolder viewHolder = (TagViewHolder) holder;
            bindTag(viewHolder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createTagHolder(parent, viewType);
        }

        public MyAdapter(Context context) {
            super();
            this.context = context;
        }

        public TagViewHolder createTagHolder(ViewGroup group, int viewType) {
            View tagView = LayoutInflater.from(context).inflate(
                    R.layout.item_grade_tag, group, false);
            return new TagViewHolder(tagView);
        }

        public void bindTag(TagViewHolder viewHolder, int position) {
            final DoubleSubjectBean subject = subjects.get(position);
            // A subject with an empty name keeps whatever text, color and selection the recycled
            // view last had; only the click listener below is reset for it.
            if (!TextUtils.isEmpty(subject.getSubjectName())) {
                ColorStateList list = getResources().getColorStateList(
                        R.color.bg_home_tag_text_color);
                viewHolder.tagView.setTextColor(list);
                // A tag is highlighted only when an id was given and it matches. For example,
                // selectedSubjectId 3 selects the tag of subject 3 and clears the selection on
                // every other bound tag.
                if (selectedSubjectId != -1 && selectedSubjectId == subject.getSubjectId()) {
                    // 当前的科目标签已被选中
                    viewHolder.tagView.setSelected(true);
                } else {
                    viewHolder.tagView.setSelected(false);
                }
                viewHolder.tagView.setText(subject.getSubjectName());
            }
            viewHolder.tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the subject that is already selected, or tapping when no listener is
                    // set, just closes the dialog without a callback.
                    if (selectedSubjectId != subject.getSubjectId() && subjectListener != null) {
                        // 当前的科目标签需要切换
                        subjectListener.onSubjectSelected(subject);
                    }
                    dismissAllowingStateLoss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports 0 until setSubjects has supplied a list.
            return subjects == null ? 0 : subjects.size();
        }
    }

    /**
     * 科目标签ViewHolder
     */
    static class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagView;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout must contain a TextView with id tag; every bind writes to it.
            tagView = itemView.findViewById(R.id.tag);
        }
    }
}
