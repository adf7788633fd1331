/*
 * Drives the home screen's top section and recommendation feed. Four child item view models are
 * built once and listed in topItems, which mergedItems joins with recommendItems, and itemBinding
 * maps each class to its layout. Refresh runs tag 3 (home config for the banner, news and live
 * rows) and tag 1 (recommendations from page 1), and load-more runs tag 2 for the next page. Each
 * tag builds a params map and hands it, with a subscriber, to RecommendModel.setRequestParam; the
 * subscriber then updates the children's observable flags and lists. pageNum is the page cursor
 * shared by tags 1 and 2.
 */
package com.obdera.g12emobile.home.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.user.UserSession
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter
import com.obdera.g12emobile.home.data.RecommendModel
import com.obdera.g12emobile.home.entities.HomeConfigEntity
import com.obdera.g12emobile.home.entities.ItemBannerEntity
import com.obdera.g12emobile.home.entities.ItemNewLivePlayInfoEntity
import com.obdera.g12emobile.home.entities.ItemRecommendSecondEntity
import com.obdera.g12emobile.home.viewmodel.item.HomeLivePlayListViewModel
import com.obdera.g12emobile.home.viewmodel.item.HomeTopNewsItemViewModel
import com.obdera.g12emobile.home.viewmodel.item.ItemHomeTopBannerViewModel
import com.obdera.g12emobile.home.viewmodel.item.ItemRecommendHomeTopViewModel
import com.obdera.g12emobile.view.HomeTopicEntity
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.BaseNetViewModel
import com.pritaren.commonlib.base.ItemViewModel
import com.pritaren.commonlib.base.SingleLiveEvent
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.AppUtils
import com.pritaren.commonlib.utils.ErrorCode
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import java.util.WeakHashMap

class HomeTopViewModel(application: Application) : BaseNetViewModel(application) {
    var messageEvent = SingleLiveEvent<String>()
        private set
    val refreshCommand =
        ConditionalCallback<Any>(object : Callback2 {
            override fun execute() {
                // The qualified this is needed because inside the anonymous Callback2 a bare this
                // would refer to the callback, not to the view model.
                this@HomeTopViewModel.onRequestStart()
            }
        })

    val loadMoreCommand =
        ConditionalCallback<Any>(object : Callback2 {
            override fun execute() {
                // Tag 2 appends the page at the current pageNum and never resets the cursor.
                this@HomeTopViewModel.onLoadWithArgs(2)
            }
        })

    /**
     * Set false while the home config loads (tag 3) and true again on either success or error.
     */
    val topContentVisible: ObservableField<Boolean> = ObservableField(false)
    /**
     * Cleared when a load-more starts and set again on an error or on a success with a non-null
     * list.
     */
    val recommendVisible: ObservableField<Boolean> = ObservableField(false)

    val bannerViewModel: ItemHomeTopBannerViewModel
    val infoViewModel: HomeTopNewsItemViewModel
    val liveViewModel: HomeLivePlayListViewModel
    /**
     * Nullable and replaceable through setRecommendViewModel, and tag 2 builds a new one into
     * recommendItems when this is null. The instance created in init stays in topItems even if
     * this field is replaced.
     */
    private var recommendViewModel: ItemRecommendHomeTopViewModel? = null

    private val topItems: ObservableArrayList<ItemViewModel<*>> = ObservableArrayList()
    val recommendItems: ObservableArrayList<ItemViewModel<*>> = ObservableArrayList()
    val mergedItems: MergeObservableList<Any> = MergeObservableList()
    val adapter: CommonRecyclerViewAdapter<Any> = CommonRecyclerViewAdapter()
    val itemBinding: OnItemBindClass<Any> = OnItemBindClass()

    /**
     * The next recommendation page to request, starting at 1. Tag 1 resets it, and successful
     * loads advance it.
     */
    private var pageNum = 1

    init {
        bannerViewModel =
            ItemHomeTopBannerViewModel(this, ObservableArrayList<ItemBannerEntity>())
        infoViewModel = HomeTopNewsItemViewModel(this, ObservableArrayList<HomeTopicEntity>())
        liveViewModel = HomeLivePlayListViewModel(this, ObservableArrayList<ItemNewLivePlayInfoEntity>())
        recommendViewModel =
            ItemRecommendHomeTopViewModel(this, ObservableArrayList<ItemRecommendSecondEntity>())
        topItems.add(bannerViewModel)
        topItems.add(infoViewModel)
        topItems.add(liveViewModel)
        topItems.add(recommendViewModel!!)

        // Order matters: topItems go in first, so the banner, news, live and recommend rows come
        // before any rows added to recommendItems.
        mergedItems.insertList(topItems)
        mergedItems.insertList(recommendItems)
        // The middle arguments are data-binding variable ids
        itemBinding.map(ItemHomeTopBannerViewModel::class.java, BR.itemBanner, R.layout.home_item_banner)
        itemBinding.map(HomeTopNewsItemViewModel::class.java, BR.itemInformation, R.layout.home_item_information)
        itemBinding.map(HomeLivePlayListViewModel::class.java, BR.itemLiveVideo, R.layout.home_item_live_video)
        itemBinding.map(ItemRecommendHomeTopViewModel::class.java, BR.item, R.layout.home_item_recommend)
    }

    override fun createModel(): RecommendModel {
        return RecommendModel()
    }

    override fun initData() {

    }

    override fun onRequestStart() {
        // Both requests start back to back without waiting for each other, so the top section and
        // the recommendation list update independently as each response arrives.
        super.onRequestStart()
        loadHomeConfig()
        reloadRecommend()
    }

    fun loadHomeConfig() {
        this.onLoadWithArgs(3)
    }

    fun reloadRecommend() {
        this.onLoadWithArgs(1)
    }

    fun setPageNum(page: Int) {
        pageNum = page
    }

    fun getPageNum() = pageNum

    fun setRecommendViewModel(viewModel: ItemRecommendHomeTopViewModel?) {
        this.recommendViewModel = viewModel
    }

    fun getRecommendViewModel() = recommendViewModel

    /**
     * Dispatches on tag: 3 loads the home config, 2 appends a recommendation page, and 1 reloads
     * recommendations from page 1. Any other tag does nothing, and args are not read.
     */
    override fun onLoadWithArgs(tag: Int, vararg args: String?) {
        when (tag) {
            3 -> {
                // Puts the banner and live rows into their loading states before the request; the
                // success callback clears all four flags.
                bannerViewModel.loading?.set(true)
                bannerViewModel.showContent?.set(true)
                liveViewModel.showEmpty?.set(true)
                liveViewModel.showLoading?.set(true)
                topContentVisible.set(false)
                val params = WeakHashMap<String, Any>()
                // The session's entries are added first, then the fixed query values below.
                UserSession.addUserNoTo(params)
                params["navChannel"] = 1
                params["secCategoryID"] = 35
                params["firstCategoryID"] = 8
                params["imgType"] = 1
                (model as RecommendModel).setRequestParam(tag, params, getLifecycleProvider(), object : BaseDataSubscriber<ApiResponse<HomeConfigEntity>>(){
                    override fun onResponseSuccess(data: ApiResponse<HomeConfigEntity>) {
                        topContentVisible.set(true)
                        bannerViewModel.loading?.set(false)
                        bannerViewModel.showContent?.set(false)
                        liveViewModel.showEmpty?.set(false)
                        liveViewModel.showLoading?.set(false)
                        val config = data.result
                        // A null result leaves the old rows in place; only a non-null config
                        // clears and refills them.
                        config?.let {
                            // The banners and items lists must be non-null at this point, because
                            // the !! throws otherwise.
                            if(bannerViewModel.banners?.size!! > 0) {
                                bannerViewModel.banners?.clear()
                            }
                            if(infoViewModel.items?.size!! > 0) {
                                infoViewModel.items?.clear()
                            }
                            if(liveViewModel.items?.size!! > 0) {
                                liveViewModel.items?.clear()
                            }

                            // Each section is refilled only when its list is present, so a missing
                            // list leaves that section empty after the clears above.
                            it.imageLibraryList?.let {
                                bannerViewModel.addBanners(it)
                            }
                            it.selectTopic?.let {
                                infoViewModel.addItems(it)
                            }
                            it.imageZhiBoLibraryList?.let {
                                liveViewModel.addItems(it)
                            }
                        }
                    }

                    // The error text goes to the banner's errorMessage and the live row's
                    // emptyText, and the old rows are not cleared.
                    override fun onResponseError(ec: ErrorCode) {
                        bannerViewModel.showContent?.set(false)
                        bannerViewModel.errorMessage?.set(ec.errorMsg)
                        liveViewModel.showLoading?.set(false)
                        liveViewModel.emptyText?.set(ec.errorMsg)
                        topContentVisible.set(true)
                    }
                })
            }
            2 -> {
                recommendVisible.set(false)
                val params = WeakHashMap<String, Any>()
                UserSession.addUserNoTo(params)
                // Example: after a successful reload pageNum is 2, so this requests page 2 with 4
                // rows, and a success moves pageNum to 3.
                params["pageNum"] = pageNum
                params["pageSize"] = 4
                (model as RecommendModel).setRequestParam(tag, params, getLifecycleProvider(), object : BaseDataSubscriber<ApiResponse<List<ItemRecommendSecondEntity>>>() {

                    override fun onResponseSuccess(data: ApiResponse<List<ItemRecommendSecondEntity>>) {
                        var list = data.result
                        // A null result changes nothing and leaves recommendVisible false. Any
                        // non-null list, even an empty one, advances pageNum.
                        list?.let {
                            recommendVisible.set(true)
                            pageNum++
                            recommendViewModel?.let {
                                it.appendItems(list)
                            }?: let {
                                val viewModel = ItemRecommendHomeTopViewModel(this@HomeTopViewModel, list)
                                setRecommendViewModel(viewModel)
                                recommendItems.add(viewModel)
                            }
                        }
                    }

                    override fun onResponseError(ec: ErrorCode) {
                        // pageNum is not advanced on error, so the next load-more asks for the
                        // same page again.
                        recommendVisible.set(true)
                    }

                })
            }
            1 -> {
                recommendViewModel?.loading?.set(true)
                recommendViewModel?.showContent?.set(true)
                // Saved so that a failed reload can restore the cursor.
                val previousPageNum = pageNum
                pageNum = 1
                val params = WeakHashMap<String, Any>()
                UserSession.addUserNoTo(params)
                params["pageNum"] = pageNum
                params["pageSize"] = 4
                (model as RecommendModel).setRequestParam(tag, params, getLifecycleProvider(), object : BaseDataSubscriber<ApiResponse<List<ItemRecommendSecondEntity>>>() {

                    override fun onResponseSuccess(data: ApiResponse<List<ItemRecommendSecondEntity>>) {
                        var list = data.result
                        // An empty first page keeps loading true and shows the no-data string in
                        // place of content; pageNum stays at 1.
                        if(list == null || list.isEmpty()) {
                            recommendViewModel?.loading?.set(true)
                            recommendViewModel?.showContent?.set(false)
                            recommendViewModel?.errorMessage?.set(AppUtils.getString3(R.string.no_data))
                        } else {
                            recommendViewModel?.loading?.set(false)
                            recommendViewModel?.showContent?.set(false)
                            // Page 1 is now shown, so the next load-more asks for page 2.
                            // replaceItems drops rows from earlier pages.
                            pageNum++
                            recommendViewModel?.replaceItems(list)
                        }
                    }

                    override fun onResponseError(ec: ErrorCode) {
                        // The old rows stay in the list, so load-more continues from where it was.
                        pageNum = previousPageNum
                        recommendViewModel?.showContent?.set(false)
                        recommendViewModel?.errorMessage?.set(ec.errorMsg)
                    }

                })
            }
        }
    }

    /**
     * Hides the in-progress indicators on the banner, live and recommend rows when the screen
     * pauses, while the lists and pageNum are kept.
     */
    override fun onPause() {
        super.onPause()
        bannerViewModel.showContent?.set(false)
        liveViewModel.showLoading?.set(false)
        recommendViewModel?.showContent?.set(false)
    }

    override fun onStop() {

    }
}
