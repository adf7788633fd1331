/*
 * Methods a presenter calls on a view showing user auth info: show and hide loading, load an image
 * URL into a given ImageView, and display a UserAuthBean.ResultBean.
 */
package com.obdera.g12emobile.mine.myresandfav.view.contracts;

import android.widget.ImageView;

import com.obdera.g12emobile.mine.myresandfav.entities.UserAuthBean;
import com.obdera.mvp.BaseView;

public interface UserAuthView extends BaseView {

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 加载完成
     */
    void hideLoading();

    /**
     * 展示加载头像
     *
     * @param imageView
     * @param url
     */
    void loadImage(ImageView imageView, String url);

    /**
     * 展示用户信息
     *
     * @param info
     */
    void showAuthResult(UserAuthBean.ResultBean info);

}
