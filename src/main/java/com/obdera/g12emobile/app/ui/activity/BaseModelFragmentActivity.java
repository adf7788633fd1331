/*
 * Supplies the shared title bar, network-error view and footer to the baseui fragment activity
 * base, styles the status bar, and subscribes the activity to the default EventBus. Registration
 * happens after super.onCreate and is undone in onDestroy, so subscriber methods on subclasses
 * receive events only between those two calls.
 */
package com.obdera.g12emobile.app.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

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

import org.simple.eventbus.EventBus;

public abstract class BaseModelFragmentActivity extends com.obdera.baseui.activity.BaseFragmentActivity {

    protected boolean statusBarEnabled = true;

    private CompositeDisposable disposables;

    @Override
    public TitleBarView createTitleView() {
        TitleBar titleBar = new TitleBar(this);
        // The title bar fills the width and is fixed at 100 pixels high, because
        // FrameLayout.LayoutParams sizes are in pixels, not dp; on a 3.0 density screen that is
        // about 33 dp.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 100);
        titleBar.getView().setLayoutParams(layoutParams);
        return titleBar;
    }

    @Override
    public ExtraBottomView createBottomView() {
        return new NetErrorEmptyView(this);
    }

    @Override
    public ExtraContentView createContentView() {
        return new FooterView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * 生成状态栏
     */
    protected void initStatusBar() {
        // Styling applies only when immersion is supported and statusBarEnabled is still true at
        // the moment this runs.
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


}
