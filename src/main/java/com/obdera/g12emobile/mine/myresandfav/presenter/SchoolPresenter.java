/*
 * Searches schools by name and keeps the matches in the public schoolList. Each successful
 * response replaces the whole list and then tells the view, which must implement ListRefreshView,
 * to refresh. An empty or missing result empties the list. A failed request leaves the list and
 * the view as they were. No loading state is shown.
 */
package com.obdera.g12emobile.mine.myresandfav.presenter;

import com.obdera.dlconfig.common.util.ListUtil;
import com.obdera.g12emobile.mine.myresandfav.MineResAndFavController;
import com.obdera.g12emobile.mine.myresandfav.model.MineResAndFavApi;
import com.obdera.g12emobile.mine.myresandfav.entities.MineSchoolBean;
import com.obdera.g12emobile.mine.myresandfav.view.contracts.ListRefreshView;
import com.obdera.mvp.Model;
import com.obdera.mvp.Presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 选择学校Presenter
 */
public class SchoolPresenter extends Presenter {
    /**
     * 学校列表
     */
    public List<MineSchoolBean.ResultBean.SchoolBean> schoolList = new ArrayList<>();

    @Override
    public Model createModel() {
        return getApi();
    }

    public MineResAndFavController getApi() {
        return MineResAndFavController.getInstance();
    }

    /**
     * 搜索学校
     *
     * @param schoolName 搜索关键词
     */
    public void loadSchools(String schoolName) {
        // Each call starts a new request. No earlier request is cancelled here, so responses
        // arriving out of order each overwrite schoolList in turn.
        MineResAndFavApi.getInstance().searchSchool(schoolName, new Observer<MineSchoolBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(errorMessage, d);
            }

            @Override
            public void onNext(MineSchoolBean mineSchoolBean) {
                handleSchools(mineSchoolBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 处理搜索结果
     *
     * @param schools 搜索到的学校信息
     */
    private void handleSchools(MineSchoolBean schools) {
        // If the result or its school list is missing or empty, schoolList is emptied, the
        // view is told to refresh, and the method returns early.
        if (schools.getResult() == null || ListUtil.isEmpty(schools.getResult().getSchoolList())) {
            schoolList.clear();
            ((ListRefreshView) view).onDataChanged();
            return;
        }
        // Clearing before addAll makes each response replace the list instead of appending to it.
        schoolList.clear();
        schoolList.addAll(schools.getResult().getSchoolList());
        ((ListRefreshView) view).onDataChanged();
    }
}
