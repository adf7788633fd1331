/*
 * Loads paged search results into searchResults for a view that must implement ListLoadView. The
 * caller sets pageIndex and loadingMore and then calls loadSearch. A first load clears the list,
 * while a load-more appends to it. An empty page turns off load-more, a failure shows the error as
 * a toast, and load-more mode steps the page back. Every outcome first calls onLoadComplete on the
 * view.
 */
package com.obdera.g12emobile.mine.myresandfav.presenter;

import com.obdera.dlconfig.common.util.ListUtil;
import com.obdera.framework.util.ToastUtil;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.mine.myresandfav.MineResAndFavController;
import com.obdera.g12emobile.mine.myresandfav.model.MineResAndFavApi;
import com.obdera.g12emobile.mine.myresandfav.entities.SearchBean;
import com.obdera.g12emobile.mine.myresandfav.view.contracts.ListLoadView;
import com.obdera.mvp.Model;
import com.obdera.mvp.Presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 搜索Presenter
 */
public class SearchPresenter extends Presenter {
    /**
     * Callers set pageIndex and loadingMore before calling loadSearch. A failed load-more steps
     * pageIndex back.
     */
    public int pageIndex = 1;
    /**
     * False means the next response replaces searchResults; true means it is appended.
     */
    public boolean loadingMore;
    public List<SearchBean.ResultBean.SearchItemBean> searchResults = new ArrayList<>();

    @Override
    public Model createModel() {
        return getApi();
    }

    public MineResAndFavController getApi() {
        return MineResAndFavController.getInstance();
    }


    public void loadSearch(String query) {
        // The page number is read when the request starts, so changing pageIndex afterwards does
        // not affect this request.
        MineResAndFavApi.getInstance().searchUrlInfo(query, pageIndex, new Observer<SearchBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(errorMessage, d);
            }

            @Override
            public void onNext(SearchBean searchBean) {
                handleSearchResult(searchBean);
            }

            @Override
            public void onError(Throwable e) {
                ((ListLoadView) view).onLoadComplete();
                // If the caller raised pageIndex from 2 to 3 for a load-more that fails, it drops
                // back to 2, so the next load-more asks for page 3 again.
                if (loadingMore) {
                    pageIndex--;
                }
                ToastUtil.showToast(AppConfig2.getApplicationContext(), e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handleSearchResult(SearchBean searchBean) {
        ((ListLoadView) view).onLoadComplete();
        // A missing result leaves searchResults untouched and skips onDataChanged.
        if (searchBean.getResult() == null) {
            return;
        }
        // A first-page load clears the old results even when the new page then turns out to be
        // empty.
        if (!loadingMore) {
            searchResults.clear();
        }
        // An empty page tells the view there is nothing more to load.
        if (ListUtil.isEmpty(searchBean.getResult().getObjectList())) {
            ((ListLoadView) view).setLoadMoreEnabled(false);
        } else {
            // Appended in server order, with no check for duplicates across pages.
            searchResults.addAll(searchBean.getResult().getObjectList());
        }
        ((ListLoadView) view).onDataChanged();
    }

}
