/*
 * Posts push and download notifications and keeps their Android channels in step with the chosen
 * sound. A push goes through showAndLogNotification: an analytics event is logged, a PendingIntent
 * is built for the deeplink, the sound name is resolved, and buildNotification posts the
 * notification, first replacing the channel if the sound differs from the one saved in
 * nonDeletingSharedPref. Channel ids carry the sound name, so each sound has its own channel.
 * After posting, the meta type decides whether an EventBus event goes out for payment results.
 */
package com.ixlevio.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.prefs.PreferenceStore
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.ixlevio.R
import com.ixlevio.common.NotificationPendingIntentActivity
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.notification.model.NotificationSoundUtil
import com.ixlevio.notification.receivers.DeepLinkReceiver
import com.bumptech.glide.request.transition.Transition
import app.user.UserSession
import java.util.Date
import app.extensions.getString
import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import org.greenrobot.eventbus.EventBus

object LocoNotificationManager {
    const val CHANNEL_ID = "loco_notification_channel_id"
    const val DOWNLOAD_CHANNEL_ID = "loco_download_notification_channel_id"
    const val CHANNEL_NAME = "Important Updates and Alerts"
    private const val CHANNEL_DESCRIPTION = "This channel is used to send Important Updates and Alerts"
    private const val DOWNLOAD_CHANNEL_NAME = "Important Downloads"
    private const val DOWNLOAD_CHANNEL_DESCRIPTION = "This channel is used to notify download progress"
    const val KEY_PENDING_DEEPLINK = "pending_deeplink"
    /**
     * Numeric meta types compared against MetaData.type; 19 to 21 are the payment results handled
     * in checkNotificationType, and 95 and 96 are the recent-report results.
     */
    private val NOTIF_TYPE_PG_SUCCESS by lazy { 19 }
    private val NOTIF_TYPE_PG_FAILED by lazy { 20 }
    private val NOTIF_TYPE_PG_DELAYED by lazy { 21 }
    private val NOTIF_TYPE_RECENT_REPORTS_SUCCESS by lazy { 95 }
    private val NOTIF_TYPE_RECENT_REPORTS_FAILURE by lazy { 96 }
    /**
     * Separate preference file holding the sound name of the current push channel, read and
     * written only in buildNotification and recreateChannel.
     */
    private val nonDeletingSharedPref by lazy {
        PreferenceStore(
                "MyPrefsForNonDeletingPrefs",
                LocoApplication.getInstance(),
                Gson()
        )
    }

    /**
     * Logging runs first, so the received event is recorded even if building or posting the
     * notification throws.
     */
    fun showAndLogNotification(notification: LocoPushNotification) {
        logNotificationReceivedEvent(notification)
        showPushNotification(notification)
    }

    /**
     * Posts an indeterminate progress notification (max 0, indeterminate true) on the download
     * channel under the caller's id and returns that same Notification object.
     */
    fun buildDownloadProcessNotification(title: String, notificationId: Int): Notification {
        val notificationBuilder = NotificationCompat.Builder(
                LocoApplication.getInstance(),
                DOWNLOAD_CHANNEL_ID
        ).setProgress(0, 0, true).setContentTitle(title)
                .setSmallIcon(getNotificationIcon()).setPriority(NotificationCompat.PRIORITY_MAX)
        val notification: Notification = notificationBuilder.build()
        val channelPriority: Int
        // Channels exist only from Android O; on older versions the builder's PRIORITY_MAX sets
        // the rank instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelPriority = NotificationManager.IMPORTANCE_HIGH
            getNotificationManager().createNotificationChannel(
                    getChannel(
                            channelPriority,
                            DOWNLOAD_CHANNEL_ID,
                            DOWNLOAD_CHANNEL_NAME,
                            DOWNLOAD_CHANNEL_DESCRIPTION
                    )
            )
        }
        getNotificationManager().notify(
                notificationId, notification
        )
        return notification
    }

    /**
     * Only the payment types 19, 20 and 21 post NOTIFICATION_PG_RECEIVED on the default EventBus;
     * every other type, recent reports included, does nothing here.
     */
    private fun checkNotificationType(notificationType: Int) {
        when (notificationType) {
            NOTIF_TYPE_PG_FAILED, NOTIF_TYPE_PG_DELAYED, NOTIF_TYPE_PG_SUCCESS ->
                EventBus.getDefault().post(NotificationEvent("NOTIFICATION_PG_RECEIVED"))
            else -> {
            }
        }
    }
 
    /**
     * True only when the parsed meta type equals 95 or 96.
     */
    fun isRecentReportNotification(meta: JsonElement?): Boolean {
        val locoRecentReportNotif = getMetaDataObject(meta)
        return (locoRecentReportNotif.type == NOTIF_TYPE_RECENT_REPORTS_SUCCESS || locoRecentReportNotif.type == NOTIF_TYPE_RECENT_REPORTS_FAILURE)
    }
 
    /**
     * Meta arrives as a JSON string; its first and last characters are dropped and the rest is
     * wrapped in braces before Gson parses it, e.g. ["type":19] becomes {"type":19}. A null meta
     * yields "{}", while a JSON object meta makes asString throw and a string shorter than two
     * characters makes substring throw.
     */
    private fun getMetaDataObject(meta: JsonElement?): MetaData {
        return Gson().fromJson(
                "{".plus(
                        (meta?.asString?.substring(1, meta.asString.length - 1) ?: "").plus(
                                "}"
                        )
                ),
                MetaData::class.java
        )
    }

    /**
     * On Android O and later the channel's sound overrides the builder's setSound, so the sound is
     * attached to the channel itself; with no argument this is the default-sound channel.
     */
    private fun createNotificationChannel(soundName: String? = null) {
        val channel: NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = getChannel(
                    NotificationManager.IMPORTANCE_HIGH,
                    getNotificationChannelId(soundName ?: "default"),
                    CHANNEL_NAME,
                    CHANNEL_DESCRIPTION
            )
 
            // Android fixes a channel's sound once it is created, so a changed sound needs a new
            // channel id, which recreateChannel supplies.
            channel.setSound(NotificationSoundUtil.getSoundUriByName(soundName ?: "default"), Notification.AUDIO_ATTRIBUTES_DEFAULT)
            NotificationManagerCompat.from(LocoApplication.getInstance())
                    .createNotificationChannel(channel)
        }
    }
 
    /**
     * Builds the NotificationChannel object only; callers register it and guard the call with the
     * Android O check.
     */
    private fun getChannel(
        importance: Int,
        channelId: String,
        channelName: String,
        channelDescription: String?
    ): NotificationChannel {
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.description = channelDescription
        return channel
    }
 
    private fun logNotificationReceivedEvent(notification: LocoPushNotification) {
        AnalyticsTracker.logEvent(
                AnalyticsEvents.notificationReceivedEvent,
                EventProperties().putString(
                        AnalyticsEvents.notificationTitleKey,
                        notification.title
                ), AnalyticsTracker.AnalyticsService.FLURRY
        )
    }
 
    private fun showPushNotification(notification: LocoPushNotification) {
        // Truncating the millisecond clock to Int gives an id that also serves as the
        // PendingIntent request code, so each notification keeps its own intent; two pushes in the
        // same millisecond share an id, and the later one replaces the earlier.
        val notificationId: Int = System.currentTimeMillis().toInt()
 
        val intent: PendingIntent = getPendingIntentForNotification(notification, notificationId)
        val title = notification.title
 
        val desc = notification.desc
 
        val image = notification.imageUrl
 
        // Stays "default" when the user has sound turned off, so the payload's sound name is
        // ignored.
        var soundName: String? = "default"
 
        // When sound is enabled, a payload with no sound name falls back to "default".
        if (UserSession.isNotificationSoundEnabled()) {
            soundName = notification.soundName?.let { NotificationSoundUtil.getFormattedSoundName(it) } ?: "default"
        }
 
        buildNotification(intent, title, desc, notificationId, image, soundName)
 
        // Meta is parsed again after posting; a null type skips the EventBus check.
        val notificationType = getMetaDataObject(notification.meta).type
 
        notificationType?.let { checkNotificationType(notificationType) }
    }
 
    /**
     * Both branches carry the same extras (deeplink page, title, id); from Android S the tap opens
     * an activity directly, because Android 12 blocks starting activities from a receiver launched
     * by a notification tap, while older versions go through DeepLinkReceiver.
     */
    private fun getPendingIntentForNotification(notification: LocoPushNotification, notificationId: Int): PendingIntent {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val intent = Intent(LocoApplication.getInstance(), NotificationPendingIntentActivity::class.java)
            intent.putExtra("deeplink", notification.page)
            intent.putExtra(AnalyticsEvents.notificationTitleKey, notification.title)
            intent.putExtra("notification_id", notification.id)
            PendingIntent.getActivity(LocoApplication.getInstance(), notificationId, intent, getPendingIntentType())
        } else {
            val intent = Intent(LocoApplication.getInstance(), DeepLinkReceiver::class.java)
            intent.putExtra("deeplink", notification.page)
            intent.putExtra(AnalyticsEvents.notificationTitleKey, notification.title)
            intent.putExtra("notification_id", notification.id)
            PendingIntent.getBroadcast(LocoApplication.getInstance(), notificationId, intent, getPendingIntentType())
        }
    }
 
    /**
     * Above Android M, FLAG_IMMUTABLE is added, and Android S requires every PendingIntent to
     * declare its mutability; earlier versions get only the update and cancel flags.
     */
    private fun getPendingIntentType(): Int {
        return if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_CANCEL_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_CANCEL_CURRENT
        }
    }
 
    private fun buildNotification(
        intent: PendingIntent,
        title: String? = "",
        desc: String? = "",
        notificationId: Int,
        imageUrl: String?,
        soundName: String?
    ) {
        // The sound URI on the builder matters only before Android O; from O the channel's sound
        // applies.
        val alarmSound = NotificationSoundUtil.getSoundUriByName(soundName ?: "default")
        // If the resolved sound differs from the saved one, the old channel is replaced before the
        // builder names the new channel id; e.g. saved "default" and payload "bell" store "bell",
        // delete the default channel and create the bell one.
        val oldSoundName = nonDeletingSharedPref.getString("notification_sound_name", "default") ?: "default"
        if (soundName != oldSoundName) {
            recreateChannel(oldSoundName, soundName)
        }
        val largeIconBitmap =
                BitmapFactory.decodeResource(LocoApplication.getInstance().resources, R.mipmap.ic_app_launcher)
        val notificationBuilder = NotificationCompat.Builder(
                LocoApplication.getInstance(),
                getNotificationChannelId(soundName)
        ).setLargeIcon(largeIconBitmap).setSmallIcon(getNotificationIcon()).setWhen(Date().time)
                .setContentTitle(title).setShowWhen(true).setColorized(false).setColor(
                        ContextCompat.getColor(
                                LocoApplication.getInstance(), R.color.icon_color
                        )
                ).setAutoCancel(true).setTicker(desc).setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setContentText(desc).setPriority(
                        NotificationCompat.PRIORITY_MAX
                ).setSound(
                        alarmSound
                ).setStyle(NotificationCompat.BigTextStyle().bigText(desc)).setContentIntent(intent)
        // The same as notificationBuilder minus the call setColorized(false) and the color;
        // this one is what gets posted.
        val notificationBuilderForFP = NotificationCompat.Builder(
                LocoApplication.getInstance(),
                getNotificationChannelId(soundName)
        ).setLargeIcon(largeIconBitmap).setSmallIcon(getNotificationIcon()).setWhen(Date().time)
                .setContentTitle(title).setShowWhen(true).setAutoCancel(true).setTicker(desc).setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setContentText(desc).setPriority(
                        NotificationCompat.PRIORITY_MAX
                ).setSound(alarmSound).setStyle(
                        NotificationCompat.BigTextStyle().bigText(desc)
                ).setContentIntent(intent)
        // Null, empty and the placeholder path skip the image; otherwise posting waits for Glide
        // and happens from whichever of onResourceReady or onLoadFailed fires.
        if (imageUrl != null && imageUrl.isNotEmpty() && imageUrl != "/images/original/missing.png") {
            Glide.with(LocoApplication.getInstance()).asBitmap().load(imageUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                            ) {
                            // BigPictureStyle with bigLargeIcon(null) shows the image as the large
                            // icon when collapsed and hides it in the expanded view.
                            notificationBuilder.setLargeIcon(resource)?.setStyle(NotificationCompat.BigPictureStyle().bigPicture(resource).bigLargeIcon(null))
                            notificationBuilderForFP.setLargeIcon(resource)?.setStyle(NotificationCompat.BigPictureStyle().bigPicture(resource).bigLargeIcon(null))
                            getNotificationManager().notify(notificationId, notificationBuilderForFP.build())
                        }
 
                        // Nothing is posted here; the notification goes out only from the ready or
                        // failed callbacks.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        // A failed download still posts, with the launcher bitmap and BigTextStyle
                        // set earlier.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            getNotificationManager().notify(notificationId, notificationBuilderForFP.build())
                        }
                            })
        } else {
            getNotificationManager().notify(
                    notificationId, notificationBuilderForFP.build()
            )
        }
    }
 
    /**
     * Order matters: the new name is saved, the channel for the old name is deleted, then the new
     * channel is created; below Android O both channel calls do nothing, so only the saved name
     * changes.
     */
    private fun recreateChannel(soundName: String?, newSoundName: String?) {
        nonDeletingSharedPref.putString("notification_sound_name", newSoundName)
        deleteNotificationChannel(getNotificationChannelId(soundName))
        createNotificationChannel(newSoundName)
    }

    /**
     * Every call registers the default-sound push channel again as a side effect, so any notify
     * made through here finds that channel.
     */
    fun getNotificationManager(): NotificationManagerCompat {
        val notificationManager = NotificationManagerCompat.from(LocoApplication.getInstance())
        createNotificationChannel()
        return notificationManager
    }

    /**
     * Each sound gets its own id, built from CHANNEL_ID and the sound name by the format in
     * str_underscore_str.
     */
    private fun getNotificationChannelId(soundName: String?) = String.format(
            getString(R.string.str_underscore_str), CHANNEL_ID, soundName)

    private fun getNotificationIcon(): Int = R.drawable.ic_fp_notif

    /**
     * NotificationManagerCompat makes this a no-op below Android O.
     */
    private fun deleteNotificationChannel(channelId: String) {
        NotificationManagerCompat.from(LocoApplication.getInstance()).deleteNotificationChannel(channelId)
    }
}
