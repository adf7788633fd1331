/*
 * Binds a FeedbackViewModel to a feedback form. Two edit texts are bound both ways to the idea and
 * mobile properties of a FeedbackInfo held in an ObservableField. A picture list feeds a recycler
 * view, three views get click commands, and visibility and enabled state follow Boolean fields.
 * Five observed values use slots 0 to 4, each with its own dirty bit; 0x20 marks a new view model
 * and 0x40 a full invalidation. Change callbacks and setViewModel only set bits and schedule a
 * rebind, and executeBindings later takes the bits, rereads the value groups their masks select
 * and pushes them to the views.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding  {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no binding expression take slots 8 to 10 so the constructor can pass
     * them on; feedback_pics_add becomes picsLayout in the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_titlebar, 8);
        sViewsWithIds.put(R.id.v_line, 9);
        sViewsWithIds.put(R.id.feedback_pics_add, 10);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageButton imageButton;
    /**
     * Its visibility follows the Boolean field returned by getAddEnabled.
     */
    @NonNull
    private final android.widget.FrameLayout picsFrame;
    /**
     * Clicking it runs the command from getCallCommand.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView hintText;
    /**
     * Its enabled state follows getCanSubmit, and clicking it runs the submit command.
     */
    @NonNull
    private final android.widget.TextView submitView;

    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener ideaEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Run by the watcher on ideaEditText after each edit; it stores the text as the idea of
        // the FeedbackInfo currently held in feedbackInfo, and a null viewModel, field or
        // FeedbackInfo drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.feedbackInfo.get().idea
            //         is viewModel.feedbackInfo.get().setIdea(text)
            java.lang.String ideaEditTextandroidTextGetIdea = null;
            // localize variables for thread safety
            // viewModel.feedbackInfo
            androidx.databinding.ObservableField<com.obdera.g12emobile.mine.entities.FeedbackInfo> viewModelFeedbackInfo = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.obdera.g12emobile.mine.minehome.FeedbackViewModel viewModel = ActivityFeedbackBindingImpl.this.viewModel;
            // viewModel.feedbackInfo.get()
            com.obdera.g12emobile.mine.entities.FeedbackInfo viewModelFeedbackInfoGet = null;
            // viewModel.feedbackInfo.get() != null
            boolean viewModelFeedbackInfoGetJavaLangObjectNull = false;
            // viewModel.feedbackInfo != null
            boolean viewModelFeedbackInfoJavaLangObjectNull_ = false;



            ideaEditTextandroidTextGetIdea = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ideaEditText);
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.feedbackInfo
                viewModelFeedbackInfo = viewModel.getFeedbackInfo();
                // viewModel.feedbackInfo != null
                viewModelFeedbackInfoJavaLangObjectNull_ = (viewModelFeedbackInfo) != (null);
                if (viewModelFeedbackInfoJavaLangObjectNull_) {


                    // viewModel.feedbackInfo.get()
                    viewModelFeedbackInfoGet = viewModelFeedbackInfo.get();
                    // viewModel.feedbackInfo.get() != null
                    viewModelFeedbackInfoGetJavaLangObjectNull = (viewModelFeedbackInfoGet) != (null);
                    if (viewModelFeedbackInfoGetJavaLangObjectNull) {




                        // This changes the held object in place and never calls set on the field,
                        // so this path gives the binding no slot 2 notice and the edit text is not
                        // set again.
                        viewModelFeedbackInfoGet.setIdea(((java.lang.String) ideaEditTextandroidTextGetIdea));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mobileEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Mirrors the idea listener for mobileEditText, storing the text through setMobile under
        // the same null checks.
        @Override
        public void onChange() {
            // Inverse of viewModel.feedbackInfo.get().mobile
            //         is viewModel.feedbackInfo.get().setMobile(text)
            java.lang.String mobileEditandroidTextGetMobile = null;
            // localize variables for thread safety
            // viewModel.feedbackInfo
            androidx.databinding.ObservableField<com.obdera.g12emobile.mine.entities.FeedbackInfo> viewModelFeedbackInfo = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.obdera.g12emobile.mine.minehome.FeedbackViewModel viewModel = ActivityFeedbackBindingImpl.this.viewModel;
            // viewModel.feedbackInfo.get() != null
            boolean viewModelFeedbackInfoGetJavaLangObjectNull = false;
            // viewModel.feedbackInfo.get()
            com.obdera.g12emobile.mine.entities.FeedbackInfo viewModelFeedbackInfoGet = null;
            // viewModel.feedbackInfo != null
            boolean viewModelFeedbackInfoJavaLangObjectNull_ = false;



            mobileEditandroidTextGetMobile = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mobileEditText);
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.feedbackInfo
                viewModelFeedbackInfo = viewModel.getFeedbackInfo();
                // viewModel.feedbackInfo != null
                viewModelFeedbackInfoJavaLangObjectNull_ = (viewModelFeedbackInfo) != (null);
                if (viewModelFeedbackInfoJavaLangObjectNull_) {


                    // viewModel.feedbackInfo.get()
                    viewModelFeedbackInfoGet = viewModelFeedbackInfo.get();
                    // viewModel.feedbackInfo.get() != null
                    viewModelFeedbackInfoGetJavaLangObjectNull = (viewModelFeedbackInfoGet) != (null);
                    if (viewModelFeedbackInfoGetJavaLangObjectNull) {




                        // Also changes the held FeedbackInfo in place, without calling set on the
                        // field.
                        viewModelFeedbackInfoGet.setMobile(((java.lang.String) mobileEditandroidTextGetMobile));
                    }
                }
            }
        }
    };

    public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 to 7 are the root, the image button, the idea edit text, the recycler,
        // the frame, the mobile edit text, the hint text and the submit view, and 8 to 10 are
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, 0 to 4, one per observed value.
        super(bindingComponent, root, 5
            , (com.pritaren.commonlib.view.ClearableEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Views that were passed to the base class also get their layout tags cleared.
        this.ideaEditText.setTag(null);
        this.mobileEditText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageButton = (android.widget.ImageButton) bindings[1];
        this.imageButton.setTag(null);
        this.picsFrame = (android.widget.FrameLayout) bindings[4];
        this.picsFrame.setTag(null);
        this.hintText = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.hintText.setTag(null);
        this.submitView = (android.widget.TextView) bindings[7];
        this.submitView.setTag(null);
        this.picsRecycler.setTag(null);
        setRootTag(root);
        // The first pass binds all views and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask in executeBindings (0x7f, 0x61, 0x62, 0x60, 0x64, 0x68 and
                // 0x70), and it is the only bit that reaches the 0x40 block.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id for viewModel; other ids return false and change nothing.
        if (3 == variableId) {
            setViewModel((com.obdera.g12emobile.mine.minehome.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdera.g12emobile.mine.minehome.FeedbackViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every group mask except 0x40, so a new view model rereads all values and
            // rebinds commands, texts and the adapter, but keeps the watchers and layout direction
            // from the first pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 are the pictures list, submitEnabled, feedbackInfo, emptyState and
        // visibleState; each handler sets the matching bit from 0x1 to 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangePicsList((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
            case 1 :
                return onChangeSubmitEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeInfoField((androidx.databinding.ObservableField<com.obdera.g12emobile.mine.entities.FeedbackInfo>) object, fieldId);
            case 3 :
                return onChangeEmptyState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVisibleState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePicsList(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelPicsList, int fieldId) {
        // List changes arrive with fieldId 0 and set bit 0x1, which only the 0x61 group reads.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSubmitEnabled, int fieldId) {
        // Only whole-value notices (fieldId 0) mark the field dirty; other property ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoField(androidx.databinding.ObservableField<com.obdera.g12emobile.mine.entities.FeedbackInfo> ViewModelFeedbackInfo, int fieldId) {
        // A set on feedbackInfo sets 0x4, which refills both edit texts from the new object.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEmptyState, int fieldId) {
        // Bit 0x8 rereads the Boolean from getLoading and updates recycler visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleState(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVisibleState, int fieldId) {
        // Bit 0x10 rereads the Boolean from getAddEnabled and updates frame visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obdera.g12emobile.mine.entities.FeedbackInfo viewModelFeedbackInfoGet = null;
        java.lang.String viewModelFeedbackInfoGetIdea = null;
        boolean viewModelEmptyStateGet = false;
        java.lang.Boolean viewModelVisibleStateGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEmptyState = null;
        java.lang.String viewModelFeedbackInfoGetMobile = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.mine.entities.FeedbackInfo> viewModelFeedbackInfo = null;
        com.obdera.g12emobile.mine.minehome.FeedbackViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVisibleState = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelUploadPicCommand = null;
        boolean viewModelVisibleStateAndroidDatabindingObservableFieldNull = false;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelAdapterItemBinding = null;
        boolean viewModelSubmitEnabledGet = false;
        boolean viewModelEmptyStateAndroidDatabindingObservableFieldNullViewModelEmptyStateGetBooleanFalse = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSubmitEnabled = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelCallServiceCommand = null;
        com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter viewModelAdapter = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelPicsList = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelSubmitCommand = null;

        // 0x7f covers all seven bits; with none set nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is pictures list, view model or full invalidation.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.picsList
                        viewModelPicsList = viewModel.getMergedItems();
                        // read viewModel.itemBinding
                        viewModelAdapterItemBinding = viewModel.getItemBinding();
                    }


                    // Re-registers slot 0 on the current list; null drops any earlier listener.
                    updateRegistration(0, viewModelPicsList);
            }
            // 0x62 is submitEnabled, view model or full invalidation.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitEnabled
                        viewModelSubmitEnabled = viewModel.getCanSubmit();
                    }
                    updateRegistration(1, viewModelSubmitEnabled);


                    // safeUnbox maps a null Boolean to false, so submit stays disabled when the
                    // field or its value is missing.
                    if (viewModelSubmitEnabled != null) {
                        // read viewModel.submitEnabled.get()
                        viewModelSubmitEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubmitEnabled.get());
                    }
            }
            // 0x60 is view model or full invalidation only, because the three commands come from
            // plain getters that are not observed.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitCommand
                        viewModelSubmitCommand = viewModel.getSubmitCommand();
                        // read viewModel.uploadPicCommand
                        viewModelUploadPicCommand = viewModel.getUploadCommand();
                        // read viewModel.callServiceCommand
                        viewModelCallServiceCommand = viewModel.getCallCommand();
                    }
            }
            // 0x64 is feedbackInfo, view model or full invalidation.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.feedbackInfo
                        viewModelFeedbackInfo = viewModel.getFeedbackInfo();
                    }
                    updateRegistration(2, viewModelFeedbackInfo);


                    if (viewModelFeedbackInfo != null) {
                        // read viewModel.feedbackInfo.get()
                        viewModelFeedbackInfoGet = viewModelFeedbackInfo.get();
                    }


                    // With no FeedbackInfo, idea and mobile stay null and both edit texts get null
                    // text.
                    if (viewModelFeedbackInfoGet != null) {
                        // read viewModel.feedbackInfo.get().idea
                        viewModelFeedbackInfoGetIdea = viewModelFeedbackInfoGet.getIdea();
                        // read viewModel.feedbackInfo.get().mobile
                        viewModelFeedbackInfoGetMobile = viewModelFeedbackInfoGet.getMobile();
                    }
            }
            // 0x68 is the field from getLoading, view model or full invalidation; its value is
            // negated for visibility, so true hides the recycler and false or missing shows it.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyState
                        viewModelEmptyState = viewModel.getLoading();
                    }
                    updateRegistration(3, viewModelEmptyState);


                    if (viewModelEmptyState != null) {
                        // read viewModel.emptyState.get()
                        viewModelEmptyStateGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyState.get());
                    }


                    // read !viewModel.emptyState.get()
                    viewModelEmptyStateAndroidDatabindingObservableFieldNullViewModelEmptyStateGetBooleanFalse = !viewModelEmptyStateGet;
            }
            // 0x70 is the field from getAddEnabled, view model or full invalidation; the value
            // stays boxed, so a missing field or value reaches setVisible as null.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibleState
                        viewModelVisibleState = viewModel.getAddEnabled();
                    }
                    updateRegistration(4, viewModelVisibleState);


                    // read viewModel.visibleState != null
                    viewModelVisibleStateAndroidDatabindingObservableFieldNull = (viewModelVisibleState) != (null);
                    if (viewModelVisibleStateAndroidDatabindingObservableFieldNull) {




                        if (viewModelVisibleStateAndroidDatabindingObservableFieldNull) {
                            // read viewModel.visibleState.get()
                            viewModelVisibleStateGet = viewModelVisibleState.get();
                        }
                    }
            }
        }
        // Example: feedbackInfo is set to a new object, giving dirty bits 0x4; only the 0x7f and
        // 0x64 masks match, so both edit texts are refilled and no other view changes.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ideaEditText, viewModelFeedbackInfoGetIdea);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileEditText, viewModelFeedbackInfoGetMobile);
        }
        // Reached only on full invalidation: it installs both text watchers and passes direction 0
        // to setLinearLayoutDirection for the recycler.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ideaEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ideaEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileEditandroidTextAttrChanged);
            com.obdera.g12emobile.model.binding.BindingAdapters.setLinearLayoutDirection(this.picsRecycler, 0);
        }
        // The click commands are rebound only on a new view model or full invalidation.
        if ((dirtyFlags & 0x60L) != 0) {

            // The image button runs the upload command and the hint text the call command.
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.imageButton, (com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object>) viewModelUploadPicCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.hintText, (com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object>) viewModelCallServiceCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.submitView, (com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object>) viewModelSubmitCommand, false);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Takes the boxed visibleState value, which may be null.
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.picsFrame, viewModelVisibleStateGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Uses the unboxed value, so null gives false.
            this.submitView.setEnabled(viewModelSubmitEnabledGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Shows the recycler only when the value from getLoading is false or missing.
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.picsRecycler, ((boolean) (viewModelEmptyStateAndroidDatabindingObservableFieldNullViewModelEmptyStateGetBooleanFalse)));
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Passes no item ids, view holder factory or differ config, and refreshes on list,
            // view model or full-invalidation bits.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.picsRecycler, me.tatarka.bindingcollectionadapter2.ItemBinding.of(viewModelAdapterItemBinding), viewModelPicsList, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.picsList
        flag 1 (0x2L): viewModel.submitEnabled
        flag 2 (0x4L): viewModel.feedbackInfo
        flag 3 (0x8L): viewModel.emptyState
        flag 4 (0x10L): viewModel.visibleState
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
