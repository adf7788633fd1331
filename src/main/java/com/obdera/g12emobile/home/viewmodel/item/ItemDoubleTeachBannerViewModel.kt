/*
 * Backs a banner item on the DoubleTeachViewModel page. It exposes the banner list and the
 * loading, content and error fields to data binding, plus a retry listener for the empty-tip view.
 * A retry click checks the network first. When offline it shows the parent's network error;
 * otherwise it asks the parent to load banners again.
 */
package com.obdera.g12emobile.home.viewmodel.item

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdera.g12emobile.home.entities.ItemBannerEntity
import com.obdera.g12emobile.home.viewmodel.DoubleTeachViewModel
import com.obdera.g12emobile.view.EmptyTipView
import com.pritaren.commonlib.base.ItemViewModel
import com.pritaren.commonlib.utils.NetworkUtils

class ItemDoubleTeachBannerViewModel(
    homeTopViewModel: DoubleTeachViewModel,
    imageList: ObservableArrayList<ItemBannerEntity>
) : ItemViewModel<DoubleTeachViewModel>(homeTopViewModel) {
    /**
     * Holds the very list passed in, not a copy, so changes the caller makes to imageList show up
     * here.
     */
    var banners: ObservableArrayList<ItemBannerEntity> = imageList
        private set
    val loading = ObservableField(false)
    val showContent = ObservableField(true)
    val errorMessage = ObservableField<String>()
    val emptyTipListener: ObservableField<EmptyTipView.OnEmptyViewClickListener> =
        ObservableField(ItemDoubleTeachBannerRetryListener(homeTopViewModel))

    class ItemDoubleTeachBannerRetryListener(private val model: DoubleTeachViewModel) :
        EmptyTipView.OnEmptyViewClickListener {
        override fun onEmptyViewClick() {
            if (!NetworkUtils.isNetworkAvailable(model.getApplication<Application>())) {
                model.showNetworkError()
                return
            }

            model.loadBanners()
        }
    }

}
