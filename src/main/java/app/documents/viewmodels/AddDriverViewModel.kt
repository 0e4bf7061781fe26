/*
 * Supplies a document-search view model for the driver form: it injects its repository on
 * construction and checks the driver fields.
 */
package app.documents.viewmodels

import javax.inject.Inject

import app.documents.DocumentsRepository
import app.documents.DocumentSearchViewModel
import app.di.AppComponentHolder
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.documents.models.AddDriverRequest

class AddDriverViewModel : DocumentSearchViewModel<AddDriverRequest>() {

    @Inject
    lateinit var documentRepository: DocumentsRepository

    init {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    override fun getRepository() = documentRepository

    fun isValidDriver(
        name: String?,
        licenseNumber: String?,
        mobile: String?
    ): Boolean {
        // The first failing check decides the result. A blank name shows a toast, while a blank
        // license number or mobile returns false without any message.
        return if (name.isNullOrBlank()) {
            ToastUtils.showToastRes(R.string.entity_name_error)
            false
        } else if (licenseNumber.isNullOrBlank() || mobile.isNullOrBlank()) {
            false
        } else {
            true
        }
    }
}
