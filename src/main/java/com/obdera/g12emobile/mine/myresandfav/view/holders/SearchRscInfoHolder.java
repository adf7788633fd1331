/*
 * Binds one news search result to its row: the creation date, plus the title parsed as HTML (with
 * the API 24 flag where available). The download count view is hidden. Tapping the row opens the
 * item's NEWSADR in a web page with a fixed title, and taps before the first bind do nothing.
 */
package com.obdera.g12emobile.mine.myresandfav.view.holders;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.common.CommonUtils;
import com.obdera.g12emobile.mine.myresandfav.entities.SearchBean.ResultBean.SearchItemBean;

public class SearchRscInfoHolder extends SearchBaseHolder {

    private TextView titleView;
    private TextView dateView;
    private TextView downNumView;

    private SearchItemBean item;

    public SearchRscInfoHolder(int rscType, View itemView) {
        super(rscType, itemView);
        bindViews(itemView);
        itemView.setOnClickListener(v -> openNews(v));
    }

    private void openNews(View v) {
        if (item != null) {
            CommonUtils.openWebPageWithTitle(v.getContext(), item.getNEWSADR(), "资讯详情", true);
        }
    }

    private void bindViews(View itemView) {
        titleView = (TextView) itemView.findViewById(R.id.tv_rsc_title);
        dateView = (TextView) itemView.findViewById(R.id.tv_date);
        downNumView = (TextView) itemView.findViewById(R.id.tv_down_num);
        // Hidden once here, since news rows have no download count and bind never shows it.
        downNumView.setVisibility(View.GONE);
    }

    @Override
    @Deprecated
    public void bind(SearchItemBean item) {
        this.item = item;
        dateView.setText(item.getNCREATETIME());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            titleView.setText(Html.fromHtml(item.getNEWSTITLE(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            titleView.setText(Html.fromHtml(item.getNEWSTITLE()));
        }
    }
}
