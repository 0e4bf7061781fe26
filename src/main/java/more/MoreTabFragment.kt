/*
 * Builds its list in code rather than from a layout: one TextView row per item, overflow tabs
 * first and third-party tabs after, each with its tab icon and a click handler. A tap on an item
 * with a deeplink url passes it to the host activity's navigator through startDownload; any other
 * item is posted to the view model shared with the activity.
 */
package more

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import landing.common.fragment.LandingBaseFragment
import landing.navigation.LandingTabFactory
import landing.tab.BaseLandingNavigationActivity
import landing.tab.LandingTabListItem
import landing.viewmodel.V3LandingNavigationActivityViewModel

/**
 * The more tab of the V3 landing: the tabs that do not fit the tab bar and the third-party links,
 * one row each. A tab opens as a secondary tab; a link opens its url.
 */
class MoreTabFragment : LandingBaseFragment() {

    /**
     * Scoped to the host activity, so the activity and this fragment use the same instance.
     */
    private val viewModel by activityViewModels<V3LandingNavigationActivityViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = inflater.context
        // 16 dp in pixels, used for the row padding and the icon gap.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics
        ).toInt()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        (viewModel.getOverflowTabs() + viewModel.getThirdPartyTabs()).forEach { item ->
            list.addView(TextView(context).apply {
                text = item.tabTitle
                gravity = Gravity.CENTER_VERTICAL
                compoundDrawablePadding = padding
                setPadding(padding, padding, padding, padding)
                setCompoundDrawablesRelativeWithIntrinsicBounds(LandingTabFactory.getTabIcon(item.tabTag), 0, 0, 0)
                setOnClickListener { openTab(item) }
            })
        }
        // A ScrollView holds a single child, so the rows go into one vertical LinearLayout first.
        return ScrollView(context).apply { addView(list) }
    }

    private fun openTab(item: LandingTabListItem) {
        val url = item.deeplinkUrl
        // The url wins, so an item with one never posts a tab selection; if the activity is not a
        // BaseLandingNavigationActivity, the tap does nothing.
        if (url != null) {
            (activity as? BaseLandingNavigationActivity)?.appNavigator()?.startDownload(context, url, false)
        } else {
            viewModel.postTabSelection(item)
        }
    }

    override fun getScreenName(): String? = null

    companion object {
        fun newInstance(): MoreTabFragment = MoreTabFragment()
    }
}
