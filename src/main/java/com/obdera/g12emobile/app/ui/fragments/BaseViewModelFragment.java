/*
 * Builds a fragment on data binding and a ViewModel. onCreateView inflates the binding from
 * getLayoutId. onViewCreated binds a ViewModel to the layout, subscribes to its UI events, runs
 * the subclass hooks and finally calls the ViewModel's initData. The UI events let the ViewModel
 * request loading dialogs, toasts, navigation, finishing or going back without holding a view.
 * Observers are tied to the view lifecycle, and onDestroyView releases the ViewModel and unbinds
 * the layout.
 */
package com.obdera.g12emobile.app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.obdera.g12emobile.app.common.CommonUtils;
import com.obdera.g12emobile.app.ui.activity.FragmentContainerActivity;
import com.obdera.g12emobile.app.widget.LoadingDialog;
import com.pritaren.commonlib.base.BaseViewModel;
import com.pritaren.commonlib.event.EventManager;
import com.pritaren.commonlib.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * V 绑定布局binding类；VM 继承viewModel类
 */

public abstract class BaseViewModelFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment
    implements LifecycleOwner {

  protected V binding;
  protected VM viewModel; //视图对应的viewModel
  protected int variableId; //视图变量名num
  private LoadingDialog loadingDialog;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = inflateBinding(inflater, container, savedInstanceState);
    return binding.getRoot();
  }

  public V inflateBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    // Inflated without attaching to container, because the fragment manager attaches the returned
    // root.
    binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
    return binding;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventManager.getInstance().unregister(viewModel);
    if (viewModel != null) {
      // release and unbind run when the view is destroyed, not the fragment, so a later
      // onCreateView builds a new binding while createViewModel keeps returning the same
      // ViewModel.
      viewModel.release();
    }
    if (binding != null) {
      binding.unbind();
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // bindViewModel must come first because every later step reads viewModel.
    bindViewModel();
    observeViewModel();
    initParams();
    initViews();
    initListeners();
    // Data loading starts only after the observers are in place, so the events it posts reach
    // them.
    viewModel.initData();
  }

  /** 绑定ViewModel */
  public void bindViewModel() {
    variableId = getVariableId();
    viewModel = createViewModel();
    // variableId is the layout variable id from the generated binding class; the layout reads
    // viewModel through it.
    binding.setVariable(variableId, viewModel);
    // Registering the ViewModel as a lifecycle observer lets it react to this fragment's lifecycle
    // events.
    getLifecycle().addObserver(viewModel);
    // getViewLifecycleOwner is valid here because this runs from onViewCreated; the observers stop
    // with the view.
    viewModel.getUiChange().getOpenWebEvent().observe(getViewLifecycleOwner(), new Observer<String>() {
      @Override
      public void onChanged(String url) {
        openWebPage(url);
      }

      private void openWebPage(String url) {
        BaseViewModelFragment.this.openWebPage(url);
      }
    });
  }

  /** web跳转 */
  protected void openWebPage(String url) {
    CommonUtils.openWebPage(getActivity(), url);
  }

  /** 监听 viewModel 中的uc */
  protected void observeViewModel() {
    viewModel.getUiChange().getShowDialogEvent().observe(getViewLifecycleOwner(), new Observer<String>() {
      @Override
      public void onChanged(String value) {
        showLoading(value);
      }

      private void showLoading(String value) {
        BaseViewModelFragment.this.showLoading(value);
      }
    });
    viewModel.getUiChange().getDismissDialogEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
      @Override
      public void onChanged(Void aVoid) {
        dismissLoading(aVoid);
      }

      private void dismissLoading(Void value) {
        BaseViewModelFragment.this.dismissLoading();
      }
    });
    viewModel.getUiChange().getStartActivityEvent().observe(getViewLifecycleOwner(), new Observer<Map<String, Object>>() {
      @Override
      public void onChanged(@Nullable Map<String, Object> params) {
        openActivity(params);
      }

      private void openActivity(Map<String, Object> params) {
        // The event map carries the target class under CLASS and an optional Bundle under BUNDLE;
        // a missing BUNDLE gives null, and then no extras are added.
        Class<?> clz = (Class<?>) params.get("CLASS");
        Bundle bundle = (Bundle) params.get("BUNDLE");
        BaseViewModelFragment.this.openActivity(clz, bundle);
      }
    });
    viewModel.getUiChange().getStartContainerActivityEvent().observe(getViewLifecycleOwner(), new Observer<Map<String, Object>>() {
      @Override
      public void onChanged(@Nullable Map<String, Object> params) {
        openContainer(params);
      }

      private void openContainer(Map<String, Object> params) {
        // CANONICAL_NAME holds the fragment class name that is passed to the container activity in
        // the fragment extra.
        String canonicalName = (String) params.get("CANONICAL_NAME");
        Bundle bundle = (Bundle) params.get("BUNDLE");
        BaseViewModelFragment.this.openContainer(canonicalName, bundle);
      }
    });
    viewModel.getUiChange().getFinishEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
      @Override
      public void onChanged(@Nullable Void v) {
        finishActivity(v);
      }

      private void finishActivity(Void v) {
        getActivity().finish();
      }
    });
    viewModel.getUiChange().getOnBackPressedEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
      @Override
      public void onChanged(@Nullable Void v) {
        navigateBack(v);
      }

      private void navigateBack(Void v) {
        getActivity().onBackPressed();
      }
    });
    viewModel.getUiChange().getNetErrorEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
      @Override
      public void onChanged(@Nullable Void v) {
        ToastUtils.show("当前网络不稳定，请检查网络设置");
      }
    });
    viewModel.getUiChange().getToastEvent().observe(getViewLifecycleOwner(), new Observer<String>() {
      @Override
      public void onChanged(@Nullable String text) {
        showMessage(text);
      }

      private void showMessage(String text) {
        ToastUtils.show(text);
      }
    });
  }

  /** 显示loading条 */
  public void showLoading(String title) {
    // One dialog is created lazily and then reused, with only its message changing between calls.
    if (loadingDialog != null) {
      loadingDialog.setMessage(title);
      loadingDialog.show();
    } else {
      loadingDialog = new LoadingDialog(getActivity());
      loadingDialog.setMessage(title);
      loadingDialog.show();
    }
  }

  /** 隐藏loading条 */
  public void dismissLoading() {
    // Does nothing if showLoading was never called or the dialog is already hidden.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  /** 在目标Class的跳转 */
  public void openActivity(Class<?> clz, Bundle bundle) {
    Intent intent = new Intent(getContext(), clz);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }

  /** 跳转到帮定Classname的容器 */
  public void openContainer(String canonicalName, Bundle bundle) {
    Intent intent = new Intent(getContext(), getContainerActivity());
    // The name goes under the fragment extra and the arguments, if any, under bundle;
    // getContainerActivity chooses the target and can be overridden.
    intent.putExtra("fragment", canonicalName);
    if (bundle != null) {
      intent.putExtra("bundle", bundle);
    }
    startActivity(intent);
  }

  public Class getContainerActivity() {
    return FragmentContainerActivity.class;
  }

  /**
   * 创建viewModel
   *
   * @return viewModel
   */
  public VM createViewModel() {
    // Cached in the field, so repeated calls return one instance.
    if (viewModel == null) {
      Class modelClass;
      Type type = getClass().getGenericSuperclass();
      // If the direct superclass carries no type arguments, for example when the runtime class
      // extends another concrete subclass, the fallback is BaseViewModel.
      if (type instanceof ParameterizedType) {
        // Index 1 is the VM argument, read from the direct superclass of the runtime class; a
        // subclass declared as BaseViewModelFragment<SomeBinding, SomeViewModel> yields
        // SomeViewModel.
        modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
      } else {
        //如果没有指定泛型参数，则默认使用BaseViewModel
        modelClass = BaseViewModel.class;
      }
      viewModel = (VM) getViewModel(this, modelClass);
      viewModel.setLifecycleProvider(this);
    }
    return viewModel;
  }

  public <T extends ViewModel> T getViewModel(@NonNull Fragment fragment, @NonNull Class<T> modelClass) {
    // The provider scopes the instance to this fragment, so the same ViewModel is returned for the
    // same class while the fragment's store lives, including across configuration changes.
    return ViewModelProviders.of(fragment).get(modelClass);
  }


  /*--------------------供子类重写的方法--------------------*/

  // 注:不需要bind的控件就不要传人布局！
  public abstract int getLayoutId(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState);
  /**
   * 初始化参数
   */
  public void initParams(){}

  /** viewModel 在布局中的变量id */
  public abstract int getVariableId();

  /** 初始化控件 */
  public void initViews(){}

  /** 初始化监听 */
  public void initListeners(){}

}
