/*
 * Drives a paged theme list: loadThemes fetches one page and wraps each theme in a ThemeItem row,
 * while handleThemeAction checks a permission before creating a theme or reloading. onReload sets
 * the loading flag and resets to page 1, and onLoadMore sets refreshing and advances pageNum.
 * loadThemes reads these flags to decide whether to clear rows and whether a failure must step the
 * page back. Unlike the detail screen, the list load here runs without a prior permission check.
 */
package com.obdera.g12emobile.teachandresearch.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.obdera.dlconfig.config.AppConfig2
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.common.ApiRequest
import com.obdera.g12emobile.app.viewmodel.BaseListViewModel
import com.obdera.g12emobile.teachandresearch.api.LiveApiModel
import com.obdera.g12emobile.teachandresearch.binding.ThemeItem
import com.obdera.g12emobile.teachandresearch.entities.CommonStatusBean
import com.obdera.g12emobile.teachandresearch.entities.ThemeResultBean
import com.obdera.g12emobile.teachandresearch.ui.NewThemeActivity
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.ResponseCallback
import com.pritaren.commonlib.binding.BindingAction
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.ErrorCode
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import java.util.WeakHashMap

/**
 *@description 主题列表vm层
 */
class ThemeListViewModel (application: Application)
    : BaseListViewModel<Any, LiveApiModel>(application){

    /**
     * Rows per request, sent as a string together with pageNum.
     */
    private var pageSize = 10

    //当前刷新的页码
    private var pageNum = 1

    /**
     * Binds each ThemeItem to item_theme_layout through the itemThemeViewModel variable.
     */
    val itemBinding = OnItemBindClass<Any>().apply {
        map(ThemeItem::class.java, BR.itemThemeViewModel, R.layout.item_theme_layout)
    }

    override fun createModel(): LiveApiModel {
        return LiveApiModel()
    }

    /**
     * Left empty because loading starts from onReload and onLoadMore.
     */
    override fun loadData() {
    }

    override fun onReload() {
        super.onReload()
        // loading makes the next successful loadThemes clear the rows before adding page one.
        loading.set(true)
        refreshing.set(false)
        pageNum = 1
        loadThemes()
    }

    // 添加新建主题的点击事件
    val addThemeCommand = ConditionalCallback<Any>(object : BindingAction {
        override fun execute() {
            handleThemeAction(0)
        }

    })

    fun loadThemes() {
        hasMore.set(loading.get() == false && refreshing.get() == false)
        val body = WeakHashMap<String, Any?>()
        // Paging values are sent as strings, unlike the integers the task list sends.
        body["pageNum"] = pageNum.toString()
        body["pageSize"] = pageSize.toString()
        body["perCode"] ="1"
        ApiRequest.request<ApiResponse<ThemeResultBean>>(context = this,
            serviceType = 0,
            body = body,
            callback = object : ResponseCallback<ApiResponse<ThemeResultBean>>() {
                override fun onSuccess(what: Int, entity: ApiResponse<ThemeResultBean>) {
                    hasMore.set(false)
                    loadingMore.set(false)
                    // Rows are cleared only on a reload; a page load or any other call appends to
                    // the current rows.
                    if (loading.get() == true) {
                        items.clear()
                        loading.set(false)
                    }
                    if (refreshing.get() == true) {
                        refreshing.set(false)
                    }
                    entity.result?.list?.forEach {
                        items.add(ThemeItem(this@ThemeListViewModel, it))
                    }
                }

                override fun onError(what: Int, error: ErrorCode?) {
                    hasMore.set(false)
                    loading.set(false)
                    // A failed page load steps pageNum back but never below 1; for example, if
                    // page 2 fails, pageNum returns to 1.
                    if (refreshing.get() == true && pageNum > 1) {
                        pageNum--
                    }
                    refreshing.set(false)
                    loadingMore.set(true)
                    showToast(error?.errorMsg)
                }

            })
    }

    /*主题操作*/
    /*
0 新建主题，其他值校验查看权限后刷新列表，4 校验失败时刷新列表
* */
    fun handleThemeAction(action: Int) {
        val body = WeakHashMap<String, Any?>()
        // Action 0 asks for the theme:add permission, and every other action asks for the theme
        // permission.
        if (action == 0) {
            body["perCode"] = "theme:add"
        } else {
            body["perCode"] = "theme"
        }
        ApiRequest.request<ApiResponse<CommonStatusBean>>(context = this,
            serviceType = 12,
            body = body,
            callback = object : ResponseCallback<ApiResponse<CommonStatusBean>>() {
                override fun onSuccess(what: Int, entity: ApiResponse<CommonStatusBean>) {
                    entity.result?.let {
                        if ("SUCCESS" == it.status) {
                            if (action == 0) {
                                val bundle = Bundle()
                                bundle.putBoolean("isBuild", true)
                                bundle.putString("titleName", "新建主题页")
                                startActivity(NewThemeActivity::class.java, bundle)
                            } else {
                                // loadThemes runs with the current pageNum and flags, so rows are
                                // replaced only if loading is still set.
                                loadThemes()
                            }
                        } else {
                            val context: Context = AppConfig2.getApplicationContext()
                            showToast(context.resources.getString(R.string.teach_permission_check_fail))
                            // Action 4 falls back to a full reload whether the check is denied or
                            // the request fails.
                            if (action == 4) {
                                onReload()
                            }
                        }
                    }
                }

                override fun onError(what: Int, error: ErrorCode?) {
                    showToast(error?.errorMsg)
                    if (action == 4) {
                        onReload()
                    }
                }

            })
    }

    /**
     * Public entry point that runs onReload.
     */
    fun reload(){
        onReload()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        loading.set(false)
        // refreshing marks a page load, so loadThemes appends and, on failure, undoes this
        // increment.
        refreshing.set(true)
        pageNum++
        loadThemes()
    }

}
