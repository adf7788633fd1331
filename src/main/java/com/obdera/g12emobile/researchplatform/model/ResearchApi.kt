/*
 * Maps a request code to a POST path and a result class, then passes both through post to
 * AppNetModel's postRaw. Callers choose the endpoint by the what code alone. paramMap goes through
 * untouched, and callback receives the result parsed into that code's class. Only the callback
 * overload sends anything; the LifecycleProvider overload is empty.
 */
package com.obdera.g12emobile.researchplatform.model

import com.obdera.g12emobile.app.model.AppNetModel
import com.obdera.g12emobile.researchplatform.entities.ButtonStatus
import com.obdera.g12emobile.researchplatform.entities.CommentTaskEntity
import com.obdera.g12emobile.researchplatform.entities.LikeEntity
import com.obdera.g12emobile.researchplatform.entities.LiveEntity
import com.obdera.g12emobile.researchplatform.entities.RecordUrlEntity
import com.obdera.g12emobile.researchplatform.entities.TaskFragmentEntity
import com.obdera.g12emobile.researchplatform.entities.TaskFragmentPageEntity
import com.obdera.g12emobile.researchplatform.entities.TransferEntity
import com.obdera.g12emobile.researchplatform.entities.UrlEntity
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.PageState
import com.pritaren.commonlib.base.ResponseCallback
import com.trello.rxlifecycle2.LifecycleProvider
import java.util.WeakHashMap

/**
 * The task tabs' requests: each code is one POST under /live/live/ and the class its result is
 * parsed into.
 */
class ResearchApi : AppNetModel() {
    override fun setRequestParam(
        what: Int,
        paramMap: WeakHashMap<*, *>?,
        callback: ResponseCallback<*>?
    ) {
        // Codes outside 0 to 11 fall into the empty else branch, so no request is made and the
        // callback is never called.
        when (what) {
            0 -> post(what, "/live/live/appSearchLive", paramMap, TaskFragmentPageEntity::class.java, callback)
            1 -> post(what, "/live/live/buttonStatus", paramMap, ButtonStatus::class.java, callback)
            2 -> post(what, "/live/live/recordUrl", paramMap, RecordUrlEntity::class.java, callback)
            3 -> post(what, "/live/live/joinLive", paramMap, LiveEntity::class.java, callback)
            // This is the only call that passes true, which post copies into PageState.loading;
            // every other code leaves that flag false.
            4 -> post(what, "/live/live/searchEvaluate", paramMap, TaskFragmentEntity.Comment::class.java, callback, true)
            5 -> post(what, "/live/live/like", paramMap, LikeEntity::class.java, callback)
            6 -> post(what, "/live/live/addEvaluate", paramMap, CommentTaskEntity::class.java, callback)
            7 -> post(what, "/live/live/deleteEvaluate", paramMap, CommentTaskEntity::class.java, callback)
            8 -> post(what, "/live/live/setLive", paramMap, CommentTaskEntity::class.java, callback)
            9 -> post(what, "/live/live/permission", paramMap, CommentTaskEntity::class.java, callback)
            10 -> post(what, "/live/live/videoUrl", paramMap, UrlEntity::class.java, callback)
            11 -> post(what, "/live/live/transfer", paramMap, TransferEntity::class.java, callback)
            else -> {
            }
        }
    }

    /**
     * The cast to ResponseCallback<T> is unchecked because of erasure, so a callback whose type
     * does not match the class for its code fails only when a result reaches it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> post(
        what: Int,
        path: String,
        paramMap: WeakHashMap<*, *>?,
        type: Class<T>,
        callback: ResponseCallback<*>?,
        resultList: Boolean = false
    ) {
        postRaw(
            PageState(what, host, path, paramMap).also { it.loading = resultList },
            type,
            callback as ResponseCallback<T>
        )
    }

    /**
     * Left empty, so a request made through this overload is dropped without reaching the server
     * or the subscriber.
     */
    override fun setRequestParam(
        what: Int,
        paramMap: WeakHashMap<*, *>?,
        state: LifecycleProvider<*>?,
        callback: BaseDataSubscriber<*>?
    ) {
    }
}
