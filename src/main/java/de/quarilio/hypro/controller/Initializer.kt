/*
 * Singleton that does process-wide setup from App.onCreate: push notification setup, API client
 * configuration and the global Coil image loader. It also keeps the API auth tokens in step with
 * the stored account by observing it for the process lifetime, clearing the tokens when the
 * account is null.
 */
package de.quarilio.hypro.controller

import android.content.Context
import androidx.lifecycle.LiveData
import coil.Coil
import coil.ImageLoader
import com.onesignal.OneSignal
import dagger.hilt.android.qualifiers.ApplicationContext
import de.quarilio.hypro.Constants
import de.quarilio.hypro.ImageOkHttp
import de.quarilio.hypro.model.Account
import de.quarilio.hypro.network.NetworkDecorator
import gmbh.wapp.specs.hypro.ApiAuthInterceptor
import gmbh.wapp.specs.hypro.ApiHolder
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import timber.log.Timber

@Singleton
class Initializer @Inject constructor(
    @ApplicationContext private val context: Context,
    @ImageOkHttp private val imageOkHttp: OkHttpClient,
    prefs: Persistence,
    private val networkDecorator: NetworkDecorator,
    private val oneSignalHandler: OneSignalHandler
) {
    /**
     * Obtained at construction but only observed once initApi runs.
     */
    private val accountLive: LiveData<Account?> = prefs.accountLive()

    /**
     * Each call registers another forever observer in initApi, so this is meant to run once.
     */
    fun init() {
        initApp()
        initApi()
        initCoil()
    }

    /**
     * Notifications display as system notifications even in the foreground, and notification taps
     * go to oneSignalHandler.
     */
    private fun initApp() {
        // One Signal Initialization
        OneSignal.startInit(context)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .setNotificationOpenedHandler(oneSignalHandler)
            .init()
    }

    private fun initApi() {
        ApiHolder.setDecorator(networkDecorator)
        // Set independently of any account, so it is available before a user exists.
        ApiAuthInterceptor.setCreateUserTokenAuth(Constants.CREATE_USER_TOKEN)
        // No lifecycle owner, so the observer lives as long as the process; it must be registered
        // on the main thread, as App.onCreate does.
        accountLive.observeForever { account ->
            Timber.d("Update Account: $account")
            // A null account clears both tokens so later requests carry no stale credentials.
            if (account == null) {
                ApiAuthInterceptor.clearTokenAuth()
                ApiAuthInterceptor.clearRefreshTokenAuth()
            } else {
                ApiAuthInterceptor.setTokenAuth(account.tokenSet.token)
                ApiAuthInterceptor.setRefreshTokenAuth(account.tokenSet.refreshToken)
            }
        }
    }

    private fun initCoil() {
        // Replaces Coil's default loader, so every Coil request uses the cached image client with
        // crossfade.
        Coil.setImageLoader(
            ImageLoader.Builder(context)
                .okHttpClient(imageOkHttp)
                .crossfade(true)
                .build()
        )

    }
}
