/*
 * Keeps a grid RecyclerView, a clickable content area and an empty-state tip view in step with an
 * ItemRecommendHomeTopViewModel. Seven observables on the view model each own one bit of
 * dirtyFlags (0x1 to 0x40); setViewModel adds 0x80 and invalidateAll adds 0x100, and those two
 * bits appear in every mask. executeBindings snapshots and clears the bits under the lock,
 * re-reads and re-registers only the changed observables, then calls the matching view setters.
 * The click command, item binding, adapter and view-holder factory have no listener, so they are
 * picked up only on the view-model or full-invalidate bits, or, for the last three, when the items
 * slot changes.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncDifferConfig;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.home.viewmodel.cards.RecommendCardViewModel;
import com.obdera.g12emobile.home.viewmodel.item.ItemRecommendHomeTopViewModel;
import com.obdera.g12emobile.model.binding.BindingAdapters;
import com.obdera.g12emobile.view.EmptyTipView;
import com.pritaren.commonlib.binding.ViewClicks;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class HomeItemRecommendBindingImpl extends HomeItemRecommendBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 and 5 of the bindings array carry ids and go to the base class; slots 0 to 3 are the
     * id-less views held in the fields below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_left, 4);
        sViewsWithIds.put(R.id.tv_left_title, 5);
    }

    private final android.widget.LinearLayout rootLayout;

    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    private final com.obdera.g12emobile.view.EmptyTipView emptyTipView;

    /**
     * Nine bits, listed in the flag mapping at the end; the initial all-ones value is overwritten
     * by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public HomeItemRecommendBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the number of views in the bindings array, slots 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    private HomeItemRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 counts observable slots (0 to 6), not views, which is why it differs from the 6 passed
        // to mapBindings.
        super(bindingComponent, root, 7
                , (View) bindings[4]
                , (AppCompatTextView) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.emptyTipView = (com.obdera.g12emobile.view.EmptyTipView) bindings[3];
        this.emptyTipView.setTag(null);
        setRootTag(root);
        // Sets only 0x100, which every mask contains, so the first pass fills all views even with
        // no view model, using null, false and 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits, since 0x100 alone already matches every mask.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 10, the id setViewModel announces; any other id returns false.
        if (10 == variableId) {
            setViewModel((ItemRecommendHomeTopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ItemRecommendHomeTopViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x80 makes every block re-read from the new view model, including the click
            // command, which has no observable of its own.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 showContent, 1 errorMessage, 2
        // itemDecoration, 3 spanCount, 4 items, 5 emptyTipListener, 6 loading. An unknown slot
        // returns false, and no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onVisibleChanged((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onDecorationChanged((ObservableField<SpacingItemDecoration>) object, fieldId);
            case 3:
                return onSpanCountChanged((ObservableField<Integer>) object, fieldId);
            case 4:
                return onItemsChanged((ObservableArrayList<RecommendCardViewModel>) object, fieldId);
            case 5:
                return onTipChanged((ObservableField<EmptyTipView.OnEmptyViewClickListener>) object, fieldId);
            case 6:
                return onFlagChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Like the six handlers after it, this sets its slot's bit only for fieldId 0, the whole-value
     * change id, and returns true so a rebind is requested; other field ids are ignored.
     */
    private boolean onVisibleChanged(ObservableField<Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDecorationChanged(ObservableField<SpacingItemDecoration> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSpanCountChanged(ObservableField<Integer> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemsChanged(ObservableArrayList<RecommendCardViewModel> ObservableArrayList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onTipChanged(ObservableField<EmptyTipView.OnEmptyViewClickListener> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlagChanged(ObservableField<Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes made during this pass set fresh bits for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String errorMessageGet = null;
        java.lang.Integer spanCountGet = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory viewModelViewHolderFactory = null;
        com.beloo.widget.chipslayoutmanager.SpacingItemDecoration itemDecorationGet = null;
        androidx.databinding.ObservableArrayList<com.obdera.g12emobile.home.viewmodel.cards.RecommendCardViewModel> viewModelItems = null;
        int spanCountGet_1 = 0;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelClickCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
        com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener viewModelEmptyTipListenerGet = null;
        java.lang.String errorMessage_1 = null;
        ItemRecommendHomeTopViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener> viewModelEmptyTipListener = null;
        boolean loadingGet = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSpanCount = null;
        java.lang.Boolean flagGet_2 = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        com.obdera.g12emobile.home.viewmodel.item.ItemRecommendHomeTopViewModel.MyAdapter viewModelAdapter = null;
        boolean contentGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelErrorMessage = null;
        androidx.databinding.ObservableField<com.beloo.widget.chipslayoutmanager.SpacingItemDecoration> viewModelItemDecoration = null;
        java.lang.Boolean loadingGet_1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFlag = null;

        // 0x1ff is all nine bits; each block inside also runs on 0x80 or 0x100.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // These four values are read together, but only the items list gets a
                    // listener, so a new adapter, item binding or factory on its own does not
                    // re-run this block.
                    viewModelItemBinding = viewModel.getItemBinding();
                    viewModelAdapter = viewModel.getAdapter();
                    viewModelViewHolderFactory = viewModel.getViewHolderFactory();
                    viewModelItems = viewModel.getItems();
                }
                updateRegistration(4, viewModelItems);
            }

            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    viewModelFlag = viewModel.getShowContent();
                }
                updateRegistration(0, viewModelFlag);

                if (viewModelFlag != null) {
                    flagGet_2 = viewModelFlag.get();
                }
                // A null showContent unboxes to false, and this value is what setLoadingState
                // receives below.
                contentGet = ViewDataBinding.safeUnbox(flagGet_2);
            }

            if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    viewModelErrorMessage = viewModel.getErrorMessage();
                }
                updateRegistration(1, viewModelErrorMessage);

                if (viewModelErrorMessage != null) {
                    errorMessageGet = viewModelErrorMessage.get();
                }
                // Copied unchanged; a null field or view model leaves it null for applyEmptyInfo.
                errorMessage_1 = errorMessageGet;
            }

            if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    viewModelItemDecoration = viewModel.getItemDecoration();
                }
                updateRegistration(2, viewModelItemDecoration);

                if (viewModelItemDecoration != null) {
                    itemDecorationGet = viewModelItemDecoration.get();
                }
            }

            if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    viewModelSpanCount = viewModel.getSpanCount();
                }
                updateRegistration(3, viewModelSpanCount);

                if (viewModelSpanCount != null) {
                    spanCountGet = viewModelSpanCount.get();
                }
                // A null span count unboxes to 0, so setGridLayout below is then called with a
                // span count of 0.
                spanCountGet_1 = ViewDataBinding.safeUnbox(spanCountGet);
            }

            // No registration: the click command is re-read only when bit 0x80 or 0x100 is set.
            if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    viewModelClickCommand = viewModel.getClickCommand();
                }
            }

            if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    viewModelEmptyTipListener = viewModel.getEmptyTipListener();
                }
                updateRegistration(5, viewModelEmptyTipListener);

                if (viewModelEmptyTipListener != null) {
                    viewModelEmptyTipListenerGet = viewModelEmptyTipListener.get();
                }
            }

            if ((dirtyFlags & 0x1c0L) != 0) {

                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                updateRegistration(6, viewModelLoading);

                if (viewModelLoading != null) {
                    loadingGet_1 = viewModelLoading.get();
                }
                // loading is negated for the RecyclerView, while the empty tip gets the raw
                // Boolean, so the two sit on opposite sides of one flag. Example: with loading
                // true, recyclerView gets false and emptyTipView gets true.
                loadingGet = ViewDataBinding.safeUnbox(loadingGet_1);
                loadingGet = !loadingGet;
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Binds the click command to the content area; the third argument is always false
            // here.
            ViewClicks.bindClick(this.contentLayout, viewModelClickCommand, false);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Runs on decoration changes and on the 0x80 or 0x100 bits; a null decoration is
            // passed through as is.
            BindingAdapters.addSpacingDecoration(this.recyclerView, itemDecorationGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            ViewClicks.setVisible(this.recyclerView, loadingGet);
            ViewClicks.setVisible(this.emptyTipView, loadingGet_1);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Passes the observable list itself along with the view model's item binding, adapter
            // and holder factory; item ids and the diff config are always null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, viewModelViewHolderFactory, (AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Only the span count varies; the third argument is always 0.
            BindingAdapters.setGridLayout(this.recyclerView, spanCountGet_1, 0);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            EmptyTipView.applyEmptyInfo(this.emptyTipView, errorMessage_1);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Driven by showContent in slot 0, not by loading in slot 6.
            EmptyTipView.setLoadingState(this.emptyTipView, contentGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Only the listener is supplied; the status argument is always null.
            EmptyTipView.setupEmptyView(this.emptyTipView, viewModelEmptyTipListenerGet, (EmptyTipView.EmptyStatus) null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.showContent
        flag 1 (0x2L): viewModel.errorMessage
        flag 2 (0x4L): viewModel.itemDecoration
        flag 3 (0x8L): viewModel.spanCount
        flag 4 (0x10L): viewModel.items
        flag 5 (0x20L): viewModel.emptyTipListener
        flag 6 (0x40L): viewModel.loading
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
