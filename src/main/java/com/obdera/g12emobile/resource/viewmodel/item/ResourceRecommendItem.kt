/*
 * Backs one recommended-resource row by mirroring the entity's favorite status, favorite count and
 * file-type icon in observable fields, and by exposing click commands for favoriting, opening and
 * sharing. The favorite command chooses the add or the remove request by the current favStatus.
 * The success callback of each request flips favStatus and adjusts favNum, so the row updates
 * without a reload. Requests go through the view model's model, cast to ResourceNetModel, and are
 * tied to its lifecycle provider.
 */
package com.obdera.g12emobile.resource.viewmodel.item

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ObservableField
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.share.ShareContent
import com.obdera.g12emobile.app.share.ShareDispatcher
import com.obdera.g12emobile.app.user.UserSession
import com.obdera.g12emobile.home.entities.ItemRecommendSecondEntity
import com.obdera.g12emobile.login.view.activities.LoginMainActivity
import com.obdera.g12emobile.resource.model.ResourceNetModel
import com.obdera.g12emobile.resource.entities.CollectEntity
import com.obdera.g12emobile.resource.ui.AudioResourceActivity
import com.obdera.g12emobile.resource.ui.DocumentResourceActivity
import com.obdera.g12emobile.resource.ui.VideoResourceActivity
import com.obdera.g12emobile.resource.viewmodel.ResourceViewModel
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.BaseItem
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.ErrorCode
import java.util.WeakHashMap

class ResourceRecommendItem(viewModel: ResourceViewModel, val entity: ItemRecommendSecondEntity) : BaseItem<ResourceViewModel>(viewModel) {

    /**
     * Seeded once from the entity; after that, only the add and remove callbacks change it, to 1
     * and 2.
     */
    val favStatus = ObservableField<Int>().apply {
        this.set(entity.favStatus)
    }

    // favStatus 2 means the resource is not collected yet
    val collectCommand = ConditionalCallback<Any>(Callback2 {
        if (UserSession.isLoggedIn()) {
            if (favStatus.get() == 2) {
                addFavorite(entity.rscID)
            } else {
                removeFavorite(entity.rscID)
            }
        } else {
            // A signed-out user is sent to login and no request is made, so the tap has to be
            // repeated after signing in.
            viewModel.startActivity(LoginMainActivity::class.java)
        }
    })


    val playCommand = ConditionalCallback<Any>(Callback2 {
        // When the view model's rscId already matches this row, a toast is shown and no screen is
        // started.
        if (viewModel.rscId.equals(entity.rscID)) {
            viewModel.showToast("正在播放")
        } else {
            // The bundle carries the id, file type, phase and subject under these keys, and the
            // started screen has to read the same names.
            val bundle = Bundle()
            bundle.putString("rscID", entity.rscID)
            bundle.putInt("rscFileType", entity.rscFileType)
            bundle.putInt("phase", entity.phaseID)
            bundle.putInt("subjectID", entity.subjectID)

            // Only types 1, 2 and 4 start a screen (document, video and audio); for any other type
            // the tap does nothing.
            when (entity.rscFileType) {
                1 -> viewModel.startActivity(DocumentResourceActivity::class.java, bundle)
                2 -> viewModel.startActivity(VideoResourceActivity::class.java, bundle)
                4 -> viewModel.startActivity(AudioResourceActivity::class.java, bundle)
            }
        }
    })
    val favNum = ObservableField<Int>().apply { set(entity.favNum) }

    val iconRes = ObservableField<Int>().apply {

        // The array order is video, audio, file, so its indices are not the type codes: type 1
        // takes index 2, type 2 index 0, type 4 index 1, and any other type leaves the field null.
        val fileTypeArray = arrayOf(R.mipmap.icon_resource_video, R.mipmap.icon_resource_audio, R.mipmap.icon_resource_file)

        when (entity.rscFileType) {

            1 -> this.set(fileTypeArray[2])

            2 -> this.set(fileTypeArray[0])

            4 -> this.set(fileTypeArray[1])

        }
    }


    val shareCommand = ConditionalCallback<Any>(Callback2 {
        if (UserSession.isLoggedIn()) {
            // With an empty share URL the tap is ignored, even for a signed-in user.
            if (TextUtils.isEmpty(entity.shareURL)) {
                return@Callback2
            }
            // The cast requires the lifecycle provider to be an Activity and throws otherwise.
            val activity = viewModel.getLifecycleProvider() as Activity
            val share = ShareContent()
            share.title = entity.title
            share.url = entity.shareURL
            ShareDispatcher.share(activity, share, "share_web")
        } else {
            viewModel.startActivity(LoginMainActivity::class.java)
        }
    })


    /**
     * Shows the loading indicator and then sends request code 8 with the user number and resource
     * id. Both outcomes hide the indicator, and only success marks the row as favorited.
     */
    fun addFavorite(resourceId: String) {
        viewModel.showLoading(null)
        //收藏
        val params = WeakHashMap<String, String>()
        params["userNo"] = UserSession.getUserNo()
        params["rscID"] = resourceId
        (viewModel.model as ResourceNetModel).setRequestParam(8, params, viewModel.getLifecycleProvider(), object : BaseDataSubscriber<ApiResponse<CollectEntity>>() {

            override fun onResponseSuccess(t: ApiResponse<CollectEntity>?) {
                handleAddSuccess(t)
            }

            protected fun handleAddSuccess(response: ApiResponse<CollectEntity>?) {
                viewModel.hideLoading()
                val result = response?.result
                // Sets status 1 and adds one to the shown count, so 5 becomes 6, whatever the
                // response holds; a null count stays null.
                favStatus.set(1)
                favNum.set(favNum.get()?.plus(1))
            }

            override fun onResponseError(exception: ErrorCode) {
                viewModel.hideLoading()
            }
        })
    }


    /**
     * 取消收藏资源
     *
     * @param resourceId 资源id
     */
    fun removeFavorite(resourceId: String) {
        // Follows the same flow as addFavorite, but with request code 9 and ending in status 2.
        viewModel.showLoading(null)
        //取消收藏
        val params = WeakHashMap<String, String>()
        params["userNo"] = UserSession.getUserNo()
        params["rscID"] = resourceId
        (viewModel.model as ResourceNetModel).setRequestParam(9, params, viewModel.getLifecycleProvider(), object : BaseDataSubscriber<ApiResponse<CollectEntity>>() {

            override fun onResponseSuccess(t: ApiResponse<CollectEntity>?) {
                handleRemoveSuccess(t)
            }

            protected fun handleRemoveSuccess(response: ApiResponse<CollectEntity>?) {
                viewModel.hideLoading()
                val result = response?.result
                favStatus.set(2)
                // Subtracts one from the shown count, so 6 becomes 5, mirroring the add path.
                favNum.set(favNum.get()?.minus(1))
            }

            override fun onResponseError(exception: ErrorCode) {
                viewModel.hideLoading()
            }
        })
    }
}
