/*
 * Abstract base binding for a university fragment layout, holding a bindable UniversityViewModel
 * for the Impl subclass.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.renminuniversity.viewmodel.UniversityViewModel;

public abstract class FragmentUniversityBinding extends ViewDataBinding {
    @Bindable
    protected UniversityViewModel mViewModel;

    protected FragmentUniversityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
