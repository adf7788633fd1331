/*
 * Maps an integer request code to an endpoint of the user's resource and favourites screens. For
 * each code it builds a PageState from the code, the inherited host, a path constant and the
 * caller's params. It then hands that state to the inherited GET or raw POST helper, along with
 * the entity class the reply is parsed into. Codes 0, 4 and 5 post, while codes 2 and 3 get. The
 * subscriber passed in must match the entity for its code, since it is cast to that type.
 */
package com.obdera.g12emobile.mine.myresandfav.model

import com.obdera.g12emobile.app.model.AppNetModel
import com.obdera.g12emobile.mine.myresandfav.entities.DelSuccessEntity
import com.obdera.g12emobile.mine.myresandfav.entities.MyKnowledgeVideoListEntity
import com.obdera.g12emobile.mine.myresandfav.entities.SortSuccessEntity
import com.obdera.g12emobile.resource.entities.PlayUrlEntity
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.PageState
import com.pritaren.commonlib.base.ResponseCallback
import com.trello.rxlifecycle2.LifecycleProvider
import java.util.WeakHashMap

class PartsNetModel : AppNetModel(){

    override fun setRequestParam(fileType: Int, params: WeakHashMap<*, *>?, callback: ResponseCallback<*>?) {
        TODO("Not yet implemented")
    }

    /**
     * fileType selects the branch and is also stored in the PageState that the branch builds.
     */
    public override fun setRequestParam(fileType: Int, params: WeakHashMap<*, *>?, lifecycle: LifecycleProvider<*>?, subscriber: BaseDataSubscriber<*>?) {
        when (fileType) {
            0 -> {
                // The play-URL request is the only one that sets flag on its state before posting,
                // and its reply is parsed as PlayUrlEntity.
                val state = PageState(fileType, host, Companion.b_video_play_url, params)
                state.flag = 3
                postRaw(lifecycle, state, PlayUrlEntity::class.java, subscriber as BaseDataSubscriber<PlayUrlEntity>?)
            }
            2 -> {
                getRequest(lifecycle, PageState(fileType, host, Companion.my_knowledge_video_list, params), MyKnowledgeVideoListEntity::class.java, subscriber as BaseDataSubscriber<MyKnowledgeVideoListEntity>?)
            }
            3 -> {
                // Uses the same path and entity as code 2, so the two requests differ only in the
                // fileType and the params given.
                getRequest(lifecycle, PageState(fileType, host, Companion.my_knowledge_video_favor, params), MyKnowledgeVideoListEntity::class.java, subscriber as BaseDataSubscriber<MyKnowledgeVideoListEntity>?)
            }
            4 -> {
                postRaw(lifecycle, PageState(fileType, host, Companion.del_myres, params), DelSuccessEntity::class.java, subscriber as BaseDataSubscriber<DelSuccessEntity>?)
            }
            5 -> {
                postRaw(lifecycle, PageState(fileType, host, Companion.sort_myres, params), SortSuccessEntity::class.java, subscriber as BaseDataSubscriber<SortSuccessEntity>?)
            }
            else -> {

            }
        }
    }

    /**
     * Relative paths, each passed to PageState together with host.
     */
    companion object {
        const val b_video_play_url = "/video/hls/getAppUrlByID" //B端视频的地址
        const val my_knowledge_video_list = "/resource/user-group/parts" //我的视频列表
        const val my_knowledge_video_favor = "/resource/user-group/parts" //收藏列表
        const val del_myres = "/resource/user-group/del/parts"  //取消收藏或删除我的资源
        const val sort_myres = "/resource/user-group/order/part" //我的资源排序

    }
}
