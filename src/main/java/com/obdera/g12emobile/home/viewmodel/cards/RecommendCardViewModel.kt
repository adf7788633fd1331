/*
 * Card model for one recommended resource on the home top list. The constructor maps the entity to
 * a type icon and up to three tags for binding, and builds two click commands. detailCommand sends
 * a request of kind 4 with the user's number and the resource id through the parent
 * HomeTopViewModel's RecommendModel, and on a successful reply asks the item view model to remove
 * this card. playCommand opens a document, video or audio screen chosen by file type, or the login
 * screen when no user is logged in. Both commands need the parent view model to be a
 * HomeTopViewModel, or the cast throws.
 */
package com.obdera.g12emobile.home.viewmodel.cards

import android.os.Bundle
import androidx.databinding.ObservableField
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.lifecycle.ActivityTracker
import com.obdera.g12emobile.app.user.UserSession
import com.obdera.g12emobile.home.data.RecommendModel
import com.obdera.g12emobile.home.entities.ItemRecommendSecondEntity
import com.obdera.g12emobile.home.viewmodel.HomeTopViewModel
import com.obdera.g12emobile.home.viewmodel.item.ItemRecommendHomeTopViewModel
import com.obdera.g12emobile.login.view.activities.LoginMainActivity
import com.obdera.g12emobile.resource.entities.NoInterestResultEntity
import com.obdera.g12emobile.resource.ui.AudioResourceActivity
import com.obdera.g12emobile.resource.ui.DocumentResourceActivity
import com.obdera.g12emobile.resource.ui.VideoResourceActivity
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.ViewModelHolder
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.ErrorCode
import com.pritaren.commonlib.utils.ToastUtils
import java.util.WeakHashMap

class RecommendCardViewModel(
    itemViewModel: ItemRecommendHomeTopViewModel,
    itemEntity: ItemRecommendSecondEntity
) :
    ViewModelHolder<ItemRecommendHomeTopViewModel>(itemViewModel) {
    /**
     * 点击事件
     */
    val detailCommand: ConditionalCallback<Any>
    val playCommand: ConditionalCallback<Any>


    val recommendEntity=itemEntity
    private val selfField: ObservableField<RecommendCardViewModel> = ObservableField()

    val entityField: ObservableField<ItemRecommendSecondEntity> = ObservableField()


    //界面上的资源类型图片  1: 文档  2: 视频  4: 音频
    val iconRes: ObservableField<Int> = ObservableField()

    //资源标签
    val tagOne: ObservableField<String> = ObservableField()
    val tagTwo: ObservableField<String> = ObservableField()
    val tagThree: ObservableField<String> = ObservableField()

    init {
        selfField.set(this)
        // entityField holds the same entity as recommendEntity, and playCommand reads it back from
        // here when clicked.
        entityField.set(recommendEntity)
        // The order is video, audio, file, so the indices below do not follow the type codes: type
        // 2 takes index 0, type 4 index 1 and type 1 index 2.
        val integers = arrayOf(
            R.mipmap.icon_home_video,
            R.mipmap.icon_home_audio,
            R.mipmap.icon_home_file
        )
        // Any other type code leaves iconRes unset, so it stays null.
        when (recommendEntity.rscFileType) {
            2 -> {
                iconRes.set(integers[0])
            }

            4 -> {
                iconRes.set(integers[1])
            }

            1 -> {
                iconRes.set(integers[2])
            }

        }

        // Tags fill the three fields in order; a list of two sets tagOne and tagTwo and leaves
        // tagThree null, and a null or empty list sets none.
        if (recommendEntity.tags != null && recommendEntity.tags.size > 0) {
            tagOne.set(recommendEntity.tags[0])
        }
        if (recommendEntity.tags != null && recommendEntity.tags.size >= 2) {
            tagTwo.set(recommendEntity.tags[1])
        }
        if (recommendEntity.tags != null && recommendEntity.tags.size >= 3) {
            tagThree.set(recommendEntity.tags[2])
        }

        this.detailCommand = ConditionalCallback(object : Callback2 {
            override fun execute() {
                itemViewModel.runIfLoggedIn {
                    val recommendModel: RecommendModel =
                        (itemViewModel.parentViewModel() as HomeTopViewModel).model as RecommendModel
                    val param =
                        WeakHashMap<String, Any>()
                    UserSession.addUserNoTo(param)
                    param["rscID"] = recommendEntity.rscID
                    // Request kind 4 is bound to the parent's lifecycle provider, and the reply
                    // arrives in the subscriber below.
                    recommendModel.setRequestParam(
                        4,
                        param,
                        (itemViewModel.parentViewModel() as HomeTopViewModel).getLifecycleProvider(),
                        object : BaseDataSubscriber<Any?>() {
                            override fun onResponseSuccess(result: Any?) {
                                handleResult(result as ApiResponse<NoInterestResultEntity>?)
                            }

                            // Errors are ignored: the card stays and nothing is shown.
                            override fun onResponseError(error: ErrorCode?) {
                            }


                            // A null result does nothing, and a non-success reply keeps the card
                            // and shows a toast; only success removes this card through the item
                            // view model.
                            private fun handleResult(result: ApiResponse<NoInterestResultEntity>?) {
                                if (result != null) {
                                    if (result.isSuccess) {
                                        itemViewModel.removeItem(this@RecommendCardViewModel)
                                    } else {
                                        ToastUtils.show("取消失败")
                                    }
                                }
                            }
                        })
                }
            }
        })

        this.playCommand = ConditionalCallback(object : Callback2 {
            override fun execute() {
                // Unlike detailCommand, login is checked directly here, and the login screen is
                // started from the tracked current activity, not through the parent.
                if (!UserSession.isLoggedIn()) {
                    LoginMainActivity.start(ActivityTracker.currentActivity)
                    return
                }
                val bundle = Bundle()
                // If entityField was set to null, nothing opens.
                entityField.get()?.let {
                    bundle.putString("rscID", it.rscID)
                    bundle.putInt("rscFileType", it.rscFileType)
                    bundle.putInt("phase", it.phaseID)
                    bundle.putInt("subjectID", it.subjectID)
                    // Type codes match the icon mapping above; any other code builds the bundle
                    // but starts no screen.
                    when (it.rscFileType) {
                        1 -> (itemViewModel.parentViewModel() as HomeTopViewModel).startActivity(
                            DocumentResourceActivity::class.java,
                            bundle
                        )

                        2 -> (itemViewModel.parentViewModel() as HomeTopViewModel).startActivity(
                            VideoResourceActivity::class.java,
                            bundle
                        )

                        4 -> (itemViewModel.parentViewModel() as HomeTopViewModel).startActivity(
                            AudioResourceActivity::class.java,
                            bundle
                        )
                    }
                }


            }
        })
    }

}
