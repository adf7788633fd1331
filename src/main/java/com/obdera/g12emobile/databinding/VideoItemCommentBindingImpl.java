/*
 * Binds one video comment row: the comment's content goes into one text view, and a header
 * formatted from its evaluate time and evaluate user goes into commentDelete. setViewModel and
 * invalidateAll set bits in mDirtyFlags and schedule a rebind. executeBindings later takes and
 * clears those bits under the lock and, if any is set, reads viewModel.comment and pushes both
 * strings through BindingAdapters.setText. No observable fields are tracked, so edits inside the
 * comment appear only after setViewModel or invalidateAll runs again.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.model.binding.BindingAdapters;
import com.obdera.g12emobile.researchplatform.entities.TaskFragmentEntity;
import com.obdera.g12emobile.researchplatform.viewmodel.taskitem.DanmuItemViewModel;

public class VideoItemCommentBindingImpl extends VideoItemCommentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout mboundView0;
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    // long field to indicate when bindings are dirty
    private long mDirtyFlags = -1L;

    public VideoItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 3 views: slot 0 is the root RelativeLayout, slot 1 the
        // commentDelete text view handed to the superclass, and slot 2 the content text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root
            , 0 
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.commentDelete.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything dirty and bit 0x1 marks a new view model; both fall in
                // the 0x3 mask used by executeBindings, so either one causes a full rebind.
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any other id returns false; an object passed with id 13 that is not a DanmuItemViewModel
        // fails the cast.
        boolean variableSet = true;
        // 13 is the binding id of the view model variable
        if (13 == variableId) {
            setViewModel((DanmuItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(DanmuItemViewModel ViewModel) {
        this.mVideoCommentViewModel = ViewModel;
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
            // Reading and zeroing the flags in one locked step means a setViewModel that arrives
            // mid-bind sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoCommentAppenedDataJavaLangStringViewEvaluateContentComment = null;
        java.lang.String videoCommentAppenedDataJavaLangStringEvaluateUserViewEvaluateTimeGroovyLangGStringEvaluateUser = null;
        DanmuItemViewModel ViewModel = mVideoCommentViewModel;
        java.lang.String videoCommentAppenedDataJavaLangStringEvaluateUserViewEvaluateTimeGroovyLangGStringEvaluateTime = null;
        java.lang.String commentDeleteText = null;
        TaskFragmentEntity.Comment ViewModelComment = null;

        // With a null view model or comment all three strings stay null, so the content is set to
        // null and the header format receives null for both time and user.
        if ((dirtyFlags & 0x3L) != 0) {



                if (ViewModel != null) {
                    // read viewModel.comment
                    ViewModelComment = ViewModel.getComment();
                }


                if (ViewModelComment != null) {
                    // read viewModel.comment.evaluateUser
                    videoCommentAppenedDataJavaLangStringEvaluateUserViewEvaluateTimeGroovyLangGStringEvaluateUser = ViewModelComment.getEvaluateUser();
                    // read viewModel.comment.evaluateTime
                    videoCommentAppenedDataJavaLangStringEvaluateUserViewEvaluateTimeGroovyLangGStringEvaluateTime = ViewModelComment.getEvaluateTime();
                    // read viewModel.comment.evaluateContent
                    videoCommentAppenedDataJavaLangStringViewEvaluateContentComment = ViewModelComment.getEvaluateContent();
                }


                // format the header text from viewModel.comment.evaluateTime and viewModel.comment.evaluateUser
                commentDeleteText = commentDelete.getResources().getString(R.string.video_item_comment, videoCommentAppenedDataJavaLangStringEvaluateUserViewEvaluateTimeGroovyLangGStringEvaluateTime, videoCommentAppenedDataJavaLangStringEvaluateUserViewEvaluateTimeGroovyLangGStringEvaluateUser);
        }
        // Uses the same mask as the computation above, so both views always update together.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setText(this.mboundView2, videoCommentAppenedDataJavaLangStringViewEvaluateContentComment);
            BindingAdapters.setText(this.commentDelete, commentDeleteText);
        }
    }
}
