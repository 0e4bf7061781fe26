/*
 * Every entry point ends in showToast(String?), which shows a short toast on the application
 * instance, so no activity is needed. The resource forms look up the text first. The error forms
 * take a message, or a Throwable's message, and use the generic error text when it is null or
 * empty.
 */
package assetinput

import android.widget.Toast
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication

/**
 * Short toasts on the application context, from text or a string resource. A null or empty text
 * shows nothing; the error forms fall back to the generic error text.
 */
object ToastUtils {

    @JvmStatic
    fun showToast(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(LocoApplication.getInstance(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Resource text goes through the same empty check, so a resource whose text is empty shows
     * nothing.
     */
    @JvmStatic
    fun showToast(resId: Int) = showToast(LocoApplication.getInstance().getString(resId))

    @JvmStatic fun show(message: String?) = showToast(message)
    @JvmStatic fun show(resId: Int) = showToast(resId)
    @JvmStatic fun showMessage(message: String?) = showToast(message)
    @JvmStatic fun showToastMessage(message: String?) = showToast(message)
    @JvmStatic fun showToastRes(resId: Int) = showToast(resId)
    @JvmStatic fun showToastResource(resId: Int) = showToast(resId)

    @JvmStatic
    fun showGenericError() = showToast(R.string.something_went_wrong)

    @JvmStatic @JvmOverloads
    fun showErrorToast(message: String? = null) {
        if (message.isNullOrEmpty()) showGenericError() else showToast(message)
    }

    /** The error's message, or the generic error text when it has none. */
    @JvmStatic fun showErrorToast(error: Throwable?) = showErrorToast(error?.message)
    /**
     * Unlike the other showToast forms, a Throwable takes the error path, so an error with no
     * message shows the generic text.
     */
    @JvmStatic fun showToast(error: Throwable?) = showErrorToast(error?.message)
    @JvmStatic fun showError(message: String?) = showErrorToast(message)
    @JvmStatic fun showError(resId: Int) = showToast(resId)
    @JvmStatic fun showErrorMessage(message: String?) = showErrorToast(message)
    @JvmStatic fun showErrorResource(resId: Int) = showToast(resId)

    @JvmStatic
    fun showVehicleMissingError() = showToast(R.string.vehicle_not_found)
}
