/*
 * Binds one feedback picture item to a FeedbackPicItemViewModel. The pictureUrl observable is
 * loaded into picture, the delete command becomes deleteIcon's click action, and the preview
 * command becomes picture's click action. A new view model or a pictureUrl change only raises bits
 * in mDirtyFlags. executeBindings takes and clears them and rewrites the click bindings only when
 * the view model itself changed or all is invalidated.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemFeedbackPicBindingImpl extends ItemFeedbackPicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is found by id; all three, the root frame, picture and deleteIcon, are tagged in
        // slots 0 to 2, hence 3 slots below.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemFeedbackPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFeedbackPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, for pictureUrl; slot 2 becomes deleteIcon and slot 1 picture.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.deleteIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.picture.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x6 and 0x7 tests, so the first pass binds the clicks and
                // loads the image.
                mDirtyFlags = 0x4L;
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
        // Id 17 is the one this layout routes to setViewModel; other ids return false and change
        // nothing.
        if (17 == variableId) {
            setViewModel((com.obdera.g12emobile.mine.minehome.FeedbackPicItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdera.g12emobile.mine.minehome.FeedbackPicItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 rereads both commands and the URL on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the pictureUrl observable registered in executeBindings.
                return onChangeViewModelPictureUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPictureUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelPictureUrl, int fieldId) {
        switch (fieldId) {
            // 0 is reported for any change of the field's value
            case 0: {
                synchronized(this) {
                    // 0x1 only reaches the 0x7 image load, not the click bindings.
                    mDirtyFlags |= 0x1L;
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
            // Copying and clearing under the lock keeps changes made during the pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pritaren.commonlib.binding.ConditionalCallback viewModelDeleteCommand = null;
        java.lang.String viewModelPictureUrlGet = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelPreviewCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPictureUrl = null;
        com.obdera.g12emobile.mine.minehome.FeedbackPicItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deleteCommand
                        viewModelDeleteCommand = viewModel.getDeleteCommand();
                        // read viewModel.previewCommand
                        viewModelPreviewCommand = viewModel.getPreviewCommand();
                    }
            }

                if (viewModel != null) {
                    // read viewModel.pictureUrl
                    viewModelPictureUrl = viewModel.getPictureUrl();
                }
                // Registering null when there is no view model drops the listener on an earlier
                // pictureUrl field.
                updateRegistration(0, viewModelPictureUrl);


                // With no view model or no observable the URL stays null and is still passed to
                // loadLocalImage.
                if (viewModelPictureUrl != null) {
                    // read viewModel.pictureUrl.get()
                    viewModelPictureUrlGet = viewModelPictureUrl.get();
                }
        }
        // Example: pictureUrl.set gives dirtyFlags 0x1; 0x1 & 0x6 is 0, so the clicks keep their
        // commands and only the image reloads.
        if ((dirtyFlags & 0x6L) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.deleteIcon, viewModelDeleteCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.picture, viewModelPreviewCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.loadLocalImage(this.picture, viewModelPictureUrlGet, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pictureUrl
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
