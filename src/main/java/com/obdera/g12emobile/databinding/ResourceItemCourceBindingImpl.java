/*
 * Shows the description of a resource entity, taken from a ResourceItemViewModel, in tvDesc.
 * setViewModel and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and writes rscDesc into the text
 * view. Nothing inside the view model is observed, so later edits to the entity reach the view
 * only through another setViewModel or invalidateAll.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;

public class ResourceItemCourceBindingImpl extends ResourceItemCourceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // lineLeft and tvLeftTitle are found by id at indices 2 and 3. The root and tvDesc, at
        // indices 0 and 1, come from their binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.line_left, 2);
        sViewsWithIds.put(R.id.tv_left_title, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clLayout;

    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation. The constructor's invalidateAll
     * replaces the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;
    public ResourceItemCourceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ResourceItemCourceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots are declared, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.clLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.clLayout.setTag(null);
        this.tvDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 14 is accepted, and any other id returns false.
        if (14 == variableId) {
            setViewModel((com.obdera.g12emobile.resource.viewmodel.item.ResourceItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model without comparing it to the current one, so even a repeat call rereads
     * the description on the next pass.
     */
    public void setViewModel(@Nullable com.obdera.g12emobile.resource.viewmodel.item.ResourceItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelResourceEntityRscDesc = null;
        com.obdera.g12emobile.resource.viewmodel.item.ResourceItemViewModel viewModel = mViewModel;
        com.obdera.g12emobile.resource.entities.ResourceEntity viewModelResourceEntity = null;

        // Either bit triggers the read. A null view model or entity leaves the description null,
        // and that null is passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.resourceEntity
                    viewModelResourceEntity = viewModel.getResourceEntity();
                }


                if (viewModelResourceEntity != null) {
                    // read viewModel.resourceEntity.rscDesc
                    viewModelResourceEntityRscDesc = viewModelResourceEntity.getRscDesc();
                }
        }
        // The setter uses the same 0x3 mask as the read, so the two always run together.
        if ((dirtyFlags & 0x3L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.tvDesc, viewModelResourceEntityRscDesc);
        }
    }
}
