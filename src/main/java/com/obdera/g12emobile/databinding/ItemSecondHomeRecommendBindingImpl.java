package com.obdera.g12emobile.databinding;

import android.view.View;

import com.obdera.g12emobile.R;

public class ItemSecondHomeRecommendBindingImpl extends ItemSecondHomeRecommendBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ll_content and iv_no_interest carry ids but no expressions. Mapping them to slots 10 and 11
     * still exposes them as contentLayout and noInterestIcon.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_content, 10);
        sViewsWithIds.put(R.id.iv_no_interest, 11);
    }
    private final android.widget.TextView versionView;
    private final android.widget.ImageView badgeIcon;

    private long mDirtyFlags = -1L;

    public ItemSecondHomeRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 views fill slots 0 to 11. Slots 10 and 11 come from the id map above and the rest
        // come from expression tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemSecondHomeRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observables are watched in local slots 0 to 4: tagTwo, entityField, iconRes,
        // tagThree and tagOne, in the order onFieldChange switches on them.
        super(bindingComponent, root, 5
            , (com.pritaren.commonlib.view.connerlayout.RoundImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.pritaren.commonlib.view.ShadowLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.coverImage.setTag(null);
        // These two views have bindings but are not exposed by the parent class, so they are kept
        // privately here.
        this.versionView = (android.widget.TextView) bindings[2];
        this.versionView.setTag(null);
        this.badgeIcon = (android.widget.ImageView) bindings[3];
        this.badgeIcon.setTag(null);
        this.backgroundLayout.setTag(null);
        this.shadowLayout.setTag(null);
        this.titleView.setTag(null);
        this.tagView.setTag(null);
        this.levelView.setTag(null);
        this.subtitleView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 tagTwo, 0x2 entityField, 0x4 iconRes, 0x8 tagThree, 0x10 tagOne,
                // 0x20 view model replaced, 0x40 rebind everything. 0x40 lies in every mask, so
                // all views refresh.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 24 is the id of the view model variable
        if (24 == variableId) {
            setViewModel((com.obdera.g12emobile.home.viewmodel.cards.RecommendCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.obdera.g12emobile.home.viewmodel.cards.RecommendCardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is part of every 0x6X mask, so swapping the view model re-reads every field and
            // command.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * The local slot number decides which dirty bit is raised. Slot n maps to bit 1 << n, for
     * example slot 3 (tagThree) maps to 0x8.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTagTwo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEntityField((androidx.databinding.ObservableField<com.obdera.g12emobile.home.entities.ItemRecommendSecondEntity>) object, fieldId);
            case 2 :
                return onChangeViewModelIconRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelTagThree((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTagOne((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTagTwo(androidx.databinding.ObservableField<java.lang.String> ViewModelTagTwo, int fieldId) {
        // field id 0: the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntityField(androidx.databinding.ObservableField<com.obdera.g12emobile.home.entities.ItemRecommendSecondEntity> ViewModelEntityField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelIconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTagThree(androidx.databinding.ObservableField<java.lang.String> ViewModelTagThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTagOne(androidx.databinding.ObservableField<java.lang.String> ViewModelTagOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        com.obdera.g12emobile.home.viewmodel.cards.RecommendCardViewModel viewModel = this.viewModel;
        java.lang.String viewModelEntityFieldSubject = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelPlayCommand = null;
        int viewModelIconResGetValue = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelIconRes = null;
        java.lang.String viewModelTagThreeGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTagThree = null;
        java.lang.String viewModelEntityFieldAuthorName = null;
        java.lang.String viewModelEntityFieldRscImage = null;
        java.lang.String viewModelEntityFieldVersionName = null;
        java.lang.String viewModelTagTwoGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTagTwo = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.home.entities.ItemRecommendSecondEntity> viewModelEntityField = null;
        java.lang.String viewModelTagOneGetValue = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelDetailCommand = null;
        com.obdera.g12emobile.home.entities.ItemRecommendSecondEntity viewModelEntityFieldGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTagOne = null;

        // 0x7f is the union of all seven bits. Any pending change enters this block.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The commands are plain properties with no observable. They are re-read only on a
            // view model swap or a full rebind (0x60).
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailCommand
                        viewModelDetailCommand = viewModel.getDetailCommand();
                        // read viewModel.playCommand
                        viewModelPlayCommand = viewModel.getPlayCommand();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tagTwo
                        viewModelTagTwo = viewModel.getTagTwo();
                    }
                    updateRegistration(0, viewModelTagTwo);

                    if (viewModelTagTwo != null) {
                        // read viewModel.tagTwo.get()
                        viewModelTagTwoGetValue = viewModelTagTwo.get();
                    }
            }
            // Example: if only entityField changed, dirtyFlags is 0x2. Only this branch and the
            // 0x62 view block run, so tags and the badge keep their current values.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.entityField
                        viewModelEntityField = viewModel.getEntityField();
                    }
                    updateRegistration(1, viewModelEntityField);

                    if (viewModelEntityField != null) {
                        // read viewModel.entityField.get()
                        viewModelEntityFieldGetValue = viewModelEntityField.get();
                    }

                    if (viewModelEntityFieldGetValue != null) {
                        // read viewModel.entityField.get().title
                        viewModelEntityFieldSubject = viewModelEntityFieldGetValue.getTitle();
                        // read viewModel.entityField.get().versionName
                        viewModelEntityFieldVersionName = viewModelEntityFieldGetValue.getVersionName();
                        // read viewModel.entityField.get().rscImage
                        viewModelEntityFieldRscImage = viewModelEntityFieldGetValue.getRscImage();
                        // read viewModel.entityField.get().realName
                        viewModelEntityFieldAuthorName = viewModelEntityFieldGetValue.getRealName();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconRes
                        viewModelIconRes = viewModel.getIconRes();
                    }
                    // The registration runs even when iconRes is null, so a new view model without
                    // an icon observable drops the old listener.
                    updateRegistration(2, viewModelIconRes);

                    // read viewModel.iconRes.get(), null becomes 0
                    viewModelIconResGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIconRes != null ? viewModelIconRes.get() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tagThree
                        viewModelTagThree = viewModel.getTagThree();
                    }
                    updateRegistration(3, viewModelTagThree);

                    if (viewModelTagThree != null) {
                        // read viewModel.tagThree.get()
                        viewModelTagThreeGetValue = viewModelTagThree.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tagOne
                        viewModelTagOne = viewModel.getTagOne();
                    }
                    updateRegistration(4, viewModelTagOne);

                    if (viewModelTagOne != null) {
                        // read viewModel.tagOne.get()
                        viewModelTagOneGetValue = viewModelTagOne.get();
                    }
            }
        }
        // The cover image and three texts all come from the entity, so they share the 0x62 mask
        // and refresh together.
        if ((dirtyFlags & 0x62L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.loadImageWithPlaceholder(this.coverImage, viewModelEntityFieldRscImage, 0, 0, 0);
            // versionView uses the Gone variant while title and name use Invisible. An empty
            // version collapses its space, but the other two keep their place in the layout.
            com.obdera.g12emobile.model.binding.BindingAdapters.setTextOrGone(this.versionView, viewModelEntityFieldVersionName);
            com.obdera.g12emobile.model.binding.BindingAdapters.setTextOrInvisible(this.titleView, viewModelEntityFieldSubject);
            com.obdera.g12emobile.model.binding.BindingAdapters.setTextOrInvisible(this.nameView, viewModelEntityFieldAuthorName);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setImageResource(this.badgeIcon, viewModelIconResGetValue);
        }
        // The long-press popup and the click share the command mask (0x60). Neither is rebound
        // when only tags or the entity change.
        if ((dirtyFlags & 0x60L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setNotInterestPopup(this.backgroundLayout, viewModelDetailCommand);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.shadowLayout, viewModelPlayCommand, false);
        }
        // The tags are applied in the order tagOne, tagThree, tagTwo. Each block is independent,
        // so reordering them changes nothing.
        if ((dirtyFlags & 0x70L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setTextOrGone(this.tagView, viewModelTagOneGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setTextOrGone(this.levelView, viewModelTagThreeGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setTextOrGone(this.subtitleView, viewModelTagTwoGetValue);
        }
    }
}
