/*
 * Opens bottom sheets fully expanded with a themed background, and lets only one sheet of this
 * family be shown per fragment manager at a time. Expansion is applied at several points: the
 * parent behavior is expanded in onViewCreated, the peek height is set to 90% of screen height in
 * onStart, and the dialog's design_bottom_sheet is expanded again once the dialog is shown,
 * through the show listener attached in onCreateDialog. setupViews picks the v3 or v2 background
 * from the user session preference and applies the keyboard soft-input mode to the dialog window.
 */
package ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlevio.R
import com.ixlevio.common.base.BaseBottomSheetFragment as BaseBottomSheetDialogFragment
import app.ui.AppConfig
import app.ui.KeyboardHelper
import app.user.UserSession

/**
 * Base bottom sheet fragment that sets up the sheet behavior, its background
 * and the dialog window.
 */
abstract class BaseBottomSheetFragment : BaseBottomSheetDialogFragment() {
    companion object {
        private fun onDialogShown(
            fragment: BaseBottomSheetFragment,
            dialog: Dialog,
            di: DialogInterface,
        ) {
            fragment.setupBottomSheet(dialog)
        }
    }

    private fun attachShowListener(dialog: Dialog) {
        dialog.setOnShowListener { di -> onDialogShown(this, dialog, di) }
    }

    /**
     * Applies 90% of the screen height to the sheet behavior
     */
    private fun expandBottomSheet() {
        // The parent must be a CoordinatorLayout child carrying a BottomSheetBehavior, or
        // BottomSheetBehavior.from throws IllegalArgumentException.
        val bottomSheet = requireView().parent as View
        BottomSheetBehavior
            .from(bottomSheet)
            .setPeekHeight(AppConfig.percentOfScreenHeight(90))
    }

    /**
     * Configure the sheet behavior of the parent view and expand it
     */
    private fun configureBehavior(view: View) {
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        // With collapsed skipped, a downward drag from expanded goes straight to hidden instead of
        // stopping at the peek height.
        behavior.setSkipCollapsed(true)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Apply the v3 or v2 sheet background
     */
    private fun applyBackground() {
        // The guard keeps the requireView and requireContext calls below from throwing when the
        // sheet has no view or is detached.
        if (view != null && context != null) {
            requireView().background =
                ContextCompat.getDrawable(
                    requireContext(),
                    if (UserSession.PREFS.isNewUiEnabled()) {
                        R.drawable.bg_bottom_sheet_v3
                    } else {
                        R.drawable.bg_bottom_sheet_v2
                    },
                )
        }
    }

    override fun show(
        manager: FragmentManager,
        tag: String?,
    ) {
        val activeFragments =
            manager.fragments
                .filterIsInstance<BaseBottomSheetFragment>()

        // Any BaseBottomSheetFragment already in the manager, of any subclass, blocks this show
        // and the call is dropped with no error, so a double tap opens one sheet.
        if (activeFragments.isEmpty()) {
            super.show(manager, tag)
        }
    }

    /**
     * The sheets inflate their own binding in onCreateView, so no layout id is needed by default.
     */
    override fun getLayoutId(): Int = 0

    override fun setupViews() {
        applyBackground()
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                KeyboardHelper.applySoftInputMode(window)
            }
        }
    }

    fun setupBottomSheet(dialog: Dialog) {
        // Null when the dialog has no view with the Material design_bottom_sheet id, in which case
        // the state is left unchanged.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.setSkipCollapsed(true)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun onStart() {
        super.onStart()
        expandBottomSheet()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: android.os.Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        configureBehavior(view)
    }

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        attachShowListener(dialog)
        return dialog
    }
}
