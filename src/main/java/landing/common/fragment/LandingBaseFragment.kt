/*
 * Base fragment for landing screens that ties LandingActionListener actions to a
 * SwipeRefreshLayout supplied by a subclass: the primary action stops the spinner and the
 * secondary action starts it. Each change runs through lifecycleScope.launchWhenStarted, so it
 * waits until the fragment is at least started. With the default getSwipeRefreshLayout returning
 * null, every refresh call does nothing.
 */
package landing.common.fragment

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.landing.LandingActionListener
import com.ixlevio.common.base.BaseFragment3
import landing.tab.BaseLandingNavigationActivity

abstract class LandingBaseFragment : BaseFragment3(), LandingActionListener {
    private var menu: Menu? = null

    override fun onPrimaryAction() = stopRefreshing()

    override fun onSecondaryAction() = startRefreshing()

    open fun stopRefreshing() {
        lifecycleScope.launchWhenStarted {
            // Writes false only when the spinner is currently running.
            getSwipeRefreshLayout()?.takeIf { it.isRefreshing }?.isRefreshing = false
        }
    }

    open fun startRefreshing() {
        lifecycleScope.launchWhenStarted {
            getSwipeRefreshLayout()?.isRefreshing = true
        }
    }

    /**
     * requireActivity throws when the fragment is not attached; the safe cast yields null for any
     * other activity type.
     */
    val hostActivity: BaseLandingNavigationActivity? get() {
        return requireActivity() as? BaseLandingNavigationActivity
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        this.menu = menu
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses can return false from isSwipeToRefreshEnabled to skip wiring the pull
        // gesture.
        if (isSwipeToRefreshEnabled()) {
            setUpSwipeToRefresh()
        }
    }

    open fun setUpSwipeToRefresh() {
        // A pull gesture calls onRefresh, which does nothing unless a subclass overrides it.
        lifecycleScope.launchWhenStarted {
            val swipeRefreshLayout = getSwipeRefreshLayout()
            swipeRefreshLayout?.setOnRefreshListener {
                onRefresh()
            }
        }
    }

    open fun onRefresh() {}

    open fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return null
    }

    open fun isSwipeToRefreshEnabled(): Boolean {
        return true
    }

    override fun initSearch(searchView: SearchView) {

    }
}
