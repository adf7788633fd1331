/*
 * Binds a TaskCommentItemViewModel to a comment row. Setting the view model marks bit 0x1 and
 * invalidateAll marks 0x2. executeBindings reads the comment entity once per pass, fills the
 * content text, shows the name view only when ownComment is 1, and attaches the view model's click
 * command to that view. No observable fields are registered, so a change inside the view model
 * appears only after the view model is set again or the binding is invalidated.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.model.binding.BindingAdapters;
import com.obdera.g12emobile.researchplatform.entities.TaskFragmentEntity;
import com.obdera.g12emobile.researchplatform.viewmodel.taskitem.TaskCommentItemViewModel;
import com.pritaren.commonlib.binding.ConditionalCallback;
import com.pritaren.commonlib.binding.ViewClicks;

public class TaskItemCommentBindingImpl extends TaskItemCommentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_item_comment_delete is mapped to slot 3, and the constructor passes that view to the
        // superclass as commentText.
        sViewsWithIds.put(R.id.tv_item_comment_delete, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout commentRoot;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView commentUserName;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView commentContent;

    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation; starting at -1 keeps
     * hasPendingBindings true until invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;


    public TaskItemCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TaskItemCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observables are registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.commentRoot = (android.widget.RelativeLayout) bindings[0];
        this.commentRoot.setTag(null);
        this.commentUserName = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.commentUserName.setTag(null);
        this.commentContent = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.commentContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 is enough, since the single mask 0x3 in executeBindings
                // includes it.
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
        // Only variable id 13 is accepted; any other id returns false and changes nothing.
        if (13 == variableId) {
            setCommentViewModel((com.obdera.g12emobile.researchplatform.viewmodel.taskitem.TaskCommentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 and the rebind request mean a new or null view model rewrites all three views on the
     * next pass.
     */
    public void setCommentViewModel(@Nullable TaskCommentItemViewModel CommentViewModel) {
        this.mCommentViewModel = CommentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
            // Copying and clearing the mask under the lock keeps a change made during this pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentViewModelCommentRealName = null;
        TaskCommentItemViewModel commentViewModel = mCommentViewModel;
        boolean ownCommentInt1 = false;
        ConditionalCallback<Object> commentViewModelOnDeleteCommand = null;
        TaskFragmentEntity.Comment commentViewModelComment = null;
        java.lang.String commentViewModelCommentEvaluateContent = null;
        int commentViewModelCommentOwnComment = 0;
        java.lang.String resourcesGetStringTaskItemCommentCommentViewModelCommentRealNameCommentViewModelCommentEvaluateContent = null;

        // Without a view model or comment, the name and content stay null and ownComment stays 0,
        // which hides commentUserName.
        if ((dirtyFlags & 0x3L) != 0) {

                if (commentViewModel != null) {
                    commentViewModelOnDeleteCommand = commentViewModel.getClickCommand();
                    commentViewModelComment = commentViewModel.getComment();
                }

                if (commentViewModelComment != null) {
                    commentViewModelCommentRealName = commentViewModelComment.getRealName();
                    commentViewModelCommentOwnComment = commentViewModelComment.getOwnComment();
                    commentViewModelCommentEvaluateContent = commentViewModelComment.getEvaluateContent();
                }

                ownCommentInt1 = commentViewModelCommentOwnComment == 1;
                // The task_item_comment resource string is formatted with the real name and
                // evaluation content as its two arguments; null values are passed as they are.
                resourcesGetStringTaskItemCommentCommentViewModelCommentRealNameCommentViewModelCommentEvaluateContent = commentContent.getResources().getString(R.string.task_item_comment, commentViewModelCommentRealName, commentViewModelCommentEvaluateContent);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // commentUserName is shown only when ownComment is 1, and a click on it runs the view
            // model's getClickCommand result.
            BindingAdapters.setVisible((View) this.commentUserName, ownCommentInt1);
            ViewClicks.onClickCommand(this.commentUserName, commentViewModelOnDeleteCommand, false);
            BindingAdapters.setText(this.commentContent, resourcesGetStringTaskItemCommentCommentViewModelCommentRealNameCommentViewModelCommentEvaluateContent);
        }

    }
}
