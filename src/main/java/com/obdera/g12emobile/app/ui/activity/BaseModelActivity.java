/*
 * Adds immersive status bar styling, fixed title, top and bottom bar views, and a container for Rx
 * subscriptions on top of TempBaseActivity. initStatusBar runs after super.onCreate and styles the
 * bar only when resourceItem.isImmersionSupported reports support and statusBarEnabled is true.
 * Subscriptions added through addDisposable are disposed together in onDestroy, which also
 * destroys the ImmersionBar state.
 */
package com.obdera.g12emobile.app.ui.activity;

import android.os.Bundle;

import com.obdera.baseui.activity.views.ExtraBottomView;
import com.obdera.baseui.activity.views.ExtraContentView;
import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.framework.util.resourceItem;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.widget.FooterView;
import com.obdera.g12emobile.app.widget.TitleBar;
import com.obdera.g12emobile.view.NetErrorEmptyView;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseModelActivity extends TempBaseActivity {

    /**
     * Subclasses can clear this to keep the default status bar; it has to be false before
     * initStatusBar runs to have any effect.
     */
    protected boolean statusBarEnabled = true;
    private CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    /**
     * 生成状态栏
     */
    protected void initStatusBar() {
        if (resourceItem.isImmersionSupported()&&statusBarEnabled) {
            ImmersionBar.with(this).
                    transparentStatusBar().
                    statusBarColor(R.color.white_ffffff)
                    .fitsSystemWindows(true).
                    statusBarDarkFont(true, 0.1f).
                    init();
        }
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    public TitleBarView createTitleBar() {
        return new TitleBar(this);
    }

    @Override
    public ExtraBottomView createTopBar() {
        return new NetErrorEmptyView(this);
    }

    @Override
    public ExtraContentView createBottomBar() {
        return new FooterView(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 增加订阅
     */
    public void addDisposable(Disposable disposable) {
        // The container is created on the first add, so an activity that never subscribes never
        // allocates one, and onDestroy then skips disposal.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
