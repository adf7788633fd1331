/*
 * Drives a paged list of video item view models for a teacher and course filter, and plays their
 * videos one after another. requestCourses builds the query and passes it to onLoadWithParams,
 * which branches on the load type. Types 4 and 10 replace the list and request the first item's
 * video URL. Type 5 appends the next page and toggles finished. Type 6 fetches a URL and emits it
 * through videoUrlEvent. pageNum is shared state: onRequestStart resets it to 1, and each list
 * response with a positive result size advances it. requestVideoUrl records currentVideoId, which
 * autoPlayNext reads to click the item after the current one.
 */
package com.obdera.g12emobile.resource.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.user.UserSession2
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter
import com.obdera.g12emobile.resource.model.ResourceNetModel
import com.obdera.g12emobile.resource.entities.DoubleTeacherListEntity
import com.obdera.g12emobile.resource.entities.DoubleVideoUrlEntity
import com.obdera.g12emobile.resource.viewmodel.item.DoubleTeacherItemViewModel
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.ItemViewModel
import com.pritaren.commonlib.base.BaseNetViewModel
import com.pritaren.commonlib.base.BaseRequest
import com.pritaren.commonlib.base.SingleLiveEvent
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.ErrorCode
import com.pritaren.commonlib.utils.LogUtils
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import java.util.WeakHashMap

/**
 * Description: 双师列表vm
 */
class DoubleTeacherListViewModel(application: Application) :
    BaseNetViewModel(application) {

    /**
     * Casts the base model on every access; it works because createModel builds a
     * ResourceNetModel.
     */
    private val netModel: ResourceNetModel
        get() = model as ResourceNetModel

    /**
     * Backing list for the RecyclerView; load types 4 and 10 replace its contents, type 5 appends
     * to it, and autoPlayNext walks it by index.
     */
    val items = ObservableArrayList<ItemViewModel<*>>()

    //当前播放视频的id
    private val currentVideoId = ObservableField<String>()

    /**
     * Wraps items so that changes to items show through the merged list; the unchecked cast lets
     * the Any-typed merge list accept it.
     */
    val mergedItems = MergeObservableList<Any>()
        .insertList(items as ObservableList<Any>)

    val adapter = CommonRecyclerViewAdapter<Any>()

    /**
     * Only DoubleTeacherItemViewModel entries have a layout mapping here, each bound to
     * item_double_courselist through the itemResourceInfoViewModel variable.
     */
    val itemBinding = OnItemBindClass<Any>()
        .map(
            DoubleTeacherItemViewModel::class.java,
            BR.itemResourceInfoViewModel,
            R.layout.item_double_courselist
        )

    /**
     * Page sent with the next list request; for example a refresh asks for page 1, and if that
     * page has a positive size the following load-more asks for page 2.
     */
    var pageNum = 1

    // 加载更多
    val loadMoreCommand = ConditionalCallback<Any?>(Callback2 {
        // Load-more reuses the filter stored by the last requestCourses call, so the next page
        // matches the current list.
        requestCourses(5, teacherId, courseId)
    })

    /**
     * False while a load-more request is in flight, and set true once it succeeds or fails; other
     * load types leave it alone.
     */
    val finished = ObservableField(false)

    /**
     * Carries the URL from a type-6 response; the value is null when the response or its result is
     * null.
     */
    val videoUrlEvent = SingleLiveEvent<String>()

    /**
     * Written only by requestCourses; 0 means no filter, so the parameter is left out of the
     * request.
     */
    var teacherId: Int = 0
        private set

    var courseId: Int = 0
        private set

    /**
     * Stores the filter for later refresh and load-more calls, then builds the query. A zero id
     * omits teacherID or courseID, while userNo, pageNum and a page size of 10 are always sent.
     * Nothing is requested unless loadType matches a branch in onLoadWithParams.
     */
    fun requestCourses(
        loadType: Int,
        teacherId: Int,
        courseId: Int
    ) {
        this.teacherId = teacherId
        this.courseId = courseId
        val params = WeakHashMap<String, Any>()
        params["userNo"] = UserSession2.getInstance().userNo
        if (teacherId != 0) params["teacherID"] = teacherId
        if (courseId != 0) params["courseID"] = courseId
        params["pageNum"] = pageNum
        params["pageSize"] = 10
        onLoadWithParams(loadType, params)
    }

    /**
     * Matches items by comparing their videoID as a string with currentVideoId. The size check
     * guarantees that index + 1 exists: with 3 items, a match at index 2 gives 3 - 2 = 1, so
     * nothing plays. If the following item is not a DoubleTeacherItemViewModel, the loop keeps
     * scanning. The method does nothing until a URL has been requested.
     */
    fun autoPlayNext() {
        val videoId = currentVideoId.get()
        if (videoId != null) {
            for (index in 0 until items.size) {
                val item = items[index]
                if (item is DoubleTeacherItemViewModel &&
                    videoId == item.entity.videoID.toString() &&
                    items.size - index >= 2
                ) {
                    val nextItem = items[index + 1]

                    if (nextItem is DoubleTeacherItemViewModel) {
                        nextItem.onClick.trigger()
                        return
                    }
                }
            }
        }
    }

    //请求播放视频的url
    fun requestVideoUrl(videoId: String, cwareId: Int) {
        val params = WeakHashMap<String, Any>()
        params["userNo"] = UserSession2.getInstance().userNo
        params["videoID"] = videoId
        params["cwareID"] = cwareId.toString()
        // Set before the request is issued, so autoPlayNext follows the most recently requested
        // video even if its URL request fails.
        currentVideoId.set(videoId)
        onLoadWithParams(6, params)
    }

    /**
     * A refresh always restarts from page 1, using the stored teacherId and courseId.
     */
    override fun onRequestStart() {
        pageNum = 1
        requestCourses(4, teacherId, courseId)
    }

    /**
     * netModel depends on this object being a ResourceNetModel.
     */
    override fun createModel(): BaseRequest = createRepository() as BaseRequest

    override fun release() = Unit
    override fun onStop() = Unit

    protected fun createRepository(): ResourceNetModel? {
        return ResourceNetModel()
    }

    /**
     * Each branch registers the request with netModel together with its own subscriber; a loadType
     * with no branch sends nothing.
     */
    override fun onLoadWithParams(loadType: Int, params: WeakHashMap<String, Any>) {
        when (loadType) {
            // Refresh: replaces the list with the returned page; errors are ignored.
            4 -> {
                netModel.setRequestParam(
                    loadType,
                    params,
                    requestTag(),
                    object : BaseDataSubscriber<ApiResponse<DoubleTeacherListEntity>>() {
                        override fun onResponseSuccess(response: ApiResponse<DoubleTeacherListEntity>?) {
                            handleResponse(response)
                        }

                        override fun onResponseError(error: ErrorCode?) = Unit

                        private fun handleResponse(response: ApiResponse<DoubleTeacherListEntity>?) {
                            if (response != null && response.result != null) {
                                // The counter advances only when the result reports a positive
                                // size, so after an empty page a repeated load-more asks for the
                                // same page again.
                                if ((response.result?.size ?: 0) > 0) {
                                    pageNum += 1
                                }
                                // The list is cleared only after a non-null result arrives, so a
                                // null response or an error keeps the old list on screen.
                                if (items.size > 0) {
                                    items.clear()
                                }
                                var index = 0
                                response.result.list.forEach { item ->
                                    if (index == 0) {
                                        // The first item is flagged to show the title and starts
                                        // playback. Its own courseID is used as cwareID, falling
                                        // back to the stored courseId. If both are 0, no URL is
                                        // requested.
                                        item.showTitle = true
                                        if (item.courseID != 0) {
                                            requestVideoUrl(item.videoID.toString(), item.courseID)
                                        } else if (courseId != 0) {
                                            requestVideoUrl(item.videoID.toString(), courseId)
                                        }
                                    }
                                    items.add(DoubleTeacherItemViewModel(this@DoubleTeacherListViewModel, item))
                                    index++
                                }
                            }
                        }
                    })
            }
            // Load-more: appends the page without clearing, so earlier pages stay in front.
            5 -> {
                // Reset before the request so the view sees a load in progress until a callback
                // sets it true again.
                finished.set(false)
                netModel.setRequestParam(
                    loadType,
                    params,
                    requestTag(),
                    object : BaseDataSubscriber<ApiResponse<DoubleTeacherListEntity>>() {
                        override fun onResponseSuccess(response: ApiResponse<DoubleTeacherListEntity>?) {
                            handleResponse(response)
                        }

                        // A failure still ends the load, so the load-more state is not left
                        // pending.
                        override fun onResponseError(error: ErrorCode?) {
                            finished.set(true)
                        }

                        private fun handleResponse(response: ApiResponse<DoubleTeacherListEntity>?) {
                            finished.set(true)
                            if (response != null && response.result != null) {
                                if ((response.result?.size ?: 0) > 0) {
                                    pageNum += 1
                                }
                                response.result.list.forEachIndexed { _, item ->
                                    items.add(DoubleTeacherItemViewModel(this@DoubleTeacherListViewModel, item))
                                }
                            }
                        }
                    })
            }
            // Video URL lookup; the result goes to observers of videoUrlEvent rather than into the
            // list.
            6 -> {
                netModel.setRequestParam(
                    loadType,
                    params,
                    requestTag(),
                    object : BaseDataSubscriber<ApiResponse<DoubleVideoUrlEntity>>() {
                        override fun onResponseSuccess(response: ApiResponse<DoubleVideoUrlEntity>?) {
                            handleResponse(response)
                        }

                        // Errors are only logged; no event is posted, so observers receive no URL
                        // for this request.
                        override fun onResponseError(exception: ErrorCode) {
                            val errorMsg =
                                "result>>>>>error>>>${exception.errorMsg}>>>>>code>>>>>${exception.errorCode}"
                            LogUtils.d(errorMsg)
                        }

                        private fun handleResponse(response: ApiResponse<DoubleVideoUrlEntity>?) {
                            // postValue lets this callback run off the main thread.
                            videoUrlEvent.postValue(response?.result?.videoUrl)
                        }
                    })
            }
            // Handled the same way as type 4: the list is replaced and the first item's video URL
            // is requested.
            10 -> {
                netModel.setRequestParam(
                    loadType,
                    params,
                    requestTag(),
                    object : BaseDataSubscriber<ApiResponse<DoubleTeacherListEntity>>() {
                        override fun onResponseSuccess(response: ApiResponse<DoubleTeacherListEntity>?) {
                            handleResponse(response)
                        }

                        override fun onResponseError(error: ErrorCode?) = Unit

                        private fun handleResponse(response: ApiResponse<DoubleTeacherListEntity>?) {
                            if (response != null && response.result != null) {
                                if ((response.result?.size ?: 0) > 0) {
                                    pageNum += 1
                                }
                                if (items.size > 0) {
                                    items.clear()
                                }
                                var index = 0
                                response.result.list.forEach { item ->
                                    if (index == 0) {
                                        item.showTitle = true
                                        if (item.courseID != 0) {
                                            requestVideoUrl(item.videoID.toString(), item.courseID)
                                        } else if (courseId != 0) {
                                            requestVideoUrl(item.videoID.toString(), courseId)
                                        }
                                    }
                                    items.add(DoubleTeacherItemViewModel(this@DoubleTeacherListViewModel, item))
                                    index++
                                }
                            }
                        }
                    })
            }
        }
    }
}
