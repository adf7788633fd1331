/*
 * Abstract base for the new-theme screen's binding. It keeps six views of the parsed layout (theme
 * name and description boxes, title bar, save and cancel texts, name divider) as public final
 * fields, plus the NewThemeViewModel the layout reads. Subclasses pass these views and their
 * observable-field count through the protected constructor.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.teachandresearch.viewmodel.NewThemeViewModel;

public abstract class ActivityNewThemeBinding extends ViewDataBinding {
    public final EditText themeNameEdit;
    public final EditText themeDescEdit;
    public final RelativeLayout titleBar;
    public final AppCompatTextView saveText;
    public final AppCompatTextView cancelText;
    public final View nameLine;
    @Bindable
    protected NewThemeViewModel viewModel;

    protected ActivityNewThemeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText themeNameEdit
            , EditText themeDescEdit
            , RelativeLayout titleBar
            , AppCompatTextView saveText
            , AppCompatTextView cancelText
            , View nameLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.themeNameEdit = themeNameEdit;
        this.themeDescEdit = themeDescEdit;
        this.titleBar = titleBar;
        this.saveText = saveText;
        this.cancelText = cancelText;
        this.nameLine = nameLine;
    }
}
