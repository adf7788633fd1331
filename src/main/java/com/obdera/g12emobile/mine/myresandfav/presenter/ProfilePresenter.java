/*
 * Drives the user-auth screen through two requests: avatar upload and identity authentication.
 * Each request shows loading on the view, passes its Disposable to addDisposable, and hides
 * loading when a result or an error arrives. On an upload result the first returned image URL is
 * written into the caller's ImageUrlBean and loaded into the given ImageView. On an auth result
 * the view gets the result, or a toast with the error message when there is none. The attached
 * view must implement UserAuthView, or the casts fail.
 */
package com.obdera.g12emobile.mine.myresandfav.presenter;

import android.widget.ImageView;

import com.obdera.dlconfig.common.util.ListUtil;
import com.obdera.framework.util.ToastUtil;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.mine.myresandfav.MineResAndFavController;
import com.obdera.g12emobile.mine.myresandfav.model.MineResAndFavApi;
import com.obdera.g12emobile.mine.myresandfav.entities.ImageUrlBean;
import com.obdera.g12emobile.mine.myresandfav.entities.MineUploadImgBean;
import com.obdera.g12emobile.mine.myresandfav.entities.UserAuthBean;
import com.obdera.g12emobile.mine.myresandfav.view.contracts.UserAuthView;
import com.obdera.mvp.Model;
import com.obdera.mvp.Presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * Description : 个人信息Presenter实现
 */
public class ProfilePresenter extends Presenter {
    @Override
    public Model createModel() {
        // Returns the controller singleton as the model. The requests themselves go through
        // MineResAndFavApi.getInstance() directly.
        return getApi();
    }

    public MineResAndFavController getApi() {
        return MineResAndFavController.getInstance();
    }


    /**
     * 上传图片
     *
     * @param imgFile  图片文件
     * @param imageUrl 图片链接
     * @param ivPhoto  头像图像控件
     */
    public void uploadImage(File imgFile, ImageUrlBean imageUrl, ImageView ivPhoto) {
        ((UserAuthView) view).showLoading();
        // The ImageUrlBean and ImageView are captured here and used only when onNext fires.
        MineResAndFavApi.getInstance().uploadImage(true, imgFile, new Observer<MineUploadImgBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(errorMessage, d);
            }

            @Override
            public void onNext(MineUploadImgBean mineUploadImgBean) {
                handleUploadResult(mineUploadImgBean, imageUrl, ivPhoto);
            }

            @Override
            public void onError(Throwable e) {
                ((UserAuthView) view).hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 处理头像上传结果
     *
     * @param mineUploadImgBean 上传结果
     * @param imageUrl          图片链接
     * @param ivPhoto           头像图像控件
     */
    private void handleUploadResult(MineUploadImgBean mineUploadImgBean, ImageUrlBean imageUrl, ImageView ivPhoto) {
        ((UserAuthView) view).hideLoading();
        // A missing result or an empty sArray returns with imageUrl and the ImageView unchanged.
        // Loading is already hidden at this point.
        if (mineUploadImgBean.getResult() == null) {
            return;
        } else {
            // Only the first entry of sArray is used afterwards, so any extra entries are ignored.
            if (ListUtil.isEmpty(mineUploadImgBean.getResult().getsArray())) {
                return;
            }
        }
        //上传图片返回结果，设置url地址
        imageUrl.setUrl(mineUploadImgBean.getResult().getsArray().get(0).getUrl());

        ((UserAuthView) view).loadImage(ivPhoto, imageUrl.getUrl());
    }


    /**
     * 用户认证
     *
     * @param name
     * @param idCard
     */
    public void authenticate(String name, String idCard) {
        ((UserAuthView) view).showLoading();
        MineResAndFavApi.getInstance().uploadUserAuthPart(name, idCard, new Observer<UserAuthBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(errorMessage, d);
            }

            @Override
            public void onNext(UserAuthBean userAuthBean) {
                handleAuthResult(userAuthBean);
            }

            @Override
            public void onError(Throwable e) {
                ((UserAuthView) view).hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 处理认证结果
     */
    private void handleAuthResult(UserAuthBean userAuthBean) {
        ((UserAuthView) view).hideLoading();
        // A response without a result is shown as a toast of its error message, and the view is
        // not told of any result.
        if (userAuthBean.getResult() == null) {
            ToastUtil.showToast(AppConfig2.getApplicationContext(), userAuthBean.getErrorMsg());
            return;
        }
        ((UserAuthView) view).showAuthResult(userAuthBean.getResult());
    }
}
