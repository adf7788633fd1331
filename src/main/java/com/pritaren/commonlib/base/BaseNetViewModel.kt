package com.pritaren.commonlib.base

import android.app.Application
import com.trello.rxlifecycle2.LifecycleProvider
import java.util.WeakHashMap

/**
 * View model that loads its screen's data through the model it creates; the model's requests are
 * bound to the screen's lifecycle.
 */
abstract class BaseNetViewModel(application: Application) : BaseViewModel(application) {

    @JvmField
    var model: BaseRequest? = null

    init {
        model = createModel()
    }

    protected abstract fun createModel(): BaseRequest?

    override fun setLifecycleProvider(lifecycleProvider: LifecycleProvider<*>) {
        super.setLifecycleProvider(lifecycleProvider)
        model?.lifecycleProvider = lifecycleProvider
    }

    open fun onNoNetwork() = showNetworkError()

    open fun onRequestStart() {}

    open fun onLoadWithArgs(requestCode: Int, vararg args: String?) {}

    open fun onLoadWithParams(requestCode: Int, params: WeakHashMap<String, Any>) {}
}
