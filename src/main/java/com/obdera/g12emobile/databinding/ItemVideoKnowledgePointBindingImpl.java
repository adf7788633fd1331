/*
 * Binds a video knowledge-point list item to a KnowledgePointItemViewModel. It fills in texts, a
 * cover image, a status icon, a selection icon, arrow tints, visibility of those controls, and
 * four click commands. Three ObservableFields are watched in local slots 0 to 2: the visible-icon
 * flag, the icon resource and the selection flag. A change in any of them, a new view model or
 * invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears
 * those bits and reads only the values whose masks match. It then derives extra local bits from
 * the selection state to choose which entries of selectIcons and textColors to read.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;

public class ItemVideoKnowledgePointBindingImpl extends ItemVideoKnowledgePointBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views have an id but no bound expression. The cover layout goes to slot 10 and the
        // description text to slot 11, and the constructor hands them over as videoImageLayout and
        // titleText.
        sViewsWithIds.put(R.id.rl_video_img_layout, 10);
        sViewsWithIds.put(R.id.tv_knowledge_desc, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView1;
    /**
     * These views are bound to expressions but have no public field in the base class.
     */
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView4;
    private final androidx.appcompat.widget.AppCompatImageView mboundView9;

    public ItemVideoKnowledgePointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slots 0 to 9 hold views located by their binding markers; slots 10 and 11 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemVideoKnowledgePointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 is isVisibleIcon, 1 is iconRes and 2 is isSelected, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Only views that carry bound expressions have their markers cleared; videoImageLayout and
        // titleText, found by id, keep their tags.
        this.iconImage.setTag(null);
        this.selectImage.setTag(null);
        this.videoImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.endTimeText.setTag(null);
        this.partNameText.setTag(null);
        this.realNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone triggers every group, because each mask used in executeBindings
                // (0x18, 0x19, 0x1a, 0x1c and 0x1d) contains it.
                mDirtyFlags = 0x10L;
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
        // Id 27 matches the property announced in setViewModel; any other id returns false.
        if (27 == variableId) {
            setViewModel((com.obdera.g12emobile.mine.myresandfav.viewmodel.KnowledgePointItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.obdera.g12emobile.mine.myresandfav.viewmodel.KnowledgePointItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in all five masks, so a new view model re-reads every value and
            // re-registers all three observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number must equal the slot passed to updateRegistration for the same field, or
        // changes would reach the wrong handler.
        switch (localFieldId) {
            case 0 :
                return onVisibleIconChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onStatusChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onSelectedChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onVisibleIconChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelKnowledgePointIsVisibleIcon, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change sent when the ObservableField is set; any other
            // id is ignored and returns false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStatusChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelIconRes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x2 reaches only mask 0x1a, so a new icon resource refreshes mboundView4
                    // and nothing else.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelKnowledgePointIsSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x4 reaches only mask 0x1c: the selection icon, the two tints and the
                    // lookups in selectIcons and textColors.
                    mDirtyFlags |= 0x4L;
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
            // Zeroing under the lock lets a change that arrives mid-pass set bits for the next
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obdera.g12emobile.mine.myresandfav.viewmodel.KnowledgePointItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelKnowledgePointIsVisibleIcon = null;
        java.lang.Boolean viewModelKnowledgePointIsVisibleIconGet = null;
        boolean notVisibleIcon = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIconRes = 0;
        java.lang.String viewModelKnowledgePointEndTime = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelSortCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelKnowledgePointIsSelected = null;
        java.lang.String viewModelKnowledgePointPartName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSelected = false;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelSelectCommand = null;
        java.lang.String viewModelKnowledgePointVideoImage = null;
        java.lang.String viewModelKnowledgePointRealName = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelMoveUpCommand = null;
        java.lang.Integer[] viewModelSelectIcons = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelIconRes = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelMoveDownCommand = null;
        java.lang.Integer viewModelSelectIconsNum0 = null;
        java.lang.Integer viewModelSelectIconsNum1 = null;
        com.obdera.g12emobile.mine.myresandfav.entities.ItemKnowledgePointEntity viewModelKnowledgePoint = null;
        java.lang.Integer[] viewModelTextColors = null;
        java.lang.Integer viewModelTextColorsNum0 = null;
        java.lang.Integer viewModelTextColorsNum1 = null;
        int selectIcon = 0;
        int textColor = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Commands are read only for a new view model or invalidateAll; an observable change
            // alone leaves the click bindings as they are.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sortCommand
                    viewModelSortCommand = viewModel.getSortCommand();
                    // read viewModel.selectCommand
                    viewModelSelectCommand = viewModel.getSelectCommand();
                    // read viewModel.moveUpCommand
                    viewModelMoveUpCommand = viewModel.getMoveUpCommand();
                    // read viewModel.moveDownCommand
                    viewModelMoveDownCommand = viewModel.getMoveDownCommand();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconRes
                        viewModelIconRes = viewModel.getIconRes();
                    }
                    // Re-registering keeps the listener on the iconRes field of the current view
                    // model, and a null field removes it. safeUnbox turns a null field or value
                    // into 0.
                    updateRegistration(1, viewModelIconRes);


                    // read ViewDataBinding.safeUnbox(viewModel.iconRes.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIconRes = ViewDataBinding.safeUnbox(viewModelIconRes != null ? viewModelIconRes.get() : null);
            }
            // knowledgePoint is fetched whenever any of its three users below needs it: the
            // visible flag (0x19), the texts and image (0x18), or the selection (0x1c).
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.knowledgePoint
                        viewModelKnowledgePoint = viewModel.getKnowledgePoint();
                    }


                    if ((dirtyFlags & 0x19L) != 0) {

                            if (viewModelKnowledgePoint != null) {
                                // read viewModel.knowledgePoint.isVisibleIcon
                                viewModelKnowledgePointIsVisibleIcon = viewModelKnowledgePoint.getIsVisibleIcon();
                            }
                            updateRegistration(0, viewModelKnowledgePointIsVisibleIcon);


                            // A null flag leaves the Boolean null, and it is passed as-is to
                            // setVisible on three views. endTimeText gets the negation of
                            // safeUnbox's false, which is true.
                            if (viewModelKnowledgePointIsVisibleIcon != null) {
                                // read viewModel.knowledgePoint.isVisibleIcon.get()
                                viewModelKnowledgePointIsVisibleIconGet = viewModelKnowledgePointIsVisibleIcon.get();
                            }


                            // read !ViewDataBinding.safeUnbox(viewModel.knowledgePoint.isVisibleIcon.get())
                            notVisibleIcon = !ViewDataBinding.safeUnbox(viewModelKnowledgePointIsVisibleIconGet);
                    }
                    if ((dirtyFlags & 0x18L) != 0) {

                            if (viewModelKnowledgePoint != null) {
                                // read viewModel.knowledgePoint.endTime
                                viewModelKnowledgePointEndTime = viewModelKnowledgePoint.getEndTime();
                                // read viewModel.knowledgePoint.partName
                                viewModelKnowledgePointPartName = viewModelKnowledgePoint.getPartName();
                                // read viewModel.knowledgePoint.rscImage
                                viewModelKnowledgePointVideoImage = viewModelKnowledgePoint.getRscImage();
                                // read viewModel.knowledgePoint.realName
                                viewModelKnowledgePointRealName = viewModelKnowledgePoint.getRealName();
                            }
                    }
                    if ((dirtyFlags & 0x1cL) != 0) {

                            if (viewModelKnowledgePoint != null) {
                                // read viewModel.knowledgePoint.isSelected
                                viewModelKnowledgePointIsSelected = viewModelKnowledgePoint.isSelected();
                            }
                            // Slot 2 must match the case for onSelectedChanged. A null field
                            // unregisters and unboxes to false, so the item is treated as
                            // unselected.
                            updateRegistration(2, viewModelKnowledgePointIsSelected);


                            // read ViewDataBinding.safeUnbox(viewModel.knowledgePoint.isSelected.get())
                            androidxDatabindingViewDataBindingSafeUnboxViewModelSelected = ViewDataBinding.safeUnbox(viewModelKnowledgePointIsSelected != null ? viewModelKnowledgePointIsSelected.get() : null);
                        // These bits live only in the local copy and never in mDirtyFlags. They
                        // make the blocks below read just the two array entries the current
                        // selection needs, so the other pair stays null.
                        if((dirtyFlags & 0x1cL) != 0) {
                            if(androidxDatabindingViewDataBindingSafeUnboxViewModelSelected) {
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x80L;
                            }
                        }
                    }
            }
        }
        // Whenever 0x1c matched, exactly one of 0x20 or 0x40 is set, so only that index of
        // selectIcons is read.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectIcons
                    viewModelSelectIcons = viewModel.getSelectIcons();
                }
                if ((dirtyFlags & 0x20L) != 0) {
                    // getFromArray returns null for an index past the end, so an array with fewer
                    // than two entries yields null here, and safeUnbox later turns it into 0.
                    if (viewModelSelectIcons != null) {
                        // read viewModel.selectIcons[0]
                        viewModelSelectIconsNum0 = getFromArray(viewModelSelectIcons, 0);
                    }
                }
                if ((dirtyFlags & 0x40L) != 0) {
                    if (viewModelSelectIcons != null) {
                        // read viewModel.selectIcons[1]
                        viewModelSelectIconsNum1 = getFromArray(viewModelSelectIcons, 1);
                    }
                }
        }
        // This works like the icon block: exactly one of 0x80 or 0x100 is set, picking a single
        // textColors entry.
        if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textColors
                    viewModelTextColors = viewModel.getTextColors();
                }
                if ((dirtyFlags & 0x100L) != 0) {
                    if (viewModelTextColors != null) {
                        // read viewModel.textColors[0]
                        viewModelTextColorsNum0 = getFromArray(viewModelTextColors, 0);
                    }
                }
                if ((dirtyFlags & 0x80L) != 0) {
                    if (viewModelTextColors != null) {
                        // read viewModel.textColors[1]
                        viewModelTextColorsNum1 = getFromArray(viewModelTextColors, 1);
                    }
                }
        }
        // Example: isSelected becomes true, so dirtyFlags is 0x4. Masks 0x1d and 0x1c match, bits
        // 0x40 and 0x100 are added, and selectIcons[1] and textColors[0] are read. An entry that
        // is missing unboxes to 0.
        if ((dirtyFlags & 0x1cL) != 0) {
                // selected items use selectIcons[1] and textColors[0], others selectIcons[0] and textColors[1]
                selectIcon = ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelSelected ? viewModelSelectIconsNum0 : viewModelSelectIconsNum1);
                textColor = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelSelected ? viewModelTextColorsNum0 : viewModelTextColorsNum1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.obdera.g12emobile.model.binding.BindingAdapters.setImageResource(this.iconImage, selectIcon);
            com.obdera.g12emobile.model.binding.BindingAdapters.setImageTint(this.selectImage, textColor);
            com.obdera.g12emobile.model.binding.BindingAdapters.setImageTint(this.mboundView9, textColor);
        }
        // This runs on a visibility change, a new view model or invalidateAll. iconImage,
        // selectImage and mboundView9 follow the flag, while endTimeText takes its opposite.
        if ((dirtyFlags & 0x19L) != 0) {
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.iconImage, viewModelKnowledgePointIsVisibleIconGet);
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.selectImage, viewModelKnowledgePointIsVisibleIconGet);
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.mboundView9, viewModelKnowledgePointIsVisibleIconGet);
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.endTimeText, java.lang.Boolean.valueOf(notVisibleIcon));
        }
        // Only a new view model or invalidateAll rebinds clicks, the cover image and the texts.
        // selectImage gets the move-down command and mboundView9 the move-up command.
        if ((dirtyFlags & 0x18L) != 0) {
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.iconImage, viewModelSelectCommand, true);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.selectImage, viewModelMoveDownCommand, false);
            com.obdera.g12emobile.model.binding.BindingAdapters.loadImageWithPlaceholder(this.videoImage, viewModelKnowledgePointVideoImage, 0, 0, 0);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.mboundView1, viewModelSortCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.mboundView9, viewModelMoveUpCommand, false);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.endTimeText, viewModelKnowledgePointEndTime);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.partNameText, viewModelKnowledgePointPartName);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.realNameText, viewModelKnowledgePointRealName);
        }
        // The icon resource, already unboxed to 0 when iconRes or its value is null, is applied to
        // mboundView4.
        if ((dirtyFlags & 0x1aL) != 0) {
            com.obdera.g12emobile.model.binding.BindingAdapters.setImageResource(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxViewModelIconRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.knowledgePoint.isVisibleIcon
        flag 1 (0x2L): viewModel.iconRes
        flag 2 (0x4L): viewModel.knowledgePoint.isSelected
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.selectIcons[0]
        flag 6 (0x40L): viewModel.selectIcons[1]
        flag 7 (0x80L): viewModel.textColors[1]
        flag 8 (0x100L): viewModel.textColors[0]
    flag mapping end*/
}
