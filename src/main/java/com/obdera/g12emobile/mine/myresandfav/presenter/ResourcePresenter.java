/*
 * Loads one of three resource lists into rscList for ResAndFavListView; deleteRsc posts chosen ids
 * and reloads on success. loadList picks the server path from the static
 * MineResAndFavActivity.resType (my_fav, my_pub, or anything else for the default list).
 * fillParams rebuilds the shared params map from userNo, pageNum, pageSize and a numeric type
 * derived from fileType. isLoadMore decides whether a page is appended or replaces the list, and
 * together with isRefreshing it hides the initial loading view. fileType and resType must be
 * non-null before loadList, since switching on a null String throws NullPointerException.
 */
package com.obdera.g12emobile.mine.myresandfav.presenter;

import com.obdera.basedata.RequestConfig;
import com.obdera.dlconfig.common.util.ListUtil;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.login.entities.LoginCommonBean;
import com.obdera.g12emobile.mine.myresandfav.MineResAndFavController;
import com.obdera.g12emobile.mine.myresandfav.model.MineResAndFavApi;
import com.obdera.g12emobile.mine.myresandfav.entities.MineRscBean;
import com.obdera.g12emobile.mine.myresandfav.view.activities.MineResAndFavActivity;
import com.obdera.g12emobile.mine.myresandfav.view.contracts.ResAndFavListView;
import com.obdera.mvp.Controller;
import com.obdera.mvp.Presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class ResourcePresenter extends Presenter {

    public MineResAndFavController getController() {
        return MineResAndFavController.getInstance();
    }

    @Override
    public Controller createController() {
        return getController();
    }

    /**
     * Created once, then cleared and refilled on every load, so each request carries only the
     * current paging and type values.
     */
    private WeakHashMap params;
    public int pageNum = 1;
    private int pageSize = 10;
    public String fileType;//资源类型
    public boolean isRefreshing;
    public boolean isLoadMore;
    public boolean isBusy;

    public List<MineRscBean.ResultBean.RscBean> rscList = new ArrayList<>();

    /**
     * 加载列表
     */
    public void loadList() {
        fillParams();
        String type = MineResAndFavActivity.resType;
        RequestConfig raw = null;
        switch (type) {
            case "my_fav":
                raw = new RequestConfig(1, "", "/resource/appRsc/myCollect/rsc", params);
                break;
            case "my_pub":
                raw = new RequestConfig(2, "", "/resource/appRsc/myPublish/rscs", params);
                break;
            default:
                raw = new RequestConfig(0, "", "/resource/appRsc/myRsc/myRscList", params);
                break;
        }
        MineResAndFavApi.getInstance().queryRsc(raw, new Observer<MineRscBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Refresh and load-more skip onLoadStart.
                if (!isLoadMore && !isRefreshing)
                    ((ResAndFavListView) view).onLoadStart();
                addDisposable(tag, d);
            }

            @Override
            public void onNext(MineRscBean mineRscBean) {
                onResult(mineRscBean);
            }

            // On a failed request rscList is left unchanged.
            @Override
            public void onError(Throwable e) {
                ((ResAndFavListView) view).onLoadError();
            }

            // A successful reply therefore reaches onLoadFinish twice, once from onResult and once
            // here.
            @Override
            public void onComplete() {
                ((ResAndFavListView) view).onLoadFinish();
            }

            public void onResult(MineRscBean bean) {
                ((ResAndFavListView) view).onLoadFinish();
                // A missing or empty page clears rscList and shows the empty state, except when
                // loading more, which keeps the loaded list.
                if (bean.getResult() == null || ListUtil.isEmpty(bean.getResult().getList())) {
                    if (isLoadMore) {
                        return;
                    }
                    ((ResAndFavListView) view).onLoadError();
                    rscList.clear();
                    ((ResAndFavListView) view).refreshAdapter();
                    return;
                }
                // A first load or a refresh replaces the list; load-more appends the page to what
                // is already loaded.
                if (!isLoadMore) {
                    rscList.clear();
                }
                rscList.addAll(bean.getResult().getList());
                ((ResAndFavListView) view).refreshAdapter();
            }
        });
    }

    private void fillParams() {
        if (params == null) {
            params = new WeakHashMap<String, Object>();
        }
        params.clear();
        // Here userNo goes as the session's string, not as a number.
        params.put("userNo", UserSession.getUserNo());
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Mapping from fileType: recall or audio gives 4, audited or video gives 2, buyed gives 8,
        // published keeps the starting 5, and any other value gives 1; for example, fileType video
        // sends rscFileType 2.
        int rscFileType = 5;
        switch (fileType) {
            case "recall":
            case "audio":
                rscFileType = 4;
                break;
            case "audited":
            case "video":
                rscFileType = 2;
                break;
            case "buyed":
                rscFileType = 8;
                break;
            case "published":
                break;
            default:
                rscFileType = 1;
                break;
        }
        params.put("rscFileType", rscFileType);
    }

    /**
     * 删除资源
     */
    public void deleteRsc(List<String> resIDs) {
        // Sends the ids through queryRscInfo and shows a dialog until a reply or an error arrives.
        MineResAndFavApi.getInstance().queryRscInfo(resIDs, new Observer<LoginCommonBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(tag, d);
                ((ResAndFavListView) view).showDeleteDialog();
            }

            @Override
            public void onNext(LoginCommonBean loginCommonBean) {
                onResult(loginCommonBean);
            }


            @Override
            public void onError(Throwable e) {
                ((ResAndFavListView) view).dismissDeleteDialog();
                ((ResAndFavListView) view).showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            public void onResult(LoginCommonBean bean) {
                ((ResAndFavListView) view).dismissDeleteDialog();
                // A null result counts as failure; a result string other than success shows no
                // toast and does not reload.
                if (bean.getResult() == null) {
                    ((ResAndFavListView) view).showToast("删除失败");
                    return;
                }
                if ("success".equals(bean.getResult().getResult())) {
                    ((ResAndFavListView) view).showToast("删除成功");
                    // The reload reuses the current pageNum, fileType and isLoadMore, so it
                    // appends if isLoadMore is still set.
                    loadList();
                }
            }
        });
    }
}
