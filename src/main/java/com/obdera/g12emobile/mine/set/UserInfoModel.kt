/*
 * Turns numeric request codes into network calls against host. setRequestParam picks the endpoint
 * path, the HTTP verb (post, getRequest or postRaw) and the entity class the response is parsed
 * into. It hands these, with the caller's params and subscriber, to the inherited request helpers.
 * Most write codes share one user-update endpoint and differ only in the code stored in PageState.
 * uploadAvatar and uploadImages build multipart bodies themselves and put every field in a form
 * part rather than the params map. The subscriber arrives untyped, so each branch casts it to the
 * subscriber type that matches its entity.
 */
package com.obdera.g12emobile.mine.set

import com.obdera.dlconfig.config.AppConfig2
import com.obdera.dlconfig.util.DeviceInfo
import com.obdera.g12emobile.app.model.AppNetModel
import com.obdera.g12emobile.app.model.BaseModelClient
import com.obdera.g12emobile.app.user.UserSession
import com.obdera.g12emobile.home.entities.DoubleTeacherGradeEntity
import com.obdera.g12emobile.home.entities.SubjectEntity
import com.obdera.g12emobile.mine.entities.EditUserInfoEntity
import com.obdera.g12emobile.mine.entities.UserInfoEntity
import com.obdera.g12emobile.mine.myresandfav.entities.UploadImgBean
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.PageState
import com.pritaren.commonlib.base.ResponseCallback
import com.trello.rxlifecycle2.LifecycleProvider
import okhttp3.MultipartBody
import java.io.File
import java.util.WeakHashMap

class UserInfoModel : AppNetModel() {
    override fun setRequestParam(
        requestType: Int,
        mParams: WeakHashMap<*, *>?,
        callback: ResponseCallback<*>?
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Each subscriber cast checks only that the object is a BaseDataSubscriber, because its type
     * argument is erased at runtime.
     */
    public override fun setRequestParam(
        requestType: Int,
        mParams: WeakHashMap<*, *>?,
        lifeProvider: LifecycleProvider<*>?,
        subscriber: BaseDataSubscriber<*>?
    ) {
        // A requestType with no branch here sends no request, and the method just returns.
        when (requestType) {
            // The avatar update keeps PageState's default requestMode, unlike the other
            // updateUserInfo branches, which set it to 3.
            REQUEST_SET_AVATAR -> {
                val state = PageState(requestType, host, "/user/userInfo/updateUserInfo", mParams)
                post(lifeProvider, state, EditUserInfoEntity::class.java, subscriber as BaseDataSubscriber<EditUserInfoEntity>?)
            }
            REQUEST_SET_NAME -> {
                val state = PageState(requestType, host, "/user/userInfo/updateUserInfo", mParams)
                // REQUEST_SET_NAME, INSCHOOL, ADDRESS, PHONE, EMAIL and MINE_DATA all build the
                // same request: updateUserInfo, requestMode 3, parsed as EditUserInfoEntity. Only
                // requestType differs between them.
                state.requestMode = 3
                post(lifeProvider, state, EditUserInfoEntity::class.java, subscriber as BaseDataSubscriber<EditUserInfoEntity>?)
            }
            REQUEST_SET_INSCHOOL -> {
                val state = PageState(requestType, host, "/user/userInfo/updateUserInfo", mParams)
                state.requestMode = 3
                post(lifeProvider, state, EditUserInfoEntity::class.java, subscriber as BaseDataSubscriber<EditUserInfoEntity>?)
            }
            REQUEST_SET_ADDRESS -> {
                val state = PageState(requestType, host, "/user/userInfo/updateUserInfo", mParams)
                state.requestMode = 3
                post(lifeProvider, state, EditUserInfoEntity::class.java, subscriber as BaseDataSubscriber<EditUserInfoEntity>?)
            }
            REQUEST_SET_PHONE -> {
                val state = PageState(requestType, host, "/user/userInfo/updateUserInfo", mParams)
                state.requestMode = 3
                post(lifeProvider, state, EditUserInfoEntity::class.java, subscriber as BaseDataSubscriber<EditUserInfoEntity>?)
            }
            REQUEST_SET_EMAIL -> {
                val state = PageState(requestType, host, "/user/userInfo/updateUserInfo", mParams)
                state.requestMode = 3
                post(lifeProvider, state, EditUserInfoEntity::class.java, subscriber as BaseDataSubscriber<EditUserInfoEntity>?)
            }
            // Reads the profile with a GET on getUserInfo and keeps the default requestMode.
            REQUEST_GET_USERINFO -> {
                val state =
                    PageState(requestType, host, "/user/userInfo/getUserInfo", mParams)
                getRequest(lifeProvider, state, UserInfoEntity::class.java, subscriber as BaseDataSubscriber<UserInfoEntity>?)
            }
            // The grade list goes through postRaw with loading turned on. The cast here has no ?,
            // so a null subscriber throws before any request is made.
            REQUEST_MINE_SCHOOL -> {
                val state = PageState(requestType, host, "/ssjx/base/grades", mParams)
                state.requestMode = 3
                state.loading = true
                postRaw(
                    lifeProvider,
                    state,
                    DoubleTeacherGradeEntity::class.java,
                    subscriber as BaseDataSubscriber<DoubleTeacherGradeEntity>
                )
            }
            REQUEST_SPEC_MAJOR -> {
                // Subject info is fetched with a GET in requestMode 3 and parsed as SubjectEntity.
                val state = PageState(requestType, host, "/resource/subject/getSubjectInfo", mParams)
                state.requestMode = 3
                getRequest(lifeProvider, state, SubjectEntity::class.java, subscriber as BaseDataSubscriber<SubjectEntity>?)
            }
            // 反馈
            REQUEST_FEEDBACK -> {
                // Feedback uses code 101 and expects the raw reply as a String.
                val state = PageState(requestType, host, "/resource/idea/acceptidea", mParams)
                state.requestMode = 3
                postRaw(lifeProvider, state, String::class.java, subscriber as BaseDataSubscriber<String>?)
            }

            REQUEST_MINE_DATA -> {
                val state = PageState(requestType, host, "/user/userInfo/updateUserInfo", mParams)
                state.requestMode = 3
                post(lifeProvider, state, EditUserInfoEntity::class.java, subscriber as BaseDataSubscriber<EditUserInfoEntity>?)
            }
        }
    }

    /**
     * Parts are added in a fixed order: the image under the files field, wmType 1, and origin.
     * Origin is g12e_auth plus uid when a user is logged in, otherwise g12e alone. The app version
     * name and platform 1 follow.
     */
    fun uploadAvatar(mLifeCycle: LifecycleProvider<*>?, fileName: File, subscriber: BaseDataSubscriber<*>?) {
        val parts: MutableList<MultipartBody.Part> = ArrayList()
        val part = BaseModelClient.toRequestBodyOfImage("files", fileName)
        parts.add(part)
        val part1 = BaseModelClient.toRequestBodyOfText(KEY_WM_TYPE, "1")
        parts.add(part1)
        if (UserSession.isLoggedIn()) {
            val part2 = BaseModelClient.toRequestBodyOfText(KEY_SOURCE, "g12e_auth")
            parts.add(part2)
            val part3 =
                BaseModelClient.toRequestBodyOfText(KEY_USER_ID, UserSession.getUserNo())
            parts.add(part3)
        } else {
            val part2 = BaseModelClient.toRequestBodyOfText(KEY_SOURCE, "g12e")
            parts.add(part2)
        }
        val part2 =
            BaseModelClient.toRequestBodyOfText(KEY_VERSION, DeviceInfo.getVersionName(AppConfig2.getApplicationContext()))
        parts.add(part2)
        val part3 = BaseModelClient.toRequestBodyOfText(KEY_PLATFORM, "1")
        parts.add(part3)
        // PageState gets code 100 and an empty params map, because every field already travels as
        // a multipart part to mfileUpload. The reply is parsed as UploadImgBean.
        upLoadFileRequest(
            mLifeCycle,
            PageState(100, host, "/upload/mfileUpload", WeakHashMap<Any, Any>()),
            parts,
            UploadImgBean::class.java,
            subscriber as BaseDataSubscriber<UploadImgBean>?
        )
    }

    /**
     * Builds the same form as uploadAvatar, but with one files part per file in list order and no
     * wmType part. An empty list still uploads the origin, version and platform parts. The
     * non-null cast at the end means a null subscriber throws.
     */
    fun uploadImages(mLifeCycle: LifecycleProvider<*>?, fileNames: List<File>, subscriber: BaseDataSubscriber<*>?) {
        val parts: MutableList<MultipartBody.Part> = ArrayList()
        for (i in fileNames.indices) {
            val part = BaseModelClient.toRequestBodyOfImage("files", fileNames[i])
            parts.add(part)
        }
        if (UserSession.isLoggedIn()) {
            val part2 = BaseModelClient.toRequestBodyOfText(KEY_SOURCE, "g12e_auth")
            parts.add(part2)
            val part3 =
                BaseModelClient.toRequestBodyOfText(KEY_USER_ID, UserSession.getUserNo())
            parts.add(part3)
        } else {
            val part2 = BaseModelClient.toRequestBodyOfText(KEY_SOURCE, "g12e")
            parts.add(part2)
        }
        val part2 =
            BaseModelClient.toRequestBodyOfText(KEY_VERSION, DeviceInfo.getVersionName(AppConfig2.getApplicationContext()))
        parts.add(part2)
        val part3 = BaseModelClient.toRequestBodyOfText(KEY_PLATFORM, "1")
        parts.add(part3)
        upLoadFileRequest(
            mLifeCycle,
            PageState(100, host, "/upload/mfileUpload", WeakHashMap<Any, Any>()),
            parts,
            UploadImgBean::class.java,
            subscriber as BaseDataSubscriber<UploadImgBean>
        )
    }

    /**
     * Codes 1 to 10 and 101 select branches in setRequestParam. The KEY_ strings are multipart
     * field names used by the two upload methods.
     */
    companion object {
        const val REQUEST_SET_AVATAR = 1
        const val REQUEST_SET_NAME = 2
        const val REQUEST_SET_INSCHOOL = 3
        const val REQUEST_SET_ADDRESS = 4
        const val REQUEST_SET_PHONE = 5
        const val REQUEST_SET_EMAIL = 6
        const val REQUEST_GET_USERINFO = 7 //获取用户信息
        const val REQUEST_MINE_SCHOOL = 8
        const val REQUEST_SPEC_MAJOR = 9
        const val REQUEST_FEEDBACK = 101 // 上传反馈内容
        const val REQUEST_MINE_DATA = 10
        const val KEY_WM_TYPE = "wmType"
        const val KEY_SOURCE = "origin"
        const val KEY_USER_ID = "uid"
        const val KEY_VERSION = "version"
        const val KEY_PLATFORM = "platform"
    }
}
