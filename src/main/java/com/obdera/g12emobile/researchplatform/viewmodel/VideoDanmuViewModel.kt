/*
 * Keeps the danmu comment list for one video and talks to the server through ApiRequest with this
 * view model as context. Submitting a comment sends the text and video time for videoId, and a
 * successful reply triggers loadComments, which fetches the list again and rebuilds the rows. Each
 * row is a DanmuItemViewModel in the private comments list, which mergedItems shows through
 * itemBinding. Each successful load also posts the fetched list on commentsEvent. checkPermission
 * sends a code with themeId and calls the listener only when the server accepts it.
 */
package com.obdera.g12emobile.researchplatform.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.common.ApiRequest
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter
import com.obdera.g12emobile.researchplatform.entities.CommentTaskEntity
import com.obdera.g12emobile.researchplatform.entities.TaskFragmentEntity
import com.obdera.g12emobile.researchplatform.model.ResearchApi
import com.obdera.g12emobile.researchplatform.viewmodel.taskitem.DanmuItemViewModel
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseNetViewModel
import com.pritaren.commonlib.base.ItemViewModel
import com.pritaren.commonlib.base.ResponseCallback
import com.pritaren.commonlib.base.SingleLiveEvent
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.ErrorCode
import com.pritaren.commonlib.utils.ToastUtils
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import java.util.ArrayList
import java.util.WeakHashMap

class VideoDanmuViewModel(application: Application) : BaseNetViewModel(application) {
    /**
     * Sent as "id" when submitting and loading; init sets it to 0, so calls made before a real id
     * is set send 0.
     */
    val videoId: ObservableField<Int> = ObservableField()
    /**
     * Sent only by checkPermission; it also starts at 0.
     */
    val themeId: ObservableField<Int> = ObservableField()

    /**
     * After each successful load, receives the same list the rows were built from.
     */
    val commentsEvent: SingleLiveEvent<MutableList<TaskFragmentEntity.Comment>> = SingleLiveEvent<MutableList<TaskFragmentEntity.Comment>>()

    /**
     * Only addComments and loadComments change these rows; mergedItems holds this list, so changes
     * here show up there.
     */
    private val comments: ObservableArrayList<ItemViewModel<*>> = ObservableArrayList()

    val mergedItems: MergeObservableList<Any> = MergeObservableList<Any>()

    /**
     * This block must stay below the comments declaration: Kotlin runs property initializers and
     * init blocks in source order, so if it moved higher, comments would still be null at
     * insertList.
     */
    init {
        videoId.set(0)
        themeId.set(0)
        mergedItems.insertList(comments)
    }

    /**
     * 是否显示
     */
    private val visible: ObservableField<Boolean> = ObservableField<Boolean>().apply { set(true) }

    val adapter: CommonRecyclerViewAdapter<Any> = CommonRecyclerViewAdapter()

    /**
     * Only DanmuItemViewModel has a binding, so only that item type can go into mergedItems.
     */
    val itemBinding: OnItemBindClass<Any> = OnItemBindClass<Any>()
            .map(DanmuItemViewModel::class.java, BR.itemCommentViewModel, R.layout.video_item_comment)

    private val refreshCommand = ConditionalCallback<Any>(object : Callback2 {
        override fun execute() {
            finish()
        }
    })

    override fun createModel(): ResearchApi {
        return ResearchApi()
    }

    /**
     * Adds to the current rows without clearing them or checking for duplicates; the next
     * loadComments replaces them all.
     */
    fun addComments(commentList: ArrayList<TaskFragmentEntity.Comment>) {
        for (comment in commentList) {
            comments.add(DanmuItemViewModel(this, comment))
        }
    }

    /**
     * 提交评论
     */
    fun submitComment(comment: String, videoTime: String) {
        val map = WeakHashMap<String, Any?>()
        map["distinguish"] = 3
        map["evaluateContent"] = comment
        map["type"] = 1
        map["id"] = videoId.get()
        map["videoTime"] = videoTime

        // A reply whose isSuccess is false is silently dropped; only a transport error shows the
        // toast.
        ApiRequest.request(this, 6, map, object : ResponseCallback<ApiResponse<CommentTaskEntity>>() {
            override fun onSuccess(code: Int, entity: ApiResponse<CommentTaskEntity>) {
                entity.let {
                    if (it.isSuccess()) {
                        loadComments()
                    }
                }
            }

            override fun onError(code: Int, error: ErrorCode) {
                ToastUtils.show("评论提交失败")
            }
        })
    }

    private fun loadComments() {

        val map = WeakHashMap<String, Any?>()
        map["id"] = videoId.get()
        map["type"] = 1
        map["distinguish"] = 3
        ApiRequest.request(this, 4, map, object : ResponseCallback<ApiResponse<MutableList<TaskFragmentEntity.Comment>>>() {
            override fun onSuccess(code: Int, entity: ApiResponse<MutableList<TaskFragmentEntity.Comment>>) {
                entity.let { it ->
                    if (it.isSuccess()) {
                        // The rows are cleared before result is checked, so a successful reply
                        // with a null result leaves the list empty, with no adapter refresh and no
                        // event.
                        comments.clear()
                        it.result?.apply {
                            this.forEach {
                                comments.add(DanmuItemViewModel(this@VideoDanmuViewModel, it))
                            }
                            adapter.notifyDataSetChanged()
                            commentsEvent.postValue(this)
                        }

                    }

                }
            }

            // Load failures are ignored, and the rows stay as they were.
            override fun onError(code: Int, error: ErrorCode) {
            }
        })
    }

    /**
     * 验证请求
     */
    fun isResponseValid(response: ApiResponse<Any>): Boolean {
        // Only errorCode -251 counts as invalid: its message is shown and false comes back, so a
        // reply with errorCode 0 gives true.
        if (response.errorCode == -251) {
            ToastUtils.show(response.errorMsg)
        }
        return response?.errorCode != -251
    }

    /**
     * 检查权限
     */
    fun checkPermission(perCode: String, listener: CompleteListener) {
        val map = WeakHashMap<String, Any?>()
        map["perCode"] = perCode
        map["themeId"] = themeId.get()

        ApiRequest.request(this, 9, map, object : ResponseCallback<ApiResponse<CommentTaskEntity>>() {

            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(code: Int, response: ApiResponse<CommentTaskEntity>) {
                // The listener runs only when both checks pass; the cast is unchecked because
                // ApiResponse generics are erased at runtime.
                if (response.isSuccess() && isResponseValid(response as ApiResponse<Any>)) {
                    listener.onComplete()
                }
            }

            override fun onError(code: Int, error: ErrorCode) {
                ToastUtils.show("获取权限失败")
            }
        })
    }

    /**
     * These lifecycle hooks are deliberately empty overrides.
     */
    override fun onDestroy() {

    }

    override fun onStop() {

    }

    override fun onRequestStart() {

    }

    /**
     * This is a one-method callback that checkPermission calls after a permitted reply.
     */
    abstract class CompleteListener {
        abstract fun onComplete()
    }

}
