package com.obdera.g12emobile.databinding;

import android.view.View;

public class ItemSecondPhaseCourseBindingImpl extends ItemSecondPhaseCourseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemSecondPhaseCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSecondPhaseCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observables are watched: course in slot 0 (bit 0x1) and courseTitle in slot 1 (bit
        // 0x2).
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.pritaren.commonlib.view.ShadowLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.coverImage.setTag(null);
        this.shadowLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 course, 0x2 courseTitle, 0x4 view model replaced, 0x8 rebind
                // everything. Each mask below is one field bit plus 0xc.
                mDirtyFlags = 0x8L;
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
            setViewModel((com.obdera.g12emobile.home.viewmodel.cards.DoubleHomeCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.obdera.g12emobile.home.viewmodel.cards.DoubleHomeCourseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is in masks 0xc, 0xd and 0xe, so a new view model refreshes the click, the
            // cover, the title and the subtitle.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCourse((androidx.databinding.ObservableField<com.obdera.g12emobile.home.entities.DoubleCourseBean>) object, fieldId);
            case 1 :
                return onChangeViewModelCourseTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCourse(androidx.databinding.ObservableField<com.obdera.g12emobile.home.entities.DoubleCourseBean> ViewModelCourse, int fieldId) {
        // field id 0: the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCourseTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelCourseTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Flags are taken and cleared in one locked step, so a change raised during binding is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCourseTitleGetValue = null;
        java.lang.String viewModelCourseCourseImage = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelClickCommand = null;
        com.obdera.g12emobile.home.entities.DoubleCourseBean viewModelCourseGetValue = null;
        java.lang.String viewModelCourseCourseName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCourseTitle = null;
        com.obdera.g12emobile.home.viewmodel.cards.DoubleHomeCourseViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<com.obdera.g12emobile.home.entities.DoubleCourseBean> viewModelCourse = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // The click command is not observable. It is read only for bits 0x4 or 0x8, and a
            // course change (0x1) leaves it alone.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clickCommand
                        viewModelClickCommand = viewModel.getClickCommand();
                    }
            }
            // Example: a courseTitle change gives dirtyFlags 0x2. 0x2 & 0xd is 0, so the course is
            // not re-read and the cover is not reloaded.
            if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.course
                        viewModelCourse = viewModel.getCourse();
                    }
                    // Registering even a null observable detaches the listener that belonged to
                    // the previous view model.
                    updateRegistration(0, viewModelCourse);


                    if (viewModelCourse != null) {
                        // read viewModel.course.get()
                        viewModelCourseGetValue = viewModelCourse.get();
                    }


                    if (viewModelCourseGetValue != null) {
                        // read viewModel.course.get().courseImage
                        viewModelCourseCourseImage = viewModelCourseGetValue.getCourseImage();
                        // read viewModel.course.get().courseName
                        viewModelCourseCourseName = viewModelCourseGetValue.getCourseName();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.courseTitle
                        viewModelCourseTitle = viewModel.getCourseTitle();
                    }
                    updateRegistration(1, viewModelCourseTitle);


                    if (viewModelCourseTitle != null) {
                        // read viewModel.courseTitle.get()
                        viewModelCourseTitleGetValue = viewModelCourseTitle.get();
                    }
            }
        }
        // Cover and title both come from the course bean and share the 0xd mask. The subtitle
        // comes from the separate courseTitle observable.
        if ((dirtyFlags & 0xdL) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.loadImageWithPlaceholder(this.coverImage, viewModelCourseCourseImage, 0, 0, 0);
            com.obdera.g12emobile.model.binding.BindingAdapters.setTextOrInvisible(this.titleView, viewModelCourseCourseName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.shadowLayout, viewModelClickCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null title, or a null courseTitle observable, reaches the adapter as null.
            com.obdera.g12emobile.model.binding.BindingAdapters.setTextOrInvisible(this.subtitleView, viewModelCourseTitleGetValue);
        }
    }
}
