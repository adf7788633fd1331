/*
 * Binds a special-course view model to a RecyclerView and an EmptyTipView, and watches seven
 * observable fields of the model: content visibility, error text, decoration, span count, the
 * course list, the empty-view listener and the loading flag. setItem and each field callback only
 * set bits in one dirty-flag long and request a rebind. executeBindings takes those bits under the
 * lock, re-reads the flagged fields while moving listeners to them, and then updates the views in
 * a second pass that uses the same masks. The slot numbers in the mapBindings array, the local
 * field ids and the flag bits must stay aligned.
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
import com.obdera.g12emobile.home.viewmodel.cards.TeacherCourseViewModel;
import com.obdera.g12emobile.home.viewmodel.item.ItemDoubleTeachSpecialCourseViewModel;
import com.obdera.g12emobile.model.binding.BindingAdapters;
import com.obdera.g12emobile.view.EmptyTipView;
import com.pritaren.commonlib.binding.ViewClicks;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class HomeDoubleTeachSpecialCourseBindingImpl extends HomeDoubleTeachSpecialCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // The id-matched views fill slots 3 and 4 of the bindings array; the tagged root, list and
        // empty view take slots 0 to 2.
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
     * Bits 0 to 6 correspond one-to-one to local field ids 0 to 6; the starting value of -1 is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public HomeDoubleTeachSpecialCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 tells mapBindings how large to make the view array, one slot per view that the
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    private HomeDoubleTeachSpecialCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven watched slots, matching cases 0 to 6 in onFieldChange and updateRegistration ids 0
        // to 6.
        super(bindingComponent, root, 7, (View) bindings[3], (AppCompatTextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.emptyTipView = (EmptyTipView) bindings[2];
        this.emptyTipView.setTag(null);
        this.setRootTag(root);
        // Called after every view field is set, so the first bind can touch all views safely.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x100 still re-reads everything, since every mask checked in
            // executeBindings includes that bit.
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed, for example 64 after a loading change that
            // has not been bound yet.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 10 is the only variable this layout accepts; for any other id it returns false and
        // the caller learns the variable was not applied.
        if (10 == variableId) {
            this.setItem((ItemDoubleTeachSpecialCourseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ItemDoubleTeachSpecialCourseViewModel item) {
        // Assigned before the flag and rebind request so that the next pass sees this model; bit
        // 0x80 is part of every compute mask.
        this.item = item;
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
                return this.onItemsChanged((ObservableArrayList<TeacherCourseViewModel>) object, fieldId);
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
        // Reacts only to fieldId 0, the notice ObservableField sends on set, by setting bit 1;
        // other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTextChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 selects the error-text branch, which feeds applyEmptyInfo.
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

    private boolean onItemsChanged(ObservableArrayList<TeacherCourseViewModel> observableArrayList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 16 re-reads the course list together with its adapter, item binding and
                // factory, so they reach setAdapter as a set.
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
                // Bit 64 drives the loading branch, which sets the visibility of both the list and
                // the empty view.
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and reset together under the same lock the setters use, so no bit set by
            // another thread between the two steps is dropped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean visible = false;
        String text = null;
        ItemDoubleTeachSpecialCourseViewModel item = this.item;
        EmptyTipView.OnEmptyViewClickListener emptyListener = null;
        SpacingItemDecoration decoration = null;
        int columns = 0;
        ObservableArrayList<TeacherCourseViewModel> items = null;
        ItemBinding itemBinding = null;
        ItemDoubleTeachSpecialCourseViewModel.MyAdapter adapter = null;
        boolean loadingReverse = false;
        Boolean isLoading = null;
        BindingRecyclerViewAdapter.ViewHolderFactory factory = null;
        // 0x80 marks a new view model, 0x100 a full rebind, the lower bits one observed field each
        if ((dirtyFlags & 0x1FFL) != 0x0L) {
            // 0x190 combines a full rebind, a new model and a list change; with a null model every
            // value stays null and slot 4 is unregistered.
            if ((dirtyFlags & 0x190L) != 0x0L) {
                if (item != null) {
                    itemBinding = item.getItemBinding();
                    adapter = item.getAdapter();
                    factory = item.getViewHolderFactory();
                    items = item.getItems();
                }
                this.updateRegistration(4, items);
            }
            if ((dirtyFlags & 0x181L) != 0x0L) {
                ObservableField<Boolean> visibleField = null;
                if (item != null) {
                    visibleField = item.getShowContent();
                } else {
                    visibleField = null;
                }
                // Moves the slot-0 listener to the field of the current model, so a replaced
                // model's old field no longer triggers rebinds.
                this.updateRegistration(0, visibleField);
                // A null field or value becomes false through safeUnbox.
                visible = ViewDataBinding.safeUnbox(visibleField != null ? visibleField.get() : null);
            }
            if ((dirtyFlags & 0x182L) != 0x0L) {
                ObservableField<String> textField = null;
                if (item != null) {
                    textField = item.getErrorMessage();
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
                if (item != null) {
                    decorationField = item.getItemDecoration();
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
                if (item != null) {
                    columnsField = item.getSpanCount();
                } else {
                    columnsField = null;
                }
                this.updateRegistration(3, columnsField);
                // If the span-count field or its value is missing, columns stays at 0 and is
                // passed to setGridLayout as 0.
                columns = ViewDataBinding.safeUnbox(columnsField != null ? columnsField.get() : null);
            }
            if ((dirtyFlags & 0x1A0L) != 0x0L) {
                ObservableField<EmptyTipView.OnEmptyViewClickListener> emptyField = null;
                if (item != null) {
                    emptyField = item.getEmptyTipListener();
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
                if (item != null) {
                    loadingField = item.getLoading();
                } else {
                    loadingField = null;
                }
                this.updateRegistration(6, loadingField);
                if (loadingField != null) {
                    isLoading = loadingField.get();
                }
                // Null counts as false here, so an unset loading flag gives true to the list's
                // visibility.
                loadingReverse = !ViewDataBinding.safeUnbox(isLoading);
            }
        }
        // Each apply step is gated by the mask of the compute step that produced its values, e.g.
        // a change that sets only bit 8 reruns just setGridLayout.
        if ((dirtyFlags & 0x1C0L) != 0x0L) {
            ViewClicks.setVisible(this.recyclerView, loadingReverse);
            // The raw Boolean, which can be null, goes to the empty view; the list gets its
            // negation.
            ViewClicks.setVisible(this.emptyTipView, isLoading);
        }
        if ((dirtyFlags & 0x184L) != 0x0L) {
            BindingAdapters.addSpacingDecoration(this.recyclerView, decoration);
        }
        if ((dirtyFlags & 0x190L) != 0x0L) {
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, items, adapter, null, factory, null);
        }
        if ((dirtyFlags & 0x188L) != 0x0L) {
            BindingAdapters.setGridLayout(this.recyclerView, columns, 0);
        }
        if ((dirtyFlags & 0x182L) != 0x0L) {
            EmptyTipView.applyEmptyInfo(this.emptyTipView, text);
        }
        if ((dirtyFlags & 0x181L) != 0x0L) {
            // The loading state passed to the empty view is the content-visibility value read
            // under bit 0x1.
            EmptyTipView.setLoadingState(this.emptyTipView, visible);
        }
        if ((dirtyFlags & 0x1A0L) != 0x0L) {
            // The final argument is fixed at null; the listener is null whenever the model or its
            // field is missing.
            EmptyTipView.setupEmptyView(this.emptyTipView, emptyListener, null);
        }
    }
}
