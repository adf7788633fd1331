/*
 * Binds the Add Member screen to an AddMemberViewModel. The input text is bound both ways with
 * userBind, the title button gets a back command, and a RecyclerView takes its adapter, item
 * bindings and merged list from the model, with its visibility following the items list. Changes
 * to the model or to the three observables set bits in mDirtyFlags. executeBindings takes those
 * bits, re-reads only the affected values, moves observable registrations to the current objects
 * and updates the matching views. Typing in the input flows the other way, through
 * etInputandroidTextAttrChanged into userBind.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.teachandresearch.viewmodel.AddMemberViewModel;

public class ActivityAddMemberBindingImpl extends ActivityAddMemberBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title bar has an id but no expressions, so it takes slot 4, after the bound views in
        // slots 0 to 3.
        sViewsWithIds.put(R.id.rl_titlebar, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageButton mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userBind.get()
            //         is viewModel.userBind.set((java.lang.String) newText)
            java.lang.String newText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userBind != null
            boolean viewModelUserBindJavaLangObjectNull = false;
            // viewModel.userBind
            androidx.databinding.ObservableField<java.lang.String> viewModelUserBind = null;
            // viewModel
            com.obdera.g12emobile.teachandresearch.viewmodel.AddMemberViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserBind = viewModel.getUserBind();

                viewModelUserBindJavaLangObjectNull = (viewModelUserBind) != (null);
                if (viewModelUserBindJavaLangObjectNull) {




                    // Setting userBind fires its change callback and a rebind that writes the text
                    // back into the input; TextViewBindingAdapter.setText skips an equal value,
                    // which keeps this from looping.
                    viewModelUserBind.set(((java.lang.String) (newText)));
                }
            }
        }
    };

    public ActivityAddMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 5 slots, indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAddMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observables are watched: userBind (0), mergedItems (1) and items
        // (2), matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.pritaren.commonlib.view.ClearableEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Clears the layout's binding tag from each bound view.
        this.etInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone matches every mask, and it is the only bit that installs the text
                // watcher and the list layout direction.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 1 is the BR id of the view model variable
        if (1 == variableId) {
            setViewModel((AddMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AddMemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 refreshes every value read from the view model, but not the one-time setup
            // under 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was passed to updateRegistration; any other index reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserBind((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelListAMemberBeans((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
            case 2 :
                return onChangeViewModelRecyclerViewItems((androidx.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    /**
     * A new text value marks bit 0x1, which refreshes only the input text.
     */
    private boolean onChangeViewModelUserBind(androidx.databinding.ObservableField<String> ViewModelUserBind, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListAMemberBeans(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelListAMemberBeans, int fieldId) {
        // Only fieldId 0 marks the list dirty; other ids return false and leave the bits alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change to items marks bit 0x4, which refreshes only the list's visibility.
     */
    private boolean onChangeViewModelRecyclerViewItems(androidx.databinding.ObservableArrayList<java.lang.Object> ViewModelRecyclerViewItems, int fieldId) {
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
        synchronized(this) {
            // Takes a snapshot of the bits and clears them under the lock, so a change arriving
            // mid-pass sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelUserBind = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelListAMemberBeans = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelAdapter2 = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelClickCommand = null;
        com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter viewModelAdapter = null;
        java.lang.String androidxDatabindingObservableFieldGetVal = null;
        boolean viewModelRecyclerViewItemsSizeInt0Boolean = false;
        com.obdera.g12emobile.teachandresearch.viewmodel.AddMemberViewModel viewModel = mViewModel;
        androidx.databinding.ObservableArrayList<?> viewModelRecyclerViewItems = null;
        int viewModelRecyclerViewItemsSizeInt0 = 0;

        // Each mask is invalidateAll (0x10) plus viewModel (0x8) plus one field bit. For example,
        // 0x1a = 0x10|0x8|0x2 covers the adapter and list, 0x19 adds userBind, and 0x1c adds
        // items.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter2
                    viewModelAdapter2 = viewModel.getAdapter2();
                    // read viewModel.mergedItems
                    viewModelListAMemberBeans = viewModel.getMergedItems();
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
                // Registers field 1 on the current merged list; a null list removes the old
                // listener.
                updateRegistration(1, viewModelListAMemberBeans);
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userBind
                    viewModelUserBind = viewModel.getUserBind();
                }
                // Watches the current userBind as field 0, so changes made to it from outside
                // reach the input.
                updateRegistration(0, viewModelUserBind);


                if (viewModelUserBind != null) {
                    // read viewModel.userBind.get()
                    androidxDatabindingObservableFieldGetVal = viewModelUserBind.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelRecyclerViewItems = viewModel.getItems();
                }
                updateRegistration(2, viewModelRecyclerViewItems);


                // A null view model or a null items list counts as size 0.
                if (viewModelRecyclerViewItems != null) {
                    // read viewModel.items.size()
                    viewModelRecyclerViewItemsSizeInt0 = viewModelRecyclerViewItems.size();
                }


                // read (viewModel.items.size()) > (0)
                viewModelRecyclerViewItemsSizeInt0Boolean = (viewModelRecyclerViewItemsSizeInt0) > (0);
            }
            // backCommand is read directly from the model and has no observable bit, so it
            // changes only when the viewModel is set again.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.backCommand
                    viewModelClickCommand = viewModel.getBackCommand();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs on a userBind change, a new view model or invalidateAll; when userBind or the
            // model is null, a null value is passed on.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, androidxDatabindingObservableFieldGetVal);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The inverse listener is attached once, through the text watcher; the before, on and
            // after callbacks are unused.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
            com.obdera.g12emobile.model.binding.BindingAdapters.setLinearLayoutDirection(this.recyclerView, 1);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // With a null view model, a null command is passed.
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.mboundView1, viewModelClickCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Uses the size test computed above; this reruns when items changes, when the model
            // changes, or on invalidateAll.
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.recyclerView, viewModelRecyclerViewItemsSizeInt0Boolean);
        }
        // The adapter is rebound when the viewModel changes and whenever mergedItems reports
        // a change.
        if ((dirtyFlags & 0x1aL) != 0) {

            // ItemBinding.of wraps the model's OnItemBindClass, which picks the item layout for
            // each item's class; item ids, the view holder factory and the diff config are left
            // null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.ItemBinding.of(viewModelAdapter2),
                viewModelListAMemberBeans, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null,
                (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null,
                (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userBind
        flag 1 (0x2L): viewModel.mergedItems
        flag 2 (0x4L): viewModel.items
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
