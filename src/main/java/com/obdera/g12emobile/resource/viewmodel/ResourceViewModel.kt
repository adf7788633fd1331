/*
 * Loads a handout's detail from the network and turns it into a list of item view models for a
 * RecyclerView. It also fetches a play URL for video and audio files and sends favorite and
 * unfavorite requests. loadResource stores its arguments and calls onLoadWithParams with type 0,
 * which hands a subscriber to ResourceNetModel. On success that subscriber feeds docement for
 * PDFs, chains a type 7 play-URL request for types 2 and 4, and appends items to itemList, which
 * mergedItems and itemBinding present to the adapter. docement must be assigned before a PDF
 * result arrives, and the favorite branches (8 and 9) update the resourceItem built by the type 0
 * response.
 */
package com.obdera.g12emobile.resource.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.user.UserSession
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter
import com.obdera.g12emobile.mine.myresandfav.component.DocPageView
import com.obdera.g12emobile.resource.model.ResourceNetModel
import com.obdera.g12emobile.resource.entities.CollectEntity
import com.obdera.g12emobile.resource.entities.PlayUrlEntity
import com.obdera.g12emobile.resource.entities.ResourceEntity
import com.obdera.g12emobile.resource.viewmodel.item.ItemResourceViewModel
import com.obdera.g12emobile.resource.viewmodel.item.ResourceActionViewModel
import com.obdera.g12emobile.resource.viewmodel.item.ResourceItem
import com.obdera.g12emobile.resource.viewmodel.item.ResourceItemViewModel
import com.obdera.g12emobile.resource.viewmodel.item.ResourceRecommendItem
import com.obdera.g12emobile.view.EmptyTipView
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.ItemViewModel
import com.pritaren.commonlib.base.BaseNetViewModel
import com.pritaren.commonlib.base.BaseRequest
import com.pritaren.commonlib.base.SingleLiveEvent
import com.pritaren.commonlib.utils.AppUtils
import com.pritaren.commonlib.utils.ErrorCode
import com.pritaren.commonlib.utils.LogUtils
import com.pritaren.commonlib.utils.NetworkUtils
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import org.simple.eventbus.EventBus
import java.util.WeakHashMap

/**
 * 讲义 ViewModel
 */
class ResourceViewModel(application: Application) : BaseNetViewModel(application) {

    /**
     * pdf 阅读器
     */
    lateinit var docement: DocPageView

    /**
     * 讲义文件类型
     */
    var fileType = 0
        /**
         * Written only by loadResource, so the empty-view retry repeats the last request with the
         * same file type, phase and subject.
         */
        private set
    var phase = 0
        private set
    var subjectId = 0
        private set

    /**
     * 讲义信息
     */
    var resourceItem: ResourceActionViewModel? = null
    /**
     * 获取到的播放地址
     */
    val playUrlEvent = SingleLiveEvent<String>()

    /**
     * Both flags are set by the type 0 request. It sets both true when it starts and both false
     * when a result arrives. When the result is null or the call fails, loading stays true and
     * refreshing becomes false, alongside an errorMessage.
     */
    val loading = ObservableField(false)
    val refreshing = ObservableField(true)

    /**
     * 错误提示文字
     */
    val errorMessage = ObservableField<String>()

    /**
     * 点击空视图，进行重新刷新
     */
    val emptyTip = ObservableField<EmptyTipView.OnEmptyViewClickListener>(object : EmptyTipView.OnEmptyViewClickListener {
        override fun onEmptyViewClick() {
            // With no network the retry shows the network error and stops; otherwise it replays
            // loadResource with the four stored values.
            if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                showNetworkError()
                return
            }
            loadResource(rscId, fileType, phase, subjectId)
        }
    })
    /**
     * Like the fields above, only loadResource assigns this, so it always matches the last detail
     * request.
     */
    var rscId: String = ""
        private set

    /**
     * onLoadWithParams casts model to ResourceNetModel in every branch, which holds only because
     * this returns one.
     */
    override fun createModel(): BaseRequest {
        return createResourceNetModel()
    }

    /**
     * 获取讲义详情
     */
    fun loadResource(rscID: String, rscFileType: Int, phase: Int, subjectID: Int) {
        // The arguments are stored before the request is sent, so a retry from the empty view can
        // rebuild the same parameters.
        rscId = rscID
        fileType = rscFileType
        this.phase = phase
        this.subjectId = subjectID
        // The parameters hold the user number added by UserSession plus the four query values;
        // load type 0 selects the detail branch below.
        val params = WeakHashMap<String, Any>()
        UserSession.addUserNoTo(params)
        params["rscID"] = rscID
        params["rscFileType"] = rscFileType
        params["phase"] = phase
        params["subjectID"] = subjectID
        onLoadWithParams(0, params)
    }

    /**
     * Sends only the user number and rscID, and the type picks the branch in onLoadWithParams.
     * Only 0, 7, 8 and 9 are handled, and with no else branch any other type does nothing here.
     */
    fun loadWithType(rscID: String, type: Int) {
        val params = WeakHashMap<String, Any>()
        UserSession.addUserNoTo(params)
        params["rscID"] = rscID
        onLoadWithParams(type, params)
    }

    /**
     * 获取播放地址
     */
    fun requestPlayUrl(rscID: String) {
        val params = WeakHashMap<String, Any>()
        UserSession.addUserNoTo(params)
        params["rscID"] = rscID
        // Type 7 selects the play-URL branch, whose result reaches observers through playUrlEvent.
        onLoadWithParams(7, params)
    }

    override fun onRequestStart() {
        onLoadWithArgs(0)
    }

    protected fun createResourceNetModel(): ResourceNetModel {
        return ResourceNetModel()
    }

    /**
     * Each branch passes the type, parameters, requestTag() and a subscriber to
     * ResourceNetModel.setRequestParam. All view state changes happen later, in the subscriber
     * callbacks.
     */
    override fun onLoadWithParams(loadType: Int, params: WeakHashMap<String, Any>) {
        when (loadType) {
            // 讲义详情
            0 -> {
                // The detail request raises both flags before it starts; handleSuccess or
                // onResponseError lowers them.
                loading.set(true)
                refreshing.set(true)
                (model as ResourceNetModel).setRequestParam(loadType, params,
                        requestTag(), object : BaseDataSubscriber<ApiResponse<ResourceEntity>>() {
                    // A non-null result clears both flags, routes on rscFileType, and then builds
                    // the list. A null response or null result takes the no-data path instead.
                    private fun handleSuccess(response: ApiResponse<ResourceEntity>?) {
                        val resource = response?.result
                        if (resource != null) {
                            loading.set(false)
                            refreshing.set(false)
                            when (resource.rscFileType) {
                                // pdf
                                1 -> {
                                    // A PDF with a non-empty rscNewPath is shown page by page. For
                                    // example, rscPageSize "12" gives 12 pages and an empty
                                    // rscPageSize gives 0. A missing path shows the empty state
                                    // instead.
                                    if (resource.rscNewPath?.isNotEmpty() == true) {
                                        docement.showEmptyState(false)
                                        val pageSize = if (TextUtils.isEmpty(resource.rscPageSize)) 0 else resource.rscPageSize.toInt()
                                        docement.addPage(resource.rscNewPath, pageSize)
                                    } else {
                                        docement.showEmptyState(true)
                                    }

                                }
                                // 视频
                                2 -> requestPlayUrl(resource.rscID)
                                // 音频
                                4 -> requestPlayUrl(resource.rscID)
                            }
                            // 讲义信息
                            resourceItem = ResourceActionViewModel(this@ResourceViewModel, resource)
                            // Items are appended in a fixed order. The info card comes first, then
                            // associations if any, then the pack entry if packName is non-empty,
                            // then the guess-you-like item, which is always added, then the
                            // recommendations. resourceItem is kept so the favorite branches can
                            // update its counters.
                            itemList.add(resourceItem!!)
                            if (resource.associates?.isNotEmpty() == true) {
                                // 讲义关联
                                itemList.add(ItemResourceViewModel(this@ResourceViewModel, resource))
                            }
                            // 讲义所属
                            if (!TextUtils.isEmpty(resource.packName)) {
                                itemList.add(ResourceItem(this@ResourceViewModel, resource))
                            }
                            // 讲义猜你喜欢
                            itemList.add(ResourceItemViewModel(this@ResourceViewModel, resource))

                            // 推荐内容
                            val recommends = resource.recommends
                            // Only the first recommendation gets isShowTitle set. With three
                            // recommendations, the heading appears above the first item only.
                            recommends.forEachIndexed{ index, entity ->
                                if (index == 0) entity.isShowTitle = true
                                itemList.add(ResourceRecommendItem(this@ResourceViewModel, entity))
                            }
                        } else {
                            // A null result keeps loading true and shows the no_data string as the
                            // error text.
                            loading.set(true)
                            refreshing.set(false)
                            errorMessage.set(AppUtils.getString3(R.string.no_data))
                        }
                    }

                    override fun onResponseSuccess(response: ApiResponse<ResourceEntity>?) {
                        handleSuccess(response)
                    }

                    override fun onResponseError(exception: ErrorCode?) {
                        loading.set(true)
                        refreshing.set(false)
                        // A null ErrorCode leaves the previous errorMessage unchanged.
                        if (exception!= null ) errorMessage.set(exception.errorMsg)
                    }
                })
            }
            // 获取播放地址
            7 -> {
                (model as ResourceNetModel).setRequestParam(loadType, params,
                        requestTag(), object : BaseDataSubscriber<ApiResponse<PlayUrlEntity>>() {

                    private fun handlePlayUrl(response: ApiResponse<PlayUrlEntity>?) {
                        if (response != null) {
                            // Posts 1 under the tag "tag_refresh_history" before delivering the
                            // URL. The URL posted is null when the response carries no result.
                            LogUtils.d("result>>>>>${response.result}")
                            // 更新历史记录
                            EventBus.getDefault().post(1, "tag_refresh_history")
                            val playUrlEntity = response.result
                            playUrlEvent.postValue(playUrlEntity?.url)
                        }
                    }

                    override fun onResponseSuccess(response: ApiResponse<PlayUrlEntity>?) {
                        handlePlayUrl(response)
                    }

                    override fun onResponseError(exception: ErrorCode) {
                        // A play-URL failure is only logged; playUrlEvent is not updated.
                        LogUtils.d("result>>>>>error>>>" + exception.errorMsg + ">>>>>code>>>>>" + exception.errorCode)
                    }
                })

            }
            /*
            收藏
             */
            8 -> {
                // showLoading is matched by hideLoading in both callbacks, so the indicator is
                // cleared on success and on failure.
                showLoading(null)
                (model as ResourceNetModel).setRequestParam(loadType, params,
                        requestTag(), object : BaseDataSubscriber<ApiResponse<CollectEntity>>() {

                    private fun handleCollect(response: ApiResponse<CollectEntity>?) {
                        hideLoading()
                        if (response != null) {
                            val resource = response.result
                        }
                        // Whenever the success callback fires, the status becomes 1 and the count
                        // goes up by one, for example 5 to 6. The response body is not consulted.
                        // A null count stays null.
                        resourceItem?.favStatus?.set(1)
                        val favNum = resourceItem?.favNum
                        favNum?.set(favNum.get()?.plus(1))

                    }

                    override fun onResponseSuccess(response: ApiResponse<CollectEntity>?) {
                        handleCollect(response)
                    }

                    override fun onResponseError(exception: ErrorCode) {
                        hideLoading()
                        LogUtils.d("result>>>>>error>>>" + exception.errorMsg + ">>>>>code>>>>>" + exception.errorCode)
                    }
                })
            }
            /*
           取消收藏
            */
            9 -> {
                // Mirrors the favorite branch, again pairing showLoading with hideLoading in both
                // callbacks.
                showLoading(null)
                (model as ResourceNetModel).setRequestParam(loadType, params,
                        requestTag(), object : BaseDataSubscriber<ApiResponse<CollectEntity>>() {

                    private fun handleCollect(response: ApiResponse<CollectEntity>?) {
                        hideLoading()
                        if (response != null) {
                            val resource = response.result
                        }
                        // Unfavoriting sets status 2 and lowers the count by one, for example 6 to
                        // 5, whatever the response contains.
                        resourceItem?.favStatus?.set(2)
                        val favNum = resourceItem?.favNum
                        favNum?.set(favNum.get()?.minus(1))

                    }

                    override fun onResponseSuccess(response: ApiResponse<CollectEntity>?) {
                        handleCollect(response)
                    }

                    override fun onResponseError(exception: ErrorCode) {
                        hideLoading()
                        LogUtils.d("result>>>>>error>>>" + exception.errorMsg + ">>>>>code>>>>>" + exception.errorCode)
                    }
                })
            }
        }
    }

    override fun onCreate() {

    }

    override fun onStart() {
        super.onStart()
        // 重新发送已有的播放地址
        if (playUrlEvent.value?.isNotEmpty() == true) playUrlEvent.postValue(playUrlEvent.value ?: "")
    }

    override fun onPause() {
        super.onPause()
        // Resetting refreshing on pause means a pending detail request no longer shows as
        // refreshing.
        if (refreshing.get() == true) {
            refreshing.set(false)
        }
    }

    override fun onStop() {

    }

    /**
     * 列表数据
     */
    val itemList: ObservableArrayList<ItemViewModel<*>> = ObservableArrayList()

    /**
     * mergedItems wraps itemList, so items appended by the detail response appear in the merged
     * list without copying.
     */
    val mergedItems: MergeObservableList<Any> = MergeObservableList<Any>()
            .insertList(itemList)

    val adapter: CommonRecyclerViewAdapter<Any> = CommonRecyclerViewAdapter<Any>()

    /**
     * 第二个参数为布局中的绑定变量 id
     */
    val itemBinding: OnItemBindClass<Any> = OnItemBindClass<Any>()
            .map(ResourceActionViewModel::class.java, BR.itemResourceInfoViewModel, R.layout.resource_item_info)
            // 关联讲义
            .map(ItemResourceViewModel::class.java, BR.itemResourceViewModel, R.layout.resource_item_resource_about)
            // 讲义所属
            .map(ResourceItem::class.java, BR.specialViewModel, R.layout.resource_item_special)
            // 猜你喜欢
            .map(ResourceItemViewModel::class.java, BR.itemCourseViewModel, R.layout.resource_item_cource)
            .map(ResourceRecommendItem::class.java, BR.itemSecondViewModel, R.layout.item_second_toyou_recommend)


}
