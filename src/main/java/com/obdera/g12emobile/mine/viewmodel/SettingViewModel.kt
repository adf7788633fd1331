/*
 * Backs a settings screen with data-binding state and click commands. Version text, login state,
 * cache size and push status are read once at construction into observable fields. Commands either
 * navigate or act on the session, cache or push service. The login-dependent commands check the
 * session when clicked, so signed-out users go to the login screen instead. Clearing the cache and
 * logging out update their fields after the action, so bound views show the new state.
 */
package com.obdera.g12emobile.mine.viewmodel

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import com.obdera.dljpush.PushManager
import com.obdera.dlconfig.config.AppConfig2
import com.obdera.dlconfig.util.DeviceInfo
import com.obdera.g12emobile.app.common.CacheUtils
import com.obdera.g12emobile.app.common.CommonUtils
import com.obdera.g12emobile.app.push.PushStore
import com.obdera.g12emobile.login.utils.LoginHelper
import com.obdera.g12emobile.login.view.activities.LoginAccountAndSafeActivity
import com.obdera.g12emobile.login.view.activities.LoginMainActivity
import com.obdera.g12emobile.mine.aboutme.AboutmeActivity
import com.obdera.g12emobile.mine.minehome.FeedbackActivity
import com.obdera.g12emobile.mine.myresandfav.view.activities.ServiceAndPrivateActivity
import com.obdera.g12emobile.mine.set.UserInfoModel
import com.pritaren.commonlib.base.BaseNetViewModel
import com.pritaren.commonlib.base.SingleLiveEvent
import com.pritaren.commonlib.binding.CommandAction
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.view.SwitchView
import org.simple.eventbus.EventBus

class SettingViewModel(application: Application) : BaseNetViewModel(application) {
    private val privacyPolicyUrl: String = AppConfig2.getConfig().getValue("PRIVACY_POLICY")
    val serviceUrl = AppConfig2.getConfig().getValue("G12E_SERVICE")
    /**
     * clearMessageCommand resets this to an empty string, which is pushed to any observer as a new
     * value.
     */
    val messageEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val versionText: ObservableField<String> = ObservableField<String>().apply {
        set("当前版本：" + DeviceInfo.getVersionName(AppConfig2.getContext()))
    }
    val loggedIn: ObservableField<Boolean> = ObservableField<Boolean>().apply {
        set(com.obdera.g12emobile.app.user.UserSession.isLoggedIn())
    }
    val cacheSize: ObservableField<String> = ObservableField<String>().apply {
        set(CacheUtils.getCacheSize(application))
    }
    /**
     * This is only the value at construction. Later switch clicks change the value in PushStore,
     * not this field.
     */
    val pushEnabled: ObservableField<Boolean> = ObservableField<Boolean>().apply {
        set(PushStore.getInstance().pushStatus)
    }
    /**
     * Bound as the switch's click handler. It gets the Application so push can be resumed or
     * paused without holding a View.
     */
    val switchListener: ObservableField<View.OnClickListener> = ObservableField<View.OnClickListener>().apply {
        set(PushSwitchListener(application))
    }
    val feedbackCommand = ConditionalCallback<Any>(object : CommandAction {
        override fun execute() {
            // This asks the session directly rather than reading loggedIn, so the choice matches
            // the session at the moment of the click.
            if (com.obdera.g12emobile.app.user.UserSession.isLoggedIn()) {
                navigateTo(FeedbackActivity::class.java)
            } else {
                navigateTo(LoginMainActivity::class.java)
            }
        }
    })
    val reloadCommand = ConditionalCallback<Any>(object : CommandAction {
        override fun execute() {
            loadData()
        }
    })
    val clearMessageCommand = ConditionalCallback<Any>(object : CommandAction {
        override fun execute() {
            messageEvent.value = ""
        }
    })
    /**
     * Binds a command that runs nothing, for views that need a command without behaviour.
     */
    val emptyCommand = ConditionalCallback<Any>(NoOpClickListener)
    val aboutCommand = ConditionalCallback<Any>(object : CommandAction {
        override fun execute() {
            navigateTo(AboutmeActivity::class.java)
        }
    })
    val serviceCommand = ConditionalCallback<Any>(object : CommandAction {
        override fun execute() {
            navigateTo(ServiceAndPrivateActivity::class.java)
        }
    })
    val accountCommand = ConditionalCallback<Any>(object : CommandAction {
        override fun execute() {
            if (com.obdera.g12emobile.app.user.UserSession.isLoggedIn()) {
                navigateTo(LoginAccountAndSafeActivity::class.java)
            } else {
                navigateTo(LoginMainActivity::class.java)
            }
        }
    })
    val logoutCommand = ConditionalCallback<Any>(object : CommandAction {
        override fun execute() {
            logout()
        }
    })
    val shareCommand = ConditionalCallback<Any>(object : CommandAction {
        override fun execute() {
            CommonUtils.openWebPage(application, serviceUrl)
        }
    })

    /**
     * Supplies the model instance the base view model works with.
     */
    protected override fun createModel(): UserInfoModel = UserInfoModel()

    fun clearCache() {
        CacheUtils.clearCache(getApplication<Application>())
        // The size is read again after clearing, so the bound text shows what remains rather than
        // the old size.
        cacheSize.set(CacheUtils.getCacheSize(getApplication<Application>()))
    }

    fun logout() {
        // The session is ended first, so anything reacting to the field or event below already
        // sees a logged-out state.
        LoginHelper.logout()
        loggedIn.set(false)
        // Subscribers registered for the tag "tag_login_out" receive the value 1.
        EventBus.getDefault().post(1, "tag_login_out")
        loadData()
    }

    fun handleResult(code: Int, vararg args: String) {
    }

    fun loadData() {
    }

    override fun onStop() {
    }

    // Turning the switch on enables push and subscribes the current user again.
    private class PushSwitchListener(private val application: Application) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Clicks from any view that is not a SwitchView are ignored.
            if (view is SwitchView) {
                val isOpened = view.isOpened()
                if (isOpened) {
                    PushStore.getInstance().setPushStatus(true)
                    PushManager.getInstance().onResume(application)
                    // This runs after push is resumed, so the subscription uses the session's
                    // current user number.
                    LoginHelper.subscribePush(com.obdera.g12emobile.app.user.UserSession.getUserNo())
                } else {
                    PushStore.getInstance().setPushStatus(false)
                    // Turning the switch off stores false and pauses push, but no subscription
                    // call is made.
                    PushManager.getInstance().onPause(application)
                }
            }
        }
    }

    private object NoOpClickListener : CommandAction {
        override fun execute() {

        }
    }
}
