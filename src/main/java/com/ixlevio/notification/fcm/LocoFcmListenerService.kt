/*
 * Turns each incoming data message into a LocoPushNotification and hands it to
 * LocoNotificationManager. A new token is saved locally before the server call.
 */
package com.ixlevio.notification.fcm

import app.di.AppComponentHolder
import app.notification.fcm.FcmHttpRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.ixlevio.notification.LocoNotificationManager
import com.ixlevio.notification.LocoPushNotification
import javax.inject.Inject
import preferences.PreferenceManager

/**
 * Receives push messages and shows them; a new device token is stored under "fcm_token" and
 * registered with the server.
 */
class LocoFcmListenerService : FirebaseMessagingService() {

    @Inject
    lateinit var fcmHttpRepository: FcmHttpRepository

    override fun onCreate() {
        super.onCreate()
        // Injection runs in onCreate after super, so fcmHttpRepository is ready before any message
        // or token callback.
        AppComponentHolder.getInstance().getComponentInjector().injectDependency(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val gson = Gson()
        // The data map goes through a JSON tree so that Gson maps its keys onto the fields of
        // LocoPushNotification; keys with no matching field are dropped.
        val notification = gson.fromJson(gson.toJsonTree(remoteMessage.data), LocoPushNotification::class.java)
        LocoNotificationManager.showAndLogNotification(notification)
    }

    override fun onNewToken(token: String) {
        PreferenceManager.getInstance().putString("fcm_token", token)
        fcmHttpRepository.registerDeviceToken(token)
    }
}
