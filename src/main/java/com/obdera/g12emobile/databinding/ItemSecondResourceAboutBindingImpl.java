/*
 * Binds a SecondResourceItemViewModel to a three-view item: an RCRelativeLayout root that takes
 * the click command, an ImageView whose image resource comes from the integer held in the field
 * returned by getIcon(), and a TextView that shows the item title. Setters and observable
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later snapshots and
 * clears those bits, then updates only the views whose inputs changed. The getIcon() observable is
 * watched through listener slot 0, so a new value there redraws the image without touching the
 * click handler or the title.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.mine.viewmodel.item.SecondResourceItemViewModel;
import com.obdera.g12emobile.model.binding.BindingAdapters;
import com.obdera.g12emobile.resource.entities.ItemSecondResourceEntity;
import com.pritaren.commonlib.binding.ConditionalCallback;
import com.pritaren.commonlib.binding.ViewClicks;
import com.pritaren.commonlib.view.connerlayout.RCRelativeLayout;

@SuppressWarnings("unchecked")
public class ItemSecondResourceAboutBindingImpl extends ItemSecondResourceAboutBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView mboundView2;

    public ItemSecondResourceAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three bound views into an array indexed 0 to 2; no includes or
        // extra id-mapped views are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSecondResourceAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable listener slot, used as slot 0 for the icon field;
        // bindings[1] becomes iconView and bindings[0] becomes the root layout.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (RCRelativeLayout) bindings[0]
            );
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the invalidate-all bit, so the first
        // executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because both update masks, 0x7 and 0x6, include the
                // 0x4 bit.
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
        // Only variable id 24 is handled; any other id returns false, which tells the caller this
        // binding ignored the value.
        if (24 == variableId) {
            setViewModel((SecondResourceItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SecondResourceItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the icon field, the item and the click command;
            // notifyPropertyChanged(24) then reports the change to listeners on this binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other slot id falls through to
                // false and causes no rebind.
                return onChangeViewModelCount((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCount(ObservableField<Integer> ViewModelCount, int fieldId) {
        // Only a change reported with field id 0 sets bit 0x1; returning true lets the base class
        // schedule a rebind.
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
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are updating sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SecondResourceItemViewModel viewModel = this.viewModel;
        Integer viewModelCountGet = null;
        ObservableField<Integer> viewModelCount = null;
        ConditionalCallback<Object> viewModelClickCommand = null;
        String viewModelItemTitle = null;
        ItemSecondResourceEntity viewModelItem = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelCount = viewModel.getIcon();
                }
                // Registering on each pass moves the slot-0 listener to whatever observable the
                // current view model returns, and drops it when that is null.
                updateRegistration(0, viewModelCount);


                if (viewModelCount != null) {
                    // read viewModel.icon.get()
                    viewModelCountGet = viewModelCount.get();
                }


                // read safeUnbox(viewModel.count.get())
                viewModelCountGet = ViewDataBinding.safeUnbox(viewModelCountGet);

                // Item and click command are plain reads with no listener, so they are refreshed
                // only when the view model is replaced or everything is invalidated, not when only
                // the icon field sets bit 0x1.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.item
                            viewModelItem = viewModel.getItem();
                            // read viewModel.clickCommand
                            viewModelClickCommand = viewModel.getClickCommand();
                        }

                        if (viewModelItem != null) {
                            // read viewModel.item.title
                            viewModelItemTitle = viewModelItem.getTitle();
                        }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits; a missing view model, field or value reaches
            // setImageResource as 0 through safeUnbox, while a stored 7 passes through as 7.
            BindingAdapters.setImageResource(this.iconView, viewModelCountGet);
        }
        // Skipped when only bit 0x1 is set, so the click binding and the title keep their last
        // values.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewClicks.bindClick(this.rootLayout, viewModelClickCommand, false);
            BindingAdapters.setText(this.mboundView2, viewModelItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.count
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
