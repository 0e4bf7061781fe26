package app.reports.ui

import android.content.Intent
import androidx.appcompat.widget.SearchView
import com.ixlevio.common.base.BaseFragment3

/**
 * Base for report fragments that passes every activity result on to all current child fragments
 * after its own handling, and leaves the search and menu-expansion hooks empty.
 */
abstract class BaseReportsFragment : BaseFragment3() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in childFragmentManager.fragments)
            fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onMenuItemActionExpand() {}
    override fun onMenuItemActionCollapse() {}
    override fun initSearch(searchView: SearchView) {}
}
