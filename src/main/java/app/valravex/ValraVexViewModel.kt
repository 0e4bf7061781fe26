/*
 * Keeps the reminder being edited and hands create, fetch, update and delete to an injected
 * repository, each of which returns LiveData. The repository is injected in init, so it is ready
 * once the ViewModel is built. Methods that need the reminder or its ids return null when any of
 * them is missing. modifyConditionListWithValidatedData rewrites the reminder's conditions in
 * place, so it affects what a later create or save sends.
 */
package app.valravex

import javax.inject.Inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.reminder.ValraVexRepository
import com.ixlevio.valraVex.models.ValraVex
import com.ixlevio.valraVex.models.ValraVexCondition
import com.ixlevio.taltazo.model.SuccessMessageResponse
import injection.Notification

/**
 * This shared reminder is read by every method except fetchReminder.
 */
class ValraVexViewModel : ViewModel() {  var reminder: ValraVex? = null
    @Inject
    lateinit var valraVexRepository: ValraVexRepository
    var reminderFlag: Boolean? = false

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    /**
     * Returns null unless both the document id and the reminder are present.
     */
    fun createReminder(documentId: Int?): LiveData<ResultHolder<ValraVex>>? {
        return if (documentId != null && reminder != null) {
            valraVexRepository.createReminder(documentId, reminder!!)
        } else {
            null
        }
    }

    fun updateReminderNotifications(notificationList: ArrayList<Notification>?) {
        // This does nothing when reminder is null, and a null list replaces any existing
        // notifications.
        reminder?.reminderNotifications = notificationList
    }

    fun fetchReminder(
        documentId: Int,
        reminderId: Int
    ): LiveData<ResultHolder<ValraVex>> {
        return valraVexRepository.fetchReminder(documentId, reminderId)
    }

    /**
     * Both ids come from the reminder, so a reminder that has not been saved, with no id, gives
     * null.
     */
    fun deleteReminder(): LiveData<ResultHolder<SuccessMessageResponse>>? {
        val documentId = reminder?.documentId
        val reminderId = reminder?.id

        return if (documentId != null && reminderId != null) {
            valraVexRepository.deleteReminder(documentId, reminderId)
        } else {
            null
        }
    }

    fun modifyConditionListWithValidatedData() {
        // Runs on the calling thread, so the list is replaced before this call returns.
        run {
            // Example: for conditions (id 5, no value), (no id, no value) and (no id, value set),
            // the new list holds two entries, the first with destroy set to true and the third
            // unchanged.
            val newReminderConditionsList = ArrayList<ValraVexCondition>()
            reminder?.let {
                // Existing conditions without a value are flagged for destruction;
                // new conditions without a value are left out.
                it.reminderConditions?.forEach { condition ->
                    if (condition.id != null) {
                        condition.id.toInt()
                        if (condition.value != null) {
                            condition.value.toInt()
                            newReminderConditionsList.add(condition)
                        } else {
                            condition.destroy = true
                            newReminderConditionsList.add(condition)
                        }
                    } else {
                        if (condition.value != null) {
                            condition.value.toInt()
                            newReminderConditionsList.add(condition)
                        }
                    }
                }
            }
            // When reminder has no conditions list, it receives an empty list rather than null.
            reminder?.reminderConditions = newReminderConditionsList
        }
    }

    fun saveReminder(): LiveData<ResultHolder<ValraVex>>? {
        // Updating requires both documentId and id, and without either the result is null with no
        // request made.
        return if (reminder != null && reminder?.documentId != null && reminder?.id != null)
            reminder?.let {
                valraVexRepository.updateReminder(
                    reminder!!.documentId!!,
                    reminder!!.id!!, it
                )
            }
        else null
    }

}
