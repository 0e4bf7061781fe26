package toolbar.utils

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.ixlevio.R

object ToolbarViews {
  @JvmStatic
  fun setDoneItemEnabled(
    toolbar: Toolbar,
    enabled: Boolean
  ) {
    // Throws if the toolbar menu has no done item, so the menu must be inflated before this is
    // called.
    toolbar.menu.findItem(R.id.dateTimeRangePickerDoneItem)!!.setEnabled(enabled)
  }

  @JvmStatic
  fun setVisible(
    view: View,
    visible: Boolean
  ) {
    // Hiding uses GONE, which removes the view from layout rather than leaving a gap.
    view.visibility = if (visible) View.VISIBLE else View.GONE
  }
}
