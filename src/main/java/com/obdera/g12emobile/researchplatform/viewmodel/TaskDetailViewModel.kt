/*
 * Loads the detail of one research task by id and exposes it to data binding. onLoadState stores
 * the id, raises the error and progress flags and sends request code 0 through ApiRequest; on
 * success the callback fills detail and turns each string in aloneTask.taskInform into a
 * HomeTopicEntity appended to topicItems. The empty-view listener either shows a network error or
 * repeats the load with the stored id, so taskIdObservableField links each retry to the last
 * onLoadState call. backCommand closes the page.
 */
package com.obdera.g12emobile.researchplatform.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdera.g12emobile.app.common.ApiRequest
import com.obdera.g12emobile.researchplatform.model.TaskDetailModel
import com.obdera.g12emobile.researchplatform.entities.TaskDetailEntity
import com.obdera.g12emobile.view.EmptyTipView
import com.obdera.g12emobile.view.HomeTopicEntity
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseNetViewModel
import com.pritaren.commonlib.base.ResponseCallback
import com.pritaren.commonlib.utils.ErrorCode
import com.pritaren.commonlib.utils.NetworkUtils

import java.util.ArrayList
import java.util.WeakHashMap

class TaskDetailViewModel(application: Application) :
    BaseNetViewModel(application) {
    val topicItems = ObservableArrayList<HomeTopicEntity>()
    private val loadingVisible = ObservableField(true)
    val detail = ObservableField<TaskDetailEntity>()
    val errorVisible = ObservableField(true)
    /**
     * Starts at 0, so an empty-view click before any onLoadState call requests task 0.
     */
    val taskIdObservableField = ObservableField(0)
    val progressVisible = ObservableField(true)

    /**
     * 空布局点击事件
     */
    val emptyTip = ObservableField<EmptyTipView.OnEmptyViewClickListener>(object : EmptyTipView.OnEmptyViewClickListener {
        override fun onEmptyViewClick() {
            if (!NetworkUtils.isNetworkAvailable(getApplication<Application>())) {
                showNetworkError()
            } else {
                // Reuses the id saved by the last onLoadState call; the get() result is non-null
                // because the field starts at 0 and is only set from an Int.
                onLoadState(taskIdObservableField.get()!!)
            }
        }
    })

    /**
     * 关闭当前页面
     */
    val backCommand = ConditionalCallback<Any>(object : Callback2 {
        override fun execute() {
            finish()
        }
    })

    override fun createModel(): TaskDetailModel {
        return TaskDetailModel()
    }

    fun onLoadState(id: Int) {
        taskIdObservableField.set(id)
        val params = WeakHashMap<String, Any>()
        params["taskId"] = id


        // While the request is pending both flags are true; success clears both, while a failed or
        // empty response keeps the error shown and hides only the progress.
        errorVisible.set(true)
        progressVisible.set(true)

        ApiRequest.request(this@TaskDetailViewModel, 0, params, object :
            ResponseCallback<ApiResponse<TaskDetailEntity>>() {

            override fun onSuccess(requestCode: Int, entity: ApiResponse<TaskDetailEntity>) {
                // Both checks are needed: a response flagged successful but carrying no result is
                // shown as an error rather than as an empty detail.
                if (entity.isSuccess && entity.result != null) {
                    errorVisible.set(false)
                    progressVisible.set(false)
                    detail.set(entity.result)
                    if (entity.result != null) {
                        val aloneTask = entity.result!!.aloneTask
                        if (aloneTask != null) {
                            val homeTopicEntityList: MutableList<HomeTopicEntity> = ArrayList()
                            val taskInform = aloneTask.taskInform
                            if (taskInform != null) {
                                // Each string becomes one entity with only topicName set; for
                                // example taskInform ["A", "B"] yields two topics named A and B.
                                for (item: String in taskInform) {
                                    val topicEntity = HomeTopicEntity()
                                    topicEntity.topicName = item
                                    homeTopicEntityList.add(topicEntity)
                                }
                            }
                            // Appends to whatever topicItems already holds, since nothing in this
                            // method clears it.
                            topicItems.addAll(homeTopicEntityList)
                        }
                    }
                } else {
                    errorVisible.set(true)
                    progressVisible.set(false)
                }
            }

            // Request failures take the same path as an unsuccessful response: error shown,
            // progress hidden.
            override fun onError(requestCode: Int, error: ErrorCode) {
                errorVisible.set(true)
                progressVisible.set(false)
            }

        })
    }

    fun onLazyLoad() {
    }

    override fun onStop() {
    }
}
