/*
 * Backs the recommend section on the HomeTopViewModel page as a two-column grid of
 * RecommendCardViewModel cards sized to the screen width. Cards are built from the entity list at
 * construction, then replaced, appended or removed through the methods below. The view binds the
 * adapter, holder factory, span count, decoration and item layout. clickCommand and runIfLoggedIn
 * send users who are not logged in to LoginMainActivity. The empty-tip retry reloads the recommend
 * data when the network is available.
 */
package com.obdera.g12emobile.home.viewmodel.item

import android.app.Application
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.user.UserSession
import com.obdera.g12emobile.home.entities.ItemRecommendSecondEntity
import com.obdera.g12emobile.home.viewmodel.HomeTopViewModel
import com.obdera.g12emobile.home.viewmodel.cards.RecommendCardViewModel
import com.obdera.g12emobile.login.view.activities.LoginMainActivity
import com.obdera.g12emobile.view.EmptyTipView
import com.pritaren.commonlib.app.ApplicationHolder
import com.pritaren.commonlib.base.ItemViewModel
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.AppUtils
import com.pritaren.commonlib.utils.NetworkUtils
import com.pritaren.commonlib.view.ShadowLayout
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * Recommend section item of the home top page.
 *
 * @param homeTopViewModel [HomeTopViewModel]
 * @param refreshList [ItemRecommendSecondEntity]
 */
class ItemRecommendHomeTopViewModel(
    homeTopViewModel: HomeTopViewModel,
    refreshList: List<ItemRecommendSecondEntity>
) : ItemViewModel<HomeTopViewModel>(homeTopViewModel) {

    /**
     * Read only while items is being initialised, so it must stay declared above items; later
     * replaceItems or appendItems calls do not change it.
     */
    private var sourceEntities: List<ItemRecommendSecondEntity> = refreshList
    val loading: ObservableField<Boolean> = ObservableField(false)
    val showContent: ObservableField<Boolean> = ObservableField(true)
    val errorMessage: ObservableField<String> = ObservableField()
    val emptyTipListener: ObservableField<EmptyTipView.OnEmptyViewClickListener> =
        ObservableField(ItemRecommendHomeTopRetryListener(homeTopViewModel))
    val items: ObservableArrayList<RecommendCardViewModel> =
        ObservableArrayList<RecommendCardViewModel>().apply {
            for (entity in sourceEntities) {
                add(RecommendCardViewModel(this@ItemRecommendHomeTopViewModel, entity))
            }
        }
    val adapter: MyAdapter<RecommendCardViewModel> = MyAdapter()
    val viewHolderFactory: BindingRecyclerViewAdapter.ViewHolderFactory = ItemRecommendViewHolderFactory
    val spanCount: ObservableField<Int> = ObservableField(2)
    val itemDecoration: ObservableField<SpacingItemDecoration> =
        ObservableField(
            SpacingItemDecoration(
                0,
                AppUtils.getDimensionPixelSize2(R.dimen.px_15)
            )
        )

    val itemBinding: ItemBinding<RecommendCardViewModel> =
        ItemBinding.of(BR.itemSecondViewModel, R.layout.item_second_home_recommend)

    // Does nothing offline; asks for login first, otherwise signals the page with an empty message.
    val clickCommand: ConditionalCallback<Any> = ConditionalCallback(object : Callback2 {
        override fun execute() {
            val app = viewModel.getApplication<Application>()
            if (!NetworkUtils.isNetworkAvailable(app)) {
                return
            }

            if (!UserSession.isLoggedIn()) {
                viewModel.navigateTo(LoginMainActivity::class.java)
            } else {
                viewModel.messageEvent.value = ""
            }
        }
    })

    /**
     * Removes the first card equal to item, if there is one, then asks the adapter to rebind every
     * row rather than just the removed one.
     */
    fun removeItem(item: RecommendCardViewModel) {
        items.remove(item)
        adapter.notifyDataSetChanged()
    }

    class ItemRecommendHomeTopRetryListener(private val model: HomeTopViewModel) :
        EmptyTipView.OnEmptyViewClickListener {
        override fun onEmptyViewClick() {
            if (!NetworkUtils.isNetworkAvailable(model.getApplication<Application>())) {
                model.showNetworkError()
                return
            }
            model.reloadRecommend()
        }
    }

    /**
     * Every holder made here runs the sizing code in MyViewHolder.
     */
    private object ItemRecommendViewHolderFactory : BindingRecyclerViewAdapter.ViewHolderFactory {
        override fun createViewHolder(binding: ViewDataBinding): RecyclerView.ViewHolder {
            return MyViewHolder(binding.root)
        }
    }

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        init {
            // Each holder keeps its own view, so the sizing below is applied once per created
            // holder.
            this.setIsRecyclable(false)
            // The !! throws a NullPointerException when the bound layout has no sl_layout view, so
            // every card layout used here must contain one.
            val layout = item.findViewById<ShadowLayout>(R.id.sl_layout)!!
            // Two cards per row; height keeps a fixed aspect ratio to the width.
            val width =
                (AppUtils.getScreenWidth(ApplicationHolder.application) - AppUtils.getDimensionPixelSize2(
                    R.dimen.px_45
                )) / 2
            layout.layoutParams.width = width
            // Example: on a 1080 px wide screen with px_45 resolving to 45 px, the width is (1080
            // - 45) / 2 = 517 and the height is (517 * 1.254).toInt() = 648.
            layout.layoutParams.height = (width * 1.254f).toInt()
        }
    }


    class MyAdapter<ItemHomeRecommendSecondViewModel> :
        BindingRecyclerViewAdapter<ItemHomeRecommendSecondViewModel>()

    /**
     * Clears the cards and then rebuilds them, so an empty list leaves the section with no cards;
     * sourceEntities still keeps the original list.
     */
    fun replaceItems(refreshList: List<ItemRecommendSecondEntity>) {
        items.clear()
        for (entity in refreshList) {
            items.add(RecommendCardViewModel(this, entity))
        }
    }

    /**
     * Adds the new cards after the existing ones without checking for duplicates.
     */
    fun appendItems(morefreshList: List<ItemRecommendSecondEntity>) {
        for (entity in morefreshList) {
            items.add(RecommendCardViewModel(this, entity))
        }
    }

    /**
     * Runs block at once for a logged-in user; otherwise it never runs block and only opens the
     * login screen.
     */
    fun runIfLoggedIn(block: () -> Unit) {
        if (UserSession.isLoggedIn()) {
            block.invoke()
        } else {
            viewModel.navigateTo(LoginMainActivity::class.java)
        }
    }
}
