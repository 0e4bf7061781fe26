package ui.bottomsheet

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Base class for bottom sheets that have a sticky view at the bottom.
 *
 * Subclasses should override [containerView] to provide the ViewGroup whose
 * bottom margin makes room for the sticky view, and [createContentView] to create
 * the sticky view itself.
 */
abstract class StickyButtonBottomSheet : BaseBottomSheetFragment() {
    /**
     * Listener that updates the container margins once the sticky view has a
     * measured height.
     */
    private class MarginLayoutListener(
        private val view: View,
        private val sheet: StickyButtonBottomSheet,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // removeOnGlobalLayoutListener exists only from API 16; older releases need the
            // deprecated name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Removed on the first pass, so the margin is set once from the height measured
                // then.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            } else {
                @Suppress("DEPRECATION")
                view.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }

            // With no container, the listener is still detached and no margin changes.
            val container = sheet.containerView ?: return

            // The cast throws if the container's layout params have no margins. For example, a 64
            // px sticky view gives a 64 px bottom margin, so the content ends above it.
            val params = container.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, view.measuredHeight)
            container.layoutParams = params
        }
    }

    /**
     * Returns the ViewGroup whose bottom margin is set to the height of the sticky view.
     *
     * @return The container ViewGroup
     */
    abstract val containerView: ViewGroup?

    /**
     * Creates the view that will appear at the bottom of the bottom sheet.
     *
     * @return The sticky view
     */
    abstract fun createContentView(): View

    private fun addLayoutListener(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(
            MarginLayoutListener(view, this),
        )
    }

    private fun onStickyDialogShown() {
        lifecycleScope.launch {
            // If the frame is missing or is not a FrameLayout this is null, and the sticky view is
            // created but never added.
            val container =
                dialog?.findViewById<View>(
                    com.ixlevio.R.id.container,
                ) as? FrameLayout

            val contentView = createContentView()

            // Width matches the parent and height wraps, with bottom gravity, so the view stays on
            // the frame's lower edge.
            container?.addView(contentView, createLayoutParams())

            // Measured height is only known after layout, so the margin is set from the listener.
            addLayoutListener(contentView)

            // This show listener replaced the base one, so expansion has to happen here.
            dialog?.let { setupBottomSheet(it) }
        }
    }

    private fun attachStickyShowListener(dialog: BottomSheetDialog) {
        dialog.setOnShowListener { onStickyDialogShown() }
    }

    /**
     * Creates layout parameters for the sticky view.
     *
     * @return FrameLayout.LayoutParams configured for bottom positioning
     */
    private fun createLayoutParams(): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM,
        )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws ClassCastException if the base dialog is not a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        attachStickyShowListener(dialog)
        return dialog
    }
}
