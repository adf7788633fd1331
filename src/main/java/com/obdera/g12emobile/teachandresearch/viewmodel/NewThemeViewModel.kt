/*
 * Backs a screen for creating, editing, leaving or removing a theme. It holds two-way bound fields
 * for the theme name, plan and id, and exposes commands for the buttons. Each add, modify, exit
 * and remove command first calls runThemeAction, which sends a permission check as request 12 and
 * continues only when the result status is exactly SUCCESS. After a passed check, add and modify
 * submit the fields as requests 3 and 4, while exit and remove only post 1 or 0 on resultEvent.
 * deleteOrExitTheme sends request 5. Successful add and delete/exit calls broadcast an EventBus
 * tag, toast and finish, and failures toast and keep the screen open.
 */
package com.obdera.g12emobile.teachandresearch.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableField
import com.obdera.dlconfig.config.AppConfig2
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.common.ApiRequest
import com.obdera.g12emobile.app.viewmodel.BaseListViewModel
import com.obdera.g12emobile.teachandresearch.api.LiveApiModel
import com.obdera.g12emobile.teachandresearch.entities.CommonStatusBean
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseRequest
import com.pritaren.commonlib.base.ResponseCallback
import com.pritaren.commonlib.base.SingleLiveEvent
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.ErrorCode
import org.simple.eventbus.EventBus
import java.util.WeakHashMap

/**
 * loadData is empty, so nothing is fetched through the list base. All server traffic starts from
 * the commands below.
 */
class NewThemeViewModel(application: Application) : BaseListViewModel<Any, LiveApiModel>(application) {

    private val loading2: ObservableField<Boolean> = ObservableField()
    fun getLoading2(): ObservableField<Boolean> = loading2

    private val eventSignal: SingleLiveEvent<Any> = SingleLiveEvent()

    /**
     * Posted only after a passed permission check: 1 for exit (action 2) and 0 for remove (action
     * 3).
     */
    private val resultEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    fun getResultEvent(): SingleLiveEvent<Int> = resultEvent

    private val title: ObservableField<String> = ObservableField("新建主题页")
    fun getTitle(): ObservableField<String> = title

    private val themeName: ObservableField<String> = ObservableField("")
    fun getThemeName(): ObservableField<String> = themeName

    private val themePlan: ObservableField<String> = ObservableField("")
    fun getThemePlan(): ObservableField<String> = themePlan

    /**
     * Starts at 0, so modify, exit and remove send themeId 0 unless the screen sets this field
     * first.
     */
    private val themeId: ObservableField<Int> = ObservableField(0)
    fun getThemeId(): ObservableField<Int> = themeId

    /**
     * 返回事件
     */
    private val backCommand = ConditionalCallback<Any?>(
        object : Callback2 {
            override fun execute() {
                // Closes without any request or permission check.
                finish()
            }
        })

    fun getBackCommand(): ConditionalCallback<Any?> = backCommand

    /**
     * 添加主题事件
     */
    private val addCommand = ConditionalCallback<Any?>(
        object : Callback2 {
            override fun execute() {
                //添加按钮判断
                runThemeAction(0)
            }
        })

    fun getAddCommand(): ConditionalCallback<Any?> = addCommand

    /**
     * 退出事件
     */
    private val exitCommand = ConditionalCallback<Any?>(
        object : Callback2 {
            override fun execute() {
                runThemeAction(2)
            }
        })

    fun getExitCommand(): ConditionalCallback<Any?> = exitCommand

    /**
     * 删除事件
     */
    private val removeCommand = ConditionalCallback<Any?>(
        object : Callback2 {
            override fun execute() {
                runThemeAction(3)
            }
        })

    fun getRemoveCommand(): ConditionalCallback<Any?> = removeCommand

    /**
     * 修改事件
     */
    private val modifyCommand = ConditionalCallback<Any?>(
        object : Callback2 {
            override fun execute() {
                runThemeAction(1)
            }
        })

    fun getModifyCommand(): ConditionalCallback<Any?> = modifyCommand

    override fun createModel(): LiveApiModel {
        // Delegates to a protected factory so a subclass can supply a different LiveApiModel.
        return createModel8()
    }

    protected fun createModel8(): LiveApiModel {
        return LiveApiModel()
    }

    override fun loadData() {
    }

    /**
     * 提交新建主题
     */
    private fun submitNewTheme() {
        // TextUtils.isEmpty rejects null and "", but a whitespace-only name passes. The check runs
        // only after the permission check has succeeded.
        if (TextUtils.isEmpty(themeName.get())) {
            showToast("主题名称不能为空")
            return
        }
        showLoading("数据处理中...")
        // perCode here is "3", not the "theme:add" code used by the permission check.
        val map: WeakHashMap<String, Any?> = WeakHashMap()
        map.apply {
            put("themeName", themeName.get())
            put("themePlan", themePlan.get())
            put("perCode", "3")
        }
        ApiRequest.request(this, 3, map,
            object : ResponseCallback<ApiResponse<CommonStatusBean>>() {
                override fun onSuccess(requestCode: Int, entity: ApiResponse<CommonStatusBean>) {
                    hideLoading()
                    val result: CommonStatusBean = entity.result
                    // Only the exact string SUCCESS counts. Any other status shows the failure
                    // toast and leaves the screen open with the fields intact.
                    if ("SUCCESS" == result.status) {
                        // Posts 1 under the tag TAG_ADD_THEME_SUCCESS, so only subscribers
                        // registered for that tag receive it, before the screen finishes.
                        EventBus.getDefault()
                            .post(1, "TAG_ADD_THEME_SUCCESS")
                        showToast("主题创建成功")
                        finish()
                    } else {
                        //创建失败
                        showToast("主题创建失败")
                    }
                }

                // hideLoading runs in both callbacks, so the loading dialog shown above is
                // dismissed whatever the outcome.
                override fun onError(requestCode: Int, errorCode: ErrorCode?) {
                    hideLoading()
                    showToast(errorCode?.errorMsg)
                }
            })
    }

    /**
     * 修改主題
     */
    private fun submitThemeUpdate() {
        if (TextUtils.isEmpty(themeName.get())) {
            showToast("主题名称不能为空")
            return
        }
        showLoading("数据处理中...")
        val map: WeakHashMap<String, Any?> = WeakHashMap()
        map.apply {
            put("themeName", themeName.get())
            put("themePlan", themePlan.get())
            // Unlike creation, the update sends themeId, which identifies the theme being changed.
            put("themeId", themeId.get())
            put("perCode", "4")
        }
        ApiRequest.request(this, 4, map,
            object : ResponseCallback<ApiResponse<CommonStatusBean>>() {
                override fun onSuccess(requestCode: Int, entity: ApiResponse<CommonStatusBean>) {
                    hideLoading()
                    val result: CommonStatusBean = entity.result
                    // No EventBus post on success here, unlike creation and delete/exit.
                    if ("SUCCESS" == result.status) {
                        showToast("主题修改成功")
                        finish()
                    } else {
                        //修改失败
                        showToast("主题修改失败")
                    }
                }

                override fun onError(requestCode: Int, errorCode: ErrorCode?) {
                    hideLoading()
                    showToast(errorCode?.errorMsg)
                }
            })
    }

    /**
     * 退出删除主题
     */
    fun deleteOrExitTheme(distinguish: Int) {
        // No name check and no permission check run inside this method. distinguish is sent
        // unchanged.
        showLoading("数据处理中...")
        ApiRequest.request(this, 5, WeakHashMap<String, Any?>().apply {
            put("distinguish", distinguish)
            put("themeId", themeId.get())
            put("perCode", "4")
        }, object : ResponseCallback<ApiResponse<CommonStatusBean>>() {
            override fun onSuccess(requestCode: Int, entity: ApiResponse<CommonStatusBean>) {
                hideLoading()
                val response: CommonStatusBean = entity.result
                if ("SUCCESS" == response.status) {
                    EventBus.getDefault()
                        .post(1, "TAG_DELETE_OR_EXIT")
                    // The same deletion toast is shown whatever value distinguish had.
                    showToast("主题删除成功")
                    finish()
                } else {
                    showToast("主题删除失败")
                }
            }

            override fun onError(requestCode: Int, errorCode: ErrorCode?) {
                hideLoading()
                showToast(errorCode?.errorMsg)
            }
        })
    }

    /**
     * 校验操作权限，通过后执行对应操作
     */
    fun runThemeAction(action: Int) {
        // An action outside 0 to 3 leaves the map empty, still sends request 12, and a successful
        // reply then does nothing.
        val map: WeakHashMap<String, Any?> = WeakHashMap()
        when (action) {
            0 -> {
                map["perCode"] = "theme:add"

            }
            1 -> {

                map.apply {
                    put("perCode", "theme:modify")
                    // Modify, exit and remove send themeId with their permission code so the check
                    // is made against that theme. Add sends only the code.
                    put("themeId", themeId.get())
                }
            }
            2 -> {
                map.apply {
                    put("perCode", "theme:exit")
                    put("themeId", themeId.get())
                }
            }
            3 -> {
                map.apply {
                    put("perCode", "theme:remove")
                    put("themeId", themeId.get())
                }
            }
        }

        // Example: runThemeAction(1) sends perCode theme:modify with the current themeId. On
        // SUCCESS it calls submitThemeUpdate, which validates the name, shows loading and sends
        // request 4.
        ApiRequest.request(this, 12, map,
            object : ResponseCallback<ApiResponse<CommonStatusBean>>() {
                override fun onSuccess(requestCode: Int, entity: ApiResponse<CommonStatusBean>) {
                    // A null result skips both branches, so the user sees no toast at all.
                    entity.result?.let { it ->
                        if ("SUCCESS" == it.status) {
                            when (action) {
                                0 -> {
                                    submitNewTheme()
                                }
                                1 -> {
                                    submitThemeUpdate()
                                }
                                2 -> {
                                    // postValue delivers on the main thread, so it can be called
                                    // from this callback. SingleLiveEvent delivers each value
                                    // once.
                                    getResultEvent().postValue(1)
                                }
                                3 -> {
                                    getResultEvent().postValue(0)
                                }
                            }

                        } else {
                            //权限校验失败
                            showToast(
                                AppConfig2.getApplicationContext()
                                    .resources.getString(R.string.teach_permission_check_fail)
                            )
                        }
                    }
                }

                // No hideLoading is needed here because the permission check never shows a loading
                // dialog.
                override fun onError(requestCode: Int, errorCode: ErrorCode?) {
                    showToast(errorCode?.errorMsg)
                }
            })

    }
}
