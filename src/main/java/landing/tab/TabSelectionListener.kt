/*
 * Callbacks for TabLayout tab changes; on selection the selected tag defaults to the tab's tag as
 * text.
 */
package landing.tab

import com.google.android.material.tabs.TabLayout
import landing.common.fragment.LandingBaseFragment

interface TabSelectionListener {

    fun onTabUnselected(tab: TabLayout.Tab?)

    fun whenTabSelected(
        tab: TabLayout.Tab?,
        selectedTabTag: String? = tab?.tag?.toString(),
        landingBaseFragment: LandingBaseFragment
    )
}
