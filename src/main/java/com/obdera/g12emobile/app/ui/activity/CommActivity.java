/*
 * Base activity for data-bound screens: it wires a layout binding to a ViewModel and turns the
 * ViewModel's UI events into activity actions. onCreate runs a fixed sequence: an Android 8.0
 * orientation workaround for translucent themes, immersive bar setup, initParams, binding and
 * ViewModel creation, observer registration, initViews, initData, and finally
 * viewModel.onViewReady. The ViewModel class is read by reflection from the subclass's generic
 * arguments and obtained through ViewModelProviders. Loading dialogs, toasts, navigation,
 * finishing and back presses are driven by LiveData events from the ViewModel's UI change holder,
 * and onDestroy tears down the dialog, ViewModel and binding.
 */
package com.obdera.g12emobile.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.widget.LoadingDialog;
import com.pritaren.commonlib.base.BaseViewModel;
import com.pritaren.commonlib.base.ContainerActivity;
import com.pritaren.commonlib.event.EventManager;
import com.pritaren.commonlib.utils.AppUtils;
import com.pritaren.commonlib.utils.ToastUtils;
import com.obdera.dlconfig.core.log.ConfigLogger;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OSUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 封装常用的Activity基础逻辑
 */
public abstract class CommActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends RxAppCompatActivity {

    /**
     * 界面控制类
     */
    protected V binding;

    /**
     * 数据控制类
     */
    protected VM viewModel;

    /**
     * 自动填充viewModel与layout
     */
    private boolean autoBind = true;
    /**
     * 数据绑定的变量ID
     */
    private int variableId;
    /**
     * Assigned only when isImmersionEnabled is true; navigationBarObserver relies on that, because
     * it is registered under the same condition.
     */
    private ImmersionBar immersionBar;

    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The workaround applies to API 26 only and runs before any view or ViewModel is created.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (checkTranslucentOrFloating())
                clearFixedOrientation();  //由于Android 8.0系统限制，透明Activity不可以设置固定方向。若设置固定会抛出异常
            AppUtils.fixTranslucentActivity(this); //Android 8.0 systembar透明解决方案
        }

        if (isImmersionEnabled()) {
            initImmersionBar();
            registerNavigationObserver();//注册底部导航栏栏高度变化观察者
        }

        // initParams runs before binding, so values a subclass sets here are available to
        // getLayoutId, getVariableId and initViewModel.
        initParams();

        if (autoBind) {
            initDataBinding(savedInstanceState);
            observeViewModel();
        }

        initViews();

        initData();

        // onViewReady is the last step, after initViews and initData, and shares the autoBind
        // check, so it runs only once the binding step has created the ViewModel.
        if (autoBind) {
            viewModel.onViewReady();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the activity's window.
        hideLoading();
        getContentResolver().unregisterContentObserver(navigationBarObserver);
        //移除注册
        EventManager.getInstance().unregister(viewModel);
        if (viewModel != null) {
            viewModel.release();
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * 沉浸式状态栏
     * 可动态设置
     */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // Navigation bar translucency is set only on devices that have a navigation bar.
        if (ImmersionBar.hasNavigationBar(this)) {
            immersionBar.navigationBarAlpha(0.5f);
        }
        immersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    /**
     * 绑定layout
     */
    protected void initDataBinding(Bundle savedInstanceState) {
        binding = bindContentView(savedInstanceState);
        variableId = getVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            Class modelClass;
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // Index 1 is the VM argument: for a subclass declared with
                // CommActivity<SomeBinding, SomeViewModel>, this yields SomeViewModel. Only the
                // direct superclass is inspected.
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            viewModel = (VM) createViewModel(this, modelClass);
        }
        // The ViewModel is bound under the ID from getVariableId; if the layout declares no
        // variable with that ID, setVariable returns false and the layout simply gets no
        // ViewModel.
        binding.setVariable(variableId, viewModel);

        //让ViewModel拥有View的生命周期感应
        getLifecycle().addObserver(viewModel);
        viewModel.bindLifecycleProvider(this);
    }


    /**
     * 绑定布局
     *
     * @return 指定Binding对象
     */
    public V bindContentView(Bundle savedInstanceState) {
        // Also stores the result in the binding field, so a subclass that only calls this still
        // leaves binding set for unbind in onDestroy.
        return binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
    }

    /**
     * 注册ViewModel与View的契约UI回调事件
     */
    protected void observeViewModel() {
        // 加载对话框显示
        viewModel.getUiChange().showLoadingEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Like every observer registered here, this one is bound to the activity's
                // lifecycle: it fires only while the activity is started and is removed on
                // destroy.
                handleLoading(s);
            }

            public void handleLoading(String msg) {
                showLoading(msg);
            }
        });
        // 加载对话框消失
        viewModel.getUiChange().dismissLoadingEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                handleDismiss(aVoid);
            }

            public void handleDismiss(Void Void) {
                hideLoading();
            }
        });

        // 跳入新页面(activity)
        viewModel.getUiChange().startActivityEvent().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                handleNavigation(params);
            }

            public void handleNavigation(Map<String, Object> params) {
                // The map uses the keys CLASS, BUNDLE and, optionally, ACTIVITY_ENTER_FLAG; a
                // missing flag becomes -1, which startActivityWithFlags treats as no flags.
                Class<?> clz = (Class<?>) params.get("CLASS");
                Bundle bundle = (Bundle) params.get("BUNDLE");
                Integer flag = (Integer) params.get("ACTIVITY_ENTER_FLAG");
                if (flag != null) {
                    startActivityWithFlags(clz, bundle, flag);
                } else
                    startActivityWithFlags(clz, bundle, -1);

            }
        });

        // 跳入新页面(fragment)
        viewModel.getUiChange().startContainerActivityEvent().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                handleContainer(params);
            }

            public void handleContainer(Map<String, Object> params) {
                assert params != null;

                // The keys here are CANONICAL_NAME for the fragment class name and BUNDLE for its
                // arguments; subclasses can override startContainerActivity to change the host
                // activity.
                String canonicalName = (String) params.get("CANONICAL_NAME");
                Bundle bundle = (Bundle) params.get("BUNDLE");

                startContainerActivity(canonicalName, bundle);
            }
        });

        // 结束页面(activity)
        viewModel.getUiChange().finishEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                handleClose(aVoid);
            }

            public void handleClose(Void v) {

                ConfigLogger.logMessage(CommActivity.this.getLocalClassName(), "关闭当前页面+");
                CommActivity.this.finish();
            }
        });

        // 返回上一个页面
        viewModel.getUiChange().onBackPressedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                handleBack(aVoid);
            }

            public void handleBack(Void v) {
                CommActivity.this.onBackPressed();
            }
        });
        // 统一提示错误
        viewModel.getUiChange().errorEvent().observe(this, CommActivity::showErrorToast);
        // 只显示提示内容信息
        viewModel.getUiChange().toastEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showToastMessage(s);
            }

            public void showToastMessage(String msg) {
                // Null or empty messages are dropped rather than shown as blank toasts.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                }
            }
        });
    }

    private static void showErrorToast(Object v) {
        // The error payload is ignored; every error shows the same string resource.
        ToastUtils.show(R.string.new_error);
    }

    public void showLoading(String msg) {
        // One dialog instance is reused and only its message is updated, so repeated loading
        // events do not stack dialogs.
        if (loadingDialog != null) {
            loadingDialog.setMessage(msg);
            loadingDialog.show();
        } else {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(msg);
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // The isShowing check means extra dismiss events, and the call from onDestroy, do nothing
        // when no dialog is visible.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 跳转页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    public void startTargetActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityWithFlags(Class<?> clz, Bundle bundle, int flags) {
        Intent intent = new Intent(this, clz);
        // -1 is the marker for no flags, so that all-bits value cannot itself be passed as a flag
        // set.
        if (flags != -1)
            intent.addFlags(flags);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Activity启动Fragment
     *
     * @param canonicalName fragment的完整类名
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra("fragment", canonicalName);
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        startActivity(intent);
    }


    /**
     * 注册ViewModel
     */
    public VM initViewModel() {
        // Returns an existing ViewModel unchanged; otherwise it resolves the class the same way as
        // initDataBinding's fallback and binds the new ViewModel to this activity as its lifecycle
        // provider.
        if (viewModel == null) {
            Class modelClass;
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            viewModel = (VM) createViewModel(this, modelClass);
            viewModel.bindLifecycleProvider(this);
        }
        return viewModel;
    }

    /**
     * Activity创建ViewModel
     */
    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> cls) {
        // Scoped to the activity, so the same instance is returned after a configuration change
        // such as rotation, instead of a new one.
        return ViewModelProviders.of(activity).get(cls);
    }


    /**
     * 解决view底部会被虚拟按键遮挡问题
     */
    private ContentObserver navigationBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // Reads the system setting navigationbar_is_min. A value of 1 means the navigation bar
            // has been minimised, so the bar is made transparent; any other value, including the
            // default 0 when the setting is missing, gives a black bar with full screen off. The
            // Handler is created along with the activity, so this callback runs on that thread's
            // looper.
            boolean hasNavigationBar = Settings.System.getInt(getContentResolver(), "navigationbar_is_min", 0) == 1;
            if (hasNavigationBar) {
                //隐藏了底部导航栏
                immersionBar
                        .transparentNavigationBar()
                        .init();
            } else {
                //显示了底部导航栏
                immersionBar
                        .navigationBarColor(android.R.color.black)
                        .fullScreen(false)
                        .init();
            }

        }
    };


    /**
     * 注册底部导航栏栏高度变化观察者
     */
    private void registerNavigationObserver() {
        // The observer is registered only when OSUtils.isEMUI3_1 returns true.
        if (OSUtils.isEMUI3_1()) {
            getContentResolver().registerContentObserver(
                    Settings.System.getUriFor("navigationbar_is_min"), true,
                    navigationBarObserver);
        }
    }


    /**
     * 获得界面的资源id
     */
    public abstract int getLayoutId(Bundle bundle);

    /**
     * 初始化参数
     */
    public void initParams() {
    }

    /**
     * 数据绑定的ID
     */
    public abstract int getVariableId();

    /**
     * 初始化界面
     */
    public void initViews() {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * Uses reflection on Activity's private mActivityInfo to reset the requested orientation to
     * unspecified. It returns true on success, and false after printing the stack trace when the
     * field is missing or inaccessible.
     */
    private boolean clearFixedOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 检查theme是否透明或者浮动
     */
    private boolean checkTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the platform's internal Window styleable array and passes the theme's
            // attributes to the hidden static ActivityInfo.isTranslucentOrFloating; any reflection
            // failure leaves the result false, so the orientation stays as declared.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }



    /********************************************************
     * 沉浸式状态栏
     ********************************************************/

    /**
     * 是否可以使用沉浸式状态栏
     */
    protected boolean isImmersionEnabled() {
        // Subclasses return false to skip both initImmersionBar and the navigation bar observer.
        return true;
    }

}
