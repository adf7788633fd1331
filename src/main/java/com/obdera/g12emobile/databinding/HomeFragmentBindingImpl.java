/*
 * Binds a HomeViewModel to the home header by attaching three click commands from the model to
 * three views. No observable fields are watched, so only setting the model (bit 0x1) or
 * invalidateAll (bit 0x2) leads to a rebind. executeBindings then reads the command fields and
 * passes each one to ViewClicks.bindClick.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.home.viewmodel.HomeViewModel;
import com.pritaren.commonlib.binding.ConditionalCallback;
import com.pritaren.commonlib.binding.ViewClicks;
import com.google.android.material.tabs.TabLayout;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // These three views sit at slots 4 to 6 of the bindings array; slots 0 to 3 come from
        // tagged views.
        sViewsWithIds.put(R.id.ll_search, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatImageView ivMessage;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full rebind; the mask 0x3 in executeBindings
     * covers both.
     */
    private long mDirtyFlags = -1L;

    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }

    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order sets which view becomes which field: 3 is ivBack, 4 llSearch, 5 tabLayout, 1
        // tvTitle and 6 viewPager.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (LinearLayout) bindings[4], (TabLayout) bindings[5], (TextView) bindings[1], (ViewPager2) bindings[6]);
        this.ivBack.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivMessage = (AppCompatImageView) bindings[2];
        this.ivMessage.setTag(null);
        this.tvTitle.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other id returns false.
        if (9 == variableId) {
            this.setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable was ever registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HomeViewModel viewModel = this.viewModel;
        ConditionalCallback scanCmd = null;
        ConditionalCallback messageCmd = null;
        ConditionalCallback searchCmd = null;
        // The commands are read only when a bit is set and a model exists; with a null model all
        // three stay null and are still passed to bindClick below.
        if ((dirtyFlags & 0x3L) != 0x0L && viewModel != null) {
            messageCmd = viewModel.messageCommand;
            scanCmd = viewModel.scanCommand;
            searchCmd = viewModel.searchCommand;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ViewClicks.bindClick(this.ivBack, messageCmd, false);
            ViewClicks.bindClick(this.ivMessage, searchCmd, false);
            ViewClicks.bindClick(this.tvTitle, scanCmd, false);
        }
    }
}
