/*
 * Holds the state and actions of one task row in a list owned by TaskFragmentViewModel, and turns
 * taps on that row into requests sent through the parent's model as ResearchApi.setRequestParam,
 * each with a numeric request code and a WeakHashMap of parameters. Response callbacks write their
 * results into this row's observable fields and lists, which the layout binds to, or into the
 * parent's items, adapter and LiveData events. Remove, comment, rename and the status follow-ups
 * first pass through checkPermission, and their action runs only when that check succeeds. Most
 * requests set loading to true before sending and back to false in their callbacks. The liked flag
 * works as a per-row selection: selectCommand moves it between rows, and clickCommand uses it to
 * dismiss the selection instead of opening media.
 */
package com.obdera.g12emobile.researchplatform.viewmodel.taskitem

import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.lifecycle.ActivityTracker
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter
import com.obdera.g12emobile.researchplatform.model.ResearchApi
import com.obdera.g12emobile.researchplatform.entities.ButtonStatus
import com.obdera.g12emobile.researchplatform.entities.CommentTaskEntity
import com.obdera.g12emobile.researchplatform.entities.LikeEntity
import com.obdera.g12emobile.researchplatform.entities.LiveEntity
import com.obdera.g12emobile.researchplatform.entities.RecordUrlEntity
import com.obdera.g12emobile.researchplatform.entities.TaskFragmentEntity
import com.obdera.g12emobile.researchplatform.entities.TransferEntity
import com.obdera.g12emobile.researchplatform.entities.UrlEntity
import com.obdera.g12emobile.researchplatform.helpers.CommentPopup
import com.obdera.g12emobile.researchplatform.helpers.GlideImageLoader
import com.obdera.g12emobile.researchplatform.view.PreviewActivity
import com.obdera.g12emobile.researchplatform.view.VideoDanmuActivity
import com.obdera.g12emobile.researchplatform.view.VideoPlayActivity
import com.obdera.g12emobile.researchplatform.viewmodel.TaskFragmentViewModel
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseItemViewModel
import com.pritaren.commonlib.base.ResponseCallback
import com.pritaren.commonlib.binding.BindingAction
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.ErrorCode
import com.pritaren.commonlib.utils.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import java.util.WeakHashMap

/**
 * Takes the parent view model and this row's entity. The parent goes to BaseItemViewModel and is
 * also kept in a field, so callbacks can reach its model, its items list and its adapter.
 */
class TaskItemViewModel(taskFragmentViewModel: TaskFragmentViewModel, itemEntity: TaskFragmentEntity) :
    BaseItemViewModel<TaskFragmentViewModel>(taskFragmentViewModel) {

    /**
     * Starts with the entity's buttonStatus and is overwritten with the server's status each time
     * loadButtonStatus gets a result.
     */
    val buttonStatus: ObservableField<Int> = ObservableField()
    /**
     * Set to true while a request is in flight; each callback path of those requests sets it back
     * to false, including every early exit in openDanmuVideo.
     */
    val loading: ObservableField<Boolean> = ObservableField()
    /**
     * Copy of the entity's like names. After a like toggle it is edited in place by
     * updateLikeNameList rather than fetched again.
     */
    val likeNames: ObservableArrayList<TaskFragmentEntity.LikeName> = ObservableArrayList()
    /**
     * Raw comment data for this row; loadComments replaces the whole contents after a comment is
     * posted or deleted.
     */
    val comments: ObservableArrayList<TaskFragmentEntity.Comment> = ObservableArrayList()
    val materialType: ObservableField<Int> = ObservableField()
    /**
     * One TaskCommentItemViewModel per comment, each given this row as its parent. It is built in
     * init and rebuilt in loadComments.
     */
    val commentItems: ObservableArrayList<TaskCommentItemViewModel> = ObservableArrayList()
    /**
     * Receives commentItems as a live sublist in init, so later clears and adds on commentItems
     * show through this merged list without inserting it again.
     */
    val mergedItems: MergeObservableList<Any> = MergeObservableList()
    /**
     * Only TaskCommentItemViewModel is mapped, to the itemCommentViewModel variable and the
     * task_item_comment layout, so the merged list is expected to hold only that type.
     */
    val itemBinding: OnItemBindClass<Any> = OnItemBindClass<Any>().apply {
        this.map(TaskCommentItemViewModel::class.java, BR.itemCommentViewModel, R.layout.task_item_comment)
    }
    /**
     * loadComments calls notifyDataSetChanged on this adapter after it rebuilds commentItems.
     */
    val adapter: CommonRecyclerViewAdapter<Any> = CommonRecyclerViewAdapter()
    val itemEntity: TaskFragmentEntity = itemEntity
    val taskFragmentViewModel: TaskFragmentViewModel = taskFragmentViewModel
    /**
     * A selection flag, not the like state. It starts false, selectCommand flips it, clickCommand
     * clears it, and the request methods other than toggleLikeState's server call flip it before
     * sending.
     */
    val liked: ObservableField<Boolean> = ObservableField()
    /**
     * Mirrors itemEntity.like: 1 or 0, set from the server's answer after a like toggle.
     */
    val likeState: ObservableField<Int> = ObservableField()

    /**
     * Copies the entity into the observables. A null commentList leaves commentItems empty, so the
     * merged list starts empty too.
     */
    init {
        buttonStatus.set(itemEntity.buttonStatus)
        loading.set(false)
        likeNames.addAll(itemEntity.likeNameList)
        comments.addAll(itemEntity.commentList)
        materialType.set(itemEntity.materialType)
        itemEntity.commentList?.let {
            for (comment in it) {
                commentItems.add(TaskCommentItemViewModel(this, comment))
            }
        }
        mergedItems.insertList(commentItems)
        liked.set(false)
        likeState.set(itemEntity.like)
    }

    /**
     * Flips this row's flag and clears it on every row whose entity id differs. Example: with rows
     * A, B, C and B selected, tapping A sets A true and B false. Each entry of the parent's items
     * must be a TaskItemViewModel, or the cast throws.
     */
    val selectCommand = ConditionalCallback<Any>(object : BindingAction {
        override fun execute() {
            liked.set(!liked.get()!!)
            val items = taskFragmentViewModel.items
            for (i in items.indices) {
                val obj = items[i]
                val itemVm = obj as TaskItemViewModel
                if (itemVm.itemEntity.id != itemEntity.id) {
                    itemVm.liked.set(false)
                }
            }
        }
    })

    /**
     * Asks the server for the current status of this row and acts on it; see loadButtonStatus.
     */
    val statusCommand = ConditionalCallback<Any>(object : BindingAction {
        override fun execute() {
            loadButtonStatus()
        }
    })

    /**
     * Toggles the like without a permission check, unlike the commands below.
     */
    val likeCommand = ConditionalCallback<Any>(object : BindingAction {
        override fun execute() {
            toggleLikeState()
        }
    })

    /**
     * Needs permission code "live:remove". removeCommentItem then removes this whole task row from
     * the parent list, not a single comment.
     */
    val removeCommand = ConditionalCallback<Any>(object : BindingAction {
        override fun execute() {
            checkPermission("live:remove", object : Callback2() {
                override fun run() {
                    removeCommentItem()
                }
            })
        }
    })

    /**
     * Needs "live:discuss", then opens the popup with an empty hint. The `!!` means a null
     * submission throws instead of posting.
     */
    val discussCommand = ConditionalCallback<Any>(object : BindingAction {
        override fun execute() {
            checkPermission("live:discuss", object : Callback2() {
                override fun run() {
                    CommentPopup.show("", object : CommentPopup.CommentCallback() {
                        override fun onCommentSubmitted(content: String?) {
                            postComment(content!!)
                        }
                    })
                }
            })
        }
    })

    /**
     * Needs "live:rename". The popup is pre-filled with the trimmed current title, and the
     * submitted text becomes the new name.
     */
    val renameCommand = ConditionalCallback<Any>(object : BindingAction {
        override fun execute() {
            checkPermission("live:rename", object : Callback2() {
                override fun run() {
                    val hint = itemEntity.liveTitle.trim()
                    CommentPopup.show(hint, object : CommentPopup.CommentCallback() {
                        override fun onCommentSubmitted(content: String?) {
                            renameLive(content!!)
                        }
                    })
                }
            })
        }
    })

    /**
     * Handles a tap on the row. If the row is selected, the first tap only clears the selection
     * and opens nothing. Otherwise it picks a viewer by materialType, and any value not listed
     * does nothing.
     */
    val clickCommand = ConditionalCallback<Any>(object : BindingAction {
        override fun execute() {
            if (liked.get()!!) {
                liked.set(false)
                return
            }
            when (itemEntity.materialType) {
                // Type 1 opens the video player with the resolved materialPath and the title. An
                // empty path shows a toast and stops.
                1 -> {
                    if (TextUtils.isEmpty(itemEntity.materialPath)) {
                        ToastUtils.show("视频路径为空")
                        return
                    }
                    VideoPlayActivity.start(
                        resolveUrl(itemEntity.materialPath),
                        itemEntity.liveTitle
                    )
                }

                // Types 2 and 3 share the preview screen, with the same empty-path check as type
                // 1.
                2, 3 -> {
                    if (TextUtils.isEmpty(itemEntity.materialPath)) {
                        ToastUtils.show("资源路径为空")
                        return
                    }
                    PreviewActivity.start(
                        resolveUrl(itemEntity.materialPath),
                        itemEntity.liveTitle
                    )
                }

                // Type 4 wraps the resolved path in a one-element list and opens the picture
                // selector's external preview at index 0 on the activity that ActivityTracker
                // reports as current.
                4 -> {
                    val localMedia = LocalMedia().apply {
                        path = resolveUrl(itemEntity.materialPath)
                    }
                    val images = arrayListOf(localMedia)
                    PictureSelector.create(ActivityTracker.currentActivity)
                        .themeStyle(R.style.picture_default_style)
                        .a(false)
                        .b(GlideImageLoader.getInstance())
                        .openExternalPreview(0, images)
                }

                // Type 7 reads videoPath rather than materialPath and goes through the request
                // chain in openDanmuVideo before anything opens.
                7 -> {
                    if (TextUtils.isEmpty(itemEntity.videoPath)) {
                        ToastUtils.show("播放路径为空")
                        return
                    }
                    openDanmuVideo(resolveUrl(itemEntity.videoPath))
                }
            }
        }
    })

    /**
     * Code -251 shows the server's message and returns false; any other code returns true.
     * Example: errorCode 0 returns true with no toast.
     */
    fun checkResponse(response: ApiResponse<Any>): Boolean {
        if (response.errorCode == -251) {
            ToastUtils.show(response.errorMsg)
        }
        return response.errorCode != -251
    }

    /**
     * Sends perCode and the row's themeId with request code 9. The callback runs only when the
     * response reports success and its code is not -251. In every other case the action is
     * dropped, and a transport failure shows a toast. loading is cleared before callback.run, so
     * the action can set it again for its own request.
     */
    private fun checkPermission(perCode: String, callback: Callback2) {
        loading.set(true)
        val param = WeakHashMap<String, Any>()
        param["perCode"] = perCode
        param["themeId"] = itemEntity.themeId
        (taskFragmentViewModel.model as ResearchApi).setRequestParam(
            9,
            param, object : ResponseCallback<ApiResponse<CommentTaskEntity>>() {
                override fun onSuccess(
                    requestCode: Int,
                    bean: ApiResponse<CommentTaskEntity>
                ) {
                    loading.set(false)
                    if (bean.isSuccess) {
                        // The unchecked cast is needed because checkResponse takes
                        // ApiResponse<Any>. With erased generics it succeeds at runtime.
                        if (checkResponse(bean as ApiResponse<Any>)) {
                            callback.run()
                        }
                    }
                }

                override fun onFailure(requestCode: Int, errorCode: ErrorCode) {
                    loading.set(false)
                    ToastUtils.show("获取权限失败")
                }
            })
    }

    /**
     * false removes the first entry whose realName equals the given name, and a name not in the
     * list changes nothing. true always appends a new entry, even when that name is already
     * present.
     */
    private fun updateLikeNameList(like: Boolean, realName: String) {
        if (!like) {
            var like: TaskFragmentEntity.LikeName? = null
            for (l in likeNames) {
                if (l.realName.equals(realName)) {
                    like = l
                    break
                }
            }
            if (like != null) {
                likeNames.remove(like)
            }
        } else {
            val like = TaskFragmentEntity.LikeName()
            like.realName = realName
            likeNames.add(like)
        }
    }

    /**
     * Sends the current like state so the server can flip it: different is 1 when itemEntity.like
     * is 1, else 0, together with distinguish, type 2 and id, under request code 5.
     */
    private fun toggleLikeState() {
        liked.set(!liked.get()!!)
        loading.set(true)
        val param = WeakHashMap<String, Any>()
        if (itemEntity.like == 1) {
            param["different"] = 1
        } else {
            param["different"] = 0
        }
        param["distinguish"] = itemEntity.distinguish
        param["type"] = 2
        param["id"] = itemEntity.id
        (taskFragmentViewModel.model as ResearchApi).setRequestParam(
            5,
            param, object : ResponseCallback<ApiResponse<LikeEntity>>() {
                override fun onSuccess(requestCode: Int, bean: ApiResponse<LikeEntity>) {
                    loading.set(false)
                    if (bean.isSuccess) {
                        // The returned status drives both the name-list edit and the new like
                        // value. A null result leaves both unchanged. Example: like was 1, the
                        // server returns status false, so the user's name is removed and like and
                        // likeState become 0.
                        val entity = bean.result
                        if (entity != null) {
                            val status = entity.isStatus
                            val realName = entity.realName
                            updateLikeNameList(status, realName)
                            if (entity.isStatus) {
                                itemEntity.like = 1
                                likeState.set(1)
                            } else {
                                itemEntity.like = 0
                                likeState.set(0)
                            }
                        }
                    }
                }

                override fun onFailure(requestCode: Int, errorCode: ErrorCode) {
                    loading.set(false)
                }
            })
    }

    /**
     * Posts the text under request code 6 with type 1. On success it reloads the comments from the
     * server instead of inserting the new one locally.
     */
    private fun postComment(content: String) {
        liked.set(!liked.get()!!)
        loading.set(true)
        val param = WeakHashMap<String, Any>()
        param["distinguish"] = itemEntity.distinguish
        param["evaluateContent"] = content
        param["type"] = 1
        param["id"] = itemEntity.id
        (taskFragmentViewModel.model as ResearchApi).setRequestParam(
            6,
            param, object : ResponseCallback<ApiResponse<CommentTaskEntity>>() {
                override fun onSuccess(
                    requestCode: Int,
                    bean: ApiResponse<CommentTaskEntity>
                ) {
                    loading.set(false)
                    if (bean.isSuccess) {
                        loadComments()
                    }
                }

                override fun onFailure(requestCode: Int, errorCode: ErrorCode) {
                    loading.set(false)
                }
            })
    }

    /**
     * Request code 8 with different set to 0 plus updateName. The title changes only when the
     * result's trimmed status equals "SUCCESS".
     */
    private fun renameLive(newName: String) {
        liked.set(!liked.get()!!)
        loading.set(true)
        val param = WeakHashMap<String, Any>()
        param["distinguish"] = itemEntity.distinguish
        param["different"] = 0
        param["id"] = itemEntity.id
        param["updateName"] = newName
        (taskFragmentViewModel.model as ResearchApi).setRequestParam(
            8,
            param, object : ResponseCallback<ApiResponse<CommentTaskEntity>>() {
                override fun onSuccess(
                    requestCode: Int,
                    bean: ApiResponse<CommentTaskEntity>
                ) {
                    loading.set(false)
                    if (bean.isSuccess) {
                        val entity = bean.result
                        if (entity != null && !TextUtils.isEmpty(entity.getStatus())) {
                            if ("SUCCESS" == entity.getStatus().trim()) {
                                // Finds the row by entity id in the parent's items, sets its
                                // liveTitle and notifies the parent adapter at that index so the
                                // row rebinds. It stops at the first match.
                                val items = taskFragmentViewModel.items
                                for (i in items.indices) {
                                    val item = items.get(i) as TaskItemViewModel
                                    if (item.itemEntity.id == itemEntity.id) {
                                        item.itemEntity.liveTitle = newName
                                        taskFragmentViewModel.adapter.notifyItemChanged(i)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onFailure(requestCode: Int, errorCode: ErrorCode) {
                    loading.set(false)
                }
            })
    }

    /**
     * Uses the same request code 8 as renameLive but with different set to 1 and no updateName,
     * and it acts only on a trimmed "SUCCESS" status.
     */
    private fun removeCommentItem() {
        liked.set(!liked.get()!!)
        loading.set(true)
        val param = WeakHashMap<String, Any>()
        param["distinguish"] = itemEntity.distinguish
        param["different"] = 1
        param["id"] = itemEntity.id
        (taskFragmentViewModel.model as ResearchApi).setRequestParam(
            8,
            param, object : ResponseCallback<ApiResponse<CommentTaskEntity>>() {
                override fun onSuccess(
                    requestCode: Int,
                    bean: ApiResponse<CommentTaskEntity>
                ) {
                    loading.set(false)
                    if (bean.isSuccess) {
                        val entity = bean.result
                        if (entity != null && !TextUtils.isEmpty(entity.getStatus())) {
                            if ("SUCCESS" == entity.getStatus().trim()) {
                                val items = taskFragmentViewModel.items
                                for (i in items.indices) {
                                    val item = items.get(i) as TaskItemViewModel
                                    if (item.itemEntity.id == itemEntity.id) {
                                        // The loop breaks right after the removal because the list
                                        // it is indexing has changed. If the list is now empty,
                                        // the parent shows its empty state for this distinguish
                                        // and refreshes everything; otherwise only position i is
                                        // removed. Example: with three rows, removing index 1
                                        // notifies removal at 1; with one row, the empty view
                                        // appears.
                                        taskFragmentViewModel.items.remove(item)
                                        if (taskFragmentViewModel.items.isEmpty()) {
                                            taskFragmentViewModel.showEmpty(itemEntity.distinguish)
                                            taskFragmentViewModel.adapter.notifyDataSetChanged()
                                        } else {
                                            taskFragmentViewModel.adapter.notifyItemRemoved(i)
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onFailure(requestCode: Int, errorCode: ErrorCode) {
                    loading.set(false)
                }
            })
    }

    /**
     * Public, so it can be called from outside the row. It sends the comment's id, not the row's
     * id, with type 1 under request code 7, and it reloads the comments on success.
     */
    fun deleteComment(commentId: String) {
        loading.set(true)
        val param = WeakHashMap<String, Any>()
        param["distinguish"] = itemEntity.distinguish
        param["type"] = 1
        param["id"] = commentId
        (taskFragmentViewModel.model as ResearchApi).setRequestParam(
            7,
            param, object : ResponseCallback<ApiResponse<CommentTaskEntity>>() {
                override fun onSuccess(
                    requestCode: Int,
                    bean: ApiResponse<CommentTaskEntity>
                ) {
                    loading.set(false)
                    if (bean.isSuccess) {
                        loadComments()
                    }
                }

                override fun onFailure(requestCode: Int, errorCode: ErrorCode) {
                    loading.set(false)
                }
            })
    }

    /**
     * Request code 1 with liveId. This method never touches loading, and a failure is ignored
     * without any message. Every returned status is stored in buttonStatus, but only 4, 0 and 3
     * trigger anything more.
     */
    private fun loadButtonStatus() {
        val param = WeakHashMap<String, Any>()
        param["liveId"] = itemEntity.id
        (taskFragmentViewModel.model as ResearchApi).setRequestParam(
            1,
            param, object : ResponseCallback<ApiResponse<ButtonStatus>>() {
                override fun onSuccess(
                    requestCode: Int,
                    bean: ApiResponse<ButtonStatus>
                ) {
                    if (bean.isSuccess) {
                        val entity = bean.result
                        if (entity != null) {
                            buttonStatus.set(entity.status)
                            when (entity.status) {
                                // Status 4 checks "live:work" and then loads the record URL.
                                4 -> {
                                    checkPermission("live:work", object : Callback2() {
                                        override fun run() {
                                            loadRecordUrl()
                                        }
                                    })
                                }

                                // Status 0 only shows a long toast.
                                0 -> {
                                    ToastUtils.showLong("直播暂未开始，请稍后")
                                }

                                // Status 3 checks the same "live:work" permission but loads the
                                // live entity instead.
                                3 -> {
                                    checkPermission("live:work", object : Callback2() {
                                        override fun run() {
                                            loadLiveEntity()
                                        }
                                    })
                                }
                            }
                        }
                    }
                }

                override fun onFailure(requestCode: Int, errorCode: ErrorCode) {

                }
            })
    }

    /**
     * Request code 2. The result is handed to the parent's recordUrlEvent with postValue, which
     * delivers it on the main thread to whoever observes the parent.
     */
    private fun loadRecordUrl() {
        loading.set(true)
        val param = WeakHashMap<String, Any>()
        param["liveId"] = itemEntity.id
        (taskFragmentViewModel.model as ResearchApi).setRequestParam(
            2,
            param, object : ResponseCallback<ApiResponse<RecordUrlEntity>>() {
                override fun onSuccess(requestCode: Int, bean: ApiResponse<RecordUrlEntity>) {
                    loading.set(false)
                    if (bean.isSuccess) {
                        taskFragmentViewModel.recordUrlEvent.postValue(bean.result as RecordUrlEntity)
                    }
                }

                override fun onFailure(requestCode: Int, errorCode: ErrorCode) {
                    loading.set(false)
                }
            })
    }

    /**
     * Same pattern as loadRecordUrl under request code 3, posting to the parent's liveEvent.
     */
    private fun loadLiveEntity() {
        loading.set(true)
        val param = WeakHashMap<String, Any>()
        param["liveId"] = itemEntity.id
        (taskFragmentViewModel.model as ResearchApi).setRequestParam(
            3,
            param, object : ResponseCallback<ApiResponse<LiveEntity>>() {
                override fun onSuccess(requestCode: Int, bean: ApiResponse<LiveEntity>) {
                    loading.set(false)
                    if (bean.isSuccess) {
                        taskFragmentViewModel.liveEvent.postValue(bean.result as LiveEntity)
                    }
                }

                override fun onFailure(requestCode: Int, errorCode: ErrorCode) {
                    loading.set(false)
                }
            })
    }

    /**
     * Chains three requests, and each starts only inside the previous one's success branch. Code 4
     * fetches comments with distinguish fixed at 3. Code 11 checks whether a transfer exists. Code
     * 10 fetches the playable URL by classVideoId. loading stays true across the whole chain and
     * is cleared on every exit path.
     */
    private fun openDanmuVideo(path: String) {
        loading.set(true)
        val param = WeakHashMap<String, Any>()
        param["id"] = itemEntity.id
        param["type"] = 1
        param["distinguish"] = 3
        (taskFragmentViewModel.model as ResearchApi).setRequestParam(
            4,
            param, object : ResponseCallback<ApiResponse<List<TaskFragmentEntity.Comment>>>() {
                override fun onSuccess(
                    requestCode: Int,
                    entity: ApiResponse<List<TaskFragmentEntity.Comment>>
                ) {
                    if (entity.isSuccess) {
                        val p = WeakHashMap<String, Any>()
                        p["id"] = itemEntity.id
                        (taskFragmentViewModel.model as ResearchApi).setRequestParam(
                            11,
                            p, object : ResponseCallback<ApiResponse<TransferEntity>>() {
                                override fun onSuccess(
                                    requestCode: Int,
                                    bean: ApiResponse<TransferEntity>
                                ) {
                                    if (bean.isSuccess) {
                                        val transferEntity = bean.result
                                        // When no transfer is present yet, the chain stops with a
                                        // long toast and the URL is never requested.
                                        if (!transferEntity.isHavingTransfer) {
                                            ToastUtils.showLong("视频正在转码中，请稍后")
                                            loading.set(false)
                                            return
                                        }
                                        val p2 = WeakHashMap<String, Any>()
                                        p2["classVideoId"] = itemEntity.id
                                        (taskFragmentViewModel.model as ResearchApi).setRequestParam(
                                            10,
                                            p2, object : ResponseCallback<ApiResponse<UrlEntity>>() {
                                                override fun onSuccess(
                                                    requestCode: Int,
                                                    bean: ApiResponse<UrlEntity>
                                                ) {
                                                    loading.set(false)
                                                    if (bean.isSuccess) {
                                                        var url = bean.result.url
                                                        val id = itemEntity.id
                                                        val themeId = itemEntity.themeId
                                                        // The comment list comes from the first response,
                                                        // captured by the outer callback. The cast needs
                                                        // that list to be an ArrayList at runtime.
                                                        val list = entity.result
                                                        VideoDanmuActivity.start(
                                                            url,
                                                            id,
                                                            themeId,
                                                            list as ArrayList<TaskFragmentEntity.Comment>
                                                        )
                                                    }
                                                }

                                                override fun onFailure(
                                                    requestCode: Int,
                                                    errorCode: ErrorCode
                                                ) {
                                                    loading.set(false)
                                                }
                                            })
                                    } else {
                                        loading.set(false)
                                    }
                                }

                                override fun onFailure(requestCode: Int, errorCode: ErrorCode) {
                                    loading.set(false)
                                }
                            })
                    } else {
                        loading.set(false)
                    }
                }

                override fun onFailure(requestCode: Int, errorCode: ErrorCode) {
                    loading.set(false)
                }
            })
    }

    /**
     * Request code 4 with type 1 and this row's own distinguish, where openDanmuVideo uses a fixed
     * 3. A successful response replaces the comments rather than merging them.
     */
    private fun loadComments() {
        loading.set(true)
        val param = WeakHashMap<String, Any>()
        param["id"] = itemEntity.id
        param["type"] = 1
        param["distinguish"] = itemEntity.distinguish
        (taskFragmentViewModel.model as ResearchApi).setRequestParam(
            4,
            param, object : ResponseCallback<ApiResponse<List<TaskFragmentEntity.Comment>>>() {
                override fun onSuccess(
                    requestCode: Int,
                    bean: ApiResponse<List<TaskFragmentEntity.Comment>>
                ) {
                    loading.set(false)
                    if (bean.isSuccess) {
                        val list = bean.result
                        // Clearing first makes the fetched list replace the old comments instead
                        // of being added after them.
                        comments.clear()
                        comments.addAll(list)
                        // commentItems is rebuilt only when the result is non-null, so a null
                        // result keeps the old comment rows.
                        list?.let {
                            commentItems.clear()
                            for (comment in it) {
                                commentItems.add(TaskCommentItemViewModel(this@TaskItemViewModel, comment))
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

                override fun onFailure(requestCode: Int, errorCode: ErrorCode) {
                    loading.set(false)
                }
            })
    }

    private fun resolveUrl(path: String): String {
        if (TextUtils.isEmpty(path)) return ""
        return if (path.startsWith("http", true)) path
        else "http://" + path
    }

    /**
     * A single no-argument action that checkPermission runs only after the permission check
     * passes.
     */
    abstract class Callback2 {
        abstract fun run()
    }
}
