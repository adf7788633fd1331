/*
 * Wraps one comment for a TaskItemViewModel row; running clickCommand asks that owner to delete
 * the comment, passing its id converted to a string.
 */
package com.obdera.g12emobile.researchplatform.viewmodel.taskitem

import com.obdera.g12emobile.researchplatform.entities.TaskFragmentEntity
import com.pritaren.commonlib.base.ViewModelHolder
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback

/**
 * 评论item管理
 */
class TaskCommentItemViewModel(taskItemViewModel: TaskItemViewModel, itemComment: TaskFragmentEntity.Comment) : ViewModelHolder<TaskItemViewModel>(taskItemViewModel) {
    val comment: TaskFragmentEntity.Comment = itemComment

    val clickCommand = ConditionalCallback<Any>(object : Callback2 {
        override fun execute() {
            taskItemViewModel.deleteComment(comment.id.toString())
        }
    })

}
