/*
 * Provides a fragment base that builds its view from the same common frame as the activity base.
 * The frame has a title area plus a content area that holds the subclass layout and two hidden
 * overlay bars. onCreateView stores the inflater and container, then calls initData. initData must
 * call initLayout for the framed view to be used; otherwise the default Fragment view is returned.
 */
package com.obdera.g12emobile.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.obdera.baseui.activity.views.ExtraBottomView;
import com.obdera.baseui.activity.views.ExtraContentView;
import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.g12emobile.R;

public abstract class BaseFragment extends Fragment {

    protected TitleBarView titleBar;
    protected ExtraBottomView topBar;
    protected ExtraContentView bottomBar;
    protected LayoutInflater inflater;
    protected String tag = "BaseFragment";
    private ViewGroup container;
    private View rootView;
    private FrameLayout titleContainer;
    private FrameLayout contentContainer;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity().getApplicationContext();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        initData(savedInstanceState);
        if (rootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return rootView;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView means the next onCreateView needs initLayout again to rebuild the
        // frame.
        rootView = null;
        container = null;
        inflater = null;
    }

    public void initLayout(int id) {
        // inflater is set in onCreateView and cleared in onDestroyView, so this must run between
        // them, as it does when called from initData.
        rootView = inflater.inflate(R.layout.activity_base, container, false);
        titleContainer = (FrameLayout) findView(R.id.base_title);
        contentContainer = (FrameLayout) findView(R.id.base_content);
        addContentViews(id);

    }

    protected void addContentViews(int id) {
        titleBar = createTitleBar();
        topBar = createTopBar();
        bottomBar = createBottomBar();
        if (titleBar != null) {
            titleContainer.addView(titleBar.getView());
        }
        // Inflated without a parent, then added first so the overlay bars added after it sit on
        // top.
        View center = inflater.inflate(id, null);
        contentContainer.addView(center);
        if (topBar != null) {
            topBar.hide();
            contentContainer.addView(topBar.getView());
        }
        if (bottomBar != null) {
            bottomBar.hide();
            contentContainer.addView(bottomBar.getView());
        }
    }

    public View findView(int id) {
        // Returns null until initLayout has built the root view.
        if (rootView != null)
            return rootView.findViewById(id);
        else
            return null;
    }


    /**
     * 创建标题栏控件
     */
    public abstract TitleBarView createTitleBar();

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 创建顶部控件
     */
    public abstract ExtraBottomView createTopBar();

    /**
     * 创建底部控件
     */
    public abstract ExtraContentView createBottomBar();


}
