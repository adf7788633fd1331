/*
 * Binds a knowledge video list item to a KnowledgeVideoHeaderViewModel. It copies the model's
 * title, action text and action colour, plus the play info's upload date, title and real name,
 * into text views, and attaches two click commands. A new model set through setVariable or
 * setVideoViewModel, or a change on one of four observed ObservableFields reported to
 * onFieldChange, only sets bits in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the object lock and reruns only the blocks whose masks they hit.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;

public class ItemKnowledgeVideoInfoBindingImpl extends ItemKnowledgeVideoInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and stored after the
        // tagged slots 0 to 6, here in slots 7 to 9. The private constructor reads those same
        // indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_point_title, 7);
        sViewsWithIds.put(R.id.iv_left_play, 8);
        sViewsWithIds.put(R.id.tv_all_play_title, 9);
    }
    /**
     * Views bound here but not exposed by the base type: slot 0 is the root layout, and slots 4
     * and 5 hold the play icon and its title.
     */
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.ImageView playIcon;
    @NonNull
    private final android.widget.TextView playTitleView;

    /**
     * A slot count of 10 covers indexes 0 through 9, the highest being the id-mapped views 7 to 9.
     */
    public ItemKnowledgeVideoInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed upward is the number of observable slots. It matches the registrations 0 to 3
     * made in executeBindings and dispatched in onFieldChange.
     */
    private ItemKnowledgeVideoInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag each bound view carried in the layout, now that the view sits in its
        // slot.
        this.actionTextView.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.uploadDateView.setTag(null);
        this.videoTitleView.setTag(null);
        this.realNameView.setTag(null);
        this.playIcon = (android.widget.ImageView) bindings[4];
        this.playIcon.setTag(null);
        this.playTitleView = (android.widget.TextView) bindings[5];
        this.playTitleView.setTag(null);
        // Marks the root as belonging to this binding, then invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x20, yet every mask tested in executeBindings (0x38, 0x31, 0x32, 0x34, 0x30)
     * contains it, so the next pass refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True from any change until the executeBindings call that clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 22 is the only variable this layout accepts. Any other id leaves the binding untouched
     * and returns false, so the caller can tell it was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setVideoViewModel((com.obdera.g12emobile.mine.myresandfav.viewmodel.KnowledgeVideoHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 also appears in every mask. A new model, or null, therefore rereads all fields,
     * moves the four field observers to the new model's fields and rebinds both click commands.
     */
    public void setVideoViewModel(@Nullable com.obdera.g12emobile.mine.myresandfav.viewmodel.KnowledgeVideoHeaderViewModel videoViewModel) {
        this.videoViewModel = videoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 actionText, 1 title, 2
     * actionTextColor, 3 playInfo. Returning true tells the caller a rebind is needed; unknown
     * slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstStringChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondStringChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onIntegerFieldChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onEntityFieldChanged((androidx.databinding.ObservableField<com.obdera.g12emobile.mine.myresandfav.entities.PlayInfoEntity>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what an ObservableField reports when its whole value is set. This sets 0x1, so
     * only the 0x31 blocks run next, and only the action text is reread and rewritten.
     */
    private boolean onFirstStringChanged(androidx.databinding.ObservableField<java.lang.String> FirstString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 (title): bit 0x2 selects only the 0x32 blocks, which refresh just the play title
     * view.
     */
    private boolean onSecondStringChanged(androidx.databinding.ObservableField<java.lang.String> SecondString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 (actionTextColor): bit 0x4 selects only the 0x34 blocks, which unbox the colour again
     * and reapply it to the action text.
     */
    private boolean onIntegerFieldChanged(androidx.databinding.ObservableField<java.lang.Integer> integerField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 (playInfo): bit 0x8 selects only the 0x38 blocks, which reread the entity and rewrite
     * the upload date, video title and real name together.
     */
    private boolean onEntityFieldChanged(androidx.databinding.ObservableField<com.obdera.g12emobile.mine.myresandfav.entities.PlayInfoEntity> entityField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the pending bits and clears them under the same lock the setters use. A change
        // that arrives while views are being written sets fresh bits and causes another pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or 0, so a null model, field or entity leaves the matching
        // views with null text and colour id 0.
        androidx.databinding.ObservableField<com.obdera.g12emobile.mine.myresandfav.entities.PlayInfoEntity> videoViewModelPlayInfo = null;
        int videoViewModelActionTextColorGetValueC = 0;
        androidx.databinding.ObservableField<java.lang.String> videoViewModelActionText = null;
        androidx.databinding.ObservableField<java.lang.String> videoViewModelTitle = null;
        com.obdera.g12emobile.mine.myresandfav.entities.PlayInfoEntity videoViewModelPlayInfoEntityGet = null;
        java.lang.String videoViewModelPlayInfoEntityTitle = null;
        java.lang.String videoViewModelPlayInfoEntityRealName = null;
        com.obdera.g12emobile.mine.myresandfav.viewmodel.KnowledgeVideoHeaderViewModel videoViewModel = this.videoViewModel;
        java.lang.String videoViewModelActionTextGet = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> videoViewModelShareCommand = null;
        java.lang.String videoViewModelPlayInfoUploadDate = null;
        java.lang.Integer videoViewModelActionTextColorGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> videoViewModelActionTextColor = null;
        java.lang.String videoViewModelTitleGet = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> videoViewModelToggleCommand = null;

        // 0x38 is 0x20 (all), 0x10 (model) and 0x8 (playInfo); a change to actionText alone (0x1)
        // skips this block.
        if ((dirtyFlags & 0x38L) != 0) {


                if (videoViewModel != null) {
                    // read videoViewModel.playInfo
                    videoViewModelPlayInfo = videoViewModel.getPlayInfo();
                }
                // Registers slot 3 even when playInfo is null, which drops any observer left on
                // the previous model's field.
                updateRegistration(3, videoViewModelPlayInfo);


                if (videoViewModelPlayInfo != null) {
                    // read videoViewModel.playInfo.get()
                    videoViewModelPlayInfoEntityGet = videoViewModelPlayInfo.get();
                }


                // A null entity leaves all three strings null, so the three views are written with
                // null rather than keeping old values.
                if (videoViewModelPlayInfoEntityGet != null) {
                    // read videoViewModel.playInfo.get().uploadDate
                    videoViewModelPlayInfoUploadDate = videoViewModelPlayInfoEntityGet.getUploadDate();
                    // read videoViewModel.playInfo.get().title
                    videoViewModelPlayInfoEntityTitle = videoViewModelPlayInfoEntityGet.getTitle();
                    // read videoViewModel.playInfo.get().realName
                    videoViewModelPlayInfoEntityRealName = videoViewModelPlayInfoEntityGet.getRealName();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {



                if (videoViewModel != null) {
                    // read videoViewModel.actionText
                    videoViewModelActionText = videoViewModel.getActionText();
                }
                updateRegistration(0, videoViewModelActionText);


                if (videoViewModelActionText != null) {
                    // read videoViewModel.actionText.get()
                    videoViewModelActionTextGet = videoViewModelActionText.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (videoViewModel != null) {
                    // read videoViewModel.title
                    videoViewModelTitle = videoViewModel.getTitle();
                }
                updateRegistration(1, videoViewModelTitle);


                if (videoViewModelTitle != null) {
                    // read videoViewModel.title.get()
                    videoViewModelTitleGet = videoViewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {



                if (videoViewModel != null) {
                    // read videoViewModel.actionTextColor
                    videoViewModelActionTextColor = videoViewModel.getActionTextColor();
                }
                updateRegistration(2, videoViewModelActionTextColor);


                if (videoViewModelActionTextColor != null) {
                    // read videoViewModel.actionTextColor.get()
                    videoViewModelActionTextColorGet = videoViewModelActionTextColor.get();
                }


                // unbox videoViewModel.actionTextColor.get(), null becomes 0
                videoViewModelActionTextColorGetValueC = androidx.databinding.ViewDataBinding.safeUnbox(videoViewModelActionTextColorGet);
        }
        // The commands come from plain getters with no observer slot, so they are reread only on a
        // new model or a full invalidation.
        if ((dirtyFlags & 0x30L) != 0) {



                if (videoViewModel != null) {
                    // read videoViewModel.toggleCommand
                    videoViewModelToggleCommand = videoViewModel.getToggleCommand();
                    // read videoViewModel.shareCommand
                    videoViewModelShareCommand = videoViewModel.getShareCommand();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The toggle command goes on the action text and the share command on the play icon.
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.actionTextView, videoViewModelToggleCommand, true);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.playIcon, videoViewModelShareCommand, false);
        }
        // The write phase repeats each read-phase mask, so a view is touched only when a value it
        // shows was recomputed in this pass.
        if ((dirtyFlags & 0x38L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.uploadDateView, videoViewModelPlayInfoUploadDate);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.videoTitleView, videoViewModelPlayInfoEntityTitle);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.realNameView, videoViewModelPlayInfoEntityRealName);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.playTitleView, videoViewModelTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The colour is applied as a resource id; when the colour field or its value is null,
            // this is 0.
            com.obdera.g12emobile.model.binding.BindingAdapters.setTextColorRes(this.actionTextView, videoViewModelActionTextColorGetValueC);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The action text view is written by two blocks, colour under 0x34 and text under
            // 0x31, so either can change without rewriting the other.
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.actionTextView, videoViewModelActionTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoViewModel.actionText
        flag 1 (0x2L): videoViewModel.title
        flag 2 (0x4L): videoViewModel.actionTextColor
        flag 3 (0x8L): videoViewModel.playInfo
        flag 4 (0x10L): videoViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
