/*
 * Drives a theme detail screen: it fetches the theme's details and tag list and a paged task list
 * through ApiRequest, and opens the member, settings and task screens. The theme field must be set
 * before any request, since every request body takes its themeId from it. Task loading is gated by
 * a permission check: onReload and onLoadMore both call handleTaskAction with action 0, and only a
 * SUCCESS status from that check calls loadTasks. The loading flag marks a first-page reload and
 * refreshing marks a next-page load. loadTasks and the error paths read these flags to choose
 * between replacing and appending rows, and to roll back pageNum.
 */
package com.obdera.g12emobile.teachandresearch.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdera.dlconfig.config.AppConfig2
import com.obdera.dlconfig.common.util.ListUtil
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.common.ApiRequest
import com.obdera.g12emobile.app.viewmodel.BaseListViewModel
import com.obdera.g12emobile.teachandresearch.api.LiveApiModel
import com.obdera.g12emobile.teachandresearch.binding.ThemeDetailItem
import com.obdera.g12emobile.teachandresearch.entities.CommonStatusBean
import com.obdera.g12emobile.teachandresearch.entities.SearchTaskResultBean
import com.obdera.g12emobile.teachandresearch.entities.SearchThemeResultBean
import com.obdera.g12emobile.teachandresearch.entities.TaskBean
import com.obdera.g12emobile.teachandresearch.entities.ThemeBean
import com.obdera.g12emobile.teachandresearch.ui.LookUpMemberActivity
import com.obdera.g12emobile.teachandresearch.ui.NewTaskActivity
import com.obdera.g12emobile.teachandresearch.ui.NewThemeActivity
import com.obdera.g12emobile.view.HomeTopicEntity
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.ResponseCallback
import com.pritaren.commonlib.binding.BindingAction
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.ErrorCode
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import java.io.Serializable
import java.util.WeakHashMap

/**
 *@description 主题详情vm层
 */
class ThemeDetailViewModel(application: Application) : BaseListViewModel<Any, LiveApiModel>(application) {
    // 任务列表是否还能加载更多
    val enableLoadMore = ObservableField<Boolean>().apply { set(false) }
    /**
     * Rows requested per page; a response with exactly this many rows turns enableLoadMore on, and
     * fewer rows turn it off. Readable from outside, but set only inside this class.
     */
    var pageSize = 10
        private set

    //当前刷新的页码
    private var pageNum = 1

    /*主题bean*/
    val theme = ObservableField<ThemeBean?>()

    /*主题详情*/
    val themeInfo = ObservableField<ThemeBean?>()

    /*主题详情标签*/
    val topics = ObservableArrayList<HomeTopicEntity>()

    // 返回的点击事件
    val backCommand = ConditionalCallback<Any>(object : BindingAction {
        override fun execute() {
            finish()
        }
    })

    // 查看成员的点击事件
    val lookUpMemberCommand = ConditionalCallback<Any>(object : BindingAction {
        override fun execute() {
            // Passes the theme id and creator to the member list with isClick false; when theme is
            // unset, only the isClick extra is sent.
            val bundle = Bundle()
            theme.get()?.let {
                bundle.putInt("themeId", it.themeId)
            }
            theme.get()?.let {
                bundle.putInt("createUser", it.createUser)
            }
            bundle.putBoolean("isClick", false)
            startActivity(LookUpMemberActivity::class.java, bundle)
        }
    })

    /**
     * Binds each ThemeDetailItem row to item_task through the itemTaskViewModel variable; rows of
     * any other class have no mapping here.
     */
    val itemBinding = OnItemBindClass<Any>().apply {
        map(ThemeDetailItem::class.java, BR.itemTaskViewModel, R.layout.item_task)
    }

    // 设置的点击事件
    val settingCommand = ConditionalCallback<Any>(object : BindingAction {
        override fun execute() {
            // Opens the theme editor in edit mode (isBuild false), prefilled with the name and
            // plan from themeInfo rather than from theme, so both extras are null until
            // loadThemeDetail has succeeded.
            val bundle = Bundle()
            bundle.putBoolean("isBuild", false)
            bundle.putString("titleName", "设置")
            bundle.putString("themeName", themeInfo.get()?.themeName)
            bundle.putString("planInfo", themeInfo.get()?.themePlan)
            theme.get()?.let {
                bundle.putInt("themeId", it.themeId)
            }
            startActivity(NewThemeActivity::class.java, bundle)
        }
    })

    // 添加任务的点击事件
    val addTaskCommand = ConditionalCallback<Any>(object : BindingAction {
        override fun execute() {
            // Action 2 checks the task:add permission first, and the create-task screen opens only
            // if that check returns SUCCESS.
            handleTaskAction(2, null, 0)
        }
    })


    override fun onReload() {
        super.onReload()
        // Marks a first-page reload, so loadThemeDetail skips its dialog and loadTasks replaces
        // the rows instead of appending.
        loading.set(true)
        refreshing.set(false)
        pageNum = 1
        // The details request and the task permission check are issued together, and neither waits
        // for the other.
        loadThemeDetail()
        handleTaskAction(0, null, 0)
    }

    /**
     * Left empty because loading starts from onReload and onLoadMore instead.
     */
    override fun loadData() {

    }

    fun loadThemeDetail() {
        // The dialog appears only for a call made outside a reload or page load, because onReload
        // sets loading before calling this.
        if (loading.get() == false && refreshing.get() == false) {
            showLoading(content = "数据加载中...")
        }
        val body = WeakHashMap<String, Any?>()
        // themeId is null when theme is unset, and the key is still sent.
        body.put("themeId", theme.get()?.themeId)
        ApiRequest.request<ApiResponse<SearchThemeResultBean>>(context = this,
            serviceType = 6, body = body,
            callback = object : ResponseCallback<ApiResponse<SearchThemeResultBean>>() {
                override fun onSuccess(what: Int, entity: ApiResponse<SearchThemeResultBean>) {
                    hideLoading()
                    entity.result.apply {
                        // Inside apply, the unqualified themeInfo is the result's property, so
                        // this copies the server details into the view model field.
                        this@ThemeDetailViewModel.themeInfo.set(themeInfo)
                        // ObservableField.set notifies only when the new value differs from the
                        // old one, so this forces bound views to refresh even when the same object
                        // is set again.
                        this@ThemeDetailViewModel.themeInfo.notifyChange()
                        val topicEntities = arrayListOf<HomeTopicEntity>()
                        themeInform?.forEach {
                            // Blank tags are skipped: ["A", "", "B"] yields two topic entities.
                            if (!TextUtils.isEmpty(it)) {
                                val element = HomeTopicEntity().apply { topicName = it }
                                topicEntities.add(element)
                            }
                        }
                        // Clearing before adding replaces the previous tags rather than merging
                        // with them.
                        topics.clear()
                        topics.addAll(topicEntities)
                    }

                }

                // On failure the dialog closes, and the previous details and tags stay unchanged.
                override fun onError(what: Int, error: ErrorCode?) {
                    hideLoading()
                }

            })
    }

    fun loadTasks() {
        // hasMore becomes true only for a call made outside both a reload and a page load.
        hasMore.set(loading.get() == false && refreshing.get() == false)
        val body = WeakHashMap<String, Any?>()
        body["themeId"] = theme.get()?.themeId
        body["pageNum"] = pageNum
        body["pageSize"] = pageSize
        ApiRequest.request<ApiResponse<SearchTaskResultBean>>(context = this,
            serviceType = 7, body = body,
            callback = object : ResponseCallback<ApiResponse<SearchTaskResultBean>>() {
                override fun onSuccess(what: Int, entity: ApiResponse<SearchTaskResultBean>) {

                    hasMore.set(false)
                    loadingMore.set(false)
                    if (loading.get() == true) {
                        loading.set(false)
                    }
                    // A page load (refreshing) keeps the current rows and appends to them; any
                    // other call clears them first, so a reload shows only page one.
                    if (refreshing.get() == true) {
                        refreshing.set(false)
                    } else {
                        items.clear()
                    }
                    entity.result.apply {
                        if (ListUtil.isEmpty(list)) {
                            loadingMore.set(false)
                            enableLoadMore.set(false)
                        } else {
                            // With pageSize 10, a page of 10 rows allows another load, while a
                            // page of 7 ends paging.
                            enableLoadMore.set(list.size == pageSize)
                            // Each task becomes a ThemeDetailItem that holds a reference to this
                            // view model.
                            list?.forEach {
                                items.add(ThemeDetailItem(this@ThemeDetailViewModel, it))
                            }
                        }
                    }
                }

                override fun onError(what: Int, error: ErrorCode?) {
                    hasMore.set(false)
                    loading.set(false)
                    if (refreshing.get() == true) {
                        // A failed page load steps pageNum back so the next load-more requests the
                        // same page again; for example, if page 3 fails, pageNum returns to 2.
                        pageNum--
                    }
                    refreshing.set(false)
                    loadingMore.set(true)
                    showToast(error?.errorMsg)
                }

            })
    }

    /*任务操作*/
    fun handleTaskAction(action: Int, taskBean: TaskBean?, taskId: Int) {
        val body = WeakHashMap<String, Any?>()
        // Action 0 checks the task permission before loading the list, 2 checks before opening
        // task creation, and 3 checks before opening task editing for taskId; any other value
        // sends an empty body.
        when (action) {
            0 -> {
                body["perCode"] = "task"
                body["themeId"] = theme.get()?.themeId
            }

            2 -> {
                body["perCode"] = "task:add"
                body["themeId"] = theme.get()?.themeId
            }

            3 -> {
                body["perCode"] = "task:edit"
                body["themeId"] = theme.get()?.themeId
                body["taskId"] = taskId
            }

            else -> {
            }
        }
        ApiRequest.request<ApiResponse<CommonStatusBean>>(context = this,
            serviceType = 12, body = body,
            callback = object : ResponseCallback<ApiResponse<CommonStatusBean>>() {
                override fun onSuccess(what: Int, entity: ApiResponse<CommonStatusBean>) {
                    entity.result?.let {
                        // A non-SUCCESS status counts as a failed check, while a null result does
                        // nothing at all.
                        if ("SUCCESS" == it.status) {
                            when (action) {
                                0 -> {
                                    loadingMore.set(false)
                                    // loadingMore is cleared before the list request starts.
                                    loadTasks()
                                }

                                2 -> {
                                    val bundle = Bundle()
                                    theme.get()?.let { bean ->
                                        bundle.putInt("themeId", bean.themeId)
                                    }
                                    theme.get()?.let { bean ->
                                        bundle.putInt("createUser", bean.createUser)
                                    }
                                    bundle.putBoolean("isAdd", true)
                                    startActivity(NewTaskActivity::class.java, bundle)
                                }

                                3 -> {
                                    val bundle = Bundle()
                                    bundle.putBoolean("isAdd", false)
                                    // The whole task goes as a serializable extra with isAdd
                                    // false, so the task screen opens in edit mode; taskId is used
                                    // only for the permission check.
                                    bundle.putSerializable("taskBean", taskBean as Serializable?)
                                    theme.get()?.let { bean ->
                                        bundle.putInt("createUser", bean.createUser)
                                    }
                                    startActivity(NewTaskActivity::class.java, bundle)
                                }

                                else -> {
                                }
                            }

                        } else {
                            // A denied list check undoes what onReload or onLoadMore set up: it
                            // reverts a page load's pageNum increment and clears both flags.
                            if (action == 0) {
                                if (refreshing.get() == true) {
                                    pageNum--
                                }
                                loading.set(false)
                                refreshing.set(false)
                            }
                            val context: Context = AppConfig2.getApplicationContext()
                            showToast(context.resources.getString(R.string.teach_permission_check_fail))
                        }
                    }
                }

                override fun onError(what: Int, error: ErrorCode?) {
                    // A network failure of the list check resets the flags without a toast, while
                    // a failure of the add or edit check shows the error message.
                    if (action == 0) {
                        loadingMore.set(true)
                        if (loading.get() == true) {
                            loading.set(false)
                        }
                        if (refreshing.get() == true) {
                            refreshing.set(false)
                            pageNum--
                        }
                    } else {
                        showToast(error?.errorMsg)
                    }

                }

            })
    }

    override fun createModel(): LiveApiModel {
        return LiveApiModel()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        loading.set(false)
        // refreshing marks a next-page load: loadTasks appends when it sees this flag, and the
        // failure paths decrement pageNum to undo this increment.
        refreshing.set(true)
        pageNum++
        handleTaskAction(0, null, 0)
    }


}
