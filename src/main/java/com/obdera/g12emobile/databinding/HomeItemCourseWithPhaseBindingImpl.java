/*
 * Binds a course-list row with a phase header to an ItemDoubleHomeCourseViewModel. Eight
 * ObservableFields and the course list are registered as nine local slots, and each change sets
 * one bit in mDirtyFlags; executeBindings then re-reads and applies only the dirty values. The
 * subject and phase names go to two text views, while the list, adapter, item binding, decoration
 * and span count configure the RecyclerView. The remaining fields drive the EmptyTipView and
 * decide whether the recycler or the empty tip is shown. Setting the view model or calling
 * invalidateAll sets a bit that every mask contains, which forces a full pass.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncDifferConfig;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.home.viewmodel.item.ItemDoubleHomeCourseViewModel;
import com.obdera.g12emobile.model.binding.BindingAdapters;
import com.obdera.g12emobile.view.EmptyTipView;
import com.pritaren.commonlib.binding.ConditionalCallback;
import com.pritaren.commonlib.binding.ViewClicks;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class HomeItemCourseWithPhaseBindingImpl extends HomeItemCourseWithPhaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no bound expression. line_left is mapped to index 5 of the
     * bindings array and is passed up as lineLeft.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.line_left, 5);
    }

    // views
    private final android.widget.LinearLayout mboundView0;
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    private final androidx.recyclerview.widget.RecyclerView recycler;
    private final com.obdera.g12emobile.view.EmptyTipView emptyTip;

    /**
     * Bits: 0x1 subject name, 0x2 phase name, 0x4 content-visible, 0x8 loading, 0x10 empty text,
     * 0x20 span count, 0x40 empty-tip listener, 0x80 decoration, 0x100 course list, 0x200 view
     * model replaced, 0x400 full invalidate.
     */
    private long mDirtyFlags = -1L;

    public HomeItemCourseWithPhaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six view slots: the root, two text views, the recycler, the empty tip and the id-only
        // line view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HomeItemCourseWithPhaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                               Object[] bindings) {
        // Nine observable slots, matching cases 0 to 8 of onFieldChange. bindings[5] and
        // bindings[1] become the base class's lineLeft and phaseTitle.
        super(bindingComponent, root, 9
                , (android.view.View) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 sits at index 2 of the array, not index 1; index 1 is the phaseTitle view
        // already handed to the base constructor.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView1.setTag(null);
        this.recycler = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.recycler.setTag(null);
        this.emptyTip = (com.obdera.g12emobile.view.EmptyTipView) bindings[4];
        this.emptyTip.setTag(null);
        // phaseTitle's tag is cleared here because the base constructor only stores the reference.
        this.phaseTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is present in every mask that executeBindings tests, so assigning it replaces
            // any narrower pending bits without losing work.
            mDirtyFlags = 0x400L;
        }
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
        // Only variable id 16 is accepted; any other id returns false.
        if (16 == variableId) {
            setViewModel((com.obdera.g12emobile.home.viewmodel.item.ItemDoubleHomeCourseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.obdera.g12emobile.home.viewmodel.item.ItemDoubleHomeCourseViewModel ViewModel) {
        // Bit 0x200 is part of every block mask, so a new view model re-reads all values and moves
        // all nine registrations to its observables.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number matches the first argument of the corresponding updateRegistration call.
        // A mismatch would mark the wrong bit and refresh the wrong view.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onLoadingChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3:
                return onVisibilityChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4:
                return onDescriptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onColorChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6:
                return onEmptyStateChanged((androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener>) object, fieldId);
            case 7:
                return onDecorationChanged((androidx.databinding.ObservableField<com.beloo.widget.chipslayoutmanager.SpacingItemDecoration>) object, fieldId);
            case 8:
                return onItemsChanged((androidx.databinding.ObservableArrayList<com.obdera.g12emobile.home.viewmodel.cards.DoubleHomeCourseViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        // Only fieldId 0, the whole-value notification, marks the bit; returning true asks the
        // base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(androidx.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibilityChanged(androidx.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onDescriptionChanged(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onColorChanged(androidx.databinding.ObservableField<java.lang.Integer> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmptyStateChanged(androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onDecorationChanged(androidx.databinding.ObservableField<com.beloo.widget.chipslayoutmanager.SpacingItemDecoration> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemsChanged(androidx.databinding.ObservableArrayList<com.obdera.g12emobile.home.viewmodel.cards.DoubleHomeCourseViewModel> observableArrayList, int fieldId) {
        // Element changes in the course list arrive here with id 0 and set 0x100, which reapplies
        // the adapter setup.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy-and-clear happens under the lock, so a change raised during this pass sets
            // a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemDoubleHomeCourseViewModel viewModel = mViewModel;
        ConditionalCallback viewModelRefresh = null;
        java.lang.String title = null;
        java.lang.String subtitle = null;
        boolean isLoading = false;
        java.lang.Boolean isEmpty = null;
        boolean recyclerVisible = false;
        java.lang.String descriptionStr = null;
        int spanCount = 0;
        EmptyTipView.OnEmptyViewClickListener listener = null;
        SpacingItemDecoration decoration = null;
        ObservableArrayList viewModelItems = null;
        ItemDoubleHomeCourseViewModel.MyAdapter viewModelAdapter = null;
        ItemBinding viewModelItemBinding = null;
        BindingRecyclerViewAdapter.ViewHolderFactory viewModelViewHolderFactory = null;

        // 0x7ff is the union of all eleven bits.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // The refresh command comes from a plain getter, not an observable, so only a new view
            // model (0x200) or a full invalidate (0x400) re-reads it; no slot is registered for
            // it.
            if ((dirtyFlags & 0x600L) != 0) {

                if (viewModel != null) {
                    // read viewModel.refresh
                    viewModelRefresh = viewModel.getRefreshCommand();
                }
            }
            // 0x601 is the subject-name bit plus 0x600. Example: after only the subject name
            // changes, the flags are 0x1, so just this block and the first setText run.
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableField<java.lang.String> viewModelTitle = null;

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getSubjectName();
                }
                // Registering null clears slot 0, so the old view model's field stops marking this
                // binding dirty.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    title = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableField<java.lang.String> viewModelSubtitle = null;

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getPhaseName();
                }
                updateRegistration(1, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    subtitle = viewModelSubtitle.get();
                }
            }
            // The content-visible field feeds isLoading for setLoadingState. safeUnbox maps a
            // missing field or a null value to false.
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<java.lang.Boolean> viewModelLoading = null;

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getContentVisible();
                }
                updateRegistration(2, viewModelLoading);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.get())
                isLoading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.get() : null);
            }
            // 0x700 is the course-list bit plus 0x600. The adapter, item binding and holder
            // factory are re-read together with the list, but only the list (slot 8) is observed,
            // so any list change reapplies the whole adapter setup.
            if ((dirtyFlags & 0x700L) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getCourseAdapter();
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.getItemBinding();
                    // read viewModel.viewHolderFactory
                    viewModelViewHolderFactory = viewModel.getViewHolderFactory();
                    // read viewModel.items
                    viewModelItems = viewModel.getCourseItems();
                }
                updateRegistration(8, viewModelItems);
            }
            // The loading field decides which view is shown. Example: true makes recyclerVisible
            // false and gives the empty tip true; null makes recyclerVisible true and gives the
            // empty tip null.
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<java.lang.Boolean> viewModelVisibility = null;

                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getLoading();
                }
                updateRegistration(3, viewModelVisibility);

                if (viewModelVisibility != null) {
                    // read viewModel.visibility.get()
                    isEmpty = viewModelVisibility.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibility.get()) ? false : true
                recyclerVisible = !ViewDataBinding.safeUnbox(isEmpty);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableField<java.lang.String> viewModelDescription = null;

                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getEmptyText();
                }
                updateRegistration(4, viewModelDescription);

                if (viewModelDescription != null) {
                    // read viewModel.description.get()
                    descriptionStr = viewModelDescription.get();
                }
            }
            // A missing span-count field or a null value unboxes to 0, which is then passed to
            // setGridLayout.
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField<java.lang.Integer> viewModelSpanCount = null;

                if (viewModel != null) {
                    // read viewModel.spanCount
                    viewModelSpanCount = viewModel.getSpanCount();
                }
                updateRegistration(5, viewModelSpanCount);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.spanCount.get())
                spanCount = ViewDataBinding.safeUnbox(viewModelSpanCount != null ? viewModelSpanCount.get() : null);
            }
            // The listener stays null when there is no view model or no listener field.
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableField<EmptyTipView.OnEmptyViewClickListener> viewModelEmpty = null;

                if (viewModel != null) {
                    // read viewModel.empty
                    viewModelEmpty = viewModel.getEmptyTipListener();
                }
                updateRegistration(6, viewModelEmpty);

                if (viewModelEmpty != null) {
                    // read viewModel.empty.get()
                    listener = viewModelEmpty.get();
                }
            }
            // The decoration is null when the field or the view model is missing, and it is passed
            // on unchanged.
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<SpacingItemDecoration> viewModelDecoration = null;

                if (viewModel != null) {
                    // read viewModel.decoration
                    viewModelDecoration = viewModel.getItemDecoration();
                }
                updateRegistration(7, viewModelDecoration);

                if (viewModelDecoration != null) {
                    // read viewModel.decoration.get()
                    decoration = viewModelDecoration.get();
                }
            }
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // The subject name goes to mboundView1, which also carries the refresh click binding
            // below.
            BindingAdapters.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // The third argument is fixed at false; only the command changes from one pass to the
            // next.
            ViewClicks.bindClick(this.mboundView1, viewModelRefresh, false);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // Recycler and empty tip share bit 0x8: the recycler gets the negated, unboxed flag,
            // and the empty tip gets the raw Boolean.
            ViewClicks.setVisible(this.recycler, recyclerVisible);
            ViewClicks.setVisible(this.emptyTip, isEmpty);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            BindingAdapters.addSpacingDecoration(this.recycler, decoration);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // ItemIds and AsyncDifferConfig are always passed as null; the items, item binding,
            // adapter and holder factory may all be null when there is no view model.
            BindingRecyclerViewAdapters.setAdapter(this.recycler, viewModelItemBinding, viewModelItems, viewModelAdapter,
                    (BindingRecyclerViewAdapter.ItemIds) null, viewModelViewHolderFactory, (AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // The second argument is fixed at 0; only the span count varies.
            BindingAdapters.setGridLayout(this.recycler, spanCount, 0);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            EmptyTipView.applyEmptyInfo(this.emptyTip, descriptionStr);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // Loading state comes from the content-visible field, not from the loading field used
            // for visibility above.
            EmptyTipView.setLoadingState(this.emptyTip, isLoading);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // The status argument is always null here.
            EmptyTipView.setupEmptyView(this.emptyTip, listener, (EmptyTipView.EmptyStatus) null);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The phase name goes to phaseTitle, the view exposed publicly by the base class.
            BindingAdapters.setText(this.phaseTitle, subtitle);
        }
    }
}
