/*
 * Loads a paginated list of course chapters and the play address for a chosen chapter, publishing
 * both to data-bound views. requestCourse and loadVideoUrl build request parameters and pass them
 * to onLoadWithParams, which uses state 10 for a fresh first page, 11 for the next page and 12 for
 * a video address. A state 10 response replaces the items list and may start a state 12 request
 * for the first chapter. A state 11 response appends to the list. A state 12 response posts the
 * address and the selected chapter through the two events. pageNum, courseId, selectedChapterId
 * and items are shared by all these paths, and onRequestStart resets paging before the first load.
 */
package com.obdera.g12emobile.resource.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.user.UserSession
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter
import com.obdera.g12emobile.resource.model.ResourceNetModel
import com.obdera.g12emobile.resource.entities.DoubleCourseListEntity
import com.obdera.g12emobile.resource.entities.DoubleVideoUrlEntity
import com.obdera.g12emobile.resource.viewmodel.item.DoubleCourseItemViewModel
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.BaseNetViewModel
import com.pritaren.commonlib.base.SingleLiveEvent
import com.pritaren.commonlib.base.ItemViewModel
import com.pritaren.commonlib.binding.BindingAction
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.ErrorCode
import com.pritaren.commonlib.utils.LogUtils
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import java.util.WeakHashMap

class DoubleCourseListViewModel(application: Application) : BaseNetViewModel(application) {
    //事件
    val videoUrlEvent: SingleLiveEvent<String> = SingleLiveEvent()      //视频更新事件
    /**
     * Posted only after videoUrlEvent, carrying selectedChapterId as it stands when the address
     * response arrives.
     */
    val playUrlEvent: SingleLiveEvent<String> = SingleLiveEvent()       //自动通知章节播放

    /**
     * Chapter rows shown in the list, replaced on a state 10 load, appended to on a state 11 load,
     * and scanned by playNextChapter.
     */
    val items = ObservableArrayList<ItemViewModel<*>>()
    val selectedChapterId = ObservableField<String>()
    val courseName = ObservableField<String>("")              //课程名称
    val courseDetail = ObservableField<String>("")            //课程副标题
    /**
     * Asks for the next page with the stored courseId and the current pageNum, so it relies on an
     * earlier load having advanced pageNum.
     */
    private val loadMoreCallback = ConditionalCallback<Any>(object : BindingAction {//上拉加载更多
        override fun execute() {
            requestCourse(11, courseId)
        }
    })
    //分页加载完成
    val loadFinished = ObservableField<Boolean>(false)          //是否加载完成

    //内部变量
    private var courseId: Int = 0        //课程ID
    /**
     * Goes up only when a returned page holds at least one chapter, so an empty page makes the
     * next load-more ask for the same page again.
     */
    private var pageNum: Int = 1                            //分页页数,成功获取数据之后+1
    /**
     * Wraps items so that adds and clears on items show up through the merged list.
     */
    private val itemList = MergeObservableList<Any>().insertList(items)
    val adapter = OnItemBindClass<Any>()           //目录条目绑定
    val recyclerAdapter = CommonRecyclerViewAdapter<Any>()

    init {
        // Only DoubleCourseItemViewModel gets a binding variable and layout here.
        adapter.map(
            DoubleCourseItemViewModel::class.java,
            BR.itemDoubleCourseVideoListViewModel, R.layout.item_double_courselist_course
        )
    }

    override fun createModel() = createResourceModel()

    fun getItemList() = itemList

    fun getCourseId(): Int {
        return courseId
    }

    fun getPageNum(): Int {
        return pageNum
    }

    fun setPageNum(pageNum: Int) {
        this.pageNum = pageNum
    }

    fun getLoadMoreCallback() = loadMoreCallback

    //获取课程目录列表
    fun requestCourse(nextRequestState: Int, courseId: Int) {
        // Stored so that load-more and onRequestStart reuse the same course.
        this.courseId = courseId
        val map: WeakHashMap<String, Any> = WeakHashMap()
        map["userNo"] = UserSession.getInstance().getUserNo()
        // A courseId of 0 leaves the parameter out of the request.
        if (courseId != 0) {
            map["courseId"] = courseId
        }
        // With a page size of 10, pageNum becomes 2 after a non-empty first page, so load-more
        // asks for page 2.
        map["pageNum"] = pageNum
        map["pageSize"] = 10
        onLoadWithParams(nextRequestState, map)
    }

    //recycler播放下一章
    fun playNextChapter() {
        // Finds the row whose chapter matches selectedChapterId and clicks the row after it. With
        // 5 rows and a match at index 3, 5 - 3 = 2 passes and row 4 is clicked. A match at index 4
        // gives 1, so nothing plays. If the next row is another type, the scan goes on.
        val chapterId = selectedChapterId.get()
        if (chapterId != null) {
            val size = items.size
            for (index in 0 until size) {
                val item = items[index]
                if (item is DoubleCourseItemViewModel) {
                    if (chapterId == item.entity.chapterId.toString()
                        && items.size - index >= 2
                    ) {
                        val nextItem = items[index + 1]
                        if (nextItem is DoubleCourseItemViewModel) {
                            nextItem.onClick.trigger()
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取播放地址
     */
    fun loadVideoUrl(videoPath: String, chapterId: String) {
        val map: WeakHashMap<String, Any> = WeakHashMap()
        map["path"] = videoPath
        // Set before the request goes out, so state 12's handler reports this chapter. If two
        // requests overlap, the later call's id is the one reported for both responses.
        selectedChapterId.set(chapterId)
        onLoadWithParams(12, map)
    }

    override fun onRequestStart() {
        // A refresh starts again from page 1, and state 10 then clears the old rows.
        pageNum = 1
        requestCourse(10, courseId)
    }

    override fun release() {

    }

    override fun onStop() {

    }

    protected fun createResourceModel(): ResourceNetModel {
        return ResourceNetModel()
    }

    /**
     * The state picks both the request and the handler for its response. States other than 10, 11
     * and 12 do nothing.
     */
    override fun onLoadWithParams(state: Int, map: WeakHashMap<String, Any>) {
        when (state) {
            //课程目录加载
            10 -> {
                (model as ResourceNetModel).setRequestParam(
                    state,
                    map,
                    requestTag(),
                    object : BaseDataSubscriber<Any>() {
                        // A failed first load leaves the list and paging unchanged.
                        override fun onResponseError(exception: ErrorCode) {

                        }

                        override fun onResponseSuccess(result: Any) {
                            handleCourseList(result as ApiResponse<DoubleCourseListEntity>)
                        }

                        private fun handleCourseList(result: ApiResponse<DoubleCourseListEntity>?) {
                            // A response that is present but not successful stops here, and a null
                            // response stops at the next line.
                            if (result != null) {
                                if (!result.isSuccess) {
                                    return
                                }
                            }
                            val entity = result?.result ?: return
                            // The !! throws if the chapter list is null.
                            if (entity.chapterInfo.list?.size!! > 0) {
                                pageNum += 1
                            }
                            //清空列表
                            if (items.size > 0) {
                                // Clearing before adding makes a state 10 load replace the rows
                                // rather than append to them.
                                items.clear()
                            }
                            //课程名等信息
                            entity.courseInfo?.apply {
                                // Qualified because courseInfo has its own courseName, which would
                                // otherwise hide the field.
                                this@DoubleCourseListViewModel.courseName.set(this.courseName)
                                courseDetail.set(
                                    "$schoolName  $gradeName  $teacherName"
                                )
                            }
                            for (index in entity.chapterInfo.list.indices) {
                                val chapter = entity.chapterInfo.list[index]
                                // The first chapter shows the heading. It starts playing when the
                                // chapter itself has a non-zero courseId, or else when this
                                // model's courseId is non-zero.
                                if (index == 0) {
                                    //显示主标题
                                    chapter.showTitle = true
                                    //如果是接听单课，默认播放第一个
                                    if (chapter.courseId != 0) {
                                        loadVideoUrl(
                                            chapter.videoUrl,
                                            chapter.chapterId.toString()
                                        )
                                    } else {
                                        //如果是课程听课，默认播放第一个
                                        if (courseId != 0) {
                                            loadVideoUrl(
                                                chapter.videoUrl,
                                                chapter.chapterId.toString()
                                            )
                                        }
                                    }
                                }
                                val itemViewModel = DoubleCourseItemViewModel(
                                    this@DoubleCourseListViewModel,
                                    chapter
                                )
                                items.add(itemViewModel)
                            }

                        }
                    })
            }
            //加载更多课程目录
            11 -> {
                // Marks paging as busy. Both the error and the success handler set it back to
                // true.
                loadFinished.set(false)
                (model as ResourceNetModel).setRequestParam(
                    state,
                    map,
                    requestTag(),
                    object : BaseDataSubscriber<Any>() {
                        override fun onResponseError(exception: ErrorCode) {
                            // True here signals that the load has ended, not that it succeeded.
                            loadFinished.set(true)
                        }

                        override fun onResponseSuccess(result: Any) {
                            handleMoreCourses(result as ApiResponse<DoubleCourseListEntity>)
                        }

                        private fun handleMoreCourses(result: ApiResponse<DoubleCourseListEntity>?) {
                            loadFinished.set(true)
                            // Unlike state 10, isSuccess is not checked, so any response that has
                            // a result is appended.
                            val entity = result?.result ?: return
                            if (entity.chapterInfo.list?.size!! > 0) {
                                pageNum += 1
                            }
                            for (index in entity.chapterInfo.list.indices) {
                                val chapter = entity.chapterInfo.list[index]
                                val itemViewModel = DoubleCourseItemViewModel(
                                    this@DoubleCourseListViewModel,
                                    chapter
                                )
                                items.add(itemViewModel)
                            }
                        }
                    })
            }
            //播放地址加载
            12 -> {
                (model as ResourceNetModel).setRequestParam(
                    state,
                    map,
                    requestTag(),
                    object : BaseDataSubscriber<Any>() {
                        override fun onResponseError(exception: ErrorCode) {
                            // A failed address lookup is only logged, and neither event is posted.
                            LogUtils.d(
                                "result>>>>>error>>>" + exception.errorMsg + ">>>>>code>>>>>" + exception.errorCode
                            )
                        }

                        override fun onResponseSuccess(result: Any) {
                            handleVideoUrl(result as ApiResponse<DoubleVideoUrlEntity>)

                        }

                        private fun handleVideoUrl(result: ApiResponse<DoubleVideoUrlEntity>?) {
                            // postValue hands the value to observers on the main thread. It may be
                            // null when the response or its result is missing, and the chapter
                            // event is still posted after it.
                            videoUrlEvent.postValue(result?.result?.result)
                            playUrlEvent.postValue(selectedChapterId.get())
                        }

                    })
            }
        }
    }

}
