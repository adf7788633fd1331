/*
 * A RecyclerView adapter base that copies the given list, inflates the single layout named by the
 * subclass's getLayoutId for every row, and wraps each row in a BaseViewHolder. The framework
 * callbacks forward to overridable hooks, and binding and detaching cast holders to
 * BaseViewHolder, which holds because createItemViewHolder is declared to return that type.
 */
package com.obdera.dlbizplayer.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChapterListAdapter<T> extends
		RecyclerView.Adapter {
	public Context mContext;
	public List<T> items;

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty; the constructor always sets one, so this only matters if
		// the public field is later set to null.
		return items == null ? 0 : items.size();

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindViewHolder((BaseViewHolder) viewHolder, position);
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
		recycleViewHolder((BaseViewHolder) viewHolder);
	}

	public BaseChapterListAdapter(Context context, List<T> item) {
		mContext = context;
		// The list is copied, so later changes to the caller's list don't reach the adapter; a
		// null argument makes addAll throw.
		items = new ArrayList<>();
		items.addAll(item);

	}

	public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
		return new BaseViewHolder(view);
	}

	public void bindViewHolder(BaseViewHolder viewHolder, int position) {

	}

	public void recycleViewHolder(BaseViewHolder viewHolder) {
		super.onViewDetachedFromWindow(viewHolder);
		int position = viewHolder.getAdapterPosition();
		if (position >= 0 && position < items.size()) {


		}

	}

	/**
	 *    获取列表的layoutId
	 */
	public abstract int getLayoutId();
}
