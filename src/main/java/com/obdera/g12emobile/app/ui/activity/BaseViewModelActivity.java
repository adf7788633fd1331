/*
 * Extends CommActivity with activity-manager registration, an optional auto-rotate listener and a
 * message channel from the ViewModel. The activity is pushed to the application's activity manager
 * before CommActivity.onCreate starts and removed from it in onDestroy. Its own data binding keeps
 * extra references to the binding and the ViewModel, while still filling CommActivity's fields.
 */
package com.obdera.g12emobile.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.g12emobile.app.common.CommonUtils;
import com.obdera.g12emobile.app.ui.AutoRotateListener;
import com.pritaren.commonlib.base.BaseViewModel;

public abstract class BaseViewModelActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends CommActivity<V, VM> {

    protected VM viewModel2;
    protected V binding2;

    private int variableId2;

    protected AutoRotateListener autoRotateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((BaseApplication) getApplication()).getActivityManager().pushActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rotate listener, if a subclass sets one, is active only between resume and pause.
        if (autoRotateListener != null) {
            autoRotateListener.enable();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (autoRotateListener != null) {
            autoRotateListener.disable();
        }
    }

    @Override
    protected void initDataBinding(Bundle savedInstanceState) {
        // bindContentView and initViewModel also assign CommActivity's binding and viewModel
        // fields, which CommActivity.onCreate then uses for observeViewModel and onViewReady.
        binding2 = (V) bindContentView(savedInstanceState);
        variableId2 = getVariableId();
        viewModel2 = (VM) initViewModel();
        binding2.setVariable(variableId2, viewModel2);
        getLifecycle().addObserver(viewModel2);
        viewModel2.getUiChange().messageEvent().observe(this, s -> handleMessage(s));

    }

    /**
     * 处理ViewModel内发出的相关事件(Message的方式)
     *
     * @param message ViewModel内发出的Message内容
     */
    private void handleMessage(String message) {
        // Every message string is treated as a web address and opened.
        openWebPage(message);
    }

    protected void openWebPage(String url) {
        CommonUtils.openWebPage(this, url);
    }

    @Override
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        // Uses the same extras as CommActivity's version, but hosts the fragment in
        // FragmentContainerActivity instead.
        Intent intent = new Intent(this, FragmentContainerActivity.class);
        intent.putExtra("fragment", canonicalName);
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((BaseApplication) getApplication()).getActivityManager().finishActivity(this);

    }

}
