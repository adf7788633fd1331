/*
 * Binds an ItemDoubleTeachRenDaUniversityViewModel to a LinearLayout holding a title text view, a
 * RecyclerView of course cards and an EmptyTipView. Setting the view model, or any of its eight
 * observables registered in slots 0 to 7 changing, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits, re-reads only the affected view-model
 * values, re-registers listeners on them and passes the results to static binding adapters. The
 * view-model bit 0x100 and the invalidate-all bit 0x200 are part of every mask, so a new view
 * model or invalidateAll refreshes every view.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;

/**
 * Concrete binding for this layout; the parent constructor receives the two views that carry no
 * binding expressions, and this class keeps the four bound views itself.
 */
public class HomeItemRenminUnivercityCourseBindingImpl extends HomeItemRenminUnivercityCourseBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views located by id rather than by binding tag: line_left goes to slot 4 and
     * tv_left_title to slot 5, after the four tagged views that fill slots 0 to 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_left, 4);
        sViewsWithIds.put(R.id.tv_left_title, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Gets both the header text and the refresh command as its click handler.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleView;
    /**
     * Gets the negation of the showEmpty value that emptyTipView gets, so the two views are always
     * given opposite values from one read.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Gets the empty text, the loading state, the click listener and the raw showEmpty value.
     */
    @NonNull
    private final com.obdera.g12emobile.view.EmptyTipView emptyTipView;

    /**
     * mapBindings walks root and fills a six-slot array, indices 0 to 5, which the private
     * constructor unpacks by index; slot order must match sViewsWithIds and the layout's tags.
     */
    public HomeItemRenminUnivercityCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeItemRenminUnivercityCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots; every updateRegistration id in executeBindings, 0
        // to 7, must stay below it.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view once the view is stored
        // in a field.
        this.rootLayout.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.emptyTipView = (com.obdera.g12emobile.view.EmptyTipView) bindings[3];
        this.emptyTipView.setTag(null);
        // Stores this binding in the root view's tag so the binding can be looked up from the
        // view.
        setRootTag(root);
        // Requests the first bind pass so the views show the view model's values without waiting
        // for a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers run before this body, so the all-ones starting value is
                // replaced here by bit 0x200 alone. That bit sits in every mask, for example 0x200
                // & 0x304 is nonzero, so the empty text and every other value are still re-read.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a field change not yet bound, means the views may
            // lag the view model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 10 is accepted; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        // binding variable id of the view model
        if (10 == variableId) {
            // A value of another type throws ClassCastException here.
            setViewModel((com.obdera.g12emobile.home.viewmodel.item.ItemDoubleTeachRenDaUniversityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdera.g12emobile.home.viewmodel.item.ItemDoubleTeachRenDaUniversityViewModel ViewModel) {
        // The old view model's observables stay registered until the next executeBindings replaces
        // slots 0 to 7 with this model's observables, or with null when ViewModel is null.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every mask, so a new view model makes every view rebind.
            mDirtyFlags |= 0x100L;
        }
        // Uses the same variable id 10 that setVariable checks.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; cases 0 to 7 must match those
        // slots, and renumbering one side without the other routes changes to the wrong handler.
        // An unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onDecorationChanged((androidx.databinding.ObservableField<com.beloo.widget.chipslayoutmanager.SpacingItemDecoration>) object, fieldId);
            case 4 :
                return onPaddingChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onListChanged((androidx.databinding.ObservableArrayList<com.obdera.g12emobile.home.viewmodel.cards.RenDaUniversityViewModel>) object, fieldId);
            case 6 :
                return onStateChanged((androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener>) object, fieldId);
            case 7 :
                return onEmptyChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what ObservableField.set reports;
        // other property ids are ignored. Returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the loading block, mask 0x302, reacts to this bit.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onDecorationChanged(androidx.databinding.ObservableField<com.beloo.widget.chipslayoutmanager.SpacingItemDecoration> ViewModelDecoration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A new decoration instance re-runs addSpacingDecoration through mask 0x308.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onPaddingChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPadding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onListChanged(androidx.databinding.ObservableArrayList<com.obdera.g12emobile.home.viewmodel.cards.RenDaUniversityViewModel> ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A list change re-reads the adapter, item binding and view holder factory as
                    // well, since they share mask 0x320.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Both visibility calls share this bit, so the recycler view and empty tip
                    // view always switch together.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a change arriving while binding runs sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0, and those defaults reach the views whenever
        // ViewModel or an observable is null.
        androidx.databinding.ObservableField<java.lang.String> ViewModelTitle = null;
        java.lang.String ViewModelTitleGet = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> ViewModelTitleClick = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding ViewModelItemBinding = null;
        com.obdera.g12emobile.home.viewmodel.item.ItemDoubleTeachRenDaUniversityViewModel.MyAdapter ViewModelAdapter = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory ViewModelViewHolderFactory = null;
        androidx.databinding.ObservableArrayList<com.obdera.g12emobile.home.viewmodel.cards.RenDaUniversityViewModel> ViewModelList = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading = null;
        boolean ViewModelLoadingUnboxed = false;
        androidx.databinding.ObservableField<java.lang.String> ViewModelEmptyInfo = null;
        java.lang.String ViewModelEmptyInfoGet = null;
        androidx.databinding.ObservableField<com.beloo.widget.chipslayoutmanager.SpacingItemDecoration> ViewModelDecoration = null;
        com.beloo.widget.chipslayoutmanager.SpacingItemDecoration ViewModelDecorationGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> ViewModelSpanCount = null;
        int ViewModelSpanCountUnboxed = 0;
        androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener> ViewModelState = null;
        com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener ViewModelStateGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowEmpty = null;
        java.lang.Boolean ViewModelShowEmptyGet = null;
        boolean ViewModelShowEmptyNot = false;
        com.obdera.g12emobile.home.viewmodel.item.ItemDoubleTeachRenDaUniversityViewModel ViewModel = viewModel;

        // 0x3ff covers all ten flag bits.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x301 is the title bit 0x1 plus 0x100 and 0x200. Example: a title change gives
            // dirtyFlags 0x1, which matches here but not 0x300, so only the text is rebound, not
            // the click.
            if ((dirtyFlags & 0x301L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.title
                    ViewModelTitle = ViewModel.getHeaderText();
                }
                // Runs even when ViewModel is null: registering null in slot 0 drops the listener
                // on the previous title observable.
                updateRegistration(0, ViewModelTitle);

                if (ViewModelTitle != null) {
                    ViewModelTitleGet = ViewModelTitle.get();
                }
            }
            // The refresh command has no observable, so it is re-read only when the view model
            // changes or everything is invalidated.
            if ((dirtyFlags & 0x300L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.titleClick
                    ViewModelTitleClick = ViewModel.getRefreshCommand();
                }
            }
            // All four values are read together because setAdapter takes them in one call; only
            // the list is observed, in slot 5.
            if ((dirtyFlags & 0x320L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.itemBinding
                    ViewModelItemBinding = ViewModel.getItemBinding();
                    // read ViewModel.adapter
                    ViewModelAdapter = ViewModel.getCourseAdapter();
                    // read ViewModel.viewHolderFactory
                    ViewModelViewHolderFactory = ViewModel.getViewHolderFactory();
                    // read ViewModel.items
                    ViewModelList = ViewModel.getCourseItems();
                }
                updateRegistration(5, ViewModelList);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.loading
                    ViewModelLoading = ViewModel.getLoadingVisible();
                }
                updateRegistration(1, ViewModelLoading);
                // safeUnbox turns a missing observable or a null value into false.
                ViewModelLoadingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelLoading != null ? ViewModelLoading.get() : null);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.emptyInfo
                    ViewModelEmptyInfo = ViewModel.getEmptyText();
                }
                updateRegistration(2, ViewModelEmptyInfo);

                if (ViewModelEmptyInfo != null) {
                    ViewModelEmptyInfoGet = ViewModelEmptyInfo.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.decoration
                    ViewModelDecoration = ViewModel.getItemDecoration();
                }
                updateRegistration(3, ViewModelDecoration);

                if (ViewModelDecoration != null) {
                    ViewModelDecorationGet = ViewModelDecoration.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.spanCount
                    ViewModelSpanCount = ViewModel.getSpanCount();
                }
                updateRegistration(4, ViewModelSpanCount);
                // A missing span count unboxes to 0, and that 0 still reaches setGridLayout.
                ViewModelSpanCountUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelSpanCount != null ? ViewModelSpanCount.get() : null);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.emptyViewClickListener
                    ViewModelState = ViewModel.getEmptyTipListener();
                }
                updateRegistration(6, ViewModelState);

                if (ViewModelState != null) {
                    ViewModelStateGet = ViewModelState.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.showEmpty
                    ViewModelShowEmpty = ViewModel.getEmptyVisible();
                }
                updateRegistration(7, ViewModelShowEmpty);

                if (ViewModelShowEmpty != null) {
                    // A null value stays null for emptyTipView, while safeUnbox below reads it as
                    // false, so the recycler view receives true.
                    ViewModelShowEmptyGet = ViewModelShowEmpty.get();
                }
                // read !androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.showEmpty.get())
                ViewModelShowEmptyNot = !androidx.databinding.ViewDataBinding.safeUnbox(ViewModelShowEmptyGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x301L) != 0) {
            // Apply phase: each adapter call uses the same mask as the read that feeds it, so a
            // view is touched only when its inputs may have changed.
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.titleView, ViewModelTitleGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.titleView, ViewModelTitleClick, false);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.recyclerView, java.lang.Boolean.valueOf(ViewModelShowEmptyNot));
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.emptyTipView, ViewModelShowEmptyGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            com.obdera.g12emobile.model.binding.BindingAdapters.addSpacingDecoration(this.recyclerView, ViewModelDecorationGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // Item ids and the differ config are passed as null; everything else comes from the
            // view model read under mask 0x320.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ViewModelItemBinding, ViewModelList, ViewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, ViewModelViewHolderFactory, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            com.obdera.g12emobile.model.binding.BindingAdapters.setGridLayout(this.recyclerView, ViewModelSpanCountUnboxed, 0);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            com.obdera.g12emobile.view.EmptyTipView.applyEmptyInfo(this.emptyTipView, ViewModelEmptyInfoGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // Applied after the empty text in the same pass when both bits are set.
            com.obdera.g12emobile.view.EmptyTipView.setLoadingState(this.emptyTipView, ViewModelLoadingUnboxed);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // The EmptyStatus argument is passed as null on every bind; only the listener varies.
            com.obdera.g12emobile.view.EmptyTipView.setupEmptyView(this.emptyTipView, ViewModelStateGet, (com.obdera.g12emobile.view.EmptyTipView.EmptyStatus)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.emptyInfo
        flag 3 (0x8L): viewModel.decoration
        flag 4 (0x10L): viewModel.spanCount
        flag 5 (0x20L): viewModel.items
        flag 6 (0x40L): viewModel.emptyViewClickListener
        flag 7 (0x80L): viewModel.showEmpty
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end
    */
}
