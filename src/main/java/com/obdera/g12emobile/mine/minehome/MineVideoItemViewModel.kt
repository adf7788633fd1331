/*
 * Wraps one watch-history entry for the Mine screen, and its play command opens
 * VideoResourceActivity for that entry.
 */
package com.obdera.g12emobile.mine.minehome

import android.os.Bundle
import com.obdera.g12emobile.resource.ui.VideoResourceActivity
import com.pritaren.commonlib.base.ItemViewModel
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback

class MineVideoItemViewModel(mineModel: MineViewModel, item: HistoryItem) : ItemViewModel<MineViewModel>(mineModel) {
    var item: HistoryItem
        private set


    init {
        this.item = item
    }

    val playCommand: ConditionalCallback<Any> = ConditionalCallback(object: Callback2 {
        override fun execute() {
            val extras = Bundle()
            // Passes the entry's rscID and a fixed rscFileType of 2, and reads the item when the
            // command runs rather than when the command is created.
            extras.putString("rscID", this@MineVideoItemViewModel.item.rscID)
            extras.putInt("rscFileType", 2)
            viewModel.startActivity(VideoResourceActivity::class.java, extras)
        }
    })

}
