/*
 * Holds the live-play list shown on the home screen, backed by a list the caller passes in, plus
 * observable flags for the loading and empty states. It starts in the loading state with the empty
 * tip hidden. It also wires a retry listener that reports back to the parent HomeTopViewModel.
 */
package com.obdera.g12emobile.home.viewmodel.item

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdera.g12emobile.home.entities.ItemNewLivePlayInfoEntity
import com.obdera.g12emobile.home.viewmodel.HomeTopViewModel
import com.pritaren.commonlib.base.ItemViewModel
import com.pritaren.commonlib.utils.NetworkUtils

class HomeLivePlayListViewModel( homeTopViewModel: HomeTopViewModel, imageList : ObservableArrayList<ItemNewLivePlayInfoEntity>) : ItemViewModel<HomeTopViewModel>(homeTopViewModel) {

    /**
     * This is the same list object the constructor received, so addItems and the caller see each
     * other's changes.
     */
    val items: ObservableArrayList<ItemNewLivePlayInfoEntity> = imageList
    val showEmpty = ObservableField<Boolean>()
    val showLoading = ObservableField<Boolean>()
    val emptyText = ObservableField<String>()
    val retryListener = ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener>()

    init {
        showEmpty.set(false)
        showLoading.set(true)
        retryListener.set(RetryClickListener(homeTopViewModel))
    }

    fun addItems(itemList: List<ItemNewLivePlayInfoEntity>) {
        items.addAll(itemList)
    }

    class RetryClickListener(private val model:HomeTopViewModel):com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener{
        override fun onEmptyViewClick() {
            // Without a network connection the retry shows the parent's network error instead of
            // reloading the home config.
            if (!NetworkUtils.isNetworkAvailable(model.getApplication<Application>())){
                model.showNetworkError()
            } else {
                model.loadHomeConfig()
            }
        }
    }
}
