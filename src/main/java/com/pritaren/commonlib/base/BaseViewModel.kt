/*
 * Gives a screen's view model a channel back to its screen. Each request method packs its
 * arguments and posts or calls one SingleLiveEvent in uiChange, and the screen's observers carry
 * the request out. Navigation posts a map keyed CLASS or CANONICAL_NAME, with an optional BUNDLE.
 * The lifecycle provider has to be set before it is read. The annotated hooks get lifecycle events
 * once the view model is added as an observer. Several methods are aliases that return or do the
 * same as another.
 */
package com.pritaren.commonlib.base

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * View model of one screen. It follows the screen's lifecycle and asks the screen, through the
 * events of uiChange, to navigate, show a loading dialog, toast or close.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    val uiChange = UIChangeLiveData()

    /**
     * Because it is lateinit, getLifecycleProvider and requestTag throw
     * UninitializedPropertyAccessException if called before a provider is set.
     */
    private lateinit var lifecycleProvider: LifecycleProvider<*>

    /**
     * Open so that a subclass can pass the provider on, as BaseNetViewModel does for its model.
     */
    open fun setLifecycleProvider(lifecycleProvider: LifecycleProvider<*>) {
        this.lifecycleProvider = lifecycleProvider
    }

    /**
     * Goes through setLifecycleProvider, so any override of it runs here too.
     */
    fun bindLifecycleProvider(lifecycleProvider: LifecycleProvider<*>) {
        setLifecycleProvider(lifecycleProvider)
    }

    fun getLifecycleProvider(): LifecycleProvider<*> = lifecycleProvider

    fun requestTag(): LifecycleProvider<*> = lifecycleProvider

    open fun initData() {}

    open fun onViewReady() {}

    open fun release() {}

    @JvmOverloads
    fun startActivity(clz: Class<*>, bundle: Bundle? = null) {
        // A new map per call: CLASS is set, and BUNDLE only when non-null, which the receiving
        // screen checks for.
        val params = HashMap<String, Any>()
        params["CLASS"] = clz
        if (bundle != null) {
            params["BUNDLE"] = bundle
        }
        // postValue can be called from any thread. It ends in the overridden setValue on the main
        // thread, which marks the event pending. If two posts land before delivery, only the last
        // value arrives.
        uiChange.startActivityEvent().postValue(params)
    }

    fun startActivityWithBundle(clz: Class<*>, bundle: Bundle?) = startActivity(clz, bundle)

    fun navigateTo(clz: Class<*>) = startActivity(clz)

    @JvmOverloads
    fun startContainerActivity(canonicalName: String, bundle: Bundle? = null) {
        val params = HashMap<String, Any>()
        params["CANONICAL_NAME"] = canonicalName
        if (bundle != null) {
            params["BUNDLE"] = bundle
        }
        uiChange.startContainerActivityEvent().postValue(params)
    }

    fun showLoading(content: String?) = uiChange.showLoadingEvent().postValue(content)

    /**
     * call() sets null through setValue, so hideLoading, showNetworkError, finish and
     * onBackPressed must run on the main thread.
     */
    fun hideLoading() = uiChange.dismissLoadingEvent().call()

    fun showToast(message: String?) = uiChange.toastEvent().postValue(message)

    fun showNetworkError() = uiChange.getNetErrorEvent().call()

    fun openWebPage(url: String?) = uiChange.getOpenWebEvent().postValue(url)

    fun finish() = uiChange.finishEvent().call()

    fun onBackPressed() = uiChange.onBackPressedEvent().call()

    /**
     * Called by the lifecycle owner this object observes; these hooks are empty here for
     * subclasses to override.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {}

    /**
     * The events a screen observes. Activities and fragments read them under their own names.
     */
    class UIChangeLiveData {
        private val showLoadingEvent = SingleLiveEvent<String>()
        private val dismissLoadingEvent = SingleLiveEvent<Void>()
        private val startActivityEvent = SingleLiveEvent<Map<String, Any>>()
        private val startContainerActivityEvent = SingleLiveEvent<Map<String, Any>>()
        private val finishEvent = SingleLiveEvent<Void>()
        private val onBackPressedEvent = SingleLiveEvent<Void>()
        private val netErrorEvent = SingleLiveEvent<Void>()
        private val errorEvent = SingleLiveEvent<Any>()
        private val toastEvent = SingleLiveEvent<String>()
        private val openWebEvent = SingleLiveEvent<String>()

        /**
         * Each pair of getters returns the same event object, so observing through either name
         * sees the same values.
         */
        fun showLoadingEvent() = showLoadingEvent
        fun getShowDialogEvent() = showLoadingEvent
        fun dismissLoadingEvent() = dismissLoadingEvent
        fun getDismissDialogEvent() = dismissLoadingEvent
        fun startActivityEvent() = startActivityEvent
        fun getStartActivityEvent() = startActivityEvent
        fun startContainerActivityEvent() = startContainerActivityEvent
        fun getStartContainerActivityEvent() = startContainerActivityEvent
        fun finishEvent() = finishEvent
        fun getFinishEvent() = finishEvent
        fun onBackPressedEvent() = onBackPressedEvent
        fun getOnBackPressedEvent() = onBackPressedEvent
        fun getNetErrorEvent() = netErrorEvent
        fun errorEvent() = errorEvent
        fun toastEvent() = toastEvent
        fun getToastEvent() = toastEvent
        /**
         * messageEvent returns the open-web event, not a separate one.
         */
        fun messageEvent() = openWebEvent
        fun getOpenWebEvent() = openWebEvent
    }
}
