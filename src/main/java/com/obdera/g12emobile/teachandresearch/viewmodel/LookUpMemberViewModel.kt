/*
 * Backs a screen that lists a theme's group members and lets the user add or remove members or set
 * a group leader. loadMembers rebuilds items as one description row followed by one row per
 * member, and itemBinding picks a layout for each row by its class. Every request and the
 * add-member bundle read themeId and createUser, so both must be set before loading. Removing a
 * member or changing the leader calls loadMembers again after a "SUCCESS" status, so the list
 * matches the server. Setting a leader takes two calls: setGroupLeader runs a permission check,
 * and only when it succeeds does updateGroupLeader send the change.
 */
package com.obdera.g12emobile.teachandresearch.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.databinding.ObservableField
import com.obdera.dlconfig.config.AppConfig2
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.common.ApiRequest
import com.obdera.g12emobile.app.viewmodel.BaseListViewModel
import com.obdera.g12emobile.teachandresearch.api.LiveApiModel
import com.obdera.g12emobile.teachandresearch.binding.LookUpMemberItem
import com.obdera.g12emobile.teachandresearch.binding.MemberOperationItem
import com.obdera.g12emobile.teachandresearch.entities.CommonStatusBean
import com.obdera.g12emobile.teachandresearch.entities.MemberBean
import com.obdera.g12emobile.teachandresearch.ui.AddMemberActivity
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseRequest
import com.pritaren.commonlib.base.ResponseCallback
import com.pritaren.commonlib.base.SingleLiveEvent
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.ErrorCode
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import java.util.WeakHashMap

class LookUpMemberViewModel(application: Application) : BaseListViewModel<Any, LiveApiModel>(application) {

    /**
     * 组成员的Item Binding
     */
    val itemBinding =
        OnItemBindClass<Any>().apply {
            /**
             * 组成员
             */
            map(MemberOperationItem::class.java, BR.itemLookUpMemberViewModel, R.layout.item_look_up_member)

            /**
             * 组成员描述
             */
            map(LookUpMemberItem::class.java, BR.itemLookUpMemberDescViewModel, R.layout.item_look_up_member_desc)
        }

    /**
     * 主题ID
     */
    var themeId: Int = 0

    /**
     * 用户ID（创建者的ID）
     */
    var createUser: Int = 0

    /**
     * 当前登录用户是否拥有删除与设置教研组长的权利，true:有！false：没有！
     */
    var enabled: Boolean = true

    /**
     * 选择组成员的事件(delete or setManager)
     */
    val memberEvent: SingleLiveEvent<MemberBean> = SingleLiveEvent<MemberBean>()

    /**
     * 返回
     */
    val backCommand: ConditionalCallback<Any> = ConditionalCallback<Any>(Callback2 { finish() })

    /**
     * 跳转到添加组成员的页面
     */
    val addCommand: ConditionalCallback<Any> =
        ConditionalCallback<Any>(Callback2 {
            // Forwards the theme and creator ids this screen holds, under the keys "themeId" and
            // "createUser", so the add screen works on the same theme.
            val bundle = Bundle()
            bundle.putInt("themeId", themeId)
            bundle.putInt("createUser", createUser)
            startActivity(AddMemberActivity::class.java, bundle)
        })

    /**
     * The base list view model obtains its model through this override, which hands back a new
     * LiveApiModel on each call.
     */
    override fun createModel(): LiveApiModel = createApiModel()

    protected fun createApiModel(): LiveApiModel = LiveApiModel()


    /**
     * 请求组成员信息
     */
    fun loadMembers() {
        // Only the theme id and the fixed perCode string "5" are sent, so the list is scoped to
        // themeId.
        val params = WeakHashMap<String, Any?>()
        params["themeId"] = themeId
        params["perCode"] = "5"

        // hasMore is true only while the request is in flight, because both callbacks set it back
        // to false.
        hasMore.set(true)

        ApiRequest.request(this, 9, params,
                object : ResponseCallback<ApiResponse<List<MemberBean>>>() {
                    override fun onSuccess(
                        requestCode: Int,
                        entity: ApiResponse<List<MemberBean>>
                    ) {
                        hasMore.set(false)
                        loadingMore.set(false)

                        // Clearing first makes repeated loads, such as the reload after a delete,
                        // replace rows instead of appending them. The header sits at index 0 and
                        // members follow in server order. For example, three members give four
                        // items, and a null result leaves only the header.
                        items.clear()
                        items.add(LookUpMemberItem(this@LookUpMemberViewModel))
                        entity.result?.forEach {
                            items.add(MemberOperationItem(this@LookUpMemberViewModel, it))
                        }
                    }

                    // On failure the current rows stay as they were and the server's error message
                    // is shown.
                    override fun onError(requestCode: Int, responseEntity: ErrorCode?) {
                        hasMore.set(false)
                        loadingMore.set(true)
                        showToast(responseEntity?.errorMsg)
                    }
                })
    }

    /**
     * 移除组成员
     */
    fun deleteMember(memberBean: MemberBean) {
        // The loading overlay shown here is hidden in both callbacks, so it does not stay up after
        // either outcome.
        showLoading("数据处理中...")
        val params = WeakHashMap<String, Any?>()
        // distinguish is always 0 for a removal, and the member is identified by its manageUser
        // value.
        params["distinguish"] = 0
        params["themeId"] = themeId
        params["createUser"] = createUser
        params["userId"] = memberBean.manageUser

        ApiRequest.request(this, 10, params,
                object : ResponseCallback<ApiResponse<CommonStatusBean>>() {
                    override fun onSuccess(
                        requestCode: Int,
                        entity: ApiResponse<CommonStatusBean>
                    ) {
                        hideLoading()
                        // Only a "SUCCESS" status reloads the list. Any other status just hides
                        // the loader, with no message.
                        if ("SUCCESS" == entity.result.status) {
                            loadMembers()
                        }
                    }

                    override fun onError(requestCode: Int, responseEntity: ErrorCode?) {
                        hideLoading()
                    }
                })
    }

    /**
     * 设置为教研组长
     */
    fun setGroupLeader(observableMemberBean: ObservableField<MemberBean>) {
        // Only perCode is sent, with no theme or member id, so this call is a permission check
        // that changes nothing.
        val params = WeakHashMap<String, Any?>()
        params["perCode"] = "theme:setGroupLeader"

        ApiRequest.request(this, 12, params,
                object : ResponseCallback<ApiResponse<CommonStatusBean>>() {
                    override fun onSuccess(
                        requestCode: Int,
                        entity: ApiResponse<CommonStatusBean>
                    ) {
                        // A null result does nothing, and a status other than "SUCCESS" shows the
                        // permission-failure text instead of continuing.
                        entity.result?.let {
                            if ("SUCCESS" == it.status) {
                                updateGroupLeader(observableMemberBean)
                            } else {
                                val context: Context = AppConfig2.getApplicationContext()
                                showToast(context.resources.getString(R.string.teach_permission_check_fail))
                            }
                        }
                    }

                    override fun onError(requestCode: Int, responseEntity: ErrorCode?) {
                        showToast(responseEntity?.errorMsg)
                    }
                })
    }

    /**
     * 更新教研组长设置
     */
    fun updateGroupLeader(observableMemberBean: ObservableField<MemberBean>) {
        showLoading("数据处理中...")
        val params = WeakHashMap<String, Any?>()
        // distinguish carries the member's current isGroupLeader value. If the observable holds
        // null, both distinguish and userId are sent as null.
        params["distinguish"] = observableMemberBean.get()?.isGroupLeader
        params["themeId"] = themeId
        params["userId"] = observableMemberBean.get()?.manageUser

        ApiRequest.request(this, 14, params,
                object : ResponseCallback<ApiResponse<CommonStatusBean>>() {

                    override fun onSuccess(
                        requestCode: Int,
                        entity: ApiResponse<CommonStatusBean>
                    ) {
                        hideLoading()
                        // As with removal, the list reloads only on "SUCCESS". Otherwise the
                        // screen keeps its current rows.
                        if ("SUCCESS" == entity.result.status) {
                            loadMembers()
                        }
                    }

                    override fun onError(requestCode: Int, responseEntity: ErrorCode?) {
                        hideLoading()
                    }
                })

    }

    /**
     * 选择负责人后关闭页面
     */
    fun clearTranslate() {
        // Only closes the screen, with no request and no result passed back.
        finish()
    }

    /**
     * The base class's load hook does nothing here. Rows appear only when loadMembers is called.
     */
    override fun loadData() {
    }
}
