/*
 * Keeps a member lookup screen in step with its LookUpMemberViewModel. setViewModel, or a change
 * in either of two observed objects, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose inputs
 * changed. The view model supplies a RecyclerView adapter, an item binding, a merged list and two
 * click commands. It also supplies the ObservableField<Boolean> from getLoadingMore, which swaps
 * the EmptyTipView and the list. Observed objects are registered again on each pass that reads
 * them, so replacing the view model also moves the listeners.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;

public class ActivityLookUpMemberBindingImpl extends ActivityLookUpMemberBinding {

    /**
     * There are no included layouts, so mapBindings relies only on tagged views and the id table
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives binding slots to views reached by their id; here that is only the title bar, placed at
     * slot 5 of the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_titlebar, 5);
    }

    /**
     * Bound views the base class does not expose; it holds only recyclerView, the title bar and
     * titleText.
     */
    private final LinearLayout rootLayout;
    private final android.widget.ImageButton mboundView1;
    private final com.obdera.g12emobile.view.EmptyTipView mboundView2;
    // Pending changes: bit 0 items, bit 1 create-user flag, bit 2 view model, bit 3 full rebind
    private long mDirtyFlags = -1L;

    public ActivityLookUpMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Scans the inflated tree into an array of 6 views and hands it to the private
        // constructor. Indices 0 to 4 hold the views whose tags are cleared below, and index 5
        // holds the title bar from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityLookUpMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields. Slot 0 is viewModel.items and slot 1 is
        // viewModel.loadingMore, matching the ids later passed to updateRegistration.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.RelativeLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        // The casts from the bindings array must match the layout's view types, or construction
        // fails with ClassCastException; each bound view's tag is then reset.
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.obdera.g12emobile.view.EmptyTipView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // invalidateAll overwrites the initial -1 with only bit 3. Masks 0xd, 0xc, 0xe and 0x8 all
        // include bit 3, so the first executeBindings still runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment rather than OR, so any pending partial bits collapse into the full-rebind
        // bit, which every later mask tests anyway.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 29 is accepted, the same id announced in setViewModel. Any other id
        // returns false and changes nothing, and a value of the wrong type fails the cast.
        if (29 == variableId) {
            setViewModel((com.obdera.g12emobile.teachandresearch.viewmodel.LookUpMemberViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.obdera.g12emobile.teachandresearch.viewmodel.LookUpMemberViewModel ViewModel) {
        // Null is accepted. executeBindings then reads every input as null, passes nulls to the
        // adapters and unregisters both observed slots.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 alone suffices: masks 0xd, 0xc and 0xe all include it, so every block fed by
            // the view model reruns, while the 0x8-only direction block does not.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for the
        // merged item list, 1 for the getLoadingMore field. Unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
            case 1:
                return onChangeViewModelIsCreateUser((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelItems, int fieldId) {
        // Only a change reported with field id 0 dirties bit 0. Any other id returns false, so no
        // rebind is requested for it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsCreateUser(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsCreateUser, int fieldId) {
        // Example: flags 0x2 gives 0x2 & 0xd = 0 and 0x2 & 0xc = 0, so the adapter and click
        // bindings are skipped and only the visibility pair is rebound.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a change arriving while views are
            // updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsCreateUserGet = null;
        boolean viewModelIsCreateUserGetViewVisibleIsGone = false;
        com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter viewModelItemsViewAdapter = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelItems = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelEditMember = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemsItemBinding = null;
        com.obdera.g12emobile.teachandresearch.viewmodel.LookUpMemberViewModel viewModel = this.mViewModel;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsCreateUserGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsCreateUser = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelUpdateMemberCommand = null;

        // Inputs are read here first and applied below, each application guarded by the same mask
        // as the read that feeds it.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    // With a null view model the adapter, item binding and list all stay null.
                    if (viewModel != null) {
                        // read viewModel.viewAdapter
                        viewModelItemsViewAdapter = viewModel.getAdapter();
                        // read viewModel.itemBinding
                        viewModelItemsItemBinding = viewModel.getItemBinding();
                        // read viewModel.items
                        viewModelItems = viewModel.getMergedItems();
                    }
                // Moves the slot 0 listener onto the current merged list and off any earlier one,
                // so later list edits arrive through onFieldChange as slot 0.
                updateRegistration(0, viewModelItems);


            }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backCommand
                        viewModelEditMember = viewModel.getBackCommand();
                        // read viewModel.addCommand
                        viewModelUpdateMemberCommand = viewModel.getAddCommand();
                    }
            }
            // Mask 0xe adds bit 1, so a change inside loadingMore also redraws visibility.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loadingMore
                        viewModelIsCreateUser = viewModel.getLoadingMore();
                    }
                // Same re-registration for slot 1, so the listener follows whichever field the
                // current view model returns.
                updateRegistration(1, viewModelIsCreateUser);


                    if (viewModelIsCreateUser != null) {
                        // read viewModel.loadingMore.get()
                        viewModelIsCreateUserGet = viewModelIsCreateUser.get();
                    }

                // safeUnbox turns a null field or value into false, which makes the list flag
                // true. For example, with no view model the EmptyTipView gets null and
                // recyclerView gets true.
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsCreateUserGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCreateUserGet);
                // read !ViewModelIsCreateUserGet
                viewModelIsCreateUserGetViewVisibleIsGone = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsCreateUserGet;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both click bindings pass false as the third argument. The back command goes to the
            // image button and the add command to titleText.
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.mboundView1, viewModelEditMember, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.titleText, viewModelUpdateMemberCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The empty view gets the raw Boolean, possibly null, while the list gets its unboxed
            // negation, so the two receive opposite values whenever the value is non-null.
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.mboundView2, viewModelIsCreateUserGet);
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.recyclerView, viewModelIsCreateUserGetViewVisibleIsGone);
        }
        // Only a full rebind reaches here: the direction argument is the constant 1, so it needs
        // applying just once per full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setLinearLayoutDirection(this.recyclerView, 1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs when the list, the view model or a full rebind is flagged. Item ids, view
            // holder factory and diff config are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemsItemBinding), viewModelItems, viewModelItemsViewAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig<java.lang.Object>) null);
        }
    }
}
