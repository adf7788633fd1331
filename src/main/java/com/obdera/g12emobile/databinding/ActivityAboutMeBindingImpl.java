/*
 * Binds the About Me screen to a SettingViewModel: a version text shown in a TextView and three
 * commands attached to a button and two text views. Setting the view model, or a change in its
 * versionText observable, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits and updates only the views whose bits are set.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.mine.viewmodel.SettingViewModel;

public class ActivityAboutMeBindingImpl extends ActivityAboutMeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions; the numbers are their slots in the
        // bindings array, after the bound views in slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_titlebar, 5);
        sViewsWithIds.put(R.id.iv_image, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageButton mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;

    public ActivityAboutMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 7 slots, indexes 0 to 6, from the layout's tagged views
        // and the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAboutMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is tracked, versionText, as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to locate the view, so the tag is free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since bit 0x4 alone makes every mask in
                // executeBindings match.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 35 is the BR id of the view model variable
        if (35 == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 refreshes both the commands and the version text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersionText((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersionText(androidx.databinding.ObservableField<String> ViewModelVersionText, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingObservableFieldGetVal = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelShareCommand = null;
        com.obdera.g12emobile.mine.viewmodel.SettingViewModel viewModel = mViewModel;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelReloadCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVersionText = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelServiceCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Commands are re-read only when the view model was replaced or everything was
            // invalidated; for example, dirty bits of 0x1 alone skip this block.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.shareCommand
                    viewModelShareCommand = viewModel.getShareCommand();
                    // read viewModel.reloadCommand
                    viewModelReloadCommand = viewModel.getReloadCommand();
                    // read viewModel.serviceCommand
                    viewModelServiceCommand = viewModel.getServiceCommand();
                }
            }

                if (viewModel != null) {
                    // read viewModel.versionText
                    viewModelVersionText = viewModel.getVersionText();
                }
                // Moves the listener for field 0 to the current versionText, or drops it when the
                // value is null, so later changes reach onFieldChange.
                updateRegistration(0, viewModelVersionText);


                // A null view model or a null field leaves the text null.
                if (viewModelVersionText != null) {
                    // read viewModel.versionText.get()
                    androidxDatabindingObservableFieldGetVal = viewModelVersionText.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null command is passed through when the view model is null.
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.mboundView1, viewModelReloadCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.mboundView3, viewModelShareCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.mboundView4, viewModelServiceCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.mboundView2, androidxDatabindingObservableFieldGetVal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.versionText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
