package com.obdera.g12emobile.databinding;

import android.view.View;

public class ItemSecondRendaUniversityCourseBindingImpl extends ItemSecondRendaUniversityCourseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.ImageView coverImage;

    /**
     * All bits start set until invalidateAll narrows them to 0x4 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemSecondRendaUniversityCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two bound views: slot 0 is the root RelativeLayout and slot 1 is the cover image. Only
        // the root is exposed by the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSecondRendaUniversityCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is watched: entityField in slot 0, which raises bit 0x1.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 entity changed, 0x2 view model replaced, 0x4 rebind everything.
                // Masks 0x7 and 0x6 both contain 0x4.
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
        // 24 is the id of the view model variable
        if (24 == variableId) {
            setViewModel((com.obdera.g12emobile.home.viewmodel.cards.RenDaUniversityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.obdera.g12emobile.home.viewmodel.cards.RenDaUniversityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 is in both masks, so a new view model rebinds the click and reloads the cover.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntityField((androidx.databinding.ObservableField<com.obdera.g12emobile.home.entities.DoubleTeacherCourseListEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntityField(androidx.databinding.ObservableField<com.obdera.g12emobile.home.entities.DoubleTeacherCourseListEntity> ViewModelEntityField, int fieldId) {
        // field id 0: the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // An entity change sets only 0x1, which matches 0x7 but not 0x6. Only the
                    // cover image reloads.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityFieldPicUrl = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelClickCommand = null;
        com.obdera.g12emobile.home.viewmodel.cards.RenDaUniversityViewModel viewModel = this.viewModel;
        com.obdera.g12emobile.home.entities.DoubleTeacherCourseListEntity viewModelEntityFieldGetValue = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.home.entities.DoubleTeacherCourseListEntity> viewModelEntityField = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.clickCommand
                        viewModelClickCommand = viewModel.getClickCommand();
                    }
            }

                    // This has no inner mask check because the outer 0x7 test already covers the
                    // entity bits.
                    if (viewModel != null) {
                        // read viewModel.entityField
                        viewModelEntityField = viewModel.getEntityField();
                    }
                    // Called even with null, so replacing the view model unhooks the previous
                    // entity observable.
                    updateRegistration(0, viewModelEntityField);


                    if (viewModelEntityField != null) {
                        // read viewModel.entityField.get()
                        viewModelEntityFieldGetValue = viewModelEntityField.get();
                    }


                    if (viewModelEntityFieldGetValue != null) {
                        // read viewModel.entityField.get().picUrl
                        viewModelEntityFieldPicUrl = viewModelEntityFieldGetValue.getPicUrl();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model, entity or picUrl, null is passed to the image adapter.
            com.obdera.g12emobile.model.binding.BindingAdapters.loadImageWithPlaceholder(this.coverImage, viewModelEntityFieldPicUrl, 0, 0, 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.rootLayout, viewModelClickCommand, false);
        }
    }
}
