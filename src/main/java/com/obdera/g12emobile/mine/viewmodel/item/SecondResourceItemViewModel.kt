/*
 * Binds one row of a resource list: on construction it picks a small icon from the item's file
 * type, and its click command packs the item's ids into a Bundle and asks the parent view model of
 * the wrapped ItemResourceViewModel to open the document, video or audio screen. The same type
 * codes 1, 2 and 4 drive both the icon and the target screen, so a code outside those three leaves
 * icon empty and makes a click do nothing.
 */
package com.obdera.g12emobile.mine.viewmodel.item

import android.os.Bundle
import androidx.databinding.ObservableField
import com.obdera.g12emobile.R
import com.obdera.g12emobile.resource.entities.ItemSecondResourceEntity
import com.obdera.g12emobile.resource.ui.AudioResourceActivity
import com.obdera.g12emobile.resource.ui.DocumentResourceActivity
import com.obdera.g12emobile.resource.ui.VideoResourceActivity
import com.obdera.g12emobile.resource.viewmodel.ResourceViewModel
import com.obdera.g12emobile.resource.viewmodel.item.ItemResourceViewModel
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.base.ViewModelHolder

/**
 * 资源二级页面Item绑定的ViewModel
 */
class SecondResourceItemViewModel(
    viewModel: ItemResourceViewModel,
    val item: ItemSecondResourceEntity
) :
    ViewModelHolder<ItemResourceViewModel>(viewModel) {

    //资源的类型 1文档,2视频,4音频
    val icon = ObservableField<Int>()

    init {
        // The array order is video, audio, file, which does not follow the type codes: type 1 maps
        // to index 2 (file), 2 to index 0 (video) and 4 to index 1 (audio).
        val rscIcons = arrayOf(R.mipmap.icon_resource_small_video, R.mipmap.icon_resource_small_audio, R.mipmap.icon_resource_small_file)
        when (item.rscFileType) {
            1 -> icon.set(rscIcons[2])
            2 -> icon.set(rscIcons[0])
            4 -> icon.set(rscIcons[1])
        }
    }

    //条目点击事件
    val clickCommand =
        ConditionalCallback<Any>(object : Callback2 {

            override fun execute() {
                // The Bundle carries the resource id, its type, the phase and the subject; note
                // that phaseID goes under the key "phase".
                val bundle = Bundle()
                bundle.run {
                    putString("rscID", item.rscID)
                    putInt("rscFileType", item.rscFileType)
                    putInt("phase", item.phaseID)
                    putInt("subjectID", item.subjectID)
                }
                when (item.rscFileType) {
                    1 -> viewModel.parentViewModel().startActivity(
                        DocumentResourceActivity::class.java, bundle
                    )
                    2 -> viewModel.parentViewModel().startActivity(
                        VideoResourceActivity::class.java, bundle
                    )
                    4 -> {
                        viewModel.parentViewModel().startActivity(
                            AudioResourceActivity::class.java, bundle
                        )
                    }
                }
            }
        })
}
