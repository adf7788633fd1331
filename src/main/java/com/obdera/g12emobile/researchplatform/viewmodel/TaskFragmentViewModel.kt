/*
 * Pages through a task's list of type-specific items for one tab and exposes them to data binding.
 * loadPage records the type and task id, requests one page of 10, and on success turns each
 * TaskFragmentEntity into a TaskItemViewModel in items, which mergedItems wraps and itemBinding
 * maps to the task_item layout. Refresh resets pageNum to 1, load-more increments it and the
 * empty-view click repeats the current page; all three read back the type and task id stored by an
 * earlier loadPage, so loadPage must run first with real values. showContent, showError and
 * showEmpty each set the visibility flags for their state.
 */
package com.obdera.g12emobile.researchplatform.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.common.ApiRequest
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter
import com.obdera.g12emobile.researchplatform.model.ResearchApi
import com.obdera.g12emobile.researchplatform.entities.LiveEntity
import com.obdera.g12emobile.researchplatform.entities.RecordUrlEntity
import com.obdera.g12emobile.researchplatform.entities.TaskFragmentEntity
import com.obdera.g12emobile.researchplatform.entities.TaskFragmentPageEntity
import com.obdera.g12emobile.researchplatform.viewmodel.taskitem.TaskItemViewModel
import com.obdera.g12emobile.view.EmptyTipView
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseNetViewModel
import com.pritaren.commonlib.base.BaseItemViewModel
import com.pritaren.commonlib.base.ResponseCallback
import com.pritaren.commonlib.base.SingleLiveEvent
import com.pritaren.commonlib.utils.ErrorCode

import java.util.WeakHashMap

import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class TaskFragmentViewModel(application: Application) : BaseNetViewModel(application) {

    private val initialLoading = ObservableField(0)
    val isVisibleDefault = ObservableField(true)
    /**
     * One-based; a request for page 1 clears items before adding, later pages append.
     */
    var pageNum = 1
    val positionObservableField = ObservableField(0)
    val taskIdObservableField = ObservableField(0)
    val recordUrlEvent = SingleLiveEvent<RecordUrlEntity>()
    val liveEvent = SingleLiveEvent<LiveEntity>()

    /**
     * 下拉刷新事件
     */
    val refreshCommand = ConditionalCallback<Any>(object : Callback2 {
        // execute runs only after construction, so using errorVisible and loadMoreVisible declared
        // further down is valid here.
        override fun execute() {
            pageNum = 1
            // Setting errorVisible true makes the check in loadPage skip showContent, so the
            // current view stays until the response arrives.
            errorVisible.set(true)
            loadMoreVisible.set(false)

            loadPage(positionObservableField.get()!!, taskIdObservableField.get()!!, pageNum)
        }
    })

    /**
     * 加载更多事件
     */
    val loadMoreCommand = ConditionalCallback<Any>(object : Callback2 {
        override fun execute() {
            pageNum++
            errorVisible.set(false)
            // loadMoreVisible true likewise stops loadPage from calling showContent before the
            // next page returns.
            loadMoreVisible.set(true)

            loadPage(positionObservableField.get()!!, taskIdObservableField.get()!!, pageNum)
        }
    })

    /**
     * 空布局点击事件
     */
    val emptyTip = ObservableField<EmptyTipView.OnEmptyViewClickListener>(object : EmptyTipView.OnEmptyViewClickListener {
        override fun onEmptyViewClick() {
            // Both flags false make loadPage call showContent at once, hiding the empty or error
            // view while the request runs.
            errorVisible.set(false)
            loadMoreVisible.set(false)

            // Repeats the current pageNum instead of resetting it, so a retry after a failed
            // load-more asks for that same page again.
            loadPage(positionObservableField.get()!!, taskIdObservableField.get()!!, pageNum)
        }
    })

    /**
     * 空布局文本的显示
     */
    val emptyText = ObservableField("暂无数据")

    /** 空布局是否显示 */
    val emptyVisible = ObservableField(false)

    /** 内容是否显示 */
    val contentVisible = ObservableField(true)

    /** 错误布局是否显示 */
    val errorVisible = ObservableField(false)

    /** 加载更多布局是否显示 */
    val loadMoreVisible = ObservableField(false)
    /**
     * Set from the response's isHasNextPage; a missing result counts as no next page.
     */
    val hasNextPage = ObservableField(false)

    /**
     * Item的Adapter
     */
    val adapter = CommonRecyclerViewAdapter<Any>()
    val items = ObservableArrayList<BaseItemViewModel<*>>()
    /**
     * Only TaskItemViewModel is mapped, which matches the only type loadPage adds to items.
     */
    val itemBinding = OnItemBindClass<Any>()
        .apply {
            map(TaskItemViewModel::class.java, BR.itemViewModel, R.layout.task_item)
        }
    /**
     * items is the only list inserted, so every change to items shows through mergedItems.
     */
    val mergedItems = MergeObservableList<Any>()
        .apply {
            insertList(items)
        }
    val loadingVisible = ObservableField(true)


    override fun createModel(): ResearchApi {
        return ResearchApi()
    }

    fun loadPage(distinguishType: Int, taskId: Int, page: Int) {
        positionObservableField.set(distinguishType)
        taskIdObservableField.set(taskId)
        // Content is shown before the request only when neither flag is up; for example refresh
        // sets errorVisible true, so this is skipped.
        if (!errorVisible.get()!! && !loadMoreVisible.get()!!) {
            showContent()
        }
        val params = WeakHashMap<String, Any>()
        params["id"] = taskId
        params["distinguish"] = distinguishType
        params["pageNum"] = page
        // The page size is fixed at 10 items per request.
        params["pageSize"] = 10

        ApiRequest.request(this@TaskFragmentViewModel, 0, params, object :
            ResponseCallback<ApiResponse<TaskFragmentPageEntity>>() {

            override fun onSuccess(requestCode: Int, entity: ApiResponse<TaskFragmentPageEntity>) {
                showContent()
                if (entity.isSuccess) {
                    // Example: refresh requests page 1 and replaces the list, while a load-more
                    // requesting page 2 appends up to 10 more rows.
                    if (page == 1) {
                        items.clear()
                    }
                    hasNextPage.set(entity.result?.isHasNextPage ?: false)
                    // A missing or empty list calls showEmpty on any page, not only on the first.
                    if (entity.result != null && !entity.result!!.list.isEmpty()) {
                        for (itemEntity: TaskFragmentEntity in entity.result!!.list) {
                            // Tags each entity with the requested type before wrapping it, so the
                            // item view model can read which kind of list it belongs to.
                            itemEntity.distinguish = distinguishType
                            val taskItemViewModel = TaskItemViewModel(this@TaskFragmentViewModel, itemEntity)
                            items.add(taskItemViewModel)
                        }
                    } else {
                        showEmpty(distinguishType)
                    }
                } else {
                    showError()
                }
            }

            override fun onError(requestCode: Int, error: ErrorCode) {
                showError()
            }

        })
    }

    fun showContent() {
        loadMoreVisible.set(false)
        errorVisible.set(false)
        contentVisible.set(true)

        loadingVisible.set(false)
        emptyVisible.set(false)
    }

    /**
     * The error state also raises loadMoreVisible, unlike the content and empty states, which both
     * lower it.
     */
    fun showError() {
        errorVisible.set(true)
        contentVisible.set(false)
        loadMoreVisible.set(true)

        loadingVisible.set(false)
        emptyVisible.set(false)
    }

    /**
     * Types 0, 1 and 2 get their own empty text; any other type keeps the text set before, which
     * starts as the general default.
     */
    fun showEmpty(type: Int) {
        errorVisible.set(false)
        contentVisible.set(false)
        loadMoreVisible.set(false)

        loadingVisible.set(false)
        emptyVisible.set(true)

        when (type) {
            0 -> emptyText.set("暂无直播")
            1 -> emptyText.set("暂无资料")
            2 -> emptyText.set("暂无视频")
        }
    }

    /**
     * Leaves emptyVisible as it was, so an empty view already shown stays visible alongside the
     * loading state.
     */
    fun showLoading() {
        errorVisible.set(false)
        contentVisible.set(false)
        loadMoreVisible.set(false)

        loadingVisible.set(true)
    }

    fun onLazyLoad() {
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onStop() {
    }
}
