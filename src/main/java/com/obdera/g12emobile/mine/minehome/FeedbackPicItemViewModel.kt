/*
 * Backs one picture thumbnail in the feedback form and picks the path to display. Its two commands
 * route back to the owning FeedbackViewModel. Delete asks the parent to drop this item and its
 * picture. Preview finds this picture's position in the parent's pictures list and opens an
 * external preview from there.
 */
package com.obdera.g12emobile.mine.minehome

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import androidx.databinding.ObservableField
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.common.GlideImageLoader
import com.pritaren.commonlib.base.ListItem
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class FeedbackPicItemViewModel(viewModel: FeedbackViewModel, feedbackPicsInfo: LocalMedia) : ListItem<FeedbackViewModel>(viewModel) {

    var picture: LocalMedia = feedbackPicsInfo
        private set

    val pictureInfo = ObservableField<LocalMedia>()
    val pictureSelector: PictureSelectionModel
    val pictureUrl = ObservableField<String>()

    val deleteCommand: ConditionalCallback<Any>
    val previewCommand: ConditionalCallback<Any>


    init {
        this.pictureInfo.set(picture)
        Log.d("ItemFeedbackViewModel", ":feedbackPicsInfo == " + picture.realPath)
        // The parent's lifecycle provider must be an Activity, otherwise the cast throws while
        // this item is being built.
        this.pictureSelector = PictureSelector.create((viewModel.getLifecycleProvider()) as Activity)
                .themeStyle(R.style.picture_default_style)
                .a(false)
                .a(GlideImageLoader.getInstance())
        // An empty realPath falls back to path, and the preview command uses the same rule to pick
        // its match key.
        if (TextUtils.isEmpty(picture.realPath)) {
            this.pictureUrl.set(picture.path)
        } else {
            this.pictureUrl.set(pictureInfo.get()?.realPath)
        }

        deleteCommand = ConditionalCallback(object : Callback2 {
            override fun execute() {
                val media = pictureInfo.get()
                if (media != null) {
                    viewModel.removePicture(media, this@FeedbackPicItemViewModel)
                }
            }
        })

        previewCommand = ConditionalCallback(object : Callback2 {
            override fun execute() {
                val pics = viewModel.pictures
                var currentIndex = 0
                if (pictureSelector != null) {
                    val count = pics.size
                    for (i in 0 until count) {
                        // The loop does not stop early, so with duplicates the last match wins,
                        // and with no match the preview opens at index 0. For example, with three
                        // pictures where this one's realPath equals the third's, the index is 2.
                        val condition = if (!TextUtils.isEmpty(picture.realPath)) picture.realPath == pics[i].realPath else picture.path == pics[i].path

                        if (condition) {
                            currentIndex = i
                        }
                    }
                    pictureSelector.openExternalPreview(currentIndex, pics)
                }
            }
        })
    }
}
