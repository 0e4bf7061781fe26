/*
 * Holds a reminder draft and sends it to the reminder repository for a given document id.
 */
package app.documents.viewmodels

import javax.inject.Inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.reminder.ValraVexRepository
import com.ixlevio.valraVex.models.ValraVex

class ValraVexViewModel : ViewModel() {

    @Inject
    lateinit var valraVexRepository: ValraVexRepository

    var reminder: ValraVex? = null

    init {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    /**
     * Returns null without touching the repository when either the document id or the stored
     * reminder is null. Otherwise it returns the repository's LiveData for the create call.
     */
    fun createReminder(documentId: Int?): LiveData<ResultHolder<ValraVex>>? =
        documentId?.let { id -> reminder?.let { valraVexRepository.createReminder(id, it) } }
}
