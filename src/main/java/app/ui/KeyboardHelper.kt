/*
 * Shows or hides the soft keyboard through the system InputMethodManager and sets windows to
 * resize above it. The several window methods are aliases of setSoftInputMode.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

/**
 * Soft keyboard and soft-input window settings.
 */
object KeyboardHelper {

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @JvmStatic
    @JvmOverloads
    fun hideKeyboard(view: View?, context: Context? = view?.context) {
        // A null view does nothing, since the view's window token names the window whose keyboard
        // closes.
        view ?: return
        inputMethodManager(context ?: view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The decor view's token is the window's own, so this closes the keyboard whichever view in
     * the window has focus.
     */
    @JvmStatic
    fun hideKeyboard(window: Window) = hideKeyboard(window.decorView, window.context)

    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) {
        view ?: return
        // Focus comes first because the manager shows input for the focused view. SHOW_IMPLICIT
        // marks the request as not explicitly made by the user.
        view.requestFocus()
        inputMethodManager(context ?: view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Focuses the view and opens the keyboard on it. */
    @JvmStatic
    fun requestFocus(activity: Activity, view: View?) = showKeyboard(activity, view)

    /** The window resizes above the keyboard. */
    @JvmStatic
    fun setSoftInputMode(window: Window) = window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    @JvmStatic fun applySoftInputMode(window: Window) = setSoftInputMode(window)
    @JvmStatic fun adjustWindow(window: Window) = setSoftInputMode(window)
    @JvmStatic fun configureWindow(window: Window) = setSoftInputMode(window)
}
