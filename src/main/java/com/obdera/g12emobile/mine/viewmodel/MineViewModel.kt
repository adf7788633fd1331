/*
 * Backs the "mine" screen by exposing observable fields and click commands to a data-bound layout
 * and by issuing network requests through MineRepository. Every load goes through requestData with
 * a numeric flag (0 recent records, 1 refresh, 2 load more, 3 user info, 4 auth status). Each flag
 * registers its own ResponseCallback, which updates observable fields or posts to a
 * SingleLiveEvent. Paging runs on searchKey: refresh and load-more store the createTime of the
 * last returned record, and loadMoreCommand sends it back as startDate. Most navigation commands
 * open the login screen instead when UserSession reports no login.
 */
package com.obdera.g12emobile.mine.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.obdera.dlconfig.util.TimeUtil
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.user.UserInfoStore
import com.obdera.g12emobile.app.user.UserSession
import com.obdera.g12emobile.app.utils.TextFormatUtils
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter
import com.obdera.g12emobile.login.view.activities.LoginMainActivity
import com.obdera.g12emobile.mine.repository.MineRepository
import com.obdera.g12emobile.mine.entities.AuthEntity
import com.obdera.g12emobile.mine.entities.UserInfoEntity
import com.obdera.g12emobile.mine.lookhistory.LookHistoryActivity
import com.obdera.g12emobile.mine.minehome.MineRecord
import com.obdera.g12emobile.mine.myresandfav.view.activities.MessageActivity
import com.obdera.g12emobile.mine.myresandfav.view.activities.MineKnowladgeActivity
import com.obdera.g12emobile.mine.myresandfav.view.activities.MineResAndFavActivity
import com.obdera.g12emobile.mine.myresandfav.view.activities.UserAuthActivity
import com.obdera.g12emobile.mine.set.SettingActivity
import com.obdera.g12emobile.mine.userinfo.UserInfoActivity
import com.obdera.g12emobile.mine.viewmodel.item.MineRecItemViewModel
import com.obdera.g12emobile.resource.ui.DoubleTeacherCourseActivity
import com.obdera.g12emobile.utils.ScoreUtils
import com.obdera.g12emobile.view.EmptyTipView
import com.pritaren.commonlib.app.BaseApplication
import com.pritaren.commonlib.binding.BindingAction
import com.pritaren.commonlib.binding.BindingCommand
import com.pritaren.commonlib.base.BaseNetViewModel
import com.pritaren.commonlib.base.BaseRepository
import com.pritaren.commonlib.base.BaseResponse
import com.pritaren.commonlib.base.ResponseCallback
import com.pritaren.commonlib.base.SingleLiveEvent
import com.pritaren.commonlib.utils.LogUtils
import com.pritaren.commonlib.utils.NetUtil
import com.pritaren.commonlib.utils.ResourceUtils
import com.pritaren.commonlib.utils.ResponseException

import java.util.ArrayList
import java.util.WeakHashMap

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * Holds the paging cursor, the visibility flags and the profile fields that the response callbacks
 * in requestData write to, so every callback shares this instance's state.
 */
class MineViewModel(
    application: Application
) : BaseNetViewModel<MineRepository>(application) {
    /**
     * Starts as str_apply_auth, the only value for which authCommand opens the auth page;
     * handleAuthResult replaces it once the status request returns.
     */
    val authText: ObservableField<String> = ObservableField<String>().apply {
        set(BaseApplication.instance.getString(R.string.str_apply_auth))
    }
    /**
     * 学习日历
     */
    val items: ObservableArrayList<MineRecItemViewModel> = ObservableArrayList<MineRecItemViewModel>()

    //ItemBinding为RecyclerView的条目添加ViewModel
    val itemBinding: ItemBinding<MineRecItemViewModel> = ItemBinding.of<MineRecItemViewModel>(6, R.layout.item_new_look_player)

    //Adapter
    val adapter: CommonRecyclerViewAdapter<MineRecItemViewModel> = CommonRecyclerViewAdapter<MineRecItemViewModel>()

    /**
     * Supplies MyViewHolderFactory so the bound RecyclerView builds MyViewHolder, which resizes
     * each item when it is created.
     */
    val viewHolderFactory: BindingRecyclerViewAdapter.ViewHolderFactory = MyViewHolderFactory

    val count = ObservableField<Int>().apply {
        set(0)
    }

    /**
     * Built with px_1 as the first spacing argument and 0 as the second, and wrapped in an
     * ObservableField so the layout can bind it.
     */
    val spacingDecoration = ObservableField<SpacingItemDecoration>().apply {
        set(SpacingItemDecoration(ResourceUtils.getDimension(R.dimen.px_1), 0))
    }

    /**
     * Paging cursor. It is empty at first, so loadMoreCommand does nothing until a refresh or
     * load-more stores a record's createTime here; a null or empty createTime stops load-more the
     * same way.
     */
    var searchKey: String? = ""

    internal object MyViewHolderFactory : BindingRecyclerViewAdapter.ViewHolderFactory {
        fun createMyViewHolder(binding: ViewDataBinding?): MyViewHolder {
            // The non-null assertion throws if the adapter passes a null binding.
            return MyViewHolder(binding!!.root)
        }

        override fun createViewHolder(binding: ViewDataBinding?): RecyclerView.ViewHolder {
            return createMyViewHolder(binding)
        }
    }

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        init {
            // The item layout must contain a ConstraintLayout with id cl_item; without it, the
            // non-null assignment fails when the holder is created.
            val constraintLayout: ConstraintLayout = item.findViewById(R.id.cl_item)
            // 每个条目占屏幕宽度的三分之一，再减去两侧边距
            val width: Int = ((ResourceUtils.getScreenWidth(BaseApplication.instance as Context)) / 3f - ResourceUtils.getDimension(R.dimen.px_10)*2).toInt()
            // Worked example: on a 1080-pixel-wide screen with px_10 resolving to 15, the width is
            // 1080 / 3 - 30 = 330; toInt truncates any fraction.
            constraintLayout.layoutParams.width = width
        }
    }
    /**
     * loadMore
     */
    val loadMoreCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // Load-more is ignored until a cursor exists; it then asks for the page that starts at
            // the stored createTime, using flag 2.
            if (!TextUtils.isEmpty(searchKey)) {
                searchKey?.let { loadByDate(2, it) }
            }
        }
    })

    /**
     * refresh
     */
    val refreshing: ObservableField<Boolean> = ObservableField<Boolean>(false)
    val loadingMore: ObservableField<Boolean> = ObservableField<Boolean>(false)
    /**
     * Read once at construction; nothing in this class updates it after a later login or logout.
     */
    val loggedIn: ObservableField<Boolean> = ObservableField<Boolean>(UserSession.isLoggedIn())
    /**
     * Logged-in users see their formatted nickname, or an empty string when none is stored;
     * everyone else sees the login/register prompt. handleUserInfoResult can overwrite this later.
     */
    val nickname: ObservableField<String> = ObservableField<String>().apply {
        if (UserSession.isLoggedIn()) {
            if (!TextUtils.isEmpty(UserSession.getNickname())) {
                set(TextFormatUtils.format(UserSession.getNickname()))
            } else {
                set("")
            }
        } else {
            set("登录/注册")
        }
    }
    val refreshCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // A refresh always restarts paging from the current date, using flag 1.
            loadByDate(1, TimeUtil.getFullDate())
        }
    })

    /**
     * 下拉刷新的结果
     */
    val refreshResult: SingleLiveEvent<List<MineRecord>> = SingleLiveEvent<List<MineRecord>>()
    /**
     * Receives each next page; an empty list means the server returned nothing more for the
     * current cursor.
     */
    val loadMoreResult: SingleLiveEvent<List<MineRecord>> = SingleLiveEvent<List<MineRecord>>()
    /**
     * contentVisible and listVisible are set as a pair by the refresh and load-more branches of
     * requestData; the combination with contentVisible true and listVisible false goes with the
     * emptyText message.
     */
    val contentVisible: ObservableField<Boolean> = ObservableField<Boolean>(false)
    val listVisible: ObservableField<Boolean> = ObservableField<Boolean>(true)
    val emptyText: ObservableField<String> = ObservableField()
    /**
     * Filled in the init block below, which must stay after this declaration because Kotlin runs
     * property initializers and init blocks in textual order.
     */
    val emptyTip = ObservableField<EmptyTipView.OnRetryListener>()

    init {
        emptyTip.set(object : EmptyTipView.OnRetryListener {
            override fun onRetry() {
                // Retry first checks connectivity; with no network it shows the base class's
                // no-network state instead of issuing a request.
                if (!NetUtil.isNetworkAvailable(getApplication())) {
                    showNoNetwork()
                } else {
                    loadByDate(1, TimeUtil.getFullDate())
                }
            }
        })
    }

    /**
     * Builds the shared session parameters plus startDate and num = 7 and hands them to
     * requestData. The refresh path calls it with today's date and flag 1; the load-more path
     * calls it with searchKey and flag 2.
     */
    fun loadByDate(flag: Int, fullDate: String) {
        val map = WeakHashMap<String, Any>()
        UserSession.addCommonParams(map)
        map.put("startDate", fullDate)
        map.put("num", 7)
        requestData(flag, map)
    }
    val points: ObservableField<Int> = ObservableField()

    /**
     * Points are read once, from ScoreUtils when logged in and as 0 otherwise; this block has to
     * follow the declaration of points.
     */
    init {
        if (UserSession.isLoggedIn()) {
            points.set(ScoreUtils.getScore())
        } else {
            points.set(0)
        }
    }
    /**
     * Set only by the user-info response (flag 3).
     */
    val avatarPath: ObservableField<String> = ObservableField()

    override fun createRepository(): MineRepository {
        return MineRepository()
    }

    /**
     * Calls createRepository, so each call returns a new MineRepository instance rather than an
     * existing one.
     */
    override fun getBaseConfig(): BaseRepository {
        return createRepository()
    }

    override fun onViewReady() {

    }

    override fun onStop() {

    }

    /**
     * 请求接口
     *
     * flag：0 最近记录，1 刷新，2 加载更多，3 用户信息，4 认证状态
     */
    override fun requestData(flag: Int, map: WeakHashMap<*, *>?) {
        // The base class handling runs before any repository request below is issued.
        super.requestData(flag, map)
        // Flags other than 0 to 4 fall through to the empty else branch and trigger no request
        // here.
        when (flag) {
            // Recent records fill items directly. A null or empty result leaves the previous items
            // in place, and errors are only logged.
            0 ->
                (repository as MineRepository).setRequestParam(
                    flag,
                    map,
                    getRequestScope(),
                    object : ResponseCallback() {
                        override fun onResponseSuccess(`object`: Any?) {
                            // Generic types are erased, so this cast checks only BaseResponse; a
                            // mismatched payload fails later, when the records are read.
                            handleRecordsResult(`object` as BaseResponse<List<MineRecord>>)
                        }

                        override fun onResponseError(exception: ResponseException) {
                            LogUtils.d(exception.getErrorMessage())
                        }

                        fun handleRecordsResult(entity: BaseResponse<List<MineRecord>>) {
                            val records = entity.result

                            if (records != null && !records.isEmpty()) {
                                items.clear()
                                for (item in records) {
                                    // Each record is wrapped with a reference back to this
                                    // ViewModel so the item can reach shared state.
                                    items.add(MineRecItemViewModel(this@MineViewModel, item))
                                }
                            }
                        }
                    })
            // Before the request, both visibility flags and the refreshing indicator are switched
            // on; every callback path below clears refreshing.
            1 -> {
                contentVisible.set(true)
                listVisible.set(true)
                refreshing.set(true)
                (repository as MineRepository).setRequestParam(
                    flag,
                    map,
                    getRequestScope(),
                    object : ResponseCallback() {
                        override fun onResponseSuccess(`object`: Any?) {
                            handleRefreshResult(`object` as BaseResponse<List<MineRecord>>)
                        }
                        fun handleRefreshResult(entity: BaseResponse<List<MineRecord>>) {
                            refreshing.set(false)
                            val records = entity.result
                            if (records != null && !records.isEmpty()) {
                                // The last record sets the cursor. For example, records created at
                                // A, B and C leave searchKey = C, so the next load-more sends
                                // startDate = C.
                                val mineRecord = records[records.size - 1]
                                searchKey = mineRecord.createTime
                                // A non-empty result sets both visibility flags false and posts
                                // the records for the observer to display.
                                contentVisible.set(false)
                                listVisible.set(false)
                                refreshResult.postValue(records)
                            } else {
                                contentVisible.set(true)
                                listVisible.set(false)
                                emptyText.set(ResourceUtils.getString(R.string.no_data))
                                refreshResult.postValue(ArrayList<MineRecord>())
                            }
                        }

                        // On failure the server's error message replaces the empty text. Nothing
                        // is posted to refreshResult, and searchKey is unchanged.
                        override fun onResponseError(exception: ResponseException) {
                            refreshing.set(false)
                            contentVisible.set(true)
                            listVisible.set(false)
                            emptyText.set(exception.getErrorMessage())
                        }
                    }
                )
            }
            // Load-more raises loadingMore and sets both visibility flags false before the
            // request.
            2 -> {
                loadingMore.set(true)
                contentVisible.set(false)
                listVisible.set(false)
                (repository as MineRepository).setRequestParam(
                    flag,
                    map,
                    getRequestScope(),
                    object : ResponseCallback() {
                        override fun onResponseSuccess(`object`: Any?) {
                            handleLoadMoreResult(`object` as BaseResponse<List<MineRecord>>)
                        }



                        fun handleLoadMoreResult(entity: BaseResponse<List<MineRecord>>) {
                            loadingMore.set(false)
                            val records = entity.result
                            if (records != null && !records.isEmpty()) {
                                val mineRecord = records.get(records.size - 1)
                                // Moves the cursor to the last record's createTime so the
                                // following load-more continues after this page.
                                searchKey = mineRecord.createTime
                                loadMoreResult.postValue(records)
                            } else {
                                // With no records the cursor stays put, so another load-more
                                // resends the same startDate.
                                loadMoreResult.postValue(ArrayList<MineRecord>())
                            }
                        }

                        // Errors only clear the indicator; the unchanged cursor means a retry asks
                        // for the same page.
                        override fun onResponseError(exception: ResponseException) {
                            loadingMore.set(false)
                        }
                    }
                )
            }
            // User info updates the avatar and nickname; errors are ignored, so the existing
            // values stay.
            3 -> (repository as MineRepository).setRequestParam(
                flag,
                map,
                getRequestScope(),
                object : ResponseCallback() {
                    override fun onResponseSuccess(`object`: Any?) {
                        handleUserInfoResult(`object` as BaseResponse<UserInfoEntity>)
                    }

                    override fun onResponseError(exception: ResponseException?) {

                    }

                    fun handleUserInfoResult(entity: BaseResponse<UserInfoEntity>?) {
                        if (entity != null) {
                            val userInfo = entity.result
                            if (userInfo != null) {
                                avatarPath.set(userInfo.iconPath)

                                // Overwrites the nickname set at construction with the server
                                // value, whether or not UserSession had one.
                                nickname.set(TextFormatUtils.format(userInfo.nickName))
                                // Mobile is stored only when non-empty, so an empty value in the
                                // response never replaces a saved number.
                                if (!TextUtils.isEmpty(userInfo.mobile)) {
                                    UserInfoStore.getInstance().saveMobile(userInfo.mobile)
                                }
                            }
                        }
                    }
                }
            )
            4 -> (repository as MineRepository).setRequestParam(
                    flag,
                    map,
                    getRequestScope(),
                    object : ResponseCallback() {
                        override fun onResponseSuccess(`object`: Any?) {
                            handleAuthResult(`object` as BaseResponse<AuthEntity?>)
                        }

                        override fun onResponseError(exception: ResponseException) {

                        }

                        protected fun handleAuthResult(entity: BaseResponse<AuthEntity?>) {
                            val authEntity = entity.result
                            if (authEntity != null) {
                                // Mapping: -1 and 2 give str_apply_auth, which lets authCommand
                                // open the auth page again; 0 gives the in-progress text and 1 the
                                // verified text. Any other value leaves authText unchanged.
                                when (authEntity.isVerify) {
                                    -1 -> authText.set(BaseApplication.instance.getString(R.string.str_apply_auth))
                                    0 -> authText.set(BaseApplication.instance.getString(R.string.str_apply_authing))
                                    1 -> authText.set(
                                        BaseApplication.instance.getString(
                                            R.string.str_apply_authed
                                        )
                                    )
                                    2 -> authText.set(BaseApplication.instance.getString(R.string.str_apply_auth))
                                    else -> {
                                    }
                                }
                            }
                        }
                    }
            )
            else -> { }
        }
    }

    /**
     * 客户端是否认证
     */
    fun loadAuthStatus() {
        // The auth status request carries only the common session parameters.
        val map: WeakHashMap<String, Any> = WeakHashMap<String, Any>()
        UserSession.addCommonParams(map)
        requestData(4, map)
    }

    /**
     * 刷新学习日历的数据
     */
    fun loadRecentRecords() {
        // Uses the same parameters as loadByDate with today's date, but flag 0 writes results into
        // items instead of posting to refreshResult.
        val map: WeakHashMap<String, Any> = WeakHashMap<String, Any>()
        UserSession.addCommonParams(map)
        map["startDate"] = TimeUtil.getFullDate()
        map["num"] = 7
        requestData(
            0,
            map
        )
    }

    fun loadUserInfo() {
        val map: WeakHashMap<String, Any> = WeakHashMap<String, Any>()
        UserSession.addCommonParams(map)
        // Sends only the common session parameters with flag 3; the response fills avatarPath and
        // nickname.
        requestData(3, map)
    }

    /**
     * 点击消息
     */
    val messageCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {

        override fun call() {
            // Opens messages only after login; noticeCommand below opens the same page without
            // that check.
            navigateIfLoggedIn(MessageActivity::class.java)
        }
    })

    /**
     * 点击看看数据
     */
    val lookHistoryCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // Opens the viewing history without checking login.
            startActivity(LookHistoryActivity::class.java)
        }
    })

    /**
     * 请求错误点击重试
     */
    val retryCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // Delegates to the base class retry handling.
            retry()
        }
    })

    /**
     * 点击姓名查看个人信息
     */
    val userInfoCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // The name tap and the avatar tap open the same login-gated user info page.
            navigateIfLoggedIn(UserInfoActivity::class.java)
        }
    })

    /**
     * 点击头像查看个人信息
     */
    val avatarCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            navigateIfLoggedIn(UserInfoActivity::class.java)
        }
    })

    /**
     * 点击认证跳转到认证页面
     */
    val authCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // Proceeds only when the text exactly matches str_apply_auth (case-sensitive), meaning
            // a status of -1 or 2, or no status loaded yet. While a request is pending or the user
            // is verified the tap does nothing, and a null text also returns early.
            if (!authText.get().equals(BaseApplication.instance.getString(R.string.str_apply_auth), ignoreCase = false)) return
            navigateIfLoggedIn(UserAuthActivity::class.java)
        }
    })

    /**
     * 点击消息跳转到消息
     */
    val noticeCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            startActivity(MessageActivity::class.java)
        }
    })

    /**
     * 点击我的课程跳转到直播课表
     */
    val courseCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // Opens the course schedule with an empty Bundle and no login check.
            startActivity(
                    DoubleTeacherCourseActivity::class.java, Bundle()
            )
        }
    })

    /**
     * 点击跳转到我的收藏与报名页面
     */
    val favCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            val bundle: Bundle = Bundle()
            // The "type" extra selects the favourites view. When the user is not logged in, this
            // bundle goes to the login screen instead.
            bundle.putString("type", "my_fav")
            navigateIfLoggedInWithBundle(
                MineResAndFavActivity::class.java,
                bundle
            )
        }
    })

    /**
     * 点击跳转到知识点专题
     */
    val knowledgeCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // Gated by login like the other personal pages.
            navigateIfLoggedIn(
                MineKnowladgeActivity::class.java
            )
        }

    })

    /**
     * 点击设置跳转到设置页面
     */
    val settingCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // Settings open without checking login.
            startActivity(SettingActivity::class.java)
        }

    })

    private fun navigateIfLoggedInWithBundle(
        page: Class<*>,
        bundle: Bundle
    ) {
        // Login is checked at tap time, not from the loggedIn field captured at construction, so a
        // login made after this ViewModel was created is honoured.
        if (UserSession.isLoggedIn()) {
            startActivity(page, bundle)
        } else {
            startActivity(LoginMainActivity::class.java, bundle)
        }
    }

    private fun navigateIfLoggedIn(page: Class<*>) {
        // Same gate as above without extras; logged-out users land on LoginMainActivity instead of
        // the requested page.
        if (UserSession.isLoggedIn()) {
            startActivity(page)
        } else {
            startActivity(LoginMainActivity::class.java)
        }
    }

}
