/*
 * Supplies a document-search view model for the user form. The repository is injected in the init
 * block and exposed to the base class through getRepository, and isValidUser validates the entered
 * fields.
 */
package app.documents.viewmodels

import javax.inject.Inject

import app.documents.DocumentsRepository
import app.documents.DocumentSearchViewModel
import app.di.AppComponentHolder
import utils.EmailValidator
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.documents.models.AddUserRequest

class AddUserViewModel : DocumentSearchViewModel<AddUserRequest>() {

    @Inject
    lateinit var documentRepository: DocumentsRepository

    init {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    override fun getRepository() = documentRepository

    fun isValidUser(
        name: String?,
        email: String?,
        firstName: String?,
        lastName: String?,
        password: String?,
        confirmPassword: String?
    ): Boolean {
        // The order matters. For example, with name "A", a blank firstName and an email of "bad",
        // the result is false with no toast, because the name-parts check fails before the email
        // is looked at. Whitespace-only values count as blank.
        return if (name.isNullOrBlank()) {
            ToastUtils.showToastRes(R.string.entity_name_error)
            false
        } else if (firstName.isNullOrBlank() || lastName.isNullOrBlank()) {
            false
        } else if (email.isNullOrBlank() || !EmailValidator.isValidEmail(email)) {
            ToastUtils.showToastRes(R.string.invalid_email)
            false
        } else if (password.isNullOrBlank()) {
            ToastUtils.showToastRes(R.string.password_cannot_be_empty)
            false
        } else if (confirmPassword.isNullOrBlank()) {
            ToastUtils.showToastRes(R.string.confirm_pass_cannot_be_empty)
            false
        } else {
            true
        }
    }
}
