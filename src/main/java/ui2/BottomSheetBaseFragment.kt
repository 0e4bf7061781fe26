/*
 * Base bottom sheet that fits the dialog window to the keyboard and applies the
 * bg_savings_calculator_white background. Half a second after its view is created, it swaps in a
 * LockableBottomSheetBehavior, expands the sheet and turns dragging off so the sheet stays fully
 * open. Subclasses get this through setupWindow and onViewCreated.
 */
package ui2

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlevio.R
import com.ixlevio.common.base.LockableBottomSheetBehavior
import app.ui.KeyboardHelper

abstract class BottomSheetBaseFragment : BottomSheetDialogFragment() {

    private fun scheduleSheetExpand() {
        // The 500 ms delay runs after onViewCreated returns; if the view or its parent is gone by
        // then, expandBottomSheet does nothing.
        view?.postDelayed({
            expandBottomSheet(this@BottomSheetBaseFragment)
        }, 500)
    }

    private fun setBackgroundResource(resourceId: Int) {
        // requireView and requireContext throw when absent, so these checks turn the call into a
        // no-op in that case.
        if (view != null && context != null) {
            requireView().background = ContextCompat.getDrawable(requireContext(), resourceId)
        }
    }

    override fun setupWindow() {
        dialog?.window?.apply {
            KeyboardHelper.adjustWindow(this)
        }
        setBackgroundResource(R.drawable.bg_savings_calculator_white)
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        scheduleSheetExpand()
    }

    private fun expandBottomSheet(bottomSheetFragment: BottomSheetBaseFragment) {
        bottomSheetFragment.view?.parent?.let { parent ->
            val layoutParams: CoordinatorLayout.LayoutParams? =
                (parent as View).layoutParams as CoordinatorLayout.LayoutParams?
            layoutParams?.behavior = LockableBottomSheetBehavior<View>()
            // The lockable behavior is installed on the parent's layout params first, which is
            // what lets the cast to LockableBottomSheetBehavior below hold.
            val bottomSheetBehavior =
                BottomSheetBehavior.from((bottomSheetFragment.view?.parent as View))
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            (bottomSheetBehavior as LockableBottomSheetBehavior<*>).setDraggable(false)
        }
    }
}
