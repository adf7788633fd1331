/*
 * Binds a scrolling-topics row to a HomeTopNewsItemViewModel. Its click-listener field, has-items
 * flag and topic list are registered as three local slots, and each change sets one bit in
 * mDirtyFlags; executeBindings then refreshes only what changed. The flag shows or hides the root
 * ShadowLayout, while the list and the listener feed the VerticalTextview. A new view model or
 * invalidateAll sets a bit contained in every mask, so all three are reapplied.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

public class HomeItemInformationBindingImpl extends HomeItemInformationBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final com.pritaren.commonlib.view.ShadowLayout mboundView0;
    private final com.obdera.g12emobile.view.VerticalTextview textSwitcher;

    /**
     * Bits: 0x1 click listener, 0x2 has-items, 0x4 topic list, 0x8 view model replaced, 0x10 full
     * invalidate.
     */
    private long mDirtyFlags = -1L;

    public HomeItemInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two view slots: the root ShadowLayout and the text switcher.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HomeItemInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        // Three observable slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (com.pritaren.commonlib.view.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textSwitcher = (com.obdera.g12emobile.view.VerticalTextview) bindings[1];
        this.textSwitcher.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 18 belongs to this layout; any other id returns false.
        if (18 == variableId) {
            setViewModel((com.obdera.g12emobile.home.viewmodel.item.HomeTopNewsItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.obdera.g12emobile.home.viewmodel.item.HomeTopNewsItemViewModel ViewModel) {
        // Bit 0x8 lies in every block mask, so a new view model re-reads and re-registers all
        // three observables.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTextChanged((androidx.databinding.ObservableField<com.obdera.g12emobile.view.VerticalTextview.OnItemClickListener>) object, fieldId);
            case 1:
                return onVisibilityChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2:
                return onItemsChanged((androidx.databinding.ObservableArrayList<com.obdera.g12emobile.view.HomeTopicEntity>) object, fieldId);
        }
        return false;
    }

    private boolean onTextChanged(androidx.databinding.ObservableField<com.obdera.g12emobile.view.VerticalTextview.OnItemClickListener> ObservableField, int fieldId) {
        // Only the whole-value notification (id 0) marks the listener bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibilityChanged(androidx.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemsChanged(androidx.databinding.ObservableArrayList<com.obdera.g12emobile.view.HomeTopicEntity> observableArrayList, int fieldId) {
        // List element changes arrive with id 0, set 0x4 and pass the list to bindTextList again.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step, so changes made during binding
            // are kept for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean isVisible = null;
        com.obdera.g12emobile.view.VerticalTextview.OnItemClickListener onItemClick = null;
        com.obdera.g12emobile.home.viewmodel.item.HomeTopNewsItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableArrayList<com.obdera.g12emobile.view.HomeTopicEntity> viewModelItemsAndroidxDatabindingObservableArrayList = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.view.VerticalTextview.OnItemClickListener> viewModelTextGetComCdelG12emobileViewVerticalTextviewVerticalTextviewOnItemClickListener = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVisibility = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is the listener bit plus 0x8 and 0x10. Example: a listener-only change leaves
            // 0x1, so only bindItemClickListener runs.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemClickListener
                    viewModelTextGetComCdelG12emobileViewVerticalTextviewVerticalTextviewOnItemClickListener = viewModel.getItemClickListener();
                }
                // Registering null releases slot 0 from the previous view model.
                updateRegistration(0, viewModelTextGetComCdelG12emobileViewVerticalTextviewVerticalTextviewOnItemClickListener);


                if (viewModelTextGetComCdelG12emobileViewVerticalTextviewVerticalTextviewOnItemClickListener != null) {
                    // read viewModel.itemClickListener.get()
                    onItemClick = viewModelTextGetComCdelG12emobileViewVerticalTextviewVerticalTextviewOnItemClickListener.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getHasItems();
                }
                // Slot 1 follows the has-items field; changes set 0x2 and re-run the visibility
                // call below.
                updateRegistration(1, viewModelVisibility);


                if (viewModelVisibility != null) {
                    // read viewModel.visibility.get()
                    isVisible = viewModelVisibility.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItemsAndroidxDatabindingObservableArrayList = viewModel.getItems();
                }
                // The list is only observed and handed over as it is; no element is read here.
                updateRegistration(2, viewModelItemsAndroidxDatabindingObservableArrayList);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The root's visibility follows the raw has-items Boolean, which is null when there is
            // no view model or no value.
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.mboundView0, isVisible);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The text switcher receives the topic list, or null when there is no view model.
            com.obdera.g12emobile.view.VerticalTextview.bindTextList(this.textSwitcher, viewModelItemsAndroidxDatabindingObservableArrayList);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The listener is null when the field or the view model is missing.
            com.obdera.g12emobile.view.VerticalTextview.bindItemClickListener(this.textSwitcher, onItemClick);
        }
    }
}
