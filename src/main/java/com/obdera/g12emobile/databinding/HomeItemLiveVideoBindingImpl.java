/*
 * Keeps a banner and an empty-state tip view in step with a HomeLivePlayListViewModel. Each of
 * five observables on the view model owns one bit in dirtyFlags, and its change handler sets that
 * bit. setViewModel sets a sixth bit and invalidateAll a seventh, and both of those bits appear in
 * every mask, so either one refreshes all views. executeBindings takes and clears the bits under
 * the object lock, re-reads and re-registers only the observables whose bits are set, then pushes
 * only those values to the views.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.home.entities.ItemNewLivePlayInfoEntity;
import com.obdera.g12emobile.home.viewmodel.item.HomeLivePlayListViewModel;
import com.obdera.g12emobile.model.BannerBinder;
import com.obdera.g12emobile.view.EmptyTipView;
import com.pritaren.commonlib.binding.ViewClicks;
import com.pritaren.commonlib.view.banner.BannerView;

public class HomeItemLiveVideoBindingImpl extends HomeItemLiveVideoBinding {

    /**
     * No included layouts, so mapBindings needs only the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings returns; slots 3 and 4 go to the base class,
     * and slots 0 to 2 are the id-less views held in the fields below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_left, 3);
        sViewsWithIds.put(R.id.tv_left_title, 4);
    }

    /**
     * The casts in the private constructor require the layout to put exactly these view types in
     * slots 0, 1 and 2.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private final com.pritaren.commonlib.view.banner.BannerView bannerView;
    private final EmptyTipView emptyTipView;

    /**
     * One bit per source, as listed in the flag mapping at the end; it starts as all ones, but the
     * constructor's invalidateAll overwrites it with 0x40 before any binding runs.
     */
    private long dirtyFlags = -1L;

    /**
     * Collects the layout's five views into an array indexed as sViewsWithIds describes and hands
     * it to the private constructor.
     */
    public HomeItemLiveVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private HomeItemLiveVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 5 is the number of observable slots (0 to 4) used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 5
                , (View) bindings[3]
                , (AppCompatTextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag each id-less view carried when mapBindings located it.
        this.rootLayout.setTag(null);
        this.bannerView = (BannerView) bindings[1];
        this.bannerView.setTag(null);
        this.emptyTipView = (EmptyTipView) bindings[2];
        this.emptyTipView.setTag(null);
        setRootTag(root);
        // Sets only 0x40, which every mask in executeBindings contains, so the first pass fills
        // all views even before a view model exists, using null and false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, since 0x40 alone already matches every mask.
            dirtyFlags = 64L;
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
        // Accepts only variable id 19, the same id setViewModel announces; any other id returns
        // false so the caller knows this layout has no such variable.
        if (19 == variableId) {
            setViewModel((HomeLivePlayListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(HomeLivePlayListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 makes every block in executeBindings re-read and re-register its observable
            // from the new view model.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is showEmpty,
        // 1 showLoading, 2 retryListener, 3 items, 4 emptyText. An unknown slot returns false, and
        // no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onVideoFlagChanged((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onLiveFlagChanged((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onTipChanged((ObservableField<EmptyTipView.OnEmptyViewClickListener>) object, fieldId);
            case 3:
                return onPlayInfoChanged((ObservableArrayList<ItemNewLivePlayInfoEntity>) object, fieldId);
            case 4:
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Marks slot 0 dirty only for fieldId 0, the whole-value change id, and returns true so a
     * rebind is requested; other field ids are ignored. The four handlers below do the same for
     * slots 1 to 4 with bits 0x2 to 0x10.
     */
    private boolean onVideoFlagChanged(ObservableField<Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveFlagChanged(ObservableField<Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTipChanged(ObservableField<EmptyTipView.OnEmptyViewClickListener> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPlayInfoChanged(ObservableArrayList<ItemNewLivePlayInfoEntity> ObservableArrayList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a change that arrives while views are
        // being updated sets a fresh bit and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String emptyTextGet = null;
        androidx.databinding.ObservableArrayList<ItemNewLivePlayInfoEntity> itemsGet = null;
        java.lang.Boolean showEmptyGet = null;
        java.lang.Boolean showLoadingGet = null;
        boolean showLoading = false;
        androidx.databinding.ObservableField<java.lang.Boolean> showEmpty = null;
        EmptyTipView.OnEmptyViewClickListener retryListenerGet = null;
        androidx.databinding.ObservableField<java.lang.String> emptyText = null;
        HomeLivePlayListViewModel viewModel = this.viewModel;
        boolean viewModelShowEmpty = false;
        androidx.databinding.ObservableArrayList<com.obdera.g12emobile.home.entities.ItemNewLivePlayInfoEntity> viewModelItems = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowLoading = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener> viewModelRetryListener = null;

        // 0x7f covers all seven bits; each block inside runs on its own bit or on 0x20 or 0x40.
        // Example: if only showLoading changed, dirtyFlags is 0x2, so only the 0x62 block runs and
        // only setLoadingState is called below.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    showEmpty = viewModel.getShowEmpty();
                }
                // Moves slot 0's listener onto the current showEmpty field, or drops it when the
                // view model or the field is null, so an old view model stops marking this binding
                // dirty.
                updateRegistration(0, showEmpty);

                if (showEmpty != null) {
                    showEmptyGet = showEmpty.get();
                }
                // safeUnbox turns null into false; the negated flag drives the banner, while the
                // empty tip receives the raw Boolean below.
                viewModelShowEmpty = ViewDataBinding.safeUnbox(showEmptyGet);
                viewModelShowEmpty = !viewModelShowEmpty;
            }

            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    viewModelShowLoading = viewModel.getShowLoading();
                }
                updateRegistration(1, viewModelShowLoading);

                if (viewModelShowLoading != null) {
                    showLoadingGet = viewModelShowLoading.get();
                }
                showLoading = ViewDataBinding.safeUnbox(showLoadingGet);
            }

            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    viewModelRetryListener = viewModel.getRetryListener();
                }
                updateRegistration(2, viewModelRetryListener);

                if (viewModelRetryListener != null) {
                    retryListenerGet = viewModelRetryListener.get();
                }
            }

            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    viewModelItems = viewModel.getItems();
                }
                updateRegistration(3, viewModelItems);

                if (viewModelItems != null) {
                    // The observable list itself is passed on; its slot-3 listener re-runs this
                    // block when the list reports a change.
                    itemsGet = viewModelItems;
                }
            }

            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    emptyText = viewModel.getEmptyText();
                }
                updateRegistration(4, emptyText);

                if (emptyText != null) {
                    emptyTextGet = emptyText.get();
                }
            }
        }
        // Views are updated after all reads, under the same masks, so each setter is called only
        // when one of its inputs may have changed.
        if ((dirtyFlags & 0x61L) != 0) {

            // Banner and tip sit on opposite sides of showEmpty: with showEmpty true, the banner
            // gets false and the tip gets true.
            ViewClicks.setVisible(this.bannerView, viewModelShowEmpty);
            ViewClicks.setVisible(this.emptyTipView, showEmptyGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            BannerBinder.setupLivePlayBanner(this.bannerView, itemsGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            EmptyTipView.setLoadingState(this.emptyTipView, showLoading);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            EmptyTipView.applyEmptyInfo(this.emptyTipView, emptyTextGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Only the retry listener is supplied; the status argument is always null here.
            EmptyTipView.setupEmptyView(this.emptyTipView, retryListenerGet, (EmptyTipView.EmptyStatus) null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.showEmpty
        flag 1 (0x2L): viewModel.showLoading
        flag 2 (0x4L): viewModel.retryListener
        flag 3 (0x8L): viewModel.items
        flag 4 (0x10L): viewModel.emptyText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
