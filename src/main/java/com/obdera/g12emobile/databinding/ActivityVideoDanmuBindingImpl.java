/*
 * Binds the barrage video screen to a VideoDanmuViewModel by feeding the comment RecyclerView from
 * the view model's merged observable list, item binding and adapter. Only the merged list is
 * watched, in local slot 0. A change to it, a new view model or a full invalidation sets a bit in
 * mDirtyFlags and requests a rebind. Because every bit falls under the 0x7 mask, executeBindings
 * then re-reads all three values and hands them together to
 * BindingRecyclerViewAdapters.setAdapter.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter;
import com.obdera.g12emobile.researchplatform.barrage.BarrageView;
import com.obdera.g12emobile.researchplatform.coustom.TBizVideoPlayerView;
import com.obdera.g12emobile.researchplatform.viewmodel.VideoDanmuViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class ActivityVideoDanmuBindingImpl extends ActivityVideoDanmuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 hold the views looked up by id; slots 0 and 1 are the root and the comment
        // list found through binding tags.
        sViewsWithIds.put(R.id.player_view, 2);
        sViewsWithIds.put(R.id.danmu, 3);
        sViewsWithIds.put(R.id.ll_comment, 4);
        sViewsWithIds.put(R.id.v_frame, 5);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RecyclerView commentList;

    public ActivityVideoDanmuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityVideoDanmuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the merged comment list.
        super(bindingComponent, root, 1
            , (BarrageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TBizVideoPlayerView) bindings[2]
            , (View) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The comment list is private, so its contents come only from the setAdapter call in
        // executeBindings.
        this.commentList = (RecyclerView) bindings[1];
        this.commentList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the full-invalidation bit; the 0x7 mask includes it, so the first
                // pass sets up the list.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44 is the variable id for viewModel; other ids return false.
        if (44 == variableId) {
            setViewModel((VideoDanmuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VideoDanmuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 (0x2) makes the next pass re-read the adapter, list and item binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onField0Changed((MergeObservableList<Object>) object, fieldId);
        }
        return false;
    }
    private boolean onField0Changed(MergeObservableList<Object> ViewModelCommentList, int fieldId) {
        // fieldId 0 is the id list changes are reported with; other ids return false and request
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MergeObservableList viewModelCommentList = null;
        VideoDanmuViewModel viewModel = mViewModel;
        OnItemBindClass<Object> viewModelItemBinding = null;
        CommonRecyclerViewAdapter viewModelAdapter = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // With a null view model all three values stay null, and the registration below
                // then drops any listener on the previous list.
                if (viewModel != null) {
                    viewModelAdapter = viewModel.getAdapter();
                    viewModelCommentList = viewModel.getMergedItems();
                    viewModelItemBinding = viewModel.getItemBinding();
                }

            // Registering on every pass keeps the listener on whichever list object the view model
            // currently returns.
            updateRegistration(0, viewModelCommentList);
        }
        // Any dirty bit, even a list change alone, re-runs setAdapter with the current three
        // values.
        if ((dirtyFlags & 0x7L) != 0) {
            // ItemBinding.of wraps the view model's OnItemBindClass, which chooses each item's
            // binding by its class. The three trailing nulls leave item ids, the view-holder
            // factory and the async diff config unset.
            BindingRecyclerViewAdapters.setAdapter(this.commentList, ItemBinding.of(viewModelItemBinding), viewModelCommentList, viewModelAdapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.commentList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
