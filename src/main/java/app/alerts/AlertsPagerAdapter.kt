/*
 * Supplies one ViewPager2 page per tab name: the passbook_alerts tab gets AlertsFragment2, and
 * every other tab gets a SubscriptionFragment.
 */
package app.alerts

import alerts.ui.AlertsFragment2
import alerts.ui.SubscriptionFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.extensions.getAppString
import com.ixlevio.R

class AlertsPagerAdapter(tabsNameList: ArrayList<String>, fragmentActivity: Fragment) :
    FragmentStateAdapter(fragmentActivity) {

    private val tabNames = tabsNameList

    override fun getItemCount(): Int {
        return tabNames.size
    }

    override fun createFragment(position: Int): Fragment {
        // The match is on the displayed text, so the tab names must come from the same string
        // resource.
        return if (tabNames[position] == getAppString(R.string.passbook_alerts))
            AlertsFragment2()
        else SubscriptionFragment()
    }
}
