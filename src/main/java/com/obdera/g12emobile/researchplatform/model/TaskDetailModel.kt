/*
 * Sends the task detail request and parses the answer into TaskDetailEntity through AppNetModel's
 * postRaw; only code 0 is handled, and other codes do nothing.
 */
package com.obdera.g12emobile.researchplatform.model

import com.obdera.g12emobile.app.model.AppNetModel
import com.obdera.g12emobile.researchplatform.entities.TaskDetailEntity
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.PageState
import com.pritaren.commonlib.base.ResponseCallback
import com.trello.rxlifecycle2.LifecycleProvider
import java.util.WeakHashMap

/**
 * The task detail request: code 0 posts the task id to /live/live/appSearchTaskDetail.
 */
class TaskDetailModel : AppNetModel() {
    /**
     * Needed for the cast below: callers must pass a ResponseCallback typed for TaskDetailEntity,
     * since erasure hides a wrong type until a result is delivered.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setRequestParam(
        what: Int,
        paramMap: WeakHashMap<*, *>?,
        callback: ResponseCallback<*>?
    ) {
        when (what) {
            0 -> postRaw(
                PageState(what, host, "/live/live/appSearchTaskDetail", paramMap),
                TaskDetailEntity::class.java,
                callback as ResponseCallback<TaskDetailEntity>
            )
            else -> {
            }
        }
    }

    /**
     * Empty, so requests made through the lifecycle overload are never sent.
     */
    override fun setRequestParam(
        what: Int,
        paramMap: WeakHashMap<*, *>?,
        state: LifecycleProvider<*>?,
        callback: BaseDataSubscriber<*>?
    ) {
    }
}
