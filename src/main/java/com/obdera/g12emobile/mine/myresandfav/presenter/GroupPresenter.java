/*
 * Drives the add-group screen in two steps that share the imageUrl field. uploadGroupImage sends
 * an image file and, on success, stores the first returned URL and shows it as the cover. addGroup
 * then creates the group with whatever imageUrl holds, which is null if no upload has succeeded.
 * Both requests register their Disposable under the presenter's tag, show loading on subscribe,
 * and report failures as a toast of the exception message. The view must implement AddGroupView,
 * since every callback casts to it.
 */
package com.obdera.g12emobile.mine.myresandfav.presenter;

import com.obdera.dlconfig.common.util.ListUtil;
import com.obdera.framework.util.ToastUtil;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.mine.myresandfav.MineResAndFavController;
import com.obdera.g12emobile.mine.myresandfav.model.MineResAndFavApi;
import com.obdera.g12emobile.mine.myresandfav.entities.MineAddGroupBean;
import com.obdera.g12emobile.mine.myresandfav.entities.MineUploadImgBean;
import com.obdera.g12emobile.mine.myresandfav.view.contracts.AddGroupView;
import com.obdera.mvp.Controller;
import com.obdera.mvp.Presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class GroupPresenter extends Presenter {

    public MineResAndFavController getController() {
        return MineResAndFavController.getInstance();
    }

    @Override
    public Controller createController() {
        return getController();
    }

    /**
     * Written only by a successful upload and read by addGroup; a later failed or empty upload
     * leaves the previous URL in place.
     */
    public String imageUrl;

    /**
     * 上传图片
     */
    public void uploadGroupImage(File file) {
        // isAuth false selects the plain upload origin, with no uid part.
        MineResAndFavApi.getInstance().uploadImage(false, file, new Observer<MineUploadImgBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(tag, d);
                ((AddGroupView) view).showLoading();
            }

            @Override
            public void onNext(MineUploadImgBean mineUploadImgBean) {
                onResult(mineUploadImgBean);
            }

            @Override
            public void onError(Throwable e) {
                ((AddGroupView) view).hideLoading();
                ToastUtil.showToast(AppConfig2.getApplicationContext(), e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            public void onResult(MineUploadImgBean bean) {
                ((AddGroupView) view).hideLoading();
                // A missing result or an empty success list ends here after hideLoading, with no
                // cover and no message shown.
                if (bean.getResult() == null) {
                    return;
                }
                if (ListUtil.isEmpty(bean.getResult().getsArray())) {
                    return;
                }
                // Only the first uploaded file's URL is used, since exactly one file is sent.
                MineUploadImgBean.ResultBean.SuccessBean successBean = bean.getResult().getsArray().get(0);
                imageUrl = successBean.getUrl();
                ((AddGroupView) view).showCover(imageUrl);
            }
        });
    }

    /**
     * 添加分组
     */
    public void addGroup(String groupName) {
        MineResAndFavApi.getInstance().addGroup(groupName, imageUrl, new Observer<MineAddGroupBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                ((AddGroupView) view).showLoading();
                addDisposable(tag, d);
            }

            @Override
            public void onNext(MineAddGroupBean mineAddGroupBean) {
                onResult(mineAddGroupBean);
            }


            @Override
            public void onError(Throwable e) {
                ((AddGroupView) view).hideLoading();
                ToastUtil.showToast(AppConfig2.getApplicationContext(), e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            public void onResult(MineAddGroupBean bean) {
                ((AddGroupView) view).hideLoading();
                // On failure the server's errorMsg is shown as a toast and onCreateSuccess is not
                // called.
                if (bean.isSuccess()) {
                    ((AddGroupView) view).onCreateSuccess();
                } else {
                    ToastUtil.showToast(AppConfig2.getApplicationContext(), bean.getErrorMsg());
                }
            }
        });
    }
}
