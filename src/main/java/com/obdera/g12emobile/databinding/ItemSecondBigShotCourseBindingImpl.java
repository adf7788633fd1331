package com.obdera.g12emobile.databinding;

import android.view.View;

public class ItemSecondBigShotCourseBindingImpl extends ItemSecondBigShotCourseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single
     * full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemSecondBigShotCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The layout has 4 bound views, so the bindings array holds slots 0 to 3. The casts below
        // depend on that slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSecondBigShotCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is tracked: the view model's entity field, in local slot 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.pritaren.commonlib.view.ShadowLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.shadowLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 is the entity content changed, 0x2 is the view model was
                // replaced, 0x4 is rebind everything. 0x4 is inside both the 0x7 and 0x6 masks, so
                // every branch runs.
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
            setViewModel((com.obdera.g12emobile.home.viewmodel.cards.TeacherCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.obdera.g12emobile.home.viewmodel.cards.TeacherCourseViewModel viewModel) {
        this.courseViewModel = viewModel;
        synchronized(this) {
            // 0x2 falls in both the 0x7 and 0x6 masks, so a new view model re-reads the click
            // command as well as the entity.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.obdera.g12emobile.home.entities.FamousTeacherListEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<com.obdera.g12emobile.home.entities.FamousTeacherListEntity> ViewModelEntity, int fieldId) {
        // field id 0: the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only 0x1 is set here. It is inside 0x7 but not 0x6, so an entity change
                    // redraws the image and texts and leaves the click binding alone.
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
            // Flags are copied and cleared under the lock. A change that arrives while binding
            // runs sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityTeacherName = null;
        java.lang.String viewModelEntityCourseName = null;
        java.lang.String viewModelEntityPicUrl = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelClickCommand = null;
        com.obdera.g12emobile.home.viewmodel.cards.TeacherCourseViewModel viewModel = courseViewModel;
        com.obdera.g12emobile.home.entities.FamousTeacherListEntity viewModelEntityGetValue = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.home.entities.FamousTeacherListEntity> viewModelEntity = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickCommand
                    viewModelClickCommand = viewModel.getClickCommand();
                }
            }

                // This has no inner mask check because its mask would equal the outer 0x7 test.
                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.getEntity();
                }
                // Points slot 0 at whatever entity observable the current view model holds. This
                // runs even when that observable is null, so replacing the view model stops
                // updates from the old one.
                updateRegistration(0, viewModelEntity);


                if (viewModelEntity != null) {
                    // read viewModel.entity.get()
                    viewModelEntityGetValue = viewModelEntity.get();
                }


                if (viewModelEntityGetValue != null) {
                    // read viewModel.entity.get().teacherName
                    viewModelEntityTeacherName = viewModelEntityGetValue.getTeacherName();
                    // read viewModel.entity.get().courseName
                    viewModelEntityCourseName = viewModelEntityGetValue.getCourseName();
                    // read viewModel.entity.get().picUrl
                    viewModelEntityPicUrl = viewModelEntityGetValue.getPicUrl();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When the view model, the entity or a field is null, null reaches these adapters and
            // no earlier value is kept.
            com.obdera.g12emobile.model.binding.BindingAdapters.loadImageWithPlaceholder(this.imageView, viewModelEntityPicUrl, 0, 0, 0);
            com.obdera.g12emobile.model.binding.BindingAdapters.setTextOrInvisible(this.titleView, viewModelEntityCourseName);
            com.obdera.g12emobile.model.binding.BindingAdapters.setTextOrInvisible(this.subtitleView, viewModelEntityTeacherName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.shadowLayout, viewModelClickCommand, false);
        }
    }
}
