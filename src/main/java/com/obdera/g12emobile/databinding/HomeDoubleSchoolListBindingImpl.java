/*
 * Binds a school-list view model to a layout that holds a RecyclerView and an EmptyTipView, and
 * keeps those views in step with seven observable fields of the model. Setting the model or
 * changing any watched field sets a bit in the shared dirty-flag long and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock, re-reads only the
 * fields whose bits are set, re-registers listeners on them and then pushes the values into the
 * views. The id table, the constructor and the field slots must agree on their numbering, because
 * views are fetched by index from the array mapBindings returns.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.home.viewmodel.cards.SchoolListItemViewModel;
import com.obdera.g12emobile.home.viewmodel.item.ItemDoubleTeachSchoolListViewModel;
import com.obdera.g12emobile.model.binding.BindingAdapters;
import com.obdera.g12emobile.view.EmptyTipView;
import com.pritaren.commonlib.binding.ViewClicks;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class HomeDoubleSchoolListBindingImpl extends HomeDoubleSchoolListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludedLayouts = null;
        // Views with these ids land at slots 3 and 4 of the bindings array, which the constructor
        // passes to the superclass; slots 0 to 2 hold the root and the two views this class keeps.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_left, 3);
        sViewsWithIds.put(R.id.tv_left_title, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EmptyTipView emptyTipView;
    @NonNull
    private final RecyclerView recyclerView;
    /**
     * Bits 0 to 6 each match the local field id of one watched observable, so the same number is
     * used in onFieldChange, updateRegistration and the masks in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public HomeDoubleSchoolListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 5 view slots: 0 to 2 for the tagged root, list and empty view, and
        // 3 and 4 for the id-matched views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    private HomeDoubleSchoolListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots this binding can watch, one for each case 0 to 6 in
        // onFieldChange.
        super(bindingComponent, root, 7, (View) bindings[3], (AppCompatTextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tags that let mapBindings locate each view, now that the references
        // are held in fields.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.emptyTipView = (EmptyTipView) bindings[2];
        this.emptyTipView.setTag(null);
        this.setRootTag(root);
        // Runs last so that all view fields are assigned before the first pass, which fills every
        // view even if no item has been set yet.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x100 alone is enough: every mask in executeBindings
            // contains it, e.g. 0x100 & 0x190 is nonzero, so all seven fields get re-read.
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit is set, including one raised by a field change that has not
            // been bound yet.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 10 belongs to this layout; any other id returns false and leaves the
        // binding untouched.
        if (10 == variableId) {
            this.setItem((ItemDoubleTeachSchoolListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ItemDoubleTeachSchoolListViewModel item) {
        // The model is stored before the flag is raised so the pass it triggers reads the new
        // value; bit 0x80 appears in every compute mask, so all fields are re-read from the new
        // model.
        this.schoolListViewModel = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onVisibleChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 1: {
                return this.onTextChanged((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return this.onDecorationChanged((ObservableField<SpacingItemDecoration>) object, fieldId);
            }
            case 3: {
                return this.onColumnsChanged((ObservableField<Integer>) object, fieldId);
            }
            case 4: {
                return this.onItemsChanged((ObservableArrayList<SchoolListItemViewModel>) object, fieldId);
            }
            case 5: {
                return this.onEmptyStateChanged((ObservableField<EmptyTipView.OnEmptyViewClickListener>) object, fieldId);
            }
            case 6: {
                return this.onLoadingChanged((ObservableField<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onVisibleChanged(ObservableField<Boolean> observableField, int fieldId) {
        // fieldId 0 is the whole-object notice that ObservableField.set raises; only that notice
        // sets bit 1, and returning true makes the framework schedule a rebind. Any other property
        // id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTextChanged(ObservableField<String> observableField, int fieldId) {
        // Same pattern as the empty-visible handler, but it marks bit 2 so that only the
        // empty-text branch and applyEmptyInfo rerun.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDecorationChanged(ObservableField<SpacingItemDecoration> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onColumnsChanged(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemsChanged(ObservableArrayList<SchoolListItemViewModel> observableArrayList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Any change to the school list marks bit 16, and that bit sends the list, its
                // item binding, adapter and factory back through setAdapter together.
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmptyStateChanged(ObservableField<EmptyTipView.OnEmptyViewClickListener> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Marks bit 64, which drives the visibility of both the list and the empty view in
                // the apply phase.
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen together under the lock, so a change that arrives while views
        // are updating sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean visible = false;
        String text = null;
        ItemDoubleTeachSchoolListViewModel schoolListViewModel = this.schoolListViewModel;
        EmptyTipView.OnEmptyViewClickListener emptyListener = null;
        SpacingItemDecoration decoration = null;
        int columns = 0;
        ObservableArrayList<SchoolListItemViewModel> items = null;
        ItemBinding itemBinding = null;
        ItemDoubleTeachSchoolListViewModel.MyAdapter adapter = null;
        boolean loadingReverse = false;
        Boolean isLoading = null;
        BindingRecyclerViewAdapter.ViewHolderFactory factory = null;
        // 0x80 marks a new view model, 0x100 a full rebind, the lower bits one observed field each
        if ((dirtyFlags & 0x1FFL) != 0x0L) {
            // Mask 0x190 is 0x100 | 0x80 | 0x10. If the model is null, all four values stay null,
            // and updateRegistration(4, null) drops the listener on the old list.
            if ((dirtyFlags & 0x190L) != 0x0L) {
                if (schoolListViewModel != null) {
                    itemBinding = schoolListViewModel.getItemBinding();
                    adapter = schoolListViewModel.getSchoolAdapter();
                    factory = schoolListViewModel.getViewHolderFactory();
                    items = schoolListViewModel.getSchoolItems();
                }
                this.updateRegistration(4, items);
            }
            if ((dirtyFlags & 0x181L) != 0x0L) {
                ObservableField<Boolean> visibleField = null;
                if (schoolListViewModel != null) {
                    visibleField = schoolListViewModel.getEmptyVisible();
                } else {
                    visibleField = null;
                }
                // Swaps the slot-0 listener to the current field, so later changes reach
                // onVisibleChanged even after the model is replaced.
                this.updateRegistration(0, visibleField);
                // safeUnbox turns a missing field or a null value into false, so the empty view
                // never gets a null here.
                visible = ViewDataBinding.safeUnbox(visibleField != null ? visibleField.get() : null);
            }
            if ((dirtyFlags & 0x182L) != 0x0L) {
                ObservableField<String> textField = null;
                if (schoolListViewModel != null) {
                    textField = schoolListViewModel.getEmptyText();
                } else {
                    textField = null;
                }
                this.updateRegistration(1, textField);
                if (textField != null) {
                    text = textField.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0x0L) {
                ObservableField<SpacingItemDecoration> decorationField = null;
                if (schoolListViewModel != null) {
                    decorationField = schoolListViewModel.getItemDecoration();
                } else {
                    decorationField = null;
                }
                this.updateRegistration(2, decorationField);
                if (decorationField != null) {
                    decoration = decorationField.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0x0L) {
                ObservableField<Integer> columnsField = null;
                if (schoolListViewModel != null) {
                    columnsField = schoolListViewModel.getSpanCount();
                } else {
                    columnsField = null;
                }
                this.updateRegistration(3, columnsField);
                // A missing field or a null value unboxes to 0, and that 0 reaches setGridLayout
                // as the column count.
                columns = ViewDataBinding.safeUnbox(columnsField != null ? columnsField.get() : null);
            }
            if ((dirtyFlags & 0x1A0L) != 0x0L) {
                ObservableField<EmptyTipView.OnEmptyViewClickListener> emptyField = null;
                if (schoolListViewModel != null) {
                    emptyField = schoolListViewModel.getEmptyTipListener();
                } else {
                    emptyField = null;
                }
                this.updateRegistration(5, emptyField);
                if (emptyField != null) {
                    emptyListener = emptyField.get();
                }
            }
            if ((dirtyFlags & 0x1C0L) != 0x0L) {
                ObservableField<Boolean> loadingField = null;
                if (schoolListViewModel != null) {
                    loadingField = schoolListViewModel.getLoadingVisible();
                } else {
                    loadingField = null;
                }
                this.updateRegistration(6, loadingField);
                if (loadingField != null) {
                    isLoading = loadingField.get();
                }
                // safeUnbox counts null as false, so with no loading value the list gets true,
                // while isLoading itself stays null.
                loadingReverse = !ViewDataBinding.safeUnbox(isLoading);
            }
        }
        // The apply phase reuses the compute-phase masks, so each setter runs only when the values
        // it takes were re-read above.
        if ((dirtyFlags & 0x1C0L) != 0x0L) {
            ViewClicks.setVisible(this.recyclerView, loadingReverse);
            // The empty view receives the boxed value as it is, null included, and the list
            // receives the negated value.
            ViewClicks.setVisible(this.emptyTipView, isLoading);
        }
        if ((dirtyFlags & 0x184L) != 0x0L) {
            BindingAdapters.addSpacingDecoration(this.recyclerView, decoration);
        }
        if ((dirtyFlags & 0x190L) != 0x0L) {
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, items, adapter, null, factory, null);
        }
        if ((dirtyFlags & 0x188L) != 0x0L) {
            // The column count comes from the span-count field; the second argument is fixed at 0.
            BindingAdapters.setGridLayout(this.recyclerView, columns, 0);
        }
        if ((dirtyFlags & 0x182L) != 0x0L) {
            EmptyTipView.applyEmptyInfo(this.emptyTipView, text);
        }
        if ((dirtyFlags & 0x181L) != 0x0L) {
            // The loading state of the empty view follows the empty-visible value read under bit
            // 0x1.
            EmptyTipView.setLoadingState(this.emptyTipView, visible);
        }
        if ((dirtyFlags & 0x1A0L) != 0x0L) {
            // The listener may be null when the model or its field is missing; the last argument
            // is fixed at null.
            EmptyTipView.setupEmptyView(this.emptyTipView, emptyListener, null);
        }
    }
}
