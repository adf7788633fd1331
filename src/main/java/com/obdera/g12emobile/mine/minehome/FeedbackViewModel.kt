/*
 * Drives the feedback form: the text in feedbackInfo, up to three attached pictures, and the
 * submit flow. Each picture is held twice in parallel, as a LocalMedia in pictures and as a
 * FeedbackPicItemViewModel in items. Every add, replace or remove updates both lists and then
 * recomputes canSubmit and addEnabled. Submitting validates the text, turns the pictures into
 * files and uploads them. It then sends the joined image URLs with the text as request 101, which
 * closes the screen on success.
 */
package com.obdera.g12emobile.mine.minehome

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableField
import com.obdera.dlconfig.config.AppConfig2
import com.obdera.framework.util.ToastUtil
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.viewmodel.BaseListViewModel
import com.obdera.g12emobile.mine.entities.FeedbackInfo
import com.obdera.g12emobile.mine.myresandfav.entities.UploadImgBean
import com.obdera.g12emobile.mine.set.UserInfoModel
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.BaseRequest
import com.pritaren.commonlib.base.SingleLiveEvent
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.ErrorCode
import com.pritaren.commonlib.utils.FileUtils2
import com.luck.picture.lib.entity.LocalMedia
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import java.io.File
import java.util.WeakHashMap

class FeedbackViewModel(application: Application) : BaseListViewModel<Any, BaseRequest>(application) {

    /**
     * Kept in the same order as items, and FeedbackPicItemViewModel reads it to find the preview
     * start index.
     */
    var pictures: MutableList<LocalMedia> = ArrayList()
        private set

    /**
     * Rebuilt from pictures on each submit, so it reflects only the latest attempt.
     */
    var pictureFiles: MutableList<File> = ArrayList()
        private set
    val toastEvent = SingleLiveEvent<String>()

    val uploadCommand = ConditionalCallback<Any>(object : Callback2 {
        override fun execute() {
                finish()
        }
    })

    val callCommand = ConditionalCallback<Any>(object : Callback2 {
        override fun execute() {
            // Posts a fixed string for the screen to show.
            toastEvent.postValue("000-00000000")
        }
    })

    val feedbackInfo = ObservableField<FeedbackInfo>()
    val canSubmit = ObservableField<Boolean>()
    val submitCommand = ConditionalCallback<Any>(object : Callback2 {
        override fun execute() {
            if (canSubmit.get()!!) {
                // The checks run in order and stop at the first failure. A mobile shorter than 11
                // characters, then an idea shorter than 5, each shows its own toast, and nothing
                // is uploaded.
                if (feedbackInfo.get()!!.mobile!!.length < 11) {
                    ToastUtil.showToast(AppConfig2.getApplicationContext(), R.string.login_phone_error)
                    return
                }
                if (feedbackInfo.get()!!.idea!!.length < 5) {
                    ToastUtil.showToast(AppConfig2.getApplicationContext(), R.string.str_feedback_ques_hint)
                    return
                }
                if (!pictureFiles.isEmpty()) pictureFiles.clear()
                for (local in pictures) {
                    // Prefers realPath and falls back to path when it is empty, matching the rule
                    // used for display.
                    if (TextUtils.isEmpty(local.realPath)) {
                        val file = FileUtils2.getFile(local.path)
                        pictureFiles.add(file)
                    } else {
                        val file = FileUtils2.getFile(local.realPath)
                        pictureFiles.add(file)
                    }
                }
                uploadPictures(pictureFiles)
            }
        }
    })

    val addEnabled = ObservableField<Boolean>()
    val itemBinding: OnItemBindClass<Any> = OnItemBindClass()

    init {

        feedbackInfo.set(FeedbackInfo())
        canSubmit.set(false)
        addEnabled.set(true)
        // Binds each FeedbackPicItemViewModel in items to the item_feedback_pic layout under the
        // itemFeedbackViewModel variable.
        itemBinding.map(FeedbackPicItemViewModel::class.java, BR.itemFeedbackViewModel, R.layout.item_feedback_pic)
    }

    /**
     * uploadPictures and onLoadWithParams cast model to UserInfoModel, which holds because
     * createNetModel returns one.
     */
    override fun createModel(): BaseRequest {
        return createNetModel()
    }

    override fun loadData() {

    }

    protected fun createNetModel(): UserInfoModel {
        return UserInfoModel()
    }

    /**
     * Clears both lists first, then rebuilds them from files in the same order.
     */
    fun replacePictures(files: List<LocalMedia>) {
        pictures.clear()
        items.clear()
        for (f in files) {
            items.add(FeedbackPicItemViewModel(this, f))
            pictures.add(f)
        }
        updateSubmitEnabled()
        updateAddButton()
    }

    fun addPictures(files: List<LocalMedia>) {
        // Nothing here caps the count; only addEnabled reflects the limit of three.
        for (f in files) {
            items.add(FeedbackPicItemViewModel(this, f))
            pictures.add(f)
        }
        updateSubmitEnabled()
        updateAddButton()
    }

    fun removePicture(file: LocalMedia, viewmodel: FeedbackPicItemViewModel) {
        items.remove<Any>(viewmodel)
        pictures.remove(file)
        // Notifies the adapter for the whole data set after removing from both lists.
        adapter.notifyDataSetChanged()
        updateSubmitEnabled()
        updateAddButton()
    }

    fun updateAddButton() {
        // With three or more items adding is disabled, while at two it is still allowed.
        if (items.size < 3) {
            addEnabled.set(true)
        } else {
            addEnabled.set(false)
        }
    }

    fun updateSubmitEnabled() {
        // All three are required: a non-empty idea, a non-empty mobile and at least one picture.
        if (!TextUtils.isEmpty(feedbackInfo.get()?.idea) && !TextUtils.isEmpty(feedbackInfo.get()?.mobile) && !items.isEmpty()) {
            canSubmit.set(true)
        } else {
            canSubmit.set(false)
        }
    }


    override fun onLoadWithParams(requestType: Int, mMap: WeakHashMap<String, Any>) {
        // Only type 101 is handled, and any other type returns after the superclass call.
        super.onLoadWithParams(requestType, mMap)
        when (requestType) {
            101 -> {
                showLoading(null)
                (model as UserInfoModel).setRequestParam(requestType, mMap, getLifecycleProvider(),object : BaseDataSubscriber<ApiResponse<String>>(){
                    override fun onResponseSuccess(response: ApiResponse<String>?) {
                        hideLoading()
                        // A response not marked as success only hides the loading text, and the
                        // screen stays open.
                        if (response != null && response.success) {
                            showToast("提交反馈成功")
                            finish()
                        }
                    }

                    override fun onResponseError(apiException: ErrorCode?) {
                        hideLoading()
                        showToast(apiException?.errorMsg)
                    }
                })
            }

            else -> return
        }
    }

    /**
     * The loading text stays up through both requests. It is hidden on upload error, when no URLs
     * come back, or by the 101 handler.
     */
    fun uploadPictures(files: List<File>) {
        showLoading("正在上传...")
        (model as UserInfoModel).uploadImages(getLifecycleProvider(), files, object : BaseDataSubscriber<ApiResponse<UploadImgBean>>() {
            override fun onResponseSuccess(response: ApiResponse<UploadImgBean>?) {
                val uploadImgBean = response?.result

                if (uploadImgBean?.getsArray() != null && uploadImgBean.getsArray()!!.isNotEmpty()) {
                    val builder = StringBuilder()
                    for (image in uploadImgBean.getsArray()!!) {
                        builder.append(image.url).append(",")
                    }
                    // Drops the trailing comma, so URLs a and b become a,b.
                    builder.deleteCharAt(builder.length - 1)
                    val mMap = WeakHashMap<String, String?>()
                    // The idea and mobile are read from feedbackInfo when the upload succeeds, not
                    // when submit was tapped.
                    mMap["idea"] = feedbackInfo.get()?.idea
                    mMap["picurl"] = builder.toString()
                    mMap["mobile"] = feedbackInfo.get()?.mobile
                    onLoadWithParams(101, mMap as WeakHashMap<String, Any>)
                } else {
                    hideLoading()
                }
            }

            override fun onResponseError(apiException: ErrorCode?) {
                hideLoading()
                showToast(apiException?.errorMsg)
            }
        })

    }


}
