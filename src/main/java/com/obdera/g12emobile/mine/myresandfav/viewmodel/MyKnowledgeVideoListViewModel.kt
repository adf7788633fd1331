/*
 * Drives a screen listing knowledge-point videos, with an optional header row that shows the
 * chosen video. Paged requests fill pointList and items together, one KnowledgePointItemViewModel
 * row per point. The first point of the first page fills the header and requests its play URL,
 * which reaches the view through playUrlEvent. selectPoint, sortItem and the delete response all
 * rely on items holding the header at index 0 with point rows after it, and on selectedPosition
 * being an index into items. pageNum is shared by the first-page and load-more requests, and it
 * only advances when a page comes back non-empty.
 */
package com.obdera.g12emobile.mine.myresandfav.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableField
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.user.UserSession
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter
import com.obdera.g12emobile.mine.myresandfav.model.PartsNetModel
import com.obdera.g12emobile.mine.myresandfav.entities.DelSuccessEntity
import com.obdera.g12emobile.mine.myresandfav.entities.ItemKnowledgePointEntity
import com.obdera.g12emobile.mine.myresandfav.entities.MyKnowledgeVideoListEntity
import com.obdera.g12emobile.mine.myresandfav.entities.PlayInfoEntity
import com.obdera.g12emobile.mine.myresandfav.entities.SortSuccessEntity
import com.obdera.g12emobile.resource.entities.PlayUrlEntity
import com.obdera.g12emobile.utils.ListUtils
import com.obdera.g12emobile.view.EmptyTipView
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.BaseNetViewModel
import com.pritaren.commonlib.base.BaseRequest
import com.pritaren.commonlib.base.BaseItemViewModel
import com.obdera.g12emobile.mine.myresandfav.viewmodel.KnowledgeVideoHeaderViewModel
import com.obdera.g12emobile.mine.myresandfav.viewmodel.KnowledgePointItemViewModel
import com.pritaren.commonlib.base.SingleLiveEvent
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.AppUtils
import com.pritaren.commonlib.utils.ErrorCode
import com.pritaren.commonlib.utils.LogUtils
import com.pritaren.commonlib.utils.NetworkUtils
import com.pritaren.commonlib.utils.ToastUtils
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import java.util.WeakHashMap

/**
 * Backs a list whose first row can be a KnowledgeVideoHeaderViewModel header, followed by one
 * KnowledgePointItemViewModel per knowledge point. Requests are keyed 0 for the play URL, 2 for the
 * first page, 3 for more pages, 4 for delete and 5 for sort.
 */
class MyKnowledgeVideoListViewModel(application: Application) : BaseNetViewModel(application) {

    /**
     * Set by addPlayInfoHeader; the first-page handler fills the header the same way whether or
     * not this is null.
     */
    var playInfo: PlayInfoEntity? = null
    /**
     * Index into items of the highlighted point row, not an index into pointList. It starts at 1
     * because index 0 is the header, so the first point row counts as selected before any tap. It
     * is reset to 1 on retry and recomputed after deletes, becoming -1 when that row is gone.
     */
    private var selectedPosition = 1
    /**
     * Carries the play URL from handlePlayUrl. postValue allows it to be set from the response
     * callback, and the value is null when the response has no result.
     */
    val playUrlEvent = SingleLiveEvent<String>()
    /**
     * Number of points shown, written into the header title as "(n)".
     */
    val videoCount = ObservableField<Int>()
    /**
     * Rows bound to the list: an optional header at 0, then point rows in the order they were
     * loaded.
     */
    val items = ObservableArrayList<BaseItemViewModel<*>>()
    /**
     * Entities of every loaded point, appended alongside the point rows of items.
     */
    val pointList = ObservableArrayList<ItemKnowledgePointEntity>()
    /**
     * Entities ticked for deletion; deleteSelected sends their partIDs, and a successful delete
     * removes them from pointList.
     */
    val selectedPointList = ObservableArrayList<ItemKnowledgePointEntity>()
    private val itemViewModelMap = ObservableArrayMap<Int, KnowledgePointItemViewModel>()

    // 是否显示空页面
    val emptyVisible: ObservableField<Boolean> = ObservableField(false)
    // 第一次加载页面
    val loading: ObservableField<Boolean> = ObservableField(true)
    // 空界面显示文字
    val emptyText = ObservableField<String>()
    // 空布局点击监听
    val retryListener = ObservableField<EmptyTipView.OnEmptyViewClickListener>(object : EmptyTipView.OnEmptyViewClickListener {

        // Retry first requires a network. It then resets paging and selection and drops the point
        // rows but keeps the header. Finally it requests the first page again with key 2, so new
        // rows are not appended to stale ones.
        override fun onEmptyViewClick() {
            if (!NetworkUtils.isNetworkAvailable(application)) {
                showNetworkError()
                return
            }
            pageNum = 1
            selectedPosition = 1
            pointList.clear()
            selectedPointList.clear()
            items.removeAll { it is KnowledgePointItemViewModel }
            loadPage(2)
        }
    })

    // 上拉加载更多命令
    val loadMoreCommand = ConditionalCallback<Any>(object : Callback2 {
        // Fired by the list's load-more trigger; sends the current pageNum under key 3.
        override fun execute() {
            loadPage(3)
        }

    })
    /**
     * Set false when a load-more request starts and set true again on any response or error.
     */
    val loadingMore = ObservableField(false)

    // 当前页
    var pageNum = 1
    /**
     * Sent as groupID by loadPage; sortItem takes its own groupId argument instead.
     */
    var groupId = 0
    // 合并数据源
    val mergedItems = MergeObservableList<Any>()
            .insertList(items)

    // 展示数据用的adapter
    val adapter = CommonRecyclerViewAdapter<Any>()

    // 设置ViewHolder
    val itemBinding = OnItemBindClass<Any>().apply {
        // Header rows bind through itemResourceInfoViewModel and point rows through
        // itemVideoPoint; a row of any other class put in items has no layout mapped here.
        map(KnowledgeVideoHeaderViewModel::class.java, BR.itemResourceInfoViewModel, R.layout.item_knowledge_video_info)
        map(KnowledgePointItemViewModel::class.java, BR.itemVideoPoint, R.layout.item_video_knowledge_point)
    }

    /**
     * Posted true only when a load-more response brings points.
     */
    val loadMoreEvent = SingleLiveEvent<Boolean>()

    val refreshEvent = SingleLiveEvent<Boolean>()

    /**
     * Returns a PartsNetModel, and every request casts model back to that type.
     */
    override fun createModel(): BaseRequest {
        return createRepository()
    }

    protected fun createRepository(): PartsNetModel {
        return PartsNetModel()
    }
    /**
     * Stores playInfo and inserts a header at index 0 whose observable field starts empty. The
     * field is filled later from the first loaded point or from selectPoint. Inserting at 0 shifts
     * every point row down by one, which is what selectedPosition's starting value of 1 assumes.
     */
    fun addPlayInfoHeader(playInfo: PlayInfoEntity) {
        this.playInfo = playInfo
        val info: ObservableField<PlayInfoEntity> = ObservableField()
        items.add(0, KnowledgeVideoHeaderViewModel(this, info))
    }

    /**
     * Only rscID is sent, together with the user number; the response reaches handlePlayUrl
     * through key 0.
     */
    fun loadPlayUrl(recID: String, startTime: String, endTime: String) {
        val params = WeakHashMap<String, Any>()
        UserSession.addUserNoTo(params)

        params["rscID"] = recID
        onLoadWithParams(0, params)
    }

    /**
     * page is the request key, 2 for the first page or 3 for more, not a page number. pageNum is
     * the page actually requested, with ten points per page.
     */
    fun loadPage(page: Int) {
        val params = WeakHashMap<String, Any>()
        UserSession.addUserNoTo(params)
        params["groupID"] = groupId
        params["pageNum"] = pageNum
        params["pageSize"] = 10
        onLoadWithParams(page, params)
    }

    /**
     * Does nothing when nothing is selected; otherwise sends every selected partID in one request
     * under key 4.
     */
    fun deleteSelected() {
        if (selectedPointList.size == 0) return
        val params = WeakHashMap<String, Any>()
        UserSession.addUserNoTo(params)
        val partIDs = ArrayList<Int>()
        val temp = selectedPointList.size
        for (i in 0 until temp) {
            val item = selectedPointList[i]
            partIDs.add(item.partID)
        }
        params["partIDs"] = partIDs
        onLoadWithParams(4, params)
    }

    /**
     * Moves one row by one step on the server: type -1 moves it up and 1 moves it down. position
     * is the row's index in items, so with a header, position 3 and type -1 put the row at index 2
     * after success.
     */
    fun sortItem(groupId: Int, partId: Int, type: Int, position: Int) {
        val params = WeakHashMap<String, Any>()
        UserSession.addUserNoTo(params)
        params["groupID"] = groupId
        params["partID"] = partId
        params["type"] = type
        (model as PartsNetModel).setRequestParam(
                5,
                params,
                requestTag(),
                object : BaseDataSubscriber<Any?>() {
                    override fun onResponseSuccess(response: Any?) {
                        handleSortResult(response as ApiResponse<SortSuccessEntity>)
                    }

                    override fun onResponseError(exception: ErrorCode) {
                        LogUtils.d("result>>>>>error>>>" + exception.errorMsg + ">>>>>code>>>>>" + exception.errorCode)
                    }

                    private fun handleSortResult(entity: ApiResponse<SortSuccessEntity>) {
                        if (entity.isSuccess) {
                            // Any type other than -1 or 1 leaves items unchanged even on success.
                            if (type == -1) {
                                ListUtils.move(items, position, position - 1)
                            } else if (type == 1) {
                                ListUtils.move(items, position, position + 1)
                            }
                        }
                        // Shows the server's message on success and failure alike.
                        ToastUtils.showLong(entity.result?.result)
                    }
                }
        )
    }

    /**
     * Selection and the header update happen only when a header exists. A tap on the already
     * selected row then returns without reloading, while without a header every tap reloads the
     * play URL.
     */
    fun selectPoint(item: ItemKnowledgePointEntity, position: Int) {
        if (items[0] is KnowledgeVideoHeaderViewModel) {
            if (selectedPosition == position) {
                return
            } else {
                selectedPosition = position
            }
            val headerViewModel = items[0] as KnowledgeVideoHeaderViewModel
            val videoInfo = headerViewModel.playInfo
            // A new entity is set rather than changing the old one, so ObservableField sees a
            // different value and notifies the header's bindings.
            val playInfo = PlayInfoEntity()
            playInfo.uploadDate = item.createTime
            playInfo.realName = item.realName
            playInfo.groupID = item.groupID
            playInfo.shareURL = item.shareURL
            playInfo.title = item.title
            videoInfo.set(playInfo)
            val size = items.size
            for (index in 0 until size) {
                // Index 0 is the header. Every later row is cast to KnowledgePointItemViewModel, so
                // items must hold only point rows after it.
                if (index == 0) continue
                val pointItemViewModel = items[index] as KnowledgePointItemViewModel
                // Only the row at position gets the selected icon; every other point row is
                // cleared.
                pointItemViewModel.updateIcon(index == position)
            }
        }
        loadPlayUrl(item.rscID, item.startTime, item.endTime)
    }

    /**
     * Gives a row's index in items, or -1 when absent, matching the positions selectPoint and
     * sortItem expect.
     */
    fun indexOfItem(viewModel: BaseItemViewModel<*>): Int {
        return items.indexOf(viewModel)
    }

    override fun onDestroy() {

    }

    override fun onStop() {

    }

    /**
     * Clears the first-load indicator if the screen pauses while a request is still pending.
     */
    override fun onPause() {
        super.onPause()
        if (loading.get() == true) {
            loading.set(false)
        }
    }

    /**
     * Selecting adds every loaded point to selectedPointList and clearing empties it. Each
     * entity's isSelected flag is then set to match, so the rows update through their bindings.
     */
    fun selectAll(select: Boolean) {
        if (select) {
            selectedPointList.addAll(pointList)
        } else {
            selectedPointList.clear()
        }
        val temp = pointList.size
        for (index in 0 until temp) {
            val item: ItemKnowledgePointEntity = pointList[index]
            item.isSelected.set(select)
        }
    }

    /**
     * Each key builds its own subscriber for the response. Keys other than 0, 2, 3 and 4 do
     * nothing here; sorting goes through sortItem directly.
     */
    override fun onLoadWithParams(requestKey: Int, params: WeakHashMap<String, Any>) {
        when (requestKey) {
            0 -> {
                (model as PartsNetModel).setRequestParam(
                        requestKey,
                        params,
                        requestTag(),
                        object : BaseDataSubscriber<Any?>() {
                            override fun onResponseSuccess(response: Any?) {
                                handlePlayUrl(response as ApiResponse<PlayUrlEntity>)
                            }

                            override fun onResponseError(exception: ErrorCode) {
                                LogUtils.d("result>>>>>error>>>" + exception.errorMsg + ">>>>>code>>>>>" + exception.errorCode)
                            }
                        }
                )
            }
            2 -> {
                // Both flags are raised before the request, so the empty view shows its loading
                // state until a response arrives.
                loading.set(true)
                emptyVisible.set(true)
                (model as PartsNetModel).setRequestParam(
                        requestKey,
                        params,
                        requestTag(),
                        object : BaseDataSubscriber<Any?>() {
                            override fun onResponseSuccess(response: Any?) {
                                handleFirstPage(response as ApiResponse<MyKnowledgeVideoListEntity>)
                            }

                            override fun onResponseError(exception: ErrorCode?) {
                                // On failure the empty view stays up and shows the error message,
                                // which may be null.
                                loading.set(false)
                                emptyVisible.set(true)
                                emptyText.set(exception?.errorMsg)
                            }

                            private fun handleFirstPage(entity: ApiResponse<MyKnowledgeVideoListEntity>?) {
                                val data = entity?.result?.list
                                // A null or empty list ends loading and shows the no-data text.
                                // pageNum is not advanced, so a retry asks for the same page.
                                if (data == null || data.isEmpty()) {
                                    loading.set(false)
                                    emptyVisible.set(true)
                                    emptyText?.set(AppUtils.getString3(R.string.no_data))
                                    return
                                }
                                loading.set(false)
                                emptyVisible.set(false)
                                if (data.size > 0) {
                                    // Counts this page only; a first page of 10 points gives the
                                    // title "(10)".
                                    videoCount.set(data.size)
                                    if (items.firstOrNull() is KnowledgeVideoHeaderViewModel) {
                                        val headerViewModel = items[0] as KnowledgeVideoHeaderViewModel
                                        headerViewModel.title.set("(" + videoCount.get() + ")")
                                    }
                                    pageNum++
                                    for (index in data.indices) {
                                        val item = data[index]
                                        pointList.add(item)
                                        val viewModel = KnowledgePointItemViewModel(this@MyKnowledgeVideoListViewModel, item)
                                        items.add(viewModel)
                                        // The first point of the first page becomes the selected
                                        // one: the header is filled, the icon is set and its URL
                                        // is loaded. This matches selectedPosition 1 when the
                                        // header sits at 0.
                                        if (index == 0) {
                                            if (playInfo == null) {
                                                if (items[0] is KnowledgeVideoHeaderViewModel) {
                                                    val headerViewModel = items[0] as KnowledgeVideoHeaderViewModel
                                                    val videoInfo = headerViewModel.playInfo
                                                    val playInfo = PlayInfoEntity()
                                                    playInfo.uploadDate = item.createTime
                                                    playInfo.realName = item.realName
                                                    playInfo.groupID = item.groupID
                                                    playInfo.shareURL = item.shareURL
                                                    playInfo.title = item.title
                                                    videoInfo.set(playInfo)
                                                }
                                            } else {
                                                if (items[0] is KnowledgeVideoHeaderViewModel) {
                                                    val headerViewModel = items[0] as KnowledgeVideoHeaderViewModel
                                                    val videoInfo = headerViewModel.playInfo
                                                    val playInfo = PlayInfoEntity()
                                                    playInfo.uploadDate = item.createTime
                                                    playInfo.realName = item.realName
                                                    playInfo.groupID = item.groupID
                                                    playInfo.shareURL = item.shareURL
                                                    playInfo.title = item.title
                                                    videoInfo.set(playInfo)
                                                }
                                            }
                                            viewModel.updateIcon(true)
                                            loadPlayUrl(item.rscID, item.startTime, item.endTime)
                                        }
                                    }
                                }
                            }
                        }
                )
            }

            3 -> {
                loadingMore.set(false)
                (model as PartsNetModel).setRequestParam(
                        requestKey,
                        params,
                        requestTag(),
                        object : BaseDataSubscriber<Any?>() {
                            override fun onResponseSuccess(response: Any?) {
                                handleLoadMore(response as ApiResponse<MyKnowledgeVideoListEntity>?)
                            }

                            override fun onResponseError(exception: ErrorCode) {
                                loadingMore.set(true)
                            }

                            private fun handleLoadMore(entity: ApiResponse<MyKnowledgeVideoListEntity>?) {
                                loadingMore.set(true)
                                // A missing or empty result leaves pageNum and the rows unchanged
                                // and posts no loadMoreEvent.
                                if (entity != null && entity.result != null && entity.result.size > 0) {
                                    loadMoreEvent.postValue(true)
                                    // Adds this page's count to the total, so 10 plus 4 gives 14;
                                    // the total stays null if it was never set.
                                    videoCount.set(videoCount.get()?.plus(entity.result.size))
                                    if (items[0] is KnowledgeVideoHeaderViewModel) {
                                        val headerViewModel = items[0] as KnowledgeVideoHeaderViewModel
                                        headerViewModel.title.set("(" + videoCount.get() + ")")
                                    }
                                    pageNum++
                                    val data = entity.result.list
                                    for (index in data.indices) {
                                        val item = data[index]
                                        pointList.add(item)
                                        val viewModel = KnowledgePointItemViewModel(this@MyKnowledgeVideoListViewModel, item)
                                        items.add(viewModel)
                                    }
                                }
                            }
                        }
                )
            }

            4 -> {
                (model as PartsNetModel).setRequestParam(
                        requestKey,
                        params,
                        requestTag(),
                        object : BaseDataSubscriber<Any?>() {
                            override fun onResponseSuccess(response: Any?) {
                                handleDelete(response as ApiResponse<DelSuccessEntity>)
                            }

                            override fun onResponseError(exception: ErrorCode) {
                                LogUtils.d("result>>>>>error>>>" + exception.errorMsg + ">>>>>code>>>>>" + exception.errorCode)
                            }

                            private fun handleDelete(entity: ApiResponse<DelSuccessEntity>) {
                                if (entity.isSuccess) {
                                    val list = ListUtils.getSelectedItems(items)
                                    // The row at selectedPosition is captured before removal so
                                    // its new index can be found. With the header at 0, rows at
                                    // 1..4 and row 3 selected, deleting row 1 moves the selection
                                    // to 2; deleting the selected row itself sets selectedPosition
                                    // to -1.
                                    val selectedItem = items.getOrNull(selectedPosition)
                                    ListUtils.removeItems(items, list)
                                    selectedPosition = selectedItem?.let { items.indexOf(it) } ?: -1
                                    // pointList loses every selected entity, and the count is
                                    // recomputed from what remains.
                                    pointList.removeAll(selectedPointList)
                                    selectedPointList.clear()
                                    videoCount.set(pointList.size)
                                    if (items.firstOrNull() is KnowledgeVideoHeaderViewModel) {
                                        (items[0] as KnowledgeVideoHeaderViewModel).title.set("(" + videoCount.get() + ")")
                                    }
                                    // Only the empty view is shown here; emptyText keeps whatever
                                    // value it had before.
                                    if (pointList.size == 0) {
                                        emptyVisible.set(true)
                                    }
                                }
                                ToastUtils.showLong(entity.result?.result)
                            }
                        }
                )
            }
        }
    }

    /**
     * Logs the result and posts its url, which is null when the result is missing.
     */
    private fun handlePlayUrl(entity: ApiResponse<PlayUrlEntity>) {
        LogUtils.d("result>>>>>" + entity.result)
        playUrlEvent.postValue(entity.result?.url)
    }
}
