/*
 * Drives the favourite and share buttons of one resource. favNum and favStatus are copied from the
 * entity when the object is built. Nothing in this class changes them afterwards: a favourite
 * click only sends a request code through the view model's loadWithType, keyed by rscID. A share
 * click builds a ShareContent from the title and shareURL. It passes that content to
 * ShareDispatcher with the current lifecycle provider cast to an Activity. Both actions open
 * LoginMainActivity instead when no user is logged in.
 */
package com.obdera.g12emobile.resource.viewmodel.item

import android.app.Activity
import android.text.TextUtils
import androidx.databinding.ObservableField
import com.obdera.g12emobile.app.share.ShareContent
import com.obdera.g12emobile.app.share.ShareDispatcher
import com.obdera.g12emobile.app.user.UserSession
import com.obdera.g12emobile.login.view.activities.LoginMainActivity
import com.obdera.g12emobile.resource.entities.ResourceEntity
import com.obdera.g12emobile.resource.viewmodel.ResourceViewModel
import com.pritaren.commonlib.base.BaseItemViewModel
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback

class ResourceActionViewModel(viewModel: ResourceViewModel, entity: ResourceEntity) :
    BaseItemViewModel<ResourceViewModel>(viewModel) {

    var resourceEntity: ResourceEntity = entity
        private set
    val favNum: ObservableField<Int>
    val favStatus: ObservableField<Int>
    val favClick: ConditionalCallback<Any>
    val shareClick: ConditionalCallback<Any>


    init {
        favNum=ObservableField()
        favNum.set(resourceEntity.favNum)
        favStatus=ObservableField()
        favStatus.set(resourceEntity.favStatus)
        favClick = ConditionalCallback(object : Callback2 {
            override fun execute() {
                // When no user is logged in, no request is sent and the login screen opens
                // instead.
                if (UserSession.isLoggedIn()) {
                    // Status 2 means not favourited yet: 8 adds it; status 1 (favourited) sends 9 to remove it
                    val favStatusValue = favStatus.get()
                    // An unset status counts as favourited, so the click sends 9.
                    if(favStatusValue==null||favStatusValue!=2){
                        // For example, favStatus 1 sends 9 and favStatus 2 sends 8. Any other
                        // value, including 0, also sends 9.
                        viewModel.loadWithType(resourceEntity.rscID, 9)
                    }else{
                        viewModel.loadWithType(resourceEntity.rscID, 8)
                    }
                } else {
                    viewModel.startActivity(LoginMainActivity::class.java)
                }
            }

        })

        shareClick = ConditionalCallback(object:Callback2{
            override fun execute() {
                if (UserSession.isLoggedIn()) {
                    if (UserSession.isLoggedIn()) {
                        // TextUtils.isEmpty treats null as empty too, so a resource without a
                        // share URL makes the click do nothing.
                        if(TextUtils.isEmpty(resourceEntity.shareURL)) return
                        // The cast throws ClassCastException if the lifecycle provider is not an
                        // Activity.
                        val activity = viewModel.getLifecycleProvider() as Activity
                        val content = ShareContent()
                        content.title = resourceEntity.title
                        content.url=resourceEntity.shareURL
                        ShareDispatcher.share(
                            activity,
                            content,
                            "share_web"
                        )
                    } else {
                        viewModel.startActivity(LoginMainActivity::class.java)
                    }
                } else {
                    viewModel.startActivity(LoginMainActivity::class.java)
                }
            }

        })
    }


}
