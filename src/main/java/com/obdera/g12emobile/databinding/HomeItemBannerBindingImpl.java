/*
 * Keeps a banner row in step with its ItemHomeTopBannerViewModel. The view model's four
 * ObservableFields and its banner list are registered as five local slots, and each change sets
 * one bit in mDirtyFlags. executeBindings later re-reads only the values whose bits are set and
 * pushes them into the BannerView and the EmptyTipView. setViewModel and invalidateAll each set a
 * bit that appears in every mask, so either one forces a full refresh. Every read and write of
 * mDirtyFlags is synchronized on the instance, because change callbacks set bits while
 * executeBindings takes and clears them.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

public class HomeItemBannerBindingImpl extends HomeItemBannerBinding {

    /**
     * With no included layouts and no id-only views, mapBindings collects just the three tagged
     * views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final com.pritaren.commonlib.view.banner.BannerView banner;
    private final com.obdera.g12emobile.view.EmptyTipView emptyTip;

    /**
     * Bit layout: 0x1 error-message field, 0x2 loading, 0x4 show-content, 0x8 empty-tip listener,
     * 0x10 banner list, 0x20 view model replaced, 0x40 full invalidate. The field starts at -1,
     * with every bit set, and the constructor narrows it to 0x40 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HomeItemBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three is the number of view slots in the bindings array: the root layout, the banner and
        // the empty tip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HomeItemBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // Five is the number of observable slots, matching cases 0 to 4 in onFieldChange and the
        // ids passed to updateRegistration.
        super(bindingComponent, root, 5);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing each tag after mapping removes the markers that mapBindings used to locate the
        // views.
        this.mboundView0.setTag(null);
        this.banner = (com.pritaren.commonlib.view.banner.BannerView) bindings[1];
        this.banner.setTag(null);
        this.emptyTip = (com.obdera.g12emobile.view.EmptyTipView) bindings[2];
        this.emptyTip.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the views show view-model state without waiting
        // for a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which discards narrower bits; this loses nothing, because
            // 0x40 is part of every mask that executeBindings tests.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, that is, while a recorded change has not yet been
            // consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 12 belongs to this layout; for any other id the method returns false,
        // so the caller knows nothing was set.
        if (12 == variableId) {
            setViewModel((com.obdera.g12emobile.home.viewmodel.item.ItemHomeTopBannerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.obdera.g12emobile.home.viewmodel.item.ItemHomeTopBannerViewModel ViewModel) {
        // The field is stored before the bit is set, so the next pass reads the new view model.
        // Bit 0x20 is in every block mask, so swapping view models re-reads and re-registers all
        // five observables.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. An
        // unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onVisibilityChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2:
                return onLoadingChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3:
                return onEmptyStateChanged((androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener>) object, fieldId);
            case 4:
                return onItemsChanged((androidx.databinding.ObservableArrayList<com.obdera.g12emobile.home.entities.ItemBannerEntity>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        // fieldId 0 is the whole-value change notification, and any other id is ignored. Returning
        // true makes the base class request a rebind.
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

    private boolean onLoadingChanged(androidx.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmptyStateChanged(androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemsChanged(androidx.databinding.ObservableArrayList<com.obdera.g12emobile.home.entities.ItemBannerEntity> observableArrayList, int fieldId) {
        // The list listener reports element changes with id 0, so adding or removing banners sets
        // 0x10 and runs setupBanner again.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock. A change that arrives during the
            // pass sets a fresh bit and is bound on the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoading = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxEmptyInCommonlibBindingViewClicksSetVisible = false;
        com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener listener = null;
        com.obdera.g12emobile.home.viewmodel.item.ItemHomeTopBannerViewModel viewModel = mViewModel;
        java.lang.String title = null;
        com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener viewModelEmptyJavaLangObjectObject = null;
        androidx.databinding.ObservableArrayList<com.obdera.g12emobile.home.entities.ItemBannerEntity> viewModelItemsAndroidxDatabindingObservableArrayList = null;
        java.lang.Boolean isEmpty = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxIsEmpty = false;

        // 0x7f is the union of all seven bits; when nothing is dirty, the whole read phase is
        // skipped.
        if ((dirtyFlags & 0x7fL) != 0) {

                androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelVisibility = null;
                androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener> viewModelEmpty = null;

                // 0x61 is the error-message bit 0x1 plus the view-model bit 0x20 and the
                // invalidate bit 0x40. Example: a text-only change leaves the flags at 0x1, so
                // only this block and applyEmptyInfo run.
                if ((dirtyFlags & 0x61L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getErrorMessage();
                        }
                        // Registering even a null value releases whatever observable occupied slot
                        // 0 before, so a previous view model's field stops triggering rebinds.
                        updateRegistration(0, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            title = viewModelTitle.get();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }
                        updateRegistration(1, viewModelLoading);


                        // safeUnbox turns a null Boolean into false. With no view model or no
                        // loading field, the negated banner flag therefore comes out true.
                        if (viewModelLoading != null) {
                            // read viewModel.loading.get()
                            isLoading = viewModelLoading.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.get()) ? false : true
                        androidxDatabindingViewDataBindingSafeUnboxEmptyInCommonlibBindingViewClicksSetVisible = !androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
                }
                if ((dirtyFlags & 0x64L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.visibility
                            viewModelVisibility = viewModel.getShowContent();
                        }
                        updateRegistration(2, viewModelVisibility);


                        // The show-content value is unboxed for setLoadingState, so null becomes
                        // false there.
                        if (viewModelVisibility != null) {
                            // read viewModel.visibility.get()
                            isEmpty = viewModelVisibility.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibility.get())
                        androidxDatabindingViewDataBindingSafeUnboxIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
                }
                if ((dirtyFlags & 0x68L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.empty
                            viewModelEmpty = viewModel.getEmptyTipListener();
                        }
                        updateRegistration(3, viewModelEmpty);


                        // The listener stays null when there is no view model or no listener
                        // field, and it is passed on that way to setupEmptyView.
                        if (viewModelEmpty != null) {
                            // read viewModel.empty.get()
                            viewModelEmptyJavaLangObjectObject = viewModelEmpty.get();
                        }
                        // read viewModel.empty.get()
                        listener = viewModelEmptyJavaLangObjectObject;
                }
                // Slot 4 is only registered here, never read. setupBanner receives the list object
                // itself, so replacing the list or changing its contents both rerun it.
                if ((dirtyFlags & 0x70L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.items
                            viewModelItemsAndroidxDatabindingObservableArrayList = viewModel.getBanners();
                        }
                        updateRegistration(4, viewModelItemsAndroidxDatabindingObservableArrayList);
                }
        }
        // Banner and empty tip share the loading bit. The banner receives the negated, unboxed
        // value, while the empty tip receives the raw Boolean, which can be null.
        if ((dirtyFlags & 0x62L) != 0) {

                com.pritaren.commonlib.binding.ViewClicks.setVisible(this.banner, androidxDatabindingViewDataBindingSafeUnboxEmptyInCommonlibBindingViewClicksSetVisible);
                com.pritaren.commonlib.binding.ViewClicks.setVisible(this.emptyTip, isLoading);
        }
        if ((dirtyFlags & 0x70L) != 0) {

                // The list argument is null when there is no view model.
                com.obdera.g12emobile.model.BannerBinder.setupBanner(this.banner, viewModelItemsAndroidxDatabindingObservableArrayList);
        }
        if ((dirtyFlags & 0x64L) != 0) {

                // The empty tip's loading state comes from the show-content flag, not from the
                // loading field.
                com.obdera.g12emobile.view.EmptyTipView.setLoadingState(this.emptyTip, androidxDatabindingViewDataBindingSafeUnboxIsEmpty);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                // The error-message text becomes the empty tip's info; it is null when the field
                // or the view model is missing.
                com.obdera.g12emobile.view.EmptyTipView.applyEmptyInfo(this.emptyTip, title);
        }
        if ((dirtyFlags & 0x68L) != 0) {

                // The status argument is always null here; only the listener varies between
                // passes.
                com.obdera.g12emobile.view.EmptyTipView.setupEmptyView(this.emptyTip, listener, (com.obdera.g12emobile.view.EmptyTipView.EmptyStatus) null);
        }
    }
}
