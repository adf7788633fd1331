/*
 * Exposes the home screen's topic list to a vertically scrolling text view and opens a topic's
 * page when a row is tapped.
 */
package com.obdera.g12emobile.home.viewmodel.item

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdera.g12emobile.app.common.CommonUtils
import com.obdera.g12emobile.home.viewmodel.HomeTopViewModel
import com.obdera.g12emobile.view.HomeTopicEntity
import com.pritaren.commonlib.base.ItemViewModel

class HomeTopNewsItemViewModel(homeTopViewModel: HomeTopViewModel, list: ObservableArrayList<HomeTopicEntity>) : ItemViewModel<HomeTopViewModel>(homeTopViewModel) {
    val items: ObservableArrayList<HomeTopicEntity> = list
    /**
     * Set only in init and addItems, so changes made to the shared list elsewhere do not update
     * it.
     */
    val hasItems = ObservableField<Boolean>()
    val itemClickListener = ObservableField<com.obdera.g12emobile.view.VerticalTextview.OnItemClickListener>()

    init {
        hasItems.set(!items .isEmpty() )
        itemClickListener.set(object : com.obdera.g12emobile.view.VerticalTextview.OnItemClickListener {
            override fun onItemClick(i: Int) {
                // The index i from the view selects the entry in items, and its topicUrl opens in
                // a web page with a fixed title.
                CommonUtils.openWebPageWithTitle(viewModel.getApplication<Application>(), items[i].topicUrl, "资讯详情", true)
            }

        })
    }


    fun addItems(itemList: List<HomeTopicEntity>) {
        items.addAll(itemList)
        hasItems.set(!items.isEmpty())
    }
}
