/*
 * Binds a theme list item to a ThemeItem view model. It shows the name of the ThemeBean held in
 * the item's theme observable, and attaches the item's open command as a click on the root
 * ShadowLayout. A new view model, a change in the observed theme field, or invalidateAll each set
 * a bit in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the lock and refreshes only the views whose masks match.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;

public class ItemThemeLayoutBindingImpl extends ItemThemeLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null sIncludes means there are no included layouts to map. sViewsWithIds sends the
        // arrow view's id to slot 2, so mapBindings can place a view that has an id but no bound
        // expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_arrow, 2);
    }
    // views
    private final com.pritaren.commonlib.view.ShadowLayout mboundView0;
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public ItemThemeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree into a 3-slot array. Slots 0 and 1 hold the bound
        // root and text view, and slot 2 holds the arrow found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemThemeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is how many observable fields this binding can watch; its only slot, 0, is the
        // theme field registered in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (com.pritaren.commonlib.view.ShadowLayout) bindings[0];
        // Clearing the tags drops the markers by which mapBindings located these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, because bit 0x4 alone is enough: both
                // masks tested in executeBindings (0x7 and 0x6) include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 26 is the property that setViewModel also announces; any other id returns false, so
        // the caller learns the variable does not belong to this layout.
        if (26 == variableId) {
            setViewModel((com.obdera.g12emobile.teachandresearch.binding.ThemeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.obdera.g12emobile.teachandresearch.binding.ThemeItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read both the open command and the theme field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 must match the slot passed to updateRegistration for the theme field;
                // there is no other slot, so every other id returns false.
                return onThemeBeanChanged((androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.ThemeBean>) object, fieldId);
        }
        return false;
    }
    private boolean onThemeBeanChanged(androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.ThemeBean> ViewModelTheme, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change an ObservableField reports when it is set;
            // returning true tells the base class a rebind is needed.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing the flags under the lock means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obdera.g12emobile.teachandresearch.binding.ThemeItem viewModel = mViewModel;
        java.lang.String viewModelThemeBeanThemeName = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.ThemeBean> viewModelTheme = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelOpenCommand = null;
        com.obdera.g12emobile.teachandresearch.entities.ThemeBean viewModelThemeBean = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.openCommand
                        viewModelOpenCommand = viewModel.getOpenCommand();
                    }
                }
                if (viewModel != null) {
                    // read viewModel.theme
                    viewModelTheme = viewModel.getTheme();
                }
                // Registering on every pass moves the listener to whichever ObservableField the
                // current view model returns; a null field drops the listener.
                updateRegistration(0, viewModelTheme);


                if (viewModelTheme != null) {
                    // read viewModel.theme.get()
                    viewModelThemeBean = viewModelTheme.get();
                }


                if (viewModelThemeBean != null) {
                    // read viewModel.theme.get().themeName
                    viewModelThemeBeanThemeName = viewModelThemeBean.getThemeName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.mboundView0, viewModelOpenCommand, false);
        }
        // Example: only the theme field is set, so dirtyFlags is 0x1. Mask 0x7 matches and the
        // text is refreshed, while 0x6 does not match and the click binding is left alone. A null
        // view model, field or bean passes a null name to setText.
        if ((dirtyFlags & 0x7L) != 0) {
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.mboundView1, viewModelThemeBeanThemeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.theme
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
