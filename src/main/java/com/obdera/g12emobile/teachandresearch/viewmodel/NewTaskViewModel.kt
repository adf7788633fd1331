/*
 * Backs a form that either creates a task or edits an existing one, with each field held as an
 * observable bound to the view. submitCommand checks name, manager, start time and end time in
 * that order, then calls createTask when task is null and updateTask otherwise. Both requests
 * convert the two date strings to epoch milliseconds through toTimestamp. On a "SUCCESS" status
 * they post an EventBus event tagged "TAG_ADD_OR_SET_TASK_SUCCESS" with the value 1 and close the
 * screen. Date picking is handed to the view through pickEvent, and choosing a manager opens the
 * member lookup screen.
 */
package com.obdera.g12emobile.teachandresearch.viewmodel

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ObservableField
import com.obdera.g12emobile.app.common.ApiRequest
import com.obdera.g12emobile.app.viewmodel.BaseListViewModel
import com.obdera.g12emobile.teachandresearch.api.LiveApiModel
import com.obdera.g12emobile.teachandresearch.entities.CommonStatusBean
import com.obdera.g12emobile.teachandresearch.entities.MemberBean
import com.obdera.g12emobile.teachandresearch.entities.TaskBean
import com.obdera.g12emobile.teachandresearch.ui.LookUpMemberActivity
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseRequest
import com.pritaren.commonlib.base.ResponseCallback
import com.pritaren.commonlib.base.SingleLiveEvent
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.ErrorCode
import org.simple.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.WeakHashMap

/**
 * 新建任务VM
 */
class NewTaskViewModel(application: Application) : BaseListViewModel<Any, LiveApiModel>(application) {

    /**
     * 主题ID
     */
    var themeId: Int = 0

    /**
     * Creator id that is only forwarded to the member lookup screen; neither task request sends
     * it.
     */
    var createUser: Int = 0

    /**
     * 任务名称
     */
    val taskName = ObservableField<String?>()

    /**
     * 任务描述
     */
    val taskDesc = ObservableField<String?>()

    /**
     * 任务通知
     */
    val taskInform = ObservableField<String?>()

    /**
     * 开始时间
     */
    val startTime = ObservableField<String?>()

    /**
     * 结束时间
     */
    val endTime = ObservableField<String?>()

    /**
     * 选择日期事件(0 :开始时间，1：结束时间)
     */
    val pickEvent: SingleLiveEvent<Int> = SingleLiveEvent<Int>()

    /**
     * 负责人
     */
    val manager = ObservableField<MemberBean?>()

    /**
     * 任务
     */
    val task = ObservableField<TaskBean?>()

    /**
     * 备注
     */
    val remark = ObservableField<String?>()

    /**
     * 返回
     */
    val backClick = ConditionalCallback<Any>(Callback2 { finish() })

    /**
     * 跳转到选择组成员页面
     */
    val selectMemberCommand =
        ConditionalCallback<Any>(Callback2 {
            // Passes themeId and createUser under the same keys, so the lookup screen lists
            // members of this theme.
            val bundle = Bundle()
            bundle.putInt("themeId", themeId)
            bundle.putInt("createUser", createUser)
            startActivity(LookUpMemberActivity::class.java, bundle)

        })

    /**
     * 跳转选择任务开始时间的Callback
     */
    val pickStartTimeCommand =
        ConditionalCallback<Any>(Callback2 {
            // The start picker has no prerequisite, unlike the end picker below.
            pickEvent.postValue(0)
        })

    /**
     * 跳转选择结束时间的Callback
     */
    val pickEndTimeCommand =
        ConditionalCallback<Any>(Callback2 {
            // TextUtils.isEmpty treats null and "" alike, so the end time can be picked only after
            // a non-empty start time exists.
            if (TextUtils.isEmpty(startTime.get())) {
                showToast("请先选择开始时间")
                return@Callback2
            }
            pickEvent.postValue(1)
        })


    /**
     * 提交命令（新建任务：提交、更新任务：更新）
     * 任务名称
     * 负责人：
     * 开始时间
     * 截止时间
     * 都不能为空
     */
    val submitCommand =
        ConditionalCallback<Any>(Callback2 {
            // Checks stop at the first failure, so only one toast shows. For example, an empty
            // name with no manager reports only the name. Description, notice and remark are
            // optional.
            if (TextUtils.isEmpty(taskName.get())) {
                showToast("请输入任务名称")
                return@Callback2
            }
            if (manager.get() == null) {
                showToast("请选择负责人")
                return@Callback2
            }
            if (TextUtils.isEmpty(startTime.get())) {
                showToast("请选择开始时间")
                return@Callback2
            }
            if (TextUtils.isEmpty(endTime.get())) {
                showToast("请选择截止时间")
                return@Callback2
            }
            // A non-null task means an existing task is being edited.
            if (task.get() == null) {
                createTask()
            } else {
                updateTask()
            }
        })


    override fun createModel(): LiveApiModel = createApiModel()

    protected fun createApiModel(): LiveApiModel = LiveApiModel()


    /**
     * 新建任务
     */
    private fun createTask() {
        showLoading("正在创建任务...")
        val params = WeakHashMap<String, Any?>()
        // An empty or null notice or description is sent as "" rather than null.
        params["taskInform"] = if (TextUtils.isEmpty(taskInform.get())) "" else taskInform.get()
        params["taskDesc"] = if (TextUtils.isEmpty(taskDesc.get())) "" else taskDesc.get()
        // Both dates are turned into milliseconds from the "yyyy-MM-dd" text, which fixes each at
        // midnight in the device's default time zone.
        params["endTime"] = endTime.get()?.toTimestamp()
        params["startTime"] = startTime.get()?.toTimestamp()
        params["themeId"] = themeId
        params["taskName"] = taskName.get()
        params["manageUser"] = manager.get()?.manageUser
        // perCode is the fixed string "7". remark is not included in this request.
        params["perCode"] = "7"

        ApiRequest.request(this, 11, params,
                object : ResponseCallback<ApiResponse<CommonStatusBean>>() {
                    override fun onSuccess(
                        requestCode: Int,
                        entity: ApiResponse<CommonStatusBean>
                    ) {
                        hideLoading()
                        // A null result or a status other than "SUCCESS" hides the loader, shows
                        // no message and leaves the screen open.
                        entity.result?.run {
                            if ("SUCCESS" == status) {
                                showToast("任务创建成功")
                                EventBus.getDefault().post(1, "TAG_ADD_OR_SET_TASK_SUCCESS")
                                finish()
                            }
                        }
                    }

                    // Creation failure shows a fixed message, whereas an update failure shows the
                    // server's error text.
                    override fun onError(requestCode: Int, responseEntity: ErrorCode?) {
                        hideLoading()
                        showToast("任务创建失败")
                    }
                })
    }

    /**
     * Sends the same form fields as createTask but no perCode, and adds the loaded task's id and
     * attachment fields.
     */
    private fun updateTask() {
        showLoading("数据处理...")
        val params = WeakHashMap<String, Any?>()
        params["taskInform"] = if (TextUtils.isEmpty(taskInform.get())) "" else taskInform.get()
        params["taskDesc"] = if (TextUtils.isEmpty(taskDesc.get())) "" else taskDesc.get()
        params["endTime"] = endTime.get()?.toTimestamp()
        params["startTime"] = startTime.get()?.toTimestamp()
        params["themeId"] = themeId
        params["taskName"] = taskName.get()
        // On update, manageUser comes from the manager field (the loaded task's manager until
        // another is picked); taskId and the attachment fields come from the loaded task.
        params["manageUser"] = manager.get()?.manageUser
        params["taskId"] = task.get()?.id
        params["affixName"] = task.get()?.affixName
        params["affix"] = task.get()?.affix

        ApiRequest.request(this, 13, params,
                object : ResponseCallback<ApiResponse<CommonStatusBean>>() {
                    override fun onSuccess(
                        requestCode: Int,
                        entity: ApiResponse<CommonStatusBean>
                    ) {
                        hideLoading()
                        // As with creation, only "SUCCESS" shows the toast, notifies EventBus
                        // subscribers and closes the form.
                        entity.result?.run {
                            if ("SUCCESS" == status) {
                                showToast("任务编辑成功")
                                EventBus.getDefault().post(1, "TAG_ADD_OR_SET_TASK_SUCCESS")
                                finish()
                            }
                        }
                    }

                    override fun onError(requestCode: Int, responseEntity: ErrorCode?) {
                        hideLoading()
                        showToast(responseEntity?.errorMsg)
                    }
                })
    }


    /**
     * SimpleDateFormat is lenient by default and parses only the leading date part. Text that does
     * not start with that pattern throws ParseException, which nothing here catches.
     */
    private fun String.toTimestamp(): Long = SimpleDateFormat("yyyy-MM-dd").parse(this).time

    /**
     * The base class's load hook does nothing here, so the fields keep whatever values were set on
     * them.
     */
    override fun loadData() {
    }

}
