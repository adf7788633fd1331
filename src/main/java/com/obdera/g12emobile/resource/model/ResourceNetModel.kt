/*
 * Turns a numeric request type into one network call against host. Each branch builds a PageState
 * from the type, host, a fixed path from the companion and the caller's params, sets mode 3, and
 * on some branches marks it closeable. It then hands the state to getRequest, postRaw or post
 * along with the entity class to parse into. The subscriber is cast to that entity's
 * BaseDataSubscriber without a runtime generic check, so a caller must pair each type with a
 * subscriber of the matching entity, or the mismatch surfaces later rather than at the cast.
 */
package com.obdera.g12emobile.resource.model

import com.obdera.g12emobile.app.model.AppNetModel
import com.obdera.g12emobile.resource.entities.CollectEntity
import com.obdera.g12emobile.resource.entities.DoubleCourseListEntity
import com.obdera.g12emobile.resource.entities.DoubleTeacherListEntity
import com.obdera.g12emobile.resource.entities.DoubleVideoUrlEntity
import com.obdera.g12emobile.resource.entities.PlayUrlEntity
import com.obdera.g12emobile.resource.entities.ResourceEntity
import com.obdera.g12emobile.resource.entities.VideoM3U8Entity
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.PageState
import com.pritaren.commonlib.base.ResponseCallback
import com.trello.rxlifecycle2.LifecycleProvider
import java.util.WeakHashMap

class ResourceNetModel : AppNetModel() {
    override fun setRequestParam(requestType: Int, params: WeakHashMap<*, *>, callback: ResponseCallback<*>) {
        TODO("Not yet implemented")
    }

    /**
     * The paths are relative and get joined with host inside PageState.
     */
    companion object {
        private val DETAIL_PATH = "/resource/rsc-info/detail/rscinfo"
        private val VIDEO_PATH_URL = "/video/hls/getVideoPath"
        private val APP_URL_PATH = "/video/hls/getAppUrl"
        private val SSJX_VIDEOS_PATH = "/ssjx/course/videos"
        private val COURSE_CATALOG_PATH = "shuangshi/course/courseCatalogForApp"
        private val SSJX_VIDEO_URL_PATH = "/resource/common/getSsjxVideoUrl"
        private val APP_URL_BY_ID_PATH = "/video/hls/getAppUrlByID"
        private val SHUANGSHI_PATH = "/video/hls/getShuangShiPath"
        private val COLLECT_PATH = "/resource/rsc-info/collectRscInfo"
        private val OFF_COLLECT_PATH = "/resource/rsc-info/getOffColRscInfo"
    }

    public override fun setRequestParam(requestType: Int, params: WeakHashMap<*, *>, lifecycle: LifecycleProvider<*>, subscriber: BaseDataSubscriber<*>?) {
        // This is set on each listed branch and left null for unlisted types.
        var pageState: PageState? = null
        // Types 1, anything below 0 and anything above 12 fall to else and send no request.
        when (requestType) {
            0 -> {
                pageState = PageState(requestType, host, DETAIL_PATH, params)
                pageState!!.setMode(3)
                // This is the only branch that uses getRequest with ResourceEntity.
                getRequest(lifecycle, pageState, ResourceEntity::class.java, subscriber as BaseDataSubscriber<ResourceEntity>?)
            }
            2 -> {
                pageState = PageState(requestType, host, VIDEO_PATH_URL, params)
                pageState!!.setMode(3)
                // Types 2 and 3 differ only in path; both are closeable and parse VideoM3U8Entity.
                pageState!!.setCloseable(true)
                getRequest(lifecycle, pageState, VideoM3U8Entity::class.java, subscriber as BaseDataSubscriber<VideoM3U8Entity>?)
            }
            3 -> {
                pageState = PageState(requestType, host, APP_URL_PATH, params)
                pageState!!.setMode(3)
                pageState!!.setCloseable(true)
                getRequest(lifecycle, pageState, VideoM3U8Entity::class.java, subscriber as BaseDataSubscriber<VideoM3U8Entity>?)
            }
            4 -> {
                // Types 4 and 5 build the same request to SSJX_VIDEOS_PATH.
                pageState = PageState(requestType, host, SSJX_VIDEOS_PATH, params)
                pageState!!.setMode(3)
                postRaw(lifecycle, pageState, DoubleTeacherListEntity::class.java, subscriber as BaseDataSubscriber<DoubleTeacherListEntity>?)
            }
            5 -> {
                pageState = PageState(requestType, host, SSJX_VIDEOS_PATH, params)
                pageState!!.setMode(3)
                postRaw(lifecycle, pageState, DoubleTeacherListEntity::class.java, subscriber as BaseDataSubscriber<DoubleTeacherListEntity>?)
            }
            6 -> {
                pageState = PageState(requestType, host, SSJX_VIDEO_URL_PATH, params)
                pageState!!.setMode(3)
                // This uses postRaw with the same entity that type 12 gets through post.
                postRaw(lifecycle, pageState, DoubleVideoUrlEntity::class.java, subscriber as BaseDataSubscriber<DoubleVideoUrlEntity>?)
            }
            7 -> {
                pageState = PageState(requestType, host, APP_URL_BY_ID_PATH, params)
                pageState!!.setMode(3)
                postRaw(lifecycle, pageState, PlayUrlEntity::class.java, subscriber as BaseDataSubscriber<PlayUrlEntity>?)
            }
            8 -> {
                pageState = PageState(requestType, host, COLLECT_PATH, params)
                pageState!!.setCloseable(true)
                pageState!!.setMode(3)
                // Types 8 and 9 share CollectEntity and the closeable flag, differing only in
                // path.
                post(lifecycle, pageState, CollectEntity::class.java, subscriber as BaseDataSubscriber<CollectEntity>?)
            }
            9 -> {
                pageState = PageState(requestType, host, OFF_COLLECT_PATH, params)
                pageState!!.setCloseable(true)
                pageState!!.setMode(3)
                post(lifecycle, pageState, CollectEntity::class.java, subscriber as BaseDataSubscriber<CollectEntity>?)
            }
            10 -> {
                // Types 10 and 11 build the same request to COURSE_CATALOG_PATH.
                pageState = PageState(requestType, host, COURSE_CATALOG_PATH, params)
                pageState!!.setMode(3)
                postRaw(lifecycle, pageState, DoubleCourseListEntity::class.java, subscriber as BaseDataSubscriber<DoubleCourseListEntity>?)
            }
            11 -> {
                pageState = PageState(requestType, host, COURSE_CATALOG_PATH, params)
                pageState!!.setMode(3)
                postRaw(lifecycle, pageState, DoubleCourseListEntity::class.java, subscriber as BaseDataSubscriber<DoubleCourseListEntity>?)
            }
            12 -> {
                pageState = PageState(requestType, host, SHUANGSHI_PATH, params)
                pageState!!.setCloseable(true)
                pageState!!.setMode(3)
                // Like type 6, this parses DoubleVideoUrlEntity, but through post and with the
                // closeable flag.
                post(lifecycle, pageState, DoubleVideoUrlEntity::class.java, subscriber as BaseDataSubscriber<DoubleVideoUrlEntity>?)
            }

            else -> {
            }
        }
    }
}
