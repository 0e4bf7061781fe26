/*
 * Shows BaseDialogFragment subclasses as a Material BottomSheetDialog, because onCreateDialog
 * passes the overridden BottomSheetDialogThemeWhite theme to it.
 */
package ui2

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixlevio.R
import com.ixlevio.common.base.BaseDialogFragment

abstract class BottomSheetDialogFragment : BaseDialogFragment() {

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeWhite
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }
}
