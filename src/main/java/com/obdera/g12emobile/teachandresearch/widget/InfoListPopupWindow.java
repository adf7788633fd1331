/*
 * A focusable dropdown list of TypeInfoBean rows backed by a RecyclerView, where type chooses
 * which name each row shows. Tapping a row reports the item to the SelectionListener, moves the
 * check mark to that row and dismisses the popup. The dismiss and showAsDropDown(View) overrides
 * report closing and opening to the same listener. The listener must be set before the popup is
 * shown for onShow to fire on that show.
 */
package com.obdera.g12emobile.teachandresearch.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean;

import java.util.List;

/**
 * unit/subject/grade下拉列表
 */
public class InfoListPopupWindow extends PopupWindow {

    private SelectionListener listener;

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onSelect(TypeInfoBean item);

        void onShow();

        void onDismiss();
    }

    private RecyclerView recyclerView;
    private InfoListAdapter adapter;
    private List<TypeInfoBean> items;
    /**
     * Constructors without a type leave this at 0; for a value outside 0 to 2 no case matches in
     * bindItem, so setText is not called.
     */
    private int type; //0:单位 1:学科 2:年级
    private Context context;

    // 选中的元素
    private int selectedPosition;

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView checkView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            checkView = (ImageView) itemView.findViewById(R.id.iv_duigou);
        }
    }

    class InfoListAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent , int viewType) {
            return createItemViewHolder(parent , viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder , int position) {
            bindItem((ItemViewHolder) holder , position);
        }

        public ItemViewHolder createItemViewHolder(ViewGroup parent , int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.info_item_popupwindow , parent , false);
            return new ItemViewHolder(view);
        }

        public void bindItem(ItemViewHolder holder , final int position) {
            // items is read at bind time rather than copied, which is why assigning it after
            // initView in the typed constructor still works.
            final TypeInfoBean item = items.get(position);

            switch (type) {
                case 0:
                    holder.nameView.setText(item.getUnitName());
                    break;
                case 1:
                    holder.nameView.setText(item.getSubName());
                    break;
                case 2:
                    holder.nameView.setText(item.getGradeName());
                    break;
            }

            // selectedPosition starts at 0, so before any tap the first row is drawn blue with its
            // check mark; an empty list binds no rows.
            if (selectedPosition == position) {
                holder.nameView.setTextColor(ContextCompat.getColor(context , R.color.color_1082ff));
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.nameView.setTextColor(ContextCompat.getColor(context , R.color.color_333333));
                holder.checkView.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(v -> onItemClicked(item , position , v));
        }

        private void onItemClicked(TypeInfoBean item , int position , View view) {
            // onSelect receives the new item before selectedPosition changes and before dismiss,
            // so it always runs ahead of onDismiss for the same tap.
            if (listener!=null) {
                listener.onSelect(item);
            }
            selectedPosition = position;
            // Rebinding every row moves the highlight and check mark, for example from row 0 to a
            // tapped row 2, and refreshes the positions captured by each click handler.
            notifyDataSetChanged();
            dismiss();
        }

        @Override
        public int getItemCount() {
            // A constructor without a list leaves items null, which gives an empty popup instead
            // of a crash.
            return items == null ? 0 : items.size();
        }
    }

    public InfoListPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public InfoListPopupWindow(Context context , int type , List<TypeInfoBean> items) {
        super(context);
        this.context = context;
        initView(context);

        this.type = type;
        this.items = items;
    }

    public InfoListPopupWindow(Context context , AttributeSet attrs) {
        super(context , attrs);
        this.context = context;
        initView(context);
    }

    public InfoListPopupWindow(Context context , AttributeSet attrs , int defStyleAttr) {
        super(context , attrs , defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.info_list_popupwindow , null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_info_list);
        //整个布局背景颜色
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Focusable plus outside-touchable lets a touch outside the list close the popup, which
        // goes through the dismiss override below and so reaches onDismiss.
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        // The width is a fixed dimension resource read in pixels through the application context
        // and truncated to int; the height follows the list content.
        setWidth((int) AppConfig2.getApplicationContext().getResources().getDimension(R.dimen.px_345));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(contentView);

        adapter = new InfoListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Runs on every dismissal, whether from a row tap or an outside touch, after the window
        // has closed.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

        // Only this one-argument overload calls onShow; PopupWindow's other show methods do not
        // notify the listener.
        if (listener != null) {
            listener.onShow();
        }
    }
}
