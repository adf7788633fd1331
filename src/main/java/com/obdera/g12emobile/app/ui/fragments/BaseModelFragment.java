/*
 * Supplies the concrete title bar, network-error top view and bottom bar for BaseFragment, and
 * keeps the hosting activity in a field set on attach.
 */
package com.obdera.g12emobile.app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.obdera.baseui.activity.views.ExtraBottomView;
import com.obdera.baseui.activity.views.ExtraContentView;
import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.g12emobile.app.widget.BottomBar;
import com.obdera.g12emobile.app.widget.TitleBar;
import com.obdera.g12emobile.view.NetErrorEmptyView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 封装基本的 标题title bar、头部视图 top bar、底部视图 bottom bar，context
 */

public abstract class BaseModelFragment extends BaseFragment {

    /**
     * Set on attach by casting the context, so the host must be a FragmentActivity or the cast
     * throws.
     */
    protected FragmentActivity activity;

    private CompositeDisposable disposables;

    @Override
    public TitleBarView createTitleBar() {
        return new TitleBar(getContext());
    }

    @Override
    public ExtraBottomView createTopBar() {
        // The top view is a network-error empty view that BaseFragment adds hidden over the
        // content.
        return new NetErrorEmptyView(getContext());
    }

    @Override
    public ExtraContentView createBottomBar() {
        return new BottomBar(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null)
            disposables.dispose();
    }

    /**
     * 检测activity版本
     * SDK < 23 (版本 6.0)；onAttach(Context context)；添加 onAttach(Activity activity)；
     * SDK >= 23 (版本 6.0)：添加 onAttach(Context context)
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        setActivity(context);
    }

    /* 补充，为了兼容 android 6.0 以下 */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // 如果系统版本不低于 android 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return;

        setActivity(activity);
    }

    protected void setActivity(Context context) {
        activity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
