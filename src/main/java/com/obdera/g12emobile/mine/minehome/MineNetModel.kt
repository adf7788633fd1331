/*
 * Maps integer request codes to server endpoints for the Mine screens. One overload takes a plain
 * callback and handles code 5 as a raw POST. The other takes a lifecycle provider and a subscriber
 * and handles codes 0 to 4 as GET requests, each parsed into its own entity class. Any code an
 * overload does not list is ignored, so no request is sent.
 */
package com.obdera.g12emobile.mine.minehome

import com.obdera.g12emobile.app.model.AppNetModel
import com.obdera.g12emobile.mine.entities.AuthEntity
import com.obdera.g12emobile.mine.entities.UserInfoEntity
import com.obdera.g12emobile.teachandresearch.entities.DecideMemberResultBean
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.PageState
import com.pritaren.commonlib.base.ResponseCallback
import java.util.WeakHashMap

class MineNetModel : AppNetModel (){

    companion object {

    }

    override fun setRequestParam(i: Int, map: WeakHashMap<*, *>, callback: ResponseCallback<*>) {
        when (i) {
            // Posts the map to decideMember and casts the callback to the DecideMemberResultBean
            // type, so callers must pass a matching callback.
            5 -> postRaw(
                    PageState(i, getHost(), "/live/live/decideMember", map),
                    DecideMemberResultBean::class.java,
                    callback as ResponseCallback<DecideMemberResultBean>
            )
        }
    }


    public override fun setRequestParam(
            i: Int,
            map: WeakHashMap<*, *>,
            lifecycle: com.trello.rxlifecycle2.LifecycleProvider<*>,
            subscriber: BaseDataSubscriber<*>
    ) {

        when (i) {
            // Codes 0, 1 and 2 hit the same history endpoint with a cache file enabled, and differ
            // only in the code stored in PageState.
            0 -> {
                getRequest(lifecycle, PageState(i, host, "/resource/rsc-info/watch/history", map).apply {
                    isHasCacheFile = true
                }, HistoryItem::class.java, subscriber as BaseDataSubscriber<HistoryItem>)
            }
            1 -> {
                getRequest(lifecycle, PageState(i, host, "/resource/rsc-info/watch/history", map).apply {
                    isHasCacheFile = true
                }, HistoryItem::class.java, subscriber as BaseDataSubscriber<HistoryItem>)
            }
            2 -> {
                getRequest(lifecycle, PageState(i, host, "/resource/rsc-info/watch/history", map).apply {
                    isHasCacheFile = true
                }, HistoryItem::class.java, subscriber as BaseDataSubscriber<HistoryItem>)
            }
            3 -> {
                getRequest(lifecycle, PageState(i, host, "/user/userInfo/getUserInfo", map), UserInfoEntity::class.java, subscriber as BaseDataSubscriber<UserInfoEntity>)
            }

            // Unlike the others, this PageState sets spanCount to 3, and like code 3 it has no
            // cache file.
            4 -> {
                getRequest(lifecycle, PageState(i, host, "/user/userInfo/getUserVerify", map).apply {
                    spanCount = 3
                }, AuthEntity::class.java, subscriber as BaseDataSubscriber<AuthEntity>)
            }
        }
    }
}
