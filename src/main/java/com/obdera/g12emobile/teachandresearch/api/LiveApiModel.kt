/*
 * Maps an integer request code to one POST path under /live/live and to the bean class its reply
 * is parsed into. The view models pass these codes through ApiRequest.request, and setRequestParam
 * turns each code into a PageState holding the code, host, path and parameter map, which it hands
 * to postRaw with the class and callback. Codes 0 to 15 are handled, and any other code sends no
 * request.
 */
package com.obdera.g12emobile.teachandresearch.api

import com.obdera.g12emobile.app.model.AppNetModel
import com.obdera.g12emobile.teachandresearch.entities.CommonStatusBean
import com.obdera.g12emobile.teachandresearch.entities.DecideMemberResultBean
import com.obdera.g12emobile.teachandresearch.entities.MemberBean
import com.obdera.g12emobile.teachandresearch.entities.SearchTaskResultBean
import com.obdera.g12emobile.teachandresearch.entities.SearchThemeResultBean
import com.obdera.g12emobile.teachandresearch.entities.ThemeResultBean
import com.obdera.g12emobile.teachandresearch.entities.TypeInfoResultBean
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.PageState
import com.pritaren.commonlib.base.ResponseCallback
import com.trello.rxlifecycle2.LifecycleProvider
import java.util.WeakHashMap

/**
 * Request layer that AddMemberViewModel and FillInfoViewModel build in createModel.
 */
class LiveApiModel : AppNetModel() {
    /**
     * Callback-based dispatch. Generic type arguments are erased at runtime, so the casts below do
     * not check the callback's declared type against the bean class passed beside it.
     */
    override fun setRequestParam(
        what: Int,
        paramMap: WeakHashMap<*, *>?,
        callback: ResponseCallback<*>?
    ) {
        // Example: what = 10 posts paramMap to /live/live/addAndDeleteMember and parses a
        // CommonStatusBean, whose status AddMemberViewModel.addMember compares with SUCCESS and
        // AGAIN.
        when (what) {
            0 -> postRaw(
                PageState(what, host, "/live/live/searchTheme", paramMap),
                ThemeResultBean::class.java,
                callback as ResponseCallback<ThemeResultBean>
            )
            // Code 1 is sent by FillInfoViewModel.postInfo with the real name, subject, grade and
            // work unit ids.
            1 -> postRaw(
                PageState(what, host, "/live/live/updateMember", paramMap),
                CommonStatusBean::class.java,
                callback as ResponseCallback<CommonStatusBean>
            )
            // Code 2 is sent by FillInfoViewModel.loadTypeInfo with an empty map. One reply
            // carries the work unit, subject and grade option lists together.
            2 -> postRaw(
                PageState(what, host, "/live/live/pullDown", paramMap),
                TypeInfoResultBean::class.java,
                callback as ResponseCallback<TypeInfoResultBean>
            )
            3 -> postRaw(
                PageState(what, host, "/live/live/addTheme", paramMap),
                CommonStatusBean::class.java,
                callback as ResponseCallback<CommonStatusBean>
            )
            4 -> postRaw(
                PageState(what, host, "/live/live/setTheme", paramMap),
                CommonStatusBean::class.java,
                callback as ResponseCallback<CommonStatusBean>
            )
            5 -> postRaw(
                PageState(what, host, "/live/live/deleteTheme", paramMap),
                CommonStatusBean::class.java,
                callback as ResponseCallback<CommonStatusBean>
            )
            6 -> postRaw(
                PageState(what, host, "/live/live/appSearchTheme", paramMap),
                SearchThemeResultBean::class.java,
                callback as ResponseCallback<SearchThemeResultBean>
            )
            7 -> postRaw(
                PageState(what, host, "/live/live/appSearchTask", paramMap),
                SearchTaskResultBean::class.java,
                callback as ResponseCallback<SearchTaskResultBean>
            )
            // Code 8 is sent by AddMemberViewModel.searchMembers with themeId and userbind.
            8 -> postRaw(
                PageState(what, host, "/live/live/searchPhoneMember", paramMap).also {
                    // Only the two member searches, codes 8 and 9, set loading on their PageState;
                    // every other code leaves it untouched.
                    it.loading = true
                },
                MemberBean::class.java,
                callback as ResponseCallback<MemberBean>
            )
            9 -> postRaw(
                PageState(what, host, "/live/live/searchMember", paramMap).also {
                    it.loading = true
                },
                MemberBean::class.java,
                callback as ResponseCallback<MemberBean>
            )
            10 -> postRaw(
                PageState(what, host, "/live/live/addAndDeleteMember", paramMap),
                CommonStatusBean::class.java,
                callback as ResponseCallback<CommonStatusBean>
            )
            11 -> postRaw(
                PageState(what, host, "/live/live/addTask", paramMap),
                CommonStatusBean::class.java,
                callback as ResponseCallback<CommonStatusBean>
            )
            12 -> postRaw(
                PageState(what, host, "/live/live/permission", paramMap),
                CommonStatusBean::class.java,
                callback as ResponseCallback<CommonStatusBean>
            )
            13 -> postRaw(
                PageState(what, host, "/live/live/setTask", paramMap),
                CommonStatusBean::class.java,
                callback as ResponseCallback<CommonStatusBean>
            )
            14 -> postRaw(
                PageState(what, host, "/live/live/setGroupLeader", paramMap),
                CommonStatusBean::class.java,
                callback as ResponseCallback<CommonStatusBean>
            )
            // Code 15 is the only one that parses a DecideMemberResultBean; the other status-only
            // calls share CommonStatusBean.
            15 -> postRaw(
                PageState(what, host, "/live/live/decideMember", paramMap),
                DecideMemberResultBean::class.java,
                callback as ResponseCallback<DecideMemberResultBean>
            )
            else -> {
            }
        }
    }

    override fun setRequestParam(
        what: Int,
        paramMap: WeakHashMap<*, *>?,
        state: LifecycleProvider<*>?,
        callback: BaseDataSubscriber<*>?
    ) {

    }

    companion object
}
