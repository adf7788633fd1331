/*
 * A row holder that caches view lookups by id, so each id is searched in the row's tree once and
 * later calls get the stored view.
 */
package com.obdera.dlbizplayer.video;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
	private View rootView;
	private SparseArray<View> viewCache = new SparseArray<View>();

	public BaseViewHolder(View view) {
		super(view);
		rootView = view;
	}

	public View getItemView() {
		return rootView;
	}

	public View findView(int id) {
		return findCachedView(id);
	}

	public TextView findTextView(int id) {
		return (TextView) findCachedView(id);
	}

	@SuppressWarnings("unchecked")
	protected <V extends View> V findCachedView(int id) {
		View cachedView = viewCache.get(id);
		// A null lookup result is stored but still reads as a miss, so an absent id is searched
		// again on every call.
		if (null == cachedView) {
			cachedView = rootView.findViewById(id);
			viewCache.put(id, cachedView);
		}
		return (V) cachedView;
	}
}
