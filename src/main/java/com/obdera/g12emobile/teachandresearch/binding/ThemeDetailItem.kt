/*
 * Backs one task row on the theme detail screen: the task is exposed for display, the detail tap
 * opens TaskDetailActivity by task id, and the action tap hands the task to the view model.
 */
package com.obdera.g12emobile.teachandresearch.binding

import androidx.databinding.ObservableField
import com.obdera.g12emobile.researchplatform.view.TaskDetailActivity
import com.obdera.g12emobile.teachandresearch.entities.TaskBean
import com.obdera.g12emobile.teachandresearch.viewmodel.ThemeDetailViewModel
import com.pritaren.commonlib.base.BaseItem
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback

/**
 * 专题 任务
 */
class ThemeDetailItem(viewModel: ThemeDetailViewModel, entity: TaskBean) : BaseItem<ThemeDetailViewModel>(viewModel) {

    val actionCommand = ConditionalCallback<Any>(ThemeSubmitAction(viewModel, entity))

    val task = ObservableField<TaskBean>().apply { set(entity) }

    val detailCommand = ConditionalCallback<Any>(TaskDetailAction(entity))

    /**
     * Only the task id is needed to open the detail screen; no view model is involved.
     */
    internal class TaskDetailAction(private val bean: TaskBean) : Callback2 {
        override fun execute() {
            TaskDetailActivity.start(bean.id)
        }
    }

    internal class ThemeSubmitAction(private val model: ThemeDetailViewModel, private val bean: TaskBean) : Callback2 {
        override fun execute() {
            // Passes action code 3 together with the task and, as a separate argument, its id.
            model.handleTaskAction(3, bean, bean.id)
        }
    }
}
