package toolbar.utils

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.ixlevio.R

object ToolbarViews {
  @JvmStatic
  fun setDoneItemEnabled(
    v: Toolbar,
    z: Boolean
  ) {
    // Throws if the toolbar menu has no done item, so the menu must be inflated before this is
    // called.
    v.menu.findItem(R.id.dateTimeRangePickerDoneItem)!!.setEnabled(z)
  }

  @JvmStatic
  fun setVisible(
    v: View,
    z: Boolean
  ) {
    // Hiding uses GONE, which removes the view from layout rather than leaving a gap.
    v.visibility = if (z) View.VISIBLE else View.GONE
  }
}
