/*
 * Binds a video card to a MineVideoItemViewModel: it loads the item's image into the cover, sets
 * its title and makes the inner layout run the play command on click. The model has no observed
 * fields, so only setPlayerViewModel (bit 0x1) or invalidateAll (bit 0x2) schedule work.
 * executeBindings reruns the whole bind when either bit is set.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemNewLookPlayerBindingImpl extends ItemNewLookPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView titleView;

    public ItemNewLookPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, all found by tag since no id map is given: shadow layout 0, inner layout 1,
        // cover 2, title 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNewLookPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no ObservableField is registered, so a change inside the current
        // item is not shown until the model is set again or invalidateAll is called.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.pritaren.commonlib.view.ShadowLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        this.coverImage.setTag(null);
        this.shadowLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (10 == variableId) {
            setPlayerViewModel((com.obdera.g12emobile.mine.minehome.MineVideoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which lies inside mask 0x3, so the next pass rereads the command and the item.
     */
    public void setPlayerViewModel(@Nullable com.obdera.g12emobile.mine.minehome.MineVideoItemViewModel playerViewModel) {
        this.playerViewModel = playerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Returns false for every call, since no slot is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> playerViewModelPlayCommand = null;
        java.lang.String playerViewModelItemRscImage = null;
        com.obdera.g12emobile.mine.minehome.HistoryItem playerViewModelItem = null;
        java.lang.String playerViewModelItemTitle = null;
        com.obdera.g12emobile.mine.minehome.MineVideoItemViewModel playerViewModel = this.playerViewModel;

        // 0x3 covers both bits, so either a new model or a full invalidation runs all reads and
        // writes.
        if ((dirtyFlags & 0x3L) != 0) {



                if (playerViewModel != null) {
                    // read playerViewModel.playCommand
                    playerViewModelPlayCommand = playerViewModel.getPlayCommand();
                    // read playerViewModel.item
                    playerViewModelItem = playerViewModel.getItem();
                }


                // A null model leaves the command, image and title null; a null item leaves the
                // image and title null.
                if (playerViewModelItem != null) {
                    // read playerViewModel.item.rscImage
                    playerViewModelItemRscImage = playerViewModelItem.getRscImage();
                    // read playerViewModel.item.title
                    playerViewModelItemTitle = playerViewModelItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.rootLayout, playerViewModelPlayCommand, false);
            // The cover is loaded from the item's image string; the three trailing zeros are
            // passed unchanged to the adapter.
            com.obdera.g12emobile.model.binding.BindingAdapters.loadImageWithPlaceholder(this.coverImage, playerViewModelItemRscImage, 0, 0, 0);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.titleView, playerViewModelItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
