/*
 * Serves as the base view model for paged lists. It holds observable page counters, UI state flags
 * and the item list, and the item list is inserted into mergedItems so that views bind to one
 * combined list. The reload and load-more commands forward to overridable hooks. Clicking the
 * empty tip checks the network before calling loadData, which each subclass supplies along with
 * its model.
 */
package com.obdera.g12emobile.app.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter
import com.obdera.g12emobile.view.EmptyTipView
import com.pritaren.commonlib.base.BaseNetViewModel
import com.pritaren.commonlib.base.BaseRequest
import com.pritaren.commonlib.base.ListItem
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.NetworkUtils
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList

abstract class BaseListViewModel<T, M : BaseRequest>(application: Application) : BaseNetViewModel(application) {

    /**
     * 重新刷新子类需要重写
     */
    val reloadCommand = ConditionalCallback<Any?> { onReload() }

    /**
     * 页码 当前页
     */
    val pageIndex = ObservableField<Int>().apply { set(0) }

    /**
     * 页码 总页数
     */
    val pageCount = ObservableField<Int>().apply { set(0) }

    /**
     * 加载更多命令
     */
    val loadMoreCommand = ConditionalCallback<Any?> { onLoadMore() }

    //界面状态
    //加载中
    val loading = ObservableField<Boolean>().apply { set(false) }
    //下拉刷新
    val refreshing = ObservableField<Boolean>().apply { set(false) }
    //加载更多
    val loadingMore = ObservableField<Boolean>().apply { set(false) }
    //是否还有更多
    val hasMore = ObservableField<Boolean>().apply { set(true) }
    //错误消息
    private val errorMessage = ObservableField<String>()

    //列表
    open val items: ObservableArrayList<ListItem<*>> = ObservableArrayList()
    val adapter = CommonRecyclerViewAdapter<Any>()
    //合并列表
    val mergedItems = MergeObservableList<Any>().apply { insertList(items) }

    //数据不正常时提示页的点击处理
    private val emptyTip = ObservableField<EmptyTipView.OnEmptyViewClickListener>().apply {
        set(object : EmptyTipView.OnEmptyViewClickListener {
            override fun onEmptyViewClick() {
                // Without a network, onNoNetwork runs and the return skips loadData, so no request
                // starts offline.
                if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                    onNoNetwork()
                    return
                }
                loadData()
            }

        })
    }

    override fun onStart() {}

    override fun onStop() {}

    /**
     * This is redeclared abstract so that each subclass must build a model typed as M.
     */
    protected abstract override fun createModel(): M

    /**
     * 重新刷新子类需要重写
     */
    protected open fun onReload() {}

    /**
     * 加载更多子类需要重写
     */
    protected open fun onLoadMore() {}


    /**
     * This is called by the empty-tip click, but only after the network check passes.
     */
    abstract fun loadData()
}
