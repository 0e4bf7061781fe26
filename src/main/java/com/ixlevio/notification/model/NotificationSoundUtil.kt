/*
 * Reads the device's notification ringtones through RingtoneManager and turns each cursor row into
 * a NotificationSoundDataModel that holds a name and a URI string. getArrangedRingtoneList sorts
 * that list so entries whose names contain the app name come first, and it inserts two header-only
 * entries. Name lookups in getSoundUriByName, isSoundAvailable and isSoundDownloaded query the
 * ringtone cursor again on every call. Nothing is cached between calls. getUnusedFiles compares
 * the files in the media "Notifications" folder with a list of wanted names.
 */
package com.ixlevio.notification.model

import android.database.Cursor
import android.media.RingtoneManager
import android.net.ParseException
import android.net.Uri
import android.provider.Settings
import app.extensions.getNameWithoutExtension
import app.extensions.ViewUtils
import app.ui.Logger
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.taltazo.FileDownloader
import java.io.File
import org.apache.commons.lang3.StringUtils

object NotificationSoundUtil {

    private fun getDefaultRingtoneUri(): Uri =
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    /**
     * Column 1 supplies the name, and columns 2, 0 and 1 are passed in that order into a format
     * resource to build the URI string. A cursor with no rows gives an empty list.
     */
    private fun getRingtoneList(): ArrayList<NotificationSoundDataModel> {
        val notificationList = arrayListOf<NotificationSoundDataModel>()
        val context = LocoApplication.getInstance()
        val manager = RingtoneManager(context)
        manager.setType(RingtoneManager.TYPE_NOTIFICATION)
        val cursor: Cursor = manager.cursor
        try {
            while (cursor.moveToNext()) {
                val name: String? = cursor.getString(1)
                val url = String.format(
                    ViewUtils.getString(cursor, R.string.notification_uri_format), cursor.getString(2), cursor.getString(0), cursor.getString(1)
                )
                notificationList.add(NotificationSoundDataModel(soundName = name, soundUri = url))
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close()
        }
        return notificationList
    }

    /**
     * Checks only that the folder exists, not that any particular sound file is in it.
     */
    private fun isNotificationDirExist(): Boolean {
        val path = String.format(ViewUtils.getString(this, R.string.str_slash_str), FileDownloader.getMediaDirPath(), "Notifications")
        val file = File(path)
        return file.exists()
    }

    /**
     * The comparator keys on a nullable Boolean, and reversed() orders the groups as matching
     * names, then non-matching names, then null names. The sort is stable, so each group keeps its
     * cursor order.
     */
    fun getArrangedRingtoneList(): ArrayList<NotificationSoundDataModel> {
        val soundsList: ArrayList<NotificationSoundDataModel> = getRingtoneList()
        // App sounds first, system sounds after them
        soundsList.sortWith(compareBy<NotificationSoundDataModel> {
            it.soundName?.contains(ViewUtils.getString(soundsList, R.string.app_name), ignoreCase = true)
        }.reversed())
        val appSoundsHeader =
            String.format(ViewUtils.getString(soundsList, R.string.app_sounds), ViewUtils.getString(soundsList, R.string.app_name))
        // The header at index 0 shifts every entry by one, so the index found next already
        // accounts for it.
        soundsList.add(0, NotificationSoundDataModel(soundName = appSoundsHeader))
        val appSoundsIndex =
            soundsList.indexOfLast { it.soundName?.contains(ViewUtils.getString(soundsList, R.string.app_name), ignoreCase = true) == true }
        // This puts the system header right after the last matching entry. If nothing matches,
        // indexOfLast gives -1 and this header lands at index 0, ahead of the app header.
        soundsList.add(appSoundsIndex + 1, NotificationSoundDataModel(soundName = ViewUtils.getString(soundsList, R.string.system_default_sounds)))
        return soundsList
    }

    /**
     * If the title has no parentheses, substringBetween returns null and the elvis keeps the full
     * title. For example, "Default (Chime)" becomes "Chime", while "Chime" stays "Chime".
     */
    fun getDefaultRingtoneName(): String? {
        var defaultSound =
            RingtoneManager.getRingtone(LocoApplication.getInstance(), Settings.System.DEFAULT_NOTIFICATION_URI).getTitle(LocoApplication.getInstance())
        // Keeps only the text inside the parentheses when the title has any
        defaultSound = defaultSound?.let { StringUtils.substringBetween(it, "(", ")")?.trim() } ?: defaultSound
        return defaultSound
    }

    /**
     * toShow true swaps every occurrence of app_name for app_name_specifier. false reverses the
     * swap, so names shown to the user can be mapped back before a lookup.
     */
    fun getFormattedSoundName(soundName: String, toShow: Boolean = false): String {
        if (toShow) {
            return soundName.replace(
                ViewUtils.getString(this, R.string.app_name),
                ViewUtils.getString(this, R.string.app_name_specifier)
            )
        }
        return soundName.replace(ViewUtils.getString(this, R.string.app_name_specifier), ViewUtils.getString(this, R.string.app_name))
    }

    /**
     * A name that is not in the ringtone list returns the default notification URI rather than
     * null. Null comes back only when parsing throws ParseException.
     */
    fun getSoundUriByName(notificationSound: String): Uri? {
        val uriName = getRingtoneList().firstOrNull { it.soundName == notificationSound }?.soundUri
            ?: return getDefaultRingtoneUri()
        return try {
            Uri.parse(uriName)
        } catch (e: ParseException) {
            Logger.d(e.message.toString())
            null
        }
    }

    /**
     * Names are compared without their extensions. A missing folder makes listFiles() return null,
     * so the result is empty.
     */
    fun getUnusedFiles(soundsList: List<String?>): List<File> {
        val unNeededFiles = mutableListOf<File>()
        val path = String.format(ViewUtils.getString(this, R.string.str_slash_str), FileDownloader.getMediaDirPath(), "Notifications")
        val myNotificationFolder = File(path)
        myNotificationFolder.listFiles()?.forEach { existingSound ->
            if (!soundsList.contains(existingSound.getNameWithoutExtension())) {
                unNeededFiles.add(element = existingSound)
            }
        }
        return unNeededFiles
    }

    fun isSoundAvailable(notificationSound: String): Boolean {
        return getRingtoneList().map { it.soundName }.contains(notificationSound)
    }

    /**
     * Returns true only when the name is in the system ringtone list and the Notifications folder
     * exists.
     */
    fun isSoundDownloaded(notificationSound: String): Boolean =
        isSoundAvailable(notificationSound) && isNotificationDirExist()


}
