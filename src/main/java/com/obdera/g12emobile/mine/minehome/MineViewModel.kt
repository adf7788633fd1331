/*
 * Backs a profile screen. It exposes observable fields for login state, nickname, avatar,
 * verification label, unread count and history-list flags, plus click commands that open other
 * activities, most of them only once the user is logged in. Network loads go through
 * onLoadWithParams, keyed by request codes 0 to 4. Each code adds the user number to a parameter
 * map and hands MineNetModel a subscriber that updates fields or posts to firstPageResult and
 * moreResult. Paging is chained: code 1 starts from today's date and stores the last item's create
 * time in lastCreateTime, and loadMoreCommand passes that value to code 2.
 */
package com.obdera.g12emobile.mine.minehome

import android.app.Application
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
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.common.ApiRequest
import com.obdera.g12emobile.app.common.PhoneMaskUtils
import com.obdera.g12emobile.app.user.UserSession
import com.obdera.g12emobile.app.user.UserSession2
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter
import com.obdera.g12emobile.login.view.activities.LoginAccountAndSafeActivity
import com.obdera.g12emobile.login.view.activities.LoginMainActivity
import com.obdera.g12emobile.mine.entities.AuthEntity
import com.obdera.g12emobile.mine.entities.UserInfoEntity
import com.obdera.g12emobile.mine.lookhistory.LookHistoryActivity
import com.obdera.g12emobile.mine.myresandfav.view.activities.MessageActivity
import com.obdera.g12emobile.mine.myresandfav.view.activities.MineKnowladgeActivity
import com.obdera.g12emobile.mine.myresandfav.view.activities.MineResAndFavActivity
import com.obdera.g12emobile.mine.myresandfav.view.activities.UserAuthActivity
import com.obdera.g12emobile.mine.set.SettingActivity
import com.obdera.g12emobile.mine.userinfo.UserInfoActivity
import com.obdera.g12emobile.teachandresearch.entities.DecideMemberResultBean
import com.obdera.g12emobile.teachandresearch.ui.FillInfoActivity
import com.obdera.g12emobile.teachandresearch.ui.ThemeListActivity
import com.obdera.g12emobile.utils.PushUtils
import com.obdera.g12emobile.view.EmptyTipView
import com.pritaren.commonlib.app.ApplicationHolder
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.BaseNetViewModel
import com.pritaren.commonlib.base.BaseRequest
import com.pritaren.commonlib.base.ResponseCallback
import com.pritaren.commonlib.base.SingleLiveEvent
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.AppUtils
import com.pritaren.commonlib.utils.ErrorCode
import com.pritaren.commonlib.utils.LogUtils
import com.pritaren.commonlib.utils.NetworkUtils
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import java.util.WeakHashMap

class MineViewModel(application: Application) : BaseNetViewModel(application) {

    /**
     * Starts as the apply string resource. authApplyCommand compares against this same string, so
     * the auth page opens only while the label still reads "apply". Request code 4 rewrites it
     * from the verify status.
     */
    val authText: ObservableField<String> = object : ObservableField<String>() {
        init {
            set(ApplicationHolder.application.getString(R.string.str_apply_auth))
        }
    }

    /**
     * Filled only by request code 0. Each row binds through BR.item into item_new_look_player.
     */
    val items = ObservableArrayList<MineVideoItemViewModel>()
    val itemBinding =
            ItemBinding.of<MineVideoItemViewModel>(BR.item, R.layout.item_new_look_player)
    val adapter: CommonRecyclerViewAdapter<MineVideoItemViewModel> =
            CommonRecyclerViewAdapter<MineVideoItemViewModel>()

    /**
     * Hands out MyViewHolder so that every row's width is fixed when its holder is created.
     */
    val viewHolderFactory: BindingRecyclerViewAdapter.ViewHolderFactory = MineViewHolderFactory

    val pageIndex = object : ObservableField<Int>() {
        init {
            set(0)
        }
    }

    /**
     * Built once from the px_1 dimension and a zero second spacing argument.
     */
    val itemDecoration: ObservableField<SpacingItemDecoration> = object : ObservableField<SpacingItemDecoration>() {
        init {
            this.set(SpacingItemDecoration(AppUtils.getDimensionPixelSize2(R.dimen.px_1), 0))
        }
    }

    /**
     * Paging cursor, set from the create time of the last item of a non-empty page 1 or page 2. It
     * starts empty, so loadMoreCommand does nothing until a first page has returned data. An empty
     * later page leaves it unchanged.
     */
    var lastCreateTime: String? = ""

    val loadMoreCommand: ConditionalCallback<Any> = ConditionalCallback(object : Callback2 {
        override fun execute() {
            // The let rebinds the nullable var to a local, so the value passed is the one just
            // checked.
            if (!TextUtils.isEmpty(lastCreateTime)) {
                lastCreateTime?.let { loadPageByDate(2, it) }
            }
        }

    })

    /**
     * True only while a request code 1 is in flight; both success and error set it back to false.
     */
    val loading: ObservableField<Boolean> = object : ObservableField<Boolean>() {
        init {
            set(false)
        }
    }
    /**
     * Same pattern as loading, but for request code 2.
     */
    val loadingMore: ObservableField<Boolean> = object : ObservableField<Boolean>() {
        init {
            set(false)
        }
    }


    /**
     * Read once from UserSession when the view model is built; nothing in this class updates it
     * afterwards.
     */
    val loggedIn: ObservableField<Boolean> = object : ObservableField<Boolean>() {
        init {
            set(UserSession.isLoggedIn())
        }
    }

    val nickname: ObservableField<String> = object : ObservableField<String>() {
        init {
            //如果已登录，展示处理后的用户名；如果未登录，展示「登录」
            if (UserSession.isLoggedIn()) {
                // A logged-in user with an empty name gets an empty label rather than the login
                // text. Request code 3 later overwrites this with the masked server nickname.
                if (!TextUtils.isEmpty(UserSession.getUserName())) {
                    set(PhoneMaskUtils.mask(UserSession.getUserName()))
                } else {
                    set("")
                }
            } else {
                set("登录")
            }
        }
    }

    val refreshCommand: ConditionalCallback<Any> = ConditionalCallback(object : Callback2 {
        override fun execute() {
            //从当前日期重新加载历史
            loadPageByDate(1, TimeUtil.getFullDate())
        }
    })

    /**
     * Posted with postValue, so a subscriber on any thread can deliver. Both events always receive
     * a list, never null: the server list, or a new empty list when there is no data.
     */
    val firstPageResult = SingleLiveEvent<List<HistoryItem>>()
    val moreResult = SingleLiveEvent<List<HistoryItem>>()

    /**
     * Together with showEmptyTip, this follows the code 1 trace. It is set true before the
     * request. A non-empty page sets it false, and an empty page or an error sets it true.
     */
    val showList: ObservableField<Boolean> = object : ObservableField<Boolean>() {
        init {
            set(false)
        }
    }

    val showEmptyTip: ObservableField<Boolean> = object : ObservableField<Boolean>() {
        init {
            set(true)
        }
    }

    /**
     * Text for the empty state: the no_data string for an empty first page, or the error message
     * when page 1 fails.
     */
    val showEmptyLoading = ObservableField<String>()

    val emptyTip = object : ObservableField<EmptyTipView.OnEmptyViewClickListener>() {
        init {
            set(object : EmptyTipView.OnEmptyViewClickListener {
                override fun onEmptyViewClick() {
                    // Without a network it shows the error instead of issuing a request that would
                    // fail.
                    if (NetworkUtils.isNetworkAvailable(getApplication<Application>())) {
                        //从当前日期重新加载历史
                        loadPageByDate(1, TimeUtil.getFullDate())
                    } else {
                        showNetworkError()
                    }
                }
            })
        }
    }

    /**
     * Counted only for a logged-in user, and only once at construction.
     */
    val unreadCount = object : ObservableField<Int>() {
        init {
            if (UserSession.isLoggedIn()) {
                set(PushUtils.countUnreadMessages())
            } else {
                set(0)
            }
        }
    }

    /**
     * When logged in, goes through openMemberPage, whose network answer decides the target screen;
     * otherwise it opens the login page.
     */
    val mainClickCommand: ConditionalCallback<Any> = ConditionalCallback(object : Callback2 {
        override fun execute() {
            if (UserSession.isLoggedIn()) {
                openMemberPage()
            } else {
                startActivity(LoginMainActivity::class.java)
            }
        }
    })

    val avatarUrl = ObservableField<String>()

    /**
     * onLoadWithParams casts model to MineNetModel, so this must keep returning that type.
     */
    override fun createModel(): BaseRequest? {
        return createRepository()
    }

    protected fun createRepository(): MineNetModel {
        return MineNetModel()
    }

    val messageCommand: ConditionalCallback<Any> = ConditionalCallback(object : Callback2 {
        override fun execute() {
            startIfLoggedIn(MessageActivity::class.java)
        }
    })

    val lookHistoryCommand: ConditionalCallback<Any> = ConditionalCallback(object : Callback2 {
        override fun execute() {
            startActivity(LookHistoryActivity::class.java)
        }
    })

    val backCommand: ConditionalCallback<Any> = ConditionalCallback(Callback2 { finish() })

    val accountCommand: ConditionalCallback<Any> = ConditionalCallback(object : Callback2 {
        override fun execute() {
            startIfLoggedIn(LoginAccountAndSafeActivity::class.java)
        }
    })

    val userInfoCommand: ConditionalCallback<Any> = ConditionalCallback(object : Callback2 {
        override fun execute() {
            startIfLoggedIn(UserInfoActivity::class.java)
        }
    })

    val avatarCommand: ConditionalCallback<Any> = ConditionalCallback(object : Callback2 {
        override fun execute() {
            startIfLoggedIn(UserInfoActivity::class.java)
        }
    })

    val authApplyCommand: ConditionalCallback<Any> = ConditionalCallback(object : Callback2 {
        override fun execute() {
            // If get() returns null, equals is false and the command returns without opening
            // anything.
            if (!authText.get().equals(ApplicationHolder.application.getString(R.string.str_apply_auth))) {
                return
            }
            startIfLoggedIn(UserAuthActivity::class.java)
        }
    })

    /**
     * Unlike messageCommand, this opens the message page without checking login.
     */
    val noticeCommand: ConditionalCallback<Any> = ConditionalCallback(object : Callback2 {
        override fun execute() {
            startActivity(MessageActivity::class.java)
        }

    })

    /**
     * Opens the same activity as myFavCommand; only the "type" extra differs. When logged out, the
     * bundle is passed on to the login page instead.
     */
    val myResCommand: ConditionalCallback<Any> = ConditionalCallback(object : Callback2 {
        override fun execute() {
            val bundle = Bundle()
            bundle.putString("type", "my_res")
            startIfLoggedInWithBundle(MineResAndFavActivity::class.java, bundle)
        }
    })

    val myFavCommand: ConditionalCallback<Any> = ConditionalCallback(object : Callback2 {
        override fun execute() {
            val bundle = Bundle()
            bundle.putString("type", "my_fav")
            startIfLoggedInWithBundle(MineResAndFavActivity::class.java, bundle)
        }
    })

    val knowledgeCommand: ConditionalCallback<Any> = ConditionalCallback(object : Callback2 {
        override fun execute() {
            startIfLoggedIn(MineKnowladgeActivity::class.java)
        }
    })

    val settingCommand: ConditionalCallback<Any> = ConditionalCallback(object : Callback2 {
        override fun execute() {
            startActivity(SettingActivity::class.java)
        }

    })


    /**
     * The map holds only the user number; the verify status arrives through request code 4.
     */
    fun loadAuthStatus() {
        val params = WeakHashMap<String, Any>()
        UserSession.addUserNoTo(params)
        onLoadWithParams(4, params)
    }

    /**
     * Same parameters as loadPageByDate(1, today): the user number, today's full date and a page
     * size of 7. Only the request code, and therefore the handler, differs.
     */
    fun loadRecentHistory() {
        val params = WeakHashMap<String, Any>()
        UserSession.addUserNoTo(params)
        params["startDate"] = TimeUtil.getFullDate()
        params["num"] = 7
        onLoadWithParams(0, params)
    }

    fun loadUserInfo() {
        val params = WeakHashMap<String, Any>()
        UserSession.addUserNoTo(params)
        onLoadWithParams(3, params)
    }

    /**
     * requestCode picks the handler. 1 resets the list from the given date and 2 appends after it,
     * so callers pass lastCreateTime with 2.
     */
    fun loadPageByDate(requestCode: Int, fullDate: String) {
        val params = WeakHashMap<String, Any>()
        UserSession.addUserNoTo(params)
        params["startDate"] = fullDate
        params["num"] = 7
        onLoadWithParams(requestCode, params)
    }

    /**
     * The base class runs first, then the code selects the subscriber. A code outside 0 to 4 gets
     * only the base behaviour.
     */
    override fun onLoadWithParams(requestCode: Int, requestParam: WeakHashMap<String, Any>) {
        super.onLoadWithParams(requestCode, requestParam)
        when (requestCode) {

            //初次加载历史，填充列表
            0 -> {
                (model as MineNetModel).setRequestParam(
                    requestCode,
                    requestParam,
                    getLifecycleProvider(),
                    object : BaseDataSubscriber<Any?>() {
                        // The unchecked cast assumes the model delivered an ApiResponse of
                        // HistoryItem for code 0.
                        override fun onResponseSuccess(o: Any?) {
                            setState(o as ApiResponse<List<HistoryItem>>)
                        }

                        override fun onResponseError(exception: ErrorCode) {
                            LogUtils.d(exception.errorMsg)
                        }

                        protected fun setState(entity: ApiResponse<List<HistoryItem>>) {
                            val list = entity.getResult()
                            // Items are replaced only when data arrives. An empty result or an
                            // error keeps the previous rows, and errors are only logged.
                            if (null != list && list.isNotEmpty()) {
                                items.clear()
                                for (item in list) {
                                    items.add(MineVideoItemViewModel(this@MineViewModel, item))
                                }
                            }
                        }
                    })
            }

            //第一页
            1 -> {
                //第一页的时候重置各种标志
                showList.set(true)
                // Flags are set before the request starts, so the view shows the loading state at
                // once.
                showEmptyTip.set(true)
                loading.set(true)

                (model as MineNetModel).setRequestParam(
                    requestCode,
                    requestParam,
                    getLifecycleProvider(),
                    object : BaseDataSubscriber<Any?>() {
                        override fun onResponseSuccess(o: Any?) {
                            setState(o as ApiResponse<List<HistoryItem>>)
                        }

                        protected fun setState(entity: ApiResponse<List<HistoryItem>>) {
                            loading.set(false)
                            val list = entity.getResult()
                            if (null != list && list.isNotEmpty()) {
                                // For a page of 7 items this reads index 6. That create time
                                // becomes the startDate of the next load-more.
                                lastCreateTime = (list[list.size - 1]).getCreateTime()
                                showList.set(false)
                                showEmptyTip.set(false)
                                firstPageResult.postValue(list)
                            } else {
                                //首页空
                                showList.set(true)
                                showEmptyTip.set(false)
                                // An empty first page still posts an empty list, so an observer
                                // can clear old rows.
                                showEmptyLoading.set(AppUtils.getString3(R.string.no_data))
                                val emptyList = ArrayList<HistoryItem>()
                                firstPageResult.postValue(emptyList)
                            }
                        }

                        // A failed page 1 leaves lastCreateTime unchanged and puts the error text
                        // in the empty state.
                        override fun onResponseError(exception: ErrorCode) {
                            loading.set(false)
                            showList.set(true)
                            showEmptyTip.set(false)
                            showEmptyLoading.set(exception.errorMsg)
                        }
                    }
                )
            }


            //加载更多
            2 -> {
                // Both list flags are forced false up front, whatever page 1 left them at.
                loadingMore.set(true)
                showList.set(false)
                showEmptyTip.set(false)

                (model as MineNetModel).setRequestParam(
                    requestCode,
                    requestParam,
                    getLifecycleProvider(),
                    object : BaseDataSubscriber<Any?>() {
                        override fun onResponseSuccess(o: Any?) {
                            setState(o as ApiResponse<List<HistoryItem>>)
                        }

                        protected fun setState(entity: ApiResponse<List<HistoryItem>>) {
                            loadingMore.set(false)
                            val list = entity.getResult()
                            if (null != list && list.isNotEmpty()) {
                                lastCreateTime =
                                    (list[list.size - 1]).getCreateTime()
                                moreResult.postValue(list)
                            } else {
                                //没有更多
                                val emptyList = ArrayList<HistoryItem>()
                                // An empty page posts an empty list rather than nothing, so an
                                // observer can tell that no more data exists.
                                moreResult.postValue(emptyList)
                            }
                        }

                        // Only the spinner is reset. There is no retry, and lastCreateTime keeps
                        // its value, so the next load-more asks for the same page again.
                        override fun onResponseError(exception: ErrorCode) {
                            loadingMore.set(false)
                        }
                    }
                )
            }

            //用户信息，主要是用户的头像和昵称
            3 -> {
                (model as MineNetModel).setRequestParam(
                    requestCode,
                    requestParam,
                    getLifecycleProvider(),
                    object : BaseDataSubscriber<Any?>() {
                        override fun onResponseSuccess(o: Any?) {
                            setState((o as ApiResponse<UserInfoEntity>?))
                        }

                        // A null response or null result leaves the avatar, nickname and stored
                        // mobile untouched.
                        protected fun setState(entity: ApiResponse<UserInfoEntity>?) {
                            if (entity != null) {
                                val result = entity.result
                                if (result != null) {
                                    val avatarUrl = result.iconPath
                                    // The qualified name is needed because the local val avatarUrl
                                    // shadows the field.
                                    this@MineViewModel.avatarUrl.set(avatarUrl)
                                    nickname.set(PhoneMaskUtils.mask(result.nickName))
                                    if (!TextUtils.isEmpty(result.mobile)) {
                                        // An empty mobile is not written, so an earlier stored
                                        // value survives.
                                        UserSession2.getInstance().setMobile(result.mobile)
                                    }
                                }
                            }
                        }

                        override fun onResponseError(exception: ErrorCode?) {
                            //ignore
                        }
                    })
            }

            //认证状态
            4 -> {
                (model as MineNetModel).setRequestParam(
                    requestCode,
                    requestParam,
                    getLifecycleProvider(),
                    object : BaseDataSubscriber<Any?>() {
                        override fun onResponseSuccess(o: Any?) {
                            setState(o as ApiResponse<AuthEntity>)
                        }

                        protected fun setState(entity: ApiResponse<AuthEntity>) {
                            val result = entity.getResult()
                            if (result != null) {
                                val status = result.isVerify
                                // Both -1 and 2 map back to the apply label, which re-enables
                                // authApplyCommand. Any other value leaves the label as it was.
                                when (status) {
                                    -1 -> authText
                                        .set(ApplicationHolder.application.getString(R.string.str_apply_auth))
                                    //审核中
                                    0 -> authText.set(ApplicationHolder.application.getString(R.string.str_apply_authing))
                                    //已认证
                                    1 -> authText.set(ApplicationHolder.application.getString(R.string.str_apply_authed))
                                    2 -> authText.set(ApplicationHolder.application.getString(R.string.str_apply_auth))
                                }
                            }
                        }

                        override fun onResponseError(exception: ErrorCode) {
                            //ignore
                        }
                    })
            }
        }
    }

    /**
     * Overridden with an empty body and no super call.
     */
    override fun onStop() {
        //ignore
    }

    /**
     * Overridden with an empty body and no super call; loading is started through the public load
     * methods instead.
     */
    override fun initData() {
        //ignore
    }

    /**
     * Request code 5 goes through ApiRequest rather than onLoadWithParams, with an empty parameter
     * map. isHavingFull true opens the theme list. False, or a null result, opens the fill-info
     * form. An error only shows its message as a toast.
     */
    fun openMemberPage() {
        val params= WeakHashMap<String,Any>()
        ApiRequest.request(this, 5, params,
            object : ResponseCallback<ApiResponse<DecideMemberResultBean>>() {
                override fun onSuccess(
                    requestCode: Int,
                    entity: ApiResponse<DecideMemberResultBean>
                ) {
                    val decideMemberResultBean = entity.result
                    if (decideMemberResultBean?.isHavingFull == true) {
                        startActivity(ThemeListActivity::class.java)
                    } else {
                        startActivity(FillInfoActivity::class.java)
                    }
                }

                override fun onError(requestCode: Int, errorCode: ErrorCode?) {
                    showToast(errorCode?.errorMsg)
                }

            })
    }

    /**
     * A single stateless instance, shared by every adapter that reads viewHolderFactory.
     */
    private object MineViewHolderFactory : BindingRecyclerViewAdapter.ViewHolderFactory {

        override fun createViewHolder(binding: ViewDataBinding): RecyclerView.ViewHolder {
            return MyViewHolder(binding.root)
        }
    }

    /**
     * Sizes the row for a three-per-line layout when the holder is built, so each binding reuses
     * the fixed width.
     */
    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        init {
            val clItem = item.findViewById<ConstraintLayout>(R.id.cl_item)
            // 因为是三个放到一行显示 所以 每个条目等分宽度为：screen  / 3  并且减去左右的间距 px_10 *2
            val targetWidth = (AppUtils.getScreenWidth(ApplicationHolder.application) / 3f - AppUtils.getDimensionPixelSize2(R.dimen.px_10) * 2).toInt()
            // The !! throws if the row layout has no cl_item view.
            clItem!!.layoutParams.width = targetWidth

        }

    }

    /**
     * Logged out, the caller's bundle is sent to the login activity instead of the target.
     */
    private fun startIfLoggedInWithBundle(clz: Class<*>, bundle: Bundle) {
        if (UserSession.isLoggedIn()) {
            startActivityWithBundle(clz, bundle)
        } else {
            startActivityWithBundle(LoginMainActivity::class.java, bundle)
        }
    }

    /**
     * Same login gate as startIfLoggedInWithBundle, without extras; the target class is simply
     * dropped when logged out.
     */
    private fun startIfLoggedIn(clz: Class<*>) {
        if (UserSession.isLoggedIn()) {
            startActivity(clz)
        } else {
            startActivity(LoginMainActivity::class.java)
        }
    }
}
