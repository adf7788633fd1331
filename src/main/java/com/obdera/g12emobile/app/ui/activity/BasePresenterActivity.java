/*
 * Connects an MVP presenter to BaseFragmentActivity's layout flow and supplies the shared title
 * bar, network-error header and footer. The presenter is created and attached right after the
 * views are inflated in setContentView, and detached in onDestroy, so it sees the view only while
 * the layout exists.
 */
package com.obdera.g12emobile.app.ui.activity;

import android.os.Build;

import com.obdera.baseui.activity.views.ExtraBottomView;
import com.obdera.baseui.activity.views.ExtraContentView;
import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.widget.FooterView;
import com.obdera.g12emobile.app.widget.TitleBar;
import com.obdera.g12emobile.view.NetErrorEmptyView;
import com.obdera.mvp.MvpView;
import com.obdera.mvp.Presenter;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BasePresenterActivity<T extends Presenter> extends BaseFragmentActivity implements MvpView {

    /**
     * BaseFragmentActivity.onCreate calls initBeforeLayout before initStatusBar, so a subclass can
     * clear this flag there to skip the styling.
     */
    protected boolean statusBarEnabled = true;
    protected T presenter;

    /**
     * 生成状态栏
     */
    protected void initStatusBar() {
        // Status bar styling needs API 19 (KITKAT) or later; on older devices it is skipped.
        if (statusBarEnabled && Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            ImmersionBar.with(this).
                    transparentStatusBar().
                    statusBarColor(R.color.white)
                    .fitsSystemWindows(true).
                    statusBarDarkFont(true, 0.1f).
                    init();
        }
    }

    @Override
    protected void initContentView(int layoutResID) {
        super.initContentView(layoutResID);
        // A null presenter is allowed, so screens without one skip both attaching and detaching.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }

    }

    protected abstract T createPresenter();

    @Override
    public TitleBarView createTitleView() {
        return new TitleBar(this);
    }

    @Override
    public ExtraBottomView createHeaderView() {
        return new NetErrorEmptyView(this);
    }

    @Override
    public ExtraContentView createFooterView() {
        return new FooterView(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void releaseResources() {

    }



}
