/*
 * Wraps one TaskFragmentEntity.Comment as a row, owned by VideoDanmuViewModel, which binds it to
 * video_item_comment.
 */
package com.obdera.g12emobile.researchplatform.viewmodel.taskitem

import com.obdera.g12emobile.researchplatform.entities.TaskFragmentEntity
import com.obdera.g12emobile.researchplatform.viewmodel.VideoDanmuViewModel
import com.pritaren.commonlib.base.ItemViewModel

/**
 * 弹幕item管理
 */
class DanmuItemViewModel(videoDanmuViewModel: VideoDanmuViewModel, itemComment: TaskFragmentEntity.Comment) : ItemViewModel<VideoDanmuViewModel>(videoDanmuViewModel) {
    val comment: TaskFragmentEntity.Comment = itemComment
}
