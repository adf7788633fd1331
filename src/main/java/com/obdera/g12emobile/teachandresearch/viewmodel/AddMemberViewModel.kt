/*
 * Drives a screen that searches for users and adds one of them to a theme as a member. setThemeId
 * and createUser must be set before the requests run, because searchMembers and addMember send
 * whatever values they hold, which is 0 if they were never set. searchMembers posts code 8 and
 * rebuilds items with one AddMemberItem per result, bound through adapter2. addMember posts code
 * 10 and, on SUCCESS, posts the value 1 with tag TAG_ADD_MEMBER_SUCCESS on the default EventBus.
 */
package com.obdera.g12emobile.teachandresearch.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.common.ApiRequest
import com.obdera.g12emobile.app.viewmodel.BaseListViewModel
import com.obdera.g12emobile.teachandresearch.api.LiveApiModel
import com.obdera.g12emobile.teachandresearch.binding.AddMemberItem
import com.obdera.g12emobile.teachandresearch.entities.CommonStatusBean
import com.obdera.g12emobile.teachandresearch.entities.MemberBean
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseRequest
import com.pritaren.commonlib.base.ResponseCallback
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.ErrorCode
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import org.simple.eventbus.EventBus
import java.util.WeakHashMap

class AddMemberViewModel(application: Application) : BaseListViewModel<Any, LiveApiModel>(application) {

    /**
     * Stays 0 until setThemeId is called; both requests send it as themeId.
     */
    private var themeId: Int = 0
    /**
     * The theme creator's id, sent with addMember.
     */
    var createUser = 0

    /**
     * Only AddMemberItem is mapped, to item_add_member through the itemAddMemberViewModel binding
     * variable.
     */
    val adapter2: OnItemBindClass<Any> = OnItemBindClass<Any>().apply {
        map(
            AddMemberItem::class.java,
            BR.itemAddMemberViewModel,
            R.layout.item_add_member
        )
    }

    /**
     * Search text sent as userbind; it may be null when nothing has been typed.
     */
    val userBind = ObservableField<String?>()

    val backCommand = ConditionalCallback<Any>(Callback2 { finish() })

    override fun createModel(): LiveApiModel {
        return createApiModel()
    }

    override fun loadData() {
    }

    fun setThemeId(themeId: Int) {
        this.themeId = themeId
    }

    protected fun createApiModel(): LiveApiModel {
        return LiveApiModel()
    }

    fun searchMembers() {
        var map = WeakHashMap<String, Any?>()
        map.put("themeId", themeId)
        map.put("userbind", userBind.get())
        // hasMore is raised while the search is in flight and lowered again in both callbacks.
        hasMore.set(true)
        ApiRequest.request(this, 8, map, object : ResponseCallback<ApiResponse<List<MemberBean>>>() {
            override fun onSuccess(what: Int, entity: ApiResponse<List<MemberBean>>) {
                hasMore.set(false)
                loadingMore.set(false)
                // items is cleared before it is refilled, so each search replaces the earlier
                // results; a null result leaves the list empty.
                items.clear()
                entity.result?.let {
                    for (bean in entity.result!!) {
                        items.add(AddMemberItem(this@AddMemberViewModel, bean))
                    }
                }
            }

            override fun onFailure(what: Int, error: ErrorCode?) {
                hasMore.set(false)
                loadingMore.set(true)
                showToast(error?.errorMsg)
            }
        })
    }

    fun addMember(memberBean: MemberBean) {
        showLoading("数据处理中...")
        val map = WeakHashMap<String, Any?>()
        map.put("distinguish", 1)
        map.put("themeId", themeId)
        map.put("createUser", createUser)
        // userId carries the chosen member's manageUser value, and createUser the theme creator's
        // id.
        map.put("userId", memberBean.manageUser)
        ApiRequest.request(this, 10, map, object : ResponseCallback<ApiResponse<CommonStatusBean>>() {
            override fun onSuccess(what: Int, entity: ApiResponse<CommonStatusBean>) {
                hideLoading()
                // result is force-unwrapped. AGAIN shows a different toast and posts no event, and
                // any other status only closes the loading dialog.
                if ("SUCCESS" == entity.result!!.status) {
                    showToast("添加成功")
                    EventBus.getDefault()
                        .post(1, "TAG_ADD_MEMBER_SUCCESS")
                } else if ("AGAIN" == entity.result!!.status) {
                    showToast("该成员已经添加过了~")
                }
            }

            // On failure this hides the progress dialog and shows the error message.
            override fun onFailure(what: Int, error: ErrorCode?) {
                hideLoading()
                showToast(error?.errorMsg)
            }
        })
    }
}
