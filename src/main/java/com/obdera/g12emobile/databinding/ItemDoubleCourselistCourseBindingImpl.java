/*
 * Binds one course list row showing a chapter name to a DoubleCourseItemViewModel. The item
 * observable gives the chapter name shown in titleView and the visibility of the header layout;
 * the selected observable switches a marker image and the title colour; and onClick becomes the
 * row's click action. Observables sit in slots 0 (item) and 1 (selected), and their changes, like
 * a new view model, only raise bits in mDirtyFlags. executeBindings takes and clears those bits
 * and, through masks 0xd, 0xe and 0xc, rewrites only the view groups whose source changed.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;

public class ItemDoubleCourselistCourseBindingImpl extends ItemDoubleCourselistCourseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_left, 5);
        // Slots 0 to 4 are tagged views and slots 5 and 6 come from these ids, so mapBindings
        // needs 7 slots.
        sViewsWithIds.put(R.id.tv_left_title, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ItemDoubleCourselistCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDoubleCourselistCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are watched, 0 for item and 1 for selected, the reverse of
        // ItemDoubleCourselistBindingImpl; slot 5 becomes lineLeft, tagged slot 3 titleView and
        // slot 6 timeView.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in all three masks, so the first pass and any full invalidation rewrite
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
        // Id 15 is the one this layout routes to setViewModel; other ids return false and change
        // nothing.
        if (15 == variableId) {
            setViewModel((com.obdera.g12emobile.resource.viewmodel.item.DoubleCourseItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdera.g12emobile.resource.viewmodel.item.DoubleCourseItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in all three masks, so a new view model rereads item, selection and click
            // command.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers must match the updateRegistration calls in executeBindings: 0 for
                // item, 1 for selected.
                return onChangeViewModelItem((androidx.databinding.ObservableField<com.obdera.g12emobile.resource.entities.DoubleCourseListEntity.ChapterInfoBean.ListBean>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(androidx.databinding.ObservableField<com.obdera.g12emobile.resource.entities.DoubleCourseListEntity.ChapterInfoBean.ListBean> ViewModelItem, int fieldId) {
        switch (fieldId) {
            // 0 is reported for any change of the field's value
            case 0: {
                synchronized(this) {
                    // 0x1 is only in mask 0xd: header visibility and chapter text.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelected, int fieldId) {
        switch (fieldId) {
            // 0 is reported for any change of the field's value
            case 0: {
                synchronized(this) {
                    // 0x2 is only in mask 0xe: marker image and title colour.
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
            // Copying and clearing under the lock keeps changes made during the pass as new bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelItemChapterName = null;
        com.obdera.g12emobile.resource.entities.DoubleCourseListEntity.ChapterInfoBean.ListBean viewModelItem = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.resource.entities.DoubleCourseListEntity.ChapterInfoBean.ListBean> viewModelItem_ = null;
        com.obdera.g12emobile.resource.viewmodel.item.DoubleCourseItemViewModel viewModel = mViewModel;
        boolean viewModelItemIsShowTitle = false;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelOnClick = null;
        boolean viewModelSelectedGet = false;
        int colorTitleViewColorMainColorColorFF252525 = 0;
        java.lang.Boolean viewModelSelected = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected_ = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: item.set(bean) gives dirtyFlags 0x1; 0x1 & 0xd is nonzero so the item is
            // reread, while 0x1 & 0xe and 0x1 & 0xc are 0, leaving the colour and click binding as
            // they were.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem_ = viewModel.getItem();
                }
                // Registering null when there is no view model drops the listener on an earlier
                // item field.
                updateRegistration(0, viewModelItem_);


                if (viewModelItem_ != null) {
                    // read viewModel.item.get()
                    viewModelItem = viewModelItem_.get();
                }


                // With no item the chapter name stays null and isShowTitle false, and both are
                // still written to the views.
                if (viewModelItem != null) {
                    // read viewModel.item.get().chapterName
                    viewModelItemChapterName = viewModelItem.getChapterName();
                    // read viewModel.item.get().isShowTitle()
                    viewModelItemIsShowTitle = viewModelItem.isShowTitle();
                }
            }
        }
        // Neither observable can change onClick, so it is reread only on 0x4 or 0x8.
        if ((dirtyFlags & 0xcL) != 0) {


                if (viewModel != null) {
                    // read viewModel.onClick
                    viewModelOnClick = viewModel.getOnClick();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected_ = viewModel.getSelected();
                    }
                    // Slot 1 is registered again on every 0xe pass so a later selected.set still
                    // reaches onChangeViewModelSelected.
                    updateRegistration(1, viewModelSelected_);


                    // A missing view model, observable or value all end as false through
                    // safeUnbox, which selects color_FF252525 for the title.
                    if (viewModelSelected_ != null) {
                        // read viewModel.selected.get()
                        viewModelSelected = viewModelSelected_.get();
                    }


                    // read viewModel.selected.get()
                    viewModelSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelected);
                if((dirtyFlags & 0xeL) != 0) {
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
        // titleView gets its text here under 0xd but its colour below under 0xe, so a selection
        // change recolours the title without resetting its chapter text.
        if ((dirtyFlags & 0xdL) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.mboundView1, viewModelItemIsShowTitle);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.titleView, viewModelItemChapterName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.mboundView2, viewModelOnClick, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Marker and colour come from the same selected value and are written together.
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.mboundView4, viewModelSelectedGet);
            this.titleView.setTextColor(colorTitleViewColorMainColorColorFF252525);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.item
        flag 1 (0x2L): viewModel.selected
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
