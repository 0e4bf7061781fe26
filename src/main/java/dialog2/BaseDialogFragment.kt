/*
 * Builds a dialog around a view that the subclass inflates from its layout id, then sizes and
 * styles the dialog window once the activity exists, according to the subclass's full-screen and
 * cancel flags. onCreateDialog creates and stores the Dialog. onActivityCreated later reads it
 * back through getDialog to apply those flags, so the flags are read only at that later step.
 */
package dialog2

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.extensions.hideWindowStatusBar
import app.ui.AppConfig
import com.ixlevio.R

/**
 * Base fragment for dialogs
 */
abstract class BaseDialogFragment : DialogFragment() {

    private var contentDialog: Dialog? = null
    abstract fun getLayoutResId(): Int
    abstract fun isFullScreen(): Boolean
    abstract fun isCancelableOnTouchOutside(): Boolean

    /**
     * Five percent of the screen width, with the division truncated first: a 1080-pixel width
     * gives 1080 / 100 = 10, then 10 * 5 = 50.
     */
    fun getDialogMargin(): Int {
        return (AppConfig.getScreenWidth(context).toInt().div(100) * 5)
    }

    fun getContentDialog(): Dialog? {
        return contentDialog
    }

    fun dismissDialog() {
        dismiss()
    }

    /**
     * Inflates against a throwaway LinearLayout without attaching, so the root gets layout params
     * of that parent type. Returns null when the fragment has no activity.
     */
    open fun inflateContentView(): View? {
        return activity?.layoutInflater?.inflate(
            getLayoutResId(),
            LinearLayout(activity),
            false
        )
    }

    /**
     * Expects the receiver's layoutParams to be ConstraintLayout.LayoutParams, and the cast throws
     * otherwise. Keeps the existing top and bottom margins and sets left and right to
     * getDialogMargin.
     */
    fun ConstraintLayout.applyHorizontalMargins() {
        layoutParams.apply {
            this as ConstraintLayout.LayoutParams
            setMargins(
                getDialogMargin(),
                this.topMargin,
                getDialogMargin(),
                this.bottomMargin
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Full screen removes the dim, makes the background transparent, hides the status
                // bar and fills both dimensions. Otherwise the window takes the dialog animation
                // style, full width and content height.
                if (isFullScreen()) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    hideWindowStatusBar(window)
                    window.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT
                    )
                } else {
                    val layoutParams = window.attributes
                    layoutParams.windowAnimations = R.style.DialogWindowAnimation

                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                }
            }
            // Back-press cancelling and outside-touch cancelling both follow the same subclass
            // flag.
            dialog.setCancelable(isCancelableOnTouchOutside())
            dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside())
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        // A null view from inflateContentView throws here.
        val view = inflateContentView()!!

        val context = view.context
        contentDialog = Dialog(context)
        contentDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // This default lasts only until onActivityCreated applies the subclass flag.
        contentDialog?.setCanceledOnTouchOutside(false)
        contentDialog?.setContentView(view)
        contentDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        return contentDialog!!
    }
}
