/*
 * Backs a teaching-research screen that shows a paged list of themes, checks permissions before a
 * new theme is created, and runs a member-authentication form. checkMemberStatus is the usual
 * entry point: a full member gets the theme list reloaded from page 1, and anyone else gets the
 * work-unit, subject and grade lists fetched ahead for the form. The pageNum counter and the
 * loading and refreshing flags are shared by onReload, onLoadMore and loadThemes, and they decide
 * whether a response replaces the list or is appended to it. The picker commands reuse the cached
 * typeInfoResult, or fetch it and then post the requested list through pendingCount.
 */
package com.obdera.g12emobile.teachandresearch.viewmodel

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ObservableField
import com.obdera.dlconfig.config.AppConfig2
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.common.ApiRequest
import com.obdera.g12emobile.app.user.UserSession
import com.obdera.g12emobile.app.viewmodel.BaseListViewModel
import com.obdera.g12emobile.login.view.activities.LoginMainActivity
import com.obdera.g12emobile.teachandresearch.api.LiveApiModel
import com.obdera.g12emobile.teachandresearch.binding.ThemeItem
import com.obdera.g12emobile.teachandresearch.entities.CommonStatusBean
import com.obdera.g12emobile.teachandresearch.entities.DecideMemberResultBean
import com.obdera.g12emobile.teachandresearch.entities.ThemeResultBean
import com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean
import com.obdera.g12emobile.teachandresearch.entities.TypeInfoResultBean
import com.obdera.g12emobile.teachandresearch.ui.NewThemeActivity
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.ResponseCallback
import com.pritaren.commonlib.base.SingleLiveEvent
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.ErrorCode
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import java.util.WeakHashMap

/**
 * 教研平台：主题列表与会员认证
 */

class ResearchPlatformViewModel(application: Application) : BaseListViewModel<ThemeItem, LiveApiModel>(application) {

    /**
     * One-based page index sent with each theme request; reload paths reset it to 1.
     */
    private var pageNum = 1
    /**
     * A response holding exactly this many themes is taken to mean another page may exist.
     */
    val pageSize = 10
    // 等待下载数量
    var pendingCount = 0
    // 论坛主题列表 adapter
    val itemBinding: OnItemBindClass<Any> = OnItemBindClass<Any>().apply {
        // Every ThemeItem in items is bound to item_theme_layout through the itemThemeViewModel
        // variable.
        map(ThemeItem::class.java, BR.itemThemeViewModel, R.layout.item_theme_layout)
    }
    //新建主题
    val addThemeCommand = ConditionalCallback<Any>(object : Callback2 {
        override fun execute() {
            // Action 0 asks for the "theme:add" permission; on success checkPermission opens
            // NewThemeActivity.
            checkPermission(0)
        }
    })
    //登录
    val loginCommand = ConditionalCallback<Any>(object : Callback2 {
        override fun execute() {
            //登录
            startActivity(LoginMainActivity::class.java)
        }
    })
    //是否还有更多
    val hasMore2 = ObservableField<Boolean>().apply { set(true) }
    //获取type 工作单位 学科 年级
    val typeInfoResult = ObservableField<TypeInfoResultBean>()
    /**
     * Each picker event is posted either straight from the cached typeInfoResult or after
     * loadTypeInfo returns.
     */
    val workUnitsEvent = SingleLiveEvent<List<TypeInfoBean>>()
    val subjectsEvent = SingleLiveEvent<List<TypeInfoBean>>()
    val gradesEvent = SingleLiveEvent<List<TypeInfoBean>>()
    // 工作单位 学科 年级 选择开启状态
    val showWorkUnitPicker = ObservableField<Boolean>()
    val showSubjectPicker = ObservableField<Boolean>()
    val showGradePicker = ObservableField<Boolean>()
    // 选择的工作单位 学科 年级
    val selectedWorkUnit = ObservableField<TypeInfoBean>()
    val selectedSubject = ObservableField<TypeInfoBean>()
    val selectedGrade = ObservableField<TypeInfoBean>()

    /**
     * Must be non-empty before submitCommand will call submitData.
     */
    val realName = ObservableField<String>()
    // 提交成功后通知
    val finishEvent = SingleLiveEvent<Any>()

    /**
     * Set only by checkMemberStatus: the two flags are opposites for a logged-in user, and both
     * are false when logged out.
     */
    val fullMemberState = ObservableField<Boolean>().apply { set(false) }
    val notFullMemberState = ObservableField<Boolean>().apply { set(false) }
    /**
     * Read once when the ViewModel is created; this class never updates it afterwards.
     */
    val loggedIn = ObservableField<Boolean>().apply { set(UserSession.isLoggedIn()) }

    override fun createModel(): LiveApiModel {
        return createRepository()
    }

    /**
     * Returns a new LiveApiModel on each call; createModel uses it as the list's model.
     */
    protected fun createRepository(): LiveApiModel {
        return LiveApiModel()
    }

    /**
     * Left empty; loading is started by onReload, checkMemberStatus or checkPermission instead.
     */
    override fun loadData() {
    }

    /**
     * loading=true tells the success callback of loadThemes to clear the list before adding the
     * first page, and refreshing=false keeps the failure path from rolling back pageNum.
     */
    override fun onReload() {
        super.onReload()
        loading.set(true)
        refreshing.set(false)
        hasMore2.set(true)
        pageNum = 1
        loadThemes()
    }

    /**
     * loading=false keeps the current items so the next page is appended, and refreshing=true
     * marks this as a load-more for the failure rollback.
     */
    override fun onLoadMore() {
        super.onLoadMore()
        loading.set(false)
        refreshing.set(true)
        // The page number is advanced before the request. The failure callback rolls it back.
        pageNum++
        loadThemes()
    }

    //提交认证信息
    private fun submitData() {
        showLoading("正在提交数据...")
        // The three ids may be null here only if submitData were called without going through
        // submitCommand's checks.
        val params = WeakHashMap<String, Any?>()
        params["teachSubject"] = selectedSubject.get()?.id
        params["teachGrade"] = selectedGrade.get()?.id
        params["workUnitId"] = selectedWorkUnit.get()?.id
        params["realName"] = realName.get()
        ApiRequest.request(
            this,
            NET_REQUEST_AUTHENTICATION_CODE,
            params,
            object : ResponseCallback<ApiResponse<CommonStatusBean>>() {
                override fun onSuccess(
                    requestCode: Int,
                    response: ApiResponse<CommonStatusBean>
                ) {
                    hideLoading()
                    // A successful response with no result throws here.
                    val responseTrue = response.result!!
                    // Any status other than "SUCCESS" only hides the loading indicator; no message
                    // is shown.
                    if ("SUCCESS" == responseTrue.status) {
                        // 提交成功
                        finishEvent.call()
                    }
                }

                override fun onFailure(requestCode: Int, error: ErrorCode?) {
                    hideLoading()
                    showToast(error?.errorMsg)
                }
            })
    }

    //获取type 工作单位 学科 年级
    fun loadTypeInfo(type: Int) {
        // One request returns all three lists; type only chooses which event to post once the
        // response arrives.
        ApiRequest.request(
            this,
            NET_REQUEST_TYPE_INFO_CODE,
            WeakHashMap(),
            object : ResponseCallback<ApiResponse<TypeInfoResultBean>>() {
                override fun onSuccess(
                    requestCode: Int,
                    response: ApiResponse<TypeInfoResultBean>
                ) {
                    val typeInfoResultTrue = response.result
                    // Caching the result lets later picker commands post their list without
                    // another request.
                    typeInfoResult.set(typeInfoResultTrue)

                    // Example: workUnitCommand sets pendingCount to 1 and calls loadTypeInfo(0);
                    // the response lowers it to 0 and posts workUnit. Type -1 matches no branch,
                    // so that call only caches the result, yet it still lowers a positive count.
                    if (pendingCount > 0) {
                        pendingCount--
                        when (type) {
                            0 -> workUnitsEvent.postValue(typeInfoResultTrue!!.workUnit)
                            1 -> subjectsEvent.postValue(typeInfoResultTrue!!.subject)
                            2 -> gradesEvent.postValue(typeInfoResultTrue!!.grade)
                        }
                    }
                }

                override fun onFailure(requestCode: Int, error: ErrorCode?) {
                    showToast(error?.errorMsg)
                }
            })
    }

    // 加载论坛主题列表
    fun loadThemes() {
        // hasMore becomes true only when neither a reload (loading) nor a load-more (refreshing)
        // started this call, as on the checkMemberStatus and checkPermission paths.
        hasMore.set(loading.get() == false && refreshing.get() == false)
        val params = WeakHashMap<String, Any?>()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        params["perCode"] = "1"
        ApiRequest.request(
            this,
            NET_REQUEST_THEME_CODE,
            params,
            object : ResponseCallback<ApiResponse<ThemeResultBean>>() {
                override fun onSuccess(
                    requestCode: Int,
                    response: ApiResponse<ThemeResultBean>
                ) {
                    // The order matters: the loading flag is checked before it is cleared, so only
                    // a reload wipes the old items.
                    hasMore.set(false)
                    loadingMore.set(false)
                    if (loading.get() == true) {
                        items.clear()
                        loading.set(false)
                    }
                    if (refreshing.get() == true) {
                        refreshing.set(false)
                    }
                    val data = response.result
                    val livebeanlist = data?.list
                    if (data != null && null != livebeanlist) {
                        // Example: 10 themes back sets hasMore2 true; 7 themes, or a missing list,
                        // sets it false.
                        hasMore2.set(pageSize == livebeanlist.size)
                    } else {
                        hasMore2.set(false)
                    }
                    if (data != null && null != data.list) {
                        // Each bean is wrapped in a ThemeItem that holds this ViewModel and is
                        // appended after any existing items.
                        for (themeBean in data.list!!) {
                            items.add(ThemeItem(this@ResearchPlatformViewModel, themeBean))
                        }
                    }
                }

                override fun onFailure(requestCode: Int, error: ErrorCode?) {
                    hasMore.set(false)
                    loading.set(false)
                    // Example: a load-more from page 2 sets pageNum to 3; if it fails, pageNum
                    // returns to 2 so a retry asks for the same page. Page 1 is never lowered.
                    if (refreshing.get() == true && pageNum > 1) {
                        pageNum--
                    }
                    refreshing.set(false)
                    loadingMore.set(true)
                    showToast(error?.errorMsg)
                }
            })
    }

    //校验是否有新建主题权限
    fun checkPermission(action: Int) {
        // Action 0 checks "theme:add"; every other action checks "theme".
        val params = WeakHashMap<String, Any?>()
        //0 新建主题进入 1刷新回到页面
        if (action == 0) {
            params["perCode"] = "theme:add"
        } else {
            params["perCode"] = "theme"
        }
        //检验用户状态
        ApiRequest.request(
            this, NET_REQUEST_QUERY_USER_PERMISSION_CODE, params,
            object : ResponseCallback<ApiResponse<CommonStatusBean>>() {
                override fun onSuccess(
                    requestCode: Int,
                    response: ApiResponse<CommonStatusBean>
                ) {
                    val bean = response.result
                    // A response with no result does nothing: no toast and no reload.
                    if (bean != null) {
                        if ("SUCCESS" == bean.status) {
                            //有新建主题权限
                            if (action == 0) {
                                //有新建主题权限
                                val bundle = Bundle()
                                // NewThemeActivity receives isBuild=true and a title through these
                                // extras.
                                bundle.putBoolean("isBuild", true)
                                bundle.putString(
                                    "titleName",
                                    "新建主题页"
                                )
                                startActivity(NewThemeActivity::class.java, bundle)
                            } else {
                                // Any non-zero action that passes the check reloads the theme list
                                // from the first page.
                                pageNum = 1
                                items.clear()
                                loadThemes()
                            }
                        } else {
                            //没有新建主题权限
                            showToast(
                                AppConfig2.getApplicationContext().resources.getString(
                                    R.string.teach_permission_check_fail
                                )
                            )
                            // Only action 4 reloads after a denial; other non-zero actions just
                            // show the toast.
                            if (action == 4) {
                                //重新刷新.
                                onReload()
                            }
                        }
                    }
                }

                override fun onFailure(requestCode: Int, error: ErrorCode?) {
                    showToast(error?.errorMsg)
                    // Matches the denial branch: after a network failure, only action 4 reloads
                    // the list.
                    if (action == 4) {
                        //重新刷新.
                        onReload()
                    }
                }
            })
    }

    //校验并提交认证信息
    val submitCommand = ConditionalCallback<Any>(object : Callback2 {
        override fun execute() {
            // Fields are checked in the order name, work unit, grade, subject; the first missing
            // one shows its toast and stops submission.
            if (TextUtils.isEmpty(realName.get())) {
                showToast("请输入真是姓名")
                return
            }
            if (selectedWorkUnit.get() == null) {
                showToast("请选择工作单位")
                return
            }
            if (selectedGrade.get() == null) {
                showToast("请输入任教年级")
                return
            }
            if (selectedSubject.get() == null) {
                showToast("请选择任教科目")
                return
            }
            submitData()
        }
    })

    fun checkMemberStatus() {
        ApiRequest.request(
            this,
            NET_REQUEST_MEMBER_STATU_CODE,
            WeakHashMap(),
            object : ResponseCallback<ApiResponse<DecideMemberResultBean>>() {
                override fun onSuccess(
                    requestCode: Int,
                    response: ApiResponse<DecideMemberResultBean>
                ) {
                    // A missing result is replaced by a default bean, so the branches below still
                    // run.
                    val result = response.result ?: DecideMemberResultBean()
                    // Login state is read again when the response arrives, not taken from the
                    // loggedIn field.
                    if (UserSession.isLoggedIn()) {
                        fullMemberState.set(result!!.isHavingFull)
                        notFullMemberState.set(!result.isHavingFull)
                        // Items are cleared directly because loading is not set here, so
                        // loadThemes' success callback will not clear them itself.
                        if (result.isHavingFull) {
                            pageNum = 1
                            items.clear()
                            loadThemes()
                        } else {
                            // Type -1 fills typeInfoResult ahead of time for the authentication
                            // form without opening any picker.
                            loadTypeInfo(-1)
                        }

                    } else {
                        fullMemberState.set(false)
                        notFullMemberState.set(false)
                    }
                }

                override fun onFailure(requestCode: Int, error: ErrorCode?) {
                    showToast(error?.errorMsg)
                }
            })
    }

    //工作单位
    val workUnitCommand = ConditionalCallback<List<TypeInfoBean>>(object : Callback2 {
        override fun execute() {
            // With no cached result, pendingCount=1 lets the coming loadTypeInfo(0) response post
            // workUnit; otherwise the cached list is posted at once.
            if (typeInfoResult.get() == null) {
                pendingCount = 1
                loadTypeInfo(0)
            } else {
                workUnitsEvent.postValue(typeInfoResult.get()!!.workUnit)
            }
        }
    })
    //学科
    val subjectCommand = ConditionalCallback<TypeInfoBean>(object : Callback2 {
        override fun execute() {
            // Same pattern as the work-unit command, with type 1 and the subject list.
            if (typeInfoResult.get() == null) {
                pendingCount = 1
                loadTypeInfo(1)
            } else {
                subjectsEvent.postValue(typeInfoResult.get()!!.subject)
            }
        }
    })
    //年级
    val gradeCommand = ConditionalCallback<TypeInfoBean>(object : Callback2 {
        override fun execute() {
            // Same pattern as the work-unit command, with type 2 and the grade list.
            if (typeInfoResult.get() == null) {
                pendingCount = 1
                loadTypeInfo(2)
            } else {
                gradesEvent.postValue(typeInfoResult.get()!!.grade)
            }
        }
    })

    /**
     * Each code is passed to ApiRequest.request to tell the request kinds apart; the callbacks in
     * this class ignore the requestCode they receive.
     */
    companion object {
        private const val NET_REQUEST_THEME_CODE = 0
        private const val NET_REQUEST_AUTHENTICATION_CODE = 1
        private const val NET_REQUEST_TYPE_INFO_CODE = 2
        private const val NET_REQUEST_MEMBER_STATU_CODE = 15                // 获取的当前的会员状态
        private const val NET_REQUEST_QUERY_USER_PERMISSION_CODE = 12    // 验证用户权限
    }
}
