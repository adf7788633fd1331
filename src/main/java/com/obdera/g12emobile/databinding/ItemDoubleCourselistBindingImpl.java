/*
 * Binds one row of a course list to a DoubleTeacherItemViewModel. The item observable supplies the
 * header visibility, update time and video name; the selected observable switches a marker image
 * and the title colour; and the view model's onClick becomes the row's click action. The two
 * observables sit in slots 0 and 1 and report through onFieldChange, which only raises bits in
 * mDirtyFlags. executeBindings then takes and clears the bits and uses masks 0xd, 0xe and 0xc so
 * each group of views is rewritten only when its own source or the whole view model changed.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;

public class ItemDoubleCourselistBindingImpl extends ItemDoubleCourselistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_left, 6);
        // Slots 0 to 5 are tagged views and slots 6 and 7 come from these ids, so mapBindings
        // needs 8 slots.
        sViewsWithIds.put(R.id.tv_left_title, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;

    public ItemDoubleCourselistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemDoubleCourselistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are watched, 0 for selected and 1 for item; slot 6 becomes
        // lineLeft, tagged slot 3 titleView and slot 7 timeView.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        // titleView came from tagged slot 3, so its tag is cleared too; lineLeft and timeView were
        // found by id.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in all three masks 0xd, 0xe and 0xc, so a full invalidation rewrites
                // every view group.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 22 is the one this layout routes to setViewModel; other ids return false and change
        // nothing.
        if (22 == variableId) {
            setViewModel((com.obdera.g12emobile.resource.viewmodel.item.DoubleTeacherItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdera.g12emobile.resource.viewmodel.item.DoubleTeacherItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is also in all three masks, because a new view model can bring a new item,
            // selection and click command at once.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These slot numbers must match the updateRegistration calls in executeBindings: 0
                // for selected, 1 for item.
                return onChangeViewModelSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelItem((androidx.databinding.ObservableField<com.obdera.g12emobile.resource.entities.DoubleTeacherCourseItemEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelected, int fieldId) {
        switch (fieldId) {
            // 0 is reported for any change of the field's value
            case 0: {
                synchronized(this) {
                    // 0x1 is only in mask 0xd, so a selection change redraws the marker image and
                    // title colour and leaves the texts and click binding alone.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelItem(androidx.databinding.ObservableField<com.obdera.g12emobile.resource.entities.DoubleTeacherCourseItemEntity> ViewModelItem, int fieldId) {
        switch (fieldId) {
            // 0 is reported for any change of the field's value
            case 0: {
                synchronized(this) {
                    // 0x2 is only in mask 0xe: header visibility, update time and title text.
                    mDirtyFlags |= 0x2L;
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
            // Copying and clearing under the lock lets changes that arrive mid-pass set new bits
            // for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorTitleViewColorMainColorColorFF252525 = 0;
        java.lang.String viewModelItemGetUpdateTime = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelOnClick = null;
        boolean viewModelSelectedGet = false;
        boolean viewModelItemIsShowTitle = false;
        java.lang.String viewModelItemVideoName = null;
        java.lang.Boolean viewModelSelected = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected_ = null;
        com.obdera.g12emobile.resource.entities.DoubleTeacherCourseItemEntity viewModelItem_ = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.resource.entities.DoubleTeacherCourseItemEntity> viewModelItem_1 = null;
        com.obdera.g12emobile.resource.viewmodel.item.DoubleTeacherItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: selected.set(true) gives dirtyFlags 0x1; 0x1 & 0xd is nonzero so this block
            // runs, while 0x1 & 0xe and 0x1 & 0xc are 0 and the item and click blocks are skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected_ = viewModel.getSelected();
                }
                // Registering null when there is no view model drops the listener left on an
                // earlier selected field.
                updateRegistration(0, viewModelSelected_);


                // A missing view model, observable or value all become false through safeUnbox,
                // which picks color_FF252525 for the title.
                if (viewModelSelected_ != null) {
                    // read viewModel.selected.get()
                    viewModelSelected = viewModelSelected_.get();
                }


                // read viewModel.selected.get()
                viewModelSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelected);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelSelectedGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                // read viewModelSelectedGet ? @color/main_color : @color/color_FF252525
                colorTitleViewColorMainColorColorFF252525 = ((viewModelSelectedGet) ? (getColorFromResource(titleView, R.color.main_color)) : (getColorFromResource(titleView, R.color.color_FF252525)));
            }
            // Runs for 0x2, 0x4 or 0x8, rereading the item and registering its observable in slot
            // 1.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.item
                        viewModelItem_1 = viewModel.getItem();
                    }
                    updateRegistration(1, viewModelItem_1);


                    if (viewModelItem_1 != null) {
                        // read viewModel.item.get()
                        viewModelItem_ = viewModelItem_1.get();
                    }


                    // With no item, isShowTitle stays false and both strings stay null, and these
                    // values are still written to the views.
                    if (viewModelItem_ != null) {
                        // read viewModel.item.get().updateTime
                        viewModelItemGetUpdateTime = viewModelItem_.getUpdateTime();
                        // read viewModel.item.get().isShowTitle()
                        viewModelItemIsShowTitle = viewModelItem_.isShowTitle();
                        // read viewModel.item.get().videoName
                        viewModelItemVideoName = viewModelItem_.getVideoName();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.onClick
                    viewModelOnClick = viewModel.getOnClick();
                }
            }
        }
        // All three writes depend only on the item, so they share mask 0xe with the block that
        // reads it.
        if ((dirtyFlags & 0xeL) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.mboundView1, java.lang.Boolean.valueOf(viewModelItemIsShowTitle));
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.mboundView4, viewModelItemGetUpdateTime);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.titleView, viewModelItemVideoName);
        }
        // Neither observable can change onClick, so the click binding is redone only on 0x4 or
        // 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.mboundView2, viewModelOnClick, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.mboundView5, java.lang.Boolean.valueOf(viewModelSelectedGet));
            // The colour is applied under the same 0xd mask as the marker, so both follow the same
            // selected value.
            this.titleView.setTextColor(colorTitleViewColorMainColorColorFF252525);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selected
        flag 1 (0x2L): viewModel.item
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
