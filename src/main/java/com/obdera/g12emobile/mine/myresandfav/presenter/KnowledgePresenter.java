/*
 * Keeps the user's group list in knowledgeList, which KnowledgeView redraws on refreshAdapter, and
 * deletes groups by id. deleteKnowledge shows a dialog while its request runs. On success it calls
 * loadKnowledge again, so the list comes back from the server rather than being edited locally.
 * Each request registers its Disposable under the presenter's tag.
 */
package com.obdera.g12emobile.mine.myresandfav.presenter;

import com.obdera.framework.util.ToastUtil;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.login.entities.LoginCommonBean;
import com.obdera.g12emobile.mine.myresandfav.MineResAndFavController;
import com.obdera.g12emobile.mine.myresandfav.model.MineResAndFavApi;
import com.obdera.g12emobile.mine.myresandfav.entities.MineKnowladgeBean;
import com.obdera.g12emobile.mine.myresandfav.view.contracts.KnowledgeView;
import com.obdera.mvp.Controller;
import com.obdera.mvp.Presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class KnowledgePresenter extends Presenter {

    public MineResAndFavController getController() {
        return MineResAndFavController.getInstance();
    }

    @Override
    public Controller createController() {
        return getController();
    }

    public boolean refreshing;
    /**
     * pageNum and pageSize are never changed in this class, so every load asks for page 1 with 10
     * groups and replaces the list.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Replaced on every successful load and emptied when the server returns no groups; on a
     * network error it keeps its previous entries.
     */
    public List<MineKnowladgeBean.ResulstBean.KnowladgeBean> knowledgeList = new ArrayList<>();

    /**
     * 加载分组
     */
    public void loadKnowledge() {
        MineResAndFavApi.getInstance().loadKnowledgeGroups(pageNum, pageSize, new Observer<MineKnowladgeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                ((KnowledgeView) view).showLoading();
                addDisposable(tag, d);
            }

            @Override
            public void onNext(MineKnowladgeBean mineKnowladgeBean) {
                onResult(mineKnowladgeBean);
            }

            // Unlike an empty reply, an error leaves knowledgeList untouched; hideLoading is not
            // called here either.
            @Override
            public void onError(Throwable e) {
                ((KnowledgeView) view).onLoadError();
                ((KnowledgeView) view).showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            public void onResult(MineKnowladgeBean bean) {
                // A missing result or an empty list calls onLoadError. hideLoading is not
                // called, and an empty list also clears knowledgeList.
                if (bean.getResult() == null) {
                    ((KnowledgeView) view).onLoadError();
                    return;
                }
                // A null list and a zero-size list are handled the same way.
                if (bean.getResult().getList() == null || bean.getResult().getList().size() == 0) {
                    knowledgeList.clear();
                    ((KnowledgeView) view).refreshAdapter();
                    ((KnowledgeView) view).onLoadError();
                    return;
                }
                ((KnowledgeView) view).hideLoading();
                // Clearing before addAll makes each load a full replacement, so a reload after
                // deletion drops the removed groups.
                knowledgeList.clear();
                knowledgeList.addAll(bean.getResult().getList());
                ((KnowledgeView) view).refreshAdapter();
            }
        });
    }

    /**
     * 删除分组
     */
    public void deleteKnowledge(List<Integer> groupIDs) {
        // The dialog opened on subscribe is dismissed in both onError and onResult.
        MineResAndFavApi.getInstance().deleteGroups(groupIDs, new Observer<LoginCommonBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(tag, d);
                ((KnowledgeView) view).showDeleteDialog();
            }

            @Override
            public void onNext(LoginCommonBean loginCommonBean) {
                onResult(loginCommonBean);
            }


            @Override
            public void onError(Throwable e) {
                ((KnowledgeView) view).dismissDeleteDialog();
                ToastUtil.showToast(AppConfig2.getApplicationContext(), e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            public void onResult(LoginCommonBean bean) {
                ((KnowledgeView) view).dismissDeleteDialog();
                // Success triggers a full reload from page 1; failure shows a fixed toast and
                // leaves the list as it was.
                if (bean.isSuccess()) {
                    loadKnowledge();
                } else {
                    ToastUtil.showToast(AppConfig2.getApplicationContext(), "删除失败");
                }
            }
        });
    }
}
