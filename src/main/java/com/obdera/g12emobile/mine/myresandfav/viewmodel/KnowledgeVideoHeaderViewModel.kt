/*
 * Drives the header row of the knowledge video list. An edit/cancel toggle switches the icons on
 * every point row and tells the parent through refreshEvent. A share action sends the current
 * playInfo's title and shareURL to ShareDispatcher, or opens login first when no user is signed
 * in. The edit state lives only in actionText, so toggleCommand reads the label to decide which
 * way to switch.
 */
package com.obdera.g12emobile.mine.myresandfav.viewmodel

import android.app.Activity
import android.text.TextUtils
import androidx.databinding.ObservableField
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.share.ShareContent
import com.obdera.g12emobile.app.share.ShareDispatcher
import com.obdera.g12emobile.app.user.UserSession
import com.obdera.g12emobile.login.view.activities.LoginMainActivity
import com.obdera.g12emobile.mine.myresandfav.entities.PlayInfoEntity
import com.pritaren.commonlib.base.BaseItemViewModel
import com.pritaren.commonlib.binding.ConditionalCallback

class KnowledgeVideoHeaderViewModel(
    viewModel: MyKnowledgeVideoListViewModel,
    val playInfo: ObservableField<PlayInfoEntity>
) :
    BaseItemViewModel<MyKnowledgeVideoListViewModel>(viewModel) {

    val textColors = arrayOf(R.color.main_color, R.color.color_999999)

    //title
    val title: ObservableField<String> = ObservableField()

    //编辑/取消按钮
    val actionText = ObservableField("编辑")
    /**
     * Index 0 of textColors is used outside edit mode and index 1 while editing.
     */
    val actionTextColor = ObservableField(textColors[0])

    /**
     * A label containing 编辑 means edit mode is off. Entering sets refreshEvent true, shows
     * isVisibleIcon on each pointList entry and relabels the button 取消. Leaving reverses each step
     * and restores the label last.
     */
    val toggleCommand = ConditionalCallback<Any>({
        if (actionText.get()!!.contains("编辑")) {
            viewModel.refreshEvent.value = true
            actionText.set("取消")
            actionTextColor.set(textColors[1])
            viewModel.pointList.forEach {
                it.isVisibleIcon.set(true)
            }
        } else {
            viewModel.refreshEvent.value = false
            actionTextColor.set(textColors[0])
            viewModel.pointList.forEach {
                it.isVisibleIcon.set(false)
            }
            actionText.set("编辑")
        }
    })

    //分享
    val shareCommand = ConditionalCallback<Any>({
        if (UserSession.isLoggedIn()) {
            // TextUtils.isEmpty is true for null, so a missing playInfo or an empty shareURL both
            // end the command with nothing shared.
            if (TextUtils.isEmpty(playInfo.get()?.shareURL)) {
                return@ConditionalCallback
            }
            // If the lifecycle provider is not an Activity, this cast throws ClassCastException.
            val activity = viewModel.getLifecycleProvider() as Activity
            val shareContent = ShareContent()
            shareContent.title = playInfo.get()?.title
            shareContent.url = playInfo.get()?.shareURL

            ShareDispatcher.share(
                activity,
                shareContent,
                "share_web"
            )
        } else {
            viewModel.startActivity(LoginMainActivity::class.java)
        }

    })
}
