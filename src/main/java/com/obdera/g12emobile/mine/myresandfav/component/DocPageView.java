/*
 * Shows a document as a list of page URLs that grows one page at a time. addPage stores the title
 * and page count, formats the page-1 URL from a string resource, and gives the shared pageList to
 * the DocAdapter. Each tap on the continue button appends the next page URL, refreshes the adapter
 * and scrolls to that page. The button is hidden once the count is reached. showEmptyState swaps
 * the list for the empty tip. Before addPage runs, totalPages is 0, so taps do nothing.
 */
package com.obdera.g12emobile.mine.myresandfav.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.mine.myresandfav.view.adapters.DocAdapter;
import com.obdera.g12emobile.view.EmptyTipView;
import com.pritaren.commonlib.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :云课时载方式 文档：分页View
 */
public class DocPageView implements View.OnClickListener {
    private View rootView;
    private RecyclerView recyclerView;
    private DocAdapter adapter;
    /**
     * The adapter receives this same list instance. onClick appends to it and only calls
     * notifyDataSetChanged, without calling setUrls again.
     */
    private List<String> pageList = new ArrayList<>();
    private TextView continueButton;
    private String pageFormat;
    private String docTitle;
    private int totalPages;
    private EmptyTipView emptyView;


    public DocPageView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.component_doc, null);
        recyclerView = rootView.findViewById(R.id.rv_doc_list);
        continueButton = rootView.findViewById(R.id.tv_continue);
        emptyView = rootView.findViewById(R.id.empty_view);
        continueButton.setOnClickListener(this);
        adapter = new DocAdapter();
        adapter.setUrls(pageList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 添加文档资源链接
     *
     * @param docTitle 文档资源名
     * @param size     文档总页数
     */
    public void addPage(String docTitle, int size) {
        this.docTitle = docTitle;
        this.totalPages = size;
        // A one-page document needs no continue button. For larger counts the button keeps
        // whatever visibility it already had.
        if (size == 1) {
            continueButton.setVisibility(View.GONE);
        }
        pageFormat = AppConfig2.getApplicationContext().getResources().getString(R.string.doc_page_num);
        // Every call formats page 1, so a second addPage call appends another page-1 URL to the
        // existing list.
        String url = String.format(pageFormat, docTitle, 1);
        pageList.add(url);

        adapter.setUrls(pageList);
    }


    /**
     * 空布局状态
     *
     * @param isEmpty
     */
    public void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            emptyView.setLoading(false);
            emptyView.setEmptyInfo(AppUtils.getString3(R.string.no_data_document));
            emptyView.setShowButton(false);
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);

        } else {
            emptyView.setVisibility(View.GONE);
            // The button is hidden only when every page is loaded. With totalPages 3 and 3 URLs it
            // is GONE, and with 1 URL it is VISIBLE. With totalPages 0 it is always shown.
            continueButton.setVisibility(totalPages > 0 && pageList.size() >= totalPages ? View.GONE : View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 继续添加页面
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // With totalPages 3, the first tap adds page 2. The second tap adds page 3 and hides the
        // button. A third tap returns here.
        if (pageList.size() >= totalPages) {
            return;
        }
        if (pageList.size() + 1 <= totalPages) {
            String url = String.format(pageFormat, docTitle, pageList.size() + 1);
            pageList.add(url);
        }

        if (pageList.size() == totalPages) {
            continueButton.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        //滚动到最后一页
        recyclerView.scrollToPosition(pageList.size() - 1);
    }

}
