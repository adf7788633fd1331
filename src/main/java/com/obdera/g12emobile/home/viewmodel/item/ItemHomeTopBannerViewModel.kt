/*
 * Backs the banner item on the HomeTopViewModel page and exposes the banner list with loading,
 * content and error fields for data binding. addBanners grows the shared list. The empty-tip retry
 * listener checks the network first, shows the parent's network error when offline, and otherwise
 * reloads the home config.
 */
package com.obdera.g12emobile.home.viewmodel.item

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdera.g12emobile.home.entities.ItemBannerEntity
import com.obdera.g12emobile.home.viewmodel.HomeTopViewModel
import com.obdera.g12emobile.view.EmptyTipView
import com.pritaren.commonlib.base.ItemViewModel
import com.pritaren.commonlib.utils.NetworkUtils

/**
 * Banner item of the home top page.
 *
 * @param homeTopViewModel [HomeTopViewModel]
 * @param imageList [ObservableArrayList<ItemBannerEntity>]
 */
class ItemHomeTopBannerViewModel(
    homeTopViewModel: HomeTopViewModel,
    imageList: ObservableArrayList<ItemBannerEntity>
) : ItemViewModel<HomeTopViewModel>(homeTopViewModel) {
    /**
     * This is the same list instance the caller passed in, not a copy, so both sides see each
     * change.
     */
    var banners: ObservableArrayList<ItemBannerEntity> = imageList
        private set
    val loading = ObservableField(false)
    val showContent = ObservableField(true)
    val errorMessage = ObservableField<String>()
    val emptyTipListener: ObservableField<EmptyTipView.OnEmptyViewClickListener> =
        ObservableField(ItemHomeTopBannerRetryListener(homeTopViewModel))

    /**
     * Appends after the current banners and removes nothing first, so repeated calls with the same
     * entries duplicate them.
     */
    fun addBanners(itemList: List<ItemBannerEntity>) {
        banners.addAll(itemList)
    }

    class ItemHomeTopBannerRetryListener(private val model: HomeTopViewModel) :
        EmptyTipView.OnEmptyViewClickListener {
        override fun onEmptyViewClick() {
            if (!NetworkUtils.isNetworkAvailable(model.getApplication<Application>())) {
                model.showNetworkError()
                return
            }
            model.loadHomeConfig()
        }
    }
}
