/*
 * Binds a MineViewModel to the views of the mine screen, using a bit mask of dirty flags to decide
 * which views to refresh. Each observable in the view model is registered under a local field
 * index from 0 to 7. When one of them changes, onFieldChange sets that index's bit and the base
 * class schedules executeBindings. Setting a new view model sets 0x100, and invalidateAll sets
 * 0x200; every refresh mask includes both bits, so either one rebinds all views. executeBindings
 * takes and clears the mask under the object's lock, reads only the values whose bits are set,
 * re-registers those observables and pushes the results into views through binding adapters.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncDifferConfig;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.mine.minehome.MineViewModel;
import com.pritaren.commonlib.binding.ConditionalCallback;
import com.pritaren.commonlib.binding.ViewClicks;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class MineFragmentBindingImpl extends MineFragmentBinding  {

    /**
     * Null because the layout includes no other layouts; it is passed to mapBindings together with
     * sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 18 to 20 of the 21-slot
        // bindings array, so mapBindings can place them where the superclass constructor expects
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sl_card, 18);
        sViewsWithIds.put(R.id.ll_menu_layout, 19);
        sViewsWithIds.put(R.id.line_left_set, 20);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Views driven by expressions but without an id are kept in private fields named after their
     * slot in the bindings array, e.g. slot 14 is a click target for the resource command.
     */
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView6;
    // one bit per observed field (0x1-0x80), 0x100 for the view model, 0x200 for a full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view into a 21-element array (slots 0 to 20) before delegating to
     * the private constructor.
     */
    public MineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private MineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots this binding tracks, matching cases 0 to 7 of
        // onFieldChange; the casts pick each named view out of its slot, including slots 18 to 20
        // from sViewsWithIds.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.pritaren.commonlib.view.ShadowLayout) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            );
        // Bound views carry layout tags that mapBindings used to find them; once the views are
        // found, those tags are cleared from them.
        this.avatarImage.setTag(null);
        this.settingsImage.setTag(null);
        this.messageImage.setTag(null);
        this.statusBarView.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.menuRecycler.setTag(null);
        this.nickNameText.setTag(null);
        this.levelText.setTag(null);
        this.signatureText.setTag(null);
        this.resourceCountText.setTag(null);
        this.favoriteCountText.setTag(null);
        this.historyCountText.setTag(null);
        this.vipText.setTag(null);
        this.vipIcon.setTag(null);
        // Associates the root view with this binding so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // Replaces the initial all-ones mask (-1) with 0x200 and schedules the first bind, which
        // refreshes every view because each mask tests 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All reads and writes of mDirtyFlags after construction hold this object's lock, so a
        // change reported while executeBindings runs is not lost.
        synchronized(this) {
                // Overwrites rather than ORs, since 0x200 alone already selects every refresh
                // block.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field change, a new view model or invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the id of the viewModel variable
        if (30 == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else {
            // Returning false tells the caller that this variable id does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MineViewModel ViewModel) {
        // The view model is stored before bit 0x100 is marked, so the next executeBindings reads
        // the new instance. A null argument is accepted and leads to every bound view receiving
        // null or 0 values.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners on this binding that variable 30 changed, then requests a rebind.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings, so case n
        // must handle the observable registered as n, and its handler sets bit 1 << n (e.g. case 5
        // sets 0x20). Returning true makes the base class schedule a rebind; an unknown index
        // returns false, and nothing is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNickname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelItemDecoration((androidx.databinding.ObservableField<com.beloo.widget.chipslayoutmanager.SpacingItemDecoration>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.databinding.ObservableArrayList<com.obdera.g12emobile.mine.minehome.MineVideoItemViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelLoggedIn((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPageIndex((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelAuthText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelUnreadCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNickname(androidx.databinding.ObservableField<java.lang.String> ViewModelNickname, int fieldId) {
        // Field id 0 is what an observable reports when its whole value changes. Any other id is
        // ignored and returns false, so no rebind is requested; every handler below follows the
        // same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemDecoration(androidx.databinding.ObservableField<com.beloo.widget.chipslayoutmanager.SpacingItemDecoration> ViewModelItemDecoration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableArrayList<com.obdera.g12emobile.mine.minehome.MineVideoItemViewModel> ViewModelItems, int fieldId) {
        // The list uses the same slot mechanism: a report with field id 0 marks bit 0x4, which
        // later re-runs setAdapter on the recycler.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoggedIn(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageIndex(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPageIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthText(androidx.databinding.ObservableField<java.lang.String> ViewModelAuthText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnreadCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelUnreadCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: bits set by changes that arrive after this point stay
        // in mDirtyFlags and trigger another pass instead of being wiped with this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every read value starts as null or 0, so when the view model or one of its observables
        // is null, the views are bound with these defaults.
        java.lang.String viewModelNicknameGet = null;
        java.lang.String viewModelAvatarUrlGet = null;
        java.lang.String viewModelAuthTextGet = null;
        ObservableArrayList viewModelItems = null;
        com.obdera.g12emobile.mine.minehome.MineViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLoggedInGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoggedIn = null;
        ItemBinding viewModelItemBinding = null;
        com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter viewModelAdapter = null;
        int viewModelUnreadCountGet = 0;
        androidx.databinding.ObservableField<com.beloo.widget.chipslayoutmanager.SpacingItemDecoration> viewModelItemDecoration = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPageIndex = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNickname = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelUnreadCount = null;
        com.beloo.widget.chipslayoutmanager.SpacingItemDecoration viewModelItemDecorationGet = null;
        int viewModelPageIndexGet = 0;
        BindingRecyclerViewAdapter.ViewHolderFactory viewModelViewHolderFactory = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatarUrl = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAuthText = null;
        ConditionalCallback<Object> viewModelStatusBarClickCommand = null;
        ConditionalCallback<Object> viewModelVipClickCommand = null;
        ConditionalCallback<Object> viewModelVipIconClickCommand = null;
        ConditionalCallback<Object> viewModelLevelClickCommand = null;
        ConditionalCallback<Object> viewModelMessageClickCommand = null;
        ConditionalCallback<Object> viewModelResourceClickCommand = null;
        ConditionalCallback<Object> viewModelNicknameClickCommand = null;
        ConditionalCallback<Object> viewModelSignatureClickCommand = null;
        ConditionalCallback<Object> viewModelFavoriteClickCommand = null;
        ConditionalCallback<Object> viewModelSettingsClickCommand = null;
        ConditionalCallback<Object> viewModelAvatarClickCommand = null;
        ConditionalCallback<Object> viewModelAuthTextClickCommand = null;

        // 0x3ff covers all ten bits; when none is set there is nothing to read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x304 is the list bit 0x4 plus 0x100 and 0x200. The item binding, adapter and view
            // holder factory are plain getters with no bit of their own, so they are refreshed
            // only together with the list or a new view model.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getItemBinding();
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                        // read viewModel.viewHolderFactory
                        viewModelViewHolderFactory = viewModel.getViewHolderFactory();
                    }
                    // Registration runs even when the list is null, which drops the listener on
                    // any previous list; slot 2 must match case 2 of onFieldChange.
                    updateRegistration(2, viewModelItems);
            }

            // Click commands are not observed, so they are read again only for a new view model or
            // a full rebind.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel click commands
                        viewModelStatusBarClickCommand = viewModel.getLookHistoryCommand();
                        // Both VIP views receive the same command from getMainClickCommand.
                        viewModelVipClickCommand = viewModel.getMainClickCommand();
                        viewModelVipIconClickCommand = viewModel.getMainClickCommand();
                        viewModelLevelClickCommand = viewModel.getKnowledgeCommand();
                        viewModelMessageClickCommand = viewModel.getMessageCommand();
                        viewModelResourceClickCommand = viewModel.getMyResCommand();
                        viewModelNicknameClickCommand = viewModel.getUserInfoCommand();
                        viewModelSignatureClickCommand = viewModel.getNoticeCommand();
                        viewModelFavoriteClickCommand = viewModel.getMyFavCommand();
                        viewModelSettingsClickCommand = viewModel.getSettingCommand();
                        viewModelAvatarClickCommand = viewModel.getAvatarCommand();
                        viewModelAuthTextClickCommand = viewModel.getAuthApplyCommand();
                    }
            }


                // Example: a nickname set() marks 0x1, so dirtyFlags is 0x1. Only this block
                // matches 0x301, so only the nickname is read, re-registered and written to
                // nickNameText, while every other block and view is skipped.
                if ((dirtyFlags & 0x301L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.nickname
                            viewModelNickname = viewModel.getNickname();
                        }
                        // Re-registering slot 0 moves the listener to the observable the view
                        // model now returns, or removes it if that is null.
                        updateRegistration(0, viewModelNickname);
                        if (viewModelNickname != null) {
                            // read viewModel.nickname.get()
                            viewModelNicknameGet = viewModelNickname.get();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemDecoration
                            viewModelItemDecoration = viewModel.getItemDecoration();
                        }
                        updateRegistration(1, viewModelItemDecoration);
                        if (viewModelItemDecoration != null) {
                            // read viewModel.itemDecoration.get()
                            viewModelItemDecorationGet = viewModelItemDecoration.get();
                        }
                }
                if ((dirtyFlags & 0x308L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loggedIn
                            viewModelLoggedIn = viewModel.getLoggedIn();
                        }
                        updateRegistration(3, viewModelLoggedIn);
                        if (viewModelLoggedIn != null) {
                            // read viewModel.loggedIn.get()
                            viewModelLoggedInGet = viewModelLoggedIn.get();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.pageIndex
                            viewModelPageIndex = viewModel.getPageIndex();
                        }
                        // safeUnbox turns a missing or null Integer into 0; e.g. a null page index
                        // passes 0 to setLinearLayoutOrientation.
                        updateRegistration(4, viewModelPageIndex);
                        // read viewModel.pageIndex.get()
                        viewModelPageIndexGet = ViewDataBinding.safeUnbox(viewModelPageIndex != null ? viewModelPageIndex.get() : null);
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.avatarUrl
                            viewModelAvatarUrl = viewModel.getAvatarUrl();
                        }
                        updateRegistration(5, viewModelAvatarUrl);
                        if (viewModelAvatarUrl != null) {
                            // read viewModel.avatarUrl.get()
                            viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                        }
                }
                if ((dirtyFlags & 0x340L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.authText
                            viewModelAuthText = viewModel.getAuthText();
                        }
                        updateRegistration(6, viewModelAuthText);
                        if (viewModelAuthText != null) {
                            // read viewModel.authText.get()
                            viewModelAuthTextGet = viewModelAuthText.get();
                        }
                }
                if ((dirtyFlags & 0x380L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.unreadCount
                            viewModelUnreadCount = viewModel.getUnreadCount();
                        }
                        // A null unread count likewise becomes 0 before it reaches
                        // setImageVisibility for mboundView2.
                        updateRegistration(7, viewModelUnreadCount);
                        // read viewModel.unreadCount.get()
                        viewModelUnreadCountGet = ViewDataBinding.safeUnbox(viewModelUnreadCount != null ? viewModelUnreadCount.get() : null);
                }
        }
        // The write phase mirrors the read masks, so a view is touched only when the bit for its
        // value is set; with a null view model every command passed here is null. The resource,
        // favorite and message commands are each bound to two views.
        if ((dirtyFlags & 0x300L) != 0) {

            ViewClicks.bindClickCommand(this.avatarImage, viewModelAvatarClickCommand, false);
            ViewClicks.bindClickCommand(this.settingsImage, viewModelSettingsClickCommand, false);
            ViewClicks.bindClickCommand(this.messageImage, viewModelMessageClickCommand, false);
            ViewClicks.bindClickCommand(this.statusBarView, viewModelStatusBarClickCommand, false);
            ViewClicks.bindClickCommand(this.mboundView14, viewModelResourceClickCommand, false);
            ViewClicks.bindClickCommand(this.mboundView17, viewModelFavoriteClickCommand, false);
            ViewClicks.bindClickCommand(this.mboundView6, viewModelAuthTextClickCommand, false);
            ViewClicks.bindClickCommand(this.nickNameText, viewModelNicknameClickCommand, false);
            ViewClicks.bindClickCommand(this.levelText, viewModelLevelClickCommand, false);
            ViewClicks.bindClickCommand(this.signatureText, viewModelSignatureClickCommand, false);
            ViewClicks.bindClickCommand(this.resourceCountText, viewModelResourceClickCommand, false);
            ViewClicks.bindClickCommand(this.favoriteCountText, viewModelFavoriteClickCommand, false);
            ViewClicks.bindClickCommand(this.historyCountText, viewModelMessageClickCommand, false);
            ViewClicks.bindClickCommand(this.vipText, viewModelVipClickCommand, false);
            ViewClicks.bindClickCommand(this.vipIcon, viewModelVipIconClickCommand, false);
        }
        // avatarImage receives both a click command and an image loaded from the URL; the load
        // runs only for bit 0x20 or a view-model bit.
        if ((dirtyFlags & 0x320L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.loadImage(this.avatarImage, viewModelAvatarUrlGet);
        }
        // One logged-in flag drives five views. The Boolean may be null when the view model or its
        // field is null, and it is passed to setVisible as is.
        if ((dirtyFlags & 0x308L) != 0) {

            ViewClicks.setVisible(this.messageImage, viewModelLoggedInGet);
            ViewClicks.setVisible(this.statusBarView, viewModelLoggedInGet);
            ViewClicks.setVisible(this.mboundView14, viewModelLoggedInGet);
            ViewClicks.setVisible(this.menuRecycler, viewModelLoggedInGet);
            ViewClicks.setVisible(this.resourceCountText, viewModelLoggedInGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setImageVisibility(this.mboundView2, viewModelUnreadCountGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.mboundView6, viewModelAuthTextGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setLinearLayoutOrientation(this.menuRecycler, viewModelPageIndexGet);
        }
        // Decoration and adapter are applied in separate blocks, so a decoration change (0x2) does
        // not touch the adapter and a list change (0x4) does not re-add the decoration.
        if ((dirtyFlags & 0x302L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.addSpacingDecoration(this.menuRecycler, viewModelItemDecorationGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // Item ids and AsyncDifferConfig are passed as null, so only the item binding, list,
            // adapter and view holder factory read under 0x304 configure the recycler.
            BindingRecyclerViewAdapters.setAdapter(this.menuRecycler, viewModelItemBinding, viewModelItems, viewModelAdapter, (BindingRecyclerViewAdapter.ItemIds) null, viewModelViewHolderFactory, (AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.nickNameText, viewModelNicknameGet);
        }
    }
}
