/*
 * Builds a fragment's screen from a data-binding layout and a view model found by reflection.
 * onCreateView inflates the binding. onViewCreated then creates the view model, gives it this
 * fragment as lifecycle provider, sets it on the layout variable, registers it as a lifecycle
 * observer and subscribes to its UI events, all before the init hooks run. The navigation handlers
 * turn the view model's maps into intents, either for the named activity or for ContainerActivity
 * with a fragment class name. onDestroyView removes the observer and unbinds the layout.
 */
package com.pritaren.commonlib.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.pritaren.commonlib.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * A fragment bound to its layout: V is the layout's binding and VM, the second type argument, the
 * view model set on the layout's variable. Once the view exists the view model is bound and
 * initParam, initView and initData run in that order; the view model's navigation, toast and close
 * requests are carried out here.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment {

    protected V binding;
    protected VM viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the fragment manager adds the returned root to the container.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = createViewModel();
        viewModel.setLifecycleProvider(this);
        binding.setVariable(getVariableId(), viewModel);
        // As a LifecycleObserver, the view model's annotated hooks now receive this fragment's
        // lifecycle events.
        getLifecycle().addObserver(viewModel);
        // Observers are attached before the init hooks, so the hooks can already post UI events.
        observeUiChange();
        initParam();
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel != null) {
            // Pairs with the addObserver in onViewCreated, which runs again each time the view is
            // recreated.
            getLifecycle().removeObserver(viewModel);
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    @SuppressWarnings("unchecked")
    protected VM createViewModel() {
        Class<? extends BaseViewModel> modelClass = BaseViewModel.class;
        // Reads the direct superclass's type arguments: for F extends BaseFragment<FBinding,
        // FViewModel>, index 1 is FViewModel. If the subclass doesn't parameterize BaseFragment
        // directly, BaseViewModel itself is used.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            modelClass = (Class<? extends BaseViewModel>) ((ParameterizedType) type).getActualTypeArguments()[1];
        }
        // ViewModelProviders scopes the instance to this fragment, so the same view model comes
        // back after a configuration change.
        return (VM) ViewModelProviders.of(this).get(modelClass);
    }

    private void observeUiChange() {
        BaseViewModel.UIChangeLiveData uiChange = viewModel.getUiChange();
        // The view's lifecycle owner drops these observers when the view is destroyed.
        uiChange.startActivityEvent().observe(getViewLifecycleOwner(), this::openActivity);
        uiChange.startContainerActivityEvent().observe(getViewLifecycleOwner(), this::openContainer);
        uiChange.toastEvent().observe(getViewLifecycleOwner(), ToastUtils::show);
        uiChange.getNetErrorEvent().observe(getViewLifecycleOwner(), v -> ToastUtils.show("当前网络不稳定，请检查网络设置"));
        uiChange.finishEvent().observe(getViewLifecycleOwner(), v -> requireActivity().finish());
        uiChange.onBackPressedEvent().observe(getViewLifecycleOwner(), v -> requireActivity().onBackPressed());
    }

    private void openActivity(Map<String, Object> params) {
        // CLASS and BUNDLE are the keys BaseViewModel.startActivity fills; the bundle is optional.
        Intent intent = new Intent(getContext(), (Class<?>) params.get("CLASS"));
        Bundle bundle = (Bundle) params.get("BUNDLE");
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    private void openContainer(Map<String, Object> params) {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        // ContainerActivity reads these same extra names, "fragment" and "bundle", to build and
        // show the fragment.
        intent.putExtra("fragment", (String) params.get("CANONICAL_NAME"));
        Bundle bundle = (Bundle) params.get("BUNDLE");
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    public abstract int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract int getVariableId();

    public void initParam() {
    }

    public void initView() {
    }

    public void initData() {
    }
}
