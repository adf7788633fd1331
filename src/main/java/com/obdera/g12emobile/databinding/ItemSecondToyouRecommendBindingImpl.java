/*
 * Binds a ResourceRecommendItem to a card layout: the play, share and collect commands become
 * click handlers, entity fields fill the title, real name, cover image and title visibility, and
 * three observable integers drive the favourite state, an icon and a favourite count. Each
 * observable has its own listener slot and dirty bit, so a change to one updates only the views
 * that depend on it. Replacing the view model or invalidating all refreshes everything. Setters
 * and callbacks only set bits in mDirtyFlags; executeBindings takes and clears them and applies
 * each group of view updates behind its own mask.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.home.entities.ItemRecommendSecondEntity;
import com.obdera.g12emobile.model.binding.BindingAdapters;
import com.obdera.g12emobile.resource.viewmodel.item.ResourceRecommendItem;
import com.pritaren.commonlib.binding.ConditionalCallback;
import com.pritaren.commonlib.binding.ViewClicks;
import com.pritaren.commonlib.view.connerlayout.RoundImageView;

@SuppressWarnings("unchecked")
public class ItemSecondToyouRecommendBindingImpl extends ItemSecondToyouRecommendBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The view with id sl_left_image is found by id rather than by tag and placed at index 9
        // of the bindings array, where it becomes flLeftImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sl_left_image, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final RoundImageView mboundView3;
    @NonNull
    private final ImageView mboundView4;

    public ItemSecondToyouRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten bound views, indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSecondToyouRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three listener slots: 0 for favStatus, 1 for iconRes, 2 for favNum; bindings[8] becomes
        // ivCover, [1] vTitleBar, [9] flLeftImage, [7] tvCount, [5] tvTitle, [6] tvRealName and
        // [2] tvTitleVisible.
        super(bindingComponent, root, 3
            , (ImageView) bindings[8]
            , (View) bindings[1]
            , (FrameLayout) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (AppCompatTextView) bindings[2]
            );
        this.ivCover.setTag(null);
        this.vTitleBar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (RoundImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCount.setTag(null);
        this.tvTitle.setTag(null);
        this.tvRealName.setTag(null);
        this.tvTitleVisible.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of 0x10 is enough because every update mask (0x1f, 0x18, 0x19,
                // 0x1a, 0x1c) includes that bit.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 24 is the only one handled; any other id returns false.
        if (24 == variableId) {
            setViewModel((ResourceRecommendItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ResourceRecommendItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of every update mask, so a new view model re-reads all inputs and
            // re-registers all three listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each listener slot to its own bit: slot 0 to 0x1, slot 1 to 0x2, slot 2 to 0x4;
        // an unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIconRes((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelFavNum((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatus(ObservableField<Integer> ViewModelStatus, int fieldId) {
        // As with the other two handlers, only field id 0 counts as a change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconRes(ObservableField<Integer> ViewModelIconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFavNum(ObservableField<Integer> ViewModelFavNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResourceRecommendItem viewModel = mViewModel;
        ItemRecommendSecondEntity viewModelEntity = null;
        ConditionalCallback<Object> viewModelShareCommand = null;
        ConditionalCallback<Object> viewModelCollectCommand = null;
        ConditionalCallback<Object> viewModelPlayCommand = null;
        String viewModelEntityRscImage = null;
        String viewModelEntityRealName = null;
        String viewModelEntityTitle = null;
        boolean viewModelEntityShowTitle = false;
        ObservableField<Integer> viewModelStatus = null;
        ObservableField<Integer> viewModelIconRes = null;
        ObservableField<Integer> viewModelFavNum = null;
        Integer viewModelStatusGet = null;
        Integer viewModelIconResGet = null;
        Integer viewModelFavNumGet = null;
        boolean viewModelStatusBoolean = false;
        int viewModelIconResValue = 0;
        String viewModelFavNumText = null;

        // 0x1f covers the five input bits; with none set the pass reads nothing.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 means a new view model or invalidate all; the commands and entity fields are
            // plain reads with no listener, so they refresh only then.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playCommand
                        viewModelPlayCommand = viewModel.getPlayCommand();
                        // read viewModel.shareCommand
                        viewModelShareCommand = viewModel.getShareCommand();
                        // read viewModel.collectCommand
                        viewModelCollectCommand = viewModel.getCollectCommand();
                        // read viewModel.entity
                        viewModelEntity = viewModel.getEntity();
                    }


                    // With a null entity the three strings stay null and showTitle stays false,
                    // which both setVisible calls then receive.
                    if (viewModelEntity != null) {
                        // read viewModel.entity.title
                        viewModelEntityTitle = viewModelEntity.getTitle();
                        // read viewModel.entity.realName
                        viewModelEntityRealName = viewModelEntity.getRealName();
                        // read viewModel.entity.rscImage
                        viewModelEntityRscImage = viewModelEntity.getRscImage();
                        // read viewModel.entity.showTitle
                        viewModelEntityShowTitle = viewModelEntity.isShowTitle();
                    }
            }
            // 0x19 adds the favStatus bit, so a status change re-reads only this field.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.favStatus
                        viewModelStatus = viewModel.getFavStatus();
                    }
                    updateRegistration(0, viewModelStatus);


                    // safeUnbox maps a missing value to 0, so only a stored 1 makes the status
                    // true; 0, 2 or null all give false.
                    if (viewModelStatus != null) {
                        // read viewModel.favStatus.get()
                        viewModelStatusGet = viewModelStatus.get();
                    }


                    // read (safeUnbox(viewModel.status.get())) == (1)
                    viewModelStatusBoolean = ViewDataBinding.safeUnbox(viewModelStatusGet) == 1;
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelStatusBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // 0x1a adds the iconRes bit, watched through slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconRes
                        viewModelIconRes = viewModel.getIconRes();
                    }
                    updateRegistration(1, viewModelIconRes);


                    // A missing icon value unboxes to 0 before it reaches setImageResource.
                    if (viewModelIconRes != null) {
                        // read viewModel.iconRes.get()
                        viewModelIconResGet = viewModelIconRes.get();
                    }


                    // read safeUnbox(viewModel.iconRes.get())
                    viewModelIconResValue = ViewDataBinding.safeUnbox(viewModelIconResGet);
            }
            // 0x1c adds the favNum bit, watched through slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.favNum
                        viewModelFavNum = viewModel.getFavNum();
                    }
                    updateRegistration(2, viewModelFavNum);


                    // The count text is the number followed by the str_count string from tvCount's
                    // resources, so a stored 5 becomes "5" plus that string.
                    if (viewModelFavNum != null) {
                        // read viewModel.favNum.get()
                        viewModelFavNumGet = viewModelFavNum.get();
                    }


                    // read viewModel.favNum.get() + @string/str_count
                    viewModelFavNumText = viewModelFavNumGet + tvCount.getResources().getString(R.string.str_count);
            }
        }
        // ivCover gets the share command, the root gets the play command and tvCount the collect
        // command; vTitleBar and tvTitleVisible receive the same showTitle value.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewClicks.bindClick(this.ivCover, viewModelShareCommand, false);
            ViewClicks.setVisible(this.vTitleBar, Boolean.valueOf(viewModelEntityShowTitle));
            ViewClicks.bindClick(this.mboundView0, viewModelPlayCommand, false);
            BindingAdapters.loadImageWithPlaceholder(this.mboundView3, viewModelEntityRscImage, 0, 0, 0);
            ViewClicks.bindClick(this.tvCount, viewModelCollectCommand, false);
            BindingAdapters.setText(this.tvTitle, viewModelEntityTitle);
            BindingAdapters.setText(this.tvRealName, viewModelEntityRealName);
            ViewClicks.setVisible(this.tvTitleVisible, Boolean.valueOf(viewModelEntityShowTitle));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.setImageResource(this.mboundView4, viewModelIconResValue);
        }
        // tvCount is touched by three separate masks, for its click handler, its selected state
        // and its text, so each can update without redoing the others.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setSelected(this.tvCount, viewModelStatusBoolean);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.setText(this.tvCount, viewModelFavNumText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.status
        flag 1 (0x2L): viewModel.iconRes
        flag 2 (0x4L): viewModel.favNum
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.status.get() != 1
        flag 6 (0x40L): viewModel.status.get() == 1
    flag mapping end*/
}
