/*
 * Dialog that loads the user's grades and shows them as a three-column grid of tags. onCreateView
 * reads the preselected grade id from the arguments, wires the views and starts loadGrades, which
 * sends HomeTagModel request 3 with the session's userNo. The reply either fills MyAdapter or
 * switches to the error layout with a message, and tapping the empty view retries. Binding the row
 * whose id matches the preselected one marks it selected and reports its name through
 * onGradeNameSelected. Tapping any tag reports that grade through onGradeSelected and dismisses
 * the dialog.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.home.data.HomeTagModel;
import com.obdera.g12emobile.home.entities.DoubleTeacherGradeEntity;
import com.obdera.g12emobile.view.EmptyTipView;
import com.obdera.g12emobile.view.dialog.BaseFragmentDialog;
import com.pritaren.commonlib.base.ApiResponse;
import com.pritaren.commonlib.base.BaseDataSubscriber;
import com.pritaren.commonlib.base.BaseRequest;
import com.pritaren.commonlib.base.PresenterProvider;
import com.pritaren.commonlib.utils.ErrorCode;

import java.util.List;
import java.util.WeakHashMap;

public class MyGradeTabsDialog extends BaseFragmentDialog implements View.OnClickListener, PresenterProvider {

    private RecyclerView recyclerView;
    private LinearLayout contentLayout;
    private RelativeLayout errorLayout;
    private EmptyTipView emptyView;
    private ImageView closeErrorButton;
    private ImageView closeButton;
    private OnGradeSelectListener listener;
    /**
     * Created lazily by getGradeModel. loadGrades reads this field directly, so it must already be
     * set through createPresenter or getGradeModel before grades load.
     */
    private HomeTagModel model = null;
    private List<DoubleTeacherGradeEntity> grades = null;
    private MyAdapter adapter;
    /**
     * -1 means there is no preselected grade, and then no tag is highlighted.
     */
    private int gradeId = -1;

    @Override
    public BaseRequest createPresenter() {
        return getGradeModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before calling super.onCreate, so the base class's onCreate already sees it.
        fullScreen = false;
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MydialogAnimBottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_double_teacher_grade_tags, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without gradeid
            // preselects grade id 0 rather than leaving -1.
            gradeId = bundle.getInt("gradeid");
        }
        recyclerView = view.findViewById(R.id.rl_recyclerview);
        contentLayout = view.findViewById(R.id.ll_content);
        emptyView = view.findViewById(R.id.empty_view);
        errorLayout = view.findViewById(R.id.rl_error);
        closeErrorButton = view.findViewById(R.id.iv_close_error);
        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        closeErrorButton.setOnClickListener(this);
        adapter = new MyAdapter(getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        loadGrades();
        emptyView.setOnEmptyViewClickListener(new EmptyTipView.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                loadGrades();
            }
        });
        ImageView cancelBtn = (ImageView) view.findViewById(R.id.iv_close);
        cancelBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both close buttons, the one in the content and the one in the error layout, only
        // dismiss; no selection is reported.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.iv_close_error:
                this.dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Not static, because binding reads the dialog's gradeId, listener and resources, and a tag
     * click dismisses the dialog.
     */
    public class MyAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<DoubleTeacherGradeEntity> grades;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateTagViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTagViewHolder(((TagViewHolder) holder), position);
        }

        @Override
        public int getItemCount() {
            // The count is zero until setGrades runs, so the grid stays empty while grades load.
            if (grades == null) {
                return 0;
            }
            return grades.size();
        }

        public void setGrades(List<DoubleTeacherGradeEntity> grades) {
            this.grades = grades;
            notifyDataSetChanged();
        }

        public MyAdapter(Context context) {
            this.context = context;
        }

        public TagViewHolder inflateTagViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_grade_tag, parent, false);
            return new TagViewHolder(view);
        }

        public void bindTagViewHolder(TagViewHolder holder, int position) {
            DoubleTeacherGradeEntity gradeEntity = grades.get(position);
            if (!TextUtils.isEmpty(gradeEntity.getGradeName())) {
                ColorStateList stateList = getResources().getColorStateList(R.color.bg_home_tag_text_color);
                holder.tagText.setTextColor(stateList);
                // With gradeId 5, only the row whose getGradeID() is 5 is selected.
                // onGradeNameSelected fires each time that row is bound, so scrolling or another
                // notifyDataSetChanged can report the same name again.
                if (gradeId != -1 && gradeId == gradeEntity.getGradeID()) {
                    if (listener != null) {
                        listener.onGradeNameSelected(gradeEntity.getGradeName());
                    }
                    holder.tagText.setSelected(true);
                } else {
                    holder.tagText.setSelected(false);
                }
                holder.tagText.setText(gradeEntity.getGradeName());
            }
            // Attached even when the grade name is empty. The click captures this row's entity,
            // passes it to the listener if one is set, then closes the dialog.
            holder.tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGradeSelected(gradeEntity);
                    }
                    dismissAllowingStateLoss();
                }
            });
        }

    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;

        public TagViewHolder(View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.tag);
        }
    }

    public void setOnGradeSelectListener(OnGradeSelectListener listener) {
        this.listener = listener;
    }

    public HomeTagModel getGradeModel() {
        // Keeps one model for the dialog's lifetime; createPresenter returns this same instance.
        if (model == null) {
            model = new HomeTagModel();
        }
        return model;
    }

    public void loadGrades() {
        emptyView.setLoading(true);
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("userNo", UserSession2.getInstance().getUserNo());
        // Passing the dialog as the LifecycleProvider ties the request to the dialog's lifecycle.
        model.setRequestParam(3, map, this, new BaseDataSubscriber() {
            @Override
            protected void onResponseSuccess(Object o) {
                handleGradeResponse((ApiResponse<List<DoubleTeacherGradeEntity>>) o);
            }

            /**
             * 处理请求成功的返回结果
             *
             * @param response
             */
            protected void handleGradeResponse(ApiResponse<List<DoubleTeacherGradeEntity>> response) {
                emptyView.setLoading(false);
                // The reply's list replaces the dialog's grades field. A null or empty list counts
                // as no data and shows the no_data message instead of the grid.
                grades = response.getResult();
                if (grades != null && grades.size() > 0) {
                    showErrorState(false);
                    adapter.setGrades(grades);
                } else {
                    showErrorState(true);
                    emptyView.setEmptyInfo(getString(R.string.no_data));
                }
            }

            @Override
            protected void onResponseError(ErrorCode errorCode) {
                // Errors use the same error layout and show the message carried by the ErrorCode.
                emptyView.setLoading(false);
                showErrorState(true);
                emptyView.setEmptyInfo(errorCode.getErrorMsg());
            }
        });
    }

    public void showErrorState(boolean showErrorLayout) {
        // true shows the error layout with the empty view and hides the content; false does the
        // reverse.
        if (showErrorLayout) {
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
     * Implemented by the host. onGradeSelected fires on a tap, and onGradeNameSelected fires when
     * the preselected grade's row is bound.
     */
    public interface OnGradeSelectListener{
        //选择年级
        void onGradeSelected(DoubleTeacherGradeEntity gradeEntity);
        //顶部显示选中年级
        void onGradeNameSelected(String gradeName);
    }
}
